/*
 * Injector for SearchResultFragment; the nested Builder is the AndroidInjector.Factory that
 * creates one per fragment instance.
 */
package app.template.di2;

import com.fendevan.template.ui.search.SearchResultFragment;

import dagger.android.AndroidInjector;

public interface SearchResultFragmentComponent extends AndroidInjector<SearchResultFragment> {
  interface Builder extends AndroidInjector.Factory<SearchResultFragment> {
  }
}
