// Stand-in for the Baidu map SDK's MapStatusUpdate (a renderer): a change of centre, zoom, or both;
// bounds set the centre to theirs and the largest zoom at which they fit the view, on Web
// Mercator with 256-pixel tiles.
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.model.LatLngBounds;

public final class MapStatusUpdate {
    private final LatLng mTarget;
    private final float mZoom;
    private final LatLngBounds mBounds;

    MapStatusUpdate(LatLng target, float zoom, LatLngBounds bounds) {
        mTarget = target;
        mZoom = zoom;
        mBounds = bounds;
    }

    MapStatus apply(MapStatus status, int width, int height) {
        LatLng target = mTarget != null ? mTarget : status.target;
        float zoom = Float.isNaN(mZoom) ? status.zoom : mZoom;
        if (mBounds != null) {
            target = mBounds.getCenter();
            double lonSpan = (mBounds.northeast.longitude - mBounds.southwest.longitude) / 360;
            double latSpan = (mercator(mBounds.northeast.latitude) - mercator(mBounds.southwest.latitude)) / (2 * Math.PI);
            zoom = (float) Math.min(log2(width / 256.0 / lonSpan), log2(height / 256.0 / latSpan));
        }
        return new MapStatus(target, Math.max(BaiduMap.MIN_ZOOM, Math.min(BaiduMap.MAX_ZOOM, zoom)));
    }

    private static double mercator(double latitude) {
        return Math.log(Math.tan(Math.PI / 4 + Math.toRadians(latitude) / 2));
    }

    private static double log2(double value) {
        return Math.log(value) / Math.log(2);
    }
}
