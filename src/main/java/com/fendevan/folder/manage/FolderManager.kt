/*
 * Tracks which draft folder each draft belongs to, using two DAOs: folder rows, and attribution
 * rows that link a draft's save path to a folder UUID with an in-trash flag. Suspend methods do
 * the database work directly. The fire-and-forget methods launch on the manager's own scope,
 * mostly on the IO dispatcher. autoTidyOldDraft creates the two built-in folders when they are
 * missing and, once per install as guarded by a preference flag, files every existing draft into
 * one of them. Trashing only flags an attribution. Restoring clears the flag, or reattaches the
 * draft to the default folder when its folder no longer exists.
 */
package com.fendevan.folder.manage

import android.content.Context
import android.text.TextUtils
import androidx.annotation.ColorInt
import app.core.MediaApplication
import media.FileUtils
import com.fendevan.data.bean.DraftBrief
import com.fendevan.folder.dao.DraftAttribution
import com.fendevan.folder.dao.DraftFolder
import com.fendevan.videogenerator.draft.DraftManager
import app.draft.dao.DraftAttributionDao
import app.draft.dao.DraftFolderDao
import java.io.File
import java.util.UUID
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

class FolderManager constructor(private val context: Context,
                                val draftPreference: DraftPreference,
                                val draftFolderDao: DraftFolderDao,
                                private val draftFolderAttributionDao: DraftAttributionDao) {

    companion object {
        // 默认的草稿箱ID
        const val defaultFolderUUID = "89a8ff5f-15f2-7bfd-6047-7ee80ad89o88"
        // 导入工程的草稿箱ID
        const val importFolderUUID = "35e8ff5f-28f2-4dfd-8047-7ee80ad89o66"
        /**
         * False for either built-in folder UUID, true for every other string, including an empty
         * one.
         */
        fun isUserFolder(folderUUID: String): Boolean {
            return folderUUID != defaultFolderUUID && folderUUID != importFolderUUID
        }
    }

    /**
     * SupervisorJob keeps one failing launch from cancelling the others. Launches that name no
     * dispatcher run on the main thread.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main.immediate)

    /**
     * Looks only at the last ten characters. For example, "/x/TempData01" ends in "TempData01", so
     * it is true. A path exactly ten characters long is never matched, because the length must
     * exceed ten.
     */
    private fun isTempDataPath(savePath: String): Boolean {
        if (savePath.length > 10) {
            val folder = savePath.substring(savePath.length - 10, savePath.length)
            if (folder.startsWith("TempData")) {
                return true
            }
        }
        return false
    }

    fun getDraftFolders(): Flow<List<DraftFolder>> {
        return draftFolderDao.observeAll()
    }

    /**
     * 一个草稿只能属于一个草稿箱，这个是根据Path匹配的
     */
    fun getDraftAttributions(): Flow<List<DraftAttribution>> {
        return draftFolderAttributionDao.observeAll()
    }

    /**
     * Lets the extension functions in this package reach the private attribution DAO.
     */
    fun getDraftAttributionDao(): DraftAttributionDao {
        return draftFolderAttributionDao
    }

    /**
     * 将原草稿箱里的草稿移动到其它草稿箱
     */
    private suspend fun moveDraftsToOtherFolder(
        oldFolderUUID: String,
        newFolderUUID: String,
        draftList: List<String>
    ) {
        // Moving within the same folder changes nothing.
        if (oldFolderUUID == newFolderUUID) {
            return
        }
        draftList.forEach {
            val draftAttribution =
                draftFolderAttributionDao.findByFolderUUIDAndDraftPath(oldFolderUUID, it)
            // Paths with no attribution in the old folder are skipped silently.
            if (draftAttribution != null) {
                // The moved draft leaves the trash and gets a fresh creation time. Its path and
                // type carry over.
                val newDraftAttribution = draftAttribution.copy(
                    folderUUID = newFolderUUID,
                    objectIdentifier = draftAttribution.objectIdentifier,
                    objectType = draftAttribution.objectType,
                    inTrash = false,
                    createTimes = System.currentTimeMillis()
                )
                // Replaces the row by deleting it and inserting the copy, rather than updating it
                // in place.
                draftFolderAttributionDao.delete(draftAttribution)
                draftFolderAttributionDao.insert(newDraftAttribution)

            }
        }
    }

    /**
     * 将草稿自动放到默认文件夹中
     */
    fun autoTidDraftToDefaultFolder(draftPath: String) {
        // A draft already attributed to any folder keeps that folder. Only unfiled drafts go to
        // the default folder.
        scope.launch(Dispatchers.IO) {
            //草稿只能属于一个草稿箱
            if (!getDraftAttributionDao().existsByDraftPath(draftPath)) {
                tidDraftToFolder(defaultFolderUUID, draftPath)
            }
        }
    }

    /**
     * 将现在的草稿放到默认的草稿箱中
     */
    fun autoTidyOldDraft() {
        scope.launch(Dispatchers.IO) {
            //添加默认草稿箱
            val hasDefaultFolder = draftFolderDao.existsByUUID(defaultFolderUUID)
            if (!hasDefaultFolder) {
                // The default folder has a blank name, the DEFAULT mask and Long.MAX_VALUE times.
                val draftFolder = DraftFolder(
                    uniqueId = defaultFolderUUID,
                    folderName = "",
                    folderMask = "DEFAULT",
                    createTimes = Long.MAX_VALUE,
                    lastOperationTimes = Long.MAX_VALUE
                )
                draftFolderDao.insert(draftFolder)
            }
            val hasImportFolder = draftFolderDao.existsByUUID(importFolderUUID)
            if (!hasImportFolder) {
                // The import folder takes times one below the default folder's, so the two
                // built-in folders never share a timestamp.
                val draftFolder = DraftFolder(
                    uniqueId = importFolderUUID,
                    folderName = "",
                    folderMask = "IMPORTED",
                    createTimes = Long.MAX_VALUE-1,
                    lastOperationTimes = Long.MAX_VALUE-1
                )
                draftFolderDao.insert(draftFolder)
            }
            val hasDone = draftPreference.isMigrateImportedDraftDone()
            // Migration of existing drafts runs only until the preference records it as done.
            if (!hasDone){
                DraftManager.getInstance().loadDrafts { draftBriefs ->
                    val listDraft = mutableListOf<DraftBrief>()
                    val listImport = mutableListOf<DraftBrief>()
                    draftBriefs.forEach {
                        // Drafts saved under the imported-project path go to the import folder.
                        // All others go to the default folder.
                        if (it.saveDirPath.startsWith(FileUtils.getImportedProjectPath(MediaApplication.getApplication()))){
                            listImport.add(it)
                        }else {
                            listDraft.add(it)
                        }
                    }
                    // The inserts run in a new IO coroutine launched from inside the loadDrafts
                    // callback.
                    scope.launch(Dispatchers.IO) {
                        val listDraftAttribution = mutableListOf<DraftAttribution>()
                        listDraft.forEach {
                            listDraftAttribution.add(
                                DraftAttribution(
                                    folderUUID = defaultFolderUUID,
                                    objectIdentifier = it.saveDirPath,
                                    objectType = 1,
                                    inTrash = it.isDelete,
                                    createTimes = System.currentTimeMillis()
                                )
                            )
                        }
                        getDraftAttributionDao().insertAll(listDraftAttribution)

                        val listImportAttribution = mutableListOf<DraftAttribution>()
                        listImport.forEach {
                            listImportAttribution.add(
                                DraftAttribution(
                                    folderUUID = importFolderUUID,
                                    objectIdentifier = it.saveDirPath,
                                    objectType = 1,
                                    inTrash = it.isDelete,
                                    createTimes = System.currentTimeMillis()
                                )
                            )
                        }
                        // The done flag is set only after both insert batches have completed.
                        getDraftAttributionDao().insertAll(listImportAttribution)

                        //标记完成，以后不做迁移
                        draftPreference.setMigrateImportedDraftDone()
                    }
                }
            }
        }
    }

    /**
     * 创建草稿箱
     * @param oldFolderUUID 原草稿箱
     * @param folderName 新草稿箱名字
     * @param mask 新草稿箱属性
     * @param folderColor 新草稿箱颜色
     * @param draftPathList 需要移动的草稿列表
     */
    suspend fun createDraftFolder(
        oldFolderUUID: String?,
        folderName: String,
        mask: String,
        @ColorInt folderColor: Int,
        draftPathList: List<String>
    ) {
        // Each new folder gets a random UUID, so repeated names never clash.
        val newFolderUUID = UUID.randomUUID().toString()
        val draftFolder = DraftFolder(
            uniqueId = newFolderUUID,
            folderName = folderName,
            folderMask = mask,
            folderColor = folderColor,
            createTimes = System.currentTimeMillis(),
            lastOperationTimes = System.currentTimeMillis()
        )

        draftFolderDao.insert(draftFolder)

        // A null or empty oldFolderUUID makes moveDrafts insert fresh attributions. Otherwise the
        // drafts are moved out of the old folder.
        moveDrafts(oldFolderUUID, newFolderUUID, draftPathList)

    }

    /**
     * Removes only the attribution row for each path. Paths with no attribution are ignored.
     */
    suspend fun deleteCompletely(draftList: List<String>) {
        draftList.forEach {
            val draftAttribution =
                draftFolderAttributionDao.findByDraftPath(it)
            if (draftAttribution != null) {
                draftFolderAttributionDao.delete(draftAttribution)
            }
        }
    }

    suspend fun moveDrafts(
        oldFolderUUID: String?,
        newFolderUUID: String?,
        draftList: List<String>
    ) {
        // This also covers both IDs being null. For example, moveDrafts(null, null, list) returns
        // at once.
        if (oldFolderUUID == newFolderUUID || draftList.isEmpty()) {
            return
        }
        //草稿只能属于一个草稿箱,移动到其它草稿箱
        if (!oldFolderUUID.isNullOrEmpty() && !newFolderUUID.isNullOrEmpty()) {
            // Both IDs are non-empty here, so existing attributions in the old folder are moved.
            moveDraftsToOtherFolder(oldFolderUUID, newFolderUUID, draftList)
            return
        }
        //加入到草稿箱
        val newDraftAttributionList: MutableList<DraftAttribution> = mutableListOf()
        // The new ID must be non-null on this path. For example, moveDrafts(null, "F", ["p"])
        // inserts one attribution for "p" in folder "F".
        draftList.forEach {
            newDraftAttributionList.add(
                DraftAttribution(
                    folderUUID = newFolderUUID!!,
                    objectIdentifier = it,
                    objectType = 1,
                    inTrash = false,
                    createTimes = System.currentTimeMillis()
                )
            )
        }
        draftFolderAttributionDao.insertAll(newDraftAttributionList)
    }

    /**
     * 草稿移动到垃圾桶
     */
    suspend fun moveDraftsToTrash(draftList: List<String>) {
        // The draft keeps its folder UUID while in the trash, which lets restore return it to that
        // folder.
        draftList.forEach {
            draftFolderAttributionDao.findByDraftPath(it)?.also { draftAttribution ->
                val attribution = draftAttribution.copy(inTrash = true)
                draftFolderAttributionDao.update(attribution)
            }
        }
    }

    /**
     * 草稿从垃圾桶唤醒
     */
    suspend fun restoreDraftsFromTrash(draftList: List<String>) {
        draftList.forEach {
            draftFolderAttributionDao.findByDraftPath(it)?.also { draftAttribution ->
                // 如果草稿箱都没有或者已经被删除
                val draftFolder = draftFolderDao.existsByUUID(draftAttribution.folderUUID)
                // If the folder still exists, the flag is simply cleared.
                if (draftFolder) {
                    draftFolderAttributionDao.update(draftAttribution.copy(inTrash = false))
                } else {
                    // 移到默认草稿箱
                    draftFolderAttributionDao.delete(draftAttribution)
                    // If the folder is gone, the draft is reattached to the default folder and
                    // taken out of the trash.
                    draftFolderAttributionDao.insert(
                        DraftAttribution(
                            folderUUID = defaultFolderUUID,
                            objectIdentifier = draftAttribution.objectIdentifier,
                            objectType = 1,
                            inTrash = false,
                            createTimes = System.currentTimeMillis()
                        )
                    )
                }
            }
        }
    }

    /**
     * Drops the attribution for one path, if it has one.
     */
    suspend fun deleteErrorAttribution(draftPath: String) {
        draftFolderAttributionDao.findByDraftPath(draftPath)?.let { draftAttribution ->
            draftFolderAttributionDao.delete(draftAttribution)
        }
    }

    fun deleteErrorAttribute() {
        // The preference is checked once, at call time. The collection below then runs on the main
        // dispatcher.
        if (!draftPreference.getDeleteErrorFolderAttribute()) {
            scope.launch {
                // Every list the flow emits is scanned, and TempData entries are deleted from it.
                getDraftAttributionDao().observeAll()
                    .collectLatest { attributions ->
                        attributions.forEach {
                            if (isTempDataPath(it.objectIdentifier)) {
                                getDraftAttributionDao().delete(it)
                            }

                        }
                        // The flag is set after each emitted list. Collection keeps running for as
                        // long as the scope is active.
                        draftPreference.setDeleteErrorFolderAttribute()
                    }
            }
        }
    }

    /**
     * 将草稿放到某个草稿箱
     * @param folderId 新草稿箱
     * @param draftPath 草稿路径
     * @param deleteErrorAttribution 是否执行删除草稿箱关联操作
     */
    fun tidDraft(folderId: String, draftPath: String, deleteErrorAttribution: Boolean) {
        scope.launch(Dispatchers.IO) {
            val draftFile = File(draftPath)
            // The attribution is removed when the caller asks for it, or when the draft path is
            // missing or has zero length. Otherwise the draft is filed.
            if (deleteErrorAttribution || !draftFile.exists() || draftFile.length() == 0L) {
                deleteErrorAttribution(draftPath)
            } else {
                tidDraftToFolder(folderId, draftPath)
            }
        }

    }

    /**
     * 将草稿放到某个草稿箱
     * @param folderId 新草稿箱
     * @param draftPath 草稿路径
     */
    suspend fun tidDraftToFolder(folderId: String?, draftPath: String) {
        // TempData paths are never filed.
        if (isTempDataPath(draftPath)) {
            return
        }
        //草稿只能属于一个草稿箱
        if (draftFolderAttributionDao.existsByDraftPath(draftPath)) {
            return
        }

        // A null or empty folder ID files the draft under the default folder.
        if (TextUtils.isEmpty(folderId)) {
            draftFolderAttributionDao.insert(
                DraftAttribution(
                    folderUUID = defaultFolderUUID,
                    objectIdentifier = draftPath,
                    objectType = 1,
                    inTrash = false,
                    createTimes = System.currentTimeMillis()
                )
            )

            // updateFolderOperationTimeUs ignores the default folder, so this call changes
            // nothing.
            updateFolderOperationTimeUs(defaultFolderUUID)
        } else {

            draftFolderAttributionDao.insert(
                DraftAttribution(
                    folderUUID = folderId!!,
                    objectIdentifier = draftPath,
                    objectType = 1,
                    inTrash = false,
                    createTimes = System.currentTimeMillis()
                )
            )
            // Stamps the chosen folder's last operation time.
            updateFolderOperationTimeUs(folderId)

        }
    }


    suspend fun updateFolderOperationTimeUs(folderId: String?) {
        // Built-in folders and empty IDs never get their operation time updated.
        if (TextUtils.isEmpty(folderId) || folderId == defaultFolderUUID || folderId == importFolderUUID) {
            return
        }
        // An ID that matches no folder is ignored. The new time is System.currentTimeMillis.
        draftFolderDao.findByUUID(folderId!!)?.also { draftFolder ->
            draftFolderDao.update(
                draftFolder.copy(lastOperationTimes = System.currentTimeMillis())
            )
        }

    }

}
