/*
 * Dagger members-injector for GridSearchResultFragment; its Builder factory creates one injector
 * per fragment instance.
 */
package app.di3;

import com.fendevan.flowmaterial.ui.search.result.grid.GridSearchResultFragment;

import dagger.android.AndroidInjector;

public interface GridSearchResultInjector extends AndroidInjector<GridSearchResultFragment> {
    interface Builder extends AndroidInjector.Factory<GridSearchResultFragment> {
    }
}
