/*
 * Declares the Room queries for the Font table. Rows are selected by postScriptName, or by
 * localType on its own or together with localCategory, libraryOriginLanguage or downloadStatus.
 * Every read returns a list, even a lookup by postScriptName, so all rows sharing a name come
 * back. The list-based update and delete match entities by primary key.
 */
package com.fendevan.data.database

import androidx.room.Dao
import androidx.room.OnConflictStrategy
import androidx.room.Insert
import androidx.room.Delete
import androidx.room.Query
import androidx.room.Update
import com.fendevan.videogenerator.font.Font
import kotlinx.coroutines.flow.Flow
import data.dao.BaseDao

@Dao
interface FontDao : BaseDao<Font> {

    @Query("SELECT * FROM Font")
    fun flowAllFont(): Flow<List<Font>>

    @Query("SELECT * FROM Font")
    suspend fun loadAllFont(): List<Font>

    @Query("SELECT * FROM Font  where postScriptName =:postScriptName ")
    suspend fun queryByPostScriptName(postScriptName: String): List<Font>

    /**
     * Selects exactly the rows that deleteByLocalCategoryAndLocalType removes.
     */
    @Query("SELECT *  FROM Font where localCategory =:localCategory AND localType =:localType")
    suspend fun queryByLocalCategoryAndLocalType(localCategory: String, localType: Int): List<Font>

    @Query("SELECT *  FROM Font where libraryOriginLanguage =:libraryOriginLanguage AND localType =:localType")
    suspend fun queryByLibraryOriginLanguageAndLocalType(
            libraryOriginLanguage: String,
            localType: Int
    ): List<Font>

    @Query("SELECT COUNT(*)  FROM Font where localType =:localType")
    suspend fun queryCountByLocalType(localType: Int): Int

    @Query("SELECT *  FROM Font where localType =:localType")
    suspend fun queryByLocalType(localType: Int): List<Font>

    @Query("SELECT *  FROM Font where localType =:localType AND downloadStatus =:downloadStatus")
    suspend fun queryByLocalTypeAndDownloadStatus(localType: Int, downloadStatus: Int): List<Font>

    /**
     * Room matches each entity by primary key. Entities with no stored row are ignored rather than
     * raising an error.
     */
    @Delete
    suspend fun deleteFonts(entities: List<Font>)

    @Update
    suspend fun updateFonts(entities: List<Font>)

    @Query("DELETE FROM Font where localCategory =:localCategory AND localType =:localType")
    suspend fun deleteByLocalCategoryAndLocalType(localCategory: String, localType: Int)

    /**
     * Takes an Array rather than a vararg. REPLACE overwrites any font whose key already exists.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertAll(entity: Array<Font>)
}
