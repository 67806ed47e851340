/*
 * Declares the Room queries for FilterRelationship, where each row pairs a groupUUID with a
 * filterUUID. Parameters named albumUUID are matched against groupUUID. Reads, counts and deletes
 * act on all links of one group, on one exact pair, or on the whole table.
 */
package com.fendevan.data.database

import androidx.room.Dao
import androidx.room.OnConflictStrategy
import androidx.room.Insert
import androidx.room.Query
import com.fendevan.data.bean.filter.FilterRelationship
import kotlinx.coroutines.flow.Flow
import data.dao.BaseDao

@Dao
interface FilterRelationshipDao : BaseDao<FilterRelationship> {
    @Query("SELECT * FROM FilterRelationship")
    fun loadAll(): Flow<List<FilterRelationship>>

    /**
     * Returns null when this filter is not linked to that group.
     */
    @Query("select * from FilterRelationship where groupUUID = :albumUUID AND filterUUID = :filterUUID")
    suspend fun query(albumUUID: String, filterUUID: String): FilterRelationship?

    @Query("select count(*) from FilterRelationship where groupUUID = :albumUUID")
    suspend fun queryAlbumFilterCount(albumUUID: String): Int

    @Query("DELETE  FROM FilterRelationship")
    suspend fun deleteAll()

    @Query("select * from FilterRelationship where groupUUID =:albumUUID ")
    suspend fun queryFilterByAlbumUUID(albumUUID: String): List<FilterRelationship>

    @Query("select count(*) from FilterRelationship")
    suspend fun queryCount(): Int


    @Query("DELETE FROM FilterRelationship where groupUUID = :albumUUID ")
    suspend fun deleteByAlbumUUID(albumUUID: String)

    /**
     * Removes only this pair. The rows in FILTER and FILTERGROUP are left untouched.
     */
    @Query("DELETE FROM FilterRelationship where groupUUID = :albumUUID AND filterUUID = :filterUUID ")
    suspend fun deleteFilterRelationship(albumUUID: String, filterUUID: String)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertAll(vararg entity: FilterRelationship)
}
