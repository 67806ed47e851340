@file:JvmName("SubtitleTypeDatabaseKt")

package com.fendevan.data.database

/**
 * A const val, so it can be used inside annotation arguments.
 * Must match the highest AutoMigration target. Raising it without adding a migration lets the
 * destructive fallback drop the stored styles.
 */
const val TEXT_STYLE_VERSION = 5
