/*
 * Maps 359 icon names, all starting with ic_, to int constants whose values run without a gap from
 * 0x7f0805e5 to 0x7f08074b. Each value is one higher than the one before, in the plain character
 * order of the names. Nothing is computed at run time: every member is a static final int set from
 * a literal, there are no methods, and no instance or order of calls is needed. Because of the
 * name order, a variant such as _selected, _light, _tiny or _large sits directly above its base
 * name whenever no other name falls between them.
 */
package com.fendevan.flow;

/**
 * The class is declared at top level with a dollar sign in its own name, so Java source must spell
 * it R$drawable; it is not a nested class reached as R.drawable. Every field is a static final int
 * set from a literal, which makes it a compile-time constant that the Java compiler copies into
 * each class reading it. A changed value therefore reaches those classes only when they are
 * recompiled. No constructor is declared, so only the implicit one exists, and an instance would
 * carry no data.
 */
public final class R$drawable {
  /**
   * This is the first and lowest value. The last constant, ic_subtitle_type_title_with_sub_large,
   * holds 0x7f08074b, which is 0x166 (358) above 0x7f0805e5. With each name one step above the one
   * before, that gives 359 constants and no shared value, so the ints can serve as distinct keys
   * or switch labels.
   */
  public static final int ic_group_expand_15 = 0x7f0805e5;
  public static final int ic_image_background_add = 0x7f0805e6;
  public static final int ic_import_from_camera = 0x7f0805e7;
  /**
   * Each tiny_light variant comes straight after its tiny form: 0x7f0805e8 to 0x7f0805e9 here, and
   * 0x7f0805eb to 0x7f0805ec for the link pair. However, ic_import_from_other_apps_tiny has no
   * light partner, so adding 1 to a tiny icon does not always give a light one.
   */
  public static final int ic_import_from_file_tiny = 0x7f0805e8;
  public static final int ic_import_from_file_tiny_light = 0x7f0805e9;
  public static final int ic_import_from_link = 0x7f0805ea;
  public static final int ic_import_from_link_tiny = 0x7f0805eb;
  public static final int ic_import_from_link_tiny_light = 0x7f0805ec;
  public static final int ic_import_from_other_apps = 0x7f0805ed;
  public static final int ic_import_from_other_apps_tiny = 0x7f0805ee;
  public static final int ic_import_question_mark = 0x7f0805ef;
  public static final int ic_import_template_close = 0x7f0805f0;
  public static final int ic_input_delete = 0x7f0805f1;
  public static final int ic_invisibility = 0x7f0805f2;
  public static final int ic_item_holder_image = 0x7f0805f3;
  public static final int ic_item_holder_video = 0x7f0805f4;
  public static final int ic_keyboard_black_24dp = 0x7f0805f5;
  /**
   * The launcher background and foreground constants sit one apart only because background sorts
   * before foreground; the class ties them together by name alone.
   */
  public static final int ic_launcher_background = 0x7f0805f6;
  public static final int ic_launcher_foreground = 0x7f0805f7;
  /**
   * ic_layer_bg_mask follows ic_layer_bg because a name that extends another sorts after it. Here
   * no other name falls between them, a pattern that repeats below for many variant suffixes.
   */
  public static final int ic_layer_bg = 0x7f0805f8;
  public static final int ic_layer_bg_mask = 0x7f0805f9;
  public static final int ic_layer_slice_sort = 0x7f0805fa;
  public static final int ic_layer_slice_type_background = 0x7f0805fb;
  public static final int ic_layer_slice_type_group = 0x7f0805fc;
  public static final int ic_layer_slice_type_locked = 0x7f0805fd;
  public static final int ic_layer_slice_type_magnifier = 0x7f0805fe;
  public static final int ic_layer_slice_type_mosaic = 0x7f0805ff;
  /**
   * The value steps from 0x7f0805ff to 0x7f080600 here, still one step per name. When scanning by
   * value, compare whole numbers rather than the last two hex digits.
   */
  public static final int ic_left = 0x7f080600;
  public static final int ic_list_more = 0x7f080601;
  public static final int ic_list_share = 0x7f080602;
  public static final int ic_loading = 0x7f080603;
  public static final int ic_local_template_list_item_use = 0x7f080604;
  public static final int ic_location_progress = 0x7f080605;
  public static final int ic_location_search = 0x7f080606;
  public static final int ic_location_search_cancel = 0x7f080607;
  public static final int ic_location_search_clear = 0x7f080608;
  public static final int ic_login_error = 0x7f080609;
  /**
   * The closed and open eye icons are adjacent because close sorts before open. The class records
   * no pairing between them.
   */
  public static final int ic_login_eye_close = 0x7f08060a;
  public static final int ic_login_eye_open = 0x7f08060b;
  /**
   * In the ic_login_ block, each name that has a _tiny form is followed by it at plus 1, for
   * example 0x7f08060c then 0x7f08060d. ic_login_error, the two eye icons and ic_login_pass have
   * no tiny form, so the tiny icon cannot be found by adding 1 to every login constant.
   */
  public static final int ic_login_facebook = 0x7f08060c;
  public static final int ic_login_facebook_tiny = 0x7f08060d;
  public static final int ic_login_google = 0x7f08060e;
  public static final int ic_login_google_tiny = 0x7f08060f;
  public static final int ic_login_pass = 0x7f080610;
  public static final int ic_login_tiktok = 0x7f080611;
  public static final int ic_login_tiktok_tiny = 0x7f080612;
  public static final int ic_login_twitter = 0x7f080613;
  public static final int ic_login_twitter_tiny = 0x7f080614;
  public static final int ic_login_weibo = 0x7f080615;
  public static final int ic_login_weibo_tiny = 0x7f080616;
  public static final int ic_login_wx = 0x7f080617;
  public static final int ic_login_wx_tiny = 0x7f080618;
  public static final int ic_logo_vn = 0x7f080619;
  public static final int ic_matisse_back = 0x7f08061a;
  public static final int ic_matisse_cancel = 0x7f08061b;
  public static final int ic_matisse_delete = 0x7f08061c;
  public static final int ic_matisse_down_arrow = 0x7f08061d;
  public static final int ic_matisse_select_more = 0x7f08061e;
  public static final int ic_matisse_up_arrow = 0x7f08061f;
  /**
   * Pause, play and stop each come as a dark then a light constant one apart, since dark sorts
   * before light. ic_media_preview falls between play and stop, so stop_dark is 0x7f080625 rather
   * than 0x7f080624; read offsets in this group from the table instead of counting them.
   */
  public static final int ic_media_pause_dark = 0x7f080620;
  public static final int ic_media_pause_light = 0x7f080621;
  public static final int ic_media_play_dark = 0x7f080622;
  public static final int ic_media_play_light = 0x7f080623;
  public static final int ic_media_preview = 0x7f080624;
  public static final int ic_media_stop_dark = 0x7f080625;
  public static final int ic_media_stop_light = 0x7f080626;
  /**
   * Each anchor position has a plain constant and a _selected one at plus 1. Bottom, middle and
   * top appear in name order, not in any order of position.
   */
  public static final int ic_menu_anchor_bottom = 0x7f080627;
  public static final int ic_menu_anchor_bottom_selected = 0x7f080628;
  public static final int ic_menu_anchor_middle = 0x7f080629;
  public static final int ic_menu_anchor_middle_selected = 0x7f08062a;
  public static final int ic_menu_anchor_top = 0x7f08062b;
  public static final int ic_menu_anchor_top_selected = 0x7f08062c;
  /**
   * Ten text-format icons keep the same plain and _selected pairing, from all_capital at
   * 0x7f08062d to vertical_selected at 0x7f080640. 0x640 minus 0x62d is 0x13, or 19, so the block
   * holds 20 constants, with each selected form at plus 1.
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
   * Unlike the format icons, the spacing icons name the unselected state _normal instead of
   * leaving it bare. Custom and default each still pair as normal then selected at plus 1, for
   * example 0x7f080641 to 0x7f080642.
   */
  public static final int ic_menu_spacing_custom_normal = 0x7f080641;
  public static final int ic_menu_spacing_custom_selected = 0x7f080642;
  public static final int ic_menu_spacing_default_normal = 0x7f080643;
  public static final int ic_menu_spacing_default_selected = 0x7f080644;
  /**
   * Pause sorts before play, so the lower metronome value is the pause icon.
   */
  public static final int ic_metronome_pause = 0x7f080645;
  public static final int ic_metronome_play = 0x7f080646;
  public static final int ic_mosaic_blur = 0x7f080647;
  public static final int ic_mosaic_hexagon = 0x7f080648;
  public static final int ic_mosaic_square = 0x7f080649;
  public static final int ic_mosaic_triangle = 0x7f08064a;
  public static final int ic_move = 0x7f08064b;
  /**
   * The ic_mr_button_connected_ frames run from 00 to 30, which is 31 frames with a dark and a
   * light constant each, 62 in all. The indices are zero-padded to two digits, so name order
   * equals frame order. For frame n the dark value is 0x7f08064c plus 2n and the light value is
   * one more. For n = 15 that gives 0x7f08064c + 0x1e = 0x7f08066a, which matches
   * connected_15_dark. Without the padding, 10 would sort before 2 and the formula would fail.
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
   * The connecting frames follow straight after connected_30_light (0x7f080689) with the same
   * layout, so the dark value for frame n is 0x7f08068a plus 2n. For n = 30 that gives 0x7f08068a
   * + 0x3c = 0x7f0806c6, which matches connecting_30_dark, and its light partner 0x7f0806c7 ends
   * the sequence.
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
   * After the frame sequences come the single-state icons: disabled and disconnected, again as
   * dark and light pairs one apart, then ic_mr_button_grey with no variant.
   */
  public static final int ic_mr_button_disabled_dark = 0x7f0806c8;
  public static final int ic_mr_button_disabled_light = 0x7f0806c9;
  public static final int ic_mr_button_disconnected_dark = 0x7f0806ca;
  public static final int ic_mr_button_disconnected_light = 0x7f0806cb;
  public static final int ic_mr_button_grey = 0x7f0806cc;
  public static final int ic_mtrl_checked_circle = 0x7f0806cd;
  /**
   * chip_checked_black sorts before chip_checked_circle because b comes before c. The two differ
   * by 1 without being a base and variant pair.
   */
  public static final int ic_mtrl_chip_checked_black = 0x7f0806ce;
  public static final int ic_mtrl_chip_checked_circle = 0x7f0806cf;
  public static final int ic_mtrl_chip_close_circle = 0x7f0806d0;
  public static final int ic_my_favorites = 0x7f0806d1;
  public static final int ic_my_filter = 0x7f0806d2;
  public static final int ic_my_template_create = 0x7f0806d3;
  public static final int ic_my_templates_arrow = 0x7f0806d4;
  public static final int ic_named_close_4d000000 = 0x7f0806d5;
  public static final int ic_next = 0x7f0806d6;
  /**
   * The option icons are single constants except star, whose _cancel form follows at plus 1
   * (0x7f0806dc to 0x7f0806dd).
   */
  public static final int ic_option_add = 0x7f0806d7;
  public static final int ic_option_delete = 0x7f0806d8;
  public static final int ic_option_more = 0x7f0806d9;
  public static final int ic_option_rename = 0x7f0806da;
  public static final int ic_option_share = 0x7f0806db;
  public static final int ic_option_star = 0x7f0806dc;
  public static final int ic_option_star_cancel = 0x7f0806dd;
  public static final int ic_paste_filter = 0x7f0806de;
  public static final int ic_photo_camera_white_24dp = 0x7f0806df;
  public static final int ic_photo_camera_white_40dp = 0x7f0806e0;
  /**
   * This name sorts before ic_player_video_pause because the underscore after play comes before
   * the letter e. The general play icon therefore sits directly ahead of the player pair.
   */
  public static final int ic_play_circle_outline_white_48dp = 0x7f0806e1;
  public static final int ic_player_video_pause = 0x7f0806e2;
  public static final int ic_player_video_play = 0x7f0806e3;
  public static final int ic_popup_create_folder = 0x7f0806e4;
  public static final int ic_popup_multi_select = 0x7f0806e5;
  public static final int ic_popup_scan = 0x7f0806e6;
  public static final int ic_pro_feature = 0x7f0806e7;
  /**
   * ic_pro_logo and ic_pro_logo_2 are separate constants one apart. The trailing 2 is part of the
   * name, not an index into a sequence.
   */
  public static final int ic_pro_logo = 0x7f0806e8;
  public static final int ic_pro_logo_2 = 0x7f0806e9;
  public static final int ic_profile_tag_add = 0x7f0806ea;
  public static final int ic_project_type_choose = 0x7f0806eb;
  public static final int ic_provider_four_square = 0x7f0806ec;
  public static final int ic_publish_template_arrow_right = 0x7f0806ed;
  public static final int ic_publish_template_cover_clip_crop = 0x7f0806ee;
  public static final int ic_publish_template_crop_footage_size = 0x7f0806ef;
  public static final int ic_publish_template_footage_size_checked = 0x7f0806f0;
  public static final int ic_publish_template_full_footage_size = 0x7f0806f1;
  public static final int ic_qq = 0x7f0806f2;
  /**
   * Only brush and wipe have _selected partners at plus 1 (0x7f0806f3/0x7f0806f4 and
   * 0x7f0806fa/0x7f0806fb). Five standalone names fall between them, which is why wipe lands at
   * 0x7f0806fa, six above brush_selected.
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
  public static final int ic_resize_specification_selected = 0x7f0806fe;
  public static final int ic_resource_import_local_music = 0x7f0806ff;
  public static final int ic_resource_import_next = 0x7f080700;
  public static final int ic_resource_import_type_file = 0x7f080701;
  public static final int ic_resource_import_type_video = 0x7f080702;
  public static final int ic_right = 0x7f080703;
  public static final int ic_save = 0x7f080704;
  /**
   * The history icons are a base, a delete icon and a dark delete icon, in that order. Only the
   * delete icon has a dark variant, at plus 1.
   */
  public static final int ic_search_history = 0x7f080705;
  public static final int ic_search_history_delete = 0x7f080706;
  public static final int ic_search_history_delete_dark = 0x7f080707;
  public static final int ic_select_default_brand_kit = 0x7f080708;
  /**
   * ic_shadow_drop_direction uses the singular shadow, so it sorts before every ic_shadows_type_
   * name because the underscore comes before s. The ten shadows_type constants then run from
   * 0x7f08070a to 0x7f080713, with none and selected_mask last by name.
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
  /**
   * Share names end in _dialog or _upload, and the full name sets the order. So a base with both
   * suffixes puts _dialog at one value and _upload at the next only where no other name sorts
   * between them.
   */
  public static final int ic_share_anyone_with_link = 0x7f080714;
  public static final int ic_share_choose_restricted = 0x7f080715;
  public static final int ic_share_cut = 0x7f080716;
  public static final int ic_share_delete_email = 0x7f080717;
  public static final int ic_share_facebook_dialog = 0x7f080718;
  public static final int ic_share_facebook_upload = 0x7f080719;
  public static final int ic_share_more_dialog = 0x7f08071a;
  public static final int ic_share_only_you_access = 0x7f08071b;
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
  public static final int ic_social_small_qrcode = 0x7f080726;
  /**
   * The four sticker icons take consecutive values, 0x7f080727 to 0x7f08072a, in name order.
   */
  public static final int ic_sticker_alpha_opacity = 0x7f080727;
  public static final int ic_sticker_chroma = 0x7f080728;
  public static final int ic_sticker_menu_blend = 0x7f080729;
  public static final int ic_sticker_shadows = 0x7f08072a;
  /**
   * ic_subtitle_item sorts ahead of all ic_subtitle_type_ names because i comes before t, which
   * makes it the one subtitle constant outside the type list.
   */
  public static final int ic_subtitle_item = 0x7f08072b;
  /**
   * Most subtitle types have a _large variant at plus 1, such as bubble_left at 0x7f08072c and
   * bubble_left_large at 0x7f08072d. director_music, shake, the three standard names and swipe
   * have none. For example, ic_subtitle_type_shake is 0x7f08073f, and the next value, 0x7f080740,
   * is ic_subtitle_type_standard. Adding 1 gives a large icon only where the table lists one.
   */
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
  /**
   * standard, standard_black_label and standard_white_stroke take three consecutive values, and
   * none has a large form.
   */
  public static final int ic_subtitle_type_standard = 0x7f080740;
  public static final int ic_subtitle_type_standard_black_label = 0x7f080741;
  public static final int ic_subtitle_type_standard_white_stroke = 0x7f080742;
  public static final int ic_subtitle_type_swipe = 0x7f080743;
  public static final int ic_subtitle_type_time_horizontal = 0x7f080744;
  public static final int ic_subtitle_type_time_horizontal_large = 0x7f080745;
  public static final int ic_subtitle_type_time_vertical = 0x7f080746;
  public static final int ic_subtitle_type_time_vertical_large = 0x7f080747;
  /**
   * title_with_star_lines sorts before title_with_sub because t comes before u, and each is
   * followed by its large form.
   */
  public static final int ic_subtitle_type_title_with_star_lines = 0x7f080748;
  public static final int ic_subtitle_type_title_with_star_lines_large = 0x7f080749;
  public static final int ic_subtitle_type_title_with_sub = 0x7f08074a;
  /**
   * This is the last and highest value, 0x7f08074b. It is title_with_sub plus 1 and closes the
   * range that began at 0x7f0805e5.
   */
  public static final int ic_subtitle_type_title_with_sub_large = 0x7f08074b;
}
