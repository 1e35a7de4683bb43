/*
 * Shows the boss's own page: the name, formatted phone and avatar read from the saved login info,
 * and a menu of rows that open other screens. Every row's click goes through onMenuClick, which
 * switches on the clicked view's id. Logout reads the saved merchant number and hands it to the
 * settings presenter, and showLogoutSuccess opens the login screen and closes the other
 * activities. showContacts shows one service number chosen at random, and the error callbacks show
 * a toast.
 */
package com.melvoria.housekeeper.ui.fragment;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bigkoo.alertview.AlertView;
import com.bigkoo.alertview.OnItemClickListener;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.melvoria.housekeeper.R;
import com.melvoria.housekeeper.base.BaseFragment;
import com.melvoria.housekeeper.mvp.model.entities.ContactsEntity;
import com.melvoria.housekeeper.mvp.model.entities.LoginEntity;
import com.melvoria.housekeeper.mvp.model.entities.MerDetailEntity;
import com.melvoria.housekeeper.mvp.presenter.MobilePresenter;
import com.melvoria.housekeeper.mvp.presenter.SettingPresenter;
import com.melvoria.housekeeper.ui.activity.boss.BossMerchantsActivity;
import com.melvoria.housekeeper.ui.activity.boss.BossStoresActivity;
import com.melvoria.housekeeper.ui.activity.boss.EditPwdActivity;
import com.melvoria.housekeeper.ui.activity.home.H5WebActivity;
import com.melvoria.housekeeper.ui.activity.mine.ContactsActivity;
import com.melvoria.housekeeper.ui.activity.servercenter.FeedBackActivity;
import com.melvoria.housekeeper.ui.activity.usercenter.LoginActivity;
import com.melvoria.housekeeper.utils.ActivityLauncher;
import com.melvoria.housekeeper.utils.ActivityLauncher2;
import com.melvoria.housekeeper.utils.PreferenceStore;
import com.melvoria.housekeeper.utils.GlideImageLoader;
import com.melvoria.housekeeper.utils.ToastHelper;
import com.melvoria.housekeeper.utils.CardNumberFormatter;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.Random;

import app.common.AppConfig;

import contract.SettingsContract;
import contract.MerchantDetailContract;

/**
 * 老板 我的Fragment
 */
public class BossMineFragment extends BaseFragment implements SettingsContract.View2, MerchantDetailContract.View2 {

    LinearLayout merchantLayout;
    LinearLayout storeLayout;

    private View merchantButton;
    private View storeView;
    private View myDeviceView;
    private View modifyPwdView;
    private View replyView;
    private View customerView;

    //退出登录
    private View loginOutView;
    TextView merchantNameView;
    TextView merchantPhoneView;
    CircleImageView headerImage;
    TextView serviceNumberView;

    private RxPermissions rxPermissions;

    private SettingPresenter settingPresenter = new SettingPresenter();
    private MobilePresenter mobilePresenter = new MobilePresenter();


    /**
     * Click handler shared by every menu row; each case matches an id wired in initViews, and an
     * id with no case falls through the switch without doing anything.
     */
    void onMenuClick(View v) {
        switch (v.getId()) {
            case R.id.ll_merchant://商户管理
                ActivityLauncher.startActivity(getActivity(), BossMerchantsActivity.class);
                break;
            case R.id.ll_store://门店管理
                ActivityLauncher.startActivity(getActivity(), BossStoresActivity.class);
                break;
            case R.id.ll_modify_pwd://修改密码
                ActivityLauncher.startActivity(getActivity(), EditPwdActivity.class);
                break;
            case R.id.ll_reply://意见反馈
                ActivityLauncher.startActivity(getActivity(), FeedBackActivity.class);
                break;
            case R.id.ll_customer://在线客服
                ActivityLauncher.startActivity(getActivity(), ContactsActivity.class);
                break;
            case R.id.btn_login_out://退出登录
                logout();
                break;
            case R.id.ll_many_mer://多商户
                Bundle bundle = new Bundle();
                // Builds the multi-merchant web page address from the configured H5 host and
                // appends the current time in milliseconds as queryTime, so each open produces a
                // different URL.
                String htmlUrl = AppConfig.getH5HostUrl()+"/pages-finance/merchants-relation/desk?queryTime="+System.currentTimeMillis();
                bundle.putString("BUNDLE_KEY1", htmlUrl);
                // The URL travels in the bundle under "BUNDLE_KEY1"; ActivityLauncher2 starts the
                // web screen without being given this fragment's activity.
                ActivityLauncher2.startActivity(bundle, H5WebActivity.class);
                break;
        }

    }

    /**
     * 延时弹出确认框，确认后拨打客服电话
     */
    private void callService(String servicePhone) {

        // The Handler is tied to the current thread's Looper, and the confirm dialog is shown 600
        // ms after the call instead of at once.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {

                new AlertView("提示", "是否拨打客服电话", null, null,
                        new String[]{"取消", "拨打"}, getContext(), AlertView.Style.Alert, new OnItemClickListener() {
                    @Override
                    public void onItemClick(Object o, int position) {
                        // Index 1 is the second button, "拨打"; index 0, "取消", triggers nothing
                        // here.
                        if (position == 1) {
                            Intent intent = new Intent();
                            // ACTION_CALL starts the call directly instead of opening the dialer,
                            // and Android allows it only once the CALL_PHONE permission has been
                            // granted.
                            intent.setAction("android.intent.action.CALL");//设置拨打电话的动作
                            intent.setData(Uri.parse("tel:"+servicePhone));//指定要执行“拨打电话”动作
                            startActivity(intent);//开启一个Activity
                        }

                    }
                }).show();
            }
        }, 600);

    }

    @Override
    public void showDetail(MerDetailEntity.DataBean dataBean) {

    }

    @Override
    protected void initListener() {

    }

    private void initViews(View view) {
        headerImage = view.findViewById(R.id.civ_header_img);
        merchantNameView = view.findViewById(R.id.tv_merchant_name);

        merchantPhoneView = view.findViewById(R.id.tv_merchant_phone);
        serviceNumberView = view.findViewById(R.id.tv_service_number);

        merchantLayout = view.findViewById(R.id.ll_merchant);
        storeLayout = view.findViewById(R.id.ll_store);

        merchantButton = view.findViewById(R.id.ll_merchant);
        storeView = view.findViewById(R.id.ll_store);
        myDeviceView = view.findViewById(R.id.ll_my_device);
        modifyPwdView = view.findViewById(R.id.ll_modify_pwd);
        replyView = view.findViewById(R.id.ll_reply);
        customerView = view.findViewById(R.id.ll_customer);
        loginOutView = view.findViewById(R.id.btn_login_out);

        // Every row gets the same handler, which tells the rows apart by their view ids.
        merchantButton.setOnClickListener(v -> onMenuClick(v));
        storeView.setOnClickListener(v -> onMenuClick(v));
        myDeviceView.setOnClickListener(v -> onMenuClick(v));
        modifyPwdView.setOnClickListener(v -> onMenuClick(v));
        replyView.setOnClickListener(v -> onMenuClick(v));
        customerView.setOnClickListener(v -> onMenuClick(v));
        loginOutView.setOnClickListener(v -> onMenuClick(v));
        view.findViewById(R.id.ll_many_mer).setOnClickListener(v -> onMenuClick(v));
    }

    @Override
    protected void initView() {
        // Both presenters take this fragment as their view, so their results come back through the
        // callback methods below.
        settingPresenter.attachView(this);
        mobilePresenter.attachView(this);
        rxPermissions = new RxPermissions(getActivity());
        //设置商户的资料。
        LoginEntity.DataBean loginInfo = (LoginEntity.DataBean) PreferenceStore.
                readSerializable(AppConfig.loginInfoKey);

        // The login info is read as saved under AppConfig.loginInfoKey; when nothing is stored,
        // the name, phone and avatar keep their layout defaults.
        if (loginInfo != null) {
            merchantNameView.setText(loginInfo.getMerchantName());
            merchantPhoneView.setText(CardNumberFormatter.formatPhone(loginInfo.getPhone()));

            // The avatar loads only when a URL is stored, so an empty value leaves the layout's
            // default image in place.
            if (!TextUtils.isEmpty(loginInfo.getAppHeadPortrait())) {
                GlideImageLoader.load(getContext(), loginInfo.getAppHeadPortrait(), headerImage);
            }

        }

        // The merchant and store management rows are hidden for every account, after the profile
        // fields are filled.
        merchantLayout.setVisibility(View.GONE);
        storeLayout.setVisibility(View.GONE);

    }

    @Override
    public void showAvatarUpdated() {

    }

    @Override
    public void showNameUpdated() {

    }

    @Override
    public void showError8(String message) {
        ToastHelper.showShort(message);
    }


    public void logout() {
        // The merchant number is read with "" as the default, so a missing entry and an empty one
        // are handled alike: a toast is shown and no request is made.
        String merchantNo = (String) PreferenceStore.getPreference(AppConfig.merchantNoKey,"");
        if (!TextUtils.isEmpty(merchantNo)) {
            // The saved number is passed to settingPresenter.updateName, which is the only request
            // that logout makes.
            settingPresenter.updateName(merchantNo);
        } else {
            ToastHelper.showShort("退出异常商户编号不存在");
        }
    }

    @Override
    public void showLogoutSuccess() {
        // The login screen is started first and then excluded from finishOtherActivities, so it is the
        // one activity left.
        ActivityLauncher.startActivity(getActivity(), LoginActivity.class);
        ActivityLauncher2.finishOtherActivities(LoginActivity.class);
    }

    @Override
    public void showNotifyState(boolean openState) {

    }

    @Override
    public void showError(String error) {
        ToastHelper.showShort(error);
    }

    /**
     * 展示老板的客服联系电话
     *
     * @param datas
     */
    @Override
    public void showContacts(ArrayList<ContactsEntity.DataBean> datas) {
        // Returns early on null or empty input, since Random.nextInt needs a positive bound and
        // throws on zero; the number shown on screen then stays as it was.
        if (datas == null || datas.isEmpty()) {
            return;
        }
        //随机选取一个客服电话
        int i = new Random().nextInt(datas.size());
        String servicePhone = datas.get(i).getServiceMobile();
        serviceNumberView.setText(servicePhone);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_boss_mine;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // Binds the views and attaches the click handlers before the base class's onViewCreated,
        // so they are ready for anything that call leads to.
        initViews(view);
        super.onViewCreated(view, savedInstanceState);
    }
}
