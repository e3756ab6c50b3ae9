// Stand-in for React Native's JavaScriptModule (the host program).
package com.facebook.react.bridge;

public interface JavaScriptModule {
}
