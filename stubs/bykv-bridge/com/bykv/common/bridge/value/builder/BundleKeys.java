// Stand-in for the bridge value types of the Pangle ad SDK (com.bykv, not served): the builder of a value set,
// with the do-nothing bridge, value set and function the SDK puts in place of a missing one.
package com.bykv.common.bridge.value.builder;

import android.util.SparseArray;

import com.bykv.vk.openvk.api.proto.Bridge;
import com.bykv.vk.openvk.api.proto.ValueSet;

import java.util.function.Function;

public class BundleKeys {

    public static final ValueSet DEFAULT_VALUE_SET = new Values(new SparseArray<Object>(0));

    /** Answers every call with nothing: null, or zero / false where a primitive is asked for. */
    public static final Bridge DEFAULT_BRIDGE = new Bridge() {
        @Override
        @SuppressWarnings("unchecked")
        public <T> T call(int functionId, ValueSet values, Class<T> returnType) {
            if (returnType == int.class || returnType == long.class || returnType == short.class || returnType == byte.class) {
                return (T) Integer.valueOf(0);
            } else if (returnType == float.class || returnType == double.class) {
                return (T) Float.valueOf(0f);
            } else if (returnType == boolean.class) {
                return (T) Boolean.FALSE;
            }
            return null;
        }

        @Override
        public ValueSet values() {
            return DEFAULT_VALUE_SET;
        }
    };

    public static final Function<SparseArray<Object>, Object> DEFAULT_FUNCTION = new Function<SparseArray<Object>, Object>() {
        @Override
        public Object apply(SparseArray<Object> values) {
            return null;
        }
    };

    private final SparseArray<Object> values;

    private BundleKeys(SparseArray<Object> values) {
        this.values = values;
    }

    public static BundleKeys create() {
        return new BundleKeys(new SparseArray<Object>());
    }

    public static BundleKeys create(int capacity) {
        return new BundleKeys(new SparseArray<Object>(capacity));
    }

    /** Starts from the given values; a null array counts as empty. */
    public static BundleKeys from(SparseArray<Object> values) {
        return new BundleKeys(values != null ? values.clone() : new SparseArray<Object>());
    }

    public BundleKeys putInt(int key, int value) {
        values.put(key, value);
        return this;
    }

    public BundleKeys putBoolean(int key, boolean value) {
        values.put(key, value);
        return this;
    }

    public BundleKeys putString(int key, String value) {
        values.put(key, value);
        return this;
    }

    public BundleKeys putObject(int key, Object value) {
        values.put(key, value);
        return this;
    }

    public ValueSet build() {
        return new Values(values.clone());
    }

    private static final class Values implements ValueSet {
        private final SparseArray<Object> values;

        Values(SparseArray<Object> values) {
            this.values = values;
        }

        @Override
        public int intValue(int key) {
            Object v = values.get(key);
            return v instanceof Number ? ((Number) v).intValue() : 0;
        }

        @Override
        public boolean booleanValue(int key) {
            Object v = values.get(key);
            return v instanceof Boolean && (Boolean) v;
        }

        @Override
        public float floatValue(int key) {
            Object v = values.get(key);
            return v instanceof Number ? ((Number) v).floatValue() : 0f;
        }

        @Override
        public String stringValue(int key) {
            Object v = values.get(key);
            return v instanceof String ? (String) v : null;
        }

        @Override
        public <T> T objectValue(int key, Class<T> type) {
            Object v = values.get(key);
            return type.isInstance(v) ? type.cast(v) : null;
        }

        @Override
        public SparseArray<Object> sparseArray() {
            return values.clone();
        }
    }
}
