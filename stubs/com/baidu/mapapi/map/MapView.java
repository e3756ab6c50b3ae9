// Stand-in for the Baidu map SDK's MapView (a renderer): a plain view that holds the BaiduMap and
// calls its loaded callback once it is laid out.
package com.baidu.mapapi.map;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class MapView extends View {
    private final BaiduMap mBaiduMap = new BaiduMap(this);
    private boolean mLoaded;

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BaiduMap getMap() {
        return mBaiduMap;
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        if (!mLoaded) {
            mLoaded = true;
            mBaiduMap.onLoaded();
        }
    }

    /**
     * Empty here, while the Baidu SDK's MapView resumes its rendering on this call.
     */
    public void onResume() {
    }

    public void onPause() {
    }

    public void onDestroy() {
    }
}
