/*
 * Corrects the fontName of subtitle drawables and subtitle-template text elements in a draft. For
 * an existing font file under the imported project directory, the family name is read from the
 * file and cached by path, and no other mapping is tried, even when reading fails. Otherwise the
 * form of the name picks the source: the library_downloaded_ prefix uses a map scanned from the
 * library's font folders, a font file path uses a map scanned from FontHelper.defaultFont, and any
 * other name uses a fixed alias table. Both scanned maps are built on first need and kept for the
 * life of the instance.
 */
package app.draft.fix

import app.core.MediaApplication
import com.fendevan.videogenerator.font.FontHelper
import com.fendevan.videogenerator.font.FontManager
import com.fendevan.videogenerator.subtitle.VideoSubtitleDrawable
import com.fendevan.core.subtitle.template.SubtitleTemplateStackContainer
import com.fendevan.core.util.StoragePathUtils
import com.fendevan.core.util.SvgCache
import com.fendevan.data.bean.Draft
import java.io.File

/**
 * 修复字体名称解析相关逻辑
 */
class FontNameFixer {
    /**
     * Cache from font path to family name for fonts under the imported project directory; only
     * non-blank names are stored, so a failed read is tried again on the next call.
     */
    private val resolvedFontNames = mutableMapOf<String, String>()
    /**
     * Built on first need. Each key is the file name from getFileName(path, false) for a font in
     * FontHelper.defaultFont, and each value is that font's family name. Once set, even to an empty
     * map, it is never reloaded.
     */
    private var importedFontNames: MutableMap<String, String>? = null
    /**
     * Built on first need by loadSystemFontNames; keys come from
     * FontManager.getLibraryDownloadedKey applied to font file names, and values are family names.
     */
    private var systemFontNames: MutableMap<String, String>? = null
    /**
     * Used only for names that are neither library-downloaded nor font file paths, e.g. "Botanica"
     * becomes "BotanicsRegular".
     */
    private val builtinFontAliases =
        mutableMapOf<String, String>().apply {
            put("Aiglon_Deame", "AiglonDrameRegular")
            put("Blue_Cheries", "BLUECHERIESRegular")
            put("Botanica", "BotanicsRegular")
            put("Fearless_Regular_Mac", "Fearless_YandiDesigns")
            put("Free_Style_Regular", "Free_Style")
            put("Majesty_Regular", "Majesty_YandiDesigns")
        }

    /**
     * Returns the same map instance, not a copy, typed as read-only.
     */
    fun getBuiltinFontAliases(): Map<String, String> = builtinFontAliases

    /**
     * 遍历草稿中的字幕及字幕模板文字，修复字体名称
     */
    @Synchronized
    fun fixFontNames(draft: Draft) {
        val fontDrawables = mutableListOf<Any>()
        // Because the method is synchronized, one instance never runs two fixes at once, so the
        // lazy maps and the path cache are filled by one caller at a time. Drawables that are
        // neither a VideoSubtitleDrawable nor a SubtitleTemplateStackContainer are left alone.
        draft.subtitleItems?.map { it.videoSubtitleDrawable }?.forEach {
            if (it is VideoSubtitleDrawable) {
                fontDrawables.add(it)
                var fontNameResolved = false
                // The imported-project branch runs only when fontPath is an existing file inside
                // the imported project directory.
                if (StoragePathUtils.fileExists(it.fontPath)) {
                    val targetFontPath = it.fontPath!!
                    if (targetFontPath.startsWith(StoragePathUtils.getImportedProjectDir(MediaApplication.getApplication()))) {
                        var name: String? = null
                        val cachedName = resolvedFontNames[targetFontPath]
                        // A cached non-blank name is reused without reading the font file again.
                        if (cachedName?.isNotBlank() == true) {
                            name = cachedName
                            it.fontName = name
                            fontNameResolved = true
                        } else {
                            // A read error is swallowed and fontName then stays unchanged.
                            try {
                                name = SvgCache.loadFromPath(targetFontPath)?.naming?.fontFamily
                            } catch (e: Exception) {
                            }
                            if (name != null && name.isNotBlank()) {
                                it.fontName = name
                                resolvedFontNames[targetFontPath] = name
                            }
                            // 导入工程目录下的字体即使解析失败也不再走后续映射
                            fontNameResolved = true
                        }
                    }
                }
                // Names are tried in a fixed order: library_downloaded_ prefix first, then font
                // file path, then the alias table; a name with no key in the chosen map is left as
                // is.
                if (!fontNameResolved) {
                    if (isLibraryDownloadedFont(it.fontName)) {
                        // Loaded once; later calls reuse the map even when it came out empty.
                        if (systemFontNames == null) loadSystemFontNames()
                        val systemFontNames = systemFontNames
                        val currentFontName = it.fontName
                        if (systemFontNames != null && currentFontName != null && systemFontNames.containsKey(currentFontName)) {
                            it.fontName = systemFontNames[currentFontName]
                        }
                    } else if (isFontFilePath(it.fontName)) {
                        // Looks up fontName exactly as stored, against keys that are file names
                        // from getFileName(path, false).
                        if (importedFontNames == null) loadImportedFontNames()
                        val cachedImportedFontNames = importedFontNames
                        val currentFontName = it.fontName
                        if (cachedImportedFontNames != null && currentFontName != null && cachedImportedFontNames.containsKey(currentFontName)) {
                            it.fontName = importedFontNames?.get(currentFontName)
                        }
                    } else {
                        if (builtinFontAliases.containsKey(it.fontName)) {
                            it.fontName = builtinFontAliases[it.fontName]
                        }
                    }
                }
            } else if (it is SubtitleTemplateStackContainer) {
                // Each text element of a template follows the same steps as a plain subtitle
                // drawable, using its own fontPath and fontName.
                it.getTextElements().forEach {
                    fontDrawables.add(it)
                    var fontNameResolved = false
                    if (StoragePathUtils.fileExists(it.fontPath)) {
                        val targetFontPath = it.fontPath!!
                        if (targetFontPath.startsWith(StoragePathUtils.getImportedProjectDir(MediaApplication.getApplication()))) {
                            var name: String? = null
                            val cachedName = resolvedFontNames[targetFontPath]
                            if (cachedName?.isNotBlank() == true) {
                                name = cachedName
                                it.fontName = name
                                fontNameResolved = true
                            } else {
                                try {
                                    name = SvgCache.loadFromPath(targetFontPath)?.naming?.fontFamily
                                } catch (e: Exception) {
                                }
                                if (name != null && name.isNotBlank()) {
                                    it.fontName = name
                                    resolvedFontNames[targetFontPath] = name
                                }
                                // 导入工程目录下的字体即使解析失败也不再走后续映射
                                fontNameResolved = true
                            }
                        }
                    }
                    if (!fontNameResolved) {
                        if (isLibraryDownloadedFont(it.fontName)) {
                            if (systemFontNames == null) loadSystemFontNames()
                            val systemFontNames = systemFontNames
                            val currentFontName = it.fontName
                            if (systemFontNames != null && currentFontName != null && systemFontNames.containsKey(currentFontName)) {
                                it.fontName = systemFontNames[currentFontName]
                            }
                        } else if (isFontFilePath(it.fontName)) {
                            if (importedFontNames == null) loadImportedFontNames()
                            val cachedImportedFontNames = importedFontNames
                            val currentFontName = it.fontName
                            if (cachedImportedFontNames != null && currentFontName != null && cachedImportedFontNames.containsKey(currentFontName)) {
                                it.fontName = importedFontNames?.get(currentFontName)
                            }
                        } else {
                            if (builtinFontAliases.containsKey(it.fontName)) {
                                it.fontName = builtinFontAliases[it.fontName]
                            }
                        }
                    }
                }
            }
        }
    }

    private fun isLibraryDownloadedFont(fontName: String?): Boolean {
        // For example "library_downloaded_x" matches, while null, blank or unprefixed names do
        // not.
        return !fontName.isNullOrBlank() && fontName.startsWith("library_downloaded_")
    }

    private fun isFontFilePath(fontName: String?): Boolean = !fontName.isNullOrBlank() && StoragePathUtils.isFontFile(fontName)

    private fun loadImportedFontNames() {
        importedFontNames = mutableMapOf()
        // Entries that are missing, are not font files, or lack a readable family or file name are
        // skipped.
        val fonts = StoragePathUtils.listFileObjects(FontHelper.defaultFont)
        if (!fonts.isNullOrEmpty()) {
            for (file in fonts) {
                if (file.exists() && StoragePathUtils.isFontFile(file.absolutePath)) {
                    val fontFamilyName = readFontFamilyName(file.absolutePath) ?: continue
                    val fileName = StoragePathUtils.getFileName(file.absolutePath, false) ?: continue
                    importedFontNames!![fileName] = fontFamilyName
                }
            }
        }
    }

    private fun loadSystemFontNames() {
        // Set to an empty map before scanning, so a missing or unlistable library directory still
        // counts as loaded and is not retried.
        systemFontNames = mutableMapOf()
        val allFonts = collectProjectFontPaths() ?: return
        for (fontPath in allFonts) {
            if (!StoragePathUtils.fileExists(fontPath) || !StoragePathUtils.isFontFile(fontPath)) {
                continue
            }
            val fontFamilyName = readFontFamilyName(fontPath) ?: continue
            val fileName = StoragePathUtils.getFileName(fontPath, false) ?: continue
            // A drawable's fontName matches only if it equals the key
            // FontManager.getLibraryDownloadedKey builds from the file name.
            systemFontNames?.put(FontManager.getLibraryDownloadedKey(fileName), fontFamilyName)
        }
    }

    private fun collectProjectFontPaths(): List<String>? {
        // Looks in each subdirectory of the library directory for a font folder and collects every
        // file listed under it recursively; top-level plain files are ignored.
        val projectsDir = File(StoragePathUtils.getLibraryDir(MediaApplication.getApplication()))
        // Returns null when the library directory is missing or cannot be listed, and an empty
        // list when no subdirectory holds fonts.
        if (projectsDir.exists() && projectsDir.isDirectory) {
            val fontPaths = mutableListOf<String>()
            val files = projectsDir.listFiles() ?: return null
            for (file in files) {
                if (file.isDirectory) {
                    StoragePathUtils.listFilesRecursive(file.absolutePath + File.separator + "font")
                        ?.let { listFontFiles ->
                            fontPaths.addAll(listFontFiles.map { it.absolutePath })
                        }
                }
            }
            return fontPaths
        }
        return null
    }

    private fun readFontFamilyName(path: String): String? {
        // Returns null for an empty or non-font path, a file SvgCache cannot load, a font with no
        // naming data, or any exception while reading; otherwise returns fontFamily, which may
        // itself be null.
        if (path.isNotEmpty() && StoragePathUtils.isFontFile(path)) {
            try {
                val font = SvgCache.loadFromPath(path)
                if (font != null) {
                    val fontInfo = font.naming
                    if (fontInfo != null) {
                        val fontFamilyName = fontInfo.fontFamily
                        return fontFamilyName
                    }
                }
            } catch (e: Exception) {
            }
        }
        return null
    }
}
