/*
 * Builds the JSON body for a request. It stamps the caller's map with a timestamp, a nonce, the
 * app version, the OS version, the channel and the platform, and fills in the merchant number from
 * the stored login when the caller left it blank. It then serializes the map through GsonUtils.
 * RequestDataHelper creates an instance on each call to reach these protected builders.
 * convertData and isSign are pass-through hooks that a subclass can override.
 */
package com.melvoria.housekeeper.mvp.model.base;

import android.text.TextUtils;

import com.melvoria.housekeeper.mvp.model.entities.LoginEntity;
import com.melvoria.housekeeper.utils.GsonUtils;
import com.melvoria.housekeeper.utils.DeviceUtils;
import com.melvoria.housekeeper.utils.PreferenceStore;

import java.util.Map;

import crypto.NonceUtils;

import app.common.AppConfig;

public class BaseRequestModel {

    /**
     * Writes into the caller's map, so any existing entries under these keys are overwritten and
     * the map stays changed after the call.
     */
    protected String commonData(Map<String,String> bodyData) {
        String appversion = (String) PreferenceStore.getPreference("appversion", "");
        String nonce = NonceUtils.uuidNoDashes();
        bodyData.put("timestamp", String.valueOf(System.currentTimeMillis()));
        bodyData.put("nonce", nonce);
        bodyData.put("appVersion", appversion);
        bodyData.put("appSysVersion", "android" + DeviceUtils.getSystemVersion());
        bodyData.put("appChannelSign", "YYF");
        bodyData.put("platform", "android");

        // getLoginData falls back to an empty DataBean, so merchantNo is filled only when the
        // caller left it blank and a login carrying a merchant number is stored.
        if (getLoginData() != null && TextUtils.isEmpty(bodyData.get("merchantNo")) && !TextUtils.isEmpty(getLoginData().getMerchantNo())) {
            bodyData.put("merchantNo", getLoginData().getMerchantNo());
        }
        // The value "empty" lets a caller drop the field: it is not blank, so the fill step skips
        // it, and then it is removed, e.g. merchantNo="empty" yields JSON with no merchantNo.
        if (TextUtils.equals("empty", bodyData.get("merchantNo"))) bodyData.remove("merchantNo");

        return GsonUtils.serialize(bodyData);
    }

    protected String commonDataNew(Map<String,Object> bodyData) {
        String appversion = (String) PreferenceStore.getPreference("appversion", "");
        String nonce = NonceUtils.uuidNoDashes();
        bodyData.put("timestamp", String.valueOf(System.currentTimeMillis()));
        bodyData.put("nonce", nonce);
        bodyData.put("appVersion", appversion);
        bodyData.put("appSysVersion", "android" + DeviceUtils.getSystemVersion());
        bodyData.put("appChannelSign", "YYF");
        bodyData.put("platform", "android");

        // Any caller value under merchantNo must be a String or this cast throws
        // ClassCastException; unlike commonData, there is no "empty" removal here.
        if (getLoginData() != null && TextUtils.isEmpty((String) bodyData.get("merchantNo")) && !TextUtils.isEmpty(getLoginData().getMerchantNo())) {
            bodyData.put("merchantNo", getLoginData().getMerchantNo());
        }

        return GsonUtils.serialize(bodyData);
    }

    protected LoginEntity.DataBean getLoginData() {

        // Returns a blank DataBean rather than null when nothing is stored under the login key.
        LoginEntity.DataBean loginInfo = (LoginEntity.DataBean) PreferenceStore.readSerializable(AppConfig.loginInfoKey);
        if (loginInfo == null) loginInfo = new LoginEntity.DataBean();

        return loginInfo;
    }


    /***
     * 转换数据
     */
    public String convertData(String originData) throws Exception{

        return originData;
    }

    /***
     * 数据是否需要验签
     */
    public boolean isSign(String decryptData) throws Exception{
        return true;
    }

}
