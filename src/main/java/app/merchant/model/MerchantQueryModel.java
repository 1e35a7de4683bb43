/*
 * Sends a caller-given merchant number to two MerchantApi endpoints through one shared parameter
 * builder. Both return Observables that run on the IO scheduler and emit on the Android main
 * thread.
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
 * 商家查询数据模型
 */
public class MerchantQueryModel extends BaseRequestModel {

    /**
     * 构建商家号参数
     *
     * @param merchantCode 商家号
     * @return 请求参数
     */
    private String buildMerchantNoParams(String merchantCode) {
        // Both queries share this map, so changing the key or adding a field changes both
        // requests. The key is merchantNo, not merchant_no, and the value is the argument rather
        // than the login data.
        Map<String, String> map = new HashMap<>();
        map.put("merchantNo", merchantCode);

        return commonData(map);
    }

    /**
     * 查询商家信息
     *
     * @param merchantCode 商家号
     * @return Observable<Response < ResponseBody>>
     */
    public Observable<Response<ResponseBody>> queryMerchant(String merchantCode) {
        // The parameters are built when this method runs, before the service call is made.
        return RetrofitClient.getInstance()
                .createService(MerchantApi.class)
                .merInfo(buildMerchantNoParams(merchantCode))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 查询商家详细信息
     *
     * @param merchantCode 商家号
     * @return Observable<Response < ResponseBody>>
     */
    public Observable<Response<ResponseBody>> queryMerchantDetail(String merchantCode) {
        return RetrofitClient.getInstance()
                .createService(MerchantApi.class)
                .serviceMobileList(buildMerchantNoParams(merchantCode))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
