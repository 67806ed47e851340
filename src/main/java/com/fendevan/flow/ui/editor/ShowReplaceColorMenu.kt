/*
 * An editor action carrying what a replace-color menu needs: an svg color pair, draft and picture
 * color lists held as mutable lists, an optional LanreZoBean, and a change-all flag.
 */
package com.fendevan.flow.ui.editor

import app.menu.ColorPair
import com.fendevan.data.bean.LanreZoBean
import com.fendevan.data.bean.PictureColorsBean

data class ShowReplaceColorMenu(val svgColor: ColorPair,
                                val draftColors: MutableList<Int>,
                                val lanreZoBean: LanreZoBean?,
                                val pictureColors: MutableList<PictureColorsBean>,
                                val isShowChangeAll: Boolean) : EditorFlowAction()
