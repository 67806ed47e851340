/*
 * Stores the given VideoEditorPrefs in the fragment's navigator field, replacing any earlier
 * value.
 */
package com.fendevan.flowmaterial.ui.lanrezo.font;

import app.settings.VideoEditorPrefs;

@SuppressWarnings({
        "unchecked",
        "rawtypes"
})
public final class AddStyleFontFragmentInjector {
  public static void injectFragment(AddStyleFontFragment instance, VideoEditorPrefs navigator) {
    instance.navigator = navigator;
  }
}
