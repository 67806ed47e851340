/*
 * Keeps the app's font catalog (fonts bundled in assets, fonts from a downloaded library folder,
 * user-imported files and fonts listed by a server) in a database through fontDao, and mirrors it
 * in memory for fast lookups by PostScript name. initAndFlowAllFont first seeds the database, with
 * each seeding step gated by its own stored version number, and then collects the DAO's flow.
 * Every emission rebuilds the in-memory maps and sorted lists, and the first emission also starts
 * one server refresh whose merged result is written back to the database, which causes a further
 * emission. Typeface lookups read only those caches plus two LRU caches of Typeface objects.
 * Seeding, imports, sort and favorite saves and each rebuild run while holding the same mutex, so
 * they never interleave with one another.
 */
package com.fendevan.videogenerator.font
import com.fendevan.core.font.FontTypeface
import com.fendevan.videogenerator.font.Font
import com.fendevan.videogenerator.font.FontsResult
import com.fendevan.videogenerator.font.FontRecentlyUsed
import com.fendevan.videogenerator.font.FontFavorite

import app.draft.fix.FontNameFixer
import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Typeface
import android.util.LruCache
import app.core.MediaApplication
import com.fendevan.videogenerator.font.FontHelper.FontBounds
import com.fendevan.core.util.StoragePathUtils
import com.fendevan.core.util.SvgCache
import com.fendevan.data.bean.CustomFont
import com.fendevan.data.database.FontDatabase
import com.fendevan.vlog.base.api.request
import com.fendevan.vlog.base.exceptions.RetrofitResponseException
import com.google.gson.reflect.TypeToken
import com.fendevan.vlog.base.extensions.toArrayList
import app.permission.Md5Utils
import router.Router
import logging.Logger
import app.font.FontNameTable
import font.lookup.resolveFullFontName
import app.dallator.ResourceInfo
import org.apache.fontbox.ttf.NamingTable
import org.apache.fontbox.ttf.TrueTypeFont
import local.version.LocalVersionStore
import java.io.File
import java.io.FileReader
import java.io.IOException
import java.io.InputStreamReader
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext
import com.fendevan.vlog.base.models.ApiResponse
import java.util.Comparator
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.FlowCollector

/**
 * 用于字体管理
 */
class FontManager private constructor(private val context: Context) {
    /**
     * SupervisorJob keeps one failed launch from cancelling the others. Every launch in this class
     * passes Dispatchers.IO, so the Main.immediate base dispatcher is never the one that actually
     * runs them.
     */
    private val scope =
        CoroutineScope(SupervisorJob() + Dispatchers.Main.immediate)

    /**
     * The three DAOs are resolved lazily from the database singleton on first use, so constructing
     * the manager does not touch the database.
     */
    private val fontDao by lazy {
        FontDatabase.getInstance(context).fontDao
    }

    private val fontFavoriteDao by lazy {
        FontDatabase.getInstance(context).fontFavoriteDao
    }

    private val fontRecentlyUsedDao by lazy {
        FontDatabase.getInstance(context).fontRecentlyUsedDao
    }

    /**
     * Asset fonts, the CustomFonts.json files and the Inter-Regular fallback are all read through
     * this asset manager.
     */
    private val assetManager by lazy {
        context.assets
    }

    /**
     * Kotlin's Mutex is not reentrant, so code that already holds it, such as initFont or
     * flowAllFont's collector, must call only helpers that do not lock it again, or it will
     * suspend forever. It is internal so that other code in the module can take the same lock.
     */
    internal val mutex = Mutex()

    /**
     * 获取全部字体的 PostScriptName <-> Font Map
     */
    private val fontByPostScriptName = ConcurrentHashMap<String, Font>()
    /**
     * PostScript name to file MD5. realImportFontFiles rejects a new file whose MD5 already
     * appears among these values, so duplicate detection covers only fonts cached by the last
     * rebuild or by earlier imports.
     */
    private val fileMD5Map = ConcurrentHashMap<String, String>()
    /**
     * PostScript name to the path used to open the font: the asset path for localType 1, otherwise
     * filePath.
     */
    private val filePathMap = ConcurrentHashMap<String, String>()
    /**
     * Family, price and elegant-name maps are filled only by cacheFontInfo, and only with
     * non-blank values. Each rebuild clears them first, so a value that became blank is dropped
     * rather than kept.
     */
    private val familyMap = ConcurrentHashMap<String, String>()
    private val priceMap = ConcurrentHashMap<String, Double>()
    private val elegantNameMap = ConcurrentHashMap<String, String>()

    /**
     * May be null when the router has no FontDownloadService. In that case getFontsFromServer
     * returns at once and requestFontFromServer throws.
     */
    private val aggregationViewModel: FontDownloadService? by lazy {
        Router.service(FontDownloadService::class.java).get()
    }

    /**
     * Supplies getId as the language code for languageFonts and the version key, getName and
     * getIconUrl for the library paths and key, and getThumbnail as the library's origin language.
     */
    private val resourceInfo: ResourceInfo? by lazy {
        Router.service(ResourceInfo::class.java).get()
    }

    // sp key
    private val serverVersionKey: String by lazy {
        "server_fonts_version_${aggregationViewModel?.getCurrentLanguage()}_${resourceInfo?.getId()}_v6"
    }

    // 是否已经初始化过字体数据
    private var fontsLoaded: Boolean = false

    // 中文字体
    private val localCategoryFonts = CopyOnWriteArrayList<Font>()

    // 其他非导入字体
    private val importedFonts = CopyOnWriteArrayList<Font>()

    // 语言字体
    private val languageFonts = CopyOnWriteArrayList<Font>()

    // 获取所有字体
    private val allLocalFonts = CopyOnWriteArrayList<Font>()

    // 获取导入字体列表
    private val importedFontList = CopyOnWriteArrayList<Font>()

    // 排重md5字段
    private val importedFileMD5Set: MutableSet<String> = LinkedHashSet()

    // 时间戳起点
    private var timestampOffset: Int = 0

    // 是否允许从服务器获取字体
    private var initialized: Boolean = true

    // LruCache：基于 PS 名称缓存构造后的 FontTypeface
    private val typefaceCache = LruCache<String, FontTypeface>(32)

    // LruCache：基于字体文件路径缓存已创建的 Typeface（避免重复创建）
    private val fileTypefaceCache = LruCache<String, Typeface>(32)

    /**
     * Takes the file name, cuts it at the first dot and removes every '-' and '_'. For example,
     * "My-Font_Bold.v2.ttf" becomes "My-Font_Bold" and then "MyFontBold".
     */
    private fun getElegantNameFromPath(filePath: String): String {
        val fileName = StoragePathUtils.getFileName(filePath, false)!!
        val dotIndex = fileName.indexOf('.')
        val elegantName = fileName.substring(0, if (dotIndex == -1) fileName.length else dotIndex)
        return elegantName.replace("-","").replace("_","")
    }

    /**
     * Returns its input unchanged, so legacy sort keys are matched against file names exactly as
     * they are stored.
     */
    private fun normalizeFileName(fileName: String): String {
        return fileName
    }

    /**
     * Reads a JSON array of names and maps each name, passed through transKey when one is given,
     * to its position in the array. It returns null only when the path is null or the file is
     * missing. Callers rely on that difference: they delete the file only when the result is
     * non-null, even if the map is empty.
     */
    private fun loadOldSortIndexMap(
        oldSortIndexPath: String?,
        transKey: ((String) -> String)? = null
    ): Map<String, Int>? {
        oldSortIndexPath ?: return null
        val jsonFile = File(oldSortIndexPath)
        if (!jsonFile.exists()) return null
        val oldSortIndexMap = LinkedHashMap<String, Int>()
        try {
            val oldSortIndexPsNameList: MutableList<String> = FileReader(jsonFile).use { jsonReader ->
                MediaApplication.getInstance2().lazyNumberGson.fromJson<MutableList<String>>(
                    jsonReader,
                    object : TypeToken<MutableList<String>>() {}.type
                )
            }
            // When a name appears twice, the later index overwrites the earlier one. For example,
            // ["A","B","A"] gives A=2 and B=1.
            oldSortIndexPsNameList.forEachIndexed { index, postScriptName ->
                if (transKey != null) {
                    oldSortIndexMap[transKey(postScriptName)] = index
                } else {
                    oldSortIndexMap[postScriptName] = index
                }
            }
        } catch (e: Exception) {
            // Any failure, including a null parse result that fails inside the loop, is only
            // printed. The map is returned partly filled or empty, but still non-null.
            e.printStackTrace()
        }
        return oldSortIndexMap
    }

    // 增加素材库下载的字体
    private suspend fun addAllLibraryDownloadedFont(
        path: String,
        libraryOriginLanguage: String,
        originSortIndexMap: Map<String, Int>,
        fontByPostScriptName: Map<String, Font>,
        updateFonts: MutableList<Font>
    ) {
        // Walks the library folder depth-first. A path with no children is treated as a candidate
        // font file, and any other path is descended into.
        val childNames = StoragePathUtils.listChildNames(path)
        val file = File(path)
        if (childNames.isNullOrEmpty()) {
            if (file.exists() && !file.isDirectory && StoragePathUtils.isFontFile(path)) {
                // Files are parsed as localType 2003. If a file cannot be parsed, only that leaf
                // is skipped; the rest of the walk goes on.
                val (font, _) = loadFontFile(path, 2003) ?: return
                // 导入 -> 下载
                var addDownloadedTypeface = false
                // If a font with the same PostScript name already exists, is a download type, is
                // not 2003 and has a downloadStatus other than 3, the library file is copied over
                // that font's filePath and the existing row is queued for update. In every other
                // case a new row is inserted.
                if (fontByPostScriptName.containsKey(font.postScriptName)){
                    val lastFont = fontByPostScriptName[font.postScriptName]!!
                    if (lastFont.isDownloadLocalType()
                        && lastFont.localType != 2003
                        && lastFont.downloadStatus != 3
                    ) {
                        StoragePathUtils.copyFile(font.filePath, lastFont.filePath)
                        lastFont.downloadStatus = 3
                        updateFonts.add(lastFont)
                    } else {
                        addDownloadedTypeface = true
                    }
                } else {
                    addDownloadedTypeface = true
                }
                if (addDownloadedTypeface) {
                    font.libraryOriginLanguage = libraryOriginLanguage
                    font.languageCode = mutableListOf(libraryOriginLanguage)
                    // The key takes the form "library_downloaded_" + file.name.
                    // initAssetDeliveryLibraryFont builds the fallback keys from the old rows'
                    // fileName in the same way.
                    val key = getLibraryDownloadedKey(file.name)
                    if (originSortIndexMap.containsKey(key)) {
                        font.isSorted = true
                        font.sortIndex = originSortIndexMap[key]!!
                    } else {
                        // A file with no remembered position gets sort index 0 and stays unsorted,
                        // so later sort merges may still replace its index.
                        font.sortIndex = 0
                    }
                    // 增加优雅名
                    font.elegantName = getElegantNameFromPath(path)
                    font.downloadStatus = 3
                    font.serverType = "official"
                    // insertFont stamps updateTimestampMs with the running offset, so files
                    // inserted in one walk keep the order in which they were visited.
                    insertFont(font)
                }
            }
            return
        }
        for (childName in childNames) {
            // 递归初始化字体配置
            addAllLibraryDownloadedFont("$path${File.separator}$childName", libraryOriginLanguage, originSortIndexMap, fontByPostScriptName, updateFonts)
        }
    }

    /**
     * The sort order comes from the legacy JSON when it loads non-empty. Otherwise it comes from
     * the existing localType 1 rows of this category that are marked isSorted. The old rows are
     * queried before the re-insert, and that same list is passed to deleteFonts afterward.
     */
    private suspend fun addAllLocalAssetFont(
        assetDir: String,
        localCategory: String,
        oldSortIndexPath: String?,
        customFontMap: Map<String, CustomFont>,
        oldElegantNameMap: Map<String, String>,
        transOldSortIndexMapKey: ((String) -> String)? = null
    ) {
        val oldSortIndexMap = loadOldSortIndexMap(oldSortIndexPath, transOldSortIndexMapKey)
        val oldFlavorProductFonts = fontDao
            .queryByLocalCategoryAndLocalType(localCategory, 1)
        val oldSortIndexByPostScriptName =
            if (oldSortIndexMap != null && oldSortIndexMap.isNotEmpty()) {
                oldSortIndexMap
            } else {
                buildMap<String, Int> {
                oldFlavorProductFonts.forEach { font ->
                    if (font.isSorted == true
                        && !font.postScriptName.isNullOrBlank()
                    ) {
                        put(
                            key = font.postScriptName!!,
                            value = font.sortIndex ?: 0
                        )
                    }
                }
            }
        }
        // Re-inserts every asset font of the directory. Any exception thrown here, such as a
        // misplaced "Inter-" file, skips the delete below, and the caller then never stores its
        // version.
        addLocalAssetFont(
            assetDir,
            localCategory,
            oldSortIndexByPostScriptName,
            customFontMap,
            oldElegantNameMap
        )
        fontDao.deleteFonts(oldFlavorProductFonts)
        // The legacy JSON is removed only after its positions have been applied, so the migration
        // from it happens once.
        if (oldSortIndexMap != null) {
            StoragePathUtils.deleteDirectory(oldSortIndexPath)
        }
    }

    /**
     * Clears the download service's cache before fetching, so the server request is not answered
     * from stale cached data.
     */
    private suspend fun refreshFonts() {
        aggregationViewModel?.clearCache()
        getFontsFromServer()
    }

    /**
     * Callers must skip fonts with blank PostScript names first, because every map write here uses
     * postScriptName!!.
     */
    private fun cacheFontInfo(font: Font) {
        if (!font.elegantName.isNullOrBlank()) {
            elegantNameMap[font.postScriptName!!] = font.elegantName!!
        }
        if (!font.family.isNullOrBlank()) {
            familyMap[font.postScriptName!!] = font.family!!
        }
        if (!font.fileMD5.isNullOrBlank()) {
            fileMD5Map[font.postScriptName!!] = font.fileMD5!!
        }
        font.price?.let { price ->
            priceMap[font.postScriptName!!] = price.toDouble()
        }
        fontByPostScriptName[font.postScriptName!!] = font
        // Asset-backed fonts are opened by assetPath and all others by filePath. The path map
        // reflects whichever of the two applies.
        val filePath = if (font.localType == 1) {
            font.assetPath
        } else {
            font.filePath
        }
        if (filePath != null) {
            filePathMap[font.postScriptName!!] = filePath
        }
    }

    /**
     * Imports one numbered version folder of the downloaded font library. It stops when the
     * highest numeric version is 0, when that version is already recorded, when the library file
     * is missing or when no origin language is available. Otherwise it walks the folder, updates
     * or inserts rows, deletes the previous 2003 rows for that language and records the version.
     */
    private suspend fun initAssetDeliveryLibraryFont() {
        val templateId = resourceInfo?.getName()
        val dynamicLibraryId = resourceInfo?.getIconUrl()

        val assetDeliveryLibraryFileBasePath =
            StoragePathUtils.getLibraryFile(templateId, "font")
        val newLibraryVersion =
            StoragePathUtils.getMaxNumericChildName(assetDeliveryLibraryFileBasePath)
        // Only a version of exactly 0 stops here. Any other value, including null, goes on to the
        // checks below.
        if (newLibraryVersion != null && newLibraryVersion == 0) {
            // 代表没有下载动态字体库
            return
        }
        val assetDeliveryKey =
            "asset_delivery_font_library_version_${dynamicLibraryId}"

        // 获取 sp 上次下载的字体版本记录
        val lastLibraryVersion =
            LocalVersionStore.instance.getInt(assetDeliveryKey)
        // An equal stored version means this library version was already imported, so the walk is
        // skipped.
        if (newLibraryVersion != null && lastLibraryVersion == newLibraryVersion) {
            return
        }

        // The version folder sits under the base path. For example, version 4 gives "<base>/4".
        val assetDeliveryLibraryFilePath =
            "$assetDeliveryLibraryFileBasePath${File.separator}$newLibraryVersion"
        val assetDeliveryLibraryFile =
            File(StoragePathUtils.getDefaultLibraryFile(assetDeliveryLibraryFilePath))
        if (!assetDeliveryLibraryFile.exists()) {
            // 无动态字体库
            return
        }

        // The thumbnail value becomes each font's libraryOriginLanguage and languageCode. Without
        // it, nothing is imported.
        val libraryOriginLanguage =
            resourceInfo?.getThumbnail()
                ?: return

        // library download 类型字体
        val oldLibraryDownloadedFonts = fontDao
            .queryByLibraryOriginLanguageAndLocalType(
                libraryOriginLanguage,
                2003
            )
        val oldSortIndexMapPath =
            StoragePathUtils.getSortInfoPath(assetDeliveryLibraryFilePath)
        val oldSortIndexMap = loadOldSortIndexMap(oldSortIndexMapPath, null)
        // When the sort JSON is missing or empty, old positions are rebuilt from the previous
        // library rows that were marked sorted, keyed the same way the walk keys new files.
        val oldSortIndexByFileName =
            if (oldSortIndexMap != null && oldSortIndexMap.isNotEmpty()) {
                oldSortIndexMap
            } else {
                buildMap<String, Int> {
                oldLibraryDownloadedFonts.forEach { font ->
                    if (font.isSorted == true
                        && !font.fileName.isNullOrBlank()
                    ) {
                        put(
                            key = getLibraryDownloadedKey(font.fileName!!),
                            value = font.sortIndex ?: 0
                        )
                    }
                }
            }
        }

        // This snapshot is read once before the walk. Rows inserted during the walk are not in it,
        // so a later file is never matched against a row the same walk just added.
        val fontByPostScriptName = getAllFontByPostScriptNameMap()
        val updateFonts = mutableListOf<Font>()
        addAllLibraryDownloadedFont(
            assetDeliveryLibraryFilePath,
            libraryOriginLanguage,
            oldSortIndexByFileName,
            fontByPostScriptName,
            updateFonts
        )
        // Existing download-type rows whose files were filled in from the library are written back
        // in one batch.
        if (updateFonts.isNotEmpty()) {
            fontDao.updateFonts(updateFonts)
        }
        // 删除旧字体
        fontDao.deleteFonts(oldLibraryDownloadedFonts)
        if (oldSortIndexMap != null) {
            StoragePathUtils.deleteDirectory(oldSortIndexMapPath)
        }
        // The version is stored last. If anything above throws, the key is unchanged and the same
        // version is processed again on the next call.
        LocalVersionStore.instance.putInt(assetDeliveryKey, newLibraryVersion!!)
    }

    /**
     * Migrates files found directly in FontHelper.defaultFont into rows with localType 1001 and
     * serverType "private". Positions come from the legacy imported-font JSON, keyed by file name.
     */
    private suspend fun addAllOldImportFont() {
        val oldImportedFontFiles = StoragePathUtils.listFileObjects(
            FontHelper.defaultFont
        )
        if (oldImportedFontFiles.isNullOrEmpty()) {
            return
        }
        // 导入字体排序
        val jsonPath = StoragePathUtils.getImportedFontJsonPath(context)
        val oldImportSortIndexMap = loadOldSortIndexMap(jsonPath, null)
        for (oldImportedFontFile in oldImportedFontFiles) {
            // 验证 ttf 有效性
            if (!oldImportedFontFile.exists()
                || !StoragePathUtils.isFontFile(oldImportedFontFile.absolutePath)
            ) {
                // Missing files and files that are not font files are skipped before any parsing.
                continue
            }
            val (font, _) = loadFontFile(
                oldImportedFontFile.absolutePath,
                1001
            ) ?: continue
            // 排序
            val fileName = StoragePathUtils.getFileName(oldImportedFontFile.absolutePath, false)
            // A file that is absent from the legacy order gets sort index 0 and stays unsorted.
            val index = if (oldImportSortIndexMap != null) oldImportSortIndexMap[normalizeFileName(
                fileName!!
            )] else null
            if (index != null) {
                font.isSorted = true
                font.sortIndex = index
            } else {
                font.sortIndex = 0
            }
            font.elegantName =
                getElegantNameFromPath(oldImportedFontFile.absolutePath)
            font.serverType = "private"
            insertFont(font)
        }
        // The legacy order file is removed once applied, so these positions are not re-applied
        // later.
        if (oldImportSortIndexMap != null) {
            StoragePathUtils.deleteDirectory(jsonPath)
        }
    }

    /**
     * Runs the three seeding steps under one lock, so no rebuild can see a half-seeded table.
     * Resetting timestampOffset before and after makes insertFont stamps count up from the current
     * time for this run only.
     */
    private suspend fun initFont() {
        mutex.withLock {
            // For example, three inserts in the same millisecond T are stamped T, T+1 and T+2,
            // which gives FontSortComparator a stable tie-break.
            timestampOffset = 0
            // 初始化 asset 字体
            initLocalAssetFont()

            // 兼容 asset delivery 动态库
            initAssetDeliveryLibraryFont()

            initOldImportFont()

            timestampOffset = 0
        }
    }

    /**
     * 清除大部分数据
     */
    private fun clearFontCaches() {
        // fontByPostScriptName is deliberately left out of this clear. The rebuild overwrites its
        // entries and prunes it at the end instead.
        filePathMap.clear()
        elegantNameMap.clear()
        familyMap.clear()
        priceMap.clear()
        fileMD5Map.clear()
        importedFonts.clear()
        localCategoryFonts.clear()
        languageFonts.clear()
        allLocalFonts.clear()
        importedFontList.clear()
        importedFileMD5Set.clear()
    }

    /**
     * 从Naming创建新的Font实例
     */
    private fun createFontFromNaming(namingTable: NamingTable): Font =
        Font().apply {
            // The PostScript name, family and subfamily come from the TrueType naming table parsed
            // by fontbox. The subfamily is stored as style.
            postScriptName = namingTable.postScriptName
            family = namingTable.fontFamily
            style = namingTable.fontSubFamily
        }

    /**
     * 保存排序到数据库并更新列表
     */
    private fun saveSortPostScriptNames(
        sortPostScriptNames: List<String>?,
        fonts: List<Font>
    ) {
        // A null or empty order writes nothing. Otherwise the work is launched and this method
        // returns before the database is written.
        if (sortPostScriptNames.isNullOrEmpty()){
            return
        }
        scope.launch(Dispatchers.IO) {
            mutex.withLock {
                // Position in the given list becomes the sort index. For example, ["B","A"] gives
                // B=0 and A=1. If a name repeats, toMap keeps its last position.
                val sortIndexMap =
                    sortPostScriptNames.mapIndexed { i, postScriptName -> postScriptName to i }
                        .toMap()
                for (font in fonts) {
                    if (font.postScriptName.isNullOrBlank()) continue
                    // Every listed font is marked sorted, even one missing from the order, which
                    // keeps its previous index. The Font objects are changed in place, so the list
                    // sees the new indices before the next rebuild re-sorts it.
                    font.isSorted = true
                    font.sortIndex = sortIndexMap[font.postScriptName] ?: font.sortIndex
                }
                // 直接更新到数据库
                fontDao.updateFonts(fonts)
            }
        }
    }

    /**
     * 加载本地配置文件
     */
    private fun loadCustomFonts(assetPath: String): LinkedHashMap<String, CustomFont> {
        // The LinkedHashMap keeps the JSON's order, and addLocalAssetFont uses that position as a
        // fallback sort index. When a name appears twice, the later entry replaces the value but
        // keeps the first entry's position.
        val customFontMap = LinkedHashMap<String, CustomFont>()
        try {
            // 读取assets中的CustomFonts.json文件
            val inputStream = assetManager.open(assetPath)
            // 使用Gson将json转换为对象
            val customFontList: List<CustomFont> = InputStreamReader(inputStream).use { reader ->
                MediaApplication.getInstance2().lazyNumberGson.fromJson<List<CustomFont>>(
                    reader,
                    object : TypeToken<List<CustomFont>>() {}.type
                )!!
            }
            // 遍历customFontList，将postScriptName和对应的customFont存入map
            customFontList.forEach { customFont ->
                // 检查 postscriptName 不为空且不为空字符串
                if (!customFont.postscriptName.isNullOrBlank()) {
                    customFontMap[customFont.postscriptName] = customFont
                }
            }
        } catch (e: IOException) {
            // Only IOException is caught here. A missing asset yields an empty map, while any
            // other error propagates to the caller.
            e.printStackTrace()
        }
        return customFontMap
    }

    /**
     * 合并服务器字体
     * 会更改其状态为已下载
     * 保留排序
     * 优雅名保留（public的名字更新）
     */
    private fun mergeServerFont(
        localFont: Font,
        serverFont: Font,
        index: Int,
        oldElegantNameHelper: FontNameTable
    ) {
        // Copies server-owned fields onto the stored row and leaves its sort index alone. The
        // elegant name is replaced only for names that FontNameTable does not know.
        localFont.status = 1

        localFont.uniqueServerId = serverFont.uniqueServerId
        localFont.downloadUrl = serverFont.downloadUrl
        localFont.price = serverFont.price
        localFont.paymentType = serverFont.paymentType
        localFont.tags = serverFont.tags
        localFont.category = serverFont.category
        localFont.languageCode = serverFont.languageCode
        localFont.images = serverFont.images
        localFont.styleImages = serverFont.styleImages
        if (!oldElegantNameHelper.isKnownFont(localFont.postScriptName)) {
            localFont.elegantName = serverFont.elegantName
        }
        localFont.isDefault = serverFont.isDefault
        localFont.serverType = serverFont.serverType

        // Adding the list position to the current time keeps rows merged in one pass in server
        // order when their sort indices tie.
        localFont.updateTimestampMs = System.currentTimeMillis() + index
    }

    /**
     * 加载字体文件
     */
    private fun loadFontFile(
        filePath: String,
        localType: Int
    ): Pair<Font, TrueTypeFont>? {
        // Returns null when SvgCache cannot parse the file. The parsed font is returned alongside
        // the row so that an import can resolve the font's full name without parsing it again.
        val fontFile: TrueTypeFont = SvgCache.loadFromPath(filePath) ?: return null
        val naming = fontFile.naming
        val font = createFontFromNaming(naming).apply {
            isDefault = false
            this.localType = localType
            this.filePath = filePath
            // The MD5 is computed from the file's content and is the key used for duplicate
            // detection and for de-duplicating importedFontList.
            fileMD5 = Md5Utils.md5OfFile(filePath)
            fileName = StoragePathUtils.getFileName(filePath, false)
        }
        return Pair(font, fontFile)
    }

    /**
     * 处理服务器返回的字体数据
     */
    internal suspend fun setupFontsResult(
        fontsResult: FontsResult?,
        localVersion: Int
    ) {
        // 获取字体列表
        if (fontsResult == null) return
        // A null result or an empty list returns without storing the server version, so the next
        // fetch asks again.
        val fonts = fontsResult.list
        if (fonts.isNullOrEmpty()) return
        val serverVersion = fontsResult.version ?: 0

        // An equal version means nothing changed. For example, local 5 and server 5 return here.
        // getFontsFromServer passes -1 to force a full merge.
        if (serverVersion == localVersion) {
            return
        }

        // 获取数据持久化的字体列表
        // 通过字体的 postScriptName :-- map 映射
        val oldFonts = fontDao.loadAllFont()
        // Rows with status 3 or higher are left out, so the merge neither revives nor rewrites
        // them.
        val oldFontByPostScriptName = mutableMapOf<String, Font>()
        for (oldFont in oldFonts) {
            if ((oldFont.status ?: 0) >= 3) {
                // 删除标记状态过滤获取的本地字体数据
                continue
            }
            // Every official row is first set to status 2. Any row that the server list names
            // again is raised back to 1 in the loop below, and all others remain at 2 when written
            // back.
            if (oldFont.serverType == "official") {
                oldFont.status = 2
            }
            oldFont.postScriptName?.let { postScriptName ->
                if (postScriptName.isNotBlank()) {
                    oldFontByPostScriptName[postScriptName] = oldFont
                }
            }
        }
        // One name table is shared by the whole merge rather than built once for each font.
        val fontOldElegantNameHelper = FontNameTable()
        fonts.forEachIndexed { index, serverFont ->
            val postScriptName = serverFont.postScriptName
            if (postScriptName.isNullOrBlank()) {
                return@forEachIndexed
            }
            // Only entries with serverType "official" are merged. Blank-named entries were skipped
            // just above.
            if (serverFont.serverType != "official") {
                // 不是服务器下载字体
                return@forEachIndexed
            }
            // Names unknown locally become new rows with localType 2001 and status 1 through
            // saveServerFont, which may still reject them silently.
            if (!oldFontByPostScriptName.containsKey(postScriptName)) {
                // 新增字体
                saveServerFont(serverFont, 2001, 1)
                return@forEachIndexed
            }
            // 代表服务器字体在本地字体中存在
            val localFont = oldFontByPostScriptName[postScriptName]!!
            // A row that was never sorted takes the server's index when it is positive, and
            // otherwise its position in the list. For example, server 12 gives 12, while server 0
            // at position 7 gives 7.
            if (localFont.isSorted != true) {
                // 没有排序的，将排序记录为服务器返回的排序
                localFont.sortIndex = if (serverFont.sortIndex == null || serverFont.sortIndex!! <= 0
                ) index else serverFont.sortIndex
            }
            localFont.status = 1
            // 以新的字体数据替换当前数据
            // 排序不变
            mergeServerFont(localFont, serverFont, index, fontOldElegantNameHelper)
        }
        // Every row in the map is written, including those only moved to status 2, and the
        // resulting DAO emission rebuilds the caches.
        val updateFonts = oldFontByPostScriptName.values
        if (updateFonts.isNotEmpty()) {
            fontDao.updateFonts(updateFonts.toList())
        }
        Logger.log("serverVersion $serverVersion")
        // The version is recorded only after the rows have been written.
        LocalVersionStore.instance
            .putInt(serverVersionKey, serverVersion)
    }

    // ============================ local font ============================

    private fun sortFontList(list: CopyOnWriteArrayList<Font>) {
        // sortedWith is stable, so fonts with equal indices keep their current relative order. A
        // null index sorts as 0.
        val ps = list.sortedWith(compareBy { it.sortIndex ?: 0 })
        list.clear()
        list.addAll(ps)
    }

    private fun loadAssetFileList(assetDir: String): List<String>? {
        val fileNames = try {
            // If listing the path with its trailing separator gives nothing, the listing is
            // retried with the last character removed. Each name is then prefixed with assetDir,
            // so "fonts/cn/" plus "A.ttf" gives "fonts/cn/A.ttf".
            assetManager.list(assetDir)?.takeIf { it.isNotEmpty() }
                ?: assetManager.list(assetDir.substring(0, assetDir.length - 1))
        } catch (e: IOException) {
            e.printStackTrace()
            null
        }
        return fileNames?.map { fileName -> "$assetDir$fileName" }
    }

    /**
     * Price and tags from the custom entry overwrite whatever the parsed font carried. Fonts
     * without a custom entry keep theirs.
     */
    private fun applyCustomFontInfo(
        customFontMap: Map<String, CustomFont>,
        font: Font
    ) {
        val postScriptName = font.postScriptName ?: return
        if (customFontMap.containsKey(postScriptName)) {
            val customFont = customFontMap[postScriptName]!!
            font.price = customFont.price
            font.tags = customFont.tags
        }
    }

    private suspend fun addLocalAssetFont(
        assetDir: String,
        localCategory: String,
        oldSortIndexMap: Map<String, Int>,
        customFontMap: Map<String, CustomFont>,
        oldElegantNameMap: Map<String, String>
    ) {
        val isCommon: Boolean = localCategory == "local_default_common"
        val fontAssetPaths = loadAssetFileList(assetDir) ?: return
        for (fontAssetPath in fontAssetPaths) {
            // 验证 ttf 有效性
            if (!StoragePathUtils.isFontFile(fontAssetPath)) continue
            // In any directory other than common, a file named "Inter-…" aborts the whole seeding
            // step with an exception.
            if (!isCommon && fontAssetPath.removePrefix(assetDir).startsWith("Inter-")) {
                throw Exception("The font is misplaced")
            }
            val font = loadAssetFont(fontAssetPath) ?: continue
            // 排序
            val postScriptName = font.postScriptName
            // A remembered index wins and marks the font sorted. Otherwise a custom order of 0 or
            // more is used, then the font's position in the custom map, then 0. For example,
            // position 4 with order -1 gives 4, and order 9 gives 9.
            val oldSortIndex = oldSortIndexMap[postScriptName]
            val javaSortIndex = customFontMap.keys.indexOf(postScriptName)
            var sortIndex = 0
            if (oldSortIndex != null) {
                font.isSorted = true
                sortIndex = oldSortIndex
            } else {
                if (javaSortIndex >= 0) {
                    val cf = customFontMap[postScriptName]!!
                    sortIndex = if (cf.order >= 0) cf.order else javaSortIndex
                }
            }
            // A font that is not listed in the custom map gets status 2, even when it had a
            // remembered index.
            if (javaSortIndex < 0) {
                // 默认字体进行隐藏
                font.status = 2
            }
            font.localCategory = localCategory
            font.sortIndex = sortIndex
            // 增加优雅名
            font.elegantName = oldElegantNameMap[postScriptName]
            // 老数据补充价格和标签
            applyCustomFontInfo(customFontMap, font)
            insertFont(font)
        }
    }

    /**
     * 字体初始化
     */
    private suspend fun initLocalAssetFont() {
        // The custom map, the name table and the alias fixer are each created at most once per
        // call, through the local helpers below.
        var customFontMap: LinkedHashMap<String, CustomFont>? = null
        var oldElegantNameMap: FontNameTable? = null
        var fontNameFixer: FontNameFixer? = null

        fun ensureCustomMap() {
            if (customFontMap == null)
                customFontMap = loadCustomFonts("fonts/product/CustomFonts.json")
        }

        fun ensureOldNameMap() {
            if (oldElegantNameMap == null)
                oldElegantNameMap = FontNameTable()
        }

        // Legacy common-font sort keys are rewritten through the built-in alias table, so a
        // renamed font keeps its old position. Unknown keys pass through unchanged.
        fun transKey(oldSortIndexMapKey: String): String {
            if (fontNameFixer == null)
                fontNameFixer = FontNameFixer()
            val map = fontNameFixer!!.getBuiltinFontAliases()
            return if (map.containsKey(oldSortIndexMapKey)) map[oldSortIndexMapKey]!! else oldSortIndexMapKey
        }

        ensureCustomMap()
        var packageVersion: Int

        // default_common
        packageVersion = LocalVersionStore.instance
            .getInt("asset_font_default_common_version")
        // Each asset group is re-seeded whenever its stored version differs from the number
        // written below. Raising that number makes existing installs re-seed once.
        if (packageVersion != 6) {
            ensureCustomMap()
            ensureOldNameMap()
            val oldSortIndexPath: String? = StoragePathUtils.getDefaultEnPath(context)
            addAllLocalAssetFont(
                "fonts/common/",
                "local_default_common",
                oldSortIndexPath,
                customFontMap!!,
                oldElegantNameMap!!.getEnglishNames(),
                ::transKey
            )
            LocalVersionStore.instance
                .putInt(
                    "asset_font_default_common_version",
                    6
                )
        }

        // default_zh_hans
        packageVersion = LocalVersionStore.instance
            .getInt("asset_font_default_zh_hans_version")
        if (packageVersion != 2) {
            ensureCustomMap()
            ensureOldNameMap()
            val oldSortIndexPath: String? = StoragePathUtils.getDefaultCnPath(context)
            // The Chinese group is seeded with its own custom-font file rather than the common one
            // loaded above.
            val cfm = loadCustomFonts("fonts/cn/CustomFonts.json")
            addAllLocalAssetFont(
                "fonts/cn/",
                "local_default_zh_hans",
                oldSortIndexPath,
                cfm,
                oldElegantNameMap!!.getChineseNames()
            )
            LocalVersionStore.instance
                .putInt(
                    "asset_font_default_zh_hans_version",
                    2
                )
        }
        // default_self
        val isSelfVersion: Boolean = "flow".equals("flow", ignoreCase = true)
        packageVersion =
            LocalVersionStore.instance
                .getInt("asset_font_default_product_version")
        // Once per version, rows of the flavor-product category are deleted. No fonts are added
        // for that category here.
        if (isSelfVersion && packageVersion != 3) {
            fontDao.deleteByLocalCategoryAndLocalType(
                "local_default_flavor_product",
                1
            )
            LocalVersionStore.instance
                .putInt(
                    "asset_font_default_product_version",
                    3
                )
        }
    }

    /**
     * 从assets中加载字体
     */
    @Throws(IOException::class)
    private fun loadAssetFont(fontAssetPath: String): Font? {
        // Asset fonts are stored as localType 1, official and default, and are opened later by
        // assetPath. Their MD5 is computed from the asset stream.
        val fontFile: TrueTypeFont =
            SvgCache.loadFromAssets(fontAssetPath) ?: return null
        val naming = fontFile.naming
        val font = createFontFromNaming(naming).apply {
            isDefault = true
            serverType = "official"
            localType = 1
            assetPath = fontAssetPath
            fileMD5 = Md5Utils.md5OfAsset(assetManager, fontAssetPath)
            fileName = StoragePathUtils.getFileName(fontAssetPath, false)
        }
        return font
    }

    /**
     * A stored value of 1 marks the migration as done, so old imported files are scanned only
     * once.
     */
    private suspend fun initOldImportFont() {
        val importVersion = LocalVersionStore.instance
            .getInt("old_font_import_version")
        //第一次安装导入老字体
        if (importVersion != 1) {
            addAllOldImportFont()
            LocalVersionStore.instance.putInt("old_font_import_version", 1)
        }
    }

    private suspend fun insertFont(font: Font) {
        // The offset is added before it is incremented, so consecutive inserts in one seeding run
        // get strictly increasing stamps even within the same millisecond.
        font.updateTimestampMs = System.currentTimeMillis() + timestampOffset
        fontDao.insert(font)
        timestampOffset++
    }

    private suspend fun flowAllFont(isInit: Boolean) {
        // distinctUntilChanged drops an emission equal to the previous list. Each remaining
        // emission is handled under the mutex, so a rebuild never overlaps an import or a seeding
        // step.
        fontDao.flowAllFont().distinctUntilChanged().collect { fonts ->
            mutex.withLock {
                // The table as it stands now: an emission that waited here behind a write (an
                // import) is older than it, and rebuilding from it would drop what the write added.
                refreshFontState(fontDao.loadAllFont())
                if (isInit) {
                    // Favorites are pruned against the emitted list, not the reloaded one, on
                    // every emission of the initial collector.
                    refreshFontFavorite(fonts)
                }
                // fontsLoaded is set only here and never reset, so the server refresh is launched
                // once per manager lifetime. It runs in its own job, so the lock is released
                // without waiting for it.
                if (!fontsLoaded) {
                    fontsLoaded = true
                    scope.launch(Dispatchers.IO) {
                        refreshFonts()
                    }
                }
            }
        }
    }

    /**
     * Must run with the mutex held. It copies or moves each new file into the imported-fonts
     * folder, then parses the copies, caches them and inserts them in one batch. Counts for
     * skipped paths go into the returned FontBounds.
     */
    private suspend fun realImportFontFiles(
        fontFilePaths: List<String>,
        localType: Int
    ): FontBounds {
        timestampOffset = 0
        val result = FontBounds()
        val newImportFontFiles = mutableListOf<String>()
        val currentNameList =
            StoragePathUtils.listChildNames(FontHelper.defaultFont) ?: emptyList()
        for (fontFilePath in fontFilePaths) {
            if (!StoragePathUtils.fileExists(fontFilePath) || !StoragePathUtils.isFontFile(
                    fontFilePath
                )
            ) continue
            // 排重
            val md5 = Md5Utils.md5OfFile(fontFilePath)
            // Content already known by MD5 counts toward height and is neither copied nor parsed.
            if (fileMD5Map.containsValue(md5)) {
                // 重复字体不进行统计
                result.height++
                continue
            }
            var fontCopyPath = StoragePathUtils.getImportedFontFile(
                context, StoragePathUtils.getFileName(
                    fontFilePath, false
                )
            )
            // 防止字体文件名重复
            if (currentNameList.contains(
                    StoragePathUtils.getFileName(
                        fontFilePath, false
                    )
                )
            ) {
                val fontFileName = StoragePathUtils.getFileName(fontFilePath, false)
                val fontFileSuffix = StoragePathUtils.getFileExtension(fontFilePath, true)
                // On a name clash, the suffix is removed and "_" plus a random UUID is added
                // before it. For example, "Foo.ttf" becomes "Foo_<uuid>.ttf".
                fontCopyPath = StoragePathUtils.getImportedFontFile(
                    context,
                    fontFileName!!.replace(fontFileSuffix!!, "") + "_${UUID.randomUUID()}$fontFileSuffix"
                )
            }
            // 判断再执行移动或复制
            if (StoragePathUtils.isInCacheDir(context, fontFilePath)) {
                // fontFilePath 文件在临时目录中，执行移动文件操作
                StoragePathUtils.renameFile(fontFilePath, fontCopyPath)
            } else {
                // 非临时目录，执行复制操作
                StoragePathUtils.copyFile(fontFilePath, fontCopyPath)
            }
            newImportFontFiles.add(fontCopyPath!!)
        }
        if (newImportFontFiles.isNotEmpty()) {
            val fonts = mutableListOf<Font>()
            for (newImportFontFile in newImportFontFiles) {
                val (font, fontFile) = loadFontFile(
                    newImportFontFile, localType
                ) ?: continue
                // 获取优雅名
                val elegantName = fontFile.resolveFullFontName(resourceInfo)
                    ?: getElegantNameFromPath(newImportFontFile)
                font.elegantName = elegantName
                // 填充公共参数
                val userId = aggregationViewModel?.getLastRefreshTime() ?: -1L
                // 数据载入保护
                font.userId = if (userId < 0L) 0L else userId
                font.updateTimestampMs = System.currentTimeMillis() + timestampOffset
                font.serverType = "private"
                timestampOffset++
                fonts.add(font)
            }

            // The fonts are listed and cached before the insert, so lookups by name work before
            // the DAO flow emits.
            importedFontList.addAll(fonts)
            for (font in fonts) {
                if (font.postScriptName.isNullOrBlank()) {
                    continue // 数据载入保护
                }
                cacheFontInfo(font)
            }
            fontDao.insertAll(fonts)
        }
        // For example, 5 paths with 1 missing, 1 duplicate and 3 copied give width 3, height 1 and
        // maxLines 5 - 3 - 1 = 1. A copy that later fails to parse still counts in width.
        result.width = newImportFontFiles.size
        result.maxLines = fontFilePaths.size - result.width - result.height
        // Resetting the offset after the batch keeps later inserts from starting at a large
        // offset.
        timestampOffset = 0
        return result
    }

    /**
     * Inserts a row describing a server font. No file is downloaded here: downloadStatus is set to
     * 1, and filePath only names where the file is expected.
     */
    private suspend fun saveServerFont(
        serverFont: Font,
        localType: Int,
        serverStatus: Int
    ) {
        val downloadUrl = serverFont.downloadUrl
        // An entry missing any of the URL, file name, MD5 or server id is dropped silently. The
        // caller cannot tell that this happened.
        if (downloadUrl.isNullOrBlank()) {
            return // 数据载入保护
        }
        val fileName = serverFont.fileName
        if (fileName.isNullOrBlank()) {
            return // 数据载入保护
        }
        val fileMD5 = serverFont.fileMD5
        if (fileMD5.isNullOrBlank()) {
            return // 数据载入保护
        }
        val uniqueServerId = serverFont.uniqueServerId
        if (uniqueServerId.isNullOrBlank()) {
            return // 数据载入保护
        }

        // A null or non-positive sort index becomes 0.
        serverFont.sortIndex =
            if (serverFont.sortIndex != null && serverFont.sortIndex!! > 0) serverFont.sortIndex else 0 // 数据载入保护

        serverFont.localType = localType
        serverFont.status = serverStatus

        serverFont.downloadStatus = 1
        serverFont.updateTimestampMs = System.currentTimeMillis()
        serverFont.filePath =
            "${
                StoragePathUtils.getServerDownloadFontsDir(
                    context
                )
            }${File.separator}${serverFont.fileName}"

        fontDao.insert(serverFont)
    }

    /**
     * Every database emission rebuilds all caches and lists from scratch. The font by name map
     * keeps its entries until the refill is done, so a lookup mid-rebuild finds a stored font.
     */
    private fun refreshFontState(allFont: List<Font>) {
        // Rebuild steps: skip blank names and status 3, cache every remaining font, list only
        // those allowed, sort every list, then prune the name map.
        clearFontCaches()
        val languageCode = resourceInfo?.getId()
        val filterFontNames = getDefaultFontNames()
        allFont.forEach { font ->
            if (font.postScriptName.isNullOrBlank()) {
                // 数据载入保护
                return@forEach
            }
            if (font.status == 3) {
                // 删除标记状态的字体数据
                return@forEach
            }
            // Default-list names with a status other than 1 are cached, so they remain resolvable
            // by name, but they appear in none of the lists.
            if (font.status != 1
                && filterFontNames.contains(font.postScriptName)
            ) {
                // 默认字体列表中的字体只缓存信息
                cacheFontInfo(font)
                return@forEach
            }
            // cached before it is listed, so a font that a list shows is found by name at once
            cacheFontInfo(font)
            // The category lists are mutually exclusive. Chinese-category fonts come first, then
            // fonts whose language codes include the current id, then non-import fonts. Import
            // fonts land in none of the three but are still added to allLocalFonts.
            if (font.localCategory == "local_default_zh_hans") {
                // 中文字体
                localCategoryFonts.add(font)
            } else if (font.languageCode?.contains(languageCode) == true) {
                languageFonts.add(font)
            } else {
                if (!font.isImportLocalType()) {
                    importedFonts.add(font)
                }
            }
            allLocalFonts.add(font)

            // importedFontList keeps only the first import for each MD5. A null MD5 counts as "",
            // so only one import without an MD5 is listed.
            if (font.isImportLocalType()) {
                if (!importedFileMD5Set.contains(font.fileMD5 ?: "")) {
                    importedFontList.add(font)
                    importedFileMD5Set.add(font.fileMD5 ?: "")
                }
            }
        }
        // 重新监听到数据后，最好是重新排序
        sortFontList(localCategoryFonts)
        sortFontList(importedFonts)
        sortFontList(languageFonts)
        sortFontList(allLocalFonts)

        sortFontList(importedFontList)
        // Names absent from the table, or present only with status 3, are removed. All other
        // entries were already replaced by cacheFontInfo above.
        fontByPostScriptName.keys.retainAll(allFont.filter { it.status != 3 }.mapNotNull { it.postScriptName }.toSet())
    }

    /**
     * Unlike the rebuild, this map also includes status 3 rows. When names repeat, the last row
     * returned by the DAO wins.
     */
    private suspend fun getAllFontByPostScriptNameMap(): Map<String, Font> {
        val fonts = fontDao.loadAllFont()
        val oldFontByPostScriptName = mutableMapOf<String, Font>()
        for (oldFont in fonts) {
            oldFont.postScriptName?.let { postScriptName ->
                if (postScriptName.isNotBlank()) {
                    oldFontByPostScriptName[postScriptName] = oldFont
                }
            }
        }
        return oldFontByPostScriptName
    }

    private fun refreshFontFavorite(allFont: List<Font>) {
        scope.launch(Dispatchers.IO) {
            // 清理已不存在字体的收藏
            val postScriptNames = allFont.mapNotNull { it.postScriptName }.toSet()
            // A favorite whose name is missing from the emitted list is deleted, and so is a
            // favorite with a null name.
            fontFavoriteDao.loadAllFontFavorite()
                .filter { it.postScriptName !in postScriptNames }
                .forEach { fontFavoriteDao.deleteFormPostScriptName(it.postScriptName) }
        }
    }

    /**
     * This does nothing without an FontDownloadService. Here, and in setupFontsResult, a missing
     * version counts as 0.
     */
    private suspend fun getFontsFromServer() {
        // 判断是否支持获取字体库
        if (!initialized || aggregationViewModel == null) {
            return
        }
        // The stored version is sent unless the store asks to always refetch or no 2001 rows
        // exist. In those cases -1 is sent, so the merge in setupFontsResult cannot be skipped as
        // unchanged.
        var localVersion = LocalVersionStore.instance
            .getInt(serverVersionKey)
        val localServerFontSize = fontDao.queryCountByLocalType(2001)
        Logger.log("localVersion $localVersion $localServerFontSize")
        if (LocalVersionStore.instance
                .isAlwaysRequestServerFont()
            || localServerFontSize == 0
        ) {
            localVersion = -1
        }
        // A failed response is turned into an exception. catch then prints it and ends the flow,
        // so setupFontsResult is never called for that failure.
        request {
            aggregationViewModel!!.fetchFontsByVersion(localVersion)
        }.map { response ->
            if (response.isSuccess) {
                response.data
            } else {
                throw RetrofitResponseException(response.code, response.msg)
            }
        }.catch { e ->
            e.printStackTrace()
        }.collect { fontsResult ->
            setupFontsResult(fontsResult, localVersion)
        }
    }

    // ============================ 字体文件获取 ============================

    fun getDefaultFontNames(): List<String> {
        // refreshFontState keeps these names out of every list unless their status is 1.
        return if ("flow".equals("vn", ignoreCase = true)) listOf(
            "Reey-Regular",
            "Selima",
            "SouthTown",
            "Brig",
            "Pomeranian-Regular",
            "Rude-Rude",
            "YRDZST-Semibold",
            "hongleisim-Regular",
            "xiaowei",
            "zcoolwenyiti",
            "YRDZST-Semibold",
            "Muyao-Softbrush",
            "PangMenZhengDao",
            "SourceHanSerifCN-Medium",
            "PoetsenOne-Regular"
        )
        else listOf(
        "Reey-Regular",
        "Rondal-Bold",
        "LEEFONTMENGHEI",
        "Emberly-Bold",
        "Suave",
        "DexotickByDhanStudio",
        "HaigrastSerif-Regular",
        "Cousine-BoldItalic",
        "KNPSBandali-Regular",
        "Hey-August",
        "Nelphim-Regular",
        "Hello-Sidney",
        "SouthTown",
        "Cousine-Bold",
        "Kaisotai-Next-UP-B",
        "HighSummit",
        "MountainsofChristmas-Regular",
        "Naila",
        "SummerVibes",
        "Cheque-Black",
        "Brig",
        "Figno-Regular",
        "Bearandloupe",
        "WickedScaryMovie",
        "Arita-buri-Medium_OTF",
        "ComingSoon",
        "Rude-Rude",
        "DemonHunther",
        "Bearandloupe-light",
        "Geollitta",
        "Cousine-Italic",
        "KaliurangSignature",
        "Rondal-Regular",
        "Shrimp-Regular",
        "hongleisim-Regular",
        "PeaceSans",
        "Ontel",
        "MelodySouthernScript",
        "pigmo-00",
        "Arita-buri-HairLine_OTF",
        "aAbstractGroovy",
        "NelphimItalic-Italic",
        "Arita-buri-Bold_OTF",
        "HarryP",
        "Cheque-Regular",
        "SkrawkSerif-Regular",
        "Cousine-Regular",
        "Bearandloupe-Bold",
        "NexaRustSans-Black",
        "GishellaMorely",
        "Campton-LightDEMO",
        "Wolfriend",
        "Selima",
        "NexaRustSlab-BlackShadow01",
        "BambiHandwritten-Regular"
    )
    }

    /**
     * 根据字体文件路径获取 Typeface
     */
    @Synchronized
    fun getTypefaceFromPath(localPath: String?): Typeface? {
        // A missing file falls back to the Inter-Regular font by name, and that fallback is not
        // cached under this path.
        if (!StoragePathUtils.fileExists(localPath)) {
            return getTypeface("Inter-Regular")
        }
        fileTypefaceCache.get(localPath)?.let { return it }
        // If creation throws, the Inter-Regular fallback is cached under this path, so the same
        // path keeps returning it until the LRU evicts the entry.
        val typeface = try {
            Typeface.createFromFile(localPath)
        } catch (e: Exception) {
            getTypeface("Inter-Regular")
        }
        if (typeface != null) {
            fileTypefaceCache.put(localPath, typeface)
        }
        return typeface
    }

    /**
     * Parses the font again through SvgCache: from assets for localType 1 with an asset path,
     * otherwise from filePath. Unknown names and parse errors return null.
     */
    fun getFontFileInfo(postScriptName: String?): TrueTypeFont? {
        if (postScriptName.isNullOrBlank()) return null
        val font = fontByPostScriptName[postScriptName] ?: return null
        return try {
            if (font.localType == 1 && !font.assetPath.isNullOrBlank()) {
                SvgCache.loadFromAssets(
                    font.assetPath!!
                )
            } else if (!font.filePath.isNullOrBlank()) {
                SvgCache.loadFromPath(font.filePath!!)
            } else null
        } catch (e: Exception) {
            null
        }
    }

    /**
     * Matching uses exact equality, so a null family or style matches only a null value. With
     * several matches, the first one met in the map's unordered iteration is returned.
     */
    fun getPostScriptNameByFamilyStyle(
        family: String?,
        style: String?
    ): String? {
        for (font in fontByPostScriptName.values) {
            if (font.family == family && font.style == style) {
                return font.postScriptName
            }
        }
        return null
    }

    /**
     * Returns up to five names, in DAO order, that are not in the ignore list. A row with a null
     * name still uses one of the five slots.
     */
    suspend fun getRecentUsedFontList(ignoreFontNameList: List<String>): List<String> {
        val recentlyFonts = fontRecentlyUsedDao.loadAllFontRecentlyUsed()
        // 在可用前五个中过滤在列表中的字体
        val maxSize = 5
        val postScriptNameList = mutableListOf<String>()
        var i = 0
        for (recentlyFont in recentlyFonts) {
            if (!ignoreFontNameList.contains(recentlyFont.postScriptName)) {
                recentlyFont.postScriptName?.let { postScriptNameList.add(it) }
                i++
            }
            if (i == maxSize) {
                break
            }
        }
        return postScriptNameList
    }

    fun getImportedFonts(): List<Font> = importedFonts.toArrayList()

    @Synchronized
    fun getTypeface(postScriptName: String?): Typeface? {
        // Uses the same cache and fallback as getTypefaceWrapper, so the result is never null for
        // a cached or known name when the Inter asset loads.
        val wrapper = getTypefaceWrapper(postScriptName)
        return wrapper?.typeface
    }

    /**
     * Synchronized, so both LRU lookups and inserts happen under the manager's monitor rather than
     * the coroutine mutex.
     */
    @Synchronized
    fun getTypefaceWrapper(postScriptName: String?): FontTypeface? {
        if (postScriptName.isNullOrBlank()) return null
        val cached = typefaceCache.get(postScriptName)
        // Inter-Regular is returned from the cache straight away, even before the name map has
        // been filled.
        if (cached != null && postScriptName == "Inter-Regular") return cached
        // A name missing from the map returns null here without falling back to Inter.
        val font = fontByPostScriptName[postScriptName] ?: return null
        if (cached != null) {
            // 默认字体占位时，若字体文件已存在则重新加载
            val canReload = cached.isDefault
                    && font.localType != 1
                    && StoragePathUtils.fileExists(font.filePath)
            if (!canReload) return cached
        }
        var typeface = try {
            if (
                font.localType == 1
                && !font.assetPath.isNullOrBlank()
            ) {
                val assetsTypeface =
                    Typeface.createFromAsset(assetManager, font.assetPath)
                FontTypeface(
                    isDefault = false,
                    typeface = assetsTypeface
                )
            } else if (!font.filePath.isNullOrBlank()) {
                val filePathTypeface =
                    Typeface.createFromFile(font.filePath)
                FontTypeface(
                    isDefault = false,
                    typeface = filePathTypeface
                )
            } else {
                null
            }
        } catch (e: Exception) {
            null
        }
        // When the font cannot be opened, the bundled Inter-Regular is used and marked isDefault.
        // It is cached under the requested name, which is what allows the reload check above.
        if (typeface == null) {
            typeface = try {
                FontTypeface(
                    isDefault = true,
                    typeface = Typeface.createFromAsset(
                        assetManager,
                        "fonts/common/Inter-Regular.ttf"
                    )
                )
            } catch (e1: Exception) {
                null
            }
        }
        if (typeface != null) {
            typefaceCache.put(postScriptName, typeface)
        }
        return typeface
    }

    /**
     * 导入字体文件
     */
    fun importFontFiles(
        fontFilePaths: List<String>?,
        localType: Int
    ): FontBounds {
        // Blocks the calling thread until the import finishes on the IO dispatcher under the
        // mutex, so the call also waits while seeding or a rebuild holds the lock. A null or empty
        // list returns a zeroed FontBounds without locking.
        return if (!fontFilePaths.isNullOrEmpty()) {
            runBlocking {
                val result = withContext(Dispatchers.IO) {
                    importFontFilesLocked(fontFilePaths, localType)
                }
                result
            }
        } else {
            FontBounds()
        }
    }

    fun initAndFlowAllFont() {
        // Seeding completes before the flow is collected, so the first rebuild already sees the
        // seeded rows. The collection then keeps this job running.
        scope.launch(Dispatchers.IO) {
            initFont()
            flowAllFont(true)
        }
    }

    fun getFontFileState(postScriptName: String?): FontHelper.FontInfo {
        val fontFileState =
            FontHelper.FontInfo()
        fontFileState.exists = false
        if (postScriptName.isNullOrBlank()) return fontFileState
        val font = fontByPostScriptName[postScriptName] ?: return fontFileState
        // A path is reported only for fonts that are not download types. exists is true only for
        // import types, whatever the file's state on disk.
        if (!font.filePath.isNullOrBlank() && !font.isDownloadLocalType()) {
            fontFileState.path = font.filePath
        }
        fontFileState.exists = font.isImportLocalType()
        return fontFileState
    }

    /**
     * Checks the in-memory map, so it reflects the last rebuild or import rather than the
     * database.
     */
    fun containsFont(postScriptName: String?): Boolean {
        if (postScriptName.isNullOrBlank()) return false
        return fontByPostScriptName.containsKey(postScriptName)
    }

    suspend fun getFontFavorites(): List<FontFavorite> =
        fontFavoriteDao.loadAllFontFavorite()

    fun loadLibraryLastDownloadedTypefaces() {
        // Reruns only the library step, with the same offset reset as initFont, so its inserts are
        // stamped in walk order.
        scope.launch(Dispatchers.IO) {
            mutex.withLock {
                timestampOffset = 0
                // 兼容 asset delivery 动态库
                initAssetDeliveryLibraryFont()
                timestampOffset = 0
            }
        }
    }

    /**
     * Only import-type rows with this name are removed. Their files are deleted before the rows,
     * and the resulting emission removes the font from the caches.
     */
    fun removeImportedFont(postScriptName: String?) {
        if (postScriptName.isNullOrBlank()) return
        scope.launch(Dispatchers.IO) {
            mutex.withLock {
                val fonts =
                    fontDao.queryByPostScriptName(postScriptName)
                val importedFonts = mutableListOf<Font>()
                for (font in fonts) {
                    if (font.isImportLocalType()) {
                        importedFonts.add(font)
                    }
                }
                for (importedFont in importedFonts) {
                    StoragePathUtils.deleteDirectory(importedFont.filePath)
                }
                fontDao.deleteFonts(importedFonts)
            }
        }
    }

    /** Whether the font list has been read (from the database) yet; the font service asks it. */
    fun isLoaded(): Boolean = fontsLoaded

    @Throws(RetrofitResponseException::class)
    suspend fun requestFontFromServer(postScriptName: String): Font? {
        // 过滤本地存在的字体
        val font = getFontByPostScriptName(postScriptName)
        // A local font that is not a download type is returned without contacting the server.
        if (font != null && !font.isDownloadLocalType()) return font
        return aggregationViewModel
            ?.getFontByPostscriptName(postScriptName)
            ?.let { response ->
                if (!response.isSuccess) {
                    throw RetrofitResponseException(response.code, response.msg)
                }

                val fonts = response.data?.list

                if (fonts.isNullOrEmpty()) return null

                val first = fonts.first()
                // A font unknown locally is saved with localType 2004 and status 2, and the server
                // entry is returned even if saveServerFont rejected it.
                if (font == null) {
                    // 无缓存
                    saveServerFont(
                        first,
                        2004,
                        2
                    )
                    return first
                }
                // A known download-type font only gets its download URL refreshed. The cached
                // object is changed in place and then written back.
                font.downloadUrl = first.downloadUrl
                fontDao.update(font)
                font
            }
            ?: throw NullPointerException("fontManagerService is null")
    }

    fun saveFont(font: Font) {
        // The update is launched and this method returns before the write. The caches change only
        // when the resulting emission is rebuilt.
        scope.launch(Dispatchers.IO) {
            mutex.withLock {
                fontDao.update(font)
            }
        }
    }

    /**
     * 排序到数据库并更新列表
     */
    fun saveImportedFontSort(sort: List<String>?) {
        // Ordering applies to importedFontList, which holds the de-duplicated import fonts.
        saveSortPostScriptNames(sort, importedFontList)
    }

    fun getImportedFontsList(): List<Font> = languageFonts.toArrayList()

    fun getFontByPostScriptName(postScriptName: String?): Font? {
        if (postScriptName.isNullOrBlank()) return null
        return fontByPostScriptName[postScriptName]
    }

    /**
     * Replaces the whole favorites table with the given fonts, under the mutex so the delete and
     * the insert are not interleaved with other favorite writes.
     */
    fun updateAllFontFavorite(fontList: List<Font>) {
        scope.launch(Dispatchers.IO) {
            mutex.withLock {
                fontFavoriteDao.deleteAll()
                fontFavoriteDao.insertAll(
                    fontList.map { font ->
                        FontFavorite(postScriptName = font.postScriptName)
                    }
                )
            }
        }
    }

    fun getFontByFamilyStyle(
        family: String?,
        style: String?
    ): Font? {
        // Like getPostScriptNameByFamilyStyle, this returns the first match in unordered map
        // iteration and uses exact equality.
        for (font in fontByPostScriptName.values) {
            if (font.family == family && font.style == style) {
                return font
            }
        }
        return null
    }

    /**
     * Unlike the other favorite writers, this suspends until the write is done.
     */
    suspend fun updateFontFavorite(font: Font, isFavorite: Boolean) {
        withContext(Dispatchers.IO) {
            mutex.withLock {
                val fontFavorite =
                    FontFavorite(postScriptName = font.postScriptName)
                if (isFavorite) {
                    fontFavoriteDao.insert(fontFavorite)
                } else {
                    fontFavoriteDao.deleteFormPostScriptName(
                        font.postScriptName
                    )
                }
            }
        }
    }

    fun updateFontHideStatus(fontList: List<Font>) {
        scope.launch(Dispatchers.IO) {
            mutex.withLock {
                // 直接更新到数据库
                fontDao.updateFonts(fontList)
            }
        }
    }

    fun getElegantName(postScriptName: String?): String? {
        if (postScriptName.isNullOrBlank()) return null
        return familyMap[postScriptName]
    }

    /**
     * Updates the existing row's time or inserts a new row. The stored time is
     * System.currentTimeMillis(). Fonts with a null or empty name are ignored.
     */
    fun updateFontRecentUseTimeUs(font: Font) {
        scope.launch(Dispatchers.IO) {
            mutex.withLock {
                val postScriptName = font.postScriptName
                if (!postScriptName.isNullOrEmpty()) {
                    var fontRecentlyUsed =
                        fontRecentlyUsedDao.queryFontRecentlyPostScriptName(
                            postScriptName
                        )
                    if (fontRecentlyUsed != null) {
                        fontRecentlyUsed = fontRecentlyUsed.copy(
                            recentUsedTime = System.currentTimeMillis()
                        )
                        fontRecentlyUsedDao.update(fontRecentlyUsed)
                    } else {
                        val newFontRecentlyUsed =
                            FontRecentlyUsed(
                                postScriptName = font.postScriptName,
                                recentUsedTime = System.currentTimeMillis()
                            )
                        fontRecentlyUsedDao.insert(newFontRecentlyUsed)
                    }
                }
            }
        }
    }

    fun getFontOrDefault(postScriptName: String?): Font {
        // Never returns null. A blank or unknown name falls back to the cached Inter-Regular font,
        // and then to a bare Inter Font object that is neither cached nor stored.
        var font = postScriptName.takeIf { it?.isNotBlank() == true }?.let { fontByPostScriptName[postScriptName]}
        if (font == null) {
            font = fontByPostScriptName["Inter-Regular"]
        }
        if (font == null) {
            font = Font().apply {
                this.postScriptName = "Inter-Regular"
                this.family = "Inter"
                this.style = "Regular"
            }
        }
        return font
    }

    /**
     * Returns the asset path for asset fonts and the file path for all others, as cached by the
     * last rebuild or import.
     */
    fun getFilePath2(postScriptName: String?): String? {
        if (postScriptName.isNullOrBlank()) return null
        return filePathMap[postScriptName]
    }

    fun getPrice(postScriptName: String?): Double {
        if (postScriptName.isNullOrBlank()) return 0.0
        return priceMap[postScriptName] ?: 0.0
    }

    fun getFontsSortList(): List<Font> = importedFontList.toArrayList()

    /**
     * Names come out in importedFontList order, which is the order saveImportedFontSort expects
     * back. Null names are skipped.
     */
    fun getSortPostScriptNames(): List<String> {
        val postScriptNames = mutableListOf<String>()
        for (font in importedFontList) {
            font.postScriptName?.let {
                postScriptNames.add(it)
            }
        }
        return postScriptNames
    }

    val fontListToken = object : TypeToken<List<CustomFont>>() {}

    val stringListToken = object : TypeToken<List<String>>() {}

    /**
     * Orders fonts by sort index, then by update time; null instances and null values come first.
     */
    class FontSortComparator : Comparator<Font> {
        override fun compare(a: Font?, b: Font?): Int {
            if (a === b) {
                return 0
            }

            if (a == null) {
                return -1
            }

            if (b == null) {
                return 1
            }

            // For example, indices 2 and 2 with update times 100 and 105 compare as negative, so
            // the older row comes first.
            val aSort = a.sortIndex
            val bSort = b.sortIndex

            if (aSort != bSort) {
                if (aSort == null) return -1
                if (bSort == null) return 1
                return aSort.compareTo(bSort)
            }

            val aUpd = a.updateTimestampMs
            val bUpd = b.updateTimestampMs

            if (aUpd != bUpd) {
                if (aUpd == null) return -1
                if (bUpd == null) return 1
                return aUpd.compareTo(bUpd)
            }

            return 0
        }
    }

    // Retries the server request up to two times, waiting five seconds before each retry.
    private suspend fun retryOnFailure(attempt: Long): Boolean {
        val flag = attempt < 2
        if (flag) {
            delay(5000L)
        }
        return flag
    }

    private fun ignoreFontsError(throwable: Throwable) {
    }

    private inner class AllFontCollector(private val fetchFromServer: Boolean) : FlowCollector<List<Font>> {
        override suspend fun emit(value: List<Font>) = mutex.withLock {
            refreshFontState(value)

            if (fetchFromServer && !fontsLoaded) {
                fontsLoaded = true
                scope.launch(Dispatchers.IO) {
                    getFontsFromServer()
                }
            }
        }
    }

    private inner class ServerFontsCollector(private val attempt: Ref.IntRef) : FlowCollector<ApiResponse<FontsResult>> {
        override suspend fun emit(value: ApiResponse<FontsResult>) = mutex.withLock {
            val fontsResult = value.data
            setupFontsResult(fontsResult, attempt.element)
        }
    }

    /**
     * Holds the mutex for the whole import, so the DAO emission triggered by insertAll is rebuilt
     * only after the import finishes.
     */
    private suspend fun importFontFilesLocked(fontFilePaths: List<String>, localType: Int) =
        mutex.withLock {
            realImportFontFiles(fontFilePaths, localType)
        }

    private suspend fun refresh() {
        withContext(Dispatchers.IO) {
            mutex.withLock {
                val fontsInDatabase = fontDao.loadAllFont()
                refreshFontState(fontsInDatabase)
            }
        }
    }

    companion object {
        @SuppressLint("StaticFieldLeak")
        @Volatile
        private var instance: FontManager? = null

        fun getInstance(): FontManager {
            // Double-checked locking: @Volatile makes a published instance visible to other
            // threads, and the synchronized block ensures only one instance is created.
            return instance ?: synchronized(this) {
                instance ?: FontManager(
                        MediaApplication.getInstance2()).also {
                    instance = it
                }
            }
        }

        /**
         * For example, "A.ttf" gives "library_downloaded_A.ttf".
         */
        fun getLibraryDownloadedKey(fileName: String): String =
            "library_downloaded_$fileName"
    }
}
