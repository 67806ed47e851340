/*
 * Gives Android view and resource identifier names fixed int values, so code can refer to an id by
 * name while the platform works with the number. Every member is a public static final int with a
 * constant initializer, so the Java compiler copies each value into any class that reads it, and a
 * changed value reaches those classes only when they are recompiled too. The values rise by one
 * from 0x7f0a0000 to 0x7f0a0b92 in declaration order, so no two names share an id. The class holds
 * no state beyond these constants and defines no methods, and its private constructor keeps it
 * from being instantiated.
 */
package com.fendevan.flow;

/**
 * Declared final and given only static members, so callers read its fields through the class name
 * and it cannot be subclassed.
 */
public final class R$id {
  /**
   * This is the first and lowest value. Each later field is one higher than the field before it,
   * so BOTTOM_END is 0x7f0a0001 and BOTTOM_START is 0x7f0a0002.
   */
  public static final int ALT = 0x7f0a0000;

  public static final int BOTTOM_END = 0x7f0a0001;

  public static final int BOTTOM_START = 0x7f0a0002;

  public static final int BaseQuickAdapter_databinding_support = 0x7f0a0003;

  public static final int BaseQuickAdapter_dragging_support = 0x7f0a0004;

  public static final int BaseQuickAdapter_swiping_support = 0x7f0a0005;

  public static final int BaseQuickAdapter_viewholder_support = 0x7f0a0006;

  public static final int CTRL = 0x7f0a0007;

  public static final int FUNCTION = 0x7f0a0008;

  public static final int FixedBehind = 0x7f0a0009;

  public static final int FixedFront = 0x7f0a000a;

  public static final int GlFollowUs = 0x7f0a000b;

  public static final int META = 0x7f0a000c;

  public static final int MatchLayout = 0x7f0a000d;

  public static final int NO_DEBUG = 0x7f0a000e;

  public static final int SHIFT = 0x7f0a000f;

  public static final int SHOW_ALL = 0x7f0a0010;

  public static final int SHOW_PATH = 0x7f0a0011;

  public static final int SHOW_PROGRESS = 0x7f0a0012;

  public static final int SYM = 0x7f0a0013;

  public static final int Scale = 0x7f0a0014;

  public static final int TOP_END = 0x7f0a0015;

  public static final int TOP_START = 0x7f0a0016;

  public static final int Translate = 0x7f0a0017;

  public static final int accelerate = 0x7f0a0018;

  public static final int accessibility_action_clickable_span = 0x7f0a0019;

  public static final int accessibility_custom_action_0 = 0x7f0a001a;

  public static final int accessibility_custom_action_1 = 0x7f0a001b;

  public static final int accessibility_custom_action_10 = 0x7f0a001c;

  public static final int accessibility_custom_action_11 = 0x7f0a001d;

  public static final int accessibility_custom_action_12 = 0x7f0a001e;

  public static final int accessibility_custom_action_13 = 0x7f0a001f;

  public static final int accessibility_custom_action_14 = 0x7f0a0020;

  public static final int accessibility_custom_action_15 = 0x7f0a0021;

  public static final int accessibility_custom_action_16 = 0x7f0a0022;

  public static final int accessibility_custom_action_17 = 0x7f0a0023;

  public static final int accessibility_custom_action_18 = 0x7f0a0024;

  public static final int accessibility_custom_action_19 = 0x7f0a0025;

  public static final int accessibility_custom_action_2 = 0x7f0a0026;

  public static final int accessibility_custom_action_20 = 0x7f0a0027;

  public static final int accessibility_custom_action_21 = 0x7f0a0028;

  public static final int accessibility_custom_action_22 = 0x7f0a0029;

  public static final int accessibility_custom_action_23 = 0x7f0a002a;

  public static final int accessibility_custom_action_24 = 0x7f0a002b;

  public static final int accessibility_custom_action_25 = 0x7f0a002c;

  public static final int accessibility_custom_action_26 = 0x7f0a002d;

  public static final int accessibility_custom_action_27 = 0x7f0a002e;

  public static final int accessibility_custom_action_28 = 0x7f0a002f;

  public static final int accessibility_custom_action_29 = 0x7f0a0030;

  public static final int accessibility_custom_action_3 = 0x7f0a0031;

  public static final int accessibility_custom_action_30 = 0x7f0a0032;

  public static final int accessibility_custom_action_31 = 0x7f0a0033;

  public static final int accessibility_custom_action_4 = 0x7f0a0034;

  public static final int accessibility_custom_action_5 = 0x7f0a0035;

  public static final int accessibility_custom_action_6 = 0x7f0a0036;

  public static final int accessibility_custom_action_7 = 0x7f0a0037;

  public static final int accessibility_custom_action_8 = 0x7f0a0038;

  public static final int accessibility_custom_action_9 = 0x7f0a0039;

  public static final int action0 = 0x7f0a003a;

  public static final int actionDown = 0x7f0a003b;

  public static final int actionDownUp = 0x7f0a003c;

  public static final int actionUp = 0x7f0a003d;

  public static final int action_bar = 0x7f0a003e;

  public static final int action_bar_activity_content = 0x7f0a003f;

  public static final int action_bar_container = 0x7f0a0040;

  public static final int action_bar_root = 0x7f0a0041;

  public static final int action_bar_spinner = 0x7f0a0042;

  public static final int action_bar_subtitle = 0x7f0a0043;

  public static final int action_bar_title = 0x7f0a0044;

  public static final int action_container = 0x7f0a0045;

  public static final int action_context_bar = 0x7f0a0046;

  public static final int action_divider = 0x7f0a0047;

  public static final int action_image = 0x7f0a0048;

  public static final int action_menu_divider = 0x7f0a0049;

  public static final int action_menu_presenter = 0x7f0a004a;

  public static final int action_mode_bar = 0x7f0a004b;

  public static final int action_mode_bar_stub = 0x7f0a004c;

  public static final int action_mode_close_button = 0x7f0a004d;

  public static final int action_text = 0x7f0a004e;

  public static final int actions = 0x7f0a004f;

  public static final int actionsContainer = 0x7f0a0050;

  public static final int actionsView = 0x7f0a0051;

  public static final int activity_chooser_view_content = 0x7f0a0052;

  public static final int adView = 0x7f0a0053;

  public static final int ad_background_image_view = 0x7f0a0054;

  public static final int ad_container = 0x7f0a0055;

  public static final int ad_full_id = 0x7f0a0056;

  public static final int ad_image_view = 0x7f0a0057;

  public static final int ad_in_progress_label = 0x7f0a0058;

  public static final int ad_label = 0x7f0a0059;

  public static final int ad_skip_button = 0x7f0a005a;

  public static final int ad_skip_text = 0x7f0a005b;

  public static final int ad_small_id = 0x7f0a005c;

  public static final int ad_time = 0x7f0a005d;

  public static final int add = 0x7f0a005e;

  public static final int adjust_height = 0x7f0a005f;

  public static final int adjust_width = 0x7f0a0060;

  public static final int airDropDivider = 0x7f0a0061;

  public static final int albumDivision = 0x7f0a0062;

  public static final int album_cover = 0x7f0a0063;

  public static final int album_media_count = 0x7f0a0064;

  public static final int album_name = 0x7f0a0065;

  public static final int alertTitle = 0x7f0a0066;

  public static final int aligned = 0x7f0a0067;

  public static final int all = 0x7f0a0068;

  public static final int allStates = 0x7f0a0069;

  public static final int always = 0x7f0a006a;

  public static final int anchorViewForSnackbar = 0x7f0a006b;

  public static final int androidx_window_activity_scope = 0x7f0a006c;

  public static final int animateToEnd = 0x7f0a006d;

  public static final int animateToStart = 0x7f0a006e;

  public static final int antiClockwise = 0x7f0a006f;

  public static final int anticipate = 0x7f0a0070;

  public static final int appBarLayout = 0x7f0a0071;

  public static final int appDivider = 0x7f0a0072;

  public static final int app_bar = 0x7f0a0073;

  public static final int app_video_brightness = 0x7f0a0074;

  public static final int app_video_brightness_box = 0x7f0a0075;

  public static final int app_video_brightness_icon = 0x7f0a0076;

  public static final int arc = 0x7f0a0077;

  public static final int asConfigured = 0x7f0a0078;

  public static final int aspectRatioFrameLayout = 0x7f0a0079;

  public static final int async = 0x7f0a007a;

  public static final int attributionContainer = 0x7f0a007b;

  public static final int audio_list_view = 0x7f0a007c;

  public static final int auto = 0x7f0a007d;

  public static final int autoComplete = 0x7f0a007e;

  public static final int autoCompleteToEnd = 0x7f0a007f;

  public static final int autoCompleteToStart = 0x7f0a0080;

  public static final int automatic = 0x7f0a0081;

  public static final int avatarTopGuideline = 0x7f0a0082;

  public static final int back = 0x7f0a0083;

  public static final int back_tiny = 0x7f0a0084;

  public static final int background_image_view = 0x7f0a0085;

  public static final int background_place_holder_image_view = 0x7f0a0086;

  public static final int bannerImage = 0x7f0a0087;

  public static final int barrier = 0x7f0a0088;

  public static final int baseline = 0x7f0a0089;

  public static final int beginOnFirstDraw = 0x7f0a008a;

  public static final int beginning = 0x7f0a008b;

  public static final int bestChoice = 0x7f0a008c;

  public static final int bgView = 0x7f0a008d;

  public static final int blockAbout = 0x7f0a008e;

  public static final int blockLoginOut = 0x7f0a008f;

  public static final int blockPreference = 0x7f0a0090;

  public static final int blocking = 0x7f0a0091;

  public static final int blurCenterEditView = 0x7f0a0092;

  public static final int blurred_background_image_view = 0x7f0a0093;

  public static final int body = 0x7f0a0094;

  public static final int bottom = 0x7f0a0095;

  public static final int bottomDivider = 0x7f0a0096;

  public static final int bottomNavigationView = 0x7f0a0097;

  public static final int bottom_progressbar = 0x7f0a0098;

  public static final int bottom_separator = 0x7f0a0099;

  public static final int bottom_to_top = 0x7f0a009a;

  public static final int bounce = 0x7f0a009b;

  public static final int bounceBoth = 0x7f0a009c;

  public static final int bounceEnd = 0x7f0a009d;

  public static final int bounceStart = 0x7f0a009e;

  public static final int box_count = 0x7f0a009f;

  public static final int browser_actions_header_text = 0x7f0a00a0;

  public static final int browser_actions_menu_item_icon = 0x7f0a00a1;

  public static final int browser_actions_menu_item_text = 0x7f0a00a2;

  public static final int browser_actions_menu_items = 0x7f0a00a3;

  public static final int browser_actions_menu_view = 0x7f0a00a4;

  public static final int btApply = 0x7f0a00a5;

  public static final int btCancel = 0x7f0a00a6;

  public static final int btConfirm = 0x7f0a00a7;

  public static final int btContinue = 0x7f0a00a8;

  public static final int btCreate = 0x7f0a00a9;

  public static final int btEmpty = 0x7f0a00aa;

  public static final int btNext = 0x7f0a00ab;

  public static final int btOpen = 0x7f0a00ac;

  public static final int btRemoveAds = 0x7f0a00ad;

  public static final int btSave = 0x7f0a00ae;

  public static final int btSubscribe = 0x7f0a00af;

  public static final int btTellUs = 0x7f0a00b0;

  public static final int btnDelete = 0x7f0a00b1;

  public static final int btnFacebook = 0x7f0a00b2;

  public static final int btnGoogle = 0x7f0a00b3;

  public static final int btnTiktok = 0x7f0a00b4;

  public static final int btnTwitter = 0x7f0a00b5;

  public static final int btnWeibo = 0x7f0a00b6;

  public static final int btnWx = 0x7f0a00b7;

  public static final int bufferingAnimation = 0x7f0a00b8;

  public static final int button = 0x7f0a00b9;

  public static final int buttonDivider = 0x7f0a00ba;

  public static final int buttonPanel = 0x7f0a00bb;

  public static final int button_0 = 0x7f0a00bc;

  public static final int button_1 = 0x7f0a00bd;

  public static final int button_2 = 0x7f0a00be;

  public static final int button_3 = 0x7f0a00bf;

  public static final int button_all = 0x7f0a00c0;

  public static final int button_animated = 0x7f0a00c1;

  public static final int button_photo = 0x7f0a00c2;

  public static final int button_play_pause_toggle = 0x7f0a00c3;

  public static final int button_video = 0x7f0a00c4;

  public static final int bvAdvertising = 0x7f0a00c5;

  public static final int bvp_layout_indicator = 0x7f0a00c6;

  public static final int cache_measures = 0x7f0a00c7;

  public static final int callMeasure = 0x7f0a00c8;

  public static final int call_to_action_view = 0x7f0a00c9;

  public static final int cancel = 0x7f0a00ca;

  public static final int cancel_action = 0x7f0a00cb;

  public static final int cancel_button = 0x7f0a00cc;

  public static final int captionsButton = 0x7f0a00cd;

  public static final int cardView = 0x7f0a00ce;

  public static final int cardViewColor = 0x7f0a00cf;

  public static final int cardViewContent = 0x7f0a00d0;

  public static final int carryVelocity = 0x7f0a00d1;

  public static final int cast_button_type_closed_caption = 0x7f0a00d2;

  public static final int cast_button_type_custom = 0x7f0a00d3;

  public static final int cast_button_type_empty = 0x7f0a00d4;

  public static final int cast_button_type_forward_30_seconds = 0x7f0a00d5;

  public static final int cast_button_type_mute_toggle = 0x7f0a00d6;

  public static final int cast_button_type_play_pause_toggle = 0x7f0a00d7;

  public static final int cast_button_type_rewind_30_seconds = 0x7f0a00d8;

  public static final int cast_button_type_skip_next = 0x7f0a00d9;

  public static final int cast_button_type_skip_previous = 0x7f0a00da;

  public static final int cast_device_chooser_learn_more = 0x7f0a00db;

  public static final int cast_device_chooser_list = 0x7f0a00dc;

  public static final int cast_device_chooser_progress_bar = 0x7f0a00dd;

  public static final int cast_device_chooser_search_status = 0x7f0a00de;

  public static final int cast_device_chooser_searching = 0x7f0a00df;

  public static final int cast_device_chooser_title = 0x7f0a00e0;

  public static final int cast_device_chooser_wifi_warning = 0x7f0a00e1;

  public static final int cast_device_chooser_wifi_warning_description = 0x7f0a00e2;

  public static final int cast_device_chooser_zero_devices = 0x7f0a00e3;

  public static final int cast_device_chooser_zero_devices_status = 0x7f0a00e4;

  public static final int cast_featurehighlight_help_text_body_view = 0x7f0a00e5;

  public static final int cast_featurehighlight_help_text_header_view = 0x7f0a00e6;

  public static final int cast_featurehighlight_view = 0x7f0a00e7;

  public static final int cast_notification_id = 0x7f0a00e8;

  public static final int cast_seek_bar = 0x7f0a00e9;

  public static final int cbClipSelectAll = 0x7f0a00ea;

  public static final int cbCopyright = 0x7f0a00eb;

  public static final int cbFavorite = 0x7f0a00ec;

  public static final int cbLock = 0x7f0a00ed;

  public static final int cbPasswordVisible = 0x7f0a00ee;

  public static final int cbPolicy = 0x7f0a00ef;

  public static final int cbSelect = 0x7f0a00f0;

  public static final int cbSelected = 0x7f0a00f1;

  public static final int cbShowOverlapLayer = 0x7f0a00f2;

  public static final int cbTextSelectAll = 0x7f0a00f3;

  public static final int ccvActiveWordColorPanel = 0x7f0a00f4;

  public static final int ccvColorPanel = 0x7f0a00f5;

  public static final int ccvLabelColorPanel = 0x7f0a00f6;

  public static final int ccvShadowColorPanel = 0x7f0a00f7;

  public static final int ccvStrokeColorPanel = 0x7f0a00f8;

  public static final int ccvTextColorPanel = 0x7f0a00f9;

  public static final int center = 0x7f0a00fa;

  public static final int centerCrop = 0x7f0a00fb;

  public static final int centerInside = 0x7f0a00fc;

  public static final int center_horizontal = 0x7f0a00fd;

  public static final int center_vertical = 0x7f0a00fe;

  public static final int chain = 0x7f0a00ff;

  /**
   * The count carries past 0xff without a gap: chain is 0x7f0a00ff and chain2 is 0x7f0a0100, one
   * higher.
   */
  public static final int chain2 = 0x7f0a0100;

  public static final int chains = 0x7f0a0101;

  public static final int channelAvatar = 0x7f0a0102;

  public static final int channelAvatarContainer = 0x7f0a0103;

  public static final int channelDescription = 0x7f0a0104;

  public static final int channelName = 0x7f0a0105;

  public static final int checkBox = 0x7f0a0106;

  public static final int checkBoxCrop = 0x7f0a0107;

  public static final int checkBoxFull = 0x7f0a0108;

  public static final int checkView = 0x7f0a0109;

  public static final int check_view = 0x7f0a010a;

  public static final int checkbox = 0x7f0a010b;

  public static final int checked = 0x7f0a010c;

  public static final int chip = 0x7f0a010d;

  public static final int chip1 = 0x7f0a010e;

  public static final int chip2 = 0x7f0a010f;

  public static final int chip3 = 0x7f0a0110;

  public static final int chip_group = 0x7f0a0111;

  public static final int chromaEditView = 0x7f0a0112;

  public static final int chronometer = 0x7f0a0113;

  public static final int circle = 0x7f0a0114;

  public static final int circle_center = 0x7f0a0115;

  public static final int circularProgressBar = 0x7f0a0116;

  public static final int clAbout = 0x7f0a0117;

  public static final int clAccessPassword = 0x7f0a0118;

  public static final int clAd = 0x7f0a0119;

  public static final int clAllFamily = 0x7f0a011a;

  public static final int clApp = 0x7f0a011b;

  public static final int clAudio = 0x7f0a011c;

  public static final int clAutoScan = 0x7f0a011d;

  public static final int clBar = 0x7f0a011e;

  public static final int clBottom = 0x7f0a011f;

  public static final int clBottomAction = 0x7f0a0120;

  public static final int clBottomEditActions = 0x7f0a0121;

  public static final int clBottomQRCode = 0x7f0a0122;

  public static final int clLanreZo = 0x7f0a0123;

  public static final int clChangeAll = 0x7f0a0124;

  public static final int clChangeAllFont = 0x7f0a0125;

  public static final int clClipText = 0x7f0a0126;

  public static final int clCloud = 0x7f0a0127;

  public static final int clColorResult = 0x7f0a0128;

  public static final int clConfig = 0x7f0a0129;

  public static final int clContactUs = 0x7f0a012a;

  public static final int clContent = 0x7f0a012b;

  public static final int clCustomSize = 0x7f0a012c;

  public static final int clDelete = 0x7f0a012d;

  public static final int clDeleteAccount = 0x7f0a012e;

  public static final int clDirectlyEdit = 0x7f0a012f;

  public static final int clEditActions = 0x7f0a0130;

  public static final int clEmptyContent = 0x7f0a0131;

  public static final int clFamilyDetail = 0x7f0a0132;

  public static final int clFavorite = 0x7f0a0133;

  public static final int clFavoriteEmpty = 0x7f0a0134;

  public static final int clFeedback = 0x7f0a0135;

  public static final int clFile = 0x7f0a0136;

  public static final int clFlow = 0x7f0a0137;

  public static final int clFootage = 0x7f0a0138;

  public static final int clFootageSize = 0x7f0a0139;

  public static final int clFullScreenController = 0x7f0a013a;

  public static final int clFunctionBar = 0x7f0a013b;

  public static final int clHeader = 0x7f0a013c;

  public static final int clHeaderDetail = 0x7f0a013d;

  public static final int clHeaderSelect = 0x7f0a013e;

  public static final int clHelp = 0x7f0a013f;

  public static final int clHide = 0x7f0a0140;

  public static final int clHistory = 0x7f0a0141;

  public static final int clHorizontallySplit = 0x7f0a0142;

  public static final int clImageTextUseMethod = 0x7f0a0143;

  public static final int clImport = 0x7f0a0144;

  public static final int clInfo = 0x7f0a0145;

  public static final int clInput = 0x7f0a0146;

  public static final int clJpg = 0x7f0a0147;

  public static final int clLoginState = 0x7f0a0148;

  public static final int clMedias = 0x7f0a0149;

  public static final int clModifyArea = 0x7f0a014a;

  public static final int clMoreWays = 0x7f0a014b;

  public static final int clNewInput = 0x7f0a014c;

  public static final int clNudge = 0x7f0a014d;

  public static final int clNudgeMultiple = 0x7f0a014e;

  public static final int clOption = 0x7f0a014f;

  public static final int clOptionMenu = 0x7f0a0150;

  public static final int clPageCount = 0x7f0a0151;

  public static final int clPdf = 0x7f0a0152;

  public static final int clPdfCmyk = 0x7f0a0153;

  public static final int clPlayerController = 0x7f0a0154;

  public static final int clPlayerGroup = 0x7f0a0155;

  public static final int clPng = 0x7f0a0156;

  public static final int clPremiumMaterialsCount = 0x7f0a0157;

  public static final int clQuality = 0x7f0a0158;

  public static final int clRename = 0x7f0a0159;

  public static final int clResolution = 0x7f0a015a;

  public static final int clRoot = 0x7f0a015b;

  public static final int clRotate = 0x7f0a015c;

  public static final int clScale = 0x7f0a015d;

  public static final int clScrollingView = 0x7f0a015e;

  public static final int clShadowTransparency = 0x7f0a015f;

  public static final int clShadowsColor = 0x7f0a0160;

  public static final int clShare = 0x7f0a0161;

  public static final int clShowMargin = 0x7f0a0162;

  public static final int clShowOverlapLayer = 0x7f0a0163;

  public static final int clShowPrintBleed = 0x7f0a0164;

  public static final int clShowStatus = 0x7f0a0165;

  public static final int clSize = 0x7f0a0166;

  public static final int clSplitImage = 0x7f0a0167;

  public static final int clText = 0x7f0a0168;

  public static final int clTextInputMethod = 0x7f0a0169;

  public static final int clThumbnailView = 0x7f0a016a;

  public static final int clTopFullScreenViews = 0x7f0a016b;

  public static final int clTopViews = 0x7f0a016c;

  public static final int clTrash = 0x7f0a016d;

  public static final int clType = 0x7f0a016e;

  public static final int clTypeParam = 0x7f0a016f;

  public static final int clVerticalSplit = 0x7f0a0170;

  public static final int clearSearchBtn = 0x7f0a0171;

  public static final int clear_text = 0x7f0a0172;

  public static final int clip_horizontal = 0x7f0a0173;

  public static final int clip_vertical = 0x7f0a0174;

  public static final int clockwise = 0x7f0a0175;

  public static final int closest = 0x7f0a0176;

  public static final int collapseActionView = 0x7f0a0177;

  public static final int color = 0x7f0a0178;

  public static final int colorBackground = 0x7f0a0179;

  public static final int colorChooseView = 0x7f0a017a;

  public static final int colorPickerComponentLayout = 0x7f0a017b;

  public static final int colorPickerView = 0x7f0a017c;

  public static final int column = 0x7f0a017d;

  public static final int column_reverse = 0x7f0a017e;

  public static final int com_facebook_body_frame = 0x7f0a017f;

  public static final int com_facebook_button_xout = 0x7f0a0180;

  public static final int com_facebook_device_auth_instructions = 0x7f0a0181;

  public static final int com_facebook_fragment_container = 0x7f0a0182;

  public static final int com_facebook_login_fragment_progress_bar = 0x7f0a0183;

  public static final int com_facebook_smart_instructions_0 = 0x7f0a0184;

  public static final int com_facebook_smart_instructions_or = 0x7f0a0185;

  public static final int com_facebook_tooltip_bubble_view_bottom_pointer = 0x7f0a0186;

  public static final int com_facebook_tooltip_bubble_view_text_body = 0x7f0a0187;

  public static final int com_facebook_tooltip_bubble_view_top_pointer = 0x7f0a0188;

  public static final int confirm_button = 0x7f0a0189;

  public static final int confirmation_code = 0x7f0a018a;

  public static final int constraint = 0x7f0a018b;

  public static final int container = 0x7f0a018c;

  public static final int container_all = 0x7f0a018d;

  public static final int container_current = 0x7f0a018e;

  public static final int content = 0x7f0a018f;

  public static final int contentLayout = 0x7f0a0190;

  public static final int contentPanel = 0x7f0a0191;

  public static final int content_view = 0x7f0a0192;

  public static final int contiguous = 0x7f0a0193;

  public static final int continuousVelocity = 0x7f0a0194;

  public static final int controllers = 0x7f0a0195;

  public static final int controls = 0x7f0a0196;

  public static final int controls_shadow = 0x7f0a0197;

  public static final int controls_wrapper = 0x7f0a0198;

  public static final int coordinator = 0x7f0a0199;

  public static final int cos = 0x7f0a019a;

  public static final int counterclockwise = 0x7f0a019b;

  public static final int cpbProgress = 0x7f0a019c;

  public static final int cpbUploadingProgress = 0x7f0a019d;

  public static final int cropView = 0x7f0a019e;

  public static final int current = 0x7f0a019f;

  public static final int currentState = 0x7f0a01a0;

  public static final int current_scene = 0x7f0a01a1;

  public static final int current_textView = 0x7f0a01a2;

  public static final int custom = 0x7f0a01a3;

  public static final int customPanel = 0x7f0a01a4;

  public static final int cut = 0x7f0a01a5;

  public static final int cvChangedColor = 0x7f0a01a6;

  public static final int cvDisplay = 0x7f0a01a7;

  public static final int cvMenu = 0x7f0a01a8;

  public static final int cvRGB = 0x7f0a01a9;

  public static final int cvStartColor = 0x7f0a01aa;

  public static final int cvThumbnail = 0x7f0a01ab;

  public static final int dDivider = 0x7f0a01ac;

  public static final int dark = 0x7f0a01ad;

  public static final int darkOverlay = 0x7f0a01ae;

  public static final int dash = 0x7f0a01af;

  public static final int date_picker_actions = 0x7f0a01b0;

  public static final int datumAuto = 0x7f0a01b1;

  public static final int datumHeight = 0x7f0a01b2;

  public static final int datumWidth = 0x7f0a01b3;

  public static final int decelerate = 0x7f0a01b4;

  public static final int decelerateAndComplete = 0x7f0a01b5;

  public static final int decode = 0x7f0a01b6;

  public static final int decode_failed = 0x7f0a01b7;

  public static final int decode_succeeded = 0x7f0a01b8;

  public static final int decor_content_parent = 0x7f0a01b9;

  public static final int default_activity_button = 0x7f0a01ba;

  public static final int deltaRelative = 0x7f0a01bb;

  public static final int dependency_ordering = 0x7f0a01bc;

  public static final int design_bottom_sheet = 0x7f0a01bd;

  public static final int design_menu_item_action_area = 0x7f0a01be;

  public static final int design_menu_item_action_area_stub = 0x7f0a01bf;

  public static final int design_menu_item_text = 0x7f0a01c0;

  public static final int design_navigation_view = 0x7f0a01c1;

  public static final int dialog_body = 0x7f0a01c2;

  public static final int dialog_button = 0x7f0a01c3;

  public static final int dialog_container = 0x7f0a01c4;

  public static final int dimensions = 0x7f0a01c5;

  public static final int direct = 0x7f0a01c6;

  public static final int disableHome = 0x7f0a01c7;

  public static final int disableIntraAutoTransition = 0x7f0a01c8;

  public static final int disablePostScroll = 0x7f0a01c9;

  public static final int disableScroll = 0x7f0a01ca;

  public static final int disjoint = 0x7f0a01cb;

  public static final int display_always = 0x7f0a01cc;

  public static final int div = 0x7f0a01cd;

  public static final int divTvImportFromGallery = 0x7f0a01ce;

  public static final int divTvImportFromOtherApp = 0x7f0a01cf;

  public static final int divide1 = 0x7f0a01d0;

  public static final int divide2 = 0x7f0a01d1;

  public static final int divider = 0x7f0a01d2;

  public static final int divider1 = 0x7f0a01d3;

  public static final int divider2 = 0x7f0a01d4;

  public static final int dividerApplyToAll = 0x7f0a01d5;

  public static final int dividerFill = 0x7f0a01d6;

  public static final int dividerRestore = 0x7f0a01d7;

  public static final int division = 0x7f0a01d8;

  public static final int division1 = 0x7f0a01d9;

  public static final int division2 = 0x7f0a01da;

  public static final int division3 = 0x7f0a01db;

  public static final int divisionBottomPlayerController = 0x7f0a01dc;

  public static final int divisionNewInput = 0x7f0a01dd;

  public static final int divisionTopPlayerController = 0x7f0a01de;

  public static final int done_button = 0x7f0a01df;

  public static final int downloadStateView = 0x7f0a01e0;

  public static final int dragAnticlockwise = 0x7f0a01e1;

  public static final int dragClockwise = 0x7f0a01e2;

  public static final int dragDown = 0x7f0a01e3;

  public static final int dragEnd = 0x7f0a01e4;

  public static final int dragLeft = 0x7f0a01e5;

  public static final int dragRight = 0x7f0a01e6;

  public static final int dragStart = 0x7f0a01e7;

  public static final int dragUp = 0x7f0a01e8;

  public static final int dragging_support = 0x7f0a01e9;

  public static final int drawer = 0x7f0a01ea;

  public static final int dropdown_menu = 0x7f0a01eb;

  public static final int duration_image_tip = 0x7f0a01ec;

  public static final int duration_progressbar = 0x7f0a01ed;

  public static final int dynamicTextView = 0x7f0a01ee;

  public static final int easeIn = 0x7f0a01ef;

  public static final int easeInOut = 0x7f0a01f0;

  public static final int easeOut = 0x7f0a01f1;

  public static final int east = 0x7f0a01f2;

  public static final int editDecorView = 0x7f0a01f3;

  public static final int editViews = 0x7f0a01f4;

  public static final int edit_query = 0x7f0a01f5;

  public static final int editorPanel = 0x7f0a01f6;

  public static final int editorVideoView = 0x7f0a01f7;

  public static final int elastic = 0x7f0a01f8;

  public static final int empty = 0x7f0a01f9;

  public static final int emptyPageContentView = 0x7f0a01fa;

  public static final int emptyPageRootView = 0x7f0a01fb;

  public static final int empty_retry_view = 0x7f0a01fc;

  public static final int empty_view = 0x7f0a01fd;

  public static final int empty_view_tv = 0x7f0a01fe;

  public static final int enable_service_text = 0x7f0a01ff;

  public static final int end = 0x7f0a0200;

  public static final int endToStart = 0x7f0a0201;

  public static final int end_padder = 0x7f0a0202;

  public static final int end_text = 0x7f0a0203;

  public static final int end_text_container = 0x7f0a0204;

  public static final int enterAlways = 0x7f0a0205;

  public static final int enterAlwaysCollapsed = 0x7f0a0206;

  public static final int epoxy_model_group_child_container = 0x7f0a0207;

  public static final int epoxy_recycler_view_child_initial_size_id = 0x7f0a0208;

  public static final int epoxy_saved_view_style = 0x7f0a0209;

  public static final int epoxy_touch_helper_selection_status = 0x7f0a020a;

  public static final int epoxy_viewbinding = 0x7f0a020b;

  public static final int epoxy_visibility_tracker = 0x7f0a020c;

  public static final int errorMessage = 0x7f0a020d;

  public static final int errorView = 0x7f0a020e;

  public static final int error_retry_view = 0x7f0a020f;

  public static final int error_view = 0x7f0a0210;

  public static final int error_view_tv = 0x7f0a0211;

  public static final int etAccessPassword = 0x7f0a0212;

  public static final int etB = 0x7f0a0213;

  public static final int etBlurSize = 0x7f0a0214;

  public static final int etClipText = 0x7f0a0215;

  public static final int etConfirm = 0x7f0a0216;

  public static final int etConfirmPwd = 0x7f0a0217;

  public static final int etContactEmail = 0x7f0a0218;

  public static final int etDescribe = 0x7f0a0219;

  public static final int etDuration = 0x7f0a021a;

  public static final int etEmail = 0x7f0a021b;

  public static final int etFeedbackContent = 0x7f0a021c;

  public static final int etFilterName = 0x7f0a021d;

  public static final int etFontSize = 0x7f0a021e;

  public static final int etG = 0x7f0a021f;

  public static final int etHeight = 0x7f0a0220;

  public static final int etHorizontallySplit = 0x7f0a0221;

  public static final int etHue = 0x7f0a0222;

  public static final int etInput = 0x7f0a0223;

  public static final int etLabelCorner = 0x7f0a0224;

  public static final int etLabelOpacity = 0x7f0a0225;

  public static final int etLabelPadding = 0x7f0a0226;

  public static final int etLetterSpacing = 0x7f0a0227;

  public static final int etLightness = 0x7f0a0228;

  public static final int etLineHeight = 0x7f0a0229;

  public static final int etNewPwd = 0x7f0a022a;

  public static final int etOldPwd = 0x7f0a022b;

  public static final int etParagraphSpacing = 0x7f0a022c;

  public static final int etPassword = 0x7f0a022d;

  public static final int etQuality = 0x7f0a022e;

  public static final int etR = 0x7f0a022f;

  public static final int etRGB = 0x7f0a0230;

  public static final int etReason = 0x7f0a0231;

  public static final int etRename = 0x7f0a0232;

  public static final int etResolution = 0x7f0a0233;

  public static final int etRotate = 0x7f0a0234;

  public static final int etSaturation = 0x7f0a0235;

  public static final int etSearch = 0x7f0a0236;

  public static final int etShadowOpacity = 0x7f0a0237;

  public static final int etShadowSize = 0x7f0a0238;

  public static final int etShadowTransparency = 0x7f0a0239;

  public static final int etSize = 0x7f0a023a;

  public static final int etStrokeOpacity = 0x7f0a023b;

  public static final int etStrokeSize = 0x7f0a023c;

  public static final int etStyleName = 0x7f0a023d;

  public static final int etSubtitleTemplateInput = 0x7f0a023e;

  public static final int etTextInput1 = 0x7f0a023f;

  public static final int etTextInput2 = 0x7f0a0240;

  public static final int etTextNewInput = 0x7f0a0241;

  public static final int etTextOpacity = 0x7f0a0242;

  public static final int etTitle = 0x7f0a0243;

  public static final int etUsername = 0x7f0a0244;

  public static final int etVerticalSplit = 0x7f0a0245;

  public static final int etView = 0x7f0a0246;

  public static final int etWidth = 0x7f0a0247;

  public static final int etXCoordinate = 0x7f0a0248;

  public static final int etYCoordinate = 0x7f0a0249;

  public static final int exitUntilCollapsed = 0x7f0a024a;

  public static final int exo_ad_overlay = 0x7f0a024b;

  public static final int exo_artwork = 0x7f0a024c;

  public static final int exo_audio_track = 0x7f0a024d;

  public static final int exo_basic_controls = 0x7f0a024e;

  public static final int exo_bottom_bar = 0x7f0a024f;

  public static final int exo_buffering = 0x7f0a0250;

  public static final int exo_center_controls = 0x7f0a0251;

  public static final int exo_check = 0x7f0a0252;

  public static final int exo_content_frame = 0x7f0a0253;

  public static final int exo_controller = 0x7f0a0254;

  public static final int exo_controller_placeholder = 0x7f0a0255;

  public static final int exo_controls_background = 0x7f0a0256;

  public static final int exo_duration = 0x7f0a0257;

  public static final int exo_error_message = 0x7f0a0258;

  public static final int exo_extra_controls = 0x7f0a0259;

  public static final int exo_extra_controls_scroll_view = 0x7f0a025a;

  public static final int exo_ffwd = 0x7f0a025b;

  public static final int exo_ffwd_with_amount = 0x7f0a025c;

  public static final int exo_fullscreen = 0x7f0a025d;

  public static final int exo_icon = 0x7f0a025e;

  public static final int exo_main_text = 0x7f0a025f;

  public static final int exo_minimal_controls = 0x7f0a0260;

  public static final int exo_minimal_fullscreen = 0x7f0a0261;

  public static final int exo_next = 0x7f0a0262;

  public static final int exo_overflow_hide = 0x7f0a0263;

  public static final int exo_overflow_show = 0x7f0a0264;

  public static final int exo_overlay = 0x7f0a0265;

  public static final int exo_pause = 0x7f0a0266;

  public static final int exo_play = 0x7f0a0267;

  public static final int exo_play_pause = 0x7f0a0268;

  public static final int exo_playback_speed = 0x7f0a0269;

  public static final int exo_position = 0x7f0a026a;

  public static final int exo_prev = 0x7f0a026b;

  public static final int exo_progress = 0x7f0a026c;

  public static final int exo_progress_placeholder = 0x7f0a026d;

  public static final int exo_repeat_toggle = 0x7f0a026e;

  public static final int exo_rew = 0x7f0a026f;

  public static final int exo_rew_with_amount = 0x7f0a0270;

  public static final int exo_settings = 0x7f0a0271;

  public static final int exo_settings_listview = 0x7f0a0272;

  public static final int exo_shuffle = 0x7f0a0273;

  public static final int exo_shutter = 0x7f0a0274;

  public static final int exo_sub_text = 0x7f0a0275;

  public static final int exo_subtitle = 0x7f0a0276;

  public static final int exo_subtitles = 0x7f0a0277;

  public static final int exo_text = 0x7f0a0278;

  public static final int exo_time = 0x7f0a0279;

  public static final int exo_track_selection_view = 0x7f0a027a;

  public static final int exo_vr = 0x7f0a027b;

  public static final int expand_activities_button = 0x7f0a027c;

  public static final int expanded_controller_layout = 0x7f0a027d;

  public static final int expanded_menu = 0x7f0a027e;

  public static final int fade = 0x7f0a027f;

  public static final int fade_in = 0x7f0a0280;

  public static final int fade_in_out = 0x7f0a0281;

  public static final int fade_out = 0x7f0a0282;

  public static final int fileAppDivider = 0x7f0a0283;

  public static final int fill = 0x7f0a0284;

  public static final int fill_horizontal = 0x7f0a0285;

  public static final int fill_vertical = 0x7f0a0286;

  public static final int filled = 0x7f0a0287;

  public static final int filterBar = 0x7f0a0288;

  public static final int filterBarDivision = 0x7f0a0289;

  public static final int filterImageView = 0x7f0a028a;

  public static final int filterScrollSelectorView = 0x7f0a028b;

  public static final int filterTabLayout = 0x7f0a028c;

  public static final int filterTextView = 0x7f0a028d;

  public static final int filterValueRulerView = 0x7f0a028e;

  public static final int fit = 0x7f0a028f;

  public static final int fitBottomStart = 0x7f0a0290;

  public static final int fitCenter = 0x7f0a0291;

  public static final int fitEnd = 0x7f0a0292;

  public static final int fitStart = 0x7f0a0293;

  public static final int fitToContents = 0x7f0a0294;

  public static final int fitXY = 0x7f0a0295;

  public static final int fixed = 0x7f0a0296;

  public static final int fixed_height = 0x7f0a0297;

  public static final int fixed_width = 0x7f0a0298;

  public static final int flAdd = 0x7f0a0299;

  public static final int flAddMaterial = 0x7f0a029a;

  public static final int flAddStickerVideo = 0x7f0a029b;

  public static final int flAddSubtitle = 0x7f0a029c;

  public static final int flAds = 0x7f0a029d;

  public static final int flAgeAndConstellation = 0x7f0a029e;

  public static final int flAllowChangeFrame = 0x7f0a029f;

  public static final int flAllowEdit = 0x7f0a02a0;

  public static final int flAvatar = 0x7f0a02a1;

  public static final int flAvatarGroup = 0x7f0a02a2;

  public static final int flBottom = 0x7f0a02a3;

  public static final int flBottomAction = 0x7f0a02a4;

  public static final int flBottomSheetMenu = 0x7f0a02a5;

  public static final int flCloseOrBack = 0x7f0a02a6;

  public static final int flCloudMask = 0x7f0a02a7;

  public static final int flContainer = 0x7f0a02a8;

  public static final int flContent = 0x7f0a02a9;

  public static final int flCreateNewProject = 0x7f0a02aa;

  public static final int flCreateTemplate = 0x7f0a02ab;

  public static final int flCrop = 0x7f0a02ac;

  public static final int flCustomPreview = 0x7f0a02ad;

  public static final int flDashStoke_10_dp = 0x7f0a02ae;

  public static final int flDashStoke_2_dp = 0x7f0a02af;

  public static final int flDashStoke_5_dp = 0x7f0a02b0;

  public static final int flDefault = 0x7f0a02b1;

  public static final int flDelete = 0x7f0a02b2;

  public static final int flDownload = 0x7f0a02b3;

  public static final int flDownloading = 0x7f0a02b4;

  public static final int flEdit = 0x7f0a02b5;

  public static final int flExpand = 0x7f0a02b6;

  public static final int flExpiration = 0x7f0a02b7;

  public static final int flExportLimits = 0x7f0a02b8;

  public static final int flFilters = 0x7f0a02b9;

  public static final int flFlipHorizontal = 0x7f0a02ba;

  public static final int flFlipVertical = 0x7f0a02bb;

  public static final int flFontState = 0x7f0a02bc;

  public static final int flFull = 0x7f0a02bd;

  public static final int flFullScreenThumbnailArrow = 0x7f0a02be;

  public static final int flFunctionalViewContainer = 0x7f0a02bf;

  public static final int flGridLayout = 0x7f0a02c0;

  public static final int flGridView = 0x7f0a02c1;

  public static final int flHeader = 0x7f0a02c2;

  public static final int flImport = 0x7f0a02c3;

  public static final int flItemDesigns = 0x7f0a02c4;

  public static final int flItemHome = 0x7f0a02c5;

  public static final int flItemMine = 0x7f0a02c6;

  public static final int flItemPro = 0x7f0a02c7;

  public static final int flItemTitorials = 0x7f0a02c8;

  public static final int flKeepFootageAudio = 0x7f0a02c9;

  public static final int flLanguage = 0x7f0a02ca;

  public static final int flListLayout = 0x7f0a02cb;

  public static final int flLoading = 0x7f0a02cc;

  public static final int flManager = 0x7f0a02cd;

  public static final int flMask = 0x7f0a02ce;

  public static final int flMedia = 0x7f0a02cf;

  public static final int flMenu = 0x7f0a02d0;

  public static final int flMore = 0x7f0a02d1;

  public static final int flNewInputClear = 0x7f0a02d2;

  public static final int flNewInputConfirm = 0x7f0a02d3;

  public static final int flNewInputFillScreen = 0x7f0a02d4;

  public static final int flNone = 0x7f0a02d5;

  public static final int flPercentageLayoutRoot = 0x7f0a02d6;

  public static final int flPlayerGroup = 0x7f0a02d7;

  public static final int flPrecision = 0x7f0a02d8;

  public static final int flPreview = 0x7f0a02d9;

  public static final int flProgress = 0x7f0a02da;

  public static final int flProtectProject = 0x7f0a02db;

  public static final int flPublishProgress = 0x7f0a02dc;

  public static final int flQRCode = 0x7f0a02dd;

  public static final int flRVContent = 0x7f0a02de;

  public static final int flReadOnly = 0x7f0a02df;

  public static final int flRename = 0x7f0a02e0;

  public static final int flReset = 0x7f0a02e1;

  public static final int flRewrite = 0x7f0a02e2;

  public static final int flRoot = 0x7f0a02e3;

  public static final int flRotationLeft = 0x7f0a02e4;

  public static final int flRotationRight = 0x7f0a02e5;

  public static final int flSearch = 0x7f0a02e6;

  public static final int flSelect = 0x7f0a02e7;

  public static final int flSelected = 0x7f0a02e8;

  public static final int flShadowType = 0x7f0a02e9;

  public static final int flSolidStoke = 0x7f0a02ea;

  public static final int flStyleContent = 0x7f0a02eb;

  public static final int flSubtitleConfirm = 0x7f0a02ec;

  public static final int flSummary = 0x7f0a02ed;

  public static final int flTextNewInput = 0x7f0a02ee;

  public static final int flTitleBar = 0x7f0a02ef;

  public static final int flType = 0x7f0a02f0;

  public static final int flUnselected = 0x7f0a02f1;

  public static final int flUploadStatusIconContainer = 0x7f0a02f2;

  public static final int flUploading = 0x7f0a02f3;

  public static final int flUseLocation = 0x7f0a02f4;

  public static final int flUseTemplate = 0x7f0a02f5;

  public static final int flVideoPreview = 0x7f0a02f6;

  public static final int flex_end = 0x7f0a02f7;

  public static final int flex_start = 0x7f0a02f8;

  public static final int flexboxLayout = 0x7f0a02f9;

  public static final int flip = 0x7f0a02fa;

  public static final int floating = 0x7f0a02fb;

  public static final int flowCameras = 0x7f0a02fc;

  public static final int flowEditingTools = 0x7f0a02fd;

  public static final int flowInterests = 0x7f0a02fe;

  public static final int focusCrop = 0x7f0a02ff;

  public static final int fontDownloadStateView = 0x7f0a0300;

  public static final int footer = 0x7f0a0301;

  public static final int forever = 0x7f0a0302;

  public static final int forwardIcon = 0x7f0a0303;

  public static final int frCrop = 0x7f0a0304;

  public static final int fragment_container_view_tag = 0x7f0a0305;

  public static final int frameLayout_color_picker = 0x7f0a0306;

  public static final int frost = 0x7f0a0307;

  public static final int full_id = 0x7f0a0308;

  public static final int fullscreen = 0x7f0a0309;

  public static final int ghost_view = 0x7f0a030a;

  public static final int ghost_view_holder = 0x7f0a030b;

  public static final int gif = 0x7f0a030c;

  public static final int gifBaseView = 0x7f0a030d;

  public static final int gifBaseViewOverlay = 0x7f0a030e;

  public static final int gifDragEdge = 0x7f0a030f;

  public static final int gifListOverlay = 0x7f0a0310;

  public static final int gifMediaSelector = 0x7f0a0311;

  public static final int gifRecyclerView = 0x7f0a0312;

  public static final int gifSearchBar = 0x7f0a0313;

  public static final int gifSearchBarContainer = 0x7f0a0314;

  public static final int gifSearchOverlay = 0x7f0a0315;

  public static final int gifSuggestionsPlaceholderView = 0x7f0a0316;

  public static final int gifSuggestionsView = 0x7f0a0317;

  public static final int gifView = 0x7f0a0318;

  public static final int gifsRecycler = 0x7f0a0319;

  public static final int giphyHandle = 0x7f0a031a;

  public static final int glFullScreenThumbnail = 0x7f0a031b;

  public static final int glVideoView = 0x7f0a031c;

  public static final int glide_custom_view_target_tag = 0x7f0a031d;

  public static final int gone = 0x7f0a031e;

  public static final int gphActionMore = 0x7f0a031f;

  public static final int gphActionRemove = 0x7f0a0320;

  public static final int gphActionRemoveText = 0x7f0a0321;

  public static final int gphActionSelect = 0x7f0a0322;

  public static final int gphActionSelectText = 0x7f0a0323;

  public static final int gphActionViewGiphy = 0x7f0a0324;

  public static final int gphActionViewGiphyText = 0x7f0a0325;

  public static final int gphAttributionBack = 0x7f0a0326;

  public static final int gphBackArrow = 0x7f0a0327;

  public static final int gphBackText = 0x7f0a0328;

  public static final int gphChannelView = 0x7f0a0329;

  public static final int gphCopyLink = 0x7f0a032a;

  public static final int gphDialogView = 0x7f0a032b;

  public static final int gphDynamicTextContainer = 0x7f0a032c;

  public static final int gphGifView = 0x7f0a032d;

  public static final int gphItemTypeClip = 0x7f0a032e;

  public static final int gphItemTypeEmoji = 0x7f0a032f;

  public static final int gphItemTypeGif = 0x7f0a0330;

  public static final int gphItemTypeRecents = 0x7f0a0331;

  public static final int gphItemTypeSticker = 0x7f0a0332;

  public static final int gphItemTypeText = 0x7f0a0333;

  public static final int gphSearchBackButton = 0x7f0a0334;

  public static final int gphSelectGifBtn = 0x7f0a0335;

  public static final int gphVideoPlayerView = 0x7f0a0336;

  public static final int gradientColorView = 0x7f0a0337;

  public static final int graph = 0x7f0a0338;

  public static final int graph_wrap = 0x7f0a0339;

  public static final int grid = 0x7f0a033a;

  public static final int gridView = 0x7f0a033b;

  public static final int groupBorder = 0x7f0a033c;

  public static final int groupBottomAction = 0x7f0a033d;

  public static final int groupClearFullScreen = 0x7f0a033e;

  public static final int groupClipSelectAll = 0x7f0a033f;

  public static final int groupDelete = 0x7f0a0340;

  public static final int groupFacebook = 0x7f0a0341;

  public static final int groupIns = 0x7f0a0342;

  public static final int groupListStyle = 0x7f0a0343;

  public static final int groupLock = 0x7f0a0344;

  public static final int groupLoginShow = 0x7f0a0345;

  public static final int groupLoginUserInfo = 0x7f0a0346;

  public static final int groupOnline = 0x7f0a0347;

  public static final int groupOrientation = 0x7f0a0348;

  public static final int groupOther = 0x7f0a0349;

  public static final int groupProtect = 0x7f0a034a;

  public static final int groupPublish = 0x7f0a034b;

  public static final int groupSetupFullScreen = 0x7f0a034c;

  public static final int groupShare = 0x7f0a034d;

  public static final int groupStar = 0x7f0a034e;

  public static final int groupStrokeDistance = 0x7f0a034f;

  public static final int groupStrokeSize = 0x7f0a0350;

  public static final int groupTextSelectAll = 0x7f0a0351;

  public static final int groupUploadPhoto = 0x7f0a0352;

  public static final int groupVisitor = 0x7f0a0353;

  public static final int groupZoom = 0x7f0a0354;

  public static final int group_divider = 0x7f0a0355;

  public static final int group_layouttransition_backup = 0x7f0a0356;

  public static final int grouping = 0x7f0a0357;

  public static final int groups = 0x7f0a0358;

  public static final int guideline = 0x7f0a0359;

  public static final int halving_line = 0x7f0a035a;

  public static final int hardware = 0x7f0a035b;

  public static final int headerBackground = 0x7f0a035c;

  public static final int headerDivision = 0x7f0a035d;

  public static final int headerLayout = 0x7f0a035e;

  public static final int header_title = 0x7f0a035f;

  public static final int heart_off = 0x7f0a0360;

  public static final int heart_on = 0x7f0a0361;

  public static final int height = 0x7f0a0362;

  public static final int hideContentView = 0x7f0a0363;

  public static final int hideable = 0x7f0a0364;

  public static final int hierarchy = 0x7f0a0365;

  public static final int hint = 0x7f0a0366;

  public static final int home = 0x7f0a0367;

  public static final int homeAsUp = 0x7f0a0368;

  public static final int honorRequest = 0x7f0a0369;

  public static final int horizontal = 0x7f0a036a;

  public static final int horizontal_only = 0x7f0a036b;

  public static final int hsFavorite = 0x7f0a036c;

  public static final int hslLayout = 0x7f0a036d;

  public static final int hsvGridMenu = 0x7f0a036e;

  public static final int hsvGroupingMenu = 0x7f0a036f;

  public static final int hsvMainMenu = 0x7f0a0370;

  public static final int hsvRootMenu = 0x7f0a0371;

  public static final int hsvStickerGroupMenu = 0x7f0a0372;

  public static final int hsvStickerMenu = 0x7f0a0373;

  public static final int hsvSubtitleMenu = 0x7f0a0374;

  public static final int hsvThumbnailMenu = 0x7f0a0375;

  public static final int ibEmailError = 0x7f0a0376;

  public static final int ibPasswordError = 0x7f0a0377;

  public static final int ibUsernameError = 0x7f0a0378;

  public static final int icClear = 0x7f0a0379;

  public static final int icSearchClear = 0x7f0a037a;

  public static final int icon = 0x7f0a037b;

  public static final int icon_frame = 0x7f0a037c;

  public static final int icon_group = 0x7f0a037d;

  public static final int icon_only = 0x7f0a037e;

  public static final int icon_view = 0x7f0a037f;

  public static final int ifRoom = 0x7f0a0380;

  public static final int ignore = 0x7f0a0381;

  public static final int ignoreRequest = 0x7f0a0382;

  public static final int image = 0x7f0a0383;

  public static final int imageBackground = 0x7f0a0384;

  public static final int imageView = 0x7f0a0385;

  public static final int imageView_crop_cancel = 0x7f0a0386;

  public static final int imageView_crop_done = 0x7f0a0387;

  public static final int imageView_crop_play = 0x7f0a0388;

  public static final int imageView_crop_reset = 0x7f0a0389;

  public static final int imageView_local_file_system = 0x7f0a038a;

  public static final int imageView_multiple_video_next = 0x7f0a038b;

  public static final int imageView_multiple_video_play = 0x7f0a038c;

  public static final int imageView_multiple_video_prev = 0x7f0a038d;

  public static final int imageView_pager_icon = 0x7f0a038e;

  public static final int image_view = 0x7f0a038f;

  public static final int image_view_crop = 0x7f0a0390;

  public static final int image_view_logo = 0x7f0a0391;

  public static final int image_view_state_aspect_ratio = 0x7f0a0392;

  public static final int image_view_state_rotate = 0x7f0a0393;

  public static final int image_view_state_scale = 0x7f0a0394;

  public static final int immediateStop = 0x7f0a0395;

  public static final int included = 0x7f0a0396;

  public static final int indicator = 0x7f0a0397;

  public static final int indicator_container = 0x7f0a0398;

  public static final int info = 0x7f0a0399;

  public static final int infoButton = 0x7f0a039a;

  public static final int initialImage = 0x7f0a039b;

  public static final int inline = 0x7f0a039c;

  public static final int inputDivision = 0x7f0a039d;

  public static final int invisible = 0x7f0a039e;

  public static final int inward = 0x7f0a039f;

  public static final int is_pooling_container_tag = 0x7f0a03a0;

  public static final int isexpand = 0x7f0a03a1;

  public static final int italic = 0x7f0a03a2;

  public static final int item = 0x7f0a03a3;

  public static final int item_touch_helper_previous_elevation = 0x7f0a03a4;

  public static final int ivAboutArrow = 0x7f0a03a5;

  public static final int ivAdMore = 0x7f0a03a6;

  public static final int ivAdd = 0x7f0a03a7;

  public static final int ivAddStickerCancel = 0x7f0a03a8;

  public static final int ivAdjustArrayRestore = 0x7f0a03a9;

  public static final int ivAdvertising = 0x7f0a03aa;

  public static final int ivAlbum = 0x7f0a03ab;

  public static final int ivAlignBottom = 0x7f0a03ac;

  public static final int ivAlignCenter = 0x7f0a03ad;

  public static final int ivAlignLeft = 0x7f0a03ae;

  public static final int ivAlignMiddle = 0x7f0a03af;

  public static final int ivAlignNormal = 0x7f0a03b0;

  public static final int ivAlignOpposite = 0x7f0a03b1;

  public static final int ivAlignRight = 0x7f0a03b2;

  public static final int ivAlignTop = 0x7f0a03b3;

  public static final int ivAllCapital = 0x7f0a03b4;

  public static final int ivAllLowerCapital = 0x7f0a03b5;

  public static final int ivAllSpacing = 0x7f0a03b6;

  public static final int ivAnchorBottom = 0x7f0a03b7;

  public static final int ivAnchorMiddle = 0x7f0a03b8;

  public static final int ivAnchorTop = 0x7f0a03b9;

  public static final int ivAnimationIcon = 0x7f0a03ba;

  public static final int ivAnimationNone = 0x7f0a03bb;

  public static final int ivApp = 0x7f0a03bc;

  public static final int ivArrow = 0x7f0a03bd;

  public static final int ivArrowOrSelected = 0x7f0a03be;

  public static final int ivAudio = 0x7f0a03bf;

  public static final int ivAuthorAvatar = 0x7f0a03c0;

  public static final int ivAuto = 0x7f0a03c1;

  public static final int ivAvatar = 0x7f0a03c2;

  public static final int ivBack = 0x7f0a03c3;

  public static final int ivBackgroundCancel = 0x7f0a03c4;

  public static final int ivBackgroundConfirm = 0x7f0a03c5;

  public static final int ivBold = 0x7f0a03c6;

  public static final int ivLanreZo = 0x7f0a03c7;

  public static final int ivLanreZoArrow = 0x7f0a03c8;

  public static final int ivCancel = 0x7f0a03c9;

  public static final int ivCancelColorPick = 0x7f0a03ca;

  public static final int ivCaseDefault = 0x7f0a03cb;

  public static final int ivChanged = 0x7f0a03cc;

  public static final int ivCheck = 0x7f0a03cd;

  public static final int ivChromaPicker = 0x7f0a03ce;

  public static final int ivCircle1 = 0x7f0a03cf;

  public static final int ivCircle2 = 0x7f0a03d0;

  public static final int ivClear = 0x7f0a03d1;

  public static final int ivClearConfirmPwd = 0x7f0a03d2;

  public static final int ivClearNewPwd = 0x7f0a03d3;

  public static final int ivClearOldPwd = 0x7f0a03d4;

  public static final int ivClose = 0x7f0a03d5;

  public static final int ivCloud = 0x7f0a03d6;

  public static final int ivCloudMask = 0x7f0a03d7;

  public static final int ivCloudProjectCheck = 0x7f0a03d8;

  public static final int ivCm = 0x7f0a03d9;

  public static final int ivCollection = 0x7f0a03da;

  public static final int ivColor = 0x7f0a03db;

  public static final int ivColorResult = 0x7f0a03dc;

  public static final int ivComplete = 0x7f0a03dd;

  public static final int ivCompleted = 0x7f0a03de;

  public static final int ivComponent = 0x7f0a03df;

  public static final int ivConfirm = 0x7f0a03e0;

  public static final int ivContactUsArrow = 0x7f0a03e1;

  public static final int ivContentFontClear = 0x7f0a03e2;

  public static final int ivCover = 0x7f0a03e3;

  public static final int ivCreate = 0x7f0a03e4;

  public static final int ivCreateFolder = 0x7f0a03e5;

  public static final int ivCurrentPage = 0x7f0a03e6;

  public static final int ivCustomMask = 0x7f0a03e7;

  public static final int ivCustomSizeSelect = 0x7f0a03e8;

  public static final int ivCutout = 0x7f0a03e9;

  public static final int ivDashStoke_10_dp = 0x7f0a03ea;

  public static final int ivDashStoke_2_dp = 0x7f0a03eb;

  public static final int ivDashStoke_5_dp = 0x7f0a03ec;

  public static final int ivDelete = 0x7f0a03ed;

  public static final int ivDeleteAccountArrow = 0x7f0a03ee;

  public static final int ivDiscord = 0x7f0a03ef;

  public static final int ivDiscordArrow = 0x7f0a03f0;

  public static final int ivDisplay = 0x7f0a03f1;

  public static final int ivDisplayFiled = 0x7f0a03f2;

  public static final int ivDisplayPanel = 0x7f0a03f3;

  public static final int ivDone = 0x7f0a03f4;

  public static final int ivDoneColorPick = 0x7f0a03f5;

  public static final int ivDownload = 0x7f0a03f6;

  public static final int ivDrag = 0x7f0a03f7;

  public static final int ivDragger = 0x7f0a03f8;

  public static final int ivDy = 0x7f0a03f9;

  public static final int ivDyArrow = 0x7f0a03fa;

  public static final int ivEdit = 0x7f0a03fb;

  public static final int ivEmail = 0x7f0a03fc;

  public static final int ivEmailArrow = 0x7f0a03fd;

  public static final int ivEmpty = 0x7f0a03fe;

  public static final int ivError = 0x7f0a03ff;

  public static final int ivExamine = 0x7f0a0400;

  public static final int ivExitFullScreen = 0x7f0a0401;

  public static final int ivExitSelect = 0x7f0a0402;

  public static final int ivExpand = 0x7f0a0403;

  public static final int ivExpired = 0x7f0a0404;

  public static final int ivExport = 0x7f0a0405;

  public static final int ivFaceBook = 0x7f0a0406;

  public static final int ivFacebook = 0x7f0a0407;

  public static final int ivFacebookArrow = 0x7f0a0408;

  public static final int ivFavorite = 0x7f0a0409;

  public static final int ivFeature = 0x7f0a040a;

  public static final int ivFile = 0x7f0a040b;

  public static final int ivFill = 0x7f0a040c;

  public static final int ivFilter = 0x7f0a040d;

  public static final int ivFilterAlbum = 0x7f0a040e;

  public static final int ivFilterCancel = 0x7f0a040f;

  public static final int ivFilterDone = 0x7f0a0410;

  public static final int ivFirstThumbnail = 0x7f0a0411;

  public static final int ivFlip = 0x7f0a0412;

  public static final int ivFlow = 0x7f0a0413;

  public static final int ivFolder = 0x7f0a0414;

  public static final int ivFolderCover = 0x7f0a0415;

  public static final int ivFont = 0x7f0a0416;

  public static final int ivFootage = 0x7f0a0417;

  public static final int ivFrameTYpeIcon = 0x7f0a0418;

  public static final int ivFullScreen = 0x7f0a0419;

  public static final int ivFullScreenBack = 0x7f0a041a;

  public static final int ivFullScreenClear = 0x7f0a041b;

  public static final int ivFullScreenPlayState = 0x7f0a041c;

  public static final int ivFullScreenThumbnailArrow = 0x7f0a041d;

  public static final int ivFunctionMore = 0x7f0a041e;

  public static final int ivGallery = 0x7f0a041f;

  public static final int ivGender = 0x7f0a0420;

  public static final int ivGoogle = 0x7f0a0421;

  public static final int ivGoogleArrow = 0x7f0a0422;

  public static final int ivGridLayout2ItemCheck = 0x7f0a0423;

  public static final int ivGridLayout3ItemCheck = 0x7f0a0424;

  public static final int ivGroupMenuDuplicate = 0x7f0a0425;

  public static final int ivGroupMenuLock = 0x7f0a0426;

  public static final int ivHelp = 0x7f0a0427;

  public static final int ivHelpArrow = 0x7f0a0428;

  public static final int ivHidden = 0x7f0a0429;

  public static final int ivHide = 0x7f0a042a;

  public static final int ivHideLogo = 0x7f0a042b;

  public static final int ivHistory = 0x7f0a042c;

  public static final int ivHorizontalScaleIn = 0x7f0a042d;

  public static final int ivHorizontalScaleOut = 0x7f0a042e;

  public static final int ivHorizontalSpacing = 0x7f0a042f;

  public static final int ivIcon = 0x7f0a0430;

  public static final int ivImage = 0x7f0a0431;

  public static final int ivImageFullScreen = 0x7f0a0432;

  public static final int ivImageTextUseMethodArrow = 0x7f0a0433;

  public static final int ivImport = 0x7f0a0434;

  public static final int ivIn = 0x7f0a0435;

  public static final int ivInfo = 0x7f0a0436;

  public static final int ivIns = 0x7f0a0437;

  public static final int ivInsArrow = 0x7f0a0438;

  public static final int ivInstagram = 0x7f0a0439;

  public static final int ivItalics = 0x7f0a043a;

  public static final int ivItem = 0x7f0a043b;

  public static final int ivItemColor = 0x7f0a043c;

  public static final int ivItemImage = 0x7f0a043d;

  public static final int ivItemType = 0x7f0a043e;

  public static final int ivJpgCheck = 0x7f0a043f;

  public static final int ivLabel = 0x7f0a0440;

  public static final int ivLandscape = 0x7f0a0441;

  public static final int ivLayout = 0x7f0a0442;

  public static final int ivLayoutSelected = 0x7f0a0443;

  public static final int ivLicense = 0x7f0a0444;

  public static final int ivLight = 0x7f0a0445;

  public static final int ivListLayoutCheck = 0x7f0a0446;

  public static final int ivListNumber = 0x7f0a0447;

  public static final int ivListPoint = 0x7f0a0448;

  public static final int ivListStyleDefault = 0x7f0a0449;

  public static final int ivLocalProjectCheck = 0x7f0a044a;

  public static final int ivLock = 0x7f0a044b;

  public static final int ivLockLogo = 0x7f0a044c;

  public static final int ivLockRatio = 0x7f0a044d;

  public static final int ivLogo = 0x7f0a044e;

  public static final int ivMainNotification = 0x7f0a044f;

  public static final int ivMainScanQRCode = 0x7f0a0450;

  public static final int ivMainSetting = 0x7f0a0451;

  public static final int ivManage = 0x7f0a0452;

  public static final int ivMarginsAll = 0x7f0a0453;

  public static final int ivMarginsBottom = 0x7f0a0454;

  public static final int ivMarginsLeft = 0x7f0a0455;

  public static final int ivMarginsRight = 0x7f0a0456;

  public static final int ivMarginsTop = 0x7f0a0457;

  public static final int ivMask = 0x7f0a0458;

  public static final int ivMenuAdd = 0x7f0a0459;

  public static final int ivMine = 0x7f0a045a;

  public static final int ivMirror = 0x7f0a045b;

  public static final int ivModifyAreaConfirm = 0x7f0a045c;

  public static final int ivMore = 0x7f0a045d;

  public static final int ivMoreOption = 0x7f0a045e;

  public static final int ivMove = 0x7f0a045f;

  public static final int ivMultiSelect = 0x7f0a0460;

  public static final int ivMute = 0x7f0a0461;

  public static final int ivNewFlag = 0x7f0a0462;

  public static final int ivNewInputClear = 0x7f0a0463;

  public static final int ivNewInputConfirm = 0x7f0a0464;

  public static final int ivNextSlice = 0x7f0a0465;

  public static final int ivNudgeBottom = 0x7f0a0466;

  public static final int ivNudgeLeft = 0x7f0a0467;

  public static final int ivNudgeMultipleShowState = 0x7f0a0468;

  public static final int ivNudgeRight = 0x7f0a0469;

  public static final int ivNudgeTop = 0x7f0a046a;

  public static final int ivOption = 0x7f0a046b;

  public static final int ivOther = 0x7f0a046c;

  public static final int ivOtherApp = 0x7f0a046d;

  public static final int ivPageCount = 0x7f0a046e;

  public static final int ivPasswordError = 0x7f0a046f;

  public static final int ivPause = 0x7f0a0470;

  public static final int ivPaymentType = 0x7f0a0471;

  public static final int ivPdfCheck = 0x7f0a0472;

  public static final int ivPdfCmykCheck = 0x7f0a0473;

  public static final int ivPicture = 0x7f0a0474;

  public static final int ivPlatform = 0x7f0a0475;

  public static final int ivPlay = 0x7f0a0476;

  public static final int ivPlayState = 0x7f0a0477;

  public static final int ivPngCheck = 0x7f0a0478;

  public static final int ivPortrait = 0x7f0a0479;

  public static final int ivPostCover = 0x7f0a047a;

  public static final int ivPostCoverBg = 0x7f0a047b;

  public static final int ivPreSlice = 0x7f0a047c;

  public static final int ivPreludeCapital = 0x7f0a047d;

  public static final int ivPremium = 0x7f0a047e;

  public static final int ivPreview = 0x7f0a047f;

  public static final int ivPreviewBg = 0x7f0a0480;

  public static final int ivPro = 0x7f0a0481;

  public static final int ivProLogo = 0x7f0a0482;

  public static final int ivProduct = 0x7f0a0483;

  public static final int ivPublish = 0x7f0a0484;

  public static final int ivPx = 0x7f0a0485;

  public static final int ivQQ = 0x7f0a0486;

  public static final int ivQQArrow = 0x7f0a0487;

  public static final int ivQRCode = 0x7f0a0488;

  public static final int ivReadTip = 0x7f0a0489;

  public static final int ivRedo = 0x7f0a048a;

  public static final int ivRemove = 0x7f0a048b;

  public static final int ivRemoveBgVisible = 0x7f0a048c;

  public static final int ivRename = 0x7f0a048d;

  public static final int ivReset = 0x7f0a048e;

  public static final int ivResetPassword = 0x7f0a048f;

  public static final int ivRestart = 0x7f0a0490;

  public static final int ivRetry = 0x7f0a0491;

  public static final int ivRotate = 0x7f0a0492;

  public static final int ivSave = 0x7f0a0493;

  public static final int ivSaveMaterial = 0x7f0a0494;

  public static final int ivSaveTip = 0x7f0a0495;

  public static final int ivScanQRCode = 0x7f0a0496;

  public static final int ivScrollingView = 0x7f0a0497;

  public static final int ivScrollingViewCheck = 0x7f0a0498;

  public static final int ivSearch = 0x7f0a0499;

  public static final int ivSearchClear = 0x7f0a049a;

  public static final int ivSearchEmptyPrompt = 0x7f0a049b;

  public static final int ivSearchFilter = 0x7f0a049c;

  public static final int ivSecondThumbnail = 0x7f0a049d;

  public static final int ivSeeMore = 0x7f0a049e;

  public static final int ivSelect = 0x7f0a049f;

  public static final int ivSelectColorArrow = 0x7f0a04a0;

  public static final int ivSelectMode = 0x7f0a04a1;

  public static final int ivSelectState = 0x7f0a04a2;

  public static final int ivSelected = 0x7f0a04a3;

  public static final int ivSelector = 0x7f0a04a4;

  public static final int ivSetting = 0x7f0a04a5;

  public static final int ivSetupFullScreen = 0x7f0a04a6;

  public static final int ivShadow = 0x7f0a04a7;

  public static final int ivShadowsType = 0x7f0a04a8;

  public static final int ivShare = 0x7f0a04a9;

  public static final int ivShareProjectCheck = 0x7f0a04aa;

  public static final int ivShareToFacebook = 0x7f0a04ab;

  public static final int ivShareToTwitter = 0x7f0a04ac;

  public static final int ivShareToWeibo = 0x7f0a04ad;

  public static final int ivShareToWx = 0x7f0a04ae;

  public static final int ivShareToWxMoment = 0x7f0a04af;

  public static final int ivShowMarginCheck = 0x7f0a04b0;

  public static final int ivShowMargins = 0x7f0a04b1;

  public static final int ivShowPrintBleed = 0x7f0a04b2;

  public static final int ivShowPrintBleedCheck = 0x7f0a04b3;

  public static final int ivSignInExit = 0x7f0a04b4;

  public static final int ivSignUpExit = 0x7f0a04b5;

  public static final int ivSliceType = 0x7f0a04b6;

  public static final int ivSolidStoke = 0x7f0a04b7;

  public static final int ivSort = 0x7f0a04b8;

  public static final int ivStar = 0x7f0a04b9;

  public static final int ivStart = 0x7f0a04ba;

  public static final int ivStatus = 0x7f0a04bb;

  public static final int ivStrokeConfirm = 0x7f0a04bc;

  public static final int ivStrokeType = 0x7f0a04bd;

  public static final int ivSubtitleConfirm = 0x7f0a04be;

  public static final int ivSubtitleFontClear = 0x7f0a04bf;

  public static final int ivSubtitleTemplateInputConfirm = 0x7f0a04c0;

  public static final int ivSuccess = 0x7f0a04c1;

  public static final int ivTab = 0x7f0a04c2;

  public static final int ivTabIcon = 0x7f0a04c3;

  public static final int ivTabName = 0x7f0a04c4;

  public static final int ivTelegram = 0x7f0a04c5;

  public static final int ivTelegramArrow = 0x7f0a04c6;

  public static final int ivText = 0x7f0a04c7;

  public static final int ivTextBoxCustomize = 0x7f0a04c8;

  public static final int ivTextBoxDefault = 0x7f0a04c9;

  public static final int ivTextInputMethodArrow = 0x7f0a04ca;

  public static final int ivTextListLayoutCheck = 0x7f0a04cb;

  public static final int ivTextTemplateDisplay = 0x7f0a04cc;

  public static final int ivThirdSignUpExit = 0x7f0a04cd;

  public static final int ivThumbnail = 0x7f0a04ce;

  public static final int ivThumbnailView = 0x7f0a04cf;

  public static final int ivThumbnailViewCheck = 0x7f0a04d0;

  public static final int ivTikTokArrow = 0x7f0a04d1;

  public static final int ivTiktok = 0x7f0a04d2;

  public static final int ivTiktokArrow = 0x7f0a04d3;

  public static final int ivTitleFontClear = 0x7f0a04d4;

  public static final int ivToggle = 0x7f0a04d5;

  public static final int ivToggleBackgroundColor = 0x7f0a04d6;

  public static final int ivTorch = 0x7f0a04d7;

  public static final int ivTrash = 0x7f0a04d8;

  public static final int ivTrashArrow = 0x7f0a04d9;

  public static final int ivTrimCancel = 0x7f0a04da;

  public static final int ivTrimConfirm = 0x7f0a04db;

  public static final int ivTrimPlay = 0x7f0a04dc;

  public static final int ivTwitter = 0x7f0a04dd;

  public static final int ivTwitterArrow = 0x7f0a04de;

  public static final int ivType = 0x7f0a04df;

  public static final int ivUnderLine = 0x7f0a04e0;

  public static final int ivUndo = 0x7f0a04e1;

  public static final int ivUploadPhoto = 0x7f0a04e2;

  public static final int ivUploading = 0x7f0a04e3;

  public static final int ivUploadingError = 0x7f0a04e4;

  public static final int ivUseTemplate = 0x7f0a04e5;

  public static final int ivUserAvatar = 0x7f0a04e6;

  public static final int ivUserAvatarBg = 0x7f0a04e7;

  public static final int ivVNLogo = 0x7f0a04e8;

  public static final int ivVertical = 0x7f0a04e9;

  public static final int ivVerticalScaleIn = 0x7f0a04ea;

  public static final int ivVerticalScaleOut = 0x7f0a04eb;

  public static final int ivVerticalSpacing = 0x7f0a04ec;

  public static final int ivVisibility = 0x7f0a04ed;

  public static final int ivVisitorAvatar = 0x7f0a04ee;

  public static final int ivVolume = 0x7f0a04ef;

  public static final int ivVolumeApplyToAll = 0x7f0a04f0;

  public static final int ivVolumeCancel = 0x7f0a04f1;

  public static final int ivVolumeDone = 0x7f0a04f2;

  public static final int ivWarning = 0x7f0a04f3;

  public static final int ivWeChat = 0x7f0a04f4;

  public static final int ivWeChatArrow = 0x7f0a04f5;

  public static final int ivWeiBo = 0x7f0a04f6;

  public static final int ivWeibo = 0x7f0a04f7;

  public static final int ivWeiboArrow = 0x7f0a04f8;

  public static final int ivWhatsApp = 0x7f0a04f9;

  public static final int ivWhatsAppArrow = 0x7f0a04fa;

  public static final int ivWx = 0x7f0a04fb;

  public static final int ivWxArrow = 0x7f0a04fc;

  public static final int ivYoutube = 0x7f0a04fd;

  public static final int ivYoutubeArrow = 0x7f0a04fe;

  public static final int ivZoomIn = 0x7f0a04ff;

  public static final int ivZoomOut = 0x7f0a0500;

  public static final int ivcm = 0x7f0a0501;

  public static final int ivmm = 0x7f0a0502;

  public static final int jumpToEnd = 0x7f0a0503;

  public static final int jumpToStart = 0x7f0a0504;

  public static final int jump_ad = 0x7f0a0505;

  public static final int labeled = 0x7f0a0506;

  public static final int labels = 0x7f0a0507;

  public static final int large = 0x7f0a0508;

  public static final int launch_product_query = 0x7f0a0509;

  public static final int lay_down = 0x7f0a050a;

  public static final int layout = 0x7f0a050b;

  public static final int layoutFrameType = 0x7f0a050c;

  public static final int layout_aspect_ratio = 0x7f0a050d;

  public static final int layout_border_menu = 0x7f0a050e;

  public static final int layout_bottom = 0x7f0a050f;

  public static final int layout_editor_bottom_menu = 0x7f0a0510;

  public static final int layout_rotate_wheel = 0x7f0a0511;

  public static final int layout_scale_wheel = 0x7f0a0512;

  public static final int layout_subtitle_input_menu = 0x7f0a0513;

  public static final int layout_subtitle_template_input_menu = 0x7f0a0514;

  public static final int layout_title = 0x7f0a0515;

  public static final int layout_top = 0x7f0a0516;

  public static final int left = 0x7f0a0517;

  public static final int leftToRight = 0x7f0a0518;

  public static final int left_to_right = 0x7f0a0519;

  public static final int legacy = 0x7f0a051a;

  public static final int light = 0x7f0a051b;

  public static final int line = 0x7f0a051c;

  public static final int line1 = 0x7f0a051d;

  public static final int line3 = 0x7f0a051e;

  public static final int lineEmail = 0x7f0a051f;

  public static final int linePassword = 0x7f0a0520;

  public static final int lineUserName = 0x7f0a0521;

  public static final int linear = 0x7f0a0522;

  public static final int linearLayout_bottom_menu = 0x7f0a0523;

  public static final int listLayout = 0x7f0a0524;

  public static final int listMode = 0x7f0a0525;

  public static final int list_item = 0x7f0a0526;

  public static final int live_indicator_dot = 0x7f0a0527;

  public static final int live_indicator_text = 0x7f0a0528;

  public static final int live_indicators = 0x7f0a0529;

  public static final int llAIWriteType = 0x7f0a052a;

  public static final int llAdd = 0x7f0a052b;

  public static final int llAddColorPick = 0x7f0a052c;

  public static final int llAirDrop = 0x7f0a052d;

  public static final int llAlignBottom = 0x7f0a052e;

  public static final int llAlignCenter = 0x7f0a052f;

  public static final int llAlignHorizontally = 0x7f0a0530;

  public static final int llAlignLeft = 0x7f0a0531;

  public static final int llAlignMiddle = 0x7f0a0532;

  public static final int llAlignRight = 0x7f0a0533;

  public static final int llAlignTop = 0x7f0a0534;

  public static final int llAlignVertically = 0x7f0a0535;

  public static final int llAnimation = 0x7f0a0536;

  public static final int llAnyoneCanAccess = 0x7f0a0537;

  public static final int llAuthorInfo = 0x7f0a0538;

  public static final int llAuthority = 0x7f0a0539;

  public static final int llB = 0x7f0a053a;

  public static final int llBackgroundOption = 0x7f0a053b;

  public static final int llBar = 0x7f0a053c;

  public static final int llBottomOptions = 0x7f0a053d;

  public static final int llCMYKOption = 0x7f0a053e;

  public static final int llCNContactUs = 0x7f0a053f;

  public static final int llCloudProject = 0x7f0a0540;

  public static final int llCollapsing = 0x7f0a0541;

  public static final int llColor = 0x7f0a0542;

  public static final int llColorShuffle = 0x7f0a0543;

  public static final int llColors = 0x7f0a0544;

  public static final int llContactEmail = 0x7f0a0545;

  public static final int llContainer = 0x7f0a0546;

  public static final int llContentFont = 0x7f0a0547;

  public static final int llCopy = 0x7f0a0548;

  public static final int llCopyText = 0x7f0a0549;

  public static final int llCover = 0x7f0a054a;

  public static final int llCovertToProject = 0x7f0a054b;

  public static final int llCreateFolder = 0x7f0a054c;

  public static final int llDelete = 0x7f0a054d;

  public static final int llDeleteFolder = 0x7f0a054e;

  public static final int llDirection = 0x7f0a054f;

  public static final int llDownload = 0x7f0a0550;

  public static final int llDuplicate = 0x7f0a0551;

  public static final int llEdit = 0x7f0a0552;

  public static final int llEditDraftName = 0x7f0a0553;

  public static final int llEmptyView = 0x7f0a0554;

  public static final int llExport = 0x7f0a0555;

  public static final int llFavorite = 0x7f0a0556;

  public static final int llFeedbackContent = 0x7f0a0557;

  public static final int llFeedbackType = 0x7f0a0558;

  public static final int llFileApp = 0x7f0a0559;

  public static final int llFilterManual = 0x7f0a055a;

  public static final int llFilterOption = 0x7f0a055b;

  public static final int llFolder = 0x7f0a055c;

  public static final int llFontCategory = 0x7f0a055d;

  public static final int llFontSize = 0x7f0a055e;

  public static final int llFonts = 0x7f0a055f;

  public static final int llForeignContactUs = 0x7f0a0560;

  public static final int llG = 0x7f0a0561;

  public static final int llGridLayout2Item = 0x7f0a0562;

  public static final int llGridLayout3Item = 0x7f0a0563;

  public static final int llGridView = 0x7f0a0564;

  public static final int llGroup = 0x7f0a0565;

  public static final int llGroupMenuDelete = 0x7f0a0566;

  public static final int llGroupMenuDuplicate = 0x7f0a0567;

  public static final int llGroupMenuLayer = 0x7f0a0568;

  public static final int llGroupMenuLock = 0x7f0a0569;

  public static final int llHeadings = 0x7f0a056a;

  public static final int llHeight = 0x7f0a056b;

  public static final int llHorizontallySplit = 0x7f0a056c;

  public static final int llHowSplit = 0x7f0a056d;

  public static final int llInfo = 0x7f0a056e;

  public static final int llInput = 0x7f0a056f;

  public static final int llInputPanel = 0x7f0a0570;

  public static final int llIntensity = 0x7f0a0571;

  public static final int llListLayout = 0x7f0a0572;

  public static final int llLocalProject = 0x7f0a0573;

  public static final int llMenu = 0x7f0a0574;

  public static final int llMenuFilter = 0x7f0a0575;

  public static final int llMenuReplace = 0x7f0a0576;

  public static final int llMenuReset = 0x7f0a0577;

  public static final int llMenuSound = 0x7f0a0578;

  public static final int llMenuTrimAndCrop = 0x7f0a0579;

  public static final int llMore = 0x7f0a057a;

  public static final int llMove = 0x7f0a057b;

  public static final int llMoveTo = 0x7f0a057c;

  public static final int llMoveToFolder = 0x7f0a057d;

  public static final int llMoveToTrash = 0x7f0a057e;

  public static final int llMustardProgressDialogContainer = 0x7f0a057f;

  public static final int llOption = 0x7f0a0580;

  public static final int llOtherApp = 0x7f0a0581;

  public static final int llOwnerCanAccess = 0x7f0a0582;

  public static final int llPadProFeature = 0x7f0a0583;

  public static final int llPasswordRight = 0x7f0a0584;

  public static final int llPhoto = 0x7f0a0585;

  public static final int llPresetDurations = 0x7f0a0586;

  public static final int llPreview = 0x7f0a0587;

  public static final int llProFeature = 0x7f0a0588;

  public static final int llProjectName = 0x7f0a0589;

  public static final int llQQ = 0x7f0a058a;

  public static final int llR = 0x7f0a058b;

  public static final int llRGB = 0x7f0a058c;

  public static final int llRename = 0x7f0a058d;

  public static final int llReport = 0x7f0a058e;

  public static final int llResetZoom = 0x7f0a058f;

  public static final int llResize = 0x7f0a0590;

  public static final int llRestore = 0x7f0a0591;

  public static final int llSave = 0x7f0a0592;

  public static final int llSaveMaterial = 0x7f0a0593;

  public static final int llSearch = 0x7f0a0594;

  public static final int llSeeMore = 0x7f0a0595;

  public static final int llSelectFolder = 0x7f0a0596;

  public static final int llSelectLayout = 0x7f0a0597;

  public static final int llSelectPhoto = 0x7f0a0598;

  public static final int llShare = 0x7f0a0599;

  public static final int llShareItems = 0x7f0a059a;

  public static final int llShareLink = 0x7f0a059b;

  public static final int llShareProject = 0x7f0a059c;

  public static final int llSimilarFeedback = 0x7f0a059d;

  public static final int llSplitImage = 0x7f0a059e;

  public static final int llStrokeType = 0x7f0a059f;

  public static final int llSubtitleFont = 0x7f0a05a0;

  public static final int llSubtitleTemplateInputPanel = 0x7f0a05a1;

  public static final int llSubtitleType = 0x7f0a05a2;

  public static final int llTextFormat = 0x7f0a05a3;

  public static final int llTextListLayout = 0x7f0a05a4;

  public static final int llTextSpacing = 0x7f0a05a5;

  public static final int llThirdLoginPanel = 0x7f0a05a6;

  public static final int llThumbnailView = 0x7f0a05a7;

  public static final int llTidyUp = 0x7f0a05a8;

  public static final int llTitle = 0x7f0a05a9;

  public static final int llTitleFont = 0x7f0a05aa;

  public static final int llToVn = 0x7f0a05ab;

  public static final int llToggleLayout = 0x7f0a05ac;

  public static final int llTop = 0x7f0a05ad;

  public static final int llUnGroup = 0x7f0a05ae;

  public static final int llUpload = 0x7f0a05af;

  public static final int llUploadFile = 0x7f0a05b0;

  public static final int llUserMoreInfo = 0x7f0a05b1;

  public static final int llVerticalSplit = 0x7f0a05b2;

  public static final int llWeChat = 0x7f0a05b3;

  public static final int llWidth = 0x7f0a05b4;

  public static final int llWifi = 0x7f0a05b5;

  public static final int load_more_load_end_view = 0x7f0a05b6;

  public static final int load_more_load_fail_view = 0x7f0a05b7;

  public static final int load_more_loading_view = 0x7f0a05b8;

  public static final int loader = 0x7f0a05b9;

  public static final int loading = 0x7f0a05ba;

  public static final int loadingAnimation = 0x7f0a05bb;

  public static final int loading_indicator = 0x7f0a05bc;

  public static final int loading_progress = 0x7f0a05bd;

  public static final int loading_text = 0x7f0a05be;

  public static final int loading_view = 0x7f0a05bf;

  public static final int locale = 0x7f0a05c0;

  public static final int lock_screen = 0x7f0a05c1;

  public static final int lottie_layer_name = 0x7f0a05c2;

  public static final int ltr = 0x7f0a05c3;

  public static final int mIndicator = 0x7f0a05c4;

  public static final int magicIndicator = 0x7f0a05c5;

  public static final int mainGif = 0x7f0a05c6;

  public static final int masked = 0x7f0a05c7;

  public static final int match_constraint = 0x7f0a05c8;

  public static final int match_parent = 0x7f0a05c9;

  public static final int material_action_material_materialhomefragment_to_material_gradientcolorlistfragment = 0x7f0a05ca;

  public static final int material_action_material_materialhomefragment_to_material_materiallistfragment = 0x7f0a05cb;

  public static final int material_action_material_materialhomefragment_to_material_materialsearchinputfragment = 0x7f0a05cc;

  public static final int material_action_material_materialhomefragment_to_material_subtitlemateriallistfragment = 0x7f0a05cd;

  public static final int material_clock_display = 0x7f0a05ce;

  public static final int material_clock_face = 0x7f0a05cf;

  public static final int material_clock_hand = 0x7f0a05d0;

  public static final int material_clock_period_am_button = 0x7f0a05d1;

  public static final int material_clock_period_pm_button = 0x7f0a05d2;

  public static final int material_clock_period_toggle = 0x7f0a05d3;

  public static final int material_gradientcolorlistfragment = 0x7f0a05d4;

  public static final int material_home_nav_graph = 0x7f0a05d5;

  public static final int material_hour_text_input = 0x7f0a05d6;

  public static final int material_hour_tv = 0x7f0a05d7;

  public static final int material_label = 0x7f0a05d8;

  public static final int material_materialhomefragment = 0x7f0a05d9;

  public static final int material_materiallistfragment = 0x7f0a05da;

  public static final int material_materialsearchinputfragment = 0x7f0a05db;

  public static final int material_minute_text_input = 0x7f0a05dc;

  public static final int material_minute_tv = 0x7f0a05dd;

  public static final int material_subtitlemateriallistfragment = 0x7f0a05de;

  public static final int material_textinput_timepicker = 0x7f0a05df;

  public static final int material_timepicker_cancel_button = 0x7f0a05e0;

  public static final int material_timepicker_container = 0x7f0a05e1;

  public static final int material_timepicker_edit_text = 0x7f0a05e2;

  public static final int material_timepicker_mode_button = 0x7f0a05e3;

  public static final int material_timepicker_ok_button = 0x7f0a05e4;

  public static final int material_timepicker_view = 0x7f0a05e5;

  public static final int material_value_index = 0x7f0a05e6;

  public static final int media_actions = 0x7f0a05e7;

  public static final int media_controller_compat_view_tag = 0x7f0a05e8;

  public static final int media_thumbnail = 0x7f0a05e9;

  public static final int menu_crop = 0x7f0a05ea;

  public static final int menu_loader = 0x7f0a05eb;

  public static final int message = 0x7f0a05ec;

  public static final int messageText = 0x7f0a05ed;

  public static final int miFilterCategory = 0x7f0a05ee;

  public static final int miIndicator = 0x7f0a05ef;

  public static final int middle = 0x7f0a05f0;

  public static final int mini = 0x7f0a05f1;

  public static final int mode_in = 0x7f0a05f2;

  public static final int mode_out = 0x7f0a05f3;

  public static final int month_grid = 0x7f0a05f4;

  public static final int month_navigation_bar = 0x7f0a05f5;

  public static final int month_navigation_fragment_toggle = 0x7f0a05f6;

  public static final int month_navigation_next = 0x7f0a05f7;

  public static final int month_navigation_previous = 0x7f0a05f8;

  public static final int month_title = 0x7f0a05f9;

  public static final int moreByYouBack = 0x7f0a05fa;

  public static final int moreByYouText = 0x7f0a05fb;

  public static final int motion_base = 0x7f0a05fc;

  public static final int mr_art = 0x7f0a05fd;

  public static final int mr_cast_checkbox = 0x7f0a05fe;

  public static final int mr_cast_close_button = 0x7f0a05ff;

  public static final int mr_cast_divider = 0x7f0a0600;

  public static final int mr_cast_group_icon = 0x7f0a0601;

  public static final int mr_cast_group_name = 0x7f0a0602;

  public static final int mr_cast_group_progress_bar = 0x7f0a0603;

  public static final int mr_cast_header_name = 0x7f0a0604;

  public static final int mr_cast_list = 0x7f0a0605;

  public static final int mr_cast_meta_art = 0x7f0a0606;

  public static final int mr_cast_meta_background = 0x7f0a0607;

  public static final int mr_cast_meta_black_scrim = 0x7f0a0608;

  public static final int mr_cast_meta_subtitle = 0x7f0a0609;

  public static final int mr_cast_meta_title = 0x7f0a060a;

  public static final int mr_cast_mute_button = 0x7f0a060b;

  public static final int mr_cast_route_icon = 0x7f0a060c;

  public static final int mr_cast_route_name = 0x7f0a060d;

  public static final int mr_cast_route_progress_bar = 0x7f0a060e;

  public static final int mr_cast_stop_button = 0x7f0a060f;

  public static final int mr_cast_volume_layout = 0x7f0a0610;

  public static final int mr_cast_volume_slider = 0x7f0a0611;

  public static final int mr_chooser_list = 0x7f0a0612;

  public static final int mr_chooser_route_desc = 0x7f0a0613;

  public static final int mr_chooser_route_icon = 0x7f0a0614;

  public static final int mr_chooser_route_name = 0x7f0a0615;

  public static final int mr_chooser_route_progress_bar = 0x7f0a0616;

  public static final int mr_chooser_title = 0x7f0a0617;

  public static final int mr_close = 0x7f0a0618;

  public static final int mr_control_divider = 0x7f0a0619;

  public static final int mr_control_playback_ctrl = 0x7f0a061a;

  public static final int mr_control_subtitle = 0x7f0a061b;

  public static final int mr_control_title = 0x7f0a061c;

  public static final int mr_control_title_container = 0x7f0a061d;

  public static final int mr_custom_control = 0x7f0a061e;

  public static final int mr_default_control = 0x7f0a061f;

  public static final int mr_dialog_area = 0x7f0a0620;

  public static final int mr_expandable_area = 0x7f0a0621;

  public static final int mr_group_expand_collapse = 0x7f0a0622;

  public static final int mr_group_volume_route_name = 0x7f0a0623;

  public static final int mr_media_main_control = 0x7f0a0624;

  public static final int mr_name = 0x7f0a0625;

  public static final int mr_picker_close_button = 0x7f0a0626;

  public static final int mr_picker_header_name = 0x7f0a0627;

  public static final int mr_picker_list = 0x7f0a0628;

  public static final int mr_picker_route_icon = 0x7f0a0629;

  public static final int mr_picker_route_name = 0x7f0a062a;

  public static final int mr_picker_route_progress_bar = 0x7f0a062b;

  public static final int mr_playback_control = 0x7f0a062c;

  public static final int mr_title_bar = 0x7f0a062d;

  public static final int mr_volume_control = 0x7f0a062e;

  public static final int mr_volume_group_list = 0x7f0a062f;

  public static final int mr_volume_item_icon = 0x7f0a0630;

  public static final int mr_volume_slider = 0x7f0a0631;

  public static final int mtrl_anchor_parent = 0x7f0a0632;

  public static final int mtrl_calendar_day_selector_frame = 0x7f0a0633;

  public static final int mtrl_calendar_days_of_week = 0x7f0a0634;

  public static final int mtrl_calendar_frame = 0x7f0a0635;

  public static final int mtrl_calendar_main_pane = 0x7f0a0636;

  public static final int mtrl_calendar_months = 0x7f0a0637;

  public static final int mtrl_calendar_selection_frame = 0x7f0a0638;

  public static final int mtrl_calendar_text_input_frame = 0x7f0a0639;

  public static final int mtrl_calendar_year_selector_frame = 0x7f0a063a;

  public static final int mtrl_card_checked_layer_id = 0x7f0a063b;

  public static final int mtrl_child_content_container = 0x7f0a063c;

  public static final int mtrl_internal_children_alpha_tag = 0x7f0a063d;

  public static final int mtrl_motion_snapshot_view = 0x7f0a063e;

  public static final int mtrl_picker_fullscreen = 0x7f0a063f;

  public static final int mtrl_picker_header = 0x7f0a0640;

  public static final int mtrl_picker_header_selection_text = 0x7f0a0641;

  public static final int mtrl_picker_header_title_and_selection = 0x7f0a0642;

  public static final int mtrl_picker_header_toggle = 0x7f0a0643;

  public static final int mtrl_picker_text_input_date = 0x7f0a0644;

  public static final int mtrl_picker_text_input_range_end = 0x7f0a0645;

  public static final int mtrl_picker_text_input_range_start = 0x7f0a0646;

  public static final int mtrl_picker_title_text = 0x7f0a0647;

  public static final int mtrl_view_tag_bottom_padding = 0x7f0a0648;

  public static final int multi_page = 0x7f0a0649;

  public static final int multi_page_overlap = 0x7f0a064a;

  public static final int multi_page_scale = 0x7f0a064b;

  public static final int multipleStatusView = 0x7f0a064c;

  public static final int multipleVideoView = 0x7f0a064d;

  public static final int multiple_status_view = 0x7f0a064e;

  public static final int multiple_video_play_imageView = 0x7f0a064f;

  public static final int multiple_video_seekBar = 0x7f0a0650;

  public static final int multiply = 0x7f0a0651;

  public static final int nav_controller_view_tag = 0x7f0a0652;

  public static final int nav_host_fragment = 0x7f0a0653;

  public static final int nav_host_fragment_container = 0x7f0a0654;

  public static final int navigation_bar_item_icon_view = 0x7f0a0655;

  public static final int navigation_bar_item_labels_group = 0x7f0a0656;

  public static final int navigation_bar_item_large_label_view = 0x7f0a0657;

  public static final int navigation_bar_item_small_label_view = 0x7f0a0658;

  public static final int navigation_header_container = 0x7f0a0659;

  public static final int negativeBtn = 0x7f0a065a;

  public static final int negativeLayout = 0x7f0a065b;

  public static final int nestedScrollView = 0x7f0a065c;

  public static final int never = 0x7f0a065d;

  public static final int neverCompleteToEnd = 0x7f0a065e;

  public static final int neverCompleteToStart = 0x7f0a065f;

  public static final int never_display = 0x7f0a0660;

  public static final int nickname = 0x7f0a0661;

  public static final int noScroll = 0x7f0a0662;

  public static final int noState = 0x7f0a0663;

  public static final int no_network_retry_view = 0x7f0a0664;

  public static final int no_network_view = 0x7f0a0665;

  public static final int no_network_view_tv = 0x7f0a0666;

  public static final int none = 0x7f0a0667;

  public static final int normal = 0x7f0a0668;

  public static final int normalViews = 0x7f0a0669;

  public static final int north = 0x7f0a066a;

  public static final int notification_background = 0x7f0a066b;

  public static final int notification_main_column = 0x7f0a066c;

  public static final int notification_main_column_container = 0x7f0a066d;

  public static final int nowrap = 0x7f0a066e;

  public static final int off = 0x7f0a066f;

  public static final int on = 0x7f0a0670;

  public static final int onInterceptTouchReturnSwipe = 0x7f0a0671;

  public static final int one = 0x7f0a0672;

  public static final int open_graph = 0x7f0a0673;

  public static final int open_header_view = 0x7f0a0674;

  public static final int open_loading_group = 0x7f0a0675;

  public static final int open_rl_container = 0x7f0a0676;

  public static final int optionMenu = 0x7f0a0677;

  public static final int outSide = 0x7f0a0678;

  public static final int outline = 0x7f0a0679;

  public static final int outward = 0x7f0a067a;

  public static final int oval = 0x7f0a067b;

  public static final int overlay_layout_params_backup = 0x7f0a067c;

  public static final int overlay_view = 0x7f0a067d;

  public static final int overshoot = 0x7f0a067e;

  public static final int packed = 0x7f0a067f;

  public static final int page = 0x7f0a0680;

  public static final int pager = 0x7f0a0681;

  public static final int pagerIndicator = 0x7f0a0682;

  public static final int parallax = 0x7f0a0683;

  public static final int paramProgressBar = 0x7f0a0684;

  public static final int paramProgressTextView = 0x7f0a0685;

  public static final int parent = 0x7f0a0686;

  public static final int parentMatrix = 0x7f0a0687;

  public static final int parentPanel = 0x7f0a0688;

  public static final int parentRelative = 0x7f0a0689;

  public static final int parent_matrix = 0x7f0a068a;

  public static final int password_toggle = 0x7f0a068b;

  public static final int path = 0x7f0a068c;

  public static final int pathRelative = 0x7f0a068d;

  public static final int pbDownload = 0x7f0a068e;

  public static final int pbDownloading = 0x7f0a068f;

  public static final int pbGenerate = 0x7f0a0690;

  public static final int pbLoading = 0x7f0a0691;

  public static final int pbLoadingLocation = 0x7f0a0692;

  public static final int pbMultiplePageGenerate = 0x7f0a0693;

  public static final int pbPublish = 0x7f0a0694;

  public static final int pbRemoveBg = 0x7f0a0695;

  public static final int pbUploading = 0x7f0a0696;

  public static final int peekHeight = 0x7f0a0697;

  public static final int percent = 0x7f0a0698;

  public static final int percentageLayout = 0x7f0a0699;

  public static final int performSearchBtn = 0x7f0a069a;

  public static final int permissionIcon = 0x7f0a069b;

  public static final int permissionText = 0x7f0a069c;

  public static final int permissionsLayout = 0x7f0a069d;

  public static final int pin = 0x7f0a069e;

  public static final int placeholderView = 0x7f0a069f;

  public static final int playerCoverView = 0x7f0a06a0;

  public static final int playerMaskView = 0x7f0a06a1;

  public static final int pooling_container_listener_holder_tag = 0x7f0a06a2;

  public static final int position = 0x7f0a06a3;

  public static final int positiveBtn = 0x7f0a06a4;

  public static final int positiveLayout = 0x7f0a06a5;

  public static final int postLayout = 0x7f0a06a6;

  public static final int preferences_detail = 0x7f0a06a7;

  public static final int preferences_header = 0x7f0a06a8;

  public static final int preferences_sliding_pane_layout = 0x7f0a06a9;

  public static final int preview_layout = 0x7f0a06aa;

  public static final int progress = 0x7f0a06ab;

  public static final int progressBar = 0x7f0a06ac;

  public static final int progressBarbGenerating = 0x7f0a06ad;

  public static final int progressButton = 0x7f0a06ae;

  public static final int progress_bar = 0x7f0a06af;

  public static final int progress_circular = 0x7f0a06b0;

  public static final int progress_horizontal = 0x7f0a06b1;

  public static final int projectProtectConfig = 0x7f0a06b2;

  public static final int pullLayout = 0x7f0a06b3;

  public static final int pull_out = 0x7f0a06b4;

  public static final int pvUsedSpace = 0x7f0a06b5;

  public static final int qqDivider = 0x7f0a06b6;

  public static final int quit = 0x7f0a06b7;

  public static final int quote_tweet_holder = 0x7f0a06b8;

  public static final int radial = 0x7f0a06b9;

  public static final int radio = 0x7f0a06ba;

  public static final int radioButtonFull = 0x7f0a06bb;

  public static final int radioButtonSimple = 0x7f0a06bc;

  public static final int radioGroup = 0x7f0a06bd;

  public static final int ratio = 0x7f0a06be;

  public static final int rb10X = 0x7f0a06bf;

  public static final int rb1X = 0x7f0a06c0;

  public static final int rb2X = 0x7f0a06c1;

  public static final int rb3X = 0x7f0a06c2;

  public static final int rb5X = 0x7f0a06c3;

  public static final int rbAccurate = 0x7f0a06c4;

  public static final int rbFast = 0x7f0a06c5;

  public static final int rbHorizontal = 0x7f0a06c6;

  public static final int rbPrecision = 0x7f0a06c7;

  public static final int rbSquare = 0x7f0a06c8;

  public static final int rbVertical = 0x7f0a06c9;

  public static final int recentTextStyleFrameLayout = 0x7f0a06ca;

  public static final int recentTextStyleItem = 0x7f0a06cb;

  public static final int rectangles = 0x7f0a06cc;

  public static final int recyclerView = 0x7f0a06cd;

  public static final int recyclerView_ratio_choose = 0x7f0a06ce;

  public static final int recycler_view = 0x7f0a06cf;

  public static final int recyclerview = 0x7f0a06d0;

  public static final int refreshLayout = 0x7f0a06d1;

  public static final int refresh_layout = 0x7f0a06d2;

  public static final int relativeLayout_background = 0x7f0a06d3;

  public static final int relativeLayout_music_volume = 0x7f0a06d4;

  public static final int relativeLayout_video_volume = 0x7f0a06d5;

  public static final int restart = 0x7f0a06d6;

  public static final int restart_preview = 0x7f0a06d7;

  public static final int retryButton = 0x7f0a06d8;

  public static final int return_scan_result = 0x7f0a06d9;

  public static final int reverse = 0x7f0a06da;

  public static final int reverseSawtooth = 0x7f0a06db;

  public static final int rewindIcon = 0x7f0a06dc;

  public static final int rgOrientation = 0x7f0a06dd;

  public static final int right = 0x7f0a06de;

  public static final int rightToLeft = 0x7f0a06df;

  public static final int right_icon = 0x7f0a06e0;

  public static final int right_side = 0x7f0a06e1;

  public static final int right_to_left = 0x7f0a06e2;

  public static final int rlAddSticker = 0x7f0a06e3;

  public static final int rlAge = 0x7f0a06e4;

  public static final int rlAlignCenter = 0x7f0a06e5;

  public static final int rlAlignNormal = 0x7f0a06e6;

  public static final int rlAlignOpposite = 0x7f0a06e7;

  public static final int rlAllCapital = 0x7f0a06e8;

  public static final int rlAllLowerCapital = 0x7f0a06e9;

  public static final int rlAllSpacing = 0x7f0a06ea;

  public static final int rlAnchorBottom = 0x7f0a06eb;

  public static final int rlAnchorMiddle = 0x7f0a06ec;

  public static final int rlAnchorTop = 0x7f0a06ed;

  public static final int rlBio = 0x7f0a06ee;

  public static final int rlBold = 0x7f0a06ef;

  public static final int rlBottom = 0x7f0a06f0;

  public static final int rlCameras = 0x7f0a06f1;

  public static final int rlCaseDefault = 0x7f0a06f2;

  public static final int rlChromaLayout = 0x7f0a06f3;

  public static final int rlContent = 0x7f0a06f4;

  public static final int rlDiscord = 0x7f0a06f5;

  public static final int rlDuration = 0x7f0a06f6;

  public static final int rlDy = 0x7f0a06f7;

  public static final int rlEditingTools = 0x7f0a06f8;

  public static final int rlEmail = 0x7f0a06f9;

  public static final int rlFacebook = 0x7f0a06fa;

  public static final int rlFilterMenu = 0x7f0a06fb;

  public static final int rlFontAndColor = 0x7f0a06fc;

  public static final int rlGender = 0x7f0a06fd;

  public static final int rlGoogle = 0x7f0a06fe;

  public static final int rlHorizontalSpacing = 0x7f0a06ff;

  public static final int rlImportFromFileManager = 0x7f0a0700;

  public static final int rlImportFromGallery = 0x7f0a0701;

  public static final int rlImportFromOtherApp = 0x7f0a0702;

  public static final int rlIns = 0x7f0a0703;

  public static final int rlInterests = 0x7f0a0704;

  public static final int rlItalics = 0x7f0a0705;

  public static final int rlJob = 0x7f0a0706;

  public static final int rlListNumber = 0x7f0a0707;

  public static final int rlListPoint = 0x7f0a0708;

  public static final int rlListStyleDefault = 0x7f0a0709;

  public static final int rlLoginContent = 0x7f0a070a;

  public static final int rlMarginsAll = 0x7f0a070b;

  public static final int rlMarginsBottom = 0x7f0a070c;

  public static final int rlMarginsLeft = 0x7f0a070d;

  public static final int rlMarginsRight = 0x7f0a070e;

  public static final int rlMarginsTop = 0x7f0a070f;

  public static final int rlNickName = 0x7f0a0710;

  public static final int rlOldPwd = 0x7f0a0711;

  public static final int rlPadOrientation = 0x7f0a0712;

  public static final int rlPlayer = 0x7f0a0713;

  public static final int rlPreludeCapital = 0x7f0a0714;

  public static final int rlPrivacy = 0x7f0a0715;

  public static final int rlQQ = 0x7f0a0716;

  public static final int rlRate = 0x7f0a0717;

  public static final int rlRoot = 0x7f0a0718;

  public static final int rlSelected = 0x7f0a0719;

  public static final int rlSelectedVideo = 0x7f0a071a;

  public static final int rlSubtitleInput = 0x7f0a071b;

  public static final int rlSubtitleTypesFontsPage = 0x7f0a071c;

  public static final int rlTelegram = 0x7f0a071d;

  public static final int rlTerms = 0x7f0a071e;

  public static final int rlTextAlign = 0x7f0a071f;

  public static final int rlTextAnimation = 0x7f0a0720;

  public static final int rlTextBoxCustomize = 0x7f0a0721;

  public static final int rlTextBoxDefault = 0x7f0a0722;

  public static final int rlTextFontSize = 0x7f0a0723;

  public static final int rlTextFormat = 0x7f0a0724;

  public static final int rlTextSpacing = 0x7f0a0725;

  public static final int rlThumbnailContent = 0x7f0a0726;

  public static final int rlTikTok = 0x7f0a0727;

  public static final int rlTiktok = 0x7f0a0728;

  public static final int rlTitle = 0x7f0a0729;

  public static final int rlTitleBar = 0x7f0a072a;

  public static final int rlTwitter = 0x7f0a072b;

  public static final int rlUnderLine = 0x7f0a072c;

  public static final int rlUpdatePassword = 0x7f0a072d;

  public static final int rlVertical = 0x7f0a072e;

  public static final int rlVerticalSpacing = 0x7f0a072f;

  public static final int rlVolumeMenu = 0x7f0a0730;

  public static final int rlWeChat = 0x7f0a0731;

  public static final int rlWeiBo = 0x7f0a0732;

  public static final int rlWeibo = 0x7f0a0733;

  public static final int rlWhatsApp = 0x7f0a0734;

  public static final int rlWx = 0x7f0a0735;

  public static final int rlYoutube = 0x7f0a0736;

  public static final int root = 0x7f0a0737;

  public static final int rootMenuContent = 0x7f0a0738;

  public static final int rootView = 0x7f0a0739;

  public static final int rotateRuleView = 0x7f0a073a;

  public static final int rotate_scroll_wheel = 0x7f0a073b;

  public static final int round = 0x7f0a073c;

  public static final int round_rect = 0x7f0a073d;

  public static final int rounded = 0x7f0a073e;

  public static final int row = 0x7f0a073f;

  public static final int row_index_key = 0x7f0a0740;

  public static final int row_reverse = 0x7f0a0741;

  public static final int rtl = 0x7f0a0742;

  public static final int runningTransitions = 0x7f0a0743;

  public static final int rvAddColorList = 0x7f0a0744;

  public static final int rvAlbum = 0x7f0a0745;

  public static final int rvAnimation = 0x7f0a0746;

  public static final int rvAreaType = 0x7f0a0747;

  public static final int rvBlur = 0x7f0a0748;

  public static final int rvClips = 0x7f0a0749;

  public static final int rvColorList = 0x7f0a074a;

  public static final int rvDuration = 0x7f0a074b;

  public static final int rvFamilyDetail = 0x7f0a074c;

  public static final int rvFeedbackCategories = 0x7f0a074d;

  public static final int rvFilters = 0x7f0a074e;

  public static final int rvFonts = 0x7f0a074f;

  public static final int rvFrameTypes = 0x7f0a0750;

  public static final int rvFrames = 0x7f0a0751;

  public static final int rvGradientList = 0x7f0a0752;

  public static final int rvHistory = 0x7f0a0753;

  public static final int rvHistoryList = 0x7f0a0754;

  public static final int rvList = 0x7f0a0755;

  public static final int rvLocationContent = 0x7f0a0756;

  public static final int rvLocations = 0x7f0a0757;

  public static final int rvMask = 0x7f0a0758;

  public static final int rvMedias = 0x7f0a0759;

  public static final int rvMultiPage = 0x7f0a075a;

  public static final int rvMultiPagePreview = 0x7f0a075b;

  public static final int rvOtherList = 0x7f0a075c;

  public static final int rvPatterns = 0x7f0a075d;

  public static final int rvPosts = 0x7f0a075e;

  public static final int rvProFeature = 0x7f0a075f;

  public static final int rvProduct = 0x7f0a0760;

  public static final int rvRecentTextStyles = 0x7f0a0761;

  public static final int rvShare = 0x7f0a0762;

  public static final int rvSimilarFeedbackList = 0x7f0a0763;

  public static final int rvSlice = 0x7f0a0764;

  public static final int rvStrokeType = 0x7f0a0765;

  public static final int rvSubtitleTypes = 0x7f0a0766;

  public static final int rvSubtitleTypesPage = 0x7f0a0767;

  public static final int rvTemplates = 0x7f0a0768;

  public static final int rvTextColorTheme = 0x7f0a0769;

  public static final int rvTexts = 0x7f0a076a;

  public static final int rvThumbnailList = 0x7f0a076b;

  public static final int rvType = 0x7f0a076c;

  public static final int rvVideos = 0x7f0a076d;

  public static final int save_non_transition_alpha = 0x7f0a076e;

  public static final int save_overlay_view = 0x7f0a076f;

  public static final int sawtooth = 0x7f0a0770;

  public static final int sbActiveWordOpacity = 0x7f0a0771;

  public static final int sbAllowChangeFrame = 0x7f0a0772;

  public static final int sbAllowEdit = 0x7f0a0773;

  public static final int sbAlpha = 0x7f0a0774;

  public static final int sbAnimationDuration = 0x7f0a0775;

  public static final int sbAutoScan = 0x7f0a0776;

  public static final int sbBlur = 0x7f0a0777;

  public static final int sbBorder = 0x7f0a0778;

  public static final int sbButtonSize = 0x7f0a0779;

  public static final int sbChromaRange = 0x7f0a077a;

  public static final int sbChromaSpillRange = 0x7f0a077b;

  public static final int sbDirectlyEdit = 0x7f0a077c;

  public static final int sbFontSize = 0x7f0a077d;

  public static final int sbFullScreenProgress = 0x7f0a077e;

  public static final int sbGridMargins = 0x7f0a077f;

  public static final int sbGridSpacing = 0x7f0a0780;

  public static final int sbHue = 0x7f0a0781;

  public static final int sbIntensity = 0x7f0a0782;

  public static final int sbKeepFootageAudio = 0x7f0a0783;

  public static final int sbKern = 0x7f0a0784;

  public static final int sbLabelCorner = 0x7f0a0785;

  public static final int sbLabelOpacity = 0x7f0a0786;

  public static final int sbLabelPadding = 0x7f0a0787;

  public static final int sbLetterSpacing = 0x7f0a0788;

  public static final int sbLightness = 0x7f0a0789;

  public static final int sbLineHeight = 0x7f0a078a;

  public static final int sbLineSpacing = 0x7f0a078b;

  public static final int sbOffsetSize = 0x7f0a078c;

  public static final int sbParagraphSpacing = 0x7f0a078d;

  public static final int sbParamValue = 0x7f0a078e;

  public static final int sbPlayer = 0x7f0a078f;

  public static final int sbProgress = 0x7f0a0790;

  public static final int sbProtectProject = 0x7f0a0791;

  public static final int sbReadOnly = 0x7f0a0792;

  public static final int sbSaturation = 0x7f0a0793;

  public static final int sbShadowOpacity = 0x7f0a0794;

  public static final int sbShadowSize = 0x7f0a0795;

  public static final int sbShadowTransparency = 0x7f0a0796;

  public static final int sbSize = 0x7f0a0797;

  public static final int sbStroke = 0x7f0a0798;

  public static final int sbStrokeDistance = 0x7f0a0799;

  public static final int sbStrokeOpacity = 0x7f0a079a;

  public static final int sbStrokeSize = 0x7f0a079b;

  public static final int sbTextOpacity = 0x7f0a079c;

  public static final int sbUseProtect = 0x7f0a079d;

  public static final int sbZoom = 0x7f0a079e;

  public static final int sb_percentage = 0x7f0a079f;

  public static final int scConfig = 0x7f0a07a0;

  public static final int scPreview = 0x7f0a07a1;

  public static final int scale = 0x7f0a07a2;

  public static final int scale_scroll_wheel = 0x7f0a07a3;

  public static final int scene_layoutid_cache = 0x7f0a07a4;

  public static final int screen = 0x7f0a07a5;

  public static final int scroll = 0x7f0a07a6;

  public static final int scrollIndicatorDown = 0x7f0a07a7;

  public static final int scrollIndicatorUp = 0x7f0a07a8;

  public static final int scrollView = 0x7f0a07a9;

  public static final int scroll_view = 0x7f0a07aa;

  public static final int scrollable = 0x7f0a07ab;

  public static final int sdFilterAlbum = 0x7f0a07ac;

  public static final int searchBar = 0x7f0a07ad;

  public static final int searchBg = 0x7f0a07ae;

  public static final int searchHeader = 0x7f0a07af;

  public static final int searchInput = 0x7f0a07b0;

  public static final int searchLayout = 0x7f0a07b1;

  public static final int search_badge = 0x7f0a07b2;

  public static final int search_bar = 0x7f0a07b3;

  public static final int search_button = 0x7f0a07b4;

  public static final int search_close_btn = 0x7f0a07b5;

  public static final int search_edit_frame = 0x7f0a07b6;

  public static final int search_go_btn = 0x7f0a07b7;

  public static final int search_mag_icon = 0x7f0a07b8;

  public static final int search_plate = 0x7f0a07b9;

  public static final int search_src_text = 0x7f0a07ba;

  public static final int search_voice_btn = 0x7f0a07bb;

  public static final int seekBarHorizontallySplit = 0x7f0a07bc;

  public static final int seekBarQuality = 0x7f0a07bd;

  public static final int seekBarSize = 0x7f0a07be;

  public static final int seekBarVerticalSplit = 0x7f0a07bf;

  public static final int seekBar_fade_in = 0x7f0a07c0;

  public static final int seekBar_fade_out = 0x7f0a07c1;

  public static final int seekBar_music_volume = 0x7f0a07c2;

  public static final int seekBar_video_volume = 0x7f0a07c3;

  public static final int seekOverlay = 0x7f0a07c4;

  public static final int seek_bar = 0x7f0a07c5;

  public static final int seek_bar_indicators = 0x7f0a07c6;

  public static final int seekbar = 0x7f0a07c7;

  public static final int seekbar_value = 0x7f0a07c8;

  public static final int select_dialog_listview = 0x7f0a07c9;

  public static final int selected = 0x7f0a07ca;

  public static final int selectedVideoRecyclerView = 0x7f0a07cb;

  public static final int selection_type = 0x7f0a07cc;

  public static final int selector_item = 0x7f0a07cd;

  public static final int sequential = 0x7f0a07ce;

  public static final int sflWait = 0x7f0a07cf;

  public static final int sharedValueSet = 0x7f0a07d0;

  public static final int sharedValueUnset = 0x7f0a07d1;

  public static final int shortcut = 0x7f0a07d2;

  public static final int showCustom = 0x7f0a07d3;

  public static final int showHome = 0x7f0a07d4;

  public static final int showTitle = 0x7f0a07d5;

  public static final int simpleLayout = 0x7f0a07d6;

  public static final int simpleProgressBar = 0x7f0a07d7;

  public static final int sin = 0x7f0a07d8;

  public static final int skipCollapsed = 0x7f0a07d9;

  public static final int skipped = 0x7f0a07da;

  public static final int slFeedback = 0x7f0a07db;

  public static final int slide = 0x7f0a07dc;

  public static final int sliding_pane_detail_container = 0x7f0a07dd;

  public static final int sliding_pane_layout = 0x7f0a07de;

  public static final int smContentView = 0x7f0a07df;

  public static final int smMenuViewBottom = 0x7f0a07e0;

  public static final int smMenuViewLeft = 0x7f0a07e1;

  public static final int smMenuViewRight = 0x7f0a07e2;

  public static final int smMenuViewTop = 0x7f0a07e3;

  public static final int small = 0x7f0a07e4;

  public static final int small_close = 0x7f0a07e5;

  public static final int small_id = 0x7f0a07e6;

  public static final int smartRefreshLayout = 0x7f0a07e7;

  public static final int smooth = 0x7f0a07e8;

  public static final int snackbar_action = 0x7f0a07e9;

  public static final int snackbar_text = 0x7f0a07ea;

  public static final int snap = 0x7f0a07eb;

  public static final int snapMargins = 0x7f0a07ec;

  public static final int socialContainer = 0x7f0a07ed;

  public static final int software = 0x7f0a07ee;

  public static final int soundButton = 0x7f0a07ef;

  public static final int soundButtonOff = 0x7f0a07f0;

  public static final int soundIcon = 0x7f0a07f1;

  public static final int south = 0x7f0a07f2;

  public static final int space = 0x7f0a07f3;

  public static final int spaceFacebook = 0x7f0a07f4;

  public static final int spaceGoogle = 0x7f0a07f5;

  public static final int spaceSbHue = 0x7f0a07f6;

  public static final int spaceSbLightness = 0x7f0a07f7;

  public static final int spaceSbSaturation = 0x7f0a07f8;

  public static final int spaceTiktok = 0x7f0a07f9;

  public static final int spaceTwitter = 0x7f0a07fa;

  public static final int spaceWeibo = 0x7f0a07fb;

  public static final int spaceWx = 0x7f0a07fc;

  public static final int space_around = 0x7f0a07fd;

  public static final int space_between = 0x7f0a07fe;

  public static final int space_evenly = 0x7f0a07ff;

  public static final int spacer = 0x7f0a0800;

  public static final int special_effects_controller_view_tag = 0x7f0a0801;

  public static final int spherical_gl_surface_view = 0x7f0a0802;

  public static final int spinner = 0x7f0a0803;

  public static final int spline = 0x7f0a0804;

  public static final int split_action_bar = 0x7f0a0805;

  public static final int spread = 0x7f0a0806;

  public static final int spread_inside = 0x7f0a0807;

  public static final int spring = 0x7f0a0808;

  public static final int square = 0x7f0a0809;

  public static final int src_atop = 0x7f0a080a;

  public static final int src_in = 0x7f0a080b;

  public static final int src_over = 0x7f0a080c;

  public static final int srl_classics_arrow = 0x7f0a080d;

  public static final int srl_classics_progress = 0x7f0a080e;

  public static final int srl_classics_title = 0x7f0a080f;

  public static final int srl_tag = 0x7f0a0810;

  public static final int standard = 0x7f0a0811;

  public static final int start = 0x7f0a0812;

  public static final int startHorizontal = 0x7f0a0813;

  public static final int startToEnd = 0x7f0a0814;

  public static final int startVertical = 0x7f0a0815;

  public static final int start_text = 0x7f0a0816;

  public static final int start_text_container = 0x7f0a0817;

  public static final int state_aspect_ratio = 0x7f0a0818;

  public static final int state_rotate = 0x7f0a0819;

  public static final int state_scale = 0x7f0a081a;

  public static final int staticLayout = 0x7f0a081b;

  public static final int staticPostLayout = 0x7f0a081c;

  public static final int statusBar = 0x7f0a081d;

  public static final int statusBarSizeView = 0x7f0a081e;

  public static final int status_bar_latest_event_content = 0x7f0a081f;

  public static final int status_text = 0x7f0a0820;

  public static final int stop = 0x7f0a0821;

  public static final int stretch = 0x7f0a0822;

  public static final int submenuarrow = 0x7f0a0823;

  public static final int submit_area = 0x7f0a0824;

  public static final int subtitleIndicator = 0x7f0a0825;

  public static final int subtitleInputLayout = 0x7f0a0826;

  public static final int subtitleMenu = 0x7f0a0827;

  public static final int subtitle_view = 0x7f0a0828;

  public static final int subtitles = 0x7f0a0829;

  public static final int subtitlesView = 0x7f0a082a;

  public static final int suggestionItem = 0x7f0a082b;

  public static final int suggestionLeftImage = 0x7f0a082c;

  public static final int suggestionRightImage = 0x7f0a082d;

  public static final int suggestionText = 0x7f0a082e;

  public static final int supportScrollUp = 0x7f0a082f;

  public static final int surfaceView = 0x7f0a0830;

  public static final int surface_container = 0x7f0a0831;

  public static final int surface_view = 0x7f0a0832;

  public static final int swipeLayout = 0x7f0a0833;

  public static final int swipeMenuLayout = 0x7f0a0834;

  public static final int swiping_support = 0x7f0a0835;

  public static final int switchWidget = 0x7f0a0836;

  public static final int tabLayout = 0x7f0a0837;

  public static final int tabMode = 0x7f0a0838;

  public static final int tab_host = 0x7f0a0839;

  public static final int tagFlowLayout = 0x7f0a083a;

  public static final int tagGroup = 0x7f0a083b;

  public static final int tag_accessibility_actions = 0x7f0a083c;

  public static final int tag_accessibility_clickable_spans = 0x7f0a083d;

  public static final int tag_accessibility_heading = 0x7f0a083e;

  public static final int tag_accessibility_pane_title = 0x7f0a083f;

  public static final int tag_on_apply_window_listener = 0x7f0a0840;

  public static final int tag_on_receive_content_listener = 0x7f0a0841;

  public static final int tag_on_receive_content_mime_types = 0x7f0a0842;

  public static final int tag_screen_reader_focusable = 0x7f0a0843;

  public static final int tag_state_description = 0x7f0a0844;

  public static final int tag_transition_group = 0x7f0a0845;

  public static final int tag_unhandled_key_event_manager = 0x7f0a0846;

  public static final int tag_unhandled_key_listeners = 0x7f0a0847;

  public static final int tag_window_insets_animation_callback = 0x7f0a0848;

  public static final int tags = 0x7f0a0849;

  public static final int tbBtnCancel = 0x7f0a084a;

  public static final int test1 = 0x7f0a084b;

  public static final int test10 = 0x7f0a084c;

  public static final int test11 = 0x7f0a084d;

  public static final int test12 = 0x7f0a084e;

  public static final int test2 = 0x7f0a084f;

  public static final int test3 = 0x7f0a0850;

  public static final int test4 = 0x7f0a0851;

  public static final int test5 = 0x7f0a0852;

  public static final int test6 = 0x7f0a0853;

  public static final int test7 = 0x7f0a0854;

  public static final int test8 = 0x7f0a0855;

  public static final int test9 = 0x7f0a0856;

  public static final int test_checkbox_android_button_tint = 0x7f0a0857;

  public static final int test_checkbox_app_button_tint = 0x7f0a0858;

  public static final int test_radiobutton_android_button_tint = 0x7f0a0859;

  public static final int test_radiobutton_app_button_tint = 0x7f0a085a;

  public static final int text = 0x7f0a085b;

  public static final int text2 = 0x7f0a085c;

  public static final int textColorThemeView = 0x7f0a085d;

  public static final int textEnd = 0x7f0a085e;

  public static final int textInput = 0x7f0a085f;

  public static final int textSpacerNoButtons = 0x7f0a0860;

  public static final int textSpacerNoTitle = 0x7f0a0861;

  public static final int textStart = 0x7f0a0862;

  public static final int textStyleFrameLayout = 0x7f0a0863;

  public static final int textStyleIndicator = 0x7f0a0864;

  public static final int textTitle = 0x7f0a0865;

  public static final int textTop = 0x7f0a0866;

  public static final int textView = 0x7f0a0867;

  public static final int textView_fade_in = 0x7f0a0868;

  public static final int textView_fade_in_label = 0x7f0a0869;

  public static final int textView_fade_out = 0x7f0a086a;

  public static final int textView_fade_out_label = 0x7f0a086b;

  public static final int textView_music_volume = 0x7f0a086c;

  public static final int textView_music_volume_label = 0x7f0a086d;

  public static final int textView_pager_title = 0x7f0a086e;

  public static final int textView_percentage_title = 0x7f0a086f;

  public static final int textView_percentage_value = 0x7f0a0870;

  public static final int textView_title = 0x7f0a0871;

  public static final int textView_video_volume = 0x7f0a0872;

  public static final int textView_video_volume_label = 0x7f0a0873;

  public static final int text_input_end_icon = 0x7f0a0874;

  public static final int text_input_error_icon = 0x7f0a0875;

  public static final int text_input_start_icon = 0x7f0a0876;

  public static final int text_list_view = 0x7f0a0877;

  public static final int text_view_crop = 0x7f0a0878;

  public static final int text_view_rotate = 0x7f0a0879;

  public static final int text_view_scale = 0x7f0a087a;

  public static final int textinput_counter = 0x7f0a087b;

  public static final int textinput_error = 0x7f0a087c;

  public static final int textinput_helper_text = 0x7f0a087d;

  public static final int textinput_placeholder = 0x7f0a087e;

  public static final int textinput_prefix_text = 0x7f0a087f;

  public static final int textinput_suffix_text = 0x7f0a0880;

  public static final int textureView = 0x7f0a0881;

  public static final int texture_view = 0x7f0a0882;

  public static final int thumb = 0x7f0a0883;

  public static final int time = 0x7f0a0884;

  public static final int timelineView = 0x7f0a0885;

  public static final int timeline_item = 0x7f0a0886;

  public static final int title = 0x7f0a0887;

  public static final int titleDivider = 0x7f0a0888;

  public static final int titleDividerNoCustom = 0x7f0a0889;

  public static final int titleView = 0x7f0a088a;

  public static final int title_container = 0x7f0a088b;

  public static final int title_div = 0x7f0a088c;

  public static final int title_template = 0x7f0a088d;

  public static final int title_view = 0x7f0a088e;

  public static final int to_left = 0x7f0a088f;

  public static final int to_right = 0x7f0a0890;

  public static final int together = 0x7f0a0891;

  public static final int toggle = 0x7f0a0892;

  public static final int toolBarLayout = 0x7f0a0893;

  public static final int toolbar = 0x7f0a0894;

  public static final int toolbar_title = 0x7f0a0895;

  public static final int tooltip = 0x7f0a0896;

  public static final int tooltip_container = 0x7f0a0897;

  public static final int top = 0x7f0a0898;

  public static final int topDivider = 0x7f0a0899;

  public static final int topHandle = 0x7f0a089a;

  public static final int topIndicator = 0x7f0a089b;

  public static final int topLayout = 0x7f0a089c;

  public static final int topPanel = 0x7f0a089d;

  public static final int topViews = 0x7f0a089e;

  public static final int top_to_bottom = 0x7f0a089f;

  public static final int total = 0x7f0a08a0;

  public static final int total_textView = 0x7f0a08a1;

  public static final int touchOutsideView = 0x7f0a08a2;

  public static final int touch_outside = 0x7f0a08a3;

  public static final int transitionAlpha = 0x7f0a08a4;

  public static final int transitionName = 0x7f0a08a5;

  public static final int transitionPosition = 0x7f0a08a6;

  public static final int transitionToEnd = 0x7f0a08a7;

  public static final int transitionToStart = 0x7f0a08a8;

  public static final int transitionTransform = 0x7f0a08a9;

  public static final int transition_current_scene = 0x7f0a08aa;

  public static final int transition_layout_save = 0x7f0a08ab;

  public static final int transition_position = 0x7f0a08ac;

  public static final int transition_scene_layoutid_cache = 0x7f0a08ad;

  public static final int transition_transform = 0x7f0a08ae;

  public static final int triangle = 0x7f0a08af;

  public static final int tvAIWriteCancel = 0x7f0a08b0;

  public static final int tvAIWriteWaiting = 0x7f0a08b1;

  public static final int tvAccessPassword = 0x7f0a08b2;

  public static final int tvAccessPasswordTips = 0x7f0a08b3;

  public static final int tvActiveWordOpacity = 0x7f0a08b4;

  public static final int tvActiveWordOpacityLabel = 0x7f0a08b5;

  public static final int tvAdText = 0x7f0a08b6;

  public static final int tvAdd = 0x7f0a08b7;

  public static final int tvAddColor = 0x7f0a08b8;

  public static final int tvAddColorState = 0x7f0a08b9;

  public static final int tvAddColorWarn = 0x7f0a08ba;

  public static final int tvAddContent = 0x7f0a08bb;

  public static final int tvAddFont = 0x7f0a08bc;

  public static final int tvAddNameWarn = 0x7f0a08bd;

  public static final int tvAddStyle = 0x7f0a08be;

  public static final int tvAddTitleWarn = 0x7f0a08bf;

  public static final int tvAge = 0x7f0a08c0;

  public static final int tvAlbum = 0x7f0a08c1;

  public static final int tvAlbumCount = 0x7f0a08c2;

  public static final int tvAlign = 0x7f0a08c3;

  public static final int tvAlignment = 0x7f0a08c4;

  public static final int tvAll = 0x7f0a08c5;

  public static final int tvAlpha = 0x7f0a08c6;

  public static final int tvAnimationDuration = 0x7f0a08c7;

  public static final int tvAnimationName = 0x7f0a08c8;

  public static final int tvAnyoneAuthority = 0x7f0a08c9;

  public static final int tvApp = 0x7f0a08ca;

  public static final int tvAppInfo = 0x7f0a08cb;

  public static final int tvApplyFilters = 0x7f0a08cc;

  public static final int tvApplyToAll = 0x7f0a08cd;

  public static final int tvAreaCategory = 0x7f0a08ce;

  public static final int tvAreaType = 0x7f0a08cf;

  public static final int tvAudio = 0x7f0a08d0;

  public static final int tvAudioCount = 0x7f0a08d1;

  public static final int tvAuthor = 0x7f0a08d2;

  public static final int tvAuthorName = 0x7f0a08d3;

  public static final int tvAuthority = 0x7f0a08d4;

  public static final int tvAuto = 0x7f0a08d5;

  public static final int tvAutoScanContent = 0x7f0a08d6;

  public static final int tvAutoScanTitle = 0x7f0a08d7;

  public static final int tvBack = 0x7f0a08d8;

  public static final int tvBackgroundApplyToAll = 0x7f0a08d9;

  public static final int tvBackward = 0x7f0a08da;

  public static final int tvBio = 0x7f0a08db;

  public static final int tvBioLabel = 0x7f0a08dc;

  public static final int tvBody = 0x7f0a08dd;

  public static final int tvBorderLabel = 0x7f0a08de;

  public static final int tvBorderValue = 0x7f0a08df;

  public static final int tvBottomMenuTitle = 0x7f0a08e0;

  public static final int tvLanreZo = 0x7f0a08e1;

  public static final int tvLanreZoCount = 0x7f0a08e2;

  public static final int tvBtnCancel = 0x7f0a08e3;

  public static final int tvBtnDone = 0x7f0a08e4;

  public static final int tvBtnDownload = 0x7f0a08e5;

  public static final int tvBtnLogin = 0x7f0a08e6;

  public static final int tvBtnMinimize = 0x7f0a08e7;

  public static final int tvBtnOk = 0x7f0a08e8;

  public static final int tvBtnSignUp = 0x7f0a08e9;

  public static final int tvBtnUse = 0x7f0a08ea;

  public static final int tvBtnViewAll = 0x7f0a08eb;

  public static final int tvBulletedList = 0x7f0a08ec;

  public static final int tvButtonSize = 0x7f0a08ed;

  public static final int tvCameras = 0x7f0a08ee;

  public static final int tvCanEdit = 0x7f0a08ef;

  public static final int tvCanView = 0x7f0a08f0;

  public static final int tvCancel = 0x7f0a08f1;

  public static final int tvCategory = 0x7f0a08f2;

  public static final int tvCategoryName = 0x7f0a08f3;

  public static final int tvCategoryTitle = 0x7f0a08f4;

  public static final int tvChangeAll = 0x7f0a08f5;

  public static final int tvChangedFont = 0x7f0a08f6;

  public static final int tvChatCount = 0x7f0a08f7;

  public static final int tvChooseRestricted = 0x7f0a08f8;

  public static final int tvChromaTitle = 0x7f0a08f9;

  public static final int tvClean = 0x7f0a08fa;

  public static final int tvClearAll = 0x7f0a08fb;

  public static final int tvClipCount = 0x7f0a08fc;

  public static final int tvClipSelectAll = 0x7f0a08fd;

  public static final int tvClose = 0x7f0a08fe;

  public static final int tvCloudProgress = 0x7f0a08ff;

  public static final int tvCm = 0x7f0a0900;

  public static final int tvCollection = 0x7f0a0901;

  public static final int tvCollectionDescription = 0x7f0a0902;

  public static final int tvCollectionTitle = 0x7f0a0903;

  public static final int tvColor = 0x7f0a0904;

  public static final int tvColorAddCount = 0x7f0a0905;

  public static final int tvColorStyleName = 0x7f0a0906;

  public static final int tvComplete = 0x7f0a0907;

  public static final int tvCompressFile = 0x7f0a0908;

  public static final int tvConfirm = 0x7f0a0909;

  public static final int tvConfirmSelected = 0x7f0a090a;

  public static final int tvContact = 0x7f0a090b;

  public static final int tvContactEmailError = 0x7f0a090c;

  public static final int tvContactUs = 0x7f0a090d;

  public static final int tvContent = 0x7f0a090e;

  public static final int tvContentFont = 0x7f0a090f;

  public static final int tvContentFontTip = 0x7f0a0910;

  public static final int tvCopy = 0x7f0a0911;

  public static final int tvCopyLink = 0x7f0a0912;

  public static final int tvCopyLinkOrShareFile = 0x7f0a0913;

  public static final int tvCopyright = 0x7f0a0914;

  public static final int tvCopyrightTip = 0x7f0a0915;

  public static final int tvCount = 0x7f0a0916;

  public static final int tvCover = 0x7f0a0917;

  public static final int tvCoverage = 0x7f0a0918;

  public static final int tvCreate = 0x7f0a0919;

  public static final int tvCreateFolder = 0x7f0a091a;

  public static final int tvCreatorName = 0x7f0a091b;

  public static final int tvCropMask = 0x7f0a091c;

  public static final int tvCurrentProgress = 0x7f0a091d;

  public static final int tvCustomSize = 0x7f0a091e;

  public static final int tvCut = 0x7f0a091f;

  public static final int tvCutCount = 0x7f0a0920;

  public static final int tvCutoutStroke = 0x7f0a0921;

  public static final int tvDeSelectAll = 0x7f0a0922;

  public static final int tvDelete = 0x7f0a0923;

  public static final int tvDesc = 0x7f0a0924;

  public static final int tvDescription = 0x7f0a0925;

  public static final int tvDescriptionError = 0x7f0a0926;

  public static final int tvDescriptionTitle = 0x7f0a0927;

  public static final int tvDesigner = 0x7f0a0928;

  public static final int tvDesignerDescription = 0x7f0a0929;

  public static final int tvDesignerName = 0x7f0a092a;

  public static final int tvDetail = 0x7f0a092b;

  public static final int tvDetermine = 0x7f0a092c;

  public static final int tvDiscard = 0x7f0a092d;

  public static final int tvDiscordName = 0x7f0a092e;

  public static final int tvDisplay = 0x7f0a092f;

  public static final int tvDisplayFiled = 0x7f0a0930;

  public static final int tvDisplayPanel = 0x7f0a0931;

  public static final int tvDivide = 0x7f0a0932;

  public static final int tvDivideTerm = 0x7f0a0933;

  public static final int tvDone = 0x7f0a0934;

  public static final int tvDownload = 0x7f0a0935;

  public static final int tvDownloadFreeWaterMarkedDraft = 0x7f0a0936;

  public static final int tvDraftName = 0x7f0a0937;

  public static final int tvDraftProjectName = 0x7f0a0938;

  public static final int tvDropDirection = 0x7f0a0939;

  public static final int tvDuplicate = 0x7f0a093a;

  public static final int tvDuration = 0x7f0a093b;

  public static final int tvDurationTitle = 0x7f0a093c;

  public static final int tvDyName = 0x7f0a093d;

  public static final int tvEdit = 0x7f0a093e;

  public static final int tvEditFonts = 0x7f0a093f;

  public static final int tvEditTitle = 0x7f0a0940;

  public static final int tvEditingTools = 0x7f0a0941;

  public static final int tvEmail = 0x7f0a0942;

  public static final int tvEmailName = 0x7f0a0943;

  public static final int tvEmpty = 0x7f0a0944;

  public static final int tvEmptyContent = 0x7f0a0945;

  public static final int tvEmptyTitle = 0x7f0a0946;

  public static final int tvEnlarge = 0x7f0a0947;

  public static final int tvError = 0x7f0a0948;

  public static final int tvExpiration = 0x7f0a0949;

  public static final int tvExpirationState = 0x7f0a094a;

  public static final int tvExport = 0x7f0a094b;

  public static final int tvExportCurrentPage = 0x7f0a094c;

  public static final int tvExportLimits = 0x7f0a094d;

  public static final int tvExportLimitsState = 0x7f0a094e;

  public static final int tvExportTip = 0x7f0a094f;

  public static final int tvExportVideoToVn = 0x7f0a0950;

  public static final int tvFacebook = 0x7f0a0951;

  public static final int tvFacebookName = 0x7f0a0952;

  public static final int tvFamily = 0x7f0a0953;

  public static final int tvFavorite = 0x7f0a0954;

  public static final int tvFeature1 = 0x7f0a0955;

  public static final int tvFeature2 = 0x7f0a0956;

  public static final int tvFeature3 = 0x7f0a0957;

  public static final int tvFeature4 = 0x7f0a0958;

  public static final int tvFeature5 = 0x7f0a0959;

  public static final int tvFeatureDes = 0x7f0a095a;

  public static final int tvFeatureTitle = 0x7f0a095b;

  public static final int tvFeaturedIcon = 0x7f0a095c;

  public static final int tvFeedbackType = 0x7f0a095d;

  public static final int tvFile = 0x7f0a095e;

  public static final int tvFileSize = 0x7f0a095f;

  public static final int tvFileSizeTitle = 0x7f0a0960;

  public static final int tvFileTypeTitle = 0x7f0a0961;

  public static final int tvFill = 0x7f0a0962;

  public static final int tvFilter = 0x7f0a0963;

  public static final int tvFilterAdjustLimit = 0x7f0a0964;

  public static final int tvFilterAlbum = 0x7f0a0965;

  public static final int tvFilterApplyToAll = 0x7f0a0966;

  public static final int tvFilterCount = 0x7f0a0967;

  public static final int tvFilterFolder = 0x7f0a0968;

  public static final int tvFilterManual = 0x7f0a0969;

  public static final int tvFilterName = 0x7f0a096a;

  public static final int tvFlowCloud = 0x7f0a096b;

  public static final int tvFlowStudio = 0x7f0a096c;

  public static final int tvFolder = 0x7f0a096d;

  public static final int tvFolderChildSize = 0x7f0a096e;

  public static final int tvFolderName = 0x7f0a096f;

  public static final int tvFolderSize = 0x7f0a0970;

  public static final int tvFollowUs = 0x7f0a0971;

  public static final int tvFollowers = 0x7f0a0972;

  public static final int tvFollowersNum = 0x7f0a0973;

  public static final int tvFont = 0x7f0a0974;

  public static final int tvFontName = 0x7f0a0975;

  public static final int tvFontSize = 0x7f0a0976;

  public static final int tvFontSizeLabel = 0x7f0a0977;

  public static final int tvFontType = 0x7f0a0978;

  public static final int tvFonts = 0x7f0a0979;

  public static final int tvFootage = 0x7f0a097a;

  public static final int tvFootageSize = 0x7f0a097b;

  public static final int tvFootageSizeTitle = 0x7f0a097c;

  public static final int tvForgetPassword = 0x7f0a097d;

  public static final int tvForward = 0x7f0a097e;

  public static final int tvFrameTypeName = 0x7f0a097f;

  public static final int tvFront = 0x7f0a0980;

  public static final int tvFullScreenCurrentProgress = 0x7f0a0981;

  public static final int tvFullScreenPageIndex = 0x7f0a0982;

  public static final int tvFullScreenTotalTime = 0x7f0a0983;

  public static final int tvGender = 0x7f0a0984;

  public static final int tvGenerate = 0x7f0a0985;

  public static final int tvGenerating = 0x7f0a0986;

  public static final int tvGoToEdit = 0x7f0a0987;

  public static final int tvGoogle = 0x7f0a0988;

  public static final int tvGridLayout3Item = 0x7f0a0989;

  public static final int tvGridMargins = 0x7f0a098a;

  public static final int tvGridMarginsMixed = 0x7f0a098b;

  public static final int tvGridSpacing = 0x7f0a098c;

  public static final int tvGroup = 0x7f0a098d;

  public static final int tvGroupMenuDuplicate = 0x7f0a098e;

  public static final int tvGroupMenuLock = 0x7f0a098f;

  public static final int tvHead = 0x7f0a0990;

  public static final int tvHeader = 0x7f0a0991;

  public static final int tvHeading = 0x7f0a0992;

  public static final int tvHearts = 0x7f0a0993;

  public static final int tvHeartsNum = 0x7f0a0994;

  public static final int tvHeightBlock = 0x7f0a0995;

  public static final int tvHelp = 0x7f0a0996;

  public static final int tvHidden = 0x7f0a0997;

  public static final int tvHide = 0x7f0a0998;

  public static final int tvHideAdjust = 0x7f0a0999;

  public static final int tvHideAdjustTip = 0x7f0a099a;

  public static final int tvHightTips = 0x7f0a099b;

  public static final int tvHistory = 0x7f0a099c;

  public static final int tvHomeTitle = 0x7f0a099d;

  public static final int tvHorizontal = 0x7f0a099e;

  public static final int tvHorizontallySplit = 0x7f0a099f;

  public static final int tvHorizontallySplitTitle = 0x7f0a09a0;

  public static final int tvHot = 0x7f0a09a1;

  public static final int tvHowSplit = 0x7f0a09a2;

  public static final int tvHue = 0x7f0a09a3;

  public static final int tvIgnore = 0x7f0a09a4;

  public static final int tvImage = 0x7f0a09a5;

  public static final int tvImageTextUseMethod = 0x7f0a09a6;

  public static final int tvImageTextUseMethodTitle = 0x7f0a09a7;

  public static final int tvImport = 0x7f0a09a8;

  public static final int tvImportFont = 0x7f0a09a9;

  public static final int tvImportFromFileManager = 0x7f0a09aa;

  public static final int tvImportFromGallery = 0x7f0a09ab;

  public static final int tvImportFromOtherApp = 0x7f0a09ac;

  public static final int tvImportTip = 0x7f0a09ad;

  public static final int tvImportTips = 0x7f0a09ae;

  public static final int tvImportant = 0x7f0a09af;

  public static final int tvImported = 0x7f0a09b0;

  public static final int tvIn = 0x7f0a09b1;

  public static final int tvIndex = 0x7f0a09b2;

  public static final int tvInput = 0x7f0a09b3;

  public static final int tvInputCount = 0x7f0a09b4;

  public static final int tvInputEmail = 0x7f0a09b5;

  public static final int tvIns = 0x7f0a09b6;

  public static final int tvInsName = 0x7f0a09b7;

  public static final int tvInsertionPaste = 0x7f0a09b8;

  public static final int tvIntensity = 0x7f0a09b9;

  public static final int tvIntensityLabel = 0x7f0a09ba;

  public static final int tvInterests = 0x7f0a09bb;

  public static final int tvInvert = 0x7f0a09bc;

  public static final int tvItem = 0x7f0a09bd;

  public static final int tvJob = 0x7f0a09be;

  public static final int tvJoinCommunity = 0x7f0a09bf;

  public static final int tvJpg = 0x7f0a09c0;

  public static final int tvJpgHint = 0x7f0a09c1;

  public static final int tvKern = 0x7f0a09c2;

  public static final int tvKeyword = 0x7f0a09c3;

  public static final int tvLabel = 0x7f0a09c4;

  public static final int tvLabelConorLabel = 0x7f0a09c5;

  public static final int tvLabelOpacityLabel = 0x7f0a09c6;

  public static final int tvLabelPaddingLabel = 0x7f0a09c7;

  public static final int tvLandscape = 0x7f0a09c8;

  public static final int tvLanguage = 0x7f0a09c9;

  public static final int tvLetterSpacing = 0x7f0a09ca;

  public static final int tvLetterSpacingLabel = 0x7f0a09cb;

  public static final int tvLicence = 0x7f0a09cc;

  public static final int tvLicense = 0x7f0a09cd;

  public static final int tvLicenseDescription = 0x7f0a09ce;

  public static final int tvLicenseTip = 0x7f0a09cf;

  public static final int tvLicenseTitle = 0x7f0a09d0;

  public static final int tvLightness = 0x7f0a09d1;

  public static final int tvLimit = 0x7f0a09d2;

  public static final int tvLineSpacing = 0x7f0a09d3;

  public static final int tvLineSpacingLabel = 0x7f0a09d4;

  public static final int tvListStyle = 0x7f0a09d5;

  public static final int tvListTitle = 0x7f0a09d6;

  public static final int tvLocation = 0x7f0a09d7;

  public static final int tvLogin = 0x7f0a09d8;

  public static final int tvLoginOrRegister = 0x7f0a09d9;

  public static final int tvLoginOut = 0x7f0a09da;

  public static final int tvMainDesc = 0x7f0a09db;

  public static final int tvManageSubscription = 0x7f0a09dc;

  public static final int tvMaterialChain = 0x7f0a09dd;

  public static final int tvMaxReached = 0x7f0a09de;

  public static final int tvMenuPage = 0x7f0a09df;

  public static final int tvMessage = 0x7f0a09e0;

  public static final int tvModifyArea = 0x7f0a09e1;

  public static final int tvMore = 0x7f0a09e2;

  public static final int tvMoreWays = 0x7f0a09e3;

  public static final int tvMultiSelect = 0x7f0a09e4;

  public static final int tvMusicVolumeTab = 0x7f0a09e5;

  public static final int tvName = 0x7f0a09e6;

  public static final int tvNext = 0x7f0a09e7;

  public static final int tvNickName = 0x7f0a09e8;

  public static final int tvNickname = 0x7f0a09e9;

  public static final int tvNicknameLabel = 0x7f0a09ea;

  public static final int tvNudge = 0x7f0a09eb;

  public static final int tvNudgeMultiple = 0x7f0a09ec;

  public static final int tvNum = 0x7f0a09ed;

  public static final int tvNumber = 0x7f0a09ee;

  public static final int tvNumberList = 0x7f0a09ef;

  public static final int tvOffsetSize = 0x7f0a09f0;

  public static final int tvOffsetTitle = 0x7f0a09f1;

  public static final int tvOk = 0x7f0a09f2;

  public static final int tvOperation1 = 0x7f0a09f3;

  public static final int tvOperation2 = 0x7f0a09f4;

  public static final int tvOperationCancel = 0x7f0a09f5;

  public static final int tvOrientation = 0x7f0a09f6;

  public static final int tvOther = 0x7f0a09f7;

  public static final int tvPadOrientation = 0x7f0a09f8;

  public static final int tvPageCount = 0x7f0a09f9;

  public static final int tvPageFirstTitle = 0x7f0a09fa;

  public static final int tvPageSecondTitle = 0x7f0a09fb;

  public static final int tvPageTitle = 0x7f0a09fc;

  public static final int tvPaste = 0x7f0a09fd;

  public static final int tvPaymentType = 0x7f0a09fe;

  public static final int tvPdf = 0x7f0a09ff;

  public static final int tvPdfCmyk = 0x7f0a0a00;

  public static final int tvPdfCmykHint = 0x7f0a0a01;

  public static final int tvPdfHint = 0x7f0a0a02;

  public static final int tvPeriod = 0x7f0a0a03;

  public static final int tvPhoto = 0x7f0a0a04;

  public static final int tvPicker = 0x7f0a0a05;

  public static final int tvPng = 0x7f0a0a06;

  public static final int tvPngHint = 0x7f0a0a07;

  public static final int tvPolicy = 0x7f0a0a08;

  public static final int tvPortrait = 0x7f0a0a09;

  public static final int tvPosition = 0x7f0a0a0a;

  public static final int tvPostTime = 0x7f0a0a0b;

  public static final int tvPrecision = 0x7f0a0a0c;

  public static final int tvPreferentialPrice = 0x7f0a0a0d;

  public static final int tvPremiumMaterialsCount = 0x7f0a0a0e;

  public static final int tvPreview = 0x7f0a0a0f;

  public static final int tvPrice = 0x7f0a0a10;

  public static final int tvPrivacy = 0x7f0a0a11;

  public static final int tvProgress = 0x7f0a0a12;

  public static final int tvProjectCount = 0x7f0a0a13;

  public static final int tvProjectFileTitle = 0x7f0a0a14;

  public static final int tvProjectName = 0x7f0a0a15;

  public static final int tvPrompt = 0x7f0a0a16;

  public static final int tvProtectProject = 0x7f0a0a17;

  public static final int tvPublish = 0x7f0a0a18;

  public static final int tvPx = 0x7f0a0a19;

  public static final int tvQQName = 0x7f0a0a1a;

  public static final int tvQRCode = 0x7f0a0a1b;

  public static final int tvQualityLabel = 0x7f0a0a1c;

  public static final int tvQualityTitle = 0x7f0a0a1d;

  public static final int tvQuantityHorizontallyBlock = 0x7f0a0a1e;

  public static final int tvQuantityVerticalBlock = 0x7f0a0a1f;

  public static final int tvRange = 0x7f0a0a20;

  public static final int tvRangeValue = 0x7f0a0a21;

  public static final int tvReadImage = 0x7f0a0a22;

  public static final int tvReadOnly = 0x7f0a0a23;

  public static final int tvReadTip = 0x7f0a0a24;

  public static final int tvReason = 0x7f0a0a25;

  public static final int tvRemain = 0x7f0a0a26;

  public static final int tvReminder = 0x7f0a0a27;

  public static final int tvRemoveAccess = 0x7f0a0a28;

  public static final int tvRename = 0x7f0a0a29;

  public static final int tvReport = 0x7f0a0a2a;

  public static final int tvResolution = 0x7f0a0a2b;

  public static final int tvResolutionError = 0x7f0a0a2c;

  public static final int tvResolutionHint = 0x7f0a0a2d;

  public static final int tvResolutionTip = 0x7f0a0a2e;

  public static final int tvRestricted = 0x7f0a0a2f;

  public static final int tvResult = 0x7f0a0a30;

  public static final int tvResume = 0x7f0a0a31;

  public static final int tvSaturation = 0x7f0a0a32;

  public static final int tvSave = 0x7f0a0a33;

  public static final int tvSaveAndPublish = 0x7f0a0a34;

  public static final int tvSaveOnly = 0x7f0a0a35;

  public static final int tvSaveTip = 0x7f0a0a36;

  public static final int tvScan = 0x7f0a0a37;

  public static final int tvSearch = 0x7f0a0a38;

  public static final int tvSearchCancel = 0x7f0a0a39;

  public static final int tvSearchEmptyPrompt = 0x7f0a0a3a;

  public static final int tvSecondaryDesc = 0x7f0a0a3b;

  public static final int tvSectionHead = 0x7f0a0a3c;

  public static final int tvSeeAll = 0x7f0a0a3d;

  public static final int tvSelect = 0x7f0a0a3e;

  public static final int tvSelectAll = 0x7f0a0a3f;

  public static final int tvSelectColor = 0x7f0a0a40;

  public static final int tvSelectCount = 0x7f0a0a41;

  public static final int tvSelectMode = 0x7f0a0a42;

  public static final int tvSelectedCount = 0x7f0a0a43;

  public static final int tvSelectedFootageCount = 0x7f0a0a44;

  public static final int tvSelectedVideoNext = 0x7f0a0a45;

  public static final int tvSelectionPaste = 0x7f0a0a46;

  public static final int tvSendInvite = 0x7f0a0a47;

  public static final int tvSetDefault = 0x7f0a0a48;

  public static final int tvShadowOpacityLabel = 0x7f0a0a49;

  public static final int tvShadowSizeLabel = 0x7f0a0a4a;

  public static final int tvShadowsColor = 0x7f0a0a4b;

  public static final int tvShare = 0x7f0a0a4c;

  public static final int tvShareTo = 0x7f0a0a4d;

  public static final int tvShareWithCode = 0x7f0a0a4e;

  public static final int tvShareWithFile = 0x7f0a0a4f;

  public static final int tvShareWithLink = 0x7f0a0a50;

  public static final int tvShowAllOrFewer = 0x7f0a0a51;

  public static final int tvSignInPolicy = 0x7f0a0a52;

  public static final int tvSignUp = 0x7f0a0a53;

  public static final int tvSimilarFeedback = 0x7f0a0a54;

  public static final int tvSize = 0x7f0a0a55;

  public static final int tvSizeError = 0x7f0a0a56;

  public static final int tvSizeHint = 0x7f0a0a57;

  public static final int tvSizeLabel = 0x7f0a0a58;

  public static final int tvSizeTitle = 0x7f0a0a59;

  public static final int tvSizeValue = 0x7f0a0a5a;

  public static final int tvSkip = 0x7f0a0a5b;

  public static final int tvSliceIndex = 0x7f0a0a5c;

  public static final int tvSlogan = 0x7f0a0a5d;

  public static final int tvSmartRemoval = 0x7f0a0a5e;

  public static final int tvSmartRestore = 0x7f0a0a5f;

  public static final int tvSmear = 0x7f0a0a60;

  public static final int tvSpillRange = 0x7f0a0a61;

  public static final int tvSpillRangeValue = 0x7f0a0a62;

  public static final int tvSplitBothGrid = 0x7f0a0a63;

  public static final int tvSplitHorizontal = 0x7f0a0a64;

  public static final int tvSplitImage = 0x7f0a0a65;

  public static final int tvSplitVertical = 0x7f0a0a66;

  public static final int tvStar = 0x7f0a0a67;

  public static final int tvStartFont = 0x7f0a0a68;

  public static final int tvStatus = 0x7f0a0a69;

  public static final int tvStroke = 0x7f0a0a6a;

  public static final int tvStrokeDistanceLabel = 0x7f0a0a6b;

  public static final int tvStrokeDistanceValue = 0x7f0a0a6c;

  public static final int tvStrokeOpacityLabel = 0x7f0a0a6d;

  public static final int tvStrokeOpacityValue = 0x7f0a0a6e;

  public static final int tvStrokeSizeLabel = 0x7f0a0a6f;

  public static final int tvStrokeSizeValue = 0x7f0a0a70;

  public static final int tvStrokeTitle = 0x7f0a0a71;

  public static final int tvStyleName = 0x7f0a0a72;

  public static final int tvSubHead = 0x7f0a0a73;

  public static final int tvSubTitle = 0x7f0a0a74;

  public static final int tvSubheading = 0x7f0a0a75;

  public static final int tvSubmit = 0x7f0a0a76;

  public static final int tvSubscribe = 0x7f0a0a77;

  public static final int tvSubscriptionTip = 0x7f0a0a78;

  public static final int tvSubtitle = 0x7f0a0a79;

  public static final int tvSubtitleFont = 0x7f0a0a7a;

  public static final int tvSubtitleFontTip = 0x7f0a0a7b;

  public static final int tvSuccess = 0x7f0a0a7c;

  public static final int tvSuitable = 0x7f0a0a7d;

  public static final int tvSuitableContent = 0x7f0a0a7e;

  public static final int tvSuitableSubtitle = 0x7f0a0a7f;

  public static final int tvSuitableTitle = 0x7f0a0a80;

  public static final int tvTabName = 0x7f0a0a81;

  public static final int tvTag = 0x7f0a0a82;

  public static final int tvTaskStatus = 0x7f0a0a83;

  public static final int tvTelegramName = 0x7f0a0a84;

  public static final int tvTemplateName = 0x7f0a0a85;

  public static final int tvTemplatePageIndex = 0x7f0a0a86;

  public static final int tvTemplateTitle = 0x7f0a0a87;

  public static final int tvTerms = 0x7f0a0a88;

  public static final int tvText = 0x7f0a0a89;

  public static final int tvTextCase = 0x7f0a0a8a;

  public static final int tvTextCount = 0x7f0a0a8b;

  public static final int tvTextInputMethod = 0x7f0a0a8c;

  public static final int tvTextInputMethodTitle = 0x7f0a0a8d;

  public static final int tvTextOpacityLabel = 0x7f0a0a8e;

  public static final int tvTextSelectAll = 0x7f0a0a8f;

  public static final int tvTextStyle = 0x7f0a0a90;

  public static final int tvTikTokName = 0x7f0a0a91;

  public static final int tvTiktok = 0x7f0a0a92;

  public static final int tvTip = 0x7f0a0a93;

  public static final int tvTips = 0x7f0a0a94;

  public static final int tvTitle = 0x7f0a0a95;

  public static final int tvTitleFont = 0x7f0a0a96;

  public static final int tvTitleFontTip = 0x7f0a0a97;

  public static final int tvTitleOperation = 0x7f0a0a98;

  public static final int tvTopCollectionTitle = 0x7f0a0a99;

  public static final int tvTotalTime = 0x7f0a0a9a;

  public static final int tvTransparentBackground = 0x7f0a0a9b;

  public static final int tvTrash = 0x7f0a0a9c;

  public static final int tvTrashCount = 0x7f0a0a9d;

  public static final int tvTrim03s = 0x7f0a0a9e;

  public static final int tvTrim1s = 0x7f0a0a9f;

  public static final int tvTrim25s = 0x7f0a0aa0;

  public static final int tvTrimOriginal = 0x7f0a0aa1;

  public static final int tvTryNow = 0x7f0a0aa2;

  public static final int tvTutorial = 0x7f0a0aa3;

  public static final int tvTwitter = 0x7f0a0aa4;

  public static final int tvTwitterName = 0x7f0a0aa5;

  public static final int tvType = 0x7f0a0aa6;

  public static final int tvTypeCategory = 0x7f0a0aa7;

  public static final int tvTypePro = 0x7f0a0aa8;

  public static final int tvTypeSuggestedLabel = 0x7f0a0aa9;

  public static final int tvTypeTitle = 0x7f0a0aaa;

  public static final int tvUnStar = 0x7f0a0aab;

  public static final int tvUpdateTime = 0x7f0a0aac;

  public static final int tvUpload = 0x7f0a0aad;

  public static final int tvUploadFileTip = 0x7f0a0aae;

  public static final int tvUploadNew = 0x7f0a0aaf;

  public static final int tvUploadProgress = 0x7f0a0ab0;

  public static final int tvUploadedSize = 0x7f0a0ab1;

  public static final int tvUseLocationName = 0x7f0a0ab2;

  public static final int tvUsedSpace = 0x7f0a0ab3;

  public static final int tvUserName = 0x7f0a0ab4;

  public static final int tvUsername = 0x7f0a0ab5;

  public static final int tvVN = 0x7f0a0ab6;

  public static final int tvValue = 0x7f0a0ab7;

  public static final int tvVersionDetail = 0x7f0a0ab8;

  public static final int tvVertical = 0x7f0a0ab9;

  public static final int tvVerticalSplit = 0x7f0a0aba;

  public static final int tvVerticalSplitTitle = 0x7f0a0abb;

  public static final int tvVideo = 0x7f0a0abc;

  public static final int tvVideoVolumeTab = 0x7f0a0abd;

  public static final int tvViewAllPhoto = 0x7f0a0abe;

  public static final int tvViewFolders = 0x7f0a0abf;

  public static final int tvVlogs = 0x7f0a0ac0;

  public static final int tvVlogsNum = 0x7f0a0ac1;

  public static final int tvVolumeApplyToAll = 0x7f0a0ac2;

  public static final int tvWeChat = 0x7f0a0ac3;

  public static final int tvWebTitle = 0x7f0a0ac4;

  public static final int tvWeiBo = 0x7f0a0ac5;

  public static final int tvWeiboName = 0x7f0a0ac6;

  public static final int tvWhatAreTemplate = 0x7f0a0ac7;

  public static final int tvWhatsAppName = 0x7f0a0ac8;

  public static final int tvWhyReport = 0x7f0a0ac9;

  public static final int tvWidthBlock = 0x7f0a0aca;

  public static final int tvWidthTips = 0x7f0a0acb;

  public static final int tvWipe = 0x7f0a0acc;

  public static final int tvWorkLabel = 0x7f0a0acd;

  public static final int tvWrongTips = 0x7f0a0ace;

  public static final int tvWxName = 0x7f0a0acf;

  public static final int tvYoutubeName = 0x7f0a0ad0;

  public static final int tvZoom = 0x7f0a0ad1;

  public static final int tvZoomLabel = 0x7f0a0ad2;

  public static final int tvZoomValue = 0x7f0a0ad3;

  public static final int tv_confirm = 0x7f0a0ad4;

  public static final int tv_content = 0x7f0a0ad5;

  public static final int tv_current = 0x7f0a0ad6;

  public static final int tv_duration = 0x7f0a0ad7;

  public static final int tv_location_name = 0x7f0a0ad8;

  public static final int tv_prompt = 0x7f0a0ad9;

  public static final int tv_provider = 0x7f0a0ada;

  public static final int tv_title = 0x7f0a0adb;

  public static final int tvcm = 0x7f0a0adc;

  public static final int tvmm = 0x7f0a0add;

  public static final int tw__aspect_ratio_media_container = 0x7f0a0ade;

  public static final int tw__author_attribution = 0x7f0a0adf;

  public static final int tw__author_avatar = 0x7f0a0ae0;

  public static final int tw__char_count = 0x7f0a0ae1;

  public static final int tw__composer_close = 0x7f0a0ae2;

  public static final int tw__composer_header = 0x7f0a0ae3;

  public static final int tw__composer_profile_divider = 0x7f0a0ae4;

  public static final int tw__composer_scroll_view = 0x7f0a0ae5;

  public static final int tw__composer_toolbar = 0x7f0a0ae6;

  public static final int tw__composer_toolbar_divider = 0x7f0a0ae7;

  public static final int tw__composer_view = 0x7f0a0ae8;

  public static final int tw__current_time = 0x7f0a0ae9;

  public static final int tw__duration = 0x7f0a0aea;

  public static final int tw__edit_tweet = 0x7f0a0aeb;

  public static final int tw__entity_index = 0x7f0a0aec;

  public static final int tw__gif_badge = 0x7f0a0aed;

  public static final int tw__image_view = 0x7f0a0aee;

  public static final int tw__post_tweet = 0x7f0a0aef;

  public static final int tw__progress = 0x7f0a0af0;

  public static final int tw__spinner = 0x7f0a0af1;

  public static final int tw__state_control = 0x7f0a0af2;

  public static final int tw__tweet_action_bar = 0x7f0a0af3;

  public static final int tw__tweet_author_avatar = 0x7f0a0af4;

  public static final int tw__tweet_author_full_name = 0x7f0a0af5;

  public static final int tw__tweet_author_screen_name = 0x7f0a0af6;

  public static final int tw__tweet_like_button = 0x7f0a0af7;

  public static final int tw__tweet_media_badge = 0x7f0a0af8;

  public static final int tw__tweet_retweeted_by = 0x7f0a0af9;

  public static final int tw__tweet_share_button = 0x7f0a0afa;

  public static final int tw__tweet_text = 0x7f0a0afb;

  public static final int tw__tweet_timestamp = 0x7f0a0afc;

  public static final int tw__twitter_logo = 0x7f0a0afd;

  public static final int tw__video_duration = 0x7f0a0afe;

  public static final int tw__view_pager = 0x7f0a0aff;

  public static final int tw__web_view = 0x7f0a0b00;

  public static final int tweet_media_view = 0x7f0a0b01;

  public static final int ucrop = 0x7f0a0b02;

  public static final int ucrop_frame = 0x7f0a0b03;

  public static final int ucrop_photobox = 0x7f0a0b04;

  public static final int unchecked = 0x7f0a0b05;

  public static final int uniform = 0x7f0a0b06;

  public static final int unknown = 0x7f0a0b07;

  public static final int unlabeled = 0x7f0a0b08;

  public static final int up = 0x7f0a0b09;

  public static final int uploadStatusIcon = 0x7f0a0b0a;

  public static final int useLogo = 0x7f0a0b0b;

  public static final int userAttrContainer = 0x7f0a0b0c;

  public static final int userChannelGifAvatar = 0x7f0a0b0d;

  public static final int userName = 0x7f0a0b0e;

  public static final int vAnimation = 0x7f0a0b0f;

  public static final int vClipCountIcon = 0x7f0a0b10;

  public static final int vColor = 0x7f0a0b11;

  public static final int vColorIndicator = 0x7f0a0b12;

  public static final int vCover = 0x7f0a0b13;

  public static final int vDimmedBackground = 0x7f0a0b14;

  public static final int vDiv = 0x7f0a0b15;

  public static final int vDiv1 = 0x7f0a0b16;

  public static final int vDivider = 0x7f0a0b17;

  public static final int vDurationIcon = 0x7f0a0b18;

  public static final int vFilterIndicator = 0x7f0a0b19;

  public static final int vFilterManualIndicator = 0x7f0a0b1a;

  public static final int vFont = 0x7f0a0b1b;

  public static final int vFontSize = 0x7f0a0b1c;

  public static final int vImageIndicator = 0x7f0a0b1d;

  public static final int vInput = 0x7f0a0b1e;

  public static final int vMusicVolumeIndicator = 0x7f0a0b1f;

  public static final int vPlayingCursor = 0x7f0a0b20;

  public static final int vPositionBottomCenter = 0x7f0a0b21;

  public static final int vPositionBottomLeft = 0x7f0a0b22;

  public static final int vPositionBottomRight = 0x7f0a0b23;

  public static final int vPositionCenterCenter = 0x7f0a0b24;

  public static final int vPositionCenterLeft = 0x7f0a0b25;

  public static final int vPositionCenterRight = 0x7f0a0b26;

  public static final int vPositionTopCenter = 0x7f0a0b27;

  public static final int vPositionTopLeft = 0x7f0a0b28;

  public static final int vPositionTopRight = 0x7f0a0b29;

  public static final int vSpliter = 0x7f0a0b2a;

  public static final int vSubtitleType = 0x7f0a0b2b;

  public static final int vTextFormat = 0x7f0a0b2c;

  public static final int vTextSpacing = 0x7f0a0b2d;

  public static final int vDalnoRelItemEditDecorView = 0x7f0a0b2e;

  public static final int vVideoVolumeIndicator = 0x7f0a0b2f;

  public static final int verifiedBadge = 0x7f0a0b30;

  public static final int vertical = 0x7f0a0b31;

  public static final int vertical_only = 0x7f0a0b32;

  public static final int vfAdjust = 0x7f0a0b33;

  public static final int vfBackground = 0x7f0a0b34;

  public static final int vfFilterContent = 0x7f0a0b35;

  public static final int vfFootage = 0x7f0a0b36;

  public static final int vfFunctionalViews = 0x7f0a0b37;

  public static final int vfSubtitle = 0x7f0a0b38;

  public static final int vfVolumeContent = 0x7f0a0b39;

  public static final int vgMenu = 0x7f0a0b3a;

  public static final int vgMissingMaterial = 0x7f0a0b3b;

  public static final int videoControls = 0x7f0a0b3c;

  public static final int videoPlayer = 0x7f0a0b3d;

  public static final int videoPlayerView = 0x7f0a0b3e;

  public static final int videoTexturePanel = 0x7f0a0b3f;

  public static final int video_control_view = 0x7f0a0b40;

  public static final int video_decoder_gl_surface_view = 0x7f0a0b41;

  public static final int video_duration = 0x7f0a0b42;

  public static final int video_progress_view = 0x7f0a0b43;

  public static final int video_view = 0x7f0a0b44;

  public static final int viewActionDivision = 0x7f0a0b45;

  public static final int viewAdDivision = 0x7f0a0b46;

  public static final int viewAllColorMask = 0x7f0a0b47;

  public static final int viewChose = 0x7f0a0b48;

  public static final int viewColor = 0x7f0a0b49;

  public static final int viewColor1 = 0x7f0a0b4a;

  public static final int viewColor10 = 0x7f0a0b4b;

  public static final int viewColor2 = 0x7f0a0b4c;

  public static final int viewColor3 = 0x7f0a0b4d;

  public static final int viewColor4 = 0x7f0a0b4e;

  public static final int viewColor5 = 0x7f0a0b4f;

  public static final int viewColor6 = 0x7f0a0b50;

  public static final int viewColor7 = 0x7f0a0b51;

  public static final int viewColor8 = 0x7f0a0b52;

  public static final int viewColor9 = 0x7f0a0b53;

  public static final int viewColorMask = 0x7f0a0b54;

  public static final int viewConfigMask = 0x7f0a0b55;

  public static final int viewDivision = 0x7f0a0b56;

  public static final int viewDragTop = 0x7f0a0b57;

  public static final int viewGuide = 0x7f0a0b58;

  public static final int viewHeadColor1 = 0x7f0a0b59;

  public static final int viewHeadColor2 = 0x7f0a0b5a;

  public static final int viewLockMask = 0x7f0a0b5b;

  public static final int viewMask = 0x7f0a0b5c;

  public static final int viewPager = 0x7f0a0b5d;

  public static final int viewSelectColor = 0x7f0a0b5e;

  public static final int viewSelectPoint = 0x7f0a0b5f;

  public static final int viewSelected = 0x7f0a0b60;

  public static final int viewSelectedInBg = 0x7f0a0b61;

  public static final int viewSelectedOutBg = 0x7f0a0b62;

  public static final int viewUnselectColor = 0x7f0a0b63;

  public static final int viewUnselected = 0x7f0a0b64;

  public static final int view_model_state_saving_id = 0x7f0a0b65;

  public static final int view_offset_helper = 0x7f0a0b66;

  public static final int view_overlay = 0x7f0a0b67;

  public static final int view_transition = 0x7f0a0b68;

  public static final int view_tree_lifecycle_owner = 0x7f0a0b69;

  public static final int view_tree_on_back_pressed_dispatcher_owner = 0x7f0a0b6a;

  public static final int view_tree_saved_state_registry_owner = 0x7f0a0b6b;

  public static final int view_tree_view_model_store_owner = 0x7f0a0b6c;

  public static final int viewfinderView = 0x7f0a0b6d;

  public static final int viewflipperTextStylePages = 0x7f0a0b6e;

  public static final int visible = 0x7f0a0b6f;

  public static final int visible_removing_fragment_view_tag = 0x7f0a0b70;

  public static final int volume_item_container = 0x7f0a0b71;

  public static final int volume_progressbar = 0x7f0a0b72;

  public static final int vpDraftPage = 0x7f0a0b73;

  public static final int vpFilter = 0x7f0a0b74;

  public static final int vpFragment = 0x7f0a0b75;

  public static final int vpPageThumbnail = 0x7f0a0b76;

  public static final int vp_main = 0x7f0a0b77;

  public static final int weChatDivider = 0x7f0a0b78;

  public static final int webView = 0x7f0a0b79;

  public static final int websiteUrl = 0x7f0a0b7a;

  public static final int west = 0x7f0a0b7b;

  public static final int wheelPickerAge = 0x7f0a0b7c;

  public static final int wheelPickerConstellation = 0x7f0a0b7d;

  public static final int wheelPickerGender = 0x7f0a0b7e;

  public static final int when_playing = 0x7f0a0b7f;

  public static final int wide = 0x7f0a0b80;

  public static final int widget_container = 0x7f0a0b81;

  public static final int width = 0x7f0a0b82;

  public static final int wifiDivider = 0x7f0a0b83;

  public static final int withText = 0x7f0a0b84;

  public static final int withinBounds = 0x7f0a0b85;

  public static final int worm = 0x7f0a0b86;

  public static final int wrap = 0x7f0a0b87;

  public static final int wrap_content = 0x7f0a0b88;

  public static final int wrap_content_constrained = 0x7f0a0b89;

  public static final int wrap_reverse = 0x7f0a0b8a;

  public static final int wrapper_controls = 0x7f0a0b8b;

  public static final int wrapper_reset_rotate = 0x7f0a0b8c;

  public static final int wrapper_rotate_by_angle = 0x7f0a0b8d;

  public static final int wrapper_states = 0x7f0a0b8e;

  public static final int x_left = 0x7f0a0b8f;

  public static final int x_right = 0x7f0a0b90;

  public static final int zero_corner_chip = 0x7f0a0b91;

  /**
   * This is the last and highest value. 0xb92 is 2962 in decimal, and counting up from 0x7f0a0000
   * gives 2963 fields in all.
   */
  public static final int zoom = 0x7f0a0b92;

  /**
   * The constructor is private, so no instance of this constants-only class can be created outside
   * it.
   */
  private R$id() {}
}
