/*
 * Builds ComponentClipboardCopier objects that need a Context; unlike the no-argument factories
 * here, create() returns a new factory per provider rather than a shared one.
 */
package com.fendevan.flow.ui.editor.domain;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ComponentClipboardCopierFactory implements Factory<ComponentClipboardCopier> {
  private final Provider<Context> provider;

  public ComponentClipboardCopierFactory(Provider<Context> provider) {
    this.provider = provider;
  }

  public static ComponentClipboardCopierFactory create(Provider<Context> provider) {
    return new ComponentClipboardCopierFactory(provider);
  }

  public static ComponentClipboardCopier newInstance(Context context) {
    return new ComponentClipboardCopier(context);
  }

  @Override
  public ComponentClipboardCopier get() {
    // The Context is fetched on every get() rather than held in this factory, so each copier
    // receives whatever the provider returns at that moment.
    return newInstance(provider.get());
  }
}
