/*
 * Static helpers acting on an AndroidInjectorBase: one assigns its androidInjector field to the
 * given DispatchingAndroidInjector, the other calls its markInjected method.
 */
package app.inject;

import app.di.DaggerComponent;

import dagger.android.DispatchingAndroidInjector;

public final class AndroidInjectionHelper<T extends DaggerComponent> {

    public static <T extends DaggerComponent> void setAndroidInjector(AndroidInjectorBase<T> injector, DispatchingAndroidInjector<Object> androidInjector) {
        injector.androidInjector = androidInjector;
    }

    public static <T extends DaggerComponent> void inject(AndroidInjectorBase<T> injector) {
        injector.markInjected();
    }

}
