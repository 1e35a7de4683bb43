/*
 * Lets the user withdraw part of an available balance to a bound bank card, gated by an image
 * captcha and a second code. On every resume the card list is loaded, each card's decrypted number
 * is sent to juHePresenter, and each showBankCard reply fills in logos, shows the first card and
 * hands the list to the picker popup. Submitting checks the typed amount against availableMoney,
 * fetches a captcha image into a CodeInputPopup, and the two EventBus handlers then call
 * checkPassword and changePassword on withDrawPresenter. The outcome callbacks open
 * WithDrawResultActivity with the typed amount and a status flag.
 */
package com.melvoria.housekeeper.ui.activity.mine;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.melvoria.housekeeper.R;
import com.melvoria.housekeeper.base.BaseActivity;
import com.melvoria.housekeeper.event.BankCodeEvent;
import com.melvoria.housekeeper.event.MessageEvent;
import com.melvoria.housekeeper.mvp.model.entities.AddressEntity;
import com.melvoria.housekeeper.mvp.model.entities.BankCardEntity;
import com.melvoria.housekeeper.mvp.model.entities.BankEntity;
import com.melvoria.housekeeper.mvp.model.entities.CardBagEntity;
import com.melvoria.housekeeper.mvp.presenter.CardBagPresenter;
import com.melvoria.housekeeper.mvp.presenter.JuHePresenter;
import com.melvoria.housekeeper.mvp.presenter.VerifyCodePresenter;
import com.melvoria.housekeeper.mvp.presenter.WithDrawPresenter;
import com.melvoria.housekeeper.utils.NumberFormatter;
import com.melvoria.housekeeper.utils.PreferenceStore;
import com.melvoria.housekeeper.utils.KeyboardUtils2;
import com.melvoria.housekeeper.utils.GlideImageLoader;
import com.melvoria.housekeeper.utils.ToastHelper;
import com.melvoria.housekeeper.view.BankCardPopup;
import com.melvoria.housekeeper.view.CodeInputPopup;
import com.melvoria.housekeeper.view.SimpleTextWatcher;

import java.util.ArrayList;

import crypto.CryptoUtils;
import app.common.AppConfig;

import contract.CardBagContract;
import contract.BankCardContract;
import contract.PhotoUploadContract;
import contract.PasswordContract;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class WithDrawActivity extends BaseActivity implements CardBagContract.View2, PasswordContract.View2, PhotoUploadContract.View2, BankCardContract.View2 {


    Button withDrawButton;

    EditText moneyInput;

    TextView bankCardNameView;

    TextView totalMoneyView;

    private View backButton;


    /**
     * Balance passed in the "money" extra, 0.0 when the extra is absent; submitWithDraw rejects
     * any amount above it.
     */
    public Double availableMoney;

    private View bankCardLayout ;

    private View allMoneyButton;

    private BankCardPopup bankCardPopup ;

    ImageView bankLogoView;

    /**
     * Cards from the last non-empty showCardBags call; showBankCard reads index 0 and writes logo
     * URLs into these same objects before giving the list to the popup.
     */
    private ArrayList<CardBagEntity.DataBean> bankCards;

    private CardBagPresenter cardBagPresenter = new CardBagPresenter();

    private WithDrawPresenter withDrawPresenter = new WithDrawPresenter();

    private VerifyCodePresenter verifyCodePresenter = new VerifyCodePresenter();

    private JuHePresenter juHePresenter = new JuHePresenter() ;

    /**
     * Plain number of the card last shown in bankCardNameView, set as a side effect of
     * getCardNoTail; it stays null until a card is shown, and onBankCodeMessage treats null as no
     * bound card.
     */
    private String cardNumber;

    /**
     * Decrypted from the stored user-name preference in initView and sent with both
     * withDrawPresenter calls.
     */
    private String userPhone ;

    @Override
    @SuppressLint("SetTextI18n")
    protected void initView() {
        availableMoney = getIntent().getDoubleExtra("money",0.0);

        // All four presenters take this activity as their view, so their replies arrive through
        // the interface methods below.
        cardBagPresenter.attachView(this);
        withDrawPresenter.attachView(this);
        verifyCodePresenter.attachView(this);
        juHePresenter.attachView(this);

        bankCardPopup = new BankCardPopup(this) ;
        bankCardPopup.setPopupGravity(Gravity.BOTTOM) ;
        // Picking a card swaps the logo and label, and getCardNoTail also moves cardNumber to the
        // picked card, so that card is the one later encrypted for the withdrawal.
        bankCardPopup.setOnBankCardSelectListener(bankEntity -> {
            GlideImageLoader.load(this , bankEntity.getBankMiniLogoUrl() ,  bankLogoView);
            bankCardNameView.setText(bankEntity.getBank_name() + getCardNoTail(bankEntity.getBank_no()));
            bankCardPopup.dismiss(true) ;
        });

        totalMoneyView.setText("可提金额 " + NumberFormatter.formatAmount("" + availableMoney) + "元");
        userPhone = CryptoUtils.decrypt3DesCbc((String) PreferenceStore.getPreference(AppConfig.userNameKey, ""), "YOUR_USERNAME_CIPHER_KEY");

    }


    /**
     * Decrypts a card number, stores it in cardNumber and returns its last four characters; a
     * number ending in 1234 yields "1234". The decrypted text needs at least four characters or
     * substring throws.
     */
    private String getCardNoTail(String cardNo){
        String cardNumber = CryptoUtils.decrypt3DesCbc(cardNo,"YOUR_CARD_NO_KEY");
        this.cardNumber = cardNumber ;
        return cardNumber.substring(cardNumber.length()-4);
    }


    @Override
    protected void initListener() {
        moneyInput.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                super.onTextChanged(s, start, before, count);

                // The button is enabled only while the field has text; the setText in fillAllMoney
                // also passes through here.
                withDrawButton.setEnabled(!TextUtils.isEmpty(s));
            }
        });

    }



    @Override
    protected int getLayoutId() {
        return R.layout.activity_with_draw;
    }

    @Override
    public void bindUI(View rootView) {
        withDrawButton = findViewById(R.id.btn_with_draw) ;

        moneyInput = findViewById(R.id.et_with_draw) ;

        bankCardNameView = findViewById(R.id.tv_bank_card_name) ;

        totalMoneyView = findViewById(R.id.tv_total_money) ;

        bankLogoView = findViewById(R.id.iv_bank_logo) ;

        backButton = findViewById(R.id.iv_info_back) ;



        bankCardLayout =  findViewById(R.id.ll_bank_card);

        allMoneyButton = findViewById(R.id.tv_all_money) ;

        backButton.setOnClickListener(v->{
            onBackClick() ;
        });

        bankCardLayout.setOnClickListener(v->{
            showBankCardPopup();
        });

        allMoneyButton.setOnClickListener(v->{
          fillAllMoney();
        });

        withDrawButton.setOnClickListener(v->{
            submitWithDraw();
        });

    }

    void showBankCardPopup() {
        // Hides the soft keyboard so it does not sit over the bottom popup.
        KeyboardUtils2.hideKeyboard(this,moneyInput);
        bankCardPopup.showPopupWindow() ;
    }




    void onBackClick() {
        finish();
    }


    /**
     * 开始提现
     */
    void submitWithDraw(){
        // Checks run in order: empty text, then unparseable text, then an amount above the
        // balance, each ending with a toast and no request. With availableMoney 100.0, "150" stops
        // at the third check while "80" goes on.
        String moneyString = moneyInput.getText().toString().trim();
        if (TextUtils.isEmpty(moneyString)){
            ToastHelper.showShort("请输入你要提现的金额");
            return;
        }

        double amount;
        try {
            amount = Double.parseDouble(moneyString);
        } catch (NumberFormatException e) {
            ToastHelper.showShort("请输入你要提现的金额");
            return;
        }
        if (availableMoney<amount){
            ToastHelper.showShort("当前输入金额大于当前可以提现的金额");
            return;
        }
        KeyboardUtils2.hideKeyboard(this,moneyInput);
        // Requests the captcha image, which reaches the popup through showPhoto; the popup's
        // refresh listener repeats the same request.
        verifyCodePresenter.uploadPhoto();
        // A new popup is built on every submit, replacing the reference that showSuccess and
        // showPhoto use.
        captchaDialog = new CodeInputPopup(this);
        captchaDialog.setPopupGravity(Gravity.CENTER) ;
        captchaDialog.setOnRefreshListener(()-> this.verifyCodePresenter.uploadPhoto());
        captchaDialog.setPhone(moneyString);
        captchaDialog.showPopupWindow() ;

    }

    void fillAllMoney(){
        // Fills the field with the whole balance as formatted by NumberFormatter, which also
        // enables the button through the text watcher.
        String money = "" + availableMoney;
        money = NumberFormatter.formatAmount(money);
        moneyInput.setText(money);
    }

    /**
     * Overload of startActivity taking the amount and the outcome; the extra keys match the ones
     * WithDrawResultActivity reads.
     */
    private void startActivity(String money , boolean status){
        Intent intent = new Intent(this , WithDrawResultActivity.class);
        intent.putExtra("money" , money);
        intent.putExtra("status",status);
        startActivity(intent);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads the card list on every resume, so cards bound elsewhere appear when the user
        // returns.
        cardBagPresenter.loadCardBags();
    }

    @Override
    public void showMessage20(String historyBeans) {
        // Opens the result screen with status false and the amount still in the input.
        startActivity(moneyInput.getText().toString().trim() , false);
    }

    @Override
    public void showError(String message) {
        ToastHelper.showShort(message);
    }


    private CodeInputPopup captchaDialog;

    @Override
    public void showSuccess() {
        // captchaDialog is still null if nothing has been submitted yet, hence the check.
        if (captchaDialog!=null){
            captchaDialog.dismissVerifyPopup();
        }
        ToastHelper.showShort("发送验证码成功!!");
    }

    @Override
    public void showWarning(String message) {
        // Opens the same result screen with status true.
        startActivity(moneyInput.getText().toString().trim() , true);
    }

    @Override
    public void showMessage18(String historyBeans) {
        ToastHelper.showShort(historyBeans);
    }

    @Override
    public void showError3(String message) {
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void showCardBags(ArrayList<CardBagEntity.DataBean> dataBeans) {
        // Sends each card's decrypted number to juHePresenter.loadBanks, one request per card; a
        // null or empty list only changes the label.
        if (dataBeans != null && dataBeans.size() > 0) {
            bankCards = dataBeans ;
            for (CardBagEntity.DataBean item : bankCards){
                juHePresenter.loadBanks(CryptoUtils.decrypt3DesCbc(item.getBank_no(),"YOUR_CARD_NO_KEY"));
            }
        }else {
            bankCardNameView.setText("未绑定银行卡");
        }
    }

    @Override
    public void showAddresses(ArrayList<AddressEntity.DataBean> dataBeans, String message) {

    }

    @Override
    public void showAddSuccess() {

    }

    @Override
    public void showBanks(ArrayList<BankEntity.DataBean> dataBeans, String history) {

    }

    @Override
    @SuppressLint("SetTextI18n")
    public void showBankCard(BankCardEntity bankCardEntity) {
        // Runs once per reply and each time resets the label, and through getCardNoTail also
        // cardNumber, to the first card.
        bankCardNameView.setText(bankCards.get(0).getBank_name() + getCardNoTail(bankCards.get(0).getBank_no()));

        // Copies the reply's logo URL onto every card whose decrypted number equals the reply's
        // card number, so popup rows gain logos as replies arrive.
        for (CardBagEntity.DataBean item : bankCards){
            if (CryptoUtils.decrypt3DesCbc(item.getBank_no(),"YOUR_CARD_NO_KEY").equals(bankCardEntity.getBankCardNo())){
                item.setBankMiniLogoUrl(bankCardEntity.getBankMiniLogoUrl());
            }
        }
        // Shows the first card's logo from the URL the loop above may have just written.
        GlideImageLoader.load(this , bankCards.get(0).getBankMiniLogoUrl() , bankLogoView);
        bankCardPopup.setBankCards(bankCards);
    }

    @Override
    public void showSuccess(String history) {
        ToastHelper.showShort(history);
    }

    @Override
    public void showError5(String message) {
        ToastHelper.showShort(message);
    }

    @Override
    protected boolean needsEventBus() {
        return true;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBankCodeMessage(BankCodeEvent bankCodeEvent){
        // Sends userPhone, the current card number encrypted with 3DES-CBC, the trimmed amount
        // text and the event's NumCode to changePassword.
        String moneyString = moneyInput.getText().toString().trim();
        // With no card shown there is no number to encrypt, so the request is not sent.
        if (cardNumber == null){
            ToastHelper.showShort("未绑定银行卡");
            return;
        }
        withDrawPresenter.changePassword(userPhone , CryptoUtils.encrypt3DesCbcText(cardNumber, "YOUR_3DES_KEY") ,  moneyString, bankCodeEvent.NumCode);
    }

    // 显示图形验证码
    @Override
    public void showPhoto(Bitmap bitmap) {
        // Relies on submitWithDraw having created captchaDialog before the image arrives.
        captchaDialog.setCodeBitmap(bitmap);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onNumMessage(MessageEvent messageEvent){
        // Passes the image captcha carried by the event to checkPassword together with userPhone.
        withDrawPresenter.checkPassword(userPhone , messageEvent.image_captcha);
    }

}
