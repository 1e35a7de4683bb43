/*
 * Drives the screen that relates fittings to a payment device by serial number. It looks up
 * devices by fitting serial, and it adds or removes one payment–fitting binding at a time. Each
 * method builds a parameter map that includes the logged-in merchant number, shows loading and
 * posts to a fixed endpoint. When the response arrives, it ends loading and hands either the
 * parsed rows or the caller's list position back to the activity. All three requests send bindType
 * "1".
 */
package com.melvoria.housekeeper.mvp.presenter;

import cn.taldalix.xdroidmvp.mvp.XPresent;
import cn.taldalix.xdroidmvp.net.ApiSubscriber;
import cn.taldalix.xdroidmvp.net.NetError;
import cn.taldalix.xdroidmvp.net.XApi;

import com.blankj.utilcode.util.ToastUtils;
import com.melvoria.housekeeper.R;
import com.melvoria.housekeeper.mvp.model.base.RequestDataHelper;
import com.melvoria.housekeeper.mvp.model.bean.ListPageData;
import com.melvoria.housekeeper.mvp.model.datagram.ResponseDatagram;
import com.melvoria.housekeeper.mvp.model.entities.DeviceList;
import com.melvoria.housekeeper.net.RetrofitClient;
import com.melvoria.housekeeper.ui.activity.mine.RelevancePJActivity;
import com.melvoria.housekeeper.utils.GsonUtils;

import java.util.HashMap;

import app.common.LoginSession;

public class RelevancePjPresenter extends XPresent<RelevancePJActivity> {

    /**
     * Looks up devices by fittingSn, passes the parsed rows to the view, then calls nextPage.
     */
    public void loadBindDeviceBySn(String devicehn) {
        getV().showLoading();
        HashMap<String, Object> maps = new HashMap<>();
        maps.put("merchant_no", LoginSession.getLoginData().getMerchantNo());
        maps.put("fittingSn", devicehn);
        maps.put("bindType", "1");
        // Login types map as 1→1, 4→4 and 5→2, sent as Integer values. Any other login type leaves
        // userType out of the request.
        String loginType = LoginSession.getLoginData().getUserType();
        if ("1".equals(loginType)) {//设置登录人类型
            maps.put("userType", 1);
        } else if ("4".equals(loginType)) {//设置登录人类型
            maps.put("userType", 4);
        } else if ("5".equals(loginType)) {//设置登录人类型
            maps.put("userType", 2);
        }
        getV().showLoading();
        // This Object-valued map goes through buildCommonDataNew, while the String-valued maps of
        // the bind calls below use buildCommonData.
        RetrofitClient.getApiService()
                .post("mer/device/selBindDeviceBySn.do", RequestDataHelper.buildCommonDataNew(maps))
                .compose(XApi.<ResponseDatagram>getApiTransformer())
                .compose(XApi.<ResponseDatagram>getScheduler())
                .compose(getV().<ResponseDatagram>bindToLifecycle())
                .subscribe(new ApiSubscriber<ResponseDatagram>() {
                    @Override
                    protected void onFail(NetError error) {
                        getV().onDataLoaded();
                        getV().showError(error);
                    }

                    @Override
                    public void onNext(ResponseDatagram datagram) {
                        getV().onDataLoaded();
                        try {
                            // The body's data is serialized back to JSON and parsed as a page of
                            // DeviceList.DataBean, so only its rows reach the view.
                            ListPageData<DeviceList.DataBean> data = GsonUtils.parsePageData(
                                    GsonUtils.serialize(datagram.getBody().getData()),
                                    DeviceList.DataBean.class);
                            getV().showDevices(data.getRows());
                            getV().nextPage();
                        } catch (Exception e) {
                            // A parse failure only prints the stack trace: there is no toast, and
                            // both showDevices and nextPage are skipped.
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * Creates one binding between paymentSn and fittingSn. position is final so the anonymous
     * subscriber can capture it and hand it back unchanged on success.
     */
    public void addPaymentFittingBind(String paymentSn,
                                      String fittingSn,
                                      final int position,
                                      String category) {
        getV().showLoading();
        HashMap<String, String> maps = new HashMap<>();
        maps.put("merchant_no", LoginSession.getLoginData().getMerchantNo());
        maps.put("paymentSn", paymentSn);
        maps.put("fittingSn", fittingSn);
        maps.put("bindType", "1");
        maps.put("product_category", category);

        getV().showLoading();
        RetrofitClient.getApiService()
                .post("mer/device/addPaymentFittingBindRelation.do",
                        RequestDataHelper.buildCommonData(maps))
                .compose(XApi.<ResponseDatagram>getApiTransformer())
                .compose(XApi.<ResponseDatagram>getScheduler())
                .compose(getV().<ResponseDatagram>bindToLifecycle())
                .subscribe(new ApiSubscriber<ResponseDatagram>() {
                    @Override
                    protected void onFail(NetError error) {
                        getV().onDataLoaded();
                        getV().showError(error);
                    }

                    @Override
                    public void onNext(ResponseDatagram datagram) {
                        // onDataLoaded runs before the success callback, so loading is cleared
                        // even if onRelateSuccess throws.
                        getV().onDataLoaded();

                        try {
                            getV().onRelateSuccess(position);
                        } catch (Exception e) {
                            // Only exceptions from the view callback land here; network and API
                            // failures arrive in onFail as NetError.
                            ToastUtils.showShort(R.string.str_err_system);
                        }
                    }
                });
    }
    /**
     * Same parameters and map as addPaymentFittingBind, posted to the delete endpoint. Success is
     * reported through onUnrelateSuccess with the same row position.
     */
    public void removePaymentFittingBind(String paymentSn,
                                         String fittingSn,
                                         final int position,
                                         String category) {
        getV().showLoading();
        HashMap<String, String> maps = new HashMap<>();
        maps.put("merchant_no", LoginSession.getLoginData().getMerchantNo());
        maps.put("paymentSn", paymentSn);
        maps.put("fittingSn", fittingSn);
        maps.put("bindType", "1");
        maps.put("product_category", category);

        getV().showLoading();
        RetrofitClient.getApiService()
                .post("mer/device/delPaymentFittingBindRelation.do",
                        RequestDataHelper.buildCommonData(maps))
                .compose(XApi.<ResponseDatagram>getApiTransformer())
                .compose(XApi.<ResponseDatagram>getScheduler())
                .compose(getV().<ResponseDatagram>bindToLifecycle())
                .subscribe(new ApiSubscriber<ResponseDatagram>() {
                    @Override
                    protected void onFail(NetError error) {
                        getV().onDataLoaded();
                        getV().showError(error);
                    }

                    @Override
                    public void onNext(ResponseDatagram datagram) {
                        getV().onDataLoaded();

                        try {
                            getV().onUnrelateSuccess(position);
                        } catch (Exception e) {
                            ToastUtils.showShort(R.string.str_err_system);
                        }
                    }
                });
    }

}
