/*
 * Declares an empty class with no fields, methods or base class, so it makes no requests.
 */
package app.merchant.model;

public class PlaceholderModel {
}
