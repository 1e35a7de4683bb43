package com.melvoria.housekeeper.mvp.presenter;

import cn.taldalix.xdroidmvp.mvp.OooO_2;
import cn.taldalix.xdroidmvp.net.NetError;
import cn.taldalix.xdroidmvp.net.OooO00o_2;
import cn.taldalix.xdroidmvp.net.OooOOO0_2;

import com.blankj.utilcode.util.ToastUtils;
import com.melvoria.housekeeper.R;
import com.melvoria.housekeeper.mvp.model.base.RequestDataHelper;
import com.melvoria.housekeeper.mvp.model.datagram.ResponseDatagram;
import com.melvoria.housekeeper.mvp.model.entities.AllMerEntity;
import com.melvoria.housekeeper.net.RetrofitClient;
import com.melvoria.housekeeper.ui.activity.home.AllMerchantActivity;
import com.melvoria.housekeeper.utils.GsonUtils;

import java.util.HashMap;

/**
 * Presenter for AllMerchantActivity. It loads the merchant list with a single request.
 */
public class AllMerchantPresenter extends OooO_2<AllMerchantActivity> {

    /**
     * The body is built from an empty map via buildCommonData. The result of OooO0o0() is cast to
     * AllMerchantActivity without a check, so that activity must be the attached view.
     */
    public void loadAllMerchants(int pageIndex, int pageSize) {
        HashMap<String, String> requestData=new HashMap<String, String>();
        OooO0o0().showLoading();
        RetrofitClient.getApiService()
                .post("mer/finance/getAllMerchant.do", RequestDataHelper.buildCommonData(requestData))
                .compose(OooOOO0_2.OooO0o0())
                .compose(OooOOO0_2.OooOOOO())
                .subscribe(new OooO00o_2<ResponseDatagram>() {
                    @Override
                    protected void OooO00o(NetError error) {
                    }
                    @Override
                    public void onNext(ResponseDatagram dataGram) {
                        AllMerchantActivity root = (AllMerchantActivity) OooO0o0();
                        // onDataLoaded runs before parsing so the loading state ends even when the
                        // conversion fails.
                        root.onDataLoaded();
                        try{
                            AllMerEntity json = GsonUtils.convert(dataGram.getBody(), AllMerEntity.class);
                            root.showMerchants(json.getData());
                        }catch (Exception e) {
                            ToastUtils.showShort(R.string.str_err_system);
                        }
                    }
                });
    }



}
