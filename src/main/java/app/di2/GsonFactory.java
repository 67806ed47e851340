/*
 * Supplies Gson from ProvidersModule.provideGson, which takes no inputs. Each get call invokes it
 * again, and a null result raises a NullPointerException.
 */
package app.di2;

import com.google.gson.Gson;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class GsonFactory implements Factory<Gson> {
  private final ProvidersModule providersModule;

  private GsonFactory(ProvidersModule providersModule) {
    this.providersModule = providersModule;
  }

  @Override
  public Gson get() {
    return provideGson(providersModule);
  }

  public static GsonFactory create(ProvidersModule providersModule) {
    return new GsonFactory(providersModule);
  }

  public static Gson provideGson(ProvidersModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideGson());
  }
}
