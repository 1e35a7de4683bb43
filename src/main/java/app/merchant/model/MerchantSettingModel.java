/*
 * Groups three merchant calls. getFeeRate and isElectronicSignDone are each sent with the
 * logged-in merchant number; getTemporaryUUID is sent with no fields of its own. Every method
 * builds its map, converts it with the inherited commonData, and returns an Observable that runs
 * on the IO scheduler and emits on the Android main thread. No method depends on another having
 * been called first.
 */
package app.merchant.model;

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
 * 商户设置Model
 */
public class MerchantSettingModel extends BaseRequestModel {

    /**
     * 查询商户设置信息
     *
     * @return 商户设置Observable
     */
    public Observable<Response<ResponseBody>> queryMerchantSettings() {
        // The merchant number is the only field, and the request goes to the getFeeRate endpoint.
        Map<String, String> params = new HashMap<>();
        params.put("merchantNo", getLoginData().getMerchantNo());
        return RetrofitClient.getInstance().createService(MerchantApi.class)
                .getFeeRate(commonData(params))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 获取临时UUID
     *
     * @return 获取临时UUID Observable
     */
    public Observable<Response<ResponseBody>> queryDefaultSettings() {
        // No entries are added and getLoginData is not called, unlike the other two methods here.
        return RetrofitClient.getInstance().createService(MerchantApi.class)
                .getTemporaryUUID(commonData(new HashMap<>()))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 检查商户状态
     *
     * @return 检查商户状态 Observable
     */
    public Observable<Response<ResponseBody>> queryMerchantStatus() {
        // Uses the same single-field map as queryMerchantSettings but sends it to
        // isElectronicSignDone.
        Map<String, String> params = new HashMap<>();
        params.put("merchantNo", getLoginData().getMerchantNo());
        return RetrofitClient.getInstance().createService(MerchantApi.class)
                .isElectronicSignDone(commonData(params))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
