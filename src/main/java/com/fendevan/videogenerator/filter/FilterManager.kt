/*
 * Keeps the app's filter catalogue in one shared manager. On first launch it seeds the filter
 * database with legacy and bundled filters. It imports LUT cube files, zipped filter packages and
 * downloaded online filters, and it saves editor settings as custom filters. Lookups by id or UUID
 * read an in-memory map that only refreshFilterMap() fills; init() and most write paths call it
 * when they finish. Imported and custom filters take their ids from a counter in the editor
 * preferences, which each writer reads, advances and stores back. Custom filters (type 4000) are a
 * CustomFilterBean JSON file plus a database row, while imported LUTs (type 3000) keep a copied
 * cube file and a generated preview image.
 */
package com.fendevan.videogenerator.filter

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.text.TextUtils
import androidx.annotation.WorkerThread
import androidx.collection.ArrayMap
import app.core.MediaApplication
import com.fendevan.core.R
import com.fendevan.data.bean.CustomFilterBean
import com.fendevan.data.bean.FilterAdjust
import com.fendevan.data.bean.filter.BuiltinFilterInfoGroup
import com.fendevan.data.bean.filter.Filter
import com.fendevan.data.bean.filter.FilterGroup
import com.fendevan.data.bean.filter.FilterRelationship
import com.fendevan.data.bean.filter.OldBuiltinFilterInfo
import com.fendevan.data.bean.filter.OnlineFilter
import com.fendevan.data.database.FilterDatabase
import com.fendevan.videogenerator.filter.util.FilterCacheKeys
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import media.FileUtils
import app.media2.LutConverter
import jp.co.cyberagent.android.gpuimage.filter.GPUImageBoxBlurFilter
import jp.co.cyberagent.android.gpuimage.filter.GPUImageColorInvertFilter
import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter
import jp.co.cyberagent.android.gpuimage.filter.GPUImageGrayscaleFilter
import jp.co.cyberagent.android.gpuimage.filter.GPUImageSepiaToneFilter
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import logging.Logger
import tracing.Traces
import app.permission.DeviceUtils
import app.permission.Md5Utils
import app.permission.ZipUtils
import java.io.File
import java.io.FileReader
import java.io.IOException
import java.io.InputStream
import java.util.UUID

/**
 * The context reaches the database, the assets and the file directories; the companion creates the
 * shared instance with the application object.
 */
class FilterManager constructor(private val context: Context) {
    /**
     * Stores the first-run flag and the seeded filter version that init() checks.
     */
    private val filterMMKVPreference: FilterMMKVPreference by lazy {
        FilterMMKVPreference()
    }

    /**
     * The three DAOs are fetched lazily from the same database instance, so constructing the
     * manager opens no database until a DAO is first used.
     */
    private val filterGroupDao by lazy {
        FilterDatabase.getInstance(context).filterGroupDao
    }

    private val filterRelationshipDao by lazy {
        FilterDatabase.getInstance(context).filterRelationshipDao
    }

    private val filterDao by lazy {
        FilterDatabase.getInstance(context).filterDao
    }

    /**
     * SupervisorJob keeps the scope alive when one launched job throws. Main.immediate is only the
     * default: most launches switch to Dispatchers.IO explicitly, but toggleFilterFavorite runs on
     * the main dispatcher.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main.immediate)

    private val logger: Logger by lazy {
        Logger.getLogger()
    }


    /**
     * Takes the same lock refreshFilterMap holds while it clears and refills the map, so a reader
     * never sees a half-built map. Returns null for ids that are not loaded yet, for example
     * before init() finishes.
     */
    fun getFilterById(filterId: Int): Filter? {
        return synchronized(filterIdMap) { filterIdMap[filterId] }
    }

    /**
     * Scans every cached filter under the lock and returns the first UUID match, or null.
     */
    fun getFilterByUUID(filterUUID: String): Filter? = synchronized(filterIdMap) { filterIdMap.values.firstOrNull { it.filterUUID == filterUUID } }

    /**
     * ArrayMap is not thread-safe, so every read and write here is wrapped in
     * synchronized(filterIdMap).
     */
    private val filterIdMap = ArrayMap<Int, Filter>()
    /**
     * Stands for "no filter", with id 0, type 1 and full intensity; it is neither in the database
     * nor in filterIdMap. The import paths treat a fixed filter with id 0 as not editable, so a
     * custom filter built on this one gets allowEdit false. The UUID is random for each manager
     * instance.
     */
    val originalFilter = Filter(
        filterUUID = UUID.randomUUID().toString(),
        isFavorite = false,
        allowEdit = false,
        filterUseTimeStamp = 0L,
        fileCreateTimeStamp = System.currentTimeMillis(),
        filterUpdateTimeStamp = System.currentTimeMillis(),
        filterId = 0,
        filterType = 1,
        intensity = 1f,
        fileMD5 = "",
        fileName = "",
        filePath = "",
        thumbnailPath = "",
        groupUUID = "",
        groupCategory = "",
        name = "Original",
    )

    /**
     * The picture the filter pages preview each filter on (the editor's current frame) and its cache
     * key; empty until the editor hands one over.
     */
    data class CurrentCustomBitmapInfo(val customBitmap: Bitmap? = null, val customBitmapMD5: String? = null)

    /**
     * Replaced as a whole rather than mutated; both fields stay null until a caller assigns a new
     * instance.
     */
    var currentCustomBitmapInfo = CurrentCustomBitmapInfo()

    fun clearCurrentCustomBitmapInfo() {
        currentCustomBitmapInfo = CurrentCustomBitmapInfo()
    }

    /**
     * The list of adjustment names, filled once by the init block; getAdjustNames hands out this
     * same list typed read-only, so its order is the order seen by callers.
     */
    private val adjustNames = ArrayList<String>()

    private val gson = Gson()

    fun getAdjustNames(): List<String> = adjustNames

    /**
     * Kotlin runs property initialisers and init blocks in declaration order, so adjustNames
     * already exists here; on a fresh list the clear() changes nothing.
     */
    init {
        adjustNames.clear()
        adjustNames.add("Contrast")
        adjustNames.add("Saturation")
        adjustNames.add("Exposure")
        adjustNames.add("Vignette")
        adjustNames.add("Tempture")
        adjustNames.add("Sharpen")
        adjustNames.add("Brightness")
        adjustNames.add("Vibrance")
        adjustNames.add("Hue")
        adjustNames.add("Highlight")
        adjustNames.add("Shadow")
    }

    @WorkerThread
    private fun getOrCreateUsedGroup(groupSortIndex: IntArray) : FilterGroup {
        // Finds the "Used" album by category and creates it if missing. groupSortIndex is a
        // one-element box: the new group takes the current value and post-increments it, so the
        // caller's next group gets the next slot. Example: init() after creating Legacy at 0
        // passes [1]; Used gets 1 and the box becomes [2].
        var usedFilterGroup = filterGroupDao.queryByCategory("Used")
        if (usedFilterGroup == null) {
            usedFilterGroup = FilterGroup(
                UUID.randomUUID().toString(),
                true,
                false,
                3000,
                System.currentTimeMillis(),
                "Used",
                MediaApplication.getApplication().resources.getString(R.string.editor_filter_used),
                groupSortIndex = groupSortIndex[0]++
            )
            filterGroupDao.insertSync(usedFilterGroup)
        }
        // Reloads the album's filters from the database on each call, whether the group was found
        // or just created, so importFilterFiles sees its current membership.
        usedFilterGroup.filterList = filterDao.queryByGroupId(usedFilterGroup.groupUUID)
        return usedFilterGroup
    }

    /**
     * Returns null until the Used album exists, which first happens inside init()'s first-run
     * block or when an import creates it.
     */
    suspend fun getUsedGroup(): FilterGroup? {
        return filterGroupDao.getByCategory("Used")
    }

    /**
     * 初始化内置滤镜、旧版导入滤镜，并刷新滤镜缓存
     */
    fun init() {
        // The whole setup runs on IO, and launch returns at once. Callers cannot await it, and the
        // id map stays empty until the refreshFilterMap() call at the end.
        scope.launch(Dispatchers.IO) {
            Traces.log("filterMMKVPreference.getFilterIsInit() " + filterMMKVPreference.getFilterIsInit())
            // Shared sort-order counter for every group created in this run; it restarts at 0 on
            // each launch.
            val groupSortIndex = intArrayOf(0)
            // First-run block. The flag is stored only after the legacy import and the Used album
            // succeed, so an exception leaves it false and the next init() tries again.
            if (!filterMMKVPreference.getFilterIsInit()) {
                if (FileUtils.fileExists(importedJsonPath)) {
                    Traces.log("init import json path exist")
                    FileReader(importedJsonPath).use { reader ->
                        val oldFilters: List<OldBuiltinFilterInfo> = gson.fromJson(
                            reader,
                            object : TypeToken<List<OldBuiltinFilterInfo>>() {}.type
                        )
                        // The legacy file holds a JSON list of OldBuiltinFilterInfo whose fileName
                        // is a full path on disk.
                        Traces.log("init import json path exist filters " + oldFilters.size)
                        var legacyGroup = filterGroupDao.queryByCategory("Legacy")
                        if (legacyGroup == null) {
                            legacyGroup = FilterGroup(
                                UUID.randomUUID().toString(),
                                true,
                                false,
                                3000,
                                System.currentTimeMillis(),
                                "Legacy",
                                "Legacy Filters",
                                groupSortIndex = groupSortIndex[0]++
                            )
                            filterGroupDao.insertSync(legacyGroup)
                        }
                        // Entries whose file no longer exists are skipped. Each remaining one
                        // reuses the stored row with the same filterId, or else gets a new row
                        // with a fresh UUID.
                        for (info in oldFilters.filter { FileUtils.fileExists(it.fileName) }) {
                            var filter = filterDao.queryByFilterId(info.filterId)
                            Traces.log("init import json path exist filter $filter")
                            if (filter == null) {
                                // fileMD5 here is a cache key built from path, name and id, not a
                                // hash of the file, so the JSON duplicate checks that compare
                                // content hashes never match these rows.
                                filter = Filter(
                                    filterUUID = UUID.randomUUID().toString(),
                                    isFavorite = false,
                                    allowEdit = false,
                                    filterUseTimeStamp = 0,
                                    fileCreateTimeStamp = System.currentTimeMillis(),
                                    filterUpdateTimeStamp = System.currentTimeMillis(),
                                    filterId = info.filterId,
                                    filterType = info.filterType,
                                    intensity = info.currentIntensity,
                                    fileMD5 = FilterCacheKeys.buildCacheKey(info.fileName, info.name, info.filterId.toString()),
                                    fileName = info.fileName,
                                    filePath = info.fileName,
                                    thumbnailPath = "",
                                    groupUUID = legacyGroup.groupUUID,
                                    groupCategory = legacyGroup.category,
                                    name = info.name,
                                )
                            }
                            // The cube path is recomputed for found rows too, before the row is
                            // written back.
                            filter.cubePath = filter.getCubeFilePath()
                            filterDao.insertAll(filter)
                            // 关联关系不存在时才插入
                            if (filterRelationshipDao.query(legacyGroup.groupUUID, filter.filterUUID) == null) {
                                filterRelationshipDao.insertAll(FilterRelationship(legacyGroup.groupUUID, filter.filterUUID))
                            }
                        }
                    }
                }
                // Runs after the legacy group, so Used gets sort index 1 when the legacy file
                // exists and 0 otherwise.
                getOrCreateUsedGroup(groupSortIndex)
                filterMMKVPreference.setFilterIsInit(true)
            }
            Traces.log("filterMMKVPreference.getFilterVersion() " + filterMMKVPreference.getFilterVersion())
            // Seeds bundled filters when the stored version is below 5, then records 5, so raising
            // both numbers seeds again on existing installs. Default groups take consecutive slots
            // from the shared counter: on a fresh install without legacy data, Used is 0 and the
            // default groups are 1, 2, 3 and so on. On a later run the counter starts at 0.
            if (filterMMKVPreference.getFilterVersion() < 5) {
                context.assets.open("filters" + File.separator + "filter_default.json").bufferedReader().use { reader ->
                    val defaultGroups: List<BuiltinFilterInfoGroup> = gson.fromJson(
                        reader,
                        object : TypeToken<List<BuiltinFilterInfoGroup>>() {}.type
                    )
                    for (group in defaultGroups) {
                        // Any bundled group with category "Original" is skipped; originalFilter is
                        // kept only in memory.
                        if (group.category == "Original") {
                            continue
                        }
                        addFilterGroup(group, groupSortIndex[0])
                        groupSortIndex[0]++
                    }
                }
                context.assets.open("filters" + File.separator + "filter_pro.json").bufferedReader().use { reader ->
                    val proGroups: List<BuiltinFilterInfoGroup> = gson.fromJson(
                        reader,
                        object : TypeToken<List<BuiltinFilterInfoGroup>>() {}.type
                    )
                    for (group in proGroups) {
                        // Pro groups keep the sort index written in their JSON instead of the
                        // running counter, and the counter is not advanced for them.
                        addFilterGroup(group, group.groupSortIndex)
                    }
                }
                filterMMKVPreference.setFilterVersion(5)
            }
            refreshFilterMap()
        }
    }

    /**
     * Writes one bundled group with the UUID from the JSON and a row for each of its filters, each
     * with a fresh random UUID and a cache-key fileMD5. No FilterRelationship rows are written;
     * each filter is tied to its group only by groupUUID and groupCategory.
     */
    private suspend fun addFilterGroup(filterInfoGroup: BuiltinFilterInfoGroup, groupSortIndex: Int) {
        val filterGroup = FilterGroup(
            filterInfoGroup.uuid,
            true,
            false,
            2000,
            System.currentTimeMillis(),
            filterInfoGroup.category,
            filterInfoGroup.category,
            groupSortIndex = groupSortIndex
        )
        filterGroupDao.insertAll(filterGroup)
        for (info in filterInfoGroup.itemArray) {
            val filter = Filter(
                filterUUID = UUID.randomUUID().toString(),
                isFavorite = false,
                allowEdit = false,
                filterUseTimeStamp = 0,
                fileCreateTimeStamp = System.currentTimeMillis(),
                filterUpdateTimeStamp = System.currentTimeMillis(),
                filterId = info.filterId,
                filterType = info.filterType,
                intensity = info.intensity,
                fileMD5 = FilterCacheKeys.buildCacheKey(info.fileName, info.name, info.filterId.toString()),
                fileName = info.fileName,
                filePath = info.fileName,
                thumbnailPath = "",
                groupUUID = filterGroup.groupUUID,
                groupCategory = filterGroup.category,
                name = info.name,
                price = info.price,
            )
            filterDao.insertAll(filter)
        }
    }


    /**
     * 支持模型文件、cube 文件和 zip 压缩包的导入
     */
    suspend fun importAllTypeFilter(
        context: Context,
        paths: List<String>,
        filterAlbum: FilterGroup)
    : Int{
        // Counts the files that imported, not the filters created. A package or cube that was
        // already imported returns its existing id rather than -1, so it still counts. Example:
        // [a.cube, b.zip holding x.vncube and y.cube, c.txt] yields the list a.cube, x.vncube,
        // y.cube, and c.txt is ignored.
        var result = 0
        val fileList = mutableListOf<String>()
        for (vnCubeFilePath: String in paths) {
            if (FileUtils.isVncubeFile(vnCubeFilePath) ||  FileUtils.isCubeFile(vnCubeFilePath)) {
                fileList.add(vnCubeFilePath)
                continue
            }
            // Zip archives are unpacked and their entries filtered again in the next loop, so only
            // vncube and cube entries inside them are imported.
            if (FileUtils.isZipFile(vnCubeFilePath)) {
                val unzipList = FileUtils.unzipAndListFiles(context,vnCubeFilePath)
                if (unzipList != null) {
                    fileList.addAll(unzipList)
                }
            }
        }
        fileList.forEach {
            if (FileUtils.isVncubeFile(it)) {
                val re = importCustomFilterBySelectPaths(context,it,filterAlbum)
                if (re != -1) result++
            } else if (FileUtils.isCubeFile(it)) {
                val re = importFilterBySelectPaths(context,it,filterAlbum)
                if (re != -1) result++
            }
        }
        return result
    }
    /**
     * 导入模型滤镜文件：解压后读取其中的 json，若带有 cube 文件则一并转换为导入滤镜
     */
    suspend fun importCustomFilterBySelectPaths(
        context: Context,
        vnCubeFilePath: String,
        filterAlbum: FilterGroup
    ): Int {
        // The id counter is read once. With a cube in the package, the LUT filter takes counter+1
        // and the custom filter counter+2; example: 10 gives 11 and 12, and 12 is stored. Without
        // a cube, the custom filter gets 11. The early returns below skip storing the counter and
        // refreshing the map.
        var filter: Filter? = null
        var existFilterId = -1
        var filterId = MediaApplication.getApplication().getVideoEditorPrefs().getImportFilterId()
        try {
            val cubeFile = File(vnCubeFilePath)
            if (cubeFile.exists()) {
                // 解压文件目录
                val unzipBaseDirPath = FileUtils.getImportCustomFilterDir(MediaApplication.getApplication())+ File.separator + System.currentTimeMillis().toString()
                // 解压文件
                ZipUtils.extractZipWithMonitor(cubeFile, unzipBaseDirPath, "ZIP_PASSWORD_PLACEHOLDER", false)
                // 处理目录文件
                val unzippedFiles: Array<File> = File(unzipBaseDirPath).listFiles()
                // Only the first entry listed in the extraction folder is used as the package
                // folder holding the JSON and the cube.
                val importCustomFilterDirPath = unzippedFiles.firstOrNull()?.absolutePath
                val fileDir = File(importCustomFilterDirPath)
                if (fileDir.exists() && fileDir.isDirectory) {
                    val files = fileDir.list()
                    if (files?.isEmpty() ?: true) return -1
                    // Takes the first file whose name contains "json" or "cube" anywhere, ignoring
                    // case.
                    val jsonPath = files?.firstOrNull { it.contains("json", ignoreCase = true) }
                    val json = "$importCustomFilterDirPath${File.separator}$jsonPath"
                    val cube =files?.firstOrNull { it.contains("cube", ignoreCase = true) }
                    val cubePath = "$importCustomFilterDirPath${File.separator}$cube"
                    if (File(json).exists()) {
                        val jsonString = FileUtils.readFileSafely(json)
                        // The hash of the JSON text is the duplicate key; custom filters store it
                        // in fileMD5, which lets the loop below recognise a package imported
                        // before.
                        val md5 = Md5Utils.md5OfString(jsonString)
                        // 判断本地是否存在此模型
                        var alreadyImportFilters = false
                        // Copies the cached values under the lock and compares outside it, so the
                        // scan does not hold up lookups.
                        for (importedFilter in synchronized(filterIdMap) { filterIdMap.values.toList() }) {
                            if (importedFilter.fileMD5 == md5) {
                                alreadyImportFilters = true
                                existFilterId = importedFilter.filterId
                                break
                            }
                        }
                        if (alreadyImportFilters) {
                            // A duplicate returns the existing filter's id, without writing files
                            // or touching the counter.
                            return existFilterId
                        }

                        val gson = MediaApplication.getApplication().getGson()
                        val customFilterBean = gson.fromJson(jsonString, CustomFilterBean::class.java)
                        // json 文件保存到自定义滤镜目录
                        val importedPath = FileUtils.getCustomFilterDir(context) + File.separator + File(json).name
                        // The package's own fixed filter is used unless a cube is present, in
                        // which case the generated LUT filter replaces it in the saved JSON. If
                        // generation fails it becomes null and the new filter gets allowEdit
                        // false.
                        var savedFixedFilter: Filter? = customFilterBean.immobilizationFilter
                        // 如果有 cube 文件也需要转换，并给customFilterBean 赋值新的 immobilizationFilter
                        if (File(cubePath).exists()) {
                            // 转成模型
                            filterId += 1
                            val tmpImmobilizationFilter = generateImportFilter(filterId,cubePath,filterAlbum)
                            savedFixedFilter = tmpImmobilizationFilter
                            // 组合customFilterBean
                            FileUtils.writeTextFileAtomic(importedPath,gson.toJson(customFilterBean.copy(immobilizationFilter = tmpImmobilizationFilter)))
                        } else {
                            // 拷贝对应的json
                            FileUtils.copyFile(json,importedPath)
                        }
                        filterId += 1
                        filter = Filter(
                            filterUUID = UUID.randomUUID().toString(),
                            isFavorite = false,
                            allowEdit = savedFixedFilter != null && savedFixedFilter.filterId != 0,
                            filterUseTimeStamp = 0,
                            fileCreateTimeStamp = System.currentTimeMillis(),
                            filterUpdateTimeStamp = System.currentTimeMillis(),
                            filterId = filterId,
                            filterType = 4000,
                            intensity = customFilterBean.intensity,
                            fileMD5 = md5,
                            fileName = "",
                            filePath = "",
                            cubePath = "",
                            thumbnailPath = "",
                            groupUUID  = filterAlbum.groupUUID,
                            groupCategory = filterAlbum.category,
                            name = customFilterBean.filterName,
                            price = customFilterBean.immobilizationFilter?.price ?: 0.0,
                            customFilterSavePath = importedPath,
                            protect = customFilterBean.useProtectMode,
                            authorDeviceId = customFilterBean.deviceUUID
                        )
                    }
                }
            }
            // Written back whenever no exception was thrown, even when no filter was built, in
            // which case it is unchanged.
            MediaApplication.getApplication().getVideoEditorPrefs().setImportFilterId(filterId)
            if (filter != null) {
                filterDao.insertAll(filter)
                filterRelationshipDao.insertAll(FilterRelationship(filterAlbum.groupUUID, filter.filterUUID))
            }
        } catch (e: Exception) {
            logger.error("error while importFilterBySelectPaths", e)
            filter = null
        }
        refreshFilterMap()
        return filter?.filterId ?: -1
    }

    // 将 cube 文件转换为导入滤镜
    private fun generateImportFilter(importStartId: Int, cubeFilePath: String, importAlbum: FilterGroup): Filter? {
        // Copies or moves a cube into the imported-LUT folder and renders its preview. It returns
        // a type-3000 filter, or null if the preview fails. The UUID is the hash of the file name
        // plus the album UUID, so the same name in the same album gives the same UUID. Neither an
        // album link nor a map refresh is done here.
        var newFilter: Filter? = null
        logger.debug("importFilterFiles==>>path:$cubeFilePath")
        val fileName = FileUtils.getFileName(cubeFilePath, false)
        val extension = FileUtils.getFileExtension(cubeFilePath, true)

        // 去除文件名中的扩展名
        var filterName = fileName.replace(extension, "")
        // 根据文件名生成预览图保存路径
        val filterImagePath = FileUtils.getImportedLutBitmapPath(context, "${filterName}.png")
        // 根据文件名生成MD5字符串
        val fileMD5 = Md5Utils.md5OfString("${filterName}${importAlbum.groupUUID}")
        // 根据文件名生成新的Cube文件路径
        val newPath = FileUtils.getImportedLutPath(context, "${filterName}.CUBE")
        logger.debug("importFilterFiles==>>newPath:$newPath")
        // Files in the cache directory, such as unpacked package contents, are moved rather than
        // copied.
        if (FileUtils.isInCacheDir(context, cubeFilePath)) {
            FileUtils.renameFile(cubeFilePath, newPath)
        } else {
            if (FileUtils.fileExists(cubeFilePath)) {
                logger.debug("importFilterFiles==>>path exit:true")
                val copyResult = FileUtils.copyFile(cubeFilePath, newPath)
                logger.debug("importFilterFiles==>>copyResult:$copyResult")
            } else {
                logger.debug("importFilterFiles==>>path exit:false")
            }
        }

        // 生成滤镜预览图
        val generateImage = LutConverter.generateLutImage(newPath, filterImagePath, logger)
        // Without a preview image the copied cube is deleted and null is returned, so no filter
        // points at a LUT that cannot be shown.
        if (generateImage) {
            newFilter = Filter(
                filterUUID = fileMD5,
                isFavorite = false,
                allowEdit = true,
                filterUseTimeStamp = 0,
                fileCreateTimeStamp = System.currentTimeMillis(),
                filterUpdateTimeStamp = System.currentTimeMillis(),
                filterId = importStartId,
                filterType = 3000,
                intensity = 1f,
                fileMD5 = FilterCacheKeys.buildCacheKey(filterImagePath, filterName + importAlbum.groupUUID, importStartId.toString()),
                fileName = FileUtils.getFileName(filterImagePath, false),
                filePath = filterImagePath,
                cubePath = newPath,
                thumbnailPath = null,
                groupUUID = importAlbum.groupUUID,
                groupCategory = importAlbum.category,
                name = filterName,
                protect = false,)
        } else {
            logger.debug("importFilterFiles==>>generateImage:false")
            FileUtils.deleteRecursivelyByPath(newPath)
        }
        // The insert runs asynchronously, so the row may not be in the database yet when the
        // caller uses the returned filter.
        scope.launch(Dispatchers.IO) {
            newFilter?.let { filterDao.insertAll(it) }
        }
        return newFilter
    }


    // 导入 project 使用
    @WorkerThread
    fun importCustomFilterFromFolder(context: Context, folderPath: String): Int {
        // Uses the same counter scheme as importCustomFilterBySelectPaths. Example: counter 10
        // with a cube gives the LUT 11 and the custom filter 12, and 12 is stored. Without a cube
        // the custom filter gets 11.
        var partIndex = MediaApplication.getApplication().getVideoEditorPrefs().getImportFilterId()
        var newFilterId = partIndex
        // Project imports always go to the Used album; the throwaway counter gives a newly created
        // album sort index 0.
        val importAlbum = getOrCreateUsedGroup(intArrayOf(0))
        // 记录转换文件，用于挂在cube，或者自身为模型
        var cube2CustomFilter : Filter? = null
        val folder = File(folderPath)
        if (folder.exists() && folder.isDirectory) {
            val files = folder.list()
            // The cube is converted before the duplicate check, so a LUT filter is made and
            // inserted even when the JSON matches one already imported.
            val cubePath =files?.firstOrNull { it.contains("cube", ignoreCase = true) }
            if (cubePath != null) {
                val newPath = folder.path + File.separator + cubePath
                partIndex += 1
                cube2CustomFilter = generateImportFilter(partIndex,newPath,importAlbum)
            }
            val json = folder.list()?.firstOrNull { it.contains("json", ignoreCase = true) }
            if (json != null) {
                val jsonString = FileUtils.readFileSafely(folder.path + File.separator + json)
                val md5 = Md5Utils.md5OfString(jsonString)
                var alreadyImportFilters = false
                for (importedFilter in synchronized(filterIdMap) { filterIdMap.values.toList() }) {
                    if (importedFilter.fileMD5 == md5) {
                        alreadyImportFilters = true
                        newFilterId = importedFilter.filterId
                        break
                    }
                }
                if (!alreadyImportFilters) {
                    val gson = MediaApplication.getApplication().getGson()
                    val customFilterBean = gson.fromJson(jsonString, CustomFilterBean::class.java)
                    // A converted cube replaces the bean's fixed filter; without one the bean's
                    // own fixed filter stays.
                    val customFilterBeanNew = customFilterBean.copy(immobilizationFilter = cube2CustomFilter ?: customFilterBean.immobilizationFilter)
                    // Named by timestamp instead of the package's file name, so projects with
                    // equal JSON names do not collide.
                    val importedPath = FileUtils.getCustomFilterDir(context)+ File.separator+System.currentTimeMillis().toString() + ".json"
                    FileUtils.writeTextFileAtomic(importedPath,gson.toJson(customFilterBeanNew))
                    val filter =    Filter(
                        filterUUID = UUID.randomUUID().toString(),
                        isFavorite = false,
                        allowEdit = customFilterBeanNew.immobilizationFilter != null && customFilterBeanNew.immobilizationFilter.filterId != 0,
                        filterUseTimeStamp = 0,
                        fileCreateTimeStamp = System.currentTimeMillis(),
                        filterUpdateTimeStamp = System.currentTimeMillis(),
                        filterId = partIndex + 1,
                        filterType = 4000,
                        intensity = customFilterBean.intensity,
                        fileMD5 = md5,
                        fileName = "",
                        filePath = "",
                        cubePath = "",
                        thumbnailPath = "",
                        groupUUID  = importAlbum.groupUUID,
                        groupCategory = importAlbum.category,
                        name = customFilterBean.filterName,
                        price = customFilterBean.immobilizationFilter?.price ?: 0.0,
                        customFilterSavePath = importedPath,
                        protect = customFilterBean.useProtectMode,
                        authorDeviceId = customFilterBean.deviceUUID
                    )
                    newFilterId = filter.filterId
                    // The database write and map refresh run in the background, so the returned id
                    // may not resolve through getFilterById right away.
                    scope.launch(Dispatchers.IO) {
                        filterDao.insertAll(filter)
                        filterRelationshipDao.insertAll(FilterRelationship(importAlbum.groupUUID, filter.filterUUID))
                        refreshFilterMap()
                    }
                    MediaApplication.getApplication().getVideoEditorPrefs().setImportFilterId(newFilterId)
                    return newFilterId
                }
            }
        }
        MediaApplication.getApplication().getVideoEditorPrefs().setImportFilterId(partIndex)
        return newFilterId
    }




    /**
     * Runs the cube import on IO and turns any exception into -1, the same failure value
     * importFilterFiles returns.
     */
    suspend fun importFilterBySelectPaths(context: Context, path: String, filterAlbum: FilterGroup?): Int {
        return withContext(Dispatchers.IO) {
            try {
                importFilterFiles(context, path, filterAlbum)
            } catch (e: Exception) {
                logger.error("error while importFilterBySelectPaths", e)
                -1
            }
        }
    }


    @WorkerThread
    fun importFilterFromShareProject(context: Context, path: String) : Int {
        // runBlocking blocks the calling thread until the import ends, which is why this is marked
        // as a worker-thread call; the filter goes to the Used album.
        return runBlocking { importFilterFiles(context, path) }
    }

    @WorkerThread
    private suspend fun importFilterFiles(context: Context, path: String, filterAlbum: FilterGroup? = null): Int {
        // With no album given, the Used album is used; its filterList comes fresh from the
        // database. A caller's album carries whatever filterList it was loaded with.
        val importAlbum = filterAlbum ?: getOrCreateUsedGroup(intArrayOf(0))
        val list = FileUtils.listFileNames(filterCubeDir)
        // filterAlbum 当前的 filterUUIDList
        val filterListFromFilterAlbum  = importAlbum.filterList.map { it.filterUUID }

        val filterWantImport = ArrayList<Filter>()
        var filterId = MediaApplication.getApplication().getVideoEditorPrefs().getImportFilterId()
        var newFilterId = -1
        logger.debug("importFilterFiles==>>path:$path")
        val fileName = FileUtils.getFileName(path, false)
        val extension = FileUtils.getFileExtension(path, true)

        // 去除文件名中的扩展名
        var filterName = fileName.replace(extension, "")

        // 根据文件名生成预览图保存路径
        val filterImagePath = FileUtils.getImportedLutBitmapPath(context, "${filterName}.png")
        // 根据文件名生成MD5字符串

        val fileMD5 = Md5Utils.md5OfString("${filterName}${importAlbum.groupUUID}")
        // 已导入的文件中 文件名、md5 是否已经存在
        val cubeFilterUUID = "${filterName}.CUBE"
        // The file is imported again unless all four tests pass: the stored cube list is
        // non-empty, it has "<name>.CUBE", that file's hash equals the source's, and the album
        // already holds a filter whose UUID is fileMD5. Example: Warm.cube imported twice into one
        // album returns the first id; into another album the hash of name plus album differs, so a
        // new filter is made.
        if (list.isNullOrEmpty() || list.contains(cubeFilterUUID) == false || Md5Utils.md5OfFile(filterCubeDir + File.separator + cubeFilterUUID) != Md5Utils.md5OfFile(path) || filterListFromFilterAlbum.contains(fileMD5) == false) {
            // 根据文件名生成新的Cube文件路径
            val newPath = FileUtils.getImportedLutPath(context, "${filterName}.CUBE")
            logger.debug("importFilterFiles==>>newPath:$newPath")
            if (FileUtils.isInCacheDir(context, path)) {
                FileUtils.renameFile(path, newPath)
            } else {
                if (FileUtils.fileExists(path)) {
                    logger.debug("importFilterFiles==>>path exit:true")
                    val copyResult = FileUtils.copyFile(path, newPath)
                    logger.debug("importFilterFiles==>>copyResult:$copyResult")
                } else {
                    logger.debug("importFilterFiles==>>path exit:false")
                    // A missing source returns -1 before any id is used.
                    return -1
                }
            }
            // 生成滤镜预览图
            val generateImage = LutConverter.generateLutImage(newPath, filterImagePath, logger)
            if (generateImage) {
                // The counter is advanced only when the preview succeeds, so a failed conversion
                // uses up no id.
                filterId = filterId+1
                val newFilter = Filter(
                    filterUUID = fileMD5,
                    isFavorite = false,
                    allowEdit = true,
                    filterUseTimeStamp = 0,
                    fileCreateTimeStamp = System.currentTimeMillis(),
                    filterUpdateTimeStamp = System.currentTimeMillis(),
                    filterId = filterId,
                    filterType = 3000,
                    intensity = 1f,
                    fileMD5 = FilterCacheKeys.buildCacheKey(filterImagePath, filterName + importAlbum.groupUUID, filterId.toString()),
                    fileName = FileUtils.getFileName(filterImagePath, false),
                    filePath = filterImagePath,
                    cubePath = newPath,
                    thumbnailPath = null,
                    groupUUID = importAlbum.groupUUID,
                    groupCategory = importAlbum.category,
                    name = filterName)
                filterWantImport.add(newFilter)
                newFilterId = filterId
            } else {
                logger.debug("importFilterFiles==>>generateImage:false")
                FileUtils.deleteRecursivelyByPath(newPath)
            }
            logger.debug("importFilterFiles==>>filterWantImport :${filterWantImport.size}")
            if (filterWantImport.isNotEmpty()) {
                for (filter in filterWantImport) {
                    filterDao.insertAll(filter)
                    filterRelationshipDao.insertAll(FilterRelationship(importAlbum.groupUUID, filter.filterUUID))
                }
                // Refreshing the map and storing the counter happen only when a filter was added.
                refreshFilterMap()
                MediaApplication.getApplication().getVideoEditorPrefs().setImportFilterId(filterId)
            }
        } else {
            logger.debug("importFilterFiles==>>alreadyImportFilters file")
            // For a duplicate the filter is looked up by the same name-plus-album hash it was
            // stored under; -1 if that row is gone.
            val queryByUUID = filterDao.queryByUUID(fileMD5)
            newFilterId = queryByUUID?.filterId ?: -1
        }
        return newFilterId
    }


    /**
     * Lookups made while the map is being rebuilt wait until the refill is done.
     */
    suspend fun refreshFilterMap() {
        Traces.log("refreshFilterMap")
        // The database read happens outside the lock, so lookups are blocked only while the map is
        // cleared and refilled. If two rows share a filterId, the one loaded last wins.
        val filters = filterDao.loadAll()
        synchronized(filterIdMap) {
            filterIdMap.clear()
            for (filter in filters) {
                filterIdMap[filter.filterId] = filter
            }
        }

    }

    fun toggleFilterFavorite(filter: Filter, isCheck: Boolean) {
        // Runs on the scope's main dispatcher. The row is re-read by UUID, so only the timestamp
        // and favorite flag change and the passed-in Filter is left alone. The id map is not
        // refreshed, so its cached copy keeps the old flag until the next refreshFilterMap().
        scope.launch {
            val filterX = filterDao.queryByUUID(filter.filterUUID)
            if (filterX != null) {
                filterX.filterUpdateTimeStamp = System.currentTimeMillis()
                filterX.isFavorite = isCheck
                filterDao.insertAll(filterX)
            }
        }
    }


    /**
     * Keeps a downloaded online filter as a local custom filter (type 4000, its server id in
     * serverFilterId) in the "Used" album, so the editor applies it like the user's own: the
     * downloaded LUT image, when there is one, is its fixed filter (type 3000), and the decrypted
     * parameters give its adjustments. A filter downloaded before is returned as it stands.
     */
    suspend fun importDownloadOnlineFilter(
        context: Context,
        onlineFilter: OnlineFilter,
        imageInfo: Filter.FilterImageInfo
    ): Filter? = withContext(Dispatchers.IO) {
        // The server id is the duplicate key, so a filter downloaded again is returned without a
        // new file or id.
        filterDao.queryByServerId(onlineFilter.uniqueId)?.let { return@withContext it }
        // Returns null while the Used album does not exist yet.
        val usedGroup = getUsedGroup() ?: return@withContext null
        val gson = MediaApplication.getApplication().getGson()
        val param = onlineFilter.decryptFilterParam
        // With no parameters the bean carries only the title.
        val savedBean = if (param.isEmpty()) CustomFilterBean(onlineFilter.title) else gson.fromJson(param, CustomFilterBean::class.java)
        // With a LUT image the LUT filter takes counter+1 and the custom filter counter+2;
        // example: 10 gives 11 and 12. Without a LUT the custom filter gets 11.
        var filterId = MediaApplication.getApplication().getVideoEditorPrefs().getImportFilterId()
        val lutPath = imageInfo.lutPath
        val lutFilter = if (lutPath.isNullOrEmpty()) null else Filter(
            filterUUID = UUID.randomUUID().toString(),
            isFavorite = false,
            allowEdit = true,
            filterUseTimeStamp = 0,
            fileCreateTimeStamp = System.currentTimeMillis(),
            filterUpdateTimeStamp = System.currentTimeMillis(),
            filterId = ++filterId,
            filterType = 3000,
            intensity = 1f,
            fileMD5 = "",
            fileName = File(lutPath).name,
            filePath = lutPath,
            groupUUID = usedGroup.groupUUID,
            groupCategory = usedGroup.category,
            name = onlineFilter.title,
        )
        // The online title overrides any name in the decrypted parameters.
        val bean = savedBean.copy(filterName = onlineFilter.title, immobilizationFilter = lutFilter ?: savedBean.immobilizationFilter)
        val uuid = UUID.randomUUID().toString()
        val savePath = FileUtils.getCustomFilterDir(context) + File.separator + "filter_${uuid}.json"
        val json = gson.toJson(bean)
        FileUtils.writeTextFileAtomic(savePath, json)
        val filter = Filter(
            filterUUID = uuid,
            isFavorite = false,
            allowEdit = bean.immobilizationFilter?.let { it.filterId != 0 } ?: false,
            filterUseTimeStamp = 0,
            fileCreateTimeStamp = System.currentTimeMillis(),
            filterUpdateTimeStamp = System.currentTimeMillis(),
            filterId = ++filterId,
            filterType = 4000,
            intensity = bean.intensity,
            fileMD5 = Md5Utils.md5OfString(json),
            fileName = "",
            filePath = "",
            cubePath = "",
            thumbnailPath = "",
            groupUUID = usedGroup.groupUUID,
            groupCategory = usedGroup.category,
            name = onlineFilter.title,
            customFilterSavePath = savePath,
            protect = onlineFilter.isProtected,
            authorDeviceId = bean.deviceUUID,
            serverFilterId = onlineFilter.uniqueId,
            createUserId = onlineFilter.author?.userId ?: 0,
            imageUrl = imageInfo.imageUrl,
            imageThumbnailUrl = imageInfo.imageThumbnailUrl,
            imageAfterFilterUrl = imageInfo.imageAfterFilterUrl,
            afterFilterThumbnailUrl = imageInfo.afterFilterThumbnailUrl,
        )
        filterDao.insertAll(filter)
        filterRelationshipDao.insertAll(FilterRelationship(usedGroup.groupUUID, filter.filterUUID))
        MediaApplication.getApplication().getVideoEditorPrefs().setImportFilterId(filterId)
        refreshFilterMap()
        filter
    }

    /**
     * 创建自定义滤镜
     */
    suspend fun createCustomFilter(
        filterName: String,
        filter: Filter?,
        currentFilterIntensity: Float,
        filterAdjustList:  ArrayList<FilterAdjust>?,
        filterGroup: FilterGroup) : Filter {
        // 处理模型额固定参数
        var fixedFilter = filter
        // When the base is itself a custom filter, its fixed filter is read from its JSON and used
        // instead, so a custom filter's fixed filter is never the custom filter it was made from.
        if (filter != null && filter.isUserCustomFilter()) {
            val jsonString = FileUtils.readFileSafely(filter.customFilterSavePath)
            val customFilterBean = MediaApplication.getApplication().getGson().fromJson(jsonString, CustomFilterBean::class.java)
            fixedFilter = customFilterBean.immobilizationFilter
        }
        // 创建模型对象和模型json串
        val deviceId = DeviceUtils.getAndroidId(MediaApplication.getApplication())
        // The adjustments, intensity and fixed filter from the editor are stored with this
        // device's Android ID.
        val customFilterBean = CustomFilterBean(filterName,filterAdjustList ,fixedFilter,currentFilterIntensity,false,deviceId)
        val gson = MediaApplication.getApplication().getGson()

        val customFilterFileUUID = UUID.randomUUID().toString()
        val customFilterSavePath = FileUtils.getCustomFilterDir(context)+ File.separator+"filter_${customFilterFileUUID}" + ".json"
        val json = gson.toJson(customFilterBean)
        FileUtils.writeTextFileAtomic(customFilterSavePath,json)
        // The hash of the saved JSON goes into fileMD5, as with the imported custom filters.
        val md5 = Md5Utils.md5OfString(json)
        var newIndex = MediaApplication.getApplication().getVideoEditorPrefs().getImportFilterId()
        // Takes the next value of the shared import counter, which is stored back after the
        // insert.
        newIndex += 1
        // 创建数据库存储对象
        val customFilter = Filter(
            filterUUID = customFilterFileUUID,
            isFavorite = false,
            allowEdit = fixedFilter != null && fixedFilter.filterId != 0,
            filterUseTimeStamp = 0,
            fileCreateTimeStamp = System.currentTimeMillis(),
            filterUpdateTimeStamp = System.currentTimeMillis(),
            filterId = newIndex,
            filterType = 4000,
            intensity = currentFilterIntensity,
            fileMD5 = md5,
            fileName = "",
            filePath = "",
            cubePath = "",
            thumbnailPath = "",
            groupUUID  = filterGroup.groupUUID,
            groupCategory = filterGroup.category,
            name = filterName,
            price = fixedFilter?.price ?: 0.0,
            customFilterSavePath = customFilterSavePath,
            authorDeviceId = DeviceUtils.getAndroidId(MediaApplication.getApplication()))

        // The filter is written, linked to its album, the counter saved and the map refreshed
        // before it is returned, so getFilterById finds it at once.
        filterDao.insertAll(customFilter)
        filterRelationshipDao.insertAll(FilterRelationship(filterGroup.groupUUID, customFilter.filterUUID))
        MediaApplication.getApplication().getVideoEditorPrefs().setImportFilterId(newIndex)
        refreshFilterMap()
        return customFilter
    }


    /**
     * Ids 500 to 503 map to GPUImage's stock sepia, invert, grayscale and box-blur filters. Any
     * other id gets a plain GPUImageFilter, which draws the input unchanged. A new instance is
     * made on each call.
     */
    fun getGPUImageFilter(filterId: Int): GPUImageFilter {
        val inAppFilterId = filterId
        return when (inAppFilterId) {
            500 -> { // Sepia
                GPUImageSepiaToneFilter()
            }
            501 -> { // Invert
                GPUImageColorInvertFilter()
            }
            502 -> { // GrayScale
                GPUImageGrayscaleFilter()
            }
            503 -> { // Blur box
                GPUImageBoxBlurFilter()
            }
            else -> {
                GPUImageFilter()
            }
        }
    }
    /**
     * 将制定的滤镜图片转成bitmap
     */
    fun loadFilterBitmap(fileName: String?): Bitmap? {
        // Reads assets/filters/<fileName>.png. A null or empty name, a missing asset or
        // undecodable data all give null; IO errors are printed, not thrown.
        if (TextUtils.isEmpty(fileName)) {
            return null
        }
        var bitmap: Bitmap? = null
        var istr: InputStream? = null
        try {
            val resources = MediaApplication.getApplication().assets
            val path = "filters${File.separator}${fileName}.png"
            istr = resources.open(path)
            bitmap = BitmapFactory.decodeStream(istr)
        } catch (e: IOException) {
            e.printStackTrace()
        } finally {
            try {
                istr?.close()
            } catch (e: IOException) {
                e.printStackTrace()
            }
        }
        return bitmap
    }

    companion object {
        @Volatile
        private var Instance: FilterManager? = null

        /**
         * Both paths are worked out once, when the companion is first used, so the application
         * object must exist by then.
         */
        private val filterCubeDir = FileUtils.getImportedLutFilePath(MediaApplication.getApplication())
        private val importedJsonPath: String = FileUtils.getLutDir(MediaApplication.getApplication()) + File.separator + "imported.json"

        val instance: FilterManager
            get() = Instance ?: synchronized(this) {
                Instance ?: FilterManager(MediaApplication.getApplication()).also {
                    Instance = it
                }
            }
    }

}
