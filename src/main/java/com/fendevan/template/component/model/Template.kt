/*
 * Declares the properties shared by all templates, with renderSize the only mutable one, and
 * extends Parcelable so any implementation can travel through a Parcel.
 */
package com.fendevan.template.component.model

import android.net.Uri
import android.os.Parcelable
import android.util.Size

interface Template : Parcelable {

    val author: TemplateAuthorModel?

    val clipCount: Int

    val contentUri: Uri?

    val creatingTime: Long

    /**
     * 模板的创建入口
     */
    fun getCreationType(): Int

    val durationUs: Long

    val height: Int

    fun getPageCount(): Int

    var renderSize: Size

    val sourceType: Int

    fun getTags(): String?

    val thumbnailHeightQuality: Uri?

    val thumbnailLowQuality: Uri?

    val thumbnailUri: Uri?

    fun getTitle(): String

    /**
     * Nullable here; SavedOnlineTemplate narrows it to a non-null String.
     */
    val UUID: String?

    fun getUserId(): Int

    val width: Int

    val widthHeightRatio: Float

    val isImageTextTemplate: Boolean

    val isPipTemplate: Boolean

    val isPremium: Boolean

    val lastModifiedTime: Long
}
