/*
 * Tests whether a value is strictly less than a Number and returns a boxed Boolean. lessThan
 * dispatches on the first argument's runtime type: Integer, Short or Byte go to the int helper,
 * Long, Float and Double to their own, and a String is parsed as a float. The chosen helper then
 * branches on the second argument's type, and Java's numeric promotion sets the type the
 * comparison runs in. Types outside these seven throw UnsupportedOperationException.
 */
package caldedor;

public class LessThanOps {

    /**
     * Every operand is promoted to double, so NaN on either side makes the result false rather
     * than true.
     */
    private static Object lessThanDouble(double d, Number n) {
        if (n instanceof Integer || n instanceof Short || n instanceof Byte) {
            return d < n.intValue();
        } else if (n instanceof Long) {
            return d < n.longValue();
        } else if (n instanceof Float) {
            return d < n.floatValue();
        } else if (n instanceof Double) {
            return d < n.doubleValue();
        } else {
            throw new UnsupportedOperationException(n.getClass().getName() + "This type of addition operation is not supported");
        }
    }

    private static Object lessThanFloat(float f, Number n) {
        if (n instanceof Integer || n instanceof Short || n instanceof Byte) {
            return f < n.intValue();
        } else if (n instanceof Long) {
            return f < n.longValue();
        } else if (n instanceof Float) {
            return f < n.floatValue();
        } else if (n instanceof Double) {
            return f < n.doubleValue();
        } else {
            throw new UnsupportedOperationException(n.getClass().getName() + "This type of addition operation is not supported");
        }
    }

    /**
     * An int against a Float is compared in float, so lessThanInt(16777216, 16777217f) compares
     * 16777216f with 16777216f and returns false.
     */
    private static Object lessThanInt(int i, Number n) {
        if (n instanceof Integer || n instanceof Short || n instanceof Byte) {
            return i < n.intValue();
        } else if (n instanceof Long) {
            return i < n.longValue();
        } else if (n instanceof Float) {
            return i < n.floatValue();
        } else if (n instanceof Double) {
            return i < n.doubleValue();
        } else {
            throw new UnsupportedOperationException(n.getClass().getName() + "This type of addition operation is not supported");
        }
    }

    /**
     * Against Integer, Short or Byte the right side is widened to long, so lessThanLong(5L, (byte)
     * 7) is 5 < 7, true.
     */
    private static Object lessThanLong(long l, Number n) {
        if (n instanceof Integer || n instanceof Short || n instanceof Byte) {
            return l < n.intValue();
        } else if (n instanceof Long) {
            return l < n.longValue();
        } else if (n instanceof Float) {
            return l < n.floatValue();
        } else if (n instanceof Double) {
            return l < n.doubleValue();
        } else {
            throw new UnsupportedOperationException(n.getClass().getName() + "This type of addition operation is not supported");
        }
    }

    /**
     * The result is a Boolean typed as Object; a null obj matches no branch, so the last branch's
     * getClass call throws NullPointerException.
     */
    public static Object lessThan(Object obj, Number n) {
        if (obj instanceof Integer || obj instanceof Short || obj instanceof Byte) {
            return lessThanInt(((Number) obj).intValue(), n);
        } else if (obj instanceof Long) {
            return lessThanLong((Long) obj, n);
        } else if (obj instanceof Float) {
            return lessThanFloat((Float) obj, n);
        } else if (obj instanceof Double) {
            return lessThanDouble((Double) obj, n);
        } else if (obj instanceof String) {
            try {
                // Float.parseFloat accepts forms such as " 3 " or "Infinity", so "Infinity"
                // against Integer 1 returns false.
                float f = Float.parseFloat(((String) obj));
                return lessThanFloat(f, n);
            } catch (NumberFormatException e) {
                // The parse failure is rethrown as UnsupportedOperationException naming
                // java.lang.String, dropping the original exception.
                throw new UnsupportedOperationException(obj.getClass().getName() + "This type of addition operation is not supported");
            }
        } else {
            throw new UnsupportedOperationException(obj.getClass().getName() + "This type of addition operation is not supported");
        }
    }
}
