/*
 * Drives the recharge screen for one member card: it fetches the card's details, lists its
 * recharge rules, and creates or deletes a rule. Each request builds its parameters as a map and
 * serializes that map into one reqStr JSON string. It then adds the common envelope through
 * RequestDataHelper.buildCommonData and posts with the framework's API and scheduler transformers.
 * Failures go to the view's handleError. Each success path converts or inspects the response data
 * and calls one view callback, and any exception on that path becomes the generic system-error
 * toast. The methods keep no state between calls, and none of them relists rules by itself; that
 * is left to whatever handles onRuleCreated or onRuleDeleted.
 */
package com.melvoria.housekeeper.mvp.presenter;

import android.text.TextUtils;

import cn.taldalix.xdroidmvp.mvp.XPresent;
import cn.taldalix.xdroidmvp.net.NetError;
import cn.taldalix.xdroidmvp.net.ApiSubscriber;
import cn.taldalix.xdroidmvp.net.XApi;

import com.melvoria.housekeeper.R;
import com.melvoria.housekeeper.mvp.model.base.RequestDataHelper;
import com.melvoria.housekeeper.mvp.model.datagram.ResponseDatagram;
import com.melvoria.housekeeper.mvp.model.entities.MerCardDetailBean;
import com.melvoria.housekeeper.mvp.model.entities.RechargeRuleBean;
import com.melvoria.housekeeper.net.RetrofitClient;
import com.melvoria.housekeeper.ui.activity.home.MerCardRechargeActivity;
import com.melvoria.housekeeper.utils.GsonUtils;
import com.melvoria.housekeeper.utils.ToastHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class MerCardRechargePresenter extends XPresent<MerCardRechargeActivity> {

    /**
     * The caller's card id goes out under memberCardMateId, the same key that createRechargeRule
     * and listRechargeRules use, so one id serves the detail and rule requests alike.
     */
    public void loadMemberCardMate(int memberCardId) {
        HashMap params = new HashMap<>();
        params.put("memberCardMateId", memberCardId);

        HashMap<String, String> map = new HashMap<>();
        map.put("reqStr", GsonUtils.toJson2(params));

        // Like every request in this class, showLoading4() comes before sending and finishRefreshing() comes first
        // in both callbacks.
        getV().showLoading4();
        RetrofitClient.getApiService().post("mer/member/getMemberCardMate", RequestDataHelper.buildCommonData(map))
                .compose(XApi.<ResponseDatagram>getApiTransformer())
                .compose(XApi.<ResponseDatagram>getScheduler())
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
                            // Data that cannot be converted to MerCardDetailBean lands in the
                            // catch, and showDetail is not called.
                            MerCardDetailBean data =
                                    GsonUtils.convert(responseDatagram.getBody().getData(), MerCardDetailBean.class);
                            getV().showDetail(data);
                        } catch (Exception e) {
                            ToastHelper.showShort(R.string.str_err_system);
                        }

                    }
                });
    }

    /**
     * Both amounts are sent exactly as the strings the caller supplies, with no parsing or range
     * check here. satisfyAmount is sent under the key withAmount.
     */
    public void createRechargeRule(int memberCardMateId, String satisfyAmount, String giftAmount) {
        HashMap params = new HashMap<>();
        params.put("memberCardMateId", memberCardMateId);
        params.put("withAmount", satisfyAmount);
        params.put("giftAmount", giftAmount);

        HashMap<String, String> map = new HashMap<>();
        map.put("reqStr", GsonUtils.toJson2(params));

        getV().showLoading4();
        RetrofitClient.getApiService().post("mer/member/createRechargeRule", RequestDataHelper.buildCommonData(map))
                .compose(XApi.<ResponseDatagram>getApiTransformer())
                .compose(XApi.<ResponseDatagram>getScheduler())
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
                            // The result is judged by its serialized text, and only exactly "1"
                            // counts as created. For example, a result that serializes to 0 shows
                            // the fixed failure toast, and onRuleCreated is not called.
                            String data = GsonUtils.toJson2(responseDatagram.getBody().getData());
                            if (TextUtils.equals(data, "1")) {
                                getV().onRuleCreated();
                            } else {
                                ToastHelper.showShort("创建失败");
                            }
                        } catch (Exception e) {
                            ToastHelper.showShort(R.string.str_err_system);
                        }
                    }
                });
    }

    /**
     * The single id is wrapped in a one-element list under rechargeRuleIdList, so deleting one
     * rule uses the list-shaped request.
     */
    public void deleteRechargeRule(String rechargeRuleId) {
        HashMap params = new HashMap<>();
        List<String> ids = new ArrayList<>();
        ids.add(rechargeRuleId);
        params.put("rechargeRuleIdList", ids);

        HashMap<String, String> map = new HashMap<>();
        map.put("reqStr", GsonUtils.toJson2(params));

        getV().showLoading4();
        RetrofitClient.getApiService().post("mer/member/deleteRechargeRule", RequestDataHelper.buildCommonData(map))
                .compose(XApi.<ResponseDatagram>getApiTransformer())
                .compose(XApi.<ResponseDatagram>getScheduler())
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
                            // This check is the inverse of the create check: only a result
                            // serialized as exactly "0" is treated as failure. Any other value,
                            // such as 1 or 2, calls onRuleDeleted.
                            String data = GsonUtils.toJson2(responseDatagram.getBody().getData());
                            if (TextUtils.equals(data, "0")) {
                                ToastHelper.showShort("删除失败");
                            } else {
                                getV().onRuleDeleted();
                            }
                        } catch (Exception e) {
                            ToastHelper.showShort(R.string.str_err_system);
                        }
                    }
                });
    }

    /**
     * Asks for page 1 with a page size of 99, so one call returns at most 99 rules. No nextPage()
     * is involved here, unlike the paged customer list.
     */
    public void listRechargeRules(int memberCardId) {
        HashMap params = new HashMap<>();
        params.put("memberCardMateId", memberCardId);
        params.put("pageIndex", 1);
        params.put("pageSize", 99);

        HashMap<String, String> map = new HashMap<>();
        map.put("reqStr", GsonUtils.toJson2(params));

        getV().showLoading4();
        RetrofitClient.getApiService().post("mer/member/listRechargeRule", RequestDataHelper.buildCommonData(map))
                .compose(XApi.<ResponseDatagram>getApiTransformer())
                .compose(XApi.<ResponseDatagram>getScheduler())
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
                            // Rules come back as one RechargeRuleBean. A conversion failure shows
                            // the system-error toast instead of calling showRules.
                            RechargeRuleBean data =
                                    GsonUtils.convert(responseDatagram.getBody().getData(), RechargeRuleBean.class);
                            getV().showRules(data);
                        } catch (Exception e) {
                            ToastHelper.showShort(R.string.str_err_system);
                        }
                    }
                });
    }

}
