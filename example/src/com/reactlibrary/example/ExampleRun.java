/*
 * Runs the example app under Robolectric from command-line steps: main passes the arguments to the
 * one test in a system property, and run starts the app, wraps its React context in a
 * JavaScriptSide and performs each step in turn. After every step the main looper advances one
 * simulated second so posted work and location updates run, then report prints what changed. The
 * screen and toasts fields carry state from one report to the next.
 */
package com.reactlibrary.example;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;
import android.widget.TextView;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapView;
import com.google.gson.Gson;
import com.reactlibrary.R;
import com.reactlibrary.activity.BaiduMapActivity;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import static org.robolectric.Shadows.shadowOf;

/**
 * The phone: the app starts, holds the location permission, and takes the steps of the command
 * line one by one: initLocationOption JSON, openBaiduMap JSON, stopLocation, fix LAT LON (the GPS
 * reports a fix), tap VIEW_ID. After each it prints toasts, the screens that open or close, and
 * what the open map holds.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = ExampleApplication.class)
public class ExampleRun {
    private static final String STEPS = "example.steps";
    private static final int[] BUTTONS = {R.id.iv_map_mark, R.id.iv_select_point, R.id.iv_map_navigation, R.id.iv_current_location};

    private final ExampleApplication app = (ExampleApplication) RuntimeEnvironment.getApplication();
    private ActivityController<BaiduMapActivity> screen;
    /**
     * Toasts already printed. Only a rise in the shown count prints, and then only the latest
     * text, so two toasts in one step print as one.
     */
    private int toasts;

    public static void main(String[] args) {
        // Robolectric loads this class again in its sandbox, so the steps travel in a property.
        System.setProperty(STEPS, new Gson().toJson(args));
        Result result = JUnitCore.runClasses(ExampleRun.class);
        result.getFailures().forEach(failure -> System.out.println(failure.getTrace()));
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @Test
    public void run() throws Exception {
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        Robolectric.setupActivity(MainActivity.class);
        JavaScriptSide js = new JavaScriptSide(app.getReactNativeHost().getReactInstanceManager().getCurrentReactContext());
        String[] steps = new Gson().fromJson(System.getProperty(STEPS), String[].class);
        // Each step moves i past its own arguments: fix takes two numbers, tap one view id name,
        // stopLocation none, and any other method one JSON string. A step missing its argument
        // throws ArrayIndexOutOfBoundsException.
        for (int i = 0; i < steps.length; i++) {
            String step = steps[i];
            System.out.println("> " + step);
            if (step.equals("fix")) {
                // For example, fix 31.23 121.47 reads latitude 31.23 and then longitude 121.47.
                fix(app, Double.parseDouble(steps[++i]), Double.parseDouble(steps[++i]));
            } else if (step.equals("tap")) {
                // The name is looked up among the app's id resources, for example iv_select_point;
                // a map screen must be open, since screen is null otherwise.
                screen.get().findViewById(app.getResources().getIdentifier(steps[++i], "id", app.getPackageName())).performClick();
            } else {
                // stopLocation is invoked with no arguments, and every other method with the next
                // step read as a JSON map.
                js.call(step, step.equals("stopLocation") ? null : steps[++i]);
            }
            // One simulated second lets posted work and timed location requests run before report
            // looks.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            report();
        }
    }

    /**
     * The phone's GPS reports a fix.
     */
    public static void fix(Context context, double latitude, double longitude) {
        Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setLatitude(latitude);
        location.setLongitude(longitude);
        location.setTime(System.currentTimeMillis());
        // LocationClient formats getTime into the BDLocation's time string.
        location.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
        shadowOf(context.getSystemService(LocationManager.class)).simulateLocation(location);
    }

    private void report() {
        // Drains every start since the last report: an intent without data is built into the map
        // screen, and one with data, such as a navigation URI, is only printed.
        for (Intent intent; (intent = shadowOf(app).getNextStartedActivity()) != null; ) {
            if (intent.getData() == null) {
                screen = Robolectric.buildActivity(BaiduMapActivity.class, intent).setup();
                System.out.println("screen opened BaiduMapActivity");
            } else {
                System.out.println("started " + intent.getData());
            }
        }
        if (ShadowToast.shownToastCount() > toasts) {
            toasts = ShadowToast.shownToastCount();
            System.out.println("toast " + ShadowToast.getTextOfLatestToast());
        }
        if (screen == null) {
            return;
        }
        Activity activity = screen.get();
        // A finished screen is driven through pause, stop and destroy here, since nothing else in
        // the run moves its lifecycle on; it is then forgotten.
        if (activity.isFinishing()) {
            screen.pause().stop().destroy();
            screen = null;
            System.out.println("screen closed BaiduMapActivity");
            return;
        }
        BaiduMap map = ((MapView) activity.findViewById(R.id.map_view)).getMap();
        System.out.printf("map centre %s zoom %.2f%n", map.getMapStatus().target, map.getMapStatus().zoom);
        map.getOverlays().forEach(overlay -> System.out.println("  overlay " + overlay));
        if (map.getInfoWindow() != null) {
            System.out.println("  info window " + ((TextView) map.getInfoWindow().getView()).getText());
        }
        if (map.getLocationData() != null) {
            System.out.println("  location dot " + map.getLocationData().latitude + "," + map.getLocationData().longitude);
        }
        StringBuilder shown = new StringBuilder("  buttons shown:");
        // Visible buttons print by entry name in BUTTONS order, for example buttons shown:
        // iv_map_mark iv_current_location.
        for (int id : BUTTONS) {
            if (activity.findViewById(id).getVisibility() == View.VISIBLE) {
                shown.append(' ').append(app.getResources().getResourceEntryName(id));
            }
        }
        System.out.println(shown);
    }
}
