/*
 * Dagger injector type for DebugPreferenceFragment; its nested Factory creates one injector per
 * fragment instance.
 */
package app.flow.api;

import dagger.android.AndroidInjector;
import app.debugsettings.DebugPreferenceFragment;

public interface ExternalFragmentSubcomponent extends AndroidInjector<DebugPreferenceFragment> {
    interface Factory extends AndroidInjector.Factory<DebugPreferenceFragment> {
    }
}
