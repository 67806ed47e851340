/*
 * Declares how Dagger injects CustomBrushActivity; the nested factory turns an activity instance
 * into its injector.
 */
package app.ai.injection;

import com.fendevan.ai.ui.photoedit.brush.CustomBrushActivity;

import dagger.android.AndroidInjector;

public interface CustomBrushActivitySubcomponent extends AndroidInjector<CustomBrushActivity> {
    interface CustomBrushActivitySubcomponentFactory extends AndroidInjector.Factory<CustomBrushActivity> {
    }
}
