/*
 * Describes one segment as a from point, a to point and two control points, plus start and length
 * doubles. All four points are android.graphics.PointF objects held by reference and written as
 * nested Parcelables. The Parcel order is toPoint, controlPoint1, length, controlPoint2, fromPoint
 * and start, and the constructor reads in exactly that order.
 */
package com.fendevan.data.bean.effect;

import android.graphics.PointF;
import android.os.Parcel;
import android.os.Parcelable;

public class EffectInterpolatorItem implements Parcelable {

    /**
     * Any PointF field may be null; writeParcelable stores the null and readParcelable gives null
     * back.
     */
    private PointF toPoint;
    private PointF controlPoint1;
    /**
     * Length and start are plain doubles with no range check.
     */
    private double length;
    private PointF controlPoint2;
    private PointF fromPoint;
    private double start;

    public EffectInterpolatorItem() {
    }

    public PointF getToPoint() {
        return toPoint;
    }

    /**
     * The PointF is stored without copying, so a later change to the caller's point also changes
     * this segment.
     */
    public void setToPoint(PointF toPoint) {
        this.toPoint = toPoint;
    }

    public PointF getControlPoint1() {
        return controlPoint1;
    }

    public void setControlPoint1(PointF controlPoint1) {
        this.controlPoint1 = controlPoint1;
    }

    public double getLength() {
        return length;
    }

    public void setLength(double length) {
        this.length = length;
    }

    public PointF getControlPoint2() {
        return controlPoint2;
    }

    public void setControlPoint2(PointF controlPoint2) {
        this.controlPoint2 = controlPoint2;
    }

    public PointF getFromPoint() {
        return fromPoint;
    }

    public void setFromPoint(PointF fromPoint) {
        this.fromPoint = fromPoint;
    }


    public double getStart() {
        return start;
    }

    public void setStart(double start) {
        this.start = start;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(this.toPoint, flags);
        dest.writeParcelable(this.controlPoint1, flags);
        dest.writeDouble(this.length);
        dest.writeParcelable(this.controlPoint2, flags);
        dest.writeParcelable(this.fromPoint, flags);
        dest.writeDouble(this.start);
    }

    protected EffectInterpolatorItem(Parcel in) {
        // The PointF class loader lets readParcelable rebuild each point.
        this.toPoint = in.readParcelable(PointF.class.getClassLoader());
        this.controlPoint1 = in.readParcelable(PointF.class.getClassLoader());
        this.length = in.readDouble();
        this.controlPoint2 = in.readParcelable(PointF.class.getClassLoader());
        this.fromPoint = in.readParcelable(PointF.class.getClassLoader());
        this.start = in.readDouble();
    }

    public static final Parcelable.Creator<EffectInterpolatorItem> CREATOR = new Parcelable.Creator<EffectInterpolatorItem>() {
        @Override
        public EffectInterpolatorItem createFromParcel(Parcel source) {
            return new EffectInterpolatorItem(source);
        }

        @Override
        public EffectInterpolatorItem[] newArray(int size) {
            return new EffectInterpolatorItem[size];
        }
    };
}
