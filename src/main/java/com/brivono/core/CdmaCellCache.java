/*
 * Specializes ExpiringFileCache for CdmaCellEntry items. It supplies the key from buildKey, the
 * timestamp from the time field and the signal strength as the data version. It also supplies
 * limits from CacheConfig: maxIntervalMs for age and maxRecordCount for size. Each override casts
 * its Object argument to CdmaCellEntry, so any other type throws ClassCastException, and delegates
 * to a static helper that tolerates null.
 */
package com.brivono.core;

import android.content.Context;
import android.os.Handler;

public final class CdmaCellCache extends ExpiringFileCache {

    public CdmaCellCache(Context ctx, String fileName, Handler h) {
        super(ctx, fileName, h);
    }

    private static void setTime(CdmaCellEntry cell, long t) {
        if (cell != null) {
            cell.time = t;
        }
    }

    /**
     * For a null cell the helpers return an empty key, time 0 and signal strength 99, and setTime
     * does nothing.
     */
    private static String getKey(CdmaCellEntry cell) {
        if (cell == null) {
            return "";
        }
        return cell.buildKey();
    }

    private static long getTime(CdmaCellEntry cell) {
        if (cell == null) {
            return 0L;
        }
        return cell.time;
    }

    private static int getSignalStrength(CdmaCellEntry cell) {
        if (cell == null) {
            return 99;
        }
        return cell.signalStrength;
    }

    @Override
    public final String getKey(Object o) {
        return getKey((CdmaCellEntry) o);
    }

    @Override
    final void setItemTime(Object o, long t) {
        setTime((CdmaCellEntry) o, t);
    }

    @Override
    final long getMaxAge() {
        return CacheConfig.maxIntervalMs;
    }

    @Override
    final int getDataVersion(Object o) {
        return getSignalStrength((CdmaCellEntry) o);
    }

    @Override
    final long getMaxSize() {
        return CacheConfig.maxRecordCount;
    }

    @Override
    final long getItemTime(Object o) {
        return getTime((CdmaCellEntry) o);
    }
}
