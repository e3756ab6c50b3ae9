// Stand-in for the Baidu location SDK's BDAbstractLocationListener (a device and its server).
package com.baidu.location;

public abstract class BDAbstractLocationListener {
    public abstract void onReceiveLocation(BDLocation location);
}
