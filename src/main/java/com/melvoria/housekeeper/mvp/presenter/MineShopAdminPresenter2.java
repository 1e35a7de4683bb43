/*
 * Handles shop administrators for the admin screen: it deletes an admin, lists admins and lists
 * shop members. Unlike the member-card presenters, parameters go straight into
 * RequestDataHelper.buildCommonData as a flat map, with no reqStr wrapping. Each request is
 * composed with the view's bindToLifecycle(), so its subscription follows the activity's
 * lifecycle. Each failure calls finishRefreshing() and then handleError(). Each success calls
 * finishRefreshing() before touching the result.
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
import com.melvoria.housekeeper.mvp.model.entities.MineShopAdminEntity;
import com.melvoria.housekeeper.net.RetrofitClient;
import com.melvoria.housekeeper.ui.activity.mine.MineShopAdminNewActivity;
import com.melvoria.housekeeper.utils.GsonUtils;

import java.util.HashMap;

import app.common.LoginSession;

public class MineShopAdminPresenter2 extends XPresent<MineShopAdminNewActivity> {

    /**
     * The admin id is sent as text alongside shop_no; for example, id 42 becomes "42".
     */
    public void deleteShopAdmin(String shopNo, int id) {
        getV().showLoading4();
        HashMap map = new HashMap<>();
        map.put("shop_no", shopNo);
        map.put("adminId", "" + id);

        getV().showLoading4();
        RetrofitClient.getApiService().post("mer/shopManager/deleteShopAdmin" + ".do", RequestDataHelper.buildCommonData(map))
                .compose(XApi.<ResponseDatagram>getApiTransformer())
                .compose(XApi.<ResponseDatagram>getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new ApiSubscriber<ResponseDatagram>() {
                    @Override
                    protected void onFail(NetError error) {
                        getV().finishRefreshing();
                        getV().handleError(error);
                    }

                    @Override
                    public void onNext(ResponseDatagram responseDatagram) {
                        getV().finishRefreshing();
                        try {
                            // The response body is not inspected, so any reply that reaches onNext
                            // counts as a completed delete. The catch only guards the view call.
                            getV().showDeleteResult();
                        } catch (Exception e) {
                            ToastUtils.showShort(R.string.str_err_system);
                        }
                    }
                });
    }

    /**
     * No parameters are added, so the request carries only what buildCommonData supplies.
     */
    public void listShopAdmins() {
        getV().showLoading4();
        HashMap<String, String> map = new HashMap<>();
        getV().showLoading4();
        RetrofitClient.getApiService()
                .post("mer/shopManager/getShopAdminList" + ".do", RequestDataHelper.buildCommonData(map))
                .compose(XApi.<ResponseDatagram>getApiTransformer())
                .compose(XApi.<ResponseDatagram>getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new ApiSubscriber<ResponseDatagram>() {
                    @Override
                    protected void onFail(NetError error) {
                        getV().finishRefreshing();
                        getV().handleError(error);
                    }

                    @Override
                    public void onNext(ResponseDatagram responseDatagram) {
                        getV().finishRefreshing();
                        try {
                            // The whole body is converted to MineShopAdminEntity, not
                            // getBody().getData() as in the member-card presenters, and the
                            // entity's own getData() goes to the view. A null result or a failed
                            // conversion lands in the catch.
                            MineShopAdminEntity res = GsonUtils.convert(responseDatagram.getBody(),
                                    MineShopAdminEntity.class);
                            getV().showAdmins(res.getData());
                        } catch (Exception e) {
                            ToastUtils.showShort(R.string.str_err_system);
                        }
                    }
                });
    }

    public void listShopMembers() {
        getV().showLoading4();
        HashMap map = new HashMap<>();
        // Members are filtered by the logged-in admin's id, read from LoginSession and sent as
        // text, so a login must be active.
        map.put("adminId", "" + LoginSession.getLoginData().getAdminId());
        getV().showLoading4();
        RetrofitClient.getApiService()
                .post("mer/shopManager/getShopMemberList" + ".do", RequestDataHelper.buildCommonData(map))
                .compose(XApi.<ResponseDatagram>getApiTransformer())
                .compose(XApi.<ResponseDatagram>getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new ApiSubscriber<ResponseDatagram>() {
                    @Override
                    protected void onFail(NetError error) {
                        getV().finishRefreshing();
                        getV().handleError(error);
                    }

                    @Override
                    public void onNext(ResponseDatagram responseDatagram) {
                        getV().finishRefreshing();
                        try {
                            MineShopAdminEntity res = GsonUtils.convert(responseDatagram.getBody(),
                                    MineShopAdminEntity.class);
                            // Members arrive through the same MineShopAdminEntity type and the
                            // same showAdmins() callback as the admin list, so the view renders
                            // either list the same way.
                            getV().showAdmins(res.getData());
                        } catch (Exception e) {
                            ToastUtils.showShort(R.string.str_err_system);
                        }
                    }
                });
    }
}
