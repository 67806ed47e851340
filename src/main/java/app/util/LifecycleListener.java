/*
 * Callbacks for the create, destroy, resume and pause lifecycle stages.
 */
package app.util;

public interface LifecycleListener {
    void onCreate();

    void onDestroy();

    void onResume();

    void onPause();
}
