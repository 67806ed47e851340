/*
 * Holds a volume level together with a start and end time, and carries them across Android
 * Parcels. Values come from the constructors or setters, and they are written and read back in a
 * fixed order: float, long, long.
 */
package com.fendevan.data.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class VolumeInfo implements Parcelable {

    /**
     * Default level given to volume by the no-argument constructor; the two times then stay at 0.
     */
    public static final float FULL_VOLUME = 1.f;
    private float volume = FULL_VOLUME;
    private long startTimeUs;
    private long endTimeUs;

    public VolumeInfo() {
    }

    /**
     * Stores the three values as given, without any range or ordering check.
     */
    public VolumeInfo(float volume, long startTimeUs, long endTimeUs) {
        this.volume = volume;
        this.startTimeUs = startTimeUs;
        this.endTimeUs = endTimeUs;
    }

    public float getVolume() {
        return volume;
    }

    public void setVolume(float volume) {
        this.volume = volume;
    }

    public long getStartTimeUs() {
        return startTimeUs;
    }

    public long getEndTimeUs() {
        return endTimeUs;
    }

    public void setStartTimeUs(long startTimeUs) {
        this.startTimeUs = startTimeUs;
    }

    public void setEndTimeUs(long endTimeUs) {
        this.endTimeUs = endTimeUs;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeFloat(this.volume);
        dest.writeLong(this.startTimeUs);
        dest.writeLong(this.endTimeUs);
    }

    /**
     * Reads volume, then start, then end, mirroring writeToParcel; CREATOR calls it to rebuild an
     * instance.
     */
    protected VolumeInfo(Parcel in) {
        this.volume = in.readFloat();
        this.startTimeUs = in.readLong();
        this.endTimeUs = in.readLong();
    }

    public static final Parcelable.Creator<VolumeInfo> CREATOR = new Parcelable.Creator<VolumeInfo>() {
        @Override
        public VolumeInfo createFromParcel(Parcel source) {
            return new VolumeInfo(source);
        }

        @Override
        public VolumeInfo[] newArray(int size) {
            return new VolumeInfo[size];
        }
    };
}
