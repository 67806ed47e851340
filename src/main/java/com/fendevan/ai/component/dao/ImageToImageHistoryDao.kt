/*
 * Room access interface for ImageToImageHistory rows. BaseDao provides the writes, and getAll
 * returns every row unfiltered and unordered.
 */
package com.fendevan.ai.component.dao

import androidx.room.Dao
import androidx.room.Query
import com.fendevan.ai.component.dao.data.ImageToImageHistory
import data.dao.BaseDao

@Dao
interface ImageToImageHistoryDao: BaseDao<ImageToImageHistory> {

    @Query("SELECT * From ImageToImageHistory")
    suspend fun getAll(): List<ImageToImageHistory>
}
