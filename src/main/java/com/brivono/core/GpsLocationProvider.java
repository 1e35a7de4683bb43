/*
 * Turns raw fixes from the platform gps provider into AMapLocation results and posts them to a
 * caller-supplied Handler. start loads the last injection time and calls requestUpdates. That call
 * first replays a cached fix, then registers a LocationListener and a GnssStatus callback (API
 * 24+) or a GpsStatus listener, which keep usedSatelliteCount current. Each fix runs through
 * handleLocation: mock screening, optional GCJ02 conversion, accuracy status, time correction,
 * jump filtering, caching, an address request and interval throttling, then a what=2 message.
 * resolveLocation lets a caller substitute the cached fix or a reflected navigation position
 * during signal gaps; stop unregisters everything and resets per-session counters, while the
 * static fix cache and provider memo persist.
 */
package com.brivono.core;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.location.GnssStatus;
import android.location.GpsSatellite;
import android.location.GpsStatus;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.provider.Settings;
import android.text.TextUtils;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.DPoint;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONObject;

/**
 * GPS定位 Provider。
 *
 * 使用系统 {@link LocationManager} 的 gps provider，
 * 自动处理坐标系转换（WGS84 → GCJ02）、地址获取、定位过滤。
 *
 * 维护 {@link #lastFixTime}/{@link #lastFixLocation} 作为全局定位缓存。
 */
public final class GpsLocationProvider {
    /**
     * Elapsed-clock time of the latest requestUpdates call; handleLocation subtracts it to report
     * time to first fix, and stop resets it to 0.
     */
    private long requestStartTime = 0;

    /**
     * Elapsed-clock time of the last valid fix, also set when a cached fix is replayed; reset to 0
     * on provider disable, status 0 or stop, and used as the age base by isLocationFresh, isStale
     * and resolveLocation.
     */
    long lastGpsTime = 0;
    /**
     * Last location carrying address data, shared by all instances; reads and writes here hold
     * geoLock. restoreState sets it only when the location has an adCode, and setOption clears it
     * on a language change.
     */
    public static volatile AMapLocation lastGeoLocation;
    /**
     * Set after the first valid fix so the first-fix statistic is reported once per instance; stop
     * does not clear it.
     */
    boolean firstFixReported = false;
    /** 收到的有效定位次数，用于跳点过滤前的预热。 */
    private int fixCount = 0;

    /**
     * Jump filter applied by filterLocation once fixCount reaches 3; stop calls reset on it.
     */
    LocationFilter locationFilter = null;
    /** 最大地址查询距离 (m)。 */
    int maxGeoDistance = 240;
    /** 最小地址查询距离 (m)。 */
    int minGeoDistance = 80;

    private Context context;

    /** 全局缓存：最近一次有效 GPS 定位，重新请求定位时用于快速响应。 */
    static long lastFixTime;
    /**
     * Written under lastFixLock together with lastFixTime; dispatchCachedLocation replays it when
     * a new request starts within 5000 ms of it.
     */
    static AMapLocation lastFixLocation;
    /**
     * Static so every instance writes the shared fix cache under one monitor.
     */
    static Object lastFixLock = new Object();

    /**
     * Options in force, set by start or setOption and replaced by a default instance when null;
     * most paths read it without a null check, so it is expected to be set before fixes arrive.
     */
    AMapLocationClientOption clientOption;
    /**
     * Receives what=2 location and error messages, what=5 address requests and the delayed what=8
     * error; when null nothing is posted.
     */
    Handler handler;
    LocationManager locationManager;

    /** 最近一次上报的定位，用于信号间隙时的速度预测。 */
    AMapLocation lastLocation = null;
    /**
     * Gap between the platform times of the two latest valid fixes; with lastSpeedEstimate, the
     * distance between them, it gives resolveLocation a fallback speed.
     */
    long lastLocationTimeDiff = 0;
    float lastSpeedEstimate = 0;
    /**
     * Held while lastGeoLocation is read in requestAddressIfNear and sendLocationMessage, and
     * while it is written in restoreState and setOption.
     */
    Object geoLock = new Object();
    /**
     * Held when lastLocation is replaced or mutated in handleLocation, resolveLocation and
     * getNaviLocation.
     */
    Object lastLocationLock = new Object();

    /**
     * Satellites used in the latest fix, from the GNSS callback or GpsStatus listener; it is
     * attached to each fix, mapped by setAccuracyStatus and passed to mock detection, and zeroed
     * on engine stop, status 0, provider disable or stop.
     */
    private int usedSatelliteCount = 0;
    /**
     * Reused across getGpsStatus calls on pre-24 devices so the platform can refill the same
     * object.
     */
    private GpsStatus gpsStatus = null;

    /** 定位语言，切换时清空 lastGeoLocation。 */
    AMapLocationClientOption.GeoLanguage geoLanguage = AMapLocationClientOption.GeoLanguage.DEFAULT;

    /**
     * Cleared only when requestUpdates hits a SecurityException, after which getLocationStatus
     * returns 4 unless location mode is off or battery saving.
     */
    boolean started = true;
    /** 上次上报定位的时间（节流用）。 */
    long lastRequestTime = 0;

    /**
     * Static memo of whether getAllProviders lists gps, shared by all instances and set only after
     * a check completes without an exception.
     */
    static boolean providerChecked = false;
    static boolean hasGpsProvider = false;

    /**
     * Wall-clock time of the last force_xtra_injection command, persisted under key lagt in prefs
     * file pref so the 72-hour gap holds across restarts.
     */
    static long lastXtraInjectTime = 0;

    /** 连续检测到 mock 的次数。 */
    int mockCount = 0;

    /**
     * One listener is reused across requestUpdates calls; stop removes and detaches it and sets
     * this to null.
     */
    LocationListener locationListener = null;
    /**
     * Only one of the GNSS callback and the GpsStatus listener is registered, chosen by SDK level
     * 24.
     */
    private GnssStatus.Callback gnssCallback;
    private GpsStatus.Listener gpsStatusListener = null;

    /**
     * A failure to obtain LocationManager is only logged; locationManager stays null, start and
     * stop then return early, and getLocationStatus returns 1.
     */
    public GpsLocationProvider(Context context, Handler handler) {
        this.context = context;
        this.handler = handler;
        try {
            locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        } catch (Throwable e) {
            ErrorLogger.logError(e, "GpsLocation", "<init>");
        }
        locationFilter = new LocationFilter();
    }

    /** 保存最近一次有效定位。 */
    private void saveLastFix(AMapLocation location) {
        // Invalid fixes leave the cache, lastGpsTime and fixCount untouched, so fixCount counts
        // only valid fixes.
        if (!LocationUtil.isValid(location)) {
            return;
        }
        lastGpsTime = LocationUtil.getElapsedTime();
        // Time and location are written together under the lock so a reader holding it sees a
        // matching pair.
        synchronized (lastFixLock) {
            lastFixTime = LocationUtil.getElapsedTime();
            lastFixLocation = (AMapLocation) location.clone();
        }
        fixCount++;
    }

    /** {@link LocationListener#onStatusChanged(String, int, Bundle)} 回调处理。 */
    private void onProviderStatusChanged(int status) {
        try {
            // Status 0 is handled as the provider going out of service: isLocationFresh turns
            // false and accuracy status drops to -1 until new data arrives.
            if (status == 0) {
                lastGpsTime = 0;
                usedSatelliteCount = 0;
            }
        } catch (Throwable e) {
        }
    }

    /** 解析 GPS 卫星状态，统计 used-in-fix 卫星数。 */
    private void onSatelliteStatus(GnssStatus status) {
        int usedInFixCount = 0;
        if (status != null) {
            try {
                // usedInFix(int) exists only from API 24; on older levels the count stays 0 here.
                if (Build.VERSION.SDK_INT >= 24) {
                    for (int i = 0, j = status.getSatelliteCount(); i < j; i++) {
                        if (status.usedInFix(i)) {
                            usedInFixCount++;
                        }
                    }
                }
            } catch (Throwable e) {
                ErrorLogger.logError(e, "GpsLocation_Gnss", "GPS_EVENT_SATELLITE_STATUS");
            }
        }
        // Assigned even for a null status or after an exception, so a failed read gives zero or a
        // partial count rather than keeping the old value.
        usedSatelliteCount = usedInFixCount;
    }

    /** 异步发送错误信息到回调。 */
    private void sendErrorMessage(int what, int errorCode, String detail, long delay) {
        try {
            // Errors are reported only in Device_Sensors mode; in any other mode this returns
            // without sending.
            if (handler == null
                    || clientOption.getLocationMode()
                    != AMapLocationClientOption.AMapLocationMode.Device_Sensors) {
                return;
            }
            Message msg = Message.obtain();
            // A placeholder gps location carries only the error code and detail and is delivered
            // after delay ms.
            AMapLocation location = new AMapLocation("");
            location.setProvider("gps");
            location.setErrorCode(errorCode);
            location.setLocationDetail(detail);
            location.setLocationType(AMapLocation.LOCATION_TYPE_GPS);
            msg.obj = location;
            msg.what = what;
            handler.sendMessageDelayed(msg, delay);
        } catch (Throwable e) {
        }
    }

    /** {@link LocationListener#onLocationChanged(Location)} 核心处理。 */
    private void handleLocation(Location location) {
        if (handler != null) {
            // A fix arriving cancels the pending what=8 no-satellites error that requestUpdates
            // scheduled with the HTTP timeout as delay.
            handler.removeMessages(8);
        }
        if (location != null) {
            try {
                AMapLocation loc = new AMapLocation(location);
                if (LocationUtil.isValid(loc)) {
                    loc.setProvider(LocationManager.GPS_PROVIDER);
                    loc.setLocationType(AMapLocation.LOCATION_TYPE_GPS);
                    // Time to first fix is measured from requestStartTime, e.g. request at 10000
                    // and first valid fix at 14200 reports 4200 ms.
                    if (!firstFixReported && LocationUtil.isValid(loc)) {
                        StatisticsReporter.reportFirstFix(context, LocationUtil.getElapsedTime() - requestStartTime, ErrorLogger.needsOffset(loc.getLatitude(), loc.getLongitude()));
                        firstFixReported = true;
                    }

                    if (LocationUtil.isMocked(loc, usedSatelliteCount)) {
                        loc.setMock(true);
                        loc.setTrustedLevel(4);
                        // With mock allowed, the flagged fix continues down the normal pipeline
                        // with mock set and trust level 4.
                        if (clientOption.isMockEnable()) {
                        } else if (mockCount > 3) {
                            StatisticsReporter.reportEvent(null, 2152);
                            loc.setErrorCode(15);
                            loc.setLocationDetail("GpsLocation has been mocked!#1501");
                            loc.setLatitude(0);
                            loc.setLongitude(0);
                            loc.setAltitude(0);
                            loc.setSpeed(0);
                            loc.setAccuracy(0);
                            loc.setBearing(0);
                            loc.setExtras(null);
                            dispatchLocation(loc);
                            return;
                        } else {
                            mockCount++;
                            return;
                        }
                    } else {
                        // Any non-mocked fix resets the run, so only consecutive mocked fixes
                        // escalate to the error.
                        mockCount = 0;
                    }

                    // Coordinates are converted and time corrected before filterLocation and
                    // saveLastFix, so the cache, the address request and the dispatched fix all
                    // hold the adjusted values.
                    loc.setSatellites(usedSatelliteCount);
                    applyOffset(loc);
                    setAccuracyStatus(loc);
                    correctTime(loc);
                    loc = filterLocation(loc);
                    saveLastFix(loc);
                    sendLocationMessage(loc);

                    // Copies address fields from lastGeoLocation when it lies within
                    // maxGeoDistance; geoLock keeps setOption or restoreState from swapping it
                    // during the check.
                    synchronized (geoLock) {
                        requestAddressIfNear(loc, lastGeoLocation);
                    }

                    try {
                        if (LocationUtil.isValid(loc)) {
                            if (lastLocation != null) {
                                // Uses the platform fix's own time rather than loc's possibly
                                // corrected time; the gap and distance feed resolveLocation's
                                // fallback speed.
                                lastLocationTimeDiff = location.getTime()
                                        - lastLocation.getTime();
                                lastSpeedEstimate = LocationUtil.distance(lastLocation, loc);
                            }
                            synchronized (lastLocationLock) {
                                lastLocation = (AMapLocation) loc.clone();
                            }
                            // Each new valid fix resets the address-stability state, so
                            // resolveLocation must rebuild stability from later calls.
                            lastAddressKey = null;
                            stableAddress = false;
                            sameAddressCount = 0;
                        }
                    } catch (Throwable e) {
                        ErrorLogger.logError(e, "GpsLocation", "onLocationChangedLast");
                    }
                    // Dispatched last, so caching and the address request still happen when the
                    // interval throttle suppresses this fix.
                    dispatchLocation(loc);
                }
            } catch (Throwable e) {
                ErrorLogger.logError(e, "GpsLocation", "onLocationChanged");
            }
        }
    }

    /** 按距离阈值处理地址信息。 */
    private void requestAddressIfNear(AMapLocation current, AMapLocation last) {
        // Example with maxGeoDistance 240: a fix 150 m from lastGeoLocation inherits its address,
        // one 300 m away does not.
        if (last != null && clientOption.isNeedAddress()
                && LocationUtil.distance(current, last) < maxGeoDistance) {
            ErrorLogger.applyAddress(current, last);
        }
    }

    /**
     * An empty or null provider list counts as no gps. On an exception the previous memo (false at
     * first) is returned and providerChecked stays unset, so the next call retries.
     */
    private static boolean hasGpsProvider(LocationManager locationManager) {
        try {
            if (!providerChecked) {
                List<String> providers = locationManager.getAllProviders();
                if (providers != null && providers.size() > 0) {
                    hasGpsProvider = providers.contains(LocationManager.GPS_PROVIDER);
                } else {
                    hasGpsProvider = false;
                }
                providerChecked = true;
            }
            return hasGpsProvider;
        } catch (Throwable e) {
            new StringBuilder("GpsLocation | hasProvider error: ").append(e.getMessage());
            ErrorTrace.log();
        }
        return hasGpsProvider;
    }

    /**
     * {@link LocationListener#onProviderDisabled(String)}
     */
    private void onProviderDisabled2(String provider) {
        try {
            // Matched case-insensitively; other providers being disabled leaves state unchanged.
            if (LocationManager.GPS_PROVIDER.equalsIgnoreCase(provider)) {
                lastGpsTime = 0;
                usedSatelliteCount = 0;
            }
        } catch (Throwable e) {
        }
    }

    /** 与上次地址位置距离足够远时发送地址请求消息。 */
    private void sendLocationMessage(AMapLocation location) {
        if (!LocationUtil.isValid(location)) return;
        if (handler != null) {
            long now = LocationUtil.getElapsedTime();
            // With an interval of 8000 ms or less every valid fix may request an address. With
            // interval 20000 it needs more than 12000 ms since lastRequestTime, which only
            // dispatchLocation updates.
            if (clientOption.getInterval() <= 8000 || now - lastRequestTime > clientOption.getInterval() - 8000) {
                Bundle bundle = new Bundle();
                bundle.putDouble("lat", location.getLatitude());
                bundle.putDouble("lon", location.getLongitude());
                bundle.putFloat("radius", location.getAccuracy());
                bundle.putLong("time", location.getTime());
                Message msg = Message.obtain();
                msg.setData(bundle);
                msg.what = 5;
                synchronized (geoLock) {
                    // Sent only when there is no address location yet or the fix moved more than
                    // minGeoDistance from it; with the default 80 m, a fix 50 m away sends
                    // nothing.
                    if (lastGeoLocation == null || LocationUtil.distance(location, lastGeoLocation) > minGeoDistance) {
                        handler.sendMessage(msg);
                    }
                }
            }
        }
    }

    /**
     * Each unregister step has its own try so one failure does not skip the rest; lastFixLocation,
     * lastGeoLocation, firstFixReported and the provider memo survive stop.
     */
    public final void stop() {
        if (locationManager == null) return;
        try {
            if (locationListener != null) {
                locationManager.removeUpdates(locationListener);
                ((GpsLocationListener) locationListener).detach();
                locationListener = null;
            }
        } catch (Throwable e) {
        }
        try {
            if (gpsStatusListener != null) {
                locationManager.removeGpsStatusListener(gpsStatusListener);
            }
        } catch (Throwable e) {
        }
        try {
            if (gnssCallback != null) {
                locationManager.unregisterGnssStatusCallback(gnssCallback);
            }
        } catch (Throwable e) {
        }
        try {
            if (handler != null) {
                handler.removeMessages(8);
            }
        } catch (Throwable e) {
        }
        mockCount = 0;
        usedSatelliteCount = 0;
        requestStartTime = 0;
        lastRequestTime = 0;
        lastGpsTime = 0;
        fixCount = 0;
        locationFilter.reset();
        lastLocation = null;
        lastLocationTimeDiff = 0;
        lastSpeedEstimate = 0;
        lastAddressKey = null;
        naviLocLogged = false;
    }

    /**
     * Reads keys I_MAX_GEO_DIS, I_MIN_GEO_DIS and loc; absent int keys give 0 from Bundle.getInt,
     * and an exception is only logged after any distances already assigned.
     */
    public final void restoreState(Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            try {
                savedInstanceState.setClassLoader(AMapLocation.class.getClassLoader());
                maxGeoDistance = savedInstanceState.getInt("I_MAX_GEO_DIS");
                minGeoDistance = savedInstanceState.getInt("I_MIN_GEO_DIS");
                AMapLocation amapLocation = savedInstanceState.getParcelable("loc");
                // Only a location with a non-empty adCode becomes lastGeoLocation.
                if (!TextUtils.isEmpty(amapLocation.getAdCode())) {
                    synchronized (geoLock) {
                        lastGeoLocation = amapLocation;
                    }
                }
            } catch (Throwable e) {
                ErrorLogger.logError(e, "GpsLocation", "setLastGeoLocation");
            }
        }
    }

    /**
     * Loads the persisted injection time, keeping the in-memory value as the default when the pref
     * is absent or unreadable.
     */
    public final void start(AMapLocationClientOption op) {
        clientOption = op;
        if (clientOption == null) {
            clientOption = new AMapLocationClientOption();
        }
        try {
            lastXtraInjectTime = PrefsUtil.getLong(context, "pref",
                    "lagt", lastXtraInjectTime);
        } catch (Throwable e) {
        }
        requestUpdates();
    }

    public final void resetMockCount() {
        mockCount = 0;
    }

    /**
     * Unlike start this does not re-register updates, so a new interval or distance filter takes
     * effect only at the next requestUpdates.
     */
    public final void setOption(AMapLocationClientOption op) {
        if (op == null) {
            op = new AMapLocationClientOption();
        }
        clientOption = op;
        // Leaving Device_Sensors drops any pending no-satellites error, matching sendErrorMessage,
        // which only reports in that mode.
        if (clientOption.getLocationMode() != AMapLocationClientOption.AMapLocationMode.Device_Sensors) {
            if (handler != null) {
                handler.removeMessages(8);
            }
        }
        // Address data cached for another language is discarded so it is not copied onto new
        // fixes.
        if (geoLanguage != clientOption.getGeoLanguage()) {
            synchronized (geoLock) {
                lastGeoLocation = null;
            }
        }
        geoLanguage = clientOption.getGeoLanguage();
    }

    private void applyOffset(AMapLocation dPoint) {
        try {
            // Converted only when needsOffset holds for the point and the option enables offset;
            // otherwise, or if conversion throws, the fix is labeled WGS84 with offset false.
            if (ErrorLogger.needsOffset(dPoint.getLatitude(), dPoint.getLongitude())
                    && clientOption.isOffset()) {
                DPoint changePoint = CoordinateConverter.convert(this.context,
                        new DPoint(dPoint.getLatitude(),
                                dPoint.getLongitude()));
                dPoint.setLatitude(changePoint.getLatitude());
                dPoint.setLongitude(changePoint.getLongitude());
                dPoint.setOffset(clientOption.isOffset());
                dPoint.setCoordType("GCJ02");
            } else {
                dPoint.setOffset(false);
                dPoint.setCoordType("WGS84");
            }
        } catch (Throwable e) {
            dPoint.setOffset(false);
            dPoint.setCoordType("WGS84");
        }
    }

    private void setAccuracyStatus(AMapLocation dPoint) {
        try {
            // Four or more used satellites map to 1, none to -1, and one to three to 0; e.g. 3
            // satellites gives 0.
            if (usedSatelliteCount >= 4) {
                dPoint.setGpsAccuracyStatus(1);
            } else if (usedSatelliteCount == 0) {
                dPoint.setGpsAccuracyStatus(-1);
            } else {
                dPoint.setGpsAccuracyStatus(0);
            }
        } catch (Throwable e) {
        }
    }

    public final boolean isLocationFresh() {
        // Fresh means a valid fix within the last 2800 ms; with lastGpsTime 0 this holds only
        // while the elapsed clock itself is at most 2800.
        return (LocationUtil.getElapsedTime() - lastGpsTime) <= 2800;
    }

    @SuppressLint("NewApi")
    public final int getLocationStatus() {
        if (locationManager == null) {
            return 1;
        }
        if (!hasGpsProvider(locationManager)) {
            return 1;
        }

        int gpsStatus = Settings.Secure.getInt(context.getContentResolver(),
                Settings.Secure.LOCATION_MODE, 0);
        if (gpsStatus == Settings.Secure.LOCATION_MODE_OFF) {
            return 2;
        } else if (gpsStatus == Settings.Secure.LOCATION_MODE_BATTERY_SAVING) {
            return 3;
        } else if (!started) {
            return 4;
        }
        return 0;
    }

    public final int getSatelliteCount() {
        return usedSatelliteCount;
    }

    /**
     * True only for continuous requests with no valid fix for over 300000 ms, five minutes; false
     * before any clientOption is set.
     */
    public final boolean isStale() {
        return clientOption != null && !clientOption.isOnceLocation() && LocationUtil.getElapsedTime()
                - lastGpsTime > 300000;
    }

    /**
     * Forwards platform callbacks to the provider through a field that detach clears, so callbacks
     * after stop are ignored; every forward is wrapped in a catch.
     */
    static final class GpsLocationListener implements LocationListener {
        private GpsLocationProvider provider;

        GpsLocationListener(GpsLocationProvider provider) {
            this.provider = provider;
        }

        final void detach() {
            this.provider = null;
        }

        public final void onLocationChanged(Location paramLocation) {
            try {
                new StringBuilder("tid=").append(Thread.currentThread().getId());
                ErrorTrace.log();
                if (provider != null) {
                    provider.handleLocation(paramLocation);
                }
            } catch (Throwable localThrowable) {
            }
        }

        public final void onProviderDisabled(String paramString) {
            try {
                if (provider != null) {
                    provider.onProviderDisabled2(paramString);
                }
            } catch (Throwable localThrowable) {
            }

        }

        public final void onProviderEnabled(String paramString) {
        }

        public final void onStatusChanged(String paramString, int paramInt, Bundle paramBundle) {
            try {
                if (provider != null) {
                    provider.onProviderStatusChanged(paramInt);
                }
            } catch (Throwable localThrowable) {
            }

        }
    }

    /**
     * Registers on the calling thread's looper, or the main looper when that thread has none, so
     * callbacks arrive on that looper's thread.
     */
    private void requestUpdates() {
        LocationManager locationManager = this.locationManager;
        if (locationManager == null) {
            return;
        }

        try {
            // A cached fix is replayed before registration so a restarted request can answer at
            // once.
            dispatchCachedLocation();
            started = true;
            Looper looper = Looper.myLooper();
            if (looper == null) {
                looper = this.context.getMainLooper();
            }

            requestStartTime = LocationUtil.getElapsedTime();
            // Without a gps provider an immediate error 14 is sent and no listener is registered.
            if (!hasGpsProvider(locationManager)) {
                ErrorTrace.log();
                sendErrorMessage(8, 14, "no gps provider#1402", 0);
                return;
            }

            try {
                // 259200000 ms is 72 hours: the extra command is sent at most once per that period
                // across restarts, and only when the permission check passes; the time is saved
                // only after sending.
                if (LocationUtil.getCurrentTime() - lastXtraInjectTime >= 259200000) {
                    boolean valid = LocationUtil.isGranted(context, "WYW5kcm9pZC5wZXJtaXNzaW9uLkFDQ0VTU19MT0NBVElPTl9FWFRSQV9DT01NQU5EUw==");
                    if (!valid) {
                        ErrorLogger.logError(new Exception("n_alec"), "OPENSDK_GL", "rlu_n_alec");
                    } else {
                        locationManager.sendExtraCommand(LocationManager.GPS_PROVIDER, "force_xtra_injection", null);
                        lastXtraInjectTime = LocationUtil.getCurrentTime();
                        SharedPreferences.Editor editor = PrefsUtil.getEditor(context,
                                "pref");
                        PrefsUtil.putLong(editor, "lagt",
                                lastXtraInjectTime);
                        PrefsUtil.commit(editor);
                        ErrorTrace.log();
                    }
                }
            } catch (Throwable e) {
                new StringBuilder("GpsLocation | sendExtraCommand error: ").append(e.getMessage());
                ErrorTrace.log();
            }

            if (this.locationListener == null) {
                this.locationListener = new GpsLocationListener(this);
            }

            // Device_Sensors with a positive distance filter uses the option's interval and
            // distance; every other case polls every 900 ms without a distance filter and relies
            // on dispatchLocation's interval throttle.
            if (clientOption.getLocationMode().equals(AMapLocationClientOption.AMapLocationMode.Device_Sensors) && clientOption.getDeviceModeDistanceFilter() > 0) {
                locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER,
                        clientOption.getInterval(), clientOption.getDeviceModeDistanceFilter(), this.locationListener, looper);
            } else {
                locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER,
                        900L, 0, this.locationListener, looper);
            }

            // API 24 and later use GnssStatus.Callback, older levels the GpsStatus listener; stop
            // unregisters whichever was set.
            if (Build.VERSION.SDK_INT >= 24) {
                gnssCallback = new GnssStatus.Callback() {
                    public final void onSatelliteStatusChanged(GnssStatus event) {
                        GpsLocationProvider.this.onSatelliteStatus(event);
                    }

                    public final void onStarted() {
                        GpsLocationProvider.onGnssStarted();
                    }

                    public final void onStopped() {
                        GpsLocationProvider.this.onGnssStopped();
                    }

                    public final void onFirstFix(int ttffMillis) {
                        GpsLocationProvider.onGnssFirstFix();
                    }
                };
                locationManager.registerGnssStatusCallback(gnssCallback);
            } else {
                gpsStatusListener = new GpsStatus.Listener() {
                    /**
                     * Called to report changes in the GPS status.
                     * The event number is one of:
                     * <ul>
                     * <li> {@link GpsStatus#GPS_EVENT_STARTED}
                     * <li> {@link GpsStatus#GPS_EVENT_STOPPED}
                     * <li> {@link GpsStatus#GPS_EVENT_FIRST_FIX}
                     * <li> {@link GpsStatus#GPS_EVENT_SATELLITE_STATUS}
                     * </ul>
                     * <p>
                     * When this method is called, the client should call
                     * {@link LocationManager#getGpsStatus} to get additional
                     * status information.
                     *
                     * @param event is one of GPS_EVENT_STARTED, GPS_EVENT_STOPPED,
                     *              GPS_EVENT_FIRST_FIX GPS_EVENT_SATELLITE_STATUS
                     */
                    @Override
                    public final void onGpsStatusChanged(int event) {
                        try {
                            LocationManager lm = GpsLocationProvider.this.locationManager;
                            if (lm != null) {
                                // The reused GpsStatus is refreshed on every event before
                                // dispatch, so updateGpsSatellites reads current data.
                                GpsLocationProvider.this.gpsStatus = lm.getGpsStatus(GpsLocationProvider.this.gpsStatus);
                                // 开始搜星
                                if (event == GpsStatus.GPS_EVENT_STARTED) {
                                    GpsLocationProvider.onGnssStarted();
                                    return;
                                }
                                // 停止搜星
                                if (event == GpsStatus.GPS_EVENT_STOPPED) {
                                    GpsLocationProvider.this.onGnssStopped();
                                    return;
                                }
                                // 首次定位
                                if (event == GpsStatus.GPS_EVENT_FIRST_FIX) {
                                    GpsLocationProvider.onGnssFirstFix();
                                    return;
                                }
                                // 卫星状态发生变化
                                if (event == GpsStatus.GPS_EVENT_SATELLITE_STATUS) {
                                    GpsLocationProvider.this.updateGpsSatellites();
                                    return;
                                }
                            }
                        } catch (Throwable e) {
                            new StringBuilder("GpsLocation | onGpsStatusChanged error: ").append(e.getMessage());
                            ErrorTrace.log();
                            ErrorLogger.logError(e, "GpsLocation", "onGpsStatusChanged");
                        }
                    }
                };

                locationManager.addGpsStatusListener(gpsStatusListener);
                ErrorTrace.log();
            }
            // Scheduled even when registration succeeds; handleLocation, setOption leaving
            // Device_Sensors, or stop removes it.
            sendErrorMessage(8, 14,
                    "no enough satellites#1401", clientOption.getHttpTimeOut());
        } catch (SecurityException e) {
            ErrorTrace.log();
            // Without permission, started turns false so getLocationStatus returns 4, and error 12
            // is sent at once as what=2 instead of the delayed what=8.
            started = false;
            // Location permission not granted
            StatisticsReporter.reportEvent(null, 2121);
            sendErrorMessage(2,
                                 12, e.getMessage() + "#1201", 0);
        } catch (Throwable e) {
            new StringBuilder("GpsLocation | requestLocationUpdates error: ").append(e.getMessage());
            ErrorTrace.log();
            ErrorLogger.logError(e, "GpsLocation", "requestLocationUpdates part2");
        }
    }

    /**
     * Engine stop zeroes the satellite count, so accuracy status becomes -1 until satellites are
     * reported again.
     */
    private void onGnssStopped() {
        ErrorTrace.log();
        usedSatelliteCount = 0;
    }

    private static void onGnssStarted() {
        ErrorTrace.log();
    }

    private static void onGnssFirstFix() {
        ErrorTrace.log();
    }

    /**
     * Counts used-in-fix satellites on pre-24 devices, capped at getMaxSatellites; the result
     * replaces usedSatelliteCount even when the read fails part way.
     */
    private void updateGpsSatellites() {
        int satellitesCount = 0;
        try {
            if (gpsStatus != null) {
                Iterable<GpsSatellite> satellites = gpsStatus.getSatellites();
                if (satellites != null) {
                    Iterator<GpsSatellite> sats = satellites.iterator();
                    int maxSatellites = gpsStatus.getMaxSatellites();
                    while (sats.hasNext() && satellitesCount < maxSatellites) {
                        if (sats.next().usedInFix()) {
                            satellitesCount++;
                        }
                    }
                }
            }
        } catch (Throwable e) {
            ErrorLogger.logError(e, "GpsLocation", "GPS_EVENT_SATELLITE_STATUS");
        }
        usedSatelliteCount = satellitesCount;
    }

    /**
     * Compares only when both split lists have at least 8 entries; shorter lists or any exception
     * give false.
     */
    private boolean isSameAddress(String adCode) {
        boolean sameAddress = false;
        try {
            ArrayList<String> idList = LocationUtil.splitList(adCode);
            ArrayList<String> lastIdList = LocationUtil.splitList(lastAddressKey);
            if (idList.size() >= 8 && lastIdList.size() >= 8) {
                sameAddress = LocationUtil.isSameList(lastAddressKey, adCode);
            }
        } catch (Throwable e) {
        }
        return sameAddress;
    }

    /**
     * Error 15 results are dropped outside Device_Sensors mode. Device_Sensors with a distance
     * filter posts every fix, since the platform already spaces them.
     */
    private void dispatchLocation(AMapLocation location) {
        // 非仅设备模式下不上报模拟定位错误
        if (location.getErrorCode() == 15 && !AMapLocationClientOption.AMapLocationMode.Device_Sensors.equals(clientOption.getLocationMode())) {
            return;
        }

        if (clientOption.getLocationMode().equals(AMapLocationClientOption.AMapLocationMode.Device_Sensors)
                && clientOption.getDeviceModeDistanceFilter() > 0) {
            postLocation(location);
        } else {
            // 定位间隔判定条件
            long currentTime = LocationUtil.getElapsedTime();
            // Otherwise a fix posts only after interval minus 200 ms: with interval 1000, a fix
            // 800 ms after the last post is sent and one at 700 ms is dropped.
            if (currentTime - lastRequestTime >= clientOption.getInterval() - 200) {
                lastRequestTime = LocationUtil.getElapsedTime();
                postLocation(location);
            }
        }
    }

    private void postLocation(AMapLocation location) {
        if (handler != null) {
            Message locMsg = Message.obtain();
            locMsg.obj = location;
            locMsg.what = 2;
            handler.sendMessage(locMsg);
        }
    }

    private void dispatchCachedLocation() {
        long now = LocationUtil.getElapsedTime();
        // Replays the shared cache only when it is at most 5000 ms old and valid, and skips a
        // mocked fix unless mock is enabled.
        if (now - lastFixTime <= 5000
            && LocationUtil.isValid(lastFixLocation)
            && (clientOption.isMockEnable() || !lastFixLocation.isMock())) {
            // 向上层抛点
            lastGpsTime = LocationUtil.getElapsedTime();
            dispatchLocation(lastFixLocation);
        }
    }

    /**
     * 1. 精度和速度异常的定位会被修改
     * 2. 最初三个定位不进入过滤器
     */
    private AMapLocation filterLocation(AMapLocation location) {
        // fixCount is incremented by saveLastFix only after this call, so valid fixes seen at
        // counts 0, 1 and 2 pass unchanged; stop resets it, restarting the warm-up.
        if (!LocationUtil.isValid(location) || fixCount < 3) {
            return location;
        }

        // 检测精度或速度
        if (location.getAccuracy() < 0 || location.getAccuracy() == Float.MAX_VALUE) {
            // Negative or Float.MAX_VALUE accuracy becomes 0 before filterJump sees the fix.
            location.setAccuracy(0);
        }

        if (location.getSpeed() < 0 || location.getSpeed() == Float.MAX_VALUE) {
            location.setSpeed(0);
        }

        //过滤跳点
        return locationFilter.filterJump(location);
    }

    private static void correctTime(AMapLocation location) {
        if (!LocationUtil.isValid(location)) {
            return;
        }
        // TimeCorrector decides from the fix time, the device clock and the configured threshold;
        // only a changed time is written and reported.
        if (!ConfigUtil.isTimeCorrectionEnabled()) {
            return;
        }
        final long loctime = location.getTime();
        final long currtime = System.currentTimeMillis();
        final long correctTime = TimeCorrector.correct(loctime, currtime, ConfigUtil.getTimeCorrectionThreshold());
        if (correctTime != loctime) {
            location.setTime(correctTime);
            // 时间偏差上传
            StatisticsReporter.reportTimeDeviation(loctime, currtime);
        }
    }

    /** 当前位置地址（用于地址对比）。 */
    private String lastAddressKey = null;
    /** 是否处于稳定状态（高精度定位连续 ≥2 次）。 */
    private boolean stableAddress = false;
    /** 高精度定位连续计数。 */
    private int sameAddressCount = 0;
    /** 仅记录首次导航定位提示。 */
    private boolean naviLocLogged = false;

    /**
     * 解析最终上报位置，在 GPS 信号间隙进行速度预测。
     * <ul>
     *   <li>trustedLevel=2：导航辅助位置，或在速度相关的超时时间内使用缓存位置</li>
     *   <li>trustedLevel=3：超出速度相关的超时时间但地址不变时使用缓存位置（30 秒内）</li>
     * </ul>
     *
     * @param gpsLocation 当前 GPS 定位结果（可能为 null）
     * @param address     当前定位的地址 key
     * @return 最终上报的位置
     */
    public final AMapLocation resolveLocation(AMapLocation gpsLocation, String address) {
        // Without a valid cached fix, or when it is mocked and mock is disabled, the caller's fix
        // is returned as is, possibly null.
        if (lastLocation == null
            || (!clientOption.isMockEnable() && lastLocation.isMock())
            || !LocationUtil.isValid(lastLocation)) {
            return gpsLocation;
        }

        // 导航辅助定位
        AMapLocation naviLoc = getNaviLocation();
        if (naviLoc != null && LocationUtil.isValid(naviLoc)) {
            naviLoc.setTrustedLevel(2);
            return naviLoc;
        }

        // 计算基于速度的超时时间
        float speed = lastLocation.getSpeed();
        // Fallback speed when the cached fix reports 0: distance over time gap, used only for a
        // gap of 1 to 7; e.g. 12 over 4 gives 3.
        if (speed == 0 && lastLocationTimeDiff > 0 && lastLocationTimeDiff < 8
                && lastSpeedEstimate > 0) {
            speed = lastSpeedEstimate / lastLocationTimeDiff;
        }

        // 30000 applies when gpsLocation is null or invalid. Accurate fixes under 200 give 10000
        // above speed 5, else 15000; coarse ones give 20000 or 30000, e.g. accuracy 50 and speed 6
        // yield 10000.
        long speedTimeout = 30000L;
        if (gpsLocation != null && LocationUtil.isValid(gpsLocation)) {
            if (gpsLocation.getAccuracy() < 200) {
                sameAddressCount++;
                // Two accurate calls with no stored address key mark the address stable; a coarse
                // call clears stability only once a key is stored.
                if (lastAddressKey == null && sameAddressCount >= 2) {
                    stableAddress = true;
                }
                speedTimeout = speed > 5 ? 10000 : 15000;
            } else {
                if (!TextUtils.isEmpty(lastAddressKey)) {
                    stableAddress = false;
                    sameAddressCount = 0;
                }
                speedTimeout = speed > 5 ? 20000 : 30000;
            }
        }

        long now = LocationUtil.getElapsedTime();
        // Age of the last valid fix or replay: with timeout 10000, an age of 8000 returns the
        // cache at level 2 and 12000 goes to the stability check.
        long elapsed = now - lastGpsTime;

        // 超过 30 秒：不使用缓存
        if (elapsed > 30000) {
            return gpsLocation;
        }

        // 超出速度超时：地址稳定且未变时使用上次位置
        if (elapsed >= speedTimeout) {
            // A level 3 clone is returned only when stability was reached and isSameAddress
            // matches the stored key; otherwise the cache and speed data are dropped, and
            // gpsLocation is returned until handleLocation caches a new fix.
            if (stableAddress && isSameAddress(address)) {
                AMapLocation result = (AMapLocation) lastLocation.clone();
                result.setTrustedLevel(3);
                return result;
            }
            // 地址改变或不稳定：丢弃缓存
            lastAddressKey = null;
            sameAddressCount = 0;
            synchronized (lastLocationLock) {
                lastLocation = null;
            }
            lastLocationTimeDiff = 0;
            lastSpeedEstimate = 0;
            return gpsLocation;
        }

        // speedTimeout 内：使用上次位置
        if (lastAddressKey == null && sameAddressCount >= 2) {
            lastAddressKey = address;
        }
        AMapLocation result = (AMapLocation) lastLocation.clone();
        result.setTrustedLevel(2);
        return result;
    }

    /**
     * 通过反射获取导航的实时辅助位置。
     * 只有当辅助位置与上次定位距离 ≤ 300 米时才返回，并同步更新上次定位。
     */
    private AMapLocation getNaviLocation() {
        try {
            // Needs a valid cached fix, since a navigation point is accepted only by its distance
            // from it.
            if (!LocationUtil.isValid(lastLocation)) {
                return null;
            }
            if (!ConfigUtil.isNaviLocationEnabled()) {
                return null;
            }
            if (!isNaviStarted()) {
                return null;
            }
            // Calls a static method resolved by reflection from decoded class and method names;
            // its string result is parsed as JSON with time, lat, lng, accuracy, altitude, bearing
            // and speed.
            String naviLocStr = (String) ReflectUtil.invokeStatic(
                Base64Util.decode("KY29tLmFtYXAuYXBpLm5hdmkuQU1hcE5hdmk="),
                Base64Util.decode("UZ2V0TmF2aUxvY2F0aW9u"), null, null);
            JSONObject locObj = new JSONObject(naviLocStr);
            long naviTime = locObj.optLong("time", 0L);
            // Logged once until stop clears naviLocLogged.
            if (!naviLocLogged) {
                naviLocLogged = true;
                StatisticsReporter.reportLog("useNaviLoc", "use NaviLoc");
            }
            long now = LocationUtil.getCurrentTime();
            // A navigation time more than 5500 ms behind the wall clock is rejected, e.g. 6000 ms
            // old returns null.
            if (now - naviTime > 5500) return null;

            double lat = locObj.optDouble("lat", 0.0);
            double lng = locObj.optDouble("lng", 0.0);
            float accuracy = 0;
            // Numeric text fields are parsed leniently; unparseable values become 0.
            try { accuracy = Float.parseFloat(locObj.optString("accuracy", "0")); } catch (NumberFormatException ignored) { }
            double altitude = locObj.optDouble("altitude", 0.0);
            float bearing = 0;
            try { bearing = Float.parseFloat(locObj.optString("bearing", "0")); } catch (NumberFormatException ignored) { }
            float speed = 0;
            // Speed is scaled by 10/36, e.g. 36 becomes 10.
            try { speed = Float.parseFloat(locObj.optString("speed", "0")) * 10 / 36; } catch (NumberFormatException ignored) { }

            AMapLocation naviLoc = new AMapLocation("lbs");
            naviLoc.setLocationType(9);
            naviLoc.setLatitude(lat);
            naviLoc.setLongitude(lng);
            naviLoc.setAccuracy(accuracy);
            naviLoc.setAltitude(altitude);
            naviLoc.setBearing(bearing);
            naviLoc.setSpeed(speed);
            naviLoc.setTime(naviTime);
            naviLoc.setCoordType("GCJ02");
            float gpsDistance = LocationUtil.distance(naviLoc, lastLocation);
            // Beyond 300 m the point is ignored and lastLocation is untouched; within it,
            // lastLocation is updated in place so later fallbacks follow the navigation position.
            if (gpsDistance <= 300) {
                synchronized (lastLocationLock) {
                    lastLocation.setLongitude(lng);
                    lastLocation.setLatitude(lat);
                    lastLocation.setAccuracy(accuracy);
                    lastLocation.setBearing(bearing);
                    lastLocation.setSpeed(speed);
                    lastLocation.setTime(naviTime);
                    lastLocation.setCoordType("GCJ02");
                }
                return naviLoc;
            }
        } catch (Throwable ignored) { }
        return null;
    }

    /**
     * 通过反射检查导航是否已启动。
     */
    private static boolean isNaviStarted() {
        try {
            // A null or non-Boolean result throws on the cast or unboxing and is caught, reading
            // as false.
            return (Boolean) ReflectUtil.invokeStatic(
                Base64Util.decode("KY29tLmFtYXAuYXBpLm5hdmkuQU1hcE5hdmk="),
                Base64Util.decode("UaXNOYXZpU3RhcnRlZA=="), null, null);
        } catch (Throwable e) {
            // 反射失败时视为未启动
            return false;
        }
    }
}
