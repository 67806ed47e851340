/*
 * Declares Room queries over the filterfavorite table, whose rows link a userId to a filterUUID,
 * with an online flag and a favorite time used for newest-first ordering. The observer methods
 * return Flows that emit again when the table changes, while the suspend methods run once. Inserts
 * replace a row on conflict, and several delete queries prune favorites by user, by filter or by
 * list membership.
 */
package com.fendevan.data.database

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update
import com.fendevan.data.bean.filter.FilterFavorite
import data.dao.BaseDao
import kotlinx.coroutines.flow.Flow

@Dao
interface FilterFavoriteDao : BaseDao<FilterFavorite> {

    /**
     * Covers every row regardless of user or online flag, with no ORDER BY.
     */
    @Query(value = "select filterUUID from filterfavorite")
    fun observerAllUserLikeFilter(): Flow<List<String>>

    /**
     * An empty userIds list expands to in (), which matches no rows.
     */
    @Query(value = "select filterUUID from filterfavorite where userId in (:userIds) ORDER BY filterFavoriteTimeUs DESC ")
    fun observerAllLikeFilter(userIds: List<Int>): Flow<List<String>>

    @Query(value = "select filterUUID from filterfavorite where userId =:userId and isOnlineFilter = :isOnline ORDER BY filterFavoriteTimeUs DESC ")
    fun observerMyLikeFilterIds(
        userId: Int,
        isOnline: Boolean,
    ): Flow<List<String>>

    /**
     * Paging uses limit = page size and offset = page × size; for example, limit 20 with offset 40
     * returns the 41st to 60th favorites, newest first.
     */
    @Query(value = "select filterUUID from filterfavorite where userId =:userId and isOnlineFilter = :isOnline ORDER BY filterFavoriteTimeUs DESC LIMIT:limit offset :offset")
    suspend fun getMyLikeFilterIds(
        userId: Int,
        isOnline: Boolean,
        limit: Int,
        offset: Int,
    ): List<String>

    /**
     * Repoints the rows of every user, not only one, from onlineFilterUUID to localFilterUUID, and
     * sets the online flag, which is false by default.
     */
    @Query(value = "UPDATE filterfavorite set filterUUID = :localFilterUUID ,isOnlineFilter =:inOnline  where filterUUID =:onlineFilterUUID")
    suspend fun updateOnlineFilterFavorite(
        localFilterUUID: String,
        onlineFilterUUID: String,
        inOnline: Boolean = false,
    )

    @Query(value = "SELECT COUNT(*) from filterfavorite where userId =:userId and isOnlineFilter = :isOnline")
    suspend fun getMyLikeFilterCount(
        userId: Int,
        isOnline: Boolean,
    ): Int

    @Delete
    override suspend fun delete(item: FilterFavorite): Int

    /**
     * REPLACE removes a row that conflicts and inserts this one.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    override suspend fun insert(item: FilterFavorite): Long

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    override suspend fun insertAll(items: List<FilterFavorite>)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertAll(items: Array<FilterFavorite>)

    @Update
    override suspend fun update(item: FilterFavorite)

    /**
     * Removes this filter from all users' favorites, unlike deleteUserFavoriteFilter.
     */
    @Query(value = "delete from filterfavorite where filterUUID = :filterId")
    suspend fun deleteFavoriteFilter(filterId: String)

    @Query(value = "delete from filterfavorite where userId =:userId and filterUUID = :filterId")
    suspend fun deleteUserFavoriteFilter(
        userId: Int,
        filterId: String,
    )

    /**
     * Despite the name, this only deletes. It removes the user's favorites with the given flag
     * whose filterUUID is absent from filterIds; with an empty list, every such favorite is
     * removed.
     */
    @Query(value = "delete from filterfavorite where userId =:userId and isOnlineFilter =:isOnline and filterUUID not in (:filterIds)")
    suspend fun updateUserOnlineFavoriteByFilterIds(
        userId: Int,
        filterIds: List<String>,
        isOnline: Boolean,
    )

    @Query(value = "delete from filterfavorite where userId =:userId")
    suspend fun deleteUserAllFavoriteFilter(userId: Int)
}
