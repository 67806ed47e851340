/*
 * Dagger factory for MaterialDebugPrefs. create keeps a Context provider, and each get() asks it
 * for a Context and returns a new MaterialDebugPrefs from newInstance, so repeated calls never
 * hand back the same instance.
 */
package app.store;

import android.content.Context;
import app.lanrezo.MaterialDebugPrefs;

public final class ContextHelperFactory implements dagger.internal.Factory<MaterialDebugPrefs> {
    private final dagger.internal.Provider<Context> contextProvider;

    private ContextHelperFactory(dagger.internal.Provider<Context> contextProvider) {
        this.contextProvider = contextProvider;
    }

    public static ContextHelperFactory create(dagger.internal.Provider<Context> contextProvider) {
        return new ContextHelperFactory(contextProvider);
    }

    public static MaterialDebugPrefs newInstance(Context context) {
        return new MaterialDebugPrefs(context);
    }

    @Override
    public MaterialDebugPrefs get() {
        return newInstance(contextProvider.get());
    }
}
