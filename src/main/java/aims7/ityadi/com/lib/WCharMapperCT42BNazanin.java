/*
 * Declares no members, so every lookup is WCharMapperCT41's, unchanged.
 */
package aims7.ityadi.com.lib;

public class WCharMapperCT42BNazanin extends WCharMapperCT41 {
}
