/*
 * Lists what a timeline track item exposes: an id, its edit item, adjustable start and end times,
 * a track duration, a z-order and condensed z-order, an intersected track count, a UUID, a lock
 * flag and a group UUID that may be null.
 */
package com.fendevan.data.bean;

import androidx.annotation.Nullable;

public interface EditorTrackItem {
    int getId();

    EditorItem getEditItem();

    long getStartTimeUs();

    void setStartTimeUs(long startTimeUs);

    long getEndTimeUs();

    void setEndTimeUs(long endTimeUs);

    long getTrackDurationUs();

    int getZOrder();

    void setZOrder(int zOrder);

    int getCondensedZOrder();

    void setCondensedZOrder(int condensedZOrder);

    int getIntersectedTrackCount();

    void setIntersectedTrackCount(int intersectedTrackCount);

    String getUUID();

    void setUUID(String UUID);

    boolean isLocked();

    @Nullable
    String getGroupUUID();
}
