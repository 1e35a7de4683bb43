/*
 * Reports, inside the CommonEntity reply, the free withdrawals left in freeTime against the
 * standard number in freeStandardTime. Both are ints and read 0 when the key is missing.
 */
package com.melvoria.housekeeper.mvp.model.entities;

/**
 * Free withdrawals left and the standard number of them.
 */
public class WithdrewFreeTimesEntity extends CommonEntity {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private int freeTime;
        private int freeStandardTime;

        public int getFreeStandardTime() {
            return freeStandardTime;
        }

        public int getFreeTime() {
            return freeTime;
        }
    }
}
