/*
 * Shows a single withdrawal record. The uuid from the intent drives one detail request, and
 * showCreditDetail fills in the status colours and icon, the amounts, the apply date, the masked
 * card and the settlement number. initView also builds a fixed tip whose leading asterisk is red.
 */
package com.melvoria.housekeeper.ui.activity.mine;

import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import com.coorchice.library.SuperTextView;
import com.melvoria.housekeeper.R;
import com.melvoria.housekeeper.base.BaseActivity;
import com.melvoria.housekeeper.mvp.model.entities.CreditDetailEntity;
import com.melvoria.housekeeper.mvp.presenter.CreditDetailPresenter;
import com.melvoria.housekeeper.utils.DateUtils;
import com.melvoria.housekeeper.utils.NumberFormatter;
import com.melvoria.housekeeper.utils.ToastHelper;

import java.util.Date;

import contract.CreditDetailContract;

public class CreditDetailActivity extends BaseActivity implements CreditDetailContract.View2 {
    private CreditDetailPresenter presenter = new CreditDetailPresenter();
    /**
     * Read from the "uuid" extra and used as the only key of the detail request. A missing extra
     * passes null to the presenter.
     */
    String uuid;

    SuperTextView stv_suc;
    TextView tv_title;
    TextView tv_amount;
    TextView tv_arrive_amount;
    TextView tv_fee;
    TextView tv_apply_time;
    TextView tv_arrive_time;
    TextView tv_bank_name;
    TextView tv_order_num;
    View v_line_bottom;
    TextView tv_tip;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_credit_detail;
    }

    @Override
    protected void initView() {
        presenter.attachView(this);
        uuid = getIntent().getStringExtra("uuid");
        presenter.loadCreditDetail(uuid);
        SpannableStringBuilder builder = new SpannableStringBuilder();
        String s1 = "* 银行卡入账可能稍有延迟，请您耐心等待，如当日未到账可致电客服或联系当地发展人员";
        builder.append(s1);
        ForegroundColorSpan span = new ForegroundColorSpan(Color.parseColor("#FF4242"));//设置颜色
        // The span covers index 0 up to 1 exclusive, so only the leading "*" turns red.
        builder.setSpan(span, 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tv_tip.setText(builder);
    }

    @Override
    protected void initListener() {

    }

    @Override
    public void bindUI(View rootView) {
        v_line_bottom = findViewById(R.id.v_line_bottom);
        stv_suc = findViewById(R.id.stv_suc);
        tv_title = findViewById(R.id.tv_title);
        tv_amount = findViewById(R.id.tv_amount);
        tv_arrive_amount = findViewById(R.id.tv_arrive_amount);
        tv_fee = findViewById(R.id.tv_fee);
        tv_apply_time = findViewById(R.id.tv_apply_time);
        tv_arrive_time = findViewById(R.id.tv_arrive_time);
        tv_bank_name = findViewById(R.id.tv_bank_name);
        tv_order_num = findViewById(R.id.tv_order_num);
        tv_tip = findViewById(R.id.tv_tip);
    }


    @Override
    public void showMessage10(String message) {
        ToastHelper.showShort(message);
    }

    @Override
    public void showCreditDetail(CreditDetailEntity.DataBean data) {
        if (data != null) {
//            (C提现成功 R提现失败)
            switch (data.getTransStatus()) {
                // Any status other than "C" or "R" leaves the status view, its icon and the bottom
                // line as laid out. Success keeps the layout text, while failure replaces it with
                // the server's response message.
                case "C":
                    v_line_bottom.setBackgroundResource(R.color.color_blue);
                    stv_suc.setTextColor(getResources().getColor(R.color.color_blue));
                    stv_suc.setDrawable(R.mipmap.img_success_b);
                    break;
                case "R":
                    v_line_bottom.setBackgroundResource(R.color.red);
                    stv_suc.setTextColor(getResources().getColor(R.color.red));
                    stv_suc.setDrawable(R.mipmap.img_faild);
                    stv_suc.setText("提现失败 " + data.getOutRespMsg());
                    break;
            }

            // The total goes to the amount row, the transferred amount to the arrived row and the
            // fee to its own row, each formatted and suffixed with "元".
            tv_amount.setText(NumberFormatter.formatAmount("" + data.getTransAmtTotal()) + "元");
            tv_arrive_amount.setText(NumberFormatter.formatAmount("" + data.getTransAmt()) + "元");
            tv_fee.setText(NumberFormatter.formatAmount("" + data.getFeeAmt()) + "元");
            // createdAt is read as seconds since the epoch and scaled to the milliseconds that
            // Date expects. The 1000L literal makes the product a long.
            Date date = new Date(data.getCreatedAt() * 1000L);
            // Only the calendar day is shown. The time of day is dropped.
            String nowTime = DateUtils.formatDate(date, "yyyy-MM-dd");

            tv_apply_time.setText(nowTime);

            String cardNo = data.getCardNo();
            String lastDigits = cardNo;
            // Numbers longer than four characters keep their last four, so "12345678" shows as
            // "5678". Four characters or fewer are shown whole.
            if (data.getCardNo().length() > 4) {
                lastDigits = data.getCardNo().substring(data.getCardNo().length() - 4);
            }

            tv_bank_name.setText(data.getCommodity() + " (尾号" + lastDigits + ")");

            tv_order_num.setText(data.getSettleTransNo());
        }

    }

}
