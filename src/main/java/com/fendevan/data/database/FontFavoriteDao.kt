/*
 * Declares the Room queries for FontFavorite: list favorites by most recent use, delete them by
 * postScriptName, or delete them all.
 */
package com.fendevan.data.database

import androidx.room.Dao
import androidx.room.OnConflictStrategy
import androidx.room.Insert
import androidx.room.Query
import com.fendevan.videogenerator.font.FontFavorite
import data.dao.BaseDao

@Dao
interface FontFavoriteDao : BaseDao<FontFavorite> {
    @Query("SELECT * FROM FontFavorite ORDER BY recentUsedTime DESC")
    suspend fun loadAllFontFavorite(): List<FontFavorite>

    /**
     * Returns the number of rows deleted. A null name deletes nothing, because "= NULL" is never
     * true in SQL.
     */
    @Query("Delete FROM FontFavorite where postScriptName = :postScriptName")
    suspend fun deleteFormPostScriptName(postScriptName: String?): Int

    @Query("DELETE FROM FontFavorite")
    suspend fun deleteAll()

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertAll(entity: Array<FontFavorite>)
}
