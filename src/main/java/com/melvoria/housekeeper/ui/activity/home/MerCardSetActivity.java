/*
 * A member-card menu with two entries: one opens the card bills screen and the other opens the
 * card-cancellation screen. It has no presenter and nothing to set up in initData.
 */
package com.melvoria.housekeeper.ui.activity.home;

import android.os.Bundle;
import android.view.View;

import cn.taldalix.xdroidmvp.mvp.XActivity;

import com.melvoria.housekeeper.R;
import com.melvoria.housekeeper.utils.ActivityLauncher2;

public class MerCardSetActivity extends XActivity {
    private View deleteCardLayout, cardOrderLayout;

    private void onButtonClick(View view) {
        // The two rows share this handler, which tells them apart by view id and opens the
        // matching screen without passing any extras.
        switch (view.getId()) {
            case R.id.ll_card_order:
                ActivityLauncher2.startActivity(MerCardBillsActivity.class);
                break;
            case R.id.ll_delete_card:
                ActivityLauncher2.startActivity(MerCardDeleteActivity.class);
                break;
        }
    }

    @Override
    public void bindUI(View rootView) {
        deleteCardLayout = findViewById(R.id.ll_delete_card);
        cardOrderLayout = findViewById(R.id.ll_card_order);
        deleteCardLayout.setOnClickListener(view -> onButtonClick(view));
        cardOrderLayout.setOnClickListener(view -> onButtonClick(view));
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_mer_card_set;
    }

    @Override
    public Object createPresenter() {
        return null;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
    }
}
