/*
 * Resolves request hosts to IP addresses fetched from an HTTP DNS service, keeping separate IPv4
 * and IPv6 state. resolveUrl is the entry point: it calls pickIp, which triggers a throttled
 * background refresh through requestIps. When no fresh list exists, pickIp falls back to the last
 * IP saved in SharedPreferences. onIpFailed blacklists the current address and forces a refresh.
 * updateState records debug mode and persists the address in use when it differs from the stored
 * one. One instance per process is shared through getInstance.
 */
package com.brivono.core;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import java.net.URL;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * HTTPDNS IP优选缓存与预加载
 */
public final class DnsIpCache {

    public static int TYPE_IPV4 = 1; // v4

    public static int TYPE_IPV6 = 2; // v6

    /**
     * Last address written by saveCurrentIp, shared by both families, so the same value is not
     * written twice in a row.
     */
    private String lastSavedIp;
    private static DnsIpCache instance;
    private Context appContext;
    /**
     * Time of the last refresh attempt, successful or not. Zero means no attempt yet, which lets
     * the first call past the throttle.
     */
    private long lastUpdateTime = 0;

    private boolean updating = false;
    /**
     * Addresses reported as failed. This code never clears them, so they stay excluded for the
     * life of the instance.
     */
    private ArrayList<String> invalidIps = new ArrayList<String>();

    private ConfigHolder ipv4State = new ConfigHolder();
    private ConfigHolder ipv6State = new ConfigHolder();
    /**
     * Minimum gap between refreshes. It starts at 120 s and is replaced by the server ttl when
     * that exceeds 30 s.
     */
    private long ttlMillis = 120 * 1000;
    /**
     * Set after the first attempt, so that when ConfigUtil.canRefresh() is false only forced calls
     * can start another fetch.
     */
    private boolean requested = false;

    private DnsIpCache(Context context) {
        this.appContext = context;
    }

    /**
     * The first caller's Context is kept; contexts passed on later calls are ignored.
     */
    public static synchronized DnsIpCache getInstance(Context context) {
        if (instance == null) {
            instance = new DnsIpCache(context);
        }
        return instance;
    }

    /**
     * Any type other than TYPE_IPV6, including unknown values, selects the IPv4 state.
     */
    private ConfigHolder getHostState(int type) {
        return (type == TYPE_IPV6) ? ipv6State : ipv4State;
    }

    /**
     * Synchronized so that two callers cannot both pass the throttle before lastUpdateTime is set.
     * forceRefresh only skips the canRefresh check; forced calls still obey the time gaps below.
     */
    private synchronized void requestIps(boolean forceRefresh, final int type) {
        if (!forceRefresh && !ConfigUtil.canRefresh() && requested) {
            return;
        }
        final DnsIpCache cache = this;
        // With a 120 s ttl, a call 90 s after the last attempt returns, while one 150 s after
        // proceeds. The 60 s check keeps a floor when the server ttl is shorter, such as 40 s.
        if (lastUpdateTime != 0) {
            long now = System.currentTimeMillis();
            long diff = now - lastUpdateTime;
            if (diff < ttlMillis) {
                return;
            }
            if (diff < 60 * 1000) {
                return;
            }
        }

        // Stamped before the fetch runs, so a failed fetch still blocks retries until the gap has
        // passed.
        lastUpdateTime = System.currentTimeMillis();
        requested = true;
        StackTraceElement[] st = Thread.currentThread().getStackTrace();
        StringBuffer sbf = new StringBuffer();
        for (StackTraceElement e : st) {
            sbf.append(e.getClassName() + "(" + e.getMethodName() + ":" + e.getLineNumber() + "),");
        }

        CgiExecutors.getInstance().submit(new BaseTask() {
            @Override
            public final void run() {
                // query picks the family to ask for, but the response is scanned for both "ips"
                // and "ipsv6" whatever the family.
                String url = "http://" + ConfigUtil.getDnsHost()
                        + "?host=dualstack-a.apilocate.amap.com&query="
                        + (type == TYPE_IPV6 ? "6" : "4");
                RequestParams params = new RequestParams();
                params.setUrl(url);
                params.setHost(url);
                params.setMode(BaseRequest.RequestMode.SINGLE);
                params.setScheme(BaseRequest.RequestScheme.HTTP);

                try {
                    HttpClient.prepare();
                    // Any failure in the request, the parsing or the ttl read jumps to the catch.
                    // Lists updated before the failure stay updated.
                    HttpResponse r = HttpClient.execute(params);
                    String raw = new String(r.data);
                    JSONObject json = new JSONObject(raw);

                    String[] ipv4 = parseIps(json.optJSONArray("ips"), TYPE_IPV4);
                    if (ipv4 != null && ipv4.length > 0) {
                        // The list is replaced and persisted only when it differs in content or
                        // order, which avoids rewriting preferences on every refresh.
                        if (!isSameIps(ipv4, getHostState(TYPE_IPV4).getNames())) {
                            getHostState(TYPE_IPV4).setNames(ipv4);
                            saveCurrentIp(TYPE_IPV4);
                        }
                    }

                    String[] ipv6 = parseIps(json.optJSONArray("ipsv6"), TYPE_IPV6);
                    if (ipv6 != null && ipv6.length > 0) {
                        if (!isSameIps(ipv6, getHostState(TYPE_IPV6).getNames())) {
                            getHostState(TYPE_IPV6).setNames(ipv6);
                            saveCurrentIp(TYPE_IPV6);
                        }
                    }

                    // ttl is in seconds and values of 30 or less are ignored. For example, ttl 300
                    // sets a 300000 ms gap, while ttl 20 keeps the previous gap.
                    if ((json.has("ips") || json.has("ipsv6")) && json.has("ttl")) {
                        int ttl = json.getInt("ttl");
                        if (ttl > 30) {
                            ttlMillis = ttl * 1000;
                        }
                    }
                } catch (Throwable t) {
                    // The exception message is reported as a dnsError event under O018. If
                    // building the event fails, it is still sent with whatever fields were set.
                    JSONObject err = new JSONObject();
                    try {
                        err.put("key", "dnsError");
                        err.put("reason", t.getMessage());
                    } catch (Throwable e) {
                        // ignore
                    }
                    StatisticsReporter.report(cache.appContext, "O018", err);
                }
            }
        });
    }

    /**
     * Returns an empty array for a missing or empty list. IPv6 entries are bracketed so they can
     * replace a host inside a URL: "::1" becomes "[::1]". An empty entry leaves null at its index.
     */
    private static String[] parseIps(JSONArray arr, int type) throws JSONException {
        if (arr == null || arr.length() == 0) {
            return new String[0];
        }
        int len = arr.length();
        String[] result = new String[len];
        for (int i = 0; i < len; i++) {
            String ip = arr.getString(i);
            if (!TextUtils.isEmpty(ip)) {
                if (type == TYPE_IPV6) {
                    ip = "[" + ip + "]";
                }
                result[i] = ip;
            }
        }
        return result;
    }

    /**
     * Compares in order, element by element. A null or empty side counts as different, so a first
     * non-empty list is always stored.
     */
    private static boolean isSameIps(String[] ips1, String[] ips2) {
        if (ips1 == null || ips1.length == 0) {
            return false;
        }
        if (ips2 == null || ips2.length == 0) {
            return false;
        }
        if (ips1.length != ips2.length) {
            return false;
        }
        for (int i = 0, len = ips1.length; i < len; i++) {
            if (!ips1[i].equals(ips2[i])) {
                return false;
            }
        }
        return true;
    }

    private static String getLastIpKey(int type) {
        return (type == TYPE_IPV6) ? "last_ip_6" : "last_ip_4";
    }

    /**
     * Acts only when loadLastIp enabled this state. It removes the persisted address and disables
     * the state, so repeated failures do not repeat the removal.
     */
    private void clearLastIp(int type) {
        if (getHostState(type).isEnabled()) {
            SharedPreferences.Editor editor = PrefsUtil.getEditor(appContext, "cbG9jaXA");
            PrefsUtil.remove(editor, getLastIpKey(type));
            PrefsUtil.apply(editor);
            getHostState(type).setEnabled(false);
        }
    }

    /**
     * Persists the first address of the current list unless it equals lastSavedIp or is marked
     * invalid.
     */
    private void saveCurrentIp(int type) {
        if (getHostState(type).getNames() != null && getHostState(type).getNames().length > 0) {
            String chosen = getHostState(type).getNames()[0];
            if (!chosen.equals(lastSavedIp) && !invalidIps.contains(chosen)) {
                lastSavedIp = chosen;
                SharedPreferences.Editor editor = PrefsUtil.getEditor(appContext, "cbG9jaXA");
                PrefsUtil.putString(editor, getLastIpKey(type), chosen);
                PrefsUtil.apply(editor);
            }
        }
    }

    /**
     * Starts a possibly throttled refresh, then returns the first address of the in-memory list
     * not in invalidIps. It records that address through setAppKey so onIpFailed knows which one
     * to blacklist. If every listed address is invalid, it returns null. Because the refresh runs
     * on an executor, its result may only serve later calls.
     */
    private String pickIp(int type) {
        requestIps(false, type);
        String[] names = getHostState(type).getNames();
        if (names != null && names.length > 0) {
            String chosen = null;
            for (String s : names) {
                if (!invalidIps.contains(s)) {
                    chosen = s;
                    break;
                }
            }
            if (TextUtils.isEmpty(chosen)) {
                return null;
            }
            getHostState(type).setAppKey(chosen);
            return chosen;
        } else {
            // If nothing valid is stored, getAppKey still returns whatever was set earlier, such
            // as a previously picked address.
            loadLastIp(type);
            return getHostState(type).getAppKey();
        }
    }

    /**
     * Stores the same address as both app key and session id. updateState later compares the two
     * to tell whether the address in use has moved away from the stored one.
     */
    private void loadLastIp(int type) {
        String prefs = PrefsUtil.getString(appContext, "cbG9jaXA", getLastIpKey(type), null);
        if (!TextUtils.isEmpty(prefs) && !invalidIps.contains(prefs)) {
            getHostState(type).setAppKey(prefs);
            getHostState(type).setSessionId(prefs);
            getHostState(type).setEnabled(true);
        }
    }

    /**
     * Outside debug mode, the address last handed out is blacklisted and a forced refresh follows.
     * In debug mode, only the persisted address is dropped.
     */
    public final void onIpFailed(int type) {
        if (!getHostState(type).isDebug()) {
            invalidIps.add(getHostState(type).getAppKey());
            clearLastIp(type);
            requestIps(true, type);
        } else {
            clearLastIp(type);
        }
    }

    /**
     * Returns the chosen IP after rewriting the request to target it. It returns null when DNS is
     * disabled, the request is null, the host is excluded or fails validation, or no IP is
     * available. Any exception, such as a malformed URL, also yields null.
     */
    public final String resolveUrl(LocationRequest request, int type) {
        try {
            if (!ConfigUtil.isDnsEnabled()) {
                return null;
            }
            if (request != null) {
                String url = request.getUrl();
                String host = new URL(url).getHost();
                // abroad域名不使用IP直连
                if ("http://abroad.apilocate.amap.com/mobile/binary".equals(url) ||
                    "abroad.apilocate.amap.com".equals(host)) {
                    return null;
                }
                String product = host;
                // The bare domain maps to a different product name, which is both validated and
                // sent as the host parameter.
                if ("apilocate.amap.com".equalsIgnoreCase(host)) {
                    product = "httpdns.apilocate.amap.com";
                }
                if (HostValidator.isValidHost(product)) {
                    String ip = pickIp(type);
                    if (!TextUtils.isEmpty(ip)) {
                        request.setHost(url.replace(host, ip));
                        request.getParams().put("host", product);
                        request.setProduct(product);
                        request.setIpv6(type == TYPE_IPV6);
                        return ip;
                    }
                }
            }
        } catch (Throwable t) {
            // ignore
        }
        return null;
    }

    /**
     * Stores the debug flag. When debug is on and the current address differs from the one loaded
     * from storage, that address is written as the last IP.
     */
    public final void updateState(boolean debug, int type) {
        getHostState(type).setDebug(debug);
        if (debug) {
            String session = getHostState(type).getSessionId();
            String key = getHostState(type).getAppKey();
            if (!TextUtils.isEmpty(key) && !key.equals(session)) {
                SharedPreferences.Editor editor = PrefsUtil.getEditor(appContext, "cbG9jaXA");
                PrefsUtil.putString(editor, getLastIpKey(type), key);
                PrefsUtil.apply(editor);
            }
        }
    }
}
