package com.fendevan.videogenerator.filter

/**
 * Each invoke builds a new FilterMMKVPreference; nothing is cached.
 */
object FilterMMKVPreferenceFactory : () -> FilterMMKVPreference {
    override fun invoke(): FilterMMKVPreference {
        return FilterMMKVPreference()
    }
}
