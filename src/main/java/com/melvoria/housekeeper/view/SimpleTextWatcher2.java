package com.melvoria.housekeeper.view;

/**
 * Second name for {@link SimpleTextWatcher}, used by some screens.
 */
public class SimpleTextWatcher2 extends SimpleTextWatcher {
}
