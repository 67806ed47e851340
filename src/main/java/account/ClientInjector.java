/*
 * Stores a checker into an already built UserAttributeProvider instance.
 */
package account;

import com.fendevan.common.component.api.ApiHostConfig;

public final class ClientInjector {
  public static void injectChecker(UserAttributeProvider instance, ApiHostConfig checker) {
    instance.checker = checker;
  }
}
