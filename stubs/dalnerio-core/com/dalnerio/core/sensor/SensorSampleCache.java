// Stand-in for the core of the ad SDK renamed com.dalnerio in the tree (not served): the sensor readings kept per
// event id until a click URL takes them.
package com.dalnerio.core.sensor;

import com.dalnerio.core.sensor.model.SensorSample;

import java.util.concurrent.ConcurrentHashMap;

public class SensorSampleCache {

    private static final SensorSampleCache INSTANCE = new SensorSampleCache();

    private final ConcurrentHashMap<String, SensorSample> samples = new ConcurrentHashMap<>();

    public static SensorSampleCache getInstance() {
        return INSTANCE;
    }

    public SensorSample get(String eventId) {
        return samples.get(eventId);
    }

    public void remove(String eventId) {
        samples.remove(eventId);
    }
}
