/*
 * Holds three levels of CityBean lists, each nested one level deeper than the level before it.
 */
package com.melvoria.housekeeper.mvp.model.bean;

import java.util.ArrayList;
import java.util.List;

public class CountryBean {

    private List<CityBean> options1Items;
    private List<List<CityBean>> options2Items;
    private List<List<List<CityBean>>> options3Items;

    /**
     * A null-safe read: it returns a new empty list when the field is unset, but that list is not
     * stored, so items added to it are lost; call the setter to keep data. The other two getters
     * behave the same way.
     */
    public List<CityBean> getOptions1Items(){
        return options1Items==null ? new ArrayList<>():options1Items;
    }
    public List<List<CityBean>> getOptions2Items(){
        return options2Items==null ? new ArrayList<>():options2Items;
    }
    public List<List<List<CityBean>>> getOptions3Items(){
        return options3Items==null ? new ArrayList<>():options3Items;
    }

    public void setOptions1Items(List<CityBean> options1Items) {
        this.options1Items = options1Items;
    }

    public void setOptions2Items(List<List<CityBean>> options2Items) {
        this.options2Items = options2Items;
    }

    public void setOptions3Items(List<List<List<CityBean>>> options3Items) {
        this.options3Items = options3Items;
    }
}
