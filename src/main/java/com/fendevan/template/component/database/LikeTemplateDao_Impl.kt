/*
 * Implements LikeTemplateDao with Room's SQLiteConnection API over a LikeTemplate table that has
 * id, creationType and updateTimeMs columns. Each suspending method runs its body through
 * performSuspending: writes run in a transaction, and getById runs read-only. observeCount uses
 * createFlow, so its count query re-runs whenever the LikeTemplate table is invalidated. Entity
 * writes go through three adapters that own the INSERT, UPDATE and DELETE SQL and bind fields by
 * position. The other statements are prepared, bound, stepped and closed by private companion
 * helpers, which close the statement in a finally block.
 */
package com.fendevan.template.component.database

import androidx.compose.runtime.internal.StabilityInferred
import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.coroutines.createFlow
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement
import app.template.database.LikeTemplateDao
import com.fendevan.template.component.repository.model.LikeTemplate
import kotlinx.coroutines.flow.Flow
import kotlin.reflect.KClass

@Suppress("CAST_NEVER_SUCCEEDS", "UNCHECKED_CAST", "REDUNDANT_PROJECTION")
@StabilityInferred(parameters = 0)
class LikeTemplateDao_Impl(
  private val database: RoomDatabase,
) : LikeTemplateDao {
  /**
   * Shared by insert and insertAll. Because its SQL is INSERT OR REPLACE, inserting an entity
   * whose id already exists replaces that row instead of failing.
   */
  private val insertAdapter: EntityInsertAdapter<LikeTemplate> = LikeTemplateInsertAdapter()

  private val deleteAdapter: EntityDeleteOrUpdateAdapter<LikeTemplate> = LikeTemplateDeleteAdapter()

  /**
   * Runs UPDATE OR ABORT keyed on id. The update method discards the affected-row count, so
   * updating an id that is not stored finishes without error and changes nothing.
   */
  private val updateAdapter: EntityDeleteOrUpdateAdapter<LikeTemplate> = LikeTemplateUpdateAdapter()

  override suspend fun insertAll(entities: List<LikeTemplate>): Unit = performSuspending(database, false, true) { _connection ->
    insertEntities(this@LikeTemplateDao_Impl, entities, _connection)
  }

  override suspend fun insert(entity: LikeTemplate): Long = performSuspending(database, false, true) { _connection ->
    return@performSuspending insertEntity(this@LikeTemplateDao_Impl, entity, _connection)
  }

  override suspend fun update(entity: LikeTemplate): Unit = performSuspending(database, false, true) { _connection ->
    updateAdapter.handle(_connection, entity)
  }

  /**
   * Returns the number of rows removed, which is 0 when no row has the entity's id. Only the id is
   * bound, so the entity's other fields play no part.
   */
  override suspend fun delete(entity: LikeTemplate): Int = performSuspending(database, false, true) { _connection ->
    deleteAdapter.handle(_connection, entity)
  }

  /**
   * Returns null when no row matches the id.
   */
  override suspend fun getById(id: Int): LikeTemplate? = performSuspending(database, true, false) { _connection ->
    return@performSuspending queryById("SELECT * FROM LikeTemplate WHERE id =?", dummy = id, _connection = _connection)
  }

  /**
   * The flow emits the current count when collected and again after writes that invalidate
   * LikeTemplate, the only table it watches.
   */
  override fun observeCount(creationType: Int): Flow<Int> = createFlow(database, false, arrayOf("LikeTemplate")) { _connection ->
    return@createFlow queryCount("SELECT COUNT(id) FROM LikeTemplate WHERE creationType =?", creationType, _connection = _connection)
  }

  override suspend fun deleteAll() = performSuspending(
    db = database,
    isReadOnly = false,
    inTransaction = true
  ) { connection ->
    executeStatement("DELETE FROM LikeTemplate", connection)
    Unit
  }

  override suspend fun deleteById(id: Int) = performSuspending(
    db = database,
    isReadOnly = false,
    inTransaction = true
  ) { connection ->
    executeDeleteById("DELETE FROM LikeTemplate WHERE id =?", id, connection)
    Unit
  }

  override suspend fun deleteByCreationType(creationType: Int) =
    performSuspending(
      db = database,
      isReadOnly = false,
      inTransaction = true
    ) { connection ->
      executeDeleteByCreationType("DELETE FROM LikeTemplate WHERE creationType =?", creationType, connection)
      Unit
    }

  private class LikeTemplateInsertAdapter : EntityInsertAdapter<LikeTemplate>() {
    /**
     * The three placeholders must stay in the column order id, creationType, updateTimeMs that
     * bind uses below, so a column change has to edit both.
     */
    protected override fun createQuery(): String = "INSERT OR REPLACE INTO `LikeTemplate` (`id`,`creationType`,`updateTimeMs`) VALUES (?,?,?)"

    protected override fun bind(statement: SQLiteStatement, entity: LikeTemplate) {
      statement.bindLong(1, entity.id.toLong())
      statement.bindLong(2, entity.creationType.toLong())
      statement.bindLong(3, entity.updateTimeMs)
    }
  }

  private class LikeTemplateDeleteAdapter : EntityDeleteOrUpdateAdapter<LikeTemplate>() {
    protected override fun createQuery(): String = "DELETE FROM `LikeTemplate` WHERE `id` = ?"

    protected override fun bind(statement: SQLiteStatement, entity: LikeTemplate) {
      statement.bindLong(1, entity.id.toLong())
    }
  }

  private class LikeTemplateUpdateAdapter : EntityDeleteOrUpdateAdapter<LikeTemplate>() {
    /**
     * The id is bound twice from the same field, placeholder 1 as the new value and placeholder 4
     * as the row selector, so an update never moves a row to another id.
     */
    protected override fun createQuery(): String = "UPDATE OR ABORT `LikeTemplate` SET `id` = ?,`creationType` = ?,`updateTimeMs` = ? WHERE `id` = ?"

    protected override fun bind(statement: SQLiteStatement, entity: LikeTemplate) {
      statement.bindLong(1, entity.id.toLong())
      statement.bindLong(2, entity.creationType.toLong())
      statement.bindLong(3, entity.updateTimeMs)
      statement.bindLong(4, entity.id.toLong())
    }
  }

  public companion object {
    public const val stability: Int = 8

    /**
     * No converters are needed because every column is bound directly with bindLong.
     */
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()

    /**
     * step is called once and its result ignored, which is enough for statements that return no
     * rows. The finally block releases the statement even if step throws.
     */
    private fun executeStatement(sql: String, connection: SQLiteConnection) {
      val stmt = connection.prepare(sql)
      try {
        stmt.step()
      } finally {
        stmt.close()
      }
    }

    private fun executeDeleteByCreationType(
      sql: String,
      creationType: Int,
      connection: SQLiteConnection
    ) {
      val stmt = connection.prepare(sql)
      try {
        stmt.bindLong(1, creationType.toLong())
        stmt.step()
      } finally {
        stmt.close()
      }
    }

    private fun executeDeleteById(sql: String, id: Int, connection: SQLiteConnection) {
      val stmt = connection.prepare(sql)
      try {
        stmt.bindLong(1, id.toLong())
        stmt.step()
      } finally {
        stmt.close()
      }
    }

    /**
     * insertAndReturnId returns the SQLite rowid of the inserted or replacing row.
     */
    private fun insertEntity(
      __dao: LikeTemplateDao_Impl,
      template: LikeTemplate,
      _connection: SQLiteConnection
    ): Long = __dao.insertAdapter.insertAndReturnId(_connection, template)

    private fun insertEntities(
      __dao: LikeTemplateDao_Impl,
      templates: List<LikeTemplate>,
      _connection: SQLiteConnection
    ){
        __dao.insertAdapter.insert(_connection, templates)
    }

    /**
     * COUNT yields exactly one row, so the 0 branch is only a fallback. The Long count is narrowed
     * to Int with toInt.
     */
    private fun queryCount(sql: String, creationType: Int, _connection: SQLiteConnection): Int {
      val _stmt = _connection.prepare(sql)
      try {
        _stmt.bindLong(1, creationType.toLong())
        val _result: Int
        if (_stmt.step()) {
          val _tmp: Int
          val _tmpLong: Long = _stmt.getLong(0)
          _tmp = _tmpLong.toInt()
          _result = _tmp
        } else {
          _result = 0
        }
        return _result
      } finally {
        _stmt.close()
      }
    }

    /**
     * Column indexes are looked up by name before stepping, so a result set that lacks id,
     * creationType or updateTimeMs throws instead of reading the wrong column. Only the first
     * matching row is read.
     */
    private fun queryById(
      sql: String,
      dummy: Int,
      _connection: SQLiteConnection
    ): LikeTemplate? {
      val _stmt = _connection.prepare(sql)
      try {
        var _argIndex = 1
        _stmt.bindLong(_argIndex, dummy.toLong())
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfCreationType: Int = getColumnIndexOrThrow(_stmt, "creationType")
        val _columnIndexOfUpdateTimeMs: Int = getColumnIndexOrThrow(_stmt, "updateTimeMs")
        val _result: LikeTemplate?
        if (_stmt.step()) {
          val _tmpId: Int
          // id and creationType come back as Long and are narrowed with toInt, the reverse of the
          // toLong widening in the bind methods.
          _tmpId = _stmt.getLong(_columnIndexOfId).toInt()
          val _tmpCreationType: Int
          _tmpCreationType = _stmt.getLong(_columnIndexOfCreationType).toInt()
          val _tmpUpdateTimeMs: Long
          _tmpUpdateTimeMs = _stmt.getLong(_columnIndexOfUpdateTimeMs)
          _result = LikeTemplate(_tmpId,_tmpCreationType,_tmpUpdateTimeMs)
        } else {
          _result = null
        }
        return _result
      } finally {
        _stmt.close()
      }
    }
  }
}
