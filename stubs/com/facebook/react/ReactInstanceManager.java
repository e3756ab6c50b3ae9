// Stand-in for React Native's ReactInstanceManager (the host program): holds the packages in
// mPackages, creates the ReactApplicationContext and each package's native modules.
package com.facebook.react;

import android.app.Activity;
import android.content.Context;

import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContext;

import java.util.List;

public class ReactInstanceManager {
    private final List<ReactPackage> mPackages;
    private final ReactApplicationContext mReactContext;

    /**
     * Modules are made at once here, while React Native builds its context and modules only when
     * it loads the JavaScript bundle.
     */
    ReactInstanceManager(Context context, List<ReactPackage> packages) {
        mPackages = packages;
        mReactContext = new ReactApplicationContext(context);
        for (ReactPackage reactPackage : mPackages) {
            for (NativeModule module : reactPackage.createNativeModules(mReactContext)) {
                mReactContext.addNativeModule(module);
            }
        }
    }

    /**
     * Never null here, while React Native gives null until its context is built.
     */
    public ReactContext getCurrentReactContext() {
        return mReactContext;
    }

    public void onHostResume(Activity activity) {
        mReactContext.onHostResume(activity);
    }
}
