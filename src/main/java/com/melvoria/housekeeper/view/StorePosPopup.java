/*
 * Popup listing stores with their devices, where the user searches by store name, picks one device
 * and confirms it. setData keeps a full copy of the stores, fills StorePosAdapter and shows the
 * popup. The search box filters that copy into the adapter. Taps on device rows store the chosen
 * serial number in the adapter, and Confirm reads the selected device back from the adapter for
 * OnDeviceSelectListener.
 */
package com.melvoria.housekeeper.view;

import android.content.Context;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.KeyboardUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.melvoria.housekeeper.R;
import com.melvoria.housekeeper.mvp.model.entities.StorePosEntity;
import com.melvoria.housekeeper.ui.adapter.StorePosAdapter;
import com.melvoria.housekeeper.utils.DensityUtils;
import com.melvoria.housekeeper.utils.RecycleViewDivider;

import java.util.ArrayList;
import java.util.List;

import razerdp.basepopup.BasePopupWindow;

/**
 * 门店和设备选择
 */
public class StorePosPopup extends BasePopupWindow implements View.OnClickListener {
    List<StorePosEntity.DataBean> allStores = new ArrayList<>();
    List<StorePosEntity.DataBean> filteredStores = new ArrayList<>();
    RecyclerView recyclerView;
    EditText searchEdit;
    OnDeviceSelectListener listener;
    StorePosAdapter adapter;

    public StorePosPopup(Context context) {
        super(context);
        // recyclerView and searchEdit are assigned in onCreateContentView, so this body relies on
        // that having run inside super(context).
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.addItemDecoration(new RecycleViewDivider(context, LinearLayoutManager.VERTICAL, (int) DensityUtils.dp2px(context, 0.5f), context.getResources().getColor(R.color.sel_pop_divider_color)));
        adapter = new StorePosAdapter(new ArrayList<>());
        adapter.bindToRecyclerView(recyclerView);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                selectItem(position);
            }
        });
        searchEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
                // Only the search action is handled and consumed; returning false leaves any other
                // action to the default behaviour.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    KeyboardUtils.hideSoftInput(searchEdit);
                    String trim = searchEdit.getText().toString().trim();
                    if (TextUtils.isEmpty(trim)) {
                        // Empty text restores every store; a copy is passed, so the adapter never
                        // holds allStores itself.
                        adapter.replaceData(new ArrayList<>(allStores));
                    } else {
                        filteredStores = new ArrayList<>();
                        for (StorePosEntity.DataBean s : allStores) {
                            // Matching is a case-sensitive substring test on the shop name, so
                            // "North Mall" matches "Mall" but not "mall".
                            if (s.getShop_name().contains(trim)) {
                                filteredStores.add(s);
                            }
                        }
                        adapter.replaceData(new ArrayList<>(filteredStores));
                    }
                    return true;
                }
                return false;
            }
        });
    }

    private void selectItem(int position) {
        MultiItemEntity item = adapter.getItem(position);
        // Item type 1 is a device row; rows of any other type are ignored, so only devices can be
        // selected.
        if (item != null && item.getItemType() == 1) {
            String sn = ((StorePosEntity.DataBean.DeviceListBean) item).getSn();
            adapter.setSelectedSn(sn);
        }
    }

    @Override
    public View onCreateContentView() {
        View view = createPopupById(R.layout.popup_store_pos);
        recyclerView = view.findViewById(R.id.rv);
        searchEdit = view.findViewById(R.id.et);
        view.findViewById(R.id.tv_cancel).setOnClickListener(this);
        view.findViewById(R.id.tv_confirm).setOnClickListener(this);
        return view;
    }

    public void setData(List<StorePosEntity.DataBean> list) {
        allStores = new ArrayList<>(list);
        // This call shows the popup, so callers need not call showPopupWindow themselves.
        adapter.replaceData(list);
        showPopupWindow();
        // With nothing selected yet, the first device of the first store becomes the default. An
        // empty list or a first store without devices throws here; the exception is caught and
        // nothing is selected.
        if (TextUtils.isEmpty(adapter.getSelectedSn())) {
            try {
                adapter.setSelectedSn(((StorePosEntity.DataBean.DeviceListBean) list.get(0).getDeviceList().get(0)).getSn());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public void setOnDeviceSelectListener(OnDeviceSelectListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_cancel:
                //取消
                dismiss();
                break;
            case R.id.tv_confirm:
                //确定
                if (listener != null && adapter.findSelectedDevice() != null) {
                    listener.onDeviceSelected(adapter.findSelectedDevice());
                }
                dismiss();
                break;
        }
    }

    public interface OnDeviceSelectListener {
        void onDeviceSelected(StorePosEntity.DataBean.DeviceListBean deviceListBean);
    }
}
