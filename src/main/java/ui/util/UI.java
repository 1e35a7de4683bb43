package ui.util;

/**
 * UI 占位
 */
public final class UI {
}
