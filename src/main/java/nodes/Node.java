/*
 * Named node that resolves values from string-keyed JSONObject maps and exposes a Marker view.
 */
package nodes;

import markers.Marker;

import java.util.Map;

import org.json.JSONObject;

public interface Node {
    Marker asMarker();

    Object resolve(Map<String, JSONObject> object);

    String getName();
}
