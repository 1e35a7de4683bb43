/*
 * Loads paged income and expenditure records, the totals for a date range, and the merchant's
 * settle type for IncomeExpenditureActivity. Each method puts string parameters in a map, wraps
 * them with RequestDataHelper.buildCommonData, posts to its endpoint and passes the parsed result
 * to a view callback. Every response and failure path calls onDataLoaded first, which clears the
 * loading state set before the request. Parse or callback errors inside onNext are caught and
 * shown as the generic system error toast rather than thrown.
 */
package com.melvoria.housekeeper.mvp.presenter;

import android.text.TextUtils;

import cn.taldalix.xdroidmvp.mvp.XPresent;
import cn.taldalix.xdroidmvp.net.NetError;
import cn.taldalix.xdroidmvp.net.ApiSubscriber;
import cn.taldalix.xdroidmvp.net.XApi;

import com.blankj.utilcode.util.ToastUtils;
import com.melvoria.housekeeper.R;
import com.melvoria.housekeeper.mvp.model.base.RequestDataHelper;
import com.melvoria.housekeeper.mvp.model.datagram.ResponseDatagram;
import com.melvoria.housekeeper.mvp.model.entities.IncomeExpenditureBean;
import com.melvoria.housekeeper.mvp.model.entities.IncomeExpenditureTotalBean;
import com.melvoria.housekeeper.net.RetrofitClient;
import com.melvoria.housekeeper.ui.activity.mine.IncomeExpenditureActivity;
import com.melvoria.housekeeper.utils.GsonUtils;

import java.util.HashMap;
import java.util.Map;

public class IncomeExpenditurePresenter extends XPresent<IncomeExpenditureActivity> {

    /**
     * pageNum is passed as a string and pageSize is fixed at "10", so the caller moves through the
     * records ten at a time by changing pageNum.
     */
    public void loadIncomeList(String pageNum, String startDate, String endDate) {
        getV().showLoading();
        HashMap<String, String> dataMap = new HashMap<>();
        dataMap.put("pageNum", pageNum);
        dataMap.put("pageSize", "10");
        dataMap.put("startDate", startDate);
        dataMap.put("endDate", endDate);
        getV().showLoading();
        RetrofitClient.getApiService().post("mer/accountbook/getDataList.do", RequestDataHelper.buildCommonData(dataMap))
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new ApiSubscriber<ResponseDatagram>() {
                    @Override
                    public void onNext(ResponseDatagram body) {
                        getV().onDataLoaded();
                        try {
                            // Only the data part of the response is converted. If conversion
                            // throws, showIncomeList is skipped and the toast is shown instead, so
                            // the list on screen is left as it was.
                            IncomeExpenditureBean.DataBean dataBean = GsonUtils.convert(body.getData(), IncomeExpenditureBean.DataBean.class);
                            getV().showIncomeList(dataBean);
                        } catch (Exception e) {
                            ToastUtils.showShort(R.string.str_err_system);
                        }
                    }

                    @Override
                    protected void onFail(NetError error) {
                        getV().onDataLoaded();
                        getV().showError(error);
                    }
                });

    }


    /**
     * Sends only the date range with no paging fields, because the totals cover the whole period
     * and not one page.
     */
    public void loadIncomeTotal(String startDate, String endDate) {
        getV().showLoading();
        HashMap<String, String> dataMap = new HashMap<>();
        dataMap.put("startDate", startDate);
        dataMap.put("endDate", endDate);
        getV().showLoading();
        RetrofitClient.getApiService().post("mer/accountbook/getTotal", RequestDataHelper.buildCommonData(dataMap))
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new ApiSubscriber<ResponseDatagram>() {
                    @Override
                    public void onNext(ResponseDatagram body) {
                        getV().onDataLoaded();
                        try {
                            // The same data-only conversion as the list, into the totals bean; a
                            // conversion failure skips showTotal and shows the toast.
                            IncomeExpenditureTotalBean.DataBean dataBean = GsonUtils.convert(body.getData(), IncomeExpenditureTotalBean.DataBean.class);
                            getV().showTotal(dataBean);
                        } catch (Exception e) {
                            ToastUtils.showShort(R.string.str_err_system);
                        }
                    }

                    @Override
                    protected void onFail(NetError error) {
                        getV().onDataLoaded();
                        getV().showError(error);
                    }
                });

    }

    /**
     * Posts an empty parameter map, so the request carries only what buildCommonData adds.
     */
    public void loadSettleType() {
        getV().showLoading();
        HashMap<String, String> dataMap = new HashMap<>();
        getV().showLoading();
        RetrofitClient.getApiService().post("mer/basic/getSettleType.do", RequestDataHelper.buildCommonData(dataMap))
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new ApiSubscriber<ResponseDatagram>() {
                    @Override
                    public void onNext(ResponseDatagram body) {
                        getV().onDataLoaded();
                        try {
                            // Here the data is read through getBody(), re-serialized with toJson2
                            // and parsed into a generic map, because only the settleType field is
                            // needed.
                            Map<String, Object> objectMap = GsonUtils.parseMap(GsonUtils.toJson2(body.getBody().getData()));
                            // A non-string settleType makes this cast throw, and the catch shows
                            // the toast.
                            String settleType = (String) objectMap.get("settleType");
                            // A null or empty settleType is silently ignored: saveSettleType is
                            // not called and no message is shown.
                            if(!TextUtils.isEmpty(settleType)){
                                getV().saveSettleType(settleType);
                            }
                        } catch (Exception e) {
                            ToastUtils.showShort(R.string.str_err_system);
                        }
                    }

                    @Override
                    protected void onFail(NetError error) {
                        getV().onDataLoaded();
                        getV().showError(error);
                    }
                });

    }

}
