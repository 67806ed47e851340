/*
 * Dagger factory that opens the FilterDatabase by passing a Context from contextProvider to
 * FilterDatabaseModule.provideFilterDatabase. There is no caching here, so each get() repeats the
 * module call.
 */
package app.filter.di2;

import android.content.Context;

import com.fendevan.data.database.FilterDatabase;

public final class FilterDatabaseFactory implements dagger.internal.Factory<FilterDatabase> {
  private final FilterDatabaseModule module;

  private final dagger.internal.Provider<Context> contextProvider;

  private FilterDatabaseFactory(FilterDatabaseModule module, dagger.internal.Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public FilterDatabase get() {
    // The Context is read from the provider on each call, not at construction.
    return provideFilterDatabase(module, contextProvider.get());
  }

  public static FilterDatabaseFactory create(FilterDatabaseModule module,
      dagger.internal.Provider<Context> contextProvider) {
    return new FilterDatabaseFactory(module, contextProvider);
  }

  public static FilterDatabase provideFilterDatabase(FilterDatabaseModule instance,
      Context context) {
    // Throws NullPointerException if the module method returns null, so callers never receive a
    // null database.
    return dagger.internal.Preconditions.checkNotNullFromProvides(instance.provideFilterDatabase(context));
  }
}
