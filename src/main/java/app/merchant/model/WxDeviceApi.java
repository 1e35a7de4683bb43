/*
 * Device requests tied to the logged-in merchant. Three private builders each start from
 * merchant_no read from the login data. They add a serial number and, for updates, a remark, a
 * category detail id and an image URL. querySnDetail, updateWxInfo and queryMerchantInfo send
 * these through commonData to merDeviceConfirmWx, merDeviceWxReq and merDeviceWxList, observing on
 * the Android main thread.
 */
package app.merchant.model;

import com.melvoria.housekeeper.mvp.model.base.BaseRequestModel;
import com.melvoria.housekeeper.net.RetrofitClient;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;

import mer.api.MerchantApi;

import okhttp3.ResponseBody;

import retrofit2.Response;

public class WxDeviceApi extends BaseRequestModel {

    private String buildSnParams(String sn) {
        HashMap<String, String> params = new HashMap<>();
        params.put("merchant_no", getLoginData().getMerchantNo());
        params.put("sn", sn);
        return commonData(params);
    }

    /**
     * All four extra values come straight from the caller and are stored even when null or empty.
     * The image URL is sent only as a string; nothing is uploaded here.
     */
    private String buildWxParams(String sn, String wxRemark, String wxCategoryDetailId,String wxImageUrl) {
        HashMap<String, String> params = new HashMap<>();
        params.put("merchant_no", getLoginData().getMerchantNo());
        params.put("sn", sn);
        params.put("wx_remark", wxRemark);
        params.put("wx_category_detail_id", wxCategoryDetailId);
        params.put("wx_image_url", wxImageUrl);
        return commonData(params);
    }

    /**
     * Carries only merchant_no from the login data, the same as the builder of the same name in
     * MerchantInfoApi.
     */
    private String buildMerchantParams() {
        HashMap<String, String> params = new HashMap<>();
        params.put("merchant_no", getLoginData().getMerchantNo());
        return commonData(params);
    }

    /**
     * The device is identified by the sn the caller passes together with the current login's
     * merchant number, so a serial from another merchant is still sent under the current merchant.
     */
    public Observable<Response<ResponseBody>> querySnDetail(String sn) {
        return RetrofitClient.getInstance().createService(MerchantApi.class).merDeviceConfirmWx(buildSnParams(sn))
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<Response<ResponseBody>> updateWxInfo(String sn, String wxRemark, String wxCategoryDetailId, String wxImageUrl) {
        return RetrofitClient.getInstance().createService(MerchantApi.class).merDeviceWxReq(buildWxParams(sn,wxRemark,wxCategoryDetailId,wxImageUrl))
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Takes no arguments; the device list is scoped only by the logged-in merchant's number.
     */
    public Observable<Response<ResponseBody>> queryMerchantInfo() {
        return RetrofitClient.getInstance().createService(MerchantApi.class).merDeviceWxList(buildMerchantParams())
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }
}
