package com.brivono.core;

/**
 * GPS record with an extra time and flag.
 */
public final class GpsRecord2 extends LocationRecordBase {
    public long gpsTime;
    public byte gpsFlag;

    /**
     * Tags the base record with the string "gps".
     */
    public GpsRecord2() {
        super("gps");
    }
}
