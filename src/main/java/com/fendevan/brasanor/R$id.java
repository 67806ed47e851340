/*
 * Holds a fixed table of named int codes as public static final fields, so other code can use a
 * name instead of a bare number. The class has no state and no behavior: it is final and its only
 * constructor is private, so it is never instantiated or extended. Each field is set from an int
 * literal, which makes it a compile-time constant that javac copies into every class that reads
 * it. Values generally rise with the character-code order of the names, and many numbers inside
 * the range are skipped.
 */
package com.fendevan.brasanor;

/**
 * The dollar sign is an ordinary identifier character in Java. A nested class named id inside a
 * class R in this same package would also have the binary name com.fendevan.brasanor.R$id, so the
 * two could not exist together.
 */
public final class R$id {
  /**
   * Lowest value in the table. With zoom at 2131364754 as the highest, the listed codes span
   * 2131364754 - 2131361792 = 2962 numbers, and many numbers inside that span are not used by any
   * name.
   */
  public static final int ALT = 2131361792;

  /**
   * The order follows character codes, not dictionary order. BOTTOM_END (2131361793) comes before
   * BOTTOM_START (2131361794) because 'E' sorts before 'S' at the first position where the names
   * differ.
   */
  public static final int BOTTOM_END = 2131361793;

  public static final int BOTTOM_START = 2131361794;

  /**
   * Follows BOTTOM_START (2131361794) at 2131361795 because uppercase 'O' (code 79) sorts before
   * lowercase 'a' (code 97). All-caps and capitalised names therefore come before lowercase names
   * that start with the same letter.
   */
  public static final int BaseQuickAdapter_databinding_support = 2131361795;

  public static final int BaseQuickAdapter_dragging_support = 2131361796;

  public static final int BaseQuickAdapter_swiping_support = 2131361797;

  public static final int BaseQuickAdapter_viewholder_support = 2131361798;

  /**
   * CTRL takes the next number, 2131361799, after the four BaseQuickAdapter_ names.
   * "BaseQuickAdapter" sorts before "CTRL" because 'B' comes before 'C'.
   */
  public static final int CTRL = 2131361799;

  public static final int FUNCTION = 2131361800;

  /**
   * FixedBehind (2131361801) sorts before FixedFront (2131361802) because 'B' comes before 'F'
   * after the shared prefix "Fixed".
   */
  public static final int FixedBehind = 2131361801;

  public static final int FixedFront = 2131361802;

  /**
   * The value goes from FixedFront at 2131361802 to META at 2131361804, so 2131361803 belongs to
   * no name in this table. Don't assume consecutive names have consecutive values.
   */
  public static final int META = 2131361804;

  /**
   * MatchLayout (2131361805) follows META (2131361804) because uppercase 'E' (69) sorts before
   * lowercase 'a' (97) in the second character.
   */
  public static final int MatchLayout = 2131361805;

  public static final int NO_DEBUG = 2131361806;

  public static final int SHIFT = 2131361807;

  public static final int SHOW_ALL = 2131361808;

  public static final int SHOW_PATH = 2131361809;

  public static final int SHOW_PROGRESS = 2131361810;

  /**
   * SYM (2131361811) comes before Scale (2131361812) because 'Y' (89) sorts below 'c' (99). The
   * split between uppercase and lowercase again decides the order.
   */
  public static final int SYM = 2131361811;

  public static final int Scale = 2131361812;

  public static final int TOP_END = 2131361813;

  public static final int TOP_START = 2131361814;

  /**
   * Translate (2131361815) is the last capitalised name. The first all-lowercase name, accelerate,
   * takes the next value, 2131361816.
   */
  public static final int Translate = 2131361815;

  public static final int accelerate = 2131361816;

  public static final int accessibility_action_clickable_span = 2131361817;

  /**
   * The numbered names that follow sort as text, not as numbers. A trailing "10" sorts right after
   * "1" because the shorter name is a prefix of the longer one.
   */
  public static final int accessibility_custom_action_0 = 2131361818;

  /**
   * accessibility_custom_action_1 is 2131361819, and _10 through _19 take 2131361820 to 2131361829
   * before _2 appears at 2131361830. Any code that turns an index into an action id by adding to
   * _0 (2131361818) would therefore get the wrong constant.
   */
  public static final int accessibility_custom_action_1 = 2131361819;

  public static final int accessibility_custom_action_10 = 2131361820;

  public static final int accessibility_custom_action_11 = 2131361821;

  public static final int accessibility_custom_action_12 = 2131361822;

  public static final int accessibility_custom_action_13 = 2131361823;

  public static final int accessibility_custom_action_14 = 2131361824;

  public static final int accessibility_custom_action_15 = 2131361825;

  public static final int accessibility_custom_action_16 = 2131361826;

  public static final int accessibility_custom_action_17 = 2131361827;

  public static final int accessibility_custom_action_18 = 2131361828;

  public static final int accessibility_custom_action_19 = 2131361829;

  /**
   * Worked check: accessibility_custom_action_2 is 2131361830, which is 12 above _0 (2131361818),
   * not 2, because _1 and the ten names _10 to _19 all sort in between.
   */
  public static final int accessibility_custom_action_2 = 2131361830;

  public static final int accessibility_custom_action_20 = 2131361831;

  public static final int accessibility_custom_action_21 = 2131361832;

  public static final int accessibility_custom_action_22 = 2131361833;

  public static final int accessibility_custom_action_23 = 2131361834;

  public static final int accessibility_custom_action_24 = 2131361835;

  public static final int accessibility_custom_action_25 = 2131361836;

  public static final int accessibility_custom_action_26 = 2131361837;

  public static final int accessibility_custom_action_27 = 2131361838;

  public static final int accessibility_custom_action_28 = 2131361839;

  public static final int accessibility_custom_action_29 = 2131361840;

  /**
   * accessibility_custom_action_3 (2131361841) likewise sits 11 above _2. The ten names _20 to _29
   * come first, and _3 follows _29 at 2131361840.
   */
  public static final int accessibility_custom_action_3 = 2131361841;

  public static final int accessibility_custom_action_30 = 2131361842;

  public static final int accessibility_custom_action_31 = 2131361843;

  /**
   * From _4 onward the single-digit names are consecutive again: _4 is 2131361844, and each later
   * digit adds one, up to _9 at 2131361849.
   */
  public static final int accessibility_custom_action_4 = 2131361844;

  public static final int accessibility_custom_action_5 = 2131361845;

  public static final int accessibility_custom_action_6 = 2131361846;

  public static final int accessibility_custom_action_7 = 2131361847;

  public static final int accessibility_custom_action_8 = 2131361848;

  public static final int accessibility_custom_action_9 = 2131361849;

  /**
   * action0 (2131361850) comes first among the "action" names because the digit '0' (48) sorts
   * below any letter and below the underscore.
   */
  public static final int action0 = 2131361850;

  public static final int actionDown = 2131361851;

  public static final int actionDownUp = 2131361852;

  public static final int actionUp = 2131361853;

  /**
   * action_bar (2131361854) comes after actionUp (2131361853) because the underscore '_' (95)
   * sorts above the uppercase letters 'D' and 'U' and below every lowercase letter.
   */
  public static final int action_bar = 2131361854;

  public static final int action_bar_activity_content = 2131361855;

  public static final int action_bar_container = 2131361856;

  public static final int action_bar_root = 2131361857;

  public static final int action_bar_spinner = 2131361858;

  public static final int action_bar_subtitle = 2131361859;

  public static final int action_bar_title = 2131361860;

  public static final int action_container = 2131361861;

  public static final int action_context_bar = 2131361862;

  public static final int action_divider = 2131361863;

  public static final int action_image = 2131361864;

  public static final int action_menu_divider = 2131361865;

  public static final int action_menu_presenter = 2131361866;

  public static final int action_mode_bar = 2131361867;

  public static final int action_mode_bar_stub = 2131361868;

  public static final int action_mode_close_button = 2131361869;

  public static final int action_text = 2131361870;

  /**
   * actions (2131361871) follows action_text (2131361870) because lowercase 's' (115) sorts above
   * '_' (95) at the seventh character.
   */
  public static final int actions = 2131361871;

  public static final int actionsContainer = 2131361872;

  public static final int actionsView = 2131361873;

  public static final int activity_chooser_view_content = 2131361874;

  /**
   * Jumps from activity_chooser_view_content at 2131361874 to 2131361876, leaving 2131361875
   * unassigned here.
   */
  public static final int ad_background_image_view = 2131361876;

  public static final int ad_container = 2131361877;

  public static final int ad_full_id = 2131361878;

  public static final int ad_image_view = 2131361879;

  public static final int ad_in_progress_label = 2131361880;

  public static final int ad_label = 2131361881;

  public static final int ad_skip_button = 2131361882;

  public static final int ad_skip_text = 2131361883;

  public static final int ad_small_id = 2131361884;

  public static final int ad_time = 2131361885;

  public static final int add = 2131361886;

  public static final int adjust_height = 2131361887;

  public static final int adjust_width = 2131361888;

  public static final int airDropDivider = 2131361889;

  public static final int albumDivision = 2131361890;

  public static final int album_cover = 2131361891;

  public static final int album_media_count = 2131361892;

  public static final int album_name = 2131361893;

  public static final int alertTitle = 2131361894;

  public static final int aligned = 2131361895;

  public static final int all = 2131361896;

  public static final int allStates = 2131361897;

  public static final int always = 2131361898;

  /**
   * Moves from always at 2131361898 to 2131361901, so 2131361899 and 2131361900 are not used by
   * any name in this table.
   */
  public static final int animateToEnd = 2131361901;

  public static final int animateToStart = 2131361902;

  public static final int antiClockwise = 2131361903;

  public static final int anticipate = 2131361904;

  public static final int appBarLayout = 2131361905;

  public static final int appDivider = 2131361906;

  public static final int app_bar = 2131361907;

  public static final int app_video_brightness = 2131361908;

  public static final int app_video_brightness_box = 2131361909;

  public static final int app_video_brightness_icon = 2131361910;

  public static final int arc = 2131361911;

  public static final int asConfigured = 2131361912;

  public static final int aspectRatioFrameLayout = 2131361913;

  public static final int async = 2131361914;

  public static final int attributionContainer = 2131361915;

  public static final int audio_list_view = 2131361916;

  public static final int auto = 2131361917;

  public static final int autoComplete = 2131361918;

  public static final int autoCompleteToEnd = 2131361919;

  public static final int autoCompleteToStart = 2131361920;

  public static final int automatic = 2131361921;

  public static final int avatarTopGuideline = 2131361922;

  public static final int back = 2131361923;

  public static final int back_tiny = 2131361924;

  public static final int background_image_view = 2131361925;

  public static final int background_place_holder_image_view = 2131361926;

  public static final int bannerImage = 2131361927;

  public static final int barrier = 2131361928;

  public static final int baseline = 2131361929;

  /**
   * baseline is 2131361929 and beginning is 2131361931, so 2131361930 has no name here.
   */
  public static final int beginning = 2131361931;

  public static final int bestChoice = 2131361932;

  public static final int bgView = 2131361933;

  /**
   * bgView ends at 2131361933 and blocking starts at 2131361937, so three numbers (2131361934 to
   * 2131361936) are skipped.
   */
  public static final int blocking = 2131361937;

  /**
   * Skips 2131361938 between blocking (2131361937) and this value.
   */
  public static final int blurred_background_image_view = 2131361939;

  public static final int body = 2131361940;

  public static final int bottom = 2131361941;

  public static final int bottomDivider = 2131361942;

  /**
   * bottomDivider is 2131361942 and bottom_progressbar is 2131361944, so 2131361943 is skipped.
   * bottomDivider sorts before bottom_progressbar because 'D' (68) comes before '_' (95).
   */
  public static final int bottom_progressbar = 2131361944;

  public static final int bottom_separator = 2131361945;

  public static final int bottom_to_top = 2131361946;

  public static final int bounce = 2131361947;

  /**
   * bounce is 2131361947 and box_count is 2131361951, a gap of three unused numbers (2131361948 to
   * 2131361950).
   */
  public static final int box_count = 2131361951;

  public static final int browser_actions_header_text = 2131361952;

  public static final int browser_actions_menu_item_icon = 2131361953;

  public static final int browser_actions_menu_item_text = 2131361954;

  public static final int browser_actions_menu_items = 2131361955;

  public static final int browser_actions_menu_view = 2131361956;

  public static final int btApply = 2131361957;

  public static final int btCancel = 2131361958;

  public static final int btConfirm = 2131361959;

  public static final int btContinue = 2131361960;

  /**
   * 2131361961 is skipped between btContinue (2131361960) and btEmpty (2131361962).
   */
  public static final int btEmpty = 2131361962;

  public static final int btNext = 2131361963;

  public static final int btOpen = 2131361964;

  public static final int btRemoveAds = 2131361965;

  public static final int btSave = 2131361966;

  public static final int btSubscribe = 2131361967;

  public static final int btTellUs = 2131361968;

  public static final int btnDelete = 2131361969;

  public static final int btnFacebook = 2131361970;

  public static final int btnGoogle = 2131361971;

  public static final int btnTiktok = 2131361972;

  public static final int btnTwitter = 2131361973;

  public static final int btnWeibo = 2131361974;

  public static final int btnWx = 2131361975;

  public static final int bufferingAnimation = 2131361976;

  public static final int button = 2131361977;

  public static final int buttonDivider = 2131361978;

  public static final int buttonPanel = 2131361979;

  /**
   * button_0 to button_3 take consecutive values, 2131361980 to 2131361983, because single digits
   * sort the same as text or as numbers.
   */
  public static final int button_0 = 2131361980;

  public static final int button_1 = 2131361981;

  public static final int button_2 = 2131361982;

  public static final int button_3 = 2131361983;

  public static final int button_all = 2131361984;

  public static final int button_animated = 2131361985;

  public static final int button_photo = 2131361986;

  public static final int button_play_pause_toggle = 2131361987;

  public static final int button_video = 2131361988;

  public static final int bvAdvertising = 2131361989;

  public static final int bvp_layout_indicator = 2131361990;

  /**
   * 2131361991 is skipped between bvp_layout_indicator (2131361990) and callMeasure (2131361992).
   */
  public static final int callMeasure = 2131361992;

  public static final int call_to_action_view = 2131361993;

  public static final int cancel = 2131361994;

  public static final int cancel_action = 2131361995;

  public static final int cancel_button = 2131361996;

  public static final int captionsButton = 2131361997;

  public static final int cardView = 2131361998;

  public static final int cardViewColor = 2131361999;

  public static final int cardViewContent = 2131362000;

  public static final int carryVelocity = 2131362001;

  public static final int cast_button_type_closed_caption = 2131362002;

  public static final int cast_button_type_custom = 2131362003;

  public static final int cast_button_type_empty = 2131362004;

  public static final int cast_button_type_forward_30_seconds = 2131362005;

  public static final int cast_button_type_mute_toggle = 2131362006;

  public static final int cast_button_type_play_pause_toggle = 2131362007;

  public static final int cast_button_type_rewind_30_seconds = 2131362008;

  public static final int cast_button_type_skip_next = 2131362009;

  public static final int cast_button_type_skip_previous = 2131362010;

  public static final int cast_device_chooser_learn_more = 2131362011;

  public static final int cast_device_chooser_list = 2131362012;

  public static final int cast_device_chooser_progress_bar = 2131362013;

  public static final int cast_device_chooser_search_status = 2131362014;

  public static final int cast_device_chooser_searching = 2131362015;

  public static final int cast_device_chooser_title = 2131362016;

  public static final int cast_device_chooser_wifi_warning = 2131362017;

  public static final int cast_device_chooser_wifi_warning_description = 2131362018;

  public static final int cast_device_chooser_zero_devices = 2131362019;

  public static final int cast_device_chooser_zero_devices_status = 2131362020;

  public static final int cast_featurehighlight_help_text_body_view = 2131362021;

  public static final int cast_featurehighlight_help_text_header_view = 2131362022;

  public static final int cast_featurehighlight_view = 2131362023;

  public static final int cast_notification_id = 2131362024;

  public static final int cast_seek_bar = 2131362025;

  public static final int cbClipSelectAll = 2131362026;

  public static final int cbCopyright = 2131362027;

  public static final int cbFavorite = 2131362028;

  /**
   * 2131362029 is skipped between cbFavorite (2131362028) and cbPasswordVisible (2131362030).
   */
  public static final int cbPasswordVisible = 2131362030;

  public static final int cbPolicy = 2131362031;

  public static final int cbSelect = 2131362032;

  public static final int cbSelected = 2131362033;

  public static final int cbShowOverlapLayer = 2131362034;

  public static final int cbTextSelectAll = 2131362035;

  public static final int ccvActiveWordColorPanel = 2131362036;

  public static final int ccvColorPanel = 2131362037;

  public static final int ccvLabelColorPanel = 2131362038;

  public static final int ccvShadowColorPanel = 2131362039;

  public static final int ccvStrokeColorPanel = 2131362040;

  public static final int ccvTextColorPanel = 2131362041;

  public static final int center = 2131362042;

  public static final int centerCrop = 2131362043;

  public static final int centerInside = 2131362044;

  public static final int center_horizontal = 2131362045;

  public static final int center_vertical = 2131362046;

  public static final int chain = 2131362047;

  public static final int chain2 = 2131362048;

  /**
   * chain2 ends at 2131362048 and channelAvatar starts at 2131362050, leaving 2131362049 unused
   * here.
   */
  public static final int channelAvatar = 2131362050;

  public static final int channelAvatarContainer = 2131362051;

  public static final int channelDescription = 2131362052;

  public static final int channelName = 2131362053;

  /**
   * Several near-identical spellings in this block are separate constants: checkBox 2131362054,
   * checkView 2131362057, check_view 2131362058, checkbox 2131362059. Comparing a value against
   * one spelling never matches another, so take the exact name from wherever the id is assigned.
   */
  public static final int checkBox = 2131362054;

  public static final int checkBoxCrop = 2131362055;

  public static final int checkBoxFull = 2131362056;

  public static final int checkView = 2131362057;

  public static final int check_view = 2131362058;

  /**
   * checkbox (2131362059) follows check_view (2131362058) because '_' (95) sorts below 'b' (98).
   * Together with checkBox (2131362054) this makes three spellings with three different values.
   */
  public static final int checkbox = 2131362059;

  public static final int checked = 2131362060;

  public static final int chip = 2131362061;

  /**
   * chip1 to chip3 are consecutive (2131362062 to 2131362064). The plain name chip (2131362061)
   * comes before them because it is a prefix of each.
   */
  public static final int chip1 = 2131362062;

  public static final int chip2 = 2131362063;

  public static final int chip3 = 2131362064;

  public static final int chip_group = 2131362065;

  /**
   * Skips 2131362066 between chip_group (2131362065) and chronometer (2131362067).
   */
  public static final int chronometer = 2131362067;

  public static final int circle = 2131362068;

  public static final int circle_center = 2131362069;

  public static final int circularProgressBar = 2131362070;

  /**
   * Skips 2131362071 after circularProgressBar (2131362070). The next value, 2131362073, is
   * skipped as well before clAllFamily (2131362074).
   */
  public static final int clAccessPassword = 2131362072;

  public static final int clAllFamily = 2131362074;

  public static final int clApp = 2131362075;

  public static final int clAudio = 2131362076;

  public static final int clBar = 2131362078;

  public static final int clBottom = 2131362079;

  public static final int clBottomAction = 2131362080;

  public static final int clBottomEditActions = 2131362081;

  public static final int clBottomQRCode = 2131362082;

  public static final int clChangeAll = 2131362084;

  public static final int clChangeAllFont = 2131362085;

  public static final int clClipText = 2131362086;

  public static final int clCloud = 2131362087;

  public static final int clColorResult = 2131362088;

  public static final int clConfig = 2131362089;

  public static final int clContent = 2131362091;

  public static final int clDelete = 2131362093;

  public static final int clDirectlyEdit = 2131362095;

  public static final int clEditActions = 2131362096;

  public static final int clEmptyContent = 2131362097;

  public static final int clFamilyDetail = 2131362098;

  public static final int clFavorite = 2131362099;

  public static final int clFavoriteEmpty = 2131362100;

  public static final int clFile = 2131362102;

  public static final int clFlow = 2131362103;

  public static final int clFootage = 2131362104;

  public static final int clFootageSize = 2131362105;

  public static final int clFullScreenController = 2131362106;

  public static final int clHeader = 2131362108;

  public static final int clHeaderDetail = 2131362109;

  public static final int clHeaderSelect = 2131362110;

  public static final int clHide = 2131362112;

  public static final int clHistory = 2131362113;

  public static final int clHorizontallySplit = 2131362114;

  public static final int clImport = 2131362116;

  public static final int clInfo = 2131362117;

  public static final int clInput = 2131362118;

  public static final int clJpg = 2131362119;

  public static final int clMedias = 2131362121;

  public static final int clModifyArea = 2131362122;

  public static final int clNewInput = 2131362124;

  public static final int clNudge = 2131362125;

  public static final int clNudgeMultiple = 2131362126;

  public static final int clOption = 2131362127;

  public static final int clPageCount = 2131362129;

  public static final int clPdf = 2131362130;

  public static final int clPdfCmyk = 2131362131;

  public static final int clPlayerController = 2131362132;

  public static final int clPng = 2131362134;

  public static final int clPremiumMaterialsCount = 2131362135;

  public static final int clQuality = 2131362136;

  public static final int clRename = 2131362137;

  public static final int clRoot = 2131362139;

  public static final int clRotate = 2131362140;

  public static final int clScale = 2131362141;

  public static final int clShadowTransparency = 2131362143;

  public static final int clShadowsColor = 2131362144;

  public static final int clShare = 2131362145;

  public static final int clShowOverlapLayer = 2131362147;

  public static final int clShowStatus = 2131362149;

  public static final int clSize = 2131362150;

  public static final int clSplitImage = 2131362151;

  public static final int clText = 2131362152;

  /**
   * clText is 2131362152 and clType is 2131362158, so five numbers (2131362153 to 2131362157) are
   * skipped inside the "cl" names.
   */
  public static final int clType = 2131362158;

  public static final int clTypeParam = 2131362159;

  public static final int clVerticalSplit = 2131362160;

  public static final int clearSearchBtn = 2131362161;

  public static final int clear_text = 2131362162;

  public static final int clip_horizontal = 2131362163;

  public static final int clip_vertical = 2131362164;

  public static final int clockwise = 2131362165;

  public static final int closest = 2131362166;

  public static final int collapseActionView = 2131362167;

  public static final int color = 2131362168;

  public static final int colorBackground = 2131362169;

  public static final int colorChooseView = 2131362170;

  public static final int colorPickerComponentLayout = 2131362171;

  public static final int colorPickerView = 2131362172;

  public static final int column = 2131362173;

  public static final int column_reverse = 2131362174;

  public static final int com_facebook_body_frame = 2131362175;

  public static final int com_facebook_button_xout = 2131362176;

  public static final int com_facebook_device_auth_instructions = 2131362177;

  public static final int com_facebook_fragment_container = 2131362178;

  public static final int com_facebook_login_fragment_progress_bar = 2131362179;

  public static final int com_facebook_smart_instructions_0 = 2131362180;

  public static final int com_facebook_smart_instructions_or = 2131362181;

  public static final int com_facebook_tooltip_bubble_view_bottom_pointer = 2131362182;

  public static final int com_facebook_tooltip_bubble_view_text_body = 2131362183;

  public static final int com_facebook_tooltip_bubble_view_top_pointer = 2131362184;

  public static final int confirm_button = 2131362185;

  public static final int confirmation_code = 2131362186;

  public static final int constraint = 2131362187;

  public static final int container = 2131362188;

  public static final int container_all = 2131362189;

  public static final int container_current = 2131362190;

  public static final int content = 2131362191;

  public static final int contentLayout = 2131362192;

  public static final int contentPanel = 2131362193;

  public static final int content_view = 2131362194;

  public static final int contiguous = 2131362195;

  public static final int continuousVelocity = 2131362196;

  public static final int controllers = 2131362197;

  public static final int controls = 2131362198;

  public static final int controls_shadow = 2131362199;

  public static final int controls_wrapper = 2131362200;

  public static final int coordinator = 2131362201;

  public static final int cos = 2131362202;

  public static final int counterclockwise = 2131362203;

  public static final int cpbProgress = 2131362204;

  public static final int cpbUploadingProgress = 2131362205;

  public static final int cropView = 2131362206;

  public static final int current = 2131362207;

  public static final int currentState = 2131362208;

  public static final int current_scene = 2131362209;

  public static final int current_textView = 2131362210;

  public static final int custom = 2131362211;

  public static final int customPanel = 2131362212;

  public static final int cut = 2131362213;

  public static final int cvChangedColor = 2131362214;

  public static final int cvDisplay = 2131362215;

  public static final int cvMenu = 2131362216;

  public static final int cvRGB = 2131362217;

  public static final int cvStartColor = 2131362218;

  public static final int cvThumbnail = 2131362219;

  public static final int dDivider = 2131362220;

  public static final int dark = 2131362221;

  public static final int darkOverlay = 2131362222;

  public static final int dash = 2131362223;

  public static final int date_picker_actions = 2131362224;

  public static final int decelerate = 2131362228;

  public static final int decelerateAndComplete = 2131362229;

  public static final int decode = 2131362230;

  public static final int decode_failed = 2131362231;

  public static final int decode_succeeded = 2131362232;

  public static final int decor_content_parent = 2131362233;

  public static final int default_activity_button = 2131362234;

  public static final int deltaRelative = 2131362235;

  public static final int design_bottom_sheet = 2131362237;

  public static final int design_menu_item_action_area = 2131362238;

  public static final int design_menu_item_action_area_stub = 2131362239;

  public static final int design_menu_item_text = 2131362240;

  public static final int design_navigation_view = 2131362241;

  public static final int dialog_body = 2131362242;

  public static final int dialog_button = 2131362243;

  public static final int dialog_container = 2131362244;

  public static final int disableHome = 2131362247;

  public static final int disjoint = 2131362251;

  public static final int display_always = 2131362252;

  public static final int div = 2131362253;

  public static final int divTvImportFromGallery = 2131362254;

  public static final int divTvImportFromOtherApp = 2131362255;

  public static final int divide1 = 2131362256;

  public static final int divide2 = 2131362257;

  public static final int divider = 2131362258;

  public static final int divider1 = 2131362259;

  public static final int divider2 = 2131362260;

  public static final int dividerApplyToAll = 2131362261;

  public static final int dividerFill = 2131362262;

  public static final int dividerRestore = 2131362263;

  public static final int division = 2131362264;

  public static final int division1 = 2131362265;

  public static final int division2 = 2131362266;

  public static final int division3 = 2131362267;

  public static final int divisionBottomPlayerController = 2131362268;

  public static final int divisionNewInput = 2131362269;

  public static final int divisionTopPlayerController = 2131362270;

  public static final int done_button = 2131362271;

  public static final int downloadStateView = 2131362272;

  public static final int dragAnticlockwise = 2131362273;

  public static final int dragClockwise = 2131362274;

  public static final int dragDown = 2131362275;

  public static final int dragEnd = 2131362276;

  public static final int dragLeft = 2131362277;

  public static final int dragRight = 2131362278;

  public static final int dragStart = 2131362279;

  public static final int dragUp = 2131362280;

  public static final int dragging_support = 2131362281;

  public static final int drawer = 2131362282;

  public static final int dropdown_menu = 2131362283;

  public static final int duration_image_tip = 2131362284;

  public static final int duration_progressbar = 2131362285;

  public static final int dynamicTextView = 2131362286;

  public static final int easeIn = 2131362287;

  public static final int easeInOut = 2131362288;

  public static final int easeOut = 2131362289;

  public static final int east = 2131362290;

  public static final int editDecorView = 2131362291;

  public static final int editViews = 2131362292;

  public static final int edit_query = 2131362293;

  public static final int editorVideoView = 2131362295;

  public static final int elastic = 2131362296;

  public static final int empty_retry_view = 2131362300;

  public static final int empty_view = 2131362301;

  public static final int empty_view_tv = 2131362302;

  public static final int enable_service_text = 2131362303;

  public static final int end = 2131362304;

  public static final int endToStart = 2131362305;

  public static final int end_padder = 2131362306;

  public static final int end_text = 2131362307;

  public static final int end_text_container = 2131362308;

  public static final int epoxy_model_group_child_container = 2131362311;

  public static final int epoxy_recycler_view_child_initial_size_id = 2131362312;

  public static final int epoxy_saved_view_style = 2131362313;

  public static final int epoxy_touch_helper_selection_status = 2131362314;

  public static final int epoxy_viewbinding = 2131362315;

  public static final int epoxy_visibility_tracker = 2131362316;

  public static final int errorMessage = 2131362317;

  public static final int errorView = 2131362318;

  public static final int error_retry_view = 2131362319;

  public static final int error_view = 2131362320;

  public static final int error_view_tv = 2131362321;

  public static final int etAccessPassword = 2131362322;

  public static final int etB = 2131362323;

  public static final int etBlurSize = 2131362324;

  public static final int etClipText = 2131362325;

  public static final int etConfirm = 2131362326;

  public static final int etConfirmPwd = 2131362327;

  public static final int etContactEmail = 2131362328;

  public static final int etDescribe = 2131362329;

  public static final int etDuration = 2131362330;

  public static final int etEmail = 2131362331;

  public static final int etFeedbackContent = 2131362332;

  public static final int etFilterName = 2131362333;

  public static final int etFontSize = 2131362334;

  public static final int etG = 2131362335;

  public static final int etHeight = 2131362336;

  public static final int etHorizontallySplit = 2131362337;

  public static final int etHue = 2131362338;

  public static final int etInput = 2131362339;

  public static final int etLabelCorner = 2131362340;

  public static final int etLabelOpacity = 2131362341;

  public static final int etLabelPadding = 2131362342;

  public static final int etLetterSpacing = 2131362343;

  public static final int etLightness = 2131362344;

  public static final int etLineHeight = 2131362345;

  public static final int etNewPwd = 2131362346;

  public static final int etOldPwd = 2131362347;

  public static final int etParagraphSpacing = 2131362348;

  public static final int etPassword = 2131362349;

  public static final int etQuality = 2131362350;

  public static final int etR = 2131362351;

  public static final int etRGB = 2131362352;

  public static final int etReason = 2131362353;

  public static final int etRename = 2131362354;

  public static final int etRotate = 2131362356;

  public static final int etSaturation = 2131362357;

  public static final int etSearch = 2131362358;

  public static final int etShadowOpacity = 2131362359;

  public static final int etShadowSize = 2131362360;

  public static final int etShadowTransparency = 2131362361;

  public static final int etSize = 2131362362;

  public static final int etStrokeOpacity = 2131362363;

  public static final int etStrokeSize = 2131362364;

  public static final int etStyleName = 2131362365;

  public static final int etSubtitleTemplateInput = 2131362366;

  public static final int etTextInput1 = 2131362367;

  public static final int etTextInput2 = 2131362368;

  public static final int etTextNewInput = 2131362369;

  public static final int etTextOpacity = 2131362370;

  public static final int etUsername = 2131362372;

  public static final int etVerticalSplit = 2131362373;

  public static final int etView = 2131362374;

  public static final int etWidth = 2131362375;

  public static final int etXCoordinate = 2131362376;

  public static final int etYCoordinate = 2131362377;

  /**
   * Skips 2131362378 between etYCoordinate (2131362377) and exo_ad_overlay (2131362379).
   */
  public static final int exo_ad_overlay = 2131362379;

  public static final int exo_artwork = 2131362380;

  public static final int exo_audio_track = 2131362381;

  public static final int exo_basic_controls = 2131362382;

  public static final int exo_bottom_bar = 2131362383;

  public static final int exo_buffering = 2131362384;

  public static final int exo_center_controls = 2131362385;

  public static final int exo_check = 2131362386;

  public static final int exo_content_frame = 2131362387;

  public static final int exo_controller = 2131362388;

  public static final int exo_controller_placeholder = 2131362389;

  public static final int exo_controls_background = 2131362390;

  public static final int exo_duration = 2131362391;

  public static final int exo_error_message = 2131362392;

  public static final int exo_extra_controls = 2131362393;

  public static final int exo_extra_controls_scroll_view = 2131362394;

  public static final int exo_ffwd = 2131362395;

  public static final int exo_ffwd_with_amount = 2131362396;

  public static final int exo_fullscreen = 2131362397;

  public static final int exo_icon = 2131362398;

  public static final int exo_main_text = 2131362399;

  public static final int exo_minimal_controls = 2131362400;

  public static final int exo_minimal_fullscreen = 2131362401;

  public static final int exo_next = 2131362402;

  public static final int exo_overflow_hide = 2131362403;

  public static final int exo_overflow_show = 2131362404;

  public static final int exo_overlay = 2131362405;

  public static final int exo_pause = 2131362406;

  public static final int exo_play = 2131362407;

  public static final int exo_play_pause = 2131362408;

  public static final int exo_playback_speed = 2131362409;

  public static final int exo_position = 2131362410;

  public static final int exo_prev = 2131362411;

  public static final int exo_progress = 2131362412;

  public static final int exo_progress_placeholder = 2131362413;

  public static final int exo_repeat_toggle = 2131362414;

  public static final int exo_rew = 2131362415;

  public static final int exo_rew_with_amount = 2131362416;

  public static final int exo_settings = 2131362417;

  public static final int exo_settings_listview = 2131362418;

  public static final int exo_shuffle = 2131362419;

  public static final int exo_shutter = 2131362420;

  public static final int exo_sub_text = 2131362421;

  public static final int exo_subtitle = 2131362422;

  public static final int exo_subtitles = 2131362423;

  public static final int exo_text = 2131362424;

  public static final int exo_time = 2131362425;

  public static final int exo_track_selection_view = 2131362426;

  public static final int exo_vr = 2131362427;

  public static final int expand_activities_button = 2131362428;

  public static final int expanded_controller_layout = 2131362429;

  public static final int expanded_menu = 2131362430;

  public static final int fade = 2131362431;

  public static final int fade_in = 2131362432;

  public static final int fade_in_out = 2131362433;

  public static final int fade_out = 2131362434;

  public static final int fileAppDivider = 2131362435;

  public static final int fill = 2131362436;

  public static final int fill_horizontal = 2131362437;

  public static final int fill_vertical = 2131362438;

  public static final int filled = 2131362439;

  public static final int filterBar = 2131362440;

  public static final int filterBarDivision = 2131362441;

  public static final int filterImageView = 2131362442;

  public static final int filterScrollSelectorView = 2131362443;

  public static final int filterTabLayout = 2131362444;

  public static final int filterTextView = 2131362445;

  public static final int filterValueRulerView = 2131362446;

  public static final int fit = 2131362447;

  public static final int fitBottomStart = 2131362448;

  public static final int fitCenter = 2131362449;

  public static final int fitEnd = 2131362450;

  public static final int fitStart = 2131362451;

  /**
   * fitXY (2131362453) follows fitStart (2131362451), leaving 2131362452 unused here.
   */
  public static final int fitXY = 2131362453;

  public static final int fixed = 2131362454;

  public static final int fixed_height = 2131362455;

  public static final int fixed_width = 2131362456;

  /**
   * fixed_width is 2131362456 and flAds is 2131362461, so 2131362457 to 2131362460 have no names
   * here.
   */
  public static final int flAds = 2131362461;

  public static final int flAgeAndConstellation = 2131362462;

  public static final int flAllowChangeFrame = 2131362463;

  public static final int flAllowEdit = 2131362464;

  public static final int flAvatarGroup = 2131362466;

  public static final int flBottom = 2131362467;

  public static final int flBottomAction = 2131362468;

  public static final int flBottomSheetMenu = 2131362469;

  public static final int flCloseOrBack = 2131362470;

  public static final int flCloudMask = 2131362471;

  public static final int flContainer = 2131362472;

  public static final int flContent = 2131362473;

  public static final int flCreateTemplate = 2131362475;

  public static final int flCrop = 2131362476;

  public static final int flCustomPreview = 2131362477;

  public static final int flDashStoke_10_dp = 2131362478;

  public static final int flDashStoke_2_dp = 2131362479;

  public static final int flDashStoke_5_dp = 2131362480;

  public static final int flDefault = 2131362481;

  public static final int flDelete = 2131362482;

  public static final int flDownload = 2131362483;

  public static final int flDownloading = 2131362484;

  public static final int flEdit = 2131362485;

  public static final int flExpand = 2131362486;

  public static final int flExpiration = 2131362487;

  public static final int flExportLimits = 2131362488;

  public static final int flFilters = 2131362489;

  public static final int flFlipHorizontal = 2131362490;

  public static final int flFlipVertical = 2131362491;

  public static final int flFontState = 2131362492;

  public static final int flFull = 2131362493;

  public static final int flGridLayout = 2131362496;

  public static final int flHeader = 2131362498;

  public static final int flImport = 2131362499;

  /**
   * flImport is 2131362499 and flKeepFootageAudio is 2131362505, a gap of five unused numbers
   * (2131362500 to 2131362504).
   */
  public static final int flKeepFootageAudio = 2131362505;

  public static final int flLanguage = 2131362506;

  public static final int flListLayout = 2131362507;

  public static final int flManager = 2131362509;

  public static final int flMask = 2131362510;

  public static final int flMedia = 2131362511;

  public static final int flMenu = 2131362512;

  public static final int flMore = 2131362513;

  public static final int flNewInputClear = 2131362514;

  public static final int flNewInputConfirm = 2131362515;

  public static final int flNewInputFillScreen = 2131362516;

  public static final int flNone = 2131362517;

  public static final int flPercentageLayoutRoot = 2131362518;

  public static final int flPlayerGroup = 2131362519;

  public static final int flPrecision = 2131362520;

  public static final int flPreview = 2131362521;

  public static final int flProgress = 2131362522;

  public static final int flProtectProject = 2131362523;

  public static final int flPublishProgress = 2131362524;

  public static final int flQRCode = 2131362525;

  public static final int flRVContent = 2131362526;

  public static final int flReadOnly = 2131362527;

  public static final int flRename = 2131362528;

  public static final int flReset = 2131362529;

  public static final int flRewrite = 2131362530;

  public static final int flRoot = 2131362531;

  public static final int flRotationLeft = 2131362532;

  public static final int flRotationRight = 2131362533;

  public static final int flSearch = 2131362534;

  public static final int flSelect = 2131362535;

  public static final int flSelected = 2131362536;

  public static final int flShadowType = 2131362537;

  public static final int flSolidStoke = 2131362538;

  public static final int flStyleContent = 2131362539;

  public static final int flSubtitleConfirm = 2131362540;

  public static final int flSummary = 2131362541;

  public static final int flTextNewInput = 2131362542;

  public static final int flTitleBar = 2131362543;

  public static final int flType = 2131362544;

  public static final int flUnselected = 2131362545;

  public static final int flUploading = 2131362547;

  public static final int flUseLocation = 2131362548;

  public static final int flUseTemplate = 2131362549;

  public static final int flex_end = 2131362551;

  public static final int flex_start = 2131362552;

  public static final int flexboxLayout = 2131362553;

  public static final int flip = 2131362554;

  public static final int floating = 2131362555;

  public static final int flowCameras = 2131362556;

  public static final int flowEditingTools = 2131362557;

  public static final int flowInterests = 2131362558;

  public static final int focusCrop = 2131362559;

  public static final int fontDownloadStateView = 2131362560;

  public static final int footer = 2131362561;

  public static final int forever = 2131362562;

  public static final int forwardIcon = 2131362563;

  public static final int frCrop = 2131362564;

  public static final int fragment_container_view_tag = 2131362565;

  public static final int frameLayout_color_picker = 2131362566;

  public static final int frost = 2131362567;

  public static final int full_id = 2131362568;

  public static final int fullscreen = 2131362569;

  public static final int ghost_view = 2131362570;

  public static final int ghost_view_holder = 2131362571;

  public static final int gif = 2131362572;

  public static final int gifBaseView = 2131362573;

  public static final int gifBaseViewOverlay = 2131362574;

  public static final int gifDragEdge = 2131362575;

  public static final int gifListOverlay = 2131362576;

  public static final int gifMediaSelector = 2131362577;

  public static final int gifRecyclerView = 2131362578;

  public static final int gifSearchBar = 2131362579;

  public static final int gifSearchBarContainer = 2131362580;

  public static final int gifSearchOverlay = 2131362581;

  public static final int gifSuggestionsPlaceholderView = 2131362582;

  public static final int gifSuggestionsView = 2131362583;

  public static final int gifView = 2131362584;

  public static final int gifsRecycler = 2131362585;

  public static final int giphyHandle = 2131362586;

  public static final int glVideoView = 2131362588;

  public static final int glide_custom_view_target_tag = 2131362589;

  public static final int gone = 2131362590;

  public static final int gphActionMore = 2131362591;

  public static final int gphActionRemove = 2131362592;

  public static final int gphActionRemoveText = 2131362593;

  public static final int gphActionSelect = 2131362594;

  public static final int gphActionSelectText = 2131362595;

  public static final int gphActionViewGiphy = 2131362596;

  public static final int gphActionViewGiphyText = 2131362597;

  public static final int gphAttributionBack = 2131362598;

  public static final int gphBackArrow = 2131362599;

  public static final int gphBackText = 2131362600;

  public static final int gphChannelView = 2131362601;

  public static final int gphCopyLink = 2131362602;

  public static final int gphDialogView = 2131362603;

  public static final int gphDynamicTextContainer = 2131362604;

  public static final int gphGifView = 2131362605;

  public static final int gphItemTypeClip = 2131362606;

  public static final int gphItemTypeEmoji = 2131362607;

  public static final int gphItemTypeGif = 2131362608;

  public static final int gphItemTypeRecents = 2131362609;

  public static final int gphItemTypeSticker = 2131362610;

  public static final int gphItemTypeText = 2131362611;

  public static final int gphSearchBackButton = 2131362612;

  public static final int gphSelectGifBtn = 2131362613;

  public static final int gphVideoPlayerView = 2131362614;

  public static final int gradientColorView = 2131362615;

  public static final int grid = 2131362618;

  public static final int gridView = 2131362619;

  public static final int groupBorder = 2131362620;

  public static final int groupBottomAction = 2131362621;

  public static final int groupClearFullScreen = 2131362622;

  public static final int groupClipSelectAll = 2131362623;

  public static final int groupDelete = 2131362624;

  public static final int groupFacebook = 2131362625;

  public static final int groupIns = 2131362626;

  public static final int groupListStyle = 2131362627;

  public static final int groupOnline = 2131362631;

  public static final int groupOrientation = 2131362632;

  public static final int groupOther = 2131362633;

  public static final int groupProtect = 2131362634;

  public static final int groupPublish = 2131362635;

  public static final int groupSetupFullScreen = 2131362636;

  public static final int groupShare = 2131362637;

  public static final int groupStar = 2131362638;

  public static final int groupStrokeDistance = 2131362639;

  public static final int groupStrokeSize = 2131362640;

  public static final int groupTextSelectAll = 2131362641;

  public static final int groupUploadPhoto = 2131362642;

  public static final int groupZoom = 2131362644;

  public static final int group_divider = 2131362645;

  public static final int group_layouttransition_backup = 2131362646;

  public static final int guideline = 2131362649;

  public static final int halving_line = 2131362650;

  public static final int hardware = 2131362651;

  public static final int headerBackground = 2131362652;

  public static final int headerDivision = 2131362653;

  public static final int headerLayout = 2131362654;

  public static final int header_title = 2131362655;

  public static final int heart_off = 2131362656;

  public static final int heart_on = 2131362657;

  public static final int height = 2131362658;

  public static final int hideContentView = 2131362659;

  public static final int hierarchy = 2131362661;

  public static final int hint = 2131362662;

  public static final int home = 2131362663;

  public static final int homeAsUp = 2131362664;

  public static final int honorRequest = 2131362665;

  public static final int horizontal = 2131362666;

  public static final int horizontal_only = 2131362667;

  public static final int hsFavorite = 2131362668;

  public static final int hslLayout = 2131362669;

  /**
   * hslLayout is 2131362669 and ibEmailError is 2131362678, so eight numbers (2131362670 to
   * 2131362677) are unused here. This is one of the wider gaps in the table.
   */
  public static final int ibEmailError = 2131362678;

  public static final int ibPasswordError = 2131362679;

  public static final int ibUsernameError = 2131362680;

  public static final int icClear = 2131362681;

  public static final int icSearchClear = 2131362682;

  public static final int icon = 2131362683;

  public static final int icon_frame = 2131362684;

  public static final int icon_group = 2131362685;

  public static final int icon_only = 2131362686;

  public static final int icon_view = 2131362687;

  public static final int ifRoom = 2131362688;

  public static final int ignore = 2131362689;

  public static final int ignoreRequest = 2131362690;

  public static final int image = 2131362691;

  public static final int imageBackground = 2131362692;

  /**
   * imageView (2131362693) and image_view (2131362703) are different constants ten apart. The
   * underscore spelling sorts after every camelCase "imageView" name because '_' (95) sorts above
   * 'V' (86).
   */
  public static final int imageView = 2131362693;

  public static final int imageView_crop_cancel = 2131362694;

  public static final int imageView_crop_done = 2131362695;

  public static final int imageView_crop_play = 2131362696;

  public static final int imageView_crop_reset = 2131362697;

  public static final int imageView_local_file_system = 2131362698;

  public static final int imageView_multiple_video_next = 2131362699;

  public static final int imageView_multiple_video_play = 2131362700;

  public static final int imageView_multiple_video_prev = 2131362701;

  public static final int imageView_pager_icon = 2131362702;

  public static final int image_view = 2131362703;

  public static final int image_view_crop = 2131362704;

  public static final int image_view_logo = 2131362705;

  public static final int image_view_state_aspect_ratio = 2131362706;

  public static final int image_view_state_rotate = 2131362707;

  public static final int image_view_state_scale = 2131362708;

  public static final int immediateStop = 2131362709;

  public static final int included = 2131362710;

  public static final int indicator = 2131362711;

  public static final int indicator_container = 2131362712;

  public static final int info = 2131362713;

  public static final int infoButton = 2131362714;

  public static final int initialImage = 2131362715;

  public static final int inline = 2131362716;

  public static final int inputDivision = 2131362717;

  public static final int invisible = 2131362718;

  public static final int inward = 2131362719;

  public static final int isexpand = 2131362721;

  public static final int italic = 2131362722;

  public static final int item = 2131362723;

  public static final int item_touch_helper_previous_elevation = 2131362724;

  /**
   * 2131362725 and 2131362726 are skipped between item_touch_helper_previous_elevation
   * (2131362724) and ivAdd (2131362727).
   */
  public static final int ivAdd = 2131362727;

  public static final int ivAdjustArrayRestore = 2131362729;

  public static final int ivAdvertising = 2131362730;

  public static final int ivAlbum = 2131362731;

  public static final int ivAlignBottom = 2131362732;

  public static final int ivAlignCenter = 2131362733;

  public static final int ivAlignLeft = 2131362734;

  public static final int ivAlignMiddle = 2131362735;

  public static final int ivAlignNormal = 2131362736;

  public static final int ivAlignOpposite = 2131362737;

  public static final int ivAlignRight = 2131362738;

  public static final int ivAlignTop = 2131362739;

  public static final int ivAllCapital = 2131362740;

  public static final int ivAllLowerCapital = 2131362741;

  public static final int ivAllSpacing = 2131362742;

  public static final int ivAnchorBottom = 2131362743;

  public static final int ivAnchorMiddle = 2131362744;

  public static final int ivAnchorTop = 2131362745;

  public static final int ivAnimationIcon = 2131362746;

  public static final int ivAnimationNone = 2131362747;

  public static final int ivApp = 2131362748;

  public static final int ivArrow = 2131362749;

  public static final int ivArrowOrSelected = 2131362750;

  public static final int ivAudio = 2131362751;

  public static final int ivAuthorAvatar = 2131362752;

  public static final int ivAuto = 2131362753;

  public static final int ivAvatar = 2131362754;

  public static final int ivBack = 2131362755;

  public static final int ivBackgroundCancel = 2131362756;

  public static final int ivBackgroundConfirm = 2131362757;

  public static final int ivBold = 2131362758;

  public static final int ivCancel = 2131362761;

  public static final int ivCancelColorPick = 2131362762;

  public static final int ivCaseDefault = 2131362763;

  public static final int ivChanged = 2131362764;

  public static final int ivCheck = 2131362765;

  public static final int ivChromaPicker = 2131362766;

  public static final int ivCircle1 = 2131362767;

  public static final int ivCircle2 = 2131362768;

  public static final int ivClear = 2131362769;

  public static final int ivClearConfirmPwd = 2131362770;

  public static final int ivClearNewPwd = 2131362771;

  public static final int ivClearOldPwd = 2131362772;

  public static final int ivClose = 2131362773;

  public static final int ivCloud = 2131362774;

  public static final int ivCloudMask = 2131362775;

  public static final int ivCloudProjectCheck = 2131362776;

  public static final int ivCollection = 2131362778;

  public static final int ivColor = 2131362779;

  public static final int ivColorResult = 2131362780;

  public static final int ivComplete = 2131362781;

  public static final int ivCompleted = 2131362782;

  public static final int ivComponent = 2131362783;

  public static final int ivConfirm = 2131362784;

  public static final int ivContentFontClear = 2131362786;

  public static final int ivCover = 2131362787;

  public static final int ivCreate = 2131362788;

  public static final int ivCreateFolder = 2131362789;

  public static final int ivCurrentPage = 2131362790;

  public static final int ivCustomMask = 2131362791;

  public static final int ivCutout = 2131362793;

  public static final int ivDashStoke_10_dp = 2131362794;

  public static final int ivDashStoke_2_dp = 2131362795;

  public static final int ivDashStoke_5_dp = 2131362796;

  public static final int ivDelete = 2131362797;

  public static final int ivDiscord = 2131362799;

  public static final int ivDisplay = 2131362801;

  public static final int ivDisplayFiled = 2131362802;

  public static final int ivDisplayPanel = 2131362803;

  public static final int ivDone = 2131362804;

  public static final int ivDoneColorPick = 2131362805;

  public static final int ivDownload = 2131362806;

  public static final int ivDrag = 2131362807;

  public static final int ivDragger = 2131362808;

  public static final int ivEdit = 2131362811;

  public static final int ivEmpty = 2131362814;

  public static final int ivError = 2131362815;

  public static final int ivExamine = 2131362816;

  public static final int ivExitSelect = 2131362818;

  public static final int ivExpand = 2131362819;

  public static final int ivExpired = 2131362820;

  public static final int ivExport = 2131362821;

  /**
   * ivFaceBook (2131362822) and ivFacebook (2131362823) differ only in the case of one letter, yet
   * they are separate values. Uppercase 'B' sorts first, so the capitalised spelling gets the
   * lower number.
   */
  public static final int ivFaceBook = 2131362822;

  public static final int ivFacebook = 2131362823;

  public static final int ivFacebookArrow = 2131362824;

  public static final int ivFavorite = 2131362825;

  public static final int ivFile = 2131362827;

  public static final int ivFilter = 2131362829;

  public static final int ivFilterAlbum = 2131362830;

  public static final int ivFilterCancel = 2131362831;

  public static final int ivFilterDone = 2131362832;

  public static final int ivFirstThumbnail = 2131362833;

  public static final int ivFlip = 2131362834;

  public static final int ivFlow = 2131362835;

  public static final int ivFolder = 2131362836;

  public static final int ivFolderCover = 2131362837;

  public static final int ivFont = 2131362838;

  public static final int ivFootage = 2131362839;

  public static final int ivFrameTYpeIcon = 2131362840;

  public static final int ivFullScreenBack = 2131362842;

  public static final int ivFullScreenClear = 2131362843;

  public static final int ivFullScreenPlayState = 2131362844;

  public static final int ivGallery = 2131362847;

  public static final int ivGoogle = 2131362849;

  public static final int ivGoogleArrow = 2131362850;

  public static final int ivGridLayout2ItemCheck = 2131362851;

  public static final int ivGridLayout3ItemCheck = 2131362852;

  public static final int ivHidden = 2131362857;

  public static final int ivHide = 2131362858;

  public static final int ivHistory = 2131362860;

  public static final int ivHorizontalScaleIn = 2131362861;

  public static final int ivHorizontalScaleOut = 2131362862;

  public static final int ivHorizontalSpacing = 2131362863;

  public static final int ivIcon = 2131362864;

  public static final int ivImage = 2131362865;

  public static final int ivImageFullScreen = 2131362866;

  public static final int ivImport = 2131362868;

  public static final int ivInfo = 2131362870;

  public static final int ivIns = 2131362871;

  public static final int ivInsArrow = 2131362872;

  public static final int ivInstagram = 2131362873;

  public static final int ivItalics = 2131362874;

  public static final int ivItem = 2131362875;

  public static final int ivItemColor = 2131362876;

  public static final int ivItemImage = 2131362877;

  public static final int ivItemType = 2131362878;

  public static final int ivJpgCheck = 2131362879;

  public static final int ivLandscape = 2131362881;

  public static final int ivLayout = 2131362882;

  public static final int ivLayoutSelected = 2131362883;

  public static final int ivLicense = 2131362884;

  public static final int ivLight = 2131362885;

  public static final int ivListLayoutCheck = 2131362886;

  public static final int ivListNumber = 2131362887;

  public static final int ivListPoint = 2131362888;

  public static final int ivListStyleDefault = 2131362889;

  public static final int ivLocalProjectCheck = 2131362890;

  public static final int ivLock = 2131362891;

  public static final int ivLockRatio = 2131362893;

  public static final int ivLogo = 2131362894;

  public static final int ivMainScanQRCode = 2131362896;

  public static final int ivMainSetting = 2131362897;

  public static final int ivManage = 2131362898;

  public static final int ivMarginsAll = 2131362899;

  public static final int ivMarginsBottom = 2131362900;

  public static final int ivMarginsLeft = 2131362901;

  public static final int ivMarginsRight = 2131362902;

  public static final int ivMarginsTop = 2131362903;

  public static final int ivMask = 2131362904;

  public static final int ivMenuAdd = 2131362905;

  public static final int ivMirror = 2131362907;

  public static final int ivModifyAreaConfirm = 2131362908;

  public static final int ivMore = 2131362909;

  public static final int ivMoreOption = 2131362910;

  public static final int ivMove = 2131362911;

  public static final int ivMultiSelect = 2131362912;

  public static final int ivMute = 2131362913;

  public static final int ivNewFlag = 2131362914;

  public static final int ivNewInputClear = 2131362915;

  public static final int ivNewInputConfirm = 2131362916;

  public static final int ivNextSlice = 2131362917;

  public static final int ivNudgeBottom = 2131362918;

  public static final int ivNudgeLeft = 2131362919;

  public static final int ivNudgeMultipleShowState = 2131362920;

  public static final int ivNudgeRight = 2131362921;

  public static final int ivNudgeTop = 2131362922;

  public static final int ivOption = 2131362923;

  public static final int ivOther = 2131362924;

  public static final int ivOtherApp = 2131362925;

  public static final int ivPageCount = 2131362926;

  public static final int ivPasswordError = 2131362927;

  public static final int ivPause = 2131362928;

  public static final int ivPaymentType = 2131362929;

  public static final int ivPdfCheck = 2131362930;

  public static final int ivPdfCmykCheck = 2131362931;

  public static final int ivPicture = 2131362932;

  public static final int ivPlatform = 2131362933;

  public static final int ivPlay = 2131362934;

  public static final int ivPlayState = 2131362935;

  public static final int ivPngCheck = 2131362936;

  public static final int ivPortrait = 2131362937;

  public static final int ivPostCover = 2131362938;

  public static final int ivPostCoverBg = 2131362939;

  public static final int ivPreSlice = 2131362940;

  public static final int ivPreludeCapital = 2131362941;

  public static final int ivPremium = 2131362942;

  public static final int ivPreview = 2131362943;

  public static final int ivPreviewBg = 2131362944;

  public static final int ivPro = 2131362945;

  public static final int ivPublish = 2131362948;

  public static final int ivQRCode = 2131362952;

  public static final int ivReadTip = 2131362953;

  public static final int ivRedo = 2131362954;

  public static final int ivRemove = 2131362955;

  public static final int ivRemoveBgVisible = 2131362956;

  public static final int ivRename = 2131362957;

  public static final int ivReset = 2131362958;

  public static final int ivResetPassword = 2131362959;

  public static final int ivRestart = 2131362960;

  public static final int ivRetry = 2131362961;

  public static final int ivRotate = 2131362962;

  public static final int ivSave = 2131362963;

  public static final int ivSaveMaterial = 2131362964;

  public static final int ivSaveTip = 2131362965;

  public static final int ivScanQRCode = 2131362966;

  public static final int ivSearch = 2131362969;

  public static final int ivSearchClear = 2131362970;

  public static final int ivSearchEmptyPrompt = 2131362971;

  public static final int ivSearchFilter = 2131362972;

  public static final int ivSecondThumbnail = 2131362973;

  public static final int ivSeeMore = 2131362974;

  public static final int ivSelect = 2131362975;

  public static final int ivSelectColorArrow = 2131362976;

  public static final int ivSelectMode = 2131362977;

  public static final int ivSelectState = 2131362978;

  public static final int ivSelected = 2131362979;

  public static final int ivSelector = 2131362980;

  public static final int ivSetupFullScreen = 2131362982;

  public static final int ivShadow = 2131362983;

  public static final int ivShadowsType = 2131362984;

  public static final int ivShare = 2131362985;

  public static final int ivShareProjectCheck = 2131362986;

  public static final int ivShareToFacebook = 2131362987;

  public static final int ivShareToTwitter = 2131362988;

  public static final int ivShareToWeibo = 2131362989;

  public static final int ivShareToWx = 2131362990;

  public static final int ivShareToWxMoment = 2131362991;

  public static final int ivSignInExit = 2131362996;

  public static final int ivSignUpExit = 2131362997;

  public static final int ivSliceType = 2131362998;

  public static final int ivSolidStoke = 2131362999;

  public static final int ivSort = 2131363000;

  public static final int ivStar = 2131363001;

  public static final int ivStart = 2131363002;

  public static final int ivStatus = 2131363003;

  public static final int ivStrokeConfirm = 2131363004;

  public static final int ivStrokeType = 2131363005;

  public static final int ivSubtitleConfirm = 2131363006;

  public static final int ivSubtitleFontClear = 2131363007;

  public static final int ivSubtitleTemplateInputConfirm = 2131363008;

  public static final int ivSuccess = 2131363009;

  public static final int ivTab = 2131363010;

  public static final int ivTabIcon = 2131363011;

  public static final int ivTabName = 2131363012;

  public static final int ivText = 2131363015;

  public static final int ivTextBoxCustomize = 2131363016;

  public static final int ivTextBoxDefault = 2131363017;

  public static final int ivTextListLayoutCheck = 2131363019;

  public static final int ivTextTemplateDisplay = 2131363020;

  public static final int ivThirdSignUpExit = 2131363021;

  public static final int ivThumbnail = 2131363022;

  public static final int ivTiktok = 2131363026;

  public static final int ivTiktokArrow = 2131363027;

  public static final int ivTitleFontClear = 2131363028;

  public static final int ivToggle = 2131363029;

  public static final int ivToggleBackgroundColor = 2131363030;

  public static final int ivTorch = 2131363031;

  public static final int ivTrimCancel = 2131363034;

  public static final int ivTrimConfirm = 2131363035;

  public static final int ivTrimPlay = 2131363036;

  public static final int ivTwitter = 2131363037;

  public static final int ivTwitterArrow = 2131363038;

  public static final int ivType = 2131363039;

  public static final int ivUnderLine = 2131363040;

  public static final int ivUndo = 2131363041;

  public static final int ivUploadPhoto = 2131363042;

  public static final int ivUploading = 2131363043;

  public static final int ivUploadingError = 2131363044;

  public static final int ivUseTemplate = 2131363045;

  public static final int ivUserAvatar = 2131363046;

  public static final int ivVNLogo = 2131363048;

  public static final int ivVertical = 2131363049;

  public static final int ivVerticalScaleIn = 2131363050;

  public static final int ivVerticalScaleOut = 2131363051;

  public static final int ivVerticalSpacing = 2131363052;

  public static final int ivVisibility = 2131363053;

  public static final int ivVolumeApplyToAll = 2131363056;

  public static final int ivVolumeCancel = 2131363057;

  public static final int ivVolumeDone = 2131363058;

  public static final int ivWarning = 2131363059;

  public static final int ivWeChat = 2131363060;

  public static final int ivWeChatArrow = 2131363061;

  public static final int ivWeiBo = 2131363062;

  public static final int ivWeiboArrow = 2131363064;

  /**
   * ivWeiboArrow is 2131363064 and ivZoomIn is 2131363071, so six numbers (2131363065 to
   * 2131363070) are unused here.
   */
  public static final int ivZoomIn = 2131363071;

  public static final int ivZoomOut = 2131363072;

  /**
   * 2131363073 and 2131363074 are skipped between ivZoomOut (2131363072) and jumpToEnd
   * (2131363075).
   */
  public static final int jumpToEnd = 2131363075;

  public static final int jumpToStart = 2131363076;

  public static final int jump_ad = 2131363077;

  public static final int labeled = 2131363078;

  public static final int large = 2131363080;

  public static final int launch_product_query = 2131363081;

  public static final int lay_down = 2131363082;

  public static final int layout = 2131363083;

  public static final int layoutFrameType = 2131363084;

  public static final int layout_aspect_ratio = 2131363085;

  public static final int layout_border_menu = 2131363086;

  public static final int layout_bottom = 2131363087;

  public static final int layout_rotate_wheel = 2131363089;

  public static final int layout_scale_wheel = 2131363090;

  public static final int layout_subtitle_input_menu = 2131363091;

  public static final int layout_subtitle_template_input_menu = 2131363092;

  public static final int layout_title = 2131363093;

  public static final int layout_top = 2131363094;

  public static final int left = 2131363095;

  public static final int leftToRight = 2131363096;

  public static final int left_to_right = 2131363097;

  public static final int light = 2131363099;

  public static final int line = 2131363100;

  public static final int line1 = 2131363101;

  public static final int line3 = 2131363102;

  public static final int lineEmail = 2131363103;

  public static final int linePassword = 2131363104;

  public static final int lineUserName = 2131363105;

  public static final int linear = 2131363106;

  public static final int linearLayout_bottom_menu = 2131363107;

  public static final int listLayout = 2131363108;

  public static final int listMode = 2131363109;

  public static final int list_item = 2131363110;

  public static final int live_indicator_dot = 2131363111;

  public static final int live_indicator_text = 2131363112;

  public static final int live_indicators = 2131363113;

  public static final int llAIWriteType = 2131363114;

  public static final int llAdd = 2131363115;

  public static final int llAddColorPick = 2131363116;

  public static final int llAirDrop = 2131363117;

  public static final int llAlignBottom = 2131363118;

  public static final int llAlignCenter = 2131363119;

  public static final int llAlignHorizontally = 2131363120;

  public static final int llAlignLeft = 2131363121;

  public static final int llAlignMiddle = 2131363122;

  public static final int llAlignRight = 2131363123;

  public static final int llAlignTop = 2131363124;

  public static final int llAlignVertically = 2131363125;

  public static final int llAnimation = 2131363126;

  public static final int llAnyoneCanAccess = 2131363127;

  public static final int llAuthorInfo = 2131363128;

  public static final int llAuthority = 2131363129;

  public static final int llB = 2131363130;

  public static final int llBackgroundOption = 2131363131;

  public static final int llBar = 2131363132;

  public static final int llBottomOptions = 2131363133;

  public static final int llCMYKOption = 2131363134;

  public static final int llCloudProject = 2131363136;

  public static final int llCollapsing = 2131363137;

  public static final int llColor = 2131363138;

  public static final int llColorShuffle = 2131363139;

  public static final int llColors = 2131363140;

  public static final int llContactEmail = 2131363141;

  public static final int llContainer = 2131363142;

  public static final int llContentFont = 2131363143;

  public static final int llCopy = 2131363144;

  public static final int llCopyText = 2131363145;

  public static final int llCover = 2131363146;

  public static final int llCovertToProject = 2131363147;

  public static final int llCreateFolder = 2131363148;

  public static final int llDelete = 2131363149;

  public static final int llDeleteFolder = 2131363150;

  public static final int llDirection = 2131363151;

  public static final int llDownload = 2131363152;

  public static final int llDuplicate = 2131363153;

  public static final int llEdit = 2131363154;

  public static final int llEditDraftName = 2131363155;

  public static final int llEmptyView = 2131363156;

  public static final int llExport = 2131363157;

  public static final int llFavorite = 2131363158;

  public static final int llFeedbackContent = 2131363159;

  public static final int llFeedbackType = 2131363160;

  public static final int llFileApp = 2131363161;

  public static final int llFilterManual = 2131363162;

  public static final int llFilterOption = 2131363163;

  public static final int llFolder = 2131363164;

  public static final int llFontCategory = 2131363165;

  public static final int llFontSize = 2131363166;

  public static final int llFonts = 2131363167;

  public static final int llG = 2131363169;

  public static final int llGridLayout2Item = 2131363170;

  public static final int llGridLayout3Item = 2131363171;

  public static final int llGroup = 2131363173;

  public static final int llHeadings = 2131363178;

  public static final int llHeight = 2131363179;

  public static final int llHorizontallySplit = 2131363180;

  public static final int llHowSplit = 2131363181;

  public static final int llInput = 2131363183;

  public static final int llInputPanel = 2131363184;

  public static final int llIntensity = 2131363185;

  public static final int llListLayout = 2131363186;

  public static final int llLocalProject = 2131363187;

  public static final int llMenu = 2131363188;

  public static final int llMenuFilter = 2131363189;

  public static final int llMenuReplace = 2131363190;

  public static final int llMenuReset = 2131363191;

  public static final int llMenuSound = 2131363192;

  public static final int llMenuTrimAndCrop = 2131363193;

  public static final int llMore = 2131363194;

  public static final int llMove = 2131363195;

  public static final int llMoveTo = 2131363196;

  public static final int llMoveToFolder = 2131363197;

  public static final int llMoveToTrash = 2131363198;

  public static final int llMustardProgressDialogContainer = 2131363199;

  public static final int llOption = 2131363200;

  public static final int llOtherApp = 2131363201;

  public static final int llOwnerCanAccess = 2131363202;

  public static final int llPasswordRight = 2131363204;

  public static final int llPhoto = 2131363205;

  public static final int llPresetDurations = 2131363206;

  public static final int llPreview = 2131363207;

  public static final int llProjectName = 2131363209;

  public static final int llQQ = 2131363210;

  public static final int llR = 2131363211;

  public static final int llRGB = 2131363212;

  public static final int llRename = 2131363213;

  public static final int llReport = 2131363214;

  public static final int llRestore = 2131363217;

  public static final int llSave = 2131363218;

  public static final int llSaveMaterial = 2131363219;

  public static final int llSearch = 2131363220;

  public static final int llSeeMore = 2131363221;

  public static final int llSelectFolder = 2131363222;

  public static final int llSelectLayout = 2131363223;

  public static final int llSelectPhoto = 2131363224;

  public static final int llShare = 2131363225;

  public static final int llShareItems = 2131363226;

  public static final int llShareLink = 2131363227;

  public static final int llShareProject = 2131363228;

  public static final int llSimilarFeedback = 2131363229;

  public static final int llSplitImage = 2131363230;

  public static final int llStrokeType = 2131363231;

  public static final int llSubtitleFont = 2131363232;

  public static final int llSubtitleTemplateInputPanel = 2131363233;

  public static final int llSubtitleType = 2131363234;

  public static final int llTextFormat = 2131363235;

  public static final int llTextListLayout = 2131363236;

  public static final int llTextSpacing = 2131363237;

  public static final int llThirdLoginPanel = 2131363238;

  public static final int llTidyUp = 2131363240;

  public static final int llTitle = 2131363241;

  public static final int llTitleFont = 2131363242;

  public static final int llToVn = 2131363243;

  public static final int llToggleLayout = 2131363244;

  public static final int llTop = 2131363245;

  public static final int llUnGroup = 2131363246;

  public static final int llUpload = 2131363247;

  public static final int llUploadFile = 2131363248;

  public static final int llUserMoreInfo = 2131363249;

  public static final int llVerticalSplit = 2131363250;

  public static final int llWeChat = 2131363251;

  public static final int llWidth = 2131363252;

  public static final int llWifi = 2131363253;

  public static final int load_more_load_end_view = 2131363254;

  public static final int load_more_load_fail_view = 2131363255;

  public static final int load_more_loading_view = 2131363256;

  public static final int loader = 2131363257;

  public static final int loading = 2131363258;

  public static final int loadingAnimation = 2131363259;

  public static final int loading_indicator = 2131363260;

  public static final int loading_progress = 2131363261;

  public static final int loading_text = 2131363262;

  public static final int loading_view = 2131363263;

  public static final int lock_screen = 2131363265;

  public static final int lottie_layer_name = 2131363266;

  public static final int mIndicator = 2131363268;

  public static final int magicIndicator = 2131363269;

  public static final int mainGif = 2131363270;

  public static final int masked = 2131363271;

  public static final int match_constraint = 2131363272;

  public static final int match_parent = 2131363273;

  /**
   * The four material_action_ names take consecutive values, 2131363274 to 2131363277. Their long
   * names split each declaration over two lines, with the value on the following line.
   */
  public static final int material_action_material_materialhomefragment_to_material_gradientcolorlistfragment =
      2131363274;

  public static final int material_action_material_materialhomefragment_to_material_materiallistfragment =
      2131363275;

  public static final int material_action_material_materialhomefragment_to_material_materialsearchinputfragment =
      2131363276;

  public static final int material_action_material_materialhomefragment_to_material_subtitlemateriallistfragment =
      2131363277;

  public static final int material_clock_display = 2131363278;

  public static final int material_clock_face = 2131363279;

  public static final int material_clock_hand = 2131363280;

  public static final int material_clock_period_am_button = 2131363281;

  public static final int material_clock_period_pm_button = 2131363282;

  public static final int material_clock_period_toggle = 2131363283;

  public static final int material_gradientcolorlistfragment = 2131363284;

  public static final int material_home_nav_graph = 2131363285;

  public static final int material_hour_text_input = 2131363286;

  public static final int material_hour_tv = 2131363287;

  public static final int material_label = 2131363288;

  public static final int material_materialhomefragment = 2131363289;

  public static final int material_materiallistfragment = 2131363290;

  public static final int material_materialsearchinputfragment = 2131363291;

  public static final int material_minute_text_input = 2131363292;

  public static final int material_minute_tv = 2131363293;

  public static final int material_subtitlemateriallistfragment = 2131363294;

  public static final int material_textinput_timepicker = 2131363295;

  public static final int material_timepicker_cancel_button = 2131363296;

  public static final int material_timepicker_container = 2131363297;

  public static final int material_timepicker_edit_text = 2131363298;

  public static final int material_timepicker_mode_button = 2131363299;

  public static final int material_timepicker_ok_button = 2131363300;

  public static final int material_timepicker_view = 2131363301;

  public static final int material_value_index = 2131363302;

  public static final int media_actions = 2131363303;

  public static final int media_controller_compat_view_tag = 2131363304;

  public static final int media_thumbnail = 2131363305;

  public static final int menu_crop = 2131363306;

  public static final int menu_loader = 2131363307;

  public static final int message = 2131363308;

  public static final int messageText = 2131363309;

  public static final int miFilterCategory = 2131363310;

  public static final int miIndicator = 2131363311;

  public static final int middle = 2131363312;

  public static final int mini = 2131363313;

  public static final int mode_in = 2131363314;

  public static final int mode_out = 2131363315;

  public static final int month_grid = 2131363316;

  public static final int month_navigation_bar = 2131363317;

  public static final int month_navigation_fragment_toggle = 2131363318;

  public static final int month_navigation_next = 2131363319;

  public static final int month_navigation_previous = 2131363320;

  public static final int month_title = 2131363321;

  public static final int moreByYouBack = 2131363322;

  public static final int moreByYouText = 2131363323;

  public static final int motion_base = 2131363324;

  public static final int mr_art = 2131363325;

  public static final int mr_cast_checkbox = 2131363326;

  public static final int mr_cast_close_button = 2131363327;

  public static final int mr_cast_divider = 2131363328;

  public static final int mr_cast_group_icon = 2131363329;

  public static final int mr_cast_group_name = 2131363330;

  public static final int mr_cast_group_progress_bar = 2131363331;

  public static final int mr_cast_header_name = 2131363332;

  public static final int mr_cast_list = 2131363333;

  public static final int mr_cast_meta_art = 2131363334;

  public static final int mr_cast_meta_background = 2131363335;

  public static final int mr_cast_meta_black_scrim = 2131363336;

  public static final int mr_cast_meta_subtitle = 2131363337;

  public static final int mr_cast_meta_title = 2131363338;

  public static final int mr_cast_mute_button = 2131363339;

  public static final int mr_cast_route_icon = 2131363340;

  public static final int mr_cast_route_name = 2131363341;

  public static final int mr_cast_route_progress_bar = 2131363342;

  public static final int mr_cast_stop_button = 2131363343;

  public static final int mr_cast_volume_layout = 2131363344;

  public static final int mr_cast_volume_slider = 2131363345;

  public static final int mr_chooser_list = 2131363346;

  public static final int mr_chooser_route_desc = 2131363347;

  public static final int mr_chooser_route_icon = 2131363348;

  public static final int mr_chooser_route_name = 2131363349;

  public static final int mr_chooser_route_progress_bar = 2131363350;

  public static final int mr_chooser_title = 2131363351;

  public static final int mr_close = 2131363352;

  public static final int mr_control_divider = 2131363353;

  public static final int mr_control_playback_ctrl = 2131363354;

  public static final int mr_control_subtitle = 2131363355;

  public static final int mr_control_title = 2131363356;

  public static final int mr_control_title_container = 2131363357;

  public static final int mr_custom_control = 2131363358;

  public static final int mr_default_control = 2131363359;

  public static final int mr_dialog_area = 2131363360;

  public static final int mr_expandable_area = 2131363361;

  public static final int mr_group_expand_collapse = 2131363362;

  public static final int mr_group_volume_route_name = 2131363363;

  public static final int mr_media_main_control = 2131363364;

  public static final int mr_name = 2131363365;

  public static final int mr_picker_close_button = 2131363366;

  public static final int mr_picker_header_name = 2131363367;

  public static final int mr_picker_list = 2131363368;

  public static final int mr_picker_route_icon = 2131363369;

  public static final int mr_picker_route_name = 2131363370;

  public static final int mr_picker_route_progress_bar = 2131363371;

  public static final int mr_playback_control = 2131363372;

  public static final int mr_title_bar = 2131363373;

  public static final int mr_volume_control = 2131363374;

  public static final int mr_volume_group_list = 2131363375;

  public static final int mr_volume_item_icon = 2131363376;

  public static final int mr_volume_slider = 2131363377;

  public static final int mtrl_anchor_parent = 2131363378;

  public static final int mtrl_calendar_day_selector_frame = 2131363379;

  public static final int mtrl_calendar_days_of_week = 2131363380;

  public static final int mtrl_calendar_frame = 2131363381;

  public static final int mtrl_calendar_main_pane = 2131363382;

  public static final int mtrl_calendar_months = 2131363383;

  public static final int mtrl_calendar_selection_frame = 2131363384;

  public static final int mtrl_calendar_text_input_frame = 2131363385;

  public static final int mtrl_calendar_year_selector_frame = 2131363386;

  public static final int mtrl_card_checked_layer_id = 2131363387;

  public static final int mtrl_child_content_container = 2131363388;

  public static final int mtrl_internal_children_alpha_tag = 2131363389;

  public static final int mtrl_motion_snapshot_view = 2131363390;

  public static final int mtrl_picker_fullscreen = 2131363391;

  public static final int mtrl_picker_header = 2131363392;

  public static final int mtrl_picker_header_selection_text = 2131363393;

  public static final int mtrl_picker_header_title_and_selection = 2131363394;

  public static final int mtrl_picker_header_toggle = 2131363395;

  public static final int mtrl_picker_text_input_date = 2131363396;

  public static final int mtrl_picker_text_input_range_end = 2131363397;

  public static final int mtrl_picker_text_input_range_start = 2131363398;

  public static final int mtrl_picker_title_text = 2131363399;

  public static final int mtrl_view_tag_bottom_padding = 2131363400;

  public static final int multi_page = 2131363401;

  public static final int multi_page_overlap = 2131363402;

  public static final int multi_page_scale = 2131363403;

  public static final int multipleStatusView = 2131363404;

  public static final int multipleVideoView = 2131363405;

  public static final int multiple_video_play_imageView = 2131363407;

  public static final int multiple_video_seekBar = 2131363408;

  public static final int multiply = 2131363409;

  public static final int nav_controller_view_tag = 2131363410;

  public static final int nav_host_fragment = 2131363411;

  public static final int nav_host_fragment_container = 2131363412;

  public static final int navigation_bar_item_icon_view = 2131363413;

  public static final int navigation_bar_item_labels_group = 2131363414;

  public static final int navigation_bar_item_large_label_view = 2131363415;

  public static final int navigation_bar_item_small_label_view = 2131363416;

  public static final int navigation_header_container = 2131363417;

  public static final int negativeBtn = 2131363418;

  public static final int negativeLayout = 2131363419;

  public static final int nestedScrollView = 2131363420;

  public static final int never = 2131363421;

  public static final int neverCompleteToEnd = 2131363422;

  public static final int neverCompleteToStart = 2131363423;

  public static final int never_display = 2131363424;

  public static final int nickname = 2131363425;

  public static final int noState = 2131363427;

  public static final int no_network_retry_view = 2131363428;

  public static final int no_network_view = 2131363429;

  public static final int no_network_view_tv = 2131363430;

  public static final int none = 2131363431;

  public static final int normal = 2131363432;

  public static final int normalViews = 2131363433;

  public static final int north = 2131363434;

  public static final int notification_background = 2131363435;

  public static final int notification_main_column = 2131363436;

  public static final int notification_main_column_container = 2131363437;

  public static final int nowrap = 2131363438;

  public static final int off = 2131363439;

  public static final int on = 2131363440;

  public static final int open_graph = 2131363443;

  public static final int open_header_view = 2131363444;

  public static final int open_loading_group = 2131363445;

  public static final int open_rl_container = 2131363446;

  public static final int outSide = 2131363448;

  public static final int outline = 2131363449;

  public static final int outward = 2131363450;

  public static final int oval = 2131363451;

  public static final int overlay_layout_params_backup = 2131363452;

  public static final int overlay_view = 2131363453;

  public static final int overshoot = 2131363454;

  public static final int packed = 2131363455;

  public static final int page = 2131363456;

  public static final int pager = 2131363457;

  public static final int pagerIndicator = 2131363458;

  public static final int parallax = 2131363459;

  public static final int paramProgressBar = 2131363460;

  public static final int paramProgressTextView = 2131363461;

  public static final int parent = 2131363462;

  /**
   * parentMatrix (2131363463) and parent_matrix (2131363466) are distinct values three apart. The
   * same split of camelCase and underscore spellings appears again in the transition names further
   * down.
   */
  public static final int parentMatrix = 2131363463;

  public static final int parentPanel = 2131363464;

  public static final int parentRelative = 2131363465;

  public static final int parent_matrix = 2131363466;

  public static final int password_toggle = 2131363467;

  public static final int path = 2131363468;

  public static final int pathRelative = 2131363469;

  public static final int pbDownload = 2131363470;

  public static final int pbDownloading = 2131363471;

  public static final int pbGenerate = 2131363472;

  public static final int pbLoadingLocation = 2131363474;

  public static final int pbMultiplePageGenerate = 2131363475;

  public static final int pbPublish = 2131363476;

  public static final int pbRemoveBg = 2131363477;

  public static final int pbUploading = 2131363478;

  public static final int percent = 2131363480;

  public static final int percentageLayout = 2131363481;

  public static final int performSearchBtn = 2131363482;

  public static final int permissionIcon = 2131363483;

  public static final int permissionText = 2131363484;

  public static final int permissionsLayout = 2131363485;

  public static final int pin = 2131363486;

  public static final int placeholderView = 2131363487;

  public static final int playerCoverView = 2131363488;

  public static final int playerMaskView = 2131363489;

  public static final int position = 2131363491;

  public static final int positiveBtn = 2131363492;

  public static final int positiveLayout = 2131363493;

  public static final int postLayout = 2131363494;

  public static final int preferences_detail = 2131363495;

  public static final int preferences_header = 2131363496;

  public static final int preferences_sliding_pane_layout = 2131363497;

  public static final int preview_layout = 2131363498;

  public static final int progress = 2131363499;

  /**
   * progressBar (2131363500) and progress_bar (2131363503) are separate values. So are progress
   * (2131363499) and progress_circular (2131363504), so choose the constant by its exact spelling.
   */
  public static final int progressBar = 2131363500;

  public static final int progressBarbGenerating = 2131363501;

  public static final int progressButton = 2131363502;

  public static final int progress_bar = 2131363503;

  public static final int progress_circular = 2131363504;

  public static final int progress_horizontal = 2131363505;

  public static final int projectProtectConfig = 2131363506;

  public static final int pull_out = 2131363508;

  public static final int pvUsedSpace = 2131363509;

  public static final int qqDivider = 2131363510;

  public static final int quit = 2131363511;

  public static final int quote_tweet_holder = 2131363512;

  public static final int radial = 2131363513;

  public static final int radio = 2131363514;

  public static final int radioButtonFull = 2131363515;

  public static final int radioButtonSimple = 2131363516;

  public static final int radioGroup = 2131363517;

  public static final int rb10X = 2131363519;

  public static final int rb1X = 2131363520;

  public static final int rb2X = 2131363521;

  public static final int rb3X = 2131363522;

  public static final int rb5X = 2131363523;

  public static final int rbAccurate = 2131363524;

  public static final int rbFast = 2131363525;

  public static final int rbHorizontal = 2131363526;

  public static final int rbPrecision = 2131363527;

  public static final int rbSquare = 2131363528;

  public static final int rbVertical = 2131363529;

  public static final int recentTextStyleItem = 2131363531;

  public static final int rectangles = 2131363532;

  /**
   * recyclerView, recycler_view and recyclerview are three different values: 2131363533,
   * 2131363535 and 2131363536. recyclerView_ratio_choose (2131363534) sorts between them because
   * it extends the camelCase spelling.
   */
  public static final int recyclerView = 2131363533;

  public static final int recyclerView_ratio_choose = 2131363534;

  public static final int recycler_view = 2131363535;

  public static final int recyclerview = 2131363536;

  /**
   * refreshLayout (2131363537) and refresh_layout (2131363538) are adjacent but distinct values.
   */
  public static final int refreshLayout = 2131363537;

  public static final int refresh_layout = 2131363538;

  public static final int relativeLayout_background = 2131363539;

  public static final int relativeLayout_music_volume = 2131363540;

  public static final int relativeLayout_video_volume = 2131363541;

  public static final int restart = 2131363542;

  public static final int restart_preview = 2131363543;

  public static final int retryButton = 2131363544;

  public static final int return_scan_result = 2131363545;

  public static final int reverse = 2131363546;

  public static final int reverseSawtooth = 2131363547;

  public static final int rewindIcon = 2131363548;

  public static final int rgOrientation = 2131363549;

  public static final int right = 2131363550;

  public static final int rightToLeft = 2131363551;

  public static final int right_icon = 2131363552;

  public static final int right_side = 2131363553;

  public static final int right_to_left = 2131363554;

  public static final int rlAge = 2131363556;

  public static final int rlAlignCenter = 2131363557;

  public static final int rlAlignNormal = 2131363558;

  public static final int rlAlignOpposite = 2131363559;

  public static final int rlAllCapital = 2131363560;

  public static final int rlAllLowerCapital = 2131363561;

  public static final int rlAllSpacing = 2131363562;

  public static final int rlAnchorBottom = 2131363563;

  public static final int rlAnchorMiddle = 2131363564;

  public static final int rlAnchorTop = 2131363565;

  public static final int rlBio = 2131363566;

  public static final int rlBold = 2131363567;

  public static final int rlBottom = 2131363568;

  public static final int rlCameras = 2131363569;

  public static final int rlCaseDefault = 2131363570;

  public static final int rlChromaLayout = 2131363571;

  public static final int rlContent = 2131363572;

  public static final int rlDuration = 2131363574;

  public static final int rlEditingTools = 2131363576;

  public static final int rlFacebook = 2131363578;

  public static final int rlFilterMenu = 2131363579;

  public static final int rlFontAndColor = 2131363580;

  public static final int rlGender = 2131363581;

  public static final int rlGoogle = 2131363582;

  public static final int rlHorizontalSpacing = 2131363583;

  public static final int rlImportFromFileManager = 2131363584;

  public static final int rlImportFromGallery = 2131363585;

  public static final int rlImportFromOtherApp = 2131363586;

  public static final int rlIns = 2131363587;

  public static final int rlInterests = 2131363588;

  public static final int rlItalics = 2131363589;

  public static final int rlJob = 2131363590;

  public static final int rlListNumber = 2131363591;

  public static final int rlListPoint = 2131363592;

  public static final int rlListStyleDefault = 2131363593;

  public static final int rlLoginContent = 2131363594;

  public static final int rlMarginsAll = 2131363595;

  public static final int rlMarginsBottom = 2131363596;

  public static final int rlMarginsLeft = 2131363597;

  public static final int rlMarginsRight = 2131363598;

  public static final int rlMarginsTop = 2131363599;

  public static final int rlNickName = 2131363600;

  public static final int rlOldPwd = 2131363601;

  public static final int rlPlayer = 2131363603;

  public static final int rlPreludeCapital = 2131363604;

  public static final int rlSelected = 2131363609;

  public static final int rlSelectedVideo = 2131363610;

  public static final int rlSubtitleInput = 2131363611;

  public static final int rlSubtitleTypesFontsPage = 2131363612;

  public static final int rlTextAlign = 2131363615;

  public static final int rlTextAnimation = 2131363616;

  public static final int rlTextBoxCustomize = 2131363617;

  public static final int rlTextBoxDefault = 2131363618;

  public static final int rlTextFontSize = 2131363619;

  public static final int rlTextFormat = 2131363620;

  public static final int rlTextSpacing = 2131363621;

  public static final int rlThumbnailContent = 2131363622;

  public static final int rlTiktok = 2131363624;

  public static final int rlTitle = 2131363625;

  public static final int rlTitleBar = 2131363626;

  public static final int rlTwitter = 2131363627;

  public static final int rlUnderLine = 2131363628;

  public static final int rlUpdatePassword = 2131363629;

  public static final int rlVertical = 2131363630;

  public static final int rlVerticalSpacing = 2131363631;

  public static final int rlVolumeMenu = 2131363632;

  public static final int rlWeChat = 2131363633;

  public static final int rlWeiBo = 2131363634;

  /**
   * rlWeiBo is 2131363634 and root is 2131363639, so four numbers (2131363635 to 2131363638) are
   * unused here.
   */
  public static final int root = 2131363639;

  public static final int rootView = 2131363641;

  public static final int rotateRuleView = 2131363642;

  public static final int rotate_scroll_wheel = 2131363643;

  public static final int round = 2131363644;

  public static final int round_rect = 2131363645;

  public static final int rounded = 2131363646;

  public static final int row = 2131363647;

  public static final int row_index_key = 2131363648;

  public static final int row_reverse = 2131363649;

  public static final int rtl = 2131363650;

  public static final int runningTransitions = 2131363651;

  public static final int rvAddColorList = 2131363652;

  public static final int rvAnimation = 2131363654;

  public static final int rvAreaType = 2131363655;

  public static final int rvBlur = 2131363656;

  public static final int rvClips = 2131363657;

  public static final int rvColorList = 2131363658;

  public static final int rvDuration = 2131363659;

  public static final int rvFamilyDetail = 2131363660;

  public static final int rvFilters = 2131363662;

  public static final int rvFonts = 2131363663;

  public static final int rvFrameTypes = 2131363664;

  public static final int rvFrames = 2131363665;

  public static final int rvGradientList = 2131363666;

  public static final int rvHistory = 2131363667;

  public static final int rvHistoryList = 2131363668;

  public static final int rvList = 2131363669;

  public static final int rvLocationContent = 2131363670;

  public static final int rvLocations = 2131363671;

  public static final int rvMask = 2131363672;

  public static final int rvMedias = 2131363673;

  public static final int rvMultiPage = 2131363674;

  public static final int rvMultiPagePreview = 2131363675;

  public static final int rvOtherList = 2131363676;

  public static final int rvPatterns = 2131363677;

  public static final int rvRecentTextStyles = 2131363681;

  public static final int rvSimilarFeedbackList = 2131363683;

  public static final int rvSlice = 2131363684;

  public static final int rvStrokeType = 2131363685;

  public static final int rvSubtitleTypes = 2131363686;

  public static final int rvSubtitleTypesPage = 2131363687;

  public static final int rvTemplates = 2131363688;

  public static final int rvTextColorTheme = 2131363689;

  public static final int rvTexts = 2131363690;

  public static final int rvType = 2131363692;

  public static final int rvVideos = 2131363693;

  public static final int save_non_transition_alpha = 2131363694;

  public static final int save_overlay_view = 2131363695;

  public static final int sawtooth = 2131363696;

  public static final int sbActiveWordOpacity = 2131363697;

  public static final int sbAllowChangeFrame = 2131363698;

  public static final int sbAllowEdit = 2131363699;

  public static final int sbAlpha = 2131363700;

  public static final int sbAnimationDuration = 2131363701;

  public static final int sbBlur = 2131363703;

  public static final int sbBorder = 2131363704;

  public static final int sbButtonSize = 2131363705;

  public static final int sbChromaRange = 2131363706;

  public static final int sbChromaSpillRange = 2131363707;

  public static final int sbDirectlyEdit = 2131363708;

  public static final int sbFontSize = 2131363709;

  public static final int sbFullScreenProgress = 2131363710;

  public static final int sbGridMargins = 2131363711;

  public static final int sbGridSpacing = 2131363712;

  public static final int sbHue = 2131363713;

  public static final int sbIntensity = 2131363714;

  public static final int sbKeepFootageAudio = 2131363715;

  public static final int sbKern = 2131363716;

  public static final int sbLabelCorner = 2131363717;

  public static final int sbLabelOpacity = 2131363718;

  public static final int sbLabelPadding = 2131363719;

  public static final int sbLetterSpacing = 2131363720;

  public static final int sbLightness = 2131363721;

  public static final int sbLineHeight = 2131363722;

  public static final int sbLineSpacing = 2131363723;

  public static final int sbOffsetSize = 2131363724;

  public static final int sbParagraphSpacing = 2131363725;

  public static final int sbParamValue = 2131363726;

  public static final int sbProgress = 2131363728;

  public static final int sbProtectProject = 2131363729;

  public static final int sbReadOnly = 2131363730;

  public static final int sbSaturation = 2131363731;

  public static final int sbShadowOpacity = 2131363732;

  public static final int sbShadowSize = 2131363733;

  public static final int sbShadowTransparency = 2131363734;

  public static final int sbSize = 2131363735;

  public static final int sbStroke = 2131363736;

  public static final int sbStrokeDistance = 2131363737;

  public static final int sbStrokeOpacity = 2131363738;

  public static final int sbStrokeSize = 2131363739;

  public static final int sbTextOpacity = 2131363740;

  public static final int sbUseProtect = 2131363741;

  public static final int sbZoom = 2131363742;

  public static final int sb_percentage = 2131363743;

  public static final int scConfig = 2131363744;

  public static final int scPreview = 2131363745;

  public static final int scale = 2131363746;

  public static final int scale_scroll_wheel = 2131363747;

  public static final int scene_layoutid_cache = 2131363748;

  public static final int screen = 2131363749;

  public static final int scrollIndicatorDown = 2131363751;

  public static final int scrollIndicatorUp = 2131363752;

  /**
   * scrollView (2131363753) and scroll_view (2131363754) are separate values one apart.
   */
  public static final int scrollView = 2131363753;

  public static final int scroll_view = 2131363754;

  public static final int scrollable = 2131363755;

  public static final int sdFilterAlbum = 2131363756;

  public static final int searchBar = 2131363757;

  public static final int searchBg = 2131363758;

  public static final int searchHeader = 2131363759;

  public static final int searchInput = 2131363760;

  public static final int searchLayout = 2131363761;

  public static final int search_badge = 2131363762;

  public static final int search_bar = 2131363763;

  public static final int search_button = 2131363764;

  public static final int search_close_btn = 2131363765;

  public static final int search_edit_frame = 2131363766;

  public static final int search_go_btn = 2131363767;

  public static final int search_mag_icon = 2131363768;

  public static final int search_plate = 2131363769;

  public static final int search_src_text = 2131363770;

  public static final int search_voice_btn = 2131363771;

  public static final int seekBarHorizontallySplit = 2131363772;

  public static final int seekBarQuality = 2131363773;

  public static final int seekBarSize = 2131363774;

  public static final int seekBarVerticalSplit = 2131363775;

  public static final int seekBar_fade_in = 2131363776;

  public static final int seekBar_fade_out = 2131363777;

  public static final int seekBar_music_volume = 2131363778;

  public static final int seekBar_video_volume = 2131363779;

  public static final int seekOverlay = 2131363780;

  public static final int seek_bar = 2131363781;

  public static final int seek_bar_indicators = 2131363782;

  public static final int seekbar = 2131363783;

  public static final int seekbar_value = 2131363784;

  public static final int select_dialog_listview = 2131363785;

  public static final int selected = 2131363786;

  public static final int selectedVideoRecyclerView = 2131363787;

  public static final int selection_type = 2131363788;

  public static final int selector_item = 2131363789;

  public static final int sequential = 2131363790;

  public static final int sflWait = 2131363791;

  public static final int sharedValueSet = 2131363792;

  public static final int sharedValueUnset = 2131363793;

  public static final int shortcut = 2131363794;

  public static final int showCustom = 2131363795;

  public static final int showHome = 2131363796;

  public static final int showTitle = 2131363797;

  public static final int simpleLayout = 2131363798;

  public static final int simpleProgressBar = 2131363799;

  public static final int sin = 2131363800;

  public static final int skipped = 2131363802;

  public static final int slFeedback = 2131363803;

  public static final int slide = 2131363804;

  public static final int sliding_pane_detail_container = 2131363805;

  public static final int sliding_pane_layout = 2131363806;

  public static final int smContentView = 2131363807;

  public static final int smMenuViewBottom = 2131363808;

  public static final int smMenuViewLeft = 2131363809;

  public static final int smMenuViewRight = 2131363810;

  public static final int smMenuViewTop = 2131363811;

  public static final int small = 2131363812;

  public static final int small_close = 2131363813;

  public static final int small_id = 2131363814;

  public static final int smartRefreshLayout = 2131363815;

  public static final int smooth = 2131363816;

  public static final int snackbar_action = 2131363817;

  public static final int snackbar_text = 2131363818;

  public static final int socialContainer = 2131363821;

  public static final int software = 2131363822;

  public static final int soundButton = 2131363823;

  public static final int soundButtonOff = 2131363824;

  public static final int soundIcon = 2131363825;

  public static final int south = 2131363826;

  public static final int space = 2131363827;

  public static final int spaceFacebook = 2131363828;

  public static final int spaceGoogle = 2131363829;

  public static final int spaceSbHue = 2131363830;

  public static final int spaceSbLightness = 2131363831;

  public static final int spaceSbSaturation = 2131363832;

  public static final int spaceTiktok = 2131363833;

  public static final int spaceTwitter = 2131363834;

  public static final int spaceWeibo = 2131363835;

  public static final int spaceWx = 2131363836;

  public static final int space_around = 2131363837;

  public static final int space_between = 2131363838;

  public static final int space_evenly = 2131363839;

  public static final int spacer = 2131363840;

  public static final int special_effects_controller_view_tag = 2131363841;

  public static final int spherical_gl_surface_view = 2131363842;

  public static final int spinner = 2131363843;

  public static final int spline = 2131363844;

  public static final int split_action_bar = 2131363845;

  public static final int spread = 2131363846;

  public static final int spread_inside = 2131363847;

  public static final int spring = 2131363848;

  public static final int square = 2131363849;

  public static final int src_atop = 2131363850;

  public static final int src_in = 2131363851;

  public static final int src_over = 2131363852;

  public static final int srl_classics_arrow = 2131363853;

  public static final int srl_classics_progress = 2131363854;

  public static final int srl_classics_title = 2131363855;

  public static final int srl_tag = 2131363856;

  public static final int standard = 2131363857;

  public static final int start = 2131363858;

  public static final int startHorizontal = 2131363859;

  public static final int startToEnd = 2131363860;

  public static final int startVertical = 2131363861;

  public static final int start_text = 2131363862;

  public static final int start_text_container = 2131363863;

  public static final int state_aspect_ratio = 2131363864;

  public static final int state_rotate = 2131363865;

  public static final int state_scale = 2131363866;

  public static final int staticLayout = 2131363867;

  public static final int staticPostLayout = 2131363868;

  public static final int statusBar = 2131363869;

  public static final int statusBarSizeView = 2131363870;

  public static final int status_bar_latest_event_content = 2131363871;

  public static final int status_text = 2131363872;

  public static final int stop = 2131363873;

  public static final int stretch = 2131363874;

  public static final int submenuarrow = 2131363875;

  public static final int submit_area = 2131363876;

  public static final int subtitleIndicator = 2131363877;

  public static final int subtitleInputLayout = 2131363878;

  public static final int subtitle_view = 2131363880;

  public static final int subtitles = 2131363881;

  public static final int subtitlesView = 2131363882;

  public static final int suggestionItem = 2131363883;

  public static final int suggestionLeftImage = 2131363884;

  public static final int suggestionRightImage = 2131363885;

  public static final int suggestionText = 2131363886;

  /**
   * surfaceView (2131363888) and surface_view (2131363890) are separate values. surface_container
   * (2131363889) sorts between them because 'c' (99) comes before 'v' (118) after "surface_".
   */
  public static final int surfaceView = 2131363888;

  public static final int surface_container = 2131363889;

  public static final int surface_view = 2131363890;

  public static final int swipeLayout = 2131363891;

  public static final int swipeMenuLayout = 2131363892;

  public static final int swiping_support = 2131363893;

  public static final int switchWidget = 2131363894;

  public static final int tabLayout = 2131363895;

  public static final int tabMode = 2131363896;

  public static final int tab_host = 2131363897;

  public static final int tagFlowLayout = 2131363898;

  public static final int tagGroup = 2131363899;

  public static final int tag_accessibility_actions = 2131363900;

  public static final int tag_accessibility_clickable_spans = 2131363901;

  public static final int tag_accessibility_heading = 2131363902;

  public static final int tag_accessibility_pane_title = 2131363903;

  public static final int tag_on_apply_window_listener = 2131363904;

  public static final int tag_on_receive_content_listener = 2131363905;

  public static final int tag_on_receive_content_mime_types = 2131363906;

  public static final int tag_screen_reader_focusable = 2131363907;

  public static final int tag_state_description = 2131363908;

  public static final int tag_transition_group = 2131363909;

  public static final int tag_unhandled_key_event_manager = 2131363910;

  public static final int tag_unhandled_key_listeners = 2131363911;

  public static final int tag_window_insets_animation_callback = 2131363912;

  public static final int tbBtnCancel = 2131363914;

  /**
   * The test names sort as text: test1 is 2131363915, test10 to test12 take 2131363916 to
   * 2131363918, and test2 follows at 2131363919. test2 is four above test1, not one.
   */
  public static final int test1 = 2131363915;

  public static final int test10 = 2131363916;

  public static final int test11 = 2131363917;

  public static final int test12 = 2131363918;

  public static final int test2 = 2131363919;

  public static final int test3 = 2131363920;

  public static final int test4 = 2131363921;

  public static final int test5 = 2131363922;

  public static final int test6 = 2131363923;

  public static final int test7 = 2131363924;

  public static final int test8 = 2131363925;

  public static final int test9 = 2131363926;

  public static final int test_checkbox_android_button_tint = 2131363927;

  public static final int test_checkbox_app_button_tint = 2131363928;

  public static final int test_radiobutton_android_button_tint = 2131363929;

  public static final int test_radiobutton_app_button_tint = 2131363930;

  public static final int text = 2131363931;

  public static final int text2 = 2131363932;

  public static final int textColorThemeView = 2131363933;

  public static final int textInput = 2131363935;

  public static final int textSpacerNoButtons = 2131363936;

  public static final int textSpacerNoTitle = 2131363937;

  public static final int textStyleFrameLayout = 2131363939;

  public static final int textStyleIndicator = 2131363940;

  public static final int textTitle = 2131363941;

  public static final int textView_fade_in = 2131363944;

  public static final int textView_fade_in_label = 2131363945;

  public static final int textView_fade_out = 2131363946;

  public static final int textView_fade_out_label = 2131363947;

  public static final int textView_music_volume = 2131363948;

  public static final int textView_music_volume_label = 2131363949;

  public static final int textView_pager_title = 2131363950;

  public static final int textView_percentage_title = 2131363951;

  public static final int textView_percentage_value = 2131363952;

  public static final int textView_title = 2131363953;

  public static final int textView_video_volume = 2131363954;

  public static final int textView_video_volume_label = 2131363955;

  public static final int text_input_end_icon = 2131363956;

  public static final int text_input_error_icon = 2131363957;

  public static final int text_input_start_icon = 2131363958;

  public static final int text_list_view = 2131363959;

  public static final int text_view_crop = 2131363960;

  public static final int text_view_rotate = 2131363961;

  public static final int text_view_scale = 2131363962;

  public static final int textinput_counter = 2131363963;

  public static final int textinput_error = 2131363964;

  public static final int textinput_helper_text = 2131363965;

  public static final int textinput_placeholder = 2131363966;

  public static final int textinput_prefix_text = 2131363967;

  public static final int textinput_suffix_text = 2131363968;

  /**
   * textureView (2131363969) and texture_view (2131363970) are distinct adjacent values.
   */
  public static final int textureView = 2131363969;

  public static final int texture_view = 2131363970;

  public static final int thumb = 2131363971;

  public static final int time = 2131363972;

  public static final int timelineView = 2131363973;

  public static final int timeline_item = 2131363974;

  public static final int title = 2131363975;

  public static final int titleDivider = 2131363976;

  public static final int titleDividerNoCustom = 2131363977;

  /**
   * titleView (2131363978) and title_view (2131363982) are separate values four apart.
   * title_container, title_div and title_template sit between them.
   */
  public static final int titleView = 2131363978;

  public static final int title_container = 2131363979;

  public static final int title_div = 2131363980;

  public static final int title_template = 2131363981;

  public static final int title_view = 2131363982;

  /**
   * top (2131363992) and topDivider (2131363993) are written ahead of together (2131363985) and
   * the toolbar names (2131363987 to 2131363991), so the lines here do not run in numeric order.
   * By value, top comes after tooltip_container (2131363991). Only the number identifies the code,
   * not the line position.
   */
  public static final int top = 2131363992;

  public static final int topDivider = 2131363993;

  /**
   * The values 2131363983 and 2131363984 are not used between title_view (2131363982) and together
   * (2131363985). 2131363986 is skipped as well before toolBarLayout (2131363987).
   */
  public static final int together = 2131363985;

  public static final int toolBarLayout = 2131363987;

  public static final int toolbar = 2131363988;

  public static final int toolbar_title = 2131363989;

  public static final int tooltip = 2131363990;

  public static final int tooltip_container = 2131363991;

  /**
   * topHandle (2131363994) continues numerically from topDivider (2131363993), written above,
   * rather than from the tooltip_container line just before it.
   */
  public static final int topHandle = 2131363994;

  public static final int topLayout = 2131363996;

  public static final int topPanel = 2131363997;

  public static final int topViews = 2131363998;

  public static final int top_to_bottom = 2131363999;

  public static final int total = 2131364000;

  public static final int total_textView = 2131364001;

  public static final int touchOutsideView = 2131364002;

  public static final int touch_outside = 2131364003;

  public static final int transitionAlpha = 2131364004;

  public static final int transitionName = 2131364005;

  public static final int transitionPosition = 2131364006;

  /**
   * Skips 2131364007 and 2131364008 between transitionPosition (2131364006) and
   * transitionTransform (2131364009). transitionPosition and transition_position (2131364012) are
   * separate values.
   */
  public static final int transitionTransform = 2131364009;

  public static final int transition_current_scene = 2131364010;

  public static final int transition_layout_save = 2131364011;

  public static final int transition_position = 2131364012;

  /**
   * transition_scene_layoutid_cache (2131364013) is a different value from scene_layoutid_cache
   * (2131363748), even though one name ends with the other.
   */
  public static final int transition_scene_layoutid_cache = 2131364013;

  public static final int transition_transform = 2131364014;

  public static final int triangle = 2131364015;

  public static final int tvAIWriteCancel = 2131364016;

  public static final int tvAIWriteWaiting = 2131364017;

  public static final int tvAccessPassword = 2131364018;

  public static final int tvAccessPasswordTips = 2131364019;

  public static final int tvActiveWordOpacity = 2131364020;

  public static final int tvActiveWordOpacityLabel = 2131364021;

  public static final int tvAdd = 2131364023;

  public static final int tvAddColor = 2131364024;

  public static final int tvAddColorState = 2131364025;

  public static final int tvAddColorWarn = 2131364026;

  public static final int tvAddContent = 2131364027;

  public static final int tvAddFont = 2131364028;

  public static final int tvAddNameWarn = 2131364029;

  public static final int tvAddStyle = 2131364030;

  public static final int tvAddTitleWarn = 2131364031;

  public static final int tvAge = 2131364032;

  public static final int tvAlbum = 2131364033;

  public static final int tvAlbumCount = 2131364034;

  public static final int tvAlign = 2131364035;

  public static final int tvAlignment = 2131364036;

  public static final int tvAll = 2131364037;

  public static final int tvAlpha = 2131364038;

  public static final int tvAnimationDuration = 2131364039;

  public static final int tvAnimationName = 2131364040;

  public static final int tvAnyoneAuthority = 2131364041;

  public static final int tvApp = 2131364042;

  public static final int tvApplyFilters = 2131364044;

  public static final int tvApplyToAll = 2131364045;

  public static final int tvAreaCategory = 2131364046;

  public static final int tvAreaType = 2131364047;

  public static final int tvAudio = 2131364048;

  public static final int tvAudioCount = 2131364049;

  public static final int tvAuthor = 2131364050;

  public static final int tvAuthorName = 2131364051;

  public static final int tvAuthority = 2131364052;

  public static final int tvAuto = 2131364053;

  public static final int tvBack = 2131364056;

  public static final int tvBackgroundApplyToAll = 2131364057;

  public static final int tvBackward = 2131364058;

  public static final int tvBio = 2131364059;

  public static final int tvBioLabel = 2131364060;

  public static final int tvBody = 2131364061;

  public static final int tvBorderLabel = 2131364062;

  public static final int tvBorderValue = 2131364063;

  public static final int tvBottomMenuTitle = 2131364064;

  public static final int tvBtnCancel = 2131364067;

  public static final int tvBtnDone = 2131364068;

  public static final int tvBtnDownload = 2131364069;

  public static final int tvBtnLogin = 2131364070;

  public static final int tvBtnMinimize = 2131364071;

  public static final int tvBtnOk = 2131364072;

  public static final int tvBtnSignUp = 2131364073;

  public static final int tvBtnUse = 2131364074;

  public static final int tvBtnViewAll = 2131364075;

  public static final int tvButtonSize = 2131364077;

  public static final int tvCameras = 2131364078;

  public static final int tvCanEdit = 2131364079;

  public static final int tvCanView = 2131364080;

  public static final int tvCancel = 2131364081;

  public static final int tvCategory = 2131364082;

  public static final int tvCategoryTitle = 2131364084;

  public static final int tvChangeAll = 2131364085;

  public static final int tvChangedFont = 2131364086;

  public static final int tvChatCount = 2131364087;

  public static final int tvChooseRestricted = 2131364088;

  public static final int tvChromaTitle = 2131364089;

  public static final int tvClean = 2131364090;

  public static final int tvClearAll = 2131364091;

  public static final int tvClipCount = 2131364092;

  public static final int tvClipSelectAll = 2131364093;

  public static final int tvClose = 2131364094;

  public static final int tvCloudProgress = 2131364095;

  public static final int tvCollection = 2131364097;

  public static final int tvCollectionDescription = 2131364098;

  public static final int tvCollectionTitle = 2131364099;

  public static final int tvColor = 2131364100;

  public static final int tvColorAddCount = 2131364101;

  public static final int tvColorStyleName = 2131364102;

  public static final int tvComplete = 2131364103;

  public static final int tvCompressFile = 2131364104;

  public static final int tvConfirm = 2131364105;

  public static final int tvConfirmSelected = 2131364106;

  public static final int tvContact = 2131364107;

  public static final int tvContactEmailError = 2131364108;

  public static final int tvContent = 2131364110;

  public static final int tvContentFont = 2131364111;

  public static final int tvContentFontTip = 2131364112;

  public static final int tvCopy = 2131364113;

  public static final int tvCopyLink = 2131364114;

  public static final int tvCopyLinkOrShareFile = 2131364115;

  public static final int tvCopyright = 2131364116;

  public static final int tvCopyrightTip = 2131364117;

  public static final int tvCount = 2131364118;

  public static final int tvCover = 2131364119;

  public static final int tvCoverage = 2131364120;

  public static final int tvCreate = 2131364121;

  public static final int tvCreateFolder = 2131364122;

  public static final int tvCreatorName = 2131364123;

  public static final int tvCropMask = 2131364124;

  public static final int tvCurrentProgress = 2131364125;

  public static final int tvCut = 2131364127;

  public static final int tvCutCount = 2131364128;

  public static final int tvCutoutStroke = 2131364129;

  public static final int tvDeSelectAll = 2131364130;

  public static final int tvDelete = 2131364131;

  public static final int tvDesc = 2131364132;

  public static final int tvDescription = 2131364133;

  public static final int tvDescriptionError = 2131364134;

  public static final int tvDescriptionTitle = 2131364135;

  public static final int tvDesigner = 2131364136;

  public static final int tvDesignerDescription = 2131364137;

  public static final int tvDesignerName = 2131364138;

  public static final int tvDetail = 2131364139;

  public static final int tvDetermine = 2131364140;

  public static final int tvDiscard = 2131364141;

  public static final int tvDisplay = 2131364143;

  public static final int tvDisplayFiled = 2131364144;

  public static final int tvDisplayPanel = 2131364145;

  public static final int tvDone = 2131364148;

  public static final int tvDownload = 2131364149;

  public static final int tvDownloadFreeWaterMarkedDraft = 2131364150;

  public static final int tvDraftName = 2131364151;

  public static final int tvDraftProjectName = 2131364152;

  public static final int tvDropDirection = 2131364153;

  public static final int tvDuplicate = 2131364154;

  public static final int tvDuration = 2131364155;

  public static final int tvDurationTitle = 2131364156;

  public static final int tvEdit = 2131364158;

  public static final int tvEditFonts = 2131364159;

  public static final int tvEditTitle = 2131364160;

  public static final int tvEditingTools = 2131364161;

  public static final int tvEmail = 2131364162;

  public static final int tvEmpty = 2131364164;

  public static final int tvEmptyContent = 2131364165;

  public static final int tvEmptyTitle = 2131364166;

  public static final int tvError = 2131364168;

  public static final int tvExpiration = 2131364169;

  public static final int tvExpirationState = 2131364170;

  public static final int tvExport = 2131364171;

  public static final int tvExportCurrentPage = 2131364172;

  public static final int tvExportLimits = 2131364173;

  public static final int tvExportLimitsState = 2131364174;

  public static final int tvExportTip = 2131364175;

  public static final int tvExportVideoToVn = 2131364176;

  public static final int tvFacebook = 2131364177;

  public static final int tvFamily = 2131364179;

  public static final int tvFavorite = 2131364180;

  /**
   * tvFavorite is 2131364180 and tvFeedbackType is 2131364189, so eight numbers (2131364181 to
   * 2131364188) are unused here.
   */
  public static final int tvFeedbackType = 2131364189;

  public static final int tvFile = 2131364190;

  public static final int tvFileSize = 2131364191;

  public static final int tvFileSizeTitle = 2131364192;

  public static final int tvFileTypeTitle = 2131364193;

  public static final int tvFilter = 2131364195;

  public static final int tvFilterAdjustLimit = 2131364196;

  public static final int tvFilterAlbum = 2131364197;

  public static final int tvFilterApplyToAll = 2131364198;

  public static final int tvFilterCount = 2131364199;

  public static final int tvFilterFolder = 2131364200;

  public static final int tvFilterManual = 2131364201;

  public static final int tvFilterName = 2131364202;

  public static final int tvFlowCloud = 2131364203;

  public static final int tvFlowStudio = 2131364204;

  public static final int tvFolder = 2131364205;

  public static final int tvFolderChildSize = 2131364206;

  public static final int tvFolderName = 2131364207;

  public static final int tvFolderSize = 2131364208;

  public static final int tvFont = 2131364212;

  public static final int tvFontName = 2131364213;

  public static final int tvFontSize = 2131364214;

  public static final int tvFontSizeLabel = 2131364215;

  public static final int tvFontType = 2131364216;

  public static final int tvFonts = 2131364217;

  public static final int tvFootage = 2131364218;

  public static final int tvFootageSize = 2131364219;

  public static final int tvFootageSizeTitle = 2131364220;

  public static final int tvForgetPassword = 2131364221;

  public static final int tvForward = 2131364222;

  public static final int tvFrameTypeName = 2131364223;

  public static final int tvFront = 2131364224;

  public static final int tvFullScreenCurrentProgress = 2131364225;

  public static final int tvFullScreenTotalTime = 2131364227;

  public static final int tvGender = 2131364228;

  public static final int tvGenerate = 2131364229;

  public static final int tvGenerating = 2131364230;

  public static final int tvGoToEdit = 2131364231;

  public static final int tvGoogle = 2131364232;

  public static final int tvGridLayout3Item = 2131364233;

  public static final int tvGridMargins = 2131364234;

  public static final int tvGridMarginsMixed = 2131364235;

  public static final int tvGridSpacing = 2131364236;

  public static final int tvGroup = 2131364237;

  public static final int tvHead = 2131364240;

  public static final int tvHeader = 2131364241;

  public static final int tvHeading = 2131364242;

  public static final int tvHeightBlock = 2131364245;

  public static final int tvHidden = 2131364247;

  public static final int tvHide = 2131364248;

  public static final int tvHideAdjust = 2131364249;

  public static final int tvHideAdjustTip = 2131364250;

  public static final int tvHistory = 2131364252;

  public static final int tvHomeTitle = 2131364253;

  public static final int tvHorizontal = 2131364254;

  public static final int tvHorizontallySplit = 2131364255;

  public static final int tvHorizontallySplitTitle = 2131364256;

  public static final int tvHowSplit = 2131364258;

  public static final int tvHue = 2131364259;

  public static final int tvIgnore = 2131364260;

  public static final int tvImage = 2131364261;

  public static final int tvImport = 2131364264;

  public static final int tvImportFont = 2131364265;

  public static final int tvImportFromFileManager = 2131364266;

  public static final int tvImportFromGallery = 2131364267;

  public static final int tvImportFromOtherApp = 2131364268;

  public static final int tvImportTip = 2131364269;

  public static final int tvImportTips = 2131364270;

  public static final int tvImportant = 2131364271;

  public static final int tvImported = 2131364272;

  public static final int tvIndex = 2131364274;

  public static final int tvInput = 2131364275;

  public static final int tvInputCount = 2131364276;

  public static final int tvInputEmail = 2131364277;

  public static final int tvIns = 2131364278;

  public static final int tvInsertionPaste = 2131364280;

  public static final int tvIntensity = 2131364281;

  public static final int tvIntensityLabel = 2131364282;

  public static final int tvInterests = 2131364283;

  public static final int tvInvert = 2131364284;

  public static final int tvItem = 2131364285;

  public static final int tvJob = 2131364286;

  public static final int tvJoinCommunity = 2131364287;

  public static final int tvJpg = 2131364288;

  public static final int tvJpgHint = 2131364289;

  public static final int tvKern = 2131364290;

  public static final int tvKeyword = 2131364291;

  public static final int tvLabel = 2131364292;

  public static final int tvLabelConorLabel = 2131364293;

  public static final int tvLabelOpacityLabel = 2131364294;

  public static final int tvLabelPaddingLabel = 2131364295;

  public static final int tvLandscape = 2131364296;

  public static final int tvLanguage = 2131364297;

  public static final int tvLetterSpacing = 2131364298;

  public static final int tvLetterSpacingLabel = 2131364299;

  public static final int tvLicence = 2131364300;

  public static final int tvLicense = 2131364301;

  public static final int tvLicenseDescription = 2131364302;

  public static final int tvLicenseTip = 2131364303;

  public static final int tvLicenseTitle = 2131364304;

  public static final int tvLightness = 2131364305;

  public static final int tvLimit = 2131364306;

  public static final int tvLineSpacing = 2131364307;

  public static final int tvLineSpacingLabel = 2131364308;

  public static final int tvListStyle = 2131364309;

  public static final int tvListTitle = 2131364310;

  public static final int tvLocation = 2131364311;

  public static final int tvLogin = 2131364312;

  public static final int tvMainDesc = 2131364315;

  public static final int tvManageSubscription = 2131364316;

  public static final int tvMaxReached = 2131364318;

  public static final int tvMessage = 2131364320;

  public static final int tvModifyArea = 2131364321;

  public static final int tvMore = 2131364322;

  public static final int tvMultiSelect = 2131364324;

  public static final int tvMusicVolumeTab = 2131364325;

  public static final int tvName = 2131364326;

  public static final int tvNext = 2131364327;

  public static final int tvNickName = 2131364328;

  public static final int tvNicknameLabel = 2131364330;

  public static final int tvNudge = 2131364331;

  public static final int tvNudgeMultiple = 2131364332;

  public static final int tvNum = 2131364333;

  public static final int tvOffsetSize = 2131364336;

  public static final int tvOffsetTitle = 2131364337;

  public static final int tvOk = 2131364338;

  public static final int tvOperation1 = 2131364339;

  public static final int tvOperation2 = 2131364340;

  public static final int tvOperationCancel = 2131364341;

  public static final int tvOrientation = 2131364342;

  public static final int tvOther = 2131364343;

  public static final int tvPageCount = 2131364345;

  public static final int tvPageFirstTitle = 2131364346;

  public static final int tvPageSecondTitle = 2131364347;

  public static final int tvPageTitle = 2131364348;

  public static final int tvPaste = 2131364349;

  public static final int tvPaymentType = 2131364350;

  public static final int tvPdf = 2131364351;

  public static final int tvPdfCmyk = 2131364352;

  public static final int tvPdfCmykHint = 2131364353;

  public static final int tvPdfHint = 2131364354;

  public static final int tvPhoto = 2131364356;

  public static final int tvPicker = 2131364357;

  public static final int tvPng = 2131364358;

  public static final int tvPngHint = 2131364359;

  public static final int tvPolicy = 2131364360;

  public static final int tvPortrait = 2131364361;

  public static final int tvPosition = 2131364362;

  public static final int tvPrecision = 2131364364;

  public static final int tvPremiumMaterialsCount = 2131364366;

  public static final int tvProgress = 2131364370;

  public static final int tvProjectCount = 2131364371;

  public static final int tvProjectFileTitle = 2131364372;

  public static final int tvProjectName = 2131364373;

  public static final int tvPrompt = 2131364374;

  public static final int tvProtectProject = 2131364375;

  public static final int tvPublish = 2131364376;

  public static final int tvQRCode = 2131364379;

  public static final int tvQualityLabel = 2131364380;

  public static final int tvQualityTitle = 2131364381;

  public static final int tvQuantityHorizontallyBlock = 2131364382;

  public static final int tvQuantityVerticalBlock = 2131364383;

  public static final int tvRange = 2131364384;

  public static final int tvRangeValue = 2131364385;

  public static final int tvReadImage = 2131364386;

  public static final int tvReadOnly = 2131364387;

  public static final int tvReadTip = 2131364388;

  public static final int tvReason = 2131364389;

  public static final int tvRemain = 2131364390;

  public static final int tvReminder = 2131364391;

  public static final int tvRemoveAccess = 2131364392;

  public static final int tvRename = 2131364393;

  public static final int tvReport = 2131364394;

  public static final int tvRestricted = 2131364399;

  public static final int tvResult = 2131364400;

  public static final int tvSaturation = 2131364402;

  public static final int tvSave = 2131364403;

  public static final int tvSaveAndPublish = 2131364404;

  public static final int tvSaveOnly = 2131364405;

  public static final int tvSaveTip = 2131364406;

  public static final int tvScan = 2131364407;

  public static final int tvSearch = 2131364408;

  public static final int tvSearchCancel = 2131364409;

  public static final int tvSearchEmptyPrompt = 2131364410;

  public static final int tvSecondaryDesc = 2131364411;

  public static final int tvSectionHead = 2131364412;

  public static final int tvSeeAll = 2131364413;

  public static final int tvSelect = 2131364414;

  public static final int tvSelectAll = 2131364415;

  public static final int tvSelectColor = 2131364416;

  public static final int tvSelectCount = 2131364417;

  public static final int tvSelectMode = 2131364418;

  public static final int tvSelectedCount = 2131364419;

  public static final int tvSelectedFootageCount = 2131364420;

  public static final int tvSelectedVideoNext = 2131364421;

  public static final int tvSelectionPaste = 2131364422;

  public static final int tvSendInvite = 2131364423;

  public static final int tvSetDefault = 2131364424;

  public static final int tvShadowOpacityLabel = 2131364425;

  public static final int tvShadowSizeLabel = 2131364426;

  public static final int tvShadowsColor = 2131364427;

  public static final int tvShare = 2131364428;

  public static final int tvShareTo = 2131364429;

  public static final int tvShowAllOrFewer = 2131364433;

  public static final int tvSignInPolicy = 2131364434;

  public static final int tvSignUp = 2131364435;

  public static final int tvSimilarFeedback = 2131364436;

  public static final int tvSize = 2131364437;

  public static final int tvSizeLabel = 2131364440;

  public static final int tvSizeTitle = 2131364441;

  public static final int tvSizeValue = 2131364442;

  public static final int tvSkip = 2131364443;

  public static final int tvSliceIndex = 2131364444;

  public static final int tvSlogan = 2131364445;

  public static final int tvSmartRemoval = 2131364446;

  public static final int tvSmartRestore = 2131364447;

  public static final int tvSmear = 2131364448;

  public static final int tvSpillRange = 2131364449;

  public static final int tvSpillRangeValue = 2131364450;

  public static final int tvSplitBothGrid = 2131364451;

  public static final int tvSplitHorizontal = 2131364452;

  public static final int tvSplitImage = 2131364453;

  public static final int tvSplitVertical = 2131364454;

  public static final int tvStar = 2131364455;

  public static final int tvStartFont = 2131364456;

  public static final int tvStatus = 2131364457;

  public static final int tvStroke = 2131364458;

  public static final int tvStrokeDistanceLabel = 2131364459;

  public static final int tvStrokeDistanceValue = 2131364460;

  public static final int tvStrokeOpacityLabel = 2131364461;

  public static final int tvStrokeOpacityValue = 2131364462;

  public static final int tvStrokeSizeLabel = 2131364463;

  public static final int tvStrokeSizeValue = 2131364464;

  public static final int tvStrokeTitle = 2131364465;

  public static final int tvStyleName = 2131364466;

  public static final int tvSubHead = 2131364467;

  public static final int tvSubTitle = 2131364468;

  public static final int tvSubheading = 2131364469;

  public static final int tvSubmit = 2131364470;

  public static final int tvSubscribe = 2131364471;

  public static final int tvSubtitle = 2131364473;

  public static final int tvSubtitleFont = 2131364474;

  public static final int tvSubtitleFontTip = 2131364475;

  public static final int tvSuccess = 2131364476;

  public static final int tvSuitable = 2131364477;

  public static final int tvSuitableContent = 2131364478;

  public static final int tvSuitableSubtitle = 2131364479;

  public static final int tvSuitableTitle = 2131364480;

  public static final int tvTabName = 2131364481;

  public static final int tvTag = 2131364482;

  public static final int tvTaskStatus = 2131364483;

  public static final int tvTemplatePageIndex = 2131364486;

  public static final int tvTemplateTitle = 2131364487;

  public static final int tvText = 2131364489;

  public static final int tvTextCase = 2131364490;

  public static final int tvTextCount = 2131364491;

  public static final int tvTextOpacityLabel = 2131364494;

  public static final int tvTextSelectAll = 2131364495;

  public static final int tvTextStyle = 2131364496;

  public static final int tvTiktok = 2131364498;

  public static final int tvTip = 2131364499;

  public static final int tvTips = 2131364500;

  public static final int tvTitle = 2131364501;

  public static final int tvTitleFont = 2131364502;

  public static final int tvTitleFontTip = 2131364503;

  public static final int tvTitleOperation = 2131364504;

  public static final int tvTopCollectionTitle = 2131364505;

  public static final int tvTotalTime = 2131364506;

  public static final int tvTransparentBackground = 2131364507;

  public static final int tvTrim03s = 2131364510;

  public static final int tvTrim1s = 2131364511;

  public static final int tvTrim25s = 2131364512;

  public static final int tvTrimOriginal = 2131364513;

  public static final int tvTryNow = 2131364514;

  public static final int tvTwitter = 2131364516;

  public static final int tvType = 2131364518;

  public static final int tvTypeCategory = 2131364519;

  public static final int tvTypePro = 2131364520;

  public static final int tvTypeSuggestedLabel = 2131364521;

  public static final int tvTypeTitle = 2131364522;

  public static final int tvUnStar = 2131364523;

  public static final int tvUpdateTime = 2131364524;

  public static final int tvUpload = 2131364525;

  public static final int tvUploadFileTip = 2131364526;

  public static final int tvUploadNew = 2131364527;

  public static final int tvUploadProgress = 2131364528;

  public static final int tvUploadedSize = 2131364529;

  public static final int tvUseLocationName = 2131364530;

  public static final int tvUsedSpace = 2131364531;

  public static final int tvUsername = 2131364533;

  public static final int tvVN = 2131364534;

  public static final int tvValue = 2131364535;

  public static final int tvVertical = 2131364537;

  public static final int tvVerticalSplit = 2131364538;

  public static final int tvVerticalSplitTitle = 2131364539;

  public static final int tvVideo = 2131364540;

  public static final int tvVideoVolumeTab = 2131364541;

  public static final int tvViewFolders = 2131364543;

  public static final int tvVolumeApplyToAll = 2131364546;

  public static final int tvWeChat = 2131364547;

  public static final int tvWebTitle = 2131364548;

  public static final int tvWeiBo = 2131364549;

  public static final int tvWhatAreTemplate = 2131364551;

  public static final int tvWhyReport = 2131364553;

  public static final int tvWidthBlock = 2131364554;

  public static final int tvWipe = 2131364556;

  public static final int tvWorkLabel = 2131364557;

  public static final int tvWrongTips = 2131364558;

  public static final int tvZoom = 2131364561;

  public static final int tvZoomLabel = 2131364562;

  public static final int tvZoomValue = 2131364563;

  public static final int tv_confirm = 2131364564;

  public static final int tv_content = 2131364565;

  public static final int tv_current = 2131364566;

  public static final int tv_duration = 2131364567;

  public static final int tv_location_name = 2131364568;

  public static final int tv_prompt = 2131364569;

  public static final int tv_provider = 2131364570;

  public static final int tv_title = 2131364571;

  /**
   * 2131364572 and 2131364573 are skipped between tv_title (2131364571) and
   * tw__aspect_ratio_media_container (2131364574).
   */
  public static final int tw__aspect_ratio_media_container = 2131364574;

  public static final int tw__author_attribution = 2131364575;

  public static final int tw__author_avatar = 2131364576;

  public static final int tw__char_count = 2131364577;

  public static final int tw__composer_close = 2131364578;

  public static final int tw__composer_header = 2131364579;

  public static final int tw__composer_profile_divider = 2131364580;

  public static final int tw__composer_scroll_view = 2131364581;

  public static final int tw__composer_toolbar = 2131364582;

  public static final int tw__composer_toolbar_divider = 2131364583;

  public static final int tw__composer_view = 2131364584;

  public static final int tw__current_time = 2131364585;

  public static final int tw__duration = 2131364586;

  public static final int tw__edit_tweet = 2131364587;

  public static final int tw__entity_index = 2131364588;

  public static final int tw__gif_badge = 2131364589;

  public static final int tw__image_view = 2131364590;

  public static final int tw__post_tweet = 2131364591;

  public static final int tw__progress = 2131364592;

  public static final int tw__spinner = 2131364593;

  public static final int tw__state_control = 2131364594;

  public static final int tw__tweet_action_bar = 2131364595;

  public static final int tw__tweet_author_avatar = 2131364596;

  public static final int tw__tweet_author_full_name = 2131364597;

  public static final int tw__tweet_author_screen_name = 2131364598;

  public static final int tw__tweet_like_button = 2131364599;

  public static final int tw__tweet_media_badge = 2131364600;

  public static final int tw__tweet_retweeted_by = 2131364601;

  public static final int tw__tweet_share_button = 2131364602;

  public static final int tw__tweet_text = 2131364603;

  public static final int tw__tweet_timestamp = 2131364604;

  public static final int tw__twitter_logo = 2131364605;

  public static final int tw__video_duration = 2131364606;

  public static final int tw__view_pager = 2131364607;

  public static final int tw__web_view = 2131364608;

  public static final int tweet_media_view = 2131364609;

  public static final int ucrop = 2131364610;

  public static final int ucrop_frame = 2131364611;

  public static final int ucrop_photobox = 2131364612;

  public static final int unchecked = 2131364613;

  public static final int uniform = 2131364614;

  public static final int unknown = 2131364615;

  public static final int unlabeled = 2131364616;

  public static final int up = 2131364617;

  public static final int useLogo = 2131364619;

  public static final int userAttrContainer = 2131364620;

  public static final int userChannelGifAvatar = 2131364621;

  public static final int userName = 2131364622;

  public static final int vAnimation = 2131364623;

  public static final int vClipCountIcon = 2131364624;

  public static final int vColor = 2131364625;

  public static final int vColorIndicator = 2131364626;

  /**
   * vCover is 2131364627 and vDiv is 2131364629, so 2131364628 is unused here.
   */
  public static final int vCover = 2131364627;

  public static final int vDiv = 2131364629;

  public static final int vDiv1 = 2131364630;

  public static final int vDivider = 2131364631;

  public static final int vDurationIcon = 2131364632;

  public static final int vFilterIndicator = 2131364633;

  public static final int vFilterManualIndicator = 2131364634;

  public static final int vFont = 2131364635;

  public static final int vFontSize = 2131364636;

  public static final int vImageIndicator = 2131364637;

  public static final int vInput = 2131364638;

  public static final int vMusicVolumeIndicator = 2131364639;

  public static final int vPlayingCursor = 2131364640;

  public static final int vPositionBottomCenter = 2131364641;

  public static final int vPositionBottomLeft = 2131364642;

  public static final int vPositionBottomRight = 2131364643;

  public static final int vPositionCenterCenter = 2131364644;

  public static final int vPositionCenterLeft = 2131364645;

  public static final int vPositionCenterRight = 2131364646;

  public static final int vPositionTopCenter = 2131364647;

  public static final int vPositionTopLeft = 2131364648;

  public static final int vPositionTopRight = 2131364649;

  public static final int vSpliter = 2131364650;

  public static final int vSubtitleType = 2131364651;

  public static final int vTextFormat = 2131364652;

  public static final int vTextSpacing = 2131364653;

  /**
   * This value, 2131364654, lies between vTextSpacing (2131364653) and vVideoVolumeIndicator
   * (2131364655), not where the name would fall by character code next to vCover and vDiv. Refer
   * to it only through the constant, never by a value inferred from its name.
   */
  public static final int vDalnoRelItemEditDecorView = 2131364654;

  public static final int vVideoVolumeIndicator = 2131364655;

  public static final int verifiedBadge = 2131364656;

  public static final int vertical = 2131364657;

  public static final int vertical_only = 2131364658;

  public static final int vfAdjust = 2131364659;

  public static final int vfBackground = 2131364660;

  public static final int vfFilterContent = 2131364661;

  public static final int vfFootage = 2131364662;

  public static final int vfSubtitle = 2131364664;

  public static final int vfVolumeContent = 2131364665;

  public static final int vgMissingMaterial = 2131364667;

  public static final int videoControls = 2131364668;

  public static final int videoPlayer = 2131364669;

  public static final int videoPlayerView = 2131364670;

  public static final int videoTexturePanel = 2131364671;

  public static final int video_control_view = 2131364672;

  public static final int video_decoder_gl_surface_view = 2131364673;

  public static final int video_duration = 2131364674;

  public static final int video_progress_view = 2131364675;

  public static final int video_view = 2131364676;

  public static final int viewActionDivision = 2131364677;

  public static final int viewAllColorMask = 2131364679;

  public static final int viewChose = 2131364680;

  public static final int viewColor = 2131364681;

  /**
   * The numbered viewColor names sort as text, like the test names: viewColor1 is 2131364682,
   * viewColor10 is 2131364683, and viewColor2 follows at 2131364684.
   */
  public static final int viewColor1 = 2131364682;

  public static final int viewColor10 = 2131364683;

  public static final int viewColor2 = 2131364684;

  public static final int viewColor3 = 2131364685;

  public static final int viewColor4 = 2131364686;

  public static final int viewColor5 = 2131364687;

  public static final int viewColor6 = 2131364688;

  public static final int viewColor7 = 2131364689;

  public static final int viewColor8 = 2131364690;

  public static final int viewColor9 = 2131364691;

  public static final int viewColorMask = 2131364692;

  public static final int viewConfigMask = 2131364693;

  public static final int viewDivision = 2131364694;

  public static final int viewDragTop = 2131364695;

  public static final int viewGuide = 2131364696;

  public static final int viewHeadColor1 = 2131364697;

  public static final int viewHeadColor2 = 2131364698;

  /**
   * Skips 2131364699 and 2131364700 between viewHeadColor2 (2131364698) and viewPager
   * (2131364701).
   */
  public static final int viewPager = 2131364701;

  public static final int viewSelectColor = 2131364702;

  public static final int viewSelectPoint = 2131364703;

  public static final int viewSelected = 2131364704;

  public static final int viewSelectedInBg = 2131364705;

  public static final int viewSelectedOutBg = 2131364706;

  public static final int viewUnselectColor = 2131364707;

  public static final int viewUnselected = 2131364708;

  public static final int view_model_state_saving_id = 2131364709;

  public static final int view_offset_helper = 2131364710;

  public static final int view_overlay = 2131364711;

  public static final int view_transition = 2131364712;

  public static final int view_tree_lifecycle_owner = 2131364713;

  public static final int view_tree_on_back_pressed_dispatcher_owner = 2131364714;

  public static final int view_tree_saved_state_registry_owner = 2131364715;

  public static final int view_tree_view_model_store_owner = 2131364716;

  public static final int viewfinderView = 2131364717;

  public static final int viewflipperTextStylePages = 2131364718;

  public static final int visible = 2131364719;

  public static final int visible_removing_fragment_view_tag = 2131364720;

  public static final int volume_item_container = 2131364721;

  public static final int volume_progressbar = 2131364722;

  /**
   * Skips 2131364723 between volume_progressbar (2131364722) and vpFilter (2131364724).
   */
  public static final int vpFilter = 2131364724;

  public static final int vpFragment = 2131364725;

  public static final int vpPageThumbnail = 2131364726;

  public static final int vp_main = 2131364727;

  public static final int weChatDivider = 2131364728;

  public static final int webView = 2131364729;

  public static final int websiteUrl = 2131364730;

  public static final int west = 2131364731;

  public static final int wheelPickerAge = 2131364732;

  public static final int wheelPickerConstellation = 2131364733;

  public static final int wheelPickerGender = 2131364734;

  public static final int when_playing = 2131364735;

  public static final int wide = 2131364736;

  public static final int widget_container = 2131364737;

  public static final int width = 2131364738;

  public static final int wifiDivider = 2131364739;

  public static final int withText = 2131364740;

  public static final int withinBounds = 2131364741;

  public static final int worm = 2131364742;

  public static final int wrap = 2131364743;

  public static final int wrap_content = 2131364744;

  public static final int wrap_content_constrained = 2131364745;

  public static final int wrap_reverse = 2131364746;

  public static final int wrapper_controls = 2131364747;

  public static final int wrapper_reset_rotate = 2131364748;

  public static final int wrapper_rotate_by_angle = 2131364749;

  public static final int wrapper_states = 2131364750;

  public static final int x_left = 2131364751;

  public static final int x_right = 2131364752;

  public static final int zero_corner_chip = 2131364753;

  /**
   * Highest value in the table. It leaves 2147483647 - 2131364754 = 16118893 below
   * Integer.MAX_VALUE, so every value here is a positive int.
   */
  public static final int zoom = 2131364754;

  /**
   * The only constructor is private and empty, so code outside this class cannot create an
   * instance. Every member is static and needs no instance.
   */
  private R$id() {}
}
