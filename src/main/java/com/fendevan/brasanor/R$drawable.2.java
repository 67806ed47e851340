/*
 * Holds drawable resource identifiers as public static final int fields of a final class whose
 * members are all static, so callers read them as R$drawable.name without creating an instance.
 * The class has no methods and no mutable state, and each value is a hexadecimal literal fixed at
 * compile time. The initialized values share the 0x7f08 upper half and rise in declaration order
 * from 0x7f0802d2 to 0x7f0804aa, with gaps where no field holds the skipped numbers. Callers can
 * compare or switch on these values, but can derive one identifier from another by arithmetic only
 * inside runs that are shown to be consecutive.
 */
package com.fendevan.brasanor;

// Drawable resource identifiers for the filter, flow, fragmentation, frv, googleg, gph and ic resources.
public final class R$drawable {
    /**
     * This is a constant variable under the Java language rules, since it is static, final, of
     * type int and initialized by a constant expression. javac copies 0x7f0802d2 (decimal
     * 2131231442) into every class that reads it, so changing this value without recompiling those
     * classes leaves them holding the old number.
     */
    public final static int filter_album_import_bg=0x7f0802d2;

    /**
     * This value is one above the previous entry (0x7f0802d2 + 1 = 0x7f0802d3). The filter_
     * entries from the first through filter_un_favorite_click run without a gap: 48 values from
     * 0x7f0802d2 to 0x7f080301.
     */
    public final static int filter_album_rename_bg=0x7f0802d3;

    /**
     * The high byte 0x7f keeps the sign bit clear, so each value here is a positive int below
     * Integer.MAX_VALUE (0x7fffffff). A check such as id > 0 holds for every initialized field,
     * whereas a literal with a high byte of 0x80 or above would be negative.
     */
    public final static int filter_album_shadow_bg=0x7f0802d4;

    /**
     * These fields are constant variables with distinct values, so they can serve as case labels
     * in one switch statement. Two fields sharing a value would make such a switch fail to compile
     * with a duplicate label.
     */
    public final static int filter_check_false=0x7f0802d5;

    public final static int filter_check_favorite_bg=0x7f0802d6;

    public final static int filter_check_selected_bg=0x7f0802d7;

    public final static int filter_check_true=0x7f0802d8;

    public final static int filter_create_edit_name_focus=0x7f0802d9;

    public final static int filter_create_edit_name_normal=0x7f0802da;

    public final static int filter_dialog_bg=0x7f0802db;

    public final static int filter_favorite_click=0x7f0802dc;

    public final static int filter_history_bg=0x7f0802dd;

    public final static int filter_hsl_item_color_selected=0x7f0802de;

    public final static int filter_hsl_seek_thumb=0x7f0802df;

    public final static int filter_hsl_value_bg=0x7f0802e0;

    public final static int filter_ic_cancel=0x7f0802e1;

    public final static int filter_ic_edit_name_clear=0x7f0802e2;

    public final static int filter_ic_hsl_item_color_changed=0x7f0802e3;

    public final static int filter_ic_pro_label=0x7f0802e4;

    public final static int filter_intensity_progress=0x7f0802e5;

    public final static int filter_intensity_thumb=0x7f0802e6;

    public final static int filter_item_bg=0x7f0802e7;

    public final static int filter_item_selected_bg=0x7f0802e8;

    public final static int filter_lut_default=0x7f0802e9;

    public final static int filter_menu_item_bg=0x7f0802ea;

    public final static int filter_resource_aesthetic=0x7f0802eb;

    public final static int filter_resource_create=0x7f0802ec;

    public final static int filter_resource_essence=0x7f0802ed;

    public final static int filter_resource_film=0x7f0802ee;

    public final static int filter_resource_fog=0x7f0802ef;

    public final static int filter_resource_food=0x7f0802f0;

    public final static int filter_resource_life=0x7f0802f1;

    public final static int filter_resource_light=0x7f0802f2;

    public final static int filter_resource_lune=0x7f0802f3;

    public final static int filter_resource_mood=0x7f0802f4;

    public final static int filter_resource_orange=0x7f0802f5;

    public final static int filter_resource_original=0x7f0802f6;

    public final static int filter_resource_person=0x7f0802f7;

    public final static int filter_resource_polaroio=0x7f0802f8;

    public final static int filter_resource_retro=0x7f0802f9;

    public final static int filter_resource_scenery=0x7f0802fa;

    public final static int filter_resource_season=0x7f0802fb;

    public final static int filter_resource_teal_orange=0x7f0802fc;

    public final static int filter_resource_travel=0x7f0802fd;

    public final static int filter_search_bg=0x7f0802fe;

    public final static int filter_selected_bg=0x7f0802ff;

    public final static int filter_square_dialog_bg=0x7f080300;

    /**
     * This is the last filter_ value, 0x7f080301 (decimal 2131231489). No field here holds
     * 0x7f080302 through 0x7f080308, so adding one to an identifier does not reliably give the
     * next declared drawable.
     */
    public final static int filter_un_favorite_click=0x7f080301;

    /**
     * The flow_ entries start at 0x7f080309, eight above the previous field, and run one apart up
     * to flow_logo at 0x7f08030e.
     */
    public final static int flow_feedback_add_photo=0x7f080309;

    public final static int flow_feedback_arrow=0x7f08030a;

    public final static int flow_feedback_remove_photo=0x7f08030b;

    public final static int flow_filter_favorite=0x7f08030c;

    public final static int flow_filter_un_favorite=0x7f08030d;

    public final static int flow_logo=0x7f08030e;

    /**
     * Values jump from 0x7f08030e to 0x7f080318 here, and the next entry jumps again to
     * 0x7f08031c. A table that stores these values must list each one explicitly rather than
     * compute it from flow_logo.
     */
    public final static int flow_personal_center_avatar_default=0x7f080318;

    public final static int flow_personal_center_scan=0x7f08031c;

    /**
     * The fr_ entries start at 0x7f080343 (decimal 2131231555) and run one apart through
     * fr_progress_drawable_white at 0x7f08034d, eleven consecutive values.
     */
    public final static int fr_alert_dialog_bg=0x7f080343;

    public final static int fr_alert_dialog_black_bg=0x7f080344;

    public final static int fr_instruction_next_button_bg=0x7f080345;

    public final static int fr_jc_bottom_seek_thumb=0x7f080346;

    public final static int fr_jc_seek_thumb_normal=0x7f080347;

    public final static int fr_jc_seek_thumb_pressed=0x7f080348;

    public final static int fr_login_bg_error_hint=0x7f080349;

    public final static int fr_mustard_bg_black=0x7f08034a;

    public final static int fr_mustard_bg_dark=0x7f08034b;

    public final static int fr_progress_dialog_bg=0x7f08034c;

    public final static int fr_progress_drawable_white=0x7f08034d;

    /**
     * The run continues without a gap: values climb one at a time from fr_alert_dialog_bg at
     * 0x7f080343 through frv_command_type_template at 0x7f08035b. That is 25 identifiers in all,
     * even though the name prefix changes three times.
     */
    public final static int fragmentation_help=0x7f08034e;

    public final static int fragmentation_ic_expandable=0x7f08034f;

    public final static int fragmentation_ic_right=0x7f080350;

    public final static int fragmentation_ic_stack=0x7f080351;

    public final static int frame_seek_progress=0x7f080352;

    public final static int frame_type_window_bg=0x7f080353;

    public final static int frv_circle_progress_bar=0x7f080354;

    public final static int frv_circle_progress_bg=0x7f080355;

    /**
     * The six frv_command_type_ identifiers occupy 0x7f080356 through 0x7f08035b in the order
     * filter, font, material, music, sticker, template. Mapping an ordinal from 0 to 5 onto
     * 0x7f080356 plus that ordinal gives the right drawable only while this order and spacing are
     * kept; for example, 4 gives 0x7f08035a, sticker.
     */
    public final static int frv_command_type_filter=0x7f080356;

    public final static int frv_command_type_font=0x7f080357;

    public final static int frv_command_type_material=0x7f080358;

    public final static int frv_command_type_music=0x7f080359;

    public final static int frv_command_type_sticker=0x7f08035a;

    public final static int frv_command_type_template=0x7f08035b;

    public final static int frv_draft_list_with_image_template;

    public final static int frv_draft_list_with_image_template_white;

    public final static int frv_draft_list_with_template;

    public final static int frv_draft_list_with_template_white;

    /**
     * This value is 0x7f080363 (decimal 2131231587), and the next field is 0x7f080365, so
     * 0x7f080364 has no name in this class.
     */
    public final static int frv_fb_positive_s=0x7f080363;

    public final static int frv_ic_back_black=0x7f080365;

    public final static int frv_ic_creation_kit=0x7f080366;

    public final static int frv_ic_creation_kit_with_text=0x7f080367;

    public final static int frv_ic_project_expired=0x7f080368;

    public final static int frv_ic_project_input_password_clear=0x7f080369;

    public final static int frv_ic_project_lock=0x7f08036a;

    public final static int frv_ic_scan_qr_code_light_off=0x7f08036b;

    public final static int frv_ic_scan_qr_code_light_on=0x7f08036c;

    public final static int frv_ic_scan_qr_code_select_album=0x7f08036d;

    public final static int frv_ic_scan_qr_code_tab_camera=0x7f08036e;

    public final static int frv_ic_scan_qr_code_tab_photo=0x7f08036f;

    public final static int frv_ic_share_project_file_close=0x7f080370;

    /**
     * From 0x7f080371 to 0x7f080378 the light and _dark forms alternate. Footage, music,
     * right_arrow and text each have the light identifier at an odd low digit and the dark one
     * directly above it, e.g. music at 0x7f080373 and music_dark at 0x7f080374.
     */
    public final static int frv_ic_share_project_file_footage=0x7f080371;

    public final static int frv_ic_share_project_file_footage_dark=0x7f080372;

    public final static int frv_ic_share_project_file_music=0x7f080373;

    public final static int frv_ic_share_project_file_music_dark=0x7f080374;

    public final static int frv_ic_share_project_file_right_arrow=0x7f080375;

    public final static int frv_ic_share_project_file_right_arrow_dark=0x7f080376;

    public final static int frv_ic_share_project_file_text=0x7f080377;

    public final static int frv_ic_share_project_file_text_dark=0x7f080378;

    public final static int frv_ic_share_qr_code_save_1=0x7f080379;

    public final static int frv_ic_share_qr_code_save_2=0x7f08037a;

    public final static int frv_ic_share_qr_code_scan=0x7f08037b;

    public final static int frv_ic_share_qr_code_share=0x7f08037c;

    /**
     * Two values, 0x7f08037d and 0x7f08037e, have no field in this class between
     * frv_ic_share_qr_code_share and this one.
     */
    public final static int frv_ins_positive_s=0x7f08037f;

    public final static int frv_internal_browser_load_progress=0x7f080380;

    public final static int frv_item_selected=0x7f080381;

    public final static int frv_main_upload_progress_bg=0x7f080382;

    public final static int frv_personal_gender_female=0x7f080383;

    public final static int frv_personal_gender_male=0x7f080384;

    /**
     * The jump from 0x7f080384 to 0x7f080392 leaves thirteen numbers (0x7f080385 to 0x7f080391)
     * unnamed here. The premium and profile entries then run one apart up to 0x7f08039f.
     */
    public final static int frv_premium_subscribe_bg=0x7f080392;

    public final static int frv_premium_subscribe_cancel_bg=0x7f080393;

    public final static int frv_profile_arrow=0x7f080394;

    public final static int frv_profile_facebook=0x7f080395;

    public final static int frv_profile_google=0x7f080396;

    public final static int frv_profile_item_bg=0x7f080397;

    public final static int frv_profile_list_divider=0x7f080398;

    public final static int frv_profile_tag_bg=0x7f080399;

    public final static int frv_profile_tiktok=0x7f08039a;

    public final static int frv_profile_twitter=0x7f08039b;

    public final static int frv_project_import_arrow=0x7f08039c;

    public final static int frv_project_input_password_confirm_bg=0x7f08039d;

    public final static int frv_project_input_password_edit_bg_normal=0x7f08039e;

    public final static int frv_project_input_password_edit_bg_wrong=0x7f08039f;

    public final static int frv_scan_qr_code_light_selector=0x7f0803a4;

    public final static int frv_share_post_qr_code_image_bg=0x7f0803a6;

    public final static int frv_share_project_file_dialog_bg=0x7f0803a7;

    public final static int frv_share_project_file_dialog_confirm_selected_bg=0x7f0803a8;

    public final static int frv_share_project_file_dialog_dark_bg=0x7f0803a9;

    public final static int frv_share_project_file_dialog_share_bg=0x7f0803aa;

    public final static int frv_share_project_file_progress_bar_bg=0x7f0803ab;

    public final static int frv_share_project_file_radio_button_bg=0x7f0803ac;

    public final static int frv_share_project_file_radio_group_bg=0x7f0803ad;

    public final static int frv_share_qr_code_dialog_bg=0x7f0803ae;

    public final static int frv_share_template_logo=0x7f0803af;

    public final static int frv_share_template_mask=0x7f0803b0;

    public final static int frv_share_user_qr_code_avatar_bg=0x7f0803b1;

    public final static int frv_share_user_qr_code_image_bg=0x7f0803b2;

    public final static int frv_string_choose_search_bg=0x7f0803b3;

    /**
     * Seven values, 0x7f0803b4 to 0x7f0803ba, lie unnamed between frv_string_choose_search_bg and
     * this field.
     */
    public final static int frv_text_cursor=0x7f0803bb;

    public final static int frv_twitter_positive_s=0x7f0803be;

    public final static int frv_update_name_clear=0x7f0803bf;

    /**
     * frv_upload_0 through frv_upload_7 are eight consecutive values, 0x7f0803c0 to 0x7f0803c7, so
     * for a frame index k from 0 to 7 the identifier equals frv_upload_0 + k. For example, k = 5
     * gives 0x7f0803c0 + 5 = 0x7f0803c5, the value of frv_upload_5. An index of 8 would give
     * 0x7f0803c8, which is frv_upload_animation, not a ninth frame.
     */
    public final static int frv_upload_0=0x7f0803c0;

    public final static int frv_upload_1=0x7f0803c1;

    public final static int frv_upload_2=0x7f0803c2;

    public final static int frv_upload_3=0x7f0803c3;

    public final static int frv_upload_4=0x7f0803c4;

    public final static int frv_upload_5=0x7f0803c5;

    public final static int frv_upload_6=0x7f0803c6;

    public final static int frv_upload_7=0x7f0803c7;

    public final static int frv_upload_animation=0x7f0803c8;

    public final static int frv_upload_cancel=0x7f0803c9;

    public final static int frv_upload_retry=0x7f0803ca;

    /**
     * The googleg_ pair starts at 0x7f0803cf after four unnamed values (0x7f0803cb to 0x7f0803ce).
     * From here the googleg_, gph_ and grid_ entries run one apart without a break up to
     * grid_view_selector at 0x7f080400, fifty values in all.
     */
    public final static int googleg_disabled_color_18=0x7f0803cf;

    public final static int googleg_standard_color_18=0x7f0803d0;

    public final static int gph_action_background=0x7f0803d1;

    public final static int gph_avatar_default=0x7f0803d2;

    public final static int gph_drag_spot=0x7f0803d3;

    public final static int gph_gif_branding=0x7f0803d4;

    public final static int gph_grid_view_selector_pressed=0x7f0803d5;

    public final static int gph_ic_back=0x7f0803d6;

    public final static int gph_ic_back_white=0x7f0803d7;

    public final static int gph_ic_caption_off=0x7f0803d8;

    public final static int gph_ic_caption_on=0x7f0803d9;

    public final static int gph_ic_clips=0x7f0803da;

    public final static int gph_ic_close=0x7f0803db;

    public final static int gph_ic_emoji=0x7f0803dc;

    public final static int gph_ic_gif=0x7f0803dd;

    public final static int gph_ic_info_toolbar=0x7f0803de;

    public final static int gph_ic_loader=0x7f0803df;

    /**
     * gph_ic_loader_1a through gph_ic_loader_3c fill nine consecutive values, 0x7f0803e0 to
     * 0x7f0803e8, ordered by digit and then letter. With digit r from 1 to 3 and letter offset c
     * from 0 to 2, the identifier is 0x7f0803e0 + 3 × (r − 1) + c, so loader_2b is 0x7f0803e0 + 3
     * + 1 = 0x7f0803e4. The plain gph_ic_loader sits just below, at 0x7f0803df.
     */
    public final static int gph_ic_loader_1a=0x7f0803e0;

    public final static int gph_ic_loader_1b=0x7f0803e1;

    public final static int gph_ic_loader_1c=0x7f0803e2;

    public final static int gph_ic_loader_2a=0x7f0803e3;

    public final static int gph_ic_loader_2b=0x7f0803e4;

    public final static int gph_ic_loader_2c=0x7f0803e5;

    public final static int gph_ic_loader_3a=0x7f0803e6;

    public final static int gph_ic_loader_3b=0x7f0803e7;

    public final static int gph_ic_loader_3c=0x7f0803e8;

    public final static int gph_ic_locked_red=0x7f0803e9;

    public final static int gph_ic_no_sound=0x7f0803ea;

    public final static int gph_ic_recent=0x7f0803eb;

    public final static int gph_ic_search_black=0x7f0803ec;

    public final static int gph_ic_search_pink=0x7f0803ed;

    public final static int gph_ic_search_white=0x7f0803ee;

    public final static int gph_ic_sound=0x7f0803ef;

    public final static int gph_ic_sticker=0x7f0803f0;

    public final static int gph_ic_text=0x7f0803f1;

    public final static int gph_ic_text_pink=0x7f0803f2;

    public final static int gph_ic_text_white=0x7f0803f3;

    public final static int gph_ic_trending_line=0x7f0803f4;

    public final static int gph_ic_verified_user=0x7f0803f5;

    public final static int gph_player_progress=0x7f0803f6;

    public final static int gph_purple_btn_selector=0x7f0803f7;

    public final static int gph_search_btn_bg=0x7f0803f8;

    public final static int gph_sticker_bg=0x7f0803f9;

    public final static int gph_sticker_bg_drawable=0x7f0803fa;

    public final static int gph_sticker_bg_drawable_light=0x7f0803fb;

    public final static int gph_sticker_bg_light=0x7f0803fc;

    public final static int gph_suggestion_item_shape=0x7f0803fd;

    public final static int gph_user_profile_info_dialog_shape=0x7f0803fe;

    public final static int gph_video_player_controls_background=0x7f0803ff;

    public final static int grid_view_selector=0x7f080400;

    /**
     * The ic_ entries begin at 0x7f080409, nine above grid_view_selector, leaving 0x7f080401 to
     * 0x7f080408 without a name here. Within ic_ the values rise one at a time except for skips
     * after 0x7f080422, 0x7f080474, 0x7f080485, 0x7f080487 and 0x7f080497.
     */
    public final static int ic_account_checkbox=0x7f080409;

    public final static int ic_account_checked=0x7f08040a;

    public final static int ic_account_exit=0x7f08040b;

    public final static int ic_account_unchecked=0x7f08040c;

    public final static int ic_activity_back=0x7f08040d;

    public final static int ic_activity_close=0x7f08040e;

    public final static int ic_activity_close_black=0x7f08040f;

    public final static int ic_add_head_tail=0x7f080410;

    public final static int ic_add_music_audioeffect=0x7f080411;

    public final static int ic_add_music_bgm=0x7f080412;

    public final static int ic_add_music_recorded=0x7f080413;

    public final static int ic_add_music_template_menu=0x7f080414;

    public final static int ic_add_overlay_material=0x7f080415;

    public final static int ic_add_sticker=0x7f080416;

    public final static int ic_add_subtitle=0x7f080417;

    public final static int ic_add_subtitle_template=0x7f080418;

    public final static int ic_add_title=0x7f080419;

    public final static int ic_add_video_photo=0x7f08041a;

    public final static int ic_add_video_template_menu=0x7f08041b;

    public final static int ic_airdrop=0x7f08041c;

    public final static int ic_arrow_down_24dp=0x7f08041d;

    public final static int ic_audiotrack_dark=0x7f08041e;

    public final static int ic_audiotrack_light=0x7f08041f;

    public final static int ic_author_avatar_bg=0x7f080420;

    public final static int ic_background_image_delete=0x7f080421;

    public final static int ic_black_checked=0x7f080422;

    /**
     * The ic_brand_kit_ identifiers start at 0x7f080424, after the single unnamed value
     * 0x7f080423. This and the following entries continue one apart with no further gap until
     * 0x7f080474, 81 values in that stretch.
     */
    public final static int ic_brand_kit_color_checkbox_bg=0x7f080424;

    public final static int ic_brand_kit_color_selected=0x7f080425;

    public final static int ic_brand_kit_color_un_selected=0x7f080426;

    public final static int ic_brand_kit_dialog_bg=0x7f080427;

    public final static int ic_brand_kit_dialog_close=0x7f080428;

    public final static int ic_brand_kit_dialog_radius_bg=0x7f080429;

    public final static int ic_brand_kit_down_arrow=0x7f08042a;

    public final static int ic_brand_kit_editview_bg=0x7f08042b;

    public final static int ic_brand_kit_font_clear=0x7f08042c;

    public final static int ic_brand_kit_font_selected=0x7f08042d;

    public final static int ic_brand_kit_read_color_bg=0x7f08042e;

    public final static int ic_brand_kit_remove_color_bg=0x7f08042f;

    public final static int ic_brand_kit_select_color_cancel=0x7f080430;

    public final static int ic_brand_kit_select_color_confirm=0x7f080431;

    public final static int ic_brand_kit_style_default=0x7f080432;

    public final static int ic_brand_kit_style_default_bg=0x7f080433;

    public final static int ic_brand_kit_style_delete=0x7f080434;

    public final static int ic_brand_kit_style_duplicate=0x7f080435;

    public final static int ic_brand_kit_style_edit=0x7f080436;

    public final static int ic_brand_kit_style_more_option=0x7f080437;

    public final static int ic_brand_kit_style_rename=0x7f080438;

    public final static int ic_brand_kit_warning=0x7f080439;

    public final static int ic_brand_style_item_select_out_bg=0x7f08043a;

    public final static int ic_lanrezo_add_style=0x7f08043b;

    public final static int ic_cancel=0x7f08043c;

    public final static int ic_channel_facebook=0x7f08043d;

    public final static int ic_channel_insta=0x7f08043e;

    public final static int ic_channel_tumblr=0x7f08043f;

    public final static int ic_channel_twitter=0x7f080440;

    public final static int ic_check_white_18dp=0x7f080441;

    public final static int ic_checked_checkbox=0x7f080442;

    public final static int ic_chroma_center=0x7f080443;

    public final static int ic_chroma_outside=0x7f080444;

    public final static int ic_chroma_picker=0x7f080445;

    public final static int ic_clock_black_24dp=0x7f080446;

    public final static int ic_close_white=0x7f080447;

    public final static int ic_cloud_cancel=0x7f080448;

    public final static int ic_cloud_coverage_prompt=0x7f080449;

    public final static int ic_cloud_download_fail=0x7f08044a;

    public final static int ic_cloud_download_project=0x7f08044b;

    public final static int ic_cloud_download_success=0x7f08044c;

    public final static int ic_cloud_indicator=0x7f08044d;

    public final static int ic_cloud_mask_download=0x7f08044e;

    public final static int ic_cloud_mask_uploading=0x7f08044f;

    public final static int ic_cloud_pause=0x7f080450;

    public final static int ic_cloud_calbetor_download=0x7f080451;

    public final static int ic_cloud_calbetor_downloading=0x7f080452;

    public final static int ic_cloud_start=0x7f080453;

    public final static int ic_cloud_upload=0x7f080454;

    public final static int ic_cloud_upload_project=0x7f080455;

    public final static int ic_color_choose_add=0x7f080456;

    public final static int ic_color_choose_prohibit=0x7f080457;

    public final static int ic_color_picker_add=0x7f080458;

    public final static int ic_color_picker_cancel=0x7f080459;

    public final static int ic_component_selected_bg=0x7f08045a;

    public final static int ic_copy=0x7f08045b;

    public final static int ic_copy_filter=0x7f08045c;

    public final static int ic_cover_choose_line=0x7f08045d;

    public final static int ic_cover_template_download=0x7f08045e;

    public final static int ic_create_filter=0x7f08045f;

    public final static int ic_create_music_template=0x7f080460;

    public final static int ic_create_video_template=0x7f080461;

    public final static int ic_crop_done=0x7f080462;

    public final static int ic_crop_rotate=0x7f080463;

    public final static int ic_cut_out_invert=0x7f080464;

    public final static int ic_cut_out_stroke=0x7f080465;

    /**
     * The ten ic_cutout_stroke_type_ values run from 0x7f080466 (dashed) to 0x7f08046f
     * (solid_glowing) in name order, so 0x7f080466 + i reaches each one for i from 0 to 9. For
     * example, i = 3 gives 0x7f080469, offset. The two ic_cut_out_ entries just above are spelled
     * differently and fall outside this run.
     */
    public final static int ic_cutout_stroke_type_dashed=0x7f080466;

    public final static int ic_cutout_stroke_type_glowing=0x7f080467;

    public final static int ic_cutout_stroke_type_none=0x7f080468;

    public final static int ic_cutout_stroke_type_offset=0x7f080469;

    public final static int ic_cutout_stroke_type_polyline=0x7f08046a;

    public final static int ic_cutout_stroke_type_shadow=0x7f08046b;

    public final static int ic_cutout_stroke_type_single_layer=0x7f08046c;

    public final static int ic_cutout_stroke_type_single_layer_glowing=0x7f08046d;

    public final static int ic_cutout_stroke_type_solid=0x7f08046e;

    public final static int ic_cutout_stroke_type_solid_glowing=0x7f08046f;

    /**
     * Left, none and right sit at 0x7f080470, 0x7f080471 and 0x7f080472, so none lies numerically
     * between the two directions. A three-way choice encoded as -1, 0 and 1 maps onto 0x7f080471
     * plus that number, e.g. -1 gives 0x7f080470, left.
     */
    public final static int ic_decor_arrow_left=0x7f080470;

    public final static int ic_decor_arrow_none=0x7f080471;

    public final static int ic_decor_arrow_right=0x7f080472;

    public final static int ic_default_brand_kit_color=0x7f080473;

    public final static int ic_default_sticker_material=0x7f080474;

    public final static int ic_delete_blod=0x7f080476;

    public final static int ic_dialog_back_black=0x7f080477;

    /**
     * ic_dialog_close and its five variants (black, dark, gray, light, white) take the six
     * consecutive values 0x7f080478 to 0x7f08047d. Each variant is a separate identifier, so every
     * choice of variant must name its own constant.
     */
    public final static int ic_dialog_close=0x7f080478;

    public final static int ic_dialog_close_black=0x7f080479;

    public final static int ic_dialog_close_dark=0x7f08047a;

    public final static int ic_dialog_close_gray=0x7f08047b;

    public final static int ic_dialog_close_light=0x7f08047c;

    public final static int ic_dialog_close_white=0x7f08047d;

    public final static int ic_dialog_input_cancel=0x7f08047e;

    public final static int ic_dialog_right_arrow_black=0x7f08047f;

    public final static int ic_dialog_top_indicator=0x7f080480;

    public final static int ic_download_arrow=0x7f080481;

    public final static int ic_draft_authority_can_edit=0x7f080482;

    public final static int ic_draft_authority_can_view=0x7f080483;

    public final static int ic_draft_delete=0x7f080484;

    public final static int ic_draft_delete_light=0x7f080485;

    /**
     * This field stands alone at 0x7f080487: 0x7f080486 before it and 0x7f080488 to 0x7f08048b
     * after it have no field in this class.
     */
    public final static int ic_draft_move_to_folder=0x7f080487;

    public final static int ic_draft_template=0x7f08048c;

    public final static int ic_draft_usetemplate=0x7f08048d;

    public final static int ic_drafts_back=0x7f08048e;

    public final static int ic_drafts_delete=0x7f08048f;

    public final static int ic_drafts_download=0x7f080490;

    public final static int ic_drafts_duplicate=0x7f080491;

    public final static int ic_drafts_move_to_trash=0x7f080492;

    public final static int ic_drafts_recover=0x7f080493;

    public final static int ic_drafts_rename=0x7f080494;

    public final static int ic_drafts_share=0x7f080495;

    public final static int ic_drafts_update=0x7f080496;

    public final static int ic_edit=0x7f080497;

    /**
     * The ic_editor_ identifiers begin at 0x7f080499, after the unnamed 0x7f080498. They then run
     * one apart for eighteen values to the end of the class.
     */
    public final static int ic_editor_action_delete=0x7f080499;

    public final static int ic_editor_action_free_resize=0x7f08049a;

    public final static int ic_editor_action_lock=0x7f08049b;

    public final static int ic_editor_action_resize=0x7f08049c;

    public final static int ic_editor_action_rotate=0x7f08049d;

    public final static int ic_editor_add=0x7f08049e;

    public final static int ic_editor_add_color=0x7f08049f;

    public final static int ic_editor_add_font=0x7f0804a0;

    public final static int ic_editor_add_story=0x7f0804a1;

    public final static int ic_editor_ai_write_expand=0x7f0804a2;

    public final static int ic_editor_ai_write_rewrite=0x7f0804a3;

    public final static int ic_editor_ai_write_start=0x7f0804a4;

    public final static int ic_editor_ai_write_summary=0x7f0804a5;

    public final static int ic_editor_ai_write_tip=0x7f0804a6;

    public final static int ic_editor_align_horizontally=0x7f0804a7;

    public final static int ic_editor_align_vertically=0x7f0804a8;

    public final static int ic_editor_apply_all=0x7f0804a9;

    /**
     * This is the highest value in the class, 0x7f0804aa (decimal 2131231914). It lies 0x1d8, or
     * 472, above filter_album_import_bg, but the gaps mean fewer fields are declared than that, so
     * the spread of values is not a count of entries.
     */
    public final static int ic_editor_back=0x7f0804aa;

}
