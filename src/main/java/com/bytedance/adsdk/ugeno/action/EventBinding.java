/*
 * Holds one parsed event binding: a trigger from the "on" key and handler actions from the
 * "handlers" array, each parsed by ActionParser against the root data. Action is the value type
 * for both. ActionParser fills it through its setters, and EventDispatcher passes lists of it on
 * to executors.
 */
package com.bytedance.adsdk.ugeno.action;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class EventBinding {
    /**
     * Null when "on" is missing or empty, because optString yields "" and ActionParser returns
     * null for it.
     */
    private Action trigger;
    private List<Action> handlers;

    /**
     * Returns null for null json and also when "handlers" is absent or empty, even if a trigger
     * parsed.
     */
    public static EventBinding fromJson(JSONObject json, JSONObject rootData) {
        if (json == null) return null;
        EventBinding model = new EventBinding();
        String trigger = json.optString("on");
        JSONArray handlers = json.optJSONArray("handlers");
        model.trigger = ActionParser.parse(trigger, rootData);

        if (handlers != null && handlers.length() > 0) {
            List<Action> handlerList = new ArrayList<>();
            for (int i = 0; i < handlers.length(); i++) {
                // optString turns non-string entries into their string form; entries that parse to
                // null are dropped, so the list can end up empty.
                String handler = handlers.optString(i);
                Action action = ActionParser.parse(handler, rootData);
                if (action != null) {
                    handlerList.add(action);
                }
            }
            model.handlers = handlerList;
        } else {
            return null;
        }
        return model;
    }

    public Action getTrigger() {
        return trigger;
    }

    public List<Action> getHandlers() {
        return handlers;
    }

    /**
     * Every field stays null until set, except scheme; setParams replaces the map rather than
     * merging into it.
     */
    public static class Action {
        private String name;
        private Map<String, String> params;
        private String host;
        private String scheme = "global";
        private Map<String, Object> extra;
        /**
         * Holds the evaluated string, not the raw template.
         */
        private String origin;

        public String getName() {
            return name;
        }

        public String getHost() {
            return host;
        }

        public String getScheme() {
            return scheme;
        }

        public void setScheme(String scheme) {
            this.scheme = scheme;
        }

        public void setParams(Map<String, String> params) {
            this.params = params;
        }

        public void setHost(String host) {
            this.host = host;
        }

        public String getOrigin() {
            return origin;
        }

        public Map<String, String> getParams() {
            return params;
        }

        public void setOrigin(String origin) {
            this.origin = origin;
        }

        public void setName(String name) {
            this.name = name;
        }

        @Override
        public String toString() {
            return "Action{" +
                    "scheme='" + scheme + '\'' +
                    ", name='" + name + '\'' +
                    ", params=" + params +
                    ", host='" + host + '\'' +
                    ", origin='" + origin + '\'' +
                    ", extra=" + extra +
                    '}';
        }
    }
}
