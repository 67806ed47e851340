/*
 * Holds a track's beat markers, either placed by hand or detected automatically per intensity
 * level, and stores them as seconds in Float. musicBeats reads and writes them as microsecond
 * Longs. The auto/manual flag picks which store it uses. Auto edits go into a custom copy of the
 * intensity lists, so reset can drop that copy and fall back to the original detected beats.
 */
package com.fendevan.data.bean

import android.os.Parcelable
import androidx.annotation.Keep
import com.fendevan.vlog.base.extensions.toArrayList
import kotlinx.parcelize.Parcelize

/**
 * @param auto 自动音乐节点
 * @param manual 手动音乐节点
 * @param isAutoBeatsEnabled 自动 / 手动节点
 * @param autoBeatsIntensity 自动节点强度
 * */
@Keep
@Parcelize
data class MusicBeat(
    var isAutoBeatsEnabled: Boolean = false,
    var autoBeatsIntensity: Int = -1,

    var manual: List<Float>? = null,
    var auto: AutoBeats? = null,
) : Parcelable {
    companion object {
        /**
         * Converts microsecond times to seconds, so 2_500_000 becomes 2.5f; a null input leaves
         * manual null.
         */
        fun createByManual(beats: List<Long>?): MusicBeat {
            return MusicBeat(manual = beats?.map { it.toFloat() / 1e6f })
        }
    }

    /**
     * 音乐节点时间，单位 us
     * */
    var musicBeats: List<Long>
        get() {
            val beatList = if (isAutoBeatsEnabled) {
                // Custom edits for the selected intensity take priority over the original list,
                // and autoBeatsIntensity must be a valid index into these lists.
                auto?.custom?.get(autoBeatsIntensity)
                    ?: auto?.original?.get(autoBeatsIntensity)
                    ?: emptyList()
            } else {
                manual ?: emptyList()
            }
            // Converts seconds back to microseconds, so 0.25f becomes 250000.
            return beatList. map { (it * 1000_000L).toLong() }
        }
        set(beats) {
            if (isAutoBeatsEnabled) {
                val autoBeats = auto ?: AutoBeats(emptyList(), emptyList())
                // 在自定义节点上修改，没有自定义节点时以原始节点为基础
                val customBeats = (autoBeats.custom ?: autoBeats.original.toArrayList()).toMutableList()
                // Replaces only the selected intensity's list; the other levels keep their values
                // from the copied source.
                customBeats[autoBeatsIntensity] = beats.map { it / 1e6f }
                auto = autoBeats.copy(custom = customBeats)
            } else {
                manual = beats.map {
                    it / 1e6f
                }
            }
        }

    fun setAutoBeats(beats: List<List<Float>>) {
        auto = auto?.copy(original = beats) ?: AutoBeats(beats, null)
    }

    val isResetEnabled: Boolean
        get() {
            return if (isAutoBeatsEnabled) {
                val isCustomEnabled = auto?.custom?.isNotEmpty() ?: false
                if (isCustomEnabled) {
                    auto?.isResetEnabled() ?: false
                } else {
                    false
                }
            } else {
                !manual.isNullOrEmpty()
            }

        }

    fun reset() {
        if (isAutoBeatsEnabled) {
            auto = auto?.copy(custom = null)
        } else {
            manual = null
        }
    }
}
