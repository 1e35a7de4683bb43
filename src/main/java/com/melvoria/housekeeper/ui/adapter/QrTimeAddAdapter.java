/*
 * Holds a list of time-slot rows. Each row shows its start and end times as hour:minute and a
 * numbered title. addTimeSlot appends an empty slot only when the last row's times are filled in,
 * and the start, end and remove views are reported as child clicks so the host can pick times or
 * delete a row.
 */
package com.melvoria.housekeeper.ui.adapter;

import android.text.TextUtils;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.melvoria.housekeeper.R;
import com.melvoria.housekeeper.mvp.model.bean.TimeAddBea;

public class QrTimeAddAdapter extends BaseQuickAdapter<TimeAddBea, BaseViewHolder> {
    public QrTimeAddAdapter() {
        super(R.layout.qr_time_add_item);
    }

    /**
     * A new slot is refused only when both time views of the last row are found and either one is
     * empty; if a view cannot be found, the slot is added anyway.
     */
    public void addTimeSlot() {
        TextView tvStart =(TextView) getViewByPosition(getData().size()-1, R.id.et_time_start );
        TextView tvEnd =(TextView) getViewByPosition(getData().size()-1, R.id.et_time_end  );
        if(tvStart !=null&& tvEnd !=null&&(TextUtils.isEmpty(tvStart.getText().toString())||TextUtils.isEmpty(tvEnd.getText().toString())) ){

        }else{
            addData(new TimeAddBea());
        }

    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, TimeAddBea item) {

        TextView tvStart = helper.getView(R.id.et_time_start);
        TextView tvEnd = helper.getView(R.id.et_time_end);


        // A time is shown only when its hour is non-empty: hour "08" and minute "30" give "08:30".
        // Otherwise the text is cleared, so a recycled row never shows another slot's time.
        if(!TextUtils.isEmpty(item.getHourStart())){
            tvStart.setText(String.format("%s:%s",item.getHourStart(),item.getMinStart()));
        }else{
            tvStart.setText("");
        }
        if(!TextUtils.isEmpty(item.getHourEnd())){
            tvEnd.setText(String.format("%s:%s",item.getHourEnd(),item.getMinEnd()));
        }else{
            tvEnd.setText("");
        }



        // The title number is the item's list index plus one, so the first slot is numbered 1.
        helper.setText(R.id.tv_title,"时间段"+(getData().indexOf(item)+1));

        helper.addOnClickListener(R.id.iv_sub);
        helper.addOnClickListener(R.id.et_time_start);
        helper.addOnClickListener(R.id.et_time_end);
        helper.addOnClickListener(R.id.iv_sub);
    }


}
