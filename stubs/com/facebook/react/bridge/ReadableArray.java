// Stand-in for React Native's ReadableArray (the host program).
package com.facebook.react.bridge;

public interface ReadableArray {
    int size();

    ReadableMap getMap(int index);
}
