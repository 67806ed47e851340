/*
 * Maps drawable names to fixed int IDs in the style of the Android R class, so callers can pass a
 * compile-time number to resource APIs instead of looking a drawable up by its name string. Each
 * field is a public static final int set from a literal, which makes it a constant variable: Java
 * compilers copy the number into each class that reads it, and such a read does not trigger this
 * class's initialization. A changed value therefore reaches only callers that are compiled again.
 * The values rise from the top of the list to the bottom in long consecutive runs broken by gaps,
 * and nothing here changes at run time.
 */
package com.fendevan.common;

/**
 * Declared final, with only static fields and the private constructor at the bottom, so the class
 * is neither subclassed nor instantiated. Code only reads its fields, for example as case labels
 * in a switch, which Java accepts because each field is a constant expression and, since the
 * values keep rising, no two of them coincide.
 */
public final class R$drawable {
    /**
     * First of the 79 abc_ constants, which take the 79 consecutive values 2131230743 through
     * 2131230821 with no gap. Inside that run a field equals this one plus its position counted
     * from zero, so the eleventh, abc_btn_radio_material_anim, is 2131230743 + 10 = 2131230753.
     * Offset arithmetic like this holds only while the run stays unbroken as written here.
     */
    public static final int abc_ab_share_pack_mtrl_alpha = 2131230743;

    public static final int abc_action_bar_item_background_material = 2131230744;

    public static final int abc_btn_borderless_material = 2131230745;

    public static final int abc_btn_check_material = 2131230746;

    public static final int abc_btn_check_material_anim = 2131230747;

    /**
     * The _000 and _015 entries sit on adjacent values, 2131230748 and 2131230749, because their
     * suffixes sort next to each other as text; the digits in the names play no part in the
     * values.
     */
    public static final int abc_btn_check_to_on_mtrl_000 = 2131230748;

    public static final int abc_btn_check_to_on_mtrl_015 = 2131230749;

    public static final int abc_btn_colored_material = 2131230750;

    public static final int abc_btn_default_mtrl_shape = 2131230751;

    public static final int abc_btn_radio_material = 2131230752;

    public static final int abc_btn_radio_material_anim = 2131230753;

    public static final int abc_btn_radio_to_on_mtrl_000 = 2131230754;

    public static final int abc_btn_radio_to_on_mtrl_015 = 2131230755;

    /**
     * In the same way, _00001 and _00012 differ by exactly one, 2131230756 and 2131230757,
     * whatever their suffixes spell.
     */
    public static final int abc_btn_switch_to_on_mtrl_00001 = 2131230756;

    public static final int abc_btn_switch_to_on_mtrl_00012 = 2131230757;

    public static final int abc_cab_background_internal_bg = 2131230758;

    public static final int abc_cab_background_top_material = 2131230759;

    public static final int abc_cab_background_top_mtrl_alpha = 2131230760;

    public static final int abc_control_background_material = 2131230761;

    public static final int abc_dialog_material_background = 2131230762;

    public static final int abc_edit_text_material = 2131230763;

    public static final int abc_ic_ab_back_material = 2131230764;

    public static final int abc_ic_arrow_drop_right_black_24dp = 2131230765;

    public static final int abc_ic_clear_material = 2131230766;

    public static final int abc_ic_commit_search_api_mtrl_alpha = 2131230767;

    public static final int abc_ic_go_search_api_material = 2131230768;

    public static final int abc_ic_menu_copy_mtrl_am_alpha = 2131230769;

    public static final int abc_ic_menu_cut_mtrl_alpha = 2131230770;

    public static final int abc_ic_menu_overflow_material = 2131230771;

    public static final int abc_ic_menu_paste_mtrl_am_alpha = 2131230772;

    public static final int abc_ic_menu_selectall_mtrl_alpha = 2131230773;

    public static final int abc_ic_menu_share_mtrl_alpha = 2131230774;

    public static final int abc_ic_search_api_material = 2131230775;

    public static final int abc_ic_voice_search_api_material = 2131230776;

    public static final int abc_item_background_holo_dark = 2131230777;

    public static final int abc_item_background_holo_light = 2131230778;

    public static final int abc_list_divider_material = 2131230779;

    public static final int abc_list_divider_mtrl_alpha = 2131230780;

    public static final int abc_list_focused_holo = 2131230781;

    public static final int abc_list_longpressed_holo = 2131230782;

    public static final int abc_list_pressed_holo_dark = 2131230783;

    public static final int abc_list_pressed_holo_light = 2131230784;

    public static final int abc_list_selector_background_transition_holo_dark = 2131230785;

    public static final int abc_list_selector_background_transition_holo_light = 2131230786;

    public static final int abc_list_selector_disabled_holo_dark = 2131230787;

    public static final int abc_list_selector_disabled_holo_light = 2131230788;

    public static final int abc_list_selector_holo_dark = 2131230789;

    public static final int abc_list_selector_holo_light = 2131230790;

    public static final int abc_menu_hardkey_panel_mtrl_mult = 2131230791;

    public static final int abc_popup_background_mtrl_mult = 2131230792;

    public static final int abc_ratingbar_indicator_material = 2131230793;

    public static final int abc_ratingbar_material = 2131230794;

    public static final int abc_ratingbar_small_material = 2131230795;

    /**
     * This is a separate entry from cast_abc_scrubber_control_off_mtrl_alpha further down. That
     * one holds 2131230917 and this one 2131230796, a difference of 121, so passing one where the
     * other is expected selects a different entry even though the names match after the prefix.
     */
    public static final int abc_scrubber_control_off_mtrl_alpha = 2131230796;

    /**
     * The to_pressed pair _000 and _005 occupy 2131230797 and 2131230798, one apart, with
     * abc_scrubber_primary_mtrl_alpha continuing at 2131230799.
     */
    public static final int abc_scrubber_control_to_pressed_mtrl_000 = 2131230797;

    public static final int abc_scrubber_control_to_pressed_mtrl_005 = 2131230798;

    public static final int abc_scrubber_primary_mtrl_alpha = 2131230799;

    public static final int abc_scrubber_track_mtrl_alpha = 2131230800;

    public static final int abc_seekbar_thumb_material = 2131230801;

    public static final int abc_seekbar_tick_mark_material = 2131230802;

    public static final int abc_seekbar_track_material = 2131230803;

    public static final int abc_spinner_mtrl_am_alpha = 2131230804;

    public static final int abc_spinner_textfield_background_material = 2131230805;

    public static final int abc_star_black_48dp = 2131230806;

    public static final int abc_star_half_black_48dp = 2131230807;

    public static final int abc_switch_thumb_material = 2131230808;

    public static final int abc_switch_track_mtrl_alpha = 2131230809;

    public static final int abc_tab_indicator_material = 2131230810;

    public static final int abc_tab_indicator_mtrl_alpha = 2131230811;

    public static final int abc_text_cursor_material = 2131230812;

    public static final int abc_text_select_handle_left_mtrl = 2131230813;

    public static final int abc_text_select_handle_middle_mtrl = 2131230814;

    public static final int abc_text_select_handle_right_mtrl = 2131230815;

    public static final int abc_textfield_activated_mtrl_alpha = 2131230816;

    public static final int abc_textfield_default_mtrl_alpha = 2131230817;

    public static final int abc_textfield_search_activated_mtrl_alpha = 2131230818;

    public static final int abc_textfield_search_default_mtrl_alpha = 2131230819;

    public static final int abc_textfield_search_material = 2131230820;

    /**
     * Last of the abc_ run, at 2131230821. The next field,
     * admob_close_button_black_circle_white_cross, jumps to 2131230827, so no constant in this
     * class takes 2131230822 through 2131230826, and stepping past the end of the run by offset
     * lands on no declared name.
     */
    public static final int abc_vector_test = 2131230821;

    /**
     * The two admob_close_button_ fields hold 2131230827 and 2131230828, and all_round_dialog_bg
     * follows directly at 2131230829.
     */
    public static final int admob_close_button_black_circle_white_cross = 2131230827;

    public static final int admob_close_button_white_circle_black_cross = 2131230828;

    public static final int all_round_dialog_bg = 2131230829;

    /**
     * No field here holds 2131230830, so all_round_dialog_bg at 2131230829 and this field at
     * 2131230831 are two apart. avd_show_password follows directly at 2131230832, making the show
     * value equal to the hide value plus one.
     */
    public static final int avd_hide_password = 2131230831;

    public static final int avd_show_password = 2131230832;

    /**
     * Starts a run from 2131230833 up to bg_subtitle_fonts at 2131230899 in which only 2131230849
     * and 2131230869 are skipped. Offset arithmetic across either skip is off by one:
     * bg_edit_text_single_input is 2131230850, two above bg_common_tip_dialog at 2131230848 rather
     * than one.
     */
    public static final int background_blur_seek_progress = 2131230833;

    public static final int background_image_selected_bg = 2131230834;

    public static final int background_selected_bg_2194ff = 2131230835;

    public static final int basebusiness_blue_button_bg = 2131230836;

    public static final int basebusiness_ic_pro_label = 2131230837;

    public static final int basebusiness_ic_pro_label_with_border = 2131230838;

    public static final int bg_26282d_button = 2131230839;

    /**
     * bg_ai_write_normal and bg_ai_write_selected hold 2131230840 and 2131230841. The same
     * pairing, with _selected one above _normal because _normal sorts first, repeats for
     * bg_area_category, bg_item_layer_select, bg_shadow_type and bg_subtitle_animation_item below.
     */
    public static final int bg_ai_write_normal = 2131230840;

    public static final int bg_ai_write_selected = 2131230841;

    public static final int bg_area_category_normal = 2131230842;

    public static final int bg_area_category_selected = 2131230843;

    public static final int bg_blue_button = 2131230844;

    public static final int bg_blur_type = 2131230845;

    public static final int bg_button_cancel = 2131230846;

    public static final int bg_common_popup = 2131230847;

    public static final int bg_common_tip_dialog = 2131230848;

    public static final int bg_edit_text_single_input = 2131230850;

    public static final int bg_editor_add_font = 2131230851;

    public static final int bg_editor_ai_write_wait = 2131230852;

    public static final int bg_editor_dialog = 2131230853;

    public static final int bg_editor_import_font = 2131230854;

    public static final int bg_editor_remove_bg_preview = 2131230855;

    public static final int bg_editor_remove_bg_progress = 2131230856;

    public static final int bg_editor_remove_bg_progress_dialog = 2131230857;

    public static final int bg_editor_remove_bg_visible_toggle = 2131230858;

    public static final int bg_editor_result_tip_dialog = 2131230859;

    public static final int bg_editor_trim_popup = 2131230860;

    /**
     * The three family font item backgrounds take 2131230861, 2131230862 and 2131230863 in the
     * order bottom, middle, top. That is the alphabetical order of the suffixes, and the values
     * carry no other ordering.
     */
    public static final int bg_family_font_item_bottom = 2131230861;

    public static final int bg_family_font_item_middle = 2131230862;

    public static final int bg_family_font_item_top = 2131230863;

    public static final int bg_feedback_similar_list = 2131230864;

    public static final int bg_font_edit_option = 2131230865;

    public static final int bg_font_license = 2131230866;

    public static final int bg_font_preview = 2131230867;

    public static final int bg_frame_type = 2131230868;

    /**
     * Alphabetical order again puts _end at 2131230870 ahead of _start at 2131230871, so start is
     * end plus one, not the other way round. The skipped 2131230869 sits just before _end.
     */
    public static final int bg_gradient_editor_end = 2131230870;

    public static final int bg_gradient_editor_start = 2131230871;

    public static final int bg_gray_button = 2131230872;

    public static final int bg_help_video = 2131230873;

    public static final int bg_help_video_head = 2131230874;

    public static final int bg_item_layer_select_normal = 2131230875;

    public static final int bg_item_layer_select_selected = 2131230876;

    public static final int bg_media_duration_text = 2131230877;

    public static final int bg_media_selector_bottom_menu_gradient = 2131230878;

    public static final int bg_mix_alpha_menu = 2131230879;

    public static final int bg_precision_choose_bg = 2131230880;

    /**
     * The nine bg_remove_bg_ fields run unbroken from 2131230881 for _background_black to
     * 2131230889 for _wipe, and the three _mask fields among them are 2131230885 to 2131230887.
     */
    public static final int bg_remove_bg_background_black = 2131230881;

    public static final int bg_remove_bg_background_white = 2131230882;

    public static final int bg_remove_bg_brush = 2131230883;

    public static final int bg_remove_bg_cutout_stroke_type = 2131230884;

    public static final int bg_remove_bg_mask = 2131230885;

    public static final int bg_remove_bg_mask_custom = 2131230886;

    public static final int bg_remove_bg_mask_small = 2131230887;

    public static final int bg_remove_bg_transparent = 2131230888;

    public static final int bg_remove_bg_wipe = 2131230889;

    public static final int bg_round_white = 2131230890;

    public static final int bg_select_shadows_color = 2131230891;

    public static final int bg_selector_next = 2131230892;

    public static final int bg_shadow_drop_direction = 2131230893;

    public static final int bg_shadow_type_normal = 2131230894;

    public static final int bg_shadow_type_selected = 2131230895;

    public static final int bg_share_project_apply = 2131230896;

    public static final int bg_subtitle_animation_item_normal = 2131230897;

    public static final int bg_subtitle_animation_item_selected = 2131230898;

    public static final int bg_subtitle_fonts = 2131230899;

    /**
     * Jumps from 2131230899 to 2131230902, so no constant here takes 2131230900 or 2131230901.
     * From this field the values are consecutive again, through the brvah_ and btn_checkbox_
     * fields, up to 2131230911.
     */
    public static final int bg_template_select_media_count = 2131230902;

    public static final int bg_top_popup = 2131230903;

    public static final int bg_upload_feedback_photo = 2131230904;

    public static final int bg_video_play = 2131230905;

    public static final int brvah_sample_footer_loading = 2131230906;

    public static final int brvah_sample_footer_loading_progress = 2131230907;

    /**
     * The four btn_checkbox_ fields take 2131230908 to 2131230911. After a skipped 2131230912, the
     * four btn_radio_ fields take 2131230913 to 2131230916, and the cast_ fields begin right after
     * them.
     */
    public static final int btn_checkbox_checked_mtrl = 2131230908;

    public static final int btn_checkbox_checked_to_unchecked_mtrl_animation = 2131230909;

    public static final int btn_checkbox_unchecked_mtrl = 2131230910;

    public static final int btn_checkbox_unchecked_to_checked_mtrl_animation = 2131230911;

    public static final int btn_radio_off_mtrl = 2131230913;

    public static final int btn_radio_off_to_on_mtrl_animation = 2131230914;

    public static final int btn_radio_on_mtrl = 2131230915;

    public static final int btn_radio_on_to_off_mtrl_animation = 2131230916;

    /**
     * Opens the 56 cast_ constants, an unbroken run from 2131230917 to cast_tooltip_background at
     * 2131230972, so cast_tooltip_background is this field plus 55.
     */
    public static final int cast_abc_scrubber_control_off_mtrl_alpha = 2131230917;

    public static final int cast_abc_scrubber_control_to_pressed_mtrl_000 = 2131230918;

    public static final int cast_abc_scrubber_control_to_pressed_mtrl_005 = 2131230919;

    public static final int cast_abc_scrubber_primary_mtrl_alpha = 2131230920;

    public static final int cast_album_art_placeholder = 2131230921;

    public static final int cast_album_art_placeholder_large = 2131230922;

    public static final int cast_expanded_controller_actionbar_bg_gradient_light = 2131230923;

    public static final int cast_expanded_controller_bg_gradient_light = 2131230924;

    public static final int cast_expanded_controller_live_indicator_drawable = 2131230925;

    public static final int cast_expanded_controller_seekbar_thumb = 2131230926;

    public static final int cast_expanded_controller_seekbar_track = 2131230927;

    public static final int cast_ic_expanded_controller_closed_caption = 2131230928;

    public static final int cast_ic_expanded_controller_forward30 = 2131230929;

    public static final int cast_ic_expanded_controller_mute = 2131230930;

    public static final int cast_ic_expanded_controller_pause = 2131230931;

    public static final int cast_ic_expanded_controller_play = 2131230932;

    public static final int cast_ic_expanded_controller_rewind30 = 2131230933;

    public static final int cast_ic_expanded_controller_skip_next = 2131230934;

    public static final int cast_ic_expanded_controller_skip_previous = 2131230935;

    public static final int cast_ic_expanded_controller_stop = 2131230936;

    public static final int cast_ic_mini_controller_closed_caption = 2131230937;

    public static final int cast_ic_mini_controller_forward30 = 2131230938;

    public static final int cast_ic_mini_controller_mute = 2131230939;

    public static final int cast_ic_mini_controller_pause = 2131230940;

    public static final int cast_ic_mini_controller_pause_large = 2131230941;

    public static final int cast_ic_mini_controller_play = 2131230942;

    public static final int cast_ic_mini_controller_play_large = 2131230943;

    public static final int cast_ic_mini_controller_rewind30 = 2131230944;

    public static final int cast_ic_mini_controller_skip_next = 2131230945;

    public static final int cast_ic_mini_controller_skip_prev = 2131230946;

    public static final int cast_ic_mini_controller_stop = 2131230947;

    public static final int cast_ic_mini_controller_stop_large = 2131230948;

    /**
     * cast_ic_notification_0, _1 and _2 are 2131230949, 2131230950 and 2131230951, so the field
     * for digit n equals 2131230949 + n for n from 0 to 2. The named notification icons that
     * follow continue the run at 2131230952.
     */
    public static final int cast_ic_notification_0 = 2131230949;

    public static final int cast_ic_notification_1 = 2131230950;

    public static final int cast_ic_notification_2 = 2131230951;

    public static final int cast_ic_notification_connecting = 2131230952;

    public static final int cast_ic_notification_disconnect = 2131230953;

    public static final int cast_ic_notification_forward = 2131230954;

    public static final int cast_ic_notification_forward10 = 2131230955;

    public static final int cast_ic_notification_forward30 = 2131230956;

    public static final int cast_ic_notification_on = 2131230957;

    public static final int cast_ic_notification_pause = 2131230958;

    public static final int cast_ic_notification_play = 2131230959;

    public static final int cast_ic_notification_rewind = 2131230960;

    public static final int cast_ic_notification_rewind10 = 2131230961;

    public static final int cast_ic_notification_rewind30 = 2131230962;

    public static final int cast_ic_notification_skip_next = 2131230963;

    public static final int cast_ic_notification_skip_prev = 2131230964;

    public static final int cast_ic_notification_small_icon = 2131230965;

    public static final int cast_ic_notification_stop_live_stream = 2131230966;

    public static final int cast_ic_stop_circle_filled_grey600 = 2131230967;

    public static final int cast_ic_stop_circle_filled_white = 2131230968;

    public static final int cast_mini_controller_gradient_light = 2131230969;

    public static final int cast_mini_controller_progress_drawable = 2131230970;

    public static final int cast_skip_ad_label_border = 2131230971;

    public static final int cast_tooltip_background = 2131230972;

    /**
     * After cast_tooltip_background at 2131230972 the values jump by 27 to 2131230999. From here
     * the common_ fields run consecutively to common_folder_cover_new_folder_86_86 at 2131231032,
     * then skip 2131231033 and continue at 2131231034 with common_full_open_on_phone.
     */
    public static final int common_arrow_right = 2131230999;

    public static final int common_arrow_right_gray = 2131231000;

    public static final int common_avatar_default = 2131231001;

    public static final int common_black_textview_bg = 2131231002;

    public static final int common_blue_button_bg = 2131231003;

    public static final int common_blue_button_bg_dark = 2131231004;

    public static final int common_blue_textview_bg = 2131231005;

    public static final int common_button_bg_26292f_90 = 2131231006;

    public static final int common_button_bg_30343c = 2131231007;

    public static final int common_button_bg_313339 = 2131231008;

    public static final int common_button_bg_f3f4f8 = 2131231009;

    public static final int common_button_cancel = 2131231010;

    public static final int common_button_feedback_success = 2131231011;

    public static final int common_create_folder_named_bg = 2131231012;

    public static final int common_create_folder_named_bg_dark = 2131231013;

    public static final int common_dark_request_subscribe_cancal_bg = 2131231014;

    public static final int common_dialog_select_item_check = 2131231015;

    public static final int common_dialog_select_round_bg = 2131231016;

    public static final int common_dialog_white_bg = 2131231017;

    public static final int common_edit_text_cursor = 2131231018;

    public static final int common_feedback_collapse = 2131231019;

    public static final int common_feedback_discord = 2131231020;

    public static final int common_feedback_facebook = 2131231021;

    public static final int common_feedback_instagram = 2131231022;

    public static final int common_feedback_success = 2131231023;

    public static final int common_folder_color = 2131231024;

    public static final int common_folder_color_selected_bg = 2131231025;

    public static final int common_folder_color_selected_bg_dark = 2131231026;

    public static final int common_folder_cover_bg = 2131231027;

    public static final int common_folder_cover_bg_dark = 2131231028;

    public static final int common_folder_cover_cutout_without_bg_86_86 = 2131231029;

    public static final int common_folder_cover_default_without_bg_86_86 = 2131231030;

    public static final int common_folder_cover_favorited_86_86 = 2131231031;

    public static final int common_folder_cover_new_folder_86_86 = 2131231032;

    public static final int common_full_open_on_phone = 2131231034;

    /**
     * The 18 common_google_signin_btn_ fields fill 2131231035 to 2131231052 in name order:
     * icon_dark with its focused, normal and normal_background forms, then icon_disabled, then the
     * same four for icon_light, and the whole pattern again for text. Each text field is therefore
     * the matching icon field plus 9; for example, icon_light_normal 2131231042 + 9 = 2131231051,
     * which is text_light_normal.
     */
    public static final int common_google_signin_btn_icon_dark = 2131231035;

    public static final int common_google_signin_btn_icon_dark_focused = 2131231036;

    public static final int common_google_signin_btn_icon_dark_normal = 2131231037;

    public static final int common_google_signin_btn_icon_dark_normal_background = 2131231038;

    public static final int common_google_signin_btn_icon_disabled = 2131231039;

    public static final int common_google_signin_btn_icon_light = 2131231040;

    public static final int common_google_signin_btn_icon_light_focused = 2131231041;

    public static final int common_google_signin_btn_icon_light_normal = 2131231042;

    public static final int common_google_signin_btn_icon_light_normal_background = 2131231043;

    public static final int common_google_signin_btn_text_dark = 2131231044;

    public static final int common_google_signin_btn_text_dark_focused = 2131231045;

    public static final int common_google_signin_btn_text_dark_normal = 2131231046;

    public static final int common_google_signin_btn_text_dark_normal_background = 2131231047;

    public static final int common_google_signin_btn_text_disabled = 2131231048;

    public static final int common_google_signin_btn_text_light = 2131231049;

    public static final int common_google_signin_btn_text_light_focused = 2131231050;

    public static final int common_google_signin_btn_text_light_normal = 2131231051;

    public static final int common_google_signin_btn_text_light_normal_background = 2131231052;

    public static final int common_gray_button_bg_dark = 2131231053;

    public static final int common_grey_button_bg = 2131231054;

    public static final int common_ic_bottom_menu_add = 2131231055;

    public static final int common_ic_close_white = 2131231056;

    /**
     * The class has three separately valued export icons: common_ic_editor_export here at
     * 2131231057, editor_ic_export at 2131231236 and ic_export at 2131232053. None of them is an
     * alias of another.
     */
    public static final int common_ic_editor_export = 2131231057;

    public static final int common_ic_editor_help = 2131231058;

    public static final int common_ic_editor_more = 2131231059;

    public static final int common_ic_editor_save = 2131231060;

    public static final int common_ic_import_project_completed = 2131231061;

    public static final int common_ic_rename_gray = 2131231062;

    public static final int common_ic_search = 2131231063;

    public static final int common_ic_search_close = 2131231064;

    public static final int common_ic_share_logo = 2131231065;

    public static final int common_ic_status_network_error = 2131231066;

    public static final int common_ic_toolbar_back_black = 2131231067;

    public static final int common_ic_toolbar_close = 2131231068;

    public static final int common_ic_toolbar_close_black = 2131231069;

    public static final int common_ic_toolbar_more = 2131231070;

    public static final int common_icon_rename = 2131231071;

    public static final int common_menu_more = 2131231072;

    /**
     * common_premium_subscribe_bg at 2131231073 and frv_premium_subscribe_bg at 2131231634 are
     * different IDs, 561 apart, even though the names end the same way.
     */
    public static final int common_premium_subscribe_bg = 2131231073;

    public static final int common_premium_subscribe_pro_bg = 2131231074;

    public static final int common_profile_item_bg = 2131231075;

    public static final int common_progress_button_bg = 2131231076;

    public static final int common_rename_button_bg = 2131231077;

    public static final int common_share_project_arrow_right = 2131231078;

    /**
     * common_share_project_file_dialog_bg at 2131231079 and
     * common_share_project_file_dialog_share_bg at 2131231080 are distinct from the
     * frv_share_project_file_dialog_bg and frv_share_project_file_dialog_share_bg fields at
     * 2131231655 and 2131231658, despite the shared name endings.
     */
    public static final int common_share_project_file_dialog_bg = 2131231079;

    public static final int common_share_project_file_dialog_share_bg = 2131231080;

    public static final int dark_search_bg = 2131231081;

    public static final int design_fab_background = 2131231082;

    public static final int design_ic_visibility = 2131231083;

    public static final int design_ic_visibility_off = 2131231084;

    public static final int design_password_eye = 2131231085;

    public static final int design_snackbar_background = 2131231086;

    /**
     * Closes the run that began at common_full_open_on_phone. design_snackbar_background at
     * 2131231086 and this field at 2131231088 leave 2131231087 to no constant, and the next field
     * jumps by 125 to 2131231213.
     */
    public static final int dialog_remove_bg_precision_popup_bg = 2131231088;

    /**
     * Begins 135 consecutive values, 2131231213 through empty_drawable at 2131231347, covering the
     * edit_ and editor_ fields. Within that run a field is this one plus its position counted from
     * zero, so the ninth, editor_common_close, is 2131231213 + 8 = 2131231221.
     */
    public static final int edit_font_search_history_recent = 2131231213;

    public static final int edit_font_search_suggest = 2131231214;

    /** Edit Text */
    public static final int edit_text_style_tab_indicator = 2131231215;

    public static final int editor_bg_swipe_delete = 2131231216;

    /**
     * editor_chroma_normal, _pick and _selected fill 2131231217 to 2131231219. The
     * ic_chroma_center, ic_chroma_outside and ic_chroma_picker fields further down are separate
     * values, 2131231811 to 2131231813.
     */
    public static final int editor_chroma_normal = 2131231217;

    public static final int editor_chroma_pick = 2131231218;

    public static final int editor_chroma_selected = 2131231219;

    public static final int editor_color_picker_value_bg = 2131231220;

    public static final int editor_common_close = 2131231221;

    public static final int editor_common_confirm = 2131231222;

    public static final int editor_export_bg = 2131231223;

    public static final int editor_font_detail_free = 2131231224;

    public static final int editor_font_image_default = 2131231225;

    /** Editor Search Font */
    public static final int editor_font_search_bg = 2131231226;

    public static final int editor_font_search_history_bg = 2131231227;

    public static final int editor_fonts_manage_selector = 2131231228;

    public static final int editor_fullscreen_seekbar_progress = 2131231229;

    public static final int editor_fullscreen_seekbar_thumb = 2131231230;

    /**
     * The four editor_ic_blur_ fields take 2131231231 to 2131231234 in the order base, horizontal,
     * radioactive, vertical, which is the sort order of their suffixes.
     */
    public static final int editor_ic_blur_base = 2131231231;

    public static final int editor_ic_blur_horizontal = 2131231232;

    public static final int editor_ic_blur_radioactive = 2131231233;

    public static final int editor_ic_blur_vertical = 2131231234;

    public static final int editor_ic_center = 2131231235;

    public static final int editor_ic_export = 2131231236;

    public static final int editor_ic_flip_horizontal = 2131231237;

    public static final int editor_ic_flip_vertical = 2131231238;

    /**
     * Five magnifier fields fill 2131231239 to 2131231243. The square and style numbers in their
     * names line up with value order only because digit 1 sorts before 2.
     */
    public static final int editor_ic_magnifier_type_round = 2131231239;

    public static final int editor_ic_magnifier_type_square_1 = 2131231240;

    public static final int editor_ic_magnifier_type_square_2 = 2131231241;

    public static final int editor_ic_magnifier_type_style_1 = 2131231242;

    public static final int editor_ic_magnifier_type_style_2 = 2131231243;

    /**
     * The four mosaic mask fields take 2131231244 to 2131231247 and the five mosaic type fields
     * take 2131231248 to 2131231252. editor_ic_mosaic_type_blur at 2131231248 is not the same ID
     * as ic_mosaic_blur at 2131232327.
     */
    public static final int editor_ic_mosaic_mask_circle = 2131231244;

    public static final int editor_ic_mosaic_mask_oval = 2131231245;

    public static final int editor_ic_mosaic_mask_square = 2131231246;

    public static final int editor_ic_mosaic_mask_triangle = 2131231247;

    public static final int editor_ic_mosaic_type_blur = 2131231248;

    public static final int editor_ic_mosaic_type_glass = 2131231249;

    public static final int editor_ic_mosaic_type_hexagon = 2131231250;

    public static final int editor_ic_mosaic_type_square = 2131231251;

    public static final int editor_ic_mosaic_type_triangle = 2131231252;

    public static final int editor_ic_panel_player_pause = 2131231253;

    public static final int editor_ic_panel_player_play = 2131231254;

    public static final int editor_ic_preview = 2131231255;

    /**
     * _invisible at 2131231256 sorts, and so numbers, ahead of _visible at 2131231257, which makes
     * the visible ID the invisible one plus one.
     */
    public static final int editor_ic_removebg_original_invisible = 2131231256;

    public static final int editor_ic_removebg_original_visible = 2131231257;

    public static final int editor_ic_rotate_left = 2131231258;

    public static final int editor_ic_rotate_right = 2131231259;

    public static final int editor_ic_save = 2131231260;

    /**
     * The ratio lock and unlock fields take 2131231261 and 2131231262, with unlock one above lock.
     */
    public static final int editor_ic_scale_ratio_lock = 2131231261;

    public static final int editor_ic_scale_ratio_unlock = 2131231262;

    public static final int editor_ic_search = 2131231263;

    public static final int editor_ic_setting = 2131231264;

    /**
     * editor_ic_type_none at 2131231265 and ic_editor_type_none at 2131232048 differ only in word
     * order, yet they hold different values, 783 apart.
     */
    public static final int editor_ic_type_none = 2131231265;

    public static final int editor_icon_drag = 2131231266;

    public static final int editor_icon_favorite_fonts_empty = 2131231267;

    public static final int editor_icon_font_favorite = 2131231268;

    public static final int editor_icon_font_tab_favorite = 2131231269;

    public static final int editor_icon_font_tab_font = 2131231270;

    public static final int editor_icon_font_tab_font_my = 2131231271;

    public static final int editor_icon_font_unfavorite = 2131231272;

    public static final int editor_icon_fonts_search_empty = 2131231273;

    public static final int editor_icon_import_from_file = 2131231274;

    public static final int editor_icon_import_from_other_app = 2131231275;

    public static final int editor_icon_menu_add = 2131231276;

    public static final int editor_icon_my_fonts_empty = 2131231277;

    public static final int editor_icon_selected = 2131231278;

    public static final int editor_icon_selected_white = 2131231279;

    public static final int editor_import_tip_dialog_bg = 2131231280;

    public static final int editor_layer_bottom_round_bg = 2131231281;

    /** Editor Layer Edit */
    public static final int editor_layer_round_bg = 2131231282;

    public static final int editor_layer_selected_round_bg = 2131231283;

    public static final int editor_layer_top_round_bg = 2131231284;

    public static final int editor_location_item_bg = 2131231285;

    public static final int editor_location_search_bg = 2131231286;

    public static final int editor_material_missing_replace_button_bg = 2131231287;

    public static final int editor_menu_apply_all = 2131231288;

    public static final int editor_menu_input_bg = 2131231289;

    public static final int editor_menu_insert_bg = 2131231290;

    public static final int editor_menu_insert_sticker_bg = 2131231291;

    public static final int editor_menu_insert_text_bg = 2131231292;

    public static final int editor_menu_insert_text_template = 2131231293;

    public static final int editor_menu_insert_text_template_bg = 2131231294;

    public static final int editor_menu_insert_text_template_srt = 2131231295;

    public static final int editor_menu_insert_video_bg = 2131231296;

    public static final int editor_menu_tab_indicator = 2131231297;

    public static final int editor_mosaic_item_mask_bg = 2131231298;

    public static final int editor_new_input_icon_bg = 2131231299;

    public static final int editor_nudge_multiple_item_normal = 2131231300;

    public static final int editor_panel_menu_bg = 2131231301;

    /**
     * The six editor_panel_menu_ fields from _copy to _ungroup take 2131231302 through 2131231307
     * back to back, with editor_panel_menu_bg just before them at 2131231301.
     */
    public static final int editor_panel_menu_copy = 2131231302;

    public static final int editor_panel_menu_cover = 2131231303;

    public static final int editor_panel_menu_delete = 2131231304;

    public static final int editor_panel_menu_duplicate = 2131231305;

    public static final int editor_panel_menu_group = 2131231306;

    public static final int editor_panel_menu_ungroup = 2131231307;

    public static final int editor_panel_player_seek_popup_bg = 2131231308;

    public static final int editor_panel_player_seek_progress = 2131231309;

    public static final int editor_panel_player_seek_thumb = 2131231310;

    public static final int editor_position_nudge_circle = 2131231311;

    public static final int editor_position_nudge_multiple_bg = 2131231312;

    public static final int editor_position_nudge_multiple_item_selector = 2131231313;

    public static final int editor_position_nudge_multiple_popup_bg = 2131231314;

    public static final int editor_process_dialog_bg_dark = 2131231315;

    public static final int editor_processing_dialog_bg = 2131231316;

    public static final int editor_processing_dialog_cancel_bg = 2131231317;

    public static final int editor_replace_color_add_bg = 2131231318;

    public static final int editor_replace_color_add_icon = 2131231319;

    public static final int editor_replace_color_arrow_right = 2131231320;

    public static final int editor_replace_color_change_all = 2131231321;

    public static final int editor_replace_color_item_color_selected_bg = 2131231322;

    public static final int editor_resource_import_icon_bg = 2131231323;

    public static final int editor_ruleview_indicator = 2131231324;

    public static final int editor_save_bg = 2131231325;

    public static final int editor_search_bg = 2131231326;

    public static final int editor_search_clear = 2131231327;

    public static final int editor_search_radius_19_bg = 2131231328;

    public static final int editor_seekbar_progress = 2131231329;

    public static final int editor_seekbar_progress_yellow = 2131231330;

    public static final int editor_seekbar_thumb = 2131231331;

    public static final int editor_setting_bg = 2131231332;

    public static final int editor_subtitle_edit_list_item_bg = 2131231333;

    public static final int editor_subtitle_font_detail_item_bg = 2131231334;

    public static final int editor_subtitle_list_bg = 2131231335;

    public static final int editor_subtitle_list_edit_bg = 2131231336;

    public static final int editor_subtitle_list_num_bg = 2131231337;

    public static final int editor_text_font_size_bg = 2131231338;

    public static final int editor_text_input_adaptive = 2131231339;

    public static final int editor_text_input_bg = 2131231340;

    public static final int editor_text_input_fill_screen = 2131231341;

    public static final int editor_text_input_layout_bg = 2131231342;

    public static final int editor_text_position_item = 2131231343;

    public static final int editor_text_style_item_bg = 2131231344;

    public static final int editor_text_style_more_select_icon = 2131231345;

    public static final int editor_undo_button_bg = 2131231346;

    /**
     * Last field of the 135-value run, at 2131231347. No constant takes 2131231348, and
     * exo_edit_mode_logo begins the next run at 2131231349.
     */
    public static final int empty_drawable = 2131231347;

    /**
     * Begins the 79 exo_ fields, consecutive from 2131231349 to exo_styled_controls_vr at
     * 2131231427. By prefix: exo_ic_ starts at 2131231350, exo_icon_ at 2131231367,
     * exo_legacy_controls_ at 2131231383 and exo_notification_ at 2131231397.
     * exo_rounded_rectangle stands alone at 2131231405, and exo_styled_controls_ starts at
     * 2131231406.
     */
    public static final int exo_edit_mode_logo = 2131231349;

    public static final int exo_ic_audiotrack = 2131231350;

    public static final int exo_ic_check = 2131231351;

    public static final int exo_ic_chevron_left = 2131231352;

    public static final int exo_ic_chevron_right = 2131231353;

    public static final int exo_ic_default_album_image = 2131231354;

    public static final int exo_ic_forward = 2131231355;

    public static final int exo_ic_fullscreen_enter = 2131231356;

    public static final int exo_ic_fullscreen_exit = 2131231357;

    public static final int exo_ic_pause_circle_filled = 2131231358;

    public static final int exo_ic_play_circle_filled = 2131231359;

    public static final int exo_ic_rewind = 2131231360;

    public static final int exo_ic_settings = 2131231361;

    public static final int exo_ic_skip_next = 2131231362;

    public static final int exo_ic_skip_previous = 2131231363;

    public static final int exo_ic_speed = 2131231364;

    public static final int exo_ic_subtitle_off = 2131231365;

    public static final int exo_ic_subtitle_on = 2131231366;

    public static final int exo_icon_circular_play = 2131231367;

    public static final int exo_icon_fastforward = 2131231368;

    public static final int exo_icon_fullscreen_enter = 2131231369;

    public static final int exo_icon_fullscreen_exit = 2131231370;

    public static final int exo_icon_next = 2131231371;

    public static final int exo_icon_pause = 2131231372;

    /**
     * Each exo_ prefix has its own play entry with its own value: exo_icon_play is 2131231373
     * here, exo_legacy_controls_play 2131231388, exo_notification_play 2131231394 and
     * exo_styled_controls_play 2131231415.
     */
    public static final int exo_icon_play = 2131231373;

    public static final int exo_icon_previous = 2131231374;

    public static final int exo_icon_repeat_all = 2131231375;

    public static final int exo_icon_repeat_off = 2131231376;

    public static final int exo_icon_repeat_one = 2131231377;

    public static final int exo_icon_rewind = 2131231378;

    public static final int exo_icon_shuffle_off = 2131231379;

    public static final int exo_icon_shuffle_on = 2131231380;

    public static final int exo_icon_stop = 2131231381;

    public static final int exo_icon_vr = 2131231382;

    public static final int exo_legacy_controls_fastforward = 2131231383;

    public static final int exo_legacy_controls_fullscreen_enter = 2131231384;

    public static final int exo_legacy_controls_fullscreen_exit = 2131231385;

    public static final int exo_legacy_controls_next = 2131231386;

    public static final int exo_legacy_controls_pause = 2131231387;

    public static final int exo_legacy_controls_play = 2131231388;

    public static final int exo_legacy_controls_previous = 2131231389;

    public static final int exo_legacy_controls_repeat_all = 2131231390;

    public static final int exo_legacy_controls_repeat_off = 2131231391;

    public static final int exo_legacy_controls_repeat_one = 2131231392;

    public static final int exo_legacy_controls_rewind = 2131231393;

    public static final int exo_legacy_controls_shuffle_off = 2131231394;

    public static final int exo_legacy_controls_shuffle_on = 2131231395;

    public static final int exo_legacy_controls_vr = 2131231396;

    public static final int exo_notification_fastforward = 2131231397;

    public static final int exo_notification_next = 2131231398;

    public static final int exo_notification_pause = 2131231399;

    public static final int exo_notification_play = 2131231400;

    public static final int exo_notification_previous = 2131231401;

    public static final int exo_notification_rewind = 2131231402;

    public static final int exo_notification_small_icon = 2131231403;

    public static final int exo_notification_stop = 2131231404;

    public static final int exo_rounded_rectangle = 2131231405;

    public static final int exo_styled_controls_audiotrack = 2131231406;

    public static final int exo_styled_controls_check = 2131231407;

    public static final int exo_styled_controls_fastforward = 2131231408;

    public static final int exo_styled_controls_fullscreen_enter = 2131231409;

    public static final int exo_styled_controls_fullscreen_exit = 2131231410;

    public static final int exo_styled_controls_next = 2131231411;

    public static final int exo_styled_controls_overflow_hide = 2131231412;

    public static final int exo_styled_controls_overflow_show = 2131231413;

    public static final int exo_styled_controls_pause = 2131231414;

    public static final int exo_styled_controls_play = 2131231415;

    public static final int exo_styled_controls_previous = 2131231416;

    public static final int exo_styled_controls_repeat_all = 2131231417;

    public static final int exo_styled_controls_repeat_off = 2131231418;

    public static final int exo_styled_controls_repeat_one = 2131231419;

    public static final int exo_styled_controls_rewind = 2131231420;

    public static final int exo_styled_controls_settings = 2131231421;

    public static final int exo_styled_controls_shuffle_off = 2131231422;

    public static final int exo_styled_controls_shuffle_on = 2131231423;

    public static final int exo_styled_controls_speed = 2131231424;

    public static final int exo_styled_controls_subtitle_off = 2131231425;

    public static final int exo_styled_controls_subtitle_on = 2131231426;

    public static final int exo_styled_controls_vr = 2131231427;

    /**
     * expand_icon at 2131231428 continues straight after the exo_ run. The next field skips
     * 2131231429 and 2131231430 and lands on 2131231431.
     */
    public static final int expand_icon = 2131231428;

    public static final int feedback_input_background = 2131231431;

    /**
     * The four fetch_notification_ fields cancel, pause, resume and retry take 2131231432 through
     * 2131231435. The two file_download_ fields and fill follow at 2131231436 to 2131231438.
     */
    public static final int fetch_notification_cancel = 2131231432;

    public static final int fetch_notification_pause = 2131231433;

    public static final int fetch_notification_resume = 2131231434;

    public static final int fetch_notification_retry = 2131231435;

    public static final int file_download_background_minimized = 2131231436;

    public static final int file_download_progress_background = 2131231437;

    public static final int fill = 2131231438;

    /**
     * filter_lut_default jumps 27 above fill, to 2131231465, and the flow_ fields after it jump
     * again, by 32, to 2131231497.
     */
    public static final int filter_lut_default = 2131231465;

    /**
     * The three flow_feedback_ fields take 2131231497 to 2131231499, and flow_logo skips two
     * values to 2131231502.
     */
    public static final int flow_feedback_add_photo = 2131231497;

    public static final int flow_feedback_arrow = 2131231498;

    public static final int flow_feedback_remove_photo = 2131231499;

    public static final int flow_logo = 2131231502;

    /**
     * The fr_ fields run from 2131231555 with a single skip at 2131231561, between
     * fr_jc_seek_thumb_pressed at 2131231560 and fr_mustard_bg_black at 2131231562. After that
     * they continue unbroken through the fragmentation_ and frame_ fields and the first frv_
     * fields, up to 2131231579.
     */
    public static final int fr_alert_dialog_bg = 2131231555;

    public static final int fr_alert_dialog_black_bg = 2131231556;

    public static final int fr_instruction_next_button_bg = 2131231557;

    public static final int fr_jc_bottom_seek_thumb = 2131231558;

    /**
     * fr_jc_seek_thumb_normal and _pressed are 2131231559 and 2131231560, with pressed one above
     * normal. The video_ and volume_ seek thumbs near the end of the class use the same pairing.
     */
    public static final int fr_jc_seek_thumb_normal = 2131231559;

    public static final int fr_jc_seek_thumb_pressed = 2131231560;

    public static final int fr_mustard_bg_black = 2131231562;

    public static final int fr_mustard_bg_dark = 2131231563;

    public static final int fr_progress_dialog_bg = 2131231564;

    public static final int fr_progress_drawable_white = 2131231565;

    public static final int fragmentation_help = 2131231566;

    public static final int fragmentation_ic_expandable = 2131231567;

    public static final int fragmentation_ic_right = 2131231568;

    public static final int fragmentation_ic_stack = 2131231569;

    public static final int frame_seek_progress = 2131231570;

    public static final int frame_type_window_bg = 2131231571;

    public static final int frv_circle_progress_bar = 2131231572;

    public static final int frv_circle_progress_bg = 2131231573;

    /**
     * The six frv_command_type_ fields filter, font, material, music, sticker and template take
     * 2131231574 to 2131231579. An offset of 3 from frv_command_type_filter therefore gives
     * frv_command_type_music at 2131231577.
     */
    public static final int frv_command_type_filter = 2131231574;

    public static final int frv_command_type_font = 2131231575;

    public static final int frv_command_type_material = 2131231576;

    public static final int frv_command_type_music = 2131231577;

    public static final int frv_command_type_sticker = 2131231578;

    public static final int frv_command_type_template = 2131231579;

    /**
     * Jumps from 2131231579 to 2131231589. From here the frv_ic_ fields run unbroken to
     * frv_ic_share_qr_code_share at 2131231612, so that last one is this field plus 23.
     */
    public static final int frv_ic_back_black = 2131231589;

    public static final int frv_ic_creation_kit = 2131231590;

    public static final int frv_ic_creation_kit_with_text = 2131231591;

    public static final int frv_ic_project_expired = 2131231592;

    public static final int frv_ic_project_input_password_clear = 2131231593;

    public static final int frv_ic_project_lock = 2131231594;

    /**
     * _light_off at 2131231595 precedes _light_on at 2131231596 because of name order.
     * frv_scan_qr_code_light_selector is a separate field, at 2131231652.
     */
    public static final int frv_ic_scan_qr_code_light_off = 2131231595;

    public static final int frv_ic_scan_qr_code_light_on = 2131231596;

    public static final int frv_ic_scan_qr_code_select_album = 2131231597;

    public static final int frv_ic_scan_qr_code_tab_camera = 2131231598;

    public static final int frv_ic_scan_qr_code_tab_photo = 2131231599;

    public static final int frv_ic_share_project_file_close = 2131231600;

    /**
     * Footage, music, right_arrow and text each come as a plain field followed by a _dark one, and
     * in each pair the dark value is the plain value plus one. The pairs run from 2131231601 and
     * 2131231602 for footage to 2131231607 and 2131231608 for text.
     */
    public static final int frv_ic_share_project_file_footage = 2131231601;

    public static final int frv_ic_share_project_file_footage_dark = 2131231602;

    public static final int frv_ic_share_project_file_music = 2131231603;

    public static final int frv_ic_share_project_file_music_dark = 2131231604;

    public static final int frv_ic_share_project_file_right_arrow = 2131231605;

    public static final int frv_ic_share_project_file_right_arrow_dark = 2131231606;

    public static final int frv_ic_share_project_file_text = 2131231607;

    public static final int frv_ic_share_project_file_text_dark = 2131231608;

    /**
     * The two QR code save fields are one apart, _save_1 at 2131231609 and _save_2 at 2131231610.
     * The scan and share fields follow them at 2131231611 and 2131231612.
     */
    public static final int frv_ic_share_qr_code_save_1 = 2131231609;

    public static final int frv_ic_share_qr_code_save_2 = 2131231610;

    public static final int frv_ic_share_qr_code_scan = 2131231611;

    public static final int frv_ic_share_qr_code_share = 2131231612;

    /**
     * After 2131231612 the frv_ fields thin out: 2131231616, then 2131231618 to 2131231620, then
     * the premium pair at 2131231634 and 2131231635. Neighbours in this stretch are therefore not
     * one apart.
     */
    public static final int frv_internal_browser_load_progress = 2131231616;

    public static final int frv_main_upload_progress_bg = 2131231618;

    public static final int frv_personal_gender_female = 2131231619;

    public static final int frv_personal_gender_male = 2131231620;

    /** premium */
    public static final int frv_premium_subscribe_bg = 2131231634;

    public static final int frv_premium_subscribe_cancel_bg = 2131231635;

    /**
     * The project import and password fields take 2131231644 to 2131231647, and the edit
     * background's _wrong variant is its _normal variant plus one.
     */
    public static final int frv_project_import_arrow = 2131231644;

    public static final int frv_project_input_password_confirm_bg = 2131231645;

    public static final int frv_project_input_password_edit_bg_normal = 2131231646;

    public static final int frv_project_input_password_edit_bg_wrong = 2131231647;

    public static final int frv_scan_qr_code_light_selector = 2131231652;

    public static final int frv_share_post_qr_code_image_bg = 2131231654;

    /** share project to file */
    public static final int frv_share_project_file_dialog_bg = 2131231655;

    /**
     * The share project file dialog fields, and the share QR and template fields after them, run
     * unbroken from frv_share_project_file_dialog_bg at 2131231655 to
     * frv_share_user_qr_code_image_bg at 2131231666.
     */
    public static final int frv_share_project_file_dialog_confirm_selected_bg = 2131231656;

    public static final int frv_share_project_file_dialog_dark_bg = 2131231657;

    public static final int frv_share_project_file_dialog_share_bg = 2131231658;

    public static final int frv_share_project_file_progress_bar_bg = 2131231659;

    public static final int frv_share_project_file_radio_button_bg = 2131231660;

    public static final int frv_share_project_file_radio_group_bg = 2131231661;

    public static final int frv_share_qr_code_dialog_bg = 2131231662;

    public static final int frv_share_template_logo = 2131231663;

    public static final int frv_share_template_mask = 2131231664;

    public static final int frv_share_user_qr_code_avatar_bg = 2131231665;

    public static final int frv_share_user_qr_code_image_bg = 2131231666;

    /** upload */
    public static final int frv_upload_0 = 2131231680;

    /**
     * With frv_upload_0 at 2131231680 just above, the digit fields run from 2131231680 to
     * 2131231687, so frv_upload_n is 2131231680 + n for n from 0 to 7; for n = 5 that gives
     * 2131231685. The run carries on with frv_upload_animation, _cancel and _retry at 2131231688
     * to 2131231690.
     */
    public static final int frv_upload_1 = 2131231681;

    public static final int frv_upload_2 = 2131231682;

    public static final int frv_upload_3 = 2131231683;

    public static final int frv_upload_4 = 2131231684;

    public static final int frv_upload_5 = 2131231685;

    public static final int frv_upload_6 = 2131231686;

    public static final int frv_upload_7 = 2131231687;

    public static final int frv_upload_animation = 2131231688;

    public static final int frv_upload_cancel = 2131231689;

    public static final int frv_upload_retry = 2131231690;

    /**
     * The two googleg_ fields take 2131231695 and 2131231696, after a jump of five from
     * frv_upload_retry at 2131231690.
     */
    public static final int googleg_disabled_color_18 = 2131231695;

    public static final int googleg_standard_color_18 = 2131231696;

    /**
     * Begins 47 consecutive gph_ fields, from 2131231697 to gph_video_player_controls_background
     * at 2131231743, and grid_view_selector continues the run at 2131231744.
     */
    public static final int gph_action_background = 2131231697;

    public static final int gph_avatar_default = 2131231698;

    public static final int gph_drag_spot = 2131231699;

    public static final int gph_gif_branding = 2131231700;

    public static final int gph_grid_view_selector_pressed = 2131231701;

    public static final int gph_ic_back = 2131231702;

    public static final int gph_ic_back_white = 2131231703;

    public static final int gph_ic_caption_off = 2131231704;

    public static final int gph_ic_caption_on = 2131231705;

    public static final int gph_ic_clips = 2131231706;

    public static final int gph_ic_close = 2131231707;

    public static final int gph_ic_emoji = 2131231708;

    public static final int gph_ic_gif = 2131231709;

    public static final int gph_ic_info_toolbar = 2131231710;

    public static final int gph_ic_loader = 2131231711;

    /**
     * The nine lettered loader fields fill 2131231712 to 2131231720 in the order 1a, 1b, 1c, 2a
     * and so on. The field for digit d and letter position p, counting a as 0, is 2131231712 + 3(d
     * - 1) + p, so 2b is 2131231712 + 3 + 1 = 2131231716. gph_ic_loader, with no suffix, sits just
     * before at 2131231711.
     */
    public static final int gph_ic_loader_1a = 2131231712;

    public static final int gph_ic_loader_1b = 2131231713;

    public static final int gph_ic_loader_1c = 2131231714;

    public static final int gph_ic_loader_2a = 2131231715;

    public static final int gph_ic_loader_2b = 2131231716;

    public static final int gph_ic_loader_2c = 2131231717;

    public static final int gph_ic_loader_3a = 2131231718;

    public static final int gph_ic_loader_3b = 2131231719;

    public static final int gph_ic_loader_3c = 2131231720;

    public static final int gph_ic_locked_red = 2131231721;

    public static final int gph_ic_no_sound = 2131231722;

    public static final int gph_ic_recent = 2131231723;

    /**
     * The black, pink and white search icons take 2131231724 to 2131231726, and the plain, pink
     * and white text icons repeat that shape at 2131231729 to 2131231731.
     */
    public static final int gph_ic_search_black = 2131231724;

    public static final int gph_ic_search_pink = 2131231725;

    public static final int gph_ic_search_white = 2131231726;

    public static final int gph_ic_sound = 2131231727;

    public static final int gph_ic_sticker = 2131231728;

    public static final int gph_ic_text = 2131231729;

    public static final int gph_ic_text_pink = 2131231730;

    public static final int gph_ic_text_white = 2131231731;

    public static final int gph_ic_trending_line = 2131231732;

    public static final int gph_ic_verified_user = 2131231733;

    public static final int gph_player_progress = 2131231734;

    public static final int gph_purple_btn_selector = 2131231735;

    public static final int gph_search_btn_bg = 2131231736;

    public static final int gph_sticker_bg = 2131231737;

    public static final int gph_sticker_bg_drawable = 2131231738;

    public static final int gph_sticker_bg_drawable_light = 2131231739;

    public static final int gph_sticker_bg_light = 2131231740;

    public static final int gph_suggestion_item_shape = 2131231741;

    public static final int gph_user_profile_info_dialog_shape = 2131231742;

    public static final int gph_video_player_controls_background = 2131231743;

    public static final int grid_view_selector = 2131231744;

    /**
     * The ic_ fields begin here, at 2131231757, 13 above grid_view_selector. They run to
     * ic_zoom_out at 2131232709 with many skips, so no single offset rule spans the whole ic_
     * block.
     */
    public static final int ic_activity_back = 2131231757;

    public static final int ic_activity_close = 2131231758;

    public static final int ic_activity_close_black = 2131231759;

    /**
     * The ic_add_ fields from _head_tail to _video_template_menu fill 2131231760 to 2131231771
     * without a skip.
     */
    public static final int ic_add_head_tail = 2131231760;

    public static final int ic_add_music_audioeffect = 2131231761;

    public static final int ic_add_music_bgm = 2131231762;

    public static final int ic_add_music_recorded = 2131231763;

    public static final int ic_add_music_template_menu = 2131231764;

    public static final int ic_add_overlay_material = 2131231765;

    public static final int ic_add_sticker = 2131231766;

    public static final int ic_add_subtitle = 2131231767;

    public static final int ic_add_subtitle_template = 2131231768;

    public static final int ic_add_title = 2131231769;

    public static final int ic_add_video_photo = 2131231770;

    public static final int ic_add_video_template_menu = 2131231771;

    public static final int ic_arrow_down_24dp = 2131231773;

    public static final int ic_audiotrack_dark = 2131231774;

    public static final int ic_audiotrack_light = 2131231775;

    public static final int ic_background_image_delete = 2131231777;

    public static final int ic_black_checked = 2131231778;

    public static final int ic_brand_kit_read_color_bg = 2131231790;

    public static final int ic_brand_kit_remove_color_bg = 2131231791;

    public static final int ic_lanrezo_add_style = 2131231803;

    public static final int ic_cancel = 2131231804;

    /**
     * The four ic_channel_ fields take 2131231805 to 2131231808 in the order facebook, insta,
     * tumblr, twitter.
     */
    public static final int ic_channel_facebook = 2131231805;

    public static final int ic_channel_insta = 2131231806;

    public static final int ic_channel_tumblr = 2131231807;

    public static final int ic_channel_twitter = 2131231808;

    public static final int ic_check_white_18dp = 2131231809;

    public static final int ic_checked_checkbox = 2131231810;

    public static final int ic_chroma_center = 2131231811;

    public static final int ic_chroma_outside = 2131231812;

    public static final int ic_chroma_picker = 2131231813;

    public static final int ic_clock_black_24dp = 2131231814;

    public static final int ic_color_choose_add = 2131231830;

    public static final int ic_color_choose_prohibit = 2131231831;

    public static final int ic_color_picker_add = 2131231832;

    public static final int ic_color_picker_cancel = 2131231833;

    public static final int ic_component_selected_bg = 2131231834;

    public static final int ic_copy = 2131231835;

    public static final int ic_cover_choose_line = 2131231837;

    public static final int ic_create_music_template = 2131231840;

    public static final int ic_create_video_template = 2131231841;

    public static final int ic_crop_done = 2131231842;

    public static final int ic_crop_rotate = 2131231843;

    public static final int ic_cut_out_invert = 2131231844;

    public static final int ic_cut_out_stroke = 2131231845;

    /**
     * The ten ic_cutout_stroke_type_ fields run from 2131231846 for _dashed to 2131231855 for
     * _solid_glowing. Where a _glowing variant shares a base name, it sits directly after that
     * base, as the _single_layer pair at 2131231852 and 2131231853 and the _solid pair at
     * 2131231854 and 2131231855 show.
     */
    public static final int ic_cutout_stroke_type_dashed = 2131231846;

    public static final int ic_cutout_stroke_type_glowing = 2131231847;

    public static final int ic_cutout_stroke_type_none = 2131231848;

    public static final int ic_cutout_stroke_type_offset = 2131231849;

    public static final int ic_cutout_stroke_type_polyline = 2131231850;

    public static final int ic_cutout_stroke_type_shadow = 2131231851;

    public static final int ic_cutout_stroke_type_single_layer = 2131231852;

    public static final int ic_cutout_stroke_type_single_layer_glowing = 2131231853;

    public static final int ic_cutout_stroke_type_solid = 2131231854;

    public static final int ic_cutout_stroke_type_solid_glowing = 2131231855;

    /**
     * ic_decor_arrow_left, _none and _right take 2131231856 to 2131231858.
     * ic_trim_decor_arrow_left and _right near the end of the ic_ block are separate values,
     * 2131232674 and 2131232675.
     */
    public static final int ic_decor_arrow_left = 2131231856;

    public static final int ic_decor_arrow_none = 2131231857;

    public static final int ic_decor_arrow_right = 2131231858;

    public static final int ic_default_brand_kit_color = 2131231859;

    public static final int ic_default_sticker_material = 2131231860;

    public static final int ic_delete_blod = 2131231862;

    /**
     * ic_dialog_back_black at 2131231863 and ic_dialog_close_black at 2131231865 leave 2131231864
     * to no constant. The five ic_dialog_close_ colours then fill 2131231865 to 2131231869.
     */
    public static final int ic_dialog_back_black = 2131231863;

    public static final int ic_dialog_close_black = 2131231865;

    public static final int ic_dialog_close_dark = 2131231866;

    public static final int ic_dialog_close_gray = 2131231867;

    public static final int ic_dialog_close_light = 2131231868;

    public static final int ic_dialog_close_white = 2131231869;

    public static final int ic_dialog_input_cancel = 2131231870;

    public static final int ic_dialog_right_arrow_black = 2131231871;

    public static final int ic_download_arrow = 2131231873;

    public static final int ic_draft_delete = 2131231876;

    public static final int ic_draft_delete_light = 2131231877;

    public static final int ic_draft_template = 2131231884;

    /**
     * The five ic_editor_action_ fields take 2131231897 to 2131231901, straight after a jump of 13
     * from ic_draft_template at 2131231884.
     */
    public static final int ic_editor_action_delete = 2131231897;

    public static final int ic_editor_action_free_resize = 2131231898;

    public static final int ic_editor_action_lock = 2131231899;

    public static final int ic_editor_action_resize = 2131231900;

    public static final int ic_editor_action_rotate = 2131231901;

    public static final int ic_editor_add = 2131231902;

    public static final int ic_editor_add_color = 2131231903;

    public static final int ic_editor_add_font = 2131231904;

    public static final int ic_editor_add_story = 2131231905;

    /**
     * The ai_write _expand, _rewrite, _start, _summary and _tip fields take 2131231906 to
     * 2131231910.
     */
    public static final int ic_editor_ai_write_expand = 2131231906;

    public static final int ic_editor_ai_write_rewrite = 2131231907;

    public static final int ic_editor_ai_write_start = 2131231908;

    public static final int ic_editor_ai_write_summary = 2131231909;

    public static final int ic_editor_ai_write_tip = 2131231910;

    public static final int ic_editor_align_horizontally = 2131231911;

    public static final int ic_editor_align_vertically = 2131231912;

    public static final int ic_editor_apply_all = 2131231913;

    public static final int ic_editor_back = 2131231914;

    public static final int ic_editor_back_cross = 2131231915;

    public static final int ic_editor_background = 2131231916;

    public static final int ic_editor_bottom_menu_cancel = 2131231917;

    public static final int ic_editor_bottom_menu_reset = 2131231918;

    public static final int ic_editor_chroma_menu_reset = 2131231919;

    public static final int ic_editor_compose_flip = 2131231920;

    public static final int ic_editor_compose_mirror = 2131231921;

    public static final int ic_editor_crop = 2131231922;

    public static final int ic_editor_done = 2131231923;

    public static final int ic_editor_dragger = 2131231924;

    /**
     * ic_editor_flip at 2131231925, ic_editor_menu_flip at 2131231967 and
     * editor_ic_flip_horizontal at 2131231237 are three unrelated IDs. Choosing between them
     * changes which entry is shown.
     */
    public static final int ic_editor_flip = 2131231925;

    public static final int ic_editor_font_app = 2131231926;

    public static final int ic_editor_font_file_manage = 2131231927;

    public static final int ic_editor_fonts_select = 2131231928;

    public static final int ic_editor_fonts_unselect = 2131231929;

    public static final int ic_editor_freeze_frame = 2131231931;

    /**
     * The ic_editor_layer fields fill 2131231933 to 2131231943, from the plain ic_editor_layer to
     * _visible. _invisible at 2131231940 is three below _visible at 2131231943, because _pack_up
     * and _top sort between them.
     */
    public static final int ic_editor_layer = 2131231933;

    public static final int ic_editor_layer_back = 2131231934;

    public static final int ic_editor_layer_backward = 2131231935;

    public static final int ic_editor_layer_bottom = 2131231936;

    public static final int ic_editor_layer_expand = 2131231937;

    public static final int ic_editor_layer_forward = 2131231938;

    public static final int ic_editor_layer_front = 2131231939;

    public static final int ic_editor_layer_invisible = 2131231940;

    public static final int ic_editor_layer_pack_up = 2131231941;

    public static final int ic_editor_layer_top = 2131231942;

    public static final int ic_editor_layer_visible = 2131231943;

    public static final int ic_editor_material_asset_tag_color_clear = 2131231944;

    /**
     * The ic_editor_menu_ fields start at 2131231945 but do not form one unbroken run. The values
     * 2131231975 (between _group and _layer), 2131231977 (between _layer and _layouts) and
     * 2131232010 (between _ungroup and _unlocked) belong to no constant here.
     */
    public static final int ic_editor_menu_add = 2131231945;

    public static final int ic_editor_menu_auto_captions = 2131231946;

    public static final int ic_editor_menu_background = 2131231947;

    public static final int ic_editor_menu_bg_remove = 2131231948;

    public static final int ic_editor_menu_blend = 2131231949;

    public static final int ic_editor_menu_blur = 2131231950;

    public static final int ic_editor_menu_border = 2131231951;

    public static final int ic_editor_menu_cancel = 2131231952;

    public static final int ic_editor_menu_chroma = 2131231953;

    public static final int ic_editor_menu_component = 2131231954;

    public static final int ic_editor_menu_copy = 2131231955;

    public static final int ic_editor_menu_crop = 2131231956;

    public static final int ic_editor_menu_curve = 2131231957;

    public static final int ic_editor_menu_delete = 2131231958;

    public static final int ic_editor_menu_duplicate = 2131231959;

    public static final int ic_editor_menu_edit_captions = 2131231960;

    public static final int ic_editor_menu_effect = 2131231961;

    public static final int ic_editor_menu_extract_audio = 2131231962;

    public static final int ic_editor_menu_fade = 2131231963;

    public static final int ic_editor_menu_fill = 2131231964;

    public static final int ic_editor_menu_filter = 2131231965;

    public static final int ic_editor_menu_fit = 2131231966;

    public static final int ic_editor_menu_flip = 2131231967;

    public static final int ic_editor_menu_flow_studio = 2131231968;

    public static final int ic_editor_menu_frames = 2131231969;

    public static final int ic_editor_menu_freeze_frame = 2131231970;

    public static final int ic_editor_menu_grids = 2131231971;

    public static final int ic_editor_menu_grids_margins = 2131231972;

    public static final int ic_editor_menu_grids_spacing = 2131231973;

    public static final int ic_editor_menu_group = 2131231974;

    public static final int ic_editor_menu_layer = 2131231976;

    public static final int ic_editor_menu_layouts = 2131231978;

    public static final int ic_editor_menu_locked = 2131231979;

    public static final int ic_editor_menu_magnifier = 2131231980;

    public static final int ic_editor_menu_mask = 2131231981;

    public static final int ic_editor_menu_mirror = 2131231982;

    public static final int ic_editor_menu_mosaic = 2131231983;

    public static final int ic_editor_menu_move_down = 2131231984;

    public static final int ic_editor_menu_move_up = 2131231985;

    public static final int ic_editor_menu_multiselect = 2131231986;

    public static final int ic_editor_menu_new = 2131231987;

    public static final int ic_editor_menu_paste = 2131231988;

    public static final int ic_editor_menu_photos = 2131231989;

    public static final int ic_editor_menu_position = 2131231990;

    public static final int ic_editor_menu_record_delete = 2131231991;

    public static final int ic_editor_menu_record_split = 2131231992;

    public static final int ic_editor_menu_record_volume = 2131231993;

    public static final int ic_editor_menu_replace = 2131231994;

    /**
     * ic_editor_menu_reset at 2131231995 and ic_editor_menu_reset_20_20 at 2131231996 are two IDs,
     * one apart, not one ID under two names.
     */
    public static final int ic_editor_menu_reset = 2131231995;

    public static final int ic_editor_menu_reset_20_20 = 2131231996;

    public static final int ic_editor_menu_reverse = 2131231997;

    public static final int ic_editor_menu_rotate = 2131231998;

    public static final int ic_editor_menu_select = 2131231999;

    public static final int ic_editor_menu_shapes = 2131232000;

    public static final int ic_editor_menu_size = 2131232001;

    public static final int ic_editor_menu_speed = 2131232002;

    public static final int ic_editor_menu_split = 2131232003;

    public static final int ic_editor_menu_style = 2131232004;

    public static final int ic_editor_menu_template = 2131232005;

    public static final int ic_editor_menu_text = 2131232006;

    public static final int ic_editor_menu_transform = 2131232007;

    public static final int ic_editor_menu_trim = 2131232008;

    public static final int ic_editor_menu_ungroup = 2131232009;

    public static final int ic_editor_menu_unlocked = 2131232011;

    public static final int ic_editor_menu_volume = 2131232012;

    public static final int ic_editor_menu_zoom = 2131232013;

    public static final int ic_editor_mirror = 2131232014;

    public static final int ic_editor_new_input_clear = 2131232015;

    public static final int ic_editor_new_input_confirm = 2131232016;

    public static final int ic_editor_nudge_multiple_item_selected = 2131232017;

    public static final int ic_editor_operation_bubble_gray_bg = 2131232018;

    /**
     * The six position align fields take 2131232019 to 2131232024 in the order bottom, center,
     * left, middle, right, top. The nudge fields after them go bottom, left, the two multiple
     * arrows, right and top, at 2131232025 to 2131232030.
     */
    public static final int ic_editor_position_align_bottom = 2131232019;

    public static final int ic_editor_position_align_center = 2131232020;

    public static final int ic_editor_position_align_left = 2131232021;

    public static final int ic_editor_position_align_middle = 2131232022;

    public static final int ic_editor_position_align_right = 2131232023;

    public static final int ic_editor_position_align_top = 2131232024;

    public static final int ic_editor_position_nudge_bottom = 2131232025;

    public static final int ic_editor_position_nudge_left = 2131232026;

    public static final int ic_editor_position_nudge_multiple_arrow_down = 2131232027;

    public static final int ic_editor_position_nudge_multiple_arrow_up = 2131232028;

    public static final int ic_editor_position_nudge_right = 2131232029;

    public static final int ic_editor_position_nudge_top = 2131232030;

    /**
     * ic_editor_redo at 2131232031 and ic_editor_undo at 2131232049 are 18 apart, because name
     * order places the rotate, slice, sound, speed, split, tidy up, transform, trim and type
     * fields between them.
     */
    public static final int ic_editor_redo = 2131232031;

    public static final int ic_editor_rotate = 2131232032;

    public static final int ic_editor_slice_next = 2131232033;

    public static final int ic_editor_slice_pre = 2131232034;

    public static final int ic_editor_sound = 2131232035;

    public static final int ic_editor_speed = 2131232036;

    public static final int ic_editor_split = 2131232037;

    public static final int ic_editor_tidy_up_horizontally = 2131232038;

    public static final int ic_editor_transform_menu_rotate = 2131232039;

    public static final int ic_editor_transform_menu_scale = 2131232040;

    /**
     * The scale and zoom transform fields come in _in and _out pairs from 2131232041 to
     * 2131232046, and in each of the three pairs _out is the _in value plus one.
     */
    public static final int ic_editor_transform_scale_horizontal_in = 2131232041;

    public static final int ic_editor_transform_scale_horizontal_out = 2131232042;

    public static final int ic_editor_transform_scale_vertical_in = 2131232043;

    public static final int ic_editor_transform_scale_vertical_out = 2131232044;

    public static final int ic_editor_transform_zoom_in = 2131232045;

    public static final int ic_editor_transform_zoom_out = 2131232046;

    public static final int ic_editor_trim = 2131232047;

    public static final int ic_editor_type_none = 2131232048;

    public static final int ic_editor_undo = 2131232049;

    public static final int ic_editor_zoom = 2131232050;

    public static final int ic_empty_dracula = 2131232051;

    public static final int ic_empty_video = 2131232052;

    public static final int ic_export = 2131232053;

    /**
     * ic_export_checkbox_checked and _unchecked hold 2131232054 and 2131232055, and
     * ic_export_save_checkbox follows at 2131232056. ic_checked_checkbox at 2131231810 and
     * ic_unchecked_checkbox at 2131232679 are different values.
     */
    public static final int ic_export_checkbox_checked = 2131232054;

    public static final int ic_export_checkbox_unchecked = 2131232055;

    public static final int ic_export_save_checkbox = 2131232056;

    public static final int ic_favorite_font_delete = 2131232059;

    public static final int ic_feedback_type_choose = 2131232061;

    /** Manual Filter Icon */
    public static final int ic_filter_manual_brightness = 2131232073;

    /**
     * With ic_filter_manual_brightness at 2131232073 just above, the 13 manual filter fields run
     * unbroken to ic_filter_manual_vignette at 2131232085, so vignette is brightness + 12.
     */
    public static final int ic_filter_manual_contrast = 2131232074;

    public static final int ic_filter_manual_exposure = 2131232075;

    public static final int ic_filter_manual_highlight = 2131232076;

    public static final int ic_filter_manual_hsl = 2131232077;

    public static final int ic_filter_manual_hue = 2131232078;

    public static final int ic_filter_manual_noise_reduction = 2131232079;

    public static final int ic_filter_manual_saturation = 2131232080;

    public static final int ic_filter_manual_shadow = 2131232081;

    public static final int ic_filter_manual_sharpen = 2131232082;

    public static final int ic_filter_manual_temperature = 2131232083;

    public static final int ic_filter_manual_vibrance = 2131232084;

    public static final int ic_filter_manual_vignette = 2131232085;

    /**
     * The ic_font_category_ fields fill 2131232107 to 2131232112, the import entry included. The
     * ic_font_ and ic_fonts_ fields continue without a skip to ic_fonts_show at 2131232129, and
     * ic_fr_progress_white follows at 2131232130.
     */
    public static final int ic_font_category_brand_kit = 2131232107;

    public static final int ic_font_category_document_used = 2131232108;

    public static final int ic_font_category_favorite = 2131232109;

    /** 导入字体按钮 */
    public static final int ic_font_category_import = 2131232110;

    public static final int ic_font_category_other = 2131232111;

    public static final int ic_font_category_recenlty_used = 2131232112;

    public static final int ic_font_edit = 2131232113;

    public static final int ic_font_family_details = 2131232114;

    public static final int ic_font_family_expand = 2131232115;

    public static final int ic_font_family_un_expand = 2131232116;

    public static final int ic_font_more_lighter = 2131232117;

    public static final int ic_font_selected_language = 2131232118;

    public static final int ic_font_sort = 2131232119;

    public static final int ic_fonts_add = 2131232120;

    public static final int ic_fonts_default = 2131232121;

    public static final int ic_fonts_delete = 2131232122;

    public static final int ic_fonts_dragable = 2131232123;

    public static final int ic_fonts_favorite = 2131232124;

    public static final int ic_fonts_favorited = 2131232125;

    public static final int ic_fonts_hide = 2131232126;

    public static final int ic_fonts_my_fonts = 2131232127;

    public static final int ic_fonts_share = 2131232128;

    public static final int ic_fonts_show = 2131232129;

    public static final int ic_fr_progress_white = 2131232130;

    /** Frame Stoke Type */
    public static final int ic_frame_stoke_dash_10_dp_normal = 2131232131;

    /**
     * ic_frame_stoke_dash_10_dp_normal, above, is 2131232131. Each stroke style has _normal,
     * _select and _selected at offsets 0, 1 and 2, with the styles in the name order dash_10,
     * dash_2, dash_5, solid, so style k counted from 0 starts at 2131232131 + 3k. dash_5_selected
     * is 2131232131 + 6 + 2 = 2131232139. _select and _selected are different IDs.
     */
    public static final int ic_frame_stoke_dash_10_dp_select = 2131232132;

    public static final int ic_frame_stoke_dash_10_dp_selected = 2131232133;

    public static final int ic_frame_stoke_dash_2_dp_normal = 2131232134;

    public static final int ic_frame_stoke_dash_2_dp_select = 2131232135;

    public static final int ic_frame_stoke_dash_2_dp_selected = 2131232136;

    public static final int ic_frame_stoke_dash_5_dp_normal = 2131232137;

    public static final int ic_frame_stoke_dash_5_dp_select = 2131232138;

    public static final int ic_frame_stoke_dash_5_dp_selected = 2131232139;

    public static final int ic_frame_stoke_solid_normal = 2131232140;

    public static final int ic_frame_stoke_solid_select = 2131232141;

    public static final int ic_frame_stoke_solid_selected = 2131232142;

    /** Frame Type 的图片 */
    public static final int ic_frame_type_16_9 = 2131232143;

    /**
     * ic_frame_type_16_9 sits at 2131232143 above. The ratio fields run on to ic_frame_type_9_16
     * at 2131232152 in the character order of their names, where 16_9 sorts before 1_2 and 21_9
     * before 2_1, so value order says nothing about ratio size.
     */
    public static final int ic_frame_type_1_2 = 2131232144;

    public static final int ic_frame_type_1_85_1 = 2131232145;

    public static final int ic_frame_type_21_9 = 2131232146;

    public static final int ic_frame_type_2_1 = 2131232147;

    public static final int ic_frame_type_2_35_1 = 2131232148;

    public static final int ic_frame_type_3_4 = 2131232149;

    public static final int ic_frame_type_4_3 = 2131232150;

    public static final int ic_frame_type_4_5 = 2131232151;

    public static final int ic_frame_type_9_16 = 2131232152;

    /**
     * Where a frame type has _default and _selected fields, _selected is _default plus one: apple
     * at 2131232153 and 2131232154, and free, instagram, tiktok and youtube likewise. _original
     * and _round also have a plain field one below _default, for example ic_frame_type_round at
     * 2131232163 and ic_frame_type_round_default at 2131232164.
     */
    public static final int ic_frame_type_apple_default = 2131232153;

    public static final int ic_frame_type_apple_selected = 2131232154;

    public static final int ic_frame_type_free_default = 2131232155;

    public static final int ic_frame_type_free_selected = 2131232156;

    public static final int ic_frame_type_frontrow = 2131232157;

    public static final int ic_frame_type_instagram_default = 2131232158;

    public static final int ic_frame_type_instagram_selected = 2131232159;

    public static final int ic_frame_type_original = 2131232160;

    public static final int ic_frame_type_original_default = 2131232161;

    public static final int ic_frame_type_original_selected = 2131232162;

    public static final int ic_frame_type_round = 2131232163;

    public static final int ic_frame_type_round_default = 2131232164;

    public static final int ic_frame_type_round_selected = 2131232165;

    public static final int ic_frame_type_square = 2131232166;

    public static final int ic_frame_type_tiktok_default = 2131232167;

    public static final int ic_frame_type_tiktok_selected = 2131232168;

    public static final int ic_frame_type_youtube_default = 2131232169;

    public static final int ic_frame_type_youtube_selected = 2131232170;

    public static final int ic_frv_publish = 2131232171;

    /**
     * ic_gif at 2131232172 and gph_ic_gif at 2131231709 are separate IDs, and ic_gray_dot
     * continues the run here at 2131232173.
     */
    public static final int ic_gif = 2131232172;

    public static final int ic_gray_dot = 2131232173;

    /**
     * The 15 ic_grid_margins_ fields come in threes per side (plain, _normal, _selected), with the
     * sides in the order all, bottom, left, right, top. Side k counted from 0 has its plain field
     * at 2131232174 + 3k, _normal one above and _selected two above, so right, with k = 3, has
     * _selected at 2131232174 + 9 + 2 = 2131232185.
     */
    public static final int ic_grid_margins_all = 2131232174;

    public static final int ic_grid_margins_all_normal = 2131232175;

    public static final int ic_grid_margins_all_selected = 2131232176;

    public static final int ic_grid_margins_bottom = 2131232177;

    public static final int ic_grid_margins_bottom_normal = 2131232178;

    public static final int ic_grid_margins_bottom_selected = 2131232179;

    public static final int ic_grid_margins_left = 2131232180;

    public static final int ic_grid_margins_left_normal = 2131232181;

    public static final int ic_grid_margins_left_selected = 2131232182;

    public static final int ic_grid_margins_right = 2131232183;

    public static final int ic_grid_margins_right_normal = 2131232184;

    public static final int ic_grid_margins_right_selected = 2131232185;

    public static final int ic_grid_margins_top = 2131232186;

    public static final int ic_grid_margins_top_normal = 2131232187;

    public static final int ic_grid_margins_top_selected = 2131232188;

    /** Grid Spacing */
    public static final int ic_grid_spacing_all = 2131232189;

    /**
     * ic_grid_spacing_all sits at 2131232189 above. The spacing fields follow the same triple
     * pattern as the margins for all, horizontal and vertical, so vertical_normal is 2131232189 +
     * 6 + 1 = 2131232196.
     */
    public static final int ic_grid_spacing_all_normal = 2131232190;

    public static final int ic_grid_spacing_all_selected = 2131232191;

    public static final int ic_grid_spacing_horizontal = 2131232192;

    public static final int ic_grid_spacing_horizontal_normal = 2131232193;

    public static final int ic_grid_spacing_horizontal_selected = 2131232194;

    public static final int ic_grid_spacing_vertical = 2131232195;

    public static final int ic_grid_spacing_vertical_normal = 2131232196;

    public static final int ic_grid_spacing_vertical_selected = 2131232197;

    /** Group Collapse 动效 */
    public static final int ic_group_collapse_00 = 2131232198;

    /**
     * ic_group_collapse_00 sits at 2131232198 above, and the frames run unbroken to _15 at
     * 2131232213. Frame NN is therefore 2131232198 + NN; frame 09, for example, is 2131232207.
     */
    public static final int ic_group_collapse_01 = 2131232199;

    public static final int ic_group_collapse_02 = 2131232200;

    public static final int ic_group_collapse_03 = 2131232201;

    public static final int ic_group_collapse_04 = 2131232202;

    public static final int ic_group_collapse_05 = 2131232203;

    public static final int ic_group_collapse_06 = 2131232204;

    public static final int ic_group_collapse_07 = 2131232205;

    public static final int ic_group_collapse_08 = 2131232206;

    public static final int ic_group_collapse_09 = 2131232207;

    public static final int ic_group_collapse_10 = 2131232208;

    public static final int ic_group_collapse_11 = 2131232209;

    public static final int ic_group_collapse_12 = 2131232210;

    public static final int ic_group_collapse_13 = 2131232211;

    public static final int ic_group_collapse_14 = 2131232212;

    public static final int ic_group_collapse_15 = 2131232213;

    /** Group Expand 动效 */
    public static final int ic_group_expand_00 = 2131232214;

    /**
     * ic_group_expand_00 sits at 2131232214 above, exactly 16 past collapse frame 00. Expand frame
     * NN is 2131232214 + NN up to _15 at 2131232229, so the same frame number in the two sets
     * always differs by 16.
     */
    public static final int ic_group_expand_01 = 2131232215;

    public static final int ic_group_expand_02 = 2131232216;

    public static final int ic_group_expand_03 = 2131232217;

    public static final int ic_group_expand_04 = 2131232218;

    public static final int ic_group_expand_05 = 2131232219;

    public static final int ic_group_expand_06 = 2131232220;

    public static final int ic_group_expand_07 = 2131232221;

    public static final int ic_group_expand_08 = 2131232222;

    public static final int ic_group_expand_09 = 2131232223;

    public static final int ic_group_expand_10 = 2131232224;

    public static final int ic_group_expand_11 = 2131232225;

    public static final int ic_group_expand_12 = 2131232226;

    public static final int ic_group_expand_13 = 2131232227;

    public static final int ic_group_expand_14 = 2131232228;

    public static final int ic_group_expand_15 = 2131232229;

    /**
     * ic_image_background_add continues at 2131232230, right after the last expand frame, and the
     * ic_import_ fields after it fill 2131232231 to 2131232239.
     */
    public static final int ic_image_background_add = 2131232230;

    public static final int ic_import_from_camera = 2131232231;

    /**
     * Each _tiny import field that has a _light form has it one value higher:
     * ic_import_from_file_tiny at 2131232232 with its _light at 2131232233, and
     * ic_import_from_link_tiny at 2131232235 with its _light at 2131232236.
     */
    public static final int ic_import_from_file_tiny = 2131232232;

    public static final int ic_import_from_file_tiny_light = 2131232233;

    public static final int ic_import_from_link = 2131232234;

    public static final int ic_import_from_link_tiny = 2131232235;

    public static final int ic_import_from_link_tiny_light = 2131232236;

    public static final int ic_import_from_other_apps = 2131232237;

    public static final int ic_import_from_other_apps_tiny = 2131232238;

    public static final int ic_import_question_mark = 2131232239;

    public static final int ic_input_delete = 2131232241;

    public static final int ic_item_holder_video = 2131232244;

    public static final int ic_keyboard_black_24dp = 2131232245;

    /**
     * The fields from ic_layer_bg to ic_layer_slice_type_mosaic fill 2131232248 to 2131232255, and
     * the five slice type fields among them are 2131232251 to 2131232255.
     */
    public static final int ic_layer_bg = 2131232248;

    public static final int ic_layer_bg_mask = 2131232249;

    public static final int ic_layer_slice_sort = 2131232250;

    public static final int ic_layer_slice_type_background = 2131232251;

    public static final int ic_layer_slice_type_group = 2131232252;

    public static final int ic_layer_slice_type_locked = 2131232253;

    public static final int ic_layer_slice_type_magnifier = 2131232254;

    public static final int ic_layer_slice_type_mosaic = 2131232255;

    public static final int ic_list_more = 2131232257;

    public static final int ic_local_template_list_item_use = 2131232260;

    public static final int ic_location_progress = 2131232261;

    public static final int ic_location_search = 2131232262;

    public static final int ic_location_search_cancel = 2131232263;

    public static final int ic_location_search_clear = 2131232264;

    /**
     * The six ic_matisse_ fields take 2131232282 to 2131232287, after a jump from
     * ic_location_search_clear at 2131232264.
     */
    public static final int ic_matisse_back = 2131232282;

    public static final int ic_matisse_cancel = 2131232283;

    public static final int ic_matisse_delete = 2131232284;

    public static final int ic_matisse_down_arrow = 2131232285;

    public static final int ic_matisse_select_more = 2131232286;

    public static final int ic_matisse_up_arrow = 2131232287;

    /**
     * The media pause, play and stop fields come in _dark then _light pairs, with light one above
     * dark. ic_media_preview at 2131232292 falls between the play and stop pairs by name order, so
     * stop_dark is 2131232293, two above play_light rather than one.
     */
    public static final int ic_media_pause_dark = 2131232288;

    public static final int ic_media_pause_light = 2131232289;

    public static final int ic_media_play_dark = 2131232290;

    public static final int ic_media_play_light = 2131232291;

    public static final int ic_media_preview = 2131232292;

    public static final int ic_media_stop_dark = 2131232293;

    public static final int ic_media_stop_light = 2131232294;

    /**
     * Each of the three ic_menu_anchor_ positions has a plain field followed by a _selected one.
     * The plain fields are at 2131232295, 2131232297 and 2131232299 for bottom, middle and top,
     * each with its selected form one above.
     */
    public static final int ic_menu_anchor_bottom = 2131232295;

    public static final int ic_menu_anchor_bottom_selected = 2131232296;

    public static final int ic_menu_anchor_middle = 2131232297;

    public static final int ic_menu_anchor_middle_selected = 2131232298;

    public static final int ic_menu_anchor_top = 2131232299;

    public static final int ic_menu_anchor_top_selected = 2131232300;

    /**
     * The ten ic_menu_format_ styles from all_capital to vertical fill 2131232301 to 2131232320 as
     * plain and _selected pairs. Style k counted from 0 has its plain field at 2131232301 + 2k and
     * _selected one above, so italics, with k = 5, gives 2131232311 and 2131232312.
     */
    public static final int ic_menu_format_all_capital = 2131232301;

    public static final int ic_menu_format_all_capital_selected = 2131232302;

    public static final int ic_menu_format_all_lowercapital = 2131232303;

    public static final int ic_menu_format_all_lowercapital_selected = 2131232304;

    public static final int ic_menu_format_bold = 2131232305;

    public static final int ic_menu_format_bold_selected = 2131232306;

    public static final int ic_menu_format_bottomline = 2131232307;

    public static final int ic_menu_format_bottomline_selected = 2131232308;

    public static final int ic_menu_format_default = 2131232309;

    public static final int ic_menu_format_default_selected = 2131232310;

    public static final int ic_menu_format_italics = 2131232311;

    public static final int ic_menu_format_italics_selected = 2131232312;

    public static final int ic_menu_format_list_number = 2131232313;

    public static final int ic_menu_format_list_number_selected = 2131232314;

    public static final int ic_menu_format_list_point = 2131232315;

    public static final int ic_menu_format_list_point_selected = 2131232316;

    public static final int ic_menu_format_prelude_capital = 2131232317;

    public static final int ic_menu_format_prelude_capital_selected = 2131232318;

    public static final int ic_menu_format_vertical = 2131232319;

    public static final int ic_menu_format_vertical_selected = 2131232320;

    /**
     * The spacing custom and default fields each have _normal then _selected, at 2131232321 and
     * 2131232322 for custom and 2131232323 and 2131232324 for default.
     */
    public static final int ic_menu_spacing_custom_normal = 2131232321;

    public static final int ic_menu_spacing_custom_selected = 2131232322;

    public static final int ic_menu_spacing_default_normal = 2131232323;

    public static final int ic_menu_spacing_default_selected = 2131232324;

    /**
     * ic_metronome_pause at 2131232325 comes one before the play field below, at 2131232326, only
     * because pause sorts first.
     */
    public static final int ic_metronome_pause = 2131232325;

    /** Metronome */
    public static final int ic_metronome_play = 2131232326;

    /**
     * The four ic_mosaic_ fields take 2131232327 to 2131232330. After a skip of 2131232331, the
     * ic_mr_button_ frames begin.
     */
    public static final int ic_mosaic_blur = 2131232327;

    public static final int ic_mosaic_hexagon = 2131232328;

    public static final int ic_mosaic_square = 2131232329;

    public static final int ic_mosaic_triangle = 2131232330;

    /**
     * The connected frames come in _dark and _light pairs for the numbers 00 to 30, so frame NN
     * has _dark at 2131232332 + 2 times NN and _light one above. Frame 17 gives 2131232332 + 34 =
     * 2131232366 for dark and 2131232367 for light, which matches the fields below.
     */
    public static final int ic_mr_button_connected_00_dark = 2131232332;

    public static final int ic_mr_button_connected_00_light = 2131232333;

    public static final int ic_mr_button_connected_01_dark = 2131232334;

    public static final int ic_mr_button_connected_01_light = 2131232335;

    public static final int ic_mr_button_connected_02_dark = 2131232336;

    public static final int ic_mr_button_connected_02_light = 2131232337;

    public static final int ic_mr_button_connected_03_dark = 2131232338;

    public static final int ic_mr_button_connected_03_light = 2131232339;

    public static final int ic_mr_button_connected_04_dark = 2131232340;

    public static final int ic_mr_button_connected_04_light = 2131232341;

    public static final int ic_mr_button_connected_05_dark = 2131232342;

    public static final int ic_mr_button_connected_05_light = 2131232343;

    public static final int ic_mr_button_connected_06_dark = 2131232344;

    public static final int ic_mr_button_connected_06_light = 2131232345;

    public static final int ic_mr_button_connected_07_dark = 2131232346;

    public static final int ic_mr_button_connected_07_light = 2131232347;

    public static final int ic_mr_button_connected_08_dark = 2131232348;

    public static final int ic_mr_button_connected_08_light = 2131232349;

    public static final int ic_mr_button_connected_09_dark = 2131232350;

    public static final int ic_mr_button_connected_09_light = 2131232351;

    public static final int ic_mr_button_connected_10_dark = 2131232352;

    public static final int ic_mr_button_connected_10_light = 2131232353;

    public static final int ic_mr_button_connected_11_dark = 2131232354;

    public static final int ic_mr_button_connected_11_light = 2131232355;

    public static final int ic_mr_button_connected_12_dark = 2131232356;

    public static final int ic_mr_button_connected_12_light = 2131232357;

    public static final int ic_mr_button_connected_13_dark = 2131232358;

    public static final int ic_mr_button_connected_13_light = 2131232359;

    public static final int ic_mr_button_connected_14_dark = 2131232360;

    public static final int ic_mr_button_connected_14_light = 2131232361;

    public static final int ic_mr_button_connected_15_dark = 2131232362;

    public static final int ic_mr_button_connected_15_light = 2131232363;

    public static final int ic_mr_button_connected_16_dark = 2131232364;

    public static final int ic_mr_button_connected_16_light = 2131232365;

    public static final int ic_mr_button_connected_17_dark = 2131232366;

    public static final int ic_mr_button_connected_17_light = 2131232367;

    public static final int ic_mr_button_connected_18_dark = 2131232368;

    public static final int ic_mr_button_connected_18_light = 2131232369;

    public static final int ic_mr_button_connected_19_dark = 2131232370;

    public static final int ic_mr_button_connected_19_light = 2131232371;

    public static final int ic_mr_button_connected_20_dark = 2131232372;

    public static final int ic_mr_button_connected_20_light = 2131232373;

    public static final int ic_mr_button_connected_21_dark = 2131232374;

    public static final int ic_mr_button_connected_21_light = 2131232375;

    public static final int ic_mr_button_connected_22_dark = 2131232376;

    public static final int ic_mr_button_connected_22_light = 2131232377;

    public static final int ic_mr_button_connected_23_dark = 2131232378;

    public static final int ic_mr_button_connected_23_light = 2131232379;

    public static final int ic_mr_button_connected_24_dark = 2131232380;

    public static final int ic_mr_button_connected_24_light = 2131232381;

    public static final int ic_mr_button_connected_25_dark = 2131232382;

    public static final int ic_mr_button_connected_25_light = 2131232383;

    public static final int ic_mr_button_connected_26_dark = 2131232384;

    public static final int ic_mr_button_connected_26_light = 2131232385;

    public static final int ic_mr_button_connected_27_dark = 2131232386;

    public static final int ic_mr_button_connected_27_light = 2131232387;

    public static final int ic_mr_button_connected_28_dark = 2131232388;

    public static final int ic_mr_button_connected_28_light = 2131232389;

    public static final int ic_mr_button_connected_29_dark = 2131232390;

    public static final int ic_mr_button_connected_29_light = 2131232391;

    public static final int ic_mr_button_connected_30_dark = 2131232392;

    public static final int ic_mr_button_connected_30_light = 2131232393;

    /**
     * The connecting frames repeat that layout starting 62 above the connected ones, at
     * 2131232394, so connecting frame NN has _dark at 2131232394 + 2 times NN. Frame 22 gives
     * 2131232438 for dark and 2131232439 for light.
     */
    public static final int ic_mr_button_connecting_00_dark = 2131232394;

    public static final int ic_mr_button_connecting_00_light = 2131232395;

    public static final int ic_mr_button_connecting_01_dark = 2131232396;

    public static final int ic_mr_button_connecting_01_light = 2131232397;

    public static final int ic_mr_button_connecting_02_dark = 2131232398;

    public static final int ic_mr_button_connecting_02_light = 2131232399;

    public static final int ic_mr_button_connecting_03_dark = 2131232400;

    public static final int ic_mr_button_connecting_03_light = 2131232401;

    public static final int ic_mr_button_connecting_04_dark = 2131232402;

    public static final int ic_mr_button_connecting_04_light = 2131232403;

    public static final int ic_mr_button_connecting_05_dark = 2131232404;

    public static final int ic_mr_button_connecting_05_light = 2131232405;

    public static final int ic_mr_button_connecting_06_dark = 2131232406;

    public static final int ic_mr_button_connecting_06_light = 2131232407;

    public static final int ic_mr_button_connecting_07_dark = 2131232408;

    public static final int ic_mr_button_connecting_07_light = 2131232409;

    public static final int ic_mr_button_connecting_08_dark = 2131232410;

    public static final int ic_mr_button_connecting_08_light = 2131232411;

    public static final int ic_mr_button_connecting_09_dark = 2131232412;

    public static final int ic_mr_button_connecting_09_light = 2131232413;

    public static final int ic_mr_button_connecting_10_dark = 2131232414;

    public static final int ic_mr_button_connecting_10_light = 2131232415;

    public static final int ic_mr_button_connecting_11_dark = 2131232416;

    public static final int ic_mr_button_connecting_11_light = 2131232417;

    public static final int ic_mr_button_connecting_12_dark = 2131232418;

    public static final int ic_mr_button_connecting_12_light = 2131232419;

    public static final int ic_mr_button_connecting_13_dark = 2131232420;

    public static final int ic_mr_button_connecting_13_light = 2131232421;

    public static final int ic_mr_button_connecting_14_dark = 2131232422;

    public static final int ic_mr_button_connecting_14_light = 2131232423;

    public static final int ic_mr_button_connecting_15_dark = 2131232424;

    public static final int ic_mr_button_connecting_15_light = 2131232425;

    public static final int ic_mr_button_connecting_16_dark = 2131232426;

    public static final int ic_mr_button_connecting_16_light = 2131232427;

    public static final int ic_mr_button_connecting_17_dark = 2131232428;

    public static final int ic_mr_button_connecting_17_light = 2131232429;

    public static final int ic_mr_button_connecting_18_dark = 2131232430;

    public static final int ic_mr_button_connecting_18_light = 2131232431;

    public static final int ic_mr_button_connecting_19_dark = 2131232432;

    public static final int ic_mr_button_connecting_19_light = 2131232433;

    public static final int ic_mr_button_connecting_20_dark = 2131232434;

    public static final int ic_mr_button_connecting_20_light = 2131232435;

    public static final int ic_mr_button_connecting_21_dark = 2131232436;

    public static final int ic_mr_button_connecting_21_light = 2131232437;

    public static final int ic_mr_button_connecting_22_dark = 2131232438;

    public static final int ic_mr_button_connecting_22_light = 2131232439;

    public static final int ic_mr_button_connecting_23_dark = 2131232440;

    public static final int ic_mr_button_connecting_23_light = 2131232441;

    public static final int ic_mr_button_connecting_24_dark = 2131232442;

    public static final int ic_mr_button_connecting_24_light = 2131232443;

    public static final int ic_mr_button_connecting_25_dark = 2131232444;

    public static final int ic_mr_button_connecting_25_light = 2131232445;

    public static final int ic_mr_button_connecting_26_dark = 2131232446;

    public static final int ic_mr_button_connecting_26_light = 2131232447;

    public static final int ic_mr_button_connecting_27_dark = 2131232448;

    public static final int ic_mr_button_connecting_27_light = 2131232449;

    public static final int ic_mr_button_connecting_28_dark = 2131232450;

    public static final int ic_mr_button_connecting_28_light = 2131232451;

    public static final int ic_mr_button_connecting_29_dark = 2131232452;

    public static final int ic_mr_button_connecting_29_light = 2131232453;

    public static final int ic_mr_button_connecting_30_dark = 2131232454;

    public static final int ic_mr_button_connecting_30_light = 2131232455;

    /**
     * The remaining button states come in dark and light pairs, _disabled at 2131232456 and
     * 2131232457 and _disconnected at 2131232458 and 2131232459, with ic_mr_button_grey at
     * 2131232460. The mr_button_ fields without the ic_ prefix further down hold other values,
     * starting at 2131232855.
     */
    public static final int ic_mr_button_disabled_dark = 2131232456;

    public static final int ic_mr_button_disabled_light = 2131232457;

    public static final int ic_mr_button_disconnected_dark = 2131232458;

    public static final int ic_mr_button_disconnected_light = 2131232459;

    public static final int ic_mr_button_grey = 2131232460;

    /**
     * The four ic_mtrl_ fields fill 2131232461 to 2131232464, after ic_mr_button_grey and a skip
     * of two values.
     */
    public static final int ic_mtrl_checked_circle = 2131232461;

    public static final int ic_mtrl_chip_checked_black = 2131232462;

    public static final int ic_mtrl_chip_checked_circle = 2131232463;

    public static final int ic_mtrl_chip_close_circle = 2131232464;

    /**
     * The fields from ic_my_template_create to ic_next run from 2131232467 to 2131232470, and the
     * next field jumps nine to 2131232479.
     */
    public static final int ic_my_template_create = 2131232467;

    public static final int ic_my_templates_arrow = 2131232468;

    public static final int ic_named_close_4d000000 = 2131232469;

    public static final int ic_next = 2131232470;

    public static final int ic_photo_camera_white_24dp = 2131232479;

    public static final int ic_photo_camera_white_40dp = 2131232480;

    public static final int ic_play_circle_outline_white_48dp = 2131232481;

    /**
     * ic_player_video_pause at 2131232482 and ic_player_video_play at 2131232483 are distinct from
     * ic_video_pause at 2131232686 and ic_video_play at 2131232687, and from the video_ pause and
     * play pairs at the end of the class.
     */
    public static final int ic_player_video_pause = 2131232482;

    public static final int ic_player_video_play = 2131232483;

    public static final int ic_pro_logo = 2131232488;

    public static final int ic_provider_four_square = 2131232492;

    /** Remove Background Icon */
    public static final int ic_remove_bg_brush = 2131232499;

    /**
     * ic_remove_bg_brush just above holds 2131232499, so _selected is the brush value plus one.
     * The remove background fields run unbroken from there to ic_remove_bg_wipe_selected at
     * 2131232507, the precision and smart removal entries included.
     */
    public static final int ic_remove_bg_brush_selected = 2131232500;

    /** 精度选择 */
    public static final int ic_remove_bg_choose_precision = 2131232501;

    public static final int ic_remove_bg_preview = 2131232502;

    public static final int ic_remove_bg_restore = 2131232503;

    /** 智能抠图 */
    public static final int ic_remove_bg_smart_removal = 2131232504;

    public static final int ic_remove_bg_smear = 2131232505;

    public static final int ic_remove_bg_wipe = 2131232506;

    public static final int ic_remove_bg_wipe_selected = 2131232507;

    public static final int ic_rename = 2131232508;

    public static final int ic_reset_edit_view = 2131232509;

    /**
     * The four ic_resource_import_ fields take 2131232511 to 2131232514. ic_save then skips
     * 2131232515 and sits at 2131232516.
     */
    public static final int ic_resource_import_local_music = 2131232511;

    public static final int ic_resource_import_next = 2131232512;

    public static final int ic_resource_import_type_file = 2131232513;

    public static final int ic_resource_import_type_video = 2131232514;

    public static final int ic_save = 2131232516;

    /**
     * The search history delete icon and its _dark form take 2131232518 and 2131232519, and
     * ic_select_default_brand_kit follows at 2131232520.
     */
    public static final int ic_search_history_delete = 2131232518;

    public static final int ic_search_history_delete_dark = 2131232519;

    public static final int ic_select_default_brand_kit = 2131232520;

    public static final int ic_shadow_drop_direction = 2131232521;

    /**
     * The ten ic_shadows_type_ fields fill 2131232522 to 2131232531 in name order. The glow
     * variants, 2131232524 to 2131232529, therefore sit between _drop and _none, with
     * _bottom_right at 2131232527.
     */
    public static final int ic_shadows_type_angle = 2131232522;

    public static final int ic_shadows_type_drop = 2131232523;

    public static final int ic_shadows_type_glow = 2131232524;

    public static final int ic_shadows_type_glow_around = 2131232525;

    public static final int ic_shadows_type_glow_bottom = 2131232526;

    /** 右下角 */
    public static final int ic_shadows_type_glow_bottom_right = 2131232527;

    public static final int ic_shadows_type_glow_top = 2131232528;

    public static final int ic_shadows_type_glow_top_left = 2131232529;

    public static final int ic_shadows_type_none = 2131232530;

    public static final int ic_shadows_type_selected_mask = 2131232531;

    /** Common Share Icon */
    public static final int ic_share_cut = 2131232534;

    /**
     * ic_share_cut is 2131232534 above. The share icons run to ic_share_wx_upload at 2131232549
     * with one skip, at 2131232539, between ic_share_more_dialog and ic_share_qr_code_dialog.
     */
    public static final int ic_share_delete_email = 2131232535;

    public static final int ic_share_facebook_dialog = 2131232536;

    public static final int ic_share_facebook_upload = 2131232537;

    public static final int ic_share_more_dialog = 2131232538;

    public static final int ic_share_qr_code_dialog = 2131232540;

    public static final int ic_share_twitter_dialog = 2131232541;

    public static final int ic_share_twitter_upload = 2131232542;

    public static final int ic_share_url_dialog = 2131232543;

    public static final int ic_share_wechat_dialog = 2131232544;

    public static final int ic_share_wechat_moment_dialog = 2131232545;

    public static final int ic_share_weibo_dialog = 2131232546;

    public static final int ic_share_weibo_upload = 2131232547;

    public static final int ic_share_wx_moments_upload = 2131232548;

    public static final int ic_share_wx_upload = 2131232549;

    /** Sticker Menu 图标 */
    public static final int ic_sticker_alpha_opacity = 2131232551;

    /**
     * ic_sticker_alpha_opacity is 2131232551 above, and the sticker menu fields end with
     * ic_sticker_shadows at 2131232554.
     */
    public static final int ic_sticker_chroma = 2131232552;

    public static final int ic_sticker_menu_blend = 2131232553;

    public static final int ic_sticker_shadows = 2131232554;

    public static final int ic_subtitle_item = 2131232555;

    /**
     * A subtitle type field with a _large partner has that partner one value above, for example
     * bubble_left at 2131232556 and bubble_left_large at 2131232557. director_music, shake, swipe,
     * the three standard fields and the two background fields have no _large partner in this
     * class, so adding one to them reaches a different type.
     */
    public static final int ic_subtitle_type_bubble_left = 2131232556;

    public static final int ic_subtitle_type_bubble_left_large = 2131232557;

    public static final int ic_subtitle_type_bubble_right = 2131232558;

    public static final int ic_subtitle_type_bubble_right_large = 2131232559;

    public static final int ic_subtitle_type_date_horizontal = 2131232560;

    public static final int ic_subtitle_type_date_horizontal_large = 2131232561;

    public static final int ic_subtitle_type_date_vertical = 2131232562;

    public static final int ic_subtitle_type_date_vertical_large = 2131232563;

    public static final int ic_subtitle_type_director_music = 2131232564;

    public static final int ic_subtitle_type_film = 2131232565;

    public static final int ic_subtitle_type_film_large = 2131232566;

    public static final int ic_subtitle_type_frame = 2131232567;

    public static final int ic_subtitle_type_frame_large = 2131232568;

    public static final int ic_subtitle_type_location_horizontal = 2131232569;

    public static final int ic_subtitle_type_location_horizontal_large = 2131232570;

    public static final int ic_subtitle_type_location_vertical = 2131232571;

    public static final int ic_subtitle_type_location_vertical_large = 2131232572;

    public static final int ic_subtitle_type_mask = 2131232573;

    public static final int ic_subtitle_type_mask_large = 2131232574;

    public static final int ic_subtitle_type_shake = 2131232575;

    public static final int ic_subtitle_type_standard = 2131232576;

    public static final int ic_subtitle_type_standard_black_label = 2131232577;

    public static final int ic_subtitle_type_standard_white_stroke = 2131232578;

    public static final int ic_subtitle_type_swipe = 2131232579;

    public static final int ic_subtitle_type_time_horizontal = 2131232580;

    public static final int ic_subtitle_type_time_horizontal_large = 2131232581;

    public static final int ic_subtitle_type_time_vertical = 2131232582;

    public static final int ic_subtitle_type_time_vertical_large = 2131232583;

    public static final int ic_subtitle_type_title_with_star_lines = 2131232584;

    public static final int ic_subtitle_type_title_with_star_lines_large = 2131232585;

    public static final int ic_subtitle_type_title_with_sub = 2131232586;

    public static final int ic_subtitle_type_title_with_sub_large = 2131232587;

    public static final int ic_subtitle_type_title_with_under_line = 2131232588;

    public static final int ic_subtitle_type_title_with_under_line_large = 2131232589;

    public static final int ic_subtitle_type_white_background = 2131232590;

    public static final int ic_subtitle_type_with_background = 2131232591;

    public static final int ic_template_category_list_more = 2131232593;

    /** 字体对齐样式 Icon */
    public static final int ic_text_alignment_center = 2131232600;

    /**
     * ic_text_alignment_center, above, is 2131232600. The center, normal and opposite groups each
     * hold plain, _selected, _unselected and _vertical at offsets 0 to 3, so group k counted from
     * 0 starts at 2131232600 + 4k, and opposite_unselected is 2131232600 + 8 + 2 = 2131232610.
     */
    public static final int ic_text_alignment_center_selected = 2131232601;

    public static final int ic_text_alignment_center_unselected = 2131232602;

    public static final int ic_text_alignment_center_vertical = 2131232603;

    public static final int ic_text_alignment_normal = 2131232604;

    public static final int ic_text_alignment_normal_selected = 2131232605;

    public static final int ic_text_alignment_normal_unselected = 2131232606;

    public static final int ic_text_alignment_normal_vertical = 2131232607;

    public static final int ic_text_alignment_opposite = 2131232608;

    public static final int ic_text_alignment_opposite_selected = 2131232609;

    public static final int ic_text_alignment_opposite_unselected = 2131232610;

    public static final int ic_text_alignment_opposite_vertical = 2131232611;

    /**
     * The vertical_center, vertical_normal and vertical_opposite fields come as plain then
     * _selected pairs at 2131232612 to 2131232617. ic_text_alignment_vertical_center at 2131232612
     * and ic_text_alignment_center_vertical at 2131232603 are different IDs, although they use the
     * same two words.
     */
    public static final int ic_text_alignment_vertical_center = 2131232612;

    public static final int ic_text_alignment_vertical_center_selected = 2131232613;

    public static final int ic_text_alignment_vertical_normal = 2131232614;

    public static final int ic_text_alignment_vertical_normal_selected = 2131232615;

    public static final int ic_text_alignment_vertical_opposite = 2131232616;

    public static final int ic_text_alignment_vertical_opposite_selected = 2131232617;

    /**
     * The three ic_text_attribute_ fields take 2131232618 to 2131232620, and
     * ic_text_color_theme_add follows at 2131232621.
     */
    public static final int ic_text_attribute_bg = 2131232618;

    public static final int ic_text_attribute_normal = 2131232619;

    public static final int ic_text_attribute_selected = 2131232620;

    public static final int ic_text_color_theme_add = 2131232621;

    /** Text Format */
    public static final int ic_text_format_font_all_capital = 2131232622;

    /**
     * ic_text_format_font_all_capital, above, is 2131232622, and the ten text format fields run to
     * ic_text_format_list_point at 2131232631. ic_text_format_font_bold at 2131232624 is a
     * different ID from ic_menu_format_bold at 2131232305.
     */
    public static final int ic_text_format_font_all_lowercapital = 2131232623;

    public static final int ic_text_format_font_bold = 2131232624;

    public static final int ic_text_format_font_bottom_line = 2131232625;

    public static final int ic_text_format_font_default = 2131232626;

    public static final int ic_text_format_font_italics = 2131232627;

    public static final int ic_text_format_font_prelude_capital = 2131232628;

    public static final int ic_text_format_font_vertical = 2131232629;

    public static final int ic_text_format_list_number = 2131232630;

    public static final int ic_text_format_list_point = 2131232631;

    /** Text Spacing */
    public static final int ic_text_spacing_anchor_bottom = 2131232632;

    /**
     * ic_text_spacing_anchor_bottom is 2131232632 above, and the five text spacing fields end at
     * ic_text_spacing_box_default, 2131232636.
     */
    public static final int ic_text_spacing_anchor_middle = 2131232633;

    public static final int ic_text_spacing_anchor_top = 2131232634;

    public static final int ic_text_spacing_box_custom = 2131232635;

    public static final int ic_text_spacing_box_default = 2131232636;

    public static final int ic_text_style_add = 2131232637;

    /**
     * The notification, _unread and _unread_white toolbar fields take 2131232638 to 2131232640.
     * The scan and settings fields after them come as plain then _white pairs from 2131232641 to
     * 2131232644.
     */
    public static final int ic_toolbar_notification = 2131232638;

    public static final int ic_toolbar_notification_unread = 2131232639;

    public static final int ic_toolbar_notification_unread_white = 2131232640;

    /** Toolbar scan code & setting */
    public static final int ic_toolbar_scan_qr_code = 2131232641;

    public static final int ic_toolbar_scan_qr_code_white = 2131232642;

    public static final int ic_toolbar_settings = 2131232643;

    public static final int ic_toolbar_settings_white = 2131232644;

    public static final int ic_toolbox_filter = 2131232645;

    /**
     * The 27 ic_track_menu_ fields run unbroken from 2131232646 to ic_track_menu_text_spacing at
     * 2131232672, the subtitle alignment field under its heading included, so _text_spacing is
     * _animation + 26.
     */
    public static final int ic_track_menu_animation = 2131232646;

    public static final int ic_track_menu_beats = 2131232647;

    public static final int ic_track_menu_delete = 2131232648;

    public static final int ic_track_menu_duplicate = 2131232649;

    public static final int ic_track_menu_edit = 2131232650;

    public static final int ic_track_menu_filter = 2131232651;

    public static final int ic_track_menu_location = 2131232652;

    public static final int ic_track_menu_options = 2131232653;

    public static final int ic_track_menu_replace = 2131232654;

    public static final int ic_track_menu_sticker_group_delete = 2131232655;

    public static final int ic_track_menu_sticker_group_lock = 2131232656;

    public static final int ic_track_menu_sticker_group_ungroup = 2131232657;

    public static final int ic_track_menu_subtitle_add_key = 2131232658;

    /** 文本对齐 */
    public static final int ic_track_menu_subtitle_alignment = 2131232659;

    public static final int ic_track_menu_subtitle_animation = 2131232660;

    public static final int ic_track_menu_subtitle_color = 2131232661;

    public static final int ic_track_menu_subtitle_del_key = 2131232662;

    public static final int ic_track_menu_subtitle_edit = 2131232663;

    public static final int ic_track_menu_subtitle_font = 2131232664;

    public static final int ic_track_menu_subtitle_font_size = 2131232665;

    public static final int ic_track_menu_subtitle_history = 2131232666;

    public static final int ic_track_menu_subtitle_input = 2131232667;

    public static final int ic_track_menu_subtitle_key_frame_curve = 2131232668;

    public static final int ic_track_menu_subtitle_type = 2131232669;

    public static final int ic_track_menu_text_ai_write = 2131232670;

    public static final int ic_track_menu_text_format = 2131232671;

    public static final int ic_track_menu_text_spacing = 2131232672;

    /**
     * The three trim cursor and arrow fields take 2131232673 to 2131232675, and
     * ic_unchecked_checkbox then skips to 2131232679.
     */
    public static final int ic_trim_cursor_line = 2131232673;

    public static final int ic_trim_decor_arrow_left = 2131232674;

    public static final int ic_trim_decor_arrow_right = 2131232675;

    public static final int ic_unchecked_checkbox = 2131232679;

    public static final int ic_upload_error = 2131232680;

    public static final int ic_verified_badge = 2131232681;

    /**
     * ic_video and ic_video_next take 2131232682 and 2131232683. ic_video_pause then skips two
     * values to 2131232686, before ic_video_play and ic_video_prev at 2131232687 and 2131232688.
     */
    public static final int ic_video = 2131232682;

    public static final int ic_video_next = 2131232683;

    public static final int ic_video_pause = 2131232686;

    public static final int ic_video_play = 2131232687;

    public static final int ic_video_prev = 2131232688;

    public static final int ic_video_template_empty = 2131232689;

    public static final int ic_video_template_empty_dark = 2131232690;

    /**
     * The ic_vol_ fields fill 2131232693 to 2131232700: mute first, then the speaker, speaker
     * group and tv types in dark and light forms, then unmute. The speaker pair is not adjacent,
     * because the speaker group pair sorts between them, so ic_vol_type_speaker_light is
     * ic_vol_type_speaker_dark + 3.
     */
    public static final int ic_vol_mute = 2131232693;

    public static final int ic_vol_type_speaker_dark = 2131232694;

    public static final int ic_vol_type_speaker_group_dark = 2131232695;

    public static final int ic_vol_type_speaker_group_light = 2131232696;

    public static final int ic_vol_type_speaker_light = 2131232697;

    public static final int ic_vol_type_tv_dark = 2131232698;

    public static final int ic_vol_type_tv_light = 2131232699;

    public static final int ic_vol_unmute = 2131232700;

    /**
     * ic_zoom_in at 2131232703 through ic_zoom_out at 2131232709 are seven consecutive values that
     * close the ic_ block; the icon_ fields begin at 2131232710.
     */
    public static final int ic_zoom_in = 2131232703;

    public static final int ic_zoom_move_down = 2131232704;

    public static final int ic_zoom_move_left = 2131232705;

    public static final int ic_zoom_move_right = 2131232706;

    public static final int ic_zoom_move_up = 2131232707;

    public static final int ic_zoom_none = 2131232708;

    public static final int ic_zoom_out = 2131232709;

    /**
     * The icon_ fields run from 2131232710 to icon_youtube at 2131232721. The value 2131232717,
     * between icon_twitter and icon_wechat, is taken by no constant here.
     */
    public static final int icon_email = 2131232710;

    public static final int icon_facebook = 2131232711;

    public static final int icon_ins = 2131232712;

    public static final int icon_qq = 2131232713;

    public static final int icon_telegram = 2131232714;

    public static final int icon_tiktok = 2131232715;

    public static final int icon_twitter = 2131232716;

    public static final int icon_wechat = 2131232718;

    public static final int icon_weibo = 2131232719;

    public static final int icon_whatsapp = 2131232720;

    public static final int icon_youtube = 2131232721;

    /**
     * item_rv_holder_video at 2131232722 and ic_item_holder_video at 2131232244 are different IDs.
     */
    public static final int item_rv_holder_video = 2131232722;

    public static final int local_template_item_duration_bg = 2131232723;

    /**
     * lock at 2131232724 and unlock at 2131233288 are 564 apart, so they cannot be paired by a
     * fixed offset the way the normal and selected fields elsewhere can.
     */
    public static final int lock = 2131232724;

    public static final int material_lanrezo_tip_bg = 2131232735;

    public static final int material_cursor_drawable = 2131232739;

    /**
     * The material_ic_ fields take 2131232782, 2131232783 and 2131232785, then 2131232791 to
     * 2131232796, so they do not form a single run.
     */
    public static final int material_ic_calendar_black_24dp = 2131232782;

    public static final int material_ic_clear_black_24dp = 2131232783;

    public static final int material_ic_edit_black_24dp = 2131232785;

    public static final int material_ic_keyboard_arrow_left_black_24dp = 2131232791;

    public static final int material_ic_keyboard_arrow_next_black_24dp = 2131232792;

    public static final int material_ic_keyboard_arrow_previous_black_24dp = 2131232793;

    public static final int material_ic_keyboard_arrow_right_black_24dp = 2131232794;

    public static final int material_ic_menu_arrow_down_black_24dp = 2131232795;

    public static final int material_ic_menu_arrow_up_black_24dp = 2131232796;

    /**
     * Starts a long unbroken stretch. From matisse_media_grid_duration_bg at 2131232843, each
     * field is one above the last through remove_bg_checkbox_selector at 2131232962, across the
     * media3_, mr_, mtrl_, notification_, permissionx_, quantum_ and other prefixes: 120 values in
     * all.
     */
    public static final int matisse_media_grid_duration_bg = 2131232843;

    public static final int matisse_media_selected_item_bg = 2131232844;

    public static final int media3_icon_circular_play = 2131232845;

    public static final int media3_notification_pause = 2131232846;

    public static final int media3_notification_play = 2131232847;

    public static final int media3_notification_seek_back = 2131232848;

    public static final int media3_notification_seek_forward = 2131232849;

    public static final int media3_notification_seek_to_next = 2131232850;

    public static final int media3_notification_seek_to_previous = 2131232851;

    public static final int media3_notification_small_icon = 2131232852;

    public static final int media_imported_bg = 2131232853;

    public static final int media_session_service_notification_ic_music_note = 2131232854;

    /**
     * The 28 mr_ fields fill 2131232855 to 2131232882. For the connected and connecting buttons,
     * the dialog close and background pairs, the media pause, play and stop pairs and the
     * audiotrack pair, light is dark plus one. mr_button_light at 2131232861, however, is two
     * above mr_button_dark, because mr_button_dark_static sits between them.
     */
    public static final int mr_button_connected_dark = 2131232855;

    public static final int mr_button_connected_light = 2131232856;

    public static final int mr_button_connecting_dark = 2131232857;

    public static final int mr_button_connecting_light = 2131232858;

    public static final int mr_button_dark = 2131232859;

    public static final int mr_button_dark_static = 2131232860;

    public static final int mr_button_light = 2131232861;

    public static final int mr_button_light_static = 2131232862;

    public static final int mr_cast_checkbox = 2131232863;

    public static final int mr_cast_group_seekbar_track = 2131232864;

    public static final int mr_cast_mute_button = 2131232865;

    public static final int mr_cast_route_seekbar_track = 2131232866;

    public static final int mr_cast_stop = 2131232867;

    public static final int mr_cast_thumb = 2131232868;

    public static final int mr_dialog_close_dark = 2131232869;

    public static final int mr_dialog_close_light = 2131232870;

    public static final int mr_dialog_material_background_dark = 2131232871;

    public static final int mr_dialog_material_background_light = 2131232872;

    public static final int mr_group_collapse = 2131232873;

    public static final int mr_group_expand = 2131232874;

    public static final int mr_media_pause_dark = 2131232875;

    public static final int mr_media_pause_light = 2131232876;

    public static final int mr_media_play_dark = 2131232877;

    public static final int mr_media_play_light = 2131232878;

    public static final int mr_media_stop_dark = 2131232879;

    public static final int mr_media_stop_light = 2131232880;

    public static final int mr_vol_type_audiotrack_dark = 2131232881;

    public static final int mr_vol_type_audiotrack_light = 2131232882;

    /**
     * The ten mtrl_ fields take 2131232883 to 2131232892 as part of the long unbroken stretch.
     */
    public static final int mtrl_dialog_background = 2131232883;

    public static final int mtrl_dropdown_arrow = 2131232884;

    public static final int mtrl_ic_arrow_drop_down = 2131232885;

    public static final int mtrl_ic_arrow_drop_up = 2131232886;

    public static final int mtrl_ic_cancel = 2131232887;

    public static final int mtrl_ic_error = 2131232888;

    public static final int mtrl_navigation_bar_item_background = 2131232889;

    public static final int mtrl_popupmenu_background = 2131232890;

    public static final int mtrl_popupmenu_background_dark = 2131232891;

    public static final int mtrl_tabs_default_indicator = 2131232892;

    public static final int music_import_window_bg = 2131232893;

    public static final int navigation_empty_icon = 2131232894;

    /**
     * The eleven notification_ fields take 2131232895 to 2131232905.
     * notification_bg_normal_pressed is notification_bg_normal plus one, while
     * notification_bg_low_pressed is notification_bg_low plus two, because _low_normal sorts
     * between them.
     */
    public static final int notification_action_background = 2131232895;

    public static final int notification_bg = 2131232896;

    public static final int notification_bg_low = 2131232897;

    public static final int notification_bg_low_normal = 2131232898;

    public static final int notification_bg_low_pressed = 2131232899;

    public static final int notification_bg_normal = 2131232900;

    public static final int notification_bg_normal_pressed = 2131232901;

    public static final int notification_icon_background = 2131232902;

    public static final int notification_template_icon_bg = 2131232903;

    public static final int notification_template_icon_low_bg = 2131232904;

    public static final int notification_tile_bg = 2131232905;

    public static final int notify_panel_notification_icon_bg = 2131232906;

    public static final int online_template_item_duration_bg = 2131232907;

    public static final int pattern_item_bg = 2131232908;

    public static final int pb_indeterminate_location = 2131232909;

    /**
     * The five permissionx_ fields take 2131232910 to 2131232914.
     */
    public static final int permissionx_default_dialog_bg = 2131232910;

    public static final int permissionx_ic_alert = 2131232911;

    public static final int permissionx_ic_install = 2131232912;

    public static final int permissionx_ic_notification = 2131232913;

    public static final int permissionx_ic_setting = 2131232914;

    public static final int preference_list_divider_material = 2131232915;

    public static final int project_import_avatar_outer_bg = 2131232916;

    /** project import */
    public static final int project_import_blue_button_bg = 2131232917;

    /**
     * project_import_white_button_bg at 2131232918 is one above the blue button field just above
     * it, which is in turn one above project_import_avatar_outer_bg at 2131232916.
     */
    public static final int project_import_white_button_bg = 2131232918;

    /**
     * Begins the 41 quantum_ic_ fields, an unbroken run from 2131232919 to
     * quantum_ic_volume_up_white_36 at 2131232959, so that last field is this one plus 40.
     */
    public static final int quantum_ic_art_track_grey600_48 = 2131232919;

    public static final int quantum_ic_bigtop_updates_white_24 = 2131232920;

    public static final int quantum_ic_cast_connected_white_24 = 2131232921;

    public static final int quantum_ic_cast_white_36 = 2131232922;

    public static final int quantum_ic_clear_white_24 = 2131232923;

    public static final int quantum_ic_closed_caption_grey600_36 = 2131232924;

    public static final int quantum_ic_closed_caption_white_36 = 2131232925;

    public static final int quantum_ic_forward_10_white_24 = 2131232926;

    public static final int quantum_ic_forward_30_grey600_36 = 2131232927;

    public static final int quantum_ic_forward_30_white_24 = 2131232928;

    public static final int quantum_ic_forward_30_white_36 = 2131232929;

    public static final int quantum_ic_keyboard_arrow_down_white_36 = 2131232930;

    public static final int quantum_ic_pause_circle_filled_grey600_36 = 2131232931;

    public static final int quantum_ic_pause_circle_filled_white_36 = 2131232932;

    public static final int quantum_ic_pause_grey600_36 = 2131232933;

    public static final int quantum_ic_pause_grey600_48 = 2131232934;

    public static final int quantum_ic_pause_white_24 = 2131232935;

    public static final int quantum_ic_play_arrow_grey600_36 = 2131232936;

    public static final int quantum_ic_play_arrow_grey600_48 = 2131232937;

    public static final int quantum_ic_play_arrow_white_24 = 2131232938;

    public static final int quantum_ic_play_circle_filled_grey600_36 = 2131232939;

    public static final int quantum_ic_play_circle_filled_white_36 = 2131232940;

    public static final int quantum_ic_refresh_white_24 = 2131232941;

    public static final int quantum_ic_replay_10_white_24 = 2131232942;

    public static final int quantum_ic_replay_30_grey600_36 = 2131232943;

    public static final int quantum_ic_replay_30_white_24 = 2131232944;

    public static final int quantum_ic_replay_30_white_36 = 2131232945;

    public static final int quantum_ic_replay_white_24 = 2131232946;

    public static final int quantum_ic_skip_next_grey600_36 = 2131232947;

    public static final int quantum_ic_skip_next_white_24 = 2131232948;

    public static final int quantum_ic_skip_next_white_36 = 2131232949;

    public static final int quantum_ic_skip_previous_grey600_36 = 2131232950;

    public static final int quantum_ic_skip_previous_white_24 = 2131232951;

    public static final int quantum_ic_skip_previous_white_36 = 2131232952;

    public static final int quantum_ic_stop_grey600_36 = 2131232953;

    public static final int quantum_ic_stop_grey600_48 = 2131232954;

    public static final int quantum_ic_stop_white_24 = 2131232955;

    public static final int quantum_ic_volume_off_grey600_36 = 2131232956;

    public static final int quantum_ic_volume_off_white_36 = 2131232957;

    public static final int quantum_ic_volume_up_grey600_36 = 2131232958;

    public static final int quantum_ic_volume_up_white_36 = 2131232959;

    /**
     * The three remove_bg_checkbox_ fields take 2131232960 to 2131232962 and end the long unbroken
     * stretch. rotation_shortcut_key_bg then skips 2131232963 to 2131232965.
     */
    public static final int remove_bg_checkbox_checked = 2131232960;

    public static final int remove_bg_checkbox_normal = 2131232961;

    public static final int remove_bg_checkbox_selector = 2131232962;

    public static final int rotation_shortcut_key_bg = 2131232966;

    /**
     * The five round_ dialog backgrounds take 2131232967 to 2131232971 in name order, with the
     * three black variants in the middle.
     */
    public static final int round_dialog_bg = 2131232967;

    public static final int round_dialog_black_bg = 2131232968;

    public static final int round_dialog_black_bg_1d1f23 = 2131232969;

    public static final int round_dialog_dark_bg = 2131232970;

    public static final int round_translucence_dialog_bg = 2131232971;

    /**
     * selector_subtitle_animation_item at 2131232973 is a different ID from the
     * bg_subtitle_animation_item_ pair near the top. From shape_dialog_bg at 2131232975 the values
     * run one by one to 2131232982.
     */
    public static final int selector_subtitle_animation_item = 2131232973;

    public static final int shape_dialog_bg = 2131232975;

    public static final int shape_dialog_black_bg = 2131232976;

    public static final int subtitle_input_action_bg = 2131232977;

    public static final int subtitle_star_line = 2131232978;

    public static final int subtitle_type_bg = 2131232979;

    /**
     * switch_seek_progress and the two switch seek thumbs fill 2131232980 to 2131232982, with
     * switch_seek_thumb_precessed one above switch_seek_thumb_normal.
     */
    public static final int switch_seek_progress = 2131232980;

    public static final int switch_seek_thumb_normal = 2131232981;

    public static final int switch_seek_thumb_precessed = 2131232982;

    /**
     * The values spread out here: 2131233030, then 2131233116, then 2131233158 and 2131233159.
     * These neighbours differ by 86 and by 42 rather than by one.
     */
    public static final int template_editor_sticker_bottom_item_color_border = 2131233030;

    public static final int template_premium_material_item_bg = 2131233116;

    public static final int test_custom_background = 2131233158;

    public static final int test_level_drawable = 2131233159;

    /**
     * thumb_switch_seek_bar at 2131233160 is neither of the switch seek thumbs above.
     * tooltip_frame_dark, tooltip_frame_light and trim_decor_bg continue one by one to 2131233163.
     */
    public static final int thumb_switch_seek_bar = 2131233160;

    public static final int tooltip_frame_dark = 2131233161;

    public static final int tooltip_frame_light = 2131233162;

    public static final int trim_decor_bg = 2131233163;

    /**
     * unlock jumps 125 past trim_decor_bg, to 2131233288, and the video_ fields start right after
     * it.
     */
    public static final int unlock = 2131233288;

    /** Video Add Button */
    public static final int video_add_button_bg = 2131233289;

    /**
     * video_add_button_bg sits at 2131233289 above. The 34 fields from there to
     * volume_seek_thumb_pressed at 2131233322 are consecutive, so volume_seek_thumb_pressed is
     * video_add_button_bg + 33.
     */
    public static final int video_back = 2131233290;

    public static final int video_backward_icon = 2131233291;

    public static final int video_brightness_6_white_36dp = 2131233292;

    public static final int video_click_error_selector = 2131233293;

    public static final int video_click_pause_selector = 2131233294;

    public static final int video_click_play_selector = 2131233295;

    public static final int video_dialog_progress = 2131233296;

    public static final int video_dialog_progress_bg = 2131233297;

    public static final int video_enlarge = 2131233298;

    /**
     * In each normal and pressed pair of this run, pressed is one above normal: video_error at
     * 2131233299 and 2131233300, video_pause at 2131233305 and 2131233306, video_play at
     * 2131233307 and 2131233308, video_seek_thumb at 2131233312 and 2131233313, and
     * volume_seek_thumb at 2131233321 and 2131233322.
     */
    public static final int video_error_normal = 2131233299;

    public static final int video_error_pressed = 2131233300;

    public static final int video_forward_icon = 2131233301;

    public static final int video_jump_btn_bg = 2131233302;

    public static final int video_loading = 2131233303;

    public static final int video_loading_bg = 2131233304;

    public static final int video_pause_normal = 2131233305;

    public static final int video_pause_pressed = 2131233306;

    public static final int video_play_normal = 2131233307;

    public static final int video_play_pressed = 2131233308;

    public static final int video_progress = 2131233309;

    public static final int video_seek_progress = 2131233310;

    /**
     * video_seek_thumb at 2131233311 is a field of its own, one below video_seek_thumb_normal, and
     * not an alias for it. volume_seek_thumb at 2131233320 relates to volume_seek_thumb_normal in
     * the same way.
     */
    public static final int video_seek_thumb = 2131233311;

    public static final int video_seek_thumb_normal = 2131233312;

    public static final int video_seek_thumb_pressed = 2131233313;

    public static final int video_shrink = 2131233314;

    public static final int video_small_close = 2131233315;

    public static final int video_title_bg = 2131233316;

    public static final int video_volume_icon = 2131233317;

    public static final int video_volume_progress_bg = 2131233318;

    public static final int volume_seek_progress = 2131233319;

    public static final int volume_seek_thumb = 2131233320;

    public static final int volume_seek_thumb_normal = 2131233321;

    public static final int volume_seek_thumb_pressed = 2131233322;

    /**
     * The three zxl_torch_ fields hold the highest values in the class, 2131233325 to 2131233327,
     * after a skip of 2131233323 and 2131233324. The span from the first field to the last is
     * 2131233327 - 2131230743 = 2584, so the difference between any two fields here is a small int
     * that cannot overflow.
     */
    public static final int zxl_torch_off = 2131233325;

    public static final int zxl_torch_on = 2131233326;

    public static final int zxl_torch_selector = 2131233327;
    
    /**
     * The constructor is private with an empty body, so no code outside this class can create an
     * instance, and since each field is static an instance would hold nothing.
     */
    private R$drawable() {
    }
}
