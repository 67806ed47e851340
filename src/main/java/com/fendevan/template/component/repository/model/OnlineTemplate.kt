/*
 * Represents a server template in two forms at once. It is a Room row keyed by uuid, with
 * thumbnail lists stored through ThumbnailInfoConverter. It is also a Gson object whose snake_case
 * JSON keys map through SerializedName. Most Template properties come from workParam, which parses
 * the params JSON string once and caches it in paramsObject; when there is no params, flat server
 * fields such as pixelWidth, clips and duration are used instead. Parcelable is written by hand,
 * so writeToParcel and ParcelCreator.createFromParcel must handle the same fields in the same
 * order, including the Ignore-marked local path fields that Room never stores.
 */
package com.fendevan.template.component.repository.model

import account.UserAccount
import android.net.Uri
import android.os.Parcel
import android.os.Parcelable
import android.text.TextUtils
import android.util.Size
import androidx.annotation.Keep
import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.Ignore
import androidx.room.PrimaryKey
import androidx.room.TypeConverters
import com.fendevan.common.model.cloud.CloudProjectDetail
import com.fendevan.data.bean.WorkParam
import com.fendevan.template.component.model.Template
import com.fendevan.template.component.model.TemplateAuthorModel
import com.google.gson.annotations.SerializedName
import app.common.CommonApplication
import template.thumbnail.ThumbnailInfoConverter
import router.Router2
import app.permission.TimeFormat

/**
 * database-model
 */
@Keep
@Entity
@TypeConverters(ThumbnailInfoConverter::class)
data class OnlineTemplate(

    @Ignore
    private var paramsObject: WorkParam? = null,

    @Ignore
    var project: CloudProjectDetail? = null,

    var id: Int = 0,

    @PrimaryKey
    var uuid: String = "",

    @SerializedName("category_id")
    var categoryId: String = "",

    @SerializedName("user_id")
    @JvmField
    var userId: Int = 0,

    var type: Int = 1,

    @SerializedName("creation_type")
    @JvmField
    var creationType: Int = 1,

    var duration: Long = 0,

    @JvmField
    var tags: String? = null,

    @SerializedName("post_id")
    var postId: Int = 0,

    var postvideourl: String? = null,

    var maxspeed: Float = 8f,

    var platform: String? = null,

    @JvmField
    var title: String? = null,

    var background: String? = null,

    var params: String? = null,

    @SerializedName("create_time")
    var createTime: String? = null,

    @SerializedName("create_time_ms")
    var createTimeMs: Long = 0,

    @SerializedName("apply_num")
    var applyNum: Long = 0,

    @SerializedName("like_num")
    var likeNum: Long = 0,

    @SerializedName("comment_num")
    var commentNum: Long = 0,

    @SerializedName("vnt_url")
    var vntUrl: String? = null,

    var clips: Int = 0,

    var recommend: Int = 0,

    @SerializedName("pixel_width")
    var pixelWidth: Int = 0,

    @SerializedName("pixel_height")
    var pixelHeight: Int = 0,

    @SerializedName("payment_type")
    var paymentType: String? = null,

    var price: Float = 0f,

    @SerializedName("currency_type")
    var currencyType: String? = "",

    var version: Int = 1,

    @SerializedName("user_channel")
    @ColumnInfo(defaultValue = "")
    var userChannel: String = "",

    @SerializedName("publish_status")
    var publishStatus: Boolean = true,

    @SerializedName("updated_at_ms")
    var updateTimeMs: Long = 0,

    @SerializedName("free_edit_mode")
    var freeEditMode: Boolean = false,
    @SerializedName("data_version")
    var dataVersion: Int = 0,

    var thumbnails: List<ThumbnailInfo>? = listOf(),

    @SerializedName("page_count")
    @ColumnInfo(defaultValue = "1")
    @JvmField
    var pageCount: Int = 0,

    @SerializedName("download_url")
    @ColumnInfo(defaultValue = "")
    var downloadUrl: String = "",

    @SerializedName("vnflow_code_cover")
    @ColumnInfo(defaultValue = "")
    var vnflowCodeCover: String = "",

    @SerializedName("ai_zip_url")
    @ColumnInfo(defaultValue = "")
    var aiZipUrl: String = "",

    @ColumnInfo(defaultValue = "")
    var features: List<String>? = listOf(),

    var userNickName: String? = null,

    var userAvatarUrl: String? = null,

    var username: String? = null,

    @Ignore
    var vntFileName: String? = null,

    @SerializedName("local_vnt_path")
    @Ignore
    var localVntPath: String? = null,

    @Ignore
    var videoFileName: String? = null,

    @SerializedName("local_video_path")
    @Ignore
    var localVideoPath: String? = null,

    @Ignore
    var backgroundFileName: String? = null,

    @SerializedName("local_background_path")
    @Ignore
    var localBackgroundPath: String? = null,

    @SerializedName("local_template_folder_path")
    @Ignore
    var localTemplateFolderPath: String? = null,

    ) : Template, Parcelable {

    // Override set through renderSize; -1, or any value at or below zero, means no override, so
    // renderSize falls back to width. It is neither stored by Room nor written to the parcel, so a
    // parcelled copy loses the override.
    @Ignore
    private var renderWidth: Int = -1

    @Ignore
    private var renderHeight: Int = -1

    // Parses params on first access and caches the result in paramsObject, so later reads return
    // the cache even if params changes afterwards. Null, empty or literally "{}" params are never
    // parsed and leave workParam null, which sends callers to the flat fields. Malformed JSON
    // makes Gson throw out of this getter.
    val workParam: WorkParam?
        get() {
            if (paramsObject == null && !TextUtils.isEmpty(params)) {
                if (!TextUtils.equals(params, "{}")) {
                    val gson = CommonApplication.instance.gson
                    // WorkParamTypeToken gives Gson the WorkParam type to build.
                    paramsObject = gson.fromJson(params!!, WorkParamTypeToken().type)
                }
            }
            return paramsObject
        }

    // durationUs is divided by 1000 to give milliseconds before formatting; for example 15,000,000
    // µs becomes 15,000 ms.
    val customDuration: String
        get() {
            val micros: Long = durationUs
            val time = micros / 1000L
            return TimeFormat.formatDuration(time)
        }

    // Music templates (creationType 2) take the first music entry's externalUrl from the parsed
    // params, and all other types take postvideourl. Null is returned when the chosen source is
    // missing, including a music template with no params.
    override val contentUri: Uri?
        get() {
            if (isMusicTemplate) {
                if (workParam != null) {

                    // firstOrNull keeps a null or empty music list from throwing.
                    val music = workParam!!.music?.firstOrNull()
                    val externalUrl = music?.externalUrl
                    if (externalUrl != null) {
                        return Uri.parse(externalUrl)
                    }
                }
            } else {
                if (postvideourl != null) {
                    return Uri.parse(postvideourl!!)
                }
            }
            return null
        }

    val isMusicTemplate: Boolean
        get() {
            return creationType == 2
        }

    val isVideoTemplate: Boolean
        get() {
            return creationType == 1
        }

    // Creation type 4 is reported as both PIP and image-text, so code that must tell them apart
    // has to test isImageTextTemplate first.
    override val isPipTemplate: Boolean
        get() {
            return creationType == 3 || creationType == 4
        }

    override val isImageTextTemplate: Boolean
        get() {
            return creationType == 4
        }

    // title, userId, creationType, tags and pageCount are JvmField, so Kotlin generates no getters
    // for them, and these explicit overrides supply the Template getters without a JVM signature
    // clash. A null title comes back as an empty string.
    override fun getTitle(): String {
        return title ?: ""
    }

    override fun getUserId(): Int {
        return userId
    }

    override fun getCreationType(): Int {
        return creationType
    }

    override fun getTags(): String? {
        return tags
    }

    override fun getPageCount(): Int {
        return pageCount
    }

    override val UUID: String
        get() {
            return uuid
        }

    override val thumbnailUri: Uri?
        get() {
            return if (background != null) {
                Uri.parse(background!!)
            } else {
                null
            }
        }

    // Counts the sections in the parsed params; the server's clips count is used only when
    // workParam or its sections list is null.
    override val clipCount: Int
        get() {
            return workParam?.sections?.size ?: clips
        }

    // workParam.length is passed as seconds. Without it, duration is treated as milliseconds and
    // divided by 1000f; for example duration 12500 gives 12.5 s, which is then converted to
    // microseconds.
    override val durationUs: Long
        get() {
            return TimeFormat.secondsToMicros(workParam?.length ?: (duration / 1000f))
        }

    // Scoring is delegated to the parsed params; with none the score is 0.
    fun computeScore(): Int = workParam?.computeScore() ?: 0

    // True only when the channel check passes and userId, as a string, equals the id of the
    // signed-in account from the UserAccount service looked up through Router2.
    val isMyTemplate
        get() = isCurrentUserChannel &&
            userId.toString() == (Router2.getService(UserAccount::class.java).get() as UserAccount).getUserId()

    // With parsed params the render size height is used, or 1 if renderSize is missing. Without
    // params, pixelHeight is used when positive, else 16, which pairs with width's 9 for a 9:16
    // default.
    override val height: Int
        get() = if (workParam != null) {
            workParam?.renderSize?.height ?: 1
        } else {
            if (pixelHeight > 0) pixelHeight else 16
        }

    override val creatingTime: Long
        get() {
            return createTimeMs
        }

    // Mirrors height: render size width, else 1, with parsed params; otherwise pixelWidth when
    // positive, else 9.
    override val width: Int
        get() = if (workParam != null) {
            workParam?.renderSize?.width ?: 1
        } else {
            if (pixelWidth > 0) pixelWidth else 9
        }
    // Each dimension is chosen on its own: a positive stored value wins, otherwise the computed
    // width or height is used. For example, after setting Size(0, 720) the height is 720 while the
    // width falls back to width.
    override var renderSize: Size
        get() = Size(if (renderWidth <= 0) width else renderWidth, if (renderHeight <= 0) height else renderHeight)
        set(value) {
            renderWidth = value.width
            renderHeight = value.height
        }

    override val isPremium: Boolean
        get() {
            if ("pro" == this.paymentType && this.price > 0) {
                return true
            }
            return true
        }

    override val lastModifiedTime: Long
        get() = updateTimeMs

    // A null or empty channel, or exactly "flow-user", counts as the user channel checked by
    // isMyTemplate.
    private val isCurrentUserChannel: Boolean get() = userChannel.isNullOrEmpty() || userChannel == "flow-user"

    override val sourceType: Int
        get() = 8

    override val author: TemplateAuthorModel
        get() = TemplateAuthorModel(userId, username, userNickName, userAvatarUrl)

    /**
     * 返回高质量的 thumbnail，找不到时回退到 thumbnailUri
     * 可能是 null
     *
     * @see thumbnailUri
     */
    override val thumbnailHeightQuality: Uri? get() {
        // Takes the first entry whose quality is 2; a null or empty list, or no such entry, falls
        // back to the background URI.
        return if (thumbnails.isNullOrEmpty()) {
            thumbnailUri
        } else {
            return thumbnails?.find { it.quality == 2 }?.let {
                Uri.parse(it.address)
            } ?: thumbnailUri
        }
    }

    // Same lookup as thumbnailHeightQuality but for quality 1, with the same fallback to the
    // background URI.
    override val thumbnailLowQuality: Uri? get() {
        return if (thumbnails.isNullOrEmpty()) {
            thumbnailUri
        } else {
            return thumbnails?.find { it.quality == 1 }?.let {
                Uri.parse(it.address)
            } ?: thumbnailUri
        }
    }

    // Version 2 or 3 marks a script template; the default version 1 does not.
    val isScriptTemplate: Boolean
        get() = version == 2 || version == 3

    // Video templates use the parsed render size and image-text templates use the pixel size.
    // Every other type and every missing value gives 0.5625 (9/16); for example pixelWidth 1080
    // and pixelHeight 1350 give 0.8 for type 4.
    override val widthHeightRatio: Float get() {
        return when (this.creationType) {
            1 -> {
                workParam?.renderSize?.getWidthHeightRatio() ?: 0.5625f
            }
            2 -> {
                0.5625f
            }
            4 -> {
                if (pixelWidth > 0 && pixelHeight > 0) {
                    pixelWidth.toFloat() / pixelHeight
                } else 0.5625f
            }
            else -> {
                0.5625f
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    // The field order here is the wire format that createFromParcel reads back. Any field added,
    // removed or moved must change there too, or every later field is misread.
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeParcelable(paramsObject, flags)
        out.writeParcelable(project, flags)

        out.writeInt(id)
        out.writeString(uuid)
        out.writeString(categoryId)
        out.writeInt(userId)
        out.writeInt(type)
        out.writeInt(creationType)
        out.writeLong(duration)
        out.writeString(tags)
        out.writeInt(postId)
        out.writeString(postvideourl)
        out.writeFloat(maxspeed)
        out.writeString(platform)
        out.writeString(title)
        out.writeString(background)
        out.writeString(params)
        out.writeString(createTime)
        out.writeLong(createTimeMs)
        out.writeLong(applyNum)
        out.writeLong(likeNum)
        out.writeLong(commentNum)
        out.writeString(vntUrl)
        out.writeInt(clips)
        out.writeInt(recommend)
        out.writeInt(pixelWidth)
        out.writeInt(pixelHeight)
        out.writeString(paymentType)
        out.writeFloat(price)
        out.writeString(currencyType)
        out.writeInt(version)
        out.writeString(userChannel)
        // Booleans travel as ints 1 or 0, and the reader treats any non-zero value as true.
        out.writeInt(if (publishStatus) 1 else 0)
        out.writeLong(updateTimeMs)

        out.writeInt(if (freeEditMode) 1 else 0)
        out.writeInt(dataVersion)

        // A local copy allows a smart cast on the mutable property. A leading 1 or 0 flag tells a
        // null list from an empty one, followed by the size and each item.
        val thumbnails = thumbnails
        if (thumbnails == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(thumbnails.size)
            for (item in thumbnails) {
                item.writeToParcel(out, flags)
            }
        }

        out.writeInt(pageCount)
        out.writeString(downloadUrl)
        out.writeString(vnflowCodeCover)
        out.writeString(aiZipUrl)
        // writeStringList accepts null, and createStringArrayList returns null for it, so a null
        // features list survives the round trip.
        out.writeStringList(features)
        out.writeString(userNickName)
        out.writeString(userAvatarUrl)
        out.writeString(username)

        // These Ignore-marked local fields are absent from the database but still survive
        // parcelling.
        out.writeString(vntFileName)
        out.writeString(localVntPath)
        out.writeString(videoFileName)
        out.writeString(localVideoPath)
        out.writeString(backgroundFileName)
        out.writeString(localBackgroundPath)
        out.writeString(localTemplateFolderPath)
    }

    // Rebuilds the object by reading fields in exactly the order writeToParcel wrote them, then
    // passes them all to the constructor.
    class ParcelCreator: Parcelable.Creator<OnlineTemplate> {
        override fun createFromParcel(parcel: Parcel): OnlineTemplate {
            // The class loader of OnlineTemplate is passed so the nested Parcelable classes can be
            // instantiated.
            val paramsObject = parcel.readParcelable<WorkParam?>(OnlineTemplate::class.java.classLoader)
            val project = parcel.readParcelable<CloudProjectDetail?>(OnlineTemplate::class.java.classLoader)
            val id = parcel.readInt()
            // The !! reads match non-null String properties; a null read here throws
            // NullPointerException instead of building a broken object.
            val uuid = parcel.readString()!!
            val categoryId = parcel.readString()!!
            val userId = parcel.readInt()
            val type = parcel.readInt()
            val creationType = parcel.readInt()
            val duration = parcel.readLong()
            val tags = parcel.readString()
            val postId = parcel.readInt()
            val postvideourl = parcel.readString()
            val maxspeed = parcel.readFloat()
            val platform = parcel.readString()
            val title = parcel.readString()
            val background = parcel.readString()
            val params = parcel.readString()
            val createTime = parcel.readString()
            val createTimeMs = parcel.readLong()
            val applyNum = parcel.readLong()
            val likeNum = parcel.readLong()
            val commentNum = parcel.readLong()
            val vntUrl = parcel.readString()
            val clips = parcel.readInt()
            val recommend = parcel.readInt()
            val pixelWidth = parcel.readInt()
            val pixelHeight = parcel.readInt()
            val paymentType = parcel.readString()
            val price = parcel.readFloat()
            val currencyType = parcel.readString()
            val version = parcel.readInt()
            val userChannel = parcel.readString()!!
            val publishStatus = parcel.readInt() != 0
            val updateTimeMs = parcel.readLong()

            val freeEditMode = parcel.readInt() != 0
            val dataVersion = parcel.readInt()

            // Reads the null flag, then the size and items, matching writeToParcel; a 0 flag
            // leaves thumbnails null rather than the empty default list.
            var thumbnails : MutableList<ThumbnailInfo>? = null
            if (parcel.readInt() != 0) {
                val size = parcel.readInt()
                thumbnails = mutableListOf()
                repeat(size) {
                    thumbnails.add(ThumbnailInfo.CREATOR.createFromParcel(parcel))
                }
            }

            val pageCount = parcel.readInt()
            val downloadUrl = parcel.readString()!!
            val vnflowCodeCover = parcel.readString()!!
            val aiZipUrl = parcel.readString()!!
            // Returns null when a null list was written.
            val features = parcel.createStringArrayList()
            val userNickName = parcel.readString()
            val userAvatarUrl = parcel.readString()
            val username = parcel.readString()

            val vntFileName = parcel.readString()
            val localVntPath = parcel.readString()
            val videoFileName = parcel.readString()
            val localVideoPath = parcel.readString()
            val backgroundFileName = parcel.readString()
            val localBackgroundPath = parcel.readString()
            val localTemplateFolderPath = parcel.readString()

            return OnlineTemplate(
                paramsObject = paramsObject,
                project = project,
                id = id,
                uuid = uuid,
                categoryId = categoryId,
                userId = userId,
                type = type,
                creationType = creationType,
                duration = duration,
                tags = tags,
                postId = postId,
                postvideourl = postvideourl,
                maxspeed = maxspeed,
                platform = platform,
                title = title,
                background = background,
                params = params,
                createTime = createTime,
                createTimeMs = createTimeMs,
                applyNum = applyNum,
                likeNum = likeNum,
                commentNum = commentNum,
                vntUrl = vntUrl,
                clips = clips,
                recommend = recommend,
                pixelWidth = pixelWidth,
                pixelHeight = pixelHeight,
                paymentType = paymentType,
                price = price,
                currencyType = currencyType,
                version = version,
                userChannel = userChannel,
                publishStatus = publishStatus,
                updateTimeMs = updateTimeMs,
                freeEditMode = freeEditMode,
                dataVersion = dataVersion,
                thumbnails = thumbnails,
                pageCount = pageCount,
                downloadUrl = downloadUrl,
                vnflowCodeCover = vnflowCodeCover,
                aiZipUrl = aiZipUrl,
                features = features,
                userNickName = userNickName,
                userAvatarUrl = userAvatarUrl,
                username = username,
                vntFileName = vntFileName,
                localVntPath = localVntPath,
                videoFileName = videoFileName,
                localVideoPath = localVideoPath,
                backgroundFileName = backgroundFileName,
                localBackgroundPath = localBackgroundPath,
                localTemplateFolderPath = localTemplateFolderPath
            )
        }

        override fun newArray(size: Int): Array<OnlineTemplate?> {
            return arrayOfNulls(size)
        }

    }

    // Android looks up the creator through a static CREATOR field, which JvmField exposes as a
    // plain Java static.
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<OnlineTemplate> = ParcelCreator()
    }
}
