// Stand-in for the Baidu location SDK's BDLocation (a device and its server): one fix, or an error
// code in locType.
package com.baidu.location;

public class BDLocation {
    public static final int TypeGpsLocation = 61;
    public static final int TypeCriteriaException = 62;
    public static final int TypeNetWorkException = 63;
    public static final int TypeServerError = 167;

    /**
     * These fields have no setters, unlike the SDK's BDLocation, so only code in this package can
     * fill them; unset ones read 0 or null.
     */
    int locType;
    double latitude;
    double longitude;
    float radius;
    double altitude;
    float direction;
    float speed;
    String addrStr;
    String time;
    String locationDescribe;

    public int getLocType() {
        return locType;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public float getRadius() {
        return radius;
    }

    public double getAltitude() {
        return altitude;
    }

    public float getDirection() {
        return direction;
    }

    public float getSpeed() {
        return speed;
    }

    public String getAddrStr() {
        return addrStr;
    }

    public String getTime() {
        return time;
    }

    public String getLocationDescribe() {
        return locationDescribe;
    }
}
