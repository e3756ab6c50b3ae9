// Stand-in for the Baidu location SDK's LocationClient (a device and its server): takes fixes from
// Android's LocationManager and hands each to the listeners as a BDLocation. Without the location
// permission it reports one BDLocation of TypeServerError, with GPS off one of TypeCriteriaException.
// A scan span of 0 is one fix.
// enableLocInForeground posts the notification that the SDK's foreground service would show.
package com.baidu.location;

import android.Manifest;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Looper;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.LinkedHashSet;
import java.util.Locale;
import java.util.Set;

public class LocationClient {
    private final Context mContext;
    private final LocationManager mLocationManager;
    private final Set<BDAbstractLocationListener> mListeners = new LinkedHashSet<>();
    private final LocationListener mGpsListener = this::onLocationChanged;
    private LocationClientOption mOption = new LocationClientOption();
    private int mForegroundId;

    public LocationClient(Context context) {
        mContext = context;
        mLocationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
    }

    public void registerLocationListener(BDAbstractLocationListener listener) {
        mListeners.add(listener);
    }

    public void setLocOption(LocationClientOption option) {
        mOption = option;
    }

    public void start() {
        if (mContext.checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            fail(BDLocation.TypeServerError, "no location permission");
        } else if (!mLocationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
            fail(BDLocation.TypeCriteriaException, "GPS is off");
        } else if (mOption.scanSpan == 0) {
            mLocationManager.requestSingleUpdate(LocationManager.GPS_PROVIDER, mGpsListener, Looper.getMainLooper());
        } else {
            // Any nonzero span becomes the GPS interval in this stub, whereas in the SDK a span
            // has to be 1000 ms or more to take effect.
            mLocationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, mOption.scanSpan, 0, mGpsListener, Looper.getMainLooper());
        }
    }

    public void stop() {
        mLocationManager.removeUpdates(mGpsListener);
    }

    public void enableLocInForeground(int id, Notification notification) {
        mForegroundId = id;
        mContext.getSystemService(NotificationManager.class).notify(id, notification);
    }

    /**
     * Here false does nothing at all, whereas the SDK still leaves foreground mode and just keeps
     * the notification.
     */
    public void disableLocInForeground(boolean removeNotification) {
        if (removeNotification) {
            mContext.getSystemService(NotificationManager.class).cancel(mForegroundId);
        }
    }

    private void onLocationChanged(Location fix) {
        BDLocation location = new BDLocation();
        location.locType = BDLocation.TypeGpsLocation;
        location.latitude = fix.getLatitude();
        location.longitude = fix.getLongitude();
        location.radius = fix.getAccuracy();
        location.altitude = fix.getAltitude();
        location.direction = fix.getBearing();
        location.speed = fix.getSpeed();
        location.time = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date(fix.getTime()));
        deliver(location);
    }

    private void fail(int locType, String locationDescribe) {
        BDLocation location = new BDLocation();
        location.locType = locType;
        location.locationDescribe = locationDescribe;
        deliver(location);
    }

    private void deliver(BDLocation location) {
        for (BDAbstractLocationListener listener : mListeners) {
            listener.onReceiveLocation(location);
        }
    }
}
