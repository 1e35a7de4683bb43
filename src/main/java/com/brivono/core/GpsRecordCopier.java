package com.brivono.core;

/**
 * Utility to copy GPS fields between GpsRecord2 instances.
 */
public final class GpsRecordCopier {
    /**
     * Sets the given times on target and copies the position fields from source.
     */
    public static void copyGpsRecord(GpsRecord2 target, GpsRecord2 source,
                                    long startTime, long endTime) {
        // startTime is written to both gpsTime and firstSeen; source gpsTime and gpsFlag are not
        // copied.
        target.gpsTime = startTime;
        target.firstSeen = startTime;
        target.lastSeen = endTime;
        target.lon = source.lon;
        target.lat = source.lat;
        target.altitude = source.altitude;
        target.bearing = source.bearing;
        target.accuracy = source.accuracy;
        target.speed = source.speed;
    }
}
