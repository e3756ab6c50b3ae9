/*
 * Builds the module for React Native on each createNativeModules call, using the given application
 * context, and keeps the latest one in a field; after a call, the returned list and the field hold
 * the same instance.
 */
package com.reactlibrary;

import com.facebook.react.ReactPackage;
import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.ReactApplicationContext;

import java.util.Collections;
import java.util.List;

public class RNReactNativeBaiduMapLocationPackage implements ReactPackage {
    /**
     * BaiduMapActivity reads this field by name through reflection.
     */
    private RNReactNativeBaiduMapLocationModule baiduMapLocationModule;

    @Override
    public List<NativeModule> createNativeModules(ReactApplicationContext reactContext) {
        baiduMapLocationModule = new RNReactNativeBaiduMapLocationModule(reactContext);
        return Collections.singletonList(baiduMapLocationModule);
    }
}
