/*
 * Describes several videos joined into one: an ordered list of slices plus totals for the whole
 * video (duration, frame rate, audio flag, largest width and height, start time), with times in
 * microseconds. Callers fill the values through setters and pass the object between components as
 * a Parcelable. writeToParcel and the Parcel constructor write and read the same seven fields in
 * the same order. The slice list is null after the no-arg constructor, so setVideoSlices must run
 * before getPositionUsBySliceId or toString.
 */
package com.fendevan.data.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * 将多个视频合成为一个视频后，视频片段信息相关数据
 */
public class MultiVideoInfo implements Parcelable {

  /**
   * Rebuilds an instance from a Parcel by passing it to the protected Parcel constructor; newArray
   * only allocates the array and leaves every slot null.
   */
  public static final Creator<MultiVideoInfo> CREATOR = new Creator<MultiVideoInfo>() {
    @Override
    public MultiVideoInfo createFromParcel(Parcel source) {
      return new MultiVideoInfo(source);
    }

    @Override
    public MultiVideoInfo[] newArray(int size) {
      return new MultiVideoInfo[size];
    }
  };
  private List<VideoSlice> videoSliceList;
  /**
   * Until the setters run, durationUs is 0, frameRate is 30 and hasAACAudio is false, while
   * maxHeight and maxWidth keep the int default of 0.
   */
  private long durationUs = 0L;
  private int frameRate = 30;
  private boolean hasAACAudio = false;
  private int maxHeight;
  private int maxWidth;
  private long beginTimeUs = 0L;

  public MultiVideoInfo() {
  }

  @Override
  public int describeContents() {
    return 0;
  }

  /**
   * @return 此视频第一段片段时间点的设备时间的微秒值
   */
  public long getBeginTimeUs() {
    return beginTimeUs;
  }

  /**
   * 设置beginTimeUs
   *
   * @param beginTimeUs 此视频第一段片段时间点的设备时间的微秒值
   */
  public void setBeginTimeUs(long beginTimeUs) {
    this.beginTimeUs = beginTimeUs;
  }

  /**
   * @return 此video的总时长, 单位us
   */
  public long getDurationUs() {
    return durationUs;
  }

  /**
   * 设置总时长
   *
   * @param durationUs 此video的总时长, 单位us
   */
  public void setDurationUs(long durationUs) {
    this.durationUs = durationUs;
  }

  /**
   * @return 此video的帧率
   */
  public int getFrameRate() {
    return frameRate;
  }

  /**
   * 设置帧率
   *
   * @param frameRate 此video的帧率
   */
  public void setFrameRate(int frameRate) {
    this.frameRate = frameRate;
  }


  /**
   * @return 是否是AAC音频格式
   */
  public boolean isHasAACAudio() {
    return hasAACAudio;
  }


  /**
   * 设置hasAACAudio
   *
   * @param hasAACAudio 视频是否是AAC音频格式
   */
  public void setHasAACAudio(boolean hasAACAudio) {
    this.hasAACAudio = hasAACAudio;
  }

  /**
   * @return 最高的分辨率高度
   */
  public int getMaxHeight() {
    return maxHeight;
  }

  /**
   * 设置maxHeight
   *
   * @param maxHeight 最高的分辨率高度
   */
  public void setMaxHeight(int maxHeight) {
    this.maxHeight = maxHeight;
  }

  /**
   * @return 最宽的分辨率宽度
   */
  public int getMaxWidth() {
    return maxWidth;
  }

  /**
   * 设置maxWidth
   *
   * @param maxWidth 最宽的分辨率宽度
   */
  public void setMaxWidth(int maxWidth) {
    this.maxWidth = maxWidth;
  }

  /**
   * 根据sliceId找到对应的索引位置
   *
   * @param sliceId sliceId
   * @return sliceId索引, 找不到时返回0
   */
  public int getPositionUsBySliceId(int sliceId) {
    // A linear scan returns the list index of the first slice with a matching id, not a time. If
    // no slice matches, it returns 0, the same value as a match at the first slice. For example,
    // ids [5, 9] give 1 for id 9 and 0 for both id 5 and id 7.
    for (int i = 0; i < videoSliceList.size(); i++) {
      VideoSlice videoSlice = videoSliceList.get(i);
      if (videoSlice.getSliceId() == sliceId) {
        return i;
      }
    }
    return 0;
  }

  /**
   * @return 获取视频片段信息
   */
  public List<VideoSlice> getVideoSlices() {
    // Returns the stored list reference itself, so changes the caller makes to it are seen by this
    // object.
    return videoSliceList;
  }

  /**
   * 设置一个多段视频合成为单个视频的视频片段相关信息
   *
   * @param videoSliceList 视频片段相关信息list
   */
  public void setVideoSlices(ArrayList<VideoSlice> videoSliceList) {
    this.videoSliceList = videoSliceList;
  }

  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder();

    sb.append("\n{");
    sb.append(String.format(Locale.getDefault(), "\nvideoNum:%d,", videoSliceList.size()));

    sb.append("\n\nvideoSlices:[");
    for (int i = 0; i < videoSliceList.size(); i++) {
      sb.append(String.format(Locale.getDefault(), "\n\n%s", videoSliceList.get(i).toString()));
      // Commas go only between slice entries because the check skips the last index, so two slices
      // print as "a,b" with no trailing comma.
      if (i != videoSliceList.size() - 1) {
        sb.append(",");
      }
    }
    sb.append("\n],");

    sb.append(String.format(Locale.getDefault(), "\n\ndurationUs:%d,", durationUs));
    sb.append(String.format(Locale.getDefault(), "\nframeRate:%d,", frameRate));
    sb.append(String.format(Locale.getDefault(), "\nhasAACAudio:%b,", hasAACAudio));
    sb.append(String.format(Locale.getDefault(), "\nmaxWidth:%d,", maxWidth));
    sb.append(String.format(Locale.getDefault(), "\nmaxHeight:%d,", maxHeight));

    sb.append("\n}");

    return sb.toString();
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    // This order must match the Parcel constructor exactly. A new field has to be written and read
    // at the same position in both, or every later value shifts. The boolean travels as a byte of
    // 1 or 0.
    dest.writeTypedList(this.videoSliceList);
    dest.writeLong(this.durationUs);
    dest.writeInt(this.frameRate);
    dest.writeByte(this.hasAACAudio ? (byte) 1 : (byte) 0);
    dest.writeInt(this.maxHeight);
    dest.writeInt(this.maxWidth);
    dest.writeLong(this.beginTimeUs);
  }

  protected MultiVideoInfo(Parcel in) {
    this.videoSliceList = in.createTypedArrayList(VideoSlice.CREATOR);
    this.durationUs = in.readLong();
    this.frameRate = in.readInt();
    this.hasAACAudio = in.readByte() != 0;
    this.maxHeight = in.readInt();
    this.maxWidth = in.readInt();
    this.beginTimeUs = in.readLong();
  }
}
