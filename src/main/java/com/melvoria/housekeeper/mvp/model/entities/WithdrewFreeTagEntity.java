/*
 * Carries the free-withdrawal flag in the CommonEntity reply. A missing key gives 0, which as a
 * tab index selects the first tab.
 */
package com.melvoria.housekeeper.mvp.model.entities;

/**
 * Whether free withdrawals apply; the flag is used as a tab index.
 */
public class WithdrewFreeTagEntity extends CommonEntity {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private int isFreetime;

        public int getIsFreetime() {
            return isFreetime;
        }
    }
}
