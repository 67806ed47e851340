/*
 * Declares the Room queries for SubtitleType. Rows are listed by topIdentityName, by resourceType
 * or by recent use, looked up by md5, or found with a text search. A row counts as recently used
 * when recentUsedTime is above 0; queryRecentUsed lists these rows and observableRecentUsedCount
 * counts them, so the two agree.
 */
package com.fendevan.data.database

import androidx.room.Dao
import androidx.room.OnConflictStrategy
import androidx.room.Insert
import androidx.room.Query
import com.fendevan.data.bean.subtitle.SubtitleType
import kotlinx.coroutines.flow.Flow
import data.dao.BaseDao

@Dao
interface SubtitleTypeDao : BaseDao<SubtitleType> {

    /**
     * Paged form of the overload below. With no ORDER BY, each page follows SQLite's scan order.
     */
    @Query("SELECT * FROM SubtitleType where topIdentityName = :identityName limit :limit offset :offset")
    suspend fun queryByIdentityName(identityName: String, limit: Int, offset: Int): List<SubtitleType>

    @Query("SELECT * FROM SubtitleType where topIdentityName = :identityName")
    suspend fun queryByIdentityName(identityName: String): List<SubtitleType>

    /**
     * Blocking call, not suspend. Returns the first match, or null.
     */
    @Query("SELECT * FROM SubtitleType WHERE md5 =:md5")
    fun queryByMd5(md5: String): SubtitleType?

    @Query("SELECT * FROM SubtitleType where resourceType =:resourceType")
    suspend fun queryByResourceType(resourceType: Int): List<SubtitleType>

    @Query("SELECT COUNT(*) FROM SubtitleType where resourceType =:resourceType")
    suspend fun queryCountByResourceType(resourceType: Int): Int

    @Query("DELETE FROM SubtitleType where resourceType =:resourceType")
    suspend fun deleteAllByResourceType(resourceType: Int)

    @Query("DELETE FROM SubtitleType")
    suspend fun deleteAll()

    @Query("SELECT *  FROM SubtitleType WHERE recentUsedTime > 0 ORDER BY recentUsedTime DESC limit :limit offset :offset")
    suspend fun queryRecentUsed(limit: Int, offset: Int): List<SubtitleType>

    /**
     * Emits the count again after every write to SubtitleType, even when the count itself has not
     * changed.
     */
    @Query("SELECT COUNT(*)  FROM SubtitleType WHERE recentUsedTime > 0")
    fun observableRecentUsedCount(): Flow<Int>

    /**
     * key can appear anywhere in name or in textTag. The parentheses keep the OR inside, so the
     * status check applies to both matches.
     */
    @Query("SELECT * FROM SubtitleType WHERE (name LIKE '%' || :key || '%' or textTag LIKE '%' || :key || '%') and status =:status")
    suspend fun queryBySearchKey(key: String, status: Int): List<SubtitleType>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertAll(vararg entity: SubtitleType)
}
