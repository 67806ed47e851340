/*
 * Dagger Android injector for OnlineFilterSearchResultFragment, plus the factory interface that
 * creates an injector for each fragment instance.
 */
package app.filter.di2;

import com.fendevan.filter.manage.ui.discover.search.OnlineFilterSearchResultFragment;

public interface OnlineFilterSearchResultSubcomponent
        extends dagger.android.AndroidInjector<OnlineFilterSearchResultFragment> {
    interface Builder extends dagger.android.AndroidInjector.Factory<OnlineFilterSearchResultFragment> {
    }
}
