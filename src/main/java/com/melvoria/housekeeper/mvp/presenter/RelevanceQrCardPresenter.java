/*
 * Backs the screen that manages relations for a QR card. It pairs or unpairs a QR card with a
 * voice card and looks up the voice card relation for a shop. It also lists, adds or removes
 * payment–fitting bindings, which here always send bindType "0". Every method fills a parameter
 * map, shows loading and posts to a fixed endpoint through the same transformer, scheduler and
 * lifecycle chain. It then ends loading in both onFail and onNext before reporting back to the
 * activity. Writes return the caller's list position through onRelateSuccess or onUnrelateSuccess,
 * while reads hand a device list to showDevices and then call nextPage.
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
import com.melvoria.housekeeper.ui.activity.mine.RelevanceQrCardActivity;
import com.melvoria.housekeeper.utils.GsonUtils;

import java.util.HashMap;

import app.common.LoginSession;

public class RelevanceQrCardPresenter extends XPresent<RelevanceQrCardActivity> {


    /**
     * 取消关联语音卡
     */
    public void deleteQrCardVoiceRelation(String qrVoiceCardSn, String qrCardSn, final int position, String category) {
        getV().showLoading();
        // Unlike the payment–fitting calls, the voice-card requests carry no merchant_no or
        // bindType, only the two serials and the category.
        HashMap<String, String> maps = new HashMap<>();
        maps.put("qrVoiceCardSn", qrVoiceCardSn);
        maps.put("qrCardSn", qrCardSn);
        maps.put("product_category", category);
        getV().showLoading();
        // Network and API failures come back in onFail as NetError and are shown by the view. Only
        // exceptions from the success callback produce the toast.
        RetrofitClient.getApiService()
                .post("mer/device/deleteQRCardVoiceRelation.do", RequestDataHelper.buildCommonData(maps))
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
                        // Loading is cleared before the callback, so the indicator never stays up
                        // if onUnrelateSuccess throws.
                        getV().onDataLoaded();

                        try {
                            getV().onUnrelateSuccess(position);
                        } catch (Exception e) {
                            ToastUtils.showShort(R.string.str_err_system);
                        }
                    }
                });
    }


    /**
     * 查询商户语音卡信息
     */
    public void getQrCardVoiceRelation(String docId, String shopId) {
        getV().showLoading();
        HashMap<String, String> maps = new HashMap<>();
        // docId is sent as the voice card serial and shopId as shop_id.
        maps.put("qrVoiceCardSn", docId);
        maps.put("shop_id", shopId);
        // Uses the same login-type mapping as the binding lookups (1→1, 4→4, 5→2), but as strings
        // because this map is String-valued and goes to buildCommonData. Any other type sends no
        // userType.
        String loginType = LoginSession.getLoginData().getUserType();
        if ("1".equals(loginType)) {//设置登录人类型
            maps.put("userType", String.valueOf(1));
        } else if ("4".equals(loginType)) {//设置登录人类型
            maps.put("userType", String.valueOf(4));
        } else if ("5".equals(loginType)) {//设置登录人类型
            maps.put("userType", String.valueOf(2));
        }
        getV().showLoading();
        RetrofitClient.getApiService()
                .post("mer/device/getQRCardVoiceRelation.do", RequestDataHelper.buildCommonData(maps))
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
                            // Unlike the paged lookups, the whole body is converted to DeviceList
                            // and its data list is shown directly, with no page wrapper or rows
                            // extraction.
                            DeviceList deviceListBean = GsonUtils.convert(datagram.getBody(), DeviceList.class);
                            getV().showDevices(deviceListBean.getData());
                            getV().nextPage();
                        } catch (Exception e) {
                            // A conversion failure shows the system error toast, and showDevices
                            // and nextPage are both skipped.
                            ToastUtils.showShort(R.string.str_err_system);
                        }
                    }
                });
    }

    /**
     * Lists bindings for a payment serial through the same selBindDeviceBySn endpoint as the
     * fitting lookup, but keyed by paymentSn with bindType "0".
     */
    public void loadBindDeviceByPaymentSn(String paymentSn) {
        getV().showLoading();
        HashMap<String, Object> maps = new HashMap<>();
        maps.put("merchant_no", LoginSession.getLoginData().getMerchantNo());
        maps.put("paymentSn", paymentSn);
        maps.put("bindType", "0");
        // Here userType is sent as an Integer because the map is Object-valued and goes through
        // buildCommonDataNew. Login types other than 1, 4 and 5 omit the key.
        String loginType = LoginSession.getLoginData().getUserType();
        if ("1".equals(loginType)) {//设置登录人类型
            maps.put("userType", 1);
        } else if ("4".equals(loginType)) {//设置登录人类型
            maps.put("userType", 4);
        } else if ("5".equals(loginType)) {//设置登录人类型
            maps.put("userType", 2);
        }
        getV().showLoading();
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
                            // The body's data is serialized back to JSON and read as a page, so
                            // only its rows go to the view.
                            ListPageData<DeviceList.DataBean> data = GsonUtils.parsePageData(
                                    GsonUtils.serialize(datagram.getBody().getData()),
                                    DeviceList.DataBean.class);
                            getV().showDevices(data.getRows());
                            getV().nextPage();
                        } catch (Exception e) {
                            // Parse failures here are only printed: the view gets neither rows nor
                            // a nextPage call, and no toast is shown.
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * card is sent as paymentSn and devicehn as fittingSn. bindType "0" and the category complete
     * the request.
     */
    public void addPaymentFittingBind(String card,
                                      String devicehn,
                                      final int position,
                                      String category) {
        getV().showLoading();
        HashMap<String, String> maps = new HashMap<>();
        maps.put("merchant_no", LoginSession.getLoginData().getMerchantNo());
        maps.put("paymentSn", card);
        maps.put("fittingSn", devicehn);
        maps.put("bindType", "0");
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
                        getV().onDataLoaded();

                        try {
                            // position is the row index the caller passed in, handed back
                            // unchanged.
                            getV().onRelateSuccess(position);
                        } catch (Exception e) {
                            ToastUtils.showShort(R.string.str_err_system);
                        }
                    }
                });
    }

    /**
     * Sends the same key set as addPaymentFittingBind to the delete endpoint and reports through
     * onUnrelateSuccess.
     */
    public void removeQrPaymentFittingBind(String card,
                                           String devicehn,
                                           final int position,
                                           String category) {
        getV().showLoading();
        HashMap<String, String> maps = new HashMap<>();
        maps.put("merchant_no", LoginSession.getLoginData().getMerchantNo());
        maps.put("paymentSn", card);
        maps.put("fittingSn", devicehn);
        maps.put("bindType", "0");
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

    /**
     * Counterpart of deleteQrCardVoiceRelation: it sends the same three fields to the add endpoint
     * and reports success through onRelateSuccess.
     */
    public void addQrCardVoiceRelation(String qrVoiceCardSn,
                                       String qrCardSn,
                                       final int position,
                                       String category) {
        getV().showLoading();
        HashMap<String, String> maps = new HashMap<>();
        maps.put("qrVoiceCardSn", qrVoiceCardSn);
        maps.put("qrCardSn", qrCardSn);
        maps.put("product_category", category);
        getV().showLoading();
        RetrofitClient.getApiService()
                .post("mer/device/addQRCardVoiceRelation.do", RequestDataHelper.buildCommonData(maps))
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
                            getV().onRelateSuccess(position);
                        } catch (Exception e) {
                            // Only an exception from onRelateSuccess reaches this toast; request
                            // failures are handled in onFail.
                            ToastUtils.showShort(R.string.str_err_system);
                        }
                    }
                });
    }

}
