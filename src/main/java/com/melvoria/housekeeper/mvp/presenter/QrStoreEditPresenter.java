package com.melvoria.housekeeper.mvp.presenter;

import cn.taldalix.xdroidmvp.mvp.OooO_2;
import cn.taldalix.xdroidmvp.net.NetError;
import cn.taldalix.xdroidmvp.net.OooO00o_2;
import cn.taldalix.xdroidmvp.net.OooOOO0_2;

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

/**
 * The view type is CouponOverviewView. query reports through showStoreAdded, and modifyStore
 * through showEmpty.
 */
public class QrStoreEditPresenter extends OooO_2<CouponOverviewView> {

    /**
     * Fetches the store saved under "QR_STORE_ID" for the session's merchant number.
     */
    public void query() {
        HashMap<String, Object> hashMap = new HashMap<>();
        hashMap.put("merchantNo", LoginSession.getLoginData().getMerchantNo());
        hashMap.put("storeId", SPUtils.getInstance().getInt("QR_STORE_ID"));

        OooO0o0().o000O();
        RetrofitClient.getApiService()
                .post("wop/store/query", RequestDataHelper.buildCommonDataNew(hashMap))
                .compose(OooOOO0_2.OooO0o0())
                .compose(OooOOO0_2.OooOOOO())
                .compose(OooO0o0().bindLifecycle())
                .subscribe(new OooO00o_2<ResponseDatagram>() {

                    @Override
                    protected void OooO00o(NetError error) {
                        QrStoreEditPresenter.this.OooO0o0().hideLoading();
                        QrStoreEditPresenter.this.OooO0o0().showError(error);
                    }

                    @Override
                    public void onNext(ResponseDatagram result) {
                        QrStoreEditPresenter.this.OooO0o0().hideLoading();
                        try {
                            // Only getData() is converted into QrStoreAddBean, not the whole body.
                            // A failure is printed and shows the system-error toast.
                            QrStoreAddBean bean = GsonUtils.convert(result.getBody().getData(), QrStoreAddBean.class);
                            QrStoreEditPresenter.this.OooO0o0().showStoreAdded(bean);
                        } catch (Exception e) {
                            e.printStackTrace();
                            ToastHelper.showShortRes(R.string.str_err_system);
                        }
                    }
                });
    }

    /**
     * hashMap is sent as given through buildCommonDataNew, so the caller supplies every field. A
     * response reaching onNext leads to showEmpty.
     */
    public void modifyStore(Map<String, Object> hashMap) {
        OooO0o0().o000O();
        RetrofitClient.getApiService()
                .post("wop/store/modify", RequestDataHelper.buildCommonDataNew(hashMap))
                .compose(OooOOO0_2.OooO0o0())
                .compose(OooOOO0_2.OooOOOO())
                .compose(OooO0o0().bindLifecycle())
                .subscribe(new OooO00o_2<ResponseDatagram>() {

                    @Override
                    protected void OooO00o(NetError error) {
                        QrStoreEditPresenter.this.OooO0o0().hideLoading();
                        QrStoreEditPresenter.this.OooO0o0().showError(error);
                    }

                    @Override
                    public void onNext(ResponseDatagram result) {
                        QrStoreEditPresenter.this.OooO0o0().hideLoading();
                        try {
                            QrStoreEditPresenter.this.OooO0o0().showEmpty();
                        } catch (Exception e) {
                            e.printStackTrace();
                            ToastHelper.showShortRes(R.string.str_err_system);
                        }
                    }
                });
    }

}
