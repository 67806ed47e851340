/*
 * Holds the settings of one section as mutable properties and carries them through two
 * serializations: Gson, which uses the SerializedName keys, and Android Parcel. writeToParcel
 * writes the fields in a fixed sequence, and the Parcel constructor reads them back in that same
 * sequence, so the two must change together. The CREATOR companion hands each parcel to that
 * constructor. isIdentifierEqual compares two instances by identifier and, for type 0, by their
 * range in the source.
 */
package com.fendevan.data.bean

import android.graphics.RectF
import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

class WorkParamSection() : WorkParamInfo(), Parcelable {
    /**
     * Gson leaves transient fields out by default, and writeToParcel never writes id, so an
     * instance rebuilt from a parcel has -1 here.
     */
    @Transient
    var id: Int = -1

    var speed: Float = 1f
    var length: Float = 1f
    var volume: Float = 1f

    @SerializedName("scale_mode")
    var scaleMode: Short = 1001
    var type: Int = 0
    var subtype: Int = 0

    @SerializedName("curve_speed")
    var curveSpeed: WorkParamSpeed? = null
    var filter: WorkParamFilter? = null
    var rotate: Float = 0f
    var reverse: Boolean = false

    @SerializedName("zoom_type")
    var zoomType: Byte = 0

    // fade
    var fadeHeadInterval: Float = 0f
    var fadeTailInterval: Float = 0f

    var identifier: String? = null

    var resolution: WorkParamResolution? = null
    var transition: WorkParamTransition? = null

    /**
     * Both this value and lengthInSource are compared exactly in isIdentifierEqual when type is 0.
     */
    @SerializedName("start_in_source")
    var startInSource = 0f

    @SerializedName("length_in_source")
    var lengthInSource = 0f


    //  当前片段的组成  路径
    var localFilePath: String? = null

    //  原始时长
    var originalDurationUsForTrimmingWithoutSpeed: Long = 0

    //  文字
    var text: List<WorkParamText>? = null

    @SerializedName("crop_info")
    var cropInfo: WorkParamCropInfo? = null

    //  背景
    var backgroundModel: BackgroundModel? = null

    //  fx
    var fxParamsArray: List<WorkParamFX>? = null

    var snapshotContextParameters: WorkParamSnapshotContext? = null

    //  画布
    var canvasModel: CanvasModel? = null

    @SerializedName("crop_model")
    var cropModel: RectF? = null

    //  渐显渐隐
    var fadeInInterval: Float = 0f
    //  渐显渐隐
    var fadeOutInterval: Float = 0f

    /**
     * 片段最终显示的时长
     */
    var displayLength: Float = 0f

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Returns false whenever param has no identifier. Otherwise the identifiers must be equal, and
     * when this section's type is 0 the start and length in source must match too. For example,
     * with equal identifiers and type 0, startInSource 0f against 2f gives false, while with type
     * 1 the same pair gives true.
     */
    fun isIdentifierEqual(param: WorkParamSection): Boolean {
        param.identifier?.let {
            return identifier == it && !(type == 0 && (startInSource != param.startInSource || lengthInSource != param.lengthInSource))
        }
        return false
    }

    /**
     * The write order is the wire format. Each write must match the read at the same position in
     * the Parcel constructor, or every later field is read from the wrong bytes.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(type)
        parcel.writeInt(subtype)
        parcel.writeFloat(speed)
        parcel.writeParcelable(curveSpeed, flags)
        parcel.writeParcelable(filter, flags)
        parcel.writeFloat(length)
        parcel.writeFloat(rotate)
        parcel.writeFloat(volume)
        // The reader turns any nonzero byte back into true.
        parcel.writeByte(if (reverse) 1 else 0)
        parcel.writeByte(zoomType)
        // The short is widened to Int here and narrowed back with toShort when read, so 1001
        // round-trips unchanged.
        parcel.writeInt(scaleMode.toInt())
        parcel.writeFloat(fadeHeadInterval)
        parcel.writeFloat(fadeTailInterval)
        parcel.writeString(identifier)
        parcel.writeParcelable(resolution, flags)
        parcel.writeParcelable(transition, flags)
        parcel.writeFloat(startInSource)
        parcel.writeFloat(lengthInSource)
        parcel.writeString(localFilePath)
        parcel.writeLong(originalDurationUsForTrimmingWithoutSpeed)
        // A null list is written as a marker, and createTypedArrayList turns that marker back into
        // null.
        parcel.writeTypedList(text)
        parcel.writeParcelable(cropInfo, flags)
        parcel.writeParcelable(backgroundModel, flags)
        parcel.writeTypedList(fxParamsArray)
        parcel.writeParcelable(snapshotContextParameters, flags)
        parcel.writeParcelable(canvasModel, flags)
        parcel.writeParcelable(cropModel, flags)
        parcel.writeFloat(fadeInInterval)
        parcel.writeFloat(fadeOutInterval)
        parcel.writeFloat(displayLength)
    }

    /**
     * CREATOR uses this constructor to rebuild an instance. this() sets the defaults first, then
     * each field is overwritten in write order, and nested objects are read with their own class's
     * loader.
     */
    constructor(parcel: Parcel) : this() {
        type = parcel.readInt()
        subtype = parcel.readInt()
        speed = parcel.readFloat()
        curveSpeed = parcel.readParcelable(WorkParamSpeed::class.java.classLoader)
        filter = parcel.readParcelable(WorkParamFilter::class.java.classLoader)
        length = parcel.readFloat()
        rotate = parcel.readFloat()
        volume = parcel.readFloat()
        reverse = parcel.readByte() != 0.toByte()
        zoomType = parcel.readByte()
        scaleMode = parcel.readInt().toShort()
        fadeHeadInterval = parcel.readFloat()
        fadeTailInterval = parcel.readFloat()
        identifier = parcel.readString()
        resolution = parcel.readParcelable(WorkParamResolution::class.java.classLoader)
        transition = parcel.readParcelable(WorkParamTransition::class.java.classLoader)
        startInSource = parcel.readFloat()
        lengthInSource = parcel.readFloat()
        localFilePath = parcel.readString()
        originalDurationUsForTrimmingWithoutSpeed = parcel.readLong()
        text = parcel.createTypedArrayList(WorkParamText.CREATOR)
        cropInfo = parcel.readParcelable(WorkParamCropInfo::class.java.classLoader)
        backgroundModel = parcel.readParcelable(BackgroundModel::class.java.classLoader)
        fxParamsArray = parcel.createTypedArrayList(WorkParamFX.CREATOR)
        snapshotContextParameters = parcel.readParcelable(WorkParamSnapshotContext::class.java.classLoader)
        canvasModel = parcel.readParcelable(CanvasModel::class.java.classLoader)
        cropModel = parcel.readParcelable(RectF::class.java.classLoader)
        fadeInInterval = parcel.readFloat()
        fadeOutInterval = parcel.readFloat()
        displayLength = parcel.readFloat()
    }

    /**
     * Because the companion is named CREATOR, it shows up as the static field Android looks for on
     * a Parcelable.
     */
    companion object CREATOR : Parcelable.Creator<WorkParamSection> {
        override fun createFromParcel(parcel: Parcel): WorkParamSection {
            return WorkParamSection(parcel)
        }

        override fun newArray(size: Int): Array<WorkParamSection?> {
            return arrayOfNulls(size)
        }
    }
}
