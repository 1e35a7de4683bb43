/*
 * Loads pages of QR orders for the current store and runs actions on single orders: status update,
 * cancel, print, pickup reminder and a two-step refund. Every method builds a request map, calls
 * showLoading4, posts through RetrofitClient with the API transformer, scheduler and lifecycle
 * binding, and on failure calls finishRefreshing then showError. Methods that need a store read it
 * from the "QR_STORE_ID" entry in SPUtils on each call, so a store change applies to the next
 * request. A refund starts in fetchRecordThenRefund, which reads the payment record and feeds its
 * sn and product category into refundOrder. Success handlers wrap their view calls in try/catch so
 * an exception becomes a system-error toast.
 */
package com.melvoria.housekeeper.mvp.presenter;

import android.text.TextUtils;

import cn.taldalix.xdroidmvp.mvp.XPresent;
import cn.taldalix.xdroidmvp.net.NetError;
import cn.taldalix.xdroidmvp.net.ApiSubscriber;
import cn.taldalix.xdroidmvp.net.XApi;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.melvoria.housekeeper.R;
import com.melvoria.housekeeper.mvp.model.base.RequestDataHelper;
import com.melvoria.housekeeper.mvp.model.bean.ListPageData;
import com.melvoria.housekeeper.mvp.model.bean.QrOrderBean;
import com.melvoria.housekeeper.mvp.model.datagram.ResponseDatagram;
import com.melvoria.housekeeper.mvp.model.entities.RecordDetailEntity;
import com.melvoria.housekeeper.net.RetrofitClient;
import com.melvoria.housekeeper.ui.activity.qrorder.QrOrderActivity;
import com.melvoria.housekeeper.utils.GsonUtils;
import com.melvoria.housekeeper.utils.ToastHelper;

import java.util.HashMap;

import app.common.LoginSession;

/**
 * Presenter for the QR order screen; each call posts one request and reports to getV(). The
 * wop/ endpoints take a JSON map from toJsonMap, while the mer/ endpoints take a string map
 * through buildCommonData, so new keys must match the form their endpoint already uses.
 */
public class QrOrderPresenter extends XPresent<QrOrderActivity> {

    /**
     * pageIndex is sent as given and the presenter keeps no paging state, so the caller decides
     * which page comes next.
     */
    public void loadOrderPage(int pageIndex,Integer orderType,Integer orderCategory,String startDateTime,String endDateTime,String boardNo) {
        int storeId = SPUtils.getInstance().getInt("QR_STORE_ID");
        HashMap<String, Object> orderData = new HashMap<>();
        orderData.put("storeId", storeId);
        // orderType and orderCategory are optional filters: null leaves the key out of the map
        // entirely instead of putting a null value.
        if(orderType !=null)
            orderData.put("orderType", orderType);
        if(orderCategory !=null)
            orderData.put("orderCategory", orderCategory);
        // The date range is added unconditionally, unlike the optional filters, so a null start or
        // end still occupies its key in the map.
        orderData.put("startDateTime", startDateTime);
        orderData.put("endDateTime", endDateTime);
        // TextUtils.isEmpty is true for null and for "", so both leave out boardNo; a blank board
        // number adds no board filter.
        if (!TextUtils.isEmpty(boardNo))
         orderData.put("boardNo", boardNo);
        orderData.put("pageIndex", pageIndex);
        // Page size is fixed at 10 here; a caller that needs another size must change this value.
        orderData.put("pageSize", 10);
        getV().showLoading4();
        // bindToLifecycle ties the request to getV()'s lifecycle, so neither callback runs
        // after that lifecycle ends.
        RetrofitClient.getApiService().post("wop/order/store/page/query", RequestDataHelper.toJsonMap(orderData))
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new ApiSubscriber<ResponseDatagram>() {
                    @Override
                    protected void onFail(NetError e) {
                        getV().finishRefreshing();
                        getV().showError(e);
                    }

                    @Override
                    public void onNext(ResponseDatagram responseBean) {
                        getV().finishRefreshing();
                        try {
                            // The body's data is serialized back to JSON with toJson2 and parsed
                            // by parsePageData into a ListPageData of QrOrderBean; if parsing
                            // throws, onOrdersLoaded is skipped and only a toast is shown.
                            ListPageData orderPage = GsonUtils.parsePageData(GsonUtils.toJson2(responseBean.getBody().getData()), QrOrderBean.class);
                            getV().onOrdersLoaded(orderPage);

                        } catch (Exception e) {
                            e.printStackTrace();
                            ToastHelper.showShort(R.string.str_err_system);
                        }

                    }
                });
    }

    /**
     * Posts a refund as a string map through buildCommonData; called from fetchRecordThenRefund
     * once the record is read, or directly when the caller already has sn and qrCardRefund.
     */
    public void refundOrder(String sn,String qrCardRefund,String managerPassword,String order_id,String extendMar)
    {
        getV().showLoading4();
        HashMap<String, String> orderData = new HashMap<>();
        orderData.put("sn", sn);
        // Request keys are snake_case except extendMar, which is sent under its own name; all five
        // values go as given, null included.
        orderData.put("qr_card_refund", qrCardRefund);
        orderData.put("manager_password", managerPassword);
        orderData.put("order_id", order_id);
        orderData.put("extendMar", extendMar);
        getV().showLoading4();
        RetrofitClient.getApiService().post("mer/other/refund.do", RequestDataHelper.buildCommonData(orderData))
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new ApiSubscriber<ResponseDatagram>() {
                    @Override
                    protected void onFail(NetError e) {
                        getV().finishRefreshing();
                        getV().showError(e);
                    }

                    @Override
                    public void onNext(ResponseDatagram responseBean) {
                        getV().finishRefreshing();
                        try {
                            // Success shows only a fixed toast; the order list is not reloaded by
                            // this method.
                            ToastHelper.showShort("退款成功");
                        } catch (Exception e) {
                            ToastUtils.showShort(R.string.str_err_system);
                        }
                    }
                });
    }

    // Fetches the payment record of the order, then refunds it using the record's sn and product category
    public void fetchRecordThenRefund(String managerPassword,String order_id,String extendMar)
    {
        getV().showLoading4();
        HashMap<String, String> orderData = new HashMap<>();
        orderData.put("order_id", order_id);
        // merchant_no comes from LoginSession.getLoginData(), so login data must be present when
        // this runs; pay_type is the fixed string "1".
        orderData.put("merchant_no", LoginSession.getLoginData().getMerchantNo());
        orderData.put("pay_type", "1");
        getV().showLoading4();
        RetrofitClient.getApiService().post("mer/trade/merPayRecordDetails.do", RequestDataHelper.buildCommonData(orderData))
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new ApiSubscriber<ResponseDatagram>() {
                    @Override
                    protected void onFail(NetError e) {
                        getV().finishRefreshing();
                        getV().showError(e);
                    }

                    @Override
                    public void onNext(ResponseDatagram responseBean) {

                        // Unlike the other handlers, success does not call finishRefreshing here:
                        // the loading state carries into refundOrder, whose own callbacks end it,
                        // and the catch below ends it if the record cannot be used.
                        try {
                            // The whole body is converted to RecordDetailEntity; if conversion
                            // throws or getData() returns null, the exception lands in the catch
                            // and no refund request is sent.
                            RecordDetailEntity item= GsonUtils.convert(responseBean.getBody(), RecordDetailEntity.class);
                            final RecordDetailEntity.DataBean db = item.getData();
                            // managerPassword, order_id and extendMar pass through unchanged from
                            // this method's arguments; only sn and the product category come from
                            // the record.
                            refundOrder(db.getSn(),db.getProduct_category(),managerPassword,order_id,extendMar);
                        } catch (Exception e) {
                            getV().finishRefreshing();
                            ToastUtils.showShort(R.string.str_err_system);
                        }
                    }
                });
    }
    /**
     * Sends storeId, orderId and the int status; on success the list is reloaded so it shows the
     * new status.
     */
    public void updateOrderStatus(int orderId, int orderStatus) {
        int storeId = SPUtils.getInstance().getInt("QR_STORE_ID");
        HashMap<String, Object> orderData = new HashMap<>();
        orderData.put("storeId", storeId);
        orderData.put("orderId", orderId);
        orderData.put("OrderStatus", orderStatus);
        getV().showLoading4();
        RetrofitClient.getApiService().post("wop/order/updateOrderStatus", RequestDataHelper.toJsonMap(orderData))
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new ApiSubscriber<ResponseDatagram>() {
                    @Override
                    protected void onFail(NetError e) {
                        getV().finishRefreshing();
                        getV().showError(e);
                    }

                    @Override
                    public void onNext(ResponseDatagram responseBean) {
                        getV().finishRefreshing();
                        try {
                            ToastHelper.showShort("已关闭");
                            // reloadOrders runs after the toast, so if it throws, the success
                            // toast is already shown and a system-error toast follows it.
                            getV().reloadOrders();
                        } catch (Exception e) {
                            e.printStackTrace();
                            ToastHelper.showShort(R.string.str_err_system);
                        }
                    }
                });
    }

    /**
     * The status sent is the fixed string "6", not a caller value; success is handled as in
     * updateOrderStatus with a toast and reloadOrders.
     */
    public void cancelOrder(int orderId) {
        int storeId = SPUtils.getInstance().getInt("QR_STORE_ID");
        HashMap<String, Object> orderData = new HashMap<>();
        orderData.put("storeId", storeId);
        orderData.put("orderId", orderId);
        orderData.put("orderStatus", "6");
        getV().showLoading4();
        RetrofitClient.getApiService().post("wop/order/cancelOrder", RequestDataHelper.toJsonMap(orderData))
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new ApiSubscriber<ResponseDatagram>() {
                    @Override
                    protected void onFail(NetError e) {
                        getV().finishRefreshing();
                        getV().showError(e);
                    }

                    @Override
                    public void onNext(ResponseDatagram responseBean) {
                        getV().finishRefreshing();
                        try {
                            ToastHelper.showShort("已关闭");
                            getV().reloadOrders();
                        } catch (Exception e) {
                            e.printStackTrace();
                            ToastHelper.showShort(R.string.str_err_system);
                        }
                    }
                });
    }

    /**
     * type is passed through as given; success shows a toast only and leaves the list unchanged.
     */
    public void printOrder(int orderId, String type) {
        int storeId = SPUtils.getInstance().getInt("QR_STORE_ID");
        HashMap<String, Object> orderData = new HashMap<>();
        orderData.put("storeId", storeId);
        orderData.put("orderId", orderId);
        orderData.put("type", type);
        getV().showLoading4();
        RetrofitClient.getApiService().post("wop/order/print", RequestDataHelper.toJsonMap(orderData))
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new ApiSubscriber<ResponseDatagram>() {
                    @Override
                    protected void onFail(NetError e) {
                        getV().finishRefreshing();
                        getV().showError(e);
                    }

                    @Override
                    public void onNext(ResponseDatagram responseBean) {
                        getV().finishRefreshing();
                        try {
                            ToastHelper.showShort("已打印");
                        } catch (Exception e) {
                            e.printStackTrace();
                            ToastHelper.showShort(R.string.str_err_system);
                        }
                    }
                });
    }

    /**
     * notifyStatus is never sent to the server. It is applied to getV() only after the reminder
     * succeeds, so a failed push leaves the shown status as it was.
     */
    public void remindTakeMeal(String bizNo,Integer orderCategory,int notifyStatus) {
        int storeId = SPUtils.getInstance().getInt("QR_STORE_ID");
        HashMap<String, Object> orderData = new HashMap<>();
        orderData.put("storeId", storeId);
        // orderCategory is optional as in loadOrderPage: null omits the key rather than sending a
        // null value.
        if(orderCategory != null)
          orderData.put("orderCategory", orderCategory);
        orderData.put("bizNo", bizNo);
        getV().showLoading4();
        RetrofitClient.getApiService().post("wop/order/push/takeMealRemind", RequestDataHelper.toJsonMap(orderData))
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new ApiSubscriber<ResponseDatagram>() {
                    @Override
                    protected void onFail(NetError e) {
                        getV().finishRefreshing();
                        getV().showError(e);
                    }

                    @Override
                    public void onNext(ResponseDatagram responseBean) {
                        getV().finishRefreshing();
                        try {
                            // updateNotifyStatus runs before the toast, so if it throws, the catch
                            // shows a system-error toast in place of the success toast.
                            getV().updateNotifyStatus(notifyStatus);
                            ToastHelper.showShort("已通知");
                        } catch (Exception e) {
                            e.printStackTrace();
                            ToastHelper.showShort(R.string.str_err_system);
                        }
                    }
                });
    }

}
