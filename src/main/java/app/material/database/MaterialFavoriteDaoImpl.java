/*
 * Stores, reads and observes favorite rows in the MaterialFavorite table of a Room database, and
 * pairs each favorite with its row from the Material table. The constructor builds one insertion
 * adapter, one deletion adapter and one update adapter, plus a reusable delete-by-id statement.
 * The suspending methods hand these to Callables that CoroutinesRoom.execute runs, resuming the
 * given Continuation with the result. Each write wraps its work in beginTransaction,
 * setTransactionSuccessful and endTransaction, so an exception rolls it back. observeAllFavorites
 * reads the favorites, collects their ids as keys of a map and lets loadMaterials fill that map
 * from Material in batches of at most 999 ids before pairing each row with its material.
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
import com.fendevan.flowmaterial.api.model.MaterialAndFavorite;
import com.fendevan.flowmaterial.api.model.MaterialFavorite;
import com.fendevan.flowmaterial.api.model.Tag;
import com.fendevan.flowmaterial.api.model.Thumbnail;

import report.model.TagConverter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.Flow;

/**
 * Every query, insert and delete goes through the single RoomDatabase passed to the constructor;
 * the adapters and the shared statement are bound to it and cannot serve another database.
 */
public final class MaterialFavoriteDaoImpl implements app.material.database.MaterialFavoriteDao {
    private final RoomDatabase __db;
    private final EntityDeletionOrUpdateAdapter<MaterialFavorite> __deletionAdapterOfMaterialFavorite;
    private final EntityInsertionAdapter<MaterialFavorite> __insertionAdapterOfMaterialFavorite;
    /**
     * Both converters are used only by loadMaterials, to turn the text stored in the
     * framesDurations and tags columns into lists.
     */
    private final IntListTypeConverter __intListConverter = new IntListTypeConverter();
    private final TagConverter __tagConverter = new TagConverter();
    private final EntityDeletionOrUpdateAdapter<MaterialFavorite> __updateAdapterOfMaterialFavorite;
    /**
     * A SharedSQLiteStatement compiles its SQL once and hands the same statement out through
     * acquire/release, so deleteById must release what it acquires.
     */
    private final SharedSQLiteStatement deleteByIdStatement;

    
    /**
     * Only builds the statements here; none of them runs until a DAO method is called, and each
     * adapter compiles its SQL lazily from createQuery.
     */
    public MaterialFavoriteDaoImpl(RoomDatabase database) {

        this.__db = database;
        this.__insertionAdapterOfMaterialFavorite = new EntityInsertionAdapter<MaterialFavorite>(database) {
            @Override
            protected String createQuery() {
                // OR REPLACE means that inserting a favorite whose row conflicts with an existing
                // one overwrites that row instead of failing, so re-favoriting the same material
                // refreshes its topCategory and favoriteTimeMs.
                return "INSERT OR REPLACE INTO `MaterialFavorite` (`materialId`,`topCategory`,`favoriteTimeMs`) VALUES (?,?,?)";
            }

            @Override
            protected void bind(SupportSQLiteStatement statement, MaterialFavorite entity) {
        
                if (entity.getMaterialId() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, entity.getMaterialId());
                }

                if (entity.getTopCategory() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, entity.getTopCategory());
                }

                // favoriteTimeMs is a primitive long, so unlike the two string columns it is never
                // bound as NULL.
                statement.bindLong(3, entity.getFavoriteTimeMs());
            }
        };
        this.__deletionAdapterOfMaterialFavorite = new EntityDeletionOrUpdateAdapter<MaterialFavorite>(database) {
            @Override
            protected String createQuery() {
                // Deletion matches only on materialId; the other fields of the entity passed in
                // are ignored.
                return "DELETE FROM `MaterialFavorite` WHERE `materialId` = ?";
            }

            @Override
            protected void bind(SupportSQLiteStatement statement, MaterialFavorite entity) {
        
                if (entity.getMaterialId() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, entity.getMaterialId());
                }

            }
        };
        this.__updateAdapterOfMaterialFavorite = new EntityDeletionOrUpdateAdapter<MaterialFavorite>(database) {
            @Override
            protected String createQuery() {
                // OR ABORT makes a constraint violation fail this statement with an exception,
                // which the update method's transaction then rolls back.
                return "UPDATE OR ABORT `MaterialFavorite` SET `materialId` = ?,`topCategory` = ?,`favoriteTimeMs` = ? WHERE `materialId` = ?";
            }

            @Override
            protected void bind(SupportSQLiteStatement statement, MaterialFavorite entity) {

                if (entity.getMaterialId() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, entity.getMaterialId());
                }

                if (entity.getTopCategory() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, entity.getTopCategory());
                }

                statement.bindLong(3, entity.getFavoriteTimeMs());

                // The fourth parameter is the WHERE key, bound from the same materialId as the
                // first, so an update rewrites topCategory and favoriteTimeMs of the row with that
                // id and leaves its key unchanged.
                if (entity.getMaterialId() == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, entity.getMaterialId());
                }

            }
        };
        this.deleteByIdStatement = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                return "DELETE FROM MaterialFavorite WHERE materialId = ?";
            }
        };
    }

    /**
     * Resumes the continuation with the number of rows deleted, so 0 means no favorite had that
     * materialId.
     */
    @Override
    public Object delete(final MaterialFavorite entity, final Continuation<? super Integer> continuation) {
        return CoroutinesRoom.execute(this.__db, true, new Callable<Integer>() {
            @Override
            public Integer call() throws Exception {
                __db.beginTransaction();
                try {
                    // handle binds the entity into the DELETE and returns the affected row count,
                    // which is what the caller receives.
                    int _total = __deletionAdapterOfMaterialFavorite.handle(entity);
                    __db.setTransactionSuccessful();
                    return _total;
                } finally {
                    __db.endTransaction();
                }
            }
        }, continuation);
    }

    /**
     * Resumes with the SQLite row id of the inserted or replacing row.
     */
    @Override
    public Object insert(final MaterialFavorite entity, final Continuation<? super Long> continuation) {
        return CoroutinesRoom.execute(this.__db, true, new Callable<Long>() {
            @Override
            public Long call() throws Exception {
                __db.beginTransaction();
                try {
                    // insertAndReturnId runs the INSERT OR REPLACE once for this entity, so a
                    // replaced favorite still yields a row id rather than an error.
                    long _result = __insertionAdapterOfMaterialFavorite.insertAndReturnId(entity);
                    __db.setTransactionSuccessful();
                    return _result;
                } finally {
                    __db.endTransaction();
                }
            }
        }, continuation);
    }

    /**
     * Returns Unit; the caller cannot tell from the result whether any row matched the id.
     */
    @Override
    public Object update(final MaterialFavorite entity, final Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(this.__db, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                __db.beginTransaction();
                try {
                    // The affected-row count from handle is discarded here.
                    __updateAdapterOfMaterialFavorite.handle(entity);
                    __db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    __db.endTransaction();
                }
            }
        }, continuation);
    }

    /**
     * Emits the full list of favorites, newest favoriteTimeMs first, each paired with its Material
     * or with null when no Material row has that uniqueId.
     */
    @Override
    public Flow<List<MaterialAndFavorite>> observeAllFavorites() {
        
                final String _sql;
                // Only the favorite's three columns are selected; the Material data is fetched
                // separately by loadMaterials instead of through a SQL join.
                _sql = "SELECT `MaterialFavorite`.`materialId` AS `materialId`, `MaterialFavorite`.`topCategory` AS `topCategory`, `MaterialFavorite`.`favoriteTimeMs` AS `favoriteTimeMs` FROM MaterialFavorite ORDER BY favoriteTimeMs DESC";
                final int _argCount = 0;
                // The statement is acquired once for the lifetime of the Flow and reused by every
                // emission, which is why it is released in finalize rather than after each query.
                final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
                // The table list makes the Flow run the query again whenever either Material or
                // MaterialFavorite changes, so editing a material also refreshes the favorites
                // list.
                return CoroutinesRoom.createFlow(
            this.__db,
            true,
            new String[]{"Material", "MaterialFavorite"}, new Callable<List<MaterialAndFavorite>>() {
                @Override
                public List<MaterialAndFavorite> call() throws Exception {
                    // Both the favorites query and the Material lookups in loadMaterials run
                    // inside this one transaction, so they see the same snapshot of the two
                    // tables.
                    __db.beginTransaction();

                    List<MaterialAndFavorite> _resultList;
                    try {
                        // Column positions 0, 1 and 2 below follow the order of the SELECT list:
                        // materialId, topCategory, favoriteTimeMs.
                        Cursor _cursor = DBUtil.query(MaterialFavoriteDaoImpl.this.__db, _statement, true, (CancellationSignal)null);

                        try {
                            // First pass over the cursor: each materialId becomes a key with a
                            // null value, and repeated ids collapse into a single key.
                            ArrayMap _collectionMaterial = new ArrayMap();

                            while(_cursor.moveToNext()) {
                                String _tmpKey = _cursor.getString(0);
                                _collectionMaterial.put(_tmpKey, (Material)null);
                            }

                            // Rewinds to before the first row so the second moveToNext loop starts
                            // again at row 0.
                            _cursor.moveToPosition(-1);
                            // After this call the values for ids that matched a Material row are
                            // filled in; ids with no matching row keep their null value.
                            loadMaterials(_collectionMaterial);
                            // Sized to the row count, since exactly one MaterialAndFavorite is
                            // added per cursor row.
                            ArrayList<MaterialAndFavorite> _result = new ArrayList<>(_cursor.getCount());

                            while(_cursor.moveToNext()) {
                                String _tmpMaterialId;
                                if (_cursor.isNull(0)) {
                                    _tmpMaterialId = null;
                                } else {
                                    _tmpMaterialId = _cursor.getString(0);
                                }

                                String _tmpTopCategory;
                                if (_cursor.isNull(1)) {
                                    _tmpTopCategory = null;
                                } else {
                                    _tmpTopCategory = _cursor.getString(1);
                                }

                                long _tmpFavoriteTimeMs = _cursor.getLong(2);
                                MaterialFavorite _tmpFavorite = new MaterialFavorite(_tmpMaterialId, _tmpTopCategory, _tmpFavoriteTimeMs);
                                // The lookup uses the raw column value rather than _tmpMaterialId,
                                // and yields null when loadMaterials found no Material for that
                                // id.
                                Material _tmpMaterial = (Material)_collectionMaterial.get(_cursor.getString(0));
                                _result.add(new MaterialAndFavorite(_tmpFavorite, _tmpMaterial));
                            }

                            _resultList = _result;
                            __db.setTransactionSuccessful();
                        } finally {
                            _cursor.close();
                        }
                    } finally {
                        __db.endTransaction();
                    }

                    return _resultList;
                }

                // Runs when the Callable is garbage-collected, returning the pooled query to
                // RoomSQLiteQuery's cache once the Flow no longer holds it.
                @Override
                protected void finalize() {
                    _statement.release();
                }
            });
    }

    /**
     * Deletes by key alone, without needing a MaterialFavorite object; the result does not report
     * how many rows were removed.
     */
    @Override
    public Object deleteById(final String materialId, final Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(this.__db, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                // The argument is bound before the transaction starts; the bound statement is only
                // valid until release.
                final SupportSQLiteStatement _stmt = deleteByIdStatement.acquire();
                if (materialId == null) {
                    _stmt.bindNull(1);
                } else {
                    _stmt.bindString(1, materialId);
                }
                // Only executeUpdateDelete runs inside the transaction; the row count it returns
                // is discarded.
                __db.beginTransaction();
                try {
                    _stmt.executeUpdateDelete();
                    __db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    __db.endTransaction();
                    // Released after endTransaction so the statement goes back to the shared slot
                    // whether or not the delete threw.
                    deleteByIdStatement.release(_stmt);
                }
            }
        }, continuation);
    }

    /**
     * All entities are inserted in one transaction, so a failure partway through rolls back the
     * whole batch, and an empty list commits nothing.
     */
    @Override
    public Object insertAll(final List<? extends MaterialFavorite> entities, final Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(this.__db, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                __db.beginTransaction();
                try {
                    // Each entity goes through the same INSERT OR REPLACE statement, so duplicates
                    // within the list leave the last one's values in the table.
                    __insertionAdapterOfMaterialFavorite.insert(entities);
                    __db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    __db.endTransaction();
                }
            }
        }, continuation);
    }

    /**
     * Resumes with the matching favorite, or with null when no row has that materialId.
     */
    @Override
    public Object getFavorite(final String materialId, final Continuation<? super MaterialFavorite> continuation) {
        final String _sql = "SELECT * FROM MaterialFavorite WHERE materialId = ?";
        // The query is built and bound eagerly on the calling thread; only running it is deferred
        // to the Callable.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        if (materialId == null) {
            _statement.bindNull(1);
        } else {
            _statement.bindString(1, materialId);
        }
        final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
        // false means no transaction is opened for this single read.
        return CoroutinesRoom.execute(this.__db, false, _cancellationSignal, new Callable<MaterialFavorite>() {
            @Override
            public MaterialFavorite call() throws Exception {
                MaterialFavorite _result = null;
                Cursor _cursor = DBUtil.query(__db, _statement, false, (CancellationSignal)null);
                try {
                    int _cursorIndexOfMaterialId = CursorUtil.getColumnIndexOrThrow(_cursor, "materialId");
                    int _cursorIndexOfTopCategory = CursorUtil.getColumnIndexOrThrow(_cursor, "topCategory");
                    int _cursorIndexOfFavoriteTimeMs = CursorUtil.getColumnIndexOrThrow(_cursor, "favoriteTimeMs");
                    // Only the first row is read; any further rows for the same materialId are
                    // ignored.
                    if (_cursor.moveToFirst()) {
                        String _tmpMaterialId;
                        if (_cursor.isNull(_cursorIndexOfMaterialId)) {
                            _tmpMaterialId = null;
                        } else {
                            _tmpMaterialId = _cursor.getString(_cursorIndexOfMaterialId);
                        }

                        String _tmpTopCategory;
                        if (_cursor.isNull(_cursorIndexOfTopCategory)) {
                            _tmpTopCategory = null;
                        } else {
                            _tmpTopCategory = _cursor.getString(_cursorIndexOfTopCategory);
                        }

                        long _tmpFavoriteTimeMs = _cursor.getLong(_cursorIndexOfFavoriteTimeMs);
                        _result = new MaterialFavorite(_tmpMaterialId, _tmpTopCategory, _tmpFavoriteTimeMs);
                    }
                } finally {
                    _cursor.close();
                    // Releasing here means this statement serves exactly one execution of the
                    // Callable.
                    _statement.release();
                }
                return _result;
            }
        }, continuation);
    }

    /**
     * Emits the number of favorites and emits again whenever MaterialFavorite changes; unlike the
     * favorites list, changes to Material alone do not trigger it.
     */
    @Override
    public Flow<Integer> observeFavoriteCount() {
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT COUNT(*) FROM MaterialFavorite", 0);
        // The statement is shared by every emission and is returned to the pool in finalize, not
        // after each query.
        return CoroutinesRoom.createFlow(this.__db, false, new String[]{"MaterialFavorite"}, new Callable<Integer>() {
            @Override
            public Integer call() throws Exception {
                Cursor _cursor = DBUtil.query(__db, _statement, false, (CancellationSignal)null);
                try {
                    // COUNT(*) returns one row even for an empty table, giving 0; the fallback to
                    // 0 only covers a cursor with no rows.
                    return _cursor.moveToFirst() ? Integer.valueOf(_cursor.getInt(0)) : Integer.valueOf(0);
                } finally {
                    _cursor.close();
                }
            }

            @Override
            protected void finalize() {
                _statement.release();
            }
        });
    }

    
    // Fills the map's values with the materials whose uniqueId matches its keys, querying at most 999 keys at a time.
    private void loadMaterials(final ArrayMap<String, Material> map) {
        // An empty map returns immediately without building a query with an empty IN list.
        Set<String> _keySet = map.keySet();
        if (!_keySet.isEmpty()) {
            // 999 is SQLite's traditional default limit on bound parameters per statement, so
            // larger maps are split into batches that each stay within that limit.
            if (map.size() > 999) {
                ArrayMap _tmpInnerMap = new ArrayMap(999);
                int _tmpIndex = 0;
                int _limit = map.size();

                // Example: 2500 keys give batches of 999, 999 and then a final batch of 502
                // handled after the loop, so 2500 keys take three queries.
                for(int _mapIndex = 0; _mapIndex < _limit; ++_mapIndex) {
                    ((Map)_tmpInnerMap).put(map.keyAt(_mapIndex), (Object)null);
                    ++_tmpIndex;
                    if (_tmpIndex == 999) {
                        this.loadMaterials(_tmpInnerMap);
                        // The recursive call fills the batch map's values; putAll copies them back
                        // onto the same keys in the outer map, leaving null for keys that found no
                        // material.
                        map.putAll((Map)_tmpInnerMap);
                        _tmpInnerMap = new ArrayMap(999);
                        _tmpIndex = 0;
                    }
                }

                // Handles the leftover keys when the map size is not a multiple of 999; for
                // exactly 1998 keys this is skipped because _tmpIndex was reset to 0.
                if (_tmpIndex > 0) {
                    this.loadMaterials(_tmpInnerMap);
                    map.putAll((Map)_tmpInnerMap);
                }

            } else {
                // The column order in this SELECT fixes the positions read below: 0 to 28 are
                // plain Material fields and 29 to 37 hold the three embedded thumbnails, three
                // columns each.
                StringBuilder _stringBuilder = StringUtil.newStringBuilder();
                _stringBuilder.append("SELECT `categoryId`,`downloadUrl`,`name`,`createdAtMs`,`suffix`,`uniqueId`,`tags`,`height`,`width`,`author`,`paymentType`,`price`,`type`,`resizeOptions`,`fileMd5`,`sortIndex`,`meta`,`textStyleType`,`topCategory`,`recentUsedTime`,`localStatus`,`resourceLibraryType`,`updateTimeMs`,`filePath`,`framesDirPath`,`framesDurations`,`originLocalFilePath`,`flexboxHeight`,`flexboxWidth`,`thumbnail_address`,`thumbnail_height`,`thumbnail_width`,`screen_thumbnail_address`,`screen_thumbnail_height`,`screen_thumbnail_width`,`thumbnail_large_thumbnail_address`,`thumbnail_large_thumbnail_height`,`thumbnail_large_thumbnail_width` FROM `Material` WHERE `uniqueId` IN (");
                int _inputSize = _keySet.size();
                StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
                _stringBuilder.append(")");
                String _sql = _stringBuilder.toString();
                // One placeholder per key, so with at most 999 keys here the statement never
                // exceeds the batch limit.
                int _argCount = 0 + _inputSize;
                final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
                int _argIndex = 1;
                Iterator<String> _keyIterator = _keySet.iterator();

                while(_keyIterator.hasNext()) {
                    String _item = _keyIterator.next();
                    // A null key is bound as NULL, which never equals a stored uniqueId under
                    // SQL's IN, so it stays mapped to null.
                    if (_item == null) {
                        _stmt.bindNull(_argIndex);
                    } else {
                        _stmt.bindString(_argIndex, _item);
                    }

                    ++_argIndex;
                }

                // This statement is acquired from the pool but not released afterwards.
                Cursor _cursor = DBUtil.query(this.__db, _stmt, false, (CancellationSignal)null);

                try {
                    // If the result has no uniqueId column the map is left untouched; otherwise
                    // that column's value is the key each row is stored under.
                    int _cursorIndexOfUniqueId = CursorUtil.getColumnIndex(_cursor, "uniqueId");
                    if (_cursorIndexOfUniqueId != -1) {
                        while(_cursor.moveToNext()) {
                            String _tmpUniqueId = _cursor.getString(_cursorIndexOfUniqueId);
                            // Skips rows whose uniqueId is not one of the requested keys, so only
                            // entries already present in the map get a value.
                            if (map.containsKey(_tmpUniqueId)) {
                                String _tmpCategoryId;
                                if (_cursor.isNull(0)) {
                                    _tmpCategoryId = null;
                                } else {
                                    _tmpCategoryId = _cursor.getString(0);
                                }

                                String _tmpDownloadUrl;
                                if (_cursor.isNull(1)) {
                                    _tmpDownloadUrl = null;
                                } else {
                                    _tmpDownloadUrl = _cursor.getString(1);
                                }

                                String _tmpName;
                                if (_cursor.isNull(2)) {
                                    _tmpName = null;
                                } else {
                                    _tmpName = _cursor.getString(2);
                                }

                                long _tmpCreatedAtMs = _cursor.getLong(3);
                                String _tmpSuffix;
                                if (_cursor.isNull(4)) {
                                    _tmpSuffix = null;
                                } else {
                                    _tmpSuffix = _cursor.getString(4);
                                }

                                String _tmpUniqueId_1;
                                if (_cursor.isNull(5)) {
                                    _tmpUniqueId_1 = null;
                                } else {
                                    _tmpUniqueId_1 = _cursor.getString(5);
                                }

                                String _tmpTags;
                                if (_cursor.isNull(6)) {
                                    _tmpTags = null;
                                } else {
                                    _tmpTags = _cursor.getString(6);
                                }

                                // The raw tags text, possibly null, is handed to
                                // TagConverter.parseTags to build the list passed to Material.
                                List<Tag> _tmpTagsConverted = this.__tagConverter.parseTags(_tmpTags);
                                int _tmpHeight = _cursor.getInt(7);
                                int _tmpWidth = _cursor.getInt(8);
                                String _tmpAuthor;
                                if (_cursor.isNull(9)) {
                                    _tmpAuthor = null;
                                } else {
                                    _tmpAuthor = _cursor.getString(9);
                                }

                                String _tmpPaymentType;
                                if (_cursor.isNull(10)) {
                                    _tmpPaymentType = null;
                                } else {
                                    _tmpPaymentType = _cursor.getString(10);
                                }

                                double _tmpPrice = _cursor.getDouble(11);
                                String _tmpType;
                                if (_cursor.isNull(12)) {
                                    _tmpType = null;
                                } else {
                                    _tmpType = _cursor.getString(12);
                                }

                                String _tmpResizeOptions;
                                if (_cursor.isNull(13)) {
                                    _tmpResizeOptions = null;
                                } else {
                                    _tmpResizeOptions = _cursor.getString(13);
                                }

                                String _tmpFileMd5;
                                if (_cursor.isNull(14)) {
                                    _tmpFileMd5 = null;
                                } else {
                                    _tmpFileMd5 = _cursor.getString(14);
                                }

                                int _tmpSortIndex = _cursor.getInt(15);
                                String _tmpMeta;
                                if (_cursor.isNull(16)) {
                                    _tmpMeta = null;
                                } else {
                                    _tmpMeta = _cursor.getString(16);
                                }

                                Integer _tmpTextStyleType;
                                if (_cursor.isNull(17)) {
                                    _tmpTextStyleType = null;
                                } else {
                                    _tmpTextStyleType = _cursor.getInt(17);
                                }

                                String _tmpTopCategory;
                                if (_cursor.isNull(18)) {
                                    _tmpTopCategory = null;
                                } else {
                                    _tmpTopCategory = _cursor.getString(18);
                                }

                                long _tmpRecentUsedTime = _cursor.getLong(19);
                                int _tmpLocalStatus = _cursor.getInt(20);
                                int _tmpResourceLibraryType = _cursor.getInt(21);
                                long _tmpUpdateTimeMs = _cursor.getLong(22);
                                String _tmpFilePath;
                                if (_cursor.isNull(23)) {
                                    _tmpFilePath = null;
                                } else {
                                    _tmpFilePath = _cursor.getString(23);
                                }

                                String _tmpFramesDirPath;
                                if (_cursor.isNull(24)) {
                                    _tmpFramesDirPath = null;
                                } else {
                                    _tmpFramesDirPath = _cursor.getString(24);
                                }

                                String _tmpFramesDurations;
                                if (_cursor.isNull(25)) {
                                    _tmpFramesDurations = null;
                                } else {
                                    _tmpFramesDurations = _cursor.getString(25);
                                }

                                // framesDurations is stored as text and parsed into a list of
                                // integers by IntListTypeConverter.fromJsonArray.
                                List<Integer> _tmpFramesDurationsConverted = this.__intListConverter.fromJsonArray(_tmpFramesDurations);
                                String _tmpOriginLocalFilePath;
                                if (_cursor.isNull(26)) {
                                    _tmpOriginLocalFilePath = null;
                                } else {
                                    _tmpOriginLocalFilePath = _cursor.getString(26);
                                }

                                Thumbnail _tmpThumbnail;
                                // A thumbnail object is built if any one of its three columns is
                                // non-null, and is left null only when all three are NULL; a NULL
                                // height or width read by getInt becomes 0.
                                if (!_cursor.isNull(29) || !_cursor.isNull(30) || !_cursor.isNull(31)) {
                                    String _tmpAddress;
                                    if (_cursor.isNull(29)) {
                                        _tmpAddress = null;
                                    } else {
                                        _tmpAddress = _cursor.getString(29);
                                    }

                                    int _tmpHeight_1 = _cursor.getInt(30);
                                    int _tmpWidth_1 = _cursor.getInt(31);
                                    _tmpThumbnail = new Thumbnail(_tmpAddress, _tmpHeight_1, _tmpWidth_1);
                                } else {
                                    _tmpThumbnail = null;
                                }

                                Thumbnail _tmpScreenThumbnail;
                                if (!_cursor.isNull(32) || !_cursor.isNull(33) || !_cursor.isNull(34)) {
                                    String _tmpAddress_1;
                                    if (_cursor.isNull(32)) {
                                        _tmpAddress_1 = null;
                                    } else {
                                        _tmpAddress_1 = _cursor.getString(32);
                                    }

                                    int _tmpHeight_2 = _cursor.getInt(33);
                                    int _tmpWidth_2 = _cursor.getInt(34);
                                    _tmpScreenThumbnail = new Thumbnail(_tmpAddress_1, _tmpHeight_2, _tmpWidth_2);
                                } else {
                                    _tmpScreenThumbnail = null;
                                }

                                Thumbnail _tmpLargeThumbnail;
                                if (!_cursor.isNull(35) || !_cursor.isNull(36) || !_cursor.isNull(37)) {
                                    String _tmpAddress_2;
                                    if (_cursor.isNull(35)) {
                                        _tmpAddress_2 = null;
                                    } else {
                                        _tmpAddress_2 = _cursor.getString(35);
                                    }

                                    int _tmpHeight_3 = _cursor.getInt(36);
                                    int _tmpWidth_3 = _cursor.getInt(37);
                                    _tmpLargeThumbnail = new Thumbnail(_tmpAddress_2, _tmpHeight_3, _tmpWidth_3);
                                } else {
                                    _tmpLargeThumbnail = null;
                                }

                                // Argument order follows the Material constructor, not the SELECT
                                // order: the three thumbnails come before the tags list.
                                Material _item_1 = new Material(_tmpCategoryId, _tmpDownloadUrl, _tmpName, _tmpCreatedAtMs, _tmpSuffix, _tmpUniqueId_1,
                                        _tmpThumbnail, _tmpScreenThumbnail, _tmpLargeThumbnail, (List)_tmpTagsConverted, _tmpHeight, _tmpWidth, _tmpAuthor,
                                        _tmpPaymentType, _tmpPrice, _tmpType, _tmpResizeOptions, _tmpFileMd5, _tmpSortIndex, _tmpMeta, _tmpTextStyleType,
                                        _tmpTopCategory, _tmpRecentUsedTime, _tmpLocalStatus, _tmpResourceLibraryType, _tmpUpdateTimeMs, _tmpFilePath,
                                        _tmpFramesDirPath, (List)_tmpFramesDurationsConverted, _tmpOriginLocalFilePath);
                                // The flexbox height and width, columns 27 and 28, are not
                                // constructor parameters and are set afterwards through setters.
                                _item_1.setFlexboxHeight(_cursor.getInt(27));
                                _item_1.setFlexboxWidth(_cursor.getInt(28));
                                // Overwrites the null placeholder for this key; a second row with
                                // the same uniqueId would replace the first.
                                map.put(_tmpUniqueId, _item_1);
                            }
                        }
                    }
                } finally {
                    _cursor.close();
                }

            }
        }
    }

    /**
     * Returns an empty list, so no converter classes are declared here for the database to supply.
     */
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }
}
