/*
 * Fetches details of the store saved under QR_STORE_ID from two endpoints and hands the parsed
 * result to the bound QrDelivertyActivity. Both methods read their parameters synchronously, show
 * the view's loading state, post through RetrofitClient, and apply the API transformer, scheduler
 * and lifecycle binding before subscribing. Each callback hides loading first. On failure it
 * passes the NetError to handleError; on success it converts the response and calls one view
 * method. Any exception during conversion or display is printed and shown as a short system-error
 * toast. The two calls are independent and share no presenter state.
 */
package com.melvoria.housekeeper.mvp.presenter;

import cn.taldalix.xdroidmvp.mvp.XPresent;
import cn.taldalix.xdroidmvp.net.ApiSubscriber;
import cn.taldalix.xdroidmvp.net.NetError;
import cn.taldalix.xdroidmvp.net.XApi;

import com.blankj.utilcode.util.SPUtils;
import com.melvoria.housekeeper.R;
import com.melvoria.housekeeper.mvp.model.base.RequestDataHelper;
import com.melvoria.housekeeper.mvp.model.bean.QrStoreAddBean;
import com.melvoria.housekeeper.mvp.model.datagram.ResponseDatagram;
import com.melvoria.housekeeper.mvp.model.entities.TakeOutInfoBean;
import com.melvoria.housekeeper.net.RetrofitClient;
import com.melvoria.housekeeper.ui.activity.qrorder.QrDelivertyActivity;
import com.melvoria.housekeeper.utils.GsonUtils;
import com.melvoria.housekeeper.utils.ToastHelper;

import java.util.HashMap;

import app.common.LoginSession;

public class QrDeliveryPresenter extends XPresent<QrDelivertyActivity> {



    /**
     * Posts only the store id, packed with toJsonMap, to the wl store query. It converts the whole
     * response body into TakeOutInfoBean and passes that bean's data to showStoreInfo.
     */
    public void loadStoreList() {


        HashMap<String, Object> params = new HashMap<>();

        // getInt falls back to SPUtils' default when no id was saved, so the request is still sent
        // with that default rather than skipped.
        params.put("storeId", SPUtils.getInstance().getInt("QR_STORE_ID"));

        getV().showLoading();


        // bindToLifecycle ties this subscription to the activity's lifecycle, and the two
        // transformers before it handle API response checking and threading.
        RetrofitClient.getApiService()
                .post("wop/store/query/wl", RequestDataHelper.toJsonMap(params))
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
                            // The full body is converted here, unlike query, which converts only
                            // getData(). A null bean or malformed body throws inside the try and
                            // ends in the toast.
                            TakeOutInfoBean takeOutInfoBean = GsonUtils.convert(responseDatagram.getBody(), TakeOutInfoBean.class);
                            getV().showStoreInfo(takeOutInfoBean.getData());
                        } catch (Exception e) {
                            e.printStackTrace();
                            ToastHelper.showShort(R.string.str_err_system);
                        }


                    }
                });


    }


    /**
     * Sends the logged-in merchant number and the saved store id, wrapped by buildCommonDataNew
     * instead of toJsonMap, and passes the converted data to showStoreAddInfo.
     */
    public void query() {


        HashMap<String, Object> params = new HashMap<>();

        // Both lookups run on the caller's thread before any request starts, so their values are
        // fixed at call time.
        params.put("merchantNo", LoginSession.getLoginData().getMerchantNo());
        params.put("storeId", SPUtils.getInstance().getInt("QR_STORE_ID"));

        getV().showLoading();


        RetrofitClient.getApiService()
                .post("wop/store/query", RequestDataHelper.buildCommonDataNew(params))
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
                            // Only the inner data object is converted, so QrStoreAddBean has to
                            // match that object, not the response envelope.
                            QrStoreAddBean data = GsonUtils.convert(responseDatagram.getBody().getData(), QrStoreAddBean.class);


                            getV().showStoreAddInfo(data);

                        } catch (Exception e) {
                            e.printStackTrace();
                            ToastHelper.showShort(R.string.str_err_system);
                        }


                    }
                });


    }


}
