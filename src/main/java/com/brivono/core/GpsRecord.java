/*
 * Holds one cached location fix as public fields and converts it to and from JSON for the
 * encrypted history file. toJsonString writes every field except source, and fromJson reads the
 * same keys, so a record restored from disk has source at 0. Equality and hash cover all eight
 * fields, time and source included.
 */
package com.brivono.core;

import java.util.Objects;

import org.json.JSONObject;

/**
 * 缓存起来结构
 */

public final class GpsRecord {
    public int locationType = 0;
    public double lat = 0;
    public double lon = 0;
    public long time = 0;
    public int radius = 0;
    public int source = 0;
    public int reType = 63;
    public int reSubType = 0;

    /**
     * Any exception while building the object yields an empty string rather than null, so callers
     * can call getBytes on the result directly.
     */
    public String toJsonString() {
        JSONObject obj = null;

        try {
            obj = new JSONObject();
            obj.put("time", time);
            obj.put("lon", lon);
            obj.put("lat", lat);
            obj.put("radius", radius);
            obj.put("locationType", locationType);
            obj.put("reType", reType);
            obj.put("reSubType", reSubType);
        } catch (Throwable ignored) {
            obj = null;
        }

        return obj == null ? "" : obj.toString();
    }

    public void fromJson(JSONObject object) {

        try {

            // Each optX call falls back to the field's current value, so a key missing from the
            // JSON leaves that field unchanged; a null object throws and is only reported.
            this.lat = object.optDouble("lat", lat);
            this.lon = object.optDouble("lon", lon);
            this.locationType = object.optInt("locationType", locationType);
            this.reType = object.optInt("reType", reType);
            this.reSubType = object.optInt("reSubType", reSubType);
            this.radius = object.optInt("radius", radius);
            this.time = object.optLong("time", time);

        } catch (Throwable e) {
            ErrorLogger.report(e, "CoreUtil", "transformLocation");
        }
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        GpsRecord record = (GpsRecord) o;
        // Doubles go through Double.compare, so NaN equals NaN and 0.0 differs from -0.0, which
        // matches the boxed Double hashing in hashCode.
        if (locationType == record.locationType &&
                Double.compare(record.lat, lat) == 0 &&
                Double.compare(record.lon, lon) == 0 &&
                time == record.time &&
                radius == record.radius &&
                source == record.source &&
                reType == record.reType &&
                reSubType == record.reSubType
                ) {
            return true;
        }

        return false;
    }

    @Override
    public int hashCode() {
        return Objects.hash(locationType, lat, lon, time, radius, source, reType, reSubType);
    }
}
