// Stand-in for the bridge value types of the Pangle ad SDK (com.bykv, not served): values keyed by int.
package com.bykv.vk.openvk.api.proto;

import android.util.SparseArray;

public interface ValueSet {

    /** A value that is worked out only when it is read. */
    interface ValueGetter<T> {
        T get();
    }

    int intValue(int key);

    boolean booleanValue(int key);

    float floatValue(int key);

    String stringValue(int key);

    <T> T objectValue(int key, Class<T> type);

    /** A copy of the values. */
    SparseArray<Object> sparseArray();
}
