/*
 * Edits shops of the logged-in merchant. buildShopParams pairs the merchant number with a shop
 * code for deleteShop. buildShopUpdateParams adds a name, an address and two serial-number lists
 * for updateShop. Both maps go through commonData before the service call, with results observed
 * on the Android main thread.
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

public class ShopManageApi extends BaseRequestModel {

    private String buildShopParams(String shopCode) {
        HashMap<String, String> params = new HashMap<>();
        params.put("merchant_no", getLoginData().getMerchantNo());
        params.put("shop_code", shopCode);
        return commonData(params);
    }

    private String buildShopUpdateParams(String shopCode, String shop_name, String shopAddress, String snArr,String unbind_snArr) {
        HashMap<String, String> params = new HashMap<>();
        params.put("merchant_no", getLoginData().getMerchantNo());
        params.put("shop_code", shopCode);
        params.put("shop_name", shop_name);
        params.put("shop_addr", shopAddress);
        // The bound and unbound serial lists arrive as ready-made strings. This class does not
        // join, split or check them, so the caller owns their format.
        params.put("sn_arr", snArr);
        params.put("unbind_sn_arr", unbind_snArr);
        return commonData(params);
    }

    /**
     * Sends the merchant number and shop code to the service's toShopEdit call.
     */
    public Observable<Response<ResponseBody>> deleteShop(String shopCode) {
        return RetrofitClient.getInstance().createService(MerchantApi.class).toShopEdit(buildShopParams(shopCode))
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<Response<ResponseBody>> updateShop(String shopCode, String shop_name, String shopAddress, String snArr,String unbind_snArr) {
        return RetrofitClient.getInstance().createService(MerchantApi.class).updateShopInfo(buildShopUpdateParams(shopCode,shop_name,shopAddress,snArr,unbind_snArr))
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }
}
