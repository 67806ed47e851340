/*
 * Subcomponent through which Dagger injects ImageToImageActivity; the nested factory creates it
 * for a given activity.
 */
package app.ai.injection;

import com.fendevan.ai.ui.photoedit.ImageToImageActivity;

import dagger.android.AndroidInjector;

public interface ImageToImageActivitySubcomponent extends AndroidInjector<ImageToImageActivity> {
    interface ImageToImageActivitySubcomponentFactory extends AndroidInjector.Factory<ImageToImageActivity> {
    }
}
