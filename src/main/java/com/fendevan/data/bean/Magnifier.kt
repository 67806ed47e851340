/*
 * Describes a magnifier with an id, an SVG mask, a zoom factor, an optional border and an optional
 * cover SVG, saved through ProjectData and Parcel. writeToParcel and createFromParcel share one
 * field order, with a 0/1 flag written before the optional border.
 */
package com.fendevan.data.bean

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.fendevan.data.project.ProjectData

@Keep
data class Magnifier(
    // 放大镜唯一标识
    @ProjectData var uuid: String = "",
    // SVG
    @ProjectData var maskSVGContent: String = "",
    // 放大倍数
    @ProjectData var zoomScale: Float = 1.0f,
    // 放大镜边框属性相关信息
    @ProjectData var border: MagnifierBorder? = null,
    // 放大镜封面SVG
    @ProjectData var coverSVGContent: String? = null
) : Parcelable {

    fun deepCloneCopy(): Magnifier {
        // A plain copy() would share the border object, so the border is copied too; then edits to
        // the clone's border leave the original's border unchanged.
        return copy(border = border?.copy())
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(uuid)
        out.writeString(maskSVGContent)
        out.writeFloat(zoomScale)
        if (border == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            border?.writeToParcel(out, flags)
        }
        out.writeString(coverSVGContent)
    }

    class Creator : Parcelable.Creator<Magnifier> {
        override fun createFromParcel(parcel: Parcel): Magnifier {
            // uuid and maskSVGContent are non-null when written, so the !! holds for parcels made
            // by writeToParcel; coverSVGContent may be null and is read as nullable.
            return Magnifier(
                uuid = parcel.readString()!!,
                maskSVGContent = parcel.readString()!!,
                zoomScale = parcel.readFloat(),
                border = if (parcel.readInt() == 0) {
                    null
                } else {
                    MagnifierBorder.CREATOR.createFromParcel(parcel)
                },
                coverSVGContent = parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<Magnifier?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Magnifier> = Creator()
    }

}
