// Stand-in for the Baidu map SDK's Polyline (a renderer): a line on the map, solid or dotted.
package com.baidu.mapapi.map;

public class Polyline extends Overlay {
    private boolean mDottedLine;

    Polyline(PolylineOptions options) {
        super(options);
    }

    public void setDottedLine(boolean dottedLine) {
        mDottedLine = dottedLine;
    }

    @Override
    public String toString() {
        return super.toString() + (mDottedLine ? " dotted" : "");
    }
}
