/*
 * Generic response envelope whose body type the caller chooses. fromJson builds a Gson that
 * serializes nulls, uses IntDefaultAdapter for Integer and ArraySecurityAdapter for every List
 * type, then parses the JSON as CommonClearEntity of the given type. getData returns just the
 * body. The string getters and setters turn null into an empty string.
 */
package com.melvoria.housekeeper.mvp.model.entities;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.melvoria.housekeeper.gson.ArraySecurityAdapter;
import com.melvoria.housekeeper.gson.IntDefaultAdapter;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.List;

public class CommonClearEntity<T> {


    public static CommonClearEntity fromJson(String json, Class type) {
        return new GsonBuilder().serializeNulls().registerTypeAdapter(Integer.class, new IntDefaultAdapter())
                .registerTypeHierarchyAdapter(List.class, new ArraySecurityAdapter())
                .create().fromJson(json, type(CommonClearEntity.class, type));
    }

    public static <T> T getData(String json, Class<T> clazz) {
        CommonClearEntity commonClearEntity = fromJson(json, clazz);
        // Unchecked cast: the body is whatever Gson built for clazz, so a mismatched clazz only
        // fails later, where the caller uses the result.
        return (T) commonClearEntity.getBody();
    }

    /**
     * Builds the ParameterizedType that Gson needs in order to know T, since a Class alone loses
     * the generic argument. For example, type(CommonClearEntity.class, CouponBean.class) stands
     * for CommonClearEntity<CouponBean>. The owner type is null because the class is top-level.
     */
    static ParameterizedType type(final Class raw, final Type... args) {
        return new ParameterizedType() {
            public Type getRawType() {
                return raw;
            }

            public Type[] getActualTypeArguments() {
                return args;
            }

            public Type getOwnerType() {
                return null;
            }
        };
    }


    private T body;
    private String message;
    private String response_code;
    private String sign;

    public T getBody() {
        return body;
    }

    public String getMessage() {
        return message == null ? "" : message;
    }

    public String getResponse_code() {
        return response_code == null ? "" : response_code;
    }

    public String getSign() {
        return sign == null ? "" : sign;
    }

    public void setBody(T body) {
        this.body = body;
    }

    public void setMessage(String message) {
        this.message = message == null ? "" : message;
    }

    public void setResponse_code(String response_code) {
        this.response_code = response_code == null ? "" : response_code;
    }

    public void setSign(String sign) {
        this.sign = sign == null ? "" : sign;
    }

    /**
     * Uses a plain Gson, so the custom adapters and null serialization set up in fromJson do not
     * apply here.
     */
    public String toJson(Class<T> type) {
        return new Gson().toJson(this, type(CommonClearEntity.class, type));
    }


}
