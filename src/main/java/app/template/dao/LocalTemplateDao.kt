/*
 * Room access to the local_template table, filtered by lists of sourceType and creationType
 * values. Queries that return a Flow emit again when the table changes, while the others run
 * synchronously on the calling thread.
 */
package app.template.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update
import com.fendevan.template.component.local.LocalTemplateEntity
import kotlinx.coroutines.flow.Flow
import data.dao.BaseDao

@Dao
interface LocalTemplateDao : BaseDao<LocalTemplateEntity> {

    /**
     * 查找本地模板
     */
    @Query("SELECT * FROM local_template WHERE sourceType IN(:sourceTypes) AND creationType IN(:creationTypes) ORDER BY  lastModifiedTime DESC ")
    fun findByTypes(
        sourceTypes: List<Int>,
        creationTypes: List<Int>,
    ): Flow<List<LocalTemplateEntity>>

    @Update
    fun update(entity: LocalTemplateEntity)

    /**
     * Returns null when no row has this uuid.
     */
    @Query("SELECT * FROM local_template WHERE uuid=:uuid")
    fun findByUuid(uuid: String): LocalTemplateEntity?

    @Query("SELECT * FROM local_template WHERE sourceType IN(:sourceTypes) AND creationType IN(:creationTypes)  LIMIT :limit")
    fun findByTypesWithLimit(
        sourceTypes: List<Int>,
        creationTypes: List<Int>,
        limit: Int
    ): List<LocalTemplateEntity>

    @Query("SELECT * FROM local_template WHERE publishId = :id")
    fun findByPublishId(id: Int): LocalTemplateEntity?

    @Query("SELECT * FROM local_template WHERE usedTime>0 AND creationType IN(:creationTypes)  ORDER BY  usedTime DESC LIMIT :limit ")
    fun findRecentlyUsed(creationTypes: List<Int>, limit: Int): List<LocalTemplateEntity>

    /**
     * Runs the same query as findRecentlyUsed but as a Flow. Only rows with usedTime above 0 are
     * included, most recently used first.
     */
    @Query("SELECT * FROM local_template WHERE usedTime>0 AND creationType IN(:creationTypes)  ORDER BY  usedTime DESC LIMIT :limit ")
    fun observeRecentlyUsed(creationTypes: List<Int>, limit: Int): Flow<List<LocalTemplateEntity>>

    /**
     * REPLACE removes any row that conflicts on a key and inserts this one, so saving an existing
     * template overwrites it.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(localTemplateEntity: LocalTemplateEntity)

    /**
     * Returns the number of rows removed, which is 0 when no uuid matches.
     */
    @Query("DELETE FROM local_template WHERE uuid=:uuid")
    fun deleteByUuid(uuid: String): Int

    /**
     * 查找本地模板
     * @param limit  查询条数
     *
     */
    @Query("SELECT * FROM local_template WHERE sourceType IN(:sourceTypes)  LIMIT :limit")
    fun findBySourceTypesWithLimit(
        sourceTypes: List<Int>,
        limit: Int
    ): List<LocalTemplateEntity>
}
