/*
 * Serializable object with no fields, so it carries nothing beyond its type.
 */
package com.melvoria.housekeeper.mvp.model.entities;

import java.io.Serializable;

public class ActivityLimitEvent implements Serializable {

    public ActivityLimitEvent() {


    }
}
