/*
 * Describes one music track placed in a project: its start and length, its volume and per-section
 * volume list, its fades, its beat times, and the paths and identifiers of its file. Gson uses the
 * SerializedName keys where they are given and the property names elsewhere. The Parcel
 * constructor and writeToParcel must keep the same field order. copyToMedia produces a second
 * object whose beat times are rebased to the start of the used clip.
 */
package com.fendevan.data.bean

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

class WorkParamMusic() : WorkParamInfo(), Parcelable {

    var id: Int = 0

    /**
     * Holds per-section volume entries. It is parceled as a typed list, so a null list stays null
     * after a round trip.
     */
    var sub: MutableList<WorkParamMusicVolume>? = null

    /**
     * 本地音乐名称，网络音乐[WebMusic] packSid对应
     */
    var name: String? = null

    /**
     * 音乐游标在项目中的起始时间点
     */
    var start: Float = 0f

    /**
     * 音乐项目总长度
     */
    var length: Float = 0f

    /**
     * 项目的音量控制
     */
    var volume = 1.0f

    /**
     * 歌单id，网络音乐[WebMusic]细分id
     */
    @SerializedName("pack_id")
    var packId = 0

    /**
     * 是否有淡入效果
     */
    @SerializedName("fade_head")
    var fadeHead = false

    /**
     * 是否有淡出效果
     */
    @SerializedName("fade_tail")
    var fadeTail = false

    var fadeHeadInterval: Float = 0f

    var fadeTailInterval: Float = 0f

    /**
     * Holds beat times on the music file's own timeline; copyToMedia subtracts startInMusic from
     * each one to rebase it.
     */
    @SerializedName("beats_array")
    var beatsArray: FloatArray? = null

    @SerializedName("external_url")
    var externalUrl: String? = null

    /**
     * 音乐项目在音乐文件中的起始时间点
     */
    @SerializedName("start_in_music")
    var startInMusic: Float = 0f

    /**
     * 如果是实拍工程需要保存当前音乐文件名
     */
    var savePath: String? = null

    /**
     * 音乐转码后的路径，需要进行转码的音乐文件需要使用该字段
     */
    var transcodePath: String? = null

    var md5: String? = null

    var filename: String? = null

    /**
     * 具体值参考[WebMusic]
     */
    var type: Int = -1

    @SerializedName("private_music_filename")
    var musicFileName : String? = null
    
    constructor(parcel: Parcel) : this() {
        id = parcel.readInt()
        sub = parcel.createTypedArrayList(WorkParamMusicVolume.CREATOR)
        name = parcel.readString()
        start = parcel.readFloat()
        length = parcel.readFloat()
        volume = parcel.readFloat()
        packId = parcel.readInt()
        // Booleans travel as a single byte, 1 for true and 0 for false, and any nonzero byte reads
        // back as true.
        fadeHead = parcel.readByte() != 0.toByte()
        fadeTail = parcel.readByte() != 0.toByte()
        fadeHeadInterval = parcel.readFloat()
        fadeTailInterval = parcel.readFloat()
        beatsArray = parcel.createFloatArray()
        externalUrl = parcel.readString()
        startInMusic = parcel.readFloat()
        savePath = parcel.readString()
        transcodePath = parcel.readString()
        md5 = parcel.readString()
        filename = parcel.readString()
        type = parcel.readInt()
        musicFileName = parcel.readString()
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeTypedList(sub)
        parcel.writeString(name)
        parcel.writeFloat(start)
        parcel.writeFloat(length)
        parcel.writeFloat(volume)
        parcel.writeInt(packId)
        parcel.writeByte(if (fadeHead) 1 else 0)
        parcel.writeByte(if (fadeTail) 1 else 0)
        parcel.writeFloat(fadeHeadInterval)
        parcel.writeFloat(fadeTailInterval)
        parcel.writeFloatArray(beatsArray)
        parcel.writeString(externalUrl)
        parcel.writeFloat(startInMusic)
        parcel.writeString(savePath)
        parcel.writeString(transcodePath)
        parcel.writeString(md5)
        parcel.writeString(filename)
        parcel.writeInt(type)
        parcel.writeString(musicFileName)
    }

    override fun describeContents(): Int {
        return 0
    }


    companion object CREATOR : Parcelable.Creator<WorkParamMusic> {
        override fun createFromParcel(parcel: Parcel): WorkParamMusic {
            return WorkParamMusic(parcel)
        }

        override fun newArray(size: Int): Array<WorkParamMusic?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * Builds a new object that shares the same sub list instance rather than duplicating it. It
     * rebases the beats by subtracting startInMusic from each and keeping only strictly positive
     * results. Example: beats [1.0, 2.5, 4.0] with startInMusic 2.0 give offsets -1.0, 0.5 and
     * 2.0, so the copy holds [0.5, 2.0].
     */
    fun copyToMedia(): WorkParamMusic =
        WorkParamMusic().let { configMusic ->
            configMusic.id = id
            configMusic.sub = sub
            configMusic.name = name
            configMusic.start = start
            configMusic.length = length
            configMusic.volume = volume
            configMusic.packId = packId
            configMusic.fadeHead = fadeHead
            configMusic.fadeTail = fadeTail
            configMusic.fadeHeadInterval = fadeHeadInterval
            configMusic.fadeTailInterval = fadeTailInterval
            // When the source has no beats, or none survive the rebasing, the copy keeps its
            // default null beatsArray.
            if ((beatsArray?.size ?: 0) > 0) {
                val horizontalBeatsArray = mutableListOf<Float>()
                beatsArray?.forEach {
                    //水平方向的拍点不考虑startInMusic为负数的情况，这种情况的拍点需要删除
                    val offset = it - startInMusic
                    if (offset > 0f) {
                        horizontalBeatsArray.add(offset)
                    }
                }
                if (horizontalBeatsArray.size > 0) {
                    configMusic.beatsArray = horizontalBeatsArray.toFloatArray()
                }
            }
            configMusic.externalUrl = externalUrl
            // Reset to zero because the copied beats are already relative to the old startInMusic;
            // keeping that value would shift them twice.
            configMusic.startInMusic = 0f
            configMusic.savePath = savePath
            configMusic.transcodePath = transcodePath
            configMusic.md5 = md5
            configMusic.filename = filename
            configMusic.type = type
            return@let configMusic
        }
}
