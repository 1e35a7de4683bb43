/*
 * Specializes ExpiringFileCache for GsmCellData. The key comes from buildKey, the timestamp is
 * lastUpdateUtcMills and the data version is the rssi value. The age limit is
 * CacheConfig.uploadIntervalMs and the size limit is CacheConfig.maxRecordCount. The overrides
 * cast their Object argument to GsmCellData, so any other type throws ClassCastException, and
 * delegate to static helpers that tolerate null.
 */
package com.brivono.core;

import android.content.Context;
import android.os.Handler;

public final class GsmCellCache extends ExpiringFileCache {


    public GsmCellCache(Context ctx, String fileName, Handler h) {
        super(ctx, fileName, h);
    }

    private static void setTime(GsmCellData cell, long t) {
        if (cell != null){
            cell.lastUpdateUtcMills = t;
        }
    }

    /**
     * For a null cell the helpers return an empty key, time 0 and rssi -113, and setTime does
     * nothing.
     */
    private static String getKey(GsmCellData cell) {
        if (cell == null) {
            return "";
        }
        return cell.buildKey();
    }

    private static long getTime(GsmCellData cell) {
        if (cell == null) {
            return 0L;
        }
        return cell.lastUpdateUtcMills;
    }

    private static int getSignalStrength(GsmCellData cell) {
        if (cell == null) {
            return -113;
        }
        return cell.rssi;
    }

    @Override
    public final String getKey(Object o) {
        return getKey((GsmCellData) o);
    }

    @Override
    final void setItemTime(Object o, long t) {
        setTime((GsmCellData) o, t);
    }

    @Override
    final long getMaxAge() {
        return CacheConfig.uploadIntervalMs;
    }

    @Override
    final int getDataVersion(Object o) {
        return getSignalStrength((GsmCellData) o);
    }

    @Override
    final long getMaxSize() {
         return CacheConfig.maxRecordCount;
    }

    @Override
    final long getItemTime(Object o) {
        return getTime((GsmCellData) o);
    }
}
