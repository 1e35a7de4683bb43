/*
 * Lists devices in a vertical RecyclerView driven by BossDevicesAdapter, with a back arrow that
 * closes the screen. The list content is set once in initView, and nothing in this class changes
 * it afterwards.
 */
package com.melvoria.housekeeper.ui.activity.boss;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.melvoria.housekeeper.R;
import com.melvoria.housekeeper.base.BaseActivity;
import com.melvoria.housekeeper.ui.adapter.BossDevicesAdapter;

import java.util.ArrayList;

/**
 * 设备列表
 */
public class BossDevicesActivity extends BaseActivity {
    RecyclerView recyclerView;
    private View backIcon;

    /**
     * Any click routed here finishes the activity; only the back arrow is wired to it.
     */
    void onClick(View view) {
        finish();
    }

    @Override
    public void bindUI(View rootView) {
        recyclerView = (RecyclerView) findViewById(R.id.rv);
        backIcon = findViewById(R.id.iv_back);
        backIcon.setOnClickListener(v -> onClick(v));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_boss_devices;
    }

    @Override
    protected boolean isActionBarDarkStyle() {
        return true;
    }

    @Override
    protected void initListener() {

    }

    BossDevicesAdapter adapter;

    @Override
    protected void initView() {
        adapter = new BossDevicesAdapter(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
        // Three plain Object items go to the adapter, so the list always shows three rows,
        // whatever the adapter draws for each.
        ArrayList list = new ArrayList<>(0);
        list.add(new Object());
        list.add(new Object());
        list.add(new Object());
        adapter.setItems(list);
    }
}
