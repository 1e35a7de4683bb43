/*
 * Counts successful location fixes per calendar day and keeps the counts in a file of encrypted
 * lines, one "date,count" pair per line. A single instance loads the file on creation and fixes
 * the value of today at that moment. recordLocation increments today's count, trims old days and
 * writes the file on every hundredth fix. flush writes it when there are unsaved changes.
 * reportCounts sends each stored day other than today as a statistics event, at most once per day,
 * tracked by a date kept in shared preferences.
 */
package com.brivono.core;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.amap.api.location.AMapLocation;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

import org.json.JSONObject;

public final class LocationCountRecorder
{
    /**
     * Lazily created under the class lock in getInstance; built from the application context.
     */
    private static LocationCountRecorder instance = null;
    private File recordFile;
    /**
     * Date of the last report, cached from shared preferences after the first read.
     */
    String lastSaveDate = null;
    /**
     * Insertion ordered, so iteration runs from the oldest recorded day to the newest, which the
     * trimming in recordLocation relies on.
     */
    private LinkedHashMap<String, Long> counts = new LinkedHashMap<String, Long>();
    private Context context;
    /**
     * Set only in loadRecords as yyyyMMdd, so it keeps the date from when the records were loaded.
     */
    String today = "";
    /**
     * Static, so it is the running count of the most recent increment across instances.
     */
    private static long lastCount = 0L;
    private boolean dirty;
    private String encryptKey = null;

    public static synchronized LocationCountRecorder getInstance(Context ctx) {

        if (instance == null) {
            instance = new LocationCountRecorder(ctx);
        }
        return instance;
    }

    private LocationCountRecorder(Context ctx) {

        context = ctx.getApplicationContext();
        String path = context.getFilesDir().getPath();
        if (encryptKey == null) {
            // The key is fetched before any file read, because loadRecords needs it to decrypt
            // lines.
            encryptKey = LocationUtil.getCipherKey(context);
        }
        try {
            recordFile = new File(path, "reportRecorder");
        } catch (Throwable e) {
            ErrorReporter.log(e);
        }
        loadRecords();
    }

    private synchronized void loadRecords() {

        String str;
        // Skips loading when counts already exist, so records in memory are never overwritten by
        // the file.
        if (counts != null && counts.size() > 0) {
            return;
        }
        try {
            SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd");
            Date date = new Date(System.currentTimeMillis());
            today = format.format(date);
            ArrayList<String> records = LocationUtil.readLines(recordFile);

            // each line is an encrypted "date,count" pair
            for (String record : records) {
                try {
                    // Each line is decrypted on its own, so a corrupt line is skipped without
                    // losing the others; a later line for the same date replaces an earlier one.
                    str = new String(CipherUtil.decrypt(Base64Codec.decode(record), encryptKey), "UTF-8");
                    String[] parts = str.split(",");
                    if (parts != null && parts.length > 1) {
                        counts.put(parts[0], Long.parseLong(parts[1]));
                    }
                }
                catch (UnsupportedEncodingException eUnsupportedEncodingException)
                {
                    eUnsupportedEncodingException.printStackTrace();
                }
                catch (Throwable e){
                    e.printStackTrace();
                }
            }
        }
        catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns true only on the first call of a new day, and saves today before any report is sent,
     * so a failed report is not retried that day.
     */
    private boolean updateLastDate(Context ctx) {

        if (lastSaveDate == null) {
            lastSaveDate = PrefsUtil.getString(ctx, "pref", "lastavedate", "0");
        }

        if (lastSaveDate.equals(today)) {
            return false;
        }

        SharedPreferences.Editor editor = PrefsUtil.getEditor(ctx, "pref");
        PrefsUtil.putString(editor, "lastavedate", today);
        PrefsUtil.commit(editor);
        lastSaveDate = today;
        return true;
    }

    /**
     * Rewrites the whole file from the map; when the map is empty nothing is written and the old
     * file stays.
     */
    private void saveRecords() {

        try {
            StringBuilder builder = new StringBuilder();
            Iterator<Map.Entry<String, Long>> iterator = counts.entrySet().iterator();
            while (true) {
                if (!iterator.hasNext()) {
                    break;
                }
                Map.Entry<String, Long> nextLine = iterator.next();

                try {
                    builder.append(Base64Codec.encode(CipherUtil.encrypt((nextLine.getKey() + "," + nextLine.getValue()).getBytes("UTF-8"), encryptKey)) + "\n");
                } catch (UnsupportedEncodingException eUnsupportedEncodingException) {
                    eUnsupportedEncodingException.printStackTrace();
                }
            }

            String t = builder.toString();
            if (!TextUtils.isEmpty(t)) {
                LocationUtil.writeFile(recordFile, t);
            }
        }
        catch (Throwable e) {
            e.printStackTrace();
        }
    }

    public final synchronized void flush() {
        if (dirty) {
            saveRecords();
            dirty = false;
        }
    }

    public final synchronized void recordLocation(AMapLocation location) {

        try {
            // drop the oldest daily counts so that only the last few days are kept
            if (!counts.containsKey(today) && counts.size() >= 8
                    || counts.containsKey(today) && counts.size() >= 9) {
                // Keys are collected first and removed afterwards, because removing during the
                // entry iteration would break the iterator.
                ArrayList<String> locs = new ArrayList<String>();
                Iterator<Map.Entry<String, Long>> iterator = counts.entrySet().iterator();
                while (true)
                {
                    if (!iterator.hasNext())
                    {
                        break;
                    }
                    Map.Entry<String, Long> line = iterator.next();
                    try {
                        locs.add(line.getKey());
                        if (locs.size() == counts.size() - 7) {
                            break;
                        }
                    } catch (Throwable e) {
                        e.printStackTrace();
                    }
                }

                Iterator<String> keys = locs.iterator();

                while (keys.hasNext()) {
                    String key = keys.next();
                    counts.remove(key);
                }
            }

            // Trimming happens before these checks, so failed fixes and types 5 and 6 still trim
            // old days but are not counted.
            if (location.getErrorCode() != 0) {
                return;
            }
            if (location.getLocationType() == 6 || location.getLocationType() == 5) {
                return;
            }

            if (counts.containsKey(today)) {
                // The map already holds the new count when flush runs below.
                lastCount = counts.get(today) + 1;
                counts.put(today, lastCount);
            } else {
                counts.put(today, 1L);
                lastCount = 1L;
            }

            long num = lastCount;
            // Example: the 100th and 200th fix of a day write the file at once; other increments
            // only mark the map dirty.
            if (num != 0L && num % 100L == 0L) {
                flush();
            }
            // Set after a possible flush, so the next flush writes the file again.
            dirty = true;
        }
        catch (Throwable e) {
            e.printStackTrace();
        }
    }

    public final synchronized void reportCounts() {

        try {
            if (!updateLastDate(context)) {
                return;
            }
            Iterator<Map.Entry<String, Long>> iterator = counts.entrySet().iterator();

            // report every day except the current one
            while (iterator.hasNext()) {
                Map.Entry<String, Long> entry = iterator.next();

                try {
                    // Today's count is still growing, so it is left out of the report.
                    if (today.equals(entry.getKey())) {
                        continue;
                    }
                    JSONObject object = new JSONObject();
                    object.put("param_long_first", entry.getKey());
                    object.put("param_long_second", entry.getValue());
                    StatisticsReporter.reportEvent(context, "O023", object);
                } catch (Throwable e) {
                    e.printStackTrace();
                }
            }
        }
        catch (Throwable e) {
            e.printStackTrace();
        }
    }
}
