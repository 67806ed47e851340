/*
 * Wraps a downloaded online template together with the local file paths saved for it, and exposes
 * it through the LocalTemplate and Parcelable contracts. Most properties delegate to the wrapped
 * onlineTemplate. contentUri and thumbnailUri prefer local files when those exist and fall back to
 * the online URIs. The Parcel constructor and writeToParcel move the same eleven values in the
 * same order.
 */
package com.fendevan.template.component.model

import android.net.Uri
import android.os.Parcel
import android.os.Parcelable
import android.util.Size
import androidx.annotation.Keep
import media.FileUtils
import com.fendevan.data.bean.ProjectShareConfigInfo
import com.fendevan.template.component.helper.getTemplateKey
import com.fendevan.template.component.helper.mapMaskToFrameType
import com.fendevan.template.component.repository.model.OnlineTemplate
import com.google.gson.annotations.SerializedName

/**
 * As a data class, equals, hashCode and copy consider only onlineTemplate, so two instances with
 * different local paths or times still compare equal.
 */
@Keep
data class SavedOnlineTemplate(
    var onlineTemplate: OnlineTemplate,
) : LocalTemplate, Parcelable {
    /**
     * Set once at construction or from a Parcel, and returned as creatingTime; setCreatingTime
     * throws, so nothing else changes it.
     */
    private var saveTime: Long = System.currentTimeMillis()
    /**
     * Built from the online author fields at construction; setAuthorInfo and the Parcel
     * constructor can replace it.
     */
    private var authorModel: TemplateAuthorModel = TemplateAuthorModel(
        onlineTemplate.userId,
        onlineTemplate.username,
        onlineTemplate.userNickName,
        onlineTemplate.userAvatarUrl
    )

    @Transient
    var shareConfigInfo: ProjectShareConfigInfo? = null

    @SerializedName("local_video_path")
    var localMediaPath: String? = null

    @SerializedName("local_background_path")
    var localBackgroundPath: String? = null

    @SerializedName("local_template_folder_path")
    var localTemplateFolderPath: String? = null

    @SerializedName("local_vnt_path")
    var localVntPath: String? = null

    /**
     * If getTemplateKey returns null, !! throws NullPointerException and no instance is built,
     * even on the Parcel path, since the primary constructor runs first.
     */
    private var id: String = getTemplateKey(onlineTemplate)!!

    /**
     * Starts at 1 and changes only through the Parcel constructor, because setPublishState throws.
     */
    private var publishState: Int = 1

    @SerializedName("lastModifiedTime")
    private var modifiedTime: Long = saveTime

    /**
     * The primary constructor runs first and derives authorModel and id from onlineTemplate, then
     * each field is overwritten in the exact order writeToParcel writes it; reordering either side
     * misreads every later value.
     */
    constructor(parcel: Parcel) : this(
        parcel.readParcelable<OnlineTemplate>(OnlineTemplate::class.java.classLoader)!!
    ) {
        saveTime = parcel.readLong()
        authorModel = parcel.readParcelable<TemplateAuthorModel>(TemplateAuthorModel::class.java.classLoader)!!
        id = parcel.readString()!!
        publishState = parcel.readInt()
        shareConfigInfo = parcel.readParcelable(ProjectShareConfigInfo::class.java.classLoader)
        localMediaPath = parcel.readString()
        localBackgroundPath = parcel.readString()
        localTemplateFolderPath = parcel.readString()
        localVntPath = parcel.readString()
        modifiedTime = parcel.readLong()
    }

    override fun computeScore(): Int {
        return onlineTemplate.computeScore()
    }

    /**
     * Deletes the four local paths but leaves the fields set, so contentUri, thumbnailUri and
     * isTemplateDataExist afterwards rely on their existence checks.
     */
    override fun delete() {
        FileUtils.deleteRecursivelyByPath(localTemplateFolderPath)
        FileUtils.deleteRecursivelyByPath(localBackgroundPath)
        FileUtils.deleteRecursivelyByPath(localVntPath)
        FileUtils.deleteRecursivelyByPath(localMediaPath)
    }

    override fun describeContents(): Int {
        return 0
    }

    override val author: TemplateAuthorModel get() {
        return authorModel
    }

    override val clipCount: Int get() {
        return onlineTemplate.clipCount
    }

    /**
     * A local media path is used only when it is non-empty and the file exists; otherwise the
     * online URI is returned, which may itself be null.
     */
    override val contentUri: Uri? get() {
        if (!localMediaPath.isNullOrEmpty()) {
            if (FileUtils.fileExists(localMediaPath)) {
                return FileUtils.getFileUriFromPath(localMediaPath)
            }
        }
        return onlineTemplate.contentUri
    }

    override val creatingTime: Long get() {
        return saveTime
    }

    override fun getCreationType(): Int {
        return onlineTemplate.creationType
    }

    override val durationUs: Long get() {
        return onlineTemplate.durationUs
    }

    override val height: Int get() {
        return onlineTemplate.height
    }

    override fun getPageCount(): Int {
        return onlineTemplate.pageCount
    }

    override fun getProjectShareConfigInfo(): ProjectShareConfigInfo? {
        return shareConfigInfo
    }

    override fun getPublishId(): Int {
        return onlineTemplate.id
    }

    override fun getPublishState(): Int {
        return publishState
    }

    /**
     * Both accessors act on the wrapped onlineTemplate, so setting a size here changes that shared
     * object.
     */
    override var renderSize: Size
        get() {
            return onlineTemplate.renderSize
        }
        set(size) {
            onlineTemplate.renderSize = size
        }

    override val sourceType: Int get() {
        return 4
    }

    override fun getTags(): String? {
        return onlineTemplate.tags
    }

    override val thumbnailHeightQuality: Uri? get() {
        return thumbnailUri
    }

    override val thumbnailLowQuality: Uri? get() {
        return thumbnailUri
    }

    /**
     * Unlike contentUri there is no empty check here; the existence check alone decides between
     * the local background and the online thumbnail, and both quality variants above reuse this
     * result.
     */
    override val thumbnailUri: Uri? get() {
        return if (FileUtils.fileExists(localBackgroundPath)) {
            FileUtils.getFileUriFromPath(localBackgroundPath)
        } else {
            onlineTemplate.thumbnailUri
        }
    }

    /**
     * A null online title becomes an empty string to meet the non-null return type.
     */
    override fun getTitle(): String {
        return onlineTemplate.title ?: ""
    }

    override val UUID: String get() {
        return id
    }

    override fun getUserId(): Int {
        return onlineTemplate.userId
    }

    override val width: Int get() {
        return onlineTemplate.width
    }

    override val widthHeightRatio: Float get() {
        return onlineTemplate.widthHeightRatio
    }

    override val isImageTextTemplate: Boolean get() {
        return onlineTemplate.isImageTextTemplate
    }

    override fun isMyTemplate(): Boolean {
        return onlineTemplate.isMyTemplate
    }

    override val isPipTemplate: Boolean get() {
        return onlineTemplate.isPipTemplate
    }

    override val isPremium: Boolean get() {
        return onlineTemplate.isPremium
    }

    /**
     * A null model keeps the current author.
     */
    override fun setAuthorInfo(index: Int, model: TemplateAuthorModel?) {
        if (model != null) {
            authorModel = model
        }
    }

    /**
     * Creating time, publish id and state, source type, tags and title are fixed for this type;
     * these setters throw UnsupportedOperationException, so callers must not invoke them on a
     * SavedOnlineTemplate.
     */
    override fun setCreatingTime(value: Long) {
        throw UnsupportedOperationException("Online template does not support set creating time")
    }

    override fun setProjectShareConfigInfo(projectShareConfigInfo: ProjectShareConfigInfo?) {
        shareConfigInfo = projectShareConfigInfo
    }

    override fun setPublishId(value: Int) {
        throw UnsupportedOperationException("Online template does not support setPublishId")
    }

    override fun setPublishState(value: Int) {
        throw UnsupportedOperationException("Online template does not support setPublishState")
    }

    override fun setSourceType(value: Int) {
        throw UnsupportedOperationException("Online template does not support setSourceType")
    }

    override fun setTags(value: String?) {
        throw UnsupportedOperationException("Online template does not support setTags")
    }

    override fun setTitle(value: String?) {
        throw UnsupportedOperationException("Online template does not support setTitle")
    }

    /**
     * Replaces the key computed from getTemplateKey; the new value is what UUID returns and what
     * gets parceled.
     */
    override fun setUUID(uuid: String) {
        id = uuid
    }

    /**
     * When workParam or its mask is null, -1 is passed to mapMaskToFrameType.
     */
    fun getFrameType(): Int {
        return mapMaskToFrameType(onlineTemplate.workParam?.mask ?: -1)
    }

    override val lastModifiedTime: Long get() {
        return modifiedTime
    }

    override fun setLastModifiedTime(value: Long) {
        modifiedTime = value
    }

    fun isMusicTemplate(): Boolean {
        return onlineTemplate.isMusicTemplate
    }

    /**
     * Types 1 and 2 need only the media file; types 3 and 4 check the folder for script templates
     * and the vnt file otherwise, and any other type counts as missing.
     */
    override fun isTemplateDataExist(): Boolean {
        return when (getCreationType()) {
            1 -> {
                FileUtils.fileExists(localMediaPath)
            }
            2 -> {
                FileUtils.fileExists(localMediaPath)
            }
            3 -> {
                // Script templates keep their data in a folder, the others in a vnt file
                if (onlineTemplate.isScriptTemplate) {
                    FileUtils.fileExists(localTemplateFolderPath)
                } else {
                    FileUtils.fileExists(localVntPath)
                }
            }
            4 -> {
                if (onlineTemplate.isScriptTemplate) {
                    FileUtils.fileExists(localTemplateFolderPath)
                } else {
                    FileUtils.fileExists(localVntPath)
                }
            }
            else -> false
        }
    }

    fun isVideoTemplate(): Boolean {
        return onlineTemplate.isVideoTemplate
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeParcelable(onlineTemplate, flags)
        parcel.writeLong(saveTime)
        parcel.writeParcelable(authorModel, flags)
        parcel.writeString(id)
        parcel.writeInt(publishState)
        parcel.writeParcelable(shareConfigInfo, flags)
        parcel.writeString(localMediaPath)
        parcel.writeString(localBackgroundPath)
        parcel.writeString(localTemplateFolderPath)
        parcel.writeString(localVntPath)
        parcel.writeLong(modifiedTime)
    }

    companion object CREATOR : Parcelable.Creator<SavedOnlineTemplate> {
        override fun createFromParcel(parcel: Parcel): SavedOnlineTemplate {
            return SavedOnlineTemplate(parcel)
        }

        override fun newArray(size: Int): Array<SavedOnlineTemplate?> {
            return arrayOfNulls(size)
        }
    }
}
