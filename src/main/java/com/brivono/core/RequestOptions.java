/*
 * Keeps an in-memory list of location records, fills it once from an encrypted file in the app's
 * files directory, and writes it back from a task that the given Handler reruns every 60 seconds.
 * Both add methods mark the list dirty, and the periodic task saves only when it is dirty. stop
 * ends the cycle and can save once first. getRecentLocations reads the list without changing it.
 */
package com.brivono.core;

import android.content.Context;
import android.location.Location;
import android.os.Handler;
import android.text.TextUtils;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public final class RequestOptions { // Keeps recent location history and periodically writes it to disk.

    /**
     * 加解密历史位置所用的密钥
     */
    private String cacheKey;
    private File cacheFile;
    /**
     * Ordered oldest first: appends go to the tail and trimming drops from the head.
     */
    private LinkedList<GpsRecord> history;
    /**
     * Set by addLocation and addRecord, and cleared only after periodicTask has saved.
     */
    private boolean dirty;
    /**
     * Once true, periodicTask returns at once without saving or rescheduling.
     */
    private boolean stopped;
    private Handler handler;

    /**
     * Loads the saved history and schedules the periodic save.
     */
    public RequestOptions(Context context, Handler handler) {
        history = new LinkedList<>();
        stopped = false;
        cacheKey = null;
        this.handler = handler;

        final String path = context.getFilesDir().getPath();
        if (cacheKey == null) {
            cacheKey = LocationUtil.getCacheKey(context);
        }

        try {
            cacheFile = new File(path, "hisloc");
        } catch (Throwable e) {
            ErrorReporter.log(e);
        }
        // history is still empty here, so loadHistory always reads the file on construction.
        loadHistory();
        if (this.handler != null) {
            // periodicTask is an instance field initializer, so it is already set when the
            // constructor body reaches this line.
            this.handler.removeCallbacks(periodicTask);
            this.handler.postDelayed(periodicTask, 60 * 1000);
        }
    }

    /**
     * Returns null when both cell lists are non-empty and either reaches its limit; otherwise
     * returns, oldest first, at most ten records younger than six hours (21,600,000 ms). With now
     * at 30,000,000, a record stamped 5,000,000 is 25,000,000 ms old and is left out.
     */
    public List<GpsRecord> getRecentLocations(ArrayList<CdmaCellData2> cdma2, ArrayList<GsmCellData> gsms) {
        if (!isWithinLimits(cdma2, gsms)) {
            return null;
        }
        long now = System.currentTimeMillis();
        List<GpsRecord> filtered = new ArrayList<>();

        int count = 0;
        for (Iterator<GpsRecord> it = history.iterator(); it.hasNext(); ) {
            GpsRecord rec = it.next();
            if (now - rec.time < 6 * 3600L * 1000) {
                count += 1;
                filtered.add(rec);
            }
            if (count == 10) break;
        }
        return filtered;
    }

    public void addLocation(GpsRecord newLocation) {

        // Counts records of locationType 1 and keeps the oldest and newest of them: the newest is
        // used to drop near-duplicates, the oldest to cap such records at five.
        GpsRecord firstGpsInHistory = null;
        GpsRecord lastGpsInHistory = null;
        int count = 0;
        for (Iterator<GpsRecord> it = history.iterator(); it.hasNext(); ) {
            GpsRecord rec = it.next();
            if (rec.locationType == 1) {
                if (firstGpsInHistory == null) {
                    firstGpsInHistory = rec;
                }
                lastGpsInHistory = rec;
                count += 1;
            }
        }
        if (lastGpsInHistory != null) {
            new Location(FORMAT_FOR_FILTER);

            // A new record within 20,000 ms of the newest type-1 record and closer than 20 by
            // LocationUtil.distanceBetween is dropped without marking the list dirty, whatever the
            // new record's own type.
            if (newLocation.time - lastGpsInHistory.time < 20000
                    && LocationUtil.distanceBetween(new double[]{newLocation.lat, newLocation.lon,
                    lastGpsInHistory.lat, lastGpsInHistory.lon}) < 20.0F) {
                return;
            }
        }

        // Check max gps records, delete first one.
        if (count >= 5) {
            // Both trims can run in one call. With ten records of which five are type 1, the
            // oldest type-1 record goes, leaving nine, so the size check below removes nothing and
            // the add brings the list back to ten.
            history.remove(firstGpsInHistory);
        }

        if (history.size() >= 10) {
            history.removeFirst();
        }

        history.add(newLocation);
        dirty = true;
    }

    public void stop(boolean force) {
        // A non-forced stop saves pending changes by running periodicTask directly; that run also
        // reposts the task, so removeCallbacks has to come after it.
        if (!force) {
            // Run our periodic operation once
            periodicTask.run();
        }
        if (handler != null) {
            handler.removeCallbacks(periodicTask);
        }
        stopped = true;
    }


    /**
     * 保存最近十条历史位置数据
     */
    private void saveHistory() {
        // Each record becomes one line: its JSON in UTF-8, encrypted with cacheKey, then
        // Base64-encoded. With an empty list nothing is written, so the file keeps its earlier
        // contents.
        StringBuilder data = new StringBuilder();
        for (GpsRecord rec : history) {
            try {
                data.append(Base64Codec.encode(CipherUtil.encrypt(rec.toJsonString().getBytes("UTF-8"),
                        cacheKey)) + "\n");
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        }
        String historyList = data.toString();

        if (!TextUtils.isEmpty(historyList)) {
            LocationUtil.writeFile(cacheFile, historyList);
        }
    }

    /**
     * Read history from disk
     */
    private void loadHistory() {
        // Runs only while the list is empty, so records already held are never duplicated.
        if (history == null || history.size() <= 0) {
            List<String> lines = LocationUtil.readLines(cacheFile);
            for (String line : lines) {
                try {
                    // Reverses saveHistory line by line; a line that fails JSON parsing or
                    // decoding is skipped and the remaining lines still load.
                    String decoded = new String(CipherUtil.decrypt(Base64Codec.decode(line), cacheKey), "UTF-8");
                    GpsRecord gpsRecord = new GpsRecord();
                    gpsRecord.fromJson(new JSONObject(decoded));
                    history.add(gpsRecord);
                } catch (UnsupportedEncodingException | JSONException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Periodically sync with disk
     */
    private Runnable periodicTask = new Runnable() {
        @Override
        public void run() {
            if (stopped) return;
            // Saving only when dirty avoids rewriting the file in quiet minutes; the task is
            // rescheduled whether or not anything was saved.
            if (dirty) {
                saveHistory();
                dirty = false;
            }
            if (handler != null) {
                handler.postDelayed(periodicTask, 60 * 1000);
            }
        }
    };

    /**
     * 两个基站列表都非空时，数量须分别少于4条和20条
     */
    private static boolean isWithinLimits(ArrayList<CdmaCellData2> cdma2, ArrayList<GsmCellData> gsms) {
        // The limits apply only when both lists are non-empty: 3 CDMA cells with 25 GSM cells
        // fail, while 10 CDMA cells with no GSM cells pass.
        if (cdma2 != null && cdma2.size() > 0 && gsms != null && gsms.size() > 0) {
            if (cdma2.size() >= 4) {
                return false;
            }

            if (gsms.size() >= 20) {
                return false;
            }
        }
        return true;
    }

    public void addRecord(GpsRecord location) {
        // An empty list makes this a no-op, and the getLast call below needs at least one record.
        if (history.size() <= 0) return;
        // Types 5 and 6 are skipped only when lon, lat and radius match the newest record; other
        // types are skipped when any held record equals them in all eight fields, time included.
        // Otherwise the oldest record is dropped once ten are held.
        if (location.locationType == 6 || location.locationType == 5) {
            GpsRecord lastrecord = history.getLast();
            if (lastrecord.lon == location.lon && lastrecord.lat == location.lat && lastrecord.radius == location.radius) {
                return;
            } else {
                if (history.size() >= 10) {
                    history.removeFirst();
                }
            }
        } else {
            if (history.contains(location)) {
                return;
            }
            if (history.size() >= 10) {
                history.removeFirst();
            }
        }

        history.add(location);
        dirty = true;
    }

    private final static String FORMAT_FOR_FILTER = "gps";
}
