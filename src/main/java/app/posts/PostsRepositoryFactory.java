/*
 * Implements Factory for PostsRepository. Each get call builds a new repository with the
 * no-argument constructor, then hands it a VlogApi from one provider.get call through
 * PostsRepositoryInjector.
 */
package app.posts;

import com.fendevan.flow.component.api.VlogApi;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class PostsRepositoryFactory implements Factory<PostsRepository> {
  private final Provider<VlogApi> provider;

  private PostsRepositoryFactory(Provider<VlogApi> provider) {
    this.provider = provider;
  }

  public static PostsRepositoryFactory create(Provider<VlogApi> provider) {
    return new PostsRepositoryFactory(provider);
  }

  public static PostsRepository newInstance() {
    return new PostsRepository();
  }

  @Override
  public PostsRepository get() {
    PostsRepository instance = newInstance();
    PostsRepositoryInjector.injectVlogApi(instance, provider.get());
    return instance;
  }
}
