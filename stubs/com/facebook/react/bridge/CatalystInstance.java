// Stand-in for React Native's CatalystInstance (the host program): the JavaScript side.
package com.facebook.react.bridge;

public interface CatalystInstance {
    <T extends JavaScriptModule> T getJSModule(Class<T> jsInterface);
}
