/*
 * Shows a Baidu map in a React Native activity, set up from an option map read from the library's
 * location module, which is found by reflection over the React instance's packages. onCreate must
 * find that module before initMap, because initMapStatus reads the options from it. The mode
 * number then chooses an address info window, point-picking icons, a numbered track or address
 * overlays. Location fixes arrive through updateLocation while the activity is resumed, and
 * navigate and location use the latest one as the start point. mInitSuccess becomes true only
 * after the map reports that it has loaded.
 */
package com.reactlibrary.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.location.BDLocation;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.DotOptions;
import com.baidu.mapapi.map.InfoWindow;
import com.baidu.mapapi.map.MapPoi;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.MyLocationConfiguration;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.map.Polyline;
import com.baidu.mapapi.map.PolylineOptions;
import com.baidu.mapapi.map.TextOptions;
import com.baidu.mapapi.map.UiSettings;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.model.LatLngBounds;
import com.baidu.mapapi.navi.BaiduMapAppNotSupportNaviException;
import com.baidu.mapapi.navi.BaiduMapNavigation;
import com.baidu.mapapi.navi.NaviParaOption;
import com.facebook.react.ReactActivity;
import com.facebook.react.ReactInstanceManager;
import com.facebook.react.ReactPackage;
import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.ReadableArray;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.bridge.WritableMap;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.reactlibrary.R;
import com.reactlibrary.RNReactNativeBaiduMapLocationModule;
import com.reactlibrary.RNReactNativeBaiduMapLocationPackage;
import com.reactlibrary.listener.UpdateLocationListener;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

public class BaiduMapActivity extends ReactActivity implements UpdateLocationListener, View.OnClickListener {
    private static final String TAG = "BaiduMapActivity";
    /**
     * Event name sent to the module when the user confirms the picked point with the select
     * button.
     */
    private static final String TYPE_SELECT_LOCATION = "typeSelectLocation";
    /**
     * Geometry type names in the orderAddress JSON that are drawn as a dotted line instead of a
     * single marker.
     */
    private static final String LINESTRING = "LineString";
    private static final String POLYGON = "Polygon";

    private BaiduMap mBaiduMap;
    private MapView mMapView;

    private BDLocation currentBDLocation;
    private ImageView ivSelectPoint;
    private ImageView ivMapMark;
    private ImageButton ivMapNavigation;
    private ImageButton ivCurrentLocation;
    /**
     * Navigation target, set only by initInfoWindow, so navigate works only after an address
     * window has been shown.
     */
    private LatLng mDestLatLng;
    /**
     * Starts at the map's maximum zoom in initMap and is then replaced by the zoom at the end of
     * every camera move.
     */
    private float mZoomLevel;
    /**
     * Mode number from the options, matched against MapStatusEx; it stays 0 when the options carry
     * no mode.
     */
    private int mMapStatus;
    private ReadableMap openActivityOptionMap;
    private RNReactNativeBaiduMapLocationModule baiduMapLocationModule;
    /**
     * Set to true by the map-loaded callback; navigate refuses to run before that.
     */
    private boolean mInitSuccess = false;
    /**
     * Built in initMapStatusNext before the mode switch, so initTrackMap, which filters points
     * with it, always finds it set.
     */
    private LatLngBounds mMapBounds;
    /**
     * Corners of the rectangle that every centre and track point must fall inside: south-west
     * (4.0, 73.5) and north-east (53.0, 135.0) as latitude, longitude.
     */
    private static final double MAP_MIN_LONGITUDE = 73.5;
    private static final double MAP_MAX_LONGITUDE = 135.0;
    private static final double MAP_MIN_LATITUDE = 4.0;
    private static final double MAP_MAX_LATITUDE = 53.0;

    /**
     * Fallback centre, used when the options omit a coordinate or give one outside mMapBounds.
     */
    private double defaultLongitude = 121.525563;
    private double defaultLatitude = 31.280610;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_baidu_map);
        // Order matters: the views must exist before initMapStatusNext changes their visibility,
        // and the module must be found before initMap, because initMapStatus pulls the option map
        // from it.
        findView();
        findBaiduMapLocationModule();
        initMap();
        setViewListener();
    }

    @Override
    protected void onResume() {
        super.onResume();
        mMapView.onResume();
        // The module is null when the reflective lookup failed, and then registration is skipped;
        // this activity receives fixes only between onResume and onPause.
        if (baiduMapLocationModule != null) {
            baiduMapLocationModule.registerUpdateLocationListener(this);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (baiduMapLocationModule != null) {
            baiduMapLocationModule.unregisterUpdateLocationListener();
        }
        mMapView.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Turn the location layer off before the MapView itself is destroyed.
        mBaiduMap.setMyLocationEnabled(false);
        mMapView.onDestroy();
    }

    @Override
    public void onClick(View v) {
        int viewId = v.getId();
        // Select point: notify JavaScript through the module if it was found, then close the
        // screen either way.
        if (viewId == R.id.iv_select_point) {
            if (baiduMapLocationModule != null) {
                WritableMap eventParams = Arguments.createMap();
                eventParams.putString("type", "select point");
                baiduMapLocationModule.sendEvent(TYPE_SELECT_LOCATION, eventParams);
            }
            finish();
        } else if (viewId == R.id.iv_map_mark) {
            // the mark icon has no click action
        } else if (viewId == R.id.iv_map_navigation) {
            navigate();
        } else if (viewId == R.id.iv_current_location) {
            location();
        }
    }

    @Override
    public void updateLocation(BDLocation bdLocation) {
        Log.i(TAG, bdLocation.toString());
        // Keep the latest fix for navigate and location, then show it on the map's location layer
        // with its accuracy radius and heading.
        currentBDLocation = bdLocation;
        MyLocationData locData = new MyLocationData.Builder()
                .accuracy(bdLocation.getRadius())
                .direction(bdLocation.getDirection())
                .latitude(bdLocation.getLatitude())
                .longitude(bdLocation.getLongitude())
                .build();

        mBaiduMap.setMyLocationData(locData);
    }

    private void navigate() {
        // Needs the map loaded, at least one location fix and a destination from initInfoWindow;
        // if any is missing, the failure toast is shown instead.
        if (!mInitSuccess || currentBDLocation == null || mDestLatLng == null) {
            Toast.makeText(this, R.string.text_navigate_failure, Toast.LENGTH_LONG).show();
            return;
        }
        NaviParaOption naviParaOption = new NaviParaOption();
        LatLng startLatLng = new LatLng(currentBDLocation.getLatitude(), currentBDLocation.getLongitude());
        naviParaOption.startPoint(startLatLng);
        naviParaOption.startName(getString(R.string.text_start_point));
        naviParaOption.endPoint(mDestLatLng);
        naviParaOption.endName(getResources().getString(R.string.text_end_point));
        // Hands the route to the Baidu map app; if that app cannot navigate, the exception is
        // logged and a message is shown.
        try {
            BaiduMapNavigation.openBaiduMapNavi(naviParaOption, this);
        } catch (BaiduMapAppNotSupportNaviException e) {
            e.printStackTrace();
            Toast.makeText(this, R.string.text_navigate_failure_message, Toast.LENGTH_LONG).show();
        }
    }

    private void location() {
        // Without a fix there is nowhere to move to, so the button does nothing.
        if (null == currentBDLocation) {
            return;
        }
        LatLng currentLatLng = new LatLng(currentBDLocation.getLatitude(), currentBDLocation.getLongitude());
        MapStatusUpdate status = MapStatusUpdateFactory.newLatLng(currentLatLng);
        mBaiduMap.animateMapStatus(status);
        // Hide the centre mark icon once the camera moves to the user's own position.
        ivMapMark.setVisibility(View.INVISIBLE);
    }

    private void findView() {
        mMapView = findViewById(R.id.map_view);
        ivSelectPoint = findViewById(R.id.iv_select_point);
        ivMapMark = findViewById(R.id.iv_map_mark);
        ivMapNavigation = findViewById(R.id.iv_map_navigation);
        ivCurrentLocation = findViewById(R.id.iv_current_location);
    }

    private void initMap() {
        // 初始化地图

        mBaiduMap = mMapView.getMap();
        mBaiduMap.setMapType(BaiduMap.MAP_TYPE_NORMAL);
        // Start fully zoomed in; initMapStatus uses this value for the first camera update.
        mZoomLevel = mBaiduMap.getMaxZoomLevel();
        UiSettings uiSettings = mBaiduMap.getUiSettings();
        // The user can neither tilt nor rotate the map.
        uiSettings.setOverlookingGesturesEnabled(false);
        uiSettings.setRotateGesturesEnabled(false);
        // Must run after mZoomLevel is set, because the first camera update uses it.
        initMapStatus();
        mBaiduMap.setMyLocationEnabled(true);

        // 配置定位图层显示方式
        MyLocationConfiguration config = new MyLocationConfiguration(MyLocationConfiguration.LocationMode.NORMAL, true, null);
        mBaiduMap.setMyLocationConfigeration(config);

        // 地图状态改变相关监听
        mBaiduMap.setOnMapStatusChangeListener(mOnMapStatusChangeListener);
        mBaiduMap.setOnMapClickListener(mOnMapClickListener);
        mBaiduMap.setOnMapLoadedCallback(mOnMapLoadedCallback);
    }

    private void initMapStatus() {
        if (baiduMapLocationModule != null) {
            openActivityOptionMap = baiduMapLocationModule.getOpenActivityOptionMap();
        }
        // Without options or a mode key, only the zoom is applied and every mode-specific overlay
        // is skipped.
        if (openActivityOptionMap == null || !openActivityOptionMap.hasKey(MapParamEx.MAP_STATUS)) {
            MapStatusUpdate mapStatusUpdate = MapStatusUpdateFactory.zoomTo(mZoomLevel);
            mBaiduMap.setMapStatus(mapStatusUpdate);
            return;
        }
        mMapStatus = openActivityOptionMap.getInt(MapParamEx.MAP_STATUS);
        // Missing coordinates fall back to the defaults; for example, an option map with only
        // mapStatus 0 centres the map on (31.280610, 121.525563).
        double longitude = openActivityOptionMap.hasKey(MapParamEx.LONGITUDE) ? openActivityOptionMap.getDouble(MapParamEx.LONGITUDE) : defaultLongitude;
        double latitude = openActivityOptionMap.hasKey(MapParamEx.LATITUDE) ? openActivityOptionMap.getDouble(MapParamEx.LATITUDE) : defaultLatitude;
        initMapStatusNext(latitude, longitude);
    }

    private void initMapStatusNext(double latitude, double longitude) {
        LatLng destLatLng = new LatLng(latitude, longitude);
        LatLng southWest = new LatLng(MAP_MIN_LATITUDE, MAP_MIN_LONGITUDE);
        LatLng northEast = new LatLng(MAP_MAX_LATITUDE, MAP_MAX_LONGITUDE);
        mMapBounds = new LatLngBounds.Builder().include(southWest).include(northEast).build();
        // A centre outside the bounds is replaced by the last fix, or by the defaults when there
        // is none; for example, latitude 0 and longitude 0 fail the check and, with no fix, become
        // (31.280610, 121.525563).
        if (!mMapBounds.contains(destLatLng)) {
            if (currentBDLocation != null) {
                destLatLng = new LatLng(currentBDLocation.getLatitude(), currentBDLocation.getLongitude());
            } else {
                longitude = defaultLongitude;
                latitude = defaultLatitude;
                destLatLng = new LatLng(latitude, longitude);
            }
            // The replacement fix may also lie outside the bounds; then the toast is shown and the
            // method stops before any camera update or mode handling.
            if (!mMapBounds.contains(destLatLng)) {
                Toast.makeText(this, R.string.text_coordinate_invalid, Toast.LENGTH_SHORT).show();
                return;
            }
        }
        MapStatusUpdate mapStatusUpdate = MapStatusUpdateFactory.newLatLngZoom(destLatLng, mZoomLevel);
        mBaiduMap.setMapStatus(mapStatusUpdate);
        // VIEW_MAP, NAVIGATION_MAP and any unknown number add nothing beyond the centred camera.
        switch (mMapStatus) {
            case MapStatusEx.VIEW_MAP:
                break;
            case MapStatusEx.LOCATE_MAP:
                // The info window, and with it the navigation button, appears only when an address
                // is supplied.
                if (openActivityOptionMap.hasKey(MapParamEx.ADDRESS)) {
                    initInfoWindow(destLatLng, openActivityOptionMap.getString(MapParamEx.ADDRESS));
                }
                break;
            case MapStatusEx.MARK_MAP:
                // Mark mode shows the centre mark and the select button, which reports the pick
                // back to JavaScript.
                ivMapMark.setVisibility(View.VISIBLE);
                ivSelectPoint.setVisibility(View.VISIBLE);
                break;
            case MapStatusEx.TRACK_MAP:
                if (openActivityOptionMap.hasKey(MapParamEx.TRACE_INFO_LIST)) {
                    initTrackMap(openActivityOptionMap.getArray(MapParamEx.TRACE_INFO_LIST));
                }
                break;
            case MapStatusEx.NAVIGATION_MAP:
                break;
            case MapStatusEx.VIEW_ADDRESS:
                initAddressView();
                break;
        }
    }

    private BaiduMap.OnMapStatusChangeListener mOnMapStatusChangeListener = new BaiduMap.OnMapStatusChangeListener() {
        @Override
        public void onMapStatusChangeStart(MapStatus mapStatus) {
        }

        @Override
        public void onMapStatusChangeStart(MapStatus mapStatus, int i) {
        }

        @Override
        public void onMapStatusChange(MapStatus mapStatus) {
        }

        @Override
        public void onMapStatusChangeFinish(MapStatus mapStatus) {
            // Remember the zoom the user settled on after each pan or pinch.
            mZoomLevel = mapStatus.zoom;
        }
    };

    private BaiduMap.OnMapClickListener mOnMapClickListener = new BaiduMap.OnMapClickListener() {
        @Override
        public void onMapClick(LatLng latLng) {

        }

        @Override
        public boolean onMapPoiClick(MapPoi mapPoi) {
            return false;
        }
    };

    private BaiduMap.OnMapLoadedCallback mOnMapLoadedCallback = new BaiduMap.OnMapLoadedCallback() {
        @Override
        public void onMapLoaded() {
            mInitSuccess = true;
        }
    };

    private void setViewListener() {
        ivSelectPoint.setOnClickListener(this);
        ivMapMark.setOnClickListener(this);
        ivMapNavigation.setOnClickListener(this);
        ivCurrentLocation.setOnClickListener(this);
    }

    private void initInfoWindow(LatLng latLng, String address) {
        // If either argument is missing, no window is shown and no navigation target is set.
        if (latLng == null || address == null) {
            return;
        }
        View infoView = getLayoutInflater().inflate(R.layout.custom_text_view, null);
        TextView popupText = infoView.findViewById(R.id.textcache);
        popupText.setText(address);
        InfoWindow infoWindow = new InfoWindow(infoView, latLng, 0);
        mBaiduMap.showInfoWindow(infoWindow);
        // Storing the point here is what makes navigate possible, and the navigation button is
        // shown at the same time.
        mDestLatLng = latLng;
        ivMapNavigation.setVisibility(View.VISIBLE);
    }

    private void initTrackMap(ReadableArray orderTrackInfoList) {
        if (orderTrackInfoList == null || orderTrackInfoList.size() == 0) {
            return;
        }
        int trackCount = orderTrackInfoList.size();
        LatLngBounds.Builder builder = new LatLngBounds.Builder();
        List<LatLng> recordedList = new ArrayList<>();
        List<LatLng> unrecordedList = new ArrayList<>();
        for (int i = 0; i < trackCount; i++) {
            ReadableMap trackInfo = orderTrackInfoList.getMap(i);
            if (trackInfo == null) {
                continue;
            }
            double longitude = trackInfo.getDouble(MapParamEx.LONGITUDE);
            double latitude = trackInfo.getDouble(MapParamEx.LATITUDE);
            // Null entries, coordinates within 1e-10 of zero on either axis and points outside
            // mMapBounds are all skipped and never drawn.
            if (Math.abs(longitude) <= MapParamEx.ERROR_VALUE || Math.abs(latitude) <= MapParamEx.ERROR_VALUE) {
                continue;
            }
            LatLng point = new LatLng(latitude, longitude);
            if (!mMapBounds.contains(point)) {
                continue;
            }
            int circleColor;
            int backgroundColor;
            int textColor;
            // Recorded entries get red dots with white numbers and the rest get yellow dots with
            // black numbers; each list keeps input order, so its line follows the sequence.
            if (trackInfo.getBoolean(MapParamEx.RECORDED)) {
                circleColor = Color.RED;
                backgroundColor = 0x00FFFFFF;
                textColor = Color.WHITE;
                recordedList.add(point);
            } else {
                circleColor = Color.YELLOW;
                backgroundColor = 0x00FFFFFF;
                textColor = Color.BLACK;
                unrecordedList.add(point);
            }
            OverlayOptions circleOption = new DotOptions()
                    .center(point)
                    .radius(20)
                    .color(circleColor)
                    .zIndex(1);
            // The dot is at zIndex 1 and the order-number label at zIndex 2, so the number is
            // drawn on top of its dot.
            mBaiduMap.addOverlay(circleOption);

            OverlayOptions textOption = new TextOptions()
                    .bgColor(backgroundColor)
                    .fontSize(20)
                    .fontColor(textColor)
                    .text(Integer.toString(trackInfo.getInt(MapParamEx.ORDER_NUMBER)))
                    .position(point)
                    .zIndex(2);
            mBaiduMap.addOverlay(textOption);
            // Only points that were actually drawn widen the bounds that the camera is fitted to.
            builder = builder.include(point);
        }
        // A line needs at least two points; for example, three recorded points and one unrecorded
        // point give a red line through three dots and no yellow line.
        if (recordedList.size() > 1) {
            OverlayOptions redPolylineOptions = new PolylineOptions()
                    .color(Color.RED)
                    .points(recordedList);
            mBaiduMap.addOverlay(redPolylineOptions);
        }
        if (unrecordedList.size() > 1) {
            OverlayOptions yellowPolylineOptions = new PolylineOptions()
                    .color(Color.YELLOW)
                    .points(unrecordedList);
            mBaiduMap.addOverlay(yellowPolylineOptions);
        }
        // With no point drawn there is nothing to fit the camera to.
        if (recordedList.isEmpty() && unrecordedList.isEmpty()) {
            return;
        }
        LatLngBounds bounds = builder.build();
        MapStatusUpdate msu = MapStatusUpdateFactory.newLatLngBounds(bounds);
        mBaiduMap.animateMapStatus(msu);
    }

    private void initAddressView() {
        Intent intent = getIntent();
        //解析出地址点
        String pointAddress = intent.getStringExtra("keyPointAddress");
        try {
            ArrayList<KeyPoint> keyPointList = new Gson().fromJson(pointAddress, new TypeToken<ArrayList<KeyPoint>>() {
            }.getType());
            if (keyPointList != null && keyPointList.size() > 0) {
                BitmapDescriptor bitmap;
                List<OverlayOptions> options = new ArrayList<>();
                for (int i = 0; i < keyPointList.size(); i++) {
                    KeyPoint keyPoint = keyPointList.get(i);
                    LatLng latLng = new LatLng(keyPoint.getLatitude(), keyPoint.getLongitude());
                    // pointStatus 1 picks the marked icon and any other value the unmarked one;
                    // all the markers are added in a single call.
                    if (keyPoint.getPointStatus() == 1) {
                        bitmap = BitmapDescriptorFactory.fromResource(R.drawable.ic_mark);
                    } else {
                        bitmap = BitmapDescriptorFactory.fromResource(R.drawable.ic_un_mark);
                    }
                    OverlayOptions option = new MarkerOptions()
                            .position(latLng)
                            .icon(bitmap);
                    options.add(option);
                }
                mBaiduMap.addOverlays(options);
            }
        } catch (Exception e) {
            Toast.makeText(this, e.getMessage(), Toast.LENGTH_SHORT).show();
        }

        //加载地址
        String orderAddress = intent.getStringExtra("orderAddress");
        // A second, independent parse: if it fails, the key-point markers already added stay on
        // the map.
        try {
            OrderAddress addresses = new Gson().fromJson(orderAddress, new TypeToken<OrderAddress>() {
            }.getType());
            if (addresses != null) {
                // A null type throws inside the switch and ends in the toast; any type other than
                // the two line types gets a single destination marker.
                switch (addresses.getType()) {
                    case LINESTRING:
                    case POLYGON:
                        // LineString and Polygon are both drawn as the same dotted polyline
                        // through the points in order, so the shape is closed only if the data
                        // repeats the first point at the end.
                        List<LatLng> points = new ArrayList<>();
                        OverlayOptions ooPolyline;
                        ArrayList<KeyPoint> keyPoints = addresses.getPoints();
                        for (int i = 0; i < keyPoints.size(); i++) {
                            KeyPoint point = keyPoints.get(i);
                            LatLng latLng = new LatLng(point.getLatitude(), point.getLongitude());
                            points.add(latLng);
                        }
                        ooPolyline = new PolylineOptions()
                                .width(10)
                                .color(0xAA00FF00)
                                .points(points);
                        // The cast relies on addOverlay returning the Polyline built from
                        // PolylineOptions, and the dotted style is set on that returned overlay.
                        Polyline polyline = (Polyline) mBaiduMap.addOverlay(ooPolyline);
                        polyline.setDottedLine(true);
                        break;

                    default:
                        // Only the first point is used; an empty list throws and is reported by
                        // the catch below.
                        LatLng latLng = new LatLng(addresses.getPoints().get(0).getLatitude(), addresses.getPoints().get(0).getLongitude());
                        BitmapDescriptor bitmap = BitmapDescriptorFactory.fromResource(R.drawable.ic_dest);
                        OverlayOptions option = new MarkerOptions()
                                .position(latLng)
                                .icon(bitmap);
                        mBaiduMap.addOverlay(option);
                }
            }
        } catch (Exception e) {
            Toast.makeText(this, e.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }

    private void findBaiduMapLocationModule() {
        try {
            // Reads the private mPackages list of the ReactInstanceManager to find this library's
            // package, then reads that package's baiduMapLocationModule field; if a field is
            // missing, the module stays null, and every caller checks for that.
            ReactInstanceManager manager = getReactInstanceManager();
            Field packagesField = manager.getClass().getDeclaredField("mPackages");
            packagesField.setAccessible(true);
            List<ReactPackage> reactPackages = (List<ReactPackage>) packagesField.get(manager);
            ReactPackage reactPackage = null;
            for (ReactPackage packageItem : reactPackages) {
                if (packageItem instanceof RNReactNativeBaiduMapLocationPackage) {
                    reactPackage = packageItem;
                    break;
                }
            }
            // The package is not registered with this React instance, so the module stays null.
            if (reactPackage == null) {
                return;
            }
            Field packageField = reactPackage.getClass().getDeclaredField("baiduMapLocationModule");
            packageField.setAccessible(true);
            baiduMapLocationModule = (RNReactNativeBaiduMapLocationModule) packageField.get(reactPackage);
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
    }
}
