/*
 * Immutable Mavericks state for the add-style form. It holds the style's identity and name, a
 * fonts item plus an attribute for each of the three text levels, colour strings, flags, the
 * current error, and the queued UI effects. The secondary constructor fills the form from an
 * Argument's optional style through LanreZoFontConverter. Everything else starts from the
 * defaults.
 */
package com.fendevan.flowmaterial.ui.lanrezo.add

import subtitle.lanrezo.LanreZoFontConverter
import com.airbnb.mvrx.MavericksState
import com.fendevan.flowmaterial.database.lanrezo.LanreZoStyle
import com.fendevan.editorwidget.subtitle.font.SubTitleFontAttribute
import com.fendevan.editorwidget.subtitle.font.SubtitleFontsItem

/**
 * Every field has a default, so a null arg.style gives an empty id and name, no colours and
 * isDefaultStyle false. Stored colours gain a leading '#', and collecting them into a Set drops
 * duplicates: ["FF0000", "FF0000"] becomes {"#FF0000"}. The Argument constructor always sets
 * update to false, and error starts as CreateStyleError.NULL.
 */
data class AddStyleViewState(
    val styleUniqueId: String = "",
    val styleName: String = "",
    val titleFont: SubtitleFontsItem? = null,
    val titleFontAttribute: SubTitleFontAttribute? = null,
    val subTitleFont: SubtitleFontsItem? = null,
    val subTitleFontAttribute: SubTitleFontAttribute? = null,
    val contentFont: SubtitleFontsItem? = null,
    val contentFontAttribute: SubTitleFontAttribute? = null,
    val addColors: Set<String> = emptySet(),
    val isDefaultStyle: Boolean = false,
    val update: Boolean = false,
    val error: CreateStyleError = CreateStyleError.NULL,
    val pendingUiEffect: List<AddStyleUiEffect> = listOf(),
    // The palette that createColorPalette stored last, handed to the create-palette sheet's caller.
    val createColorPalette: LanreZoStyle? = null,
) : MavericksState {

    // The trailing int picks the attribute level: 2 for title, 1 for subtitle, 0 for content.
    constructor(arg: Argument) : this(
        styleUniqueId = arg.style?.uniqueId ?: "",
        styleName = arg.style?.name ?: "",
        titleFont = LanreZoFontConverter.toFontsItem(arg.style?.titleFont),
        titleFontAttribute = LanreZoFontConverter.toFontAttribute(arg.style?.titleFont, 2),
        subTitleFont = LanreZoFontConverter.toFontsItem(arg.style?.subtitleFont),
        subTitleFontAttribute = LanreZoFontConverter.toFontAttribute(arg.style?.subtitleFont, 1),
        contentFont = LanreZoFontConverter.toFontsItem(arg.style?.contentFont),
        contentFontAttribute = LanreZoFontConverter.toFontAttribute(arg.style?.contentFont, 0),
        addColors = arg.style?.color?.map { "#$it" }?.toSet() ?: emptySet(),
        isDefaultStyle = arg.style?.isDefaultStyle ?: false,
        update = false
    )
}
