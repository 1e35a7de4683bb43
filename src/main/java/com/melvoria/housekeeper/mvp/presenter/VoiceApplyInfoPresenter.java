package com.melvoria.housekeeper.mvp.presenter;

import cn.taldalix.xdroidmvp.mvp.OooO_2;
import cn.taldalix.xdroidmvp.net.NetError;
import cn.taldalix.xdroidmvp.net.OooO00o_2;
import cn.taldalix.xdroidmvp.net.OooOOO0_2;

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

/**
 * Runs the two-step invoice opening: add a record, then open the invoice with the channel water
 * that the record returns. Also loads the invoice config menu.
 */
public class VoiceApplyInfoPresenter extends OooO_2<VoiceApplyInfoActivity> {

    /**
     * Second step. channelWater comes from addInvoiceRecord's response and is both sent and handed
     * to openPayPage().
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
        OooO0o0().showLoading();
        HashMap<String, String> params = new HashMap<>();
        // The id is sent as its decimal string, e.g. 12 becomes "12", because the map holds only
        // strings.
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
        OooO0o0().showLoading();
        RetrofitClient.getApiService().postRequest("merInvoice/openMerInvoice.do", RequestDataHelper.buildCommonData(params))
                .compose(OooOOO0_2.OooO0o0())
                .compose(OooOOO0_2.OooOOOO())
                .compose(OooO0o0().bindToLifecycle())
                .subscribe(new OooO00o_2<ResponseDatagram>() {
                    @Override
                    public void onNext(ResponseDatagram body) {
                        OooO0o0().onDataLoaded();
                        try {
                            // Opens the pay page with the channelWater passed in, not with a value
                            // from this response.
                            OooO0o0().openPayPage(channelWater);
                        } catch (Exception e) {
                            ToastUtils.showShort(R.string.str_err_system);
                        }
                    }

                    @Override
                    protected void OooO00o(NetError error) {
                        OooO0o0().onDataLoaded();
                        OooO0o0().showError(error);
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
        // Same fields as openMerInvoice without channelWater, which this call's response supplies.
        OooO0o0().showLoading();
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
        OooO0o0().showLoading();
        RetrofitClient.getApiService().postRequest("merInvoice/addMerInvoiceRecord.do", RequestDataHelper.buildCommonData(params))
                .compose(OooOOO0_2.OooO0o0())
                .compose(OooOOO0_2.OooOOOO())
                .compose(OooO0o0().bindToLifecycle())
                .subscribe(new OooO00o_2<ResponseDatagram>() {
                    @Override
                    public void onNext(ResponseDatagram body) {
                        OooO0o0().onDataLoaded();
                        try {
                            // channelWater is read from body.getBody().getData(). If it is absent,
                            // null is passed on to openMerInvoice().
                            Map<String, Object> jsonData = GsonUtils.parseMap(GsonUtils.toJson2(body.getBody().getData()));
                            String mchannelWater = (String) jsonData.get("channelWater");
                            // This call's parameters are reused unchanged, so both requests carry
                            // the same merchant details. Loading is shown again for the second
                            // request.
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
                            // A parse failure here means openMerInvoice() is never sent.
                            ToastUtils.showShort(R.string.str_err_system);
                        }
                    }

                    @Override
                    protected void OooO00o(NetError error) {
                        OooO0o0().onDataLoaded();
                        OooO0o0().showError(error);
                    }
                });
    }


    /**
     * 查询发票配置
     */
    public void queryInvoiceConfig() {
        // Sends an empty request map.
        OooO0o0().showLoading();
        HashMap<String, String> params = new HashMap<>();
        OooO0o0().showLoading();
        RetrofitClient.getApiService().postRequest("merInvoice/queryMerInvoiceConfig.do", RequestDataHelper.buildCommonData(params))
                .compose(OooOOO0_2.OooO0o0())
                .compose(OooOOO0_2.OooOOOO())
                .compose(OooO0o0().bindToLifecycle())
                .subscribe(new OooO00o_2<ResponseDatagram>() {
                    @Override
                    public void onNext(ResponseDatagram body) {
                        OooO0o0().onDataLoaded();
                        try {
                            // The rows of the config response fill the tax disc menu. A conversion
                            // failure only shows the system error toast.
                            VoiceConfigBean voiceConfigBean = GsonUtils.convert(body.getBody().getData(), VoiceConfigBean.class);
                            OooO0o0().showTaxDiscMenu(voiceConfigBean.getRows());
                        } catch (Exception e) {
                            ToastUtils.showShort(R.string.str_err_system);
                        }
                    }

                    @Override
                    protected void OooO00o(NetError error) {
                        OooO0o0().onDataLoaded();
                        OooO0o0().showError(error);
                    }
                });
    }

}
