/*
 * Persists MaterialCategoryChildren records in a Room table of the same name and reads them back.
 * Each overridden DAO method but observeByType returns the result of CoroutinesRoom.execute,
 * handing a Callable and the caller's Continuation to Room. Writes go through adapters and shared
 * statements built once in the constructor and reused, each run inside its own begin/success/end
 * transaction so that a thrown exception rolls the change back. Reads bind their parameters into a
 * pooled RoomSQLiteQuery on the calling thread; the Callable then runs the query, maps each cursor
 * row into a MaterialCategoryChildren by column name, and releases the cursor and the query in
 * finally. observeByType instead returns a Flow that re-runs its query whenever the table changes.
 */
package database;

import android.database.Cursor;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.fendevan.data.bean.material.MaterialCategoryChildren;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.Flow;

/**
 * Holds one RoomDatabase and the statements built from it; all fields are final and set once in
 * the constructor.
 */
public final class MaterialCategoryChildrenDao_Impl implements MaterialCategoryChildrenDao {
    /**
     * Database whose transactions wrap every write and against which every read query runs.
     */
    private final RoomDatabase __db;
    /**
     * Shared by insert and insertAll; its statement replaces a conflicting row rather than
     * failing.
     */
    private final EntityInsertionAdapter<MaterialCategoryChildren> __insertionAdapterOfMaterialCategoryChildren;
    /**
     * Removes the one row matched by the entity's uniqueId; used by delete.
     */
    private final EntityDeletionOrUpdateAdapter<MaterialCategoryChildren> __deletionAdapterOfMaterialCategoryChildren;
    /**
     * Rewrites all eleven columns of the row whose uniqueId equals the entity's; used by update
     * and updateAll.
     */
    private final EntityDeletionOrUpdateAdapter<MaterialCategoryChildren> __updateAdapterOfMaterialCategoryChildren;
    /**
     * Statement that empties the whole table; it takes no parameters.
     */
    private final SharedSQLiteStatement __preparedStmtOfDeleteAll;
    /**
     * Reused by deleteByType, which binds the type anew on each call.
     */
    private final SharedSQLiteStatement __preparedStmtOfDeleteByType;

    /**
     * Only builds the adapters and statements; no SQL is compiled here, since each statement is
     * created from its createQuery text when it is first acquired.
     */
    public MaterialCategoryChildrenDao_Impl(RoomDatabase roomDatabase) {
        this.__db = roomDatabase;
        this.__insertionAdapterOfMaterialCategoryChildren = new EntityInsertionAdapter<MaterialCategoryChildren>(roomDatabase) {
            @Override
            public String createQuery() {
                // The eleven placeholders are filled by bind below in exactly this column order,
                // so adding or moving a column means changing both this list and the bind indexes.
                // When the new row clashes with a unique or primary key constraint, SQLite deletes
                // the old row and inserts this one, so the new values overwrite the stored ones.
                return "INSERT OR REPLACE INTO `MaterialCategoryChildren` (`uniqueId`,`name`,`type`,`version`,`count`,`layout`,`clientLocalIdentifier`,`displayName`,`createdAtMs`,`folderMaskId`,`folderColorId`) VALUES (?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement supportSQLiteStatement, MaterialCategoryChildren materialCategoryChildren) {
                String uniqueId = materialCategoryChildren.getUniqueId();
                // Nullable strings go through bindNull, because bindString on an Android SQLite
                // statement does not accept null.
                if (uniqueId == null) {
                    supportSQLiteStatement.bindNull(1);
                } else {
                    supportSQLiteStatement.bindString(1, uniqueId);
                }
                String name = materialCategoryChildren.getName();
                if (name == null) {
                    supportSQLiteStatement.bindNull(2);
                } else {
                    supportSQLiteStatement.bindString(2, name);
                }
                String type = materialCategoryChildren.getType();
                if (type == null) {
                    supportSQLiteStatement.bindNull(3);
                } else {
                    supportSQLiteStatement.bindString(3, type);
                }
                // version and count are ints widened to long for bindLong without loss, and they
                // need no null check since they are primitives.
                supportSQLiteStatement.bindLong(4, materialCategoryChildren.getVersion());
                supportSQLiteStatement.bindLong(5, materialCategoryChildren.getCount());
                String layout = materialCategoryChildren.getLayout();
                if (layout == null) {
                    supportSQLiteStatement.bindNull(6);
                } else {
                    supportSQLiteStatement.bindString(6, layout);
                }
                String clientLocalIdentifier = materialCategoryChildren.getClientLocalIdentifier();
                if (clientLocalIdentifier == null) {
                    supportSQLiteStatement.bindNull(7);
                } else {
                    supportSQLiteStatement.bindString(7, clientLocalIdentifier);
                }
                String displayName = materialCategoryChildren.getDisplayName();
                if (displayName == null) {
                    supportSQLiteStatement.bindNull(8);
                } else {
                    supportSQLiteStatement.bindString(8, displayName);
                }
                // createdAtMs keeps its full long value; observeByType sorts on this column.
                supportSQLiteStatement.bindLong(9, materialCategoryChildren.getCreatedAtMs());
                String folderMaskId = materialCategoryChildren.getFolderMaskId();
                if (folderMaskId == null) {
                    supportSQLiteStatement.bindNull(10);
                } else {
                    supportSQLiteStatement.bindString(10, folderMaskId);
                }
                supportSQLiteStatement.bindLong(11, materialCategoryChildren.getFolderColorId());
            }
        };
        this.__deletionAdapterOfMaterialCategoryChildren = new EntityDeletionOrUpdateAdapter<MaterialCategoryChildren>(roomDatabase) {
            @Override
            public String createQuery() {
                // Only the uniqueId is bound, so no other field of the passed entity affects which
                // row is removed; a null uniqueId matches no row, because = NULL is never true in
                // SQL.
                return "DELETE FROM `MaterialCategoryChildren` WHERE `uniqueId` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement supportSQLiteStatement, MaterialCategoryChildren materialCategoryChildren) {
                String uniqueId = materialCategoryChildren.getUniqueId();
                if (uniqueId == null) {
                    supportSQLiteStatement.bindNull(1);
                } else {
                    supportSQLiteStatement.bindString(1, uniqueId);
                }
            }
        };
        this.__updateAdapterOfMaterialCategoryChildren = new EntityDeletionOrUpdateAdapter<MaterialCategoryChildren>(roomDatabase) {
            @Override
            public String createQuery() {
                // UPDATE OR ABORT makes a constraint violation abort this statement and throw. The
                // surrounding transaction is then never marked successful, so it rolls back. The
                // target row is found through the WHERE placeholder, number 12.
                return "UPDATE OR ABORT `MaterialCategoryChildren` SET `uniqueId` = ?,`name` = ?,`type` = ?,`version` = ?,`count` = ?,`layout` = ?,`clientLocalIdentifier` = ?,`displayName` = ?,`createdAtMs` = ?,`folderMaskId` = ?,`folderColorId` = ? WHERE `uniqueId` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement supportSQLiteStatement, MaterialCategoryChildren materialCategoryChildren) {
                // Placeholders 1 to 11 mirror the insert adapter's order, so the SET list and
                // these bind indexes must change together.
                String uniqueId = materialCategoryChildren.getUniqueId();
                if (uniqueId == null) {
                    supportSQLiteStatement.bindNull(1);
                } else {
                    supportSQLiteStatement.bindString(1, uniqueId);
                }
                String name = materialCategoryChildren.getName();
                if (name == null) {
                    supportSQLiteStatement.bindNull(2);
                } else {
                    supportSQLiteStatement.bindString(2, name);
                }
                String type = materialCategoryChildren.getType();
                if (type == null) {
                    supportSQLiteStatement.bindNull(3);
                } else {
                    supportSQLiteStatement.bindString(3, type);
                }
                supportSQLiteStatement.bindLong(4, materialCategoryChildren.getVersion());
                supportSQLiteStatement.bindLong(5, materialCategoryChildren.getCount());
                String layout = materialCategoryChildren.getLayout();
                if (layout == null) {
                    supportSQLiteStatement.bindNull(6);
                } else {
                    supportSQLiteStatement.bindString(6, layout);
                }
                String clientLocalIdentifier = materialCategoryChildren.getClientLocalIdentifier();
                if (clientLocalIdentifier == null) {
                    supportSQLiteStatement.bindNull(7);
                } else {
                    supportSQLiteStatement.bindString(7, clientLocalIdentifier);
                }
                String displayName = materialCategoryChildren.getDisplayName();
                if (displayName == null) {
                    supportSQLiteStatement.bindNull(8);
                } else {
                    supportSQLiteStatement.bindString(8, displayName);
                }
                supportSQLiteStatement.bindLong(9, materialCategoryChildren.getCreatedAtMs());
                String folderMaskId = materialCategoryChildren.getFolderMaskId();
                if (folderMaskId == null) {
                    supportSQLiteStatement.bindNull(10);
                } else {
                    supportSQLiteStatement.bindString(10, folderMaskId);
                }
                supportSQLiteStatement.bindLong(11, materialCategoryChildren.getFolderColorId());
                // Placeholder 12 is the WHERE key and reads the same uniqueId as placeholder 1, so
                // an update rewrites a row in place and cannot move it to another key.
                String uniqueId2 = materialCategoryChildren.getUniqueId();
                if (uniqueId2 == null) {
                    supportSQLiteStatement.bindNull(12);
                } else {
                    supportSQLiteStatement.bindString(12, uniqueId2);
                }
            }
        };
        this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(roomDatabase) {
            @Override
            public String createQuery() {
                // Has no WHERE clause, so running it removes every row of the table.
                return "DELETE FROM MaterialCategoryChildren";
            }
        };
        this.__preparedStmtOfDeleteByType = new SharedSQLiteStatement(roomDatabase) {
            @Override
            public String createQuery() {
                // The single placeholder is bound by deleteByType before each run.
                return "DELETE FROM MaterialCategoryChildren where type =?";
            }
        };
    }

    /**
     * Returns an empty list because every column maps to a String, int or long, which need no type
     * converter.
     */
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }

    @Override
    public Object insert(final MaterialCategoryChildren materialCategoryChildren, Continuation<? super Long> cVar) {
        return CoroutinesRoom.execute(this.__db, true, new Callable<Long>() {
            @Override
            public Long call() throws Exception {
                // If insertAndReturnId throws, setTransactionSuccessful is skipped and
                // endTransaction in finally rolls the insert back.
                MaterialCategoryChildrenDao_Impl.this.__db.beginTransaction();
                try {
                    long insertAndReturnId = MaterialCategoryChildrenDao_Impl.this.__insertionAdapterOfMaterialCategoryChildren.insertAndReturnId(materialCategoryChildren);
                    MaterialCategoryChildrenDao_Impl.this.__db.setTransactionSuccessful();
                    return Long.valueOf(insertAndReturnId);
                } finally {
                    MaterialCategoryChildrenDao_Impl.this.__db.endTransaction();
                }
            }
        }, cVar);
    }

    @Override
    public Object insertAll(final List<? extends MaterialCategoryChildren> list, Continuation<? super Unit> cVar) {
        return CoroutinesRoom.execute(this.__db, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                MaterialCategoryChildrenDao_Impl.this.__db.beginTransaction();
                try {
                    // The adapter binds and executes its one statement once per element, and each
                    // element can replace an existing row on conflict.
                    MaterialCategoryChildrenDao_Impl.this.__insertionAdapterOfMaterialCategoryChildren.insert(list);
                    MaterialCategoryChildrenDao_Impl.this.__db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    MaterialCategoryChildrenDao_Impl.this.__db.endTransaction();
                }
            }
        }, cVar);
    }

    @Override
    public Object delete(final MaterialCategoryChildren materialCategoryChildren, Continuation<? super Integer> cVar) {
        return CoroutinesRoom.execute(this.__db, true, new Callable<Integer>() {
            @Override
            public Integer call() throws Exception {
                // i starts at 0 and only gains the value returned by handle, which is the
                // affected-row count of the statement.
                int i = 0;
                MaterialCategoryChildrenDao_Impl.this.__db.beginTransaction();
                try {
                    i = 0 + MaterialCategoryChildrenDao_Impl.this.__deletionAdapterOfMaterialCategoryChildren.handle(materialCategoryChildren);
                    MaterialCategoryChildrenDao_Impl.this.__db.setTransactionSuccessful();
                    return Integer.valueOf(i);
                } finally {
                    MaterialCategoryChildrenDao_Impl.this.__db.endTransaction();
                }
            }
        }, cVar);
    }

    @Override
    public Object update(final MaterialCategoryChildren materialCategoryChildren, Continuation<? super Unit> cVar) {
        return CoroutinesRoom.execute(this.__db, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                MaterialCategoryChildrenDao_Impl.this.__db.beginTransaction();
                try {
                    MaterialCategoryChildrenDao_Impl.this.__updateAdapterOfMaterialCategoryChildren.handle(materialCategoryChildren);
                    MaterialCategoryChildrenDao_Impl.this.__db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    MaterialCategoryChildrenDao_Impl.this.__db.endTransaction();
                }
            }
        }, cVar);
    }

    @Override
    public Object updateAll(final List<MaterialCategoryChildren> list, Continuation<? super Unit> cVar) {
        return CoroutinesRoom.execute(this.__db, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                MaterialCategoryChildrenDao_Impl.this.__db.beginTransaction();
                try {
                    MaterialCategoryChildrenDao_Impl.this.__updateAdapterOfMaterialCategoryChildren.handleMultiple(list);
                    MaterialCategoryChildrenDao_Impl.this.__db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    MaterialCategoryChildrenDao_Impl.this.__db.endTransaction();
                }
            }
        }, cVar);
    }

    @Override
    public Object deleteByType(final String str, Continuation<? super Unit> cVar) {
        return CoroutinesRoom.execute(this.__db, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                // The shared statement is acquired and bound before the transaction begins, and it
                // must be released in finally so that the next call can reuse it.
                SupportSQLiteStatement acquire = MaterialCategoryChildrenDao_Impl.this.__preparedStmtOfDeleteByType.acquire();
                String type = str;
                if (type == null) {
                    acquire.bindNull(1);
                } else {
                    acquire.bindString(1, type);
                }
                MaterialCategoryChildrenDao_Impl.this.__db.beginTransaction();
                try {
                    // The affected-row count returned here is dropped; the method reports only
                    // completion.
                    acquire.executeUpdateDelete();
                    MaterialCategoryChildrenDao_Impl.this.__db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    MaterialCategoryChildrenDao_Impl.this.__db.endTransaction();
                    // The release comes after endTransaction, so the statement is handed back only
                    // once this run has committed or rolled back.
                    MaterialCategoryChildrenDao_Impl.this.__preparedStmtOfDeleteByType.release(acquire);
                }
            }
        }, cVar);
    }

    @Override
    public Object countByType(String str, Continuation<? super Integer> cVar) {
        // The query is bound here on the calling thread and captured by the callable. It comes
        // from a pool, so it must be released once, which the finally below does.
        final RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire("SELECT COUNT(*)  FROM MaterialCategoryChildren WHERE type =?", 1);
        if (str == null) {
            acquire.bindNull(1);
        } else {
            acquire.bindString(1, str);
        }
        return CoroutinesRoom.execute(this.__db, false, DBUtil.createCancellationSignal(), new Callable<Integer>() {
            @Override
            public Integer call() throws Exception {
                Integer num;
                Cursor query = DBUtil.query(MaterialCategoryChildrenDao_Impl.this.__db, acquire, false, null);
                try {
                    // Null is returned when the cursor has no row or its first column is NULL;
                    // otherwise the value is read as an int.
                    if (!query.moveToFirst() || query.isNull(0)) {
                        num = null;
                    } else {
                        num = Integer.valueOf(query.getInt(0));
                    }
                    return num;
                } finally {
                    query.close();
                    acquire.release();
                }
            }
        }, cVar);
    }

    @Override
    public Object getCountByUniqueId(final String str, Continuation<? super Integer> cVar) {
        final RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire("SELECT count FROM MaterialCategoryChildren WHERE uniqueId =?", 1);
        if (str == null) {
            acquire.bindNull(1);
        } else {
            acquire.bindString(1, str);
        }
        return CoroutinesRoom.execute(this.__db, false, DBUtil.createCancellationSignal(), new Callable<Integer>() {
            @Override
            public Integer call() throws Exception {
                Integer num;
                Cursor query = DBUtil.query(MaterialCategoryChildrenDao_Impl.this.__db, acquire, false, null);
                try {
                    if (!query.moveToFirst() || query.isNull(0)) {
                        num = null;
                    } else {
                        num = Integer.valueOf(query.getInt(0));
                    }
                    return num;
                } finally {
                    query.close();
                    acquire.release();
                }
            }
        }, cVar);
    }

    @Override
    public Object getVersionByUniqueId(final String str, Continuation<? super Integer> cVar) {
        final RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire("SELECT version FROM MaterialCategoryChildren WHERE uniqueId =?", 1);
        if (str == null) {
            acquire.bindNull(1);
        } else {
            acquire.bindString(1, str);
        }
        return CoroutinesRoom.execute(this.__db, false, DBUtil.createCancellationSignal(), new Callable<Integer>() {
            @Override
            public Integer call() throws Exception {
                Integer num;
                Cursor query = DBUtil.query(MaterialCategoryChildrenDao_Impl.this.__db, acquire, false, null);
                try {
                    if (!query.moveToFirst() || query.isNull(0)) {
                        num = null;
                    } else {
                        num = Integer.valueOf(query.getInt(0));
                    }
                    return num;
                } finally {
                    query.close();
                    acquire.release();
                }
            }
        }, cVar);
    }

    @Override
    public Object getPageByType(String str, int i, int i2, Continuation<? super List<MaterialCategoryChildren>> cVar) {
        final RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire("SELECT * FROM MaterialCategoryChildren WHERE type =? limit ? offset ?", 3);
        if (str == null) {
            acquire.bindNull(1);
        } else {
            acquire.bindString(1, str);
        }
        acquire.bindLong(2, i);
        acquire.bindLong(3, i2);
        return CoroutinesRoom.execute(this.__db, false, DBUtil.createCancellationSignal(), new Callable<List<MaterialCategoryChildren>>() {
            @Override
            public List<MaterialCategoryChildren> call() throws Exception {
                Cursor query = DBUtil.query(MaterialCategoryChildrenDao_Impl.this.__db, acquire, false, null);
                try {
                    // Columns are looked up by name rather than by position, so the mapping does
                    // not depend on the column order SELECT * returns. A missing column makes
                    // getColumnIndexOrThrow throw.
                    int columnIndexOrThrow = CursorUtil.getColumnIndexOrThrow(query, "uniqueId");
                    int columnIndexOrThrow2 = CursorUtil.getColumnIndexOrThrow(query, "name");
                    int columnIndexOrThrow3 = CursorUtil.getColumnIndexOrThrow(query, "type");
                    int columnIndexOrThrow4 = CursorUtil.getColumnIndexOrThrow(query, "version");
                    int columnIndexOrThrow5 = CursorUtil.getColumnIndexOrThrow(query, "count");
                    int columnIndexOrThrow6 = CursorUtil.getColumnIndexOrThrow(query, "layout");
                    int columnIndexOrThrow7 = CursorUtil.getColumnIndexOrThrow(query, "clientLocalIdentifier");
                    int columnIndexOrThrow8 = CursorUtil.getColumnIndexOrThrow(query, "displayName");
                    int columnIndexOrThrow9 = CursorUtil.getColumnIndexOrThrow(query, "createdAtMs");
                    int columnIndexOrThrow10 = CursorUtil.getColumnIndexOrThrow(query, "folderMaskId");
                    int columnIndexOrThrow11 = CursorUtil.getColumnIndexOrThrow(query, "folderColorId");
                    // The list is sized from the cursor's row count. An empty result gives an
                    // empty list, never null.
                    ArrayList<MaterialCategoryChildren> arrayList = new ArrayList<>(query.getCount());
                    while (query.moveToNext()) {
                        String string = query.isNull(columnIndexOrThrow) ? null : query.getString(columnIndexOrThrow);
                        String string2 = query.isNull(columnIndexOrThrow2) ? null : query.getString(columnIndexOrThrow2);
                        String string3 = query.isNull(columnIndexOrThrow3) ? null : query.getString(columnIndexOrThrow3);
                        // version and count are read without a NULL check; an Android cursor
                        // returns 0 from getInt for a NULL value.
                        int i = query.getInt(columnIndexOrThrow4);
                        int i2 = query.getInt(columnIndexOrThrow5);
                        String string4 = query.isNull(columnIndexOrThrow6) ? null : query.getString(columnIndexOrThrow6);
                        String string5 = query.isNull(columnIndexOrThrow7) ? null : query.getString(columnIndexOrThrow7);
                        String string6 = query.isNull(columnIndexOrThrow8) ? null : query.getString(columnIndexOrThrow8);
                        // Constructor arguments follow the insert binding order: uniqueId, name,
                        // type, version, count, layout, clientLocalIdentifier, displayName,
                        // createdAtMs, folderMaskId, folderColorId.
                        arrayList.add(new MaterialCategoryChildren(string, string2, string3, i, i2, string4, string5, string6, query.getLong(columnIndexOrThrow9), query.isNull(columnIndexOrThrow10) ? null : query.getString(columnIndexOrThrow10), query.getInt(columnIndexOrThrow11)));
                    }
                    return arrayList;
                } finally {
                    query.close();
                    acquire.release();
                }
            }
        }, cVar);
    }

    @Override
    public Object getAllByType(String str, Continuation<? super List<MaterialCategoryChildren>> cVar) {
        final RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire("SELECT *  FROM MaterialCategoryChildren WHERE type =?", 1);
        if (str == null) {
            acquire.bindNull(1);
        } else {
            acquire.bindString(1, str);
        }
        return CoroutinesRoom.execute(this.__db, false, DBUtil.createCancellationSignal(), new Callable<List<MaterialCategoryChildren>>() {
            @Override
            public List<MaterialCategoryChildren> call() throws Exception {
                Cursor query = DBUtil.query(MaterialCategoryChildrenDao_Impl.this.__db, acquire, false, null);
                try {
                    int columnIndexOrThrow = CursorUtil.getColumnIndexOrThrow(query, "uniqueId");
                    int columnIndexOrThrow2 = CursorUtil.getColumnIndexOrThrow(query, "name");
                    int columnIndexOrThrow3 = CursorUtil.getColumnIndexOrThrow(query, "type");
                    int columnIndexOrThrow4 = CursorUtil.getColumnIndexOrThrow(query, "version");
                    int columnIndexOrThrow5 = CursorUtil.getColumnIndexOrThrow(query, "count");
                    int columnIndexOrThrow6 = CursorUtil.getColumnIndexOrThrow(query, "layout");
                    int columnIndexOrThrow7 = CursorUtil.getColumnIndexOrThrow(query, "clientLocalIdentifier");
                    int columnIndexOrThrow8 = CursorUtil.getColumnIndexOrThrow(query, "displayName");
                    int columnIndexOrThrow9 = CursorUtil.getColumnIndexOrThrow(query, "createdAtMs");
                    int columnIndexOrThrow10 = CursorUtil.getColumnIndexOrThrow(query, "folderMaskId");
                    int columnIndexOrThrow11 = CursorUtil.getColumnIndexOrThrow(query, "folderColorId");
                    // Same mapping as getPageByType, applied to every matching row.
                    ArrayList<MaterialCategoryChildren> arrayList = new ArrayList<>(query.getCount());
                    while (query.moveToNext()) {
                        String string = query.isNull(columnIndexOrThrow) ? null : query.getString(columnIndexOrThrow);
                        String string2 = query.isNull(columnIndexOrThrow2) ? null : query.getString(columnIndexOrThrow2);
                        String string3 = query.isNull(columnIndexOrThrow3) ? null : query.getString(columnIndexOrThrow3);
                        int i = query.getInt(columnIndexOrThrow4);
                        int i2 = query.getInt(columnIndexOrThrow5);
                        String string4 = query.isNull(columnIndexOrThrow6) ? null : query.getString(columnIndexOrThrow6);
                        String string5 = query.isNull(columnIndexOrThrow7) ? null : query.getString(columnIndexOrThrow7);
                        String string6 = query.isNull(columnIndexOrThrow8) ? null : query.getString(columnIndexOrThrow8);
                        arrayList.add(new MaterialCategoryChildren(string, string2, string3, i, i2, string4, string5, string6, query.getLong(columnIndexOrThrow9), query.isNull(columnIndexOrThrow10) ? null : query.getString(columnIndexOrThrow10), query.getInt(columnIndexOrThrow11)));
                    }
                    return arrayList;
                } finally {
                    query.close();
                    acquire.release();
                }
            }
        }, cVar);
    }

    @Override
    public Flow<List<MaterialCategoryChildren>> observeByType(String str) {
        final RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire("SELECT * FROM MaterialCategoryChildren WHERE type =?  ORDER BY createdAtMs ASC", 1);
        if (str == null) {
            acquire.bindNull(1);
        } else {
            acquire.bindString(1, str);
        }
        // The false flag means each re-query runs without opening a transaction.
        return CoroutinesRoom.createFlow(this.__db, false, new String[]{"MaterialCategoryChildren"}, new Callable<List<MaterialCategoryChildren>>() {
            // The query is re-run on every table change, so it is only released once the callable is collected.
            @Override
            protected void finalize() {
                acquire.release();
            }

            @Override
            public List<MaterialCategoryChildren> call() throws Exception {
                // The same query object serves every emission, so this callable closes only the
                // cursor.
                Cursor query = DBUtil.query(MaterialCategoryChildrenDao_Impl.this.__db, acquire, false, null);
                try {
                    int columnIndexOrThrow = CursorUtil.getColumnIndexOrThrow(query, "uniqueId");
                    int columnIndexOrThrow2 = CursorUtil.getColumnIndexOrThrow(query, "name");
                    int columnIndexOrThrow3 = CursorUtil.getColumnIndexOrThrow(query, "type");
                    int columnIndexOrThrow4 = CursorUtil.getColumnIndexOrThrow(query, "version");
                    int columnIndexOrThrow5 = CursorUtil.getColumnIndexOrThrow(query, "count");
                    int columnIndexOrThrow6 = CursorUtil.getColumnIndexOrThrow(query, "layout");
                    int columnIndexOrThrow7 = CursorUtil.getColumnIndexOrThrow(query, "clientLocalIdentifier");
                    int columnIndexOrThrow8 = CursorUtil.getColumnIndexOrThrow(query, "displayName");
                    int columnIndexOrThrow9 = CursorUtil.getColumnIndexOrThrow(query, "createdAtMs");
                    int columnIndexOrThrow10 = CursorUtil.getColumnIndexOrThrow(query, "folderMaskId");
                    int columnIndexOrThrow11 = CursorUtil.getColumnIndexOrThrow(query, "folderColorId");
                    ArrayList<MaterialCategoryChildren> arrayList = new ArrayList<>(query.getCount());
                    while (query.moveToNext()) {
                        String string = query.isNull(columnIndexOrThrow) ? null : query.getString(columnIndexOrThrow);
                        String string2 = query.isNull(columnIndexOrThrow2) ? null : query.getString(columnIndexOrThrow2);
                        String string3 = query.isNull(columnIndexOrThrow3) ? null : query.getString(columnIndexOrThrow3);
                        int i = query.getInt(columnIndexOrThrow4);
                        int i2 = query.getInt(columnIndexOrThrow5);
                        String string4 = query.isNull(columnIndexOrThrow6) ? null : query.getString(columnIndexOrThrow6);
                        String string5 = query.isNull(columnIndexOrThrow7) ? null : query.getString(columnIndexOrThrow7);
                        String string6 = query.isNull(columnIndexOrThrow8) ? null : query.getString(columnIndexOrThrow8);
                        arrayList.add(new MaterialCategoryChildren(string, string2, string3, i, i2, string4, string5, string6, query.getLong(columnIndexOrThrow9), query.isNull(columnIndexOrThrow10) ? null : query.getString(columnIndexOrThrow10), query.getInt(columnIndexOrThrow11)));
                    }
                    return arrayList;
                } finally {
                    query.close();
                }
            }
        });
    }

    @Override
    public Object getByUniqueId(String str, Continuation<? super MaterialCategoryChildren> cVar) {
        final RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire("SELECT * FROM MaterialCategoryChildren where uniqueId = ?", 1);
        if (str == null) {
            acquire.bindNull(1);
        } else {
            acquire.bindString(1, str);
        }
        return CoroutinesRoom.execute(this.__db, false, DBUtil.createCancellationSignal(), new Callable<MaterialCategoryChildren>() {
            @Override
            public MaterialCategoryChildren call() throws Exception {
                MaterialCategoryChildren materialCategoryChildren = null;
                Cursor query = DBUtil.query(MaterialCategoryChildrenDao_Impl.this.__db, acquire, false, null);
                try {
                    int columnIndexOrThrow = CursorUtil.getColumnIndexOrThrow(query, "uniqueId");
                    int columnIndexOrThrow2 = CursorUtil.getColumnIndexOrThrow(query, "name");
                    int columnIndexOrThrow3 = CursorUtil.getColumnIndexOrThrow(query, "type");
                    int columnIndexOrThrow4 = CursorUtil.getColumnIndexOrThrow(query, "version");
                    int columnIndexOrThrow5 = CursorUtil.getColumnIndexOrThrow(query, "count");
                    int columnIndexOrThrow6 = CursorUtil.getColumnIndexOrThrow(query, "layout");
                    int columnIndexOrThrow7 = CursorUtil.getColumnIndexOrThrow(query, "clientLocalIdentifier");
                    int columnIndexOrThrow8 = CursorUtil.getColumnIndexOrThrow(query, "displayName");
                    int columnIndexOrThrow9 = CursorUtil.getColumnIndexOrThrow(query, "createdAtMs");
                    int columnIndexOrThrow10 = CursorUtil.getColumnIndexOrThrow(query, "folderMaskId");
                    int columnIndexOrThrow11 = CursorUtil.getColumnIndexOrThrow(query, "folderColorId");
                    // When moveToFirst returns false there is no row and the result stays null;
                    // any rows after the first are ignored.
                    if (query.moveToFirst()) {
                        materialCategoryChildren = new MaterialCategoryChildren(query.isNull(columnIndexOrThrow) ? null : query.getString(columnIndexOrThrow), query.isNull(columnIndexOrThrow2) ? null : query.getString(columnIndexOrThrow2), query.isNull(columnIndexOrThrow3) ? null : query.getString(columnIndexOrThrow3), query.getInt(columnIndexOrThrow4), query.getInt(columnIndexOrThrow5), query.isNull(columnIndexOrThrow6) ? null : query.getString(columnIndexOrThrow6), query.isNull(columnIndexOrThrow7) ? null : query.getString(columnIndexOrThrow7), query.isNull(columnIndexOrThrow8) ? null : query.getString(columnIndexOrThrow8), query.getLong(columnIndexOrThrow9), query.isNull(columnIndexOrThrow10) ? null : query.getString(columnIndexOrThrow10), query.getInt(columnIndexOrThrow11));
                    }
                    return materialCategoryChildren;
                } finally {
                    query.close();
                    acquire.release();
                }
            }
        }, cVar);
    }
}
