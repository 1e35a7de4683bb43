/*
 * Static entry points for request bodies. Each build call creates a fresh, field-less
 * BaseRequestModel and returns its serialized body, while toJson and toJsonMap pass objects
 * straight to GsonUtils.toJson2.
 */
package com.melvoria.housekeeper.mvp.model.base;

import com.melvoria.housekeeper.utils.GsonUtils;

import java.util.HashMap;
import java.util.Map;

/***
 * 发起请求时通用数据加入
 */
public class RequestDataHelper {

    public static String buildCommonData(Map<String, String> paramsMap) {
        BaseRequestModel mBaseRequestModel = new BaseRequestModel();
        // The passed map is mutated with the common fields before it is serialized.
        return mBaseRequestModel.commonData(paramsMap);
    }

    public static String buildCommonDataNew(Map<String, Object> paramsMap) {
        BaseRequestModel mBaseRequestModel = new BaseRequestModel();
        return mBaseRequestModel.commonDataNew(paramsMap);
    }

    public static String toJson(Object object){
        return GsonUtils.toJson2(object);
    }

    public static String toJsonMap(Map<String, ?> data){
        return GsonUtils.toJson2(data);
    }
}
