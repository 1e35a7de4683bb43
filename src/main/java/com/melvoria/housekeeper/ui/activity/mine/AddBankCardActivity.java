/*
 * Collects the account holder's name, ID number, card number, phone, bank, region and sub-branch,
 * then submits a bank-card binding through cardBagPresenter. The region data loads as a chain.
 * initView requests the "country" level, and each level handled in showAddresses requests the next
 * level for the currently selected index. Once districts arrive, all three lists go into the
 * picker. The bank name and its code arrive as a BankInfoEvent. Choosing the sub-branch opens a
 * second picker built in showBanks, and the index chosen there supplies the union code at submit
 * time. After a successful binding the screen may forward to a withdrawal screen, chosen by the
 * "type" extra.
 */
package com.melvoria.housekeeper.ui.activity.mine;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.melvoria.housekeeper.R;
import com.melvoria.housekeeper.base.BaseActivity;
import com.melvoria.housekeeper.event.BankInfoEvent;
import com.melvoria.housekeeper.mvp.model.bean.AddressBean;
import com.melvoria.housekeeper.mvp.model.entities.AddressEntity;
import com.melvoria.housekeeper.mvp.model.entities.BankCardEntity;
import com.melvoria.housekeeper.mvp.model.entities.BankEntity;
import com.melvoria.housekeeper.mvp.model.entities.CardBagEntity;
import com.melvoria.housekeeper.mvp.presenter.CardBagPresenter;
import com.melvoria.housekeeper.mvp.presenter.JuHePresenter;
import com.melvoria.housekeeper.ui.activity.other.BankNameActivity;
import com.melvoria.housekeeper.utils.ActivityLauncher;
import com.melvoria.housekeeper.utils.BankCardUtils;
import com.melvoria.housekeeper.utils.ToastHelper;
import com.melvoria.housekeeper.view.CardEditText;
import com.melvoria.housekeeper.view.PhoneEditText;

import java.util.ArrayList;

import contract.BankCardContract;
import contract.CardBagContract;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class AddBankCardActivity extends BaseActivity implements BankCardContract.View2, CardBagContract.View2 {

    /**
     * Plain text inputs, and the labels that open pickers or other screens, all bound in bindUI.
     */
    EditText usernameEdit;
    EditText idCardEdit;
    CardEditText bankCardEdit;
    PhoneEditText phoneEdit;
    TextView bankNameText;
    TextView bankAddressText;
    TextView subBranchText;
    private View addCardButton;

    /**
     * Both come from the launching intent. They are only read in showAddSuccess, to pick the next
     * screen and pass the amount on.
     */
    private String type = "";
    private Double money = 0.00;

    private JuHePresenter juHePresenter = new JuHePresenter();
    private CardBagPresenter cardBagPresenter = new CardBagPresenter();

    /**
     * Column data for the three-level region picker. The city and district lists are cleared and
     * refilled whenever a higher-level selection changes.
     */
    private ArrayList<AddressBean> provinceList = new ArrayList<>();
    private ArrayList<AddressBean> cityList = new ArrayList<>();
    private ArrayList<AddressBean> districtList = new ArrayList<>();

    /**
     * These indexes follow the address picker's current selection. They set the picker's first
     * position and choose which province and city lists are loaded.
     */
    private int provinceIndex = 0;
    private int cityIndex = 0;
    private int districtIndex = 0;
    /**
     * Index into bankList of the chosen sub-branch, or -1 while none is chosen. showBanks resets
     * it together with the sub-branch label, and only the picker callback sets both again. A
     * non-empty sub-branch label therefore always matches a valid index.
     */
    private int bankIndex = -1;
    /**
     * Set only when the region picker is confirmed. They are used both to query sub-branches and
     * in the final submission.
     */
    private String confirmedProvinceCode;
    private String confirmedCityCode;

    private OptionsPickerView cityPicker;
    private ArrayList<BankEntity.DataBean> bankList;

    private View backButton;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_add_bank_card;
    }

    @Override
    public void bindUI(View rootView) {

        usernameEdit = (EditText) findViewById(R.id.et_username);
        idCardEdit = (EditText) findViewById(R.id.et_id_card);
        bankCardEdit = (CardEditText) findViewById(R.id.et_bank_no);
        bankNameText = (TextView) findViewById(R.id.tv_bank_name);
        bankAddressText = (TextView) findViewById(R.id.tv_bank_address);
        subBranchText = (TextView) findViewById(R.id.tv_bank_sub_name);
        phoneEdit = (PhoneEditText) findViewById(R.id.et_phone_num);

        backButton = findViewById(R.id.iv_info_back);
        addCardButton = findViewById(R.id.btn_add_card);

        backButton.setOnClickListener((View v) -> goBack());
        bankNameText.setOnClickListener((View v) -> onFieldClick(v));
        bankAddressText.setOnClickListener((View v) -> onFieldClick(v));
        subBranchText.setOnClickListener((View v) -> onFieldClick(v));
        addCardButton.setOnClickListener((View v) -> submitBankCard());
    }

    @Override
    protected void initListener() {

    }

    @Override
    @SuppressLint("SetTextI18n")
    protected void initView() {
        // Both presenters are attached before the first request below is issued.
        juHePresenter.attachView(this);
        cardBagPresenter.attachView(this);
        //入口参数信息
        type = getIntent().getStringExtra("type");
        // Falls back to 0.00 when the extra is absent. The value is only forwarded to the
        // withdrawal screens.
        money = getIntent().getDoubleExtra("money", 0.00);

        //加载一级地址列表
        juHePresenter.verifyBank("", "country");
        // The picker is built before any data exists. Its confirm callback turns the three
        // selected positions into the stored province and city codes and into the
        // "province/city/district" label.
        cityPicker = new OptionsPickerBuilder(this,
                (options1, options2, options3, v) -> {
                    //返回的分别是三个级别的选中位置
                    confirmedProvinceCode = provinceList.get(options1).getCode();
                    confirmedCityCode = cityList.get(options2).getCode();
                    bankAddressText.setText(provinceList.get(options1).getPickerViewText() + "/"
                            + cityList.get(options2).getPickerViewText() + "/"
                            + districtList.get(options3).getPickerViewText());
                })
                .setTitleText("城市选择")
                .setSelectOptions(provinceIndex, cityIndex, districtIndex)
                .isDialog(true)
                .setOptionsSelectChangeListener((int options1, int options2, int options3) -> {
                    // A new province resets the city selection, empties the dependent columns and
                    // reloads cities. The "province" case in showAddresses then loads districts
                    // for city 0. For example, moving from province 0 to 3 loads the cities of
                    // provinceList[3], then the districts of its first city.
                    if (options1 != provinceIndex) {
                        provinceIndex = options1;
                        cityIndex = 0;
                        cityList.clear();
                        districtList.clear();
                        cityPicker.setSelectOptions(options1, 0, 0);
                        juHePresenter.verifyBank(provinceList.get(options1).getPickerViewText(), "province");
                    }
                    // A city change within the same province reloads only districts. The size
                    // check guards against a cityList that is not loaded yet.
                    else if (options2 != cityIndex) {
                        cityIndex = options2;
                        districtList.clear();
                        cityPicker.setSelectOptions(options1, options2, 0);
                        if (options2 < cityList.size()) {
                            juHePresenter.verifyBank(cityList.get(options2).getPickerViewText(), "city");
                        }
                    }
                })
                .build();
    }

    void goBack() {
        finish();
    }

    /**
     * Reads all fields and validates them. Only on success does it submit, using the province and
     * city codes of the last confirmed address.
     */
    void submitBankCard() {

        String userName = usernameEdit.getText().toString().trim();
        String idCard = idCardEdit.getText().toString().trim();
        // The card and phone values come from the custom views' own getters rather than raw
        // getText.
        String bankNo = bankCardEdit.getBankCardText();
        String bankName = bankNameText.getText().toString().trim();
        String bankAddress = bankAddressText.getText().toString().trim();
        String bankSubName = subBranchText.getText().toString().trim();
        String phoneNum = phoneEdit.getPhoneText();
        if (!checkInput(userName, idCard, bankNo, bankName, bankAddress, bankSubName, phoneNum)) {
            return;
        }
        // bankList.get(bankIndex) relies on checkInput having required a non-empty sub-branch
        // label, which only the sub-branch picker sets.
        cardBagPresenter.addCardBag(userName, idCard, bankNo, confirmedProvinceCode,
                confirmedCityCode, bankName, bankSubName, bankList.get(bankIndex).getBankUnionCode(), phoneNum);
    }

    void onFieldClick(View v) {

        switch (v.getId()) {
            case R.id.tv_bank_name:
                ActivityLauncher.startActivityNewTask(this, BankNameActivity.class);
                break;
            case R.id.tv_bank_address:
                // The picker opens only after all three columns hold data, since its columns read
                // from these lists.
                if (provinceList.size() > 0 && cityList.size() > 0 && districtList.size() > 0) {
                    cityPicker.show();
                } else {
                    ToastHelper.showShort("当前数据出现问题，正在重试");
                }
                break;
            case R.id.tv_bank_sub_name:
                String bankName = bankNameText.getText().toString().trim();
                String bankAddress = bankAddressText.getText().toString().trim();
                if (TextUtils.isEmpty(bankName)) {
                    ToastHelper.showShort("请选择开户银行");
                    return;
                }
                if (TextUtils.isEmpty(bankAddress)) {
                    ToastHelper.showShort("请选择地区");
                    return;
                }
                // Despite the variable names, these hold the confirmed region codes. The bank code
                // comes from the tag set in onBankInfoEvent, and the sub-branch list returns
                // through showBanks.
                String provinceName = confirmedProvinceCode;
                String cityName = confirmedCityCode;
                juHePresenter.addBankCard(provinceName, cityName, (String) bankNameText.getTag(), "1");
                break;
        }
    }

    /**
     * Checks run in a fixed order. The first failure shows its own toast and returns false, so the
     * user sees one message at a time.
     */
    private boolean checkInput(String userName, String idCard, String bankNo,
                               String bankName, String bankAddress, String bankSubName, String phoneNum) {
        if (TextUtils.isEmpty(userName)) {
            ToastHelper.showShort("开户名称不能为空");
            return false;
        }
        if (TextUtils.isEmpty(phoneNum)) {
            ToastHelper.showShort("请输入预留手机号");
            return false;
        }
        if (TextUtils.isEmpty(idCard)) {
            ToastHelper.showShort("身份证号不能为空");
            return false;
        }
        if (!BankCardUtils.isValidIdCard(idCard)) {
            ToastHelper.showShort("请输入正确的身份证号");
            return false;
        }
        if (TextUtils.isEmpty(bankNo)) {
            ToastHelper.showShort("银行卡号不能为空");
            return false;
        }
        if (!BankCardUtils.isValidBankCard(bankNo)) {
            ToastHelper.showShort("请输入正确的银行卡号");
            return false;
        }
        // The phone must be exactly 11 characters long.
        if (TextUtils.isEmpty(phoneNum) || phoneNum.length() != 11) {
            ToastHelper.showShort("请输入正确手机号");
            return false;
        }
        if (TextUtils.isEmpty(bankName)) {
            ToastHelper.showShort("请选择银行名称");
            return false;
        }
        if (TextUtils.isEmpty(bankAddress)) {
            ToastHelper.showShort("请选择银行地址");
            return false;
        }
        if (TextUtils.isEmpty(bankSubName)) {
            ToastHelper.showShort("请选择分行地址");
            return false;
        }

        return true;
    }

    @Override
    public void showSuccess(String jsonInfo) {
        ToastHelper.showShort(jsonInfo);
    }

    @Override
    public void showError5(String message) {
        ToastHelper.showShort(message);
    }

    @Override
    protected boolean needsEventBus() {
        return true;
    }

    /**
     * Runs on the main thread because it writes to views. The tag keeps the bank code that the
     * sub-branch query reads later.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBankInfoEvent(BankInfoEvent event) {
        bankNameText.setText(event.name);
        bankNameText.setTag(event.bankCode);
    }

    @Override
    public void showAddresses(ArrayList<AddressEntity.DataBean> addresses, String addressType) {
        // addressType echoes the level tag passed to verifyBank. The "country" case appends
        // without clearing and then requests cities for provinceIndex.
        switch (addressType) {
            case "country":
                for (int i = 0; i < addresses.size(); i++) {
                    AddressEntity.DataBean countryInfo = addresses.get(i);
                    provinceList.add(new AddressBean(countryInfo.getName(), countryInfo.getCode()));
                }
                juHePresenter.verifyBank(provinceList.get(provinceIndex).getPickerViewText(), "province");
                break;
            case "province":
                // Cities are replaced, and districts are requested for the currently selected
                // city.
                cityList.clear();
                for (AddressEntity.DataBean provinceInfo : addresses) {
                    cityList.add(new AddressBean(provinceInfo.getName(), provinceInfo.getCode()));
                }
                juHePresenter.verifyBank(cityList.get(cityIndex).getPickerViewText(), "city");
                break;
            case "city":
                districtList.clear();
                for (AddressEntity.DataBean cityInfo : addresses) {
                    districtList.add(new AddressBean(cityInfo.getName(), cityInfo.getCode()));
                }
                // setNPicker gives three independent columns. This is why the change listener in
                // initView reloads the lower columns itself.
                cityPicker.setNPicker(provinceList, cityList, districtList);//三级选择器
                break;
        }
    }

    @Override
    public void showBanks(ArrayList<BankEntity.DataBean> bankNames, String selectType) {
        // Each new result replaces the list, clears any earlier choice and builds and shows a
        // fresh one-column picker.
        bankList = bankNames;
        bankIndex = -1;
        subBranchText.setText("");
        //条件选择器
        OptionsPickerView bankPicker = new OptionsPickerBuilder(this, (int options1, int options2, int options3,
                                                                        View v) -> {
            // Records which entry was picked, so that submitBankCard can read its union code.
            bankIndex = options1;
            subBranchText.setText(bankList.get(options1).getSubBankName());
        }).setTitleText("银行支行")
                .setSelectOptions(0)
                .isDialog(true)
                .build();
        ArrayList<String> list = new ArrayList<>();
        for (int i = 0; i < bankList.size(); i++) {
            list.add(bankList.get(i).getSubBankName());
        }
        bankPicker.setPicker(list);
        bankPicker.show();
    }

    @Override
    public void showAddSuccess() {
        ToastHelper.showShort("银行卡绑定成功");
        // "bind" and "credit_bind" forward the amount to different withdrawal screens. Any other
        // type just closes this screen.
        if ("bind".equals(type)) {
            Intent intent = new Intent(this, WithDrawActivity.class);
            intent.putExtra("money", money);
            startActivity(intent);
        } else if ("credit_bind".equals(type)) {
            Intent intent = new Intent(this, CreditWithdrawalActivity.class);
            intent.putExtra("money", money);
            startActivity(intent);
        }
        finish();
    }

    /**
     * Required by the contract interfaces but not needed by this screen.
     */
    @Override
    public void showBankCard(BankCardEntity bankCardEntity) {
    }

    @Override
    public void showError3(String message) {
        ToastHelper.showShort(message);
    }

    @Override
    public void showCardBags(ArrayList<CardBagEntity.DataBean> bagList) {
    }
}
