/*
 * Wraps StickerItem and VideoTextureItem as UnifiedTrackable through anonymous objects that
 * forward each EditorTrackItem getter and setter to the wrapped item, so writes through a wrapper
 * change the original item. accept and executeTypeSpecificAction call the callback matching the
 * wrapped type and pass the original item, not the wrapper. Each asUnified call builds a new
 * object, so two wrappers of one item are distinct references. asStickerItem goes the other way,
 * building a new StickerItem from a UnifiedTrackItem whose editItem is a VideoSlice.
 */
package com.fendevan.data.bean

fun StickerItem.asUnified(): UnifiedTrackable = object : UnifiedTrackable {
    // Read from stickerDalnoRel on every access, not from editItem.
    override val underlyingComponent: EditorComponent get() = stickerDalnoRel

    // UnifiedTrackable-specific methods
    override fun <R> accept(visitor: TrackItemVisitor<R>): R = visitor.visitStickerItem(this@asUnified)
    // Passes the wrapped StickerItem itself, so the action can use sticker members that
    // UnifiedTrackable does not expose.
    override fun <T> executeTypeSpecificAction(action: TypeSpecificAction<T>): T = action.onStickerItem(this@asUnified)

    override fun isLocked(): Boolean = this@asUnified.isLocked

    // EditorTrackItem delegation
    override fun getEditItem(): EditorComponent = this@asUnified.editItem
    // Forwarding has no copy or check: after setStartTimeUs(500000) on the wrapper, the sticker's
    // startTimeUs reads 500000.
    override fun getStartTimeUs(): Long = this@asUnified.startTimeUs
    override fun setStartTimeUs(startTimeUs: Long) { this@asUnified.startTimeUs = startTimeUs }
    override fun getEndTimeUs(): Long = this@asUnified.endTimeUs
    override fun setEndTimeUs(endTimeUs: Long) { this@asUnified.endTimeUs = endTimeUs }
    override fun getCondensedZOrder(): Int = this@asUnified.condensedZOrder
    override fun setCondensedZOrder(condensedZOrder: Int) { this@asUnified.condensedZOrder = condensedZOrder }
    override fun getZOrder(): Int = this@asUnified.zOrder
    override fun setZOrder(zOrder: Int) { this@asUnified.zOrder = zOrder }
    override fun getDurationUs(): Long = this@asUnified.durationUs
    override fun getTrackDurationUs(): Long = this@asUnified.trackDurationUs
    override fun getIntersectedTrackCount(): Int = this@asUnified.intersectedTrackCount
    override fun setIntersectedTrackCount(count: Int) { this@asUnified.intersectedTrackCount = count }
    override fun getUUID(): String? = this@asUnified.uuid
    override fun setUUID(uuid: String?) { this@asUnified.uuid = uuid }
    override fun getGroupUUID(): String? = this@asUnified.groupUUID
    override fun getId(): Int = this@asUnified.id
    override fun getIndexInGroup(): Int = this@asUnified.indexInGroup
}

fun VideoTextureItem.asUnified(): UnifiedTrackable = object : UnifiedTrackable {
    // Unlike getEditItem, this returns videoSubtitleDrawable, read again on every access.
    override val underlyingComponent: EditorComponent get() = videoSubtitleDrawable

    // UnifiedTrackable-specific methods
    override fun <R> accept(visitor: TrackItemVisitor<R>): R = visitor.visitVideoTextureItem(this@asUnified)
    // Hands the original VideoTextureItem to the action, not this wrapper.
    override fun <T> executeTypeSpecificAction(action: TypeSpecificAction<T>): T = action.onVideoTextureItem(this@asUnified)

    override fun isLocked(): Boolean = this@asUnified.isLocked

    // EditorTrackItem delegation
    override fun getEditItem(): EditorComponent = this@asUnified.editItem
    // Same direct forwarding as the sticker wrapper; setters write straight into the wrapped
    // VideoTextureItem.
    override fun getStartTimeUs(): Long = this@asUnified.startTimeUs
    override fun setStartTimeUs(startTimeUs: Long) { this@asUnified.startTimeUs = startTimeUs }
    override fun getEndTimeUs(): Long = this@asUnified.endTimeUs
    override fun setEndTimeUs(endTimeUs: Long) { this@asUnified.endTimeUs = endTimeUs }
    override fun getCondensedZOrder(): Int = this@asUnified.condensedZOrder
    override fun setCondensedZOrder(condensedZOrder: Int) { this@asUnified.condensedZOrder = condensedZOrder }
    override fun getZOrder(): Int = this@asUnified.zOrder
    override fun setZOrder(zOrder: Int) { this@asUnified.zOrder = zOrder }
    override fun getDurationUs(): Long = this@asUnified.durationUs
    override fun getTrackDurationUs(): Long = this@asUnified.trackDurationUs
    override fun getIntersectedTrackCount(): Int = this@asUnified.intersectedTrackCount
    override fun setIntersectedTrackCount(count: Int) { this@asUnified.intersectedTrackCount = count }
    override fun getUUID(): String? = this@asUnified.uuid
    override fun setUUID(uuid: String?) { this@asUnified.uuid = uuid }
    override fun getGroupUUID(): String? = this@asUnified.groupUUID
    override fun getId(): Int = this@asUnified.id
    override fun getIndexInGroup(): Int = this@asUnified.indexInGroup
}

/**
 * Returns null when editItem is not a VideoSlice. Otherwise it builds a new StickerItem around
 * that slice and copies only zOrder; the StickerItem constructor sets all other fields.
 */
fun UnifiedTrackItem.asStickerItem(): StickerItem? = (editItem as? VideoSlice)?.let { videoSlice ->
    StickerItem(videoSlice).apply {
        // The label is required because a bare zOrder inside apply would refer to the new
        // StickerItem.
        zOrder = this@asStickerItem.zOrder
    }
}
