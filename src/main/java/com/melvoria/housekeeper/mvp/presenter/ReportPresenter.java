/*
 * Fetches sales report data for a shop and date range, and hands the parsed report plus an ordered
 * map of per-date values to the view. All three request methods run the same steps: check the
 * network, require an attached view, show loading, then subscribe to a model request and register
 * it with addDisposable. Each response is passed through model.convertData and parsed twice: once
 * into a typed CommonClearEntity for the sign and code checks, and once into a plain JSONObject
 * that buildDateMap walks. The type string given to buildDateMap ("month", "day" or "my") picks
 * both the key format and the DateComparator parse pattern.
 */
package com.melvoria.housekeeper.mvp.presenter;

import android.annotation.SuppressLint;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.melvoria.housekeeper.MyApplication;
import com.melvoria.housekeeper.base.BasePresenter;
import com.melvoria.housekeeper.mvp.model.entities.CommonClearEntity;
import com.melvoria.housekeeper.mvp.model.entities.DayReportEntity;
import com.melvoria.housekeeper.utils.AppLogger;
import com.melvoria.housekeeper.utils.DateUtils;
import com.melvoria.housekeeper.utils.NetworkUtils;
import com.melvoria.housekeeper.utils.ToastHelper;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Comparator;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;

import app.error.ErrorHandler;

import app.merchant.model.SaleRecordApi;

import contract.DayReportContract;

public class ReportPresenter extends BasePresenter<DayReportContract.View2>
        implements DayReportContract.Presenter
{
    
    /**
     * One model instance serves all three queries, and also supplies convertData and the isSign
     * check used on every response.
     */
    private SaleRecordApi model = new SaleRecordApi();
    
    @Override
    public void loadReport(String shopNo, String fromDate, String endDate) {
        // The network check comes before the view check, so the toast appears even when no view is
        // attached.
        if (!NetworkUtils.isNetworkAvailable(MyApplication.getContext())) {
            ToastHelper.showShort("当前网络不可以使用");
            return;
        }
        
        if (this.view == null) {
            return;
        }
        
        // Loading is cleared by showEmptyView in both callbacks, so each request that delivers a
        // response or an error leaves the loading state.
        this.view.showLoading();
        addDisposable(model.querySaleSummary(shopNo, fromDate, endDate)
                
                .subscribe(resp -> { // onNext
                    // The view can detach while the request is in flight, so each callback checks
                    // it again before touching it.
                    if (this.view == null) {
                        return;
                    }
                    // This runs before the response is examined, so an unsuccessful HTTP response
                    // or an empty body only clears loading and shows nothing else.
                    this.view.showEmptyView();
                    if (resp.isSuccessful() && resp.body() != null) {
                        String result = resp.body().string();
                        // The body is passed through convertData before parsing; if parsing yields
                        // null the callback returns without telling the view.
                        CommonClearEntity<DayReportEntity> common = CommonClearEntity.fromJson(model.convertData(result), DayReportEntity.class);
                        if (common == null) {
                            return;
                        }
                        java.lang.String sign = common.getSign();
                        // The sign is checked before the response code, so a response that fails
                        // the sign check shows the "verification failed" error whatever its code
                        // is.
                        if (model.isSign(sign))
                        {
                            // Only "0000" counts as success; any other code shows the server's
                            // resp_message.
                            if ("0000".equals(common.getBody().getResp_code())) {
                                // The converted text is parsed again as untyped JSON because
                                // buildDateMap reads body.data.dates by its keys, which the typed
                                // entity does not expose here.
                                JSONObject object = JSON.parseObject(model.convertData(result));
                                // "month" treats the date keys as yyyyMM, sorts them and formats
                                // them with DateUtils.formatMonthChinese.
                                this.view.showReport(common.getBody().getData(), buildDateMap(object, "month"));
                            }
                            else {
                                this.view.showError(common.getBody().getResp_message());
                            }
                        }
                        else {
                            this.view.showError("验证失败");
                        }
                    }
                }, throwable -> { // onError
                    if (this.view == null) {
                        return;
                    }
                    this.view.showEmptyView();
                    // Transport and parse failures are turned into text by ErrorHandler and shown
                    // through showMessage, not showError.
                    String error = ErrorHandler.getInstance()
                                               .getErrorMessage(throwable);
                    this.view.showMessage(error);
                }));
    }
    
    @Override
    public void exportReport(String shopNo, String fromDate, String endDate) {
        if (!NetworkUtils.isNetworkAvailable(MyApplication.getContext())) {
            ToastHelper.showShort("当前网络不可以使用");
            return;
        }
        
        if (this.view == null) {
            return;
        }
        
        this.view.showLoading();
        // Same flow as loadReport, but it uses queryShopSales and daily keys.
        addDisposable(model.queryShopSales(shopNo, fromDate, endDate)
                
                .subscribe(resp -> { // onNext
                    if (this.view == null) {
                        return;
                    }
                    this.view.showEmptyView();
                    if (resp.isSuccessful() && resp.body() != null) {
                        String result = resp.body().string();
                        CommonClearEntity<DayReportEntity> common = CommonClearEntity.fromJson(model.convertData(result), DayReportEntity.class);
                        if (common == null) {
                            return;
                        }
                        java.lang.String sign = common.getSign();
                        if (model.isSign(sign))
                        {
                            if ("0000".equals(common.getBody().getResp_code())) {
                                JSONObject object = JSON.parseObject(model.convertData(result));
                                
                                // "day" treats the keys as yyyyMMdd and formats them with
                                // DateUtils.formatMonthDay.
                                this.view.showReport(common.getBody().getData(), buildDateMap(object, "day"));
                            }
                            else {
                                this.view.showError(common.getBody().getResp_message());
                            }
                        }
                        else {
                            this.view.showError("验证失败");
                        }
                    }
                }, throwable -> { // onError
                    if (this.view == null) {
                        return;
                    }
                    this.view.showEmptyView();
                    String error = ErrorHandler.getInstance()
                                               .getErrorMessage(throwable);
                    this.view.showMessage(error);
                }));
    }
    
    /**
     * 我的报表
     */
    public void queryMyReport(String shopNo, String fromDate, String endDate, String mycooperation) {
        if (!NetworkUtils.isNetworkAvailable(MyApplication.getContext())) {
            ToastHelper.showShort("当前网络不可以使用");
            return;
        }
        
        if (this.view == null) {
            return;
        }
        
        this.view.showLoading();
        // The extra mycooperation argument is passed through to queryDailySummary unchanged.
        addDisposable(model.queryDailySummary(shopNo, fromDate, endDate, mycooperation)
                
                .subscribe(resp -> { // onNext
                    if (this.view == null) {
                        return;
                    }
                    this.view.showEmptyView();
                    if (resp.isSuccessful() && resp.body() != null) {
                        String result = resp.body().string();
                        CommonClearEntity<DayReportEntity> common = CommonClearEntity.fromJson(model.convertData(result), DayReportEntity.class);
                        if (common == null) {
                            return;
                        }
                        java.lang.String sign = common.getSign();
                        if (model.isSign(sign))
                        {
                            if ("0000".equals(common.getBody().getResp_code())) {
                                JSONObject object = JSON.parseObject(model.convertData(result));
                                // Passing "my" makes buildDateMap return null, so showReport
                                // receives a null date map for this query.
                                this.view.showReport(common.getBody().getData(), buildDateMap(object, "my"));
                            }
                            else {
                                this.view.showError(common.getBody().getResp_message());
                            }
                        }
                        else {
                            this.view.showError("验证失败");
                        }
                    }
                }, throwable -> { // onError
                    if (this.view == null) {
                        return;
                    }
                    this.view.showEmptyView();
                    String error = ErrorHandler.getInstance()
                                               .getErrorMessage(throwable);
                    this.view.showMessage(error);
                }));
    }
    
    
    /**
     * 将 body.data.dates 按日期排序并格式化键，"my" 时返回 null
     */
    private Map<String, String> buildDateMap(JSONObject day, String type) {
        // Returns before reading body.data.dates, so a "my" response needs no dates object.
        if ("my".equals(type)) {
            return null;
        }
        // LinkedHashMap keeps the sorted order of the TreeSet, so the view gets the entries in
        // date order.
        Map<String, String> dates = new LinkedHashMap<>();
        JSONObject object = day.getJSONObject("body")
                               .getJSONObject("data")
                               .getJSONObject("dates");
        Set<java.lang.String> keys = object.keySet();
        // The TreeSet orders the keys by the dates they parse to, oldest first; for example, keys
        // "202403" and "202401" come out as 202401, then 202403.
        Set<java.lang.String> sets = new TreeSet<>(new DateComparator(type));
        sets.addAll(keys);
        
        // A type other than "day" or "month" adds no entries, so the returned map is empty.
        for (java.lang.String key : sets) {
            if ("day".equals(type)) {
                dates.put(DateUtils.formatMonthDay(key), object.getString(key));
            }
            else if ("month".equals(type)) {
                dates.put(DateUtils.formatMonthChinese(key), object.getString(key));
            }
        }
        return dates;
    }
    
    @SuppressLint("SimpleDateFormat")
    class DateComparator
            implements Comparator<java.lang.String>
    {
        /**
         * Holds the same type string as buildDateMap, so the parse pattern matches the key format
         * of that response.
         */
        private final java.lang.String type;
        
        private SimpleDateFormat dayFormat = new SimpleDateFormat("yyyyMMdd");
        
        private SimpleDateFormat monthFormat = new SimpleDateFormat("yyyyMM");
        
        private SimpleDateFormat minuteFormat = new SimpleDateFormat("yyyyMMdd HHmm");
        
        public DateComparator(java.lang.String type) {
            this.type = type;
        }
        
        @Override
        public int compare(java.lang.String oa, java.lang.String ob) {
            Date a;
            Date b;
            try {
                if ("day".equals(type)) {
                    a = dayFormat.parse(oa);
                    b = dayFormat.parse(ob);
                }
                else if ("month".equals(type)) {
                    a = monthFormat.parse(oa);
                    b = monthFormat.parse(ob);
                }
                else {
                    // Any type other than "day" or "month" parses the keys as "yyyyMMdd HHmm".
                    a = minuteFormat.parse(oa);
                    b = minuteFormat.parse(ob);
                }
                if (b.before(a))
                    return 1;
                else
                    return -1;
            }
            catch (ParseException e) {
                AppLogger.error("ComparatorDate--compare--SimpleDateFormat.parse--error");
            }
            return 0;
        }
    }
}
