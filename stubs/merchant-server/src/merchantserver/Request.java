// Part of the merchant backend stand-in: one request, its JSON parameters and the session it acts for.
package merchantserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

public class Request {

    public final String path;
    public final JsonObject params;
    public final String authentication;
    public final MerchantServer server;

    Request(String path, JsonObject params, String authentication, MerchantServer server) {
        this.path = path;
        this.params = params;
        this.authentication = authentication;
        this.server = server;
    }

    /** The parameter as text; "" when it is absent or null. */
    public String text(String name) {
        JsonElement e = params.get(name);
        return e == null || e.isJsonNull() ? "" : (e.isJsonPrimitive() ? e.getAsString() : e.toString());
    }

    public int number(String name, int fallback) {
        try {
            return Integer.parseInt(text(name));
        } catch (NumberFormatException e) {
            return fallback;
        }
    }

    /** The merchant the request acts for: its merchantNo parameter. */
    public String merchantNo() {
        return text("merchantNo");
    }
}
