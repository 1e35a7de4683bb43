/*
 * A mutable holder for a label with its unit and remark strings. Every field stays null until its
 * setter is called.
 */
package com.melvoria.housekeeper.utils;

public class LabelBean {
    private String label;
    private String unit;
    private String remark;

    public String getLabel(){
        return label;
    }

    public String getRemark(){
        return remark;
    }

    public String getUnit(){
        return unit;
    }

    public void setLabel(String label){
        this.label = label;
    }

    public void setUnit(String unit){
        this.unit = unit;
    }

    public void setRemark(String remark){
        this.remark = remark;
    }
}
