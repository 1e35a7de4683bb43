/*
 * Lets the user pick the store's payment mode for a QrStoreAddBean passed in under "BUNDLE_KEY1".
 * initData checks the box matching checkType, and the two rows get click listeners only after a
 * 500 ms delay. Each row click writes the new checkType to the bean and sends storeId plus
 * checkType to the presenter's modifyStore. showEmpty then returns the bean with RESULT_OK and
 * finishes.
 */
package com.melvoria.housekeeper.ui.activity.qrorder;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.CheckedTextView;
import android.widget.LinearLayout;

import cn.taldalix.xdroidmvp.mvp.XActivity;

import com.melvoria.housekeeper.R;
import com.melvoria.housekeeper.mvp.model.bean.QrStoreAddBean;
import com.melvoria.housekeeper.mvp.presenter.QrStoreEditPresenter;
import com.melvoria.housekeeper.mvp.presenter.CouponOverviewView;
import com.melvoria.housekeeper.utils.ToastHelper;

import java.util.HashMap;
import java.util.Map;

public class QrStorePayModleActivity extends XActivity<QrStoreEditPresenter> implements CouponOverviewView {
    QrStoreAddBean storeBean;//支付模式1：先吃后付，0：先付后吃

    private CheckedTextView moneyFirstCheck, eatFirstCheck;

    private LinearLayout moneyFirstLayout, eatFirstLayout;

    @Override
    public void bindUI(View rootView) {
        moneyFirstCheck = (CheckedTextView) findViewById(R.id.ct_money_first);
        moneyFirstLayout = (LinearLayout) findViewById(R.id.ll_money_first);
        eatFirstCheck = (CheckedTextView) findViewById(R.id.ct_eat_first);
        eatFirstLayout = (LinearLayout) findViewById(R.id.ll_eat_first);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_qr_store_pay_modle;
    }

    @Override
    public void showEmpty() {
        ToastHelper.showShort( "修改成功" );
        Intent intent = new Intent();
        intent.putExtra( "BUNDLE_KEY1", storeBean );
        setResult( Activity.RESULT_OK, intent );
        finish();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // initData dereferences the bean below, so the caller must supply it.
        storeBean = getIntent().getParcelableExtra( "BUNDLE_KEY1" );

        // Rows start with no listeners; bindClickListeners attaches them later.
        moneyFirstLayout.setOnClickListener(null);
        eatFirstLayout.setOnClickListener(null);

        // Any value other than 1 checks the pay-first box. Row clicks do not toggle these boxes
        // themselves.
        if (storeBean.getCheckType() == 1) {
            eatFirstCheck.setChecked( true );
        } else {
            moneyFirstCheck.setChecked( true );
        }
        // The default Handler uses the current thread's looper, so the runnable runs on the UI
        // thread. Taps within the first 500 ms do nothing.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                bindClickListeners();
            }
        }, 500);

    }

    @Override
    public void showStoreAdded(QrStoreAddBean storeAddBea) {

    }

    @Override
    public QrStoreEditPresenter createPresenter() {
        return new QrStoreEditPresenter();
    }


    /**
     * Both listeners differ only in the value written, 0 for the money-first row and 1 for the
     * eat-first row. Tapping the row that is already selected still sends a request.
     */
    private void bindClickListeners() {
        moneyFirstLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                storeBean.setCheckType( 0 );
                Map<String, Object> param = new HashMap<>();
                param.put( "storeId", storeBean.getStoreId() );
                param.put( "checkType", storeBean.getCheckType() );
                getPresenter().modifyStore( param );
            }
        });

        eatFirstLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                storeBean.setCheckType( 1 );
                Map<String, Object> param = new HashMap<>();
                param.put( "storeId", storeBean.getStoreId() );
                param.put( "checkType", storeBean.getCheckType() );
                getPresenter().modifyStore( param );
            }
        });
    }
}
