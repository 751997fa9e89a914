package net.elrotia.shop.widget.bezieranimation;

import android.animation.TypeEvaluator;
import android.graphics.PointF;

/**
 * Points along the quadratic Bézier curve from the start point to the end point, bent towards the
 * control point: the path of a goods badge flying into the cart.
 */
public class BezierTypeEvaluator implements TypeEvaluator<PointF> {

    private final PointF controlPoint;

    public BezierTypeEvaluator(PointF controlPoint) {
        this.controlPoint = controlPoint;
    }

    @Override
    public PointF evaluate(float t, PointF startValue, PointF endValue) {
        float u = 1 - t;
        float x = u * u * startValue.x + 2 * t * u * controlPoint.x + t * t * endValue.x;
        float y = u * u * startValue.y + 2 * t * u * controlPoint.y + t * t * endValue.y;
        return new PointF(x, y);
    }
}
