/*
 * Declares the storage contract for local templates: reactive reads returned as Flow lists,
 * one-shot list queries, and single-entry lookups by uuid or id. It also covers writes that save,
 * update, remove or delete entries, and one that records a template as published with a server id
 * and optional server uuid.
 */
package com.fendevan.template.component.local

import com.fendevan.template.component.model.LocalTemplate
import kotlinx.coroutines.flow.Flow

interface LocalTemplateDao {
    fun observeBySourceTypes(sourceTypes: Int): Flow<List<LocalTemplate>>

    fun observeByCreationTypes(creationTypes: List<Int>, limit: Int): Flow<List<LocalTemplate>>

    /**
     * Takes source types as a single Int and creation types as a list, unlike
     * observeBySourceTypes, which takes no creation types.
     */
    fun queryBySourceTypes(sourceTypes: Int, creationTypes: List<Int>, limit: Int): List<LocalTemplate>

    fun queryByCreationTypes(creationTypes: List<Int>, limit: Int): List<LocalTemplate>

    fun deleteByUuid(uuid: String)

    fun deleteAll()

    fun saveTemplate(localTemplate: LocalTemplate)

    fun updateTemplate(localTemplate: LocalTemplate): Boolean

    fun removeTemplate(localTemplate: LocalTemplate)

    fun existsByUuid(uuid: String): Boolean

    fun getServerIdByUuid(uuid: String): Int?

    fun getByUuid(uuid: String): LocalTemplate?

    fun getById(id: Int): LocalTemplate?

    fun markPublished(localTemplate: LocalTemplate, serverId: Int, serverUUID: String?): Boolean
}
