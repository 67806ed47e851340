package app.filter.di2;

import android.content.Context;

import com.fendevan.data.database.OnlineFilterDatabase;

/**
 * Supplies OnlineFilterDatabase, a database separate from FilterDatabase, from
 * FilterDatabaseModule and a Context.
 */
public final class OnlineFilterDatabaseFactory implements dagger.internal.c_2<OnlineFilterDatabase> {
  private final FilterDatabaseModule module;

  private final dagger.internal.f<Context> contextProvider;

  private OnlineFilterDatabaseFactory(FilterDatabaseModule module,
      dagger.internal.f<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public OnlineFilterDatabase get() {
    // Nothing is cached here; any single-instance rule must come from the caller or the module.
    return provideOnlineFilterDatabase(module, contextProvider.get());
  }

  public static OnlineFilterDatabaseFactory create(FilterDatabaseModule module,
      dagger.internal.f<Context> contextProvider) {
    return new OnlineFilterDatabaseFactory(module, contextProvider);
  }

  public static OnlineFilterDatabase provideOnlineFilterDatabase(FilterDatabaseModule instance,
      Context context) {
    return dagger.internal.e.f(instance.provideOnlineFilterDatabase(context));
  }
}
