/*
 * Shows table areas by name in a single-choice list inside a popup. The caller registers a
 * listener, then calls setAreaData, which keeps the list, builds a names adapter, checks the given
 * row and shows the window. A tap hands the area at that row to the listener and dismisses the
 * popup.
 */
package com.melvoria.housekeeper.view;

import android.content.Context;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.melvoria.housekeeper.R;
import com.melvoria.housekeeper.mvp.model.bean.QrBoardAreaBean;

import java.util.ArrayList;
import java.util.List;

import razerdp.basepopup.BasePopupWindow;

/**
 * List of table areas to pick one from. setAreaData fills it and opens it; tapping an area reports
 * it to the listener and closes the popup.
 */
public class AreaPopup extends BasePopupWindow {
    private final ListView listView;
    /**
     * Rows map to this list by index, so the click handler reads the tapped area from it by
     * position; setAreaData replaces it.
     */
    private List<QrBoardAreaBean> areas = new ArrayList<>();
    private OnAreaSelectedListener areaListener;

    public AreaPopup(Context context) {
        super(context);
        listView = (ListView) findViewById(R.id.popup_list);
        listView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        listView.setOnItemClickListener((parent, view, position, id) -> {
            if (areaListener != null) {
                areaListener.onAreaSelected(areas.get(position));
            }
            dismiss();
        });
    }

    @Override
    public View onCreateContentView() {
        return createPopupById(R.layout.popup_list);
    }

    /** Lists the areas with the one at select checked, and opens the popup. */
    public void setAreaData(List<QrBoardAreaBean> areas, int select) {
        this.areas = areas;
        List<String> names = new ArrayList<>();
        for (QrBoardAreaBean area : areas) {
            names.add(area.getBoardAreaName());
        }
        listView.setAdapter(new ArrayAdapter<>(getContext(), android.R.layout.simple_list_item_single_choice, names));
        // An index equal to or above the number of names, e.g. 5 for five areas, checks nothing,
        // and the popup still opens.
        if (select < names.size()) {
            listView.setItemChecked(select, true);
        }
        showPopupWindow();
    }

    public void setOnAreaSelectedListener(OnAreaSelectedListener listener) {
        this.areaListener = listener;
    }

    public interface OnAreaSelectedListener {
        void onAreaSelected(QrBoardAreaBean bean);
    }
}
