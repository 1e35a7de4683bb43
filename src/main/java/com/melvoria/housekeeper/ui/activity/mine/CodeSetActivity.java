/*
 * Lets the user set a fixed amount and a title for one device's payment code. initData reads the
 * device and any saved settings from the intent extras and fills the fields that bindUI has
 * already looked up, so bindUI must run first. The confirm button checks the amount and passes the
 * device sn, amount and title to the presenter's saveDeviceCashier. The presenter is expected to
 * call showSetSuccess, which shows a toast and closes the page.
 */
package com.melvoria.housekeeper.ui.activity.mine;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import cn.taldalix.xdroidmvp.mvp.XActivity;

import com.melvoria.housekeeper.R;
import com.melvoria.housekeeper.mvp.model.entities.DeviceEntity;
import com.melvoria.housekeeper.mvp.model.entities.PosSetEntity;
import com.melvoria.housekeeper.mvp.presenter.CodeSetPresenter;
import com.melvoria.housekeeper.ui.activity.ImageActivity;
import com.melvoria.housekeeper.utils.ActivityLauncher2;
import com.melvoria.housekeeper.utils.ToastHelper;
import com.melvoria.housekeeper.utils.ViewHelper;
import com.melvoria.housekeeper.view.SimpleTextWatcher;

import per.goweii.actionbarex.common.OnActionBarChildClickListener;

/**
 * 收款码设置页面
 */

public class CodeSetActivity extends XActivity<CodeSetPresenter> {


    EditText amountEdit;
    EditText titleEdit;
    TextView redText;
    Button confirmButton;
    private View cancelView;
    private View confirmView;

    /**
     * Both beans come from intent extras and may be null; the device is needed to save, and the
     * settings only prefill the form.
     */
    DeviceEntity.DataBean deviceBean;
    PosSetEntity.DataBean posSetBean;

    @Override
    public void initData(Bundle savedInstanceState) {
        deviceBean = getIntent().getParcelableExtra("BUNDLE_KEY1");
        posSetBean = getIntent().getParcelableExtra("BUNDLE_KEY2");

        ViewHelper.prefixRedAsterisk(redText);

        // The right text of the title bar opens ImageActivity, passing a drawable resource id
        // under BUNDLE_KEY1 for it to display.
        titleBar.setOnRightTextClickListener(new OnActionBarChildClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putInt("BUNDLE_KEY1", R.mipmap.img_set_amt);
                ActivityLauncher2.startActivity(bundle, ImageActivity.class);
            }
        });
        if (posSetBean != null) {
            // A saved amount of zero or less leaves the amount field blank, while the title is
            // always copied.
            if (posSetBean.getAmount() > 0) {
                amountEdit.setText(posSetBean.getAmount() + "");
            }
            titleEdit.setText(posSetBean.getTitle());
        }

    }

    @Override
    public void bindUI(View rootView) {
        amountEdit = findViewById(R.id.etAmt);
        titleEdit = findViewById(R.id.et_title);
        redText = findViewById(R.id.tv_red);
        confirmButton = findViewById(R.id.btn_confirm);
        cancelView = findViewById(R.id.tv_cancel);
        confirmView = findViewById(R.id.btn_confirm);
        cancelView.setOnClickListener(this::onViewClicked);
        confirmView.setOnClickListener(this::onViewClicked);
    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_code_set;
    }

    @Override
    public CodeSetPresenter createPresenter() {
        return new CodeSetPresenter();
    }

    void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_cancel:
                // Cancel only clears both inputs; it does not close the page or save anything.
                amountEdit.setText("");
                titleEdit.setText("");
                break;
            case R.id.btn_confirm:
                String amountStr = amountEdit.getText().toString();
                String titleStr = titleEdit.getText().toString();
                // An empty amount is accepted and sent as an empty string; only a non-empty amount
                // that does not parse or equals zero, such as "." or "0.00", is rejected.
                if (!TextUtils.isEmpty(amountStr) && isInvalidAmount(amountStr)) {
                    ToastHelper.showShort("请输入正确的金额");
                    return;
                }
                // With no device extra there is no sn to save under, so confirm returns silently
                // with no message.
                if (deviceBean == null) {
                    return;
                }
                getPresenter().saveDeviceCashier(deviceBean.getSn(), amountStr, titleStr);

                break;
        }
    }

    /**
     * Returns true when the text does not parse or parses to zero. For example "0.00" parses to
     * 0.0 and is rejected, "abc" throws and is rejected, and "12.5" passes. A negative value such
     * as "-5" is not zero, so it also passes.
     */
    private boolean isInvalidAmount(String amountStr) {
        try {
            return Double.valueOf(amountStr) == 0;
        } catch (NumberFormatException e) {
            return true;
        }
    }

    /**
     * 只要有数量和标题且满足条件就可以
     */
    SimpleTextWatcher textWatcher = new SimpleTextWatcher() {
        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            super.onTextChanged(s, start, before, count);
            String amount = amountEdit.getText().toString();
            String title = titleEdit.getText().toString();
            boolean isEnable = !TextUtils.isEmpty(amount)
                    && !TextUtils.isEmpty(title)
                    && Double.parseDouble(amount) >= 0 ? true : false;
            confirmButton.setEnabled(isEnable);
        }
    };

    /**
     * Called after a successful save; finish() returns the user to the previous screen.
     */
    public void showSetSuccess() {
        ToastHelper.showShort("设置成功");
        finish();
    }
}
