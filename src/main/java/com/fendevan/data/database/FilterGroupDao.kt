/*
 * Declares the Room queries for FILTERGROUP. The list queries return all groups, only those with
 * allowShow set, or only those whose groupType is the literal 2000 or 3000. Each list query sorts
 * by groupSortIndex ascending and then by the newest groupUpdateTimeStamp, so a caller moves a
 * group by changing its sort index. Single-row lookups return null when nothing matches.
 */
package com.fendevan.data.database

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.fendevan.data.bean.filter.FilterGroup
import kotlinx.coroutines.flow.Flow
import data.dao.BaseDao

@Dao
interface FilterGroupDao : BaseDao<FilterGroup> {
    /**
     * Example: groups with indexes 0, 0 and 1 come out as the two index-0 groups, the more
     * recently updated one first, followed by the index-1 group.
     */
    @Query("SELECT * FROM FILTERGROUP ORDER BY groupSortIndex ASC,groupUpdateTimeStamp DESC")
    fun loadAll(): Flow<List<FilterGroup>>

    // 获取允许显示的滤镜组
    @Query("SELECT * FROM FILTERGROUP where allowShow ORDER BY groupSortIndex ASC,groupUpdateTimeStamp DESC")
    fun loadShowGroup(): Flow<List<FilterGroup>>


    // 只获取滤镜主题
    @Query("SELECT * FROM FILTERGROUP where groupType == 2000 ORDER BY groupSortIndex ASC,groupUpdateTimeStamp DESC")
    fun loadAllGroup(): Flow<List<FilterGroup>>

    // 只获取ablum
    @Query("SELECT * FROM FILTERGROUP where groupType == 3000 ORDER BY groupSortIndex ASC,groupUpdateTimeStamp DESC")
    fun loadAllAlbum(): Flow<List<FilterGroup>>


    @Query("select count(*) from FILTERGROUP")
    suspend fun queryCount(): Int

    @Query("select * from FILTERGROUP where groupUUID =:uuid ")
    suspend fun queryByUUID(uuid: String): FilterGroup?

    @Query("SELECT * FROM FILTERGROUP where category =:category")
    suspend fun getByCategory(category: String): FilterGroup?


    @Query("SELECT * FROM FILTERGROUP where category =:category")
    fun queryByCategory(category: String): FilterGroup?

    @Query("select * from FILTERGROUP where groupUUID =:uuid ")
    suspend fun queryById(uuid: String): FilterGroup?

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertSync(filterGroup: FilterGroup): Long

    @Query("DELETE  FROM FILTERGROUP")
    suspend fun deleteAll()

    /**
     * Removes every group with this category. getByCategory returns only one row even when several
     * groups share a category.
     */
    @Query("DELETE FROM FILTERGROUP where category =:category")
    suspend fun deleteByCategory(category: String)

    @Query("DELETE FROM FILTERGROUP where groupUUID = :uuid ")
    suspend fun deleteByUUID(uuid: String)

    /**
     * REPLACE overwrites a group whose key already exists instead of failing.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertAll(vararg entity: FilterGroup)
}
