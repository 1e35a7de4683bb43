/*
 * Creates a new stall, or shows and renames an existing one, depending on the mode passed by the
 * launcher. Create mode starts empty and requires a name, a "relate head-store dishes" flag chosen
 * from a bottom menu, and a branch shop picked in AllShopActivity. Detail mode fills the fields
 * from the passed StallBean, locks the choice rows, and unlocks the name only after the edit icon
 * is tapped. Save calls the presenter with createStall or openStall, and the success callbacks
 * finish with RESULT_OK.
 */
package com.melvoria.housekeeper.ui.activity.qrorder;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.taldalix.xdroidmvp.mvp.XActivity;

import com.kongzue.dialog.interfaces.OnMenuItemClickListener;
import com.kongzue.dialog.v3.BottomMenu;
import com.melvoria.housekeeper.R;
import com.melvoria.housekeeper.mvp.model.bean.ShopInfoBean;
import com.melvoria.housekeeper.mvp.model.entities.StallBean;
import com.melvoria.housekeeper.mvp.presenter.QrStallAddPresenter;
import com.melvoria.housekeeper.ui.activity.home.AllShopActivity;
import com.melvoria.housekeeper.utils.ActivityLauncher2;
import com.melvoria.housekeeper.utils.KeyboardUtils2;
import com.melvoria.housekeeper.utils.ToastHelper;

/**
 * 档口添加与详情
 */
public class QrStallAddActivity extends XActivity<QrStallAddPresenter> {

    private EditText stallNameEdit;
    private TextView bindProductText;
    private TextView bindStoreText;
    private ImageView editImage;
    private LinearLayout bindProductLayout;
    private LinearLayout bindStoreLayout;
    private View bindProductView;
    private View bindStoreView;
    private View editView;
    private View saveView;
    /**
     * Null means not chosen yet. In create mode save refuses to continue until the bottom menu
     * sets it to 1 or 0.
     */
    Integer bindProductFlag;
    ShopInfoBean selectedShop;

    /**
     * 0 is create. Any other value from BUNDLE_KEY1 is treated as detail/edit.
     */
    int editMode = 0;
    StallBean stall;


    @Override
    public int getLayoutId() {
        return R.layout.activity_qr_stall_add;
    }

    @Override
    public void bindUI(View rootView) {
        stallNameEdit = (EditText) findViewById(R.id.et_stall_name);
        bindProductText = (TextView) findViewById(R.id.tv_is_bind_product);
        bindStoreText = (TextView) findViewById(R.id.tv_bind_store);
        editImage = (ImageView) findViewById(R.id.iv_edit);
        bindProductLayout = (LinearLayout) findViewById(R.id.ll_bind_product);
        bindStoreLayout = (LinearLayout) findViewById(R.id.ll_bind_store);
        bindProductView = (View) findViewById(R.id.ll_bind_product);
        bindStoreView = (View) findViewById(R.id.ll_bind_store);
        editView = (View) findViewById(R.id.iv_edit);
        saveView = (View) findViewById(R.id.btn_save);
        bindProductView.setOnClickListener(v -> handleClick(v));
        bindStoreView.setOnClickListener(v -> handleClick(v));
        editView.setOnClickListener(v -> handleClick(v));
        saveView.setOnClickListener(v -> handleClick(v));
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        editMode = getIntent().getIntExtra("BUNDLE_KEY1", 0);
        // Create mode leaves every field empty and bindProductFlag and selectedShop null, which
        // the save checks depend on.
        if (editMode == 0) {
            return;
        }
        titleBar.getTitleTextView().setText("档口详情");
        editImage.setVisibility(View.VISIBLE);
        // The name stays read-only until the edit icon enables it. The two bind rows stay
        // disabled, so in this mode only the name can change.
        stallNameEdit.setEnabled(false);
        stall = (StallBean) getIntent().getSerializableExtra("BUNDLE_KEY2");
        stallNameEdit.setText(stall.getStoreName());
        bindProductText.setText(stall.getWopStallRelated() == 1 ? "关联" : "不关联");
        bindStoreText.setText(stall.getShopName());
        bindProductFlag = stall.getWopStallRelated();
        // Builds a ShopInfoBean from the stall's shop name and merStoreId, so selectedShop holds
        // the stall's shop in this mode.
        selectedShop = new ShopInfoBean(stall.getShopName(), "");
        selectedShop.shopId = stall.getMerStoreId();
        bindProductLayout.setEnabled(false);
        bindStoreLayout.setEnabled(false);
    }

    private void handleClick(View view) {
        switch (view.getId()) {
            case R.id.ll_bind_product:
                BottomMenu.show(this,
                        "关联总店菜品",
                        new String[]{"关联", "不关联"},
                        new OnMenuItemClickListener() {
                            @Override
                            public void onClick(String text, int index) {
                                // Menu index 0 ("关联") maps to flag 1 and index 1 to flag 0. This
                                // matches how initData maps getWopStallRelated() == 1 to the same
                                // label.
                                switch (index) {
                                    case 0:
                                        bindProductText.setText("关联");
                                        bindProductFlag = 1;
                                        break;
                                    case 1:
                                        bindProductText.setText("不关联");
                                        bindProductFlag = 0;
                                }
                            }
                        }

                );
                break;
            case R.id.ll_bind_store:
                Intent intent = new Intent(this, AllShopActivity.class);
                intent.putExtra("type", "qrstalladd");
                // The "qrstalladd" type extra is passed to AllShopActivity, and the picked shop
                // comes back through onActivityResult.
                ActivityLauncher2.startActivityForResult(context, intent, 1001);
                break;
            case R.id.iv_edit:
                stallNameEdit.setEnabled(true);
                KeyboardUtils2.showKeyboard(context, stallNameEdit);
                break;
            case R.id.btn_save:
                // The name is trimmed first, so a name made only of spaces counts as empty.
                String name = stallNameEdit.getText().toString().trim();
                if (TextUtils.isEmpty(name)) {
                    ToastHelper.showShort("请填写档口名称");
                    return;
                }

                if (editMode == 0) {
                    // The flag and shop are checked only in create mode. In edit mode they came
                    // from the stall and cannot change.
                    if (bindProductFlag == null) {
                        ToastHelper.showShort("请选择是否关联总店菜品");
                        return;
                    }

                    if (selectedShop == null) {
                        ToastHelper.showShort("请选择关联的分店");
                        return;
                    }

                    getPresenter().createStall(name, bindProductFlag, selectedShop.shopId);
                } else {
                    // Editing sends only the stall's wopShopId and the new name.
                    getPresenter().openStall(stall.getWopShopId(), name);
                }
                break;
        }
    }

    @Override
    public QrStallAddPresenter createPresenter() {
        return new QrStallAddPresenter();
    }

    /**
     * RESULT_OK lets the caller's onActivityResult know something changed. QrStallActivity
     * refreshes on any result.
     */
    public void onAddSucceeded() {
        ToastHelper.showShort("新增档口成功");
        setResult(RESULT_OK);
        finish();
    }

    public void onUpdateSucceeded() {
        ToastHelper.showShort("修改成功");
        setResult(RESULT_OK);
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any OK result that carries data is taken as a shop pick, whatever the request code. The
        // ShopInfoBean is read from BUNDLE_KEY1 and replaces the current selection.
        if (resultCode == RESULT_OK) {
            if (data == null) return;
            selectedShop = (ShopInfoBean) data.getSerializableExtra("BUNDLE_KEY1");
            bindStoreText.setText(selectedShop.shopName);
        }
    }
}
