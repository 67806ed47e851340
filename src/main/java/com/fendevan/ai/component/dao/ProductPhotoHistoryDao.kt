/*
 * Room access interface for ProductPhotoHistory rows. BaseDao gives the writes, and getAll returns
 * all rows without a filter or ordering.
 */
package com.fendevan.ai.component.dao

import androidx.room.Dao
import androidx.room.Query
import com.fendevan.ai.component.dao.data.ProductPhotoHistory
import data.dao.BaseDao

@Dao
interface ProductPhotoHistoryDao : BaseDao<ProductPhotoHistory> {

    @Query("SELECT * From ProductPhotoHistory")
    suspend fun getAll(): List<ProductPhotoHistory>
}
