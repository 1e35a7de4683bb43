/*
 * Builds push-registration request bodies from the logged-in user's data and returns them as
 * strings without sending anything. The caller makes the network call. Both builders read the same
 * login fields, but they differ in keys, extra fields and encoding.
 */
package app.merchant.model;

import android.text.TextUtils;

import com.melvoria.housekeeper.mvp.model.base.BaseRequestModel;
import com.melvoria.housekeeper.mvp.model.base.RequestDataHelper;

import java.util.HashMap;
import java.util.Map;

public class PushRegistrationModel extends BaseRequestModel {

    public PushRegistrationModel() {
    }

    /**
     * Sends the same fields as DeviceRegistrationModel.registerDevice, with the id stored under
     * registrationId. shopCode is added only when non-empty, and admin fields only for user type
     * "5".
     */
    public String buildRegistrationParams(String registrationId) {
        Map bodyMap = new HashMap<>();
        bodyMap.put("merchantNo", getLoginData().getMerchantNo());
        bodyMap.put("registrationId", registrationId);
        if (!TextUtils.isEmpty(getLoginData().getShopCode())) {
            bodyMap.put("shopCode", getLoginData().getShopCode());
        }
        bodyMap.put("userType", getLoginData().getUserType());
        if (TextUtils.equals(getLoginData().getUserType(), "5")) {
            bodyMap.put("adminId", "" + getLoginData().getAdminId());
            bodyMap.put("adminName", getLoginData().getAdminName());
        }
        return commonData(bodyMap);
    }


    /**
     * 极光推送
     */
    public String buildJiguangParams(String jiguangRegid) {
        Map bodyMap = new HashMap<>();
        bodyMap.put("merchantNo", getLoginData().getMerchantNo());
        bodyMap.put("jiguangRegid", jiguangRegid);
        // For user type "5" this sends shopCodes instead of the admin fields. The result is built
        // by RequestDataHelper.toJson, not commonData.
        if (TextUtils.equals(getLoginData().getUserType(), "5")) {
            bodyMap.put("shopCodes", getLoginData().getShopCodes());
        }
        return RequestDataHelper.toJson(bodyMap);
    }
}
