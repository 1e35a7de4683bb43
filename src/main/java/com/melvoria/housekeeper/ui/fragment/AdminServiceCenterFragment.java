/*
 * Shows a summary line for the newest system message and the newest notice, and opens the system
 * message, notice or feedback screens when their rows are tapped. initView attaches this fragment
 * to both presenters and starts the two loads. The presenters answer through showSysInfo,
 * showNotice and the error callbacks, which write into the TextViews bound by initViews. Any
 * MsgChangeEvent from the event bus repeats both loads, so the two lines refresh whenever that
 * event is posted.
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
import com.melvoria.housekeeper.ui.activity.servercenter.AdminSysInfoActivity;
import com.melvoria.housekeeper.ui.activity.servercenter.FeedBackActivity;
import com.melvoria.housekeeper.ui.activity.servercenter.NoticeInfoActivity;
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

public class AdminServiceCenterFragment extends BaseFragment implements SysNoticeContract.View2, SysInfoContract.View2 {

	@Override
	public int getLayoutId() {
		return R.layout.fragment_admin_service_center;
	}

	@Override
	protected void initListener() {

	}

	TextView sysMsgDesc, noticeDesc;
	private View sysMsgLayout, noticeLayout, feedBackLayout;

	private NoticeInfoPresenter noticeInfoPresenter = new NoticeInfoPresenter();
	private SysInfoPresenter sysInfoPresenter = new SysInfoPresenter();
	private String savedValue;

	/**
	 * Binds the two summary TextViews and the three rows. All rows share onEntryClick, which tells
	 * them apart by view id.
	 */
	private void initViews(View view) {
		sysMsgDesc = view.findViewById(R.id.tv_sys_msg_des);
		noticeDesc = view.findViewById(R.id.tv_notice_des);
		sysMsgLayout = view.findViewById(R.id.rl_sys_msg);
		noticeLayout = view.findViewById(R.id.rl_sys_notice);
		feedBackLayout = view.findViewById(R.id.rl_feed_back);

		sysMsgLayout.setOnClickListener(v -> onEntryClick(v));
		noticeLayout.setOnClickListener(v -> onEntryClick(v));
		feedBackLayout.setOnClickListener(v -> onEntryClick(v));
	}

	/**
	 * Starts the screen that matches the tapped row. An id outside the three cases does nothing.
	 */
	void onEntryClick(View view) {
		switch (view.getId()) {
			case R.id.rl_feed_back:
				ActivityLauncher.startActivity(getActivity(), FeedBackActivity.class);
				break;

			case R.id.rl_sys_msg:
				ActivityLauncher.startActivity(getActivity(), AdminSysInfoActivity.class);

				break;

			case R.id.rl_sys_notice:
				ActivityLauncher.startActivity(getActivity(), NoticeInfoActivity.class);
				break;
		}
	}


	@Override
	protected void initView() {
		// Both presenters are attached before the loads start, so the callbacks below have this
		// fragment as their target.
		noticeInfoPresenter.attachView(this);
		sysInfoPresenter.attachView(this);
		savedValue = (String) PreferenceStore.getPreference(AppConfig.merchantNoKey, "");
		noticeInfoPresenter.loadNotices("1", "1");
		sysInfoPresenter.checkSysInfo("1", "1");
	}


	@Override
	@SuppressLint("SetTextI18n")
	public void showSysInfo(SysInfoEntity.DataBean dataBean) {
		// Only the first entry of the list is shown: its create date reformatted through
		// DateUtils, a space, then its content. A null bean or an empty list shows the placeholder
		// text instead.
		if (dataBean != null && dataBean.getSecordList().size() > 0) {
			SysInfoEntity.DataBean.SecordListBean infoBean = dataBean.getSecordList().get(0);
			String createDate = infoBean.getCreate_date();
			try {
				Date date = DateUtils.parseDefault(createDate);
				sysMsgDesc.setText(DateUtils.formatDefault(date) + " " + infoBean.getContent());
			} catch (ParseException e) {
				e.printStackTrace();
			}

		} else {
			sysMsgDesc.setText("暂无消息");
		}
	}

	@Override
	public void showError(String e) {
		ToastHelper.showShort(e);
	}


	@Override
	public void showSysInfoFailure(String message) {
		ToastHelper.showShort(message);
	}

	@Override
	@SuppressLint("SetTextI18n")
	public void showNotice(SysNoticeEntity.DataBean dataBean) {
		// Follows the same rule as showSysInfo, applied to notices: first entry only, formatted
		// date plus content, otherwise the placeholder.
		if (dataBean != null && dataBean.getSecordList().size() > 0) {
			SysNoticeEntity.DataBean.SecordListBean noticeBean = dataBean.getSecordList().get(0);
			String createDate2 = noticeBean.getCreate_date();
			try {
				Date date2 = DateUtils.parseDefault(createDate2);
				noticeDesc.setText(DateUtils.formatDefault(date2) + " " + noticeBean.getContent());
			} catch (ParseException e2) {
				e2.printStackTrace();
			}
		} else {
			noticeDesc.setText("暂无公告");
		}
	}

	/**
	 * Requests event bus registration from the base class; onVoiceCheckEvent relies on it to
	 * receive anything.
	 */
	@Override
	protected boolean needsEventBus() {
		return true;
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		// Views are bound before the base class runs its own onViewCreated, so the fields are
		// already set for anything it triggers.
		initViews(view);
		super.onViewCreated(view, savedInstanceState);
	}

	/**
	 * Delivered on the main thread. Every MsgChangeEvent reloads both summaries with the same
	 * arguments used in initView.
	 */
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onVoiceCheckEvent(MsgChangeEvent messageEvent) {
		noticeInfoPresenter.loadNotices("1", "1");
		sysInfoPresenter.checkSysInfo("1", "1");
	}

}
