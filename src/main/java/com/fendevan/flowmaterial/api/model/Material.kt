/*
 * Material is one downloadable asset record that serves three roles: a model Gson fills from
 * server JSON through its SerializedName keys, a Room entity keyed by uniqueId, and a Parcelable.
 * In the entity, three Thumbnail groups are embedded under distinct column prefixes so their
 * columns do not clash. The fields from topCategory onward carry no SerializedName and hold local
 * state such as file paths and usage times. writeToParcel and MaterialCreator.createFromParcel
 * must handle the fields in exactly the same order, with the same presence-flag ints for nullable
 * values. Equality and hashing look only at uniqueId, categoryId and downloadUrl.
 */
package com.fendevan.flowmaterial.api.model

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import androidx.room.ColumnInfo
import androidx.room.Embedded
import androidx.room.Entity
import androidx.room.PrimaryKey
import androidx.room.TypeConverters
import com.fendevan.data.database.converter.IntListTypeConverter
import com.fendevan.videogenerator.sticker.listFramePaths
import com.google.gson.Gson
import com.google.gson.annotations.SerializedName
import media.FileUtils
import app.core.MediaApplication
import report.model.TagConverter

/**
 * Room cannot store list columns directly, so converters are registered here for the list-typed
 * fields tags and framesDurations.
 */
@Entity
@TypeConverters(
    TagConverter::class,
    IntListTypeConverter::class
)
@Keep
data class Material(
    @SerializedName(value = "category_id")
    val categoryId: String = "",
    @SerializedName(value = "download_url")
    val downloadUrl: String = "",
    @SerializedName(value = "name")
    val name: String = "",
    @SerializedName(value = "created_at_ms")
    var createdAtMs: Long = 0,
    @SerializedName(value = "suffix")
    val suffix: String? = "",
    @PrimaryKey
    @SerializedName(value = "unique_id")
    val uniqueId: String = "",
    @SerializedName(value = "thumbnail")
    @Embedded
    val thumbnail: Thumbnail? = null,
    @SerializedName(value = "screen")
    @Embedded(prefix = "screen_")
    val screen: Thumbnail? = null,
    @SerializedName(value = "thumbnail_large")
    @Embedded(prefix = "thumbnail_large_")
    val thumbnailLarge: Thumbnail? = null,
    @SerializedName(value = "tags")
    val tags: List<Tag> = emptyList(),
    @SerializedName(value = "heigth")
    var height: Int = 0,
    @SerializedName(value = "width")
    var width: Int = 0,
    @SerializedName(value = "author")
    val author: String? = "",
    @SerializedName(value = "payment_type")
    val paymentType: String = "",
    @SerializedName(value = "price")
    val price: Double = 0.0,
    @SerializedName(value = "type")
    val type: String? = null, // background/mask
    @SerializedName(value = "resize_options")
    val resizeOptions: String? = null,
    @SerializedName(value = "file_md5")
    val fileMd5: String? = null,
    @SerializedName(value = "order")
    @ColumnInfo(defaultValue = "0")
    val sortIndex: Int = 0,
    @SerializedName(value = "meta")
    val meta: String? = null,
    @SerializedName(value = "text_style_type")
    @ColumnInfo(defaultValue = "0")
    val textStyleType: Int? = 0,
    // 本地状态字段
    var topCategory: String? = "",
    // 最近一次使用的时间
    var recentUsedTime: Long = 0,
    @ColumnInfo(defaultValue = "2")
    var localStatus: Int = 2,
    @ColumnInfo(defaultValue = "2003")
    var resourceLibraryType: Int = 2003,
    @ColumnInfo(defaultValue = "0")
    var updateTimeMs: Long = 0L,
    // 本地文件储存路径
    private var filePath: String? = null,
    // 多帧动画文件路径
    var framesDirPath: String? = null,
    var framesDurations: List<Int>? = null,
    // 本地素材的原始路径
    var originLocalFilePath: String? = null,
    @ColumnInfo(defaultValue = "0")
    var duration: Long = 0L
) : Parcelable {
    // The type and suffix constants are matched case-insensitively by the isMask and isSVG-family
    // properties below.
    companion object {
        const val TYPE_BACKGROUND = "background"
        const val TYPE_LAYOUT = "Layouts"
        const val TYPE_MASK = "mask"

        const val MATERIAL_STATUS_NORMAL = 1
        const val MATERIAL_ONLINE_LIST_STATUS_HIDE = 2

        const val SUFFIX_SVG = "svg"
        const val SUFFIX_FLOW_SVG = "flowsvg"
        const val SUFFIX_FLOW_SWITCH = "flowswitch"

        @JvmField
        val CREATOR: Parcelable.Creator<Material> = MaterialCreator()
    }

    // While unset or set to 0, this returns height; for example, with height 300 it returns 300
    // until it is set to 150.
    var flexboxHeight: Int = 0
        get() = if (field == 0) height else field

    // Falls back to width in the same way as flexboxHeight does with height.
    var flexboxWidth: Int = 0
        get() = if (field == 0) width else field

    // When no explicit filePath is stored, the path is derived from categoryId, uniqueId and the
    // possibly null suffix through FileUtils, using the application instance.
    fun getFilePath(): String = this.filePath
        ?: FileUtils.getMaterialFileWithExt(
            MediaApplication.getInstance2(),
            categoryId,
            uniqueId,
            suffix
        )

    // Returns an empty list when no frames directory has been recorded.
    fun getFramesPaths(): List<String> =
        framesDirPath?.let {
            it.listFramePaths()
        } ?: listOf()

    // The check is case-sensitive on "pro", and any positive price also counts; for example,
    // paymentType "free" with price 0.99 is premium.
    val isPremium: Boolean
        get() = paymentType == "pro" || price > 0

    // The comparison ignores case, so "SVG" matches, and a null suffix gives false.
    val isNormalSVG: Boolean
        get() = SUFFIX_SVG.equals(suffix, true)

    val isFlowSVG: Boolean
        get() = SUFFIX_FLOW_SVG.equals(suffix, true)

    val isFlowSwitch: Boolean
        get() = SUFFIX_FLOW_SWITCH.equals(suffix, true)

    val isSVG: Boolean
        get() = isNormalSVG || isFlowSVG || isFlowSwitch

    val isMask: Boolean
        get() = TYPE_MASK.equals(type, true)

    // Other fields are ignored, so copies that differ only in local state such as filePath or
    // recentUsedTime are equal; a non-Material makes that null, and null never equals the non-null
    // uniqueId.
    override fun equals(other: Any?): Boolean {
        val that = other as? Material
        return that?.uniqueId == uniqueId && that?.categoryId == categoryId &&
                that?.downloadUrl == downloadUrl
    }

    // Combines the same three fields as equals, using multiplier 31, so hashed collections stay
    // consistent with equality.
    override fun hashCode(): Int {
        var result = uniqueId.hashCode()
        result = 31 * result + categoryId.hashCode()
        result = 31 * result + downloadUrl.hashCode()
        return result
    }

    /**
     * Parses the resize options JSON, or returns null when there is none.
     */
    fun resizeOptions(): ResizeOptions? = resizeOptions?.takeIf {
        // An empty string is treated like null, so Gson is never asked to parse "".
        it.isNotEmpty()
    }?.let {
        // The token supplies the ResizeOptions Type to Gson; malformed JSON makes Gson throw here.
        Gson().fromJson<ResizeOptions>(
            resizeOptions, ResizeOptionsTypeToken().type
        )
    }

    override fun describeContents() = 0

    // The write order is the wire format that MaterialCreator reads back field by field.
    override fun writeToParcel(out: Parcel, flags: Int) = with(out) {
        this.writeString(categoryId)
        this.writeString(downloadUrl)
        this.writeString(name)
        this.writeLong(createdAtMs)
        this.writeString(suffix)
        this.writeString(uniqueId)
        // A nullable Thumbnail is written as flag 0, or as flag 1 followed by the Thumbnail's own
        // data; the reader checks the same flag.
        if (thumbnail == null) {
            this.writeInt(0)
        } else {
            this.writeInt(1)
            thumbnail.writeToParcel(out, flags)
        }
        if (screen == null) {
            this.writeInt(0)
        } else {
            this.writeInt(1)
            screen.writeToParcel(out, flags)
        }
        if (thumbnailLarge == null) {
            this.writeInt(0)
        } else {
            this.writeInt(1)
            thumbnailLarge.writeToParcel(out, flags)
        }
        // The count is written before the Tag entries so the reader knows how many to rebuild.
        this.writeInt(tags.size)
        tags.forEach {
            it.writeToParcel(out, flags)
        }
        this.writeInt(height)
        this.writeInt(width)
        this.writeString(author)
        this.writeString(paymentType)
        this.writeDouble(price)
        this.writeString(type)
        this.writeString(resizeOptions)
        this.writeString(fileMd5)
        this.writeInt(sortIndex)
        this.writeString(meta)
        // Because a plain int cannot carry null, the field is written as a flag and then the
        // value; null writes a single 0.
        textStyleType?.let {
            this.writeInt(1)
            this.writeInt(it)
        } ?: this.writeInt(0)
        this.writeString(topCategory)
        this.writeLong(recentUsedTime)
        this.writeInt(localStatus)
        this.writeInt(resourceLibraryType)
        this.writeLong(updateTimeMs)
        // The raw private field is written, not getFilePath(), so a derived path is not frozen
        // into the parcel.
        this.writeString(filePath)
        this.writeString(framesDirPath)
        // The list is written as flag, size, then each entry; for example, [40, 40, 80] writes 1,
        // 3, 40, 40, 80, while null writes only 0.
        framesDurations?.let {
            this.writeInt(1)
            this.writeInt(it.size)
            it.forEach { duration ->
                this.writeInt(duration)
            }
        } ?: let {
            this.writeInt(0)
        }
        this.writeString(originLocalFilePath)
        this.writeLong(duration)
    }

    // filePath appears here as the stored raw value, which may be null, not the derived path.
    override fun toString(): String {
        return "Material(categoryId=$categoryId, " +
                "downloadUrl=$downloadUrl, " +
                "name=$name, " +
                "createdAtMs=$createdAtMs, " +
                "suffix=$suffix, uniqueId=$uniqueId, " +
                "thumbnail=$thumbnail, " +
                "screen=$screen, " +
                "thumbnailLarge=$thumbnailLarge, " +
                "tags=$tags, " +
                "height=$height, " +
                "width=$width, " +
                "author=$author, " +
                "paymentType=$paymentType, " +
                "price=$price, " +
                "type=$type, " +
                "resizeOptions=$resizeOptions, " +
                "fileMd5=$fileMd5, " +
                "sortIndex=$sortIndex, " +
                "meta=$meta, " +
                "textStyleType=$textStyleType, " +
                "topCategory=$topCategory, " +
                "recentUsedTime=$recentUsedTime, " +
                "localStatus=$localStatus, " +
                "resourceLibraryType=$resourceLibraryType, " +
                "updateTimeMs=$updateTimeMs, "+
                "filePath=$filePath, " +
                "framesDirPath=$framesDirPath, " +
                "framesDurations=$framesDurations, " +
                "originLocalFilePath=$originLocalFilePath)"
    }

    // Kotlin evaluates named arguments in the order they are written, so the order of these
    // arguments is the read sequence and must mirror writeToParcel.
    class MaterialCreator : Parcelable.Creator<Material> {
        /**
         * The !! reads rely on these strings having been written from non-null properties.
         */
        override fun createFromParcel(parcel: Parcel): Material = Material(
            categoryId = parcel.readString()!!,
            downloadUrl = parcel.readString()!!,
            name = parcel.readString()!!,
            createdAtMs = parcel.readLong(),
            suffix = parcel.readString(),
            uniqueId = parcel.readString()!!,
            thumbnail = if (0 != parcel.readInt()) parcel.run { Thumbnail.CREATOR.createFromParcel(this) } else null,
            screen = if (0 != parcel.readInt()) parcel.run { Thumbnail.CREATOR.createFromParcel(this) } else null,
            thumbnailLarge = if (0 != parcel.readInt()) parcel.run { Thumbnail.CREATOR.createFromParcel(this) } else null,
            tags = mutableListOf<Tag>().apply {
                // The count read first decides how many Tag entries follow.
                repeat(parcel.readInt()) {
                    add(parcel.run { Tag.CREATOR.createFromParcel(this) })
                }
            },
            height = parcel.readInt(),
            width = parcel.readInt(),
            author = parcel.readString(),
            paymentType = parcel.readString()!!,
            price = parcel.readDouble(),
            type = parcel.readString(),
            resizeOptions = parcel.readString(),
            fileMd5 = parcel.readString(),
            sortIndex = parcel.readInt(),
            meta = parcel.readString(),
            textStyleType = if (0 != parcel.readInt()) {
                // This value is read only when the flag was nonzero; otherwise the field is null
                // and nothing more is read.
                parcel.readInt()
            } else {
                null
            },
            topCategory = parcel.readString(),
            recentUsedTime = parcel.readLong(),
            localStatus = parcel.readInt(),
            resourceLibraryType = parcel.readInt(),
            updateTimeMs = parcel.readLong(),
            filePath = parcel.readString(),
            framesDirPath = parcel.readString(),
            framesDurations = if (0 != parcel.readInt()) {
                // The size comes first, then exactly that many duration ints in order.
                MutableList(parcel.readInt()) {
                    parcel.readInt()
                }
            } else {
                null
            },
            originLocalFilePath = parcel.readString(),
            duration = parcel.readLong()
        )

        /**
         * Parcelable.Creator needs newArray to build typed arrays of Material.
         */
        override fun newArray(size: Int): Array<Material?> = arrayOfNulls(size)
    }
}
