/*
 * Builds membership-card create and delete requests for the current merchant and reports the
 * results to MerCardAddActivity. createMerCard assembles a nested map from the session's login
 * data and the caller's design choices, serializes it to JSON under the reqStr key, and posts it.
 * deleteCard posts only the card id. Both show the loading state before posting and call
 * finishRefreshing first in every callback, then give the view the server error, a card id or a
 * removal notice. A response that cannot be read as expected ends in the generic system-error
 * toast instead of a view callback.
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
import com.melvoria.housekeeper.mvp.model.entities.LoginEntity;
import com.melvoria.housekeeper.net.RetrofitClient;
import com.melvoria.housekeeper.ui.activity.home.MerCardAddActivity;
import com.melvoria.housekeeper.utils.GsonUtils;
import com.melvoria.housekeeper.utils.ToastHelper;

import java.util.HashMap;
import java.util.Map;

import app.common.AppConfig;
import app.common.LoginSession;

public class MerCardAddPresenter extends XPresent<MerCardAddActivity> {

    /**
     * time must be non-null and is either the literal 永久有效 or a day count ending in 天; any other
     * text throws NumberFormatException before loading starts or any request is sent.
     */
    public void createMerCard(String picBackGroundUrl, String bran,
                              String title, String logoUrl, String time, String financeColor) {
        HashMap<String, Object> requestMap = new HashMap<>();
        // The three merchant fields come from the login session and sit beside card at the top
        // level of the request.
        LoginEntity.DataBean dataBean = LoginSession.getLoginData();
        requestMap.put("merchant_name", dataBean.getMerchantName());
        requestMap.put("merchant_no", dataBean.getMerchantNo());
        requestMap.put("mercode", dataBean.getMerCode());

        HashMap<String, Object> card = new HashMap<>();
        // The nesting is card, then member_card, then base_info holding sku and date_info; the
        // keys are serialized exactly as written here.
        HashMap<String, Object> memberCard = new HashMap<>();
        memberCard.put("prerogative", "暂无");
        memberCard.put("background_pic_url", picBackGroundUrl);

        HashMap<String, Object> customCell1 = new HashMap<>();
        customCell1.put("name", "会员中心");
        customCell1.put("url", AppConfig.getMemberUrl(dataBean.getMerchantNo()));
        customCell1.put("tips", "超级划算");
        memberCard.put("custom_cell1", customCell1);

        HashMap<String, Object> baseInfo = new HashMap<>();
        baseInfo.put("notice", "使用时向服务员出示此券");
        baseInfo.put("brand_name", bran);
        baseInfo.put("color", financeColor);
        baseInfo.put("title", title);
        baseInfo.put("logo_url", logoUrl);
        baseInfo.put("description", "不可与其他优惠同享");
        // get_limit and the sku quantity are fixed here at 1 and 10000 rather than taken from the
        // caller.
        baseInfo.put("get_limit", 1);

        HashMap<String, Object> sku = new HashMap<>();
        sku.put("quantity", 10000);
        baseInfo.put("sku", sku);

        HashMap<String, Object> dateInfo = new HashMap<>();
        // Example: 永久有效 gives type DATE_TYPE_PERMANENT with no term fields, while 30天 has every 天
        // removed, leaving 30, so fixed_term is 30 and fixed_begin_term is 0.
        if (TextUtils.equals(time, "永久有效")) {
            dateInfo.put("type", "DATE_TYPE_PERMANENT");
        } else {
            String daysStr = time.replaceAll("天", "");
            dateInfo.put("type", "DATE_TYPE_FIX_TERM");
            dateInfo.put("fixed_term", Integer.parseInt(daysStr));
            dateInfo.put("fixed_begin_term", 0);
        }
        baseInfo.put("date_info", dateInfo);

        memberCard.put("base_info", baseInfo);
        card.put("member_card", memberCard);
        requestMap.put("card", card);

        HashMap params = new HashMap();
        // The whole card definition travels as one JSON string under reqStr, and that single-entry
        // map is what buildCommonData receives.
        params.put("reqStr", GsonUtils.toJson2(requestMap));
        getV().showLoading4();
        RetrofitClient.getApiService()
                .post("mer/member/createCard", RequestDataHelper.buildCommonData(params))
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .subscribe(new ApiSubscriber<ResponseDatagram>() {
                    @Override
                    protected void onFail(NetError error) {
                        MerCardAddPresenter.this.getV().finishRefreshing();
                        MerCardAddPresenter.this.getV().handleError(error);
                    }

                    @Override
                    public void onNext(ResponseDatagram responseDatagram) {
                        MerCardAddPresenter.this.getV().finishRefreshing();
                        try {
                            String data = GsonUtils.toJson2(responseDatagram.getBody().getData());
                            Map map = GsonUtils.parseMap(data);
                            // card_id is read by re-serializing the body's data to JSON and
                            // parsing it as a map; a missing key passes null to onCardCreated, and
                            // a non-string value throws ClassCastException and lands in the toast.
                            MerCardAddPresenter.this.getV().onCardCreated((String) map.get("card_id"));
                        } catch (Exception e) {
                            ToastHelper.showShort(R.string.str_err_system);
                        }
                    }
                });
    }

    public void deleteCard(String cardId) {
        HashMap<String, Object> requestMap = new HashMap<>();
        // The key is camelCase cardId, unlike the snake_case keys createMerCard sends.
        requestMap.put("cardId", cardId);

        HashMap params = new HashMap();
        params.put("reqStr", GsonUtils.toJson2(requestMap));
        getV().showLoading4();
        RetrofitClient.getApiService()
                .post("mer/member/deleteCard", RequestDataHelper.buildCommonData(params))
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .subscribe(new ApiSubscriber<ResponseDatagram>() {
                    @Override
                    protected void onFail(NetError error) {
                        MerCardAddPresenter.this.getV().finishRefreshing();
                        MerCardAddPresenter.this.getV().handleError(error);
                    }

                    @Override
                    public void onNext(ResponseDatagram responseDatagram) {
                        MerCardAddPresenter.this.getV().finishRefreshing();
                        try {
                            String data = GsonUtils.toJson2(responseDatagram.getBody().getData());
                            Map map = GsonUtils.parseMap(data);
                            // Success is judged only by a cardId in the returned data; without it
                            // the 下架失败 toast shows and onCardRemoved is not called.
                            if (map.get("cardId") == null) {
                                ToastHelper.showShort("下架失败");
                                return;
                            }
                            MerCardAddPresenter.this.getV().onCardRemoved();
                        } catch (Exception e) {
                            ToastHelper.showShort(R.string.str_err_system);
                        }
                    }
                });
    }
}
