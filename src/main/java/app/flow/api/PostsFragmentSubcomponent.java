/*
 * Dagger injector type for PostsFragment, with a Factory creating one per fragment instance.
 */
package app.flow.api;

import com.fendevan.flow.ui.tutorial.PostsFragment;

import dagger.android.AndroidInjector;

public interface PostsFragmentSubcomponent extends AndroidInjector<PostsFragment> {
    interface Factory extends AndroidInjector.Factory<PostsFragment> {}
}
