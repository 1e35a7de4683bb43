/*
 * Popup built from layout_more_set whose repair-history row closes the popup, then opens
 * RepairHistoryActivity as a new task.
 */
package com.melvoria.housekeeper.view;

import android.content.Context;
import android.view.View;

import com.melvoria.housekeeper.R;
import com.melvoria.housekeeper.ui.activity.mine.RepairHistoryActivity;
import com.melvoria.housekeeper.utils.ActivityLauncher;

import razerdp.basepopup.BasePopupWindow;

public class RepairHistoryPopup extends BasePopupWindow{
    public RepairHistoryPopup(Context context) {
        super(context);
        // Wired in the constructor, so the row is clickable as soon as the popup exists.
        setupListeners();
    }

    private void setupListeners(){
        findViewById(R.id.ll_repair_history).setOnClickListener(v -> {
            dismiss();
            ActivityLauncher.startActivityNewTask(getContext(), RepairHistoryActivity.class);
        });
    }

    @Override
    public View onCreateContentView() {
        // The ll_repair_history row used in setupListeners must exist in this layout.
        return createPopupById(R.layout.layout_more_set);
    }
}
