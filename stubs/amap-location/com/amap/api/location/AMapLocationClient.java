// Stand-in for com.amap.api.location.AMapLocationClient (AMap location SDK): reports the device's last
// known location from Android's LocationManager (with the address from Geocoder where it has one), or an
// error code when there is no permission or no location. Like the SDK it needs the privacy consent first.
package com.amap.api.location;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;

import java.io.IOException;
import java.util.List;
import java.util.Locale;

public class AMapLocationClient {

    private static boolean privacyShown;
    private static boolean privacyAgreed;

    private final Context context;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private AMapLocationListener listener;
    private volatile boolean started;

    /** Throws unless the privacy notice was shown and agreed to (updatePrivacyShow/updatePrivacyAgree). */
    public AMapLocationClient(Context context) throws Exception {
        if (!privacyShown || !privacyAgreed) {
            throw new Exception("AMapLocationClient: privacy terms not shown and agreed");
        }
        this.context = context.getApplicationContext();
    }

    public static synchronized void updatePrivacyShow(Context context, boolean isContains, boolean isShow) {
        privacyShown = isContains && isShow;
    }

    public static synchronized void updatePrivacyAgree(Context context, boolean isAgree) {
        privacyAgreed = isAgree;
    }

    /** Taken and not kept: this client always reports the last known location. */
    public void setLocationOption(AMapLocationClientOption option) {
    }

    public void setLocationListener(AMapLocationListener listener) {
        this.listener = listener;
    }

    /** Reports on the main thread, every 2 seconds until stopLocation. */
    public void startLocation() {
        if (started) {
            return;
        }
        started = true;
        locate();
    }

    private void locate() {
        new Thread(() -> {
            AMapLocation location = lastKnownLocation();
            handler.post(() -> {
                if (!started) {
                    return;
                }
                if (listener != null) {
                    listener.onLocationChanged(location);
                }
                if (started) {
                    handler.postDelayed(this::locate, 2000L);
                }
            });
        }).start();
    }

    private AMapLocation lastKnownLocation() {
        if (context.checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
                && context.checkSelfPermission(Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            return error(AMapLocation.ERROR_CODE_FAILURE_LOCATION_PERMISSION, "no location permission");
        }
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        Location best = null;
        if (manager != null) {
            for (String provider : manager.getProviders(true)) {
                try {
                    Location last = manager.getLastKnownLocation(provider);
                    if (last != null && (best == null || last.getTime() > best.getTime())) {
                        best = last;
                    }
                } catch (SecurityException e) {
                    // this provider needs the fine permission the app does not hold
                }
            }
        }
        if (best == null) {
            return error(AMapLocation.ERROR_CODE_FAILURE_NOWIFIANDAP, "no location available");
        }
        AMapLocation location = new AMapLocation(best);
        if (Geocoder.isPresent()) {
            try {
                List<Address> addresses = new Geocoder(context, Locale.getDefault())
                        .getFromLocation(best.getLatitude(), best.getLongitude(), 1);
                if (addresses != null && !addresses.isEmpty()) {
                    Address address = addresses.get(0);
                    location.setProvince(address.getAdminArea());
                    location.setCity(address.getLocality() != null ? address.getLocality() : address.getSubAdminArea());
                    location.setDistrict(address.getSubLocality());
                    location.setAddress(address.getMaxAddressLineIndex() >= 0 ? address.getAddressLine(0) : null);
                }
            } catch (IOException | IllegalArgumentException e) {
                // no address: the location is reported with empty address parts
            }
        }
        return location;
    }

    private static AMapLocation error(int code, String info) {
        AMapLocation location = new AMapLocation("lbs");
        location.setErrorCode(code);
        location.setErrorInfo(info);
        return location;
    }

    public void stopLocation() {
        started = false;
        handler.removeCallbacksAndMessages(null);
    }

    public void onDestroy() {
        stopLocation();
        listener = null;
    }
}
