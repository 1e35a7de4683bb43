/*
 * Reads an Integer leniently, the same way IntDefaultAdapter does: blank text and non-integer text
 * both come out as 0.
 */
package com.melvoria.housekeeper.gson;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;

import java.lang.reflect.Type;

public class ObjDefaultAdapter implements JsonDeserializer<Integer> {

    @Override
    public Integer deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
        Integer value = 0;
        // The blank check runs first, so "" returns 0 without reaching getAsInt; for example "7"
        // gives 7 and "x" gives 0 through the caught exception.
        if (json.getAsString().equals("")) {
            return value;
        }
        try {
            value = json.getAsInt();
        } catch (NumberFormatException e) {
        }
        return value;
    }
}
