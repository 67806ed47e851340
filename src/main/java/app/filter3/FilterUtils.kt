/*
 * Maps filter and filter group category strings to drawable and string resources used for display.
 * Matching is exact and case-sensitive. A Filter and a FilterGroup with the same category can get
 * different drawables, because the two drawable tables are separate and the group table covers
 * more categories. getDisplayName depends on getCategoryNameRes returning -1 for unknown
 * categories.
 */
package app.filter3

import app.core.MediaApplication
import com.fendevan.data.bean.filter.Filter
import com.fendevan.data.bean.filter.FilterGroup
import com.fendevan.filter.R

/**
 * Picks a drawable from the filter's groupCategory. For example, "Fog" gives filter_resource_fog,
 * and "Import" gives the orange drawable. Any other category, including "Legacy", "Used" and
 * "Vivid", falls back to the original drawable.
 */
fun Filter.getFilterResource(): Int = when (groupCategory) {
    "Import" -> R.drawable.filter_resource_orange
    "Person" -> R.drawable.filter_resource_person
    "Season" -> R.drawable.filter_resource_season
    "Travel" -> R.drawable.filter_resource_travel
    "Scenery" -> R.drawable.filter_resource_scenery
    "Fog" -> R.drawable.filter_resource_fog
    "Film" -> R.drawable.filter_resource_film
    "Food" -> R.drawable.filter_resource_food
    "Life" -> R.drawable.filter_resource_life
    "Lune" -> R.drawable.filter_resource_lune
    "Mood" -> R.drawable.filter_resource_mood
    "Light" -> R.drawable.filter_resource_light
    "Retro" -> R.drawable.filter_resource_retro
    "Essence" -> R.drawable.filter_resource_essence
    "Polaroid" -> R.drawable.filter_resource_polaroio
    "Aesthetic" -> R.drawable.filter_resource_aesthetic
    "Original" -> R.drawable.filter_resource_original
    "Teal Orange" -> R.drawable.filter_resource_teal_orange
    "Create" -> R.drawable.filter_resource_create
    else -> R.drawable.filter_resource_original
}

/**
 * Returns -1 for an unmatched category instead of a resource id. Callers must check for -1 before
 * passing the result to getString.
 */
fun FilterGroup.getCategoryNameRes(): Int = when (category) {
    "Import" -> R.string.editor_filter_import
    "Legacy" -> R.string.editor_filter_legacy
    "Person" -> R.string.editor_filter_person
    "Recent" -> R.string.editor_filter_recent
    "Season" -> R.string.editor_filter_season
    "Travel" -> R.string.editor_filter_travel
    "Scenery" -> R.string.editor_filter_scenery
    "Fog" -> R.string.editor_filter_fog
    "Film" -> R.string.editor_filter_film
    "Food" -> R.string.editor_filter_food
    "Life" -> R.string.editor_filter_life
    "Lune" -> R.string.editor_filter_lune
    "Mood" -> R.string.editor_filter_mood
    "Used" -> R.string.editor_filter_used
    "Light" -> R.string.editor_filter_light
    "Retro" -> R.string.editor_filter_retro
    "Vivid" -> R.string.editor_filter_vivid
    "Essence" -> R.string.editor_filter_essence
    "Favorites" -> R.string.editor_filter_favorites
    "Polaroid" -> R.string.editor_filter_polaroid
    "Aesthetic" -> R.string.editor_filter_aesthetic
    "Original" -> R.string.editor_filter_normal
    "Teal Orange" -> R.string.editor_filter_teal_orange
    "Create" -> R.string.editor_filter_create
    "Custom" -> R.string.editor_filter_custom
    else -> -1
}

/**
 * Uses the localized category name only when the category is known and groupType is 2000. For
 * example, category "Fog" with groupType 2000 yields the editor_filter_fog string. The same
 * category with any other groupType, or an unknown category, yields the group's own name.
 */
fun FilterGroup.getDisplayName(): String {
    val localCategoryRes = getCategoryNameRes()
    return if (localCategoryRes != -1 && groupType == 2000) {
        // The string is read through the application object, so this needs no Context from the
        // caller.
        MediaApplication.getApplication().getString(localCategoryRes)
    } else {
        name
    }
}

/**
 * Works like the Filter version, but some categories reuse another category's drawable: "Legacy"
 * uses the create drawable, "Used" the teal orange one, and "Vivid" the season one. "Recent",
 * "Favorites", "Custom" and unknown categories fall back to the original drawable.
 */
fun FilterGroup.getCategoryResource(): Int {
    return when (category) {
        "Import" -> R.drawable.filter_resource_orange
        "Legacy" -> R.drawable.filter_resource_create
        "Person" -> R.drawable.filter_resource_person
        "Season" -> R.drawable.filter_resource_season
        "Travel" -> R.drawable.filter_resource_travel
        "Scenery" -> R.drawable.filter_resource_scenery
        "Fog" -> R.drawable.filter_resource_fog
        "Film" -> R.drawable.filter_resource_film
        "Food" -> R.drawable.filter_resource_food
        "Life" -> R.drawable.filter_resource_life
        "Lune" -> R.drawable.filter_resource_lune
        "Mood" -> R.drawable.filter_resource_mood
        "Used" -> R.drawable.filter_resource_teal_orange
        "Light" -> R.drawable.filter_resource_light
        "Retro" -> R.drawable.filter_resource_retro
        "Vivid" -> R.drawable.filter_resource_season
        "Essence" -> R.drawable.filter_resource_essence
        "Polaroid" -> R.drawable.filter_resource_polaroio
        "Aesthetic" -> R.drawable.filter_resource_aesthetic
        "Original" -> R.drawable.filter_resource_original
        "Teal Orange" -> R.drawable.filter_resource_teal_orange
        "Create" -> R.drawable.filter_resource_create
        else -> R.drawable.filter_resource_original
    }
}
