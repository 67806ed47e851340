/*
 * Writes the given VlogApi into PostsRepository's package-visible api field.
 */
package app.posts;

import com.fendevan.flow.component.api.VlogApi;

public final class PostsRepositoryInjector {
  public static void injectVlogApi(PostsRepository instance, VlogApi vlogApi) {
    instance.api = vlogApi;
  }
}
