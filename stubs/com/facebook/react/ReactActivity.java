// Stand-in for React Native's ReactActivity (the host program): an Activity that finds the
// ReactInstanceManager through the ReactApplication and tells it when it resumes.
package com.facebook.react;

import android.app.Activity;

public abstract class ReactActivity extends Activity {
    protected ReactInstanceManager getReactInstanceManager() {
        return ((ReactApplication) getApplication()).getReactNativeHost().getReactInstanceManager();
    }

    /**
     * Only resume is reported; React Native also reports pause and destroy.
     */
    @Override
    protected void onResume() {
        super.onResume();
        getReactInstanceManager().onHostResume(this);
    }
}
