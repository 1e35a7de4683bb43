/*
 * Connects MineFragment to its layout through ButterKnife helpers, and undoes that connection when
 * asked. The constructor looks up each required view in the source view and stores a typed
 * reference into the target fragment's fields. For each clickable view it also attaches a
 * DebouncingOnClickListener that forwards the click to a method on the target. Every view that
 * gets a listener is also kept in a private field of this class, so unbind can detach that
 * listener later. The constructor must run before unbind, and unbind works once per instance: a
 * second call throws.
 */
package com.melvoria.housekeeper.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.melvoria.housekeeper.R;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * T is bounded by MineFragment, so this binding also serves subclasses; every field write and
 * method call below goes through T's inherited members.
 */
public class MineFragment_ViewBinding<T extends MineFragment> implements Unbinder {

    /**
     * Set by the constructor and set back to null at the end of unbind; unbind reads a null value
     * here as proof that it has already run.
     */
    protected T target;
    /**
     * Each private View field holds one clickable view found by the constructor. It is kept only
     * so unbind can remove that view's listener; display-only views are never stored here.
     */
    private View headerImgView;
    private View openWithdrawView;
    private View couponLogView;
    private View skgjView;
    private View withdrawalLogView;
    private View mineShopView;
    private View mineShopAdminView;
    private View permissionVoiceView;
    private View invoiceView;
    private View creditView;
    private View loginOutView;
    private View settingView;
    private View businessInfoView;
    private View scannerView;
    private View receiveRecordView;
    private View mineActivityView;
    private View minePosView;
    private View mineCardView;
    private View explainView;
    private View mineContactView;
    private View qaView;
    private View testVoiceView;
    private View adviseView;

    /**
     * Must be called on the UI thread, as the annotation states. Every lookup below is required:
     * if source lacks an id, or the view at that id has the wrong class, an IllegalStateException
     * is thrown. The message quotes the description string, and any fields assigned before that
     * point stay set on the target.
     */
    @UiThread
    public MineFragment_ViewBinding(final T target, View source) {
        this.target = target;

        // Reused for each clickable view in four steps: find it, cast it into the target's field
        // if it has one, save it in the matching private field, then set its listener.
        View view;
        // The quoted text only goes into the error message when the lookup or cast fails. It has
        // no effect on which field is written, so a name in it may differ from the real field.
        view = Utils.findRequiredView(source, R.id.civ_header_img, "field 'mCivHeaderImg' and method 'onHeaderImgClick'");
        target.headerImage = Utils.castView(view, R.id.civ_header_img, "field 'mCivHeaderImg'", CircleImageView.class);
        headerImgView = view;
        // target is final so the anonymous listener can capture it, which means the view holds a
        // reference to the fragment until unbind removes the listener. After a click,
        // DebouncingOnClickListener ignores further clicks on any debounced view until its posted
        // re-enable runs on the UI thread, so a fast double tap reaches the target once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.showPhotoPicker();
            }
        });
        // Display-only views are stored straight into the target with no listener and no private
        // field, so unbind only has to null them on the target.
        target.merchantTypeView = Utils.findRequiredViewAsType(source, R.id.tv_merchant_type, "field 'tvMerchantType'", TextView.class);
        target.merchantNameView = Utils.findRequiredViewAsType(source, R.id.tv_merchant_name, "field 'mTvMerChantName'", TextView.class);
        target.creditNumView = Utils.findRequiredViewAsType(source, R.id.tv_credit_num, "field 'mTvMineCreditMoney'", TextView.class);
        target.isOpenLayout = Utils.findRequiredViewAsType(source, R.id.ll_is_open, "field 'll_is_open'", LinearLayout.class);

        view = Utils.findRequiredView(source, R.id.tv_open_withdraw, "field 'tv_open_withdraw' and method 'onMineClick'");
        target.openWithdrawView = Utils.castView(view, R.id.tv_open_withdraw, "field 'tv_open_withdraw'", TextView.class);
        openWithdrawView = view;
        // Most rows send the clicked view v to the same handleClick, so that method must tell the
        // rows apart by v, for example by its id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.handleClick(v);
            }
        });
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'mRefreshLayout'", SmartRefreshLayout.class);

        view = Utils.findRequiredView(source, R.id.rl_coupon_log, "field 'rlCouponog' and method 'onMineClick'");
        target.couponLogLayout = Utils.castView(view, R.id.rl_coupon_log, "field 'rlCouponog'", RelativeLayout.class);
        couponLogView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.handleClick(v);
            }
        });
        // This row calls its own target method instead of handleClick, so it does not need a
        // branch there.
        view = Utils.findRequiredView(source, R.id.rl_skgj, "field 'rlSkgj' and method 'onSkgjClick'");
        target.skgjLayout = Utils.castView(view, R.id.rl_skgj, "field 'rlSkgj'", RelativeLayout.class);
        skgjView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.openDeviceList();
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_withdrawal_log, "field 'rlWithdrawalLog' and method 'onMineClick'");
        target.withdrawalLogLayout = Utils.castView(view, R.id.rl_withdrawal_log, "field 'rlWithdrawalLog'", RelativeLayout.class);
        withdrawalLogView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.handleClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_mine_shop, "field 'rlMineShop' and method 'onMineClick'");
        target.mineShopLayout = Utils.castView(view, R.id.rl_mine_shop, "field 'rlMineShop'", RelativeLayout.class);
        mineShopView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.handleClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_mine_shop_admin, "field 'rlMineShopAdmin' and method 'onMineClick'");
        target.mineShopAdminLayout = Utils.castView(view, R.id.rl_mine_shop_admin, "field 'rlMineShopAdmin'", RelativeLayout.class);
        mineShopAdminView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.handleClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_permission_voice, "field 'rlPermissionVoice' and method 'onMineClick'");
        target.permissionVoiceLayout = Utils.castView(view, R.id.rl_permission_voice, "field 'rlPermissionVoice'", RelativeLayout.class);
        permissionVoiceView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.handleClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_invoice, "field 'rlLnvoice' and method 'onMineClick'");
        target.invoiceLayout = Utils.castView(view, R.id.rl_invoice, "field 'rlLnvoice'", RelativeLayout.class);
        invoiceView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.handleClick(v);
            }
        });

        view = Utils.findRequiredView(source, R.id.ll_credit, "field 'll_credit' and method 'onMineClick'");
        target.creditLayout = Utils.castView(view, R.id.ll_credit, "field 'll_credit'", LinearLayout.class);
        creditView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.handleClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_login_out, "field 'btnLoginOut' and method 'onMineClick'");
        target.loginOutButton = Utils.castView(view, R.id.btn_login_out, "field 'btnLoginOut'", Button.class);
        loginOutView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.handleClick(v);
            }
        });
        // The settings icon also has its own method, openMySet, rather than going through
        // handleClick.
        view = Utils.findRequiredView(source, R.id.iv_setting, "field 'ivSetting' and method 'onSettingClick'");
        target.settingImage = Utils.castView(view, R.id.iv_setting, "field 'ivSetting'", ImageView.class);
        settingView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.openMySet();
            }
        });
        // enterImage is only stored on the target; it gets no listener, so it has no private field
        // and no listener to clear.
        target.enterImage = Utils.findRequiredViewAsType(source, R.id.iv_enter, "field 'ivEnter'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.ll_business_info, "field 'llBusinessInfo' and method 'onMineClick'");
        target.businessInfoLayout = Utils.castView(view, R.id.ll_business_info, "field 'llBusinessInfo'", RelativeLayout.class);
        businessInfoView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.handleClick(v);
            }
        });
        // From here to the end, views get a listener but no target field. Only the private field
        // holds them, and the target sees them only as the v passed to its click method.
        view = Utils.findRequiredView(source, R.id.iv_scanner, "method 'onScannerClick'");
        scannerView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // The scanner icon is wired to showNotDevelopedToast rather than handleClick.
                target.showNotDevelopedToast();
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_receive_record, "method 'onMineClick'");
        receiveRecordView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.handleClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_mine_activity, "method 'onMineClick'");
        mineActivityView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.handleClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_mine_pos, "method 'onMineClick'");
        minePosView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.handleClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_mine_card, "method 'onMineClick'");
        mineCardView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.handleClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_explain, "method 'onMineClick'");
        explainView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.handleClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_mine_contact, "method 'onMineClick'");
        mineContactView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.handleClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_qa, "method 'onMineClick'");
        qaView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.handleClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_test_voice, "method 'onMineClick'");
        testVoiceView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.handleClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_advise, "method 'onMineClick'");
        adviseView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.handleClick(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // On a second call, target is null, so this throws before the code reaches the private
        // view fields, which were already set to null the first time.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }

        // Each target field assigned in the constructor is nulled here, so the fragment keeps no
        // views once it is unbound. A new bound field needs a matching line here.
        target.headerImage = null;
        target.merchantTypeView = null;
        target.merchantNameView = null;
        target.creditNumView = null;
        target.isOpenLayout = null;
        target.openWithdrawView = null;
        target.refreshLayout = null;
        target.couponLogLayout = null;
        target.skgjLayout = null;
        target.withdrawalLogLayout = null;
        target.mineShopLayout = null;
        target.mineShopAdminLayout = null;
        target.permissionVoiceLayout = null;
        target.invoiceLayout = null;
        target.creditLayout = null;
        target.loginOutButton = null;
        target.settingImage = null;
        target.enterImage = null;
        target.businessInfoLayout = null;

        // Setting each saved view's listener to null removes the anonymous listener and the
        // fragment it captured. Every view saved in the constructor must appear here, or that view
        // would keep the fragment reachable.
        headerImgView.setOnClickListener(null);
        headerImgView = null;
        openWithdrawView.setOnClickListener(null);
        openWithdrawView = null;
        couponLogView.setOnClickListener(null);
        couponLogView = null;
        skgjView.setOnClickListener(null);
        skgjView = null;
        withdrawalLogView.setOnClickListener(null);
        withdrawalLogView = null;
        mineShopView.setOnClickListener(null);
        mineShopView = null;
        mineShopAdminView.setOnClickListener(null);
        mineShopAdminView = null;
        permissionVoiceView.setOnClickListener(null);
        permissionVoiceView = null;
        invoiceView.setOnClickListener(null);
        invoiceView = null;
        creditView.setOnClickListener(null);
        creditView = null;
        loginOutView.setOnClickListener(null);
        loginOutView = null;
        settingView.setOnClickListener(null);
        settingView = null;
        businessInfoView.setOnClickListener(null);
        businessInfoView = null;
        scannerView.setOnClickListener(null);
        scannerView = null;
        receiveRecordView.setOnClickListener(null);
        receiveRecordView = null;
        mineActivityView.setOnClickListener(null);
        mineActivityView = null;
        minePosView.setOnClickListener(null);
        minePosView = null;
        mineCardView.setOnClickListener(null);
        mineCardView = null;
        explainView.setOnClickListener(null);
        explainView = null;
        mineContactView.setOnClickListener(null);
        mineContactView = null;
        qaView.setOnClickListener(null);
        qaView = null;
        testVoiceView.setOnClickListener(null);
        testVoiceView = null;
        adviseView.setOnClickListener(null);
        adviseView = null;

        // Cleared last, after every view is released, which marks this binding as used for the
        // check at the top.
        this.target = null;
    }
}
