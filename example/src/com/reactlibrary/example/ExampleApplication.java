/*
 * Supplies React Native with one host, created with the application, whose only package is the
 * location module's; ExampleRun and the tests reach the running React context through
 * getReactNativeHost.
 */
package com.reactlibrary.example;

import android.app.Application;

import com.facebook.react.ReactApplication;
import com.facebook.react.ReactNativeHost;
import com.facebook.react.ReactPackage;
import com.reactlibrary.RNReactNativeBaiduMapLocationPackage;

import java.util.Collections;
import java.util.List;

/**
 * The app around the module: it lists the module's package, as a React Native app does.
 */
public class ExampleApplication extends Application implements ReactApplication {
    private final ReactNativeHost mReactNativeHost = new ReactNativeHost(this) {
        @Override
        protected List<ReactPackage> getPackages() {
            // A singleton list, so no other package's modules are registered.
            return Collections.singletonList(new RNReactNativeBaiduMapLocationPackage());
        }
    };

    @Override
    public ReactNativeHost getReactNativeHost() {
        return mReactNativeHost;
    }
}
