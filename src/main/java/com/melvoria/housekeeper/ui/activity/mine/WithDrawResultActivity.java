/*
 * Shows the outcome of a withdrawal: an icon and title chosen from the "status" extra and the
 * formatted "money" extra. It then posts an AcctBalanceEvent so subscribers can refresh the
 * balance, and both its buttons leave through finishToActivity toward MainActivity.
 */
package com.melvoria.housekeeper.ui.activity.mine;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.melvoria.housekeeper.R;
import com.melvoria.housekeeper.base.BaseActivity;
import com.melvoria.housekeeper.event.AcctBalanceEvent;
import com.melvoria.housekeeper.ui.activity.MainActivity;
import com.melvoria.housekeeper.utils.ActivityLauncher2;
import com.melvoria.housekeeper.utils.NumberFormatter;

import org.greenrobot.eventbus.EventBus;

public class WithDrawResultActivity extends BaseActivity {

    public boolean withDrawSuccess;

    public String withDrawMoney;

    TextView resultTextView ;

    TextView moneyView;

    ImageView resultIconView ;

    private View okButton;

    private View backButton;

    @Override
    protected void initView() {
        // A missing status extra counts as success.
        withDrawSuccess = getIntent().getBooleanExtra("status" , true);
        withDrawMoney = getIntent().getStringExtra("money");
        resultIconView.setImageResource(withDrawSuccess ? R.mipmap.round_check_fill :  R.mipmap.round_closed_fill);
        moneyView.setText(NumberFormatter.formatAmount(withDrawMoney));
        resultTextView.setText(withDrawSuccess ? "提现成功" :   "提现失败");

        // 刷新余额
        EventBus.getDefault().post(new AcctBalanceEvent());
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_with_draw_result;
    }

    @Override
    public void bindUI(View rootView) {
        resultIconView = findViewById(R.id.iv_with_icon) ;

        resultTextView = findViewById(R.id.tv_with_result) ;

        moneyView = findViewById(R.id.tv_with_money) ;

        okButton = findViewById(R.id.btn_ok) ;

        backButton = findViewById(R.id.iv_info_back) ;

        okButton.setOnClickListener(v->{
            backToMain();
        });

        backButton.setOnClickListener(v->{
            backToMain();
        });
    }

    /**
     * Shared exit for the OK button and the back arrow.
     */
    void backToMain(){
        ActivityLauncher2.finishToActivity(MainActivity.class , false);
    }
}
