/*
 * Size constants: character limits for 2-, 3- and 4-inch widths, table widths and a 16×16 cell.
 */
package aims7.ityadi.com.lib;

public interface IBixolonCanvasConst {
    final int CMaxChars_2Inch = 30;
    final int CMaxChars_3Inch = 36;
    final int CMaxChars_4Inch = 52;
    final int CTableWidth3Inch = 562;
    final int CTableWidth4Inch = 818;
    final int CCharWidth = 16;
    final int CCharHeight= 16;
}
