// Part of the merchant backend stand-in: the two envelopes the app parses.
package merchantserver;

import java.util.LinkedHashMap;
import java.util.Map;

public class Reply {

    public static final String OK = "0000";

    /** The generic channel's envelope (ResponseDatagram): code, msg, data and body. */
    public static Map<String, Object> datagram(Object data) {
        return datagram(OK, "成功", data);
    }

    public static Map<String, Object> datagramError(String code, String message) {
        return datagram(code, message, null);
    }

    private static Map<String, Object> datagram(String code, String message, Object data) {
        Map<String, Object> body = new LinkedHashMap<>();
        body.put("resp_code", code);
        body.put("resp_message", message);
        body.put("data", data);
        Map<String, Object> reply = new LinkedHashMap<>();
        reply.put("code", code);
        reply.put("msg", message);
        reply.put("data", data);
        reply.put("body", body);
        reply.put("sign", "");
        return reply;
    }

    /**
     * The typed channel's envelope (CommonClearEntity): the body carries code/msg and
     * resp_code/resp_message, and data.
     */
    public static Map<String, Object> clear(Object data) {
        return clear(OK, "成功", data);
    }

    public static Map<String, Object> clearError(String code, String message) {
        return clear(code, message, null);
    }

    private static Map<String, Object> clear(String code, String message, Object data) {
        Map<String, Object> body = new LinkedHashMap<>();
        body.put("code", code);
        body.put("msg", message);
        body.put("resp_code", code);
        body.put("resp_message", message);
        body.put("data", data);
        Map<String, Object> reply = new LinkedHashMap<>();
        reply.put("response_code", code);
        reply.put("message", message);
        reply.put("sign", "");
        reply.put("body", body);
        return reply;
    }
}
