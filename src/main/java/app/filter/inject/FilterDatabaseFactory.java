/*
 * Supplies FilterDatabase instances to Dagger by passing a Context from the injected provider into
 * FilterDatabaseModule.provideFilterDatabase. The static helper does the actual module call, so
 * both get and any direct caller go through the same null check. Scoping of the result is left to
 * the component that holds this factory.
 */
package app.filter.inject;

import android.content.Context;

import com.fendevan.data.database.FilterDatabase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class FilterDatabaseFactory implements Factory<FilterDatabase> {
    private final FilterDatabaseModule module;

    private final Provider<Context> contextProvider;

    public FilterDatabaseFactory(FilterDatabaseModule module, Provider<Context> contextProvider) {
        this.module = module;
        this.contextProvider = contextProvider;
    }

    @Override
    public FilterDatabase get() {
        // A Context is requested from the provider on each get; nothing is cached in this factory.
        return provideFilterDatabase(module, contextProvider.get());
    }

    public static FilterDatabaseFactory create(FilterDatabaseModule module,
                                               Provider<Context> contextProvider) {
        return new FilterDatabaseFactory(module, contextProvider);
    }

    public static FilterDatabase provideFilterDatabase(FilterDatabaseModule instance,
                                                       Context context) {
        // A null return from the module method fails here with a NullPointerException instead of
        // being injected.
        return Preconditions.checkNotNullFromProvides(instance.provideFilterDatabase(context));
    }
}
