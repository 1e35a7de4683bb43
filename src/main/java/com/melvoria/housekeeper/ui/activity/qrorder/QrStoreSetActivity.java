/*
 * Main store settings screen: on start it asks the presenter to query the store, and
 * showStoreAdded fills hints, the payment-mode label and three switches from the QrStoreAddBean it
 * receives. Toggling a switch sends a single-field modifyStore request at once. Tapping a row
 * opens a detail screen with the bean under "BUNDLE_KEY1". When a detail screen returns RESULT_OK
 * with a bean, onActivityResult queries again so the screen is rebuilt from fresh data. Switch
 * listeners are removed on each refresh and re-added after 500 ms, so setting switches from data
 * sends no requests.
 */
package com.melvoria.housekeeper.ui.activity.qrorder;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import cn.taldalix.xdroidmvp.mvp.XActivity;

import com.suke.widget.SwitchButton;
import com.melvoria.housekeeper.R;
import com.melvoria.housekeeper.mvp.model.bean.QrStoreAddBean;
import com.melvoria.housekeeper.mvp.presenter.QrStoreEditPresenter;
import com.melvoria.housekeeper.mvp.presenter.CouponOverviewView;
import com.melvoria.housekeeper.utils.ActivityLauncher2;
import com.melvoria.housekeeper.utils.ToastHelper;

import java.util.HashMap;
import java.util.Map;

public class QrStoreSetActivity extends XActivity<QrStoreEditPresenter> implements CouponOverviewView {
    /**
     * Null until showStoreAdded first runs; onItemClick checks for this.
     */
    QrStoreAddBean storeBean;

    private TextView statusText, storeInfoHint, sysInfoHint, payModelText;

    private SwitchButton statusSwitch, orderSwitch, checkTypeSwitch;

    private View storeInfoLayout, sysInfoLayout, payModelLayout, statusLayout;

    @Override
    public void bindUI(View rootView) {
        statusText = (TextView) findViewById( R.id.tv_yyzt );
        storeInfoHint = (TextView) findViewById( R.id.tv_mdxx );
        statusSwitch = (SwitchButton) findViewById( R.id.sb_yyzt );
        sysInfoHint = (TextView) findViewById( R.id.tv_mdgg );
        payModelText = (TextView) findViewById( R.id.tv_dcms );
        orderSwitch = (SwitchButton) findViewById( R.id.sb_order_mul );
        checkTypeSwitch = (SwitchButton) findViewById( R.id.sb_pay_before );
        storeInfoLayout = findViewById(R.id.ll_mdxx);
        sysInfoLayout = findViewById(R.id.ll_mdgg);
        payModelLayout = findViewById(R.id.ll_dcms);
        statusLayout = findViewById(R.id.ll_yyzt);

        storeInfoLayout.setOnClickListener(v -> onItemClick(v));
        sysInfoLayout.setOnClickListener(v -> onItemClick(v));
        payModelLayout.setOnClickListener(v -> onItemClick(v));
        statusLayout.setOnClickListener(v -> onItemClick(v));
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_qr_store_set;
    }

    @Override
    public void showEmpty() {
        // Only a toast: the switch listener has already updated storeBean, and no re-query
        // follows.
        ToastHelper.showShort( "修改成功" );
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Nothing is filled in until showStoreAdded is called with the store.
        getPresenter().query();
    }

    @Override
    public void showStoreAdded(QrStoreAddBean storeAddBea) {
        // Listeners come off before setChecked below so that showing the data does not trigger
        // modify requests.
        statusSwitch.setOnCheckedChangeListener( null );
        orderSwitch.setOnCheckedChangeListener( null );
        checkTypeSwitch.setOnCheckedChangeListener( null );
        storeBean = storeAddBea;

        // Hints are cleared when the data exists and are not restored by later refreshes.
        if (!TextUtils.isEmpty( storeBean.getStoreMobile() ) || !TextUtils.isEmpty( storeBean.getStoreFixed() )) {
            storeInfoHint.setHint( "" );
        }
        if (!TextUtils.isEmpty( storeBean.getStoreNotice() )) {
            sysInfoHint.setHint( "" );
        }
        // A checkType of 1 gives the order-first label; any other value gives the pay-first label.
        payModelText.setText( storeBean.getCheckType() == 1 ? "先下单后付款" : "先付款后下单" );

        // Only 1 counts as open; any other value shows the switch off and the resting label.
        statusSwitch.setChecked( storeBean.getStoreBusinessStatus() == 1 );
        statusText.setText( storeBean.getStoreBusinessStatus() == 1 ? "营业中" : "休息中" );

        orderSwitch.setChecked( storeBean.getOrderType() == 1 );
        // The switch is inverted relative to the label: checkType 1 shows the switch off, and 0
        // shows it on.
        checkTypeSwitch.setChecked( storeBean.getCheckType() == 0 );

        // Toggles within the 500 ms window move the switch but send nothing.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                bindSwitchListeners();
            }
        }, 500);

    }

    @Override
    public QrStoreEditPresenter createPresenter() {
        return new QrStoreEditPresenter();
    }

    private void bindSwitchListeners() {
        statusSwitch.setOnCheckedChangeListener( new SwitchButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(SwitchButton view, boolean isChecked) {
                statusText.setText( isChecked ? "营业中" : "休息中" );
                storeBean.setStoreBusinessStatus( isChecked ? 1 : 0 );
                Map<String, Object> param = new HashMap<>();
                param.put( "storeId", storeBean.getStoreId() );
                param.put( "storeBusinessStatus", storeBean.getStoreBusinessStatus() );
                getPresenter().modifyStore( param );
            }
        } );

        orderSwitch.setOnCheckedChangeListener( new SwitchButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(SwitchButton view, boolean isChecked) {
                storeBean.setOrderType( isChecked ? 1 : 0 );
                Map<String, Object> param = new HashMap<>();
                param.put( "storeId", storeBean.getStoreId() );
                param.put( "orderType", storeBean.getOrderType() );
                getPresenter().modifyStore( param );
            }
        } );

        checkTypeSwitch.setOnCheckedChangeListener( new SwitchButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(SwitchButton view, boolean isChecked) {
                // Same inversion as the display: on writes 0, off writes 1.
                storeBean.setCheckType( isChecked ? 0 : 1 );
                Map<String, Object> param = new HashMap<>();
                param.put( "storeId", storeBean.getStoreId() );
                param.put( "checkType", storeBean.getCheckType() );
                getPresenter().modifyStore( param );
            }
        } );
    }


    private void onItemClick(View view) {
        if (null == storeBean) {
            ToastHelper.showShort( "信息为空,请重新进入此页面" );
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putParcelable( "BUNDLE_KEY1", storeBean );
        int i = view.getId();
        // Pay mode and notice share request code 1002. onActivityResult handles 1001, 1002 and
        // 1003 alike.
        if (i == R.id.ll_dcms) {
            ActivityLauncher2.startActivityForResult( bundle, context, QrStorePayModleActivity.class, 1002 );
        } else if (i == R.id.ll_mdgg) {
            ActivityLauncher2.startActivityForResult( bundle, context, QrStoreSysInfoActivity.class, 1002 );

        } else if (i == R.id.ll_mdxx) {
            ActivityLauncher2.startActivityForResult( bundle, context, QrStoreInfoActivity.class, 1001 );

        } else if (i == R.id.ll_yyzt) {
            ActivityLauncher2.startActivityForResult( bundle, context, QrStoreStatusActivity.class, 1003 );

        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult( requestCode, resultCode, data );
        // Results without data are ignored. On RESULT_OK with a non-null bean the whole store is
        // queried again rather than taken from the returned bean. QrStoreStatusActivity always
        // sets RESULT_OK, so coming back from it refreshes whenever it returns a bean.
        if (null != data) {
            switch (requestCode) {
                case 1001:
                case 1002:
                case 1003:
                    QrStoreAddBean resultBean = data.getParcelableExtra( "BUNDLE_KEY1" );
                    if (resultCode == Activity.RESULT_OK) {
                        if (resultBean != null) {
                            getPresenter().query();
                        }
                    }
                    break;
            }
        }
    }

}
