package injection;

import core.AppComponent;
import dagger.android.DispatchingAndroidInjector;

public final class AndroidInjectorHelper<T extends AppComponent> {

  /**
   * Writes the target's androidInjector field directly, replacing any earlier value.
   */
  public static <T extends AppComponent> void setInjector(CommonInjector<T> targetInjector,
      DispatchingAndroidInjector<Object> injector) {
    targetInjector.androidInjector = injector;
  }

  /**
   * Does nothing but call disableInjection on the target.
   */
  public static <T extends AppComponent> void performInjection(CommonInjector<T> targetInjector) {
    targetInjector.disableInjection();
  }
}
