package com.fendevan.data.database

/**
 * Must match the highest AutoMigration target. Raising it without adding a migration lets the
 * destructive fallback drop the stored styles.
 */
const val TEXT_STYLE_VERSION = 5
