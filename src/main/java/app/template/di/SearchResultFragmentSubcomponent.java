/*
 * Dagger subcomponent that injects a SearchResultFragment, built by dagger-android through its
 * factory once for each fragment instance.
 */
package app.template.di;

import com.fendevan.template.ui.search.SearchResultFragment;

import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@Subcomponent
public interface SearchResultFragmentSubcomponent extends AndroidInjector<SearchResultFragment> {

    @Subcomponent.Factory
    interface SearchResultFragmentSubcomponentBuilder extends AndroidInjector.Factory<SearchResultFragment> { }
}
