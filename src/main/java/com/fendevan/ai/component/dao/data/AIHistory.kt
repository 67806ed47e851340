/*
 * Holds one AI generation history record as a Room table row, with its two list columns stored
 * through the declared type converters. The same record is passed between Android components as a
 * Parcelable, using a hand-written writeToParcel and Creator whose field order must stay in step.
 * The companion factories ofImages and ofVideoCall build records for the two output kinds and fill
 * the typed input/output columns (type plus JSON). Two runtime-only fields are left out of the
 * table, out of the parcel and out of Java serialization, so they start empty on every new
 * instance.
 */
package com.fendevan.ai.component.dao.data

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import androidx.lifecycle.MutableLiveData
import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.Ignore
import androidx.room.PrimaryKey
import androidx.room.TypeConverters
import com.fendevan.ai.component.model.AIAppConfigArgument
import kotlin.jvm.JvmField
import kotlin.jvm.Transient

@Keep
@Entity
@TypeConverters(
    GenerateImageResultListConverter::class,
    UploadImageInfoListConverter::class
)
data class AIHistory constructor(
    @PrimaryKey(autoGenerate = true) val id: Long = 0L,
    val dallaTorId: String = "",
    val timeUs: Long = 0L,
    val costCredits: Float = 0F,
    val redeemSource: String = "",
    val vendorId: String = "",
    @ColumnInfo(defaultValue = "")
    val shareKeyUUID: String = "",
    val vendorModelId: String = "",
    val generateConfigJsonString: String = "",
    val extraMapJsonString: String = "",

    val uploadImageSavePath: String = "",
    val uploadImageMaskSavePath: String = "",
    val uploadImageSize: String = "",
    val uploadImageList: List<UploadImageInfo> = emptyList(),
    val generateResultList: List<GenerateImageResultInfo> = emptyList(),

    @ColumnInfo(defaultValue = "")
    val inputType: String = "",
    @ColumnInfo(defaultValue = "")
    val inputDataJson: String = "",
    @ColumnInfo(defaultValue = "")
    val outputType: String = "",
    @ColumnInfo(defaultValue = "")
    val outputDataJson: String = "",

    /**
     * 历史记录状态，默认 "completed"
     */
    @ColumnInfo(defaultValue = "completed")
    val status: String = "completed",

    /**
     * 服务端任务ID
     */
    @ColumnInfo(defaultValue = "")
    val serverTaskId: String = "",

    /**
     * 服务端任务Job ID
     */
    @ColumnInfo(defaultValue = "")
    val jobId: String = "",

    /**
     * 服务端任务状态URL
     */
    @ColumnInfo(defaultValue = "")
    val serverTaskStatusUrl: String = "",

    /**
     * 服务端任务响应URL
     */
    @ColumnInfo(defaultValue = "")
    val serverTaskResponseUrl: String = "",

    /**
     * 服务端任务响应数据
     */
    @ColumnInfo(defaultValue = "")
    val serverTaskResponse: String = ""
) : Parcelable {


    // Not written by writeToParcel, so after a parcel round trip or a load from Room this is
    // always a fresh empty map.
    @Ignore
    @Transient
    var generatePhotoConfigMap: HashMap<String, Any> = hashMapOf()

    // Each instance gets its own LiveData, which starts without a value, so observers of one
    // record never see another record's argument info.
    @Ignore
    @Transient
    var aiHistoryVendorArgumentInfo: MutableLiveData<AIAppConfigArgument> = MutableLiveData()

    // Values are written strictly in constructor parameter order, because createFromParcel reads
    // them back by position into the primary constructor. Adding, removing or reordering a field
    // here without the same change in Creator shifts every later read.
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(id)
        parcel.writeString(dallaTorId)
        parcel.writeLong(timeUs)
        parcel.writeFloat(costCredits)
        parcel.writeString(redeemSource)
        parcel.writeString(vendorId)
        parcel.writeString(shareKeyUUID)
        parcel.writeString(vendorModelId)
        parcel.writeString(generateConfigJsonString)
        parcel.writeString(extraMapJsonString)
        parcel.writeString(uploadImageSavePath)
        parcel.writeString(uploadImageMaskSavePath)
        parcel.writeString(uploadImageSize)
        // Each list is written as a count followed by that many elements, so the reader knows how
        // many element reads to make before the next string field.
        parcel.writeInt(uploadImageList.size)
        uploadImageList.forEach { it.writeToParcel(parcel, flags) }
        parcel.writeInt(generateResultList.size)
        generateResultList.forEach { it.writeToParcel(parcel, flags) }
        parcel.writeString(inputType)
        parcel.writeString(inputDataJson)
        parcel.writeString(outputType)
        parcel.writeString(outputDataJson)
        parcel.writeString(status)
        parcel.writeString(serverTaskId)
        parcel.writeString(jobId)
        parcel.writeString(serverTaskStatusUrl)
        parcel.writeString(serverTaskResponseUrl)
        parcel.writeString(serverTaskResponse)
    }

    // Returns 0 because nothing written here is a file descriptor.
    override fun describeContents(): Int {
        return 0
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<AIHistory> = Creator()

        /**
         * Builds an image-generation record. An empty input list gives inputType "none" and an
         * empty inputDataJson, but an empty output list gives outputType "" rather than "none".
         * For example, no uploads and two results yield inputType "none" and outputType taken from
         * ImageOutput, and the raw lists are still stored in uploadImageList and
         * generateResultList. Status stays at the default "completed".
         */
        fun ofImages(
            dallaTorId: String = "",
            timeUs: Long = 0L,
            inputImages: List<UploadImageInfo> = emptyList(),
            outputImages: List<GenerateImageResultInfo> = emptyList(),
            costCredits: Float = 0F,
            redeemSource: String = "",
            vendorId: String = "",
            shareKeyUUID: String = "",
            vendorModelId: String = "",
            generateConfigJsonString: String = ""
        ): AIHistory {
            val inputData = if (inputImages.isNotEmpty()) {
                ImageInput.create(inputImages)
            } else {
                null
            }
            val outputData = if (outputImages.isNotEmpty()) {
                ImageOutput.create(outputImages)
            } else {
                null
            }
            return AIHistory(
                dallaTorId = dallaTorId,
                timeUs = timeUs,
                costCredits = costCredits,
                redeemSource = redeemSource,
                vendorId = vendorId,
                shareKeyUUID = shareKeyUUID,
                vendorModelId = vendorModelId,
                generateConfigJsonString = generateConfigJsonString,
                uploadImageList = inputImages,
                generateResultList = outputImages,
                inputType = inputData?.type ?: "none",
                inputDataJson = inputData?.toJsonString().orEmpty(),
                outputType = outputData?.type ?: "",
                outputDataJson = outputData?.toJsonString().orEmpty()
            )
        }

        /**
         * Builds a video call record. The upload and result lists stay empty, inputType is fixed
         * to "none", outputType to "video_call", and the output JSON comes entirely from
         * videoCallOutput.
         */
        fun ofVideoCall(
            dallaTorId: String = "",
            timeUs: Long = 0L,
            videoCallOutput: VideoCallOutput,
            costCredits: Float = 0F,
            redeemSource: String = "",
            vendorId: String = "",
            shareKeyUUID: String = "",
            vendorModelId: String = "",
            generateConfigJsonString: String = ""
        ): AIHistory {
            return AIHistory(
                dallaTorId = dallaTorId,
                timeUs = timeUs,
                costCredits = costCredits,
                redeemSource = redeemSource,
                vendorId = vendorId,
                shareKeyUUID = shareKeyUUID,
                vendorModelId = vendorModelId,
                generateConfigJsonString = generateConfigJsonString,
                inputType = "none",
                inputDataJson = "",
                outputType = "video_call",
                outputDataJson = videoCallOutput.toJsonString(),
            )
        }
    }

    class Creator : Parcelable.Creator<AIHistory> {

        /**
         * Arguments are positional and must match the write order in writeToParcel. Each !! throws
         * if a string slot reads as null. writeToParcel never writes null there, because every
         * String field is non-null.
         */
        override fun createFromParcel(parcel: Parcel): AIHistory {
            return AIHistory(
                parcel.readLong(),
                parcel.readString()!!,
                parcel.readLong(),
                parcel.readFloat(),
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readInt().let { count ->
                    ArrayList<UploadImageInfo>(count).apply {
                        // The count read just before sizes the list and drives the number of
                        // element reads. A count of 0 gives an empty list and consumes nothing
                        // more from the parcel.
                        repeat(count) {
                            add(UploadImageInfo.CREATOR.createFromParcel(parcel))
                        }
                    }
                },
                parcel.readInt().let { count ->
                    ArrayList<GenerateImageResultInfo>(count).apply {
                        repeat(count) {
                            add(GenerateImageResultInfo.CREATOR.createFromParcel(parcel))
                        }
                    }
                },
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!
            )
        }

        /**
         * Returns an array of nulls of the requested size, as Parcelable.Creator requires for
         * typed array unparceling.
         */
        override fun newArray(size: Int): Array<AIHistory?> {
            return arrayOfNulls(size)
        }
    }
}
