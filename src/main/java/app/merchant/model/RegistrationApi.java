/*
 * Registers, removes, queries and refreshes a push registration id for the logged-in user. Each
 * method builds the same set of fields from the login data and the given regid. A shop code is
 * added only when the login has one, and the admin id and name are added only for user type "5".
 * Each map goes through commonData to one of four service calls, with results observed on the
 * Android main thread.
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

public class RegistrationApi extends BaseRequestModel {

    /**
     * Sent to getEscapePushStatus, with the merchant number under the key merchant_no.
     */
    public Observable<Response<ResponseBody>> bindPushId(String regid) {
        Map<String, String> params = new HashMap<>();
        params.put("merchant_no", getLoginData().getMerchantNo());
        // TextUtils.isEmpty is true for both null and empty strings, so shopCode is left out
        // entirely rather than sent blank.
        if (!TextUtils.isEmpty(getLoginData().getShopCode())) {
            params.put("shopCode", getLoginData().getShopCode());
        }
        params.put("userType", getLoginData().getUserType());
        params.put("regId", regid);
        // TextUtils.equals tolerates null, so a login without a user type simply skips the admin
        // fields; only the exact string "5" adds them.
        if (TextUtils.equals(getLoginData().getUserType(), "5")) {
            // Appending an empty string turns whatever getAdminId returns into text; a null object
            // reference would become the text "null".
            params.put("adminId", getLoginData().getAdminId() + "");
            params.put("adminName", getLoginData().getAdminName());
        }
        return RetrofitClient.getInstance().createService(MerchantApi.class).getEscapePushStatus(commonData(params))
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Same fields as bindPushId, except the merchant number goes under merchantNo instead of
     * merchant_no, and the request goes to getPushStatus.
     */
    public Observable<Response<ResponseBody>> unbindPushId(String regid) {
        Map<String, String> params = new HashMap<>();
        params.put("merchantNo", getLoginData().getMerchantNo());
        if (!TextUtils.isEmpty(getLoginData().getShopCode())) {
            params.put("shopCode", getLoginData().getShopCode());
        }
        params.put("userType", getLoginData().getUserType());
        params.put("regId", regid);
        if (TextUtils.equals(getLoginData().getUserType(), "5")) {
            params.put("adminId", getLoginData().getAdminId() + "");
            params.put("adminName", getLoginData().getAdminName());
        }
        return RetrofitClient.getInstance().createService(MerchantApi.class).getPushStatus(commonData(params))
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Same parameters as bindPushId, sent to switchPushStatus instead.
     */
    public Observable<Response<ResponseBody>> queryPushId(String regid) {
        Map<String, String> params = new HashMap<>();
        params.put("merchant_no", getLoginData().getMerchantNo());
        if (!TextUtils.isEmpty(getLoginData().getShopCode())) {
            params.put("shopCode", getLoginData().getShopCode());
        }
        params.put("userType", getLoginData().getUserType());
        params.put("regId", regid);
        if (TextUtils.equals(getLoginData().getUserType(), "5")) {
            params.put("adminId", getLoginData().getAdminId() + "");
            params.put("adminName", getLoginData().getAdminName());
        }
        return RetrofitClient.getInstance().createService(MerchantApi.class).switchPushStatus(commonData(params))
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Same parameters as bindPushId, sent to switchStatus. Each of the four methods builds its own
     * map, so a change to the shared field rules has to be repeated in all of them.
     */
    public Observable<Response<ResponseBody>> refreshPushId(String regid) {
        Map<String, String> params = new HashMap<>();
        params.put("merchant_no", getLoginData().getMerchantNo());
        if (!TextUtils.isEmpty(getLoginData().getShopCode())) {
            params.put("shopCode", getLoginData().getShopCode());
        }
        params.put("userType", getLoginData().getUserType());
        params.put("regId", regid);
        if (TextUtils.equals(getLoginData().getUserType(), "5")) {
            params.put("adminId", getLoginData().getAdminId() + "");
            params.put("adminName", getLoginData().getAdminName());
        }
        return RetrofitClient.getInstance().createService(MerchantApi.class).switchStatus(commonData(params))
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

}
