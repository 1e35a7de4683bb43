/*
 * Builds MD5 signatures by plain concatenation with no separators, so argument order defines the
 * signature. E.g. "a" + "bc" and "ab" + "c" sign identically.
 */
package com.melvoria.housekeeper.utils;

import crypto.HashUtils;

/**
 * Request signatures for the partner channels: the MD5 hex digest of the fields joined in the
 * order given, the secret key included.
 */
public class SignUtils {
    private SignUtils() {
    }

    public static String signChannelOrder(String channelNo, String appKey, String nonce) {
        return HashUtils.md5Hex(channelNo + appKey + nonce);
    }

    public static String sign(String timestamp, String merCode, String channel, String signKey) {
        return HashUtils.md5Hex(timestamp + merCode + channel + signKey);
    }
}
