/*
 * Declares an empty final class with no members of its own.
 */
package app.marker;

public final class Marker3 {
}
