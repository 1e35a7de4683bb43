/*
 * Lists shops with a switch for voice announcement, set from each item's pushStatus. On bind, the
 * switch listener is detached, the switch is brought into line with pushStatus without animation,
 * and a new listener is attached. A user flip is then passed to the adapter's item child click
 * listener with the switch view and the item's data position.
 */
package com.melvoria.housekeeper.ui.adapter;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.suke.widget.SwitchButton;
import com.melvoria.housekeeper.R;
import com.melvoria.housekeeper.mvp.model.entities.ShopVoiceListEntity;

import java.util.List;

/**
 * 门店列表
 */
public class ShopVoiceListAdapter extends BaseQuickAdapter<ShopVoiceListEntity.DataBean.DataListBean, BaseViewHolder> {
    public ShopVoiceListAdapter(@Nullable List<ShopVoiceListEntity.DataBean.DataListBean> data) {
        super(R.layout.shop_voice_item, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, ShopVoiceListEntity.DataBean.DataListBean item) {
        helper.setText(R.id.tv_shop_name, item.getShopName());
        SwitchButton switchButton = helper.getView(R.id.switch_button);
        // Detaching first keeps the programmatic toggle below, and any listener left by a recycled
        // row, from reporting a flip for the wrong item.
        switchButton.setOnCheckedChangeListener(null);
        // toggle runs only when the switch state differs from pushStatus. Values other than "1"
        // or "0" leave the recycled state as it was.
        if(TextUtils.equals(item.getPushStatus(), "1")) { //开启语音
            if(!switchButton.isChecked() ) {
                switchButton.toggle(false);
            }
        } else if(TextUtils.equals(item.getPushStatus(), "0")){ //关闭语音
            if (switchButton.isChecked()) {
                switchButton.toggle(false);
            }
        }
        switchButton.setOnCheckedChangeListener(new SwitchButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(SwitchButton view, boolean isChecked) {
                if (getOnItemChildClickListener() != null) {
                    // The position is read at flip time because the holder may have moved since it
                    // was bound.
                    int position = helper.getAdapterPosition();
                    if (position != RecyclerView.NO_POSITION) {
                        // Adapter positions count header views, so subtracting them gives the
                        // index into getData(); for example, adapter position 3 with one header is
                        // item 2.
                        position = position - getHeaderLayoutCount();
                        getOnItemChildClickListener().onItemChildClick(ShopVoiceListAdapter.this, view, position);
                    }
                }
            }
        });
    }
}
