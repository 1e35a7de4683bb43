package com.melvoria.housekeeper.mvp.presenter;

import cn.taldalix.xdroidmvp.mvp.OooO_2;
import cn.taldalix.xdroidmvp.net.NetError;
import cn.taldalix.xdroidmvp.net.OooO00o_2;
import cn.taldalix.xdroidmvp.net.OooOOO0_2;

import com.melvoria.housekeeper.mvp.model.base.RequestDataHelper;
import com.melvoria.housekeeper.mvp.model.datagram.ResponseDatagram;
import com.melvoria.housekeeper.mvp.model.entities.LoginEntity;
import com.melvoria.housekeeper.net.RetrofitClient;
import com.melvoria.housekeeper.ui.activity.usercenter.UsersActivity;

import java.util.HashMap;

/**
 * Presenter for UsersActivity.
 */
public class UsersPresenter extends OooO_2<UsersActivity> {

    /**
     * Posts the given login's username and userType. Both callbacks are empty, so neither the
     * response nor an error reaches the view. No bindLifecycle step is composed here.
     */
    public void loadLoginUser(LoginEntity.DataBean login) {

        HashMap<String, String> map = new HashMap<>();
        map.put("username", login.getUsername());
        map.put("userType", login.getUserType());

        OooO0o0().o000O();
        RetrofitClient.getApiService()
                .post("mer/users/selectLoginUser", RequestDataHelper.buildCommonData(map))
                .compose(OooOOO0_2.OooO0o0())
                .compose(OooOOO0_2.OooOOOO())
                .subscribe(new OooO00o_2<ResponseDatagram>() {
                    @Override
                    protected void OooO00o(NetError error) {
                    }

                    @Override
                    public void onNext(ResponseDatagram result) {
                    }
                });

    }


}
