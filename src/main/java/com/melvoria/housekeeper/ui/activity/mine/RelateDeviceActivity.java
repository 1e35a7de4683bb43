/*
 * Lets the user review devices grouped by product and confirm them back to the screen that opened
 * it. initView turns the serializable map passed under relate_device into one list row per product
 * and hands the rows to the adapter. Each map key is a product name and each value is a list of
 * serial entries. When confirm is tapped, submitSelection takes the adapter's current rows and
 * posts them on the default EventBus as a DeviceEvent before closing.
 */
package com.melvoria.housekeeper.ui.activity.mine;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.melvoria.housekeeper.R;
import com.melvoria.housekeeper.base.BaseActivity;
import com.melvoria.housekeeper.event.DeviceEvent;
import com.melvoria.housekeeper.mvp.model.entities.RelateDeviceEntity;
import com.melvoria.housekeeper.ui.adapter.RelateDeviceAdapter;
import com.melvoria.housekeeper.utils.ToastHelper;

import java.util.ArrayList;
import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;

/**
 * 关联设备
 */
public class RelateDeviceActivity extends BaseActivity{

    RecyclerView deviceRecyclerView;
    private View confirmView;
    private RelateDeviceAdapter adapter;
    private ArrayList<RelateDeviceEntity.DataBean> relateDevices;
    private HashMap<String, ArrayList<RelateDeviceEntity.DataBean.SnListBean>> relateDeviceMap;

    /**
     * Posts only when the adapter holds at least one row, so an empty or missing map closes the
     * screen without any event; the screen closes in both cases.
     */
    void submitSelection(){
        relateDevices = adapter.getData();
        if(relateDevices != null && relateDevices.size() > 0) {
            //选择关联设备
            EventBus.getDefault().post(new DeviceEvent(relateDevices));
        }
        finish();
    }

    @Override
    public void bindUI(View rootView) {
        deviceRecyclerView = findViewById(R.id.rcv_relate_device);

        confirmView = findViewById(R.id.tv_confirm);
        confirmView.setOnClickListener((v)->{
            submitSelection();
        });
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void initView() {
        actionBar.getLeftIconView().setImageResource(R.mipmap.icon_close_black);
        // Unchecked cast: the sender must put a HashMap of exactly this shape under relate_device.
        relateDeviceMap = (HashMap<String, ArrayList<RelateDeviceEntity.DataBean.SnListBean>>) getIntent().getSerializableExtra("relate_device");
        adapter = new RelateDeviceAdapter(this);
        deviceRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        deviceRecyclerView.setAdapter(adapter);
        deviceRecyclerView.setNestedScrollingEnabled(false);
        if(relateDeviceMap != null && relateDeviceMap.size() > 0){
            relateDevices = new ArrayList<>();
            // Row order follows HashMap key iteration, so it is not tied to the order in which the
            // caller added products.
            for(String productName : relateDeviceMap.keySet()){
                relateDevices.add(new RelateDeviceEntity.DataBean(productName,relateDeviceMap.get(productName)));
            }
            adapter.setData(relateDevices);
        }else{
            // With no map the adapter never gets data, which is why confirm then posts nothing.
            ToastHelper.showShort("暂无数据");
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_relate_device;
    }
}
