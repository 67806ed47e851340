/*
 * Room access interface for IDPhotoHistory rows. BaseDao supplies the writes, and getAll reads
 * every row with no filter or ordering.
 */
package com.fendevan.ai.component.dao

import androidx.room.Dao
import androidx.room.Query
import com.fendevan.ai.component.dao.data.IDPhotoHistory
import data.dao.BaseDao

@Dao
interface IDPhotoHistoryDao: BaseDao<IDPhotoHistory> {

    @Query("SELECT * From IDPhotoHistory")
    suspend fun getAll(): List<IDPhotoHistory>
}
