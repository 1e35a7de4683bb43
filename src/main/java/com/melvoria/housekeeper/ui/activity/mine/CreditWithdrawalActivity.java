/*
 * Runs the screen for withdrawing an available balance to the user's settlement bank card.
 * initView attaches both presenters and starts four loads, and the callbacks fill in the card,
 * fee-free count, tab mode and phone. The withdraw button validates the amount, then asks the
 * presenter to check the withdrawal. A MessageEvent triggers a fee request, whose result opens a
 * password and code popup, and that popup's submit sends the actual withdrawal. setWithdrawEnabled
 * ends the flow by opening the detail screen on success or the result screen on failure.
 */
package com.melvoria.housekeeper.ui.activity.mine;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.kongzue.dialog.util.TextInfo;
import com.kongzue.dialog.v3.MessageDialog;
import com.melvoria.housekeeper.R;
import com.melvoria.housekeeper.base.BaseActivity;
import com.melvoria.housekeeper.event.MessageEvent;
import com.melvoria.housekeeper.mvp.model.entities.AddressEntity;
import com.melvoria.housekeeper.mvp.model.entities.BankCardEntity;
import com.melvoria.housekeeper.mvp.model.entities.BankEntity;
import com.melvoria.housekeeper.mvp.model.entities.LoginEntity;
import com.melvoria.housekeeper.mvp.model.entities.SettleCardEntity;
import com.melvoria.housekeeper.mvp.model.entities.WithDrawExplainEntity;
import com.melvoria.housekeeper.mvp.model.entities.WithdrewFeeEntity;
import com.melvoria.housekeeper.mvp.model.entities.WithdrewFreeTimesEntity;
import com.melvoria.housekeeper.mvp.presenter.CreditWithDrawPresenter;
import com.melvoria.housekeeper.mvp.presenter.JuHePresenter;
import com.melvoria.housekeeper.utils.ActivityLauncher;
import com.melvoria.housekeeper.utils.ActivityLauncher2;
import com.melvoria.housekeeper.utils.PreferenceStore;
import com.melvoria.housekeeper.utils.KeyboardUtils2;
import com.melvoria.housekeeper.utils.GlideImageLoader;
import com.melvoria.housekeeper.utils.ToastHelper;
import com.melvoria.housekeeper.utils.NumberFormatter;
import com.melvoria.housekeeper.view.SimpleTextWatcher;
import com.melvoria.housekeeper.view.WithdrawPasswordPopup;

import java.util.ArrayList;

import crypto.CryptoUtils;

import app.common.AppConfig;

import contract.BankCardContract;
import contract.WithdrawFlowContract;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CreditWithdrawalActivity extends BaseActivity implements WithdrawFlowContract.View2, BankCardContract.View2 {

    /**
     * View fields are filled in bindUI and are null until it has run.
     */
    ImageView bankLogoView;
    TextView bankCardNameView;
    EditText withdrawEditText;
    TextView totalMoneyView;
    TextView inputLimitView;
    TextView tvCouponName;
    Button withdrawButton;
    TextView freeTimeView;
    TextView realTimeHintView;
    LinearLayout couponLayout;
    LinearLayout freeTimeLayout;
    CheckBox realTimeCheckBox;
    private View bankCardLayout;
    private View allMoneyView;
    private View tipView;
    private View couponView;
    /**
     * Both presenters are attached to this view in initView, before any load is started.
     */
    private CreditWithDrawPresenter creditPresenter = new CreditWithDrawPresenter();
    private JuHePresenter juHePresenter = new JuHePresenter();
    /**
     * Settle card data and bankCard arrive from separate callbacks, and the bank card click needs
     * both before it opens the settle card screen.
     */
    SettleCardEntity.DataBean settleCardData;
    BankCardEntity bankCard;
    private String phone;
    /**
     * Set by setTabIndex; 0 means the coupon mode, where real-time withdrawal is never requested.
     */
    private int withdrawType;
    /**
     * Comes from the "money" extra and is 0 when the extra is missing, so every positive input
     * then fails the amount check.
     */
    private Double availableMoney;
    /**
     * Holds the decrypted account number, which getAccountSuffix and submitWithdraw use; it stays
     * null until showSettleCard runs.
     */
    private String accountNo;
    /**
     * Created again for each fee result; hideLoading5 and setWithdrawEnabled reach the current
     * popup through this field.
     */
    WithdrawPasswordPopup feeConfirmPopup;

    @Override
    protected boolean needsEventBus() {
        return true;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_credit_withdrawal;
    }

    @Override
    public void bindUI(View rootView) {
        bankLogoView = (ImageView) findViewById(R.id.iv_bank_logo);
        bankCardNameView = (TextView) findViewById(R.id.tv_bank_card_name);
        withdrawEditText = (EditText) findViewById(R.id.et_with_draw);
        totalMoneyView = (TextView) findViewById(R.id.tv_total_money);
        inputLimitView = (TextView) findViewById(R.id.tv_input_limit);
        tvCouponName = (TextView) findViewById(R.id.tv_coupon_name);
        withdrawButton = (Button) findViewById(R.id.btn_with_draw);
        couponLayout = (LinearLayout) findViewById(R.id.ll_coupon);
        freeTimeLayout = (LinearLayout) findViewById(R.id.ll_free_time);
        realTimeHintView = (TextView) findViewById(R.id.tv_real_time_hint);
        freeTimeView = (TextView) findViewById(R.id.tv_free_time);
        realTimeCheckBox = (CheckBox) findViewById(R.id.cb_real_time);
        bankCardLayout = findViewById(R.id.ll_bank_card);
        allMoneyView = findViewById(R.id.tv_all_money);
        tipView = findViewById(R.id.ll_tip);
        // ll_coupon is also bound to couponLayout, so couponView and couponLayout refer to the
        // same view.
        couponView = findViewById(R.id.ll_coupon);
        // All five clickable views share one handler, which switches on the view id.
        bankCardLayout.setOnClickListener(v -> handleClick(v));
        allMoneyView.setOnClickListener(v -> handleClick(v));
        tipView.setOnClickListener(v -> handleClick(v));
        withdrawButton.setOnClickListener(v -> handleClick(v));
        couponView.setOnClickListener(v -> handleClick(v));
    }

    @Override
    protected void initListener() {
        withdrawEditText.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                super.onTextChanged(s, start, before, count);
                // The button is enabled for any non-empty text, even text that is not a number;
                // checkWithdrawAmount rejects such text when the button is clicked.
                withdrawButton.setEnabled(!TextUtils.isEmpty(s));

                if (!TextUtils.isEmpty(s.toString())) {
                    tvCouponName.setText("提现手续费立减券");
                } else {
                    tvCouponName.setText("选择优惠券");
                }
            }
        });

    }

    @Override
    protected void initView() {
        // getDoubleExtra returns a primitive, which is boxed here, so availableMoney is never null
        // after this line.
        availableMoney = getIntent().getDoubleExtra("money", 0);
        totalMoneyView.setText("可提金额" + NumberFormatter.formatAmount(availableMoney + "") + "元");
        creditPresenter.attachView(this);
        juHePresenter.attachView(this);
        // The phone from the stored login is only the starting value; showWithdrawResult may
        // replace it later.
        LoginEntity.DataBean user = (LoginEntity.DataBean) PreferenceStore.readSerializable(AppConfig.loginInfoKey);
        if (user != null) {
            phone = user.getPhone();
        }
        creditPresenter.loadWithdrawStatus();
        creditPresenter.loadSettleCard();
        creditPresenter.loadExplain();
        creditPresenter.loadCards();
    }

    void handleClick(View view) {

        switch (view.getId()) {
            case R.id.ll_bank_card:
                KeyboardUtils2.hideKeyboard(this, withdrawEditText);
                // Tapping the card before both the settle card and bank card callbacks have
                // arrived only shows a toast.
                if (settleCardData == null || bankCard == null) {
                    ToastHelper.showShort("获取银行卡信息失败");
                } else {
                    Intent intent = new Intent(this, SettleCardActivity.class);
                    intent.putExtra("settleCardEntity", settleCardData);
                    intent.putExtra("bankCardEntity", bankCard);
                    startActivity(intent);
                }
                break;
            case R.id.tv_all_money:
                // Fills in Double's string form, for example 100.5 gives "100.5" and 100.0 gives
                // "100.0", which the text watcher then reacts to.
                withdrawEditText.setText(availableMoney + "");
                break;
            case R.id.ll_coupon:
                if (checkWithdrawAmount(withdrawEditText.getText().toString()))
                    ActivityLauncher.startActivity(this, WithdrawlCouponActivity.class);
                break;
            case R.id.ll_tip:
                creditPresenter.loadFreeTimesInfo("T02");
                break;
            case R.id.btn_with_draw:
                String money = withdrawEditText.getText().toString();
                if (checkWithdrawAmount(money)) {
                    KeyboardUtils2.hideKeyboard(this, withdrawEditText);
                    // Only the amount and the real-time flag are sent here; the card, password and
                    // code are sent later from the fee popup.
                    creditPresenter.checkWithdraw(money, getRealTimeFlag());
                }
                break;
            default:
                break;
        }
    }

    // "1" only when real-time withdrawal is available and selected
    private String getRealTimeFlag() {
        // Example: tab index 1 with the box checked gives "1"; tab index 0, or an unchecked box,
        // gives "0".
        return (withdrawType == 0 || !realTimeCheckBox.isChecked()) ? 0 + "" : 1 + "";
    }

    /**
     * The checks run in order, so the second parse is reached only after parseAmount has returned
     * a positive number. Example: available 100.5 with input "abc" fails the positive check, and
     * input "120" fails the limit check.
     */
    private boolean checkWithdrawAmount(String money) {
        if (TextUtils.isEmpty(money)) {
            ToastHelper.showShort("请输入提现金额");
            return false;
        } else if (parseAmount(money) <= 0) {
            ToastHelper.showShort("请输入提现金额");
            return false;
        } else if (availableMoney < Double.parseDouble(money)) {
            ToastHelper.showShort("当前输入金额大于当前可以提现的金额");
            return false;
        }

        return true;
    }

    /**
     * Text that does not parse counts as 0, so checkWithdrawAmount rejects it as a missing amount
     * instead of throwing.
     */
    private double parseAmount(String money) {
        try {
            return Double.parseDouble(money);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    @Override
    public void showStatus(String msg) {
        ToastHelper.showShort(msg);
    }

    @Override
    public void showError(String errorMsg) {
        ToastHelper.showShort(errorMsg);
    }

    @Override
    public void showMessage13(String msg) {
        ToastHelper.showShort(msg);
    }

    @Override
    public void showFeeMessage(String msg) {
        ToastHelper.showShort(msg);
    }

    @Override
    public void showSuccess(String msg) {
        ToastHelper.showShort(msg);
    }

    @Override
    public void hideLoading5() {
        // The popup may not exist yet, so the countdown starts only when one is showing; the toast
        // appears either way.
        if (feeConfirmPopup != null) {
            feeConfirmPopup.startCountDown();
        }
        ToastHelper.showShort("发送验证码成功!!");
    }

    @Override
    public void showExplain(WithDrawExplainEntity.DataBean data) {
        MessageDialog.show(this, data.getTitle(), data.getContent(), "我知道了").setButtonPositiveTextInfo(new TextInfo().setFontColor(getResources().getColor(R.color.dialog_button_positive)));
    }

    @Override
    public void showFreeTimes(WithdrewFreeTimesEntity.DataBean data) {
        if (data.getFreeTime() > 0) {
            SpannableStringBuilder amountText = new SpannableStringBuilder();
            // The fixed prefix is five characters (four Chinese characters and a space), so the
            // span from 5 to 6 colours the first character of the free count. Example: 3 free of 5
            // gives "免费次数 3/5次" with the "3" coloured.
            amountText.append("免费次数 ").append(data.getFreeTime() + "").append("/").append(data.getFreeStandardTime() + "").append("次");
            amountText.setSpan(new ForegroundColorSpan(Color.parseColor("#FF4949")), 5, 6, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            freeTimeView.setText(amountText);
        } else {
            // When no free withdrawals remain, the label is cleared instead of showing zero.
            freeTimeView.setText("");
        }
    }

    @Override
    public void showWithdrawFee(WithdrewFeeEntity.DataBean data) {
        // The formatted amount and fee go to the popup for display and are also captured by the
        // submit listener, so the submitted values match what the user saw.
        String actualAmount = NumberFormatter.formatDecimal(data.getActualAmt());
        String amount = NumberFormatter.formatDecimal(data.getAmt());
        String fee = NumberFormatter.formatDecimal(data.getFee());
        feeConfirmPopup = new WithdrawPasswordPopup(this, actualAmount, fee);
        feeConfirmPopup.setPopupGravity(Gravity.CENTER);
        feeConfirmPopup.setOnSubmitListener(new WithdrawPasswordPopup.OnSubmitListener() {
            @Override
            public void onSubmit(String pwd, String verifyCode) {
                creditPresenter.submitWithdraw(accountNo, amount, fee, pwd, phone, verifyCode, getRealTimeFlag());
            }
        });
        feeConfirmPopup.showPopupWindow();
    }

    @Override
    public void setWithdrawEnabled(boolean enable, String uuid) {
        // The fee popup is closed before either result screen opens.
        if (feeConfirmPopup != null && feeConfirmPopup.isShowing()) {
            feeConfirmPopup.dismiss();
        }
        // On success a detail screen opens only when the uuid is non-empty; on failure the result
        // screen gets the trimmed input amount and a false status.
        if (enable) {
            if (!TextUtils.isEmpty(uuid)) {
                Bundle bundle = new Bundle();
                bundle.putString("uuid", uuid);
                ActivityLauncher2.startActivity(bundle, CreditDetailActivity.class);
            }
        } else {
            startActivity(withdrawEditText.getText().toString().trim(), enable);
        }
    }

    /**
     * This overloads startActivity with a String and boolean pair, so it does not clash with the
     * framework's Intent version it calls.
     */
    private void startActivity(String withdrawMoneyNumber, boolean withdrawFlag) {
        Intent intent = new Intent(this, WithDrawResultActivity.class);
        intent.putExtra("money", withdrawMoneyNumber);
        intent.putExtra("status", withdrawFlag);
        startActivity(intent);
    }

    @Override
    public void showAddresses(ArrayList<AddressEntity.DataBean> data, String messages) {

    }

    @Override
    public void showError3(String message) {

    }

    @Override
    public void showBanks(ArrayList<BankEntity.DataBean> data, String messages) {

    }

    @Override
    public void showBankCard(BankCardEntity data) {
        // Stores the card from the juHePresenter request made in showSettleCard; this, together
        // with settleCardData, unlocks the bank card click.
        GlideImageLoader.load(this, data.getBankMiniLogoUrl(), bankLogoView);
        bankCard = data;
    }

    @Override
    public void setTabIndex(int index) {
        withdrawType = index;
        // Index 0 shows the coupon row; any other index shows the free-count row and the real-time
        // hint.
        if (index == 0) {
            couponLayout.setVisibility(View.VISIBLE);
            freeTimeLayout.setVisibility(View.GONE);
            realTimeHintView.setVisibility(View.GONE);
        } else {
            couponLayout.setVisibility(View.GONE);
            freeTimeLayout.setVisibility(View.VISIBLE);
            realTimeHintView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void showSettleCard(SettleCardEntity.DataBean data) {
        settleCardData = data;
        // The account number arrives encrypted and is decrypted with 3DES in CBC mode; it must be
        // set before getAccountSuffix runs on the next line.
        accountNo = CryptoUtils.decrypt3DesCbc(data.getAccountNo(), "YOUR_DES3_KEY");
        bankCardNameView.setText(data.getBankName() + "(" + getAccountSuffix() + ")");
        // Looks up the bank card for the decrypted number, and the result comes back through
        // showBankCard.
        juHePresenter.requestBankCard(accountNo, false);
    }

    //获取银行卡后四位
    private String getAccountSuffix() {
        // Example: "6222001234" gives "1234".
        return accountNo.substring(accountNo.length() - 4);
    }

    @Override
    public void showWithdrawStatus(String msg) {
        ToastHelper.showShort(msg);
    }

    @Override
    public void showWithdrawResult(String phone) {
        // Replaces the login phone; later fee requests and submissions use this value.
        this.phone = phone;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onNumMessage(MessageEvent event) {
        creditPresenter.loadWithdrawFee(phone);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }
}
