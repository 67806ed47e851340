/*
 * Describes a shape mask: a type code, center, rotation, radius, spread, rectangle area, corner
 * radius, scale, flips, a direction flag and optional SVG data. A new instance starts from the
 * defaults that reset assigns. setMask overwrites this mask in place with another mask's values,
 * and copy hands the mask to ParcelUtils.copyParcelableOrNull. Most geometry fields are tagged
 * @ProjectData, some with a serializedName or isRotationRadians option; type, isForward and
 * maskSVGInfo are not. equals compares floats within 0.001 and other fields exactly.
 */
package com.fendevan.data.bean;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.fendevan.data.project.ProjectData;

import app.permission.ParcelUtils;

import java.io.Serializable;

/**
 * Implements Parcelable for Android transport and Serializable for Java serialization. Serializing
 * a mask whose maskSVGInfo is set therefore also requires MaskSVGInfo to be Serializable.
 */
public class Mask implements Parcelable, Serializable {

    // 直线
    public static final int MASK_TYPE_LINEAR = 1;
    // 对称
    public static final int MASK_TYPE_MIRROR = 2;
    // 圆形
    public static final int MASK_TYPE_CIRCLE = 3;
    // 矩形
    public static final int MASK_TYPE_RECTANGLE = 4;
    // 爱心
    public static final int MASK_TYPE_HEART = 5;
    // 星星
    public static final int MASK_TYPE_STAR = 6;
    // 三角形
    public static final int MASK_TYPE_TRIANGLE = 7;
    // 等腰三角形
    public static final int MASK_TYPE_TRIANGLE_2 = 8;
    // 五边形
    public static final int MASK_TYPE_PENTAGON = 9;
    // 八边形
    public static final int MASK_TYPE_OCTAGON = 10;
    // 八角形
    public static final int MASK_TYPE_OCTAGRAM = 11;
    // 六角形
    public static final int MASK_TYPE_HEXAGRAM = 12;
    // 花朵
    public static final int MASK_TYPE_FLOWER = 13;
    // 云朵
    public static final int MASK_TYPE_CLOUD = 14;
    // 水滴
    public static final int MASK_TYPE_DROP = 15;
    // svg
    public static final int MASK_TYPE_CUSTOM_SVG = 5001;
    // 没选
    public static final int MASK_TYPE_NONE = 0;

    /**
     * Defaults that reset assigns, so changing one affects every new Mask and every mask reset
     * directly or through setMask(null).
     */
    public static final float DEFAULT_CENTER_X = 0.5f;
    public static final float DEFAULT_CENTER_Y = 0.5f;
    public static final float DEFAULT_CENTER_ROTATION = 0f;
    public static final float DEFAULT_CENTER_RADIUS = 0.4f;
    public static final float DEFAULT_CENTER_GRADUAL_RADIUS = 0f;

    /**
     * Defaults for the area size and corner radius, also applied by reset.
     */
    public static final float DEFAULT_CORNER_RADIUS = 0f;
    public static final float DEFAULT_AREA_WIDTH = 0.5f;
    public static final float DEFAULT_AREA_HEIGHT = 0.5f;

    /**
     * The 1.0 initializers are repeated in reset. The constructor calls reset, so the reset values
     * are the ones that take effect.
     */
    @ProjectData
    private float scaleX = 1.0f;
    @ProjectData
    private float scaleY = 1.0f;

    /**
     * Holds one of the MASK_TYPE_ codes, with 0 meaning no mask. isSvgRenderType decides its
     * answer from this value alone.
     */
    private int type;
    @ProjectData
    private float centerX;
    @ProjectData
    private float centerY;
    /**
     * Carries isRotationRadians = true in its annotation. The class itself never converts this
     * angle, so getRotation returns whatever was passed to setRotation.
     */
    @ProjectData(isRotationRadians = true)
    private float rotation;
    @ProjectData
    private float radius;
    /**
     * The annotation gives this field the serialized name "spread" instead of its field name.
     */
    @ProjectData(serializedName = "spread")
    private float gradualRadius;

    @ProjectData
    private float areaWidth;
    /**
     * The serialized name is the exact string in the annotation, and changing it changes the key
     * under which this value is stored.
     */
    @ProjectData(serializedName = "areaHight")
    private float areaHeight;

    @ProjectData
    private float cornerRadius;

    // 蒙层方向
    private boolean isForward;
    // 自定义svg内容
    @ProjectData
    private String customSVGContent;

    @ProjectData
    private boolean flipHorizontal;
    @ProjectData
    private boolean flipVertical;

    /**
     * setMask copies this reference rather than the object it points to.
     */
    private MaskSVGInfo maskSVGInfo;

    /**
     * Calls reset so a new mask has type NONE and the default geometry rather than Java's zero
     * values.
     */
    public Mask() {
        reset();
    }

    public Mask copy() {
        return ParcelUtils.copyParcelableOrNull(this);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Returns false for null or for any object that is not a Mask.
     */
    @Override
    public boolean equals(@Nullable Object obj) {
        if (obj == null) {
            return false;
        }
        if (!(obj instanceof Mask)) {
            return false;
        }
        Mask temp = (Mask) obj;
        // Uses an absolute tolerance of 0.001 for every float, whatever its unit. For example,
        // centerX values of 0.5 and 0.5008 compare equal, while 0.5 and 0.502 do not.
        boolean isUnitOfMeasureEqual = Math.abs(centerX - temp.centerX) < 0.001f && Math.abs(centerY - temp.centerY) < 0.001f
                && Math.abs(rotation - temp.rotation) < 0.001f && Math.abs(radius - temp.radius) < 0.001f
                && Math.abs(gradualRadius - temp.gradualRadius) < 0.001f && Math.abs(areaWidth - temp.areaWidth) < 0.001f
                && Math.abs(areaHeight - temp.areaHeight) < 0.001f && Math.abs(cornerRadius - temp.cornerRadius) < 0.001f
                && Math.abs(scaleX - temp.scaleX) < 0.001f && Math.abs(scaleY - temp.scaleY) < 0.001f;
        // Two null values count as equal, and a null on only one side counts as unequal. Otherwise
        // MaskSVGInfo.equals decides.
        boolean issvgEquals = (maskSVGInfo == null && temp.maskSVGInfo == null) ||
                (maskSVGInfo != null && maskSVGInfo.equals(temp.maskSVGInfo));
        // type, the flips and isForward must match exactly. TextUtils.equals treats two null SVG
        // strings as equal.
        return type == temp.type && flipHorizontal == temp.flipHorizontal && flipVertical == temp.flipVertical &&
                isUnitOfMeasureEqual && isForward == (temp.isForward) && TextUtils.equals(customSVGContent, temp.customSVGContent) &&
                issvgEquals;
    }

    public float getAreaHeight() {
        return areaHeight;
    }

    public float getAreaWidth() {
        return areaWidth;
    }

    public float getCenterX() {
        return centerX;
    }

    public float getCenterY() {
        return centerY;
    }

    public float getCornerRadius() {
        return cornerRadius;
    }

    @Nullable
    public String getCustomSVGContent() {
        return customSVGContent;
    }

    public float getGradualRadius() {
        return gradualRadius;
    }

    @Nullable
    public MaskSVGInfo getMaskSVGInfo() {
        return maskSVGInfo;
    }

    public float getRadius() {
        return radius;
    }

    public float getRotation() {
        return rotation;
    }

    public float getScaleX() {
        return scaleX;
    }

    public float getScaleY() {
        return scaleY;
    }

    public int getType() {
        return type;
    }

    public boolean isFlipHorizontal() {
        return flipHorizontal;
    }

    public boolean isFlipVertical() {
        return flipVertical;
    }

    public boolean isForward() {
        return isForward;
    }

    /**
     * Returns true for types 5 through 15 (heart through drop) and for 5001 (custom SVG). Types 0
     * through 4 return false; for example, type 9 gives true and type 4 gives false. The range
     * test depends on those shape codes being consecutive.
     */
    public boolean isSvgRenderType() {
        return (type >= MASK_TYPE_HEART && type <= MASK_TYPE_DROP) ||
                type == MASK_TYPE_CUSTOM_SVG;
    }

    /**
     * Sets every field back to its default, including type NONE, no SVG data, no flips and a scale
     * of 1. The constructor calls this, and so does setMask when given null.
     */
    public void reset() {
        type = MASK_TYPE_NONE;
        centerX = DEFAULT_CENTER_X;
        centerY = DEFAULT_CENTER_Y;
        rotation = DEFAULT_CENTER_ROTATION;
        radius = DEFAULT_CENTER_RADIUS;
        gradualRadius = DEFAULT_CENTER_GRADUAL_RADIUS;
        areaWidth = DEFAULT_AREA_WIDTH;
        areaHeight = DEFAULT_AREA_HEIGHT;
        cornerRadius = DEFAULT_CORNER_RADIUS;
        customSVGContent = null;
        isForward = false;
        maskSVGInfo = null;
        flipHorizontal = false;
        flipVertical = false;
        scaleX = 1.0f;
        scaleY = 1.0f;
    }

    public void setAreaHeight(float areaHeight) {
        this.areaHeight = areaHeight;
    }

    public void setAreaWidth(float areaWidth) {
        this.areaWidth = areaWidth;
    }

    public void setCenterX(float centerX) {
        this.centerX = centerX;
    }

    public void setCenterY(float centerY) {
        this.centerY = centerY;
    }

    public void setCornerRadius(float cornerRadius) {
        this.cornerRadius = cornerRadius;
    }

    public void setCustomSVGContent(String customSVGContent) {
        this.customSVGContent = customSVGContent;
    }

    public void setFlipHorizontal(boolean flipHorizontal) {
        this.flipHorizontal = flipHorizontal;
    }

    public void setFlipVertical(boolean flipVertical) {
        this.flipVertical = flipVertical;
    }

    public void setForward(boolean forward) {
        isForward = forward;
    }

    public void setGradualRadius(float gradualRadius) {
        this.gradualRadius = gradualRadius;
    }

    /**
     * A null source resets this mask to its defaults instead of copying anything.
     */
    public void setMask(Mask mask) {
        if (mask == null) {
            reset();
            return;
        }
        type = mask.type;
        centerX = mask.centerX;
        centerY = mask.centerY;
        rotation = mask.rotation;
        radius = mask.radius;
        gradualRadius = mask.gradualRadius;
        areaWidth = mask.areaWidth;
        areaHeight = mask.areaHeight;
        cornerRadius = mask.cornerRadius;
        isForward = mask.isForward;
        customSVGContent = mask.customSVGContent;
        // After this assignment both masks hold the same MaskSVGInfo instance, so if that object
        // is mutable, a change through one mask shows in the other.
        maskSVGInfo = mask.maskSVGInfo;
        flipHorizontal = mask.flipHorizontal;
        flipVertical = mask.flipVertical;
        scaleX = mask.scaleX;
        scaleY = mask.scaleY;
    }

    public void setMaskSVGInfo(MaskSVGInfo maskSVGInfo) {
        this.maskSVGInfo = maskSVGInfo;
    }

    public void setRadius(float radius) {
        this.radius = radius;
    }

    public void setRotation(float rotation) {
        this.rotation = rotation;
    }

    public void setScaleX(float scaleX) {
        this.scaleX = scaleX;
    }

    public void setScaleY(float scaleY) {
        this.scaleY = scaleY;
    }

    public void setType(int type) {
        this.type = type;
    }

    @NonNull
    @Override
    public String toString() {
        // Builds a readable line for logs. The flip flags and maskSVGInfo are not part of this
        // text.
        return "Mask{" +
                "type=" + type +
                ", centerX=" + centerX +
                ", centerY=" + centerY +
                ", rotation=" + rotation +
                ", radius=" + radius +
                ", gradualRadius=" + gradualRadius +
                ", areaWidth=" + areaWidth +
                ", areaHeight=" + areaHeight +
                ", cornerRadius=" + cornerRadius +
                ", isForward=" + isForward +
                ", customSVGContent=" + customSVGContent +
                ", scaleX=" + scaleX +
                ", scaleY=" + scaleY +
                '}';
    }

    /**
     * The write order must match the Parcel constructor field for field. Booleans are written as
     * single bytes of 1 or 0.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.type);
        dest.writeFloat(this.centerX);
        dest.writeFloat(this.centerY);
        dest.writeFloat(this.rotation);
        dest.writeFloat(this.radius);
        dest.writeFloat(this.gradualRadius);
        dest.writeFloat(this.areaWidth);
        dest.writeFloat(this.areaHeight);
        dest.writeFloat(this.cornerRadius);
        dest.writeByte(this.isForward ? (byte) 1 : (byte) 0);
        dest.writeString(this.customSVGContent);
        // writeParcelable records the class name before the data, so a null maskSVGInfo is allowed
        // and readParcelable restores it as null.
        dest.writeParcelable(this.maskSVGInfo, flags);
        dest.writeByte(this.flipHorizontal ? (byte) 1 : (byte) 0);
        dest.writeByte(this.flipVertical ? (byte) 1 : (byte) 0);
        dest.writeFloat(this.scaleX);
        dest.writeFloat(this.scaleY);
    }

    /**
     * Does not call reset. Every field is taken from the parcel, and scaleX and scaleY overwrite
     * their 1.0 initializers last.
     */
    protected Mask(Parcel in) {
        this.type = in.readInt();
        this.centerX = in.readFloat();
        this.centerY = in.readFloat();
        this.rotation = in.readFloat();
        this.radius = in.readFloat();
        this.gradualRadius = in.readFloat();
        this.areaWidth = in.readFloat();
        this.areaHeight = in.readFloat();
        this.cornerRadius = in.readFloat();
        this.isForward = in.readByte() != 0;
        this.customSVGContent = in.readString();
        // Passes the class loader of MaskSVGInfo so that readParcelable can locate its CREATOR.
        this.maskSVGInfo = in.readParcelable(MaskSVGInfo.class.getClassLoader());
        this.flipHorizontal = in.readByte() != 0;
        this.flipVertical = in.readByte() != 0;
        this.scaleX = in.readFloat();
        this.scaleY = in.readFloat();
    }

    /**
     * Parcel-based APIs use this creator to rebuild Mask instances.
     */
    public static final Creator<Mask> CREATOR = new Creator<Mask>() {
        @Override
        public Mask createFromParcel(Parcel source) {
            return new Mask(source);
        }

        @Override
        public Mask[] newArray(int size) {
            return new Mask[size];
        }
    };
}
