/*
 * Holds one radio cell observation and derives its identity from a type code. Type 2 cells are
 * identified by sid, nid and bid, while types 1, 3, 4 and 5 use mcc, mnc and a cell id. buildKey
 * and getKeyWithFlag turn that identity into strings, while equals and hashCode compare field sets
 * chosen per type. copy duplicates every field so a snapshot can change independently of the
 * source.
 */
package com.brivono.core;

/**
 * 基站信息实体
 */
public final class CdmaCellData2 {

    public int type;
    public boolean isMain;

    public int mcc = 0;
    public int mnc = 0;
    public int lac = 0;
    public int cid = 0;
    public long timestamp = 0;

    public int psc = 0;
    public int arfcn = 0;
    public int bid = 0;
    public int nid = 0;
    public int sid = 0;

    public int rssi = -113;
    public short snr = 0;

    public int maxValueA = Short.MAX_VALUE;
    public int maxValueB = Integer.MAX_VALUE;
    public int maxValueC = Integer.MAX_VALUE;
    public boolean valid = true;
    public int level = 99;
    public long lastSeen = 0;

    public CdmaCellData2(int type, boolean isMain) {
        this.type = type;
        this.isMain = isMain;
    }

    private String buildKeyType2() {
        StringBuilder sb = new StringBuilder();
        sb.append(this.type).append("#").append(this.bid).append("#").append(this.nid).append("#").append(this.sid);
        return sb.toString();
    }

    private String buildKeyType4() {
        StringBuilder sb = new StringBuilder();
        sb.append(this.type).append("#").append(this.mcc).append("#").append(this.mnc).append("#0#").append(getCellId());
        return sb.toString();
    }

    /**
     * Type 5 takes its id from timestamp instead of cid, so its key embeds the timestamp. Every
     * other type returns cid widened to long.
     */
    public final long getCellId() {
        long id = -1;
        if (this.type == 5) {
            id = this.timestamp;
        } else {
            id = this.cid;
        }
        return id;
    }

    /**
     * Types 1, 3, 4 and 5 share one form: type 1 with mcc 10, mnc 2 and cid 123 gives
     * "1#10#2#0#123". Type 2 gives type#bid#nid#sid. Any other type leaves the key null.
     */
    public final String buildKey() {
        String key = null;
        switch (this.type) {
            case 1:
            case 3:
            case 4:
            case 5:
                key = buildKeyType4();
                break;
            case 2:
                key = buildKeyType2();
                break;
        }
        return key;
    }

    /**
     * Prefixes the valid flag, so a valid type 2 cell with bid 7, nid 8 and sid 9 yields
     * "1#2#7#8#9". Unknown types yield an empty string rather than null.
     */
    public final String getKeyWithFlag() {
        String key = buildKey();
        if (key == null || key.length() <= 0) {
            return "";
        }
        String flag = this.valid ? "1" : "0";
        return flag + "#" + key;
    }

    /**
     * Every field is a primitive, so the new object shares no state with this one and can be
     * changed freely.
     */
    protected final CdmaCellData2 copy() {
        CdmaCellData2 copy = new CdmaCellData2(this.type, this.isMain);
        copy.mcc = this.mcc;
        copy.mnc = this.mnc;
        copy.lac = this.lac;
        copy.cid = this.cid;
        copy.timestamp = this.timestamp;
        copy.psc = this.psc;
        copy.arfcn = this.arfcn;
        copy.bid = this.bid;
        copy.nid = this.nid;
        copy.sid = this.sid;
        copy.rssi = this.rssi;
        copy.snr = this.snr;
        copy.maxValueA = this.maxValueA;
        copy.maxValueB = this.maxValueB;
        copy.maxValueC = this.maxValueC;
        copy.valid = this.valid;
        copy.level = this.level;
        copy.lastSeen = this.lastSeen;
        return copy;
    }

    /**
     * Delegates to copy, so Object.clone is never reached and the declared
     * CloneNotSupportedException is never thrown.
     */
    @Override
    protected final Object clone() throws CloneNotSupportedException {
        return copy();
    }

    /**
     * Both cells must have the same type. Types 1, 3 and 4 compare lac, cid and mnc; type 2
     * compares sid, nid and bid; type 5 compares lac, timestamp and maxValueC. Any other type is
     * never equal, not even to itself.
     */
    @Override
    public final boolean equals(Object that) {
        if (that == null) {
            return false;
        }
        if (that instanceof CdmaCellData2) {
            CdmaCellData2 cell = (CdmaCellData2) that;
            switch (cell.type) {
                case 1:
                    if (this.type != 1) {
                        return false;
                    }
                    if (cell.lac == this.lac
                            && cell.cid == this.cid && cell.mnc == this.mnc) {
                        return true;
                    }
                    return false;
                case 2:
                    if (this.type != 2) {
                        return false;
                    }
                    if (cell.sid == this.sid
                            && cell.nid == this.nid && cell.bid == this.bid) {
                        return true;
                    }
                    return false;
                case 3:
                    if (this.type != 3) {
                        return false;
                    }
                    if (cell.lac == this.lac
                            && cell.cid == this.cid && cell.mnc == this.mnc) {
                        return true;
                    }
                    return false;
                case 4:
                    if (this.type != 4) {
                        return false;
                    }
                    if (cell.lac == this.lac
                            && cell.cid == this.cid && cell.mnc == this.mnc) {
                        return true;
                    }
                    return false;
                case 5:
                    if (this.type != 5) {
                        return false;
                    }
                    if (cell.lac == this.lac
                            && cell.timestamp == this.timestamp
                            && cell.maxValueC == this.maxValueC) {
                        return true;
                    }
                    return false;
                default:
                    return false;
            }
        }
        return false;
    }

    /**
     * Sums the String hash codes of each field's decimal text: sid, nid and bid for type 2, and
     * lac, cid and mnc for every other type. Equal cells of types 1 to 4 therefore hash alike.
     */
    @Override
    public final int hashCode() {
        int hash = String.valueOf(this.type).hashCode();
        if (this.type != 2) {
            return hash
                    + String.valueOf(this.lac).hashCode()
                    + String.valueOf(this.cid).hashCode()
                    + String.valueOf(this.mnc).hashCode();
        }
        return hash
                + String.valueOf(this.sid).hashCode()
                + String.valueOf(this.nid).hashCode()
                + String.valueOf(this.bid).hashCode();
    }
}
