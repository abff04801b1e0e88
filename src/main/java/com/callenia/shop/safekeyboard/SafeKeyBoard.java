/*
 * Drives a KeyboardView as a digit keypad for one EditText at a time. The Builder collects the
 * view, target, random flag and start state; the constructor wires key handling, then shows or
 * hides the keyboard. Each key edits the target's text at its selection start, and delete removes
 * the character before it. show rebuilds the keyboard from keyboard_number each time, so a shuffle
 * lasts only for that showing, and it closes the system soft keyboard.
 */
package com.callenia.shop.safekeyboard;

import android.content.Context;
import android.inputmethodservice.Keyboard;
import android.inputmethodservice.KeyboardView;
import android.text.Editable;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.callenia.shop.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * In-app digit keyboard on a KeyboardView: the keys typed go into the current edit text (the
 * system keyboard stays closed for it); with random on, the digits change places each time it
 * is shown.
 */
public class SafeKeyBoard {
    private final Context context;
    private final KeyboardView keyboardView;
    private final boolean random;
    /**
     * Target of key presses; while null, presses are ignored.
     */
    private EditText editText;

    /**
     * The builder must have a KeyboardView: it is used straight away below.
     */
    private SafeKeyBoard(Builder builder) {
        context = builder.context;
        keyboardView = builder.keyboardView;
        random = builder.random;
        keyboardView.setPreviewEnabled(false);
        keyboardView.setOnKeyboardActionListener(new KeyboardView.OnKeyboardActionListener() {
            @Override
            public void onKey(int primaryCode, int[] keyCodes) {
                if (editText == null) {
                    return;
                }
                Editable text = editText.getText();
                // Only the selection start is used: with a range selected, a digit goes in before
                // it and delete removes the character before it, leaving the range in place.
                int start = editText.getSelectionStart();
                if (primaryCode == Keyboard.KEYCODE_DELETE) {
                    if (start > 0) {
                        text.delete(start - 1, start);
                    }
                } else {
                    // The key code is the character itself, e.g. code 55 inserts '7'.
                    text.insert(start, String.valueOf((char) primaryCode));
                }
            }

            @Override
            public void onPress(int primaryCode) {
            }

            @Override
            public void onRelease(int primaryCode) {
            }

            @Override
            public void onText(CharSequence text) {
            }

            @Override
            public void swipeLeft() {
            }

            @Override
            public void swipeRight() {
            }

            @Override
            public void swipeDown() {
            }

            @Override
            public void swipeUp() {
            }
        });
        // Shows only when asked to and a target is given; otherwise any target is still attached
        // and focused, and the keyboard starts hidden.
        if (builder.keyboardState == KeyboardState.STATE_SHOW && builder.editText != null) {
            show(builder.editText);
        } else {
            if (builder.editText != null) {
                setEditText(builder.editText);
            }
            hide();
        }
    }

    public static Builder newBuilder(Context context) {
        return new Builder(context);
    }

    /**
     * Only the digit keyboard exists (the app asks for no other), so every type shows it.
     */
    public void setKeyboardType(@KeyboardType int keyboardType) {
    }

    /**
     * Showing means only that the KeyboardView is visible.
     */
    public boolean isShowing() {
        return keyboardView.getVisibility() == View.VISIBLE;
    }

    /**
     * A new Keyboard is built on every call, so shuffled digits from an earlier showing never
     * carry over.
     */
    public void show(EditText editText) {
        setEditText(editText);
        Keyboard keyboard = new Keyboard(context, R.xml.keyboard_number);
        if (random) {
            shuffleDigits(keyboard);
        }
        keyboardView.setKeyboard(keyboard);
        keyboardView.setVisibility(View.VISIBLE);
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        // Uses the target's window token with no flags to close a system keyboard that may already
        // be open.
        imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
    }

    public void hide() {
        keyboardView.setVisibility(View.GONE);
    }

    /**
     * Turning off show-on-focus keeps the system keyboard shut when the field gains focus, then
     * focus is requested so typed keys land in this field.
     */
    public void setEditText(EditText editText) {
        this.editText = editText;
        editText.setShowSoftInputOnFocus(false);
        editText.requestFocus();
    }

    /**
     * Shuffles only keys whose first code is '0' to '9' and writes the codes back in key order, so
     * key positions stay while digits move; other keys such as delete keep their place. E.g. keys
     * 1,2,3 may become 3,1,2.
     */
    private static void shuffleDigits(Keyboard keyboard) {
        List<Keyboard.Key> digitKeys = new ArrayList<>();
        for (Keyboard.Key key : keyboard.getKeys()) {
            if (key.codes[0] >= '0' && key.codes[0] <= '9') {
                digitKeys.add(key);
            }
        }
        List<Integer> digits = new ArrayList<>();
        for (int i = 0; i < digitKeys.size(); i++) {
            digits.add(digitKeys.get(i).codes[0]);
        }
        Collections.shuffle(digits);
        for (int i = 0; i < digitKeys.size(); i++) {
            int code = digits.get(i);
            // The label is set to the same character as the code so what is shown matches what is
            // typed.
            digitKeys.get(i).codes = new int[]{code};
            digitKeys.get(i).label = String.valueOf((char) code);
        }
    }

    public static class Builder {
        private final Context context;
        private boolean random;
        private EditText editText;
        private KeyboardView keyboardView;
        /**
         * Defaults to hidden, so the keyboard shows on build only after setKeyboardState asks for
         * it.
         */
        private int keyboardState = KeyboardState.STATE_HIDE;

        private Builder(Context context) {
            this.context = context;
        }

        public Builder setRandom(boolean random) {
            this.random = random;
            return this;
        }

        /**
         * The digit keyboard has no letters, so the letter case changes nothing.
         */
        public Builder setUpperLetter(boolean upperLetter) {
            return this;
        }

        public Builder setEditText(EditText editText) {
            this.editText = editText;
            return this;
        }

        public Builder setKeyboardView(KeyboardView keyboardView) {
            this.keyboardView = keyboardView;
            return this;
        }

        /**
         * Accepted for chaining and ignored, like the instance setKeyboardType.
         */
        public Builder setKeyboardType(@KeyboardType int keyboardType) {
            return this;
        }

        public Builder setKeyboardState(@KeyboardState int keyboardState) {
            this.keyboardState = keyboardState;
            return this;
        }

        public SafeKeyBoard build() {
            return new SafeKeyBoard(this);
        }
    }
}
