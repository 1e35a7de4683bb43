/*
 * Binds or unbinds a device serial number to a shop of the logged-in merchant. Each public method
 * builds a map of sn, merchant_no from the login data, and shop_code. It runs the map through
 * commonData and calls deviceRelateShop or deviceUnbindShop, delivering the raw response on the
 * Android main thread.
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

public class ShopCodeApi extends BaseRequestModel {

    private String buildSnShopParams(String sn, String shopCode) {
        HashMap<String, String> params = new HashMap<>();
        params.put("sn", sn);
        params.put("merchant_no", getLoginData().getMerchantNo());
        params.put("shop_code", shopCode);
        return commonData(params);
    }

    /**
     * Stores exactly the same three keys and values as buildSnShopParams, so bind and unbind
     * requests differ only in which service call they reach. Editing one builder does not update
     * the other.
     */
    private String buildShopCodeParams(String sn, String shopCode) {
        HashMap<String, String> params = new HashMap<>();
        params.put("sn", sn);
        params.put("merchant_no", getLoginData().getMerchantNo());
        params.put("shop_code", shopCode);
        return commonData(params);
    }

    public Observable<Response<ResponseBody>> bindShop(String sn, String shopCode) {
        return RetrofitClient.getInstance().createService(MerchantApi.class).deviceRelateShop(buildSnShopParams(sn,shopCode))
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<Response<ResponseBody>> unbindShop(String sn, String shopCode) {
        return RetrofitClient.getInstance().createService(MerchantApi.class).deviceUnbindShop(buildShopCodeParams(sn,shopCode))
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }
}
