package com.velroto.yuloresms_lib;

public final class R {
	public static final class style {
		public static final int AppBaseTheme = 0x7f09000b;
		public static final int AppTheme = 0x7f090042;
		public static final int AlertDialog = 0x7f0900bd;
		public static final int Dialog_Fullscreen = 0x7f0900ee;
		public static final int MyDialogStyle = 0x7f090089;
		public static final int NoActionBarStyle = 0x7f09008b;
		public static final int PopupAnimation = 0x7f090091;
		public static final int PopupAnimation_Service = 0x7f090092;
		public static final int PopupAnimation_notice = 0x7f090093;
		public static final int Style_ListView = 0x7f090094;
		public static final int WindowNoTitleStyle = 0x7f09009f;
		public static final int dialog = 0x7f0900a0;
		public static final int maintabt = 0x7f0900a3;
		public static final int orderStatusItem_orderInfo = 0x7f0900a4;
		public static final int orderStatusItem_orderName = 0x7f0900a5;
		public static final int popwindow_anim_style = 0x7f0900a6;
		public static final int topbar_input_text = 0x7f0900a7;
		public static final int velroto_actionBar_notShadow = 0x7f0900a8;
		public static final int velroto_alertdialog = 0x7f0900a9;
		public static final int velroto_animation_Activity = 0x7f0900aa;
		public static final int velroto_detail_tab = 0x7f0900ab;
		public static final int velroto_ratingbar = 0x7f0900ac;
		public static final int velroto_ratingbar_golden = 0x7f0900ad;
		public static final int velroto_searchview = 0x7f0900ae;
		public static final int top_menu_style = 0x7f090186;
		public static final int top_menu_item_style = 0x7f090185;
	}
	public static final class styleable {
		public static final int[] ArcProgress = { 0x7f0100a0, 0x7f0100a1, 0x7f0100a2, 0x7f0100a3, 0x7f0100a4,
				0x7f0100a5, 0x7f0100a6, 0x7f0100a7, 0x7f0100a8, 0x7f0100a9, 0x7f0100aa, 0x7f0100ab, 0x7f0100ac,
				0x7f0100ad };
		public static final int ArcProgress_arc_angle = 1;
		public static final int ArcProgress_arc_bottom_text = 11;
		public static final int ArcProgress_arc_bottom_text__color = 13;
		public static final int ArcProgress_arc_bottom_text_size = 12;
		public static final int ArcProgress_arc_finished_color = 5;
		public static final int ArcProgress_arc_max = 3;
		public static final int ArcProgress_arc_progress = 0;
		public static final int ArcProgress_arc_stroke_width = 2;
		public static final int ArcProgress_arc_suffix_text = 8;
		public static final int ArcProgress_arc_suffix_text_padding = 10;
		public static final int ArcProgress_arc_suffix_text_size = 9;
		public static final int ArcProgress_arc_text_color = 7;
		public static final int ArcProgress_arc_text_size = 6;
		public static final int ArcProgress_arc_unfinished_color = 4;
		public static final int[] CircleImageView = new int[] {
				0x7f0100af,
				0x7f0100b0 };
		public static final int CircleImageView_border_color = 1;
		public static final int CircleImageView_border_width = 0;
		public static final int[] CirclePageIndicator = new int[] { 0x7f0100b1, 0x7f0100b2 };
		public static final int CirclePageIndicator_indicator_spacing = 0;
		public static final int CirclePageIndicator_indicator_type = 1;
		public static final int[] FlowIndicator = new int[] { 0x7f0100be, 0x7f0100bf, 0x7f0100c0, 0x7f0100c1,
				0x7f0100c2, 0x7f0100c3 };
		public static final int FlowIndicator_count = 0;
		public static final int FlowIndicator_point_normal_color = 4;
		public static final int FlowIndicator_point_radius = 5;
		public static final int FlowIndicator_point_seleted_color = 3;
		public static final int FlowIndicator_point_size = 2;
		public static final int FlowIndicator_space = 1;
		public static final int[] HomeFragmentDivision = new int[] { 0x7f0100c4, 0x7f0100c5, 0x7f0100c6, 0x7f0100c7 };
		public static final int HomeFragmentDivision_hasMore = 3;
		public static final int HomeFragmentDivision_tightTitle = 1;
		public static final int HomeFragmentDivision_titleColor = 2;
		public static final int HomeFragmentDivision_titleName = 0;
		public static final int ProgressWheel_barColor = 4;
		public static final int ProgressWheel_barLength = 0;
		public static final int ProgressWheel_barWidth = 11;
		public static final int ProgressWheel_circleColor = 9;
		public static final int ProgressWheel_delayMillis = 8;
		public static final int ProgressWheel_radius = 10;
		public static final int ProgressWheel_rimColor = 5;
		public static final int ProgressWheel_rimWidth = 6;
		public static final int ProgressWheel_spinSpeed = 7;
		public static final int ProgressWheel_text = 1;
		public static final int ProgressWheel_textColor = 2;
		public static final int ProgressWheel_textSize = 3;
		public static final int[] ProgressWheel = new int[] { 0x7f0100bc, 0x7f0100de, 0x7f0100df, 0x7f0100e0,
				0x7f0100e1, 0x7f0100e2, 0x7f0100e3, 0x7f0100e4, 0x7f0100e5, 0x7f0100e6, 0x7f0100e7, 0x7f0100e8 };
		public static final int[] PullScrollView = new int[] { 0x7f0100e9, 0x7f0100ea, 0x7f0100eb };
		public static final int PullScrollView_header = 0;
		public static final int PullScrollView_headerHeight = 1;
		public static final int PullScrollView_headerVisibleHeight = 2;
		public static final int[] PullToRefresh = new int[] { 0x7f0100ec, 0x7f0100ed, 0x7f0100ee, 0x7f0100ef,
				0x7f0100f0, 0x7f0100f1, 0x7f0100f2, 0x7f0100f3, 0x7f0100f4, 0x7f0100f5, 0x7f0100f6, 0x7f0100f7,
				0x7f0100f8, 0x7f0100f9, 0x7f0100fa, 0x7f0100fb, 0x7f0100fc, 0x7f0100fd, 0x7f0100fe };
		public static final int PullToRefresh_ptrAdapterViewBackground = 16;
		public static final int PullToRefresh_ptrAnimationStyle = 12;
		public static final int PullToRefresh_ptrDrawable = 6;
		public static final int PullToRefresh_ptrDrawableBottom = 18;
		public static final int PullToRefresh_ptrDrawableEnd = 8;
		public static final int PullToRefresh_ptrDrawableStart = 7;
		public static final int PullToRefresh_ptrDrawableTop = 17;
		public static final int PullToRefresh_ptrHeaderBackground = 1;
		public static final int PullToRefresh_ptrHeaderSubTextColor = 3;
		public static final int PullToRefresh_ptrHeaderTextAppearance = 10;
		public static final int PullToRefresh_ptrHeaderTextColor = 2;
		public static final int PullToRefresh_ptrListViewExtrasEnabled = 14;
		public static final int PullToRefresh_ptrMode = 4;
		public static final int PullToRefresh_ptrOverScroll = 9;
		public static final int PullToRefresh_ptrRefreshableViewBackground = 0;
		public static final int PullToRefresh_ptrRotateDrawableWhilePulling = 15;
		public static final int PullToRefresh_ptrScrollingWhileRefreshingEnabled = 13;
		public static final int PullToRefresh_ptrShowIndicator = 5;
		public static final int PullToRefresh_ptrSubHeaderTextAppearance = 11;
		public static final int[] RoundedImageView = new int[] { 0x101011d, 0x7f010101, 0x7f010102, 0x7f010103,
				0x7f010104, 0x7f010105, 0x7f010106 };
		public static final int RoundedImageView_android_scaleType = 0;
		public static final int RoundedImageView_mutate_background = 4;
		public static final int RoundedImageView_my_border_color = 3;
		public static final int RoundedImageView_my_border_width = 2;
		public static final int RoundedImageView_my_corner_radius = 1;
		public static final int RoundedImageView_oval = 5;
		public static final int RoundedImageView_round_corner_radius = 6;
		public static final int[] StickyListHeadersListView = new int[] { 0x101007f, 0x10100d5, 0x10100d6, 0x10100d7,
				0x10100d8, 0x10100d9, 0x10100de, 0x10100e0, 0x10100eb, 0x10100fb, 0x10100fc, 0x10100fd, 0x10100fe,
				0x1010100, 0x1010101, 0x1010129, 0x101012a, 0x101012b, 0x1010226, 0x10102c1, 0x1010335, 0x10103a5,
				0x7f010114, 0x7f010115, 0x7f010116 };
		public static final int StickyListHeadersListView_android_cacheColorHint = 14;
		public static final int StickyListHeadersListView_android_choiceMode = 17;
		public static final int StickyListHeadersListView_android_clipToPadding = 8;
		public static final int StickyListHeadersListView_android_divider = 15;
		public static final int StickyListHeadersListView_android_dividerHeight = 16;
		public static final int StickyListHeadersListView_android_drawSelectorOnTop = 10;
		public static final int StickyListHeadersListView_android_fadingEdgeLength = 7;
		public static final int StickyListHeadersListView_android_fastScrollAlwaysVisible = 20;
		public static final int StickyListHeadersListView_android_fastScrollEnabled = 18;
		public static final int StickyListHeadersListView_android_listSelector = 9;
		public static final int StickyListHeadersListView_android_overScrollMode = 19;
		public static final int StickyListHeadersListView_android_padding = 1;
		public static final int StickyListHeadersListView_android_paddingBottom = 5;
		public static final int StickyListHeadersListView_android_paddingLeft = 2;
		public static final int StickyListHeadersListView_android_paddingRight = 4;
		public static final int StickyListHeadersListView_android_paddingTop = 3;
		public static final int StickyListHeadersListView_android_requiresFadingEdge = 21;
		public static final int StickyListHeadersListView_android_scrollbarStyle = 0;
		public static final int StickyListHeadersListView_android_scrollbars = 6;
		public static final int StickyListHeadersListView_android_scrollingCache = 12;
		public static final int StickyListHeadersListView_android_stackFromBottom = 11;
		public static final int StickyListHeadersListView_android_transcriptMode = 13;
		public static final int StickyListHeadersListView_hasStickyHeaders = 23;
		public static final int StickyListHeadersListView_isDrawingListUnderStickyHeader = 24;
		public static final int StickyListHeadersListView_stickyListHeadersListViewStyle = 22;
		public static final int[] SuperVelrotoRoundedImageView = new int[] { 0x7f010117 };
		public static final int SuperVelrotoRoundedImageView_corner_radius = 0;
		public static final int[] Themes = new int[] { 0x7f01012f, 0x7f010130, 0x7f010131 };
		public static final int Themes_arcProgressStyle = 2;
		public static final int Themes_circleProgressStyle = 0;
		public static final int Themes_donutProgressStyle = 1;
	}
}
