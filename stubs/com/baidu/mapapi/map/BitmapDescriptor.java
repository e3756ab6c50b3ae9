// Stand-in for the Baidu map SDK's BitmapDescriptor (a renderer): a loaded icon, known by its
// drawable's name.
package com.baidu.mapapi.map;

public class BitmapDescriptor {
    private final String mName;

    BitmapDescriptor(String name) {
        mName = name;
    }

    @Override
    public String toString() {
        return mName;
    }
}
