/*
 * Rewrites the fontName of each subtitle text style in a draft to a font family name, parsing font
 * files where needed. resolveSubtitleFont picks one source per style. Fonts inside the
 * imported-project directory are parsed directly and cached by path. Library-downloaded names and
 * names that FileUtils.isTtfOrOtfFile accepts are looked up in maps that are built lazily, once,
 * from the library font folders and the default font directory. Any other name goes through a
 * fixed preset table. replaceFontNames walks plain subtitle drawables and the text elements of
 * template stacks, and it is synchronized because the lazy maps and the path cache are shared
 * instance state.
 */
package app.draft.fix

import app.core.MediaApplication
import com.fendevan.data.bean.Draft
import com.fendevan.videogenerator.font.FontHelper
import com.fendevan.videogenerator.font.FontManager
import com.fendevan.videogenerator.subtitle.VideoSubtitleDrawable
import com.fendevan.core.subtitle.template.SubtitleTemplateStackContainer
import com.fendevan.videogenerator.subtitle.text.SubtitleTextStyle
import app.media2.CompositionCache
import media.FileUtils
import java.io.File

class FontNameResolver {
    /**
     * Maps an imported font's file name to its family name. It stays null until first needed, then
     * is built once, even if it ends up empty.
     */
    private var importedFontNames: MutableMap<String, String>? = null
    /**
     * Keyed by FontManager.getLibraryDownloadedKey of each file name, with the same
     * null-until-loaded rule.
     */
    private var libraryFontNames: MutableMap<String, String>? = null
    /**
     * Lives as long as the resolver, so a path is parsed at most once after a successful read.
     */
    private val resolvedFontNames = LinkedHashMap<String, String>()

    /**
     * Maps stored preset names to the family names they are replaced with; it is public and
     * mutable.
     */
    val presetFontNames: MutableMap<String, String> = LinkedHashMap<String, String>().apply {
        put("Aiglon_Deame", "AiglonDrameRegular")
        put("Blue_Cheries", "BLUECHERIESRegular")
        put("Botanica", "BotanicsRegular")
        put("Fearless_Regular_Mac", "Fearless_YandiDesigns")
        put("Free_Style_Regular", "Free_Style")
        put("Majesty_Regular", "Majesty_YandiDesigns")
    }

    private fun listFontFilePaths(): List<String>? {
        val libraryDir = File(FileUtils.getLibraryDir(MediaApplication.getInstance2()))
        // A null result leaves libraryFontNames empty but non-null, so no reload is attempted
        // later.
        if (!libraryDir.exists() || !libraryDir.isDirectory) return null

        val fontFilePaths = ArrayList<String>()
        val children = libraryDir.listFiles() ?: return null
        // Only subdirectories are scanned, each through its own font subfolder, recursively.
        for (entry in children) {
            if (entry.isDirectory) {
                FileUtils.listFilesRecursive(entry.absolutePath + File.separator + "font")?.let { dirName ->
                    fontFilePaths.addAll(dirName.map { it.absolutePath })
                }
            }
        }
        return fontFilePaths
    }

    /**
     * Yields null for an empty or non-TTF/OTF path and for any load failure, so callers just skip
     * that file.
     */
    private fun parseFontName(path: String?): String? =
        if (path.isNullOrEmpty() || !FileUtils.isTtfOrOtfFile(path)) {
            null
        } else {
            try {
                CompositionCache.loadFromPath(path)?.naming?.fontFamily
            } catch (e: Exception) {
                null
            }
        }

    private fun loadImportedFontNames() {
        // The map is assigned before the early return, so a missing or empty directory still
        // counts as loaded.
        importedFontNames = LinkedHashMap()
        val fileArray = FileUtils.listDirFiles(FontHelper.defaultFont)
        if (fileArray.isNullOrEmpty()) return

        for (file in fileArray) {
            if (!file.exists() || !FileUtils.isTtfOrOtfFile(file.absolutePath)) continue
            val fontName = parseFontName(file.absolutePath) ?: continue
            val fontFileName = FileUtils.getFileName(file.absolutePath, false) ?: continue
            importedFontNames?.put(fontFileName, fontName)
        }
    }

    private fun loadLibraryFontNames() {
        libraryFontNames = LinkedHashMap()
        val fontFilePaths = listFontFilePaths() ?: return

        for (path in fontFilePaths) {
            if (!FileUtils.fileExists(path) || !FileUtils.isTtfOrOtfFile(path)) continue
            val fontName = parseFontName(path) ?: continue
            // A null file name skips the entry before any key is derived.
            val fontFileName = FontManager.getLibraryDownloadedKey(FileUtils.getFileName(path, false) ?: continue)
            libraryFontNames?.put(fontFileName, fontName)
        }
    }

    private fun isImportedFontName(fontName: String?): Boolean {
        if (fontName.isNullOrBlank()) return false
        return FileUtils.isTtfOrOtfFile(fontName)
    }

    private fun isLibraryDownloadedFont(fontName: String?): Boolean {
        if (fontName.isNullOrBlank()) return false
        return fontName.startsWith("library_downloaded_")
    }

    // Fonts of an imported project are read from the font file itself and cached by path.
    private fun resolveSubtitleFont(item: SubtitleTextStyle) {
        val fontPath = item.fontPath
        // A missing file falls through to the name-based lookups below.
        if (fontPath != null && FileUtils.fileExists(fontPath)) {
            val importedProjectPath = FileUtils.getImportedProjectPath(MediaApplication.getInstance2())
            if (fontPath.contains(importedProjectPath)) {
                val cachedFontName = resolvedFontNames[fontPath]
                // Only non-blank names are cached, so a font that failed to parse is read again on
                // each call.
                if (!cachedFontName.isNullOrBlank()) {
                    item.fontName = cachedFontName
                    return
                }

                val fontName = try {
                    CompositionCache.loadFromPath(fontPath)?.naming?.fontFamily
                } catch (e: Exception) {
                    null
                }
                if (!fontName.isNullOrBlank()) {
                    item.fontName = fontName
                    resolvedFontNames[fontPath] = fontName
                }
                // Imported-project fonts stop here even when parsing failed, leaving fontName
                // unchanged and skipping the other sources.
                return
            }
        }

        val currentFontName = item.fontName.orEmpty()
        // Library-downloaded names are checked before file-like names; a name not found in the map
        // stays as it is.
        if (isLibraryDownloadedFont(currentFontName)) {
            if (libraryFontNames == null) {
                loadLibraryFontNames()
            }
            libraryFontNames?.takeIf { it.containsKey(currentFontName) }?.run {
                item.fontName = get(currentFontName)
            }
            return
        }
        if (isImportedFontName(currentFontName)) {
            if (importedFontNames == null) {
                loadImportedFontNames()
            }
            importedFontNames?.takeIf { it.containsKey(currentFontName) }?.run {
                item.fontName = get(currentFontName)
            }
            return
        }
        // Preset fallback; for example, "Botanica" becomes "BotanicsRegular", while unknown names
        // are kept.
        if (presetFontNames.containsKey(currentFontName)) {
            item.fontName = presetFontNames[currentFontName]
        }
    }

    @Synchronized
    fun replaceFontNames(draft: Draft) {
        val subtitleItems = ArrayList<SubtitleTextStyle>()
        // A null subtitle list changes nothing, and drawables of other types are ignored.
        draft.subtitleItems?.map {
            it.videoSubtitleDrawable
        }?.run {
            for (drawable in this) {
                if (drawable is VideoSubtitleDrawable) {
                    resolveSubtitleFont(drawable)
                    subtitleItems.add(drawable)
                } else if (drawable is SubtitleTemplateStackContainer) {
                    // Each text element of a template stack is resolved on its own, so elements
                    // may end up with different sources.
                    val iterator = drawable.getTextElements()
                    for (subtitleTextStyle in iterator) {
                        resolveSubtitleFont(subtitleTextStyle)
                        subtitleItems.add(subtitleTextStyle)
                    }
                }
            }
        }
    }
}
