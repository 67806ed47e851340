/*
 * Dagger factory that builds a new TemplatePrefs on every get() from the Context its provider
 * returns at that call. Nothing is cached, so repeated calls give separate instances.
 */
package app.template;

import android.content.Context;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class ContextServiceModuleFactory implements Factory<TemplatePrefs> {
  private final Provider<Context> contextProvider;

  public ContextServiceModuleFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  public static ContextServiceModuleFactory create(Provider<Context> contextProvider) {
    return new ContextServiceModuleFactory(contextProvider);
  }

  public static TemplatePrefs provideContextHelper(Context context) {
    return new TemplatePrefs(context);
  }

  @Override
  public TemplatePrefs get() {
    return provideContextHelper(contextProvider.get());
  }
}
