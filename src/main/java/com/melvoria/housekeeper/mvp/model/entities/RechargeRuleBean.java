/*
 * Lists a member card's recharge rules. Only the two amounts have setters, so an edited row keeps
 * its rechargeRuleId, while a row built here starts without one.
 */
package com.melvoria.housekeeper.mvp.model.entities;

import java.util.List;

/**
 * Recharge rules of a member card.
 */
public class RechargeRuleBean {

    private List<RowsBean> rows;

    public List<RowsBean> getRows() {
        return rows;
    }

    /**
     * A rule: recharge withAmount, get giftAmount. A new rule has no id yet.
     */
    public static class RowsBean {

        /**
         * Null on a rule made with the default constructor, since no setter exists for it.
         */
        private String rechargeRuleId;
        private String withAmount;
        private String giftAmount;

        public String getGiftAmount() {
            return giftAmount;
        }

        public String getRechargeRuleId() {
            return rechargeRuleId;
        }

        public String getWithAmount() {
            return withAmount;
        }

        public void setGiftAmount(String giftAmount) {
            this.giftAmount = giftAmount;
        }

        public void setWithAmount(String withAmount) {
            this.withAmount = withAmount;
        }
    }
}
