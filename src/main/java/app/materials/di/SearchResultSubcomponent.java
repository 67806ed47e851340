/*
 * Injector contract for SearchResultFragment; its Builder is the plain AndroidInjector.Factory for
 * that fragment type.
 */
package app.materials.di;

import com.fendevan.flowmaterial.ui.search.result.normal.SearchResultFragment;

import dagger.android.AndroidInjector;

public interface SearchResultSubcomponent extends AndroidInjector<SearchResultFragment> {
    interface Builder extends AndroidInjector.Factory<SearchResultFragment> {
    }
}
