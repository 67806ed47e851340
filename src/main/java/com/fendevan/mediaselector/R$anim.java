/*
 * Holds int constants that identify animation resources, for use wherever the Android framework
 * expects an animation resource ID. The class only groups values: it has no state and no behavior.
 * Each field is a static final int with a constant initializer, so Java copies its value into any
 * class that reads it at compile time. A changed value reaches those classes only when they are
 * recompiled too.
 */
package com.fendevan.mediaselector;

public final class R$anim {
	/**
	 * Private and empty so the class can never be instantiated; every member is static.
	 */
	private R$anim() {}

	public static final int abc_fade_in = 2130771968;

	public static final int abc_fade_out = 2130771969;

	public static final int abc_grow_fade_in_from_bottom = 2130771970;

	public static final int abc_popup_enter = 2130771971;

	public static final int abc_popup_exit = 2130771972;

	public static final int abc_shrink_fade_out_from_bottom = 2130771973;

	public static final int abc_slide_in_bottom = 2130771974;

	public static final int abc_slide_in_top = 2130771975;

	public static final int abc_slide_out_bottom = 2130771976;

	public static final int abc_slide_out_top = 2130771977;

	public static final int abc_tooltip_enter = 2130771978;

	public static final int abc_tooltip_exit = 2130771979;

	/**
	 * The values are not contiguous: the previous constant ends at 2130771979 and this one is
	 * 2130771983. Code must refer to each ID by name and never derive one by adding an offset to
	 * another.
	 */
	public static final int btn_checkbox_to_checked_box_inner_merged_animation = 2130771983;

	public static final int btn_checkbox_to_checked_box_outer_merged_animation = 2130771984;

	public static final int btn_checkbox_to_checked_icon_null_animation = 2130771985;

	public static final int btn_checkbox_to_unchecked_box_inner_merged_animation = 2130771986;

	public static final int btn_checkbox_to_unchecked_check_path_merged_animation = 2130771987;

	public static final int btn_checkbox_to_unchecked_icon_null_animation = 2130771988;

	public static final int btn_radio_to_off_mtrl_dot_group_animation = 2130771989;

	public static final int btn_radio_to_off_mtrl_ring_outer_animation = 2130771990;

	public static final int btn_radio_to_off_mtrl_ring_outer_path_animation = 2130771991;

	public static final int btn_radio_to_on_mtrl_dot_group_animation = 2130771992;

	public static final int btn_radio_to_on_mtrl_ring_outer_animation = 2130771993;

	public static final int btn_radio_to_on_mtrl_ring_outer_path_animation = 2130771994;

	public static final int design_bottom_sheet_slide_in = 2130771995;

	public static final int design_bottom_sheet_slide_out = 2130771996;

	public static final int design_snackbar_in = 2130771997;

	public static final int design_snackbar_out = 2130771998;

	/**
	 * Another gap: the constant above is 2130771998 and this one is 2130772002.
	 */
	public static final int fragment_fast_out_extra_slow_in = 2130772002;

	public static final int h_fragment_enter = 2130772003;

	public static final int h_fragment_exit = 2130772004;

	public static final int h_fragment_pop_enter = 2130772005;

	public static final int h_fragment_pop_exit = 2130772006;

	public static final int mtrl_bottom_sheet_slide_in = 2130772007;

	public static final int mtrl_bottom_sheet_slide_out = 2130772008;

	public static final int mtrl_card_lowers_interpolator = 2130772009;

	public static final int no_anim = 2130772014;

	public static final int pop_exit_no_anim = 2130772015;

	public static final int v_fragment_enter = 2130772030;

	public static final int v_fragment_exit = 2130772031;

	public static final int v_fragment_pop_enter = 2130772032;

	public static final int v_fragment_pop_exit = 2130772033;
}
