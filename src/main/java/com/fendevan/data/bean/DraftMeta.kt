/*
 * Holds the metadata of one editing draft and moves it between disk, JSON and Parcel. The draft
 * lives in saveDirPath: meta.json stores this object as Gson JSON, steps names the per-step data
 * files there, and the thumbnail sits beside them. loadDraft resolves currentStep to one of those
 * files and hands it to Draft together with projectShareConfigInfo. saveToFile writes meta.json
 * through a temporary file, then writes any thumbnail that setThumbnailBitmap queued. The
 * companion reads meta.json back and re-points saveDirPath at the folder the file was found in;
 * its CREATOR must read fields in exactly the order writeToParcel writes them.
 */
package com.fendevan.data.bean

import android.graphics.Bitmap
import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import app.core.MediaApplication.getInstance2
import com.fendevan.data.project.addProjectShareConfigInfo
import com.fendevan.videogenerator.draft.DraftManager
import media.FileUtils
import logging.Logger
import app.logging.LogManager
import java.io.File
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.FileWriter
import java.io.IOException
import kotlin.math.min
import kotlinx.parcelize.parcelableCreator

const val DRAFT_DIRECTOR_TARGET = "vnTargetDirectory://"


const val DRAFT_DIRECTORY_FILTERS = "Filters"

const val DRAFT_DIRECTORY_FONT = "Font"

const val DRAFT_DIRECTORY_STICKER = "Sticker"

const val DRAFT_DIRECTORY_MUSIC = "Music"

const val DRAFT_DIRECTORY_SOUND_EFFECT = "SoundEffect"

const val DRAFT_DIRECTORY_VOICE = "Voice"

const val DRAFT_DIRECTORY_TITLE_TEMPLATE = "TitleTemplate"

const val DRAFT_DIRECTORY_ASSET = "Asset"

const val DRAFT_DIRECTORY_BEATS = "Beats"

const val DRAFT_DIRECTORY_COVER = "Cover"

const val DRAFT_DIRECTORY_BUILT_IN = "Built-in"

const val DRAFT_DIRECTORY_REVERSED = "Reversed"

const val DRAFT_DIRECTORY_CUSTOM = "Custom"

/**
 * Matches the base of the default thumbnailFileName "thumb.jpg" and of the thumb.jpg and thumb.png
 * names that DraftPage.getThumbnailPath searches for.
 */
const val THUMBNAIL_FILE_NAME_WITHOUT_EXTENSION = "thumb"


/** 视频封面 */
const val COVER_TYPE_FRAME = 0

/** 封面库封面 */
const val COVER_TYPE_LIBRARY = 1

const val EXPORT_FILE_TYPE_JPG = 0
const val EXPORT_FILE_TYPE_PNG = 1
const val EXPORT_FILE_TYPE_PDF = 2
const val EXPORT_FILE_TYPE_PDF_CMYK = 3

const val ORIGINAL_SOURCE_CREATE = 0
const val ORIGINAL_SOURCE_TEMPLATE = 1
const val ORIGINAL_SOURCE_STORYLINE = 2
const val ORIGINAL_SOURCE_MUSIC = 3

@Keep
data class DraftMeta @JvmOverloads constructor(
    var name: String? = null,
    var clientType: Int = 2,
    var lastModifiedTimeMs: Long = System.currentTimeMillis(),
    var version: Int = 124,
    var thumbnailFileName: String = "thumb.jpg",
    var timelineCursor: Float = 0.0f,
    var timelineScale: Float = 0.0f,
    var durationMs: Long = 0,
    var clipCount: Int = 0,
    var createTimeMs: Long = lastModifiedTimeMs,
    var draftSource: Int = 0,
    var steps: ArrayList<String> = ArrayList(),
    var saveDirPath: String = DraftManager.getInstance().getDefaultDraftSavePath(createTimeMs),
    var isPremium: Boolean = false,
    var draftSize: Long = 0,
    var deleteTime: Long = 0,
    var isDelete: Boolean = false,
    /**
     * 保存当前步数
     */
    var currentStep: Int = 0,
    var isTemporary: Boolean = false,
    var fullEditEver: Boolean = false,
    var templateId: Int = -1,
    var templateAuthorId: Int = -1,
    var templateCreationType: Int = 0,
    var lastShareProjectTimeMS: Long = 0,
    @Transient var projectShareConfigInfo: ProjectShareConfigInfo? = null,
    var exportSetting: ExportSetting? = null,
    var cover: Cover? = null,
    var coverChanged: Boolean = false,
    var forceFullEditing: Boolean = false,
    var serverID: String? = null,
    var freeEditMode: Boolean = false
) : Parcelable {

    /**
     * Checked after meta.json is written; when true, the queued thumbnail is not saved.
     */
    @Transient
    private var isCancel = false

    /**
     * Bitmap queued by setThumbnailBitmap. As a transient field, Gson's default exclusion keeps it
     * out of meta.json.
     */
    @Transient
    private var mThumbnailBitmap: Bitmap? = null

    /**
     * True while a thumbnail is queued but not yet written. saveThumbnail clears it only after
     * compress runs, so a failed write is retried on the next save.
     */
    @Transient
    private var mShouldSaveBitmap = false
    override fun describeContents(): Int {
        return 0
    }

    /**
     * @param index 希望加载这个步数的工程，如果能加载则加载，如果不能就加载最近的那一步
     * @return null if there are no steps or loading fails.
     */
    @JvmOverloads
    fun loadDraft(index: Int = currentStep): Draft? {
        // No steps means there is nothing to load, so null is returned before any file access.
        if (steps.isNullOrEmpty()) {
            return null
        }
        return try {
            // Clamps to the last step: with 3 steps and index 5, min is 2, currentStep becomes 2
            // and steps[2] is loaded. A negative index is not clamped, so steps[min] throws and
            // the catch returns null.
            val min = min(index, steps.size - 1)
            if (min != index) {
                LogManager.getInstance().getLogger("DraftMeta").info("loadDraft loadIndex is not equal index $min $index")
                currentStep = min
                if (min > 0) {
                    // keep the steps up to and including the one that gets loaded
                    steps = ArrayList(steps.subList(0, min + 1))
                }
            }
            // Step entries are file names relative to saveDirPath, so an entry s resolves to
            // saveDirPath/s.
            loadDraft("$saveDirPath${File.separator}${steps[min]}")
        } catch (e: Exception) {
            Logger.e(e, "error while load draft")
            null
        }
    }

    /**
     * Reads TemplateDraft.json, the same file templateDraftPath names. The two build the path
     * separately and must agree.
     */
    fun loadTemplateDraft(): Draft? {
        return loadDraft("$saveDirPath${File.separator}TemplateDraft.json")
    }

    /**
     * Every load passes projectShareConfigInfo through to Draft, so its value at call time is what
     * Draft receives.
     */
    private fun loadDraft(draftPath: String): Draft? {
        return Draft.loadDraftByDataFile(projectShareConfigInfo, File(draftPath))
    }

    /**
     * Serializes the whole object with the app's shared Gson. Transient fields such as
     * projectShareConfigInfo and the thumbnail state are left out under Gson's default rules.
     */
    fun saveToFile() {
        val gson = getInstance2().gson
        saveToFile(gson.toJson(this))
    }

    private fun saveToFile(description: String?) {
        val draftDir = File(saveDirPath)
        if (!draftDir.exists()) {
            draftDir.mkdirs()
        }
        var writer: FileWriter? = null
        // Writes go to meta.json.tmp first, and meta.json is replaced only after the writer
        // closes. An IOException while writing therefore leaves the previous meta.json in place.
        val tmpMetaFile: File = File(draftDir, "meta.json" + DATA_FILE_TMP_SUFFIX_ON_SAVE)
        FileUtils.createEmptyFile(tmpMetaFile.absolutePath)
        val metaFile = File(draftDir, "meta.json")
        try {
            writer = FileWriter(tmpMetaFile)
            writer.write(description)
            writer.close()
            // Nulling the writer after close keeps the finally block from touching a closed
            // writer. On the failure path, the finally block flushes and closes it instead.
            writer = null
            if (metaFile.exists()) {
                metaFile.delete()
            }
            tmpMetaFile.renameTo(metaFile)
        } catch (e: IOException) {
            Logger.e(e, "Error save draft")
        } finally {
            try {
                writer?.flush()
                writer?.close()
            } catch (e: IOException) {
                Logger.e(e, "Error close writer")
            }
        }
        // Runs even after a failed meta write, because the thumbnail step depends only on isCancel
        // and the queued bitmap.
        if (isCancel) return
        saveThumbnail()
    }

    /**
     * For example, saveDirPath "/drafts/a" with the default name gives "/drafts/a/thumb.jpg".
     * thumbnailPath returns this same value.
     */
    private val defaultThumbnail: String
        get() = saveDirPath + File.separator + thumbnailFileName

    /**
     * Queues the bitmap and tries to write it at once; if that fails, the next saveToFile retries
     * it. A bitmap that is recycled before the write is skipped.
     */
    fun setThumbnailBitmap(thumbnailBitmap: Bitmap?) {
        mThumbnailBitmap = thumbnailBitmap
        mShouldSaveBitmap = true
        saveThumbnail()
    }

    val thumbnailPath: String
        get() {
            return defaultThumbnail
        }

    val templateDraftPath: String
        get() = saveDirPath + File.separator + "TemplateDraft.json"

    val isCreatedFromTemplate: Boolean
        get() = draftSource == 1

    val isImageTextTemplate: Boolean
        get() = templateCreationType == 4

    private fun saveThumbnail() {
        // A null or recycled bitmap returns without clearing mShouldSaveBitmap, so the request
        // stays pending.
        if (!mShouldSaveBitmap) {
            return
        }
        val inFile: Bitmap? = mThumbnailBitmap
        if (inFile == null || inFile.isRecycled) {
            return
        }
        var thumbFOS: FileOutputStream? = null
        try {
            val thumb = File(defaultThumbnail)
            if (thumb.exists()) {
                thumb.delete()
            }
            thumbFOS = FileOutputStream(thumb)
            // The file is written as JPEG at quality 80, whatever extension thumbnailFileName
            // carries.
            inFile.compress(Bitmap.CompressFormat.JPEG, 80, thumbFOS)
            mShouldSaveBitmap = false
        } catch (fileNotFound: FileNotFoundException) {
            Logger.e(fileNotFound, "Error save thumbnail")
        } finally {
            try {
                thumbFOS?.flush()
                thumbFOS?.close()
            } catch (e: IOException) {
                Logger.e(e, "Error close thumbFOS")
            }
        }
    }

    /**
     * The field order and encodings here are the contract CREATOR reads back. Booleans become 1/0
     * ints, and each nullable nested Parcelable is preceded by a 1/0 presence flag. A new field
     * must be added at the same position in both methods, or every later read shifts.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(name)
        out.writeInt(clientType)
        out.writeLong(lastModifiedTimeMs)
        out.writeInt(version)
        out.writeString(thumbnailFileName)
        out.writeFloat(timelineCursor)
        out.writeFloat(timelineScale)
        out.writeLong(durationMs)
        out.writeInt(clipCount)
        out.writeLong(createTimeMs)
        out.writeInt(draftSource)
        out.writeStringList(steps)
        out.writeString(saveDirPath)
        out.writeInt(if (isPremium) 1 else 0)
        out.writeLong(draftSize)
        out.writeLong(deleteTime)
        out.writeInt(if (isDelete) 1 else 0)
        out.writeInt(currentStep)
        out.writeInt(if (isTemporary) 1 else 0)
        out.writeInt(if (fullEditEver) 1 else 0)
        out.writeInt(templateId)
        out.writeInt(templateAuthorId)
        out.writeInt(templateCreationType)
        out.writeLong(lastShareProjectTimeMS)
        if (projectShareConfigInfo == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            projectShareConfigInfo?.writeToParcel(out, flags)
        }

        if (exportSetting == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            exportSetting?.writeToParcel(out, flags)
        }

        if (cover == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            cover?.writeToParcel(out, flags)
        }

        out.writeInt(if (coverChanged) 1 else 0)
        out.writeInt(if (forceFullEditing) 1 else 0)
        out.writeString(serverID)
        out.writeInt(if (freeEditMode) 1 else 0)
    }

    companion object {
        private const val DATA_FILE_TMP_SUFFIX_ON_SAVE = ".tmp"

        @JvmField
        val CREATOR: Parcelable.Creator<DraftMeta> = object : Parcelable.Creator<DraftMeta> {
            override fun createFromParcel(`in`: Parcel): DraftMeta {
                // Arguments are positional, so this list must follow both the constructor order
                // and writeToParcel's write order. thumbnailFileName and saveDirPath are asserted
                // non-null because they were written from non-null properties.
                val out = DraftMeta(
                    `in`.readString(),
                    `in`.readInt(),
                    `in`.readLong(),
                    `in`.readInt(),
                    `in`.readString()!!,
                    `in`.readFloat(),
                    `in`.readFloat(),
                    `in`.readLong(),
                    `in`.readInt(),
                    `in`.readLong(),
                    `in`.readInt(),
                    `in`.createStringArrayList() as ArrayList<String>,
                    `in`.readString()!!,
                    `in`.readInt() != 0,
                    `in`.readLong(),
                    `in`.readLong(),
                    `in`.readInt() != 0,
                    `in`.readInt(),
                    `in`.readInt() != 0,
                    `in`.readInt() != 0,
                    `in`.readInt(),
                    `in`.readInt(),
                    `in`.readInt(),
                    `in`.readLong(),
                    if (`in`.readInt() == 0) null else ProjectShareConfigInfo.CREATOR.createFromParcel(`in`),
                    if (`in`.readInt() == 0) null else ExportSetting.CREATOR.createFromParcel(`in`),
                    if (`in`.readInt() == 0) null else parcelableCreator<Cover>().createFromParcel(`in`),
                    `in`.readInt() != 0,
                    `in`.readInt() != 0,
                    `in`.readString(),
                    `in`.readInt() != 0
                )
                return out
            }

            override fun newArray(size: Int): Array<DraftMeta?> {
                return arrayOfNulls(size)
            }
        }

        @JvmStatic
        fun loadByMetaFile(metaFile: File): DraftMeta? {
            // A missing path, or a directory named meta.json, yields null without reading
            // anything.
            if (!metaFile.exists() || !metaFile.isFile) {
                return null
            }
            try {
                val jsonStr: String = FileUtils.readFileToString(metaFile)
                val gson = getInstance2().gson
                val meta = gson.fromJson(jsonStr, DraftMeta::class.java)
                //check if draft folder moved to other place
                val folderParent = metaFile.parent
                // A moved folder leaves a stale saveDirPath. For example, stored "/old/a" with the
                // file found at "/new/a/meta.json" becomes "/new/a", so steps and the thumbnail
                // resolve in the new place. The change stays in memory until saveToFile runs.
                if (folderParent != null && metaFile.parent != meta.saveDirPath) {
                    meta.saveDirPath = folderParent
                }
                // Runs after saveDirPath is corrected, so it sees the folder the meta was actually
                // loaded from.
                addProjectShareConfigInfo(meta)
                return meta
            } catch (e: Exception) {
                // Any read or parse failure, including malformed JSON, is logged and the method
                // returns null.
                Logger.e(e, "Error loadByMetaFile")
            }
            return null
        }

        @JvmStatic
        fun loadFromDir(dir: String): DraftMeta? {
            return loadFromDir(File(dir))
        }

        @JvmStatic
        fun loadFromDir(dir: File): DraftMeta? {
            // Returns early only when dir does not exist. An existing plain file falls through,
            // and loadByMetaFile returns null because meta.json under it is not a file.
            if (!dir.exists() && !dir.isDirectory) {
                return null
            }
            val metaFile = File(dir, "meta.json")
            return loadByMetaFile(metaFile)
        }
    }
}
