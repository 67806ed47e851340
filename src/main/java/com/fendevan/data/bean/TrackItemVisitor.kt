/*
 * Visitor producing R, with one callback for StickerItem and one for VideoTextureItem.
 */
package com.fendevan.data.bean

interface TrackItemVisitor<R> {
    fun visitStickerItem(item: StickerItem): R
    fun visitVideoTextureItem(item: VideoTextureItem): R
}
