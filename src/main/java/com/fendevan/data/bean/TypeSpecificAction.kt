/*
 * Action producing T, with a separate handler for StickerItem and for VideoTextureItem.
 */
package com.fendevan.data.bean

interface TypeSpecificAction<T> {
    fun onStickerItem(item: StickerItem): T
    fun onVideoTextureItem(item: VideoTextureItem): T
}
