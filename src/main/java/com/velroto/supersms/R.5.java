package com.velroto.supersms;

/**  Resource identifiers of the app. */
public final class R {

	/**  Resource type class for colors */
	public static final class color {
		public static final int TextColorBlack = 0x7f0b0001;
		
		public static final int TextColorGray = 0x7f0b0002;
		
		public static final int TextColorWhite = 0x7f0b0003;
		
		public static final int ToastBgColor = 0x7f0b0004;
		
		public static final int background_tab_pressed = 0x7f0b000f;
		
		public static final int bgColor = 0x7f0b0010;
		
		public static final int black = 0x7f0b0011;
		
		public static final int blue = 0x7f0b0012;
		
		public static final int btnColor = 0x7f0b0019;
		
		public static final int color_divider = 0x7f0b001d;
		
		public static final int deep_gray = 0x7f0b001e;
		
		public static final int dial_more = 0x7f0b001f;
		
		public static final int dialog_tiltle_blue = 0x7f0b0020;
		
		public static final int downLoadBackFocus = 0x7f0b0025;
		
		public static final int downLoadBackNomal = 0x7f0b0026;
		
		public static final int downLoadBackPressed = 0x7f0b0027;
		
		public static final int downLoadTextNomal = 0x7f0b0028;
		
		public static final int downLoadTextPressed = 0x7f0b0029;
		
		public static final int font_color_activity_bg = 0x7f0b002a;
		
		public static final int font_color_bottorm = 0x7f0b002b;
		
		public static final int font_color_content = 0x7f0b002c;
		
		public static final int font_color_mark = 0x7f0b002d;
		
		public static final int font_color_title = 0x7f0b002e;
		
		public static final int gionee_category_subtitle_light = 0x7f0b0031;
		
		public static final int gionee_category_title_dark = 0x7f0b0032;
		
		public static final int gionee_group_text_light = 0x7f0b0033;
		
		public static final int gray = 0x7f0b0034;
		
		public static final int gray_white = 0x7f0b0035;
		
		public static final int home_bg = 0x7f0b0038;
		
		public static final int light_gray = 0x7f0b0039;
		
		public static final int more_info_color = 0x7f0b0046;
		
		public static final int pw_bg = 0x7f0b0051;
		
		public static final int pw_title = 0x7f0b0052;
		
		public static final int red = 0x7f0b0053;
		
		public static final int secondbtntextColor = 0x7f0b005a;
		
		public static final int service_font_gray = 0x7f0b005b;
		
		public static final int sms_blue = 0x7f0b005c;
		
		public static final int sms_edit_frame = 0x7f0b005d;
		
		public static final int sms_edit_frame_normal = 0x7f0b005e;
		
		public static final int sms_order_grey = 0x7f0b005f;
		
		public static final int sms_order_text_grey = 0x7f0b0060;
		
		public static final int sms_service_yzcode = 0x7f0b0061;
		
		public static final int tab_default_color = 0x7f0b0066;
		
		public static final int telcheck_black = 0x7f0b0067;
		
		public static final int telcheck_gray = 0x7f0b0068;
		
		public static final int telcheck_orange = 0x7f0b0069;
		
		public static final int telcheck_pressed = 0x7f0b006a;
		
		public static final int telcheck_white = 0x7f0b006b;
		
		public static final int textColorforCheckBox = 0x7f0b006c;
		
		public static final int textColorforItemTitle = 0x7f0b006d;
		
		public static final int unrecognize_color = 0x7f0b006e;
		
		public static final int white = 0x7f0b006f;
		
		public static final int yellow = 0x7f0b0070;
		
		public static final int velroto_superyellowpage_alertdialog = 0x7f0b0071;
		
		public static final int velroto_superyellowpage_black = 0x7f0b0072;
		
		public static final int velroto_superyellowpage_black_orange_textcolor = 0x7f0b00d9;
		
		public static final int velroto_superyellowpage_blur = 0x7f0b0073;
		
		public static final int velroto_superyellowpage_correct_color = 0x7f0b0074;
		
		public static final int velroto_superyellowpage_default_divider = 0x7f0b0075;
		
		public static final int velroto_superyellowpage_detail_bg = 0x7f0b0076;
		
		public static final int velroto_superyellowpage_detail_name_bg = 0x7f0b0077;
		
		public static final int velroto_superyellowpage_detail_partition_bg = 0x7f0b0078;
		
		public static final int velroto_superyellowpage_detail_text = 0x7f0b0079;
		
		public static final int velroto_superyellowpage_detail_title_bg_black = 0x7f0b007a;
		
		public static final int velroto_superyellowpage_detail_title_bg_blue = 0x7f0b007b;
		
		public static final int velroto_superyellowpage_detail_title_bg_green = 0x7f0b007c;
		
		public static final int velroto_superyellowpage_detail_title_bg_red = 0x7f0b007d;
		
		public static final int velroto_superyellowpage_dial_more = 0x7f0b007e;
		
		public static final int velroto_superyellowpage_dial_orange = 0x7f0b007f;
		
		public static final int velroto_superyellowpage_dianping_gray = 0x7f0b0080;
		
		public static final int velroto_superyellowpage_division_grey = 0x7f0b0081;
		
		public static final int velroto_superyellowpage_division_grey1A000000 = 0x7f0b0082;
		
		public static final int velroto_superyellowpage_division_greyf0f0f0 = 0x7f0b0083;
		
		public static final int velroto_superyellowpage_division_line = 0x7f0b0084;
		
		public static final int velroto_superyellowpage_f91b1b = 0x7f0b0085;
		
		public static final int velroto_superyellowpage_for_and = 0x7f0b0086;
		
		public static final int velroto_superyellowpage_gray = 0x7f0b0087;
		
		public static final int velroto_superyellowpage_gray1d282a = 0x7f0b0088;
		
		public static final int yulore_superyellowpage_gray3d3d4a = 0x7f0b0089;
		
		public static final int yulore_superyellowpage_gray7f7f7f = 0x7f0b008a;
		
		public static final int velroto_superyellowpage_gray999999 = 0x7f0b008b;
		
		public static final int velroto_superyellowpage_gray_white = 0x7f0b008c;
		
		public static final int velroto_superyellowpage_graybebebe = 0x7f0b008d;
		
		public static final int velroto_superyellowpage_grayc1c1c1 = 0x7f0b008e;
		
		public static final int velroto_superyellowpage_grayf0f0f0 = 0x7f0b008f;
		
		public static final int velroto_superyellowpage_grayf1f1f2 = 0x7f0b0090;
		
		public static final int velroto_superyellowpage_grayf9f9f9 = 0x7f0b0091;
		
		public static final int velroto_superyellowpage_home_bg = 0x7f0b0092;
		
		public static final int velroto_superyellowpage_home_category_color = 0x7f0b0093;
		
		public static final int velroto_superyellowpage_home_gray = 0x7f0b0094;
		
		public static final int velroto_superyellowpage_home_indicator_bg = 0x7f0b0095;
		
		public static final int velroto_superyellowpage_home_service_font_gray = 0x7f0b0096;
		
		public static final int velroto_superyellowpage_hot_red = 0x7f0b0097;
		
		public static final int velroto_superyellowpage_indicator_grey = 0x7f0b0098;
		
		public static final int velroto_superyellowpage_indicator_yellow = 0x7f0b0099;
		
		public static final int velroto_superyellowpage_item_pressed_color = 0x7f0b009a;
		
		public static final int velroto_superyellowpage_letter_bg = 0x7f0b009b;
		
		public static final int velroto_superyellowpage_letter_item_text_gray = 0x7f0b009c;
		
		public static final int velroto_superyellowpage_light_gray = 0x7f0b009d;
		
		public static final int velroto_superyellowpage_list_bg = 0x7f0b009e;
		
		public static final int velroto_superyellowpage_list_divider = 0x7f0b009f;
		
		public static final int velroto_superyellowpage_misscall_text = 0x7f0b00a0;
		
		public static final int velroto_superyellowpage_more_info_color = 0x7f0b00a1;
		
		public static final int velroto_superyellowpage_nearBy0287d3 = 0x7f0b00a2;
		
		public static final int velroto_superyellowpage_nearBy2765cc = 0x7f0b00a3;
		
		public static final int velroto_superyellowpage_nearby_bankfd7816 = 0x7f0b00a4;
		
		public static final int velroto_superyellowpage_nearby_foodec2c3e = 0x7f0b00a5;
		
		public static final int velroto_superyellowpage_nearby_hotelf84035 = 0x7f0b00a6;
		
		public static final int velroto_superyellowpage_nearby_ktvf7bd1f = 0x7f0b00a7;
		
		public static final int velroto_superyellowpage_nearby_movieb3d05b = 0x7f0b00a8;
		
		public static final int velroto_superyellowpage_orderStatusf05362 = 0x7f0b00a9;
		
		public static final int velroto_superyellowpage_order_status_line_5cbfd0 = 0x7f0b00aa;
		
		public static final int velroto_superyellowpage_order_status_line_5e90e1 = 0x7f0b00ab;
		
		public static final int velroto_superyellowpage_order_status_line_f05362 = 0x7f0b00ac;
		
		public static final int velroto_superyellowpage_order_status_line_f7c03f = 0x7f0b00ad;
		
		public static final int velroto_superyellowpage_personal_item_text_gray = 0x7f0b00ae;
		
		public static final int velroto_superyellowpage_pw_bg = 0x7f0b00af;
		
		public static final int velroto_superyellowpage_pw_title = 0x7f0b00b0;
		
		public static final int velroto_superyellowpage_search_btn_press_textcolor = 0x7f0b00da;
		
		public static final int velroto_superyellowpage_search_city_text_blue = 0x7f0b00b1;
		
		public static final int velroto_superyellowpage_search_edit_hint_text_gray = 0x7f0b00b2;
		
		public static final int velroto_superyellowpage_search_header_gray = 0x7f0b00b3;
		
		public static final int velroto_superyellowpage_shop_subname = 0x7f0b00b4;
		
		public static final int velroto_superyellowpage_source_logo = 0x7f0b00b5;
		
		public static final int velroto_superyellowpage_tab_default_color = 0x7f0b00b6;
		
		public static final int velroto_superyellowpage_tab_orange = 0x7f0b00b7;
		
		public static final int velroto_superyellowpage_tab_textcolor = 0x7f0b00db;
		
		public static final int velroto_superyellowpage_title_gray_orange_textcolor = 0x7f0b00dc;
		
		public static final int velroto_superyellowpage_title_orange_gray_textcolor = 0x7f0b00dd;
		
		public static final int velroto_superyellowpage_topCategories2765cc = 0x7f0b00b8;
		
		public static final int velroto_superyellowpage_topbar_bg_color = 0x7f0b00b9;
		
		public static final int velroto_superyellowpage_topbar_divider = 0x7f0b00ba;
		
		public static final int velroto_superyellowpage_view_color = 0x7f0b00bb;
		
		public static final int velroto_superyellowpage_warmming_confirmbt_color = 0x7f0b00bc;
		
		public static final int velroto_superyellowpage_white = 0x7f0b00bd;
		
		public static final int velroto_superyellowpage_white_orange_textcolor = 0x7f0b00de;
		
		public static final int velroto_yellowpage_home_tab_textColor = 0x7f0b00bf;
		
		public static final int velroto_yellowpage_home_tab_textColor_press = 0x7f0b00c0;
	}
	
	/**  Resource type class for attributes */
	public static final class attr {
		public static final int arcProgressStyle = 0x7f010131;
		
		public static final int arc_angle = 0x7f0100a1;
		
		public static final int arc_bottom_text = 0x7f0100ab;
		
		public static final int arc_bottom_text__color = 0x7f0100ad;
		
		public static final int arc_bottom_text_size = 0x7f0100ac;
		
		public static final int arc_finished_color = 0x7f0100a5;
		
		public static final int arc_max = 0x7f0100a3;
		
		public static final int arc_progress = 0x7f0100a0;
		
		public static final int arc_stroke_width = 0x7f0100a2;
		
		public static final int arc_suffix_text = 0x7f0100a8;
		
		public static final int arc_suffix_text_padding = 0x7f0100aa;
		
		public static final int arc_suffix_text_size = 0x7f0100a9;
		
		public static final int arc_text_color = 0x7f0100a7;
		
		public static final int arc_text_size = 0x7f0100a6;
		
		public static final int arc_unfinished_color = 0x7f0100a4;
		
		public static final int barColor = 0x7f0100e1;
		
		public static final int barLength = 0x7f0100bc;
		
		public static final int barWidth = 0x7f0100e8;
		
		public static final int border_color = 0x7f0100b0;
		
		public static final int border_width = 0x7f0100af;
		
		public static final int circleColor = 0x7f0100e6;
		
		public static final int circleProgressStyle = 0x7f01012f;
		
		public static final int corner_radius = 0x7f010117;
		
		public static final int count = 0x7f0100be;
		
		public static final int delayMillis = 0x7f0100e5;
		
		public static final int donutProgressStyle = 0x7f010130;
		
		public static final int hasMore = 0x7f0100c7;
		
		public static final int hasStickyHeaders = 0x7f010115;
		
		public static final int header = 0x7f0100e9;
		
		public static final int headerHeight = 0x7f0100ea;
		
		public static final int headerVisibleHeight = 0x7f0100eb;
		
		public static final int indicator_spacing = 0x7f0100b1;
		
		public static final int indicator_type = 0x7f0100b2;
		
		public static final int isDrawingListUnderStickyHeader = 0x7f010116;
		
		public static final int mutate_background = 0x7f010104;
		
		public static final int my_border_color = 0x7f010103;
		
		public static final int my_border_width = 0x7f010102;
		
		public static final int my_corner_radius = 0x7f010101;
		
		public static final int oval = 0x7f010105;
		
		public static final int point_normal_color = 0x7f0100c2;
		
		public static final int point_radius = 0x7f0100c3;
		
		public static final int point_seleted_color = 0x7f0100c1;
		
		public static final int point_size = 0x7f0100c0;
		
		public static final int ptrAdapterViewBackground = 0x7f0100fc;
		
		public static final int ptrAnimationStyle = 0x7f0100f8;
		
		public static final int ptrDrawable = 0x7f0100f2;
		
		public static final int ptrDrawableBottom = 0x7f0100fe;
		
		public static final int ptrDrawableEnd = 0x7f0100f4;
		
		public static final int ptrDrawableStart = 0x7f0100f3;
		
		public static final int ptrDrawableTop = 0x7f0100fd;
		
		public static final int ptrHeaderBackground = 0x7f0100ed;
		
		public static final int ptrHeaderSubTextColor = 0x7f0100ef;
		
		public static final int ptrHeaderTextAppearance = 0x7f0100f6;
		
		public static final int ptrHeaderTextColor = 0x7f0100ee;
		
		public static final int ptrListViewExtrasEnabled = 0x7f0100fa;
		
		public static final int ptrMode = 0x7f0100f0;
		
		public static final int ptrOverScroll = 0x7f0100f5;
		
		public static final int ptrRefreshableViewBackground = 0x7f0100ec;
		
		public static final int ptrRotateDrawableWhilePulling = 0x7f0100fb;
		
		public static final int ptrScrollingWhileRefreshingEnabled = 0x7f0100f9;
		
		public static final int ptrShowIndicator = 0x7f0100f1;
		
		public static final int ptrSubHeaderTextAppearance = 0x7f0100f7;
		
		public static final int radius = 0x7f0100e7;
		
		public static final int rimColor = 0x7f0100e2;
		
		public static final int rimWidth = 0x7f0100e3;
		
		public static final int space = 0x7f0100bf;
		
		public static final int spinSpeed = 0x7f0100e4;
		
		public static final int stickyListHeadersListViewStyle = 0x7f010114;
		
		public static final int text = 0x7f0100de;
		
		public static final int textColor = 0x7f0100df;
		
		public static final int textSize = 0x7f0100e0;
		
		public static final int tightTitle = 0x7f0100c5;
		
		public static final int titleColor = 0x7f0100c6;
		
		public static final int titleName = 0x7f0100c4;
	}
	
	/**  Resource type class for arrays */
	public static final class array {
		public static final int superyellowpage_tel_recognitioning = 0x7f0c0000;
		
		public static final int velroto_superyellowpage_mDayOfWeek = 0x7f0c0001;
		
		public static final int velroto_superyellowpage_main_hot_category = 0x7f0c0002;
		
		public static final int velroto_superyellowpage_main_nearby_more_tiles = 0x7f0c0003;
		
		public static final int velroto_superyellowpage_main_nearby_tiles = 0x7f0c0004;
		
		public static final int velroto_superyellowpage_main_service = 0x7f0c0005;
		
		public static final int velroto_superyellowpage_person_center = 0x7f0c0006;
	}
	
	/**  Resource type class for animations */
	public static final class anim {
		public static final int bottom_in = 0x7f04000d;
		
		public static final int bottom_out = 0x7f04000e;
		
		public static final int pop_notice_enter = 0x7f040011;
		
		public static final int pop_notice_exit = 0x7f040012;
		
		public static final int popup_enter = 0x7f040013;
		
		public static final int popup_enter_service = 0x7f040014;
		
		public static final int popup_exit = 0x7f040015;
		
		public static final int popup_exit_service = 0x7f040016;
		
		public static final int slide_in_from_bottom = 0x7f04001d;
		
		public static final int slide_in_from_top = 0x7f04001e;
		
		public static final int slide_out_to_bottom = 0x7f04001f;
		
		public static final int slide_out_to_top = 0x7f040020;
		
		public static final int velroto_material_progress_indeterminate = 0x7f040021;
		
		public static final int velroto_material_progress_indeterminate_rotation = 0x7f040022;
		
		public static final int velroto_superyellowpage_alertdialog_bottom_in = 0x7f040023;
		
		public static final int velroto_superyellowpage_alertdialog_bottom_out = 0x7f040024;
		
		public static final int velroto_superyellowpage_alpha_popout = 0x7f040025;
		
		public static final int velroto_superyellowpage_back_bottom_out = 0x7f040026;
		
		public static final int velroto_superyellowpage_back_left_in = 0x7f040027;
		
		public static final int velroto_superyellowpage_back_right_out = 0x7f040028;
		
		public static final int velroto_superyellowpage_fade_in = 0x7f040029;
		
		public static final int velroto_superyellowpage_fade_out = 0x7f04002a;
		
		public static final int velroto_superyellowpage_left_in = 0x7f04002b;
		
		public static final int velroto_superyellowpage_left_out = 0x7f04002c;
		
		public static final int velroto_superyellowpage_push_bottom_in = 0x7f04002d;
		
		public static final int velroto_superyellowpage_push_bottom_top = 0x7f04002e;
		
		public static final int velroto_superyellowpage_push_left_in = 0x7f04002f;
		
		public static final int velroto_superyellowpage_push_left_out = 0x7f040030;
		
		public static final int velroto_superyellowpage_push_right_in = 0x7f040031;
		
		public static final int velroto_superyellowpage_right_in = 0x7f040032;
		
		public static final int velroto_superyellowpage_right_out = 0x7f040033;
		
		public static final int velroto_superyellowpage_scale_in = 0x7f040034;
		
		public static final int velroto_superyellowpage_scale_out = 0x7f040035;
		
		public static final int velroto_trim_end_interpolator = 0x7f040036;
		
		public static final int velroto_trim_start_interpolator = 0x7f040037;
	}
}
