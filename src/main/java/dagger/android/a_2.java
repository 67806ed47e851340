package dagger.android;

import android.app.Activity;
import android.app.Application;

import dagger.internal.Preconditions;

/**
 * Injects an activity through the injector its application supplies.
 */
public final class a_2 {
    /**
     * Throws RuntimeException naming both classes when the application does not implement d_2.
     */
    public static void a(Activity activity) {
        Preconditions.checkNotNull(activity, "activity");
        Application application = activity.getApplication();
        if (!(application instanceof d_2)) {
            throw new RuntimeException(
                    String.format(
                            "%s does not implement %s",
                            application.getClass().getCanonicalName(),
                            d_2.class.getCanonicalName()));
        }

        d_2 hasAndroidInjector = (d_2) application;
        b(activity, hasAndroidInjector);
    }

    private static void b(Object o, d_2 hasAndroidInjector) {
        b_2<Object> injector = hasAndroidInjector.a();
        // A null injector fails here with the application class in the message, before H is
        // called.
        Preconditions.checkNotNull(injector, "%s.androidInjector() returned null", hasAndroidInjector.getClass());
        injector.H(o);
    }
}
