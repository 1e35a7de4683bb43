/*
 * Feeds an AdapterView with menu content entries, each shown as a name and an icon loaded through
 * GlideImageLoader. Callers hand over the list through setContents, which refreshes the view;
 * until then the adapter reports zero items. getView reuses rows by keeping a ShopViewHolder in
 * each row's tag, so the two view lookups happen once per inflated row.
 */
package com.melvoria.housekeeper.ui.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.melvoria.housekeeper.R;
import com.melvoria.housekeeper.mvp.model.entities.CaiPuMenu;
import com.melvoria.housekeeper.utils.GlideImageLoader;

import java.util.ArrayList;

public class HomeShopAdapter extends BaseAdapter {

    /**
     * Null until setContents is first called; getCount treats null as an empty list.
     */
    private ArrayList<CaiPuMenu.DataBean.ContentBean> contents;
    private Context context;


    public HomeShopAdapter(Context context) {
        this.context = context;
    }

    public void setContents(ArrayList<CaiPuMenu.DataBean.ContentBean> contents) {
        this.contents = contents;
        // Makes the attached view call getCount again and rebind its rows with the new list.
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        if (contents == null) return 0;
        return contents.size();
    }

    @Override
    public Object getItem(int position) {
        if (contents != null) {
            return contents.get(position);
        } else {
            return null;
        }
    }

    @Override
    public long getItemId(int position) {
        // The position serves as the id, so an id follows the slot rather than the entry when the
        // list changes.
        return position;
    }

    /**
     * Holds the row's icon and title views so a recycled row skips findViewById.
     */
    class ShopViewHolder {
        private ImageView icon;
        private TextView title;

        public ShopViewHolder(View view) {
            icon = view.findViewById(R.id.iv_home_type_img);
            title = view.findViewById(R.id.tv_home_type_title);
        }
    }

    @SuppressLint("ViewHolder")
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        CaiPuMenu.DataBean.ContentBean bean = contents.get(position);
        ShopViewHolder holder;
        // A null convertView means there is no recycled row, so a new one is inflated with
        // attachToRoot false and its holder is stored in the tag. Otherwise the holder stored
        // earlier is read back from the tag.
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_home_shop_item, parent, false);
            holder = new ShopViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ShopViewHolder) convertView.getTag();
        }
        // Both image and title are set on every call because a recycled row still shows the values
        // of the entry it held before.
        GlideImageLoader.load(context, bean.getIconUrl(), holder.icon);
        holder.title.setText(bean.getName());
        return convertView;
    }
}
