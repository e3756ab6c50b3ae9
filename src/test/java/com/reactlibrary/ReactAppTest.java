/*
 * Base for tests that need the running app. Before each test it starts MainActivity, takes the
 * current React context from the host and attaches a fresh JavaScriptSide, so every test starts
 * with empty event lists and without the location permission. startLocation grants the permission
 * and initialises location; fix delivers one GPS fix between looper runs.
 */
package com.reactlibrary;

import android.Manifest;
import android.os.Looper;

import com.facebook.react.ReactApplication;
import com.facebook.react.bridge.ReactContext;
import com.reactlibrary.example.ExampleApplication;
import com.reactlibrary.example.ExampleRun;
import com.reactlibrary.example.JavaScriptSide;
import com.reactlibrary.example.MainActivity;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.time.Duration;

import static org.robolectric.Shadows.shadowOf;

/**
 * The example app started as a phone starts it, with its JavaScript side recording events.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = ExampleApplication.class)
public abstract class ReactAppTest {
    /**
     * Single-quoted JSON, which JavaScriptSide reads with Gson's lenient parsing.
     */
    static final String LOCATION_OPTIONS = "{'coorType':'bd09ll','scanSpan':1000,'ignoreKillProcess':true,'openGps':true}";

    protected final ExampleApplication app = (ExampleApplication) RuntimeEnvironment.getApplication();
    protected ReactContext reactContext;
    protected JavaScriptSide js;

    @Before
    public void startApp() {
        Robolectric.setupActivity(MainActivity.class);
        reactContext = ((ReactApplication) app).getReactNativeHost().getReactInstanceManager().getCurrentReactContext();
        js = new JavaScriptSide(reactContext);
    }

    protected void startLocation() throws Exception {
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        js.call("initLocationOption", LOCATION_OPTIONS);
    }

    /**
     * The phone's GPS reports a fix, a second after the last step.
     */
    protected void fix(double latitude, double longitude) {
        // Idling a second first runs work left pending by the last step; idle afterwards runs
        // whatever the fix posted to the main looper.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        ExampleRun.fix(app, latitude, longitude);
        shadowOf(Looper.getMainLooper()).idle();
    }
}
