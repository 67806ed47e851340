/*
 * Represents a template imported onto the device, backed by local files (a video, a music or audio
 * file, or an imported folder) plus a Gson-mapped templateInfo that holds most of its metadata.
 * Many LocalTemplate accessors read through to templateInfo and fall back to defaults when it is
 * null, while the setters that write into templateInfo do nothing in that case. The templateType
 * constant decides which file counts as the template's data, content and score source. The object
 * moves between components as a Parcelable, and the parcel constructor reads fields in the same
 * order that writeToParcel writes them.
 */
package com.fendevan.template.component.model

import account.UserAccount
import android.net.Uri
import android.os.Parcel
import android.os.Parcelable
import android.text.TextUtils
import com.fendevan.template.component.helper.mapMaskToFrameType
import media.FileUtils
import app.util.rounding.roundFloatToLong
import com.fendevan.data.bean.AudioInfo
import com.fendevan.data.bean.ProjectShareConfigInfo
import com.google.gson.annotations.SerializedName
import router.Router2

class ImportedTemplate() : BaseLocalTemplate(), Parcelable {
    /**
     * templateInfo stores seconds as a Double, so 1.5 becomes 1500 ms; a missing templateInfo
     * gives 0.
     */
    override val creatingTime: Long
        get() = ((templateInfo?.timestamp ?: 0.0) * 1000).toLong()
    /**
     * Converts milliseconds back to seconds, so 1500 is stored as 1.5; without templateInfo the
     * value is dropped.
     */
    override fun setCreatingTime(value: Long) {
        templateInfo?.timestamp = value / 1000.0
    }
    /**
     * Stored under the JSON key lastModifiedTime, unlike the timestamps that are backed by
     * templateInfo.
     */
    @SerializedName("lastModifiedTime")
    private var modifiedTime: Long = 0
    override val lastModifiedTime: Long get() = modifiedTime
    override fun setLastModifiedTime(value: Long) {
        modifiedTime = value
    }
    /**
     * Always reports 1, and the setter discards any value, so this state cannot change.
     */
    override fun getPublishState(): Int = 1
    override fun setPublishState(value: Int) {
        // ignore
    }
    var thumbnailUrl: String? = null
    var thumbnailPath: String? = null
    override fun getTags(): String? = templateInfo?.tags
    override fun setTags(value: String?) {
        templateInfo?.tags = value
    }
    var templateType: Int = 0
    var audioInfo: AudioInfo? = null
    var videoPath: String? = null
    var musicPath: String? = null
    var startTimeUs: Long = 0L
    /**
     * The duration lives in templateInfo as float seconds: 2.5 reads as 2500000 µs after rounding,
     * and setting 2500000 stores 2.5.
     */
    override var durationUs: Long
        get() = templateInfo?.duration?.let { (it * 1000000).roundFloatToLong() } ?: 0
        set(value) {
            templateInfo?.duration = value / 1000000f
        }
    override var width: Int = 0
    override var height: Int = 0

    @SerializedName("templateModel")
    var templateInfo: TemplateInfo? = null
    var beats: ArrayList<Long>? = null

    var templateImportedFolderPath: String? = null

    private var templateId: String? = null
    /**
     * An id set through setUUID wins over templateInfo.uuid; with neither present, reading UUID
     * throws IllegalArgumentException.
     */
    override val UUID: String
        get() = templateId ?: templateInfo?.uuid
        ?: throw IllegalArgumentException()
    override fun setUUID(value: String) {
        templateId = value
    }
    private var hasEmbeddedParam = false
    var contentUrl: String? = null

    override fun getUserId(): Int = templateInfo?.user_id ?: 0
    override fun getTitle(): String = templateInfo?.title ?: ""
    override fun setTitle(value: String?) {
        templateInfo?.title = value
    }

    override val author: TemplateAuthorModel? get() = templateInfo?.author
    override fun setAuthorInfo(userId: Int, author: TemplateAuthorModel?) {
        templateInfo?.user_id = userId
        templateInfo?.author = author
    }

    override fun setPublishId(publishId: Int) {
        // ignore
    }

    override fun getPublishId(): Int = templateInfo?.id ?: 0
    override val sourceType: Int get() = templateInfo?.source_type ?: 0
    override fun setSourceType(type: Int) {
        templateInfo?.source_type = type
    }

    /**
     * Video and music types map to 1 and 2; any other type uses templateInfo's creation_type, or 3
     * when templateInfo is absent.
     */
    override fun getCreationType(): Int {
        return when (templateType) {
            TEMPLATE_TYPE_VIDEO -> 1
            TEMPLATE_TYPE_MUSIC -> 2
            else -> templateInfo?.creation_type ?: 3
        }
    }

    /**
     * Falls back to 0.5625 when height is 0 or less; 1080 by 1920 also gives 0.5625.
     */
    override val widthHeightRatio: Float get() {
        return if (height > 0) width * 1f / height else 0.5625f
    }

    override fun getPageCount(): Int = templateInfo?.pageCount ?: 1
    /**
     * Prefers clips, then section_count, then 0.
     */
    override val clipCount: Int get() {
        return templateInfo?.clips ?: templateInfo?.section_count ?: 0
    }

    /**
     * Removes the imported folder, the video and the thumbnail from disk; musicPath and
     * audioInfo's file are left in place.
     */
    override fun delete() {
        FileUtils.deleteRecursivelyByPath(templateImportedFolderPath)
        FileUtils.deleteRecursivelyByPath(videoPath)
        FileUtils.deleteRecursivelyByPath(thumbnailPath)
    }

    /**
     * An existing video file wins for any type; music templates then try musicPath and
     * audioInfo.path; otherwise a non-empty contentUrl is parsed, and an empty or null one yields
     * null.
     */
    override val contentUri: Uri? get() {
        return when {
            FileUtils.fileExists(videoPath) -> FileUtils.getFileUriFromPath(videoPath)
            templateType == TEMPLATE_TYPE_MUSIC && FileUtils.fileExists(musicPath) -> FileUtils.getFileUriFromPath(musicPath)
            templateType == TEMPLATE_TYPE_MUSIC && FileUtils.fileExists(audioInfo?.path) -> FileUtils.getFileUriFromPath(
                audioInfo?.path
            )
            else -> contentUrl?.let { if (TextUtils.isEmpty(contentUrl)) null else Uri.parse(it) }
        }
    }

    /**
     * A local thumbnail file takes precedence over thumbnailUrl; both quality variants below
     * return this same Uri.
     */
    override val thumbnailUri: Uri? get() {
        return when {
            FileUtils.fileExists(thumbnailPath) -> FileUtils.getFileUriFromPath(thumbnailPath)
            !TextUtils.isEmpty(thumbnailUrl) -> Uri.parse(thumbnailUrl)
            else -> null
        }
    }

    override val thumbnailHeightQuality: Uri? get() = thumbnailUri

    override val thumbnailLowQuality: Uri? get() = thumbnailUri

    /**
     * Checks only the file tied to templateType; an unknown type reports no data.
     */
    override fun isTemplateDataExist(): Boolean {
        return when (templateType) {
            TEMPLATE_TYPE_VIDEO -> FileUtils.fileExists(videoPath)
            TEMPLATE_TYPE_MUSIC -> FileUtils.fileExists(audioInfo?.path)
            TEMPLATE_TYPE_MEDIA -> FileUtils.fileExists(templateImportedFolderPath)
            else -> false
        }
    }

    override val isPremium: Boolean get() = false

    override val isImageTextTemplate: Boolean get() =
        templateInfo?.creation_type == 4

    override val isPipTemplate: Boolean get() {
        return templateInfo?.creation_type == 3
                || templateInfo?.creation_type == 4
    }

    /**
     * Compares user_id as a string against the current user id from the account service; a null
     * templateInfo counts as not mine.
     */
    override fun isMyTemplate(): Boolean {
        return templateInfo?.let {
            it.user_id.toString() == Router2.getService(UserAccount::class.java).get().getUserId()
        } ?: false
    }

    override fun computeScore(): Int {
        // 1 plus the beat count (video, music) or the params' score (media); 1 when nothing is known
        return when (templateType) {
            TEMPLATE_TYPE_VIDEO -> 1 + (beats?.size ?: return 1)
            // With beats null and 12 slice beats, the score is 13; when neither list exists, the
            // elvis return gives 1.
            TEMPLATE_TYPE_MUSIC -> 1 + (beats?.size ?: audioInfo?.sliceMusicBeats?.size ?: return 1)
            TEMPLATE_TYPE_MEDIA -> 1 + (templateInfo?.params?.computeScore() ?: return 1)
            else -> 1
        }
    }

    /**
     * Reads values in the same order that writeToParcel writes them, so a field added to one must
     * be added at the same position in the other.
     */
    constructor(parcel: Parcel) : this() {
        setCreatingTime(parcel.readLong())
        templateId = parcel.readString()
        modifiedTime = parcel.readLong()
        hasEmbeddedParam = parcel.readByte() != 0.toByte()
        setPublishState(parcel.readInt())
        thumbnailUrl = parcel.readString()
        thumbnailPath = parcel.readString()
        setTags(parcel.readString())
        templateType = parcel.readInt()
        audioInfo = parcel.readParcelable(AudioInfo::class.java.classLoader)
        videoPath = parcel.readString()
        musicPath = parcel.readString()
        startTimeUs = parcel.readLong()
        durationUs = parcel.readLong()
        width = parcel.readInt()
        height = parcel.readInt()
        templateInfo = parcel.readParcelable(TemplateInfo::class.java.classLoader)
        beats = parcel.readSerializable() as ArrayList<Long>?
        templateImportedFolderPath = parcel.readString()
        contentUrl = parcel.readString()
        setProjectShareConfigInfo(parcel.readParcelable(ProjectShareConfigInfo::class.java.classLoader))
        codeCoverPath = parcel.readString()
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeLong(creatingTime)
        dest.writeString(templateId)
        dest.writeLong(lastModifiedTime)
        dest.writeByte(if (hasEmbeddedParam) 1 else 0)
        dest.writeInt(getPublishState())
        dest.writeString(thumbnailUrl)
        dest.writeString(thumbnailPath)
        dest.writeString(getTags())
        dest.writeInt(templateType)
        dest.writeParcelable(audioInfo, flags)
        dest.writeString(videoPath)
        dest.writeString(musicPath)
        dest.writeLong(startTimeUs)
        dest.writeLong(durationUs)
        dest.writeInt(width)
        dest.writeInt(height)
        dest.writeParcelable(templateInfo, flags)
        dest.writeSerializable(beats)
        dest.writeString(templateImportedFolderPath)
        dest.writeString(contentUrl)
        dest.writeParcelable(getProjectShareConfigInfo(), flags)
        dest.writeString(codeCoverPath)
    }

    /**
     * Passes the params mask to mapMaskToFrameType, or -1 when templateInfo or params is missing.
     */
    fun getFrameType(): Int {
        return mapMaskToFrameType(templateInfo?.params?.mask ?: -1)
    }

    companion object {
        const val TEMPLATE_TYPE_VIDEO = 1
        const val TEMPLATE_TYPE_MUSIC = 2
        const val TEMPLATE_TYPE_MEDIA = 3

        @JvmField
        val CREATOR = object : Parcelable.Creator<ImportedTemplate> {
            override fun createFromParcel(parcel: Parcel): ImportedTemplate {
                return ImportedTemplate(parcel)
            }

            override fun newArray(size: Int): Array<ImportedTemplate?> {
                return arrayOfNulls(size)
            }
        }
    }
}
