/*
 * Paged notice queries. queryShopList pages the logged-in merchant's notices for the login's shop
 * via getShopNoticeList. queryShopPage pages by a merchant number the caller gives, via
 * getMerTradeNotice. Each builder runs its map through commonData, and results arrive on the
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

public class ShopPageApi extends BaseRequestModel {

    private String buildShopPageParams(String pageNumber, String pageSize) {
        HashMap<String, String> params = new HashMap<>();
        params.put("merchant_no", getLoginData().getMerchantNo());
        // The shop comes from getShop_no on the login data, not from an argument, so this list
        // follows the current login's shop.
        params.put("shop_no", getLoginData().getShop_no());
        params.put("pageNum", pageNumber);
        params.put("pageSize", pageSize);
        return commonData(params);
    }

    private String buildMerchantPageParams(String merchant_no, String pageNumber, String pageSize) {
        HashMap<String, String> params = new HashMap<>();
        // Uses the camel-case key merchantNo, while buildShopPageParams uses merchant_no; keep
        // each one as it is when moving fields between the two builders.
        params.put("merchantNo", merchant_no);
        params.put("pageNum", pageNumber);
        params.put("pageSize", pageSize);
        return commonData(params);
    }

    public Observable<Response<ResponseBody>> queryShopPage(String merchant_no, String pageNumber, String pageSize) {
        return RetrofitClient.getInstance().createService(MerchantApi.class).getMerTradeNotice(buildMerchantPageParams(merchant_no,pageNumber,pageSize))
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<Response<ResponseBody>> queryShopList(String pageNumber, String pageSize) {
        return RetrofitClient.getInstance().createService(MerchantApi.class).getShopNoticeList(buildShopPageParams(pageNumber,pageSize))
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

}
