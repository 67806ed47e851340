/*
 * Declares the Room queries for SubtitleTypeCategory. Rows are looked up by identityName, grouped
 * and counted by resourceType, listed a page at a time, or searched by showName.
 */
package com.fendevan.data.database

import androidx.room.Dao
import androidx.room.OnConflictStrategy
import androidx.room.Insert
import androidx.room.Query
import com.fendevan.data.bean.subtitle.SubtitleTypeCategory
import data.dao.BaseDao

@Dao
interface SubtitleTypeCategoryDao : BaseDao<SubtitleTypeCategory> {
    @Query("SELECT * FROM SubtitleTypeCategory where identityName =:identityName  ")
    suspend fun queryByIdentityName(identityName: String): SubtitleTypeCategory?

    @Query("SELECT * FROM SubtitleTypeCategory where resourceType =:resourceType  ")
    suspend fun queryByResourceType(resourceType: Int): List<SubtitleTypeCategory>

    @Query("SELECT COUNT(*) FROM SubtitleTypeCategory where resourceType =:resourceType  ")
    suspend fun queryCountByResourceType(resourceType: Int): Int

    /**
     * Only resourceType fixes the order, so rows that share a type have no set order among
     * themselves. Example: limit 20 with offset 40 returns rows 41 to 60 of that order.
     */
    @Query("SELECT * FROM SubtitleTypeCategory ORDER BY resourceType ASC limit :limit offset :offset ")
    suspend fun query(limit: Int, offset: Int): List<SubtitleTypeCategory>


    @Query("DELETE FROM SubtitleTypeCategory where resourceType =:resourceType")
    suspend fun deleteAllByResourceType(resourceType: Int)

    @Query("DELETE FROM SubtitleTypeCategory")
    suspend fun deleteAll()

    /**
     * name can appear anywhere in showName. SQLite LIKE ignores case for ASCII letters only, and
     * any % or _ inside name acts as a wildcard.
     */
    @Query("SELECT * FROM SubtitleTypeCategory where showName LIKE '%' || :name || '%' ")
    suspend fun searchByName(name: String):List<SubtitleTypeCategory>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertAll(entity: Array<SubtitleTypeCategory>)
}
