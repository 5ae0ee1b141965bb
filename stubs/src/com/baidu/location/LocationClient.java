// Stand-in for Baidu's location SDK (a device; not served): LocationClient hands on the position that
// Android's LocationManager knows (last known GPS, then NETWORK fix), with the address from
// android.location.Geocoder when it answers, else "lat,lng" as the location text.
// Written from the app's callers (PharmacyApplication keeps one client; KaoqinActivity registers a
// listener, sets the options, starts it, stops it in the listener and unregisters it at destroy).
// Under Robolectric a test sets the position through ShadowLocationManager (and the address through
// ShadowGeocoder).
package com.baidu.location;

import android.content.Context;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class LocationClient {

    private final Context context;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<BDLocationListener> listeners = new ArrayList<BDLocationListener>();
    private LocationClientOption option = new LocationClientOption();
    private boolean started;

    public LocationClient(Context context) {
        this.context = context;
    }

    public void registerLocationListener(BDLocationListener listener) {
        listeners.add(listener);
    }

    public void unRegisterLocationListener(BDLocationListener listener) {
        listeners.remove(listener);
    }

    public void setLocOption(LocationClientOption option) {
        this.option = option;
    }

    /** Starts locating: the listeners get one result on the main thread, unless stop() comes first. */
    public void start() {
        started = true;
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (!started) {
                    return;
                }
                BDLocation location = locate();
                for (BDLocationListener listener : new ArrayList<BDLocationListener>(listeners)) {
                    listener.onReceiveLocation(location);
                }
            }
        });
    }

    public void stop() {
        started = false;
    }

    private BDLocation locate() {
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        Location fix = null;
        int locType = BDLocation.TypeGpsLocation;
        try {
            if (option.openGps) {
                fix = manager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
            }
            if (fix == null) {
                fix = manager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
                locType = BDLocation.TypeNetWorkLocation;
            }
        } catch (SecurityException e) {
            // no location permission: nothing is known
            fix = null;
        }
        if (fix == null) {
            return new BDLocation(BDLocation.TypeCriteriaException, new BDLocation.Address("", "", "", "", ""), "");
        }
        String latLng = fix.getLatitude() + "," + fix.getLongitude();
        android.location.Address found = null;
        if (option.isNeedAddress && Geocoder.isPresent()) {
            try {
                List<android.location.Address> list = new Geocoder(context, Locale.getDefault())
                        .getFromLocation(fix.getLatitude(), fix.getLongitude(), 1);
                if (list != null && !list.isEmpty()) {
                    found = list.get(0);
                }
            } catch (IOException e) {
                // the geocoder did not answer: the text stays "lat,lng"
            }
        }
        if (found == null) {
            return new BDLocation(locType, new BDLocation.Address("", "", "", "", ""), latLng);
        }
        BDLocation.Address address = new BDLocation.Address(text(found.getAdminArea()), text(found.getLocality()),
                text(found.getSubLocality()), text(found.getThoroughfare()), text(found.getSubThoroughfare()));
        String describe = found.getFeatureName() != null ? found.getFeatureName() : latLng;
        return new BDLocation(locType, address, describe);
    }

    private static String text(String part) {
        return part == null ? "" : part;
    }
}
