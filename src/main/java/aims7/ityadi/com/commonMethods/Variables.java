/*
 * One process-wide public flag, starting as true, that any class may read or set.
 */
package aims7.ityadi.com.commonMethods;

public class Variables {

    public static boolean isNetworkConnected = true;
}
