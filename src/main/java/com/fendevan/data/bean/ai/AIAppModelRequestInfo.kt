/*
 * Carries an optional workflow name, three optional request descriptions (submit, checkStatus,
 * fetchResult) and optional authorization, and converts them to and from an Android Parcel.
 * writeToParcel writes the workflow string, then for each nested object an int flag (0 for null, 1
 * for present), followed by that object's own data only when the flag is 1.
 * Creator.createFromParcel must read in exactly the same order.
 */
package com.fendevan.data.bean.ai

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import androidx.compose.runtime.internal.StabilityInferred

@StabilityInferred(parameters = 0)
@Keep
data class AIAppModelRequestInfo(
    val workflow: String? = null,
    val submit: AIAppModelRequest? = null,
    val checkStatus: AIAppModelRequest? = null,
    val fetchResult: AIAppModelRequest? = null,
    val authorization: RequestAuthorization? = null
) : Parcelable {

    companion object {

        /**
         * JvmField exposes CREATOR as a plain static field, which is how Android locates a
         * Parcelable's creator.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<AIAppModelRequestInfo> = Creator()
    }

    class Creator : Parcelable.Creator<AIAppModelRequestInfo> {
        override fun createFromParcel(parcel: Parcel): AIAppModelRequestInfo {
            // A zero flag yields null and skips nested parsing. For example, the stream "wf", 0,
            // 1, <request> gives a null submit and a parsed checkStatus.
            return AIAppModelRequestInfo(
                parcel.readString(),
                if (parcel.readInt() == 0) null else AIAppModelRequest.CREATOR.createFromParcel(
                    parcel
                ),
                if (parcel.readInt() == 0) null else AIAppModelRequest.CREATOR.createFromParcel(
                    parcel
                ),
                if (parcel.readInt() == 0) null else AIAppModelRequest.CREATOR.createFromParcel(
                    parcel
                ),
                if (parcel.readInt() == 0) null else RequestAuthorization.CREATOR.createFromParcel(
                    parcel
                )
            )
        }

        override fun newArray(size: Int): Array<AIAppModelRequestInfo?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(workflow)
        // Any reordering here must be mirrored in createFromParcel, or later fields are misread.
        if (submit == null) dest.writeInt(0)
        else {
            dest.writeInt(1)
            submit.writeToParcel(dest, flags)
        }
        if (checkStatus == null) dest.writeInt(0)
        else {
            dest.writeInt(1)
            checkStatus.writeToParcel(dest, flags)
        }
        if (fetchResult == null) dest.writeInt(0)
        else {
            dest.writeInt(1)
            fetchResult.writeToParcel(dest, flags)
        }
        if (authorization == null) dest.writeInt(0)
        else {
            dest.writeInt(1)
            authorization.writeToParcel(dest, flags)
        }
    }
}
