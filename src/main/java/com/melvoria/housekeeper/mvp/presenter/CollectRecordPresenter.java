/*
 * Presenter for a transaction record screen. It sends three kinds of request through one
 * TradeListModel2 and passes the results to a RecordContract.View2. Each public method first
 * checks connectivity and the attached view, then subscribes to the model's Observable and hands
 * the subscription to addDisposable. Every reply is handled the same way: read the body text, pass
 * it through api.convertData, check its sign with api.isSign, and treat a resp_code of "0000" as
 * success. saveRecord parses its reply by hand with fastjson and groups items through
 * toRecordBean, while the other two methods parse with CommonClearEntity.fromJson.
 */
package com.melvoria.housekeeper.mvp.presenter;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.melvoria.housekeeper.MyApplication;
import com.melvoria.housekeeper.base.BasePresenter;
import com.melvoria.housekeeper.mvp.model.bean.RecordBean;
import com.melvoria.housekeeper.mvp.model.bean.RecordItemBean;
import com.melvoria.housekeeper.mvp.model.entities.CategoryEntity;
import com.melvoria.housekeeper.mvp.model.entities.CommonClearEntity;
import com.melvoria.housekeeper.mvp.model.entities.RecordDetailEntity;
import com.melvoria.housekeeper.utils.NetworkUtils;
import com.melvoria.housekeeper.utils.ToastHelper;

import java.util.ArrayList;
import java.util.Set;

import app.error.ErrorHandler;

import app.merchant.model.TradeListModel2;

import contract.RecordContract;

import io.reactivex.functions.Consumer;

import okhttp3.ResponseBody;

import retrofit2.Response;

public class CollectRecordPresenter extends BasePresenter<RecordContract.View2> implements RecordContract.Presenter {
    /**
     * Every request, and the convertData and isSign steps that follow each reply, use this single
     * model instance.
     */
    private TradeListModel2 api = new TradeListModel2();

    // Builds a RecordBean from "data": each key of "secordList" becomes a group of record items.
    private RecordBean toRecordBean(JSONObject jsonObject) {
        // The argument is the body object taken from saveRecord's reply, so the method first steps
        // into its data child, which holds totalCount.
        jsonObject = jsonObject.getJSONObject("data");
        RecordBean recordBean = new RecordBean();
        recordBean.setTotalCount(jsonObject.getInteger("totalCount"));

        // jsonObject is reused to point at secordList. When that key is absent, the bean carries
        // only totalCount and setDataBean is never called.
        jsonObject = jsonObject.getJSONObject("secordList");
        if (jsonObject != null) {
            Set<String> dataKeys = jsonObject.keySet();

            ArrayList<RecordBean.DataBean> dataBeans = new ArrayList<>();

            // Each key becomes one group, in the order the JSONObject's key set yields them. For
            // example, secordList {"A":[x,y],"B":[z]} gives two DataBean entries: A with two items
            // and B with one.
            for (String key : dataKeys) {
                ArrayList<RecordItemBean> itemBeans = new ArrayList<>();
                JSONArray jsonArray = jsonObject.getJSONArray(key);
                // Each key is expected to map to an array of objects. Every field is copied under
                // its JSON name: total_trade_count is read as an Integer and all the others as
                // strings.
                for (int i = 0; i < jsonArray.size(); i++) {
                    JSONObject ob = jsonArray.getJSONObject(i);
                    RecordItemBean recordItemBean = new RecordItemBean();
                    recordItemBean.setOrder_id(ob.getString("order_id"));
                    recordItemBean.setTrade_type(ob.getString("trade_type"));
                    recordItemBean.setOrder_amount(ob.getString("order_amount"));
                    recordItemBean.setOrder_status(ob.getString("order_status"));
                    recordItemBean.setShop_name(ob.getString("shop_name"));
                    recordItemBean.setTrade_type_name(ob.getString("trade_type_name"));
                    recordItemBean.setMini_url(ob.getString("mini_url"));
                    recordItemBean.setTrade_time(ob.getString("trade_time"));
                    recordItemBean.setPay_type(ob.getString("pay_type"));
                    recordItemBean.setDevice_name(ob.getString("device_name"));
                    recordItemBean.setTotal_trade_count(ob.getInteger("total_trade_count"));
                    recordItemBean.setOrder_total_actual_amount(ob.getString("order_total_actual_amount"));
                    recordItemBean.setSettle_type(ob.getString("settle_type"));
                    recordItemBean.setDf_status_desc(ob.getString("df_status_desc"));
                    itemBeans.add(recordItemBean);
                }
                dataBeans.add(new RecordBean.DataBean(key, itemBeans));
            }
            recordBean.setDataBean(dataBeans);
        }

        return recordBean;
    }

    @Override
    public void loadRecords() {
        // When offline, only a short toast appears and the method returns before any request or
        // view call.
        if (!NetworkUtils.isNetworkAvailable(MyApplication.getContext())) {
            ToastHelper.showShort("当前网络不可以使用");
            return;
        }
        // Every outcome is delivered to the view, so no request starts unless one is attached.
        if (null == view) return;
        addDisposable(api.fetchMerchantSummary().subscribe(new Consumer<Response<ResponseBody>>() {
            @Override
            public void accept(Response<ResponseBody> responseBodyResponse) throws Exception {

                // This callback runs after the request completes, so view is checked again before
                // use.
                if (null == view) return;
                // showEmptyView runs first on every reply. An unsuccessful HTTP status or a
                // missing body therefore produces only this call.
                view.showEmptyView();

                if (responseBodyResponse.isSuccessful() && responseBodyResponse.body() != null) {
                    // An OkHttp body can be read only once, so its text is kept in json and passed
                    // to convertData from there.
                    String json = responseBodyResponse.body().string();
                    api.convertData(json);
                    CommonClearEntity<CategoryEntity> commonClearEntity =
                            CommonClearEntity.fromJson(api.convertData(json), CategoryEntity.class);
                    // The reply is accepted only when isSign approves its sign field. A rejected
                    // sign goes to showSaveError with a fixed message, and a resp_code other than
                    // "0000" goes to showError with the server's resp_message.
                    if (api.isSign(commonClearEntity.getSign())) {
                        if ("0000".equals(commonClearEntity.getBody().getResp_code())) {
                            view.showCategory(commonClearEntity.getBody());
                        } else {
                            view.showError(commonClearEntity.getBody().getResp_message());
                        }
                    } else {
                        view.showSaveError("验证失败");
                    }

                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                // Request failures arrive here, and so does any exception thrown inside the
                // success consumer, because RxJava routes it to this error consumer. ErrorHandler
                // turns the throwable into text for showMessage.
                if (null == view) return;
                view.showEmptyView();
                String errorMsg = ErrorHandler.getInstance().getErrorMessage(throwable);
                view.showMessage(errorMsg);
            }
        }));
    }

    /**
     * Queries the trade list and shows it as a grouped RecordBean. All ten string parameters are
     * passed unchanged, in the same order, to queryTradeList.
     */
    @Override
    public void saveRecord(String merId,
                           String shopNos,
                           String payType,
                           String startTime,
                           String endTime,
                           String pageIndex,
                           String pageSize,
                           String tradeType,
                           String orderNos,
                           String transStatus) {
        if (!NetworkUtils.isNetworkAvailable(MyApplication.getContext())) {
            ToastHelper.showShort("当前网络不可以使用");
            return;
        }
        if (null == view) return;
        addDisposable(api.queryTradeList(merId, shopNos, payType, startTime, endTime, pageIndex, pageSize, tradeType, orderNos, transStatus).subscribe(new Consumer<Response<ResponseBody>>() {
            @Override
            public void accept(Response<ResponseBody> responseBodyResponse) throws Exception {

                if (null == view) return;
                view.showEmptyView();

                if (responseBodyResponse.isSuccessful() && responseBodyResponse.body() != null) {
                    String json = responseBodyResponse.body().string();

                    // The converted text is parsed as a plain JSONObject. body holds resp_code,
                    // resp_message and the data read by toRecordBean, and sign sits beside body at
                    // the top level.
                    JSONObject response_json = JSON.parseObject(api.convertData(json));
                    JSONObject body_json = response_json.getJSONObject("body");
                    String androidSign = response_json.getString("sign");

                    if (api.isSign(androidSign)) {
                        // Only resp_code "0000" builds a RecordBean. Any other code shows
                        // resp_message, and a rejected sign shows a fixed message; both go through
                        // showSaveError.
                        if ("0000".equals(body_json.getString("resp_code"))) {

                            view.showRecord(toRecordBean(body_json));
                        } else {
                            view.showSaveError(body_json.getString("resp_message"));
                        }
                    } else {
                        view.showSaveError("校验失败");
                    }

                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                if (null == view) return;
                view.showEmptyView();

                String errorMsg = ErrorHandler.getInstance().getErrorMessage(throwable);
                view.showMessage(errorMsg);
            }
        }));
    }

    /**
     * Loads one order's detail by order id and trade type. This method calls showLoading before
     * the request, and showEmptyView on each reply or error.
     */
    @Override
    public void loadRecordDetail(String orderId, String trade_type) {
        if (!NetworkUtils.isNetworkAvailable(MyApplication.getContext())) {
            ToastHelper.showShort("当前网络不可以使用");
            return;
        }
        if (null == view) return;
        view.showLoading();
        addDisposable(api.queryOrderStatus(orderId, trade_type).subscribe(new Consumer<Response<ResponseBody>>() {
            @Override
            public void accept(Response<ResponseBody> responseBodyResponse) throws Exception {
                if (null == view) return;
                view.showEmptyView();
                if (responseBodyResponse.isSuccessful() && responseBodyResponse.body() != null) {
                    String json = responseBodyResponse.body().string();
                    // The typed CommonClearEntity parser is used here, and the body's data goes
                    // straight to showRecordDetail.
                    CommonClearEntity<RecordDetailEntity> commonClearEntity =
                            CommonClearEntity.fromJson(api.convertData(json), RecordDetailEntity.class);
                    if (api.isSign(commonClearEntity.getSign())) {
                        if ("0000".equals(commonClearEntity.getBody().getResp_code())) {
                            view.showRecordDetail(commonClearEntity.getBody().getData());
                        } else {
                            view.showSaveError(commonClearEntity.getBody().getResp_message());
                        }
                    } else {
                        view.showSaveError("校验失败");
                    }
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                if (null == view) return;
                view.showEmptyView();
                String errorMsg = ErrorHandler.getInstance().getErrorMessage(throwable);
                view.showMessage(errorMsg);
            }
        }));

    }
}
