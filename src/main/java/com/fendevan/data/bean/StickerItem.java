/*
 * Wraps a VideoSlice as an editor track item that is not on the main track. Timing, z-order, UUID
 * and the lock and highlight flags are forwarded to the slice, and the item also keeps its own
 * persisted copies. Time, id and duration getters return -1 when no slice is attached. The flag
 * setters, setUUID, isLocked and getGroupUUID read the slice without a null check, so they need a
 * slice first. Parcelling writes the slice and then the fields in a fixed order, which the Parcel
 * constructor reads back.
 */
package com.fendevan.data.bean;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Nullable;

import com.fendevan.data.project.ProjectData;

public class StickerItem implements Parcelable, EditorTrackItem {

    @ProjectData
    public VideoSlice stickerDalnoRel;

    @ProjectData
    private int mZOrder;

    @ProjectData
    private String uuid;

    @ProjectData
    private boolean fillingHighlight = false;

    @ProjectData
    private boolean lockedInEditor = false;

    @ProjectData
    private boolean manualLocked = false;

    /**
     * Transient layout value set by callers; it is not written to the parcel and is not marked as
     * project data, so it resets to 0 after unparcelling.
     */
    private transient int mIntersectedTrackCount;

    /**
     * Transient like the intersected count; only setCondensedZOrder changes it, separate from the
     * persisted mZOrder.
     */
    private transient int mCondensedZOrder;

    @Override
    public long getStartTimeUs() {
        // -1 stands for "no slice attached", not a real timestamp.
        return stickerDalnoRel == null ? -1 : stickerDalnoRel.getStartTimeUs();
    }

    @Override
    public void setStartTimeUs(long startTimeUs) {
        if (stickerDalnoRel != null) {
            stickerDalnoRel.setStartTimeUs(startTimeUs);
        }
    }

    @Override
    public long getEndTimeUs() {
        return stickerDalnoRel == null ? -1 : stickerDalnoRel.getEndTimeUs();
    }

    @Override
    public void setEndTimeUs(long endTimeUs) {
        if (stickerDalnoRel != null) {
            stickerDalnoRel.setEndTimeUs(endTimeUs);
        }
    }

    @Override
    public int getZOrder() {
        return mZOrder;
    }

    @Override
    public void setCondensedZOrder(int condensedZOrder) {
        mCondensedZOrder = condensedZOrder;
    }

    public boolean isFillingHighlight() {
        return fillingHighlight;
    }

    public void setFillingHighlight(boolean fillingHighlight) {
        this.fillingHighlight = fillingHighlight;
        // The flag is mirrored onto the slice, so this needs a non-null slice.
        stickerDalnoRel.setFillingHighlight(fillingHighlight);
    }

    public void setLockedInEditor(boolean lockedInEditor) {
        this.lockedInEditor = lockedInEditor;
        stickerDalnoRel.setLockedInEditor(lockedInEditor);
    }

    public void setManualLocked(boolean manualLocked) {
        this.manualLocked = manualLocked;
        stickerDalnoRel.setManualLocked(manualLocked);
    }

    @Override
    public int getCondensedZOrder() {
        return mCondensedZOrder;
    }

    @Override
    public void setZOrder(int zOrder) {
        // Stored locally before the null check, so getZOrder still returns the value when no slice
        // is attached.
        mZOrder = zOrder;
        if (stickerDalnoRel != null) {
            stickerDalnoRel.setZOrder(zOrder);
        }
    }

    @Override
    public String getUUID() {
        return uuid;
    }

    @Override
    public void setUUID(String uuid) {
        this.uuid = uuid;
        // Keeps the slice's UUID equal to this item's UUID; needs a non-null slice.
        stickerDalnoRel.setUuid(uuid);
    }

    @Override
    public int getIntersectedTrackCount() {
        return mIntersectedTrackCount;
    }

    @Override
    public void setIntersectedTrackCount(int intersectedTrackCount) {
        mIntersectedTrackCount = intersectedTrackCount;
    }

    @Override
    @Nullable
    public String getGroupUUID() {
        // The group is identified by the slice's root component; a slice with no root yields null.
        EditorItem root = stickerDalnoRel.findRootComponent();
        return root == null ? null : root.getUUID();
    }

    @Override
    public int getId() {
        return stickerDalnoRel == null ? -1 : stickerDalnoRel.getSliceId();
    }

    @Override
    public long getTrackDurationUs() {
        // Uses the speed-adjusted duration from the slice rather than end minus start.
        return stickerDalnoRel == null ? -1 : stickerDalnoRel.getDurationUsWithSpeed();
    }

    @Override
    public EditorItem getEditItem() {
        return stickerDalnoRel;
    }

    public StickerItem() {
    }

    public StickerItem(VideoSlice videoSlice) {
        stickerDalnoRel = videoSlice;
        // Every slice wrapped through this constructor is flagged as off the main track.
        videoSlice.setMainTrack(false);
    }

    @Override
    public boolean isLocked() {
        return stickerDalnoRel.isLocked();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order here must match the read order in the Parcel constructor.
        dest.writeParcelable(this.stickerDalnoRel, flags);
        dest.writeInt(this.mZOrder);
        dest.writeString(this.uuid);
        // Booleans go out as byte 1 or 0 and come back as true for any non-zero byte.
        dest.writeByte(this.fillingHighlight ? (byte) 1 : (byte) 0);
        dest.writeByte(this.lockedInEditor ? (byte) 1 : (byte) 0);
        dest.writeByte(this.manualLocked ? (byte) 1 : (byte) 0);
    }

    protected StickerItem(Parcel in) {
        // The VideoSlice class loader is used to rebuild the nested parcelable slice.
        this.stickerDalnoRel = in.readParcelable(VideoSlice.class.getClassLoader());
        this.mZOrder = in.readInt();
        this.uuid = in.readString();
        this.fillingHighlight = in.readByte() != 0;
        this.lockedInEditor = in.readByte() != 0;
        this.manualLocked = in.readByte() != 0;
    }

    public static final Parcelable.Creator<StickerItem> CREATOR = new Parcelable.Creator<StickerItem>() {
        @Override
        public StickerItem createFromParcel(Parcel source) {
            return new StickerItem(source);
        }

        @Override
        public StickerItem[] newArray(int size) {
            return new StickerItem[size];
        }
    };
}
