/*
 * Fetches one page of the logged-in merchant's account detail list, optionally filtered by type
 * and date range. buildListParams assembles the body and encodes it with commonData.
 * fetchTransactionPage passes that body to the merAcctDetail endpoint and returns the call on the
 * IO scheduler, observed on the main thread.
 */
package app.merchant.model;

import android.text.TextUtils;

import com.melvoria.housekeeper.mvp.model.base.BaseRequestModel;
import com.melvoria.housekeeper.net.RetrofitClient;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;

import mer.api.MerchantApi;
import okhttp3.ResponseBody;

import retrofit2.Response;

public class TransactionListModel extends BaseRequestModel {

    public TransactionListModel() {
        super();
    }

    private String buildListParams(String transType, String startTime, String endTime, String currentPage, String pageSize) {
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("merchant_no", getLoginData().getMerchantNo());
        // Each filter key is added only when its value is non-empty. Passing null or "" for
        // transType, startTime or endTime drops that filter instead of sending a blank.
        if (!TextUtils.isEmpty(transType)) {
            hashMap.put("dw_type", transType);
        }
        if (!TextUtils.isEmpty(startTime)) {
            hashMap.put("startDate", startTime);
        }
        if (!TextUtils.isEmpty(endTime)) {
            hashMap.put("endDate", endTime);
        }
        // Paging values are always put, even when null or empty, unlike the filters above.
        hashMap.put("pageNum", currentPage);
        hashMap.put("pageSize", pageSize);
        return commonData(hashMap);
    }

    public Observable<Response<ResponseBody>> fetchTransactionPage(String transType, String startTime, String endTime, String currentPage, String pageSize) {
        return RetrofitClient.getInstance().createService(MerchantApi.class)
                .merAcctDetail(buildListParams(transType, startTime, endTime, currentPage, pageSize))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

}
