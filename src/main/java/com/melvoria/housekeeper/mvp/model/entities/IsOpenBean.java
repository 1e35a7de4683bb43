/*
 * Holds one flag, read by isOpen(), that stays false until assigned.
 */
package com.melvoria.housekeeper.mvp.model.entities;

public class IsOpenBean {
    boolean isOpen;

    public boolean isOpen() {
        return isOpen;
    }
}
