/*
 * Holds int constants, one per drawable name, for code that needs a drawable resource id. Every
 * field is a static final int set from a literal, so the Java compiler copies its value into each
 * class that reads it instead of loading it at run time. A changed value therefore reaches a
 * caller only after that caller is recompiled. The class keeps no state and has no behaviour
 * beyond these constants, and its private constructor stops it from being instantiated.
 */
package com.airbnb.epoxy.preloader;

/**
 * Declared final and given only a private constructor, so it can be neither extended nor created,
 * and its members are reached only through static references such as R$drawable.abc_vector_test.
 */
public final class R$drawable {
    /**
     * From this field to the last one, the values rise strictly in the same order as the names
     * sort, and every value shares the high half 0x7f08. No two fields hold the same id, and the
     * low half alone tells them apart.
     */
    public static final int abc_ab_share_pack_mtrl_alpha = 0x7f080017;
    public static final int abc_action_bar_item_background_material = 0x7f080018;
    public static final int abc_btn_borderless_material = 0x7f080019;
    public static final int abc_btn_check_material = 0x7f08001a;
    public static final int abc_btn_check_material_anim = 0x7f08001b;
    public static final int abc_btn_check_to_on_mtrl_000 = 0x7f08001c;
    public static final int abc_btn_check_to_on_mtrl_015 = 0x7f08001d;
    public static final int abc_btn_colored_material = 0x7f08001e;
    public static final int abc_btn_default_mtrl_shape = 0x7f08001f;
    public static final int abc_btn_radio_material = 0x7f080020;
    public static final int abc_btn_radio_material_anim = 0x7f080021;
    public static final int abc_btn_radio_to_on_mtrl_000 = 0x7f080022;
    public static final int abc_btn_radio_to_on_mtrl_015 = 0x7f080023;
    /**
     * Neighbouring ids in the abc_ run step by exactly one. From 0x7f080017 on the first field to
     * 0x7f080065 on abc_vector_test that is 0x65 - 0x17 + 1 = 101 - 23 + 1 = 79 fields with no
     * holes.
     */
    public static final int abc_btn_switch_to_on_mtrl_00001 = 0x7f080024;
    public static final int abc_btn_switch_to_on_mtrl_00012 = 0x7f080025;
    public static final int abc_cab_background_internal_bg = 0x7f080026;
    public static final int abc_cab_background_top_material = 0x7f080027;
    public static final int abc_cab_background_top_mtrl_alpha = 0x7f080028;
    public static final int abc_control_background_material = 0x7f080029;
    public static final int abc_dialog_material_background = 0x7f08002a;
    public static final int abc_edit_text_material = 0x7f08002b;
    public static final int abc_ic_ab_back_material = 0x7f08002c;
    public static final int abc_ic_arrow_drop_right_black_24dp = 0x7f08002d;
    public static final int abc_ic_clear_material = 0x7f08002e;
    public static final int abc_ic_commit_search_api_mtrl_alpha = 0x7f08002f;
    public static final int abc_ic_go_search_api_material = 0x7f080030;
    public static final int abc_ic_menu_copy_mtrl_am_alpha = 0x7f080031;
    public static final int abc_ic_menu_cut_mtrl_alpha = 0x7f080032;
    public static final int abc_ic_menu_overflow_material = 0x7f080033;
    public static final int abc_ic_menu_paste_mtrl_am_alpha = 0x7f080034;
    public static final int abc_ic_menu_selectall_mtrl_alpha = 0x7f080035;
    public static final int abc_ic_menu_share_mtrl_alpha = 0x7f080036;
    public static final int abc_ic_search_api_material = 0x7f080037;
    public static final int abc_ic_voice_search_api_material = 0x7f080038;
    public static final int abc_item_background_holo_dark = 0x7f080039;
    public static final int abc_item_background_holo_light = 0x7f08003a;
    public static final int abc_list_divider_material = 0x7f08003b;
    public static final int abc_list_divider_mtrl_alpha = 0x7f08003c;
    public static final int abc_list_focused_holo = 0x7f08003d;
    public static final int abc_list_longpressed_holo = 0x7f08003e;
    public static final int abc_list_pressed_holo_dark = 0x7f08003f;
    public static final int abc_list_pressed_holo_light = 0x7f080040;
    public static final int abc_list_selector_background_transition_holo_dark = 0x7f080041;
    public static final int abc_list_selector_background_transition_holo_light = 0x7f080042;
    public static final int abc_list_selector_disabled_holo_dark = 0x7f080043;
    public static final int abc_list_selector_disabled_holo_light = 0x7f080044;
    public static final int abc_list_selector_holo_dark = 0x7f080045;
    public static final int abc_list_selector_holo_light = 0x7f080046;
    public static final int abc_menu_hardkey_panel_mtrl_mult = 0x7f080047;
    public static final int abc_popup_background_mtrl_mult = 0x7f080048;
    public static final int abc_ratingbar_indicator_material = 0x7f080049;
    public static final int abc_ratingbar_material = 0x7f08004a;
    public static final int abc_ratingbar_small_material = 0x7f08004b;
    public static final int abc_scrubber_control_off_mtrl_alpha = 0x7f08004c;
    public static final int abc_scrubber_control_to_pressed_mtrl_000 = 0x7f08004d;
    public static final int abc_scrubber_control_to_pressed_mtrl_005 = 0x7f08004e;
    public static final int abc_scrubber_primary_mtrl_alpha = 0x7f08004f;
    public static final int abc_scrubber_track_mtrl_alpha = 0x7f080050;
    public static final int abc_seekbar_thumb_material = 0x7f080051;
    public static final int abc_seekbar_tick_mark_material = 0x7f080052;
    public static final int abc_seekbar_track_material = 0x7f080053;
    public static final int abc_spinner_mtrl_am_alpha = 0x7f080054;
    public static final int abc_spinner_textfield_background_material = 0x7f080055;
    public static final int abc_star_black_48dp = 0x7f080056;
    public static final int abc_star_half_black_48dp = 0x7f080057;
    public static final int abc_switch_thumb_material = 0x7f080058;
    public static final int abc_switch_track_mtrl_alpha = 0x7f080059;
    public static final int abc_tab_indicator_material = 0x7f08005a;
    public static final int abc_tab_indicator_mtrl_alpha = 0x7f08005b;
    public static final int abc_text_cursor_material = 0x7f08005c;
    public static final int abc_text_select_handle_left_mtrl = 0x7f08005d;
    public static final int abc_text_select_handle_middle_mtrl = 0x7f08005e;
    public static final int abc_text_select_handle_right_mtrl = 0x7f08005f;
    public static final int abc_textfield_activated_mtrl_alpha = 0x7f080060;
    public static final int abc_textfield_default_mtrl_alpha = 0x7f080061;
    public static final int abc_textfield_search_activated_mtrl_alpha = 0x7f080062;
    public static final int abc_textfield_search_default_mtrl_alpha = 0x7f080063;
    public static final int abc_textfield_search_material = 0x7f080064;
    public static final int abc_vector_test = 0x7f080065;
    /**
     * After abc_vector_test at 0x7f080065 the next value is 0x7f08006f, so the nine values
     * 0x7f080066 through 0x7f08006e belong to no field here. An id must never be computed by
     * adding an offset to another field; each name has to be read directly.
     */
    public static final int avd_hide_password = 0x7f08006f;
    public static final int avd_show_password = 0x7f080070;
    /**
     * The ids jump again, from 0x7f080070 to 0x7f0800bc, leaving 0xbc - 0x70 - 1 = 75 values with
     * no field in this class.
     */
    public static final int btn_checkbox_checked_mtrl = 0x7f0800bc;
    public static final int btn_checkbox_checked_to_unchecked_mtrl_animation = 0x7f0800bd;
    public static final int btn_checkbox_unchecked_mtrl = 0x7f0800be;
    public static final int btn_checkbox_unchecked_to_checked_mtrl_animation = 0x7f0800bf;
    /**
     * This is the only hole inside the btn_ run: 0x7f0800bf is followed by 0x7f0800c1, so no field
     * here holds 0x7f0800c0.
     */
    public static final int btn_radio_off_mtrl = 0x7f0800c1;
    public static final int btn_radio_off_to_on_mtrl_animation = 0x7f0800c2;
    public static final int btn_radio_on_mtrl = 0x7f0800c3;
    public static final int btn_radio_on_to_off_mtrl_animation = 0x7f0800c4;
    /**
     * The design_ run resumes at 0x7f08016a after 0x7f0800c4 and then counts up by one to
     * 0x7f08016e, five fields in a row.
     */
    public static final int design_fab_background = 0x7f08016a;
    public static final int design_ic_visibility = 0x7f08016b;
    public static final int design_ic_visibility_off = 0x7f08016c;
    public static final int design_password_eye = 0x7f08016d;
    public static final int design_snackbar_background = 0x7f08016e;
    /**
     * These two ic_ fields sit far apart, at 0x7f080446 and 0x7f0805f5, and are not adjacent to
     * the fields around them. Field order only mirrors name order; it says nothing about how close
     * two ids are.
     */
    public static final int ic_clock_black_24dp = 0x7f080446;
    public static final int ic_keyboard_black_24dp = 0x7f0805f5;
    public static final int ic_mtrl_checked_circle = 0x7f0806cd;
    public static final int ic_mtrl_chip_checked_black = 0x7f0806ce;
    public static final int ic_mtrl_chip_checked_circle = 0x7f0806cf;
    public static final int ic_mtrl_chip_close_circle = 0x7f0806d0;
    /**
     * The material_ run is not contiguous. 0x7f08080f is followed by 0x7f080811, which skips
     * 0x7f080810, and 0x7f080811 is followed by 0x7f080817, which skips five more values.
     */
    public static final int material_cursor_drawable = 0x7f0807e3;
    public static final int material_ic_calendar_black_24dp = 0x7f08080e;
    public static final int material_ic_clear_black_24dp = 0x7f08080f;
    public static final int material_ic_edit_black_24dp = 0x7f080811;
    public static final int material_ic_keyboard_arrow_left_black_24dp = 0x7f080817;
    public static final int material_ic_keyboard_arrow_next_black_24dp = 0x7f080818;
    public static final int material_ic_keyboard_arrow_previous_black_24dp = 0x7f080819;
    public static final int material_ic_keyboard_arrow_right_black_24dp = 0x7f08081a;
    public static final int material_ic_menu_arrow_down_black_24dp = 0x7f08081b;
    public static final int material_ic_menu_arrow_up_black_24dp = 0x7f08081c;
    /**
     * The mtrl_ ids count up from 0x7f080873 but skip 0x7f080879 before mtrl_popupmenu_background,
     * so the run holds nine fields across ten values.
     */
    public static final int mtrl_dialog_background = 0x7f080873;
    public static final int mtrl_dropdown_arrow = 0x7f080874;
    public static final int mtrl_ic_arrow_drop_down = 0x7f080875;
    public static final int mtrl_ic_arrow_drop_up = 0x7f080876;
    public static final int mtrl_ic_cancel = 0x7f080877;
    public static final int mtrl_ic_error = 0x7f080878;
    public static final int mtrl_popupmenu_background = 0x7f08087a;
    public static final int mtrl_popupmenu_background_dark = 0x7f08087b;
    public static final int mtrl_tabs_default_indicator = 0x7f08087c;
    /**
     * This field at 0x7f08087e follows 0x7f08087c, so 0x7f08087d has no field here.
     */
    public static final int navigation_empty_icon = 0x7f08087e;
    /**
     * Unlike most runs, the notification_ and notify_ fields through 0x7f08088a form one unbroken
     * block of 0x8a - 0x7f + 1 = 12 consecutive values.
     */
    public static final int notification_action_background = 0x7f08087f;
    public static final int notification_bg = 0x7f080880;
    public static final int notification_bg_low = 0x7f080881;
    public static final int notification_bg_low_normal = 0x7f080882;
    public static final int notification_bg_low_pressed = 0x7f080883;
    public static final int notification_bg_normal = 0x7f080884;
    public static final int notification_bg_normal_pressed = 0x7f080885;
    public static final int notification_icon_background = 0x7f080886;
    public static final int notification_template_icon_bg = 0x7f080887;
    public static final int notification_template_icon_low_bg = 0x7f080888;
    public static final int notification_tile_bg = 0x7f080889;
    public static final int notify_panel_notification_icon_bg = 0x7f08088a;
    /**
     * The ids jump from 0x7f08088a to 0x7f080986, and these two test_ fields take consecutive
     * values.
     */
    public static final int test_custom_background = 0x7f080986;
    public static final int test_level_drawable = 0x7f080987;
    /**
     * 0x7f080988 is skipped between test_level_drawable and this field. The last value in the
     * class is 0x7f08098a.
     */
    public static final int tooltip_frame_dark = 0x7f080989;
    public static final int tooltip_frame_light = 0x7f08098a;

    /**
     * Private and empty, so code outside the class cannot create an instance, and nothing here
     * calls it.
     */
    private R$drawable() {
    }
}
