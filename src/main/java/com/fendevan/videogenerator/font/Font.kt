/*
 * Font is one record used three ways: as a Room table row, as a Gson target for server JSON via
 * the SerializedName keys, and as a Parcelable passed through Android parcels. Author and license
 * are stored as embedded column groups with the font_author_ and font_license_ prefixes. The
 * derived properties pick a file path and classify the font by localType range or by style string.
 * writeToParcel and FontCreator must handle the same fields in the same order. Every nullable
 * primitive, list or nested object is preceded by an int flag: 0 means null, and 1 means the value
 * follows.
 */
package com.fendevan.videogenerator.font

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import androidx.room.ColumnInfo
import androidx.room.Embedded
import androidx.room.Entity
import androidx.room.PrimaryKey
import com.google.gson.annotations.SerializedName

/**
 * The order of the constructor parameters matters because FontCreator calls Font(...) with
 * positional arguments. Adding or reordering a parameter means updating that call and both parcel
 * sequences together.
 */
@Keep
@Entity
data class Font(
        @PrimaryKey(autoGenerate = true)
        var uniqueLocalId: Long = 0,

        // mapping server -> local
        @SerializedName(value = "unique_id")
        var uniqueServerId: String? = null,

        @SerializedName(value = "type")
        var serverType: String? = null,

        // mapping server -> local
        @SerializedName(value = "post_script_name")
        var postScriptName: String? = null,

        // mapping server -> local
        @SerializedName(value = "family")
        var family: String? = null,

        // 当前字体样式
        @SerializedName(value = "style")
        var style: String? = null,

        // mapping server -> local
        @SerializedName(value = "md5")
        var fileMD5: String? = null,

        // mapping server -> local
        @SerializedName(value = "file_name")
        var fileName: String? = null,

        // mapping server -> local
        @SerializedName(value = "category")
        var category: String? = null,

        // mapping server -> local
        @SerializedName(value = "files")
        var downloadUrl: String? = null,

        @SerializedName(value = "tags")
        var tags: List<String>? = null,

        @SerializedName(value = "price")
        var price: Double? = 0.0,

        @SerializedName(value = "payment_type")
        var paymentType: String? = null,

        @SerializedName(value = "language_code")
        var languageCode: List<String>? = null,

        // mapping server -> local
        @SerializedName(value = "default")
        var isDefault: Boolean? = true,

        @SerializedName(value = "images")
        var images: List<FontImage>? = null,

        @SerializedName(value = "order")
        var sortIndex: Int? = 0,

        @Embedded(prefix = "font_author_")
        var author: FontAuthorInfo? = null,

        @Embedded(prefix = "font_license_")
        var license: FontLicense? = null,

        @SerializedName(value = "style_images")
        @ColumnInfo(name = "style_images")
        var styleImages: List<FontImage>? = null,

        @SerializedName(value = "family_images")
        @ColumnInfo(name = "family_images")
        var familyImages: List<FontImage>? = null,

        @SerializedName(value = "family_display_name")
        @ColumnInfo(name = "family_display_name", defaultValue = "")
        var familyDisplayName: String = "",

        var localType: Int? = null,

        var libraryOriginLanguage: String? = null,
        var localCategory: String? = null,
        var status: Int? = 1,
        var isSorted: Boolean? = false, //是否进行了排序

        // 字体的更新时间
        var updateTimestampMs: Long? = 0,
        //是否上报排序接口成功
        var isUploadSuccess: Boolean? = false,
        var userId: Long? = 0L,

        // 本地文件地址
        var filePath: String? = null,
        var assetPath: String? = null,

        // 优化名显示
        @SerializedName("display_name")
        var elegantName: String? = null,

        var downloadStatus: Int? = 0
): Parcelable {
    // localType 为 1 时使用 assetPath，否则使用 filePath
    val path: String?
        get() = if (localType != null && localType == 1)
            // Only localType exactly 1 selects assetPath. A null localType or any other value,
            // such as 1500, returns filePath.
            assetPath
        else filePath

    // Covers 2001 through 3000 inclusive. For example, 2001 and 3000 return true, while 3001 and
    // null return false.
    fun isDownloadLocalType(): Boolean {
        return localType != null && localType!! >= 2001 && localType!! < 3001
    }

    // Covers 1001 through 2000 inclusive. It does not overlap the download range, and the asset
    // value 1 falls in neither range.
    fun isImportLocalType(): Boolean {
        return localType != null && localType!! >= 1001 && localType!! < 2001
    }

    // The match is exact and case-sensitive, so "bold" and "Bold Italic" both return false.
    fun isBoldStyle(): Boolean {
        return style == "Bold"
    }

    // This is a property rather than a function like isBoldStyle, so callers access it without
    // parentheses.
    val isRegularStyle: Boolean
        get() = style == "Regular"

    // Any of three strings satisfies this check, so it is also true whenever isBoldStyle is true,
    // including for plain "Italic".
    val isBoldItalicStyle: Boolean
        get() = style == "Bold" || style == "Italic" ||
                style == "Bold Italic"

    // Returning 0 reports that the parcel carries no file descriptors.
    override fun describeContents(): Int = 0

    // Strings and string lists are written directly because writeString and writeStringList accept
    // null. Nullable numbers, booleans, lists and nested objects get an explicit int flag so the
    // reader knows whether a value follows.
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeLong(uniqueLocalId)
        out.writeString(uniqueServerId)
        out.writeString(serverType)
        out.writeString(postScriptName)
        out.writeString(family)
        out.writeString(style)
        out.writeString(fileMD5)
        out.writeString(fileName)
        out.writeString(category)
        out.writeString(downloadUrl)
        out.writeStringList(tags)
        // With a null price only a single 0 is written. The reader sees 0, yields null and moves
        // straight on to paymentType.
        if (price == null) out.writeInt(0) else {
            out.writeInt(1)
            out.writeDouble(price!!)
        }
        out.writeString(paymentType)
        out.writeStringList(languageCode)
        // A Boolean takes two ints, a flag and then 1 or 0. For example, false writes 1,0, true
        // writes 1,1 and null writes 0.
        if (isDefault == null) out.writeInt(0) else {
            out.writeInt(1)
            out.writeInt(if (isDefault!!) 1 else 0)
        }
        // A list is written as a flag, then its size, then each FontImage in turn. This keeps an
        // empty list (1,0) distinct from a null one (0).
        if (images == null) out.writeInt(0) else {
            out.writeInt(1)
            out.writeInt(images!!.size)
            for (image in images!!) image.writeToParcel(out, flags)
        }
        if (sortIndex == null) out.writeInt(0) else {
            out.writeInt(1)
            out.writeInt(sortIndex!!)
        }
        // The nested author writes its own fields in sequence, and FontAuthorInfo.CREATOR must
        // consume exactly those fields on read. If it does not, every field after it is misread.
        if (author == null) out.writeInt(0) else {
            out.writeInt(1)
            author!!.writeToParcel(out, flags)
        }
        // The license follows the same pattern, read back through FontLicense.CREATOR.
        if (license == null) out.writeInt(0) else {
            out.writeInt(1)
            license!!.writeToParcel(out, flags)
        }
        if (styleImages == null) out.writeInt(0) else {
            out.writeInt(1)
            out.writeInt(styleImages!!.size)
            for (value in styleImages!!) value.writeToParcel(out, flags)
        }
        if (familyImages == null) out.writeInt(0) else {
            out.writeInt(1)
            out.writeInt(familyImages!!.size)
            for (value in familyImages!!) value.writeToParcel(out, flags)
        }
        // familyDisplayName is non-null, so it is written without a flag.
        out.writeString(familyDisplayName)
        if (localType == null) out.writeInt(0) else {
            out.writeInt(1)
            out.writeInt(localType!!)
        }
        out.writeString(libraryOriginLanguage)
        out.writeString(localCategory)
        if (status == null) out.writeInt(0) else {
            out.writeInt(1)
            out.writeInt(status!!)
        }
        if (isSorted == null) out.writeInt(0) else {
            out.writeInt(1)
            out.writeInt(if (isSorted!!) 1 else 0)
        }
        // The timestamp is a long written after an int flag. The reader must use readLong here,
        // because readInt would leave the remaining bytes misaligned.
        if (updateTimestampMs == null) out.writeInt(0) else {
            out.writeInt(1)
            out.writeLong(updateTimestampMs!!)
        }
        if (isUploadSuccess == null) out.writeInt(0) else {
            out.writeInt(1)
            out.writeInt(if (isUploadSuccess!!) 1 else 0)
        }
        // userId is also a long and follows the same flag-then-readLong pairing as
        // updateTimestampMs.
        if (userId == null) out.writeInt(0) else {
            out.writeInt(1)
            out.writeLong(userId!!)
        }
        out.writeString(filePath)
        out.writeString(assetPath)
        out.writeString(elegantName)
        // downloadStatus is the last value written, so it is also the last value FontCreator
        // reads.
        if (downloadStatus == null) out.writeInt(0) else {
            out.writeInt(1)
            out.writeInt(downloadStatus!!)
        }
    }

    // Reads happen in exactly the order writeToParcel wrote them. A parcel has no field names, so
    // one skipped or extra read shifts every later field.
    class FontCreator : Parcelable.Creator<Font> {
        override fun createFromParcel(parcel: Parcel): Font {
            val uniqueLocalId = parcel.readLong()
            val uniqueServerId = parcel.readString()
            val serverType = parcel.readString()
            val postScriptName = parcel.readString()
            val family = parcel.readString()
            val style = parcel.readString()
            val fileMD5 = parcel.readString()
            val fileName = parcel.readString()
            val category = parcel.readString()
            val downloadUrl = parcel.readString()
            val tags = parcel.createStringArrayList()
            // The flag is read first, and readDouble runs only when the flag is nonzero.
            val price = if (parcel.readInt() == 0) null else parcel.readDouble()
            val paymentType = parcel.readString()
            val languageCode = parcel.createStringArrayList()
            val isDefault = if (parcel.readInt() == 0) null else parcel.readInt() != 0
            // The list capacity comes from the stored size, and each element is rebuilt by
            // FontImage.CREATOR. A size of 0 produces an empty list rather than null.
            val images = if (parcel.readInt() == 0) null else {
                val size = parcel.readInt()
                val result = ArrayList<FontImage>(size)
                for (i in 0 until size) result.add(FontImage.CREATOR.createFromParcel(parcel))
                result
            }
            val sortIndex = if (parcel.readInt() == 0) null else parcel.readInt()
            val author = if (parcel.readInt() == 0) null else FontAuthorInfo.CREATOR.createFromParcel(parcel)
            val license = if (parcel.readInt() == 0) null else FontLicense.CREATOR.createFromParcel(parcel)
            val styleImages = if (parcel.readInt() == 0) null else {
                val size = parcel.readInt()
                val styleImages = ArrayList<FontImage>(size)
                for (i in 0 until size) styleImages.add(FontImage.CREATOR.createFromParcel(parcel))
                styleImages
            }
            val familyImages = if (parcel.readInt() == 0) null else {
                val size = parcel.readInt()
                val familyImages = ArrayList<FontImage>(size)
                for (i in 0 until size) familyImages.add(FontImage.CREATOR.createFromParcel(parcel))
                familyImages
            }
            // No flag precedes familyDisplayName because the writer always writes it as a non-null
            // string. A null string at this position would make the !! throw a
            // NullPointerException.
            val familyDisplayName = parcel.readString()!!
            val localType = if (parcel.readInt() == 0) null else parcel.readInt()
            val libraryOriginLanguage = parcel.readString()
            val localCategory = parcel.readString()
            val status = if (parcel.readInt() == 0) null else parcel.readInt()
            val isSorted = if (parcel.readInt() == 0) null else parcel.readInt() != 0
            val updateTimestampMs = if (parcel.readInt() == 0) null else parcel.readLong()
            val isUploadSuccess = if (parcel.readInt() == 0) null else parcel.readInt() != 0
            val userId = if (parcel.readInt() == 0) null else parcel.readLong()
            val filePath = parcel.readString()
            val assetPath = parcel.readString()
            val elegantName = parcel.readString()
            val downloadStatus = if (parcel.readInt() == 0) null else parcel.readInt()
            // Arguments are passed by position and must follow the constructor's parameter order
            // one to one.
            return Font(
                uniqueLocalId, uniqueServerId, serverType, postScriptName,
                family, style, fileMD5, fileName, category, downloadUrl,
                tags, price, paymentType, languageCode, isDefault, images,
                sortIndex, author, license, styleImages, familyImages, familyDisplayName, localType,
                libraryOriginLanguage, localCategory, status, isSorted,
                updateTimestampMs, isUploadSuccess, userId, filePath,
                assetPath, elegantName, downloadStatus
            )
        }
        /**
         * Supplies typed arrays when the framework unparcels arrays of Font.
         */
        override fun newArray(size: Int): Array<Font?> = arrayOfNulls(size)
    }

    companion object {
        /**
         * JvmField exposes CREATOR as a static field, which is where the Android framework looks
         * when recreating a Parcelable.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<Font> = FontCreator()
    }
}
