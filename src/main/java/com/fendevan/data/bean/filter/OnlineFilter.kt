/*
 * Describes a downloadable filter record that Room stores, Gson fills through the SerializedName
 * keys, and Android passes between components as a Parcelable. Its main job is building a GPU
 * filter chain. createGPUImageFilter checks for a downloaded LUT image in a folder derived from
 * uniqueId, decrypts filterParam with a key built from createTimeUs, and parses the result as JSON
 * into CustomFilterBean. It then stacks a LUT filter, the adjustment filters and a final
 * pass-through filter in a FilterGroup2. writeToParcel writes fields in constructor order and
 * Creator reads them back in that same order, so both lists must change together.
 */
package com.fendevan.data.bean.filter

import android.graphics.BitmapFactory
import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import androidx.room.ColumnInfo
import androidx.room.Embedded
import androidx.room.Entity
import androidx.room.Ignore
import androidx.room.PrimaryKey
import app.core.MediaApplication
import app.filter4.CryptoUtil
import app.video.buffers.CallbackFilter
import app.video.buffers.FilterGroup2
import com.fendevan.videogenerator.filter.EditorImageCustomParamFilterHelper
import com.fendevan.core.filter.PassThroughFilter
import com.fendevan.core.util.StoragePathUtils
import com.fendevan.data.bean.CustomFilterBean
import com.google.gson.annotations.SerializedName
import filter.BitmapInputFilter
import filter.LutFilter
import java.io.File
import kotlinx.parcelize.parcelableCreator
import logging.Logger

/**
 * Room stores each constructor field as a column keyed by uniqueId, and the author fields are
 * flattened into columns whose names start with author_. The AbstractFilter overrides report every
 * instance as online and custom, and use title, isPro and uniqueId as its name, pro flag and id.
 */
@Keep
@Entity
data class OnlineFilter(

    @PrimaryKey
    @SerializedName("unique_id")
    val uniqueId: String = "",

    @SerializedName("category_id")
    val categoryId: String = "",

    @SerializedName("filter_url")
    val filterUrl: String = "",

    val title: String = "",

    @SerializedName("is_protected")
    val isProtected: Boolean = false,

    @SerializedName("is_pro")
    val isPro: Boolean = false,

    @SerializedName("image_url")
    val imageUrl: String = "",

    @SerializedName("image_thumbnail_url")
    val imageThumbnailUrl: String = "",

    @SerializedName("image_after_filter_url")
    val imageAfterFilterUrl: String = "",

    @SerializedName("image_after_filter_thumbnail_url")
    val afterFilterThumbnailUrl: String = "",

    val liked: Boolean = false,

    @SerializedName("liked_count")
    val likeCount: Long = 0,

    @SerializedName("usage_count")
    val usageCount: Long = 0,

    val status: Int = 0,

    @SerializedName("publish_status")
    val publishStatus: Boolean = false,

    @Embedded(prefix = "author_")
    val author: FilterAuthor? = null,

    @SerializedName("create_time_ms")
    val createTimeUs: Long = 0,

    @SerializedName("filter_param")
    val filterParam: String = "",

    @SerializedName("banner_id")
    @ColumnInfo(defaultValue = "", name = "bannerId")
    val bannerId: String = "",

    @SerializedName("order_banner")
    @ColumnInfo(defaultValue = "0", name = "orderBanner")
    val orderBanner: Int = 1,

    @SerializedName("order_category")
    @ColumnInfo(defaultValue = "0", name = "orderCategory")
    val orderCategory: Int = 1
) : Parcelable, AbstractFilter {
    /**
     * 对应的本地滤镜
     */
    @Ignore
    var localFilter: Filter? = null


    override fun describeContents(): Int = 0

    // The field order here is the format Creator.createFromParcel reads back, and booleans are
    // written as ints 1 or 0. localFilter is not written, so an instance rebuilt from a parcel has
    // localFilter null.
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(uniqueId)
        dest.writeString(categoryId)
        dest.writeString(filterUrl)
        dest.writeString(title)
        dest.writeInt(if (isProtected) 1 else 0)
        dest.writeInt(if (isPro) 1 else 0)
        dest.writeString(imageUrl)
        dest.writeString(imageThumbnailUrl)
        dest.writeString(imageAfterFilterUrl)
        dest.writeString(afterFilterThumbnailUrl)
        dest.writeInt(if (liked) 1 else 0)
        dest.writeLong(likeCount)
        dest.writeLong(usageCount)
        dest.writeInt(status)
        dest.writeInt(if (publishStatus) 1 else 0)
        // A 0 or 1 marker comes before the author, so the reader knows whether author fields
        // follow; a null author writes only the 0.
        if (author == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            author.writeToParcel(dest, flags)
        }
        dest.writeLong(createTimeUs)
        dest.writeString(filterParam)
        dest.writeString(bannerId)
        dest.writeInt(orderBanner)
        dest.writeInt(orderCategory)
    }

    // This path is worked out again on every access from the download directory for uniqueId; for
    // example, a directory D gives D, then the separator, then filter_lut.png.
    private val lutPngFilePath: String
        get() = StoragePathUtils.getDownloadOnlineFilterFile(MediaApplication.getApplication(), uniqueId) +
                File.separator +
                "filter_lut.png"

    // 以创建时间生成密钥解密滤镜参数
    @get:Throws(Exception::class)
    val decryptFilterParam: String
        get() {
            // An empty filterParam skips decryption and yields an empty string. Otherwise the key
            // is derived only from createTimeUs, and the !! turns a null result from decrypt into
            // a NullPointerException, which createGPUImageFilter catches.
            if (filterParam.isNotEmpty()) {
                val key = CryptoUtil.generateKey(createTimeUs)
                val value = filterParam.toByteArray()
                return CryptoUtil.decrypt(value, key)!!
            }
            return ""
        }

    override fun isCustomFilter(): Boolean {
        return true
    }

    override fun isOnline(): Boolean {
        return true
    }

    override fun getFilterName(): String {
        return title
    }

    override fun isProFilter(): Boolean {
        return isPro
    }

    override fun getFilterUniqueId(): String {
        return uniqueId
    }

    /**
     * 创建 LutFilter 固化的Filter
     *
     * @return 滤镜
     */
    private fun creteImmobilizationFilterWithLutPngFile(): CallbackFilter {
        // decodeFile returns null when the file is missing or cannot be decoded. In that case a
        // plain CallbackFilter with no LUT is returned, so the caller's LutFilter check fails and
        // no intensity is set.
        val bitmap = BitmapFactory.decodeFile(this.lutPngFilePath)
        if (bitmap != null) {
            // The LUT starts at DEFAULT_INTENSITY (1.0f), and createGPUImageFilter may replace
            // that with the intensity from the decrypted parameters.
            val bitmapInputFilter: BitmapInputFilter = LutFilter(DEFAULT_INTENSITY)
            bitmapInputFilter.setBitmap(bitmap)
            return bitmapInputFilter
        }
        return CallbackFilter()
    }

    // Returns null after logging when any step throws, including decryption or JSON parsing.
    // Otherwise the group holds, in order, the LUT filter (only if the PNG exists), then the
    // adjustment filters, then a PassThroughFilter at the end.
    fun createGPUImageFilter(): CallbackFilter? {
        return try {
            val filterGroup = FilterGroup2()
            filterGroup.setSkipDisabled(false)
            var extFilter: CallbackFilter? = null
            // 添加有 filter_lut.png 的 filter
            if (StoragePathUtils.fileExists(this.lutPngFilePath)) {
                extFilter = this.creteImmobilizationFilterWithLutPngFile()
                filterGroup.addFilter(extFilter)
            }
            // 有对 filter 的指定参数
            val filterParamStr = decryptFilterParam
            if (filterParamStr.isNotEmpty()) {
                // The labeled do-while(false) runs exactly once and serves as a block that
                // break@strange can leave early when Gson yields null.
                strange@ do {
                    val customFilterBean =
                        MediaApplication.getApplication().gson.fromJson(
                            filterParamStr, CustomFilterBean::class.java
                        )
                    // Only a real LutFilter receives the intensity; when there is no LUT file, or
                    // the fallback CallbackFilter was used, the intensity is never set.
                    if (extFilter is LutFilter) {
                        extFilter.setIntensity(customFilterBean.intensity)
                    }
                    if (customFilterBean == null) {
                        break@strange
                    }
                    // A null adjust list adds nothing, which leaves only the optional LUT and the
                    // pass-through in the group.
                    val foos = customFilterBean.adjustArrayList
                    if (foos != null) {
                        val filterHelper = EditorImageCustomParamFilterHelper()
                        filterHelper.applyFilterAdjusts(foos)
                        filterHelper.addFiltersTo(filterGroup)
                    }
                } while (false)
            }
            filterGroup.addFilter(PassThroughFilter())
            filterGroup
        } catch (e: Exception) {
            Logger.instance.e(e, "Error createGPUImageFilter")
            null
        }
    }

    companion object {
        private const val DEFAULT_INTENSITY = 1.0f

        /**
         * JvmField exposes CREATOR as a static field, which is where Android's Parcelable
         * machinery looks for the creator.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<OnlineFilter> = Creator()
    }

    class Creator : Parcelable.Creator<OnlineFilter> {
        override fun createFromParcel(source: Parcel): OnlineFilter {
            // The reads must mirror writeToParcel exactly. An int is read before the author, and
            // only a nonzero value leads to reading a FilterAuthor. The string !! calls rely on
            // writeToParcel having written only non-null String properties.
            return OnlineFilter(
                source.readString()!!,
                source.readString()!!,
                source.readString()!!,
                source.readString()!!,
                source.readInt() != 0,
                source.readInt() != 0,
                source.readString()!!,
                source.readString()!!,
                source.readString()!!,
                source.readString()!!,
                source.readInt() != 0,
                source.readLong(),
                source.readLong(),
                source.readInt(),
                source.readInt() != 0,
                if (source.readInt() == 0) null else parcelableCreator<FilterAuthor>().createFromParcel(source),
                source.readLong(),
                source.readString()!!,
                source.readString()!!,
                source.readInt(),
                source.readInt()
            )
        }

        override fun newArray(size: Int): Array<OnlineFilter?> {
            return arrayOfNulls(size)
        }
    }
}
