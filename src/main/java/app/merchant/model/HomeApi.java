/*
 * queryHome returns the raw HTTP response of the service's getCaptchaJpg call, running it on the
 * io scheduler and delivering it on the Android main thread.
 */
package app.merchant.model;

import com.melvoria.housekeeper.net.RetrofitClient;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import mer.api.MerchantApi;

import okhttp3.ResponseBody;

import retrofit2.Response;

public class HomeApi {

    public Observable<Response<ResponseBody>> queryHome() {
        return RetrofitClient.getInstance().createService(MerchantApi.class).getCaptchaJpg()
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

}
