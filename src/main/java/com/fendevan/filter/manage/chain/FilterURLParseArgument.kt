/*
 * Parcelable carrier of a parsed filter deep link: the tab index, three optional ids and a map of
 * extra strings. Equality, hashing and toString are written by hand over all five fields, treating
 * nulls safely.
 */
package com.fendevan.filter.manage.chain

import android.os.Parcelable
import com.google.errorprone.annotations.Keep
import kotlinx.parcelize.Parcelize

@Keep
@Parcelize
class FilterURLParseArgument(
    val tabIndex: Int,
    val bannerId: String?,
    val categoryId: String?,
    val uniqueId: String?,
    val extraMap: HashMap<String, String>?
) : Parcelable {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is FilterURLParseArgument) return false

        if (tabIndex != other.tabIndex) return false
        if (bannerId != other.bannerId) return false
        if (categoryId != other.categoryId) return false
        if (uniqueId != other.uniqueId) return false
        // Maps compare by entries, so separate map instances with the same contents count as
        // equal.
        return extraMap == other.extraMap
    }

    /**
     * Folds the fields with multiplier 31 starting from tabIndex, and null fields add 0; e.g.
     * tabIndex 1 with all nulls gives 31*31*31*31 = 923521.
     */
    override fun hashCode(): Int {
        var result = tabIndex
        result = 31 * result + (bannerId?.hashCode() ?: 0)
        result = 31 * result + (categoryId?.hashCode() ?: 0)
        result = 31 * result + (uniqueId?.hashCode() ?: 0)
        result = 31 * result + (extraMap?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "FilterURLParseArgument(tabIndex=$tabIndex, bannerId=$bannerId, categoryId=$categoryId, uniqueId=$uniqueId, extraMap=$extraMap)"
    }
}
