/*
 * Declares an empty final class with no members of its own.
 */
package app.holder;

public final class Holder {
}
