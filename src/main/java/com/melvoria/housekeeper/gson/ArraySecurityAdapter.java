/*
 * Parses a JSON array into the requested list type, and turns any other JSON shape into an empty
 * ArrayList instead of failing the whole parse.
 */
package com.melvoria.housekeeper.gson;

import com.google.gson.Gson;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class ArraySecurityAdapter implements JsonDeserializer<List<Object>> {

    @Override
    public List<Object> deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {

        if (json.isJsonArray()) {
            // A new default Gson parses the array rather than the context, so adapters registered
            // on the calling Gson, this one included, do not reach the elements.
            return new Gson().fromJson(json, typeOfT);
        } else {
            return new ArrayList<>();
        }
    }
}
