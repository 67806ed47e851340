/*
 * Builds the MaterialDatabase from a Context: get() reads the Context provider and passes the
 * value to the static proxy, which delegates to MaterialDatabaseModule.INSTANCE.
 */
package app.materials.di;

import android.content.Context;

import com.fendevan.flowmaterial.database.MaterialDatabase;

import dagger.android.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class MaterialDatabaseFactory implements Factory<MaterialDatabase> {
  private final Provider<Context> provider;

  public MaterialDatabaseFactory(Provider<Context> provider) {
    this.provider = provider;
  }

  /**
   * No database is kept here, so every call makes a fresh module call with the Context the
   * provider gives at that moment.
   */
  @Override
  public MaterialDatabase get() {
    return proxyProvideMaterialDatabase(provider.get());
  }

  public static MaterialDatabaseFactory create(Provider<Context> provider) {
    return new MaterialDatabaseFactory(provider);
  }

  /** Proxies {@link MaterialDatabaseModule#provideMaterialDatabase(Context)} and rejects a null result. */
  public static MaterialDatabase proxyProvideMaterialDatabase(Context context) {
    return Preconditions.f(MaterialDatabaseModule.INSTANCE.provideMaterialDatabase(context));
  }
}
