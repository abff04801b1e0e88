// Stand-in for timelineview's TimelineView (com.github.vipulasri:timelineview, not served): a vertical line with a marker in the middle.
package com.github.vipulasri.timelineview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

public class TimelineView extends View {

    private static final int START = 1;
    private static final int END = 2;
    private static final int ONLYONE = 3;

    private final Paint startPaint = new Paint();
    private final Paint endPaint = new Paint();
    private Drawable marker;
    private boolean showStartLine = true;
    private boolean showEndLine = true;

    public TimelineView(Context context) {
        this(context, null);
    }

    public TimelineView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float lineWidth = 2 * getResources().getDisplayMetrics().density;
        startPaint.setColor(Color.LTGRAY);
        startPaint.setStrokeWidth(lineWidth);
        endPaint.setColor(Color.LTGRAY);
        endPaint.setStrokeWidth(lineWidth);
    }

    public void setMarker(Drawable marker) {
        this.marker = marker;
        invalidate();
    }

    public int getStartLineColor() {
        return startPaint.getColor();
    }

    public int getEndLineColor() {
        return endPaint.getColor();
    }

    public void setEndLineColor(int color, int viewType) {
        endPaint.setColor(color);
        initLine(viewType);
    }

    public void initLine(int viewType) {
        showStartLine = viewType != START && viewType != ONLYONE;
        showEndLine = viewType != END && viewType != ONLYONE;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int width = getWidth() - getPaddingLeft() - getPaddingRight();
        int height = getHeight() - getPaddingTop() - getPaddingBottom();
        int size = Math.min(width, height);
        if (marker != null && marker.getIntrinsicWidth() > 0) {
            size = Math.min(size, marker.getIntrinsicWidth());
        }
        float centerX = getPaddingLeft() + width / 2f;
        float centerY = getPaddingTop() + height / 2f;
        int left = (int) (centerX - size / 2f);
        int top = (int) (centerY - size / 2f);
        if (showStartLine) canvas.drawLine(centerX, getPaddingTop(), centerX, top, startPaint);
        if (showEndLine) canvas.drawLine(centerX, top + size, centerX, getHeight() - getPaddingBottom(), endPaint);
        if (marker != null) {
            marker.setBounds(left, top, left + size, top + size);
            marker.draw(canvas);
        }
    }
}
