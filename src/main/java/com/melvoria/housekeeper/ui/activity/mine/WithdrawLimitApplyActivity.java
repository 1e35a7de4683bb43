/*
 * Collects a requested single-withdrawal limit and daily limit, prefilled from the current limits
 * passed in extras, and submits them through WithdrawLimitApplyPresenter. On success it posts a
 * WithdrawlLimitEvent, opens ResultActivity with a submitted message and closes itself; a failure
 * only shows the message as a toast.
 */
package com.melvoria.housekeeper.ui.activity.mine;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.melvoria.housekeeper.R;
import com.melvoria.housekeeper.base.BaseActivity;
import com.melvoria.housekeeper.event.WithdrawlLimitEvent;
import com.melvoria.housekeeper.mvp.presenter.WithdrawLimitApplyPresenter;
import com.melvoria.housekeeper.ui.activity.home.ResultActivity;
import com.melvoria.housekeeper.utils.ActivityLauncher;
import com.melvoria.housekeeper.utils.NumberFormatter;
import com.melvoria.housekeeper.utils.ToastHelper;

import contract.ContractSimple;

import org.greenrobot.eventbus.EventBus;

public class WithdrawLimitApplyActivity extends BaseActivity implements ContractSimple.View2{
    EditText onceLimitInput ;

    EditText dayLimitInput ;

    private View nextButton ;

    float onceLimit  ;

    float dayLimit  ;

    WithdrawLimitApplyPresenter applyPresenter = new WithdrawLimitApplyPresenter();

    @Override
    protected void initView() {
        applyPresenter.attachView(this);
        // The double extras are narrowed to float, so values beyond float precision are rounded
        // before they are shown.
        onceLimit = (float) getIntent().getDoubleExtra("once_limit",0); // 一次提现额度
        dayLimit = (float) getIntent().getDoubleExtra("day_limit",0) ; // 单日提现额度

        // Concatenating a float gives text such as "5000.0", or "1.0E7" for ten million, and that
        // string is what toPlainString2 receives.
        onceLimitInput.setText(NumberFormatter.toPlainString2(onceLimit+""));
        dayLimitInput.setText(NumberFormatter.toPlainString2(dayLimit+""));

        // Places the cursor at the end of the prefilled single limit.
        onceLimitInput.setSelection(onceLimitInput.getText().length());
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_apply_withdraw_limit;
    }

    @Override
    public void bindUI(View rootView) {
        onceLimitInput = findViewById(R.id.et_once_limit);

        dayLimitInput = findViewById(R.id.et_day_limit) ;

        nextButton = findViewById(R.id.btn_next) ;

        nextButton.setOnClickListener(view->{
            onNextClick(view);
        });
    }

    /**
     * 下一步
     */
    void onNextClick(View view){
        // Only btn_next is wired to this method; any other view id does nothing.
        switch (view.getId()){
            case R.id.btn_next:

                // These locals shadow the float fields, so the values submitted are the typed
                // strings, not the prefilled numbers.
                String onceLimit = onceLimitInput.getText().toString();
                String dayLimit = dayLimitInput.getText().toString();

                // If either field is empty, submission stops with a toast; non-empty text is sent
                // exactly as typed.
                if (TextUtils.isEmpty(onceLimit) || TextUtils.isEmpty(dayLimit)){
                    ToastHelper.showShort("请输入申请额度");
                    return;
                }

                applyPresenter.submitRequest(onceLimit , dayLimit);
                break;
            default:
                break;

        }
    }

    @Override
    public void showSuccess() {
        // 提额申请成功通知
        EventBus.getDefault().post(new WithdrawlLimitEvent());

        // The result screen receives a title, a success flag, a headline and a hint on where to
        // follow the request's progress.
        ActivityLauncher.startActivityWithExtras(WithdrawLimitApplyActivity.this, ResultActivity.class,
                ResultActivity.createResultParams("提额申请结果", true, "提交成功！", "可在 我的-提现-提额进度 查看进展"));
        // Finishing removes the form from the back stack, so back does not reopen it.
        finish();
    }

    @Override
    public void showMessage21(String historyBeans) {
        ToastHelper.showShort(historyBeans);
    }
}
