/*
 * Lets the user edit a store's notice text and send it to the server. initData reads the store
 * bean from the launching intent, caps the input at 100 characters with a live counter, shows a
 * hint led by a red asterisk and prefills any existing notice. A confirm tap rejects blank text,
 * writes the notice into the bean and asks the presenter to modify the store by id. When the
 * presenter answers through showEmpty, the updated bean goes back to the caller as the result and
 * the screen closes.
 */
package com.melvoria.housekeeper.ui.activity.qrorder;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import cn.taldalix.xdroidmvp.mvp.XActivity;

import com.blankj.utilcode.util.SpanUtils;
import com.melvoria.housekeeper.R;
import com.melvoria.housekeeper.mvp.model.bean.QrStoreAddBean;
import com.melvoria.housekeeper.mvp.presenter.QrStoreEditPresenter;
import com.melvoria.housekeeper.mvp.presenter.CouponOverviewView;
import com.melvoria.housekeeper.utils.ToastHelper;

import java.util.HashMap;
import java.util.Map;

import textwatcher.MaxLengthTextWatcher;

public class QrStoreSysInfoActivity extends XActivity<QrStoreEditPresenter>
        implements CouponOverviewView {

    private EditText noticeEdit;
    private TextView numText;
    private TextView hintText;
    private View confirmView;
    private Button confirmButton;
    /**
     * Set from the intent in initData, updated in submitNotice and handed back unchanged in
     * identity by showEmpty.
     */
    QrStoreAddBean storeBean;

    @Override
    public void bindUI(View rootView) {
        noticeEdit = findViewById(R.id.et);
        numText = findViewById(R.id.tv_num);
        hintText = findViewById(R.id.tv_hint);
        confirmButton = findViewById(R.id.btn_confirm);
        // Both fields look up the same view id; only confirmView gets the click listener.
        confirmView = findViewById(R.id.btn_confirm);

        confirmView.setOnClickListener((v) -> submitNotice());
    }

    private void submitNotice() {

        // Trimming first makes whitespace-only input count as empty, so "   " triggers the prompt
        // below.
        String storeNotice = noticeEdit.getText().toString().trim();

        if (TextUtils.isEmpty(storeNotice)) {
            ToastHelper.showShort("请输入公告");
            return;
        }

        // The bean is updated before the request so that showEmpty can return the new notice; the
        // request map then reads the notice back from the bean.
        storeBean.setStoreNotice(storeNotice);
        Map<String, Object> params = new HashMap<>();
        params.put("storeId", storeBean.getStoreId());
        params.put("storeNotice", storeBean.getStoreNotice());
        getPresenter().modifyStore(params);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_qr_store_sys_info;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Uses the same "BUNDLE_KEY1" key that showEmpty writes the result under, so the caller
        // sends and receives the bean with one key.
        storeBean = getIntent().getParcelableExtra("BUNDLE_KEY1");

        // The watcher is tied to both the edit box and numText and limits the notice to 100
        // characters.
        MaxLengthTextWatcher maxLengthTextWatcher = new MaxLengthTextWatcher(numText, noticeEdit);
        maxLengthTextWatcher.setMaxLength(100);
        noticeEdit.addTextChangedListener(maxLengthTextWatcher);

        SpanUtils spanUtils = new SpanUtils();
        spanUtils.append("*").setForegroundColor(Color.RED);
        spanUtils.append("门店公告可以向用户展示门店信息、注意事项等");
        hintText.setText(spanUtils.create());

        // Prefilling after the watcher is attached lets the counter reflect the existing notice as
        // soon as the screen opens.
        if (storeBean != null && !TextUtils.isEmpty(storeBean.getStoreNotice())) {
            noticeEdit.setText(storeBean.getStoreNotice());
        }

    }

    @Override
    public QrStoreEditPresenter createPresenter() {
        return new QrStoreEditPresenter();
    }

    /**
     * Has no body; this screen only reacts to showEmpty.
     */
    @Override
    public void showStoreAdded(QrStoreAddBean storeBean) {

    }

    /**
     * Called back after modifyStore and treated here as success: it toasts, returns the bean with
     * RESULT_OK and finishes.
     */
    @Override
    public void showEmpty() {
        ToastHelper.showShort("修改成功");

        Intent intent = new Intent();
        intent.putExtra("BUNDLE_KEY1", storeBean);
        setResult(RESULT_OK, intent);
        finish();
    }

}
