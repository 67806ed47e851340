package com.fendevan.core.font

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import androidx.room.ColumnInfo
import androidx.room.Embedded
import androidx.room.Entity
import androidx.room.PrimaryKey
import com.fendevan.videogenerator.font.FontLicense
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.parcelableCreator

/**
 * Room stores this row, Gson maps the server JSON through the SerializedName keys, and Parcel
 * carries it between components. Fields without SerializedName are local state only.
 */
@Entity
@Keep
data class Font(
    @PrimaryKey(autoGenerate = true) var uniqueLocalId: Long = 0L,

    @SerializedName("unique_id") var uniqueServerId: String? = null,
    @SerializedName("type")
    var serverType: String? = null,
    @SerializedName("post_script_name") var postScriptName: String? = null,
    @SerializedName("family") var family: String? = null,
    @SerializedName("style") var style: String? = null,
    @SerializedName("md5") var fileMD5: String? = null,
    @SerializedName("file_name") var fileName: String? = null,
    @SerializedName("category") var category: String? = null,
    @SerializedName("files") var downloadUrl: String? = null,
    @SerializedName("tags") var tags: List<String>? = null,
    @SerializedName("price") var price: Double? = 0.0,
    @SerializedName("payment_type") var paymentType: String? = null,
    @SerializedName("language_code") var languageCode: List<String>? = null,
    @SerializedName("default") var isDefault: Boolean? = true,
    @SerializedName("images") var images: List<FontImage>? = null,
    @SerializedName("order") var sortIndex: Int? = 0,

    @Embedded(prefix = "font_author_") var author: FontAuthorInfo? = null,

    @Embedded(prefix = "font_license_") var license: FontLicense? = null,

    @SerializedName("style_images")
    @ColumnInfo(name = "style_images") var styleImages: List<FontImage>? = null,

    @SerializedName("family_images")
    @ColumnInfo(name = "family_images") var familyImages: List<FontImage>? = null,

    @SerializedName("family_display_name")
    @ColumnInfo(name = "family_display_name", defaultValue = "") var familyDisplayName: String = "",

    // #region local info

    var localType: Int? = null,
    var libraryOriginLanguage: String? = null,
    var localCategory: String? = null,

    var status: Int? = 1,
    var isSorted: Boolean? = false,

    var updateTimestampMs: Long? = 0L,

    var isUploadSuccess: Boolean? = false,
    var userId: Long? = 0L,

    var filePath: String? = null,
    var assetPath: String? = null,

    @SerializedName("display_name") var elegantName: String? = null,

    var downloadStatus: Int? = 0
) : Parcelable {

    fun isBoldStyle(): Boolean {
        return style == "Bold"
    }

    fun isRegularStyle(): Boolean {
        return style == "Regular"
    }

    fun isBoldItalicStyle(): Boolean {
        return style == "Bold" || style == "Italic" || style == "Bold Italic"
    }

    /**
     * Check if import source (local types from 1001 up to 2000)
     */
    fun isImportLocalType(): Boolean {
        // Covers 1001 through 2000 inclusive. For example, 2000 counts as an import, while 2001
        // falls into the download range.
        return localType != null && localType!! >= 1001 && localType!! < 2001
    }

    /**
     * Check if downloaded source (local types from 2001 up to 3000)
     */
    fun isDownloadLocalType(): Boolean {
        // Covers 2001 through 3000 inclusive, so it never overlaps the import range.
        return localType != null && localType!! >= 2001 && localType!! < 3001
    }

    // Local type 1 reads from the asset path, every other type from the file path
    fun getPath(): String? {
        // Only localType 1 uses assetPath. A null localType or any other value returns filePath.
        return if (localType == 1) {
            return assetPath
        } else {
            filePath
        }
    }

    // No file descriptors are written, so no special content flags are reported.
    override fun describeContents(): Int {
        return 0
    }

    // Every value is written in the exact order createFromParcel reads it back, so adding,
    // removing or reordering a field here needs the same change in FontParcelCreator, or every
    // later field is read from the wrong offset.
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeLong(uniqueLocalId)
        dest.writeString(uniqueServerId)
        dest.writeString(serverType)
        dest.writeString(postScriptName)
        dest.writeString(family)
        dest.writeString(style)
        dest.writeString(fileMD5)
        dest.writeString(fileName)
        dest.writeString(category)
        dest.writeString(downloadUrl)
        dest.writeStringList(tags)
        // Each nullable field gets an int flag first, 0 for null and 1 for present, and the value
        // follows only when the flag is 1. For example, price 9.99 is written as 1, then 9.99,
        // while a null price is the single int 0.
        if (price == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeDouble(price!!)
        }
        dest.writeString(paymentType)
        dest.writeStringList(languageCode)
        if (isDefault == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            // compareTo(false) turns true into 1 and false into 0, and the reader maps any nonzero
            // int back to true.
            dest.writeInt(isDefault!!.compareTo(false))
        }
        // Lists of FontImage are written as the null flag, then the size, then each image in
        // order, so the reader knows how many items to pull before the next field.
        if (images == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(images!!.size)
            images!!.forEach {
                it.writeToParcel(dest, flags)
            }
        }

        if (sortIndex == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(sortIndex!!)
        }

        if (author == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            author!!.writeToParcel(dest, flags)
        }

        if (license == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            license!!.writeToParcel(dest, flags)
        }

        if (styleImages == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(styleImages!!.size)
            styleImages!!.forEach {
                it.writeToParcel(dest, flags)
            }
        }
        if (familyImages == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(familyImages!!.size)
            familyImages!!.forEach {
                it.writeToParcel(dest, flags)
            }
        }
        // familyDisplayName is non-null, so it is written without a flag, and the reader relies on
        // that with !!.
        dest.writeString(familyDisplayName)
        if (localType == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(localType!!)
        }

        dest.writeString(libraryOriginLanguage)
        dest.writeString(localCategory)

        if (status == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(status!!)
        }

        if (isSorted == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(isSorted!!.compareTo(false))
        }

        if (updateTimestampMs == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeLong(updateTimestampMs!!)
        }

        if (isUploadSuccess == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(isUploadSuccess!!.compareTo(false))
        }

        if (userId == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeLong(userId!!)
        }

        dest.writeString(filePath)
        dest.writeString(assetPath)
        dest.writeString(elegantName)

        if (downloadStatus == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(downloadStatus!!)
        }
    }

    class FontParcelCreator : Parcelable.Creator<Font> {
        /**
         * Reads fields in the same order writeToParcel wrote them. Each "readInt() == 0" check
         * consumes the null flag before the optional value.
         */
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
            // tags and languageCode go through writeStringList and createStringArrayList, which
            // carry their own null marker, so they need no extra flag.
            val tags = parcel.createStringArrayList()
            val priceNullFlag = parcel.readInt()
            val price: Double? = if (priceNullFlag == 0) {
                null
            } else {
                parcel.readDouble()
            }
            val paymentType = parcel.readString()
            val languageCode = parcel.createStringArrayList()
            val isDefaultNullFlag = parcel.readInt()
            val isDefault = if (isDefaultNullFlag == 0) {
                null
            } else {
                parcel.readInt() != 0
            }
            val imagesNullFlag = parcel.readInt()
            val images: ArrayList<FontImage>? = if (imagesNullFlag == 0) {
                null
            } else {
                val imagesSize = parcel.readInt()
                ArrayList<FontImage>(imagesSize).apply {
                    for (i in 0 until imagesSize) {
                        add(parcelableCreator<FontImage>().createFromParcel(parcel))
                    }
                }
            }
            val sortIndex: Int? = if (parcel.readInt() == 0) {
                null
            } else {
                parcel.readInt()
            }

            val author: FontAuthorInfo? = if (parcel.readInt() == 0) {
                null
            } else {
                parcelableCreator<FontAuthorInfo>().createFromParcel(parcel)
            }

            val license: FontLicense? = if (parcel.readInt() == 0) {
                null
            } else {
                FontLicense.CREATOR.createFromParcel(parcel)
            }

            val styleImages: ArrayList<FontImage>? = if (parcel.readInt() == 0) {
                null
            } else {
                val styleImageSize = parcel.readInt()
                ArrayList<FontImage>(styleImageSize).apply {
                    for (i in 0 until styleImageSize) {
                        add(parcelableCreator<FontImage>().createFromParcel(parcel))
                    }
                }
            }

            val familyImages: ArrayList<FontImage>? = if (parcel.readInt() == 0) {
                null
            } else {
                // The image count is read before the list is built, and exactly that many
                // FontImage entries are taken from the parcel.
                val styleImageSize = parcel.readInt()
                ArrayList<FontImage>(styleImageSize).apply {
                    for (i in 0 until styleImageSize) {
                        add(parcelableCreator<FontImage>().createFromParcel(parcel))
                    }
                }
            }

            // Only valid because writeToParcel always writes a non-null familyDisplayName. A
            // parcel that holds null here throws.
            val familyDisplayName = parcel.readString()!!

            val localType: Int? = if (parcel.readInt() == 0) {
                null
            } else {
                parcel.readInt()
            }
            val libraryOriginLanguage = parcel.readString()
            val localCategory = parcel.readString()
            val status: Int? = if (parcel.readInt() == 0) {
                null
            } else {
                parcel.readInt()
            }
            val isSorted: Boolean? = if (parcel.readInt() == 0) {
                null
            } else {
                parcel.readInt() != 0
            }
            val updateTimestampMs: Long? = if (parcel.readInt() == 0) {
                null
            } else {
                parcel.readLong()
            }
            val isUploadSuccess: Boolean? = if (parcel.readInt() == 0) {
                null
            } else {
                parcel.readInt() != 0
            }
            val userId: Long? = if (parcel.readInt() == 0) {
                null
            } else {
                parcel.readLong()
            }
            val filePath: String? = parcel.readString()
            val assetPath: String? = parcel.readString()

            val elegantName: String? = parcel.readString()

            val downloadStatus: Int? = if (parcel.readInt() == 0) {
                null
            } else {
                parcel.readInt()
            }
            return Font(
                uniqueLocalId,
                uniqueServerId,
                serverType,
                postScriptName,
                family,
                style,
                fileMD5,
                fileName,
                category,
                downloadUrl,
                tags,
                price,
                paymentType,
                languageCode,
                isDefault,
                images,
                sortIndex,
                author,
                license,
                styleImages,
                familyImages,
                familyDisplayName,
                localType,
                libraryOriginLanguage,
                localCategory,
                status,
                isSorted,
                updateTimestampMs,
                isUploadSuccess,
                userId,
                filePath,
                assetPath,
                elegantName,
                downloadStatus
            )
        }

        override fun newArray(size: Int): Array<Font?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        /**
         * JvmField exposes CREATOR as a static field, which the platform reflects on to rebuild
         * Font from a parcel.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<Font> = FontParcelCreator()
    }
}
