/*
 * Queries the stored QR-order store record for QrDeliveryAreaSetActivity and shows it through
 * showStoreInfo. query takes no arguments: the merchant number comes from LoginSession and the
 * store id from SharedPreferences under the key QR_STORE_ID, so both must be in place before it
 * runs. The request is bound to the activity's lifecycle, and failures in parsing or display go
 * through ToastHelper rather than ToastUtils.
 */
package com.melvoria.housekeeper.mvp.presenter;

import com.blankj.utilcode.util.SPUtils;
import com.melvoria.housekeeper.R;
import com.melvoria.housekeeper.mvp.model.base.RequestDataHelper;
import com.melvoria.housekeeper.mvp.model.bean.QrStoreAddBean;
import com.melvoria.housekeeper.mvp.model.datagram.ResponseDatagram;
import com.melvoria.housekeeper.net.RetrofitClient;
import com.melvoria.housekeeper.ui.activity.qrorder.QrDeliveryAreaSetActivity;
import com.melvoria.housekeeper.utils.GsonUtils;
import com.melvoria.housekeeper.utils.ToastHelper;

import java.util.HashMap;

import cn.taldalix.xdroidmvp.mvp.XPresent;
import cn.taldalix.xdroidmvp.net.NetError;
import cn.taldalix.xdroidmvp.net.ApiSubscriber;
import cn.taldalix.xdroidmvp.net.XApi;
import app.common.LoginSession;

public class QrDeliveryAreaSetPresenter extends XPresent<QrDeliveryAreaSetActivity> {

    public void query() {
        HashMap<String, Object> params = new HashMap<>();
        // The map holds Object values, and the body is built with buildCommonDataNew, so the store
        // id below is added as an Integer rather than as a string.
        params.put("merchantNo", LoginSession.getLoginData().getMerchantNo());
        // SPUtils.getInt without a default falls back to -1 when the key has never been written,
        // and that value would be sent unchanged as the store id.
        params.put("storeId", SPUtils.getInstance().getInt("QR_STORE_ID"));

        getV().showLoading();

        RetrofitClient.getApiService().post("wop/store/query",
                RequestDataHelper.buildCommonDataNew(params))
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new ApiSubscriber<ResponseDatagram>() {
                    @Override
                    protected void onFail(NetError error) {
                        getV().hideLoading();
                        getV().showError(error);
                    }

                    @Override
                    public void onNext(ResponseDatagram responseDatagram) {
                        getV().hideLoading();

                        try {
                            // The store record is read from getBody().getData() and converted into
                            // QrStoreAddBean before showStoreInfo receives it.
                            QrStoreAddBean resultBean = GsonUtils.convert(responseDatagram.getBody().getData(), QrStoreAddBean.class);
                            getV().showStoreInfo(resultBean);
                        } catch (Exception e) {
                            // The stack trace is printed before the toast, so a failed conversion
                            // or view call leaves a trace in the log. None of the other presenters
                            // do this.
                            e.printStackTrace();
                            ToastHelper.showShort(R.string.str_err_system);
                        }

                    }
                });
    }
}
