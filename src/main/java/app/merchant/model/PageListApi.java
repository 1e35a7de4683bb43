/*
 * queryPage builds a paging request from the caller's page number and page size and runs it
 * through commonData. It sends the result to the service's getPlatformNotice call, subscribing on
 * io and observing on the Android main thread.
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

public class PageListApi extends BaseRequestModel {

    private String buildPageParams(String pageNum, String pageSize) {
        HashMap<String, String> params = new HashMap<>();
        // Page values stay as strings and are not checked here, so the caller decides the
        // numbering (for example, whether the first page is 0 or 1) and whether the values are
        // valid.
        params.put("pageNum", pageNum);
        params.put("pageSize", pageSize);
        return commonData(params);
    }

    public Observable<Response<ResponseBody>> queryPage(String pageNum, String pageSize) {
        return RetrofitClient.getInstance().createService(MerchantApi.class).getPlatformNotice(buildPageParams(pageNum, pageSize))
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }


}
