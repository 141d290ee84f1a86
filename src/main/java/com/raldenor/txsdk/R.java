package com.raldenor.txsdk;

public final class R {
  private R() {}

  public static final class array {
    public static int exo_playback_speeds = 0x7f010000;

    public static int exo_speed_multiplied_by_100 = 0x7f010001;

    private array() {}
  }

  public static final class attr {
    public static int ad_marker_color = 0x7f020000;

    public static int ad_marker_width = 0x7f020001;

    public static int animation_enabled = 0x7f020002;

    public static int auto_show = 0x7f020003;

    public static int backgroundTint = 0x7f020004;

    public static int bar_gravity = 0x7f020005;

    public static int bar_height = 0x7f020006;

    public static int buffered_color = 0x7f020007;

    public static int controller_layout_id = 0x7f020008;

    public static int default_artwork = 0x7f020009;

    public static int fastforward_increment = 0x7f02000a;

    public static int hide_during_ads = 0x7f02000b;

    public static int hide_on_touch = 0x7f02000c;

    public static int keep_content_on_player_reset = 0x7f02000d;

    public static int played_ad_marker_color = 0x7f02000e;

    public static int played_color = 0x7f02000f;

    public static int player_layout_id = 0x7f020010;

    public static int repeat_toggle_modes = 0x7f020011;

    public static int resize_mode = 0x7f020012;

    public static int rewind_increment = 0x7f020013;

    public static int scrubber_color = 0x7f020014;

    public static int scrubber_disabled_size = 0x7f020015;

    public static int scrubber_dragged_size = 0x7f020016;

    public static int scrubber_drawable = 0x7f020017;

    public static int scrubber_enabled_size = 0x7f020018;

    public static int show_buffering = 0x7f020019;

    public static int show_fastforward_button = 0x7f02001a;

    public static int show_next_button = 0x7f02001b;

    public static int show_previous_button = 0x7f02001c;

    public static int show_rewind_button = 0x7f02001d;

    public static int show_shuffle_button = 0x7f02001e;

    public static int show_subtitle_button = 0x7f02001f;

    public static int show_timeout = 0x7f020020;

    public static int show_vr_button = 0x7f020021;

    public static int shutter_background_color = 0x7f020022;

    public static int surface_type = 0x7f020023;

    public static int time_bar_min_update_interval = 0x7f020024;

    public static int touch_target_height = 0x7f020025;

    public static int unplayed_color = 0x7f020026;

    public static int use_artwork = 0x7f020027;

    public static int use_controller = 0x7f020028;

    public static int use_sensor_rotation = 0x7f020029;

    private attr() {}
  }

  public static final class color {
    public static int black = 0x7f030000;

    public static int colorPrimaryVariant = 0x7f030009;

    public static int exo_black_opacity_60 = 0x7f03000a;

    public static int exo_black_opacity_70 = 0x7f03000b;

    public static int exo_bottom_bar_background = 0x7f03000c;

    public static int exo_edit_mode_background_color = 0x7f03000d;

    public static int exo_error_message_background_color = 0x7f03000e;

    public static int exo_styled_error_message_background = 0x7f03000f;

    public static int exo_white = 0x7f030010;

    public static int exo_white_opacity_70 = 0x7f030011;

    public static int purple_200 = 0x7f030012;

    public static int purple_500 = 0x7f030013;

    public static int purple_700 = 0x7f030014;

    public static int teal_200 = 0x7f030015;

    public static int teal_700 = 0x7f030016;

    public static int tx_black = 0x7f030017;

    public static int tx_colorPrimaryVariant = 0x7f030018;

    public static int tx_purple_200 = 0x7f030019;

    public static int tx_purple_500 = 0x7f03001a;

    public static int tx_purple_700 = 0x7f03001b;

    public static int tx_teal_200 = 0x7f03001c;

    public static int tx_teal_700 = 0x7f03001d;

    public static int tx_white = 0x7f03001e;

    public static int white = 0x7f03001f;

    private color() {}
  }

  public static final class dimen {
    public static int exo_error_message_height = 0x7f040000;

    public static int exo_error_message_margin_bottom = 0x7f040001;

    public static int exo_error_message_text_padding_horizontal = 0x7f040002;

    public static int exo_error_message_text_padding_vertical = 0x7f040003;

    public static int exo_error_message_text_size = 0x7f040004;

    public static int exo_icon_horizontal_margin = 0x7f040005;

    public static int exo_icon_padding = 0x7f040006;

    public static int exo_icon_padding_bottom = 0x7f040007;

    public static int exo_icon_size = 0x7f040008;

    public static int exo_icon_text_size = 0x7f040009;

    public static int exo_media_button_height = 0x7f04000a;

    public static int exo_media_button_width = 0x7f04000b;

    public static int exo_setting_width = 0x7f04000c;

    public static int exo_settings_height = 0x7f04000d;

    public static int exo_settings_icon_size = 0x7f04000e;

    public static int exo_settings_main_text_size = 0x7f04000f;

    public static int exo_settings_offset = 0x7f040010;

    public static int exo_settings_sub_text_size = 0x7f040011;

    public static int exo_settings_text_height = 0x7f040012;

    public static int exo_small_icon_height = 0x7f040013;

    public static int exo_small_icon_horizontal_margin = 0x7f040014;

    public static int exo_small_icon_padding_horizontal = 0x7f040015;

    public static int exo_small_icon_padding_vertical = 0x7f040016;

    public static int exo_small_icon_width = 0x7f040017;

    public static int exo_styled_bottom_bar_height = 0x7f040018;

    public static int exo_styled_bottom_bar_margin_top = 0x7f040019;

    public static int exo_styled_bottom_bar_time_padding = 0x7f04001a;

    public static int exo_styled_controls_padding = 0x7f04001b;

    public static int exo_styled_minimal_controls_margin_bottom = 0x7f04001c;

    public static int exo_styled_progress_bar_height = 0x7f04001d;

    public static int exo_styled_progress_dragged_thumb_size = 0x7f04001e;

    public static int exo_styled_progress_enabled_thumb_size = 0x7f04001f;

    public static int exo_styled_progress_layout_height = 0x7f040020;

    public static int exo_styled_progress_margin_bottom = 0x7f040021;

    public static int exo_styled_progress_touch_target_height = 0x7f040022;

    private dimen() {}
  }

  public static final class drawable {
    public static int denglu_black = 0x7f050005;

    public static int denglu_gray = 0x7f050006;

    public static int denglu_orange = 0x7f050007;

    public static int denglu_selector = 0x7f050008;

    public static int ditu_01 = 0x7f050009;

    public static int ditu_05 = 0x7f05000c;

    public static int dl_xytc_01 = 0x7f05000d;

    public static int dl_xytc_02 = 0x7f05000e;

    public static int dl_xytco_01 = 0x7f05000f;

    public static int exo_controls_fastforward = 0x7f050010;

    public static int exo_controls_fullscreen_enter = 0x7f050011;

    public static int exo_controls_fullscreen_exit = 0x7f050012;

    public static int exo_controls_next = 0x7f050013;

    public static int exo_controls_pause = 0x7f050014;

    public static int exo_controls_play = 0x7f050015;

    public static int exo_controls_previous = 0x7f050016;

    public static int exo_controls_repeat_all = 0x7f050017;

    public static int exo_controls_repeat_off = 0x7f050018;

    public static int exo_controls_repeat_one = 0x7f050019;

    public static int exo_controls_rewind = 0x7f05001a;

    public static int exo_controls_shuffle_off = 0x7f05001b;

    public static int exo_controls_shuffle_on = 0x7f05001c;

    public static int exo_controls_vr = 0x7f05001d;

    public static int exo_edit_mode_logo = 0x7f05001e;

    public static int exo_ic_audiotrack = 0x7f05001f;

    public static int exo_ic_check = 0x7f050020;

    public static int exo_ic_chevron_left = 0x7f050021;

    public static int exo_ic_chevron_right = 0x7f050022;

    public static int exo_ic_default_album_image = 0x7f050023;

    public static int exo_ic_forward = 0x7f050024;

    public static int exo_ic_fullscreen_enter = 0x7f050025;

    public static int exo_ic_fullscreen_exit = 0x7f050026;

    public static int exo_ic_pause_circle_filled = 0x7f050027;

    public static int exo_ic_play_circle_filled = 0x7f050028;

    public static int exo_ic_rewind = 0x7f050029;

    public static int exo_ic_settings = 0x7f05002a;

    public static int exo_ic_skip_next = 0x7f05002b;

    public static int exo_ic_skip_previous = 0x7f05002c;

    public static int exo_ic_speed = 0x7f05002d;

    public static int exo_ic_subtitle_off = 0x7f05002e;

    public static int exo_ic_subtitle_on = 0x7f05002f;

    public static int exo_icon_circular_play = 0x7f050030;

    public static int exo_icon_fastforward = 0x7f050031;

    public static int exo_icon_fullscreen_enter = 0x7f050032;

    public static int exo_icon_fullscreen_exit = 0x7f050033;

    public static int exo_icon_next = 0x7f050034;

    public static int exo_icon_pause = 0x7f050035;

    public static int exo_icon_play = 0x7f050036;

    public static int exo_icon_previous = 0x7f050037;

    public static int exo_icon_repeat_all = 0x7f050038;

    public static int exo_icon_repeat_off = 0x7f050039;

    public static int exo_icon_repeat_one = 0x7f05003a;

    public static int exo_icon_rewind = 0x7f05003b;

    public static int exo_icon_shuffle_off = 0x7f05003c;

    public static int exo_icon_shuffle_on = 0x7f05003d;

    public static int exo_icon_stop = 0x7f05003e;

    public static int exo_icon_vr = 0x7f05003f;

    public static int exo_notification_fastforward = 0x7f050040;

    public static int exo_notification_next = 0x7f050041;

    public static int exo_notification_pause = 0x7f050042;

    public static int exo_notification_play = 0x7f050043;

    public static int exo_notification_previous = 0x7f050044;

    public static int exo_notification_rewind = 0x7f050045;

    public static int exo_notification_small_icon = 0x7f050046;

    public static int exo_notification_stop = 0x7f050047;

    public static int exo_rounded_rectangle = 0x7f050048;

    public static int exo_styled_controls_audiotrack = 0x7f050049;

    public static int exo_styled_controls_check = 0x7f05004a;

    public static int exo_styled_controls_fastforward = 0x7f05004b;

    public static int exo_styled_controls_fullscreen_enter = 0x7f05004c;

    public static int exo_styled_controls_fullscreen_exit = 0x7f05004d;

    public static int exo_styled_controls_next = 0x7f05004e;

    public static int exo_styled_controls_overflow_hide = 0x7f05004f;

    public static int exo_styled_controls_overflow_show = 0x7f050050;

    public static int exo_styled_controls_pause = 0x7f050051;

    public static int exo_styled_controls_play = 0x7f050052;

    public static int exo_styled_controls_previous = 0x7f050053;

    public static int exo_styled_controls_repeat_all = 0x7f050054;

    public static int exo_styled_controls_repeat_off = 0x7f050055;

    public static int exo_styled_controls_repeat_one = 0x7f050056;

    public static int exo_styled_controls_rewind = 0x7f050057;

    public static int exo_styled_controls_settings = 0x7f050058;

    public static int exo_styled_controls_shuffle_off = 0x7f050059;

    public static int exo_styled_controls_shuffle_on = 0x7f05005a;

    public static int exo_styled_controls_speed = 0x7f05005b;

    public static int exo_styled_controls_subtitle_off = 0x7f05005c;

    public static int exo_styled_controls_subtitle_on = 0x7f05005d;

    public static int exo_styled_controls_vr = 0x7f05005e;

    public static int game_logo = 0x7f050060;

    public static int hu_rotate_img = 0x7f050062;

    public static int ic_launcher_background = 0x7f050064;

    public static int ic_launcher_foreground = 0x7f050065;

    public static int round_button = 0x7f050072;

    public static int sekuai = 0x7f050073;

    public static int textview_border = 0x7f050076;

    public static int tgan_dt_01 = 0x7f050077;

    public static int tx_pub_avatar = 0x7f050078;

    public static int tx_pub_close = 0x7f050079;

    public static int tx_pub_icon = 0x7f05007a;

    public static int tx_pub_login_bg = 0x7f05007b;

    public static int tx_pub_logo = 0x7f05007c;

    public static int ty_xuanku_ditu_01 = 0x7f05007d;

    private drawable() {}
  }

  public static final class font {
    public static int roboto_medium_numbers = 0x7f060000;

    private font() {}
  }

  public static final class id {
    public static int FrameLayout1 = 0x7f070000;
    
    public static int always = 0x7f070003;

    public static int appCenter = 0x7f070004;

    public static int bindphone_cancel_btn = 0x7f070005;

    public static int bindphone_codeTip_txt = 0x7f070006;

    public static int bindphone_code_ipt = 0x7f070007;

    public static int bindphone_commit_btn = 0x7f070008;

    public static int bindphone_getcode_btn = 0x7f070009;

    public static int bindphone_phoneTip_txt = 0x7f07000a;

    public static int bindphone_phone_ipt = 0x7f07000b;

    public static int bindphone_tmp_LinearLauout2 = 0x7f07000c;

    public static int bindphone_tmp_LinearLayout1 = 0x7f07000d;

    public static int bindphone_tmp_frameLayout = 0x7f07000e;

    public static int bindphone_tmp_imageView1 = 0x7f07000f;

    public static int bindphone_tmp_linearlayout3 = 0x7f070010;

    public static int bindphone_tmp_linearlayout4 = 0x7f070011;

    public static int bindphone_tmp_linearlayout6 = 0x7f070012;

    public static int bindphone_tmp_textView1 = 0x7f070013;

    public static int bindphone_tmp_textview2 = 0x7f070014;

    public static int bindphone_tmp_textview3 = 0x7f070015;

    public static int bottom = 0x7f070016;

    public static int btn_agree_cancel = 0x7f070017;

    public static int btn_agree_confirm = 0x7f070018;

    public static int btn_permi_confirm = 0x7f070019;

    public static int button = 0x7f07001a;

    public static int button2 = 0x7f07001b;

    public static int button3 = 0x7f07001c;

    public static int cb_agreeN_1 = 0x7f07001d;

    public static int cb_agreeN_2 = 0x7f07001e;

    public static int center = 0x7f07001f;

    public static int changepw_cancel_btn = 0x7f070020;

    public static int changepw_cancel_btn2 = 0x7f070021;

    public static int changepw_commit_btn = 0x7f070022;

    public static int changepw_password1_ipt = 0x7f070023;

    public static int changepw_password2_ipt = 0x7f070024;

    public static int changepw_password3_ipt = 0x7f070025;

    public static int changepw_pw1Tip_txt = 0x7f070026;

    public static int changepw_pw2Tip_txt = 0x7f070027;

    public static int changepw_pw3Tip_txt = 0x7f070028;

    public static int changepw_tmp_LinearLauout2 = 0x7f070029;

    public static int changepw_tmp_LinearLayout1 = 0x7f07002a;

    public static int changepw_tmp_frameLayout = 0x7f07002b;

    public static int changepw_tmp_imageView1 = 0x7f07002c;

    public static int changepw_tmp_linearlayout3 = 0x7f07002d;

    public static int changepw_tmp_linearlayout4 = 0x7f07002e;

    public static int changepw_tmp_linearlayout6 = 0x7f07002f;

    public static int changepw_tmp_textView1 = 0x7f070030;

    public static int changepw_tmp_textview2 = 0x7f070031;

    public static int changepw_tmp_textview3 = 0x7f070032;

    public static int changepw_tmp_textview4 = 0x7f070033;

    public static int closedebug = 0x7f070034;

    public static int content = 0x7f070035;

    public static int content_login = 0x7f070036;

    public static int divider = 0x7f070037;

    public static int exo_ad_overlay = 0x7f070038;

    public static int exo_artwork = 0x7f070039;

    public static int exo_audio_track = 0x7f07003a;

    public static int exo_basic_controls = 0x7f07003b;

    public static int exo_bottom_bar = 0x7f07003c;

    public static int exo_buffering = 0x7f07003d;

    public static int exo_center_controls = 0x7f07003e;

    public static int exo_check = 0x7f07003f;

    public static int exo_content_frame = 0x7f070040;

    public static int exo_controller = 0x7f070041;

    public static int exo_controller_placeholder = 0x7f070042;

    public static int exo_controls_background = 0x7f070043;

    public static int exo_duration = 0x7f070044;

    public static int exo_error_message = 0x7f070045;

    public static int exo_extra_controls = 0x7f070046;

    public static int exo_extra_controls_scroll_view = 0x7f070047;

    public static int exo_ffwd = 0x7f070048;

    public static int exo_ffwd_with_amount = 0x7f070049;

    public static int exo_fullscreen = 0x7f07004a;

    public static int exo_icon = 0x7f07004b;

    public static int exo_main_text = 0x7f07004c;

    public static int exo_minimal_controls = 0x7f07004d;

    public static int exo_minimal_fullscreen = 0x7f07004e;

    public static int exo_next = 0x7f07004f;

    public static int exo_overflow_hide = 0x7f070050;

    public static int exo_overflow_show = 0x7f070051;

    public static int exo_overlay = 0x7f070052;

    public static int exo_pause = 0x7f070053;

    public static int exo_play = 0x7f070054;

    public static int exo_play_pause = 0x7f070055;

    public static int exo_playback_speed = 0x7f070056;

    public static int exo_position = 0x7f070057;

    public static int exo_prev = 0x7f070058;

    public static int exo_progress = 0x7f070059;

    public static int exo_progress_placeholder = 0x7f07005a;

    public static int exo_repeat_toggle = 0x7f07005b;

    public static int exo_rew = 0x7f07005c;

    public static int exo_rew_with_amount = 0x7f07005d;

    public static int exo_settings = 0x7f07005e;

    public static int exo_settings_listview = 0x7f07005f;

    public static int exo_shuffle = 0x7f070060;

    public static int exo_shutter = 0x7f070061;

    public static int exo_sub_text = 0x7f070062;

    public static int exo_subtitle = 0x7f070063;

    public static int exo_subtitles = 0x7f070064;

    public static int exo_text = 0x7f070065;

    public static int exo_time = 0x7f070066;

    public static int exo_track_selection_view = 0x7f070067;

    public static int exo_vr = 0x7f070068;

    public static int fill = 0x7f070069;

    public static int fit = 0x7f07006a;

    public static int fixed_height = 0x7f07006b;

    public static int fixed_width = 0x7f07006c;

    public static int func_grid = 0x7f07006d;

    public static int imageView3 = 0x7f07006e;

    public static int img_agreeN_back = 0x7f07006f;

    public static int img_agree_back = 0x7f070070;

    public static int img_login_back = 0x7f070071;

    public static int img_permi_back = 0x7f070072;

    public static int img_progress_back = 0x7f070073;

    public static int login_nameTip_txt = 0x7f070074;

    public static int login_name_ipt = 0x7f070075;

    public static int login_pwTip_txt = 0x7f070076;

    public static int login_pw_ipt = 0x7f070077;

    public static int login_signin_btn = 0x7f070078;

    public static int login_tophone_txt = 0x7f070079;

    public static int login_toregist_txt = 0x7f07007a;

    public static int loginphone_backLogin_txt = 0x7f07007b;

    public static int loginphone_codeTip_txt = 0x7f07007c;

    public static int loginphone_code_ipt = 0x7f07007d;

    public static int loginphone_hasAccount_txt = 0x7f07007e;

    public static int loginphone_login_btn = 0x7f07007f;

    public static int loginphone_phoneTip_txt = 0x7f070080;

    public static int loginphone_phone_ipt = 0x7f070081;

    public static int loginphone_tb_getcode = 0x7f070082;

    public static int loginphone_tmp_imageview1 = 0x7f070083;

    public static int loginphone_tmp_linelayout2 = 0x7f070084;

    public static int loginphone_tmp_linelayout4 = 0x7f070085;

    public static int loginphone_tt_txt = 0x7f070086;

    public static int loginpro_confirm_Txt = 0x7f070087;

    public static int loginpro_confirm_btn = 0x7f070088;

    public static int loginpro_progress_pb = 0x7f070089;

    public static int loginpro_welcome_txt = 0x7f07008a;

    public static int message = 0x7f07008b;

    public static int negativeTextView = 0x7f07008c;

    public static int never = 0x7f07008d;

    public static int none = 0x7f07008e;

    public static int packContent = 0x7f070090;

    public static int paytype_cancel_btn = 0x7f070091;

    public static int paytype_tmp_LinearLayout1 = 0x7f070092;

    public static int paytype_tmp_frameLayout = 0x7f070093;

    public static int paytype_tmp_imageView1 = 0x7f070094;

    public static int paytype_tmp_linearlayout4 = 0x7f070095;

    public static int paytype_tmp_linearlayout6 = 0x7f070096;

    public static int paytype_tmp_textView1 = 0x7f070097;

    public static int paytype_toalipay_btn = 0x7f070098;

    public static int paytype_towebchat_btn = 0x7f070099;

    public static int positiveTextView = 0x7f07009a;

    public static int reg_Agree_cb = 0x7f07009c;

    public static int reg_accountTip_txt = 0x7f07009d;

    public static int reg_backLogin_txt = 0x7f07009e;

    public static int reg_hasAccount_txt = 0x7f07009f;

    public static int reg_name_ipt = 0x7f0700a0;

    public static int reg_needRealName_txt = 0x7f0700a1;

    public static int reg_pwTip_txt = 0x7f0700a2;

    public static int reg_pw_ipt = 0x7f0700a3;

    public static int reg_realNameTip_txt = 0x7f0700a4;

    public static int reg_realName_ipt = 0x7f0700a5;

    public static int reg_realNumTip_txt = 0x7f0700a6;

    public static int reg_realNum_ipt = 0x7f0700a7;

    public static int reg_regist_btn = 0x7f0700a8;

    public static int reg_repeatTip_txt = 0x7f0700a9;

    public static int reg_repeat_ipt = 0x7f0700aa;

    public static int reg_xieyi1_txt = 0x7f0700ab;

    public static int reg_xieyi2_txt = 0x7f0700ac;

    public static int regacc_accountTip_txt = 0x7f0700ad;

    public static int regacc_backLogin_txt = 0x7f0700ae;

    public static int regacc_hasAccount_txt = 0x7f0700af;

    public static int regacc_name_ipt = 0x7f0700b0;

    public static int regacc_pwTip_txt = 0x7f0700b1;

    public static int regacc_pw_ipt = 0x7f0700b2;

    public static int regacc_regist_btn = 0x7f0700b3;

    public static int regacc_regist_btn2 = 0x7f0700b4;

    public static int regacc_repeatTip_txt = 0x7f0700b5;

    public static int regacc_repeat_ipt = 0x7f0700b6;

    public static int regacc_tmp_LinearLauout2 = 0x7f0700b7;

    public static int regacc_tmp_LinearLayout1 = 0x7f0700b8;

    public static int regacc_tmp_frameLayout = 0x7f0700b9;

    public static int regacc_tmp_imageView1 = 0x7f0700ba;

    public static int regacc_tmp_linearlayout3 = 0x7f0700bb;

    public static int regacc_tmp_linearlayout4 = 0x7f0700bc;

    public static int regacc_tmp_linearlayout6 = 0x7f0700bd;

    public static int regacc_tmp_linelayout5 = 0x7f0700be;

    public static int regacc_tmp_textView1 = 0x7f0700bf;

    public static int regacc_tmp_textview2 = 0x7f0700c0;

    public static int regacc_tmp_textview3 = 0x7f0700c1;

    public static int regacc_tmp_textview4 = 0x7f0700c2;

    public static int regres_accountTip_txt = 0x7f0700c3;

    public static int regres_enter_btn = 0x7f0700c4;

    public static int regres_name_ipt = 0x7f0700c5;

    public static int regres_pwTip_txt = 0x7f0700c6;

    public static int regres_pw_ipt = 0x7f0700c7;

    public static int regres_save_screen = 0x7f0700c8;

    public static int regres_tmp_LinearLauout2 = 0x7f0700c9;

    public static int regres_tmp_LinearLayout1 = 0x7f0700ca;

    public static int regres_tmp_frameLayout = 0x7f0700cb;

    public static int regres_tmp_imageView1 = 0x7f0700cc;

    public static int regres_tmp_linearlayout3 = 0x7f0700cd;

    public static int regres_tmp_linearlayout6 = 0x7f0700ce;

    public static int regres_tmp_textView1 = 0x7f0700cf;

    public static int regres_tmp_textview2 = 0x7f0700d0;

    public static int regres_tmp_textview3 = 0x7f0700d1;

    public static int spherical_gl_surface_view = 0x7f0700d2;

    public static int surface_view = 0x7f0700d3;

    public static int textView = 0x7f0700d4;

    public static int textView2 = 0x7f0700d5;

    public static int textView3 = 0x7f0700d6;

    public static int textView4 = 0x7f0700d7;

    public static int textView6 = 0x7f0700d8;

    public static int textView7 = 0x7f0700d9;

    public static int textView_tmp1 = 0x7f0700da;

    public static int textView_tmp2 = 0x7f0700db;

    public static int textView_tmp3 = 0x7f0700dc;

    public static int textView_tmp4 = 0x7f0700dd;

    public static int textView_tmp5 = 0x7f0700de;

    public static int text_verify = 0x7f0700df;

    public static int texture_view = 0x7f0700e0;

    public static int title = 0x7f0700e1;

    public static int txpay_close = 0x7f0700eb;

    public static int txpay_layout = 0x7f0700ec;

    public static int txt_agreeN_content = 0x7f0700ed;

    public static int txt_agreeN_content2 = 0x7f0700ee;

    public static int txt_agreeN_title = 0x7f0700ef;

    public static int txt_agreeN_title2 = 0x7f0700f0;

    public static int txt_agreeN_title4 = 0x7f0700f1;

    public static int txt_agree_cancelTxt = 0x7f0700f2;

    public static int txt_agree_confirmTxt = 0x7f0700f3;

    public static int txt_agree_content = 0x7f0700f4;

    public static int txt_agree_title = 0x7f0700f5;

    public static int txt_permi_confirmTxt = 0x7f0700f6;

    public static int txt_permi_content = 0x7f0700f7;

    public static int txt_permi_title = 0x7f0700f8;

    public static int usercenter_account_ipt = 0x7f0700f9;

    public static int usercenter_bind_btn = 0x7f0700fa;

    public static int usercenter_bind_txt = 0x7f0700fb;

    public static int usercenter_cancel_btn = 0x7f0700fc;

    public static int usercenter_change_btn = 0x7f0700fd;

    public static int usercenter_concat_btn = 0x7f0700fe;

    public static int usercenter_custom_txt = 0x7f0700ff;

    public static int usercenter_exit_btn = 0x7f070100;

    public static int usercenter_tmp_LinearLauout2 = 0x7f070101;

    public static int usercenter_tmp_LinearLayout1 = 0x7f070102;

    public static int usercenter_tmp_frameLayout = 0x7f070103;

    public static int usercenter_tmp_imageView1 = 0x7f070104;

    public static int usercenter_tmp_linearlayout3 = 0x7f070105;

    public static int usercenter_tmp_linearlayout4 = 0x7f070106;

    public static int usercenter_tmp_linearlayout5 = 0x7f070107;

    public static int usercenter_tmp_linearlayout6 = 0x7f070108;

    public static int usercenter_tmp_linearlayout7 = 0x7f070109;

    public static int usercenter_tmp_textview2 = 0x7f07010a;

    public static int usercenter_tmp_textview3 = 0x7f07010b;

    public static int usercenter_tmp_textview6 = 0x7f07010c;

    public static int usercenter_tt_txt = 0x7f07010d;

    public static int usercenter_verify_btn = 0x7f07010e;

    public static int verify_cancel_btn = 0x7f07010f;

    public static int verify_cid_ipt = 0x7f070110;

    public static int verify_cid_txt = 0x7f070111;

    public static int verify_commit_btn = 0x7f070112;

    public static int verify_nameTip_txt = 0x7f070113;

    public static int verify_name_ipt = 0x7f070114;

    public static int verify_tmp_LinearLauout2 = 0x7f070115;

    public static int verify_tmp_LinearLayout1 = 0x7f070116;

    public static int verify_tmp_frameLayout = 0x7f070117;

    public static int verify_tmp_imageView1 = 0x7f070118;

    public static int verify_tmp_linearlayout3 = 0x7f070119;

    public static int verify_tmp_linearlayout6 = 0x7f07011a;

    public static int verify_tmp_textView1 = 0x7f07011b;

    public static int verify_tmp_textview2 = 0x7f07011c;

    public static int verify_tmp_textview3 = 0x7f07011d;

    public static int video_decoder_gl_surface_view = 0x7f07011e;

    public static int when_playing = 0x7f07011f;

    public static int xieyi_back = 0x7f070120;

    public static int xieyi_close_iv = 0x7f070121;

    public static int xieyi_content_txt = 0x7f070122;

    public static int xieyi_title_txt = 0x7f070123;

    public static int zoom = 0x7f070124;

    private id() {}
  }

  public static final class integer {
    public static int exo_media_button_opacity_percentage_disabled = 0x7f080000;

    public static int exo_media_button_opacity_percentage_enabled = 0x7f080001;

    private integer() {}
  }

  public static final class layout {
    public static int activity_crash_dialog = 0x7f090000;
    public static int dialog_normal_layout = 0x7f090003;
    public static int dialog_pay_layout = 0x7f090004;

    public static int exo_list_divider = 0x7f090005;

    public static int exo_player_control_view = 0x7f090006;

    public static int exo_player_view = 0x7f090007;

    public static int exo_styled_player_control_ffwd_button = 0x7f090008;

    public static int exo_styled_player_control_rewind_button = 0x7f090009;

    public static int exo_styled_player_control_view = 0x7f09000a;

    public static int exo_styled_player_view = 0x7f09000b;

    public static int exo_styled_settings_list = 0x7f09000c;

    public static int exo_styled_settings_list_item = 0x7f09000d;

    public static int exo_styled_sub_settings_list_item = 0x7f09000e;

    public static int exo_track_selection_dialog = 0x7f09000f;

    public static int fragment_agree = 0x7f090010;

    public static int fragment_agree_noble = 0x7f090011;

    public static int fragment_bindphone = 0x7f090012;

    public static int fragment_changepassword = 0x7f090013;

    public static int fragment_login = 0x7f090014;

    public static int fragment_loginphone = 0x7f090015;

    public static int fragment_loginprogress = 0x7f090016;

    public static int fragment_permission = 0x7f090017;

    public static int fragment_regist = 0x7f090018;

    public static int fragment_registaccount1 = 0x7f090019;

    public static int fragment_registresult1 = 0x7f09001a;

    public static int fragment_selectpaytype = 0x7f09001b;

    public static int fragment_usercenter = 0x7f09001c;

    public static int fragment_userverify = 0x7f09001d;

    public static int fragment_xieyi = 0x7f09001e;

    public static int layout_home = 0x7f09001f;

    private layout() {}
  }

  public static final class mipmap {
    public static int ic_launcher = 0x7f0a0000;

    public static int ic_launcher_round = 0x7f0a0001;

    private mipmap() {}
  }

  public static final class plurals {
    public static int exo_controls_fastforward_by_amount_description = 0x7f0b0000;

    public static int exo_controls_rewind_by_amount_description = 0x7f0b0001;

    private plurals() {}
  }

  public static final class string {
    public static int apk_agreeN_agree = 0x7f0d0000;

    public static int apk_agreeN_refuse = 0x7f0d0001;

    public static int apk_agreeN_title = 0x7f0d0002;

    public static int apk_agreeN_title2 = 0x7f0d0003;

    public static int apk_agreeN_title3 = 0x7f0d0004;

    public static int apk_agree_and = 0x7f0d0005;

    public static int apk_agree_please = 0x7f0d0006;

    public static int apk_agree_read = 0x7f0d0007;

    public static int apk_agree_xiyi1 = 0x7f0d0008;

    public static int apk_agree_xiyi2 = 0x7f0d0009;

    public static int apk_agreement_check_1 = 0x7f0d000a;

    public static int apk_agreement_check_2 = 0x7f0d000b;

    public static int apk_agreement_force_tip = 0x7f0d000c;

    public static int apk_agreement_tips_0 = 0x7f0d000d;

    public static int apk_alert_basecancel = 0x7f0d000e;

    public static int apk_alert_baseconfirm = 0x7f0d000f;

    public static int apk_alert_basemsg = 0x7f0d0010;

    public static int apk_alert_basetitle = 0x7f0d0011;

    public static int apk_chat_err_0 = 0x7f0d0012;

    public static int apk_chat_err_1 = 0x7f0d0013;

    public static int apk_chat_err_2 = 0x7f0d0014;

    public static int apk_chat_tips_0 = 0x7f0d0015;

    public static int apk_clearchache_fail = 0x7f0d0016;

    public static int apk_clearchache_success = 0x7f0d0017;

    public static int apk_exit_cancel = 0x7f0d0018;

    public static int apk_exit_confirm = 0x7f0d0019;

    public static int apk_exit_msg = 0x7f0d001a;

    public static int apk_exit_title = 0x7f0d001b;

    public static int apk_login_failed = 0x7f0d001c;

    public static int apk_login_realname = 0x7f0d001d;

    public static int apk_login_tips_0 = 0x7f0d001e;

    public static int apk_login_tips_1 = 0x7f0d001f;

    public static int apk_login_tips_2 = 0x7f0d0020;

    public static int apk_login_young = 0x7f0d0021;

    public static int apk_logout_tips_0 = 0x7f0d0022;

    public static int apk_logout_tips_1 = 0x7f0d0023;

    public static int apk_logout_tips_2 = 0x7f0d0024;

    public static int apk_logout_tips_3 = 0x7f0d0025;

    public static int apk_logout_tips_4 = 0x7f0d0026;

    public static int apk_logout_tips_5 = 0x7f0d0027;

    public static int apk_logout_tips_6 = 0x7f0d0028;

    public static int apk_logout_tips_7 = 0x7f0d0029;

    public static int apk_logout_tips_8 = 0x7f0d002a;

    public static int apk_pay_err_0 = 0x7f0d002b;

    public static int apk_pay_wait = 0x7f0d002c;

    public static int apk_refuse2_msg = 0x7f0d002d;

    public static int apk_refuse_cancel = 0x7f0d002e;

    public static int apk_refuse_confirm = 0x7f0d002f;

    public static int apk_refuse_msg = 0x7f0d0030;

    public static int apk_refuse_title = 0x7f0d0031;

    public static int apk_regist_success = 0x7f0d0032;

    public static int apk_res_download_tips_0 = 0x7f0d0033;

    public static int apk_res_download_tips_1 = 0x7f0d0034;

    public static int apk_res_download_tips_2 = 0x7f0d0035;

    public static int apk_res_download_tips_3 = 0x7f0d0036;

    public static int apk_res_download_tips_4 = 0x7f0d0037;

    public static int apk_run_err_0 = 0x7f0d0038;

    public static int apk_run_err_1 = 0x7f0d0039;

    public static int apk_run_tips_0 = 0x7f0d003a;

    public static int apk_update_context_0 = 0x7f0d003b;

    public static int apk_update_context_1 = 0x7f0d003c;

    public static int apk_update_err_tips_0 = 0x7f0d003d;

    public static int apk_update_err_tips_1 = 0x7f0d003e;

    public static int apk_update_err_tips_3 = 0x7f0d003f;

    public static int apk_update_err_tips_4 = 0x7f0d0040;

    public static int apk_update_net_err_0 = 0x7f0d0041;

    public static int apk_update_net_err_1 = 0x7f0d0042;

    public static int apk_update_net_err_2 = 0x7f0d0043;

    public static int apk_update_net_err_3 = 0x7f0d0044;

    public static int apk_update_net_err_4 = 0x7f0d0045;

    public static int apk_upload_err_0 = 0x7f0d0046;

    public static int apk_webview_crash = 0x7f0d0047;

    public static int apk_xieyi_agree_content = 0x7f0d0048;

    public static int apk_xieyi_agree_link1 = 0x7f0d0049;

    public static int apk_xieyi_agree_link2 = 0x7f0d004a;

    public static int app_name = 0x7f0d004b;

    public static int audio_time_max = 0x7f0d004c;

    public static int change_wifi_tips_cancel = 0x7f0d004d;

    public static int change_wifi_tips_confirm = 0x7f0d004e;

    public static int change_wifi_tips_msg = 0x7f0d004f;

    public static int change_wifi_tips_title = 0x7f0d0050;

    public static int check_info_exit = 0x7f0d0051;

    public static int check_info_message = 0x7f0d0052;

    public static int check_info_setting = 0x7f0d0053;

    public static int check_info_title = 0x7f0d0054;

    public static int enter_game_step_1 = 0x7f0d0055;

    public static int enter_game_step_2 = 0x7f0d0056;

    public static int enter_game_step_3 = 0x7f0d0057;

    public static int enter_game_step_4 = 0x7f0d0058;

    public static int enter_game_step_5 = 0x7f0d0059;

    public static int enter_game_step_6 = 0x7f0d005a;

    public static int enter_game_step_7 = 0x7f0d005b;

    public static int exo_controls_cc_disabled_description = 0x7f0d005c;

    public static int exo_controls_cc_enabled_description = 0x7f0d005d;

    public static int exo_controls_custom_playback_speed = 0x7f0d005e;

    public static int exo_controls_fastforward_description = 0x7f0d005f;

    public static int exo_controls_fullscreen_enter_description = 0x7f0d0060;

    public static int exo_controls_fullscreen_exit_description = 0x7f0d0061;

    public static int exo_controls_hide = 0x7f0d0062;

    public static int exo_controls_next_description = 0x7f0d0063;

    public static int exo_controls_overflow_hide_description = 0x7f0d0064;

    public static int exo_controls_overflow_show_description = 0x7f0d0065;

    public static int exo_controls_pause_description = 0x7f0d0066;

    public static int exo_controls_play_description = 0x7f0d0067;

    public static int exo_controls_playback_speed = 0x7f0d0068;

    public static int exo_controls_playback_speed_normal = 0x7f0d0069;

    public static int exo_controls_previous_description = 0x7f0d006a;

    public static int exo_controls_repeat_all_description = 0x7f0d006b;

    public static int exo_controls_repeat_off_description = 0x7f0d006c;

    public static int exo_controls_repeat_one_description = 0x7f0d006d;

    public static int exo_controls_rewind_description = 0x7f0d006e;

    public static int exo_controls_seek_bar_description = 0x7f0d006f;

    public static int exo_controls_settings_description = 0x7f0d0070;

    public static int exo_controls_show = 0x7f0d0071;

    public static int exo_controls_shuffle_off_description = 0x7f0d0072;

    public static int exo_controls_shuffle_on_description = 0x7f0d0073;

    public static int exo_controls_stop_description = 0x7f0d0074;

    public static int exo_controls_time_placeholder = 0x7f0d0075;

    public static int exo_controls_vr_description = 0x7f0d0076;

    public static int exo_download_completed = 0x7f0d0077;

    public static int exo_download_description = 0x7f0d0078;

    public static int exo_download_downloading = 0x7f0d0079;

    public static int exo_download_failed = 0x7f0d007a;

    public static int exo_download_notification_channel_name = 0x7f0d007b;

    public static int exo_download_removing = 0x7f0d007c;

    public static int exo_item_list = 0x7f0d007d;

    public static int exo_track_bitrate = 0x7f0d007e;

    public static int exo_track_mono = 0x7f0d007f;

    public static int exo_track_resolution = 0x7f0d0080;

    public static int exo_track_role_alternate = 0x7f0d0081;

    public static int exo_track_role_closed_captions = 0x7f0d0082;

    public static int exo_track_role_commentary = 0x7f0d0083;

    public static int exo_track_role_supplementary = 0x7f0d0084;

    public static int exo_track_selection_auto = 0x7f0d0085;

    public static int exo_track_selection_none = 0x7f0d0086;

    public static int exo_track_selection_title_audio = 0x7f0d0087;

    public static int exo_track_selection_title_text = 0x7f0d0088;

    public static int exo_track_selection_title_video = 0x7f0d0089;

    public static int exo_track_stereo = 0x7f0d008a;

    public static int exo_track_surround = 0x7f0d008b;

    public static int exo_track_surround_5_point_1 = 0x7f0d008c;

    public static int exo_track_surround_7_point_1 = 0x7f0d008d;

    public static int exo_track_unknown = 0x7f0d008e;

    public static int my_app_login = 0x7f0d008f;

    public static int permission_iknow = 0x7f0d0091;

    public static int permission_intro = 0x7f0d0092;

    public static int permission_intro_phone = 0x7f0d0093;

    public static int permission_intro_sdcard = 0x7f0d0094;

    public static int permission_title = 0x7f0d0095;

    private string() {}
  }

  public static final class style {
    public static int CustomDialog = 0x7f0e0000;

    public static int ExoMediaButton = 0x7f0e0001;

    public static int ExoMediaButton_FastForward = 0x7f0e0002;

    public static int ExoMediaButton_Next = 0x7f0e0003;

    public static int ExoMediaButton_Pause = 0x7f0e0004;

    public static int ExoMediaButton_Play = 0x7f0e0005;

    public static int ExoMediaButton_Previous = 0x7f0e0006;

    public static int ExoMediaButton_Rewind = 0x7f0e0007;

    public static int ExoMediaButton_VR = 0x7f0e0008;

    public static int ExoStyledControls = 0x7f0e0009;

    public static int ExoStyledControls_Button = 0x7f0e000a;

    public static int ExoStyledControls_ButtonText = 0x7f0e001c;

    public static int ExoStyledControls_Button_Bottom = 0x7f0e000b;

    public static int ExoStyledControls_Button_Bottom_AudioTrack = 0x7f0e000c;

    public static int ExoStyledControls_Button_Bottom_CC = 0x7f0e000d;

    public static int ExoStyledControls_Button_Bottom_FullScreen = 0x7f0e000e;

    public static int ExoStyledControls_Button_Bottom_OverflowHide = 0x7f0e000f;

    public static int ExoStyledControls_Button_Bottom_OverflowShow = 0x7f0e0010;

    public static int ExoStyledControls_Button_Bottom_PlaybackSpeed = 0x7f0e0011;

    public static int ExoStyledControls_Button_Bottom_RepeatToggle = 0x7f0e0012;

    public static int ExoStyledControls_Button_Bottom_Settings = 0x7f0e0013;

    public static int ExoStyledControls_Button_Bottom_Shuffle = 0x7f0e0014;

    public static int ExoStyledControls_Button_Bottom_VR = 0x7f0e0015;

    public static int ExoStyledControls_Button_Center = 0x7f0e0016;

    public static int ExoStyledControls_Button_Center_FfwdWithAmount = 0x7f0e0017;

    public static int ExoStyledControls_Button_Center_Next = 0x7f0e0018;

    public static int ExoStyledControls_Button_Center_PlayPause = 0x7f0e0019;

    public static int ExoStyledControls_Button_Center_Previous = 0x7f0e001a;

    public static int ExoStyledControls_Button_Center_RewWithAmount = 0x7f0e001b;

    public static int ExoStyledControls_TimeBar = 0x7f0e001d;

    public static int ExoStyledControls_TimeText = 0x7f0e001e;

    public static int ExoStyledControls_TimeText_Duration = 0x7f0e001f;

    public static int ExoStyledControls_TimeText_Position = 0x7f0e0020;

    public static int ExoStyledControls_TimeText_Separator = 0x7f0e0021;

    public static int MAgreementDialogTheme = 0x7f0e0022;

    public static int MyLoginDialogTheme = 0x7f0e0023;

    private style() {}
  }

  public static final class styleable {
    public static int[] AspectRatioFrameLayout;

    public static int AspectRatioFrameLayout_resize_mode = 0;

    public static int[] DefaultTimeBar;

    public static int DefaultTimeBar_ad_marker_color = 0;

    public static int DefaultTimeBar_ad_marker_width = 1;

    public static int DefaultTimeBar_bar_gravity = 2;

    public static int DefaultTimeBar_bar_height = 3;

    public static int DefaultTimeBar_buffered_color = 4;

    public static int DefaultTimeBar_played_ad_marker_color = 5;

    public static int DefaultTimeBar_played_color = 6;

    public static int DefaultTimeBar_scrubber_color = 7;

    public static int DefaultTimeBar_scrubber_disabled_size = 8;

    public static int DefaultTimeBar_scrubber_dragged_size = 9;

    public static int DefaultTimeBar_scrubber_drawable = 10;

    public static int DefaultTimeBar_scrubber_enabled_size = 11;

    public static int DefaultTimeBar_touch_target_height = 12;

    public static int DefaultTimeBar_unplayed_color = 13;

    public static int[] PlayerControlView;

    public static int PlayerControlView_ad_marker_color = 0;

    public static int PlayerControlView_ad_marker_width = 1;

    public static int PlayerControlView_bar_gravity = 2;

    public static int PlayerControlView_bar_height = 3;

    public static int PlayerControlView_buffered_color = 4;

    public static int PlayerControlView_controller_layout_id = 5;

    public static int PlayerControlView_fastforward_increment = 6;

    public static int PlayerControlView_played_ad_marker_color = 7;

    public static int PlayerControlView_played_color = 8;

    public static int PlayerControlView_repeat_toggle_modes = 9;

    public static int PlayerControlView_rewind_increment = 10;

    public static int PlayerControlView_scrubber_color = 11;

    public static int PlayerControlView_scrubber_disabled_size = 12;

    public static int PlayerControlView_scrubber_dragged_size = 13;

    public static int PlayerControlView_scrubber_drawable = 14;

    public static int PlayerControlView_scrubber_enabled_size = 15;

    public static int PlayerControlView_show_fastforward_button = 16;

    public static int PlayerControlView_show_next_button = 17;

    public static int PlayerControlView_show_previous_button = 18;

    public static int PlayerControlView_show_rewind_button = 19;

    public static int PlayerControlView_show_shuffle_button = 20;

    public static int PlayerControlView_show_timeout = 21;

    public static int PlayerControlView_time_bar_min_update_interval = 22;

    public static int PlayerControlView_touch_target_height = 23;

    public static int PlayerControlView_unplayed_color = 24;

    public static int[] PlayerView;

    public static int PlayerView_ad_marker_color = 0;

    public static int PlayerView_ad_marker_width = 1;

    public static int PlayerView_auto_show = 2;

    public static int PlayerView_bar_height = 3;

    public static int PlayerView_buffered_color = 4;

    public static int PlayerView_controller_layout_id = 5;

    public static int PlayerView_default_artwork = 6;

    public static int PlayerView_fastforward_increment = 7;

    public static int PlayerView_hide_during_ads = 8;

    public static int PlayerView_hide_on_touch = 9;

    public static int PlayerView_keep_content_on_player_reset = 10;

    public static int PlayerView_played_ad_marker_color = 11;

    public static int PlayerView_played_color = 12;

    public static int PlayerView_player_layout_id = 13;

    public static int PlayerView_repeat_toggle_modes = 14;

    public static int PlayerView_resize_mode = 15;

    public static int PlayerView_rewind_increment = 16;

    public static int PlayerView_scrubber_color = 17;

    public static int PlayerView_scrubber_disabled_size = 18;

    public static int PlayerView_scrubber_dragged_size = 19;

    public static int PlayerView_scrubber_drawable = 20;

    public static int PlayerView_scrubber_enabled_size = 21;

    public static int PlayerView_show_buffering = 22;

    public static int PlayerView_show_shuffle_button = 23;

    public static int PlayerView_show_timeout = 24;

    public static int PlayerView_shutter_background_color = 25;

    public static int PlayerView_surface_type = 26;

    public static int PlayerView_time_bar_min_update_interval = 27;

    public static int PlayerView_touch_target_height = 28;

    public static int PlayerView_unplayed_color = 29;

    public static int PlayerView_use_artwork = 30;

    public static int PlayerView_use_controller = 31;

    public static int PlayerView_use_sensor_rotation = 32;

    public static int[] StyledPlayerControlView;

    public static int StyledPlayerControlView_ad_marker_color = 0;

    public static int StyledPlayerControlView_ad_marker_width = 1;

    public static int StyledPlayerControlView_animation_enabled = 2;

    public static int StyledPlayerControlView_bar_gravity = 3;

    public static int StyledPlayerControlView_bar_height = 4;

    public static int StyledPlayerControlView_buffered_color = 5;

    public static int StyledPlayerControlView_controller_layout_id = 6;

    public static int StyledPlayerControlView_fastforward_increment = 7;

    public static int StyledPlayerControlView_played_ad_marker_color = 8;

    public static int StyledPlayerControlView_played_color = 9;

    public static int StyledPlayerControlView_repeat_toggle_modes = 10;

    public static int StyledPlayerControlView_rewind_increment = 11;

    public static int StyledPlayerControlView_scrubber_color = 12;

    public static int StyledPlayerControlView_scrubber_disabled_size = 13;

    public static int StyledPlayerControlView_scrubber_dragged_size = 14;

    public static int StyledPlayerControlView_scrubber_drawable = 15;

    public static int StyledPlayerControlView_scrubber_enabled_size = 16;

    public static int StyledPlayerControlView_show_fastforward_button = 17;

    public static int StyledPlayerControlView_show_next_button = 18;

    public static int StyledPlayerControlView_show_previous_button = 19;

    public static int StyledPlayerControlView_show_rewind_button = 20;

    public static int StyledPlayerControlView_show_shuffle_button = 21;

    public static int StyledPlayerControlView_show_subtitle_button = 22;

    public static int StyledPlayerControlView_show_timeout = 23;

    public static int StyledPlayerControlView_show_vr_button = 24;

    public static int StyledPlayerControlView_time_bar_min_update_interval = 25;

    public static int StyledPlayerControlView_touch_target_height = 26;

    public static int StyledPlayerControlView_unplayed_color = 27;

    public static int[] StyledPlayerView;

    public static int StyledPlayerView_ad_marker_color = 0;

    public static int StyledPlayerView_ad_marker_width = 1;

    public static int StyledPlayerView_animation_enabled = 2;

    public static int StyledPlayerView_auto_show = 3;

    public static int StyledPlayerView_bar_gravity = 4;

    public static int StyledPlayerView_bar_height = 5;

    public static int StyledPlayerView_buffered_color = 6;

    public static int StyledPlayerView_controller_layout_id = 7;

    public static int StyledPlayerView_default_artwork = 8;

    public static int StyledPlayerView_fastforward_increment = 9;

    public static int StyledPlayerView_hide_during_ads = 10;

    public static int StyledPlayerView_hide_on_touch = 11;

    public static int StyledPlayerView_keep_content_on_player_reset = 12;

    public static int StyledPlayerView_played_ad_marker_color = 13;

    public static int StyledPlayerView_played_color = 14;

    public static int StyledPlayerView_player_layout_id = 15;

    public static int StyledPlayerView_repeat_toggle_modes = 16;

    public static int StyledPlayerView_resize_mode = 17;

    public static int StyledPlayerView_rewind_increment = 18;

    public static int StyledPlayerView_scrubber_color = 19;

    public static int StyledPlayerView_scrubber_disabled_size = 20;

    public static int StyledPlayerView_scrubber_dragged_size = 21;

    public static int StyledPlayerView_scrubber_drawable = 22;

    public static int StyledPlayerView_scrubber_enabled_size = 23;

    public static int StyledPlayerView_show_buffering = 24;

    public static int StyledPlayerView_show_shuffle_button = 25;

    public static int StyledPlayerView_show_subtitle_button = 26;

    public static int StyledPlayerView_show_timeout = 27;

    public static int StyledPlayerView_show_vr_button = 28;

    public static int StyledPlayerView_shutter_background_color = 29;

    public static int StyledPlayerView_surface_type = 30;

    public static int StyledPlayerView_time_bar_min_update_interval = 31;

    public static int StyledPlayerView_touch_target_height = 32;

    public static int StyledPlayerView_unplayed_color = 33;

    public static int StyledPlayerView_use_artwork = 34;

    public static int StyledPlayerView_use_controller = 35;

    public static int StyledPlayerView_use_sensor_rotation = 36;

    private styleable() {}

    static {
      AspectRatioFrameLayout = new int[] {0x7f020012};
      DefaultTimeBar = new int[] {0x7f020000, 0x7f020001, 0x7f020005, 0x7f020006, 0x7f020007, 0x7f02000e, 0x7f02000f, 0x7f020014, 0x7f020015, 0x7f020016, 0x7f020017, 0x7f020018, 0x7f020025, 0x7f020026};
      PlayerControlView = new int[] {0x7f020000, 0x7f020001, 0x7f020005, 0x7f020006, 0x7f020007, 0x7f020008, 0x7f02000a, 0x7f02000e, 0x7f02000f, 0x7f020011, 0x7f020013, 0x7f020014, 0x7f020015, 0x7f020016, 0x7f020017, 0x7f020018, 0x7f02001a, 0x7f02001b, 0x7f02001c, 0x7f02001d, 0x7f02001e, 0x7f020020, 0x7f020024, 0x7f020025, 0x7f020026};
      PlayerView = new int[] {0x7f020000, 0x7f020001, 0x7f020003, 0x7f020006, 0x7f020007, 0x7f020008, 0x7f020009, 0x7f02000a, 0x7f02000b, 0x7f02000c, 0x7f02000d, 0x7f02000e, 0x7f02000f, 0x7f020010, 0x7f020011, 0x7f020012, 0x7f020013, 0x7f020014, 0x7f020015, 0x7f020016, 0x7f020017, 0x7f020018, 0x7f020019, 0x7f02001e, 0x7f020020, 0x7f020022, 0x7f020023, 0x7f020024, 0x7f020025, 0x7f020026, 0x7f020027, 0x7f020028, 0x7f020029};
      StyledPlayerControlView = new int[] {0x7f020000, 0x7f020001, 0x7f020002, 0x7f020005, 0x7f020006, 0x7f020007, 0x7f020008, 0x7f02000a, 0x7f02000e, 0x7f02000f, 0x7f020011, 0x7f020013, 0x7f020014, 0x7f020015, 0x7f020016, 0x7f020017, 0x7f020018, 0x7f02001a, 0x7f02001b, 0x7f02001c, 0x7f02001d, 0x7f02001e, 0x7f02001f, 0x7f020020, 0x7f020021, 0x7f020024, 0x7f020025, 0x7f020026};
      StyledPlayerView = new int[] {0x7f020000, 0x7f020001, 0x7f020002, 0x7f020003, 0x7f020005, 0x7f020006, 0x7f020007, 0x7f020008, 0x7f020009, 0x7f02000a, 0x7f02000b, 0x7f02000c, 0x7f02000d, 0x7f02000e, 0x7f02000f, 0x7f020010, 0x7f020011, 0x7f020012, 0x7f020013, 0x7f020014, 0x7f020015, 0x7f020016, 0x7f020017, 0x7f020018, 0x7f020019, 0x7f02001e, 0x7f02001f, 0x7f020020, 0x7f020021, 0x7f020022, 0x7f020023, 0x7f020024, 0x7f020025, 0x7f020026, 0x7f020027, 0x7f020028, 0x7f020029};
    }
  }

  public static final class xml {
    public static int backup_rules = 0x7f100000;

    public static int data_extraction_rules = 0x7f100001;

    private xml() {}
  }
}
