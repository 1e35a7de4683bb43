// Stand-in for ByteDance applog's request encryption (com.bytedance.embedapplog, not served). The
// encryption is native code that is not in the tree, so it gives no result, and callers send the
// request unsigned as they do when it fails.
package com.bytedance.embedapplog.util;

public class TTEncryptUtils {

    public static byte[] a(byte[] data, int length) {
        return null;
    }
}
