/*
 * Shows a chosen package's amount, period and description, all taken from the intent extras
 * written by the info page. The confirm tap forwards the amount and channelWater to
 * VoiceApplyCodeActivity. There is no presenter.
 */
package com.melvoria.housekeeper.ui.activity.home;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import cn.taldalix.xdroidmvp.mvp.XActivity;

import com.melvoria.housekeeper.R;
import com.melvoria.housekeeper.mvp.model.entities.VoiceConfigBean;
import com.melvoria.housekeeper.utils.ActivityLauncher2;

import per.goweii.actionbarex.common.ActionBarCommon;

public class VoiceApplyPayActivity extends XActivity {
    ActionBarCommon actionBar;
    TextView amtText, descText, tipText, timeText;
    Button confirmButton;
    private View confirmView;
    VoiceConfigBean.RowsBean payRow;
    String channelWater;

    void openCodePage() {
        Bundle options = new Bundle();
        // The amount travels as a float under "amt".
        options.putFloat("amt", payRow.getComboAmt());
        options.putString("channelWater", channelWater);
        ActivityLauncher2.startActivity(options, VoiceApplyCodeActivity.class);
    }

    @Override
    public void bindUI(View rootView) {
        actionBar = (ActionBarCommon) findViewById(R.id.action_bar);
        amtText = (TextView) findViewById(R.id.tv_amt);
        timeText = (TextView) findViewById(R.id.tv_time);
        descText = (TextView) findViewById(R.id.tv_desc);
        tipText = (TextView) findViewById(R.id.tv_tip);
        confirmButton = (Button) findViewById(R.id.btn_confirm);
        // This is the same view as confirmButton, and the click listener is attached through this
        // reference.
        confirmView = findViewById(R.id.btn_confirm);
        confirmView.setOnClickListener(view -> openCodePage());
    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_voice_apply_pay;
    }

    @Override
    public Object createPresenter() {
        return null;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Reads the extras under the same keys openPayPage writes.
        payRow = getIntent().getParcelableExtra("data");
        channelWater = getIntent().getStringExtra("channelWater");
        amtText.setText("+" + payRow.getComboAmt());
        // The period is shown with the year unit after it, e.g. a period of 1 shows as "1年".
        timeText.setText(payRow.getComboPeriod() + "年");
        descText.setText(payRow.getComboDesc());
        tipText.setText("电子票证购买有效期" + payRow.getComboPeriod() + "年，到期续");

    }
}
