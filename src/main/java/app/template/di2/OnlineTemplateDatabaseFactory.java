/*
 * Dagger factory that supplies an OnlineTemplateDatabase. get takes a Context from the provider
 * and passes it, with the stored TemplateDatabaseModule, to the static
 * provideOnlineTemplateDatabase, which asks the module to build the database.
 */
package app.template.di2;

import android.content.Context;

import com.fendevan.template.component.database.OnlineTemplateDatabase;

public final class OnlineTemplateDatabaseFactory implements dagger.internal.Factory<OnlineTemplateDatabase> {
  private final TemplateDatabaseModule module;

  private final dagger.internal.Provider<Context> contextProvider;

  private OnlineTemplateDatabaseFactory(TemplateDatabaseModule module,
      dagger.internal.Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  public static OnlineTemplateDatabaseFactory create(TemplateDatabaseModule module,
      dagger.internal.Provider<Context> contextProvider) {
    return new OnlineTemplateDatabaseFactory(module, contextProvider);
  }

  public static OnlineTemplateDatabase provideOnlineTemplateDatabase(TemplateDatabaseModule instance,
      Context context) {
    // Throws if the module returns null, so no dependent is given a null database.
    return dagger.internal.Preconditions.checkNotNullFromProvides(instance.provideOnlineTemplateDatabase(context));
  }

  @Override
  public OnlineTemplateDatabase get() {
    // Each call fetches the Context and calls the module again; no instance is held here.
    return provideOnlineTemplateDatabase(module, contextProvider.get());
  }
}
