/*
 * Declares the Room queries for the FILTER table, and Room generates their implementation. Methods
 * that return a Flow run their query again and emit the whole list after every write to FILTER.
 * Suspend methods do one read or write and then return. Sorted reads use one of three timestamps:
 * creation (fileCreateTimeStamp), last use (filterUseTimeStamp) or update (filterUpdateTimeStamp).
 * Updates and deletes find their row by filterUUID, and filterId and serverFilterId serve as
 * further lookup keys.
 */
package com.fendevan.data.database

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.fendevan.data.bean.filter.Filter
import kotlinx.coroutines.flow.Flow
import data.dao.BaseDao

@Dao
interface FilterDao : BaseDao<Filter> {
    /**
     * Newest-created first. Collectors see inserts and deletes without polling, because the Flow
     * queries again after each change.
     */
    @Query("SELECT * FROM FILTER ORDER BY fileCreateTimeStamp DESC")
    fun loadAllFilterByUpdateTime(): Flow<List<Filter>>

    @Query("SELECT * FROM FILTER ORDER BY fileCreateTimeStamp DESC")
    suspend fun getAllFilterByUpdateTime(): List<Filter>

    @Query("SELECT * FROM FILTER")
    fun flowLoadAll(): Flow<List<Filter>>

    @Query("SELECT * FROM FILTER")
    suspend fun loadAll(): List<Filter>

    @Query("SELECT * FROM FILTER ORDER BY filterUseTimeStamp DESC")
    suspend fun loadAllByUseTime(): List<Filter>

    /**
     * isFavorite is used as the bare condition, so only rows with a nonzero value pass. Rows where
     * it is NULL are left out.
     */
    @Query("SELECT * FROM FILTER WHERE isFavorite ORDER BY filterUpdateTimeStamp DESC")
    fun loadFavorite(): Flow<List<Filter>>

    /**
     * This is neither suspend nor a Flow, so it blocks the calling thread. Room by default refuses
     * such calls on the main thread.
     */
    @Query("SELECT * FROM FILTER WHERE groupUUID =:uuid")
    fun queryByGroupId(uuid: String): List<Filter>

    /**
     * Returns null when no row has this filterId.
     */
    @Query("select * from FILTER where filterId =:filterId ")
    suspend fun queryByFilterId(filterId: Int): Filter?

    @Query("select * from FILTER where filterUUID =:uuid ")
    suspend fun queryByUUID(uuid: String): Filter?

    @Query("select count(*) from FILTER")
    suspend fun queryCount(): Int

    @Query("SELECT * FROM FILTER")
    fun loadAllFilter(): Flow<List<Filter>>

    @Query("DELETE  FROM FILTER")
    suspend fun deleteAll()

    @Query("DELETE  FROM FILTER where filterUUID =:uuid")
    suspend fun deleteFilter(uuid: String)

    /**
     * REPLACE deletes any row whose key clashes and inserts the new one, so inserting an existing
     * filter again overwrites all of its columns.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertAll(vararg entity: Filter)

    /**
     * filterId is matched against the filterUUID column. An unknown UUID changes no row.
     */
    @Query("UPDATE FILTER SET filterUseTimeStamp = :timeUs where filterUUID = :filterId")
    suspend fun updateFilterUseTimeUs(filterId: String, timeUs: Long)

    /**
     * All four image paths are set in one statement, so a caller must pass every path, including
     * the ones that have not changed.
     */
    @Query("update filter set imageUrl = :imagePath , imageThumbnailUrl = :thumbnailPath,imageAfterFilterUrl = :afterImagePath,afterFilterThumbnailUrl = :afterThumbnailPath where filterUUID =:filterId")
    suspend fun updateFilterImageInfo(filterId: String, imagePath: String, thumbnailPath: String, afterImagePath: String, afterThumbnailPath: String)

    /**
     * Writes the upload result onto the local row found by filterUUID. From then on,
     * observerMyCreateAndUploadFilters emits this row for that createUserId.
     */
    @Query("update filter set serverFilterId =:serverId,createUserId = :createUserId,uploadTimeUs = :uploadTimeUs where filterUUID =:filterUUID")
    suspend fun updateFilterServerId(filterUUID: String, serverId: String, createUserId: Int, uploadTimeUs: Long)

    /**
     * Emits at most limit server ids, most recently used first. Each row contributes its
     * serverFilterId, whether or not it was uploaded.
     */
    @Query("SELECT serverFilterId FROM FILTER ORDER BY filterUseTimeStamp DESC  LIMIT :limit")
    fun observerUseFilter(limit: Int): Flow<List<String>>

    @Query("SELECT serverFilterId FROM FILTER  where createUserId = :userId ORDER BY uploadTimeUs DESC")
    fun observerMyCreateAndUploadFilters(userId: Int): Flow<List<String>>

    @Query("SELECT * FROM FILTER ORDER BY filterUseTimeStamp DESC")
    fun observerAllByUseTime(): Flow<List<Filter>>

    @Query("SELECT * FROM FILTER where isFavorite ORDER BY filterUpdateTimeStamp DESC")
    suspend fun getAllFavoriteFilter(): List<Filter>

    /**
     * Room binds one parameter per list element. The result follows table order, not the order of
     * filterIds, and ids with no matching row are skipped.
     */
    @Query("SELECT * FROM FILTER where filterUUID in (:filterIds)")
    suspend fun getFilterListByIds(filterIds: List<String>): List<Filter>

    @Query("SELECT * FROM FILTER WHERE serverFilterId =:serverFilterId ")
    suspend fun queryByServerId(serverFilterId: String): Filter?

    @Query("SELECT serverFilterId FROM FILTER ORDER BY filterUseTimeStamp DESC")
    fun getAllUseFilter(): Flow<List<String>>

    /**
     * Blocking counterpart of observerMyCreateAndUploadFilters, with the same filter and the same
     * order.
     */
    @Query("SELECT serverFilterId FROM FILTER  where createUserId = :userId ORDER BY uploadTimeUs DESC")
    fun getMyCreateAndUploadFilters(userId: Int): List<String>
}
