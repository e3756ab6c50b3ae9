/*
 * Callback contract through which implementers receive each new Baidu location fix as a
 * BDLocation.
 */
package com.reactlibrary.listener;

import com.baidu.location.BDLocation;

public interface UpdateLocationListener {
    public void updateLocation(BDLocation location);
}
