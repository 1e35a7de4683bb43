/*
 * Submits a new merchant receipt and loads two lookup lists for ReceiptAddActivity: receipt risk
 * info and the merchant's shop devices. Each method builds a parameter map, wraps it with
 * buildCommonDataNew, shows loading and subscribes through the transformer, scheduler and
 * lifecycle chain. On success it hides loading, parses the body and calls one view method; on
 * failure it hides loading and forwards the NetError. Parsing differs: addReceipt converts the
 * inner data directly, while the two loaders serialize the whole body, reparse it into an entity
 * and pass that entity's getData() to the view.
 */
package com.melvoria.housekeeper.mvp.presenter;

import cn.taldalix.xdroidmvp.mvp.XPresent;
import cn.taldalix.xdroidmvp.net.ApiSubscriber;
import cn.taldalix.xdroidmvp.net.NetError;
import cn.taldalix.xdroidmvp.net.XApi;

import com.melvoria.housekeeper.R;
import com.melvoria.housekeeper.mvp.model.base.RequestDataHelper;
import com.melvoria.housekeeper.mvp.model.bean.ReqReceiptAddNewBean;
import com.melvoria.housekeeper.mvp.model.datagram.ResponseDatagram;
import com.melvoria.housekeeper.mvp.model.entities.ReceiptBean;
import com.melvoria.housekeeper.mvp.model.entities.ReceiptRiskEntity;
import com.melvoria.housekeeper.mvp.model.entities.StorePosEntity;
import com.melvoria.housekeeper.net.RetrofitClient;
import com.melvoria.housekeeper.ui.activity.home.ReceiptAddActivity;
import com.melvoria.housekeeper.utils.GsonUtils;
import com.melvoria.housekeeper.utils.ToastHelper;

import java.util.HashMap;
import java.util.Map;

import app.common.LoginSession;

public class ReceiptAddPresenter extends XPresent<ReceiptAddActivity> {


    /**
     * Sends the receipt described by bean to the add endpoint and gives the created record back to
     * the view through onReceiptAdded.
     */
    public void addReceipt(ReqReceiptAddNewBean bean) {


        // The bean is turned into JSON with toJson2 and then into a map, so the request keys are
        // the bean's serialized field names and its values go through that same JSON form.
        Map<String, Object> params = GsonUtils.parseObjectMapFast(GsonUtils.toJson2(bean));

        getV().showLoading();

        RetrofitClient.getApiService()
                .post("merReceipt/addMerReceipt.do", RequestDataHelper.buildCommonDataNew(params))
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new ApiSubscriber<ResponseDatagram>() {


                    @Override
                    protected void onFail(NetError error) {

                        getV().hideLoading();
                        getV().handleError(error);

                    }

                    @Override
                    public void onNext(ResponseDatagram responseDatagram) {
                        getV().hideLoading();
                        try {

                            // The reply's data is read as the nested RowsBean type of ReceiptBean,
                            // so the view receives the new receipt in the same shape as one item
                            // of a receipt page.
                            ReceiptBean.RowsBean data = GsonUtils.convert(responseDatagram.getBody().getData(), ReceiptBean.RowsBean.class);

                            getV().onReceiptAdded(data);


                        } catch (Exception e) {
                            e.printStackTrace();
                            ToastHelper.showShort(R.string.str_err_system);
                        }


                    }
                });
    }

    /**
     * Requests the receipt risk information for the logged-in merchant and hands its data to
     * showRiskInfo.
     */
    public void loadRiskInfo() {

        Map<String, Object> params = new HashMap<>();
        // merchantNo is the only parameter. It is read from LoginSession when the method is
        // called, before the request is built.
        params.put("merchantNo", LoginSession.getLoginData().getMerchantNo());


        getV().showLoading();

        RetrofitClient.getApiService()
                .post("merReceipt/getReceiptRiskInfo.do", RequestDataHelper.buildCommonDataNew(params))
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new ApiSubscriber<ResponseDatagram>() {


                    @Override
                    protected void onFail(NetError error) {

                        getV().hideLoading();
                        getV().handleError(error);

                    }

                    @Override
                    public void onNext(ResponseDatagram responseDatagram) {
                        getV().hideLoading();
                        try {

                            // The whole body, not just its data, is serialized and parsed into
                            // ReceiptRiskEntity, so that entity models the envelope and getData()
                            // extracts the payload.
                            ReceiptRiskEntity data = GsonUtils.fromJson2(GsonUtils.serialize(responseDatagram.getBody()), ReceiptRiskEntity.class);

                            getV().showRiskInfo(data.getData());


                        } catch (Exception e) {
                            e.printStackTrace();
                            ToastHelper.showShort(R.string.str_err_system);
                        }


                    }
                });
    }

    /**
     * Requests the merchant's shop device list and passes its data to updateStoreList.
     */
    public void loadShopDevices() {

        Map<String, Object> params = new HashMap<>();
        params.put("merchantNo", LoginSession.getLoginData().getMerchantNo());


        getV().showLoading();

        RetrofitClient.getApiService()
                .post("mer/mershop/selectShopDeviceList.do", RequestDataHelper.buildCommonDataNew(params))
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new ApiSubscriber<ResponseDatagram>() {


                    @Override
                    protected void onFail(NetError error) {

                        getV().hideLoading();
                        getV().handleError(error);

                    }

                    @Override
                    public void onNext(ResponseDatagram responseDatagram) {
                        getV().hideLoading();
                        try {

                            // This follows the same envelope round-trip as loadRiskInfo. A failure
                            // in serializing, parsing or updating the view is caught below and
                            // shown as the system-error toast.
                            StorePosEntity data = GsonUtils.fromJson2(GsonUtils.serialize(responseDatagram.getBody()), StorePosEntity.class);

                            getV().updateStoreList(data.getData());


                        } catch (Exception e) {
                            e.printStackTrace();
                            ToastHelper.showShort(R.string.str_err_system);
                        }


                    }
                });
    }


}
