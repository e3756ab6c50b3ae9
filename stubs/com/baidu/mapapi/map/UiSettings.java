// Stand-in for the Baidu map SDK's UiSettings (a renderer): the stand-in takes no gestures.
package com.baidu.mapapi.map;

public class UiSettings {
    public void setOverlookingGesturesEnabled(boolean enabled) {
    }

    public void setRotateGesturesEnabled(boolean enabled) {
    }
}
