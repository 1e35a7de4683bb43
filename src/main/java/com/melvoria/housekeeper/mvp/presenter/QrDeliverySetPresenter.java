/*
 * Reads and writes a store's takeaway delivery settings for the delivery settings screen. Both
 * requests take the store id from SPUtils under "QR_STORE_ID" and serialize their parameter map
 * with toJsonMap. queryDelivery decodes the response body into DeliveryInfoBean and shows its
 * data. saveDelivery posts the chosen mode, plus the range and fee fields for a non-zero mode, and
 * tells the view once the call succeeds. The loading indicator is shown before each request and
 * hidden first in both callbacks.
 */
package com.melvoria.housekeeper.mvp.presenter;

import cn.taldalix.xdroidmvp.mvp.XPresent;
import cn.taldalix.xdroidmvp.net.NetError;
import cn.taldalix.xdroidmvp.net.ApiSubscriber;
import cn.taldalix.xdroidmvp.net.XApi;

import com.blankj.utilcode.util.SPUtils;
import com.google.gson.JsonObject;
import com.melvoria.housekeeper.R;
import com.melvoria.housekeeper.mvp.model.base.RequestDataHelper;
import com.melvoria.housekeeper.mvp.model.datagram.ResponseDatagram;
import com.melvoria.housekeeper.mvp.model.entities.DeliveryInfoBean;
import com.melvoria.housekeeper.net.RetrofitClient;
import com.melvoria.housekeeper.ui.activity.qrorder.QrDeliverySetActivity;
import com.melvoria.housekeeper.utils.GsonUtils;
import com.melvoria.housekeeper.utils.ToastHelper;

import java.util.HashMap;

/**
 * 外卖配送设置：配送模式、配送范围、配送费、订单起送金额 设置/查询
 */

public class QrDeliverySetPresenter extends XPresent<QrDeliverySetActivity> {
    /**
     * 查询配送设置数据
     */
    public void queryDelivery(){
        HashMap<String, Object> paramMap = new HashMap<>();
        // The store id is read at call time, so a value saved under QR_STORE_ID since the last
        // call is what this request uses.
        paramMap.put("storeId", SPUtils.getInstance().getInt("QR_STORE_ID"));
        getV().showLoading4();
        String jsonObject = RequestDataHelper.toJsonMap(paramMap);
        RetrofitClient.getApiService().post("wop/delivery/query", jsonObject)
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new ApiSubscriber<ResponseDatagram>(){
                    @Override
                    protected void onFail(NetError error) {
                        getV().hideLoading();
                        getV().showError(error);
                    }

                    @Override
                    public void onNext (ResponseDatagram listResponseDatagram) {
                        getV().hideLoading();
                        try {
                            // The whole body is converted, not only its data, because
                            // DeliveryInfoBean carries the data itself. A null data leaves the
                            // screen unchanged with no message.
                            DeliveryInfoBean bean = GsonUtils.convert(listResponseDatagram.getBody(), DeliveryInfoBean.class);
                            if (bean.getData() != null){
                                getV().showDeliveryInfo(bean.getData());
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            ToastHelper.showShort(R.string.str_err_system);
                        }
                    }
                });
    }


    /**
     * @param deliveryModel 配送模式
     * @param deliveryArea 配送范围
     * @param packingFee 打包费
     * @param deliveryFee 配送费
     * @param deliveryAmount 订单起送金额
     */
    public void saveDelivery(int deliveryModel, String deliveryArea, String packingFee, String deliveryFee, String deliveryAmount) {
        HashMap<String, Object> paramMap = new HashMap<>();
        paramMap.put("storeId", SPUtils.getInstance().getInt("QR_STORE_ID"));
        paramMap.put("deliveryModel", deliveryModel);
        // Mode 0 posts only storeId and deliveryModel; any other mode also posts the range,
        // packing fee, delivery fee and minimum order amount as strings. For example,
        // saveDelivery(0, "3", "1", "2", "20") posts just the store id and deliveryModel 0, while
        // mode 1 with the same strings posts six fields.
        if (deliveryModel != 0) {
            paramMap.put("deliveryArea", deliveryArea);
            paramMap.put("packingFee", packingFee);
            paramMap.put("deliveryFee", deliveryFee);
            paramMap.put("deliveryAmount", deliveryAmount);
        }
        getV().showLoading4();
        // Object values keep their types here, so storeId and deliveryModel go out as numbers and
        // the fee fields as strings.
        String jsonObject = RequestDataHelper.toJsonMap(paramMap);
        RetrofitClient.getApiService().post("wop/delivery/create", jsonObject)
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new ApiSubscriber<ResponseDatagram>(){
                    @Override
                    protected void onFail(NetError error) {
                        getV().hideLoading();
                        getV().showError(error);
                    }

                    @Override
                    public void onNext (ResponseDatagram listResponseDatagram) {
                        getV().hideLoading();
                        try {
                            // Any response that reaches onNext counts as saved; the body is not
                            // inspected before onSaveSuccess is called.
                            getV().onSaveSuccess();
                        } catch (Exception e) {
                            e.printStackTrace();
                            ToastHelper.showShort(R.string.str_err_system);
                        }
                    }
                });
    }
}
