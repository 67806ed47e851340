/*
 * Dagger factory that builds a DraftPreference from the Context its provider supplies; create
 * wraps a provider in this factory, and newInstance does the construction without any provider.
 */
package com.fendevan.folder.manage;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FolderDatabaseFactory implements Factory<DraftPreference> {
  private final Provider<Context> contextProvider;

  public FolderDatabaseFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  public static FolderDatabaseFactory create(Provider<Context> contextProvider) {
    return new FolderDatabaseFactory(contextProvider);
  }

  public static DraftPreference newInstance(Context context) {
    return new DraftPreference(context);
  }

  @Override
  public DraftPreference get() {
    // The context is fetched again on every call, so each get() returns a newly constructed
    // DraftPreference.
    return newInstance(contextProvider.get());
  }
}
