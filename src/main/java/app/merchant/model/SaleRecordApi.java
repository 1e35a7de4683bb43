/*
 * Sales-reporting requests for a merchant, built from values the caller supplies rather than from
 * login data. buildSaleParams serves the date-range order report, and buildSaleShopParams serves
 * both the per-day and by-month totals. queryDailySummary builds its own map for customQuery. Each
 * request passes through commonData and returns the raw response on the Android main thread.
 */
package app.merchant.model;

import android.text.TextUtils;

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

public class SaleRecordApi extends BaseRequestModel {

    /**
     * Dates and type are passed on as strings without parsing, so their format must already match
     * what the server takes. type is always stored, even when it is null.
     */
    private String buildSaleParams(String merchant_no, String startDateTime, String endDateTime, String shop_no,String type) {
        Map<String, String> params = new HashMap<>();
        params.put("merchant_no", merchant_no);
        params.put("startDateTime", startDateTime);
        params.put("endDateTime", endDateTime);
        params.put("type", type);
        // An empty or null shop_no is left out of the map entirely rather than sent as a blank
        // value.
        if (!TextUtils.isEmpty(shop_no)) {
            params.put("shop_no", shop_no);
        }
        return commonData(params);
    }

    /**
     * Shared by queryShopSales and querySaleSummary. The shop key here is shop_code, unlike
     * shop_no in buildSaleParams, and it is dropped when empty or null.
     */
    private String buildSaleShopParams(String merchant_no, String sys_day, String shop_code) {
        Map<String, String> params = new HashMap<>();
        params.put("merchant_no", merchant_no);
        params.put("sys_day", sys_day);
        if (!TextUtils.isEmpty(shop_code)) {
            params.put("shop_code", shop_code);
        }
        return commonData(params);
    }

    public Observable<Response<ResponseBody>> querySaleRecords(String merchant_no, String startDateTime, String endDateTime, String shop_no,String type) {
        return RetrofitClient.getInstance().createService(MerchantApi.class).orderRpt(buildSaleParams(merchant_no, startDateTime, endDateTime, shop_no,type))
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<Response<ResponseBody>> queryShopSales(String merchant_no, String sys_day, String shop_code) {
        return RetrofitClient.getInstance().createService(MerchantApi.class).queryMerOrderDayTotal(buildSaleShopParams(merchant_no, sys_day, shop_code))
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }


    /**
     * Takes the same date-range inputs as querySaleRecords but has no type field and keys the
     * optional shop as shop_code. Because of these differences it cannot reuse buildSaleParams.
     */
    public Observable<Response<ResponseBody>> queryDailySummary(String merNo, String startDate, String endDate, String shopCode) {
        Map<String, String> params = new HashMap<>();
        params.put("merchant_no", merNo);
        params.put("startDateTime", startDate);
        params.put("endDateTime", endDate);
        if (!TextUtils.isEmpty(shopCode)) {
            params.put("shop_code", shopCode);
        }
        return RetrofitClient.getInstance().createService(MerchantApi.class).customQuery(commonData(params))
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Takes the same parameters as queryShopSales, but they go to queryMerOrderDayTotalByMonth instead
     * of queryMerOrderDayTotal.
     */
    public Observable<Response<ResponseBody>> querySaleSummary(String merchant_no, String sys_day, String shop_code) {
        // Because the builder is shared with queryShopSales, any change to buildSaleShopParams
        // changes both requests.
        return RetrofitClient.getInstance().createService(MerchantApi.class).queryMerOrderDayTotalByMonth(buildSaleShopParams(merchant_no, sys_day, shop_code))
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }
}
