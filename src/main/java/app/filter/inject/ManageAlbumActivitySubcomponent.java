/*
 * Declares the Dagger Android injector for ManageAlbumActivity; its nested Builder is the matching
 * AndroidInjector factory.
 */
package app.filter.inject;

import com.fendevan.filter.manage.ui.create.manage.ManageAlbumActivity;

import dagger.android.AndroidInjector;

public interface ManageAlbumActivitySubcomponent extends AndroidInjector<ManageAlbumActivity> {

    interface Builder extends AndroidInjector.Factory<ManageAlbumActivity> {

    }
}
