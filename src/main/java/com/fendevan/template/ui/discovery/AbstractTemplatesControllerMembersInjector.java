/*
 * Sets the devicePreference field on an already constructed AbstractTemplatesController, whatever
 * callback type it is parameterized with.
 */
package com.fendevan.template.ui.discovery;

import app.prefs.DevicePreferences;

public final class AbstractTemplatesControllerMembersInjector<C extends AbstractTemplatesController.TemplatesCallback> {
  public static <C extends AbstractTemplatesController.TemplatesCallback> void injectDevicePreference(
          AbstractTemplatesController<C> instance, DevicePreferences devicePreference) {
    instance.devicePreference = devicePreference;
  }
}
