/*
 * An empty final class that defines nothing beyond its own type.
 */
package placeholder;

public final class EmptyTwo {
}
