/*
 * Dagger factory that supplies a LocalTemplateDatabase. get takes a Context from the provider and
 * passes it, with the stored TemplateDatabaseModule, to the static provideLocalTemplateDatabase,
 * which asks the module to build the database.
 */
package app.template.di2;

import android.content.Context;

import com.fendevan.template.component.database.LocalTemplateDatabase;

public final class LocalTemplateDatabaseFactory implements dagger.internal.Factory<LocalTemplateDatabase> {
  private final TemplateDatabaseModule module;

  private final dagger.internal.Provider<Context> contextProvider;

  private LocalTemplateDatabaseFactory(TemplateDatabaseModule module,
      dagger.internal.Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  public static LocalTemplateDatabaseFactory create(TemplateDatabaseModule module,
      dagger.internal.Provider<Context> contextProvider) {
    return new LocalTemplateDatabaseFactory(module, contextProvider);
  }

  public static LocalTemplateDatabase provideLocalTemplateDatabase(TemplateDatabaseModule instance,
      Context context) {
    // Throws if the module returns null, so dependents never receive a null database.
    return dagger.internal.Preconditions.checkNotNullFromProvides(instance.provideLocalTemplateDatabase(context));
  }

  @Override
  public LocalTemplateDatabase get() {
    // Each call fetches the Context and calls the module again; this class holds no instance.
    return provideLocalTemplateDatabase(module, contextProvider.get());
  }
}
