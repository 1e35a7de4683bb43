/*
 * Builds push requests inline rather than through private builders. queryPushList pages through
 * push entries for the logged-in merchant via getShopPushList, and updatePushStatus sets one
 * shop's push status via modifyShopPushStatus. Both methods run their maps through commonData and
 * deliver the raw response on the Android main thread.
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

public class PushApi extends BaseRequestModel {

    public Observable<Response<ResponseBody>> queryPushList(String pageNumber, String pageSize) {
        Map<String, String> params = new HashMap<>();
        // The list is scoped to the logged-in merchant, but updatePushStatus takes its merchant
        // number from the caller. The two can therefore target different merchants if the caller
        // passes another number.
        params.put("merchantNo", getLoginData().getMerchantNo());
        params.put("pageNum", pageNumber);
        params.put("pageSize", pageSize);
        return RetrofitClient.getInstance().createService(MerchantApi.class).getShopPushList(commonData(params))
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<Response<ResponseBody>> updatePushStatus(String merchantNo, String shopCode,String status) {
        Map<String, String> params = new HashMap<>();
        params.put("merchantNo", merchantNo);
        params.put("shopCode", shopCode);
        // The status string is sent under pushStatus unchanged; no set of allowed values is
        // enforced here.
        params.put("pushStatus", status);
        return RetrofitClient.getInstance().createService(MerchantApi.class).modifyShopPushStatus(commonData(params))
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

}
