/*
 * Opens the secure keyboard on a tap of an edit field, first setting this listener's keyboard
 * type; an open keyboard is just retargeted to that field.
 */
package com.callenia.shop.safekeyboard;

import android.view.MotionEvent;
import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;

public class KeyboardEditTextTouchListener implements View.OnTouchListener {

    private SafeKeyBoard mSafeKeyboard;
    private int mKeyboardType;

    public KeyboardEditTextTouchListener(SafeKeyBoard mSafeKeyboard, @KeyboardType int keyboardType) {
        this.mSafeKeyboard = mSafeKeyboard;
        this.mKeyboardType = keyboardType;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (mSafeKeyboard != null) {
            if (event.getAction() == MotionEvent.ACTION_UP) {
                mSafeKeyboard.setKeyboardType(mKeyboardType);
                if (!mSafeKeyboard.isShowing()) {
                    // The touched view must be an AppCompatEditText, or this cast throws.
                    mSafeKeyboard.show((AppCompatEditText) v);
                }else {
                    mSafeKeyboard.setEditText((AppCompatEditText) v);
                }
            }
        }
        // Returning false leaves the event unconsumed, so the field still gets its normal touch
        // handling.
        return false;
    }

}
