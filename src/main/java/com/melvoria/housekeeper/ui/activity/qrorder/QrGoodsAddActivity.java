/*
 * A form for creating a product or editing an existing one, with a name, category, price, listing
 * switch, photo, specs, unit, description and min/max purchase counts. A nonzero product id in the
 * launching intent selects edit mode, and fillForm then fills the form from a product bean.
 * Category, specs and unit are chosen on child screens launched for result with request codes
 * 1001, 1002 and 1003, and onActivityResult stores each choice in a field. A photo is shown
 * locally as soon as it is ready, then uploaded, and the returned URL is kept in imageUrl. The
 * confirm button validates the inputs and then calls either createProduct or modifyProduct on the
 * presenter; onAddSuccess and onEditSuccess close the screen with RESULT_OK.
 */
package com.melvoria.housekeeper.ui.activity.qrorder;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import cn.taldalix.xdroidmvp.base.XTakePhotoActivity;

import com.blankj.utilcode.util.SizeUtils;
import com.kongzue.dialog.interfaces.OnMenuItemClickListener;
import com.kongzue.dialog.v3.BottomMenu;
import com.suke.widget.SwitchButton;
import com.melvoria.housekeeper.R;
import com.melvoria.housekeeper.mvp.model.bean.QrGoodsBean;
import com.melvoria.housekeeper.mvp.model.bean.QrGoodsCategoryBean;
import com.melvoria.housekeeper.mvp.model.bean.QrUnitBean;
import com.melvoria.housekeeper.mvp.model.bean.SpecsBean;
import com.melvoria.housekeeper.mvp.presenter.QrGoodsAddPresenter;
import com.melvoria.housekeeper.utils.ActivityLauncher2;
import com.melvoria.housekeeper.utils.SpecCache;
import com.melvoria.housekeeper.utils.TextInputFilter;
import com.melvoria.housekeeper.utils.GlideImageLoader;
import com.melvoria.housekeeper.utils.ViewHelper;
import com.melvoria.housekeeper.utils.ToastHelper;
import com.melvoria.housekeeper.view.ImagePopup;

import java.util.List;

import app.common.LoginSession;

import textwatcher.MaxLengthTextWatcher;

import razerdp.basepopup.BasePopupWindow;

/**
 * The overrides onImageReady and onUploadResult, and the calls to uploadFile, openCamera2 and
 * openGallery2, come from the XTakePhotoActivity base class, which handles taking and uploading
 * photos.
 */
public class QrGoodsAddActivity extends XTakePhotoActivity<QrGoodsAddPresenter> {

    EditText productNameInput;
    TextView categoryText;
    EditText priceInput;
    SwitchButton putawaySwitch;
    TextView specText;
    TextView unitText;
    TextView descText;
    EditText descInput;
    TextView descCountText;
    Button confirmButton;

    TextView redMark1;
    TextView redMark2;
    TextView redMark3;

    ImageView productImageView;

    TextView repText;
    EditText miniNumInput;
    EditText maxNumInput;
    SwitchButton mustSwitch;
    SwitchButton recommendSwitch;

    /**
     * Stays null until a category is picked or loaded in edit mode; confirm refuses to submit
     * while it is null.
     */
    QrGoodsCategoryBean category;

    /**
     * Either comes from the product bean or is replaced by the spec screen's result, and is passed
     * as-is to createProduct.
     */
    private List<SpecsBean> specsList;

    /**
     * May stay null, in which case confirm sends 0 as the unit id.
     */
    private QrUnitBean unit;

    // 0 when adding a new product, otherwise the id of the product being edited
    int productId;

    /**
     * New products are sent with 9999, while edit mode copies the bean's stock; the form has no
     * stock input, so the value is submitted unchanged.
     */
    int productStock = 9999;

    /**
     * Holds the existing icon in edit mode or the URL returned by the latest upload. Whether it is
     * empty also decides which photo menu is shown.
     */
    String imageUrl;

    /**
     * Empties the static SpecCache. It is called only from onAddSuccess, so specs from a
     * successful add are not carried into the next use of the cache.
     */
    private void clearDraft() {
        SpecCache.clearSpecs();
    }

    /**
     * Shows the local file at once with 5dp rounded corners and starts the upload under the
     * logged-in merchant number. imageUrl keeps its previous value until onUploadResult arrives,
     * so a confirm before then submits the old icon.
     */
    @Override
    protected void onImageReady(String filePath) {
        GlideImageLoader.loadRounded(this, filePath, productImageView, SizeUtils.dp2px(5));
        uploadFile(filePath, LoginSession.getLoginData().getMerchantNo());
    }

    @Override
    protected void onUploadResult(String ossUrl) {
        this.imageUrl = ossUrl;
    }

    /**
     * Clears the spec cache, shows a short toast and closes with RESULT_OK so the opening screen
     * can tell it saved.
     */
    public void onAddSuccess() {
        clearDraft();
        ToastHelper.showShort("\u6dfb\u52a0\u6210\u529f");
        setResult(Activity.RESULT_OK);
        finish();
    }

    /**
     * Same close path as onAddSuccess, but it leaves SpecCache untouched.
     */
    public void onEditSuccess() {
        ToastHelper.showShort("\u4fee\u6539\u6210\u529f");
        setResult(Activity.RESULT_OK);
        finish();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_qr_goods_add;
    }

    @Override
    public QrGoodsAddPresenter createPresenter() {
        return new QrGoodsAddPresenter();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // A missing extra gives 0, which puts the screen in add mode.
        productId = getIntent().getIntExtra("BUNDLE_KEY1", 0);

        ViewHelper.appendRedAsterisk(redMark1);
        ViewHelper.appendRedAsterisk(redMark2);
        ViewHelper.appendRedAsterisk(redMark3);

        // The watcher caps the description at 100 characters and updates the counter label; the
        // TextInputFilter further restricts what can be typed.
        MaxLengthTextWatcher watcher = new MaxLengthTextWatcher(descCountText, descInput);
        watcher.setMaxLength(100);
        descInput.addTextChangedListener(watcher);
        descInput.setFilters(new InputFilter[]{new TextInputFilter()});

        // Edit mode changes the title and fills the form from the bean under BUNDLE_KEY2. fillForm
        // reads that bean without a null check, so any caller passing a nonzero id must also
        // supply it.
        if (productId != 0) {
            titleBar.getTitleTextView().setText("\u7f16\u8f91\u5546\u54c1");
            QrGoodsBean goodsBean = getIntent().getParcelableExtra("BUNDLE_KEY2");
            fillForm(goodsBean);
        }

        config.setEnabled(true);

        // a product that must be ordered needs at least one portion
        mustSwitch.setOnCheckedChangeListener(new SwitchButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(SwitchButton view, boolean isChecked) {
                // Only a blank field becomes "1". A typed 0 is kept here and rejected later by
                // confirm.
                if (isChecked && TextUtils.isEmpty(miniNumInput.getText().toString())) {
                    miniNumInput.setText("1");
                }
            }
        });
    }

    /**
     * Runs before the mustSwitch listener is registered in initData, so checking that switch here
     * does not auto-fill the minimum count.
     */
    private void fillForm(QrGoodsBean goodsBean) {
        productNameInput.setText(goodsBean.getProductName());
        category = new QrGoodsCategoryBean(goodsBean.getCategoryId(), goodsBean.getCategoryName());
        categoryText.setText(category.getCategoryName());
        // Concatenating with "" turns the numeric price into its string form, so a price of 12.5
        // shows as "12.5".
        priceInput.setText(goodsBean.getProductPrice() + "");
        // A status of 1 checks the listing switch, and confirm maps the switch back to 1 or 0.
        putawaySwitch.setChecked(goodsBean.getProductStatus() == 1);
        productStock = goodsBean.getProductStock();
        imageUrl = goodsBean.getLargeIcon();
        if (!TextUtils.isEmpty(imageUrl)) {
            GlideImageLoader.loadRounded(this, imageUrl, productImageView, SizeUtils.dp2px(5));
        }
        specsList = goodsBean.getSpecsList();
        // The "specs chosen" label appears only for a non-empty list; a null or empty list leaves
        // the default text.
        if (specsList != null && specsList.size() > 0) {
            specText.setText("\u5df2\u9009\u89c4\u683c");
        }
        unit = new QrUnitBean(goodsBean.getUnitId(), goodsBean.getUnitName());
        unitText.setText(unit.getUnitName());
        descInput.setText(goodsBean.getProductDesc());
        mustSwitch.setChecked(goodsBean.getMustProduct() == 1);
        recommendSwitch.setChecked(goodsBean.getRecommendProduct() == 1);
        // A count of 0 or less leaves the input blank, and confirm then sends an empty string for
        // it.
        if (goodsBean.getMinPurchaseCount() > 0) {
            miniNumInput.setText(goodsBean.getMinPurchaseCount() + "");
        }
        if (goodsBean.getMaxPurchaseCount() > 0) {
            maxNumInput.setText(goodsBean.getMaxPurchaseCount() + "");
        }
    }

    /**
     * A null intent, for example when the child screen is closed without a choice, leaves every
     * field as it was. The three request codes match those used in onViewClick.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (data != null) {
            switch (requestCode) {
                case 1001:
                    category = data.getParcelableExtra("BUNDLE_KEY1");
                    if (category != null) {
                        categoryText.setText(category.getCategoryName());
                    }
                    break;
                case 1002:
                    specsList = data.getParcelableArrayListExtra("BUNDLE_KEY1");
                    if (specsList != null) {
                        specText.setText("\u5df2\u9009\u89c4\u683c");
                    }
                    break;
                case 1003:
                    unit = data.getParcelableExtra("BUNDLE_KEY1");
                    if (unit != null) {
                        unitText.setText(unit.getUnitName());
                    }
                    break;
            }
        }
    }

    /**
     * The clickable views are the same widgets as some of the fields above, looked up again by id,
     * and all of them route to onViewClick, which switches on the view id.
     */
    @Override
    public void bindUI(View rootView) {
        redMark1 = (TextView) findViewById(R.id.tv_red1);
        productNameInput = (EditText) findViewById(R.id.et_product_name);
        redMark2 = (TextView) findViewById(R.id.tv_red2);
        categoryText = (TextView) findViewById(R.id.tv_product_cate);
        redMark3 = (TextView) findViewById(R.id.tv_red3);
        priceInput = (EditText) findViewById(R.id.et_product_price);
        putawaySwitch = (SwitchButton) findViewById(R.id.sb_putaway);
        productImageView = (ImageView) findViewById(R.id.iv_product_img);
        repText = (TextView) findViewById(R.id.tv_product_rep);
        specText = (TextView) findViewById(R.id.tv_product_spec);
        unitText = (TextView) findViewById(R.id.tv_product_unit);
        descText = (TextView) findViewById(R.id.tv_desc);
        descInput = (EditText) findViewById(R.id.et_product_desc);
        descCountText = (TextView) findViewById(R.id.tv_et_num);
        confirmButton = (Button) findViewById(R.id.btn_confirm);
        mustSwitch = (SwitchButton) findViewById(R.id.sb_must);
        recommendSwitch = (SwitchButton) findViewById(R.id.sb_recommend);
        miniNumInput = (EditText) findViewById(R.id.et_mini_num);
        maxNumInput = (EditText) findViewById(R.id.et_max_num);
        categoryView = (View) findViewById(R.id.tv_product_cate);
        categoryView.setOnClickListener(view -> onViewClick(view));
        imageView = (View) findViewById(R.id.iv_product_img);
        imageView.setOnClickListener(view -> onViewClick(view));
        repView = (View) findViewById(R.id.tv_product_rep);
        repView.setOnClickListener(view -> onViewClick(view));
        specView = (View) findViewById(R.id.tv_product_spec);
        specView.setOnClickListener(view -> onViewClick(view));
        unitView = (View) findViewById(R.id.tv_product_unit);
        unitView.setOnClickListener(view -> onViewClick(view));
        confirmView = (View) findViewById(R.id.btn_confirm);
        confirmView.setOnClickListener(view -> onViewClick(view));

    }

    private View categoryView;

    private View imageView;

    private View repView;

    private View specView;

    private View unitView;

    private View confirmView;

    /**
     * Dispatches every tap by view id: three rows open picker screens, the photo opens a menu and
     * the button submits.
     */
    void onViewClick(View v) {
        switch (v.getId()) {
            case R.id.tv_product_cate:
                Bundle bundle1 = new Bundle();
                // Passes 0 under BUNDLE_KEY1 and, when a category is already set, its id under
                // BUNDLE_KEY2.
                bundle1.putInt("BUNDLE_KEY1", 0);
                if (category != null) {
                    bundle1.putInt("BUNDLE_KEY2", category.getCategoryId());
                }
                ActivityLauncher2.startActivityForResult(bundle1, context, QrCateSelectActivity.class, 1001);
                break;

            case R.id.iv_product_img:
                // With no image there are two choices, camera and gallery. Once an image exists, a
                // third choice at index 0 opens it enlarged, which shifts camera and gallery to
                // indices 1 and 2.
                if (TextUtils.isEmpty(imageUrl)) {
                    showMenu("\u4e0a\u4f20\u5546\u54c1\u7167\u7247", "\u62cd\u7167", "\u4ece\u76f8\u518c\u4e2d\u9009\u62e9");
                } else {
                    // with an image already set, also offer to view it enlarged
                    BottomMenu.show(this, "\u4e0a\u4f20\u5546\u54c1\u7167\u7247", new String[]{"\u653e\u5927", "\u62cd\u7167", "\u4ece\u76f8\u518c\u4e2d\u9009\u62e9"}, new OnMenuItemClickListener() {
                        @Override
                        public void onClick(String text, int which) {
                            switch (which) {
                                case 0:
                                    // The popup loads imageUrl, which is the uploaded or existing
                                    // URL and not the local file.
                                    BasePopupWindow imagePopup = new ImagePopup(context, imageUrl, SizeUtils.dp2px(5));
                                    imagePopup.setPopupGravity(Gravity.CENTER);
                                    imagePopup.showPopupWindow();
                                    break;
                                case 1:
                                    openCamera2();
                                    break;
                                case 2:
                                    openGallery2();
                                    break;
                            }
                        }
                    });
                }
                break;

            case R.id.tv_product_rep:
                break;

            case R.id.tv_product_spec:
                Bundle bundle = new Bundle();
                // Sends the product id, which is 0 for a new product.
                bundle.putInt("BUNDLE_KEY1", productId);
                ActivityLauncher2.startActivityForResult(bundle, context, QrSpecActivity.class, 1002);
                break;

            case R.id.tv_product_unit:
                Bundle bundle2 = new Bundle();
                // Sends the current unit, which may be null if none has been chosen.
                bundle2.putParcelable("BUNDLE_KEY1", unit);
                ActivityLauncher2.startActivityForResult(bundle2, context, QrUnitActivity.class, 1003);
                break;

            // Reads every input first, then applies the checks in order; the first failing check
            // shows a toast and returns without submitting.
            case R.id.btn_confirm:
                String productName = productNameInput.getText().toString();
                String productPrice = priceInput.getText().toString();
                String productIcon = this.imageUrl;
                String desc = descInput.getText().toString();
                String miniNum = miniNumInput.getText().toString();
                String maxNum = maxNumInput.getText().toString();
                int mustProduct = mustSwitch.isChecked() ? 1 : 0;
                int recommendProduct = recommendSwitch.isChecked() ? 1 : 0;
                // Name, price and category are required. Image, unit, description and the purchase
                // counts are optional.
                if (TextUtils.isEmpty(productName) || TextUtils.isEmpty(productPrice) || category == null) {
                    ToastHelper.showShort("\u8bf7\u5b8c\u5584\u8d44\u6599");
                    return;
                }
                // This check runs before the general range check. For example, a minimum of "0"
                // with the must-order switch on shows this specific message, while a blank minimum
                // passes.
                if (mustSwitch.isChecked() && !TextUtils.isEmpty(miniNum) && Integer.parseInt(miniNum) < 1) {
                    ToastHelper.showShort("\u9009\u62e9\u5f00\u53f0\u5fc5\u70b9\uff0c\u6700\u4f4e\u8d2d\u4e70\u4efd\u6570\u5fc5\u987b\u5927\u4e8e\u7b49\u4e8e1");
                    return;
                }
                // Each count is checked separately against 1 to 999 only when it is filled in;
                // blank counts are sent as empty strings.
                if (!TextUtils.isEmpty(miniNum)) {
                    int minCount = Integer.parseInt(miniNum);
                    if (minCount < 1 || minCount > 999) {
                        ToastHelper.showShort("\u6700\u4f4e\u8d2d\u4e70\u4efd\u6570\u8f93\u5165\u6846\u8303\u56f4\u4e3a1-999");
                        return;
                    }
                }
                if (!TextUtils.isEmpty(maxNum)) {
                    int maxCount = Integer.parseInt(maxNum);
                    if (maxCount < 1 || maxCount > 999) {
                        ToastHelper.showShort("\u6700\u9ad8\u8d2d\u4e70\u4efd\u6570\u8f93\u5165\u6846\u8303\u56f4\u4e3a1-999");
                        return;
                    }
                }
                // Compares the two counts only when both are given. A minimum of 5 with a maximum
                // of 3 is rejected, while 3 and 3 is accepted.
                if (!TextUtils.isEmpty(miniNum) && !TextUtils.isEmpty(maxNum)) {
                    int maxCount = Integer.parseInt(maxNum);
                    int minCount = Integer.parseInt(miniNum);
                    if (minCount > maxCount) {
                        ToastHelper.showShort("\u6700\u9ad8\u8d2d\u4e70\u4efd\u6570\u5fc5\u987b\u5927\u4e8e\u7b49\u4e8e\u6700\u4f4e\u8d2d\u4e70\u4efd\u6570");
                        return;
                    }
                }
                int categoryId = category.getCategoryId();
                int status = putawaySwitch.isChecked() ? 1 : 0;
                int unitId = unit == null ? 0 : unit.getUnitId();
                // A productId of 0 creates a new product; otherwise the product with that id is
                // modified. The edit call passes null in the specs position.
                if (productId == 0) {
                    getPresenter().createProduct(productName, categoryId, productPrice, status, productIcon,
                            productStock, specsList, desc, unitId,
                            miniNum, maxNum, mustProduct, recommendProduct);
                } else {
                    getPresenter().modifyProduct(productId, productName, categoryId, productPrice, status,
                            productIcon, productStock, null, desc, unitId,
                            miniNum, maxNum, mustProduct, recommendProduct);
                }
                break;
        }
    }
}
