/*
 * Wraps the Baidu location SDK as a React Native module and reports fixes to JavaScript as device
 * events. initLocationOption creates the LocationClient on first use, registers the inner
 * listener, switches to foreground mode with a notification, applies the caller's options and
 * starts locating. Each callback is sorted into success or failure. Successes go first to an
 * optional native UpdateLocationListener, then both outcomes are emitted through sendEvent.
 * openBaiduMap keeps its option map for getOpenActivityOptionMap and launches BaiduMapActivity,
 * and stopLocation stops the client and leaves foreground mode.
 */
package com.reactlibrary;

import android.annotation.SuppressLint;
import android.app.Notification;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.util.Log;

import androidx.annotation.Nullable;

import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.CoordType;
import com.baidu.mapapi.SDKInitializer;
import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.modules.core.DeviceEventManagerModule;
import com.reactlibrary.activity.BaiduMapActivity;
import com.reactlibrary.listener.UpdateLocationListener;
import com.reactlibrary.util.NotificationUtils;
import com.reactlibrary.util.SharedUtil;

public class RNReactNativeBaiduMapLocationModule extends ReactContextBaseJavaModule {
    private static final String TAG = "RNReactNativeBaiduMapLocationModule";
    private static final String TYPE_UPDATE_LOCATION = "typeUpdateLocation";
    private static final String TYPE_FAIL_LOCATION = "typeFailLocation";
    private final ReactApplicationContext reactContext;
    /**
     * Holds at most one native subscriber, replaced by registerUpdateLocationListener and cleared
     * by unregisterUpdateLocationListener; it is read on every successful fix.
     */
    private UpdateLocationListener updateLocationListener;
    /**
     * Stays null until openBaiduMap runs, and each later call overwrites it.
     */
    private ReadableMap openActivityOptionMap;

    public RNReactNativeBaiduMapLocationModule(ReactApplicationContext reactContext) {
        super(reactContext);
        this.reactContext = reactContext;

        // Runs in the constructor with the application context, so the map SDK is initialized
        // before JavaScript can open the map activity.
        SDKInitializer.initialize(reactContext.getApplicationContext());
        SDKInitializer.setCoordType(CoordType.BD09LL);
    }

    @Override
    public String getName() {
        // JavaScript reaches this module under this name through NativeModules.
        return "RNReactNativeBaiduMapLocation";
    }

    @ReactMethod
    public void initLocationOption(ReadableMap optionMap) {
        // The client is built only on the first call; later calls and stopLocation reuse the same
        // instance.
        if (mLocationClient == null) {
            mLocationClient = new LocationClient(reactContext.getApplicationContext());
        }

        //注册监听函数
        mLocationClient.registerLocationListener(listener);

        // The notification must be built before enableLocInForeground, which receives it together
        // with id 1.
        createNotification();
        mLocationClient.enableLocInForeground(1, notification);

        LocationClientOption option = new LocationClientOption();
        //可选，设置定位模式，默认高精度
        //LocationMode.Hight_Accuracy：高精度；
        //LocationMode. Battery_Saving：低功耗；
        //LocationMode. Device_Sensors：仅使用设备；
        option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);

        //可选，设置返回经纬度坐标类型，默认gcj02
        //gcj02：国测局坐标；
        //bd09ll：百度经纬度坐标；
        //bd09：百度墨卡托坐标；
        //海外地区定位，无需设置坐标类型，统一返回wgs84类型坐标
        String coorType = optionMap.getString("coorType");
        // A null coorType skips setCoorType and keeps the SDK's default coordinate type.
        if (coorType != null) {
            option.setCoorType(coorType);
        }

        //可选，设置发起定位请求的间隔，int类型，单位ms
        //如果设置为0，则代表单次定位，即仅定位一次，默认为0
        //如果设置非0，需设置1000ms以上才有效
        option.setScanSpan(optionMap.getInt("scanSpan"));

        //可选，设置是否需要设备方向结果
        option.setNeedDeviceDirect(false);

        //可选，设置是否当GPS有效时按照1S/1次频率输出GPS结果，默认false
        option.setLocationNotify(true);

        //可选，定位SDK内部是一个service，并放到了独立进程。
        //设置是否在stop的时候杀死这个进程，默认（建议）不杀死，即setIgnoreKillProcess(true)
        option.setIgnoreKillProcess(optionMap.getBoolean("ignoreKillProcess"));

        //可选，设置是否需要周边POI信息
        option.setIsNeedLocationPoiList(true);

        //可选，设置是否收集Crash信息，默认收集，即参数为false
        option.SetIgnoreCacheException(false);

        //可选，设置是否使用gps，默认false
        //使用高精度和仅用设备两种定位模式的，参数必须设置为true
        option.setOpenGps(optionMap.getBoolean("openGps"));

        //可选，设置是否需要海拔信息
        option.setIsNeedAltitude(false);

        //可选，开启位置变化时自动回调
        option.setOpenAutoNotifyMode();
        // Replaces the defaults of the no-argument call above with explicit values: 3000, 1 and 1.
        option.setOpenAutoNotifyMode(3000, 1, 1);

        //需将配置好的LocationClientOption对象，通过setLocOption方法传递给LocationClient对象使用
        mLocationClient.setLocOption(option);

        //调用LocationClient的start()方法，便可发起定位请求
        mLocationClient.start();

    }

    @ReactMethod
    public void openBaiduMap(ReadableMap optionMap) {
        // Saved before launching so getOpenActivityOptionMap already returns this map when the
        // activity starts.
        openActivityOptionMap = optionMap;
        Intent intent = new Intent(reactContext, BaiduMapActivity.class);
        // Needed because the activity is started from the application context rather than from an
        // Activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // Address mode reads its JSON strings from the intent extras.
        for (String key : new String[]{"keyPointAddress", "orderAddress"}) {
            // Only keys present in the map are copied, so an absent key leaves no extra in the
            // intent.
            if (optionMap.hasKey(key)) {
                intent.putExtra(key, optionMap.getString(key));
            }
        }
        this.reactContext.startActivity(intent);
        // getCurrentActivity may return null here, and the log then shows "null".
        Log.i(TAG, String.valueOf(getCurrentActivity()));
    }

    @ReactMethod
    public void stopLocation() {
        // Calling stopLocation before initLocationOption finds no client and does nothing.
        if (mLocationClient != null) {
            mLocationClient.stop();
            // Passing true also removes the foreground notification set in initLocationOption.
            mLocationClient.disableLocInForeground(true);
        }
    }

    /**
     * Only one listener is kept, so a second registration replaces the first.
     */
    public void registerUpdateLocationListener(UpdateLocationListener updateLocationListener) {
        this.updateLocationListener = updateLocationListener;
    }

    public void unregisterUpdateLocationListener() {
        this.updateLocationListener = null;
    }

    public ReadableMap getOpenActivityOptionMap() {
        return openActivityOptionMap;
    }

    //声明LocationClient类
    private LocationClient mLocationClient = null;
    //声明LocationListener类
    private MyLocationListener listener = new MyLocationListener();
    /**
     * Rebuilt by createNotification on every initLocationOption call.
     */
    private Notification notification;
    /**
     * Cached once a non-null token has been read from shared preferences.
     */
    private String deviceToken;

    /*
     *定位成功后发送广播
     */
    private void sendSuccessEvent(BDLocation location) {
        // Longitude is sent twice, as "longitude" and as "x", and latitude as "latitude" and "y".
        // The locationType and planeSrType values are fixed strings.
        WritableMap params = Arguments.createMap();
        params.putString("locationType", "baidu");
        params.putString("planeSrType", "bj54");
        params.putDouble("latitude", location.getLatitude());
        params.putDouble("longitude", location.getLongitude());
        params.putDouble("x", location.getLongitude());
        params.putDouble("y", location.getLatitude());
        params.putDouble("radius", location.getRadius());//	定位精度
        params.putDouble("altitude", location.getAltitude());//	海拔
        params.putDouble("direction", location.getDirection());// 方向
        params.putDouble("speed", location.getSpeed());
        params.putString("address", location.getAddrStr());
        params.putString("time", location.getTime());
        // May be null when no token is stored in the session preferences.
        params.putString("deviceToken", getDeviceToken());
        sendEvent(TYPE_UPDATE_LOCATION, params);
    }

    /*
     *定位失败后发送广播
     */
    private void sendFailureEvent(BDLocation location) {
        WritableMap params = Arguments.createMap();
        // A null location still emits the failure event, but with an empty map.
        if (location != null) {
            params.putInt("locType", location.getLocType());
            params.putString("locDescribe", location.getLocationDescribe());
        }
        sendEvent(TYPE_FAIL_LOCATION, params);
    }

    /*
     *内部类,继承BDAbstractLocationListener定位监听类，并重写里面的onReceiveLocation来获取定位数据回调
     */
    private class MyLocationListener extends BDAbstractLocationListener {
        @Override
        public void onReceiveLocation(BDLocation location) {

            // A null location, TypeServerError, TypeNetWorkException or TypeCriteriaException counts
            // as a failure; every other locType is reported as an update. The native listener is
            // called before the JS event is sent.
            if (location != null && location.getLocType() != BDLocation.TypeServerError
                    && location.getLocType() != BDLocation.TypeNetWorkException
                    && location.getLocType() != BDLocation.TypeCriteriaException) {
                // Checked on every fix, because unregisterUpdateLocationListener can clear the
                // field at any time.
                if (updateLocationListener != null) {
                    updateLocationListener.updateLocation(location);
                }
                sendSuccessEvent(location);
            } else {
                sendFailureEvent(location);
            }
        }
    }

    @SuppressLint("LongLogTag")
    public void sendEvent(String eventName, @Nullable WritableMap params) {
        // With no active JavaScript instance, the event is only logged and dropped; nothing is
        // queued for later.
        if (this.reactContext.hasActiveCatalystInstance()) {
            Log.i(TAG, "hasActiveCatalystInstance");
            DeviceEventManagerModule.RCTDeviceEventEmitter eventEmitter = this.reactContext.getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter.class);
            eventEmitter.emit(eventName, params);
        } else {
            Log.i(TAG, "not hasActiveCatalystInstance");
        }
    }

    private void createNotification() {
        // On Android 8 and later the notification comes from the NotificationUtils channel helper;
        // older versions use a plain Builder with the launcher icon.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // A new helper is created on each call and kept in mNotificationUtils.
            mNotificationUtils = new NotificationUtils(this.reactContext.getApplicationContext());
            Notification.Builder builder = mNotificationUtils.getAndroidChannelNotification
                    ("适配android 8限制后台定位功能", "正在后台定位");
            notification = builder.build();
        } else {
            Notification.Builder builder = new Notification.Builder(this.reactContext.getApplicationContext());
            builder.setContentTitle("后台定位功能") //设置通知栏标题
                    .setSmallIcon(R.drawable.ic_launcher)
                    .setContentText("正在后台定位") //设置通知栏显示内容
                    .setWhen(System.currentTimeMillis());
            notification = builder.build();
        }
    }

    private NotificationUtils mNotificationUtils;


    private String getDeviceToken() {
        // Only a non-null token is cached. While preferences hold no token, each call reads them
        // again, so a token stored later is picked up on the next event.
        if (deviceToken != null) {
            return deviceToken;
        }
        SharedPreferences userSessionPrefs = getReactApplicationContext().getSharedPreferences(SharedUtil.FILE_SESSION, Context.MODE_PRIVATE);
        deviceToken = userSessionPrefs.getString(SharedUtil.KEY_DEVICE_TOKEN, null);
        return deviceToken;
    }
}
