/*
 * Edits a store's business status and shows its order-taking time slots, for a QrStoreAddBean
 * passed in under "BUNDLE_KEY1". Each toggle of the switch sends storeBusinessStatus to the
 * presenter's modifyStore. Each onResume asks the presenter to load all time slots, which
 * showTimeList renders and keeps in timeList. Tapping the time row opens QrStoreTimeSetActivity
 * with that list, and finish always returns the bean with RESULT_OK.
 */
package com.melvoria.housekeeper.ui.activity.qrorder;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import cn.taldalix.xdroidmvp.mvp.XActivity;

import com.blankj.utilcode.util.ActivityUtils;
import com.suke.widget.SwitchButton;
import com.melvoria.housekeeper.R;
import com.melvoria.housekeeper.mvp.model.bean.QrStoreAddBean;
import com.melvoria.housekeeper.mvp.model.bean.TimeAddBea;
import com.melvoria.housekeeper.mvp.presenter.QrStoreStatusPresenter;
import com.melvoria.housekeeper.utils.ToastHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class QrStoreStatusActivity extends XActivity<QrStoreStatusPresenter> {
    QrStoreAddBean storeBean;

    private TextView timeText;

    private SwitchButton statusSwitch;

    private View timeLayout;

    @Override
    public void bindUI(View rootView) {
        timeText = (TextView) findViewById( R.id.tv_time );
        statusSwitch = (SwitchButton) findViewById( R.id.sb_yyzt );
        timeLayout = findViewById( R.id.ll_yysd );
        timeLayout.setOnClickListener( v -> openTimeSetting() );
    }

    /**
     * Every exit, including back through onBackPressed, returns the bean with RESULT_OK whether or
     * not anything changed.
     */
    @Override
    public void finish() {
        Intent intent = new Intent();
        intent.putExtra( "BUNDLE_KEY1", storeBean );
        setResult( Activity.RESULT_OK, intent );
        super.finish();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_qr_store_status;
    }

    public void onModifySuccess() {
        ToastHelper.showShort( "修改成功" );
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        storeBean = getIntent().getParcelableExtra( "BUNDLE_KEY1" );

        // Set before the listener is registered so that the initial value sends no request; the
        // intent must carry the bean.
        statusSwitch.setChecked( storeBean.getStoreBusinessStatus() == 1 );
        statusSwitch.setOnCheckedChangeListener( new SwitchButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(SwitchButton view, boolean isChecked) {
                storeBean.setStoreBusinessStatus( isChecked ? 1 : 0 );
                Map<String, Object> param = new HashMap<>();
                param.put( "storeId", storeBean.getStoreId() );
                param.put( "storeBusinessStatus", storeBean.getStoreBusinessStatus() );
                getPresenter().modifyStore( param );
            }
        } );
    }

    @Override
    public QrStoreStatusPresenter createPresenter() {
        return new QrStoreStatusPresenter();
    }

    /**
     * Holds the last slots shown; an empty list stands for taking orders all day.
     */
    ArrayList<TimeAddBea> timeList = new ArrayList<>();

    public void showTimeList(List<TimeAddBea> data) {
        //默认全时段
        if (data.size() == 0) {
            timeList = new ArrayList<>();
            timeText.setText( "全时段接单" );
        } else {
            timeList = new ArrayList<>( data );
            StringBuffer buffer = new StringBuffer();
            // Two slots per line: a comma follows even indexes and a newline follows odd ones.
            // Example: slots a, b, c, d give "a,b\nc,d". %s prints each part as it is, with no
            // zero padding.
            for (int i = 0; i < data.size(); i++) {
                TimeAddBea bea = data.get( i );
                buffer.append( String.format( "%s:%s-%s:%s", bea.getHourStart(), bea.getMinStart(), bea.getHourEnd(), bea.getMinEnd() ) );
                if (i != data.size() - 1) {
                    if (i == 0 || i % 2 == 0) {
                        buffer.append( "," );
                    } else {
                        buffer.append( "\n" );
                    }
                }
            }
            timeText.setText( buffer.toString() );
        }
    }

    private void openTimeSetting() {
        Bundle bundle = new Bundle();
        // Started without a result; changes made there show up through the onResume reload.
        bundle.putSerializable( "BUNDLE_KEY1", timeList );
        ActivityUtils.startActivity( bundle, QrStoreTimeSetActivity.class );
    }

    @Override
    public void onBackPressed() {
        finish();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, including the return from QrStoreTimeSetActivity, so the slot text
        // is refreshed.
        getPresenter().loadAllTimeSlots();
    }
}
