package lanrezo.db

import androidx.room.migration.Migration
import androidx.sqlite.execSQL
import androidx.sqlite.SQLiteConnection

class Migration4To5 : Migration(4, 5) {
    override fun migrate(connection: SQLiteConnection) {
        // SQLite requires a default when adding a NOT NULL column; existing rows get creationType
        // 1.
        connection.execSQL(
            "ALTER TABLE `LanreZoStyle` ADD COLUMN `creationType` INTEGER NOT NULL DEFAULT 1"
        )
    }
}
