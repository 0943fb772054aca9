// Stand-in for Google Mobile Ads (not on Maven Central): lets the app's code run; shows no ads.
package com.google.android.gms.ads;

import android.content.Context;

public class MobileAds {

    public static void initialize(Context context, String applicationCode) {
    }
}
