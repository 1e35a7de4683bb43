package com.brivono.core;

/**
 * Key is the map id in ScoreCache, and weight is compared to detect a change.
 */
public interface KeyWeight {
    long getKey();
    int getWeight();
}
