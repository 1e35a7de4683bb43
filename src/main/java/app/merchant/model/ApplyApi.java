/*
 * Wraps two apply endpoints as RxJava observables. Each one passes a full URL and the raw string
 * arguments to MerchantApi and gets a typed entity back rather than a raw body. This class does
 * not extend BaseRequestModel, so no commonData step runs on its requests.
 */
package app.merchant.model;

import com.melvoria.housekeeper.mvp.model.entities.ApplyStatusEntity;
import com.melvoria.housekeeper.mvp.model.entities.SaleRecordEntity;
import com.melvoria.housekeeper.net.RetrofitClient;

import app.common.AppConfig;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import mer.api.MerchantApi;

public class ApplyApi {

    public Observable<SaleRecordEntity> queryApplyList(String pageNum, String pageSize, String state) {
        // The path is appended straight to AppConfig.cpServerUrl with nothing added in between, so
        // any slash must come from the base URL. Network work runs on the io scheduler and results
        // arrive on the Android main thread.
        return RetrofitClient.getInstance().createService(MerchantApi.class).getSaleRecords(AppConfig.cpServerUrl + "merApp/applyList", pageNum,pageSize,state)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }
    public Observable<ApplyStatusEntity> updateApplyStatus(String apply_no, String apply_status) {
        // Both arguments go straight into the service call with no parameter map, and the status
        // string is sent exactly as the caller gives it.
        return RetrofitClient.getInstance().createService(MerchantApi.class).getApplyStatus(AppConfig.cpServerUrl + "merApp/updateApplyStatus", apply_no,apply_status)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

}
