/*
 * Keeps the subtitle style tables filled from built-in, bundled, downloaded and server sources,
 * and serves paged and searched reads from them. init returns a cold flow that, when collected on
 * IO, writes the built-in rows (resource type 0) and then imports the bundled asset templates
 * (type 1). Each import step is guarded by a number kept in LocalVersionStore, so it runs again
 * only when that number or the stored data changes. initAssetDeliverySubtitleType runs on its own
 * scope and rebuilds type-2 rows from the newest downloaded template folder. Both importers delete
 * rows of types 1 and 2 before inserting their own. The remaining methods are thin DAO wrappers,
 * and the paged ones take 1-based page numbers.
 */
package com.fendevan.videogenerator.repository

import android.content.Context
import androidx.annotation.WorkerThread
import app.core.MediaApplication
import com.fendevan.data.bean.subtitle.SubtitleTemplateListData
import com.fendevan.data.bean.subtitle.SubtitleType
import com.fendevan.data.bean.subtitle.SubtitleTypeCategory
import com.fendevan.data.bean.subtitle.TextTemplateList
import com.fendevan.core.util.ConstantFlags
import com.fendevan.core.util.StoragePathUtils
import com.fendevan.data.database.TextStyleDatabase
import com.fendevan.videogenerator.subtitle.SubtitleRepository
import com.google.gson.Gson
import media.FileUtils
import local.version.LocalVersionStore
import java.io.File
import log.Logger
import app.logging.LogManager
import router.Router2
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

object SubtitleTypeRepository {

    private val logger = LogManager.getInstance().getLogger("SubtitleTypeRepository")

    private val gson = Gson()

    /**
     * SupervisorJob keeps one failed launch from cancelling the scope, so later
     * initAssetDeliverySubtitleType calls can still run.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main.immediate)

    /**
     * Both DAOs come from the same database instance and are created on first access, not when the
     * object loads.
     */
    private val subtitleTypeCategoryDao by lazy {
        TextStyleDatabase.getInstance(MediaApplication.getApplication()).subtitleStyleCategoryDao()
    }

    private val subtitleTypeDao by lazy {
        TextStyleDatabase.getInstance(MediaApplication.getApplication()).subtitleStyleDao()
    }

    private val subtitleTypeService by lazy { Router2.getService(SubtitleRepository::class.java).get() }

    private suspend fun placeholder() {
        //占位function
    }

    // Resource types: 1 = bundled in assets, 2 = asset delivery, 3 = server
    private suspend fun initAssetSubtitleType(context: Context) {
        // Any exception is logged and swallowed before the version is stored, so the next init
        // repeats the whole import.
        try {
            val subtitleTemplatesVersion =
                LocalVersionStore.instance.getInt("asset_subtitle_style_version")
            // Only the exact stored value 20 skips the import; any other value leads to a full
            // rebuild.
            if (subtitleTemplatesVersion == 20) {
                return
            }
            // Rows of types 1 and 2 are both cleared. Type-2 rows come back only when
            // initAssetDeliverySubtitleType runs again, which its zero-count check then allows.
            subtitleTypeCategoryDao.deleteAllByResourceType(2)
            subtitleTypeDao.deleteAllByResourceType(2)

            subtitleTypeCategoryDao.deleteAllByResourceType(1)
            subtitleTypeDao.deleteAllByResourceType(1)

            // 读取 TitleTemplate 下的模板，跳过已存在的 md5
            if (ConstantFlags.prodBooleanFlag) {
                val titleFolder = "TitleTemplate"
                // If the list file is missing, this block is skipped without a message and the
                // TextTemplate import still runs.
                if (StoragePathUtils.assetExists(titleFolder, "TitleTemplateList.json")) {
                    context.assets
                        .open("$titleFolder/TitleTemplateList.json")
                        .bufferedReader()
                        .use { reader ->
                            val data = gson.fromJson<SubtitleTemplateListData>(
                                reader,
                                SubtitleTemplateListDataTypeToken().type
                            )
                            // Each group's identityName and preview size are copied onto every
                            // template row inside it.
                            data.list.forEach {
                                it.items.forEach { template ->
                                    if (subtitleTypeDao.queryByMd5(template.md5) == null) {
                                        val subtitleType = SubtitleType(type = 99999, resourceType = 1)
                                        subtitleType.parentFolder = titleFolder
                                        // The folder and template path are joined with no
                                        // separator, unlike the TextTemplate rows below, which add
                                        // '/'.
                                        subtitleType.path = "$titleFolder${template.path}"
                                        subtitleType.preview = "asset:///$titleFolder${template.preview}"
                                        subtitleType.md5 = template.md5
                                        subtitleType.price = template.price
                                        subtitleType.topIdentityName = it.identityName
                                        // A missing preview size falls back to 1.
                                        subtitleType.previewWidth = it.previewWidth ?: 1
                                        subtitleType.previewHeight = it.previewHeight ?: 1
                                        subtitleType.status = 1
                                        subtitleTypeDao.insert(subtitleType)
                                    }
                                }
                            }
                        }
                }
            }

            val templateFolder = "TextTemplate"
            val type = SubtitleTypeListTypeToken().type
            // This list is read with no existence check and no flag. If list.json is missing, the
            // read throws and ends the import before the version is stored.
            val subtitleTypes = context.assets.open("$templateFolder/list.json")
                .reader(Charsets.UTF_8).use { reader ->
                    gson.fromJson<List<TextTemplateList>>(reader.buffered(), type)
                }
            // These rows get no md5 lookup, no status and no preview size, and topIdentityName
            // comes from the group's category field.
            subtitleTypes.forEach { top ->
                top.list.forEach { child ->
                    val subtitleType = SubtitleType(
                        type = 99998,
                        resourceType = 1
                    )
                    subtitleType.apply {
                        parentFolder = templateFolder
                        path = "$templateFolder/${child.path}"
                        preview = "asset:///$templateFolder/${child.preview}"
                        md5 = child.md5
                        price = child.price
                        topIdentityName = top.category
                    }
                    // A child whose file is missing is skipped with a warning, and the rest of the
                    // group still imports.
                    if (!subtitleType.isFileExists()) {
                        Logger.warn("subtitle template is not exist ${subtitleType.path}")
                        return@forEach
                    }
                    subtitleTypeDao.insert(subtitleType)
                }
            }
            // This is written only after both blocks finish without throwing.
            LocalVersionStore.instance.putInt(
                "asset_subtitle_style_version", 20
            )
        } catch (e: Exception) {
            logger.error("error while initAssetSubtitleType", e)
        }
    }

    /**
     * 写入内置的字幕类型以及默认分类
     */
    private suspend fun initBuiltinSubtitleType() {
        // When the flag is off, no built-in rows are written and existing type-0 rows are left as
        // they are.
        if (!ConstantFlags.prodBooleanFlag) {
            return
        }
        val version = LocalVersionStore.instance.getInt("asset_builtin_subtitle_type")
        val count = subtitleTypeCategoryDao.queryCountByResourceType(0)
        val countV2 = subtitleTypeDao.queryCountByResourceType(0)

        Logger.info("initBuiltinSubtitleType $count $countV2")
        // A rebuild happens when the version is not 3 or when either table has no type-0 rows.
        // Emptying just one of the two tables therefore restores both.
        if (version == 3 && count != 0 && countV2 != 0) {
            // Version no change and data available,just return.
            return
        }
        // Remove Old
        subtitleTypeCategoryDao.deleteAllByResourceType(0)
        subtitleTypeDao.deleteAllByResourceType(0)
        // add the default types and a default category
        val arrays: MutableList<SubtitleType> = java.util.ArrayList()
        // Fourteen types, inserted in this order, all under the "default" category.
        listOf(
            12, 8,13, 18,19,20, 22,23, 3, 4, 1, 2, 6, 5
        ).forEach { s ->
            SubtitleType(type = s, resourceType = 0).let {
                it.topIdentityName = "default"
                it.status = 1
                arrays.add(it)
            }
        }
        subtitleTypeDao.insertAll(arrays)
        val category = SubtitleTypeCategory()
        category.identityName = "default"
        category.version = 3
        // The count equals the number of rows just inserted, which is 14.
        category.count = arrays.size
        category.showName = "Default"
        category.resourceType = 0
        subtitleTypeCategoryDao.insert(category)

        LocalVersionStore.instance.putInt("asset_builtin_subtitle_type", 3)
    }

    suspend fun getSubtitleTypeCategories(resourceType: Int): List<SubtitleTypeCategory> {
        return subtitleTypeCategoryDao.queryByResourceType(resourceType)
    }

    suspend fun addSubtitleType(subtitleType: SubtitleType) {
        // Keeps the id returned by insert on the object that was passed in.
        subtitleType.id = subtitleTypeDao.insert(subtitleType)
    }

    @WorkerThread
    fun getSubtitleTypeByMd5(md5: String): SubtitleType? {
        return subtitleTypeDao.queryByMd5(md5)
    }

    suspend fun getSubtitleRecentUsed(pageNum: Int, pageSize: Int): List<SubtitleType> {
        // Pages are 1-based: pageNum 3 with pageSize 20 gives offset 40, which is rows 41 to 60. A
        // null DAO result becomes an empty list.
        return subtitleTypeDao.queryRecentUsed(limit = pageSize, offset = (pageNum - 1) * pageSize)
            ?: emptyList()
    }

    suspend fun getSubtitleTemplateBySearchKey(key: String): Flow<List<SubtitleType>> {
        // Emits one list: the queryBySearchKey matches first, then the rows of every category
        // whose name matches, appended in that order. A failure prints the stack trace and the
        // flow ends without emitting.
        return flow {
            val resultList = mutableListOf<SubtitleType>()
            resultList.addAll(subtitleTypeDao.queryBySearchKey(key, 1) ?: emptyList())

            subtitleTypeCategoryDao.searchByName(key).forEach {
                subtitleTypeDao.queryByIdentityName(it.identityName)?.let { subtitles ->
                    resultList.addAll(subtitles)
                }
            }

            emit(resultList)
        }
            .catch { it.printStackTrace() }
            .flowOn(Dispatchers.IO)
    }

    suspend fun getSubtitleTypesByIdentityName(
        identityName: String,
        pageNum: Int,
        pageSize: Int
    ): List<SubtitleType> {
        // Uses the same 1-based paging as getSubtitleRecentUsed, and null becomes an empty list.
        return subtitleTypeDao.queryByIdentityName(
            identityName = identityName,
            limit = pageSize,
            offset = (pageNum - 1) * pageSize
        ) ?: emptyList()
    }

    /**
     * Nothing runs until the flow is collected. Built-in rows are written before asset rows, and
     * true is emitted once both steps return. initAssetSubtitleType logs its own exceptions, so
     * only failures from the built-in step reach catch, which ends the flow without emitting.
     */
    fun init(): Flow<Any> {
        return flow {
            placeholder()
            initBuiltinSubtitleType() // 内置的内容
            initAssetSubtitleType(MediaApplication.getApplication())
            emit(true)
        }.catch {
            it.printStackTrace()
        }.flowOn(Dispatchers.IO)
    }

    suspend fun observableSubtitleRecentUsedCount(): Flow<Int> {
        return withContext(Dispatchers.IO) {
            // distinctUntilChanged drops repeated equal counts, so collectors only see changes.
            subtitleTypeDao.observableRecentUsedCount().distinctUntilChanged()
        }
    }

    suspend fun updateServerSubtitleCategories(subtitleTypeCategories: List<SubtitleTypeCategory>) {
        // Replaces every type-3 category in one go and leaves subtitle type rows untouched.
        subtitleTypeCategoryDao.deleteAllByResourceType(3)
        subtitleTypeCategoryDao.insertAll(subtitleTypeCategories)
    }

    suspend fun updateDownloadStatus(subtitleType: SubtitleType, downloadStatus: Int) {
        // The caller's object is changed before it is written back, so the caller also sees the
        // new status.
        subtitleType.downloadStatus = downloadStatus
        subtitleTypeDao.update(subtitleType)
    }

    suspend fun updateSubtitleTypeRecentUsed(subtitleType: SubtitleType) {
        withContext(Dispatchers.IO) {
            // The timestamp is in epoch milliseconds from the device clock.
            subtitleType.recentUsedTime = System.currentTimeMillis()
            subtitleTypeDao.update(subtitleType)
        }
    }

    suspend fun updateSubtitleTypeCategory(subtitleTypeCategory: SubtitleTypeCategory) {
        withContext(Dispatchers.IO) {
            subtitleTypeCategoryDao.update(subtitleTypeCategory)
        }
    }

    suspend fun getSubtitleTypeCategories(pageSize: Int, pageNum: Int): Flow<List<SubtitleTypeCategory>> {
        return flow {
            // A null DAO result emits an empty list. Errors are printed and end the flow without
            // emitting.
            val subtitleTypeCategories =
                subtitleTypeCategoryDao.query(limit = pageSize, offset = (pageNum - 1) * pageSize)
            emit(subtitleTypeCategories ?: emptyList())
        }.catch { it.printStackTrace() }
    }

    /**
     * Returns at once: the import runs in the background, and the caller cannot wait for it or see
     * its result.
     */
    fun initAssetDeliverySubtitleType(version: Int) {
        // The database work runs on IO; the scope itself is on the main thread.
        scope.launch(Dispatchers.IO) {
            try {
                val subtitleTemplatesVersion =
                    LocalVersionStore.instance.getInt("asset_delivery_subtitle_type")
                // The stored version matches and records exist, so nothing is re-imported.
                if (version == subtitleTemplatesVersion &&
                    subtitleTypeDao.queryCountByResourceType(2) != 0
                ) {
                    // Same version: only drop records whose template files are gone
                    val subtitleTypes = subtitleTypeDao.queryByResourceType(2) ?: return@launch
                    // Only rows whose files are missing are deleted. New items in a changed list
                    // are not picked up until the version argument changes.
                    subtitleTypes.forEach { subtitleType ->
                        if (!subtitleType.isFileExists()) {
                            subtitleTypeDao.delete(subtitleType)
                        }
                    }
                    return@launch
                }
                // This clears types 1 and 2 just as initAssetSubtitleType does. That method checks
                // only its stored version, not row counts, so it does not add type-1 rows back
                // while its version stays 20.
                subtitleTypeCategoryDao.deleteAllByResourceType(2)
                subtitleTypeDao.deleteAllByResourceType(2)

                subtitleTypeCategoryDao.deleteAllByResourceType(1)
                subtitleTypeDao.deleteAllByResourceType(1)

                val subtitleTemplateRelativePath =
                    FileUtils.getDefaultPath("title_template")
                Logger.info(
                    "subtitleTemplateDir $subtitleTemplateRelativePath  ${
                        FileUtils.fileExists(
                            subtitleTemplateRelativePath
                        )
                    }"
                )
                val libraryDownloadFileNameList =
                    FileUtils.listFileNames(subtitleTemplateRelativePath)
                // With no downloaded folder, this returns without storing the version, and the
                // type-1 and type-2 rows stay deleted.
                if (libraryDownloadFileNameList.isNullOrEmpty()) return@launch
                // Numeric names sort by value, others as strings, and the last one is used. For
                // example, ["1", "2"] yields "<root>/2/title_template". Note that "10" sorts after "9".
                libraryDownloadFileNameList.sortWith(compareBy<String>({ it.toLongOrNull() }, { it }))
                val subtitleTemplateDir =
                    "${libraryDownloadFileNameList.last()}${File.separator}title_template"

                val subtitleTemplateDirPath =
                    "$subtitleTemplateRelativePath${File.separator}$subtitleTemplateDir"
                // Storing the version here does not stop the next call from rerunning. The skip at
                // the top also needs existing type-2 rows, and none were inserted.
                if (!FileUtils.fileExists(subtitleTemplateDirPath)) {
                    LocalVersionStore.instance.putInt(
                        "asset_delivery_subtitle_type", version
                    )
                    return@launch
                }
                val listFile = File(subtitleTemplateDirPath, "TitleTemplateList.json")
                if (!listFile.exists()) {
                    LocalVersionStore.instance.putInt(
                        "asset_delivery_subtitle_type", version
                    )
                    return@launch
                }
                val type = SubtitleTemplateListDataTypeToken().type

                val subtitleTemplateListData = listFile.reader(Charsets.UTF_8).use { reader ->
                    gson.fromJson<SubtitleTemplateListData>(reader.buffered(), type)
                }

                subtitleTemplateListData.list.forEach { templateList ->
                    templateList.items.forEach { item ->
                        if (subtitleTypeDao.queryByMd5(item.md5) != null) return@forEach
                        val subtitleType = SubtitleType(type = 99999, resourceType = 2)
                        subtitleType.apply {
                            // parentFolder holds the full template directory while path stays as
                            // listed, unlike bundled rows, which put the folder into path.
                            parentFolder = subtitleTemplateDirPath
                            path = item.path
                            preview = item.preview
                            md5 = item.md5
                            price = item.price
                            topIdentityName = templateList.identityName
                            previewWidth = templateList.previewWidth ?: 1
                            previewHeight = templateList.previewHeight ?: 1
                            status = 1
                        }
                        if (!subtitleType.isFileExists()) {
                            Logger.warn("subtitle template is not exist ${subtitleType.path}")
                            return@forEach
                        }
                        subtitleTypeDao.insert(subtitleType)
                    }
                    // A category is created once per identityName and never updated. It is created
                    // even when every item in the group was skipped, and its count is the group's
                    // full item count, including the skipped items.
                    var subtitleTypeCategory = subtitleTypeCategoryDao.queryByIdentityName(
                        templateList.identityName
                    )
                    if (subtitleTypeCategory == null) {
                        subtitleTypeCategory =
                            SubtitleTypeCategory().apply {
                                identityName = templateList.identityName
                                // The category version is fixed at 20 and does not follow the
                                // version argument.
                                this.version = 20
                                count = templateList.items.size
                                showName = templateList.nameMap.getName(MediaApplication.getApplication())
                                resourceType = 2
                            }
                        subtitleTypeCategoryDao.insert(subtitleTypeCategory)
                    }
                }
                LocalVersionStore.instance.putInt(
                    "asset_delivery_subtitle_type", version
                )
            } catch (e: Exception) {
                // An exception leaves the version unstored, so the next call repeats the import.
                logger.error("error while initAssetDeliverySubtitleType", e)
            }
        }
    }
}
