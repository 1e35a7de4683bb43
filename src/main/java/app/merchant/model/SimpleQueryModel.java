/*
 * Calls the getUserName endpoint with no fields of its own. It returns an Observable of the raw
 * response, subscribed on the IO scheduler and observed on the Android main thread.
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
 * 简单查询Model
 */
public class SimpleQueryModel extends BaseRequestModel {

    /**
     * 查询用户名
     * @return Observable<Response<ResponseBody>>
     */
    public Observable<Response<ResponseBody>> queryAll() {
        // The map stays empty but is still passed through commonData like every other request, and
        // no login data is read.
        HashMap<String, String> params = new HashMap<>();

        return RetrofitClient.getInstance().createService(MerchantApi.class)
                .getUserName(commonData(params))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
