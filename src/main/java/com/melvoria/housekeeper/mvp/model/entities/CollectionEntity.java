/*
 * Response holder with a result code, a message and a DataBean of totals. The totals are collect
 * and post counts, amounts and fees, plus an order count, an order amount and passagerCount. Every
 * member is a plain getter or setter, but the types differ by field: collect amounts and fees are
 * doubles, while post amounts and fees are strings.
 */
package com.melvoria.housekeeper.mvp.model.entities;

public class CollectionEntity {

    /**
     * Stays null until setData runs or a parser fills it, so callers must check it before reading
     * any totals.
     */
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

    /**
     * Static, so it can be created on its own without an enclosing CollectionEntity.
     */
    public static class DataBean {

        /**
         * Collect fee and amount are doubles, so they can pick up binary rounding; for example,
         * 0.1 + 0.2 gives 0.30000000000000004.
         */
        private double collect_total_fee;
        private int collect_total_count;
        /**
         * Post amount and fee are strings, unlike the double collect figures, so they keep
         * whatever text was supplied and must be parsed before any arithmetic.
         */
        private String post_total_amount;
        private int post_total_count;
        private double collect_total_amount;
        private String post_total_fee;
        /**
         * orderCount is a boxed Integer and can be null, unlike the other counts, which default to
         * 0; unboxing a null into an int throws NullPointerException.
         */
        private Integer orderCount;
        private double orderAmt;

        /**
         * passagerCount defaults to 0 and is left out of toString.
         */
        private int passagerCount;

        public double getCollect_total_amount() {
            return collect_total_amount;
        }

        public int getCollect_total_count() {
            return collect_total_count;
        }

        public double getCollect_total_fee() {
            return collect_total_fee;
        }

        public double getOrderAmt() {
            return orderAmt;
        }

        public Integer getOrderCount() {
            return orderCount;
        }

        public int getPassagerCount() {
            return passagerCount;
        }

        public String getPost_total_amount() {
            return post_total_amount;
        }

        public int getPost_total_count() {
            return post_total_count;
        }

        public String getPost_total_fee() {
            return post_total_fee;
        }

        public void setCollect_total_amount(double collect_total_amount) {
            this.collect_total_amount = collect_total_amount;
        }

        public void setCollect_total_count(int collect_total_count) {
            this.collect_total_count = collect_total_count;
        }

        public void setCollect_total_fee(double collect_total_fee) {
            this.collect_total_fee = collect_total_fee;
        }

        public void setOrderAmt(double orderAmt) {
            this.orderAmt = orderAmt;
        }

        public void setOrderCount(Integer orderCount) {
            this.orderCount = orderCount;
        }

        public void setPassagerCount(int passagerCount) {
            this.passagerCount = passagerCount;
        }

        public void setPost_total_amount(String post_total_amount) {
            this.post_total_amount = post_total_amount;
        }

        public void setPost_total_count(int post_total_count) {
            this.post_total_count = post_total_count;
        }

        public void setPost_total_fee(String post_total_fee) {
            this.post_total_fee = post_total_fee;
        }

        @Override
        public String toString() {
            // Example: with orderCount unset and orderAmt zero, the output ends in ",
            // orderCount=null, orderAmt=0.0}". passagerCount never appears.
            final StringBuilder sb = new StringBuilder("DataBean{");
            sb.append("collect_total_fee=").append(collect_total_fee);
            sb.append(", collect_total_count=").append(collect_total_count);
            sb.append(", post_total_amount=").append(post_total_amount);
            sb.append(", post_total_count=").append(post_total_count);
            sb.append(", collect_total_amount=").append(collect_total_amount);
            sb.append(", post_total_fee=").append(post_total_fee);
            sb.append(", orderCount=").append(orderCount);
            sb.append(", orderAmt=").append(orderAmt);
            sb.append('}');
            return sb.toString();
        }
    }


}
