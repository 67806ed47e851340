/*
 * Builds the list of material styles for the current style type and puts it into the view model
 * state. loadData reads the state once, then works on the IO dispatcher and takes one of three
 * paths. The colors path turns palettes from a bundled JSON asset into styles. The fonts path
 * turns font pairs from a JSON asset into styles, keeping only pairs whose fonts both resolve. Any
 * other type reads official styles once from the style DAO, then keeps observing the user's saved
 * styles and writes both lists into state on every emission.
 */
package com.fendevan.flowmaterial.ui.style.list

import android.app.Application
import android.content.Context
import app.lanrezo.database.LanreZoStyleDao
import app.materials.di.MaterialComponent
import app.materials.di.MaterialInjector
import com.fendevan.common.component.account.AccountManager
import com.fendevan.flowmaterial.database.lanrezo.LanreZoDatabase
import com.fendevan.flowmaterial.ui.lanrezo.LanreZoManager
import com.fendevan.flowmaterial.ui.style.MaterialStyle
import com.fendevan.flowmaterial.ui.style.MaterialStyleFont
import com.fendevan.flowmaterial.ui.style.StyleType
import com.fendevan.videogenerator.font.FontHelper
import com.fendevan.videogenerator.font.FontManager
import com.fendevan.vlog.base.inject.mvrx.DaggerMvRxViewModelFactory
import com.fendevan.vlog.base.mvrx.UiEffectViewModel
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.map
import subtitle.lanrezo.LanreZoFontConverter

/**
 * Holds the app context, the Gson parser, the account manager for the user id and the manager that
 * decides which saved styles are available.
 */
class StyleListViewModel(
    state: StyleListState,
    val context: Context,
    val gson: Gson,
    val frvAccountManager: AccountManager,
    val lanreZoManager: LanreZoManager
) : UiEffectViewModel<StyleListState>(state) {

    /**
     * The factory gets the view model factories from the MaterialComponent that the injector
     * returns for the Application.
     */
    companion object :
        DaggerMvRxViewModelFactory<StyleListViewModel, StyleListState>(
            StyleListViewModel::class.java,
            { app: Application ->
                (MaterialInjector.obtainComponent(app) as MaterialComponent).viewModelFactories
            }
        )

    /**
     * Lazy, so the style database is opened only when the default path first runs, which is on the
     * IO dispatcher.
     */
    private val lanreZoStyleDao: LanreZoStyleDao by lazy {
        LanreZoDatabase.getDatabase(context).styleDao()
    }

    private val fontManager: FontManager = FontManager.getInstance();

    init {
        logStateChanges()
    }

    /**
     * The style type comes from the state snapshot taken when this is called, so changing it later
     * does not redirect a launch already running. Each call starts a new coroutine.
     */
    fun loadData() = withState { state ->
        viewModelScope.launch(Dispatchers.IO) {
            if (state.styleType == StyleType.COLORS) {
                // If the asset is missing or its JSON is invalid, the exception is swallowed and
                // state gets an empty style list instead.
                val colors: List<List<String>> = try {
                    val inputStream = context.assets.open("styles/StyleColors.json")
                    val y = inputStream.bufferedReader().use { reader ->
                        gson.fromJson<List<List<String>>>(
                            reader,
                            object : TypeToken<List<List<String>>>() {}.type
                        )
                    }
                    y
                } catch (e: Exception) {
                    emptyList()
                }
                setState {
                    copy(
                        materialStyles = colors.map {
                            // Each inner list of hex strings becomes one style that carries only
                            // colors.
                            MaterialStyle(hexColors = it)
                        }
                    )
                }
                // Returning here keeps the colors path from also running the later branches.
                return@launch
            }
            if (state.styleType == StyleType.FONTS) {
                val fonts: List<MaterialStyleFont> = try {
                    var inputStream = context.assets.open("styles/StyleFonts.json");
                    val typeToken = object : TypeToken<List<MaterialStyleFont>>() {}.type
                    val x =
                        inputStream.bufferedReader().use { reader ->
                            gson.fromJson<List<MaterialStyleFont>>(reader, typeToken)
                        }
                    x
                } catch (e: Exception) {
                    emptyList()
                }

                val combinedFonts = mutableListOf<MaterialStyle>()
                // The bound is rounded down to an even count so that i + 1 is always in range.
                // With 5 fonts the bound is 4, so i takes 0 and 2 and the fifth font is ignored.
                for (i in 0 until fonts.size / 2 * 2 step 2) {
                    val head = fonts[i]
                    val sub = fonts[i + 1]

                    // Fonts come in (head, sub) pairs; a pair is skipped
                    // when either font can't be resolved.
                    val headPostScriptName: String? =
                        FontHelper.resolveFontPath(head.family, head.style)
                    if (headPostScriptName == null)
                        continue

                    val subPostScriptName: String? =
                        FontHelper.resolveFontPath(sub.family, sub.style)

                    if (subPostScriptName == null)
                        continue

                    val style = MaterialStyle(
                        headFontName = headPostScriptName,
                        subheadFontName = subPostScriptName
                    )

                    combinedFonts.add(style)
                }

                setState {
                    copy(
                        materialStyles = combinedFonts
                    )
                }
                return@launch
            }

            // Official styles are read once, not observed. A style missing its title font,
            // subtitle font or color list is dropped entirely.
            val stylesFromAssets = mutableListOf<MaterialStyle>()
            lanreZoStyleDao.listStylesByType("official").forEach { style ->
                val titleFont = style.titleFont?.postScriptName ?: return@forEach
                val subtitleFont = style.subtitleFont?.postScriptName ?: return@forEach
                // Stored colors lack the leading '#', so it is added: "FF0000" becomes "#FF0000".
                val colors = style.color ?: return@forEach
                stylesFromAssets.add(
                    MaterialStyle(
                        name = "",
                        headFontName = titleFont,
                        subheadFontName = subtitleFont,
                        contentFontName = "",
                        hexColors = colors.map { "#$it" },
                    )
                )
            }

            // catch prints the error and ends the flow without rethrowing, so after a failure no
            // further emissions reach state.
            lanreZoStyleDao.observeStyles(frvAccountManager.userId.toLong())
                .catch { it.printStackTrace() }
                .map { items ->
                    items.filter { lanreZoManager.isStyleAvailable(it) }
                        .map {
                            // Unlike the official list, missing names and fonts become empty
                            // strings and a missing color list becomes empty. The style is still
                            // kept. The converter gets 2, 1 and 0 for the title, subtitle and
                            // content fonts.
                            MaterialStyle(
                                name = it.name ?: "",
                                headFontName = it.titleFont?.postScriptName ?: "",
                                headFontAttribute = LanreZoFontConverter.toFontAttribute(it.titleFont, 2),
                                subheadFontName = it.subtitleFont?.postScriptName ?: "",
                                subheadFontAttribute = LanreZoFontConverter.toFontAttribute(it.subtitleFont, 1),
                                contentFontName = it.contentFont?.postScriptName ?: "",
                                contentFontAttribute = LanreZoFontConverter.toFontAttribute(it.contentFont, 0),
                                hexColors = it.color?.map { color -> "#$color" } ?: emptyList(),
                            )
                        }
                }
                .execute {
                    // Every emission sets materialStyles to the official list built above, and
                    // lanreZoStyles becomes empty until the flow has produced a value.
                    copy(
                        materialStyles = stylesFromAssets,
                        lanreZoStyles = it() ?: emptyList(),
                    )
                }
        }
    }
}
