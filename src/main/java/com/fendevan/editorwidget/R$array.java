/*
 * Holds three named int identifiers for array entries, consecutive from 2130903040, as constants
 * in a class that has no instances.
 */
package com.fendevan.editorwidget;

public final class R$array {
    public static final int cast_expanded_controller_default_control_buttons = 2130903040;
    public static final int cast_mini_controller_default_control_buttons = 2130903041;
    public static final int exo_controls_playback_speeds = 2130903042;

    private R$array() {
    }
}
