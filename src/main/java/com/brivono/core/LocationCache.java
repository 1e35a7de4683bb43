/*
 * Caches network location results keyed by a feature string: a cell and wifi description plus the
 * offset, address and language options. Results live both in an in-memory table and in an
 * encrypted SQLite history table. resolveLocation first tries to reuse the last location, then
 * falls back to getLocation, which reloads history on demand and calls findCachedLocation; wifi
 * keys are matched by findMatchingEntry through token similarity, and cell-only keys take their
 * first entry. add2 filters and stores new results and, when asked, persists them via saveHistory;
 * load and loadHistory rebuild the memory table by replaying stored rows through add2 without
 * writing them back. The fields lastRequestTime, lastRequestKey and loaded are state that these
 * paths read and reset.
 */
package com.brivono.core;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClientOption;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Set;

import org.json.JSONObject;

public final class LocationCache {
    /**
     * Maps each full feature key to its entries in insertion order; history is loaded oldest
     * first, so the newest entry for a key sits at the end of its list.
     */
    Hashtable<String, ArrayList<CacheEntry>> cache = new Hashtable<String, ArrayList<CacheEntry>>();

    /**
     * Pairs a cached location with the wifi scan text it was observed with, which
     * findMatchingEntry compares against the current scan.
     */
    static final class CacheEntry {
        private LocationRecord location = null;
        private String wifiInfo = null;

        protected CacheEntry() {
        }

        public final LocationRecord getLocation() {
            return this.location;
        }

        public final void setLocation(LocationRecord aMapLocation) {
            this.location = aMapLocation;
        }

        public final void setWifiInfo(String olocationInfo) {
            // Empty text is stored as null so findMatchingEntry skips the entry; doubled '#'
            // separators are collapsed into one.
            this.wifiInfo = TextUtils.isEmpty(olocationInfo) ? null : olocationInfo
                    .replace("##", "#");
        }

        public final String getWifiInfo() {
            return this.wifiInfo;
        }
    }

    /**
     * Time of the last successful add2, on LocationUtil.elapsedTime's clock; zero means nothing
     * was added since the last clearCache, and isStale treats that as not stale.
     */
    private long lastAddTime = 0;
    /**
     * Set by load after a full history read and cleared by clearCache; getLocation reloads history
     * for a key only while it is false.
     */
    private boolean loaded = false;
    /**
     * The dots are stripped so the string can be appended to "hist" as a table name suffix.
     */
    private String tableSuffix = "2.0.201501131131".replace(
            ".", "");
    /**
     * Fetched lazily from LocationUtil.getCryptoKey and reused for every encrypt and decrypt of
     * history rows.
     */
    private String cryptoKey = null;
    boolean cacheEnable = true;
    /**
     * Start of a short window, on the elapsedTime clock, in which resolveLocation may return the
     * previous location again; zero means no window is open.
     */
    long lastRequestTime = 0;
    /**
     * Wifi feature of the last location, set by setLastFeature; while it is null, resolveLocation
     * never reuses lastLocation.
     */
    String lastFeature = null;
    CdmaCellData2 lastCell = null;

    /**
     * Feature key of the last lookup and when it was taken, on the currentTime clock; a different
     * key arriving within 3000 of that time is replaced by this one, which damps rapid key
     * changes.
     */
    private String lastRequestKey = null;
    private long lastRequestKeyTime = 0;


    /**
     * These option values are appended to every lookup key in getLocation; applyOption sets them.
     */
    boolean offset = true;
    boolean needAddress = true;
    String geoLanguage = String
            .valueOf(AMapLocationClientOption.GeoLanguage.DEFAULT);

    /**
     * 使用缓存
     */
    public final LocationRecord resolveLocation(CellManager cellManager,
                                                boolean wifiScanFinished, LocationRecord lastLocation,
                                                WifiScanner wifiManager, StringBuilder wifiInfo, String curFeature,
                                                Context context, boolean ignoreCache) {
        // Returns null before touching any state when caching is not allowed or the last location
        // has expired.
        if (!isUsable(lastLocation, ignoreCache)) {
            return null;
        }

        try {
            CdmaCellData2 currentCell = cellManager.getCurrentCell();
            // A change is counted only when at least one side is non-null and they differ; two
            // nulls count as unchanged, and a null last cell against a present one counts as
            // changed.
            boolean cellChanged = ((currentCell != null || lastCell != null) && (lastCell == null || !lastCell
                    .equals(currentCell)));
            boolean locFlag = false;


            // A coarse last fix (accuracy over 299) while more than five access points are visible
            // marks the last result as far off, so both the memory reuse and the cache lookup
            // below are skipped.
            boolean isFarAway = (lastLocation != null && lastLocation.getAccuracy() > 299F && wifiManager
                    .getResultsCopy().size() > 5);


            LocationRecord cacheResult = null;
            // Reuse is tried only when there is a previous location and feature, the cell is
            // unchanged and the last fix is not far off.
            boolean isSameFeature = (lastLocation != null && lastFeature != null && !isFarAway && !cellChanged);
            if (isSameFeature) {
                isSameFeature = LocationUtil.isSameWifiFeature(
                        lastFeature, wifiInfo.toString());

                int i = 3000;
                // Reuse is allowed either when the scan matches lastFeature or when the previous
                // miss was less than 3000 ago. Example: lastRequestTime 10000 and elapsedTime
                // 12500 give 2500 < 3000, so lastLocation is returned even if the wifi list
                // drifted.
                locFlag = (isSameFeature || ((lastRequestTime != 0) && ((LocationUtil
                        .elapsedTime() - lastRequestTime) < i)));
                if ((locFlag) && (cacheResult = lastLocation) != null
                        && LocationUtil.isLocationValid(lastLocation)) {
                    // Marking the source "mem" also makes add2 refuse to store this result again.
                    cacheResult.setCacheSource("mem");
                    cacheResult.setLocationType(2);
                    return cacheResult;
                }
            }

            // A miss opens the 3000 window by stamping the current time; a feature match closes
            // it.
            if (!isSameFeature) {
                lastRequestTime = LocationUtil.elapsedTime();
            } else {
                lastRequestTime = 0;
            }

            String lastRetryGeoKey = null;
            // Example: key A is taken at time 1000 and key B arrives at 2500; since 1500 < 3000,
            // the lookup below uses A instead. If B arrives at 5000, B becomes the stored key with
            // a fresh time.
            if ((lastRequestKey != null) && !curFeature.equals(lastRequestKey)) {

                int i1 = 3000;
                if ((LocationUtil.currentTime() - lastRequestKeyTime) < i1) {
                    lastRetryGeoKey = lastRequestKey;
                    curFeature = lastRetryGeoKey;
                } else {
                    lastRequestKeyTime = LocationUtil.currentTime();
                    lastRequestKey = curFeature;

                }

            } else {
                // The same key only refreshes its timestamp, so a steady key keeps extending its
                // own window; the very first key is simply recorded.
                if (lastRequestKey != null) {
                    lastRequestKeyTime = LocationUtil.currentTime();
                } else {
                    lastRequestKeyTime = LocationUtil.currentTime();
                    lastRequestKey = curFeature;
                }

            }

            LocationRecord aMapLocation = null;
            // The memory cache is consulted only while the scan is still pending and the last fix
            // is not far off; passing ignoreCache false keeps getLocation from reading the
            // database here.
            if (!isFarAway && !wifiScanFinished) {
                aMapLocation = getLocation(context, curFeature, wifiInfo, false,
                        false);
            }
            boolean canUseCache = (wifiScanFinished || LocationUtil
                    .isLocationValid(aMapLocation))
                    && !isFarAway;


            if (canUseCache) {
                // After a finished scan no lookup was made, so null is returned.
                if (wifiScanFinished) {
                    return null;
                }

                // A cache hit closes the reuse window; type 4 marks a result from this cache,
                // unlike type 2 for the reused last location.
                lastRequestTime = 0;
                int cacheType = 4;
                aMapLocation.setLocationType(cacheType);
                return aMapLocation;
            }

        } catch (Throwable e) {

        }

        return null;
    }

    /**
     * 返回定位结果
     */
    public final LocationRecord getLocation(Context context,
                                            String curFeature, StringBuilder wifiInfo, boolean ignoreCache,
                                            boolean diskCache) {
        if (TextUtils.isEmpty(curFeature)) {
            return null;
        }
        if (!ConfigUtil.isCacheEnabled()) {
            return null;
        }

        // Appending the options keeps a result fetched with one offset, address or language
        // setting invisible to lookups with another; add2 builds the same suffix from the stored
        // location. Example: with default options, "k#network#wifi" becomes
        // "k#network#wifi&true&true&DEFAULT".
        curFeature = curFeature + "&" + offset + "&" + needAddress + "&"
                + geoLanguage;

        // Keys describing GPS are never looked up here.
        if (curFeature.contains("gps")) {
            return null;
        }

        if (!ConfigUtil.isCacheEnabled()
                || wifiInfo == null) {
            return null;
        }

        // An over-large or long-untouched table is dropped whole rather than trimmed, and this
        // lookup misses.
        if (isStale()) {
            clearCache();
            return null;
        }

        // Only in a database lookup and only while the full history has not been loaded: the
        // memory table is cleared and refilled with the rows stored under this key's encrypted
        // form. Failures are swallowed, so the lookup falls through to whatever the memory table
        // holds.
        if (ignoreCache && !loaded) {
            try {
                String histKey = buildHistKey(curFeature, wifiInfo, context);
                clearCache();
                loadHistory(context, histKey, diskCache);
            } catch (Throwable e) {

            }

        }

        if (cache.isEmpty()) {
            return null;
        }
        return findCachedLocation(curFeature, wifiInfo, diskCache);


    }

    /**
     * 添加和数据库交互
     */
    public final void add2(String curFeature, StringBuilder wifiInfo,
                           LocationRecord loc, Context context, boolean saveToDb) {
        try {
            if (!LocationUtil.isLocationValid(loc)) {
                return;
            }
            // Builds the same option suffix getLocation appends, but from the location's own
            // settings, so a result is filed under the options it was computed with.
            curFeature += "&" + loc.isOffset() + "&" + loc.isNeedAddress() + "&"
                    + loc.getGeoLanguage();


            String oldFeature = curFeature;
            boolean validKey = isValidKey(curFeature, loc);

            // Results already served from memory or a file, recorded with wifi off, or carrying
            // result code "-3" are not stored; isValidKey also requires "network" in the key and
            // no leading '#'.
            if (!validKey
                    || loc.getCacheSource().equals("mem")
                    || loc.getCacheSource().equals("file")
                    || loc.getCacheSource().equals(
                    "wifioff")
                    || "-3".equals(loc.getResultCode())) {
                return;
            }
            // Unlike in getLocation, a stale table is emptied here and the add then proceeds into
            // the empty table.
            if (isStale()) {
                clearCache();
            }

            oldFeature = curFeature;

            org.json.JSONObject extra = loc.getExtras();
            // The "offpct" extra is removed from the location before it is cached.
            if (LocationUtil.hasKey(
                    extra, "offpct")) {
                extra.remove("offpct");
                loc.setExtras(extra);
            }

            if (curFeature.contains("wifi")) {
                if (TextUtils.isEmpty(wifiInfo)) {
                    return;
                }

                // A coarse wifi result (accuracy 300 or more) is not cached when the scan lists
                // eight or more entries containing a comma; the loop stops as soon as the eighth
                // is counted. Results with accuracy 3 or less are not cached either.
                int wifiCount = 0;
                if (loc.getAccuracy() >= 300F) {
                    String[] array = wifiInfo.toString().split("#");
                    for (String str : array) {
                        if (str.contains(",")) {
                            wifiCount++;
                        }
                        if (wifiCount >= 8) {
                            return;
                        }
                    }

                } else if (loc.getAccuracy() <= 3) {
                    return;
                }



                // For a combined cell and wifi key, the cell-only result carried by the location
                // is cached too, under the key cut at the first '&' with "cgiwifi" turned into
                // "cgi". The recursive call appends its own option suffix and saves to the
                // database. Example: "c#network#cgiwifi&true&true&DEFAULT" gives "c#network#cgi".
                if (oldFeature.contains("cgiwifi")) {
                    String cgiOnly = null;


                    if (!TextUtils.isEmpty(loc.getCgiLocationInfo())) {
                        cgiOnly = oldFeature.substring(0, oldFeature.indexOf("&"))
                                .replace("cgiwifi", "cgi");
                        LocationRecord cgiResult = loc.getCgiLocation();
                        if (LocationUtil.isLocationValid(cgiResult)) {
                            add2(cgiOnly, new StringBuilder(),
                                    cgiResult, context, true);
                        }
                    }
                }
            } else if (oldFeature.contains("cgi")) {
                // A cell-only result is dropped when the scan text holds wifi data (any comma) or
                // the result code is "4".
                boolean isNavWifi = (wifiInfo != null && wifiInfo.indexOf(",") != -1);
                isNavWifi = (isNavWifi || "4".equals(loc.getResultCode()));
                if (isNavWifi) {
                    return;
                }
            }

            // Skips the add when a lookup already returns a location whose toStr equals this one's
            // toStr(3); that lookup may also evict an expired entry for the key.
            LocationRecord locFromCache = findCachedLocation(curFeature, wifiInfo, false);
            if (LocationUtil.isLocationValid(locFromCache) && locFromCache.toStr().equals(loc.toStr(3))) {
                return;
            }

            // Stamps the add time that isStale measures age from.
            lastAddTime = LocationUtil.elapsedTime();


            CacheEntry entry = new CacheEntry();
            entry.setLocation(loc);

            // New entries go to the end of the list, which is why findMatchingEntry scans from the
            // end to prefer the newest.
            entry.setWifiInfo(TextUtils.isEmpty(wifiInfo) ? null : wifiInfo
                    .toString());
            if (cache.containsKey(curFeature)) {
                cache.get(curFeature).add(entry);
            } else {
                ArrayList<CacheEntry> cacheLocList = new ArrayList<CacheEntry>();
                cacheLocList.add(entry);
                cache.put(curFeature, cacheLocList);
            }


            // A failure while persisting is logged and does not undo the memory add.
            if (saveToDb) {
                try {
                    saveHistory(curFeature, loc, wifiInfo, context);
                } catch (Throwable e) {
                    ErrorLogger.log(e, "Cache", "add");
                }

            }
        } catch (Throwable e) {
            ErrorLogger.log(e, "Cache", "add");
        }
    }

    /**
     * 查询内存缓存中的定位
     */
    private LocationRecord findCachedLocation(String curFeature, StringBuilder wifiInfo, boolean searchHistory) {
        try {
            CacheEntry matchedEntry = null;
            // Any key containing "wifi", which covers "cgiwifi", goes through similarity matching;
            // other keys containing "cgi" use the first, oldest entry stored; any other key finds
            // nothing.
            if (curFeature.contains("cgiwifi") || curFeature.contains("wifi")) {
                matchedEntry = findMatchingEntry(wifiInfo, curFeature);
            } else if (curFeature.contains("cgi")) {

                if (cache.containsKey(curFeature) && cache.get(curFeature).size() > 0) {
                    matchedEntry = cache.get(curFeature).get(0);
                }
            }

            // The stored object itself is returned and changed: its source becomes "mem" and it
            // takes the entry's wifi text.
            if (matchedEntry != null && LocationUtil.isLocationValid(matchedEntry.getLocation())) {
                LocationRecord cacheLoc = matchedEntry.getLocation();
                cacheLoc.setCacheSource("mem");
                cacheLoc
                        .setWifiInfo(matchedEntry.getWifiInfo());
                // When not searching history and ConfigUtil.isTimeValid rejects the location's
                // time, the entry is evicted from its list and null is returned; with
                // searchHistory true the age check is skipped.
                if (!(searchHistory || ConfigUtil.isTimeValid(cacheLoc
                        .getTime()))) {
                    if (cache != null && cache.containsKey(curFeature)) {
                        cache.get(curFeature).remove(matchedEntry);
                    }
                } else {
                    if (LocationUtil.isLocationValid(cacheLoc)) {
                        // A hit closes resolveLocation's reuse window.
                        lastRequestTime = 0;
                    }
                    cacheLoc.setLocationType(4);
                    return cacheLoc;
                }
            }
        } catch (Throwable ex) {
            ErrorLogger.log(ex, "Cache",
                    "get1");
        }
        return null;
    }

    // 按wifi列表的相似度从后往前查找匹配的缓存项
    private CacheEntry findMatchingEntry(StringBuilder wifiInfo, String curFeature) {
        if (cache.isEmpty() || TextUtils.isEmpty(wifiInfo)) {
            return null;

        }
        if (!cache.containsKey(curFeature)) {
            return null;

        }

        CacheEntry result = null;
        ArrayList<CacheEntry> entries = cache.get(curFeature);

        // Scratch maps used as sets: q holds the entry's tokens, p the current scan's tokens and x
        // their union.
        Hashtable<String, String> q = new Hashtable<String, String>();
        Hashtable<String, String> p = new Hashtable<String, String>();
        Hashtable<String, String> x = new Hashtable<String, String>();
        // Walks from the newest entry back and stops at the first that passes any test, so a newer
        // loose match wins over an older exact one.
        for (int i = entries.size() - 1; i >= 0; i--) {
            CacheEntry ce = entries.get(i);
            if (!TextUtils.isEmpty(ce.getWifiInfo())) {
                double[] similarityResult;
                boolean wifiEqualMatch = false;
                // Fast path: when the strongest access point matches and
                // LocationUtil.isSameWifiFeature agrees, the entry is taken without computing
                // similarity.
                if (matchesWifiInfo(ce.getWifiInfo(), wifiInfo)) {
                    wifiEqualMatch = true;
                    if (LocationUtil.isSameWifiFeature(ce.getWifiInfo(),
                            wifiInfo.toString())) {
                        result = ce;
                        break;
                    }
                }


                parseTokens(ce.getWifiInfo(), q);
                parseTokens(wifiInfo.toString(), p);

                x.clear();
                for (String key : q.keySet()) {
                    x.put(key, "");
                }
                for (String key : p.keySet()) {
                    x.put(key, "");
                }

                // Each union token becomes one dimension with 1.0 where a side has the token,
                // giving two binary vectors of equal length.
                Set<String> set = x.keySet();
                double[] q1 = new double[set.size()];
                double[] p1 = new double[set.size()];
                Iterator<String> it = set.iterator();
                int index = 0;
                while (it != null && it.hasNext()) {
                    String key = it.next();
                    q1[index] = q.containsKey(key) ? 1.0 : 0.0;
                    p1[index] = p.containsKey(key) ? 1.0 : 0.0;
                    index++;
                }
                // Clearing the key-set view empties x itself, ready for the next entry.
                set.clear();

                similarityResult = cosineSimilarity(q1, p1);

                // The threshold is float 0.8 widened to double. Example: entry tokens {a,b,c,d}
                // and scan tokens {a,b,c,e} give union length 5, dot product 3 and norms 2 and 2,
                // so the cosine is 0.75 and this test fails.
                if (similarityResult[0] >= 0.800000011920929D) {
                    result = ce;
                    break;
                }
                // Otherwise the entry is accepted if enough of the current scan's tokens appear in
                // it, or if the strongest access point matched and the cosine clears the same bar;
                // the bar is the configured similarity capped at 0.618. In the example, 3 of 4
                // scan tokens are shared, and 0.75 ≥ 0.618, so the entry matches.
                if (similarityResult[1] >= Math.min(
                        ConfigUtil.getWifiSimilarity(), 0.618D)
                        || (wifiEqualMatch && similarityResult[0] >= Math
                        .min(ConfigUtil.getWifiSimilarity(),
                                0.618D))) {
                    result = ce;
                    break;
                }
            }
        }
        q.clear();
        p.clear();
        x.clear();
        return result;
    }

    /**
     * Tokens are the '#'-separated pieces of the text; empty pieces and pieces containing '|' are
     * ignored. The map is cleared only for non-empty text, so empty text leaves the previous
     * contents in place.
     */
    private static void parseTokens(String s, Hashtable<String, String> out) {
        if (!TextUtils.isEmpty(s)) {
            out.clear();
            for (String wifiKey : s.split("#")) {

                if ((!TextUtils.isEmpty(wifiKey)) && (wifiKey.contains("|") != true))
                    out.put(wifiKey, "");
            }
        }
    }

    /**
     * 是否可以使用缓存
     */
    private boolean isUsable(LocationRecord lastLocation,
                             boolean ignoreCache) {
        if (!isCacheAllowed(ignoreCache)) {
            return false;
        }

        // An expired last location blocks the cache unless ignoreCache is set.
        if ((lastLocation != null)
                && !ConfigUtil.isTimeValid(lastLocation
                .getTime())
                && !ignoreCache) {
            return false;
        }
        return true;
    }

    /**
     * 缓存是否可用
     */
    private boolean isCacheAllowed(boolean ignoreCache) {
        // When ConfigUtil disables caching, only ignoreCache lets a lookup through; otherwise the
        // client option, the forced setting or ignoreCache each suffice.
        if (!ConfigUtil.isCacheEnabled()) {
            if (!ignoreCache) {
                return false;
            }
        }

        return (cacheEnable || ConfigUtil
                .isCacheForced() || ignoreCache);
    }

    /**
     * 生成历史记录表中加密后的特征键
     */
    private String buildHistKey(String curFeature, StringBuilder wifiInfo, Context context) {
        try {
            if (context == null) {
                return null;
            }
            JSONObject tmp = new JSONObject();
            // Side effect: refreshes cryptoKey, which saveHistory and loadHistory then reuse.
            cryptoKey = LocationUtil.getCryptoKey(context);
            // The option suffix is removed, so the stored key does not depend on the offset,
            // address or language settings.
            if (curFeature.contains("&")) {
                curFeature = curFeature.substring(0, curFeature.indexOf("&"));
            }
            String lastSubKey = curFeature.substring(curFeature.lastIndexOf("#") + 1);
            // 12 is the length of "#network#cgi", so what remains is the cell part. Example:
            // "c#network#cgi" stores cgi "c".
            if (lastSubKey.equals("cgi")) {
                tmp.put("cgi", curFeature.substring(0, curFeature.length() - 12));


            } else if (!TextUtils.isEmpty(wifiInfo) && wifiInfo.indexOf(",access") != -1) {
                // 9 is the length of "#network#", plus the final segment ("wifi" or "cgiwifi"), so
                // "c#network#wifi" also stores cgi "c". The strongest access point is the last '#'
                // segment before the first ",access" in the scan text, stored as mmac.
                int suffix_len = 9 + lastSubKey.length();


                tmp.put("cgi",
                        curFeature.substring(0, curFeature.length() - suffix_len));
                String[] array = wifiInfo.toString().split(",access");

                String mostStrongWifi = array[0];
                String mmac = mostStrongWifi.contains("#") ? mostStrongWifi
                        .substring(mostStrongWifi.lastIndexOf("#") + 1)
                        : mostStrongWifi;
                tmp.put("mmac", mmac);
            }
            // A key that fits neither branch encrypts an empty JSON object.
            byte[] content = null;
            try {
                content = CipherUtil.encrypt(
                        tmp.toString().getBytes("UTF-8"), cryptoKey);
            } catch (UnsupportedEncodingException e) {
                return null;
            }
            // Returns the Base64 of the encrypted JSON; any failure gives null.
            return Base64Codec.encode(content);
        } catch (Throwable e) {

        }

        return null;
    }

    /**
     * 加载缓存中的历史定位到内存
     */
    public final void load(Context context) {
        // Runs once until clearCache resets loaded, and reads every unexpired row because no key
        // filter is passed.
        if (loaded) {
            return;
        }
        try {
            clearCache();
            loadHistory(context, null, false);
        } catch (Throwable e) {
            ErrorLogger.log(e, "Cache", "loadDB");
        }
        loaded = true;
    }

    private void loadHistory(Context context, String curFeature, boolean diskCache) throws Exception {
        if (!ConfigUtil.isCacheEnabled()) {
            return;
        }
        if (context == null) {
            return;
        }

        Cursor cursor = null;
        SQLiteDatabase sdb = null;
        try {
            sdb = context.openOrCreateDatabase("hmdb", 0, null);
            // Nothing is read when the history table is absent.
            if (!LocationUtil.tableExists(sdb, "hist")) {
                if (sdb != null && sdb.isOpen()) {
                    sdb.close();
                }
                return;
            }
            long clearTime = 172800000L;

            StringBuilder condition = new StringBuilder();
            String[] selectionArgs = null;

            // Normal loads keep rows newer than the configured expire time; diskCache loads keep
            // rows from the last 172800000 ms (48 hours). The key filter uses a bound argument.
            if (!diskCache) {
                clearTime = LocationUtil.currentTime()
                        - ConfigUtil.getCacheExpireTime();
                condition.append("time >").append(clearTime);
                if (curFeature != null) {
                    condition.append(" and feature = ?");
                    selectionArgs = new String[] { curFeature };
                }
            } else {
                clearTime = LocationUtil.currentTime()
                        - clearTime;
                condition.append("time >").append(clearTime);
                if (curFeature != null) {
                    condition.append(" and feature = ?");
                    selectionArgs = new String[] { curFeature };
                }
            }


            // Ascending time order makes add2 append older rows first, so the newest row for a key
            // ends last in its list, where findMatchingEntry starts.
            cursor = sdb.query("hist" + tableSuffix, new String[] { "feature",
                    " nb", "loc" }, condition.toString(), selectionArgs, null, null,
                    "time ASC", null);

            StringBuilder rawFeature = new StringBuilder();
            if (cryptoKey == null) {
                cryptoKey = LocationUtil.getCryptoKey(context);
            }
            if (cursor != null && cursor.moveToFirst()) {
                JSONObject info = null;
                JSONObject decryptObject = null;
                LocationRecord loc = null;

                do {

                    // Rows whose feature column starts with "{" are read as plain JSON; other rows
                    // are Base64-decoded and decrypted with cryptoKey, the form saveHistory
                    // writes.
                    if (cursor.getString(0).startsWith("{")) {

                        info = new JSONObject(
                                cursor.getString(0));
                        rawFeature.delete(0, rawFeature.length());
                        // When no scan text was stored, a minimal one is rebuilt from the
                        // strongest access point as "#mac,access", so matchesWifiInfo can still
                        // compare it.
                        if (!TextUtils.isEmpty(cursor.getString(1))) {
                            rawFeature.append(cursor.getString(1));
                        } else if (LocationUtil.hasKey(
                                info, "mmac")) {
                            rawFeature.append("#").append(info.getString("mmac"))
                                    .append(",access");
                        }
                        decryptObject = new JSONObject(
                                cursor.getString(2));
                        if (LocationUtil
                                .hasKey(decryptObject,
                                        "type")) {
                            // An existing "type" value is overwritten with "new" before the record
                            // is built.
                            decryptObject.put("type", "new");
                        }
                    } else {

                        info = new JSONObject(new String(
                                CipherUtil
                                        .decrypt(
                                                Base64Codec
                                                        .decode(cursor
                                                                .getString(0)),
                                                cryptoKey), "UTF-8"));
                        rawFeature.delete(0, rawFeature.length());
                        if (!TextUtils.isEmpty(cursor.getString(1))) {
                            rawFeature
                                    .append(new String(
                                            CipherUtil
                                                    .decrypt(
                                                            Base64Codec
                                                                    .decode(cursor
                                                                            .getString(1)),
                                                            cryptoKey),
                                            "UTF-8"));
                        } else if (LocationUtil.hasKey(
                                info, "mmac")) {
                            rawFeature.append("#").append(info.getString("mmac"))
                                    .append(",access");
                        }
                        decryptObject = new JSONObject(
                                new String(
                                        CipherUtil
                                                .decrypt(
                                                        Base64Codec
                                                                .decode(cursor
                                                                        .getString(2)),
                                                        cryptoKey), "UTF-8"));
                        if (LocationUtil
                                .hasKey(decryptObject,
                                        "type")) {
                            decryptObject.put("type", "new");
                        }
                    }
                    loc = new LocationRecord("");
                    loc.loadFromJson(decryptObject);
                    String decryptKey = null;
                    
                    // The memory key is rebuilt from the stored cell part. With an access point it
                    // becomes "cgi#network#cgiwifi" when the cell part contains '#', else
                    // "cgi#network#wifi". Cell-only rows are restored only when the cell part
                    // contains '#'. saveToDb false keeps the replay from writing rows back.
                    if (LocationUtil.hasKey(info, "mmac") && LocationUtil.hasKey(info, "cgi")) {
                        decryptKey = info.getString("cgi") + "#";
                        decryptKey = decryptKey + "network#";
                        decryptKey += info.getString("cgi").contains("#") ? "cgiwifi"
                                : "wifi";

                        add2(decryptKey, rawFeature, loc, context, false);
                    } else if (LocationUtil.hasKey(info, "cgi")) {
                        decryptKey = info.getString("cgi") + "#";
                        decryptKey = decryptKey + "network#";
                        if (info.getString("cgi").contains("#")) {
                            decryptKey = decryptKey + "cgi";
                            add2(decryptKey, rawFeature, loc, context, false);
                        }
                    }

                    if (!cursor.moveToNext()) {
                        break;
                    }
                } while (true);
                rawFeature.delete(0, rawFeature.length());
                condition.delete(0, condition.length());

            }





        } catch (Throwable e) {
            // A read or decrypt failure ends the load at that row and is logged; rows already
            // replayed stay in memory.
            ErrorLogger.log(e, "DB",
                    "fetchHist p2");
        } finally {
            // The cursor and database are closed on every path.
            if (cursor != null) {
                cursor.close();
            }
            if (sdb != null && sdb.isOpen()) {
                sdb.close();
            }
        }

    }

    /**
     * 是否要删除缓存
     */
    private boolean isStale() {
        long lastAddDiff = LocationUtil.elapsedTime()
                - lastAddTime;
        // Zero means nothing was added since the last clear. Otherwise the table is stale when it
        // holds more than 360 distinct keys or more than 172800000 has passed since the last add.
        if (lastAddTime == 0) {
            return false;
        }
        return (cache.size() > 360 || lastAddDiff > 172800000);
    }

    private void clearCache() {
        lastAddTime = 0;
        if (!cache.isEmpty()) {
            cache.clear();
        }
        // Resetting loaded lets load and getLocation read the history again.
        loaded = false;
    }

    public final void destroy(Context context) {

        try {

            clearCache();
            // Also deletes persisted rows older than 48 hours, while the memory table is emptied
            // completely.
            clearHistory(context);
            loaded = false;
            lastFeature = null;
            lastRequestKeyTime = 0;
        } catch (Throwable e) {
            ErrorLogger.log(e, "Cache", "destroy part");
        }
    }

    private void clearHistory(Context context) throws Exception {
        if (context == null) {
            return;
        }

        SQLiteDatabase sdb = null;
        try {
            sdb = context.openOrCreateDatabase("hmdb", 0, null);
            if (!LocationUtil.tableExists(sdb, "hist")) {
                if (sdb != null && sdb.isOpen()) {
                    sdb.close();
                }
                return;
            }
            // Keeps 172800000 ms (48 hours) of history, measured against the stored location time.
            long clearTime = LocationUtil.currentTime()
                    - 172800000L;

            String[] para = { String.valueOf(clearTime) };

            try {
                sdb.delete("hist" + tableSuffix,
                        "time<?", para);
            } catch (Throwable e) {
                ErrorLogger.log(e, "DB",
                        "clearHist");
                String msg = e.getMessage();
                if (!TextUtils.isEmpty(msg)) {
                    if (msg.contains("no such table")) {

                    }
                }
            }

        } catch (Throwable e) {
            ErrorLogger.log(e, "DB",
                    "clearHist p2");
        } finally {
            if (sdb != null && sdb.isOpen()) {
                sdb.close();
            }
        }
    }

    /**
     * 添加定位结果到缓存
     */
    private void saveHistory(String curFeature, AMapLocation loc,

            StringBuilder wifiInfo, Context context) throws Exception {
        if (context == null) {
            return;
        }
        if (cryptoKey == null) {
            cryptoKey = LocationUtil.getCryptoKey(context);
        }
        // The row key is the encrypted form from buildHistKey, so it ignores the options; it is
        // computed before the database is opened.
        String jsonStr = buildHistKey(curFeature, wifiInfo, context);

        StringBuilder sql = new StringBuilder();
        SQLiteDatabase sdb = null;
        try {
            sdb = context.openOrCreateDatabase("hmdb", 0, null);

            // The table is created on first save, with feature as the primary key.
            sql.append("CREATE TABLE IF NOT EXISTS hist")
                    .append(tableSuffix)
                    .append(
                            " (feature VARCHAR PRIMARY KEY, nb VARCHAR, loc VARCHAR, time VARCHAR);");
            sdb.execSQL(sql.toString());
            sql.delete(0, sql.length());

            // REPLACE INTO keeps one row per encrypted key, so a newer result for the same cell
            // part and strongest access point overwrites the older row.
            sql.append("REPLACE INTO ").append("hist").append(tableSuffix)
                    .append(" VALUES (?, ?, ?, ?)");

            Object locObj = null;

            Object[] par = new Object[] {
                jsonStr,
                    CipherUtil.encrypt(wifiInfo.toString().getBytes(
                            "UTF-8"), cryptoKey),
                    CipherUtil.encrypt(loc.toStr()
                            .getBytes("UTF-8"), cryptoKey),
                    loc.getTime() };

            // Indexes 1 and 2 hold encrypted bytes and become Base64 strings; index 0 is already
            // Base64 and index 3 is the raw time.
            for (int i = 1; i < 3; i++) {
                locObj = Base64Codec.encode((byte[]) par[i]);
                par[i] = locObj;
            }
            sdb.execSQL(sql.toString(), par);
            sql.delete(0, sql.length());
        } catch (Throwable e) {
            ErrorLogger.log(e, "DB", "updateHist");
        } finally {
            sql.delete(0, sql.length());
            if (sdb != null && sdb.isOpen()) {

                sdb.close();
            }
        }
    }

    private static boolean matchesWifiInfo(String wifiLocInfo,
            StringBuilder wifiInfo) {
        if (TextUtils.isEmpty(wifiLocInfo) || TextUtils.isEmpty(wifiInfo)) {
            return false;
        }
        // Both texts must mark an access point with ",access".
        if (!(wifiLocInfo.contains(",access"))) {
            return false;
        }
        if (wifiInfo.indexOf(",access") == -1) {
            return false;
        }

        // The id is the last '#' segment before the stored text's first ",access". Example: stored
        // "#x#m1,access#y" gives id "m1", which matches any scan containing "m1,access".
        String id = "";
        String[] array = wifiLocInfo.split(",access");

        String mostStrongWifi = array[0];
        id = mostStrongWifi.contains("#") ? mostStrongWifi
                .substring(mostStrongWifi.lastIndexOf("#") + 1) : mostStrongWifi;
        if (TextUtils.isEmpty(id)) {
            return false;
        }
        return wifiInfo.toString().contains(id + ",access");
    }

    private static boolean isValidKey(String oldFeature, LocationRecord loc) {
        // Rejects empty keys, invalid locations, keys starting with '#' and any key without
        // "network".
        return (TextUtils.isEmpty(oldFeature) ? false : (!LocationUtil.isLocationValid(loc) ? false
                : (oldFeature.startsWith("#") ? false : oldFeature.contains("network"))));
    }



    /**
     * Returns the cosine, the share of aval's set dimensions also set in val, and the shared
     * count.
     */
    private static double[] cosineSimilarity(double[] val,
                                             double[] aval) {
        double[] result = new double[3];
        double sim = 0.0d;
        double unu = 0.0d;
        double dou = 0.0d;
        double diff = 0;
        double same = 0;

        for (int i = 0; i < val.length; i++) {

            unu += val[i] * val[i];
            dou += aval[i] * aval[i];

            sim += val[i] * aval[i];
            // diff counts tokens present in aval, the current scan, and same counts those present
            // in both.
            if (aval[i] == 1.0) {
                diff++;
                if (val[i] == 1.0) {
                    same++;
                }
            }
        }
        // A zero vector makes this 0/0, which is NaN and fails every >= comparison in
        // findMatchingEntry; diff 0 does the same to result[1].
        result[0] = sim / (Math.sqrt(unu) * Math.sqrt(dou));

        result[1] = same * 1.0 / diff;

        result[2] = same;
        // Only the two ratios are clamped to 1.0; the shared count is left as is.
        for (int i = 0; i < 2; i++) {
            if (result[i] > 1.0) {
                result[i] = 1.0;

            }
        }
        return result;
    }

    /**
     * 增加Option参数的处理
     * 
     * @param option
     */
    public final void applyOption(AMapLocationClientOption option) {

        // These values feed the lookup suffix in getLocation, and cacheEnable feeds
        // isCacheAllowed.
        needAddress = option.isNeedAddress();
        offset = option.isOffset();
        cacheEnable = option.isLocationCacheEnable();
        geoLanguage = String.valueOf(option.getGeoLanguage());
    }

    public final void resetRequestState() {
        // Closes the reuse window and forgets the last feature, so resolveLocation's next call
        // cannot return lastLocation from memory.
        lastRequestTime = 0;
        lastFeature = null;

    }

    /**
     * 标记上次使用wifi定位
     * 
     * @param feature
     */
    public final void setLastFeature(String feature) {
        // resolveLocation compares this value against the current scan.
        lastFeature = feature;
    }

    /**
     * 记录上次定位使用的cdma基站
     * 
     * @param cell
     */
    public final void setLastCell(CdmaCellData2 cell) {
        // Compared with the current cell in resolveLocation to detect a cell change.
        lastCell = cell;
    }
}
