/*
 * Describes one locally stored media template and maps the base-class template API onto plain
 * fields that Gson fills through the serialized names. Media, cover and thumbnail URIs are
 * resolved on each read: an existing local file wins, and the remote URL is the fallback. The
 * Parcel constructor and writeToParcel share one fixed field order, so both must change together.
 * delete() removes the local files the template points at, and isMyTemplate() checks ownership
 * against the account service.
 */
package com.fendevan.template.component.model

import account.UserAccount
import android.net.Uri
import android.os.Parcel
import android.os.Parcelable
import com.fendevan.data.bean.WorkParam
import com.google.gson.annotations.SerializedName
import media.FileUtils
import router.Router
import java.util.UUID

class MediaTemplate() : BaseLocalTemplate() {

    /**
     * Backed by uuid, which gets a random value when the object is built. A template created in
     * code therefore has a unique id until Gson or the Parcel constructor overwrites it.
     */
    override val UUID: String get() = uuid

    override fun setUUID(uuid: String) {
        this.uuid = uuid
    }

    /**
     * Timestamps are epoch milliseconds, and both default to the moment the object was
     * constructed.
     */
    override val lastModifiedTime: Long get() = updateTimeMs

    override fun setLastModifiedTime(lastModifiedTime: Long) {
        this.updateTimeMs = lastModifiedTime
    }

    override val creatingTime: Long get() = createTimeMs

    override fun setCreatingTime(creatingTime: Long) {
        this.createTimeMs = creatingTime
    }

    /**
     * Returns the constant 1 whatever srcType holds, although srcType is still serialized and
     * parceled.
     */
    override val sourceType: Int get() = 1

    // The source type of a media template is fixed, so the value is ignored.
    override fun setSourceType(sourceType: Int) {}

    override fun getTags(): String = tags

    override fun setTags(tags: String) {
        this.tags = tags
    }

    override fun getTitle(): String = title

    override fun setTitle(title: String) {
        this.title = title
    }

    override fun getCreationType(): Int = creationType

    override fun getUserId(): Int = userId

    override fun getPublishState(): Int = publishState

    override fun setPublishState(publishState: Int) {
        this.publishState = publishState
    }

    override fun getPublishId(): Int = publishId

    override fun setPublishId(publishId: Int) {
        this.publishId = publishId
    }

    override val clipCount: Int get() = clips

    /**
     * Converts stored milliseconds to microseconds, so durationMs 2500 gives 2,500,000.
     */
    override val durationUs: Long get() = durationMs * 1000

    /**
     * A pixelWidth of zero or less, as when the field was never set, falls back to 9.
     */
    override val width: Int get() = if (pixelWidth > 0) pixelWidth else 9

    override val height: Int get() = if (pixelHeight > 0) pixelHeight else 9

    /**
     * Computed only when both sides are positive; 1080 x 1920 gives 1080/1920 = 0.5625. If either
     * side is missing, the same constant is returned.
     */
    override val widthHeightRatio: Float get() =
        if (pixelWidth > 0 && pixelHeight > 0) {
            pixelWidth.toFloat() / pixelHeight
        } else {
            0.5625f
        }

    /**
     * Each read checks the filesystem: an existing localCoverPath gives a file URI, otherwise
     * coverUrl is parsed, and the result is null when coverUrl is also null.
     */
    override val thumbnailUri: Uri? get() =
        when {
            FileUtils.fileExists(localCoverPath) -> FileUtils.getFileUriFromPath(localCoverPath)
            else -> coverUrl?.let { Uri.parse(it) }
        }

    /**
     * The low- and high-quality thumbnails are the same URI as thumbnailUri.
     */
    override val thumbnailLowQuality: Uri? get() = thumbnailUri

    override val thumbnailHeightQuality: Uri? get() = thumbnailUri

    /**
     * Same resolution as thumbnailUri, using localMediaPath first and mediaUrl as the fallback.
     */
    override val contentUri: Uri? get() =
        when {
            FileUtils.fileExists(localMediaPath) -> FileUtils.getFileUriFromPath(localMediaPath)
            else -> mediaUrl?.let { Uri.parse(it) }
        }

    /**
     * Only the existence of localTemplateDir is checked, not its contents.
     */
    override fun isTemplateDataExist(): Boolean = FileUtils.fileExists(localTemplateDir)

    override val isImageTextTemplate: Boolean get() = creationType == 4

    override val isPremium: Boolean get() = false

    /**
     * Creation types 3 and 4 count as picture-in-picture, so an image-text template (type 4) is
     * also a PiP template.
     */
    override val isPipTemplate: Boolean get() =
        when (creationType) {
            3, 4 -> true
            else -> false
        }

    /**
     * userId is replaced on every call, but a null authorModel leaves the previously stored author
     * in place.
     */
    override fun setAuthorInfo(userId: Int, authorModel: TemplateAuthorModel?) {
        this.userId = userId
        if (authorModel != null) {
            this.authorModel = authorModel
        }
    }

    override fun getPageCount(): Int = pageCount

    private var authorModel: TemplateAuthorModel? = null

    var workParam: WorkParam? = null

    var coverUrl: String? = null
    var mediaUrl: String? = null

    var vntUrl: String? = null

    var score: Int = 0
    @JvmField @SerializedName("tags") var tags: String = ""
    @JvmField @SerializedName("title") var title: String = ""
    @SerializedName("uuid") var uuid: String = java.util.UUID.randomUUID().toString()
    @SerializedName("clientUUID") var clientUUID: String = ""
    @JvmField @SerializedName("creation_type") var creationType: Int = 0
    private var userId: Int = 0
    private var publishState: Int = 0
    @SerializedName("sourceType") private var srcType: Int = 1
    private var createTimeMs: Long = System.currentTimeMillis()
    private var updateTimeMs: Long = System.currentTimeMillis()
    private var publishId: Int = 0

    @SerializedName("local_media_path")
    var localMediaPath: String? = null

    @SerializedName("local_cover_path")
    var localCoverPath: String? = null

    @SerializedName("local_vnt_path")
    var localVntPath: String? = null

    @SerializedName("local_template_dir")
    var localTemplateDir: String? = null

    /** The folder of the draft copy a template is being made from (set when publishing starts). */
    @SerializedName("local_create_draft_dir")
    var localCreateDraftDir: String? = null

    /** What the publish screen saves with the template: its description and a third-party link. */
    @SerializedName("description")
    var description: String? = null

    @SerializedName("external_link")
    var externalLink: String? = null

    /** Set when the template's slices used AI credits: their sum, the feature and "credit". */
    @SerializedName("price") var price: Float = 0f
    @SerializedName("features") var features: List<String>? = null
    @SerializedName("payment_type") var paymentType: String? = null

    var maxSpeed: Float = 1f
    @SerializedName("clips") var clips: Int = 0
    @SerializedName("data_version") var dataVersion: Int = 0
    @SerializedName("display_unit") var displayUnit: Int = 0
    @SerializedName("durationMs") var durationMs: Long = 0L
    @SerializedName("free_edit_mode") var freeEditMode: Boolean = false
    @SerializedName("pixel_height") var pixelHeight: Int = 0
    @SerializedName("pixel_width") var pixelWidth: Int = 0
    @SerializedName("version") var version: Int = 0

    @JvmField
    @SerializedName("page_count")
    var pageCount: Int = 0

    /**
     * Reads fields in exactly the order writeToParcel writes them; a new field must be added at
     * the same position in both methods or every later value is misread. The !! reads assume
     * writeToParcel wrote non-null strings, which holds because those properties are non-null
     * types.
     */
    constructor(parcel: Parcel) : this() {
        clips = parcel.readInt()
        creationType = parcel.readInt()
        dataVersion = parcel.readInt()
        displayUnit = parcel.readInt()
        durationMs = parcel.readLong()
        // freeEditMode travels as a byte, and any non-zero value reads back as true.
        freeEditMode = parcel.readByte() != 0.toByte()
        pixelHeight = parcel.readInt()
        pixelWidth = parcel.readInt()
        tags = parcel.readString()!!
        title = parcel.readString()!!
        version = parcel.readInt()

        localMediaPath = parcel.readString()
        localCoverPath = parcel.readString()
        localVntPath = parcel.readString()
        localTemplateDir = parcel.readString()

        uuid = parcel.readString()!!
        clientUUID = parcel.readString()!!
        srcType = parcel.readInt()
        userId = parcel.readInt()
        publishState = parcel.readInt()
        createTimeMs = parcel.readLong()
        // The author model is read with its own class loader and sits between createTimeMs and
        // updateTimeMs in the stream.
        authorModel = parcel.readParcelable(TemplateAuthorModel::class.java.classLoader)
        updateTimeMs = parcel.readLong()
        publishId = parcel.readInt()

        mediaUrl = parcel.readString()
        coverUrl = parcel.readString()
        vntUrl = parcel.readString()
        score = parcel.readInt()
        pageCount = parcel.readInt()
        localCreateDraftDir = parcel.readString()
        description = parcel.readString()
        externalLink = parcel.readString()
        price = parcel.readFloat()
        // Gives null when writeStringList wrote a null list, so a missing features list stays null
        // after the round trip.
        features = parcel.createStringArrayList()
        paymentType = parcel.readString()
        codeCoverPath = parcel.readString()
    }

    /**
     * Deletes the four local paths recursively but leaves localCreateDraftDir, the remote URLs and
     * the path fields themselves unchanged.
     */
    override fun delete() {
        FileUtils.deleteRecursivelyByPath(localTemplateDir)
        FileUtils.deleteRecursivelyByPath(localCoverPath)
        FileUtils.deleteRecursivelyByPath(localVntPath)
        FileUtils.deleteRecursivelyByPath(localMediaPath)
    }

    /**
     * Returns the stored score as it is, without computing anything.
     */
    override fun computeScore(): Int = score

    override fun describeContents(): Int = 0

    /**
     * Field order here is the wire format read by the Parcel constructor; flags is passed on only
     * to the nested author model.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(clips)
        parcel.writeInt(creationType)
        parcel.writeInt(dataVersion)
        parcel.writeInt(displayUnit)
        parcel.writeLong(durationMs)
        parcel.writeByte(if (freeEditMode) 1.toByte() else 0.toByte())
        parcel.writeInt(pixelHeight)
        parcel.writeInt(pixelWidth)
        parcel.writeString(tags)
        parcel.writeString(title)
        parcel.writeInt(version)

        parcel.writeString(localMediaPath)
        parcel.writeString(localCoverPath)
        parcel.writeString(localVntPath)
        parcel.writeString(localTemplateDir)

        parcel.writeString(uuid)
        parcel.writeString(clientUUID)
        parcel.writeInt(srcType)
        parcel.writeInt(userId)
        parcel.writeInt(publishState)
        parcel.writeLong(createTimeMs)
        parcel.writeParcelable(authorModel, flags)
        parcel.writeLong(updateTimeMs)
        parcel.writeInt(publishId)

        parcel.writeString(mediaUrl)
        parcel.writeString(coverUrl)
        parcel.writeString(vntUrl)
        parcel.writeInt(score)
        parcel.writeInt(pageCount)
        parcel.writeString(localCreateDraftDir)
        parcel.writeString(description)
        parcel.writeString(externalLink)
        parcel.writeFloat(price)
        parcel.writeStringList(features)
        parcel.writeString(paymentType)
        parcel.writeString(codeCoverPath)
    }

    /**
     * The companion object is named CREATOR so that Android's Parcelable machinery finds it as the
     * static CREATOR field.
     */
    companion object CREATOR : Parcelable.Creator<MediaTemplate> {
        override fun createFromParcel(parcel: Parcel): MediaTemplate {
            return MediaTemplate(parcel)
        }

        override fun newArray(size: Int): Array<MediaTemplate?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * Ownership compares the stored numeric userId, as a string, with the id of the account from
     * the router service; the default userId of 0 matches only an account whose id is the string
     * "0".
     */
    override fun isMyTemplate(): Boolean {
        val account = Router.service(UserAccount::class.java).get()
        return userId.toString() == account.getUserId()
    }

    override val author: TemplateAuthorModel? get() = authorModel
}
