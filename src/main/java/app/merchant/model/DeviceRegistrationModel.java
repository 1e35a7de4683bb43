/*
 * Builds request bodies from the logged-in user's data or from device details, encodes them with
 * the inherited commonData, and returns the matching merchant API call as an Observable. Each
 * Observable runs on the IO scheduler and delivers on the Android main thread. The Retrofit calls
 * are cold, so nothing is sent until a caller subscribes.
 */
package app.merchant.model;

import android.text.TextUtils;

import com.melvoria.housekeeper.MyApplication;
import com.melvoria.housekeeper.mvp.model.base.BaseRequestModel;
import com.melvoria.housekeeper.net.RetrofitClient;
import com.melvoria.housekeeper.utils.DeviceUtils;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

import mer.api.MerchantApi;
import okhttp3.ResponseBody;

import retrofit2.Response;

public class DeviceRegistrationModel extends BaseRequestModel {

    public DeviceRegistrationModel() {
    }

    public Observable<Response<ResponseBody>> registerDevice(String regId) {
        Map bodyMap = new HashMap<>();
        bodyMap.put("merchantNo", getLoginData().getMerchantNo());
        // shopCode is sent only when the login data holds a non-empty value. TextUtils.isEmpty
        // treats null and "" alike, so the key is left out in both cases.
        if (!TextUtils.isEmpty(getLoginData().getShopCode())) {
            bodyMap.put("shopCode", getLoginData().getShopCode());
        }
        bodyMap.put("userType", getLoginData().getUserType());
        bodyMap.put("regId", regId);
        // Only users whose type equals "5" also send adminId and adminName. The empty-string
        // prefix turns adminId into text, whatever type the getter returns.
        if (TextUtils.equals(getLoginData().getUserType(), "5")) {
            bodyMap.put("adminId", "" + getLoginData().getAdminId());
            bodyMap.put("adminName", getLoginData().getAdminName());
        }
        return RetrofitClient.getInstance().createService(MerchantApi.class)
                .getPushStatus(commonData(bodyMap))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 登录
     */
    public Observable<Response<ResponseBody>> loginDevice(String username, String password, String longitude) {
        Map<String, String> params = new HashMap<>();
        params.put("username", username);
        params.put("password", password);
        params.put("mobile_type", "android");
        params.put("mobile_model", DeviceUtils.getDeviceModel());
        params.put("producers", DeviceUtils.getManufacturer());
        params.put("longitude", longitude);
        // Every field, including the password, goes in as received. A null longitude is still put
        // into the map, as a null value.
        params.put("deviceNo", DeviceUtils.getDeviceId(MyApplication.getContext()));
        return RetrofitClient.getInstance().createService(MerchantApi.class)
                .login(commonData(params))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
