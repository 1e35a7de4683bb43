/*
 * Gson calls readNumber for a number it must store without a declared type; the token is read as
 * text and parsed into the narrowest type that accepts it.
 */
package cn.taldalix.xdroidmvp.net;

import com.google.gson.JsonParseException;
import com.google.gson.ToNumberStrategy;
import com.google.gson.stream.JsonReader;

import java.io.IOException;

/**
 * How Gson reads a JSON number into an Object or Map value.
 */
public enum MyParsedNumber implements ToNumberStrategy {

    /** An Integer when the number is whole and fits, a Long when it is whole and larger, else a Double. */
    INT_OR_LONG_OR_DOUBLE {
        @Override
        public Number readNumber(JsonReader in) throws IOException {
            // Reading the token as text keeps every digit, so whole numbers are parsed exactly
            // before any type is chosen.
            String value = in.nextString();
            try {
                long longValue = Long.parseLong(value);
                // Example: "42" gives Integer 42; "3000000000" is out of int range and gives Long;
                // "1.5" fails Long.parseLong and becomes Double 1.5.
                if (longValue >= Integer.MIN_VALUE && longValue <= Integer.MAX_VALUE) {
                    return (int) longValue;
                }
                return longValue;
            } catch (NumberFormatException e) {
                try {
                    return Double.parseDouble(value);
                } catch (NumberFormatException e2) {
                    // Input that neither parser accepts ends parsing with JsonParseException, with
                    // the NumberFormatException kept as its cause.
                    throw new JsonParseException("Cannot parse " + value, e2);
                }
            }
        }
    }
}
