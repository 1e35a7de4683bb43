/*
 * Wraps one date string for a picker: getPickerViewText returns it unchanged, so the picker shows
 * the raw text.
 */
package com.melvoria.housekeeper.mvp.model.bean;

import com.contrarywind.interfaces.IPickerViewData;

public class DateBean implements IPickerViewData {

    private String date;
    public DateBean(String  date){
        this.date = date;
    }

    public String getDate(){
        return date;
    }
    @Override
    public String getPickerViewText() {
        return date;
    }

}
