/*
 * Adds a new shop admin, or shows or edits an existing one, depending on the mode read in
 * initView. In add mode the form is validated and sent with MineShopAddAdminPresenter.queryPage.
 * In edit mode only the refund switch is sent with changePage. Shop choices arrive as an EventBus
 * list in onSelectMsg, which stores them in selectInfos for the later submit. Presenter callbacks
 * drive the rest: showEmpty swaps in the success panel, showLoading2 toasts and closes, and
 * showShops2 offers to create a shop when the shop list comes back empty.
 */
package com.melvoria.housekeeper.ui.activity.mine;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import com.blankj.utilcode.util.ActivityUtils;
import com.kongzue.dialog.interfaces.OnDialogButtonClickListener;
import com.kongzue.dialog.util.BaseDialog;
import com.kongzue.dialog.v3.MessageDialog;
import com.suke.widget.SwitchButton;
import com.melvoria.housekeeper.R;
import com.melvoria.housekeeper.base.BaseActivity;
import com.melvoria.housekeeper.mvp.model.bean.ShopInfoBean;
import com.melvoria.housekeeper.mvp.model.entities.AllShopEntity;
import com.melvoria.housekeeper.mvp.model.entities.MineShopAdminEntity;
import com.melvoria.housekeeper.mvp.model.entities.MineShopEntity;
import com.melvoria.housekeeper.mvp.model.entities.ShopEntity;
import com.melvoria.housekeeper.mvp.presenter.AllShopPresenter;
import com.melvoria.housekeeper.mvp.presenter.MineShopAddAdminPresenter;
import com.melvoria.housekeeper.ui.activity.home.AllShopActivity;
import com.melvoria.housekeeper.ui.activity.home.ClerkShopActivity;
import com.melvoria.housekeeper.utils.ActivityLauncher;
import com.melvoria.housekeeper.utils.PreferenceStore;
import com.melvoria.housekeeper.utils.ViewHelper;
import com.melvoria.housekeeper.utils.ToastHelper;

import java.util.ArrayList;
import java.util.List;

import app.common.LoginSession;
import contract.ShopListContract;
import contract.PageContract;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 新增管理员
 */
public class MineShopAddAdminActivity extends BaseActivity implements ShopListContract.View2, PageContract.View2 {

    LinearLayout llAddAdmin;
    Button btnAddShopAdmin;
    EditText tvLoginName;
    EditText tvAdminName;
    EditText tvPhone;
    TextView tvShop;

    SwitchButton switchButton;


    LinearLayout llAddAdminSucc;

    TextView tvLoginNameSucc;

    TextView tvShopSucc;

    TextView tvAdminNameSucc;

    TextView tvPhoneSucc;

    RadioButton rbClerkAdmin;

    RadioButton rbClerk;

    private View btnBack;
    private View shopView;
    private View addShopAdminView;
    private View continueAddView;

    /**
     * Stays null until onSelectMsg delivers a selection, and onDestroy sets it back to null; the
     * add branch treats null and empty alike as "no shop chosen".
     */
    List<ShopInfoBean> selectInfos;

    int type = 0;//记录其管理员类型 0新增 1编辑 2 详情
    MineShopAdminEntity.DataList shopAdminInfo;
    private MineShopAddAdminPresenter mPresenter = new MineShopAddAdminPresenter();
    private AllShopPresenter allShopPresenter = new AllShopPresenter();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_mine_shop_add_admin;
    }

    @Override
    protected boolean needsEventBus() {
        // Returning true opts this screen into EventBus, which onSelectMsg depends on for
        // receiving the chosen shops.
        return true;
    }


    @Override
    public void bindUI(View view) {
        llAddAdmin = (LinearLayout) findViewById(R.id.ll_add_admin);
        btnAddShopAdmin = (Button) findViewById(R.id.btn_add_shop_admin);
        tvLoginName = (EditText) findViewById(R.id.tv_login_name);
        tvAdminName = (EditText) findViewById(R.id.tv_admin_name);
        tvPhone = (EditText) findViewById(R.id.tv_phone);
        tvShop = (TextView) findViewById(R.id.tv_shop);
        switchButton = (SwitchButton) findViewById(R.id.switch_button);
        llAddAdminSucc = (LinearLayout) findViewById(R.id.ll_add_admin_succ);
        tvLoginNameSucc = (TextView) findViewById(R.id.tv_login_name_succ);
        tvShopSucc = (TextView) findViewById(R.id.tv_shop_succ);
        tvAdminNameSucc = (TextView) findViewById(R.id.tv_admin_name_succ);
        tvPhoneSucc = (TextView) findViewById(R.id.tv_phone_succ);
        rbClerkAdmin = (RadioButton) findViewById(R.id.rb_clerk_admin);
        rbClerk = (RadioButton) findViewById(R.id.rb_clerk);
        btnBack = findViewById(R.id.btn_back);
        // These look up the same views as tvShop and btnAddShopAdmin a second time, so that their
        // clicks reach onViewClicked, which dispatches on the view id.
        shopView = findViewById(R.id.tv_shop);
        addShopAdminView = findViewById(R.id.btn_add_shop_admin);
        continueAddView = findViewById(R.id.btn_continue_add);
        btnBack.setOnClickListener(v -> finishActivity());
        shopView.setOnClickListener(v -> onViewClicked(v));
        addShopAdminView.setOnClickListener(v -> onViewClicked(v));
        continueAddView.setOnClickListener(v -> onViewClicked(v));
    }


    @Override
    protected void initView() {
        // A missing extra defaults to 0, so the screen opens in add mode unless a caller passes 1
        // or 2.
        type = getIntent().getIntExtra("BUNDLE_KEY1", 0);
        mPresenter.attachView(this);
        allShopPresenter.attachView(this);
        // Besides showing the form, showSuccessView(false) asks allShopPresenter to refresh shops,
        // and the reply is handled in showShops2.
        showSuccessView(false);
        if (type == 0) {
            // A shop manager may only add plain clerks, so the clerk option is preselected and the
            // admin option is hidden.
            if (isShopManager()) {
                rbClerk.setChecked(true);
                rbClerkAdmin.setVisibility(View.GONE);
            }
        } else if (type == 1) {
            // fillAdminInfo disables almost every view, so re-enabling the switch here leaves
            // refund permission as the only editable field in edit mode.
            fillAdminInfo();
            switchButton.setEnabled(true);
        } else if (type == 2) {
            // Details mode shares the read-only form but hides the submit button, so onViewClicked
            // never submits from it.
            fillAdminInfo();
            btnAddShopAdmin.setVisibility(View.GONE);
        }
    }


    /**
     * 是否是店长
     */
    private boolean isShopManager() {
        // Both conditions must hold: user type "5" and shop admin type 0; any other combination is
        // not treated as a manager.
        if (TextUtils.equals(LoginSession.getLoginData().getUserType(), "5")
                && LoginSession.getLoginData().getShopAdminType() == 0) {
            return true;
        }
        return false;
    }


    void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_add_shop_admin:
                if (type == 1) {//编辑
                    int refundPermission = switchButton.isChecked() ? 1 : 0;
                    // An edit sends only the record id and the refund flag (1 on, 0 off); the
                    // name, phone and shops cannot be changed here.
                    mPresenter.changePage(shopAdminInfo.getId(), refundPermission);
                } else if (type != 2) {
                    // Checks run in order and stop at the first failure; a missing name, login
                    // name or shop all show the same generic toast.
                    if (TextUtils.isEmpty(tvAdminName.getText().toString())) {
                        ToastHelper.showShort("请输入门店及店员信息");
                        return;
                    }
                    if (TextUtils.isEmpty(tvLoginName.getText().toString())) {
                        ToastHelper.showShort("请输入门店及店员信息");
                        return;
                    }
                    // The length rule tests the raw text, so a number is accepted only when the
                    // field holds exactly 11 characters before trimming.
                    if (TextUtils.isEmpty(tvPhone.getText().toString()) ||
                            tvPhone.getText().toString().length() != 11) {
                        ToastHelper.showShort("请输入正确的管理员手机号！");
                        return;
                    }
                    if (selectInfos == null || selectInfos.size() == 0) {
                        ToastHelper.showShort("请输入门店及店员信息");
                        return;
                    }
                    String loginName = tvLoginName.getText().toString().trim();
                    String name = tvAdminName.getText().toString().trim();
                    String phone = tvPhone.getText().toString().trim();
                    //用来存储shopId的集合
                    List<Integer> ids = new ArrayList<Integer>();
                    for (ShopInfoBean bean : selectInfos) {
                        ids.add(bean.shopId);
                    }

                    int refundPermission = switchButton.isChecked() ? 1 : 0;
                    // 0 means admin and 1 means clerk; with rbClerk checked the value becomes 1,
                    // and it stays 0 if neither radio is checked.
                    int sellerType = 0;
                    if (rbClerkAdmin.isChecked()) {
                        sellerType = 0;
                    }
                    if (rbClerk.isChecked()) {
                        sellerType = 1;
                    }
                    // The shown success path is showEmpty, which replaces the form with the
                    // success panel that is filled from the current inputs.
                    mPresenter.queryPage(ids, sellerType, loginName, name, phone, refundPermission);
                }
                break;
            case R.id.btn_continue_add:
                // Resets every form and success field so the next admin starts blank; the refund
                // switch is also turned off.
                tvLoginName.setText("");
                tvShop.setText("");
                tvLoginNameSucc.setText("");
                tvShopSucc.setText("");
                tvAdminName.setText("");
                tvPhone.setText("");
                selectInfos.clear();
                switchButton.setChecked(false);
                // Returning to the form refreshes the shop list again, so the empty-shop prompt in
                // showShops2 can reappear.
                showSuccessView(false);
                break;
            case R.id.tv_shop://门店列表
                // For an existing record, tapping the shop row opens ClerkShopActivity with the
                // whole record under "info" instead of the shop picker.
                if (type == 1 || type == 2) {
                    Bundle mBundle = new Bundle();
                    mBundle.putSerializable("info", shopAdminInfo);
                    ActivityUtils.startActivity(mBundle, ClerkShopActivity.class);
                    return;
                }
                Intent intent = new Intent(this, AllShopActivity.class);
                intent.putExtra("type", "shop_add_admin");
                // Admins may pick several shops and clerks only one; if neither radio is checked,
                // no "isMultiple" extra is added.
                if (rbClerkAdmin.isChecked()) {
                    intent.putExtra("isMultiple", true);
                }
                if (rbClerk.isChecked()) {
                    intent.putExtra("isMultiple", false);
                }
                startActivity(intent);
                overridePendingTransition(R.anim.translate_open, R.anim.alpha_close);
                break;
        }
    }

    @Override
    protected void initListener() {

    }

    void finishActivity() {
        finish();
    }

    private void fillAdminInfo() {
        actionBar.getTitleTextView().setText("店员信息");
        // The record must be supplied under "BUNDLE_KEY2"; it is used without a null check on the
        // lines that follow.
        shopAdminInfo = (MineShopAdminEntity.DataList) getIntent().getSerializableExtra("BUNDLE_KEY2");
        tvAdminName.setText(shopAdminInfo.getShopAdminName());
        tvLoginName.setText(shopAdminInfo.getLoginName());
        tvPhone.setText(shopAdminInfo.getShopAdminPhone());
        // Only the role that matches the record stays visible and checked: type 0 shows the admin
        // option and type 1 shows the clerk option.
        if (shopAdminInfo.getShopAdminType() == 0) {
            rbClerkAdmin.setChecked(true);
            rbClerk.setVisibility(View.GONE);
        }
        if (shopAdminInfo.getShopAdminType() == 1) {
            rbClerk.setChecked(true);
            rbClerkAdmin.setVisibility(View.GONE);
        }

        // For example, a relate count of 3 produces "已关联3个门店".
        tvShop.setText("已关联" + shopAdminInfo.getRelateShopCount() + "个门店");

        switchButton.setChecked(shopAdminInfo.getRefundPermission() == 1);

        btnAddShopAdmin.setText("确认");
        // Disables the whole window first, then re-enables the submit button, the shop row (so
        // linked shops can still be opened) and the action bar's left icon.
        ViewHelper.setEnabledRecursively(getWindow().getDecorView(), false);
        btnAddShopAdmin.setEnabled(true);
        tvShop.setEnabled(true);
        actionBar.getLeftIconView().setEnabled(true);
    }


    @Override
    public void showError(String msg) {
        ToastHelper.showShort(msg);
    }

    @Override
    public void showLoading2() {
        // Serves as the success callback for an edit: it confirms with a toast and closes the
        // screen.
        ToastHelper.showShort("修改成功");
        finish();
    }

    @Override
    public void showEmpty() {
        showSuccessView(true);
    }

    /**
     * 展示成功页面
     */
    private void showSuccessView(boolean isSuccess) {
        if (isSuccess) {
            // Copies the submitted values into the read-only success panel before it is shown.
            tvLoginNameSucc.setText(TextUtils.isEmpty(tvLoginName.getText().toString()) ? "" : tvLoginName.getText().toString());
            tvAdminNameSucc.setText(TextUtils.isEmpty(tvAdminName.getText().toString()) ? "" : tvAdminName.getText().toString());
            tvShopSucc.setText(TextUtils.isEmpty(tvShop.getText().toString()) ? "" : tvShop.getText().toString());
            tvPhoneSucc.setText(!TextUtils.isEmpty(tvPhone.getText().toString()) ? tvPhone.getText().toString() : "");
            llAddAdminSucc.setVisibility(View.VISIBLE);
            llAddAdmin.setVisibility(View.GONE);
        } else {
            llAddAdminSucc.setVisibility(View.GONE);
            llAddAdmin.setVisibility(View.VISIBLE);
            allShopPresenter.refreshShops();
        }
    }

    @Override
    public void showMineShops(ArrayList<MineShopEntity.DataBean> data) {

    }

    @Override
    public void showMineShopError(String msg) {

    }

    @Override
    public void showAllShops(ArrayList<AllShopEntity.DataBean> data) {

    }

    @Override
    public void showAllShopError(String msg) {

    }

    @Override
    public void showFilteredShops(ArrayList<AllShopEntity.DataBean> data) {

    }

    @Override
    public void showShops2(ArrayList<ShopEntity.DataList> data) {
        // A null or empty list opens a prompt whose OK button starts CreateShopActivity; a
        // non-empty list is otherwise ignored here.
        if (data == null || data.size() == 0) {
            MessageDialog.show(this, "温馨提示", "当前商户门店都已添加或还未创建门店,您需要前往创建门店吗？",
                    "前去创建", "我再想想").setOnOkButtonClickListener(new OnDialogButtonClickListener() {
                @Override
                public boolean onClick(BaseDialog baseDialog, View v) {
                    ActivityLauncher.startActivity(MineShopAddAdminActivity.this, CreateShopActivity.class);
                    return false;
                }
            });
            return;
        }

    }

    @Override
    public void showShopsError(String msg) {

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSelectMsg(List<ShopInfoBean> uMessage) {
        // Each event replaces the previous selection rather than adding to it.
        selectInfos = uMessage;
        // The names are joined with "、" and the trailing separator is then removed. For example,
        // shops A and B build "A、B、", which becomes "A、B". An empty list gives "".
        StringBuilder sb = new StringBuilder();
        for (ShopInfoBean bean : uMessage) {
            sb.append(bean.shopName).append("、");
        }
        if (sb.length() > 0) {
            sb.delete(sb.length()-1, sb.length());
        }
        tvShop.setText(sb.toString());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Also removes the "shop_admin_info" preference when the screen is destroyed.
        selectInfos = null;
        //清除
        PreferenceStore.remove("shop_admin_info");
    }


}
