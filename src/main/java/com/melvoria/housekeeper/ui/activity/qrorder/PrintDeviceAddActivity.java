/*
 * Edits one receipt-printer setup in one of two modes read from the intent extra "BUNDLE_KEY1": 0
 * creates a device, and 1 modifies the device bean passed as "BUNDLE_KEY2". initData sets up the
 * form, and in mode 1 it locks name, SN and scan and fills the controls through bindDevice. The
 * save click turns the checkboxes and radio groups into a route code, copy counts and a cup code,
 * then hands them with the custom item lists to the presenter. The scanned SN, the custom item
 * lists and the chosen firm come back through onActivityResult under request codes 1001 to 1004,
 * and the public callbacks update the form or finish with RESULT_OK.
 */
package com.melvoria.housekeeper.ui.activity.qrorder;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import cn.taldalix.xdroidmvp.mvp.XActivity;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.KeyboardUtils;
import com.kongzue.dialog.interfaces.OnDialogButtonClickListener;
import com.kongzue.dialog.util.BaseDialog;
import com.kongzue.dialog.v3.MessageDialog;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.melvoria.housekeeper.R;
import com.melvoria.housekeeper.mvp.model.bean.PrintDeviceBean;
import com.melvoria.housekeeper.mvp.model.bean.PrintFirmBean;
import com.melvoria.housekeeper.mvp.model.bean.PrintItemBean;
import com.melvoria.housekeeper.mvp.presenter.PrintDeviceAddPresenter;
import com.melvoria.housekeeper.ui.activity.home.QrScanActivity;
import com.melvoria.housekeeper.utils.ToastHelper;
import com.melvoria.housekeeper.utils.ViewHelper;

import java.util.ArrayList;
import java.util.List;

public class PrintDeviceAddActivity extends XActivity<PrintDeviceAddPresenter> {

    /**
     * Device being edited; only set in mode 1, and the mode-1 branches of save and of the
     * custom-style taps read its id and key.
     */
    PrintDeviceBean deviceBean;
    /**
     * Custom item list for the make slip, driven by the kitchen radios; null means standard style,
     * and it travels to PrintDiyActivity and back under request 1002.
     */
    List<PrintItemBean> makeItemList;
    /**
     * Custom item list for the check slip, driven by the mer radios and request 1003; null means
     * standard style.
     */
    List<PrintItemBean> checkItemList;
    List<PrintFirmBean> firmList;
    /**
     * Firm chosen for a new device; save refuses to create while it is null, and it is passed to
     * createPrintDevice.
     */
    PrintFirmBean selectedFirm;
    /**
     * Text after the ':' of a scanned code, or empty when the code had no colon; only set in
     * onActivityResult, so it stays null if the SN was only typed.
     */
    String scanExtra;

    /**
     * Firm id that shows feLayout; it is compared as a string, so bindDevice turns the bean's firm
     * id into text first.
     */
    String feFirmId = "29";

    @Override
    public int getLayoutId() {
        return R.layout.activity_tag_print_device_add;
    }

    /**
     * 0 新建
     * 1 修改
     */
    int mode;

    LinearLayout feLayout;
    LinearLayout firmLayout;
    TextView firmNameText;
    TextView redLabel0;
    TextView redLabel1;
    TextView redLabel2;
    CheckBox orderKitchenCheck;
    CheckBox orderMerCheck;
    EditText nameEdit;
    EditText snEdit;
    ImageView scanImage;
    RadioButton kitchenNum1Radio;
    RadioButton kitchenNum2Radio;
    RadioButton kitchenNum3Radio;
    RadioGroup kitchenNumGroup;
    RadioButton merNum1Radio;
    RadioButton merNum2Radio;
    RadioButton merNum3Radio;
    RadioGroup merNumGroup;
    RadioButton kitchenStandardRadio;
    RadioButton kitchenDiyRadio;
    RadioGroup kitchenTypeGroup;
    RadioButton merStandardRadio;
    RadioButton merDiyRadio;
    RadioGroup merTypeGroup;
    RadioButton cartOrderRadio;
    RadioButton cartCateRadio;
    RadioButton cartProductRadio;
    RadioGroup cartTypeGroup;
    Button deleteButton;

    /**
     * Looks up every control, then routes taps on the scan icon, the delete and save buttons and
     * the two custom-style radios to handleClick; the second set of View fields reuses ids already
     * bound to typed fields.
     */
    @Override
    public void bindUI(View rootView) {
        redLabel0 = findViewById(R.id.tv_red0);
        redLabel1 = findViewById(R.id.tv_red1);
        redLabel2 = findViewById(R.id.tv_red2);
        firmNameText = findViewById(R.id.tv_firm_name);
        nameEdit = findViewById(R.id.et_name);
        snEdit = findViewById(R.id.et_sn);
        scanImage = findViewById(R.id.iv_scan);
        kitchenNum1Radio = findViewById(R.id.rb_kitchen_num1);
        kitchenNum2Radio = findViewById(R.id.rb_kitchen_num2);
        kitchenNum3Radio = findViewById(R.id.rb_kitchen_num3);
        kitchenNumGroup = findViewById(R.id.rg_kitchen_num);
        merNum1Radio = findViewById(R.id.rb_mer_num1);
        merNum2Radio = findViewById(R.id.rb_mer_num2);
        merNum3Radio = findViewById(R.id.rb_mer_num3);
        merNumGroup = findViewById(R.id.rg_mer_num);
        kitchenStandardRadio = findViewById(R.id.rb_kitchen_standard);
        kitchenDiyRadio = findViewById(R.id.rb_kitchen_diy);
        kitchenTypeGroup = findViewById(R.id.rg_kitchen_type);
        merStandardRadio = findViewById(R.id.rb_mer_standard);
        merDiyRadio = findViewById(R.id.rb_mer_diy);
        merTypeGroup = findViewById(R.id.rg_mer_type);
        cartOrderRadio = findViewById(R.id.rb_cart_order);
        cartCateRadio = findViewById(R.id.rb_cart_cate);
        cartProductRadio = findViewById(R.id.rb_cart_product);
        cartTypeGroup = findViewById(R.id.rg_cart_type);
        feLayout = findViewById(R.id.ll_fe);
        firmLayout = findViewById(R.id.ll_firm);
        orderKitchenCheck = findViewById(R.id.rb_order_kitchen);
        orderMerCheck = findViewById(R.id.rb_order_mer);
        deleteButton = findViewById(R.id.btn_delete);

        scanView = findViewById(R.id.iv_scan);
        deleteView = findViewById(R.id.btn_delete);
        saveView = findViewById(R.id.btn_save);
        kitchenDiyView = findViewById(R.id.rb_kitchen_diy);
        merDiyView = findViewById(R.id.rb_mer_diy);

        scanView.setOnClickListener(v -> handleClick(v));
        deleteView.setOnClickListener(v -> handleClick(v));
        saveView.setOnClickListener(v -> handleClick(v));
        kitchenDiyView.setOnClickListener(v -> handleClick(v));
        merDiyView.setOnClickListener(v -> handleClick(v));
    }

    private View scanView;
    private View deleteView;
    private View saveView;
    private View kitchenDiyView;
    private View merDiyView;

    /**
     * Dispatches by view id; the scan and custom-style cases only start other screens, whose
     * results come back in onActivityResult.
     */
    void handleClick(View v) {
        switch (v.getId()) {
            case R.id.iv_scan://扫一扫
                // Camera permission is requested on each tap, and the scan screen is only opened
                // when it is granted.
                new RxPermissions(context)
                        .request(Manifest.permission.CAMERA)
                        .subscribe(granted -> {
                            if (granted) {
                                startActivityForResult(new Intent(context, QrScanActivity.class).putExtra("title", "扫一扫"), 1001);
                            } else {
                                ToastHelper.showShort("您没有授权相机权限，请在设置中打开授权");
                            }
                        });
                break;
            case R.id.btn_delete: {//删除
                // The SN is read when delete is tapped, and the unbind runs only if the dialog's
                // confirm button is pressed.
                String deviceSn = snEdit.getText().toString();
                MessageDialog.show(this, "提示", "删除小票打印机将清空打印机所有设置并解除绑定", "确定", "取消").setOnOkButtonClickListener(new OnDialogButtonClickListener() {
                    @Override
                    public boolean onClick(BaseDialog baseDialog, View v) {
                        getPresenter().unbindPrintDevice(deviceSn);
                        return false;
                    }
                });
                break;
            }
            case R.id.btn_save: {
                String name = nameEdit.getText().toString();
                String sn = snEdit.getText().toString();
                // The firm check applies only when creating, because mode 1 hides the firm row and
                // modifies without a firm.
                if (mode == 0 && selectedFirm == null) {
                    ToastHelper.showShort("请完善厂商信息");
                    return;
                }
                if (TextUtils.isEmpty(name) || TextUtils.isEmpty(sn)) {
                    ToastHelper.showShort("请完善信息");
                    return;
                }
                // Both boxes give "A", only the kitchen box gives "M", and only the mer box gives
                // "C"; with neither ticked, save stops with a toast.
                String route;
                if (orderKitchenCheck.isChecked() && orderMerCheck.isChecked()) {
                    route = "A";
                } else if (orderKitchenCheck.isChecked()) {
                    route = "M";
                } else if (orderMerCheck.isChecked()) {
                    route = "C";
                } else {
                    ToastHelper.showShort("请选择单据类型");
                    return;
                }
                // These defaults apply when no radio in a group is checked; for example,
                // kitchenNum3Radio checked gives 3 make copies and cartCateRadio gives "CATEGORY".
                int sprtMakePrintTimes = 1;
                int sprtCheckPrintTimes = 1;
                String sprtCup = "ORDER";
                if (kitchenNum1Radio.isChecked()) {
                    sprtMakePrintTimes = 1;
                } else if (kitchenNum2Radio.isChecked()) {
                    sprtMakePrintTimes = 2;
                } else if (kitchenNum3Radio.isChecked()) {
                    sprtMakePrintTimes = 3;
                }
                if (merNum1Radio.isChecked()) {
                    sprtCheckPrintTimes = 1;
                } else if (merNum2Radio.isChecked()) {
                    sprtCheckPrintTimes = 2;
                } else if (merNum3Radio.isChecked()) {
                    sprtCheckPrintTimes = 3;
                }
                if (cartOrderRadio.isChecked()) {
                    sprtCup = "ORDER";
                } else if (cartCateRadio.isChecked()) {
                    sprtCup = "CATEGORY";
                } else if (cartProductRadio.isChecked()) {
                    sprtCup = "ITEM";
                }
                // Choosing standard style drops the stored custom list, so the presenter gets null
                // for that slip, and a later custom-style tap opens PrintDiyActivity without the
                // old items.
                if (kitchenStandardRadio.isChecked()) {
                    this.makeItemList = null;
                }
                if (merStandardRadio.isChecked()) {
                    this.checkItemList = null;
                }
                // Create sends the scanned extra and the firm; modify sends the device id and key
                // from deviceBean instead and no firm.
                if (mode == 0) {
                    getPresenter().createPrintDevice(name, sn, scanExtra, "", sprtMakePrintTimes, sprtCheckPrintTimes, this.makeItemList, this.checkItemList, sprtCup, route, selectedFirm);
                } else {
                    getPresenter().modifyPrintDevice(deviceBean.getDeviceId(), name, sn, deviceBean.getKey(), "",
                            sprtMakePrintTimes, sprtCheckPrintTimes, this.makeItemList, this.checkItemList, sprtCup, route);
                }
                break;
            }
            // Copies this screen's extras, then puts BUNDLE_KEY2 = 1 for the make slip, which in
            // mode 1 replaces the copied device bean under that key, and adds the device id and
            // the current non-empty items.
            case R.id.rb_kitchen_diy: {
                Bundle bundle = new Bundle();
                bundle.putAll(getIntent().getExtras());
                bundle.putInt("BUNDLE_KEY2", 1);
                if (mode == 1) {
                    bundle.putInt("BUNDLE_KEY3", deviceBean.getDeviceId());
                }
                if (makeItemList != null && makeItemList.size() > 0) {
                    bundle.putParcelableArrayList("BUNDLE_KEY4", new ArrayList<>(makeItemList));
                }
                // The edited list returns through onActivityResult with request code 1002.
                ActivityUtils.startActivityForResult(bundle, context, PrintDiyActivity.class, 1002);
                break;
            }
            case R.id.rb_mer_diy: {
                Bundle bundle = new Bundle();
                bundle.putAll(getIntent().getExtras());
                // Same as the kitchen case, but 2 marks the check slip and the result returns with
                // code 1003.
                bundle.putInt("BUNDLE_KEY2", 2);
                if (mode == 1) {
                    bundle.putInt("BUNDLE_KEY3", deviceBean.getDeviceId());
                }
                if (checkItemList != null && checkItemList.size() > 0) {
                    bundle.putParcelableArrayList("BUNDLE_KEY4", new ArrayList<>(checkItemList));
                }
                ActivityUtils.startActivityForResult(bundle, context, PrintDiyActivity.class, 1003);
                break;
            }
        }
    }

    /**
     * Reads the mode, marks the three required labels, then sets the title and what is shown or
     * locked for that mode.
     */
    @Override
    public void initData(Bundle savedInstanceState) {
        mode = this.getIntent().getIntExtra("BUNDLE_KEY1", 0);
        ViewHelper.appendRedAsterisk(redLabel0);
        ViewHelper.appendRedAsterisk(redLabel1);
        ViewHelper.appendRedAsterisk(redLabel2);


        if (mode == 1) {
            titleBar.getTitleTextView().setText("修改小票打印机");
            firmLayout.setVisibility(View.GONE);


            // The device bean must be read before bindDevice, and later saves and custom-style
            // taps in mode 1 depend on it.
            this.deviceBean = this.getIntent().getParcelableExtra("BUNDLE_KEY2");
            deleteButton.setVisibility(View.VISIBLE);
            nameEdit.setEnabled(false);
            snEdit.setEnabled(false);
            scanImage.setEnabled(false);
            bindDevice(this.deviceBean);
        } else {
            titleBar.getTitleTextView().setText("添加小票打印机");
            firmLayout.setVisibility(View.VISIBLE);
            deleteButton.setVisibility(View.GONE);
        }
        // The keyboard search action on the SN field triggers the same SN lookup as a scan; empty
        // input stops with a toast. Returning false for other actions leaves them to default
        // handling.
        snEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    String sn = snEdit.getText().toString();
                    if (TextUtils.isEmpty(sn)) {
                        ToastHelper.showShort("sn不能为空");
                        return true;
                    }
                    KeyboardUtils.hideSoftInput(snEdit);
                    getPresenter().queryDeviceBySn(sn);
                    return true;
                }
                return false;
            }
        });
    }

    /**
     * Setting RESULT_OK before finish tells the opening screen that a device was created.
     */
    public void onCreateSuccess() {
        ToastHelper.showShort("创建成功");
        setResult(RESULT_OK);
        finish();
    }

    public void onModifySuccess() {
        ToastHelper.showShort("修改成功");
        setResult(RESULT_OK);
        finish();
    }

    /**
     * Copies the bean into the form. An unknown route, a copy count outside 1 to 3, or an unknown
     * cup code leaves the related controls as they are. A style value of 0 loads that slip's item
     * list and checks its custom radio; any other value checks standard.
     */
    private void bindDevice(PrintDeviceBean deviceBean1) {
        // Appending "" turns the firm id into text so it can be compared with feFirmId.
        if (feFirmId.equals(deviceBean1.getFirmId() + "")) {
            feLayout.setVisibility(View.VISIBLE);
        } else {
            feLayout.setVisibility(View.GONE);
        }
        nameEdit.setText(deviceBean1.getDeviceName());
        snEdit.setText(deviceBean1.getSn());
        String sprtRoute = deviceBean1.getSprtRoute();
        if ("A".equals(sprtRoute)) {
            orderKitchenCheck.setChecked(true);
            orderMerCheck.setChecked(true);
        } else if ("M".equals(sprtRoute)) {
            orderKitchenCheck.setChecked(true);
            orderMerCheck.setChecked(false);
        } else if ("C".equals(sprtRoute)) {
            orderMerCheck.setChecked(true);
            orderKitchenCheck.setChecked(false);
        }

        int sprtMakePrintTimes = deviceBean1.getSprtMakePrintTimes();//制作凭条打印数量
        switch (sprtMakePrintTimes) {
            case 1:
                kitchenNum1Radio.setChecked(true);
                break;
            case 2:
                kitchenNum2Radio.setChecked(true);
                break;
            case 3:
                kitchenNum3Radio.setChecked(true);
                break;
        }
        int sprtCheckPrintTimes = deviceBean1.getSprtCheckPrintTimes();//检查凭条打印数量
        switch (sprtCheckPrintTimes) {
            case 1:
                merNum1Radio.setChecked(true);
                break;
            case 2:
                merNum2Radio.setChecked(true);
                break;
            case 3:
                merNum3Radio.setChecked(true);
                break;
        }

        String sprtCup = deviceBean1.getSprtCup();
        switch (sprtCup) {
            case "ORDER":
                cartOrderRadio.setChecked(true);
                break;
            case "CATEGORY":
                cartCateRadio.setChecked(true);
                break;
            case "ITEM":
                cartProductRadio.setChecked(true);
                break;
        }

        int sprtMakeStyle = deviceBean1.getSprtMakeStyle();//制作凭条打印风格 0自定义 其他普通
        if (sprtMakeStyle == 0) {
            makeItemList = deviceBean1.getMakePrintItemList();
            kitchenDiyRadio.setChecked(true);
        } else {
            kitchenStandardRadio.setChecked(true);
        }
        int sprtCheckStyle = deviceBean1.getSprtCheckStyle();//检查凭条打印风格 0自定义 其他普通
        if (sprtCheckStyle == 0) {
            checkItemList = deviceBean1.getCheckPrintItemList();
            merDiyRadio.setChecked(true);
        } else {
            merStandardRadio.setChecked(true);
        }
    }

    @Override
    public PrintDeviceAddPresenter createPresenter() {
        return new PrintDeviceAddPresenter();
    }

    private void initExtras() {

    }

    private void refreshExtras() {

    }

    /**
     * A null firm is ignored, so the previous choice stays. For the feFirmId firm, the extra
     * section shows and the SN field is locked; for any other firm, SN stays editable only in
     * create mode.
     */
    public void setFirm(PrintFirmBean firm) {
        if (firm != null) {
            this.selectedFirm = firm;
            firmNameText.setText(this.selectedFirm.getFirmShowName());
            if (feFirmId.equals(this.selectedFirm.getFirmId())) {
                feLayout.setVisibility(View.VISIBLE);
                snEdit.setEnabled(false);
            } else {
                feLayout.setVisibility(View.GONE);
                snEdit.setEnabled(mode == 0);
            }
        }
    }

    /**
     * Only the firm bean is used; firmHash is not read.
     */
    public void setFirmInfo(PrintFirmBean firmBean, String firmHash) {
        setFirm(firmBean);
    }

    /**
     * Preselects the first firm in the list; a null or empty list leaves the current firm
     * unchanged, because setFirm ignores null.
     */
    public void setFirmList(List<PrintFirmBean> firmBeanList) {
        PrintFirmBean firmBean = null;
        if (firmBeanList != null && firmBeanList.size() > 0) {
            firmBean = firmBeanList.get(0);
        }
        this.firmList = firmBeanList;
        setFirm(firmBean);
    }

    /**
     * Each case is decided by request code and whether data is non-null; resultCode is not read.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        String firmHash;
        String sn;
        switch (requestCode) {
            case 1001:
                if (data != null) {
                    sn = data.getStringExtra("result");
                    // Example: "AB12:xyz" gives sn "AB12" and scanExtra "xyz"; "A:B:C" splits into
                    // three parts, so a toast is shown and the empty sn stops at the check below.
                    if (sn.contains(":")) {
                        String[] snSplit = sn.split(":");
                        if (snSplit.length == 2) {
                            firmHash = snSplit[1];
                            sn = snSplit[0];
                            this.scanExtra = firmHash;
                        } else {
                            ToastHelper.showShort("请扫描正确的码");
                            sn = "";
                        }
                    } else {
                        scanExtra = "";
                    }
                    if (TextUtils.isEmpty(sn)) {
                        ToastHelper.showShort("sn不能为空");
                        return;
                    }
                    // The SN is shown, then looked up through the presenter, the same as the
                    // keyboard search.
                    snEdit.setText(sn);
                    getPresenter().queryDeviceBySn(sn);
                }
                break;
            case 1002:
                if (data != null) {
                    // A fresh list is filled from the returned "BUNDLE_KEY1"; with no data the
                    // custom list is dropped and the standard radio is checked again, undoing the
                    // tap on the custom radio.
                    makeItemList = new ArrayList<>();
                    makeItemList.addAll(data.getParcelableArrayListExtra("BUNDLE_KEY1"));
                } else {
                    makeItemList = null;
                    kitchenStandardRadio.setChecked(true);
                }
                break;
            case 1003:
                if (data != null) {
                    // Same handling as 1002, for the check slip and the mer radios.
                    checkItemList = new ArrayList<>();
                    checkItemList.addAll(data.getParcelableArrayListExtra("BUNDLE_KEY1"));
                } else {
                    checkItemList = null;
                    merStandardRadio.setChecked(true);
                }
                break;
            case 1004:
                if (data != null) {
                    // The firm comes back under "BUNDLE_KEY1", the key PrintDeviceFirmActivity
                    // uses for its save result.
                    PrintFirmBean bean = data.getParcelableExtra("BUNDLE_KEY1");
                    setFirm(bean);
                }
                break;
        }
    }

    /**
     * Ends the screen with RESULT_OK without showing a toast, unlike the create and modify
     * callbacks.
     */
    public void finishWithOk() {
        setResult(RESULT_OK);
        finish();
    }
}
