/*
 * Stores and reads rows that pair a materialId with a topCategory and a last-use time in
 * milliseconds, and joins read rows to their Material rows. Each public method is a suspending
 * call run through CoroutinesRoom.execute, except observeRecentByType, which returns a Flow that
 * re-runs its query whenever the Material or MaterialRecentUse tables change. The list reads run
 * in a transaction, do a first pass over their cursor to gather materialId keys into a map, and
 * call loadMaterials once to fill that map from the Material table by uniqueId. They then do a
 * second pass to build MaterialAndRecentUse results. The write adapters and the shared delete
 * statement are built once in the constructor and reused by every call.
 */
package app.material.database;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.collection.ArrayMap;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.fendevan.data.database.converter.IntListTypeConverter;
import com.fendevan.flowmaterial.api.model.Material;
import com.fendevan.flowmaterial.api.model.MaterialAndRecentUse;
import com.fendevan.flowmaterial.api.model.MaterialRecentUse;
import com.fendevan.flowmaterial.api.model.Tag;
import com.fendevan.flowmaterial.api.model.Thumbnail;

import report.model.TagConverter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlinx.coroutines.flow.Flow;

/**
 * Works against the RoomDatabase given to the constructor; every query, adapter and transaction in
 * this class runs on that one database.
 */
@SuppressWarnings("unchecked")
public final class MaterialRecentUseDaoImpl implements MaterialRecentUseDao {
  /**
   * Database used for every query, transaction and statement below; the list reads wrap their two
   * queries in its transaction.
   */
  private final RoomDatabase __db;

  /**
   * Insert adapter using INSERT OR REPLACE, so a constraint conflict replaces the existing row
   * instead of failing; used by insert and insertAll.
   */
  private final EntityInsertionAdapter<MaterialRecentUse> __insertionAdapterOfMaterialRecentUse;

  /**
   * Delete adapter that matches rows by materialId alone; the other columns of the passed object
   * play no part.
   */
  private final EntityDeletionOrUpdateAdapter<MaterialRecentUse> __deletionAdapterOfMaterialRecentUse;

  /**
   * Update adapter using UPDATE OR ABORT, so a constraint conflict aborts the statement and raises
   * an error instead of replacing rows.
   */
  private final EntityDeletionOrUpdateAdapter<MaterialRecentUse> __updateAdapterOfMaterialRecentUse;

  /**
   * Reusable DELETE statement keyed by a bare materialId; deleteByMaterialId acquires it per call
   * and must release it afterwards.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteByMaterialId;

  /**
   * Turns the Material tags column text into a List<Tag> inside loadMaterials.
   */
  private final TagConverter __tagConverter = new TagConverter();

  /**
   * Turns the Material framesDurations column text into a List<Integer> inside loadMaterials.
   */
  private final IntListTypeConverter __intListTypeConverter = new IntListTypeConverter();

  /**
   * Builds the three entity adapters and the shared delete statement up front; each holds the
   * database and creates its SQL when first used.
   */
  public MaterialRecentUseDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfMaterialRecentUse = new EntityInsertionAdapter<MaterialRecentUse>(__db) {
      @Override
      public String createQuery() {
        // The column order here fixes the bind indexes used below: 1 materialId, 2 topCategory, 3
        // recentUseTimeMs.
        return "INSERT OR REPLACE INTO `MaterialRecentUse` (`materialId`,`topCategory`,`recentUseTimeMs`) VALUES (?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, MaterialRecentUse value) {
        // A null id or category is bound as SQL NULL, since bindString cannot take null.
        if (value.getMaterialId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getMaterialId());
        }
        if (value.getTopCategory() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getTopCategory());
        }
        // recentUseTimeMs is a primitive long, so it is always bound as a number and never as
        // NULL.
        stmt.bindLong(3, value.getRecentUseTimeMs());
      }
    };
    this.__deletionAdapterOfMaterialRecentUse = new EntityDeletionOrUpdateAdapter<MaterialRecentUse>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `MaterialRecentUse` WHERE `materialId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, MaterialRecentUse value) {
        if (value.getMaterialId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getMaterialId());
        }
      }
    };
    this.__updateAdapterOfMaterialRecentUse = new EntityDeletionOrUpdateAdapter<MaterialRecentUse>(__db) {
      @Override
      public String createQuery() {
        // The materialId appears twice: once as the new value and once in the WHERE clause, which
        // are bind slots 1 and 4.
        return "UPDATE OR ABORT `MaterialRecentUse` SET `materialId` = ?,`topCategory` = ?,`recentUseTimeMs` = ? WHERE `materialId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, MaterialRecentUse value) {
        if (value.getMaterialId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getMaterialId());
        }
        if (value.getTopCategory() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getTopCategory());
        }
        stmt.bindLong(3, value.getRecentUseTimeMs());
        // Slot 4 repeats the object's own materialId. The update therefore changes the row whose
        // id equals the new id, and can never move a row to another id; an object with id "a"
        // rewrites only row "a".
        if (value.getMaterialId() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getMaterialId());
        }
      }
    };
    this.__preparedStmtOfDeleteByMaterialId = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Same effect as the deletion adapter, but it takes the id string directly instead of a
        // MaterialRecentUse object.
        final String _query = "DELETE FROM MaterialRecentUse WHERE materialId = ?";
        return _query;
      }
    };
  }

  @Override
  public Object insert(final MaterialRecentUse materialRecentUse,
      kotlin.coroutines.Continuation<? super Long> continuation) {
    // The true flag marks the work as transactional, and an explicit transaction wraps the insert;
    // without setTransactionSuccessful the insert would roll back in endTransaction.
    return CoroutinesRoom.execute(__db, true, new Callable<Long>() {
      @Override
      public Long call() throws Exception {
        __db.beginTransaction();
        try {
          // insertAndReturnId yields the SQLite row id of the inserted or replacing row, which is
          // passed back through the continuation.
          long _result = __insertionAdapterOfMaterialRecentUse.insertAndReturnId(materialRecentUse);
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  public Object update(final MaterialRecentUse materialRecentUse,
      kotlin.coroutines.Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // handle returns how many rows matched, and that count is discarded here. An object
          // whose materialId matches no row changes nothing and raises no error.
          __updateAdapterOfMaterialRecentUse.handle(materialRecentUse);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  public Flow<List<MaterialAndRecentUse>> observeRecentByType(
      final String topCategory) {
    // Sorts newest first by recentUseTimeMs; a null topCategory is bound as NULL, and "= NULL"
    // matches no row in SQL.
    final String _sql = "SELECT *  FROM MaterialRecentUse WHERE topCategory =? ORDER BY recentUseTimeMs DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (topCategory == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, topCategory);
    }
    // Both tables are watched because each emitted item embeds a Material row, so a change to
    // either table re-runs this callable.
    return CoroutinesRoom.createFlow(__db, true, new String[]{"Material","MaterialRecentUse"}, new Callable<List<MaterialAndRecentUse>>() {
      @Override
      protected void finalize() {
        _statement.release();
      }

      @Override
      public List<MaterialAndRecentUse> call() throws Exception {
        __db.beginTransaction();
        try {
          final Cursor _cursor = DBUtil.query(__db, _statement, true, null);
          try {
            final int _cursorIndexOfMaterialId = CursorUtil.getColumnIndexOrThrow(_cursor, "materialId");
            final int _cursorIndexOfTopCategory = CursorUtil.getColumnIndexOrThrow(_cursor, "topCategory");
            final int _cursorIndexOfRecentUseTimeMs = CursorUtil.getColumnIndexOrThrow(_cursor, "recentUseTimeMs");
            // The first pass puts each row's materialId as a key with a null value. Duplicate ids
            // collapse into one key, so each Material is fetched once.
            final ArrayMap<String, Material> _materialsMap = new ArrayMap<String, Material>();
            while(_cursor.moveToNext()) {
              final String _tmpKey;
              _tmpKey = _cursor.getString(_cursorIndexOfMaterialId);
              _materialsMap.put(_tmpKey, null);
            }
            // Rewinds to before the first row so that the second loop again visits every row from
            // the start.
            _cursor.moveToPosition(-1);
            // Replaces the null values with Material objects whose uniqueId equals the key. Ids
            // with no Material row keep null, so that MaterialAndRecentUse gets a null material.
            loadMaterials(_materialsMap);
            final List<MaterialAndRecentUse> _result = new ArrayList<MaterialAndRecentUse>(_cursor.getCount());
            while(_cursor.moveToNext()) {
              final MaterialRecentUse _tmpMaterialRecentUse;
              final String _tmpMaterialId;
              if (_cursor.isNull(_cursorIndexOfMaterialId)) {
                _tmpMaterialId = null;
              } else {
                _tmpMaterialId = _cursor.getString(_cursorIndexOfMaterialId);
              }
              final String _tmpTopCategory;
              if (_cursor.isNull(_cursorIndexOfTopCategory)) {
                _tmpTopCategory = null;
              } else {
                _tmpTopCategory = _cursor.getString(_cursorIndexOfTopCategory);
              }
              final long _tmpRecentUseTimeMs;
              _tmpRecentUseTimeMs = _cursor.getLong(_cursorIndexOfRecentUseTimeMs);
              _tmpMaterialRecentUse = new MaterialRecentUse(_tmpMaterialId,_tmpTopCategory,_tmpRecentUseTimeMs);
              final Material _tmpMaterial;
              final String _tmpKey_1;
              // The key is read again with getString so that it matches exactly the key stored in
              // the first pass.
              _tmpKey_1 = _cursor.getString(_cursorIndexOfMaterialId);
              _tmpMaterial = _materialsMap.get(_tmpKey_1);
              _result.add(new MaterialAndRecentUse(_tmpMaterialRecentUse,_tmpMaterial));
            }
            // Both queries, the recent-use rows and the Material lookup, ran inside this one
            // transaction, so they see the same database state.
            __db.setTransactionSuccessful();
            return _result;
          } finally {
            _cursor.close();
          }
        } finally {
          __db.endTransaction();
        }
      }
    });
  }

  @Override
  public Object queryPageByTopCategory(final String topCategory, final int limit, final int offset,
      kotlin.coroutines.Continuation<? super List<MaterialAndRecentUse>> continuation) {
    // Example: limit 20 and offset 40 return the 41st to the 60th rows of that category, newest
    // first.
    final String _sql = "SELECT * FROM MaterialRecentUse WHERE topCategory =? ORDER BY recentUseTimeMs DESC limit ? offset ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    if (topCategory == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, topCategory);
    }
    _argIndex = 2;
    _statement.bindLong(_argIndex, limit);
    _argIndex = 3;
    _statement.bindLong(_argIndex, offset);
    // The cancellation signal lets a cancelled coroutine abort the running query.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, true, _cancellationSignal, new Callable<List<MaterialAndRecentUse>>() {
      @Override
      public List<MaterialAndRecentUse> call() throws Exception {
        __db.beginTransaction();
        try {
          final Cursor _cursor = DBUtil.query(__db, _statement, true, null);
          try {
            final int _cursorIndexOfMaterialId = CursorUtil.getColumnIndexOrThrow(_cursor, "materialId");
            final int _cursorIndexOfTopCategory = CursorUtil.getColumnIndexOrThrow(_cursor, "topCategory");
            final int _cursorIndexOfRecentUseTimeMs = CursorUtil.getColumnIndexOrThrow(_cursor, "recentUseTimeMs");
            final ArrayMap<String, Material> _materialsMap = new ArrayMap<String, Material>();
            while(_cursor.moveToNext()) {
              final String _tmpKey;
              _tmpKey = _cursor.getString(_cursorIndexOfMaterialId);
              _materialsMap.put(_tmpKey, null);
            }
            _cursor.moveToPosition(-1);
            loadMaterials(_materialsMap);
            final List<MaterialAndRecentUse> _result = new ArrayList<MaterialAndRecentUse>(_cursor.getCount());
            while(_cursor.moveToNext()) {
              final MaterialRecentUse _tmpMaterialRecentUse;
              final String _tmpMaterialId;
              if (_cursor.isNull(_cursorIndexOfMaterialId)) {
                _tmpMaterialId = null;
              } else {
                _tmpMaterialId = _cursor.getString(_cursorIndexOfMaterialId);
              }
              final String _tmpTopCategory;
              if (_cursor.isNull(_cursorIndexOfTopCategory)) {
                _tmpTopCategory = null;
              } else {
                _tmpTopCategory = _cursor.getString(_cursorIndexOfTopCategory);
              }
              final long _tmpRecentUseTimeMs;
              _tmpRecentUseTimeMs = _cursor.getLong(_cursorIndexOfRecentUseTimeMs);
              _tmpMaterialRecentUse = new MaterialRecentUse(_tmpMaterialId,_tmpTopCategory,_tmpRecentUseTimeMs);
              final Material _tmpMaterial;
              final String _tmpKey_1;
              _tmpKey_1 = _cursor.getString(_cursorIndexOfMaterialId);
              _tmpMaterial = _materialsMap.get(_tmpKey_1);
              _result.add(new MaterialAndRecentUse(_tmpMaterialRecentUse,_tmpMaterial));
            }
            __db.setTransactionSuccessful();
            return _result;
          } finally {
            _cursor.close();
            // This callable runs once, so the pooled query is released right after its single use,
            // in the finally block so that it is also released on errors.
            _statement.release();
          }
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  public Object findByMaterialId(final String materialId,
      kotlin.coroutines.Continuation<? super MaterialRecentUse> continuation) {
    final String _sql = "SELECT * FROM MaterialRecentUse where materialId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (materialId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, materialId);
    }
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    // False means no transaction, because only one query runs and no Material lookup follows.
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<MaterialRecentUse>() {
      @Override
      public MaterialRecentUse call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfMaterialId = CursorUtil.getColumnIndexOrThrow(_cursor, "materialId");
          final int _cursorIndexOfTopCategory = CursorUtil.getColumnIndexOrThrow(_cursor, "topCategory");
          final int _cursorIndexOfRecentUseTimeMs = CursorUtil.getColumnIndexOrThrow(_cursor, "recentUseTimeMs");
          final MaterialRecentUse _result;
          // Only the first row is read. If no row matches, the result is null; any further
          // matching rows are ignored.
          if(_cursor.moveToFirst()) {
            final String _tmpMaterialId;
            if (_cursor.isNull(_cursorIndexOfMaterialId)) {
              _tmpMaterialId = null;
            } else {
              _tmpMaterialId = _cursor.getString(_cursorIndexOfMaterialId);
            }
            final String _tmpTopCategory;
            if (_cursor.isNull(_cursorIndexOfTopCategory)) {
              _tmpTopCategory = null;
            } else {
              _tmpTopCategory = _cursor.getString(_cursorIndexOfTopCategory);
            }
            final long _tmpRecentUseTimeMs;
            _tmpRecentUseTimeMs = _cursor.getLong(_cursorIndexOfRecentUseTimeMs);
            _result = new MaterialRecentUse(_tmpMaterialId,_tmpTopCategory,_tmpRecentUseTimeMs);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, continuation);
  }

  @Override
  public Object queryByTopCategory(final String topCategory,
      kotlin.coroutines.Continuation<? super List<MaterialAndRecentUse>> continuation) {
    // Unlike observeRecentByType, this query has no ORDER BY, so the row order is whatever SQLite
    // returns.
    final String _sql = "SELECT *  FROM MaterialRecentUse WHERE topCategory =?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (topCategory == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, topCategory);
    }
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, true, _cancellationSignal, new Callable<List<MaterialAndRecentUse>>() {
      @Override
      public List<MaterialAndRecentUse> call() throws Exception {
        __db.beginTransaction();
        try {
          final Cursor _cursor = DBUtil.query(__db, _statement, true, null);
          try {
            final int _cursorIndexOfMaterialId = CursorUtil.getColumnIndexOrThrow(_cursor, "materialId");
            final int _cursorIndexOfTopCategory = CursorUtil.getColumnIndexOrThrow(_cursor, "topCategory");
            final int _cursorIndexOfRecentUseTimeMs = CursorUtil.getColumnIndexOrThrow(_cursor, "recentUseTimeMs");
            final ArrayMap<String, Material> _materialsMap = new ArrayMap<String, Material>();
            while(_cursor.moveToNext()) {
              final String _tmpKey;
              _tmpKey = _cursor.getString(_cursorIndexOfMaterialId);
              _materialsMap.put(_tmpKey, null);
            }
            _cursor.moveToPosition(-1);
            loadMaterials(_materialsMap);
            final List<MaterialAndRecentUse> _result = new ArrayList<MaterialAndRecentUse>(_cursor.getCount());
            while(_cursor.moveToNext()) {
              final MaterialRecentUse _tmpMaterialRecentUse;
              final String _tmpMaterialId;
              if (_cursor.isNull(_cursorIndexOfMaterialId)) {
                _tmpMaterialId = null;
              } else {
                _tmpMaterialId = _cursor.getString(_cursorIndexOfMaterialId);
              }
              final String _tmpTopCategory;
              if (_cursor.isNull(_cursorIndexOfTopCategory)) {
                _tmpTopCategory = null;
              } else {
                _tmpTopCategory = _cursor.getString(_cursorIndexOfTopCategory);
              }
              final long _tmpRecentUseTimeMs;
              _tmpRecentUseTimeMs = _cursor.getLong(_cursorIndexOfRecentUseTimeMs);
              _tmpMaterialRecentUse = new MaterialRecentUse(_tmpMaterialId,_tmpTopCategory,_tmpRecentUseTimeMs);
              final Material _tmpMaterial;
              final String _tmpKey_1;
              _tmpKey_1 = _cursor.getString(_cursorIndexOfMaterialId);
              _tmpMaterial = _materialsMap.get(_tmpKey_1);
              _result.add(new MaterialAndRecentUse(_tmpMaterialRecentUse,_tmpMaterial));
            }
            __db.setTransactionSuccessful();
            return _result;
          } finally {
            _cursor.close();
            _statement.release();
          }
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  public Object deleteByMaterialId(final String materialId,
      kotlin.coroutines.Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // The shared statement is acquired and bound before the transaction starts. Release
        // happens in finally so that the next call can reuse it.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteByMaterialId.acquire();
        int _argIndex = 1;
        if (materialId == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, materialId);
        }
        __db.beginTransaction();
        try {
          // executeUpdateDelete returns the number of deleted rows, which is discarded here; an
          // unknown id deletes nothing and does not fail.
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          // The release comes after endTransaction, so the statement goes back for reuse whether
          // the delete committed or threw.
          __preparedStmtOfDeleteByMaterialId.release(_stmt);
        }
      }
    }, continuation);
  }

  @Override
  public Object insertAll(final List<? extends MaterialRecentUse> materialRecentUseList,
      kotlin.coroutines.Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // All rows are written in one transaction. If any insert throws,
          // setTransactionSuccessful is skipped and none of the list is kept; an empty list
          // commits nothing.
          __insertionAdapterOfMaterialRecentUse.insert(materialRecentUseList);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  public static List<Class<?>> getRequiredConverters() {
    // This DAO declares no type converters that the database must supply; it creates its
    // TagConverter and IntListTypeConverter itself.
    return Collections.emptyList();
  }

  /**
   * Fills the given map in place: each key's value becomes the Material whose uniqueId equals the
   * key, and keys with no match keep their prior value (null from the callers). An empty map
   * returns at once without querying. Callers invoke it within their open transaction and cursor.
   */
  private void loadMaterials(final ArrayMap<String, Material> _map) {
    final Set<String> _mapKeySet = _map.keySet();
    if (_mapKeySet.isEmpty()) {
      return;
    }
    // Larger key sets are loaded in chunks that fit SQLite's bind parameter limit.
    if (_map.size() > RoomDatabase.MAX_BIND_PARAMETER_CNT) {
      // Example: with a limit of N and 2N+5 keys, two full chunks of N keys run, then a final
      // chunk of 5; each chunk recurses into the single-query path below.
      ArrayMap<String, Material> _tmpInnerMap = new ArrayMap<String, Material>(RoomDatabase.MAX_BIND_PARAMETER_CNT);
      int _tmpIndex = 0;
      int _mapIndex = 0;
      final int _limit = _map.size();
      while (_mapIndex < _limit) {
        _tmpInnerMap.put(_map.keyAt(_mapIndex), null);
        _mapIndex++;
        _tmpIndex++;
        if (_tmpIndex == RoomDatabase.MAX_BIND_PARAMETER_CNT) {
          loadMaterials(_tmpInnerMap);
          // Copies each chunk's loaded values back into the outer map, overwriting the null
          // placeholders for those keys.
          _map.putAll((Map<? extends String, ? extends Material>)_tmpInnerMap);
          _tmpInnerMap = new ArrayMap<String, Material>(RoomDatabase.MAX_BIND_PARAMETER_CNT);
          _tmpIndex = 0;
        }
      }
      // Handles the keys left over after the last full chunk; the check skips an empty query when
      // the key count is an exact multiple of the limit.
      if (_tmpIndex > 0) {
        loadMaterials(_tmpInnerMap);
        _map.putAll((Map<? extends String, ? extends Material>)_tmpInnerMap);
      }
      // This return keeps the outer, oversized map from falling through to the single IN query.
      return;
    }
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    // The select list is fixed, so the constant column positions assigned below must stay in the
    // same order as these names.
    _stringBuilder.append("SELECT `categoryId`,`downloadUrl`,`name`,`createdAtMs`,`suffix`,`uniqueId`,`tags`,`height`,`width`,`author`,`paymentType`,`price`,`type`,`resizeOptions`,`fileMd5`,`sortIndex`,`meta`,`textStyleType`,`topCategory`,`recentUsedTime`,`localStatus`,`resourceLibraryType`,`updateTimeMs`,`filePath`,`framesDirPath`,`framesDurations`,`originLocalFilePath`,`flexboxHeight`,`flexboxWidth`,`thumbnail_address`,`thumbnail_height`,`thumbnail_width`,`screen_thumbnail_address`,`screen_thumbnail_height`,`screen_thumbnail_width`,`thumbnail_large_thumbnail_address`,`thumbnail_large_thumbnail_height`,`thumbnail_large_thumbnail_width` FROM `Material` WHERE `uniqueId` IN (");
    final int _inputSize = _mapKeySet.size();
    // Adds one "?" placeholder per key, comma-separated, so that 3 keys give "IN (?,?,?)".
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    // The argument count equals the key count, because the IN list is the only bound part of this
    // query.
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    for (String _item : _mapKeySet) {
      if (_item == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, _item);
      }
      _argIndex++;
    }
    // No transaction is opened here; the calling read methods already hold one.
    final Cursor _cursor = DBUtil.query(__db, _stmt, false, null);
    try {
      // Looked up by name, unlike the fixed indexes below; if uniqueId is not in the result, the
      // map is left unchanged.
      final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "uniqueId");
      if (_itemKeyIndex == -1) {
        return;
      }
      // Positions follow the select list above exactly: 0 is categoryId and 37 is the large
      // thumbnail width.
      final int _cursorIndexOfCategoryId = 0;
      final int _cursorIndexOfDownloadUrl = 1;
      final int _cursorIndexOfName = 2;
      final int _cursorIndexOfCreatedAtMs = 3;
      final int _cursorIndexOfSuffix = 4;
      final int _cursorIndexOfUniqueId = 5;
      final int _cursorIndexOfTags = 6;
      final int _cursorIndexOfHeight = 7;
      final int _cursorIndexOfWidth = 8;
      final int _cursorIndexOfAuthor = 9;
      final int _cursorIndexOfPaymentType = 10;
      final int _cursorIndexOfPrice = 11;
      final int _cursorIndexOfType = 12;
      final int _cursorIndexOfResizeOptions = 13;
      final int _cursorIndexOfFileMd5 = 14;
      final int _cursorIndexOfSortIndex = 15;
      final int _cursorIndexOfMeta = 16;
      final int _cursorIndexOfTextStyleType = 17;
      final int _cursorIndexOfTopCategory = 18;
      final int _cursorIndexOfRecentUsedTime = 19;
      final int _cursorIndexOfLocalStatus = 20;
      final int _cursorIndexOfResourceLibraryType = 21;
      final int _cursorIndexOfUpdateTimeMs = 22;
      final int _cursorIndexOfFilePath = 23;
      final int _cursorIndexOfFramesDirPath = 24;
      final int _cursorIndexOfFramesDurations = 25;
      final int _cursorIndexOfOriginLocalFilePath = 26;
      final int _cursorIndexOfFlexboxHeight = 27;
      final int _cursorIndexOfFlexboxWidth = 28;
      final int _cursorIndexOfAddress = 29;
      final int _cursorIndexOfHeight_1 = 30;
      final int _cursorIndexOfWidth_1 = 31;
      final int _cursorIndexOfAddress_1 = 32;
      final int _cursorIndexOfHeight_2 = 33;
      final int _cursorIndexOfWidth_2 = 34;
      final int _cursorIndexOfAddress_2 = 35;
      final int _cursorIndexOfHeight_3 = 36;
      final int _cursorIndexOfWidth_3 = 37;
      while (_cursor.moveToNext()) {
        final String _tmpKey_1;
        _tmpKey_1 = _cursor.getString(_itemKeyIndex);
        // Only keys that were asked for are filled, so a row is mapped only when its uniqueId is a
        // key of this map.
        if (_map.containsKey(_tmpKey_1)) {
          final Material _item_1;
          final String _tmpCategoryId;
          if (_cursor.isNull(_cursorIndexOfCategoryId)) {
            _tmpCategoryId = null;
          } else {
            _tmpCategoryId = _cursor.getString(_cursorIndexOfCategoryId);
          }
          final String _tmpDownloadUrl;
          if (_cursor.isNull(_cursorIndexOfDownloadUrl)) {
            _tmpDownloadUrl = null;
          } else {
            _tmpDownloadUrl = _cursor.getString(_cursorIndexOfDownloadUrl);
          }
          final String _tmpName;
          if (_cursor.isNull(_cursorIndexOfName)) {
            _tmpName = null;
          } else {
            _tmpName = _cursor.getString(_cursorIndexOfName);
          }
          final long _tmpCreatedAtMs;
          _tmpCreatedAtMs = _cursor.getLong(_cursorIndexOfCreatedAtMs);
          final String _tmpSuffix;
          if (_cursor.isNull(_cursorIndexOfSuffix)) {
            _tmpSuffix = null;
          } else {
            _tmpSuffix = _cursor.getString(_cursorIndexOfSuffix);
          }
          final String _tmpUniqueId;
          if (_cursor.isNull(_cursorIndexOfUniqueId)) {
            _tmpUniqueId = null;
          } else {
            _tmpUniqueId = _cursor.getString(_cursorIndexOfUniqueId);
          }
          final String _tmpTags;
          if (_cursor.isNull(_cursorIndexOfTags)) {
            _tmpTags = null;
          } else {
            _tmpTags = _cursor.getString(_cursorIndexOfTags);
          }
          final List<Tag> _tmpTagsConverted;
          // The raw tags text, which may be null, goes to TagConverter, and the Material gets the
          // parsed List<Tag>.
          _tmpTagsConverted = __tagConverter.parseTags(_tmpTags);
          final int _tmpHeight;
          // Primitive columns are read with getInt, getLong or getDouble, which give 0 for SQL
          // NULL, so these fields never hold null.
          _tmpHeight = _cursor.getInt(_cursorIndexOfHeight);
          final int _tmpWidth;
          _tmpWidth = _cursor.getInt(_cursorIndexOfWidth);
          final String _tmpAuthor;
          if (_cursor.isNull(_cursorIndexOfAuthor)) {
            _tmpAuthor = null;
          } else {
            _tmpAuthor = _cursor.getString(_cursorIndexOfAuthor);
          }
          final String _tmpPaymentType;
          if (_cursor.isNull(_cursorIndexOfPaymentType)) {
            _tmpPaymentType = null;
          } else {
            _tmpPaymentType = _cursor.getString(_cursorIndexOfPaymentType);
          }
          final double _tmpPrice;
          _tmpPrice = _cursor.getDouble(_cursorIndexOfPrice);
          final String _tmpType;
          if (_cursor.isNull(_cursorIndexOfType)) {
            _tmpType = null;
          } else {
            _tmpType = _cursor.getString(_cursorIndexOfType);
          }
          final String _tmpResizeOptions;
          if (_cursor.isNull(_cursorIndexOfResizeOptions)) {
            _tmpResizeOptions = null;
          } else {
            _tmpResizeOptions = _cursor.getString(_cursorIndexOfResizeOptions);
          }
          final String _tmpFileMd5;
          if (_cursor.isNull(_cursorIndexOfFileMd5)) {
            _tmpFileMd5 = null;
          } else {
            _tmpFileMd5 = _cursor.getString(_cursorIndexOfFileMd5);
          }
          final int _tmpSortIndex;
          _tmpSortIndex = _cursor.getInt(_cursorIndexOfSortIndex);
          final String _tmpMeta;
          if (_cursor.isNull(_cursorIndexOfMeta)) {
            _tmpMeta = null;
          } else {
            _tmpMeta = _cursor.getString(_cursorIndexOfMeta);
          }
          // textStyleType is an Integer, so a NULL column stays null here instead of turning into
          // 0.
          final Integer _tmpTextStyleType;
          if (_cursor.isNull(_cursorIndexOfTextStyleType)) {
            _tmpTextStyleType = null;
          } else {
            _tmpTextStyleType = _cursor.getInt(_cursorIndexOfTextStyleType);
          }
          final String _tmpTopCategory;
          if (_cursor.isNull(_cursorIndexOfTopCategory)) {
            _tmpTopCategory = null;
          } else {
            _tmpTopCategory = _cursor.getString(_cursorIndexOfTopCategory);
          }
          final long _tmpRecentUsedTime;
          _tmpRecentUsedTime = _cursor.getLong(_cursorIndexOfRecentUsedTime);
          final int _tmpLocalStatus;
          _tmpLocalStatus = _cursor.getInt(_cursorIndexOfLocalStatus);
          final int _tmpResourceLibraryType;
          _tmpResourceLibraryType = _cursor.getInt(_cursorIndexOfResourceLibraryType);
          final long _tmpUpdateTimeMs;
          _tmpUpdateTimeMs = _cursor.getLong(_cursorIndexOfUpdateTimeMs);
          final String _tmpFilePath;
          if (_cursor.isNull(_cursorIndexOfFilePath)) {
            _tmpFilePath = null;
          } else {
            _tmpFilePath = _cursor.getString(_cursorIndexOfFilePath);
          }
          final String _tmpFramesDirPath;
          if (_cursor.isNull(_cursorIndexOfFramesDirPath)) {
            _tmpFramesDirPath = null;
          } else {
            _tmpFramesDirPath = _cursor.getString(_cursorIndexOfFramesDirPath);
          }
          final List<Integer> _tmpFramesDurations;
          final String _tmp;
          if (_cursor.isNull(_cursorIndexOfFramesDurations)) {
            _tmp = null;
          } else {
            _tmp = _cursor.getString(_cursorIndexOfFramesDurations);
          }
          // framesDurations is stored as text and converted to a List<Integer> by
          // IntListTypeConverter; a null column is passed to the converter as null.
          _tmpFramesDurations = __intListTypeConverter.fromJsonArray(_tmp);
          final String _tmpOriginLocalFilePath;
          if (_cursor.isNull(_cursorIndexOfOriginLocalFilePath)) {
            _tmpOriginLocalFilePath = null;
          } else {
            _tmpOriginLocalFilePath = _cursor.getString(_cursorIndexOfOriginLocalFilePath);
          }
          final Thumbnail _tmpThumbnail;
          // A Thumbnail is null only when its address, height and width are all NULL. If any one
          // is set, a Thumbnail is built, with NULL height or width read as 0.
          if (!(_cursor.isNull(_cursorIndexOfAddress) && _cursor.isNull(_cursorIndexOfHeight_1) && _cursor.isNull(_cursorIndexOfWidth_1))) {
            final String _tmpAddress;
            if (_cursor.isNull(_cursorIndexOfAddress)) {
              _tmpAddress = null;
            } else {
              _tmpAddress = _cursor.getString(_cursorIndexOfAddress);
            }
            final int _tmpHeight_1;
            _tmpHeight_1 = _cursor.getInt(_cursorIndexOfHeight_1);
            final int _tmpWidth_1;
            _tmpWidth_1 = _cursor.getInt(_cursorIndexOfWidth_1);
            _tmpThumbnail = new Thumbnail(_tmpAddress,_tmpHeight_1,_tmpWidth_1);
          } else {
            _tmpThumbnail = null;
          }
          final Thumbnail _tmpScreenThumbnail;
          // Same rule as above for the screen thumbnail columns at positions 32 to 34.
          if (!(_cursor.isNull(_cursorIndexOfAddress_1) && _cursor.isNull(_cursorIndexOfHeight_2) && _cursor.isNull(_cursorIndexOfWidth_2))) {
            final String _tmpAddress_1;
            if (_cursor.isNull(_cursorIndexOfAddress_1)) {
              _tmpAddress_1 = null;
            } else {
              _tmpAddress_1 = _cursor.getString(_cursorIndexOfAddress_1);
            }
            final int _tmpHeight_2;
            _tmpHeight_2 = _cursor.getInt(_cursorIndexOfHeight_2);
            final int _tmpWidth_2;
            _tmpWidth_2 = _cursor.getInt(_cursorIndexOfWidth_2);
            _tmpScreenThumbnail = new Thumbnail(_tmpAddress_1,_tmpHeight_2,_tmpWidth_2);
          } else {
            _tmpScreenThumbnail = null;
          }
          final Thumbnail _tmpLargeThumbnail;
          // Same rule as above for the large thumbnail columns at positions 35 to 37.
          if (!(_cursor.isNull(_cursorIndexOfAddress_2) && _cursor.isNull(_cursorIndexOfHeight_3) && _cursor.isNull(_cursorIndexOfWidth_3))) {
            final String _tmpAddress_2;
            if (_cursor.isNull(_cursorIndexOfAddress_2)) {
              _tmpAddress_2 = null;
            } else {
              _tmpAddress_2 = _cursor.getString(_cursorIndexOfAddress_2);
            }
            final int _tmpHeight_3;
            _tmpHeight_3 = _cursor.getInt(_cursorIndexOfHeight_3);
            final int _tmpWidth_3;
            _tmpWidth_3 = _cursor.getInt(_cursorIndexOfWidth_3);
            _tmpLargeThumbnail = new Thumbnail(_tmpAddress_2,_tmpHeight_3,_tmpWidth_3);
          } else {
            _tmpLargeThumbnail = null;
          }
          _item_1 = new Material(_tmpCategoryId,_tmpDownloadUrl,_tmpName,_tmpCreatedAtMs,_tmpSuffix,_tmpUniqueId,_tmpThumbnail,_tmpScreenThumbnail,_tmpLargeThumbnail,_tmpTagsConverted,_tmpHeight,_tmpWidth,_tmpAuthor,_tmpPaymentType,_tmpPrice,_tmpType,_tmpResizeOptions,_tmpFileMd5,_tmpSortIndex,_tmpMeta,_tmpTextStyleType,_tmpTopCategory,_tmpRecentUsedTime,_tmpLocalStatus,_tmpResourceLibraryType,_tmpUpdateTimeMs,_tmpFilePath,_tmpFramesDirPath,_tmpFramesDurations,_tmpOriginLocalFilePath);
          // The flexbox sizes are not constructor arguments, so they are set through setters after
          // the Material is built.
          final int _tmpFlexboxHeight;
          _tmpFlexboxHeight = _cursor.getInt(_cursorIndexOfFlexboxHeight);
          _item_1.setFlexboxHeight(_tmpFlexboxHeight);
          final int _tmpFlexboxWidth;
          _tmpFlexboxWidth = _cursor.getInt(_cursorIndexOfFlexboxWidth);
          _item_1.setFlexboxWidth(_tmpFlexboxWidth);
          // Overwrites the key's placeholder. If two Material rows share a uniqueId, the one read
          // last is kept.
          _map.put(_tmpKey_1, _item_1);
        }
      }
    } finally {
      // The cursor is closed on every exit, including the early return when uniqueId is missing.
      _cursor.close();
    }
  }
}
