/*
 * Dagger factory that builds a new MaterialSearchHistory on every get() from the provider's
 * current Context. No instance is cached here, and the static method can also be called directly
 * when a Context is already at hand.
 */
package app.lanrezo;

import android.content.Context;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class ContextRepositoryFactory implements Factory<MaterialSearchHistory> {
  private final Provider<Context> contextProvider;

  public ContextRepositoryFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  public static ContextRepositoryFactory create(Provider<Context> contextProvider) {
    return new ContextRepositoryFactory(contextProvider);
  }

  public static MaterialSearchHistory provideContextRepository(Context context) {
    return new MaterialSearchHistory(context);
  }

  @Override
  public MaterialSearchHistory get() {
    return provideContextRepository(contextProvider.get());
  }
}
