/*
 * Marks Int values that must be one of the four ORIGINAL_SOURCE_* constants; lint checks this at
 * source level only.
 */
package com.fendevan.data.bean

import androidx.annotation.IntDef

@IntDef(value = [ORIGINAL_SOURCE_CREATE, ORIGINAL_SOURCE_TEMPLATE, ORIGINAL_SOURCE_STORYLINE, ORIGINAL_SOURCE_MUSIC])
@Retention(AnnotationRetention.SOURCE)
annotation class DraftSource
