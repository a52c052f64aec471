package com.welberia.wedding.util;

import android.text.Editable;
import android.text.TextWatcher;

public class EditTextUtil {

    /**
     * A TextWatcher whose methods do nothing, so a subclass overrides only the one it needs.
     */
    public static class TextWatcherAdapter implements TextWatcher {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
        }
    }
}
