package com.melvoria.housekeeper.mvp.presenter;

import cn.taldalix.xdroidmvp.mvp.OooO_2;
import cn.taldalix.xdroidmvp.net.NetError;
import cn.taldalix.xdroidmvp.net.OooO00o_2;
import cn.taldalix.xdroidmvp.net.OooOOO0_2;

import com.blankj.utilcode.util.ToastUtils;
import com.melvoria.housekeeper.R;
import com.melvoria.housekeeper.mvp.model.base.RequestDataHelper;
import com.melvoria.housekeeper.mvp.model.datagram.ResponseDatagram;
import com.melvoria.housekeeper.mvp.model.entities.PosSetEntity;
import com.melvoria.housekeeper.net.RetrofitClient;
import com.melvoria.housekeeper.ui.activity.mine.PosSetActivity;
import com.melvoria.housekeeper.utils.GsonUtils;

import java.util.HashMap;

/**
 * Fetches the fixed-amount cashier settings of one device by serial number.
 */
public class PosSetPresenter extends OooO_2<PosSetActivity> {

    public void loadPosSetInfo(String sn) {
        OooO0o0().showLoading();

        HashMap<String, String> params = new HashMap<>();
        params.put("sn", sn);

        RetrofitClient.getApiService().postRequest("mer/deviceCashier/getInfo.do", RequestDataHelper.buildCommonData(params))
                .compose(OooOOO0_2.OooO0o0())
                .compose(OooOOO0_2.OooOOOO())
                .compose(OooO0o0().bindToLifecycle())
                .subscribe(new OooO00o_2<ResponseDatagram>() {
                    @Override
                    protected void OooO00o(NetError error) {
                        OooO0o0().hideLoading();
                        OooO0o0().showError(error);

                    }

                    @Override
                    public void onNext(ResponseDatagram responseDatagram) {
                        OooO0o0().hideLoading();
                        try {
                            // The body is converted, not getData(). A null entity throws at
                            // getData() and shows the system-error toast instead of reaching
                            // showFixedAmount.
                            PosSetEntity entity = GsonUtils.convert(responseDatagram.getBody(), PosSetEntity.class);
                            OooO0o0().showFixedAmount(entity.getData());
                        } catch (Exception e) {
                            ToastUtils.showShort(R.string.str_err_system);
                        }
                    }
                });
    }
}
