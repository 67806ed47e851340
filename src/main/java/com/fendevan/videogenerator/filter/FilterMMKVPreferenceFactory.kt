package com.fendevan.videogenerator.filter

/**
 * Each invoke builds a new DefaultFilter; nothing is cached.
 */
object FilterMMKVPreferenceFactory : () -> DefaultFilter {
    override fun invoke(): DefaultFilter {
        return DefaultFilter()
    }
}
