/*
 * Queries merchant information through queryMerPhone. The request carries either the logged-in
 * merchant number alone or a caller-supplied map with that number added. Both paths convert the
 * map with commonData and return an Observable that runs on the IO scheduler and is observed on
 * the main thread.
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
 * 商户详情Model
 */
public class MerchantDetailModel extends BaseRequestModel {

    /**
     * 查询商户信息
     *
     * @return 商户信息Observable
     */
    public Observable<Response<ResponseBody>> queryMerchantInfo() {
        Map<String, String> params = new HashMap<>();
        params.put("merchantNo", getLoginData().getMerchantNo());
        return RetrofitClient.getInstance().createService(MerchantApi.class)
                .queryMerPhone(commonData(params))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 查询商户信息 (带额外参数)
     *
     * @param params 额外参数，会被加入商户号
     * @return 商户信息Observable
     */
    public Observable<Response<ResponseBody>> queryMerchantInfoWithParams(Map<String, String> params) {
        // The caller's map is changed in place. merchantNo is added, replacing any value already
        // under that key, and the entry stays in the map after the call. A null map throws
        // NullPointerException here, and an unmodifiable map throws UnsupportedOperationException.
        params.put("merchantNo", getLoginData().getMerchantNo());
        return RetrofitClient.getInstance().createService(MerchantApi.class)
                .queryMerPhone(commonData(params))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
