/*
 * Static helpers that write straight into CreationActivity fields, injecting a DebugPreferences as
 * dependencyProvider and a SplashAdRepository as viewModelFactory.
 */
package creation;

import com.fendevan.flow.ui.creation.CreationActivity;

import app.launch.SplashAdRepository;

import app.prefs.DebugPreferences;

final public class CreationActivityAccessor {

    final static public void setSession( CreationActivity instance, DebugPreferences session) {
        // No null check; whatever is passed replaces the current field value.
        instance.dependencyProvider = session;
    }

    final static public void setController( CreationActivity instance, SplashAdRepository controller ) {
        instance.viewModelFactory = controller;
    }
}
