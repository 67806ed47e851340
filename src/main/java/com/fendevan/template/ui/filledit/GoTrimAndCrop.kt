/*
 * A UI effect carrying a slice list, a float list and an index.
 */
package com.fendevan.template.ui.filledit

import com.fendevan.data.bean.VideoSlice

data class GoTrimAndCrop(
    val videoSlices: ArrayList<VideoSlice>,
    val videoRadios: ArrayList<Float>,
    val index: Int,
) : UiEffect()
