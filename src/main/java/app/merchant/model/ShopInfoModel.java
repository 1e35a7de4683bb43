/*
 * Sends a shop name, address and SN list for the logged-in merchant to the openSubShop endpoint.
 * updateShopInfo builds the map through the private helper, converts it with commonData, and
 * returns an Observable that runs on the IO scheduler and emits on the main thread.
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
 * 店铺信息更新Model
 */
public class ShopInfoModel extends BaseRequestModel {

    /**
     * 构建店铺信息更新请求参数
     * @param shopName 店铺名称
     * @param shopAddr 店铺地址
     * @param snArr SN列表
     * @return 请求参数
     */
    private String buildShopInfoParams(String shopName, String shopAddr, String snArr) {
        HashMap<String, String> params = new HashMap<>();
        params.put("merchant_no", getLoginData().getMerchantNo());
        params.put("shop_name", shopName);
        params.put("shop_addr", shopAddr);
        // snArr is a single String sent unchanged. If several SNs are needed, the caller must
        // already have combined them into this value, since nothing here splits or joins them.
        params.put("sn_arr", snArr);

        return commonData(params);
    }

    /**
     * 更新店铺信息
     * @param shopName 店铺名称
     * @param shopAddr 店铺地址
     * @param snArr SN列表
     * @return Observable<Response<ResponseBody>>
     */
    public Observable<Response<ResponseBody>> updateShopInfo(String shopName, String shopAddr, String snArr) {
        return RetrofitClient.getInstance().createService(MerchantApi.class)
                .openSubShop(buildShopInfoParams(shopName, shopAddr, snArr))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
