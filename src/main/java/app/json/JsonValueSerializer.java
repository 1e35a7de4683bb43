/*
 * fastjson ObjectSerializer that writes a springfox Json object's raw value text straight to the
 * output, so the content appears as-is instead of as a quoted string.
 */
package app.json;

import com.alibaba.fastjson.serializer.JSONSerializer;
import com.alibaba.fastjson.serializer.ObjectSerializer;

import java.io.IOException;
import java.lang.reflect.Type;

import springfox.documentation.spring.web.json.Json;

/**
 * @Description<pre>
 * Json序列化器,直接写出Json的原始内容
 * </pre>
 */
public class JsonValueSerializer implements ObjectSerializer {
    public static final JsonValueSerializer INSTANCE = new JsonValueSerializer();

    @Override
    public void write(JSONSerializer serializer, Object object, Object fieldName, Type fieldType, int features) throws IOException {
        // Any object not of type Json fails here with a ClassCastException.
        serializer.getWriter().write(((Json) object).value());
    }
}
