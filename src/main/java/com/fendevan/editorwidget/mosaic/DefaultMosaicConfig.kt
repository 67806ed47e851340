/*
 * Carries a mosaic plus the width and height used to create its slice.
 */
package com.fendevan.editorwidget.mosaic

import com.fendevan.data.bean.Mosaic

data class DefaultMosaicConfig(
    val mosaic: Mosaic,
    val width: Int,
    val height: Int,
)
