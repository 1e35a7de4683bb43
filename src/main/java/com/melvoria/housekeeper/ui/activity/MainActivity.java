/*
 * Routes to the old or new main screen and passes on the incoming extras, then finishes itself. It
 * has no layout (id 0) and no presenter.
 */
package com.melvoria.housekeeper.ui.activity;

import android.os.Bundle;
import android.text.TextUtils;

import cn.taldalix.xdroidmvp.mvp.XActivity;

import com.blankj.utilcode.util.ActivityUtils;
import com.melvoria.housekeeper.utils.PreferenceStore;

import app.common.LoginSession;

public class MainActivity extends XActivity {


    @Override
    public int getLayoutId() {
        return 0;
    }

    @Override
    public Object createPresenter() {
        return null;
    }

    @Override
    public void initData(Bundle savedInstanceState) {

        // When the "showVersion" preference is unset, its default "new" leads to NewMainActivity
        // unless the username matches. Calling finish keeps this routing screen out of the back
        // stack.
        String showVersion = (String) PreferenceStore.getPreference("showVersion", "new");
        // one specific account always gets the old main screen
        if (!TextUtils.equals(showVersion, "new") || "12345678".equals(LoginSession.getLoginData().getUsername())) {
            ActivityUtils.startActivity(getIntent().getExtras(), OldMainActivity.class);
        } else {
            ActivityUtils.startActivity(getIntent().getExtras(), NewMainActivity.class);
        }
        finish();
    }
}
