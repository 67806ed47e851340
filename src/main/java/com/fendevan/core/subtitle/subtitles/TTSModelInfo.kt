/*
 * TTSModelInfo identifies the model behind a TTSInfo by vendor, revision, app and model ids. It
 * parcels its four fields without any presence flag, because TTSInfo writes and checks that flag
 * itself before calling it. revision is the only field without @ProjectData.
 */
package com.fendevan.core.subtitle.subtitles

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep
import androidx.compose.runtime.internal.StabilityInferred

import com.fendevan.data.project.ProjectData

import java.io.Serializable

@Keep
@StabilityInferred(parameters = 0)
data class TTSModelInfo(
    @ProjectData(serializedName = "vendorID")
    var vendorId: String = "",
    var revision: Int = 0,
    @ProjectData(serializedName = "appID")
    var appId: String = "",

    @ProjectData(serializedName = "modelID")
    var modelId: String = ""
) : Parcelable, Serializable {
    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // The write order is vendorId, revision, appId, modelId, and createFromParcel must read in
        // this same order.
        dest.writeString(vendorId)
        dest.writeInt(revision)
        dest.writeString(appId)
        dest.writeString(modelId)
    }

    class TTSModelInfoParcelCreator : Parcelable.Creator<TTSModelInfo> {
        override fun createFromParcel(parcel: Parcel): TTSModelInfo {
            // Named arguments are evaluated in source order, so the reads stay in step with
            // writeToParcel; the !! calls hold because the writer only writes non-null strings.
            return TTSModelInfo(
                vendorId = parcel.readString()!!,
                revision = parcel.readInt(),
                appId = parcel.readString()!!,
                modelId = parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<out TTSModelInfo?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<TTSModelInfo> = TTSModelInfoParcelCreator()
    }
}
