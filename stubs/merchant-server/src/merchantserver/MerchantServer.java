// Stand-in for the merchant backend, which can't be had here: a small HTTP server on 127.0.0.1 that
// answers the paths the app calls, in the envelopes the app parses, from what it holds in memory.
package merchantserver;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

/**
 * Routes are keyed by path without the service prefix (posx_mer_service/), with "//" folded and
 * without a ".do" suffix, so both spellings the app uses reach the same route. A request's JSON
 * comes from the query or form parameter p, or else from a JSON body. Each part of the app
 * registers its routes in its own Routes class; see {@link #MerchantServer()}.
 */
public class MerchantServer {

    /** A route: the request in, the whole JSON reply (or a file's bytes; null: none, 404) out. */
    public interface Route {
        Object handle(Request request);
    }

    /** One part's routes. */
    public interface Routes {
        void register(MerchantServer server);
    }

    private final Map<String, Route> routes = new HashMap<>();
    /** Uploaded files (oss/...), by path; read by the tests while the server writes. */
    public final Map<String, byte[]> files = new java.util.concurrent.ConcurrentHashMap<>();
    private final Gson gson = new Gson();
    public final Store store = Store.load();
    private HttpServer http;

    public MerchantServer() {
        new StartRoutes().register(this);
        new QrOrderRoutes().register(this);
        new HomeRoutes().register(this);
        new NoticeRoutes().register(this);
        new ShopRoutes().register(this);
        new CardRoutes().register(this);
        new MoneyRoutes().register(this);
        new WebRoutes().register(this);
    }

    public void on(String path, Route route) {
        routes.put(key(path), route);
    }

    /** Starts on 127.0.0.1 at the given port (0: any free port). */
    public MerchantServer start(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/", this::serve);
        http.start();
        return this;
    }

    /** The base address the app is pointed at, ending in a slash. */
    public String url() {
        return "http://127.0.0.1:" + http.getAddress().getPort() + "/";
    }

    public void stop() {
        http.stop(0);
    }

    static String key(String path) {
        String p = path.replaceAll("/{2,}", "/");
        if (p.startsWith("/")) {
            p = p.substring(1);
        }
        if (p.startsWith("posx_mer_service/")) {
            p = p.substring("posx_mer_service/".length());
        }
        if (p.endsWith(".do")) {
            p = p.substring(0, p.length() - 3);
        }
        return p;
    }

    private void serve(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        byte[] body = readAll(exchange.getRequestBody());
        byte[] reply;
        int status = 200;
        String type = "application/json;charset=UTF-8";
        if (key(path).startsWith("oss/")) {
            // Uploaded files are kept and served back.
            if ("PUT".equals(exchange.getRequestMethod())) {
                files.put(key(path), body);
                reply = new byte[0];
            } else if (files.containsKey(key(path))) {
                reply = files.get(key(path));
                type = "application/octet-stream";
            } else {
                status = 404;
                reply = new byte[0];
            }
        } else {
            Route route = routes.get(key(path));
            if (route == null) {
                status = 404;
                reply = ("{\"code\":\"9999\",\"msg\":\"no route " + key(path) + "\"}").getBytes(StandardCharsets.UTF_8);
            } else {
                Request request = new Request(key(path), params(exchange, body), exchange.getRequestHeaders().getFirst("authentication"), this);
                Object result = route.handle(request);
                status = result == null ? 404 : status;   // a route with nothing to serve (e.g. an unknown file)
                reply = result == null ? new byte[0] : (result instanceof byte[]) ? (byte[]) result : gson.toJson(result).getBytes(StandardCharsets.UTF_8);
                if (result instanceof byte[]) {
                    type = "application/octet-stream";
                }
            }
        }
        exchange.getResponseHeaders().set("Content-Type", type);
        boolean head = "HEAD".equals(exchange.getRequestMethod());
        if (head) {
            // HttpServer sends no body and no length for HEAD: the length a GET would have goes as a header.
            exchange.getResponseHeaders().set("Content-Length", String.valueOf(reply.length));
        }
        exchange.sendResponseHeaders(status, reply.length == 0 || head ? -1 : reply.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(head ? new byte[0] : reply);
        }
    }

    private static JsonObject params(HttpExchange exchange, byte[] body) {
        Map<String, String> query = new HashMap<>();
        split(exchange.getRequestURI().getRawQuery(), query);
        String text = new String(body, StandardCharsets.UTF_8);
        String contentType = exchange.getRequestHeaders().getFirst("Content-Type");
        if (contentType != null && contentType.startsWith("application/x-www-form-urlencoded")) {
            split(text, query);
        }
        String json = query.get("p");
        if (json == null && text.trim().startsWith("{")) {
            json = text;
        }
        JsonObject params = new JsonObject();
        if (json != null && !json.isEmpty()) {
            JsonElement parsed = JsonParser.parseString(json);
            if (parsed.isJsonObject()) {
                params = parsed.getAsJsonObject();
            } else if (parsed.isJsonArray()) {
                // A request whose p is a JSON array is kept whole under "list".
                params.add("list", parsed);
            }
        }
        for (Map.Entry<String, String> e : query.entrySet()) {
            if (!"p".equals(e.getKey()) && !params.has(e.getKey())) {
                params.addProperty(e.getKey(), e.getValue());
            }
        }
        return params;
    }

    private static void split(String raw, Map<String, String> into) {
        if (raw == null || raw.isEmpty()) {
            return;
        }
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            String name = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            into.put(URLDecoder.decode(name, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        in.transferTo(out);
        return out.toByteArray();
    }

    /** Runs the stand-in on its own: java merchantserver.MerchantServer [port]. */
    public static void main(String[] args) throws IOException {
        MerchantServer server = new MerchantServer().start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("merchant server stand-in on " + server.url());
    }
}
