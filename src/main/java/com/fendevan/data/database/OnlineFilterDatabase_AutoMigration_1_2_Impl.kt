package com.fendevan.data.database

import androidx.room.migration.Migration
import androidx.sqlite.execSQL
import androidx.sqlite.SQLiteConnection
import javax.`annotation`.processing.Generated

@Suppress(names = ["ClassName"])
@Generated(value = ["androidx.room.RoomProcessor"])
public class OnlineFilterDatabase_AutoMigration_1_2_Impl : Migration {
  public constructor() : super(1, 2)

  public override fun migrate(connection: SQLiteConnection) {
    connection.execSQL( "ALTER TABLE `OnlineFilter` ADD COLUMN `bannerId` TEXT NOT NULL DEFAULT ''")
    connection.execSQL( "ALTER TABLE `OnlineFilter` ADD COLUMN `orderBanner` INTEGER NOT NULL DEFAULT 0")
    connection.execSQL( "ALTER TABLE `OnlineFilter` ADD COLUMN `orderCategory` INTEGER NOT NULL DEFAULT 0")
  }
}
