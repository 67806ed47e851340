/*
 * Injector for SearchSuggestFragment; the nested Builder is the AndroidInjector.Factory that
 * creates one per fragment instance.
 */
package app.template.di2;

import com.fendevan.template.ui.search.suggest.SearchSuggestFragment;

import dagger.android.AndroidInjector;

public interface SearchSuggestFragmentComponent extends AndroidInjector<SearchSuggestFragment> {
  interface Builder extends AndroidInjector.Factory<SearchSuggestFragment> {
  }
}
