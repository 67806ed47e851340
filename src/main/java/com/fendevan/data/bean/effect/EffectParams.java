/*
 * Gathers the parameters of one effect: a style, start and stop floats, a default-path flag, a
 * mirrored int, three anchor floats, and eight lists of layout values, centers, scales, roll,
 * pitch and yaw rotations, effect values and cover colors. Entry types such as EffectCenter and
 * EffectRollRotation resolve their own interpolator, so this class only stores the lists and
 * carries them through a Parcel. writeToParcel and the Parcel constructor move every field in one
 * fixed order, and the layout values list comes before the anchors in that order.
 */
package com.fendevan.data.bean.effect;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Nullable;

import java.util.List;

public class EffectParams implements Parcelable {
    private int style;
    private float start;
    private float stop;
    /**
     * Written as one byte, 1 for true and 0 for false, and read back as true for any non-zero
     * byte.
     */
    private boolean defaultPathStyle;
    private int mirrored;
    /**
     * Any list field may be null: writeTypedList records a null list as -1 and
     * createTypedArrayList returns null for it, so after a round trip a null list stays null and
     * an empty list stays empty.
     */
    private List<EffectLayoutValue> layoutValues;
    private float anchorX;
    private float anchorY;
    private float anchorZ;
    private List<EffectCenter> centers;
    private List<EffectScale> scales;
    private List<EffectRollRotation> rollRotations;
    private List<EffectPitchRotation> pitchRotations;
    private List<EffectYawRotation> yawRotations;
    private List<EffectValue> effectValues;
    private List<EffectCoverColor> coverColors;

    public EffectParams() {
    }

    public int getStyle() {
        return style;
    }

    public void setStyle(int style) {
        this.style = style;
    }

    public float getStart() {
        return start;
    }

    public void setStart(float start) {
        this.start = start;
    }

    public float getStop() {
        return stop;
    }

    public void setStop(float stop) {
        this.stop = stop;
    }

    public boolean isDefaultPathStyle() {
        return defaultPathStyle;
    }

    public void setDefaultPathStyle(boolean defaultPathStyle) {
        this.defaultPathStyle = defaultPathStyle;
    }

    public int getMirrored() {
        return mirrored;
    }

    public void setMirrored(int mirrored) {
        this.mirrored = mirrored;
    }

    public List<EffectLayoutValue> getLayoutValues() {
        return layoutValues;
    }

    public void setLayoutValues(List<EffectLayoutValue> layoutValues) {
        this.layoutValues = layoutValues;
    }

    public float getAnchorX() {
        return anchorX;
    }

    public void setAnchorX(float anchorX) {
        this.anchorX = anchorX;
    }

    public float getAnchorY() {
        return anchorY;
    }

    public void setAnchorY(float anchorY) {
        this.anchorY = anchorY;
    }

    public float getAnchorZ() {
        return anchorZ;
    }

    public void setAnchorZ(float anchorZ) {
        this.anchorZ = anchorZ;
    }

    /**
     * Returns null when centers were never set, or when they were written to a Parcel as null.
     */
    @Nullable
    public List<EffectCenter> getCenters() {
        return centers;
    }

    public void setCenters(List<EffectCenter> centers) {
        this.centers = centers;
    }

    public List<EffectScale> getScales() {
        return scales;
    }

    public void setScales(List<EffectScale> scales) {
        this.scales = scales;
    }

    public List<EffectRollRotation> getRollRotations() {
        return rollRotations;
    }

    public void setRollRotations(List<EffectRollRotation> rollRotations) {
        this.rollRotations = rollRotations;
    }

    public List<EffectPitchRotation> getPitchRotations() {
        return pitchRotations;
    }

    public void setPitchRotations(List<EffectPitchRotation> pitchRotations) {
        this.pitchRotations = pitchRotations;
    }

    public List<EffectYawRotation> getYawRotations() {
        return yawRotations;
    }

    public void setYawRotations(List<EffectYawRotation> yawRotations) {
        this.yawRotations = yawRotations;
    }

    public List<EffectValue> getEffectValues() {
        return effectValues;
    }

    public void setEffectValues(List<EffectValue> effectValues) {
        this.effectValues = effectValues;
    }

    public List<EffectCoverColor> getCoverColors() {
        return coverColors;
    }

    public void setCoverColors(List<EffectCoverColor> coverColors) {
        this.coverColors = coverColors;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.style);
        dest.writeFloat(this.start);
        dest.writeFloat(this.stop);
        dest.writeByte(this.defaultPathStyle ? (byte) 1 : (byte) 0);
        dest.writeInt(this.mirrored);
        dest.writeTypedList(this.layoutValues);
        dest.writeFloat(this.anchorX);
        dest.writeFloat(this.anchorY);
        dest.writeFloat(this.anchorZ);
        dest.writeTypedList(this.centers);
        dest.writeTypedList(this.scales);
        dest.writeTypedList(this.rollRotations);
        dest.writeTypedList(this.pitchRotations);
        dest.writeTypedList(this.yawRotations);
        dest.writeTypedList(this.effectValues);
        dest.writeTypedList(this.coverColors);
    }

    protected EffectParams(Parcel in) {
        this.style = in.readInt();
        this.start = in.readFloat();
        this.stop = in.readFloat();
        this.defaultPathStyle = in.readByte() != 0;
        this.mirrored = in.readInt();
        // Each list is rebuilt through its element type's CREATOR, which gives a new ArrayList for
        // each list.
        this.layoutValues = in.createTypedArrayList(EffectLayoutValue.CREATOR);
        this.anchorX = in.readFloat();
        this.anchorY = in.readFloat();
        this.anchorZ = in.readFloat();
        this.centers = in.createTypedArrayList(EffectCenter.CREATOR);
        this.scales = in.createTypedArrayList(EffectScale.CREATOR);
        this.rollRotations = in.createTypedArrayList(EffectRollRotation.CREATOR);
        this.pitchRotations = in.createTypedArrayList(EffectPitchRotation.CREATOR);
        this.yawRotations = in.createTypedArrayList(EffectYawRotation.CREATOR);
        this.effectValues = in.createTypedArrayList(EffectValue.CREATOR);
        this.coverColors = in.createTypedArrayList(EffectCoverColor.CREATOR);
    }

    public static final Parcelable.Creator<EffectParams> CREATOR = new Parcelable.Creator<EffectParams>() {
        @Override
        public EffectParams createFromParcel(Parcel source) {
            return new EffectParams(source);
        }

        @Override
        public EffectParams[] newArray(int size) {
            return new EffectParams[size];
        }
    };
}
