/*
 * Rectangle that also carries a rotation in degrees about its own center. Hit tests rotate the
 * tested points back by the same angle and then check them against the unrotated bounds, so the
 * test matches the rectangle as drawn rotated.
 */
package com.fendevan.editorwidget;

import android.graphics.PointF;
import android.graphics.RectF;

public class RotateRectF extends RectF {
    public float rotation = 0;

    /**
     * Rotates p about c by a degrees; for example, p (2,1) about (1,1) by 90 gives (1,2). A null
     * point or center yields (0,0).
     */
    private PointF rotatePoint(PointF p, PointF c, float a) {
        PointF result = new PointF();
        if (p != null && c != null) {
            double radians = Math.toRadians(a);
            result.x = (float) ((p.x - c.x) * Math.cos(radians) - (p.y - c.y) * Math.sin(radians) + c.x);
            result.y = (float) ((p.x - c.x) * Math.sin(radians) + (p.y - c.y) * Math.cos(radians) + c.y);
        }
        return result;
    }

    public PointF getCenter() {
        PointF center = new PointF();
        center.x = left + getWidth() / 2;
        center.y = top + getHeight() / 2;
        return center;
    }

    public float getHeight() {
        return Math.abs(bottom - top);
    }

    public float getWidth() {
        return Math.abs(right - left);
    }

    @Override
    public boolean contains(float left, float top, float right, float bottom) {
        // Java's % keeps the sign, so -360 becomes 0 while -90 stays -90. Angles within 0.000005
        // of zero skip the rotation and use the plain RectF test.
        float rotation = this.rotation % 360;
        if (rotation < 0.000005 && rotation > -0.000005) {
            return super.contains(left, top, right, bottom);
        }
        // All four corners are mapped back, because after rotation any corner can be the one that
        // sticks out. Each corner is then tested as a zero-size rectangle.
        PointF lt = rotatePoint(new PointF(left, top), getCenter(), -rotation);
        PointF rb = rotatePoint(new PointF(right, bottom), getCenter(), -rotation);
        PointF rt = rotatePoint(new PointF(right, top), getCenter(), -rotation);
        PointF lb = rotatePoint(new PointF(left, bottom), getCenter(), -rotation);
        return super.contains(lt.x, lt.y, lt.x, lt.y) && super.contains(rb.x, rb.y, rb.x, rb.y)
                && super.contains(rt.x, rt.y, rt.x, rt.y) && super.contains(lb.x, lb.y, lb.x, lb.y);
    }

    @Override
    public boolean contains(RectF r) {
        return this.contains(r.left, r.top, r.right, r.bottom);
    }

    @Override
    public boolean contains(float x, float y) {
        float rotation = this.rotation % 360;
        if (rotation < 0.000005 && rotation > -0.000005) {
            return super.contains(x, y);
        }
        // The point is turned by the opposite angle into the rectangle's unrotated frame before
        // the plain test.
        PointF p = rotatePoint(new PointF(x, y), getCenter(), -rotation);
        return super.contains(p.x, p.y);
    }
}
