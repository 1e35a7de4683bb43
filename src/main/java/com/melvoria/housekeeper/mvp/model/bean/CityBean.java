/*
 * Offers read access only: getName and getPickerViewText both return name, and getCode returns the
 * region code.
 */
package com.melvoria.housekeeper.mvp.model.bean;

import com.contrarywind.interfaces.IPickerViewData;

/**
 * A region of the city data: its name is the picker text.
 */
public class CityBean implements IPickerViewData {

    private String name;
    private String code;

    public String getCode() {
        return code;
    }

    public String getName() {
        return name;
    }

    @Override
    public String getPickerViewText() {
        return name;
    }
}
