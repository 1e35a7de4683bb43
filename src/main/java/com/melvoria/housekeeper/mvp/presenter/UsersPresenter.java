/*
 * Posts the username and userType of a login for UsersActivity; the reply body is never read, so
 * the request only drives the loading dialog and the error display.
 */
package com.melvoria.housekeeper.mvp.presenter;

import cn.taldalix.xdroidmvp.mvp.XPresent;
import cn.taldalix.xdroidmvp.net.NetError;
import cn.taldalix.xdroidmvp.net.ApiSubscriber;
import cn.taldalix.xdroidmvp.net.XApi;

import com.melvoria.housekeeper.mvp.model.base.RequestDataHelper;
import com.melvoria.housekeeper.mvp.model.datagram.ResponseDatagram;
import com.melvoria.housekeeper.mvp.model.entities.LoginEntity;
import com.melvoria.housekeeper.net.RetrofitClient;
import com.melvoria.housekeeper.ui.activity.usercenter.UsersActivity;

import java.util.HashMap;

public class UsersPresenter extends XPresent<UsersActivity> {

    /**
     * Posts the given login's username and userType. Both callbacks end the loading dialog while
     * the view is still attached, and an error is shown. No bindLifecycle step is composed here.
     */
    public void loadLoginUser(LoginEntity.DataBean login) {

        // The login passed in must be non-null, and only its username and userType are sent.
        HashMap<String, String> map = new HashMap<>();
        map.put("username", login.getUsername());
        map.put("userType", login.getUserType());

        getV().showLoading4();
        RetrofitClient.getApiService()
                .post("mer/users/selectLoginUser", RequestDataHelper.buildCommonData(map))
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .subscribe(new ApiSubscriber<ResponseDatagram>() {
                    @Override
                    protected void onFail(NetError error) {
                        // getV() can be null by the time a reply arrives if the view has already
                        // detached from the presenter, so each callback checks it before use.
                        if (getV() != null) {
                            getV().showError(error);
                        }
                    }

                    @Override
                    public void onNext(ResponseDatagram result) {
                        // The result itself is ignored: a successful reply only removes the
                        // loading dialog.
                        if (getV() != null) {
                            getV().hideLoading();
                        }
                    }
                });

    }


}
