/*
 * Paints six stroked boxes across the width and fills them from the characters entered so far. A
 * length filter caps input, the selection is kept at the end, and each text change goes to the
 * listener.
 */
package com.callenia.common_base.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.InputFilter;
import android.text.method.PasswordTransformationMethod;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * Edit text that shows each of its six characters in a box of its own (a dot per character when
 * it is a password field) and tells its listener of every change and when all boxes are filled.
 */
public class SeparatedEditText extends AppCompatEditText {
    private static final int COUNT = 6;
    private final Paint boxPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float gap;
    private TextChangedListener textChangedListener;

    public SeparatedEditText(Context context) {
        this(context, null);
    }

    public SeparatedEditText(Context context, AttributeSet attrs) {
        this(context, attrs, androidx.appcompat.R.attr.editTextStyle);
    }

    public SeparatedEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        float density = getResources().getDisplayMetrics().density;
        // 8dp between boxes; the same density makes the stroke 1dp wide below.
        gap = 8 * density;
        setFilters(new InputFilter[]{new InputFilter.LengthFilter(COUNT)});
        setCursorVisible(false);
        setLongClickable(false);
        // The background is dropped and the cursor hidden because onDraw paints the boxes itself.
        setBackground(null);
        boxPaint.setStyle(Paint.Style.STROKE);
        boxPaint.setStrokeWidth(density);
        boxPaint.setColor(0xFFCCCCCC);
        // Color and size are copied once here; changing the text color or size later does not
        // reach this paint.
        textPaint.setColor(getCurrentTextColor());
        textPaint.setTextSize(getTextSize());
        textPaint.setTextAlign(Paint.Align.CENTER);
    }

    public void setTextChangedListener(TextChangedListener textChangedListener) {
        this.textChangedListener = textChangedListener;
    }

    @Override
    protected void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter);
        if (textChangedListener != null) {
            textChangedListener.textChanged(text);
            // textCompleted fires on every change that leaves exactly six characters, so deleting
            // and retyping the last one fires it again.
            if (text.length() == COUNT) {
                textChangedListener.textCompleted(text);
            }
        }
    }

    @Override
    protected void onSelectionChanged(int selStart, int selEnd) {
        super.onSelectionChanged(selStart, selEnd);
        // The boxes fill in order, so typing always goes at the end.
        CharSequence text = getText();
        // setSelection calls back into this method, but then both ends equal the length, so it
        // stops after one round.
        if (text != null && (selStart != text.length() || selEnd != text.length())) {
            setSelection(text.length());
        }
    }

    /**
     * super.onDraw is not called, so the EditText's own text never appears; only these boxes and
     * marks do.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        CharSequence text = getText();
        boolean password = getTransformationMethod() instanceof PasswordTransformationMethod;
        // Width 600 and gap 24 at density 3 give (600 - 120) / 6 = 80 per box, so box 1 starts at
        // 104.
        float boxWidth = (getWidth() - gap * (COUNT - 1)) / COUNT;
        // Insetting by half the stroke keeps the whole outline inside the box and the view.
        float half = boxPaint.getStrokeWidth() / 2;
        float centerY = getHeight() / 2f;
        for (int i = 0; i < COUNT; i++) {
            float left = i * (boxWidth + gap);
            canvas.drawRect(left + half, half, left + boxWidth - half, getHeight() - half, boxPaint);
            if (text == null || i >= text.length()) {
                continue;
            }
            float centerX = left + boxWidth / 2;
            if (password) {
                canvas.drawCircle(centerX, centerY, getHeight() / 10f, textPaint);
            } else {
                // Subtracting the mean of descent and ascent centers the glyph on centerY; only
                // character i is drawn.
                canvas.drawText(text, i, i + 1, centerX, centerY - (textPaint.descent() + textPaint.ascent()) / 2, textPaint);
            }
        }
    }

    public interface TextChangedListener {
        void textChanged(CharSequence changeText);

        void textCompleted(CharSequence text);
    }
}
