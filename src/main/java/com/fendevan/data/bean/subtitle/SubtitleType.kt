/*
 * Describes one subtitle style as a Room row that can also be passed through a Parcel. A style is
 * either a built-in drawable class looked up by `type` in `SubtitleUtil.subtitleClasses`, or a
 * template directory when `type` is 99999 or 99998. `resourceType` decides where files and
 * previews come from: 0 uses app drawables, 1 copies from assets, 2 and 3 resolve under
 * `parentFolder`, and 3 also needs a finished download. `coverToSubtitle` ties the parts together:
 * it copies a template into the draft folder with `copyToPath` and then parses it, or it creates
 * the mapped class.
 */
package com.fendevan.data.bean.subtitle

import android.content.Context
import android.net.Uri
import android.os.Parcel
import android.os.Parcelable
import android.text.TextUtils
import androidx.annotation.Keep
import androidx.annotation.WorkerThread
import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import app.core.MediaApplication
import media.FileUtils
import app.subtitle.template.SubtitleTemplateParser
import com.fendevan.core.R
import com.fendevan.videogenerator.subtitle.BaseVideoSubtitleDrawable
import com.fendevan.videogenerator.subtitle.SubtitleUtil
import com.fendevan.videogenerator.subtitle.subtitles.FilmSubtitle
import com.fendevan.videogenerator.subtitle.subtitles.FrameSubtitle
import com.fendevan.videogenerator.subtitle.subtitles.HorizontalDateSubtitle
import com.fendevan.videogenerator.subtitle.subtitles.HorizontalLocationSubtitle
import com.fendevan.videogenerator.subtitle.subtitles.HorizontalTimeSubtitle
import com.fendevan.videogenerator.subtitle.subtitles.LeftBubbleSubtitle
import com.fendevan.videogenerator.subtitle.subtitles.MaskSubtitle
import com.fendevan.videogenerator.subtitle.subtitles.RightBubbleSubtitle
import com.fendevan.videogenerator.subtitle.subtitles.StandardSubtitle
import com.fendevan.videogenerator.subtitle.subtitles.StarLinedSubtitle
import com.fendevan.videogenerator.subtitle.subtitles.UnderlinedSubtitle
import com.fendevan.videogenerator.subtitle.subtitles.VerticalDateSubtitle
import com.fendevan.videogenerator.subtitle.subtitles.VerticalLocationSubtitle
import com.fendevan.videogenerator.subtitle.subtitles.VerticalTimeSubtitle
import com.fendevan.videogenerator.subtitle.subtitles.WithSecondarySubtitle
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import logging.Logger

@Keep
@Entity
data class SubtitleType(
    @PrimaryKey(autoGenerate = true)
    var id: Long = 0L,
    var type: Int,
    var topIdentityName: String = "",
    var recentUsedTime: Long = 0L,
    var resourceType: Int,
    @ColumnInfo(defaultValue = "")
    var name: String = "", var md5: String = "", var path: String? = "", var preview: String? = "", var price: Double? = 0.0,
    var parentFolder: String? = "", @ColumnInfo(defaultValue = "1")
    var previewWidth: Int = 1,
    @ColumnInfo(defaultValue = "1")
    var previewHeight: Int = 1,
    var downloadStatus: Int? = 0,
    var serverUniqueId: String? = "",
    var meta: String? = "",
    var status: Int? = 0,
    @ColumnInfo(defaultValue = "")
    var textTag: String? = ""
) : Parcelable {

    private fun getDrawableResId(type: Int): Int {
        val result = when (SubtitleUtil.subtitleClasses[type]) {
            StandardSubtitle::class.java -> {
                R.drawable.ic_subtitle_type_standard
            }
            WithSecondarySubtitle::class.java -> {
                R.drawable.ic_subtitle_type_title_with_sub_large
            }
            StarLinedSubtitle::class.java -> {
                R.drawable.ic_subtitle_type_title_with_star_lines_large
            }
            UnderlinedSubtitle::class.java -> {
                R.drawable.ic_subtitle_type_title_with_under_line_large
            }
            MaskSubtitle::class.java -> {
                R.drawable.ic_subtitle_type_mask_large
            }
            FrameSubtitle::class.java -> {
                R.drawable.ic_subtitle_type_frame_large
            }
            FilmSubtitle::class.java -> {
                R.drawable.ic_subtitle_type_film_large
            }
            LeftBubbleSubtitle::class.java -> {
                R.drawable.ic_subtitle_type_bubble_left_large
            }
            RightBubbleSubtitle::class.java -> {
                R.drawable.ic_subtitle_type_bubble_right_large
            }
            VerticalTimeSubtitle::class.java -> {
                R.drawable.ic_subtitle_type_time_vertical_large
            }
            HorizontalTimeSubtitle::class.java -> {
                R.drawable.ic_subtitle_type_time_horizontal_large
            }
            VerticalDateSubtitle::class.java -> {
                R.drawable.ic_subtitle_type_date_vertical_large
            }
            HorizontalDateSubtitle::class.java -> {
                R.drawable.ic_subtitle_type_date_horizontal_large
            }
            HorizontalLocationSubtitle::class.java -> {
                R.drawable.ic_subtitle_type_location_horizontal_large
            }
            VerticalLocationSubtitle::class.java -> {
                R.drawable.ic_subtitle_type_location_vertical_large
            }
            else -> 0
        }

        return result
    }

    /**
     * Types 2 and 3 join `parentFolder` and `path` with the platform separator, e.g. "/x/tpl" and
     * "a1" become "/x/tpl/a1". Every other resource type uses `path` alone, since it already names
     * an asset or full location.
     */
    private fun getRealPath(): String {
        return when (resourceType) {
            2, 3 -> {
                "$parentFolder${File.separator}$path"
            }
            else -> {
                if (type != 99998) {
                    path.toString()
                } else path.toString()
            }
        }
    }

    /**
     * Blocks on file I/O, so call it off the main thread or through `copyToPathAsync`. Success is
     * judged only by whether `path` exists after the copy, so a destination that already existed
     * also returns true.
     */
    @WorkerThread
    fun copyToPath(path: String, context: Context): Boolean {
        if (TextUtils.isEmpty(getRealPath())) return false
        if (resourceType == 1) {
            FileUtils.copyAssetDir(context, getRealPath(), path, true)
        } else {
            FileUtils.copyDirectory(getRealPath(), path)
        }
        return FileUtils.fileExists(path)
    }

    suspend fun copyToPathAsync(path: String, context: Context): Boolean = withContext(Dispatchers.IO) {
        return@withContext copyToPath(path, context)
    }

    /**
     * A template is copied into a child of `draftSaveDir` named by `md5`, then parsed with `type`,
     * and the style's price and md5 are stamped onto the result. A non-template type is created by
     * reflection from its mapped class, and an unmapped type yields null. Exceptions are only
     * printed, so the caller gets whatever was assigned before the failure, usually null.
     */
    suspend fun coverToSubtitle(draftSaveDir: String): BaseVideoSubtitleDrawable? = withContext(Dispatchers.IO) {
        var subtitle: BaseVideoSubtitleDrawable? = null
        try {
            if (isSubtitleTemplate()) {
                val templatePath = FileUtils.getChildDir(draftSaveDir, md5)
                if (copyToPath(templatePath, MediaApplication.getApplication())) {
                    SubtitleTemplateParser().parse(type, templatePath).apply {
                        subtitle = this
                        this?.templatePrice = this@SubtitleType.price
                        this?.templateMd5 = this@SubtitleType.md5
                    }
                } else {
                    Logger.error("error copy subtitle template")
                }
            } else {
                SubtitleUtil.subtitleClasses[this@SubtitleType.type]?.let {
                    subtitle = it.newInstance()
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return@withContext subtitle
    }

    /**
     * The write order must match the read order in `createFromParcel` field for field. Adding or
     * moving a property means changing both places in step.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(id)
        parcel.writeInt(type)
        parcel.writeString(topIdentityName)
        parcel.writeLong(recentUsedTime)
        parcel.writeInt(resourceType)
        parcel.writeString(name)
        parcel.writeString(md5)
        parcel.writeString(path)
        parcel.writeString(preview)
        // A nullable number is written as a presence flag and then its value: a null price writes
        // just 0, while 1.99 writes 1 and then 1.99.
        if (price == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeDouble(price!!)
        }
        parcel.writeString(parentFolder)
        parcel.writeInt(previewWidth)
        parcel.writeInt(previewHeight)

        if (downloadStatus == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(downloadStatus!!)
        }
        parcel.writeString(serverUniqueId)
        parcel.writeString(meta)

        if (status == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(status!!)
        }
        parcel.writeString(textTag)
    }

    override fun describeContents(): Int {
        return 0
    }

    fun getPreviewPath(): String {
        val resourcePath =
            when (resourceType) {
                3 ->
                    preview!!
                2 ->
                    "file:///$parentFolder$preview"
                0 ->
                    "res:///" + getDrawableResId(type)
                else ->
                    preview
            }
        return resourcePath.toString()
    }

    /**
     * Builds the same location as `getPreviewPath` but as a `Uri`, so the two `when` blocks have
     * to stay in step.
     */
    fun getPreviewUri(): Uri {
        val resourcePath =
            when (resourceType) {
                3 ->
                    Uri.parse(preview)
                2 ->
                    Uri.parse("file:///" + parentFolder + preview)
                0 ->
                    Uri.parse("res:///" + getDrawableResId(type))
                else ->
                    Uri.parse(preview)
            }
        return resourcePath
    }

    /**
     * A null price counts as free, and only a strictly positive price marks the style as premium.
     */
    fun isPremium() = (price ?: 0.0) > 0

    /**
     * These two codes mark template directories. Any other type is a key into `subtitleClasses`,
     * which is why `coverToSubtitle` branches on this check.
     */
    fun isSubtitleTemplate() = type == 99999 || type == 99998

    fun fromServer() = resourceType == 3

    /**
     * Server styles count as present only when the folder exists and `downloadStatus` is 3. Asset
     * templates of type 99998 check the asset under `parentFolder` after dropping `path` up to its
     * first slash, e.g. "a/b/c" becomes "b/c". With no slash, `indexOf` returns -1, so the whole
     * path is kept. All other drawable or asset styles are assumed present.
     */
    fun isFileExists(): Boolean = when (resourceType) {
        2 -> {
            FileUtils.fileExists(getRealPath())

        }
        3 -> {
            FileUtils.fileExists(getRealPath()) && downloadStatus != null && downloadStatus == 3
        }
        else -> {
            when (type) {
                99998 -> {
                    FileUtils.assetExists(parentFolder, path?.let { path -> path.substring(path.indexOf("/") + 1) })
                }
                else -> {
                    true
                }
            }
        }
    }

    /**
     * Equality uses only `type`, `resourceType` and `md5`, so a row reloaded with a different `id`
     * or newer `recentUsedTime` still matches the original in lists and sets.
     */
    override fun equals(other: Any?): Boolean {
        return this.type == (other as? SubtitleType)?.type &&
                this.resourceType == (other as? SubtitleType)?.resourceType &&
                this.md5 == (other as? SubtitleType)?.md5
    }

    /**
     * Hashes exactly the three fields that `equals` compares, combined with the usual multiplier
     * of 31, so equal objects always share a hash.
     */
    override fun hashCode(): Int {
        var result = type
        result = 31 * result + resourceType
        result = 31 * result + md5.hashCode()
        return result
    }

    /**
     * Reads fields in the order `writeToParcel` writes them. The `!!` on `topIdentityName`, `name`
     * and `md5` relies on those non-null properties always having been written as strings. Each
     * nullable number reads its flag first and reads a value only when the flag is not 0.
     */
    companion object CREATOR : Parcelable.Creator<SubtitleType> {
        override fun createFromParcel(parcel: Parcel): SubtitleType {
            return SubtitleType(
                parcel.readLong(),
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readLong(),
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readDouble(),
                parcel.readString(),
                parcel.readInt(),
                parcel.readInt(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                parcel.readString()
            )
        }

        /**
         * Lets the platform allocate typed arrays when it unparcels lists of styles.
         */
        override fun newArray(size: Int): Array<SubtitleType?> {
            return arrayOfNulls(size)
        }
    }
}
