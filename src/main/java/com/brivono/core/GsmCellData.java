/*
 * Holds one wireless network reading whose MAC address is stored as a long. Helpers convert that
 * long to and from text, build a key from the connected flag and the MAC, and make a
 * field-by-field clone.
 */
package com.brivono.core;

public final class GsmCellData {
    public long mac;
    public String ssid;
    public int rssi = -113;
    public int frequency;
    public long timestamp;
    public long lastUpdateUtcMills = 0;
    public short freshness;
    public boolean connected;

    public GsmCellData(boolean z) {
        this.connected = z;
    }

    /**
     * Reads the string from its last character backward, giving each hex digit the next higher 4
     * bits and skipping ':' and '|'. Any other character, or a digit count other than 12, yields
     * 0. For "00:00:00:00:00:1A", 'A' adds 10 and '1' adds 16, giving 26.
     */
    public static long parseMac(String mac) {
        if (mac == null || mac.length() == 0) {
            return 0;
        }
        long v = 0;
        int shift = 0;
        for (int i = mac.length() - 1; i >= 0; i--) {
            char ch = mac.charAt(i);
            if (ch >= '0' && ch <= '9') {
                v += (long)(ch - '0') << shift;
            } else if (ch >= 'a' && ch <= 'f') {
                v += (long)(ch - 'a' + 10) << shift;
            } else if (ch >= 'A' && ch <= 'F') {
                v += (long)(ch - 'A' + 10) << shift;
            } else if (ch != ':' && ch != '|') {
                return 0;
            } else {
                continue;
            }
            shift += 4;
        }
        return shift == 48 ? v : 0;
    }

    public static String formatMac(long mac) {
        // Accepts only 0 to 2^48-1, the range six bytes can hold; anything else gives null.
        if (mac < 0 || mac > 281474976710655L) {
            return null;
        }
        return ByteUtil.toHex(ByteUtil.toMacBytes(mac), ":");
    }

    private GsmCellData copy() {
        GsmCellData copy = new GsmCellData(this.connected);
        copy.mac = this.mac;
        copy.ssid = this.ssid;
        copy.rssi = this.rssi;
        copy.frequency = this.frequency;
        copy.timestamp = this.timestamp;
        copy.lastUpdateUtcMills = this.lastUpdateUtcMills;
        copy.freshness = this.freshness;
        copy.connected = this.connected;
        return copy;
    }

    /**
     * For example, a connected reading with mac 26 gives "true#26".
     */
    public final String buildKey() {
        return this.connected + "#" + this.mac;
    }

    @Override
    public final Object clone() throws CloneNotSupportedException {
        return this.copy();
    }

    @Override
    public final String toString() {
        return "AmapWifi{mac=" + this.mac + ", ssid='" + this.ssid + "', rssi=" + this.rssi + ", frequency=" + this.frequency +
                ", timestamp=" + this.timestamp + ", lastUpdateUtcMills=" + this.lastUpdateUtcMills + ", freshness=" + this.freshness +
                ", connected=" + this.connected + '}';
    }
}
