/*
 * Maps drawable resource names to the int IDs that the Android resource table gives them, so that
 * code can name an image or shape instead of writing its number. There are 330 public static final
 * int fields and no methods. Every value has the same high 16 bits, 0x7f08, and differs only in
 * its low 16-bit entry index. The names run in ascending character order, and the values climb
 * with them. So a field's position in the list fixes its number, and its spelling has no effect on
 * the number. A caller reads a field and passes the int wherever a drawable resource ID is
 * expected, so each value must match the resource table it was generated with.
 */
package com.fendevan.brasanor;

/**
 * Every field is a compile-time constant, so javac copies its value into each class that reads it
 * instead of loading it at run time. If a number here changes and the classes that read it are not
 * recompiled, they keep the old ID. The class is final, so no subclass can add fields beside these
 * or hide them.
 */
public final class R$drawable {
    /**
     * An Android resource ID has the layout 0xPPTTEEEE: package byte, type byte, then a 16-bit
     * entry index. Here that is 0x7f, 0x08 and entry 0x0017, so the first index is 23, not 0.
     * Traced in decimal: 0x7f << 24 is 2130706432, 0x08 << 16 is 524288, and adding 23 gives
     * 2131230743.
     */
    public static final int abc_ab_share_pack_mtrl_alpha = 0x7f080017;
    public static final int abc_action_bar_item_background_material = 0x7f080018;
    public static final int abc_btn_borderless_material = 0x7f080019;
    public static final int abc_btn_check_material = 0x7f08001a;
    public static final int abc_btn_check_material_anim = 0x7f08001b;
    /**
     * The suffixes _000 and _015 are compared as text, not as numbers. So _000 gets 0x1c (28) and
     * _015 the next ID, 0x1d (29).
     */
    public static final int abc_btn_check_to_on_mtrl_000 = 0x7f08001c;
    public static final int abc_btn_check_to_on_mtrl_015 = 0x7f08001d;
    public static final int abc_btn_colored_material = 0x7f08001e;
    public static final int abc_btn_default_mtrl_shape = 0x7f08001f;
    public static final int abc_btn_radio_material = 0x7f080020;
    public static final int abc_btn_radio_material_anim = 0x7f080021;
    public static final int abc_btn_radio_to_on_mtrl_000 = 0x7f080022;
    public static final int abc_btn_radio_to_on_mtrl_015 = 0x7f080023;
    /**
     * The digits in _00001 and _00012 differ by 11, but the IDs, 0x24 and 0x25 (36 and 37), differ
     * by one. An ID moves up by one per name in sorted order and takes nothing from numbers in the
     * name.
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
    /**
     * The _dark and _light variants are two constants with consecutive values, 0x39 and 0x3a.
     * Picking a theme variant means picking the field, because no value here is worked out from
     * another.
     */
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
    /**
     * Up to bg_frame_type, each field's entry index is 0x17 plus its zero-based place in the list.
     * This field is at place 48, so 23 + 48 = 71, which is 0x47, and that is its value.
     */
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
    /**
     * abc_vector_test, at 0x65 (101), is the last abc_ field. account_avatar_circle_bg follows at
     * 0x66 (102). All prefixes share one numbering sequence, and no prefix starts again from a
     * base of its own.
     */
    public static final int abc_vector_test = 0x7f080065;
    public static final int account_avatar_circle_bg = 0x7f080066;
    public static final int account_bg = 0x7f080067;
    public static final int account_button_bg_light = 0x7f080068;
    public static final int account_replace_ic_logo_account = 0x7f080069;
    public static final int account_replace_welcome_blur = 0x7f08006a;
    public static final int admob_close_button_black_circle_white_cross = 0x7f08006b;
    public static final int admob_close_button_white_circle_black_cross = 0x7f08006c;
    public static final int all_round_dialog_bg = 0x7f08006d;
    public static final int all_round_dialog_black_bg = 0x7f08006e;
    public static final int avd_hide_password = 0x7f08006f;
    public static final int avd_show_password = 0x7f080070;
    public static final int background_blur_seek_progress = 0x7f080071;
    public static final int background_image_selected_bg = 0x7f080072;
    public static final int background_selected_bg_2194ff = 0x7f080073;
    public static final int basebusiness_blue_button_bg = 0x7f080074;
    public static final int basebusiness_ic_pro_label = 0x7f080075;
    public static final int basebusiness_ic_pro_label_with_border = 0x7f080076;
    /**
     * bg_26282d_button sorts before bg_ai_write_normal because '2' comes before 'a' in character
     * order. That gives the name with digits the lower ID, 0x77 (119).
     */
    public static final int bg_26282d_button = 0x7f080077;
    public static final int bg_ai_write_normal = 0x7f080078;
    public static final int bg_ai_write_selected = 0x7f080079;
    public static final int bg_area_category_normal = 0x7f08007a;
    public static final int bg_area_category_selected = 0x7f08007b;
    public static final int bg_blue_button = 0x7f08007c;
    public static final int bg_blur_type = 0x7f08007d;
    public static final int bg_button_cancel = 0x7f08007e;
    public static final int bg_common_popup = 0x7f08007f;
    public static final int bg_common_tip_dialog = 0x7f080080;
    public static final int bg_cover_template_download = 0x7f080081;
    public static final int bg_edit_text_single_input = 0x7f080082;
    public static final int bg_editor_add_font = 0x7f080083;
    public static final int bg_editor_ai_write_wait = 0x7f080084;
    public static final int bg_editor_dialog = 0x7f080085;
    public static final int bg_editor_import_font = 0x7f080086;
    public static final int bg_editor_remove_bg_preview = 0x7f080087;
    public static final int bg_editor_remove_bg_progress = 0x7f080088;
    public static final int bg_editor_remove_bg_progress_dialog = 0x7f080089;
    public static final int bg_editor_remove_bg_visible_toggle = 0x7f08008a;
    public static final int bg_editor_result_tip_dialog = 0x7f08008b;
    public static final int bg_editor_trim_popup = 0x7f08008c;
    /**
     * The _bottom, _middle and _top fields get 0x8d, 0x8e and 0x8f because their suffixes sort
     * alphabetically. That is not the top-to-bottom order the words describe, so don't expect the
     * values to follow the layout order.
     */
    public static final int bg_family_font_item_bottom = 0x7f08008d;
    public static final int bg_family_font_item_middle = 0x7f08008e;
    public static final int bg_family_font_item_top = 0x7f08008f;
    public static final int bg_feedback_similar_list = 0x7f080090;
    public static final int bg_font_edit_option = 0x7f080091;
    public static final int bg_font_license = 0x7f080092;
    public static final int bg_font_preview = 0x7f080093;
    public static final int bg_frame_type = 0x7f080094;
    /**
     * bg_frame_type holds 0x94 (148), but this field holds 0x96 (150), so the sequence jumps by
     * two here. From here until the next jump, the index is 0x18 plus the field's place. For this
     * field, 24 + 126 = 150. Never find a neighbouring drawable by adding 1 to a field's value;
     * read the field by name.
     */
    public static final int bg_gradient_editor_end = 0x7f080096;
    public static final int bg_gradient_editor_start = 0x7f080097;
    public static final int bg_gray_button = 0x7f080098;
    public static final int bg_help_video = 0x7f080099;
    public static final int bg_help_video_head = 0x7f08009a;
    public static final int bg_item_layer_select_normal = 0x7f08009b;
    public static final int bg_item_layer_select_selected = 0x7f08009c;
    public static final int bg_media_duration_text = 0x7f08009d;
    public static final int bg_media_selector_bottom_menu_gradient = 0x7f08009e;
    public static final int bg_mix_alpha_menu = 0x7f08009f;
    public static final int bg_precision_choose_bg = 0x7f0800a0;
    /**
     * The bg_remove_bg_ fields share a prefix, so they sit together as nine consecutive IDs, 0xa1
     * to 0xa9 (161 to 169), ordered by what follows the prefix.
     */
    public static final int bg_remove_bg_background_black = 0x7f0800a1;
    public static final int bg_remove_bg_background_white = 0x7f0800a2;
    public static final int bg_remove_bg_brush = 0x7f0800a3;
    public static final int bg_remove_bg_cutout_stroke_type = 0x7f0800a4;
    public static final int bg_remove_bg_mask = 0x7f0800a5;
    public static final int bg_remove_bg_mask_custom = 0x7f0800a6;
    public static final int bg_remove_bg_mask_small = 0x7f0800a7;
    public static final int bg_remove_bg_transparent = 0x7f0800a8;
    public static final int bg_remove_bg_wipe = 0x7f0800a9;
    public static final int bg_round_white = 0x7f0800aa;
    public static final int bg_select_shadows_color = 0x7f0800ab;
    public static final int bg_selector_next = 0x7f0800ac;
    public static final int bg_shadow_drop_direction = 0x7f0800ad;
    public static final int bg_shadow_type_normal = 0x7f0800ae;
    public static final int bg_shadow_type_selected = 0x7f0800af;
    public static final int bg_share_project_apply = 0x7f0800b0;
    public static final int bg_subtitle_animation_item_normal = 0x7f0800b1;
    public static final int bg_subtitle_animation_item_selected = 0x7f0800b2;
    public static final int bg_subtitle_fonts = 0x7f0800b3;
    public static final int bg_template_export_scrollbar = 0x7f0800b4;
    /**
     * bg_template_export_scrollbar is 0xb4 (180) and this field is 0xb6 (182), a second jump of
     * two. From here to the last field there are no more gaps, so the index is 0x19 plus the
     * field's place. For this field, 25 + 157 = 182.
     */
    public static final int bg_template_select_media_count = 0x7f0800b6;
    public static final int bg_top_popup = 0x7f0800b7;
    public static final int bg_upload_feedback_photo = 0x7f0800b8;
    public static final int bg_video_play = 0x7f0800b9;
    public static final int brvah_sample_footer_loading = 0x7f0800ba;
    public static final int brvah_sample_footer_loading_progress = 0x7f0800bb;
    /**
     * Each checked, unchecked, on and off state has its own ID, and so does each _animation
     * transition between them. A caller that changes state has to pick a different field, because
     * nothing here ties one state's value to another's.
     */
    public static final int btn_checkbox_checked_mtrl = 0x7f0800bc;
    public static final int btn_checkbox_checked_to_unchecked_mtrl_animation = 0x7f0800bd;
    public static final int btn_checkbox_unchecked_mtrl = 0x7f0800be;
    public static final int btn_checkbox_unchecked_to_checked_mtrl_animation = 0x7f0800bf;
    public static final int btn_delete_account = 0x7f0800c0;
    public static final int btn_radio_off_mtrl = 0x7f0800c1;
    public static final int btn_radio_off_to_on_mtrl_animation = 0x7f0800c2;
    public static final int btn_radio_on_mtrl = 0x7f0800c3;
    public static final int btn_radio_on_to_off_mtrl_animation = 0x7f0800c4;
    /**
     * These cast_abc_scrubber fields, 0xc5 to 0xc8 (197 to 200), end like the abc_scrubber fields
     * at 0x4c to 0x4f, but they are separate constants with separate values. Swapping one prefix
     * for the other in a caller changes which resource it gets.
     */
    public static final int cast_abc_scrubber_control_off_mtrl_alpha = 0x7f0800c5;
    public static final int cast_abc_scrubber_control_to_pressed_mtrl_000 = 0x7f0800c6;
    public static final int cast_abc_scrubber_control_to_pressed_mtrl_005 = 0x7f0800c7;
    public static final int cast_abc_scrubber_primary_mtrl_alpha = 0x7f0800c8;
    public static final int cast_album_art_placeholder = 0x7f0800c9;
    public static final int cast_album_art_placeholder_large = 0x7f0800ca;
    public static final int cast_expanded_controller_actionbar_bg_gradient_light = 0x7f0800cb;
    public static final int cast_expanded_controller_bg_gradient_light = 0x7f0800cc;
    public static final int cast_expanded_controller_live_indicator_drawable = 0x7f0800cd;
    public static final int cast_expanded_controller_seekbar_thumb = 0x7f0800ce;
    public static final int cast_expanded_controller_seekbar_track = 0x7f0800cf;
    /**
     * The expanded and mini icon sets share suffixes such as _pause and _play, but each field has
     * its own value. For example, the expanded pause is 0xd3 and the mini pause is 0xdc.
     */
    public static final int cast_ic_expanded_controller_closed_caption = 0x7f0800d0;
    public static final int cast_ic_expanded_controller_forward30 = 0x7f0800d1;
    public static final int cast_ic_expanded_controller_mute = 0x7f0800d2;
    public static final int cast_ic_expanded_controller_pause = 0x7f0800d3;
    public static final int cast_ic_expanded_controller_play = 0x7f0800d4;
    public static final int cast_ic_expanded_controller_rewind30 = 0x7f0800d5;
    public static final int cast_ic_expanded_controller_skip_next = 0x7f0800d6;
    public static final int cast_ic_expanded_controller_skip_previous = 0x7f0800d7;
    public static final int cast_ic_expanded_controller_stop = 0x7f0800d8;
    public static final int cast_ic_mini_controller_closed_caption = 0x7f0800d9;
    public static final int cast_ic_mini_controller_forward30 = 0x7f0800da;
    public static final int cast_ic_mini_controller_mute = 0x7f0800db;
    public static final int cast_ic_mini_controller_pause = 0x7f0800dc;
    public static final int cast_ic_mini_controller_pause_large = 0x7f0800dd;
    public static final int cast_ic_mini_controller_play = 0x7f0800de;
    public static final int cast_ic_mini_controller_play_large = 0x7f0800df;
    public static final int cast_ic_mini_controller_rewind30 = 0x7f0800e0;
    public static final int cast_ic_mini_controller_skip_next = 0x7f0800e1;
    public static final int cast_ic_mini_controller_skip_prev = 0x7f0800e2;
    public static final int cast_ic_mini_controller_stop = 0x7f0800e3;
    public static final int cast_ic_mini_controller_stop_large = 0x7f0800e4;
    /**
     * The digits in _0, _1 and _2 sort before letters, so these fields take the three lowest IDs
     * of their group, 0xe5 to 0xe7 (229 to 231). They come ahead of _connecting at 0xe8.
     */
    public static final int cast_ic_notification_0 = 0x7f0800e5;
    public static final int cast_ic_notification_1 = 0x7f0800e6;
    public static final int cast_ic_notification_2 = 0x7f0800e7;
    public static final int cast_ic_notification_connecting = 0x7f0800e8;
    public static final int cast_ic_notification_disconnect = 0x7f0800e9;
    public static final int cast_ic_notification_forward = 0x7f0800ea;
    /**
     * _forward, _forward10 and _forward30 get 0xea, 0xeb and 0xec. A name that is a prefix of a
     * longer one sorts first, so the bare name comes before its suffixed variants.
     */
    public static final int cast_ic_notification_forward10 = 0x7f0800eb;
    public static final int cast_ic_notification_forward30 = 0x7f0800ec;
    public static final int cast_ic_notification_on = 0x7f0800ed;
    public static final int cast_ic_notification_pause = 0x7f0800ee;
    public static final int cast_ic_notification_play = 0x7f0800ef;
    public static final int cast_ic_notification_rewind = 0x7f0800f0;
    public static final int cast_ic_notification_rewind10 = 0x7f0800f1;
    public static final int cast_ic_notification_rewind30 = 0x7f0800f2;
    public static final int cast_ic_notification_skip_next = 0x7f0800f3;
    public static final int cast_ic_notification_skip_prev = 0x7f0800f4;
    public static final int cast_ic_notification_small_icon = 0x7f0800f5;
    public static final int cast_ic_notification_stop_live_stream = 0x7f0800f6;
    public static final int cast_ic_stop_circle_filled_grey600 = 0x7f0800f7;
    public static final int cast_ic_stop_circle_filled_white = 0x7f0800f8;
    public static final int cast_mini_controller_gradient_light = 0x7f0800f9;
    public static final int cast_mini_controller_progress_drawable = 0x7f0800fa;
    public static final int cast_skip_ad_label_border = 0x7f0800fb;
    public static final int cast_tooltip_background = 0x7f0800fc;
    public static final int cloud_button_bg_0a84ff = 0x7f0800fd;
    public static final int cloud_download_progress = 0x7f0800fe;
    public static final int cloud_space_bg = 0x7f0800ff;
    /**
     * This field reaches entry 0x0100 (256), the first index that needs more than one byte. The
     * entry part is 16 bits wide, so indexes up to 0xffff still fit under the same 0x7f08 high
     * half without changing the package or type byte.
     */
    public static final int com_facebook_auth_dialog_background = 0x7f080100;
    public static final int com_facebook_auth_dialog_cancel_background = 0x7f080101;
    public static final int com_facebook_auth_dialog_header_background = 0x7f080102;
    public static final int com_facebook_button_background = 0x7f080103;
    public static final int com_facebook_button_icon = 0x7f080104;
    public static final int com_facebook_button_like_background = 0x7f080105;
    public static final int com_facebook_button_like_icon_selected = 0x7f080106;
    public static final int com_facebook_button_send_background = 0x7f080107;
    public static final int com_facebook_button_send_icon_blue = 0x7f080108;
    public static final int com_facebook_button_send_icon_white = 0x7f080109;
    public static final int com_facebook_close = 0x7f08010a;
    public static final int com_facebook_favicon_blue = 0x7f08010b;
    public static final int com_facebook_profile_picture_blank_portrait = 0x7f08010c;
    public static final int com_facebook_profile_picture_blank_square = 0x7f08010d;
    public static final int com_facebook_send_button_icon = 0x7f08010e;
    /**
     * The tooltip fields are grouped by colour through their shared prefix: tooltip_black_* runs
     * from 0x10f to 0x112 and tooltip_blue_* from 0x113 to 0x116. Within each colour the order is
     * background, bottomnub, topnub, xout.
     */
    public static final int com_facebook_tooltip_black_background = 0x7f08010f;
    public static final int com_facebook_tooltip_black_bottomnub = 0x7f080110;
    public static final int com_facebook_tooltip_black_topnub = 0x7f080111;
    public static final int com_facebook_tooltip_black_xout = 0x7f080112;
    public static final int com_facebook_tooltip_blue_background = 0x7f080113;
    public static final int com_facebook_tooltip_blue_bottomnub = 0x7f080114;
    public static final int com_facebook_tooltip_blue_topnub = 0x7f080115;
    public static final int com_facebook_tooltip_blue_xout = 0x7f080116;
    /**
     * common_arrow_right, at 0x117 (279), begins the common_ group. The group runs to the last
     * field at 0x162 (354), which is 76 consecutive IDs with no gap.
     */
    public static final int common_arrow_right = 0x7f080117;
    public static final int common_arrow_right_gray = 0x7f080118;
    public static final int common_avatar_default = 0x7f080119;
    public static final int common_black_textview_bg = 0x7f08011a;
    public static final int common_blue_button_bg = 0x7f08011b;
    public static final int common_blue_button_bg_dark = 0x7f08011c;
    public static final int common_blue_textview_bg = 0x7f08011d;
    /**
     * These four common_button_bg_ fields are ordered by their suffixes compared as text, which
     * gives 0x11e to 0x121. The suffix text plays no part in the value.
     */
    public static final int common_button_bg_26292f_90 = 0x7f08011e;
    public static final int common_button_bg_30343c = 0x7f08011f;
    public static final int common_button_bg_313339 = 0x7f080120;
    public static final int common_button_bg_f3f4f8 = 0x7f080121;
    public static final int common_button_cancel = 0x7f080122;
    public static final int common_button_feedback_success = 0x7f080123;
    public static final int common_create_folder_named_bg = 0x7f080124;
    public static final int common_create_folder_named_bg_dark = 0x7f080125;
    public static final int common_dark_request_subscribe_cancal_bg = 0x7f080126;
    public static final int common_dialog_select_item_check = 0x7f080127;
    public static final int common_dialog_select_round_bg = 0x7f080128;
    public static final int common_dialog_white_bg = 0x7f080129;
    public static final int common_edit_text_cursor = 0x7f08012a;
    public static final int common_feedback_collapse = 0x7f08012b;
    public static final int common_feedback_discord = 0x7f08012c;
    public static final int common_feedback_facebook = 0x7f08012d;
    public static final int common_feedback_instagram = 0x7f08012e;
    public static final int common_feedback_success = 0x7f08012f;
    public static final int common_folder_color = 0x7f080130;
    public static final int common_folder_color_selected_bg = 0x7f080131;
    public static final int common_folder_color_selected_bg_dark = 0x7f080132;
    public static final int common_folder_cover_bg = 0x7f080133;
    public static final int common_folder_cover_bg_dark = 0x7f080134;
    public static final int common_folder_cover_cutout_without_bg_86_86 = 0x7f080135;
    public static final int common_folder_cover_default_without_bg_86_86 = 0x7f080136;
    public static final int common_folder_cover_favorited_86_86 = 0x7f080137;
    public static final int common_folder_cover_new_folder_86_86 = 0x7f080138;
    public static final int common_folder_rename = 0x7f080139;
    public static final int common_full_open_on_phone = 0x7f08013a;
    /**
     * The common_google_signin_btn_ fields list the icon and text variants separately for dark,
     * light, focused, normal, normal_background and disabled. That is 18 fields, 0x13b to 0x14c
     * (315 to 332), and each variant is only reached through its own field.
     */
    public static final int common_google_signin_btn_icon_dark = 0x7f08013b;
    public static final int common_google_signin_btn_icon_dark_focused = 0x7f08013c;
    public static final int common_google_signin_btn_icon_dark_normal = 0x7f08013d;
    public static final int common_google_signin_btn_icon_dark_normal_background = 0x7f08013e;
    public static final int common_google_signin_btn_icon_disabled = 0x7f08013f;
    public static final int common_google_signin_btn_icon_light = 0x7f080140;
    public static final int common_google_signin_btn_icon_light_focused = 0x7f080141;
    public static final int common_google_signin_btn_icon_light_normal = 0x7f080142;
    public static final int common_google_signin_btn_icon_light_normal_background = 0x7f080143;
    public static final int common_google_signin_btn_text_dark = 0x7f080144;
    public static final int common_google_signin_btn_text_dark_focused = 0x7f080145;
    public static final int common_google_signin_btn_text_dark_normal = 0x7f080146;
    public static final int common_google_signin_btn_text_dark_normal_background = 0x7f080147;
    public static final int common_google_signin_btn_text_disabled = 0x7f080148;
    public static final int common_google_signin_btn_text_light = 0x7f080149;
    public static final int common_google_signin_btn_text_light_focused = 0x7f08014a;
    public static final int common_google_signin_btn_text_light_normal = 0x7f08014b;
    public static final int common_google_signin_btn_text_light_normal_background = 0x7f08014c;
    /**
     * common_gray_button_bg_dark (0x14d) and common_grey_button_bg (0x14e) are different fields.
     * The spelling decides which ID a caller gets, so one can't stand in for the other.
     */
    public static final int common_gray_button_bg_dark = 0x7f08014d;
    public static final int common_grey_button_bg = 0x7f08014e;
    /**
     * The common_ic_ icon fields run from 0x14f to 0x15e, sixteen IDs in sorted order, from
     * common_ic_bottom_menu_add to common_ic_toolbar_more.
     */
    public static final int common_ic_bottom_menu_add = 0x7f08014f;
    public static final int common_ic_close_white = 0x7f080150;
    public static final int common_ic_editor_export = 0x7f080151;
    public static final int common_ic_editor_help = 0x7f080152;
    public static final int common_ic_editor_more = 0x7f080153;
    public static final int common_ic_editor_save = 0x7f080154;
    public static final int common_ic_import_project_completed = 0x7f080155;
    public static final int common_ic_rename_gray = 0x7f080156;
    public static final int common_ic_search = 0x7f080157;
    public static final int common_ic_search_close = 0x7f080158;
    public static final int common_ic_share_logo = 0x7f080159;
    public static final int common_ic_status_network_error = 0x7f08015a;
    public static final int common_ic_toolbar_back_black = 0x7f08015b;
    public static final int common_ic_toolbar_close = 0x7f08015c;
    public static final int common_ic_toolbar_close_black = 0x7f08015d;
    public static final int common_ic_toolbar_more = 0x7f08015e;
    /**
     * common_icon_rename sorts after common_ic_toolbar_more because '_' comes before 'o' in
     * character order. That gives it 0x15f (351), just after 0x15e.
     */
    public static final int common_icon_rename = 0x7f08015f;
    public static final int common_menu_more = 0x7f080160;
    public static final int common_premium_subscribe_bg = 0x7f080161;
    /**
     * The last field holds 0x7f080162, entry 354. Its place is 329, and 25 + 329 = 354. With the
     * first field at 23 and two indexes skipped, the 330 fields cover a span of 332 values.
     */
    public static final int common_premium_subscribe_pro_bg = 0x7f080162;
}
