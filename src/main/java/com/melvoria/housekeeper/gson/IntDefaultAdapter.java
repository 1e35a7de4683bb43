/*
 * Reads an Integer leniently: an empty string, or text that is not an integer, becomes 0 instead
 * of raising a parse error.
 */
package com.melvoria.housekeeper.gson;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;

import java.lang.reflect.Type;

public class IntDefaultAdapter implements JsonDeserializer<Integer> {

    @Override
    public Integer deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
        Integer value = 0;
        if (json.getAsString().equals("")) {
            return value;
        }
        // For example "42" gives 42, while "abc" makes getAsInt throw NumberFormatException, which
        // is swallowed so the preset 0 is returned.
        try {
            value = json.getAsInt();
        } catch (NumberFormatException e) {
        }
        return value;
    }
}
