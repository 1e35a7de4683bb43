/*
 * Shows a paged, refreshable list of either merchant trade notices or platform announcements,
 * chosen once by the "type" intent extra. That stored type decides everything after it: the title,
 * which adapter is built, which presenter request fetches each page, and what a tap does. The
 * presenter calls back into showNoticeList or showInfoList with each page and the server's total.
 * The inherited isLoadMore flag then decides whether that page is appended or replaces the list.
 */
package com.melvoria.housekeeper.ui.activity.servercenter;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import cn.taldalix.xdroidmvp.base.BaseRefreshActivity;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.melvoria.housekeeper.mvp.model.entities.SysInNoticeEntity;
import com.melvoria.housekeeper.mvp.model.entities.SysInfoEntity;
import com.melvoria.housekeeper.mvp.presenter.SysInfoPresenter2;
import com.melvoria.housekeeper.ui.activity.mine.TradDetailNewActivity;
import com.melvoria.housekeeper.ui.adapter.SysInNoticeNewAdapter;
import com.melvoria.housekeeper.ui.adapter.SysInfoNewAdapter;

import java.util.ArrayList;
import java.util.List;

import app.common.LoginSession;

public class SysInfoActivity extends BaseRefreshActivity<SysInfoPresenter2> {

    /**
     * 0 支付通知：交易的推送，
     * 1 通用公告
     */
    int type;
    public static final int TYPE_NOTICE = 0;
    public static final int TYPE_ANNOUNCEMENT = 1;

    @Override
    public void initData(Bundle savedInstanceState) {
        // type must hold the intent value before createAdapter or requestData run, since both
        // switch on it; a missing extra falls back to 0, the trade-notice list.
        type = getIntent().getIntExtra("type", 0);
        super.initData(savedInstanceState);

        if (type == 0) {
            titleBar.getTitleTextView().setText("服务通知");
        } else {
            titleBar.getTitleTextView().setText("系统公告");
        }
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (type == TYPE_NOTICE) {
                    // In notice mode the adapter is a SysInNoticeNewAdapter holding
                    // SysInNoticeEntity items, so this cast matches the adapter built for type 0.
                    SysInNoticeEntity.DataBean.SecordListBean listBean = (SysInNoticeEntity.DataBean.SecordListBean) SysInfoActivity.this.adapter.getItem(position);
                    // Notices without an order id open nothing, so the detail screen always
                    // receives a non-empty KEY_ORDER_ID.
                    if (listBean != null && !TextUtils.isEmpty(listBean.getOrderId())) {
                        // Pay types 0 and 2 map to "1" and every other value maps to "2"; for
                        // example, a payType of 1 sends "2" to the trade detail screen.
                        String payType = (listBean.getPayType() == 0 || listBean.getPayType() == 2) ? "1" : "2";
                        Intent intent = new Intent(context, TradDetailNewActivity.class);
                        intent.putExtra("KEY_ORDER_ID", listBean.getOrderId());
                        intent.putExtra("KEY_PAY_TYPE", payType);
                        startActivity(intent);
                    }
                } else {
                    SysInfoEntity.DataBean.SecordListBean listBean = (SysInfoEntity.DataBean.SecordListBean) SysInfoActivity.this.adapter.getItem(position);
                    // Only announcements whose own type is 2 are reported as read, and the
                    // position is passed so the presenter can refer back to that row.
                    if (listBean.getType() == 2) {
                        getPresenter().markNoticeRead(listBean.getId() + "", position);
                    }
                }
            }
        });
    }

    @Override
    public BaseQuickAdapter createAdapter() {
        switch (type) {
            case 0:
                return new SysInNoticeNewAdapter(type);
            case 1:
                return new SysInfoNewAdapter(type);
        }

        return null;
    }

    @Override
    public SysInfoPresenter2 createPresenter() {
        return new SysInfoPresenter2();
    }

    /**
     * 显示消息列表
     */
    public void showNoticeList(ArrayList<SysInNoticeEntity.DataBean.SecordListBean> noticeList, int total) {
        // Load-more pages are appended after the existing rows, while a refresh or first load
        // replaces the whole list; the server total then goes to checkAllLoaded.
        if (isLoadMore) {
            adapter.addData(noticeList);
        } else {
            adapter.setNewData(noticeList);
        }
        checkAllLoaded(total);
    }

    public void openDetail(int pos) {
        // This treats the adapter as holding SysInfoEntity items, as in announcement mode; the
        // item is passed whole as a Parcelable extra, which SysInfoDetailActivity reads back under
        // EXTRA_INFO.
        SysInfoEntity.DataBean.SecordListBean listBean = (SysInfoEntity.DataBean.SecordListBean) adapter.getItem(pos);
        Intent intent = new Intent(context, SysInfoDetailActivity.class);
        intent.putExtra(SysInfoDetailActivity.EXTRA_INFO, listBean);
        startActivity(intent);
    }

    /**
     * 显示消息列表
     */
    public void showInfoList(List<SysInfoEntity.DataBean.SecordListBean> infoList, int total) {
        if (isLoadMore) {
            adapter.addData(infoList);
        } else {
            adapter.setNewData(infoList);
        }
        checkAllLoaded(total);
    }

    @Override
    public void requestData() {
        switch (type) {
            case 0:
                // page is the inherited page counter, sent as a string; notices are scoped to the
                // logged-in merchant's number, while announcements take only the page.
                getPresenter().loadMerTradeNotice(LoginSession.getLoginData().getMerchantNo(), page + "");
                break;
            case 1:
                getPresenter().loadPlatformNotice(page + "");
                break;
        }
    }
}
