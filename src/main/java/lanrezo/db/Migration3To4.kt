package lanrezo.db

import androidx.room.migration.Migration
import androidx.sqlite.execSQL
import androidx.sqlite.SQLiteConnection

class Migration3To4 : Migration(3, 4) {
    /**
     * Title, subtitle and content each get the same six font columns. Every column is nullable
     * with no default, so existing rows hold null. Names and types must match the version 4 entity
     * schema, or Room's post-migration check fails. SQLite adds one column per ALTER TABLE, hence
     * one statement per column.
     */
    override fun migrate(connection: SQLiteConnection) {
        //title
        connection.execSQL(
            "ALTER TABLE `LanreZoStyle` ADD COLUMN `title_font_fontSize` REAL DEFAULT NULL"
        )
        connection.execSQL(
            "ALTER TABLE `LanreZoStyle` ADD COLUMN `title_font_lineSpacing` REAL DEFAULT NULL"
        )
        connection.execSQL(
            "ALTER TABLE `LanreZoStyle` ADD COLUMN `title_font_letterSpacing` REAL DEFAULT NULL"
        )
        connection.execSQL(
            "ALTER TABLE `LanreZoStyle` ADD COLUMN `title_font_paragraphSpacing` REAL DEFAULT NULL"
        )
        // Style and case are stored as TEXT, while sizes and spacings are stored as REAL.
        connection.execSQL(
            "ALTER TABLE `LanreZoStyle` ADD COLUMN `title_font_textStyle` TEXT DEFAULT NULL"
        )
        connection.execSQL(
            "ALTER TABLE `LanreZoStyle` ADD COLUMN `title_font_textCase` TEXT DEFAULT NULL"
        )

        //subtitle
        connection.execSQL(
            "ALTER TABLE `LanreZoStyle` ADD COLUMN `subtitle_font_fontSize` REAL DEFAULT NULL"
        )
        connection.execSQL(
            "ALTER TABLE `LanreZoStyle` ADD COLUMN `subtitle_font_lineSpacing` REAL DEFAULT NULL"
        )
        connection.execSQL(
            "ALTER TABLE `LanreZoStyle` ADD COLUMN `subtitle_font_letterSpacing` REAL DEFAULT NULL"
        )
        connection.execSQL(
            "ALTER TABLE `LanreZoStyle` ADD COLUMN `subtitle_font_paragraphSpacing` REAL DEFAULT NULL"
        )
        connection.execSQL(
            "ALTER TABLE `LanreZoStyle` ADD COLUMN `subtitle_font_textStyle` TEXT DEFAULT NULL"
        )
        connection.execSQL(
            "ALTER TABLE `LanreZoStyle` ADD COLUMN `subtitle_font_textCase` TEXT DEFAULT NULL"
        )

        //content
        connection.execSQL(
            "ALTER TABLE `LanreZoStyle` ADD COLUMN `content_font_fontSize` REAL DEFAULT NULL"
        )
        connection.execSQL(
            "ALTER TABLE `LanreZoStyle` ADD COLUMN `content_font_lineSpacing` REAL DEFAULT NULL"
        )
        connection.execSQL(
            "ALTER TABLE `LanreZoStyle` ADD COLUMN `content_font_letterSpacing` REAL DEFAULT NULL"
        )
        connection.execSQL(
            "ALTER TABLE `LanreZoStyle` ADD COLUMN `content_font_paragraphSpacing` REAL DEFAULT NULL"
        )
        connection.execSQL(
            "ALTER TABLE `LanreZoStyle` ADD COLUMN `content_font_textStyle` TEXT DEFAULT NULL"
        )
        connection.execSQL(
            "ALTER TABLE `LanreZoStyle` ADD COLUMN `content_font_textCase` TEXT DEFAULT NULL"
        )
    }
}
