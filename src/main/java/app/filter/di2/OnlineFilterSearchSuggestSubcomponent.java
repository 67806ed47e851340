package app.filter.di2;

import com.fendevan.filter.manage.ui.discover.search.OnlineFilterSearchSuggestFragment;

/**
 * Builder adds nothing; its type argument is OnlineFilterSearchSuggestFragment.
 */
public interface OnlineFilterSearchSuggestSubcomponent
        extends dagger.android.b_2<OnlineFilterSearchSuggestFragment> {
    interface Builder extends dagger.android.b_2.a_2<OnlineFilterSearchSuggestFragment> {
    }
}
