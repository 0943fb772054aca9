/*
 * Declares two callbacks that each receive a WoosimPrnMng as their only argument.
 */
package aims7.ityadi.com.lib;

public interface IPrintToPrinter {
    void printContent(WoosimPrnMng woosimPrnMng);
    void printEnded(WoosimPrnMng woosimPrnMng);
}
