/*
 * Holds static text helpers; the private constructors keep both it and TextCheck from being
 * instantiated.
 */
package util;

public class StringHelper {
    private StringHelper() {
    }

    public static class TextCheck {
        private TextCheck() {
        }

        /** True for null, "" and text of only whitespace. */
        public static boolean isEmpty(String text) {
            return text == null || text.trim().length() == 0;
        }
    }
}
