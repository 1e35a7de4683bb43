/*
 * Builds the merchant's personal tab: a header with avatar, name and user type, a credit-balance
 * area, and menu rows that open native screens or H5 pages. onViewCreated binds views and click
 * handlers first. initView then attaches the four presenters, starts the image uploader on a
 * background thread, applies visibility rules by user type and calls refreshData, which
 * pull-to-refresh also calls. Presenter results come back through the View2 callbacks and update
 * the balance, the open/not-open toggle, the invoice and activity rows, and the shared service
 * phone. Avatar changes go from showPhotoPicker to onImageReady, then uploadHelper, then
 * onUploadSuccess, which hands the uploaded URL to minePresenter.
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
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import cn.taldalix.utils.aloss.OssImageUploader;
import cn.taldalix.utils.aloss.UploadCallback;

import com.blankj.utilcode.util.LogUtils;
import com.kongzue.dialog.interfaces.OnDialogButtonClickListener;
import com.kongzue.dialog.util.BaseDialog;
import com.kongzue.dialog.util.TextInfo;
import com.kongzue.dialog.v3.CustomDialog;
import com.kongzue.dialog.v3.MessageDialog;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.melvoria.housekeeper.R;
import com.melvoria.housekeeper.base.BaseTakePhotoFragment;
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
import com.melvoria.housekeeper.mvp.presenter.SettingPresenter;
import com.melvoria.housekeeper.mvp.presenter.VersionInfoPresenter;
import com.melvoria.housekeeper.ui.activity.home.CouponLogActivity;
import com.melvoria.housekeeper.ui.activity.home.H5WebActivity;
import com.melvoria.housekeeper.ui.activity.home.WebActivity;
import com.melvoria.housekeeper.ui.activity.mine.ActiviActivity;
import com.melvoria.housekeeper.ui.activity.mine.CardBagActivity;
import com.melvoria.housekeeper.ui.activity.mine.CollectRecordTotalActivity;
import com.melvoria.housekeeper.ui.activity.mine.ContactsActivity;
import com.melvoria.housekeeper.ui.activity.mine.CreditAccountActivity;
import com.melvoria.housekeeper.ui.activity.mine.IncomeExpenditureActivity;
import com.melvoria.housekeeper.ui.activity.mine.VoiceSetActivity;
import com.melvoria.housekeeper.ui.activity.permission.PermissionActivity;
import com.melvoria.housekeeper.ui.activity.servercenter.FeedBackActivity;
import com.melvoria.housekeeper.ui.activity.usercenter.LoginActivity;
import com.melvoria.housekeeper.utils.ActivityLauncher;
import com.melvoria.housekeeper.utils.ActivityLauncher2;
import com.melvoria.housekeeper.utils.AppInfoUtils;
import com.melvoria.housekeeper.utils.NumberFormatter;
import com.melvoria.housekeeper.utils.PreferenceStore;
import com.melvoria.housekeeper.utils.GlideImageLoader;
import com.melvoria.housekeeper.utils.ToastHelper;
import com.melvoria.housekeeper.utils.DeviceUtils;
import com.melvoria.housekeeper.utils.baidutts.SystemTtsEngine;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.UUID;

import app.common.AppConfig;
import app.common.LoginSession;

import contract.SettingsContract;
import contract.WithdrawContract;
import contract.MerchantDetailContract;
import contract.VersionContract;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * One instance serves as the view for every presenter below and as the upload callback, so
 * callbacks from different presenters all land on the same fields and widgets.
 */
public class MineFragment extends BaseTakePhotoFragment
        implements SettingsContract.View2, WithdrawContract.View2, VersionContract.View2, MerchantDetailContract.View2,UploadCallback {
    /**
     * Presenters are created with the fragment but do nothing useful until initView calls
     * attachView on each one.
     */
    private MinePresenter minePresenter = new MinePresenter();
    private VersionInfoPresenter versionInfoPresenter = new VersionInfoPresenter();
    private MobilePresenter mobilePresenter = new MobilePresenter();
    LinearLayout isOpenLayout;
    TextView openWithdrawView;
    SmartRefreshLayout refreshLayout;

    RelativeLayout couponLogLayout;
    RelativeLayout skgjLayout;
    RelativeLayout withdrawalLogLayout;
    RelativeLayout mineShopLayout;
    RelativeLayout mineShopAdminLayout;
    private RelativeLayout mineActivityLayout;
    RelativeLayout permissionVoiceLayout;
    RelativeLayout invoiceLayout;
    TextView merchantTypeView;

    // 头像照片
    CircleImageView headerImage;
    // 个人信息
    TextView merchantNameView;
    TextView creditNumView;
    /**
     * Both balances stay null until showAccount runs, so openCreditAccount can put null Double
     * extras if it is reached earlier.
     */
    private Double withdrawBalance;
    private Double freezeBalance;
    /**
     * Read from PreferenceStore in initView and used by the user-type checks in initView,
     * refreshData, showDetail and onResume.
     */
    private LoginEntity.DataBean loginData;
    LinearLayout creditLayout;


    /**
     * Set in onUploadSuccess and read later by showWithdrawSuccess, which writes it into the saved
     * login session and the header image.
     */
    private String imageUrl;
    Button loginOutButton;
    ImageView settingImage;
    ImageView enterImage;
    RelativeLayout businessInfoLayout;

    private SettingPresenter settingPresenter = new SettingPresenter();
    /**
     * Created in initView, where init runs on a separate thread; onImageReady uploads through it.
     */
    private OssImageUploader uploadHelper;

    /**
     * Several of these hold the same view as a typed field above (for example iv_setting and
     * settingImage, rl_skgj and skgjLayout), so visibility changes through either reference affect
     * one widget.
     */
    private View settingView;
    private View skgjView;
    private View scannerView;
    private View businessInfoClickView;
    private View creditView;
    private View receiveRecordView;
    private View mineShopView;
    private View mineShopAdminView;
    private View minePosView;
    private View mineCardView;
    private View couponLogView;
    private View openWithdrawClickView;
    private View explainView;
    private View mineContactView;
    private View withdrawalLogView;
    private View invoiceView;
    private View qaView;
    private View loginOutView;
    private View testVoiceView;
    private View permissionVoiceView;
    private View adviseView;

    /**
     * Passes the last loaded usable and frozen balances to the credit account screen; it is
     * skipped when the fragment is detached and getActivity returns null.
     */
    private void openCreditAccount(){
        if(getActivity() != null){
            Intent pushIntent = new Intent(getActivity(), CreditAccountActivity.class);
            pushIntent.putExtra("money", withdrawBalance);
            pushIntent.putExtra("freezeBalance", freezeBalance);
            getActivity().startActivity(pushIntent);
        }
    }

    @Override
    protected void initListener() {
    }

    /**
     * Every view must be found here before initView and refreshData use the typed fields, or those
     * calls would dereference null.
     */
    private void bindViews(View view) {
        headerImage = view.findViewById(R.id.civ_header_img);
        merchantTypeView = view.findViewById(R.id.tv_merchant_type);
        merchantNameView = view.findViewById(R.id.tv_merchant_name);
        creditNumView = view.findViewById(R.id.tv_credit_num);
        isOpenLayout = view.findViewById(R.id.ll_is_open);
        openWithdrawView = view.findViewById(R.id.tv_open_withdraw);
        refreshLayout = view.findViewById(R.id.refresh_layout);
        couponLogLayout = view.findViewById(R.id.rl_coupon_log);
        skgjLayout = view.findViewById(R.id.rl_skgj);
        withdrawalLogLayout = view.findViewById(R.id.rl_withdrawal_log);
        mineShopLayout = view.findViewById(R.id.rl_mine_shop);
        mineShopAdminLayout = view.findViewById(R.id.rl_mine_shop_admin);
        permissionVoiceLayout = view.findViewById(R.id.rl_permission_voice);
        invoiceLayout = view.findViewById(R.id.rl_invoice);
        creditLayout = view.findViewById(R.id.ll_credit);
        loginOutButton = view.findViewById(R.id.btn_login_out);
        settingImage = view.findViewById(R.id.iv_setting);
        enterImage = view.findViewById(R.id.iv_enter);
        businessInfoLayout = view.findViewById(R.id.ll_business_info);

        settingView = view.findViewById(R.id.iv_setting);
        skgjView = view.findViewById(R.id.rl_skgj);
        scannerView = view.findViewById(R.id.iv_scanner);
        businessInfoClickView = view.findViewById(R.id.ll_business_info);
        creditView = view.findViewById(R.id.ll_credit);
        receiveRecordView = view.findViewById(R.id.rl_receive_record);
        mineShopView = view.findViewById(R.id.rl_mine_shop);
        mineShopAdminView = view.findViewById(R.id.rl_mine_shop_admin);
        minePosView = view.findViewById(R.id.rl_mine_pos);
        mineCardView = view.findViewById(R.id.rl_mine_card);
        couponLogView = view.findViewById(R.id.rl_coupon_log);
        openWithdrawClickView = view.findViewById(R.id.tv_open_withdraw);
        explainView = view.findViewById(R.id.tv_explain);
        mineContactView = view.findViewById(R.id.rl_mine_contact);
        withdrawalLogView = view.findViewById(R.id.rl_withdrawal_log);
        invoiceView = view.findViewById(R.id.rl_invoice);
        qaView = view.findViewById(R.id.rl_qa);
        loginOutView = view.findViewById(R.id.btn_login_out);
        testVoiceView = view.findViewById(R.id.rl_test_voice);
        permissionVoiceView = view.findViewById(R.id.rl_permission_voice);
        adviseView = view.findViewById(R.id.rl_advise);

        mineActivityLayout = view.findViewById(R.id.rl_mine_activity);



        // Avatar, settings, device list and scanner use dedicated handlers; every other row goes
        // through handleClick, which dispatches on the view id.
        headerImage.setOnClickListener(v -> showPhotoPicker());
        settingView.setOnClickListener(v -> openMySet());
        skgjView.setOnClickListener(v -> openDeviceList());
        scannerView.setOnClickListener(v -> showNotDevelopedToast());

        businessInfoClickView.setOnClickListener(v -> handleClick(v));
        creditView.setOnClickListener(v -> handleClick(v));
        receiveRecordView.setOnClickListener(v -> handleClick(v));
        mineShopView.setOnClickListener(v -> handleClick(v));
        mineShopAdminView.setOnClickListener(v -> handleClick(v));
        minePosView.setOnClickListener(v -> handleClick(v));
        mineCardView.setOnClickListener(v -> handleClick(v));
        couponLogView.setOnClickListener(v -> handleClick(v));
        openWithdrawClickView.setOnClickListener(v -> handleClick(v));
        explainView.setOnClickListener(v -> handleClick(v));
        mineContactView.setOnClickListener(v -> handleClick(v));
        withdrawalLogView.setOnClickListener(v -> handleClick(v));
        invoiceView.setOnClickListener(v -> handleClick(v));
        qaView.setOnClickListener(v -> handleClick(v));
        loginOutView.setOnClickListener(v -> handleClick(v));
        testVoiceView.setOnClickListener(v -> handleClick(v));
        permissionVoiceView.setOnClickListener(v -> handleClick(v));
        adviseView.setOnClickListener(v -> handleClick(v));
        mineActivityLayout.setOnClickListener(v -> handleClick(v));




    }

    @Override
    protected boolean needsEventBus() {
        return true;
    }

    /**
     * Load-more is disabled because the page is not a list. The refresh spinner is stopped only in
     * showEmptyView and showPasswordError, so a refresh ends when one of those callbacks runs.
     */
    private void setupRefresh() {
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setOnRefreshListener(layout -> {
            refreshData();
        });
    }

    /**
     * Dispatches on the clicked view's id. H5 pages get their URL under BUNDLE_KEY1 for
     * H5WebActivity, while the FAQ uses url/name keys for WebActivity. Each H5 URL ends with
     * queryTime set to the current milliseconds, so two openings never produce the same URL.
     */
    void handleClick(View v) {
        int resId = v.getId();
        if (resId == R.id.rl_invoice) {
            Bundle bundle = new Bundle();
            bundle.putString("BUNDLE_KEY1", AppConfig.getH5HostUrl()+"/pages/tabBar/mer-invoice/mer-apply-invoice?queryTime="+System.currentTimeMillis());
            ActivityLauncher2.startActivity(bundle, H5WebActivity.class);
        }else if (resId == R.id.ll_business_info) {
            Bundle bundle = new Bundle();
            bundle.putString("BUNDLE_KEY1", AppConfig.getH5HostUrl()+"/pages/user/baseInfo/mer-info-list?queryTime="+System.currentTimeMillis());
            ActivityLauncher2.startActivity(bundle, H5WebActivity.class);
        }else if (resId == R.id.ll_credit) {
            // The credit screen opens only when the "open withdraw" link is hidden, which happens
            // after setOpenStatus(true) from showAccount; before that the tap does nothing.
            if(openWithdrawView.getVisibility() == View.GONE){
                openCreditAccount();
            }
        }else if (resId == R.id.tv_open_withdraw) {
            // Shows loading and asks versionInfoPresenter to check with platform "android", the
            // app's version name and the type value "2"; the result returns through the version
            // callbacks.
            showLoading();
            versionInfoPresenter.submitVersionCheck("android", AppInfoUtils.getVersionName(getActivity()), "2");
        }else if (resId == R.id.rl_receive_record) {
            ActivityLauncher.startActivity(getActivity(), CollectRecordTotalActivity.class);
        }else if (resId == R.id.rl_coupon_log) {
            ActivityLauncher.startActivity(getActivity(), CouponLogActivity.class);
        } else if (resId == R.id.rl_mine_contact) {
            ActivityLauncher.startActivity(getActivity(), ContactsActivity.class);
        }else if (resId == R.id.rl_mine_activity) {
            ActivityLauncher.startActivity(getActivity(), ActiviActivity.class);
        }else if (resId == R.id.rl_mine_card) {
            ActivityLauncher.startActivity(getActivity(), CardBagActivity.class);
        }else if (resId == R.id.rl_mine_pos) {
            Bundle bundle = new Bundle();
            bundle.putString("BUNDLE_KEY1", AppConfig.getH5HostUrl()+"/pages/device/device-list?queryTime="+System.currentTimeMillis());
            ActivityLauncher2.startActivity(bundle, H5WebActivity.class);
        }else if (resId == R.id.rl_mine_shop) {
            Bundle bundle = new Bundle();
            bundle.putString("BUNDLE_KEY1", AppConfig.getH5HostUrl()+"/pages/store/store?queryTime="+System.currentTimeMillis());
            ActivityLauncher2.startActivity(bundle, H5WebActivity.class);
        }else if (resId == R.id.rl_mine_shop_admin) {
            Bundle bundle = new Bundle();
            bundle.putString("BUNDLE_KEY1", AppConfig.getH5HostUrl()+"/pages/clerk/clerk-list?queryTime="+System.currentTimeMillis());
            ActivityLauncher2.startActivity(bundle, H5WebActivity.class);
        }else if (resId == R.id.rl_withdrawal_log) {
            ActivityLauncher2.startActivity(IncomeExpenditureActivity.class);
        }else if (resId == R.id.rl_qa) {
            Bundle bundle = new Bundle();
            bundle.putString("url", AppConfig.helpUrl);
            bundle.putString("name", "常见问题");
            ActivityLauncher2.startActivity(bundle, WebActivity.class);
        }else if (resId == R.id.btn_login_out) {
            // Logout goes through settingPresenter.updateName with the session's merchant number;
            // the move to the login screen happens in showLogoutSuccess.
            settingPresenter.updateName(LoginSession.getLoginData().getMerchantNo());
        }else if (resId == R.id.rl_test_voice) {
            LogUtils.i("测试语音播报==================");
            // Plays a fixed sample payment announcement through the system TTS engine so the user
            // can hear whether voice broadcast works.
            SystemTtsEngine.getInstance(getContext()).speak("好店助手收款0.01元");
        }else if (resId == R.id.rl_permission_voice) {
            ActivityLauncher.startActivity(getActivity(), PermissionActivity.class);
        }else if (resId == R.id.rl_advise) {
            ActivityLauncher2.startActivity(FeedBackActivity.class);
        }
    }


    @Override
    public int getLayoutId() {
        return R.layout.fragment_mine;
    }

    /**
     * Uses the base class picker with no title and two choices, take a photo or choose from the
     * album; the chosen file arrives in onImageReady.
     */
    void showPhotoPicker() {
        showPhotoChoice(null, "拍照", "从相册中选择");
    }

    void showNotDevelopedToast() {
        ToastHelper.showShort("该功能尚未开发");
    }

    void openMySet() {
        Bundle bundle = new Bundle();
        bundle.putString("BUNDLE_KEY1", AppConfig.getH5HostUrl()+"/pages/user/mySet/mySet?queryTime="+System.currentTimeMillis());
        ActivityLauncher2.startActivity(bundle, H5WebActivity.class);
    }

    void openDeviceList() {
        // 打开H5页面，传入URL作为参数
        Bundle bundle = new Bundle();
        bundle.putString("BUNDLE_KEY1", AppConfig.getH5HostUrl()+"/pages/device/device-list?queryTime="+System.currentTimeMillis());
        ActivityLauncher2.startActivity(bundle, H5WebActivity.class);
    }

    /**
     * Prompt shown from initView when broadcast is on but battery optimisation is not ignored; "go
     * enable" opens PermissionActivity.
     */
    private void showVoicePermissionDialog(){

        MessageDialog.show((AppCompatActivity) getActivity(), "温馨提示", "开启语音权限，播报信息更加及时", "去开启", "我再想想")
                .setOnOkButtonClickListener(new OnDialogButtonClickListener() {
                    @Override
                    public boolean onClick(BaseDialog baseDialog, View v) {
                        ActivityLauncher.startActivity(getActivity(), PermissionActivity.class);
                        return false;
                    }
                });

    }

    /**
     * Shown when the broadcast switch is off or a VoiceCheckEvent reports it unchecked; "go
     * enable" opens the voice settings screen.
     */
    private void showVoiceBroadcastDialog(){
        MessageDialog.show((AppCompatActivity) getActivity(), "温馨提示", "开启收款语音播报信息更及时", "去开启", "我再想想")
                .setOnOkButtonClickListener(new OnDialogButtonClickListener() {
                    @Override
                    public boolean onClick(BaseDialog baseDialog, View v) {
                        ActivityLauncher.startActivity(getActivity(), VoiceSetActivity.class);
                        return false;
                    }
                });
    }

    @Override
    public void showAgreementTitle(String targetLink) {
        ToastHelper.showShort(targetLink);
    }

    @Override
    public void showWithdrawExplain(WithDrawExplainEntity.DataBean targetLink) {
        // Shows the server-provided title and content with left-aligned text and a single "got it"
        // button in the positive-button colour.
        MessageDialog.show((AppCompatActivity) getActivity(), targetLink.getTitle(), targetLink.getContent(), "我知道了")
                .setMessageTextInfo(new TextInfo().setGravity(Gravity.START))
                .setButtonPositiveTextInfo(new TextInfo().setFontColor(getResources().getColor(R.color.dialog_button_positive)));
    }

    @Override
    public void showWithdrawSuccess() {
        // Stores the uploaded URL as the avatar in the saved session, so onResume shows it on
        // later visits, then loads it into the header at once.
        LoginSession.getLoginData().setAppHeadPortrait(imageUrl);
        LoginSession.saveLoginData(LoginSession.getLoginData());
        GlideImageLoader.loadWithPlaceholder(getActivity(),imageUrl,headerImage,R.mipmap.pic_head_default);
        ToastHelper.showShort("图片上传成功");
    }

    @Override
    public void showAccountError(String targetLink) {
        ToastHelper.showShort(targetLink);
    }


    @Override
    public void showAccount(AccountEntity.DataBean dataBean) {
        // A loaded account means withdrawal is open, so the balance area is shown before the
        // amount is set. The Double goes through String.valueOf first: 12.5 becomes "12.5" and is
        // then passed to NumberFormatter.formatAmount.
        setOpenStatus(true);
        withdrawBalance = dataBean.getWithdrawBalance();
        freezeBalance = dataBean.getFreezeBalance();
        creditNumView.setText(NumberFormatter.formatAmount(String.valueOf(withdrawBalance)));
    }

    @Override
    public void showNotifyState(boolean notifyOpened) {

    }

    @Override
    public void showWithdrawError(String target) {

        // Builds the support hint and appends a colon and the service phone only when one was
        // loaded by showContacts.
        StringBuilder msg = new StringBuilder();
        msg.append("详情请关注“好店助手平台”微信公众号咨询人工客服或咨询客服");

        if(!TextUtils.isEmpty(LoginSession.servicePhone)){
            msg.append("：");
            msg.append(LoginSession.servicePhone);
        }

        // With no service phone the positive label is null, so only the cancel button carries text
        // and there is no number to dial.
        MessageDialog.show((AppCompatActivity) getActivity(), target, msg.toString(), !TextUtils.isEmpty(LoginSession.servicePhone)?"拨打号码":null, "取消")
                .setOnOkButtonClickListener(new OnDialogButtonClickListener() {
                    @Override
                    public boolean onClick(BaseDialog baseDialog, View v) { //确定按钮点击回调
                        // ACTION_DIAL opens the dialer with the number filled in; the user still
                        // has to place the call.
                        Intent intent = new Intent(Intent.ACTION_DIAL);
                        intent.setData(Uri.parse("tel:" + LoginSession.servicePhone));
                        startActivity(intent);
                        return false;
                    }
                });

    }

    @Override
    public void showMessage2(String targetLink) {

    }

    @Override
    public void showError(String erroTips) {

    }

    @Override
    public void showCount(int targetLink) {
        // A count of zero hides the activities row; any other value, including negative, shows it.
        // refreshData makes the row visible again on every refresh until the next count arrives.
        if(targetLink==0){
            mineActivityLayout.setVisibility(View.GONE);
        }else{
            mineActivityLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Not part of the implemented contracts here; it only shows the message as a long toast.
     */
    public void showOpenFailed(String message) {
        ToastHelper.showLong(message);
    }

    @Override
    public void showAgreementContent(String contents) {

    }

    @Override
    public void showLogoutSuccess() {
        // Opens the login screen first and then finishes every other activity, so back cannot
        // return to this logged-in tab.
        ActivityLauncher.startActivity(getActivity(), LoginActivity.class);
        ActivityLauncher2.finishOtherActivities(LoginActivity.class);
    }

    @Override
    public void showState(boolean isState) {
        //控制信用账户
        if(isState){
            creditLayout.setVisibility(View.GONE);
        }else {
            creditLayout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void showEmptyView() {
        super.showEmptyView();
        // The null check covers calls that arrive before bindViews has set refreshLayout;
        // otherwise it stops any running refresh animation.
        if(refreshLayout != null){
            refreshLayout.finishRefresh();
        }
    }

    @Override
    public void showError8(String targetLink) {
        ToastHelper.showShort(targetLink);
    }

    @Override
    public void showPasswordError(String targetLink) {

        ToastHelper.showShort(targetLink);
        // Besides the toast, ends a running pull-to-refresh so the spinner does not stay on after
        // this error.
        if(refreshLayout != null){
            refreshLayout.finishRefresh();
        }
    }

    @Override
    public void onUploadSuccess(String url) {
        // Work is posted to the main thread because it touches fields and a presenter that also
        // runs UI callbacks. getActivity must be non-null when the callback fires.
        getActivity().runOnUiThread(()->{
            imageUrl = url;
            // The URL is remembered in imageUrl before the request so showWithdrawSuccess can
            // store the same value in the session.
            minePresenter.withdraw(LoginSession.getLoginData().getMerchantNo(), url,"");
        });
    }

    @Override
    public void onUploadFailure() {
        getActivity().runOnUiThread(()->{
            // Clears the loading state started in onImageReady before reporting the failure.
            showEmptyView();
            ToastHelper.showShort("上传图片失败");
        });
    }

    /**
     * Also called directly by refreshData and showEmpty with a new event, so every balance reload
     * goes through this one method.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void upDataMerAcctBalance(AcctBalanceEvent event) {
        //余额变化通知
        if (minePresenter != null) {
            minePresenter.loadAccount();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onVoiceCheckMsg(VoiceCheckEvent event) {
        // Only an unchecked state prompts the user; a checked event is ignored.
        if (!event.isCheck) {
            showVoiceBroadcastDialog();//开启播报
        }
    }

    @Override
    public void showVersionInfo(VersionInfoEntity.DataBean data) {

    }

    @Override
    public void showAvatarUpdated() {

    }

    @Override
    public void showNameUpdated() {

    }

    @Override
    public void showEmpty() {
        // After a successful opening, reloads the account through the balance path so showAccount
        // can flip the area to the opened state.
        ToastHelper.showLong("开通成功");
        upDataMerAcctBalance(new AcctBalanceEvent());
    }

    @Override
    public void showVersionTitle(String targetLink) {

    }

    @Override
    public void showPasswordSuccess() {
        // Switches the balance area back to the "go open" link, which also re-enables the credit
        // tap guard in handleClick.
        setOpenStatus(false);
    }

    @Override
    public void showDetail(MerDetailEntity.DataBean merDetail) {
        // The invoice row appears only for user type "1" whose merchant type is not "02"; a null
        // loginData or any other combination hides it.
        if(loginData != null && TextUtils.equals(loginData.getUserType(),"1")&&!TextUtils.equals(merDetail.getMerchantType(),"02")){
            invoiceLayout.setVisibility(View.VISIBLE);
        }else {
            invoiceLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void showAgreement(final AgreementVersionEntity.DataBean dataBean) {
        // The agreement dialog is skipped, and records load directly, only after an earlier
        // confirm whose stored version equals the current one. First use (defaults true and -1)
        // always shows it.
        boolean isAgreementFirst = (Boolean) PreferenceStore.getPreference("isAgreementFirstWithDraw", true);
        Integer agreementVersion = (Integer) PreferenceStore.getPreference("agreementVersionWithDraw", -1);
        if (!isAgreementFirst && agreementVersion != null && agreementVersion.equals(dataBean.getVersion())) {
            minePresenter.loadRecords();
            return;
        }
        String contentStr = dataBean.getAgreementContent();
        final SpannableString contentAgreement = new SpannableString(contentStr);
        // 为协议中的每个关键字设置点击跳转和颜色
        for (final AgreementVersionEntity.DataBean.AgreementContentUrlsBean contentUrlsBean : dataBean.getAgreementContentUrls()) {
            ClickableSpan clickAgreement = new ClickableSpan() {
                @Override
                public void onClick(View view) {
                    HashMap<String, String> extras = new HashMap<>();
                    extras.put("url", contentUrlsBean.getUrl());
                    extras.put("name", contentUrlsBean.getKeyword());
                    ActivityLauncher.startActivityWithExtras(getActivity(), WebActivity.class, extras);

                }

                /*
                 * 只更改文字的颜色，而不设置下划线
                 */
                @Override
                public void updateDrawState(TextPaint ds) {
                    super.updateDrawState(ds);
                    ds.setUnderlineText(false);
                }
            };
            // Only the last occurrence of each keyword becomes a link, and missing keywords are
            // skipped. In "Read Terms and Terms" the keyword "Terms" starts at 15 and ends at 20,
            // so only the second one is coloured and clickable.
            int agreementStart = contentStr.lastIndexOf(contentUrlsBean.getKeyword());
            if (agreementStart < 0) {
                continue;
            }
            int agreementEnd = contentStr.lastIndexOf(contentUrlsBean.getKeyword()) + contentUrlsBean.getKeyword().length();
            // Each keyword gets two spans: a click span that opens its URL in WebActivity with no
            // underline, and a colour span from light_agreement_color.
            contentAgreement.setSpan(clickAgreement, agreementStart, agreementEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);//为"条款"设置点击事件
            contentAgreement.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.light_agreement_color)), agreementStart, agreementEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        }
        // The dialog cannot be dismissed by back or an outside tap. Cancel closes it without
        // loading records; only confirm saves the flags and calls loadRecords.
        CustomDialog.show((AppCompatActivity) getActivity(), R.layout.layout_agreemen_dialog, new CustomDialog.OnBindView() {
            @Override
            public void onBind(final CustomDialog dialog, View v) {
                //立即执行，绑定布局后执行
                TextView tvTitle = (TextView) v.findViewById(R.id.tv_title);
                TextView tvContent = (TextView) v.findViewById(R.id.tv_content);
                TextView tvCancel = (TextView) v.findViewById(R.id.tv_cancel);
                TextView tvConfirm = (TextView) v.findViewById(R.id.tv_confirm);
                tvTitle.setText(dataBean.getAgreementTitle());
                tvContent.setText(contentAgreement);
                // Without LinkMovementMethod the TextView would not route taps to the
                // ClickableSpans.
                tvContent.setMovementMethod(LinkMovementMethod.getInstance());
                tvCancel.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {

                        dialog.doDismiss();

                    }
                });
                tvConfirm.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Saving false plus the version makes the check at the top of
                        // showAgreement skip this dialog next time, unless the server version
                        // changes.
                        PreferenceStore.putPreference("isAgreementFirstWithDraw", false);
                        PreferenceStore.putPreference("agreementVersionWithDraw", Integer.valueOf(dataBean.getVersion()));
                        dialog.doDismiss();
                        minePresenter.loadRecords();

                    }
                });


            }
        }).setCancelable(false);
    }

    @Override
    protected void initView() {
        // The uploader is created on the caller's thread, but init runs on a new thread with this
        // fragment as its callback. An upload started before init finishes depends on
        // OssImageUploader's own handling.
        uploadHelper = new OssImageUploader();
        new Thread((Runnable) () -> {
            uploadHelper.init(getActivity(),this);
        }).start();
        minePresenter.attachView(this);
        versionInfoPresenter.attachView(this);

        mobilePresenter.attachView(this);
        settingPresenter.attachView(this);
        // The broadcast switch defaults to on. When it is off the enable-broadcast prompt appears;
        // when it is on, the battery-optimisation prompt may appear instead, and only on API 23 or
        // later. At most one of the two is shown here.
        boolean isOpen = (boolean)PreferenceStore.getPreference(AppConfig.switchStateKey,true);
        if(!isOpen){
            showVoiceBroadcastDialog();//开启播报
        }

        if(isOpen && !DeviceUtils.isIgnoringBatteryOptimizations(getActivity())){

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M){
                showVoicePermissionDialog();
            }

        }
        //  加载商户信息
        loginData = (LoginEntity.DataBean) PreferenceStore.readSerializable(AppConfig.loginInfoKey);
        // The coupon log row appears only when user type is "1" and getIsXltMer is "1"; a missing
        // login record hides it.
        if(loginData != null && TextUtils.equals(loginData.getUserType(),"1") &&
                TextUtils.equals(loginData.getIsXltMer(),"1")){
            couponLogLayout.setVisibility(View.VISIBLE);
        }else {
            couponLogLayout.setVisibility(View.GONE);
        }

        // For user type "5" the enter arrow and logout button are hidden, the settings icon is
        // shown, and the business-info row is made non-clickable. When getShopAdminType is 1, the
        // shop and clerk rows are also hidden and the skgj row is shown.
        if(loginData != null && TextUtils.equals(loginData.getUserType(),"5")){
            enterImage.setVisibility(View.GONE);
            businessInfoLayout.setClickable(false);
            loginOutButton.setVisibility(View.GONE);
            settingImage.setVisibility(View.VISIBLE);
            if(loginData.getShopAdminType() == 1){
                mineShopLayout.setVisibility(View.GONE);

                mineShopAdminLayout.setVisibility(View.GONE);
                skgjLayout.setVisibility(View.VISIBLE);
            }
        }
        // The empty-argument contact load fills LoginSession.servicePhone through showContacts,
        // which showWithdrawError reads later.
        mobilePresenter.loadContacts("");
        // The first load runs before the refresh listener is set; later pulls call the same
        // refreshData.
        refreshData();
        setupRefresh();

    }

    /**
     * Reloads the balance, then either hides the credit area (settlement tag "1" or user type "5")
     * or requests the balance. It always requests merchant detail for the invoice rule and shows
     * the activities row until showCount decides.
     */
    public void refreshData() {
        upDataMerAcctBalance(new AcctBalanceEvent());
        // 加载数据
        //店员没有信用账户
        if(loginData != null && (TextUtils.equals("1",loginData.getTagSettle()) || TextUtils.equals(loginData.getUserType(),"5")) ){
            creditLayout.setVisibility(View.GONE);
        }else {
            minePresenter.loadBalance();
        }
        mobilePresenter.loadDetail("");
        mineActivityLayout.setVisibility(View.VISIBLE);
    }

    /**
     * The two widgets are mutually exclusive: opened shows the balance block and hides the link,
     * not opened does the opposite.
     */
    public void setOpenStatus(boolean isOpen){
        if(isOpen){
            // 已开通
            isOpenLayout.setVisibility(View.VISIBLE);
            openWithdrawView.setVisibility(View.GONE);
        }else {
            // 去开通
            isOpenLayout.setVisibility(View.GONE);
            openWithdrawView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void showContacts(ArrayList<ContactsEntity.DataBean> targetLink) {

        // Only the first contact's service mobile is kept in the static session field; a null or
        // empty list leaves any previous number in place.
        if(targetLink != null && targetLink.size() > 0) {
            LoginSession.servicePhone = targetLink.get(0).getServiceMobile();
        }
    }
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // Views are bound before super.onViewCreated, so any setup the base class runs from there
        // already sees non-null fields.
        bindViews(view);
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void onResume() {
        super.onResume();
        // 恢复页面的时候，从本地存储中恢复数据
        LoginEntity.DataBean loginData = (LoginEntity.DataBean) PreferenceStore.readSerializable(AppConfig.loginInfoKey);


        if(loginData != null) {
            if(TextUtils.equals(this.loginData.getUserType(),"5")){
                merchantNameView.setText(loginData.getShopAdminName());
            }else {
                merchantNameView.setText(loginData.getMerchantName());
            }
            // An empty avatar URL leaves whatever image the header already shows.
            if(!TextUtils.isEmpty(loginData.getAppHeadPortrait())){
                GlideImageLoader.loadWithPlaceholder(getActivity(),loginData.getAppHeadPortrait(),headerImage,R.mipmap.pic_head_default);
            }
            merchantTypeView.setText(loginData.getUserTypeName());
        }
    }

    @Override
    protected void onImageReady(String filePath) {

        showLoading();
        // A random UUID plus ".png" gives each upload its own name, such as "<uuid>.png". The
        // result returns through onUploadSuccess or onUploadFailure.
        String imageName = UUID.randomUUID()+".png";
        uploadHelper.uploadImage(imageName,filePath);

    }

}
