/*
 * Holds one background setting as a type code plus color, image path, blur radius and gradient
 * fields. The fields carry ProjectData markers, and the same fields pass through an Android
 * Parcel: writeToParcel and the Parcel constructor must handle them in the same order. Only
 * isBackgroundColorTransparent reads the type code together with another field.
 */
package com.fendevan.data.bean;

import android.graphics.Color;
import android.os.Parcel;
import android.os.Parcelable;

import com.fendevan.data.project.ProjectData;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class BackgroundInfo implements Parcelable {

    /**
     * Holds one of the BACKGROUND_TYPE_* codes, but setType accepts any int without checking it.
     */
    @ProjectData
    private int type;
    @ProjectData(isColorInt = true)
    private int color;
    @ProjectData(extra = true)
    private String imagePath;
    @ProjectData
    private int blurRadius;
    @ProjectData
    private BackgroundGradientColor gradientColor;

    public static final int BACKGROUND_TYPE_UNKNOWN = -1;
    public static final int BACKGROUND_TYPE_COLOR = 0;
    public static final int BACKGROUND_TYPE_COLOR_GRADIENT = 1;
    public static final int BACKGROUND_TYPE_BLUR = 2;
    public static final int BACKGROUND_TYPE_IMAGE = 3;

    /**
     * A fresh instance is the color type with Color.TRANSPARENT, so isBackgroundColorTransparent
     * returns true until the type or the color changes; the blur radius starts at 30.
     */
    public BackgroundInfo() {
        type = BACKGROUND_TYPE_COLOR;
        color = Color.TRANSPARENT;
        blurRadius = 30;
    }

    /**
     * Only the alpha byte is checked, so any color with alpha 0 counts as transparent whatever its
     * RGB. A transparent color stored under the gradient, blur or image type returns false.
     */
    public boolean isBackgroundColorTransparent() {
        return type == BACKGROUND_TYPE_COLOR &&
                Color.alpha(color) == 0;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order is type, color, imagePath, blurRadius, gradientColor, and the Parcel
        // constructor reads them back in that same order; reordering either side shifts every
        // later value.
        dest.writeInt(this.type);
        dest.writeInt(this.color);
        dest.writeString(this.imagePath);
        dest.writeInt(this.blurRadius);
        // gradientColor may be null, because the default constructor never sets it; Parcel writes
        // a null marker and readParcelable returns null for it.
        dest.writeParcelable(this.gradientColor, flags);
    }

    protected BackgroundInfo(Parcel in) {
        this.type = in.readInt();
        this.color = in.readInt();
        this.imagePath = in.readString();
        this.blurRadius = in.readInt();
        // BackgroundGradientColor's class loader is passed so that the nested parcelable's class
        // can be resolved when it is read.
        this.gradientColor = in.readParcelable(BackgroundGradientColor.class.getClassLoader());
    }

    public static final Creator<BackgroundInfo> CREATOR = new Creator<BackgroundInfo>() {
        @Override
        public BackgroundInfo createFromParcel(Parcel source) {
            return new BackgroundInfo(source);
        }

        @Override
        public BackgroundInfo[] newArray(int size) {
            return new BackgroundInfo[size];
        }
    };

    public int getBlurRadius() {
        return blurRadius;
    }

    public int getColor() {
        return color;
    }

    public BackgroundGradientColor getGradientColor() {
        return gradientColor;
    }

    public String getImagePath() {
        return imagePath;
    }

    public int getType() {
        return type;
    }

    public void setBlurRadius(int blurRadius) {
        this.blurRadius = blurRadius;
    }

    public void setColor(int color) {
        this.color = color;
    }

    public void setGradientColor(BackgroundGradientColor gradientColor) {
        this.gradientColor = gradientColor;
    }

    public void setImagePath(String imagePath) {
        this.imagePath = imagePath;
    }

    public void setType(int type) {
        this.type = type;
    }

    /**
     * Source-only marker with no members, so it has no effect at run time.
     */
    @Retention(RetentionPolicy.SOURCE)
    @interface BackgroundType {
    }
}
