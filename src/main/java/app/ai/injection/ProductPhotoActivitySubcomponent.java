/*
 * Dagger Android subcomponent that injects ProductPhotoActivity; its nested factory creates the
 * injector for each activity instance.
 */
package app.ai.injection;

import com.fendevan.ai.ui.productphoto.ProductPhotoActivity;

import dagger.android.AndroidInjector;

public interface ProductPhotoActivitySubcomponent extends AndroidInjector<ProductPhotoActivity> {
    interface ProductPhotoActivitySubcomponentFactory extends AndroidInjector.Factory<ProductPhotoActivity> {
    }
}
