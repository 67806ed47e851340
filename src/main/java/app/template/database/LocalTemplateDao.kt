/*
 * Room access to the local_template table: lookups by uuid or publishId, lists filtered by source
 * and creation type, recently used entries, and plain insert, update and delete. Methods without
 * suspend run on the calling thread, while the Flow methods emit again whenever the table changes.
 */
package app.template.database

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update
import com.fendevan.template.component.local.LocalTemplateEntity
import data.dao.BaseDao
import kotlinx.coroutines.flow.Flow

@Dao
interface LocalTemplateDao : BaseDao<LocalTemplateEntity> {

    @Query("SELECT * FROM local_template WHERE uuid=:uuid")
    fun getByUuid(uuid: String): LocalTemplateEntity?

    @Query("SELECT * FROM local_template WHERE publishId = :id")
    fun getByPublishId(id: Int): LocalTemplateEntity?

    @Query("SELECT * FROM local_template WHERE sourceType IN(:sourceTypes)  LIMIT :limit")
    fun getBySourceType(sourceTypes: List<Int>, limit: Int): List<LocalTemplateEntity>?

    @Query("SELECT * FROM local_template WHERE sourceType IN(:sourceTypes) AND creationType IN(:creationTypes)  LIMIT :limit")
    fun getBySourceAndCreationType(sourceTypes: List<Int>, creationTypes: List<Int>, limit: Int): List<LocalTemplateEntity>?

    @Query("SELECT * FROM local_template WHERE sourceType IN(:sourceTypes) AND creationType IN(:creationTypes) ORDER BY  lastModifiedTime DESC ")
    fun observeBySourceAndCreationType(sourceTypes: List<Int>, creationTypes: List<Int>): Flow<List<LocalTemplateEntity>>

    /**
     * Returns how many rows were deleted, so 0 means no row had that uuid.
     */
    @Query("DELETE FROM local_template WHERE uuid=:uuid")
    fun deleteByUuid(uuid: String): Int

    /**
     * REPLACE removes any row that clashes on a primary or unique key, then inserts this one.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert2(localTemplateEntity: LocalTemplateEntity)

    @Update
    fun update2(entity: LocalTemplateEntity)

    /**
     * usedTime>0 leaves out templates never marked as used; the newest use comes first, with at
     * most limit rows.
     */
    @Query("SELECT * FROM local_template WHERE usedTime>0 AND creationType IN(:creationTypes)  ORDER BY  usedTime DESC LIMIT :limit ")
    fun getRecentlyUsed(creationTypes: List<Int>, limit: Int): List<LocalTemplateEntity>?

    @Query("SELECT * FROM local_template WHERE usedTime>0 AND creationType IN(:creationTypes)  ORDER BY  usedTime DESC LIMIT :limit ")
    fun observeRecentlyUsed(creationTypes: List<Int>, limit: Int): Flow<List<LocalTemplateEntity>>

}
