/*
 * refundOrder wraps an original order id and a merchant number through buildRefundParams and
 * commonData. It sends them to the service's originPayRecordDetails call and returns the raw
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

public class OrderRefundApi extends BaseRequestModel {

    private String buildRefundParams(String oId, String merchantNo) {
        HashMap<String, String> params = new HashMap<>();
        // Both values come from the caller rather than from the login data, and they are stored
        // even when null because HashMap permits null values.
        params.put("ori_order_id", oId);
        params.put("merchant_no", merchantNo);
        return commonData(params);
    }

    public Observable<Response<ResponseBody>> refundOrder(String oId, String merchantNo) {
        return RetrofitClient.getInstance().createService(MerchantApi.class).originPayRecordDetails(buildRefundParams(oId,merchantNo))
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

}
