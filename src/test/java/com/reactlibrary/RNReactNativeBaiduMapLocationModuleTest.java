/*
 * Exercises the location module through the example app and a JavaScriptSide: its registration by
 * name, a fix reaching both JavaScript and a Java listener, failure events, stopping, and a module
 * with no JavaScript or activity.
 */
package com.reactlibrary;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.location.LocationManager;

import com.baidu.location.BDLocation;
import com.facebook.react.bridge.JavaOnlyMap;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReadableMap;
import com.reactlibrary.activity.BaiduMapActivity;
import com.reactlibrary.util.SharedUtil;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class RNReactNativeBaiduMapLocationModuleTest extends ReactAppTest {
    @Test
    public void packageRegistersModuleUnderItsName() {
        assertTrue(reactContext.getNativeModule("RNReactNativeBaiduMapLocation") instanceof RNReactNativeBaiduMapLocationModule);
    }

    @Test
    public void fixReachesJavaScriptAndListenerWithDeviceToken() throws Exception {
        // The device token is stored before location starts; the event is expected to carry it as
        // deviceToken.
        app.getSharedPreferences(SharedUtil.FILE_SESSION, Context.MODE_PRIVATE).edit().putString(SharedUtil.KEY_DEVICE_TOKEN, "token-1").commit();
        List<BDLocation> heard = new ArrayList<>();
        ((RNReactNativeBaiduMapLocationModule) reactContext.getNativeModule("RNReactNativeBaiduMapLocation")).registerUpdateLocationListener(heard::add);
        startLocation();
        fix(31.23, 121.47);

        // Exactly one update event is expected for the one fix, and the same location must also
        // reach the registered listener.
        assertEquals(List.of("typeUpdateLocation"), js.eventNames);
        ReadableMap event = (ReadableMap) js.eventData.get(0);
        assertEquals(31.23, event.getDouble("latitude"), 0);
        assertEquals(121.47, event.getDouble("longitude"), 0);
        // The coordinates are expected twice, the second time as y for latitude and x for
        // longitude.
        assertEquals(31.23, event.getDouble("y"), 0);
        assertEquals(121.47, event.getDouble("x"), 0);
        assertEquals("token-1", event.getString("deviceToken"));
        assertEquals(121.47, heard.get(0).getLongitude(), 0);
    }

    @Test
    public void withoutPermissionOrGpsJavaScriptHearsFailure() throws Exception {
        // This first call comes before the permission is granted, so LocationClient reports
        // TypeServerError. The second call, after GPS is switched off, reports
        // TypeCriteriaException, which gives two failure events in that order.
        js.call("initLocationOption", LOCATION_OPTIONS);
        shadowOf(app.getSystemService(LocationManager.class)).setProviderEnabled(LocationManager.GPS_PROVIDER, false);
        startLocation();

        assertEquals(List.of("typeFailLocation", "typeFailLocation"), js.eventNames);
        assertEquals(BDLocation.TypeServerError, ((ReadableMap) js.eventData.get(0)).getInt("locType"));
        assertEquals(BDLocation.TypeCriteriaException, ((ReadableMap) js.eventData.get(1)).getInt("locType"));
    }

    @Test
    public void stopEndsUpdatesAndTheNotificationOnItsChannel() throws Exception {
        // stopLocation before any start is expected not to throw and, like the later stop, to emit
        // no event.
        js.call("stopLocation", null);
        startLocation();
        NotificationManager notificationManager = app.getSystemService(NotificationManager.class);
        List<Notification> shown = shadowOf(notificationManager).getAllNotifications();
        assertEquals(1, shown.size());
        // The one notification must name a channel already registered with the manager.
        assertNotNull(notificationManager.getNotificationChannel(shown.get(0).getChannelId()));

        js.call("stopLocation", null);
        // A fix a second after stopping yields no event, and the notification is gone.
        fix(31.23, 121.47);
        assertEquals(List.of(), js.eventNames);
        assertEquals(List.of(), shadowOf(notificationManager).getAllNotifications());
    }

    @Test
    public void withoutJavaScriptOrActivityEventIsDroppedAndMapStillOpens() {
        // A bare ReactApplicationContext has no catalyst instance or current activity. sendEvent
        // must drop the event without throwing, and openBaiduMap with empty options must still
        // start BaiduMapActivity.
        RNReactNativeBaiduMapLocationModule module = new RNReactNativeBaiduMapLocationModule(new ReactApplicationContext(app));
        module.sendEvent("typeUpdateLocation", null);
        module.openBaiduMap(new JavaOnlyMap());
        assertEquals(BaiduMapActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }
}
