/*
 * Serves as an animator's TypeEvaluator for PointF. For each fraction t it returns a new point on
 * the cubic Bezier through start, the two control points given at construction, and end.
 */
package com.callenia.common_base.widget.evaluator;

import android.animation.TypeEvaluator;
import android.graphics.PointF;

/**
 * Cubic Bezier from the animator's start to end, bent by two fixed control points.
 */
public class BasEvaluator implements TypeEvaluator<PointF> {

    private final PointF control1;
    private final PointF control2;

    public BasEvaluator(PointF control1, PointF control2) {
        this.control1 = control1;
        this.control2 = control2;
    }

    @Override
    public PointF evaluate(float t, PointF start, PointF end) {
        float u = 1 - t;
        PointF point = new PointF();
        // Bernstein form: t 0 gives start and t 1 gives end. At t 0.5 the weights of start, the
        // two controls and end are 1/8, 3/8, 3/8 and 1/8.
        point.x = u * u * u * start.x + 3 * u * u * t * control1.x + 3 * u * t * t * control2.x + t * t * t * end.x;
        point.y = u * u * u * start.y + 3 * u * u * t * control1.y + 3 * u * t * t * control2.y + t * t * t * end.y;
        return point;
    }
}
