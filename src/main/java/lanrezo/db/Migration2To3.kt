package lanrezo.db

import androidx.room.migration.Migration
import androidx.sqlite.execSQL
import androidx.sqlite.SQLiteConnection

class Migration2To3 : Migration(2, 3) {
    override fun migrate(connection: SQLiteConnection) {
        // Nullable with no default, so existing rows read isDefaultStyle as null.
        connection.execSQL(
            "ALTER TABLE `LanreZoStyle` ADD COLUMN `isDefaultStyle` INTEGER DEFAULT NULL"
        )
    }
}
