// Stand-in for a part of the Pangle ad SDK's expression engine that the tree lacks (written from its callers):
// a + b with Java's numeric promotion, like the tree's GreaterThanOps.
package caldedor;

public class AddOps {

    public static Object add(Number a, Number b) {
        if (a instanceof Double || b instanceof Double) {
            return a.doubleValue() + b.doubleValue();
        } else if (a instanceof Float || b instanceof Float) {
            return a.floatValue() + b.floatValue();
        } else if (a instanceof Long || b instanceof Long) {
            return a.longValue() + b.longValue();
        }
        return a.intValue() + b.intValue();
    }
}
