/*
 * Shows a camera QR scanner and hands the decoded text back to the caller with setResult(300),
 * then finishes. The launching intent's "type", "title", "bottomTip" and "topTip" extras set the
 * title, the tip texts and which of the three tabs starts selected. The camera runs only between
 * onStart and onStop, and ZXingView reports decodes through the Delegate callbacks. The tab
 * selected when a code is read decides the "selectType" extra, while picking the middle tab
 * returns at once with "scan" as the result. The light button toggles the flashlight, with flashOn
 * tracking its state.
 */
package com.melvoria.housekeeper.ui.activity.home;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import cn.bingoogolapple.qrcode.core.QRCodeView;
import cn.bingoogolapple.qrcode.zxing.ZXingView;

import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.jaeger.library.StatusBarUtil;
import com.melvoria.housekeeper.R;
import com.melvoria.housekeeper.mvp.model.bean.TabEntity;

import java.util.ArrayList;
import java.util.List;

public class QrScanAmtActivity extends AppCompatActivity implements QRCodeView.Delegate, View.OnClickListener {
    private static final String TAG = "QrScanAmtActivity";
    private static final int REQUEST_CODE = 666;
    private ZXingView zxingView;
    /**
     * Same value both return paths pass to setResult, so callers can compare against it.
     */
    public static final int RESULT_CODE = 300;
    /**
     * Same key both return paths use for the scanned text or "scan".
     */
    public static final String EXTRA_RESULT = "result";
    private String type;
    private String title;
    private String bottomTip;
    private CommonTabLayout tabLayout;
    private TextView titleView;
    private LinearLayout topTipLayout;
    private TextView topTipView;
    /**
     * Its image is swapped in onClick so it shows whether the flashlight is on.
     */
    private ImageView lightButton;
    //默认是关闭状态
    private boolean flashOn = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_qrscan_amt_layout);
        StatusBarUtil.setColor(this, getResources().getColor(R.color.color_blue_deep2), 0);

        tabLayout = findViewById(R.id.stl_enter_tab);
        titleView = findViewById(R.id.tvTitle);

        findViewById(R.id.mo_scanner_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //返回键逻辑
                finish();
            }
        });

        // Any of these extras may be absent; the isEmpty checks below leave the title untouched
        // and clear the tip when they are null.
        type = getIntent().getStringExtra("type");
        bottomTip = getIntent().getStringExtra("bottomTip");
        title = getIntent().getStringExtra("title");
        if (!TextUtils.isEmpty(title)) {
            titleView.setText(title);
        }

        zxingView = (ZXingView) findViewById(R.id.zxingview);
        zxingView.setDelegate(this);
        //设置扫描框下方的文字
        if (!TextUtils.isEmpty(bottomTip)) {
            // The scan box tip is always set, to the caller's text or to an empty string, so no
            // default tip shows.
            zxingView.getScanBoxView().setTipText(bottomTip);
        } else {
            zxingView.getScanBoxView().setTipText("");
        }

        lightButton = findViewById(R.id.mo_scanner_light);
        lightButton.setOnClickListener(this);
        findViewById(R.id.mo_scanner_back).setOnClickListener(this);

        topTipLayout = findViewById(R.id.ll_top_tip);

        // Tab data is filled in here so the type branch below has tabs to select.
        setupTabs();

        // "pay" shows the top tip banner and selects tab 0, "member" selects tab 2, and any other
        // or missing type leaves the selection unchanged.
        if (TextUtils.equals("pay", type)) {
            topTipLayout.setVisibility(View.VISIBLE);
            String topTip = getIntent().getStringExtra("topTip");
            topTipView = findViewById(R.id.tv_top_tip);
            topTipView.setText(topTip);

            tabLayout.setCurrentTab(0);
        } else if (TextUtils.equals("member", type)) {
            tabLayout.setCurrentTab(2);
        }
    }

    private void setupTabs() {
        String[] tabs = {"扫码收款", "二维码收款", "会员核销"};
        ArrayList<CustomTabEntity> tabEntities = new ArrayList<>();
        for (int i = 0; i < tabs.length; i++) {
            tabEntities.add(new TabEntity(tabs[i], 0, 0));
        }
        tabLayout.setTabData(tabEntities);
        tabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                List<Integer> statusList = new ArrayList<>();
                // Only position 1 acts at once; positions 0 and 2 just change the selection, which
                // onScanQRCodeSuccess reads later.
                switch (position) {
                    case 0:
                        break;
                    case 1:
                        // 二维码收款  返回之前选中页面
                        Intent intent = new Intent();
                        // "scan" goes under the same key as a decoded result, so the caller tells
                        // this case apart by the value and by the missing selectType extra.
                        intent.putExtra("result", "scan");
                        setResult(300, intent);
                        finish();
                        break;
                    case 2:
                        //  核销
                        break;
                }
            }

            @Override
            public void onTabReselect(int position) {

            }
        });
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Started here and stopped in onStop, so the camera is held only while the screen is
        // visible.
        zxingView.startCamera();
        // 显示扫描框，并开始识别
        zxingView.startSpotAndShowRect();
    }

    @Override
    protected void onStop() {
        zxingView.stopCamera();
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        // Frees the scanner view's resources after onStop has already stopped the camera.
        zxingView.onDestroy();
        super.onDestroy();
    }

    @Override
    public void onScanQRCodeSuccess(String result) {
        Log.i(TAG, "result:" + result);
        Intent intent = new Intent();
        intent.putExtra("result", result);
        // Tab 0 adds selectType "pay", tab 2 adds "member", and any other tab adds no selectType
        // extra.
        int currentTab = tabLayout.getCurrentTab();
        switch (currentTab) {
            case 0:
                intent.putExtra("selectType", "pay");
                break;
            case 2:
                intent.putExtra("selectType", "member");
                break;
        }
        setResult(300, intent);
        finish();
    }

    @Override
    public void onScanQRCodeOpenCameraError() {
        // Only logs; the screen stays open with no message to the user.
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
                // 是否支持闪光灯
                boolean isSupportFlash = getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA_FLASH);
                // 闪光灯逻辑
                // 判断是否是开启还是关闭状态
                if (!flashOn) {
                    // When flashOn is false the light is turned on and the lit icon shown; flashOn
                    // is flipped afterwards in both branches.
                    zxingView.openFlashlight();
                    // 切换到开启状态
                    lightButton.setImageResource(R.mipmap.mo_scanner_light_light);

                } else {
                    zxingView.closeFlashlight();
                    lightButton.setImageResource(R.mipmap.mo_scanner_light_dark);
                }
                // 切换状态
                flashOn = !flashOn;
                break;
        }
    }
}
