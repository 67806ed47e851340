package com.fendevan.data.database

import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement
import com.fendevan.data.bean.filter.OnlineFilterCategory
import javax.`annotation`.processing.Generated
import kotlin.reflect.KClass

@Suppress("ClassName", "NAME_SHADOWING", "LocalVariableName")
@Generated(
    value = ["androidx.room.RoomProcessor"],
)
public class OnlineFilterCategoryDao_Impl(
    __db: RoomDatabase,
) : OnlineFilterCategoryDao {
  private val __db: RoomDatabase

  private val __insertAdapterOfOnlineFilterCategory: EntityInsertAdapter<OnlineFilterCategory>

  private val __deleteAdapterOfOnlineFilterCategory: EntityDeleteOrUpdateAdapter<OnlineFilterCategory>

  private val __updateAdapterOfOnlineFilterCategory: EntityDeleteOrUpdateAdapter<OnlineFilterCategory>
  init {
    this.__db = __db
    this.__insertAdapterOfOnlineFilterCategory = object : EntityInsertAdapter<OnlineFilterCategory>() {
      protected override fun createQuery(): String =
          "INSERT OR REPLACE INTO `OnlineFilterCategory` (`uniqueId`,`name`,`count`) VALUES (?,?,?)"

      protected override fun bind(statement: SQLiteStatement, entity: OnlineFilterCategory) {
        statement.bindText(1, entity.uniqueId)
        statement.bindText(2, entity.name)
        statement.bindLong(3, entity.count.toLong())
      }
    }
    this.__deleteAdapterOfOnlineFilterCategory = object :
        EntityDeleteOrUpdateAdapter<OnlineFilterCategory>() {
      protected override fun createQuery(): String =
          "DELETE FROM `OnlineFilterCategory` WHERE `uniqueId` = ?"

      protected override fun bind(statement: SQLiteStatement, entity: OnlineFilterCategory) {
        statement.bindText(1, entity.uniqueId)
      }
    }
    this.__updateAdapterOfOnlineFilterCategory = object :
        EntityDeleteOrUpdateAdapter<OnlineFilterCategory>() {
      protected override fun createQuery(): String =
          "UPDATE OR ABORT `OnlineFilterCategory` SET `uniqueId` = ?,`name` = ?,`count` = ? WHERE `uniqueId` = ?"

      protected override fun bind(statement: SQLiteStatement, entity: OnlineFilterCategory) {
        statement.bindText(1, entity.uniqueId)
        statement.bindText(2, entity.name)
        statement.bindLong(3, entity.count.toLong())
        statement.bindText(4, entity.uniqueId)
      }
    }
  }

  public override suspend fun deleteAll(): Unit = performSuspending(__db, false, true) { _connection ->
    val _sql: String = "DELETE FROM OnlineFilterCategory"
    _connection.prepare(_sql).use { _stmt ->
      _stmt.step()
    }
  }

  public override suspend fun getLocalAllCategory(): List<OnlineFilterCategory> {
    val _sql: String = "select * from OnlineFilterCategory"
    return performSuspending(__db, true, false) { _connection ->
      _connection.prepare(_sql).use { _stmt ->
        val _columnIndexOfUniqueId: Int = getColumnIndexOrThrow(_stmt, "uniqueId")
        val _columnIndexOfName: Int = getColumnIndexOrThrow(_stmt, "name")
        val _columnIndexOfCount: Int = getColumnIndexOrThrow(_stmt, "count")
        val _result: MutableList<OnlineFilterCategory> = mutableListOf()
        while (_stmt.step()) {
          val _item: OnlineFilterCategory
          val _tmpUniqueId: String
          _tmpUniqueId = _stmt.getText(_columnIndexOfUniqueId)
          val _tmpName: String
          _tmpName = _stmt.getText(_columnIndexOfName)
          val _tmpCount: Int
          _tmpCount = _stmt.getLong(_columnIndexOfCount).toInt()
          _item = OnlineFilterCategory(_tmpUniqueId,_tmpName,_tmpCount)
          _result.add(_item)
        }
        _result
      }
    }
  }

  public override suspend fun getLocalAllCategoryCount(): Int? {
    val _sql: String = "SELECT COUNT(*) from OnlineFilterCategory"
    return performSuspending(__db, true, false) { _connection ->
      _connection.prepare(_sql).use { _stmt ->
        val _result: Int?
        if (_stmt.step()) {
          if (_stmt.isNull(0)) {
            _result = null
          } else {
            _result = _stmt.getLong(0).toInt()
          }
        } else {
          _result = null
        }
        _result
      }
    }
  }

  public override suspend fun queryCategoryByUniqueId(id: String): OnlineFilterCategory? {
    val _sql: String = "select * from OnlineFilterCategory where uniqueId =?"
    return performSuspending(__db, true, false) { _connection ->
      _connection.prepare(_sql).use { _stmt ->
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, id)
        val _columnIndexOfUniqueId: Int = getColumnIndexOrThrow(_stmt, "uniqueId")
        val _columnIndexOfName: Int = getColumnIndexOrThrow(_stmt, "name")
        val _columnIndexOfCount: Int = getColumnIndexOrThrow(_stmt, "count")
        val _result: OnlineFilterCategory?
        if (_stmt.step()) {
          val _tmpUniqueId: String
          _tmpUniqueId = _stmt.getText(_columnIndexOfUniqueId)
          val _tmpName: String
          _tmpName = _stmt.getText(_columnIndexOfName)
          val _tmpCount: Int
          _tmpCount = _stmt.getLong(_columnIndexOfCount).toInt()
          _result = OnlineFilterCategory(_tmpUniqueId,_tmpName,_tmpCount)
        } else {
          _result = null
        }
        _result
      }
    }
  }

  public override suspend fun delete(entity: OnlineFilterCategory): Int = performSuspending(__db, false, true) { _connection ->
    __deleteAdapterOfOnlineFilterCategory.handle(_connection, entity)
  }

  public override suspend fun insert(entity: OnlineFilterCategory): Long = performSuspending(__db, false, true) { _connection ->
    __insertAdapterOfOnlineFilterCategory.insertAndReturnId(_connection, entity)
  }

  public override suspend fun insertAll(entity: Array<OnlineFilterCategory>): Unit = performSuspending(__db, false, true) { _connection ->
    __insertAdapterOfOnlineFilterCategory.insert(_connection, entity)
  }

  public override suspend fun update(entity: OnlineFilterCategory): Unit = performSuspending(__db, false, true) { _connection ->
    __updateAdapterOfOnlineFilterCategory.handle(_connection, entity)
  }

  public override suspend fun insertAll(entities: List<OnlineFilterCategory>): Unit = performSuspending(__db, false, true) { _connection ->
    __insertAdapterOfOnlineFilterCategory.insert(_connection, entities)
  }

  public companion object {
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}
