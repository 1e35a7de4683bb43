/*
 * Single-choice popup over any SelectPopupBean list. The constructor finds the views and calls
 * setItems, which rebuilds the adapter from each getDesc and reapplies the kept position through
 * setSelectedPosition. A tap stores its position, passes the item from the current list to the
 * listener and dismisses the popup.
 */
package com.melvoria.housekeeper.view;

import android.content.Context;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.melvoria.housekeeper.R;
import com.melvoria.housekeeper.mvp.model.bean.SelectPopupBean;

import java.util.ArrayList;
import java.util.List;

import razerdp.basepopup.BasePopupWindow;

/**
 * List of options, each shown by its getDesc, with an optional title. Tapping one checks it,
 * reports it with its position and closes the popup. The checked position is kept when the
 * items are replaced.
 */
public class SelectPopup<T extends SelectPopupBean> extends BasePopupWindow {
    private final TextView titleView;
    private final ListView listView;
    private List<T> items = new ArrayList<>();
    /**
     * -1 means nothing is checked. The value survives setItems, so a reload keeps the same row
     * checked if it still exists.
     */
    private int selectedPosition = -1;
    private OnPopupItemSelectedListener itemListener;

    public SelectPopup(Context context, List<T> items) {
        super(context);
        titleView = (TextView) findViewById(R.id.popup_list_title);
        listView = (ListView) findViewById(R.id.popup_list);
        listView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        listView.setOnItemClickListener((parent, view, position, id) -> {
            selectedPosition = position;
            if (itemListener != null) {
                // Reads this.items, not the constructor argument, so taps after setItems get items
                // from the new list.
                itemListener.onItemSelected(position, this.items.get(position));
            }
            dismiss();
        });
        setItems(items);
    }

    @Override
    public View onCreateContentView() {
        return createPopupById(R.layout.popup_list);
    }

    public void setTitle(String title) {
        titleView.setText(title);
        titleView.setVisibility(View.VISIBLE);
    }

    public void setItems(List<T> items) {
        this.items = items;
        List<String> descs = new ArrayList<>();
        for (T item : items) {
            descs.add(item.getDesc());
        }
        listView.setAdapter(new ArrayAdapter<>(getContext(), android.R.layout.simple_list_item_single_choice, descs));
        // On the first call, from the constructor, the position is still -1, so no row is checked.
        setSelectedPosition(selectedPosition);
    }

    /** Checks the row at position without reporting it. */
    public void setSelectedPosition(int position) {
        selectedPosition = position;
        // Out-of-range positions are stored but check nothing, e.g. 4 with three items; they take
        // effect on a later setItems with enough rows.
        if (position >= 0 && position < items.size()) {
            listView.setItemChecked(position, true);
        }
    }

    public void setOnItemSelectedListener(OnPopupItemSelectedListener listener) {
        this.itemListener = listener;
    }

    public interface OnPopupItemSelectedListener {
        void onItemSelected(int position, SelectPopupBean item);
    }
}
