/*
 * Maps filter group and filter category strings to Android resources: a title string, a category
 * icon and a display name. Each mapping is an exact, case-sensitive match on the category text, so
 * "sunset" or "Sunset " falls to the else branch. displayName builds on categoryTitleRes and reads
 * strings through the running MediaApplication. The two icon functions are separate tables, so a
 * new category must be added to each of them and to the title table.
 */
package filter.mapping

import androidx.annotation.DrawableRes
import app.core.MediaApplication
import com.fendevan.data.bean.filter.Filter
import com.fendevan.data.bean.filter.FilterGroup
import com.fendevan.filter.R

/**
 * Returns -1 when the category has no entry. displayName treats -1 as no title and falls back to
 * the group's name, so any other caller must check for -1 before passing the value to getString.
 * "Original" maps to the editor_filter_normal string.
 */
fun FilterGroup.categoryTitleRes() = when (category) {
    "Import" -> R.string.editor_filter_import
    "Legacy" -> R.string.editor_filter_legacy
    "Person" -> R.string.editor_filter_person
    "Recent" -> R.string.editor_filter_recent
    "Season" -> R.string.editor_filter_season
    "Sunset" -> R.string.editor_filter_sunset
    "Travel" -> R.string.editor_filter_travel
    "Warmth" -> R.string.editor_filter_warmth
    "Scenery" -> R.string.editor_filter_scenery
    "Suburbs" -> R.string.editor_filter_suburbs
    "Mountain" -> R.string.editor_filter_mountain
    "Fog" -> R.string.editor_filter_fog
    "Sky" -> R.string.editor_filter_sky
    "Airy" -> R.string.editor_filter_airy
    "City" -> R.string.editor_filter_city
    "Film" -> R.string.editor_filter_film
    "Food" -> R.string.editor_filter_food
    "Life" -> R.string.editor_filter_life
    "Lune" -> R.string.editor_filter_lune
    "Mood" -> R.string.editor_filter_mood
    "Sand" -> R.string.editor_filter_sand
    "Used" -> R.string.editor_filter_used
    "Light" -> R.string.editor_filter_light
    "Retro" -> R.string.editor_filter_retro
    "Style" -> R.string.editor_filter_style
    "Vivid" -> R.string.editor_filter_vivid
    "Essence" -> R.string.editor_filter_essence
    "Favorites" -> R.string.editor_filter_favorites
    "Polaroid" -> R.string.editor_filter_polaroid
    "Aesthetic" -> R.string.editor_filter_aesthetic
    "Vignette" -> R.string.editor_filter_vignette
    "Original" -> R.string.editor_filter_normal
    "Download" -> R.string.editor_filter_download
    "Teal Orange" -> R.string.editor_filter_teal_orange
    "Vivid_v2" -> R.string.editor_filter_vivid_v2
    "Beauty" -> R.string.editor_filter_beauty
    "Create" -> R.string.editor_filter_create
    "Custom" -> R.string.editor_filter_custom
    else -> -1
}

/**
 * Categories not listed get the mountain icon. Several categories share a drawable: "Vivid" uses
 * the season icon, "Download" the mountain icon, "Custom" the city icon, "Used" the teal orange
 * icon and "Legacy" the create icon. An identical icon therefore does not mean the same category.
 */
@DrawableRes
fun FilterGroup.categoryIconRes() =
    when (category) {
        "Original" -> R.drawable.filter_resource_original
        "Import" -> R.drawable.filter_resource_orange
        "Legacy" -> R.drawable.filter_resource_create
        "Sunset" -> R.drawable.filter_resource_sunset
        "Suburbs" -> R.drawable.filter_resource_suburbs
        "Season" -> R.drawable.filter_resource_season
        "Warmth" -> R.drawable.filter_resouce_warmth
        "Aesthetic" -> R.drawable.filter_resource_aesthetic
        "Person" -> R.drawable.filter_resource_person
        "Sky" -> R.drawable.filter_resource_sky
        "Airy" -> R.drawable.filter_resource_airy
        "Scenery" -> R.drawable.filter_resource_scenery
        "Life" -> R.drawable.filter_resource_life
        "Mood" -> R.drawable.filter_resource_mood
        "Fog" -> R.drawable.filter_resource_fog
        "Mountain" -> R.drawable.filter_resource_mountain
        "Food" -> R.drawable.filter_resource_food
        "City" -> R.drawable.filter_resource_city
        "Film" -> R.drawable.filter_resource_film
        "Light" -> R.drawable.filter_resource_light
        "Sand" -> R.drawable.filter_resource_sand
        "Travel" -> R.drawable.filter_resource_travel
        "Essence" -> R.drawable.filter_resource_essence
        "Polaroid" -> R.drawable.filter_resource_polaroio
        "Retro" -> R.drawable.filter_resource_retro
        "Lune" -> R.drawable.filter_resource_lune
        "Style" -> R.drawable.filter_resource_style
        "Vivid" -> R.drawable.filter_resource_season
        "Download" -> R.drawable.filter_resource_mountain
        "Teal Orange" -> R.drawable.filter_resource_teal_orange
        "Vivid_v2" -> R.drawable.filter_resource_vivid
        "Beauty" -> R.drawable.filter_resource_beauty
        "Create" -> R.drawable.filter_resource_create
        "Custom" -> R.drawable.filter_resource_city
        "Vignette" -> R.drawable.filter_resouce_vignette
        "Used" -> R.drawable.filter_resource_teal_orange
        else -> R.drawable.filter_resource_mountain
    }

/**
 * Same kind of table, but keyed on the filter's groupCategory instead of a group's category. It
 * has no "Legacy", "Vivid" or "Used" entries, so those values get the mountain icon here while
 * categoryIconRes gives them other drawables.
 */
@DrawableRes
fun Filter.groupCategoryIconRes() =
    when (groupCategory) {
        "Import" -> R.drawable.filter_resource_orange
        "Sunset" -> R.drawable.filter_resource_sunset
        "Suburbs" -> R.drawable.filter_resource_suburbs
        "Season" -> R.drawable.filter_resource_season
        "Warmth" -> R.drawable.filter_resouce_warmth
        "Aesthetic" -> R.drawable.filter_resource_aesthetic
        "Person" -> R.drawable.filter_resource_person
        "Sky" -> R.drawable.filter_resource_sky
        "Airy" -> R.drawable.filter_resource_airy
        "Scenery" -> R.drawable.filter_resource_scenery
        "Life" -> R.drawable.filter_resource_life
        "Mood" -> R.drawable.filter_resource_mood
        "Fog" -> R.drawable.filter_resource_fog
        "Mountain" -> R.drawable.filter_resource_mountain
        "Food" -> R.drawable.filter_resource_food
        "City" -> R.drawable.filter_resource_city
        "Film" -> R.drawable.filter_resource_film
        "Light" -> R.drawable.filter_resource_light
        "Sand" -> R.drawable.filter_resource_sand
        "Travel" -> R.drawable.filter_resource_travel
        "Essence" -> R.drawable.filter_resource_essence
        "Polaroid" -> R.drawable.filter_resource_polaroio
        "Retro" -> R.drawable.filter_resource_retro
        "Lune" -> R.drawable.filter_resource_lune
        "Style" -> R.drawable.filter_resource_style
        "Original" -> R.drawable.filter_resource_original
        "Vignette" -> R.drawable.filter_resouce_vignette
        "Download" -> R.drawable.filter_resource_mountain
        "Teal Orange" -> R.drawable.filter_resource_teal_orange
        "Vivid_v2" -> R.drawable.filter_resource_vivid
        "Beauty" -> R.drawable.filter_resource_beauty
        "Create" -> R.drawable.filter_resource_create
        "Custom" -> R.drawable.filter_resource_city
        else -> R.drawable.filter_resource_mountain
    }

/**
 * Returns the localized category title only when the category is known and groupType is 2000;
 * every other group shows its own name. For example, category "Travel" with groupType 2000 gives
 * the editor_filter_travel string. The same category with any other groupType gives name, and
 * category "Foo" gives name whatever its groupType.
 */
fun FilterGroup.displayName(): String {
    val titleRes = categoryTitleRes()
    return if (titleRes != -1) {
        // The lookup goes through the running application (MediaApplication), so it must exist
        // whenever this branch runs.
        if (groupType == 2000) MediaApplication.getApplication().getString(titleRes) else name
    } else {
        // Unknown categories return here without touching MediaApplication.
        name
    }
}
