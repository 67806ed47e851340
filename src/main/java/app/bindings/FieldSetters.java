/*
 * Assigns each dependency straight into a field of a DebugPreferenceFragment, with one static
 * setter per field: the debug preference, the feature store, the account manager and the material
 * preference. Each setter is a plain reference assignment with no checks.
 */
package app.bindings;

import app.account.UserSession;
import app.preference.DebugPreference;
import app.prefs2.VideoEditorPrefs;
import app.store.MaterialDebugPrefs;

public final class FieldSetters {

    public static void injectDebugPreference(DebugPreferenceFragment obj, DebugPreference value) {
        obj.debugPreference = value;
    }


    public static void injectFeatureStore(DebugPreferenceFragment obj, VideoEditorPrefs value) {
        obj.featureStore = value;
    }


    public static void injectAccountManager(DebugPreferenceFragment obj, UserSession value) {
        obj.accountManager = value;
    }


    public static void injectMaterialPreference(DebugPreferenceFragment obj, MaterialDebugPrefs value) {
        obj.materialPreference = value;
    }


}
