package com.melvoria.housekeeper.ui.activity.mine;

import android.content.Intent;
import android.view.View;

import com.melvoria.housekeeper.R;
import com.melvoria.housekeeper.base.BaseActivity;
import com.melvoria.housekeeper.ui.activity.home.QrScanActivity;
import com.melvoria.housekeeper.view.scanner.ScannerView;

import me.dm7.barcodescanner.zbar.ScanResult2;
import me.dm7.barcodescanner.zbar.ZBarScannerView;

/**
 * Scans a code with the camera; the decoded text goes back to the caller as the scanner screen
 * hands it back (result code 300, text under "result").
 */
public class ScanActivity extends BaseActivity implements ZBarScannerView.ResultHandler {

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

    @Override
    protected void onResume() {
        super.onResume();
        mScannerView.setResultHandler(this);
        mScannerView.startCamera();
    }

    @Override
    protected void onPause() {
        mScannerView.stopCamera();
        super.onPause();
    }

    @Override
    public void handleResult(ScanResult2 rawResult) {
        Intent intent = new Intent();
        intent.putExtra(QrScanActivity.EXTRA_RESULT, rawResult.getContents());
        setResult(QrScanActivity.RESULT_CODE, intent);
        finish();
    }
}
