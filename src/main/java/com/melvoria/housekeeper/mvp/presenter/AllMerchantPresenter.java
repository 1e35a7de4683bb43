/*
 * Fetches the full merchant list for AllMerchantActivity. loadAllMerchants shows the loading state
 * and posts a common-data request. On a response it either hands the parsed merchant data to the
 * activity or shows a generic system-error toast.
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
import com.melvoria.housekeeper.mvp.model.entities.AllMerEntity;
import com.melvoria.housekeeper.net.RetrofitClient;
import com.melvoria.housekeeper.ui.activity.home.AllMerchantActivity;
import com.melvoria.housekeeper.utils.GsonUtils;

import java.util.HashMap;

public class AllMerchantPresenter extends XPresent<AllMerchantActivity> {

    /**
     * The body is built from an empty map via buildCommonData. The result of getV() is cast to
     * AllMerchantActivity without a check, so that activity must be the attached view.
     */
    public void loadAllMerchants(int pageIndex, int pageSize) {
        HashMap<String, String> requestData=new HashMap<String, String>();
        getV().showLoading();
        RetrofitClient.getApiService()
                .post("mer/finance/getAllMerchant.do", RequestDataHelper.buildCommonData(requestData))
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .subscribe(new ApiSubscriber<ResponseDatagram>() {
                    @Override
                    protected void onFail(NetError error) {
                        getV().showError(error);
                    }
                    @Override
                    public void onNext(ResponseDatagram dataGram) {
                        AllMerchantActivity root = (AllMerchantActivity) getV();
                        // Loading ends before parsing starts, so the activity leaves its loading
                        // state even when the body below cannot be converted.
                        root.onDataLoaded();
                        try{
                            // Any exception from converting the body or from showMerchants lands
                            // in the catch and becomes a short system-error toast instead of a
                            // crash, for example when the body or its data is null.
                            AllMerEntity json = GsonUtils.convert(dataGram.getBody(), AllMerEntity.class);
                            root.showMerchants(json.getData());
                        }catch (Exception e) {
                            ToastUtils.showShort(R.string.str_err_system);
                        }
                    }
                });
    }



}
