/*
 * Reads and writes a store's self-pickup settings and loads the pickup time slots for the
 * self-pickup settings screen. querySelfSet and saveSelfSet use the same query and create
 * endpoints as the delivery settings, keyed by the stored "QR_STORE_ID". saveSelfSet sends the
 * business switch, start time and packing fee instead of the delivery fields. loadTimeSlots also
 * sends the merchant number from the login session and builds its body with buildCommonDataNew
 * rather than toJsonMap. Each request shows the loading indicator first and hides it at the start
 * of both callbacks.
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
import com.melvoria.housekeeper.mvp.model.bean.TimeAddBea;
import com.melvoria.housekeeper.mvp.model.datagram.ResponseDatagram;
import com.melvoria.housekeeper.mvp.model.entities.DeliveryInfoBean;
import com.melvoria.housekeeper.net.RetrofitClient;
import com.melvoria.housekeeper.ui.activity.qrorder.QrGetSelfSetActivity;
import com.melvoria.housekeeper.utils.GsonUtils;
import com.melvoria.housekeeper.utils.ToastHelper;

import java.util.HashMap;
import java.util.List;

import app.common.LoginSession;

/**
 * 外卖自取设置：是否营业、起送时间、自取餐打包费用 设置/查询
 */

public class QrGetSelfSetPresenter extends XPresent<QrGetSelfSetActivity> {

    /**
     * 查询自取设置数据
     */
    public void querySelfSet(){
        HashMap<String, Object> paramMap = new HashMap<>();
        // The store id is read from SPUtils at call time, the same key the save request below
        // uses.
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
                            // Decodes the same DeliveryInfoBean as the delivery screen; only its
                            // data is passed on, and null data leaves the view untouched.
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
     * 获取自取时间段
     */
    public void loadTimeSlots(){

        HashMap<String, Object> paramMap = new HashMap<>();
        paramMap.put("storeId", SPUtils.getInstance().getInt("QR_STORE_ID"));
        // Needs a login session: the merchant number is read from LoginSession before the request
        // is built.
        paramMap.put("merchantNo", LoginSession.getLoginData().getMerchantNo());

        getV().showLoading4();
        // Unlike the other requests in this class, this body is built with buildCommonDataNew.
        String jsonObject = RequestDataHelper.buildCommonDataNew(paramMap);
        RetrofitClient.getApiService().post("wop/store/selAllTimeByMerchantNo", jsonObject)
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
                            // The untyped data is serialized back to JSON so it can be parsed as a
                            // typed list of TimeAddBea for showTimeRanges.
                            String json = GsonUtils.toJson2(listResponseDatagram.getBody().getData());
                            List<TimeAddBea> mList = GsonUtils.parseArrayList(json,TimeAddBea.class);
                            getV().showTimeRanges(mList);
                        }catch (Exception e){
                            e.printStackTrace();
                            ToastHelper.showShort(R.string.str_err_system);
                        }
                    }
                });

    }

    /**
     * @param offline 是否营业
     * @param targetDate 起送时间
     * @param selfPackingFee 自取餐打包费用
     */
    public void saveSelfSet(int offline, String targetDate, String selfPackingFee) {
        HashMap<String, Object> paramMap = new HashMap<>();
        paramMap.put("storeId", SPUtils.getInstance().getInt("QR_STORE_ID"));
        paramMap.put("offline", offline);
        // offline 0 posts only storeId and offline; any other value also posts targetDate and
        // selfPackingFee. For example, saveSelfSet(1, "09:00", "2") posts four fields, while
        // saveSelfSet(0, "09:00", "2") posts two.
        if(offline != 0) {
            paramMap.put("targetDate", targetDate);
            paramMap.put("selfPackingFee", selfPackingFee);
        }
        getV().showLoading4();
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
                            // Reaching onNext is treated as success; the response body is not
                            // read.
                            getV().onSaveSuccess();
                        } catch (Exception e) {
                            e.printStackTrace();
                            ToastHelper.showShort(R.string.str_err_system);
                        }
                    }
                });

    }
}
