/*
 * Holds one project's render ratio, frame type, version numbers, client type, optional design
 * canvas and untyped item lists; @Keep keeps shrinking tools from removing it.
 */
package com.fendevan.data.project.ios

import androidx.annotation.Keep
import com.fendevan.data.bean.DesignCanvas

@Keep
data class Project(
    val renderRatioWidth: Float,
    val renderRatioHeight: Float,
    val mFrameType: Int?,
    val version: Int,
    val localVersionAndroid: Int?,
    val localVersionIOS: Int?,
    val clientType: Int,
    val designCanvas: DesignCanvas? = null,
    val mVideoSlices: List<Any>? = null,
    val mStickerItems: List<Any>? = null,
    val mSubtitleItems: List<Any>? = null,
    val mMusicItems: List<Any>? = null
)
