/*
 * Holds chroma-key settings: a color int, intensity, spill and an X/Y position. Every constructor
 * starts both positions at -1. setChroma, copy and equals work only on color, intensity and spill
 * and leave the positions out. The five fields go to and from an Android Parcel in a fixed order.
 */
package com.fendevan.data.bean;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Nullable;

import com.fendevan.data.project.ProjectData;

public class Chroma implements Parcelable {

    /**
     * The ProjectData key for this field is "intColor" instead of the field name.
     */
    @ProjectData(serializedName = "intColor", isColorInt = true)
    private int color;
    @ProjectData
    private float intensity;
    @ProjectData
    private float spill;
    @ProjectData
    private float positionX;
    @ProjectData
    private float positionY;

    public static final float DEFAULT_INTENSITY = 0.25F;
    public static final float DEFAULT_SPILL = 0.5F;

    /**
     * Defaults are color 0, intensity 0.25 and spill 0.5, the same values setChroma(null)
     * restores.
     */
    public Chroma() {
        this.color = 0;
        this.intensity = DEFAULT_INTENSITY;
        this.spill = DEFAULT_SPILL;
        this.positionX = -1f;
        this.positionY = -1f;
    }

    /**
     * The positions are not parameters here, so they start at -1 as in the other constructors.
     */
    public Chroma(int color, float intensity, float spill) {
        this.positionX = -1f;
        this.positionY = -1f;
        this.color = color;
        this.intensity = intensity;
        this.spill = spill;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.color);
        dest.writeFloat(this.intensity);
        dest.writeFloat(this.spill);
        dest.writeFloat(this.positionX);
        dest.writeFloat(this.positionY);
    }

    /**
     * The defaults set first are all overwritten by the reads below. The reads follow
     * writeToParcel's order: color, intensity, spill, positionX, positionY.
     */
    protected Chroma(Parcel in) {
        this.color = 0;
        this.intensity = DEFAULT_INTENSITY;
        this.spill = DEFAULT_SPILL;
        this.positionX = -1f;
        this.positionY = -1f;

        this.color = in.readInt();
        this.intensity = in.readFloat();
        this.spill = in.readFloat();
        this.positionX = in.readFloat();
        this.positionY = in.readFloat();
    }

    public static final Creator<Chroma> CREATOR = new Creator<Chroma>() {
        @Override
        public Chroma createFromParcel(Parcel source) {
            return new Chroma(source);
        }

        @Override
        public Chroma[] newArray(int size) {
            return new Chroma[size];
        }
    };

    public int getColor() {
        return color;
    }

    public float getIntensity() {
        return intensity;
    }

    public float getPositionX() {
        return positionX;
    }

    public float getPositionY() {
        return positionY;
    }

    public float getSpill() {
        return spill;
    }

    /**
     * Copies or resets only color, intensity and spill; positionX and positionY keep their current
     * values in both branches. With null, color returns to 0 and the other two to their defaults.
     */
    public void setChroma(@Nullable Chroma chroma) {
        if (chroma == null) {
            this.color = 0;
            this.intensity = DEFAULT_INTENSITY;
            this.spill = DEFAULT_SPILL;
        } else {
            this.color = chroma.color;
            this.intensity = chroma.intensity;
            this.spill = chroma.spill;
        }
    }

    public void setColor(int color) {
        this.color = color;
    }

    public void setIntensity(float intensity) {
        this.intensity = intensity;
    }

    public void setPositionX(float positionX) {
        this.positionX = positionX;
    }

    public void setPositionY(float positionY) {
        this.positionY = positionY;
    }

    public void setSpill(float spill) {
        this.spill = spill;
    }

    /**
     * The copy gets the positions -1,-1 from the three-argument constructor, not this instance's
     * positions.
     */
    public Chroma copy() {
        return new Chroma(color, intensity, spill);
    }

    /**
     * Color must match exactly, while intensity and spill may differ by less than 0.01, and the
     * positions are ignored. For example, intensities 0.25 and 0.255 compare equal, but 0.25 and
     * 0.26 do not.
     */
    @Override
    public boolean equals(@Nullable Object obj) {
        if (obj == null) return false;
        if (obj instanceof Chroma) {
            Chroma other = (Chroma) obj;
            return other.getColor() == color && Math.abs(other.getIntensity() - intensity) < 0.01f && Math.abs(other.getSpill() - spill) < 0.01f;
        }
        return false;
    }
}
