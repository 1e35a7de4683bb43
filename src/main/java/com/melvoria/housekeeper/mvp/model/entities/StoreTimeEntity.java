/*
 * Holds one page of results: the paging values pageSize, start and pageIndex, plus a list of time
 * ranges. The class only stores these values; nothing derives start from pageIndex and pageSize or
 * checks that the three agree.
 */
package com.melvoria.housekeeper.mvp.model.entities;

import java.util.List;

public class StoreTimeEntity {

    private int pageSize;
    private int start;
    private int pageIndex;
    private List<MerchantExtVOListBean> merchantExtVOList;

    public int getPageSize() {
        return pageSize;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public int getStart() {
        return start;
    }

    public void setStart(int start) {
        this.start = start;
    }

    public int getPageIndex() {
        return pageIndex;
    }

    public void setPageIndex(int pageIndex) {
        this.pageIndex = pageIndex;
    }

    public List<MerchantExtVOListBean> getMerchantExtVOList() {
        return merchantExtVOList;
    }

    public void setMerchantExtVOList(List<MerchantExtVOListBean> merchantExtVOList) {
        this.merchantExtVOList = merchantExtVOList;
    }

    /**
     * One time range, split into hour and minute Strings for its start (hourStart, minStart) and
     * its end (hourEnd, minEnd). Nothing requires numeric text, values in range, or a start before
     * the end, so code that joins these into a time has to validate them itself.
     */
    public static class MerchantExtVOListBean {

        private String hourEnd;
        private String hourStart;
        private String minEnd;
        private String minStart;

        public String getHourEnd() {
            return hourEnd;
        }

        public void setHourEnd(String hourEnd) {
            this.hourEnd = hourEnd;
        }

        public String getHourStart() {
            return hourStart;
        }

        public void setHourStart(String hourStart) {
            this.hourStart = hourStart;
        }

        public String getMinEnd() {
            return minEnd;
        }

        public void setMinEnd(String minEnd) {
            this.minEnd = minEnd;
        }

        public String getMinStart() {
            return minStart;
        }

        public void setMinStart(String minStart) {
            this.minStart = minStart;
        }
    }
}
