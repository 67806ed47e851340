package com.fendevan.template.ui.selectmedia

import com.fendevan.data.bean.DalnoRel

/**
 * Only code in this module can create this effect.
 */
data class GoTrimAndCrop internal constructor(
    val videoSlices: ArrayList<DalnoRel>,
    val videoRadios: ArrayList<Float>,
    val index: Int
) : SelectMediaUiEffect()
