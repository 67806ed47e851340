/*
 * Dagger Android injector for FilterGroupFragment, plus the factory interface that creates it per
 * fragment.
 */
package app.filter.di2;

import com.fendevan.filter.manage.ui.group.FilterGroupFragment;

public interface FilterGroupSubcomponent extends dagger.android.AndroidInjector<FilterGroupFragment> {
    interface Builder extends dagger.android.AndroidInjector.Factory<FilterGroupFragment> {
    }
}
