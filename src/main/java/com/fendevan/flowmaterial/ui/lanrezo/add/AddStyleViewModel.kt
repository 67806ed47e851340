/*
 * Backs a screen that builds a text style: the title, subtitle and content font picks, each with
 * its attributes, and a set of colors live in AddStyleViewState and change only through setState.
 * insertStyleToLocal checks that state, turns each font into a LanreZoStyleFont and creates or
 * updates the style through FlowLanreZoApi. The result is written to LanreZoStyleDao whether the
 * upload works or fails. createColorPalette does the same for a colors-only style. Outcomes reach
 * the UI as entries in pendingUiEffect, which the UI clears one by one with removePendingUiEffect
 * once it has handled them.
 */
package com.fendevan.flowmaterial.ui.lanrezo.add

import android.annotation.SuppressLint
import android.app.Application
import android.content.Context
import android.graphics.Typeface
import android.text.TextUtils
import android.util.TypedValue
import android.widget.TextView
import com.fendevan.common.component.account.AccountManager
import com.fendevan.editorwidget.subtitle.font.SubTitleFontAttribute
import com.fendevan.editorwidget.subtitle.font.SubtitleFontsItem
import com.fendevan.flowmaterial.api.FlowLanreZoApi
import com.fendevan.flowmaterial.database.lanrezo.LanreZoStyle
import com.fendevan.flowmaterial.database.lanrezo.LanreZoStyleFont
import com.fendevan.flowmaterial.ui.lanrezo.font.config.SelectFontArgument
import com.fendevan.videogenerator.font.FontManager
import com.fendevan.vlog.base.extensions.replaceWhere
import com.fendevan.vlog.base.inject.mvrx.DaggerMvRxViewModelFactory
import com.fendevan.vlog.base.mvrx.UiEffectViewModel
import app.lanrezo.database.LanreZoStyleDao
import app.materials.di.MaterialComponent
import app.materials.di.MaterialInjector
import app.ext.composeApiResponse
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import java.util.UUID
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import logging.Logger
import timber.log.Timber

/**
 * Built by the companion's Dagger-backed factory, which supplies the initial state and the
 * dependencies.
 */
class AddStyleViewModel(
    state: AddStyleViewState,
    private val context: Context,
    private val frvAccountManager: AccountManager,
    private val lanreZoStyleDao: LanreZoStyleDao,
    private val flowLanreZoApi: FlowLanreZoApi
) : UiEffectViewModel<AddStyleViewState>(state) {

    /**
     * Looked up by PostScript name so that fonts the FontManager knows with a server id are marked
     * official.
     */
    private val fontManager = FontManager.getInstance()

    /**
     * Holds only the upload subscriptions from insertStyleToLocal, so onCleared can cancel them.
     */
    private val uploadDisposables = CompositeDisposable()

    // region selectFont callback
    private fun toLanreZoStyleFont(subtitleFontsItem: SubtitleFontsItem?): LanreZoStyleFont? {
        // A null item gives null. A font known to FontManager with a uniqueServerId gives type
        // "official", that id as uniqueId, and its price. Otherwise the type is "private",
        // uniqueId falls back to postScriptName2, and the price is null.
        return subtitleFontsItem?.let {
            val fontProvider = fontManager.getFontByPostScriptName(subtitleFontsItem.postScriptName2)
            LanreZoStyleFont(
                type = if (fontProvider?.uniqueServerId != null) {
                    "official"
                } else {
                    "private"
                },
                uniqueId = fontProvider?.uniqueServerId ?: subtitleFontsItem.postScriptName2,
                postScriptName = subtitleFontsItem.postScriptName2,
                price = fontProvider?.price
            )
        }
    }

    /**
     * Clears only the font and leaves titleFontAttribute as it is, unlike setTitleFont(null),
     * which also resets the attribute.
     */
    fun removeTitleFont() = withState {
        setState {
            copy(
                titleFont = null
            )
        }
    }

    /**
     * Keeps contentFontAttribute, unlike setContentFont(null), which nulls it.
     */
    fun removeContentFont() = withState {
        setState {
            copy(
                contentFont = null
            )
        }
    }

    fun removeSubtitleFont() = withState {
        setState {
            copy(
                subTitleFont = null
            )
        }
    }

    /**
     * A null argument clears the font and resets its attribute to a fresh default
     * SubTitleFontAttribute.
     */
    fun setTitleFont(selectFontArgument: SelectFontArgument?) = withState {
        if (selectFontArgument != null) {
            setState {
                copy(
                    titleFont = selectFontArgument.fontSubtitleFontsItem,
                    titleFontAttribute = selectFontArgument.subTitleFontAttribute
                )
            }
        } else {
            setState {
                copy(
                    titleFont = null,
                    titleFontAttribute = SubTitleFontAttribute()
                )
            }
        }
    }

    fun setSubtitleFont(selectFontArgument: SelectFontArgument?) = withState {
        if (selectFontArgument != null) {
            setState {
                copy(
                    subTitleFont = selectFontArgument.fontSubtitleFontsItem,
                    subTitleFontAttribute = selectFontArgument.subTitleFontAttribute
                )
            }
        } else {
            setState {
                copy(
                    subTitleFont = null,
                    subTitleFontAttribute = SubTitleFontAttribute()
                )
            }
        }
    }

    /**
     * Only resets the view to 14sp, the default typeface and empty text. It does not touch the
     * state.
     */
    fun resetTextView(view: TextView) {
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f)
        view.typeface = Typeface.DEFAULT
        view.text = ""
    }

    /**
     * Unlike title and subtitle, a null argument sets the content attribute to null rather than to
     * a default, because the content font is optional on save.
     */
    fun setContentFont(selectFontArgument: SelectFontArgument?) = withState {
        if (selectFontArgument != null) {
            setState {
                copy(
                    contentFont = selectFontArgument.fontSubtitleFontsItem,
                    contentFontAttribute = selectFontArgument.subTitleFontAttribute
                )
            }
        } else {
            setState {
                copy(
                    contentFont = null,
                    contentFontAttribute = null
                )
            }
        }
    }
    // endregion selectFont callback

    // region change Color
    fun changeAddColor(oldColor: String, newColor: String) {
        withState {
            // Matching against oldColor ignores case. Turning the list back into a set collapses
            // duplicates, so replacing a color with one already held shrinks the set by one.
            val newList = it.addColors.toList().replaceWhere(newColor) { item ->
                item.equals(oldColor, true)
            }
            // Toggling update here makes this state differ from the previous one even when the set
            // ends up equal.
            setState { copy(addColors = newList.toSet(), update = !update) }
            setState {
                copy(
                    addColors = newList.toSet()
                )
            }
        }
    }

    /**
     * For example, with 8 colors held and 4 new ones, the first 2 are appended to reach 10 and the
     * next 2 overwrite positions 0 and 1. The final toSet drops duplicates, so fewer than 10 may
     * remain.
     */
    fun updateAddColorList(colorList: List<String>) {
        withState { state ->
            val newColors = state.addColors.toMutableList()
            var index: Int = 0
            // Append until ten colors are held, then overwrite from the start
            colorList.forEach { color ->
                if (newColors.size < 10) {
                    newColors.add(color)
                } else {
                    newColors[index] = color
                    // Wraps back to position 0 after the last slot, so an input longer than the
                    // free space keeps cycling through the ten.
                    index = (index + 1) % newColors.size
                }
            }
            setState {
                copy(
                    addColors = newColors.toSet()
                )
            }
        }
    }

    /**
     * Removal is an exact, case-sensitive match, unlike the ignore-case lookup in changeAddColor.
     */
    fun removeColor(color: String) {
        withState {
            val newList = it.addColors.toMutableSet()
            newList.remove(color)
            setState {
                copy(
                    addColors = newList
                )
            }
        }
    }

    /**
     * Swaps the two entries rather than shifting the ones between them. Positions follow the set's
     * iteration order, and toSet keeps list order, so the swapped order is what the state holds. A
     * position at or past the end leaves the state untouched.
     */
    fun moveAddColorList(fromPosition: Int, toPosition: Int) {
        withState { state ->
            if (fromPosition < state.addColors.size && toPosition < state.addColors.size) {
                val newColors = state.addColors.toMutableList()
                val tmp = newColors[fromPosition]
                newColors[fromPosition] = newColors[toPosition]
                newColors[toPosition] = tmp
                // update is toggled so the new state always differs from the old one, even when
                // the swap leaves the set unchanged, e.g. fromPosition equal to toPosition.
                setState {
                    copy(
                        addColors = newColors.toSet(),
                        update = !update
                    )
                }
            }
        }
    }

    /**
     * Replaces the whole set as given: neither the ten-color cap of updateAddColorList nor any
     * check applies here.
     */
    fun setAddColorList(colorList: Set<String>) {
        withState {
            setState {
                copy(
                    addColors = colorList
                )
            }
        }
    }
    // endregion change Color

    fun insertOrReplaceStyle(style: LanreZoStyle) {
        // The DAO write runs on the IO dispatcher, and DismissEffect is queued only after it
        // returns, so the screen closes once the row is stored. Both upload outcomes end here.
        viewModelScope.launch(Dispatchers.IO) {
            withContext(Dispatchers.IO) {
                lanreZoStyleDao.insert(style)
                setState {
                    copy(
                        pendingUiEffect = pendingUiEffect + DismissEffect
                    )
                }
            }
        }
    }

    @SuppressLint("CheckResult")
    fun insertStyleToLocal(
        styleName: String,
        localStyleId: String,
        serverStyleId: String
    ) {
        // Checks in a fixed order: name, title font, subtitle font, then at least three colors.
        // The first failure sets error, queues a matching warning and stops. The content font is
        // optional.
        withState { state ->
            val titleFont = state.titleFont
            val subtitleFont = state.subTitleFont

            if (TextUtils.isEmpty(styleName)) {
                setState {
                    copy(
                        error = CreateStyleError.NAME_REQUIRED,
                        pendingUiEffect = pendingUiEffect + RequiredParmaWarn(CreateStyleError.NAME_REQUIRED)
                    )
                }
                return@withState
            }

            if (titleFont == null) {
                setState {
                    copy(
                        error = CreateStyleError.TITLE_FONT_REQUIRED,
                        pendingUiEffect = pendingUiEffect + RequiredParmaWarn(CreateStyleError.TITLE_FONT_REQUIRED)
                    )
                }
                return@withState
            }
            if (subtitleFont == null) {
                setState {
                    copy(
                        error = CreateStyleError.SUBTITLE_FONT_REQUIRED,
                        pendingUiEffect = pendingUiEffect + RequiredParmaWarn(CreateStyleError.SUBTITLE_FONT_REQUIRED)
                    )
                }
                return@withState
            }
            if (state.addColors.size < 3) {
                setState {
                    copy(
                        error = CreateStyleError.ADD_COLOR_LEAST_LIMIT,
                        pendingUiEffect = pendingUiEffect + RequiredParmaWarn(CreateStyleError.ADD_COLOR_LEAST_LIMIT)
                    )
                }
                return@withState
            }

            // SavedEffect is queued before the network call. Dismissal follows later through
            // insertOrReplaceStyle.
            setState {
                copy(
                    pendingUiEffect = pendingUiEffect + SavedEffect
                )
            }
            val style1 = toLanreZoStyleFont(titleFont)
            val style2 = toLanreZoStyleFont(subtitleFont)

            val style3 = if (state.contentFont != null) {
                toLanreZoStyleFont(state.contentFont)
            } else {
                null
            }
            // Strips "#" from each color in set order, so "#FF0000" is stored as "FF0000".
            val color = ArrayList(state.addColors.map { color ->
                color.replace("#", "")
            })

            val style = LanreZoStyle(
                localUniqueId = if (!TextUtils.isEmpty(localStyleId)) {
                    localStyleId
                } else {
                    UUID.randomUUID().toString()
                },
                uniqueId = if (!TextUtils.isEmpty(serverStyleId)) {
                    serverStyleId
                } else {
                    ""
                },
                name = styleName,
                titleFont = style1,
                subtitleFont = style2,
                contentFont = style3,
                color = color,
                isDefaultStyle = state.isDefaultStyle,
                type = "private",
                userId = frvAccountManager.getUserId().toLong(),
                updateTimestampMs = System.currentTimeMillis(),
                isUploadSuccess = false
            )
            // No server id means the style was never uploaded, so it is created. Otherwise the
            // server copy is updated under that id.
            val request = if (TextUtils.isEmpty(serverStyleId)) {
                flowLanreZoApi.createLanreZoStyle(style)
            } else {
                flowLanreZoApi.updateLanreZoStyle(serverStyleId, style)
            }
            val uploadDisposable = request
                .subscribeOn(Schedulers.io())
                .composeApiResponse()
                .map { it.data }
                .doOnError {
                    // Only logs the error. The error still reaches the subscribe error handler
                    // below.
                    Timber.w(it)
                }
                .subscribe({ response ->
                    response?.let {
                        // The server's uniqueId and timestamp overwrite the local ones, so the
                        // stored row matches the server copy.
                        Logger.info("LanreZo Style upload Success")
                        style.uniqueId = it.uniqueId
                        style.updateTimestampMs = it.updateTimestampMs
                        style.isUploadSuccess = true
                        insertOrReplaceStyle(style)
                    }
                }) {
                    // Stored locally with isUploadSuccess false, keeping the edit even though the
                    // upload failed.
                    style.isUploadSuccess = false
                    insertOrReplaceStyle(style)
                    Timber.e(it)
                }
            uploadDisposables.add(uploadDisposable)
        }
    }

    /**
     * Stores a palette (colours only, no name or fonts) as the user's private style, as
     * insertStyleToLocal does: uploaded first, kept locally either way, then DismissEffect.
     */
    fun createColorPalette(colors: List<String>) {
        // Only the count is checked. The colors are not limited to ten and do not touch addColors.
        if (colors.size < 3) {
            setState {
                copy(
                    error = CreateStyleError.ADD_COLOR_LEAST_LIMIT,
                    pendingUiEffect = pendingUiEffect + RequiredParmaWarn(CreateStyleError.ADD_COLOR_LEAST_LIMIT)
                )
            }
            return
        }
        setState { copy(pendingUiEffect = pendingUiEffect + SavedEffect) }
        val palette = LanreZoStyle(
            localUniqueId = UUID.randomUUID().toString(),
            uniqueId = "",
            name = "",
            color = ArrayList(colors.map { it.replace("#", "") }),
            type = "private",
            userId = frvAccountManager.getUserId().toLong(),
            updateTimestampMs = System.currentTimeMillis(),
            isUploadSuccess = false
        )
        // Always creates, never updates, since a new palette has no server id.
        flowLanreZoApi.createLanreZoStyle(palette)
            .subscribeOn(Schedulers.io())
            .composeApiResponse()
            .map { it.data }
            .subscribe({ response ->
                response?.let {
                    // Without server data the palette keeps uniqueId "" and isUploadSuccess false.
                    palette.uniqueId = it.uniqueId
                    palette.updateTimestampMs = it.updateTimestampMs
                    palette.isUploadSuccess = true
                }
                // The palette is published in state and stored on both paths, so observers get it
                // whether or not the upload worked.
                setState { copy(createColorPalette = palette) }
                insertOrReplaceStyle(palette)
            }) {
                Timber.e(it)
                setState { copy(createColorPalette = palette) }
                insertOrReplaceStyle(palette)
            }
    }

    // region set or clean for data
    fun removePendingUiEffect(effect: AddStyleUiEffect) {
        // The UI calls this after handling an effect, so the same effect is not handled again on
        // the next state.
        setState { copy(pendingUiEffect = pendingUiEffect - effect) }
    }
    // endregion set or clean for data

    override fun onCleared() {
        // Cancels pending uploads from insertStyleToLocal, so their callbacks no longer write to
        // the DAO after the view model is gone.
        uploadDisposables.clear()
        super.onCleared()
    }

    /**
     * MvRx gets this view model through the viewModelFactories of the MaterialComponent obtained
     * from the Application.
     */
    companion object : DaggerMvRxViewModelFactory<AddStyleViewModel, AddStyleViewState>(
        AddStyleViewModel::class.java,
        { app: Application ->
            (MaterialInjector.obtainComponent(app) as MaterialComponent).viewModelFactories
        }
    )
}
