/*
 * Queries the shops and trades of the logged-in merchant for one type. The type and the merchant
 * number from the login data go into a map, through commonData, to getMyShopAndTradeList, and the
 * response is observed on the main thread.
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
 * 按类型查询门店交易列表
 */

public class TypeModel extends BaseRequestModel
{
    public Observable<Response<ResponseBody>> queryByType(String type){
        return RetrofitClient.getInstance()
                .createService(MerchantApi.class)
                .getMyShopAndTradeList(buildTypeParams(type))
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * The type is put as given. For type "3", the map holds merchant_no and type "3" before
     * commonData turns it into the body.
     */
    private String buildTypeParams(String type){
        HashMap<String,String> data = new HashMap<>();
        data.put("merchant_no",getLoginData().getMerchantNo());
        data.put("type",type);
        return commonData(data);
    }

}
