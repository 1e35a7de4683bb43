/*
 * Issues two MerchantApi requests about shops, one keyed by a caller-given shop id and one by the
 * logged-in merchant number. Each private builder fills a string map and passes it through
 * commonData. The public methods feed that string to the service and return an Observable that
 * runs on the IO scheduler and emits on the Android main thread.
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
 * 门店基础数据模型
 */
public class ShopModel2 extends BaseRequestModel {

    /**
     * 构建门店ID参数
     *
     * @param shopId 门店ID
     * @return 请求参数
     */
    private String buildShopIdParams(String shopId) {
        HashMap<String, String> map = new HashMap<>();
        // The key is shop_id and no merchant number is added, so the request carries only the id
        // plus what commonData adds.
        map.put("shop_id", shopId);

        return commonData(map);
    }

    /**
     * 构建当前商家编号参数
     *
     * @return 请求参数
     */
    private String buildMerchantParams() {
        HashMap<String, String> map = new HashMap<>();
        map.put("merchant_no", getLoginData().getMerchantNo());

        return commonData(map);
    }

    /**
     * 按门店ID请求
     *
     * @param shopId 门店ID
     * @return Observable<Response < ResponseBody>>
     */
    public Observable<Response<ResponseBody>> fetchShopInfo(String shopId) {
        return RetrofitClient.getInstance()
                .createService(MerchantApi.class)
                .closeShop(buildShopIdParams(shopId))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 获取商家门店列表
     *
     * @return Observable<Response < ResponseBody>>
     */
    public Observable<Response<ResponseBody>> fetchMerchantShops() {
        return RetrofitClient.getInstance()
                .createService(MerchantApi.class)
                .getMyShopList(buildMerchantParams())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
