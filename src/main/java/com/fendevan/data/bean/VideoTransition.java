/*
 * Describes a video transition: its position type, visual effect, direction, fill color, speed,
 * and timing split into in, hold and out phases. setShowType also chooses the fill color,
 * isNeedMix groups the effects into two sets, and getDurationUs adds up the three phases.
 * getNewShowType and getNewDirectionType translate the stored codes into a second numbering. State
 * is carried as a Parcel in a fixed field order.
 */
package com.fendevan.data.bean;

import android.graphics.Color;
import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

public class VideoTransition implements Parcelable {

    public static final byte TRANSITION_TYPE_NORMAL = 1;
    public static final byte TRANSITION_TYPE_BEGIN = 2;
    public static final byte TRANSITION_TYPE_END = 3;

    public static final short SHOW_TYPE_NONE = 0; //无
    public static final short SHOW_TYPE_BLACK = 1; //黑屏
    public static final short SHOW_TYPE_WHITE = 2; //白屏

    public static final short SHOW_TYPE_VERTICAL = 3; //上下
    public static final short SHOW_TYPE_HORIZONTAL = 4; //左右
    public static final short SHOW_TYPE_DISSOLVE = 5; //溶解(淡入淡出)
    public static final short SHOW_TYPE_WIPE = 6; //擦除(擦除)
    public static final short SHOW_TYPE_SLIDE = 7; //滑动
    public static final short SHOW_TYPE_BLUR = 8; //模糊

    public static final short SHOW_TYPE_PIXELATE = 9; //像素画
    public static final short SHOW_TYPE_PUSH = 10; //推动
    public static final short SHOW_TYPE_CIRCLE = 11; //圆圈(向内)
    public static final short SHOW_TYPE_CIRCLE_REVERSE = 12; //圆圈(向外)

    //speed
    public static final short TRANSITIONS_SPEED_NORMAL = 0; //正常
    public static final short TRANSITIONS_SPEED_SLOW = 1; //慢
    public static final short TRANSITIONS_SPEED_FAST = 2; //快

    public static final byte DIRECTION_NONE = 0; //动画方向:无
    public static final byte DIRECTION_TOP_TO_BOTTOM = 1; //from 上 to 下；
    public static final byte DIRECTION_LEFT_TO_RIGHT = 2; //from 左 to 右；
    public static final byte DIRECTION_BOTTOM_TO_TOP = 3; //from 下 to 上；
    public static final byte DIRECTION_RIGHT_TO_LEFT = 4; //from 右 to 左




    private byte transitionType = TRANSITION_TYPE_NORMAL;
    private short showType = SHOW_TYPE_NONE;
    private byte directionType = DIRECTION_NONE;
    private int color = Color.BLACK;
    /**
     * Defaults to -1. It is carried through the Parcel and shown in toString.
     */
    private int dalnoRelId = -1;
    private long animOutDurationUs;
    private long animInDurationUs;
    private long keepDurationUs;


    public long getAnimInDurationUs() {
        return animInDurationUs;
    }

    public void setAnimInDurationUs(long animInDurationUs) {
        this.animInDurationUs = animInDurationUs;
    }

    public long getKeepDurationUs() {
        return keepDurationUs;
    }

    public void setKeepDurationUs(long keepDurationUs) {
        this.keepDurationUs = keepDurationUs;
    }

    public long getAnimOutDurationUs() {
        return animOutDurationUs;
    }

    public void setAnimOutDurationUs(long animOutDurationUs) {
        this.animOutDurationUs = animOutDurationUs;
    }

    public int getSpeed() {
        return speed;
    }

    public void setSpeed(int speed) {
        this.speed = speed;
    }

    /**
     * Holds one of the TRANSITIONS_SPEED_ values, stored as an int. The default 0 equals
     * TRANSITIONS_SPEED_NORMAL.
     */
    private int speed;

    /**
     * Returns true for show types 5 through 12 (dissolve up to reverse circle). It returns false
     * for none, black, white, vertical, horizontal and any other value.
     */
    public boolean isNeedMix() {
        return showType == SHOW_TYPE_DISSOLVE || showType == SHOW_TYPE_WIPE
                || showType == SHOW_TYPE_SLIDE || showType == SHOW_TYPE_BLUR
                || showType == SHOW_TYPE_PIXELATE || showType == SHOW_TYPE_PUSH
                || showType == SHOW_TYPE_CIRCLE || showType == SHOW_TYPE_CIRCLE_REVERSE;
    }

    public VideoTransition() {
    }

    public short getShowType() {
        return showType;
    }

    /**
     * The stored byte is widened to int, so DIRECTION_ values compare unchanged.
     */
    public int getDirectionType() {
        return directionType;
    }

    public void setDirectionType(byte directionType) {
        this.directionType = directionType;
    }

    /**
     * Resets color on every call: black for black, vertical and horizontal, white for white, and
     * transparent for every other type. A custom color must be set with setColor after this call,
     * because a later setShowType overwrites it.
     */
    public void setShowType(short showType) {
        this.showType = showType;
        if (showType == SHOW_TYPE_BLACK) {
            this.color = Color.BLACK;
        } else if (showType == SHOW_TYPE_WHITE) {
            this.color = Color.WHITE;
        } else if (showType == SHOW_TYPE_VERTICAL ||
                showType == SHOW_TYPE_HORIZONTAL) {
            this.color = Color.BLACK;
        }else{
            this.color = Color.TRANSPARENT;
        }
    }

    public int getColor() {
        return color;
    }

    public void setColor(int color) {
        this.color = color;
    }

    public int getDalnoRelId() {
        return dalnoRelId;
    }

    public void setDalnoRelId(int dalnoRelId) {
        this.dalnoRelId = dalnoRelId;
    }

    public int getTransitionType() {
        return transitionType;
    }

    public void setTransitionType(byte transitionType) {
        this.transitionType = transitionType;
    }

    public long getDurationUs() {
        // Sum of the three phases. For example, 300000 in + 100000 keep + 200000 out gives 600000
        // µs.
        return animInDurationUs + keepDurationUs + animOutDurationUs;
    }

    @NonNull
    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("{");
        sb.append("dalnoRelId:" + dalnoRelId + ",");
        sb.append("showType=" + showType + ",");
        sb.append(" durationUs" + getDurationUs());
        sb.append("}");
        return sb.toString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Android's Parcel keeps a byte in a 32-bit slot, so transitionType and directionType,
        // written here with writeInt, are read back with readByte, which keeps only the low byte.
        // The read order below must match this write order, including out before in before keep.
        dest.writeInt(this.transitionType);
        dest.writeInt(this.showType);
        dest.writeInt(this.color);
        dest.writeInt(this.dalnoRelId);

        dest.writeLong(this.animOutDurationUs);
        dest.writeLong(this.animInDurationUs);
        dest.writeLong(this.keepDurationUs);

        dest.writeInt(this.speed);
        dest.writeInt(this.directionType);
    }

    protected VideoTransition(Parcel in) {
        this.transitionType = in.readByte();
        // showType is cast back to short after being written as an int; a value outside the short
        // range would not survive the round trip.
        this.showType = (short) in.readInt();
        this.color = in.readInt();
        this.dalnoRelId = in.readInt();

        this.animOutDurationUs = in.readLong();
        this.animInDurationUs = in.readLong();
        this.keepDurationUs = in.readLong();

        this.speed = in.readInt();
        this.directionType = in.readByte();

    }

    public static final Parcelable.Creator<VideoTransition> CREATOR = new Parcelable.Creator<VideoTransition>() {
        @Override
        public VideoTransition createFromParcel(Parcel source) {
            return new VideoTransition(source);
        }

        @Override
        public VideoTransition[] newArray(int size) {
            return new VideoTransition[size];
        }
    };


    /**
     * Maps each stored show type to its code in the second numbering; for example, SHOW_TYPE_PUSH
     * (10) gives 1024. SHOW_TYPE_NONE, SHOW_TYPE_CIRCLE_REVERSE and any unlisted value give 0.
     */
    public short getNewShowType() {
        switch (showType) {
            case SHOW_TYPE_BLACK:
                return 1001;
            case SHOW_TYPE_WHITE:
                return 1002;
            case SHOW_TYPE_VERTICAL:
                return 1013;
            case SHOW_TYPE_HORIZONTAL:
                return 1015;
            case SHOW_TYPE_DISSOLVE:
                return 1003;
            case SHOW_TYPE_WIPE:
                return 1008;
            case SHOW_TYPE_SLIDE:
                return 1004;
            case SHOW_TYPE_BLUR:
                return 1012;
            case SHOW_TYPE_PIXELATE:
                return 1023;
            case SHOW_TYPE_PUSH:
                return 1024;
            case SHOW_TYPE_CIRCLE:
                return 1021;
            default:
                return 0;
        }
    }

    /**
     * Shifts the direction down by one. DIRECTION_TOP_TO_BOTTOM (1) becomes 0,
     * DIRECTION_RIGHT_TO_LEFT (4) becomes 3, and DIRECTION_NONE (0) becomes -1.
     */
    public byte getNewDirectionType() {
        return (byte) (directionType-1);
    }
}
