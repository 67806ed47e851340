/*
 * Share config state returned by the server, plus a local elapsed-realtime stamp that defaults to
 * the moment of construction. Remaining validity is counted down locally from that stamp, using
 * time that advances monotonically, so wall-clock changes do not affect it. isAvailable and
 * realLeftDurationOfSecond both subtract whole elapsed seconds since localStartElapsedRealtimeMs
 * from leftDurationOfSecond.
 */
package com.fendevan.data.bean

import android.os.Parcel
import android.os.Parcelable
import android.os.SystemClock
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class ProjectShareConfigResponse(
    // 创建时间(毫秒)
    @SerializedName("created_at_ms")
    val createdAtMs: Long = 0,

    // 导出次数(0 代表无上限)
    @SerializedName("export_limit")
    val exportLimit: Int = 0,

    @SerializedName("first_import_time_second")
    val firstImportTimeSecond: Long = 0,

    // 剩余有效期(单位秒)
    @SerializedName("left_duration_of_second")
    val leftDurationOfSecond: Long = 0,

    // 剩余导出次数
    @SerializedName("remaining_export_num")
    val remainingExportNum: Int = 0,

    // 唯一标识
    @SerializedName("unique_id")
    val uniqueId: String = "",

    // 有效期(单位秒，0 代表无上限)
    @SerializedName("valid_duration_of_second")
    val validDurationOfSecond: Long = 0,

    // 本地签收时间(毫秒)
    val localStartElapsedRealtimeMs: Long = SystemClock.elapsedRealtime(),
) : Parcelable {

    /**
     * Reads in writeToParcel order. localStartElapsedRealtimeMs is restored from the parcel rather
     * than reset, so the countdown keeps its original start. A null uniqueId in the parcel throws.
     */
    constructor(parcel: Parcel) : this(
        parcel.readLong(),
        parcel.readInt(),
        parcel.readLong(),
        parcel.readLong(),
        parcel.readInt(),
        parcel.readString()!!,
        parcel.readLong(),
        parcel.readLong(),
    )

    /**
     * Example: exportLimit 5 with remainingExportNum 0 gives false. With validDurationOfSecond
     * 3600, leftDurationOfSecond 100 and 50 s elapsed, 50 ≤ 100 gives true; after 101 s it gives
     * false. A validDurationOfSecond of 0 means unlimited, whatever leftDurationOfSecond holds.
     */
    fun isAvailable(): Boolean {
        // 导出次数判断是否超出
        if (exportLimit > 0 && remainingExportNum <= 0) {
            return false
        }

        // 是否在有效期内
        if (validDurationOfSecond <= 0 ||
            (validDurationOfSecond > 0 && leftDurationOfSecond > 0 &&
                    (SystemClock.elapsedRealtime() - localStartElapsedRealtimeMs) / 1000 <= leftDurationOfSecond)
        ) {
            return true
        }
        return false
    }

    fun realLeftDurationOfSecond(): Long {
        if (validDurationOfSecond > 0 && leftDurationOfSecond > 0) {
            // Example: left 100 with 30.5 s elapsed truncates to 30, giving 100 − 30 − 1 = 69. The
            // result goes negative once elapsed time passes the left duration.
            return leftDurationOfSecond - (((SystemClock.elapsedRealtime() - localStartElapsedRealtimeMs) / 1000).toInt()) - 1
        }
        // When the duration is unlimited or the left duration is already zero, the server value is
        // returned unchanged.
        return leftDurationOfSecond
    }

    /**
     * Field order must stay in step with the parcel constructor.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(createdAtMs)
        parcel.writeInt(exportLimit)
        parcel.writeLong(firstImportTimeSecond)
        parcel.writeLong(leftDurationOfSecond)
        parcel.writeInt(remainingExportNum)
        parcel.writeString(uniqueId)
        parcel.writeLong(validDurationOfSecond)
        parcel.writeLong(localStartElapsedRealtimeMs)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ProjectShareConfigResponse> {
        override fun createFromParcel(parcel: Parcel): ProjectShareConfigResponse {
            return ProjectShareConfigResponse(parcel)
        }

        override fun newArray(size: Int): Array<ProjectShareConfigResponse?> {
            return arrayOfNulls(size)
        }
    }
}
