/*
 * Declares the Dagger Android injector for CreateAlbumActivity, with a nested Builder that serves
 * as its AndroidInjector factory.
 */
package app.filter.inject;

import com.fendevan.filter.manage.ui.create.CreateAlbumActivity;

import dagger.android.AndroidInjector;

public interface CreateAlbumActivitySubcomponent extends AndroidInjector<CreateAlbumActivity> {

    interface Builder extends AndroidInjector.Factory<CreateAlbumActivity> {

    }
}
