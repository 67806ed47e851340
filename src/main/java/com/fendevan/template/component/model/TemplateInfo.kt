/*
 * Holds one template record. Gson maps the fields marked @SerializedName to snake_case JSON keys
 * and the other fields by their own names. The record also travels through an Android Parcel.
 * writeToParcel writes every field in constructor order, and CREATOR reads them back by position
 * in that same order. Adding, removing or reordering a field means changing the constructor, the
 * writes and the reads together. Any mismatch shifts every value that follows it.
 */
package com.fendevan.template.component.model

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.fendevan.data.bean.WorkParam
import com.google.gson.annotations.SerializedName

@Keep
class TemplateInfo(
    var post_id: Int = 0,
    var section_count: Int = 0,
    var creation_type: Int = 1,
    var source_type: Int = 1,
    var title: String? = null,
    var user_id: Int = 0,
    var duration: Float = 0F,
    var favorite: Boolean = false,
    var local_cover_timestamp: Double = 0.0,
    var type: Int = 0,
    var id: Int = 0,
    var platform: String? = null,
    var timestamp: Double = 0.0,
    var tags: String? = null,
    var last_timestamp: Double = 0.0,
    var local_video_path: String? = null,           // 本地文件路径
    var recommend: Boolean = false,                 // 是否显示 recommend 标签
    var local_video_identifier: String? = null,
    var upload: Boolean = false,                    // 是够显示 upload 标签
    var maxspeed: Float = 0F,
    var uuid: String? = null,
    var author: TemplateAuthorModel? = null,
    var params: WorkParam? = null,
    var clips: Int? = null,
    var pixel_width: Int = 0,
    var pixel_height: Int = 0,
    var background: String? = null,
    var postvideourl: String? = null,
    @SerializedName("cover_filename")
    var coverFilename: String? = null,
    @SerializedName("video_filename")
    var videoFilename: String? = null,
    @SerializedName("free_edit_mode")
    var freeEditMode: Boolean = false,
    @SerializedName("payment_type")
    var paymentType: String? = null,
    var price: Float = 0F,
    @SerializedName("user_channel")
    var userChannel: String = "",
    @SerializedName("page_count")
    var pageCount: Int = 0,
) : Parcelable {

    // Returns 0 because no field holds a file descriptor, so no special contents flag is reported.
    override fun describeContents(): Int {
        return 0
    }

    // The writes must follow the constructor parameter order exactly. createFromParcel reads by
    // position and has no field tags to recover from a misalignment.
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(post_id)
        out.writeInt(section_count)
        out.writeInt(creation_type)
        out.writeInt(source_type)
        out.writeString(title)
        out.writeInt(user_id)
        out.writeFloat(duration)
        // Booleans are written as ints, 1 or 0. The reader treats any nonzero value as true.
        out.writeInt(if (favorite) 1 else 0)
        out.writeDouble(local_cover_timestamp)
        out.writeInt(type)
        out.writeInt(id)
        out.writeString(platform)
        out.writeDouble(timestamp)
        out.writeString(tags)
        out.writeDouble(last_timestamp)
        out.writeString(local_video_path)
        out.writeInt(if (recommend) 1 else 0)
        out.writeString(local_video_identifier)
        out.writeInt(if (upload) 1 else 0)
        out.writeFloat(maxspeed)
        out.writeString(uuid)
        // writeParcelable records the object's class name before its contents, or a null marker if
        // the value is null. The reader needs a class loader that can find TemplateAuthorModel and
        // WorkParam.
        out.writeParcelable(author, flags)
        out.writeParcelable(params, flags)
        // A nullable Int needs a presence flag first. For example, clips = 5 writes 1 then 5,
        // while null writes only 0 and no value. The reader checks the flag before reading a
        // second int.
        out.writeInt(if (clips != null) 1 else 0)
        clips?.let { out.writeInt(it) }
        out.writeInt(pixel_width)
        out.writeInt(pixel_height)
        out.writeString(background)
        out.writeString(postvideourl)
        out.writeString(coverFilename)
        out.writeString(videoFilename)
        out.writeInt(if (freeEditMode) 1 else 0)
        out.writeString(paymentType)
        out.writeFloat(price)
        // userChannel cannot be null here. The reader relies on that and asserts the string with
        // !!, so a null in that position would throw.
        out.writeString(userChannel)
        out.writeInt(pageCount)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<TemplateInfo> = object : Parcelable.Creator<TemplateInfo> {
            // Each read fills the next constructor parameter by position. The sequence mirrors
            // writeToParcel one for one, including the flag-then-value pair for clips.
            override fun createFromParcel(parcel: Parcel): TemplateInfo {
                return TemplateInfo(
                    parcel.readInt(),
                    parcel.readInt(),
                    parcel.readInt(),
                    parcel.readInt(),
                    parcel.readString(),
                    parcel.readInt(),
                    parcel.readFloat(),
                    parcel.readInt() != 0,
                    parcel.readDouble(),
                    parcel.readInt(),
                    parcel.readInt(),
                    parcel.readString(),
                    parcel.readDouble(),
                    parcel.readString(),
                    parcel.readDouble(),
                    parcel.readString(),
                    parcel.readInt() != 0,
                    parcel.readString(),
                    parcel.readInt() != 0,
                    parcel.readFloat(),
                    parcel.readString(),
                    parcel.readParcelable(TemplateInfo::class.java.classLoader),
                    parcel.readParcelable(TemplateInfo::class.java.classLoader),
                    if (parcel.readInt() != 0) parcel.readInt() else null,
                    parcel.readInt(),
                    parcel.readInt(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readInt() != 0,
                    parcel.readString(),
                    parcel.readFloat(),
                    parcel.readString()!!,
                    parcel.readInt()
                )
            }

            // The framework calls this to size typed arrays. The slots start null.
            override fun newArray(size: Int): Array<TemplateInfo?> {
                return arrayOfNulls(size)
            }
        }
    }
}
