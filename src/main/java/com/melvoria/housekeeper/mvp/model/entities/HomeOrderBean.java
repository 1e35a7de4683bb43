/*
 * Holds a response code, a message and a block of trade figures: counts, amounts kept as strings,
 * compare values, and lists of per-shop totals, trade strings and per-category order sums. Almost
 * every member passes values through unchanged. The two exceptions are the getters for
 * tradeActualAmountCompare and tradeAmountCompare, which turn a null field into the string "0".
 * Unset lists and strings read as null, and unset ints read as 0.
 */
package com.melvoria.housekeeper.mvp.model.entities;

import java.util.List;

public class HomeOrderBean {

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
         * Amounts such as couponFee and tradeAmount are strings, so any arithmetic needs the
         * caller to parse them first; nothing here checks their format.
         */
        private int couponCount;
        private String couponFee;
        /**
         * No setter is declared for this field or the two after it. Their getters return null
         * unless the field is assigned some other way.
         */
        private String ecnyActualAmt;
        private String specialAccountRefundAmt;
        private String specialAccountRefundFee;
        private int totalCount;
        private String tradeActualAmount;
        private String tradeActualAmountCompare;
        private String tradeAmount;
        private String tradeAmountCompare;
        private int tradeCountCompare;
        private String tradePerAmount;
        private String tradePerAmountCompare;
        /**
         * These three lists are stored and returned as the same list objects, and each is null
         * until set.
         */
        private List<ShopTradeListBean> shopTradeList;
        private List<String> tradeList;
        private List<TradeCategoryList> tradeCategoryList;


        public int getCouponCount() {
            return couponCount;
        }

        public String getCouponFee() {
            return couponFee;
        }

        public String getEcnyActualAmt() {
            return ecnyActualAmt;
        }

        public List<ShopTradeListBean> getShopTradeList() {
            return shopTradeList;
        }

        public String getSpecialAccountRefundAmt() {
            return specialAccountRefundAmt;
        }

        public String getSpecialAccountRefundFee() {
            return specialAccountRefundFee;
        }

        public int getTotalCount() {
            return totalCount;
        }

        public String getTradeActualAmount() {
            return tradeActualAmount;
        }

        public String getTradeActualAmountCompare() {
            // A null field yields "0", so callers always get a string to show or parse. For
            // example, an unset field gives "0" and "12.50" comes back as "12.50". An empty string
            // is not null, so it is returned as empty.
            return tradeActualAmountCompare==null?"0":tradeActualAmountCompare;
        }

        public String getTradeAmount() {
            return tradeAmount;
        }

        public String getTradeAmountCompare() {
            // Same null-to-"0" rule as getTradeActualAmountCompare: null gives "0", and any other
            // value, even an empty one, is returned as stored.
            return tradeAmountCompare==null?"0":tradeAmountCompare;
        }

        public List<TradeCategoryList> getTradeCategoryList() {
            return tradeCategoryList;
        }

        public int getTradeCountCompare() {
            return tradeCountCompare;
        }

        public List<String> getTradeList() {
            return tradeList;
        }

        public String getTradePerAmount() {
            return tradePerAmount;
        }

        public String getTradePerAmountCompare() {
            // Unlike the two compare getters above, this one has no default and returns null when
            // the field was never set.
            return tradePerAmountCompare;
        }

        public void setCouponCount(int couponCount) {
            this.couponCount = couponCount;
        }

        public void setCouponFee(String couponFee) {
            this.couponFee = couponFee;
        }

        public void setShopTradeList(List<ShopTradeListBean> shopTradeList) {
            this.shopTradeList = shopTradeList;
        }

        public void setTotalCount(int totalCount) {
            this.totalCount = totalCount;
        }

        public void setTradeActualAmount(String tradeActualAmount) {
            this.tradeActualAmount = tradeActualAmount;
        }

        public void setTradeActualAmountCompare(String tradeActualAmountCompare) {
            this.tradeActualAmountCompare = tradeActualAmountCompare;
        }

        public void setTradeAmount(String tradeAmount) {
            this.tradeAmount = tradeAmount;
        }

        public void setTradeAmountCompare(String tradeAmountCompare) {
            this.tradeAmountCompare = tradeAmountCompare;
        }

        public void setTradeCategoryList(List<TradeCategoryList> tradeCategoryList) {
            this.tradeCategoryList = tradeCategoryList;
        }

        public void setTradeCountCompare(int tradeCountCompare) {
            this.tradeCountCompare = tradeCountCompare;
        }

        public void setTradeList(List<String> tradeList) {
            this.tradeList = tradeList;
        }

        public void setTradePerAmount(String tradePerAmount) {
            this.tradePerAmount = tradePerAmount;
        }

        public void setTradePerAmountCompare(String tradePerAmountCompare) {
            this.tradePerAmountCompare = tradePerAmountCompare;
        }

        /**
         * Per-category figures. These fields have package access, so other classes in this package
         * can read or write them directly without the accessors. orderAmount is a double, whereas
         * the top-level amounts are strings.
         */
        public static class TradeCategoryList {

            String tradeTypeName;
            int orderCount;
            double orderAmount;

            public double getOrderAmount() {
                return orderAmount;
            }

            public int getOrderCount() {
                return orderCount;
            }

            public String getTradeTypeName() {
                return tradeTypeName;
            }

            public void setOrderAmount(double orderAmount) {
                this.orderAmount = orderAmount;
            }

            public void setOrderCount(int orderCount) {
                this.orderCount = orderCount;
            }

            public void setTradeTypeName(String tradeTypeName) {
                this.tradeTypeName = tradeTypeName;
            }
        }

        /**
         * Per-shop total held as a double; shopName reads null and totalAmount 0.0 until set.
         */
        public static class ShopTradeListBean {

            private String shopName;
            private double totalAmount;

            public String getShopName() {
                return shopName;
            }

            public double getTotalAmount() {
                return totalAmount;
            }

            public void setShopName(String shopName) {
                this.shopName = shopName;
            }

            public void setTotalAmount(double totalAmount) {
                this.totalAmount = totalAmount;
            }
        }
    }
}
