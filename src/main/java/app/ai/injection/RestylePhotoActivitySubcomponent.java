/*
 * Injector contract for RestylePhotoActivity; the nested factory creates one from the activity it
 * is given.
 */
package app.ai.injection;

import com.fendevan.ai.ui.restyle.RestylePhotoActivity;

import dagger.android.AndroidInjector;

public interface RestylePhotoActivitySubcomponent extends AndroidInjector<RestylePhotoActivity> {
    interface RestylePhotoActivitySubcomponentFactory extends AndroidInjector.Factory<RestylePhotoActivity> {
    }
}
