/*
 * Loads one page of member-card balance-flow records for the logged-in merchant, optionally
 * limited to a date range, and passes them to MerCardBillsActivity. The response data is converted
 * to MerCardDeleteBean and shown, and only after that is the view told to advance its page.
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
import com.melvoria.housekeeper.mvp.model.entities.MerCardDeleteBean;
import com.melvoria.housekeeper.net.RetrofitClient;
import com.melvoria.housekeeper.ui.activity.home.MerCardBillsActivity;
import com.melvoria.housekeeper.utils.GsonUtils;
import com.melvoria.housekeeper.utils.ToastHelper;

import java.util.HashMap;

import app.common.LoginSession;

public class MerCardBillsPresenter extends XPresent<MerCardBillsActivity> {

    public void loadBills(int pageIndex, String startDate, String endDate) {
        HashMap<String, Object> requestMap = new HashMap<>();
        requestMap.put("merchantNo", LoginSession.getLoginData().getMerchantNo());
        // type is sent as the string 2, whereas MerCardDeletePresenter sends the integer 3 to the
        // same endpoint; the page size is fixed at 10.
        requestMap.put("type", "2");
        requestMap.put("pageIndex", pageIndex);
        requestMap.put("pageSize", 10);
        // Both dates must be non-empty for either to be sent, so a start date with an empty end
        // date requests the unfiltered list.
        if (!TextUtils.isEmpty(startDate) && !TextUtils.isEmpty(endDate)) {
            requestMap.put("startDateTime", startDate);
            requestMap.put("endDateTime", endDate);
        }
        HashMap params = new HashMap();
        params.put("reqStr", GsonUtils.toJson2(requestMap));
        getV().showLoading4();
        RetrofitClient.getApiService()
                .post("mer/member/listMemberCardBalanceFlow", RequestDataHelper.buildCommonData(params))
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .subscribe(new ApiSubscriber<ResponseDatagram>() {
                    @Override
                    protected void onFail(NetError error) {
                        MerCardBillsPresenter.this.getV().finishRefreshing();
                        MerCardBillsPresenter.this.getV().handleError(error);
                    }

                    @Override
                    public void onNext(ResponseDatagram responseDatagram) {
                        MerCardBillsPresenter.this.getV().finishRefreshing();
                        try {
                            // nextPage runs only after showBills returns normally; a conversion or
                            // display exception skips it and shows the system error toast, so the
                            // view is not told to advance.
                            MerCardDeleteBean bean = GsonUtils.convert(responseDatagram.getBody().getData(), MerCardDeleteBean.class);
                            MerCardBillsPresenter.this.getV().showBills(bean);
                            MerCardBillsPresenter.this.getV().nextPage();
                        } catch (Exception e) {
                            ToastHelper.showShort(R.string.str_err_system);
                        }
                    }
                });
    }
}
