/*
 * Holds a response with a code, a message and a data block of passenger figures. The data block
 * nests a per-shop list and a list of entries that each span a start and end time. Every member is
 * a plain field with a getter and setter that store and return values unchanged, with no checks or
 * copies, so a list passed in stays shared with the caller who passed it. Unset int fields read as
 * 0 and unset strings and lists read as null, so callers must check data and each list before use.
 */
package com.melvoria.housekeeper.mvp.model.entities;

import java.util.List;

public class HomeMerBean {

    /**
     * Null until setData is called; getData then returns that same DataBean instance.
     */
    private DataBean data;
    /**
     * Code and message are stored as strings exactly as given, and nothing here checks them
     * against data, so a non-null data block can sit beside any code.
     */
    private String resp_code;
    private String resp_message;

    public DataBean getData() {
        return data;
    }

    public String getResp_code() {
        return resp_code;
    }

    public String getResp_message() {
        return resp_message;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public void setResp_code(String resp_code) {
        this.resp_code = resp_code;
    }

    public void setResp_message(String resp_message) {
        this.resp_message = resp_message;
    }

    /**
     * Each count has a matching compare field, and all are ints that default to 0. No code here
     * derives one from another or keeps totalPassengerCount equal to newPassengerCount plus
     * oldPassengerCount, so each field holds only what was set.
     */
    public static class DataBean {

        private int newPassengerCompare;
        private int newPassengerCount;
        private int oldPassengerCompare;
        private int oldPassengerCount;
        /**
         * The three lists are each null until their setter runs. Their getters hand back the
         * stored list itself, so adding to or clearing it changes this bean's contents.
         */
        private List<Integer> passengerList;
        private List<ShopPassengerListBean> shopPassengerList;
        private List<TendencyListBean> tendencyList;
        private int totalPassengerCompare;
        private int totalPassengerCount;

        public int getNewPassengerCompare() {
            return newPassengerCompare;
        }

        public int getNewPassengerCount() {
            return newPassengerCount;
        }

        public int getOldPassengerCompare() {
            return oldPassengerCompare;
        }

        public int getOldPassengerCount() {
            return oldPassengerCount;
        }

        public List<Integer> getPassengerList() {
            return passengerList;
        }

        public List<ShopPassengerListBean> getShopPassengerList() {
            return shopPassengerList;
        }

        public List<TendencyListBean> getTendencyList() {
            return tendencyList;
        }

        public int getTotalPassengerCompare() {
            return totalPassengerCompare;
        }

        public int getTotalPassengerCount() {
            return totalPassengerCount;
        }

        public void setNewPassengerCompare(int newPassengerCompare) {
            this.newPassengerCompare = newPassengerCompare;
        }

        public void setNewPassengerCount(int newPassengerCount) {
            this.newPassengerCount = newPassengerCount;
        }

        public void setOldPassengerCompare(int oldPassengerCompare) {
            this.oldPassengerCompare = oldPassengerCompare;
        }

        public void setOldPassengerCount(int oldPassengerCount) {
            this.oldPassengerCount = oldPassengerCount;
        }

        public void setPassengerList(List<Integer> passengerList) {
            this.passengerList = passengerList;
        }

        public void setShopPassengerList(List<ShopPassengerListBean> shopPassengerList) {
            this.shopPassengerList = shopPassengerList;
        }

        public void setTendencyList(List<TendencyListBean> tendencyList) {
            this.tendencyList = tendencyList;
        }

        public void setTotalPassengerCompare(int totalPassengerCompare) {
            this.totalPassengerCompare = totalPassengerCompare;
        }

        public void setTotalPassengerCount(int totalPassengerCount) {
            this.totalPassengerCount = totalPassengerCount;
        }

        /**
         * One entry per shop, pairing a name with a passenger count; shopName reads null and the
         * count 0 when unset.
         */
        public static class ShopPassengerListBean {

            private int passengerCount;
            private String shopName;

            public int getPassengerCount() {
                return passengerCount;
            }

            public String getShopName() {
                return shopName;
            }

            public void setPassengerCount(int passengerCount) {
                this.passengerCount = passengerCount;
            }

            public void setShopName(String shopName) {
                this.shopName = shopName;
            }
        }

        /**
         * One tendency entry: start and end times are kept as unparsed strings, and the new, old
         * and total counts are stored independently of each other, as in the parent.
         */
        public static class TendencyListBean {

            private String endDateTime;
            private int newPassengerCount;
            private int oldPassengerCount;
            private String startDateTime;
            private int totalPassengerCount;

            public String getEndDateTime() {
                return endDateTime;
            }

            public int getNewPassengerCount() {
                return newPassengerCount;
            }

            public int getOldPassengerCount() {
                return oldPassengerCount;
            }

            public String getStartDateTime() {
                return startDateTime;
            }

            public int getTotalPassengerCount() {
                return totalPassengerCount;
            }

            public void setEndDateTime(String endDateTime) {
                this.endDateTime = endDateTime;
            }

            public void setNewPassengerCount(int newPassengerCount) {
                this.newPassengerCount = newPassengerCount;
            }

            public void setOldPassengerCount(int oldPassengerCount) {
                this.oldPassengerCount = oldPassengerCount;
            }

            public void setStartDateTime(String startDateTime) {
                this.startDateTime = startDateTime;
            }

            public void setTotalPassengerCount(int totalPassengerCount) {
                this.totalPassengerCount = totalPassengerCount;
            }
        }
    }
}
