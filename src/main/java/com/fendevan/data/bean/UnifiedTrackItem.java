/*
 * Adapts a DraggableEditorComponent to the EditorTrackItem interface. Identity, timing and lock
 * state are read from and written to the wrapped component. The z-order and layout counters live
 * only on this wrapper. Grouping is derived from the component's root component.
 */
package com.fendevan.data.bean;

import androidx.annotation.Nullable;

public class UnifiedTrackItem implements EditorTrackItem {
    /**
     * Transient, so serialization skips this field and the intersected count, unlike mZOrder.
     */
    private transient int mCondensedZOrder;
    private int mZOrder;
    private transient int mIntersectedTrackCount;
    private final DraggableEditorComponent component;

    public UnifiedTrackItem(DraggableEditorComponent component) {
        this.component = component;
    }

    @Override
    public int getId() {
        // Always 0, whatever the wrapped component is.
        return 0;
    }

    /**
     * Gives the component's position among its root container's direct children. It returns -1
     * when the root is null or not a container, because instanceof fails for both. It also returns
     * -1 when indexOf does not find the component among the direct children.
     */
    public int getIndexInGroup() {
        EditorComponent rootComponent = component.findRootComponent();
        if (rootComponent instanceof EditorContainerComponent) {
            EditorContainerComponent container = (EditorContainerComponent) rootComponent;
            return container.getChildren().indexOf(component);
        }
        return -1;
    }

    @Nullable
    @Override
    public String getGroupUUID() {
        // The root component's UUID serves as the group key, so items sharing a root report the
        // same group.
        EditorItem rootTrackItem = component.findRootComponent();
        if (rootTrackItem != null) {
            return rootTrackItem.getUUID();
        }
        return null;
    }

    @Override
    public EditorComponent getEditItem() {
        return component;
    }

    @Override
    public String getUUID() {
        return component.getUUID();
    }

    @Override
    public void setUUID(String uuid) {
        component.setUUID(uuid);
    }

    @Override
    public long getStartTimeUs() {
        return component.getStartTimeUs();
    }

    @Override
    public void setStartTimeUs(long timeUs) {
        component.setStartTimeUs(timeUs);
    }

    /**
     * Same value as getTrackDurationUs; both read the component's duration.
     */
    public long getDurationUs() {
        return component.getDurationUs();
    }

    /**
     * Kept on the wrapper; setting it does not touch the component.
     */
    @Override
    public int getZOrder() {
        return mZOrder;
    }

    @Override
    public void setZOrder(int zOrder) {
        mZOrder = zOrder;
    }

    @Override
    public long getEndTimeUs() {
        return component.getEndTimeUs();
    }

    @Override
    public void setEndTimeUs(long timeUs) {
        component.setEndTimeUs(timeUs);
    }

    @Override
    public int getCondensedZOrder() {
        return mCondensedZOrder;
    }

    @Override
    public void setCondensedZOrder(int condensedZOrder) {
        mCondensedZOrder = condensedZOrder;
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
    public long getTrackDurationUs() {
        return component.getDurationUs();
    }

    @Override
    public boolean isLocked() {
        return component.isLocked();
    }
}
