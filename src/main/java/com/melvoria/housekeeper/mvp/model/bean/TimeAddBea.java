/*
 * Serializable holder of a start and end time split into hour and minute strings. Nothing here
 * checks ranges or that the end comes after the start, so callers must format and validate the
 * four parts themselves.
 */
package com.melvoria.housekeeper.mvp.model.bean;

import java.io.Serializable;

public class TimeAddBea implements Serializable {

    private String hourStart;
    private String minStart;
    private String hourEnd;
    private String minEnd;

    public String getHourEnd() {
        return hourEnd;
    }

    public String getHourStart() {
        return hourStart;
    }

    public String getMinEnd() {
        return minEnd;
    }

    public String getMinStart() {
        return minStart;
    }

    public void setHourEnd(String hourEnd) {
        this.hourEnd = hourEnd;
    }

    public void setHourStart(String hourStart) {
        this.hourStart = hourStart;
    }

    public void setMinEnd(String minEnd) {
        this.minEnd = minEnd;
    }

    public void setMinStart(String minStart) {
        this.minStart = minStart;
    }
}
