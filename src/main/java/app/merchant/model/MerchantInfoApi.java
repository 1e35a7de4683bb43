/*
 * Sends one request that carries the logged-in merchant's number. buildMerchantParams reads that
 * number from the inherited login data and runs the map through commonData. queryMerchantDetail
 * then hands the resulting string to the service's unRelateDeviceInfo call and returns the raw
 * response on the Android main thread.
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

public class MerchantInfoApi extends BaseRequestModel {

    private String buildMerchantParams() {
        HashMap<String, String> params = new HashMap<>();
        // HashMap accepts null values, so a missing merchant number is still stored under
        // merchant_no and left for commonData to handle.
        params.put("merchant_no", getLoginData().getMerchantNo());
        return commonData(params);
    }

    public Observable<Response<ResponseBody>> queryMerchantDetail() {
        return RetrofitClient.getInstance().createService(MerchantApi.class).unRelateDeviceInfo(buildMerchantParams())
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

}
