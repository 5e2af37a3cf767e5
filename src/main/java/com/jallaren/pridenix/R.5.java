package com.jallaren.pridenix;

public final class R {

	public static final class drawable {
		public static final int umeng_socialize_button_white_blue = 0x7f02031a;

		public static final int umeng_socialize_checked = 0x7f02031b;

		public static final int umeng_socialize_comment_bg = 0x7f02031c;

		public static final int umeng_socialize_comment_icon = 0x7f02031d;

		public static final int umeng_socialize_comment_item_bg_shape = 0x7f02031e;

		public static final int umeng_socialize_comment_normal = 0x7f02031f;

		public static final int umeng_socialize_comment_selected = 0x7f020320;

		public static final int umeng_socialize_commnet_header_bg = 0x7f020321;

		public static final int umeng_socialize_default_avatar = 0x7f020322;

		public static final int umeng_socialize_divider_line = 0x7f020323;

		public static final int umeng_socialize_douban_off = 0x7f020324;

		public static final int umeng_socialize_douban_on = 0x7f020325;

		public static final int umeng_socialize_facebook = 0x7f020326;

		public static final int umeng_socialize_facebook_close = 0x7f020327;

		public static final int umeng_socialize_facebook_off = 0x7f020328;

		public static final int umeng_socialize_fetch_image = 0x7f020329;

		public static final int umeng_socialize_fetch_image_disabled = 0x7f02032a;

		public static final int umeng_socialize_fetch_location = 0x7f02032b;

		public static final int umeng_socialize_fetch_location_disabled = 0x7f02032c;

		public static final int umeng_socialize_follow_check = 0x7f02032d;

		public static final int umeng_socialize_follow_off = 0x7f02032e;

		public static final int umeng_socialize_follow_on = 0x7f02032f;

		public static final int umeng_socialize_gmail = 0x7f020330;

		public static final int umeng_socialize_gmail_off = 0x7f020331;

		public static final int umeng_socialize_google = 0x7f020332;

		public static final int umeng_socialize_google_off = 0x7f020333;

		public static final int umeng_socialize_input_bar = 0x7f020334;

		public static final int umeng_socialize_instagram_off = 0x7f020335;

		public static final int umeng_socialize_instagram_on = 0x7f020336;

		public static final int umeng_socialize_laiwang = 0x7f020337;

		public static final int umeng_socialize_laiwang_dynamic = 0x7f020338;

		public static final int umeng_socialize_laiwang_dynamic_gray = 0x7f020339;

		public static final int umeng_socialize_laiwang_gray = 0x7f02033a;

		public static final int umeng_socialize_light_bar_bg = 0x7f02033b;

		public static final int umeng_socialize_light_bar_bg_pad = 0x7f02033c;

		public static final int umeng_socialize_location_grey = 0x7f02033d;

		public static final int umeng_socialize_location_ic = 0x7f02033e;

		public static final int umeng_socialize_location_mark = 0x7f02033f;

		public static final int umeng_socialize_location_off = 0x7f020340;

		public static final int umeng_socialize_location_on = 0x7f020341;

		public static final int umeng_socialize_nav_bar_bg = 0x7f020342;

		public static final int umeng_socialize_nav_bar_bg_pad = 0x7f020343;

		public static final int umeng_socialize_oauth_check = 0x7f020344;

		public static final int umeng_socialize_oauth_check_off = 0x7f020345;

		public static final int umeng_socialize_oauth_check_on = 0x7f020346;

		public static final int umeng_socialize_pulltorefresh_arrow = 0x7f020347;

		public static final int umeng_socialize_pv = 0x7f020348;

		public static final int umeng_socialize_qq_login = 0x7f020349;

		public static final int umeng_socialize_qq_off = 0x7f02034a;

		public static final int umeng_socialize_qq_on = 0x7f02034b;

		public static final int umeng_socialize_qzone_off = 0x7f02034c;

		public static final int umeng_socialize_qzone_on = 0x7f02034d;

		public static final int umeng_socialize_refersh = 0x7f02034e;

		public static final int umeng_socialize_renren_off = 0x7f02034f;

		public static final int umeng_socialize_renren_on = 0x7f020350;

		public static final int umeng_socialize_search_icon = 0x7f020351;

		public static final int umeng_socialize_shape_bt = 0x7f020352;

		public static final int umeng_socialize_shape_cyan = 0x7f020353;

		public static final int umeng_socialize_shape_hollow_grey = 0x7f020354;

		public static final int umeng_socialize_shape_red = 0x7f020355;

		public static final int umeng_socialize_shape_solid_black = 0x7f020356;

		public static final int umeng_socialize_shape_solid_grey = 0x7f020357;

		public static final int umeng_socialize_shape_yellow = 0x7f020358;

		public static final int umeng_socialize_share_music = 0x7f020359;

		public static final int umeng_socialize_share_pic = 0x7f02035a;

		public static final int umeng_socialize_share_to_button = 0x7f02035b;

		public static final int umeng_socialize_share_transparent_corner = 0x7f02035c;

		public static final int umeng_socialize_share_video = 0x7f02035d;

		public static final int umeng_socialize_shareboard_item_background = 0x7f02035e;

		public static final int umeng_socialize_sidebar_normal = 0x7f02035f;

		public static final int umeng_socialize_sidebar_selected = 0x7f020360;

		public static final int umeng_socialize_sidebar_selector = 0x7f020361;

		public static final int umeng_socialize_sina_off = 0x7f020362;

		public static final int umeng_socialize_sina_on = 0x7f020363;

		public static final int umeng_socialize_slate_bg = 0x7f020364;

		public static final int umeng_socialize_sms = 0x7f020365;

		public static final int umeng_socialize_sms_off = 0x7f020366;

		public static final int umeng_socialize_switchbutton_bottom = 0x7f020367;

		public static final int umeng_socialize_switchbutton_btn_pressed = 0x7f020368;

		public static final int umeng_socialize_switchbutton_btn_unpressed = 0x7f020369;

		public static final int umeng_socialize_switchbutton_frame = 0x7f02036a;

		public static final int umeng_socialize_switchbutton_mask = 0x7f02036b;

		public static final int umeng_socialize_switchimage_choose = 0x7f02036c;

		public static final int umeng_socialize_switchimage_unchoose = 0x7f02036d;

		public static final int umeng_socialize_title_back_bt = 0x7f02036e;

		public static final int umeng_socialize_title_back_bt_normal = 0x7f02036f;

		public static final int umeng_socialize_title_back_bt_selected = 0x7f020370;

		public static final int umeng_socialize_title_right_bt = 0x7f020371;

		public static final int umeng_socialize_title_right_bt_normal = 0x7f020372;

		public static final int umeng_socialize_title_right_bt_selected = 0x7f020373;

		public static final int umeng_socialize_title_tab_button_left = 0x7f020374;

		public static final int umeng_socialize_title_tab_button_right = 0x7f020375;

		public static final int umeng_socialize_title_tab_left_normal = 0x7f020376;

		public static final int umeng_socialize_title_tab_left_pressed = 0x7f020377;

		public static final int umeng_socialize_title_tab_right_normal = 0x7f020378;

		public static final int umeng_socialize_title_tab_right_pressed = 0x7f020379;

		public static final int umeng_socialize_twitter = 0x7f02037a;

		public static final int umeng_socialize_twitter_off = 0x7f02037b;

		public static final int umeng_socialize_tx_off = 0x7f02037c;

		public static final int umeng_socialize_tx_on = 0x7f02037d;

		public static final int umeng_socialize_ucenter_hbg = 0x7f02037e;

		public static final int umeng_socialize_wechat = 0x7f02037f;

		public static final int umeng_socialize_wechat_gray = 0x7f020380;

		public static final int umeng_socialize_window_shadow_pad = 0x7f020381;

		public static final int umeng_socialize_wxcircle = 0x7f020382;

		public static final int umeng_socialize_wxcircle_gray = 0x7f020383;

		public static final int umeng_socialize_x_button = 0x7f020384;

		public static final int umeng_socialize_yixin = 0x7f020385;

		public static final int umeng_socialize_yixin_circle = 0x7f020386;

		public static final int umeng_socialize_yixin_circle_gray = 0x7f020387;

		public static final int umeng_socialize_yixin_gray = 0x7f020388;

		public static final int ump_allpage_prompt_bg = 0x7f020389;

		public static final int ump_allpage_prompt_icon = 0x7f02038a;

		public static final int ump_allpage_tip_icon = 0x7f02038b;

		public static final int ump_b001 = 0x7f02038c;

		public static final int ump_b001_bg = 0x7f02038d;

		public static final int ump_b001_f = 0x7f02038e;

		public static final int ump_b002 = 0x7f02038f;

		public static final int ump_b002_bg = 0x7f020390;

		public static final int ump_b003 = 0x7f020391;

		public static final int ump_b003_bg = 0x7f020392;

		public static final int ump_b003_f = 0x7f020393;

		public static final int ump_b004 = 0x7f020394;

		public static final int ump_b004_bg = 0x7f020395;

		public static final int ump_b004_f = 0x7f020396;

		public static final int ump_b005 = 0x7f020397;

		public static final int ump_b005_bg = 0x7f020398;

		public static final int ump_b005_f = 0x7f020399;

		public static final int ump_b006 = 0x7f02039a;

		public static final int ump_b006_bg = 0x7f02039b;

		public static final int ump_b007 = 0x7f02039c;

		public static final int ump_b007_bg = 0x7f02039d;

		public static final int ump_b007_f = 0x7f02039e;

		public static final int ump_b008 = 0x7f02039f;

		public static final int ump_b008_bg = 0x7f0203a0;

		public static final int ump_b008_f = 0x7f0203a1;

		public static final int ump_b009 = 0x7f0203a2;

		public static final int ump_b009_bg = 0x7f0203a3;

		public static final int ump_b009_f = 0x7f0203a4;

		public static final int ump_b010 = 0x7f0203a5;

		public static final int ump_b010_bg = 0x7f0203a6;

		public static final int ump_b011 = 0x7f0203a7;

		public static final int ump_b011_bg = 0x7f0203a8;

		public static final int ump_b012 = 0x7f0203a9;

		public static final int ump_b012_bg = 0x7f0203aa;

		public static final int ump_b012_f = 0x7f0203ab;

		public static final int ump_b014 = 0x7f0203ac;

		public static final int ump_b014_bg = 0x7f0203ad;

		public static final int ump_b014_f = 0x7f0203ae;

		public static final int ump_b015 = 0x7f0203af;

		public static final int ump_b015_bg = 0x7f0203b0;

		public static final int ump_b015_f = 0x7f0203b1;

		public static final int ump_background_info = 0x7f0203b2;

		public static final int ump_background_popup = 0x7f0203b3;

		public static final int ump_bottom_logo = 0x7f0203b4;

		public static final int ump_btn_default_normal = 0x7f0203b5;

		public static final int ump_checkbox_focus = 0x7f0203b6;

		public static final int ump_checkbox_normal = 0x7f0203b7;

		public static final int ump_cvv2_tip = 0x7f0203b8;

		public static final int ump_edit_bg_focus = 0x7f0203b9;

		public static final int ump_edit_bg_normal = 0x7f0203ba;

		public static final int ump_edit_bg_unable = 0x7f0203bb;

		public static final int ump_forward_btn_forcus = 0x7f0203bc;

		public static final int ump_forward_btn_normal = 0x7f0203bd;

		public static final int ump_header_add_btn_normal = 0x7f0203be;

		public static final int ump_header_back_btn_forcus = 0x7f0203bf;

		public static final int ump_header_back_btn_normal = 0x7f0203c0;

		public static final int ump_header_bg = 0x7f0203c1;

		public static final int ump_header_logo = 0x7f0203c2;

		public static final int ump_header_more_btn_normal = 0x7f0203c3;

		public static final int ump_header_more_btn_touch = 0x7f0203c4;

		public static final int ump_help_arrow_off = 0x7f0203c5;

		public static final int ump_help_lable_on_bg = 0x7f0203c6;

		public static final int ump_history_bg_normal = 0x7f0203c7;

		public static final int ump_history_bg_on = 0x7f0203c8;

		public static final int ump_icon = 0x7f0203c9;

		public static final int ump_iocn_delete = 0x7f0203ca;

		public static final int ump_key_bj = 0x7f0203cb;

		public static final int ump_key_button_backspace = 0x7f0203cc;

		public static final int ump_key_button_sure_down = 0x7f0203cd;

		public static final int ump_key_button_sure_normall = 0x7f0203ce;

		public static final int ump_key_num_down = 0x7f0203cf;

		public static final int ump_key_num_normal = 0x7f0203d0;

		public static final int ump_key_tobig_number = 0x7f0203d1;

		public static final int ump_line = 0x7f0203d2;

		public static final int ump_line_1 = 0x7f0203d3;

		public static final int ump_line_h = 0x7f0203d4;

		public static final int ump_logo_loading_center = 0x7f0203d5;

		public static final int ump_main_progressbar = 0x7f0203d6;

		public static final int ump_more_about = 0x7f0203d7;

		public static final int ump_more_arrow_down = 0x7f0203d8;

		public static final int ump_more_arrow_up = 0x7f0203d9;

		public static final int ump_more_bg_normal = 0x7f0203da;

		public static final int ump_more_bg_touch = 0x7f0203db;

		public static final int ump_more_cooporation = 0x7f0203dc;

		public static final int ump_more_questions = 0x7f0203dd;

		public static final int ump_more_support_banks = 0x7f0203de;

		public static final int ump_more_title_bg = 0x7f0203df;

		public static final int ump_orderdetail_divideline = 0x7f0203e0;

		public static final int ump_otherbank = 0x7f0203e1;

		public static final int ump_otherbank_bg = 0x7f0203e2;

		public static final int ump_page_bg = 0x7f0203e3;

		public static final int ump_pay_success = 0x7f0203e4;

		public static final int ump_qucikpay_bg = 0x7f0203e5;

		public static final int ump_qucikpay_btn_sms_disable = 0x7f0203e6;

		public static final int ump_qucikpay_btn_sms_down = 0x7f0203e7;

		public static final int ump_qucikpay_btn_sms_normal = 0x7f0203e8;

		public static final int ump_qucikpay_line_list = 0x7f0203e9;

		public static final int ump_sdk_loading1 = 0x7f0203ea;

		public static final int ump_sdk_loading10 = 0x7f0203eb;

		public static final int ump_sdk_loading11 = 0x7f0203ec;

		public static final int ump_sdk_loading2 = 0x7f0203ed;

		public static final int ump_sdk_loading3 = 0x7f0203ee;

		public static final int ump_sdk_loading4 = 0x7f0203ef;

		public static final int ump_sdk_loading5 = 0x7f0203f0;

		public static final int ump_sdk_loading6 = 0x7f0203f1;

		public static final int ump_sdk_loading7 = 0x7f0203f2;

		public static final int ump_sdk_loading8 = 0x7f0203f3;

		public static final int ump_sdk_loading9 = 0x7f0203f4;

		public static final int ump_sdk_loading_bg = 0x7f0203f5;

		public static final int ump_select_bank_line_focal = 0x7f0203f6;

		public static final int ump_select_bank_line_normal = 0x7f0203f7;

		public static final int ump_selectdate_btn_down = 0x7f0203f8;

		public static final int ump_selectdate_btn_normal = 0x7f0203f9;

		public static final int ump_union_f = 0x7f0203fa;

		public static final int umpay_icon = 0x7f0203fb;

		public static final int update_hint = 0x7f0203fc;

		public static final int usericon_bg = 0x7f0203fd;

		public static final int viceo_contral_bg = 0x7f0203fe;

		public static final int video_back = 0x7f0203ff;

		public static final int video_btn_next_normal = 0x7f020400;

		public static final int video_btn_next_selected = 0x7f020401;

		public static final int video_btn_pause_normal = 0x7f020402;

		public static final int video_btn_pause_selected = 0x7f020403;

		public static final int video_btn_play_normal = 0x7f020404;

		public static final int video_btn_play_selected = 0x7f020405;

		public static final int video_btn_up_normal = 0x7f020406;

		public static final int video_btn_up_selected = 0x7f020407;

		public static final int video_detail_contont_selector = 0x7f020408;

		public static final int video_detail_first_bg = 0x7f020409;

		public static final int video_details_approva_bg = 0x7f02040a;

		public static final int video_details_approval_default = 0x7f02040b;

		public static final int video_details_approval_selected = 0x7f02040c;

		public static final int video_details_content_tab_default = 0x7f02040d;

		public static final int video_details_content_tab_line = 0x7f02040e;

		public static final int video_details_content_tab_selected = 0x7f02040f;

		public static final int video_details_first_lead_bg = 0x7f020410;

		public static final int video_details_like_default = 0x7f020411;

		public static final int video_details_like_selected = 0x7f020412;

		public static final int video_details_pop_bg = 0x7f020413;

		public static final int video_details_pop_like_bg = 0x7f020414;

		public static final int video_details_share_default = 0x7f020415;

		public static final int video_error = 0x7f020416;

		public static final int video_isseed_bg = 0x7f020417;

		public static final int video_list_content_wire = 0x7f020418;

		public static final int video_next_btn_style = 0x7f020419;

		public static final int video_numberseekbar_background = 0x7f02041a;

		public static final int video_pause_btn_style = 0x7f02041b;

		public static final int video_play_btn_style = 0x7f02041c;

		public static final int video_player_default_bg = 0x7f02041d;

		public static final int video_pre_btn_style = 0x7f02041e;

		public static final int video_progress_normal = 0x7f02041f;

		public static final int video_progress_selected = 0x7f020420;

		public static final int video_thumb_bar = 0x7f020421;

		public static final int video_thumb_normal = 0x7f020422;

		public static final int video_thumb_selected = 0x7f020423;

		public static final int videodetails_content_video_quanping = 0x7f020424;

		public static final int videodetails_content_video_tuichuquanping = 0x7f020425;

		public static final int vip_checkbox_default = 0x7f020426;

		public static final int vip_checkbox_selected = 0x7f020427;

		public static final int vip_head_dafult_bg = 0x7f020428;

		public static final int vip_regist_btn = 0x7f020429;

		public static final int vip_register_bg = 0x7f02042a;

		public static final int vip_register_btn_default = 0x7f02042b;

		public static final int vip_register_btn_selected = 0x7f02042c;

		public static final int vip_register_clear = 0x7f02042d;

		public static final int vip_register_email = 0x7f02042e;

		public static final int vip_register_message = 0x7f02042f;

		public static final int vip_register_nickname = 0x7f020430;

		public static final int vip_register_phone = 0x7f020431;

		public static final int vip_register_pwd = 0x7f020432;

		public static final int vpi__tab_indicator = 0x7f020433;

		public static final int waimai_jiantou = 0x7f020434;

		public static final int warning_circle = 0x7f020435;

		public static final int warning_sigh = 0x7f020436;

		public static final int weizhi = 0x7f020437;

		public static final int welcome = 0x7f020438;

		public static final int welcome1 = 0x7f020439;

		public static final int wheel_bg = 0x7f02043a;

		public static final int wheel_val = 0x7f02043b;

		public static final int wheell_big_bg = 0x7f02043c;

		public static final int wheell_chuizhi_short = 0x7f02043d;

		public static final int wheell_horizontal_line = 0x7f02043e;

		public static final int wheell_red_double_line = 0x7f02043f;

		public static final int wheell_red_line = 0x7f020440;

		public static final int wm_btn_h = 0x7f020441;

		public static final int wm_btn_hui = 0x7f020442;

		public static final int wm_btn_tianjia = 0x7f020443;

		public static final int wm_icon_bg = 0x7f020444;

		public static final int wm_icon_gwc = 0x7f020445;

		public static final int wm_yhj = 0x7f020446;

		public static final int xlistview_arrow = 0x7f020447;

		public static final int xyzp_back_bg = 0x7f020448;

		public static final int xyzp_circle1 = 0x7f020449;

		public static final int xyzp_circle2 = 0x7f02044a;

		public static final int xyzp_help_bg = 0x7f02044b;

		public static final int xyzp_top_left = 0x7f02044c;

		public static final int xyzp_top_right = 0x7f02044d;

		public static final int xyzp_zj = 0x7f02044e;

		public static final int xyzp_zp_bg = 0x7f02044f;

		public static final int yellow_tips_btn_bg = 0x7f020450;

		public static final int yhj_0000_c1 = 0x7f020451;

		public static final int yhj_0001_c2 = 0x7f020452;

		public static final int yhj_0002_line1 = 0x7f020453;

		public static final int yx_ok_gb = 0x7f020454;

		public static final int yx_top_right_more = 0x7f020455;

		public static final int zhifubao = 0x7f020456;

		public static final int zhifubao_logo_73_73 = 0x7f020457;

		public static final int zhuanpan_bg = 0x7f020458;

		public static final int zx_code_line = 0x7f020459;

	}

	public static final class id {
		public static final int Lottery = 0x7f07060a;

		public static final int Rela11 = 0x7f07020f;

		public static final int ab_pull_gridview = 0x7f07069d;

		public static final int ab_pull_listview = 0x7f070693;

		public static final int ab_refresh = 0x7f0706b7;

		public static final int action_settings = 0x7f0706f1;

		public static final int active_progressbar = 0x7f07041e;

		public static final int activies1 = 0x7f0702c1;

		public static final int activies2 = 0x7f0702c2;

		public static final int activies_ll = 0x7f0702c0;

		public static final int activity_can_use_merchant_list_item_line = 0x7f070256;

		public static final int activity_coupon_details = 0x7f070250;

		public static final int activity_coupon_details_call = 0x7f070257;

		public static final int activity_coupon_details_dizhi = 0x7f070255;

		public static final int activity_coupon_details_get = 0x7f07024b;

		public static final int activity_coupon_details_image = 0x7f07024a;

		public static final int activity_coupon_details_seeAll = 0x7f070259;

		public static final int activity_coupon_details_shop = 0x7f070254;

		public static final int activity_coupon_merach = 0x7f070252;

		public static final int ad_img = 0x7f0706df;

		public static final int ad_intro = 0x7f070220;

		public static final int ad_name = 0x7f07021f;

		public static final int ad_thumb = 0x7f07021e;

		public static final int add_jifen = 0x7f0706cb;

		public static final int address = 0x7f07026b;

		public static final int addressLayout = 0x7f070420;

		public static final int address_arrow = 0x7f070147;

		public static final int addresslist = 0x7f07042a;

		public static final int adverImg = 0x7f0702bb;

		public static final int advertview = 0x7f070429;

		public static final int afterDescendants = 0x7f0700d9;

		public static final int alert_btn_cancel = 0x7f070265;

		public static final int alert_btn_confirm = 0x7f070264;

		public static final int all = 0x7f0700d7;

		public static final int all_check = 0x7f070117;

		public static final int always = 0x7f0700c1;

		public static final int alwaysScroll = 0x7f0700dc;

		public static final int animation = 0x7f0700d5;

		public static final int answer = 0x7f070461;

		public static final int anyRtl = 0x7f0700cc;

		public static final int auto = 0x7f0700be;

		public static final int auto_focus = 0x7f070007;

		public static final int back = 0x7f0706dc;

		public static final int background = 0x7f0706ef;

		public static final int baidumap_roaddetail_item_descimage = 0x7f070309;

		public static final int baidumap_roaddetail_item_desctext = 0x7f07030a;

		public static final int baidumap_roaddetail_item_directionimage = 0x7f070307;

		public static final int baidumap_roaddetail_item_directiontext = 0x7f070308;

		public static final int baidumap_roaddetail_item_rl = 0x7f070306;

		public static final int baidumap_roaddetail_slidingdrawer = 0x7f0701eb;

		public static final int baidumap_roaddetail_slidingdrawer_content = 0x7f0701ec;

		public static final int baidumap_roaddetail_slidingdrawer_handle = 0x7f0701ed;

		public static final int baidumap_roaddetail_slidingdrawer_handleimage = 0x7f0701ee;

		public static final int baidumap_roaddetail_slidingdrawer_listview = 0x7f0701ef;

	}

}
