/*
 * JSON helpers built mostly on Gson, with one fastjson call. A shared Gson with a custom
 * object-to-number strategy backs the generic converters and the map and list parsers, while the
 * checked parsers and serialize create a default Gson on each call. The field helpers first run
 * getJsonField to cut one member out as JSON text, then bind it with parseObject or
 * parseListChecked. Each of these throws RuntimeException on empty, null or wrongly shaped input.
 */
package com.melvoria.housekeeper.utils;

import android.text.TextUtils;

import cn.taldalix.xdroidmvp.net.MyParsedNumber;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.google.gson.reflect.TypeToken;
import com.melvoria.housekeeper.mvp.model.bean.ListPageData;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

public class GsonUtils {
    /**
     * Shared instance whose number strategy decides how numbers appear where the target type is
     * Object, as in the untyped values of parseListOfMaps and parseMap.
     */
    private static Gson gson = new GsonBuilder()
            .setObjectToNumberStrategy(MyParsedNumber.INT_OR_LONG_OR_DOUBLE)
            .create();

    private  GsonUtils() { }

    /**
     * Works in two passes. ListPageData is read raw, so its rows are not yet instances of type.
     * The rows are then written back to JSON and each element is bound to type with a default
     * Gson. For example, a row {"id":3} ends up as an instance of type with id 3.
     */
    public static <T> ListPageData<T> parsePageData(String json,Class<T>type){
        ListPageData listResponse=GsonUtils.fromJson2(json,ListPageData.class);
        Gson gson=new Gson();
        JsonArray arry = new JsonParser().parse(GsonUtils.serialize(listResponse.getRows())).getAsJsonArray();
        List<T> data  = new ArrayList<>();
        for (JsonElement jsonElement : arry) {
            T bean = gson.fromJson(jsonElement, type);
            data.add(bean);
        }
        listResponse.setRows(data);
        return listResponse;
    }


    /**
     * Converts between shapes by a JSON round trip: the source, such as a Map, is written with the
     * shared Gson and read back as clazz, and JSON members with no matching field are ignored.
     */
    public static <T> T convert(Object map, Class<T> clazz) {
        if (gson != null) {
            return gson.fromJson(toJson2(map), clazz);
        }
        return null;
    }

    /**
     * Returns the member's JSON text, not its value: for {"a":{"b":1}} and note "a" it gives
     * {"b":1}, and a string member keeps its quotes. The top-level JSON must be an object, or
     * getAsJsonObject throws.
     */
    public static String getJsonField(String json, String note) {
        if (TextUtils.isEmpty(json)) {
            throw new RuntimeException("json字符串");
        }
        if (TextUtils.isEmpty(note)) {
            throw new RuntimeException("note标签不能为空");
        }
        JsonParser jsonParser = new JsonParser();
        JsonElement jsonElement = jsonParser.parse(json);
        if (jsonElement.isJsonNull()) {
            throw new RuntimeException("得到的jsonElement对象为空");
        }
        JsonObject jsonObject = jsonElement.getAsJsonObject();
        JsonElement jsonElement1 = jsonObject.get(note);
        String jsonString = jsonElement1.toString();
        return jsonString;
    }

    public static String toJson2(Object src) {
        if (gson != null) {
            return gson.toJson(src);
        }
        return null;
    }

    public static <T> T fromJson2(String json, Class<T> clazz) {
        if (gson != null) {
            return gson.fromJson(json, clazz);
        }
        return null;
    }

    /**
     * T is a type variable, so the TypeToken names no concrete value type and Gson fills the maps
     * with generic values shaped by the shared number strategy.
     */
    public static <T> List<Map<String, T>> parseListOfMaps(String json) {
        List<Map<String, T>> list = null;
        if (gson != null) {
            list = (List<Map<String, T>>) gson.fromJson(json, new TypeToken<List<Map<String, T>>>() {
            }.getType());
        }
        return list;
    }

    /**
     * getParameterized builds List<type> at run time, so each element is bound to the given class,
     * unlike the TypeToken in parseMap.
     */
    public static <T> List<T> parseList(String json, Class<T> type) {
        List<T> list = null;
        if (gson != null) {
            list = gson.fromJson(json, TypeToken.getParameterized(List.class, type).getType());
        }
        return list;
    }

    public static <T> Map<String, T> parseMap(String json) {
        Map<String, T> map = null;
        if (gson != null) {
            // 使用Gson解析json字符串，通过TypeToken将需要转换成的对象类型传进去
            map = gson.fromJson(json, new TypeToken<Map<String, T>>() {
            }.getType());
        }

        return map;
    }

    // 就是Map接受的时候只能为String类型，其它数据类型将被Gson库覆盖。
// 虽然Gson库可接受任何类型，但会有类型转换异常，即String转为其它类型；所以只能使用String类型去
// 接受，然后各位自己用转就行了。
    public static Map<String, Object> parseSortedMap(String json) {
        // A separate Gson with its own deserializer for TreeMap<String, Object>, so the keys come
        // back sorted.
        Gson newgson = new GsonBuilder()
                .registerTypeAdapter(new TypeToken<TreeMap<String, Object>>() {
                        }.getType(),
                        new JsonDeserializer<TreeMap<String, Object>>() {
                            @Override
                            public TreeMap<String, Object> deserialize(JsonElement json,
                                                                       Type typeOfT, JsonDeserializationContext context)
                                    throws JsonParseException {
                                TreeMap<String, Object> treeMap = new TreeMap<>();
                                JsonObject jsonObject = json.getAsJsonObject();
                                Set<Map.Entry<String, JsonElement>> entrySet = jsonObject
                                        .entrySet();
                                for (Map.Entry<String, JsonElement> entry : entrySet) {
                                    JsonElement valueJson = entry.getValue();
                                    // Primitives are stored as their string form, so 15 becomes
                                    // "15" and true becomes "true". Objects, arrays and JSON null
                                    // stay as JsonElement.
                                    if (valueJson instanceof JsonPrimitive) {
                                        JsonPrimitive jsonPrimitive = (JsonPrimitive) valueJson;
                                        Object value = jsonPrimitive.getAsString();
                                        treeMap.put(entry.getKey(), value);
                                    } else {
                                        treeMap.put(entry.getKey(), valueJson);
                                    }

                                }
                                return treeMap;
                            }
                        }).create();
        return newgson.fromJson(json, new TypeToken<TreeMap<String, Object>>() {
        }.getType());
    }

    /**
     * Binds each element of a top-level array with a default Gson, with no empty or shape checks;
     * input that is not an array fails in getAsJsonArray.
     */
    public static <T> List<T> parseArrayList(String json, Class<T> type) {
        Gson gson = new Gson();
        List<T> list = new ArrayList<T>();
        JsonArray arry = new JsonParser().parse(json).getAsJsonArray();
        for (JsonElement jsonElement : arry) {
            T bean = gson.fromJson(jsonElement, type);
            list.add(bean);
        }
        return list;
    }

    /**
     * Parsed with fastjson instead of Gson; the resulting JSONObject is returned as the Map.
     */
    public static Map<String, Object> parseObjectMapFast(String json) {
        return com.alibaba.fastjson.JSON.parseObject(json);
    }

    /**
     * Accepts only a JSON object; an empty string, a JSON null, an array or a primitive each end
     * in a RuntimeException.
     */
    public static <T> T parseObject(String respData, Class<T> type) {
        if (TextUtils.isEmpty(respData)) {
            throw new RuntimeException("json字符串为空");
        }
        JsonParser jsonParser = new JsonParser();
        JsonElement jsonElement1 = jsonParser.parse(respData);
        if (jsonElement1.isJsonNull()) {
            throw new RuntimeException("json字符串为空");
        }
        if (jsonElement1.isJsonObject()) {
            Gson gson = new Gson();
            T respE = gson.fromJson(jsonElement1, type);
            return respE;
        }
        throw new RuntimeException("json不是一个对象");
    }

    /**
     * Same guards as parseObject but for arrays: elements are bound to clazz in order, and an
     * empty array gives an empty list.
     */
    public static <T> List<T> parseListChecked(String json, Class<T> clazz) {
        if (TextUtils.isEmpty(json)) {
            throw new RuntimeException("json字符串为空");
        }
        JsonParser jsonParser = new JsonParser();
        JsonElement jsonElement = jsonParser.parse(json);
        if (jsonElement.isJsonNull()) {
            throw new RuntimeException("得到的jsonElement对象为空");
        }
        if (jsonElement.isJsonArray()) {
            JsonArray jsonArray = jsonElement.getAsJsonArray();
            List<T> list = new ArrayList<>();
            for (JsonElement jsonElement1 : jsonArray) {
                Gson gson = new Gson();
                T respE = gson.fromJson(jsonElement1, clazz);
                list.add(respE);
            }
            return list;
        }
        throw new RuntimeException("json字符不是一个数组对象集合");
    }

    /**
     * Chains getJsonField and parseObject: for {"data":{"id":1}} and "data" it parses {"id":1}
     * into clazz, so the field must itself be an object.
     */
    public static <T> T getObjectField(String response, String jsonFiledName, Class<T> clazz) {
        String json = GsonUtils.getJsonField(response, jsonFiledName);
        T t = GsonUtils.parseObject(json, clazz);
        return t;
    }

    /**
     * Same chain for an array field, routed through parseListChecked, so the field must be a JSON
     * array.
     */
    public static <T> List<T> getListField(String response, String jsonFiledName, Class<T> clazz) {
        String json = GsonUtils.getJsonField(response, jsonFiledName);
        List<T> list = GsonUtils.parseListChecked(json, clazz);
        return list;
    }

    /**
     * Throws on null instead of writing "null", and uses a default Gson rather than the shared
     * one.
     */
    public static String serialize(Object src) {
        if (src == null) {
            throw new RuntimeException("对象不能为空");
        }
        Gson gson = new Gson();
        String json = gson.toJson(src);
        return json;
    }
}
