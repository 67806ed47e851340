package com.fendevan.core.repository

import android.content.Context
import androidx.annotation.WorkerThread
import app.di7.BaseEditorActivity
import com.fendevan.core.subtitle.SubtitleRepository
import com.fendevan.core.util.ConstantFlags
import com.fendevan.core.util.StoragePathUtils
import com.fendevan.data.bean.subtitle.SubtitleTemplateListData
import com.fendevan.data.bean.subtitle.SubtitleType
import com.fendevan.data.bean.subtitle.SubtitleTypeCategory
import com.fendevan.data.bean.subtitle.TextTemplateList
import com.fendevan.data.database.SubtitleTypeCategoryDao
import com.fendevan.data.database.SubtitleTypeDao
import com.fendevan.data.database.TextStyleDatabase
import com.google.gson.Gson
import locator.ServiceLocator
import logging.LoggerFactory
import local.version.LocalVersionStore
import applog.Logger as AppLogger
import java.io.File
import java.io.FileInputStream
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * 字幕模板的仓库。
 */
object SubtitleTypeRepository {

    private val gson: Gson = BaseEditorActivity.getApplication().lazyNumberGson

    private val logger = LoggerFactory.getInstance().getLogger("SubtitleTypeRepository")

    /**
     * SupervisorJob keeps one failed launch from cancelling the scope, so later delivery imports
     * can still run. Each launch here switches to IO anyway.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main.immediate)

    private fun createCategoryDao(): SubtitleTypeCategoryDao {
        return TextStyleDatabase
            .getInstance(BaseEditorActivity.getApplication())
            .subtitleStyleCategoryDao()
    }

    private fun createSubtitleDao(): SubtitleTypeDao {
        return TextStyleDatabase
            .getInstance(BaseEditorActivity.getApplication())
            .subtitleStyleDao()
    }

    /**
     * Lazy, so the database is opened on first use and not when this object is first touched.
     */
    private val categoryDaoHolder by lazy {
        createCategoryDao()
    }

    private val subtitleDaoHolder by lazy {
        createSubtitleDao()
    }

    private fun getCategoryDao() = categoryDaoHolder

    private fun getSubtitleDao() = subtitleDaoHolder

    private val subtitleService: SubtitleRepository by lazy {
        ServiceLocator.get(SubtitleRepository::class.java)
            .subtitleRepository()
    }

    /**
     * 依据 list.json 读取 TextTemplate 下的文字模板信息，写入到数据库中。
     */
    private suspend fun initAssetSubtitleType(
        context: Context
    ) {
        try {
            // 通过版本判断是否存在
            val version = LocalVersionStore.getInstance()
                .getInt("asset_subtitle_style_version")
            // Any stored value other than 20 clears resource types 1 and 2 and imports again. This
            // includes rows written by initAssetDeliverySubtitleType.
            if (version != 20) { // 与上次不同，则删除旧数据
                SubtitleTypeRepository.getCategoryDao().deleteAllByResourceType(2)
                SubtitleTypeRepository.getSubtitleDao().deleteAllByResourceType(2)
                SubtitleTypeRepository.getCategoryDao().deleteAllByResourceType(1)
                SubtitleTypeRepository.getSubtitleDao().deleteAllByResourceType(1)
            } else {
                // 版本相同，说明已经存在，不需要更新
                return
            }
            // 读取 TitleTemplate 下的模板，跳过已存在的 md5
            if (ConstantFlags.isDeliverySky) {
                val titleFolder = "TitleTemplate"
                // TitleTemplate paths are joined to the folder without a slash, so each template
                // path must carry its own leading separator.
                if (StoragePathUtils.assetExists(titleFolder, "TitleTemplateList.json")) {
                    BaseEditorActivity.getApplication()
                        .assets
                        .open("$titleFolder/TitleTemplateList.json")
                        .bufferedReader()
                        .use { reader ->
                            val data = gson.fromJson<SubtitleTemplateListData>(
                                reader,
                                SubtitleTemplateListTypeToken().type
                            )
                            data.list.forEach {
                                it.items.forEach { template ->
                                    if (getSubtitleDao().queryByMd5(template.md5) == null) {
                                        val subtitleType = SubtitleType(type = 99999, resourceType = 1)
                                        subtitleType.parentFolder = titleFolder
                                        subtitleType.path = "$titleFolder${template.path}"
                                        subtitleType.preview = "asset:///$titleFolder${template.preview}"
                                        subtitleType.md5 = template.md5
                                        subtitleType.price = template.price
                                        subtitleType.topIdentityName = it.identityName
                                        // A missing size falls back to 1, so the preview ratio is
                                        // never zero or undefined.
                                        subtitleType.previewWidth = it.previewWidth ?: 1
                                        subtitleType.previewHeight = it.previewHeight ?: 1
                                        subtitleType.status = 1
                                        getSubtitleDao()
                                            .insert(subtitleType)
                                    }
                                }
                            }
                        }
                }
            }

            // 新增模板数据
            val parentFolder = "TextTemplate"
            val fileName = "$parentFolder/list.json"
            val templates = gson.fromJson<List<TextTemplateList>>(
                context.assets.open(fileName).bufferedReader(),
                TextTemplateListTypeToken().type
            )
            templates.forEach {
                it.list.forEach { template ->
                    val subtitleType = SubtitleType(type = 99998, resourceType = 1)
                    subtitleType.parentFolder = parentFolder
                    subtitleType.path = "$parentFolder/${template.path}"
                    subtitleType.preview = "asset:///$parentFolder/${template.preview}"
                    subtitleType.md5 = template.md5
                    subtitleType.price = template.price
                    subtitleType.topIdentityName = it.category

                    // Rows whose asset file is missing are logged and left out rather than stored.
                    if (!subtitleType.isFileExists()) { // 文件不存在则忽略
                        AppLogger.warn("subtitle template is not exist ${subtitleType.path}")
                    } else {
                        getSubtitleDao().insert(subtitleType)
                    }
                }
            }
            // The version is saved only after every insert succeeds. After an exception the next
            // run deletes and imports again.
            LocalVersionStore.getInstance()
                .putInt("asset_subtitle_style_version", 20)
        } catch (error: Exception) {
            logger.error(
                "error while initAssetSubtitleType",
                error
            )
        }
    }


    /**
     * 写入内置的字幕类型以及默认分类
     */
    private suspend fun initBuiltinSubtitleType() {
        // Built-in types are written only for the delivery variant.
        if (!ConstantFlags.isDeliverySky) {
            return
        }
        val version = LocalVersionStore.getInstance()
            .getInt("asset_builtin_subtitle_type")
        val count = SubtitleTypeRepository.getCategoryDao().queryCountByResourceType(
            0
        )
        val countV2 = SubtitleTypeRepository.getSubtitleDao().queryCountByResourceType(
            0
        )

        AppLogger.debug("initBuiltinSubtitleType $count $countV2")
        // The tables are rebuilt when the version differs or when either table has no resourceType
        // 0 rows, for example after the data was cleared.
        if (version == 3 && count != 0 && countV2 != 0) {
            // Version no change and data available,just return.
            return
        }
        // Remove Old
        SubtitleTypeRepository.getCategoryDao().deleteAllByResourceType(0)
        SubtitleTypeRepository.getSubtitleDao().deleteAllByResourceType(
            0
        )
        // add the default types and a default category
        val arrays: MutableList<SubtitleType> = java.util.ArrayList()
        // The list order is the insert order, giving 14 built-in types under the "default"
        // category.
        listOf(
            12, 8,13, 18,19,20, 22,23, 3, 4, 1, 2, 6, 5
        ).forEach { s ->
            SubtitleType(type = s, resourceType = 0).let {
                it.topIdentityName = "default"
                it.status = 1
                arrays.add(it)
            }
        }
        SubtitleTypeRepository.getSubtitleDao().insertAll(arrays)
        val category = SubtitleTypeCategory()
        category.identityName = "default"
        category.version = 3
        // This is the number of inserted types, 14 for the list above.
        category.count = arrays.size
        category.showName = "Default"
        category.resourceType =
            0
        SubtitleTypeRepository.getCategoryDao().insert(category)

        LocalVersionStore.getInstance().putInt(
            "asset_builtin_subtitle_type", 3
        )
    }

    /**
     * 依据 title_template 下的 TitleTemplateList.json 读取模板信息，写入到数据库中。
     */
    fun initAssetDeliverySubtitleType(version: Int) {
        // Runs without waiting for a result. Failures are only logged, and the stored version then
        // stays old, so a later call retries.
        scope.launch(Dispatchers.IO) {
            try {
                val dbVersion = LocalVersionStore.getInstance()
                    .getInt("asset_delivery_subtitle_type")
                // A version change clears resource types 1 and 2 before rescanning delivered
                // templates.
                if (version != dbVersion) { // 用最新的数据替代老的版本
                    SubtitleTypeRepository.getCategoryDao().deleteAllByResourceType(2)
                    SubtitleTypeRepository.getSubtitleDao().deleteAllByResourceType(
                        2
                    )
                    SubtitleTypeRepository.getCategoryDao().deleteAllByResourceType(
                        1
                    )
                    SubtitleTypeRepository.getSubtitleDao().deleteAllByResourceType(1)
                } else {
                    // 版本相同，只删除文件已不存在的记录
                    getSubtitleDao().queryByResourceType(2)?.forEach { subtitleType ->
                        if (!subtitleType.isFileExists()) {
                            getSubtitleDao().delete(subtitleType)
                        }
                    }
                    return@launch
                }
                val subtitleTemplateDir = StoragePathUtils.getStorageDir("title_template")
                AppLogger.debug(
                    "subtitleTemplateDir $subtitleTemplateDir  ${StoragePathUtils.isDirExists(subtitleTemplateDir)}"
                )
                val versionDirs = StoragePathUtils.listFileNames(subtitleTemplateDir)
                // With no version folders the method returns before saving the version, so the
                // next call with the same version deletes and scans again.
                if (versionDirs.isNullOrEmpty()) {
                    return@launch
                }
                // 使用排序后的最后一个目录
                versionDirs.sort()
                val parentFolder = subtitleTemplateDir + File.separator + versionDirs.last() +
                    File.separator + "title_template"
                if (StoragePathUtils.isDirExists(parentFolder)) {
                    val file = File(parentFolder, "TitleTemplateList.json")
                    if (file.exists()) {
                        val data = gson.fromJson<SubtitleTemplateListData>(
                            FileInputStream(file).bufferedReader(),
                            AssetDeliveryTemplateListTypeToken().type
                        )
                        data.list.forEach { templateList ->
                            templateList.items.forEach { template ->
                                if (getSubtitleDao().queryByMd5(template.md5) == null) {
                                    val subtitleType = SubtitleType(type = 99999, resourceType = 2)
                                    subtitleType.parentFolder = parentFolder
                                    // Path and preview stay relative. parentFolder holds the
                                    // absolute directory they resolve against.
                                    subtitleType.path = template.path
                                    subtitleType.preview = template.preview
                                    subtitleType.md5 = template.md5
                                    subtitleType.price = template.price
                                    subtitleType.topIdentityName = templateList.identityName
                                    subtitleType.previewWidth = templateList.previewWidth ?: 1
                                    subtitleType.previewHeight = templateList.previewHeight ?: 1
                                    subtitleType.status = 1
                                    if (subtitleType.isFileExists()) {
                                        getSubtitleDao().insert(subtitleType)
                                    } else {
                                        AppLogger.warn("subtitle template is not exist ${subtitleType.path}")
                                    }
                                }
                            }
                            // One category is inserted per identityName. Its count is the list
                            // size, including items skipped for a known md5 or a missing file.
                            if (getCategoryDao().queryByIdentityName(templateList.identityName) == null) {
                                val category = SubtitleTypeCategory()
                                category.identityName = templateList.identityName
                                category.version = 20
                                category.count = templateList.items.size
                                category.showName =
                                    templateList.nameMap.getName(BaseEditorActivity.getApplication())
                                category.resourceType = 2
                                getCategoryDao().insert(category)
                            }
                        }
                    }
                }
                // The version is saved even when the folder or the JSON file is absent.
                LocalVersionStore.getInstance().putInt("asset_delivery_subtitle_type", version)
            } catch (error: Exception) {
                logger.error(
                    "error while initAssetDeliverySubtitleType",
                    error
                )
            }
        }
    }

    /**
     * A blocking query that is not suspending, so it must not be called on the main thread.
     */
    @WorkerThread
    fun getSubtitleTypeByMd5(md5: String): SubtitleType? {
        return getSubtitleDao().queryByMd5(md5)
    }

    /**
     * 添加模板信息，会更新 subtitleType 的 ID
     */
    suspend fun addSubtitleType(subtitleType: SubtitleType) {
        // insert returns the new row id, which is written back so later updates hit this row.
        subtitleType.id = getSubtitleDao().insert(subtitleType)
    }

    /**
     * 更新记录的最新使用时间
     */
    suspend fun updateSubtitleTypeRecentUsed(subtitleType: SubtitleType) {
        withContext(Dispatchers.IO) {
            // The timestamp is set just before the update, so the stored row and this object hold
            // the same value.
            subtitleType.recentUsedTime = System.currentTimeMillis()
            getSubtitleDao().update(subtitleType)
        }
    }

    /**
     * 观察最近使用记录的数量
     */
    suspend fun observableSubtitleRecentUsedCount(): Flow<Int> {
        return withContext(Dispatchers.IO) {
            // Emissions that repeat the previous count are dropped.
            getSubtitleDao().observableRecentUsedCount().distinctUntilChanged()
        }
    }

    suspend fun getSubtitleRecentUsed(
        pageNum: Int,
        pageSize: Int
    ): List<SubtitleType> {
        // pageNum starts at 1. For example, page 3 with size 20 gives offset 40, and page 0 would
        // give a negative offset.
        return getSubtitleDao().queryRecentUsed(
            pageSize,
            (pageNum - 1) * pageSize
        ) ?: emptyList()
    }

    suspend fun getSubtitleTypeCategories(resourceType: Int): List<SubtitleTypeCategory> {
        return getCategoryDao().queryByResourceType(resourceType)
    }

    /**
     * The parameter order here is pageSize then pageNum, the reverse of the other paging methods.
     */
    suspend fun getSubtitleTypeCategories(
        pageSize: Int,
        pageNum: Int
    ): Flow<List<SubtitleTypeCategory>> = flow {
        getCategoryDao().query(
            pageSize,
            (pageNum - 1) * pageSize
        ).let {
            emit(it ?: emptyList())
        }
    }.catch { it.printStackTrace() }


    /**
     * Key matches and members of matching categories are appended without removing duplicates, so
     * one type can appear twice.
     */
    suspend fun getSubtitleTemplateBySearchKey(key: String): Flow<List<SubtitleType>> {
        return flow<List<SubtitleType>> {
            val list = arrayListOf<SubtitleType>()
            // 根据关键字获取 字幕
            getSubtitleDao().queryBySearchKey(key, 1)?.let { it2 ->
                list.addAll(it2)
            }
            // 从分类中查找相关分类
            val categories = getCategoryDao().searchByName(key)
            categories.forEach() { category ->
                SubtitleTypeRepository.getSubtitleDao()
                    .queryByIdentityName(category.identityName)?.let { it2 ->
                        list.addAll(it2)
                    }
            }
            emit(list)
        }.catch { it.printStackTrace() }
            .flowOn(Dispatchers.IO)
    }

    /**
     * 获取字幕列表。
     */
    suspend fun getSubtitleTypesByIdentityName(
        identityName: String,
        pageNum: Int,
        pageSize: Int
    ): List<SubtitleType> {
        return getSubtitleDao()
            .queryByIdentityName(identityName, pageSize, (pageNum - 1) * pageSize)
            ?: emptyList()
    }

    suspend fun updateServerSubtitleCategories(categories: List<SubtitleTypeCategory>) {
        // Every resourceType 3 category is replaced by the given list. An empty list leaves none.
        getCategoryDao().deleteAllByResourceType(3)
        getCategoryDao().insertAll(categories)
    }


    /**
     * Built-in types are written first. An exception there skips the asset import, because only
     * initAssetSubtitleType catches its own errors. On success, true is emitted once.
     */
    fun init() : Flow<Any> {
        return flow {
            initBuiltinSubtitleType() // 内置的内容
            initAssetSubtitleType(BaseEditorActivity.getApplication()) // asset
            emit(true)
        }
            .catch { it.printStackTrace() }
            .flowOn(Dispatchers.IO)
    }

    suspend fun updateSubtitleTypeCategory(subtitleTypeCategory: SubtitleTypeCategory) {
        withContext(Dispatchers.IO) {
            getCategoryDao().update(subtitleTypeCategory)
        }
    }

    suspend fun updateDownloadStatus(subtitleType: SubtitleType, state: Int) {
        // The state is set on the caller's object before it is persisted, so it changes even if
        // the update fails.
        subtitleType.downloadStatus = state
        getSubtitleDao().update(subtitleType)
    }
}
