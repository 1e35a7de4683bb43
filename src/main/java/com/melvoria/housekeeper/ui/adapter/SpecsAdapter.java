/*
 * Renders each specification group as a card with its name, a choice-mode label and a two-column
 * grid of its options, and each bind feeds that grid a fresh SpecsItemAdapter. Taps on the delete
 * icon go to the library's child-click listener, while taps on the content area are forwarded by
 * hand to the item-click listener.
 */
package com.melvoria.housekeeper.ui.adapter;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.SizeUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.melvoria.housekeeper.R;
import com.melvoria.housekeeper.mvp.model.bean.SpecsBean;
import com.melvoria.housekeeper.mvp.model.bean.SpecsTypeBean;
import com.melvoria.housekeeper.view.GridItemDecoration;

import java.util.List;

public class SpecsAdapter extends BaseQuickAdapter<SpecsTypeBean, BaseViewHolder> {

    public static final int ITEM_TYPE_HEADER = 0;
    public static final int ITEM_TYPE_CONTENT = 1;

    public SpecsAdapter(List<SpecsTypeBean> data) {
        super(R.layout.specs_item, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, SpecsTypeBean item) {
        holder.setText(R.id.tv_spec_name, item.getSpecsTypeName());
        holder.addOnClickListener(R.id.iv_delete);
        // Groups with no options get an empty label and grid.
        if (item.getSubItems() != null && item.getSubItems().size() > 0) {
            // The first option's choice type decides the label for the whole group: 1 shows the
            // single-choice text, and any other value shows the multi-choice text.
            if (item.getSubItems().get(0).getSpecsChoiceType() == 1) {
                holder.setText(R.id.tv_spec_type, "单选");
            } else {
                holder.setText(R.id.tv_spec_type, "多选");
            }
            RecyclerView rv = holder.getView(R.id.rv);

            rv.setLayoutManager(new GridLayoutManager(mContext, 2));
            // Recycled rows keep their decorations, so adding one on every bind would stack the
            // 15dp spacing; the count check adds it only once per grid.
            if (rv.getItemDecorationCount() == 0) {
                rv.addItemDecoration(new GridItemDecoration.Builder(mContext)
                        .setColor(R.color.white)
                        .setSpacing(SizeUtils.dp2px(15)).build());
            }
            SpecsItemAdapter specsItemAdapter = new SpecsItemAdapter(item.getSubItems());
            specsItemAdapter.bindToRecyclerView(rv);
        } else {
            holder.setText(R.id.tv_spec_type, "");
            RecyclerView rv = holder.getView(R.id.rv);
            rv.setAdapter(null);
        }
        holder.getView(R.id.ll_content).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The index is looked up at click time, so it stays correct after rows shift; it
                // is the index of the first element equal to item.
                getOnItemClickListener().onItemClick(SpecsAdapter.this, holder.itemView, getData().indexOf(item));
            }
        });
    }
}
