/*
 * Declares the Room queries for FontRecentlyUsed. A row counts as used only when its
 * recentUsedTime is above 0, and the lists show the newest use first.
 */
package com.fendevan.data.database

import androidx.room.Dao
import androidx.room.OnConflictStrategy
import androidx.room.Insert
import androidx.room.Query
import com.fendevan.videogenerator.font.FontRecentlyUsed
import data.dao.BaseDao

@Dao
interface FontRecentlyUsedDao : BaseDao<FontRecentlyUsed> {

    /**
     * Rows with recentUsedTime of 0 or below stay stored but never appear here.
     */
    @Query("SELECT * FROM FontRecentlyUsed WHERE recentUsedTime > 0 ORDER BY recentUsedTime DESC")
    suspend fun loadAllFontRecentlyUsed(): List<FontRecentlyUsed>


    /**
     * Finds the row even when its recentUsedTime is 0, unlike the lists.
     */
    @Query("SELECT * FROM FontRecentlyUsed where postScriptName = :postScriptName")
    suspend fun queryFontRecentlyPostScriptName(postScriptName: String): FontRecentlyUsed?

    @Query("SELECT *  FROM FontRecentlyUsed WHERE recentUsedTime > 0 ORDER BY recentUsedTime DESC limit :limit offset :offset")
    suspend fun queryRecentUsed(limit: Int, offset: Int): List<FontRecentlyUsed>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertAll(entity: Array<FontRecentlyUsed>)
}
