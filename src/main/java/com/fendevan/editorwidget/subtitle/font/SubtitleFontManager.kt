/*
 * Builds the font lists, search results, import parsing and search history behind the subtitle
 * font picker, and runs every suspend call on the IO dispatcher. The loader reads the store's base
 * groups through the no-argument loadFontCategory and derives matched, recent, brand and favorite
 * groups from them, all keyed by integer. It saves these ungrouped lists in fontCache under a
 * mutex, then returns a copy regrouped by family. searchFontByKey filters a snapshot of that
 * cache, so it finds nothing until a load has filled it. Keyword history goes through
 * SubtitleFontSearchHistory, either the lazy shared instance or a new one built from the caller's
 * context.
 */
package com.fendevan.editorwidget.subtitle.font

import android.content.Context
import com.fendevan.data.bean.LanreZoFontListBean
import com.fendevan.data.bean.Draft
import com.fendevan.editorwidget.subtitle.font.manage.SubtitleFontsManagerSection
import com.fendevan.videogenerator.font.Font
import com.fendevan.videogenerator.font.FontFavorite
import com.fendevan.videogenerator.font.FontHelper
import com.fendevan.videogenerator.font.FontManager
import com.fendevan.videogenerator.subtitle.VideoSubtitleDrawable
import com.fendevan.core.subtitle.template.SubtitleTemplateStackContainer
import app.core.MediaApplication
import media.FileUtils
import app.ixvaza.SubtitleFontGrouper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext
import logging.Logger
import app.subtitle.font.SubtitleFontSearchHistory

object SubtitleFontManager {
    /**
     * Built on first use from the application context. Only the manage-search methods use it; the
     * plain search methods build a fresh instance from the passed context on every call.
     */
    private val subtitleFontPreference by lazy {
        SubtitleFontSearchHistory(MediaApplication.getApplication())
    }
    /**
     * Guards fontCache. The loader replaces the cache while holding it and search copies it while
     * holding it, so a search never sees a cache that has been cleared but not yet refilled.
     */
    private val mutex = Mutex()

    /**
     * Ungrouped lists from the last load, keyed by group id. Insertion order is kept.
     */
    private var fontCache: LinkedHashMap<Int, List<SubtitleFontsItem>> = linkedMapOf()

    suspend fun clearManageSearchKeywords() {
        withContext(Dispatchers.IO) {
            subtitleFontPreference.saveManageSearchHistory(emptyList())
        }
    }

    suspend fun clearSearchKeywords(context: Context) {
        withContext(Dispatchers.IO) {
            SubtitleFontSearchHistory(context).saveSearchHistory(emptyList())
        }
    }

    /**
     * Keeps the store's sorted order and wraps each name in its own section.
     */
    suspend fun getImportFonts(): List<SubtitleFontsManagerSection> = withContext(Dispatchers.IO) {
        FontManager.getInstance().getSortPostScriptNames().map {
            SubtitleFontsManagerSection(SubtitleFontsItem.fromFontName(it))
        }
    }

    suspend fun loadAllFontFavorite(): List<FontFavorite> = withContext(Dispatchers.IO) {
        FontManager.getInstance().getFontFavorites()
    }

    suspend fun loadFontCategory(
        selectedFontName: String,
        currentDraft: Draft?,
        lanreZoFontListBean: LanreZoFontListBean?
    ): LinkedHashMap<Int, List<SubtitleFontsItem>> = withContext(Dispatchers.IO) {
        mutex.withLock {
            val resultFonts = linkedMapOf<Int, List<SubtitleFontsItem>>()

            val categoryFonts = loadFontCategory()
            // The flattened order follows categoryFonts insertion: group 3, then 2, then 0. A name
            // present in more than one group is therefore resolved by every firstOrNull below to
            // its group-3 entry.
            val fonts = mutableListOf<SubtitleFontsItem>().apply {
                addAll(categoryFonts.values.flatten())
            }
            // Null names become empty strings instead of being dropped.
            val favorites = loadAllFontFavorite().map { it.postScriptName.orEmpty() }

            // 匹配
            val postScriptNames = mutableSetOf<String>()
            // Collects the names used by the draft's subtitles, then widens them to whole
            // families. For example, if the draft uses only A-Bold of family A and the list holds
            // A-Regular and A-Bold, both are returned, with draft names first.
            val matchedFonts = run {
                // 只显示当前字体匹配到的字体列表
                currentDraft?.subtitleItems?.forEach { item ->
                    when (val drawable = item.videoSubtitleDrawable) {
                        is VideoSubtitleDrawable -> {
                            // Adds nothing when no name resolves.
                            FontHelper.resolveFontName(drawable)?.let { postScriptNames.add(it) }
                        }
                        is SubtitleTemplateStackContainer -> {
                            // A template stack can hold several text layers, and null or empty
                            // names among them are skipped.
                            drawable.getTextFontNameList().forEach {
                                if (!it.isNullOrEmpty()) {
                                    postScriptNames.add(it)
                                }
                            }
                        }
                    }
                }
                val familyNames = linkedSetOf<String>()
                postScriptNames.forEach { name ->
                    fonts.firstOrNull { font -> font.postScriptName2 == name }?.font?.family?.let {
                        familyNames.add(it)
                    }
                }
                // This may repeat names already collected, but the set ignores them, so the
                // original order stands.
                val moreNames = fonts.filter { familyNames.contains(it.font.family) }
                    .map { it.postScriptName2 }
                postScriptNames.addAll(moreNames)

                // Names with no font in the list are dropped, and so is a draft with no subtitles,
                // which yields an empty group.
                postScriptNames.mapNotNull {
                    fonts.firstOrNull { font -> font.postScriptName2 == it }
                }
            }
            resultFonts[8] = matchedFonts


            // 最近
            val recentFonts = FontManager.getInstance()
                .getRecentUsedFontList(postScriptNames.toList())
                .mapNotNull {
                    // Keeps the store's recent order and drops names that are absent from the
                    // loaded lists.
                    fonts.firstOrNull { font -> font.postScriptName2 == it }
                }
            resultFonts[6] = recentFonts


            // 品牌
            val brandFontNames = lanreZoFontListBean?.fontNameList ?: emptyList()
            // The result follows the order of the fonts list, not the bean's. Because filter keeps
            // every hit, a name that appears in several base groups shows up more than once here.
            val brandFonts = fonts.filter { brandFontNames.contains(it.postScriptName2) }
            resultFonts[9] = brandFonts


            // 我的收藏
            val favoriteFonts = favorites.mapNotNull {
                // Keeps the favorites' stored order.
                fonts.firstOrNull { font -> font.postScriptName2 == it }
            }
            resultFonts[7] = favoriteFonts

            // Only group-3 fonts with status 1 are kept, while groups 2 and 0 pass through
            // unfiltered.
            resultFonts[3] = run {
                categoryFonts[3]?.filter {
                    it.font.status == 1
                } ?: emptyList()
            }

            resultFonts[2] = categoryFonts[2] ?: emptyList()
            resultFonts[0] = categoryFonts[0] ?: emptyList()

            // 更新缓存
            fontCache.clear()
            // The clear and the refill both happen inside the lock, so search copies either the
            // old cache or the new one.
            fontCache.putAll(resultFonts)
            // Returns a new family-grouped map, while fontCache keeps the individual fonts that
            // search filters.
            return@withContext buildCategoryMap()
        }
    }

    /**
     * Takes the store's own mutex rather than this object's. When called from the loader, this
     * object's lock is already held, so the order is always this lock first, then the store's.
     */
    suspend fun loadFontCategory(): LinkedHashMap<Int, List<SubtitleFontsItem>> = withContext(Dispatchers.IO) {
        val fontsMap = linkedMapOf<Int, List<SubtitleFontsItem>>()
        // Under the store's lock: its collectors clear and refill these lists on each table change.
        FontManager.getInstance().mutex.withLock {
            // A null list from the store still produces its key, with an empty group.
            FontManager.getInstance().getFontsSortList().addFontsToMap(3, fontsMap)
            FontManager.getInstance().getImportedFontsList().asFontList().addFontsToMap(2, fontsMap)
            FontManager.getInstance().getImportedFonts().asFontList().addFontsToMap(0, fontsMap)
        }
        return@withContext fontsMap
    }

    suspend fun loadManageSearchKeywords(): List<String> = withContext(Dispatchers.IO) {
        subtitleFontPreference.getManageSearchHistory()
    }

    suspend fun loadSearchKeywords(context: Context): List<String> = withContext(Dispatchers.IO) {
        SubtitleFontSearchHistory(context).getSearchHistory()
    }

    /**
     * Returns null for any file that is neither a TTF/OTF nor a zip.
     */
    suspend fun parseFonts(context: Context, path: String) = withContext(Dispatchers.IO) {
        if (!FileUtils.isTtfOrOtfFile(path) && !FileUtils.isZipFile(path)) {
            return@withContext null
        }
        val paths = mutableListOf<String>()
        if (FileUtils.isTtfOrOtfFile(path)) {
            paths.add(path)
        } else {
            // A failed unzip is only logged, so the call continues with an empty path list.
            try {
                FileUtils.unzipAndListFiles(context, path)?.forEach {
                    if (FileUtils.isTtfOrOtfFile(it)) {
                        paths.add(it)
                    }
                }
            } catch (e: Exception) {
                Logger.e(e, "error while unzipAndGetFilePaths")
            }
        }
        // Also runs when no font files were found.
        return@withContext FontHelper.getFontBounds(paths, 1001)
    }

    /**
     * Header sections are skipped, and each remaining font's name goes to FontHelper.selectFont.
     * The mapped results are discarded.
     */
    suspend fun removeFonts(fontSectionList: List<SubtitleFontsManagerSection>): Unit = withContext(Dispatchers.IO) {
        fontSectionList.filter {
            !it.isHeader
        }.map {
            FontHelper.selectFont(it.t.postScriptName2)
        }
    }

    suspend fun removeFontsByTypefaceName(fontTypefaceNameList: List<String>) {
        withContext(Dispatchers.IO) {
            fontTypefaceNameList.forEach {
                FontHelper.selectFont(it)
            }
        }
    }

    suspend fun saveManageSearchKeywords(searchKeywords: List<String>) {
        withContext(Dispatchers.IO) {
            subtitleFontPreference.saveManageSearchHistory(searchKeywords)
        }
    }

    suspend fun saveSearchKeywords(context: Context, searchKeywords: List<String>) {
        withContext(Dispatchers.IO) {
            SubtitleFontSearchHistory(context).saveSearchHistory(searchKeywords)
        }
    }

    suspend fun saveSortFontsToFile(sortList: List<SubtitleFontsManagerSection>) = withContext(Dispatchers.IO) {
        // Names are saved in the order of the list passed in.
        FontManager.getInstance().saveImportedFontSort(sortList.map { ret -> ret.t.postScriptName2 })
    }

    /**
     * Returns early without touching the cache or the lock.
     */
    suspend fun searchFontByKey(searchKey: String): LinkedHashMap<Int, List<SubtitleFontsItem>> {
        if (searchKey.isBlank()) {
            return LinkedHashMap()
        }

        return withContext(Dispatchers.IO) {
            val fontsMap = linkedMapOf<Int, List<SubtitleFontsItem>>()
            // Copies only the map under the lock; the group lists themselves are shared with the
            // cache.
            val cache = mutex.withLock { LinkedHashMap(fontCache) }
            for (key in cache.keys) {
                val fonts = cache[key]
                // Empty groups stay as keys, so the result has the same groups as the cache.
                if (fonts.isNullOrEmpty()) {
                    fontsMap[key] = emptyList()
                    continue
                }

                // Matching ignores case. A linked set counts a font that matches several fields
                // only once, so the key "bold" against family "Bold Sans" and style "Bold" adds
                // that font a single time.
                val matches = linkedSetOf<SubtitleFontsItem>()
                matches.addAll(fonts.filter { it.font.elegantName?.contains(searchKey, true) == true })
                matches.addAll(fonts.filter { it.font.family?.contains(searchKey, true) == true })
                matches.addAll(fonts.filter { it.font.style?.contains(searchKey, true) == true })
                matches.addAll(fonts.filter { it.font.postScriptName?.contains(searchKey, true) == true })
                // The final order comes from sortIndex, not from the field that matched first.
                fontsMap[key] = matches.sortedBy { it.font.sortIndex }
            }


            return@withContext fontsMap
        }
    }

    suspend fun updateFontFavorite(font: Font, isFavorite: Boolean) {
        withContext(Dispatchers.IO) {
            FontManager.getInstance().updateFontFavorite(font, isFavorite)
        }
    }

    /**
     * A null receiver still stores an empty list, and every item is tagged with the group it is
     * stored under.
     */
    private fun List<Font>?.addFontsToMap(group: Int, map: LinkedHashMap<Int, List<SubtitleFontsItem>>) {
        val items = mutableListOf<SubtitleFontsItem>()
        this?.forEach {
            items.add(SubtitleFontsItem(it, group))
        }
        map[group] = items
    }

    private fun List<Font>?.asFontList(): List<Font>? {
        return this
    }

    /**
     * The keys go in a fixed order: 8, 6, 9, 5, 7, 3, 2, 0, 10. The loader never writes groups 5
     * and 10, so those always come out as grouped empty lists.
     */
    private fun buildCategoryMap(): LinkedHashMap<Int, List<SubtitleFontsItem>> {
        val categoryMap = linkedMapOf<Int, List<SubtitleFontsItem>>()
        categoryMap[8] = SubtitleFontGrouper.groupByFamily(fontCache[8] ?: emptyList())
        categoryMap[6] = SubtitleFontGrouper.groupByFamily(fontCache[6] ?: emptyList())
        categoryMap[9] = SubtitleFontGrouper.groupByFamily(fontCache[9] ?: emptyList())
        categoryMap[5] = SubtitleFontGrouper.groupByFamily(fontCache[5] ?: emptyList())
        categoryMap[7] = SubtitleFontGrouper.groupByFamily(fontCache[7] ?: emptyList())
        categoryMap[3] = SubtitleFontGrouper.groupByFamily(fontCache[3] ?: emptyList())
        categoryMap[2] = SubtitleFontGrouper.groupByFamily(fontCache[2] ?: emptyList())
        categoryMap[0] = SubtitleFontGrouper.groupByFamily(fontCache[0] ?: emptyList())
        categoryMap[10] = SubtitleFontGrouper.groupByFamily(fontCache[10] ?: emptyList())
        return categoryMap
    }
}
