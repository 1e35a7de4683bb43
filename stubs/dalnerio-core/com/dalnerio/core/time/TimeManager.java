// Stand-in for the core of the ad SDK renamed com.dalnerio in the tree (not served): its clock.
package com.dalnerio.core.time;

public class TimeManager {

    private static final TimeManager INSTANCE = new TimeManager();

    public static TimeManager getInstance() {
        return INSTANCE;
    }

    public long getCurrentTimeMillis() {
        return System.currentTimeMillis();
    }
}
