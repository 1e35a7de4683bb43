package com.melvoria.housekeeper.mvp.model.bean;

/**
 * One day of the daily settlement list. No caller reads a field of it yet.
 */
public class ArDayPayBean {
}
