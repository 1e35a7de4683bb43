/*
 * Looks up a shop by its code for the logged-in merchant through the shopDetailInfo endpoint.
 * queryShop builds the parameters with the private helper, which pairs merchant_no from login data
 * with shop_code, and converts them with commonData. It returns an Observable subscribed on the IO
 * scheduler and observed on the main thread.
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
 * 店铺编码查询Model
 */
public class ShopCodeModel extends BaseRequestModel {

    /**
     * 构建店铺查询请求参数
     * @param shopCode 店铺编码
     * @return 请求参数
     */
    private String buildShopParams(String shopCode) {
        HashMap<String, String> params = new HashMap<>();
        // merchant_no is read from login data at call time, so every lookup from this class
        // carries the merchant number of the current login.
        params.put("merchant_no", getLoginData().getMerchantNo());
        params.put("shop_code", shopCode);

        return commonData(params);
    }

    /**
     * 查询店铺信息
     * @param shopCode 店铺编码
     * @return Observable<Response<ResponseBody>>
     */
    public Observable<Response<ResponseBody>> queryShop(String shopCode) {
        return RetrofitClient.getInstance().createService(MerchantApi.class)
                .shopDetailInfo(buildShopParams(shopCode))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
