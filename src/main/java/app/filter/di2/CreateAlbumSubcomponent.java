/*
 * Dagger Android injector for CreateAlbumActivity, plus the factory type that creates one per
 * activity instance.
 */
package app.filter.di2;

import com.fendevan.filter.manage.ui.create.CreateAlbumActivity;

public interface CreateAlbumSubcomponent extends dagger.android.AndroidInjector<CreateAlbumActivity> {
    interface Builder extends dagger.android.AndroidInjector.Factory<CreateAlbumActivity> {
    }
}
