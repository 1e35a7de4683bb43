package com.brivono.core;

public class LocationRecordBase {
    public String label;

    public long firstSeen = 0;
    public long lastSeen = 0;

    public double lat = 0.0;
    public double lon = 0.0;
    public double altitude = 0.0;
    public float accuracy = 0.0f;
    public float speed = 0.0f;
    public float bearing = 0.0f;

    public boolean valid = false;

    public LocationRecordBase(String label) {
        this.label = label;
    }

    /**
     * Returns 0.0 when other is null. Longitude is passed before latitude.
     */
    public final double distanceTo(LocationRecordBase other) {
        if (other != null) {
            return GeoUtil2.calculateDistance(this.lon, this.lat, other.lon, other.lat);
        }
        return 0.0;
    }
}
