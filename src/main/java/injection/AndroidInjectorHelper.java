/*
 * Static helpers that act on a CommonInjector from outside: setInjector stores the given
 * DispatchingAndroidInjector in its androidInjector field, and performInjection calls the target's
 * disableInjection().
 */
package injection;

import component.DaggerComponent;
import dagger.android.DispatchingAndroidInjector;

public final class AndroidInjectorHelper<T extends DaggerComponent> {

  public static <T extends DaggerComponent> void setInjector(CommonInjector<T> targetInjector,
      DispatchingAndroidInjector<Object> injector) {
    targetInjector.androidInjector = injector;
  }

  public static <T extends DaggerComponent> void performInjection(CommonInjector<T> targetInjector) {
    targetInjector.disableInjection();
  }
}
