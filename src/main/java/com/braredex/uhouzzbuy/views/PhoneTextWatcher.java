package com.braredex.uhouzzbuy.views;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

/**
 * Groups the digits of a phone number as it is typed, 3-4-4 ("138 1234 5678"), and keeps the
 * cursor after the same digit. Callers remove the spaces before they use the number.
 */
public class PhoneTextWatcher implements TextWatcher {
    private final EditText editText;
    private boolean editing;

    public PhoneTextWatcher(EditText editText) {
        this.editText = editText;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        if (editing) {
            return;
        }
        String text = s.toString();
        int cursor = editText.getSelectionEnd();
        if (cursor < 0 || cursor > text.length()) {
            cursor = text.length();
        }
        // digits before the cursor, so the cursor can be put back after the same digit
        int digitsBefore = text.substring(0, cursor).replace(" ", "").length();
        String digits = text.replace(" ", "");
        StringBuilder sb = new StringBuilder();
        int newCursor = 0;
        for (int i = 0; i < digits.length(); i++) {
            if (i == 3 || i == 7) {
                sb.append(' ');
            }
            sb.append(digits.charAt(i));
            if (i + 1 == digitsBefore) {
                newCursor = sb.length();
            }
        }
        String formatted = sb.toString();
        if (formatted.equals(text)) {
            return;
        }
        editing = true;
        s.replace(0, s.length(), formatted);
        editing = false;
        editText.setSelection(Math.min(newCursor, editText.getText().length()));
    }
}
