/*
 * Dagger injector type for PostsDetailActivity; its nested Factory creates one injector per
 * activity instance.
 */
package app.flow.api;

import com.fendevan.flow.ui.tutorial.detail.PostsDetailActivity;

import dagger.android.AndroidInjector;

public interface PostsDetailActivitySubcomponent extends AndroidInjector<PostsDetailActivity> {
    interface Factory extends AndroidInjector.Factory<PostsDetailActivity> {}
}
