/*
 * Left column of a category pop-up. Each row is a TextView built in code that shows one category
 * name. The row at selectedPosition gets the highlight background and every other row is white.
 * Callers move the highlight with setSelectedPosition, which redraws all rows, and taps reach them
 * through the base listener.
 */
package com.melvoria.housekeeper.ui.adapter.infopop;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.melvoria.housekeeper.R;
import com.melvoria.housekeeper.mvp.model.entities.CategoryEntity;
import com.melvoria.housekeeper.ui.adapter.base.BaseRecyclerViewAdapter;
import com.melvoria.housekeeper.utils.DensityUtils;

import java.util.ArrayList;

public class LeftAdapter extends BaseRecyclerViewAdapter<CategoryEntity.DataBean, LeftAdapter.ViewHolder> {
    /**
     * Starts at 0, so the first category is highlighted before anything is chosen.
     */
    private int selectedPosition = 0;
    public LeftAdapter(Context context) {
        super(context);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        ArrayList<CategoryEntity.DataBean> data = getData();
        if (data != null && data.size() > 0) {
            // This cast holds because onCreateViewHolder makes the TextView itself the item view.
            TextView textView = ((TextView) holder.itemView);
            textView.setText(data.get(position).getProductCategoryName());
            // Both branches set a colour so that a recycled row does not keep the highlight from
            // the position it showed before.
            if (selectedPosition == position)
                textView.setBackgroundColor(context.getResources().getColor(R.color.sel_pop_select_bg));
            else
                textView.setBackgroundColor(Color.WHITE);
        }
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        TextView textView=new TextView(parent.getContext());
        textView.setGravity(Gravity.START|Gravity.CENTER);
        textView.setTextSize(14f);
        textView.setTextColor(context.getResources().getColor(R.color.sel_pop_left_color));
        LinearLayout.LayoutParams layoutParams=new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT);
        // The MATCH_PARENT height is replaced by a fixed 40dp, converted to pixels for the screen
        // density. The width stays full.
        layoutParams.height=(int) DensityUtils.dp2px(parent.getContext(), 40f);
        textView.setLayoutParams(layoutParams);
        return new ViewHolder(textView);
    }

    class ViewHolder extends RecyclerView.ViewHolder{
        public ViewHolder(View itemView) {
            super(itemView);
        }
    }

    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
        // A full refresh lets every visible row re-check the highlight, including the row that
        // just lost it.
        notifyDataSetChanged();
    }
}
