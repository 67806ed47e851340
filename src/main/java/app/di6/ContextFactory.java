/*
 * Dagger factory that builds a DownloadTemplateViewModel from the Context its provider supplies.
 * Each get() asks the provider for a Context and constructs a new view model, so nothing is
 * cached.
 */
package app.di6;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class ContextFactory implements Factory<DownloadTemplateViewModel> {
    private final Provider<Context> contextProvider;

    private ContextFactory(Provider<Context> contextProvider) {
        this.contextProvider = contextProvider;
    }

    public static ContextFactory create(Provider<Context> contextProvider) {
        return new ContextFactory(contextProvider);
    }

    public static DownloadTemplateViewModel createInstance(Context context) {
        return new DownloadTemplateViewModel(context);
    }

    @Override
    public DownloadTemplateViewModel get() {
        return createInstance(contextProvider.get());
    }
}
