/*
 * Enforces a character cap in afterTextChanged by trimming over-long text back into the same
 * EditText, which runs the watcher a second time to update the counter.
 */
package textwatcher;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.TextView;

/**
 * Caps the text box at maxLength characters (200 unless set) and shows the count as "12/200" in
 * the counter view. Text past the cap is cut off and the cursor goes to the end.
 */
public class MaxLengthTextWatcher implements TextWatcher {
    private final TextView counterView;
    private final EditText editText;
    /**
     * Only the next edit applies a new limit; setMaxLength neither trims the text nor refreshes
     * the counter.
     */
    private int maxLength = 200;

    public MaxLengthTextWatcher(TextView counterView, EditText editText) {
        this.counterView = counterView;
        this.editText = editText;
    }

    public void setMaxLength(int maxLength) {
        this.maxLength = maxLength;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        if (s.length() > maxLength) {
            // Changing the text calls this watcher again, which then sets the counter.
            editText.setText(s.subSequence(0, maxLength));
            // With maxLength 200 and 205 characters pasted, the text becomes the first 200 and the
            // cursor sits at 200, which is now the end.
            editText.setSelection(maxLength);
            return;
        }
        counterView.setText(s.length() + "/" + maxLength);
    }
}
