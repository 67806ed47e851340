/*
 * Describes one overlay mask asset: uuid, blend and scale modes, type, frame count, lengths in
 * seconds, localized text and file paths. The object is carried across a Parcel. Only dirPath,
 * previewPath and frameNum have setters. Every other field comes from the Parcel constructor or
 * keeps its Java default after the no-arg constructor. getDefaultDurationUs and getMaxDurationUs
 * turn the stored seconds into microseconds for callers that work in microseconds.
 */
package com.fendevan.data.bean;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Nullable;

public class OverlayMask implements Parcelable {

  //uuid
  private String uuid;
  //是否重要，前景或后景, false：前景 true：后景
  private boolean rightInFront;
  //混合模式 0：无 1 相加 2 正片叠底 3 滤色 4 柔光 5 强光 6暗化 7加亮
  private byte blendMode;
  //适配模式 0 resize 1 aspect fill center  2 aspect fill ascending 3 aspect fill descending
  private byte scaleMode;
  //类型 0:无 1：样式 2：镜头脏 3:过渡等
  private byte type;
  //是否启用
  private boolean overlay;
  //多语言信息
  private LocalizableBean localizable;
  //默认时长/s
  private float defaultLength;
  //最大时长/s
  private float maxLength;
  //目录名
  private String dirPath;
  //预览图路径
  private String previewPath;
  //帧个数
  private int frameNum;
  //版本号
  private int version;

  @Override
  public int describeContents() {
    return 0;
  }

  /**
   * The read order must mirror writeToParcel exactly, and it starts with defaultLength, version
   * and maxLength rather than following declaration order. Any mismatch would shift every later
   * value.
   */
  protected OverlayMask(Parcel in) {
    this.defaultLength = in.readFloat();
    this.version = in.readInt();
    this.maxLength = in.readFloat();
    this.uuid = in.readString();
    this.rightInFront = in.readByte() != 0;
    this.blendMode = in.readByte();
    this.scaleMode = in.readByte();
    this.type = in.readByte();
    this.overlay = in.readByte() != 0;
    this.localizable = in.readParcelable(LocalizableBean.class.getClassLoader());
    this.frameNum = in.readInt();
    this.previewPath = in.readString();
    this.dirPath = in.readString();
  }

  /**
   * These constants name the values stored in scaleMode and match the 0 to 3 list given on that
   * field.
   */
  public static final byte SCALE_MODE_RESIZE = 0;
  public static final byte SCALE_MODE_ASPECT_FILL_CENTER = 1;
  public static final byte SCALE_MODE_ASPECT_FILL_ASCENDING = 2;
  public static final byte SCALE_MODE_ASPECT_FILL_DESCENDING = 3;

  public static final Creator<OverlayMask> CREATOR = new Creator<OverlayMask>() {
    @Override
    public OverlayMask createFromParcel(Parcel in) {
      return new OverlayMask(in);
    }

    @Override
    public OverlayMask[] newArray(int size) {
      return new OverlayMask[size];
    }
  };

  public byte getBlendMode() {
    return blendMode;
  }

  public long getDefaultDurationUs() {
    // Converts seconds to microseconds by multiplying in float and casting, which truncates toward
    // zero. For example, 1.5 s gives 1500000 us and 0 gives 0.
    return (long) (defaultLength * 1000000);
  }

  public float getDefaultLength() {
    return defaultLength;
  }

  public String getDirPath() {
    return dirPath;
  }

  /**
   * @return 帧个数
   */
  public int getFrameNum() {
    return frameNum;
  }

  /**
   * @return 无本地化信息则返回null
   */
  @Nullable
  public LocalizableBean getLocalizable() {
    return localizable;
  }

  public long getMaxDurationUs() {
    // Uses the same float multiply and truncating cast as getDefaultDurationUs, applied to
    // maxLength.
    return (long) (maxLength * 1000000);
  }

  public float getMaxLength() {
    return maxLength;
  }

  public String getPreviewPath() {
    return previewPath;
  }

  public byte getScaleMode() {
    return scaleMode;
  }

  public byte getType() {
    return type;
  }

  public String getUuid() {
    return uuid;
  }

  public int getVersion() {
    return version;
  }

  public boolean isOverlay() {
    return overlay;
  }

  public boolean isRightInFront() {
    return rightInFront;
  }

  public void setDirPath(String dirPath) {
    this.dirPath = dirPath;
  }

  /**
   * 设置帧个数
   * @param frameNum 帧个数
   */
  public void setFrameNum(int frameNum) {
    this.frameNum = frameNum;
  }

  public void setPreviewPath(String previewPath) {
    this.previewPath = previewPath;
  }

  @Override
  public String toString() {
    // Prints only the identity and mode fields plus the lengths. The hashCode printed here is
    // Object's identity hash, since the class does not override it, so two masks with equal fields
    // print different values.
    return "OverlayMask{" +
        "uuid='" + uuid + '\'' +
        ", rightInFront=" + rightInFront +
        ", blendMode=" + blendMode +
        ", scaleMode=" + scaleMode +
        ", type=" + type +
        ", overlay=" + overlay +
        ", defaultLength=" + defaultLength +
        ", maxLength=" + maxLength +
        ", hashCode=" + hashCode() +
        '}';
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    dest.writeFloat(this.defaultLength);
    dest.writeInt(this.version);
    dest.writeFloat(this.maxLength);
    dest.writeString(this.uuid);
    dest.writeByte(this.rightInFront ? (byte) 1 : (byte) 0);
    dest.writeByte(this.blendMode);
    dest.writeByte(this.scaleMode);
    dest.writeByte(this.type);
    dest.writeByte(this.overlay ? (byte) 1 : (byte) 0);
    // flags is passed on so the nested localizable object is written with the same write options
    // as this one.
    dest.writeParcelable(this.localizable, flags);
    dest.writeInt(this.frameNum);
    dest.writeString(this.previewPath);
    dest.writeString(this.dirPath);
  }

  public OverlayMask() {
  }
}
