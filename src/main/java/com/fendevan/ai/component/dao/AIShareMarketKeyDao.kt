/*
 * Room data-access interface for AIShareMarketKey rows. Rows can be read as a list, observed as a
 * Flow, or found and deleted by uuid.
 */
package com.fendevan.ai.component.dao

import androidx.room.Dao
import androidx.room.Query
import com.fendevan.ai.component.dao.data.AIShareMarketKey
import data.dao.BaseDao
import kotlinx.coroutines.flow.Flow

@Dao
public interface AIShareMarketKeyDao : BaseDao<AIShareMarketKey> {
  /**
   * There is no ORDER BY, so the order of the returned rows is not fixed.
   */
  @Query(value = "SELECT * From AIShareMarketKey")
  public suspend fun getAll(): List<AIShareMarketKey>

  @Query(value = "SELECT * From AIShareMarketKey")
  public fun observeAll(): Flow<List<AIShareMarketKey>>

  @Query(value = "DELETE From AIShareMarketKey  WHERE uuid= :uuid")
  public suspend fun deleteByUuid(uuid: String)

  /**
   * Returns null when no row has this uuid.
   */
  @Query(value = "SELECT * From AIShareMarketKey WHERE uuid= :uuid")
  public suspend fun findByUuid(uuid: String): AIShareMarketKey?
}
