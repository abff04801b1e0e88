package com.callenia.common_base.widget;

import android.inputmethodservice.Keyboard;
import android.inputmethodservice.KeyboardView;
import android.os.SystemClock;
import android.view.MotionEvent;

import androidx.appcompat.app.AppCompatActivity;

import com.callenia.component_user_c.R;
import com.callenia.shop.safekeyboard.SafeKeyBoard;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class PayPasswordKeyboardTest {

    @Test
    public void shuffledKeysTypeIntoTheBoxesAndTheSixthDigitCompletes() {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        activity.setContentView(R.layout.activity_change_password);
        SeparatedEditText etInput = activity.findViewById(R.id.et_input);
        KeyboardView keyboardView = activity.findViewById(R.id.keyboardview);
        List<String> completed = new ArrayList<>();
        etInput.setTextChangedListener(new SeparatedEditText.TextChangedListener() {
            @Override
            public void textChanged(CharSequence changeText) {
            }

            @Override
            public void textCompleted(CharSequence text) {
                completed.add(text.toString());
            }
        });
        SafeKeyBoard keyBoard = SafeKeyBoard.newBuilder(activity).setRandom(true).setUpperLetter(false)
                .setEditText(etInput).setKeyboardView(keyboardView).setKeyboardType(1).setKeyboardState(1).build();
        assertTrue(keyBoard.isShowing());

        for (char c : "12349".toCharArray()) {
            press(keyboardView, c);
        }
        press(keyboardView, Keyboard.KEYCODE_DELETE);
        assertEquals("1234", etInput.getText().toString());
        assertTrue(completed.isEmpty());

        for (char c : "567".toCharArray()) {
            press(keyboardView, c);
        }
        assertEquals("123456", etInput.getText().toString());
        assertEquals("[123456]", completed.toString());
    }

    private static void press(KeyboardView keyboardView, int code) {
        for (Keyboard.Key key : keyboardView.getKeyboard().getKeys()) {
            if (key.codes[0] == code) {
                float x = keyboardView.getPaddingLeft() + key.x + key.width / 2f;
                float y = keyboardView.getPaddingTop() + key.y + key.height / 2f;
                long now = SystemClock.uptimeMillis();
                keyboardView.onTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
                keyboardView.onTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
                return;
            }
        }
        throw new AssertionError("no key " + code);
    }
}
