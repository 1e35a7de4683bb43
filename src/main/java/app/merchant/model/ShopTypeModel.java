/*
 * Queries a merchant's trade figures grouped by a type value: an overall view, type details for a
 * merchant or for a single shop, and a type list or summary for the logged-in merchant. Each
 * request builds a string map containing merchant_no, plus type and shop_code where needed. The
 * map becomes the body through the inherited commonData, and the raw response is observed on the
 * main thread.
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
 * 商户门店相关数据层处理
 */

public class ShopTypeModel extends BaseRequestModel
{
    /**
     * Type codes are the strings "1" to "5". No method here checks that a passed type is one of
     * them.
     */
    public static final String TYPE_1 = "1";
    public static final String TYPE_2 = "2";
    public static final String TYPE_3 = "3";
    public static final String TYPE_4 = "4";
    public static final String TYPE_5 = "5";

    /**
     * Sends only the logged-in merchant number to finaceTotalTradeView.
     */
    public Observable<Response<ResponseBody>> queryTypeList(){
        return RetrofitClient.getInstance()
                .createService(MerchantApi.class)
                .finaceTotalTradeView(buildMerchantParams())
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Uses the caller's merchant number, not the login data.
     */
    public Observable<Response<ResponseBody>> queryTypeDetail(String merchantNo,String type){
        return RetrofitClient.getInstance()
                .createService(MerchantApi.class)
                .getMerTradeDetail(buildTypeParams(merchantNo,type))
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<Response<ResponseBody>> queryTypeByMerchant(String type)
    {
        // Sends the same body as queryTypeSummary, the login merchant plus the type, but to
        // getMyMerAndTradeList.
        return RetrofitClient.getInstance()
                .createService(MerchantApi.class)
                .getMyMerAndTradeList(buildTypeParamsForMerchant(type))
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());

    }

    public Observable<Response<ResponseBody>> queryShopByCode(String merchantNo,String type,String shopCode){
        return RetrofitClient.getInstance()
                .createService(MerchantApi.class)
                .getShopTradeDetail(buildShopCodeParams(merchantNo,type,shopCode))
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<Response<ResponseBody>> queryTypeSummary(String type){
        // Same body as queryTypeByMerchant, sent to finaceTotalTradeDetail instead.
        return RetrofitClient.getInstance()
                .createService(MerchantApi.class)
                .finaceTotalTradeDetail(buildTypeParamsForMerchant(type))
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    private String buildMerchantParams(){
        Map<String,String> data = new HashMap<>();
        data.put("merchant_no",getLoginData().getMerchantNo());
        return commonData(data);
    }

    private String buildTypeParams(String merchantNo,String type){
        Map<String,String> data = new HashMap<>();
        data.put("merchant_no",merchantNo);
        data.put("type",type);
        return commonData(data);
    }

    private String buildTypeParamsForMerchant(String type){
        // Delegates so that the login-based and caller-based type queries share one key layout.
        // For type "2", the body holds merchant_no and type "2".
        return buildTypeParams(getLoginData().getMerchantNo(),type);
    }

    /**
     * Adds shop_code to the type body to narrow a query to one shop.
     */
    private String buildShopCodeParams(String merchantNo,String type,String shopCode){
        Map<String,String> data = new HashMap<>();
        data.put("merchant_no",merchantNo);
        data.put("type",type);
        data.put("shop_code",shopCode);
        return commonData(data);
    }
}
