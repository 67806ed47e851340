/*
 * Dagger Android injector that members-injects OnlineFilterSearchSuggestFragment, plus the nested
 * factory interface that creates an injector for each fragment.
 */
package app.filter.di2;

import com.fendevan.filter.manage.ui.discover.search.OnlineFilterSearchSuggestFragment;

public interface OnlineFilterSearchSuggestSubcomponent
        extends dagger.android.AndroidInjector<OnlineFilterSearchSuggestFragment> {
    interface Builder extends dagger.android.AndroidInjector.Factory<OnlineFilterSearchSuggestFragment> {
    }
}
