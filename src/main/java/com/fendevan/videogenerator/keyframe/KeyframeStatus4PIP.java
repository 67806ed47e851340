/*
 * Holds one picture-in-picture keyframe: a time offset plus translation, scale, rotation, alpha,
 * mask geometry, an interpolator id and border values. Instances order by timeOffset alone, so
 * sorting a list puts keyframes in time order, and two keyframes at the same offset compare as
 * equal even if every other field differs. Instances travel between Android components as a
 * Parcelable, and writeToParcel and the Parcel constructor must keep exactly the same field order
 * and types for a round trip to restore every value.
 */
package com.fendevan.videogenerator.keyframe;

import android.os.Parcel;
import android.os.Parcelable;

@Deprecated
public class KeyframeStatus4PIP implements Comparable<KeyframeStatus4PIP>, Parcelable {
    public long timeOffset;
    public float translationX;
    public float translationY;
    public float scale;
    public float rotationDeg;
    public float alpha;
    /**
     * These mask defaults apply only to instances built with the no-argument constructor; the
     * Parcel constructor overwrites every field with the values read from the parcel.
     */
    public float maskCenterX = 0.5f;
    public float maskCenterY = 0.5f;
    public float maskRadius = 0.4f;
    public float maskAngle = 0f;
    public float maskGradualRadius = 0f;
    public float maskWidth = 0.5f;
    public float maskHeight = 0.5f;
    public float maskFeather = 0f;
    public float maskRotation = 0f;
    public int interpolatorId = 0;
    public int borderColor = -1;
    public float borderWidth = 0f;

    public KeyframeStatus4PIP() {
    }

    @Override
    public int compareTo(KeyframeStatus4PIP another) {
        // Long.compare avoids the overflow that subtracting two long offsets and casting the
        // difference to int could produce for far-apart times.
        return Long.compare(this.timeOffset, another.timeOffset);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public String toString() {
        return "KeyframeStatus4PIP{" +
                "timeOffset=" + timeOffset +
                ", translationX=" + translationX +
                ", translationY=" + translationY +
                ", scale=" + scale +
                ", rotationDeg=" + rotationDeg +
                ", alpha=" + alpha +
                ", maskCenterX=" + maskCenterX +
                ", maskCenterY=" + maskCenterY +
                ", maskRadius=" + maskRadius +
                ", maskAngle=" + maskAngle +
                ", maskGradualRadius=" + maskGradualRadius +
                ", interpolatorId=" + interpolatorId +
                ", borderColor=" + borderColor +
                ", borderWidth=" + borderWidth +
                '}';
    }

    /**
     * Parcelable requires this static field, because Android finds it by name to rebuild instances
     * and typed arrays from a parcel.
     */
    public static final Creator<KeyframeStatus4PIP> CREATOR = new Creator<KeyframeStatus4PIP>() {
        @Override
        public KeyframeStatus4PIP createFromParcel(Parcel in) {
            return new KeyframeStatus4PIP(in);
        }

        @Override
        public KeyframeStatus4PIP[] newArray(int size) {
            return new KeyframeStatus4PIP[size];
        }
    };

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // The write order is one long, fourteen floats, two ints and then one float. Any new field
        // must go at the same position here and in the Parcel constructor.
        parcel.writeLong(timeOffset);
        parcel.writeFloat(translationX);
        parcel.writeFloat(translationY);
        parcel.writeFloat(scale);
        parcel.writeFloat(rotationDeg);
        parcel.writeFloat(alpha);
        parcel.writeFloat(maskCenterX);
        parcel.writeFloat(maskCenterY);
        parcel.writeFloat(maskRadius);
        parcel.writeFloat(maskAngle);
        parcel.writeFloat(maskGradualRadius);
        parcel.writeFloat(maskWidth);
        parcel.writeFloat(maskHeight);
        parcel.writeFloat(maskFeather);
        parcel.writeFloat(maskRotation);
        parcel.writeInt(interpolatorId);
        parcel.writeInt(borderColor);
        parcel.writeFloat(borderWidth);
    }

    /**
     * This constructor must read in exactly the write order; a single mismatch would shift every
     * later value into the wrong field, because Parcel stores no field names.
     */
    protected KeyframeStatus4PIP(Parcel in) {
        timeOffset = in.readLong();
        translationX = in.readFloat();
        translationY = in.readFloat();
        scale = in.readFloat();
        rotationDeg = in.readFloat();
        alpha = in.readFloat();
        maskCenterX = in.readFloat();
        maskCenterY = in.readFloat();
        maskRadius = in.readFloat();
        maskAngle = in.readFloat();
        maskGradualRadius = in.readFloat();
        maskWidth = in.readFloat();
        maskHeight = in.readFloat();
        maskFeather = in.readFloat();
        maskRotation = in.readFloat();
        interpolatorId = in.readInt();
        borderColor = in.readInt();
        borderWidth = in.readFloat();
    }
}
