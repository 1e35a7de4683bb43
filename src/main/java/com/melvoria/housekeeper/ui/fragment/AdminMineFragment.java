/*
 * Shows an administrator's own page: the merchant or shop name and avatar from the saved login
 * info, the withdrawable balance, and rows that open other screens. initView attaches the three
 * presenters and asks for the account and the service contacts. Their answers come back through
 * the View2 callbacks below. showAccount switches the page to the opened state and keeps the two
 * balances that openCreditAccount later passes on. Pull-to-refresh, showEmpty and any
 * AcctBalanceEvent on the event bus all go through upDataMerAcctBalance to reload the account.
 * LoginSession.servicePhone is shared state: showContacts sets it and the withdraw-error dialog
 * reads it.
 */
package com.melvoria.housekeeper.ui.fragment;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.kongzue.dialog.interfaces.OnDialogButtonClickListener;
import com.kongzue.dialog.util.BaseDialog;
import com.kongzue.dialog.util.TextInfo;
import com.kongzue.dialog.v3.CustomDialog;
import com.kongzue.dialog.v3.MessageDialog;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.melvoria.housekeeper.R;
import com.melvoria.housekeeper.base.BaseFragment;
import com.melvoria.housekeeper.event.AcctBalanceEvent;
import com.melvoria.housekeeper.event.VoiceCheckEvent;
import com.melvoria.housekeeper.mvp.model.entities.AccountEntity;
import com.melvoria.housekeeper.mvp.model.entities.AgreementVersionEntity;
import com.melvoria.housekeeper.mvp.model.entities.ContactsEntity;
import com.melvoria.housekeeper.mvp.model.entities.LoginEntity;
import com.melvoria.housekeeper.mvp.model.entities.MerDetailEntity;
import com.melvoria.housekeeper.mvp.model.entities.VersionInfoEntity;
import com.melvoria.housekeeper.mvp.model.entities.WithDrawExplainEntity;
import com.melvoria.housekeeper.mvp.presenter.MinePresenter;
import com.melvoria.housekeeper.mvp.presenter.MobilePresenter;
import com.melvoria.housekeeper.mvp.presenter.VersionInfoPresenter;
import com.melvoria.housekeeper.ui.activity.home.CouponLogActivity;
import com.melvoria.housekeeper.ui.activity.home.WebActivity;
import com.melvoria.housekeeper.ui.activity.mine.AdminSettingActivity;
import com.melvoria.housekeeper.ui.activity.mine.CardBagActivity;
import com.melvoria.housekeeper.ui.activity.mine.CollectRecordTotalActivity;
import com.melvoria.housekeeper.ui.activity.mine.ContactsActivity;
import com.melvoria.housekeeper.ui.activity.mine.CreditAccountActivity;
import com.melvoria.housekeeper.ui.activity.mine.MineAdminPosActivity;
import com.melvoria.housekeeper.ui.activity.mine.MineShopAdminActivity;
import com.melvoria.housekeeper.ui.activity.mine.MineShopNewActivity;
import com.melvoria.housekeeper.ui.activity.mine.SaleRecordActivity;
import com.melvoria.housekeeper.utils.ActivityLauncher;
import com.melvoria.housekeeper.utils.AppInfoUtils;
import com.melvoria.housekeeper.utils.DeviceUtils;
import com.melvoria.housekeeper.utils.NumberFormatter;
import com.melvoria.housekeeper.utils.PreferenceStore;
import com.melvoria.housekeeper.utils.GlideImageLoader;
import com.melvoria.housekeeper.utils.ToastHelper;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.common.AppConfig;
import app.common.LoginSession;

import contract.MineContract;
import contract.MerchantDetailContract;
import contract.VersionContract;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 我的页面
 */
public class AdminMineFragment extends BaseFragment implements MineContract.View2, VersionContract.View2, MerchantDetailContract.View2 {
    /**
     * The presenters are created with the fragment but only attached in initView, so no request is
     * sent before this view is attached to all three.
     */
    private MinePresenter minePresenter = new MinePresenter();
    private VersionInfoPresenter versionInfoPresenter = new VersionInfoPresenter();
    private MobilePresenter mobilePresenter=new MobilePresenter();

    LinearLayout openedLayout;
    TextView merchantNameText;
    CircleImageView headerImage;
    TextView creditNumText;
    TextView openWithdrawText;
    SmartRefreshLayout refreshLayout;
    RelativeLayout couponLogLayout;
    LinearLayout creditLayout;
    /**
     * Both stay null until the first showAccount, and openCreditAccount sends them as intent
     * extras named "money" and "freezeBalance".
     */
    private Double withdrawBalance;
    private Double freezeBalance;

    /**
     * Click targets looked up in initViews; each one is given a listener there.
     */
    private View settingIcon;
    private View scannerIcon;
    private View creditClickView;
    private View receiveRecordLayout;
    private View haibaoRecordLayout;
    private View shopLayout;

    private View shopAdminLayout;
    private View posLayout;
    private View cardLayout;
    private View couponLogClickView;
    private View openWithdrawView;
    private View explainView;
    private View contactLayout;

    @Override
    protected void initListener() {
    }

    @Override
    protected void initView() {
        // Attach every presenter first, because the requests sent later in this method answer
        // through this view's callbacks.
        minePresenter.attachView(this);
        versionInfoPresenter.attachView(this);
        mobilePresenter.attachView(this);
        // The stored switch defaults to true when nothing is saved. When it is off, onCheckDenied
        // runs. When it is on, requestPermission runs only if the app is not ignoring battery
        // optimizations and the device is on API 23 or later.
        boolean voiceCheck = (boolean) PreferenceStore.getPreference(AppConfig.switchStateKey, true);
        if (!voiceCheck){
            onCheckDenied();
        }
        if (voiceCheck && !DeviceUtils.isIgnoringBatteryOptimizations(getActivity()) && Build.VERSION.SDK_INT >= 23) {
            requestPermission();
        }
        // The coupon-log row is shown only when the saved login has userType "1" and isXltMer "1".
        // With no saved login, or any other values, the row is hidden.
        LoginEntity.DataBean readSerializable = (LoginEntity.DataBean) PreferenceStore.readSerializable(AppConfig.loginInfoKey);
        if (readSerializable != null && TextUtils.equals(readSerializable.getUserType(), "1") && TextUtils.equals(readSerializable.getIsXltMer(), "1")) {
            couponLogLayout.setVisibility(View.VISIBLE);
        } else {
            couponLogLayout.setVisibility(View.GONE);
        }
        // Loads the account at once with a throwaway event. The empty string asks for contacts
        // with no filter, which fills servicePhone for later dialogs.
        upDataMerAcctBalance(new AcctBalanceEvent());
        mobilePresenter.loadContacts("");
        initRefreshLayout();
    }

    @Override
    protected boolean needsEventBus() {
        return true;
    }

    /**
     * The two views always show the opposite state. onViewClick treats a GONE openWithdrawText as
     * "withdrawal opened".
     */
    public  void setOpenState(boolean isOpen){
        if (isOpen){
            openedLayout.setVisibility(View.VISIBLE);
            openWithdrawText.setVisibility(View.GONE);
        }else {
            openedLayout.setVisibility(View.GONE);
            openWithdrawText.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_admin_mine;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The login info is read again on every resume, so a name or avatar changed on another
        // screen shows up when the user returns.
        LoginEntity.DataBean bean = (LoginEntity.DataBean) PreferenceStore.readSerializable(AppConfig.loginInfoKey);
        if (bean != null) {
            // userType "5" shows the shop name; every other type, including null, shows the
            // merchant name.
            if ("5".equals(bean.getUserType())) {
                merchantNameText.setText(bean.getShopName());
            } else {
                merchantNameText.setText(bean.getMerchantName());
            }

            // With an empty avatar URL the image view is not touched, so it keeps whatever it
            // already shows.
            if (!TextUtils.isEmpty(bean.getAppHeadPortrait())) {
                GlideImageLoader.loadWithPlaceholder(getActivity(), bean.getAppHeadPortrait(), headerImage ,R.mipmap.pic_head_default);
            }
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {

        // initViews runs before super.onViewCreated, so every view field is already set when the
        // base class handles onViewCreated.
        initViews(view);
        super.onViewCreated(view, savedInstanceState);
    }

    private void initRefreshLayout() {
        // Only pull-down is enabled. In this class the refresh animation is ended only by
        // showEmptyView and showPasswordError.
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setOnRefreshListener(refreshLayout -> {
            upDataMerAcctBalance(new AcctBalanceEvent());

        });
        refreshLayout.setPrimaryColors(getResources().getColor(R.color.all_shop_sel_color),
                getResources().getColor(R.color.chart_line_circle_color));
    }

    /**
     * The getActivity check skips the launch when the fragment is no longer attached to an
     * activity.
     */
    private void openCreditAccount(){
        if (getActivity() != null) {
            Intent intent = new Intent(getActivity(), CreditAccountActivity.class);
            intent.putExtra("money", withdrawBalance);
            intent.putExtra("freezeBalance", freezeBalance);
            getActivity().startActivity(intent);
        }
    }

    /**
     * Dispatches the shared click listener by view id. Each case either starts a screen or sends a
     * presenter request whose answer comes back through a callback.
     */
    void onViewClick(View view) {

        switch (view.getId()) {
            case R.id.ll_credit:
                // The credit row opens the account screen only after setOpenState(true) has hidden
                // the open-withdraw text. Before that, a tap does nothing.
                if (openWithdrawText.getVisibility() == View.GONE) {
                    openCreditAccount();
                }
                break;
            case R.id.rl_receive_record:
                // The "type" extra "admin_shop" tells CollectRecordTotalActivity which record set
                // this page opens.
                Map<String, String> map = new HashMap<>();
                map.put("type", "admin_shop");
                ActivityLauncher.startActivityWithExtras(getActivity(), CollectRecordTotalActivity.class, map);
                break;
            case R.id.rl_haibao_record:
                ActivityLauncher.startActivity(getActivity(), SaleRecordActivity.class);
                break;
            case R.id.tv_open_withdraw:
                // Shows the loading state, then sends a version check with the platform "android",
                // the installed version name and the code "2".
                showLoading();
                versionInfoPresenter.submitVersionCheck("android", AppInfoUtils.getVersionName(getActivity()), "2");
                break;
            case R.id.tv_explain:
                // Asks for the explanation under the code "T03"; the answer is shown by
                // showWithdrawExplain.
                minePresenter.loadWithdrawExplain("T03");
                break;
            case R.id.rl_mine_shop_admin:
                ActivityLauncher.startActivity(getActivity(), MineShopAdminActivity.class);
                break;
            case R.id.rl_mine_card:
                ActivityLauncher.startActivity(getActivity(), CardBagActivity.class);
                break;
            case R.id.rl_coupon_log:
                ActivityLauncher.startActivity(getActivity(), CouponLogActivity.class);
                break;
            case R.id.rl_mine_contact:
                ActivityLauncher.startActivity(getActivity(), ContactsActivity.class);
                break;

                case R.id.rl_mine_pos:
                ActivityLauncher.startActivity(getActivity(), MineAdminPosActivity.class);
                break;

                case R.id.rl_mine_shop:
                ActivityLauncher.startActivity(getActivity(), MineShopNewActivity.class);
                break;
        }
    }

    /**
     * Delivered on the main thread. Only an event with isCheck false does anything; true is
     * ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onVoiceCheckMsg(VoiceCheckEvent event) {
        if (!event.isCheck) {
            onCheckDenied();
        }
    }

    /**
     * The event's content is never read, so callers pass a new empty AcctBalanceEvent just to
     * trigger a reload.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void upDataMerAcctBalance(AcctBalanceEvent event) {
        if (minePresenter != null) {
            minePresenter.loadAccount();
        }
    }

    @Override
    public void showError(String message) {

    }

    @Override
    public void showAccount(AccountEntity.DataBean accountEntity) {
        // Any account result switches to the opened state. The balance text comes from
        // String.valueOf of the Double, for example 12.5 becomes "12.5" before formatAmount.
        setOpenState(true);
        withdrawBalance = accountEntity.getWithdrawBalance();
        freezeBalance = accountEntity.getFreezeBalance();
        creditNumText.setText(NumberFormatter.formatAmount(String.valueOf(withdrawBalance)));
    }

    @Override
    public void showAccountError(String message) {
    }

    @Override
    public void showWithdrawError(String message) {
        // The server message becomes the dialog title. The body adds "：" and the phone number only
        // when servicePhone is known.
        final StringBuilder pPlusBuilder = new StringBuilder();
        pPlusBuilder.append("详情请关注“示例商户中心”微信公众号咨询人工客服或咨询客服");
        if (!TextUtils.isEmpty(LoginSession.servicePhone)){
            pPlusBuilder.append("：")
                    .append(LoginSession.servicePhone);
        }

        // With no phone the OK button text is null, so only "取消" is offered and the dial listener
        // is never used.
        MessageDialog.show((AppCompatActivity) getActivity(),
                message,
                pPlusBuilder.toString(),
                !TextUtils.isEmpty(LoginSession.servicePhone) ? "拨打号码" : null, "取消")
                .setOnOkButtonClickListener(new OnDialogButtonClickListener() {
                    @Override
                    public boolean onClick(BaseDialog baseDialog, View v) {
                        // ACTION_DIAL only opens the dialer with the number filled in; the user
                        // still places the call.
                        Intent intent = new Intent(Intent.ACTION_DIAL);
                        intent.setData(Uri.parse("tel:" + LoginSession.servicePhone));
                        startActivity(intent);
                        return false;
                    }
                });
    }

    @Override
    public void showWithdrawSuccess() {

    }

    @Override
    public void showWithdrawExplain(WithDrawExplainEntity.DataBean dataBean) {
        // The explanation is left-aligned and has a single acknowledge button in the
        // positive-button color.
        MessageDialog.show((AppCompatActivity) getActivity(), dataBean.getTitle(), dataBean.getContent(), "我知道了")
                .setMessageTextInfo(new TextInfo().setGravity(Gravity.START))
                .setButtonPositiveTextInfo(new TextInfo().setFontColor(getResources().getColor(R.color.dialog_button_positive)));
    }

    @Override
    public void showMessage2(String message) {

    }

    @Override
    public void showCount(int count) {

    }

    @Override
    public void showAgreementTitle(String title) {
        ToastHelper.showShort(title);
    }

    @Override
    public void showAgreementContent(String content) {

    }

    @Override
    public void showLongMessage(String message) {
        ToastHelper.showLong(message);
    }

    @Override
    public void showState(boolean isCredit) {
            if (isCredit) {
                creditLayout.setVisibility(View.GONE);
            } else {
                creditLayout.setVisibility(View.VISIBLE);
            }
    }

    @Override
    public void showEmptyView() {
        super.showEmptyView();
        if (refreshLayout != null) {
            refreshLayout.finishRefresh();
        }
    }

    @Override
    public void showPasswordError(String errorMsg) {
        ToastHelper.showShort(errorMsg);
        if (refreshLayout != null) {
            refreshLayout.finishRefresh();
        }

    }

    @Override
    public void showVersionInfo(VersionInfoEntity.DataBean dataBean) {

    }

    @Override
    public void showVersionTitle(String message) {

    }

    @Override
    public void showEmpty() {
        // Shows the toast and then reloads the account, so the following showAccount switches the
        // page to the opened state.
        ToastHelper.showLong("开通成功");
        upDataMerAcctBalance(new AcctBalanceEvent());
    }

    @Override
    public void showPasswordSuccess() {
        // Switches back to the closed state, which shows the open-withdraw text again and blocks
        // the credit row.
        setOpenState(false);
    }

    @Override
    public void showContacts(ArrayList<ContactsEntity.DataBean> dataBeans) {
        // Only the first contact's service mobile is kept. A null or empty list leaves the last
        // stored phone as it was.
        if (dataBeans!=null&&dataBeans.size()>0){
            LoginSession.servicePhone = dataBeans.get(0).getServiceMobile();
        }
    }

    @Override
    public void showAgreement(AgreementVersionEntity.DataBean dataBean) {
        // The defaults true and -1 apply when nothing has been saved yet. The dialog is skipped,
        // and records are loaded at once, only when an earlier confirm saved a version equal to
        // getVersion().
        boolean isFirst = (boolean) PreferenceStore.getPreference("isAgreementFirstWithDraw", true);
        Integer localVersion = (Integer) PreferenceStore.getPreference("agreementVersionWithDraw", -1);
        if (!isFirst && localVersion != null && localVersion.equals(dataBean.getVersion())) {
            minePresenter.loadRecords();
            return;
        }
            String agreementText = dataBean.getAgreementContent();
            // The agreement text is wrapped so spans can be added. Each URL entry turns its
            // keyword into a link without underline that opens WebActivity with that URL and the
            // keyword as its name.
            SpannableString spannableString = new SpannableString(agreementText);
            List<AgreementVersionEntity.DataBean.AgreementContentUrlsBean> urls = dataBean.getAgreementContentUrls();
            for (AgreementVersionEntity.DataBean.AgreementContentUrlsBean urlBean : urls) {
                ClickableSpan clickableSpan = new ClickableSpan() {
                    @Override
                    public void onClick(View widget) {
                        Map<String, String> map = new HashMap<>();
                        map.put("url", urlBean.getUrl());
                        map.put("name", urlBean.getKeyword());
                        ActivityLauncher.startActivityWithExtras(getActivity(), WebActivity.class, map);
                    }

                    @Override
                    public void updateDrawState(TextPaint ds) {
                        super.updateDrawState(ds);
                        ds.setUnderlineText(false);
                    }
                };

                // Only the last occurrence of each keyword becomes a link.
                int startIndex = agreementText.lastIndexOf(urlBean.getKeyword());
                // A keyword that does not appear in the text gets no span and no link.
                if (startIndex < 0) {
                    continue;
                }
                // Example: in "read A and A" the keyword "A" is found at 11, so the span covers 11
                // to 12. The color span below uses the same range.
                int endIndex = startIndex + urlBean.getKeyword().length();
                spannableString.setSpan(clickableSpan, startIndex, endIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                spannableString.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.light_agreement_color))
                        , startIndex, endIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }

            // The dialog cannot be cancelled by back or an outside tap. Cancel only closes it, so
            // records are not loaded and the dialog appears again next time.
            CustomDialog.show((AppCompatActivity) getActivity(), R.layout.layout_agreemen_dialog, new CustomDialog.OnBindView() {
                @Override
                public void onBind(CustomDialog dialog, View v) {
                    TextView title = v.findViewById(R.id.tv_title);
                    TextView content = v.findViewById(R.id.tv_content);
                    TextView cancel = v.findViewById(R.id.tv_cancel);
                    TextView confirm = v.findViewById(R.id.tv_confirm);
                    title.setText(dataBean.getAgreementTitle());
                    content.setText(spannableString);
                    // LinkMovementMethod is what passes taps on the text to the ClickableSpans;
                    // without it the links would not respond.
                    content.setMovementMethod(LinkMovementMethod.getInstance());

                    cancel.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog.doDismiss();
                        }
                    });

                    confirm.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Confirm saves that the user has accepted, plus the accepted version.
                            // The next call with the same version then goes straight to
                            // loadRecords.
                            PreferenceStore.putPreference("isAgreementFirstWithDraw", false);
                            PreferenceStore.putPreference("agreementVersionWithDraw", dataBean.getVersion());
                            dialog.doDismiss();
                            minePresenter.loadRecords();
                        }
                    });
                }
            }).setCancelable(false);
    }

    @Override
    public void showDetail(MerDetailEntity.DataBean dataBean) {

    }

    /**
     * 跳转到设置
     */
    void openSetting() {
        ActivityLauncher.startActivity(getActivity(), AdminSettingActivity.class);
    }

    /**
     * Bound to the scanner icon, which only shows the "not developed" toast.
     */
    void showNotDeveloped() {
        ToastHelper.showShort("该功能尚未开发");
    }

    /**
     * Binds every view field once from the inflated layout. ll_credit is bound to two fields, and
     * so are rl_coupon_log and tv_open_withdraw; each pair refers to the same view.
     */
    private void initViews(View view) {
        headerImage = view.findViewById(R.id.civ_header_img);
        merchantNameText = view.findViewById(R.id.tv_merchant_name);
        creditNumText = view.findViewById(R.id.tv_credit_num);
        openedLayout = view.findViewById(R.id.ll_is_open);
        openWithdrawText = view.findViewById(R.id.tv_open_withdraw);
        refreshLayout = view.findViewById(R.id.refresh_layout);
        couponLogLayout = view.findViewById(R.id.rl_coupon_log);
        creditLayout = view.findViewById(R.id.ll_credit);

        settingIcon = view.findViewById(R.id.iv_setting);
        scannerIcon = view.findViewById(R.id.iv_scanner);
        creditClickView = view.findViewById(R.id.ll_credit);
        receiveRecordLayout = view.findViewById(R.id.rl_receive_record);
        haibaoRecordLayout = view.findViewById(R.id.rl_haibao_record);
        shopLayout=view.findViewById(R.id.rl_mine_shop);
        shopAdminLayout=view.findViewById(R.id.rl_mine_shop_admin);
        posLayout=view.findViewById(R.id.rl_mine_pos);
        cardLayout=view.findViewById(R.id.rl_mine_card);
        couponLogClickView=view.findViewById(R.id.rl_coupon_log);
        openWithdrawView=view.findViewById(R.id.tv_open_withdraw);
        explainView=view.findViewById(R.id.tv_explain);
        contactLayout=view.findViewById(R.id.rl_mine_contact);

        // The setting and scanner icons get their own lambdas. All other targets share
        // onViewClick, which tells them apart by id.
        settingIcon.setOnClickListener(v -> {
            openSetting();
        });
        scannerIcon.setOnClickListener(v -> {
            showNotDeveloped();
        });
        creditClickView.setOnClickListener(this::onViewClick);
        receiveRecordLayout.setOnClickListener(this::onViewClick);
        haibaoRecordLayout.setOnClickListener(this::onViewClick);
        shopLayout.setOnClickListener(this::onViewClick);
        shopAdminLayout.setOnClickListener(this::onViewClick);
        posLayout.setOnClickListener(this::onViewClick);
        cardLayout.setOnClickListener(this::onViewClick);
        couponLogClickView.setOnClickListener(this::onViewClick);
        openWithdrawView.setOnClickListener(this::onViewClick);
        explainView.setOnClickListener(this::onViewClick);
        contactLayout.setOnClickListener(this::onViewClick);

    }

    private void onCheckDenied() {
    }

    private void requestPermission() {
    }
}
