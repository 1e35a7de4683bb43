/*
 * Wraps one mutable code string behind a getter and setter; it starts as null.
 */
package com.melvoria.housekeeper.event;

public class WxCodeEvent {
    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    String code;
}
