/*
 * Combines a zero-width numeric EditText with the dot boxes inherited from NoTouchPassView. Every
 * edit of the field runs afterTextChanged, which redraws the dots through setPassword and then
 * reports the text to the listener. A click anywhere on the row sends focus and the keyboard to
 * the field.
 */
package com.melvoria.housekeeper.view.gridpasswordview;

import android.content.Context;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.util.AttributeSet;
import android.widget.EditText;

import com.melvoria.housekeeper.utils.KeyboardUtils2;
import com.melvoria.housekeeper.view.SimpleTextWatcher;

/**
 * Six-digit password entry: a hidden input field takes the digits and the boxes show a dot for
 * each. Tapping the boxes focuses the input. The listener hears every change and, once six
 * digits are in, onInputFinish.
 */
public class GridPasswordView extends NoTouchPassView {
    private final EditText inputView;
    private OnPasswordChangedListener passwordListener;

    public GridPasswordView(Context context) {
        this(context, null);
    }

    public GridPasswordView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Created after the superclass constructor has already added the six boxes.
        inputView = new EditText(context);
        inputView.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD);
        // The length filter stops input at six characters, so the text can never pass
        // PASSWORD_LENGTH and onInputFinish fires each time it reaches exactly six.
        inputView.setFilters(new InputFilter[]{new InputFilter.LengthFilter(PASSWORD_LENGTH)});
        inputView.setCursorVisible(false);
        inputView.setBackground(null);
        // No width, so only the boxes show; the field still takes focus and keys.
        addView(inputView, 0, new LayoutParams(0, LayoutParams.MATCH_PARENT));
        inputView.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                String password = s.toString();
                // The dots are updated before the listener runs, and also when no listener is set.
                setPassword(password);
                if (passwordListener != null) {
                    passwordListener.onTextChanged(password);
                    if (password.length() == PASSWORD_LENGTH) {
                        passwordListener.onInputFinish(password);
                    }
                }
            }
        });
        // Works because NoTouchPassView.onTouchEvent still passes touches to the normal View
        // handling that performs clicks.
        setOnClickListener(v -> forceInputViewGetFocus());
    }

    /** Focuses the hidden input and opens the soft keyboard for it. */
    private void forceInputViewGetFocus() {
        KeyboardUtils2.showKeyboard(getContext(), inputView);
    }

    public void setOnPasswordChangedListener(OnPasswordChangedListener listener) {
        this.passwordListener = listener;
    }

    public interface OnPasswordChangedListener {
        void onTextChanged(String psw);

        void onInputFinish(String psw);
    }
}
