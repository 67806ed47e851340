/*
 * Sets the fragment's editorPreferences field to the given VideoEditorPrefs; it has to run before
 * the fragment reads that field.
 */
package com.fendevan.flow.ui.editor.page;

import app.settings.VideoEditorPrefs;

public final class DraftPageEditorFragmentInjector {
  public static void injectPage(DraftPageEditorFragment instance,
      VideoEditorPrefs editorPreferences) {
    instance.editorPreferences = editorPreferences;
  }
}
