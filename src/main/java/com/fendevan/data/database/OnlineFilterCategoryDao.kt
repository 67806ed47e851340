/*
 * Declares Room queries for cached OnlineFilterCategory rows on top of the shared BaseDao
 * operations. Rows can be looked up by uniqueId, listed, counted, bulk-replaced or all cleared.
 */
package com.fendevan.data.database

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.fendevan.data.bean.filter.OnlineFilterCategory
import data.dao.BaseDao

@Dao
interface OnlineFilterCategoryDao : BaseDao<OnlineFilterCategory> {

    /**
     * Returns null when no row has this uniqueId.
     */
    @Query("select * from OnlineFilterCategory where uniqueId =:id")
    suspend fun queryCategoryByUniqueId(id: String): OnlineFilterCategory?

    @Query("select * from OnlineFilterCategory")
    suspend fun getLocalAllCategory(): List<OnlineFilterCategory>

    /**
     * COUNT(*) always yields one row, with 0 for an empty table.
     */
    @Query("SELECT COUNT(*) from OnlineFilterCategory")
    suspend fun getLocalAllCategoryCount(): Int?

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertAll(onlineCategory: Array<OnlineFilterCategory>)

    /**
     * Removes every row, so a later getLocalAllCategory returns an empty list.
     */
    @Query("DELETE FROM OnlineFilterCategory")
    suspend fun deleteAll()
}
