/*
 * Dagger subcomponent that injects a LikeTemplatesFragment; dagger-android uses its factory to
 * build an injector for each fragment instance.
 */
package app.template.di;

import com.fendevan.template.ui.like.LikeTemplatesFragment;

import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@Subcomponent
public interface LikeTemplatesFragmentSubcomponent extends AndroidInjector<LikeTemplatesFragment> {

    @Subcomponent.Factory
    interface LikeTemplatesFragmentSubcomponentBuilder extends AndroidInjector.Factory<LikeTemplatesFragment> { }
}
