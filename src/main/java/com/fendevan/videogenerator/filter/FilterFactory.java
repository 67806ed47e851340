/*
 * Supplies FilterMMKVPreference objects through Dagger's Factory interface; getInstance returns
 * one shared factory, which the nested holder class creates on first use, and get delegates to
 * createFilter.
 */
package com.fendevan.videogenerator.filter;

import dagger.internal.Factory;

/**
 * Each get() builds a new FilterMMKVPreference; only the factory itself is shared.
 */
public final class FilterFactory implements Factory<FilterMMKVPreference> {

    public static FilterFactory getInstance() {
        return SingletonHolder.instance;
    }

    public static FilterMMKVPreference createFilter() {
        return new FilterMMKVPreference();
    }

    @Override
    public FilterMMKVPreference get() {
        return createFilter();
    }

    private static final class SingletonHolder {
        private static final FilterFactory instance = new FilterFactory();
    }
}
