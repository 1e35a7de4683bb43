/*
 * Tests whether a value is strictly greater than a Number and returns a boxed Boolean. greaterThan
 * picks a private helper by the runtime type of the first argument: Integer, Short and Byte become
 * int, Long, Float and Double are unboxed, and a String is parsed as float. Each helper then picks
 * the comparison by the second argument's type and uses Java's usual numeric promotion. Any other
 * type on either side throws UnsupportedOperationException.
 */
package caldedor;

public class GreaterThanOps {

    /**
     * With a double on the left every branch promotes n to double, so the answer equals d >
     * n.doubleValue(), and NaN on either side gives false.
     */
    private static Object greaterThanDouble(double d, Number n) {
        if (n instanceof Integer || n instanceof Short || n instanceof Byte) {
            return d > n.intValue();
        } else if (n instanceof Long) {
            return d > n.longValue();
        } else if (n instanceof Float) {
            return d > n.floatValue();
        } else if (n instanceof Double) {
            return d > n.doubleValue();
        } else {
            throw new UnsupportedOperationException(n.getClass().getName() + "This type of addition operation is not supported");
        }
    }

    /**
     * Int and long operands are promoted to float here, so large values round:
     * greaterThanFloat(16777216f, 16777217) compares 16777216f with 16777216f and returns false.
     */
    private static Object greaterThanFloat(float f, Number n) {
        if (n instanceof Integer || n instanceof Short || n instanceof Byte) {
            return f > n.intValue();
        } else if (n instanceof Long) {
            return f > n.longValue();
        } else if (n instanceof Float) {
            return f > n.floatValue();
        } else if (n instanceof Double) {
            return f > n.doubleValue();
        } else {
            throw new UnsupportedOperationException(n.getClass().getName() + "This type of addition operation is not supported");
        }
    }

    private static Object greaterThanInt(int i, Number n) {
        if (n instanceof Integer || n instanceof Short || n instanceof Byte) {
            return i > n.intValue();
        } else if (n instanceof Long) {
            return i > n.longValue();
        } else if (n instanceof Float) {
            return i > n.floatValue();
        } else if (n instanceof Double) {
            return i > n.doubleValue();
        } else {
            throw new UnsupportedOperationException(n.getClass().getName() + "This type of addition operation is not supported");
        }
    }

    private static Object greaterThanLong(long l, Number n) {
        if (n instanceof Integer || n instanceof Short || n instanceof Byte) {
            return l > n.intValue();
        } else if (n instanceof Long) {
            return l > n.longValue();
        } else if (n instanceof Float) {
            return l > n.floatValue();
        } else if (n instanceof Double) {
            return l > n.doubleValue();
        } else {
            throw new UnsupportedOperationException(n.getClass().getName() + "This type of addition operation is not supported");
        }
    }

    /**
     * Short and Byte share the int path because intValue widens them without loss; a null obj
     * matches no branch and reaches getClass in the last one.
     */
    public static Object greaterThan(Object obj, Number n) {
        if (obj instanceof Integer || obj instanceof Short || obj instanceof Byte) {
            return greaterThanInt(((Number) obj).intValue(), n);
        } else if (obj instanceof Long) {
            return greaterThanLong((Long) obj, n);
        } else if (obj instanceof Float) {
            return greaterThanFloat((Float) obj, n);
        } else if (obj instanceof Double) {
            return greaterThanDouble((Double) obj, n);
        } else if (obj instanceof String) {
            try {
                // A string such as "2.5" against Integer 2 becomes 2.5f > 2, which is true; text
                // with more digits than a float holds is rounded before comparing.
                float f = Float.parseFloat(((String) obj));
                return greaterThanFloat(f, n);
            } catch (NumberFormatException e) {
                // Text that does not parse surfaces as UnsupportedOperationException naming
                // java.lang.String, without the NumberFormatException as its cause.
                throw new UnsupportedOperationException(obj.getClass().getName() + "This type of addition operation is not supported");
            }
        } else {
            throw new UnsupportedOperationException(obj.getClass().getName() + "This type of addition operation is not supported");
        }
    }
}
