/*
 * Drives the POS device application screen with two server calls. loadDeviceCategories fetches the
 * device categories, and applyDevice submits the codes the user picked. Each call builds its form
 * with RequestDataHelper.buildCommonData and passes the result through XApi's scheduler and API
 * transformer. It is then bound to the activity's lifecycle, and each callback hides the loading
 * indicator before reporting to the view. Failures go to showError, while a parse failure in the
 * category load shows a generic system-error toast.
 */
package com.melvoria.housekeeper.mvp.presenter;

import cn.taldalix.xdroidmvp.mvp.XPresent;
import cn.taldalix.xdroidmvp.net.ApiSubscriber;
import cn.taldalix.xdroidmvp.net.NetError;
import cn.taldalix.xdroidmvp.net.XApi;

import com.blankj.utilcode.util.ToastUtils;
import com.melvoria.housekeeper.R;
import com.melvoria.housekeeper.mvp.model.base.RequestDataHelper;
import com.melvoria.housekeeper.mvp.model.datagram.ResponseDatagram;
import com.melvoria.housekeeper.mvp.model.entities.ApplyPosEntity;
import com.melvoria.housekeeper.net.RetrofitClient;
import com.melvoria.housekeeper.ui.activity.mine.ApplyPosNewActivity;
import com.melvoria.housekeeper.utils.GsonUtils;

import java.util.HashMap;
import java.util.Map;

public class ApplyPosPresenter extends XPresent<ApplyPosNewActivity> {

    /**
     * The codes string goes out unchanged as product_category_code_arr. The response body is never
     * read, so any successful emission simply opens the contact dialog.
     */
    public void applyDevice(String codes){
        getV().showLoading();

        Map<String, String> params = new HashMap<>();
        params.put("product_category_code_arr", codes);

        getV().showLoading();
        RetrofitClient.getApiService().post("mer/device/applyDevice.do", RequestDataHelper.buildCommonData(params))
                .compose(XApi.getScheduler())
                .compose(XApi.getApiTransformer())
                .compose(getV().bindLifecycle())
                .subscribe(new ApiSubscriber<ResponseDatagram>() {
                    // Loading is hidden before the error is shown, so the spinner never stays up
                    // behind the error.
                    @Override
                    protected void onFail(NetError error) {
                        getV().hideLoading();
                        getV().showError(error);
                    }

                    @Override
                    public void onNext(ResponseDatagram datagram) {
                        getV().hideLoading();
                        getV().showContactDialog();
                    }
                });


    }

    /**
     * The parameter map stays empty, so the request carries only the common fields that
     * buildCommonData adds.
     */
    public void loadDeviceCategories() {
        getV().showLoading();

        Map<String, String> params = new HashMap<>();
        getV().showLoading();
        RetrofitClient.getApiService().post("mer/device/deviceProductCategory.do", RequestDataHelper.buildCommonData(params))
                .compose(XApi.getScheduler())
                .compose(XApi.getApiTransformer())
                .compose(getV().bindLifecycle())
                .subscribe(new ApiSubscriber<ResponseDatagram>() {
                    @Override
                    protected void onFail(NetError error) {
                        getV().hideLoading();
                        getV().showError(error);
                    }

                    @Override
                    public void onNext(ResponseDatagram datagram) {
                        getV().hideLoading();

                        // Conversion and the getData call share one try. A malformed body or a
                        // null entity ends in the toast, and showApplyInfo is not called.
                        try {
                            ApplyPosEntity entity = GsonUtils.convert(datagram.getBody(), ApplyPosEntity.class);
                            getV().showApplyInfo(entity.getData());
                        } catch (Exception e) {
                            ToastUtils.showShort(R.string.str_err_system);
                        }
                    }
                });



    }


}
