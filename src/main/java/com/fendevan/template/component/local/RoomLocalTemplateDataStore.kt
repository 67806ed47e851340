/*
 * Maps stored template rows to typed template objects and back, on top of the app's Room template
 * DAO obtained through the component factory. Reads run each row through parseEntity, which picks
 * a Gson target class from the row's source and creation type, fills in share settings and the
 * publish id, and returns null for any row it cannot use, so list queries drop such rows. Writes
 * serialize the whole template to JSON; an existing row keeps its other columns and only has its
 * data and, where set, publish id replaced. One shared instance is handed out by getOrCreate.
 */
package com.fendevan.template.component.local

import androidx.media3.common.util.Log
import com.fendevan.data.project.getProjectShareConfigInfo
import com.fendevan.template.component.helper.getTemplateFolderPath
import com.fendevan.template.component.model.ImportedTemplate
import com.fendevan.template.component.model.LocalTemplate
import com.fendevan.template.component.model.MediaTemplate
import com.fendevan.template.component.model.MusicTemplate
import com.fendevan.template.component.model.SavedOnlineTemplate
import com.fendevan.template.component.model.VideoTemplate
import com.google.gson.Gson
import app.template.database.LocalTemplateDao as AppTemplateDao
import java.io.File
import java.util.UUID
import app.di3.ComponentFactory
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import log.Logger
import app.core.MediaApplication

class RoomLocalTemplateDataStore : LocalTemplateDao {
    /**
     * Resolved on first access, so the DAO component is only requested when a query or write first
     * runs.
     */
    private val localTemplateDao: AppTemplateDao by lazy {
        ComponentFactory.obtainComponent(MediaApplication.getApplication()).templateDomain
    }
    /**
     * Read at construction, so the application must already be available when getOrCreate first
     * builds the store.
     */
    private val gson: Gson = MediaApplication.getApplication().gson

    /**
     * Returns null for a null row, an unsupported type pair, a blank UUID or any exception while
     * parsing. For example, source type 8 with creation type 3 and no "onlineTemplate" text in its
     * JSON gives null.
     */
    private fun parseEntity(entity: LocalTemplateEntity?): LocalTemplate? {
        if (entity == null) return null
        try {
            val jsonData = entity.data
            val sourceType = entity.sourceType
            val type = entity.creationType

            val parsedTemplate: LocalTemplate = when {
                sourceType == 4 -> {
                    gson.fromJson(jsonData, SavedOnlineTemplate::class.java)
                }

                sourceType == 2 -> {
                    gson.fromJson(jsonData, ImportedTemplate::class.java)
                }

                sourceType == 1 -> {
                    when (type) {
                        1 -> {
                            gson.fromJson(jsonData, VideoTemplate::class.java)
                        }
                        2 -> {
                            // Older JSON may hold the beats only at the top level; they are copied
                            // into audioInfo when audioInfo has none.
                            gson.fromJson(jsonData, MusicTemplate::class.java).apply {
                                if (audioInfo.musicBeats == null) {
                                    audioInfo.musicBeats = musicBeats
                                }
                            }
                        }
                        else -> {
                            gson.fromJson(jsonData, MediaTemplate::class.java)
                        }
                    }
                }

                // Other source types: detect saved online templates by their JSON content
                else -> {
                    if (jsonData.contains("onlineTemplate")) {
                        gson.fromJson(jsonData, SavedOnlineTemplate::class.java)
                    } else {
                        when (type) {
                            1 -> {
                                gson.fromJson(jsonData, VideoTemplate::class.java)
                            }

                            2 -> {
                                gson.fromJson(jsonData, MusicTemplate::class.java).apply {
                                    if (audioInfo.musicBeats == null) {
                                        audioInfo.musicBeats = musicBeats
                                    }
                                }
                            }

                            else -> null
                        }
                    }
                }
            } ?: return null

            // Thrown only to reach the catch below, which logs and returns null.
            if (parsedTemplate.UUID.isNullOrEmpty()) {
                throw IllegalArgumentException("invalid uuid")
            }

            // Share settings are read from the "Data" subfolder of the template folder and are
            // left untouched when the template has no folder.
            val templateDir = parsedTemplate.getTemplateFolderPath()
            if (templateDir != null) {
                parsedTemplate.projectShareConfigInfo =
                    getProjectShareConfigInfo(templateDir + File.separator + "Data")
            }

            // The row's publishId column overrides the JSON value for every type except
            // SavedOnlineTemplate, which keeps its own.
            if (parsedTemplate !is SavedOnlineTemplate) {
                parsedTemplate.publishId = entity.publishId
            }

            return parsedTemplate
        } catch (e: Exception) {
            Log.e("SQLiteDataStore", "Fail to parse data", e)
            return null
        }
    }

    private fun toEntity(localTemplate: LocalTemplate): LocalTemplateEntity {
        Logger.d("parseLocalTemplate $localTemplate ${localTemplate.UUID}")
        // A null UUID gets a random one, written back into the template before serializing so the
        // JSON and the row key agree.
        val uuid = localTemplate.UUID ?: UUID.randomUUID().toString()
        localTemplate.setUUID(uuid)
        return LocalTemplateEntity(
            uuid = uuid,
            sourceType = localTemplate.sourceType,
            creationType = localTemplate.getCreationType(),
            data = gson.toJson(localTemplate),
            lastModifiedTime = localTemplate.lastModifiedTime
        )
    }

    // Splits a bit mask of source types into the single flags it contains
    private fun splitSourceTypes(sourceTypes: Int): List<Int> {
        // Only bits 1, 2, 4 and 8 are checked: 5 gives [1, 4], 15 gives all four, and 16 gives an
        // empty list.
        val result = mutableListOf<Int>()
        for (sourceType in arrayOf(1, 2, 4, 8)) {
            if (sourceType and sourceTypes != 0) {
                result.add(sourceType)
            }
        }
        return result
    }

    override fun queryByCreationTypes(types: List<Int>, limit: Int): List<LocalTemplate> {
        return localTemplateDao
            .getRecentlyUsed(types, limit).orEmpty()
            .mapNotNull { parseEntity(it) }
    }

    /**
     * When the DAO returns several rows with the same template UUID, the first one in DAO order is
     * kept.
     */
    override fun queryBySourceTypes(sourceType: Int, types: List<Int>, limit: Int): List<LocalTemplate> {
        return localTemplateDao
            .getBySourceAndCreationType(splitSourceTypes(sourceType), types, limit).orEmpty()
            .mapNotNull { parseEntity(it) }
            .distinctBy { it.UUID }
    }

    fun updateUsedTime(templateUid: String) {
        // An unknown UUID leaves the store unchanged.
        localTemplateDao.getByUuid(templateUid)?.also {
            it.usedTime = System.currentTimeMillis()
            localTemplateDao.update2(it)
        }
    }

    /**
     * An existing row gets only new JSON; its source type, creation type and modified time stay as
     * first inserted. Only a missing row goes through toEntity.
     */
    override fun saveTemplate(localTemplate: LocalTemplate) {
        localTemplateDao.getByUuid(localTemplate.UUID.orEmpty()).let {
            if (it != null) {
                it.data = gson.toJson(localTemplate)
                localTemplateDao.update2(it)
            } else {
                val entity = toEntity(localTemplate)
                localTemplateDao.insert2(entity)
            }
        }
    }

    /**
     * Returns false without writing when no row matches the template's UUID.
     */
    override fun updateTemplate(localTemplate: LocalTemplate) = localTemplateDao.getByUuid(localTemplate.UUID.orEmpty()).let {
        if (it != null) {
            it.data = gson.toJson(localTemplate)
            localTemplateDao.update2(it)
            true
        } else {
            false
        }
    }

    override fun removeTemplate(localTemplate: LocalTemplate) {
        localTemplateDao.deleteByUuid(localTemplate.UUID.orEmpty())
    }

    override fun deleteByUuid(uuid: String) {
        localTemplateDao.deleteByUuid(uuid)
    }

    // The manager's start-up call after the migration; this store's version of it is resetPublishState.
    override fun deleteAll() = resetPublishState()

    /**
     * Every template that getDistinctTemplates returns for source type 1 with a state other than 1
     * is set to 0 and written back through updateTemplate; templates already at 1 are left
     * unchanged.
     */
    fun resetPublishState() {
        getDistinctTemplates(1, -1).forEach {
            if (it.publishState != 1) {
                it.publishState = 0
                updateTemplate(it)
            }
        }
    }

    /**
     * Looks up by the publishId column, not by the row key.
     */
    override fun getById(id: Int): LocalTemplate? = parseEntity(localTemplateDao.getByPublishId(id))

    override fun getByUuid(id: String): LocalTemplate? = parseEntity(localTemplateDao.getByUuid(id))

    /**
     * Reads the column straight from the row, so no JSON is parsed.
     */
    override fun getServerIdByUuid(uuid: String): Int? = localTemplateDao.getByUuid(uuid)?.publishId

    override fun observeByCreationTypes(types: List<Int>, limit: Int): Flow<List<LocalTemplate>> {
        return localTemplateDao
            .observeRecentlyUsed(types, limit)
            .distinctUntilChanged()
            .map { list -> list.mapNotNull { parseEntity(it) } }
    }

    override fun observeBySourceTypes(sourceType: Int): Flow<List<LocalTemplate>> {
        return localTemplateDao
            .observeBySourceAndCreationType(splitSourceTypes(sourceType), listOf(4, 3))
            .distinctUntilChanged()
            .map { list -> list.mapNotNull { parseEntity(it) } }
    }

    override fun existsByUuid(uuid: String): Boolean = localTemplateDao.getByUuid(uuid) != null

    /**
     * Stores serverId as the row's publishId together with fresh JSON. The serverUUID parameter
     * goes unused, and false means no row matched, so nothing was written.
     */
    override fun markPublished(localTemplate: LocalTemplate, serverId: Int, serverUUID: String?): Boolean {
        val localTemplateEntity = localTemplateDao.getByUuid(localTemplate.UUID.orEmpty())
        localTemplateEntity?.also {
            it.publishId = serverId
            it.data = gson.toJson(localTemplate)
            localTemplateDao.update2(it)
        }
        return localTemplateEntity != null
    }

    /**
     * Duplicate UUIDs keep their first row, as in queryBySourceTypes.
     */
    fun getDistinctTemplates(sourceType: Int, limit: Int): List<LocalTemplate> {
        return localTemplateDao
            .getBySourceType(splitSourceTypes(sourceType), limit).orEmpty()
            .mapNotNull { parseEntity(it) }
            .distinctBy { it.UUID }
    }

    companion object {
        @Volatile
        private var INSTANCE: RoomLocalTemplateDataStore? = null
        /**
         * Double-checked locking: the volatile read skips the lock once the instance exists, and
         * the second check inside the lock stops two threads from each creating one.
         */
        fun getOrCreate(): RoomLocalTemplateDataStore {
            return INSTANCE ?: synchronized(this) {
                INSTANCE ?: RoomLocalTemplateDataStore().also { INSTANCE = it }
            }
        }
    }
}
