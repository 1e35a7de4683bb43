/*
 * Issues two MerchantApi requests for the logged-in merchant: one adds a caller-given shop number,
 * the other sends the merchant number alone. Both private builders read the merchant number from
 * the login data at call time and pass their map through commonData. The public methods return
 * Observables that run on the IO scheduler and emit on the Android main thread.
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

/**
 * 门店编号数据模型
 */
public class ShopNoModel extends BaseRequestModel {

    /**
     * 构建门店参数
     *
     * @param shopNo 门店编号
     * @return 请求参数
     */
    private String buildShopParams(String shopNo) {
        HashMap<String, String> map = new HashMap<>();
        map.put("merchant_no", getLoginData().getMerchantNo());
        // shop_no is stored even when null or empty, since no check is made here.
        map.put("shop_no", shopNo);

        return commonData(map);
    }

    /**
     * 构建商家参数
     *
     * @return 请求参数
     */
    private String buildMerchantParams() {
        HashMap<String, String> map = new HashMap<>();
        // This is the same map as buildShopParams, without shop_no.
        map.put("merchant_no", getLoginData().getMerchantNo());

        return commonData(map);
    }

    /**
     * 按门店编号请求
     *
     * @param shopNo 门店编号
     * @return Observable<Response < ResponseBody>>
     */
    public Observable<Response<ResponseBody>> fetchShopDetail(String shopNo) {
        return RetrofitClient.getInstance()
                .createService(MerchantApi.class)
                .deleteShopAdmin(buildShopParams(shopNo))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 按当前商户号请求列表
     *
     * @return Observable<Response < ResponseBody>>
     */
    public Observable<Response<ResponseBody>> fetchMerchantShopList() {
        return RetrofitClient.getInstance()
                .createService(MerchantApi.class)
                .getShopAdminList(buildMerchantParams())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
