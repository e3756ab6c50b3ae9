// Stand-in for the Baidu map SDK's OverlayOptions (a renderer): what an overlay shows; its text
// names the kind, the point or points, the colour and the text.
package com.baidu.mapapi.map;

public abstract class OverlayOptions {
    Overlay createOverlay() {
        return new Overlay(this);
    }

    static String hex(int color) {
        return String.format("#%08X", color);
    }
}
