// Stand-in for a part of the Pangle ad SDK's expression engine that the tree lacks (written from its callers):
// numeric equality with Java's numeric promotion, so Integer 1 equals Long 1.
package caldedor;

public class EqualOps {

    public static boolean isEqual(Number a, Number b) {
        if (a instanceof Double || b instanceof Double || a instanceof Float || b instanceof Float) {
            return a.doubleValue() == b.doubleValue();
        }
        return a.longValue() == b.longValue();
    }
}
