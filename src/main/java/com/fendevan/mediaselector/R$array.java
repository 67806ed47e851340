/*
 * Holds three consecutive int constants identifying array resources; as compile-time constants
 * they are copied into referencing code.
 */
package com.fendevan.mediaselector;

public final class R$array {
	private R$array() {}

	public static final int cast_expanded_controller_default_control_buttons = 2130903040;

	public static final int cast_mini_controller_default_control_buttons = 2130903041;

	public static final int exo_controls_playback_speeds = 2130903042;
}
