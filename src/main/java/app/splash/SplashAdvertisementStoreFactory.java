/*
 * Dagger factory that builds SplashAdvertisementStore from a Gson instance and a Context. get asks
 * both providers on every call and passes their values to newInstance, so any sharing of these
 * objects depends on how the providers are scoped. create wraps two providers in a factory, and
 * newInstance calls the constructor directly.
 */
package app.splash;

import android.content.Context;

import com.google.gson.Gson;

import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Supplies SplashAdvertisementStore through its constructor, with Gson and the application
 * context.
 */
public final class SplashAdvertisementStoreFactory implements Factory<SplashAdvertisementStore> {
  private final Provider<Gson> gsonProvider;

  private final Provider<Context> contextProvider;

  public SplashAdvertisementStoreFactory(Provider<Gson> gsonProvider, Provider<Context> contextProvider) {
    this.gsonProvider = gsonProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public SplashAdvertisementStore get() {
    return newInstance(gsonProvider.get(), contextProvider.get());
  }

  public static SplashAdvertisementStoreFactory create(Provider<Gson> gsonProvider,
      Provider<Context> contextProvider) {
    return new SplashAdvertisementStoreFactory(gsonProvider, contextProvider);
  }

  public static SplashAdvertisementStore newInstance(Gson gson, Context context) {
    return new SplashAdvertisementStore(gson, context);
  }
}
