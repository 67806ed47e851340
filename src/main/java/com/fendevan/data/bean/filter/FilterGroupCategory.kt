/*
 * Holds constant names for filter group categories. Most are string labels; the last three are Int
 * codes spaced a thousand apart (2000, 3000, 4000).
 */
package com.fendevan.data.bean.filter

class FilterGroupCategory {
    companion object {
        const val CATEGORY_CUSTOM = "Custom"
        const val CATEGORY_LIFE = "Life"
        const val CATEGORY_FAVORITES = "Favorites"
        const val CATEGORY_RECENT = "Recent"
        const val CATEGORY_IMPORT = "Import"
        const val CATEGORY_LUNE = "Lune"
        const val CATEGORY_USED = "Used"
        const val CATEGORY_LEGACY = "Legacy"
        const val CATEGORY_CREATE = "Create"


        /**
         * These labels are matched only by exact text, so case and the space in "Teal Orange" both
         * matter.
         */
        const val CATEGORY_MOOD = "Mood"
        const val CATEGORY_ESSENCE = "Essence"
        const val CATEGORY_AESTHETIC = "Aesthetic"
        const val CATEGORY_VIVID = "Vivid"
        const val CATEGORY_FILM = "Film"
        const val CATEGORY_ORIGINAL = "Original"
        const val CATEGORY_TRAVEL = "Travel"
        const val CATEGORY_FOOD = "Food"
        const val CATEGORY_SCENERY = "Scenery"
        const val CATEGORY_PERSON = "Person"
        const val CATEGORY_RETRO = "Retro"
        const val CATEGORY_TEAL_ORANGE = "Teal Orange"
        const val CATEGORY_POLAROID = "Polaroid"
        const val CATEGORY_FOG = "Fog"
        const val CATEGORY_LIGHT = "Light"
        const val CATEGORY_SEASON = "Season"

        /**
         * These codes are Ints rather than Strings, so they cannot equal a String category value
         * such as FilterGroup.category.
         */
        const val CATEGORY_GROUP = 2000
        const val CATEGORY_ALBUM = 3000

        const val CATEGORY_USER_CUSTOM = 4000
    }
}
