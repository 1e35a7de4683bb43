/*
 * Keeps a clear icon in the right drawable slot of an EditText and toggles it there. attach builds
 * one helper and registers it as the focus, touch and text listener. Focus and text changes both
 * call setClearVisible, which swaps only the right slot, and a finger lifted over that slot
 * empties the field.
 */
package com.melvoria.housekeeper.view;

import android.graphics.drawable.Drawable;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import androidx.core.content.ContextCompat;

import com.melvoria.housekeeper.R;

/**
 * Gives an EditText a clear button as its right drawable. The button shows while the field has
 * focus and text, and a tap on it empties the field.
 */
final class ClearButtonHelper extends SimpleTextWatcher implements View.OnFocusChangeListener, View.OnTouchListener {
    private final EditText editText;
    private final Drawable clearDrawable;

    private ClearButtonHelper(EditText editText) {
        this.editText = editText;
        // A right drawable given in the layout serves as the button, else the default icon.
        Drawable drawable = editText.getCompoundDrawables()[2];
        if (drawable == null) {
            drawable = ContextCompat.getDrawable(editText.getContext(), R.drawable.clear_edit_icon);
        }
        // Drawables set with setCompoundDrawables need bounds; here they match the drawable's own
        // size, and onTouch uses that width as the tap area.
        drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        clearDrawable = drawable;
    }

    static void attach(EditText editText) {
        ClearButtonHelper helper = new ClearButtonHelper(editText);
        helper.setClearVisible(false);
        // A view holds one focus listener and one touch listener, so a later set call on the field
        // replaces this helper.
        editText.setOnFocusChangeListener(helper);
        editText.setOnTouchListener(helper);
        editText.addTextChangedListener(helper);
    }

    private void setClearVisible(boolean visible) {
        Drawable[] drawables = editText.getCompoundDrawables();
        editText.setCompoundDrawables(drawables[0], drawables[1], visible ? clearDrawable : null, drawables[3]);
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        setClearVisible(hasFocus && editText.length() > 0);
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // While the slot is empty the icon is hidden, so taps there fall through to the field.
        if (event.getAction() == MotionEvent.ACTION_UP && editText.getCompoundDrawables()[2] != null) {
            int right = editText.getWidth() - editText.getPaddingRight();
            boolean onButton = event.getX() >= right - clearDrawable.getBounds().width() && event.getX() <= right;
            if (onButton) {
                // Clearing fires onTextChanged, which hides the icon again.
                editText.setText("");
                return true;
            }
        }
        return false;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        setClearVisible(editText.hasFocus() && s.length() > 0);
    }
}
