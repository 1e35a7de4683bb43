/*
 * Turns a Retrofit response body into an object of type T: it reads the whole body as a string,
 * turns that string back into bytes, wraps them in a reader using the charset from the body's
 * content type (UTF-8 when there is none), and lets the supplied Gson type adapter parse the
 * result.
 */
package com.melvoria.housekeeper.mvp.model.datagram;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.Charset;

import okhttp3.MediaType;
import okhttp3.ResponseBody;

import retrofit2.Converter;

public class CheckGsonResponseBodyConverter<T> implements Converter<ResponseBody, T> {

    private static final Charset UTF_8 = Charset.forName("UTF-8");


    private final Gson mGson = new Gson();

    private final TypeAdapter<T> adapter;

    CheckGsonResponseBodyConverter(TypeAdapter<T> adapter) {
        this.adapter = adapter;
    }

    @Override
    public T convert(ResponseBody value) throws IOException {

        String response = value.string();

        MediaType contentType = value.contentType();

        // A content type without a charset parameter also falls back to UTF-8.
        Charset charset = contentType != null ? contentType.charset(UTF_8) : UTF_8;

        ByteArrayInputStream bis = new ByteArrayInputStream(response.getBytes());

        InputStreamReader reader = new InputStreamReader(bis, charset);

        JsonReader jsonReader = mGson.newJsonReader(reader);

        try {
            // Closing in finally releases the body even when the adapter throws on malformed JSON.
            return adapter.read(jsonReader);
        } finally {
            value.close();
        }
    }


}
