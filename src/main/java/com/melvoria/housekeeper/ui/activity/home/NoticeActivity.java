/*
 * Binds four text views, then starts two independent loads: the merchant's notices, keyed by the
 * logged-in merchant number, and the platform announcements. Each result returns on its own
 * through showDeviceNotice or showSysInfo. Each method fills only its own title and content pair,
 * so the two may arrive in either order. Network failures go to onError.
 */
package com.melvoria.housekeeper.ui.activity.home;

import android.os.Bundle;
import android.widget.TextView;

import cn.taldalix.xdroidmvp.mvp.XActivity;
import cn.taldalix.xdroidmvp.net.NetError;

import com.melvoria.housekeeper.R;
import com.melvoria.housekeeper.mvp.model.entities.SysInNoticeEntity;
import com.melvoria.housekeeper.mvp.model.entities.SysInfoBean;
import com.melvoria.housekeeper.mvp.presenter.NoticePresenter;

import java.util.List;

import app.common.LoginSession;

/**
 * Notices: the latest payment notice of the merchant and the latest platform announcement, each
 * loaded by NoticePresenter.
 */
public class NoticeActivity extends XActivity<NoticePresenter> {

    private TextView tradeTitle;
    private TextView tradeContent;
    private TextView platformTitle;
    private TextView platformContent;

    @Override
    public int getLayoutId() {
        return R.layout.activity_notice;
    }

    @Override
    public NoticePresenter createPresenter() {
        return new NoticePresenter();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        tradeTitle = findViewById(R.id.tv_trade_title);
        tradeContent = findViewById(R.id.tv_trade_content);
        platformTitle = findViewById(R.id.tv_platform_title);
        platformContent = findViewById(R.id.tv_platform_content);
        // The merchant number is read from the login session, so this screen expects a logged-in
        // user.
        getPresenter().loadMerchantNotices(LoginSession.getLoginData().getMerchantNo());
        getPresenter().loadPlatformNotices();
    }

    /** The merchant's latest payment notice, or the empty text when there is none. */
    public void showDeviceNotice(List<SysInNoticeEntity.DataBean.SecordListBean> rows) {
        // With no rows only the content changes to the no-data text. The title keeps the text from
        // its layout.
        if (rows == null || rows.isEmpty()) {
            tradeContent.setText(R.string.no_data);
            return;
        }
        // Only the first row is shown, and any further rows are ignored.
        tradeTitle.setText(rows.get(0).getTitle());
        tradeContent.setText(rows.get(0).getContent());
    }

    /** The latest platform announcement, or the empty text when there is none. */
    public void showSysInfo(SysInfoBean info) {
        SysInfoBean.PlatformNoticePageDataBean page = info.getPlatformNoticePageData();
        // Each level is checked: a missing page, a missing list or an empty list all fall back to
        // the no-data text.
        if (page == null || page.getDataList() == null || page.getDataList().isEmpty()) {
            platformContent.setText(R.string.no_data);
            return;
        }
        platformTitle.setText(page.getDataList().get(0).getTitle());
        platformContent.setText(page.getDataList().get(0).getContent());
    }

    public void onError(NetError error) {
        // Hands the network error to the base activity's showError.
        showError(error);
    }
}
