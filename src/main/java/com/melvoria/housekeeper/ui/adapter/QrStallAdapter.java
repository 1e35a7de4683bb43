/*
 * Lists stalls, each with its name, owning shop and an on/off switch. Toggling the switch forwards
 * the stall and its new state to an optional listener set through setListener. The detail button
 * is reported as a child click.
 */
package com.melvoria.housekeeper.ui.adapter;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.suke.widget.SwitchButton;
import com.melvoria.housekeeper.R;
import com.melvoria.housekeeper.mvp.model.entities.StallBean;
import com.melvoria.housekeeper.utils.RvBaseViewHolder;

public class QrStallAdapter extends BaseQuickAdapter<StallBean, RvBaseViewHolder> {

    /**
     * Read at toggle time rather than at bind time, so a listener set after rows are bound still
     * receives changes.
     */
    OnStallCheckedListener listener;
    public QrStallAdapter() {
        super(R.layout.qr_stall_item);
    }

    @Override
    protected void convert(@NonNull RvBaseViewHolder helper, StallBean item) {

        helper.setText(R.id.tv_stall_name,item.getStoreName());
        helper.setText(R.id.tv_store_name,"所属门店: "+item.getShopName());
        helper.addOnClickListener(R.id.tv_detail);
        SwitchButton switchButton = helper.getView(R.id.switch_button);


        // A stall value of 1 shows the switch on; any other value shows it off. The switch
        // listener is replaced on every bind so it reports the item currently bound to this
        // holder.
        switchButton.setChecked(item.getStall()==1);
        switchButton.setOnCheckedChangeListener(new SwitchButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(SwitchButton view, boolean isChecked) {
                if (listener!=null){
                    listener.onStallChecked(item,isChecked);
                }
            }
        });


    }


    public void setListener(OnStallCheckedListener listener) {
        this.listener = listener;
    }

    /**
     * Called with the bound stall and the switch's new checked state.
     */
    public interface OnStallCheckedListener{
        void onStallChecked(StallBean item, boolean isChecked);
    }
}
