/*
 * Drives Wi-Fi scanning through a WifiManager and keeps the latest access point list in
 * scanResults as GsmCellData entries. scan() requests a new scan when the throttles in canScan and
 * startWifiScan allow it, refetches when lastScanResultTime has moved, and then sorts the list
 * strongest-first through sortAndFilterResults. fetchScanResults converts ScanResult objects,
 * marks the entry matching the connected BSSID and saves the converted list to the GsmCellCache.
 * The timing fields are static, so every instance shares one set of throttle clocks, and the wait
 * in scanWithThrottle ends early only when another call, such as refreshScanTime, moves
 * lastScanResultTime. buildScanReport turns the sorted list into a "#mac,type" string.
 */
package com.brivono.core;

import android.content.ContentResolver;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Handler;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.TreeMap;

public final class WifiScanner {
    /**
     * Bumped by refreshScanTime and by the direct-fetch fallback in scan(), and compared with
     * lastScanResultTimeSnapshot to detect new results.
     */
    public static long lastScanResultTime = 0;
    public static long lastNotifyTime = 0;
    /**
     * Stamped whenever the BSSID-to-timestamp map from a fetch differs from the previous one;
     * getBssidAgeSeconds measures from here.
     */
    public static long bssidChangeTime = 0;
    /**
     * Maps each BSSID to its ScanResult timestamp, as of the latest fetch that changed the map.
     */
    public static HashMap<String, Long> bssidTimestamps = new HashMap<String, Long>(36);
    static long lastScanStartTime = 0;
    /**
     * Counts scan starts up to a cap of 2; from then on startWifiScan applies the scanIntervalMs
     * gap on API 28 and above.
     */
    static int scanRetryCount = 0;
    static long lastUpdateTime = 0;
    static long lastScanRequestTime = 0;
    Context context;
    /**
     * Current access point list, refilled by fetches and reordered by sortAndFilterResults.
     */
    ArrayList<GsmCellData> scanResults = new ArrayList<GsmCellData>();
    /**
     * Filled only when keepHistory is set and the sort runs on freshly fetched data.
     */
    ArrayList<GsmCellData> historyResults = new ArrayList<GsmCellData>();
    GsmCellCache cacheStore;
    private CellUpdateListener listener;
    /**
     * Set by the report builder when every listed access point has an unknown SSID.
     */
    boolean hiddenNetwork = false;
    StringBuilder reportBuilder = null;

    public final void setListener(CellUpdateListener l) {
        listener = l;
    }

    boolean wifiScanEnabled = true;
    boolean ssidFilter = true;
    boolean autoEnableAlwaysScan = true;

    /**
     * scanInterval below 10000 is raised to it, so setConfig(true, true, true, 5000) stores 10000.
     */
    public final void setConfig(boolean scanEnabled, boolean filterEnabled, boolean autoAlways, long scanInterval) {
        wifiScanEnabled = scanEnabled;
        ssidFilter = filterEnabled;
        autoEnableAlwaysScan = autoAlways;
        if (scanInterval < 10000) scanInterval = 10000;
        scanIntervalMs = scanInterval;
    }

    WifiManager wifiManager;

    /**
     * Does nothing unless the config allows it, wifiManager and context both exist and enable is
     * true; above SDK 17 it reads the global setting through reflection and writes 1 only when the
     * read gives 0, and any failure is logged, not thrown.
     */
    public final void enableAlwaysScan(boolean enable) {
        Context ctx = context;
        if (!ConfigUtil.isAlwaysScanEnabled() || !autoEnableAlwaysScan) return;
        if (wifiManager == null) return;
        if (ctx == null) return;
        if (!enable) return;
        if (LocationUtil.getSdkVersion() > 17) {
            ContentResolver resolver = ctx.getContentResolver();
            try {
                int val = (Integer) ReflectUtil.invokeStaticMethodByName(
                        "android.provider.Settings$Global", "getInt",
                        new Object[]{resolver, 'w' + "ifi_sc" + "an_al" + "way" + "s_e" + "nabled"},
                        new Class[]{ContentResolver.class, String.class});
                if (val == 0) {
                    ReflectUtil.invokeStaticMethodByName(
                            "android.provider.Settings$Global", "putInt",
                            new Object[]{resolver, 'w' + "ifi_sc" + "an_al" + "way" + "s_e" + "nabled", 1},
                            new Class[]{ContentResolver.class, String.class, int.class});
                }
            } catch (Throwable ex) {
                ErrorLogger.logError(ex, "WifiManagerWrapper", "enableWifiAlwaysScan");
            }
        }
    }

    /**
     * clearResults sets this back to null, so the next getWifiAccess builds a new wrapper from a
     * fresh getConnectionInfo.
     */
    private volatile WifiConnectionInfo currentAccess = null;

    /**
     * Returns null while Wi-Fi is reported disabled; otherwise reuses the cached wrapper, which
     * wraps a null WifiInfo when getConnectionInfo fails its permission check.
     */
    public final WifiConnectionInfo getWifiAccess() {
        refreshWifiEnabled();
        if (!isWifiEnabled()) return null;
        if (currentAccess == null) {
            Log.w("SystemApiWrapper", "getwifiAccess " + currentAccess);
            currentAccess = new WifiConnectionInfo(getConnectionInfo());
        }
        return currentAccess;
    }

    /**
     * An invalid connection also empties the result list and resets the cached access, but only
     * when hasScanPermission holds.
     */
    public final boolean checkAccess(WifiConnectionInfo access) {
        if (access == null) return false;
        boolean valid = access.isValid();
        if (!valid && hasScanPermission()) {
            clearResults();
        }
        return valid;
    }

    /**
     * True only when the active network type is Wi-Fi and the connection passes checkAccess; any
     * exception, including a null connectivityMgr, gives false.
     */
    public final boolean isWifiActive(ConnectivityManager connectivityMgr) {
        try {
            int netType = LocationUtil.getNetworkType(connectivityMgr.getActiveNetworkInfo());
            return (netType == ConnectivityManager.TYPE_WIFI && checkAccess(getWifiAccess()));
        } catch (Throwable ex) {
            ErrorLogger.logError(ex, "WifiManagerWrapper", "wifiAccess");
            return false;
        }
    }

    String lastError = null;

    /**
     * rateLimited chooses scanWithThrottle, which may block for about 3 s, over a plain throttled
     * request; afterwards a pending requestScan is handled, new results are pulled in and the list
     * is sorted.
     */
    public final void scan(boolean rateLimited) {
        boolean usedHistory = false;
        if (rateLimited)
            scanWithThrottle();
        else
            scanIfAllowed();
        // requestScan only sets this flag, so the Wi-Fi state check runs here, on the next scan.
        if (scanRequested) {
            scanRequested = false;
            resetOnWifiState();
        }
        updateScanResult();
        // Results older than 20 s are dropped, so the fallback below refetches them.
        if (LocationUtil.nowMillis() - lastScanResultTime > 20000L) {
            scanResults.clear();
        }
        lastUpdateTime = LocationUtil.nowMillis();
        if (scanResults.isEmpty()) {
            // Stamped before the fetch, so updateScanResult sees a moved time and refetches on the
            // next scan.
            lastScanResultTime = LocationUtil.nowMillis();
            List<GsmCellData> history = fetchScanResults();
            if (history != null) {
                scanResults.addAll(history);
                usedHistory = true;
            }
        }
        // usedHistory marks a list taken straight from the WifiManager, which decides whether
        // historyResults is rebuilt.
        sortAndFilterResults(usedHistory);
    }

    TreeMap<Integer, GsmCellData> sortedResults = null;

    /**
     * Drops entries with an invalid BSSID and, when there are more than 20 entries, those at the
     * lowest signal level; the rest are reordered strongest RSSI first.
     */
    private void sortAndFilterResults(boolean fromHistory) {
        if (scanResults == null || scanResults.isEmpty()) return;
        // After an hour without results everything is cleared, leaving nothing for the loop to
        // keep.
        if (LocationUtil.nowMillis() - lastScanResultTime > 3600000L) {
            clearResults();
        }
        if (sortedResults == null) {
            sortedResults = new TreeMap<Integer, GsmCellData>(Collections.<Integer>reverseOrder());
        }
        sortedResults.clear();
        if (keepHistory && fromHistory) {
            try {
                historyResults.clear();
            } catch (Throwable ex) {
            }
        }
        // Keys are rssi * total + i; because 0 <= i < total each entry gets a distinct key, and
        // the reverse-ordered map yields the highest key first. With total 3 and RSSIs -40, -60,
        // -40 at indexes 0, 1, 2, the keys are -120, -179, -118, giving the order 2, 0, 1.
        int total = scanResults.size();
        // Ends as the lastUpdateUtcMills of the last connected entry in list order, checked before
        // the filters, or 0 if none is connected.
        connectedScanTime = 0;
        for (int i = 0; i < total; ++i) {
            GsmCellData result = scanResults.get(i);
            if (result.connected) {
                connectedScanTime = result.lastUpdateUtcMills;
            }
            String mac = GsmCellData.formatMac(result.mac);
            if (!LocationUtil.isValidBssid(mac)) continue;
            // isSignalFine is consulted only for long lists, so short lists keep even the weakest
            // access points.
            if (total > 20 && !isSignalFine(result.rssi)) continue;
            if (keepHistory && fromHistory) {
                historyResults.add(result);
            }
            // Empty SSIDs become "unkwn"; any other SSID except the literal "<unknown ssid>" is
            // replaced by its list index as a string.
            if (TextUtils.isEmpty(result.ssid)) {
                result.ssid = "unkwn";
            } else if (!"<unknown ssid>".equals(result.ssid)) {
                result.ssid = String.valueOf(i);
            }
            // stronger signal first, scan order breaks ties
            sortedResults.put(result.rssi * total + i, result);
        }
        // The map is emptied after the copy so it holds no entries between calls.
        scanResults.clear();
        for (GsmCellData result : sortedResults.values()) {
            scanResults.add(result);
        }
        sortedResults.clear();
    }

    /**
     * calculateSignalLevel maps rssi onto levels 0 to 19, and only level 0 fails; if the call
     * throws ArithmeticException, level stays 20 and the signal counts as fine.
     */
    private static boolean isSignalFine(int rssi) {
        int level = 20;
        try {
            level = WifiManager.calculateSignalLevel(rssi, 20);
        } catch (ArithmeticException ex) {
            ErrorLogger.logError(ex, "Aps", "wifiSigFine");
        }
        return level > 0;
    }

    /**
     * Seconds since the BSSID set last changed, rounded down plus one: 2500 ms gives 3, a change
     * just now gives 1.
     */
    public static long getBssidAgeSeconds() {
        return ((LocationUtil.nowMillis() - bssidChangeTime) / 1000L) + 1;
    }

    public static String getElapsedSinceScan() {
        return String.valueOf(LocationUtil.nowMillis() - lastScanResultTime);
    }

    public final boolean isPermissionGranted() {
        return permissionGranted;
    }

    public boolean permissionGranted = true;

    public final boolean isWifiEnabled() {
        return wifiEnabled;
    }

    public boolean wifiEnabled = true;
    public boolean keepHistory = false;

    /**
     * Runs a throttled, possibly blocking scan only when keepHistory is on; otherwise returns the
     * list as it stands.
     */
    public final ArrayList<GsmCellData> getHistoryResults() {
        if (!keepHistory) return historyResults;
        scan(true);
        return historyResults;
    }

    /**
     * When 10 s or more have passed since the last scan() update, the list is cleared and
     * lastScanResultTime is snapshotted; after the request the thread polls up to 20 times at 150
     * ms, about 3 s, until lastScanResultTime moves.
     */
    private void scanWithThrottle() {
        if (!canScan()) return;
        long now = LocationUtil.nowMillis();
        if (now - lastUpdateTime >= 10000L) {
            scanResults.clear();
            lastScanResultTimeSnapshot = lastScanResultTime;
        }
        scanIfAllowed();
        if (now - lastUpdateTime >= 10000L) {
            // wait up to 3 s for fresh scan results
            int retries = 20;
            while (retries > 0) {
                if (lastScanResultTime != lastScanResultTimeSnapshot) break;
                try {
                    Thread.sleep(150L);
                } catch (Throwable ex) {
                }
                retries--;
            }
        }
    }

    /**
     * Value of lastScanResultTime when results were last taken; a mismatch means newer results may
     * exist.
     */
    static long lastScanResultTimeSnapshot;

    /**
     * A failed fetch still advances the snapshot and leaves the list empty until the time moves
     * again.
     */
    private void updateScanResult() {
        if (lastScanResultTimeSnapshot != lastScanResultTime) {
            List<GsmCellData> results = null;
            try {
                results = fetchScanResults();
            } catch (Throwable ex) {
                ErrorLogger.logError(ex, "WifiManager", "updateScanResult");
            }
            lastScanResultTimeSnapshot = lastScanResultTime;
            if (results != null) {
                scanResults.clear();
                scanResults.addAll(results);
            } else {
                scanResults.clear();
            }
        }
    }

    /**
     * lastScanRequestTime is set only when startWifiScan reports a started scan, so refused starts
     * do not restart the 4.9 s request throttle in canScan.
     */
    private void scanIfAllowed() {
        if (canScan()) {
            try {
                if (startWifiScan()) {
                    lastScanRequestTime = LocationUtil.nowMillis();
                }
            } catch (Throwable ex) {
                ErrorLogger.logError(ex, "WifiManager", "wifiScan");
            }
        }
    }

    /**
     * Clears results for WifiManager states DISABLING (0), DISABLED (1) and UNKNOWN (4); 4 is also
     * used when the state cannot be read.
     */
    private void resetOnWifiState() {
        try {
            if (wifiManager == null) return;
            int state = 4;
            try {
                state = getWifiState();
            } catch (Throwable ex) {
                ErrorLogger.logError(ex, "OPENSDK_WMW", "cwsc");
            }
            if (scanResults == null) {
                scanResults = new ArrayList<GsmCellData>();
            }
            if (state == 0 || state == 1 || state == 4) {
                clearResults();
            }
        } catch (Throwable ex) {
        }
    }

    /**
     * Empty when the last fetch found no valid connected access point; matched against BSSIDs in
     * fetchScanResults and buildScanReport.
     */
    private String connectedBssid = "";

    /**
     * Returns null without a WifiManager, without the permission the check names, or on any
     * exception; a missing permission is logged.
     */
    public final WifiInfo getConnectionInfo() {
        try {
            if (wifiManager != null) {
                boolean granted = LocationUtil.hasPermission(context, "EYW5kcm9pZC5wZXJtaXNzaW9uLkFDQ0VTU19XSUZJX1NUQVRF");
                if (granted) {
                    WifiInfo info = wifiManager.getConnectionInfo();
                    return info;
                } else {
                    ErrorLogger.logError(new Exception("gci_n_aws"), "OPENSDK_WMW", "gci_n_aws");
                }
            }
        } catch (Throwable ex) {
            ErrorLogger.logError(ex, "WifiManagerWrapper", "getConnectionInfo");
        }
        return null;
    }

    public final String getLastError() {
        return lastError;
    }

    long connectedScanTime = 0;

    /**
     * Returns null without a WifiManager or on an exception; otherwise saves the converted list to
     * cacheStore and returns it, empty when the permission is missing or nothing was found.
     */
    private List<GsmCellData> fetchScanResults() {
        if (wifiManager == null) return null;
        try {
            List<ScanResult> results;
            boolean granted = LocationUtil.hasPermission(context, "EYW5kcm9pZC5wZXJtaXNzaW9uLkFDQ0VTU19XSUZJX1NUQVRF");
            if (granted) {
                results = wifiManager.getScanResults();
            } else {
                ErrorLogger.logError(new Exception("gst_n_aws"), "OPENSDK_WMW", "gsr_n_aws");
                results = null;
            }
            HashMap<String, Long> bssidMap = new HashMap<String, Long>(36);
            if (results != null) {
                int count = results.size();
                for (int i = 0; i < count; ++i) {
                    ScanResult sr = results.get(i);
                    bssidMap.put(sr.BSSID, sr.timestamp);
                }
            }
            // An empty previous map counts as a change, so the first fetch always stamps
            // bssidChangeTime.
            if (bssidTimestamps.isEmpty() || !bssidTimestamps.equals(bssidMap)) {
                bssidTimestamps = bssidMap;
                bssidChangeTime = LocationUtil.nowMillis();
            }
            lastError = null;
            List<GsmCellData> converted = new ArrayList<GsmCellData>();
            connectedBssid = "";
            // getWifiAccess refreshes wifiEnabled and may return null; checkAccess then gives
            // false and connectedBssid stays empty.
            currentAccess = getWifiAccess();
            if (checkAccess(currentAccess)) {
                connectedBssid = currentAccess.getBssid();
            }
            if (results != null && results.size() > 0) {
                int count = results.size();
                for (int i = 0; i < count; ++i) {
                    ScanResult sr = results.get(i);
                    String bssid = sr.BSSID;
                    // Only an exact BSSID match with the connected access point marks an entry as
                    // connected.
                    boolean isConnected = !TextUtils.isEmpty(connectedBssid) && connectedBssid.equals(bssid);
                    GsmCellData cell = new GsmCellData(isConnected);
                    cell.ssid = sr.SSID;
                    cell.frequency = sr.frequency;
                    cell.timestamp = sr.timestamp;
                    cell.mac = GsmCellData.parseMac(sr.BSSID);
                    cell.rssi = (short) sr.level;
                    // ScanResult.timestamp is in microseconds since boot
                    long scanTimestamp = (cell.timestamp / 1000L);
                    // Example: a timestamp of 5000000000 µs is 5000000 ms; with elapsedRealtime
                    // 5012000 the age is 12 s, stored as a short and clamped to 0 below when
                    // negative.
                    int age = (int) ((SystemClock.elapsedRealtime() - scanTimestamp) / 1000L);
                    cell.freshness = (short) age;
                    if (cell.freshness < 0) {
                        cell.freshness = 0;
                    }
                    cell.lastUpdateUtcMills = LocationUtil.nowMillis();
                    converted.add(cell);
                }
            }
            cacheStore.save(converted);
            return converted;
        } catch (SecurityException e) {
            // A SecurityException keeps its message for getLastError; other failures clear
            // lastError and are logged.
            lastError = e.getMessage();
        } catch (Throwable ex) {
            lastError = null;
            ErrorLogger.logError(ex, "WifiManagerWrapper", "getScanResults");
        }
        return null;
    }

    /**
     * 4 is WifiManager.WIFI_STATE_UNKNOWN, returned when there is no manager.
     */
    private int getWifiState() {
        WifiManager mgr = wifiManager;
        if (mgr != null) return mgr.getWifiState();
        return 4;
    }

    /**
     * Looks up the ConnectivityManager once and reuses it; the check also runs checkAccess, which
     * can clear results.
     */
    private boolean isOnWifiNetwork() {
        if (connectivityManager == null) {
            connectivityManager = (ConnectivityManager) LocationUtil.getSystemService(context, "connectivity");
        }
        return isWifiActive(connectivityManager);
    }

    ConnectivityManager connectivityManager = null;

    private boolean hasScanPermission() {
        if (wifiManager == null) return false;
        return LocationUtil.isScanAllowed(context);
    }

    /**
     * Refreshes permissionGranted and wifiEnabled as side effects, then allows the very first
     * request, and later ones only after 4.9 s since the last request and 1.5 s since the last
     * result time.
     */
    private boolean canScan() {
        permissionGranted = hasScanPermission();
        refreshWifiEnabled();
        if (!permissionGranted) return false;
        if (!wifiScanEnabled) return false;
        if (lastScanRequestTime == 0L) return true;
        if (LocationUtil.nowMillis() - lastScanRequestTime < 4900L) return false;
        if (LocationUtil.nowMillis() - lastScanResultTime < 1500L) return false;
        LocationUtil.nowMillis();
        return true;
    }

    /**
     * Gaps are measured from lastScanStartTime: at least 4.9 s, 9.9 s while on a Wi-Fi network,
     * and scanIntervalMs on API 28+ after two starts. With scanIntervalMs 30000 and no override, a
     * start 12 s after the last one off Wi-Fi on API 28 is refused.
     */
    private boolean startWifiScan() {
        long now = LocationUtil.nowMillis();
        long elapsed = now - lastScanStartTime;
        if (elapsed < 4900L) return false;
        if (isOnWifiNetwork() && elapsed < 9900L) {
            return false;
        } else if (scanRetryCount > 1) {
            long effectiveInterval = scanIntervalMs;
            // Only an interval equal to 30000 is replaced, and only when the override is not -1.
            if (effectiveInterval == 30000L) {
                effectiveInterval = ConfigUtil.getScanIntervalOverride() != -1L ? ConfigUtil.getScanIntervalOverride() : 30000L;
            }
            if (Build.VERSION.SDK_INT >= 28 && elapsed < effectiveInterval) {
                return false;
            }
        }
        if (wifiManager != null) {
            // The start time and counter advance before the permission check, so a start refused
            // for lack of permission still counts toward the throttle.
            lastScanStartTime = LocationUtil.nowMillis();
            if (scanRetryCount < 2) scanRetryCount++;
            boolean permitted = LocationUtil.hasPermission(context, "WYW5kcm9pZC5wZXJtaXNzaW9uLkNIQU5HRV9XSUZJX1NUQVRF");
            if (permitted) {
                return wifiManager.startScan();
            }
            ErrorLogger.logError(new Exception("n_cws"), "OPENSDK_WMW", "wfs_n_cws");
        }
        return false;
    }

    public final boolean isHiddenNetwork() {
        return hiddenNetwork;
    }

    /**
     * Gap between scan starts on API 28+ once two starts have happened; setConfig keeps it at
     * 10000 or more.
     */
    private long scanIntervalMs = 30000L;

    /**
     * clearResults already empties scanResults; clearCache is handed on to the cache store.
     */
    public final void reset(boolean clearCache) {
        clearResults();
        scanResults.clear();
        cacheStore.clear(clearCache);
    }

    /**
     * Returns a new list holding the same GsmCellData objects, so edits to entries are shared with
     * the scanner.
     */
    public final ArrayList<GsmCellData> getResultsCopy() {
        if (scanResults == null) return null;
        ArrayList<GsmCellData> copy = new ArrayList<GsmCellData>();
        if (!scanResults.isEmpty()) {
            copy.addAll(scanResults);
        }
        return copy;
    }

    /**
     * The cache store is created and started here, before any fetch can save to it.
     */
    public WifiScanner(Context context, WifiManager wifiManager, Handler scanHandler) {
        this.wifiManager = wifiManager;
        this.context = context;
        cacheStore = new GsmCellCache(context, "wifiAgee", scanHandler);
        cacheStore.start();
    }

    /**
     * Resetting currentAccess forces the next getWifiAccess to read the connection again.
     */
    public final void clearResults() {
        currentAccess = null;
        scanResults.clear();
    }

    /**
     * Without the Wi-Fi state permission, wifiEnabled keeps its last value; failures are reported
     * to ErrorTracker.
     */
    private void refreshWifiEnabled() {
        try {
            if (LocationUtil.hasPermission(context, "EYW5kcm9pZC5wZXJtaXNzaW9uLkFDQ0VTU19XSUZJX1NUQVRF")) {
                wifiEnabled = wifiManager.isWifiEnabled();
            }
        } catch (Throwable ex) {
            ErrorTracker.onError();
        }
    }

    volatile boolean scanRequested = false;

    public final void requestScan() {
        WifiManager mgr = wifiManager;
        if (mgr == null) return;
        scanRequested = true;
    }

    /**
     * Sets keepHistory, which nothing here resets, then fetches directly with no scan request or
     * throttle and sorts with history rebuilding; every exception is swallowed.
     */
    public final void scanWithHistory() {
        try {
            keepHistory = true;
            List<GsmCellData> history = fetchScanResults();
            if (history != null) {
                scanResults.clear();
                scanResults.addAll(history);
            }
            sortAndFilterResults(true);
        } catch (Throwable t) {
        }
    }

    public final long getConnectedScanTimeRef() {
        return connectedScanTime;
    }

    /**
     * Uses wall-clock time, unlike the LocationUtil.nowMillis clock the throttles use.
     */
    public final void notifyScanUpdated() {
        lastNotifyTime = System.currentTimeMillis();
        CellUpdateListener cb = listener;
        if (cb != null) {
            cb.onWifiUpdated();
        }
    }

    /**
     * Moves lastScanResultTime only when it is more than 4.9 s old; such a move ends the wait in
     * scanWithThrottle and triggers a refetch in updateScanResult.
     */
    public final void refreshScanTime() {
        WifiManager mgr = wifiManager;
        if (mgr == null) return;
        long now = LocationUtil.nowMillis();
        if (now - lastScanResultTime > 4900L) lastScanResultTime = LocationUtil.nowMillis();
    }

    /**
     * Emits "#mac,nb" for each entry, or "#mac,access" for the connected BSSID, which is appended
     * at the end when absent from the list; entries m1 and m2 with m2 connected give
     * "#m1,nb#m2,access". The builder is reused across calls.
     */
    public final String buildScanReport() {
        if (reportBuilder == null) {
            reportBuilder = new StringBuilder(700);
        } else {
            reportBuilder.delete(0, reportBuilder.length());
        }
        boolean nonEmpty = false;
        hiddenNetwork = false;
        boolean hasConnected = false;
        int total = scanResults.size();
        for (int i = 0; i < total; ++i) {
            String mac = GsmCellData.formatMac(scanResults.get(i).mac);
            if (!ssidFilter && !"<unknown ssid>".equals(scanResults.get(i).ssid)) {
                nonEmpty = true;
            }
            String type = "nb";
            if (!TextUtils.isEmpty(connectedBssid) && connectedBssid.equals(mac)) {
                hasConnected = true;
                type = "access";
            }
            reportBuilder.append(String.format(Locale.US, "#%s,%s", mac, type));
        }
        boolean empty = scanResults.size() == 0;
        // Applies only when SSID filtering is off, the list is non-empty and every SSID is exactly
        // "<unknown ssid>".
        if (!ssidFilter && !empty && !nonEmpty) {
            hiddenNetwork = true;
        }
        if (!hasConnected && !TextUtils.isEmpty(connectedBssid)) {
            reportBuilder.append("#").append(connectedBssid);
            reportBuilder.append(",").append("access");
        }
        return reportBuilder.toString();
    }
}
