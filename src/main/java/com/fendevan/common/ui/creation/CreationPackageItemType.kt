/*
 * Kinds of creation-package entries; ARROW marks the expand/collapse toggle cell.
 */
package com.fendevan.common.ui.creation

enum class CreationPackageItemType {
    PROJECT,
    PHOTO_EDITOR,
    BEATS_CLIPS,
    CREATE_TEMPLATE,
    OVERLAY,
    STORIES,
    ARROW,
    TELEPROMPTER,
    AI_KITS,
    BRAND_KIT
}
