package com.raldenor.frxxz;

public final class R
{
    private R()
    {
    }

    public static final class attr
    {
        private attr()
        {
        }
        public static int ad_marker_color = 2130837504;
        public static int ad_marker_width = 2130837505;
        public static int animation_enabled = 2130837506;
        public static int auto_show = 2130837507;
        public static int backgroundTint = 2130837508;
        public static int bar_gravity = 2130837509;
        public static int bar_height = 2130837510;
        public static int buffered_color = 2130837511;
        public static int controller_layout_id = 2130837512;
        public static int default_artwork = 2130837513;
        public static int fastforward_increment = 2130837514;
        public static int hide_during_ads = 2130837515;
        public static int hide_on_touch = 2130837516;
        public static int keep_content_on_player_reset = 2130837517;
        public static int played_ad_marker_color = 2130837518;
        public static int played_color = 2130837519;
        public static int player_layout_id = 2130837520;
        public static int repeat_toggle_modes = 2130837521;
        public static int resize_mode = 2130837522;
        public static int rewind_increment = 2130837523;
        public static int scrubber_color = 2130837524;
        public static int scrubber_disabled_size = 2130837525;
        public static int scrubber_dragged_size = 2130837526;
        public static int scrubber_drawable = 2130837527;
        public static int scrubber_enabled_size = 2130837528;
        public static int show_buffering = 2130837529;
        public static int show_fastforward_button = 2130837530;
        public static int show_next_button = 2130837531;
        public static int show_previous_button = 2130837532;
        public static int show_rewind_button = 2130837533;
        public static int show_shuffle_button = 2130837534;
        public static int show_subtitle_button = 2130837535;
        public static int show_timeout = 2130837536;
        public static int show_vr_button = 2130837537;
        public static int shutter_background_color = 2130837538;
        public static int surface_type = 2130837539;
        public static int time_bar_min_update_interval = 2130837540;
        public static int touch_target_height = 2130837541;
        public static int unplayed_color = 2130837542;
        public static int use_artwork = 2130837543;
        public static int use_controller = 2130837544;
        public static int use_sensor_rotation = 2130837545;
    }

    public static final class layout
    {
        private layout()
        {
        }
        public static int activity_crash_dialog = 2131296256;
        public static int activity_main = 2131296257;
        public static int activity_splash = 2131296258;
        public static int dialog_normal_layout = 2131296259;
        public static int dialog_pay_layout = 2131296260;
        public static int exo_list_divider = 2131296261;
        public static int exo_player_control_view = 2131296262;
        public static int exo_player_view = 2131296263;
        public static int exo_styled_player_control_ffwd_button = 2131296264;
        public static int exo_styled_player_control_rewind_button = 2131296265;
        public static int exo_styled_player_control_view = 2131296266;
        public static int exo_styled_player_view = 2131296267;
        public static int exo_styled_settings_list = 2131296268;
        public static int exo_styled_settings_list_item = 2131296269;
        public static int exo_styled_sub_settings_list_item = 2131296270;
        public static int exo_track_selection_dialog = 2131296271;
        public static int fragment_agree = 2131296272;
        public static int fragment_agree_noble = 2131296273;
        public static int fragment_bindphone = 2131296274;
        public static int fragment_changepassword = 2131296275;
        public static int fragment_login = 2131296276;
        public static int fragment_loginphone = 2131296277;
        public static int fragment_loginprogress = 2131296278;
        public static int fragment_permission = 2131296279;
        public static int fragment_regist = 2131296280;
        public static int fragment_registaccount1 = 2131296281;
        public static int fragment_registresult1 = 2131296282;
        public static int fragment_selectpaytype = 2131296283;
        public static int fragment_usercenter = 2131296284;
        public static int fragment_userverify = 2131296285;
        public static int fragment_xieyi = 2131296286;
        public static int layout_home = 2131296287;
        public static int qk_game_view_loading = 2131296288;
    }

    public static final class style
    {
        private style()
        {
        }
        public static int CustomDialog = 2131623936;
        public static int ExoMediaButton = 2131623937;
        public static int ExoMediaButton_FastForward = 2131623938;
        public static int ExoMediaButton_Next = 2131623939;
        public static int ExoMediaButton_Pause = 2131623940;
        public static int ExoMediaButton_Play = 2131623941;
        public static int ExoMediaButton_Previous = 2131623942;
        public static int ExoMediaButton_Rewind = 2131623943;
        public static int ExoMediaButton_VR = 2131623944;
        public static int ExoStyledControls = 2131623945;
        public static int ExoStyledControls_Button = 2131623946;
        public static int ExoStyledControls_Button_Bottom = 2131623947;
        public static int ExoStyledControls_Button_Bottom_AudioTrack = 2131623948;
        public static int ExoStyledControls_Button_Bottom_CC = 2131623949;
        public static int ExoStyledControls_Button_Bottom_FullScreen = 2131623950;
        public static int ExoStyledControls_Button_Bottom_OverflowHide = 2131623951;
        public static int ExoStyledControls_Button_Bottom_OverflowShow = 2131623952;
        public static int ExoStyledControls_Button_Bottom_PlaybackSpeed = 2131623953;
        public static int ExoStyledControls_Button_Bottom_RepeatToggle = 2131623954;
        public static int ExoStyledControls_Button_Bottom_Settings = 2131623955;
        public static int ExoStyledControls_Button_Bottom_Shuffle = 2131623956;
        public static int ExoStyledControls_Button_Bottom_VR = 2131623957;
        public static int ExoStyledControls_Button_Center = 2131623958;
        public static int ExoStyledControls_Button_Center_FfwdWithAmount = 2131623959;
        public static int ExoStyledControls_Button_Center_Next = 2131623960;
        public static int ExoStyledControls_Button_Center_PlayPause = 2131623961;
        public static int ExoStyledControls_Button_Center_Previous = 2131623962;
        public static int ExoStyledControls_Button_Center_RewWithAmount = 2131623963;
        public static int ExoStyledControls_ButtonText = 2131623964;
        public static int ExoStyledControls_TimeBar = 2131623965;
        public static int ExoStyledControls_TimeText = 2131623966;
        public static int ExoStyledControls_TimeText_Duration = 2131623967;
        public static int ExoStyledControls_TimeText_Position = 2131623968;
        public static int ExoStyledControls_TimeText_Separator = 2131623969;
        public static int MAgreementDialogTheme = 2131623970;
        public static int MyLoginDialogTheme = 2131623971;
        public static int TxFullScreenTheme = 2131623972;
        public static int qk_game_style_loading = 2131623973;
    }

    public static final class mipmap
    {
        private mipmap()
        {
        }
        public static int ic_launcher = 2131361792;
        public static int ic_launcher_round = 2131361793;
    }

    public static final class id
    {
        private id()
        {
        }
        public static int FrameLayout1 = 2131165184;
        public static int activity_splash = 2131165185;
        public static int all = 2131165186;
        public static int always = 2131165187;
        public static int appCenter = 2131165188;
        public static int bindphone_cancel_btn = 2131165189;
        public static int bindphone_codeTip_txt = 2131165190;
        public static int bindphone_code_ipt = 2131165191;
        public static int bindphone_commit_btn = 2131165192;
        public static int bindphone_getcode_btn = 2131165193;
        public static int bindphone_phoneTip_txt = 2131165194;
        public static int bindphone_phone_ipt = 2131165195;
        public static int bindphone_tmp_LinearLauout2 = 2131165196;
        public static int bindphone_tmp_LinearLayout1 = 2131165197;
        public static int bindphone_tmp_frameLayout = 2131165198;
        public static int bindphone_tmp_imageView1 = 2131165199;
        public static int bindphone_tmp_linearlayout3 = 2131165200;
        public static int bindphone_tmp_linearlayout4 = 2131165201;
        public static int bindphone_tmp_linearlayout6 = 2131165202;
        public static int bindphone_tmp_textView1 = 2131165203;
        public static int bindphone_tmp_textview2 = 2131165204;
        public static int bindphone_tmp_textview3 = 2131165205;
        public static int bottom = 2131165206;
        public static int btn_agree_cancel = 2131165207;
        public static int btn_agree_confirm = 2131165208;
        public static int btn_permi_confirm = 2131165209;
        public static int button = 2131165210;
        public static int button2 = 2131165211;
        public static int button3 = 2131165212;
        public static int cb_agreeN_1 = 2131165213;
        public static int cb_agreeN_2 = 2131165214;
        public static int center = 2131165215;
        public static int changepw_cancel_btn = 2131165216;
        public static int changepw_cancel_btn2 = 2131165217;
        public static int changepw_commit_btn = 2131165218;
        public static int changepw_password1_ipt = 2131165219;
        public static int changepw_password2_ipt = 2131165220;
        public static int changepw_password3_ipt = 2131165221;
        public static int changepw_pw1Tip_txt = 2131165222;
        public static int changepw_pw2Tip_txt = 2131165223;
        public static int changepw_pw3Tip_txt = 2131165224;
        public static int changepw_tmp_LinearLauout2 = 2131165225;
        public static int changepw_tmp_LinearLayout1 = 2131165226;
        public static int changepw_tmp_frameLayout = 2131165227;
        public static int changepw_tmp_imageView1 = 2131165228;
        public static int changepw_tmp_linearlayout3 = 2131165229;
        public static int changepw_tmp_linearlayout4 = 2131165230;
        public static int changepw_tmp_linearlayout6 = 2131165231;
        public static int changepw_tmp_textView1 = 2131165232;
        public static int changepw_tmp_textview2 = 2131165233;
        public static int changepw_tmp_textview3 = 2131165234;
        public static int changepw_tmp_textview4 = 2131165235;
        public static int closedebug = 2131165236;
        public static int content = 2131165237;
        public static int content_login = 2131165238;
        public static int divider = 2131165239;
        public static int exo_ad_overlay = 2131165240;
        public static int exo_artwork = 2131165241;
        public static int exo_audio_track = 2131165242;
        public static int exo_basic_controls = 2131165243;
        public static int exo_bottom_bar = 2131165244;
        public static int exo_buffering = 2131165245;
        public static int exo_center_controls = 2131165246;
        public static int exo_check = 2131165247;
        public static int exo_content_frame = 2131165248;
        public static int exo_controller = 2131165249;
        public static int exo_controller_placeholder = 2131165250;
        public static int exo_controls_background = 2131165251;
        public static int exo_duration = 2131165252;
        public static int exo_error_message = 2131165253;
        public static int exo_extra_controls = 2131165254;
        public static int exo_extra_controls_scroll_view = 2131165255;
        public static int exo_ffwd = 2131165256;
        public static int exo_ffwd_with_amount = 2131165257;
        public static int exo_fullscreen = 2131165258;
        public static int exo_icon = 2131165259;
        public static int exo_main_text = 2131165260;
        public static int exo_minimal_controls = 2131165261;
        public static int exo_minimal_fullscreen = 2131165262;
        public static int exo_next = 2131165263;
        public static int exo_overflow_hide = 2131165264;
        public static int exo_overflow_show = 2131165265;
        public static int exo_overlay = 2131165266;
        public static int exo_pause = 2131165267;
        public static int exo_play = 2131165268;
        public static int exo_play_pause = 2131165269;
        public static int exo_playback_speed = 2131165270;
        public static int exo_position = 2131165271;
        public static int exo_prev = 2131165272;
        public static int exo_progress = 2131165273;
        public static int exo_progress_placeholder = 2131165274;
        public static int exo_repeat_toggle = 2131165275;
        public static int exo_rew = 2131165276;
        public static int exo_rew_with_amount = 2131165277;
        public static int exo_settings = 2131165278;
        public static int exo_settings_listview = 2131165279;
        public static int exo_shuffle = 2131165280;
        public static int exo_shutter = 2131165281;
        public static int exo_sub_text = 2131165282;
        public static int exo_subtitle = 2131165283;
        public static int exo_subtitles = 2131165284;
        public static int exo_text = 2131165285;
        public static int exo_time = 2131165286;
        public static int exo_track_selection_view = 2131165287;
        public static int exo_vr = 2131165288;
        public static int fill = 2131165289;
        public static int fit = 2131165290;
        public static int fixed_height = 2131165291;
        public static int fixed_width = 2131165292;
        public static int func_grid = 2131165293;
        public static int imageView3 = 2131165294;
        public static int img_agreeN_back = 2131165295;
        public static int img_agree_back = 2131165296;
        public static int img_login_back = 2131165297;
        public static int img_permi_back = 2131165298;
        public static int img_progress_back = 2131165299;
        public static int login_nameTip_txt = 2131165300;
        public static int login_name_ipt = 2131165301;
        public static int login_pwTip_txt = 2131165302;
        public static int login_pw_ipt = 2131165303;
        public static int login_signin_btn = 2131165304;
        public static int login_tophone_txt = 2131165305;
        public static int login_toregist_txt = 2131165306;
        public static int loginphone_backLogin_txt = 2131165307;
        public static int loginphone_codeTip_txt = 2131165308;
        public static int loginphone_code_ipt = 2131165309;
        public static int loginphone_hasAccount_txt = 2131165310;
        public static int loginphone_login_btn = 2131165311;
        public static int loginphone_phoneTip_txt = 2131165312;
        public static int loginphone_phone_ipt = 2131165313;
        public static int loginphone_tb_getcode = 2131165314;
        public static int loginphone_tmp_imageview1 = 2131165315;
        public static int loginphone_tmp_linelayout2 = 2131165316;
        public static int loginphone_tmp_linelayout4 = 2131165317;
        public static int loginphone_tt_txt = 2131165318;
        public static int loginpro_confirm_Txt = 2131165319;
        public static int loginpro_confirm_btn = 2131165320;
        public static int loginpro_progress_pb = 2131165321;
        public static int loginpro_welcome_txt = 2131165322;
        public static int message = 2131165323;
        public static int negativeTextView = 2131165324;
        public static int never = 2131165325;
        public static int none = 2131165326;
        public static int one = 2131165327;
        public static int packContent = 2131165328;
        public static int paytype_cancel_btn = 2131165329;
        public static int paytype_tmp_LinearLayout1 = 2131165330;
        public static int paytype_tmp_frameLayout = 2131165331;
        public static int paytype_tmp_imageView1 = 2131165332;
        public static int paytype_tmp_linearlayout4 = 2131165333;
        public static int paytype_tmp_linearlayout6 = 2131165334;
        public static int paytype_tmp_textView1 = 2131165335;
        public static int paytype_toalipay_btn = 2131165336;
        public static int paytype_towebchat_btn = 2131165337;
        public static int positiveTextView = 2131165338;
        public static int qk_img_loading = 2131165339;
        public static int reg_Agree_cb = 2131165340;
        public static int reg_accountTip_txt = 2131165341;
        public static int reg_backLogin_txt = 2131165342;
        public static int reg_hasAccount_txt = 2131165343;
        public static int reg_name_ipt = 2131165344;
        public static int reg_needRealName_txt = 2131165345;
        public static int reg_pwTip_txt = 2131165346;
        public static int reg_pw_ipt = 2131165347;
        public static int reg_realNameTip_txt = 2131165348;
        public static int reg_realName_ipt = 2131165349;
        public static int reg_realNumTip_txt = 2131165350;
        public static int reg_realNum_ipt = 2131165351;
        public static int reg_regist_btn = 2131165352;
        public static int reg_repeatTip_txt = 2131165353;
        public static int reg_repeat_ipt = 2131165354;
        public static int reg_xieyi1_txt = 2131165355;
        public static int reg_xieyi2_txt = 2131165356;
        public static int regacc_accountTip_txt = 2131165357;
        public static int regacc_backLogin_txt = 2131165358;
        public static int regacc_hasAccount_txt = 2131165359;
        public static int regacc_name_ipt = 2131165360;
        public static int regacc_pwTip_txt = 2131165361;
        public static int regacc_pw_ipt = 2131165362;
        public static int regacc_regist_btn = 2131165363;
        public static int regacc_regist_btn2 = 2131165364;
        public static int regacc_repeatTip_txt = 2131165365;
        public static int regacc_repeat_ipt = 2131165366;
        public static int regacc_tmp_LinearLauout2 = 2131165367;
        public static int regacc_tmp_LinearLayout1 = 2131165368;
        public static int regacc_tmp_frameLayout = 2131165369;
        public static int regacc_tmp_imageView1 = 2131165370;
        public static int regacc_tmp_linearlayout3 = 2131165371;
        public static int regacc_tmp_linearlayout4 = 2131165372;
        public static int regacc_tmp_linearlayout6 = 2131165373;
        public static int regacc_tmp_linelayout5 = 2131165374;
        public static int regacc_tmp_textView1 = 2131165375;
        public static int regacc_tmp_textview2 = 2131165376;
        public static int regacc_tmp_textview3 = 2131165377;
        public static int regacc_tmp_textview4 = 2131165378;
        public static int regres_accountTip_txt = 2131165379;
        public static int regres_enter_btn = 2131165380;
        public static int regres_name_ipt = 2131165381;
        public static int regres_pwTip_txt = 2131165382;
        public static int regres_pw_ipt = 2131165383;
        public static int regres_save_screen = 2131165384;
        public static int regres_tmp_LinearLauout2 = 2131165385;
        public static int regres_tmp_LinearLayout1 = 2131165386;
        public static int regres_tmp_frameLayout = 2131165387;
        public static int regres_tmp_imageView1 = 2131165388;
        public static int regres_tmp_linearlayout3 = 2131165389;
        public static int regres_tmp_linearlayout6 = 2131165390;
        public static int regres_tmp_textView1 = 2131165391;
        public static int regres_tmp_textview2 = 2131165392;
        public static int regres_tmp_textview3 = 2131165393;
        public static int spherical_gl_surface_view = 2131165394;
        public static int surface_view = 2131165395;
        public static int textView = 2131165396;
        public static int textView2 = 2131165397;
        public static int textView3 = 2131165398;
        public static int textView4 = 2131165399;
        public static int textView6 = 2131165400;
        public static int textView7 = 2131165401;
        public static int textView_tmp1 = 2131165402;
        public static int textView_tmp2 = 2131165403;
        public static int textView_tmp3 = 2131165404;
        public static int textView_tmp4 = 2131165405;
        public static int textView_tmp5 = 2131165406;
        public static int text_verify = 2131165407;
        public static int texture_view = 2131165408;
        public static int title = 2131165409;
        public static int tx_debug_layout = 2131165410;
        public static int tx_frag_container = 2131165411;
        public static int tx_main_age = 2131165412;
        public static int tx_main_bg = 2131165413;
        public static int tx_main_layout = 2131165414;
        public static int tx_main_login = 2131165415;
        public static int tx_main_progress = 2131165416;
        public static int tx_main_update = 2131165417;
        public static int tx_main_vedio = 2131165418;
        public static int txpay_close = 2131165419;
        public static int txpay_layout = 2131165420;
        public static int txt_agreeN_content = 2131165421;
        public static int txt_agreeN_content2 = 2131165422;
        public static int txt_agreeN_title = 2131165423;
        public static int txt_agreeN_title2 = 2131165424;
        public static int txt_agreeN_title4 = 2131165425;
        public static int txt_agree_cancelTxt = 2131165426;
        public static int txt_agree_confirmTxt = 2131165427;
        public static int txt_agree_content = 2131165428;
        public static int txt_agree_title = 2131165429;
        public static int txt_permi_confirmTxt = 2131165430;
        public static int txt_permi_content = 2131165431;
        public static int txt_permi_title = 2131165432;
        public static int usercenter_account_ipt = 2131165433;
        public static int usercenter_bind_btn = 2131165434;
        public static int usercenter_bind_txt = 2131165435;
        public static int usercenter_cancel_btn = 2131165436;
        public static int usercenter_change_btn = 2131165437;
        public static int usercenter_concat_btn = 2131165438;
        public static int usercenter_custom_txt = 2131165439;
        public static int usercenter_exit_btn = 2131165440;
        public static int usercenter_tmp_LinearLauout2 = 2131165441;
        public static int usercenter_tmp_LinearLayout1 = 2131165442;
        public static int usercenter_tmp_frameLayout = 2131165443;
        public static int usercenter_tmp_imageView1 = 2131165444;
        public static int usercenter_tmp_linearlayout3 = 2131165445;
        public static int usercenter_tmp_linearlayout4 = 2131165446;
        public static int usercenter_tmp_linearlayout5 = 2131165447;
        public static int usercenter_tmp_linearlayout6 = 2131165448;
        public static int usercenter_tmp_linearlayout7 = 2131165449;
        public static int usercenter_tmp_textview2 = 2131165450;
        public static int usercenter_tmp_textview3 = 2131165451;
        public static int usercenter_tmp_textview6 = 2131165452;
        public static int usercenter_tt_txt = 2131165453;
        public static int usercenter_verify_btn = 2131165454;
        public static int verify_cancel_btn = 2131165455;
        public static int verify_cid_ipt = 2131165456;
        public static int verify_cid_txt = 2131165457;
        public static int verify_commit_btn = 2131165458;
        public static int verify_nameTip_txt = 2131165459;
        public static int verify_name_ipt = 2131165460;
        public static int verify_tmp_LinearLauout2 = 2131165461;
        public static int verify_tmp_LinearLayout1 = 2131165462;
        public static int verify_tmp_frameLayout = 2131165463;
        public static int verify_tmp_imageView1 = 2131165464;
        public static int verify_tmp_linearlayout3 = 2131165465;
        public static int verify_tmp_linearlayout6 = 2131165466;
        public static int verify_tmp_textView1 = 2131165467;
        public static int verify_tmp_textview2 = 2131165468;
        public static int verify_tmp_textview3 = 2131165469;
        public static int video_decoder_gl_surface_view = 2131165470;
        public static int when_playing = 2131165471;
        public static int xieyi_back = 2131165472;
        public static int xieyi_close_iv = 2131165473;
        public static int xieyi_content_txt = 2131165474;
        public static int xieyi_title_txt = 2131165475;
        public static int zoom = 2131165476;
    }

    public static final class drawable
    {
        private drawable()
        {
        }
        public static int ageicon = 2131034113;
        public static int bg = 2131034114;
        public static int checkbox_01 = 2131034115;
        public static int denglu_2 = 2131034116;
        public static int denglu_black = 2131034117;
        public static int denglu_gray = 2131034118;
        public static int denglu_orange = 2131034119;
        public static int denglu_selector = 2131034120;
        public static int ditu_01 = 2131034121;
        public static int ditu_02 = 2131034122;
        public static int ditu_03 = 2131034123;
        public static int ditu_05 = 2131034124;
        public static int dl_xytc_01 = 2131034125;
        public static int dl_xytc_02 = 2131034126;
        public static int dl_xytco_01 = 2131034127;
        public static int exo_controls_fastforward = 2131034128;
        public static int exo_controls_fullscreen_enter = 2131034129;
        public static int exo_controls_fullscreen_exit = 2131034130;
        public static int exo_controls_next = 2131034131;
        public static int exo_controls_pause = 2131034132;
        public static int exo_controls_play = 2131034133;
        public static int exo_controls_previous = 2131034134;
        public static int exo_controls_repeat_all = 2131034135;
        public static int exo_controls_repeat_off = 2131034136;
        public static int exo_controls_repeat_one = 2131034137;
        public static int exo_controls_rewind = 2131034138;
        public static int exo_controls_shuffle_off = 2131034139;
        public static int exo_controls_shuffle_on = 2131034140;
        public static int exo_controls_vr = 2131034141;
        public static int exo_edit_mode_logo = 2131034142;
        public static int exo_ic_audiotrack = 2131034143;
        public static int exo_ic_check = 2131034144;
        public static int exo_ic_chevron_left = 2131034145;
        public static int exo_ic_chevron_right = 2131034146;
        public static int exo_ic_default_album_image = 2131034147;
        public static int exo_ic_forward = 2131034148;
        public static int exo_ic_fullscreen_enter = 2131034149;
        public static int exo_ic_fullscreen_exit = 2131034150;
        public static int exo_ic_pause_circle_filled = 2131034151;
        public static int exo_ic_play_circle_filled = 2131034152;
        public static int exo_ic_rewind = 2131034153;
        public static int exo_ic_settings = 2131034154;
        public static int exo_ic_skip_next = 2131034155;
        public static int exo_ic_skip_previous = 2131034156;
        public static int exo_ic_speed = 2131034157;
        public static int exo_ic_subtitle_off = 2131034158;
        public static int exo_ic_subtitle_on = 2131034159;
        public static int exo_icon_circular_play = 2131034160;
        public static int exo_icon_fastforward = 2131034161;
        public static int exo_icon_fullscreen_enter = 2131034162;
        public static int exo_icon_fullscreen_exit = 2131034163;
        public static int exo_icon_next = 2131034164;
        public static int exo_icon_pause = 2131034165;
        public static int exo_icon_play = 2131034166;
        public static int exo_icon_previous = 2131034167;
        public static int exo_icon_repeat_all = 2131034168;
        public static int exo_icon_repeat_off = 2131034169;
        public static int exo_icon_repeat_one = 2131034170;
        public static int exo_icon_rewind = 2131034171;
        public static int exo_icon_shuffle_off = 2131034172;
        public static int exo_icon_shuffle_on = 2131034173;
        public static int exo_icon_stop = 2131034174;
        public static int exo_icon_vr = 2131034175;
        public static int exo_notification_fastforward = 2131034176;
        public static int exo_notification_next = 2131034177;
        public static int exo_notification_pause = 2131034178;
        public static int exo_notification_play = 2131034179;
        public static int exo_notification_previous = 2131034180;
        public static int exo_notification_rewind = 2131034181;
        public static int exo_notification_small_icon = 2131034182;
        public static int exo_notification_stop = 2131034183;
        public static int exo_rounded_rectangle = 2131034184;
        public static int exo_styled_controls_audiotrack = 2131034185;
        public static int exo_styled_controls_check = 2131034186;
        public static int exo_styled_controls_fastforward = 2131034187;
        public static int exo_styled_controls_fullscreen_enter = 2131034188;
        public static int exo_styled_controls_fullscreen_exit = 2131034189;
        public static int exo_styled_controls_next = 2131034190;
        public static int exo_styled_controls_overflow_hide = 2131034191;
        public static int exo_styled_controls_overflow_show = 2131034192;
        public static int exo_styled_controls_pause = 2131034193;
        public static int exo_styled_controls_play = 2131034194;
        public static int exo_styled_controls_previous = 2131034195;
        public static int exo_styled_controls_repeat_all = 2131034196;
        public static int exo_styled_controls_repeat_off = 2131034197;
        public static int exo_styled_controls_repeat_one = 2131034198;
        public static int exo_styled_controls_rewind = 2131034199;
        public static int exo_styled_controls_settings = 2131034200;
        public static int exo_styled_controls_shuffle_off = 2131034201;
        public static int exo_styled_controls_shuffle_on = 2131034202;
        public static int exo_styled_controls_speed = 2131034203;
        public static int exo_styled_controls_subtitle_off = 2131034204;
        public static int exo_styled_controls_subtitle_on = 2131034205;
        public static int exo_styled_controls_vr = 2131034206;
        public static int facebook_btn_login = 2131034207;
        public static int game_logo = 2131034208;
        public static int goolge_btn_login = 2131034209;
        public static int hu_rotate_img = 2131034210;
        public static int ic_launcher = 2131034211;
        public static int ic_launcher_background = 2131034212;
        public static int ic_launcher_foreground = 2131034213;
        public static int login_bg = 2131034214;
        public static int naver_btn_login = 2131034215;
        public static int qk_game_load01 = 2131034216;
        public static int qk_game_load02 = 2131034217;
        public static int qk_game_load03 = 2131034218;
        public static int qk_game_load04 = 2131034219;
        public static int qk_game_load05 = 2131034220;
        public static int qk_game_load06 = 2131034221;
        public static int qk_game_load07 = 2131034222;
        public static int qk_game_load08 = 2131034223;
        public static int qk_game_loadbg = 2131034224;
        public static int qk_game_loading = 2131034225;
        public static int round_button = 2131034226;
        public static int sekuai = 2131034227;
        public static int splash = 2131034228;
        public static int splash_p = 2131034229;
        public static int textview_border = 2131034230;
        public static int tgan_dt_01 = 2131034231;
        public static int tx_pub_avatar = 2131034232;
        public static int tx_pub_close = 2131034233;
        public static int tx_pub_icon = 2131034234;
        public static int tx_pub_login_bg = 2131034235;
        public static int tx_pub_logo = 2131034236;
        public static int ty_xuanku_ditu_01 = 2131034237;
        public static int yw_game_float_menu_bg = 2131034238;
        public static int yw_game_menu_black_bg = 2131034239;
        public static int yw_menu_account = 2131034240;
        public static int yw_menu_kefu = 2131034241;
        public static int yw_menu_msg = 2131034242;
        public static int ywgame_floatmenu_gift = 2131034243;
        public static int ywgame_floatmenu_user = 2131034244;
    }

    public static final class color
    {
        private color()
        {
        }
        public static int black = 2130903040;
        public static int blue_grey_500 = 2130903041;
        public static int blue_grey_600 = 2130903042;
        public static int blue_grey_700 = 2130903043;
        public static int blue_grey_800 = 2130903044;
        public static int blue_grey_900 = 2130903045;
        public static int colorAccent = 2130903046;
        public static int colorPrimary = 2130903047;
        public static int colorPrimaryDark = 2130903048;
        public static int colorPrimaryVariant = 2130903049;
        public static int exo_black_opacity_60 = 2130903050;
        public static int exo_black_opacity_70 = 2130903051;
        public static int exo_bottom_bar_background = 2130903052;
        public static int exo_edit_mode_background_color = 2130903053;
        public static int exo_error_message_background_color = 2130903054;
        public static int exo_styled_error_message_background = 2130903055;
        public static int exo_white = 2130903056;
        public static int exo_white_opacity_70 = 2130903057;
        public static int purple_200 = 2130903058;
        public static int purple_500 = 2130903059;
        public static int purple_700 = 2130903060;
        public static int teal_200 = 2130903061;
        public static int teal_700 = 2130903062;
        public static int tx_black = 2130903063;
        public static int tx_colorPrimaryVariant = 2130903064;
        public static int tx_purple_200 = 2130903065;
        public static int tx_purple_500 = 2130903066;
        public static int tx_purple_700 = 2130903067;
        public static int tx_teal_200 = 2130903068;
        public static int tx_teal_700 = 2130903069;
        public static int tx_white = 2130903070;
        public static int white = 2130903071;
    }

    public static final class font
    {
        private font()
        {
        }
        public static int roboto_medium_numbers = 2131099648;
    }

    public static final class raw
    {
        private raw()
        {
        }
        public static int video_drama = 2131492864;
    }

    public static final class dimen
    {
        private dimen()
        {
        }
        public static int exo_error_message_height = 2130968576;
        public static int exo_error_message_margin_bottom = 2130968577;
        public static int exo_error_message_text_padding_horizontal = 2130968578;
        public static int exo_error_message_text_padding_vertical = 2130968579;
        public static int exo_error_message_text_size = 2130968580;
        public static int exo_icon_horizontal_margin = 2130968581;
        public static int exo_icon_padding = 2130968582;
        public static int exo_icon_padding_bottom = 2130968583;
        public static int exo_icon_size = 2130968584;
        public static int exo_icon_text_size = 2130968585;
        public static int exo_media_button_height = 2130968586;
        public static int exo_media_button_width = 2130968587;
        public static int exo_setting_width = 2130968588;
        public static int exo_settings_height = 2130968589;
        public static int exo_settings_icon_size = 2130968590;
        public static int exo_settings_main_text_size = 2130968591;
        public static int exo_settings_offset = 2130968592;
        public static int exo_settings_sub_text_size = 2130968593;
        public static int exo_settings_text_height = 2130968594;
        public static int exo_small_icon_height = 2130968595;
        public static int exo_small_icon_horizontal_margin = 2130968596;
        public static int exo_small_icon_padding_horizontal = 2130968597;
        public static int exo_small_icon_padding_vertical = 2130968598;
        public static int exo_small_icon_width = 2130968599;
        public static int exo_styled_bottom_bar_height = 2130968600;
        public static int exo_styled_bottom_bar_margin_top = 2130968601;
        public static int exo_styled_bottom_bar_time_padding = 2130968602;
        public static int exo_styled_controls_padding = 2130968603;
        public static int exo_styled_minimal_controls_margin_bottom = 2130968604;
        public static int exo_styled_progress_bar_height = 2130968605;
        public static int exo_styled_progress_dragged_thumb_size = 2130968606;
        public static int exo_styled_progress_enabled_thumb_size = 2130968607;
        public static int exo_styled_progress_layout_height = 2130968608;
        public static int exo_styled_progress_margin_bottom = 2130968609;
        public static int exo_styled_progress_touch_target_height = 2130968610;
    }

    public static final class string
    {
        private string()
        {
        }
        public static int apk_agreeN_agree = 2131558400;
        public static int apk_agreeN_refuse = 2131558401;
        public static int apk_agreeN_title = 2131558402;
        public static int apk_agreeN_title2 = 2131558403;
        public static int apk_agreeN_title3 = 2131558404;
        public static int apk_agree_and = 2131558405;
        public static int apk_agree_please = 2131558406;
        public static int apk_agree_read = 2131558407;
        public static int apk_agree_xiyi1 = 2131558408;
        public static int apk_agree_xiyi2 = 2131558409;
        public static int apk_agreement_check_1 = 2131558410;
        public static int apk_agreement_check_2 = 2131558411;
        public static int apk_agreement_force_tip = 2131558412;
        public static int apk_agreement_tips_0 = 2131558413;
        public static int apk_alert_basecancel = 2131558414;
        public static int apk_alert_baseconfirm = 2131558415;
        public static int apk_alert_basemsg = 2131558416;
        public static int apk_alert_basetitle = 2131558417;
        public static int apk_chat_err_0 = 2131558418;
        public static int apk_chat_err_1 = 2131558419;
        public static int apk_chat_err_2 = 2131558420;
        public static int apk_chat_tips_0 = 2131558421;
        public static int apk_clearchache_fail = 2131558422;
        public static int apk_clearchache_success = 2131558423;
        public static int apk_exit_cancel = 2131558424;
        public static int apk_exit_confirm = 2131558425;
        public static int apk_exit_msg = 2131558426;
        public static int apk_exit_title = 2131558427;
        public static int apk_login_failed = 2131558428;
        public static int apk_login_realname = 2131558429;
        public static int apk_login_tips_0 = 2131558430;
        public static int apk_login_tips_1 = 2131558431;
        public static int apk_login_tips_2 = 2131558432;
        public static int apk_login_young = 2131558433;
        public static int apk_logout_tips_0 = 2131558434;
        public static int apk_logout_tips_1 = 2131558435;
        public static int apk_logout_tips_2 = 2131558436;
        public static int apk_logout_tips_3 = 2131558437;
        public static int apk_logout_tips_4 = 2131558438;
        public static int apk_logout_tips_5 = 2131558439;
        public static int apk_logout_tips_6 = 2131558440;
        public static int apk_logout_tips_7 = 2131558441;
        public static int apk_logout_tips_8 = 2131558442;
        public static int apk_pay_err_0 = 2131558443;
        public static int apk_pay_wait = 2131558444;
        public static int apk_refuse2_msg = 2131558445;
        public static int apk_refuse_cancel = 2131558446;
        public static int apk_refuse_confirm = 2131558447;
        public static int apk_refuse_msg = 2131558448;
        public static int apk_refuse_title = 2131558449;
        public static int apk_regist_success = 2131558450;
        public static int apk_res_download_tips_0 = 2131558451;
        public static int apk_res_download_tips_1 = 2131558452;
        public static int apk_res_download_tips_2 = 2131558453;
        public static int apk_res_download_tips_3 = 2131558454;
        public static int apk_res_download_tips_4 = 2131558455;
        public static int apk_run_err_0 = 2131558456;
        public static int apk_run_err_1 = 2131558457;
        public static int apk_run_tips_0 = 2131558458;
        public static int apk_update_context_0 = 2131558459;
        public static int apk_update_context_1 = 2131558460;
        public static int apk_update_err_tips_0 = 2131558461;
        public static int apk_update_err_tips_1 = 2131558462;
        public static int apk_update_err_tips_3 = 2131558463;
        public static int apk_update_err_tips_4 = 2131558464;
        public static int apk_update_net_err_0 = 2131558465;
        public static int apk_update_net_err_1 = 2131558466;
        public static int apk_update_net_err_2 = 2131558467;
        public static int apk_update_net_err_3 = 2131558468;
        public static int apk_update_net_err_4 = 2131558469;
        public static int apk_upload_err_0 = 2131558470;
        public static int apk_webview_crash = 2131558471;
        public static int apk_xieyi_agree_content = 2131558472;
        public static int apk_xieyi_agree_link1 = 2131558473;
        public static int apk_xieyi_agree_link2 = 2131558474;
        public static int app_name = 2131558475;
        public static int audio_time_max = 2131558476;
        public static int change_wifi_tips_cancel = 2131558477;
        public static int change_wifi_tips_confirm = 2131558478;
        public static int change_wifi_tips_msg = 2131558479;
        public static int change_wifi_tips_title = 2131558480;
        public static int check_info_exit = 2131558481;
        public static int check_info_message = 2131558482;
        public static int check_info_setting = 2131558483;
        public static int check_info_title = 2131558484;
        public static int enter_game_step_1 = 2131558485;
        public static int enter_game_step_2 = 2131558486;
        public static int enter_game_step_3 = 2131558487;
        public static int enter_game_step_4 = 2131558488;
        public static int enter_game_step_5 = 2131558489;
        public static int enter_game_step_6 = 2131558490;
        public static int enter_game_step_7 = 2131558491;
        public static int exo_controls_cc_disabled_description = 2131558492;
        public static int exo_controls_cc_enabled_description = 2131558493;
        public static int exo_controls_custom_playback_speed = 2131558494;
        public static int exo_controls_fastforward_description = 2131558495;
        public static int exo_controls_fullscreen_enter_description = 2131558496;
        public static int exo_controls_fullscreen_exit_description = 2131558497;
        public static int exo_controls_hide = 2131558498;
        public static int exo_controls_next_description = 2131558499;
        public static int exo_controls_overflow_hide_description = 2131558500;
        public static int exo_controls_overflow_show_description = 2131558501;
        public static int exo_controls_pause_description = 2131558502;
        public static int exo_controls_play_description = 2131558503;
        public static int exo_controls_playback_speed = 2131558504;
        public static int exo_controls_playback_speed_normal = 2131558505;
        public static int exo_controls_previous_description = 2131558506;
        public static int exo_controls_repeat_all_description = 2131558507;
        public static int exo_controls_repeat_off_description = 2131558508;
        public static int exo_controls_repeat_one_description = 2131558509;
        public static int exo_controls_rewind_description = 2131558510;
        public static int exo_controls_seek_bar_description = 2131558511;
        public static int exo_controls_settings_description = 2131558512;
        public static int exo_controls_show = 2131558513;
        public static int exo_controls_shuffle_off_description = 2131558514;
        public static int exo_controls_shuffle_on_description = 2131558515;
        public static int exo_controls_stop_description = 2131558516;
        public static int exo_controls_time_placeholder = 2131558517;
        public static int exo_controls_vr_description = 2131558518;
        public static int exo_download_completed = 2131558519;
        public static int exo_download_description = 2131558520;
        public static int exo_download_downloading = 2131558521;
        public static int exo_download_failed = 2131558522;
        public static int exo_download_notification_channel_name = 2131558523;
        public static int exo_download_removing = 2131558524;
        public static int exo_item_list = 2131558525;
        public static int exo_track_bitrate = 2131558526;
        public static int exo_track_mono = 2131558527;
        public static int exo_track_resolution = 2131558528;
        public static int exo_track_role_alternate = 2131558529;
        public static int exo_track_role_closed_captions = 2131558530;
        public static int exo_track_role_commentary = 2131558531;
        public static int exo_track_role_supplementary = 2131558532;
        public static int exo_track_selection_auto = 2131558533;
        public static int exo_track_selection_none = 2131558534;
        public static int exo_track_selection_title_audio = 2131558535;
        public static int exo_track_selection_title_text = 2131558536;
        public static int exo_track_selection_title_video = 2131558537;
        public static int exo_track_stereo = 2131558538;
        public static int exo_track_surround = 2131558539;
        public static int exo_track_surround_5_point_1 = 2131558540;
        public static int exo_track_surround_7_point_1 = 2131558541;
        public static int exo_track_unknown = 2131558542;
        public static int my_app_login = 2131558543;
        public static int payHelperName = 2131558544;
        public static int permission_iknow = 2131558545;
        public static int permission_intro = 2131558546;
        public static int permission_intro_phone = 2131558547;
        public static int permission_intro_sdcard = 2131558548;
        public static int permission_title = 2131558549;
        public static int quick_product_code = 2131558550;
        public static int quick_product_key = 2131558551;
    }

    public static final class array
    {
        private array()
        {
        }
        public static int exo_playback_speeds = 2130771968;
        public static int exo_speed_multiplied_by_100 = 2130771969;
    }

    public static final class integer
    {
        private integer()
        {
        }
        public static int exo_media_button_opacity_percentage_disabled = 2131230720;
        public static int exo_media_button_opacity_percentage_enabled = 2131230721;
    }

    public static final class plurals
    {
        private plurals()
        {
        }
        public static int exo_controls_fastforward_by_amount_description = 2131427328;
        public static int exo_controls_rewind_by_amount_description = 2131427329;
    }

    public static final class styleable
    {
        private styleable()
        {
        }

        public static int[] AspectRatioFrameLayout =
                {
                        attr.resize_mode
                };

        public static int[] DefaultTimeBar =
                {
                        attr.ad_marker_color,
                        attr.ad_marker_width,
                        attr.bar_gravity,
                        attr.bar_height,
                        attr.buffered_color,
                        attr.played_ad_marker_color,
                        attr.played_color,
                        attr.scrubber_color,
                        attr.scrubber_disabled_size,
                        attr.scrubber_dragged_size,
                        attr.scrubber_drawable,
                        attr.scrubber_enabled_size,
                        attr.touch_target_height,
                        attr.unplayed_color
                };

        public static int[] PlayerControlView =
                {
                        attr.ad_marker_color,
                        attr.ad_marker_width,
                        attr.bar_gravity,
                        attr.bar_height,
                        attr.buffered_color,
                        attr.controller_layout_id,
                        attr.fastforward_increment,
                        attr.played_ad_marker_color,
                        attr.played_color,
                        attr.repeat_toggle_modes,
                        attr.rewind_increment,
                        attr.scrubber_color,
                        attr.scrubber_disabled_size,
                        attr.scrubber_dragged_size,
                        attr.scrubber_drawable,
                        attr.scrubber_enabled_size,
                        attr.show_fastforward_button,
                        attr.show_next_button,
                        attr.show_previous_button,
                        attr.show_rewind_button,
                        attr.show_shuffle_button,
                        attr.show_timeout,
                        attr.time_bar_min_update_interval,
                        attr.touch_target_height,
                        attr.unplayed_color
                };

        public static int[] PlayerView =
                {
                        attr.ad_marker_color,
                        attr.ad_marker_width,
                        attr.auto_show,
                        attr.bar_height,
                        attr.buffered_color,
                        attr.controller_layout_id,
                        attr.default_artwork,
                        attr.fastforward_increment,
                        attr.hide_during_ads,
                        attr.hide_on_touch,
                        attr.keep_content_on_player_reset,
                        attr.played_ad_marker_color,
                        attr.played_color,
                        attr.player_layout_id,
                        attr.repeat_toggle_modes,
                        attr.resize_mode,
                        attr.rewind_increment,
                        attr.scrubber_color,
                        attr.scrubber_disabled_size,
                        attr.scrubber_dragged_size,
                        attr.scrubber_drawable,
                        attr.scrubber_enabled_size,
                        attr.show_buffering,
                        attr.show_shuffle_button,
                        attr.show_timeout,
                        attr.shutter_background_color,
                        attr.surface_type,
                        attr.time_bar_min_update_interval,
                        attr.touch_target_height,
                        attr.unplayed_color,
                        attr.use_artwork,
                        attr.use_controller,
                        attr.use_sensor_rotation
                };

        public static int[] StyledPlayerControlView =
                {
                        attr.ad_marker_color,
                        attr.ad_marker_width,
                        attr.animation_enabled,
                        attr.bar_gravity,
                        attr.bar_height,
                        attr.buffered_color,
                        attr.controller_layout_id,
                        attr.fastforward_increment,
                        attr.played_ad_marker_color,
                        attr.played_color,
                        attr.repeat_toggle_modes,
                        attr.rewind_increment,
                        attr.scrubber_color,
                        attr.scrubber_disabled_size,
                        attr.scrubber_dragged_size,
                        attr.scrubber_drawable,
                        attr.scrubber_enabled_size,
                        attr.show_fastforward_button,
                        attr.show_next_button,
                        attr.show_previous_button,
                        attr.show_rewind_button,
                        attr.show_shuffle_button,
                        attr.show_subtitle_button,
                        attr.show_timeout,
                        attr.show_vr_button,
                        attr.time_bar_min_update_interval,
                        attr.touch_target_height,
                        attr.unplayed_color
                };

        public static int[] StyledPlayerView =
                {
                        attr.ad_marker_color,
                        attr.ad_marker_width,
                        attr.animation_enabled,
                        attr.auto_show,
                        attr.bar_gravity,
                        attr.bar_height,
                        attr.buffered_color,
                        attr.controller_layout_id,
                        attr.default_artwork,
                        attr.fastforward_increment,
                        attr.hide_during_ads,
                        attr.hide_on_touch,
                        attr.keep_content_on_player_reset,
                        attr.played_ad_marker_color,
                        attr.played_color,
                        attr.player_layout_id,
                        attr.repeat_toggle_modes,
                        attr.resize_mode,
                        attr.rewind_increment,
                        attr.scrubber_color,
                        attr.scrubber_disabled_size,
                        attr.scrubber_dragged_size,
                        attr.scrubber_drawable,
                        attr.scrubber_enabled_size,
                        attr.show_buffering,
                        attr.show_shuffle_button,
                        attr.show_subtitle_button,
                        attr.show_timeout,
                        attr.show_vr_button,
                        attr.shutter_background_color,
                        attr.surface_type,
                        attr.time_bar_min_update_interval,
                        attr.touch_target_height,
                        attr.unplayed_color,
                        attr.use_artwork,
                        attr.use_controller,
                        attr.use_sensor_rotation
                };

        public static int AspectRatioFrameLayout_resize_mode;
        public static int DefaultTimeBar_ad_marker_color;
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
        public static int PlayerControlView_ad_marker_color;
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
        public static int PlayerView_ad_marker_color;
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
        public static int StyledPlayerControlView_ad_marker_color;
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
        public static int StyledPlayerView_ad_marker_color;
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
    }

    public static final class xml
    {
        private xml()
        {
        }
        public static int backup_rules = 2131755008;
        public static int data_extraction_rules = 2131755009;
        public static int file_paths = 2131755010;
        public static int network_security_config = 2131755011;
    }
}
