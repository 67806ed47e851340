/*
 * Declares the Room database that holds AIHistory and AIShareMarketKey rows at schema version 7
 * and exposes one DAO per table. It also keeps one shared instance per process. Older files reach
 * version 7 through Room's automatic steps 1→2 and 2→3 and then the hand-written steps 3→4, 4→5,
 * 5→6 and 6→7, which Room chains in order when the file is opened.
 */
package com.fendevan.ai.component.dao

import android.content.Context
import androidx.room.AutoMigration
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.room.TypeConverters
import androidx.sqlite.db.SupportSQLiteDatabase
import com.fendevan.ai.component.dao.data.AIHistory
import com.fendevan.ai.component.dao.data.AIShareMarketKey
import com.fendevan.ai.component.dao.data.GenerateImageResultListConverter
import com.fendevan.ai.component.dao.data.UploadImageInfoListConverter
import com.fendevan.data.database.converter.StringListTypeConverter

/**
 * The version here must equal the one in the open delegate and the last target of the migration
 * chain, 7. Any other mismatch leaves Room without a path to follow.
 */
@Database(
    entities = [AIHistory::class, AIShareMarketKey::class],
    version = 7,
    exportSchema = true,
    autoMigrations = [
        AutoMigration(
            from = 1,
            to = 2
        ),
        AutoMigration(
            from = 2,
            to = 3
        ),
    ]
)
@TypeConverters(
    value = [
        StringListTypeConverter::class,
        GenerateImageResultListConverter::class,
        UploadImageInfoListConverter::class
    ]
)
abstract class NewAIHistoryDatabase : RoomDatabase() {

    abstract fun aiHistoryDao(): AIHistoryDao

    abstract fun aiShareMarketKeyDao(): AIShareMarketKeyDao


    companion object {

        // migrate 3 to 4
        private val MIGRATION_3_4 = object : androidx.room.migration.Migration(3, 4) {
            // Rebuilds each row's upload list as a one-element JSON array from the three old
            // columns. For example, path 'a.png', mask '' and size '512x512' become
            // [{"imageSavePath":"a.png","imageMaskSavePath":"","imageSize":"512x512"}]. A row
            // where all three are empty gets '[]'.
            override fun migrate(db: SupportSQLiteDatabase) {
                // 1. 新增列
                db.execSQL("ALTER TABLE AIHistory ADD COLUMN uploadImageList TEXT NOT NULL DEFAULT '[]'")

                // 2. 将旧数据迁移到新列
                db.execSQL(
                    """
            UPDATE AIHistory 
            SET uploadImageList = 
                CASE 
                    WHEN uploadImageSavePath = '' AND uploadImageMaskSavePath = '' AND uploadImageSize = '' 
                    THEN '[]'
                    ELSE '[{"imageSavePath":"' || uploadImageSavePath || '","imageMaskSavePath":"' || uploadImageMaskSavePath || '","imageSize":"' || uploadImageSize || '"}]'
                END
        """.trimIndent()
                )

                // 3. 旧字段保留,不删除
            }
        }

        /**
         * V4 → V5: 新增 4 列 inputType / inputDataJson / outputType / outputDataJson
         */
        private val MIGRATION_4_5 = object : androidx.room.migration.Migration(4, 5) {
            override fun migrate(db: SupportSQLiteDatabase) {
                db.execSQL("ALTER TABLE AIHistory ADD COLUMN inputType TEXT NOT NULL DEFAULT ''")
                db.execSQL("ALTER TABLE AIHistory ADD COLUMN inputDataJson TEXT NOT NULL DEFAULT ''")
                db.execSQL("ALTER TABLE AIHistory ADD COLUMN outputType TEXT NOT NULL DEFAULT ''")
                db.execSQL("ALTER TABLE AIHistory ADD COLUMN outputDataJson TEXT NOT NULL DEFAULT ''")
            }
        }

        /**
         * V5 → V6: 新增 5 列 status / serverTaskId / serverTaskStatusUrl / serverTaskResponseUrl / serverTaskResponse
         *
         * 老行回填 status='completed'、serverTask*=''。
         */
        private val MIGRATION_5_6 = object : androidx.room.migration.Migration(5, 6) {
            // The SQL defaults fill every existing row, so older rows read as status 'completed'
            // with empty server-task fields. The same defaults appear in the table definition and
            // the schema check so that validation passes after upgrading.
            override fun migrate(db: SupportSQLiteDatabase) {
                db.execSQL("ALTER TABLE AIHistory ADD COLUMN status TEXT NOT NULL DEFAULT 'completed'")
                db.execSQL("ALTER TABLE AIHistory ADD COLUMN serverTaskId TEXT NOT NULL DEFAULT ''")
                db.execSQL("ALTER TABLE AIHistory ADD COLUMN serverTaskStatusUrl TEXT NOT NULL DEFAULT ''")
                db.execSQL("ALTER TABLE AIHistory ADD COLUMN serverTaskResponseUrl TEXT NOT NULL DEFAULT ''")
                db.execSQL("ALTER TABLE AIHistory ADD COLUMN serverTaskResponse TEXT NOT NULL DEFAULT ''")
            }
        }

        /**
         * V6 → V7: 新增 jobId 列
         */
        private val MIGRATION_6_7 = object : androidx.room.migration.Migration(6, 7) {
            override fun migrate(db: SupportSQLiteDatabase) {
                db.execSQL("ALTER TABLE AIHistory ADD COLUMN jobId TEXT NOT NULL DEFAULT ''")
            }
        }

        @Volatile
        private var instance: NewAIHistoryDatabase? = null


        /**
         * If a stored version has no migration path, fallbackToDestructiveMigration makes Room
         * drop both tables and recreate them, which loses their rows instead of failing to open.
         */
        private fun buildDatabase(context: Context): NewAIHistoryDatabase {
            return Room.databaseBuilder(
                context,
                NewAIHistoryDatabase::class.java,
                "new_ai_history.db"
            ).addMigrations(MIGRATION_3_4, MIGRATION_4_5, MIGRATION_5_6, MIGRATION_6_7)
             .fallbackToDestructiveMigration()
             .build()
        }

        /**
         * Double-checked locking: the unlocked read skips synchronization once built, and the
         * second read inside the lock stops two racing callers from each building a database. Only
         * the first caller's context is used; later contexts are ignored.
         */
        fun getDatabase(context: Context): NewAIHistoryDatabase {
            return instance ?: synchronized(this) {
                instance ?: buildDatabase(context).also {
                    instance = it
                }
            }
        }
    }

}
