/*
 * Members-injector for SearchResultFragment; its Builder factory creates one injector per fragment
 * instance.
 */
package app.di3;

import com.fendevan.flowmaterial.ui.search.result.normal.SearchResultFragment;

import dagger.android.AndroidInjector;

public interface SearchResultInjector extends AndroidInjector<SearchResultFragment> {
    interface Builder extends AndroidInjector.Factory<SearchResultFragment> {
    }
}
