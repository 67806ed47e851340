package com.fendevan.common.ui.help;

import app.settings.VideoEditorPrefs;

/**
 * Holds only static setters that put injected values onto HelpVideosActivity fields.
 */
public final class HelpVideosActivityBinder {

    // Injects the editor preferences (the graph's feature config) into the activity.
    public static void injectFeatureConfig(HelpVideosActivity activity, VideoEditorPrefs editorPreferences) {
        activity.editorPreferences = editorPreferences;
    }
}
