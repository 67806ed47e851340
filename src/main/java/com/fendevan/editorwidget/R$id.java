/*
 * Holds a flat table of integer identifiers, one public static final int per name, each tagged
 * @IdRes so Android lint can check them wherever an id resource is expected. There is no state,
 * behaviour or call order to respect: every field is a compile-time constant that is read
 * directly, and the private constructor keeps the class from being instantiated.
 */
package com.fendevan.editorwidget;

import androidx.annotation.IdRes;

/**
 * Every field is a static final int initialised with a literal, so the Java compiler inlines each
 * value into the code that reads it. A changed value therefore reaches callers only once they are
 * recompiled. Reading one of these fields does not trigger this class's initialisation.
 */
public final class R$id {
    @IdRes
    public static final int ALT = 2131361792;

    @IdRes
    public static final int BOTTOM_END = 2131361793;

    @IdRes
    public static final int BOTTOM_START = 2131361794;

    @IdRes
    public static final int BaseQuickAdapter_databinding_support = 2131361795;

    @IdRes
    public static final int BaseQuickAdapter_dragging_support = 2131361796;

    @IdRes
    public static final int BaseQuickAdapter_swiping_support = 2131361797;

    @IdRes
    public static final int BaseQuickAdapter_viewholder_support = 2131361798;

    @IdRes
    public static final int CTRL = 2131361799;

    @IdRes
    public static final int FUNCTION = 2131361800;

    @IdRes
    public static final int FixedBehind = 2131361801;

    @IdRes
    public static final int FixedFront = 2131361802;

    @IdRes
    public static final int META = 2131361804;

    @IdRes
    public static final int MatchLayout = 2131361805;

    @IdRes
    public static final int NO_DEBUG = 2131361806;

    @IdRes
    public static final int SHIFT = 2131361807;

    @IdRes
    public static final int SHOW_ALL = 2131361808;

    @IdRes
    public static final int SHOW_PATH = 2131361809;

    @IdRes
    public static final int SHOW_PROGRESS = 2131361810;

    @IdRes
    public static final int SYM = 2131361811;

    @IdRes
    public static final int Scale = 2131361812;

    @IdRes
    public static final int TOP_END = 2131361813;

    @IdRes
    public static final int TOP_START = 2131361814;

    @IdRes
    public static final int Translate = 2131361815;

    @IdRes
    public static final int accelerate = 2131361816;

    @IdRes
    public static final int accessibility_action_clickable_span = 2131361817;

    @IdRes
    public static final int accessibility_custom_action_0 = 2131361818;

    @IdRes
    public static final int accessibility_custom_action_1 = 2131361819;

    /**
     * Names sort as text, so the _10 to _19 entries come before _2, yet the values keep rising in
     * declaration order. For example, _10 is 2131361820 and _2 is 2131361830, so the numeric
     * suffix does not predict the value.
     */
    @IdRes
    public static final int accessibility_custom_action_10 = 2131361820;

    @IdRes
    public static final int accessibility_custom_action_11 = 2131361821;

    @IdRes
    public static final int accessibility_custom_action_12 = 2131361822;

    @IdRes
    public static final int accessibility_custom_action_13 = 2131361823;

    @IdRes
    public static final int accessibility_custom_action_14 = 2131361824;

    @IdRes
    public static final int accessibility_custom_action_15 = 2131361825;

    @IdRes
    public static final int accessibility_custom_action_16 = 2131361826;

    @IdRes
    public static final int accessibility_custom_action_17 = 2131361827;

    @IdRes
    public static final int accessibility_custom_action_18 = 2131361828;

    @IdRes
    public static final int accessibility_custom_action_19 = 2131361829;

    @IdRes
    public static final int accessibility_custom_action_2 = 2131361830;

    @IdRes
    public static final int accessibility_custom_action_20 = 2131361831;

    @IdRes
    public static final int accessibility_custom_action_21 = 2131361832;

    @IdRes
    public static final int accessibility_custom_action_22 = 2131361833;

    @IdRes
    public static final int accessibility_custom_action_23 = 2131361834;

    @IdRes
    public static final int accessibility_custom_action_24 = 2131361835;

    @IdRes
    public static final int accessibility_custom_action_25 = 2131361836;

    @IdRes
    public static final int accessibility_custom_action_26 = 2131361837;

    @IdRes
    public static final int accessibility_custom_action_27 = 2131361838;

    @IdRes
    public static final int accessibility_custom_action_28 = 2131361839;

    @IdRes
    public static final int accessibility_custom_action_29 = 2131361840;

    @IdRes
    public static final int accessibility_custom_action_3 = 2131361841;

    @IdRes
    public static final int accessibility_custom_action_30 = 2131361842;

    @IdRes
    public static final int accessibility_custom_action_31 = 2131361843;

    @IdRes
    public static final int accessibility_custom_action_4 = 2131361844;

    @IdRes
    public static final int accessibility_custom_action_5 = 2131361845;

    @IdRes
    public static final int accessibility_custom_action_6 = 2131361846;

    @IdRes
    public static final int accessibility_custom_action_7 = 2131361847;

    @IdRes
    public static final int accessibility_custom_action_8 = 2131361848;

    @IdRes
    public static final int accessibility_custom_action_9 = 2131361849;

    @IdRes
    public static final int action0 = 2131361850;

    @IdRes
    public static final int actionDown = 2131361851;

    @IdRes
    public static final int actionDownUp = 2131361852;

    @IdRes
    public static final int actionUp = 2131361853;

    @IdRes
    public static final int action_bar = 2131361854;

    @IdRes
    public static final int action_bar_activity_content = 2131361855;

    @IdRes
    public static final int action_bar_container = 2131361856;

    @IdRes
    public static final int action_bar_root = 2131361857;

    @IdRes
    public static final int action_bar_spinner = 2131361858;

    @IdRes
    public static final int action_bar_subtitle = 2131361859;

    @IdRes
    public static final int action_bar_title = 2131361860;

    @IdRes
    public static final int action_container = 2131361861;

    @IdRes
    public static final int action_context_bar = 2131361862;

    @IdRes
    public static final int action_divider = 2131361863;

    @IdRes
    public static final int action_image = 2131361864;

    @IdRes
    public static final int action_menu_divider = 2131361865;

    @IdRes
    public static final int action_menu_presenter = 2131361866;

    @IdRes
    public static final int action_mode_bar = 2131361867;

    @IdRes
    public static final int action_mode_bar_stub = 2131361868;

    @IdRes
    public static final int action_mode_close_button = 2131361869;

    @IdRes
    public static final int action_text = 2131361870;

    @IdRes
    public static final int actions = 2131361871;

    @IdRes
    public static final int actionsContainer = 2131361872;

    @IdRes
    public static final int actionsView = 2131361873;

    @IdRes
    public static final int activity_chooser_view_content = 2131361874;

    @IdRes
    public static final int ad_background_image_view = 2131361876;

    @IdRes
    public static final int ad_container = 2131361877;

    @IdRes
    public static final int ad_full_id = 2131361878;

    @IdRes
    public static final int ad_image_view = 2131361879;

    @IdRes
    public static final int ad_in_progress_label = 2131361880;

    @IdRes
    public static final int ad_label = 2131361881;

    @IdRes
    public static final int ad_skip_button = 2131361882;

    @IdRes
    public static final int ad_skip_text = 2131361883;

    @IdRes
    public static final int ad_small_id = 2131361884;

    @IdRes
    public static final int ad_time = 2131361885;

    @IdRes
    public static final int add = 2131361886;

    @IdRes
    public static final int adjust_height = 2131361887;

    @IdRes
    public static final int adjust_width = 2131361888;

    @IdRes
    public static final int alertTitle = 2131361894;

    @IdRes
    public static final int aligned = 2131361895;

    @IdRes
    public static final int allStates = 2131361897;

    @IdRes
    public static final int always = 2131361898;

    @IdRes
    public static final int animateToEnd = 2131361901;

    @IdRes
    public static final int animateToStart = 2131361902;

    @IdRes
    public static final int antiClockwise = 2131361903;

    @IdRes
    public static final int anticipate = 2131361904;

    @IdRes
    public static final int app_video_brightness = 2131361908;

    @IdRes
    public static final int app_video_brightness_box = 2131361909;

    @IdRes
    public static final int app_video_brightness_icon = 2131361910;

    @IdRes
    public static final int arc = 2131361911;

    @IdRes
    public static final int asConfigured = 2131361912;

    @IdRes
    public static final int async = 2131361914;

    @IdRes
    public static final int attributionContainer = 2131361915;

    @IdRes
    public static final int audio_list_view = 2131361916;

    @IdRes
    public static final int auto = 2131361917;

    @IdRes
    public static final int autoComplete = 2131361918;

    @IdRes
    public static final int autoCompleteToEnd = 2131361919;

    @IdRes
    public static final int autoCompleteToStart = 2131361920;

    @IdRes
    public static final int automatic = 2131361921;

    @IdRes
    public static final int avatarTopGuideline = 2131361922;

    @IdRes
    public static final int back = 2131361923;

    @IdRes
    public static final int back_tiny = 2131361924;

    @IdRes
    public static final int background_image_view = 2131361925;

    @IdRes
    public static final int background_place_holder_image_view = 2131361926;

    @IdRes
    public static final int bannerImage = 2131361927;

    @IdRes
    public static final int barrier = 2131361928;

    @IdRes
    public static final int baseline = 2131361929;

    @IdRes
    public static final int beginning = 2131361931;

    @IdRes
    public static final int bestChoice = 2131361932;

    @IdRes
    public static final int blocking = 2131361937;

    @IdRes
    public static final int blurred_background_image_view = 2131361939;

    @IdRes
    public static final int body = 2131361940;

    @IdRes
    public static final int bottom = 2131361941;

    @IdRes
    public static final int bottom_progressbar = 2131361944;

    @IdRes
    public static final int bottom_to_top = 2131361946;

    @IdRes
    public static final int bounce = 2131361947;

    @IdRes
    public static final int btApply = 2131361957;

    @IdRes
    public static final int btCancel = 2131361958;

    @IdRes
    public static final int btTellUs = 2131361968;

    @IdRes
    public static final int bufferingAnimation = 2131361976;

    @IdRes
    public static final int button = 2131361977;

    @IdRes
    public static final int buttonPanel = 2131361979;

    @IdRes
    public static final int button_0 = 2131361980;

    @IdRes
    public static final int button_1 = 2131361981;

    @IdRes
    public static final int button_2 = 2131361982;

    @IdRes
    public static final int button_3 = 2131361983;

    @IdRes
    public static final int button_play_pause_toggle = 2131361987;

    @IdRes
    public static final int callMeasure = 2131361992;

    @IdRes
    public static final int cancel_action = 2131361995;

    @IdRes
    public static final int cancel_button = 2131361996;

    @IdRes
    public static final int captionsButton = 2131361997;

    @IdRes
    public static final int cardView = 2131361998;

    @IdRes
    public static final int carryVelocity = 2131362001;

    @IdRes
    public static final int cast_button_type_closed_caption = 2131362002;

    @IdRes
    public static final int cast_button_type_custom = 2131362003;

    @IdRes
    public static final int cast_button_type_empty = 2131362004;

    @IdRes
    public static final int cast_button_type_forward_30_seconds = 2131362005;

    @IdRes
    public static final int cast_button_type_mute_toggle = 2131362006;

    @IdRes
    public static final int cast_button_type_play_pause_toggle = 2131362007;

    @IdRes
    public static final int cast_button_type_rewind_30_seconds = 2131362008;

    @IdRes
    public static final int cast_button_type_skip_next = 2131362009;

    @IdRes
    public static final int cast_button_type_skip_previous = 2131362010;

    @IdRes
    public static final int cast_device_chooser_learn_more = 2131362011;

    @IdRes
    public static final int cast_device_chooser_list = 2131362012;

    @IdRes
    public static final int cast_device_chooser_progress_bar = 2131362013;

    @IdRes
    public static final int cast_device_chooser_search_status = 2131362014;

    @IdRes
    public static final int cast_device_chooser_searching = 2131362015;

    @IdRes
    public static final int cast_device_chooser_title = 2131362016;

    @IdRes
    public static final int cast_device_chooser_wifi_warning = 2131362017;

    @IdRes
    public static final int cast_device_chooser_wifi_warning_description = 2131362018;

    @IdRes
    public static final int cast_device_chooser_zero_devices = 2131362019;

    @IdRes
    public static final int cast_device_chooser_zero_devices_status = 2131362020;

    @IdRes
    public static final int cast_featurehighlight_help_text_body_view = 2131362021;

    @IdRes
    public static final int cast_featurehighlight_help_text_header_view = 2131362022;

    @IdRes
    public static final int cast_featurehighlight_view = 2131362023;

    @IdRes
    public static final int cast_notification_id = 2131362024;

    @IdRes
    public static final int cast_seek_bar = 2131362025;

    @IdRes
    public static final int cbSelect = 2131362032;

    @IdRes
    public static final int cbShowOverlapLayer = 2131362034;

    @IdRes
    public static final int ccvActiveWordColorPanel = 2131362036;

    @IdRes
    public static final int ccvColorPanel = 2131362037;

    @IdRes
    public static final int ccvLabelColorPanel = 2131362038;

    @IdRes
    public static final int ccvShadowColorPanel = 2131362039;

    @IdRes
    public static final int ccvStrokeColorPanel = 2131362040;

    @IdRes
    public static final int ccvTextColorPanel = 2131362041;

    @IdRes
    public static final int center = 2131362042;

    @IdRes
    public static final int centerCrop = 2131362043;

    @IdRes
    public static final int centerInside = 2131362044;

    @IdRes
    public static final int center_vertical = 2131362046;

    @IdRes
    public static final int chain = 2131362047;

    @IdRes
    public static final int chain2 = 2131362048;

    @IdRes
    public static final int channelAvatar = 2131362050;

    @IdRes
    public static final int channelAvatarContainer = 2131362051;

    @IdRes
    public static final int channelDescription = 2131362052;

    @IdRes
    public static final int channelName = 2131362053;

    @IdRes
    public static final int checkbox = 2131362059;

    @IdRes
    public static final int checked = 2131362060;

    @IdRes
    public static final int chip = 2131362061;

    @IdRes
    public static final int chip1 = 2131362062;

    @IdRes
    public static final int chip2 = 2131362063;

    @IdRes
    public static final int chip3 = 2131362064;

    @IdRes
    public static final int chip_group = 2131362065;

    @IdRes
    public static final int chronometer = 2131362067;

    @IdRes
    public static final int circle_center = 2131362069;

    @IdRes
    public static final int clAllFamily = 2131362074;

    @IdRes
    public static final int clApp = 2131362075;

    @IdRes
    public static final int clBottomEditActions = 2131362081;

    @IdRes
    public static final int clChangeAll = 2131362084;

    @IdRes
    public static final int clChangeAllFont = 2131362085;

    @IdRes
    public static final int clContent = 2131362091;

    @IdRes
    public static final int clDelete = 2131362093;

    @IdRes
    public static final int clEditActions = 2131362096;

    @IdRes
    public static final int clFamilyDetail = 2131362098;

    @IdRes
    public static final int clFavorite = 2131362099;

    @IdRes
    public static final int clFile = 2131362102;

    @IdRes
    public static final int clHide = 2131362112;

    @IdRes
    public static final int clImport = 2131362116;

    @IdRes
    public static final int clInput = 2131362118;

    @IdRes
    public static final int clNewInput = 2131362124;

    @IdRes
    public static final int clNudge = 2131362125;

    @IdRes
    public static final int clNudgeMultiple = 2131362126;

    @IdRes
    public static final int clRoot = 2131362139;

    @IdRes
    public static final int clRotate = 2131362140;

    @IdRes
    public static final int clScale = 2131362141;

    @IdRes
    public static final int clShadowTransparency = 2131362143;

    @IdRes
    public static final int clShadowsColor = 2131362144;

    @IdRes
    public static final int clShare = 2131362145;

    @IdRes
    public static final int clShowOverlapLayer = 2131362147;

    @IdRes
    public static final int clShowStatus = 2131362149;

    @IdRes
    public static final int clearSearchBtn = 2131362161;

    @IdRes
    public static final int clear_text = 2131362162;

    @IdRes
    public static final int clockwise = 2131362165;

    @IdRes
    public static final int closest = 2131362166;

    @IdRes
    public static final int collapseActionView = 2131362167;

    @IdRes
    public static final int colorBackground = 2131362169;

    @IdRes
    public static final int colorChooseView = 2131362170;

    @IdRes
    public static final int colorPickerComponentLayout = 2131362171;

    @IdRes
    public static final int colorPickerView = 2131362172;

    @IdRes
    public static final int column = 2131362173;

    @IdRes
    public static final int column_reverse = 2131362174;

    @IdRes
    public static final int confirm_button = 2131362185;

    @IdRes
    public static final int constraint = 2131362187;

    @IdRes
    public static final int container = 2131362188;

    @IdRes
    public static final int container_all = 2131362189;

    @IdRes
    public static final int container_current = 2131362190;

    @IdRes
    public static final int content = 2131362191;

    @IdRes
    public static final int contentLayout = 2131362192;

    @IdRes
    public static final int contentPanel = 2131362193;

    @IdRes
    public static final int content_view = 2131362194;

    @IdRes
    public static final int contiguous = 2131362195;

    @IdRes
    public static final int continuousVelocity = 2131362196;

    @IdRes
    public static final int controllers = 2131362197;

    @IdRes
    public static final int controls = 2131362198;

    @IdRes
    public static final int coordinator = 2131362201;

    @IdRes
    public static final int cos = 2131362202;

    @IdRes
    public static final int counterclockwise = 2131362203;

    @IdRes
    public static final int cpbProgress = 2131362204;

    @IdRes
    public static final int cropView = 2131362206;

    @IdRes
    public static final int current = 2131362207;

    @IdRes
    public static final int currentState = 2131362208;

    @IdRes
    public static final int current_scene = 2131362209;

    @IdRes
    public static final int current_textView = 2131362210;

    @IdRes
    public static final int custom = 2131362211;

    @IdRes
    public static final int customPanel = 2131362212;

    @IdRes
    public static final int cut = 2131362213;

    @IdRes
    public static final int cvChangedColor = 2131362214;

    @IdRes
    public static final int cvDisplay = 2131362215;

    @IdRes
    public static final int cvRGB = 2131362217;

    @IdRes
    public static final int cvStartColor = 2131362218;

    @IdRes
    public static final int dark = 2131362221;

    @IdRes
    public static final int darkOverlay = 2131362222;

    @IdRes
    public static final int date_picker_actions = 2131362224;

    @IdRes
    public static final int decelerate = 2131362228;

    @IdRes
    public static final int decelerateAndComplete = 2131362229;

    @IdRes
    public static final int decor_content_parent = 2131362233;

    @IdRes
    public static final int default_activity_button = 2131362234;

    @IdRes
    public static final int deltaRelative = 2131362235;

    @IdRes
    public static final int design_bottom_sheet = 2131362237;

    @IdRes
    public static final int design_menu_item_action_area = 2131362238;

    @IdRes
    public static final int design_menu_item_action_area_stub = 2131362239;

    @IdRes
    public static final int design_menu_item_text = 2131362240;

    @IdRes
    public static final int design_navigation_view = 2131362241;

    @IdRes
    public static final int dialog_body = 2131362242;

    @IdRes
    public static final int dialog_button = 2131362243;

    @IdRes
    public static final int dialog_container = 2131362244;

    @IdRes
    public static final int disableHome = 2131362247;

    @IdRes
    public static final int disjoint = 2131362251;

    @IdRes
    public static final int divTvImportFromGallery = 2131362254;

    @IdRes
    public static final int divTvImportFromOtherApp = 2131362255;

    @IdRes
    public static final int divider = 2131362258;

    @IdRes
    public static final int division = 2131362264;

    @IdRes
    public static final int division1 = 2131362265;

    @IdRes
    public static final int division2 = 2131362266;

    @IdRes
    public static final int division3 = 2131362267;

    @IdRes
    public static final int divisionNewInput = 2131362269;

    @IdRes
    public static final int done_button = 2131362271;

    @IdRes
    public static final int downloadStateView = 2131362272;

    @IdRes
    public static final int dragAnticlockwise = 2131362273;

    @IdRes
    public static final int dragClockwise = 2131362274;

    @IdRes
    public static final int dragDown = 2131362275;

    @IdRes
    public static final int dragEnd = 2131362276;

    @IdRes
    public static final int dragLeft = 2131362277;

    @IdRes
    public static final int dragRight = 2131362278;

    @IdRes
    public static final int dragStart = 2131362279;

    @IdRes
    public static final int dragUp = 2131362280;

    @IdRes
    public static final int dragging_support = 2131362281;

    @IdRes
    public static final int drawer = 2131362282;

    @IdRes
    public static final int dropdown_menu = 2131362283;

    @IdRes
    public static final int duration_image_tip = 2131362284;

    @IdRes
    public static final int duration_progressbar = 2131362285;

    @IdRes
    public static final int dynamicTextView = 2131362286;

    @IdRes
    public static final int easeIn = 2131362287;

    @IdRes
    public static final int easeInOut = 2131362288;

    @IdRes
    public static final int easeOut = 2131362289;

    @IdRes
    public static final int east = 2131362290;

    /**
     * Declaration order does not always follow value order. This field is 2131362293, while
     * editViews just below it is 2131362292, so code that needs ascending values cannot rely on
     * the order of fields here.
     */
    @IdRes
    public static final int edit_query = 2131362293;

    @IdRes
    public static final int editViews = 2131362292;

    @IdRes
    public static final int elastic = 2131362296;

    @IdRes
    public static final int empty_retry_view = 2131362300;

    @IdRes
    public static final int empty_view = 2131362301;

    @IdRes
    public static final int empty_view_tv = 2131362302;

    @IdRes
    public static final int end = 2131362304;

    @IdRes
    public static final int endToStart = 2131362305;

    @IdRes
    public static final int end_padder = 2131362306;

    @IdRes
    public static final int end_text = 2131362307;

    @IdRes
    public static final int end_text_container = 2131362308;

    @IdRes
    public static final int epoxy_model_group_child_container = 2131362311;

    @IdRes
    public static final int epoxy_recycler_view_child_initial_size_id = 2131362312;

    @IdRes
    public static final int epoxy_saved_view_style = 2131362313;

    @IdRes
    public static final int epoxy_touch_helper_selection_status = 2131362314;

    @IdRes
    public static final int epoxy_viewbinding = 2131362315;

    @IdRes
    public static final int epoxy_visibility_tracker = 2131362316;

    @IdRes
    public static final int errorMessage = 2131362317;

    @IdRes
    public static final int errorView = 2131362318;

    @IdRes
    public static final int error_retry_view = 2131362319;

    @IdRes
    public static final int error_view = 2131362320;

    @IdRes
    public static final int error_view_tv = 2131362321;

    @IdRes
    public static final int etB = 2131362323;

    @IdRes
    public static final int etBlurSize = 2131362324;

    @IdRes
    public static final int etG = 2131362335;

    @IdRes
    public static final int etHeight = 2131362336;

    @IdRes
    public static final int etLabelCorner = 2131362340;

    @IdRes
    public static final int etLabelOpacity = 2131362341;

    @IdRes
    public static final int etLabelPadding = 2131362342;

    @IdRes
    public static final int etR = 2131362351;

    @IdRes
    public static final int etRGB = 2131362352;

    @IdRes
    public static final int etRotate = 2131362356;

    @IdRes
    public static final int etSearch = 2131362358;

    @IdRes
    public static final int etShadowOpacity = 2131362359;

    @IdRes
    public static final int etShadowSize = 2131362360;

    @IdRes
    public static final int etShadowTransparency = 2131362361;

    @IdRes
    public static final int etStrokeOpacity = 2131362363;

    @IdRes
    public static final int etStrokeSize = 2131362364;

    @IdRes
    public static final int etTextInput1 = 2131362367;

    @IdRes
    public static final int etTextInput2 = 2131362368;

    @IdRes
    public static final int etTextNewInput = 2131362369;

    @IdRes
    public static final int etTextOpacity = 2131362370;

    @IdRes
    public static final int etView = 2131362374;

    @IdRes
    public static final int etWidth = 2131362375;

    @IdRes
    public static final int etXCoordinate = 2131362376;

    @IdRes
    public static final int etYCoordinate = 2131362377;

    @IdRes
    public static final int exo_ad_overlay = 2131362379;

    @IdRes
    public static final int exo_artwork = 2131362380;

    @IdRes
    public static final int exo_audio_track = 2131362381;

    @IdRes
    public static final int exo_basic_controls = 2131362382;

    @IdRes
    public static final int exo_bottom_bar = 2131362383;

    @IdRes
    public static final int exo_buffering = 2131362384;

    @IdRes
    public static final int exo_center_controls = 2131362385;

    @IdRes
    public static final int exo_check = 2131362386;

    @IdRes
    public static final int exo_content_frame = 2131362387;

    @IdRes
    public static final int exo_controller = 2131362388;

    @IdRes
    public static final int exo_controller_placeholder = 2131362389;

    @IdRes
    public static final int exo_controls_background = 2131362390;

    @IdRes
    public static final int exo_duration = 2131362391;

    @IdRes
    public static final int exo_error_message = 2131362392;

    @IdRes
    public static final int exo_extra_controls = 2131362393;

    @IdRes
    public static final int exo_extra_controls_scroll_view = 2131362394;

    @IdRes
    public static final int exo_ffwd = 2131362395;

    @IdRes
    public static final int exo_ffwd_with_amount = 2131362396;

    @IdRes
    public static final int exo_fullscreen = 2131362397;

    @IdRes
    public static final int exo_icon = 2131362398;

    @IdRes
    public static final int exo_main_text = 2131362399;

    @IdRes
    public static final int exo_minimal_controls = 2131362400;

    @IdRes
    public static final int exo_minimal_fullscreen = 2131362401;

    @IdRes
    public static final int exo_next = 2131362402;

    @IdRes
    public static final int exo_overflow_hide = 2131362403;

    @IdRes
    public static final int exo_overflow_show = 2131362404;

    @IdRes
    public static final int exo_overlay = 2131362405;

    @IdRes
    public static final int exo_pause = 2131362406;

    @IdRes
    public static final int exo_play = 2131362407;

    @IdRes
    public static final int exo_play_pause = 2131362408;

    @IdRes
    public static final int exo_playback_speed = 2131362409;

    @IdRes
    public static final int exo_position = 2131362410;

    @IdRes
    public static final int exo_prev = 2131362411;

    @IdRes
    public static final int exo_progress = 2131362412;

    @IdRes
    public static final int exo_progress_placeholder = 2131362413;

    @IdRes
    public static final int exo_repeat_toggle = 2131362414;

    @IdRes
    public static final int exo_rew = 2131362415;

    @IdRes
    public static final int exo_rew_with_amount = 2131362416;

    @IdRes
    public static final int exo_settings = 2131362417;

    @IdRes
    public static final int exo_settings_listview = 2131362418;

    @IdRes
    public static final int exo_shuffle = 2131362419;

    @IdRes
    public static final int exo_shutter = 2131362420;

    @IdRes
    public static final int exo_sub_text = 2131362421;

    @IdRes
    public static final int exo_subtitle = 2131362422;

    @IdRes
    public static final int exo_subtitles = 2131362423;

    @IdRes
    public static final int exo_text = 2131362424;

    @IdRes
    public static final int exo_time = 2131362425;

    @IdRes
    public static final int exo_track_selection_view = 2131362426;

    @IdRes
    public static final int exo_vr = 2131362427;

    @IdRes
    public static final int expand_activities_button = 2131362428;

    @IdRes
    public static final int expanded_controller_layout = 2131362429;

    @IdRes
    public static final int expanded_menu = 2131362430;

    @IdRes
    public static final int fade = 2131362431;

    @IdRes
    public static final int fade_in = 2131362432;

    @IdRes
    public static final int fade_in_out = 2131362433;

    @IdRes
    public static final int fade_out = 2131362434;

    @IdRes
    public static final int fill = 2131362436;

    @IdRes
    public static final int filled = 2131362439;

    @IdRes
    public static final int filterImageView = 2131362442;

    @IdRes
    public static final int filterTextView = 2131362445;

    @IdRes
    public static final int fit = 2131362447;

    @IdRes
    public static final int fitBottomStart = 2131362448;

    @IdRes
    public static final int fitCenter = 2131362449;

    @IdRes
    public static final int fitEnd = 2131362450;

    @IdRes
    public static final int fitStart = 2131362451;

    @IdRes
    public static final int fitXY = 2131362453;

    @IdRes
    public static final int fixed = 2131362454;

    @IdRes
    public static final int fixed_height = 2131362455;

    @IdRes
    public static final int fixed_width = 2131362456;

    @IdRes
    public static final int flCloseOrBack = 2131362470;

    @IdRes
    public static final int flContent = 2131362473;

    @IdRes
    public static final int flDashStoke_10_dp = 2131362478;

    @IdRes
    public static final int flDashStoke_2_dp = 2131362479;

    @IdRes
    public static final int flDashStoke_5_dp = 2131362480;

    @IdRes
    public static final int flEdit = 2131362485;

    @IdRes
    public static final int flExpand = 2131362486;

    @IdRes
    public static final int flFlipHorizontal = 2131362490;

    @IdRes
    public static final int flFlipVertical = 2131362491;

    @IdRes
    public static final int flFontState = 2131362492;

    @IdRes
    public static final int flHeader = 2131362498;

    @IdRes
    public static final int flLanguage = 2131362506;

    @IdRes
    public static final int flMenu = 2131362512;

    @IdRes
    public static final int flNewInputClear = 2131362514;

    @IdRes
    public static final int flNewInputConfirm = 2131362515;

    @IdRes
    public static final int flNewInputFillScreen = 2131362516;

    @IdRes
    public static final int flNone = 2131362517;

    @IdRes
    public static final int flPercentageLayoutRoot = 2131362518;

    @IdRes
    public static final int flPlayerGroup = 2131362519;

    @IdRes
    public static final int flPreview = 2131362521;

    @IdRes
    public static final int flReset = 2131362529;

    @IdRes
    public static final int flRewrite = 2131362530;

    @IdRes
    public static final int flRoot = 2131362531;

    @IdRes
    public static final int flRotationLeft = 2131362532;

    @IdRes
    public static final int flRotationRight = 2131362533;

    @IdRes
    public static final int flSelected = 2131362536;

    @IdRes
    public static final int flShadowType = 2131362537;

    @IdRes
    public static final int flSolidStoke = 2131362538;

    @IdRes
    public static final int flSubtitleConfirm = 2131362540;

    @IdRes
    public static final int flSummary = 2131362541;

    @IdRes
    public static final int flTextNewInput = 2131362542;

    @IdRes
    public static final int flType = 2131362544;

    @IdRes
    public static final int flUseLocation = 2131362548;

    @IdRes
    public static final int flex_end = 2131362551;

    @IdRes
    public static final int flex_start = 2131362552;

    @IdRes
    public static final int flexboxLayout = 2131362553;

    @IdRes
    public static final int flip = 2131362554;

    @IdRes
    public static final int floating = 2131362555;

    @IdRes
    public static final int focusCrop = 2131362559;

    @IdRes
    public static final int fontDownloadStateView = 2131362560;

    @IdRes
    public static final int footer = 2131362561;

    @IdRes
    public static final int forever = 2131362562;

    @IdRes
    public static final int forwardIcon = 2131362563;

    @IdRes
    public static final int fragment_container_view_tag = 2131362565;

    @IdRes
    public static final int frameLayout_color_picker = 2131362566;

    @IdRes
    public static final int frost = 2131362567;

    @IdRes
    public static final int full_id = 2131362568;

    @IdRes
    public static final int fullscreen = 2131362569;

    @IdRes
    public static final int ghost_view = 2131362570;

    @IdRes
    public static final int ghost_view_holder = 2131362571;

    @IdRes
    public static final int gifBaseView = 2131362573;

    @IdRes
    public static final int gifBaseViewOverlay = 2131362574;

    @IdRes
    public static final int gifDragEdge = 2131362575;

    @IdRes
    public static final int gifListOverlay = 2131362576;

    @IdRes
    public static final int gifMediaSelector = 2131362577;

    @IdRes
    public static final int gifRecyclerView = 2131362578;

    @IdRes
    public static final int gifSearchBar = 2131362579;

    @IdRes
    public static final int gifSearchBarContainer = 2131362580;

    @IdRes
    public static final int gifSearchOverlay = 2131362581;

    @IdRes
    public static final int gifSuggestionsPlaceholderView = 2131362582;

    @IdRes
    public static final int gifSuggestionsView = 2131362583;

    @IdRes
    public static final int gifView = 2131362584;

    @IdRes
    public static final int gifsRecycler = 2131362585;

    @IdRes
    public static final int giphyHandle = 2131362586;

    @IdRes
    public static final int glVideoView = 2131362588;

    @IdRes
    public static final int glide_custom_view_target_tag = 2131362589;

    @IdRes
    public static final int gone = 2131362590;

    @IdRes
    public static final int gphActionMore = 2131362591;

    @IdRes
    public static final int gphActionRemove = 2131362592;

    @IdRes
    public static final int gphActionRemoveText = 2131362593;

    @IdRes
    public static final int gphActionSelect = 2131362594;

    @IdRes
    public static final int gphActionSelectText = 2131362595;

    @IdRes
    public static final int gphActionViewGiphy = 2131362596;

    @IdRes
    public static final int gphActionViewGiphyText = 2131362597;

    @IdRes
    public static final int gphAttributionBack = 2131362598;

    @IdRes
    public static final int gphBackArrow = 2131362599;

    @IdRes
    public static final int gphBackText = 2131362600;

    @IdRes
    public static final int gphChannelView = 2131362601;

    @IdRes
    public static final int gphCopyLink = 2131362602;

    @IdRes
    public static final int gphDialogView = 2131362603;

    @IdRes
    public static final int gphDynamicTextContainer = 2131362604;

    @IdRes
    public static final int gphGifView = 2131362605;

    @IdRes
    public static final int gphItemTypeClip = 2131362606;

    @IdRes
    public static final int gphItemTypeEmoji = 2131362607;

    @IdRes
    public static final int gphItemTypeGif = 2131362608;

    @IdRes
    public static final int gphItemTypeRecents = 2131362609;

    @IdRes
    public static final int gphItemTypeSticker = 2131362610;

    @IdRes
    public static final int gphItemTypeText = 2131362611;

    @IdRes
    public static final int gphSearchBackButton = 2131362612;

    @IdRes
    public static final int gphSelectGifBtn = 2131362613;

    @IdRes
    public static final int gphVideoPlayerView = 2131362614;

    @IdRes
    public static final int gradientColorView = 2131362615;

    @IdRes
    public static final int groupBorder = 2131362620;

    @IdRes
    public static final int groupListStyle = 2131362627;

    @IdRes
    public static final int groupZoom = 2131362644;

    @IdRes
    public static final int group_divider = 2131362645;

    @IdRes
    public static final int group_layouttransition_backup = 2131362646;

    @IdRes
    public static final int guideline = 2131362649;

    @IdRes
    public static final int halving_line = 2131362650;

    @IdRes
    public static final int hardware = 2131362651;

    @IdRes
    public static final int headerBackground = 2131362652;

    @IdRes
    public static final int headerLayout = 2131362654;

    @IdRes
    public static final int header_title = 2131362655;

    @IdRes
    public static final int hideContentView = 2131362659;

    @IdRes
    public static final int hierarchy = 2131362661;

    @IdRes
    public static final int home = 2131362663;

    @IdRes
    public static final int homeAsUp = 2131362664;

    @IdRes
    public static final int honorRequest = 2131362665;

    @IdRes
    public static final int horizontal = 2131362666;

    @IdRes
    public static final int horizontal_only = 2131362667;

    @IdRes
    public static final int icClear = 2131362681;

    @IdRes
    public static final int icSearchClear = 2131362682;

    @IdRes
    public static final int icon = 2131362683;

    @IdRes
    public static final int icon_group = 2131362685;

    @IdRes
    public static final int icon_only = 2131362686;

    @IdRes
    public static final int icon_view = 2131362687;

    @IdRes
    public static final int ifRoom = 2131362688;

    @IdRes
    public static final int ignore = 2131362689;

    @IdRes
    public static final int ignoreRequest = 2131362690;

    @IdRes
    public static final int image = 2131362691;

    @IdRes
    public static final int imageBackground = 2131362692;

    @IdRes
    public static final int imageView_crop_cancel = 2131362694;

    @IdRes
    public static final int imageView_crop_done = 2131362695;

    @IdRes
    public static final int imageView_crop_play = 2131362696;

    @IdRes
    public static final int imageView_crop_reset = 2131362697;

    @IdRes
    public static final int imageView_multiple_video_next = 2131362699;

    @IdRes
    public static final int imageView_multiple_video_play = 2131362700;

    @IdRes
    public static final int imageView_multiple_video_prev = 2131362701;

    @IdRes
    public static final int imageView_pager_icon = 2131362702;

    @IdRes
    public static final int image_view_crop = 2131362704;

    @IdRes
    public static final int immediateStop = 2131362709;

    @IdRes
    public static final int included = 2131362710;

    @IdRes
    public static final int indicator = 2131362711;

    @IdRes
    public static final int indicator_container = 2131362712;

    @IdRes
    public static final int info = 2131362713;

    @IdRes
    public static final int infoButton = 2131362714;

    @IdRes
    public static final int initialImage = 2131362715;

    @IdRes
    public static final int invisible = 2131362718;

    @IdRes
    public static final int inward = 2131362719;

    @IdRes
    public static final int isexpand = 2131362721;

    @IdRes
    public static final int italic = 2131362722;

    @IdRes
    public static final int item_touch_helper_previous_elevation = 2131362724;

    @IdRes
    public static final int ivAdd = 2131362727;

    @IdRes
    public static final int ivAlignBottom = 2131362732;

    @IdRes
    public static final int ivAlignCenter = 2131362733;

    @IdRes
    public static final int ivAlignLeft = 2131362734;

    @IdRes
    public static final int ivAlignMiddle = 2131362735;

    @IdRes
    public static final int ivAlignNormal = 2131362736;

    @IdRes
    public static final int ivAlignOpposite = 2131362737;

    @IdRes
    public static final int ivAlignRight = 2131362738;

    @IdRes
    public static final int ivAlignTop = 2131362739;

    @IdRes
    public static final int ivAllCapital = 2131362740;

    @IdRes
    public static final int ivAllLowerCapital = 2131362741;

    @IdRes
    public static final int ivAllSpacing = 2131362742;

    @IdRes
    public static final int ivAnchorBottom = 2131362743;

    @IdRes
    public static final int ivAnchorMiddle = 2131362744;

    @IdRes
    public static final int ivAnchorTop = 2131362745;

    @IdRes
    public static final int ivAnimationIcon = 2131362746;

    @IdRes
    public static final int ivAnimationNone = 2131362747;

    @IdRes
    public static final int ivApp = 2131362748;

    @IdRes
    public static final int ivArrow = 2131362749;

    @IdRes
    public static final int ivBack = 2131362755;

    @IdRes
    public static final int ivBackgroundCancel = 2131362756;

    @IdRes
    public static final int ivBackgroundConfirm = 2131362757;

    @IdRes
    public static final int ivBold = 2131362758;

    @IdRes
    public static final int ivCancel = 2131362761;

    @IdRes
    public static final int ivCancelColorPick = 2131362762;

    @IdRes
    public static final int ivCaseDefault = 2131362763;

    @IdRes
    public static final int ivChromaPicker = 2131362766;

    @IdRes
    public static final int ivCircle1 = 2131362767;

    @IdRes
    public static final int ivCircle2 = 2131362768;

    @IdRes
    public static final int ivClose = 2131362773;

    @IdRes
    public static final int ivColor = 2131362779;

    @IdRes
    public static final int ivComplete = 2131362781;

    @IdRes
    public static final int ivComponent = 2131362783;

    @IdRes
    public static final int ivCover = 2131362787;

    @IdRes
    public static final int ivDashStoke_10_dp = 2131362794;

    @IdRes
    public static final int ivDashStoke_2_dp = 2131362795;

    @IdRes
    public static final int ivDashStoke_5_dp = 2131362796;

    @IdRes
    public static final int ivDelete = 2131362797;

    @IdRes
    public static final int ivDisplay = 2131362801;

    @IdRes
    public static final int ivDone = 2131362804;

    @IdRes
    public static final int ivDoneColorPick = 2131362805;

    @IdRes
    public static final int ivDrag = 2131362807;

    @IdRes
    public static final int ivDragger = 2131362808;

    @IdRes
    public static final int ivEdit = 2131362811;

    @IdRes
    public static final int ivEmpty = 2131362814;

    @IdRes
    public static final int ivError = 2131362815;

    @IdRes
    public static final int ivExpand = 2131362819;

    @IdRes
    public static final int ivFavorite = 2131362825;

    @IdRes
    public static final int ivFile = 2131362827;

    @IdRes
    public static final int ivFlip = 2131362834;

    @IdRes
    public static final int ivFont = 2131362838;

    @IdRes
    public static final int ivFrameTYpeIcon = 2131362840;

    @IdRes
    public static final int ivHidden = 2131362857;

    @IdRes
    public static final int ivHide = 2131362858;

    @IdRes
    public static final int ivHorizontalScaleIn = 2131362861;

    @IdRes
    public static final int ivHorizontalScaleOut = 2131362862;

    @IdRes
    public static final int ivHorizontalSpacing = 2131362863;

    @IdRes
    public static final int ivIcon = 2131362864;

    @IdRes
    public static final int ivImage = 2131362865;

    @IdRes
    public static final int ivItalics = 2131362874;

    @IdRes
    public static final int ivItemColor = 2131362876;

    @IdRes
    public static final int ivItemImage = 2131362877;

    @IdRes
    public static final int ivItemType = 2131362878;

    @IdRes
    public static final int ivLicense = 2131362884;

    @IdRes
    public static final int ivListNumber = 2131362887;

    @IdRes
    public static final int ivListPoint = 2131362888;

    @IdRes
    public static final int ivListStyleDefault = 2131362889;

    @IdRes
    public static final int ivLockRatio = 2131362893;

    @IdRes
    public static final int ivMarginsAll = 2131362899;

    @IdRes
    public static final int ivMarginsBottom = 2131362900;

    @IdRes
    public static final int ivMarginsLeft = 2131362901;

    @IdRes
    public static final int ivMarginsRight = 2131362902;

    @IdRes
    public static final int ivMarginsTop = 2131362903;

    @IdRes
    public static final int ivMenuAdd = 2131362905;

    @IdRes
    public static final int ivMirror = 2131362907;

    @IdRes
    public static final int ivMore = 2131362909;

    @IdRes
    public static final int ivMute = 2131362913;

    @IdRes
    public static final int ivNewFlag = 2131362914;

    @IdRes
    public static final int ivNewInputClear = 2131362915;

    @IdRes
    public static final int ivNewInputConfirm = 2131362916;

    @IdRes
    public static final int ivNextSlice = 2131362917;

    @IdRes
    public static final int ivNudgeBottom = 2131362918;

    @IdRes
    public static final int ivNudgeLeft = 2131362919;

    @IdRes
    public static final int ivNudgeMultipleShowState = 2131362920;

    @IdRes
    public static final int ivNudgeRight = 2131362921;

    @IdRes
    public static final int ivNudgeTop = 2131362922;

    @IdRes
    public static final int ivPaymentType = 2131362929;

    @IdRes
    public static final int ivPicture = 2131362932;

    @IdRes
    public static final int ivPreSlice = 2131362940;

    @IdRes
    public static final int ivPreludeCapital = 2131362941;

    @IdRes
    public static final int ivPreview = 2131362943;

    @IdRes
    public static final int ivPro = 2131362945;

    @IdRes
    public static final int ivRemove = 2131362955;

    @IdRes
    public static final int ivReset = 2131362958;

    @IdRes
    public static final int ivRestart = 2131362960;

    @IdRes
    public static final int ivRotate = 2131362962;

    @IdRes
    public static final int ivSearch = 2131362969;

    @IdRes
    public static final int ivSearchClear = 2131362970;

    @IdRes
    public static final int ivSelected = 2131362979;

    @IdRes
    public static final int ivShadowsType = 2131362984;

    @IdRes
    public static final int ivShare = 2131362985;

    @IdRes
    public static final int ivSliceType = 2131362998;

    @IdRes
    public static final int ivSolidStoke = 2131362999;

    @IdRes
    public static final int ivSort = 2131363000;

    @IdRes
    public static final int ivSubtitleConfirm = 2131363006;

    @IdRes
    public static final int ivTab = 2131363010;

    @IdRes
    public static final int ivTabIcon = 2131363011;

    @IdRes
    public static final int ivTabName = 2131363012;

    @IdRes
    public static final int ivTextBoxCustomize = 2131363016;

    @IdRes
    public static final int ivTextBoxDefault = 2131363017;

    @IdRes
    public static final int ivTextTemplateDisplay = 2131363020;

    @IdRes
    public static final int ivTrimCancel = 2131363034;

    @IdRes
    public static final int ivTrimConfirm = 2131363035;

    @IdRes
    public static final int ivTrimPlay = 2131363036;

    @IdRes
    public static final int ivType = 2131363039;

    @IdRes
    public static final int ivUnderLine = 2131363040;

    @IdRes
    public static final int ivVerticalScaleIn = 2131363050;

    @IdRes
    public static final int ivVerticalScaleOut = 2131363051;

    @IdRes
    public static final int ivVerticalSpacing = 2131363052;

    @IdRes
    public static final int ivVolumeApplyToAll = 2131363056;

    @IdRes
    public static final int ivVolumeCancel = 2131363057;

    @IdRes
    public static final int ivVolumeDone = 2131363058;

    @IdRes
    public static final int ivWarning = 2131363059;

    @IdRes
    public static final int ivZoomIn = 2131363071;

    @IdRes
    public static final int ivZoomOut = 2131363072;

    @IdRes
    public static final int jumpToEnd = 2131363075;

    @IdRes
    public static final int jumpToStart = 2131363076;

    @IdRes
    public static final int jump_ad = 2131363077;

    @IdRes
    public static final int labeled = 2131363078;

    @IdRes
    public static final int lay_down = 2131363082;

    @IdRes
    public static final int layout = 2131363083;

    @IdRes
    public static final int layoutFrameType = 2131363084;

    @IdRes
    public static final int layout_border_menu = 2131363086;

    @IdRes
    public static final int layout_bottom = 2131363087;

    @IdRes
    public static final int layout_subtitle_template_input_menu = 2131363092;

    @IdRes
    public static final int layout_title = 2131363093;

    @IdRes
    public static final int layout_top = 2131363094;

    @IdRes
    public static final int left = 2131363095;

    @IdRes
    public static final int leftToRight = 2131363096;

    @IdRes
    public static final int left_to_right = 2131363097;

    @IdRes
    public static final int light = 2131363099;

    @IdRes
    public static final int line1 = 2131363101;

    @IdRes
    public static final int line3 = 2131363102;

    @IdRes
    public static final int linear = 2131363106;

    @IdRes
    public static final int linearLayout_bottom_menu = 2131363107;

    @IdRes
    public static final int listLayout = 2131363108;

    @IdRes
    public static final int listMode = 2131363109;

    @IdRes
    public static final int list_item = 2131363110;

    @IdRes
    public static final int live_indicator_dot = 2131363111;

    @IdRes
    public static final int live_indicator_text = 2131363112;

    @IdRes
    public static final int live_indicators = 2131363113;

    @IdRes
    public static final int llAIWriteType = 2131363114;

    @IdRes
    public static final int llAddColorPick = 2131363116;

    @IdRes
    public static final int llAlignBottom = 2131363118;

    @IdRes
    public static final int llAlignCenter = 2131363119;

    @IdRes
    public static final int llAlignHorizontally = 2131363120;

    @IdRes
    public static final int llAlignLeft = 2131363121;

    @IdRes
    public static final int llAlignMiddle = 2131363122;

    @IdRes
    public static final int llAlignRight = 2131363123;

    @IdRes
    public static final int llAlignTop = 2131363124;

    @IdRes
    public static final int llAlignVertically = 2131363125;

    @IdRes
    public static final int llAnimation = 2131363126;

    @IdRes
    public static final int llB = 2131363130;

    @IdRes
    public static final int llColor = 2131363138;

    @IdRes
    public static final int llContainer = 2131363142;

    @IdRes
    public static final int llCopy = 2131363144;

    @IdRes
    public static final int llCover = 2131363146;

    @IdRes
    public static final int llDelete = 2131363149;

    @IdRes
    public static final int llDirection = 2131363151;

    @IdRes
    public static final int llDuplicate = 2131363153;

    @IdRes
    public static final int llEmptyView = 2131363156;

    @IdRes
    public static final int llFavorite = 2131363158;

    @IdRes
    public static final int llFontCategory = 2131363165;

    @IdRes
    public static final int llFontSize = 2131363166;

    @IdRes
    public static final int llFonts = 2131363167;

    @IdRes
    public static final int llG = 2131363169;

    @IdRes
    public static final int llGroup = 2131363173;

    @IdRes
    public static final int llHeight = 2131363179;

    @IdRes
    public static final int llInput = 2131363183;

    @IdRes
    public static final int llInputPanel = 2131363184;

    @IdRes
    public static final int llIntensity = 2131363185;

    @IdRes
    public static final int llMenu = 2131363188;

    @IdRes
    public static final int llMustardProgressDialogContainer = 2131363199;

    @IdRes
    public static final int llOption = 2131363200;

    @IdRes
    public static final int llPresetDurations = 2131363206;

    @IdRes
    public static final int llR = 2131363211;

    @IdRes
    public static final int llRGB = 2131363212;

    @IdRes
    public static final int llStrokeType = 2131363231;

    @IdRes
    public static final int llSubtitleType = 2131363234;

    @IdRes
    public static final int llTextFormat = 2131363235;

    @IdRes
    public static final int llTextSpacing = 2131363237;

    @IdRes
    public static final int llTidyUp = 2131363240;

    @IdRes
    public static final int llUnGroup = 2131363246;

    @IdRes
    public static final int llWidth = 2131363252;

    @IdRes
    public static final int load_more_load_end_view = 2131363254;

    @IdRes
    public static final int load_more_load_fail_view = 2131363255;

    @IdRes
    public static final int load_more_loading_view = 2131363256;

    @IdRes
    public static final int loader = 2131363257;

    @IdRes
    public static final int loading = 2131363258;

    @IdRes
    public static final int loadingAnimation = 2131363259;

    @IdRes
    public static final int loading_indicator = 2131363260;

    @IdRes
    public static final int loading_progress = 2131363261;

    @IdRes
    public static final int loading_text = 2131363262;

    @IdRes
    public static final int loading_view = 2131363263;

    @IdRes
    public static final int lock_screen = 2131363265;

    @IdRes
    public static final int lottie_layer_name = 2131363266;

    @IdRes
    public static final int mIndicator = 2131363268;

    @IdRes
    public static final int mainGif = 2131363270;

    @IdRes
    public static final int masked = 2131363271;

    @IdRes
    public static final int match_constraint = 2131363272;

    @IdRes
    public static final int match_parent = 2131363273;

    @IdRes
    public static final int material_clock_display = 2131363278;

    @IdRes
    public static final int material_clock_face = 2131363279;

    @IdRes
    public static final int material_clock_hand = 2131363280;

    @IdRes
    public static final int material_clock_period_am_button = 2131363281;

    @IdRes
    public static final int material_clock_period_pm_button = 2131363282;

    @IdRes
    public static final int material_clock_period_toggle = 2131363283;

    @IdRes
    public static final int material_hour_text_input = 2131363286;

    @IdRes
    public static final int material_hour_tv = 2131363287;

    @IdRes
    public static final int material_label = 2131363288;

    @IdRes
    public static final int material_minute_text_input = 2131363292;

    @IdRes
    public static final int material_minute_tv = 2131363293;

    @IdRes
    public static final int material_textinput_timepicker = 2131363295;

    @IdRes
    public static final int material_timepicker_cancel_button = 2131363296;

    @IdRes
    public static final int material_timepicker_container = 2131363297;

    @IdRes
    public static final int material_timepicker_edit_text = 2131363298;

    @IdRes
    public static final int material_timepicker_mode_button = 2131363299;

    @IdRes
    public static final int material_timepicker_ok_button = 2131363300;

    @IdRes
    public static final int material_timepicker_view = 2131363301;

    @IdRes
    public static final int material_value_index = 2131363302;

    @IdRes
    public static final int media_actions = 2131363303;

    @IdRes
    public static final int media_controller_compat_view_tag = 2131363304;

    @IdRes
    public static final int message = 2131363308;

    @IdRes
    public static final int messageText = 2131363309;

    @IdRes
    public static final int middle = 2131363312;

    @IdRes
    public static final int mini = 2131363313;

    @IdRes
    public static final int mode_in = 2131363314;

    @IdRes
    public static final int mode_out = 2131363315;

    @IdRes
    public static final int month_grid = 2131363316;

    @IdRes
    public static final int month_navigation_bar = 2131363317;

    @IdRes
    public static final int month_navigation_fragment_toggle = 2131363318;

    @IdRes
    public static final int month_navigation_next = 2131363319;

    @IdRes
    public static final int month_navigation_previous = 2131363320;

    @IdRes
    public static final int month_title = 2131363321;

    @IdRes
    public static final int moreByYouBack = 2131363322;

    @IdRes
    public static final int moreByYouText = 2131363323;

    @IdRes
    public static final int motion_base = 2131363324;

    @IdRes
    public static final int mr_art = 2131363325;

    @IdRes
    public static final int mr_cast_checkbox = 2131363326;

    @IdRes
    public static final int mr_cast_close_button = 2131363327;

    @IdRes
    public static final int mr_cast_divider = 2131363328;

    @IdRes
    public static final int mr_cast_group_icon = 2131363329;

    @IdRes
    public static final int mr_cast_group_name = 2131363330;

    @IdRes
    public static final int mr_cast_group_progress_bar = 2131363331;

    @IdRes
    public static final int mr_cast_header_name = 2131363332;

    @IdRes
    public static final int mr_cast_list = 2131363333;

    @IdRes
    public static final int mr_cast_meta_art = 2131363334;

    @IdRes
    public static final int mr_cast_meta_background = 2131363335;

    @IdRes
    public static final int mr_cast_meta_black_scrim = 2131363336;

    @IdRes
    public static final int mr_cast_meta_subtitle = 2131363337;

    @IdRes
    public static final int mr_cast_meta_title = 2131363338;

    @IdRes
    public static final int mr_cast_mute_button = 2131363339;

    @IdRes
    public static final int mr_cast_route_icon = 2131363340;

    @IdRes
    public static final int mr_cast_route_name = 2131363341;

    @IdRes
    public static final int mr_cast_route_progress_bar = 2131363342;

    @IdRes
    public static final int mr_cast_stop_button = 2131363343;

    @IdRes
    public static final int mr_cast_volume_layout = 2131363344;

    @IdRes
    public static final int mr_cast_volume_slider = 2131363345;

    @IdRes
    public static final int mr_chooser_list = 2131363346;

    @IdRes
    public static final int mr_chooser_route_desc = 2131363347;

    @IdRes
    public static final int mr_chooser_route_icon = 2131363348;

    @IdRes
    public static final int mr_chooser_route_name = 2131363349;

    @IdRes
    public static final int mr_chooser_route_progress_bar = 2131363350;

    @IdRes
    public static final int mr_chooser_title = 2131363351;

    @IdRes
    public static final int mr_close = 2131363352;

    @IdRes
    public static final int mr_control_divider = 2131363353;

    @IdRes
    public static final int mr_control_playback_ctrl = 2131363354;

    @IdRes
    public static final int mr_control_subtitle = 2131363355;

    @IdRes
    public static final int mr_control_title = 2131363356;

    @IdRes
    public static final int mr_control_title_container = 2131363357;

    @IdRes
    public static final int mr_custom_control = 2131363358;

    @IdRes
    public static final int mr_default_control = 2131363359;

    @IdRes
    public static final int mr_dialog_area = 2131363360;

    @IdRes
    public static final int mr_expandable_area = 2131363361;

    @IdRes
    public static final int mr_group_expand_collapse = 2131363362;

    @IdRes
    public static final int mr_group_volume_route_name = 2131363363;

    @IdRes
    public static final int mr_media_main_control = 2131363364;

    @IdRes
    public static final int mr_name = 2131363365;

    @IdRes
    public static final int mr_picker_close_button = 2131363366;

    @IdRes
    public static final int mr_picker_header_name = 2131363367;

    @IdRes
    public static final int mr_picker_list = 2131363368;

    @IdRes
    public static final int mr_picker_route_icon = 2131363369;

    @IdRes
    public static final int mr_picker_route_name = 2131363370;

    @IdRes
    public static final int mr_picker_route_progress_bar = 2131363371;

    @IdRes
    public static final int mr_playback_control = 2131363372;

    @IdRes
    public static final int mr_title_bar = 2131363373;

    @IdRes
    public static final int mr_volume_control = 2131363374;

    @IdRes
    public static final int mr_volume_group_list = 2131363375;

    @IdRes
    public static final int mr_volume_item_icon = 2131363376;

    @IdRes
    public static final int mr_volume_slider = 2131363377;

    @IdRes
    public static final int mtrl_anchor_parent = 2131363378;

    @IdRes
    public static final int mtrl_calendar_day_selector_frame = 2131363379;

    @IdRes
    public static final int mtrl_calendar_days_of_week = 2131363380;

    @IdRes
    public static final int mtrl_calendar_frame = 2131363381;

    @IdRes
    public static final int mtrl_calendar_main_pane = 2131363382;

    @IdRes
    public static final int mtrl_calendar_months = 2131363383;

    @IdRes
    public static final int mtrl_calendar_selection_frame = 2131363384;

    @IdRes
    public static final int mtrl_calendar_text_input_frame = 2131363385;

    @IdRes
    public static final int mtrl_calendar_year_selector_frame = 2131363386;

    @IdRes
    public static final int mtrl_card_checked_layer_id = 2131363387;

    @IdRes
    public static final int mtrl_child_content_container = 2131363388;

    @IdRes
    public static final int mtrl_internal_children_alpha_tag = 2131363389;

    @IdRes
    public static final int mtrl_motion_snapshot_view = 2131363390;

    @IdRes
    public static final int mtrl_picker_fullscreen = 2131363391;

    @IdRes
    public static final int mtrl_picker_header = 2131363392;

    @IdRes
    public static final int mtrl_picker_header_selection_text = 2131363393;

    @IdRes
    public static final int mtrl_picker_header_title_and_selection = 2131363394;

    @IdRes
    public static final int mtrl_picker_header_toggle = 2131363395;

    @IdRes
    public static final int mtrl_picker_text_input_date = 2131363396;

    @IdRes
    public static final int mtrl_picker_text_input_range_end = 2131363397;

    @IdRes
    public static final int mtrl_picker_text_input_range_start = 2131363398;

    @IdRes
    public static final int mtrl_picker_title_text = 2131363399;

    @IdRes
    public static final int mtrl_view_tag_bottom_padding = 2131363400;

    @IdRes
    public static final int multipleStatusView = 2131363404;

    @IdRes
    public static final int multipleVideoView = 2131363405;

    @IdRes
    public static final int multiple_video_play_imageView = 2131363407;

    @IdRes
    public static final int multiple_video_seekBar = 2131363408;

    @IdRes
    public static final int multiply = 2131363409;

    @IdRes
    public static final int navigation_bar_item_icon_view = 2131363413;

    @IdRes
    public static final int navigation_bar_item_labels_group = 2131363414;

    @IdRes
    public static final int navigation_bar_item_large_label_view = 2131363415;

    @IdRes
    public static final int navigation_bar_item_small_label_view = 2131363416;

    @IdRes
    public static final int navigation_header_container = 2131363417;

    @IdRes
    public static final int negativeBtn = 2131363418;

    @IdRes
    public static final int negativeLayout = 2131363419;

    @IdRes
    public static final int never = 2131363421;

    @IdRes
    public static final int neverCompleteToEnd = 2131363422;

    @IdRes
    public static final int neverCompleteToStart = 2131363423;

    @IdRes
    public static final int noState = 2131363427;

    @IdRes
    public static final int no_network_retry_view = 2131363428;

    @IdRes
    public static final int no_network_view = 2131363429;

    @IdRes
    public static final int no_network_view_tv = 2131363430;

    @IdRes
    public static final int none = 2131363431;

    @IdRes
    public static final int normal = 2131363432;

    @IdRes
    public static final int normalViews = 2131363433;

    @IdRes
    public static final int north = 2131363434;

    @IdRes
    public static final int notification_background = 2131363435;

    @IdRes
    public static final int notification_main_column = 2131363436;

    @IdRes
    public static final int notification_main_column_container = 2131363437;

    @IdRes
    public static final int nowrap = 2131363438;

    @IdRes
    public static final int off = 2131363439;

    @IdRes
    public static final int on = 2131363440;

    @IdRes
    public static final int outline = 2131363449;

    @IdRes
    public static final int outward = 2131363450;

    @IdRes
    public static final int overlay_layout_params_backup = 2131363452;

    @IdRes
    public static final int overlay_view = 2131363453;

    @IdRes
    public static final int overshoot = 2131363454;

    @IdRes
    public static final int packed = 2131363455;

    @IdRes
    public static final int parallax = 2131363459;

    @IdRes
    public static final int paramProgressBar = 2131363460;

    @IdRes
    public static final int paramProgressTextView = 2131363461;

    @IdRes
    public static final int parent = 2131363462;

    @IdRes
    public static final int parentMatrix = 2131363463;

    @IdRes
    public static final int parentPanel = 2131363464;

    @IdRes
    public static final int parentRelative = 2131363465;

    @IdRes
    public static final int parent_matrix = 2131363466;

    @IdRes
    public static final int password_toggle = 2131363467;

    @IdRes
    public static final int path = 2131363468;

    @IdRes
    public static final int pathRelative = 2131363469;

    @IdRes
    public static final int pbLoadingLocation = 2131363474;

    @IdRes
    public static final int percent = 2131363480;

    @IdRes
    public static final int percentageLayout = 2131363481;

    @IdRes
    public static final int performSearchBtn = 2131363482;

    @IdRes
    public static final int permissionIcon = 2131363483;

    @IdRes
    public static final int permissionText = 2131363484;

    @IdRes
    public static final int permissionsLayout = 2131363485;

    @IdRes
    public static final int pin = 2131363486;

    @IdRes
    public static final int placeholderView = 2131363487;

    @IdRes
    public static final int playerCoverView = 2131363488;

    @IdRes
    public static final int playerMaskView = 2131363489;

    @IdRes
    public static final int position = 2131363491;

    @IdRes
    public static final int positiveBtn = 2131363492;

    @IdRes
    public static final int positiveLayout = 2131363493;

    @IdRes
    public static final int postLayout = 2131363494;

    @IdRes
    public static final int preview_layout = 2131363498;

    @IdRes
    public static final int progress = 2131363499;

    @IdRes
    public static final int progressBar = 2131363500;

    @IdRes
    public static final int progress_circular = 2131363504;

    @IdRes
    public static final int progress_horizontal = 2131363505;

    @IdRes
    public static final int pull_out = 2131363508;

    @IdRes
    public static final int radial = 2131363513;

    @IdRes
    public static final int radio = 2131363514;

    @IdRes
    public static final int rb10X = 2131363519;

    @IdRes
    public static final int rb1X = 2131363520;

    @IdRes
    public static final int rb2X = 2131363521;

    @IdRes
    public static final int rb3X = 2131363522;

    @IdRes
    public static final int rb5X = 2131363523;

    @IdRes
    public static final int recentTextStyleItem = 2131363531;

    @IdRes
    public static final int rectangles = 2131363532;

    @IdRes
    public static final int recyclerView = 2131363533;

    @IdRes
    public static final int recyclerView_ratio_choose = 2131363534;

    @IdRes
    public static final int refreshLayout = 2131363537;

    @IdRes
    public static final int relativeLayout_background = 2131363539;

    @IdRes
    public static final int relativeLayout_music_volume = 2131363540;

    @IdRes
    public static final int relativeLayout_video_volume = 2131363541;

    @IdRes
    public static final int restart = 2131363542;

    @IdRes
    public static final int retryButton = 2131363544;

    @IdRes
    public static final int reverse = 2131363546;

    @IdRes
    public static final int reverseSawtooth = 2131363547;

    @IdRes
    public static final int rewindIcon = 2131363548;

    @IdRes
    public static final int right = 2131363550;

    @IdRes
    public static final int rightToLeft = 2131363551;

    @IdRes
    public static final int right_icon = 2131363552;

    @IdRes
    public static final int right_side = 2131363553;

    @IdRes
    public static final int right_to_left = 2131363554;

    @IdRes
    public static final int rlAlignCenter = 2131363557;

    @IdRes
    public static final int rlAlignNormal = 2131363558;

    @IdRes
    public static final int rlAlignOpposite = 2131363559;

    @IdRes
    public static final int rlAllCapital = 2131363560;

    @IdRes
    public static final int rlAllLowerCapital = 2131363561;

    @IdRes
    public static final int rlAllSpacing = 2131363562;

    @IdRes
    public static final int rlAnchorBottom = 2131363563;

    @IdRes
    public static final int rlAnchorMiddle = 2131363564;

    @IdRes
    public static final int rlAnchorTop = 2131363565;

    @IdRes
    public static final int rlBold = 2131363567;

    @IdRes
    public static final int rlCaseDefault = 2131363570;

    @IdRes
    public static final int rlChromaLayout = 2131363571;

    @IdRes
    public static final int rlDuration = 2131363574;

    @IdRes
    public static final int rlFontAndColor = 2131363580;

    @IdRes
    public static final int rlHorizontalSpacing = 2131363583;

    @IdRes
    public static final int rlItalics = 2131363589;

    @IdRes
    public static final int rlListNumber = 2131363591;

    @IdRes
    public static final int rlListPoint = 2131363592;

    @IdRes
    public static final int rlListStyleDefault = 2131363593;

    @IdRes
    public static final int rlMarginsAll = 2131363595;

    @IdRes
    public static final int rlMarginsBottom = 2131363596;

    @IdRes
    public static final int rlMarginsLeft = 2131363597;

    @IdRes
    public static final int rlMarginsRight = 2131363598;

    @IdRes
    public static final int rlMarginsTop = 2131363599;

    @IdRes
    public static final int rlPreludeCapital = 2131363604;

    @IdRes
    public static final int rlSelected = 2131363609;

    @IdRes
    public static final int rlSubtitleTypesFontsPage = 2131363612;

    @IdRes
    public static final int rlTextAlign = 2131363615;

    @IdRes
    public static final int rlTextAnimation = 2131363616;

    @IdRes
    public static final int rlTextBoxCustomize = 2131363617;

    @IdRes
    public static final int rlTextBoxDefault = 2131363618;

    @IdRes
    public static final int rlTextFontSize = 2131363619;

    @IdRes
    public static final int rlTextFormat = 2131363620;

    @IdRes
    public static final int rlTextSpacing = 2131363621;

    @IdRes
    public static final int rlUnderLine = 2131363628;

    @IdRes
    public static final int rlVerticalSpacing = 2131363631;

    @IdRes
    public static final int rlVolumeMenu = 2131363632;

    @IdRes
    public static final int root = 2131363639;

    @IdRes
    public static final int rootView = 2131363641;

    @IdRes
    public static final int rotateRuleView = 2131363642;

    @IdRes
    public static final int rounded = 2131363646;

    @IdRes
    public static final int row = 2131363647;

    @IdRes
    public static final int row_index_key = 2131363648;

    @IdRes
    public static final int row_reverse = 2131363649;

    @IdRes
    public static final int runningTransitions = 2131363651;

    @IdRes
    public static final int rvAddColorList = 2131363652;

    @IdRes
    public static final int rvAnimation = 2131363654;

    @IdRes
    public static final int rvBlur = 2131363656;

    @IdRes
    public static final int rvFamilyDetail = 2131363660;

    @IdRes
    public static final int rvFonts = 2131363663;

    @IdRes
    public static final int rvFrameTypes = 2131363664;

    @IdRes
    public static final int rvFrames = 2131363665;

    @IdRes
    public static final int rvGradientList = 2131363666;

    @IdRes
    public static final int rvList = 2131363669;

    @IdRes
    public static final int rvLocationContent = 2131363670;

    @IdRes
    public static final int rvMask = 2131363672;

    @IdRes
    public static final int rvRecentTextStyles = 2131363681;

    @IdRes
    public static final int rvSubtitleTypes = 2131363686;

    @IdRes
    public static final int rvSubtitleTypesPage = 2131363687;

    @IdRes
    public static final int rvTextColorTheme = 2131363689;

    @IdRes
    public static final int rvType = 2131363692;

    @IdRes
    public static final int save_non_transition_alpha = 2131363694;

    @IdRes
    public static final int save_overlay_view = 2131363695;

    @IdRes
    public static final int sawtooth = 2131363696;

    @IdRes
    public static final int sbActiveWordOpacity = 2131363697;

    @IdRes
    public static final int sbAlpha = 2131363700;

    @IdRes
    public static final int sbAnimationDuration = 2131363701;

    @IdRes
    public static final int sbBlur = 2131363703;

    @IdRes
    public static final int sbBorder = 2131363704;

    @IdRes
    public static final int sbChromaRange = 2131363706;

    @IdRes
    public static final int sbChromaSpillRange = 2131363707;

    @IdRes
    public static final int sbFontSize = 2131363709;

    @IdRes
    public static final int sbGridMargins = 2131363711;

    @IdRes
    public static final int sbGridSpacing = 2131363712;

    @IdRes
    public static final int sbHue = 2131363713;

    @IdRes
    public static final int sbKern = 2131363716;

    @IdRes
    public static final int sbLabelCorner = 2131363717;

    @IdRes
    public static final int sbLabelOpacity = 2131363718;

    @IdRes
    public static final int sbLabelPadding = 2131363719;

    @IdRes
    public static final int sbLetterSpacing = 2131363720;

    @IdRes
    public static final int sbLineSpacing = 2131363723;

    @IdRes
    public static final int sbParamValue = 2131363726;

    @IdRes
    public static final int sbShadowOpacity = 2131363732;

    @IdRes
    public static final int sbShadowSize = 2131363733;

    @IdRes
    public static final int sbShadowTransparency = 2131363734;

    @IdRes
    public static final int sbSize = 2131363735;

    @IdRes
    public static final int sbStroke = 2131363736;

    @IdRes
    public static final int sbStrokeOpacity = 2131363738;

    @IdRes
    public static final int sbStrokeSize = 2131363739;

    @IdRes
    public static final int sbTextOpacity = 2131363740;

    @IdRes
    public static final int sbZoom = 2131363742;

    @IdRes
    public static final int sb_percentage = 2131363743;

    @IdRes
    public static final int scale = 2131363746;

    @IdRes
    public static final int scene_layoutid_cache = 2131363748;

    @IdRes
    public static final int screen = 2131363749;

    @IdRes
    public static final int scrollIndicatorDown = 2131363751;

    @IdRes
    public static final int scrollIndicatorUp = 2131363752;

    @IdRes
    public static final int scrollView = 2131363753;

    @IdRes
    public static final int scroll_view = 2131363754;

    @IdRes
    public static final int scrollable = 2131363755;

    @IdRes
    public static final int searchBar = 2131363757;

    @IdRes
    public static final int searchBg = 2131363758;

    @IdRes
    public static final int searchHeader = 2131363759;

    @IdRes
    public static final int searchInput = 2131363760;

    @IdRes
    public static final int searchLayout = 2131363761;

    @IdRes
    public static final int search_badge = 2131363762;

    @IdRes
    public static final int search_bar = 2131363763;

    @IdRes
    public static final int search_button = 2131363764;

    @IdRes
    public static final int search_close_btn = 2131363765;

    @IdRes
    public static final int search_edit_frame = 2131363766;

    @IdRes
    public static final int search_go_btn = 2131363767;

    @IdRes
    public static final int search_mag_icon = 2131363768;

    @IdRes
    public static final int search_plate = 2131363769;

    @IdRes
    public static final int search_src_text = 2131363770;

    @IdRes
    public static final int search_voice_btn = 2131363771;

    @IdRes
    public static final int seekBar_fade_in = 2131363776;

    @IdRes
    public static final int seekBar_fade_out = 2131363777;

    @IdRes
    public static final int seekBar_music_volume = 2131363778;

    @IdRes
    public static final int seekBar_video_volume = 2131363779;

    @IdRes
    public static final int seekOverlay = 2131363780;

    @IdRes
    public static final int seek_bar = 2131363781;

    @IdRes
    public static final int seek_bar_indicators = 2131363782;

    @IdRes
    public static final int select_dialog_listview = 2131363785;

    @IdRes
    public static final int selected = 2131363786;

    @IdRes
    public static final int selection_type = 2131363788;

    @IdRes
    public static final int selector_item = 2131363789;

    @IdRes
    public static final int sequential = 2131363790;

    @IdRes
    public static final int sflWait = 2131363791;

    @IdRes
    public static final int sharedValueSet = 2131363792;

    @IdRes
    public static final int sharedValueUnset = 2131363793;

    @IdRes
    public static final int shortcut = 2131363794;

    @IdRes
    public static final int showCustom = 2131363795;

    @IdRes
    public static final int showHome = 2131363796;

    @IdRes
    public static final int showTitle = 2131363797;

    @IdRes
    public static final int simpleLayout = 2131363798;

    @IdRes
    public static final int simpleProgressBar = 2131363799;

    @IdRes
    public static final int sin = 2131363800;

    @IdRes
    public static final int skipped = 2131363802;

    @IdRes
    public static final int slide = 2131363804;

    @IdRes
    public static final int smContentView = 2131363807;

    @IdRes
    public static final int smMenuViewBottom = 2131363808;

    @IdRes
    public static final int smMenuViewLeft = 2131363809;

    @IdRes
    public static final int smMenuViewRight = 2131363810;

    @IdRes
    public static final int smMenuViewTop = 2131363811;

    @IdRes
    public static final int small_close = 2131363813;

    @IdRes
    public static final int small_id = 2131363814;

    @IdRes
    public static final int snackbar_action = 2131363817;

    @IdRes
    public static final int snackbar_text = 2131363818;

    @IdRes
    public static final int socialContainer = 2131363821;

    @IdRes
    public static final int software = 2131363822;

    @IdRes
    public static final int soundButton = 2131363823;

    @IdRes
    public static final int soundButtonOff = 2131363824;

    @IdRes
    public static final int soundIcon = 2131363825;

    @IdRes
    public static final int south = 2131363826;

    @IdRes
    public static final int space = 2131363827;

    @IdRes
    public static final int space_around = 2131363837;

    @IdRes
    public static final int space_between = 2131363838;

    @IdRes
    public static final int space_evenly = 2131363839;

    @IdRes
    public static final int spacer = 2131363840;

    @IdRes
    public static final int special_effects_controller_view_tag = 2131363841;

    @IdRes
    public static final int spherical_gl_surface_view = 2131363842;

    @IdRes
    public static final int spline = 2131363844;

    @IdRes
    public static final int split_action_bar = 2131363845;

    @IdRes
    public static final int spread = 2131363846;

    @IdRes
    public static final int spread_inside = 2131363847;

    @IdRes
    public static final int spring = 2131363848;

    @IdRes
    public static final int square = 2131363849;

    @IdRes
    public static final int src_atop = 2131363850;

    @IdRes
    public static final int src_in = 2131363851;

    @IdRes
    public static final int src_over = 2131363852;

    @IdRes
    public static final int srl_classics_arrow = 2131363853;

    @IdRes
    public static final int srl_classics_progress = 2131363854;

    @IdRes
    public static final int srl_classics_title = 2131363855;

    @IdRes
    public static final int srl_tag = 2131363856;

    @IdRes
    public static final int standard = 2131363857;

    @IdRes
    public static final int start = 2131363858;

    @IdRes
    public static final int startHorizontal = 2131363859;

    @IdRes
    public static final int startToEnd = 2131363860;

    @IdRes
    public static final int startVertical = 2131363861;

    @IdRes
    public static final int start_text = 2131363862;

    @IdRes
    public static final int start_text_container = 2131363863;

    @IdRes
    public static final int staticLayout = 2131363867;

    @IdRes
    public static final int staticPostLayout = 2131363868;

    @IdRes
    public static final int status_bar_latest_event_content = 2131363871;

    @IdRes
    public static final int status_text = 2131363872;

    @IdRes
    public static final int stop = 2131363873;

    @IdRes
    public static final int stretch = 2131363874;

    @IdRes
    public static final int submenuarrow = 2131363875;

    @IdRes
    public static final int submit_area = 2131363876;

    @IdRes
    public static final int subtitleIndicator = 2131363877;

    @IdRes
    public static final int subtitleInputLayout = 2131363878;

    @IdRes
    public static final int subtitle_view = 2131363880;

    @IdRes
    public static final int subtitles = 2131363881;

    @IdRes
    public static final int subtitlesView = 2131363882;

    @IdRes
    public static final int suggestionItem = 2131363883;

    @IdRes
    public static final int suggestionLeftImage = 2131363884;

    @IdRes
    public static final int suggestionRightImage = 2131363885;

    @IdRes
    public static final int suggestionText = 2131363886;

    @IdRes
    public static final int surfaceView = 2131363888;

    @IdRes
    public static final int surface_container = 2131363889;

    @IdRes
    public static final int surface_view = 2131363890;

    @IdRes
    public static final int swipeLayout = 2131363891;

    @IdRes
    public static final int swipeMenuLayout = 2131363892;

    @IdRes
    public static final int swiping_support = 2131363893;

    @IdRes
    public static final int tabLayout = 2131363895;

    @IdRes
    public static final int tabMode = 2131363896;

    @IdRes
    public static final int tab_host = 2131363897;

    @IdRes
    public static final int tagFlowLayout = 2131363898;

    @IdRes
    public static final int tagGroup = 2131363899;

    @IdRes
    public static final int tag_accessibility_actions = 2131363900;

    @IdRes
    public static final int tag_accessibility_clickable_spans = 2131363901;

    @IdRes
    public static final int tag_accessibility_heading = 2131363902;

    @IdRes
    public static final int tag_accessibility_pane_title = 2131363903;

    @IdRes
    public static final int tag_on_apply_window_listener = 2131363904;

    @IdRes
    public static final int tag_on_receive_content_listener = 2131363905;

    @IdRes
    public static final int tag_on_receive_content_mime_types = 2131363906;

    @IdRes
    public static final int tag_screen_reader_focusable = 2131363907;

    @IdRes
    public static final int tag_state_description = 2131363908;

    @IdRes
    public static final int tag_transition_group = 2131363909;

    @IdRes
    public static final int tag_unhandled_key_event_manager = 2131363910;

    @IdRes
    public static final int tag_unhandled_key_listeners = 2131363911;

    @IdRes
    public static final int tag_window_insets_animation_callback = 2131363912;

    @IdRes
    public static final int test_checkbox_android_button_tint = 2131363927;

    @IdRes
    public static final int test_checkbox_app_button_tint = 2131363928;

    @IdRes
    public static final int test_radiobutton_android_button_tint = 2131363929;

    @IdRes
    public static final int test_radiobutton_app_button_tint = 2131363930;

    @IdRes
    public static final int text = 2131363931;

    @IdRes
    public static final int text2 = 2131363932;

    @IdRes
    public static final int textColorThemeView = 2131363933;

    @IdRes
    public static final int textInput = 2131363935;

    @IdRes
    public static final int textSpacerNoButtons = 2131363936;

    @IdRes
    public static final int textSpacerNoTitle = 2131363937;

    @IdRes
    public static final int textStyleFrameLayout = 2131363939;

    @IdRes
    public static final int textStyleIndicator = 2131363940;

    @IdRes
    public static final int textTitle = 2131363941;

    @IdRes
    public static final int textView_fade_in = 2131363944;

    @IdRes
    public static final int textView_fade_in_label = 2131363945;

    @IdRes
    public static final int textView_fade_out = 2131363946;

    @IdRes
    public static final int textView_fade_out_label = 2131363947;

    @IdRes
    public static final int textView_music_volume = 2131363948;

    @IdRes
    public static final int textView_music_volume_label = 2131363949;

    @IdRes
    public static final int textView_pager_title = 2131363950;

    @IdRes
    public static final int textView_percentage_title = 2131363951;

    @IdRes
    public static final int textView_percentage_value = 2131363952;

    @IdRes
    public static final int textView_title = 2131363953;

    @IdRes
    public static final int textView_video_volume = 2131363954;

    @IdRes
    public static final int textView_video_volume_label = 2131363955;

    @IdRes
    public static final int text_input_end_icon = 2131363956;

    @IdRes
    public static final int text_input_error_icon = 2131363957;

    @IdRes
    public static final int text_input_start_icon = 2131363958;

    @IdRes
    public static final int text_list_view = 2131363959;

    @IdRes
    public static final int textinput_counter = 2131363963;

    @IdRes
    public static final int textinput_error = 2131363964;

    @IdRes
    public static final int textinput_helper_text = 2131363965;

    @IdRes
    public static final int textinput_placeholder = 2131363966;

    @IdRes
    public static final int textinput_prefix_text = 2131363967;

    @IdRes
    public static final int textinput_suffix_text = 2131363968;

    @IdRes
    public static final int texture_view = 2131363970;

    @IdRes
    public static final int thumb = 2131363971;

    @IdRes
    public static final int time = 2131363972;

    @IdRes
    public static final int timeline_item = 2131363974;

    @IdRes
    public static final int title = 2131363975;

    @IdRes
    public static final int titleDivider = 2131363976;

    @IdRes
    public static final int titleDividerNoCustom = 2131363977;

    @IdRes
    public static final int titleView = 2131363978;

    @IdRes
    public static final int title_container = 2131363979;

    @IdRes
    public static final int title_template = 2131363981;

    @IdRes
    public static final int title_view = 2131363982;

    @IdRes
    public static final int together = 2131363985;

    @IdRes
    public static final int toolBarLayout = 2131363987;

    @IdRes
    public static final int toolbar = 2131363988;

    @IdRes
    public static final int tooltip = 2131363990;

    @IdRes
    public static final int tooltip_container = 2131363991;

    @IdRes
    public static final int top = 2131363992;

    @IdRes
    public static final int topDivider = 2131363993;

    @IdRes
    public static final int topHandle = 2131363994;

    @IdRes
    public static final int topPanel = 2131363997;

    @IdRes
    public static final int top_to_bottom = 2131363999;

    @IdRes
    public static final int total = 2131364000;

    @IdRes
    public static final int total_textView = 2131364001;

    @IdRes
    public static final int touch_outside = 2131364003;

    @IdRes
    public static final int transitionAlpha = 2131364004;

    @IdRes
    public static final int transitionName = 2131364005;

    @IdRes
    public static final int transitionPosition = 2131364006;

    @IdRes
    public static final int transitionTransform = 2131364009;

    @IdRes
    public static final int transition_current_scene = 2131364010;

    @IdRes
    public static final int transition_layout_save = 2131364011;

    @IdRes
    public static final int transition_position = 2131364012;

    @IdRes
    public static final int transition_scene_layoutid_cache = 2131364013;

    @IdRes
    public static final int transition_transform = 2131364014;

    @IdRes
    public static final int triangle = 2131364015;

    @IdRes
    public static final int tvAIWriteCancel = 2131364016;

    @IdRes
    public static final int tvAIWriteWaiting = 2131364017;

    @IdRes
    public static final int tvActiveWordOpacity = 2131364020;

    @IdRes
    public static final int tvActiveWordOpacityLabel = 2131364021;

    @IdRes
    public static final int tvAdd = 2131364023;

    @IdRes
    public static final int tvAddColorState = 2131364025;

    @IdRes
    public static final int tvAlign = 2131364035;

    @IdRes
    public static final int tvAlignment = 2131364036;

    @IdRes
    public static final int tvAlpha = 2131364038;

    @IdRes
    public static final int tvAnimationDuration = 2131364039;

    @IdRes
    public static final int tvAnimationName = 2131364040;

    @IdRes
    public static final int tvApp = 2131364042;

    @IdRes
    public static final int tvApplyToAll = 2131364045;

    @IdRes
    public static final int tvBack = 2131364056;

    @IdRes
    public static final int tvBackgroundApplyToAll = 2131364057;

    @IdRes
    public static final int tvBackward = 2131364058;

    /**
     * tvBtnCancel (2131364067) and tvBtnOk (2131364072) are listed ahead of tvBorderLabel
     * (2131364062), even though their values are higher.
     */
    @IdRes
    public static final int tvBtnCancel = 2131364067;

    @IdRes
    public static final int tvBtnOk = 2131364072;

    @IdRes
    public static final int tvBorderLabel = 2131364062;

    @IdRes
    public static final int tvBorderValue = 2131364063;

    @IdRes
    public static final int tvCancel = 2131364081;

    @IdRes
    public static final int tvCategory = 2131364082;

    @IdRes
    public static final int tvChangeAll = 2131364085;

    @IdRes
    public static final int tvChangedFont = 2131364086;

    @IdRes
    public static final int tvChromaTitle = 2131364089;

    @IdRes
    public static final int tvClean = 2131364090;

    @IdRes
    public static final int tvColor = 2131364100;

    @IdRes
    public static final int tvContact = 2131364107;

    @IdRes
    public static final int tvContent = 2131364110;

    @IdRes
    public static final int tvCopy = 2131364113;

    @IdRes
    public static final int tvCut = 2131364127;

    @IdRes
    public static final int tvDelete = 2131364131;

    @IdRes
    public static final int tvDescription = 2131364133;

    @IdRes
    public static final int tvDesigner = 2131364136;

    @IdRes
    public static final int tvDesignerDescription = 2131364137;

    @IdRes
    public static final int tvDesignerName = 2131364138;

    @IdRes
    public static final int tvDiscard = 2131364141;

    @IdRes
    public static final int tvDisplay = 2131364143;

    @IdRes
    public static final int tvDone = 2131364148;

    @IdRes
    public static final int tvDropDirection = 2131364153;

    @IdRes
    public static final int tvDurationTitle = 2131364156;

    @IdRes
    public static final int tvEdit = 2131364158;

    @IdRes
    public static final int tvEditFonts = 2131364159;

    @IdRes
    public static final int tvEditTitle = 2131364160;

    @IdRes
    public static final int tvError = 2131364168;

    @IdRes
    public static final int tvFamily = 2131364179;

    @IdRes
    public static final int tvFavorite = 2131364180;

    @IdRes
    public static final int tvFile = 2131364190;

    @IdRes
    public static final int tvFilterName = 2131364202;

    @IdRes
    public static final int tvFontName = 2131364213;

    @IdRes
    public static final int tvFontSize = 2131364214;

    @IdRes
    public static final int tvFontSizeLabel = 2131364215;

    @IdRes
    public static final int tvFontType = 2131364216;

    @IdRes
    public static final int tvFonts = 2131364217;

    @IdRes
    public static final int tvForward = 2131364222;

    @IdRes
    public static final int tvFrameTypeName = 2131364223;

    @IdRes
    public static final int tvFront = 2131364224;

    @IdRes
    public static final int tvGridMargins = 2131364234;

    @IdRes
    public static final int tvGridMarginsMixed = 2131364235;

    @IdRes
    public static final int tvGridSpacing = 2131364236;

    @IdRes
    public static final int tvHidden = 2131364247;

    @IdRes
    public static final int tvHide = 2131364248;

    @IdRes
    public static final int tvHistory = 2131364252;

    @IdRes
    public static final int tvHorizontal = 2131364254;

    @IdRes
    public static final int tvImage = 2131364261;

    @IdRes
    public static final int tvImportFont = 2131364265;

    @IdRes
    public static final int tvImportFromFileManager = 2131364266;

    @IdRes
    public static final int tvImportFromGallery = 2131364267;

    @IdRes
    public static final int tvImportFromOtherApp = 2131364268;

    @IdRes
    public static final int tvInput = 2131364275;

    @IdRes
    public static final int tvInsertionPaste = 2131364280;

    @IdRes
    public static final int tvKern = 2131364290;

    @IdRes
    public static final int tvKeyword = 2131364291;

    @IdRes
    public static final int tvLabel = 2131364292;

    @IdRes
    public static final int tvLabelConorLabel = 2131364293;

    @IdRes
    public static final int tvLabelOpacityLabel = 2131364294;

    @IdRes
    public static final int tvLabelPaddingLabel = 2131364295;

    @IdRes
    public static final int tvLanguage = 2131364297;

    @IdRes
    public static final int tvLetterSpacing = 2131364298;

    @IdRes
    public static final int tvLetterSpacingLabel = 2131364299;

    @IdRes
    public static final int tvLicense = 2131364301;

    @IdRes
    public static final int tvLicenseDescription = 2131364302;

    @IdRes
    public static final int tvLineSpacing = 2131364307;

    @IdRes
    public static final int tvLineSpacingLabel = 2131364308;

    @IdRes
    public static final int tvListStyle = 2131364309;

    @IdRes
    public static final int tvMessage = 2131364320;

    @IdRes
    public static final int tvMusicVolumeTab = 2131364325;

    @IdRes
    public static final int tvName = 2131364326;

    @IdRes
    public static final int tvNext = 2131364327;

    @IdRes
    public static final int tvNudge = 2131364331;

    @IdRes
    public static final int tvNudgeMultiple = 2131364332;

    @IdRes
    public static final int tvNum = 2131364333;

    @IdRes
    public static final int tvPaymentType = 2131364350;

    @IdRes
    public static final int tvPicker = 2131364357;

    @IdRes
    public static final int tvPosition = 2131364362;

    @IdRes
    public static final int tvRange = 2131364384;

    @IdRes
    public static final int tvRangeValue = 2131364385;

    @IdRes
    public static final int tvSave = 2131364403;

    @IdRes
    public static final int tvSearchCancel = 2131364409;

    @IdRes
    public static final int tvSectionHead = 2131364412;

    @IdRes
    public static final int tvSelect = 2131364414;

    @IdRes
    public static final int tvSelectAll = 2131364415;

    @IdRes
    public static final int tvSelectionPaste = 2131364422;

    @IdRes
    public static final int tvShadowOpacityLabel = 2131364425;

    @IdRes
    public static final int tvShadowSizeLabel = 2131364426;

    @IdRes
    public static final int tvShadowsColor = 2131364427;

    @IdRes
    public static final int tvShare = 2131364428;

    @IdRes
    public static final int tvShowAllOrFewer = 2131364433;

    @IdRes
    public static final int tvSizeLabel = 2131364440;

    @IdRes
    public static final int tvSizeValue = 2131364442;

    @IdRes
    public static final int tvSliceIndex = 2131364444;

    @IdRes
    public static final int tvSpillRange = 2131364449;

    @IdRes
    public static final int tvSpillRangeValue = 2131364450;

    @IdRes
    public static final int tvStartFont = 2131364456;

    @IdRes
    public static final int tvStroke = 2131364458;

    @IdRes
    public static final int tvStrokeOpacityLabel = 2131364461;

    @IdRes
    public static final int tvStrokeSizeLabel = 2131364463;

    @IdRes
    public static final int tvSuitable = 2131364477;

    @IdRes
    public static final int tvSuitableContent = 2131364478;

    @IdRes
    public static final int tvSuitableSubtitle = 2131364479;

    @IdRes
    public static final int tvSuitableTitle = 2131364480;

    @IdRes
    public static final int tvTabName = 2131364481;

    @IdRes
    public static final int tvTextCase = 2131364490;

    @IdRes
    public static final int tvTextOpacityLabel = 2131364494;

    @IdRes
    public static final int tvTextStyle = 2131364496;

    @IdRes
    public static final int tvTip = 2131364499;

    @IdRes
    public static final int tvTitle = 2131364501;

    @IdRes
    public static final int tvTrim03s = 2131364510;

    @IdRes
    public static final int tvTrim1s = 2131364511;

    @IdRes
    public static final int tvTrim25s = 2131364512;

    @IdRes
    public static final int tvTrimOriginal = 2131364513;

    @IdRes
    public static final int tvType = 2131364518;

    @IdRes
    public static final int tvUseLocationName = 2131364530;

    @IdRes
    public static final int tvValue = 2131364535;

    @IdRes
    public static final int tvVertical = 2131364537;

    @IdRes
    public static final int tvVideoVolumeTab = 2131364541;

    @IdRes
    public static final int tvVolumeApplyToAll = 2131364546;

    @IdRes
    public static final int tvZoom = 2131364561;

    @IdRes
    public static final int tvZoomLabel = 2131364562;

    @IdRes
    public static final int tvZoomValue = 2131364563;

    @IdRes
    public static final int tv_current = 2131364566;

    @IdRes
    public static final int tv_duration = 2131364567;

    @IdRes
    public static final int tv_location_name = 2131364568;

    @IdRes
    public static final int tv_prompt = 2131364569;

    @IdRes
    public static final int tv_provider = 2131364570;

    @IdRes
    public static final int unchecked = 2131364613;

    @IdRes
    public static final int uniform = 2131364614;

    @IdRes
    public static final int unlabeled = 2131364616;

    @IdRes
    public static final int up = 2131364617;

    @IdRes
    public static final int useLogo = 2131364619;

    @IdRes
    public static final int userAttrContainer = 2131364620;

    @IdRes
    public static final int userChannelGifAvatar = 2131364621;

    @IdRes
    public static final int userName = 2131364622;

    @IdRes
    public static final int vAnimation = 2131364623;

    @IdRes
    public static final int vColor = 2131364625;

    @IdRes
    public static final int vColorIndicator = 2131364626;

    @IdRes
    public static final int vCover = 2131364627;

    @IdRes
    public static final int vDiv = 2131364629;

    @IdRes
    public static final int vFont = 2131364635;

    @IdRes
    public static final int vFontSize = 2131364636;

    @IdRes
    public static final int vImageIndicator = 2131364637;

    @IdRes
    public static final int vInput = 2131364638;

    @IdRes
    public static final int vMusicVolumeIndicator = 2131364639;

    @IdRes
    public static final int vPlayingCursor = 2131364640;

    @IdRes
    public static final int vPositionBottomCenter = 2131364641;

    @IdRes
    public static final int vPositionBottomLeft = 2131364642;

    @IdRes
    public static final int vPositionBottomRight = 2131364643;

    @IdRes
    public static final int vPositionCenterCenter = 2131364644;

    @IdRes
    public static final int vPositionCenterLeft = 2131364645;

    @IdRes
    public static final int vPositionCenterRight = 2131364646;

    @IdRes
    public static final int vPositionTopCenter = 2131364647;

    @IdRes
    public static final int vPositionTopLeft = 2131364648;

    @IdRes
    public static final int vPositionTopRight = 2131364649;

    @IdRes
    public static final int vSpliter = 2131364650;

    @IdRes
    public static final int vSubtitleType = 2131364651;

    @IdRes
    public static final int vTextFormat = 2131364652;

    @IdRes
    public static final int vTextSpacing = 2131364653;

    @IdRes
    public static final int vDalnoRelItemEditDecorView = 2131364654;

    @IdRes
    public static final int vVideoVolumeIndicator = 2131364655;

    @IdRes
    public static final int verifiedBadge = 2131364656;

    @IdRes
    public static final int vertical = 2131364657;

    @IdRes
    public static final int vertical_only = 2131364658;

    @IdRes
    public static final int vfBackground = 2131364660;

    @IdRes
    public static final int vfSubtitle = 2131364664;

    @IdRes
    public static final int vfVolumeContent = 2131364665;

    @IdRes
    public static final int vgMissingMaterial = 2131364667;

    @IdRes
    public static final int videoControls = 2131364668;

    @IdRes
    public static final int videoPlayerView = 2131364670;

    @IdRes
    public static final int video_decoder_gl_surface_view = 2131364673;

    @IdRes
    public static final int viewDivision = 2131364694;

    @IdRes
    public static final int viewPager = 2131364701;

    @IdRes
    public static final int viewSelected = 2131364704;

    @IdRes
    public static final int viewUnselected = 2131364708;

    @IdRes
    public static final int view_model_state_saving_id = 2131364709;

    @IdRes
    public static final int view_offset_helper = 2131364710;

    @IdRes
    public static final int view_overlay = 2131364711;

    @IdRes
    public static final int view_transition = 2131364712;

    @IdRes
    public static final int view_tree_lifecycle_owner = 2131364713;

    @IdRes
    public static final int view_tree_on_back_pressed_dispatcher_owner = 2131364714;

    @IdRes
    public static final int view_tree_saved_state_registry_owner = 2131364715;

    @IdRes
    public static final int view_tree_view_model_store_owner = 2131364716;

    @IdRes
    public static final int viewflipperTextStylePages = 2131364718;

    @IdRes
    public static final int visible = 2131364719;

    @IdRes
    public static final int visible_removing_fragment_view_tag = 2131364720;

    @IdRes
    public static final int volume_item_container = 2131364721;

    @IdRes
    public static final int volume_progressbar = 2131364722;

    @IdRes
    public static final int websiteUrl = 2131364730;

    @IdRes
    public static final int west = 2131364731;

    @IdRes
    public static final int when_playing = 2131364735;

    @IdRes
    public static final int wide = 2131364736;

    @IdRes
    public static final int widget_container = 2131364737;

    @IdRes
    public static final int withText = 2131364740;

    @IdRes
    public static final int withinBounds = 2131364741;

    @IdRes
    public static final int wrap = 2131364743;

    @IdRes
    public static final int wrap_content = 2131364744;

    @IdRes
    public static final int wrap_content_constrained = 2131364745;

    @IdRes
    public static final int wrap_reverse = 2131364746;

    @IdRes
    public static final int x_left = 2131364751;

    @IdRes
    public static final int x_right = 2131364752;

    @IdRes
    public static final int zero_corner_chip = 2131364753;

    @IdRes
    public static final int zoom = 2131364754;

    /**
     * This private constructor is the class's only constructor, so no instance can be created
     * outside the class, and all access goes through the static fields.
     */
    private R$id() {
    }
}
