// Stand-in for the Baidu map SDK's Overlay (a renderer): an overlay added to the map.
package com.baidu.mapapi.map;

public class Overlay {
    private final OverlayOptions mOptions;

    Overlay(OverlayOptions options) {
        mOptions = options;
    }

    @Override
    public String toString() {
        return mOptions.toString();
    }
}
