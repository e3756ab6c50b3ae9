// Stand-in for React Native's Arguments (the host program): makes maps from plain Java values, as
// the bridge does with what JavaScript passes.
package com.facebook.react.bridge;

import java.util.List;
import java.util.Map;

public class Arguments {
    public static WritableMap createMap() {
        return new JavaOnlyMap();
    }

    public static WritableMap makeNativeMap(Map<String, Object> objects) {
        JavaOnlyMap map = new JavaOnlyMap();
        objects.forEach((key, value) -> map.put(key, makeNative(value)));
        return map;
    }

    private static Object makeNative(Object value) {
        if (value instanceof Map) {
            return makeNativeMap((Map<String, Object>) value);
        }
        if (value instanceof List) {
            JavaOnlyArray array = new JavaOnlyArray();
            ((List<?>) value).forEach(item -> array.add(makeNative(item)));
            return array;
        }
        return value;
    }
}
