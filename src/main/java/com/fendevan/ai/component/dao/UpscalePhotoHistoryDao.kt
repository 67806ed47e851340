/*
 * Room data-access interface for UpscalePhotoHistory that declares nothing beyond BaseDao.
 */
package com.fendevan.ai.component.dao

import androidx.room.Dao
import com.fendevan.ai.component.dao.data.UpscalePhotoHistory
import data.dao.BaseDao

@Dao
public interface UpscalePhotoHistoryDao : BaseDao<UpscalePhotoHistory>
