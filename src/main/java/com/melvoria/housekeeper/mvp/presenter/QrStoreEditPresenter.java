/*
 * Reads one store's settings and saves changes to them, for a view of type CouponOverviewView.
 * query posts the merchant number and the store id saved under QR_STORE_ID, converts the data
 * field to QrStoreAddBean and passes it to showStoreAdded. modifyStore posts a map built by the
 * caller and calls showEmpty once a response arrives. Both methods use showLoading rather than
 * showLoading4, hide the dialog in each callback and send a NetError to showError.
 */
package com.melvoria.housekeeper.mvp.presenter;

import cn.taldalix.xdroidmvp.mvp.XPresent;
import cn.taldalix.xdroidmvp.net.NetError;
import cn.taldalix.xdroidmvp.net.ApiSubscriber;
import cn.taldalix.xdroidmvp.net.XApi;

import com.blankj.utilcode.util.SPUtils;
import com.melvoria.housekeeper.R;
import com.melvoria.housekeeper.mvp.model.base.RequestDataHelper;
import com.melvoria.housekeeper.mvp.model.bean.QrStoreAddBean;
import com.melvoria.housekeeper.mvp.model.datagram.ResponseDatagram;
import com.melvoria.housekeeper.net.RetrofitClient;
import com.melvoria.housekeeper.utils.GsonUtils;
import com.melvoria.housekeeper.utils.ToastHelper;

import java.util.HashMap;
import java.util.Map;

import app.common.LoginSession;

public class QrStoreEditPresenter extends XPresent<CouponOverviewView> {

    public void query() {
        HashMap<String, Object> hashMap = new HashMap<>();
        hashMap.put("merchantNo", LoginSession.getLoginData().getMerchantNo());
        // The store is not a parameter: it is whichever id was last saved under QR_STORE_ID.
        hashMap.put("storeId", SPUtils.getInstance().getInt("QR_STORE_ID"));

        getV().showLoading();
        RetrofitClient.getApiService()
                .post("wop/store/query", RequestDataHelper.buildCommonDataNew(hashMap))
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .compose(getV().bindLifecycle())
                .subscribe(new ApiSubscriber<ResponseDatagram>() {

                    @Override
                    protected void onFail(NetError error) {
                        QrStoreEditPresenter.this.getV().hideLoading();
                        QrStoreEditPresenter.this.getV().showError(error);
                    }

                    @Override
                    public void onNext(ResponseDatagram result) {
                        QrStoreEditPresenter.this.getV().hideLoading();
                        try {
                            // GsonUtils.convert maps the data object straight to the bean, with no
                            // JSON round trip. A conversion failure or an exception in
                            // showStoreAdded prints the trace and shows the system-error toast.
                            QrStoreAddBean bean = GsonUtils.convert(result.getBody().getData(), QrStoreAddBean.class);
                            QrStoreEditPresenter.this.getV().showStoreAdded(bean);
                        } catch (Exception e) {
                            e.printStackTrace();
                            ToastHelper.showShort(R.string.str_err_system);
                        }
                    }
                });
    }

    /**
     * Nothing is added to the caller's map here, unlike query, so any merchant or store
     * identifiers the request carries must already be in it.
     */
    public void modifyStore(Map<String, Object> hashMap) {
        getV().showLoading();
        RetrofitClient.getApiService()
                .post("wop/store/modify", RequestDataHelper.buildCommonDataNew(hashMap))
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .compose(getV().bindLifecycle())
                .subscribe(new ApiSubscriber<ResponseDatagram>() {

                    @Override
                    protected void onFail(NetError error) {
                        QrStoreEditPresenter.this.getV().hideLoading();
                        QrStoreEditPresenter.this.getV().showError(error);
                    }

                    @Override
                    public void onNext(ResponseDatagram result) {
                        QrStoreEditPresenter.this.getV().hideLoading();
                        try {
                            // The response content is not read: any result that reaches onNext
                            // leads to showEmpty.
                            QrStoreEditPresenter.this.getV().showEmpty();
                        } catch (Exception e) {
                            e.printStackTrace();
                            ToastHelper.showShort(R.string.str_err_system);
                        }
                    }
                });
    }

}
