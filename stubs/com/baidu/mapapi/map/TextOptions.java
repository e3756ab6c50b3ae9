// Stand-in for the Baidu map SDK's TextOptions (a renderer).
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

public class TextOptions extends OverlayOptions {
    private String mText;
    private LatLng mPosition;
    private int mFontColor;

    /**
     * Background colour, font size and zIndex are ignored here, unlike the SDK.
     */
    public TextOptions bgColor(int color) {
        return this;
    }

    public TextOptions fontSize(int size) {
        return this;
    }

    public TextOptions fontColor(int color) {
        mFontColor = color;
        return this;
    }

    public TextOptions text(String text) {
        mText = text;
        return this;
    }

    public TextOptions position(LatLng position) {
        mPosition = position;
        return this;
    }

    public TextOptions zIndex(int zIndex) {
        return this;
    }

    @Override
    public String toString() {
        return "text " + mPosition + " " + hex(mFontColor) + " " + mText;
    }
}
