package com.fendevan.common.ui.help;

import navigation.Navigator;

/**
 * Holds only static setters that put injected values onto HelpVideosActivity fields.
 */
public final class HelpVideosActivityBinder {

    // Injects the navigator into the activity.
    public static void setNavigator(HelpVideosActivity activity, Navigator navigator) {
        activity.navigator = navigator;
    }
}
