/*
 * Binds the admin "mine" fragment's profile area and menu rows to the fragment. The constructor
 * assigns eight view fields: the avatar, merchant name, credit number, opened layout, withdraw
 * label, refresh layout, coupon-log row and credit row. It also attaches debounced listeners to
 * thirteen views. Eleven of them forward the tapped view to onViewClick, which must tell them
 * apart by id. The settings icon goes to openSetting, and the scanner icon goes to
 * showNotDeveloped. unbind nulls the eight fields, detaches all thirteen listeners and marks the
 * binding cleared. A second call throws.
 */
package com.melvoria.housekeeper.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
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
 * Thirteen view references are held here, one per listener, and unbind walks through every one of
 * them.
 */
public class AdminMineFragment_ViewBinding<T extends AdminMineFragment> implements Unbinder {
    protected T target;
    private View withdrawView;
    private View couponLogView;
    private View creditView;
    private View settingView;
    private View scannerView;
    private View receiveRecordView;
    private View haibaoRecordView;
    private View mineShopView;
    private View mineShopAdminView;
    private View minePosView;
    private View mineCardView;
    private View explainView;
    private View mineContactView;

    @UiThread
    public AdminMineFragment_ViewBinding(final T target, View source) {
        this.target = target;

        // If a lookup finds no view with the id, or finds one of the wrong type, it throws with
        // the quoted label in the message. A layout lacking any of these ids cannot be bound.
        target.headerImage = Utils.findRequiredViewAsType(source, R.id.civ_header_img, "field 'mCivHeaderImg'", CircleImageView.class);
        target.merchantNameText = Utils.findRequiredViewAsType(source, R.id.tv_merchant_name, "field 'mTvMerChantName'", TextView.class);
        target.creditNumText = Utils.findRequiredViewAsType(source, R.id.tv_credit_num, "field 'mTvMineCreditMoney'", TextView.class);
        target.openedLayout = Utils.findRequiredViewAsType(source, R.id.ll_is_open, "field 'll_is_open'", LinearLayout.class);
        View view;
        // The withdraw label is used both as a field and as a click source. It is fetched once,
        // cast into the fragment, and kept here for listener removal.
        view = Utils.findRequiredView(source, R.id.tv_open_withdraw, "field 'tv_open_withdraw' and method 'onMineClick'");
        target.openWithdrawText = Utils.castView(view, R.id.tv_open_withdraw, "field 'tv_open_withdraw'", TextView.class);
        withdrawView = view;
        // This is the first of eleven listeners that pass v to onViewClick. For a tap on
        // rl_mine_pos, onViewClick receives the view whose id is R.id.rl_mine_pos.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClick(v);
            }
        });
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
        // The coupon-log row becomes a RelativeLayout field. The cast throws if the layout uses
        // another container type for this id.
        view = Utils.findRequiredView(source, R.id.rl_coupon_log, "field 'rlCouponog' and method 'onMineClick'");
        target.couponLogLayout = Utils.castView(view, R.id.rl_coupon_log, "field 'rlCouponog'", RelativeLayout.class);
        couponLogView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClick(v);
            }
        });
        // The credit row is a LinearLayout field and also one of the onViewClick sources.
        view = Utils.findRequiredView(source, R.id.ll_credit, "field 'll_credit' and method 'onMineClick'");
        target.creditLayout = Utils.castView(view, R.id.ll_credit, "field 'll_credit'", LinearLayout.class);
        creditView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClick(v);
            }
        });
        // Settings has its own handler rather than the shared id switch.
        view = Utils.findRequiredView(source, R.id.iv_setting, "method 'onSettingClick'");
        settingView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.openSetting();
            }
        });
        // A scanner tap calls showNotDeveloped, and no field is kept for the icon.
        view = Utils.findRequiredView(source, R.id.iv_scanner, "method 'onScannerClick'");
        scannerView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.showNotDeveloped();
            }
        });
        // From here to the contact row, every row is click-only: it has no fragment field, and
        // each is sent to onViewClick with itself as the argument.
        view = Utils.findRequiredView(source, R.id.rl_receive_record, "method 'onMineClick'");
        receiveRecordView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_haibao_record, "method 'onMineClick'");
        haibaoRecordView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_mine_shop, "method 'onMineClick'");
        mineShopView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_mine_shop_admin, "method 'onMineClick'");
        mineShopAdminView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_mine_pos, "method 'onMineClick'");
        minePosView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_mine_card, "method 'onMineClick'");
        mineCardView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClick(v);
            }
        });
        // tv_explain is a text view, but it is handled like the rows and is sent to the same
        // onViewClick.
        view = Utils.findRequiredView(source, R.id.tv_explain, "method 'onMineClick'");
        explainView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_mine_contact, "method 'onMineClick'");
        mineContactView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClick(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // Rejects a second unbind before any field is nulled.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // Only the eight views that were stored in the fragment are nulled here. Click-only rows
        // were never assigned to it.
        target.headerImage = null;
        target.merchantNameText = null;
        target.creditNumText = null;
        target.openedLayout = null;
        target.openWithdrawText = null;
        target.refreshLayout = null;
        target.couponLogLayout = null;
        target.creditLayout = null;

        // Removing each listener releases the anonymous classes that hold the fragment. Each
        // reference is then dropped.
        withdrawView.setOnClickListener(null);
        withdrawView = null;
        couponLogView.setOnClickListener(null);
        couponLogView = null;
        creditView.setOnClickListener(null);
        creditView = null;
        settingView.setOnClickListener(null);
        settingView = null;
        scannerView.setOnClickListener(null);
        scannerView = null;
        receiveRecordView.setOnClickListener(null);
        receiveRecordView = null;
        haibaoRecordView.setOnClickListener(null);
        haibaoRecordView = null;
        mineShopView.setOnClickListener(null);
        mineShopView = null;
        mineShopAdminView.setOnClickListener(null);
        mineShopAdminView = null;
        minePosView.setOnClickListener(null);
        minePosView = null;
        mineCardView.setOnClickListener(null);
        mineCardView = null;
        explainView.setOnClickListener(null);
        explainView = null;
        mineContactView.setOnClickListener(null);
        mineContactView = null;

        // Clearing target last means that if unbind fails partway, it has not yet been marked as
        // done.
        this.target = null;
    }
}
