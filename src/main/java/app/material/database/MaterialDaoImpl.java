/*
 * Stores and loads Material records in the `Material` table of a Room database and hands them to
 * coroutine callers. Writes go through three adapters and two shared statements built once in the
 * constructor; the insert and update adapters bind the same 38 columns in the same order that the
 * readers expect. Each read acquires a pooled query, binds its arguments, and rebuilds Material
 * objects column by column, including three optional embedded Thumbnail groups and two
 * text-encoded lists. Two reads also attach MaterialFavorite rows: they gather the uniqueIds
 * first, fill a shared ArrayMap through one batched lookup, and pair each Material with its
 * favorite, or with null.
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
import com.fendevan.flowmaterial.api.model.FavoriteAndMaterial;
import com.fendevan.flowmaterial.api.model.Material;
import com.fendevan.flowmaterial.api.model.MaterialFavorite;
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
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.Flow;

/**
 * Room data-access implementation for Material. Every public method either returns a suspending
 * result through CoroutinesRoom.execute or returns a Flow. All of them share one RoomDatabase and
 * the adapters created in the constructor. The unchecked-warning suppression covers the raw Map
 * casts in the favorite-relationship helper.
 */
@SuppressWarnings("unchecked")
public final class MaterialDaoImpl implements MaterialDao {
  /**
   * Database every statement, cursor and transaction in this class runs against. It is fixed at
   * construction, and the adapters and shared statements are bound to it.
   */
  private final RoomDatabase __db;

  /**
   * Writes whole Material rows with INSERT OR REPLACE. insert uses it for one row and insertAll
   * for a batch. Both paths depend on its bind order matching the column list in its SQL.
   */
  private final EntityInsertionAdapter<Material> __insertionAdapterOfMaterial;

  /**
   * Deletes Material rows by uniqueId only, so no other field of the passed object affects which
   * row goes. deleteMultiple uses it.
   */
  private final EntityDeletionOrUpdateAdapter<Material> __deletionAdapterOfMaterial;

  /**
   * Rewrites every column of the row whose uniqueId matches the object's uniqueId. update and
   * updateMaterials use it. It never inserts, so an object with no matching row changes nothing.
   */
  private final EntityDeletionOrUpdateAdapter<Material> __updateAdapterOfMaterial;

  /**
   * Compiled statement that empties the whole Material table. A SharedSQLiteStatement reuses one
   * compiled statement while no other caller holds it.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  /**
   * Compiled statement that deletes the Material rows of one categoryId. It is reused the same way
   * as the delete-all statement.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteByCategory;

  /**
   * Builds the three entity adapters and the two shared statements against the given database.
   * Each adapter compiles its SQL only when it is first used. The converters they call in bind are
   * plain field initializers, and Java runs those before this constructor body, so they are ready
   * when any adapter binds.
   */
  public MaterialDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    // Insert adapter for Material. Its SQL and its bind method must list the same 38 columns in
    // the same order, because binding is by position, not by name.
    this.__insertionAdapterOfMaterial = new EntityInsertionAdapter<Material>(__db) {
      @Override
      public String createQuery() {
        // Uses INSERT OR REPLACE, so a new row that clashes with an existing row on a uniqueness
        // or primary-key constraint deletes that row and takes its place instead of failing.
        // Placeholder n receives the value bound at index n in bind below: 1 is categoryId, 7 is
        // tags, 30 to 38 are the three thumbnail groups.
        return "INSERT OR REPLACE INTO `Material` (`categoryId`,`downloadUrl`,`name`,`createdAtMs`,`suffix`,`uniqueId`,`tags`,`height`,`width`,`author`,`paymentType`,`price`,`type`,`resizeOptions`,`fileMd5`,`sortIndex`,`meta`,`textStyleType`,`topCategory`,`recentUsedTime`,`localStatus`,`resourceLibraryType`,`updateTimeMs`,`filePath`,`framesDirPath`,`framesDurations`,`originLocalFilePath`,`flexboxHeight`,`flexboxWidth`,`thumbnail_address`,`thumbnail_height`,`thumbnail_width`,`screen_thumbnail_address`,`screen_thumbnail_height`,`screen_thumbnail_width`,`thumbnail_large_thumbnail_address`,`thumbnail_large_thumbnail_height`,`thumbnail_large_thumbnail_width`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      // Copies one Material into the 38 positional parameters, counting from 1. Nullable strings
      // and the nullable Integer become SQL NULL when absent. Primitive fields are always bound as
      // numbers, so those columns never receive NULL from this adapter.
      @Override
      public void bind(SupportSQLiteStatement stmt, Material value) {
        // Null-or-string pattern used for every nullable text field. bindString needs a non-null
        // value, so a null field takes bindNull at that same position.
        if (value.getCategoryId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getCategoryId());
        }
        if (value.getDownloadUrl() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getDownloadUrl());
        }
        if (value.getName() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getName());
        }
        // createdAtMs is a primitive long, so it is bound directly. A Material can never store
        // NULL here, and a reader gets back exactly the number written.
        stmt.bindLong(4, value.getCreatedAtMs());
        if (value.getSuffix() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getSuffix());
        }
        if (value.getUniqueId() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getUniqueId());
        }
        // Tags are stored as a single text value produced by the tag converter. parseTags on the
        // read side must understand this format. If the converter returns null, column 7 becomes
        // NULL.
        final String _tmp = __tagConverter.serializeTags(value.getTags());
        if (_tmp == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, _tmp);
        }
        stmt.bindLong(8, value.getHeight());
        stmt.bindLong(9, value.getWidth());
        if (value.getAuthor() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getAuthor());
        }
        if (value.getPaymentType() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getPaymentType());
        }
        // Price is bound as a double, so the column holds a floating value. The readers get it
        // back with getDouble.
        stmt.bindDouble(12, value.getPrice());
        if (value.getType() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getType());
        }
        if (value.getResizeOptions() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getResizeOptions());
        }
        if (value.getFileMd5() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getFileMd5());
        }
        stmt.bindLong(16, value.getSortIndex());
        if (value.getMeta() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.getMeta());
        }
        // textStyleType is a boxed Integer. A null value becomes SQL NULL, and the readers
        // recreate that null instead of a zero, so null and 0 stay different.
        if (value.getTextStyleType() == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindLong(18, value.getTextStyleType());
        }
        if (value.getTopCategory() == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindString(19, value.getTopCategory());
        }
        // Parameters 20 to 23 are primitives (recentUsedTime, localStatus, resourceLibraryType,
        // updateTimeMs) and are bound without null checks. updateTimeMs is the sort key for the
        // newest-first queries.
        stmt.bindLong(20, value.getRecentUsedTime());
        stmt.bindLong(21, value.getLocalStatus());
        stmt.bindLong(22, value.getResourceLibraryType());
        stmt.bindLong(23, value.getUpdateTimeMs());
        if (value.getFilePath() == null) {
          stmt.bindNull(24);
        } else {
          stmt.bindString(24, value.getFilePath());
        }
        if (value.getFramesDirPath() == null) {
          stmt.bindNull(25);
        } else {
          stmt.bindString(25, value.getFramesDirPath());
        }
        // framesDurations, a list of integers, is turned into one text value by the int-list
        // converter's toJsonArray. The readers reverse it with fromJsonArray. A null result
        // becomes NULL in column 26.
        final String _tmp_1 = __intListConverter.toJsonArray(value.getFramesDurations());
        if (_tmp_1 == null) {
          stmt.bindNull(26);
        } else {
          stmt.bindString(26, _tmp_1);
        }
        if (value.getOriginLocalFilePath() == null) {
          stmt.bindNull(27);
        } else {
          stmt.bindString(27, value.getOriginLocalFilePath());
        }
        // flexboxHeight and flexboxWidth go to parameters 28 and 29. The readers restore them
        // through setters after construction, not through the constructor.
        stmt.bindLong(28, value.getFlexboxHeight());
        stmt.bindLong(29, value.getFlexboxWidth());
        // The main thumbnail is stored flat in columns 30 to 32. A null Thumbnail writes NULL to
        // all three, which is the exact state the readers take to mean there is no thumbnail.
        final Thumbnail _tmpThumbnail = value.getThumbnail();
        if (_tmpThumbnail != null) {
          // A non-null Thumbnail whose address is null still writes numeric height and width. On
          // read, not all three columns are NULL, so a Thumbnail with a null address comes back
          // rather than null.
          if (_tmpThumbnail.getAddress() == null) {
            stmt.bindNull(30);
          } else {
            stmt.bindString(30, _tmpThumbnail.getAddress());
          }
          stmt.bindLong(31, _tmpThumbnail.getHeight());
          stmt.bindLong(32, _tmpThumbnail.getWidth());
        } else {
          stmt.bindNull(30);
          stmt.bindNull(31);
          stmt.bindNull(32);
        }
        // The screen thumbnail fills columns 33 to 35 with the same rule: all three NULL only when
        // the Thumbnail object itself is null.
        final Thumbnail _tmpScreen = value.getScreen();
        if (_tmpScreen != null) {
          if (_tmpScreen.getAddress() == null) {
            stmt.bindNull(33);
          } else {
            stmt.bindString(33, _tmpScreen.getAddress());
          }
          stmt.bindLong(34, _tmpScreen.getHeight());
          stmt.bindLong(35, _tmpScreen.getWidth());
        } else {
          stmt.bindNull(33);
          stmt.bindNull(34);
          stmt.bindNull(35);
        }
        // The large thumbnail fills columns 36 to 38, which are the last insert parameters. If a
        // column is added to the SQL, both the placeholder count and these indices must shift.
        final Thumbnail _tmpThumbnail_large = value.getThumbnailLarge();
        if (_tmpThumbnail_large != null) {
          if (_tmpThumbnail_large.getAddress() == null) {
            stmt.bindNull(36);
          } else {
            stmt.bindString(36, _tmpThumbnail_large.getAddress());
          }
          stmt.bindLong(37, _tmpThumbnail_large.getHeight());
          stmt.bindLong(38, _tmpThumbnail_large.getWidth());
        } else {
          stmt.bindNull(36);
          stmt.bindNull(37);
          stmt.bindNull(38);
        }
      }
    };
    // Delete adapter that binds only the key. handleMultiple runs its one DELETE once for each
    // element of the list.
    this.__deletionAdapterOfMaterial = new EntityDeletionOrUpdateAdapter<Material>(__db) {
      @Override
      public String createQuery() {
        // Deletes by uniqueId alone. Rows that share other values, such as categoryId or fileMd5,
        // are not touched.
        return "DELETE FROM `Material` WHERE `uniqueId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Material value) {
        // A null uniqueId binds NULL. In SQL, `uniqueId = NULL` is never true, so deleting an
        // object without an id removes nothing and raises no error.
        if (value.getUniqueId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getUniqueId());
        }
      }
    };
    // Update adapter. It sets all 38 columns from the object and finds the row through a 39th
    // parameter.
    this.__updateAdapterOfMaterial = new EntityDeletionOrUpdateAdapter<Material>(__db) {
      @Override
      public String createQuery() {
        // UPDATE OR ABORT: if a constraint is violated, the statement is aborted and the library
        // throws. Inside the callers' transaction, that leads to a rollback. Parameters 1 to 38
        // follow the insert order, and parameter 39 is the WHERE key.
        return "UPDATE OR ABORT `Material` SET `categoryId` = ?,`downloadUrl` = ?,`name` = ?,`createdAtMs` = ?,`suffix` = ?,`uniqueId` = ?,`tags` = ?,`height` = ?,`width` = ?,`author` = ?,`paymentType` = ?,`price` = ?,`type` = ?,`resizeOptions` = ?,`fileMd5` = ?,`sortIndex` = ?,`meta` = ?,`textStyleType` = ?,`topCategory` = ?,`recentUsedTime` = ?,`localStatus` = ?,`resourceLibraryType` = ?,`updateTimeMs` = ?,`filePath` = ?,`framesDirPath` = ?,`framesDurations` = ?,`originLocalFilePath` = ?,`flexboxHeight` = ?,`flexboxWidth` = ?,`thumbnail_address` = ?,`thumbnail_height` = ?,`thumbnail_width` = ?,`screen_thumbnail_address` = ?,`screen_thumbnail_height` = ?,`screen_thumbnail_width` = ?,`thumbnail_large_thumbnail_address` = ?,`thumbnail_large_thumbnail_height` = ?,`thumbnail_large_thumbnail_width` = ? WHERE `uniqueId` = ?";
      }

      // Binds the full row exactly as the insert adapter does for indices 1 to 38, then binds
      // uniqueId again at 39. An edit to one bind method has to be made in the other as well.
      @Override
      public void bind(SupportSQLiteStatement stmt, Material value) {
        if (value.getCategoryId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getCategoryId());
        }
        if (value.getDownloadUrl() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getDownloadUrl());
        }
        if (value.getName() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getName());
        }
        stmt.bindLong(4, value.getCreatedAtMs());
        if (value.getSuffix() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getSuffix());
        }
        // uniqueId is both written as a value at 6 and used as the key at 39, both from the same
        // getter. This update therefore cannot move a row to a new uniqueId.
        if (value.getUniqueId() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getUniqueId());
        }
        // Uses the same tag converter as insert, so an updated row reads back through parseTags in
        // the same way as an inserted one.
        final String _tmp = __tagConverter.serializeTags(value.getTags());
        if (_tmp == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, _tmp);
        }
        stmt.bindLong(8, value.getHeight());
        stmt.bindLong(9, value.getWidth());
        if (value.getAuthor() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getAuthor());
        }
        if (value.getPaymentType() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getPaymentType());
        }
        stmt.bindDouble(12, value.getPrice());
        if (value.getType() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getType());
        }
        if (value.getResizeOptions() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getResizeOptions());
        }
        if (value.getFileMd5() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getFileMd5());
        }
        stmt.bindLong(16, value.getSortIndex());
        if (value.getMeta() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.getMeta());
        }
        if (value.getTextStyleType() == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindLong(18, value.getTextStyleType());
        }
        if (value.getTopCategory() == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindString(19, value.getTopCategory());
        }
        stmt.bindLong(20, value.getRecentUsedTime());
        stmt.bindLong(21, value.getLocalStatus());
        stmt.bindLong(22, value.getResourceLibraryType());
        stmt.bindLong(23, value.getUpdateTimeMs());
        if (value.getFilePath() == null) {
          stmt.bindNull(24);
        } else {
          stmt.bindString(24, value.getFilePath());
        }
        if (value.getFramesDirPath() == null) {
          stmt.bindNull(25);
        } else {
          stmt.bindString(25, value.getFramesDirPath());
        }
        // Frame durations are stored through the same converter call as insert, so a round trip
        // through update or insert gives the same text.
        final String _tmp_1 = __intListConverter.toJsonArray(value.getFramesDurations());
        if (_tmp_1 == null) {
          stmt.bindNull(26);
        } else {
          stmt.bindString(26, _tmp_1);
        }
        if (value.getOriginLocalFilePath() == null) {
          stmt.bindNull(27);
        } else {
          stmt.bindString(27, value.getOriginLocalFilePath());
        }
        stmt.bindLong(28, value.getFlexboxHeight());
        stmt.bindLong(29, value.getFlexboxWidth());
        // The thumbnail groups follow the same all-NULL-when-absent rule as insert, so an update
        // can clear a thumbnail by passing null.
        final Thumbnail _tmpThumbnail = value.getThumbnail();
        if (_tmpThumbnail != null) {
          if (_tmpThumbnail.getAddress() == null) {
            stmt.bindNull(30);
          } else {
            stmt.bindString(30, _tmpThumbnail.getAddress());
          }
          stmt.bindLong(31, _tmpThumbnail.getHeight());
          stmt.bindLong(32, _tmpThumbnail.getWidth());
        } else {
          stmt.bindNull(30);
          stmt.bindNull(31);
          stmt.bindNull(32);
        }
        final Thumbnail _tmpScreen = value.getScreen();
        if (_tmpScreen != null) {
          if (_tmpScreen.getAddress() == null) {
            stmt.bindNull(33);
          } else {
            stmt.bindString(33, _tmpScreen.getAddress());
          }
          stmt.bindLong(34, _tmpScreen.getHeight());
          stmt.bindLong(35, _tmpScreen.getWidth());
        } else {
          stmt.bindNull(33);
          stmt.bindNull(34);
          stmt.bindNull(35);
        }
        final Thumbnail _tmpThumbnail_large = value.getThumbnailLarge();
        if (_tmpThumbnail_large != null) {
          if (_tmpThumbnail_large.getAddress() == null) {
            stmt.bindNull(36);
          } else {
            stmt.bindString(36, _tmpThumbnail_large.getAddress());
          }
          stmt.bindLong(37, _tmpThumbnail_large.getHeight());
          stmt.bindLong(38, _tmpThumbnail_large.getWidth());
        } else {
          stmt.bindNull(36);
          stmt.bindNull(37);
          stmt.bindNull(38);
        }
        // The 39th parameter selects the row. A null uniqueId binds NULL and matches no row, so
        // that update changes nothing.
        if (value.getUniqueId() == null) {
          stmt.bindNull(39);
        } else {
          stmt.bindString(39, value.getUniqueId());
        }
      }
    };
    // Unconditional delete of the table. The statement text has no parameters.
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM Material";
        return _query;
      }
    };
    // Delete with one placeholder for categoryId. A caller acquiring this shared statement would
    // bind the category at index 1 before running it.
    this.__preparedStmtOfDeleteByCategory = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM Material where categoryId = ?";
        return _query;
      }
    };
  }

  /**
   * Converts between a Material's tag list and the text stored in the tags column. The insert and
   * update adapters use serializeTags, and every reader uses parseTags.
   */
  private final TagConverter __tagConverter = new TagConverter();
  /**
   * Converts the frame-duration integer list to and from its stored text. The adapters use
   * toJsonArray, and the readers use fromJsonArray.
   */
  private final IntListTypeConverter __intListConverter = new IntListTypeConverter();

  /**
   * Reports no converters for the database to supply, and returns an empty list. The two
   * converters this class uses are created directly as fields above.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  /**
   * Fills each value of the given map with the MaterialFavorite whose materialId equals that key,
   * working in place. Keys with no favorite row keep whatever value they had, which is null as the
   * callers set them up. The map is both input and output, so callers must read the map
   * afterwards, not a return value.
   */
  private void __fetchRelationshipMaterialFavoriteAsappMaterialMaterialFavorite(
      final ArrayMap<String, MaterialFavorite> _map) {
    // keySet is a live view of the map. An empty map returns at once, so no SQL with an empty IN
    // list is ever built.
    final Set<String> __mapKeySet = _map.keySet();
    if (__mapKeySet.isEmpty()) {
      return;
    }
    // Query in chunks to stay below SQLite's bind parameter limit.
    if (_map.size() > RoomDatabase.MAX_BIND_PARAMETER_CNT) {
      // Batch mode for large key sets. Keys are copied into a temporary map up to the limit, each
      // batch goes through the single-query path below by recursion, and its results are merged
      // back. With a limit of 999, 2,500 keys are queried as 999, 999 and 502.
      ArrayMap<String, MaterialFavorite> _tmpInnerMap = new ArrayMap<String, MaterialFavorite>(RoomDatabase.MAX_BIND_PARAMETER_CNT);
      int _tmpIndex = 0;
      int _mapIndex = 0;
      final int _limit = _map.size();
      while (_mapIndex < _limit) {
        // Keys are taken by index, not by iterating the key set, because _map receives putAll
        // during the loop. Updating values for existing keys does not move their indices, so
        // positions stay valid.
        _tmpInnerMap.put(_map.keyAt(_mapIndex), null);
        _mapIndex++;
        _tmpIndex++;
        // A full batch is resolved at once. putAll then writes the found favorites back into _map
        // under the same keys. Keys that got no row carry their null back.
        if (_tmpIndex == RoomDatabase.MAX_BIND_PARAMETER_CNT) {
          __fetchRelationshipMaterialFavoriteAsappMaterialMaterialFavorite(_tmpInnerMap);
          _map.putAll((Map<? extends String, ? extends MaterialFavorite>) _tmpInnerMap);
          // Starts a fresh batch map rather than reusing the old one, so entries from the batch
          // just merged are not queried twice.
          _tmpInnerMap = new ArrayMap<String, MaterialFavorite>(RoomDatabase.MAX_BIND_PARAMETER_CNT);
          _tmpIndex = 0;
        }
      }
      // Sends the leftover keys. When the key count is an exact multiple of the limit, _tmpIndex
      // is 0 here and no empty query is made.
      if(_tmpIndex > 0) {
        __fetchRelationshipMaterialFavoriteAsappMaterialMaterialFavorite(_tmpInnerMap);
        _map.putAll((Map<? extends String, ? extends MaterialFavorite>) _tmpInnerMap);
      }
      // The batches have covered every key, so the single-query path must not run on the full,
      // oversized set.
      return;
    }
    // Builds `... WHERE materialId IN (?,?,...)` with exactly one placeholder per key. Three keys
    // give `IN (?,?,?)`, and _argCount is 3.
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT `materialId`,`topCategory`,`favoriteTimeMs` FROM `MaterialFavorite` WHERE `materialId` IN (");
    final int _inputSize = __mapKeySet.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    // The query comes from a shared pool sized for _argCount arguments. This helper never releases
    // it.
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    // Binds keys in key-set order from index 1. A null key is bound as NULL, and IN never matches
    // NULL, so such a key always keeps a null favorite.
    for (String _item : __mapKeySet) {
      if (_item == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, _item);
      }
      _argIndex ++;
    }
    // Runs the query directly on the calling thread. Callers invoke this helper from inside their
    // own transaction and callable.
    final Cursor _cursor = DBUtil.query(__db, _stmt, false, null);
    try {
      // Looks up the key column by name. If it is absent (-1), the method returns without filling
      // anything, leaving every value as it was.
      final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "materialId");
      if (_itemKeyIndex == -1) {
        return;
      }
      // The three indices are fixed and follow the SELECT list order: materialId, topCategory,
      // favoriteTimeMs. A change to that SELECT list must update them.
      final int _cursorIndexOfMaterialId = 0;
      final int _cursorIndexOfTopCategory = 1;
      final int _cursorIndexOfFavoriteTimeMs = 2;
      while (_cursor.moveToNext()) {
        final String _tmpKey;
        _tmpKey = _cursor.getString(_itemKeyIndex);
        // Only rows whose key is present in the map are kept. Others cannot appear given the IN
        // clause, but the check keeps the map from growing new keys.
        if (_map.containsKey(_tmpKey)) {
          final MaterialFavorite _item_1;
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
          final long _tmpFavoriteTimeMs;
          // favoriteTimeMs is read as a long without a null check. Android's SQLite cursor returns
          // 0 for a NULL cell here.
          _tmpFavoriteTimeMs = _cursor.getLong(_cursorIndexOfFavoriteTimeMs);
          _item_1 = new MaterialFavorite(_tmpMaterialId,_tmpTopCategory,_tmpFavoriteTimeMs);
          // put replaces the value for an existing key. If several MaterialFavorite rows share one
          // materialId, the last one the cursor returns is kept.
          _map.put(_tmpKey, _item_1);
        }
      }
    } finally {
      // Closes the cursor on every path, including the early return when the key column is
      // missing.
      _cursor.close();
    }
  }

  /**
   * Inserts or replaces one Material and completes with the SQLite row id of the written row. The
   * work runs through CoroutinesRoom with the transaction flag set.
   */
  @Override
  public Object insert(final Material material, final Continuation<? super Long> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Long>() {
      @Override
      public Long call() throws Exception {
        // Opens an explicit transaction around the single insert, so the write commits or rolls
        // back as one unit with anything nested inside it.
        __db.beginTransaction();
        try {
          // insertAndReturnId runs the INSERT OR REPLACE and returns the new row id. A replaced
          // row is deleted and inserted again, so the id can differ from the old row's id.
          final Long _result = __insertionAdapterOfMaterial.insertAndReturnId(material);
          // Marks the transaction successful before it ends. If an exception skips this call,
          // endTransaction in the finally block rolls the insert back.
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  /**
   * Rewrites one Material row found by uniqueId and completes with Unit. The update runs in its
   * own transaction through CoroutinesRoom.
   */
  @Override
  public Object update(final Material material, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // handle returns the number of rows changed, and that count is dropped here. A Material
          // whose uniqueId matches no row completes normally with nothing written.
          __updateAdapterOfMaterial.handle(material);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  /**
   * Deletes each listed Material by uniqueId inside one transaction. If any delete throws, none of
   * the deletions in the list are kept.
   */
  @Override
  public Object deleteMultiple(final List<Material> materialList,
      final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // handleMultiple runs the shared DELETE once for each element in list order. An empty
          // list deletes nothing and still commits.
          __deletionAdapterOfMaterial.handleMultiple(materialList);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  /**
   * Returns one slice of a category's Materials with a given localStatus, ordered by sortIndex
   * ascending. The bound values go straight into the SQL LIMIT and OFFSET.
   */
  @Override
  public Object getPageByCategoryAndStatus(final String categoryId, final int pageSize,
      final int page, final int localStatus, final Continuation<? super List<Material>> $completion) {
    // ORDER BY sortIndex fixes the order before LIMIT and OFFSET cut the slice. Rows with equal
    // sortIndex have no defined relative order, so they can move between slices.
    final String _sql = "SELECT * FROM Material where categoryId = ? and localStatus =? ORDER BY sortIndex ASC limit ? offset ?";
    // Acquires a pooled query sized for four arguments. It is released in the callable's finally
    // block, after the cursor is closed.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 4);
    int _argIndex = 1;
    // A null categoryId binds NULL, and `categoryId = NULL` matches no row, so the result is an
    // empty list.
    if (categoryId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, categoryId);
    }
    _argIndex = 2;
    _statement.bindLong(_argIndex, localStatus);
    _argIndex = 3;
    // Parameter 3 is the LIMIT. A pageSize of 20 returns at most 20 rows, and 0 returns none.
    _statement.bindLong(_argIndex, pageSize);
    _argIndex = 4;
    // Parameter 4 is the OFFSET and receives page exactly as passed, so it counts rows to skip.
    // pageSize 20 with page 40 returns sorted rows 41 to 60.
    _statement.bindLong(_argIndex, page);
    // Creates a cancellation signal that CoroutinesRoom can trigger if the calling coroutine is
    // cancelled while the query runs.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    // Runs the read with the transaction flag off and the signal attached. The callable runs once
    // and hands back the built list.
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<Material>>() {
      @Override
      public List<Material> call() throws Exception {
        // Executes the bound query and returns a cursor over the selected rows. The cursor is
        // closed in the finally block below.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // SELECT * gives no fixed column order, so each index is found by name.
          // getColumnIndexOrThrow throws if a column is missing rather than reading the wrong one.
          final int _cursorIndexOfCategoryId = CursorUtil.getColumnIndexOrThrow(_cursor, "categoryId");
          final int _cursorIndexOfDownloadUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "downloadUrl");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfCreatedAtMs = CursorUtil.getColumnIndexOrThrow(_cursor, "createdAtMs");
          final int _cursorIndexOfSuffix = CursorUtil.getColumnIndexOrThrow(_cursor, "suffix");
          final int _cursorIndexOfUniqueId = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueId");
          final int _cursorIndexOfTags = CursorUtil.getColumnIndexOrThrow(_cursor, "tags");
          final int _cursorIndexOfHeight = CursorUtil.getColumnIndexOrThrow(_cursor, "height");
          final int _cursorIndexOfWidth = CursorUtil.getColumnIndexOrThrow(_cursor, "width");
          final int _cursorIndexOfAuthor = CursorUtil.getColumnIndexOrThrow(_cursor, "author");
          final int _cursorIndexOfPaymentType = CursorUtil.getColumnIndexOrThrow(_cursor, "paymentType");
          final int _cursorIndexOfPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "price");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final int _cursorIndexOfResizeOptions = CursorUtil.getColumnIndexOrThrow(_cursor, "resizeOptions");
          final int _cursorIndexOfFileMd5 = CursorUtil.getColumnIndexOrThrow(_cursor, "fileMd5");
          final int _cursorIndexOfSortIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "sortIndex");
          final int _cursorIndexOfMeta = CursorUtil.getColumnIndexOrThrow(_cursor, "meta");
          final int _cursorIndexOfTextStyleType = CursorUtil.getColumnIndexOrThrow(_cursor, "textStyleType");
          final int _cursorIndexOfTopCategory = CursorUtil.getColumnIndexOrThrow(_cursor, "topCategory");
          final int _cursorIndexOfRecentUsedTime = CursorUtil.getColumnIndexOrThrow(_cursor, "recentUsedTime");
          final int _cursorIndexOfLocalStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "localStatus");
          final int _cursorIndexOfResourceLibraryType = CursorUtil.getColumnIndexOrThrow(_cursor, "resourceLibraryType");
          final int _cursorIndexOfUpdateTimeMs = CursorUtil.getColumnIndexOrThrow(_cursor, "updateTimeMs");
          final int _cursorIndexOfFilePath = CursorUtil.getColumnIndexOrThrow(_cursor, "filePath");
          final int _cursorIndexOfFramesDirPath = CursorUtil.getColumnIndexOrThrow(_cursor, "framesDirPath");
          final int _cursorIndexOfFramesDurations = CursorUtil.getColumnIndexOrThrow(_cursor, "framesDurations");
          final int _cursorIndexOfOriginLocalFilePath = CursorUtil.getColumnIndexOrThrow(_cursor, "originLocalFilePath");
          final int _cursorIndexOfFlexboxHeight = CursorUtil.getColumnIndexOrThrow(_cursor, "flexboxHeight");
          final int _cursorIndexOfFlexboxWidth = CursorUtil.getColumnIndexOrThrow(_cursor, "flexboxWidth");
          final int _cursorIndexOfThumbnailAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "thumbnail_address");
          final int _cursorIndexOfThumbnailHeight = CursorUtil.getColumnIndexOrThrow(_cursor, "thumbnail_height");
          final int _cursorIndexOfThumbnailWidth = CursorUtil.getColumnIndexOrThrow(_cursor, "thumbnail_width");
          final int _cursorIndexOfScreenAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "screen_thumbnail_address");
          final int _cursorIndexOfScreenHeight = CursorUtil.getColumnIndexOrThrow(_cursor, "screen_thumbnail_height");
          final int _cursorIndexOfScreenWidth = CursorUtil.getColumnIndexOrThrow(_cursor, "screen_thumbnail_width");
          final int _cursorIndexOfThumbnailLargeAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "thumbnail_large_thumbnail_address");
          final int _cursorIndexOfThumbnailLargeHeight = CursorUtil.getColumnIndexOrThrow(_cursor, "thumbnail_large_thumbnail_height");
          final int _cursorIndexOfThumbnailLargeWidth = CursorUtil.getColumnIndexOrThrow(_cursor, "thumbnail_large_thumbnail_width");
          // Sizes the list from the row count up front. This requires the cursor to count its rows
          // before the loop.
          final List<Material> _result = new ArrayList<Material>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final Material _item;
            final String _tmpCategoryId;
            // Each nullable text column is checked with isNull first, so a NULL cell becomes a
            // null field rather than whatever getString would yield.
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
            // createdAtMs is read without a null check, matching the insert side, which always
            // binds a number here.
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
            final List<Tag> _tmpTags;
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfTags)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfTags);
            }
            // parseTags is called even when the column was NULL, so the converter decides what a
            // null tags value becomes.
            _tmpTags = __tagConverter.parseTags(_tmp);
            final int _tmpHeight;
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
            // Price comes back as a double, the same type insert bound with bindDouble.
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
            // textStyleType keeps NULL as null. Only a non-NULL cell is unboxed from getInt, so 0
            // and absent stay distinct.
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
            final String _tmp_1;
            if (_cursor.isNull(_cursorIndexOfFramesDurations)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getString(_cursorIndexOfFramesDurations);
            }
            // Frame durations are rebuilt from the stored text by fromJsonArray. A NULL cell
            // reaches the converter as null.
            _tmpFramesDurations = __intListConverter.fromJsonArray(_tmp_1);
            final String _tmpOriginLocalFilePath;
            if (_cursor.isNull(_cursorIndexOfOriginLocalFilePath)) {
              _tmpOriginLocalFilePath = null;
            } else {
              _tmpOriginLocalFilePath = _cursor.getString(_cursorIndexOfOriginLocalFilePath);
            }
            // A thumbnail is treated as absent only when all three of its columns are NULL. That
            // is exactly what the adapters write for a null Thumbnail.
            final Thumbnail _tmpThumbnail;
            if (_cursor.isNull(_cursorIndexOfThumbnailAddress) && _cursor.isNull(_cursorIndexOfThumbnailHeight) && _cursor.isNull(_cursorIndexOfThumbnailWidth)) {
              _tmpThumbnail = null;
            } else {
              final String _tmpAddress;
              if (_cursor.isNull(_cursorIndexOfThumbnailAddress)) {
                _tmpAddress = null;
              } else {
                _tmpAddress = _cursor.getString(_cursorIndexOfThumbnailAddress);
              }
              final int _tmpHeight_1;
              // Height and width are read with getInt. If the address is set but a dimension cell
              // is NULL, the cursor yields 0 for it.
              _tmpHeight_1 = _cursor.getInt(_cursorIndexOfThumbnailHeight);
              final int _tmpWidth_1;
              _tmpWidth_1 = _cursor.getInt(_cursorIndexOfThumbnailWidth);
              _tmpThumbnail = new Thumbnail(_tmpAddress,_tmpHeight_1,_tmpWidth_1);
            }
            final Thumbnail _tmpScreen;
            if (_cursor.isNull(_cursorIndexOfScreenAddress) && _cursor.isNull(_cursorIndexOfScreenHeight) && _cursor.isNull(_cursorIndexOfScreenWidth)) {
              _tmpScreen = null;
            } else {
              final String _tmpAddress_1;
              if (_cursor.isNull(_cursorIndexOfScreenAddress)) {
                _tmpAddress_1 = null;
              } else {
                _tmpAddress_1 = _cursor.getString(_cursorIndexOfScreenAddress);
              }
              final int _tmpHeight_2;
              _tmpHeight_2 = _cursor.getInt(_cursorIndexOfScreenHeight);
              final int _tmpWidth_2;
              _tmpWidth_2 = _cursor.getInt(_cursorIndexOfScreenWidth);
              _tmpScreen = new Thumbnail(_tmpAddress_1,_tmpHeight_2,_tmpWidth_2);
            }
            final Thumbnail _tmpThumbnail_large;
            if (_cursor.isNull(_cursorIndexOfThumbnailLargeAddress) && _cursor.isNull(_cursorIndexOfThumbnailLargeHeight) && _cursor.isNull(_cursorIndexOfThumbnailLargeWidth)) {
              _tmpThumbnail_large = null;
            } else {
              final String _tmpAddress_2;
              if (_cursor.isNull(_cursorIndexOfThumbnailLargeAddress)) {
                _tmpAddress_2 = null;
              } else {
                _tmpAddress_2 = _cursor.getString(_cursorIndexOfThumbnailLargeAddress);
              }
              final int _tmpHeight_3;
              _tmpHeight_3 = _cursor.getInt(_cursorIndexOfThumbnailLargeHeight);
              final int _tmpWidth_3;
              _tmpWidth_3 = _cursor.getInt(_cursorIndexOfThumbnailLargeWidth);
              _tmpThumbnail_large = new Thumbnail(_tmpAddress_2,_tmpHeight_3,_tmpWidth_3);
            }
            // The constructor takes fields in its own order, not column order: the three
            // thumbnails come 7th to 9th, right after uniqueId, and tags follow them.
            _item = new Material(_tmpCategoryId,_tmpDownloadUrl,_tmpName,_tmpCreatedAtMs,_tmpSuffix,_tmpUniqueId,_tmpThumbnail,_tmpScreen,_tmpThumbnail_large,_tmpTags,_tmpHeight,_tmpWidth,_tmpAuthor,_tmpPaymentType,_tmpPrice,_tmpType,_tmpResizeOptions,_tmpFileMd5,_tmpSortIndex,_tmpMeta,_tmpTextStyleType,_tmpTopCategory,_tmpRecentUsedTime,_tmpLocalStatus,_tmpResourceLibraryType,_tmpUpdateTimeMs,_tmpFilePath,_tmpFramesDirPath,_tmpFramesDurations,_tmpOriginLocalFilePath);
            // flexboxHeight and flexboxWidth are not constructor arguments, so they are set on the
            // new object straight after it is built.
            _item.setFlexboxHeight(_cursor.getInt(_cursorIndexOfFlexboxHeight));
            _item.setFlexboxWidth(_cursor.getInt(_cursorIndexOfFlexboxWidth));
            _result.add(_item);
          }
          return _result;
        } finally {
          // The cursor is closed and the pooled query released on every path. After release the
          // statement belongs to the pool again and must not be bound or run.
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }

  /**
   * Looks up one Material by uniqueId and completes with it, or with null when no row matches.
   */
  @Override
  public Object findByUniqueId(final String uniqueId,
      final Continuation<? super Material> $completion) {
    final String _sql = "SELECT * FROM Material where uniqueId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null uniqueId binds NULL, matches nothing, and leads to a null result.
    if (uniqueId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, uniqueId);
    }
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<Material>() {
      @Override
      public Material call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfCategoryId = CursorUtil.getColumnIndexOrThrow(_cursor, "categoryId");
          final int _cursorIndexOfDownloadUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "downloadUrl");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfCreatedAtMs = CursorUtil.getColumnIndexOrThrow(_cursor, "createdAtMs");
          final int _cursorIndexOfSuffix = CursorUtil.getColumnIndexOrThrow(_cursor, "suffix");
          final int _cursorIndexOfUniqueId = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueId");
          final int _cursorIndexOfTags = CursorUtil.getColumnIndexOrThrow(_cursor, "tags");
          final int _cursorIndexOfHeight = CursorUtil.getColumnIndexOrThrow(_cursor, "height");
          final int _cursorIndexOfWidth = CursorUtil.getColumnIndexOrThrow(_cursor, "width");
          final int _cursorIndexOfAuthor = CursorUtil.getColumnIndexOrThrow(_cursor, "author");
          final int _cursorIndexOfPaymentType = CursorUtil.getColumnIndexOrThrow(_cursor, "paymentType");
          final int _cursorIndexOfPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "price");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final int _cursorIndexOfResizeOptions = CursorUtil.getColumnIndexOrThrow(_cursor, "resizeOptions");
          final int _cursorIndexOfFileMd5 = CursorUtil.getColumnIndexOrThrow(_cursor, "fileMd5");
          final int _cursorIndexOfSortIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "sortIndex");
          final int _cursorIndexOfMeta = CursorUtil.getColumnIndexOrThrow(_cursor, "meta");
          final int _cursorIndexOfTextStyleType = CursorUtil.getColumnIndexOrThrow(_cursor, "textStyleType");
          final int _cursorIndexOfTopCategory = CursorUtil.getColumnIndexOrThrow(_cursor, "topCategory");
          final int _cursorIndexOfRecentUsedTime = CursorUtil.getColumnIndexOrThrow(_cursor, "recentUsedTime");
          final int _cursorIndexOfLocalStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "localStatus");
          final int _cursorIndexOfResourceLibraryType = CursorUtil.getColumnIndexOrThrow(_cursor, "resourceLibraryType");
          final int _cursorIndexOfUpdateTimeMs = CursorUtil.getColumnIndexOrThrow(_cursor, "updateTimeMs");
          final int _cursorIndexOfFilePath = CursorUtil.getColumnIndexOrThrow(_cursor, "filePath");
          final int _cursorIndexOfFramesDirPath = CursorUtil.getColumnIndexOrThrow(_cursor, "framesDirPath");
          final int _cursorIndexOfFramesDurations = CursorUtil.getColumnIndexOrThrow(_cursor, "framesDurations");
          final int _cursorIndexOfOriginLocalFilePath = CursorUtil.getColumnIndexOrThrow(_cursor, "originLocalFilePath");
          final int _cursorIndexOfFlexboxHeight = CursorUtil.getColumnIndexOrThrow(_cursor, "flexboxHeight");
          final int _cursorIndexOfFlexboxWidth = CursorUtil.getColumnIndexOrThrow(_cursor, "flexboxWidth");
          final int _cursorIndexOfThumbnailAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "thumbnail_address");
          final int _cursorIndexOfThumbnailHeight = CursorUtil.getColumnIndexOrThrow(_cursor, "thumbnail_height");
          final int _cursorIndexOfThumbnailWidth = CursorUtil.getColumnIndexOrThrow(_cursor, "thumbnail_width");
          final int _cursorIndexOfScreenAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "screen_thumbnail_address");
          final int _cursorIndexOfScreenHeight = CursorUtil.getColumnIndexOrThrow(_cursor, "screen_thumbnail_height");
          final int _cursorIndexOfScreenWidth = CursorUtil.getColumnIndexOrThrow(_cursor, "screen_thumbnail_width");
          final int _cursorIndexOfThumbnailLargeAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "thumbnail_large_thumbnail_address");
          final int _cursorIndexOfThumbnailLargeHeight = CursorUtil.getColumnIndexOrThrow(_cursor, "thumbnail_large_thumbnail_height");
          final int _cursorIndexOfThumbnailLargeWidth = CursorUtil.getColumnIndexOrThrow(_cursor, "thumbnail_large_thumbnail_width");
          final Material _result;
          // Only the first row is read. If several rows shared a uniqueId, which one comes first
          // is not fixed, since the SQL has no ORDER BY.
          if (_cursor.moveToFirst()) {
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
            final List<Tag> _tmpTags;
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfTags)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfTags);
            }
            _tmpTags = __tagConverter.parseTags(_tmp);
            final int _tmpHeight;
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
            final String _tmp_1;
            if (_cursor.isNull(_cursorIndexOfFramesDurations)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getString(_cursorIndexOfFramesDurations);
            }
            _tmpFramesDurations = __intListConverter.fromJsonArray(_tmp_1);
            final String _tmpOriginLocalFilePath;
            if (_cursor.isNull(_cursorIndexOfOriginLocalFilePath)) {
              _tmpOriginLocalFilePath = null;
            } else {
              _tmpOriginLocalFilePath = _cursor.getString(_cursorIndexOfOriginLocalFilePath);
            }
            final Thumbnail _tmpThumbnail;
            if (_cursor.isNull(_cursorIndexOfThumbnailAddress) && _cursor.isNull(_cursorIndexOfThumbnailHeight) && _cursor.isNull(_cursorIndexOfThumbnailWidth)) {
              _tmpThumbnail = null;
            } else {
              final String _tmpAddress;
              if (_cursor.isNull(_cursorIndexOfThumbnailAddress)) {
                _tmpAddress = null;
              } else {
                _tmpAddress = _cursor.getString(_cursorIndexOfThumbnailAddress);
              }
              final int _tmpHeight_1;
              _tmpHeight_1 = _cursor.getInt(_cursorIndexOfThumbnailHeight);
              final int _tmpWidth_1;
              _tmpWidth_1 = _cursor.getInt(_cursorIndexOfThumbnailWidth);
              _tmpThumbnail = new Thumbnail(_tmpAddress,_tmpHeight_1,_tmpWidth_1);
            }
            final Thumbnail _tmpScreen;
            if (_cursor.isNull(_cursorIndexOfScreenAddress) && _cursor.isNull(_cursorIndexOfScreenHeight) && _cursor.isNull(_cursorIndexOfScreenWidth)) {
              _tmpScreen = null;
            } else {
              final String _tmpAddress_1;
              if (_cursor.isNull(_cursorIndexOfScreenAddress)) {
                _tmpAddress_1 = null;
              } else {
                _tmpAddress_1 = _cursor.getString(_cursorIndexOfScreenAddress);
              }
              final int _tmpHeight_2;
              _tmpHeight_2 = _cursor.getInt(_cursorIndexOfScreenHeight);
              final int _tmpWidth_2;
              _tmpWidth_2 = _cursor.getInt(_cursorIndexOfScreenWidth);
              _tmpScreen = new Thumbnail(_tmpAddress_1,_tmpHeight_2,_tmpWidth_2);
            }
            final Thumbnail _tmpThumbnail_large;
            if (_cursor.isNull(_cursorIndexOfThumbnailLargeAddress) && _cursor.isNull(_cursorIndexOfThumbnailLargeHeight) && _cursor.isNull(_cursorIndexOfThumbnailLargeWidth)) {
              _tmpThumbnail_large = null;
            } else {
              final String _tmpAddress_2;
              if (_cursor.isNull(_cursorIndexOfThumbnailLargeAddress)) {
                _tmpAddress_2 = null;
              } else {
                _tmpAddress_2 = _cursor.getString(_cursorIndexOfThumbnailLargeAddress);
              }
              final int _tmpHeight_3;
              _tmpHeight_3 = _cursor.getInt(_cursorIndexOfThumbnailLargeHeight);
              final int _tmpWidth_3;
              _tmpWidth_3 = _cursor.getInt(_cursorIndexOfThumbnailLargeWidth);
              _tmpThumbnail_large = new Thumbnail(_tmpAddress_2,_tmpHeight_3,_tmpWidth_3);
            }
            _result = new Material(_tmpCategoryId,_tmpDownloadUrl,_tmpName,_tmpCreatedAtMs,_tmpSuffix,_tmpUniqueId,_tmpThumbnail,_tmpScreen,_tmpThumbnail_large,_tmpTags,_tmpHeight,_tmpWidth,_tmpAuthor,_tmpPaymentType,_tmpPrice,_tmpType,_tmpResizeOptions,_tmpFileMd5,_tmpSortIndex,_tmpMeta,_tmpTextStyleType,_tmpTopCategory,_tmpRecentUsedTime,_tmpLocalStatus,_tmpResourceLibraryType,_tmpUpdateTimeMs,_tmpFilePath,_tmpFramesDirPath,_tmpFramesDurations,_tmpOriginLocalFilePath);
            _result.setFlexboxHeight(_cursor.getInt(_cursorIndexOfFlexboxHeight));
            _result.setFlexboxWidth(_cursor.getInt(_cursorIndexOfFlexboxWidth));
          } else {
            // No row produces null rather than an exception, so callers must handle a missing
            // Material.
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }

  /**
   * Updates a list of Materials by uniqueId in one transaction. Either all of the updates are kept
   * or none are.
   */
  @Override
  public Object updateMaterials(final List<Material> materialList,
      final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // handleMultiple applies the UPDATE once per element. Elements whose uniqueId matches no
          // row are skipped silently.
          __updateAdapterOfMaterial.handleMultiple(materialList);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  /**
   * Loads every Material row, unordered, using an explicit column list and fixed cursor positions
   * instead of name lookups.
   */
  @Override
  public Object getAll(final Continuation<? super List<Material>> $completion) {
    // The thumbnail groups come first in the SELECT (positions 0 to 8), then the Material columns
    // under their own names (9 to 37). The fixed indices below depend on this exact order.
    final String _sql = "SELECT `thumbnail_address`, `thumbnail_height`, `thumbnail_width`, `screen_thumbnail_address`, `screen_thumbnail_height`, `screen_thumbnail_width`, `thumbnail_large_thumbnail_address`, `thumbnail_large_thumbnail_height`, `thumbnail_large_thumbnail_width`, `Material`.`categoryId` AS `categoryId`, `Material`.`downloadUrl` AS `downloadUrl`, `Material`.`name` AS `name`, `Material`.`createdAtMs` AS `createdAtMs`, `Material`.`suffix` AS `suffix`, `Material`.`uniqueId` AS `uniqueId`, `Material`.`tags` AS `tags`, `Material`.`height` AS `height`, `Material`.`width` AS `width`, `Material`.`author` AS `author`, `Material`.`paymentType` AS `paymentType`, `Material`.`price` AS `price`, `Material`.`type` AS `type`, `Material`.`resizeOptions` AS `resizeOptions`, `Material`.`fileMd5` AS `fileMd5`, `Material`.`sortIndex` AS `sortIndex`, `Material`.`meta` AS `meta`, `Material`.`textStyleType` AS `textStyleType`, `Material`.`topCategory` AS `topCategory`, `Material`.`recentUsedTime` AS `recentUsedTime`, `Material`.`localStatus` AS `localStatus`, `Material`.`resourceLibraryType` AS `resourceLibraryType`, `Material`.`updateTimeMs` AS `updateTimeMs`, `Material`.`filePath` AS `filePath`, `Material`.`framesDirPath` AS `framesDirPath`, `Material`.`framesDurations` AS `framesDurations`, `Material`.`originLocalFilePath` AS `originLocalFilePath`, `Material`.`flexboxHeight` AS `flexboxHeight`, `Material`.`flexboxWidth` AS `flexboxWidth` FROM Material";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<Material>>() {
      @Override
      public List<Material> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Positions are fixed: 0 to 2 are the main thumbnail, 3 to 5 the screen thumbnail, and 6
          // to 8 the large thumbnail. Reordering the SELECT without updating these reads the wrong
          // columns.
          final int _cursorIndexOfAddress = 0;
          final int _cursorIndexOfHeight = 1;
          final int _cursorIndexOfWidth = 2;
          final int _cursorIndexOfAddress_1 = 3;
          final int _cursorIndexOfHeight_1 = 4;
          final int _cursorIndexOfWidth_1 = 5;
          final int _cursorIndexOfAddress_2 = 6;
          final int _cursorIndexOfHeight_2 = 7;
          final int _cursorIndexOfWidth_2 = 8;
          final int _cursorIndexOfCategoryId = 9;
          final int _cursorIndexOfDownloadUrl = 10;
          final int _cursorIndexOfName = 11;
          final int _cursorIndexOfCreatedAtMs = 12;
          final int _cursorIndexOfSuffix = 13;
          final int _cursorIndexOfUniqueId = 14;
          final int _cursorIndexOfTags = 15;
          // The Material's own height and width sit at 16 and 17, under the _3 names. The
          // unsuffixed _cursorIndexOfHeight and _cursorIndexOfWidth (1 and 2) belong to the main
          // thumbnail.
          final int _cursorIndexOfHeight_3 = 16;
          final int _cursorIndexOfWidth_3 = 17;
          final int _cursorIndexOfAuthor = 18;
          final int _cursorIndexOfPaymentType = 19;
          final int _cursorIndexOfPrice = 20;
          final int _cursorIndexOfType = 21;
          final int _cursorIndexOfResizeOptions = 22;
          final int _cursorIndexOfFileMd5 = 23;
          final int _cursorIndexOfSortIndex = 24;
          final int _cursorIndexOfMeta = 25;
          final int _cursorIndexOfTextStyleType = 26;
          final int _cursorIndexOfTopCategory = 27;
          final int _cursorIndexOfRecentUsedTime = 28;
          final int _cursorIndexOfLocalStatus = 29;
          final int _cursorIndexOfResourceLibraryType = 30;
          final int _cursorIndexOfUpdateTimeMs = 31;
          final int _cursorIndexOfFilePath = 32;
          final int _cursorIndexOfFramesDirPath = 33;
          final int _cursorIndexOfFramesDurations = 34;
          final int _cursorIndexOfOriginLocalFilePath = 35;
          final int _cursorIndexOfFlexboxHeight = 36;
          final int _cursorIndexOfFlexboxWidth = 37;
          // No cancellation happens inside the loop. A large table is read in full before the list
          // is returned.
          final List<Material> _result = new ArrayList<Material>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final Material _item;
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
            final List<Tag> _tmpTags;
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfTags)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfTags);
            }
            _tmpTags = __tagConverter.parseTags(_tmp);
            final int _tmpHeight;
            // Material height and width use positions 16 and 17, not the thumbnail positions.
            // Using the unsuffixed indices here would swap in thumbnail sizes.
            _tmpHeight = _cursor.getInt(_cursorIndexOfHeight_3);
            final int _tmpWidth;
            _tmpWidth = _cursor.getInt(_cursorIndexOfWidth_3);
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
            final String _tmp_1;
            if (_cursor.isNull(_cursorIndexOfFramesDurations)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getString(_cursorIndexOfFramesDurations);
            }
            _tmpFramesDurations = __intListConverter.fromJsonArray(_tmp_1);
            final String _tmpOriginLocalFilePath;
            if (_cursor.isNull(_cursorIndexOfOriginLocalFilePath)) {
              _tmpOriginLocalFilePath = null;
            } else {
              _tmpOriginLocalFilePath = _cursor.getString(_cursorIndexOfOriginLocalFilePath);
            }
            final Thumbnail _tmpThumbnail;
            // The main thumbnail is rebuilt from positions 0 to 2 under the same all-three-NULL
            // rule as the other readers.
            if (_cursor.isNull(_cursorIndexOfAddress) && _cursor.isNull(_cursorIndexOfHeight) && _cursor.isNull(_cursorIndexOfWidth)) {
              _tmpThumbnail = null;
            } else {
              final String _tmpAddress;
              if (_cursor.isNull(_cursorIndexOfAddress)) {
                _tmpAddress = null;
              } else {
                _tmpAddress = _cursor.getString(_cursorIndexOfAddress);
              }
              final int _tmpHeight_1;
              _tmpHeight_1 = _cursor.getInt(_cursorIndexOfHeight);
              final int _tmpWidth_1;
              _tmpWidth_1 = _cursor.getInt(_cursorIndexOfWidth);
              _tmpThumbnail = new Thumbnail(_tmpAddress,_tmpHeight_1,_tmpWidth_1);
            }
            final Thumbnail _tmpScreen;
            // The screen thumbnail reads positions 3 to 5.
            if (_cursor.isNull(_cursorIndexOfAddress_1) && _cursor.isNull(_cursorIndexOfHeight_1) && _cursor.isNull(_cursorIndexOfWidth_1)) {
              _tmpScreen = null;
            } else {
              final String _tmpAddress_1;
              if (_cursor.isNull(_cursorIndexOfAddress_1)) {
                _tmpAddress_1 = null;
              } else {
                _tmpAddress_1 = _cursor.getString(_cursorIndexOfAddress_1);
              }
              final int _tmpHeight_2;
              _tmpHeight_2 = _cursor.getInt(_cursorIndexOfHeight_1);
              final int _tmpWidth_2;
              _tmpWidth_2 = _cursor.getInt(_cursorIndexOfWidth_1);
              _tmpScreen = new Thumbnail(_tmpAddress_1,_tmpHeight_2,_tmpWidth_2);
            }
            final Thumbnail _tmpThumbnailLarge;
            // The large thumbnail reads positions 6 to 8, the last of the embedded groups in the
            // SELECT.
            if (_cursor.isNull(_cursorIndexOfAddress_2) && _cursor.isNull(_cursorIndexOfHeight_2) && _cursor.isNull(_cursorIndexOfWidth_2)) {
              _tmpThumbnailLarge = null;
            } else {
              final String _tmpAddress_2;
              if (_cursor.isNull(_cursorIndexOfAddress_2)) {
                _tmpAddress_2 = null;
              } else {
                _tmpAddress_2 = _cursor.getString(_cursorIndexOfAddress_2);
              }
              final int _tmpHeight_3;
              _tmpHeight_3 = _cursor.getInt(_cursorIndexOfHeight_2);
              final int _tmpWidth_3;
              _tmpWidth_3 = _cursor.getInt(_cursorIndexOfWidth_2);
              _tmpThumbnailLarge = new Thumbnail(_tmpAddress_2,_tmpHeight_3,_tmpWidth_3);
            }
            // The Material is built with the same argument order as the other readers. Flexbox
            // sizes come from positions 36 and 37 through the setters below.
            _item = new Material(_tmpCategoryId,_tmpDownloadUrl,_tmpName,_tmpCreatedAtMs,_tmpSuffix,_tmpUniqueId,_tmpThumbnail,_tmpScreen,_tmpThumbnailLarge,_tmpTags,_tmpHeight,_tmpWidth,_tmpAuthor,_tmpPaymentType,_tmpPrice,_tmpType,_tmpResizeOptions,_tmpFileMd5,_tmpSortIndex,_tmpMeta,_tmpTextStyleType,_tmpTopCategory,_tmpRecentUsedTime,_tmpLocalStatus,_tmpResourceLibraryType,_tmpUpdateTimeMs,_tmpFilePath,_tmpFramesDirPath,_tmpFramesDurations,_tmpOriginLocalFilePath);
            _item.setFlexboxHeight(_cursor.getInt(_cursorIndexOfFlexboxHeight));
            _item.setFlexboxWidth(_cursor.getInt(_cursorIndexOfFlexboxWidth));
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }

  /**
   * Finds a Material by its fileMd5 value and completes with the first matching row, or null. The
   * query has no ORDER BY, so which row comes first among several with the same fileMd5 is not
   * fixed.
   */
  @Override
  public Object findByFileMd5(final String fileMd5, final Continuation<? super Material> $completion) {
    final String _sql = "SELECT * FROM Material where fileMd5 = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null fileMd5 binds NULL. `fileMd5 = NULL` matches no row, so the result is null even if
    // rows with a NULL fileMd5 exist.
    if (fileMd5 == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, fileMd5);
    }
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<Material>() {
      @Override
      public Material call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfCategoryId = CursorUtil.getColumnIndexOrThrow(_cursor, "categoryId");
          final int _cursorIndexOfDownloadUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "downloadUrl");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfCreatedAtMs = CursorUtil.getColumnIndexOrThrow(_cursor, "createdAtMs");
          final int _cursorIndexOfSuffix = CursorUtil.getColumnIndexOrThrow(_cursor, "suffix");
          final int _cursorIndexOfUniqueId = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueId");
          final int _cursorIndexOfTags = CursorUtil.getColumnIndexOrThrow(_cursor, "tags");
          final int _cursorIndexOfHeight = CursorUtil.getColumnIndexOrThrow(_cursor, "height");
          final int _cursorIndexOfWidth = CursorUtil.getColumnIndexOrThrow(_cursor, "width");
          final int _cursorIndexOfAuthor = CursorUtil.getColumnIndexOrThrow(_cursor, "author");
          final int _cursorIndexOfPaymentType = CursorUtil.getColumnIndexOrThrow(_cursor, "paymentType");
          final int _cursorIndexOfPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "price");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final int _cursorIndexOfResizeOptions = CursorUtil.getColumnIndexOrThrow(_cursor, "resizeOptions");
          final int _cursorIndexOfFileMd5 = CursorUtil.getColumnIndexOrThrow(_cursor, "fileMd5");
          final int _cursorIndexOfSortIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "sortIndex");
          final int _cursorIndexOfMeta = CursorUtil.getColumnIndexOrThrow(_cursor, "meta");
          final int _cursorIndexOfTextStyleType = CursorUtil.getColumnIndexOrThrow(_cursor, "textStyleType");
          final int _cursorIndexOfTopCategory = CursorUtil.getColumnIndexOrThrow(_cursor, "topCategory");
          final int _cursorIndexOfRecentUsedTime = CursorUtil.getColumnIndexOrThrow(_cursor, "recentUsedTime");
          final int _cursorIndexOfLocalStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "localStatus");
          final int _cursorIndexOfResourceLibraryType = CursorUtil.getColumnIndexOrThrow(_cursor, "resourceLibraryType");
          final int _cursorIndexOfUpdateTimeMs = CursorUtil.getColumnIndexOrThrow(_cursor, "updateTimeMs");
          final int _cursorIndexOfFilePath = CursorUtil.getColumnIndexOrThrow(_cursor, "filePath");
          final int _cursorIndexOfFramesDirPath = CursorUtil.getColumnIndexOrThrow(_cursor, "framesDirPath");
          final int _cursorIndexOfFramesDurations = CursorUtil.getColumnIndexOrThrow(_cursor, "framesDurations");
          final int _cursorIndexOfOriginLocalFilePath = CursorUtil.getColumnIndexOrThrow(_cursor, "originLocalFilePath");
          final int _cursorIndexOfFlexboxHeight = CursorUtil.getColumnIndexOrThrow(_cursor, "flexboxHeight");
          final int _cursorIndexOfFlexboxWidth = CursorUtil.getColumnIndexOrThrow(_cursor, "flexboxWidth");
          final int _cursorIndexOfThumbnailAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "thumbnail_address");
          final int _cursorIndexOfThumbnailHeight = CursorUtil.getColumnIndexOrThrow(_cursor, "thumbnail_height");
          final int _cursorIndexOfThumbnailWidth = CursorUtil.getColumnIndexOrThrow(_cursor, "thumbnail_width");
          final int _cursorIndexOfScreenAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "screen_thumbnail_address");
          final int _cursorIndexOfScreenHeight = CursorUtil.getColumnIndexOrThrow(_cursor, "screen_thumbnail_height");
          final int _cursorIndexOfScreenWidth = CursorUtil.getColumnIndexOrThrow(_cursor, "screen_thumbnail_width");
          final int _cursorIndexOfThumbnailLargeAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "thumbnail_large_thumbnail_address");
          final int _cursorIndexOfThumbnailLargeHeight = CursorUtil.getColumnIndexOrThrow(_cursor, "thumbnail_large_thumbnail_height");
          final int _cursorIndexOfThumbnailLargeWidth = CursorUtil.getColumnIndexOrThrow(_cursor, "thumbnail_large_thumbnail_width");
          final Material _result;
          // Only the first matching row becomes the result. Further rows with the same fileMd5 are
          // ignored.
          if (_cursor.moveToFirst()) {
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
            final List<Tag> _tmpTags;
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfTags)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfTags);
            }
            _tmpTags = __tagConverter.parseTags(_tmp);
            final int _tmpHeight;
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
            final String _tmp_1;
            if (_cursor.isNull(_cursorIndexOfFramesDurations)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getString(_cursorIndexOfFramesDurations);
            }
            _tmpFramesDurations = __intListConverter.fromJsonArray(_tmp_1);
            final String _tmpOriginLocalFilePath;
            if (_cursor.isNull(_cursorIndexOfOriginLocalFilePath)) {
              _tmpOriginLocalFilePath = null;
            } else {
              _tmpOriginLocalFilePath = _cursor.getString(_cursorIndexOfOriginLocalFilePath);
            }
            final Thumbnail _tmpThumbnail;
            if (_cursor.isNull(_cursorIndexOfThumbnailAddress) && _cursor.isNull(_cursorIndexOfThumbnailHeight) && _cursor.isNull(_cursorIndexOfThumbnailWidth)) {
              _tmpThumbnail = null;
            } else {
              final String _tmpAddress;
              if (_cursor.isNull(_cursorIndexOfThumbnailAddress)) {
                _tmpAddress = null;
              } else {
                _tmpAddress = _cursor.getString(_cursorIndexOfThumbnailAddress);
              }
              final int _tmpHeight_1;
              _tmpHeight_1 = _cursor.getInt(_cursorIndexOfThumbnailHeight);
              final int _tmpWidth_1;
              _tmpWidth_1 = _cursor.getInt(_cursorIndexOfThumbnailWidth);
              _tmpThumbnail = new Thumbnail(_tmpAddress,_tmpHeight_1,_tmpWidth_1);
            }
            final Thumbnail _tmpScreen;
            if (_cursor.isNull(_cursorIndexOfScreenAddress) && _cursor.isNull(_cursorIndexOfScreenHeight) && _cursor.isNull(_cursorIndexOfScreenWidth)) {
              _tmpScreen = null;
            } else {
              final String _tmpAddress_1;
              if (_cursor.isNull(_cursorIndexOfScreenAddress)) {
                _tmpAddress_1 = null;
              } else {
                _tmpAddress_1 = _cursor.getString(_cursorIndexOfScreenAddress);
              }
              final int _tmpHeight_2;
              _tmpHeight_2 = _cursor.getInt(_cursorIndexOfScreenHeight);
              final int _tmpWidth_2;
              _tmpWidth_2 = _cursor.getInt(_cursorIndexOfScreenWidth);
              _tmpScreen = new Thumbnail(_tmpAddress_1,_tmpHeight_2,_tmpWidth_2);
            }
            final Thumbnail _tmpThumbnail_large;
            if (_cursor.isNull(_cursorIndexOfThumbnailLargeAddress) && _cursor.isNull(_cursorIndexOfThumbnailLargeHeight) && _cursor.isNull(_cursorIndexOfThumbnailLargeWidth)) {
              _tmpThumbnail_large = null;
            } else {
              final String _tmpAddress_2;
              if (_cursor.isNull(_cursorIndexOfThumbnailLargeAddress)) {
                _tmpAddress_2 = null;
              } else {
                _tmpAddress_2 = _cursor.getString(_cursorIndexOfThumbnailLargeAddress);
              }
              final int _tmpHeight_3;
              _tmpHeight_3 = _cursor.getInt(_cursorIndexOfThumbnailLargeHeight);
              final int _tmpWidth_3;
              _tmpWidth_3 = _cursor.getInt(_cursorIndexOfThumbnailLargeWidth);
              _tmpThumbnail_large = new Thumbnail(_tmpAddress_2,_tmpHeight_3,_tmpWidth_3);
            }
            _result = new Material(_tmpCategoryId,_tmpDownloadUrl,_tmpName,_tmpCreatedAtMs,_tmpSuffix,_tmpUniqueId,_tmpThumbnail,_tmpScreen,_tmpThumbnail_large,_tmpTags,_tmpHeight,_tmpWidth,_tmpAuthor,_tmpPaymentType,_tmpPrice,_tmpType,_tmpResizeOptions,_tmpFileMd5,_tmpSortIndex,_tmpMeta,_tmpTextStyleType,_tmpTopCategory,_tmpRecentUsedTime,_tmpLocalStatus,_tmpResourceLibraryType,_tmpUpdateTimeMs,_tmpFilePath,_tmpFramesDirPath,_tmpFramesDurations,_tmpOriginLocalFilePath);
            _result.setFlexboxHeight(_cursor.getInt(_cursorIndexOfFlexboxHeight));
            _result.setFlexboxWidth(_cursor.getInt(_cursorIndexOfFlexboxWidth));
          } else {
            // An empty result completes with null.
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }

  /**
   * Returns every Material of one categoryId with no ORDER BY, so callers that need an order must
   * sort the list themselves.
   */
  @Override
  public Object getByCategory(final String categoryId,
      final Continuation<? super List<Material>> $completion) {
    final String _sql = "SELECT * FROM Material where categoryId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null categoryId matches nothing and gives an empty list.
    if (categoryId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, categoryId);
    }
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<Material>>() {
      @Override
      public List<Material> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfCategoryId = CursorUtil.getColumnIndexOrThrow(_cursor, "categoryId");
          final int _cursorIndexOfDownloadUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "downloadUrl");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfCreatedAtMs = CursorUtil.getColumnIndexOrThrow(_cursor, "createdAtMs");
          final int _cursorIndexOfSuffix = CursorUtil.getColumnIndexOrThrow(_cursor, "suffix");
          final int _cursorIndexOfUniqueId = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueId");
          final int _cursorIndexOfTags = CursorUtil.getColumnIndexOrThrow(_cursor, "tags");
          final int _cursorIndexOfHeight = CursorUtil.getColumnIndexOrThrow(_cursor, "height");
          final int _cursorIndexOfWidth = CursorUtil.getColumnIndexOrThrow(_cursor, "width");
          final int _cursorIndexOfAuthor = CursorUtil.getColumnIndexOrThrow(_cursor, "author");
          final int _cursorIndexOfPaymentType = CursorUtil.getColumnIndexOrThrow(_cursor, "paymentType");
          final int _cursorIndexOfPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "price");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final int _cursorIndexOfResizeOptions = CursorUtil.getColumnIndexOrThrow(_cursor, "resizeOptions");
          final int _cursorIndexOfFileMd5 = CursorUtil.getColumnIndexOrThrow(_cursor, "fileMd5");
          final int _cursorIndexOfSortIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "sortIndex");
          final int _cursorIndexOfMeta = CursorUtil.getColumnIndexOrThrow(_cursor, "meta");
          final int _cursorIndexOfTextStyleType = CursorUtil.getColumnIndexOrThrow(_cursor, "textStyleType");
          final int _cursorIndexOfTopCategory = CursorUtil.getColumnIndexOrThrow(_cursor, "topCategory");
          final int _cursorIndexOfRecentUsedTime = CursorUtil.getColumnIndexOrThrow(_cursor, "recentUsedTime");
          final int _cursorIndexOfLocalStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "localStatus");
          final int _cursorIndexOfResourceLibraryType = CursorUtil.getColumnIndexOrThrow(_cursor, "resourceLibraryType");
          final int _cursorIndexOfUpdateTimeMs = CursorUtil.getColumnIndexOrThrow(_cursor, "updateTimeMs");
          final int _cursorIndexOfFilePath = CursorUtil.getColumnIndexOrThrow(_cursor, "filePath");
          final int _cursorIndexOfFramesDirPath = CursorUtil.getColumnIndexOrThrow(_cursor, "framesDirPath");
          final int _cursorIndexOfFramesDurations = CursorUtil.getColumnIndexOrThrow(_cursor, "framesDurations");
          final int _cursorIndexOfOriginLocalFilePath = CursorUtil.getColumnIndexOrThrow(_cursor, "originLocalFilePath");
          final int _cursorIndexOfFlexboxHeight = CursorUtil.getColumnIndexOrThrow(_cursor, "flexboxHeight");
          final int _cursorIndexOfFlexboxWidth = CursorUtil.getColumnIndexOrThrow(_cursor, "flexboxWidth");
          final int _cursorIndexOfThumbnailAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "thumbnail_address");
          final int _cursorIndexOfThumbnailHeight = CursorUtil.getColumnIndexOrThrow(_cursor, "thumbnail_height");
          final int _cursorIndexOfThumbnailWidth = CursorUtil.getColumnIndexOrThrow(_cursor, "thumbnail_width");
          final int _cursorIndexOfScreenAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "screen_thumbnail_address");
          final int _cursorIndexOfScreenHeight = CursorUtil.getColumnIndexOrThrow(_cursor, "screen_thumbnail_height");
          final int _cursorIndexOfScreenWidth = CursorUtil.getColumnIndexOrThrow(_cursor, "screen_thumbnail_width");
          final int _cursorIndexOfThumbnailLargeAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "thumbnail_large_thumbnail_address");
          final int _cursorIndexOfThumbnailLargeHeight = CursorUtil.getColumnIndexOrThrow(_cursor, "thumbnail_large_thumbnail_height");
          final int _cursorIndexOfThumbnailLargeWidth = CursorUtil.getColumnIndexOrThrow(_cursor, "thumbnail_large_thumbnail_width");
          // The list holds one Material per row in cursor order. An unknown category gives an
          // empty list, not null.
          final List<Material> _result = new ArrayList<Material>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final Material _item;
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
            final List<Tag> _tmpTags;
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfTags)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfTags);
            }
            _tmpTags = __tagConverter.parseTags(_tmp);
            final int _tmpHeight;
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
            final String _tmp_1;
            if (_cursor.isNull(_cursorIndexOfFramesDurations)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getString(_cursorIndexOfFramesDurations);
            }
            _tmpFramesDurations = __intListConverter.fromJsonArray(_tmp_1);
            final String _tmpOriginLocalFilePath;
            if (_cursor.isNull(_cursorIndexOfOriginLocalFilePath)) {
              _tmpOriginLocalFilePath = null;
            } else {
              _tmpOriginLocalFilePath = _cursor.getString(_cursorIndexOfOriginLocalFilePath);
            }
            final Thumbnail _tmpThumbnail;
            if (_cursor.isNull(_cursorIndexOfThumbnailAddress) && _cursor.isNull(_cursorIndexOfThumbnailHeight) && _cursor.isNull(_cursorIndexOfThumbnailWidth)) {
              _tmpThumbnail = null;
            } else {
              final String _tmpAddress;
              if (_cursor.isNull(_cursorIndexOfThumbnailAddress)) {
                _tmpAddress = null;
              } else {
                _tmpAddress = _cursor.getString(_cursorIndexOfThumbnailAddress);
              }
              final int _tmpHeight_1;
              _tmpHeight_1 = _cursor.getInt(_cursorIndexOfThumbnailHeight);
              final int _tmpWidth_1;
              _tmpWidth_1 = _cursor.getInt(_cursorIndexOfThumbnailWidth);
              _tmpThumbnail = new Thumbnail(_tmpAddress,_tmpHeight_1,_tmpWidth_1);
            }
            final Thumbnail _tmpScreen;
            if (_cursor.isNull(_cursorIndexOfScreenAddress) && _cursor.isNull(_cursorIndexOfScreenHeight) && _cursor.isNull(_cursorIndexOfScreenWidth)) {
              _tmpScreen = null;
            } else {
              final String _tmpAddress_1;
              if (_cursor.isNull(_cursorIndexOfScreenAddress)) {
                _tmpAddress_1 = null;
              } else {
                _tmpAddress_1 = _cursor.getString(_cursorIndexOfScreenAddress);
              }
              final int _tmpHeight_2;
              _tmpHeight_2 = _cursor.getInt(_cursorIndexOfScreenHeight);
              final int _tmpWidth_2;
              _tmpWidth_2 = _cursor.getInt(_cursorIndexOfScreenWidth);
              _tmpScreen = new Thumbnail(_tmpAddress_1,_tmpHeight_2,_tmpWidth_2);
            }
            final Thumbnail _tmpThumbnail_large;
            if (_cursor.isNull(_cursorIndexOfThumbnailLargeAddress) && _cursor.isNull(_cursorIndexOfThumbnailLargeHeight) && _cursor.isNull(_cursorIndexOfThumbnailLargeWidth)) {
              _tmpThumbnail_large = null;
            } else {
              final String _tmpAddress_2;
              if (_cursor.isNull(_cursorIndexOfThumbnailLargeAddress)) {
                _tmpAddress_2 = null;
              } else {
                _tmpAddress_2 = _cursor.getString(_cursorIndexOfThumbnailLargeAddress);
              }
              final int _tmpHeight_3;
              _tmpHeight_3 = _cursor.getInt(_cursorIndexOfThumbnailLargeHeight);
              final int _tmpWidth_3;
              _tmpWidth_3 = _cursor.getInt(_cursorIndexOfThumbnailLargeWidth);
              _tmpThumbnail_large = new Thumbnail(_tmpAddress_2,_tmpHeight_3,_tmpWidth_3);
            }
            _item = new Material(_tmpCategoryId,_tmpDownloadUrl,_tmpName,_tmpCreatedAtMs,_tmpSuffix,_tmpUniqueId,_tmpThumbnail,_tmpScreen,_tmpThumbnail_large,_tmpTags,_tmpHeight,_tmpWidth,_tmpAuthor,_tmpPaymentType,_tmpPrice,_tmpType,_tmpResizeOptions,_tmpFileMd5,_tmpSortIndex,_tmpMeta,_tmpTextStyleType,_tmpTopCategory,_tmpRecentUsedTime,_tmpLocalStatus,_tmpResourceLibraryType,_tmpUpdateTimeMs,_tmpFilePath,_tmpFramesDirPath,_tmpFramesDurations,_tmpOriginLocalFilePath);
            _item.setFlexboxHeight(_cursor.getInt(_cursorIndexOfFlexboxHeight));
            _item.setFlexboxWidth(_cursor.getInt(_cursorIndexOfFlexboxWidth));
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }

  /**
   * Inserts or replaces a batch of Materials in one transaction and completes with Unit. Row ids
   * are not returned.
   */
  @Override
  public Object insertAll(final List<? extends Material> material,
      final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // insert runs the INSERT OR REPLACE once for each element. Two elements that clash on
          // the same key leave only the later one stored.
          __insertionAdapterOfMaterial.insert(material);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  /**
   * Returns at most limit Materials of one category, newest updateTimeMs first.
   */
  @Override
  public Object getRecentByCategory(final String categoryId, final int limit,
      final Continuation<? super List<Material>> $completion) {
    // ORDER BY updateTimeMs DESC before LIMIT means limit 5 returns the five most recently updated
    // rows. Ties on updateTimeMs have no fixed order.
    final String _sql = "SELECT * FROM Material where categoryId = ? ORDER BY updateTimeMs DESC limit ? ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (categoryId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, categoryId);
    }
    _argIndex = 2;
    // limit is bound as the LIMIT value. In SQLite a negative LIMIT means no upper bound, so -1
    // returns the whole category, and 0 returns none.
    _statement.bindLong(_argIndex, limit);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<Material>>() {
      @Override
      public List<Material> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfCategoryId = CursorUtil.getColumnIndexOrThrow(_cursor, "categoryId");
          final int _cursorIndexOfDownloadUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "downloadUrl");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfCreatedAtMs = CursorUtil.getColumnIndexOrThrow(_cursor, "createdAtMs");
          final int _cursorIndexOfSuffix = CursorUtil.getColumnIndexOrThrow(_cursor, "suffix");
          final int _cursorIndexOfUniqueId = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueId");
          final int _cursorIndexOfTags = CursorUtil.getColumnIndexOrThrow(_cursor, "tags");
          final int _cursorIndexOfHeight = CursorUtil.getColumnIndexOrThrow(_cursor, "height");
          final int _cursorIndexOfWidth = CursorUtil.getColumnIndexOrThrow(_cursor, "width");
          final int _cursorIndexOfAuthor = CursorUtil.getColumnIndexOrThrow(_cursor, "author");
          final int _cursorIndexOfPaymentType = CursorUtil.getColumnIndexOrThrow(_cursor, "paymentType");
          final int _cursorIndexOfPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "price");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final int _cursorIndexOfResizeOptions = CursorUtil.getColumnIndexOrThrow(_cursor, "resizeOptions");
          final int _cursorIndexOfFileMd5 = CursorUtil.getColumnIndexOrThrow(_cursor, "fileMd5");
          final int _cursorIndexOfSortIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "sortIndex");
          final int _cursorIndexOfMeta = CursorUtil.getColumnIndexOrThrow(_cursor, "meta");
          final int _cursorIndexOfTextStyleType = CursorUtil.getColumnIndexOrThrow(_cursor, "textStyleType");
          final int _cursorIndexOfTopCategory = CursorUtil.getColumnIndexOrThrow(_cursor, "topCategory");
          final int _cursorIndexOfRecentUsedTime = CursorUtil.getColumnIndexOrThrow(_cursor, "recentUsedTime");
          final int _cursorIndexOfLocalStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "localStatus");
          final int _cursorIndexOfResourceLibraryType = CursorUtil.getColumnIndexOrThrow(_cursor, "resourceLibraryType");
          final int _cursorIndexOfUpdateTimeMs = CursorUtil.getColumnIndexOrThrow(_cursor, "updateTimeMs");
          final int _cursorIndexOfFilePath = CursorUtil.getColumnIndexOrThrow(_cursor, "filePath");
          final int _cursorIndexOfFramesDirPath = CursorUtil.getColumnIndexOrThrow(_cursor, "framesDirPath");
          final int _cursorIndexOfFramesDurations = CursorUtil.getColumnIndexOrThrow(_cursor, "framesDurations");
          final int _cursorIndexOfOriginLocalFilePath = CursorUtil.getColumnIndexOrThrow(_cursor, "originLocalFilePath");
          final int _cursorIndexOfFlexboxHeight = CursorUtil.getColumnIndexOrThrow(_cursor, "flexboxHeight");
          final int _cursorIndexOfFlexboxWidth = CursorUtil.getColumnIndexOrThrow(_cursor, "flexboxWidth");
          final int _cursorIndexOfThumbnailAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "thumbnail_address");
          final int _cursorIndexOfThumbnailHeight = CursorUtil.getColumnIndexOrThrow(_cursor, "thumbnail_height");
          final int _cursorIndexOfThumbnailWidth = CursorUtil.getColumnIndexOrThrow(_cursor, "thumbnail_width");
          final int _cursorIndexOfScreenAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "screen_thumbnail_address");
          final int _cursorIndexOfScreenHeight = CursorUtil.getColumnIndexOrThrow(_cursor, "screen_thumbnail_height");
          final int _cursorIndexOfScreenWidth = CursorUtil.getColumnIndexOrThrow(_cursor, "screen_thumbnail_width");
          final int _cursorIndexOfThumbnailLargeAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "thumbnail_large_thumbnail_address");
          final int _cursorIndexOfThumbnailLargeHeight = CursorUtil.getColumnIndexOrThrow(_cursor, "thumbnail_large_thumbnail_height");
          final int _cursorIndexOfThumbnailLargeWidth = CursorUtil.getColumnIndexOrThrow(_cursor, "thumbnail_large_thumbnail_width");
          // Rows arrive already sorted by the SQL, so the list keeps cursor order without further
          // sorting.
          final List<Material> _result = new ArrayList<Material>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final Material _item;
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
            final List<Tag> _tmpTags;
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfTags)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfTags);
            }
            _tmpTags = __tagConverter.parseTags(_tmp);
            final int _tmpHeight;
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
            final String _tmp_1;
            if (_cursor.isNull(_cursorIndexOfFramesDurations)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getString(_cursorIndexOfFramesDurations);
            }
            _tmpFramesDurations = __intListConverter.fromJsonArray(_tmp_1);
            final String _tmpOriginLocalFilePath;
            if (_cursor.isNull(_cursorIndexOfOriginLocalFilePath)) {
              _tmpOriginLocalFilePath = null;
            } else {
              _tmpOriginLocalFilePath = _cursor.getString(_cursorIndexOfOriginLocalFilePath);
            }
            final Thumbnail _tmpThumbnail;
            if (_cursor.isNull(_cursorIndexOfThumbnailAddress) && _cursor.isNull(_cursorIndexOfThumbnailHeight) && _cursor.isNull(_cursorIndexOfThumbnailWidth)) {
              _tmpThumbnail = null;
            } else {
              final String _tmpAddress;
              if (_cursor.isNull(_cursorIndexOfThumbnailAddress)) {
                _tmpAddress = null;
              } else {
                _tmpAddress = _cursor.getString(_cursorIndexOfThumbnailAddress);
              }
              final int _tmpHeight_1;
              _tmpHeight_1 = _cursor.getInt(_cursorIndexOfThumbnailHeight);
              final int _tmpWidth_1;
              _tmpWidth_1 = _cursor.getInt(_cursorIndexOfThumbnailWidth);
              _tmpThumbnail = new Thumbnail(_tmpAddress,_tmpHeight_1,_tmpWidth_1);
            }
            final Thumbnail _tmpScreen;
            if (_cursor.isNull(_cursorIndexOfScreenAddress) && _cursor.isNull(_cursorIndexOfScreenHeight) && _cursor.isNull(_cursorIndexOfScreenWidth)) {
              _tmpScreen = null;
            } else {
              final String _tmpAddress_1;
              if (_cursor.isNull(_cursorIndexOfScreenAddress)) {
                _tmpAddress_1 = null;
              } else {
                _tmpAddress_1 = _cursor.getString(_cursorIndexOfScreenAddress);
              }
              final int _tmpHeight_2;
              _tmpHeight_2 = _cursor.getInt(_cursorIndexOfScreenHeight);
              final int _tmpWidth_2;
              _tmpWidth_2 = _cursor.getInt(_cursorIndexOfScreenWidth);
              _tmpScreen = new Thumbnail(_tmpAddress_1,_tmpHeight_2,_tmpWidth_2);
            }
            final Thumbnail _tmpThumbnail_large;
            if (_cursor.isNull(_cursorIndexOfThumbnailLargeAddress) && _cursor.isNull(_cursorIndexOfThumbnailLargeHeight) && _cursor.isNull(_cursorIndexOfThumbnailLargeWidth)) {
              _tmpThumbnail_large = null;
            } else {
              final String _tmpAddress_2;
              if (_cursor.isNull(_cursorIndexOfThumbnailLargeAddress)) {
                _tmpAddress_2 = null;
              } else {
                _tmpAddress_2 = _cursor.getString(_cursorIndexOfThumbnailLargeAddress);
              }
              final int _tmpHeight_3;
              _tmpHeight_3 = _cursor.getInt(_cursorIndexOfThumbnailLargeHeight);
              final int _tmpWidth_3;
              _tmpWidth_3 = _cursor.getInt(_cursorIndexOfThumbnailLargeWidth);
              _tmpThumbnail_large = new Thumbnail(_tmpAddress_2,_tmpHeight_3,_tmpWidth_3);
            }
            _item = new Material(_tmpCategoryId,_tmpDownloadUrl,_tmpName,_tmpCreatedAtMs,_tmpSuffix,_tmpUniqueId,_tmpThumbnail,_tmpScreen,_tmpThumbnail_large,_tmpTags,_tmpHeight,_tmpWidth,_tmpAuthor,_tmpPaymentType,_tmpPrice,_tmpType,_tmpResizeOptions,_tmpFileMd5,_tmpSortIndex,_tmpMeta,_tmpTextStyleType,_tmpTopCategory,_tmpRecentUsedTime,_tmpLocalStatus,_tmpResourceLibraryType,_tmpUpdateTimeMs,_tmpFilePath,_tmpFramesDirPath,_tmpFramesDurations,_tmpOriginLocalFilePath);
            _item.setFlexboxHeight(_cursor.getInt(_cursorIndexOfFlexboxHeight));
            _item.setFlexboxWidth(_cursor.getInt(_cursorIndexOfFlexboxWidth));
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }

  /**
   * Returns all Materials of one category, newest updateTimeMs first, with no limit.
   */
  @Override
  public Object getByCategoryByUpdateTime(final String categoryId,
      final Continuation<? super List<Material>> $completion) {
    final String _sql = "SELECT * FROM Material where categoryId = ? ORDER BY updateTimeMs DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null categoryId binds NULL and yields an empty list.
    if (categoryId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, categoryId);
    }
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<Material>>() {
      @Override
      public List<Material> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfCategoryId = CursorUtil.getColumnIndexOrThrow(_cursor, "categoryId");
          final int _cursorIndexOfDownloadUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "downloadUrl");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfCreatedAtMs = CursorUtil.getColumnIndexOrThrow(_cursor, "createdAtMs");
          final int _cursorIndexOfSuffix = CursorUtil.getColumnIndexOrThrow(_cursor, "suffix");
          final int _cursorIndexOfUniqueId = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueId");
          final int _cursorIndexOfTags = CursorUtil.getColumnIndexOrThrow(_cursor, "tags");
          final int _cursorIndexOfHeight = CursorUtil.getColumnIndexOrThrow(_cursor, "height");
          final int _cursorIndexOfWidth = CursorUtil.getColumnIndexOrThrow(_cursor, "width");
          final int _cursorIndexOfAuthor = CursorUtil.getColumnIndexOrThrow(_cursor, "author");
          final int _cursorIndexOfPaymentType = CursorUtil.getColumnIndexOrThrow(_cursor, "paymentType");
          final int _cursorIndexOfPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "price");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final int _cursorIndexOfResizeOptions = CursorUtil.getColumnIndexOrThrow(_cursor, "resizeOptions");
          final int _cursorIndexOfFileMd5 = CursorUtil.getColumnIndexOrThrow(_cursor, "fileMd5");
          final int _cursorIndexOfSortIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "sortIndex");
          final int _cursorIndexOfMeta = CursorUtil.getColumnIndexOrThrow(_cursor, "meta");
          final int _cursorIndexOfTextStyleType = CursorUtil.getColumnIndexOrThrow(_cursor, "textStyleType");
          final int _cursorIndexOfTopCategory = CursorUtil.getColumnIndexOrThrow(_cursor, "topCategory");
          final int _cursorIndexOfRecentUsedTime = CursorUtil.getColumnIndexOrThrow(_cursor, "recentUsedTime");
          final int _cursorIndexOfLocalStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "localStatus");
          final int _cursorIndexOfResourceLibraryType = CursorUtil.getColumnIndexOrThrow(_cursor, "resourceLibraryType");
          final int _cursorIndexOfUpdateTimeMs = CursorUtil.getColumnIndexOrThrow(_cursor, "updateTimeMs");
          final int _cursorIndexOfFilePath = CursorUtil.getColumnIndexOrThrow(_cursor, "filePath");
          final int _cursorIndexOfFramesDirPath = CursorUtil.getColumnIndexOrThrow(_cursor, "framesDirPath");
          final int _cursorIndexOfFramesDurations = CursorUtil.getColumnIndexOrThrow(_cursor, "framesDurations");
          final int _cursorIndexOfOriginLocalFilePath = CursorUtil.getColumnIndexOrThrow(_cursor, "originLocalFilePath");
          final int _cursorIndexOfFlexboxHeight = CursorUtil.getColumnIndexOrThrow(_cursor, "flexboxHeight");
          final int _cursorIndexOfFlexboxWidth = CursorUtil.getColumnIndexOrThrow(_cursor, "flexboxWidth");
          final int _cursorIndexOfThumbnailAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "thumbnail_address");
          final int _cursorIndexOfThumbnailHeight = CursorUtil.getColumnIndexOrThrow(_cursor, "thumbnail_height");
          final int _cursorIndexOfThumbnailWidth = CursorUtil.getColumnIndexOrThrow(_cursor, "thumbnail_width");
          final int _cursorIndexOfScreenAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "screen_thumbnail_address");
          final int _cursorIndexOfScreenHeight = CursorUtil.getColumnIndexOrThrow(_cursor, "screen_thumbnail_height");
          final int _cursorIndexOfScreenWidth = CursorUtil.getColumnIndexOrThrow(_cursor, "screen_thumbnail_width");
          final int _cursorIndexOfThumbnailLargeAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "thumbnail_large_thumbnail_address");
          final int _cursorIndexOfThumbnailLargeHeight = CursorUtil.getColumnIndexOrThrow(_cursor, "thumbnail_large_thumbnail_height");
          final int _cursorIndexOfThumbnailLargeWidth = CursorUtil.getColumnIndexOrThrow(_cursor, "thumbnail_large_thumbnail_width");
          // The result keeps the SQL's newest-first order.
          final List<Material> _result = new ArrayList<Material>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final Material _item;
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
            final List<Tag> _tmpTags;
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfTags)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfTags);
            }
            _tmpTags = __tagConverter.parseTags(_tmp);
            final int _tmpHeight;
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
            final String _tmp_1;
            if (_cursor.isNull(_cursorIndexOfFramesDurations)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getString(_cursorIndexOfFramesDurations);
            }
            _tmpFramesDurations = __intListConverter.fromJsonArray(_tmp_1);
            final String _tmpOriginLocalFilePath;
            if (_cursor.isNull(_cursorIndexOfOriginLocalFilePath)) {
              _tmpOriginLocalFilePath = null;
            } else {
              _tmpOriginLocalFilePath = _cursor.getString(_cursorIndexOfOriginLocalFilePath);
            }
            final Thumbnail _tmpThumbnail;
            if (_cursor.isNull(_cursorIndexOfThumbnailAddress) && _cursor.isNull(_cursorIndexOfThumbnailHeight) && _cursor.isNull(_cursorIndexOfThumbnailWidth)) {
              _tmpThumbnail = null;
            } else {
              final String _tmpAddress;
              if (_cursor.isNull(_cursorIndexOfThumbnailAddress)) {
                _tmpAddress = null;
              } else {
                _tmpAddress = _cursor.getString(_cursorIndexOfThumbnailAddress);
              }
              final int _tmpHeight_1;
              _tmpHeight_1 = _cursor.getInt(_cursorIndexOfThumbnailHeight);
              final int _tmpWidth_1;
              _tmpWidth_1 = _cursor.getInt(_cursorIndexOfThumbnailWidth);
              _tmpThumbnail = new Thumbnail(_tmpAddress,_tmpHeight_1,_tmpWidth_1);
            }
            final Thumbnail _tmpScreen;
            if (_cursor.isNull(_cursorIndexOfScreenAddress) && _cursor.isNull(_cursorIndexOfScreenHeight) && _cursor.isNull(_cursorIndexOfScreenWidth)) {
              _tmpScreen = null;
            } else {
              final String _tmpAddress_1;
              if (_cursor.isNull(_cursorIndexOfScreenAddress)) {
                _tmpAddress_1 = null;
              } else {
                _tmpAddress_1 = _cursor.getString(_cursorIndexOfScreenAddress);
              }
              final int _tmpHeight_2;
              _tmpHeight_2 = _cursor.getInt(_cursorIndexOfScreenHeight);
              final int _tmpWidth_2;
              _tmpWidth_2 = _cursor.getInt(_cursorIndexOfScreenWidth);
              _tmpScreen = new Thumbnail(_tmpAddress_1,_tmpHeight_2,_tmpWidth_2);
            }
            final Thumbnail _tmpThumbnail_large;
            if (_cursor.isNull(_cursorIndexOfThumbnailLargeAddress) && _cursor.isNull(_cursorIndexOfThumbnailLargeHeight) && _cursor.isNull(_cursorIndexOfThumbnailLargeWidth)) {
              _tmpThumbnail_large = null;
            } else {
              final String _tmpAddress_2;
              if (_cursor.isNull(_cursorIndexOfThumbnailLargeAddress)) {
                _tmpAddress_2 = null;
              } else {
                _tmpAddress_2 = _cursor.getString(_cursorIndexOfThumbnailLargeAddress);
              }
              final int _tmpHeight_3;
              _tmpHeight_3 = _cursor.getInt(_cursorIndexOfThumbnailLargeHeight);
              final int _tmpWidth_3;
              _tmpWidth_3 = _cursor.getInt(_cursorIndexOfThumbnailLargeWidth);
              _tmpThumbnail_large = new Thumbnail(_tmpAddress_2,_tmpHeight_3,_tmpWidth_3);
            }
            _item = new Material(_tmpCategoryId,_tmpDownloadUrl,_tmpName,_tmpCreatedAtMs,_tmpSuffix,_tmpUniqueId,_tmpThumbnail,_tmpScreen,_tmpThumbnail_large,_tmpTags,_tmpHeight,_tmpWidth,_tmpAuthor,_tmpPaymentType,_tmpPrice,_tmpType,_tmpResizeOptions,_tmpFileMd5,_tmpSortIndex,_tmpMeta,_tmpTextStyleType,_tmpTopCategory,_tmpRecentUsedTime,_tmpLocalStatus,_tmpResourceLibraryType,_tmpUpdateTimeMs,_tmpFilePath,_tmpFramesDirPath,_tmpFramesDurations,_tmpOriginLocalFilePath);
            _item.setFlexboxHeight(_cursor.getInt(_cursorIndexOfFlexboxHeight));
            _item.setFlexboxWidth(_cursor.getInt(_cursorIndexOfFlexboxWidth));
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }

  /**
   * Loads one Material by uniqueId together with its MaterialFavorite, if there is one. It
   * completes with null when no Material matches.
   */
  @Override
  public Object findFavoriteAndMaterial(final String uniqueId,
      final Continuation<? super FavoriteAndMaterial> $completion) {
    final String _sql = "SELECT * FROM Material where uniqueId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (uniqueId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, uniqueId);
    }
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    // Runs with the transaction flag and a cancellation signal. The explicit transaction below
    // keeps the Material read and the favorite read in one consistent view.
    return CoroutinesRoom.execute(__db, true, _cancellationSignal, new Callable<FavoriteAndMaterial>() {
      @Override
      public FavoriteAndMaterial call() throws Exception {
        // The transaction spans both queries. Only reads happen inside it, so committing changes
        // nothing stored.
        __db.beginTransaction();
        try {
          // The cursor is opened with the copy option on, because the helper query runs on the
          // same connection before this cursor is read.
          final Cursor _cursor = DBUtil.query(__db, _statement, true, null);
          try {
            final int _cursorIndexOfCategoryId = CursorUtil.getColumnIndexOrThrow(_cursor, "categoryId");
            final int _cursorIndexOfDownloadUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "downloadUrl");
            final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
            final int _cursorIndexOfCreatedAtMs = CursorUtil.getColumnIndexOrThrow(_cursor, "createdAtMs");
            final int _cursorIndexOfSuffix = CursorUtil.getColumnIndexOrThrow(_cursor, "suffix");
            final int _cursorIndexOfUniqueId = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueId");
            final int _cursorIndexOfTags = CursorUtil.getColumnIndexOrThrow(_cursor, "tags");
            final int _cursorIndexOfHeight = CursorUtil.getColumnIndexOrThrow(_cursor, "height");
            final int _cursorIndexOfWidth = CursorUtil.getColumnIndexOrThrow(_cursor, "width");
            final int _cursorIndexOfAuthor = CursorUtil.getColumnIndexOrThrow(_cursor, "author");
            final int _cursorIndexOfPaymentType = CursorUtil.getColumnIndexOrThrow(_cursor, "paymentType");
            final int _cursorIndexOfPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "price");
            final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
            final int _cursorIndexOfResizeOptions = CursorUtil.getColumnIndexOrThrow(_cursor, "resizeOptions");
            final int _cursorIndexOfFileMd5 = CursorUtil.getColumnIndexOrThrow(_cursor, "fileMd5");
            final int _cursorIndexOfSortIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "sortIndex");
            final int _cursorIndexOfMeta = CursorUtil.getColumnIndexOrThrow(_cursor, "meta");
            final int _cursorIndexOfTextStyleType = CursorUtil.getColumnIndexOrThrow(_cursor, "textStyleType");
            final int _cursorIndexOfTopCategory = CursorUtil.getColumnIndexOrThrow(_cursor, "topCategory");
            final int _cursorIndexOfRecentUsedTime = CursorUtil.getColumnIndexOrThrow(_cursor, "recentUsedTime");
            final int _cursorIndexOfLocalStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "localStatus");
            final int _cursorIndexOfResourceLibraryType = CursorUtil.getColumnIndexOrThrow(_cursor, "resourceLibraryType");
            final int _cursorIndexOfUpdateTimeMs = CursorUtil.getColumnIndexOrThrow(_cursor, "updateTimeMs");
            final int _cursorIndexOfFilePath = CursorUtil.getColumnIndexOrThrow(_cursor, "filePath");
            final int _cursorIndexOfFramesDirPath = CursorUtil.getColumnIndexOrThrow(_cursor, "framesDirPath");
            final int _cursorIndexOfFramesDurations = CursorUtil.getColumnIndexOrThrow(_cursor, "framesDurations");
            final int _cursorIndexOfOriginLocalFilePath = CursorUtil.getColumnIndexOrThrow(_cursor, "originLocalFilePath");
            final int _cursorIndexOfFlexboxHeight = CursorUtil.getColumnIndexOrThrow(_cursor, "flexboxHeight");
            final int _cursorIndexOfFlexboxWidth = CursorUtil.getColumnIndexOrThrow(_cursor, "flexboxWidth");
            final int _cursorIndexOfThumbnailAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "thumbnail_address");
            final int _cursorIndexOfThumbnailHeight = CursorUtil.getColumnIndexOrThrow(_cursor, "thumbnail_height");
            final int _cursorIndexOfThumbnailWidth = CursorUtil.getColumnIndexOrThrow(_cursor, "thumbnail_width");
            final int _cursorIndexOfScreenAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "screen_thumbnail_address");
            final int _cursorIndexOfScreenHeight = CursorUtil.getColumnIndexOrThrow(_cursor, "screen_thumbnail_height");
            final int _cursorIndexOfScreenWidth = CursorUtil.getColumnIndexOrThrow(_cursor, "screen_thumbnail_width");
            final int _cursorIndexOfThumbnailLargeAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "thumbnail_large_thumbnail_address");
            final int _cursorIndexOfThumbnailLargeHeight = CursorUtil.getColumnIndexOrThrow(_cursor, "thumbnail_large_thumbnail_height");
            final int _cursorIndexOfThumbnailLargeWidth = CursorUtil.getColumnIndexOrThrow(_cursor, "thumbnail_large_thumbnail_width");
            // The keys for the relationship lookup are collected first, one per row's uniqueId,
            // each starting as null.
            final ArrayMap<String, MaterialFavorite> _collectionFavorite = new ArrayMap<String, MaterialFavorite>();
            while (_cursor.moveToNext()) {
              final String _tmpKey;
              // The key is read with getString and no null check. ArrayMap accepts a null key, and
              // the helper binds it as NULL, which never matches.
              _tmpKey = _cursor.getString(_cursorIndexOfUniqueId);
              _collectionFavorite.put(_tmpKey, null);
            }
            // Rewinds to before the first row after the key pass, so the next moveToFirst starts
            // over.
            _cursor.moveToPosition(-1);
            // Fills _collectionFavorite in place. Afterwards each uniqueId maps to its
            // MaterialFavorite, or still to null when there is none.
            __fetchRelationshipMaterialFavoriteAsappMaterialMaterialFavorite(_collectionFavorite);
            final FavoriteAndMaterial _result;
            // Only the first row is turned into a result. Further rows with the same uniqueId
            // would be ignored.
            if (_cursor.moveToFirst()) {
              final Material _item;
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
              final List<Tag> _tmpTags;
              final String _tmp;
              if (_cursor.isNull(_cursorIndexOfTags)) {
                _tmp = null;
              } else {
                _tmp = _cursor.getString(_cursorIndexOfTags);
              }
              _tmpTags = __tagConverter.parseTags(_tmp);
              final int _tmpHeight;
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
              final String _tmp_1;
              if (_cursor.isNull(_cursorIndexOfFramesDurations)) {
                _tmp_1 = null;
              } else {
                _tmp_1 = _cursor.getString(_cursorIndexOfFramesDurations);
              }
              _tmpFramesDurations = __intListConverter.fromJsonArray(_tmp_1);
              final String _tmpOriginLocalFilePath;
              if (_cursor.isNull(_cursorIndexOfOriginLocalFilePath)) {
                _tmpOriginLocalFilePath = null;
              } else {
                _tmpOriginLocalFilePath = _cursor.getString(_cursorIndexOfOriginLocalFilePath);
              }
              final Thumbnail _tmpThumbnail;
              if (_cursor.isNull(_cursorIndexOfThumbnailAddress) && _cursor.isNull(_cursorIndexOfThumbnailHeight) && _cursor.isNull(_cursorIndexOfThumbnailWidth)) {
                _tmpThumbnail = null;
              } else {
                final String _tmpAddress;
                if (_cursor.isNull(_cursorIndexOfThumbnailAddress)) {
                  _tmpAddress = null;
                } else {
                  _tmpAddress = _cursor.getString(_cursorIndexOfThumbnailAddress);
                }
                final int _tmpHeight_1;
                _tmpHeight_1 = _cursor.getInt(_cursorIndexOfThumbnailHeight);
                final int _tmpWidth_1;
                _tmpWidth_1 = _cursor.getInt(_cursorIndexOfThumbnailWidth);
                _tmpThumbnail = new Thumbnail(_tmpAddress,_tmpHeight_1,_tmpWidth_1);
              }
              final Thumbnail _tmpScreen;
              if (_cursor.isNull(_cursorIndexOfScreenAddress) && _cursor.isNull(_cursorIndexOfScreenHeight) && _cursor.isNull(_cursorIndexOfScreenWidth)) {
                _tmpScreen = null;
              } else {
                final String _tmpAddress_1;
                if (_cursor.isNull(_cursorIndexOfScreenAddress)) {
                  _tmpAddress_1 = null;
                } else {
                  _tmpAddress_1 = _cursor.getString(_cursorIndexOfScreenAddress);
                }
                final int _tmpHeight_2;
                _tmpHeight_2 = _cursor.getInt(_cursorIndexOfScreenHeight);
                final int _tmpWidth_2;
                _tmpWidth_2 = _cursor.getInt(_cursorIndexOfScreenWidth);
                _tmpScreen = new Thumbnail(_tmpAddress_1,_tmpHeight_2,_tmpWidth_2);
              }
              final Thumbnail _tmpThumbnail_large;
              if (_cursor.isNull(_cursorIndexOfThumbnailLargeAddress) && _cursor.isNull(_cursorIndexOfThumbnailLargeHeight) && _cursor.isNull(_cursorIndexOfThumbnailLargeWidth)) {
                _tmpThumbnail_large = null;
              } else {
                final String _tmpAddress_2;
                if (_cursor.isNull(_cursorIndexOfThumbnailLargeAddress)) {
                  _tmpAddress_2 = null;
                } else {
                  _tmpAddress_2 = _cursor.getString(_cursorIndexOfThumbnailLargeAddress);
                }
                final int _tmpHeight_3;
                _tmpHeight_3 = _cursor.getInt(_cursorIndexOfThumbnailLargeHeight);
                final int _tmpWidth_3;
                _tmpWidth_3 = _cursor.getInt(_cursorIndexOfThumbnailLargeWidth);
                _tmpThumbnail_large = new Thumbnail(_tmpAddress_2,_tmpHeight_3,_tmpWidth_3);
              }
              _item = new Material(_tmpCategoryId,_tmpDownloadUrl,_tmpName,_tmpCreatedAtMs,_tmpSuffix,_tmpUniqueId,_tmpThumbnail,_tmpScreen,_tmpThumbnail_large,_tmpTags,_tmpHeight,_tmpWidth,_tmpAuthor,_tmpPaymentType,_tmpPrice,_tmpType,_tmpResizeOptions,_tmpFileMd5,_tmpSortIndex,_tmpMeta,_tmpTextStyleType,_tmpTopCategory,_tmpRecentUsedTime,_tmpLocalStatus,_tmpResourceLibraryType,_tmpUpdateTimeMs,_tmpFilePath,_tmpFramesDirPath,_tmpFramesDurations,_tmpOriginLocalFilePath);
              _item.setFlexboxHeight(_cursor.getInt(_cursorIndexOfFlexboxHeight));
              _item.setFlexboxWidth(_cursor.getInt(_cursorIndexOfFlexboxWidth));
              // Pairs the Material with the favorite found for its uniqueId. A Material with no
              // favorite row gets null as its favorite.
              final MaterialFavorite _favoriteCollectionFavorite = _collectionFavorite.get(_cursor.getString(_cursorIndexOfUniqueId));
              _result = new FavoriteAndMaterial(_item,_favoriteCollectionFavorite);
            } else {
              _result = null;
            }
            // Marks the read transaction successful only after the result is fully built. An
            // exception earlier leaves it unmarked, and it ends as a rollback.
            __db.setTransactionSuccessful();
            return _result;
          } finally {
            _cursor.close();
            _statement.release();
          }
        } finally {
          // Ends the transaction in every case, after the inner finally has closed the cursor and
          // released the query.
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  /**
   * Returns a Flow of all Materials in one category, newest updateTimeMs first, each paired with
   * its MaterialFavorite or null. The query is bound once here and reused for every emission.
   */
  @Override
  public Flow<List<FavoriteAndMaterial>> observeFavoritesByCategory(final String categoryId) {
    final String _sql = "SELECT * FROM Material where categoryId = ? ORDER BY updateTimeMs DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null categoryId binds NULL, so every emission is an empty list.
    if (categoryId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, categoryId);
    }
    // The Flow watches both the MaterialFavorite and Material tables. A change to either reruns
    // call and emits a fresh list, inside a transaction because the flag is true.
    return CoroutinesRoom.createFlow(__db, true, new String[]{"MaterialFavorite","Material"}, new Callable<List<FavoriteAndMaterial>>() {
      @Override
      public List<FavoriteAndMaterial> call() throws Exception {
        // Each emission reads Materials and favorites in one transaction, so a list never mixes
        // rows from before and after a write.
        __db.beginTransaction();
        try {
          // The same bound statement is reused on every rerun, so it must not be released inside
          // call.
          final Cursor _cursor = DBUtil.query(__db, _statement, true, null);
          try {
            final int _cursorIndexOfCategoryId = CursorUtil.getColumnIndexOrThrow(_cursor, "categoryId");
            final int _cursorIndexOfDownloadUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "downloadUrl");
            final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
            final int _cursorIndexOfCreatedAtMs = CursorUtil.getColumnIndexOrThrow(_cursor, "createdAtMs");
            final int _cursorIndexOfSuffix = CursorUtil.getColumnIndexOrThrow(_cursor, "suffix");
            final int _cursorIndexOfUniqueId = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueId");
            final int _cursorIndexOfTags = CursorUtil.getColumnIndexOrThrow(_cursor, "tags");
            final int _cursorIndexOfHeight = CursorUtil.getColumnIndexOrThrow(_cursor, "height");
            final int _cursorIndexOfWidth = CursorUtil.getColumnIndexOrThrow(_cursor, "width");
            final int _cursorIndexOfAuthor = CursorUtil.getColumnIndexOrThrow(_cursor, "author");
            final int _cursorIndexOfPaymentType = CursorUtil.getColumnIndexOrThrow(_cursor, "paymentType");
            final int _cursorIndexOfPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "price");
            final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
            final int _cursorIndexOfResizeOptions = CursorUtil.getColumnIndexOrThrow(_cursor, "resizeOptions");
            final int _cursorIndexOfFileMd5 = CursorUtil.getColumnIndexOrThrow(_cursor, "fileMd5");
            final int _cursorIndexOfSortIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "sortIndex");
            final int _cursorIndexOfMeta = CursorUtil.getColumnIndexOrThrow(_cursor, "meta");
            final int _cursorIndexOfTextStyleType = CursorUtil.getColumnIndexOrThrow(_cursor, "textStyleType");
            final int _cursorIndexOfTopCategory = CursorUtil.getColumnIndexOrThrow(_cursor, "topCategory");
            final int _cursorIndexOfRecentUsedTime = CursorUtil.getColumnIndexOrThrow(_cursor, "recentUsedTime");
            final int _cursorIndexOfLocalStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "localStatus");
            final int _cursorIndexOfResourceLibraryType = CursorUtil.getColumnIndexOrThrow(_cursor, "resourceLibraryType");
            final int _cursorIndexOfUpdateTimeMs = CursorUtil.getColumnIndexOrThrow(_cursor, "updateTimeMs");
            final int _cursorIndexOfFilePath = CursorUtil.getColumnIndexOrThrow(_cursor, "filePath");
            final int _cursorIndexOfFramesDirPath = CursorUtil.getColumnIndexOrThrow(_cursor, "framesDirPath");
            final int _cursorIndexOfFramesDurations = CursorUtil.getColumnIndexOrThrow(_cursor, "framesDurations");
            final int _cursorIndexOfOriginLocalFilePath = CursorUtil.getColumnIndexOrThrow(_cursor, "originLocalFilePath");
            final int _cursorIndexOfFlexboxHeight = CursorUtil.getColumnIndexOrThrow(_cursor, "flexboxHeight");
            final int _cursorIndexOfFlexboxWidth = CursorUtil.getColumnIndexOrThrow(_cursor, "flexboxWidth");
            final int _cursorIndexOfThumbnailAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "thumbnail_address");
            final int _cursorIndexOfThumbnailHeight = CursorUtil.getColumnIndexOrThrow(_cursor, "thumbnail_height");
            final int _cursorIndexOfThumbnailWidth = CursorUtil.getColumnIndexOrThrow(_cursor, "thumbnail_width");
            final int _cursorIndexOfScreenAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "screen_thumbnail_address");
            final int _cursorIndexOfScreenHeight = CursorUtil.getColumnIndexOrThrow(_cursor, "screen_thumbnail_height");
            final int _cursorIndexOfScreenWidth = CursorUtil.getColumnIndexOrThrow(_cursor, "screen_thumbnail_width");
            final int _cursorIndexOfThumbnailLargeAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "thumbnail_large_thumbnail_address");
            final int _cursorIndexOfThumbnailLargeHeight = CursorUtil.getColumnIndexOrThrow(_cursor, "thumbnail_large_thumbnail_height");
            final int _cursorIndexOfThumbnailLargeWidth = CursorUtil.getColumnIndexOrThrow(_cursor, "thumbnail_large_thumbnail_width");
            // Keys are collected in a first pass over the rows, so favorites for the whole list
            // come from one batched lookup rather than one query per row.
            final ArrayMap<String, MaterialFavorite> _collectionFavorite = new ArrayMap<String, MaterialFavorite>();
            while (_cursor.moveToNext()) {
              final String _tmpKey;
              _tmpKey = _cursor.getString(_cursorIndexOfUniqueId);
              _collectionFavorite.put(_tmpKey, null);
            }
            // Rewinds to before the first row so the build loop below visits every row again.
            _cursor.moveToPosition(-1);
            // After this call, each uniqueId in the map points to its MaterialFavorite, or stays
            // null.
            __fetchRelationshipMaterialFavoriteAsappMaterialMaterialFavorite(_collectionFavorite);
            // Sized from the row count, so one FavoriteAndMaterial is produced per Material row,
            // in newest-first order.
            final List<FavoriteAndMaterial> _result = new ArrayList<FavoriteAndMaterial>(_cursor.getCount());
            while (_cursor.moveToNext()) {
              final FavoriteAndMaterial _item;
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
              final List<Tag> _tmpTags;
              final String _tmp;
              if (_cursor.isNull(_cursorIndexOfTags)) {
                _tmp = null;
              } else {
                _tmp = _cursor.getString(_cursorIndexOfTags);
              }
              _tmpTags = __tagConverter.parseTags(_tmp);
              final int _tmpHeight;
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
              final String _tmp_1;
              if (_cursor.isNull(_cursorIndexOfFramesDurations)) {
                _tmp_1 = null;
              } else {
                _tmp_1 = _cursor.getString(_cursorIndexOfFramesDurations);
              }
              _tmpFramesDurations = __intListConverter.fromJsonArray(_tmp_1);
              final String _tmpOriginLocalFilePath;
              if (_cursor.isNull(_cursorIndexOfOriginLocalFilePath)) {
                _tmpOriginLocalFilePath = null;
              } else {
                _tmpOriginLocalFilePath = _cursor.getString(_cursorIndexOfOriginLocalFilePath);
              }
              final Thumbnail _tmpThumbnail;
              if (_cursor.isNull(_cursorIndexOfThumbnailAddress) && _cursor.isNull(_cursorIndexOfThumbnailHeight) && _cursor.isNull(_cursorIndexOfThumbnailWidth)) {
                _tmpThumbnail = null;
              } else {
                final String _tmpAddress;
                if (_cursor.isNull(_cursorIndexOfThumbnailAddress)) {
                  _tmpAddress = null;
                } else {
                  _tmpAddress = _cursor.getString(_cursorIndexOfThumbnailAddress);
                }
                final int _tmpHeight_1;
                _tmpHeight_1 = _cursor.getInt(_cursorIndexOfThumbnailHeight);
                final int _tmpWidth_1;
                _tmpWidth_1 = _cursor.getInt(_cursorIndexOfThumbnailWidth);
                _tmpThumbnail = new Thumbnail(_tmpAddress,_tmpHeight_1,_tmpWidth_1);
              }
              final Thumbnail _tmpScreen;
              if (_cursor.isNull(_cursorIndexOfScreenAddress) && _cursor.isNull(_cursorIndexOfScreenHeight) && _cursor.isNull(_cursorIndexOfScreenWidth)) {
                _tmpScreen = null;
              } else {
                final String _tmpAddress_1;
                if (_cursor.isNull(_cursorIndexOfScreenAddress)) {
                  _tmpAddress_1 = null;
                } else {
                  _tmpAddress_1 = _cursor.getString(_cursorIndexOfScreenAddress);
                }
                final int _tmpHeight_2;
                _tmpHeight_2 = _cursor.getInt(_cursorIndexOfScreenHeight);
                final int _tmpWidth_2;
                _tmpWidth_2 = _cursor.getInt(_cursorIndexOfScreenWidth);
                _tmpScreen = new Thumbnail(_tmpAddress_1,_tmpHeight_2,_tmpWidth_2);
              }
              final Thumbnail _tmpThumbnail_large;
              if (_cursor.isNull(_cursorIndexOfThumbnailLargeAddress) && _cursor.isNull(_cursorIndexOfThumbnailLargeHeight) && _cursor.isNull(_cursorIndexOfThumbnailLargeWidth)) {
                _tmpThumbnail_large = null;
              } else {
                final String _tmpAddress_2;
                if (_cursor.isNull(_cursorIndexOfThumbnailLargeAddress)) {
                  _tmpAddress_2 = null;
                } else {
                  _tmpAddress_2 = _cursor.getString(_cursorIndexOfThumbnailLargeAddress);
                }
                final int _tmpHeight_3;
                _tmpHeight_3 = _cursor.getInt(_cursorIndexOfThumbnailLargeHeight);
                final int _tmpWidth_3;
                _tmpWidth_3 = _cursor.getInt(_cursorIndexOfThumbnailLargeWidth);
                _tmpThumbnail_large = new Thumbnail(_tmpAddress_2,_tmpHeight_3,_tmpWidth_3);
              }
              _item_1 = new Material(_tmpCategoryId,_tmpDownloadUrl,_tmpName,_tmpCreatedAtMs,_tmpSuffix,_tmpUniqueId,_tmpThumbnail,_tmpScreen,_tmpThumbnail_large,_tmpTags,_tmpHeight,_tmpWidth,_tmpAuthor,_tmpPaymentType,_tmpPrice,_tmpType,_tmpResizeOptions,_tmpFileMd5,_tmpSortIndex,_tmpMeta,_tmpTextStyleType,_tmpTopCategory,_tmpRecentUsedTime,_tmpLocalStatus,_tmpResourceLibraryType,_tmpUpdateTimeMs,_tmpFilePath,_tmpFramesDirPath,_tmpFramesDurations,_tmpOriginLocalFilePath);
              _item_1.setFlexboxHeight(_cursor.getInt(_cursorIndexOfFlexboxHeight));
              _item_1.setFlexboxWidth(_cursor.getInt(_cursorIndexOfFlexboxWidth));
              // Looks up the favorite by the row's uniqueId. Two rows sharing a uniqueId get the
              // same favorite object.
              final MaterialFavorite _favoriteCollectionFavorite = _collectionFavorite.get(_cursor.getString(_cursorIndexOfUniqueId));
              _item = new FavoriteAndMaterial(_item_1,_favoriteCollectionFavorite);
              _result.add(_item);
            }
            // Marks success after the whole list is built. A failure midway rolls back and the
            // emission is not returned.
            __db.setTransactionSuccessful();
            return _result;
          } finally {
            // Only the cursor is closed here. The query must stay bound for later reruns of this
            // callable.
            _cursor.close();
          }
        } finally {
          __db.endTransaction();
        }
      }

      // Returns the pooled query when the callable is garbage-collected, since call can run many
      // times and has no single last run at which to release it.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }
}
