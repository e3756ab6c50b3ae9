// Stand-in for the Baidu map SDK's BitmapDescriptorFactory (a renderer): loads a drawable of the
// application that SDKInitializer was given; a missing one fails.
package com.baidu.mapapi.map;

import android.content.res.Resources;
import android.graphics.BitmapFactory;

import com.baidu.mapapi.SDKInitializer;

public class BitmapDescriptorFactory {
    public static BitmapDescriptor fromResource(int resourceId) {
        Resources resources = SDKInitializer.getContext().getResources();
        if (BitmapFactory.decodeResource(resources, resourceId) == null) {
            throw new IllegalArgumentException("no drawable " + resourceId);
        }
        return new BitmapDescriptor(resources.getResourceEntryName(resourceId));
    }
}
