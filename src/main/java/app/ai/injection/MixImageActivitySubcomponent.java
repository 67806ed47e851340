/*
 * Dagger Android injector for MixImageActivity; the nested factory builds it from the activity
 * instance.
 */
package app.ai.injection;

import com.fendevan.ai.ui.miximage.MixImageActivity;

import dagger.android.AndroidInjector;

public interface MixImageActivitySubcomponent extends AndroidInjector<MixImageActivity> {
    interface MixImageActivitySubcomponentFactory extends AndroidInjector.Factory<MixImageActivity> {
    }
}
