/*
 * Declares an empty final class with no fields or methods.
 */
package androidx.core.view;

public final class o000OO00 {
}
