/*
 * Assigns the VlogApi into PostsRepository's package-visible field, overwriting any earlier value.
 */
package com.fendevan.flow.component.api.repository;

import com.fendevan.flow.component.api.VlogApi;

public final class PostsRepositoryMembersInjector {
  public static void injectVlogApi(PostsRepository instance, VlogApi vlogApi) {
    instance.vlogApi = vlogApi;
  }
}
