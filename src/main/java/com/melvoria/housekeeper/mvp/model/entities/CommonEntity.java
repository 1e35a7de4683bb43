/*
 * Base reply envelope that the other entities extend to get code and msg.
 */
package com.melvoria.housekeeper.mvp.model.entities;

/**
 * The common reply body: code and msg. "0000" is the only success code.
 */
public class CommonEntity {

    private String code;
    private String msg;

    public String getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public boolean isSuc() {
        // Putting the constant first makes a null code return false; for example, both "0001" and
        // null fail.
        return "0000".equals(code);
    }
}
