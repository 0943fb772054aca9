/*
 * Same constants as IBixolonCanvasConst except the 2-inch character limit, which is 24 here
 * instead of 30.
 */
package aims7.ityadi.com.lib;

public interface IWoosimCanvasConst {
    public final int CMaxChars_2Inch = 24;
    public final int CMaxChars_3Inch = 36;
    public final int CMaxChars_4Inch = 52;
    public final int CTableWidth3Inch = 562;
    public final int CTableWidth4Inch = 818;
    public final int CCharWidth = 16;
    public final int CCharHeight= 16;
}
