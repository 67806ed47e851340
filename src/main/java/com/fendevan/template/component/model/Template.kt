package com.fendevan.template.component.model

import android.net.Uri
import android.os.Parcelable
import android.util.Size

/**
 * Parcelable so templates can pass between Android components. Implementations must write and read
 * their fields in the same order.
 */
interface Template : Parcelable {

    fun getAuthor(): TemplateAuthorModel

    fun getClipCount(): Int

    fun getContentUri(): Uri

    fun getCreatingTime(): Long

    /**
     * 模板的创建入口
     */
    fun getCreationType(): Int

    fun getDurationUs(): Long

    fun getHeight(): Int

    fun getPageCount(): Int

    fun getRenderSize(): Size?

    fun setRenderSize(renderSize: Size)

    fun getSourceType(): Int

    fun getTags(): String?

    fun getThumbnailHeightQuality(): Uri?

    fun getThumbnailLowQuality(): Uri?

    fun getThumbnailUri(): Uri?

    fun getTitle(): String

    /**
     * Nullable in the contract, though SavedOnlineTemplate always returns a non-null id.
     */
    fun getUUID(): String?

    fun getUserId(): Int

    fun getWidth(): Int

    fun getWidthHeightRatio(): Float

    fun isImageTextTemplate(): Boolean

    fun isPipTemplate(): Boolean

    fun isPremium(): Boolean

    fun getLastModifiedTime(): Long
}
