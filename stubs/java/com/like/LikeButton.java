// Stand-in for LikeButton's LikeButton (com.github.jd-alexander:LikeButton, not served): a heart, red when liked; a tap toggles it and tells the listener.
package com.like;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

public class LikeButton extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path heart = new Path();
    private boolean liked;
    private OnLikeListener onLikeListener;

    public LikeButton(Context context) {
        this(context, null);
    }

    public LikeButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setClickable(true);
    }

    public void setLiked(boolean liked) {
        this.liked = liked;
        invalidate();
    }

    public void setOnLikeListener(OnLikeListener onLikeListener) {
        this.onLikeListener = onLikeListener;
    }

    @Override
    public boolean performClick() {
        setLiked(!liked);
        if (onLikeListener != null) {
            if (liked) onLikeListener.liked(this);
            else onLikeListener.unLiked(this);
        }
        return super.performClick();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float w = getWidth();
        float h = getHeight();
        heart.reset();
        heart.moveTo(w / 2, h * 0.9f);
        heart.cubicTo(w * -0.3f, h * 0.35f, w * 0.25f, h * -0.15f, w / 2, h * 0.25f);
        heart.cubicTo(w * 0.75f, h * -0.15f, w * 1.3f, h * 0.35f, w / 2, h * 0.9f);
        heart.close();
        paint.setColor(liked ? Color.parseColor("#FB4A4A") : Color.WHITE);
        canvas.drawPath(heart, paint);
    }
}
