/*
 * Holds the full animatable state of one keyframe at a time offset in microseconds: transform,
 * opacity, mask, blur, border, text colours and spacing, size percentages and volume. Every
 * constructor property is marked @ProjectData. writeToParcel and Creator.createFromParcel must
 * walk the fields in exactly the same order, so a new field has to be added to both at the same
 * position. Position is stored twice, as position and center. getCenterX/getCenterY reconcile the
 * two copies, and updatePosition keeps them in step.
 */
package com.fendevan.data.bean

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.fendevan.data.bean.subtitle.TextColorTheme
import com.fendevan.data.project.ProjectData
import com.fendevan.vlog.base.extensions.angleToRadians
import com.fendevan.vlog.base.extensions.radiansToAngle
import java.io.Serializable

/**
 * Data-class equality covers every constructor property, including the private ones, but compareTo
 * looks only at timeOffsetUs. Two keyframes at the same time can therefore compare as 0 while not
 * being equal.
 */
@Keep
data class Keyframe(
    @ProjectData
    var timeOffsetUs: Long = 0,

    @ProjectData
    var type: Int = 0,

    @ProjectData(serializedName = "interpolateType")
    var interpolatorId: Int = 0,

    // 倍数
    @ProjectData
    var scale: Float = 1f,

    // 旋转弧度
    @ProjectData
    var radians: Float = 0f,

    @ProjectData
    var alpha: Float = 1f,

    @ProjectData
    var anchorPointX: Float = 0.5f,
    @ProjectData
    var anchorPointY: Float = 0.5f,

    @ProjectData
    var offsetX: Float = 0f,
    @ProjectData
    var offsetY: Float = 0f,

    @ProjectData
    private var positionX: Float = 0.5f,
    @ProjectData
    private var positionY: Float = 0.5f,

    @ProjectData
    private var centerX: Float = 0.5f,
    @ProjectData
    private var centerY: Float = 0.5f,

    @ProjectData
    var mask: Mask? = null,

    @ProjectData
    var scaleX: Float = 1f,
    @ProjectData
    var scaleY: Float = 1f,

    @ProjectData
    var blur: BlurInfo? = null,

    @ProjectData
    var borderModel: BorderModel = BorderModel(),

    @ProjectData(isColorInt = true)
    var color: Int = 0,
    @ProjectData(isColorInt = true)
    var shadowColor: Int = 0,
    @ProjectData
    var shadowRadius: Float = 0f,
    @ProjectData(isColorInt = true)
    var strokeColor: Int = 0,
    @ProjectData
    var strokeWidth: Float = 0f, // Range: [0, 100]
    @ProjectData(isColorInt = true)
    var backgroundColor: Int = 0,
    @ProjectData
    var backgroundRadius: Float = 0f, // Range: [0, 1]
    @ProjectData
    var backgroundPaddingH: Float? = 0f,
    @ProjectData
    var backgroundPaddingV: Float? = 0f,

    @ProjectData
    var kern: Float = 0f,
    @ProjectData
    var lineHeightMultipleByFontSize: Float = 1f,
    @ProjectData
    var lineSpacingScale: Float = 0f,

    @ProjectData
    var sizePercentX: Float = 1f,
    @ProjectData
    var sizePercentY: Float = 1f,

    @ProjectData
    var volume: Float = 1f
) : Parcelable, Comparable<Keyframe>, Serializable {

    // This property has no backing field; it converts through radians on every access, so only
    // radians is stored and parceled.
    var rotationDeg: Float
        set(value) {
            radians = value.angleToRadians()
        }
        get() = radians.radiansToAngle()

    // The getter builds a new TextColorTheme on each call, so changing the returned object does
    // not change this keyframe; assign it back through the setter. strokeWidth is kept in [0, 100]
    // but exposed as a fraction: 25 reads as 0.25, and the setter multiplies 0.25 back to 25. Null
    // paddings read as 0f and are written back as 0f, so a null padding does not survive a get/set
    // round trip.
    var textColorTheme: TextColorTheme
        get() {
            return TextColorTheme().apply {
                textColor = color
                // The qualifier is required because inside apply a bare strokeColor resolves to
                // TextColorTheme's own property, which would assign it to itself.
                strokeColor = this@Keyframe.strokeColor
                strokeWidthFraction = strokeWidth / 100f
                labelColor = backgroundColor
                labelRoundCornerFraction = backgroundRadius
                labelPaddingV = backgroundPaddingV ?: 0f
                labelPaddingH = backgroundPaddingH ?: 0f
                shadowColor = this@Keyframe.shadowColor
                shadowRadius = this@Keyframe.shadowRadius
            }
        }
        set(value) {
            color = value.textColor
            strokeColor = value.strokeColor
            strokeWidth = value.strokeWidthFraction * 100f
            backgroundColor = value.labelColor
            backgroundRadius = value.labelRoundCornerFraction
            backgroundPaddingV = value.labelPaddingV
            backgroundPaddingH = value.labelPaddingH
            shadowColor = value.shadowColor
            shadowRadius = value.shadowRadius
        }

    // 锚点居中且 centerX 与 positionX 不一致时，以 positionX 为准
    fun getCenterX(): Float {
        // This uses exact float equality. With anchors 0.5/0.5, centerX 0.3 and positionX 0.4, the
        // result is 0.4; with anchorPointX 0.2, centerX is returned unchanged.
        if (anchorPointX == 0.5f && anchorPointY == 0.5f) {
            if (centerX != positionX) {
                return positionX
            }
        }
        return centerX
    }

    // 锚点居中且 centerY 与 positionY 不一致时，以 positionY 为准
    fun getCenterY(): Float {
        if (anchorPointX == 0.5f && anchorPointY == 0.5f) {
            if (centerY != positionY) {
                return positionY
            }
        }
        return centerY
    }

    // 同步修改 centerX centerY 时，需要一块修改的还有 postionX positionY
    fun updatePosition(centerX: Float, centerY: Float) {
        this.centerX = centerX
        this.centerY = centerY
        positionX = centerX
        positionY = centerY
        anchorPointX = 0.5f
        anchorPointY = 0.5f
    }

    override fun describeContents(): Int {
        return 0
    }

    // Each nullable field except mask is preceded by an int flag, 0 for null and 1 for present,
    // which createFromParcel reads before deciding whether to read a value.
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeLong(timeOffsetUs)
        out.writeInt(type)
        out.writeInt(interpolatorId)
        out.writeFloat(scale)
        out.writeFloat(radians)
        out.writeFloat(alpha)
        out.writeFloat(anchorPointX)
        out.writeFloat(anchorPointY)
        out.writeFloat(offsetX)
        out.writeFloat(offsetY)
        out.writeFloat(positionX)
        out.writeFloat(positionY)
        out.writeFloat(centerX)
        out.writeFloat(centerY)
        // writeParcelable records null itself, so mask needs no flag; the reader uses
        // readParcelable with Keyframe's class loader.
        out.writeParcelable(mask, flags)
        out.writeFloat(scaleX)
        out.writeFloat(scaleY)
        if (blur == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            // blur writes its fields directly, without a class name, so the reader must call
            // BlurInfo.CREATOR rather than readParcelable.
            blur?.writeToParcel(out, flags)
        }
        // borderModel is non-null, so it is written with no presence flag.
        borderModel.writeToParcel(out, flags)
        out.writeInt(color)
        out.writeInt(shadowColor)
        out.writeFloat(shadowRadius)
        out.writeInt(strokeColor)
        out.writeFloat(strokeWidth)
        out.writeInt(backgroundColor)
        out.writeFloat(backgroundRadius)
        if (backgroundPaddingH == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeFloat(backgroundPaddingH!!)
        }
        if (backgroundPaddingV == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeFloat(backgroundPaddingV!!)
        }
        out.writeFloat(kern)
        out.writeFloat(lineHeightMultipleByFontSize)
        out.writeFloat(lineSpacingScale)
        out.writeFloat(sizePercentX)
        out.writeFloat(sizePercentY)
        out.writeFloat(volume)
    }

    // Sorting a keyframe list with this puts it in time order; ties keep no defined secondary
    // order.
    override fun compareTo(other: Keyframe): Int {
        return timeOffsetUs.compareTo(other.timeOffsetUs)
    }

    class Creator : Parcelable.Creator<Keyframe> {

        /**
         * Kotlin evaluates named arguments in the order they are written here, so this argument
         * list is the read order and must mirror writeToParcel line for line.
         */
        override fun createFromParcel(parcel: Parcel): Keyframe = Keyframe(
            timeOffsetUs = parcel.readLong(),
            type = parcel.readInt(),
            interpolatorId = parcel.readInt(),
            scale = parcel.readFloat(),
            radians = parcel.readFloat(),
            alpha = parcel.readFloat(),
            anchorPointX = parcel.readFloat(),
            anchorPointY = parcel.readFloat(),
            offsetX = parcel.readFloat(),
            offsetY = parcel.readFloat(),
            positionX = parcel.readFloat(),
            positionY = parcel.readFloat(),
            centerX = parcel.readFloat(),
            centerY = parcel.readFloat(),
            mask = parcel.readParcelable(Keyframe::class.java.classLoader),
            scaleX = parcel.readFloat(),
            scaleY = parcel.readFloat(),
            blur = if (parcel.readInt() == 0) {
                // A 0 flag means nothing else was written for blur, so the next read is
                // borderModel.
                null
            } else {
                BlurInfo.CREATOR.createFromParcel(parcel)
            },
            borderModel = BorderModel.CREATOR.createFromParcel(parcel),
            color = parcel.readInt(),
            shadowColor = parcel.readInt(),
            shadowRadius = parcel.readFloat(),
            strokeColor = parcel.readInt(),
            strokeWidth = parcel.readFloat(),
            backgroundColor = parcel.readInt(),
            backgroundRadius = parcel.readFloat(),
            backgroundPaddingH = if (parcel.readInt() == 0) {
                null
            } else {
                parcel.readFloat()
            },
            backgroundPaddingV = if (parcel.readInt() == 0) {
                null
            } else {
                parcel.readFloat()
            },
            kern = parcel.readFloat(),
            lineHeightMultipleByFontSize = parcel.readFloat(),
            lineSpacingScale = parcel.readFloat(),
            sizePercentX = parcel.readFloat(),
            sizePercentY = parcel.readFloat(),
            volume = parcel.readFloat()
        )

        /**
         * Android uses this to allocate typed arrays when unparcelling lists; slots start as null.
         */
        override fun newArray(size: Int): Array<Keyframe?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Keyframe> = Creator()
    }
}
