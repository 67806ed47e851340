/*
 * Injects the DiscoveryController into a SelectTemplateActivity by writing its controller field
 * directly, so that field cannot be private.
 */
package com.fendevan.template.ui.selecttemplate;

import com.fendevan.template.ui.discovery.DiscoveryController;

public final class SelectTemplateActivity_MembersInjector {
  public static void injectDiscoveryController(SelectTemplateActivity instance,
      DiscoveryController discoveryController) {
    instance.controller = discoveryController;
  }
}
