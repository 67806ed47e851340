/*
 * Builds ShareLinkViewModel instances from a ShareLinkViewState supplied by the caller, plus a
 * context and cloud repository drawn from injected providers. get resolves both providers on each
 * call and passes them with the state to newInstance, which calls the constructor.
 */
package com.fendevan.cloud.ui.share;

import javax.inject.Provider;

import android.content.Context;

import com.fendevan.common.component.api.CloudRepository;

public final class ShareLinkViewModel_Factory {
  private final Provider<Context> contextProvider;

  private final Provider<CloudRepository> cloudRepositoryProvider;

  public ShareLinkViewModel_Factory(Provider<Context> contextProvider,
      Provider<CloudRepository> cloudRepositoryProvider) {
    this.contextProvider = contextProvider;
    this.cloudRepositoryProvider = cloudRepositoryProvider;
  }

  public static ShareLinkViewModel_Factory create(Provider<Context> contextProvider,
      Provider<CloudRepository> cloudRepositoryProvider) {
    return new ShareLinkViewModel_Factory(contextProvider, cloudRepositoryProvider);
  }

  public static ShareLinkViewModel newInstance(ShareLinkViewState state, Context context,
      CloudRepository cloudRepository) {
    return new ShareLinkViewModel(state, context, cloudRepository);
  }

  public ShareLinkViewModel get(ShareLinkViewState state) {
    // A fresh provider lookup on each call means that sharing of the repository follows the
    // provider's scope.
    return newInstance(state, contextProvider.get(), cloudRepositoryProvider.get());
  }
}
