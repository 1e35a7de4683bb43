/*
 * Loads one page of the customers tied to a merchant member card and hands it to the list screen.
 * The merchant number comes from the login session, and the page index and card id come from the
 * caller. The parameters are serialized to JSON, wrapped under a single reqStr entry and passed
 * through RequestDataHelper.buildCommonData before posting. A successful response is converted to
 * MerCardMerBean and delivered to the view, and then the view is told to advance its page.
 */
package com.melvoria.housekeeper.mvp.presenter;

import cn.taldalix.xdroidmvp.mvp.XPresent;
import cn.taldalix.xdroidmvp.net.NetError;
import cn.taldalix.xdroidmvp.net.ApiSubscriber;
import cn.taldalix.xdroidmvp.net.XApi;

import com.melvoria.housekeeper.R;
import com.melvoria.housekeeper.mvp.model.base.RequestDataHelper;
import com.melvoria.housekeeper.mvp.model.datagram.ResponseDatagram;
import com.melvoria.housekeeper.mvp.model.entities.MerCardMerBean;
import com.melvoria.housekeeper.net.RetrofitClient;
import com.melvoria.housekeeper.ui.activity.home.MerCardMerListActivity;
import com.melvoria.housekeeper.utils.GsonUtils;
import com.melvoria.housekeeper.utils.ToastHelper;

import java.util.HashMap;

import app.common.LoginSession;

public class MerCardMerPresenter extends XPresent<MerCardMerListActivity> {

    /**
     * Page size is fixed at 10 whatever the caller wants, so only pageIndex changes between calls.
     * merchantNo is read from LoginSession while the request is built, so a login must be active
     * when this is called.
     */
    public void loadMerCustomers(int pageIndex, int memberCardId) {
        HashMap params = new HashMap<>();
        params.put("merchantNo", LoginSession.getLoginData().getMerchantNo());
        params.put("memberCardMateId", memberCardId);
        params.put("pageIndex", pageIndex);
        params.put("pageSize", 10);

        HashMap<String, String> map = new HashMap<>();
        map.put("reqStr", GsonUtils.toJson2(params));

        // showLoading4() runs before the request, and finishRefreshing() runs first in both callbacks, so the two
        // stay paired whether the call succeeds or fails.
        getV().showLoading4();
        RetrofitClient.getApiService().post("mer/member/listMerCustomer", RequestDataHelper.buildCommonData(map))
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
                            // Conversion and both view calls share one try. A body that cannot be
                            // converted to MerCardMerBean shows the generic system-error toast,
                            // and neither onMerListLoaded() nor nextPage() is reached.
                            MerCardMerBean data = GsonUtils.convert(responseDatagram.getBody().getData(), MerCardMerBean.class);
                            getV().onMerListLoaded(data);
                            getV().nextPage();
                        } catch (Exception e) {
                            ToastHelper.showShort(R.string.str_err_system);
                        }
                    }
                });
    }

}
