// Stand-in for the Baidu map SDK's InfoWindow (a renderer): a view shown at a point.
package com.baidu.mapapi.map;

import android.view.View;

import com.baidu.mapapi.model.LatLng;

public class InfoWindow {
    private final View mView;

    /**
     * Position and offset are ignored here, unlike the Baidu SDK.
     */
    public InfoWindow(View view, LatLng position, int yOffset) {
        mView = view;
    }

    public View getView() {
        return mView;
    }
}
