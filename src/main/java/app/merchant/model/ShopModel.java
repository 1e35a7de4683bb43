/*
 * Queries a merchant's shops and binds a shop admin. Two body formats appear. queryShops and
 * queryMerchantInfo use string maps with the snake_case key merchant_no and pass them through
 * commonData. bindShopAdmin and queryShopsByStatus build Object maps with camelCase keys and pass
 * them through commonDataNew. queryShops takes the merchant number from the caller; the other
 * three read it from the login data.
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
 * 商户门店相关数据层
 */

public class ShopModel extends BaseRequestModel
{
    public Observable<Response<ResponseBody>> queryShops(String merchantNo){
        return RetrofitClient.getInstance()
                .createService(MerchantApi.class)
                .displaySubShop(buildMerchantParams(merchantNo))
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    private String buildMerchantParams(String merchantNo){
        Map<String,String> data = new HashMap<>();
        data.put("merchant_no",merchantNo);
        return commonData(data);
    }

    /**
     * Used by queryMerchantInfo. It reads the merchant number from the login session rather than
     * from an argument.
     */
    private String buildMerchantNoParams(){
        Map<String,String> data = new HashMap<>();
        data.put("merchant_no",getLoginData().getMerchantNo());
        return commonData(data);
    }


    public Observable<Response<ResponseBody>> bindShopAdmin(int shopAdminId,int adminType){
        // An Object map, so shopAdminId and adminType are put as boxed ints rather than converted
        // to strings.
        HashMap<String,Object> data = new HashMap<>();
        data.put("merchantNo",getLoginData().getMerchantNo());
        data.put("shopAdminId",shopAdminId);
        data.put("adminType",adminType);

        return RetrofitClient.getInstance()
                .createService(MerchantApi.class)
                .getAdminShopInfo(commonDataNew(data))
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }


    /**
     *  查询 商户启用的 门店
     * @return
     */
    public Observable<Response<ResponseBody>> queryMerchantInfo(){
        return RetrofitClient.getInstance()
                .createService(MerchantApi.class)
                .getEnableShopList(buildMerchantNoParams())
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());

    }

    /**
     * 查询所有门店  ---
     * @param shopStatus 门店状态，为null 时不按状态筛选
     * @return
     */
    public Observable<Response<ResponseBody>> queryShopsByStatus(Integer shopStatus){
        HashMap<String,Object> data = new HashMap<>();
        data.put("merchantNo",getLoginData().getMerchantNo());
        // Only a non-null status adds the key. With null, the body holds just merchantNo; with 1,
        // it also holds shopStatus 1.
        if(shopStatus != null)
        data.put("shopStatus",shopStatus);
        return RetrofitClient.getInstance()
                .createService(MerchantApi.class)
                .getShopList(commonDataNew(data))
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }
}
