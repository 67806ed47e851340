/*
 * Holds a project's share settings, decides whether protection applies to the current user or
 * device, and carries the settings across Parcel boundaries. isProtect combines useProtectMode and
 * useProtectConfig. Both return false whenever isMyProjectFile matches the owner: the author id is
 * compared with the account's userId, or, if there is no author, the stored device UUID is
 * compared with this device's Android id. Parcel writing and reading must keep the same field
 * order and the same 0/1 presence markers.
 */
package com.fendevan.data.bean

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import app.permission.DeviceUtils
import app.core.MediaApplication
import account.UserAccount
import router.Router2

@Keep
data class ProjectShareConfigInfo(
    val author: ProjectShareAuthorInfo?,
    val deviceUUID: String?,
    var protectMode: Boolean?,
    val uniqueId: String?,
    var projectShareConfigResponse: ProjectShareConfigResponse? = null,
    var secret: Secret? = null,
    val hideAuthor: Boolean = false,
) : Parcelable {

    /**
     * Reads fields in exactly the order writeToParcel writes them. Each nullable object or Boolean
     * is preceded by an int that is 0 for null, so changing the order on one side shifts every
     * later read.
     */
    constructor(parcel: Parcel) : this(
        if (parcel.readInt() == 0) null else ProjectShareAuthorInfo.CREATOR.createFromParcel(parcel),
        parcel.readString(),
        if (parcel.readInt() == 0) null else parcel.readInt() != 0,
        parcel.readString(),
        if (parcel.readInt() == 0) null else ProjectShareConfigResponse.CREATOR.createFromParcel(parcel),
        if (parcel.readInt() == 0) null else Secret.CREATOR.createFromParcel(parcel),
        parcel.readInt() != 0
    )

    /**
     * The author branch wins whenever an author is present, even if deviceUUID is also set. The
     * author id is compared as a string with the logged-in account's userId.
     */
    fun isMyProjectFile(): Boolean {
        return when {
            author != null -> {
                val uid = Router2.getService(UserAccount::class.java).get().userId
                author.id?.toString() == uid
            }
            deviceUUID != null -> {
                deviceUUID == DeviceUtils.getAndroidId(MediaApplication.getInstance2())
            }
            else -> {
                false
            }
        }
    }

    fun isProtect(): Boolean {
        return useProtectMode() || useProtectConfig()
    }

    /**
     * Any non-blank uniqueId counts as a protecting share config for other users; for example, " "
     * counts as none.
     */
    fun useProtectConfig(): Boolean {
        return if (isMyProjectFile()) {
            false
        } else {
            !uniqueId.isNullOrBlank()
        }
    }

    fun useProtectMode(): Boolean {
        return if (isMyProjectFile()) {
            false
        } else {
            // A null protectMode counts as off.
            protectMode ?: false
        }
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        if (author == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            author.writeToParcel(dest, flags)
        }
        dest.writeString(deviceUUID)
        // Writes a presence int, then the value as 1 or 0, matching the nested read in the parcel
        // constructor.
        if (protectMode == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(if (protectMode!!) 1 else 0)
        }
        dest.writeString(uniqueId)
        if (projectShareConfigResponse == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            projectShareConfigResponse!!.writeToParcel(dest, flags)
        }
        if (secret == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            secret!!.writeToParcel(dest, flags)
        }
        dest.writeInt(if (hideAuthor) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ProjectShareConfigInfo> {
        override fun createFromParcel(parcel: Parcel): ProjectShareConfigInfo {
            return ProjectShareConfigInfo(parcel)
        }

        override fun newArray(size: Int): Array<ProjectShareConfigInfo?> {
            return arrayOfNulls(size)
        }
    }
}
