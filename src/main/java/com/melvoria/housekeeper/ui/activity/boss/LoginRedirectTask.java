/*
 * Ends the session after a password change: it clears the stored login data, then opens
 * LoginActivity from the activity's currentActivity. It then asks ActivityLauncher2 to finish the
 * other activities, sparing LoginActivity by class.
 */
package com.melvoria.housekeeper.ui.activity.boss;

import com.melvoria.housekeeper.ui.activity.usercenter.LoginActivity;
import com.melvoria.housekeeper.utils.ActivityLauncher;
import com.melvoria.housekeeper.utils.ActivityLauncher2;

import app.common.LoginSession;

class LoginRedirectTask implements Runnable {
    final EditPwdActivity activity;

    LoginRedirectTask(EditPwdActivity editPwdActivity) {
        activity = editPwdActivity;
    }

    @Override
    public void run() {
        LoginSession.clearLoginData();
        ActivityLauncher.startActivity(activity.currentActivity, LoginActivity.class);
        ActivityLauncher2.finishOtherActivities(LoginActivity.class);
    }
}
