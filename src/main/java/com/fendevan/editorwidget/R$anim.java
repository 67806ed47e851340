/*
 * Holds a fixed table of named int identifiers for animation entries, one public static final
 * field per name, in a final class that can't be instantiated. Each value is a compile-time
 * constant, so any class that reads a field gets the number copied in when it is compiled.
 * Changing a value here therefore means recompiling every class that uses it. The values rise with
 * declaration order and none repeats.
 */
package com.fendevan.editorwidget;

public final class R$anim {
    /**
     * From here the values step up by one: abc_fade_in is 2130771968 and abc_fade_out is
     * 2130771969. A new entry must take a number that no other field in this class uses, or two
     * names would resolve to the same identifier.
     */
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
     * The sequence jumps here from 2130771979 to 2130771983, so the numbers are not contiguous
     * across the class. Code must not derive one identifier by adding an offset to another field;
     * it should always read the field by name.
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
    public static final int drop_down_with_alpha = 2130771999;
    public static final int enter_with_alpha = 2130772000;
    public static final int exit_with_alpha = 2130772001;
    public static final int fragment_fast_out_extra_slow_in = 2130772002;
    public static final int h_fragment_enter = 2130772003;
    public static final int h_fragment_exit = 2130772004;
    public static final int h_fragment_pop_enter = 2130772005;
    public static final int h_fragment_pop_exit = 2130772006;
    public static final int mtrl_bottom_sheet_slide_in = 2130772007;
    public static final int mtrl_bottom_sheet_slide_out = 2130772008;
    public static final int mtrl_card_lowers_interpolator = 2130772009;
    /**
     * Another jump, from 2130772009 to 2130772014. Later values keep rising but with gaps again at
     * 2130772020 and 2130772030, so the difference between two fields says nothing about how many
     * entries lie between them.
     */
    public static final int no_anim = 2130772014;
    public static final int pop_exit_no_anim = 2130772015;
    public static final int pull_up_with_alpha = 2130772016;
    public static final int slide_in_from_left = 2130772020;
    public static final int slide_in_from_right = 2130772021;
    public static final int slide_out_to_left = 2130772022;
    public static final int slide_out_to_right = 2130772023;
    public static final int v_fragment_enter = 2130772030;
    public static final int v_fragment_exit = 2130772031;
    public static final int v_fragment_pop_enter = 2130772032;
    public static final int v_fragment_pop_exit = 2130772033;

    /**
     * With the constructor private, no instance can exist. Every field is read through the class
     * name.
     */
    private R$anim() {
    }
}
