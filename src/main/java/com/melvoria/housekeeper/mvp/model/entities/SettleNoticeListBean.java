/*
 * Pairs a total count with one list of MerSettleBugEntity items. totalCount is stored separately
 * from dataList, so it can differ from the list's size, and it reads 0 when never set.
 */
package com.melvoria.housekeeper.mvp.model.entities;

import java.util.List;

public class SettleNoticeListBean {

    private int totalCount;
    private List<MerSettleBugEntity> dataList;

    public List<MerSettleBugEntity> getDataList() {
        return dataList;
    }

    public int getTotalCount() {
        return totalCount;
    }

    public void setDataList(List<MerSettleBugEntity> dataList) {
        this.dataList = dataList;
    }

    public void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
    }
}
