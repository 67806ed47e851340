/*
 * Holds int constants, each identifying one animation resource, in a class that cannot be
 * instantiated. Every value shares the 0x7f01 high half, and each file here uses its own high
 * half. Values rise in declaration order but skip numbers, for example from 0x7f01000b to
 * 0x7f01000f, so no code should get one identifier by adding an offset to another.
 */
package com.fendevan.videoplayer;

public final class R$anim {
  /**
   * Each field is a static final int set from a constant, so javac copies the value into every
   * class that reads it, and a changed value reaches those classes only after they are recompiled.
   */
  public static final int abc_fade_in = 0x7f010000;
  public static final int abc_fade_out = 0x7f010001;
  public static final int abc_grow_fade_in_from_bottom = 0x7f010002;
  public static final int abc_popup_enter = 0x7f010003;
  public static final int abc_popup_exit = 0x7f010004;
  public static final int abc_shrink_fade_out_from_bottom = 0x7f010005;
  public static final int abc_slide_in_bottom = 0x7f010006;
  public static final int abc_slide_in_top = 0x7f010007;
  public static final int abc_slide_out_bottom = 0x7f010008;
  public static final int abc_slide_out_top = 0x7f010009;
  public static final int abc_tooltip_enter = 0x7f01000a;
  public static final int abc_tooltip_exit = 0x7f01000b;
  public static final int btn_checkbox_to_checked_box_inner_merged_animation = 0x7f01000f;
  public static final int btn_checkbox_to_checked_box_outer_merged_animation = 0x7f010010;
  public static final int btn_checkbox_to_checked_icon_null_animation = 0x7f010011;
  public static final int btn_checkbox_to_unchecked_box_inner_merged_animation = 0x7f010012;
  public static final int btn_checkbox_to_unchecked_check_path_merged_animation = 0x7f010013;
  public static final int btn_checkbox_to_unchecked_icon_null_animation = 0x7f010014;
  public static final int btn_radio_to_off_mtrl_dot_group_animation = 0x7f010015;
  public static final int btn_radio_to_off_mtrl_ring_outer_animation = 0x7f010016;
  public static final int btn_radio_to_off_mtrl_ring_outer_path_animation = 0x7f010017;
  public static final int btn_radio_to_on_mtrl_dot_group_animation = 0x7f010018;
  public static final int btn_radio_to_on_mtrl_ring_outer_animation = 0x7f010019;
  public static final int btn_radio_to_on_mtrl_ring_outer_path_animation = 0x7f01001a;
  public static final int design_bottom_sheet_slide_in = 0x7f01001b;
  public static final int design_bottom_sheet_slide_out = 0x7f01001c;
  public static final int design_snackbar_in = 0x7f01001d;
  public static final int design_snackbar_out = 0x7f01001e;
  /**
   * Numbering jumps here from 0x7f01001e to 0x7f010022, and again before no_anim and
   * v_fragment_enter, so stepping through identifiers would reach values with no field.
   */
  public static final int fragment_fast_out_extra_slow_in = 0x7f010022;
  public static final int h_fragment_enter = 0x7f010023;
  public static final int h_fragment_exit = 0x7f010024;
  public static final int h_fragment_pop_enter = 0x7f010025;
  public static final int h_fragment_pop_exit = 0x7f010026;
  public static final int mtrl_bottom_sheet_slide_in = 0x7f010027;
  public static final int mtrl_bottom_sheet_slide_out = 0x7f010028;
  public static final int mtrl_card_lowers_interpolator = 0x7f010029;
  public static final int no_anim = 0x7f01002e;
  public static final int pop_exit_no_anim = 0x7f01002f;
  public static final int v_fragment_enter = 0x7f01003e;
  public static final int v_fragment_exit = 0x7f01003f;
  public static final int v_fragment_pop_enter = 0x7f010040;
  public static final int v_fragment_pop_exit = 0x7f010041;

  /**
   * Private, so nothing outside can create an instance and the class stays a pure holder of
   * constants.
   */
  private R$anim() {}
}
