/*
 * Builds CommonSearchViewModel instances from a view state plus a Context and CommonTipPreferences
 * taken from javax.inject providers. The providers are stored at creation and read again on each
 * provide call. newInstance builds a model directly from values the caller already holds.
 */
package app.viewmodel.factory;

import android.content.Context;

import app.preference.CommonTipPreferences;

import javax.inject.Provider;

public final class ViewModelFactory {
  private final Provider<Context> contextProvider;

  private final Provider<CommonTipPreferences> dependencyProvider;

  private ViewModelFactory(Provider<Context> contextProvider,
                           Provider<CommonTipPreferences> dependencyProvider) {
    this.contextProvider = contextProvider;
    this.dependencyProvider = dependencyProvider;
  }

  public static ViewModelFactory create(Provider<Context> contextProvider,
                                        Provider<CommonTipPreferences> dependencyProvider) {
    return new ViewModelFactory(contextProvider, dependencyProvider);
  }

  public static CommonSearchViewModel newInstance(
      CommonSearchViewState viewState, Context context,
          CommonTipPreferences dependency) {
    return new CommonSearchViewModel(viewState, context, dependency);
  }

  public CommonSearchViewModel provide(CommonSearchViewState viewState) {
    // The state comes from the caller; only the two dependencies come from the providers.
    return newInstance(viewState, contextProvider.get(), dependencyProvider.get());
  }
}
