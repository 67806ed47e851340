/*
 * Holds a flat table of named int constants, one for each drawable name, that other code reads by
 * name; the class has no methods and no state beyond these constants. Every field is public static
 * final with a constant initializer, so the Java compiler copies the value into each class that
 * reads it instead of looking it up at run time, and a caller compiled against one value keeps
 * that value until it is recompiled. The class is final and its only constructor is private, so it
 * is never instantiated or subclassed and serves only as a namespace for the constants.
 */
package com.fendevan.filter;

/**
 * Each field here is a compile-time constant of type int, so it can also be used as a case label
 * in a switch or in other constant expressions, and reading one needs neither an instance nor any
 * class initialization code.
 */
public final class R$drawable {

    public static final int abc_ab_share_pack_mtrl_alpha = 2131230777;

    public static final int abc_action_bar_item_background_material = 2131230778;

    public static final int abc_btn_borderless_material = 2131230779;

    public static final int abc_btn_check_material = 2131230780;

    public static final int abc_btn_check_material_anim = 2131230781;

    public static final int abc_btn_check_to_on_mtrl_000 = 2131230782;

    public static final int abc_btn_check_to_on_mtrl_015 = 2131230783;

    public static final int abc_btn_colored_material = 2131230784;

    public static final int abc_btn_default_mtrl_shape = 2131230785;

    public static final int abc_btn_radio_material = 2131230786;

    public static final int abc_btn_radio_material_anim = 2131230787;

    public static final int abc_btn_radio_to_on_mtrl_000 = 2131230788;

    public static final int abc_btn_radio_to_on_mtrl_015 = 2131230789;

    public static final int abc_btn_switch_to_on_mtrl_00001 = 2131230790;

    public static final int abc_btn_switch_to_on_mtrl_00012 = 2131230791;

    public static final int abc_cab_background_internal_bg = 2131230792;

    public static final int abc_cab_background_top_material = 2131230793;

    public static final int abc_cab_background_top_mtrl_alpha = 2131230794;

    public static final int abc_control_background_material = 2131230795;

    public static final int abc_dialog_material_background = 2131230796;

    public static final int abc_edit_text_material = 2131230797;

    public static final int abc_ic_ab_back_material = 2131230798;

    public static final int abc_ic_arrow_drop_right_black_24dp = 2131230799;

    public static final int abc_ic_clear_material = 2131230800;

    public static final int abc_ic_commit_search_api_mtrl_alpha = 2131230801;

    public static final int abc_ic_go_search_api_material = 2131230802;

    public static final int abc_ic_menu_copy_mtrl_am_alpha = 2131230803;

    public static final int abc_ic_menu_cut_mtrl_alpha = 2131230804;

    public static final int abc_ic_menu_overflow_material = 2131230805;

    public static final int abc_ic_menu_paste_mtrl_am_alpha = 2131230806;

    public static final int abc_ic_menu_selectall_mtrl_alpha = 2131230807;

    public static final int abc_ic_menu_share_mtrl_alpha = 2131230808;

    public static final int abc_ic_search_api_material = 2131230809;

    public static final int abc_ic_voice_search_api_material = 2131230810;

    public static final int abc_item_background_holo_dark = 2131230811;

    public static final int abc_item_background_holo_light = 2131230812;

    public static final int abc_list_divider_material = 2131230813;

    public static final int abc_list_divider_mtrl_alpha = 2131230814;

    public static final int abc_list_focused_holo = 2131230815;

    public static final int abc_list_longpressed_holo = 2131230816;

    public static final int abc_list_pressed_holo_dark = 2131230817;

    public static final int abc_list_pressed_holo_light = 2131230818;

    public static final int abc_list_selector_background_transition_holo_dark = 2131230819;

    public static final int abc_list_selector_background_transition_holo_light = 2131230820;

    public static final int abc_list_selector_disabled_holo_dark = 2131230821;

    public static final int abc_list_selector_disabled_holo_light = 2131230822;

    public static final int abc_list_selector_holo_dark = 2131230823;

    public static final int abc_list_selector_holo_light = 2131230824;

    public static final int abc_menu_hardkey_panel_mtrl_mult = 2131230825;

    public static final int abc_popup_background_mtrl_mult = 2131230826;

    public static final int abc_ratingbar_indicator_material = 2131230827;

    public static final int abc_ratingbar_material = 2131230828;

    public static final int abc_ratingbar_small_material = 2131230829;

    public static final int abc_scrubber_control_off_mtrl_alpha = 2131230830;

    public static final int abc_scrubber_control_to_pressed_mtrl_000 = 2131230831;

    public static final int abc_scrubber_control_to_pressed_mtrl_005 = 2131230832;

    public static final int abc_scrubber_primary_mtrl_alpha = 2131230833;

    public static final int abc_scrubber_track_mtrl_alpha = 2131230834;

    public static final int abc_seekbar_thumb_material = 2131230835;

    public static final int abc_seekbar_tick_mark_material = 2131230836;

    public static final int abc_seekbar_track_material = 2131230837;

    public static final int abc_spinner_mtrl_am_alpha = 2131230838;

    public static final int abc_spinner_textfield_background_material = 2131230839;

    public static final int abc_star_black_48dp = 2131230840;

    public static final int abc_star_half_black_48dp = 2131230841;

    public static final int abc_switch_thumb_material = 2131230842;

    public static final int abc_switch_track_mtrl_alpha = 2131230843;

    public static final int abc_tab_indicator_material = 2131230844;

    public static final int abc_tab_indicator_mtrl_alpha = 2131230845;

    public static final int abc_text_cursor_material = 2131230846;

    public static final int abc_text_select_handle_left_mtrl = 2131230847;

    public static final int abc_text_select_handle_middle_mtrl = 2131230848;

    public static final int abc_text_select_handle_right_mtrl = 2131230849;

    public static final int abc_textfield_activated_mtrl_alpha = 2131230850;

    public static final int abc_textfield_default_mtrl_alpha = 2131230851;

    public static final int abc_textfield_search_activated_mtrl_alpha = 2131230852;

    public static final int abc_textfield_search_default_mtrl_alpha = 2131230853;

    public static final int abc_textfield_search_material = 2131230854;

    public static final int abc_vector_test = 2131230855;

    public static final int account_avatar_circle_bg = 2131230856;

    public static final int account_bg = 2131230857;

    public static final int account_button_bg_light = 2131230858;

    public static final int account_replace_ic_logo_account = 2131230859;

    public static final int account_replace_welcome_blur = 2131230860;

    public static final int admob_close_button_black_circle_white_cross = 2131230861;

    public static final int admob_close_button_white_circle_black_cross = 2131230862;

    public static final int admob_close_button_white_cross = 2131230863;

    public static final int all_round_dialog_bg = 2131230980;

    public static final int avd_hide_password = 2131230982;

    public static final int avd_show_password = 2131230983;

    public static final int background_blur_seek_progress = 2131230984;

    public static final int background_image_selected_bg = 2131230985;

    public static final int background_selected_bg_2194ff = 2131230986;

    public static final int basebusiness_activity_back = 2131230987;

    public static final int basebusiness_blue_button_bg = 2131230988;

    public static final int basebusiness_ic_pro_label = 2131230989;

    public static final int basebusiness_ic_pro_label_with_border = 2131230990;

    public static final int bg_26282d_button = 2131230991;

    public static final int bg_ai_write_normal = 2131231025;

    public static final int bg_ai_write_selected = 2131231026;

    public static final int bg_area_category_normal = 2131231027;

    public static final int bg_area_category_selected = 2131231028;

    public static final int bg_blue_button = 2131231029;

    public static final int bg_blue_with_theme_button = 2131231030;

    public static final int bg_blur_type = 2131231031;

    public static final int bg_button_cancel = 2131231032;

    public static final int bg_common_dialog = 2131231033;

    public static final int bg_common_dialog_white = 2131231034;

    public static final int bg_common_popup = 2131231035;

    public static final int bg_common_tip_dialog = 2131231036;

    public static final int bg_common_white_dialog = 2131231037;

    public static final int bg_cover = 2131231038;

    public static final int bg_cover_edit_option = 2131231039;

    public static final int bg_creation_package_item = 2131231043;

    public static final int bg_dark_editview = 2131231046;

    public static final int bg_default_delete_tag = 2131231047;

    public static final int bg_default_tag = 2131231048;

    public static final int bg_edit_text_single_input = 2131231054;

    public static final int bg_editor_add_font = 2131231055;

    public static final int bg_editor_ai_write_wait = 2131231056;

    public static final int bg_editor_dialog = 2131231057;

    public static final int bg_editor_import_font = 2131231058;

    public static final int bg_editor_remove_bg_preview = 2131231059;

    public static final int bg_editor_remove_bg_progress = 2131231060;

    public static final int bg_editor_remove_bg_progress_dialog = 2131231061;

    public static final int bg_editor_remove_bg_visible_toggle = 2131231062;

    public static final int bg_editor_result_tip_dialog = 2131231063;

    public static final int bg_editor_trim_popup = 2131231064;

    public static final int bg_family_font_item_bottom = 2131231065;

    public static final int bg_family_font_item_middle = 2131231066;

    public static final int bg_family_font_item_top = 2131231067;

    public static final int bg_feedback_similar_list = 2131231068;

    public static final int bg_filter_collection_bottom = 2131231069;

    public static final int bg_font_edit_option = 2131231070;

    public static final int bg_font_license = 2131231071;

    public static final int bg_font_preview = 2131231072;

    public static final int bg_frame_type = 2131231073;

    public static final int bg_gradient_editor_end = 2131231075;

    public static final int bg_gradient_editor_start = 2131231076;

    public static final int bg_gray_button = 2131231077;

    public static final int bg_help_video = 2131231078;

    public static final int bg_help_video_head = 2131231079;

    public static final int bg_item_layer_multi_select_mode = 2131231081;

    public static final int bg_item_layer_select_normal = 2131231082;

    public static final int bg_item_layer_select_selected = 2131231083;

    public static final int bg_media_duration_text = 2131231084;

    public static final int bg_media_selector_bottom_menu_gradient = 2131231085;

    public static final int bg_mix_alpha_menu = 2131231086;

    public static final int bg_precision_choose_bg = 2131231087;

    public static final int bg_remove_bg_background_black = 2131231088;

    public static final int bg_remove_bg_background_white = 2131231089;

    public static final int bg_remove_bg_brush = 2131231090;

    public static final int bg_remove_bg_cutout_stroke_type = 2131231091;

    public static final int bg_remove_bg_mask = 2131231092;

    public static final int bg_remove_bg_mask_custom = 2131231093;

    public static final int bg_remove_bg_mask_small = 2131231094;

    public static final int bg_remove_bg_transparent = 2131231095;

    public static final int bg_remove_bg_wipe = 2131231096;

    public static final int bg_replace_cover = 2131231097;

    public static final int bg_round_white = 2131231098;

    public static final int bg_select_shadows_color = 2131231100;

    public static final int bg_selector_next = 2131231101;

    public static final int bg_shadow_drop_direction = 2131231102;

    public static final int bg_shadow_type_normal = 2131231103;

    public static final int bg_shadow_type_selected = 2131231104;

    public static final int bg_share_project_apply = 2131231105;

    public static final int bg_share_qr_code_cover_stroke = 2131231106;

    public static final int bg_subtitle_animation_item_normal = 2131231107;

    public static final int bg_subtitle_animation_item_selected = 2131231108;

    public static final int bg_subtitle_fonts = 2131231109;

    public static final int bg_template = 2131231110;

    public static final int bg_template_qr_code = 2131231113;

    public static final int bg_template_select_media_count = 2131231114;

    public static final int bg_top_popup = 2131231115;

    public static final int bg_trim_input_guide_tips = 2131231116;

    public static final int bg_trim_preset_duration = 2131231117;

    public static final int bg_trim_total_range_time = 2131231118;

    public static final int bg_upload_feedback_photo = 2131231119;

    public static final int bg_user_avatar = 2131231120;

    public static final int bg_video_play = 2131231121;

    public static final int brvah_sample_footer_loading = 2131231123;

    public static final int brvah_sample_footer_loading_progress = 2131231124;

    public static final int btn_checkbox_checked_mtrl = 2131231125;

    public static final int btn_checkbox_checked_to_unchecked_mtrl_animation = 2131231126;

    public static final int btn_checkbox_unchecked_mtrl = 2131231127;

    public static final int btn_checkbox_unchecked_to_checked_mtrl_animation = 2131231128;

    public static final int btn_delete_account = 2131231129;

    public static final int btn_radio_off_mtrl = 2131231130;

    public static final int btn_radio_off_to_on_mtrl_animation = 2131231131;

    public static final int btn_radio_on_mtrl = 2131231132;

    public static final int btn_radio_on_to_off_mtrl_animation = 2131231133;

    public static final int camera_scan_flashlight_off = 2131231134;

    public static final int camera_scan_flashlight_on = 2131231135;

    public static final int camera_scan_flashlight_selector = 2131231136;

    public static final int cast_abc_scrubber_control_off_mtrl_alpha = 2131231137;

    public static final int cast_abc_scrubber_control_to_pressed_mtrl_000 = 2131231138;

    public static final int cast_abc_scrubber_control_to_pressed_mtrl_005 = 2131231139;

    public static final int cast_abc_scrubber_primary_mtrl_alpha = 2131231140;

    public static final int cast_album_art_placeholder = 2131231141;

    public static final int cast_album_art_placeholder_large = 2131231142;

    public static final int cast_expanded_controller_actionbar_bg_gradient_light = 2131231143;

    public static final int cast_expanded_controller_bg_gradient_light = 2131231144;

    public static final int cast_expanded_controller_live_indicator_drawable = 2131231145;

    public static final int cast_expanded_controller_seekbar_thumb = 2131231146;

    public static final int cast_expanded_controller_seekbar_track = 2131231147;

    public static final int cast_ic_expanded_controller_closed_caption = 2131231148;

    public static final int cast_ic_expanded_controller_forward30 = 2131231149;

    public static final int cast_ic_expanded_controller_mute = 2131231150;

    public static final int cast_ic_expanded_controller_pause = 2131231151;

    public static final int cast_ic_expanded_controller_play = 2131231152;

    public static final int cast_ic_expanded_controller_rewind30 = 2131231153;

    public static final int cast_ic_expanded_controller_skip_next = 2131231154;

    public static final int cast_ic_expanded_controller_skip_previous = 2131231155;

    public static final int cast_ic_expanded_controller_stop = 2131231156;

    public static final int cast_ic_mini_controller_closed_caption = 2131231157;

    public static final int cast_ic_mini_controller_forward30 = 2131231158;

    public static final int cast_ic_mini_controller_mute = 2131231159;

    public static final int cast_ic_mini_controller_pause = 2131231160;

    public static final int cast_ic_mini_controller_pause_large = 2131231161;

    public static final int cast_ic_mini_controller_play = 2131231162;

    public static final int cast_ic_mini_controller_play_large = 2131231163;

    public static final int cast_ic_mini_controller_rewind30 = 2131231164;

    public static final int cast_ic_mini_controller_skip_next = 2131231165;

    public static final int cast_ic_mini_controller_skip_prev = 2131231166;

    public static final int cast_ic_mini_controller_stop = 2131231167;

    public static final int cast_ic_mini_controller_stop_large = 2131231168;

    public static final int cast_ic_notification_0 = 2131231169;

    public static final int cast_ic_notification_1 = 2131231170;

    public static final int cast_ic_notification_2 = 2131231171;

    public static final int cast_ic_notification_connecting = 2131231172;

    public static final int cast_ic_notification_disconnect = 2131231173;

    public static final int cast_ic_notification_forward = 2131231174;

    public static final int cast_ic_notification_forward10 = 2131231175;

    public static final int cast_ic_notification_forward30 = 2131231176;

    public static final int cast_ic_notification_on = 2131231177;

    public static final int cast_ic_notification_pause = 2131231178;

    public static final int cast_ic_notification_play = 2131231179;

    public static final int cast_ic_notification_rewind = 2131231180;

    public static final int cast_ic_notification_rewind10 = 2131231181;

    public static final int cast_ic_notification_rewind30 = 2131231182;

    public static final int cast_ic_notification_skip_next = 2131231183;

    public static final int cast_ic_notification_skip_prev = 2131231184;

    public static final int cast_ic_notification_small_icon = 2131231185;

    public static final int cast_ic_notification_stop_live_stream = 2131231186;

    public static final int cast_ic_stop_circle_filled_grey600 = 2131231187;

    public static final int cast_ic_stop_circle_filled_white = 2131231188;

    public static final int cast_mini_controller_gradient_light = 2131231189;

    public static final int cast_mini_controller_progress_drawable = 2131231190;

    public static final int cast_skip_ad_label_border = 2131231191;

    public static final int cast_tooltip_background = 2131231192;

    public static final int com_facebook_auth_dialog_background = 2131231197;

    public static final int com_facebook_auth_dialog_cancel_background = 2131231198;

    public static final int com_facebook_auth_dialog_header_background = 2131231199;

    public static final int com_facebook_button_background = 2131231200;

    public static final int com_facebook_button_icon = 2131231201;

    public static final int com_facebook_button_like_background = 2131231202;

    public static final int com_facebook_button_like_icon_selected = 2131231203;

    public static final int com_facebook_button_send_background = 2131231204;

    public static final int com_facebook_button_send_icon_blue = 2131231205;

    public static final int com_facebook_button_send_icon_white = 2131231206;

    public static final int com_facebook_close = 2131231207;

    public static final int com_facebook_favicon_blue = 2131231208;

    public static final int com_facebook_profile_picture_blank_portrait = 2131231209;

    public static final int com_facebook_profile_picture_blank_square = 2131231210;

    public static final int com_facebook_send_button_icon = 2131231211;

    public static final int com_facebook_tooltip_black_background = 2131231212;

    public static final int com_facebook_tooltip_black_bottomnub = 2131231213;

    public static final int com_facebook_tooltip_black_topnub = 2131231214;

    public static final int com_facebook_tooltip_black_xout = 2131231215;

    public static final int com_facebook_tooltip_blue_background = 2131231216;

    public static final int com_facebook_tooltip_blue_bottomnub = 2131231217;

    public static final int com_facebook_tooltip_blue_topnub = 2131231218;

    public static final int com_facebook_tooltip_blue_xout = 2131231219;

    public static final int common_arrow_right = 2131231220;

    public static final int common_arrow_right_gray = 2131231221;

    public static final int common_avatar_default = 2131231222;

    public static final int common_black_textview_bg = 2131231223;

    public static final int common_blue_button_bg = 2131231224;

    public static final int common_blue_button_bg_dark = 2131231225;

    public static final int common_blue_textview_bg = 2131231226;

    public static final int common_button_bg_26292f_90 = 2131231227;

    public static final int common_button_bg_30343c = 2131231228;

    public static final int common_button_bg_313339 = 2131231229;

    public static final int common_button_bg_f3f4f8 = 2131231230;

    public static final int common_button_cancel = 2131231231;

    public static final int common_button_feedback_success = 2131231232;

    public static final int common_circle_checkbox_1_selector = 2131231233;

    public static final int common_circle_checkbox_2_selector = 2131231234;

    public static final int common_circle_checkbox_3_selector = 2131231235;

    public static final int common_circle_checkbox_4_selector = 2131231236;

    public static final int common_circle_checkbox_checked = 2131231237;

    public static final int common_circle_checkbox_normal_1 = 2131231238;

    public static final int common_circle_checkbox_normal_2 = 2131231239;

    public static final int common_circle_checkbox_normal_3 = 2131231240;

    public static final int common_circle_checkbox_normal_4 = 2131231241;

    public static final int common_create_folder_named_bg = 2131231242;

    public static final int common_create_folder_named_bg_dark = 2131231243;

    public static final int common_dark_request_subscribe_cancal_bg = 2131231244;

    public static final int common_dialog_select_item_check = 2131231245;

    public static final int common_dialog_select_round_bg = 2131231246;

    public static final int common_dialog_white_bg = 2131231247;

    public static final int common_edit_text_cursor = 2131231248;

    public static final int common_feedback_collapse = 2131231249;

    public static final int common_feedback_discord = 2131231250;

    public static final int common_feedback_facebook = 2131231251;

    public static final int common_feedback_instagram = 2131231252;

    public static final int common_feedback_success = 2131231253;

    public static final int common_folder_color = 2131231254;

    public static final int common_folder_color_selected_bg = 2131231255;

    public static final int common_folder_color_selected_bg_dark = 2131231256;

    public static final int common_folder_cover_bg = 2131231257;

    public static final int common_folder_cover_bg_dark = 2131231258;

    public static final int common_folder_cover_cutout_without_bg_86_86 = 2131231259;

    public static final int common_folder_cover_default_without_bg_86_86 = 2131231260;

    public static final int common_folder_cover_favorited_86_86 = 2131231261;

    public static final int common_folder_cover_new_folder_86_86 = 2131231262;

    public static final int common_full_open_on_phone = 2131231264;

    public static final int common_google_signin_btn_icon_dark = 2131231265;

    public static final int common_google_signin_btn_icon_dark_focused = 2131231266;

    public static final int common_google_signin_btn_icon_dark_normal = 2131231267;

    public static final int common_google_signin_btn_icon_dark_normal_background = 2131231268;

    public static final int common_google_signin_btn_icon_disabled = 2131231269;

    public static final int common_google_signin_btn_icon_light = 2131231270;

    public static final int common_google_signin_btn_icon_light_focused = 2131231271;

    public static final int common_google_signin_btn_icon_light_normal = 2131231272;

    public static final int common_google_signin_btn_icon_light_normal_background = 2131231273;

    public static final int common_google_signin_btn_text_dark = 2131231274;

    public static final int common_google_signin_btn_text_dark_focused = 2131231275;

    public static final int common_google_signin_btn_text_dark_normal = 2131231276;

    public static final int common_google_signin_btn_text_dark_normal_background = 2131231277;

    public static final int common_google_signin_btn_text_disabled = 2131231278;

    public static final int common_google_signin_btn_text_light = 2131231279;

    public static final int common_google_signin_btn_text_light_focused = 2131231280;

    public static final int common_google_signin_btn_text_light_normal = 2131231281;

    public static final int common_google_signin_btn_text_light_normal_background = 2131231282;

    public static final int common_gray_button_bg_dark = 2131231283;

    public static final int common_grey_button_bg = 2131231284;

    public static final int common_grey_button_bg_dark = 2131231285;

    public static final int common_grey_button_border_bg_dark = 2131231286;

    public static final int common_ic_ads_close = 2131231287;

    public static final int common_ic_bottom_menu_add = 2131231288;

    public static final int common_ic_close_white = 2131231289;

    public static final int common_ic_editor_export = 2131231290;

    public static final int common_ic_editor_help = 2131231291;

    public static final int common_ic_editor_more = 2131231292;

    public static final int common_ic_editor_save = 2131231293;

    public static final int common_ic_import_project_completed = 2131231294;

    public static final int common_ic_rename_gray = 2131231295;

    public static final int common_ic_search = 2131231296;

    public static final int common_ic_search_close = 2131231297;

    public static final int common_ic_share_logo = 2131231298;

    public static final int common_ic_status_network_error = 2131231299;

    public static final int common_ic_toolbar_back_black = 2131231300;

    public static final int common_ic_toolbar_close = 2131231301;

    public static final int common_ic_toolbar_close_black = 2131231302;

    public static final int common_ic_toolbar_more = 2131231303;

    public static final int common_icon_rename = 2131231304;

    public static final int common_menu_more = 2131231305;

    public static final int common_premium_subscribe_bg = 2131231306;

    public static final int common_premium_subscribe_pro_bg = 2131231307;

    public static final int common_profile_item_bg = 2131231308;

    public static final int common_progress_button_bg = 2131231309;

    public static final int common_rename_button_bg = 2131231310;

    public static final int common_search_clear = 2131231311;

    public static final int common_search_input_bg = 2131231312;

    public static final int common_share_project_arrow_right = 2131231313;

    public static final int common_share_project_file_dialog_bg = 2131231314;

    public static final int common_share_project_file_dialog_share_bg = 2131231315;

    public static final int dark_search_bg = 2131231321;

    public static final int design_fab_background = 2131231322;

    public static final int design_ic_visibility = 2131231323;

    public static final int design_ic_visibility_off = 2131231324;

    public static final int design_password_eye = 2131231325;

    public static final int design_snackbar_background = 2131231326;

    public static final int dialog_remove_bg_precision_popup_bg = 2131231328;

    public static final int edit_font_search_history_recent = 2131231455;

    public static final int edit_font_search_suggest = 2131231456;

    public static final int edit_text_style_tab_indicator = 2131231457;

    public static final int editor_bg_swipe_delete = 2131231458;

    public static final int editor_chroma_normal = 2131231459;

    public static final int editor_chroma_pick = 2131231460;

    public static final int editor_chroma_selected = 2131231461;

    public static final int editor_color_picker_value_bg = 2131231462;

    public static final int editor_common_close = 2131231463;

    public static final int editor_common_confirm = 2131231464;

    public static final int editor_export_bg = 2131231465;

    public static final int editor_font_detail_free = 2131231466;

    public static final int editor_font_image_default = 2131231467;

    public static final int editor_font_search_bg = 2131231468;

    public static final int editor_font_search_history_bg = 2131231469;

    public static final int editor_fonts_manage_selector = 2131231470;

    public static final int editor_fullscreen_seekbar_progress = 2131231471;

    public static final int editor_fullscreen_seekbar_thumb = 2131231472;

    public static final int editor_ic_blur_base = 2131231473;

    public static final int editor_ic_blur_horizontal = 2131231474;

    public static final int editor_ic_blur_radioactive = 2131231475;

    public static final int editor_ic_blur_vertical = 2131231476;

    public static final int editor_ic_center = 2131231477;

    public static final int editor_ic_export = 2131231478;

    public static final int editor_ic_flip_horizontal = 2131231479;

    public static final int editor_ic_flip_vertical = 2131231480;

    public static final int editor_ic_magnifier_type_round = 2131231481;

    public static final int editor_ic_magnifier_type_square_1 = 2131231482;

    public static final int editor_ic_magnifier_type_square_2 = 2131231483;

    public static final int editor_ic_magnifier_type_style_1 = 2131231484;

    public static final int editor_ic_magnifier_type_style_2 = 2131231485;

    public static final int editor_ic_mosaic_mask_circle = 2131231486;

    public static final int editor_ic_mosaic_mask_oval = 2131231487;

    public static final int editor_ic_mosaic_mask_square = 2131231488;

    public static final int editor_ic_mosaic_mask_triangle = 2131231489;

    public static final int editor_ic_mosaic_type_blur = 2131231490;

    public static final int editor_ic_mosaic_type_glass = 2131231491;

    public static final int editor_ic_mosaic_type_hexagon = 2131231492;

    public static final int editor_ic_mosaic_type_square = 2131231493;

    public static final int editor_ic_mosaic_type_triangle = 2131231494;

    public static final int editor_ic_panel_player_pause = 2131231495;

    public static final int editor_ic_panel_player_play = 2131231496;

    public static final int editor_ic_preview = 2131231497;

    public static final int editor_ic_removebg_original_invisible = 2131231498;

    public static final int editor_ic_removebg_original_visible = 2131231499;

    public static final int editor_ic_rotate_left = 2131231500;

    public static final int editor_ic_rotate_right = 2131231501;

    public static final int editor_ic_save = 2131231502;

    public static final int editor_ic_scale_ratio_lock = 2131231503;

    public static final int editor_ic_scale_ratio_unlock = 2131231504;

    public static final int editor_ic_search = 2131231505;

    public static final int editor_ic_setting = 2131231506;

    public static final int editor_ic_type_none = 2131231507;

    public static final int editor_icon_drag = 2131231508;

    public static final int editor_icon_favorite_fonts_empty = 2131231509;

    public static final int editor_icon_font_favorite = 2131231510;

    public static final int editor_icon_font_tab_favorite = 2131231511;

    public static final int editor_icon_font_tab_font = 2131231512;

    public static final int editor_icon_font_tab_font_my = 2131231513;

    public static final int editor_icon_font_unfavorite = 2131231514;

    public static final int editor_icon_fonts_search_empty = 2131231515;

    public static final int editor_icon_import_from_file = 2131231516;

    public static final int editor_icon_import_from_other_app = 2131231517;

    public static final int editor_icon_menu_add = 2131231518;

    public static final int editor_icon_my_fonts_empty = 2131231519;

    public static final int editor_icon_selected = 2131231520;

    public static final int editor_icon_selected_white = 2131231521;

    public static final int editor_import_tip_dialog_bg = 2131231522;

    public static final int editor_layer_bottom_round_bg = 2131231523;

    public static final int editor_layer_round_bg = 2131231524;

    public static final int editor_layer_selected_round_bg = 2131231525;

    public static final int editor_layer_top_round_bg = 2131231526;

    public static final int editor_layout_bottom_item_select_bg = 2131231527;

    public static final int editor_layout_bottom_item_select_bg_4_dp = 2131231528;

    public static final int editor_layout_bottom_item_select_border_bg = 2131231529;

    public static final int editor_layout_bottom_item_with_mask_select_bg = 2131231530;

    public static final int editor_location_item_bg = 2131231531;

    public static final int editor_location_search_bg = 2131231532;

    public static final int editor_material_missing_replace_button_bg = 2131231533;

    public static final int editor_menu_apply_all = 2131231534;

    public static final int editor_menu_input_bg = 2131231535;

    public static final int editor_menu_insert_bg = 2131231536;

    public static final int editor_menu_insert_sticker_bg = 2131231537;

    public static final int editor_menu_insert_text_bg = 2131231538;

    public static final int editor_menu_insert_text_template = 2131231539;

    public static final int editor_menu_insert_text_template_bg = 2131231540;

    public static final int editor_menu_insert_text_template_srt = 2131231541;

    public static final int editor_menu_insert_video_bg = 2131231542;

    public static final int editor_menu_tab_indicator = 2131231543;

    public static final int editor_mosaic_item_mask_bg = 2131231544;

    public static final int editor_new_input_icon_bg = 2131231545;

    public static final int editor_nudge_multiple_item_normal = 2131231546;

    public static final int editor_panel_menu_bg = 2131231547;

    public static final int editor_panel_menu_copy = 2131231548;

    public static final int editor_panel_menu_cover = 2131231549;

    public static final int editor_panel_menu_delete = 2131231550;

    public static final int editor_panel_menu_duplicate = 2131231551;

    public static final int editor_panel_menu_group = 2131231552;

    public static final int editor_panel_menu_ungroup = 2131231553;

    public static final int editor_panel_player_seek_popup_bg = 2131231554;

    public static final int editor_panel_player_seek_progress = 2131231555;

    public static final int editor_panel_player_seek_thumb = 2131231556;

    public static final int editor_position_nudge_circle = 2131231557;

    public static final int editor_position_nudge_multiple_bg = 2131231558;

    public static final int editor_position_nudge_multiple_item_selector = 2131231559;

    public static final int editor_position_nudge_multiple_popup_bg = 2131231560;

    public static final int editor_process_dialog_bg_dark = 2131231561;

    public static final int editor_processing_dialog_bg = 2131231562;

    public static final int editor_processing_dialog_cancel_bg = 2131231563;

    public static final int editor_replace_color_add_bg = 2131231564;

    public static final int editor_replace_color_add_icon = 2131231565;

    public static final int editor_replace_color_arrow_right = 2131231566;

    public static final int editor_replace_color_change_all = 2131231567;

    public static final int editor_replace_color_item_color_selected_bg = 2131231568;

    public static final int editor_resource_import_icon_bg = 2131231569;

    public static final int editor_ruleview_indicator = 2131231570;

    public static final int editor_save_bg = 2131231571;

    public static final int editor_search_bg = 2131231572;

    public static final int editor_search_clear = 2131231573;

    public static final int editor_search_radius_19_bg = 2131231574;

    public static final int editor_seekbar_progress = 2131231575;

    public static final int editor_seekbar_progress_yellow = 2131231576;

    public static final int editor_seekbar_thumb = 2131231577;

    public static final int editor_seekbar_thumb_normal = 2131231578;

    public static final int editor_seekbar_thumb_pressed = 2131231579;

    public static final int editor_setting_bg = 2131231580;

    public static final int editor_subtitle_edit_list_item_bg = 2131231581;

    public static final int editor_subtitle_font_detail_item_bg = 2131231582;

    public static final int editor_subtitle_list_bg = 2131231583;

    public static final int editor_subtitle_list_edit_bg = 2131231584;

    public static final int editor_subtitle_list_num_bg = 2131231585;

    public static final int editor_text_font_size_bg = 2131231586;

    public static final int editor_text_input_adaptive = 2131231587;

    public static final int editor_text_input_bg = 2131231588;

    public static final int editor_text_input_fill_screen = 2131231589;

    public static final int editor_text_input_layout_bg = 2131231590;

    public static final int editor_text_position_item = 2131231591;

    public static final int editor_text_style_item_bg = 2131231592;

    public static final int editor_text_style_more_select_icon = 2131231593;

    public static final int editor_undo_button_bg = 2131231594;

    public static final int editor_value_text_bg = 2131231595;

    public static final int empty_drawable = 2131231597;

    public static final int error_dialog_bg = 2131231598;

    public static final int et_delete_account = 2131231599;

    public static final int exo_edit_mode_logo = 2131231600;

    public static final int exo_ic_audiotrack = 2131231601;

    public static final int exo_ic_check = 2131231602;

    public static final int exo_ic_chevron_left = 2131231603;

    public static final int exo_ic_chevron_right = 2131231604;

    public static final int exo_ic_default_album_image = 2131231605;

    public static final int exo_ic_forward = 2131231606;

    public static final int exo_ic_fullscreen_enter = 2131231607;

    public static final int exo_ic_fullscreen_exit = 2131231608;

    public static final int exo_ic_pause_circle_filled = 2131231609;

    public static final int exo_ic_play_circle_filled = 2131231610;

    public static final int exo_ic_rewind = 2131231611;

    public static final int exo_ic_settings = 2131231612;

    public static final int exo_ic_skip_next = 2131231613;

    public static final int exo_ic_skip_previous = 2131231614;

    public static final int exo_ic_speed = 2131231615;

    public static final int exo_ic_subtitle_off = 2131231616;

    public static final int exo_ic_subtitle_on = 2131231617;

    public static final int exo_icon_circular_play = 2131231618;

    public static final int exo_icon_fastforward = 2131231619;

    public static final int exo_icon_fullscreen_enter = 2131231620;

    public static final int exo_icon_fullscreen_exit = 2131231621;

    public static final int exo_icon_next = 2131231622;

    public static final int exo_icon_pause = 2131231623;

    public static final int exo_icon_play = 2131231624;

    public static final int exo_icon_previous = 2131231625;

    public static final int exo_icon_repeat_all = 2131231626;

    public static final int exo_icon_repeat_off = 2131231627;

    public static final int exo_icon_repeat_one = 2131231628;

    public static final int exo_icon_rewind = 2131231629;

    public static final int exo_icon_shuffle_off = 2131231630;

    public static final int exo_icon_shuffle_on = 2131231631;

    public static final int exo_icon_stop = 2131231632;

    public static final int exo_icon_vr = 2131231633;

    public static final int exo_legacy_controls_fastforward = 2131231634;

    public static final int exo_legacy_controls_fullscreen_enter = 2131231635;

    public static final int exo_legacy_controls_fullscreen_exit = 2131231636;

    public static final int exo_legacy_controls_next = 2131231637;

    public static final int exo_legacy_controls_pause = 2131231638;

    public static final int exo_legacy_controls_play = 2131231639;

    public static final int exo_legacy_controls_previous = 2131231640;

    public static final int exo_legacy_controls_repeat_all = 2131231641;

    public static final int exo_legacy_controls_repeat_off = 2131231642;

    public static final int exo_legacy_controls_repeat_one = 2131231643;

    public static final int exo_legacy_controls_rewind = 2131231644;

    public static final int exo_legacy_controls_shuffle_off = 2131231645;

    public static final int exo_legacy_controls_shuffle_on = 2131231646;

    public static final int exo_legacy_controls_vr = 2131231647;

    public static final int exo_notification_fastforward = 2131231648;

    public static final int exo_notification_next = 2131231649;

    public static final int exo_notification_pause = 2131231650;

    public static final int exo_notification_play = 2131231651;

    public static final int exo_notification_previous = 2131231652;

    public static final int exo_notification_rewind = 2131231653;

    public static final int exo_notification_small_icon = 2131231654;

    public static final int exo_notification_stop = 2131231655;

    public static final int exo_rounded_rectangle = 2131231656;

    public static final int exo_styled_controls_audiotrack = 2131231657;

    public static final int exo_styled_controls_check = 2131231658;

    public static final int exo_styled_controls_fastforward = 2131231659;

    public static final int exo_styled_controls_fullscreen_enter = 2131231660;

    public static final int exo_styled_controls_fullscreen_exit = 2131231661;

    public static final int exo_styled_controls_next = 2131231662;

    public static final int exo_styled_controls_overflow_hide = 2131231663;

    public static final int exo_styled_controls_overflow_show = 2131231664;

    public static final int exo_styled_controls_pause = 2131231665;

    public static final int exo_styled_controls_play = 2131231666;

    public static final int exo_styled_controls_previous = 2131231667;

    public static final int exo_styled_controls_repeat_all = 2131231668;

    public static final int exo_styled_controls_repeat_off = 2131231669;

    public static final int exo_styled_controls_repeat_one = 2131231670;

    public static final int exo_styled_controls_rewind = 2131231671;

    public static final int exo_styled_controls_settings = 2131231672;

    public static final int exo_styled_controls_shuffle_off = 2131231673;

    public static final int exo_styled_controls_shuffle_on = 2131231674;

    public static final int exo_styled_controls_simple_fastforward = 2131231675;

    public static final int exo_styled_controls_simple_rewind = 2131231676;

    public static final int exo_styled_controls_speed = 2131231677;

    public static final int exo_styled_controls_subtitle_off = 2131231678;

    public static final int exo_styled_controls_subtitle_on = 2131231679;

    public static final int exo_styled_controls_vr = 2131231680;

    public static final int feedback_input_background = 2131231684;

    public static final int fetch_notification_cancel = 2131231685;

    public static final int fetch_notification_pause = 2131231686;

    public static final int fetch_notification_resume = 2131231687;

    public static final int fetch_notification_retry = 2131231688;

    public static final int file_download_background_minimized = 2131231689;

    public static final int file_download_progress_background = 2131231690;

    public static final int fill = 2131231691;

    public static final int filter_advertising_bg = 2131231693;

    public static final int filter_album_bg = 2131231694;

    public static final int filter_album_create_bg = 2131231695;

    public static final int filter_album_delete_bg = 2131231696;

    public static final int filter_album_import_bg = 2131231697;

    public static final int filter_album_rename_bg = 2131231698;

    public static final int filter_album_shadow_bg = 2131231699;

    public static final int filter_check_false = 2131231700;

    public static final int filter_check_favorite_bg = 2131231701;

    public static final int filter_check_selected_bg = 2131231702;

    public static final int filter_check_true = 2131231703;

    public static final int filter_collection_detail_bg = 2131231704;

    public static final int filter_create_edit_name_focus = 2131231705;

    public static final int filter_create_edit_name_normal = 2131231706;

    public static final int filter_dialog_bg = 2131231707;

    public static final int filter_discovery_arrow_right = 2131231708;

    public static final int filter_favorite_click = 2131231709;

    public static final int filter_history_bg = 2131231710;

    public static final int filter_hsl_item_color_selected = 2131231711;

    public static final int filter_hsl_seek_thumb = 2131231712;

    public static final int filter_hsl_value_bg = 2131231713;

    public static final int filter_ic_cancel = 2131231714;

    public static final int filter_ic_edit_name_clear = 2131231715;

    public static final int filter_ic_hsl_item_color_changed = 2131231716;

    public static final int filter_intensity_progress = 2131231717;

    public static final int filter_intensity_thumb = 2131231718;

    public static final int filter_item_bg = 2131231719;

    public static final int filter_item_selected_bg = 2131231720;

    public static final int filter_lut_default = 2131231721;

    public static final int filter_menu_add_item_bg = 2131231722;

    public static final int filter_menu_item_bg = 2131231723;

    public static final int filter_preview_bottom_alpha_gradient_bg = 2131231724;

    public static final int filter_preview_top_alpha_gradient_bg = 2131231725;

    public static final int filter_preview_use_button_bg_video = 2131231726;

    public static final int filter_resouce_vignette = 2131231727;

    public static final int filter_resouce_warmth = 2131231728;

    public static final int filter_resource_aesthetic = 2131231729;

    public static final int filter_resource_airy = 2131231730;

    public static final int filter_resource_beauty = 2131231731;

    public static final int filter_resource_city = 2131231732;

    public static final int filter_resource_create = 2131231733;

    public static final int filter_resource_essence = 2131231734;

    public static final int filter_resource_film = 2131231735;

    public static final int filter_resource_fog = 2131231736;

    public static final int filter_resource_food = 2131231737;

    public static final int filter_resource_life = 2131231738;

    public static final int filter_resource_light = 2131231739;

    public static final int filter_resource_lune = 2131231740;

    public static final int filter_resource_mood = 2131231741;

    public static final int filter_resource_mountain = 2131231742;

    public static final int filter_resource_orange = 2131231743;

    public static final int filter_resource_original = 2131231744;

    public static final int filter_resource_person = 2131231745;

    public static final int filter_resource_polaroio = 2131231746;

    public static final int filter_resource_retro = 2131231747;

    public static final int filter_resource_sand = 2131231748;

    public static final int filter_resource_scenery = 2131231749;

    public static final int filter_resource_season = 2131231750;

    public static final int filter_resource_sky = 2131231751;

    public static final int filter_resource_style = 2131231752;

    public static final int filter_resource_suburbs = 2131231753;

    public static final int filter_resource_sunset = 2131231754;

    public static final int filter_resource_teal_orange = 2131231755;

    public static final int filter_resource_travel = 2131231756;

    public static final int filter_resource_vivid = 2131231757;

    public static final int filter_round_bg = 2131231758;

    public static final int filter_round_bg_white_theme = 2131231759;

    public static final int filter_search_bg = 2131231760;

    public static final int filter_search_clear = 2131231761;

    public static final int filter_search_history_recent = 2131231762;

    public static final int filter_search_input_bg = 2131231763;

    public static final int filter_selected_bg = 2131231764;

    public static final int filter_square_dialog_bg = 2131231765;

    public static final int filter_un_favorite_click = 2131231766;

    public static final int flow_feedback_add_photo = 2131231774;

    public static final int flow_feedback_arrow = 2131231775;

    public static final int flow_feedback_remove_photo = 2131231776;

    public static final int flow_filter_favorite = 2131231777;

    public static final int flow_filter_un_favorite = 2131231778;

    public static final int flow_logo = 2131231779;

    public static final int fr_alert_dialog_bg = 2131231829;

    public static final int fr_alert_dialog_black_bg = 2131231830;

    public static final int fr_instruction_next_button_bg = 2131231831;

    public static final int fr_jc_bottom_seek_thumb = 2131231832;

    public static final int fr_jc_seek_thumb_normal = 2131231833;

    public static final int fr_jc_seek_thumb_pressed = 2131231834;

    public static final int fr_login_bg_error_hint = 2131231835;

    public static final int fr_mustard_bg_black = 2131231836;

    public static final int fr_mustard_bg_dark = 2131231837;

    public static final int fr_progress_dialog_bg = 2131231838;

    public static final int fr_progress_drawable_white = 2131231839;

    public static final int fragmentation_help = 2131231840;

    public static final int fragmentation_ic_expandable = 2131231841;

    public static final int fragmentation_ic_right = 2131231842;

    public static final int fragmentation_ic_stack = 2131231843;

    public static final int frame_seek_progress = 2131231844;

    public static final int frame_type_window_bg = 2131231845;

    public static final int frv_circle_progress_bar = 2131231846;

    public static final int frv_circle_progress_bar_bg = 2131231847;

    public static final int frv_circle_progress_bg = 2131231848;

    public static final int frv_command_type_filter = 2131231849;

    public static final int frv_command_type_font = 2131231850;

    public static final int frv_command_type_material = 2131231851;

    public static final int frv_command_type_music = 2131231852;

    public static final int frv_command_type_sticker = 2131231853;

    public static final int frv_command_type_template = 2131231854;

    public static final int frv_fb_positive_s = 2131231862;

    public static final int frv_hot_tag_bg = 2131231864;

    public static final int frv_hot_tag_text = 2131231865;

    public static final int frv_ic_back_black = 2131231866;

    public static final int frv_ic_creation_kit = 2131231867;

    public static final int frv_ic_creation_kit_with_text = 2131231868;

    public static final int frv_ic_project_expired = 2131231869;

    public static final int frv_ic_project_input_password_clear = 2131231870;

    public static final int frv_ic_project_lock = 2131231871;

    public static final int frv_ic_scan_qr_code_light_off = 2131231872;

    public static final int frv_ic_scan_qr_code_light_on = 2131231873;

    public static final int frv_ic_scan_qr_code_select_album = 2131231874;

    public static final int frv_ic_scan_qr_code_tab_camera = 2131231875;

    public static final int frv_ic_scan_qr_code_tab_photo = 2131231876;

    public static final int frv_ic_share_project_file_close = 2131231877;

    public static final int frv_ic_share_project_file_footage = 2131231878;

    public static final int frv_ic_share_project_file_footage_dark = 2131231879;

    public static final int frv_ic_share_project_file_music = 2131231880;

    public static final int frv_ic_share_project_file_music_dark = 2131231881;

    public static final int frv_ic_share_project_file_right_arrow = 2131231882;

    public static final int frv_ic_share_project_file_right_arrow_dark = 2131231883;

    public static final int frv_ic_share_project_file_text = 2131231884;

    public static final int frv_ic_share_project_file_text_dark = 2131231885;

    public static final int frv_ic_share_qr_code_save_1 = 2131231886;

    public static final int frv_ic_share_qr_code_save_2 = 2131231887;

    public static final int frv_ic_share_qr_code_save_black = 2131231888;

    public static final int frv_ic_share_qr_code_scan = 2131231889;

    public static final int frv_ic_share_qr_code_share = 2131231890;

    public static final int frv_ic_share_qr_code_share_black = 2131231891;

    public static final int frv_ins_positive_s = 2131231894;

    public static final int frv_internal_browser_load_progress = 2131231895;

    public static final int frv_item_selected = 2131231896;

    public static final int frv_main_upload_progress_bg = 2131231897;

    public static final int frv_main_dalnorel_seekbar_progress = 2131231898;

    public static final int frv_personal_center_beats_clips = 2131231899;

    public static final int frv_personal_center_credit = 2131231900;

    public static final int frv_personal_center_like = 2131231901;

    public static final int frv_personal_center_template = 2131231902;

    public static final int frv_personal_center_vlog = 2131231903;

    public static final int frv_personal_gender_female = 2131231904;

    public static final int frv_personal_gender_male = 2131231905;

    public static final int frv_premium_subscribe_bg = 2131231919;

    public static final int frv_premium_subscribe_cancel_bg = 2131231920;

    public static final int frv_profile_arrow = 2131231921;

    public static final int frv_profile_facebook = 2131231922;

    public static final int frv_profile_google = 2131231923;

    public static final int frv_profile_item_bg = 2131231924;

    public static final int frv_profile_list_divider = 2131231925;

    public static final int frv_profile_tag_bg = 2131231926;

    public static final int frv_profile_tiktok = 2131231927;

    public static final int frv_profile_twitter = 2131231928;

    public static final int frv_project_import_arrow = 2131231929;

    public static final int frv_project_input_password_confirm_bg = 2131231930;

    public static final int frv_project_input_password_edit_bg_normal = 2131231931;

    public static final int frv_project_input_password_edit_bg_wrong = 2131231932;

    public static final int frv_scan_qr_code_light_selector = 2131231937;

    public static final int frv_share_post_qr_code_image_bg = 2131231939;

    public static final int frv_share_project_file_dialog_bg = 2131231940;

    public static final int frv_share_project_file_dialog_confirm_selected_bg = 2131231941;

    public static final int frv_share_project_file_dialog_dark_bg = 2131231942;

    public static final int frv_share_project_file_dialog_share_bg = 2131231943;

    public static final int frv_share_project_file_progress_bar_bg = 2131231944;

    public static final int frv_share_project_file_radio_button_bg = 2131231945;

    public static final int frv_share_project_file_radio_group_bg = 2131231946;

    public static final int frv_share_qr_code_dialog_bg = 2131231947;

    public static final int frv_share_qr_code_dialog_black_bg = 2131231948;

    public static final int frv_share_template_logo = 2131231949;

    public static final int frv_share_template_mask = 2131231950;

    public static final int frv_share_template_video_mask = 2131231951;

    public static final int frv_share_user_qr_code_avatar_bg = 2131231952;

    public static final int frv_share_user_qr_code_image_bg = 2131231953;

    public static final int frv_sticker_seekbar_progress = 2131231954;

    public static final int frv_string_choose_search_bg = 2131231955;

    public static final int frv_text_cursor = 2131231963;

    public static final int frv_twitter_positive_s = 2131231966;

    public static final int frv_update_name_clear = 2131231967;

    public static final int frv_upload_0 = 2131231968;

    public static final int frv_upload_1 = 2131231969;

    public static final int frv_upload_2 = 2131231970;

    public static final int frv_upload_3 = 2131231971;

    public static final int frv_upload_4 = 2131231972;

    public static final int frv_upload_5 = 2131231973;

    public static final int frv_upload_6 = 2131231974;

    public static final int frv_upload_7 = 2131231975;

    public static final int frv_upload_animation = 2131231976;

    public static final int frv_upload_cancel = 2131231977;

    public static final int frv_upload_retry = 2131231978;

    public static final int googleg_disabled_color_18 = 2131231983;

    public static final int googleg_standard_color_18 = 2131231984;

    public static final int guide_allow_all_photo_bg = 2131232033;

    public static final int ic_account_checkbox = 2131232042;

    public static final int ic_account_checked = 2131232043;

    public static final int ic_account_exit = 2131232044;

    public static final int ic_account_unchecked = 2131232045;

    public static final int ic_activity_back = 2131232046;

    public static final int ic_activity_close = 2131232047;

    public static final int ic_activity_close_black = 2131232048;

    public static final int ic_activity_menu_more = 2131232049;

    public static final int ic_add_head_tail = 2131232050;

    public static final int ic_add_music_audioeffect = 2131232051;

    public static final int ic_add_music_bgm = 2131232052;

    public static final int ic_add_music_recorded = 2131232053;

    public static final int ic_add_music_template_menu = 2131232054;

    public static final int ic_add_overlay_material = 2131232055;

    public static final int ic_add_sticker = 2131232056;

    public static final int ic_add_subtitle = 2131232057;

    public static final int ic_add_subtitle_template = 2131232058;

    public static final int ic_add_title = 2131232059;

    public static final int ic_add_video_photo = 2131232060;

    public static final int ic_add_video_template_menu = 2131232061;

    public static final int ic_airdrop = 2131232075;

    public static final int ic_allow_photo_close = 2131232076;

    public static final int ic_arrow_back_black_24 = 2131232077;

    public static final int ic_arrow_down_24dp = 2131232078;

    public static final int ic_audiotrack_dark = 2131232079;

    public static final int ic_audiotrack_light = 2131232080;

    public static final int ic_background_image_delete = 2131232082;

    public static final int ic_black_checked = 2131232083;

    public static final int ic_brand_kit_read_color_bg = 2131232096;

    public static final int ic_brand_kit_remove_color_bg = 2131232097;

    public static final int ic_lanrezo_add_style = 2131232109;

    public static final int ic_call_answer = 2131232110;

    public static final int ic_call_answer_low = 2131232111;

    public static final int ic_call_answer_video = 2131232112;

    public static final int ic_call_answer_video_low = 2131232113;

    public static final int ic_call_decline = 2131232114;

    public static final int ic_call_decline_low = 2131232115;

    public static final int ic_cancel = 2131232116;

    public static final int ic_check_white_18dp = 2131232121;

    public static final int ic_checked_checkbox = 2131232122;

    public static final int ic_chroma_center = 2131232124;

    public static final int ic_chroma_outside = 2131232125;

    public static final int ic_chroma_picker = 2131232126;

    public static final int ic_clear_black_24 = 2131232127;

    public static final int ic_clock_black_24dp = 2131232128;

    public static final int ic_close_white = 2131232129;

    public static final int ic_color_choose_add = 2131232144;

    public static final int ic_color_choose_prohibit = 2131232145;

    public static final int ic_color_picker_add = 2131232146;

    public static final int ic_color_picker_cancel = 2131232147;

    public static final int ic_common_defaut_placeholder = 2131232148;

    public static final int ic_common_defaut_placeholder_white = 2131232149;

    public static final int ic_component_selected_bg = 2131232150;

    public static final int ic_copy = 2131232151;

    public static final int ic_copy_filter = 2131232152;

    public static final int ic_cover_choose_line = 2131232153;

    public static final int ic_cover_edit = 2131232154;

    public static final int ic_cover_replace = 2131232155;

    public static final int ic_create_filter = 2131232157;

    public static final int ic_create_music_template = 2131232160;

    public static final int ic_create_video_template = 2131232161;

    public static final int ic_creation_package_arrow = 2131232162;

    public static final int ic_creation_package_beats_clips = 2131232163;

    public static final int ic_creation_package_brand_kit = 2131232164;

    public static final int ic_creation_package_create_template = 2131232165;

    public static final int ic_creation_package_ehance = 2131232166;

    public static final int ic_creation_package_inpaint = 2131232167;

    public static final int ic_creation_package_overlay = 2131232168;

    public static final int ic_creation_package_photo_editor = 2131232169;

    public static final int ic_creation_package_pro_item = 2131232170;

    public static final int ic_creation_package_projects = 2131232171;

    public static final int ic_creation_package_story = 2131232172;

    public static final int ic_creation_package_text_to_image = 2131232173;

    public static final int ic_creation_package_upscale = 2131232174;

    public static final int ic_crop_done = 2131232177;

    public static final int ic_crop_rotate = 2131232178;

    public static final int ic_cut_out_invert = 2131232179;

    public static final int ic_cut_out_stroke = 2131232180;

    public static final int ic_cutout_stroke_type_dashed = 2131232181;

    public static final int ic_cutout_stroke_type_glowing = 2131232182;

    public static final int ic_cutout_stroke_type_none = 2131232183;

    public static final int ic_cutout_stroke_type_offset = 2131232184;

    public static final int ic_cutout_stroke_type_polyline = 2131232185;

    public static final int ic_cutout_stroke_type_shadow = 2131232186;

    public static final int ic_cutout_stroke_type_single_layer = 2131232187;

    public static final int ic_cutout_stroke_type_single_layer_glowing = 2131232188;

    public static final int ic_cutout_stroke_type_solid = 2131232189;

    public static final int ic_cutout_stroke_type_solid_glowing = 2131232190;

    public static final int ic_decor_arrow_left = 2131232191;

    public static final int ic_decor_arrow_none = 2131232192;

    public static final int ic_decor_arrow_right = 2131232193;

    public static final int ic_default_brand_kit_color = 2131232194;

    public static final int ic_default_sticker_material = 2131232195;

    public static final int ic_delete_blod = 2131232197;

    public static final int ic_dialog_back_black = 2131232199;

    public static final int ic_dialog_close = 2131232200;

    public static final int ic_dialog_close_black = 2131232201;

    public static final int ic_dialog_close_dark = 2131232202;

    public static final int ic_dialog_close_gray = 2131232203;

    public static final int ic_dialog_close_light = 2131232204;

    public static final int ic_dialog_close_white = 2131232205;

    public static final int ic_dialog_input_cancel = 2131232206;

    public static final int ic_dialog_right_arrow_black = 2131232207;

    public static final int ic_download_arrow = 2131232209;

    public static final int ic_draft_delete = 2131232212;

    public static final int ic_draft_delete_light = 2131232213;

    public static final int ic_draft_template = 2131232220;

    public static final int ic_edit = 2131232231;

    public static final int ic_editor_action_ai = 2131232233;

    public static final int ic_editor_action_delete = 2131232234;

    public static final int ic_editor_action_free_resize = 2131232235;

    public static final int ic_editor_action_lock = 2131232236;

    public static final int ic_editor_action_resize = 2131232237;

    public static final int ic_editor_action_rotate = 2131232238;

    public static final int ic_editor_add = 2131232239;

    public static final int ic_editor_add_color = 2131232240;

    public static final int ic_editor_add_font = 2131232241;

    public static final int ic_editor_add_story = 2131232242;

    public static final int ic_editor_ai_write_expand = 2131232243;

    public static final int ic_editor_ai_write_rewrite = 2131232244;

    public static final int ic_editor_ai_write_start = 2131232245;

    public static final int ic_editor_ai_write_summary = 2131232246;

    public static final int ic_editor_ai_write_tip = 2131232247;

    public static final int ic_editor_align_horizontally = 2131232248;

    public static final int ic_editor_align_vertically = 2131232249;

    public static final int ic_editor_apply_all = 2131232250;

    public static final int ic_editor_back = 2131232251;

    public static final int ic_editor_back_cross = 2131232252;

    public static final int ic_editor_background = 2131232253;

    public static final int ic_editor_bind = 2131232254;

    public static final int ic_editor_bottom_menu_cancel = 2131232255;

    public static final int ic_editor_bottom_menu_reset = 2131232256;

    public static final int ic_editor_chroma_menu_reset = 2131232257;

    public static final int ic_editor_compose_flip = 2131232258;

    public static final int ic_editor_compose_mirror = 2131232259;

    public static final int ic_editor_cover_revert = 2131232260;

    public static final int ic_editor_cover_save = 2131232261;

    public static final int ic_editor_crop = 2131232262;

    public static final int ic_editor_done = 2131232263;

    public static final int ic_editor_dragger = 2131232264;

    public static final int ic_editor_flip = 2131232265;

    public static final int ic_editor_font_app = 2131232266;

    public static final int ic_editor_font_file_manage = 2131232267;

    public static final int ic_editor_fonts_select = 2131232268;

    public static final int ic_editor_fonts_unselect = 2131232269;

    public static final int ic_editor_freeze_frame = 2131232271;

    public static final int ic_editor_layer = 2131232273;

    public static final int ic_editor_layer_back = 2131232274;

    public static final int ic_editor_layer_backward = 2131232275;

    public static final int ic_editor_layer_bottom = 2131232276;

    public static final int ic_editor_layer_expand = 2131232277;

    public static final int ic_editor_layer_forward = 2131232278;

    public static final int ic_editor_layer_front = 2131232279;

    public static final int ic_editor_layer_invisible = 2131232280;

    public static final int ic_editor_layer_pack_up = 2131232281;

    public static final int ic_editor_layer_top = 2131232282;

    public static final int ic_editor_layer_visible = 2131232283;

    public static final int ic_editor_material_asset_tag_color_clear = 2131232284;

    public static final int ic_editor_menu_add = 2131232285;

    public static final int ic_editor_menu_dallator = 2131232286;

    public static final int ic_editor_menu_auto_captions = 2131232287;

    public static final int ic_editor_menu_background = 2131232288;

    public static final int ic_editor_menu_bg_remove = 2131232289;

    public static final int ic_editor_menu_blend = 2131232290;

    public static final int ic_editor_menu_blur = 2131232291;

    public static final int ic_editor_menu_border = 2131232292;

    public static final int ic_editor_menu_cancel = 2131232293;

    public static final int ic_editor_menu_change_track = 2131232294;

    public static final int ic_editor_menu_chroma = 2131232295;

    public static final int ic_editor_menu_component = 2131232296;

    public static final int ic_editor_menu_copy = 2131232297;

    public static final int ic_editor_menu_crop = 2131232298;

    public static final int ic_editor_menu_curve = 2131232299;

    public static final int ic_editor_menu_delete = 2131232300;

    public static final int ic_editor_menu_denoise = 2131232301;

    public static final int ic_editor_menu_duplicate = 2131232302;

    public static final int ic_editor_menu_edit_captions = 2131232303;

    public static final int ic_editor_menu_effect = 2131232304;

    public static final int ic_editor_menu_extract_audio = 2131232305;

    public static final int ic_editor_menu_fade = 2131232306;

    public static final int ic_editor_menu_fill = 2131232307;

    public static final int ic_editor_menu_filter = 2131232308;

    public static final int ic_editor_menu_fit = 2131232309;

    public static final int ic_editor_menu_flip = 2131232310;

    public static final int ic_editor_menu_flow_studio = 2131232311;

    public static final int ic_editor_menu_frames = 2131232312;

    public static final int ic_editor_menu_freeze_frame = 2131232313;

    public static final int ic_editor_menu_grids = 2131232314;

    public static final int ic_editor_menu_grids_margins = 2131232315;

    public static final int ic_editor_menu_grids_spacing = 2131232316;

    public static final int ic_editor_menu_group = 2131232317;

    public static final int ic_editor_menu_layer = 2131232319;

    public static final int ic_editor_menu_layouts = 2131232321;

    public static final int ic_editor_menu_locked = 2131232322;

    public static final int ic_editor_menu_magnifier = 2131232323;

    public static final int ic_editor_menu_mask = 2131232324;

    public static final int ic_editor_menu_mirror = 2131232325;

    public static final int ic_editor_menu_mosaic = 2131232326;

    public static final int ic_editor_menu_move_down = 2131232327;

    public static final int ic_editor_menu_move_up = 2131232328;

    public static final int ic_editor_menu_multiselect = 2131232329;

    public static final int ic_editor_menu_new = 2131232330;

    public static final int ic_editor_menu_paste = 2131232331;

    public static final int ic_editor_menu_photos = 2131232332;

    public static final int ic_editor_menu_position = 2131232333;

    public static final int ic_editor_menu_pro = 2131232334;

    public static final int ic_editor_menu_record_delete = 2131232335;

    public static final int ic_editor_menu_record_split = 2131232336;

    public static final int ic_editor_menu_record_volume = 2131232337;

    public static final int ic_editor_menu_remove_ai = 2131232338;

    public static final int ic_editor_menu_replace = 2131232339;

    public static final int ic_editor_menu_replace_black = 2131232340;

    public static final int ic_editor_menu_reset = 2131232341;

    public static final int ic_editor_menu_reset_20_20 = 2131232342;

    public static final int ic_editor_menu_reverse = 2131232343;

    public static final int ic_editor_menu_rotate = 2131232344;

    public static final int ic_editor_menu_select = 2131232345;

    public static final int ic_editor_menu_shapes = 2131232346;

    public static final int ic_editor_menu_size = 2131232347;

    public static final int ic_editor_menu_speed = 2131232348;

    public static final int ic_editor_menu_split = 2131232349;

    public static final int ic_editor_menu_story = 2131232350;

    public static final int ic_editor_menu_style = 2131232351;

    public static final int ic_editor_menu_tab_indicator = 2131232352;

    public static final int ic_editor_menu_template = 2131232353;

    public static final int ic_editor_menu_text = 2131232354;

    public static final int ic_editor_menu_transform = 2131232355;

    public static final int ic_editor_menu_trim = 2131232356;

    public static final int ic_editor_menu_tts = 2131232357;

    public static final int ic_editor_menu_ungroup = 2131232358;

    public static final int ic_editor_menu_unlocked = 2131232360;

    public static final int ic_editor_menu_voice = 2131232361;

    public static final int ic_editor_menu_voice_change = 2131232362;

    public static final int ic_editor_menu_volume = 2131232363;

    public static final int ic_editor_menu_zoom = 2131232364;

    public static final int ic_editor_mirror = 2131232365;

    public static final int ic_editor_new_input_clear = 2131232366;

    public static final int ic_editor_new_input_confirm = 2131232367;

    public static final int ic_editor_nudge_multiple_item_selected = 2131232368;

    public static final int ic_editor_operation_bubble_gray_bg = 2131232369;

    public static final int ic_editor_position_align_bottom = 2131232370;

    public static final int ic_editor_position_align_center = 2131232371;

    public static final int ic_editor_position_align_left = 2131232372;

    public static final int ic_editor_position_align_middle = 2131232373;

    public static final int ic_editor_position_align_right = 2131232374;

    public static final int ic_editor_position_align_top = 2131232375;

    public static final int ic_editor_position_nudge_bottom = 2131232376;

    public static final int ic_editor_position_nudge_left = 2131232377;

    public static final int ic_editor_position_nudge_multiple_arrow_down = 2131232378;

    public static final int ic_editor_position_nudge_multiple_arrow_up = 2131232379;

    public static final int ic_editor_position_nudge_right = 2131232380;

    public static final int ic_editor_position_nudge_top = 2131232381;

    public static final int ic_editor_redo = 2131232382;

    public static final int ic_editor_rotate = 2131232383;

    public static final int ic_editor_slice_next = 2131232384;

    public static final int ic_editor_slice_pre = 2131232385;

    public static final int ic_editor_sound = 2131232386;

    public static final int ic_editor_speed = 2131232387;

    public static final int ic_editor_split = 2131232388;

    public static final int ic_editor_tidy_up_horizontally = 2131232389;

    public static final int ic_editor_transform_menu_rotate = 2131232390;

    public static final int ic_editor_transform_menu_scale = 2131232391;

    public static final int ic_editor_transform_scale_horizontal_in = 2131232392;

    public static final int ic_editor_transform_scale_horizontal_out = 2131232393;

    public static final int ic_editor_transform_scale_vertical_in = 2131232394;

    public static final int ic_editor_transform_scale_vertical_out = 2131232395;

    public static final int ic_editor_transform_zoom_in = 2131232396;

    public static final int ic_editor_transform_zoom_out = 2131232397;

    public static final int ic_editor_trim = 2131232398;

    public static final int ic_editor_trim_input_guide_tips_arrow = 2131232399;

    public static final int ic_editor_type_none = 2131232400;

    public static final int ic_editor_unbind = 2131232401;

    public static final int ic_editor_undo = 2131232402;

    public static final int ic_editor_zoom = 2131232403;

    public static final int ic_empty_dracula = 2131232404;

    public static final int ic_empty_video = 2131232405;

    public static final int ic_export = 2131232406;

    public static final int ic_export_checkbox_checked = 2131232407;

    public static final int ic_export_checkbox_unchecked = 2131232408;

    public static final int ic_export_save_checkbox = 2131232409;

    public static final int ic_favorite_empty = 2131232411;

    public static final int ic_favorite_font_delete = 2131232412;

    public static final int ic_feedback_type_choose = 2131232414;

    public static final int ic_file_app = 2131232415;

    public static final int ic_filter_add = 2131232416;

    public static final int ic_filter_add_friend = 2131232417;

    public static final int ic_filter_adjust_share = 2131232418;

    public static final int ic_filter_album = 2131232419;

    public static final int ic_filter_album_add = 2131232420;

    public static final int ic_filter_album_shadow = 2131232421;

    public static final int ic_filter_cover = 2131232422;

    public static final int ic_filter_custom_mask = 2131232423;

    public static final int ic_filter_delete = 2131232424;

    public static final int ic_filter_discover = 2131232425;

    public static final int ic_filter_edit = 2131232426;

    public static final int ic_filter_empty = 2131232427;

    public static final int ic_filter_favorite = 2131232428;

    public static final int ic_filter_group_setting = 2131232429;

    public static final int ic_filter_hide_adjust = 2131232430;

    public static final int ic_filter_manual_brightness = 2131232431;

    public static final int ic_filter_manual_contrast = 2131232432;

    public static final int ic_filter_manual_exposure = 2131232433;

    public static final int ic_filter_manual_highlight = 2131232434;

    public static final int ic_filter_manual_hsl = 2131232435;

    public static final int ic_filter_manual_hue = 2131232436;

    public static final int ic_filter_manual_noise_reduction = 2131232437;

    public static final int ic_filter_manual_saturation = 2131232438;

    public static final int ic_filter_manual_shadow = 2131232439;

    public static final int ic_filter_manual_sharpen = 2131232440;

    public static final int ic_filter_manual_temperature = 2131232441;

    public static final int ic_filter_manual_vibrance = 2131232442;

    public static final int ic_filter_manual_vignette = 2131232443;

    public static final int ic_filter_preview_like = 2131232444;

    public static final int ic_filter_preview_like_toggle = 2131232445;

    public static final int ic_filter_preview_share = 2131232446;

    public static final int ic_filter_preview_unlike = 2131232447;

    public static final int ic_filter_publish = 2131232448;

    public static final int ic_filter_rename = 2131232449;

    public static final int ic_filter_select = 2131232450;

    public static final int ic_filter_share = 2131232451;

    public static final int ic_filter_share_qrcode = 2131232452;

    public static final int ic_filter_sort = 2131232453;

    public static final int ic_filter_toggle_effect = 2131232454;

    public static final int ic_flow_filter_selected = 2131232460;

    public static final int ic_flow_search_empty = 2131232469;

    public static final int ic_flow_show_filter = 2131232470;

    public static final int ic_font_category_brand_kit = 2131232471;

    public static final int ic_font_category_document_used = 2131232472;

    public static final int ic_font_category_favorite = 2131232473;

    public static final int ic_font_category_import = 2131232474;

    public static final int ic_font_category_other = 2131232475;

    public static final int ic_font_category_recenlty_used = 2131232476;

    public static final int ic_font_edit = 2131232477;

    public static final int ic_font_family_details = 2131232478;

    public static final int ic_font_family_expand = 2131232479;

    public static final int ic_font_family_un_expand = 2131232480;

    public static final int ic_font_more_lighter = 2131232481;

    public static final int ic_font_selected_language = 2131232482;

    public static final int ic_font_sort = 2131232483;

    public static final int ic_fonts_add = 2131232484;

    public static final int ic_fonts_default = 2131232485;

    public static final int ic_fonts_delete = 2131232486;

    public static final int ic_fonts_dragable = 2131232487;

    public static final int ic_fonts_favorite = 2131232488;

    public static final int ic_fonts_favorited = 2131232489;

    public static final int ic_fonts_hide = 2131232490;

    public static final int ic_fonts_my_fonts = 2131232491;

    public static final int ic_fonts_share = 2131232492;

    public static final int ic_fonts_show = 2131232493;

    public static final int ic_fr_progress_white = 2131232494;

    public static final int ic_frame_stoke_dash_10_dp_normal = 2131232495;

    public static final int ic_frame_stoke_dash_10_dp_select = 2131232496;

    public static final int ic_frame_stoke_dash_10_dp_selected = 2131232497;

    public static final int ic_frame_stoke_dash_2_dp_normal = 2131232498;

    public static final int ic_frame_stoke_dash_2_dp_select = 2131232499;

    public static final int ic_frame_stoke_dash_2_dp_selected = 2131232500;

    public static final int ic_frame_stoke_dash_5_dp_normal = 2131232501;

    public static final int ic_frame_stoke_dash_5_dp_select = 2131232502;

    public static final int ic_frame_stoke_dash_5_dp_selected = 2131232503;

    public static final int ic_frame_stoke_solid_normal = 2131232504;

    public static final int ic_frame_stoke_solid_select = 2131232505;

    public static final int ic_frame_stoke_solid_selected = 2131232506;

    public static final int ic_frame_type_16_9 = 2131232507;

    public static final int ic_frame_type_1_2 = 2131232508;

    public static final int ic_frame_type_1_85_1 = 2131232509;

    public static final int ic_frame_type_21_9 = 2131232510;

    public static final int ic_frame_type_2_1 = 2131232511;

    public static final int ic_frame_type_2_35_1 = 2131232512;

    public static final int ic_frame_type_3_4 = 2131232513;

    public static final int ic_frame_type_4_3 = 2131232514;

    public static final int ic_frame_type_4_5 = 2131232515;

    public static final int ic_frame_type_9_16 = 2131232516;

    public static final int ic_frame_type_apple_default = 2131232517;

    public static final int ic_frame_type_apple_selected = 2131232518;

    public static final int ic_frame_type_free_default = 2131232519;

    public static final int ic_frame_type_free_selected = 2131232520;

    public static final int ic_frame_type_frontrow = 2131232521;

    public static final int ic_frame_type_instagram_default = 2131232522;

    public static final int ic_frame_type_instagram_selected = 2131232523;

    public static final int ic_frame_type_original = 2131232524;

    public static final int ic_frame_type_original_default = 2131232525;

    public static final int ic_frame_type_original_selected = 2131232526;

    public static final int ic_frame_type_round = 2131232527;

    public static final int ic_frame_type_round_default = 2131232528;

    public static final int ic_frame_type_round_selected = 2131232529;

    public static final int ic_frame_type_square = 2131232530;

    public static final int ic_frame_type_tiktok_default = 2131232531;

    public static final int ic_frame_type_tiktok_selected = 2131232532;

    public static final int ic_frame_type_youtube_default = 2131232533;

    public static final int ic_frame_type_youtube_selected = 2131232534;

    public static final int ic_frv_publish = 2131232535;

    public static final int ic_gif = 2131232536;

    public static final int ic_gray_dot = 2131232537;

    public static final int ic_grid_margins_all = 2131232538;

    public static final int ic_grid_margins_all_normal = 2131232539;

    public static final int ic_grid_margins_all_selected = 2131232540;

    public static final int ic_grid_margins_bottom = 2131232541;

    public static final int ic_grid_margins_bottom_normal = 2131232542;

    public static final int ic_grid_margins_bottom_selected = 2131232543;

    public static final int ic_grid_margins_left = 2131232544;

    public static final int ic_grid_margins_left_normal = 2131232545;

    public static final int ic_grid_margins_left_selected = 2131232546;

    public static final int ic_grid_margins_right = 2131232547;

    public static final int ic_grid_margins_right_normal = 2131232548;

    public static final int ic_grid_margins_right_selected = 2131232549;

    public static final int ic_grid_margins_top = 2131232550;

    public static final int ic_grid_margins_top_normal = 2131232551;

    public static final int ic_grid_margins_top_selected = 2131232552;

    public static final int ic_grid_spacing_all = 2131232553;

    public static final int ic_grid_spacing_all_normal = 2131232554;

    public static final int ic_grid_spacing_all_selected = 2131232555;

    public static final int ic_grid_spacing_horizontal = 2131232556;

    public static final int ic_grid_spacing_horizontal_normal = 2131232557;

    public static final int ic_grid_spacing_horizontal_selected = 2131232558;

    public static final int ic_grid_spacing_vertical = 2131232559;

    public static final int ic_grid_spacing_vertical_normal = 2131232560;

    public static final int ic_grid_spacing_vertical_selected = 2131232561;

    public static final int ic_group_collapse_00 = 2131232562;

    public static final int ic_group_collapse_01 = 2131232563;

    public static final int ic_group_collapse_02 = 2131232564;

    public static final int ic_group_collapse_03 = 2131232565;

    public static final int ic_group_collapse_04 = 2131232566;

    public static final int ic_group_collapse_05 = 2131232567;

    public static final int ic_group_collapse_06 = 2131232568;

    public static final int ic_group_collapse_07 = 2131232569;

    public static final int ic_group_collapse_08 = 2131232570;

    public static final int ic_group_collapse_09 = 2131232571;

    public static final int ic_group_collapse_10 = 2131232572;

    public static final int ic_group_collapse_11 = 2131232573;

    public static final int ic_group_collapse_12 = 2131232574;

    public static final int ic_group_collapse_13 = 2131232575;

    public static final int ic_group_collapse_14 = 2131232576;

    public static final int ic_group_collapse_15 = 2131232577;

    public static final int ic_group_expand_00 = 2131232578;

    public static final int ic_group_expand_01 = 2131232579;

    public static final int ic_group_expand_02 = 2131232580;

    public static final int ic_group_expand_03 = 2131232581;

    public static final int ic_group_expand_04 = 2131232582;

    public static final int ic_group_expand_05 = 2131232583;

    public static final int ic_group_expand_06 = 2131232584;

    public static final int ic_group_expand_07 = 2131232585;

    public static final int ic_group_expand_08 = 2131232586;

    public static final int ic_group_expand_09 = 2131232587;

    public static final int ic_group_expand_10 = 2131232588;

    public static final int ic_group_expand_11 = 2131232589;

    public static final int ic_group_expand_12 = 2131232590;

    public static final int ic_group_expand_13 = 2131232591;

    public static final int ic_group_expand_14 = 2131232592;

    public static final int ic_group_expand_15 = 2131232593;

    public static final int ic_image_background_add = 2131232618;

    public static final int ic_import_from_camera = 2131232619;

    public static final int ic_import_from_file_tiny = 2131232620;

    public static final int ic_import_from_file_tiny_light = 2131232621;

    public static final int ic_import_from_link = 2131232622;

    public static final int ic_import_from_link_tiny = 2131232623;

    public static final int ic_import_from_link_tiny_light = 2131232624;

    public static final int ic_import_from_other_apps = 2131232625;

    public static final int ic_import_from_other_apps_tiny = 2131232626;

    public static final int ic_import_question_mark = 2131232627;

    public static final int ic_input_delete = 2131232629;

    public static final int ic_invisibility = 2131232630;

    public static final int ic_item_holder_video = 2131232632;

    public static final int ic_item_pro = 2131232633;

    public static final int ic_keyboard_black_24dp = 2131232634;

    public static final int ic_launcher_background = 2131232635;

    public static final int ic_launcher_foreground = 2131232636;

    public static final int ic_layer_bg = 2131232637;

    public static final int ic_layer_bg_mask = 2131232638;

    public static final int ic_layer_slice_sort = 2131232639;

    public static final int ic_layer_slice_type_background = 2131232640;

    public static final int ic_layer_slice_type_group = 2131232641;

    public static final int ic_layer_slice_type_locked = 2131232642;

    public static final int ic_layer_slice_type_magnifier = 2131232643;

    public static final int ic_layer_slice_type_mosaic = 2131232644;

    public static final int ic_left = 2131232645;

    public static final int ic_like_vlogs_empty = 2131232646;

    public static final int ic_list_more = 2131232647;

    public static final int ic_local_template_list_item_use = 2131232650;

    public static final int ic_location_progress = 2131232651;

    public static final int ic_location_search = 2131232652;

    public static final int ic_location_search_cancel = 2131232653;

    public static final int ic_location_search_clear = 2131232654;

    public static final int ic_login_error = 2131232655;

    public static final int ic_login_eye_close = 2131232656;

    public static final int ic_login_eye_open = 2131232657;

    public static final int ic_login_facebook = 2131232658;

    public static final int ic_login_facebook_tiny = 2131232659;

    public static final int ic_login_google = 2131232660;

    public static final int ic_login_google_tiny = 2131232661;

    public static final int ic_login_pass = 2131232662;

    public static final int ic_login_tiktok = 2131232663;

    public static final int ic_login_tiktok_tiny = 2131232664;

    public static final int ic_login_twitter = 2131232665;

    public static final int ic_login_twitter_tiny = 2131232666;

    public static final int ic_login_weibo = 2131232667;

    public static final int ic_login_weibo_tiny = 2131232668;

    public static final int ic_login_wx = 2131232669;

    public static final int ic_login_wx_tiny = 2131232670;

    public static final int ic_m3_chip_check = 2131232672;

    public static final int ic_m3_chip_checked_circle = 2131232673;

    public static final int ic_m3_chip_close = 2131232674;

    public static final int ic_matisse_back = 2131232675;

    public static final int ic_matisse_cancel = 2131232676;

    public static final int ic_matisse_delete = 2131232677;

    public static final int ic_matisse_down_arrow = 2131232678;

    public static final int ic_matisse_select_more = 2131232679;

    public static final int ic_matisse_up_arrow = 2131232680;

    public static final int ic_media_favorite = 2131232681;

    public static final int ic_media_pause_dark = 2131232682;

    public static final int ic_media_pause_light = 2131232683;

    public static final int ic_media_play_dark = 2131232684;

    public static final int ic_media_play_light = 2131232685;

    public static final int ic_media_preview = 2131232686;

    public static final int ic_media_stop_dark = 2131232687;

    public static final int ic_media_stop_light = 2131232688;

    public static final int ic_menu_add_key = 2131232689;

    public static final int ic_menu_anchor_bottom = 2131232690;

    public static final int ic_menu_anchor_bottom_selected = 2131232691;

    public static final int ic_menu_anchor_middle = 2131232692;

    public static final int ic_menu_anchor_middle_selected = 2131232693;

    public static final int ic_menu_anchor_top = 2131232694;

    public static final int ic_menu_anchor_top_selected = 2131232695;

    public static final int ic_menu_delete_key = 2131232696;

    public static final int ic_menu_format_all_capital = 2131232697;

    public static final int ic_menu_format_all_capital_selected = 2131232698;

    public static final int ic_menu_format_all_lowercapital = 2131232699;

    public static final int ic_menu_format_all_lowercapital_selected = 2131232700;

    public static final int ic_menu_format_bold = 2131232701;

    public static final int ic_menu_format_bold_selected = 2131232702;

    public static final int ic_menu_format_bottomline = 2131232703;

    public static final int ic_menu_format_bottomline_selected = 2131232704;

    public static final int ic_menu_format_default = 2131232705;

    public static final int ic_menu_format_default_selected = 2131232706;

    public static final int ic_menu_format_italics = 2131232707;

    public static final int ic_menu_format_italics_selected = 2131232708;

    public static final int ic_menu_format_list_number = 2131232709;

    public static final int ic_menu_format_list_number_selected = 2131232710;

    public static final int ic_menu_format_list_point = 2131232711;

    public static final int ic_menu_format_list_point_selected = 2131232712;

    public static final int ic_menu_format_prelude_capital = 2131232713;

    public static final int ic_menu_format_prelude_capital_selected = 2131232714;

    public static final int ic_menu_format_vertical = 2131232715;

    public static final int ic_menu_format_vertical_selected = 2131232716;

    public static final int ic_menu_spacing_custom_normal = 2131232717;

    public static final int ic_menu_spacing_custom_selected = 2131232718;

    public static final int ic_menu_spacing_default_normal = 2131232719;

    public static final int ic_menu_spacing_default_selected = 2131232720;

    public static final int ic_metronome_pause = 2131232721;

    public static final int ic_metronome_play = 2131232722;

    public static final int ic_mosaic_blur = 2131232723;

    public static final int ic_mosaic_hexagon = 2131232724;

    public static final int ic_mosaic_square = 2131232725;

    public static final int ic_mosaic_triangle = 2131232726;

    public static final int ic_move = 2131232727;

    public static final int ic_mr_button_connected_00_dark = 2131232728;

    public static final int ic_mr_button_connected_00_light = 2131232729;

    public static final int ic_mr_button_connected_01_dark = 2131232730;

    public static final int ic_mr_button_connected_01_light = 2131232731;

    public static final int ic_mr_button_connected_02_dark = 2131232732;

    public static final int ic_mr_button_connected_02_light = 2131232733;

    public static final int ic_mr_button_connected_03_dark = 2131232734;

    public static final int ic_mr_button_connected_03_light = 2131232735;

    public static final int ic_mr_button_connected_04_dark = 2131232736;

    public static final int ic_mr_button_connected_04_light = 2131232737;

    public static final int ic_mr_button_connected_05_dark = 2131232738;

    public static final int ic_mr_button_connected_05_light = 2131232739;

    public static final int ic_mr_button_connected_06_dark = 2131232740;

    public static final int ic_mr_button_connected_06_light = 2131232741;

    public static final int ic_mr_button_connected_07_dark = 2131232742;

    public static final int ic_mr_button_connected_07_light = 2131232743;

    public static final int ic_mr_button_connected_08_dark = 2131232744;

    public static final int ic_mr_button_connected_08_light = 2131232745;

    public static final int ic_mr_button_connected_09_dark = 2131232746;

    public static final int ic_mr_button_connected_09_light = 2131232747;

    public static final int ic_mr_button_connected_10_dark = 2131232748;

    public static final int ic_mr_button_connected_10_light = 2131232749;

    public static final int ic_mr_button_connected_11_dark = 2131232750;

    public static final int ic_mr_button_connected_11_light = 2131232751;

    public static final int ic_mr_button_connected_12_dark = 2131232752;

    public static final int ic_mr_button_connected_12_light = 2131232753;

    public static final int ic_mr_button_connected_13_dark = 2131232754;

    public static final int ic_mr_button_connected_13_light = 2131232755;

    public static final int ic_mr_button_connected_14_dark = 2131232756;

    public static final int ic_mr_button_connected_14_light = 2131232757;

    public static final int ic_mr_button_connected_15_dark = 2131232758;

    public static final int ic_mr_button_connected_15_light = 2131232759;

    public static final int ic_mr_button_connected_16_dark = 2131232760;

    public static final int ic_mr_button_connected_16_light = 2131232761;

    public static final int ic_mr_button_connected_17_dark = 2131232762;

    public static final int ic_mr_button_connected_17_light = 2131232763;

    public static final int ic_mr_button_connected_18_dark = 2131232764;

    public static final int ic_mr_button_connected_18_light = 2131232765;

    public static final int ic_mr_button_connected_19_dark = 2131232766;

    public static final int ic_mr_button_connected_19_light = 2131232767;

    public static final int ic_mr_button_connected_20_dark = 2131232768;

    public static final int ic_mr_button_connected_20_light = 2131232769;

    public static final int ic_mr_button_connected_21_dark = 2131232770;

    public static final int ic_mr_button_connected_21_light = 2131232771;

    public static final int ic_mr_button_connected_22_dark = 2131232772;

    public static final int ic_mr_button_connected_22_light = 2131232773;

    public static final int ic_mr_button_connected_23_dark = 2131232774;

    public static final int ic_mr_button_connected_23_light = 2131232775;

    public static final int ic_mr_button_connected_24_dark = 2131232776;

    public static final int ic_mr_button_connected_24_light = 2131232777;

    public static final int ic_mr_button_connected_25_dark = 2131232778;

    public static final int ic_mr_button_connected_25_light = 2131232779;

    public static final int ic_mr_button_connected_26_dark = 2131232780;

    public static final int ic_mr_button_connected_26_light = 2131232781;

    public static final int ic_mr_button_connected_27_dark = 2131232782;

    public static final int ic_mr_button_connected_27_light = 2131232783;

    public static final int ic_mr_button_connected_28_dark = 2131232784;

    public static final int ic_mr_button_connected_28_light = 2131232785;

    public static final int ic_mr_button_connected_29_dark = 2131232786;

    public static final int ic_mr_button_connected_29_light = 2131232787;

    public static final int ic_mr_button_connected_30_dark = 2131232788;

    public static final int ic_mr_button_connected_30_light = 2131232789;

    public static final int ic_mr_button_connecting_00_dark = 2131232790;

    public static final int ic_mr_button_connecting_00_light = 2131232791;

    public static final int ic_mr_button_connecting_01_dark = 2131232792;

    public static final int ic_mr_button_connecting_01_light = 2131232793;

    public static final int ic_mr_button_connecting_02_dark = 2131232794;

    public static final int ic_mr_button_connecting_02_light = 2131232795;

    public static final int ic_mr_button_connecting_03_dark = 2131232796;

    public static final int ic_mr_button_connecting_03_light = 2131232797;

    public static final int ic_mr_button_connecting_04_dark = 2131232798;

    public static final int ic_mr_button_connecting_04_light = 2131232799;

    public static final int ic_mr_button_connecting_05_dark = 2131232800;

    public static final int ic_mr_button_connecting_05_light = 2131232801;

    public static final int ic_mr_button_connecting_06_dark = 2131232802;

    public static final int ic_mr_button_connecting_06_light = 2131232803;

    public static final int ic_mr_button_connecting_07_dark = 2131232804;

    public static final int ic_mr_button_connecting_07_light = 2131232805;

    public static final int ic_mr_button_connecting_08_dark = 2131232806;

    public static final int ic_mr_button_connecting_08_light = 2131232807;

    public static final int ic_mr_button_connecting_09_dark = 2131232808;

    public static final int ic_mr_button_connecting_09_light = 2131232809;

    public static final int ic_mr_button_connecting_10_dark = 2131232810;

    public static final int ic_mr_button_connecting_10_light = 2131232811;

    public static final int ic_mr_button_connecting_11_dark = 2131232812;

    public static final int ic_mr_button_connecting_11_light = 2131232813;

    public static final int ic_mr_button_connecting_12_dark = 2131232814;

    public static final int ic_mr_button_connecting_12_light = 2131232815;

    public static final int ic_mr_button_connecting_13_dark = 2131232816;

    public static final int ic_mr_button_connecting_13_light = 2131232817;

    public static final int ic_mr_button_connecting_14_dark = 2131232818;

    public static final int ic_mr_button_connecting_14_light = 2131232819;

    public static final int ic_mr_button_connecting_15_dark = 2131232820;

    public static final int ic_mr_button_connecting_15_light = 2131232821;

    public static final int ic_mr_button_connecting_16_dark = 2131232822;

    public static final int ic_mr_button_connecting_16_light = 2131232823;

    public static final int ic_mr_button_connecting_17_dark = 2131232824;

    public static final int ic_mr_button_connecting_17_light = 2131232825;

    public static final int ic_mr_button_connecting_18_dark = 2131232826;

    public static final int ic_mr_button_connecting_18_light = 2131232827;

    public static final int ic_mr_button_connecting_19_dark = 2131232828;

    public static final int ic_mr_button_connecting_19_light = 2131232829;

    public static final int ic_mr_button_connecting_20_dark = 2131232830;

    public static final int ic_mr_button_connecting_20_light = 2131232831;

    public static final int ic_mr_button_connecting_21_dark = 2131232832;

    public static final int ic_mr_button_connecting_21_light = 2131232833;

    public static final int ic_mr_button_connecting_22_dark = 2131232834;

    public static final int ic_mr_button_connecting_22_light = 2131232835;

    public static final int ic_mr_button_connecting_23_dark = 2131232836;

    public static final int ic_mr_button_connecting_23_light = 2131232837;

    public static final int ic_mr_button_connecting_24_dark = 2131232838;

    public static final int ic_mr_button_connecting_24_light = 2131232839;

    public static final int ic_mr_button_connecting_25_dark = 2131232840;

    public static final int ic_mr_button_connecting_25_light = 2131232841;

    public static final int ic_mr_button_connecting_26_dark = 2131232842;

    public static final int ic_mr_button_connecting_26_light = 2131232843;

    public static final int ic_mr_button_connecting_27_dark = 2131232844;

    public static final int ic_mr_button_connecting_27_light = 2131232845;

    public static final int ic_mr_button_connecting_28_dark = 2131232846;

    public static final int ic_mr_button_connecting_28_light = 2131232847;

    public static final int ic_mr_button_connecting_29_dark = 2131232848;

    public static final int ic_mr_button_connecting_29_light = 2131232849;

    public static final int ic_mr_button_connecting_30_dark = 2131232850;

    public static final int ic_mr_button_connecting_30_light = 2131232851;

    public static final int ic_mr_button_disabled_dark = 2131232852;

    public static final int ic_mr_button_disabled_light = 2131232853;

    public static final int ic_mr_button_disconnected_dark = 2131232854;

    public static final int ic_mr_button_disconnected_light = 2131232855;

    public static final int ic_mr_button_grey = 2131232856;

    public static final int ic_mr_wifi_icon_dark = 2131232857;

    public static final int ic_mr_wifi_icon_light = 2131232858;

    public static final int ic_mtrl_checked_circle = 2131232859;

    public static final int ic_mtrl_chip_checked_black = 2131232860;

    public static final int ic_mtrl_chip_checked_circle = 2131232861;

    public static final int ic_mtrl_chip_close_circle = 2131232862;

    public static final int ic_my_favorites = 2131232863;

    public static final int ic_my_filter = 2131232864;

    public static final int ic_my_template_create = 2131232865;

    public static final int ic_my_templates_arrow = 2131232866;

    public static final int ic_named_close_4d000000 = 2131232867;

    public static final int ic_next = 2131232869;

    public static final int ic_option_add = 2131232870;

    public static final int ic_option_delete = 2131232871;

    public static final int ic_option_more = 2131232872;

    public static final int ic_option_rename = 2131232873;

    public static final int ic_option_share = 2131232874;

    public static final int ic_option_star = 2131232875;

    public static final int ic_option_star_cancel = 2131232876;

    public static final int ic_paste_filter = 2131232877;

    public static final int ic_photo_allow_limit = 2131232878;

    public static final int ic_photo_camera_white_24dp = 2131232879;

    public static final int ic_photo_camera_white_40dp = 2131232880;

    public static final int ic_play_circle_outline_white_48dp = 2131232881;

    public static final int ic_player_video_pause = 2131232882;

    public static final int ic_player_video_play = 2131232883;

    public static final int ic_profile_tag_add = 2131232890;

    public static final int ic_prohibit = 2131232891;

    public static final int ic_provider_four_square = 2131232893;

    public static final int ic_qq = 2131232899;

    public static final int ic_remove_bg_brush = 2131232903;

    public static final int ic_remove_bg_brush_selected = 2131232904;

    public static final int ic_remove_bg_choose_precision = 2131232905;

    public static final int ic_remove_bg_preview = 2131232906;

    public static final int ic_remove_bg_restore = 2131232907;

    public static final int ic_remove_bg_smart_removal = 2131232908;

    public static final int ic_remove_bg_smear = 2131232909;

    public static final int ic_remove_bg_wipe = 2131232910;

    public static final int ic_remove_bg_wipe_selected = 2131232911;

    public static final int ic_rename = 2131232912;

    public static final int ic_reset_edit_view = 2131232913;

    public static final int ic_resource_import_local_music = 2131232915;

    public static final int ic_resource_import_next = 2131232916;

    public static final int ic_resource_import_type_file = 2131232917;

    public static final int ic_resource_import_type_video = 2131232918;

    public static final int ic_right = 2131232919;

    public static final int ic_save = 2131232920;

    public static final int ic_search_black_24 = 2131232925;

    public static final int ic_search_history = 2131232926;

    public static final int ic_search_history_delete = 2131232927;

    public static final int ic_search_history_delete_dark = 2131232928;

    public static final int ic_select_default_brand_kit = 2131232929;

    public static final int ic_shadow_drop_direction = 2131232930;

    public static final int ic_shadows_type_angle = 2131232931;

    public static final int ic_shadows_type_drop = 2131232932;

    public static final int ic_shadows_type_glow = 2131232933;

    public static final int ic_shadows_type_glow_around = 2131232934;

    public static final int ic_shadows_type_glow_bottom = 2131232935;

    public static final int ic_shadows_type_glow_bottom_right = 2131232936;

    public static final int ic_shadows_type_glow_top = 2131232937;

    public static final int ic_shadows_type_glow_top_left = 2131232938;

    public static final int ic_shadows_type_none = 2131232939;

    public static final int ic_shadows_type_selected_mask = 2131232940;

    public static final int ic_share_cut = 2131232943;

    public static final int ic_share_delete_email = 2131232945;

    public static final int ic_share_facebook_dialog = 2131232946;

    public static final int ic_share_facebook_upload = 2131232947;

    public static final int ic_share_filter_code = 2131232948;

    public static final int ic_share_more_dialog = 2131232949;

    public static final int ic_share_qr_code_dialog = 2131232951;

    public static final int ic_share_twitter_dialog = 2131232952;

    public static final int ic_share_twitter_upload = 2131232953;

    public static final int ic_share_url_dialog = 2131232954;

    public static final int ic_share_wechat_dialog = 2131232957;

    public static final int ic_share_wechat_moment_dialog = 2131232958;

    public static final int ic_share_weibo_dialog = 2131232959;

    public static final int ic_share_weibo_upload = 2131232960;

    public static final int ic_share_wx_moments_upload = 2131232961;

    public static final int ic_share_wx_upload = 2131232962;

    public static final int ic_social_small_qrcode = 2131232963;

    public static final int ic_sticker_alpha_opacity = 2131232964;

    public static final int ic_sticker_chroma = 2131232965;

    public static final int ic_sticker_menu_blend = 2131232966;

    public static final int ic_sticker_shadows = 2131232967;

    public static final int ic_subtitle_item = 2131232969;

    public static final int ic_subtitle_type_bubble_left = 2131232970;

    public static final int ic_subtitle_type_bubble_left_large = 2131232971;

    public static final int ic_subtitle_type_bubble_right = 2131232972;

    public static final int ic_subtitle_type_bubble_right_large = 2131232973;

    public static final int ic_subtitle_type_date_horizontal = 2131232974;

    public static final int ic_subtitle_type_date_horizontal_large = 2131232975;

    public static final int ic_subtitle_type_date_vertical = 2131232976;

    public static final int ic_subtitle_type_date_vertical_large = 2131232977;

    public static final int ic_subtitle_type_director_music = 2131232978;

    public static final int ic_subtitle_type_film = 2131232979;

    public static final int ic_subtitle_type_film_large = 2131232980;

    public static final int ic_subtitle_type_frame = 2131232981;

    public static final int ic_subtitle_type_frame_large = 2131232982;

    public static final int ic_subtitle_type_location_horizontal = 2131232983;

    public static final int ic_subtitle_type_location_horizontal_large = 2131232984;

    public static final int ic_subtitle_type_location_vertical = 2131232985;

    public static final int ic_subtitle_type_location_vertical_large = 2131232986;

    public static final int ic_subtitle_type_mask = 2131232987;

    public static final int ic_subtitle_type_mask_large = 2131232988;

    public static final int ic_subtitle_type_shake = 2131232989;

    public static final int ic_subtitle_type_standard = 2131232990;

    public static final int ic_subtitle_type_standard_black_label = 2131232991;

    public static final int ic_subtitle_type_standard_white_stroke = 2131232992;

    public static final int ic_subtitle_type_swipe = 2131232993;

    public static final int ic_subtitle_type_time_horizontal = 2131232994;

    public static final int ic_subtitle_type_time_horizontal_large = 2131232995;

    public static final int ic_subtitle_type_time_vertical = 2131232996;

    public static final int ic_subtitle_type_time_vertical_large = 2131232997;

    public static final int ic_subtitle_type_title_with_star_lines = 2131232998;

    public static final int ic_subtitle_type_title_with_star_lines_large = 2131232999;

    public static final int ic_subtitle_type_title_with_sub = 2131233000;

    public static final int ic_subtitle_type_title_with_sub_large = 2131233001;

    public static final int ic_subtitle_type_title_with_under_line = 2131233002;

    public static final int ic_subtitle_type_title_with_under_line_large = 2131233003;

    public static final int ic_subtitle_type_white_background = 2131233004;

    public static final int ic_subtitle_type_with_background = 2131233005;

    public static final int ic_template_category_list_more = 2131233008;

    public static final int ic_text_alert = 2131233015;

    public static final int ic_text_alignment_center = 2131233016;

    public static final int ic_text_alignment_center_selected = 2131233017;

    public static final int ic_text_alignment_center_unselected = 2131233018;

    public static final int ic_text_alignment_center_vertical = 2131233019;

    public static final int ic_text_alignment_normal = 2131233020;

    public static final int ic_text_alignment_normal_selected = 2131233021;

    public static final int ic_text_alignment_normal_unselected = 2131233022;

    public static final int ic_text_alignment_normal_vertical = 2131233023;

    public static final int ic_text_alignment_opposite = 2131233024;

    public static final int ic_text_alignment_opposite_selected = 2131233025;

    public static final int ic_text_alignment_opposite_unselected = 2131233026;

    public static final int ic_text_alignment_opposite_vertical = 2131233027;

    public static final int ic_text_alignment_vertical_center = 2131233028;

    public static final int ic_text_alignment_vertical_center_selected = 2131233029;

    public static final int ic_text_alignment_vertical_normal = 2131233030;

    public static final int ic_text_alignment_vertical_normal_selected = 2131233031;

    public static final int ic_text_alignment_vertical_opposite = 2131233032;

    public static final int ic_text_alignment_vertical_opposite_selected = 2131233033;

    public static final int ic_text_attribute_bg = 2131233034;

    public static final int ic_text_attribute_normal = 2131233035;

    public static final int ic_text_attribute_selected = 2131233036;

    public static final int ic_text_color_theme_add = 2131233037;

    public static final int ic_text_format_font_all_capital = 2131233038;

    public static final int ic_text_format_font_all_lowercapital = 2131233039;

    public static final int ic_text_format_font_bold = 2131233040;

    public static final int ic_text_format_font_bottom_line = 2131233041;

    public static final int ic_text_format_font_default = 2131233042;

    public static final int ic_text_format_font_italics = 2131233043;

    public static final int ic_text_format_font_prelude_capital = 2131233044;

    public static final int ic_text_format_font_vertical = 2131233045;

    public static final int ic_text_format_list_number = 2131233046;

    public static final int ic_text_format_list_point = 2131233047;

    public static final int ic_text_spacing_anchor_bottom = 2131233048;

    public static final int ic_text_spacing_anchor_middle = 2131233049;

    public static final int ic_text_spacing_anchor_top = 2131233050;

    public static final int ic_text_spacing_box_custom = 2131233051;

    public static final int ic_text_spacing_box_default = 2131233052;

    public static final int ic_text_style_add = 2131233053;

    public static final int ic_toolbar_notification = 2131233054;

    public static final int ic_toolbar_notification_unread = 2131233055;

    public static final int ic_toolbar_notification_unread_white = 2131233056;

    public static final int ic_toolbar_scan_qr_code = 2131233057;

    public static final int ic_toolbar_scan_qr_code_white = 2131233058;

    public static final int ic_toolbar_settings = 2131233059;

    public static final int ic_toolbar_settings_white = 2131233060;

    public static final int ic_toolbox_filter = 2131233061;

    public static final int ic_track_menu_animation = 2131233067;

    public static final int ic_track_menu_beats = 2131233068;

    public static final int ic_track_menu_delete = 2131233069;

    public static final int ic_track_menu_duplicate = 2131233070;

    public static final int ic_track_menu_edit = 2131233071;

    public static final int ic_track_menu_filter = 2131233072;

    public static final int ic_track_menu_location = 2131233073;

    public static final int ic_track_menu_options = 2131233074;

    public static final int ic_track_menu_replace = 2131233075;

    public static final int ic_track_menu_sticker_group_delete = 2131233076;

    public static final int ic_track_menu_sticker_group_lock = 2131233077;

    public static final int ic_track_menu_sticker_group_ungroup = 2131233078;

    public static final int ic_track_menu_subtitle_add_key = 2131233079;

    public static final int ic_track_menu_subtitle_alignment = 2131233080;

    public static final int ic_track_menu_subtitle_animation = 2131233081;

    public static final int ic_track_menu_subtitle_color = 2131233082;

    public static final int ic_track_menu_subtitle_del_key = 2131233083;

    public static final int ic_track_menu_subtitle_edit = 2131233084;

    public static final int ic_track_menu_subtitle_font = 2131233085;

    public static final int ic_track_menu_subtitle_font_size = 2131233086;

    public static final int ic_track_menu_subtitle_history = 2131233087;

    public static final int ic_track_menu_subtitle_input = 2131233088;

    public static final int ic_track_menu_subtitle_key_frame_curve = 2131233089;

    public static final int ic_track_menu_subtitle_type = 2131233090;

    public static final int ic_track_menu_text_ai_write = 2131233091;

    public static final int ic_track_menu_text_format = 2131233092;

    public static final int ic_track_menu_text_spacing = 2131233093;

    public static final int ic_trim_cursor_line = 2131233094;

    public static final int ic_trim_decor_arrow_left = 2131233095;

    public static final int ic_trim_decor_arrow_right = 2131233096;

    public static final int ic_unchecked_checkbox = 2131233100;

    public static final int ic_upload_error = 2131233101;

    public static final int ic_video = 2131233104;

    public static final int ic_video_filter_empty = 2131233105;

    public static final int ic_video_next = 2131233106;

    public static final int ic_video_pause = 2131233109;

    public static final int ic_video_play = 2131233110;

    public static final int ic_video_prev = 2131233111;

    public static final int ic_video_template_empty = 2131233112;

    public static final int ic_video_template_empty_dark = 2131233113;

    public static final int ic_visible = 2131233114;

    public static final int ic_vlogs_empty = 2131233115;

    public static final int ic_vol_mute = 2131233117;

    public static final int ic_vol_type_speaker_dark = 2131233118;

    public static final int ic_vol_type_speaker_group_dark = 2131233119;

    public static final int ic_vol_type_speaker_group_light = 2131233120;

    public static final int ic_vol_type_speaker_light = 2131233121;

    public static final int ic_vol_type_tv_dark = 2131233122;

    public static final int ic_vol_type_tv_light = 2131233123;

    public static final int ic_vol_unmute = 2131233124;

    public static final int ic_wechat = 2131233125;

    public static final int ic_wifi = 2131233126;

    public static final int ic_zoom_in = 2131233127;

    public static final int ic_zoom_move_down = 2131233128;

    public static final int ic_zoom_move_left = 2131233129;

    public static final int ic_zoom_move_right = 2131233130;

    public static final int ic_zoom_move_up = 2131233131;

    public static final int ic_zoom_none = 2131233132;

    public static final int ic_zoom_out = 2131233133;

    public static final int icon_email = 2131233134;

    public static final int icon_facebook = 2131233135;

    public static final int icon_ins = 2131233136;

    public static final int icon_qq = 2131233137;

    public static final int icon_telegram = 2131233138;

    public static final int icon_tiktok = 2131233139;

    public static final int icon_twitter = 2131233140;

    public static final int icon_web_authorize_titlebar_back = 2131233141;

    public static final int icon_wechat = 2131233142;

    public static final int icon_weibo = 2131233143;

    public static final int icon_whatsapp = 2131233144;

    public static final int icon_youtube = 2131233145;

    public static final int item_rv_holder_video = 2131233146;

    public static final int iv_video_templates_empty = 2131233147;

    public static final int local_template_item_duration_bg = 2131233148;

    public static final int lock = 2131233149;

    public static final int m3_appbar_background = 2131233150;

    public static final int m3_avd_hide_password = 2131233151;

    public static final int m3_avd_show_password = 2131233152;

    public static final int m3_password_eye = 2131233153;

    public static final int m3_popupmenu_background_overlay = 2131233154;

    public static final int m3_radiobutton_ripple = 2131233155;

    public static final int m3_selection_control_ripple = 2131233156;

    public static final int m3_tabs_background = 2131233157;

    public static final int m3_tabs_line_indicator = 2131233158;

    public static final int m3_tabs_rounded_line_indicator = 2131233159;

    public static final int m3_tabs_transparent_background = 2131233160;

    public static final int material_lanrezo_tip_bg = 2131233173;

    public static final int material_cursor_drawable = 2131233177;

    public static final int material_dialog_bottom_sheet_top_drag = 2131233185;

    public static final int material_dialog_bottom_sheet_top_drag_bg = 2131233186;

    public static final int material_dialog_search_filter_bg = 2131233187;

    public static final int material_ic_calendar_black_24dp = 2131233220;

    public static final int material_ic_clear_black_24dp = 2131233221;

    public static final int material_ic_edit_black_24dp = 2131233224;

    public static final int material_ic_keyboard_arrow_left_black_24dp = 2131233230;

    public static final int material_ic_keyboard_arrow_next_black_24dp = 2131233231;

    public static final int material_ic_keyboard_arrow_previous_black_24dp = 2131233232;

    public static final int material_ic_keyboard_arrow_right_black_24dp = 2131233233;

    public static final int material_ic_menu_arrow_down_black_24dp = 2131233234;

    public static final int material_ic_menu_arrow_up_black_24dp = 2131233235;

    public static final int matisse_media_grid_duration_bg = 2131233282;

    public static final int matisse_media_selected_item_bg = 2131233283;

    public static final int media3_icon_album = 2131233284;

    public static final int media3_icon_artist = 2131233285;

    public static final int media3_icon_block = 2131233286;

    public static final int media3_icon_bookmark_filled = 2131233287;

    public static final int media3_icon_bookmark_unfilled = 2131233288;

    public static final int media3_icon_check_circle_filled = 2131233289;

    public static final int media3_icon_check_circle_unfilled = 2131233290;

    public static final int media3_icon_circular_play = 2131233291;

    public static final int media3_icon_closed_captions = 2131233292;

    public static final int media3_icon_closed_captions_off = 2131233293;

    public static final int media3_icon_fast_forward = 2131233294;

    public static final int media3_icon_feed = 2131233295;

    public static final int media3_icon_flag_filled = 2131233296;

    public static final int media3_icon_flag_unfilled = 2131233297;

    public static final int media3_icon_heart_filled = 2131233298;

    public static final int media3_icon_heart_unfilled = 2131233299;

    public static final int media3_icon_minus = 2131233300;

    public static final int media3_icon_minus_circle_filled = 2131233301;

    public static final int media3_icon_minus_circle_unfilled = 2131233302;

    public static final int media3_icon_next = 2131233303;

    public static final int media3_icon_pause = 2131233304;

    public static final int media3_icon_play = 2131233305;

    public static final int media3_icon_playback_speed = 2131233306;

    public static final int media3_icon_playback_speed_0_5 = 2131233307;

    public static final int media3_icon_playback_speed_0_8 = 2131233308;

    public static final int media3_icon_playback_speed_1_0 = 2131233309;

    public static final int media3_icon_playback_speed_1_2 = 2131233310;

    public static final int media3_icon_playback_speed_1_5 = 2131233311;

    public static final int media3_icon_playback_speed_1_8 = 2131233312;

    public static final int media3_icon_playback_speed_2_0 = 2131233313;

    public static final int media3_icon_playlist_add = 2131233314;

    public static final int media3_icon_playlist_remove = 2131233315;

    public static final int media3_icon_plus = 2131233316;

    public static final int media3_icon_plus_circle_filled = 2131233317;

    public static final int media3_icon_plus_circle_unfilled = 2131233318;

    public static final int media3_icon_previous = 2131233319;

    public static final int media3_icon_quality = 2131233320;

    public static final int media3_icon_queue_add = 2131233321;

    public static final int media3_icon_queue_next = 2131233322;

    public static final int media3_icon_queue_remove = 2131233323;

    public static final int media3_icon_radio = 2131233324;

    public static final int media3_icon_repeat_all = 2131233325;

    public static final int media3_icon_repeat_off = 2131233326;

    public static final int media3_icon_repeat_one = 2131233327;

    public static final int media3_icon_rewind = 2131233328;

    public static final int media3_icon_settings = 2131233329;

    public static final int media3_icon_share = 2131233330;

    public static final int media3_icon_shuffle_off = 2131233331;

    public static final int media3_icon_shuffle_on = 2131233332;

    public static final int media3_icon_shuffle_star = 2131233333;

    public static final int media3_icon_signal = 2131233334;

    public static final int media3_icon_skip_back = 2131233335;

    public static final int media3_icon_skip_back_10 = 2131233336;

    public static final int media3_icon_skip_back_15 = 2131233337;

    public static final int media3_icon_skip_back_30 = 2131233338;

    public static final int media3_icon_skip_back_5 = 2131233339;

    public static final int media3_icon_skip_forward = 2131233340;

    public static final int media3_icon_skip_forward_10 = 2131233341;

    public static final int media3_icon_skip_forward_15 = 2131233342;

    public static final int media3_icon_skip_forward_30 = 2131233343;

    public static final int media3_icon_skip_forward_5 = 2131233344;

    public static final int media3_icon_star_filled = 2131233345;

    public static final int media3_icon_star_unfilled = 2131233346;

    public static final int media3_icon_stop = 2131233347;

    public static final int media3_icon_subtitles = 2131233348;

    public static final int media3_icon_subtitles_off = 2131233349;

    public static final int media3_icon_sync = 2131233350;

    public static final int media3_icon_thumb_down_filled = 2131233351;

    public static final int media3_icon_thumb_down_unfilled = 2131233352;

    public static final int media3_icon_thumb_up_filled = 2131233353;

    public static final int media3_icon_thumb_up_unfilled = 2131233354;

    public static final int media3_icon_volume_down = 2131233355;

    public static final int media3_icon_volume_off = 2131233356;

    public static final int media3_icon_volume_up = 2131233357;

    public static final int media3_notification_small_icon = 2131233358;

    public static final int media_imported_bg = 2131233359;

    public static final int media_session_service_notification_ic_music_note = 2131233360;

    public static final int monitor_notification_icon = 2131233361;

    public static final int mr_button_connected_dark = 2131233362;

    public static final int mr_button_connected_light = 2131233363;

    public static final int mr_button_connecting_dark = 2131233364;

    public static final int mr_button_connecting_light = 2131233365;

    public static final int mr_button_dark = 2131233366;

    public static final int mr_button_dark_static = 2131233367;

    public static final int mr_button_light = 2131233368;

    public static final int mr_button_light_static = 2131233369;

    public static final int mr_cast_checkbox = 2131233370;

    public static final int mr_cast_group_seekbar_track = 2131233371;

    public static final int mr_cast_mute_button = 2131233372;

    public static final int mr_cast_route_seekbar_track = 2131233373;

    public static final int mr_cast_stop = 2131233374;

    public static final int mr_cast_thumb = 2131233375;

    public static final int mr_dialog_close_dark = 2131233376;

    public static final int mr_dialog_close_light = 2131233377;

    public static final int mr_dialog_material_background_dark = 2131233378;

    public static final int mr_dialog_material_background_light = 2131233379;

    public static final int mr_group_collapse = 2131233380;

    public static final int mr_group_expand = 2131233381;

    public static final int mr_media_pause_dark = 2131233382;

    public static final int mr_media_pause_light = 2131233383;

    public static final int mr_media_play_dark = 2131233384;

    public static final int mr_media_play_light = 2131233385;

    public static final int mr_media_stop_dark = 2131233386;

    public static final int mr_media_stop_light = 2131233387;

    public static final int mr_vol_type_audiotrack_dark = 2131233388;

    public static final int mr_vol_type_audiotrack_light = 2131233389;

    public static final int mr_wifi_icon_dark = 2131233390;

    public static final int mr_wifi_icon_light = 2131233391;

    public static final int mtrl_bottomsheet_drag_handle = 2131233392;

    public static final int mtrl_checkbox_button = 2131233393;

    public static final int mtrl_checkbox_button_checked_unchecked = 2131233394;

    public static final int mtrl_checkbox_button_icon = 2131233395;

    public static final int mtrl_checkbox_button_icon_checked_indeterminate = 2131233396;

    public static final int mtrl_checkbox_button_icon_checked_unchecked = 2131233397;

    public static final int mtrl_checkbox_button_icon_indeterminate_checked = 2131233398;

    public static final int mtrl_checkbox_button_icon_indeterminate_unchecked = 2131233399;

    public static final int mtrl_checkbox_button_icon_unchecked_checked = 2131233400;

    public static final int mtrl_checkbox_button_icon_unchecked_indeterminate = 2131233401;

    public static final int mtrl_checkbox_button_unchecked_checked = 2131233402;

    public static final int mtrl_dialog_background = 2131233403;

    public static final int mtrl_dropdown_arrow = 2131233404;

    public static final int mtrl_ic_arrow_drop_down = 2131233405;

    public static final int mtrl_ic_arrow_drop_up = 2131233406;

    public static final int mtrl_ic_cancel = 2131233407;

    public static final int mtrl_ic_check_mark = 2131233408;

    public static final int mtrl_ic_checkbox_checked = 2131233409;

    public static final int mtrl_ic_checkbox_unchecked = 2131233410;

    public static final int mtrl_ic_error = 2131233411;

    public static final int mtrl_ic_indeterminate = 2131233412;

    public static final int mtrl_navigation_bar_item_background = 2131233413;

    public static final int mtrl_popupmenu_background = 2131233414;

    public static final int mtrl_popupmenu_background_overlay = 2131233415;

    public static final int mtrl_switch_thumb = 2131233416;

    public static final int mtrl_switch_thumb_checked = 2131233417;

    public static final int mtrl_switch_thumb_checked_pressed = 2131233418;

    public static final int mtrl_switch_thumb_checked_unchecked = 2131233419;

    public static final int mtrl_switch_thumb_pressed = 2131233420;

    public static final int mtrl_switch_thumb_pressed_checked = 2131233421;

    public static final int mtrl_switch_thumb_pressed_unchecked = 2131233422;

    public static final int mtrl_switch_thumb_unchecked = 2131233423;

    public static final int mtrl_switch_thumb_unchecked_checked = 2131233424;

    public static final int mtrl_switch_thumb_unchecked_pressed = 2131233425;

    public static final int mtrl_switch_track = 2131233426;

    public static final int mtrl_switch_track_decoration = 2131233427;

    public static final int mtrl_tabs_default_indicator = 2131233428;

    public static final int music_import_window_bg = 2131233429;

    public static final int navigation_empty_icon = 2131233430;

    public static final int notification_action_background = 2131233431;

    public static final int notification_bg = 2131233432;

    public static final int notification_bg_low = 2131233433;

    public static final int notification_bg_low_normal = 2131233434;

    public static final int notification_bg_low_pressed = 2131233435;

    public static final int notification_bg_normal = 2131233436;

    public static final int notification_bg_normal_pressed = 2131233437;

    public static final int notification_icon_background = 2131233438;

    public static final int notification_oversize_large_icon_bg = 2131233439;

    public static final int notification_template_icon_bg = 2131233440;

    public static final int notification_template_icon_low_bg = 2131233441;

    public static final int notification_tile_bg = 2131233442;

    public static final int notify_panel_notification_icon_bg = 2131233443;

    public static final int offline_dialog_background = 2131233444;

    public static final int offline_dialog_default_icon_42dp = 2131233445;

    public static final int online_template_item_duration_bg = 2131233446;

    public static final int pattern_item_bg = 2131233447;

    public static final int pb_indeterminate_location = 2131233448;

    public static final int permissionx_default_dialog_bg = 2131233449;

    public static final int permissionx_ic_alert = 2131233450;

    public static final int permissionx_ic_install = 2131233451;

    public static final int permissionx_ic_notification = 2131233452;

    public static final int permissionx_ic_setting = 2131233453;

    public static final int preference_list_divider_material = 2131233454;

    public static final int project_import_avatar_outer_bg = 2131233455;

    public static final int project_import_blue_button_bg = 2131233456;

    public static final int project_import_white_button_bg = 2131233457;

    public static final int quantum_ic_art_track_grey600_48 = 2131233458;

    public static final int quantum_ic_bigtop_updates_white_24 = 2131233459;

    public static final int quantum_ic_cast_connected_white_24 = 2131233460;

    public static final int quantum_ic_cast_white_36 = 2131233461;

    public static final int quantum_ic_clear_white_24 = 2131233462;

    public static final int quantum_ic_closed_caption_grey600_36 = 2131233463;

    public static final int quantum_ic_closed_caption_white_36 = 2131233464;

    public static final int quantum_ic_forward_10_white_24 = 2131233465;

    public static final int quantum_ic_forward_30_grey600_36 = 2131233466;

    public static final int quantum_ic_forward_30_white_24 = 2131233467;

    public static final int quantum_ic_forward_30_white_36 = 2131233468;

    public static final int quantum_ic_keyboard_arrow_down_white_36 = 2131233469;

    public static final int quantum_ic_pause_circle_filled_grey600_36 = 2131233470;

    public static final int quantum_ic_pause_circle_filled_white_36 = 2131233471;

    public static final int quantum_ic_pause_grey600_36 = 2131233472;

    public static final int quantum_ic_pause_grey600_48 = 2131233473;

    public static final int quantum_ic_pause_white_24 = 2131233474;

    public static final int quantum_ic_play_arrow_grey600_36 = 2131233475;

    public static final int quantum_ic_play_arrow_grey600_48 = 2131233476;

    public static final int quantum_ic_play_arrow_white_24 = 2131233477;

    public static final int quantum_ic_play_circle_filled_grey600_36 = 2131233478;

    public static final int quantum_ic_play_circle_filled_white_36 = 2131233479;

    public static final int quantum_ic_refresh_white_24 = 2131233480;

    public static final int quantum_ic_replay_10_white_24 = 2131233481;

    public static final int quantum_ic_replay_30_grey600_36 = 2131233482;

    public static final int quantum_ic_replay_30_white_24 = 2131233483;

    public static final int quantum_ic_replay_30_white_36 = 2131233484;

    public static final int quantum_ic_replay_white_24 = 2131233485;

    public static final int quantum_ic_skip_next_grey600_36 = 2131233486;

    public static final int quantum_ic_skip_next_white_24 = 2131233487;

    public static final int quantum_ic_skip_next_white_36 = 2131233488;

    public static final int quantum_ic_skip_previous_grey600_36 = 2131233489;

    public static final int quantum_ic_skip_previous_white_24 = 2131233490;

    public static final int quantum_ic_skip_previous_white_36 = 2131233491;

    public static final int quantum_ic_stop_grey600_36 = 2131233492;

    public static final int quantum_ic_stop_grey600_48 = 2131233493;

    public static final int quantum_ic_stop_white_24 = 2131233494;

    public static final int quantum_ic_volume_off_grey600_36 = 2131233495;

    public static final int quantum_ic_volume_off_white_36 = 2131233496;

    public static final int quantum_ic_volume_up_grey600_36 = 2131233497;

    public static final int quantum_ic_volume_up_white_36 = 2131233498;

    public static final int remove_bg_checkbox_checked = 2131233499;

    public static final int remove_bg_checkbox_normal = 2131233500;

    public static final int remove_bg_checkbox_selector = 2131233501;

    public static final int retry_btn_default = 2131233502;

    public static final int retry_btn_press = 2131233503;

    public static final int retry_btn_selector = 2131233504;

    public static final int rotation_shortcut_key_bg = 2131233505;

    public static final int round_dialog_bg = 2131233506;

    public static final int round_dialog_black_bg = 2131233507;

    public static final int round_dialog_black_bg_1d1f23 = 2131233508;

    public static final int round_dialog_dark_bg = 2131233509;

    public static final int round_translucence_dialog_bg = 2131233510;

    public static final int selector_login_password_visibility = 2131233511;

    public static final int selector_subtitle_animation_item = 2131233512;

    public static final int selector_web_authorize_titlebar_back = 2131233513;

    public static final int shape_dialog_bg = 2131233514;

    public static final int shape_dialog_black_bg = 2131233515;

    public static final int subtitle_input_action_bg = 2131233517;

    public static final int subtitle_star_line = 2131233518;

    public static final int subtitle_type_bg = 2131233519;

    public static final int switch_seek_progress = 2131233520;

    public static final int switch_seek_thumb_normal = 2131233521;

    public static final int switch_seek_thumb_precessed = 2131233522;

    public static final int template_editor_sticker_bottom_item_color_border = 2131233569;

    public static final int template_fill_edit_item_thumbnail_selected_bg = 2131233597;

    public static final int template_fill_edit_item_thumbnail_selected_mask = 2131233598;

    public static final int template_fill_edit_item_thumbnail_unselected_mask = 2131233599;

    public static final int template_premium_material_item_bg = 2131233660;

    public static final int test_level_drawable = 2131233705;

    public static final int thumb_switch_seek_bar = 2131233706;

    public static final int tooltip_frame_dark = 2131233707;

    public static final int tooltip_frame_light = 2131233708;

    public static final int trim_decor_bg = 2131233709;

    public static final int tw__action_heart_off_default = 2131233710;

    public static final int tw__action_heart_on_default = 2131233711;

    public static final int tw__bg_media_badge = 2131233712;

    public static final int tw__btn_composer_tweet = 2131233713;

    public static final int tw__call_to_action = 2131233714;

    public static final int tw__composer_close = 2131233715;

    public static final int tw__composer_logo_blue = 2131233716;

    public static final int tw__composer_logo_white = 2131233717;

    public static final int tw__gif_badge = 2131233718;

    public static final int tw__heart_animation_detail_60fps_00000 = 2131233719;

    public static final int tw__heart_animation_detail_60fps_00001 = 2131233720;

    public static final int tw__heart_animation_detail_60fps_00002 = 2131233721;

    public static final int tw__heart_animation_detail_60fps_00003 = 2131233722;

    public static final int tw__heart_animation_detail_60fps_00004 = 2131233723;

    public static final int tw__heart_animation_detail_60fps_00005 = 2131233724;

    public static final int tw__heart_animation_detail_60fps_00006 = 2131233725;

    public static final int tw__heart_animation_detail_60fps_00007 = 2131233726;

    public static final int tw__heart_animation_detail_60fps_00008 = 2131233727;

    public static final int tw__heart_animation_detail_60fps_00009 = 2131233728;

    public static final int tw__heart_animation_detail_60fps_00010 = 2131233729;

    public static final int tw__heart_animation_detail_60fps_00011 = 2131233730;

    public static final int tw__heart_animation_detail_60fps_00012 = 2131233731;

    public static final int tw__heart_animation_detail_60fps_00013 = 2131233732;

    public static final int tw__heart_animation_detail_60fps_00014 = 2131233733;

    public static final int tw__heart_animation_detail_60fps_00015 = 2131233734;

    public static final int tw__heart_animation_detail_60fps_00016 = 2131233735;

    public static final int tw__heart_animation_detail_60fps_00017 = 2131233736;

    public static final int tw__heart_animation_detail_60fps_00018 = 2131233737;

    public static final int tw__heart_animation_detail_60fps_00019 = 2131233738;

    public static final int tw__heart_animation_detail_60fps_00020 = 2131233739;

    public static final int tw__heart_animation_detail_60fps_00021 = 2131233740;

    public static final int tw__heart_animation_detail_60fps_00022 = 2131233741;

    public static final int tw__heart_animation_detail_60fps_00023 = 2131233742;

    public static final int tw__heart_animation_detail_60fps_00024 = 2131233743;

    public static final int tw__heart_animation_detail_60fps_00025 = 2131233744;

    public static final int tw__heart_animation_detail_60fps_00026 = 2131233745;

    public static final int tw__heart_animation_detail_60fps_00027 = 2131233746;

    public static final int tw__heart_animation_detail_60fps_00028 = 2131233747;

    public static final int tw__heart_animation_detail_60fps_00029 = 2131233748;

    public static final int tw__heart_animation_detail_60fps_00030 = 2131233749;

    public static final int tw__heart_animation_detail_60fps_00031 = 2131233750;

    public static final int tw__heart_animation_detail_60fps_00032 = 2131233751;

    public static final int tw__heart_animation_detail_60fps_00033 = 2131233752;

    public static final int tw__heart_animation_detail_60fps_00034 = 2131233753;

    public static final int tw__heart_animation_detail_60fps_00035 = 2131233754;

    public static final int tw__heart_animation_detail_60fps_00036 = 2131233755;

    public static final int tw__heart_animation_detail_60fps_00037 = 2131233756;

    public static final int tw__heart_animation_detail_60fps_00038 = 2131233757;

    public static final int tw__heart_animation_detail_60fps_00039 = 2131233758;

    public static final int tw__heart_animation_detail_60fps_00040 = 2131233759;

    public static final int tw__heart_animation_detail_60fps_00041 = 2131233760;

    public static final int tw__heart_animation_detail_60fps_00042 = 2131233761;

    public static final int tw__heart_animation_detail_60fps_00043 = 2131233762;

    public static final int tw__heart_animation_detail_60fps_00044 = 2131233763;

    public static final int tw__heart_animation_detail_60fps_00045 = 2131233764;

    public static final int tw__heart_animation_detail_60fps_00046 = 2131233765;

    public static final int tw__heart_animation_detail_60fps_00047 = 2131233766;

    public static final int tw__heart_animation_detail_60fps_00048 = 2131233767;

    public static final int tw__heart_animation_detail_60fps_00049 = 2131233768;

    public static final int tw__heart_animation_detail_60fps_00050 = 2131233769;

    public static final int tw__heart_animation_detail_60fps_00051 = 2131233770;

    public static final int tw__heart_animation_detail_60fps_00052 = 2131233771;

    public static final int tw__heart_animation_detail_60fps_00053 = 2131233772;

    public static final int tw__heart_animation_detail_60fps_00054 = 2131233773;

    public static final int tw__heart_animation_detail_60fps_00055 = 2131233774;

    public static final int tw__heart_animation_detail_60fps_00056 = 2131233775;

    public static final int tw__heart_animation_detail_60fps_00057 = 2131233776;

    public static final int tw__heart_animation_detail_60fps_00058 = 2131233777;

    public static final int tw__heart_animation_detail_60fps_00059 = 2131233778;

    public static final int tw__ic_gif_badge = 2131233779;

    public static final int tw__ic_inline_share = 2131233780;

    public static final int tw__ic_logo_blue = 2131233781;

    public static final int tw__ic_logo_default = 2131233782;

    public static final int tw__ic_logo_white = 2131233783;

    public static final int tw__ic_play_default = 2131233784;

    public static final int tw__ic_play_pressed = 2131233785;

    public static final int tw__ic_retweet_dark = 2131233786;

    public static final int tw__ic_retweet_light = 2131233787;

    public static final int tw__ic_seekbar_bg = 2131233788;

    public static final int tw__ic_seekbar_progress_bg = 2131233789;

    public static final int tw__ic_seekbar_secondary_bg = 2131233790;

    public static final int tw__ic_tweet_photo_error_dark = 2131233791;

    public static final int tw__ic_tweet_photo_error_light = 2131233792;

    public static final int tw__ic_tweet_verified = 2131233793;

    public static final int tw__ic_video_pause = 2131233794;

    public static final int tw__ic_video_pause_pressed = 2131233795;

    public static final int tw__ic_video_play = 2131233796;

    public static final int tw__ic_video_play_pressed = 2131233797;

    public static final int tw__ic_video_replay = 2131233798;

    public static final int tw__ic_video_replay_pressed = 2131233799;

    public static final int tw__ic_vine_badge = 2131233800;

    public static final int tw__like_action = 2131233801;

    public static final int tw__login_btn = 2131233802;

    public static final int tw__login_btn_default = 2131233803;

    public static final int tw__login_btn_disabled = 2131233804;

    public static final int tw__login_btn_pressed = 2131233805;

    public static final int tw__player_overlay = 2131233806;

    public static final int tw__quote_tweet_border = 2131233807;

    public static final int tw__seekbar_thumb = 2131233808;

    public static final int tw__share_action = 2131233809;

    public static final int tw__video_pause_btn = 2131233810;

    public static final int tw__video_play_btn = 2131233811;

    public static final int tw__video_replay_btn = 2131233812;

    public static final int tw__video_seekbar = 2131233813;

    public static final int tw__vine_badge = 2131233814;

    public static final int uc_loading_failed = 2131233815;

    public static final int ucrop_crop = 2131233816;

    public static final int ucrop_ic_angle = 2131233817;

    public static final int ucrop_ic_crop = 2131233818;

    public static final int ucrop_ic_crop_unselected = 2131233819;

    public static final int ucrop_ic_cross = 2131233820;

    public static final int ucrop_ic_done = 2131233821;

    public static final int ucrop_ic_next = 2131233822;

    public static final int ucrop_ic_reset = 2131233823;

    public static final int ucrop_ic_rotate = 2131233824;

    public static final int ucrop_ic_rotate_unselected = 2131233825;

    public static final int ucrop_ic_scale = 2131233826;

    public static final int ucrop_ic_scale_unselected = 2131233827;

    public static final int ucrop_rotate = 2131233828;

    public static final int ucrop_scale = 2131233829;

    public static final int ucrop_shadow_upside = 2131233830;

    public static final int ucrop_vector_ic_crop = 2131233831;

    public static final int ucrop_vector_loader = 2131233832;

    public static final int ucrop_vector_loader_animated = 2131233833;

    public static final int ucrop_wrapper_controls_shape = 2131233834;

    public static final int unlock = 2131233835;

    public static final int video_add_button_bg = 2131233836;

    public static final int video_back = 2131233837;

    public static final int video_backward_icon = 2131233838;

    public static final int video_brightness_6_white_36dp = 2131233839;

    public static final int video_click_error_selector = 2131233840;

    public static final int video_click_pause_selector = 2131233841;

    public static final int video_click_play_selector = 2131233842;

    public static final int video_dialog_progress = 2131233843;

    public static final int video_dialog_progress_bg = 2131233844;

    public static final int video_enlarge = 2131233845;

    public static final int video_error_normal = 2131233846;

    public static final int video_error_pressed = 2131233847;

    public static final int video_forward_icon = 2131233848;

    public static final int video_jump_btn_bg = 2131233849;

    public static final int video_loading = 2131233850;

    public static final int video_loading_bg = 2131233851;

    public static final int video_pause_normal = 2131233852;

    public static final int video_pause_pressed = 2131233853;

    public static final int video_play_normal = 2131233854;

    public static final int video_play_pressed = 2131233855;

    public static final int video_progress = 2131233856;

    public static final int video_seek_progress = 2131233857;

    public static final int video_seek_thumb = 2131233858;

    public static final int video_seek_thumb_normal = 2131233859;

    public static final int video_seek_thumb_pressed = 2131233860;

    public static final int video_shrink = 2131233861;

    public static final int video_small_close = 2131233862;

    public static final int video_title_bg = 2131233863;

    public static final int video_volume_icon = 2131233864;

    public static final int video_volume_progress_bg = 2131233865;

    public static final int volume_seek_progress = 2131233866;

    public static final int volume_seek_thumb = 2131233867;

    public static final int volume_seek_thumb_normal = 2131233868;

    public static final int volume_seek_thumb_pressed = 2131233869;

    public static final int weibosdk_common_shadow_top = 2131233870;

    public static final int weibosdk_empty_failed = 2131233871;

    /**
     * Private and empty so that no code outside this class can create an instance; nothing needs
     * one, because every member above is static.
     */
    private R$drawable() {}
}
