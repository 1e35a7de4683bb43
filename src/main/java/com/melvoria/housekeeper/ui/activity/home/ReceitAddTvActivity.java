/*
 * Edits one custom receipt field: a title, a required flag and, on the second tab, a list of
 * option strings. The launcher passes a mode under "BUNDLE_KEY1". Mode 1 also passes an existing
 * ReceiptMsgBean under "BUNDLE_KEY2" to prefill the form. Confirming validates the input, returns
 * a new bean with RESULT_OK under "BUNDLE_KEY1" and finishes. initData registers the tab listener
 * before fillData runs, so fillData's selection of tab 1 also reveals the option section.
 */
package com.melvoria.housekeeper.ui.activity.home;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.taldalix.xdroidmvp.mvp.XActivity;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.android.material.tabs.TabLayout;
import com.suke.widget.SwitchButton;
import com.melvoria.housekeeper.R;
import com.melvoria.housekeeper.mvp.model.bean.ReceiptMsgBean;
import com.melvoria.housekeeper.ui.adapter.ReceiptMsgAdapter;
import com.melvoria.housekeeper.utils.DensityUtils;
import com.melvoria.housekeeper.utils.EditTextWatcher;
import com.melvoria.housekeeper.utils.KeyboardLayoutAdjuster;
import com.melvoria.housekeeper.utils.SpacesItemDecoration;
import com.melvoria.housekeeper.utils.ToastHelper;

import app.common.RegexConstants;

import java.util.ArrayList;
import java.util.List;

public class ReceitAddTvActivity extends XActivity {

    TabLayout typeTabLayout;
    EditText titleEdit;
    RecyclerView recyclerView;
    LinearLayout subMsgLayout;
    SwitchButton mustSwitch;
    private View plusView;

    private View confirmView;

    ReceiptMsgAdapter adapter;


    /**
     * 0 when the extra is absent; 1 means edit mode with a bean to prefill.
     */
    int mode;

    /**
     * Holds the prefilled bean in edit mode and is replaced by a freshly built bean on confirm, so
     * the result never carries fields of the old object that the form does not set.
     */
    ReceiptMsgBean receiptMsg;

    void onViewClick(View v) {
        switch (v.getId()) {
            case R.id.iv_plus:
                // Appends an editable option row through the adapter.
                adapter.addEditRow();
                break;
            case R.id.btn_confirm:
                String title = titleEdit.getText().toString().trim();

                // The title is trimmed first, so a whitespace-only title is rejected with a toast
                // and the screen stays open.
                if (TextUtils.isEmpty(title)) {
                    ToastHelper.showShort("请输入标题信息");
                    return;
                }
                receiptMsg = new ReceiptMsgBean();

                receiptMsg.setTitle(title);
                receiptMsg.setMust(mustSwitch.isChecked());


                // Options are collected only when tab index 1 is selected. On tab 0, subTitles is
                // never set, even if rows were typed before switching tabs.
                if (typeTabLayout.getSelectedTabPosition() == 1) {
                    List<String> data = adapter.getData();

                    // Two checks share one toast: no rows at all, or rows that are all empty. For
                    // example, rows "", "A", "" become the single option "A", while three empty
                    // rows are rejected.
                    if (data.size() == 0) {
                        ToastHelper.showShort("请输入选填信息");
                        return;
                    }

                    List<String> subData = new ArrayList<>();
                    for (String str : data) {
                        if (!TextUtils.isEmpty(str)) {
                            subData.add(str);
                        }
                    }

                    if (subData.size() == 0) {
                        ToastHelper.showShort("请输入选填信息");
                        return;
                    }


                    receiptMsg.setSubTitles(subData);
                }

                Intent intent = new Intent();
                // The result reuses the "BUNDLE_KEY1" key, which on the way in carried the mode.
                intent.putExtra("BUNDLE_KEY1", receiptMsg);

                setResult(RESULT_OK, intent);
                finish();

                break;
        }

    }

    /**
     * Does nothing for a null bean. It switches to tab 1 and loads the options only when the bean
     * has at least one subtitle, so a title-only bean stays on tab 0.
     */
    private void fillData(ReceiptMsgBean bean) {
        if (bean == null) return;
        titleEdit.setText(bean.getTitle());

        mustSwitch.setChecked(bean.isMust());

        List<String> subMsgs = bean.getSubTitles();
        if (subMsgs != null && subMsgs.size() > 0) {
            adapter.setNewData(subMsgs);
            typeTabLayout.getTabAt(1).select();
        }
    }

    @Override
    public void bindUI(View rootView) {
        typeTabLayout = findViewById(R.id.tab_type);
        titleEdit = findViewById(R.id.et_title);
        recyclerView = findViewById(R.id.rv);
        subMsgLayout = findViewById(R.id.ll_sub_msg);
        mustSwitch = findViewById(R.id.switch_button);
        plusView = findViewById(R.id.iv_plus);

        confirmView = findViewById(R.id.btn_confirm);

        plusView.setOnClickListener(v -> onViewClick(v));

        confirmView.setOnClickListener(v -> onViewClick(v));
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_receit_add_tv;
    }

    @Override
    public Object createPresenter() {
        return null;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        mode = getIntent().getIntExtra("BUNDLE_KEY1", 0);

        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        // Uses a 0.5dp spacing decoration between the option rows.
        recyclerView.addItemDecoration(new SpacesItemDecoration((int) DensityUtils.dp2px(this, 0.5f)));

        recyclerView.setNestedScrollingEnabled(false);
        adapter = new ReceiptMsgAdapter();
        adapter.bindToRecyclerView(recyclerView);

        // The iv_sub button removes the row at its position. The outer adapter field is named
        // explicitly because the callback parameter shadows it.
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.iv_sub:
                        ReceitAddTvActivity.this.adapter.remove(position);
                        break;
                }
            }
        });

        // Tab 0 hides the option section and tab 1 shows it. Any other position leaves the
        // visibility unchanged.
        typeTabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                int position = tab.getPosition();
                switch (position) {
                    case 0:
                        subMsgLayout.setVisibility(View.GONE);
                        break;
                    case 1:
                        subMsgLayout.setVisibility(View.VISIBLE);
                        break;
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        if (mode == 1) {
            receiptMsg = getIntent().getParcelableExtra("BUNDLE_KEY2");
            fillData(receiptMsg);

        }


        // Watches the title input against RegexConstants.TITLE_REGEX, and attaches the keyboard
        // adjuster to the content root so the layout reacts to the soft keyboard.
        titleEdit.addTextChangedListener(new EditTextWatcher(titleEdit, RegexConstants.TITLE_REGEX));
        KeyboardLayoutAdjuster.attach(findViewById(android.R.id.content));
    }
}
