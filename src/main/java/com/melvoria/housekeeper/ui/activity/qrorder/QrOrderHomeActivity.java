/*
 * Home screen for QR ordering: it shows today's sales figures, a grid of tiles that open the
 * ordering sub-screens, and a store switcher. On start, initData clears the QR_* preference keys,
 * sets the title, shows the switch button for some user types, and asks the presenter to query.
 * The presenter reports back through showStallPicker, showLoadArchiveError, showMessageAndFinish
 * and showReport. Picking a store, from the popup or from a returned result, goes through
 * applyStore. applyStore writes the selection into the QR_* preferences, then asks the presenter
 * for order statistics.
 */
package com.melvoria.housekeeper.ui.activity.qrorder;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import cn.taldalix.xdroidmvp.mvp.XActivity;

import com.blankj.utilcode.util.SPUtils;
import com.kongzue.dialog.interfaces.OnDialogButtonClickListener;
import com.kongzue.dialog.util.BaseDialog;
import com.kongzue.dialog.v3.MessageDialog;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.melvoria.housekeeper.R;
import com.melvoria.housekeeper.mvp.model.bean.QrReportBean;
import com.melvoria.housekeeper.mvp.model.bean.SelectPopupBean;
import com.melvoria.housekeeper.mvp.model.entities.LoginEntity;
import com.melvoria.housekeeper.mvp.model.entities.StallBean;
import com.melvoria.housekeeper.mvp.presenter.QrOrderHomePresenter;
import com.melvoria.housekeeper.utils.ActivityLauncher2;
import com.melvoria.housekeeper.utils.DensityUtils;
import com.melvoria.housekeeper.utils.NumberFormatter;
import com.melvoria.housekeeper.utils.ToastHelper;
import com.melvoria.housekeeper.view.SelectPopup;

import java.util.List;



import app.common.LoginSession;

public class QrOrderHomeActivity extends XActivity<QrOrderHomePresenter> {

    SmartRefreshLayout refreshLayout;

    TextView todayAmountText;
    TextView validNumText;
    TextView refundNumText;

    LinearLayout contentLayout;

    private View storeView;
    private View commodityView;
    private View orderManageView;
    private View tableView;
    private View deviceManageView;
    private View reportView;
    private View moreView;

    private View bannerView;
    private View inStoreView;
    private View merManageView;
    private View takeOutView;

    /**
     * Stays null until the presenter delivers stalls through showStallPicker; the title-bar button
     * checks for this.
     */
    SelectPopup stallPopup;

    List<StallBean> stalls;

    /**
     * Also ends the pull-to-refresh animation, so the spinner stops whenever the presenter hides
     * loading after a query.
     */
    @Override
    public void hideLoading() {
        super.hideLoading();
        refreshLayout.finishRefresh();
    }

    /**
     * Every tile and the banner share one listener, handleMenuClick, which picks its action from
     * the clicked view's id.
     */
    @Override
    public void bindUI(View rootView) {
        refreshLayout = findViewById(R.id.srl);

        todayAmountText = findViewById(R.id.tv_today_amt);
        validNumText = findViewById(R.id.tv_valid_num);
        refundNumText = findViewById(R.id.tv_refund_num);


        contentLayout = findViewById(R.id.ll_content);

        storeView = findViewById(R.id.stv_store);
        commodityView = findViewById(R.id.stv_commodity);
        orderManageView = findViewById(R.id.stv_order_manage);
        tableView = findViewById(R.id.stv_table);
        deviceManageView = findViewById(R.id.stv_device_manage);
        reportView = findViewById(R.id.stv_report);
        moreView = findViewById(R.id.stv_more);

        bannerView = findViewById(R.id.iv_banner);

        inStoreView = findViewById(R.id.stv_in_store);
        merManageView = findViewById(R.id.stv_mer_manage);
        takeOutView = findViewById(R.id.stv_take_out);


        storeView.setOnClickListener(this::handleMenuClick);
        commodityView.setOnClickListener(this::handleMenuClick);
        orderManageView.setOnClickListener(this::handleMenuClick);
        tableView.setOnClickListener(this::handleMenuClick);
        deviceManageView.setOnClickListener(this::handleMenuClick);
        reportView.setOnClickListener(this::handleMenuClick);
        moreView.setOnClickListener(this::handleMenuClick);
        bannerView.setOnClickListener(this::handleMenuClick);

        inStoreView.setOnClickListener(this::handleMenuClick);
        merManageView.setOnClickListener(this::handleMenuClick);
        takeOutView.setOnClickListener(this::handleMenuClick);
    }

    /**
     * Each matched id opens one screen through ActivityLauncher2; an id with no case does nothing.
     */
    void handleMenuClick(View view) {
        switch (view.getId()) {
            case R.id.stv_commodity:
                ActivityLauncher2.startActivity(QrGoodSetActivity.class);
                break;
            case R.id.stv_device_manage:
                ActivityLauncher2.startActivity(PrintDeviceManageActivity.class);
                break;
            case R.id.stv_mer_manage:
                // Opens the same screen as the report tile; the only difference is the boolean
                // true stored under BUNDLE_KEY1.
                Bundle bundle = new Bundle();
                bundle.putBoolean("BUNDLE_KEY1", true);
                ActivityLauncher2.startActivity(bundle, QrReportActivity.class);
                break;
            case R.id.stv_store:
                ActivityLauncher2.startActivity(QrStoreSetActivity.class);
                break;
            case R.id.stv_table:
                ActivityLauncher2.startActivity(BoardManageActivity.class);
                break;
            case R.id.stv_in_store:
                ActivityLauncher2.startActivity(QrStallActivity.class);
                break;
            case R.id.stv_order_manage:
                ActivityLauncher2.startActivity(QrOrderActivity.class);
                break;
            case R.id.stv_report:
                ActivityLauncher2.startActivity(QrReportActivity.class);
                break;
            case R.id.stv_take_out:
                ActivityLauncher2.startActivity(QrDelivertyActivity.class);
                break;
        }
    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_qr_order_home;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Clears the stored selection on every start, so nothing from an earlier visit remains
        // until applyStore writes a new one. Until then, SPUtils.getInt returns its default of -1
        // for QR_FIRST_STORE_ID.
        SPUtils.getInstance().remove("QR_FIRST_STORE_ID");
        SPUtils.getInstance().remove("QR_STORE_ID");
        SPUtils.getInstance().remove("QR_SHOP_NAME");
        SPUtils.getInstance().remove("QR_STORE_IS_LEVER");

        titleBar.getTitleTextView().setText("扫码点单");
        titleBar.setBackgroundColor(getResources().getColor(R.color.transparent));

        LoginEntity.DataBean loginEntity = LoginSession.getLoginData();

        // Admin here means user type "5" with shop admin type 0; for example, type "5" with admin
        // type 1 is not admin and gets no switch button unless the type is "1".
        boolean isAdmin = TextUtils.equals(loginEntity.getUserType(), "5")
                && loginEntity.getShopAdminType() == 0;

        // only these users may switch the store
        if (TextUtils.equals(loginEntity.getUserType(), "1") || isAdmin) {
            TextView rightTextView = titleBar.getRightTextView();
            rightTextView.setText("切换门店");
            Drawable resource = getResources().getDrawable(R.mipmap.btn_down_black);
            // setCompoundDrawables uses the drawable's own bounds, so they are set to its
            // intrinsic size first; without this the icon would have zero size.
            resource.setBounds(0, 0, resource.getIntrinsicWidth(), resource.getIntrinsicHeight());
            rightTextView.setCompoundDrawablePadding(DensityUtils.dp2px(this, 4.0F));
            rightTextView.setCompoundDrawables(null, null, resource, null);
            rightTextView.setVisibility(View.VISIBLE);
            rightTextView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The popup exists only after a query has returned stalls; before that, a tap
                    // only shows a toast asking the user to refresh.
                    if (stallPopup != null) {
                        stallPopup.showPopupWindow();
                    } else {
                        ToastHelper.showShort("暂无数据,请刷新后重试");
                    }
                }
            });
        }

        // Pull-to-refresh reruns the same query as the first load; hideLoading stops the animation
        // afterwards.
        refreshLayout.setOnRefreshListener
                (new OnRefreshListener() {
                    @Override
                    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                        getPresenter().query();
                    }
                });

        getPresenter().query();
    }

    private void initExtra() {

    }

    @Override
    public QrOrderHomePresenter createPresenter() {
        return new QrOrderHomePresenter();
    }

    /**
     * Shows a single-button dialog; pressing OK closes this screen.
     */
    public void showMessageAndFinish(String msg) {
        MessageDialog.show(this, "提示", msg, "确定")
                .setOnOkButtonClickListener(new OnDialogButtonClickListener() {
                    @Override
                    public boolean onClick(BaseDialog baseDialog, View v) {
                        finish();
                        return false;
                    }
                });
    }

    /**
     * Each call replaces the previous popup, so after a refresh the picker shows the new list.
     */
    public void showStallPicker(List<StallBean> stalls) {
        this.stalls = stalls;
        stallPopup = new SelectPopup<>(this, this.stalls);
        //设置Popup显示的位置
        stallPopup.setPopupGravity(Gravity.BOTTOM);
        stallPopup.setTitle("请选择门店");
        stallPopup.setOnItemSelectedListener(new SelectPopup.OnPopupItemSelectedListener() {
            @Override
            public void onItemSelected(int position, SelectPopupBean item) {
                //切换
                StallBean stallBean = (StallBean) item;
                // Keeps the currently stored first-store id and changes only the stall-specific
                // values.
                applyStore(SPUtils.getInstance().getInt("QR_FIRST_STORE_ID"), stallBean);
            }
        });
    }

    /**
     * Shows both a toast and a dialog; its Retry button reruns the full query, and Cancel does
     * nothing extra.
     */
    public void showLoadArchiveError() {
        ToastHelper.showShort("获取档口信息失败，请重试");
        MessageDialog.show(this, "提示", "获取档口信息失败，请重试", "重试", "取消")
                .setOnOkButtonClickListener(new OnDialogButtonClickListener() {
                    @Override
                    public boolean onClick(BaseDialog baseDialog, View v) {
                        getPresenter().query();
                        return false;
                    }
                });
    }

    /**
     * All four preference keys are written before loadOrderStat is called, so the statistics
     * request runs after the new store is saved. The level decides the section below the stats:
     * level 1 shows contentLayout and stores true for QR_STORE_IS_LEVER; any other level, such as
     * 2, hides it and stores false.
     */
    public void applyStore(int storeId, StallBean item) {
        titleBar.getTitleTextView().setText(item.getStoreName());

        SPUtils.getInstance().put("QR_FIRST_STORE_ID", storeId);
        SPUtils.getInstance().put("QR_STORE_ID", item.getWopShopId());
        SPUtils.getInstance().put("QR_SHOP_NAME", item.getShopName());
        SPUtils.getInstance().put("QR_STORE_IS_LEVER", item.getLevel() == 1);

        if (item.getLevel() == 1) {
            contentLayout.setVisibility(View.VISIBLE);
        } else {
            contentLayout.setVisibility(View.GONE);
        }

        getPresenter().loadOrderStat();
    }

    /**
     * The amount is turned into a string before formatAmount; the two counts are shown as their
     * plain string form.
     */
    public void showReport(QrReportBean reportBean) {
        todayAmountText.setText(NumberFormatter.formatAmount(reportBean.getSucAmount() + ""));
        validNumText.setText(reportBean.getSucNum() + "");
        refundNumText.setText(reportBean.getRefundNum() + "");
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // -1 is Activity.RESULT_OK, and any request code is accepted. The result must carry a
        // StallBean under BUNDLE_KEY1, which is applied with the stored first-store id just like a
        // popup selection.
        if (resultCode == -1 && data != null) {
            StallBean stallBean = (StallBean) data.getSerializableExtra("BUNDLE_KEY1");
            applyStore(SPUtils.getInstance().getInt("QR_FIRST_STORE_ID"), stallBean);
        }
    }
}
