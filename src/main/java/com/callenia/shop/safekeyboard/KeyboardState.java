/*
 * Int constants for the keyboard's shown and hidden states; source-only IntDef lets lint check
 * arguments.
 */
package com.callenia.shop.safekeyboard;

import androidx.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@IntDef({KeyboardState.STATE_SHOW, KeyboardState.STATE_HIDE})
@Retention(RetentionPolicy.SOURCE)
public @interface KeyboardState {
    int STATE_SHOW = 1;
    int STATE_HIDE = 2;
}
