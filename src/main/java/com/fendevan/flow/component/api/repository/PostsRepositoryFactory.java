/*
 * Dagger factory for PostsRepository that uses field injection. get constructs the repository with
 * no arguments and then sets its VlogApi from the provider, so each call returns a new instance
 * with the API filled in.
 */
package com.fendevan.flow.component.api.repository;

import com.fendevan.flow.component.api.VlogApi;

public final class PostsRepositoryFactory implements dagger.internal.Factory<PostsRepository> {
  private final javax.inject.Provider<VlogApi> vlogApiProvider;

  public PostsRepositoryFactory(javax.inject.Provider<VlogApi> vlogApiProvider) {
    this.vlogApiProvider = vlogApiProvider;
  }

  @Override
  public PostsRepository get() {
    PostsRepository instance = newInstance();
    PostsRepositoryMembersInjector.injectVlogApi(instance, vlogApiProvider.get());
    return instance;
  }

  public static PostsRepositoryFactory create(javax.inject.Provider<VlogApi> vlogApiProvider) {
    return new PostsRepositoryFactory(vlogApiProvider);
  }

  /**
   * Returns a repository whose vlogApi is not yet set, so the caller must inject it before
   * fetching.
   */
  public static PostsRepository newInstance() {
    return new PostsRepository();
  }
}
