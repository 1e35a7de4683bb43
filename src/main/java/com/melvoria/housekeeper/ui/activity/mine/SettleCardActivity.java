/*
 * Fills a read-only summary of the settlement card from two Parcelable intent extras. The
 * settlement account gives the bank name, merchant type and account name, and the bank card lookup
 * gives the logo, card type and card number. All of it is filled once in initView; nothing is
 * fetched or saved here.
 */
package com.melvoria.housekeeper.ui.activity.mine;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.melvoria.housekeeper.R;
import com.melvoria.housekeeper.base.BaseActivity;
import com.melvoria.housekeeper.mvp.model.entities.BankCardEntity;
import com.melvoria.housekeeper.mvp.model.entities.SettleCardEntity;
import com.melvoria.housekeeper.mvp.presenter.JuHePresenter;
import com.melvoria.housekeeper.utils.CardNumberFormatter;
import com.melvoria.housekeeper.utils.GlideImageLoader;

/**
 * Shows the settlement card the withdrawal goes to: the extras "settleCardEntity" (the account)
 * and "bankCardEntity" (the bank's lookup of its number), as CreditWithdrawalActivity passes them.
 */
public class SettleCardActivity extends BaseActivity {

    ImageView ivBankImage;
    TextView tvBankName;
    TextView tvBankCardType;
    TextView tvBankCardNum;
    TextView tvMerchantType;
    TextView tvCompanyName;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_settle_card;
    }

    @Override
    public void bindUI(View rootView) {
    }

    @Override
    protected void initView() {
        // Both extras must be present: neither settleCard nor bankCard is null-checked, so opening
        // this screen without either extra fails on the first call made on it.
        SettleCardEntity.DataBean settleCard = getIntent().getParcelableExtra("settleCardEntity");
        BankCardEntity bankCard = getIntent().getParcelableExtra("bankCardEntity");
        GlideImageLoader.load(this, bankCard.getBankLogoUrl(), ivBankImage);
        tvBankName.setText(settleCard.getBankName());
        // The card type code is turned into a display name by JuHePresenter's static helper
        // instead of being shown raw.
        tvBankCardType.setText(JuHePresenter.getCardTypeName(bankCard.getCardType()));
        // The raw card number goes through CardNumberFormatter before display.
        tvBankCardNum.setText(CardNumberFormatter.formatCardNumber(bankCard.getBankCardNo()));
        tvMerchantType.setText(settleCard.getMerchantType());
        tvCompanyName.setText(settleCard.getAccountName());
    }

    @Override
    protected void initListener() {
    }

    /**
     * Finishing returns to whichever screen started this one.
     */
    void onViewClicked() {
        finish();
    }
}
