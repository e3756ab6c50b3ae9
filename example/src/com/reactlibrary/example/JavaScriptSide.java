/*
 * Plays the JavaScript runtime for a React context: the constructor installs this object as the
 * context's catalyst instance and getJSModule answers with it, so the device events the module
 * emits land in emit. call finds a module method by name through reflection and passes it the JSON
 * as a native map.
 */
package com.reactlibrary.example;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.CatalystInstance;
import com.facebook.react.bridge.JavaScriptModule;
import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.ReactContext;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.modules.core.DeviceEventManagerModule;
import com.google.gson.Gson;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * The app's JavaScript: it calls the module's methods by name with JSON options, as
 * NativeModules.RNReactNativeBaiduMapLocation does, and prints each event it receives, a line each.
 */
public class JavaScriptSide implements CatalystInstance, DeviceEventManagerModule.RCTDeviceEventEmitter {
    /**
     * eventNames and eventData grow together, so index i in both lists describes one event.
     */
    public final List<String> eventNames = new ArrayList<>();
    public final List<Object> eventData = new ArrayList<>();
    private final ReactContext mReactContext;

    public JavaScriptSide(ReactContext reactContext) {
        mReactContext = reactContext;
        reactContext.initializeWithInstance(this);
    }

    public void call(String methodName, String json) throws Exception {
        NativeModule module = mReactContext.getNativeModule("RNReactNativeBaiduMapLocation");
        // The first public @ReactMethod with the name is invoked; overloads are not told apart.
        for (Method method : module.getClass().getMethods()) {
            if (method.getName().equals(methodName) && method.isAnnotationPresent(ReactMethod.class)) {
                // Gson's lenient parsing accepts the single-quoted JSON the tests use and turns
                // every number into a Double; a null json means a call with no arguments.
                Object[] args = json == null ? new Object[0] : new Object[]{Arguments.makeNativeMap(new Gson().fromJson(json, Map.class))};
                method.invoke(module, args);
                return;
            }
        }
        throw new IllegalArgumentException("no method " + methodName);
    }

    @Override
    public <T extends JavaScriptModule> T getJSModule(Class<T> jsInterface) {
        // Of the JavaScript module interfaces, only RCTDeviceEventEmitter is implemented, so
        // asking for any other makes the cast throw ClassCastException.
        return jsInterface.cast(this);
    }

    @Override
    public void emit(String eventName, Object data) {
        eventNames.add(eventName);
        eventData.add(data);
        System.out.println("event " + eventName + " " + data);
    }
}
