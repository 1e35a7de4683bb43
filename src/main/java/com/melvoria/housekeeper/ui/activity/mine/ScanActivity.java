/*
 * Inflates activity_scan and holds the ScannerView field for its binding. No scanning logic runs
 * in this class, and its view, init and listener hooks do nothing.
 */
package com.melvoria.housekeeper.ui.activity.mine;

import android.view.View;

import com.melvoria.housekeeper.R;
import com.melvoria.housekeeper.base.BaseActivity;
import com.melvoria.housekeeper.view.scanner.ScannerView;

/**
 * The scanner screen that ScanActivity_ViewBinding binds and the manifest declares; no code starts
 * it.
 */
public class ScanActivity extends BaseActivity {

    ScannerView mScannerView;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_scan;
    }

    @Override
    public void bindUI(View rootView) {
    }

    @Override
    protected void initView() {
    }

    @Override
    protected void initListener() {
    }
}
