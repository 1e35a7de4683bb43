/*
 * Tab description handed to the FlycoTabLayout library through its CustomTabEntity interface. The
 * library reads the title and both icons through the three overrides.
 */
package com.melvoria.housekeeper.mvp.model.bean;

import com.flyco.tablayout.listener.CustomTabEntity;

/**
 * A tab of CommonTabLayout: title and its selected and unselected icons.
 */
public class TabEntity implements CustomTabEntity {

    private String title;
    /**
     * The library treats both icon ints as drawable resource ids. It draws the selected icon on
     * the current tab and the unselected icon on the other tabs.
     */
    private int selectedIcon;
    private int unSelectedIcon;

    public TabEntity(String title, int selectedIcon, int unSelectedIcon) {
        this.title = title;
        this.selectedIcon = selectedIcon;
        this.unSelectedIcon = unSelectedIcon;
    }

    @Override
    public String getTabTitle() {
        return title;
    }

    @Override
    public int getTabSelectedIcon() {
        return selectedIcon;
    }

    @Override
    public int getTabUnselectedIcon() {
        return unSelectedIcon;
    }
}
