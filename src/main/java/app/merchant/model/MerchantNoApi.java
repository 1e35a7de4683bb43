/*
 * Two lookups, both keyed by a merchant number the caller supplies, share one parameter builder.
 * buildMerchantNoParams puts the number under merchantNo and runs the map through commonData.
 * queryAccount sends the result to getSettleTimerInfo and queryAccountStatus sends it to
 * queryMerSettleInfo, both observed on the Android main thread.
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

public class MerchantNoApi extends BaseRequestModel {

    private String buildMerchantNoParams(String merchantNo) {
        HashMap<String, String> params = new HashMap<>();
        // The key here is the camel-case merchantNo, not merchant_no as in several sibling
        // builders, so copying keys between builders changes what gets sent.
        params.put("merchantNo", merchantNo);
        return commonData(params);
    }

    public Observable<Response<ResponseBody>> queryAccount(String merchantNo) {
        return RetrofitClient.getInstance().createService(MerchantApi.class).getSettleTimerInfo(buildMerchantNoParams(merchantNo))
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<Response<ResponseBody>> queryAccountStatus(String merchantNo) {
        return RetrofitClient.getInstance().createService(MerchantApi.class).queryMerSettleInfo(buildMerchantNoParams(merchantNo))
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

}
