// Stand-in for React Native's ReactApplication (the host program).
package com.facebook.react;

public interface ReactApplication {
    ReactNativeHost getReactNativeHost();
}
