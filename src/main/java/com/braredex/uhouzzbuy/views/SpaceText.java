/*
 * Regroups the text of an EditText after every change into blocks of four separated by single
 * spaces, and puts the cursor back after the same character. Replacing the text triggers this
 * watcher again, so the editing flag turns that nested call into a no-op.
 */
package com.braredex.uhouzzbuy.views;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

/**
 * Groups a bank card number in fours as it is typed ("6222 0212 3456 7890") and keeps the cursor
 * after the same digit. Callers remove the spaces before they send the number.
 */
public class SpaceText implements TextWatcher {
    private final EditText editText;
    private boolean editing;

    public SpaceText(EditText editText) {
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
        // An unknown or out-of-range selection is treated as the end of the text.
        if (cursor < 0 || cursor > text.length()) {
            cursor = text.length();
        }
        // Counts the non-space characters before the cursor. With "1234 5" and the cursor at the
        // end this is 5; the loop then sets newCursor to 6, just after the fifth character. With
        // the cursor at 0 it stays 0.
        int charsBefore = text.substring(0, cursor).replace(" ", "").length();
        String plain = text.replace(" ", "");
        StringBuilder sb = new StringBuilder();
        int newCursor = 0;
        for (int i = 0; i < plain.length(); i++) {
            if (i > 0 && i % 4 == 0) {
                sb.append(' ');
            }
            sb.append(plain.charAt(i));
            if (i + 1 == charsBefore) {
                newCursor = sb.length();
            }
        }
        String formatted = sb.toString();
        // Stops when the text is already grouped, which also ends the chain of changes.
        if (formatted.equals(text)) {
            return;
        }
        editing = true;
        s.replace(0, s.length(), formatted);
        editing = false;
        editText.setSelection(Math.min(newCursor, editText.getText().length()));
    }
}
