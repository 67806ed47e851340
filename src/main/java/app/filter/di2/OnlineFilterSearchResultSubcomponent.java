package app.filter.di2;

import com.fendevan.filter.manage.ui.discover.search.OnlineFilterSearchResultFragment;

/**
 * Builder adds nothing; its type argument is OnlineFilterSearchResultFragment.
 */
public interface OnlineFilterSearchResultSubcomponent
        extends dagger.android.b_2<OnlineFilterSearchResultFragment> {
    interface Builder extends dagger.android.b_2.a_2<OnlineFilterSearchResultFragment> {
    }
}
