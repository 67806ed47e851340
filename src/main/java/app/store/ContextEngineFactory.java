/*
 * Dagger factory for MaterialSearchHistory. create stores a Context provider, and each get() pulls
 * a Context from that provider and constructs a new MaterialSearchHistory through newInstance,
 * which can also be called directly with any Context.
 */
package app.store;

import android.content.Context;

public final class ContextEngineFactory implements dagger.internal.Factory<MaterialSearchHistory> {
    private final dagger.internal.Provider<Context> contextProvider;

    private ContextEngineFactory(dagger.internal.Provider<Context> contextProvider) {
        this.contextProvider = contextProvider;
    }

    public static ContextEngineFactory create(dagger.internal.Provider<Context> contextProvider) {
        return new ContextEngineFactory(contextProvider);
    }

    public static MaterialSearchHistory newInstance(Context context) {
        return new MaterialSearchHistory(context);
    }

    @Override
    public MaterialSearchHistory get() {
        return newInstance(contextProvider.get());
    }
}
