/*
 * Identifies an AI model by vendor, model, revision and app IDs and passes it through a Parcel;
 * the companion object itself serves as the Parcelable creator.
 */
package com.fendevan.data.bean.ai

import android.os.Parcel
import android.os.Parcelable
import androidx.compose.runtime.internal.StabilityInferred
import com.fendevan.data.project.ProjectData

@StabilityInferred(parameters = 0)
data class AIModelInfo(
    @ProjectData
    val vendorID: String,
    @ProjectData
    val modelID: String,
    @ProjectData
    val revision: Int,
    @ProjectData
    val appID: String,
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(vendorID)
        parcel.writeString(modelID)
        parcel.writeInt(revision)
        parcel.writeString(appID)
    }

    companion object CREATOR : Parcelable.Creator<AIModelInfo> {
        /**
         * Reads the fields in the same order writeToParcel wrote them; each string is asserted
         * non-null, so a null ID in the parcel throws a NullPointerException.
         */
        override fun createFromParcel(parcel: Parcel): AIModelInfo {
            return AIModelInfo(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readInt(),
                parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<AIModelInfo?> {
            return arrayOfNulls(size)
        }
    }


}
