/*
 * Holds a zoom effect's type and intensity, derives a zoom ratio from the intensity, and builds an
 * adjustable intensity parameter on first use. Calling updateIntensity copies that parameter's
 * value back into intensity. Only type and intensity go into a Parcel.
 */
package com.fendevan.data.bean

import android.os.Parcel
import android.os.Parcelable

import com.fendevan.core.util.ZoomAnimator

data class ZoomParams(
    var zoomType: Byte = 0,
    var intensity: Float = 1f
) : Parcelable {
    /**
     * For example, intensity 0 gives exactly 1, and 0.5 gives halfway between 1 and the default
     * scale.
     */
    val zoomRatio: Float
        get() {
            // Intensity scales linearly from 1 towards the default zoom scale.
            return 1f + (ZoomAnimator.defaultScale - 1f) * intensity
        }

    /**
     * Not a constructor property, so equals, copy and the Parcel leave it out.
     */
    private var intensityAdjustParam: EffectAdjustParam? = null

    val adjustParams: EffectAdjustParam
        get() {
            if (intensityAdjustParam == null) {
                // Built once from the intensity at that moment; later intensity changes are not
                // passed to it.
                intensityAdjustParam =
                    EffectAdjustParam(
                        "effect_adjust_intensity",
                        null,
                        3f,
                        0.1f,
                        1f,
                        null,
                        null,
                        intensity
                    )
            }

            return intensityAdjustParam!!
        }

    fun updateIntensity() {
        // If adjustParams was never read, intensity falls back to 1.
        intensity = intensityAdjustParam?.value ?: 1f
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeByte(zoomType)
        dest.writeFloat(intensity)
    }

    companion object CREATOR : Parcelable.Creator<ZoomParams> {
        override fun createFromParcel(parcel: Parcel): ZoomParams {
            // Reads in the same order writeToParcel writes: the byte first, then the float.
            return ZoomParams(parcel.readByte(), parcel.readFloat())
        }

        override fun newArray(size: Int): Array<ZoomParams?> {
            return arrayOfNulls(size)
        }
    }
}
