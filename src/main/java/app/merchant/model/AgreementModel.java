/*
 * Builds request parameters for agreement calls and returns each call as an RxJava Observable of
 * the raw HTTP response. Every method fills a HashMap and passes it to the inherited commonData,
 * which gives the String that the MerchantApi method takes. The service comes from the
 * RetrofitClient singleton. Each request is subscribed on the IO scheduler and its result is
 * delivered on the Android main thread, so observers can update views directly. The class holds no
 * state; the merchant number comes from the base class's login data.
 */
package app.merchant.model;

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

/**
 * 协议Model
 */
public class AgreementModel extends BaseRequestModel {

    /**
     * 协议确认
     *
     * @param agreementType 协议类型
     * @return 协议确认Observable
     */
    public Observable<Response<ResponseBody>> queryAgreement(String agreementType) {
        // Three of the four fields describe the device. They are read again on every call, so each
        // request carries the current device id from the application context and the current model
        // string.
        Map<String, String> params = new HashMap<>();
        params.put("mobileType", "android");
        params.put("deviceNo", DeviceUtils.getDeviceId(MyApplication.getContext()));
        params.put("mobileModel", DeviceUtils.getDeviceModel());
        // agreementType is sent exactly as given. A null value is stored as a null map value,
        // since HashMap allows nulls.
        params.put("agreementType", agreementType);
        return RetrofitClient.getInstance().createService(MerchantApi.class)
                .agreeAgreement(commonData(params))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 按平台查询协议版本
     *
     * @param platform      平台类型
     * @param appVersion    应用版本
     * @param agreementType 协议类型
     * @return 协议版本Observable
     */
    public Observable<Response<ResponseBody>> queryAgreementByPlatform(String platform, String appVersion, String agreementType) {
        // Nothing here comes from login data; all three fields are supplied by the caller.
        Map<String, String> params = new HashMap<>();
        params.put("platform", platform);
        params.put("appVersion", appVersion);
        params.put("agreementType", agreementType);
        return RetrofitClient.getInstance().createService(MerchantApi.class)
                .getAgreementVersion(commonData(params))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 按平台和版本查询当前商户的应用版本信息
     *
     * @param platform   平台类型
     * @param appVersion 应用版本
     * @return 应用版本Observable
     */
    public Observable<Response<ResponseBody>> queryMerchantAgreement(String platform, String appVersion) {
        Map<String, String> params = new HashMap<>();
        params.put("platform", platform);
        params.put("appVersion", appVersion);
        // The merchant number is read from the base class's login data at call time rather than
        // taken as a parameter.
        params.put("merchantNo", getLoginData().getMerchantNo());
        return RetrofitClient.getInstance().createService(MerchantApi.class)
                .getAppVersion(commonData(params))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
