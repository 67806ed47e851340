/*
 * Dagger Android injector that members-injects OnlineFilterPreviewFragment, with a nested factory
 * interface that creates it per fragment.
 */
package app.filter.di2;

import com.fendevan.filter.manage.ui.preview.OnlineFilterPreviewFragment;

public interface OnlineFilterPreviewSubcomponent extends dagger.android.AndroidInjector<OnlineFilterPreviewFragment> {
    interface Builder extends dagger.android.AndroidInjector.Factory<OnlineFilterPreviewFragment> {
    }
}
