// Stand-in for the Baidu map SDK's MyLocationConfiguration (a renderer): how the location dot
// shows.
package com.baidu.mapapi.map;

public class MyLocationConfiguration {
    public enum LocationMode {NORMAL, FOLLOWING, COMPASS}

    /**
     * All arguments are ignored here, unlike the SDK.
     */
    public MyLocationConfiguration(LocationMode mode, boolean enableDirection, BitmapDescriptor customMarker) {
    }
}
