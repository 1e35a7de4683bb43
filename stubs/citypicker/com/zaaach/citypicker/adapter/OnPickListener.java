// Stand-in for the unserved CityPicker library: what the picker reports.
package com.zaaach.citypicker.adapter;

import com.zaaach.citypicker.model.City;

public interface OnPickListener {
    void onPick(int position, City data);

    /** The user asks to be located again. */
    void onLocate();

    void onCancel();
}
