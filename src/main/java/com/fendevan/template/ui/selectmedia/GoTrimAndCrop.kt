/*
 * A SelectMediaUiEffect carrying videoSlices, videoRadios and an index, built only inside this
 * module.
 */
package com.fendevan.template.ui.selectmedia

import com.fendevan.data.bean.VideoSlice

data class GoTrimAndCrop internal constructor(
    val videoSlices: ArrayList<VideoSlice>,
    val videoRadios: ArrayList<Float>,
    val index: Int
) : SelectMediaUiEffect()
