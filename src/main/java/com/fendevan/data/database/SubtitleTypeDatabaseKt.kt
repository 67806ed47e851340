@file:JvmName("SubtitleTypeDatabaseKt")

package com.fendevan.data.database

/**
 * A const val, so it can be used inside annotation arguments.
 */
const val TEXT_STYLE_VERSION = 5
