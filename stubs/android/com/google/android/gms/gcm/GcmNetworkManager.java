// Stand-in for Google Play services' GCM task scheduling (not on Maven Central): the result code
// the app returns; it schedules nothing.
package com.google.android.gms.gcm;

public class GcmNetworkManager {

    public static final int RESULT_SUCCESS = 0;
}
