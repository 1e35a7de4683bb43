/*
 * Fetches the saved settings of one cashier device, identified by its serial number, and passes
 * them to PosSetActivity through showFixedAmount. loadPosSetInfo shows loading once before it
 * sends the request and hides it on both failure and response. The request is bound to the
 * activity's lifecycle, and parsing or view exceptions become the system-error toast.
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
import com.melvoria.housekeeper.mvp.model.entities.PosSetEntity;
import com.melvoria.housekeeper.net.RetrofitClient;
import com.melvoria.housekeeper.ui.activity.mine.PosSetActivity;
import com.melvoria.housekeeper.utils.GsonUtils;

import java.util.HashMap;

public class PosSetPresenter extends XPresent<PosSetActivity> {

    /**
     * sn is the only parameter, and it is sent unchanged to mer/deviceCashier/getInfo.do.
     */
    public void loadPosSetInfo(String sn) {
        getV().showLoading();

        HashMap<String, String> params = new HashMap<>();
        params.put("sn", sn);

        RetrofitClient.getApiService().post("mer/deviceCashier/getInfo.do", RequestDataHelper.buildCommonData(params))
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new ApiSubscriber<ResponseDatagram>() {
                    @Override
                    protected void onFail(NetError error) {
                        // Loading is hidden before showError, so the screen leaves its loading
                        // state on any failure.
                        getV().hideLoading();
                        getV().showError(error);

                    }

                    @Override
                    public void onNext(ResponseDatagram responseDatagram) {
                        getV().hideLoading();
                        try {
                            // The whole body is converted into PosSetEntity, and the view receives
                            // that entity's getData(). If the conversion yields null, the getData
                            // call throws and the catch below reports a system error.
                            PosSetEntity entity = GsonUtils.convert(responseDatagram.getBody(), PosSetEntity.class);
                            getV().showFixedAmount(entity.getData());
                        } catch (Exception e) {
                            ToastUtils.showShort(R.string.str_err_system);
                        }
                    }
                });
    }
}
