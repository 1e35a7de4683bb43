/*
 * Holds a resp_code, resp_message and one DataBean carrying a show_withdraw number plus a list of
 * ActivityDeviceTradeListBean rows. Each row is a per-cycle record carrying an id and an sn. All
 * three classes are plain field holders with no validation or derived values, and lists and beans
 * are handed out by reference. None of these types is Serializable or Parcelable, so they cannot
 * go into an Intent extra as they are.
 */
package com.melvoria.housekeeper.mvp.model.entities;

import java.util.List;

public class FreezeDeviceEntity {

    private DataBean data;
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

    public static class DataBean {

        /**
         * An int rather than a boolean; this class attaches no meaning to its values, and an unset
         * field reads as 0.
         */
        private int show_withdraw;
        /**
         * Returned and stored by reference, so edits through getActivity_device_trade_list change
         * this object's list; it is null until set.
         */
        private List<ActivityDeviceTradeListBean> activity_device_trade_list;

        public int getShow_withdraw() {
            return show_withdraw;
        }

        public void setShow_withdraw(int show_withdraw) {
            this.show_withdraw = show_withdraw;
        }

        public List<ActivityDeviceTradeListBean> getActivity_device_trade_list() {
            return activity_device_trade_list;
        }

        public void setActivity_device_trade_list(List<ActivityDeviceTradeListBean> activity_device_trade_list) {
            this.activity_device_trade_list = activity_device_trade_list;
        }

        public static class ActivityDeviceTradeListBean {

            private int cycle;
            /**
             * The cycle bounds are plain longs with no unit or conversion applied here, and
             * nothing checks that cycle_end_date falls after cycle_start_date.
             */
            private long cycle_end_date;
            private long cycle_start_date;
            private int id;
            private String merchant_no;
            /**
             * Unlike the int qualified_count beside it, qualified_amt is a String, so it can be
             * null and must be parsed before any arithmetic.
             */
            private String qualified_amt;
            private int qualified_count;
            private int qualified_flag;
            private String sn;

            public int getCycle() {
                return cycle;
            }

            public void setCycle(int cycle) {
                this.cycle = cycle;
            }

            public long getCycle_end_date() {
                return cycle_end_date;
            }

            public void setCycle_end_date(long cycle_end_date) {
                this.cycle_end_date = cycle_end_date;
            }

            public long getCycle_start_date() {
                return cycle_start_date;
            }

            public void setCycle_start_date(long cycle_start_date) {
                this.cycle_start_date = cycle_start_date;
            }

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public String getMerchant_no() {
                return merchant_no;
            }

            public void setMerchant_no(String merchant_no) {
                this.merchant_no = merchant_no;
            }

            public String getQualified_amt() {
                return qualified_amt;
            }

            public void setQualified_amt(String qualified_amt) {
                this.qualified_amt = qualified_amt;
            }

            public int getQualified_count() {
                return qualified_count;
            }

            public void setQualified_count(int qualified_count) {
                this.qualified_count = qualified_count;
            }

            public int getQualified_flag() {
                return qualified_flag;
            }

            public void setQualified_flag(int qualified_flag) {
                this.qualified_flag = qualified_flag;
            }

            public String getSn() {
                return sn;
            }

            public void setSn(String sn) {
                this.sn = sn;
            }
        }
    }
}
