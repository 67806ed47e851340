/*
 * Dagger subcomponent that injects a CollectionDetailFragment; dagger-android calls its factory to
 * build one injector for each fragment instance.
 */
package app.template.di;

import com.fendevan.template.ui.collection.CollectionDetailFragment;

import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@Subcomponent
public interface CollectionDetailFragmentSubcomponent extends AndroidInjector<CollectionDetailFragment> {

    @Subcomponent.Factory
    interface CollectionDetailFragmentSubcomponentBuilder extends AndroidInjector.Factory<CollectionDetailFragment> { }
}
