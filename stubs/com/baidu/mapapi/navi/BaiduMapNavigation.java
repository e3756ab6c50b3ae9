// Stand-in for the Baidu map SDK's BaiduMapNavigation (the Baidu Map app): asks Android for an
// activity that takes a baidumap:// navigation intent and starts it.
package com.baidu.mapapi.navi;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

public class BaiduMapNavigation {
    public static void openBaiduMapNavi(NaviParaOption option, Context context) throws BaiduMapAppNotSupportNaviException {
        Uri uri = new Uri.Builder().scheme("baidumap").authority("map").path("direction")
                .appendQueryParameter("origin", "latlng:" + option.startPoint + "|name:" + option.startName)
                .appendQueryParameter("destination", "latlng:" + option.endPoint + "|name:" + option.endName)
                .appendQueryParameter("mode", "driving").build();
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        if (context.getPackageManager().resolveActivity(intent, 0) == null) {
            throw new BaiduMapAppNotSupportNaviException("no app takes " + uri);
        }
        context.startActivity(intent);
    }
}
