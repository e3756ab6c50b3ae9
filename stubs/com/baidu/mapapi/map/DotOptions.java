// Stand-in for the Baidu map SDK's DotOptions (a renderer).
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

public class DotOptions extends OverlayOptions {
    private LatLng mCenter;
    private int mColor;

    public DotOptions center(LatLng center) {
        mCenter = center;
        return this;
    }

    /**
     * Radius is ignored here, while the Baidu SDK sizes the dot by it.
     */
    public DotOptions radius(int radius) {
        return this;
    }

    public DotOptions color(int color) {
        mColor = color;
        return this;
    }

    public DotOptions zIndex(int zIndex) {
        return this;
    }

    @Override
    public String toString() {
        return "dot " + mCenter + " " + hex(mColor);
    }
}
