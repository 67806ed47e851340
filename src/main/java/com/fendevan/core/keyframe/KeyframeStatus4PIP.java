package com.fendevan.core.keyframe;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 画中画素材关键帧
 */

@Deprecated
public class KeyframeStatus4PIP implements Comparable<KeyframeStatus4PIP>, Parcelable {
    /**
     * Keyframe time position; compareTo orders keyframes by this value alone.
     */
    public long timeOffset;
    public float translationX;
    public float translationY;
    public float scale; // 缩放
    public float rotationDeg;
    public float alpha; //alpha值
    public float maskCenterX = 0.5f;
    public float maskCenterY = 0.5f;
    public float maskRadius = 0.4f;
    public float maskAngle = 0f;
    public float maskGradualRadius = 0f;
    public float maskWidth = 0.5f;
    public float maskHeight = 0.5f;
    public float maskRotation = 0f;
    public int interpolatorId = 0;

    /**
     * Opaque white as an ARGB int. The border width defaults to 0.
     */
    public int borderColor = 0xFFffffff;
    public float borderWidth = 0f;

    @Override
    public int compareTo(KeyframeStatus4PIP o) {
        // Ascending by timeOffset. Equal offsets return -1, never 0.
        return (timeOffset - o.timeOffset > 0) ? 1 : -1;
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

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Field order here must match the read order in the Parcel constructor exactly. A new
        // field has to be added at the same position in both.
        dest.writeLong(this.timeOffset);
        dest.writeFloat(this.translationX);
        dest.writeFloat(this.translationY);
        dest.writeFloat(this.scale);
        dest.writeFloat(this.rotationDeg);
        dest.writeFloat(this.alpha);
        dest.writeFloat(this.maskCenterX);
        dest.writeFloat(this.maskCenterY);
        dest.writeFloat(this.maskRadius);
        dest.writeFloat(this.maskAngle);
        dest.writeFloat(this.maskGradualRadius);
        dest.writeFloat(this.maskWidth);
        dest.writeFloat(this.maskHeight);
        dest.writeFloat(this.maskRotation);
        dest.writeInt(this.interpolatorId);
        dest.writeInt(this.borderColor);
        dest.writeFloat(this.borderWidth);

    }

    /**
     * Field defaults above apply only here. The Parcel constructor overwrites every field.
     */
    public KeyframeStatus4PIP() {
    }

    /**
     * Reads in the same order writeToParcel writes: timeOffset, then all floats, then
     * interpolatorId and borderColor, then borderWidth.
     */
    protected KeyframeStatus4PIP(Parcel in) {
        this.timeOffset = in.readLong();
        this.translationX = in.readFloat();
        this.translationY = in.readFloat();
        this.scale = in.readFloat();
        this.rotationDeg = in.readFloat();
        this.alpha = in.readFloat();
        this.maskCenterX = in.readFloat();
        this.maskCenterY = in.readFloat();
        this.maskRadius = in.readFloat();
        this.maskAngle = in.readFloat();
        this.maskGradualRadius = in.readFloat();
        this.maskWidth = in.readFloat();
        this.maskHeight = in.readFloat();
        this.maskRotation = in.readFloat();
        this.interpolatorId = in.readInt();
        this.borderColor = in.readInt();
        this.borderWidth = in.readFloat();
    }

    /**
     * Parcelable needs this static CREATOR to rebuild instances from a Parcel.
     */
    public static final Parcelable.Creator<KeyframeStatus4PIP> CREATOR = new Parcelable.Creator<KeyframeStatus4PIP>() {
        @Override
        public KeyframeStatus4PIP createFromParcel(Parcel source) {
            return new KeyframeStatus4PIP(source);
        }

        @Override
        public KeyframeStatus4PIP[] newArray(int size) {
            return new KeyframeStatus4PIP[size];
        }
    };
}
