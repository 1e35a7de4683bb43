/*
 * Single-method contract: implementers return a description string from getDesc.
 */
package com.melvoria.housekeeper.mvp.model.bean;

public interface SelectPopupBean {
    String getDesc();
}
