/*
 * Shows the result of a coupon redemption, using the "status" and "msg" extras of the launching
 * Intent. initView reads both extras and then sets the icon, the title, the message and which
 * buttons are shown. It relies on the views that bindUI looked up.
 */
package com.melvoria.housekeeper.ui.activity.home;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melvoria.housekeeper.R;
import com.melvoria.housekeeper.base.BaseActivity;

public class CouponResultActivity extends BaseActivity {


    public boolean success;
    public String message;
    ImageView iconView;
    TextView resultView;
    TextView textView;
    LinearLayout buttonLayout;
    Button resetButton;
    private View okButton;
    private View cancelButton;
    private View backView;
    private View resetView;

    /**
     * Reset, back and cancel all close this screen. OK opens CouponLogActivity and leaves this
     * screen open underneath it.
     */
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_reset:
            case R.id.iv_back:
            case R.id.btn_cancel:
                finish();
                break;

            case R.id.btn_ok:
                startActivity(new Intent(this, CouponLogActivity.class));
                break;

        }

    }

    @Override
    public void bindUI(View rootView) {
        iconView = findViewById(R.id.iv_icon);
        resultView = findViewById(R.id.tv_result);
        textView = findViewById(R.id.tv_text);
        buttonLayout = findViewById(R.id.ll_button);
        resetButton = findViewById(R.id.btn_reset);
        okButton = findViewById(R.id.btn_ok);
        cancelButton = findViewById(R.id.btn_cancel);
        backView = findViewById(R.id.iv_back);
        // This looks up the same btn_reset view as resetButton. The click listener is attached
        // through this field, and visibility is set through the other one.
        resetView = findViewById(R.id.btn_reset);

        okButton.setOnClickListener(this::onClick);
        cancelButton.setOnClickListener(this::onClick);
        backView.setOnClickListener(this::onClick);
        resetView.setOnClickListener(this::onClick);
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void initView() {
        // "status" defaults to true, so an Intent without it is displayed as a success.
        success = getIntent().getBooleanExtra("status", true);
        message = getIntent().getStringExtra("msg");

        iconView.setImageResource(success ? R.mipmap.round_check_fill : R.mipmap.round_closed_fill);
        resultView.setText(success ? "核销成功" : "核销失败");
        textView.setText(message);
        // Success shows the button row and hides reset, and failure does the opposite. Exactly one
        // of the two is visible at any time.
        buttonLayout.setVisibility(success ? View.VISIBLE : View.GONE);
        resetButton.setVisibility(success ? View.GONE : View.VISIBLE);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_coupon_result;
    }
}
