/*
 * Sends user and device-registration requests. It registers a registration id via users, binds one
 * via switchStatus, reads permissions via getAuths, and turns the ORDERTITLE setting on or off via
 * cashierRemarkAuth. Most fields are read from login data at call time; when the user type equals
 * "5", the registration requests also carry shop or admin details. Each method converts its map
 * with commonData and returns an Observable that runs on the IO scheduler and emits on the main
 * thread.
 */
package app.merchant.model;

import android.text.TextUtils;

import com.melvoria.housekeeper.mvp.model.base.BaseRequestModel;
import com.melvoria.housekeeper.net.RetrofitClient;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

import mer.api.MerchantApi;

import okhttp3.ResponseBody;

import retrofit2.Response;

/**
 * 用户管理 Model
 *
 * 用户/收银员管理相关网络请求
 */
public class UserModel extends BaseRequestModel {

    /**
     * 退出用户
     *
     * @param merchantNo     商户号
     * @param registrationId 注册ID
     * @return Observable
     */
    public Observable<Response<ResponseBody>> registerDevice(String merchantNo, String registrationId) {
        Map<String, String> map = new HashMap<>();
        // Putting the literal first keeps this false for a null user type instead of throwing. In
        // that case userType is still put below, with a null value.
        if ("5".equals(getLoginData().getUserType())) {
            map.put("shopNo", getLoginData().getShop_no());
        }
        // shopCode is added only when non-empty. This is independent of the user type check, so
        // any user whose login has a shop code sends it.
        if (!TextUtils.isEmpty(getLoginData().getShopCode())) {
            map.put("shopCode", getLoginData().getShopCode());
        }
        map.put("userType", getLoginData().getUserType());
        map.put("registrationId", registrationId);
        map.put("merchantNo", merchantNo);
        // Makes the same test as above using TextUtils.equals, which is also null-safe. Both
        // blocks run together, so a type "5" user sends shopNo, adminId and adminName.
        if (TextUtils.equals(getLoginData().getUserType(), "5")) {
            // Concatenating with an empty string turns the admin id into text whatever its type.
            // If it is a null object reference, the text becomes "null".
            map.put("adminId", getLoginData().getAdminId() + "");
            map.put("adminName", getLoginData().getAdminName());
        }
        return RetrofitClient.getInstance()
                .createService(MerchantApi.class)
                .users(commonData(map))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 查询用户权限
     *
     * @return Observable
     */
    public Observable<Response<ResponseBody>> queryUserInfo() {
        // The map stays empty and no login data is read here.
        HashMap<String, String> map = new HashMap<>();
        return RetrofitClient.getInstance()
                .createService(MerchantApi.class)
                .getAuths(commonData(map))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 设置订单标题开关
     *
     * @param enable 是否开启
     * @return Observable
     */
    public Observable<Response<ResponseBody>> setOrderTitleSwitch(boolean enable) {
        Map<String, String> map = new HashMap<>();
        map.put("merchantNo", getLoginData().getMerchantNo());
        map.put("code", "ORDERTITLE");
        // The boolean maps to "on" for true and "off" for false, while code selects which setting
        // the server changes.
        map.put("status", enable ? "on" : "off");
        return RetrofitClient.getInstance()
                .createService(MerchantApi.class)
                .cashierRemarkAuth(commonData(map))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 绑定设备
     *
     * @param registrationId 注册ID
     * @return Observable
     */
    public Observable<Response<ResponseBody>> bindDevice(String registrationId) {
        // Unlike registerDevice, this method uses the keys merchant_no and regId and never adds
        // shopNo, even for user type "5".
        Map map = new HashMap();
        map.put("merchant_no", getLoginData().getMerchantNo());
        if (!TextUtils.isEmpty(getLoginData().getShopCode())) {
            map.put("shopCode", getLoginData().getShopCode());
        }
        map.put("userType", getLoginData().getUserType());
        map.put("regId", registrationId);
        // Same null-safe user type test as in registerDevice; only type "5" sends the two admin
        // fields.
        if (TextUtils.equals(getLoginData().getUserType(), "5")) {
            map.put("adminId", getLoginData().getAdminId() + "");
            map.put("adminName", getLoginData().getAdminName());
        }
        return RetrofitClient.getInstance()
                .createService(MerchantApi.class)
                .switchStatus(commonData(map))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
