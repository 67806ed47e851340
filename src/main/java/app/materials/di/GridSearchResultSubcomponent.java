/*
 * Injector contract for GridSearchResultFragment, whose Builder adds no members to
 * AndroidInjector.Factory.
 */
package app.materials.di;

import com.fendevan.flowmaterial.ui.search.result.grid.GridSearchResultFragment;

import dagger.android.AndroidInjector;

public interface GridSearchResultSubcomponent extends AndroidInjector<GridSearchResultFragment> {
    interface Builder extends AndroidInjector.Factory<GridSearchResultFragment> {
    }
}
