/*
 * Wraps five MerchantApi calls about the merchant account and device. Each builds a string map,
 * runs it through the base class's commonData, and returns an Observable that works on the IO
 * scheduler and delivers on the Android main thread. Only fetchMerchantBasic takes the merchant
 * number from the login data. fetchMerchantByCode and updateHeadImage use a value passed by the
 * caller, and the other two methods send no merchant number.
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
 * 商家信息数据模型
 */
public class MerchantInfoModel extends BaseRequestModel {

    /**
     * 检查结算类型
     *
     * @return Observable<Response < ResponseBody>>
     */
    public Observable<Response<ResponseBody>> fetchMerchantInfo() {
        // The map stays empty, so the request carries only what commonData adds on its own.
        HashMap<String, String> map = new HashMap<>();

        return RetrofitClient.getInstance()
                .createService(MerchantApi.class)
                .checkSettleType(commonData(map))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 根据商家号查询
     *
     * @param merchantCode 商家号
     * @return Observable<Response < ResponseBody>>
     */
    public Observable<Response<ResponseBody>> fetchMerchantByCode(String merchantCode) {
        Map<String, String> map = new HashMap<>();
        // The key is mercode, not the merchant_no used elsewhere, and the value is the caller's
        // code rather than the logged-in one.
        map.put("mercode", merchantCode);

        return RetrofitClient.getInstance()
                .createService(MerchantApi.class)
                .getRouteCodeByMercode(commonData(map))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 提交设备协议
     *
     * @return Observable<Response < ResponseBody>>
     */
    public Observable<Response<ResponseBody>> submitDeviceAgreement() {
        Map<String, String> map = new HashMap<>();
        map.put("mobileType", "android");
        // Device model and device id are read on each call. The id lookup needs the application
        // context from MyApplication.
        map.put("mobileModel", DeviceUtils.getDeviceModel());
        map.put("deviceNo", DeviceUtils.getDeviceId(MyApplication.getContext()));
        // Every submission from this method sends agreementType 2 and mobileType android.
        map.put("agreementType", "2");

        return RetrofitClient.getInstance()
                .createService(MerchantApi.class)
                .withdrawOpen(commonData(map))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 按当前商户号查询
     *
     * @return Observable<Response < ResponseBody>>
     */
    public Observable<Response<ResponseBody>> fetchMerchantBasic() {
        Map<String, String> map = new HashMap<>();
        map.put("merchantNo", getLoginData().getMerchantNo());

        return RetrofitClient.getInstance()
                .createService(MerchantApi.class)
                .getAegeanBalance(commonData(map))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 上传头像
     *
     * @param merchantNo   商家号
     * @param imageUrl     图片URL
     * @param imageCaptcha 图形验证码
     * @return Observable<Response < ResponseBody>>
     */
    public Observable<Response<ResponseBody>> updateHeadImage(String merchantNo, String imageUrl, String imageCaptcha) {
        Map<String, String> map = new HashMap<>();
        // The merchant number comes from the argument, not the login data, so callers must supply
        // the number to update.
        map.put("merchant_no", merchantNo);
        map.put("headUrl", imageUrl);
        map.put("imageCaptcha", imageCaptcha);

        return RetrofitClient.getInstance()
                .createService(MerchantApi.class)
                .uploadHeadPortrait(commonData(map))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
