/*
 * Check log shaped for BaseRecyclerViewAdapterHelper's expandable lists. Each day is a level-0
 * header with item type 0, and its detail rows, with item type 1, come from getSubItems. Expanding
 * a header makes the adapter insert those rows below it, and collapsing removes them. The expanded
 * flag lives on the header object, so it lasts only as long as that object.
 */
package com.melvoria.housekeeper.mvp.model.entities;

import com.chad.library.adapter.base.entity.IExpandable;
import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * Coupon check log grouped by day, in the resp_code/resp_message envelope.
 */
public class CouponLogEntity {

    /**
     * There is no isSuc helper here, so callers compare resp_code themselves.
     */
    private String resp_code;
    private String resp_message;
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public String getResp_code() {
        return resp_code;
    }

    public String getResp_message() {
        return resp_message;
    }

    public static class DataBean {

        /**
         * An int here, unlike the string count in AdminNoticeEntity, so it needs no parsing.
         */
        private int totalCount;
        private List<DataListBean> dataList;

        public List<DataListBean> getDataList() {
            return dataList;
        }

        public int getTotalCount() {
            return totalCount;
        }

        /**
         * A day: a header row (type 0) whose checked coupons are its sub-items.
         */
        public static class DataListBean implements MultiItemEntity, IExpandable<DataListBean.DetailListBean> {

            private String date;
            private int count;
            /**
             * The day total is a double, so comparing it with == can miss because of binary
             * rounding.
             */
            private double totalAmt;
            private List<DetailListBean> detailList;

            public int getCount() {
                return count;
            }

            public String getDate() {
                return date;
            }

            public double getTotalAmt() {
                return totalAmt;
            }

            /**
             * Starts false, so every day starts out collapsed, and the adapter changes it through
             * setExpanded.
             */
            private boolean mExpandable = false;

            @Override
            public int getItemType() {
                // Always 0 for headers and 1 for details, so the adapter can pick the header
                // layout from this value alone.
                return 0;
            }

            @Override
            public int getLevel() {
                // Headers are at the top level, and the details are not IExpandable, so the list
                // has no deeper level.
                return 0;
            }

            @Override
            public List<DetailListBean> getSubItems() {
                // When detailList is null, each call returns a new empty list, so expanding that
                // day adds no rows and anything added to the returned list is lost. A non-null
                // detailList is returned as it is.
                return detailList == null ? new ArrayList<DetailListBean>() : detailList;
            }

            @Override
            public boolean isExpanded() {
                // The adapter reads this to decide whether a tap should expand or collapse the
                // day.
                return mExpandable;
            }

            @Override
            public void setExpanded(boolean expanded) {
                mExpandable = expanded;
            }

            /**
             * One checked coupon, a row of type 1.
             */
            public static class DetailListBean implements MultiItemEntity {

                private String goodsName;
                /**
                 * A double here, while the coupon amount in CouponDetailEntity is a string.
                 */
                private double couponAmt;
                private String checkTime;
                private String checkStatusDesc;
                private String goodsUrl;
                private String uniqueKey;

                public String getCheckStatusDesc() {
                    return checkStatusDesc;
                }

                public String getCheckTime() {
                    return checkTime;
                }

                public double getCouponAmt() {
                    return couponAmt;
                }

                public String getGoodsName() {
                    return goodsName;
                }

                public String getGoodsUrl() {
                    return goodsUrl;
                }

                public String getUniqueKey() {
                    return uniqueKey;
                }

                @Override
                public int getItemType() {
                    // Always 1, so every detail row uses the same layout whatever its contents.
                    return 1;
                }
            }
        }
    }
}
