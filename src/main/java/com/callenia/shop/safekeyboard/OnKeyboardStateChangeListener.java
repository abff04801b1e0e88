package com.callenia.shop.safekeyboard;

import android.widget.EditText;

/**
 * Has a single method, so a lambda can implement it.
 */
public interface OnKeyboardStateChangeListener {
    /**
     * 监听键盘布局改变
     *
     * @param state    键盘状态 {@link KeyboardState}
     * @param editText 键盘位置需要隐藏和显示的editText
     */
    void onboardStateChange(@KeyboardState int state, EditText editText);
}
