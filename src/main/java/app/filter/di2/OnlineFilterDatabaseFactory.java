/*
 * Dagger factory that builds the OnlineFilterDatabase by passing a Context from a javax.inject
 * provider to provideOnlineFilterDatabase on the app.filter.inject FilterDatabaseModule. Its
 * output feeds the online DAO factories in this package.
 */
package app.filter.di2;

import app.filter.inject.FilterDatabaseModule;
import android.content.Context;

import com.fendevan.data.database.OnlineFilterDatabase;

public final class OnlineFilterDatabaseFactory implements dagger.internal.Factory<OnlineFilterDatabase> {
  private final FilterDatabaseModule module;

  private final javax.inject.Provider<Context> contextProvider;

  private OnlineFilterDatabaseFactory(FilterDatabaseModule module,
      javax.inject.Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public OnlineFilterDatabase get() {
    // The Context is fetched at each get(), not when the factory is created.
    return provideOnlineFilterDatabase(module, contextProvider.get());
  }

  public static OnlineFilterDatabaseFactory create(FilterDatabaseModule module,
      javax.inject.Provider<Context> contextProvider) {
    return new OnlineFilterDatabaseFactory(module, contextProvider);
  }

  public static OnlineFilterDatabase provideOnlineFilterDatabase(FilterDatabaseModule instance,
      Context context) {
    // Throws NullPointerException if the module returns null.
    return dagger.internal.Preconditions.checkNotNullFromProvides(instance.provideOnlineFilterDatabase(context));
  }
}
