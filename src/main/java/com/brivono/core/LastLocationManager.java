/*
 * Keeps the most recent good location fix in memory and in one encrypted database row, and hands
 * that fix back in place of a failed one. setLastFix caches a new fix in shared static fields and
 * marks it pending, returning true when the fix has moved far enough and enough time has passed
 * since the last save. saveLastFix encrypts the pending fix and writes it to row _id=1.
 * refreshCache reloads that row through readLastFix, so fixLastLocation and getLastFix can use the
 * saved fix across instances.
 */
package com.brivono.core;

import android.content.Context;
import android.text.TextUtils;

import com.amap.api.location.AMapLocation;

import java.util.List;

import org.json.JSONObject;

public final class LastLocationManager
{
    private Context context;
    /**
     * Derived once in init from an MD5 digest of the device id, and kept through destroy; it both
     * encrypts and decrypts the stored row.
     */
    String cryptoKey = null;
    /**
     * Newest fix accepted by setLastFix that saveLastFix has not yet written.
     */
    LocationPayload pendingFix = null;
    /**
     * Payload most recently written by saveLastFix; compared by identity to skip rewrites and by
     * distance in setLastFix.
     */
    LocationPayload savedFix = null;
    long lastSaveTime = 0;
    /**
     * The database handle, cached fix and its refresh time are static, so every instance reads and
     * overwrites the same cache.
     */
    static DbOperator dbOperator;
    static LocationPayload lastFix;
    static long lastFixTime;
    boolean initialized = false;

    public LastLocationManager(Context ctx) {

        context = ctx.getApplicationContext();
    }

    /**
     * Reloads from the database when nothing is cached, or when the cache is older than 180000 ms
     * (3 minutes); a reload that yields an invalid fix keeps the old cached one but still resets
     * the timer.
     */
    private void refreshCache() {

        if (lastFix == null || LocationUtil.getCurrentTime() - lastFixTime > 180000L) {
            LocationPayload payload = readLastFix();
            lastFixTime = LocationUtil.getCurrentTime();
            if (payload != null && LocationUtil.isValidLocation(payload.getLocation())) {
                lastFix = payload;
            }
        }
    }

    /**
     * Decodes row _id=1: both the location JSON and the cell info are Base64 text encrypted with
     * cryptoKey, and either may come back null if decoding or decryption fails.
     */
    private LocationPayload readLastFix() {

        String cellInfo;
        LocationPayload lastFix = null;
        if (context == null) {
            return null;
        }
        init();
        try {
            if (dbOperator == null) {
                return null;
            }

            // Only row 1 is ever read or updated, so the table holds at most one saved fix.
            List result = dbOperator.query("_id=1", LocationPayload.class);
            if (result == null) {
                return null;
            }
            if (result.size() <= 0) {
                return null;
            }
            lastFix = (LocationPayload) result.get(0);
            String locInfo = null;
            cellInfo = null;
            // The source id field carries the encrypted location JSON written by saveLastFix, not
            // an identifier.
            byte[] locInfo2 = Base64Codec.decode(lastFix.getSourceId());
            if (locInfo2 != null) {
                if (locInfo2.length > 0) {
                    locInfo2 = CipherUtil.decrypt(locInfo2, cryptoKey);
                    if (locInfo2 != null && locInfo2.length > 0) {
                        locInfo = new String(locInfo2, "UTF-8");
                    }
                }
            }
            byte[] cell = Base64Codec.decode(lastFix.getCellInfo());
            if (cell != null && cell.length > 0) {
                byte[] decryptedCell = CipherUtil.decrypt(cell, cryptoKey);
                if (decryptedCell != null && decryptedCell.length > 0) {
                    cellInfo = new String(decryptedCell, "UTF-8");
                }
            }
            // The stored encrypted cell text is replaced by its plain form, or by null when it
            // could not be decrypted.
            lastFix.setCellInfo(cellInfo);
            if (!TextUtils.isEmpty(locInfo)) {
                AMapLocation location = new AMapLocation("");
                JSONObject jb = new JSONObject(locInfo);
                ErrorLogger.populateLocation(location, jb);
                // A rebuilt location that fails the reasonableness check is dropped, and the
                // payload keeps whatever location it already had.
                if (LocationUtil.isReasonableLocation(location)) {
                    lastFix.setLocation(location);
                }
            }
            return lastFix;
        }
        catch (Throwable e) {
            ErrorLogger.report(e, "LastLocationManager", "readLastFix");
        }
        return lastFix;
    }

    /**
     * Returns the input unchanged unless it is a failed fix and a cached fix matches, in which
     * case the cached AMapLocation object itself is returned and modified, so callers share and
     * alter the cached instance.
     */
    public final AMapLocation fixLastLocation(AMapLocation location, String cellInfo, long maxAge)
    {
        if (location == null) {
            return location;
        }
        try {
            // Error code 0, error code 7 and location type 1 are passed through without any
            // substitution.
            if (location.getErrorCode() == 0 || location.getLocationType() == 1 || location.getErrorCode() == 7) {
                return location;
            }

            refreshCache();
            if (lastFix == null || lastFix.getLocation() == null) {
                return location;
            }
            // without cell info the cached fix is used only if it is recent enough
            boolean matched = false;
            if (TextUtils.isEmpty(cellInfo)) {
                // Example: maxAge 120000 and a fix stamped 60000 ms ago gives elapsed 60000, so it
                // matches; a negative elapsed, from a clock set back, never matches.
                long elapsed = LocationUtil.getCurrentTime() - lastFix.getTimestamp();
                if (elapsed >= 0 && elapsed <= maxAge) {
                    matched = true;
                }

                location.setTrustedLevel(3);
            }
            else {
                // With cell info present, matching depends only on the cells and not on the age of
                // the cached fix.
                matched = LocationUtil.matchCellInfo(lastFix.getCellInfo(), cellInfo);
                location.setTrustedLevel(2);
            }
            if (matched) {
                AMapLocation original = location;
                location = lastFix.getLocation();

                // Type 9 and the fix-last flag mark the substitute, and setLastFix rejects such
                // fixes so they are never cached again.
                location.setLocationType(9);
                location.setFixLastLocation(true);
                location.setLocationDetail(original.getLocationDetail());
            }
        }
        catch (Throwable e) {
            ErrorLogger.report(e, "LastLocationManager", "fixLastLocation");
        }
        return location;
    }

    /**
     * Runs its body once until destroy clears the flag; the static dbOperator and cryptoKey are
     * only created when still null.
     */
    public final void init() {
        if (initialized) {
            return;
        }
        try {
            if (cryptoKey == null) {
                cryptoKey = CipherUtil.digest("MD5", DeviceIdUtil.getDeviceId());
            }
            if (dbOperator == null) {
                DbConfig config = DbOperator.createConfig(LastLocationRecord.class);
                dbOperator = new DbOperator(context, config);
            }
        }
        catch (Throwable e) {
            ErrorLogger.report(e, "LastLocationManager", "<init>:DBOperation");
        }
        // Set even when setup threw, so a failed setup is not retried until destroy.
        initialized = true;
    }

    public final boolean setLastFix(AMapLocation aLocation, String cellInfo) {

        // Rejects invalid, mocked, type 2 and already substituted fixes, so only real fixes enter
        // the cache.
        if (context == null || aLocation == null || !LocationUtil.isValidLocation(aLocation) || aLocation.getLocationType() == 2 || aLocation.isMock() || aLocation.isFixLastLocation()) {
            return false;
        }
        LocationPayload payload = new LocationPayload();
        payload.setLocation(aLocation);
        // Type 1 fixes are stored without cell info, so they can later match only through the age
        // check in fixLastLocation.
        if (aLocation.getLocationType() == 1) {
            payload.setCellInfo(null);
        }
        else {
            payload.setCellInfo(cellInfo);
        }
        try {
            // The memory cache and pendingFix are updated before the distance and time checks, so
            // a fix is always cached and pending even when false is returned.
            lastFix = payload;
            lastFixTime = LocationUtil.getCurrentTime();

            pendingFix = payload;
            // a save is only needed after moving far enough and not too often
            if (savedFix != null && LocationUtil.calculateDistance(savedFix.getLocation(), payload.getLocation()) <= 500.0F) {
                return false;
            }
            // Example: a fix 800 from the saved one with the last save 40000 ms ago returns true;
            // the same fix only 10000 ms after a save returns false.
            if (LocationUtil.getCurrentTime() - lastSaveTime > 30000L) {
                return true;
            }
        }
        catch (Throwable e) {
            ErrorLogger.report(e, "LastLocationManager", "setLastFix");
        }
        return false;
    }

    /**
     * Returns null when nothing is cached or the cached location is not valid.
     */
    public final AMapLocation getLastFix() {

        refreshCache();

        LocationPayload lastPayload = lastFix;
        if (lastPayload == null) {
            return null;
        }
        if (!LocationUtil.isValidLocation(lastPayload.getLocation()))
        {
            return null;
        }
        return lastFix.getLocation();
    }

    /**
     * Encrypts the pending fix and overwrites row 1; any failure is reported and does not throw.
     */
    public final void saveLastFix() {

        String cellInfo = null;
        try {
            init();
            if (pendingFix == null || !LocationUtil.isValidLocation(pendingFix.getLocation())) {
                return;
            }
            if (dbOperator == null) {
                return;
            }
            // Identity check: the same pending payload is never written twice in a row.
            if (pendingFix == savedFix) {
                return;
            }
            long timeStamp = pendingFix.getTimestamp();
            // A nonzero timestamp marks a payload that is already stored; after a write, lastFix,
            // which is usually the same object as pendingFix, gets stamped here.
            if (timeStamp != 0L) {
                return;
            }
            String locInfo = pendingFix.getLocation().toStr();
            cellInfo = pendingFix.getCellInfo();

            // savedFix is recorded before encryption, so a fix whose encryption throws is still
            // treated as saved.
            savedFix = pendingFix;
            boolean empty = TextUtils.isEmpty(locInfo);
            String encryptLocInfo = null;
            String encryptCellInfo = null;
            if (!empty)
            {
                encryptLocInfo = Base64Codec.encode(CipherUtil.encrypt(locInfo.getBytes("UTF-8"), cryptoKey));
                if (!TextUtils.isEmpty(cellInfo)) {
                    encryptCellInfo = Base64Codec.encode(CipherUtil.encrypt(cellInfo.getBytes("UTF-8"), cryptoKey));
                }
            }
            if (!TextUtils.isEmpty(encryptLocInfo)) {
                LocationPayload payload = new LocationPayload();
                payload.setSourceId(encryptLocInfo);
                payload.setTimestamp(LocationUtil.getCurrentTime());
                payload.setCellInfo(encryptCellInfo);

                // The written row is a new payload, so the cached objects never hold encrypted
                // text.
                dbOperator.update(payload, "_id=1");

                // lastSaveTime feeds the 30-second check in setLastFix.
                lastSaveTime = LocationUtil.getCurrentTime();
                LocationPayload lf = lastFix;
                if (lf != null) {
                    lf.setTimestamp(LocationUtil.getCurrentTime());
                }
            }
        }
        catch (Throwable e) {
            ErrorLogger.report(e, "LastLocationManager", "saveLastFix");
        }
    }

    /**
     * Writes any pending fix first, then clears the per-instance state; the static cache and
     * database handle survive for other instances.
     */
    public final void destroy() {
        try {
            saveLastFix();
            lastSaveTime = 0;
            initialized = false;
            pendingFix = null;
            savedFix = null;
        }
        catch (Throwable e) {
            ErrorLogger.report(e, "LastLocationManager", "destroy");
        }
    }
}
