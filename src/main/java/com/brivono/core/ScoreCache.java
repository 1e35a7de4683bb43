package com.brivono.core;

import android.os.SystemClock;
import android.util.LongSparseArray;

import java.util.List;

/**
 * Keeps two independent maps, A and B, each double-buffered. A refill builds the back map from the
 * active one, then the two are swapped under that side's lock.
 */
public final class ScoreCache {
    private static volatile ScoreCache instance;
    private static Object instanceLock = new Object();
    private Object firstLock = new Object();
    private Object secondLock = new Object();
    private LongSparseArray<CacheEntry> activeA = new LongSparseArray<>();
    private LongSparseArray<CacheEntry> backA = new LongSparseArray<>();
    private LongSparseArray<CacheEntry> activeB = new LongSparseArray<>();
    private LongSparseArray<CacheEntry> backB = new LongSparseArray<>();

    private static final class CacheEntry {
        int weight;
        long timestamp;
        boolean fresh;
        private CacheEntry() {}
    }

    private ScoreCache() {}

    /**
     * Double-checked creation; instance is volatile, so a thread that reads it as non-null sees a
     * fully built object.
     */
    public static ScoreCache getInstance() {
        if (instance == null) {
            synchronized (instanceLock) {
                if (instance == null) {
                    instance = new ScoreCache();
                }
            }
        }
        return instance;
    }

    // Seconds since the entry's weight last changed, clamped to [1, 32767];
    // negative when the entry was present from the first fill.
    private static short computeScore(android.util.LongSparseArray<CacheEntry> source, long id) {
        synchronized (source) {
            CacheEntry entry = source.get(id);
            if (entry != null) {
                // Example: an entry stamped 5,500 ms ago gives age 5, so 5 if fresh or -5 if not;
                // under one second it still gives 1.
                long age = (now() - entry.timestamp) / 1000L;
                age = Math.max(1L, Math.min(32767L, age));
                short score = (short)age;
                return entry.fresh ? score : (short)(-score);
            }
        }
        // 0 means the id is absent, because a present entry never scores 0.
        return (short)0;
    }

    private static long now() {
        return SystemClock.elapsedRealtime();
    }

    /**
     * Fills target from records and copies nothing else, so ids missing from records drop out.
     * When source is empty (the first fill), entries are stamped now with fresh false. Later, new
     * ids or changed weights get now and fresh true; unchanged weights keep their existing entry
     * object, timestamp and flag.
     */
    private static void refill(List<KeyWeight> records, android.util.LongSparseArray<CacheEntry> source,
                               android.util.LongSparseArray<CacheEntry> target) {
        long ts = now();
        int sz = source.size();
        java.util.Iterator<KeyWeight> it = records.iterator();
        if (sz == 0) {
            while (it.hasNext()) {
                KeyWeight rec = it.next();
                CacheEntry entry = new CacheEntry();
                entry.weight = rec.getWeight();
                entry.timestamp = ts;
                entry.fresh = false;
                target.put(rec.getKey(), entry);
            }
        } else {
            while (it.hasNext()) {
                KeyWeight rec = it.next();
                long id = rec.getKey();
                CacheEntry entry = source.get(id);
                if (entry == null) {
                    entry = new CacheEntry();
                    entry.weight = rec.getWeight();
                    entry.timestamp = ts;
                    entry.fresh = true;
                } else if (entry.weight != rec.getWeight()) {
                    entry.weight = rec.getWeight();
                    entry.timestamp = ts;
                    entry.fresh = true;
                }
                target.put(id, entry);
            }
        }
    }

    final short getScoreA(long id) {
        synchronized (firstLock) {
            return computeScore(activeA, id);
        }
    }

    final void swapA(List<KeyWeight> records) {
        // Skipping empty lists means the active map is never swapped for an empty one, so only the
        // first fill sees an empty source.
        if (records.isEmpty()) return;
        synchronized (firstLock) {
            refill(records, activeA, backA);
            android.util.LongSparseArray<CacheEntry> tmp = activeA;
            activeA = backA;
            backA = tmp;
            // tmp is now backA; clearing it leaves the back map empty for the next refill.
            tmp.clear();
        }
    }

    final short getScoreB(long id) {
        synchronized (secondLock) {
            return computeScore(activeB, id);
        }
    }

    final void swapB(List<KeyWeight> records) {
        // Same rules as swapA, applied to the B maps under secondLock.
        if (records.isEmpty()) return;
        synchronized (secondLock) {
            refill(records, activeB, backB);
            android.util.LongSparseArray<CacheEntry> tmp = activeB;
            activeB = backB;
            backB = tmp;
            tmp.clear();
        }
    }
}
