/*
 * Behaves exactly as BixolonPrnMng; its only member is a constructor forwarding all three
 * arguments to it.
 */
package aims7.ityadi.com.lib;

import android.content.Context;

public class RongtaPrnMng extends BixolonPrnMng {

	public RongtaPrnMng(Context context, String destAddr, IPrintToPrinter printToPrinter)  {
		super(context, destAddr, printToPrinter);
	}

}
