/*
 * Holds three int identifiers for array resources, numbered 0x7f030000 to 0x7f030002, in a class
 * that cannot be instantiated.
 */
package com.fendevan.videoplayer;

public final class R$array {
  public static final int cast_expanded_controller_default_control_buttons = 0x7f030000;
  public static final int cast_mini_controller_default_control_buttons = 0x7f030001;
  public static final int exo_controls_playback_speeds = 0x7f030002;

  private R$array() {}
}
