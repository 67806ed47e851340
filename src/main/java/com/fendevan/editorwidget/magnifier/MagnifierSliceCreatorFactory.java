/*
 * Dagger factory for MagnifierSliceCreator: get and newInstance build a new creator on every call,
 * while getInstance returns one shared factory.
 */
package com.fendevan.editorwidget.magnifier;

import dagger.internal.Factory;

public final class MagnifierSliceCreatorFactory implements Factory<MagnifierSliceCreator> {
    @Override
    public MagnifierSliceCreator get() {
        return newInstance();
    }

    public static MagnifierSliceCreatorFactory getInstance() {
        return SingletonHolder.INSTANCE;
    }

    public static MagnifierSliceCreator newInstance() {
        return new MagnifierSliceCreator();
    }

    /**
     * The holder class is initialised on the first getInstance call, so the JVM's class
     * initialisation creates the shared factory lazily and only once.
     */
    private static final class SingletonHolder {
        private static final MagnifierSliceCreatorFactory INSTANCE = new MagnifierSliceCreatorFactory();
    }
}
