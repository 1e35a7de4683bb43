package app.common;

/**
 * Input rules. The *_REGEX and REGEX_* rules match a whole text that is allowed (an empty text
 * passes, so screens check emptiness on their own); TITLE_REGEX and pattern match the characters an
 * EditTextWatcher removes while the user types.
 */
public class RegexConstants {

    /** Chinese characters, letters and digits only. */
    public static final String REGEX_NO_SPECIAL_CHARS = "^[\\u4e00-\\u9fa5A-Za-z0-9]*$";

    public static final String SHOP_NAME_REGEX = REGEX_NO_SPECIAL_CHARS;

    /** Anything but Chinese characters, letters, digits and spaces. */
    public static final String TITLE_REGEX = "[^\\u4e00-\\u9fa5A-Za-z0-9 ]";

    /** Anything but Chinese characters, letters and digits. */
    public static final String pattern = "[^\\u4e00-\\u9fa5A-Za-z0-9]";
}
