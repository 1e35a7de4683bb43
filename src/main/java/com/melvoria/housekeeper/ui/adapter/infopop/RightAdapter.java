/*
 * Right column of the pop-up, listing devices. Each row shows the device name plus the last six
 * characters of its serial, and a check image when the device's select flag is set. The flag lives
 * on the data bean, so toggleSelect flips it in the shared list and redraws the list. Several
 * devices can be selected at once.
 */
package com.melvoria.housekeeper.ui.adapter.infopop;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.melvoria.housekeeper.R;
import com.melvoria.housekeeper.mvp.model.entities.CategoryEntity;
import com.melvoria.housekeeper.ui.adapter.base.BaseRecyclerViewAdapter;

public class RightAdapter extends BaseRecyclerViewAdapter<CategoryEntity.DataBean.DeviceListBean,RightAdapter.ViewHolder> {
    public RightAdapter(Context context) {
        super(context);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        CategoryEntity.DataBean.DeviceListBean deviceBean = getData().get(position);
        String sn="";
        // For a serial of "ABCD123456" (10 characters) the suffix is " 123456". Serials that are
        // empty, null, or six characters or fewer add nothing.
        if (!TextUtils.isEmpty(deviceBean.getSn()) && deviceBean.getSn().length()>6)sn=" "+deviceBean.getSn().substring(deviceBean.getSn().length()-6);
        holder.titleView.setText(deviceBean.getDeviceName()+sn);
        // The row view is marked selected on every row, while the title's selected state follows
        // the bean's flag so that selector styles can tell chosen devices apart.
        holder.itemView.setSelected(true);
        holder.titleView.setSelected(deviceBean.isSelect());
       // GONE rather than INVISIBLE, so unchecked rows give the image no space.
       holder.checkImage.setVisibility(deviceBean.isSelect()? View.VISIBLE:View.GONE);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(context).inflate(R.layout.item_rcv_right_item,parent,false);
        return new ViewHolder(itemView);
    }
    public void toggleSelect(int position) {
        CategoryEntity.DataBean.DeviceListBean deviceListBean = getData().get(position);
        // Mutates the bean inside the list from getData, so the flag survives rebinds and is seen
        // by anyone holding that same list.
        deviceListBean.setSelect(!deviceListBean.isSelect());
        notifyDataSetChanged();
    }
    class ViewHolder extends RecyclerView.ViewHolder{
        private TextView titleView;
        private ImageView checkImage;
        public ViewHolder(View itemView) {
            super(itemView);
            titleView = itemView.findViewById(R.id.tv_right_title);
            checkImage = itemView.findViewById(R.id.iv_check_image);
        }
    }
}
