/*
 * Static helpers that assign each injected dependency straight to a TemplateApplication field, so
 * they must run before the application reads those fields.
 */
package app.template;

import app.network.NetworkStatusProvider;
import com.fendevan.common.component.account.AccountManager;
import com.fendevan.template.TemplateApplication;
import com.fendevan.template.component.repository.TemplateRepository;

/**
 * Sets TemplateApplication's injected fields, as TemplateComponent's application injector calls it.
 */
public final class TemplateApplication_MembersInjector {
  public static void injectRepository(TemplateApplication instance, TemplateRepository repository) {
    instance.templateRepository = repository;
  }

  /**
   * Method and parameter names differ from the field they fill, frvAccountManager here and
   * pluginHolder below, so trace uses by field name.
   */
  public static void injectMUserSession(TemplateApplication instance, AccountManager userSession) {
    instance.frvAccountManager = userSession;
  }

  public static void injectMTrackManager(TemplateApplication instance, NetworkStatusProvider trackManager) {
    instance.pluginHolder = trackManager;
  }
}
