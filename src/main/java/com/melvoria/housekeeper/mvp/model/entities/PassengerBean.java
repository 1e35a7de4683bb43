/*
 * Index i of data is point i of the chart, in the order of the reply.
 */
package com.melvoria.housekeeper.mvp.model.entities;

import java.util.List;

/**
 * Customer counts for the line chart, one value per point.
 */
public class PassengerBean extends CommonEntity {

    private List<Integer> data;

    public List<Integer> getData() {
        return data;
    }
}
