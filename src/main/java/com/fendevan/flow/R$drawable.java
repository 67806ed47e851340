/*
 * Maps each drawable name to an int resource ID, which other code can pass wherever an Android
 * drawable resource ID is expected. Each value is exactly one greater than the value of the field
 * declared before it, so the table covers 0x7f0802ed to 0x7f08046c with no gaps and no repeats.
 * Every field is a static final int with a constant initializer. Java therefore treats each one as
 * a compile-time constant and copies its value into any class that reads it. Because the values
 * are distinct constants, they can also serve as case labels in a switch.
 */
package com.fendevan.flow;

/**
 * Drawable resource ID constants.
 */
public final class R$drawable {
  /**
   * Lowest value in the table. Any field's value can be found from this one plus that field's
   * position in declaration order, counting from zero. For example, flow_logo is the 34th field
   * after this one: 0x7f0802ed + 33 = 0x7f08030e.
   */
  public static final int filter_resource_essence=0x7f0802ed;

  public static final int filter_resource_film=0x7f0802ee;

  public static final int filter_resource_fog=0x7f0802ef;

  public static final int filter_resource_food=0x7f0802f0;

  public static final int filter_resource_life=0x7f0802f1;

  public static final int filter_resource_light=0x7f0802f2;

  public static final int filter_resource_lune=0x7f0802f3;

  public static final int filter_resource_mood=0x7f0802f4;

  public static final int filter_resource_orange=0x7f0802f5;

  public static final int filter_resource_original=0x7f0802f6;

  public static final int filter_resource_person=0x7f0802f7;

  public static final int filter_resource_polaroio=0x7f0802f8;

  public static final int filter_resource_retro=0x7f0802f9;

  public static final int filter_resource_scenery=0x7f0802fa;

  public static final int filter_resource_season=0x7f0802fb;

  public static final int filter_resource_teal_orange=0x7f0802fc;

  public static final int filter_resource_travel=0x7f0802fd;

  public static final int filter_search_bg=0x7f0802fe;

  /**
   * The favorite and unfavorite entries are scattered rather than paired. filter_un_favorite_click
   * is 0x7f080301, while flow_filter_favorite and flow_filter_un_favorite are 0x7f08030c and
   * 0x7f08030d. Only the last two differ by one.
   */
  public static final int filter_selected_bg=0x7f0802ff;

  public static final int filter_square_dialog_bg=0x7f080300;

  public static final int filter_un_favorite_click=0x7f080301;

  public static final int flow_about_logo_bg=0x7f080302;

  public static final int flow_create_view_all_right_arrow=0x7f080303;

  public static final int flow_editor_custom_snackbar_bg=0x7f080304;

  public static final int flow_editor_draft_page_player_hidden_bg=0x7f080305;

  public static final int flow_editor_ic_full_screen_thumbnail_arrow=0x7f080306;

  public static final int flow_editor_ic_grid_hide=0x7f080307;

  public static final int flow_editor_ic_player_hidden=0x7f080308;

  public static final int flow_feedback_add_photo=0x7f080309;

  public static final int flow_feedback_arrow=0x7f08030a;

  public static final int flow_feedback_remove_photo=0x7f08030b;

  public static final int flow_filter_favorite=0x7f08030c;

  public static final int flow_filter_un_favorite=0x7f08030d;

  public static final int flow_logo=0x7f08030e;

  /**
   * The six flow_main_tab_ IDs run from 0x7f08030f to 0x7f080314 in the order designs, home, mine,
   * pro, templates, tutorials. The same six names come back below as flow_tab_ normal/selected
   * pairs.
   */
  public static final int flow_main_tab_designs=0x7f08030f;

  public static final int flow_main_tab_home=0x7f080310;

  public static final int flow_main_tab_mine=0x7f080311;

  public static final int flow_main_tab_pro=0x7f080312;

  public static final int flow_main_tab_templates=0x7f080313;

  public static final int flow_main_tab_tutorials=0x7f080314;

  public static final int flow_manage_subscription_bg=0x7f080315;

  public static final int flow_panel_zoom_reset_bg=0x7f080316;

  public static final int flow_personal_center_avatar_bg=0x7f080317;

  public static final int flow_personal_center_avatar_default=0x7f080318;

  public static final int flow_personal_center_brand_kit=0x7f080319;

  public static final int flow_personal_center_help=0x7f08031a;

  public static final int flow_personal_center_imported=0x7f08031b;

  public static final int flow_personal_center_scan=0x7f08031c;

  public static final int flow_personal_center_settings=0x7f08031d;

  public static final int flow_personal_center_starred=0x7f08031e;

  public static final int flow_personal_center_template=0x7f08031f;

  public static final int flow_personal_center_trash=0x7f080320;

  public static final int flow_premium_bg=0x7f080321;

  public static final int flow_premium_bg_shadow=0x7f080322;

  public static final int flow_premium_feature_bg=0x7f080323;

  public static final int flow_premium_pro_label=0x7f080324;

  public static final int flow_premium_subscribe_bg=0x7f080325;

  /**
   * The lock-ratio trio and the select trio each run normal, selected, selector on three
   * consecutive values. For lock ratio these are 0x7f080326, 0x7f080327 and 0x7f080328. For select
   * they are 0x7f080329 to 0x7f08032b.
   */
  public static final int flow_resize_lock_ratio_state_normal=0x7f080326;

  public static final int flow_resize_lock_ratio_state_selected=0x7f080327;

  public static final int flow_resize_lock_ratio_state_selector=0x7f080328;

  public static final int flow_resize_select_state_normal=0x7f080329;

  public static final int flow_resize_select_state_selected=0x7f08032a;

  public static final int flow_resize_select_state_selector=0x7f08032b;

  public static final int flow_right_arrow_gray=0x7f08032c;

  public static final int flow_share_template_code=0x7f08032d;

  public static final int flow_share_template_file=0x7f08032e;

  public static final int flow_share_template_link=0x7f08032f;

  public static final int flow_subscription_bg=0x7f080330;

  public static final int flow_subscription_label_bg=0x7f080331;

  public static final int flow_subscription_product_bg=0x7f080332;

  public static final int flow_subscription_product_label_bg=0x7f080333;

  public static final int flow_subscription_subscribe_bg=0x7f080334;

  /**
   * The six flow_tab_ names are declared as normal/selected pairs. Within each pair, the selected
   * ID is the normal ID plus one. For example, flow_tab_home_normal is 0x7f080337 and
   * flow_tab_home_selected is 0x7f080338. This offset holds only while each pair stays adjacent
   * and in this order.
   */
  public static final int flow_tab_designs_normal=0x7f080335;

  public static final int flow_tab_designs_selected=0x7f080336;

  public static final int flow_tab_home_normal=0x7f080337;

  public static final int flow_tab_home_selected=0x7f080338;

  public static final int flow_tab_mine_normal=0x7f080339;

  public static final int flow_tab_mine_selected=0x7f08033a;

  public static final int flow_tab_pro_normal=0x7f08033b;

  public static final int flow_tab_pro_selected=0x7f08033c;

  public static final int flow_tab_templates_normal=0x7f08033d;

  public static final int flow_tab_templates_selected=0x7f08033e;

  public static final int flow_tab_tutorials_normal=0x7f08033f;

  public static final int flow_tab_tutorials_selected=0x7f080340;

  public static final int flow_text_fitting_create=0x7f080341;

  public static final int flow_text_fitting_enlarge=0x7f080342;

  public static final int fr_alert_dialog_bg=0x7f080343;

  public static final int fr_alert_dialog_black_bg=0x7f080344;

  public static final int fr_instruction_next_button_bg=0x7f080345;

  public static final int fr_jc_bottom_seek_thumb=0x7f080346;

  public static final int fr_jc_seek_thumb_normal=0x7f080347;

  public static final int fr_jc_seek_thumb_pressed=0x7f080348;

  public static final int fr_login_bg_error_hint=0x7f080349;

  public static final int fr_mustard_bg_black=0x7f08034a;

  public static final int fr_mustard_bg_dark=0x7f08034b;

  public static final int fr_progress_dialog_bg=0x7f08034c;

  public static final int fr_progress_drawable_white=0x7f08034d;

  public static final int fragmentation_help=0x7f08034e;

  public static final int fragmentation_ic_expandable=0x7f08034f;

  public static final int fragmentation_ic_right=0x7f080350;

  public static final int fragmentation_ic_stack=0x7f080351;

  public static final int frame_seek_progress=0x7f080352;

  public static final int frame_type_window_bg=0x7f080353;

  public static final int frv_circle_progress_bar=0x7f080354;

  public static final int frv_circle_progress_bg=0x7f080355;

  public static final int frv_command_type_filter=0x7f080356;

  public static final int frv_command_type_font=0x7f080357;

  public static final int frv_command_type_material=0x7f080358;

  public static final int frv_command_type_music=0x7f080359;

  public static final int frv_command_type_sticker=0x7f08035a;

  public static final int frv_command_type_template=0x7f08035b;

  public static final int frv_discord=0x7f08035c;

  public static final int frv_draft_list_with_image_template=0x7f08035d;

  public static final int frv_draft_list_with_image_template_white=0x7f08035e;

  public static final int frv_draft_list_with_template=0x7f08035f;

  public static final int frv_draft_list_with_template_white=0x7f080360;

  public static final int frv_email=0x7f080361;

  public static final int frv_facebook_positive_m=0x7f080362;

  public static final int frv_fb_positive_s=0x7f080363;

  public static final int frv_feedback_category_item_bg=0x7f080364;

  public static final int frv_ic_back_black=0x7f080365;

  public static final int frv_ic_creation_kit=0x7f080366;

  public static final int frv_ic_creation_kit_with_text=0x7f080367;

  public static final int frv_ic_project_expired=0x7f080368;

  public static final int frv_ic_project_input_password_clear=0x7f080369;

  public static final int frv_ic_project_lock=0x7f08036a;

  public static final int frv_ic_scan_qr_code_light_off=0x7f08036b;

  public static final int frv_ic_scan_qr_code_light_on=0x7f08036c;

  public static final int frv_ic_scan_qr_code_select_album=0x7f08036d;

  public static final int frv_ic_scan_qr_code_tab_camera=0x7f08036e;

  public static final int frv_ic_scan_qr_code_tab_photo=0x7f08036f;

  public static final int frv_ic_share_project_file_close=0x7f080370;

  /**
   * The share-project-file icons footage, music, right_arrow and text each have a _dark field
   * right after them. So each _dark value is its plain value plus one; for example, footage
   * 0x7f080371 pairs with footage_dark 0x7f080372.
   */
  public static final int frv_ic_share_project_file_footage=0x7f080371;

  public static final int frv_ic_share_project_file_footage_dark=0x7f080372;

  public static final int frv_ic_share_project_file_music=0x7f080373;

  public static final int frv_ic_share_project_file_music_dark=0x7f080374;

  public static final int frv_ic_share_project_file_right_arrow=0x7f080375;

  public static final int frv_ic_share_project_file_right_arrow_dark=0x7f080376;

  public static final int frv_ic_share_project_file_text=0x7f080377;

  public static final int frv_ic_share_project_file_text_dark=0x7f080378;

  public static final int frv_ic_share_qr_code_save_1=0x7f080379;

  public static final int frv_ic_share_qr_code_save_2=0x7f08037a;

  public static final int frv_ic_share_qr_code_scan=0x7f08037b;

  public static final int frv_ic_share_qr_code_share=0x7f08037c;

  public static final int frv_ic_share_vn_logo=0x7f08037d;

  public static final int frv_ins_positive_m=0x7f08037e;

  public static final int frv_ins_positive_s=0x7f08037f;

  public static final int frv_internal_browser_load_progress=0x7f080380;

  public static final int frv_item_selected=0x7f080381;

  public static final int frv_main_upload_progress_bg=0x7f080382;

  public static final int frv_personal_gender_female=0x7f080383;

  public static final int frv_personal_gender_male=0x7f080384;

  public static final int frv_post_avatar_bg=0x7f080385;

  public static final int frv_post_detail_back=0x7f080386;

  public static final int frv_post_detail_more=0x7f080387;

  public static final int frv_post_divider_bg=0x7f080388;

  public static final int frv_post_featured=0x7f080389;

  public static final int frv_post_featured_bg=0x7f08038a;

  public static final int frv_post_fullscreen=0x7f08038b;

  /**
   * The like icons are not a two-member pair. frv_post_like_normal_light sits between normal
   * (0x7f08038c) and selected (0x7f08038e), so selected is normal plus two.
   */
  public static final int frv_post_like_normal=0x7f08038c;

  public static final int frv_post_like_normal_light=0x7f08038d;

  public static final int frv_post_like_selected=0x7f08038e;

  public static final int frv_post_share_light=0x7f08038f;

  public static final int frv_post_volume_default=0x7f080390;

  public static final int frv_post_volume_silence=0x7f080391;

  public static final int frv_premium_subscribe_bg=0x7f080392;

  public static final int frv_premium_subscribe_cancel_bg=0x7f080393;

  public static final int frv_profile_arrow=0x7f080394;

  public static final int frv_profile_facebook=0x7f080395;

  public static final int frv_profile_google=0x7f080396;

  public static final int frv_profile_item_bg=0x7f080397;

  public static final int frv_profile_list_divider=0x7f080398;

  public static final int frv_profile_tag_bg=0x7f080399;

  public static final int frv_profile_tiktok=0x7f08039a;

  public static final int frv_profile_twitter=0x7f08039b;

  public static final int frv_project_import_arrow=0x7f08039c;

  public static final int frv_project_input_password_confirm_bg=0x7f08039d;

  /**
   * The password edit backgrounds for the normal and wrong states are adjacent: 0x7f08039e and
   * 0x7f08039f.
   */
  public static final int frv_project_input_password_edit_bg_normal=0x7f08039e;

  public static final int frv_project_input_password_edit_bg_wrong=0x7f08039f;

  public static final int frv_publish_tag_bg=0x7f0803a0;

  public static final int frv_publish_tag_bg_dark=0x7f0803a1;

  public static final int frv_qq=0x7f0803a2;

  public static final int frv_round_dialog_finish_bt_bg=0x7f0803a3;

  public static final int frv_scan_qr_code_light_selector=0x7f0803a4;

  public static final int frv_settings_item_bg=0x7f0803a5;

  public static final int frv_share_post_qr_code_image_bg=0x7f0803a6;

  public static final int frv_share_project_file_dialog_bg=0x7f0803a7;

  public static final int frv_share_project_file_dialog_confirm_selected_bg=0x7f0803a8;

  public static final int frv_share_project_file_dialog_dark_bg=0x7f0803a9;

  public static final int frv_share_project_file_dialog_share_bg=0x7f0803aa;

  public static final int frv_share_project_file_progress_bar_bg=0x7f0803ab;

  public static final int frv_share_project_file_radio_button_bg=0x7f0803ac;

  public static final int frv_share_project_file_radio_group_bg=0x7f0803ad;

  public static final int frv_share_qr_code_dialog_bg=0x7f0803ae;

  public static final int frv_share_template_logo=0x7f0803af;

  public static final int frv_share_template_mask=0x7f0803b0;

  public static final int frv_share_user_qr_code_avatar_bg=0x7f0803b1;

  public static final int frv_share_user_qr_code_image_bg=0x7f0803b2;

  public static final int frv_string_choose_search_bg=0x7f0803b3;

  /**
   * The two frv_tab_ names (add, discover) also come as normal/selected pairs. Each selected ID is
   * one above its normal ID, for example 0x7f0803b4 and 0x7f0803b5.
   */
  public static final int frv_tab_add_normal=0x7f0803b4;

  public static final int frv_tab_add_selected=0x7f0803b5;

  public static final int frv_tab_discover_normal=0x7f0803b6;

  public static final int frv_tab_discover_selected=0x7f0803b7;

  public static final int frv_tag_icon=0x7f0803b8;

  public static final int frv_tag_icon_dark=0x7f0803b9;

  public static final int frv_telegram_positive=0x7f0803ba;

  public static final int frv_text_cursor=0x7f0803bb;

  public static final int frv_tiktok_positive=0x7f0803bc;

  public static final int frv_twitter_positive_m=0x7f0803bd;

  public static final int frv_twitter_positive_s=0x7f0803be;

  public static final int frv_update_name_clear=0x7f0803bf;

  /**
   * frv_upload_0 through frv_upload_7 take eight consecutive values, so frv_upload_0 + n equals
   * frv_upload_n for n from 0 to 7. For n = 5 that is 0x7f0803c0 + 5 = 0x7f0803c5. The next value,
   * 0x7f0803c8 (n = 8), already belongs to frv_upload_animation, so n must stay below 8.
   */
  public static final int frv_upload_0=0x7f0803c0;

  public static final int frv_upload_1=0x7f0803c1;

  public static final int frv_upload_2=0x7f0803c2;

  public static final int frv_upload_3=0x7f0803c3;

  public static final int frv_upload_4=0x7f0803c4;

  public static final int frv_upload_5=0x7f0803c5;

  public static final int frv_upload_6=0x7f0803c6;

  public static final int frv_upload_7=0x7f0803c7;

  public static final int frv_upload_animation=0x7f0803c8;

  public static final int frv_upload_cancel=0x7f0803c9;

  public static final int frv_upload_retry=0x7f0803ca;

  public static final int frv_wechat=0x7f0803cb;

  public static final int frv_weibo=0x7f0803cc;

  public static final int frv_whatsapp_positive=0x7f0803cd;

  public static final int frv_youtube_positive_m=0x7f0803ce;

  /**
   * The two googleg_ IDs, disabled then standard, are adjacent: 0x7f0803cf and 0x7f0803d0.
   */
  public static final int googleg_disabled_color_18=0x7f0803cf;

  public static final int googleg_standard_color_18=0x7f0803d0;

  public static final int gph_action_background=0x7f0803d1;

  public static final int gph_avatar_default=0x7f0803d2;

  public static final int gph_drag_spot=0x7f0803d3;

  public static final int gph_gif_branding=0x7f0803d4;

  public static final int gph_grid_view_selector_pressed=0x7f0803d5;

  public static final int gph_ic_back=0x7f0803d6;

  public static final int gph_ic_back_white=0x7f0803d7;

  public static final int gph_ic_caption_off=0x7f0803d8;

  public static final int gph_ic_caption_on=0x7f0803d9;

  public static final int gph_ic_clips=0x7f0803da;

  public static final int gph_ic_close=0x7f0803db;

  public static final int gph_ic_emoji=0x7f0803dc;

  public static final int gph_ic_gif=0x7f0803dd;

  public static final int gph_ic_info_toolbar=0x7f0803de;

  public static final int gph_ic_loader=0x7f0803df;

  /**
   * The nine gph_ic_loader_ fields from 1a to 3c are declared row by row: 1a, 1b, 1c, then 2a and
   * onward. Their value is 0x7f0803e0 + 3 × (row − 1) + letter index, where a = 0, b = 1, c = 2.
   * For 2b that gives 0x7f0803e0 + 3 + 1 = 0x7f0803e4. The plain gph_ic_loader sits one below the
   * series at 0x7f0803df.
   */
  public static final int gph_ic_loader_1a=0x7f0803e0;

  public static final int gph_ic_loader_1b=0x7f0803e1;

  public static final int gph_ic_loader_1c=0x7f0803e2;

  public static final int gph_ic_loader_2a=0x7f0803e3;

  public static final int gph_ic_loader_2b=0x7f0803e4;

  public static final int gph_ic_loader_2c=0x7f0803e5;

  public static final int gph_ic_loader_3a=0x7f0803e6;

  public static final int gph_ic_loader_3b=0x7f0803e7;

  public static final int gph_ic_loader_3c=0x7f0803e8;

  public static final int gph_ic_locked_red=0x7f0803e9;

  public static final int gph_ic_no_sound=0x7f0803ea;

  public static final int gph_ic_recent=0x7f0803eb;

  /**
   * The three gph_ic_search_ colors run black, pink, white on 0x7f0803ec to 0x7f0803ee. The
   * gph_ic_text_ colors that follow (plain, pink, white) run on 0x7f0803f1 to 0x7f0803f3.
   */
  public static final int gph_ic_search_black=0x7f0803ec;

  public static final int gph_ic_search_pink=0x7f0803ed;

  public static final int gph_ic_search_white=0x7f0803ee;

  public static final int gph_ic_sound=0x7f0803ef;

  public static final int gph_ic_sticker=0x7f0803f0;

  public static final int gph_ic_text=0x7f0803f1;

  public static final int gph_ic_text_pink=0x7f0803f2;

  public static final int gph_ic_text_white=0x7f0803f3;

  public static final int gph_ic_trending_line=0x7f0803f4;

  public static final int gph_ic_verified_user=0x7f0803f5;

  public static final int gph_player_progress=0x7f0803f6;

  public static final int gph_purple_btn_selector=0x7f0803f7;

  public static final int gph_search_btn_bg=0x7f0803f8;

  public static final int gph_sticker_bg=0x7f0803f9;

  public static final int gph_sticker_bg_drawable=0x7f0803fa;

  public static final int gph_sticker_bg_drawable_light=0x7f0803fb;

  public static final int gph_sticker_bg_light=0x7f0803fc;

  public static final int gph_suggestion_item_shape=0x7f0803fd;

  public static final int gph_user_profile_info_dialog_shape=0x7f0803fe;

  public static final int gph_video_player_controls_background=0x7f0803ff;

  public static final int grid_view_selector=0x7f080400;

  /**
   * help_video_01 through help_video_08 are consecutive, so help_video_k is 0x7f080401 + (k − 1)
   * for k from 1 to 8. For k = 6 that is 0x7f080406. Here the last hex digit happens to equal k,
   * but only because the series starts at 0x...401.
   */
  public static final int help_video_01=0x7f080401;

  public static final int help_video_02=0x7f080402;

  public static final int help_video_03=0x7f080403;

  public static final int help_video_04=0x7f080404;

  public static final int help_video_05=0x7f080405;

  public static final int help_video_06=0x7f080406;

  public static final int help_video_07=0x7f080407;

  public static final int help_video_08=0x7f080408;

  /**
   * The three account checkbox fields run checkbox, checked, exit, unchecked. So
   * ic_account_checked (0x7f08040a) and ic_account_unchecked (0x7f08040c) are two apart, with
   * ic_account_exit between them.
   */
  public static final int ic_account_checkbox=0x7f080409;

  public static final int ic_account_checked=0x7f08040a;

  public static final int ic_account_exit=0x7f08040b;

  public static final int ic_account_unchecked=0x7f08040c;

  public static final int ic_activity_back=0x7f08040d;

  public static final int ic_activity_close=0x7f08040e;

  public static final int ic_activity_close_black=0x7f08040f;

  public static final int ic_add_head_tail=0x7f080410;

  public static final int ic_add_music_audioeffect=0x7f080411;

  public static final int ic_add_music_bgm=0x7f080412;

  public static final int ic_add_music_recorded=0x7f080413;

  public static final int ic_add_music_template_menu=0x7f080414;

  public static final int ic_add_overlay_material=0x7f080415;

  public static final int ic_add_sticker=0x7f080416;

  public static final int ic_add_subtitle=0x7f080417;

  public static final int ic_add_subtitle_template=0x7f080418;

  public static final int ic_add_title=0x7f080419;

  public static final int ic_add_video_photo=0x7f08041a;

  public static final int ic_add_video_template_menu=0x7f08041b;

  public static final int ic_airdrop=0x7f08041c;

  public static final int ic_arrow_down_24dp=0x7f08041d;

  public static final int ic_audiotrack_dark=0x7f08041e;

  public static final int ic_audiotrack_light=0x7f08041f;

  public static final int ic_author_avatar_bg=0x7f080420;

  public static final int ic_background_image_delete=0x7f080421;

  public static final int ic_black_checked=0x7f080422;

  public static final int ic_block_user=0x7f080423;

  public static final int ic_brand_kit_color_checkbox_bg=0x7f080424;

  /**
   * The brand-kit color selected and unselected icons are adjacent: 0x7f080425 and 0x7f080426.
   */
  public static final int ic_brand_kit_color_selected=0x7f080425;

  public static final int ic_brand_kit_color_un_selected=0x7f080426;

  public static final int ic_brand_kit_dialog_bg=0x7f080427;

  public static final int ic_brand_kit_dialog_close=0x7f080428;

  public static final int ic_brand_kit_dialog_radius_bg=0x7f080429;

  public static final int ic_brand_kit_down_arrow=0x7f08042a;

  public static final int ic_brand_kit_editview_bg=0x7f08042b;

  public static final int ic_brand_kit_font_clear=0x7f08042c;

  public static final int ic_brand_kit_font_selected=0x7f08042d;

  public static final int ic_brand_kit_read_color_bg=0x7f08042e;

  public static final int ic_brand_kit_remove_color_bg=0x7f08042f;

  public static final int ic_brand_kit_select_color_cancel=0x7f080430;

  public static final int ic_brand_kit_select_color_confirm=0x7f080431;

  public static final int ic_brand_kit_style_default=0x7f080432;

  public static final int ic_brand_kit_style_default_bg=0x7f080433;

  public static final int ic_brand_kit_style_delete=0x7f080434;

  public static final int ic_brand_kit_style_duplicate=0x7f080435;

  public static final int ic_brand_kit_style_edit=0x7f080436;

  public static final int ic_brand_kit_style_more_option=0x7f080437;

  public static final int ic_brand_kit_style_rename=0x7f080438;

  public static final int ic_brand_kit_warning=0x7f080439;

  public static final int ic_brand_style_item_select_out_bg=0x7f08043a;

  /**
   * This name stands outside the ic_brand_kit_ block it follows. Its value, 0x7f08043b, still
   * continues the same run with no gap.
   */
  public static final int ic_lanrezo_add_style=0x7f08043b;

  public static final int ic_cancel=0x7f08043c;

  public static final int ic_channel_facebook=0x7f08043d;

  public static final int ic_channel_insta=0x7f08043e;

  public static final int ic_channel_tumblr=0x7f08043f;

  public static final int ic_channel_twitter=0x7f080440;

  public static final int ic_check_white_18dp=0x7f080441;

  public static final int ic_checked_checkbox=0x7f080442;

  public static final int ic_chroma_center=0x7f080443;

  public static final int ic_chroma_outside=0x7f080444;

  public static final int ic_chroma_picker=0x7f080445;

  public static final int ic_clock_black_24dp=0x7f080446;

  public static final int ic_close_white=0x7f080447;

  public static final int ic_cloud_cancel=0x7f080448;

  public static final int ic_cloud_coverage_prompt=0x7f080449;

  public static final int ic_cloud_download_fail=0x7f08044a;

  public static final int ic_cloud_download_project=0x7f08044b;

  public static final int ic_cloud_download_success=0x7f08044c;

  public static final int ic_cloud_indicator=0x7f08044d;

  public static final int ic_cloud_mask_download=0x7f08044e;

  public static final int ic_cloud_mask_uploading=0x7f08044f;

  public static final int ic_cloud_pause=0x7f080450;

  public static final int ic_cloud_calbetor_download=0x7f080451;

  public static final int ic_cloud_calbetor_downloading=0x7f080452;

  public static final int ic_cloud_start=0x7f080453;

  public static final int ic_cloud_upload=0x7f080454;

  public static final int ic_cloud_upload_project=0x7f080455;

  public static final int ic_color_choose_add=0x7f080456;

  public static final int ic_color_choose_prohibit=0x7f080457;

  public static final int ic_color_picker_add=0x7f080458;

  public static final int ic_color_picker_cancel=0x7f080459;

  public static final int ic_component_selected_bg=0x7f08045a;

  public static final int ic_copy=0x7f08045b;

  public static final int ic_copy_filter=0x7f08045c;

  public static final int ic_cover_choose_line=0x7f08045d;

  public static final int ic_cover_template_download=0x7f08045e;

  public static final int ic_create_filter=0x7f08045f;

  public static final int ic_create_music_template=0x7f080460;

  public static final int ic_create_video_template=0x7f080461;

  public static final int ic_crop_done=0x7f080462;

  public static final int ic_crop_rotate=0x7f080463;

  public static final int ic_cut_out_invert=0x7f080464;

  public static final int ic_cut_out_stroke=0x7f080465;

  /**
   * The seven ic_cutout_stroke_type_ fields run from 0x7f080466 to 0x7f08046c in the order dashed,
   * glowing, none, offset, polyline, shadow, single_layer.
   */
  public static final int ic_cutout_stroke_type_dashed=0x7f080466;

  public static final int ic_cutout_stroke_type_glowing=0x7f080467;

  public static final int ic_cutout_stroke_type_none=0x7f080468;

  public static final int ic_cutout_stroke_type_offset=0x7f080469;

  public static final int ic_cutout_stroke_type_polyline=0x7f08046a;

  public static final int ic_cutout_stroke_type_shadow=0x7f08046b;

  /**
   * Highest value in the table, 0x7f08046c. Counting from the first field at 0x7f0802ed, the table
   * holds 0x46c − 0x2ed + 1 = 384 fields, one for each value in that range.
   */
  public static final int ic_cutout_stroke_type_single_layer=0x7f08046c;
}
