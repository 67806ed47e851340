/*
 * Dagger subcomponent that injects a SearchSuggestFragment; dagger-android uses its factory to
 * build an injector for each fragment instance.
 */
package app.template.di;

import com.fendevan.template.ui.search.suggest.SearchSuggestFragment;

import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@Subcomponent
public interface SearchSuggestFragmentSubcomponent extends AndroidInjector<SearchSuggestFragment> {

    @Subcomponent.Factory
    interface SearchSuggestFragmentSubcomponentBuilder extends AndroidInjector.Factory<SearchSuggestFragment> { }
}
