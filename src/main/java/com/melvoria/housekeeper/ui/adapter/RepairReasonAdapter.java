/*
 * Lets the user pick repair reasons from groups of tags, one group per row, starting from reasons
 * already chosen in a RepairReasonBean. The constructor splits the earlier comma-separated names
 * and ids into editable lists. Binding preselects tags found in the earlier reason text, records
 * each row's selected tag indices as TagFlowLayout reports them, and drops a carried-over reason
 * when its tag is clicked. buildSelectedBean then joins the current tag selections and the
 * remaining carried-over reasons back into comma-separated names and ids plus a flag.
 */
package com.melvoria.housekeeper.ui.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.melvoria.housekeeper.R;
import com.melvoria.housekeeper.mvp.model.bean.RepairReasonBean;
import com.melvoria.housekeeper.mvp.model.entities.RepairReasonEntity;
import com.melvoria.housekeeper.ui.adapter.base.BaseRecyclerViewAdapter;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * 维修原因适配器
 */

public class RepairReasonAdapter extends BaseRecyclerViewAdapter<RepairReasonEntity.DataBean,
        RepairReasonAdapter.ViewHolder> {
    /**
     * Maps a row's adapter position to the indices of its selected tags. A row has an entry only
     * after its selection has changed, and each change replaces the whole set.
     */
    @SuppressLint("UseSparseArrays")
    private HashMap<Integer, Set<Integer>> selectedTagsByPosition = new HashMap<>();
    private String repairReasonText = "";
    /**
     * Starts at the incoming show_reason_flag. It is raised in buildSelectedBean by each selected
     * tag's is_other_reason and lowered on tag clicks.
     */
    private int reasonFlag = 0;
    private final ArrayList<String> selectedReasons;
    private final ArrayList<String> selectedReasonIds;

    public RepairReasonAdapter(Context context, RepairReasonBean bean) {
        super(context);
        repairReasonText = bean.repair_reason;
        String reasonId = bean.repair_id;
        reasonFlag = bean.show_reason_flag;

        // split keeps inner empty strings, and an empty input yields one empty element: "" gives
        // [""]. buildSelectedBean skips such blanks.
        String[] reasons = repairReasonText.split(",");
        String[] reasonIds = reasonId.split(",");
        List<String> reasonList = Arrays.asList(reasons);
        List<String> reasonIdList = Arrays.asList(reasonIds);

        // Copied into ArrayLists because Arrays.asList views are fixed-size, and onTagClick
        // removes from these lists.
        selectedReasons = new ArrayList<>(reasonList);
        selectedReasonIds = new ArrayList<>(reasonIdList);
    }

    public RepairReasonBean buildSelectedBean() {
        StringBuilder sbResult = new StringBuilder();
        StringBuilder sbResultId = new StringBuilder();

        // Tag selections come first, in map iteration order, and each tag adds its name and id
        // followed by a comma.
        for (Map.Entry<Integer, Set<Integer>> selected : selectedTagsByPosition.entrySet()) {
            Integer dataPos = selected.getKey();
            RepairReasonEntity.DataBean dataBean = data.get(dataPos);
            Set<Integer> tagPositions = selected.getValue();
            for (Integer tagPos : tagPositions) {
                RepairReasonEntity.DataBean.WxCategoryListBean tagBean = dataBean.getWx_category_list().get(tagPos);
                sbResult.append(tagBean.getWx_category_detail_name()).append(",");
                sbResultId.append(tagBean.getWx_category_detail_id()).append(",");
                // The flag is accumulated into the field itself, so the returned value includes
                // whatever reasonFlag already held.
                reasonFlag += tagBean.getIs_other_reason();
            }
        }

        // Carried-over reasons not removed by a tag click follow the tag selections, skipping
        // blank entries left by splitting.
        if (selectedReasons.size() > 0) {
            for (String reason : selectedReasons) {
                if (!TextUtils.isEmpty(reason)) {
                    sbResult.append(reason).append(",");
                }
            }
        }
        if (selectedReasonIds.size() > 0) {
            for (String id : selectedReasonIds) {
                if (!TextUtils.isEmpty(id)) {
                    sbResultId.append(id).append(",");
                }
            }
        }

        String reasonBlock = sbResult.toString();
        // Removes the single trailing comma, so "X,A," becomes "X,A"; with nothing selected the
        // text stays empty.
        if (reasonBlock.length() > 0) {
            reasonBlock = reasonBlock.substring(0, reasonBlock.length() - 1);
        }

        String reasonIdBlock = sbResultId.toString();
        if (reasonIdBlock.length() > 0) {
            reasonIdBlock = reasonIdBlock.substring(0, reasonIdBlock.length() - 1);
        }
        return new RepairReasonBean(reasonIdBlock, reasonBlock,reasonFlag);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {
        super.onBindViewHolder(holder, position);
        final RepairReasonEntity.DataBean dataBean = data.get(position);

        holder.titleView.setText(dataBean.getWx_category_name());

        TagAdapter<RepairReasonEntity.DataBean.WxCategoryListBean> tagAdapter = new TagAdapter
                <RepairReasonEntity.DataBean.WxCategoryListBean>(dataBean.getWx_category_list()) {
            @Override
            public View getView(FlowLayout parent, int position, RepairReasonEntity.DataBean.WxCategoryListBean itemBean) {
                TextView textView = (TextView) LayoutInflater.from(context).inflate(R.layout.layout_tag_text,
                        holder.tagLayout, false);
                textView.setText(itemBean.getWx_category_detail_name());
                return textView;
            }

            @Override
            public boolean setSelected(int position, RepairReasonEntity.DataBean.WxCategoryListBean itemBean) {
                // Preselection is a substring test on the original reason text, so a tag shows as
                // selected when its name appears anywhere in it, e.g. a tag named "X" with the
                // text "X,Y".
                return repairReasonText.contains(itemBean.getWx_category_detail_name());
            }
        };
        holder.tagLayout.setAdapter(tagAdapter);

        // The lambda captures the bind-time position parameter, so the set is stored under the
        // position the row had when it was bound.
        holder.tagLayout.setOnSelectListener(selectPosSet -> selectedTagsByPosition.put(position, selectPosSet));

        //处理外层集合
        holder.tagLayout.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                RepairReasonEntity.DataBean.WxCategoryListBean wxCategoryListBean = dataBean.getWx_category_list().get(position);
                // Clicking the tag of a carried-over reason removes its name and id from the
                // carried lists. From then on, only the row's selection set decides whether it is
                // included.
                if (selectedReasons.contains(wxCategoryListBean.getWx_category_detail_name())) {
                    selectedReasons.remove(wxCategoryListBean.getWx_category_detail_name());
                    String reasonId = String.valueOf(wxCategoryListBean.getWx_category_detail_id());
                    selectedReasonIds.remove(reasonId);

                    //当取消带其他字段的原因时，更新考虑是否能提交
                    if (reasonFlag == 1) {
                        reasonFlag -= wxCategoryListBean.getIs_other_reason();
                    }
                }
                return false;
            }
        });
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.layout_repair_reason_item, parent, false);
        return new ViewHolder(view);
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        private TextView titleView;
        private TagFlowLayout tagLayout;

        public ViewHolder(View itemView) {
            super(itemView);
            titleView = itemView.findViewById(R.id.tv_reason_title);
            tagLayout = itemView.findViewById(R.id.tag_reason);
        }
    }
}
