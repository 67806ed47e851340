// Stand-in for StrokeInfo of the AndroidSVG fork the project was built on (its com.caverock.androidsvg.utils
// package; no registry serves that fork, AndroidSVG 1.4 has no such class). Written from the project's callers:
// the stroke a frame's SVG outline is drawn with (kept in VideoSlice, applied by svg.SvgDocument.applyStroke).
package com.caverock.androidsvg.utils;

import android.os.Parcel;
import android.os.Parcelable;

public class StrokeInfo implements Parcelable {
    /** Stroke kinds: none, solid, dashed, dotted, short dashes. */
    public static final int TYPE_NONE = 0;
    public static final int TYPE_SOLID = 1;
    public static final int TYPE_DASHED = 2;
    public static final int TYPE_DOTTED = 3;
    public static final int TYPE_SHORT_DASHED = 4;

    private float strokeWidth;
    private int strokeColor;
    private int strokeType;

    public StrokeInfo() {
        this(0f, 0, TYPE_SOLID);
    }

    public StrokeInfo(float strokeWidth, int strokeColor, int strokeType) {
        this.strokeWidth = strokeWidth;
        this.strokeColor = strokeColor;
        this.strokeType = strokeType;
    }

    public StrokeInfo(StrokeInfo other) {
        this(other.strokeWidth, other.strokeColor, other.strokeType);
    }

    protected StrokeInfo(Parcel in) {
        this(in.readFloat(), in.readInt(), in.readInt());
    }

    public float getStrokeWidth() {
        return strokeWidth;
    }

    public void setStrokeWidth(float strokeWidth) {
        this.strokeWidth = strokeWidth;
    }

    public int getStrokeColor() {
        return strokeColor;
    }

    public void setStrokeColor(int strokeColor) {
        this.strokeColor = strokeColor;
    }

    public int getStrokeType() {
        return strokeType;
    }

    public void setStrokeType(int strokeType) {
        this.strokeType = strokeType;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeFloat(strokeWidth);
        dest.writeInt(strokeColor);
        dest.writeInt(strokeType);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<StrokeInfo> CREATOR = new Creator<StrokeInfo>() {
        @Override
        public StrokeInfo createFromParcel(Parcel in) {
            return new StrokeInfo(in);
        }

        @Override
        public StrokeInfo[] newArray(int size) {
            return new StrokeInfo[size];
        }
    };
}
