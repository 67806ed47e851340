package app.filter.inject;

import android.content.Context;

import com.fendevan.data.database.FilterDatabase;

import dagger.android.Factory;
import dagger.internal.Preconditions;
import inject.InstanceProvider;

/**
 * Builds FilterDatabase through FilterDatabaseModule. Nothing is cached here, so each get() calls
 * the module again.
 */
public final class FilterDatabaseFactory implements Factory<FilterDatabase> {
    private final FilterDatabaseModule module;

    private final InstanceProvider<Context> contextProvider;

    public FilterDatabaseFactory(FilterDatabaseModule module, InstanceProvider<Context> contextProvider) {
        this.module = module;
        this.contextProvider = contextProvider;
    }

    @Override
    public FilterDatabase get() {
        // A Context is requested from the provider on every call, then the static method does the
        // work.
        return provideFilterDatabase(module, contextProvider.get());
    }

    public static FilterDatabaseFactory create(FilterDatabaseModule module,
                                               InstanceProvider<Context> contextProvider) {
        return new FilterDatabaseFactory(module, contextProvider);
    }

    /**
     * Static so code that already holds a module and a Context can skip building a factory.
     */
    public static FilterDatabase provideFilterDatabase(FilterDatabaseModule instance,
                                                       Context context) {
        return Preconditions.f(instance.provideFilterDatabase(context));
    }
}
