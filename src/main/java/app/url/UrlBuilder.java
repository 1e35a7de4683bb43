/*
 * Rewrites a URL by pulling its device_id, device_type, device_brand, uuid and openudid query
 * parameters into one joined string, passing its bytes through TTEncryptUtils.a and
 * Base64-encoding the result. The Options flags decide whether that value goes back into the URL
 * as an ss_queries parameter, into a caller-supplied header list as X-SS-QUERIES, or both.
 * parseQuery first turns the query into an ordered map of key to values, and moveParamIfPresent
 * moves the chosen keys into a list. joinParams then flattens the lists into key=value text, and
 * buildUri reassembles the URL. If a precondition fails or anything throws, the input URL comes
 * back unchanged.
 */
package app.url;

import android.net.Uri;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Pair;

import com.bytedance.embedapplog.util.TTEncryptUtils;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

public class UrlBuilder {

    /**
     * Read by buildSignedUrl and moveParamIfPresent; buildSignedUrl returns its input unchanged
     * while this is null.
     */
    private static Options options;
    /**
     * buildSignedUrl only rewrites URLs while this flag is false.
     */
    private static boolean initialized;

    private static Uri buildUri(String scheme, String host, int port, String path, String query, String fragment) {
        StringBuilder uriBuilder = new StringBuilder();
        if (host != null) {
            if (scheme != null) {
                uriBuilder.append(scheme);
                uriBuilder.append("://");
            }

            uriBuilder.append(host);
            if (port > 0) {
                uriBuilder.append(':');
                uriBuilder.append(port);
            }
        }

        if (path == null || !path.startsWith("/")) {
            uriBuilder.append('/');
        }

        if (path != null) {
            uriBuilder.append(path);
        }

        if (query != null) {
            uriBuilder.append('?');
            uriBuilder.append(query);
        }

        if (fragment != null) {
            uriBuilder.append('#');
            uriBuilder.append(fragment);
        }
        return Uri.parse(uriBuilder.toString());
    }

    /**
     * A null charset falls back to ISO-8859-1, and an unsupported charset name becomes an
     * IllegalArgumentException. URLEncoder also turns spaces into '+'.
     */
    private static String urlEncode(String uri, String charset) {
        try {
            if (charset == null) {
                charset = "ISO-8859-1";
            }
            return URLEncoder.encode(uri, charset);
        } catch (UnsupportedEncodingException e) {
            throw new IllegalArgumentException(e);
        }
    }

    /**
     * Returns url unchanged when it is empty, when options is null, when initialized is true, when
     * none of the five keys is present, when TTEncryptUtils.a returns null, or when anything
     * throws. Otherwise it returns the rebuilt URL and may append to header.
     */
    public static String buildSignedUrl(final String url, final List<Pair<String, String>> header) {
        if (!TextUtils.isEmpty(url) && options != null && !initialized) {
            // LinkedHashMap keeps keys in the order they first appear, so the parameters left
            // behind keep their relative order in the rebuilt query.
            Map<String, List<String>> queries = new LinkedHashMap<>();
            try {
                Uri uri = Uri.parse(url);
                parseQuery(uri, queries);
                List<Pair<String, List<String>>> list = new LinkedList<>();
                // The keys are moved in this fixed order, whatever their order in the URL:
                // "?uuid=u&device_id=d" joins to "device_id=d&uuid=u". With isKeepParams they also
                // stay in queries.
                moveParamIfPresent(queries, list, "device_id");
                moveParamIfPresent(queries, list, "device_type");
                moveParamIfPresent(queries, list, "device_brand");
                moveParamIfPresent(queries, list, "uuid");
                moveParamIfPresent(queries, list, "openudid");

                // Joined without encoding, so the values are the ones parseQuery decoded.
                String orderQuery =joinParams(list, false, "UTF-8");
                if (!TextUtils.isEmpty(orderQuery)) {
                    byte[] orderBytes = orderQuery.getBytes();
                    byte[] raw = TTEncryptUtils.a(orderBytes, orderBytes.length);
                    if (raw != null) {
                        // NO_WRAP keeps the Base64 text on a single line with no line breaks.
                        String orders = Base64.encodeToString(raw, Base64.NO_WRAP);

                        List<Pair<String, List<String>>> newList = new LinkedList<>();
                        // ss_queries goes into newList before the remaining parameters, so it
                        // leads the new query. If this flag and isKeepParams are both false, the
                        // moved fields remain only in the header, if that is enabled.
                        if (options.isQueryEnabled()) {
                            List<String> orderList = new LinkedList<>();
                            orderList.add(orders);
                            newList.add(new Pair<>("ss_queries", orderList));
                        }

                        if (options.isHeaderEnabled() && header != null) {
                            final String queryKey = "X-SS-QUERIES";
                            // header must be a mutable list. The value is URL-encoded because
                            // Base64 text can contain '+', '/' and '='.
                            header.add(new Pair<>(queryKey, urlEncode(orders, "UTF-8")));
                        }

                        if (!queries.isEmpty()) {
                            for (Map.Entry<String, List<String>> entry : queries.entrySet()) {
                                if (entry != null) {
                                    newList.add(new Pair<>(entry.getKey(), entry.getValue()));
                                }
                            }
                        }
                        // The key and value of every parameter, ss_queries included, are
                        // URL-encoded here.
                        String newQuery = joinParams(newList, true, "UTF-8");
                        // Uri.getPort returns -1 when the URL has no port, and buildUri leaves
                        // such a port out.
                        Uri newUri = buildUri(uri.getScheme(), uri.getHost(), uri.getPort(), uri.getPath(), newQuery, uri.getFragment());
                        return newUri.toString();
                    }
                }
            } catch (Throwable e) {
                // This also catches the IOException from parseQuery and the
                // IllegalArgumentException from urlEncode, which then leads to returning the
                // original url.
                e.printStackTrace();
            }
        }
        return url;
    }

    /**
     * Each value of each key becomes key=value, with all joined by '&'.
     * [("a",["1","2"]),("b",["3"])] gives "a=1&a=2&b=3". A key with a null or empty value list
     * adds nothing, and when encoding, a null value becomes an empty string.
     */
    private static String joinParams(List<Pair<String, List<String>>> pairs, boolean encode, String charset) {
        StringBuilder builder = new StringBuilder();
        for (Pair<String, List<String>> pair : pairs) {
            String key = pair.first;

            if (encode) {
                key = urlEncode(key, charset);
            }

            List<String> d = pair.second;
            if (d != null && d.size() > 0) {
                for (String value : d) {
                    if (encode) {
                        value = value != null ? urlEncode(value, charset) : "";
                    }

                    if (builder.length() > 0) {
                        builder.append("&");
                    }

                    builder.append(key);
                    builder.append("=");
                    builder.append(value);
                }
            }
        }
        return builder.toString();
    }

    /**
     * Returns true if key was found and moved. The list gets the same value list object the map
     * holds. options must be non-null, which buildSignedUrl checks before calling this.
     */
    private static boolean moveParamIfPresent(Map<String, List<String>> queries, List<Pair<String, List<String>>> list, String key) throws UnsupportedEncodingException {
        if (TextUtils.isEmpty(key)) {
            return false;
        }

        if (list == null) {
            return false;
        }

        if (queries.containsKey(key)) {
            list.add(new Pair<>(key, queries.get(key)));
            if (!options.isKeepParams()) {
                queries.remove(key);
            }
            return true;
        }

        return false;
    }


    /**
     * Adds to list rather than clearing it, so repeated keys collect their values in order:
     * "a=1&a=2&b" gives {a:[1,2], b:[""]}. A null uri throws, and a null map returns without doing
     * anything.
     */
    public static void parseQuery(Uri uri, Map<String, List<String>> list) throws IOException {
        if (uri == null) {
            throw new IOException("parseUrl url is null !!!");
        }

        if (list == null) {
            return;
        }

        try {
            String q = uri.getEncodedQuery();
            if (q != null) {
                String[] params = q.split("&");
                for (String param : params) {
                    // Only the first '=' splits the pair, so "k=x=y" gives key "k" and value
                    // "x=y". URLDecoder also turns '+' into a space.
                    int idx = param.indexOf("=");
                    if (idx >= 0) {
                        String key = java.net.URLDecoder.decode(param.substring(0, idx), "UTF-8");
                        List<String> value = list.get(key);
                        if (value == null) {
                            value = new LinkedList<>();
                        }
                        value.add(java.net.URLDecoder.decode(param.substring(idx + 1), "UTF-8"));
                        list.put(key, value);
                    } else {
                        String key = java.net.URLDecoder.decode(param, "UTF-8");
                        List<String> value = list.get(key);
                        if (value == null) {
                            value = new LinkedList<>();
                        }
                        value.add("");
                        list.put(key, value);
                    }
                }
            }
        } catch (Throwable throwable) {
            throwable.printStackTrace();
            // Any decoding failure is rethrown as an IOException.
            throw new IOException("parseUrl url is null !!!");
        }
    }

    /**
     * Flags read by buildSignedUrl and moveParamIfPresent to choose where the joined value goes
     * and whether the moved parameters stay in the query.
     */
    public interface Options {
        boolean isQueryEnabled();

        boolean isKeepParams();

        boolean isHeaderEnabled();
    }

}
