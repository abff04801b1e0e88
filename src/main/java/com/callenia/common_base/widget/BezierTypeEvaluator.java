/*
 * Computes points on a quadratic Bezier curve for an animator: the start and end come from the
 * animator, the single control point is fixed at construction, and each call returns a new PointF.
 */
package com.callenia.common_base.widget;

import android.animation.TypeEvaluator;
import android.graphics.PointF;

public class BezierTypeEvaluator implements TypeEvaluator<PointF> {

    private PointF mControllPoint;

    public BezierTypeEvaluator(PointF mControllPoint) {
        this.mControllPoint = mControllPoint;
    }

    @Override
    public PointF evaluate(float t, PointF startValue, PointF endValue) {
        // Example: t=0.5, start (0,0), control (10,20), end (20,0) gives x = 2*0.5*0.5*10 +
        // 0.25*20 = 10 and y = 2*0.5*0.5*20 = 10.
        PointF point = new PointF();
        //x = (1-t)^2 * p0x + 2t *(1-t)* p1x+ t^2 *p2x
        point.x = startValue.x * (1 - t) * (1 - t) + 2 * t * (1 - t) * mControllPoint.x + t * t * endValue.x;
        //在这里就不写公式了。。。
        point.y = startValue.y * (1 - t) * (1 - t) + 2 * t * (1 - t) * mControllPoint.y + t * t * endValue.y;
        return point;
    }
}
