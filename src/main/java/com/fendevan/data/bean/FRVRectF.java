/*
 * Extends the platform RectF with a rotation angle and keeps that angle through copying, text
 * output and Parcel transfer by appending it after the four edges that RectF itself writes.
 */
package com.fendevan.data.bean;

import android.graphics.RectF;
import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

public class FRVRectF extends RectF {

    public float angle;

    public FRVRectF() {
    }

    /**
     * Reads the four edges through RectF first, then the angle, matching the order in
     * writeToParcel.
     */
    @Override
    public void readFromParcel(@NonNull Parcel in) {
        super.readFromParcel(in);
        angle = in.readFloat();
    }

    /**
     * Leaves the angle at 0.
     */
    public FRVRectF(float left, float top, float right, float bottom) {
        this(0,left, top, right, bottom);
    }

    /**
     * Hides RectF.CREATOR, so unparcelling through this class yields an FRVRectF that includes the
     * angle.
     */
    public static final Creator<FRVRectF> CREATOR = new Creator<FRVRectF>() {
        @Override
        public FRVRectF createFromParcel(Parcel source) {
            FRVRectF rect = new FRVRectF();
            rect.readFromParcel(source);
            return rect;
        }

        @Override
        public FRVRectF[] newArray(int size) {
            return new FRVRectF[size];
        }
    };

    public FRVRectF(float angle, float left, float top, float right, float bottom) {
        this.angle = angle;
        this.left = left;
        this.top = top;
        this.right = right;
        this.bottom = bottom;
    }

    /**
     * This overload is chosen only when the argument's static type is FRVRectF; a call with a
     * RectF-typed value picks RectF.set and leaves angle untouched.
     */
    public void set(FRVRectF src) {
        this.left = src.left;
        this.top = src.top;
        this.right = src.right;
        this.bottom = src.bottom;
        this.angle = src.angle;
    }

    @Override
    public String toShortString() {
        return this.toShortString(new StringBuilder());
    }

    /**
     * Clears the builder first; left 1, top 2, right 3, bottom 4 and angle 45 give
     * "[1.0,2.0][3.0,4.0],45.0".
     */
    @Override
    public String toShortString(StringBuilder sb) {
        sb.setLength(0);
        sb.append('[');
        sb.append(left);
        sb.append(',');
        sb.append(top);
        sb.append("][");
        sb.append(right);
        sb.append(',');
        sb.append(bottom);
        sb.append(']');
        sb.append(',');
        sb.append(angle);
        return sb.toString();
    }

    @Override
    public String toString() {
        return "FRVRectF(" + left + ", " + top + ", " + right + ", " + bottom + ") , " + angle;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        super.writeToParcel(out, flags);
        out.writeFloat(angle);
    }
}
