/*
 * Holds a read-only table that pairs each drawable name with a fixed int value, so other code can
 * name an image, icon or shape by a Java identifier instead of a raw number. The class has no
 * methods and no instance state: its only members are public static final int fields with constant
 * initializers and a private constructor that blocks instantiation. Each field is a compile-time
 * constant, so javac copies its value into every class that uses it, and reading one never
 * triggers initialization of this class. Down the list the values rise strictly from 0x7f080017 to
 * 0x7f080a2f, so no two names share a value.
 */
package com.fendevan.folder;

/**
 * Declared final and given only a private constructor, so other code can neither subclass it nor
 * create an instance; it serves purely as a namespace for the constants below. The dollar sign is
 * an ordinary legal identifier character in Java, so the class is named and referenced exactly as
 * written, for example R$drawable.abc_vector_test. Because every field is public, static and
 * final, any code can read a value, and an assignment to one is rejected at compile time.
 */
public final class R$drawable {
  /**
   * First and smallest value. In decimal, 0x7f080017 is 0x7f080000 (2131230720) plus 0x17 (23),
   * which gives 2131230743. The top byte 0x7f leaves the sign bit clear, so this value and all
   * later ones are positive ints below Integer.MAX_VALUE (0x7fffffff). The initializer is a
   * constant expression, so any caller compiled against this field holds 2131230743 in its own
   * bytecode. Editing the literal here does not change such a caller until that caller is
   * recompiled as well.
   */
  public static final int abc_ab_share_pack_mtrl_alpha = 0x7f080017;

  /**
   * One above the field before it (0x7f080018 against 0x7f080017). Since these are constant
   * variables, any two of them may serve as case labels in one switch statement. javac accepts
   * that only while their values differ, so giving a new field a value that is already used breaks
   * any switch that lists both names, and it also makes a reverse lookup from value to name
   * ambiguous.
   */
  public static final int abc_action_bar_item_background_material = 0x7f080018;

  public static final int abc_btn_borderless_material = 0x7f080019;

  /**
   * abc_btn_check_material (0x7f08001a) and abc_btn_check_material_anim (0x7f08001b) sit side by
   * side because, in this file, a name is followed directly by its longer extensions. The language
   * links the two ints in no way. Code that needs the animated variant must name it and must not
   * add 1 to the plain one.
   */
  public static final int abc_btn_check_material = 0x7f08001a;

  public static final int abc_btn_check_material_anim = 0x7f08001b;

  /**
   * The digits 000 and 015 belong to the identifiers and do not appear in the values. The two
   * fields hold 0x7f08001c and 0x7f08001d, which are one apart and not fifteen, so an id cannot be
   * derived from a name's numeric suffix.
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
   * The same holds for 00001 and 00012. The values 0x7f080024 and 0x7f080025 differ by 1, not by
   * 11.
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

  /**
   * The left, middle and right handles take 0x7f08005d, 0x7f08005e and 0x7f08005f. They follow the
   * alphabetical order of the suffix words, which here matches their position order only by
   * chance.
   */
  public static final int abc_text_select_handle_left_mtrl = 0x7f08005d;

  public static final int abc_text_select_handle_middle_mtrl = 0x7f08005e;

  public static final int abc_text_select_handle_right_mtrl = 0x7f08005f;

  public static final int abc_textfield_activated_mtrl_alpha = 0x7f080060;

  public static final int abc_textfield_default_mtrl_alpha = 0x7f080061;

  public static final int abc_textfield_search_activated_mtrl_alpha = 0x7f080062;

  public static final int abc_textfield_search_default_mtrl_alpha = 0x7f080063;

  public static final int abc_textfield_search_material = 0x7f080064;

  /**
   * Last field with the abc_ prefix. That prefix runs without a break from 0x7f080017 to
   * 0x7f080065. 0x65 - 0x17 = 0x4e = 78, so the run holds 79 fields, which matches the count of
   * abc_ declarations above.
   */
  public static final int abc_vector_test = 0x7f080065;

  public static final int admob_close_button_black_circle_white_cross = 0x7f08006b;

  public static final int admob_close_button_white_circle_black_cross = 0x7f08006c;

  public static final int all_round_dialog_bg = 0x7f08006d;

  /**
   * avd_hide_password (0x7f08006f) comes one before avd_show_password (0x7f080070) because "hide"
   * sorts before "show". In this pair the order of the values follows spelling and says nothing
   * about when each drawable is used.
   */
  public static final int avd_hide_password = 0x7f08006f;

  public static final int avd_show_password = 0x7f080070;

  public static final int background_blur_seek_progress = 0x7f080071;

  public static final int background_image_selected_bg = 0x7f080072;

  public static final int background_selected_bg_2194ff = 0x7f080073;

  public static final int basebusiness_blue_button_bg = 0x7f080074;

  public static final int basebusiness_ic_pro_label = 0x7f080075;

  public static final int basebusiness_ic_pro_label_with_border = 0x7f080076;

  public static final int bg_26282d_button = 0x7f080077;

  /**
   * Across this file's normal/selected pairs, "normal" sorts before "selected", so the selected id
   * is the normal id plus one. Examples are bg_ai_write 0x7f080078/0x7f080079, bg_area_category
   * 0x7f08007a/0x7f08007b, bg_item_layer_select 0x7f08009b/0x7f08009c and bg_shadow_type
   * 0x7f0800ae/0x7f0800af. Code should still name both fields instead of relying on the +1.
   */
  public static final int bg_ai_write_normal = 0x7f080078;

  public static final int bg_ai_write_selected = 0x7f080079;

  public static final int bg_area_category_normal = 0x7f08007a;

  public static final int bg_area_category_selected = 0x7f08007b;

  public static final int bg_blue_button = 0x7f08007c;

  public static final int bg_blur_type = 0x7f08007d;

  public static final int bg_button_cancel = 0x7f08007e;

  public static final int bg_common_popup = 0x7f08007f;

  public static final int bg_common_tip_dialog = 0x7f080080;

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
   * bottom, middle and top receive 0x7f08008d, 0x7f08008e and 0x7f08008f in alphabetical order. By
   * value, top is therefore the largest of the three, the reverse of how the words read from top
   * to bottom.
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
   * bg_gradient_editor_end (0x7f080096) comes before bg_gradient_editor_start (0x7f080097) because
   * "end" sorts before "start". Code that pairs the two should use the names and not assume the
   * start value is the smaller one.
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
   * The bg_remove_bg_ group holds nine consecutive values, from 0x7f0800a1 for the black
   * background through 0x7f0800a9 for wipe. 0xa9 - 0xa1 = 8 confirms there is no break inside it.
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

  public static final int bg_template_select_media_count = 0x7f0800b6;

  public static final int bg_top_popup = 0x7f0800b7;

  public static final int bg_upload_feedback_photo = 0x7f0800b8;

  public static final int bg_video_play = 0x7f0800b9;

  public static final int brvah_sample_footer_loading = 0x7f0800ba;

  public static final int brvah_sample_footer_loading_progress = 0x7f0800bb;

  /**
   * The checkbox states and their transitions interleave: checked 0x7f0800bc, checked_to_unchecked
   * 0x7f0800bd, unchecked 0x7f0800be, unchecked_to_checked 0x7f0800bf. Each static state is
   * followed by the transition that leaves it.
   */
  public static final int btn_checkbox_checked_mtrl = 0x7f0800bc;

  public static final int btn_checkbox_checked_to_unchecked_mtrl_animation = 0x7f0800bd;

  public static final int btn_checkbox_unchecked_mtrl = 0x7f0800be;

  public static final int btn_checkbox_unchecked_to_checked_mtrl_animation = 0x7f0800bf;

  /**
   * The radio set follows the same interleaving: off 0x7f0800c1, off_to_on 0x7f0800c2, on
   * 0x7f0800c3, on_to_off 0x7f0800c4.
   */
  public static final int btn_radio_off_mtrl = 0x7f0800c1;

  public static final int btn_radio_off_to_on_mtrl_animation = 0x7f0800c2;

  public static final int btn_radio_on_mtrl = 0x7f0800c3;

  public static final int btn_radio_on_to_off_mtrl_animation = 0x7f0800c4;

  /**
   * Start of the cast_ group, which runs unbroken from 0x7f0800c5 to 0x7f0800fc. 0xfc - 0xc5 =
   * 0x37 = 55, so it holds 56 fields.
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
   * cast_ic_notification_0, _1 and _2 hold 0x7f0800e5, 0x7f0800e6 and 0x7f0800e7. For this trio,
   * base plus n does give the field named n, for example 0x7f0800e5 + 2 = 0x7f0800e7. The language
   * guarantees only the named constants, so offset arithmetic keeps working only while the run
   * stays consecutive.
   */
  public static final int cast_ic_notification_0 = 0x7f0800e5;

  public static final int cast_ic_notification_1 = 0x7f0800e6;

  public static final int cast_ic_notification_2 = 0x7f0800e7;

  public static final int cast_ic_notification_connecting = 0x7f0800e8;

  public static final int cast_ic_notification_disconnect = 0x7f0800e9;

  /**
   * The bare forward (0x7f0800ea) comes before forward10 (0x7f0800eb) and forward30 (0x7f0800ec)
   * because a shorter name sorts before its extensions. The numbers in the names are not step
   * sizes in the values.
   */
  public static final int cast_ic_notification_forward = 0x7f0800ea;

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

  /**
   * Start of the common_ group, which runs unbroken from 0x7f080117 to 0x7f080168. 0x168 - 0x117 =
   * 0x51 = 81, so it holds 82 fields.
   */
  public static final int common_arrow_right = 0x7f080117;

  public static final int common_arrow_right_gray = 0x7f080118;

  public static final int common_avatar_default = 0x7f080119;

  public static final int common_black_textview_bg = 0x7f08011a;

  /**
   * Here and in common_create_folder_named_bg, common_folder_color_selected_bg and
   * common_folder_cover_bg, the _dark variant directly follows its base name. For example,
   * common_blue_button_bg is 0x7f08011b and common_blue_button_bg_dark is 0x7f08011c.
   */
  public static final int common_blue_button_bg = 0x7f08011b;

  public static final int common_blue_button_bg_dark = 0x7f08011c;

  public static final int common_blue_textview_bg = 0x7f08011d;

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

  /**
   * The 86_86 suffixes on these folder-cover names belong to the identifiers only. The four fields
   * hold the consecutive values 0x7f080135 to 0x7f080138.
   */
  public static final int common_folder_cover_cutout_without_bg_86_86 = 0x7f080135;

  public static final int common_folder_cover_default_without_bg_86_86 = 0x7f080136;

  public static final int common_folder_cover_favorited_86_86 = 0x7f080137;

  public static final int common_folder_cover_new_folder_86_86 = 0x7f080138;

  public static final int common_folder_rename = 0x7f080139;

  public static final int common_full_open_on_phone = 0x7f08013a;

  /**
   * The eighteen _signin_btn_ fields form two parallel blocks of nine, icon from 0x7f08013b and
   * text from 0x7f080144. Each text field equals its icon counterpart plus 9, for example
   * 0x7f08013b + 9 = 0x7f080144 for the dark pair and 0x7f080143 + 9 = 0x7f08014c for the light
   * normal_background pair.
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

  public static final int common_gray_button_bg_dark = 0x7f08014d;

  public static final int common_grey_button_bg = 0x7f08014e;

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

  public static final int common_icon_rename = 0x7f08015f;

  public static final int common_menu_more = 0x7f080160;

  public static final int common_premium_subscribe_bg = 0x7f080161;

  public static final int common_premium_subscribe_pro_bg = 0x7f080162;

  public static final int common_profile_item_bg = 0x7f080163;

  public static final int common_progress_button_bg = 0x7f080164;

  public static final int common_rename_button_bg = 0x7f080165;

  public static final int common_share_project_arrow_right = 0x7f080166;

  public static final int common_share_project_file_dialog_bg = 0x7f080167;

  public static final int common_share_project_file_dialog_share_bg = 0x7f080168;

  public static final int dark_search_bg = 0x7f080169;

  public static final int design_fab_background = 0x7f08016a;

  public static final int design_ic_visibility = 0x7f08016b;

  public static final int design_ic_visibility_off = 0x7f08016c;

  public static final int design_password_eye = 0x7f08016d;

  public static final int design_snackbar_background = 0x7f08016e;

  public static final int dialog_remove_bg_precision_popup_bg = 0x7f080170;

  /**
   * draft_3_dp_bg (0x7f080172) and draft_8_dp_bg (0x7f080173) are one apart. The 3 and 8 in their
   * names play no part in the values.
   */
  public static final int draft_3_dp_bg = 0x7f080172;

  public static final int draft_8_dp_bg = 0x7f080173;

  public static final int draft_button_bg_e3e5ee = 0x7f080175;

  public static final int draft_center_dialog_radius_bg = 0x7f080176;

  public static final int draft_create_folder_named_bg = 0x7f08017b;

  public static final int draft_default_bg = 0x7f08017c;

  public static final int draft_design_empty = 0x7f08017d;

  public static final int draft_dialog_edit_name_bg = 0x7f08017e;

  public static final int draft_dialog_edit_name_cancel_bg = 0x7f08017f;

  public static final int draft_dialog_edit_view_bg = 0x7f080180;

  public static final int draft_editview_bg = 0x7f080182;

  public static final int draft_folder_create_new_folder = 0x7f080197;

  public static final int draft_folder_created = 0x7f080198;

  public static final int draft_folder_empty = 0x7f080199;

  public static final int draft_import_folder_empty = 0x7f0801a3;

  public static final int draft_layout_check = 0x7f0801a5;

  /**
   * draft_layout_grid_2_item and draft_layout_grid_3_item hold 0x7f0801a6 and 0x7f0801a7. Code
   * that chooses a layout from a column count needs an explicit mapping from the count to these
   * names, because 2 and 3 are not offsets.
   */
  public static final int draft_layout_grid_2_item = 0x7f0801a6;

  public static final int draft_layout_grid_3_item = 0x7f0801a7;

  public static final int draft_layout_list = 0x7f0801a8;

  public static final int draft_layout_select = 0x7f0801a9;

  public static final int draft_layout_text_list = 0x7f0801aa;

  public static final int draft_list_more_action_delete = 0x7f0801b8;

  public static final int draft_list_more_action_export = 0x7f0801b9;

  public static final int draft_list_more_action_icon_move_to_trash = 0x7f0801be;

  public static final int draft_list_more_action_share = 0x7f0801c1;

  public static final int draft_list_search_design_bg = 0x7f0801c4;

  public static final int draft_move_success_bg = 0x7f0801c6;

  public static final int draft_my_project_empty = 0x7f0801c7;

  public static final int draft_option_delete = 0x7f0801c9;

  public static final int draft_option_import = 0x7f0801cc;

  public static final int draft_option_move = 0x7f0801ce;

  public static final int draft_option_move_to_other_folder = 0x7f0801cf;

  public static final int draft_option_multiselect = 0x7f0801d0;

  public static final int draft_search_empty = 0x7f0801dd;

  public static final int draft_search_history_bg = 0x7f0801de;

  public static final int draft_selected = 0x7f0801df;

  public static final int draft_selected_state = 0x7f0801e0;

  public static final int draft_unselected = 0x7f0801ec;

  public static final int edit_font_search_history_recent = 0x7f0801ed;

  public static final int edit_font_search_suggest = 0x7f0801ee;

  public static final int edit_text_style_tab_indicator = 0x7f0801ef;

  /**
   * Start of the editor_ group, which runs unbroken from 0x7f0801f0 to 0x7f080272. 0x272 - 0x1f0 =
   * 0x82 = 130, so it holds 131 fields.
   */
  public static final int editor_bg_swipe_delete = 0x7f0801f0;

  public static final int editor_chroma_normal = 0x7f0801f1;

  public static final int editor_chroma_pick = 0x7f0801f2;

  public static final int editor_chroma_selected = 0x7f0801f3;

  public static final int editor_color_picker_value_bg = 0x7f0801f4;

  public static final int editor_common_close = 0x7f0801f5;

  public static final int editor_common_confirm = 0x7f0801f6;

  public static final int editor_export_bg = 0x7f0801f7;

  public static final int editor_font_detail_free = 0x7f0801f8;

  public static final int editor_font_image_default = 0x7f0801f9;

  public static final int editor_font_search_bg = 0x7f0801fa;

  public static final int editor_font_search_history_bg = 0x7f0801fb;

  public static final int editor_fonts_manage_selector = 0x7f0801fc;

  public static final int editor_fullscreen_seekbar_progress = 0x7f0801fd;

  public static final int editor_fullscreen_seekbar_thumb = 0x7f0801fe;

  public static final int editor_ic_blur_base = 0x7f0801ff;

  public static final int editor_ic_blur_horizontal = 0x7f080200;

  public static final int editor_ic_blur_radioactive = 0x7f080201;

  public static final int editor_ic_blur_vertical = 0x7f080202;

  public static final int editor_ic_center = 0x7f080203;

  public static final int editor_ic_export = 0x7f080204;

  public static final int editor_ic_flip_horizontal = 0x7f080205;

  public static final int editor_ic_flip_vertical = 0x7f080206;

  /**
   * The five magnifier types take 0x7f080207 to 0x7f08020b in the order round, square_1, square_2,
   * style_1, style_2. The trailing digits only separate names within each word.
   */
  public static final int editor_ic_magnifier_type_round = 0x7f080207;

  public static final int editor_ic_magnifier_type_square_1 = 0x7f080208;

  public static final int editor_ic_magnifier_type_square_2 = 0x7f080209;

  public static final int editor_ic_magnifier_type_style_1 = 0x7f08020a;

  public static final int editor_ic_magnifier_type_style_2 = 0x7f08020b;

  /**
   * The mosaic masks (circle, oval, square, triangle; 0x7f08020c to 0x7f08020f) come directly
   * before the mosaic types (blur, glass, hexagon, square, triangle; 0x7f080210 to 0x7f080214).
   * "mask" sorts before "type", so editor_ic_mosaic_mask_square and editor_ic_mosaic_type_square
   * are five apart.
   */
  public static final int editor_ic_mosaic_mask_circle = 0x7f08020c;

  public static final int editor_ic_mosaic_mask_oval = 0x7f08020d;

  public static final int editor_ic_mosaic_mask_square = 0x7f08020e;

  public static final int editor_ic_mosaic_mask_triangle = 0x7f08020f;

  public static final int editor_ic_mosaic_type_blur = 0x7f080210;

  public static final int editor_ic_mosaic_type_glass = 0x7f080211;

  public static final int editor_ic_mosaic_type_hexagon = 0x7f080212;

  public static final int editor_ic_mosaic_type_square = 0x7f080213;

  public static final int editor_ic_mosaic_type_triangle = 0x7f080214;

  /**
   * pause (0x7f080215) comes before play (0x7f080216) because "pau" sorts before "pla". A toggle
   * between the two must refer to the named fields.
   */
  public static final int editor_ic_panel_player_pause = 0x7f080215;

  public static final int editor_ic_panel_player_play = 0x7f080216;

  public static final int editor_ic_preview = 0x7f080217;

  /**
   * invisible (0x7f080218) comes before visible (0x7f080219) because "in" sorts before "vi". The
   * same order holds for scale_ratio_lock 0x7f08021d and scale_ratio_unlock 0x7f08021e below.
   */
  public static final int editor_ic_removebg_original_invisible = 0x7f080218;

  public static final int editor_ic_removebg_original_visible = 0x7f080219;

  public static final int editor_ic_rotate_left = 0x7f08021a;

  public static final int editor_ic_rotate_right = 0x7f08021b;

  public static final int editor_ic_save = 0x7f08021c;

  public static final int editor_ic_scale_ratio_lock = 0x7f08021d;

  public static final int editor_ic_scale_ratio_unlock = 0x7f08021e;

  public static final int editor_ic_search = 0x7f08021f;

  public static final int editor_ic_setting = 0x7f080220;

  public static final int editor_ic_type_none = 0x7f080221;

  public static final int editor_icon_drag = 0x7f080222;

  public static final int editor_icon_favorite_fonts_empty = 0x7f080223;

  /**
   * An on/off pair need not be adjacent. editor_icon_font_favorite is 0x7f080224 and
   * editor_icon_font_unfavorite is 0x7f080228, with the three tab fields (0x7f080225 to
   * 0x7f080227) between them.
   */
  public static final int editor_icon_font_favorite = 0x7f080224;

  public static final int editor_icon_font_tab_favorite = 0x7f080225;

  public static final int editor_icon_font_tab_font = 0x7f080226;

  public static final int editor_icon_font_tab_font_my = 0x7f080227;

  public static final int editor_icon_font_unfavorite = 0x7f080228;

  public static final int editor_icon_fonts_search_empty = 0x7f080229;

  public static final int editor_icon_import_from_file = 0x7f08022a;

  public static final int editor_icon_import_from_other_app = 0x7f08022b;

  public static final int editor_icon_menu_add = 0x7f08022c;

  public static final int editor_icon_my_fonts_empty = 0x7f08022d;

  public static final int editor_icon_selected = 0x7f08022e;

  public static final int editor_icon_selected_white = 0x7f08022f;

  public static final int editor_import_tip_dialog_bg = 0x7f080230;

  public static final int editor_layer_bottom_round_bg = 0x7f080231;

  public static final int editor_layer_round_bg = 0x7f080232;

  public static final int editor_layer_selected_round_bg = 0x7f080233;

  public static final int editor_layer_top_round_bg = 0x7f080234;

  public static final int editor_location_item_bg = 0x7f080235;

  public static final int editor_location_search_bg = 0x7f080236;

  public static final int editor_material_missing_replace_button_bg = 0x7f080237;

  public static final int editor_menu_apply_all = 0x7f080238;

  public static final int editor_menu_input_bg = 0x7f080239;

  public static final int editor_menu_insert_bg = 0x7f08023a;

  public static final int editor_menu_insert_sticker_bg = 0x7f08023b;

  public static final int editor_menu_insert_text_bg = 0x7f08023c;

  public static final int editor_menu_insert_text_template = 0x7f08023d;

  public static final int editor_menu_insert_text_template_bg = 0x7f08023e;

  public static final int editor_menu_insert_text_template_srt = 0x7f08023f;

  public static final int editor_menu_insert_video_bg = 0x7f080240;

  public static final int editor_menu_tab_indicator = 0x7f080241;

  public static final int editor_mosaic_item_mask_bg = 0x7f080242;

  public static final int editor_new_input_icon_bg = 0x7f080243;

  public static final int editor_nudge_multiple_item_normal = 0x7f080244;

  public static final int editor_panel_menu_bg = 0x7f080245;

  public static final int editor_panel_menu_copy = 0x7f080246;

  public static final int editor_panel_menu_cover = 0x7f080247;

  public static final int editor_panel_menu_delete = 0x7f080248;

  public static final int editor_panel_menu_duplicate = 0x7f080249;

  public static final int editor_panel_menu_group = 0x7f08024a;

  public static final int editor_panel_menu_ungroup = 0x7f08024b;

  public static final int editor_panel_player_seek_popup_bg = 0x7f08024c;

  public static final int editor_panel_player_seek_progress = 0x7f08024d;

  public static final int editor_panel_player_seek_thumb = 0x7f08024e;

  public static final int editor_position_nudge_circle = 0x7f08024f;

  public static final int editor_position_nudge_multiple_bg = 0x7f080250;

  public static final int editor_position_nudge_multiple_item_selector = 0x7f080251;

  public static final int editor_position_nudge_multiple_popup_bg = 0x7f080252;

  public static final int editor_process_dialog_bg_dark = 0x7f080253;

  public static final int editor_processing_dialog_bg = 0x7f080254;

  public static final int editor_processing_dialog_cancel_bg = 0x7f080255;

  public static final int editor_replace_color_add_bg = 0x7f080256;

  public static final int editor_replace_color_add_icon = 0x7f080257;

  public static final int editor_replace_color_arrow_right = 0x7f080258;

  public static final int editor_replace_color_change_all = 0x7f080259;

  public static final int editor_replace_color_item_color_selected_bg = 0x7f08025a;

  public static final int editor_resource_import_icon_bg = 0x7f08025b;

  public static final int editor_ruleview_indicator = 0x7f08025c;

  public static final int editor_save_bg = 0x7f08025d;

  public static final int editor_search_bg = 0x7f08025e;

  public static final int editor_search_clear = 0x7f08025f;

  public static final int editor_search_radius_19_bg = 0x7f080260;

  /**
   * editor_seekbar_progress (0x7f080261), its _yellow variant (0x7f080262) and
   * editor_seekbar_thumb (0x7f080263) are consecutive. The colour word changes only the name.
   */
  public static final int editor_seekbar_progress = 0x7f080261;

  public static final int editor_seekbar_progress_yellow = 0x7f080262;

  public static final int editor_seekbar_thumb = 0x7f080263;

  public static final int editor_setting_bg = 0x7f080264;

  public static final int editor_subtitle_edit_list_item_bg = 0x7f080265;

  public static final int editor_subtitle_font_detail_item_bg = 0x7f080266;

  public static final int editor_subtitle_list_bg = 0x7f080267;

  public static final int editor_subtitle_list_edit_bg = 0x7f080268;

  public static final int editor_subtitle_list_num_bg = 0x7f080269;

  public static final int editor_text_font_size_bg = 0x7f08026a;

  public static final int editor_text_input_adaptive = 0x7f08026b;

  public static final int editor_text_input_bg = 0x7f08026c;

  public static final int editor_text_input_fill_screen = 0x7f08026d;

  public static final int editor_text_input_layout_bg = 0x7f08026e;

  public static final int editor_text_position_item = 0x7f08026f;

  public static final int editor_text_style_item_bg = 0x7f080270;

  public static final int editor_text_style_more_select_icon = 0x7f080271;

  public static final int editor_undo_button_bg = 0x7f080272;

  /**
   * Despite its name, empty_drawable holds an ordinary non-zero id, 0x7f080273 (2131231347 in
   * decimal). By value it cannot be told apart from any other field, so a check for this case must
   * compare against this constant and not against zero.
   */
  public static final int empty_drawable = 0x7f080273;

  /**
   * Start of the exo_ group, which runs unbroken from 0x7f080275 to 0x7f0802c3. 0x2c3 - 0x275 =
   * 0x4e = 78, so it holds 79 fields.
   */
  public static final int exo_edit_mode_logo = 0x7f080275;

  public static final int exo_ic_audiotrack = 0x7f080276;

  public static final int exo_ic_check = 0x7f080277;

  public static final int exo_ic_chevron_left = 0x7f080278;

  public static final int exo_ic_chevron_right = 0x7f080279;

  public static final int exo_ic_default_album_image = 0x7f08027a;

  public static final int exo_ic_forward = 0x7f08027b;

  public static final int exo_ic_fullscreen_enter = 0x7f08027c;

  public static final int exo_ic_fullscreen_exit = 0x7f08027d;

  public static final int exo_ic_pause_circle_filled = 0x7f08027e;

  public static final int exo_ic_play_circle_filled = 0x7f08027f;

  public static final int exo_ic_rewind = 0x7f080280;

  public static final int exo_ic_settings = 0x7f080281;

  public static final int exo_ic_skip_next = 0x7f080282;

  public static final int exo_ic_skip_previous = 0x7f080283;

  public static final int exo_ic_speed = 0x7f080284;

  /**
   * exo_ic_subtitle_on (0x7f080286) is followed directly by exo_icon_circular_play (0x7f080287).
   * In this file's order every exo_ic_ name precedes every exo_icon_ name, because the underscore
   * (0x5f) sorts below the letter o (0x6f).
   */
  public static final int exo_ic_subtitle_off = 0x7f080285;

  public static final int exo_ic_subtitle_on = 0x7f080286;

  public static final int exo_icon_circular_play = 0x7f080287;

  public static final int exo_icon_fastforward = 0x7f080288;

  public static final int exo_icon_fullscreen_enter = 0x7f080289;

  public static final int exo_icon_fullscreen_exit = 0x7f08028a;

  public static final int exo_icon_next = 0x7f08028b;

  public static final int exo_icon_pause = 0x7f08028c;

  public static final int exo_icon_play = 0x7f08028d;

  public static final int exo_icon_previous = 0x7f08028e;

  /**
   * repeat_all, repeat_off and repeat_one take 0x7f08028f, 0x7f080290 and 0x7f080291. "off" sorts
   * before "one" because f comes before n.
   */
  public static final int exo_icon_repeat_all = 0x7f08028f;

  public static final int exo_icon_repeat_off = 0x7f080290;

  public static final int exo_icon_repeat_one = 0x7f080291;

  public static final int exo_icon_rewind = 0x7f080292;

  public static final int exo_icon_shuffle_off = 0x7f080293;

  public static final int exo_icon_shuffle_on = 0x7f080294;

  public static final int exo_icon_stop = 0x7f080295;

  public static final int exo_icon_vr = 0x7f080296;

  /**
   * The exo_legacy_controls_ fields parallel exo_icon_ by name, but the gap between the two
   * families is not constant. fastforward is 0x7f080288 and 0x7f080297, a difference of 0xf, while
   * vr is 0x7f080296 and 0x7f0802a4, a difference of 0xe, because the legacy family has no stop
   * field. Mapping one family to the other by a fixed offset would therefore land on the wrong
   * drawable.
   */
  public static final int exo_legacy_controls_fastforward = 0x7f080297;

  public static final int exo_legacy_controls_fullscreen_enter = 0x7f080298;

  public static final int exo_legacy_controls_fullscreen_exit = 0x7f080299;

  public static final int exo_legacy_controls_next = 0x7f08029a;

  public static final int exo_legacy_controls_pause = 0x7f08029b;

  public static final int exo_legacy_controls_play = 0x7f08029c;

  public static final int exo_legacy_controls_previous = 0x7f08029d;

  public static final int exo_legacy_controls_repeat_all = 0x7f08029e;

  public static final int exo_legacy_controls_repeat_off = 0x7f08029f;

  public static final int exo_legacy_controls_repeat_one = 0x7f0802a0;

  public static final int exo_legacy_controls_rewind = 0x7f0802a1;

  public static final int exo_legacy_controls_shuffle_off = 0x7f0802a2;

  public static final int exo_legacy_controls_shuffle_on = 0x7f0802a3;

  public static final int exo_legacy_controls_vr = 0x7f0802a4;

  /**
   * The eight exo_notification_ fields run from fastforward at 0x7f0802a5 to stop at 0x7f0802ac.
   * small_icon (0x7f0802ab) sits between rewind and stop purely by spelling.
   */
  public static final int exo_notification_fastforward = 0x7f0802a5;

  public static final int exo_notification_next = 0x7f0802a6;

  public static final int exo_notification_pause = 0x7f0802a7;

  public static final int exo_notification_play = 0x7f0802a8;

  public static final int exo_notification_previous = 0x7f0802a9;

  public static final int exo_notification_rewind = 0x7f0802aa;

  public static final int exo_notification_small_icon = 0x7f0802ab;

  public static final int exo_notification_stop = 0x7f0802ac;

  public static final int exo_rounded_rectangle = 0x7f0802ad;

  /**
   * The exo_styled_controls_ family spans 0x7f0802ae to 0x7f0802c3. 0x2c3 - 0x2ae = 0x15 = 21, so
   * it holds 22 fields. Its overflow_hide/overflow_show pair and its subtitle_off/subtitle_on pair
   * are each adjacent.
   */
  public static final int exo_styled_controls_audiotrack = 0x7f0802ae;

  public static final int exo_styled_controls_check = 0x7f0802af;

  public static final int exo_styled_controls_fastforward = 0x7f0802b0;

  public static final int exo_styled_controls_fullscreen_enter = 0x7f0802b1;

  public static final int exo_styled_controls_fullscreen_exit = 0x7f0802b2;

  public static final int exo_styled_controls_next = 0x7f0802b3;

  public static final int exo_styled_controls_overflow_hide = 0x7f0802b4;

  public static final int exo_styled_controls_overflow_show = 0x7f0802b5;

  public static final int exo_styled_controls_pause = 0x7f0802b6;

  public static final int exo_styled_controls_play = 0x7f0802b7;

  public static final int exo_styled_controls_previous = 0x7f0802b8;

  public static final int exo_styled_controls_repeat_all = 0x7f0802b9;

  public static final int exo_styled_controls_repeat_off = 0x7f0802ba;

  public static final int exo_styled_controls_repeat_one = 0x7f0802bb;

  public static final int exo_styled_controls_rewind = 0x7f0802bc;

  public static final int exo_styled_controls_settings = 0x7f0802bd;

  public static final int exo_styled_controls_shuffle_off = 0x7f0802be;

  public static final int exo_styled_controls_shuffle_on = 0x7f0802bf;

  public static final int exo_styled_controls_speed = 0x7f0802c0;

  public static final int exo_styled_controls_subtitle_off = 0x7f0802c1;

  public static final int exo_styled_controls_subtitle_on = 0x7f0802c2;

  public static final int exo_styled_controls_vr = 0x7f0802c3;

  public static final int expand_icon = 0x7f0802c4;

  public static final int feedback_input_background = 0x7f0802c7;

  /**
   * The four fetch_notification_ fields (cancel, pause, resume, retry) hold 0x7f0802c8 to
   * 0x7f0802cb in alphabetical order.
   */
  public static final int fetch_notification_cancel = 0x7f0802c8;

  public static final int fetch_notification_pause = 0x7f0802c9;

  public static final int fetch_notification_resume = 0x7f0802ca;

  public static final int fetch_notification_retry = 0x7f0802cb;

  public static final int file_download_background_minimized = 0x7f0802cc;

  public static final int file_download_progress_background = 0x7f0802cd;

  public static final int fill = 0x7f0802ce;

  public static final int filter_lut_default = 0x7f0802e9;

  public static final int flow_feedback_add_photo = 0x7f080309;

  public static final int flow_feedback_arrow = 0x7f08030a;

  public static final int flow_feedback_remove_photo = 0x7f08030b;

  public static final int flow_logo = 0x7f08030e;

  /**
   * In the fr_ fields, fr_jc_seek_thumb_normal (0x7f080347) and fr_jc_seek_thumb_pressed
   * (0x7f080348) form an adjacent pair. fr_jc_bottom_seek_thumb (0x7f080346) comes just before
   * them because "bottom" sorts before "seek".
   */
  public static final int fr_alert_dialog_bg = 0x7f080343;

  public static final int fr_alert_dialog_black_bg = 0x7f080344;

  public static final int fr_instruction_next_button_bg = 0x7f080345;

  public static final int fr_jc_bottom_seek_thumb = 0x7f080346;

  public static final int fr_jc_seek_thumb_normal = 0x7f080347;

  public static final int fr_jc_seek_thumb_pressed = 0x7f080348;

  public static final int fr_mustard_bg_black = 0x7f08034a;

  public static final int fr_mustard_bg_dark = 0x7f08034b;

  public static final int fr_progress_dialog_bg = 0x7f08034c;

  public static final int fr_progress_drawable_white = 0x7f08034d;

  /**
   * The four fragmentation_ fields hold the consecutive values 0x7f08034e to 0x7f080351.
   */
  public static final int fragmentation_help = 0x7f08034e;

  public static final int fragmentation_ic_expandable = 0x7f08034f;

  public static final int fragmentation_ic_right = 0x7f080350;

  public static final int fragmentation_ic_stack = 0x7f080351;

  public static final int frame_seek_progress = 0x7f080352;

  public static final int frame_type_window_bg = 0x7f080353;

  public static final int frv_circle_progress_bar = 0x7f080354;

  public static final int frv_circle_progress_bg = 0x7f080355;

  /**
   * The six frv_command_type_ fields (filter, font, material, music, sticker, template) run from
   * 0x7f080356 to 0x7f08035b. To map a command type to one of them, code must use its name and not
   * an index.
   */
  public static final int frv_command_type_filter = 0x7f080356;

  public static final int frv_command_type_font = 0x7f080357;

  public static final int frv_command_type_material = 0x7f080358;

  public static final int frv_command_type_music = 0x7f080359;

  public static final int frv_command_type_sticker = 0x7f08035a;

  public static final int frv_command_type_template = 0x7f08035b;

  public static final int frv_ic_back_black = 0x7f080365;

  public static final int frv_ic_creation_kit = 0x7f080366;

  public static final int frv_ic_creation_kit_with_text = 0x7f080367;

  public static final int frv_ic_project_expired = 0x7f080368;

  public static final int frv_ic_project_input_password_clear = 0x7f080369;

  public static final int frv_ic_project_lock = 0x7f08036a;

  public static final int frv_ic_scan_qr_code_light_off = 0x7f08036b;

  public static final int frv_ic_scan_qr_code_light_on = 0x7f08036c;

  public static final int frv_ic_scan_qr_code_select_album = 0x7f08036d;

  public static final int frv_ic_scan_qr_code_tab_camera = 0x7f08036e;

  public static final int frv_ic_scan_qr_code_tab_photo = 0x7f08036f;

  public static final int frv_ic_share_project_file_close = 0x7f080370;

  /**
   * In each frv_ic_share_project_file_ pair, the _dark field is its plain partner plus one:
   * footage 0x7f080371/0x7f080372, music 0x7f080373/0x7f080374, right_arrow 0x7f080375/0x7f080376
   * and text 0x7f080377/0x7f080378. frv_ic_share_project_file_close (0x7f080370) has no _dark
   * partner.
   */
  public static final int frv_ic_share_project_file_footage = 0x7f080371;

  public static final int frv_ic_share_project_file_footage_dark = 0x7f080372;

  public static final int frv_ic_share_project_file_music = 0x7f080373;

  public static final int frv_ic_share_project_file_music_dark = 0x7f080374;

  public static final int frv_ic_share_project_file_right_arrow = 0x7f080375;

  public static final int frv_ic_share_project_file_right_arrow_dark = 0x7f080376;

  public static final int frv_ic_share_project_file_text = 0x7f080377;

  public static final int frv_ic_share_project_file_text_dark = 0x7f080378;

  public static final int frv_ic_share_qr_code_save_1 = 0x7f080379;

  public static final int frv_ic_share_qr_code_save_2 = 0x7f08037a;

  public static final int frv_ic_share_qr_code_scan = 0x7f08037b;

  public static final int frv_ic_share_qr_code_share = 0x7f08037c;

  public static final int frv_internal_browser_load_progress = 0x7f080380;

  public static final int frv_main_upload_progress_bg = 0x7f080382;

  public static final int frv_personal_gender_female = 0x7f080383;

  public static final int frv_personal_gender_male = 0x7f080384;

  public static final int frv_premium_subscribe_bg = 0x7f080392;

  public static final int frv_premium_subscribe_cancel_bg = 0x7f080393;

  public static final int frv_project_import_arrow = 0x7f08039c;

  public static final int frv_project_input_password_confirm_bg = 0x7f08039d;

  /**
   * frv_project_input_password_edit_bg_normal (0x7f08039e) and
   * frv_project_input_password_edit_bg_wrong (0x7f08039f) are adjacent. A view that switches
   * between the two states must set each by name.
   */
  public static final int frv_project_input_password_edit_bg_normal = 0x7f08039e;

  public static final int frv_project_input_password_edit_bg_wrong = 0x7f08039f;

  public static final int frv_scan_qr_code_light_selector = 0x7f0803a4;

  public static final int frv_share_post_qr_code_image_bg = 0x7f0803a6;

  public static final int frv_share_project_file_dialog_bg = 0x7f0803a7;

  public static final int frv_share_project_file_dialog_confirm_selected_bg = 0x7f0803a8;

  public static final int frv_share_project_file_dialog_dark_bg = 0x7f0803a9;

  public static final int frv_share_project_file_dialog_share_bg = 0x7f0803aa;

  public static final int frv_share_project_file_progress_bar_bg = 0x7f0803ab;

  public static final int frv_share_project_file_radio_button_bg = 0x7f0803ac;

  public static final int frv_share_project_file_radio_group_bg = 0x7f0803ad;

  public static final int frv_share_qr_code_dialog_bg = 0x7f0803ae;

  public static final int frv_share_template_logo = 0x7f0803af;

  public static final int frv_share_template_mask = 0x7f0803b0;

  public static final int frv_share_user_qr_code_avatar_bg = 0x7f0803b1;

  public static final int frv_share_user_qr_code_image_bg = 0x7f0803b2;

  /**
   * frv_upload_0 through frv_upload_7 hold 0x7f0803c0 through 0x7f0803c7, so inside this run frame
   * n sits at 0x7f0803c0 + n; frame 5, for example, is 0x7f0803c5. frv_upload_animation follows at
   * 0x7f0803c8, which is frv_upload_0 + 8. A loop that ran one step past frame 7 would therefore
   * read that field, not another frame.
   */
  public static final int frv_upload_0 = 0x7f0803c0;

  public static final int frv_upload_1 = 0x7f0803c1;

  public static final int frv_upload_2 = 0x7f0803c2;

  public static final int frv_upload_3 = 0x7f0803c3;

  public static final int frv_upload_4 = 0x7f0803c4;

  public static final int frv_upload_5 = 0x7f0803c5;

  public static final int frv_upload_6 = 0x7f0803c6;

  public static final int frv_upload_7 = 0x7f0803c7;

  public static final int frv_upload_animation = 0x7f0803c8;

  public static final int frv_upload_cancel = 0x7f0803c9;

  public static final int frv_upload_retry = 0x7f0803ca;

  public static final int googleg_disabled_color_18 = 0x7f0803cf;

  public static final int googleg_standard_color_18 = 0x7f0803d0;

  /**
   * Start of the gph_ group, which runs unbroken from 0x7f0803d1 to 0x7f0803ff. 0x3ff - 0x3d1 =
   * 0x2e = 46, so it holds 47 fields.
   */
  public static final int gph_action_background = 0x7f0803d1;

  public static final int gph_avatar_default = 0x7f0803d2;

  public static final int gph_drag_spot = 0x7f0803d3;

  public static final int gph_gif_branding = 0x7f0803d4;

  public static final int gph_grid_view_selector_pressed = 0x7f0803d5;

  public static final int gph_ic_back = 0x7f0803d6;

  public static final int gph_ic_back_white = 0x7f0803d7;

  public static final int gph_ic_caption_off = 0x7f0803d8;

  public static final int gph_ic_caption_on = 0x7f0803d9;

  public static final int gph_ic_clips = 0x7f0803da;

  public static final int gph_ic_close = 0x7f0803db;

  public static final int gph_ic_emoji = 0x7f0803dc;

  public static final int gph_ic_gif = 0x7f0803dd;

  public static final int gph_ic_info_toolbar = 0x7f0803de;

  public static final int gph_ic_loader = 0x7f0803df;

  /**
   * The nine lettered loader fields form a 3x3 grid starting at gph_ic_loader_1a = 0x7f0803e0,
   * after the plain gph_ic_loader at 0x7f0803df. Row r and letter index c (a=0, b=1, c=2) give
   * 0x7f0803e0 + (r-1)*3 + c. For 2b that is 0x7f0803e0 + 3 + 1 = 0x7f0803e4, and for 3c it is
   * 0x7f0803e0 + 6 + 2 = 0x7f0803e8, both matching the declared values.
   */
  public static final int gph_ic_loader_1a = 0x7f0803e0;

  public static final int gph_ic_loader_1b = 0x7f0803e1;

  public static final int gph_ic_loader_1c = 0x7f0803e2;

  public static final int gph_ic_loader_2a = 0x7f0803e3;

  public static final int gph_ic_loader_2b = 0x7f0803e4;

  public static final int gph_ic_loader_2c = 0x7f0803e5;

  public static final int gph_ic_loader_3a = 0x7f0803e6;

  public static final int gph_ic_loader_3b = 0x7f0803e7;

  public static final int gph_ic_loader_3c = 0x7f0803e8;

  public static final int gph_ic_locked_red = 0x7f0803e9;

  public static final int gph_ic_no_sound = 0x7f0803ea;

  public static final int gph_ic_recent = 0x7f0803eb;

  /**
   * The three search icons (black, pink, white) hold 0x7f0803ec to 0x7f0803ee. The colour word is
   * the only difference between them.
   */
  public static final int gph_ic_search_black = 0x7f0803ec;

  public static final int gph_ic_search_pink = 0x7f0803ed;

  public static final int gph_ic_search_white = 0x7f0803ee;

  public static final int gph_ic_sound = 0x7f0803ef;

  public static final int gph_ic_sticker = 0x7f0803f0;

  public static final int gph_ic_text = 0x7f0803f1;

  public static final int gph_ic_text_pink = 0x7f0803f2;

  public static final int gph_ic_text_white = 0x7f0803f3;

  public static final int gph_ic_trending_line = 0x7f0803f4;

  public static final int gph_ic_verified_user = 0x7f0803f5;

  public static final int gph_player_progress = 0x7f0803f6;

  public static final int gph_purple_btn_selector = 0x7f0803f7;

  public static final int gph_search_btn_bg = 0x7f0803f8;

  public static final int gph_sticker_bg = 0x7f0803f9;

  public static final int gph_sticker_bg_drawable = 0x7f0803fa;

  public static final int gph_sticker_bg_drawable_light = 0x7f0803fb;

  public static final int gph_sticker_bg_light = 0x7f0803fc;

  public static final int gph_suggestion_item_shape = 0x7f0803fd;

  public static final int gph_user_profile_info_dialog_shape = 0x7f0803fe;

  public static final int gph_video_player_controls_background = 0x7f0803ff;

  public static final int grid_view_selector = 0x7f080400;

  /**
   * Start of the ic_ fields, at 0x7f08040d. The ic_ fields run from here to ic_zoom_out at
   * 0x7f0807c5, and their sub-groups below keep the same ascending order.
   */
  public static final int ic_activity_back = 0x7f08040d;

  public static final int ic_activity_close = 0x7f08040e;

  public static final int ic_activity_close_black = 0x7f08040f;

  public static final int ic_add_head_tail = 0x7f080410;

  public static final int ic_add_music_audioeffect = 0x7f080411;

  public static final int ic_add_music_bgm = 0x7f080412;

  public static final int ic_add_music_recorded = 0x7f080413;

  public static final int ic_add_music_template_menu = 0x7f080414;

  public static final int ic_add_overlay_material = 0x7f080415;

  public static final int ic_add_sticker = 0x7f080416;

  public static final int ic_add_subtitle = 0x7f080417;

  public static final int ic_add_subtitle_template = 0x7f080418;

  public static final int ic_add_title = 0x7f080419;

  public static final int ic_add_video_photo = 0x7f08041a;

  public static final int ic_add_video_template_menu = 0x7f08041b;

  public static final int ic_arrow_down_24dp = 0x7f08041d;

  public static final int ic_audiotrack_dark = 0x7f08041e;

  public static final int ic_audiotrack_light = 0x7f08041f;

  public static final int ic_author_avatar_bg = 0x7f080420;

  public static final int ic_background_image_delete = 0x7f080421;

  public static final int ic_black_checked = 0x7f080422;

  public static final int ic_brand_kit_read_color_bg = 0x7f08042e;

  public static final int ic_brand_kit_remove_color_bg = 0x7f08042f;

  /**
   * The list is ordered by value, and name order does not always agree with it.
   * ic_lanrezo_add_style (0x7f08043b) sits between ic_brand_kit_remove_color_bg (0x7f08042f) and
   * ic_cancel (0x7f08043c) even though its name would sort later. Code must never infer a value
   * from a name's alphabetical position.
   */
  public static final int ic_lanrezo_add_style = 0x7f08043b;

  public static final int ic_cancel = 0x7f08043c;

  public static final int ic_channel_facebook = 0x7f08043d;

  public static final int ic_channel_insta = 0x7f08043e;

  public static final int ic_channel_tumblr = 0x7f08043f;

  public static final int ic_channel_twitter = 0x7f080440;

  public static final int ic_check_white_18dp = 0x7f080441;

  public static final int ic_checked_checkbox = 0x7f080442;

  public static final int ic_chroma_center = 0x7f080443;

  public static final int ic_chroma_outside = 0x7f080444;

  public static final int ic_chroma_picker = 0x7f080445;

  public static final int ic_clock_black_24dp = 0x7f080446;

  public static final int ic_color_choose_add = 0x7f080456;

  public static final int ic_color_choose_prohibit = 0x7f080457;

  public static final int ic_color_picker_add = 0x7f080458;

  public static final int ic_color_picker_cancel = 0x7f080459;

  public static final int ic_component_selected_bg = 0x7f08045a;

  public static final int ic_copy = 0x7f08045b;

  public static final int ic_cover_choose_line = 0x7f08045d;

  public static final int ic_create_music_template = 0x7f080460;

  public static final int ic_create_video_template = 0x7f080461;

  public static final int ic_crop_done = 0x7f080462;

  public static final int ic_crop_rotate = 0x7f080463;

  public static final int ic_cut_out_invert = 0x7f080464;

  public static final int ic_cut_out_stroke = 0x7f080465;

  /**
   * The ten ic_cutout_stroke_type_ fields take 0x7f080466 to 0x7f08046f. single_layer (0x7f08046c)
   * and single_layer_glowing (0x7f08046d) follow the rule that a name comes just before its
   * extensions.
   */
  public static final int ic_cutout_stroke_type_dashed = 0x7f080466;

  public static final int ic_cutout_stroke_type_glowing = 0x7f080467;

  public static final int ic_cutout_stroke_type_none = 0x7f080468;

  public static final int ic_cutout_stroke_type_offset = 0x7f080469;

  public static final int ic_cutout_stroke_type_polyline = 0x7f08046a;

  public static final int ic_cutout_stroke_type_shadow = 0x7f08046b;

  public static final int ic_cutout_stroke_type_single_layer = 0x7f08046c;

  public static final int ic_cutout_stroke_type_single_layer_glowing = 0x7f08046d;

  public static final int ic_cutout_stroke_type_solid = 0x7f08046e;

  public static final int ic_cutout_stroke_type_solid_glowing = 0x7f08046f;

  public static final int ic_decor_arrow_left = 0x7f080470;

  public static final int ic_decor_arrow_none = 0x7f080471;

  public static final int ic_decor_arrow_right = 0x7f080472;

  public static final int ic_default_brand_kit_color = 0x7f080473;

  public static final int ic_default_sticker_material = 0x7f080474;

  public static final int ic_delete_blod = 0x7f080476;

  public static final int ic_dialog_back_black = 0x7f080477;

  /**
   * The five ic_dialog_close_ colour variants (black, dark, gray, light, white) take 0x7f080479 to
   * 0x7f08047d in alphabetical order.
   */
  public static final int ic_dialog_close_black = 0x7f080479;

  public static final int ic_dialog_close_dark = 0x7f08047a;

  public static final int ic_dialog_close_gray = 0x7f08047b;

  public static final int ic_dialog_close_light = 0x7f08047c;

  public static final int ic_dialog_close_white = 0x7f08047d;

  public static final int ic_dialog_input_cancel = 0x7f08047e;

  public static final int ic_dialog_right_arrow_black = 0x7f08047f;

  public static final int ic_download_arrow = 0x7f080481;

  public static final int ic_draft_delete = 0x7f080484;

  public static final int ic_draft_delete_light = 0x7f080485;

  public static final int ic_draft_move_to_folder = 0x7f080487;

  public static final int ic_draft_template = 0x7f08048c;

  public static final int ic_draft_usetemplate = 0x7f08048d;

  /**
   * The nine ic_drafts_ fields run from back (0x7f08048e) to update (0x7f080496). 0x496 - 0x48e =
   * 8 confirms they are consecutive.
   */
  public static final int ic_drafts_back = 0x7f08048e;

  public static final int ic_drafts_delete = 0x7f08048f;

  public static final int ic_drafts_download = 0x7f080490;

  public static final int ic_drafts_duplicate = 0x7f080491;

  public static final int ic_drafts_move_to_trash = 0x7f080492;

  public static final int ic_drafts_recover = 0x7f080493;

  public static final int ic_drafts_rename = 0x7f080494;

  public static final int ic_drafts_share = 0x7f080495;

  public static final int ic_drafts_update = 0x7f080496;

  public static final int ic_editor_action_delete = 0x7f080499;

  public static final int ic_editor_action_free_resize = 0x7f08049a;

  public static final int ic_editor_action_lock = 0x7f08049b;

  public static final int ic_editor_action_resize = 0x7f08049c;

  public static final int ic_editor_action_rotate = 0x7f08049d;

  public static final int ic_editor_add = 0x7f08049e;

  public static final int ic_editor_add_color = 0x7f08049f;

  public static final int ic_editor_add_font = 0x7f0804a0;

  public static final int ic_editor_add_story = 0x7f0804a1;

  /**
   * The five ic_editor_ai_write_ fields (expand, rewrite, start, summary, tip) take 0x7f0804a2 to
   * 0x7f0804a6.
   */
  public static final int ic_editor_ai_write_expand = 0x7f0804a2;

  public static final int ic_editor_ai_write_rewrite = 0x7f0804a3;

  public static final int ic_editor_ai_write_start = 0x7f0804a4;

  public static final int ic_editor_ai_write_summary = 0x7f0804a5;

  public static final int ic_editor_ai_write_tip = 0x7f0804a6;

  public static final int ic_editor_align_horizontally = 0x7f0804a7;

  public static final int ic_editor_align_vertically = 0x7f0804a8;

  public static final int ic_editor_apply_all = 0x7f0804a9;

  public static final int ic_editor_back = 0x7f0804aa;

  public static final int ic_editor_back_cross = 0x7f0804ab;

  public static final int ic_editor_background = 0x7f0804ac;

  public static final int ic_editor_bottom_menu_cancel = 0x7f0804ad;

  public static final int ic_editor_bottom_menu_reset = 0x7f0804ae;

  public static final int ic_editor_chroma_menu_reset = 0x7f0804af;

  public static final int ic_editor_compose_flip = 0x7f0804b0;

  public static final int ic_editor_compose_mirror = 0x7f0804b1;

  public static final int ic_editor_crop = 0x7f0804b2;

  public static final int ic_editor_done = 0x7f0804b3;

  public static final int ic_editor_dragger = 0x7f0804b4;

  public static final int ic_editor_flip = 0x7f0804b5;

  public static final int ic_editor_font_app = 0x7f0804b6;

  public static final int ic_editor_font_file_manage = 0x7f0804b7;

  public static final int ic_editor_fonts_select = 0x7f0804b8;

  public static final int ic_editor_fonts_unselect = 0x7f0804b9;

  public static final int ic_editor_freeze_frame = 0x7f0804bb;

  public static final int ic_editor_layer = 0x7f0804bd;

  /**
   * In the ic_editor_layer_ group, visible (0x7f0804c7) and invisible (0x7f0804c4) are three apart
   * and bracket pack_up and top. A visibility toggle must use the two names directly.
   */
  public static final int ic_editor_layer_back = 0x7f0804be;

  public static final int ic_editor_layer_backward = 0x7f0804bf;

  public static final int ic_editor_layer_bottom = 0x7f0804c0;

  public static final int ic_editor_layer_expand = 0x7f0804c1;

  public static final int ic_editor_layer_forward = 0x7f0804c2;

  public static final int ic_editor_layer_front = 0x7f0804c3;

  public static final int ic_editor_layer_invisible = 0x7f0804c4;

  public static final int ic_editor_layer_pack_up = 0x7f0804c5;

  public static final int ic_editor_layer_top = 0x7f0804c6;

  public static final int ic_editor_layer_visible = 0x7f0804c7;

  public static final int ic_editor_material_asset_tag_color_clear = 0x7f0804c8;

  public static final int ic_editor_menu_add = 0x7f0804c9;

  public static final int ic_editor_menu_auto_captions = 0x7f0804ca;

  public static final int ic_editor_menu_background = 0x7f0804cb;

  public static final int ic_editor_menu_bg_remove = 0x7f0804cc;

  public static final int ic_editor_menu_blend = 0x7f0804cd;

  public static final int ic_editor_menu_blur = 0x7f0804ce;

  public static final int ic_editor_menu_border = 0x7f0804cf;

  public static final int ic_editor_menu_cancel = 0x7f0804d0;

  public static final int ic_editor_menu_chroma = 0x7f0804d1;

  public static final int ic_editor_menu_component = 0x7f0804d2;

  public static final int ic_editor_menu_copy = 0x7f0804d3;

  public static final int ic_editor_menu_crop = 0x7f0804d4;

  public static final int ic_editor_menu_curve = 0x7f0804d5;

  public static final int ic_editor_menu_delete = 0x7f0804d6;

  public static final int ic_editor_menu_duplicate = 0x7f0804d7;

  public static final int ic_editor_menu_edit_captions = 0x7f0804d8;

  public static final int ic_editor_menu_effect = 0x7f0804d9;

  public static final int ic_editor_menu_extract_audio = 0x7f0804da;

  public static final int ic_editor_menu_fade = 0x7f0804db;

  public static final int ic_editor_menu_fill = 0x7f0804dc;

  public static final int ic_editor_menu_filter = 0x7f0804dd;

  public static final int ic_editor_menu_fit = 0x7f0804de;

  public static final int ic_editor_menu_flip = 0x7f0804df;

  public static final int ic_editor_menu_flow_studio = 0x7f0804e0;

  public static final int ic_editor_menu_frames = 0x7f0804e1;

  public static final int ic_editor_menu_freeze_frame = 0x7f0804e2;

  public static final int ic_editor_menu_grids = 0x7f0804e3;

  public static final int ic_editor_menu_grids_margins = 0x7f0804e4;

  public static final int ic_editor_menu_grids_spacing = 0x7f0804e5;

  public static final int ic_editor_menu_group = 0x7f0804e6;

  public static final int ic_editor_menu_layer = 0x7f0804e8;

  public static final int ic_editor_menu_layouts = 0x7f0804ea;

  /**
   * ic_editor_menu_locked is 0x7f0804eb and ic_editor_menu_unlocked is 0x7f08050b. 0x50b - 0x4eb =
   * 0x20 = 32, so this opposite pair sits far apart by value.
   */
  public static final int ic_editor_menu_locked = 0x7f0804eb;

  public static final int ic_editor_menu_magnifier = 0x7f0804ec;

  public static final int ic_editor_menu_mask = 0x7f0804ed;

  public static final int ic_editor_menu_mirror = 0x7f0804ee;

  public static final int ic_editor_menu_mosaic = 0x7f0804ef;

  public static final int ic_editor_menu_move_down = 0x7f0804f0;

  public static final int ic_editor_menu_move_up = 0x7f0804f1;

  public static final int ic_editor_menu_multiselect = 0x7f0804f2;

  public static final int ic_editor_menu_new = 0x7f0804f3;

  public static final int ic_editor_menu_paste = 0x7f0804f4;

  public static final int ic_editor_menu_photos = 0x7f0804f5;

  public static final int ic_editor_menu_position = 0x7f0804f6;

  public static final int ic_editor_menu_record_delete = 0x7f0804f7;

  public static final int ic_editor_menu_record_split = 0x7f0804f8;

  public static final int ic_editor_menu_record_volume = 0x7f0804f9;

  public static final int ic_editor_menu_replace = 0x7f0804fa;

  public static final int ic_editor_menu_reset = 0x7f0804fb;

  /**
   * ic_editor_menu_reset_20_20 (0x7f0804fc) comes directly after ic_editor_menu_reset
   * (0x7f0804fb). The 20_20 suffix is part of the name and has no arithmetic role.
   */
  public static final int ic_editor_menu_reset_20_20 = 0x7f0804fc;

  public static final int ic_editor_menu_reverse = 0x7f0804fd;

  public static final int ic_editor_menu_rotate = 0x7f0804fe;

  public static final int ic_editor_menu_select = 0x7f0804ff;

  public static final int ic_editor_menu_shapes = 0x7f080500;

  public static final int ic_editor_menu_size = 0x7f080501;

  public static final int ic_editor_menu_speed = 0x7f080502;

  public static final int ic_editor_menu_split = 0x7f080503;

  public static final int ic_editor_menu_style = 0x7f080504;

  public static final int ic_editor_menu_template = 0x7f080505;

  public static final int ic_editor_menu_text = 0x7f080506;

  public static final int ic_editor_menu_transform = 0x7f080507;

  public static final int ic_editor_menu_trim = 0x7f080508;

  public static final int ic_editor_menu_ungroup = 0x7f080509;

  public static final int ic_editor_menu_unlocked = 0x7f08050b;

  public static final int ic_editor_menu_volume = 0x7f08050c;

  public static final int ic_editor_menu_zoom = 0x7f08050d;

  public static final int ic_editor_mirror = 0x7f08050e;

  public static final int ic_editor_new_input_clear = 0x7f08050f;

  public static final int ic_editor_new_input_confirm = 0x7f080510;

  public static final int ic_editor_nudge_multiple_item_selected = 0x7f080511;

  public static final int ic_editor_operation_bubble_gray_bg = 0x7f080512;

  /**
   * The six ic_editor_position_align_ fields take 0x7f080513 to 0x7f080518, ordered bottom,
   * center, left, middle, right, top. The four ic_editor_position_nudge_ direction fields and the
   * two multiple-arrow fields follow up to 0x7f08051e.
   */
  public static final int ic_editor_position_align_bottom = 0x7f080513;

  public static final int ic_editor_position_align_center = 0x7f080514;

  public static final int ic_editor_position_align_left = 0x7f080515;

  public static final int ic_editor_position_align_middle = 0x7f080516;

  public static final int ic_editor_position_align_right = 0x7f080517;

  public static final int ic_editor_position_align_top = 0x7f080518;

  public static final int ic_editor_position_nudge_bottom = 0x7f080519;

  public static final int ic_editor_position_nudge_left = 0x7f08051a;

  public static final int ic_editor_position_nudge_multiple_arrow_down = 0x7f08051b;

  public static final int ic_editor_position_nudge_multiple_arrow_up = 0x7f08051c;

  public static final int ic_editor_position_nudge_right = 0x7f08051d;

  public static final int ic_editor_position_nudge_top = 0x7f08051e;

  public static final int ic_editor_redo = 0x7f08051f;

  public static final int ic_editor_rotate = 0x7f080520;

  public static final int ic_editor_slice_next = 0x7f080521;

  public static final int ic_editor_slice_pre = 0x7f080522;

  public static final int ic_editor_sound = 0x7f080523;

  public static final int ic_editor_speed = 0x7f080524;

  public static final int ic_editor_split = 0x7f080525;

  public static final int ic_editor_tidy_up_horizontally = 0x7f080526;

  public static final int ic_editor_transform_menu_rotate = 0x7f080527;

  public static final int ic_editor_transform_menu_scale = 0x7f080528;

  /**
   * The transform scale fields come in in/out pairs: horizontal 0x7f080529/0x7f08052a, vertical
   * 0x7f08052b/0x7f08052c and zoom 0x7f08052d/0x7f08052e. In each pair "in" sorts before "out".
   */
  public static final int ic_editor_transform_scale_horizontal_in = 0x7f080529;

  public static final int ic_editor_transform_scale_horizontal_out = 0x7f08052a;

  public static final int ic_editor_transform_scale_vertical_in = 0x7f08052b;

  public static final int ic_editor_transform_scale_vertical_out = 0x7f08052c;

  public static final int ic_editor_transform_zoom_in = 0x7f08052d;

  public static final int ic_editor_transform_zoom_out = 0x7f08052e;

  public static final int ic_editor_trim = 0x7f08052f;

  public static final int ic_editor_type_none = 0x7f080530;

  public static final int ic_editor_undo = 0x7f080531;

  public static final int ic_editor_zoom = 0x7f080532;

  public static final int ic_empty_dracula = 0x7f080533;

  public static final int ic_empty_video = 0x7f080534;

  public static final int ic_export = 0x7f080535;

  /**
   * ic_export_checkbox_checked (0x7f080536), ic_export_checkbox_unchecked (0x7f080537) and
   * ic_export_save_checkbox (0x7f080538) are consecutive. The save field sorts after "checkbox"
   * because s follows c.
   */
  public static final int ic_export_checkbox_checked = 0x7f080536;

  public static final int ic_export_checkbox_unchecked = 0x7f080537;

  public static final int ic_export_save_checkbox = 0x7f080538;

  public static final int ic_favorite_font_delete = 0x7f08053b;

  public static final int ic_feedback_type_choose = 0x7f08053d;

  /**
   * The ic_filter_manual_ fields run from brightness at 0x7f080549 to vignette at 0x7f080555.
   * 0x555 - 0x549 = 12, so there are 13 fields, which matches the count of declarations.
   */
  public static final int ic_filter_manual_brightness = 0x7f080549;

  public static final int ic_filter_manual_contrast = 0x7f08054a;

  public static final int ic_filter_manual_exposure = 0x7f08054b;

  public static final int ic_filter_manual_highlight = 0x7f08054c;

  public static final int ic_filter_manual_hsl = 0x7f08054d;

  public static final int ic_filter_manual_hue = 0x7f08054e;

  public static final int ic_filter_manual_noise_reduction = 0x7f08054f;

  public static final int ic_filter_manual_saturation = 0x7f080550;

  public static final int ic_filter_manual_shadow = 0x7f080551;

  public static final int ic_filter_manual_sharpen = 0x7f080552;

  public static final int ic_filter_manual_temperature = 0x7f080553;

  public static final int ic_filter_manual_vibrance = 0x7f080554;

  public static final int ic_filter_manual_vignette = 0x7f080555;

  /**
   * The six ic_font_category_ fields take 0x7f08056b to 0x7f080570. The spelling of the last name
   * is kept exactly as declared, since callers refer to that identifier.
   */
  public static final int ic_font_category_brand_kit = 0x7f08056b;

  public static final int ic_font_category_document_used = 0x7f08056c;

  public static final int ic_font_category_favorite = 0x7f08056d;

  public static final int ic_font_category_import = 0x7f08056e;

  public static final int ic_font_category_other = 0x7f08056f;

  public static final int ic_font_category_recenlty_used = 0x7f080570;

  public static final int ic_font_edit = 0x7f080571;

  public static final int ic_font_family_details = 0x7f080572;

  public static final int ic_font_family_expand = 0x7f080573;

  public static final int ic_font_family_un_expand = 0x7f080574;

  public static final int ic_font_more_lighter = 0x7f080575;

  public static final int ic_font_selected_language = 0x7f080576;

  public static final int ic_font_sort = 0x7f080577;

  /**
   * The ten ic_fonts_ fields take 0x7f080578 to 0x7f080581. hide (0x7f08057e) and show
   * (0x7f080581) are three apart, with my_fonts and share between them.
   */
  public static final int ic_fonts_add = 0x7f080578;

  public static final int ic_fonts_default = 0x7f080579;

  public static final int ic_fonts_delete = 0x7f08057a;

  public static final int ic_fonts_dragable = 0x7f08057b;

  public static final int ic_fonts_favorite = 0x7f08057c;

  public static final int ic_fonts_favorited = 0x7f08057d;

  public static final int ic_fonts_hide = 0x7f08057e;

  public static final int ic_fonts_my_fonts = 0x7f08057f;

  public static final int ic_fonts_share = 0x7f080580;

  public static final int ic_fonts_show = 0x7f080581;

  public static final int ic_fr_progress_white = 0x7f080582;

  /**
   * Each ic_frame_stoke_ style has a normal/select/selected triple, and the styles are ordered as
   * text, not as numbers. dash_10 (0x7f080583 to 0x7f080585) comes before dash_2 (0x7f080586 to
   * 0x7f080588) and dash_5 (0x7f080589 to 0x7f08058b), because the character 1 sorts before 2.
   * solid ends the set at 0x7f08058e.
   */
  public static final int ic_frame_stoke_dash_10_dp_normal = 0x7f080583;

  public static final int ic_frame_stoke_dash_10_dp_select = 0x7f080584;

  public static final int ic_frame_stoke_dash_10_dp_selected = 0x7f080585;

  public static final int ic_frame_stoke_dash_2_dp_normal = 0x7f080586;

  public static final int ic_frame_stoke_dash_2_dp_select = 0x7f080587;

  public static final int ic_frame_stoke_dash_2_dp_selected = 0x7f080588;

  public static final int ic_frame_stoke_dash_5_dp_normal = 0x7f080589;

  public static final int ic_frame_stoke_dash_5_dp_select = 0x7f08058a;

  public static final int ic_frame_stoke_dash_5_dp_selected = 0x7f08058b;

  public static final int ic_frame_stoke_solid_normal = 0x7f08058c;

  public static final int ic_frame_stoke_solid_select = 0x7f08058d;

  public static final int ic_frame_stoke_solid_selected = 0x7f08058e;

  /**
   * The ratio names are also ordered character by character. 16_9 (0x7f08058f) precedes 1_2
   * (0x7f080590) because the digit 6 sorts below the underscore, and 21_9 (0x7f080592) precedes
   * 2_1 (0x7f080593) for the same reason. Sorting these fields by aspect ratio therefore needs
   * explicit code.
   */
  public static final int ic_frame_type_16_9 = 0x7f08058f;

  public static final int ic_frame_type_1_2 = 0x7f080590;

  public static final int ic_frame_type_1_85_1 = 0x7f080591;

  public static final int ic_frame_type_21_9 = 0x7f080592;

  public static final int ic_frame_type_2_1 = 0x7f080593;

  public static final int ic_frame_type_2_35_1 = 0x7f080594;

  public static final int ic_frame_type_3_4 = 0x7f080595;

  public static final int ic_frame_type_4_3 = 0x7f080596;

  public static final int ic_frame_type_4_5 = 0x7f080597;

  public static final int ic_frame_type_9_16 = 0x7f080598;

  /**
   * Most named frame types come as a default/selected pair, such as apple 0x7f080599/0x7f08059a
   * and tiktok 0x7f0805a7/0x7f0805a8. original and round add a plain third field ahead of the
   * pair: original is 0x7f0805a0 to 0x7f0805a2 and round is 0x7f0805a3 to 0x7f0805a5.
   */
  public static final int ic_frame_type_apple_default = 0x7f080599;

  public static final int ic_frame_type_apple_selected = 0x7f08059a;

  public static final int ic_frame_type_free_default = 0x7f08059b;

  public static final int ic_frame_type_free_selected = 0x7f08059c;

  public static final int ic_frame_type_frontrow = 0x7f08059d;

  public static final int ic_frame_type_instagram_default = 0x7f08059e;

  public static final int ic_frame_type_instagram_selected = 0x7f08059f;

  public static final int ic_frame_type_original = 0x7f0805a0;

  public static final int ic_frame_type_original_default = 0x7f0805a1;

  public static final int ic_frame_type_original_selected = 0x7f0805a2;

  public static final int ic_frame_type_round = 0x7f0805a3;

  public static final int ic_frame_type_round_default = 0x7f0805a4;

  public static final int ic_frame_type_round_selected = 0x7f0805a5;

  public static final int ic_frame_type_square = 0x7f0805a6;

  public static final int ic_frame_type_tiktok_default = 0x7f0805a7;

  public static final int ic_frame_type_tiktok_selected = 0x7f0805a8;

  public static final int ic_frame_type_youtube_default = 0x7f0805a9;

  public static final int ic_frame_type_youtube_selected = 0x7f0805aa;

  public static final int ic_frv_publish = 0x7f0805ab;

  public static final int ic_gif = 0x7f0805ac;

  public static final int ic_gray_dot = 0x7f0805ad;

  /**
   * The margin sides (all, bottom, left, right, top) each hold a plain/normal/selected triple from
   * 0x7f0805ae to 0x7f0805bc. 0x5bc - 0x5ae = 14 means 15 fields, which is five triples.
   */
  public static final int ic_grid_margins_all = 0x7f0805ae;

  public static final int ic_grid_margins_all_normal = 0x7f0805af;

  public static final int ic_grid_margins_all_selected = 0x7f0805b0;

  public static final int ic_grid_margins_bottom = 0x7f0805b1;

  public static final int ic_grid_margins_bottom_normal = 0x7f0805b2;

  public static final int ic_grid_margins_bottom_selected = 0x7f0805b3;

  public static final int ic_grid_margins_left = 0x7f0805b4;

  public static final int ic_grid_margins_left_normal = 0x7f0805b5;

  public static final int ic_grid_margins_left_selected = 0x7f0805b6;

  public static final int ic_grid_margins_right = 0x7f0805b7;

  public static final int ic_grid_margins_right_normal = 0x7f0805b8;

  public static final int ic_grid_margins_right_selected = 0x7f0805b9;

  public static final int ic_grid_margins_top = 0x7f0805ba;

  public static final int ic_grid_margins_top_normal = 0x7f0805bb;

  public static final int ic_grid_margins_top_selected = 0x7f0805bc;

  /**
   * The spacing axes (all, horizontal, vertical) repeat that triple shape from 0x7f0805bd to
   * 0x7f0805c5, which makes 9 fields. Within each triple, normal is plain + 1 and selected is
   * plain + 2; for vertical that gives 0x7f0805c3, 0x7f0805c4 and 0x7f0805c5.
   */
  public static final int ic_grid_spacing_all = 0x7f0805bd;

  public static final int ic_grid_spacing_all_normal = 0x7f0805be;

  public static final int ic_grid_spacing_all_selected = 0x7f0805bf;

  public static final int ic_grid_spacing_horizontal = 0x7f0805c0;

  public static final int ic_grid_spacing_horizontal_normal = 0x7f0805c1;

  public static final int ic_grid_spacing_horizontal_selected = 0x7f0805c2;

  public static final int ic_grid_spacing_vertical = 0x7f0805c3;

  public static final int ic_grid_spacing_vertical_normal = 0x7f0805c4;

  public static final int ic_grid_spacing_vertical_selected = 0x7f0805c5;

  /**
   * ic_group_collapse_00 through _15 hold 0x7f0805c6 through 0x7f0805d5, so frame n equals
   * 0x7f0805c6 + n; frame 7, for example, is 0x7f0805cd. The _expand_ run starts at 0x7f0805d6,
   * directly after collapse_15, so an index of 16 on the collapse base would read expand_00.
   */
  public static final int ic_group_collapse_00 = 0x7f0805c6;

  public static final int ic_group_collapse_01 = 0x7f0805c7;

  public static final int ic_group_collapse_02 = 0x7f0805c8;

  public static final int ic_group_collapse_03 = 0x7f0805c9;

  public static final int ic_group_collapse_04 = 0x7f0805ca;

  public static final int ic_group_collapse_05 = 0x7f0805cb;

  public static final int ic_group_collapse_06 = 0x7f0805cc;

  public static final int ic_group_collapse_07 = 0x7f0805cd;

  public static final int ic_group_collapse_08 = 0x7f0805ce;

  public static final int ic_group_collapse_09 = 0x7f0805cf;

  public static final int ic_group_collapse_10 = 0x7f0805d0;

  public static final int ic_group_collapse_11 = 0x7f0805d1;

  public static final int ic_group_collapse_12 = 0x7f0805d2;

  public static final int ic_group_collapse_13 = 0x7f0805d3;

  public static final int ic_group_collapse_14 = 0x7f0805d4;

  public static final int ic_group_collapse_15 = 0x7f0805d5;

  /**
   * ic_group_expand_00 through _15 hold 0x7f0805d6 through 0x7f0805e5. This 16-step run has the
   * same shape as the collapse run, and expand_n equals collapse_n + 16.
   */
  public static final int ic_group_expand_00 = 0x7f0805d6;

  public static final int ic_group_expand_01 = 0x7f0805d7;

  public static final int ic_group_expand_02 = 0x7f0805d8;

  public static final int ic_group_expand_03 = 0x7f0805d9;

  public static final int ic_group_expand_04 = 0x7f0805da;

  public static final int ic_group_expand_05 = 0x7f0805db;

  public static final int ic_group_expand_06 = 0x7f0805dc;

  public static final int ic_group_expand_07 = 0x7f0805dd;

  public static final int ic_group_expand_08 = 0x7f0805de;

  public static final int ic_group_expand_09 = 0x7f0805df;

  public static final int ic_group_expand_10 = 0x7f0805e0;

  public static final int ic_group_expand_11 = 0x7f0805e1;

  public static final int ic_group_expand_12 = 0x7f0805e2;

  public static final int ic_group_expand_13 = 0x7f0805e3;

  public static final int ic_group_expand_14 = 0x7f0805e4;

  public static final int ic_group_expand_15 = 0x7f0805e5;

  public static final int ic_image_background_add = 0x7f0805e6;

  /**
   * The import source fields mix _tiny and _light suffixes unevenly. file has tiny and tiny_light
   * (0x7f0805e8, 0x7f0805e9), link has plain, tiny and tiny_light (0x7f0805ea to 0x7f0805ec), and
   * other_apps has plain and tiny (0x7f0805ed, 0x7f0805ee). No suffix maps to a fixed offset
   * across these groups.
   */
  public static final int ic_import_from_camera = 0x7f0805e7;

  public static final int ic_import_from_file_tiny = 0x7f0805e8;

  public static final int ic_import_from_file_tiny_light = 0x7f0805e9;

  public static final int ic_import_from_link = 0x7f0805ea;

  public static final int ic_import_from_link_tiny = 0x7f0805eb;

  public static final int ic_import_from_link_tiny_light = 0x7f0805ec;

  public static final int ic_import_from_other_apps = 0x7f0805ed;

  public static final int ic_import_from_other_apps_tiny = 0x7f0805ee;

  public static final int ic_import_question_mark = 0x7f0805ef;

  public static final int ic_input_delete = 0x7f0805f1;

  public static final int ic_item_holder_video = 0x7f0805f4;

  public static final int ic_keyboard_black_24dp = 0x7f0805f5;

  public static final int ic_layer_bg = 0x7f0805f8;

  public static final int ic_layer_bg_mask = 0x7f0805f9;

  public static final int ic_layer_slice_sort = 0x7f0805fa;

  /**
   * The five ic_layer_slice_type_ fields (background, group, locked, magnifier, mosaic) take
   * 0x7f0805fb to 0x7f0805ff.
   */
  public static final int ic_layer_slice_type_background = 0x7f0805fb;

  public static final int ic_layer_slice_type_group = 0x7f0805fc;

  public static final int ic_layer_slice_type_locked = 0x7f0805fd;

  public static final int ic_layer_slice_type_magnifier = 0x7f0805fe;

  public static final int ic_layer_slice_type_mosaic = 0x7f0805ff;

  public static final int ic_list_more = 0x7f080601;

  public static final int ic_local_template_list_item_use = 0x7f080604;

  public static final int ic_location_progress = 0x7f080605;

  public static final int ic_location_search = 0x7f080606;

  public static final int ic_location_search_cancel = 0x7f080607;

  public static final int ic_location_search_clear = 0x7f080608;

  /**
   * The six ic_matisse_ fields take 0x7f08061a to 0x7f08061f in alphabetical order of their
   * suffixes.
   */
  public static final int ic_matisse_back = 0x7f08061a;

  public static final int ic_matisse_cancel = 0x7f08061b;

  public static final int ic_matisse_delete = 0x7f08061c;

  public static final int ic_matisse_down_arrow = 0x7f08061d;

  public static final int ic_matisse_select_more = 0x7f08061e;

  public static final int ic_matisse_up_arrow = 0x7f08061f;

  /**
   * The media pairs alternate dark and light, but ic_media_preview (0x7f080624) falls between
   * play_light and stop_dark. stop_dark is therefore 0x7f080625, three above play_dark
   * (0x7f080622) rather than two.
   */
  public static final int ic_media_pause_dark = 0x7f080620;

  public static final int ic_media_pause_light = 0x7f080621;

  public static final int ic_media_play_dark = 0x7f080622;

  public static final int ic_media_play_light = 0x7f080623;

  public static final int ic_media_preview = 0x7f080624;

  public static final int ic_media_stop_dark = 0x7f080625;

  public static final int ic_media_stop_light = 0x7f080626;

  /**
   * The three ic_menu_anchor_ positions each pair a plain field with _selected: bottom
   * 0x7f080627/0x7f080628, middle 0x7f080629/0x7f08062a and top 0x7f08062b/0x7f08062c.
   */
  public static final int ic_menu_anchor_bottom = 0x7f080627;

  public static final int ic_menu_anchor_bottom_selected = 0x7f080628;

  public static final int ic_menu_anchor_middle = 0x7f080629;

  public static final int ic_menu_anchor_middle_selected = 0x7f08062a;

  public static final int ic_menu_anchor_top = 0x7f08062b;

  public static final int ic_menu_anchor_top_selected = 0x7f08062c;

  /**
   * The ten ic_menu_format_ styles each form a plain/_selected pair from 0x7f08062d to 0x7f080640.
   * 0x640 - 0x62d = 0x13 = 19 means 20 fields, and in each pair the selected field is the plain
   * one plus one, for example bold 0x7f080631/0x7f080632.
   */
  public static final int ic_menu_format_all_capital = 0x7f08062d;

  public static final int ic_menu_format_all_capital_selected = 0x7f08062e;

  public static final int ic_menu_format_all_lowercapital = 0x7f08062f;

  public static final int ic_menu_format_all_lowercapital_selected = 0x7f080630;

  public static final int ic_menu_format_bold = 0x7f080631;

  public static final int ic_menu_format_bold_selected = 0x7f080632;

  public static final int ic_menu_format_bottomline = 0x7f080633;

  public static final int ic_menu_format_bottomline_selected = 0x7f080634;

  public static final int ic_menu_format_default = 0x7f080635;

  public static final int ic_menu_format_default_selected = 0x7f080636;

  public static final int ic_menu_format_italics = 0x7f080637;

  public static final int ic_menu_format_italics_selected = 0x7f080638;

  public static final int ic_menu_format_list_number = 0x7f080639;

  public static final int ic_menu_format_list_number_selected = 0x7f08063a;

  public static final int ic_menu_format_list_point = 0x7f08063b;

  public static final int ic_menu_format_list_point_selected = 0x7f08063c;

  public static final int ic_menu_format_prelude_capital = 0x7f08063d;

  public static final int ic_menu_format_prelude_capital_selected = 0x7f08063e;

  public static final int ic_menu_format_vertical = 0x7f08063f;

  public static final int ic_menu_format_vertical_selected = 0x7f080640;

  /**
   * The spacing pairs use _normal/_selected, not a plain name: custom is 0x7f080641/0x7f080642 and
   * default is 0x7f080643/0x7f080644.
   */
  public static final int ic_menu_spacing_custom_normal = 0x7f080641;

  public static final int ic_menu_spacing_custom_selected = 0x7f080642;

  public static final int ic_menu_spacing_default_normal = 0x7f080643;

  public static final int ic_menu_spacing_default_selected = 0x7f080644;

  public static final int ic_metronome_pause = 0x7f080645;

  public static final int ic_metronome_play = 0x7f080646;

  public static final int ic_mosaic_blur = 0x7f080647;

  public static final int ic_mosaic_hexagon = 0x7f080648;

  public static final int ic_mosaic_square = 0x7f080649;

  public static final int ic_mosaic_triangle = 0x7f08064a;

  /**
   * The connected frames alternate dark and light from 0x7f08064c. Frame n dark is 0x7f08064c + 2n
   * and frame n light is 0x7f08064d + 2n. For n = 30, dark is 0x7f08064c + 0x3c = 0x7f080688 and
   * light is 0x7f080689, matching the last two fields of the run.
   */
  public static final int ic_mr_button_connected_00_dark = 0x7f08064c;

  public static final int ic_mr_button_connected_00_light = 0x7f08064d;

  public static final int ic_mr_button_connected_01_dark = 0x7f08064e;

  public static final int ic_mr_button_connected_01_light = 0x7f08064f;

  public static final int ic_mr_button_connected_02_dark = 0x7f080650;

  public static final int ic_mr_button_connected_02_light = 0x7f080651;

  public static final int ic_mr_button_connected_03_dark = 0x7f080652;

  public static final int ic_mr_button_connected_03_light = 0x7f080653;

  public static final int ic_mr_button_connected_04_dark = 0x7f080654;

  public static final int ic_mr_button_connected_04_light = 0x7f080655;

  public static final int ic_mr_button_connected_05_dark = 0x7f080656;

  public static final int ic_mr_button_connected_05_light = 0x7f080657;

  public static final int ic_mr_button_connected_06_dark = 0x7f080658;

  public static final int ic_mr_button_connected_06_light = 0x7f080659;

  public static final int ic_mr_button_connected_07_dark = 0x7f08065a;

  public static final int ic_mr_button_connected_07_light = 0x7f08065b;

  public static final int ic_mr_button_connected_08_dark = 0x7f08065c;

  public static final int ic_mr_button_connected_08_light = 0x7f08065d;

  public static final int ic_mr_button_connected_09_dark = 0x7f08065e;

  public static final int ic_mr_button_connected_09_light = 0x7f08065f;

  public static final int ic_mr_button_connected_10_dark = 0x7f080660;

  public static final int ic_mr_button_connected_10_light = 0x7f080661;

  public static final int ic_mr_button_connected_11_dark = 0x7f080662;

  public static final int ic_mr_button_connected_11_light = 0x7f080663;

  public static final int ic_mr_button_connected_12_dark = 0x7f080664;

  public static final int ic_mr_button_connected_12_light = 0x7f080665;

  public static final int ic_mr_button_connected_13_dark = 0x7f080666;

  public static final int ic_mr_button_connected_13_light = 0x7f080667;

  public static final int ic_mr_button_connected_14_dark = 0x7f080668;

  public static final int ic_mr_button_connected_14_light = 0x7f080669;

  public static final int ic_mr_button_connected_15_dark = 0x7f08066a;

  public static final int ic_mr_button_connected_15_light = 0x7f08066b;

  public static final int ic_mr_button_connected_16_dark = 0x7f08066c;

  public static final int ic_mr_button_connected_16_light = 0x7f08066d;

  public static final int ic_mr_button_connected_17_dark = 0x7f08066e;

  public static final int ic_mr_button_connected_17_light = 0x7f08066f;

  public static final int ic_mr_button_connected_18_dark = 0x7f080670;

  public static final int ic_mr_button_connected_18_light = 0x7f080671;

  public static final int ic_mr_button_connected_19_dark = 0x7f080672;

  public static final int ic_mr_button_connected_19_light = 0x7f080673;

  public static final int ic_mr_button_connected_20_dark = 0x7f080674;

  public static final int ic_mr_button_connected_20_light = 0x7f080675;

  public static final int ic_mr_button_connected_21_dark = 0x7f080676;

  public static final int ic_mr_button_connected_21_light = 0x7f080677;

  public static final int ic_mr_button_connected_22_dark = 0x7f080678;

  public static final int ic_mr_button_connected_22_light = 0x7f080679;

  public static final int ic_mr_button_connected_23_dark = 0x7f08067a;

  public static final int ic_mr_button_connected_23_light = 0x7f08067b;

  public static final int ic_mr_button_connected_24_dark = 0x7f08067c;

  public static final int ic_mr_button_connected_24_light = 0x7f08067d;

  public static final int ic_mr_button_connected_25_dark = 0x7f08067e;

  public static final int ic_mr_button_connected_25_light = 0x7f08067f;

  public static final int ic_mr_button_connected_26_dark = 0x7f080680;

  public static final int ic_mr_button_connected_26_light = 0x7f080681;

  public static final int ic_mr_button_connected_27_dark = 0x7f080682;

  public static final int ic_mr_button_connected_27_light = 0x7f080683;

  public static final int ic_mr_button_connected_28_dark = 0x7f080684;

  public static final int ic_mr_button_connected_28_light = 0x7f080685;

  public static final int ic_mr_button_connected_29_dark = 0x7f080686;

  public static final int ic_mr_button_connected_29_light = 0x7f080687;

  public static final int ic_mr_button_connected_30_dark = 0x7f080688;

  public static final int ic_mr_button_connected_30_light = 0x7f080689;

  /**
   * The connecting frames repeat the same interleaving from 0x7f08068a. Frame n dark is 0x7f08068a
   * + 2n, so frame 15 dark is 0x7f08068a + 0x1e = 0x7f0806a8, and frame 30 light ends the run at
   * 0x7f0806c7. 0x6c7 - 0x68a = 61 means 62 fields, which is 31 dark/light pairs.
   */
  public static final int ic_mr_button_connecting_00_dark = 0x7f08068a;

  public static final int ic_mr_button_connecting_00_light = 0x7f08068b;

  public static final int ic_mr_button_connecting_01_dark = 0x7f08068c;

  public static final int ic_mr_button_connecting_01_light = 0x7f08068d;

  public static final int ic_mr_button_connecting_02_dark = 0x7f08068e;

  public static final int ic_mr_button_connecting_02_light = 0x7f08068f;

  public static final int ic_mr_button_connecting_03_dark = 0x7f080690;

  public static final int ic_mr_button_connecting_03_light = 0x7f080691;

  public static final int ic_mr_button_connecting_04_dark = 0x7f080692;

  public static final int ic_mr_button_connecting_04_light = 0x7f080693;

  public static final int ic_mr_button_connecting_05_dark = 0x7f080694;

  public static final int ic_mr_button_connecting_05_light = 0x7f080695;

  public static final int ic_mr_button_connecting_06_dark = 0x7f080696;

  public static final int ic_mr_button_connecting_06_light = 0x7f080697;

  public static final int ic_mr_button_connecting_07_dark = 0x7f080698;

  public static final int ic_mr_button_connecting_07_light = 0x7f080699;

  public static final int ic_mr_button_connecting_08_dark = 0x7f08069a;

  public static final int ic_mr_button_connecting_08_light = 0x7f08069b;

  public static final int ic_mr_button_connecting_09_dark = 0x7f08069c;

  public static final int ic_mr_button_connecting_09_light = 0x7f08069d;

  public static final int ic_mr_button_connecting_10_dark = 0x7f08069e;

  public static final int ic_mr_button_connecting_10_light = 0x7f08069f;

  public static final int ic_mr_button_connecting_11_dark = 0x7f0806a0;

  public static final int ic_mr_button_connecting_11_light = 0x7f0806a1;

  public static final int ic_mr_button_connecting_12_dark = 0x7f0806a2;

  public static final int ic_mr_button_connecting_12_light = 0x7f0806a3;

  public static final int ic_mr_button_connecting_13_dark = 0x7f0806a4;

  public static final int ic_mr_button_connecting_13_light = 0x7f0806a5;

  public static final int ic_mr_button_connecting_14_dark = 0x7f0806a6;

  public static final int ic_mr_button_connecting_14_light = 0x7f0806a7;

  public static final int ic_mr_button_connecting_15_dark = 0x7f0806a8;

  public static final int ic_mr_button_connecting_15_light = 0x7f0806a9;

  public static final int ic_mr_button_connecting_16_dark = 0x7f0806aa;

  public static final int ic_mr_button_connecting_16_light = 0x7f0806ab;

  public static final int ic_mr_button_connecting_17_dark = 0x7f0806ac;

  public static final int ic_mr_button_connecting_17_light = 0x7f0806ad;

  public static final int ic_mr_button_connecting_18_dark = 0x7f0806ae;

  public static final int ic_mr_button_connecting_18_light = 0x7f0806af;

  public static final int ic_mr_button_connecting_19_dark = 0x7f0806b0;

  public static final int ic_mr_button_connecting_19_light = 0x7f0806b1;

  public static final int ic_mr_button_connecting_20_dark = 0x7f0806b2;

  public static final int ic_mr_button_connecting_20_light = 0x7f0806b3;

  public static final int ic_mr_button_connecting_21_dark = 0x7f0806b4;

  public static final int ic_mr_button_connecting_21_light = 0x7f0806b5;

  public static final int ic_mr_button_connecting_22_dark = 0x7f0806b6;

  public static final int ic_mr_button_connecting_22_light = 0x7f0806b7;

  public static final int ic_mr_button_connecting_23_dark = 0x7f0806b8;

  public static final int ic_mr_button_connecting_23_light = 0x7f0806b9;

  public static final int ic_mr_button_connecting_24_dark = 0x7f0806ba;

  public static final int ic_mr_button_connecting_24_light = 0x7f0806bb;

  public static final int ic_mr_button_connecting_25_dark = 0x7f0806bc;

  public static final int ic_mr_button_connecting_25_light = 0x7f0806bd;

  public static final int ic_mr_button_connecting_26_dark = 0x7f0806be;

  public static final int ic_mr_button_connecting_26_light = 0x7f0806bf;

  public static final int ic_mr_button_connecting_27_dark = 0x7f0806c0;

  public static final int ic_mr_button_connecting_27_light = 0x7f0806c1;

  public static final int ic_mr_button_connecting_28_dark = 0x7f0806c2;

  public static final int ic_mr_button_connecting_28_light = 0x7f0806c3;

  public static final int ic_mr_button_connecting_29_dark = 0x7f0806c4;

  public static final int ic_mr_button_connecting_29_light = 0x7f0806c5;

  public static final int ic_mr_button_connecting_30_dark = 0x7f0806c6;

  public static final int ic_mr_button_connecting_30_light = 0x7f0806c7;

  /**
   * After the two frame runs, the disabled and disconnected states each form a dark/light pair
   * (0x7f0806c8/0x7f0806c9 and 0x7f0806ca/0x7f0806cb). ic_mr_button_grey follows alone at
   * 0x7f0806cc.
   */
  public static final int ic_mr_button_disabled_dark = 0x7f0806c8;

  public static final int ic_mr_button_disabled_light = 0x7f0806c9;

  public static final int ic_mr_button_disconnected_dark = 0x7f0806ca;

  public static final int ic_mr_button_disconnected_light = 0x7f0806cb;

  public static final int ic_mr_button_grey = 0x7f0806cc;

  public static final int ic_mtrl_checked_circle = 0x7f0806cd;

  public static final int ic_mtrl_chip_checked_black = 0x7f0806ce;

  public static final int ic_mtrl_chip_checked_circle = 0x7f0806cf;

  public static final int ic_mtrl_chip_close_circle = 0x7f0806d0;

  public static final int ic_my_template_create = 0x7f0806d3;

  public static final int ic_my_templates_arrow = 0x7f0806d4;

  public static final int ic_named_close_4d000000 = 0x7f0806d5;

  public static final int ic_next = 0x7f0806d6;

  public static final int ic_photo_camera_white_24dp = 0x7f0806df;

  public static final int ic_photo_camera_white_40dp = 0x7f0806e0;

  public static final int ic_play_circle_outline_white_48dp = 0x7f0806e1;

  public static final int ic_player_video_pause = 0x7f0806e2;

  public static final int ic_player_video_play = 0x7f0806e3;

  public static final int ic_popup_create_folder = 0x7f0806e4;

  public static final int ic_popup_multi_select = 0x7f0806e5;

  public static final int ic_popup_scan = 0x7f0806e6;

  public static final int ic_pro_logo = 0x7f0806e8;

  public static final int ic_provider_four_square = 0x7f0806ec;

  /**
   * In the ic_remove_bg_ group, brush (0x7f0806f3) and wipe (0x7f0806fa) are each followed by a
   * _selected field one higher. The tools between them (choose_precision, preview, restore,
   * smart_removal, smear) have no such partner.
   */
  public static final int ic_remove_bg_brush = 0x7f0806f3;

  public static final int ic_remove_bg_brush_selected = 0x7f0806f4;

  public static final int ic_remove_bg_choose_precision = 0x7f0806f5;

  public static final int ic_remove_bg_preview = 0x7f0806f6;

  public static final int ic_remove_bg_restore = 0x7f0806f7;

  public static final int ic_remove_bg_smart_removal = 0x7f0806f8;

  public static final int ic_remove_bg_smear = 0x7f0806f9;

  public static final int ic_remove_bg_wipe = 0x7f0806fa;

  public static final int ic_remove_bg_wipe_selected = 0x7f0806fb;

  public static final int ic_rename = 0x7f0806fc;

  public static final int ic_reset_edit_view = 0x7f0806fd;

  public static final int ic_resource_import_local_music = 0x7f0806ff;

  public static final int ic_resource_import_next = 0x7f080700;

  public static final int ic_resource_import_type_file = 0x7f080701;

  public static final int ic_resource_import_type_video = 0x7f080702;

  public static final int ic_save = 0x7f080704;

  public static final int ic_search_history = 0x7f080705;

  public static final int ic_search_history_delete = 0x7f080706;

  public static final int ic_search_history_delete_dark = 0x7f080707;

  public static final int ic_select_default_brand_kit = 0x7f080708;

  /**
   * ic_shadow_drop_direction (0x7f080709) comes before every ic_shadows_type_ field because the
   * underscore (0x5f) sorts below the letter s (0x73). The glow variants then run from 0x7f08070c
   * to 0x7f080711.
   */
  public static final int ic_shadow_drop_direction = 0x7f080709;

  public static final int ic_shadows_type_angle = 0x7f08070a;

  public static final int ic_shadows_type_drop = 0x7f08070b;

  public static final int ic_shadows_type_glow = 0x7f08070c;

  public static final int ic_shadows_type_glow_around = 0x7f08070d;

  public static final int ic_shadows_type_glow_bottom = 0x7f08070e;

  public static final int ic_shadows_type_glow_bottom_right = 0x7f08070f;

  public static final int ic_shadows_type_glow_top = 0x7f080710;

  public static final int ic_shadows_type_glow_top_left = 0x7f080711;

  public static final int ic_shadows_type_none = 0x7f080712;

  public static final int ic_shadows_type_selected_mask = 0x7f080713;

  public static final int ic_share_cut = 0x7f080716;

  public static final int ic_share_delete_email = 0x7f080717;

  public static final int ic_share_facebook_dialog = 0x7f080718;

  public static final int ic_share_facebook_upload = 0x7f080719;

  public static final int ic_share_more_dialog = 0x7f08071a;

  public static final int ic_share_qr_code_dialog = 0x7f08071c;

  public static final int ic_share_twitter_dialog = 0x7f08071d;

  public static final int ic_share_twitter_upload = 0x7f08071e;

  public static final int ic_share_url_dialog = 0x7f08071f;

  public static final int ic_share_wechat_dialog = 0x7f080720;

  public static final int ic_share_wechat_moment_dialog = 0x7f080721;

  public static final int ic_share_weibo_dialog = 0x7f080722;

  public static final int ic_share_weibo_upload = 0x7f080723;

  public static final int ic_share_wx_moments_upload = 0x7f080724;

  public static final int ic_share_wx_upload = 0x7f080725;

  public static final int ic_sticker_alpha_opacity = 0x7f080727;

  public static final int ic_sticker_chroma = 0x7f080728;

  public static final int ic_sticker_menu_blend = 0x7f080729;

  public static final int ic_sticker_shadows = 0x7f08072a;

  /**
   * Where a subtitle type has a _large variant, that variant is the base plus one, as with
   * bubble_left 0x7f08072c/0x7f08072d and film 0x7f080735/0x7f080736. Some types, such as
   * director_music (0x7f080734), shake and swipe, have no _large field, so adding one to them
   * yields an unrelated type.
   */
  public static final int ic_subtitle_item = 0x7f08072b;

  public static final int ic_subtitle_type_bubble_left = 0x7f08072c;

  public static final int ic_subtitle_type_bubble_left_large = 0x7f08072d;

  public static final int ic_subtitle_type_bubble_right = 0x7f08072e;

  public static final int ic_subtitle_type_bubble_right_large = 0x7f08072f;

  public static final int ic_subtitle_type_date_horizontal = 0x7f080730;

  public static final int ic_subtitle_type_date_horizontal_large = 0x7f080731;

  public static final int ic_subtitle_type_date_vertical = 0x7f080732;

  public static final int ic_subtitle_type_date_vertical_large = 0x7f080733;

  public static final int ic_subtitle_type_director_music = 0x7f080734;

  public static final int ic_subtitle_type_film = 0x7f080735;

  public static final int ic_subtitle_type_film_large = 0x7f080736;

  public static final int ic_subtitle_type_frame = 0x7f080737;

  public static final int ic_subtitle_type_frame_large = 0x7f080738;

  public static final int ic_subtitle_type_location_horizontal = 0x7f080739;

  public static final int ic_subtitle_type_location_horizontal_large = 0x7f08073a;

  public static final int ic_subtitle_type_location_vertical = 0x7f08073b;

  public static final int ic_subtitle_type_location_vertical_large = 0x7f08073c;

  public static final int ic_subtitle_type_mask = 0x7f08073d;

  public static final int ic_subtitle_type_mask_large = 0x7f08073e;

  public static final int ic_subtitle_type_shake = 0x7f08073f;

  public static final int ic_subtitle_type_standard = 0x7f080740;

  public static final int ic_subtitle_type_standard_black_label = 0x7f080741;

  public static final int ic_subtitle_type_standard_white_stroke = 0x7f080742;

  public static final int ic_subtitle_type_swipe = 0x7f080743;

  public static final int ic_subtitle_type_time_horizontal = 0x7f080744;

  public static final int ic_subtitle_type_time_horizontal_large = 0x7f080745;

  public static final int ic_subtitle_type_time_vertical = 0x7f080746;

  public static final int ic_subtitle_type_time_vertical_large = 0x7f080747;

  public static final int ic_subtitle_type_title_with_star_lines = 0x7f080748;

  public static final int ic_subtitle_type_title_with_star_lines_large = 0x7f080749;

  public static final int ic_subtitle_type_title_with_sub = 0x7f08074a;

  public static final int ic_subtitle_type_title_with_sub_large = 0x7f08074b;

  public static final int ic_subtitle_type_title_with_under_line = 0x7f08074c;

  public static final int ic_subtitle_type_title_with_under_line_large = 0x7f08074d;

  public static final int ic_subtitle_type_white_background = 0x7f08074e;

  public static final int ic_subtitle_type_with_background = 0x7f08074f;

  public static final int ic_template_category_list_more = 0x7f080751;

  /**
   * Each horizontal alignment (center, normal, opposite) has four fields: plain, _selected,
   * _unselected and _vertical. center runs 0x7f080758 to 0x7f08075b, normal 0x7f08075c to
   * 0x7f08075f and opposite 0x7f080760 to 0x7f080763.
   */
  public static final int ic_text_alignment_center = 0x7f080758;

  public static final int ic_text_alignment_center_selected = 0x7f080759;

  public static final int ic_text_alignment_center_unselected = 0x7f08075a;

  public static final int ic_text_alignment_center_vertical = 0x7f08075b;

  public static final int ic_text_alignment_normal = 0x7f08075c;

  public static final int ic_text_alignment_normal_selected = 0x7f08075d;

  public static final int ic_text_alignment_normal_unselected = 0x7f08075e;

  public static final int ic_text_alignment_normal_vertical = 0x7f08075f;

  public static final int ic_text_alignment_opposite = 0x7f080760;

  public static final int ic_text_alignment_opposite_selected = 0x7f080761;

  public static final int ic_text_alignment_opposite_unselected = 0x7f080762;

  public static final int ic_text_alignment_opposite_vertical = 0x7f080763;

  /**
   * The ic_text_alignment_vertical_ fields form plain/_selected pairs without an _unselected
   * field, from 0x7f080764 to 0x7f080769. So a _selected value here is plain + 1, whereas the
   * groups above have a different shape.
   */
  public static final int ic_text_alignment_vertical_center = 0x7f080764;

  public static final int ic_text_alignment_vertical_center_selected = 0x7f080765;

  public static final int ic_text_alignment_vertical_normal = 0x7f080766;

  public static final int ic_text_alignment_vertical_normal_selected = 0x7f080767;

  public static final int ic_text_alignment_vertical_opposite = 0x7f080768;

  public static final int ic_text_alignment_vertical_opposite_selected = 0x7f080769;

  public static final int ic_text_attribute_bg = 0x7f08076a;

  public static final int ic_text_attribute_normal = 0x7f08076b;

  public static final int ic_text_attribute_selected = 0x7f08076c;

  public static final int ic_text_color_theme_add = 0x7f08076d;

  /**
   * The eight ic_text_format_font_ fields take 0x7f08076e to 0x7f080775 and are followed by the
   * two list fields at 0x7f080776 and 0x7f080777. These parallel the ic_menu_format_ names but
   * lack their _selected partners.
   */
  public static final int ic_text_format_font_all_capital = 0x7f08076e;

  public static final int ic_text_format_font_all_lowercapital = 0x7f08076f;

  public static final int ic_text_format_font_bold = 0x7f080770;

  public static final int ic_text_format_font_bottom_line = 0x7f080771;

  public static final int ic_text_format_font_default = 0x7f080772;

  public static final int ic_text_format_font_italics = 0x7f080773;

  public static final int ic_text_format_font_prelude_capital = 0x7f080774;

  public static final int ic_text_format_font_vertical = 0x7f080775;

  public static final int ic_text_format_list_number = 0x7f080776;

  public static final int ic_text_format_list_point = 0x7f080777;

  public static final int ic_text_spacing_anchor_bottom = 0x7f080778;

  public static final int ic_text_spacing_anchor_middle = 0x7f080779;

  public static final int ic_text_spacing_anchor_top = 0x7f08077a;

  public static final int ic_text_spacing_box_custom = 0x7f08077b;

  public static final int ic_text_spacing_box_default = 0x7f08077c;

  public static final int ic_text_style_add = 0x7f08077d;

  /**
   * The toolbar icons pair a base with a _white variant one higher: scan_qr_code
   * 0x7f080781/0x7f080782 and settings 0x7f080783/0x7f080784. notification has only unread
   * variants, 0x7f08077f and 0x7f080780.
   */
  public static final int ic_toolbar_notification = 0x7f08077e;

  public static final int ic_toolbar_notification_unread = 0x7f08077f;

  public static final int ic_toolbar_notification_unread_white = 0x7f080780;

  public static final int ic_toolbar_scan_qr_code = 0x7f080781;

  public static final int ic_toolbar_scan_qr_code_white = 0x7f080782;

  public static final int ic_toolbar_settings = 0x7f080783;

  public static final int ic_toolbar_settings_white = 0x7f080784;

  public static final int ic_toolbox_filter = 0x7f080785;

  /**
   * The ic_track_menu_ fields span 0x7f080786 to 0x7f0807a0. 0x7a0 - 0x786 = 0x1a = 26 means 27
   * fields. The subtitle ones are grouped under that shared prefix, from add_key at 0x7f080792 to
   * type at 0x7f08079d.
   */
  public static final int ic_track_menu_animation = 0x7f080786;

  public static final int ic_track_menu_beats = 0x7f080787;

  public static final int ic_track_menu_delete = 0x7f080788;

  public static final int ic_track_menu_duplicate = 0x7f080789;

  public static final int ic_track_menu_edit = 0x7f08078a;

  public static final int ic_track_menu_filter = 0x7f08078b;

  public static final int ic_track_menu_location = 0x7f08078c;

  public static final int ic_track_menu_options = 0x7f08078d;

  public static final int ic_track_menu_replace = 0x7f08078e;

  public static final int ic_track_menu_sticker_group_delete = 0x7f08078f;

  public static final int ic_track_menu_sticker_group_lock = 0x7f080790;

  public static final int ic_track_menu_sticker_group_ungroup = 0x7f080791;

  public static final int ic_track_menu_subtitle_add_key = 0x7f080792;

  public static final int ic_track_menu_subtitle_alignment = 0x7f080793;

  public static final int ic_track_menu_subtitle_animation = 0x7f080794;

  public static final int ic_track_menu_subtitle_color = 0x7f080795;

  public static final int ic_track_menu_subtitle_del_key = 0x7f080796;

  public static final int ic_track_menu_subtitle_edit = 0x7f080797;

  public static final int ic_track_menu_subtitle_font = 0x7f080798;

  public static final int ic_track_menu_subtitle_font_size = 0x7f080799;

  public static final int ic_track_menu_subtitle_history = 0x7f08079a;

  public static final int ic_track_menu_subtitle_input = 0x7f08079b;

  public static final int ic_track_menu_subtitle_key_frame_curve = 0x7f08079c;

  public static final int ic_track_menu_subtitle_type = 0x7f08079d;

  public static final int ic_track_menu_text_ai_write = 0x7f08079e;

  public static final int ic_track_menu_text_format = 0x7f08079f;

  public static final int ic_track_menu_text_spacing = 0x7f0807a0;

  public static final int ic_trim_cursor_line = 0x7f0807a1;

  public static final int ic_trim_decor_arrow_left = 0x7f0807a2;

  public static final int ic_trim_decor_arrow_right = 0x7f0807a3;

  public static final int ic_unchecked_checkbox = 0x7f0807a7;

  public static final int ic_upload_error = 0x7f0807a8;

  public static final int ic_verified_badge = 0x7f0807a9;

  public static final int ic_video = 0x7f0807aa;

  public static final int ic_video_next = 0x7f0807ab;

  public static final int ic_video_pause = 0x7f0807ae;

  public static final int ic_video_play = 0x7f0807af;

  public static final int ic_video_prev = 0x7f0807b0;

  public static final int ic_video_template_empty = 0x7f0807b1;

  public static final int ic_video_template_empty_dark = 0x7f0807b2;

  /**
   * ic_vol_type_speaker_dark is 0x7f0807b6 but ic_vol_type_speaker_light is 0x7f0807b9, three
   * higher, because the speaker_group pair sorts between them. The tv pair, in contrast, is
   * adjacent at 0x7f0807ba/0x7f0807bb, so no single dark-to-light offset holds across this group.
   */
  public static final int ic_vol_mute = 0x7f0807b5;

  public static final int ic_vol_type_speaker_dark = 0x7f0807b6;

  public static final int ic_vol_type_speaker_group_dark = 0x7f0807b7;

  public static final int ic_vol_type_speaker_group_light = 0x7f0807b8;

  public static final int ic_vol_type_speaker_light = 0x7f0807b9;

  public static final int ic_vol_type_tv_dark = 0x7f0807ba;

  public static final int ic_vol_type_tv_light = 0x7f0807bb;

  public static final int ic_vol_unmute = 0x7f0807bc;

  /**
   * ic_zoom_in (0x7f0807bf) and ic_zoom_out (0x7f0807c5) are six apart, with the four move
   * directions and ic_zoom_none (0x7f0807c4) sorted between them.
   */
  public static final int ic_zoom_in = 0x7f0807bf;

  public static final int ic_zoom_move_down = 0x7f0807c0;

  public static final int ic_zoom_move_left = 0x7f0807c1;

  public static final int ic_zoom_move_right = 0x7f0807c2;

  public static final int ic_zoom_move_up = 0x7f0807c3;

  public static final int ic_zoom_none = 0x7f0807c4;

  public static final int ic_zoom_out = 0x7f0807c5;

  public static final int icon_email = 0x7f0807c6;

  public static final int icon_facebook = 0x7f0807c7;

  public static final int icon_ins = 0x7f0807c8;

  public static final int icon_qq = 0x7f0807c9;

  public static final int icon_telegram = 0x7f0807ca;

  public static final int icon_tiktok = 0x7f0807cb;

  public static final int icon_twitter = 0x7f0807cc;

  public static final int icon_wechat = 0x7f0807ce;

  public static final int icon_weibo = 0x7f0807cf;

  public static final int icon_whatsapp = 0x7f0807d0;

  public static final int icon_youtube = 0x7f0807d1;

  public static final int item_rv_holder_video = 0x7f0807d2;

  public static final int local_template_item_duration_bg = 0x7f0807d3;

  /**
   * lock is 0x7f0807d4 while its counterpart unlock, further down, is 0x7f080a08. 0xa08 - 0x7d4 =
   * 0x234 = 564, so the two are far apart by value.
   */
  public static final int lock = 0x7f0807d4;

  /**
   * material_lanrezo_tip_bg (0x7f0807df) comes before material_cursor_drawable (0x7f0807e3) even
   * though its name would sort after it. This is another case where only the value order holds.
   */
  public static final int material_lanrezo_tip_bg = 0x7f0807df;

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

  public static final int matisse_media_grid_duration_bg = 0x7f08084b;

  public static final int matisse_media_selected_item_bg = 0x7f08084c;

  /**
   * Java identifiers may contain digits after the first character, which is why names such as
   * media3_notification_pause are legal. The seven media3 notification fields take 0x7f08084e to
   * 0x7f080854.
   */
  public static final int media3_icon_circular_play = 0x7f08084d;

  public static final int media3_notification_pause = 0x7f08084e;

  public static final int media3_notification_play = 0x7f08084f;

  public static final int media3_notification_seek_back = 0x7f080850;

  public static final int media3_notification_seek_forward = 0x7f080851;

  public static final int media3_notification_seek_to_next = 0x7f080852;

  public static final int media3_notification_seek_to_previous = 0x7f080853;

  public static final int media3_notification_small_icon = 0x7f080854;

  public static final int media_imported_bg = 0x7f080855;

  public static final int media_session_service_notification_ic_music_note = 0x7f080856;

  /**
   * Each mr_button_ colour has a plain and a _static field one apart: dark 0x7f08085b/0x7f08085c
   * and light 0x7f08085d/0x7f08085e. The connected and connecting pairs come just before them.
   */
  public static final int mr_button_connected_dark = 0x7f080857;

  public static final int mr_button_connected_light = 0x7f080858;

  public static final int mr_button_connecting_dark = 0x7f080859;

  public static final int mr_button_connecting_light = 0x7f08085a;

  public static final int mr_button_dark = 0x7f08085b;

  public static final int mr_button_dark_static = 0x7f08085c;

  public static final int mr_button_light = 0x7f08085d;

  public static final int mr_button_light_static = 0x7f08085e;

  public static final int mr_cast_checkbox = 0x7f08085f;

  public static final int mr_cast_group_seekbar_track = 0x7f080860;

  public static final int mr_cast_mute_button = 0x7f080861;

  public static final int mr_cast_route_seekbar_track = 0x7f080862;

  public static final int mr_cast_stop = 0x7f080863;

  public static final int mr_cast_thumb = 0x7f080864;

  public static final int mr_dialog_close_dark = 0x7f080865;

  public static final int mr_dialog_close_light = 0x7f080866;

  public static final int mr_dialog_material_background_dark = 0x7f080867;

  public static final int mr_dialog_material_background_light = 0x7f080868;

  public static final int mr_group_collapse = 0x7f080869;

  public static final int mr_group_expand = 0x7f08086a;

  /**
   * The mr_media_ pause, play and stop icons each form a dark/light pair from 0x7f08086b to
   * 0x7f080870. Unlike the ic_media_ group above, no other field falls between them.
   */
  public static final int mr_media_pause_dark = 0x7f08086b;

  public static final int mr_media_pause_light = 0x7f08086c;

  public static final int mr_media_play_dark = 0x7f08086d;

  public static final int mr_media_play_light = 0x7f08086e;

  public static final int mr_media_stop_dark = 0x7f08086f;

  public static final int mr_media_stop_light = 0x7f080870;

  public static final int mr_vol_type_audiotrack_dark = 0x7f080871;

  public static final int mr_vol_type_audiotrack_light = 0x7f080872;

  public static final int mtrl_dialog_background = 0x7f080873;

  public static final int mtrl_dropdown_arrow = 0x7f080874;

  public static final int mtrl_ic_arrow_drop_down = 0x7f080875;

  public static final int mtrl_ic_arrow_drop_up = 0x7f080876;

  public static final int mtrl_ic_cancel = 0x7f080877;

  public static final int mtrl_ic_error = 0x7f080878;

  public static final int mtrl_navigation_bar_item_background = 0x7f080879;

  public static final int mtrl_popupmenu_background = 0x7f08087a;

  public static final int mtrl_popupmenu_background_dark = 0x7f08087b;

  public static final int mtrl_tabs_default_indicator = 0x7f08087c;

  public static final int music_import_window_bg = 0x7f08087d;

  public static final int navigation_empty_icon = 0x7f08087e;

  /**
   * The notification background fields run from 0x7f08087f to 0x7f08088a. The low and normal
   * variants are each followed by their _normal or _pressed forms in alphabetical order.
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

  public static final int online_template_item_duration_bg = 0x7f08088b;

  public static final int pattern_item_bg = 0x7f08088c;

  public static final int pb_indeterminate_location = 0x7f08088d;

  public static final int permissionx_default_dialog_bg = 0x7f08088e;

  public static final int permissionx_ic_alert = 0x7f08088f;

  public static final int permissionx_ic_install = 0x7f080890;

  public static final int permissionx_ic_notification = 0x7f080891;

  public static final int permissionx_ic_setting = 0x7f080892;

  public static final int preference_list_divider_material = 0x7f080893;

  public static final int project_import_avatar_outer_bg = 0x7f080894;

  public static final int project_import_blue_button_bg = 0x7f080895;

  public static final int project_import_white_button_bg = 0x7f080896;

  /**
   * The quantum_ic_ group spans 0x7f080897 to 0x7f0808bf. 0x8bf - 0x897 = 0x28 = 40 means 41
   * fields. The colour and size suffixes in names such as grey600_36 are part of the identifiers
   * only.
   */
  public static final int quantum_ic_art_track_grey600_48 = 0x7f080897;

  public static final int quantum_ic_bigtop_updates_white_24 = 0x7f080898;

  public static final int quantum_ic_cast_connected_white_24 = 0x7f080899;

  public static final int quantum_ic_cast_white_36 = 0x7f08089a;

  public static final int quantum_ic_clear_white_24 = 0x7f08089b;

  public static final int quantum_ic_closed_caption_grey600_36 = 0x7f08089c;

  public static final int quantum_ic_closed_caption_white_36 = 0x7f08089d;

  public static final int quantum_ic_forward_10_white_24 = 0x7f08089e;

  public static final int quantum_ic_forward_30_grey600_36 = 0x7f08089f;

  public static final int quantum_ic_forward_30_white_24 = 0x7f0808a0;

  public static final int quantum_ic_forward_30_white_36 = 0x7f0808a1;

  public static final int quantum_ic_keyboard_arrow_down_white_36 = 0x7f0808a2;

  public static final int quantum_ic_pause_circle_filled_grey600_36 = 0x7f0808a3;

  public static final int quantum_ic_pause_circle_filled_white_36 = 0x7f0808a4;

  public static final int quantum_ic_pause_grey600_36 = 0x7f0808a5;

  public static final int quantum_ic_pause_grey600_48 = 0x7f0808a6;

  public static final int quantum_ic_pause_white_24 = 0x7f0808a7;

  public static final int quantum_ic_play_arrow_grey600_36 = 0x7f0808a8;

  public static final int quantum_ic_play_arrow_grey600_48 = 0x7f0808a9;

  public static final int quantum_ic_play_arrow_white_24 = 0x7f0808aa;

  public static final int quantum_ic_play_circle_filled_grey600_36 = 0x7f0808ab;

  public static final int quantum_ic_play_circle_filled_white_36 = 0x7f0808ac;

  public static final int quantum_ic_refresh_white_24 = 0x7f0808ad;

  public static final int quantum_ic_replay_10_white_24 = 0x7f0808ae;

  public static final int quantum_ic_replay_30_grey600_36 = 0x7f0808af;

  public static final int quantum_ic_replay_30_white_24 = 0x7f0808b0;

  public static final int quantum_ic_replay_30_white_36 = 0x7f0808b1;

  public static final int quantum_ic_replay_white_24 = 0x7f0808b2;

  public static final int quantum_ic_skip_next_grey600_36 = 0x7f0808b3;

  public static final int quantum_ic_skip_next_white_24 = 0x7f0808b4;

  public static final int quantum_ic_skip_next_white_36 = 0x7f0808b5;

  public static final int quantum_ic_skip_previous_grey600_36 = 0x7f0808b6;

  public static final int quantum_ic_skip_previous_white_24 = 0x7f0808b7;

  public static final int quantum_ic_skip_previous_white_36 = 0x7f0808b8;

  public static final int quantum_ic_stop_grey600_36 = 0x7f0808b9;

  public static final int quantum_ic_stop_grey600_48 = 0x7f0808ba;

  public static final int quantum_ic_stop_white_24 = 0x7f0808bb;

  public static final int quantum_ic_volume_off_grey600_36 = 0x7f0808bc;

  public static final int quantum_ic_volume_off_white_36 = 0x7f0808bd;

  public static final int quantum_ic_volume_up_grey600_36 = 0x7f0808be;

  public static final int quantum_ic_volume_up_white_36 = 0x7f0808bf;

  /**
   * remove_bg_checkbox_checked (0x7f0808c0), _normal (0x7f0808c1) and _selector (0x7f0808c2) are
   * consecutive. The selector sorts last by spelling.
   */
  public static final int remove_bg_checkbox_checked = 0x7f0808c0;

  public static final int remove_bg_checkbox_normal = 0x7f0808c1;

  public static final int remove_bg_checkbox_selector = 0x7f0808c2;

  public static final int rotation_shortcut_key_bg = 0x7f0808c6;

  /**
   * The five round dialog backgrounds take 0x7f0808c7 to 0x7f0808cb. round_dialog_black_bg_1d1f23
   * follows round_dialog_black_bg directly, as an extension of that name.
   */
  public static final int round_dialog_bg = 0x7f0808c7;

  public static final int round_dialog_black_bg = 0x7f0808c8;

  public static final int round_dialog_black_bg_1d1f23 = 0x7f0808c9;

  public static final int round_dialog_dark_bg = 0x7f0808ca;

  public static final int round_translucence_dialog_bg = 0x7f0808cb;

  public static final int selector_subtitle_animation_item = 0x7f0808cd;

  public static final int shape_dialog_bg = 0x7f0808cf;

  public static final int shape_dialog_black_bg = 0x7f0808d0;

  public static final int subtitle_input_action_bg = 0x7f0808d1;

  public static final int subtitle_star_line = 0x7f0808d2;

  public static final int subtitle_type_bg = 0x7f0808d3;

  /**
   * switch_seek_progress, switch_seek_thumb_normal and switch_seek_thumb_precessed are consecutive
   * from 0x7f0808d4. Callers must use the last name exactly as spelled, since it is the declared
   * identifier.
   */
  public static final int switch_seek_progress = 0x7f0808d4;

  public static final int switch_seek_thumb_normal = 0x7f0808d5;

  public static final int switch_seek_thumb_precessed = 0x7f0808d6;

  /**
   * template_editor_sticker_bottom_item_color_border (0x7f080906) and
   * template_premium_material_item_bg (0x7f08095c) are two of the largest values in the file. Like
   * the rest, they are plain ints with no link to their neighbours.
   */
  public static final int template_editor_sticker_bottom_item_color_border = 0x7f080906;

  public static final int template_premium_material_item_bg = 0x7f08095c;

  /**
   * test_custom_background (0x7f080986) and test_level_drawable (0x7f080987) are ordinary public
   * constants, so code can read them like any other field.
   */
  public static final int test_custom_background = 0x7f080986;

  public static final int test_level_drawable = 0x7f080987;

  public static final int thumb_switch_seek_bar = 0x7f080988;

  public static final int tooltip_frame_dark = 0x7f080989;

  public static final int tooltip_frame_light = 0x7f08098a;

  public static final int trim_decor_bg = 0x7f08098b;

  public static final int unlock = 0x7f080a08;

  /**
   * Start of the video_ group, which runs unbroken from 0x7f080a09 to 0x7f080a26. 0xa26 - 0xa09 =
   * 0x1d = 29 means 30 fields.
   */
  public static final int video_add_button_bg = 0x7f080a09;

  public static final int video_back = 0x7f080a0a;

  public static final int video_backward_icon = 0x7f080a0b;

  public static final int video_brightness_6_white_36dp = 0x7f080a0c;

  public static final int video_click_error_selector = 0x7f080a0d;

  public static final int video_click_pause_selector = 0x7f080a0e;

  public static final int video_click_play_selector = 0x7f080a0f;

  public static final int video_dialog_progress = 0x7f080a10;

  public static final int video_dialog_progress_bg = 0x7f080a11;

  public static final int video_enlarge = 0x7f080a12;

  public static final int video_error_normal = 0x7f080a13;

  public static final int video_error_pressed = 0x7f080a14;

  public static final int video_forward_icon = 0x7f080a15;

  public static final int video_jump_btn_bg = 0x7f080a16;

  public static final int video_loading = 0x7f080a17;

  public static final int video_loading_bg = 0x7f080a18;

  /**
   * The pause and play buttons each pair _normal with _pressed: pause 0x7f080a19/0x7f080a1a and
   * play 0x7f080a1b/0x7f080a1c. The error pair above uses the same shape at 0x7f080a13/0x7f080a14.
   */
  public static final int video_pause_normal = 0x7f080a19;

  public static final int video_pause_pressed = 0x7f080a1a;

  public static final int video_play_normal = 0x7f080a1b;

  public static final int video_play_pressed = 0x7f080a1c;

  public static final int video_progress = 0x7f080a1d;

  public static final int video_seek_progress = 0x7f080a1e;

  /**
   * video_seek_thumb (0x7f080a1f) is followed by its _normal and _pressed forms at 0x7f080a20 and
   * 0x7f080a21, so the plain name comes first in this triple.
   */
  public static final int video_seek_thumb = 0x7f080a1f;

  public static final int video_seek_thumb_normal = 0x7f080a20;

  public static final int video_seek_thumb_pressed = 0x7f080a21;

  public static final int video_shrink = 0x7f080a22;

  public static final int video_small_close = 0x7f080a23;

  public static final int video_title_bg = 0x7f080a24;

  public static final int video_volume_icon = 0x7f080a25;

  public static final int video_volume_progress_bg = 0x7f080a26;

  /**
   * The four volume_seek_ fields repeat the progress/thumb/normal/pressed shape at 0x7f080a27 to
   * 0x7f080a2a.
   */
  public static final int volume_seek_progress = 0x7f080a27;

  public static final int volume_seek_thumb = 0x7f080a28;

  public static final int volume_seek_thumb_normal = 0x7f080a29;

  public static final int volume_seek_thumb_pressed = 0x7f080a2a;

  /**
   * The torch off, on and selector fields take 0x7f080a2d, 0x7f080a2e and 0x7f080a2f. "off" sorts
   * before "on" because f follows o's prefix match and the shorter tail "n" compares greater than
   * "ff".
   */
  public static final int zxl_torch_off = 0x7f080a2d;

  public static final int zxl_torch_on = 0x7f080a2e;

  /**
   * Last and largest value. 0x7f080a2f is 0x7f080000 (2131230720) plus 0xa2f (2607), which gives
   * 2131233327, still far below Integer.MAX_VALUE. A new field that is meant to keep the list in
   * ascending order would need a value above this one.
   */
  public static final int zxl_torch_selector = 0x7f080a2f;

  /**
   * Private and empty, this constructor stops code outside the class from creating instances.
   * Declaring any constructor also removes the implicit public no-argument one that Java would
   * otherwise add.
   */
  private R$drawable() {}
}
