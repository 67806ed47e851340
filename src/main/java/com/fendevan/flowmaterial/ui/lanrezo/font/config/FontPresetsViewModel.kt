/*
 * Holds the editing state for a subtitle font's presets and turns UI actions into state changes.
 * On creation it works out, on the IO dispatcher, which bold and italic variants the selected font
 * has and fills fontAttribute from that. Later setters each replace one part of fontAttribute.
 * Some changes also queue a FontPresetsUiEffect in pendingUiEffect, and it stays there until
 * removePendingUiEffect is called with it. Reducers outside the class reach setState through the
 * companion's applyStateChange.
 */
package com.fendevan.flowmaterial.ui.lanrezo.font.config

import android.content.Context
import android.text.TextUtils
import com.fendevan.editorwidget.subtitle.font.SubtitleFontsItem
import com.fendevan.videogenerator.font.FontHelper
import com.fendevan.videogenerator.font.FontManager
import com.fendevan.videogenerator.font.isBoldItalic
import com.fendevan.videogenerator.font.isBoldOrBoldItalic
import com.fendevan.videogenerator.font.isItalicOrBoldItalic
import com.fendevan.videogenerator.subtitle.text.TextCase
import com.fendevan.vlog.base.inject.mvrx.DaggerMvRxViewModelFactory
import com.fendevan.vlog.base.mvrx.UiEffectViewModel
import app.materials.di.MaterialComponent
import app.materials.di.MaterialInjector
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import logging.Logger

class FontPresetsViewModel(
    private val context: Context, state: FontPresetsViewState
) : UiEffectViewModel<FontPresetsViewState>(state) {

    /**
     * Builds instances through the view model factories of the MaterialComponent that
     * MaterialInjector returns for the given argument.
     */
    companion object : DaggerMvRxViewModelFactory<FontPresetsViewModel, FontPresetsViewState>(
        FontPresetsViewModel::class.java,
        { (MaterialInjector.obtainComponent(it) as MaterialComponent).viewModelFactories }) {

        // Lets reducers declared outside the view model apply a state change.
        fun applyStateChange(
            model: FontPresetsViewModel,
            reducer: FontPresetsViewState.() -> FontPresetsViewState
        ) = model.setState(reducer)
    }

    init {
        // Runs once per instance, so the variant lookup and FontPresetsEffectThree happen only at
        // creation, not when the typeface later changes.
        initTextAttribute()
    }

    private fun initTextAttribute() {
        // The snapshot is read before the IO work. The final setState copies fontAttribute and
        // pendingUiEffect from the current state, not from this snapshot, so any change made while
        // the lookup runs is kept.
        withState { state ->
            viewModelScope.launch(Dispatchers.IO) {
                val postScriptName: String = state.subtitleFontsItem.postScriptName2
                val fontPath: String? = state.subtitleFontsItem.filePath
                val isBold: Boolean
                val isItalic: Boolean
                val isBoldItalic: Boolean
                // A null resource leaves all three flags false, so the plain PostScript name is
                // chosen below.
                val fontResource = FontHelper.getFontResource(postScriptName, fontPath)
                if (fontResource != null) {
                    // The helpers overlap: a bold-italic resource makes all three flags true,
                    // while a bold-only resource sets just isBold.
                    isBold = fontResource.isBoldOrBoldItalic()
                    isItalic = fontResource.isItalicOrBoldItalic()
                    isBoldItalic = fontResource.isBoldItalic()
                } else {
                    isBold = false
                    isItalic = false
                    isBoldItalic = false
                }
                Logger.debug("isBold $isBold isItalic $isItalic isBoldItalic $isBoldItalic ${Thread.currentThread()}")

                val regularPostName =
                    FontHelper.getRegularFont(postScriptName, fontPath)
                val boldPostName =
                    FontHelper.getBoldFont(
                        postScriptName, fontPath
                    )
                val italicPostName =
                    FontHelper.getItalicFont(postScriptName, fontPath)
                val boldItalicPostName =
                    FontHelper.getBoldItalicFont(postScriptName, fontPath)
                Logger.debug("boldFont $boldPostName italicFont $italicPostName boldItalicFont $boldItalicPostName")
                // The first match wins: bold-italic, then bold, then italic, else the original
                // name. For example, a bold-only resource gives boldPostName, and a bold-italic
                // one gives boldItalicPostName even though isBold is also true.
                val fontName = when {
                    isBoldItalic -> boldItalicPostName
                    isBold -> boldPostName
                    isItalic -> italicPostName
                    else -> postScriptName
                }
                // Underline and vertical come from the snapshot's textStyleSet and match only the
                // exact strings "underline" and "vertical".
                val isUnderLine = state.fontAttribute.textStyleSet.contains("underline")
                val isVertical = state.fontAttribute.textStyleSet.contains("vertical")
                // A style toggle is enabled only when both the regular name and that style's name
                // are non-empty, and TextUtils.isEmpty treats null as empty too.
                // FontPresetsEffectThree is appended to any effects already pending.
                setState {
                    copy(
                        fontAttribute = fontAttribute.copy(
                            fontName = fontName,
                            fontPath = fontPath.orEmpty(),
                            isBold = isBold || isBoldItalic,
                            isBoldEnable = !TextUtils.isEmpty(regularPostName) && !TextUtils.isEmpty(boldPostName),
                            isItalic = isItalic || isBoldItalic,
                            isItalicEnable = !TextUtils.isEmpty(regularPostName) && !TextUtils.isEmpty(italicPostName),
                            isBoldItalic = isBoldItalic,
                            isUnderLine = isUnderLine,
                            isVertical = isVertical
                        ),
                        pendingUiEffect = pendingUiEffect + FontPresetsEffectThree
                    )
                }
            }
        }
    }

    fun updateTextVertical(isVertical: Boolean) {
        withState { state ->
            setState {
                copy(fontAttribute = state.fontAttribute.copy(isVertical = isVertical))
            }
        }
    }

    /**
     * Stores the enum ordinal, so reordering the TextCase constants changes which case an existing
     * integer means. Also queues FontPresetsEffectOne.
     */
    fun updateTextCase(textCase: TextCase) {
        withState { state ->
            setState {
                copy(
                    fontAttribute = state.fontAttribute.copy(textCase = textCase.ordinal),
                    pendingUiEffect = state.pendingUiEffect + FontPresetsEffectOne
                )
            }
        }
    }

    /**
     * Like the other single-field setters, this copies the new value over the fontAttribute read
     * by withState and does no range check.
     */
    fun updateTextSize(fontSize: Float) {
        withState { state ->
            setState {
                copy(fontAttribute = state.fontAttribute.copy(fontSize = fontSize))
            }
        }
    }

    fun updateLineSpacing(lineSpacing: Float) {
        withState { state ->
            setState {
                copy(fontAttribute = state.fontAttribute.copy(lineSpacing = lineSpacing))
            }
        }
    }

    fun updateParagraph(paragraphSpacing: Float) {
        withState { state ->
            setState {
                copy(fontAttribute = state.fontAttribute.copy(paragraphSpacing = paragraphSpacing))
            }
        }
    }

    fun updateLetterSpacing(letterSpacing: Float) {
        withState { state ->
            setState {
                copy(fontAttribute = state.fontAttribute.copy(letterSpacing = letterSpacing))
            }
        }
    }

    /**
     * If FontManager has no font with this PostScript name, the previous subtitleFontsItem is kept
     * but fontName still changes. The bold and italic flags are not recomputed here.
     */
    fun updateTextTypefaceName(fontName: String) {
        withState { state ->
            val font = FontManager.getInstance().getFontByPostScriptName(fontName)
            val fontsItem = if (font != null) SubtitleFontsItem(font) else state.subtitleFontsItem
            setState {
                copy(
                    subtitleFontsItem = fontsItem,
                    fontAttribute = fontAttribute.copy(fontName = fontName),
                    pendingUiEffect = pendingUiEffect + FontPresetsEffectTwo
                )
            }
        }
    }

    fun updateTextUnderline(isUnderLine: Boolean) {
        withState { state ->
            setState {
                copy(fontAttribute = state.fontAttribute.copy(isUnderLine = isUnderLine))
            }
        }
    }

    /**
     * Each effect queued above stays pending until it is passed here.
     */
    fun removePendingUiEffect(effect: FontPresetsUiEffect) {
        setState {
            copy(pendingUiEffect = pendingUiEffect - effect)
        }
    }

    /**
     * Formats the progress as plain decimal text, so 42 becomes "42".
     */
    fun toProgressText(progress: Int) = "$progress"

}
