/*
 * Dagger Factory that builds a new DraftFolderPreferences from a Context on each get call. The
 * context is taken from its provider when get runs, not when the factory is created.
 */
package com.fendevan.folder.manage;

import android.content.Context;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class FolderHelperFactory implements Factory<DraftFolderPreferences> {
    private final Provider<Context> contextProvider;

    private FolderHelperFactory(Provider<Context> contextProvider) {
        this.contextProvider = contextProvider;
    }

    /**
     * Sole way to obtain the factory, since the constructor is private.
     */
    public static FolderHelperFactory create(Provider<Context> contextProvider) {
        return new FolderHelperFactory(contextProvider);
    }

    public static DraftFolderPreferences newInstance(Context context) {
        return new DraftFolderPreferences(context);
    }

    @Override
    public DraftFolderPreferences get() {
        return newInstance(contextProvider.get());
    }
}
