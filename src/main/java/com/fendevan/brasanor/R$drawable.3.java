/*
 * Declares class R$drawable as a flat table of named int constants, each public, static, final and
 * set from a hexadecimal literal, with no methods, state or logic beside them. Other code reads an
 * entry by name, such as R$drawable.ic_move. Because each field is a constant expression, the Java
 * compiler copies its number into any class that reads it rather than fetching it at run time, so
 * changing a value here has no effect on a reader until that reader is recompiled. Names run in
 * ascending character-code order and values rise with them, mostly in steps of one, so the list
 * reads as a sorted index in both directions. No call order or shared mutable state exists: every
 * field is fixed once the class is compiled.
 */
package com.fendevan.brasanor;

/**
 * Declared final, so no subclass can exist and every member is reached as a static field; nothing
 * here needs an instance, and no field can be reassigned after class initialisation.
 */
public final class R$drawable {
    /**
     * First and lowest value in this list: 0x7f080623 is 2131232291 in decimal, the form a logged
     * or printed int shows, so converting between the two helps when matching a logged number to
     * its name. Every value here starts with 0x7f, so the sign bit is clear and all of them are
     * positive ints.
     */
    public static final int ic_media_play_light=0x7f080623;
    public static final int ic_media_preview=0x7f080624;
    /**
     * The _dark form comes one value before its _light partner, as 0x7f080625 and 0x7f080626 show,
     * only because 'd' sorts before 'l'; the same dark-then-light order holds for every pair in
     * this list.
     */
    public static final int ic_media_stop_dark=0x7f080625;
    public static final int ic_media_stop_light=0x7f080626;
    /**
     * From here through the spacing entries, names come as a plain form followed by a _selected
     * form one value higher, for example ic_menu_anchor_bottom at 0x7f080627 and
     * ic_menu_anchor_bottom_selected at 0x7f080628. Nothing in the class links the two, so code
     * that gets one from the other by adding one depends on this ordering, not on any rule kept
     * here.
     */
    public static final int ic_menu_anchor_bottom=0x7f080627;
    public static final int ic_menu_anchor_bottom_selected=0x7f080628;
    public static final int ic_menu_anchor_middle=0x7f080629;
    public static final int ic_menu_anchor_middle_selected=0x7f08062a;
    public static final int ic_menu_anchor_top=0x7f08062b;
    public static final int ic_menu_anchor_top_selected=0x7f08062c;
    public static final int ic_menu_format_all_capital=0x7f08062d;
    public static final int ic_menu_format_all_capital_selected=0x7f08062e;
    public static final int ic_menu_format_all_lowercapital=0x7f08062f;
    public static final int ic_menu_format_all_lowercapital_selected=0x7f080630;
    public static final int ic_menu_format_bold=0x7f080631;
    public static final int ic_menu_format_bold_selected=0x7f080632;
    public static final int ic_menu_format_bottomline=0x7f080633;
    public static final int ic_menu_format_bottomline_selected=0x7f080634;
    public static final int ic_menu_format_default=0x7f080635;
    public static final int ic_menu_format_default_selected=0x7f080636;
    public static final int ic_menu_format_italics=0x7f080637;
    public static final int ic_menu_format_italics_selected=0x7f080638;
    public static final int ic_menu_format_list_number=0x7f080639;
    public static final int ic_menu_format_list_number_selected=0x7f08063a;
    public static final int ic_menu_format_list_point=0x7f08063b;
    public static final int ic_menu_format_list_point_selected=0x7f08063c;
    public static final int ic_menu_format_prelude_capital=0x7f08063d;
    public static final int ic_menu_format_prelude_capital_selected=0x7f08063e;
    public static final int ic_menu_format_vertical=0x7f08063f;
    public static final int ic_menu_format_vertical_selected=0x7f080640;
    /**
     * In the spacing entries the plain form carries a _normal suffix, yet each still sorts just
     * before its _selected partner, since 'n' precedes 's': 0x7f080641 then 0x7f080642.
     */
    public static final int ic_menu_spacing_custom_normal=0x7f080641;
    public static final int ic_menu_spacing_custom_selected=0x7f080642;
    public static final int ic_menu_spacing_default_normal=0x7f080643;
    public static final int ic_menu_spacing_default_selected=0x7f080644;
    /**
     * Order follows spelling, not meaning: ic_metronome_pause at 0x7f080645 sorts ahead of
     * ic_metronome_play at 0x7f080646 because 'a' precedes 'l' in the second letter after the p.
     */
    public static final int ic_metronome_pause=0x7f080645;
    public static final int ic_metronome_play=0x7f080646;
    public static final int ic_mosaic_blur=0x7f080647;
    public static final int ic_mosaic_hexagon=0x7f080648;
    public static final int ic_mosaic_square=0x7f080649;
    public static final int ic_mosaic_triangle=0x7f08064a;
    /**
     * Like each field here, ic_move can serve as a case label in a switch on int, because a static
     * final int with a literal initializer is a constant expression. Two labels with the same
     * value in one switch would not compile. Every value in this list is distinct, since each one
     * is strictly greater than the one before.
     */
    public static final int ic_move=0x7f08064b;
    /**
     * Frames 00 to 30 follow as _dark then _light pairs. The dark value for frame n is 0x7f08064c
     * + 2n and the light value is one more. For n = 30 that gives 0x7f08064c + 0x3c = 0x7f080688,
     * which matches ic_mr_button_connected_30_dark. The 31 pairs take 62 values, ending at
     * 0x7f080689. The two-digit numbers with leading zeros keep character order equal to numeric
     * order, so frame 10 lands after 09 rather than after 01.
     */
    public static final int ic_mr_button_connected_00_dark=0x7f08064c;
    public static final int ic_mr_button_connected_00_light=0x7f08064d;
    public static final int ic_mr_button_connected_01_dark=0x7f08064e;
    public static final int ic_mr_button_connected_01_light=0x7f08064f;
    public static final int ic_mr_button_connected_02_dark=0x7f080650;
    public static final int ic_mr_button_connected_02_light=0x7f080651;
    public static final int ic_mr_button_connected_03_dark=0x7f080652;
    public static final int ic_mr_button_connected_03_light=0x7f080653;
    public static final int ic_mr_button_connected_04_dark=0x7f080654;
    public static final int ic_mr_button_connected_04_light=0x7f080655;
    public static final int ic_mr_button_connected_05_dark=0x7f080656;
    public static final int ic_mr_button_connected_05_light=0x7f080657;
    public static final int ic_mr_button_connected_06_dark=0x7f080658;
    public static final int ic_mr_button_connected_06_light=0x7f080659;
    public static final int ic_mr_button_connected_07_dark=0x7f08065a;
    public static final int ic_mr_button_connected_07_light=0x7f08065b;
    public static final int ic_mr_button_connected_08_dark=0x7f08065c;
    public static final int ic_mr_button_connected_08_light=0x7f08065d;
    public static final int ic_mr_button_connected_09_dark=0x7f08065e;
    public static final int ic_mr_button_connected_09_light=0x7f08065f;
    public static final int ic_mr_button_connected_10_dark=0x7f080660;
    public static final int ic_mr_button_connected_10_light=0x7f080661;
    public static final int ic_mr_button_connected_11_dark=0x7f080662;
    public static final int ic_mr_button_connected_11_light=0x7f080663;
    public static final int ic_mr_button_connected_12_dark=0x7f080664;
    public static final int ic_mr_button_connected_12_light=0x7f080665;
    public static final int ic_mr_button_connected_13_dark=0x7f080666;
    public static final int ic_mr_button_connected_13_light=0x7f080667;
    public static final int ic_mr_button_connected_14_dark=0x7f080668;
    public static final int ic_mr_button_connected_14_light=0x7f080669;
    public static final int ic_mr_button_connected_15_dark=0x7f08066a;
    public static final int ic_mr_button_connected_15_light=0x7f08066b;
    public static final int ic_mr_button_connected_16_dark=0x7f08066c;
    public static final int ic_mr_button_connected_16_light=0x7f08066d;
    public static final int ic_mr_button_connected_17_dark=0x7f08066e;
    public static final int ic_mr_button_connected_17_light=0x7f08066f;
    public static final int ic_mr_button_connected_18_dark=0x7f080670;
    public static final int ic_mr_button_connected_18_light=0x7f080671;
    public static final int ic_mr_button_connected_19_dark=0x7f080672;
    public static final int ic_mr_button_connected_19_light=0x7f080673;
    public static final int ic_mr_button_connected_20_dark=0x7f080674;
    public static final int ic_mr_button_connected_20_light=0x7f080675;
    public static final int ic_mr_button_connected_21_dark=0x7f080676;
    public static final int ic_mr_button_connected_21_light=0x7f080677;
    public static final int ic_mr_button_connected_22_dark=0x7f080678;
    public static final int ic_mr_button_connected_22_light=0x7f080679;
    public static final int ic_mr_button_connected_23_dark=0x7f08067a;
    public static final int ic_mr_button_connected_23_light=0x7f08067b;
    public static final int ic_mr_button_connected_24_dark=0x7f08067c;
    public static final int ic_mr_button_connected_24_light=0x7f08067d;
    public static final int ic_mr_button_connected_25_dark=0x7f08067e;
    public static final int ic_mr_button_connected_25_light=0x7f08067f;
    public static final int ic_mr_button_connected_26_dark=0x7f080680;
    public static final int ic_mr_button_connected_26_light=0x7f080681;
    public static final int ic_mr_button_connected_27_dark=0x7f080682;
    public static final int ic_mr_button_connected_27_light=0x7f080683;
    public static final int ic_mr_button_connected_28_dark=0x7f080684;
    public static final int ic_mr_button_connected_28_light=0x7f080685;
    public static final int ic_mr_button_connected_29_dark=0x7f080686;
    public static final int ic_mr_button_connected_29_light=0x7f080687;
    public static final int ic_mr_button_connected_30_dark=0x7f080688;
    public static final int ic_mr_button_connected_30_light=0x7f080689;
    /**
     * The _connecting_ frames sort after the _connected_ ones because 'i' follows 'e', and they
     * pick up at 0x7f08068a, right after connected frame 30 light. They have the same shape: the
     * dark value for frame n is 0x7f08068a + 2n, so frame 15 dark is 0x7f08068a + 0x1e =
     * 0x7f0806a8, and frame 30 light at 0x7f0806c7 ends the run.
     */
    public static final int ic_mr_button_connecting_00_dark=0x7f08068a;
    public static final int ic_mr_button_connecting_00_light=0x7f08068b;
    public static final int ic_mr_button_connecting_01_dark=0x7f08068c;
    public static final int ic_mr_button_connecting_01_light=0x7f08068d;
    public static final int ic_mr_button_connecting_02_dark=0x7f08068e;
    public static final int ic_mr_button_connecting_02_light=0x7f08068f;
    public static final int ic_mr_button_connecting_03_dark=0x7f080690;
    public static final int ic_mr_button_connecting_03_light=0x7f080691;
    public static final int ic_mr_button_connecting_04_dark=0x7f080692;
    public static final int ic_mr_button_connecting_04_light=0x7f080693;
    public static final int ic_mr_button_connecting_05_dark=0x7f080694;
    public static final int ic_mr_button_connecting_05_light=0x7f080695;
    public static final int ic_mr_button_connecting_06_dark=0x7f080696;
    public static final int ic_mr_button_connecting_06_light=0x7f080697;
    public static final int ic_mr_button_connecting_07_dark=0x7f080698;
    public static final int ic_mr_button_connecting_07_light=0x7f080699;
    public static final int ic_mr_button_connecting_08_dark=0x7f08069a;
    public static final int ic_mr_button_connecting_08_light=0x7f08069b;
    public static final int ic_mr_button_connecting_09_dark=0x7f08069c;
    public static final int ic_mr_button_connecting_09_light=0x7f08069d;
    public static final int ic_mr_button_connecting_10_dark=0x7f08069e;
    public static final int ic_mr_button_connecting_10_light=0x7f08069f;
    public static final int ic_mr_button_connecting_11_dark=0x7f0806a0;
    public static final int ic_mr_button_connecting_11_light=0x7f0806a1;
    public static final int ic_mr_button_connecting_12_dark=0x7f0806a2;
    public static final int ic_mr_button_connecting_12_light=0x7f0806a3;
    public static final int ic_mr_button_connecting_13_dark=0x7f0806a4;
    public static final int ic_mr_button_connecting_13_light=0x7f0806a5;
    public static final int ic_mr_button_connecting_14_dark=0x7f0806a6;
    public static final int ic_mr_button_connecting_14_light=0x7f0806a7;
    public static final int ic_mr_button_connecting_15_dark=0x7f0806a8;
    public static final int ic_mr_button_connecting_15_light=0x7f0806a9;
    public static final int ic_mr_button_connecting_16_dark=0x7f0806aa;
    public static final int ic_mr_button_connecting_16_light=0x7f0806ab;
    public static final int ic_mr_button_connecting_17_dark=0x7f0806ac;
    public static final int ic_mr_button_connecting_17_light=0x7f0806ad;
    public static final int ic_mr_button_connecting_18_dark=0x7f0806ae;
    public static final int ic_mr_button_connecting_18_light=0x7f0806af;
    public static final int ic_mr_button_connecting_19_dark=0x7f0806b0;
    public static final int ic_mr_button_connecting_19_light=0x7f0806b1;
    public static final int ic_mr_button_connecting_20_dark=0x7f0806b2;
    public static final int ic_mr_button_connecting_20_light=0x7f0806b3;
    public static final int ic_mr_button_connecting_21_dark=0x7f0806b4;
    public static final int ic_mr_button_connecting_21_light=0x7f0806b5;
    public static final int ic_mr_button_connecting_22_dark=0x7f0806b6;
    public static final int ic_mr_button_connecting_22_light=0x7f0806b7;
    public static final int ic_mr_button_connecting_23_dark=0x7f0806b8;
    public static final int ic_mr_button_connecting_23_light=0x7f0806b9;
    public static final int ic_mr_button_connecting_24_dark=0x7f0806ba;
    public static final int ic_mr_button_connecting_24_light=0x7f0806bb;
    public static final int ic_mr_button_connecting_25_dark=0x7f0806bc;
    public static final int ic_mr_button_connecting_25_light=0x7f0806bd;
    public static final int ic_mr_button_connecting_26_dark=0x7f0806be;
    public static final int ic_mr_button_connecting_26_light=0x7f0806bf;
    public static final int ic_mr_button_connecting_27_dark=0x7f0806c0;
    public static final int ic_mr_button_connecting_27_light=0x7f0806c1;
    public static final int ic_mr_button_connecting_28_dark=0x7f0806c2;
    public static final int ic_mr_button_connecting_28_light=0x7f0806c3;
    public static final int ic_mr_button_connecting_29_dark=0x7f0806c4;
    public static final int ic_mr_button_connecting_29_light=0x7f0806c5;
    public static final int ic_mr_button_connecting_30_dark=0x7f0806c6;
    public static final int ic_mr_button_connecting_30_light=0x7f0806c7;
    /**
     * The disabled, disconnected and grey entries sort after connecting, so their values
     * 0x7f0806c8 to 0x7f0806cc follow on directly from connecting frame 30 light.
     */
    public static final int ic_mr_button_disabled_dark=0x7f0806c8;
    public static final int ic_mr_button_disabled_light=0x7f0806c9;
    public static final int ic_mr_button_disconnected_dark=0x7f0806ca;
    public static final int ic_mr_button_disconnected_light=0x7f0806cb;
    public static final int ic_mr_button_grey=0x7f0806cc;
    public static final int ic_mtrl_checked_circle=0x7f0806cd;
    public static final int ic_mtrl_chip_checked_black=0x7f0806ce;
    public static final int ic_mtrl_chip_checked_circle=0x7f0806cf;
    public static final int ic_mtrl_chip_close_circle=0x7f0806d0;
    public static final int ic_my_favorites=0x7f0806d1;
    public static final int ic_my_filter=0x7f0806d2;
    public static final int ic_my_template_create=0x7f0806d3;
    public static final int ic_my_templates_arrow=0x7f0806d4;
    public static final int ic_named_close_4d000000=0x7f0806d5;
    public static final int ic_next=0x7f0806d6;
    public static final int ic_option_add=0x7f0806d7;
    public static final int ic_option_delete=0x7f0806d8;
    public static final int ic_option_more=0x7f0806d9;
    public static final int ic_option_rename=0x7f0806da;
    public static final int ic_option_share=0x7f0806db;
    public static final int ic_option_star=0x7f0806dc;
    public static final int ic_option_star_cancel=0x7f0806dd;
    public static final int ic_paste_filter=0x7f0806de;
    public static final int ic_photo_camera_white_24dp=0x7f0806df;
    public static final int ic_photo_camera_white_40dp=0x7f0806e0;
    public static final int ic_play_circle_outline_white_48dp=0x7f0806e1;
    public static final int ic_player_video_pause=0x7f0806e2;
    public static final int ic_player_video_play=0x7f0806e3;
    public static final int ic_popup_create_folder=0x7f0806e4;
    public static final int ic_popup_multi_select=0x7f0806e5;
    public static final int ic_popup_scan=0x7f0806e6;
    /**
     * Values step from 0x7f0806e6 on ic_popup_scan to 0x7f0806e8 here, passing over one number.
     * From this entry on, the start value 0x7f080623 plus an entry's position in this list comes
     * out one too low, so entries must be found by name, not by counting.
     */
    public static final int ic_pro_logo=0x7f0806e8;
    /**
     * The _2 suffix sorts after the bare name and before ic_profile_tag_add, because the bare name
     * is a prefix of it and '_' (0x5F) precedes 'f' (0x66).
     */
    public static final int ic_pro_logo_2=0x7f0806e9;
    public static final int ic_profile_tag_add=0x7f0806ea;
    public static final int ic_project_type_choose=0x7f0806eb;
    public static final int ic_provider_four_square=0x7f0806ec;
    public static final int ic_publish_template_arrow_right=0x7f0806ed;
    public static final int ic_publish_template_cover_clip_crop=0x7f0806ee;
    public static final int ic_publish_template_crop_footage_size=0x7f0806ef;
    public static final int ic_publish_template_footage_size_checked=0x7f0806f0;
    public static final int ic_publish_template_full_footage_size=0x7f0806f1;
    public static final int ic_qq=0x7f0806f2;
    public static final int ic_remove_bg_brush=0x7f0806f3;
    public static final int ic_remove_bg_brush_selected=0x7f0806f4;
    public static final int ic_remove_bg_choose_precision=0x7f0806f5;
    public static final int ic_remove_bg_preview=0x7f0806f6;
    public static final int ic_remove_bg_restore=0x7f0806f7;
    public static final int ic_remove_bg_smart_removal=0x7f0806f8;
    public static final int ic_remove_bg_smear=0x7f0806f9;
    public static final int ic_remove_bg_wipe=0x7f0806fa;
    public static final int ic_remove_bg_wipe_selected=0x7f0806fb;
    public static final int ic_rename=0x7f0806fc;
    public static final int ic_reset_edit_view=0x7f0806fd;
    /**
     * Another step of two, from 0x7f0806fd on ic_reset_edit_view to 0x7f0806ff here, so a guess
     * from position is now two too low.
     */
    public static final int ic_resource_import_local_music=0x7f0806ff;
    public static final int ic_resource_import_next=0x7f080700;
    public static final int ic_resource_import_type_file=0x7f080701;
    public static final int ic_resource_import_type_video=0x7f080702;
    public static final int ic_right=0x7f080703;
    public static final int ic_save=0x7f080704;
    public static final int ic_search_history=0x7f080705;
    public static final int ic_search_history_delete=0x7f080706;
    public static final int ic_search_history_delete_dark=0x7f080707;
    public static final int ic_select_default_brand_kit=0x7f080708;
    /**
     * ic_shadow_drop_direction sorts ahead of every ic_shadows_type entry because, after the
     * shared "ic_shadow", '_' (0x5F) comes before 's' (0x73). That is why its value 0x7f080709 is
     * lower than the whole shadows group.
     */
    public static final int ic_shadow_drop_direction=0x7f080709;
    public static final int ic_shadows_type_angle=0x7f08070a;
    public static final int ic_shadows_type_drop=0x7f08070b;
    public static final int ic_shadows_type_glow=0x7f08070c;
    public static final int ic_shadows_type_glow_around=0x7f08070d;
    public static final int ic_shadows_type_glow_bottom=0x7f08070e;
    public static final int ic_shadows_type_glow_bottom_right=0x7f08070f;
    public static final int ic_shadows_type_glow_top=0x7f080710;
    public static final int ic_shadows_type_glow_top_left=0x7f080711;
    public static final int ic_shadows_type_none=0x7f080712;
    public static final int ic_shadows_type_selected_mask=0x7f080713;
    /**
     * The share entries run without a break from 0x7f080714 to 0x7f080725: 0x725 - 0x714 = 0x11,
     * plus one gives eighteen consecutive values.
     */
    public static final int ic_share_anyone_with_link=0x7f080714;
    public static final int ic_share_choose_restricted=0x7f080715;
    public static final int ic_share_cut=0x7f080716;
    public static final int ic_share_delete_email=0x7f080717;
    public static final int ic_share_facebook_dialog=0x7f080718;
    public static final int ic_share_facebook_upload=0x7f080719;
    public static final int ic_share_more_dialog=0x7f08071a;
    public static final int ic_share_only_you_access=0x7f08071b;
    public static final int ic_share_qr_code_dialog=0x7f08071c;
    public static final int ic_share_twitter_dialog=0x7f08071d;
    public static final int ic_share_twitter_upload=0x7f08071e;
    public static final int ic_share_url_dialog=0x7f08071f;
    public static final int ic_share_wechat_dialog=0x7f080720;
    public static final int ic_share_wechat_moment_dialog=0x7f080721;
    public static final int ic_share_weibo_dialog=0x7f080722;
    public static final int ic_share_weibo_upload=0x7f080723;
    public static final int ic_share_wx_moments_upload=0x7f080724;
    public static final int ic_share_wx_upload=0x7f080725;
    public static final int ic_social_small_qrcode=0x7f080726;
    public static final int ic_sticker_alpha_opacity=0x7f080727;
    public static final int ic_sticker_chroma=0x7f080728;
    public static final int ic_sticker_menu_blend=0x7f080729;
    public static final int ic_sticker_shadows=0x7f08072a;
    public static final int ic_subtitle_item=0x7f08072b;
    /**
     * Many subtitle-type names pair a base form with a _large form one value higher, such as
     * bubble_left at 0x7f08072c and bubble_left_large at 0x7f08072d. Director_music, shake, swipe,
     * the standard variants and both background entries have no _large partner, so the +1 relation
     * does not hold across the whole group.
     */
    public static final int ic_subtitle_type_bubble_left=0x7f08072c;
    public static final int ic_subtitle_type_bubble_left_large=0x7f08072d;
    public static final int ic_subtitle_type_bubble_right=0x7f08072e;
    public static final int ic_subtitle_type_bubble_right_large=0x7f08072f;
    public static final int ic_subtitle_type_date_horizontal=0x7f080730;
    public static final int ic_subtitle_type_date_horizontal_large=0x7f080731;
    public static final int ic_subtitle_type_date_vertical=0x7f080732;
    public static final int ic_subtitle_type_date_vertical_large=0x7f080733;
    public static final int ic_subtitle_type_director_music=0x7f080734;
    public static final int ic_subtitle_type_film=0x7f080735;
    public static final int ic_subtitle_type_film_large=0x7f080736;
    public static final int ic_subtitle_type_frame=0x7f080737;
    public static final int ic_subtitle_type_frame_large=0x7f080738;
    public static final int ic_subtitle_type_location_horizontal=0x7f080739;
    public static final int ic_subtitle_type_location_horizontal_large=0x7f08073a;
    public static final int ic_subtitle_type_location_vertical=0x7f08073b;
    public static final int ic_subtitle_type_location_vertical_large=0x7f08073c;
    public static final int ic_subtitle_type_mask=0x7f08073d;
    public static final int ic_subtitle_type_mask_large=0x7f08073e;
    public static final int ic_subtitle_type_shake=0x7f08073f;
    public static final int ic_subtitle_type_standard=0x7f080740;
    public static final int ic_subtitle_type_standard_black_label=0x7f080741;
    public static final int ic_subtitle_type_standard_white_stroke=0x7f080742;
    public static final int ic_subtitle_type_swipe=0x7f080743;
    public static final int ic_subtitle_type_time_horizontal=0x7f080744;
    public static final int ic_subtitle_type_time_horizontal_large=0x7f080745;
    public static final int ic_subtitle_type_time_vertical=0x7f080746;
    public static final int ic_subtitle_type_time_vertical_large=0x7f080747;
    public static final int ic_subtitle_type_title_with_star_lines=0x7f080748;
    public static final int ic_subtitle_type_title_with_star_lines_large=0x7f080749;
    public static final int ic_subtitle_type_title_with_sub=0x7f08074a;
    public static final int ic_subtitle_type_title_with_sub_large=0x7f08074b;
    public static final int ic_subtitle_type_title_with_under_line=0x7f08074c;
    public static final int ic_subtitle_type_title_with_under_line_large=0x7f08074d;
    public static final int ic_subtitle_type_white_background=0x7f08074e;
    public static final int ic_subtitle_type_with_background=0x7f08074f;
    /**
     * A third step of two: 0x7f08074f on ic_subtitle_type_with_background is followed by
     * 0x7f080751 here.
     */
    public static final int ic_template_category_list_more=0x7f080751;
    public static final int ic_template_export_check_bg=0x7f080752;
    public static final int ic_template_export_checked=0x7f080753;
    public static final int ic_template_export_help=0x7f080754;
    public static final int ic_template_export_normal=0x7f080755;
    public static final int ic_template_export_page_count=0x7f080756;
    /**
     * A fourth step of two, 0x7f080756 then 0x7f080758. From here to the end, value = 0x7f080623 +
     * position + 4. For the final entry at position 328 (0x148) that gives 0x7f080623 + 0x148 + 4
     * = 0x7f08076f, matching its literal.
     */
    public static final int ic_text_alignment_center=0x7f080758;
    /**
     * For each alignment, names run plain, _selected, _unselected, _vertical, because 's' precedes
     * 'u' precedes 'v'. The values 0x7f080758 to 0x7f08075b follow that spelling order, not any
     * grouping by state.
     */
    public static final int ic_text_alignment_center_selected=0x7f080759;
    public static final int ic_text_alignment_center_unselected=0x7f08075a;
    public static final int ic_text_alignment_center_vertical=0x7f08075b;
    public static final int ic_text_alignment_normal=0x7f08075c;
    public static final int ic_text_alignment_normal_selected=0x7f08075d;
    public static final int ic_text_alignment_normal_unselected=0x7f08075e;
    public static final int ic_text_alignment_normal_vertical=0x7f08075f;
    public static final int ic_text_alignment_opposite=0x7f080760;
    public static final int ic_text_alignment_opposite_selected=0x7f080761;
    public static final int ic_text_alignment_opposite_unselected=0x7f080762;
    public static final int ic_text_alignment_opposite_vertical=0x7f080763;
    /**
     * The vertical_* entries sort after every horizontal alignment name because "vertical" follows
     * "opposite", and they come only as plain and _selected pairs one value apart, with no
     * _unselected form.
     */
    public static final int ic_text_alignment_vertical_center=0x7f080764;
    public static final int ic_text_alignment_vertical_center_selected=0x7f080765;
    public static final int ic_text_alignment_vertical_normal=0x7f080766;
    public static final int ic_text_alignment_vertical_normal_selected=0x7f080767;
    public static final int ic_text_alignment_vertical_opposite=0x7f080768;
    public static final int ic_text_alignment_vertical_opposite_selected=0x7f080769;
    /**
     * The bg, normal and selected suffixes land at 0x7f08076a, 0x7f08076b and 0x7f08076c in that
     * order because 'b' < 'n' < 's'.
     */
    public static final int ic_text_attribute_bg=0x7f08076a;
    public static final int ic_text_attribute_normal=0x7f08076b;
    public static final int ic_text_attribute_selected=0x7f08076c;
    public static final int ic_text_color_theme_add=0x7f08076d;
    /**
     * all_capital sorts before all_lowercapital since 'c' precedes 'l', just as in the
     * ic_menu_format pair at 0x7f08062d and 0x7f08062f.
     */
    public static final int ic_text_format_font_all_capital=0x7f08076e;
    /**
     * Last and highest value here, 0x7f08076f.
     */
    public static final int ic_text_format_font_all_lowercapital=0x7f08076f;
}
