/*
 * Drives the invoice application for VoiceApplyInfoActivity. It queries the invoice configurations
 * for a menu, records an application, then opens the invoice. addInvoiceRecord posts the
 * merchant's details and reads channelWater from the reply. It then calls openMerInvoice with the
 * same details plus that value, and openMerInvoice posts them again and passes channelWater to
 * openPayPage on success. So the record, open and pay page steps run in that order, each starting
 * only after the previous request has returned a response. All three methods clear the loading
 * state first in both the response and the failure paths.
 */
package com.melvoria.housekeeper.mvp.presenter;

import cn.taldalix.xdroidmvp.mvp.XPresent;
import cn.taldalix.xdroidmvp.net.NetError;
import cn.taldalix.xdroidmvp.net.ApiSubscriber;
import cn.taldalix.xdroidmvp.net.XApi;

import com.blankj.utilcode.util.ToastUtils;
import com.melvoria.housekeeper.R;
import com.melvoria.housekeeper.mvp.model.base.RequestDataHelper;
import com.melvoria.housekeeper.mvp.model.datagram.ResponseDatagram;
import com.melvoria.housekeeper.mvp.model.entities.VoiceConfigBean;
import com.melvoria.housekeeper.net.RetrofitClient;
import com.melvoria.housekeeper.ui.activity.home.VoiceApplyInfoActivity;
import com.melvoria.housekeeper.utils.GsonUtils;

import java.util.HashMap;
import java.util.Map;

public class VoiceApplyInfoPresenter extends XPresent<VoiceApplyInfoActivity> {

    /**
     * Takes the same fields as addInvoiceRecord plus channelWater, which is sent with the request
     * and, on success, passed to openPayPage.
     */
    public void openMerInvoice(int invoiceConfigId,
                               String legalIdCard,
                               String legalPersonName,
                               String merCode,
                               String merchantName,
                               String merchantNo,
                               String phone,
                               String provinceNo,
                               String registerAddr,
                               String tin,
                               String channelWater) {
        getV().showLoading();
        HashMap<String, String> params = new HashMap<>();
        // The map holds only strings, so the int id is turned into text by concatenation; for
        // example, 3 becomes "3".
        params.put("invoiceConfigId", "" + invoiceConfigId);
        params.put("legalIdCard", legalIdCard);
        params.put("legalPersonName", legalPersonName);
        params.put("merCode", merCode);
        params.put("merchantName", merchantName);
        params.put("merchantNo", merchantNo);
        params.put("phone", phone);
        params.put("provinceNo", provinceNo);
        params.put("registerAddr", registerAddr);
        params.put("channelWater", channelWater);
        params.put("tin", tin);
        getV().showLoading();
        RetrofitClient.getApiService().post("merInvoice/openMerInvoice.do", RequestDataHelper.buildCommonData(params))
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new ApiSubscriber<ResponseDatagram>() {
                    @Override
                    public void onNext(ResponseDatagram body) {
                        getV().onDataLoaded();
                        try {
                            // The pay page gets the channelWater parameter that was sent, not any
                            // value from this response.
                            getV().openPayPage(channelWater);
                        } catch (Exception e) {
                            ToastUtils.showShort(R.string.str_err_system);
                        }
                    }

                    @Override
                    protected void onFail(NetError error) {
                        getV().onDataLoaded();
                        getV().showError(error);
                    }
                });
    }


    /**
     * 提交发票记录，成功后用返回的流水号开通发票
     */
    public void addInvoiceRecord(int invoiceConfigId,
                                 String legalIdCard,
                                 String legalPersonName,
                                 String merCode,
                                 String merchantName,
                                 String merchantNo,
                                 String phone,
                                 String provinceNo,
                                 String registerAddr,
                                 String tin) {
        // When this request succeeds, its onDataLoaded runs before openMerInvoice shows loading
        // again, so the loading state is cleared and then set once more for the second request.
        getV().showLoading();
        HashMap<String, String> params = new HashMap<>();
        params.put("invoiceConfigId", "" + invoiceConfigId);
        params.put("legalIdCard", legalIdCard);
        params.put("legalPersonName", legalPersonName);
        params.put("merCode", merCode);
        params.put("merchantName", merchantName);
        params.put("merchantNo", merchantNo);
        params.put("phone", phone);
        params.put("provinceNo", provinceNo);
        params.put("registerAddr", registerAddr);
        params.put("tin", tin);
        getV().showLoading();
        RetrofitClient.getApiService().post("merInvoice/addMerInvoiceRecord.do", RequestDataHelper.buildCommonData(params))
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new ApiSubscriber<ResponseDatagram>() {
                    @Override
                    public void onNext(ResponseDatagram body) {
                        getV().onDataLoaded();
                        try {
                            // The data is re-serialized and parsed into a generic map to pick out
                            // channelWater. A missing field yields null, and that null is still
                            // passed on to openMerInvoice.
                            Map<String, Object> jsonData = GsonUtils.parseMap(GsonUtils.toJson2(body.getBody().getData()));
                            String mchannelWater = (String) jsonData.get("channelWater");
                            // The second request reuses the exact field values this call captured,
                            // with only channelWater coming from the server.
                            openMerInvoice(invoiceConfigId,
                                    legalIdCard,
                                    legalPersonName,
                                    merCode,
                                    merchantName,
                                    merchantNo,
                                    phone,
                                    provinceNo,
                                    registerAddr,
                                    tin,
                                    mchannelWater);
                        } catch (Exception e) {
                            // If parsing throws, openMerInvoice is never called and the user sees
                            // only the system error toast.
                            ToastUtils.showShort(R.string.str_err_system);
                        }
                    }

                    @Override
                    protected void onFail(NetError error) {
                        getV().onDataLoaded();
                        getV().showError(error);
                    }
                });
    }


    /**
     * 查询发票配置
     */
    public void queryInvoiceConfig() {
        // Posts an empty parameter map, so only what buildCommonData adds is sent.
        getV().showLoading();
        HashMap<String, String> params = new HashMap<>();
        getV().showLoading();
        RetrofitClient.getApiService().post("merInvoice/queryMerInvoiceConfig.do", RequestDataHelper.buildCommonData(params))
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new ApiSubscriber<ResponseDatagram>() {
                    @Override
                    public void onNext(ResponseDatagram body) {
                        getV().onDataLoaded();
                        try {
                            // The data part is converted to VoiceConfigBean and only its rows go
                            // to showTaxDiscMenu. A conversion failure skips the menu and shows
                            // the toast instead.
                            VoiceConfigBean voiceConfigBean = GsonUtils.convert(body.getBody().getData(), VoiceConfigBean.class);
                            getV().showTaxDiscMenu(voiceConfigBean.getRows());
                        } catch (Exception e) {
                            ToastUtils.showShort(R.string.str_err_system);
                        }
                    }

                    @Override
                    protected void onFail(NetError error) {
                        getV().onDataLoaded();
                        getV().showError(error);
                    }
                });
    }

}
