/*
 * Dagger-style factory: each get call builds a new ReleaseChannelPrefs from the Context its
 * provider returns, so each instance reruns the constructor, which reads the packaged channel and
 * saves it on the first run. newReleaseChannelPrefs builds one directly from a given context.
 */
package com.fendevan.common.utils;

import android.content.Context;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class ReleaseChannelPrefsFactory implements Factory<ReleaseChannelPrefs> {
  private final Provider<Context> contextProvider;

  public ReleaseChannelPrefsFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public ReleaseChannelPrefs get() {
    return newReleaseChannelPrefs(contextProvider.get());
  }

  public static ReleaseChannelPrefsFactory create(Provider<Context> contextProvider) {
    return new ReleaseChannelPrefsFactory(contextProvider);
  }

  public static ReleaseChannelPrefs newReleaseChannelPrefs(Context context) {
    return new ReleaseChannelPrefs(context);
  }
}
