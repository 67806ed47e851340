/*
 * Dagger Android injector that members-injects ManageAlbumActivity, with its nested factory
 * interface.
 */
package app.filter.di2;

import com.fendevan.filter.manage.ui.create.manage.ManageAlbumActivity;

public interface ManageAlbumSubcomponent extends dagger.android.AndroidInjector<ManageAlbumActivity> {
    interface Builder extends dagger.android.AndroidInjector.Factory<ManageAlbumActivity> {
    }
}
