/*
 * Dagger Android injector for IDPhotoActivity, created per activity instance through the nested
 * factory.
 */
package app.ai.injection;

import com.fendevan.ai.ui.idphoto.IDPhotoActivity;

import dagger.android.AndroidInjector;

public interface IDPhotoActivitySubcomponent extends AndroidInjector<IDPhotoActivity> {
    interface IDPhotoActivitySubcomponentFactory extends AndroidInjector.Factory<IDPhotoActivity> {
    }
}
