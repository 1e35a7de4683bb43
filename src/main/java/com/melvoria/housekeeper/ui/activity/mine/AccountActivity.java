/*
 * Edits a merchant's settlement bank account. The "accountType" extra picks one of three layouts,
 * and JuHePresenter loads provinces and then cities into a two-level picker. Branch banks are then
 * looked up for the chosen bank and city. Photos picked through the base class are uploaded with
 * OssImageUploader, and photoType, set when a photo area is tapped, decides which URL field and
 * preview the upload result fills. submitAccount checks the fields each account type needs and
 * passes them to AccountPresenter; onChangeSuccess then navigates back toward
 * BusinessInfoActivity. The bank name arrives as a BankInfoEvent from BankNameActivity, with its
 * code kept in the name view's tag.
 */
package com.melvoria.housekeeper.ui.activity.mine;

import android.annotation.SuppressLint;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.melvoria.housekeeper.R;
import com.melvoria.housekeeper.base.BaseTakePhotoActivity;
import com.melvoria.housekeeper.event.BankInfoEvent;
import com.melvoria.housekeeper.mvp.model.bean.AddressBean;
import com.melvoria.housekeeper.mvp.model.entities.AddressEntity;
import com.melvoria.housekeeper.mvp.model.entities.BankCardEntity;
import com.melvoria.housekeeper.mvp.model.entities.BankEntity;
import com.melvoria.housekeeper.mvp.model.entities.LoginEntity;
import com.melvoria.housekeeper.mvp.presenter.AccountPresenter;
import com.melvoria.housekeeper.mvp.presenter.JuHePresenter;
import com.melvoria.housekeeper.ui.activity.other.BankNameActivity;
import com.melvoria.housekeeper.utils.ActivityLauncher;
import com.melvoria.housekeeper.utils.ActivityLauncher2;
import com.melvoria.housekeeper.utils.BankCardUtils;
import com.melvoria.housekeeper.utils.GlideImageLoader;
import com.melvoria.housekeeper.utils.PreferenceStore;
import com.melvoria.housekeeper.utils.ToastHelper;
import com.melvoria.housekeeper.view.CardEditText;

import java.util.ArrayList;
import java.util.UUID;

import app.common.AppConfig;

import contract.AccountContract;
import contract.BankCardContract;

import cn.taldalix.utils.aloss.OssImageUploader;
import cn.taldalix.utils.aloss.UploadCallback;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 编辑账户
 */

public class AccountActivity extends BaseTakePhotoActivity implements BankCardContract.View2, AccountContract.AccountContractView, UploadCallback {
    ImageView photoImage;
    TextView merchantNameText;
    TextView bankNameText;
    ImageView bankFrontImage;
    ImageView bankBackPhotoImage;
    TextView bankAddressText;
    TextView bankSubNameText;
    ImageView certImage;
    CardEditText bankNoEdit;
    ImageView bankImage;
    ImageView bankBackImage;
    ImageView settleAuthPhotoImage;
    ImageView settleAuthImage;
    private OptionsPickerView cityPicker;

    private ArrayList<AddressBean> provinceList = new ArrayList<>();
    private ArrayList<AddressBean> cityList = new ArrayList<>();
    private ArrayList<BankEntity.DataBean> bankList;

    LinearLayout privateNotAccountLayout;
    LinearLayout publicAccountLayout;
    LinearLayout privateAccountLayout;
    private OssImageUploader imageUploader;

    private String photoType;
    private String accountType;
    private String permitImageUrl;
    private String bankFrontUrl;
    private String bankBackUrl;
    private String settleAuthUrl;

    /**
     * Codes for the four photo slots. photoType holds one of them from the tap in pickPhoto until
     * onUploadSuccess, so only the most recently tapped slot receives an upload result.
     */
    interface PhotoType {
        String UPLOAD_PERMIT = "00";
        String BANK_FRONT = "01";
        String BANK_BACK = "02";
        String SETTLE_AUTH = "03";
    }

    private JuHePresenter addressPresenter = new JuHePresenter();
    private AccountPresenter accountPresenter = new AccountPresenter();

    /**
     * Wheel positions as last seen by the picker's change listener. provinceIndex also chooses
     * whose cities are requested once the country list loads, which is 0 on first load.
     */
    private int provinceIndex = 0;
    private int cityIndex = 0;
    private int thirdOptionIndex = 0;
    /**
     * Set only when the picker's confirm button fires; queryBranchBanks and submitAccount read
     * their codes and names from here rather than from the wheels.
     */
    private AddressBean confirmedProvince;
    private AddressBean confirmedCity;
    private LoginEntity.DataBean loginUser;
    /**
     * Index into bankList of the confirmed branch; showBanks resets it to -1 each time a new
     * branch list arrives, so an index from an older list is never kept.
     */
    private int selectedBankIndex = -1;
    private View uploadPhotoLayout;
    private View bankPhotoLayout;
    private View bankBackPhotoLayout;
    private View settleAuthPhotoLayout;
    private View submitButton;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_account;
    }

    @Override
    protected void initListener() {
    }

    /**
     * Returning true asks the base class to register this activity with EventBus, which is how
     * onBankInfoEvent gets called.
     */
    @Override
    protected boolean needsEventBus() {
        return true;
    }

    /**
     * Runs on the main thread with the bank chosen in BankNameActivity; the code stored as the tag
     * is what queryBranchBanks sends for the branch lookup.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBankInfoEvent(BankInfoEvent event) {
        bankNameText.setText(event.name);
        bankNameText.setTag(event.bankCode);
    }

    @Override
    public void bindUI(View view) {
        photoImage = (ImageView) findViewById(R.id.iv_image_photo);
        merchantNameText = (TextView) findViewById(R.id.tv_merchant_name);
        certImage = (ImageView) findViewById(R.id.iv_cert_image);
        bankAddressText = (TextView) findViewById(R.id.tv_bank_address);
        bankNameText = (TextView) findViewById(R.id.tv_bank_name);
        bankSubNameText = (TextView) findViewById(R.id.tv_bank_sub_name);
        bankNoEdit = (CardEditText) findViewById(R.id.et_bank_no);
        bankImage = (ImageView) findViewById(R.id.iv_bank_image);
        bankFrontImage = (ImageView) findViewById(R.id.iv_bank_photo);
        bankBackImage = (ImageView) findViewById(R.id.iv_bank_back_image);
        bankBackPhotoImage = (ImageView) findViewById(R.id.iv_bank_back_photo);
        privateAccountLayout = (LinearLayout) findViewById(R.id.ll_private_account);
        publicAccountLayout = (LinearLayout) findViewById(R.id.ll_public_account);
        privateNotAccountLayout = (LinearLayout) findViewById(R.id.ll_private_not_account);
        settleAuthPhotoImage = (ImageView) findViewById(R.id.iv_settle_auth_photo);
        settleAuthImage = (ImageView) findViewById(R.id.iv_settle_auth_image);
        submitButton = findViewById(R.id.btn_submit_change);
        uploadPhotoLayout = findViewById(R.id.rl_upload_photo);
        bankPhotoLayout = findViewById(R.id.rl_bank_photo);
        bankBackPhotoLayout = findViewById(R.id.rl_bank_back_photo);
        settleAuthPhotoLayout = findViewById(R.id.rl_settle_auth_photo);
        bankAddressText.setOnClickListener(v -> showCityPicker());
        bankSubNameText.setOnClickListener(v -> queryBranchBanks());
        submitButton.setOnClickListener(v -> submitAccount());
        bankNameText.setOnClickListener(v -> openBankNameList());
        // All four photo areas share pickPhoto, which tells them apart by view id.
        uploadPhotoLayout.setOnClickListener(this::pickPhoto);
        bankPhotoLayout.setOnClickListener(this::pickPhoto);
        bankBackPhotoLayout.setOnClickListener(this::pickPhoto);
        settleAuthPhotoLayout.setOnClickListener(this::pickPhoto);
    }

    void openBankNameList() {
        ActivityLauncher.startActivityNewTask(this, BankNameActivity.class);
    }

    @SuppressLint("SetTextI18n")
    @Override
    protected void initView() {
        // "00" and "01" show the private layout, "01" also shows privateNotAccountLayout, and "10"
        // shows the public layout; any other value leaves the layouts as inflated.
        accountType = getIntent().getStringExtra("accountType");
        String merchantName = getIntent().getStringExtra("bankCompanyName");
        addressPresenter.attachView(this);
        accountPresenter.attachView(this);
        loginUser = (LoginEntity.DataBean) PreferenceStore.readSerializable(AppConfig.loginInfoKey);
        merchantNameText.setText(merchantName);
        // Starts the address chain: the "country" reply fills provinceList and then requests the
        // cities of provinceIndex, so the picker has data only after two replies.
        addressPresenter.verifyBank("", "country");
        switch (accountType) {
            case "00":
                privateAccountLayout.setVisibility(View.VISIBLE);
                publicAccountLayout.setVisibility(View.GONE);
                break;
            case "01":
                privateAccountLayout.setVisibility(View.VISIBLE);
                publicAccountLayout.setVisibility(View.GONE);
                privateNotAccountLayout.setVisibility(View.VISIBLE);
                break;
            case "10":
                privateAccountLayout.setVisibility(View.GONE);
                publicAccountLayout.setVisibility(View.VISIBLE);
                break;
        }
        // On confirm, the chosen province and city are stored and shown as "Province/City", e.g.
        // options 2 and 0 give provinceList[2] + "/" + cityList[0].
        cityPicker = new OptionsPickerBuilder(this, (options1, options2, options3, v) -> {
            confirmedProvince = provinceList.get(options1);
            confirmedCity = cityList.get(options2);
            bankAddressText.setText(provinceList.get(options1).getPickerViewText() + "/" + cityList.get(options2).getPickerViewText());
        }).setTitleText("城市选择")
                .setSelectOptions(provinceIndex, cityIndex, thirdOptionIndex)
                .setOptionsSelectChangeListener((options1, options2, options3) -> {
                    // A province change empties cityList and moves the wheel to city 0 before the
                    // new cities are requested. The reply arrives in showAddresses under
                    // "province", which refills the list and resets the picker. cityIndex is reset
                    // to 0 here to match the wheel.
                    if (options1 != provinceIndex) {
                        provinceIndex = options1;
                        cityIndex = 0;
                        cityList.clear();
                        cityPicker.setSelectOptions(options1, 0, 0);
                        addressPresenter.verifyBank(provinceList.get(options1).getPickerViewText(), "province");
                        return;
                    }
                    // City change within the same province: the wheel is moved and a "city"
                    // request is sent. The size check is needed because cityList can be empty
                    // while a province reply is still pending.
                    if (options2 != cityIndex) {
                        cityIndex = options2;
                        cityPicker.setSelectOptions(options1, options2, 0);
                        if (options2 < cityList.size()) {
                            addressPresenter.verifyBank(cityList.get(options2).getPickerViewText(), "city");
                        }
                    }
                }).build();
        // The uploader is initialised on a background thread with this activity as both context
        // and callback; onPhotoPicked relies on this setup having finished.
        imageUploader = new OssImageUploader();
        new Thread(() -> imageUploader.init(AccountActivity.this, AccountActivity.this)).start();
    }

    /**
     * Shown only once both lists hold data, i.e. after the country and province replies; before
     * that the user gets a retry toast instead.
     */
    void showCityPicker() {
        if (provinceList.size() > 0 && cityList.size() > 0) {
            cityPicker.show();
        } else {
            ToastHelper.showShort("当前数据出现问题，正在重试");
        }
    }

    /**
     * Handles address replies by the code sent with the request. For "country", items are appended
     * to provinceList without clearing it, then the cities of provinceIndex are requested. For
     * "province", cityList is replaced and cityIndex is clamped (e.g. index 5 with 3 new cities
     * becomes 0) before the picker is rebound. Any other code, including "city", changes nothing.
     */
    @Override
    public void showAddresses(ArrayList<AddressEntity.DataBean> data, String code) {
        switch (code) {
            case "country":
                for (int i = 0; i < data.size(); i++) {
                    AddressEntity.DataBean dataBean = data.get(i);
                    provinceList.add(new AddressBean(dataBean.getName(), dataBean.getCode()));
                }
                addressPresenter.verifyBank(provinceList.get(provinceIndex).getPickerViewText(), "province");
                break;
            case "province":
                cityList.clear();
                for (AddressEntity.DataBean district : data) {
                    cityList.add(new AddressBean(district.getName(), district.getCode()));
                }
                if (cityIndex >= cityList.size()) {
                    cityIndex = 0;
                }
                // Rebinds the picker with the two lists; the third level is null, so only province
                // and city are offered.
                cityPicker.setNPicker(provinceList, cityList, null);
                break;
        }
    }

    /**
     * Needs a bank name and a region text before asking for branches. A region text appears only
     * after a picker confirm, which also sets confirmedProvince and confirmedCity.
     */
    void queryBranchBanks() {
        String bankName = bankNameText.getText().toString().trim();
        String regionName = bankAddressText.getText().toString().trim();
        if (TextUtils.isEmpty(bankName)) {
            ToastHelper.showShort("请选择开户银行");
            return;
        }
        if (TextUtils.isEmpty(regionName)) {
            ToastHelper.showShort("请选择地区");
            return;
        }
        String provCode = confirmedProvince.getCode();
        String cityCode = confirmedCity.getCode();
        // Branch lookup uses the codes of the confirmed province/city plus the bank code
        // stored in the tag by onBankInfoEvent.
        addressPresenter.addBankCard(provCode, cityCode, (String) bankNameText.getTag(), "1");
    }

    /**
     * Receives the branch list for the chosen bank and city. The previous branch text and index
     * are cleared first. The picker is built from getSubBankName in list order, so the picker
     * index maps straight to bankList.
     */
    @Override
    public void showBanks(ArrayList<BankEntity.DataBean> data, String message) {
        this.bankList = data;
        selectedBankIndex = -1;
        bankSubNameText.setText("");
        OptionsPickerView bankPicker = new OptionsPickerBuilder(this, (options1, options2, options3, v) -> {
            selectedBankIndex = options1;
            bankSubNameText.setText(bankList.get(options1).getSubBankName());
        }).setTitleText("银行支行").setSelectOptions(0).build();
        ArrayList<String> subBankList = new ArrayList<>();
        for (int i = 0; i < this.bankList.size(); i++) {
            subBankList.add(bankList.get(i).getSubBankName());
        }
        bankPicker.setPicker(subBankList);
        bankPicker.show();
    }

    /**
     * Common checks run in order (card number, bank name, address, branch), and the first failure
     * shows a toast and stops. Types "00" and "01" then validate the card number with
     * BankCardUtils and need both card photos, and "01" also needs the settlement authorisation.
     * Both call updateAccountInfo, so "00" passes settleAuthUrl even when nothing was uploaded.
     * Type "10" skips the card check, needs only the permit image, and calls checkAccount; other
     * types submit nothing.
     */
    void submitAccount() {
        String bankNo = bankNoEdit.getBankCardText();
        if (TextUtils.isEmpty(bankNo)) {
            ToastHelper.showShort("银行账号不能为空");
            return;
        }
        String bankName = bankNameText.getText().toString().trim();
        if (TextUtils.isEmpty(bankName)) {
            ToastHelper.showShort("请选择开户银行");
            return;
        }
        String bankAddr = bankAddressText.getText().toString().trim();
        if (TextUtils.isEmpty(bankAddr)) {
            ToastHelper.showShort("请选择所在地址");
            return;
        }
        String branchBank = bankSubNameText.getText().toString().trim();
        if (TextUtils.isEmpty(branchBank)) {
            ToastHelper.showShort("请选择支行名称");
            return;
        }
        switch (accountType) {
            case "00":
                if (!BankCardUtils.isValidBankCard(bankNo)) {
                    ToastHelper.showShort("请输入正确的银行卡号");
                    return;
                }
                if (TextUtils.isEmpty(bankFrontUrl)) {
                    ToastHelper.showShort("银行卡正面不能为空");
                    return;
                }
                if (TextUtils.isEmpty(bankBackUrl)) {
                    ToastHelper.showShort("银行卡反面不能为空");
                    return;
                }
                // Province and city names, plus the city code, come from the last confirmed
                // address shown in bankAddressText.
                accountPresenter.updateAccountInfo(loginUser.getMerchantNo(), bankNo,
                        confirmedProvince.getPickerViewText(), confirmedCity.getPickerViewText(), confirmedCity.getCode(),
                        bankName, branchBank, bankList.get(selectedBankIndex).getBankUnionCode(), bankAddr, bankFrontUrl, bankBackUrl, settleAuthUrl);
                break;
            case "01":
                if (!BankCardUtils.isValidBankCard(bankNo)) {
                    ToastHelper.showShort("请输入正确的银行卡号");
                    return;
                }
                if (TextUtils.isEmpty(bankFrontUrl)) {
                    ToastHelper.showShort("银行卡正面不能为空");
                    return;
                }
                if (TextUtils.isEmpty(bankBackUrl)) {
                    ToastHelper.showShort("银行卡反面不能为空");
                    return;
                }
                if (TextUtils.isEmpty(settleAuthUrl)) {
                    ToastHelper.showShort("清算授权书不能为空");
                    return;
                }
                accountPresenter.updateAccountInfo(loginUser.getMerchantNo(), bankNo,
                        confirmedProvince.getPickerViewText(), confirmedCity.getPickerViewText(), confirmedCity.getCode(),
                        bankName, branchBank, bankList.get(selectedBankIndex).getBankUnionCode(), bankAddr, bankFrontUrl, bankBackUrl, settleAuthUrl);
                break;
            case "10":
                if (TextUtils.isEmpty(permitImageUrl)) {
                    ToastHelper.showShort("用户许可图片不能为空");
                    return;
                }
                accountPresenter.checkAccount(loginUser.getMerchantNo(), bankNo,
                        confirmedProvince.getPickerViewText(), confirmedCity.getPickerViewText(), confirmedCity.getCode(),
                        bankName, branchBank, bankList.get(selectedBankIndex).getBankUnionCode(), bankAddr, permitImageUrl);
        }
    }

    /**
     * Required by BankCardContract.View2; this screen does nothing with the result.
     */
    @Override
    public void showBankCard(BankCardEntity data) {

    }

    /**
     * Records the slot for the tapped area and picks the menu title. An unknown id keeps the
     * generic title and leaves photoType as it was.
     */
    @SuppressLint("CheckResult")
    void pickPhoto(View v) {
        String tip = "上传照片";
        switch (v.getId()) {
            case R.id.rl_upload_photo:
                photoType = PhotoType.UPLOAD_PERMIT;
                tip = "上传开户许可证照片";
                break;
            case R.id.rl_bank_photo:
                photoType = PhotoType.BANK_FRONT;
                tip = "上传银行卡正面照片";
                break;
            case R.id.rl_bank_back_photo:
                photoType = PhotoType.BANK_BACK;
                tip = "上传银行卡反面照片";
                break;
            case R.id.rl_settle_auth_photo:
                photoType = PhotoType.SETTLE_AUTH;
                tip = "上传清算授权书";
                break;
        }
        showTakePhotoMenu(tip, "拍照", "从相册中选择");
    }

    /**
     * Shows the loading state, then uploads under a random UUID name so each upload gets a
     * distinct object name; the name always ends in ".png" whatever the source file is.
     */
    @Override
    protected void onPhotoPicked(String photoPath) {
        showLoading();
        imageUploader.uploadImage(UUID.randomUUID() + ".png", photoPath);
    }

    /**
     * The callback is marshalled onto the UI thread because it touches views. The loading state is
     * cleared, the URL is stored in the field for photoType, the preview is loaded, and the
     * placeholder icon is hidden.
     */
    @Override
    public void onUploadSuccess(final String imageUrl) {
        runOnUiThread(() -> {
            showEmptyView();
            switch (photoType) {
                case PhotoType.UPLOAD_PERMIT:
                    permitImageUrl = imageUrl;
                    GlideImageLoader.load(AccountActivity.this, imageUrl, certImage);
                    photoImage.setVisibility(View.GONE);
                    break;
                case PhotoType.BANK_FRONT:
                    bankFrontUrl = imageUrl;
                    GlideImageLoader.load(AccountActivity.this, imageUrl, bankImage);
                    bankFrontImage.setVisibility(View.GONE);
                    break;
                case PhotoType.BANK_BACK:
                    bankBackUrl = imageUrl;
                    GlideImageLoader.load(AccountActivity.this, imageUrl, bankBackImage);
                    bankBackPhotoImage.setVisibility(View.GONE);
                    break;
                case PhotoType.SETTLE_AUTH:
                    settleAuthUrl = imageUrl;
                    GlideImageLoader.load(AccountActivity.this, imageUrl, settleAuthImage);
                    settleAuthPhotoImage.setVisibility(View.GONE);
                    break;
            }
        });
    }

    /**
     * Clears the loading state and shows a generic toast; the URL field for the slot keeps any
     * earlier value.
     */
    @Override
    public void onUploadFailure() {
        runOnUiThread(() -> {
            showEmptyView();
            ToastHelper.showShort("图片操作异常!!");
        });
    }

    /**
     * Routes this contract's error callback to the same toast as showFailure.
     */
    @Override
    public void showError3(String message) {
        showFailure(message);
    }

    @Override
    public void showSuccess(String message) {
        ToastHelper.showShort(message);
    }

    @Override
    public void showFailure(String message) {
        ToastHelper.showShort(message);
    }

    /**
     * After the success toast, navigation is handed to ActivityLauncher2 with BusinessInfoActivity
     * as the target.
     */
    @Override
    public void onChangeSuccess() {
        ToastHelper.showShort("提交变更成功");
        ActivityLauncher2.finishToActivity(BusinessInfoActivity.class, false);
    }
}
