/*
 * Abstract base giving subclasses an expand flag that starts true until setExpand changes it.
 */
package com.melvoria.housekeeper.mvp.model.entities;

public abstract class ExpandEntity {
    boolean expand = true;

    public boolean isExpand() {
        return expand;
    }

    public void setExpand(boolean expand) {
        this.expand = expand;
    }
}
