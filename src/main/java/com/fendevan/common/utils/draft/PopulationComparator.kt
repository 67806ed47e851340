/*
 * Orders palette swatches by population, largest first, for the bitmap color lists.
 */
package com.fendevan.common.utils.draft

import androidx.palette.graphics.Palette
import java.util.Comparator

class PopulationComparator : Comparator<Palette.Swatch> {
    override fun compare(o1: Palette.Swatch, o2: Palette.Swatch): Int {
        return compareValues(o2.population, o1.population)
    }
}
