/*
 * Font import result wrapping a FontBounds value, tagged as FONT.
 */
package com.fendevan.flow.ui.main

import com.fendevan.videogenerator.font.FontHelper

data class ImportFontResult(
    val result: FontHelper.FontBounds
) : ImportResult(ImportType.FONT)
