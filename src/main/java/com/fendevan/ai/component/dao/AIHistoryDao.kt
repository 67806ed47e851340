/*
 * Room data-access interface for the AIHistory table. It adds list reads and live Flow queries,
 * ordered by descending timeUs, to BaseDao, along with lookups of rows whose status is
 * 'generating'.
 */
package com.fendevan.ai.component.dao

import androidx.room.Dao
import androidx.room.Query
import androidx.room.Update
import com.fendevan.ai.component.dao.data.AIHistory
import data.dao.BaseDao
import kotlinx.coroutines.flow.Flow

@Dao
public interface AIHistoryDao : BaseDao<AIHistory> {
  @Query(value = "SELECT * From AIHistory ORDER BY timeUs DESC")
  public suspend fun getAllHistory(): List<AIHistory>

  /**
   * Keeps only rows with this dallaTorId. Room emits a fresh list on the Flow whenever the
   * AIHistory table changes.
   */
  @Query(value = "SELECT * From AIHistory WHERE dallaTorId = :dallaTorId ORDER BY timeUs DESC")
  public fun observeHistoryByKitId(dallaTorId: String): Flow<List<AIHistory>>

  @Query(value = "SELECT COUNT(*) FROM AIHistory")
  public fun observeCount(): Flow<Int>

  @Query(value = "SELECT * From AIHistory ORDER BY timeUs DESC")
  public fun observeAllHistory(): Flow<List<AIHistory>>

  /**
   * A row is deleted only when both columns match, so a row with the same timeUs but another
   * dallaTorId is kept.
   */
  @Query(value = "DELETE From AIHistory  WHERE  dallaTorId = :dallaTorId and timeUs=:timeUs")
  public suspend fun deleteByKitIdAndTime(dallaTorId: String, timeUs: Long)

  @Query(value = "SELECT * FROM AIHistory WHERE status = 'generating' ORDER BY timeUs DESC")
  public suspend fun getGeneratingHistory(): List<AIHistory>

  /**
   * Returns null when no generating row has this timeUs. The status literal must match the stored
   * text exactly.
   */
  @Query(value = "SELECT * FROM AIHistory WHERE status = 'generating' AND timeUs = :timeUs")
  public suspend fun findGeneratingByTime(timeUs: Long): AIHistory?

  @Update
  public suspend fun updateHistory(history: AIHistory)
}
