/*
 * Models the transition attached to a video slice: its role (normal, opening or closing), its
 * visual effect code (showType), its direction, its length in microseconds and an optional overlay
 * mask. createByTemplate turns a numeric template type and a duration in seconds into these
 * fields. isNeedMix and isSingleFilter sort effect codes into two groups. Instances travel as
 * Parcelables, can be copied or overwritten from another instance, and compare by value, with the
 * mask matched by uuid. saveState pushes a Bundle snapshot onto an undo stack and restoreState
 * pops the latest one back into the fields.
 */
package com.fendevan.data.bean;

import app.logging.LogManager;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.fendevan.data.project.ProjectData;

import java.util.EmptyStackException;
import java.util.Objects;
import java.util.Stack;

import app.video.util.OverlayMaskManager;

/**
 * 视频片段的转场
 */
public class SliceTransition implements Parcelable, Undoable {

  public static final byte TRANSITION_TYPE_NORMAL = 1;
  public static final byte TRANSITION_TYPE_BEGIN = 2;
  public static final byte TRANSITION_TYPE_END = 3;

  // 用于撤销的状态栈
  private transient Stack<Bundle> mStateStack;

  /**
   * 转场类型：普通转场,开始转场,结束转场
   * (TRANSITION_TYPE_NORMAL, TRANSITION_TYPE_BEGIN, TRANSITION_TYPE_END)
   */
  @ProjectData(extra = true)
  private byte transitionType;
  /**
   * 转场效果类型
   */
  public static final short SHOW_TYPE_NONE = 1000;
  public static final short SHOW_TYPE_BLACK = 1001;
  public static final short SHOW_TYPE_WHITE = 1002;
  public static final short SHOW_TYPE_DISSOLVE = 1003;
  public static final short SHOW_TYPE_SLIDE = 1004;
  public static final short SHOW_TYPE_WIPE = 1008;
  public static final short SHOW_TYPE_BLUR = 1012;
  public static final short SHOW_TYPE_VERTICAL = 1013;
  public static final short SHOW_TYPE_HORIZONTAL = 1015;
  public static final short SHOW_TYPE_ZOOM_BLUR = 1017;
  public static final short SHOW_TYPE_ZOOM_BLUR_REVERSE = 1018;
  public static final short SHOW_TYPE_ROTATE_BLUR = 1019;
  public static final short SHOW_TYPE_ROTATE_BLUR_REVERSE = 1020;
  public static final short SHOW_TYPE_CIRCLE = 1021;
  public static final short SHOW_TYPE_CIRCLE_REVERSE = 1022;
  public static final short SHOW_TYPE_PIXELATE = 1023;
  public static final short SHOW_TYPE_PUSH = 1024;

  /*
    NEW_SHOW_TYPE
   */
  public static final short NEW_SHOW_TYPE_START = 2000;
  public static final short SHOW_TYPE_OVERLAY = 1102;//叠化转场
  public static final short SHOW_TYPE_COLOR_DIFFERENCE_DISSOLVE = 2001;//颜色差值溶解转场
  public static final short SHOW_TYPE_BLINK = 2011;//眼睛眨眼转场
  public static final short SHOW_TYPE_SHAKE_FROM_TOP_LEFT = 2021;
  public static final short SHOW_TYPE_SHAKE_FROM_BOTTOM_LEFT = 2022;
  public static final short SHOW_TYPE_SHAKE_FROM_BOTTOM_RIGHT = 2023;
  public static final short SHOW_TYPE_SHAKE_FROM_TOP_RIGHT = 2024;
  public static final short SHOW_TYPE_SHAKE_FROM_TOP = 2031;
  public static final short SHOW_TYPE_SHAKE_FROM_LEFT = 2032;
  public static final short SHOW_TYPE_SHAKE_FROM_BOTTOM = 2033;
  public static final short SHOW_TYPE_SHAKE_FROM_RIGHT = 2034;
  public static final short SHOW_TYPE_SPIN = 2041;//转身（逆时针）
  public static final short SHOW_TYPE_SPIN_REVERSE = 2042;//转身（顺时针）
  public static final short SHOW_TYPE_FLOODLIGHT = 2051;//上下眼皮关闭+泛白转场
  public static final short SHOW_TYPE_ROTATE_ZOOM = 2061;//逆时针旋转缩放
  public static final short SHOW_TYPE_ROTATE_ZOOM_REVERSE = 2062;//顺时针旋转缩放


  /**
   * True only for the ten listed codes. For example, SHOW_TYPE_BLACK, SHOW_TYPE_ZOOM_BLUR,
   * SHOW_TYPE_VERTICAL and every shake or spin code return false.
   */
  public static boolean isNeedMix(short type) {
    return type == SHOW_TYPE_DISSOLVE ||
        type == SHOW_TYPE_WIPE ||
        type == SHOW_TYPE_SLIDE ||
        type == SHOW_TYPE_BLUR ||
        type == SHOW_TYPE_PIXELATE ||
        type == SHOW_TYPE_PUSH ||
        type == SHOW_TYPE_CIRCLE ||
        type == SHOW_TYPE_CIRCLE_REVERSE ||
        type == SHOW_TYPE_OVERLAY ||
        type == SHOW_TYPE_COLOR_DIFFERENCE_DISSOLVE;
  }

  public boolean isNeedMix() {
    return isNeedMix(showType);
  }

  /**
   * True only for blink, floodlight and the two rotate-zoom codes. None of these is in the
   * isNeedMix set, so a code belongs to at most one of the two groups.
   */
  public static boolean isSingleFilter(short showType) {
    return showType == SHOW_TYPE_BLINK
        || showType == SHOW_TYPE_ROTATE_ZOOM
        || showType == SHOW_TYPE_ROTATE_ZOOM_REVERSE
        || showType == SHOW_TYPE_FLOODLIGHT;
  }

  public boolean isSingleFilter() {
    return isSingleFilter(showType);
  }

  @ProjectData(serializedName = "intervalUs")
  private long durationUs;
  @ProjectData(extra = true)
  private short showType; // 转场效果
  @ProjectData(extra = true)
  private byte directionType; // 方向

  //转场效果: overlay
  @ProjectData(extra = true)
  @Nullable
  private OverlayMask overlayMask;//叠化遮罩

  public static final long DEFAULT_DURATION_US = 800000L;//0.8秒
  /**
   * Duration bounds in microseconds: 200000 is 0.2 s and 5000000 is 5 s.
   */
  public static final long MIN_TRANSITION_DURATION_US = 200000L;
  public static final long MAX_DURATION_US = 5000000L;

  /**
   * A fresh transition is a normal transition with no effect, no direction, zero length and no
   * mask. reset restores the same values except transitionType.
   */
  public SliceTransition() {
    transitionType = TRANSITION_TYPE_NORMAL;
    directionType = DIRECTION_NONE;
    durationUs = 0L;
    showType = SHOW_TYPE_NONE;
    overlayMask = null;
  }

  public SliceTransition(byte transitionType) {
    this.transitionType = transitionType;
    directionType = DIRECTION_NONE;
    durationUs = 0L;
    showType = SHOW_TYPE_NONE;
    overlayMask = null;
  }

  /**
   * The byte argument sets directionType, not transitionType, which is fixed to normal.
   * overlayMask is not assigned and keeps its field default of null.
   */
  public SliceTransition(short showType, byte type, long duration) {
    transitionType = TRANSITION_TYPE_NORMAL;
    this.showType = showType;
    directionType = type;
    durationUs = duration;
  }

  public SliceTransition(byte transitionType, short showType, byte directionType, long durationUs) {
    this.transitionType = transitionType;
    this.directionType = directionType;
    this.durationUs = durationUs;
    this.showType = showType;
  }

  // region define（方向类型）
  public static final byte DIRECTION_NONE = -1;
  /**
   * 推动转场：从上向下拉动
   */
  public static final byte DIRECTION_TOP_TO_BOTTOM = 0;
  /**
   * 推动转场：从左向右拉动
   */
  public static final byte DIRECTION_LEFT_TO_RIGHT = 1;
  /**
   * 推动转场：从下向上拉动
   */
  public static final byte DIRECTION_BOTTOM_TO_TOP = 2;
  /**
   * 推动转场：从右向左拉动
   */
  public static final byte DIRECTION_RIGHT_TO_LEFT = 3;
  // endregion

  /**
   * 创建转场对象，使用模板资源的type值来继续赋值。(注意：前提要求模板资源对应的type是唯一确定，不能重复)
   * @param templateType 对应模板资源的type值
   * @param duration 对应模板资源的duration值，单位秒
   * @return 转场对象
   */
  public static SliceTransition createByTemplate(byte transitionType, int templateType, float duration) {
    return createByTemplate(transitionType, templateType, duration, null);
  }

  /**
   * 创建转场对象，使用模板资源的type值来继续赋值。(注意：前提要求模板资源对应的type是唯一确定，不能重复)
   * @param templateType 对应模板资源的type值
   * @param duration 对应模板资源的duration值，单位秒
   * @param overlayDirectory 叠化转场的遮罩目录，为空时不加载遮罩
   * @return 转场对象
   */
  public static SliceTransition createByTemplate(byte transitionType, int templateType, float duration, String overlayDirectory) {
    // Starts from the no-arg constructor, so any case that sets no direction keeps DIRECTION_NONE,
    // and overlayMask stays null unless case 102 loads one.
    SliceTransition mTransition = new SliceTransition();

    mTransition.setTransitionType(transitionType);
    switch (templateType) {
      case 1:
        mTransition.setShowType(SHOW_TYPE_BLACK);
        mTransition.setDirectionType(DIRECTION_NONE);
        break;
      case 2:
        mTransition.setShowType(SHOW_TYPE_WHITE);
        mTransition.setDirectionType(DIRECTION_NONE);
        break;
      case 3:
        mTransition.setShowType(SHOW_TYPE_DISSOLVE);
        mTransition.setDirectionType(DIRECTION_NONE);
        break;
      case 4:
        mTransition.setShowType(SHOW_TYPE_SLIDE);
        mTransition.setDirectionType(DIRECTION_TOP_TO_BOTTOM);
        break;
      case 5:
        mTransition.setShowType(SHOW_TYPE_SLIDE);
        mTransition.setDirectionType(DIRECTION_LEFT_TO_RIGHT);
        break;
      case 6:
        mTransition.setShowType(SHOW_TYPE_SLIDE);
        mTransition.setDirectionType(DIRECTION_BOTTOM_TO_TOP);
        break;
      case 7:
        mTransition.setShowType(SHOW_TYPE_SLIDE);
        mTransition.setDirectionType(DIRECTION_RIGHT_TO_LEFT);
        break;
      case 8:
        mTransition.setShowType(SHOW_TYPE_WIPE);
        mTransition.setDirectionType(DIRECTION_TOP_TO_BOTTOM);
        break;
      case 9:
        mTransition.setShowType(SHOW_TYPE_WIPE);
        mTransition.setDirectionType(DIRECTION_LEFT_TO_RIGHT);
        break;
      case 10:
        mTransition.setShowType(SHOW_TYPE_WIPE);
        mTransition.setDirectionType(DIRECTION_BOTTOM_TO_TOP);
        break;
      case 11:
        mTransition.setShowType(SHOW_TYPE_WIPE);
        mTransition.setDirectionType(DIRECTION_RIGHT_TO_LEFT);
        break;
      case 12:
        mTransition.setShowType(SHOW_TYPE_BLUR);
        mTransition.setDirectionType(DIRECTION_NONE);
        break;
      // Template types 13 and 14 both map to the vertical effect, and 15 and 16 both map to the
      // horizontal one, so the difference between each pair is not kept.
      case 13:
      case 14:
        mTransition.setShowType(SHOW_TYPE_VERTICAL);
        mTransition.setDirectionType(DIRECTION_NONE);
        break;
      case 15:
      case 16:
        mTransition.setShowType(SHOW_TYPE_HORIZONTAL);
        mTransition.setDirectionType(DIRECTION_NONE);
        break;
      case 17:
        mTransition.setShowType(SHOW_TYPE_ZOOM_BLUR);
        mTransition.setDirectionType(DIRECTION_NONE);
        break;
      case 18:
        mTransition.setShowType(SHOW_TYPE_ZOOM_BLUR_REVERSE);
        mTransition.setDirectionType(DIRECTION_NONE);
        break;
      case 19:
        mTransition.setShowType(SHOW_TYPE_ROTATE_BLUR);
        mTransition.setDirectionType(DIRECTION_NONE);
        break;
      case 20:
        mTransition.setShowType(SHOW_TYPE_ROTATE_BLUR_REVERSE);
        mTransition.setDirectionType(DIRECTION_NONE);
        break;
      case 21:
        mTransition.setShowType(SHOW_TYPE_CIRCLE);
        mTransition.setDirectionType(DIRECTION_NONE);
        break;
      case 22:
        mTransition.setShowType(SHOW_TYPE_CIRCLE_REVERSE);
        mTransition.setDirectionType(DIRECTION_NONE);
        break;
      case 23:
        mTransition.setShowType(SHOW_TYPE_PIXELATE);
        mTransition.setDirectionType(DIRECTION_NONE);
        break;
      case 24:
        mTransition.setShowType(SHOW_TYPE_PUSH);
        mTransition.setDirectionType(DIRECTION_TOP_TO_BOTTOM);
        break;
      case 25:
        mTransition.setShowType(SHOW_TYPE_PUSH);
        mTransition.setDirectionType(DIRECTION_LEFT_TO_RIGHT);
        break;
      case 26:
        mTransition.setShowType(SHOW_TYPE_PUSH);
        mTransition.setDirectionType(DIRECTION_BOTTOM_TO_TOP);
        break;
      case 27:
        mTransition.setShowType(SHOW_TYPE_PUSH);
        mTransition.setDirectionType(DIRECTION_RIGHT_TO_LEFT);
        break;
      case 102:
        // 叠化转场，方向固定为从右向左
        mTransition.setShowType(SHOW_TYPE_OVERLAY);
        mTransition.setDirectionType(DIRECTION_RIGHT_TO_LEFT);
        // The mask is loaded only when the directory is non-empty. With null or "", the overlay
        // transition is created without a mask.
        if (!TextUtils.isEmpty(overlayDirectory)) {
          OverlayMask mask = OverlayMaskManager.getInstance().loadOverlayMask(overlayDirectory);
          mTransition.setOverlayMask(mask);
        }
        break;
      // Unknown template types fall back to no effect but still receive the given transitionType
      // and duration.
      default:
        mTransition.setShowType(SHOW_TYPE_NONE);
        break;
    }
    // Seconds become microseconds with rounding rather than truncation. For example, 0.8f is
    // slightly above 0.8 as a float, scales to about 800000.01 and rounds to 800000.
    mTransition.setDurationUs(Math.round(duration * 1000000.0));
    return mTransition;
  }

  public SliceTransition copy() {
    // Shallow copy: the new object shares the same OverlayMask instance and starts with no undo
    // stack.
    SliceTransition copy = new SliceTransition();
    copy.directionType = this.directionType;
    copy.transitionType = this.transitionType;
    copy.showType = this.showType;
    copy.durationUs = this.durationUs;
    copy.overlayMask = this.overlayMask;
    return copy;
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  @NonNull
  public String toString() {
    // The JSON-like text leaves out the overlay mask.
    return "{" + "\"transitionType\":" + transitionType + "," + "\"showType\":" + showType + "," + "\"directionType\":" + directionType + "," + "\"durationUs\":" + durationUs + " }";
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    dest.writeByte(this.transitionType);
    // showType is written as an int and cast back to short on read, so any short value survives
    // the round trip. The Parcel constructor must read the fields in this same order.
    dest.writeInt(showType);
    dest.writeByte(this.directionType);
    dest.writeLong(this.durationUs);
    dest.writeParcelable(this.overlayMask, flags);
  }

  protected SliceTransition(Parcel in) {
    this.transitionType = in.readByte();
    this.showType = (short) in.readInt();
    this.directionType = in.readByte();
    this.durationUs = in.readLong();
    this.overlayMask = in.readParcelable(OverlayMask.class.getClassLoader());
  }

  public static final Creator<SliceTransition> CREATOR = new Creator<SliceTransition>() {
    @Override
    public SliceTransition createFromParcel(Parcel source) {
      return new SliceTransition(source);
    }

    @Override
    public SliceTransition[] newArray(int size) {
      return new SliceTransition[size];
    }
  };

  /**
   * Clears every field except transitionType, so a begin or end transition keeps its role after a
   * reset.
   */
  public void reset() {
    directionType = DIRECTION_NONE;
    durationUs = 0;
    showType = SHOW_TYPE_NONE;
    overlayMask = null;
  }

  public byte getTransitionType() {
    return transitionType;
  }

  public void setTransitionType(byte transitionType) {
    this.transitionType = transitionType;
  }

  public byte getDirectionType() {
    return directionType;
  }

  public void setDirectionType(byte directionType) {
    this.directionType = directionType;
  }

  public long getDurationUs() {
    return durationUs;
  }

  public void setDurationUs(long durationUs) {
    this.durationUs = durationUs;
  }

  @Nullable
  public OverlayMask getOverlayMask() {
    return overlayMask;
  }

  public void setOverlayMask(@Nullable OverlayMask overlayMask) {
    this.overlayMask = overlayMask;
  }

  public short getShowType() {
    return showType;
  }

  public void setShowType(short showType) {
    this.showType = showType;
  }

  public void setTransition(SliceTransition transition) {
    // Passing null behaves like reset and keeps this object's transitionType. Otherwise all five
    // fields are copied, and the other transition's mask reference is shared.
    if (transition == null) {
      reset();
      return;
    }
    this.transitionType = transition.transitionType;
    this.directionType = transition.directionType;
    this.durationUs = transition.durationUs;
    this.showType = transition.showType;
    this.overlayMask = transition.overlayMask;
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    if (o == null || getClass() != o.getClass()) return false;
    SliceTransition that = (SliceTransition) o;
    // Two masks match when both are null or are the same object, or when both exist and
    // TextUtils.equals finds their uuids equal, which also treats two null uuids as equal. A null
    // mask never matches a non-null one.
    boolean equalsOverlay = (that.overlayMask == overlayMask
        || (that.overlayMask != null && this.overlayMask != null && TextUtils.equals(overlayMask.getUuid(), that.overlayMask.getUuid())));
    return this.transitionType == that.transitionType
        && this.showType == that.showType
        && this.directionType == that.directionType
        && this.durationUs == that.durationUs
        && equalsOverlay;
  }

  @Override
  public int hashCode() {
    // equals 按遮罩的 uuid 比较，这里同样使用 uuid
    String overlayUuid = overlayMask == null ? null : overlayMask.getUuid();
    // A missing mask and a mask with a null uuid both contribute null here. That only makes them
    // share a hash; equals still tells them apart.
    return Objects.hash(transitionType, showType, directionType, durationUs, overlayUuid);
  }

  private void assumeStack() {
    if (mStateStack == null) {
      mStateStack = new Stack<>();
    }
  }

  @Override
  public void restoreState() {
    // If saveState was never called there is nothing to undo, so the method returns without
    // touching any field.
    if (mStateStack == null) {
      return;
    }

    Bundle bundle = null;
    // Popping an empty stack, as after more restores than saves, throws EmptyStackException. The
    // exception is logged, bundle stays null and the fields keep their current values.
    try {
      bundle = mStateStack.pop();
    } catch (EmptyStackException e) {
      LogManager.getInstance().getLogger("DalnoRel").error("restoreState error:", e);
    }

    if (bundle != null) {
      // These keys must match the ones written in saveState. Each restore uses up one snapshot, so
      // saves and restores pair up in last-in, first-out order.
      setTransitionType(bundle.getByte("transitionType"));
      setShowType(bundle.getShort("showType"));
      setDirectionType(bundle.getByte("directionType"));
      setDurationUs(bundle.getLong("durationUs"));
      setOverlayMask((OverlayMask) bundle.getParcelable("overlayMask"));
    }
  }

  @Override
  public void saveState() {
    Bundle bundle = new Bundle();
    bundle.putByte("transitionType", transitionType);
    bundle.putShort("showType", showType);
    bundle.putByte("directionType", directionType);
    bundle.putLong("durationUs", durationUs);
    bundle.putParcelable("overlayMask", overlayMask);

    // The stack is created on the first save. For example, saving twice and then restoring once
    // brings back the state from the second save.
    assumeStack();

    mStateStack.push(bundle);
  }
}
