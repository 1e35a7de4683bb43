/*
 * Built with a display name and a code; the picker shows the name, while callers use getCode to
 * identify the choice.
 */
package com.melvoria.housekeeper.mvp.model.bean;

import com.contrarywind.interfaces.IPickerViewData;

/**
 * A province or city in the address pickers: its name is the picker text.
 */
public class AddressBean implements IPickerViewData {

    private String name;
    private String code;

    public AddressBean(String name, String code) {
        this.name = name;
        this.code = code;
    }

    public String getCode() {
        return code;
    }

    @Override
    public String getPickerViewText() {
        return name;
    }
}
