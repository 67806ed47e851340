package app.viewmodel.factory;

import android.content.Context;

import app.preference.CommonTipPreferences;

import dagger.internal.f;

/**
 * Builds CommonSearchViewModel from a per-call view state plus a Context and CommonTipPreferences.
 */
public final class ViewModelFactory {
  private final f<Context> contextProvider;

  private final f<CommonTipPreferences> dependencyProvider;

  private ViewModelFactory(f<Context> contextProvider,
                           f<CommonTipPreferences> dependencyProvider) {
    this.contextProvider = contextProvider;
    this.dependencyProvider = dependencyProvider;
  }

  public static ViewModelFactory create(f<Context> contextProvider,
                                        f<CommonTipPreferences> dependencyProvider) {
    return new ViewModelFactory(contextProvider, dependencyProvider);
  }

  /**
   * Static so callers that already hold all three values can build the view model directly.
   */
  public static CommonSearchViewModel newInstance(
      CommonSearchViewState viewState, Context context,
          CommonTipPreferences dependency) {
    return new CommonSearchViewModel(viewState, context, dependency);
  }

  public CommonSearchViewModel provide(CommonSearchViewState viewState) {
    // Context and preferences are fetched on every call, not at construction.
    return newInstance(viewState, contextProvider.get(), dependencyProvider.get());
  }
}
