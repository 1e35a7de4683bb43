/*
 * Backs the service-center screen, where three rows open the system-message, notice and feedback
 * activities. Two presenters fetch the newest system message and the newest notice, and
 * showSysInfo and showNotice show each as a date-prefixed one-line preview. Both requests run once
 * in initView and again on every MsgChangeEvent, which arrives on the main thread because
 * needsEventBus returns true. Views are bound in onViewCreated before super runs.
 */
package com.melvoria.housekeeper.ui.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.melvoria.housekeeper.R;
import com.melvoria.housekeeper.base.BaseFragment;
import com.melvoria.housekeeper.event.MsgChangeEvent;
import com.melvoria.housekeeper.mvp.model.entities.SysInfoEntity;
import com.melvoria.housekeeper.mvp.model.entities.SysNoticeEntity;
import com.melvoria.housekeeper.mvp.presenter.NoticeInfoPresenter;
import com.melvoria.housekeeper.mvp.presenter.SysInfoPresenter;
import com.melvoria.housekeeper.ui.activity.servercenter.FeedBackActivity;
import com.melvoria.housekeeper.ui.activity.servercenter.NoticeInfoActivity;
import com.melvoria.housekeeper.ui.activity.servercenter.SysInfoActivity;
import com.melvoria.housekeeper.utils.ActivityLauncher;
import com.melvoria.housekeeper.utils.PreferenceStore;
import com.melvoria.housekeeper.utils.ToastHelper;
import com.melvoria.housekeeper.utils.DateUtils;

import java.text.ParseException;
import java.util.Date;

import app.common.AppConfig;

import contract.SysNoticeContract;
import contract.SysInfoContract;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ServiceCenterFragment extends BaseFragment implements SysNoticeContract.View2, SysInfoContract.View2 {

    TextView sysMsgDes;
    TextView noticeDes;
    private View sysMsgLayout;
    private View noticeLayout;
    private View feedBackLayout;

    private NoticeInfoPresenter noticePresenter = new NoticeInfoPresenter();
    private SysInfoPresenter sysInfoPresenter = new SysInfoPresenter();

    /**
     * The stored merchant number, read once in initView and reused on every event; only the
     * system-info request sends it.
     */
    private String token;

    private void bindViews(View root) {
        sysMsgDes = root.findViewById(R.id.tv_sys_msg_des);
        noticeDes = root.findViewById(R.id.tv_notice_des);

        sysMsgLayout = root.findViewById(R.id.rl_sys_msg);
        noticeLayout = root.findViewById(R.id.rl_sys_notice);
        feedBackLayout = root.findViewById(R.id.rl_feed_back);

        // All three rows share onMenuClick, which tells them apart by view id.
        sysMsgLayout.setOnClickListener((v -> onMenuClick(v)));
        noticeLayout.setOnClickListener((v -> onMenuClick(v)));
        feedBackLayout.setOnClickListener((v -> onMenuClick(v)));
    }

    /**
     * Unknown ids fall through and do nothing.
     */
    void onMenuClick(View view) {
        switch (view.getId()) {
            case R.id.rl_sys_msg:
                ActivityLauncher.startActivity(getActivity(), SysInfoActivity.class);
                break;

            case R.id.rl_sys_notice:
                ActivityLauncher.startActivity(getActivity(), NoticeInfoActivity.class);
                break;

            case R.id.rl_feed_back:
                ActivityLauncher.startActivity(getActivity(), FeedBackActivity.class);
                break;
        }

    }

    @Override
    public void showError(String message) {
        ToastHelper.showShort(message);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void showSysInfo(SysInfoEntity.DataBean data) {
        // Only the first list entry is shown, as the formatted date, a space and its content; null
        // data or an empty list shows "暂无消息" (no messages) instead.
        if (data != null && data.getSecordList().size() > 0) {
            SysInfoEntity.DataBean.SecordListBean content = data.getSecordList().get(0);
            String createDate = content.getCreate_date();
            try {
                // If the date cannot be parsed, the stack trace is printed and the previous text
                // is left as it was.
                Date date = DateUtils.parseDefault(createDate);
                sysMsgDes.setText(DateUtils.formatDefault(date) + " " + content.getContent());
            } catch (ParseException e) {
                e.printStackTrace();
            }
        } else
            sysMsgDes.setText("暂无消息");
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void showNotice(SysNoticeEntity.DataBean data) {
        // Works like showSysInfo but fills the notice preview, with "暂无公告" (no notices) as the
        // placeholder.
        if (data != null && data.getSecordList().size() > 0) {
            SysNoticeEntity.DataBean.SecordListBean content = data.getSecordList().get(0);
            String createDate = content.getCreate_date();
            try {
                Date date = DateUtils.parseDefault(createDate);
                noticeDes.setText(DateUtils.formatDefault(date) + " " + content.getContent());
            } catch (ParseException e) {
                e.printStackTrace();
            }
        } else
            noticeDes.setText("暂无公告");

    }

    @Override
    public void showSysInfoFailure(String message) {
        // A failed system-info load only shows the message; the preview keeps its earlier text.
        ToastHelper.showShort(message);
    }

    @Override
    protected void initListener() {
    }

    @Override
    protected void initView() {
        noticePresenter.attachView(this);
        sysInfoPresenter.attachView(this);
        // Read before the first load so the system-info request and later event reloads use the
        // same value.
        token = (String) PreferenceStore.getPreference(AppConfig.merchantNoKey, "");

        // The same fixed arguments are used here and in onVoiceCheckEvent, so a reload fetches
        // what the first load did.
        noticePresenter.loadNotices("1", "1");
        sysInfoPresenter.loadSysInfo(token, "1", "1");


    }

    @Override
    protected boolean needsEventBus() {
        // Opts this fragment into the base class's EventBus handling, which the @Subscribe method
        // below depends on.
        return true;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // Binding before super sets the text views and row listeners before the base setup
        // continues.
        bindViews(view);
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_service_center;
    }

    /**
     * Ignores the event's contents and simply reloads both previews.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onVoiceCheckEvent(MsgChangeEvent event) {
        noticePresenter.loadNotices("1", "1");
        sysInfoPresenter.loadSysInfo(token, "1", "1");
    }
}
