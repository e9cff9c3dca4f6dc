package com.velroto.superyellowpage;

public final class R {

	public static final class styleable {
		/**
		 * Attributes that can be used with a ArcProgress. <p>Includes the following attributes:</p>
		 * <table> <colgroup align="left" /> <colgroup align="left" /> <tr
		 * ><th>Attribute</th><th>Description</th></tr> <tr><td><code>{@link #ArcProgress_arc_angle com.velroto.superyellowpage:arc_angle}</code></td><td></td></tr>
		 * <tr><td><code>{@link #ArcProgress_arc_bottom_text com.velroto.superyellowpage:arc_bottom_text}</code></td><td></td></tr>
		 * <tr><td><code>{@link #ArcProgress_arc_bottom_text__color
		 * com.velroto.superyellowpage:arc_bottom_text__color}</code></td><td></td></tr> <tr><td><code>{@link #ArcProgress_arc_bottom_text_size
		 * com.velroto.superyellowpage:arc_bottom_text_size}</code></td><td></td></tr> <tr><td><code>{@link #ArcProgress_arc_finished_color
		 * com.velroto.superyellowpage:arc_finished_color}</code></td><td></td></tr> <tr><td><code>{@link #ArcProgress_arc_max
		 * com.velroto.superyellowpage:arc_max}</code></td><td></td></tr> <tr><td><code>{@link #ArcProgress_arc_progress
		 * com.velroto.superyellowpage:arc_progress}</code></td><td></td></tr> <tr><td><code>{@link #ArcProgress_arc_stroke_width
		 * com.velroto.superyellowpage:arc_stroke_width}</code></td><td></td></tr> <tr><td><code>{@link #ArcProgress_arc_suffix_text
		 * com.velroto.superyellowpage:arc_suffix_text}</code></td><td></td></tr> <tr><td><code>{@link #ArcProgress_arc_suffix_text_padding
		 * com.velroto.superyellowpage:arc_suffix_text_padding}</code></td><td></td></tr> <tr><td><code>{@link #ArcProgress_arc_suffix_text_size
		 * com.velroto.superyellowpage:arc_suffix_text_size}</code></td><td></td></tr> <tr><td><code>{@link #ArcProgress_arc_text_color
		 * com.velroto.superyellowpage:arc_text_color}</code></td><td></td></tr> <tr><td><code>{@link #ArcProgress_arc_text_size
		 * com.velroto.superyellowpage:arc_text_size}</code></td><td></td></tr> <tr><td><code>{@link #ArcProgress_arc_unfinished_color
		 * com.velroto.superyellowpage:arc_unfinished_color}</code></td><td></td></tr> </table>
		 * @see #ArcProgress_arc_angle
		 * @see #ArcProgress_arc_bottom_text
		 * @see #ArcProgress_arc_bottom_text__color
		 * @see #ArcProgress_arc_bottom_text_size
		 * @see #ArcProgress_arc_finished_color
		 * @see #ArcProgress_arc_max
		 * @see #ArcProgress_arc_progress
		 * @see #ArcProgress_arc_stroke_width
		 * @see #ArcProgress_arc_suffix_text
		 * @see #ArcProgress_arc_suffix_text_padding
		 * @see #ArcProgress_arc_suffix_text_size
		 * @see #ArcProgress_arc_text_color
		 * @see #ArcProgress_arc_text_size
		 * @see #ArcProgress_arc_unfinished_color
		 */
		public static final int[] ArcProgress = { 2130772128, 2130772129, 2130772130, 2130772131, 2130772132, 2130772133, 2130772134, 2130772135, 2130772136, 2130772137, 2130772138, 2130772139, 2130772140, 2130772141 };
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
		/**
		 * Attributes that can be used with a CircleImageView. <p>Includes the following attributes:</p>
		 * <table> <colgroup align="left" /> <colgroup align="left" /> <tr
		 * ><th>Attribute</th><th>Description</th></tr> <tr><td><code>{@link #CircleImageView_border_color
		 * com.velroto.superyellowpage:border_color}</code></td><td></td></tr> <tr><td><code>{@link #CircleImageView_border_width
		 * com.velroto.superyellowpage:border_width}</code></td><td></td></tr> </table>
		 * @see #CircleImageView_border_color
		 * @see #CircleImageView_border_width
		 */
		public static final int[] CircleImageView = { 2130772143, 2130772144 };
		public static final int CircleImageView_border_color = 1;
		public static final int CircleImageView_border_width = 0;
		/**
		 * Attributes that can be used with a CirclePageIndicator. <p>Includes the following attributes:</p>
		 * <table> <colgroup align="left" /> <colgroup align="left" /> <tr
		 * ><th>Attribute</th><th>Description</th></tr> <tr><td><code>{@link #CirclePageIndicator_indicator_spacing
		 * com.velroto.superyellowpage:indicator_spacing}</code></td><td></td></tr> <tr><td><code>{@link #CirclePageIndicator_indicator_type
		 * com.velroto.superyellowpage:indicator_type}</code></td><td></td></tr> </table>
		 * @see #CirclePageIndicator_indicator_spacing
		 * @see #CirclePageIndicator_indicator_type
		 */
		public static final int[] CirclePageIndicator = { 2130772145, 2130772146 };
		public static final int CirclePageIndicator_indicator_spacing = 0;
		public static final int CirclePageIndicator_indicator_type = 1;
		/**
		 * Attributes that can be used with a FlowIndicator. <p>Includes the following attributes:</p>
		 * <table> <colgroup align="left" /> <colgroup align="left" /> <tr
		 * ><th>Attribute</th><th>Description</th></tr> <tr><td><code>{@link #FlowIndicator_count
		 * com.velroto.superyellowpage:count}</code></td><td></td></tr> <tr><td><code>{@link #FlowIndicator_point_normal_color
		 * com.velroto.superyellowpage:point_normal_color}</code></td><td></td></tr> <tr><td><code>{@link #FlowIndicator_point_radius
		 * com.velroto.superyellowpage:point_radius}</code></td><td></td></tr> <tr><td><code>{@link #FlowIndicator_point_seleted_color
		 * com.velroto.superyellowpage:point_seleted_color}</code></td><td></td></tr> <tr><td><code>{@link #FlowIndicator_point_size
		 * com.velroto.superyellowpage:point_size}</code></td><td></td></tr> <tr><td><code>{@link #FlowIndicator_space
		 * com.velroto.superyellowpage:space}</code></td><td></td></tr> </table>
		 * @see #FlowIndicator_count
		 * @see #FlowIndicator_point_normal_color
		 * @see #FlowIndicator_point_radius
		 * @see #FlowIndicator_point_seleted_color
		 * @see #FlowIndicator_point_size
		 * @see #FlowIndicator_space
		 */
		public static final int[] FlowIndicator = { 2130772158, 2130772159, 2130772160, 2130772161, 2130772162, 2130772163 };
		public static final int FlowIndicator_count = 0;
		public static final int FlowIndicator_point_normal_color = 4;
		public static final int FlowIndicator_point_radius = 5;
		public static final int FlowIndicator_point_seleted_color = 3;
		public static final int FlowIndicator_point_size = 2;
		public static final int FlowIndicator_space = 1;
		/**
		 * Attributes that can be used with a HomeFragmentDivision. <p>Includes the following attributes:</p>
		 * <table> <colgroup align="left" /> <colgroup align="left" /> <tr
		 * ><th>Attribute</th><th>Description</th></tr> <tr><td><code>{@link #HomeFragmentDivision_hasMore
		 * com.velroto.superyellowpage:hasMore}</code></td><td></td></tr> <tr><td><code>{@link #HomeFragmentDivision_tightTitle
		 * com.velroto.superyellowpage:tightTitle}</code></td><td></td></tr> <tr><td><code>{@link #HomeFragmentDivision_titleColor
		 * com.velroto.superyellowpage:titleColor}</code></td><td></td></tr> <tr><td><code>{@link #HomeFragmentDivision_titleName
		 * com.velroto.superyellowpage:titleName}</code></td><td></td></tr> </table>
		 * @see #HomeFragmentDivision_hasMore
		 * @see #HomeFragmentDivision_tightTitle
		 * @see #HomeFragmentDivision_titleColor
		 * @see #HomeFragmentDivision_titleName
		 */
		public static final int[] HomeFragmentDivision = { 2130772164, 2130772165, 2130772166, 2130772167 };
		public static final int HomeFragmentDivision_hasMore = 3;
		public static final int HomeFragmentDivision_tightTitle = 1;
		public static final int HomeFragmentDivision_titleColor = 2;
		public static final int HomeFragmentDivision_titleName = 0;
		/**
		 * Attributes that can be used with a ProgressWheel. <p>Includes the following attributes:</p>
		 * <table> <colgroup align="left" /> <colgroup align="left" /> <tr
		 * ><th>Attribute</th><th>Description</th></tr> <tr><td><code>{@link #ProgressWheel_barColor
		 * com.velroto.superyellowpage:barColor}</code></td><td></td></tr> <tr><td><code>{@link #ProgressWheel_barLength
		 * com.velroto.superyellowpage:barLength}</code></td><td></td></tr> <tr><td><code>{@link #ProgressWheel_barWidth
		 * com.velroto.superyellowpage:barWidth}</code></td><td></td></tr> <tr><td><code>{@link #ProgressWheel_circleColor
		 * com.velroto.superyellowpage:circleColor}</code></td><td></td></tr> <tr><td><code>{@link #ProgressWheel_delayMillis
		 * com.velroto.superyellowpage:delayMillis}</code></td><td></td></tr> <tr><td><code>{@link #ProgressWheel_radius
		 * com.velroto.superyellowpage:radius}</code></td><td></td></tr> <tr><td><code>{@link #ProgressWheel_rimColor
		 * com.velroto.superyellowpage:rimColor}</code></td><td></td></tr> <tr><td><code>{@link #ProgressWheel_rimWidth
		 * com.velroto.superyellowpage:rimWidth}</code></td><td></td></tr> <tr><td><code>{@link #ProgressWheel_spinSpeed
		 * com.velroto.superyellowpage:spinSpeed}</code></td><td></td></tr> <tr><td><code>{@link #ProgressWheel_text
		 * com.velroto.superyellowpage:text}</code></td><td></td></tr> <tr><td><code>{@link #ProgressWheel_textColor
		 * com.velroto.superyellowpage:textColor}</code></td><td></td></tr> <tr><td><code>{@link #ProgressWheel_textSize
		 * com.velroto.superyellowpage:textSize}</code></td><td></td></tr> </table>
		 * @see #ProgressWheel_barColor
		 * @see #ProgressWheel_barLength
		 * @see #ProgressWheel_barWidth
		 * @see #ProgressWheel_circleColor
		 * @see #ProgressWheel_delayMillis
		 * @see #ProgressWheel_radius
		 * @see #ProgressWheel_rimColor
		 * @see #ProgressWheel_rimWidth
		 * @see #ProgressWheel_spinSpeed
		 * @see #ProgressWheel_text
		 * @see #ProgressWheel_textColor
		 * @see #ProgressWheel_textSize
		 */
		public static final int[] ProgressWheel = { 2130772156, 2130772190, 2130772191, 2130772192, 2130772193, 2130772194, 2130772195, 2130772196, 2130772197, 2130772198, 2130772199, 2130772200 };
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
		/**
		 * Attributes that can be used with a PullScrollView. <p>Includes the following attributes:</p>
		 * <table> <colgroup align="left" /> <colgroup align="left" /> <tr
		 * ><th>Attribute</th><th>Description</th></tr> <tr><td><code>{@link #PullScrollView_header
		 * com.velroto.superyellowpage:header}</code></td><td></td></tr> <tr><td><code>{@link #PullScrollView_headerHeight
		 * com.velroto.superyellowpage:headerHeight}</code></td><td></td></tr> <tr><td><code>{@link #PullScrollView_headerVisibleHeight
		 * com.velroto.superyellowpage:headerVisibleHeight}</code></td><td></td></tr> </table>
		 * @see #PullScrollView_header
		 * @see #PullScrollView_headerHeight
		 * @see #PullScrollView_headerVisibleHeight
		 */
		public static final int[] PullScrollView = { 2130772201, 2130772202, 2130772203 };
		public static final int PullScrollView_header = 0;
		public static final int PullScrollView_headerHeight = 1;
		public static final int PullScrollView_headerVisibleHeight = 2;
		/**
		 * Attributes that can be used with a PullToRefresh. <p>Includes the following attributes:</p>
		 * <table> <colgroup align="left" /> <colgroup align="left" /> <tr
		 * ><th>Attribute</th><th>Description</th></tr> <tr><td><code>{@link #PullToRefresh_ptrAdapterViewBackground
		 * com.velroto.superyellowpage:ptrAdapterViewBackground}</code></td><td></td></tr> <tr><td><code>{@link #PullToRefresh_ptrAnimationStyle
		 * com.velroto.superyellowpage:ptrAnimationStyle}</code></td><td></td></tr> <tr><td><code>{@link #PullToRefresh_ptrDrawable
		 * com.velroto.superyellowpage:ptrDrawable}</code></td><td></td></tr> <tr><td><code>{@link #PullToRefresh_ptrDrawableBottom
		 * com.velroto.superyellowpage:ptrDrawableBottom}</code></td><td></td></tr> <tr><td><code>{@link #PullToRefresh_ptrDrawableEnd
		 * com.velroto.superyellowpage:ptrDrawableEnd}</code></td><td></td></tr> <tr><td><code>{@link #PullToRefresh_ptrDrawableStart
		 * com.velroto.superyellowpage:ptrDrawableStart}</code></td><td></td></tr> <tr><td><code>{@link #PullToRefresh_ptrDrawableTop
		 * com.velroto.superyellowpage:ptrDrawableTop}</code></td><td></td></tr> <tr><td><code>{@link #PullToRefresh_ptrHeaderBackground
		 * com.velroto.superyellowpage:ptrHeaderBackground}</code></td><td></td></tr> <tr><td><code>{@link #PullToRefresh_ptrHeaderSubTextColor
		 * com.velroto.superyellowpage:ptrHeaderSubTextColor}</code></td><td></td></tr> <tr><td><code>{@link #PullToRefresh_ptrHeaderTextAppearance
		 * com.velroto.superyellowpage:ptrHeaderTextAppearance}</code></td><td></td></tr> <tr><td><code>{@link #PullToRefresh_ptrHeaderTextColor
		 * com.velroto.superyellowpage:ptrHeaderTextColor}</code></td><td></td></tr> <tr><td><code>{@link #PullToRefresh_ptrListViewExtrasEnabled
		 * com.velroto.superyellowpage:ptrListViewExtrasEnabled}</code></td><td></td></tr> <tr><td><code>{@link #PullToRefresh_ptrMode
		 * com.velroto.superyellowpage:ptrMode}</code></td><td></td></tr> <tr><td><code>{@link #PullToRefresh_ptrOverScroll
		 * com.velroto.superyellowpage:ptrOverScroll}</code></td><td></td></tr> <tr><td><code>{@link #PullToRefresh_ptrRefreshableViewBackground
		 * com.velroto.superyellowpage:ptrRefreshableViewBackground}</code></td><td></td></tr> <tr><td><code>{@link #PullToRefresh_ptrRotateDrawableWhilePulling
		 * com.velroto.superyellowpage:ptrRotateDrawableWhilePulling}</code></td><td></td></tr> <tr><td><code>{@link #PullToRefresh_ptrScrollingWhileRefreshingEnabled
		 * com.velroto.superyellowpage:ptrScrollingWhileRefreshingEnabled}</code></td><td></td></tr> <tr><td><code>{@link #PullToRefresh_ptrShowIndicator
		 * com.velroto.superyellowpage:ptrShowIndicator}</code></td><td></td></tr> <tr><td><code>{@link #PullToRefresh_ptrSubHeaderTextAppearance
		 * com.velroto.superyellowpage:ptrSubHeaderTextAppearance}</code></td><td></td></tr> </table>
		 * @see #PullToRefresh_ptrAdapterViewBackground
		 * @see #PullToRefresh_ptrAnimationStyle
		 * @see #PullToRefresh_ptrDrawable
		 * @see #PullToRefresh_ptrDrawableBottom
		 * @see #PullToRefresh_ptrDrawableEnd
		 * @see #PullToRefresh_ptrDrawableStart
		 * @see #PullToRefresh_ptrDrawableTop
		 * @see #PullToRefresh_ptrHeaderBackground
		 * @see #PullToRefresh_ptrHeaderSubTextColor
		 * @see #PullToRefresh_ptrHeaderTextAppearance
		 * @see #PullToRefresh_ptrHeaderTextColor
		 * @see #PullToRefresh_ptrListViewExtrasEnabled
		 * @see #PullToRefresh_ptrMode
		 * @see #PullToRefresh_ptrOverScroll
		 * @see #PullToRefresh_ptrRefreshableViewBackground
		 * @see #PullToRefresh_ptrRotateDrawableWhilePulling
		 * @see #PullToRefresh_ptrScrollingWhileRefreshingEnabled
		 * @see #PullToRefresh_ptrShowIndicator
		 * @see #PullToRefresh_ptrSubHeaderTextAppearance
		 */
		public static final int[] PullToRefresh = { 2130772204, 2130772205, 2130772206, 2130772207, 2130772208, 2130772209, 2130772210, 2130772211, 2130772212, 2130772213, 2130772214, 2130772215, 2130772216, 2130772217, 2130772218, 2130772219, 2130772220, 2130772221, 2130772222 };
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
		/**
		 * Attributes that can be used with a RoundedImageView. <p>Includes the following attributes:</p>
		 * <table> <colgroup align="left" /> <colgroup align="left" /> <tr
		 * ><th>Attribute</th><th>Description</th></tr> <tr><td><code>{@link #RoundedImageView_android_scaleType
		 * android:scaleType}</code></td><td></td></tr> <tr><td><code>{@link #RoundedImageView_mutate_background
		 * com.velroto.superyellowpage:mutate_background}</code></td><td></td></tr> <tr><td><code>{@link #RoundedImageView_my_border_color
		 * com.velroto.superyellowpage:my_border_color}</code></td><td></td></tr> <tr><td><code>{@link #RoundedImageView_my_border_width
		 * com.velroto.superyellowpage:my_border_width}</code></td><td></td></tr> <tr><td><code>{@link #RoundedImageView_my_corner_radius
		 * com.velroto.superyellowpage:my_corner_radius}</code></td><td></td></tr> <tr><td><code>{@link #RoundedImageView_oval
		 * com.velroto.superyellowpage:oval}</code></td><td></td></tr> <tr><td><code>{@link #RoundedImageView_round_corner_radius
		 * com.velroto.superyellowpage:round_corner_radius}</code></td><td></td></tr> </table>
		 * @see #RoundedImageView_android_scaleType
		 * @see #RoundedImageView_mutate_background
		 * @see #RoundedImageView_my_border_color
		 * @see #RoundedImageView_my_border_width
		 * @see #RoundedImageView_my_corner_radius
		 * @see #RoundedImageView_oval
		 * @see #RoundedImageView_round_corner_radius
		 */
		public static final int[] RoundedImageView = { 16843037, 2130772225, 2130772226, 2130772227, 2130772228, 2130772229, 2130772230 };
		public static final int RoundedImageView_android_scaleType = 0;
		public static final int RoundedImageView_mutate_background = 4;
		public static final int RoundedImageView_my_border_color = 3;
		public static final int RoundedImageView_my_border_width = 2;
		public static final int RoundedImageView_my_corner_radius = 1;
		public static final int RoundedImageView_oval = 5;
		public static final int RoundedImageView_round_corner_radius = 6;
		/**
		 * Attributes that can be used with a StickyListHeadersListView. <p>Includes the following attributes:</p>
		 * <table> <colgroup align="left" /> <colgroup align="left" /> <tr
		 * ><th>Attribute</th><th>Description</th></tr> <tr><td><code>{@link #StickyListHeadersListView_android_cacheColorHint
		 * android:cacheColorHint}</code></td><td></td></tr> <tr><td><code>{@link #StickyListHeadersListView_android_choiceMode
		 * android:choiceMode}</code></td><td></td></tr> <tr><td><code>{@link #StickyListHeadersListView_android_clipToPadding
		 * android:clipToPadding}</code></td><td></td></tr> <tr><td><code>{@link #StickyListHeadersListView_android_divider
		 * android:divider}</code></td><td></td></tr> <tr><td><code>{@link #StickyListHeadersListView_android_dividerHeight
		 * android:dividerHeight}</code></td><td></td></tr> <tr><td><code>{@link #StickyListHeadersListView_android_drawSelectorOnTop
		 * android:drawSelectorOnTop}</code></td><td></td></tr> <tr><td><code>{@link #StickyListHeadersListView_android_fadingEdgeLength
		 * android:fadingEdgeLength}</code></td><td></td></tr> <tr><td><code>{@link #StickyListHeadersListView_android_fastScrollAlwaysVisible
		 * android:fastScrollAlwaysVisible}</code></td><td></td></tr> <tr><td><code>{@link #StickyListHeadersListView_android_fastScrollEnabled
		 * android:fastScrollEnabled}</code></td><td></td></tr> <tr><td><code>{@link #StickyListHeadersListView_android_listSelector
		 * android:listSelector}</code></td><td></td></tr> <tr><td><code>{@link #StickyListHeadersListView_android_overScrollMode
		 * android:overScrollMode}</code></td><td></td></tr> <tr><td><code>{@link #StickyListHeadersListView_android_padding
		 * android:padding}</code></td><td></td></tr> <tr><td><code>{@link #StickyListHeadersListView_android_paddingBottom
		 * android:paddingBottom}</code></td><td></td></tr> <tr><td><code>{@link #StickyListHeadersListView_android_paddingLeft
		 * android:paddingLeft}</code></td><td></td></tr> <tr><td><code>{@link #StickyListHeadersListView_android_paddingRight
		 * android:paddingRight}</code></td><td></td></tr> <tr><td><code>{@link #StickyListHeadersListView_android_paddingTop
		 * android:paddingTop}</code></td><td></td></tr> <tr><td><code>{@link #StickyListHeadersListView_android_requiresFadingEdge
		 * android:requiresFadingEdge}</code></td><td></td></tr> <tr><td><code>{@link #StickyListHeadersListView_android_scrollbarStyle
		 * android:scrollbarStyle}</code></td><td></td></tr> <tr><td><code>{@link #StickyListHeadersListView_android_scrollbars
		 * android:scrollbars}</code></td><td></td></tr> <tr><td><code>{@link #StickyListHeadersListView_android_scrollingCache
		 * android:scrollingCache}</code></td><td></td></tr> <tr><td><code>{@link #StickyListHeadersListView_android_stackFromBottom
		 * android:stackFromBottom}</code></td><td></td></tr> <tr><td><code>{@link #StickyListHeadersListView_android_transcriptMode
		 * android:transcriptMode}</code></td><td></td></tr> <tr><td><code>{@link #StickyListHeadersListView_hasStickyHeaders
		 * com.velroto.superyellowpage:hasStickyHeaders}</code></td><td></td></tr> <tr><td><code>{@link #StickyListHeadersListView_isDrawingListUnderStickyHeader
		 * com.velroto.superyellowpage:isDrawingListUnderStickyHeader}</code></td><td></td></tr> <tr><td><code>{@link #StickyListHeadersListView_stickyListHeadersListViewStyle
		 * com.velroto.superyellowpage:stickyListHeadersListViewStyle}</code></td><td></td></tr> </table>
		 * @see #StickyListHeadersListView_android_cacheColorHint
		 * @see #StickyListHeadersListView_android_choiceMode
		 * @see #StickyListHeadersListView_android_clipToPadding
		 * @see #StickyListHeadersListView_android_divider
		 * @see #StickyListHeadersListView_android_dividerHeight
		 * @see #StickyListHeadersListView_android_drawSelectorOnTop
		 * @see #StickyListHeadersListView_android_fadingEdgeLength
		 * @see #StickyListHeadersListView_android_fastScrollAlwaysVisible
		 * @see #StickyListHeadersListView_android_fastScrollEnabled
		 * @see #StickyListHeadersListView_android_listSelector
		 * @see #StickyListHeadersListView_android_overScrollMode
		 * @see #StickyListHeadersListView_android_padding
		 * @see #StickyListHeadersListView_android_paddingBottom
		 * @see #StickyListHeadersListView_android_paddingLeft
		 * @see #StickyListHeadersListView_android_paddingRight
		 * @see #StickyListHeadersListView_android_paddingTop
		 * @see #StickyListHeadersListView_android_requiresFadingEdge
		 * @see #StickyListHeadersListView_android_scrollbarStyle
		 * @see #StickyListHeadersListView_android_scrollbars
		 * @see #StickyListHeadersListView_android_scrollingCache
		 * @see #StickyListHeadersListView_android_stackFromBottom
		 * @see #StickyListHeadersListView_android_transcriptMode
		 * @see #StickyListHeadersListView_hasStickyHeaders
		 * @see #StickyListHeadersListView_isDrawingListUnderStickyHeader
		 * @see #StickyListHeadersListView_stickyListHeadersListViewStyle
		 */
		public static final int[] StickyListHeadersListView = { 16842879, 16842965, 16842966, 16842967, 16842968, 16842969, 16842974, 16842976, 16842987, 16843003, 16843004, 16843005, 16843006, 16843008, 16843009, 16843049, 16843050, 16843051, 16843302, 16843457, 16843573, 16843685, 2130772244, 2130772245, 2130772246 };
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
		/**
		 * Attributes that can be used with a SuperVelrotoRoundedImageView. <p>Includes the following attributes:</p>
		 * <table> <colgroup align="left" /> <colgroup align="left" /> <tr
		 * ><th>Attribute</th><th>Description</th></tr> <tr><td><code>{@link #SuperVelrotoRoundedImageView_corner_radius
		 * com.velroto.superyellowpage:corner_radius}</code></td><td></td></tr> </table>
		 * @see #SuperVelrotoRoundedImageView_corner_radius
		 */
		public static final int[] SuperVelrotoRoundedImageView = { 2130772247 };
		public static final int SuperVelrotoRoundedImageView_corner_radius = 0;
		/**
		 * Attributes that can be used with a Themes. <p>Includes the following attributes:</p>
		 * <table> <colgroup align="left" /> <colgroup align="left" /> <tr
		 * ><th>Attribute</th><th>Description</th></tr> <tr><td><code>{@link #Themes_arcProgressStyle com.velroto.superyellowpage:arcProgressStyle}</code></td><td></td></tr>
		 * <tr><td><code>{@link #Themes_circleProgressStyle com.velroto.superyellowpage:circleProgressStyle}</code></td><td></td></tr> <tr><td><code>{@link #Themes_donutProgressStyle
		 * com.velroto.superyellowpage:donutProgressStyle}</code></td><td></td></tr> </table>
		 * @see #Themes_arcProgressStyle
		 * @see #Themes_circleProgressStyle
		 * @see #Themes_donutProgressStyle
		 */
		public static final int[] Themes = { 2130772271, 2130772272, 2130772273 };
		public static final int Themes_arcProgressStyle = 2;
		public static final int Themes_circleProgressStyle = 0;
		public static final int Themes_donutProgressStyle = 1;
	}

	public static final class style {
		public static final int AlertDialog = 2131296445;
		public static final int AppBaseTheme = 2131296267;
		public static final int AppTheme = 2131296322;
		public static final int Dialog_Fullscreen = 2131296494;
		public static final int MyDialogStyle = 2131296393;
		public static final int NoActionBarStyle = 2131296395;
		public static final int PopupAnimation = 2131296401;
		public static final int PopupAnimation_Service = 2131296402;
		public static final int PopupAnimation_notice = 2131296403;
		public static final int Style_ListView = 2131296404;
		public static final int WindowNoTitleStyle = 2131296415;
		public static final int dialog = 2131296416;
		public static final int maintabt = 2131296419;
		public static final int orderStatusItem_orderInfo = 2131296420;
		public static final int orderStatusItem_orderName = 2131296421;
		public static final int popwindow_anim_style = 2131296422;
		public static final int top_menu_item_style = 2131296645;
		public static final int top_menu_style = 2131296646;
		public static final int topbar_input_text = 2131296423;
		public static final int velroto_actionBar_notShadow = 2131296424;
		public static final int velroto_alertdialog = 2131296425;
		public static final int velroto_animation_Activity = 2131296426;
		public static final int velroto_detail_tab = 2131296427;
		public static final int velroto_ratingbar = 2131296428;
		public static final int velroto_ratingbar_golden = 2131296429;
		public static final int velroto_searchview = 2131296430;
	}

	public static final class string {
		public static final int about_sms_content1 = 2131230756;
		public static final int about_sms_content2 = 2131230757;
		public static final int about_sms_content3 = 2131230758;
		public static final int about_str_aboutdbg = 2131230759;
		public static final int about_str_aboutsms = 2131230760;
		public static final int about_str_content = 2131230761;
		public static final int action_settings = 2131230764;
		public static final int app_name = 2131230769;
		public static final int cancel = 2131230774;
		public static final int cancel_install_alipay = 2131230776;
		public static final int cancel_install_msp = 2131230777;
		public static final int cancel_mark_fail = 2131230778;
		public static final int cancel_mark_success = 2131230779;
		public static final int change_a_keyword_aft = 2131230783;
		public static final int change_a_keyword_bef = 2131230784;
		public static final int click_to_startupsms = 2131230786;
		public static final int confirm_title = 2131230788;
		public static final int content_description_icon = 2131230791;
		public static final int dial_detail_add = 2131230795;
		public static final int dial_detail_cancel = 2131230796;
		public static final int dial_detail_sure = 2131230797;
		public static final int download = 2131230800;
		public static final int download_fail = 2131230801;
		public static final int ensure = 2131230805;
		public static final int hello_world = 2131230812;
		public static final int install_alipay = 2131230817;
		public static final int install_msp = 2131230818;
		public static final int intent_not_found = 2131230820;
		public static final int main_str_bt_about_dhb = 2131230825;
		public static final int main_str_bt_about_sms = 2131230826;
		public static final int main_str_bt_import = 2131230827;
		public static final int main_str_bt_show = 2131230828;
		public static final int main_str_tv_bottom = 2131230829;
		public static final int main_str_tv_title = 2131230830;
		public static final int mark_fail = 2131230833;
		public static final int mark_is_null = 2131230834;
		public static final int mark_success = 2131230835;
		public static final int processing = 2131230870;
		public static final int pull_to_refresh_from_bottom_pull_label = 2131230871;
		public static final int pull_to_refresh_from_bottom_refreshing_label = 2131230872;
		public static final int pull_to_refresh_from_bottom_release_label = 2131230873;
		public static final int pull_to_refresh_pull_label = 2131230874;
		public static final int pull_to_refresh_refreshing_label = 2131230875;
		public static final int pull_to_refresh_release_label = 2131230876;
		public static final int read_and_agree = 2131230877;
		public static final int read_and_agree_text = 2131230878;
		public static final int redo = 2131230886;
		public static final int refresh = 2131230887;
		public static final int res_not_found = 2131230891;
		public static final int sms_dhb_startupsms = 2131230909;
		public static final int sms_edit_normal_hint = 2131230910;
		public static final int sms_notice_title = 2131230911;
		public static final int sms_order_dialog_title = 2131230912;
		public static final int sms_order_set_out_place = 2131230913;
		public static final int str_loading = 2131230914;
		public static final int superyellowpage_async_failed_msg = 2131230917;
		public static final int superyellowpage_async_sucess_msg = 2131230918;
		public static final int superyellowpage_authentication_error = 2131230919;
		public static final int superyellowpage_authentication_fail = 2131230920;
		public static final int superyellowpage_authentication_input_code = 2131230921;
		public static final int superyellowpage_authentication_input_phone_number = 2131230922;
		public static final int superyellowpage_authentication_not_online = 2131230923;
		public static final int superyellowpage_authentication_please_code_fail_try_again = 2131230924;
		public static final int superyellowpage_authentication_please_wait = 2131230925;
		public static final int superyellowpage_authentication_please_wait_code = 2131230926;
		public static final int superyellowpage_authentication_try_again_send = 2131230927;
		public static final int superyellowpage_favorite_add_failure = 2131230928;
		public static final int superyellowpage_favorite_add_success = 2131230929;
		public static final int superyellowpage_favorite_cancel_failure = 2131230930;
		public static final int superyellowpage_favorite_cancel_success = 2131230931;
		public static final int superyellowpage_favorites_favorites_txt = 2131230932;
		public static final int superyellowpage_favorites_info_notexit = 2131230933;
		public static final int superyellowpage_favorites_recommend_favorites = 2131230934;
		public static final int superyellowpage_favorities_warmming_info = 2131230935;
		public static final int superyellowpage_recommendfavorites_notfind = 2131230936;
		public static final int superyellowpage_recommendfavorites_search = 2131230937;
		public static final int superyellowpage_shopdetail_bell = 2131230938;
		public static final int superyellowpage_shopdetail_bell_one = 2131230939;
		public static final int superyellowpage_shopdetail_call_in = 2131230940;
		public static final int superyellowpage_shopdetail_call_log_delete_confrim = 2131230941;
		public static final int superyellowpage_shopdetail_call_missed = 2131230942;
		public static final int superyellowpage_shopdetail_call_not_connected = 2131230943;
		public static final int superyellowpage_shopdetail_call_out = 2131230944;
		public static final int superyellowpage_shopdetail_call_refuse = 2131230945;
		public static final int superyellowpage_shopdetail_check = 2131230946;
		public static final int superyellowpage_shopdetail_check_all = 2131230947;
		public static final int superyellowpage_shopdetail_check_comments_all = 2131230948;
		public static final int superyellowpage_shopdetail_comments = 2131230949;
		public static final int superyellowpage_shopdetail_comments_all = 2131230950;
		public static final int superyellowpage_shopdetail_comments_item = 2131230951;
		public static final int superyellowpage_shopdetail_content_copy_ed = 2131230952;
		public static final int superyellowpage_shopdetail_conversation = 2131230953;
		public static final int superyellowpage_shopdetail_data_from = 2131230954;
		public static final int superyellowpage_shopdetail_data_from_result = 2131230955;
		public static final int superyellowpage_shopdetail_delete = 2131230956;
		public static final int superyellowpage_shopdetail_discount = 2131230957;
		public static final int superyellowpage_shopdetail_from = 2131230958;
		public static final int superyellowpage_shopdetail_id_notfound = 2131230959;
		public static final int superyellowpage_shopdetail_percapita = 2131230960;
		public static final int superyellowpage_shopdetail_percapita_pro = 2131230961;
		public static final int superyellowpage_shopdetail_seconds = 2131230962;
		public static final int superyellowpage_shopdetail_shop_settled = 2131230963;
		public static final int superyellowpage_shopdetail_stop = 2131230964;
		public static final int superyellowpage_shopdetail_today = 2131230965;
		public static final int superyellowpage_shopdetail_yesterday = 2131230966;
		public static final int superyellowpage_shopdetail_yuan = 2131230967;
		public static final int superyellowpage_shun_feng_txt = 2131230968;
		public static final int superyellowpage_top100_common_number = 2131230969;
		public static final int superyellowpage_top100_mobile_telephone_operator = 2131230970;
		public static final int telcheck_add_hint = 2131230973;
		public static final int telcheck_add_sign_tips = 2131230974;
		public static final int telcheck_cancel = 2131230975;
		public static final int telcheck_detail = 2131230976;
		public static final int telcheck_line = 2131230977;
		public static final int telcheck_mark_title = 2131230978;
		public static final int telcheck_ok = 2131230979;
		public static final int telcheck_renzheng = 2131230980;
		public static final int telcheck_sdk = 2131230981;
		public static final int telcheck_shibie = 2131230982;
		public static final int velroto_superyellowpage_add_contact = 2131230999;
		public static final int velroto_superyellowpage_add_hint = 2131231000;
		public static final int velroto_superyellowpage_add_sign_tips = 2131231001;
		public static final int velroto_superyellowpage_alertdialog_system_menu_tip = 2131231002;
		public static final int velroto_superyellowpage_alertdialog_tips_info = 2131231003;
		public static final int velroto_superyellowpage_app_name = 2131231004;
		public static final int velroto_superyellowpage_authentication_sendVerificationCode = 2131231005;
		public static final int velroto_superyellowpage_callrecord = 2131231006;
		public static final int velroto_superyellowpage_city = 2131231008;
		public static final int velroto_superyellowpage_clear_search_history = 2131231009;
		public static final int velroto_superyellowpage_clipper_service = 2131231010;
		public static final int velroto_superyellowpage_collection = 2131231011;
		public static final int velroto_superyellowpage_common_number = 2131231012;
		public static final int velroto_superyellowpage_detail_comment = 2131231013;
		public static final int velroto_superyellowpage_detail_more = 2131231014;
		public static final int velroto_superyellowpage_detail_more_title = 2131231015;
		public static final int velroto_superyellowpage_detail_network_not_available = 2131231016;
		public static final int velroto_superyellowpage_detail_service = 2131231017;
		public static final int velroto_superyellowpage_detail_text_comment = 2131231018;
		public static final int velroto_superyellowpage_detail_text_favorite = 2131231019;
		public static final int velroto_superyellowpage_enter_code = 2131231020;
		public static final int velroto_superyellowpage_enter_tel = 2131231021;
		public static final int velroto_superyellowpage_error_correction = 2131231022;
		public static final int velroto_superyellowpage_foot_mart_txt = 2131231023;
		public static final int velroto_superyellowpage_handy_service = 2131231024;
		public static final int velroto_superyellowpage_home_fav_sucess = 2131231025;
		public static final int velroto_superyellowpage_home_nearByMore = 2131231026;
		public static final int velroto_superyellowpage_home_nearByMore_message = 2131231027;
		public static final int velroto_superyellowpage_home_page = 2131231028;
		public static final int velroto_superyellowpage_home_search_city_defaul = 2131231029;
		public static final int velroto_superyellowpage_home_search_info = 2131231030;
		public static final int velroto_superyellowpage_hot_minus = 2131231031;
		public static final int velroto_superyellowpage_hot_text = 2131231032;
		public static final int velroto_superyellowpage_intent_not_found = 2131231033;
		public static final int velroto_superyellowpage_list_no_more_data = 2131231034;
		public static final int velroto_superyellowpage_load_more_data = 2131231035;
		public static final int velroto_superyellowpage_loading_data = 2131231036;
		public static final int velroto_superyellowpage_loading_data_failed = 2131231037;
		public static final int velroto_superyellowpage_loading_tips = 2131231038;
		public static final int velroto_superyellowpage_login_text = 2131231039;
		public static final int velroto_superyellowpage_mark_title = 2131231040;
		public static final int velroto_superyellowpage_menu_cancel = 2131231041;
		public static final int velroto_superyellowpage_menu_cancel_phone_custom_msg = 2131231042;
		public static final int velroto_superyellowpage_menu_confirm = 2131231043;
		public static final int velroto_superyellowpage_menu_delete_phone_custom_msg = 2131231044;
		public static final int velroto_superyellowpage_menu_dial = 2131231045;
		public static final int velroto_superyellowpage_menu_tip = 2131231046;
		public static final int velroto_superyellowpage_my_favority = 2131231047;
		public static final int velroto_superyellowpage_my_favority_rightTitle = 2131231048;
		public static final int velroto_superyellowpage_my_nearBy = 2131231049;
		public static final int velroto_superyellowpage_network_not_available = 2131231050;
		public static final int velroto_superyellowpage_no_category_data = 2131231051;
		public static final int velroto_superyellowpage_offline_et_hint = 2131231052;
		public static final int velroto_superyellowpage_orderStatus = 2131231053;
		public static final int velroto_superyellowpage_order_delete_failed = 2131231054;
		public static final int velroto_superyellowpage_order_delete_net_unable = 2131231055;
		public static final int velroto_superyellowpage_person_center_click_login = 2131231056;
		public static final int velroto_superyellowpage_person_center_click_login_msg = 2131231057;
		public static final int velroto_superyellowpage_person_center_login_msg = 2131231058;
		public static final int velroto_superyellowpage_phone_number_illegal = 2131231059;
		public static final int velroto_superyellowpage_register_title = 2131231060;
		public static final int velroto_superyellowpage_request_server_error = 2131231061;
		public static final int velroto_superyellowpage_request_server_timeout = 2131231062;
		public static final int velroto_superyellowpage_sd_no_available = 2131231064;
		public static final int velroto_superyellowpage_search_item_head_subTitle = 2131231065;
		public static final int velroto_superyellowpage_search_item_head_website = 2131231066;
		public static final int velroto_superyellowpage_search_list_freqSearch_llhead = 2131231067;
		public static final int velroto_superyellowpage_search_list_history_llhead = 2131231068;
		public static final int velroto_superyellowpage_search_tips = 2131231069;
		public static final int velroto_superyellowpage_sure_text = 2131231070;
		public static final int velroto_superyellowpage_title_city = 2131231071;
		public static final int velroto_superyellowpage_title_favorite = 2131231072;
		public static final int velroto_superyellowpage_title_history = 2131231073;
		public static final int velroto_superyellowpage_title_personal = 2131231074;
		public static final int velroto_superyellowpage_title_personal2 = 2131231075;
		public static final int velroto_superyellowpage_title_personal_set = 2131231076;
		public static final int velroto_superyellowpage_title_regist = 2131231077;
		public static final int velroto_superyellowpage_top_categories = 2131231078;
		public static final int velroto_superyellowpage_txt_warn_info = 2131231079;
		public static final int velroto_superyellowpage_txt_warntib = 2131231080;
		public static final int velroto_superyellowpage_wx_notinstall = 2131231081;
	}
}
