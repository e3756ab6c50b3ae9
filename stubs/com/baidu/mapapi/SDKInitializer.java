// Stand-in for the Baidu map SDK's SDKInitializer (a renderer): keeps the application context that
// BitmapDescriptorFactory loads drawables from.
package com.baidu.mapapi;

import android.content.Context;

public class SDKInitializer {
    private static Context sContext;

    public static void initialize(Context context) {
        sContext = context.getApplicationContext();
    }

    public static Context getContext() {
        return sContext;
    }

    public static void setCoordType(CoordType coordType) {
        // The stand-in takes every coordinate as it comes.
    }
}
