/*
 * Sends the merchant's requests to set single and daily transaction limits, to page through limit
 * change records, and to fetch one record's detail by request id. Each method copies its String
 * arguments onto the server's field names, converts the map with the inherited commonData, and
 * returns a Retrofit Observable that is subscribed on the IO scheduler and observed on the Android
 * main thread.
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
 * 交易额度限制Model
 */
public class AmountLimitModel extends BaseRequestModel {

    /**
     * 设置额度
     * @param singleAmount 单笔额度
     * @param dailyAmount 日累积额度
     * @return Observable<Response<ResponseBody>>
     */
    public Observable<Response<ResponseBody>> setAmountLimit(String singleAmount, String dailyAmount) {
        // Amounts stay Strings and go out unchanged; this class does no validation or formatting.
        // For example, "500" and "5000" are sent as currentSingleMaxAmt=500 and
        // currentDayTotalMaxAmt=5000.
        HashMap<String, String> params = new HashMap<>();
        params.put("currentSingleMaxAmt", singleAmount);
        params.put("currentDayTotalMaxAmt", dailyAmount);

        return RetrofitClient.getInstance().createService(MerchantApi.class)
                .quotaApply(commonData(params))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 分页查询记录
     * @param page 页码
     * @param count 每页数量
     * @return Observable<Response<ResponseBody>>
     */
    public Observable<Response<ResponseBody>> queryPagedRecords(String page, String count) {
        // page and count go out as pageNum and pageSize without adjustment, so the first page
        // number is whatever the caller passes.
        HashMap<String, String> params = new HashMap<>();
        params.put("pageNum", page);
        params.put("pageSize", count);

        return RetrofitClient.getInstance().createService(MerchantApi.class)
                .quotaChangeRecord(commonData(params))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 查询请求状态
     * @param requestId 请求ID
     * @return Observable<Response<ResponseBody>>
     */
    public Observable<Response<ResponseBody>> queryRequestStatus(String requestId) {
        // Only reqId is sent; no merchant number is added and login data is not read.
        HashMap<String, String> params = new HashMap<>();
        params.put("reqId", requestId);

        return RetrofitClient.getInstance().createService(MerchantApi.class)
                .getQuotaChangeRecordDetail(commonData(params))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
