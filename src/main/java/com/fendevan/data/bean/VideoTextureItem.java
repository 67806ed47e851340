/*
 * Adapts a BaseVideoTextureVideoDrawable into an editor track item. The id, UUID, start and end
 * times, duration, lock state and group lookup are all read from or written to the drawable, while
 * the z-order and the editor lock flag are stored here. Callers assign the layout fields
 * (intersected track count, condensed z-order and gap-inclusive times), and these are not
 * parcelled. Most delegating methods dereference the drawable without a null check, so it must be
 * set before they are called; only setZOrder tolerates a null drawable.
 */
package com.fendevan.data.bean;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Nullable;

import com.fendevan.data.project.ProjectData;
import com.fendevan.videogenerator.videocanvas.BaseVideoTextureVideoDrawable;

public class VideoTextureItem implements EditorTrackItem, Parcelable {

    /**
     * The wrapped drawable. The no-argument constructor leaves it null until
     * setVideoSubtitleDrawable is called.
     */
    @ProjectData(extra = true)
    public BaseVideoTextureVideoDrawable videoSubtitleDrawable;
    private transient int mIntersectedTrackCount;
    private transient int mCondensedZOrder;
    @ProjectData
    private int mZOrder;
    /**
     * 包含动画、绘制区域的开始时间戳
     */
    public transient long startTimeIncludingGap;
    /**
     * End-time counterpart of startTimeIncludingGap. Like the other transient fields it is not
     * written to the Parcel, so it reads back as 0.
     */
    public transient long endTimeIncludeGap;

    @ProjectData
    private boolean lockedInEditor;

    public VideoTextureItem() {
    }

    public VideoTextureItem(BaseVideoTextureVideoDrawable videoSubtitleDrawable) {
        this.videoSubtitleDrawable = videoSubtitleDrawable;
    }

    @Override
    public int getIntersectedTrackCount() {
        return mIntersectedTrackCount;
    }

    @Override
    public void setIntersectedTrackCount(int intersectedTrackCount) {
        this.mIntersectedTrackCount = intersectedTrackCount;
    }

    @Override
    public int getCondensedZOrder() {
        return mCondensedZOrder;
    }

    @Override
    public void setCondensedZOrder(int condensedZOrder) {
        this.mCondensedZOrder = condensedZOrder;
    }

    /**
     * Reports the drawable's own lock state, which is separate from the lockedInEditor flag stored
     * on this item.
     */
    @Override
    public boolean isLocked() {
        return videoSubtitleDrawable.isLocked();
    }

    public boolean isLockedInEditor() {
        return lockedInEditor;
    }

    public void setLockedInEditor(boolean lockedInEditor) {
        this.lockedInEditor = lockedInEditor;
    }

    @Override
    public int getId() {
        return videoSubtitleDrawable.id;
    }

    @Override
    public long getStartTimeUs() {
        return videoSubtitleDrawable.getStartTimeUs();
    }

    @Override
    public void setStartTimeUs(long startTimeUs) {
        this.videoSubtitleDrawable.setStartTimeUs(startTimeUs);
    }

    @Override
    public long getEndTimeUs() {
        return videoSubtitleDrawable.getEndTimeUs();
    }

    @Override
    public void setEndTimeUs(long endTimeUs) {
        this.videoSubtitleDrawable.setEndTimeUs(endTimeUs);
    }

    @Override
    public EditorItem getEditItem() {
        return videoSubtitleDrawable;
    }

    @Override
    public void setZOrder(int zOrder) {
        // The value is kept locally as well as pushed to the drawable, and getZOrder returns the
        // local copy. A z-order set directly on the drawable is therefore not seen here.
        this.mZOrder = zOrder;
        if(videoSubtitleDrawable != null) {
            videoSubtitleDrawable.setZOrder(zOrder);
        }
    }

    @Override
    public int getZOrder() {
        return mZOrder;
    }

    @Override
    public String getUUID() {
        return videoSubtitleDrawable.getUuid();
    }

    @Override
    public void setUUID(String uuid) {
        this.videoSubtitleDrawable.setUuid(uuid);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public BaseVideoTextureVideoDrawable getVideoSubtitleDrawable() {
        return videoSubtitleDrawable;
    }

    public void setVideoSubtitleDrawable(BaseVideoTextureVideoDrawable videoSubtitleDrawable) {
        this.videoSubtitleDrawable = videoSubtitleDrawable;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The drawable travels through Java serialization inside the Parcel. The constructor below
        // reads the drawable, z-order and lock flag back in this same order.
        dest.writeSerializable(this.videoSubtitleDrawable);
        dest.writeInt(this.mZOrder);
        dest.writeByte(this.lockedInEditor ? (byte)1 : (byte)0);
    }

    protected VideoTextureItem(Parcel in) {
        this.videoSubtitleDrawable = (BaseVideoTextureVideoDrawable) in.readSerializable();
        this.mZOrder = in.readInt();
        this.lockedInEditor = in.readByte() != 0;
    }

    public static final Creator<VideoTextureItem> CREATOR = new Creator<VideoTextureItem>() {
        @Override
        public VideoTextureItem createFromParcel(Parcel source) {
            return new VideoTextureItem(source);
        }

        @Override
        public VideoTextureItem[] newArray(int size) {
            return new VideoTextureItem[size];
        }
    };

    @Nullable
    @Override
    public String getGroupUUID() {
        // A group is identified by the UUID of the drawable's root component, and the result is
        // null when findRootComponent returns nothing.
        EditorItem item = videoSubtitleDrawable.findRootComponent();
        if(item != null) {
            return item.getUUID();
        }
        return null;
    }

    @Override
    public long getTrackDurationUs() {
        return videoSubtitleDrawable.getDurationUs();
    }

    public String toString() {
        return  getId() + "   startTimeIncludingGap=" + startTimeIncludingGap + " endTimeIncludeGap=" + endTimeIncludeGap + " startTimeUs=" + videoSubtitleDrawable.getStartTimeUs() + " durationMs=" + videoSubtitleDrawable.getDurationUs();
    }
}
