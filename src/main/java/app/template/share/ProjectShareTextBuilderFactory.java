/*
 * Wraps one Context provider; get() delegates to the static newInstance, which callers already
 * holding a Context can also use directly, skipping the provider.
 */
package app.template.share;

import android.content.Context;

import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Each get() builds a new ProjectShareTextBuilder from the provider's current Context.
 */
public final class ProjectShareTextBuilderFactory implements Factory<ProjectShareTextBuilder> {
  private final Provider<Context> contextProvider;

  public ProjectShareTextBuilderFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  public static ProjectShareTextBuilderFactory create(Provider<Context> contextProvider) {
    return new ProjectShareTextBuilderFactory(contextProvider);
  }

  public static ProjectShareTextBuilder newInstance(Context context) {
    return new ProjectShareTextBuilder(context);
  }

  @Override
  public ProjectShareTextBuilder get() {
    // The provider is consulted on each call, not at construction, so the factory itself needs no
    // Context when it is built.
    return newInstance(contextProvider.get());
  }
}
