/*
 * Sends two merchant API calls, each keyed by a device serial number. Both share buildSnParams,
 * which pairs the number with the logged-in merchant number and encodes it with commonData. Both
 * return Observables that run on the IO scheduler and deliver on the main thread.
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

public class SerialNoModel extends BaseRequestModel {

    public SerialNoModel() {
        super();
    }

    private String buildSnParams(String sn) {
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("merchant_no", getLoginData().getMerchantNo());
        hashMap.put("sn", sn);
        return commonData(hashMap);
    }

    /**
     * The request body is identical to fetchBySerialNoAlt's. Only the endpoint differs:
     * freezeActivityDeviceTrade here, withdrawDeviceReward there.
     */
    public Observable<Response<ResponseBody>> fetchBySerialNo(String sn) {
        return RetrofitClient.getInstance().createService(MerchantApi.class)
                .freezeActivityDeviceTrade(buildSnParams(sn))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<Response<ResponseBody>> fetchBySerialNoAlt(String sn) {
        return RetrofitClient.getInstance().createService(MerchantApi.class)
                .withdrawDeviceReward(buildSnParams(sn))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

}
