/*
 * Holds one cloud project's details as read from JSON and lets it be passed between Android
 * components as a Parcelable. Gson fills the fields by name, with @SerializedName mapping JSON
 * keys onto renamed properties. writeToParcel writes every property in a fixed order, and
 * Creator.createFromParcel reads them back in that same order to rebuild the object. The order of
 * those two methods is the only contract between them. Two helpers derive a share-author object
 * and a view-only check from the parsed data.
 */
package com.fendevan.common.model.cloud

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.fendevan.data.bean.ProjectShareAuthorInfo
import com.google.gson.annotations.SerializedName

@Keep
data class CloudProjectDetail(
    val status: Int = 0,
    val title: String = "",
    val description: String = "",
    val duration: Long = 0L,
    val generate_time: Long = 0L,
    val modifier_time: Long = 0L,
    val upload_time: Long = 0L,
    val is_private: Long = 0L,
    val zone: String = "",
    val meta: String = "",
    val size: Long = 0L,
    val unique_id: String = "",
    @SerializedName("cover_img_url")
    val coverImgUrl: String = "",
    @SerializedName("cover_img_md5")
    val coverImgMd5: String = "",
    @SerializedName("cover_img_unique_id")
    val coverImgUniqueId: String = "",
    val cover_width: Int = 0,
    val cover_height: Int = 0,
    @SerializedName("footages")
    val footageList: List<FootageDetail>? = null,
    @SerializedName("materials")
    val materialList: List<MaterialDetail>? = null,
    @SerializedName("configs")
    val projectConfigList: List<ConfigDetail>? = null,
    @SerializedName("history")
    val historyList: List<ProjectHistory>? = null,
    val version: Int = 0,
    val revision_number: Int = 0,
    val page_count: Int? = null,
    val pages: List<PageDetail>? = null,
    @SerializedName("data_version")
    val dataVersion: Int = 0,
    @SerializedName("client_type")
    val clientType: Int = 2,
    @SerializedName("origin_create_user")
    val authorInfo: CloudProjectAuthorInfo? = null,
    @SerializedName("current_user_scope")
    val currentUserScope: String = "",

    var isDownloaded: Boolean = false,
    var canUpdate: Boolean = true,
) : Parcelable {

    // Returns null when the response had no origin_create_user. Otherwise it copies the author's
    // fields into a ProjectShareAuthorInfo, always passing an empty string as the fifth argument.
    fun generateProjectShareAuthorInfo(): ProjectShareAuthorInfo? {
        return if (authorInfo == null) {
            null
        } else {
            ProjectShareAuthorInfo(authorInfo.userId, authorInfo.username, authorInfo.nickname, authorInfo.avatar, "", authorInfo.userChannel)
        }
    }

    // Compares exactly and case-sensitively with "view". The empty default, which is used when the
    // JSON has no current_user_scope, gives false.
    fun projectIsProduct(): Boolean {
        return currentUserScope == "view"
    }

    // Returns 0 because the parcel carries only primitives, strings and nested Parcelable data,
    // with no file descriptors.
    override fun describeContents(): Int {
        return 0
    }

    // Each write here has a matching read at the same position in Creator.createFromParcel.
    // Adding, removing or reordering a property needs the same change on both sides, or every
    // later value is read from the wrong offset.
    override fun writeToParcel(out: Parcel, flags: Int) {
        with(out) {

            writeInt(status)
            writeString(title)
            writeString(description)
            writeLong(duration)
            writeLong(generate_time)
            writeLong(modifier_time)
            writeLong(upload_time)
            writeLong(is_private)
            writeString(zone)
            writeString(meta)
            writeLong(size)
            writeString(unique_id)
            writeString(coverImgUrl)
            writeString(coverImgMd5)
            writeString(coverImgUniqueId)
            writeInt(cover_width)
            writeInt(cover_height)
            // A nullable list is written as a flag followed by its size and then its records. Two
            // footages write 1, 2 and then both records; null writes a single 0. An empty list
            // writes 1, 0, so it comes back empty rather than null. The elvis branch runs only for
            // null, because let returns the Unit from forEach.
            footageList?.let {
                writeInt(1)
                writeInt(it.size)
                it.forEach { footageDetail ->
                    footageDetail.writeToParcel(this, flags)
                }
            } ?: writeInt(0)
            materialList?.let {
                writeInt(1)
                writeInt(it.size)
                it.forEach { materialDetail ->
                    materialDetail.writeToParcel(this, flags)
                }
            } ?: writeInt(0)
            projectConfigList?.let {
                writeInt(1)
                writeInt(it.size)
                it.forEach { configDetail ->
                    configDetail.writeToParcel(this, flags)
                }
            } ?: writeInt(0)
            historyList?.let {
                writeInt(1)
                writeInt(it.size)
                it.forEach { projectHistory ->
                    projectHistory.writeToParcel(this, flags)
                }
            } ?: writeInt(0)
            writeInt(version)
            writeInt(revision_number)
            // page_count is written as a flag followed by the value, so null and 0 stay distinct
            // after the round trip.
            page_count?.let {
                writeInt(1)
                writeInt(it)
            } ?: writeInt(0)
            pages?.let {
                writeInt(1)
                writeInt(it.size)
                it.forEach { pageDetail ->
                    pageDetail.writeToParcel(this, flags)
                }
            } ?: writeInt(0)
            writeInt(dataVersion)
            writeInt(clientType)
            // authorInfo is a single object, so it has a presence flag but no count.
            authorInfo?.let {
                writeInt(1)
                it.writeToParcel(this, flags)
            } ?: writeInt(0)
            writeString(currentUserScope)
            // The booleans are written as 1 or 0, and the reader treats any nonzero value as true.
            writeInt(if (isDownloaded) 1 else 0)
            writeInt(if (canUpdate) 1 else 0)
        }
    }

    // Rebuilds the object by reading the parcel in exactly the order that writeToParcel wrote it.
    class Creator : Parcelable.Creator<CloudProjectDetail> {
        override fun createFromParcel(parcel: Parcel): CloudProjectDetail {
            with(parcel) {
                val status = readInt()
                // The !! throws if a null string is read. This holds as long as the writer only
                // writes the non-null String properties.
                val title = readString()!!
                val description = readString()!!
                val duration = readLong()
                val generate_time = readLong()
                val modifier_time = readLong()
                val upload_time = readLong()
                val is_private = readLong()
                val zone = readString()!!
                val meta = readString()!!
                val size = readLong()
                val unique_id = readString()!!
                val coverImgUrl = readString()!!
                val coverImgMd5 = readString()!!
                val coverImgUniqueId = readString()!!
                val cover_width = readInt()
                val cover_height = readInt()
                // A 0 flag means the list was null. Any other flag is followed by a count, and
                // that many records are read through the element type's CREATOR.
                val footageList =
                    if (readInt() == 0) {
                        null
                    } else {
                        // This size is the element count. It shadows the project's Long size only
                        // inside this block, so the constructor call below still receives the Long
                        // read earlier.
                        val size = readInt()
                        List(size) { FootageDetail.CREATOR.createFromParcel(parcel) }
                    }
                val materialList =
                    if (readInt() == 0) {
                        null
                    } else {
                        val size = readInt()
                        List(size) { MaterialDetail.CREATOR.createFromParcel(parcel) }
                    }
                val configList =
                    if (readInt() == 0) {
                        null
                    } else {
                        val size = readInt()
                        List(size) { ConfigDetail.CREATOR.createFromParcel(parcel) }
                    }
                val historyList =
                    if (readInt() == 0) {
                        null
                    } else {
                        val size = readInt()
                        List(size) { ProjectHistory.CREATOR.createFromParcel(parcel) }
                    }
                val version = readInt()
                val revision_number = readInt()
                // Reads the value only when the flag is nonzero, which mirrors the writer's
                // flag-then-value layout.
                var page_count: Int? = null
                if (readInt() != 0) {
                    page_count = readInt()
                }
                val pageDetailList =
                    if (readInt() == 0) {
                        null
                    } else {
                        val size = readInt()
                        List(size) { PageDetail.CREATOR.createFromParcel(parcel) }
                    }
                val dataVersion = readInt()
                val clientType = readInt()
                // Reads the author record only when the flag written by writeToParcel is nonzero.
                val authorInfo =
                    if (readInt() == 0) {
                        null
                    } else {
                        CloudProjectAuthorInfo.CREATOR.createFromParcel(parcel)
                    }
                val currentUserScope = readString()!!
                val isDownloaded = readInt() != 0
                val canUpdate = readInt() != 0
                // The arguments are positional, so they must follow the constructor's parameter
                // order. Reordering the properties without updating this call would silently mix
                // up values of the same type.
                return CloudProjectDetail(
                    status,
                    title,
                    description,
                    duration,
                    generate_time,
                    modifier_time,
                    upload_time,
                    is_private,
                    zone,
                    meta,
                    size,
                    unique_id,
                    coverImgUrl,
                    coverImgMd5,
                    coverImgUniqueId,
                    cover_width,
                    cover_height,
                    footageList,
                    materialList,
                    configList,
                    historyList,
                    version,
                    revision_number,
                    page_count,
                    pageDetailList,
                    dataVersion,
                    clientType,
                    authorInfo,
                    currentUserScope,
                    isDownloaded,
                    canUpdate
                )
            }
        }

        /**
         * Android calls this when it needs a typed array of this class; the slots start as null.
         */
        override fun newArray(size: Int): Array<CloudProjectDetail?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CloudProjectDetail> = Creator()
    }
}
