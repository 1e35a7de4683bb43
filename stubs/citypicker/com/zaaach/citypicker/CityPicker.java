// Stand-in for the unserved CityPicker library (com.zaaach.citypicker): a dialog listing the located city and
// the hot cities; a pick, a cancel or a request to locate again goes to the listener. One picker per fragment,
// so the location result can reach the picker on screen.
package com.zaaach.citypicker;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.zaaach.citypicker.adapter.OnPickListener;
import com.zaaach.citypicker.model.City;
import com.zaaach.citypicker.model.HotCity;
import com.zaaach.citypicker.model.LocateState;
import com.zaaach.citypicker.model.LocatedCity;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

public class CityPicker {
    private static final Map<Fragment, CityPicker> PICKERS = new WeakHashMap<>();
    private final Fragment fragment;
    private LocatedCity locatedCity;
    private int locateState = LocateState.SUCCESS;
    private List<HotCity> hotCities = new ArrayList<>();
    private OnPickListener onPickListener;
    private Dialog dialog;
    private TextView locatedView;

    private CityPicker(Fragment fragment) {
        this.fragment = fragment;
    }

    public static CityPicker from(Fragment fragment) {
        CityPicker picker = PICKERS.get(fragment);
        if (picker == null) {
            picker = new CityPicker(fragment);
            PICKERS.put(fragment, picker);
        }
        return picker;
    }

    public CityPicker setLocatedCity(LocatedCity city) {
        this.locatedCity = city;
        return this;
    }

    public CityPicker setHotCities(List<HotCity> cities) {
        this.hotCities = cities == null ? new ArrayList<HotCity>() : cities;
        return this;
    }

    public CityPicker setOnPickListener(OnPickListener listener) {
        this.onPickListener = listener;
        return this;
    }

    /** Updates the location row of the picker with the result of a location request. */
    public void locateComplete(LocatedCity city, int state) {
        this.locatedCity = city;
        this.locateState = state;
        if (locatedView != null) locatedView.setText(locatedText());
    }

    private String locatedText() {
        if (locateState == LocateState.LOCATING) return "正在定位...";
        if (locateState == LocateState.FAILURE || locatedCity == null) return "定位失败，点击重试";
        return "当前定位：" + locatedCity.getName();
    }

    /**
     * This stub builds only a plain dialog with the location row and the hot cities, unlike
     * CityPicker, which also shows the full city list with search and a letter index.
     */
    public void show() {
        Context context = fragment.requireContext();
        LinearLayout list = new LinearLayout(context);
        list.setOrientation(LinearLayout.VERTICAL);
        list.setBackgroundColor(Color.WHITE);
        locatedView = row(context, locatedText());
        locatedView.setOnClickListener(v -> {
            if (locateState == LocateState.SUCCESS && locatedCity != null) {
                pick(0, locatedCity);
            } else {
                locateComplete(locatedCity, LocateState.LOCATING);
                if (onPickListener != null) onPickListener.onLocate();
            }
        });
        list.addView(locatedView);
        for (int i = 0; i < hotCities.size(); i++) {
            final int position = i + 1;
            final HotCity city = hotCities.get(i);
            TextView row = row(context, city.getName());
            row.setOnClickListener(v -> pick(position, city));
            list.addView(row);
        }
        ScrollView scroll = new ScrollView(context);
        scroll.addView(list);
        dialog = new Dialog(context);
        dialog.setTitle("选择城市");
        dialog.setContentView(scroll);
        dialog.setOnCancelListener(d -> {
            if (onPickListener != null) onPickListener.onCancel();
        });
        dialog.show();
    }

    private void pick(int position, City city) {
        dialog.dismiss();
        if (onPickListener != null) onPickListener.onPick(position, city);
    }

    private static TextView row(Context context, String text) {
        TextView view = new TextView(context);
        view.setText(text);
        int padding = (int) (14 * context.getResources().getDisplayMetrics().density);
        view.setPadding(padding, padding, padding, padding);
        view.setTextColor(Color.BLACK);
        return view;
    }
}
