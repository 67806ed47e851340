/*
 * Static setters for the @Inject fields of InputTagPresenter. They must live in the same package
 * because those fields are package-private.
 */
package app.splash.tags;

import android.content.Context;

import com.google.gson.Gson;

import app.launch.SplashAdRepository;
import app.prefs.DevicePreferences;

public final class InputTagPresenterInjector {
  public static void injectContext(InputTagPresenter instance, Context context) {
    instance.context = context;
  }

  public static void injectTagRepository(InputTagPresenter instance,
      DevicePreferences tagRepository) {
    instance.tagRepository = tagRepository;
  }

  public static void injectGson(InputTagPresenter instance, Gson gson) {
    instance.gson = gson;
  }

  public static void injectAppConfig(InputTagPresenter instance,
      SplashAdRepository appConfig) {
    instance.appConfig = appConfig;
  }
}
