/*
 * Holds a draft's editing parameters, music tracks and sections, moves them across a Parcel and
 * scores them. writeToParcel and the Parcel constructor walk the fields in the same order, and
 * CREATOR builds instances through that constructor. Gson uses the SerializedName keys on the
 * annotated fields. copyToMedia makes a new instance whose music tracks are converted one by one,
 * while every other value is carried over as is.
 */
package com.fendevan.data.bean

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

import app.media2.SpeedCurve
import app.media2.TextureEffectAnimator

import kotlin.math.abs

@Keep
class WorkParam() : Parcelable {
    // 要进行的操作
    var mask = -1
    var music: MutableList<WorkParamMusic>? = null
    var length = 0f
    var version = 20201228
    var sections: List<WorkParamSection>? = null
    @SerializedName("max_speed")
    var maxSpeed = 1f
    @SerializedName("client_type")
    var clientType = 2
    @SerializedName("render_size")
    var renderSize: WorkParamResolution? = null
    @SerializedName("head_transition")
    var headTransition: WorkParamTransition? = null
    @SerializedName("tail_transition")
    var tailTransition: WorkParamTransition? = null
    var createFromTemplate = false
    var stickerCount = 0
    var templateAuthorId = -1
    var watermark: Boolean = false
    var templateAuthorName: String? = null

    // 是否来自story草稿
    @SerializedName("is_from_story")
    var isFromStory = false
    var hideFullEditEntry = false

    /**
     * Each write must line up with a read in the Parcel constructor, and a field added, removed or
     * moved here without the same change there shifts every later value.
     */
    override fun writeToParcel(p: Parcel, flags: Int) {
        p.writeInt(mask)
        // A null list is written as a marker, so createTypedArrayList returns null again rather
        // than an empty list.
        p.writeTypedList(music)
        p.writeFloat(length)
        p.writeInt(version)
        p.writeTypedList(sections)
        p.writeFloat(maxSpeed)
        p.writeInt(clientType)
        // writeParcelable records the class name, which is why the matching reads pass a class
        // loader.
        p.writeParcelable(renderSize, flags)
        p.writeParcelable(headTransition, flags)
        p.writeParcelable(tailTransition, flags)
        p.writeByte(if (createFromTemplate) 1 else 0)
        p.writeInt(stickerCount)
        p.writeInt(templateAuthorId)
        p.writeByte(if (watermark) 1 else 0)
        p.writeString(templateAuthorName)
        p.writeByte(if (isFromStory) 1 else 0)
        p.writeByte(if (hideFullEditEntry) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * 计算草稿分值
     */
    fun computeScore(): Int {
        // Starts from the sticker count, then adds one per section and five for a template draft.
        // For example, one sticker, two sections, one nonzero filter id, one section at speed 2
        // and one track at volume 0.5 give 1 + 2 + 1 + 1 + 1 + 1 = 7, if no other check fires.
        var score = stickerCount

        val sections = this.sections
        score += sections?.size ?: 0
        if (createFromTemplate) {
            score += 5
        }
        sections?.forEach {
            // A filter whose id is 0 earns nothing, the same as no filter.
            if (it.filter != null && !(it.filter!!.id == 0)) {
                score += 1
            }
            // A speed within 0.001 of 1 with a flat curve counts as unchanged, and either
            // difference adds one point.
            if (abs(it.speed - 1) > 0.001f || !(SpeedCurve.isFlat(it.curveSpeed?.points))) {
                score += 1
            }
            // Text items count for every section type except 3.
            if (it.type != 3) {
                score += it.text?.size ?: 0
            }
            if (it.cropInfo?.isCropped() == true) {
                score += 1
            }
            if (it.volume <= 0.999f) {
                score += 1
            }
            if (TextureEffectAnimator.mirrorExifOrientation(it.zoomType) != 0.toByte()) {
                score += 1
            }
        }
        val music = this.music
        score += music?.size ?: 0
        music?.forEach {
            // Each track already scored one point above, and a lowered volume or non-empty beats
            // each add one more.
            if (it.volume < 0.999f) {
                score += 1
            }
            if (it.beatsArray?.isNotEmpty() == true) {
                score += 1
            }
        }
        return score
    }

    fun copyToMedia(): WorkParam {
        val param = WorkParam()
        param.mask = mask
        // A null or empty music list leaves the copy's music null.
        if (!music.isNullOrEmpty()) {
            val mutableList = mutableListOf<WorkParamMusic>()
            music?.forEach {
                mutableList += it.copyToMedia()
            }
            param.music = mutableList
        }
        param.length = length
        param.version = version
        // Sections, render size and transitions are assigned by reference, so the copy and the
        // source share those objects.
        param.sections = sections
        param.maxSpeed = maxSpeed
        param.clientType = clientType
        param.renderSize = renderSize
        param.headTransition = headTransition
        param.tailTransition = tailTransition
        param.createFromTemplate = createFromTemplate
        param.stickerCount = stickerCount
        param.templateAuthorId = templateAuthorId
        param.watermark = watermark
        param.templateAuthorName = templateAuthorName
        param.isFromStory = isFromStory
        param.hideFullEditEntry = hideFullEditEntry
        return param
    }

    constructor(p: Parcel) : this() {
        mask = p.readInt()
        music = p.createTypedArrayList(WorkParamMusic.CREATOR)
        length = p.readFloat()
        version = p.readInt()
        sections = p.createTypedArrayList(WorkParamSection.CREATOR)
        maxSpeed = p.readFloat()
        clientType = p.readInt()
        renderSize = p.readParcelable(WorkParamResolution::class.java.classLoader)
        headTransition = p.readParcelable(WorkParamTransition::class.java.classLoader)
        tailTransition = p.readParcelable(WorkParamTransition::class.java.classLoader)
        createFromTemplate = p.readByte() != 0.toByte()
        stickerCount = p.readInt()
        templateAuthorId = p.readInt()
        watermark = p.readByte() != 0.toByte()
        templateAuthorName = p.readString()
        isFromStory = p.readByte() != 0.toByte()
        hideFullEditEntry = p.readByte() != 0.toByte()
    }

    companion object CREATOR : Parcelable.Creator<WorkParam> {
        override fun createFromParcel(parcel: Parcel): WorkParam {
            return WorkParam(parcel)
        }

        override fun newArray(size: Int): Array<WorkParam?> {
            return arrayOfNulls(size)
        }
    }
}
