/*
 * Manages the local sticker material library: it imports image files into a private directory,
 * records them as Material rows in category folders, and tracks favorites and recent uses in
 * separate tables. The category row's count field is maintained by hand, so every import, move or
 * delete adjusts it in step with the material rows it touches. init runs one-time migrations from
 * the old sticker database and guards each with a flag in LocalVersionStore, so each migration
 * runs until it completes once. All access goes through the shared instance from getInstance, and
 * writes run on the IO dispatcher, either in this class's scope or in the caller's coroutine.
 */
package com.fendevan.flowmaterial.component.manager

import android.annotation.SuppressLint
import android.content.Context
import com.fendevan.data.bean.material.MaterialCategoryChildren
import com.fendevan.data.bean.material.MaterialLayout
import com.fendevan.flowmaterial.R
import com.fendevan.flowmaterial.api.model.Material
import com.fendevan.flowmaterial.api.model.MaterialFavorite
import com.fendevan.flowmaterial.api.model.MaterialRecentUse
import com.fendevan.flowmaterial.database.MaterialDatabase
import com.fendevan.flowmaterial.database.old.EditorDatabase
import com.fendevan.flowmaterial.database.old.Sticker
import com.fendevan.videogenerator.sticker.StickerExtractor
import com.fendevan.videogenerator.sticker.listFramePaths
import app.permission.Md5Utils
import app.permission.ToastHelper
import app.core.MediaApplication
import app.material.db.MaterialCategoryChildrenDao
import app.material.db.MaterialDao
import app.material.db.MaterialFavoriteDao
import app.material.db.MaterialRecentUseDao
import app.sticker.toParamMap
import app.media2.BitmapUtils
import media.FileUtils
import local.version.LocalVersionStore
import java.io.File
import java.util.ArrayList
import java.util.LinkedHashMap
import java.util.UUID
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class MaterialManager(private val context: Context) {
    /**
     * SupervisorJob keeps one failed launch from cancelling the others. The Main.immediate base
     * only applies where a launch gives no dispatcher, and each launch here passes Dispatchers.IO.
     */
    private val scope: CoroutineScope = CoroutineScope(SupervisorJob() + Dispatchers.Main.immediate)
    /**
     * The database is opened only when a DAO is first used. All four DAOs come from the same
     * MaterialDatabase.getDatabase(context) call.
     */
    internal val materialCategoryChildDao: MaterialCategoryChildrenDao by lazy {
        MaterialDatabase.getDatabase(context).categoryChildrenDao()
    }

    internal val materialDao: MaterialDao by lazy {
        MaterialDatabase.getDatabase(context).materialDao()
    }

    private val materialFavoriteDao: MaterialFavoriteDao by lazy {
        MaterialDatabase.getDatabase(context).favoriteDao()
    }

    private val materialRecentUseDao: MaterialRecentUseDao by lazy {
        MaterialDatabase.getDatabase(context).recentUseDao()
    }

    /**
     * Destination folder for imported and cut-out image files. It is read once, when the manager
     * is constructed.
     */
    internal val materialDirPath: String = FileUtils.getImportedStickersDir(
        MediaApplication.getApplication()
    )

    /**
     * Layout given to local import folders. createLocalCategory and the second init migration both
     * apply it, replacing the SQUARE default from createCategory.
     */
    val defaultLayoutValue = MaterialLayout.PROPORTIONAL.value

    /**
     * Returns at once; the migrations run in the background on IO. Each step writes its version
     * flag only after its database writes finish, so if one throws before that point, it runs
     * again on the next init.
     */
    fun init() {
        scope.launch(Dispatchers.IO) {
            if (LocalVersionStore.instance.getInt("material_init_version") != 1) {
                val recentUses = mutableListOf<MaterialRecentUse>()
                // Runs before the sticker migration, so recent uses of rows already in the
                // material table are collected first. Old stickers then add their own entries to
                // the same list.
                migrateOldMaterialRecentUse(recentUses)
                val insertCategories = mutableListOf<MaterialCategoryChildren>()
                val importDefaultCategory = createDefaultCategory()
                val giphyCategory = createGiphyCategory()
                insertCategories.add(importDefaultCategory)
                insertCategories.add(giphyCategory)
                // Inserts materials and favorites itself and raises the count fields of the
                // category objects in insertCategories. The categories are inserted only after
                // this, so they are stored with those final counts.
                migrateOldSticker(importDefaultCategory, giphyCategory, insertCategories, recentUses)
                materialCategoryChildDao.insertAll(insertCategories)
                if (recentUses.isNotEmpty()) {
                    materialRecentUseDao.insertAll(recentUses)
                }
                LocalVersionStore.instance.putInt("material_init_version", 1)
            }

            // One-time pass that moves every existing local_import folder to defaultLayoutValue.
            // This includes folders created under the first migration.
            if (LocalVersionStore.instance.getInt("material_update_import_category_layout") != 1) {
                val entities = materialCategoryChildDao.getChildrenByType("local_import")
                if (!entities.isNullOrEmpty()) {
                    entities.forEach {
                        it.layout = defaultLayoutValue
                    }
                    materialCategoryChildDao.updateChildren(entities)
                }
                LocalVersionStore.instance.putInt("material_update_import_category_layout", 1)
            }
        }
    }

    /**
     * Fire-and-forget variant for callers outside a coroutine. The caller gets no result and no
     * error.
     */
    fun markFavoriteOnIO(material: Material, toFavorite: Boolean, topCategory: String) {
        scope.launch(Dispatchers.IO) {
            markFavorite(material, toFavorite, topCategory)
        }
    }

    /**
     * Applies markFavorite to each material in turn, on the caller's dispatcher.
     */
    suspend fun markFavorites(materials: List<Material>, toFavorite: Boolean, topCategory: String) {
        materials.forEach {
            markFavorite(it, toFavorite, topCategory)
        }
    }

    /**
     * Moves materials from one folder to another, merging by file MD5. A moved item whose MD5
     * already exists in the target is deleted (file, favorite, recent use and row), and the
     * existing target item is only touched. Otherwise the item's categoryId is changed. Example:
     * moving 3 items where 1 matches gives target count +2 and source count -3. Returns the
     * updated source folder.
     */
    suspend fun moveTo(
        needMoveMaterials: List<Material>,
        needMoveMaterialCategoryChildren: MaterialCategoryChildren,
        moveToMaterialCategoryChildren: MaterialCategoryChildren,
        moveToExistMaterials: List<Material>
    ): MaterialCategoryChildren {
        val deleteMaterials = mutableListOf<Material>()
        val updateMaterials = mutableListOf<Material>()
        var needUpdateCategoryCount = 0
        val moveToExistMaterialsMap = LinkedHashMap<String, Material>()
        // Blank or null MD5s are left out, so materials without a hash never count as duplicates.
        // If two target items share an MD5, the later one wins.
        moveToExistMaterials.forEach {
            val fileMd5 = it.fileMd5
            if (!fileMd5.isNullOrBlank()) {
                moveToExistMaterialsMap[fileMd5] = it
            }
        }
        needMoveMaterials.forEach {
            val moveToMaterial = moveToExistMaterialsMap[it.fileMd5]

            if (moveToMaterial != null) {
                deleteMaterials.add(it)
                // Refreshing updateTimeMs on the surviving duplicate marks it as just moved in,
                // while its own category is unchanged.
                updateMaterials.add(moveToMaterial.copy(updateTimeMs = System.currentTimeMillis()))
            } else {
                // 移更新分类id即可
                needUpdateCategoryCount ++
                updateMaterials.add(
                    it.copy(
                        categoryId = moveToMaterialCategoryChildren.uniqueId,
                        updateTimeMs = System.currentTimeMillis()
                    )
                )
            }
        }
        deleteMaterials.forEach {
            FileUtils.deleteRecursivelyByPath(it.getFilePath())
            materialFavoriteDao.deleteFavorite(it.uniqueId)
            materialRecentUseDao.deleteRecentUse(it.uniqueId)
        }
        // Deletions run before updates. Both lists are written even when empty.
        materialDao.deleteAll(deleteMaterials)
        materialDao.updateAll(updateMaterials)
        // 更新数量
        if (needUpdateCategoryCount > 0) {
            val newMoveToMaterialCategoryChildren = moveToMaterialCategoryChildren.copy(
                count = moveToMaterialCategoryChildren.count + needUpdateCategoryCount
            )
            materialCategoryChildDao.update(
                newMoveToMaterialCategoryChildren
            )
        }
        // The source count drops by every moved item, whether it was re-homed or deleted as a
        // duplicate.
        val newNeedMoveMaterialCategoryChildren =
            needMoveMaterialCategoryChildren.copy(
                count = needMoveMaterialCategoryChildren.count - needMoveMaterials.size
            )
        materialCategoryChildDao.update(
            newNeedMoveMaterialCategoryChildren
        )
        return newNeedMoveMaterialCategoryChildren
    }

    /**
     * Stores a cut-out image under a fixed cut-out folder id. The folder is created and inserted
     * the first time it is missing, so this call works on a fresh database.
     */
    suspend fun saveCutOutImageToMaterial(imageSavePath: String, uniqueId: String) {
        var entity = materialCategoryChildDao.findByUniqueId("573c508b-7266-4a71-a66b-a3d9b0212c98")
        if (entity == null) {
            entity = createCutOutCategory()
            materialCategoryChildDao.insert(entity)
        }
        importCutOutImage(
            entity,
            imageSavePath,
            uniqueId
        )
    }

    /**
     * Stamps the material with the current time and saves it. It then inserts or updates the
     * recent-use row, so each material has at most one entry, found by its uniqueId.
     */
    suspend fun updateMaterialRecentUsed(material: Material, topCategory: String) {
        withContext(Dispatchers.IO) {
            material.recentUsedTime = System.currentTimeMillis()
            materialDao.update(material)
            val recentUseEntity = materialRecentUseDao.findRecentUse(material.uniqueId)
            if (recentUseEntity == null) {
                materialRecentUseDao.insert(
                    MaterialRecentUse(
                        material.uniqueId,
                        topCategory,
                        material.recentUsedTime
                    )
                )
            } else {
                materialRecentUseDao.update(
                    recentUseEntity.copy(recentUseTimeMs = material.recentUsedTime)
                )
            }
        }
    }

    suspend fun checkMaterialIsExist(uniqueId: String): Boolean {
        return materialDao.findById(uniqueId) != null
    }

    /**
     * Removes each material's file, favorite and recent-use rows, then the material rows. The
     * folder count drops by the list size and the updated folder is returned. An empty list still
     * writes the folder with its count unchanged.
     */
    suspend fun deleteMaterials(
        materialCategoryChildren: MaterialCategoryChildren,
        materials: List<Material>
    ): MaterialCategoryChildren {
        val newMaterialCategoryChildrenEntity = materialCategoryChildren.copy(
            count = materialCategoryChildren.count - materials.size
        )
        materials.forEach {
            FileUtils.deleteRecursivelyByPath(it.getFilePath())
            materialFavoriteDao.deleteFavorite(it.uniqueId)
            materialRecentUseDao.deleteRecentUse(it.uniqueId)
        }
        materialDao.deleteAll(materials)
        materialCategoryChildDao.update(
            newMaterialCategoryChildrenEntity
        )
        return newMaterialCategoryChildrenEntity
    }

    /**
     * Same cleanup as deleteMaterials, and then the folder row itself is deleted. An empty list
     * skips straight to deleting the folder.
     */
    suspend fun deleteFolder(
        materialCategoryChildren: MaterialCategoryChildren,
        materials: List<Material>
    ) {
        if (materials.isNotEmpty()) {
            materials.forEach {
                FileUtils.deleteRecursivelyByPath(it.getFilePath())
                materialFavoriteDao.deleteFavorite(it.uniqueId)
                materialRecentUseDao.deleteRecentUse(it.uniqueId)
            }
            materialDao.deleteAll(materials)
        }
        materialCategoryChildDao.delete(materialCategoryChildren)
    }

    /**
     * Outcome of an import. isValid is cleared when a picked path is not a supported file, and
     * importedMaterials holds the built but not yet inserted materials.
     */
    data class MaterialImportResult(
        var successCount: Int = 0,
        var alreadyImportedCount: Int = 0,
        var unsupportedCount: Int = 0,
        var isValid: Boolean = true,
        var importedMaterials: List<Material> = ArrayList(),
        var importMaterialCategoryChildren: MaterialCategoryChildren
    ) {
        /**
         * Picks one message by priority: success count first, then already-imported, and otherwise
         * the unsupported-type message. A result with all counts at zero still shows the
         * unsupported message.
         */
        fun showResultToast() {
            val context = MediaApplication.getApplication()
            val toast = ToastHelper.from(context)
            when {
                successCount > 0 -> {
                    toast.showToast(
                        context.getString(
                            R.string.material_import_sticker_complete,
                            successCount
                        )
                    )
                }
                alreadyImportedCount > 0 -> {
                    toast.showToast(R.string.material_import_sticker_imported)
                }
                else -> {
                    toast.showToast(R.string.material_start_unsupported_file_type)
                }
            }
        }
    }

    /**
     * When a material with this id already exists, only its file is replaced. The new file is
     * moved or copied into the material folder, the row gets the new path and MD5, and the old
     * file is deleted after the row update. Otherwise a new material is built and the folder count
     * goes up by one.
     */
    private suspend fun importCutOutImage(
        category: MaterialCategoryChildren,
        path: String,
        materialUniqueId: String
    ) {
        val fileName = FileUtils.getFileName(path, false)
        val newPath = FileUtils.uniqueFilePath(materialDirPath + File.separator + fileName)
        val updateMaterial = materialDao.findById(materialUniqueId)
        if (updateMaterial != null) {
            if (FileUtils.isInCacheDir(context, path)) {
                FileUtils.renameFile(path, newPath)
            } else {
                FileUtils.copyFile(path, newPath)
            }
            materialDao.update(
                updateMaterial.copy(filePath = newPath, fileMd5 = Md5Utils.md5OfFile(newPath))
            )
            FileUtils.deleteRecursivelyByPath(updateMaterial.getFilePath())
            return
        }
        // The hash is taken before buildMaterial, because buildMaterial may rename the file away
        // from path.
        val fileHash = Md5Utils.md5OfFile(path)
        val materialEntity = buildMaterial(
            path,
            fileHash,
            category,
            materialUniqueId
        ) ?: return
        // A null from buildMaterial, meaning an unreadable image, returns above without inserting
        // or changing the count.
        materialDao.insert(materialEntity)
        materialCategoryChildDao.update(category.copy(
            count = category.count + 1
        ))
    }

    /**
     * Has the side effect of placing the file in materialDirPath. Files in the app cache dir are
     * moved, and any other file is copied, leaving the source in place. Returns null, and deletes
     * the placed copy, when no image size can be read. An empty materialUniqueId means a new
     * random UUID is used.
     */
    internal fun buildMaterial(
        path: String,
        md5: String,
        materialCategoryChildren: MaterialCategoryChildren,
        materialUniqueId: String = ""
    ): Material? {
        val fileName = FileUtils.getFileName(path, false)
        val title = FileUtils.stripExtension(fileName)

        val newPath = FileUtils.uniqueFilePath(materialDirPath + File.separator + fileName)
        if (FileUtils.isInCacheDir(context, path)) {
            FileUtils.renameFile(path, newPath)
        } else {
            FileUtils.copyFile(path, newPath)
        }

        var framesDirPath: String? = null
        var framesDurations: List<Int>? = null
        // For animated images, a failed frame extraction is only printed. The material is still
        // built, with null frame fields.
        if (FileUtils.isAnimatedImage(newPath)) {
            // gif, webp等动图走sticker提取
            try {
                val result = StickerExtractor.extract(newPath)
                framesDirPath = result.framesDirPath
                framesDurations = result.framesDurations
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        val imageSize = BitmapUtils.getImageSize(newPath, null)
        if (imageSize == null) {
            FileUtils.deleteRecursivelyByPath(newPath)
            return null
        }

        val materialEntity = Material(
            categoryId = materialCategoryChildren.uniqueId,
            name = title,
            createdAtMs = System.currentTimeMillis(),
            suffix = FileUtils.getFileExtension(newPath, false).lowercase(),
            uniqueId = if (materialUniqueId.isEmpty()) UUID.randomUUID().toString() else materialUniqueId,
            height = imageSize.height,
            width = imageSize.width,
            fileMd5 = md5,
            resourceLibraryType = 2002,
            updateTimeMs = System.currentTimeMillis(),
            filePath = newPath,
            framesDirPath = framesDirPath,
            framesDurations = framesDurations,
            originLocalFilePath = path
        )
        return materialEntity
    }

    private suspend fun importMaterialFiles(
        materialCategoryChildren: MaterialCategoryChildren,
        alreadyImportedFileMd5Set: Set<String>,
        paths: List<String>
    ): MaterialImportResult {
         return withContext(Dispatchers.IO) {
             var result = MaterialImportResult(
                 importMaterialCategoryChildren = materialCategoryChildren
             )
             val materialList = mutableListOf<Material>()
             paths.forEach {
                 if (FileUtils.isMedia(it) && FileUtils.isAnimatedImage(it).not()) {
                     val fileHash = Md5Utils.md5OfFile(it)
                     if (alreadyImportedFileMd5Set.contains(fileHash).not()) {
                         val materialEntity = buildMaterial(
                             it,
                             fileHash,
                             materialCategoryChildren,
                             ""
                         )
                         if (materialEntity != null) {
                             materialList += materialEntity
                             result.successCount++
                         }
                     }  else {
                         result.alreadyImportedCount++
                     }

                 } else if (FileUtils.isAnimatedImage(it)) {
                     result.unsupportedCount++
                 } else {
                     result = MaterialImportResult(
                         isValid = false,
                         importMaterialCategoryChildren = materialCategoryChildren
                     )
                 }
             }
             result.importedMaterials = materialList
             result
        }
    }

    /**
     * Favoriting inserts the material row first if it is missing, so a favorite never points to an
     * absent material. An existing favorite is refreshed with the new time and topCategory.
     * Unfavoriting an item that has no favorite row does nothing.
     */
    private suspend fun markFavorite(material: Material, toFavorite: Boolean, topCategory: String) {
        val favoriteEntity = materialFavoriteDao.findFavorite(material.uniqueId)
        if (toFavorite) {
            if (materialDao.findById(material.uniqueId) == null) {
                materialDao.insert(material)
            }
            if (favoriteEntity != null) {
                materialFavoriteDao.update(
                    favoriteEntity.copy(
                        favoriteTimeMs = System.currentTimeMillis(),
                        topCategory = topCategory
                    )
                )
            } else {
                materialFavoriteDao.insert(
                    MaterialFavorite(
                        materialId = material.uniqueId,
                        favoriteTimeMs = System.currentTimeMillis(),
                        topCategory = topCategory
                    )
                )
            }
        } else if (favoriteEntity != null) {
            materialFavoriteDao.delete(favoriteEntity)
        }
    }

    /**
     * Copies the old recentUsedTime column of existing materials into recent-use rows. Materials
     * with a time of zero or less are skipped, and a null topCategory becomes an empty string.
     */
    private suspend fun migrateOldMaterialRecentUse(
        addMaterialRecentUses: MutableList<MaterialRecentUse>
    ) {
        val materialEntities = materialDao.getAllMaterials().orEmpty().filterNotNull()
        materialEntities.forEach {
            if (it.recentUsedTime > 0) {
                addMaterialRecentUses.add(
                    MaterialRecentUse(
                        materialId = it.uniqueId,
                        topCategory = it.topCategory ?: "",
                        recentUseTimeMs = it.recentUsedTime
                    )
                )
            }
        }
    }

    /**
     * Converts old stickers into materials, favorites and recent uses, and assigns each to a
     * folder by its groupId. groupId -1000 goes to the default import folder. -1001 goes to the
     * giphy folder, but only if favored. -1004 uses packId as its category id under "Sticker",
     * with no local folder. A positive groupId gets a new numbered old-group folder per distinct
     * id. Other values are dropped.
     */
    private suspend fun migrateOldSticker(
        importDefaultCategory: MaterialCategoryChildren,
        giphyCategory: MaterialCategoryChildren,
        insertCategories: MutableList<MaterialCategoryChildren>,
        addMaterialRecentUses: MutableList<MaterialRecentUse>
    ) {
        val oldStickers =
            EditorDatabase.getDatabase(context).stickerDao().getAllStickers()
        if (oldStickers.isEmpty()) {
            return
        }
        val insertMaterials = mutableListOf<Material>()
        val insertFavorites = mutableListOf<MaterialFavorite>()
        val groupIdChildren = mutableMapOf<Int, MaterialCategoryChildren>()
        var groupIndex = 0
        for (sticker in oldStickers) {
            // Early filter: a sticker that is not favored, never used, and not in group -1000 or a
            // positive group is skipped. The when below applies the per-group rules.
            if (
                sticker.hasFavored.not() &&
                sticker.lastUsedTime <= 0L &&
                sticker.groupId != -1000 &&
                sticker.groupId <= 0
            ) {
                continue
            }
            var categoryChildId = ""
            var topCategory = ""
            var childrenCategory: MaterialCategoryChildren? = null
            var appendChildrenCategory: MaterialCategoryChildren? = null
            when {
                sticker.groupId == -1000 -> {
                    categoryChildId = "516c504b-7260-4a71-a55b-a3d9b0212c21"
                    topCategory = "local_import"
                    childrenCategory = importDefaultCategory
                }
                sticker.groupId == -1001 -> {
                    if (!sticker.hasFavored) {
                        continue
                    }
                    categoryChildId = "6d9637f6-195b-4c8a-972b-f94f8542ec96"
                    topCategory = "local_giphy_search"
                    childrenCategory = giphyCategory
                }
                sticker.groupId == -1004 -> {
                    if (sticker.packId.isNotBlank()) {
                        categoryChildId = sticker.packId
                        topCategory = "Sticker"
                    } else {
                        continue
                    }
                }
                // Folders are created lazily, one per distinct positive groupId, and numbered in
                // the order they are first met. Example: group ids 7, 3, 7 give folders 1, 2 and
                // reuse 1.
                sticker.groupId > 0 -> {
                    childrenCategory = groupIdChildren[sticker.groupId]
                    if (childrenCategory == null) {
                        groupIndex ++
                        val newChildren = createOldStickerGroup(groupIndex)
                        groupIdChildren[sticker.groupId] = newChildren
                        appendChildrenCategory = newChildren
                        childrenCategory = newChildren
                    }
                    categoryChildId = childrenCategory.uniqueId
                    topCategory = "local_import"
                }
                else -> continue
            }
            val newMaterial = createMaterialFromSticker(sticker, categoryChildId)
            if (newMaterial != null) {
                // Giphy stickers get a favorite row but never a recent-use row, even if they were
                // used.
                if (sticker.lastUsedTime > 0 && sticker.groupId != -1001) {
                    val recentUse = MaterialRecentUse(
                        materialId = newMaterial.uniqueId,
                        topCategory = topCategory,
                        recentUseTimeMs = sticker.lastUsedTime
                    )
                    addMaterialRecentUses.add(recentUse)
                }
                if (sticker.hasFavored) {
                    val favoriteEntity = MaterialFavorite(
                        materialId = newMaterial.uniqueId,
                        topCategory = topCategory,
                        favoriteTimeMs = sticker.lastFavoriteTime
                    )
                    insertFavorites.add(favoriteEntity)
                }

                // 老数据排序有点乱，需要手动调整一下排序
                newMaterial.updateTimeMs += (insertMaterials.size + 1)

                insertMaterials.add(newMaterial)
                // A new group folder is queued for insertion together with its first successfully
                // created material.
                if (appendChildrenCategory != null) {
                    insertCategories.add(appendChildrenCategory)
                }
                if (childrenCategory != null) {
                    // Counts are raised on the shared category objects, which init inserts
                    // afterwards. -1004 stickers have no folder object, so no count changes for
                    // them.
                    childrenCategory.count ++
                }
            }
        }
        if (insertMaterials.isNotEmpty()) {
            materialDao.insertAll(insertMaterials)
        }
        if (insertFavorites.isNotEmpty()) {
            materialFavoriteDao.insertAll(insertFavorites)
        }
    }

    /**
     * Returns null when the sticker's file is missing or no size can be read from it or its
     * frames. The file is referenced where it is, not copied. A blank itemId gets a random UUID,
     * and a createdAtMs of zero or less becomes the current time.
     */
    private fun createMaterialFromSticker(
        sticker: Sticker,
        categoryId: String
    ): Material? {
        if (FileUtils.fileExists(sticker.filePath).not()) {
            // 主文件不存在直接废弃
            return null
        }
        val imageInfo = getStickerFileInfo(sticker) ?: return null
        return Material(
            categoryId = categoryId,
            name = sticker.title,
            createdAtMs = if (sticker.createdAtMs > 0) sticker.createdAtMs else System.currentTimeMillis(),
            suffix = FileUtils.getFileExtension(sticker.filePath, false).lowercase(),
            uniqueId = sticker.itemId.ifBlank { UUID.randomUUID().toString() },
            height = imageInfo.height,
            width = imageInfo.width,
            price = sticker.price,
            fileMd5 = Md5Utils.md5OfFile(sticker.filePath),
            resourceLibraryType = sticker.resourceLibraryType,
            filePath = sticker.filePath,
            framesDirPath = sticker.framesDirPath,
            framesDurations = sticker.framesDurations,
            updateTimeMs = System.currentTimeMillis()
        )
    }

    /**
     * Refreshes sticker.framesPaths from the frames directory when one is set. If the main file is
     * not an image, the first frame is measured instead, and null is returned when there are no
     * frames.
     */
    private fun getStickerFileInfo(sticker: Sticker): BitmapUtils.ImageSize? {
        val framesDirPath = sticker.framesDirPath
        if (framesDirPath != null) {
            val paths = framesDirPath.listFramePaths()
            sticker.framesPaths = paths
        }

        val framesPaths = sticker.framesPaths
        var imagePath = sticker.filePath
        if (FileUtils.isImageFile(imagePath).not()) {
            if (framesPaths.isEmpty()) {
                // 图片文件不存在
                return null
            }
            imagePath = framesPaths[0]
        }

        return BitmapUtils.getImageSize(imagePath, sticker.toParamMap())
    }

    /**
     * Folder name is the localized old-group label plus the index. Adding the index to createdAtMs
     * gives folders made in the same millisecond distinct, rising creation times.
     */
    private fun createOldStickerGroup(index: Int): MaterialCategoryChildren {
        return createLocalCategory(
            MediaApplication.getApplication().getString(R.string.material_old_sticker_group_name)
                    + " " + index,
            "SPLINE",
            4
        ).apply {
            createdAtMs += index
        }
    }

    /**
     * Builds materials from picked image files, placing each file in materialDirPath. It does not
     * insert rows or change the folder count; the caller receives the materials in
     * importedMaterials. Files whose MD5 is in alreadyImportedFileMd5Set are counted and skipped.
     */
    suspend fun importMaterialsByPaths(
        context: Context,
        materialCategoryChildren: MaterialCategoryChildren,
        alreadyImportedFileMd5Set: Set<String>,
        paths: List<String>
    ): MaterialImportResult {
        return withContext(Dispatchers.IO) {
            var result = MaterialImportResult(
                importMaterialCategoryChildren = materialCategoryChildren
            )
            val materialList = mutableListOf<Material>()
            for (pickedPath in paths) {
                if (FileUtils.isImageFile(pickedPath)) {
                    val fileHash = Md5Utils.md5OfFile(pickedPath)
                    if (alreadyImportedFileMd5Set.contains(fileHash).not()) {
                        val materialEntity = buildMaterial(
                            pickedPath,
                            fileHash,
                            materialCategoryChildren,
                            ""
                        )
                        if (materialEntity != null) {
                            materialList += materialEntity
                            result.successCount++
                        }
                    }  else {
                        result.alreadyImportedCount++
                    }

                } else {
                    // A non-image path replaces the result with a new one that has isValid false.
                    // The loop then continues with the remaining paths.
                    result = MaterialImportResult(
                        isValid = false,
                        importMaterialCategoryChildren = materialCategoryChildren
                    )
                }
            }
            result.importedMaterials = materialList
            result
        }
    }

    /**
     * The fixed id is passed to createCategory and set again in apply. This is the same id
     * saveCutOutImageToMaterial looks up, so the folder is found on later calls.
     */
    private fun createCutOutCategory(): MaterialCategoryChildren {
        return createCategory(
            MediaApplication.getApplication().getString(R.string.common_cut_out),
            "CUT_OUT",
            0,
            "573c508b-7266-4a71-a66b-a3d9b0212c98",
            "local_import"
        ).apply {
            uniqueId = "573c508b-7266-4a71-a66b-a3d9b0212c98"
        }
    }

    /**
     * Fixed id matching the one migrateOldSticker uses for giphy stickers. The folder type is
     * local_giphy_search, not local_import.
     */
    private fun createGiphyCategory(): MaterialCategoryChildren {
        return createCategory(
            "giphy",
            "",
            0,
            "6d9637f6-195b-4c8a-972b-f94f8542ec96",
            "local_giphy_search"
        )
    }

    /**
     * Random id from createLocalCategory is replaced by the fixed id that migrateOldSticker uses
     * for group -1000.
     */
    private fun createDefaultCategory(): MaterialCategoryChildren {
        return createLocalCategory(
            MediaApplication.getApplication().getString(R.string.common_default),
            "DEFAULT_WITHOUT_BG",
            0
        ).apply {
            uniqueId = "516c504b-7260-4a71-a55b-a3d9b0212c21"
        }
    }

    /**
     * New folder with count 0, version -1 and SQUARE layout, stamped with the current time.
     */
    fun createCategory(
        name: String,
        folderMaskId: String,
        folderColorId: Int,
        uniqueId: String,
        type: String
    ): MaterialCategoryChildren {
        val createTimeMs = System.currentTimeMillis()
        return MaterialCategoryChildren(
            uniqueId = uniqueId,
            name = name,
            type = type,
            version = -1,
            count = 0,
            layout = MaterialLayout.SQUARE.value,
            clientLocalIdentifier = null,
            createdAtMs = createTimeMs,
            folderMaskId = folderMaskId,
            folderColorId = folderColorId
        )
    }

    /**
     * Local import folder with a random UUID, whose layout is switched from SQUARE to
     * defaultLayoutValue.
     */
    fun createLocalCategory(
        name: String,
        folderMaskId: String,
        folderColorId: Int
    ): MaterialCategoryChildren {
        return createCategory(
            name,
            folderMaskId,
            folderColorId,
            UUID.randomUUID().toString(),
            "local_import"
        ).apply {
            layout = defaultLayoutValue
        }
    }

    companion object {
        /**
         * Holds the application context from MediaApplication, not an activity context.
         */
        @SuppressLint("StaticFieldLeak")
        @Volatile
        private var instance: MaterialManager? = null

        /**
         * Double-checked locking: the volatile read skips the lock once the instance exists, and
         * the second null check inside synchronized stops two threads from each creating one.
         */
        fun getInstance(): MaterialManager {
            return instance ?: synchronized(this) {
                instance ?: MaterialManager(MediaApplication.getApplication()).also { instance = it }
            }
        }
    }
}
