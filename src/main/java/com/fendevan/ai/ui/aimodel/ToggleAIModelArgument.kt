/*
 * Carries an app id, an optional vendor and a model id through a Parcel, and compares instances by
 * all three values. writeToParcel and CREATOR.createFromParcel must use the same order: the app
 * id, then a 0/1 vendor flag, then the vendor's own parcel data only when the flag is 1, and last
 * the model id.
 */
package com.fendevan.ai.ui.aimodel

import android.os.Parcel
import android.os.Parcelable
import com.fendevan.ai.component.model.AIVendor

class ToggleAIModelArgument(
    val appId: String,
    val currentSelectedVendor: AIVendor?,
    val currentSelectedModelId: String
) : Parcelable {

    override fun describeContents(): Int = 0
    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeString(appId)
        // Flag 0 marks a null vendor with no vendor data after it, while 1 tells the reader that
        // vendor data follows.
        if(currentSelectedVendor == null) {
            writeInt(0)
        } else {
            writeInt(1)
            currentSelectedVendor.writeToParcel(dest, flags)
        }
        writeString(currentSelectedModelId)
    }
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ToggleAIModelArgument) return false

        if (appId != other.appId) return false
        if (currentSelectedVendor != other.currentSelectedVendor) return false
        if (currentSelectedModelId != other.currentSelectedModelId) return false

        return true
    }

    override fun hashCode(): Int {
        var result = appId.hashCode()
        // A null vendor hashes as 0, which stays consistent with equals, where two null vendors
        // compare equal.
        result = 31 * result + (currentSelectedVendor?.hashCode() ?: 0)
        result = 31 * result + currentSelectedModelId.hashCode()
        return result
    }

    override fun toString(): String {
        return "ToggleAIModelArgument(appId=$appId, currentSelectedVendor=$currentSelectedVendor, currentSelectedModelId=$currentSelectedModelId)"
    }

    companion object CREATOR : Parcelable.Creator<ToggleAIModelArgument> {
        override fun createFromParcel(parcel: Parcel): ToggleAIModelArgument = with(parcel){
            // Reads must follow the write order, and the !! on either string throws if its slot
            // holds null.
            ToggleAIModelArgument(
                appId = readString()!!,
                currentSelectedVendor = if(readInt() == 0) null else AIVendor.CREATOR.createFromParcel(parcel),
                currentSelectedModelId = readString()!!,
            )
        }

        override fun newArray(size: Int): Array<ToggleAIModelArgument?> = arrayOfNulls(size)
    }

}
