/*
 * Declares the Room queries over the OnlineFilter table: lookups by category, by unique id or id
 * list, paged and author-scoped listings, counts, and targeted column updates for like and usage
 * state. Room generates the implementation from these annotations, and every insert here replaces
 * any existing row with the same key instead of failing.
 */
package com.fendevan.data.database

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update
import com.fendevan.data.bean.filter.OnlineFilter
import data.dao.BaseDao
import kotlinx.coroutines.flow.Flow

@Dao
interface OnlineFilterDao : BaseDao<OnlineFilter> {

    @Query("SELECT * FROM OnlineFilter where categoryId =:categoryId")
    suspend fun getOnlineFiltersByCategoryId(categoryId: String): List<OnlineFilter>

    @Query("SELECT * FROM OnlineFilter where uniqueId IN (:uniqueIds)")
    suspend fun getOnlineFiltersByUniqueIds(uniqueIds: List<String>): List<OnlineFilter>

    /**
     * Pages are ordered by orderCategory; with limit 20 and offset 40 the call returns the 41st to
     * 60th filters of that category.
     */
    @Query("SELECT * FROM OnlineFilter where categoryId =:categoryId ORDER BY orderCategory limit :limit offset :offset")
    suspend fun getOnlineFiltersWithCategoryByPage(categoryId: String, limit: Int, offset: Int): List<OnlineFilter>

    @Query("SELECT * FROM OnlineFilter where uniqueId =:uniqueId")
    suspend fun getOnlineFilterByUniqueId(uniqueId: String): OnlineFilter?

    @Query("SELECT * FROM OnlineFilter where author_userId =:userId ORDER BY createTimeUs DESC LIMIT:limit offset :offset")
    suspend fun getMyCreationOnlineFiltersByUserId(userId: Int,limit: Int, offset: Int): List<OnlineFilter>

    /**
     * Unlike the paged variant, this returns a Flow that Room re-queries and emits again whenever
     * the OnlineFilter table changes.
     */
    @Query("SELECT * FROM OnlineFilter where author_userId =:userId ORDER BY createTimeUs DESC")
    fun observerMyCreationOnlineFiltersByUserId(userId: Int): Flow<List<OnlineFilter>>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    override suspend fun insert(entity: OnlineFilter): Long

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    override suspend fun insertAll(entities: List<OnlineFilter>)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertAll(vararg entities: OnlineFilter)

    @Update
    override suspend fun update(entity: OnlineFilter)

    @Delete
    override suspend fun delete(entity: OnlineFilter): Int

    @Query("DELETE FROM OnlineFilter where categoryId = :categoryId")
    suspend fun deleteOnlineFilterByCategoryId(categoryId: String)

    @Query("DELETE FROM OnlineFilter where uniqueId = :uniqueId")
    suspend fun deleteOnlineFilterByOnlineFilterId(uniqueId: String)

    @Query("SELECT COUNT(*) from OnlineFilter where categoryId =:categoryId")
    suspend fun getOnlineFilterCountByCategoryId(categoryId: String): Int

    /**
     * Counts rows whose author_userId matches, the same condition used by the creation queries
     * above.
     */
    @Query("SELECT COUNT(*) from OnlineFilter where author_userId =:userId")
    suspend fun getMyLikeFilterCount(userId:Int):Int

    /**
     * Writes both values exactly as given; the caller computes the new liked flag and likeCount,
     * nothing here increments.
     */
    @Query("update OnlineFilter SET liked = :liked , likeCount = :likeCount WHERE uniqueId = :uniqueId")
    suspend fun toggleOnlineFilterLiked(uniqueId: String, liked: Boolean, likeCount: Long)

    /**
     * Overwrites usageCount with the supplied value rather than adding to it.
     */
    @Query("update OnlineFilter SET usageCount = :usageCount WHERE uniqueId = :uniqueId")
    suspend fun applyOnlineFilter(uniqueId: String, usageCount: Long)

    @Query("SELECT likeCount FROM OnlineFilter WHERE uniqueId = :uniqueId")
    suspend fun getOnlineFilterLikeCount(uniqueId: String): Long
}
