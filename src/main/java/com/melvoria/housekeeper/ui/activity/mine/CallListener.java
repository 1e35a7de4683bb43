/*
 * Forwards item actions from RepairHistoryAdapter to RepairHistoryActivity: the question action
 * asks for CALL_PHONE and only calls the service phone when it is granted, and the confirm action
 * hands the repair id to the activity's RepairPresenter.
 */
package com.melvoria.housekeeper.ui.activity.mine;

import android.annotation.SuppressLint;

import com.melvoria.housekeeper.ui.adapter.RepairHistoryAdapter;

class CallListener implements RepairHistoryAdapter.RepairItemListener {
    final RepairHistoryActivity activity;

    CallListener(final RepairHistoryActivity activity) {
        this.activity = activity;
    }

    @Override
    @SuppressLint("CheckResult")
    public void onQuestionClick() {
        // The activity's permissions field is set in its initView, so it must run before any click
        // arrives; a denied request does nothing.
        activity.permissions.request("android.permission.CALL_PHONE").subscribe((grant) -> {
            if (grant) {
                activity.callServicePhone();
            }

        });
    }

    @Override
    public void onConfirmClick(String repairId) {
        this.activity.repairPresenter.loadRepairList(repairId);
    }
}
