/*
 * A read-only settings screen for one member card: both switches are disabled in initData, and
 * there is no presenter.
 */
package com.melvoria.housekeeper.ui.activity.home;

import android.os.Bundle;
import android.view.View;

import cn.taldalix.xdroidmvp.mvp.XActivity;

import com.suke.widget.SwitchButton;
import com.melvoria.housekeeper.R;

public class MerCardRechargeSetActivity extends XActivity {
    SwitchButton firstSwitch, secondSwitch;
    private int memberCardId;
    @Override
    public void bindUI(View rootView) {
       firstSwitch=findViewById(R.id.switch_button);
       secondSwitch=findViewById(R.id.switch_button2);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_mer_card_recharge_set;
    }

    @Override
    public Object createPresenter() {
        return null;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Disabling the switches keeps them display-only, so the user cannot toggle them.
        firstSwitch.setEnabled(false);
        secondSwitch.setEnabled(false);
        // The card id passed from the recharge screen, or 0 if it is missing.
        memberCardId=getIntent().getIntExtra("memberCardMateId",0);
    }
}
