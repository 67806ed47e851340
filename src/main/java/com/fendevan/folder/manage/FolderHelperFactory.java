package com.fendevan.folder.manage;

import android.content.Context;

import dagger.internal.c_2;
import dagger.internal.f;

/**
 * Supplies DraftFolderPreferences. Each get() constructs a new instance from the context read at
 * that moment.
 */
public final class FolderHelperFactory implements c_2<DraftFolderPreferences> {
    private final f<Context> contextProvider;

    private FolderHelperFactory(f<Context> contextProvider) {
        this.contextProvider = contextProvider;
    }

    public static FolderHelperFactory create(f<Context> contextProvider) {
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
