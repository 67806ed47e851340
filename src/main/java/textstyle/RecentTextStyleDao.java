/*
 * Stores recent subtitle text styles in the SQLite table text_styles through one shared instance.
 * createTable must run on the database, and setDatabase must be called, before delete or insert,
 * since both use the database field directly. Each item's style object is stored as Gson JSON in
 * TEXT_STYLE_DATA, and its numeric fields go to the other columns.
 */
package textstyle;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;

import com.fendevan.editorwidget.subtitle.textstyle.recent.RecentTextStyleItem;
import com.google.gson.Gson;

public class RecentTextStyleDao {

    private static class SingletonHolder {

        /**
         * Created on the first getInstance call through the holder class, which the JVM
         * initializes only once.
         */
        private static final RecentTextStyleDao instance = new RecentTextStyleDao();
    }

    public static void createTable(SQLiteDatabase database) {
        final String sql =
                "CREATE TABLE IF NOT EXISTS \"text_styles\"" +
                        " (" +
                        "\"_id\" INTEGER PRIMARY KEY " +
                        ",\"USER_ID\" INTEGER" +
                        ",\"CREATED_TIME\" INTEGER" +
                        ",\"LAST_USED_TIME\" INTEGER" +
                        ",\"USED_TIMES\" INTEGER" +
                        ",\"CREATED_FROM_SUBTITLE_TYPE\" INTEGER" +
                        ",\"TEXT_STYLE_DATA\" TEXT" +
                        ");";

        // IF NOT EXISTS makes repeated calls harmless when the table already exists.
        database.execSQL(sql);
    }

    private SQLiteDatabase database;

    public static RecentTextStyleDao getInstance() {
        return SingletonHolder.instance;
    }

    private final Gson gson = new Gson();

    private RecentTextStyleDao() {
    }

    public void setDatabase(SQLiteDatabase database) {
        this.database = database;
    }


    public boolean delete(RecentTextStyleItem textStyle) {
        // Matches on recordId. Returns true only when at least one row was removed, and false for
        // an id that has no row.
        return database.delete(
                "text_styles",
                "_id = ?",
                new String[]{String.valueOf(textStyle.recordId)}) > 0;
    }

    public long insert(RecentTextStyleItem textStyle) throws RuntimeException {
        final ContentValues values = new ContentValues();
        // Columns receive fields that differ from their names: index goes to USER_ID, updatedTime
        // to LAST_USED_TIME, syncTime to USED_TIMES and sortWeight to CREATED_FROM_SUBTITLE_TYPE.
        values.put("USER_ID", textStyle.index);
        values.put("CREATED_TIME", textStyle.createdTime);
        values.put("LAST_USED_TIME", textStyle.updatedTime);
        values.put("USED_TIMES", textStyle.syncTime);
        values.put("CREATED_FROM_SUBTITLE_TYPE", textStyle.sortWeight);

        final String dataJson = gson.toJson(textStyle.style);
        values.put("TEXT_STYLE_DATA", dataJson);

        long id = database.insert("text_styles", null, values);
        // SQLiteDatabase.insert returns -1 on failure instead of throwing, so a negative id is
        // turned into an exception. Otherwise the new row id is returned.
        if (id < 0) {
            throw new RuntimeException("Fail to save text style");
        }

        return id;
    }
}
