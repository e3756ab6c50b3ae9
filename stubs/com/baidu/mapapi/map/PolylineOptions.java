// Stand-in for the Baidu map SDK's PolylineOptions (a renderer).
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

import java.util.List;

public class PolylineOptions extends OverlayOptions {
    private int mColor;
    private List<LatLng> mPoints;

    /**
     * Width is ignored here, while the SDK draws the line at it.
     */
    public PolylineOptions width(int width) {
        return this;
    }

    public PolylineOptions color(int color) {
        mColor = color;
        return this;
    }

    public PolylineOptions points(List<LatLng> points) {
        mPoints = points;
        return this;
    }

    @Override
    Overlay createOverlay() {
        return new Polyline(this);
    }

    @Override
    public String toString() {
        return "line " + mPoints + " " + hex(mColor);
    }
}
