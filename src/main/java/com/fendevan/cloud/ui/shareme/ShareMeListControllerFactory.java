/*
 * Builds a ShareMeListController for Dagger from a context Provider; get() resolves the context
 * again on each call and constructs a new controller every time.
 */
package com.fendevan.cloud.ui.shareme;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ShareMeListControllerFactory implements Factory<ShareMeListController> {
  private final Provider<Context> contextProvider;

  public ShareMeListControllerFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public ShareMeListController get() {
    return newInstance(contextProvider.get());
  }

  public static ShareMeListController newInstance(Context context) {
    return new ShareMeListController(context);
  }
}
