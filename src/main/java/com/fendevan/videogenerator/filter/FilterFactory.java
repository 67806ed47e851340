package com.fendevan.videogenerator.filter;

import dagger.internal.Factory;

/**
 * Each get() builds a new DefaultFilter; only the factory itself is shared.
 */
public final class FilterFactory implements Factory<DefaultFilter> {

    public static FilterFactory getInstance() {
        return SingletonHolder.instance;
    }

    public static DefaultFilter createFilter() {
        return new DefaultFilter();
    }

    @Override
    public DefaultFilter get() {
        return createFilter();
    }

    private static final class SingletonHolder {
        private static final FilterFactory instance = new FilterFactory();
    }
}
