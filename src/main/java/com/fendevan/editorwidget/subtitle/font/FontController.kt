/*
 * Builds epoxy models for a font list grouped by category: each non-empty category becomes a
 * sticky title, its font rows and a divider. Each row's selection, family arrow and download
 * progress are read at build time. The shared FontDownloadManager singleton drives the flow. Row
 * taps start downloads through it, and its listener rebuilds the models on refresh. On a font
 * click the listener records the selection, then hands the font to the subclass through
 * onFontSelected. The listener stays registered from init until release, and subclasses may
 * override the long-click, family and brand-kit hooks.
 */
package com.fendevan.editorwidget.subtitle.font

import android.content.Context
import com.fendevan.editorwidget.R
import com.fendevan.editorwidget.subtitle.font.manage.FontDownloadManager
import com.fendevan.vlog.base.epoxy.MultiStatusController
import app.download.state.DownloadState
import app.subtitle.model.SubtitleFontDividerModel
import app.subtitle.model.SubtitleFontModel2
import app.subtitle.model.SubtitleFontTitleModel
import app.subtitle.model.SubtitleFontTitleModel_
import com.fendevan.editorwidget.subtitle.font.manage.FontManagerService
import java.util.Locale

abstract class FontController(private val context: Context) : MultiStatusController() {

    // keys of the font models that have already been added
    val idList = ArrayList<String>()

    /**
     * Created on first use, which only happens when the title for category 2 is requested.
     */
    private val assetDeliveryService by lazy {
        FontManagerService().invoke()
    }

    var selectedFontName: String? = null

    private var fontDownloadManager: FontDownloadManager = FontDownloadManager.getInstance()
    /**
     * Kept in a field so that release can remove the same listener instance it added in init.
     */
    private var refreshCallback = object : FontDownloadManager.DownloadListener {
        override fun onRefresh() {
            requestModelBuild()
        }

        override fun onFontClick(fontItem: SubtitleFontsItem) {
            selectedFontName = fontItem.postScriptName2
            onFontSelected(fontItem)
        }
    }

    init {
        fontDownloadManager.addListener(refreshCallback)
    }

    abstract fun onFontSelected(fontItem: SubtitleFontsItem)

    open fun onLongClicked(fontItem: SubtitleFontsItem) {
    }

    open fun onFamilyDetailClicked(familySubtitleFontsItemList: List<SubtitleFontsItem>) {
    }

    open fun onSelectLanreZoStyle() {
    }

    open fun getDefaultLanreZoStyleName(): String = ""

    private fun onClicked(fontItem: SubtitleFontsItem, isLongClicked: Boolean) {
        fontDownloadManager.download(fontItem, isLongClicked)
    }

    override fun isStickyHeader(position: Int): Boolean {
        // The range check keeps getModelAtPosition from being asked for a position outside the
        // current models. Only title models act as sticky headers.
        if (position >= adapter.copyOfModels.size || position < 0) return false
        val epoxyModel = adapter.getModelAtPosition(position)
        return epoxyModel is SubtitleFontTitleModel
    }

    protected fun addFontMaps(fontMaps: Map<Int, List<SubtitleFontsItem>>) {
        // Clearing first lets a new build add every font again, while rows repeated within this
        // call are still skipped. startId advances for every key, empty ones included. With keys
        // 3, 5, 6 and an empty list for 5, the titles get ids "font title 0" and "font title 2".
        idList.clear()
        var startId = 0
        for (category in fontMaps.keys) {
            val fonts = fontMaps[category]
            val fontTitle = getTitle(category)
            val fontIcon = getTitleIcon(category)
            // A missing or empty list adds no title, rows or divider for that category.
            if (!fonts.isNullOrEmpty()) {
                add(SubtitleFontTitleModel_().apply {
                    id("font title $startId")
                    title(fontTitle)
                    iconRes(fontIcon)
                    // 9 is the brand kit style category
                    showArrow(category == 9)
                    setOnClick {
                        if (category == 9) onSelectLanreZoStyle()
                    }
                })
                addFontModel(fonts, idStart = "fonts_$category")
                add(SubtitleFontDividerModel().apply {
                    id("font category divider $startId")
                    setText("divider")
                })
            }
            startId++
        }
    }

    protected fun addFontModel(fonts: List<SubtitleFontsItem>, idStart: String) {
        fonts.forEachIndexed { index, fontItem ->
            val keyStr = "$idStart ${fontItem.postScriptName2}"
            // The key joins the category prefix and postScriptName2. A font listed under
            // categories 6 and 7 therefore gets two rows, but appears only once within one
            // category.
            if (!idList.contains(keyStr)) {
                idList.add(keyStr)
                val showFamilyArrow = fontItem.familyItems.isNotEmpty()
                // A family row counts as selected when its own name or any member's name matches,
                // so choosing a family member highlights the parent row.
                val isSelectFont = if (showFamilyArrow) {
                    selectedFontName == fontItem.postScriptName2 || fontItem.familyItems.map { it.postScriptName2 }
                            .contains(selectedFontName)
                } else {
                    selectedFontName == fontItem.postScriptName2
                }
                // A live status from the manager takes precedence. Otherwise the font's stored
                // downloadStatus is used with progress 0, and a null status becomes 0.
                val status = fontDownloadManager.getDownloadStatuses()[fontItem.postScriptName2]
                    ?: DownloadState(fontItem.font.downloadStatus ?: 0, 0)
                add(SubtitleFontModel2().apply {
                    // The model id also includes the index, unlike the dedup key checked above.
                    id("$idStart $index ${fontItem.postScriptName2}")
                    setShowMoreOption(isSelectFont)
                    setSubtitleFontsItem(fontItem)
                    setShowFamilyArrow(showFamilyArrow)
                    setDownloadProgress(status.getProgress())
                    setDownloadState(status.getState())
                    // The boolean is passed on unchanged as the isLongClicked flag of download.
                    setOnSelectChange { downloadStateViewVisible ->
                        onClicked(
                            fontItem,
                            downloadStateViewVisible
                        )
                    }
                    setOnDeleteClick {
                        if (!showFamilyArrow) { // only single fonts, not font families
                            onLongClicked(fontItem)
                        }
                    }
                    setOnDownloadClick {
                        // mutableSetOf keeps insertion order and drops duplicates, so the list
                        // starts with the tapped font and then its members.
                        val allItemList = mutableSetOf<SubtitleFontsItem>()
                        allItemList.add(fontItem)
                        allItemList.addAll(fontItem.familyItems)
                        onFamilyDetailClicked(allItemList.toList())
                    }
                })
            }
        }
    }

    /**
     * Returns null for categories that are not listed, and that null is passed straight to the
     * title model.
     */
    protected fun getTitle(category: Int?): String? =
        when (category) {
            3 -> context.getString(R.string.editor_fonts_imported)
            5 -> context.getString(R.string.editor_font_tab_current_font_used)
            6 -> context.getString(R.string.editor_font_tab_recently_used)
            7 -> context.getString(R.string.editor_font_tab_favorite_fonts)
            9 -> getDefaultLanreZoStyleName()
            8 -> context.getString(R.string.editor_font_document_used)
            0 -> context.getString(R.string.editor_font_other)
            2 -> {
                // The title for category 2 is the name of the current language, shown in the
                // device's default locale.
                val lang = Locale.forLanguageTag(assetDeliveryService.getCurrentLanguage())
                lang.displayLanguage
            }
            else -> null
        }

    /**
     * Any unlisted category, including null and 5, gets the generic other icon.
     */
    protected fun getTitleIcon(category: Int?): Int? =
        when (category) {
            3 -> R.drawable.ic_font_category_import
            6 -> R.drawable.ic_font_category_recenlty_used
            7 -> R.drawable.ic_font_category_favorite
            9 -> R.drawable.ic_font_category_brand_kit
            8 -> R.drawable.ic_font_category_document_used
            else -> R.drawable.ic_font_category_other
        }

    fun release() {
        // The manager is a singleton, so until this runs it keeps a reference to this controller
        // and keeps triggering rebuilds.
        fontDownloadManager.removeListener(refreshCallback)
    }

}
