/*
 * Holds a subtitle animation's type code, interval in seconds and active-word color, and derives
 * timing from them. getDefaultInternal picks a default interval for each type, often scaled by
 * counts from the text selection. getIntervalUs turns the configured interval into microseconds
 * capped by a duration. Parceling writes and reads the three fields in one fixed order.
 */
package com.fendevan.data.bean.subtitle

import android.graphics.Color
import android.os.Parcel
import android.os.Parcelable

import com.fendevan.data.project.ProjectData
import com.fendevan.videogenerator.subtitle.SubtitleUtil
import com.fendevan.videogenerator.subtitle.text.AnimationTextDrawable
import com.fendevan.videogenerator.subtitle.text.TextSelection

import java.io.Serializable

import kotlin.math.min

data class SubtitleAnimation(
    @ProjectData
    var type: Int = 0,
    @ProjectData
    var interval: Float = 0f,
    @ProjectData(
        isColorHexString = true,
        serializedName = "activeHexTextColor"
    )
    var activeWordTextColor: Int = Color.parseColor("#FFF97800")
) : Parcelable, Serializable {
    /**
     * Alias for activeWordTextColor, so both names read and write the same stored color.
     */
    var activeWordColor: Int
        get() = activeWordTextColor
        set(value) {
            activeWordTextColor = value
        }

    /**
     * Opacity is the color's alpha scaled to 0..1; setting 0.5 stores alpha 127 because the
     * product is truncated.
     */
    var activeWordColorOpacity: Float
        get() = Color.alpha(activeWordTextColor) * 1f / 255
        set(value) {
            activeWordTextColor = SubtitleUtil.withAlpha(activeWordTextColor, (255 * value).toInt())
        }

    /**
     * Only types 4 and 5 highlight an active word.
     */
    val isActiveWord: Boolean
        get() = type == 4 || type == 5

    /**
     * Only type 0 or a type that shows a duration can get a non-zero default. Without text
     * statistics it falls back to the drawable's duration, converted from microseconds to seconds.
     * Type 0 with statistics gets 0 from the other overload.
     */
    fun getDefaultInternal(animationTextDrawable: AnimationTextDrawable) =
        if (type == 0 || showDuration()) {
            animationTextDrawable.textStatist?.let {
                getDefaultInternal(it)
            } ?: animationTextDrawable.durationUs / 1_000_000f
        } else 0.0f

    /**
     * An interval of 0 means the whole duration; otherwise seconds become microseconds and are
     * capped, so interval 2.5 with durationUs 1_000_000 gives 1_000_000.
     */
    fun getIntervalUs(durationUs: Long) = if (interval == 0.0f) durationUs else
        min(durationUs, (interval * 1000_000).toLong())

    // Default interval in seconds for each animation type.
    fun getDefaultInternal(textStatist: TextSelection) =
        when (type) {
            10, 11 -> 0.6f * textStatist.getSelectionStart()
            13 -> 0.5f
            6 -> 0.6f
            // For example, type 3 with a selection end of 10 gives 2.2 seconds.
            3 -> textStatist.getSelectionEnd() * 0.22f
            7 -> textStatist.getCursor() * 0.08f
            14 -> 0.4f
            1 -> 0.15f
            2, 4 -> textStatist.getSelectionEnd() * 0.2f
            5 -> textStatist.getSelectionEnd() * 0.24f
            else -> 0f
        }

    /**
     * These are the types whose default interval is nonzero without depending only on selection
     * counts, apart from 10 and 11.
     */
    fun showDuration() = type == 1 || type == 6 || type == 10 ||
            type == 11 || type == 13 || type == 14

    override fun describeContents() = 0

    /**
     * The order here must match the constructor order read in createFromParcel.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.apply {
            writeInt(type)
            writeFloat(interval)
            writeInt(activeWordTextColor)
        }
    }

    companion object CREATOR : Parcelable.Creator<SubtitleAnimation> {
        override fun createFromParcel(parcelIn: Parcel) = SubtitleAnimation(
            parcelIn.readInt(),
            parcelIn.readFloat(),
            parcelIn.readInt()
        )

        override fun newArray(size: Int) = arrayOfNulls<SubtitleAnimation>(size)
    }
}
