/*
 * Room DAO for EnhancePhotoHistory rows, adding to the inherited BaseDao operations a suspending
 * query that returns every row unfiltered.
 */
package com.fendevan.ai.component.dao

import androidx.room.Dao
import androidx.room.Query
import com.fendevan.ai.component.dao.data.EnhancePhotoHistory
import data.dao.BaseDao

@Dao
interface EnhancePhotoHistoryDao : BaseDao<EnhancePhotoHistory> {

    @Query("SELECT * From EnhancePhotoHistory")
    suspend fun getAll(): List<EnhancePhotoHistory>
}
