/*
 * Dagger Android injector for SantaCallActivity, built through the nested factory from the
 * activity to inject.
 */
package app.ai.injection;

import com.fendevan.ai.ui.santacall.SantaCallActivity;

import dagger.android.AndroidInjector;

public interface SantaCallActivitySubcomponent extends AndroidInjector<SantaCallActivity> {
    interface SantaCallActivitySubcomponentFactory extends AndroidInjector.Factory<SantaCallActivity> {
    }
}
