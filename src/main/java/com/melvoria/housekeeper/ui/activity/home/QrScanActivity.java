/*
 * Runs a ZXing camera scanner for a single result. onCreate fills the optional texts from the
 * intent and wires the back and flashlight buttons. onStart and onStop open and close the camera
 * as the screen shows and hides. The first decoded text goes back to the caller and ends the
 * screen. The flashlight state is tracked locally in flashOn.
 */
package com.melvoria.housekeeper.ui.activity.home;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import cn.bingoogolapple.qrcode.core.QRCodeView;
import cn.bingoogolapple.qrcode.zxing.ZXingView;

import com.melvoria.housekeeper.R;

/**
 * Scanner screen. The starter may set "title", "topTip" and "bottomTip"; a scan closes the screen
 * with result code 300 and the decoded text under "result", as every caller reads it.
 */
public class QrScanActivity extends AppCompatActivity implements QRCodeView.Delegate, View.OnClickListener {
    private static final String TAG = "QrScanActivity";
    /**
     * Callers must compare the result code with this value, not with RESULT_OK.
     */
    public static final int RESULT_CODE = 300;
    public static final String EXTRA_RESULT = "result";
    private ZXingView zxingView;
    private ImageView lightButton;
    /**
     * Starts off, and each tap on the light button flips it after switching the torch.
     */
    private boolean flashOn = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_qrscan_layout);

        String title = getIntent().getStringExtra("title");
        // An empty or missing title leaves the layout's own title in place.
        if (!TextUtils.isEmpty(title)) {
            ((TextView) findViewById(R.id.tvTitle)).setText(title);
        }
        String topTip = getIntent().getStringExtra("topTip");
        // The top tip bar stays hidden unless a tip is passed.
        if (!TextUtils.isEmpty(topTip)) {
            ((TextView) findViewById(R.id.tv_top_tip)).setText(topTip);
            findViewById(R.id.ll_top_tip).setVisibility(View.VISIBLE);
        }

        zxingView = findViewById(R.id.zxingview);
        zxingView.setDelegate(this);
        String bottomTip = getIntent().getStringExtra("bottomTip");
        // A missing bottom tip clears the scan box text instead of keeping the view's default.
        zxingView.getScanBoxView().setTipText(TextUtils.isEmpty(bottomTip) ? "" : bottomTip);

        lightButton = findViewById(R.id.mo_scanner_light);
        lightButton.setOnClickListener(this);
        findViewById(R.id.mo_scanner_back).setOnClickListener(this);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Opening the camera in onStart and closing it in onStop releases it whenever the screen
        // is hidden. startSpotAndShowRect starts decoding and draws the scan box.
        zxingView.startCamera();
        zxingView.startSpotAndShowRect();
    }

    @Override
    protected void onStop() {
        zxingView.stopCamera();
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        // Frees the scanner view's resources when the activity is destroyed.
        zxingView.onDestroy();
        super.onDestroy();
    }

    @Override
    public void onScanQRCodeSuccess(String result) {
        Log.i(TAG, "result:" + result);
        Intent intent = new Intent();
        intent.putExtra(EXTRA_RESULT, result);
        setResult(RESULT_CODE, intent);
        finish();
    }

    @Override
    public void onScanQRCodeOpenCameraError() {
        // A camera error is only logged, and the screen stays open.
        Log.e(TAG, "打开相机出错");
    }

    @Override
    public void onCameraAmbientBrightnessChanged(boolean isDark) {
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.mo_scanner_back:
                finish();
                break;
            case R.id.mo_scanner_light:
                // The icon follows the new state: the light image when turning on, the dark one
                // when turning off.
                if (!flashOn) {
                    zxingView.openFlashlight();
                    lightButton.setImageResource(R.mipmap.mo_scanner_light_light);
                } else {
                    zxingView.closeFlashlight();
                    lightButton.setImageResource(R.mipmap.mo_scanner_light_dark);
                }
                flashOn = !flashOn;
                break;
        }
    }
}
