/*
 * Describes one page of a draft: its folder id, its step, an optional price and template info, and
 * lock and hide flags. It carries these across a Parcel. getThumbnailPath looks for an image
 * inside the page's folder. The nested Creator, exposed as the static CREATOR field Android looks
 * up, rebuilds a page in the order writeToParcel writes it.
 */
package com.fendevan.data.bean

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import java.io.File

@Keep
data class DraftPage(
    var localID: String? = null,

    var step: String? = null,

    var materialsPrice: Double?=null,

    var templateInfo: TemplateInfo? = null,

    var lock: Boolean? = false,

    var hide: Boolean? = false
) : Parcelable {

    /**
     * Looks in briefSaveDirPath/localID for thumb.png, thumb.jpg or coverImage.png and returns the
     * most recently modified match. For example, thumb.jpg modified at 10 and coverImage.png at 20
     * returns coverImage.png. If the folder is missing (listFiles gives null) or nothing matches,
     * it returns an empty string.
     */
    fun getThumbnailPath(briefSaveDirPath: String): String {
        val pagePath = briefSaveDirPath + File.separator + localID
        val listFsx = File(pagePath).listFiles { file ->
            file.name == "thumb.png" || file.name == "thumb.jpg" || file.name == "coverImage.png"
        }
        if (!listFsx.isNullOrEmpty() && listFsx.size > 1) {
            listFsx.sortByDescending { it.lastModified() }
        }
        return listFsx?.firstOrNull()?.path ?: ""
    }

    /**
     * Every nullable field is preceded by a 1/0 presence flag. A non-null lock or hide then takes
     * a second int for its value.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(localID)
        out.writeString(step)
        if (materialsPrice == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeDouble(materialsPrice!!)
        }
        if (templateInfo == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            templateInfo!!.writeToParcel(out, flags)
        }
        if (lock == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(if (lock!!) 1 else 0)
        }
        if (hide == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(if (hide!!) 1 else 0)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<DraftPage> {
        override fun createFromParcel(parcel: Parcel): DraftPage {
            // Reads in the same order writeToParcel writes. Named arguments free this call from
            // the constructor's parameter order, but not from the parcel order.
            return DraftPage(
                localID = parcel.readString(),
                step = parcel.readString(),
                materialsPrice = if (parcel.readInt() == 0) null else parcel.readDouble(),
                templateInfo = if (parcel.readInt() == 0) null else TemplateInfo.CREATOR.createFromParcel(parcel),
                lock = if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                hide = if (parcel.readInt() == 0) null else parcel.readInt() != 0
            )
        }

        override fun newArray(size: Int): Array<DraftPage?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<DraftPage> = Creator()
    }
}
