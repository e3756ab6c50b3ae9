// Stand-in for React Native's JavaOnlyArray (the host program): an array on a plain Java ArrayList.
package com.facebook.react.bridge;

import java.util.ArrayList;

public class JavaOnlyArray extends ArrayList<Object> implements ReadableArray {
    @Override
    public ReadableMap getMap(int index) {
        return (ReadableMap) get(index);
    }
}
