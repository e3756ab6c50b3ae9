/*
 * Holds shared string constants naming a session storage file and a device-token key.
 */
package com.reactlibrary.util;

public class SharedUtil {

    public static final String FILE_SESSION = "shanghai3h_user_session";
    public static final String KEY_DEVICE_TOKEN = "deviceToken";

}
