/*
 * Keeps a persistent record of items keyed by getKey, remembering for each key the data version,
 * the time first stamped for that version, and the last time it was put. put and putAll update the
 * in-memory map and mark it dirty; a Runnable on the supplied Handler trims and writes the map
 * every 60 seconds while started. Each saved line is key, version, item time and access time
 * joined by commas, encrypted with a key from LocationUtil and Base64-encoded; the constructor
 * reads the file back. start must be called for periodic saving to begin, and stop cancels it,
 * optionally saving once first.
 */
package com.brivono.core;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Subclasses define the key, version and time accessors for T and the limits used when trimming; a
 * zero or negative getMaxSize turns trimming off.
 */
public abstract class ExpiringFileCache<T> {
    public String cacheName;

    /**
     * A ConcurrentHashMap, so the save pass can iterate and remove entries without
     * ConcurrentModificationException even if puts run on another thread.
     */
    private Map<String, CacheEntry> cache = new ConcurrentHashMap();
    private File cacheFile;
    /**
     * Set by new entries, version changes and some putAll calls; a put that only refreshes the
     * access time leaves it unchanged, so that refresh waits for the next dirty save.
     */
    private boolean dirty;
    private Handler handler;
    private boolean started = false;
    private String encryptKey = null;

    /**
     * Saves only when started and dirty, then clears dirty and reposts itself for 60 seconds
     * later; once started is false it neither saves nor reposts, which ends the cycle.
     */
    private Runnable saveRunnable = new Runnable() {
        @Override
        public final void run() {
            ExpiringFileCache exCache = ExpiringFileCache.this;
            if (exCache.started) {
                if (exCache.dirty) {
                    ExpiringFileCache.this.trimAndSave();
                    ExpiringFileCache.this.dirty = false;
                }
                Handler h = ExpiringFileCache.this.handler;
                if (h != null) {
                    h.postDelayed(ExpiringFileCache.this.saveRunnable, 60000L);
                }
            }
        }
    };

    /**
     * With a null context the constructor returns at once, leaving the handler, file and key unset
     * and the map empty.
     */
    public ExpiringFileCache(Context context, String name, Handler handler) {
        if (context == null) {
            return;
        }
        this.handler = handler;
        // A null or empty name falls back to this literal file name.
        String str = "unknow";
        if (!TextUtils.isEmpty(name)) {
            str = name;
        }
        cacheName = str;
        encryptKey = LocationUtil.getEncryptKey(context);
        String dir = context.getFilesDir().getPath();
        try {
            cacheFile = new File(dir, cacheName);
        } catch (Throwable t) {
            t.printStackTrace();
        }
        // Loading runs at construction, before start, so existing entries are present for the
        // first put.
        loadFromFile();
    }

    public static int compareLong(long a, long b) {
        return a < b ? -1 : a == b ? 0 : 1;
    }

    /**
     * All items of one putAll share nowMillis, so they get equal access times.
     */
    private void putInternal(T item, long nowMillis) {
        if (item != null) {
            long itemTime = getItemTime(item);

            // Items whose current time is negative are ignored entirely.
            if (itemTime >= 0) {
                String key = getKey(item);
                CacheEntry entry = cache.get(key);
                // First sighting of a key: the item is stamped with now and that stamp is stored
                // as the entry's item time.
                if (entry == null) {
                    setItemTime(item, nowMillis);
                    cache.put(key, new CacheEntry(getDataVersion(item), getItemTime(item), nowMillis));
                    dirty = true;
                    return;
                }

                // Every repeat put refreshes the access time that age trimming and eviction rely
                // on.
                entry.accessTime = nowMillis;
                // A new version restamps the item with now; for example version 3 put at 1000 and
                // again at 5000 keeps 1000, then version 4 at 9000 restamps to 9000.
                if (entry.version != getDataVersion(item)) {
                    setItemTime(item, nowMillis);
                    entry.version = getDataVersion(item);
                    entry.itemTime = getItemTime(item);
                    dirty = true;
                } else {
                    setItemTime(item, entry.itemTime);
                }
            }
        }
    }

    /**
     * Each line is Base64-decoded, decrypted and split on commas into key, version, item time and
     * an optional access time.
     */
    private void loadFromFile() {
        try {
            for (String line : LocationUtil.readLines(cacheFile)) {
                try {
                    String[] stringArray = new String(CipherUtil.decrypt(Base64Codec.decode(line), encryptKey), "UTF-8").split(",");
                    // Lines with only three fields get the current time as their access time.
                    final long accessTime = (stringArray.length >= 4) ? Long.parseLong(stringArray[3]) : LocationUtil.nowMillis();
                    final CacheEntry entry = new CacheEntry(Integer.parseInt(stringArray[1]), Long.parseLong(stringArray[2]), accessTime);
                    cache.put(stringArray[0], entry);
                } catch (Throwable th) {
                    // A line that fails to decode or parse deletes the file, but the lines already
                    // read keep being parsed and stay in the map.
                    if (cacheFile.exists()) {
                        cacheFile.delete();
                    }
                    th.printStackTrace();
                }
            }
        } catch (Throwable th2) {
            th2.printStackTrace();
        }
    }

    /**
     * Trimming happens only when getMaxSize is positive: first by age, then by count.
     */
    private void trimAndSave() {
        if (getMaxSize() > 0) {
            cache.size();
            // Entries whose last put is older than getMaxAge milliseconds are dropped; a
            // non-positive age skips this pass.
            if (getMaxAge() > 0) {
                long now = LocationUtil.nowMillis();
                Iterator<Map.Entry<String, CacheEntry>> iterator = cache.entrySet().iterator();
                while (iterator.hasNext()) {
                    String key = iterator.next().getKey();
                    if (now - cache.get(key).accessTime > getMaxAge()) {
                        iterator.remove();
                    }
                }
            }
            if (cache.size() > getMaxSize()) {
                ArrayList arrayList = new ArrayList(cache.keySet());
                // Keys are sorted newest access first, because the arguments to compareLong are
                // swapped.
                Collections.sort(arrayList, new Comparator() {
                    private int compareByAccessTime(String key1, String key2) {
                        return ExpiringFileCache.compareLong((cache.get(key2)).accessTime, (cache.get(key1)).accessTime);
                    }

                    @Override
                    public final int compare(Object first, Object second) {
                        return compareByAccessTime((String) first, (String) second);
                    }
                });
                // Keys from index getMaxSize onward are the oldest and are removed; with a limit
                // of 2 and access times a=10, b=30, c=20 the order is b, c, a and only a goes.
                for (int i = (int) getMaxSize(); i < arrayList.size(); i++) {
                    cache.remove(arrayList.get(i));
                }
            }
        }
        StringBuilder sb = new StringBuilder();
        Iterator iterator = cache.entrySet().iterator();
        while (iterator.hasNext()) {
            Map.Entry entry = (Map.Entry) iterator.next();
            // Keys must not contain commas, as loadFromFile splits each line on them.
            String sb2 = ((String) entry.getKey()) + "," + ((CacheEntry) entry.getValue()).version + "," + ((CacheEntry) entry.getValue()).itemTime + "," + ((CacheEntry) entry.getValue()).accessTime;
            try {
                StringBuilder s = new StringBuilder();
                byte[] encrypt = CipherUtil.encrypt(sb2.getBytes("UTF-8"), encryptKey);
                s.append(Base64Codec.encode(encrypt));
                s.append("\n");
                sb.append(s.toString());
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        }
        String sb3 = sb.toString();
        // With no entries nothing is written, so the file on disk keeps its previous contents.
        if (!TextUtils.isEmpty(sb3)) {
            LocationUtil.writeText(cacheFile, sb3);
        }
    }

    /**
     * Only the first start after construction or stop schedules a save, 60 seconds out; removing
     * pending callbacks first keeps a single cycle on the Handler.
     */
    public final void start() {
        if (!started) {
            Handler handler = this.handler;
            if (handler != null) {
                handler.removeCallbacks(saveRunnable);
                this.handler.postDelayed(saveRunnable, 60000L);
            }
        }
        started = true;
    }

    public final void put(T item) {
        putInternal(item, LocationUtil.nowMillis());
    }

    /**
     * Each item goes through putInternal, so item times are stamped or restored exactly as for
     * put.
     */
    public final void putAll(List<T> items) {
        long nowMillis = LocationUtil.nowMillis();
        Iterator<T> it = items.iterator();
        while (it.hasNext()) {
            putInternal(it.next(), nowMillis);
        }
        // Marks dirty even when nothing changed, whenever the map holds at least as many entries
        // as the list.
        if (cache.size() >= items.size()) {
            dirty = true;
        }
        // Above 16384 entries, or with no size limit, the map is replaced by exactly these items,
        // each with access time now and its just-set item time.
        if (cache.size() > 16384 || getMaxSize() <= 0) {
            cache.clear();
            for (T it2 : items) {
                cache.put(getKey(it2), new CacheEntry(getDataVersion(it2), getItemTime(it2), nowMillis));
            }
        }
    }

    /**
     * Pass false to save once before stopping; that run posts one more callback, which later finds
     * started false and does nothing.
     */
    public final void stop(boolean skipSave) {
        Handler handler = this.handler;
        if (handler != null) {
            handler.removeCallbacks(saveRunnable);
        }
        if (!skipSave) {
            saveRunnable.run();
        }
        started = false;
    }

    /**
     * Integer division truncates; an item time 2500 ms in the past gives 2.
     */
    public final long getAgeSeconds(T element) {
        return (LocationUtil.nowMillis() - getItemTime(element)) / 1000;
    }

    abstract int getDataVersion(T item);

    public abstract String getKey(T item);

    abstract long getItemTime(T item);

    abstract long getMaxAge();

    abstract long getMaxSize();

    abstract void setItemTime(T item, long time);

    /**
     * Per-key record of the version seen, the time stamped on items for that version, and the last
     * put time.
     */
    static final class CacheEntry {
        long accessTime;
        long itemTime;
        int version;

        public CacheEntry(int version, long itemTime, long accessTime) {
            this.version = version;
            this.itemTime = itemTime;
            this.accessTime = accessTime;
        }
    }
}
