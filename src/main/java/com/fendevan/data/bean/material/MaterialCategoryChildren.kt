/*
 * Describes one child category that Gson reads from JSON, Room stores as a row keyed by uniqueId,
 * and Android passes between components as a Parcelable. Derived properties turn the raw layout,
 * type and name into a square-grid flag, a request page size and a label to show.
 */
package com.fendevan.data.bean.material

import android.os.Parcelable
import android.text.TextUtils

import androidx.annotation.Keep
import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

import com.google.gson.annotations.SerializedName

import kotlinx.parcelize.Parcelize

import kotlin.math.max

@Keep
@Entity
@Parcelize
data class MaterialCategoryChildren(
    // 素材的唯一ID
    @PrimaryKey
    @SerializedName("unique_id")
    var uniqueId: String = "",

    // 素材的分类名
    @SerializedName("name")
    var name: String = "",

    @SerializedName("type")
    var type: String = "",

    // 素材的版本号
    @SerializedName("version")
    var version: Int = 0,

    // 该类目中的素材总数量
    @SerializedName("count")
    var count: Int = 0,

    // 该类目的布局，取值见 MaterialLayout
    @SerializedName("layout")
    var layout: String? = null,

    @SerializedName("client_local_identifier")
    var clientLocalIdentifier: String? = null,

    @SerializedName("display_name")
    @ColumnInfo(defaultValue = "")
    val displayName: String = "",

    @ColumnInfo(defaultValue = "0")
    var createdAtMs: Long = 0,

    @ColumnInfo(defaultValue = "")
    var folderMaskId: String = "",

    @ColumnInfo(defaultValue = "0")
    var folderColorId: Int = 0
) : Parcelable {
    /**
     * True for square or scroll layouts, matched ignoring case, unless the type is "Layouts". A
     * null or unknown layout gives false, so layout "SCROLL" with type "Stickers" is true.
     */
    val isSquareLayout: Boolean get() = (MaterialLayout.SQUARE.value.equals(layout, true) || isScrollLayout) && !isLayoutType()

    val isScrollLayout: Boolean get() = MaterialLayout.SCROLL.value.equals(layout, true)

    private fun isLayoutType() = type == "Layouts"
    // Layouts 分类按 count 分页，其它分类使用默认值
    fun getRequestPageCount(defaultRequestPageCount: Int): Int {
        return getRequestPageCount(defaultRequestPageCount, count)
    }

    /**
     * For the "Layouts" type, asks for at least the whole total in one page: a default of 20 with
     * a total of 35 gives 35, and with a total of 5 gives 20.
     */
    fun getRequestPageCount(defaultRequestPageCount: Int, totalCount: Int): Int {
        return if (isLayoutType()) {
            max(defaultRequestPageCount, totalCount)
        } else {
            defaultRequestPageCount
        }
    }

    /**
     * Uses displayName when it is non-empty and otherwise falls back to name.
     */
    val showName: String
        get() {
            if (!TextUtils.isEmpty(displayName)) {
                return displayName
            }
            return name
        }
}
