/*
 * Room data-access interface that adds an unordered read of every TextToImageHistory row to
 * BaseDao.
 */
package com.fendevan.ai.component.dao

import androidx.room.Dao
import androidx.room.Query
import com.fendevan.ai.component.dao.data.TextToImageHistory
import data.dao.BaseDao

@Dao
public interface TextToImageHistoryDao : BaseDao<TextToImageHistory> {
  @Query(value = "SELECT * From TextToImageHistory")
  public suspend fun getAll(): List<TextToImageHistory>
}
