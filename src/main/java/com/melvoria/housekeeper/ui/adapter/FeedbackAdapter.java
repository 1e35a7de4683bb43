/*
 * Shows feedback options as check boxes whose checked state lives on each data item. The ids of
 * checked items are joined into a comma-separated string for the caller. Text after the first
 * colon of each option is drawn grey.
 */
package com.melvoria.housekeeper.ui.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.melvoria.housekeeper.R;
import com.melvoria.housekeeper.mvp.model.entities.FeedBackEntity;
import com.melvoria.housekeeper.ui.adapter.base.BaseRecyclerViewAdapter;

public class FeedbackAdapter extends BaseRecyclerViewAdapter<FeedBackEntity.DataBean, FeedbackAdapter.ViewHolder> {

    public FeedbackAdapter(Context context) {
        super(context);
    }

    /**
     * 设置CheckBox冒号后灰色样式
     */
    private void styleAfterColon(CheckBox checkBox) {
        // Reads the text the box already shows, so only the first ASCII colon counts. For "Price:
        // too high" the colon is at index 5, so grey covers index 6 to the end. A full-width colon
        // leaves the text plain.
        String text = checkBox.getText().toString();
        if (text.contains(":")) {
            SpannableStringBuilder builder = new SpannableStringBuilder(text);
            ForegroundColorSpan span = new ForegroundColorSpan(Color.parseColor("#999999"));
            builder.setSpan(span, text.indexOf(":") + 1, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            checkBox.setText(builder);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        FeedBackEntity.DataBean item = data.get(position);
        holder.checkBox.setText(item.getFeedbackContext());
        // Clearing the listener before setChecked stops a recycled holder's old listener from
        // writing this item's state into the previous item.
        holder.checkBox.setOnCheckedChangeListener(null);
        holder.checkBox.setChecked(item.isChecked());
        // Each toggle writes straight into the bound item, which getCheckedIds reads later.
        holder.checkBox.setOnCheckedChangeListener((buttonView, isChecked) -> item.setChecked(isChecked));
        // Must run after setText, since it rebuilds the spans from the text just set.
        styleAfterColon(holder.checkBox);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View view = inflater.inflate(R.layout.layout_feedback_item, parent, false);
        return new ViewHolder(view);
    }

    /**
     * 获取ID 用逗号隔开
     */
    public String getCheckedIds() {
        // Walks all items in list order. If ids 3 and 8 are checked the result is "3,8"; with none
        // checked it is an empty string.
        StringBuilder builder = new StringBuilder();
        for (FeedBackEntity.DataBean item : data) {
            if (item.isChecked()) {
                builder.append(item.getId());
                builder.append(",");
            }
        }
        // Drops the comma left after the last appended id.
        if (builder.length() > 0) {
            builder.deleteCharAt(builder.length() - 1);
        }
        return builder.toString();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        private CheckBox checkBox;

        public ViewHolder(View view) {
            super(view);
            checkBox = (CheckBox) view.findViewById(R.id.cb_feed_back);
        }
    }
}
