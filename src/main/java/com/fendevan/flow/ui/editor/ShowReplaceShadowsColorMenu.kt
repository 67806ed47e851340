package com.fendevan.flow.ui.editor

import com.fendevan.data.bean.LanreZoBean
import com.fendevan.data.bean.PictureColorsBean

/**
 * lanreZoBean may be null, and the lists are shared by reference rather than copied.
 */
data class ShowReplaceShadowsColorMenu(val color: Int,
                                       val draftColors: MutableList<Int>,
                                       val lanreZoBean: LanreZoBean?,
                                       val pictureColors: MutableList<PictureColorsBean>) : EditorFlowAction()
