/*
 * Coupon page reply: data holds the rows of one page and an int total, and each row is a
 * CouponBean that also serves as a multi-type list item.
 */
package com.melvoria.housekeeper.mvp.model.entities;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

/**
 * One page of coupons.
 */
public class CouponBodyBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        /**
         * Stays null unless filled, so callers check it before handing the rows to an adapter.
         */
        private List<RowsBean> rows;
        private int total;

        public List<RowsBean> getRows() {
            return rows;
        }

        public int getTotal() {
            return total;
        }

        /**
         * A coupon row. Its item type is the coupon type (1 or 2), which picks the row layout.
         */
        public static class RowsBean extends CouponBean implements MultiItemEntity {

            /**
             * RowsBean adds nothing to CouponBean except this override, so all coupon values are
             * read through the inherited getters.
             */
            @Override
            public int getItemType() {
                // Returns getType() unchanged, so the adapter picks the layout straight from the
                // coupon's type value.
                return getType();
            }
        }
    }
}
