/*
 * Parcelable carrier for a subtitle font item and its attributes, both nullable and mutable;
 * FontPresetsViewState requires the item to be set.
 */
package com.fendevan.flowmaterial.ui.lanrezo.font.config

import android.os.Parcelable
import com.fendevan.editorwidget.subtitle.font.SubTitleFontAttribute
import com.fendevan.editorwidget.subtitle.font.SubtitleFontsItem
import kotlinx.parcelize.Parcelize

@Parcelize
data class SelectFontArgument(
    var fontSubtitleFontsItem: SubtitleFontsItem?,
    var subTitleFontAttribute: SubTitleFontAttribute?
) : Parcelable
