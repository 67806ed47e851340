/*
 * Dagger Android subcomponent for EnhancePhotoActivity; its factory builds an injector bound to
 * the activity being injected.
 */
package app.ai.injection;

import com.fendevan.ai.ui.enhance.EnhancePhotoActivity;

import dagger.android.AndroidInjector;

public interface EnhancePhotoActivitySubcomponent extends AndroidInjector<EnhancePhotoActivity> {
    interface EnhancePhotoActivitySubcomponentFactory extends AndroidInjector.Factory<EnhancePhotoActivity> {
    }
}
