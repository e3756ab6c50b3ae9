/*
 * Opens BaiduMapActivity through the module's openBaiduMap, as JavaScript would, and checks what
 * each mapStatus value puts on the map: camera status, overlays as text, info window, button
 * visibility, toasts and the events JavaScriptSide recorded. open returns the new screen's map and
 * leaves the activity in screen for shows and clicks.
 */
package com.reactlibrary.activity;

import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.view.View;
import android.widget.TextView;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Overlay;
import com.facebook.react.bridge.ReadableMap;
import com.reactlibrary.R;
import com.reactlibrary.ReactAppTest;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class BaiduMapActivityTest extends ReactAppTest {
    private BaiduMapActivity screen;

    private BaiduMap open(String options) throws Exception {
        js.call("openBaiduMap", options);
        // Robolectric only records the start, so the intent the module issued is built into a
        // set-up activity here.
        screen = Robolectric.buildActivity(BaiduMapActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
        return ((MapView) screen.findViewById(R.id.map_view)).getMap();
    }

    private static void assertStatus(double latitude, double longitude, float zoom, MapStatus status) {
        assertEquals(latitude, status.target.latitude, 1e-9);
        assertEquals(longitude, status.target.longitude, 1e-9);
        assertEquals(zoom, status.zoom, 1e-3);
    }

    private List<String> overlays(BaiduMap map) {
        // Overlays are compared by their toString text, whose forms the expected lists below spell
        // out.
        return map.getOverlays().stream().map(Overlay::toString).toList();
    }

    private boolean shows(int viewId) {
        return screen.findViewById(viewId).getVisibility() == View.VISIBLE;
    }

    @Test
    public void viewModeCentresOnPointAtMaxZoomOrFallsBack() throws Exception {
        // With mapStatus 0 the camera centres on the point at getMaxZoomLevel's 21. A latitude of
        // 60 centres it on a fixed fallback point instead, and without mapStatus only the zoom is
        // set.
        assertStatus(31.23, 121.47, 21, open("{'mapStatus':0,'latitude':31.23,'longitude':121.47}").getMapStatus());
        assertStatus(31.280610, 121.525563, 21, open("{'mapStatus':0,'latitude':60,'longitude':121.47}").getMapStatus());
        MapStatus zoomOnly = open("{'latitude':31.23,'longitude':121.47}").getMapStatus();
        assertEquals(21, zoomOnly.zoom, 0);
        assertNotEquals(31.23, zoomOnly.target.latitude, 1e-3);
    }

    @Test
    public void locateModeNavigatesFromLastFix() throws Exception {
        BaiduMap map = open("{'mapStatus':1,'latitude':31.23,'longitude':121.47,'address':'人民广场'}");
        assertEquals("人民广场", ((TextView) map.getInfoWindow().getView()).getText().toString());
        assertTrue(shows(R.id.iv_map_navigation));

        screen.findViewById(R.id.iv_map_navigation).performClick();
        // Before any fix, navigation toasts text_navigate_failure. After a fix, with no app
        // handling the baidumap scheme, it toasts text_navigate_failure_message.
        assertEquals(screen.getString(R.string.text_navigate_failure), ShadowToast.getTextOfLatestToast());

        startLocation();
        fix(31.20, 121.40);
        screen.findViewById(R.id.iv_map_navigation).performClick();
        assertEquals(screen.getString(R.string.text_navigate_failure_message), ShadowToast.getTextOfLatestToast());

        // Registering an activity with a VIEW filter for the baidumap scheme lets the navigation
        // intent resolve, so the click starts it. The origin is the last fix: 31.20 is written as
        // 31.2 and URL-encoded into latlng%3A31.2%2C121.4.
        ComponentName baiduMapApp = new ComponentName("com.baidu.BaiduMap", "com.baidu.BaiduMap.Navigation");
        IntentFilter filter = new IntentFilter(Intent.ACTION_VIEW);
        filter.addDataScheme("baidumap");
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(baiduMapApp);
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(baiduMapApp, filter);
        screen.findViewById(R.id.iv_map_navigation).performClick();
        String navigation = shadowOf(app).getNextStartedActivity().getData().toString();
        assertTrue(navigation, navigation.startsWith("baidumap://map/direction?origin=latlng%3A31.2%2C121.4"));
    }

    @Test
    public void markModeSendsSelectedPointAndCloses() throws Exception {
        open("{'mapStatus':2,'latitude':31.23,'longitude':121.47}");
        assertTrue(shows(R.id.iv_map_mark) && shows(R.id.iv_select_point));

        // Selecting the point sends one typeSelectLocation event of type select point and finishes
        // the screen.
        screen.findViewById(R.id.iv_select_point).performClick();
        assertEquals(List.of("typeSelectLocation"), js.eventNames);
        assertEquals("select point", ((ReadableMap) js.eventData.get(0)).getString("type"));
        assertTrue(screen.isFinishing());
    }

    @Test
    public void trackModeDrawsNumberedDotsAndLinesAndFitsCamera() throws Exception {
        // Points 4 and 5 are expected to draw nothing. Recorded and unrecorded points get
        // different dot and number colours, and one line joins only the recorded points, in order.
        BaiduMap map = open("{'mapStatus':3,'latitude':31.23,'longitude':121.47,'traceInfoList':["
                + "{'longitude':121.47,'latitude':31.23,'recorded':true,'orderNumber':1},"
                + "{'longitude':121.49,'latitude':31.25,'recorded':true,'orderNumber':2},"
                + "{'longitude':121.48,'latitude':31.24,'recorded':false,'orderNumber':3},"
                + "{'longitude':0,'latitude':31.26,'recorded':false,'orderNumber':4},"
                + "{'longitude':10,'latitude':31.26,'recorded':false,'orderNumber':5}]}");
        assertEquals(List.of(
                "dot 31.23,121.47 #FFFF0000", "text 31.23,121.47 #FFFFFFFF 1",
                "dot 31.25,121.49 #FFFF0000", "text 31.25,121.49 #FFFFFFFF 2",
                "dot 31.24,121.48 #FFFFFF00", "text 31.24,121.48 #FF000000 3",
                "line [31.23,121.47, 31.25,121.49] #FFFF0000"), overlays(map));
        // The expected centre 31.24,121.48 is both the midpoint of the drawn points' bounds (31.23
        // to 31.25 and 121.47 to 121.49) and their mean; the zoom must fall strictly between 10
        // and 21.
        MapStatus status = map.getMapStatus();
        assertEquals(31.24, status.target.latitude, 1e-9);
        assertEquals(121.48, status.target.longitude, 1e-9);
        assertTrue(status.zoom > 10 && status.zoom < 21);
    }

    @Test
    public void addressModeDrawsKeyPointsAndOrderAddress() throws Exception {
        // Both fields arrive as JSON strings inside the options. pointStatus 1 is expected to draw
        // ic_mark, 2 to draw ic_un_mark, and a LineString to draw a dotted line.
        BaiduMap map = open("""
                {'mapStatus':5,
                 'keyPointAddress':'[{"latitude":31.23,"longitude":121.47,"pointStatus":1},{"latitude":31.24,"longitude":121.48,"pointStatus":2}]',
                 'orderAddress':'{"type":"LineString","points":[{"latitude":31.23,"longitude":121.47},{"latitude":31.25,"longitude":121.49}]}'}""");
        assertEquals(List.of("marker 31.23,121.47 ic_mark", "marker 31.24,121.48 ic_un_mark",
                "line [31.23,121.47, 31.25,121.49] #AA00FF00 dotted"), overlays(map));

        // Malformed keyPointAddress JSON is expected to toast the parse error, an EOFException,
        // and draw no key point, while a Point orderAddress still draws an ic_dest marker.
        map = open("""
                {'mapStatus':5,'keyPointAddress':'[{bad',
                 'orderAddress':'{"type":"Point","points":[{"latitude":31.23,"longitude":121.47}]}'}""");
        assertTrue(ShadowToast.getTextOfLatestToast().contains("EOFException"));
        assertEquals(List.of("marker 31.23,121.47 ic_dest"), overlays(map));
    }

    @Test
    public void fixMovesLocationDotAndCurrentLocationButtonRecentres() throws Exception {
        // Before any fix, the recentre button uses the opened point at zoom 21 and no location dot
        // exists. After a fix at 31.20,121.40 the dot moves there, the button recentres on it and
        // the mark button hides.
        BaiduMap map = open("{'mapStatus':2,'latitude':31.23,'longitude':121.47}");
        screen.findViewById(R.id.iv_current_location).performClick();
        assertStatus(31.23, 121.47, 21, map.getMapStatus());
        assertTrue(shows(R.id.iv_map_mark));
        assertNull(map.getLocationData());

        startLocation();
        fix(31.20, 121.40);
        assertEquals(31.20, map.getLocationData().latitude, 0);
        assertEquals(121.40, map.getLocationData().longitude, 0);
        screen.findViewById(R.id.iv_current_location).performClick();
        assertStatus(31.20, 121.40, 21, map.getMapStatus());
        assertTrue(!shows(R.id.iv_map_mark));
    }
}
