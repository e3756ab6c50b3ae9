// Stand-in for the Baidu map SDK's BaiduMapAppNotSupportNaviException (the Baidu Map app): no app
// takes the navigation.
package com.baidu.mapapi.navi;

public class BaiduMapAppNotSupportNaviException extends Exception {
    public BaiduMapAppNotSupportNaviException(String message) {
        super(message);
    }
}
