/*
 * Maps help video filenames to bundled cover drawables and raw video resources for the shared help
 * adapter. The names help_video_01 to help_video_08 each have their own resources, and any other
 * name falls back to a placeholder cover and an empty URI.
 */
package com.fendevan.flow.ui.help

import android.net.Uri
import androidx.media3.datasource.RawResourceDataSource
import com.fendevan.common.ui.help.HelpVideosAdapter
import com.fendevan.flow.R

class FlowHelpVideosAdapter : HelpVideosAdapter() {
    override fun getCoverResource(fileName: String): Int {
        return when (fileName) {
            "help_video_01" -> R.drawable.flow_setting_help_videos_help_video_01
            "help_video_02" -> R.drawable.flow_setting_help_videos_help_video_02
            "help_video_03" -> R.drawable.flow_setting_help_videos_help_video_03
            "help_video_04" -> R.drawable.flow_setting_help_videos_help_video_04
            "help_video_05" -> R.drawable.flow_setting_help_videos_help_video_05
            "help_video_06" -> R.drawable.flow_setting_help_videos_help_video_06
            "help_video_07" -> R.drawable.flow_setting_help_videos_help_video_07
            "help_video_08" -> R.drawable.flow_setting_help_videos_help_video_08
            else -> R.drawable.ic_common_holder
        }
    }

    override fun getVideoUri(fileName: String): Uri {
        // 0 is used as "no match" because Android resource IDs are never 0.
        val id = when (fileName) {
            "help_video_01" -> R.raw.help_video_01
            "help_video_02" -> R.raw.help_video_02
            "help_video_03" -> R.raw.help_video_03
            "help_video_04" -> R.raw.help_video_04
            "help_video_05" -> R.raw.help_video_05
            "help_video_06" -> R.raw.help_video_06
            "help_video_07" -> R.raw.help_video_07
            "help_video_08" -> R.raw.help_video_08
            else -> 0
        }
        // For example, "help_video_09" matches no case, so id stays 0 and Uri.EMPTY is returned
        // instead of a raw-resource URI.
        return if (id == 0) {
            Uri.EMPTY
        } else {
            // Builds a media3 raw-resource URI that a media3 player can open directly.
            RawResourceDataSource.buildRawResourceUri(id)
        }
    }
}
