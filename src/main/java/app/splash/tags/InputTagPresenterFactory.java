/*
 * Dagger factory for InputTagPresenter. get builds the presenter with its view through
 * newInstance, then sets its four fields one by one through InputTagPresenterInjector. Every
 * provider is queried on each get call, so each call yields a new presenter.
 */
package app.splash.tags;

import android.content.Context;

import com.google.gson.Gson;

import dagger.internal.Factory;

import app.launch.SplashAdRepository;
import app.prefs.DevicePreferences;

public final class InputTagPresenterFactory implements Factory<InputTagPresenter> {
  private final dagger.internal.Provider<InputTagView> viewProvider;

  private final dagger.internal.Provider<DevicePreferences> tagRepositoryProvider;

  private final dagger.internal.Provider<Gson> gsonProvider;

  private final dagger.internal.Provider<SplashAdRepository> appConfigProvider;

  private final dagger.internal.Provider<Context> contextProvider;

  private InputTagPresenterFactory(dagger.internal.Provider<InputTagView> viewProvider,
      dagger.internal.Provider<DevicePreferences> tagRepositoryProvider, dagger.internal.Provider<Gson> gsonProvider,
      dagger.internal.Provider<SplashAdRepository> appConfigProvider, dagger.internal.Provider<Context> contextProvider) {
    this.viewProvider = viewProvider;
    this.tagRepositoryProvider = tagRepositoryProvider;
    this.gsonProvider = gsonProvider;
    this.appConfigProvider = appConfigProvider;
    this.contextProvider = contextProvider;
  }

  public static InputTagPresenterFactory create(dagger.internal.Provider<InputTagView> viewProvider,
      dagger.internal.Provider<DevicePreferences> tagRepositoryProvider, dagger.internal.Provider<Gson> gsonProvider,
      dagger.internal.Provider<SplashAdRepository> appConfigProvider, dagger.internal.Provider<Context> contextProvider) {
    return new InputTagPresenterFactory(viewProvider, tagRepositoryProvider, gsonProvider, appConfigProvider, contextProvider);
  }

  @Override
  public InputTagPresenter get() {
    // Injection must follow construction because the fields are assigned on the finished instance.
    // Calling onCreate before these four lines would find appConfig null.
    InputTagPresenter instance = newInstance(viewProvider.get());
    InputTagPresenterInjector.injectTagRepository(instance, tagRepositoryProvider.get());
    InputTagPresenterInjector.injectGson(instance, gsonProvider.get());
    InputTagPresenterInjector.injectAppConfig(instance, appConfigProvider.get());
    InputTagPresenterInjector.injectContext(instance, contextProvider.get());
    return instance;
  }

  /**
   * Constructs without any field injection, so a direct caller must set the fields before
   * onCreate.
   */
  public static InputTagPresenter newInstance(InputTagView view) {
    return new InputTagPresenter(view);
  }
}
