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

	public static final class id {
		public static final int velroto_superyellowpage_bt_topbar_loading = 2131558558;
		public static final int velroto_superyellowpage_bt_topbar_back = 2131558553;
		public static final int velroto_superyellowpage_bt_topbar_back_page = 2131558554;
		public static final int switch_img = 2131558494;
		public static final int switch_incoming = 2131558495;
		public static final int switch_mark = 2131558496;
		public static final int switch_outgoing = 2131558497;
		public static final int title = 2131558499;
		public static final int tv_dial_title = 2131558509;
		public static final int tv_about = 2131558500;
		public static final int v_horizontal = 2131558535;
		public static final int webview = 2131558537;
		public static final int velroto_superyellowpage_bt_topbar_error_correction = 2131558557;
		public static final int velroto_superyellowpage_bt_forward = 2131558546;
		public static final int tv_dial_desc = 2131558506;
		public static final int velroto_superyellowpage_et_code = 2131559201;
		public static final int velroto_superyellowpage_bt_topbar_collection = 2131558556;
		public static final int velroto_superyellowpage_bt_topbar_callrecord = 2131558555;
		public static final int topcallbar = 2131559105;
		public static final int velroto_superyellowpage_launch_product_query = 2131558602;
		public static final int velroto_superyellowpage_dialog_checkbox = 2131559252;
		public static final int velroto_superyellowpage_iv_reload = 2131558583;
		public static final int velroto_superyellowpage_decode = 2131558561;
		public static final int velroto_superyellowpage_bt_delete = 2131558545;
		public static final int tv_tel = 2131558529;
		public static final int velroto_superyellowpage_bt_negative = 2131558547;
		public static final int tv_city = 2131559333;
		public static final int velroto_superyellowpage_quit = 2131558640;
		public static final int velroto_superyellowpage_oppo_call_icon = 2131559315;
		public static final int tv_signName = 2131558527;
		public static final int velroto_superyellowpage_preview_view = 2131558639;
		public static final int text_tv_service = 2131559110;
		public static final int telimg = 2131558498;
		public static final int velroto_superyellowpage_et_search = 2131558567;
		public static final int velroto_superyellowpage_bt_confirm = 2131558543;
		public static final int velroto_superyellowpage_bt_back = 2131558540;
		public static final int tv_middle = 2131558837;
		public static final int velroto_superyellowpage_iv_myy = 2131558582;
		public static final int velroto_superyellowpage_bt_refresh = 2131558550;
		public static final int velroto_superyellowpage_bt_personal = 2131558548;
		public static final int velroto_superyellowpage_cornerview = 2131559270;
		public static final int velroto_superyellowpage_bt_topbar_refresh = 2131558560;
		public static final int tv_dial_add = 2131558505;
		public static final int velroto_superyellowpage_activity_detail_menu = 2131559205;
		public static final int velroto_superyellowpage_comment_layout = 2131559309;
		public static final int tv_model_title = 2131559077;
		public static final int velroto_superyellowpage_bt_topbar_order = 2131558559;
		public static final int velroto_superyellowpage_container = 2131559208;
		public static final int tv_xl = 2131558903;
		public static final int velroto_superyellowpage_auto_focus = 2131558539;
		public static final int tv_loading = 2131558849;
		public static final int version = 2131559086;
		public static final int velroto_superyellowpage_comment_divider = 2131559292;
		public static final int velroto_superyellowpage_bt_correction = 2131558544;
		public static final int velroto_superyellowpage_decode_succeeded = 2131558563;
		public static final int tv_dial_number = 2131558508;
		public static final int tv_recoginize_number = 2131558523;
		public static final int velroto_superyellowpage_restart_preview = 2131558643;
		public static final int tv_model_value = 2131559078;
		public static final int tv_outgoing_time_range = 2131558521;
		public static final int tb_order = 2131558897;
		public static final int tv_incoming_time_range = 2131558513;
		public static final int velroto_superyellowpage_pb_load_progress = 2131558637;
		public static final int velroto_superyellowpage_bt_cancel = 2131558541;
		public static final int velroto_superyellowpage_lv_search_city = 2131558626;
		public static final int tv_sendtime = 2131558899;
		public static final int tv_shop = 2131558525;
		public static final int velroto_superyellowpage_shopparams_layout = 2131559304;
		public static final int velroto_superyellowpage_ll_service = 2131558620;
		public static final int tv_name = 2131559085;
		public static final int superyellowpage_meizu_actionBarBackImage = 2131559174;
		public static final int tv_location = 2131558517;
		public static final int velroto_superyellowpage_order_no = 2131559265;
		public static final int tv_orderId = 2131559066;
		public static final int tv_title = 2131559068;
		public static final int tv_no_recognize = 2131558519;
		public static final int superyellowpage_ll_main_fragment_favoritiesContianer = 2131559222;
		public static final int velroto_superyellowpage_iv_search_delete = 2131558586;
		public static final int velroto_superyellowpage_img_random_layout = 2131559177;
		public static final int tv_loading_txt = 2131558515;
		public static final int velroto_superyellowpage_rl_contact = 2131558652;
		public static final int tv_sendtime_normal = 2131559123;
		public static final int velroto_superyellowpage_no_any_record = 2131558635;
		public static final int velroto_superyellowpage_rl_search_add = 2131558662;
		public static final int tv_update_info = 2131558532;
		public static final int tv_right = 2131558841;
		public static final int version_app = 2131559102;
		public static final int velroto_superyellowpage_iv_slogan_bg = 2131559294;
		public static final int tv_topbar_subtitle = 2131558895;
		public static final int velroto_superyellowpage_hd_nearByMore = 2131559223;
		public static final int tv_subtitle = 2131559069;
		public static final int velroto_superyellowpage_fl_clipper_service_container = 2131559220;
		public static final int velroto_superyellowpage_img_return = 2131559241;
		public static final int tv_time = 2131558530;
		public static final int velroto_superyellowpage_mWebView = 2131558632;
		public static final int velroto_superyellowpage_ll_authentication_head = 2131559196;
		public static final int velroto_superyellowpage_bannerview_indicateLayout = 2131559279;
		public static final int tv_chatcontent = 2131558901;
		public static final int version_content = 2131559101;
		public static final int vertical_line = 2131559153;
		public static final int velroto_superyellowpage_et_telnum = 2131559200;
		public static final int version_standard = 2131559100;
		public static final int velroto_superyellowpage_alertdialog_system_menu_tip = 2131558538;
		public static final int update = 2131558534;
		public static final int tv_bottom = 2131559099;
		public static final int velroto_superyellowpage_menu_clear = 2131558633;
		public static final int tv_topbar_title = 2131558531;
		public static final int velroto_superyellowpage_lv_select = 2131558628;
		public static final int velroto_superyellowpage_bt_positive = 2131558549;
		public static final int velroto_superyellowpage_ra_image = 2131558641;
		public static final int velroto_superyellowpage_pb = 2131558636;
		public static final int velroto_superyellowpage_phgv = 2131558638;
		public static final int velroto_superyellowpage_freSearchItem = 2131559322;
		public static final int velroto_superyellowpage_rl_search = 2131558661;
		public static final int velroto_superyellowpage_ll_order_status = 2131559261;
		public static final int velroto_superyellowpage_category_item_divider = 2131559285;
		public static final int velroto_superyellowpage_kl_top = 2131558601;
		public static final int tv_risk = 2131558524;
		public static final int velroto_superyellowpage_rl_history = 2131558655;
		public static final int velroto_superyellowpage_rl_relocation = 2131558660;
		public static final int tv_left = 2131558833;
		public static final int tv_flag = 2131558511;
		public static final int tv_dial_num = 2131558507;
		public static final int tv_app_version = 2131558501;
		public static final int velroto_superyellowpage_lv_favorites = 2131558624;
		public static final int velroto_superyellowpage_home_rl_grid_common_item = 2131559272;
		public static final int tv_shop_name = 2131558526;
		public static final int velroto_superyellowpage_hf_common = 2131559227;
		public static final int tv_info = 2131558514;
		public static final int velroto_superyellowpage_iv_search_logo = 2131558590;
		public static final int velroto_superyellowpage_iv_service_groupon_more_up = 2131558593;
		public static final int tv_feedback = 2131558510;
		public static final int velroto_superyellowpage_text_detail_header_notimg = 2131559293;
		public static final int velroto_superyellowpage_item_layout = 2131559311;
		public static final int view_loading = 2131558536;
		public static final int velroto_superyellowpage_rb_search_scroe = 2131558642;
		public static final int velroto_superyellowpage_iconservice_layout = 2131559307;
		public static final int velroto_superyellowpage_iv_shop_icon = 2131558595;
		public static final int velroto_superyellowpage_decode_failed = 2131558562;
		public static final int velroto_superyellowpage_lv_sign = 2131558629;
		public static final int velroto_superyellowpage_rl_title = 2131558668;
		public static final int velroto_superyellowpage_gv_common_number = 2131558570;
		public static final int velroto_superyellowpage_iv_shop_detail_coments_come_from = 2131558594;
		public static final int velroto_superyellowpage_rl_handy = 2131558654;
		public static final int tv_incoming_number_range = 2131558512;
		public static final int velroto_superyellowpage_freq_history_devider = 2131559215;
		public static final int velroto_superyellowpage_search_tips = 2131558671;
		public static final int velroto_superyellowpage_encode_failed = 2131558564;
		public static final int velroto_superyellowpage_encode_succeeded = 2131558565;
		public static final int velroto_superyellowpage_ll_detail_iconservice = 2131559312;
		public static final int superyellowpage_meizu_actionBarTitle = 2131559175;
		public static final int velroto_superyellowpage_fl_footMark = 2131559226;
		public static final int velroto_superyellowpage_layout_clipper_service_control = 2131559249;
		public static final int tv_loc = 2131558516;
		public static final int velroto_superyellowpage_iv_right_icon = 2131558584;
		public static final int velroto_superyellowpage_iv_search_item_head_hotline1_call = 2131558588;
		public static final int velroto_superyellowpage_ll_group_purchase = 2131558609;
		public static final int velroto_superyellowpage_category_item_divider_long = 2131559286;
		public static final int velroto_superyellowpage_rl_suggestion = 2131558667;
		public static final int velroto_superyellowpage_layout_clipper_service_control_click = 2131559250;
		public static final int velroto_superyellowpage_rl_ads = 2131558645;
		public static final int velroto_superyellowpage_iv_slogan = 2131558597;
		public static final int velroto_superyellowpage_rl_common = 2131558651;
		public static final int velroto_superyellowpage_lv_history = 2131558625;
		public static final int tv_mark = 2131558518;
		public static final int velroto_superyellowpage_iv_category_pic = 2131558576;
		public static final int velroto_superyellowpage_rl_search_item_head_hotline2 = 2131558664;
		public static final int train_icon = 2131559140;
		public static final int velroto_superyellowpage_order_describe = 2131559269;
		public static final int velroto_superyellowpage_iv_more = 2131558581;
		public static final int webView = 2131558886;
		public static final int velroto_superyellowpage_detail_iconservice_grid = 2131559314;
		public static final int velroto_superyellowpage_rl_ads2 = 2131558647;
		public static final int velroto_superyellowpage_sv_more_info = 2131558674;
		public static final int velroto_superyellowpage_rl_prompt = 2131558658;
		public static final int tv_current_address = 2131558502;
		public static final int velroto_superyellowpage_rl_location = 2131558657;
		public static final int velroto_superyellowpage_gv_myNearBy = 2131559225;
		public static final int velroto_superyellowpage_rl_comment = 2131558650;
		public static final int velroto_superyellowpage_record_date = 2131559280;
		public static final int velroto_superyellowpage_detail_iconservice_divider = 2131559313;
		public static final int tv_desc = 2131558504;
		public static final int tv_current_version = 2131558503;
		public static final int velroto_superyellowpage_search_frqSearch_ll_lvHead = 2131559213;
		public static final int tv_outgoing_number_range = 2131558520;
		public static final int velroto_superyellowpage_et_info = 2131558566;
		public static final int velroto_superyellowpage_record_status = 2131559289;
		public static final int velroto_superyellowpage_ll_popup = 2131558612;
		public static final int velroto_superyellowpage_dianhuabang_center = 2131559228;
		public static final int velroto_superyellowpage_img_clipper_service = 2131559251;
		public static final int velroto_superyellowpage_header_layout = 2131558572;
		public static final int velroto_superyellowpage_record_layout = 2131559310;
		public static final int velroto_superyellowpage_iv_tag = 2131558598;
		public static final int velroto_superyellowpage_iv_hight_light = 2131558577;
		public static final int velroto_superyellowpage_recommend_item_search = 2131559318;
		public static final int velroto_superyellowpage_ll_indicator = 2131558610;
		public static final int velroto_superyellowpage_iv_ads1 = 2131558574;
		public static final int velroto_superyellowpage_ll_search_hot = 2131558614;
		public static final int velroto_superyellowpage_bt_auth = 2131559202;
		public static final int velroto_superyellowpage_rb_shop_level = 2131559298;
		public static final int velroto_superyellowpage_iv_search_empty = 2131559329;
		public static final int velroto_superyellowpage_indicator_2 = 2131559248;
		public static final int velroto_superyellowpage_head_nearby_itemtitle = 2131559277;
		public static final int velroto_superyellowpage_indicator_0 = 2131559246;
		public static final int velroto_superyellowpage_ll_search_service = 2131558619;
		public static final int velroto_superyellowpage_suggestionListView = 2131558672;
		public static final int velroto_superyellowpage_btn_search_item_head_main_addfavorites = 2131559327;
		public static final int velroto_superyellowpage_rl_reload = 2131558659;
		public static final int velroto_superyellowpage_head_nearby_itemImage = 2131559276;
		public static final int velroto_superyellowpage_iv_ads2 = 2131558575;
		public static final int velroto_superyellowpage_ll_comment = 2131558606;
		public static final int velroto_superyellowpage_iv_service_groupon_more = 2131558592;
		public static final int velroto_superyellowpage_historyListView = 2131558573;
		public static final int velroto_superyellowpage_ll_corner_bg = 2131559334;
		public static final int velroto_superyellowpage_rl_moreItems = 2131559235;
		public static final int velroto_superyellowpage_iv_sj = 2131558596;
		public static final int velroto_superyellowpage_ll_ads = 2131558605;
		public static final int velroto_superyellowpage_groupon_listView = 2131558568;
		public static final int velroto_superyellowpage_indicator_1 = 2131559247;
		public static final int velroto_superyellowpage_order_status_shopLog = 2131559263;
		public static final int velroto_superyellowpage_groupon_layout = 2131559308;
		public static final int velroto_superyellowpage_rl_myNearBy = 2131559224;
		public static final int velroto_superyellowpage_mListView = 2131558631;
		public static final int velroto_superyellowpage_ll_search_item_head_main_logo = 2131558616;
		public static final int velroto_superyellowpage_rl_service_groupon_more = 2131558665;
		public static final int superyellowpage_tv_favotites_recommond_shop_name = 2131559172;
		public static final int superyellowpage_rv_favorities_recommond_shop_logo = 2131559170;
		public static final int superyellowpage_ll_favoritites_recommond_container = 2131559210;
		public static final int superyellowpage_listview_recommend_favorites = 2131559243;
		public static final int superyellowpage_ll_favorities_container = 2131559212;
		public static final int velroto_superyellowpage_freqSearchListView = 2131559214;
		public static final int velroto_superyellowpage_ll_dianping = 2131558607;
		public static final int velroto_superyellowpage_img_credit = 2131559295;
		public static final int velroto_superyellowpage_divider_horizontal_1 = 2131559324;
		public static final int velroto_superyellowpage_rl_content = 2131558653;
		public static final int velroto_superyellowpage_ll_authentication_sendCode = 2131559198;
		public static final int velroto_superyellowpage_rl_shop_star = 2131559297;
		public static final int velroto_superyellowpage_ll_shop_slogan = 2131558623;
		public static final int velroto_superyellowpage_ll_search_item_head_website = 2131558618;
		public static final int velroto_superyellowpage_search_no_results = 2131558670;
		public static final int velroto_superyellowpage_rl_toolbar = 2131558669;
		public static final int velroto_superyellowpage_ll_authentication_editTexts = 2131559197;
		public static final int velroto_superyellowpage_ll_search_dianping = 2131558613;
		public static final int velroto_superyellowpage_record_duration = 2131559283;
		public static final int velroto_superyellowpage_record_telnum = 2131559281;
		public static final int velroto_superyellowpage_rl_cancel = 2131558648;
		public static final int velroto_superyellowpage_more_listView = 2131558634;
		public static final int velroto_superyellowpage_ll_divisionTitle = 2131559230;
		public static final int velroto_superyellowpage_search_history_ll_lvHead = 2131559216;
		public static final int velroto_superyellowpage_recommendfavorites_search_view = 2131559242;
		public static final int velroto_superyellowpage_ll_nearbyMore = 2131559233;
		public static final int velroto_superyellowpage_text_category_holder_notimg = 2131559284;
		public static final int velroto_superyellowpage_gv_handy_service = 2131558571;
		public static final int velroto_superyellowpage_ll_order_status_top = 2131559262;
		public static final int superyellowpage_tv_favorities_shop_title = 2131559183;
		public static final int velroto_superyellowpage_ll_search_item_head_main = 2131558615;
		public static final int velroto_superyellowpage_rl_search_item_head_hotline1 = 2131558663;
		public static final int superyellowpage_list_favorites_add = 2131559320;
		public static final int superyellowpage_list_favorites_add_ll = 2131559319;
		public static final int superyellowpage_list_favorites_iv_dallCall = 2131559168;
		public static final int superyellowpage_meizu_actionBarBottomLine = 2131559176;
		public static final int superyellowpage_recommendfavorites_list_title = 2131559321;
		public static final int superyellowpage_ri_shop_detail = 2131559179;
		public static final int superyellowpage_tl_nearbyMore_rightTitle = 2131559234;
		public static final int superyellowpage_tv_favorities_shop_logo = 2131559180;
		public static final int superyellowpage_tv_favorities_shop_logo_shadow = 2131559181;
		public static final int tv_line_order = 2131559109;
		public static final int tv_notice_category = 2131559016;
		public static final int tv_service = 2131558906;
		public static final int tv_slogan = 2131558528;
		public static final int yellowpage_ll_favorites_recommond_item_parentGroup = 2131559169;
		public static final int velroto_supersms_gv_service = 2131558908;
		public static final int velroto_supersms_rl_services = 2131558907;
		public static final int velroto_superyellowpage_bannerview_viewPage = 2131559278;
		public static final int velroto_superyellowpage_bt_city = 2131558542;
		public static final int velroto_superyellowpage_bt_search_back = 2131558551;
		public static final int velroto_superyellowpage_bt_search_cancel = 2131558552;
		public static final int velroto_superyellowpage_detail_banner = 2131559288;
		public static final int velroto_superyellowpage_detail_item_divider = 2131559287;
		public static final int velroto_superyellowpage_detail_item_divider_long = 2131559302;
		public static final int velroto_superyellowpage_detail_item_include = 2131559303;
		public static final int velroto_superyellowpage_detail_item_layout = 2131559301;
		public static final int velroto_superyellowpage_fl_order_status_container = 2131559221;
		public static final int velroto_superyellowpage_fm_detail_calllog_list = 2131559253;
		public static final int velroto_superyellowpage_group_divider = 2131559291;
		public static final int velroto_superyellowpage_gv_clipper_service = 2131558569;
		public static final int velroto_superyellowpage_gv_moreItems = 2131559236;
		public static final int velroto_superyellowpage_hf_clcipper_service = 2131559219;
		public static final int velroto_superyellowpage_home_head_grid_item_corner_container = 2131559273;
		public static final int velroto_superyellowpage_iv_fav_empty = 2131559325;
		public static final int velroto_superyellowpage_iv_his_empty = 2131559326;
		public static final int velroto_superyellowpage_iv_large_image = 2131558578;
		public static final int velroto_superyellowpage_iv_left_icon = 2131558579;
		public static final int velroto_superyellowpage_iv_location = 2131558580;
		public static final int velroto_superyellowpage_iv_sc = 2131558585;
		public static final int velroto_superyellowpage_iv_search_history_logo = 2131558587;
		public static final int velroto_superyellowpage_iv_search_item_head_hotline2_call = 2131558589;
		public static final int velroto_superyellowpage_iv_search_service_icon = 2131558591;
		public static final int velroto_superyellowpage_iv_shadow_image = 2131559300;
		public static final int velroto_superyellowpage_iv_tg = 2131558599;
		public static final int velroto_superyellowpage_iv_tuan = 2131558600;
		public static final int velroto_superyellowpage_listView_service = 2131558603;
		public static final int velroto_superyellowpage_lkrl_search = 2131558604;
		public static final int velroto_superyellowpage_ll_actionBar_back = 2131559237;
		public static final int velroto_superyellowpage_ll_favorites = 2131558608;
		public static final int velroto_superyellowpage_ll_foot_mark_container = 2131559336;
		public static final int velroto_superyellowpage_ll_head_nearby_itemContainer = 2131559275;
		public static final int velroto_superyellowpage_ll_historyListView = 2131559217;
		public static final int velroto_superyellowpage_ll_p = 2131558611;
		public static final int velroto_superyellowpage_ll_search_item_head_main_shopName = 2131558617;
		public static final int velroto_superyellowpage_ll_service_comment = 2131558621;
		public static final int velroto_superyellowpage_ll_shop_detail_coments_logo = 2131558622;
		public static final int velroto_superyellowpage_logout = 2131559238;
		public static final int velroto_superyellowpage_lv_search_service = 2131558627;
		public static final int velroto_superyellowpage_mLetterListView = 2131558630;
		public static final int velroto_superyellowpage_order_lastTime = 2131559268;
		public static final int velroto_superyellowpage_order_name = 2131559264;
		public static final int velroto_superyellowpage_record_logo = 2131559282;
		public static final int velroto_superyellowpage_return_scan_result = 2131558644;
		public static final int velroto_superyellowpage_right_arrow = 2131559317;
		public static final int velroto_superyellowpage_rl_ads1 = 2131558646;
		public static final int velroto_superyellowpage_rl_clipper = 2131558649;
		public static final int velroto_superyellowpage_rl_know = 2131558656;
		public static final int velroto_superyellowpage_rl_service_groupon_more_up = 2131558666;
		public static final int velroto_superyellowpage_scorllview = 2131559204;
		public static final int velroto_superyellowpage_search_list_hotline_container = 2131559323;
		public static final int velroto_superyellowpage_service_corner_view = 2131559274;
		public static final int velroto_superyellowpage_sv_fragment = 2131558673;
		public static final int velroto_superyellowpage_text_favoritesrecommend_notimg = 2131559171;
		public static final int velroto_superyellowpage_text_random_layout = 2131559178;
		public static final int velroto_superyellowpage_text_recommend_holder_notimg = 2131559167;
		public static final int velroto_superyellowpage_text_viewfavoritesshop_holder_notimg = 2131559182;
		public static final int velroto_yellowpage_home_city_name = 2131559193;
		public static final int velroto_yellowpage_home_fm_bar_tv_title = 2131559104;
		public static final int velroto_yellowpage_home_iv_setting = 2131559194;
		public static final int velroto_yellowpage_tv_search_back = 2131559330;
		public static final int velroto_superyellowpage_toolbar = 2131558675;
		public static final int velroto_superyellowpage_toolbar_anim = 2131558676;
		public static final int velroto_superyellowpage_tv_add = 2131558677;
		public static final int velroto_superyellowpage_tv_address = 2131558678;
		public static final int velroto_superyellowpage_tv_ads1 = 2131559244;
		public static final int velroto_superyellowpage_tv_authentication_sendCode = 2131559199;
		public static final int velroto_superyellowpage_tv_category_name = 2131558679;
		public static final int velroto_superyellowpage_tv_category_subTitle = 2131559271;
		public static final int velroto_superyellowpage_tv_cityName = 2131558680;
		public static final int velroto_superyellowpage_tv_comment_content = 2131558681;
		public static final int velroto_superyellowpage_tv_comment_level = 2131558682;
		public static final int velroto_superyellowpage_tv_comment_size = 2131558683;
		public static final int velroto_superyellowpage_tv_comment_title = 2131558684;
		public static final int velroto_superyellowpage_tv_content = 2131558685;
		public static final int velroto_superyellowpage_tv_corner_title = 2131559335;
		public static final int velroto_superyellowpage_tv_correction = 2131559207;
		public static final int velroto_superyellowpage_tv_dial_num = 2131558686;
		public static final int velroto_superyellowpage_tv_dial_tiltle = 2131558687;
		public static final int velroto_superyellowpage_tv_dispgrp_name = 2131558688;
		public static final int velroto_superyellowpage_tv_dist = 2131558689;
		public static final int velroto_superyellowpage_tv_divisionRightTitle = 2131559232;
		public static final int velroto_superyellowpage_tv_divisionTitle = 2131559231;
		public static final int velroto_superyellowpage_tv_favorite = 2131559206;
		public static final int velroto_superyellowpage_tv_favorites = 2131558690;
		public static final int velroto_superyellowpage_tv_flag = 2131558691;
		public static final int velroto_superyellowpage_tv_groupon_expend = 2131559290;
		public static final int velroto_superyellowpage_tv_info = 2131558692;
		public static final int velroto_superyellowpage_tv_key = 2131558693;
		public static final int velroto_superyellowpage_tv_load_more = 2131558694;
		public static final int velroto_superyellowpage_tv_loading_txt = 2131558695;
		public static final int velroto_superyellowpage_tv_location = 2131558696;
		public static final int velroto_superyellowpage_tv_more_info = 2131558697;
		public static final int velroto_superyellowpage_tv_search_item_head_hotline1_subTitle = 2131558698;
		public static final int velroto_superyellowpage_tv_search_item_head_hotline1_title = 2131558699;
		public static final int velroto_superyellowpage_tv_search_item_head_hotline2_subTitle = 2131558700;
		public static final int velroto_superyellowpage_tv_search_item_head_hotline2_title = 2131558701;
		public static final int velroto_superyellowpage_tv_search_item_head_main_subtitle = 2131558702;
		public static final int velroto_superyellowpage_tv_search_item_head_offical_website = 2131558703;
		public static final int velroto_superyellowpage_tv_search_price = 2131558704;
		public static final int velroto_superyellowpage_tv_search_service_name = 2131558705;
		public static final int velroto_superyellowpage_tv_search_service_subtitle = 2131558706;
		public static final int velroto_superyellowpage_tv_service_groupon_more = 2131558707;
		public static final int velroto_superyellowpage_tv_service_groupon_more_up = 2131558708;
		public static final int velroto_superyellowpage_tv_shopName = 2131558709;
		public static final int velroto_superyellowpage_tv_shopSubtitle = 2131558710;
		public static final int velroto_superyellowpage_tv_shop_detail_coments_come_from = 2131558711;
		public static final int velroto_superyellowpage_tv_shop_price = 2131559299;
		public static final int velroto_superyellowpage_tv_slogan = 2131559296;
		public static final int velroto_superyellowpage_tv_sloganMsg = 2131559316;
		public static final int velroto_superyellowpage_tv_sort_key = 2131558712;
		public static final int velroto_superyellowpage_tv_subtext = 2131558713;
		public static final int velroto_superyellowpage_tv_tag = 2131558714;
		public static final int velroto_superyellowpage_tv_tel = 2131558715;
		public static final int velroto_superyellowpage_tv_text = 2131558716;
		public static final int velroto_superyellowpage_tv_text_green = 2131559306;
		public static final int velroto_superyellowpage_tv_tg_content = 2131558717;
		public static final int velroto_superyellowpage_tv_tg_price = 2131558718;
		public static final int velroto_superyellowpage_tv_tg_title = 2131558719;
		public static final int velroto_superyellowpage_tv_tg_value = 2131558720;
		public static final int velroto_superyellowpage_tv_tg_yuan = 2131558721;
		public static final int velroto_superyellowpage_tv_title = 2131558722;
		public static final int velroto_superyellowpage_tv_topbar_title = 2131558723;
		public static final int velroto_superyellowpage_vf_clipperService = 2131559245;
		public static final int velroto_superyellowpage_viewContainer1 = 2131559259;
		public static final int velroto_superyellowpage_viewContainer2 = 2131559260;
		public static final int velroto_superyellowpage_view_circle = 2131559266;
		public static final int velroto_superyellowpage_view_favorites_line = 2131558724;
		public static final int velroto_superyellowpage_view_line = 2131559267;
		public static final int velroto_superyellowpage_view_line1 = 2131558725;
		public static final int velroto_superyellowpage_view_line2 = 2131558726;
		public static final int velroto_superyellowpage_view_line3 = 2131558727;
		public static final int velroto_superyellowpage_view_line4 = 2131558728;
		public static final int velroto_superyellowpage_view_loading = 2131558729;
		public static final int velroto_superyellowpage_view_recommendfavorites_search_bottomview = 2131559240;
		public static final int velroto_superyellowpage_view_search_item_head_hotline1_line = 2131558730;
		public static final int velroto_superyellowpage_view_search_item_head_hotline2_line = 2131558731;
		public static final int velroto_superyellowpage_view_search_item_head_hotline3_line = 2131559328;
		public static final int velroto_superyellowpage_viewfinder_view = 2131558732;
		public static final int velroto_superyellowpage_vp_ads = 2131558733;
		public static final int velroto_superyellowpage_vp_orderStatus = 2131559254;
		public static final int velroto_superyellowpage_warn_bt_cancel = 2131559257;
		public static final int velroto_superyellowpage_warn_bt_sure = 2131559258;
		public static final int velroto_superyellowpage_warn_info = 2131559256;
		public static final int velroto_superyellowpage_warn_title = 2131559255;
		public static final int velroto_superyellowpge_info_layout = 2131559305;
	}

	public static final class drawable {
		public static final int bg_aboutred = 2130837598;
		public static final int bg_aboutyellow = 2130837599;
		public static final int bg_date = 2130837600;
		public static final int bg_eject = 2130837601;
		public static final int bg_firstpage = 2130837602;
		public static final int bg_loading = 2130837603;
		public static final int bg_message_reply = 2130837604;
		public static final int bg_order = 2130837605;
		public static final int bg_show = 2130837606;
		public static final int bj_b_left = 2130837607;
		public static final int bj_b_left_hover = 2130837608;
		public static final int bj_b_right = 2130837609;
		public static final int bj_b_right_hover = 2130837610;
		public static final int bj_bg = 2130837611;
		public static final int bj_btn_bg = 2130837612;
		public static final int black_call_detail_photo_background = 2130837613;
		public static final int black_contact_detail_call_icon = 2130837614;
		public static final int black_contact_detail_vertical_divider = 2130837615;
		public static final int black_ic_contact_picture_holo_light = 2130837616;
		public static final int black_ic_text_holo_light = 2130837617;
		public static final int black_oppo_catgory_title_bg = 2130837618;
		public static final int black_weather_son_icon = 2130837619;
		public static final int bt_add = 2130837620;
		public static final int bt_hide = 2130837621;
		public static final int bt_keyboard = 2130837622;
		public static final int bt_keyboard_down = 2130837623;
		public static final int bt_message = 2130837624;
		public static final int bt_messageicon = 2130837625;
		public static final int bt_multiterm = 2130837626;
		public static final int bt_pop = 2130837627;
		public static final int bt_pulldown = 2130837628;
		public static final int bt_quickservice = 2130837629;
		public static final int bt_send = 2130837630;
		public static final int bt_show = 2130837631;
		public static final int bt_tolead = 2130837632;
		public static final int bt_writting = 2130837633;
		public static final int btn_bottom_pressed = 2130837636;
		public static final int btn_ik_bg = 2130837643;
		public static final int btn_left_bg = 2130837645;
		public static final int btn_pressed = 2130837647;
		public static final int btn_right_bg = 2130837649;
		public static final int btn_send_input = 2130837650;
		public static final int btn_service_pressed = 2130837651;
		public static final int btn_shape = 2130837652;
		public static final int btn_shape_blue = 2130837653;
		public static final int btn_shape_normal = 2130837654;
		public static final int btn_shape_normal_blue = 2130837655;
		public static final int btn_shape_pressed = 2130837656;
		public static final int btn_shape_pressed_blue = 2130837657;
		public static final int btn_signalling_pressed = 2130837658;
		public static final int call_detail_photo_background = 2130837663;
		public static final int call_detailtitle_background = 2130837664;
		public static final int contact_detail_call_icon = 2130837667;
		public static final int contact_detail_vertical_divider = 2130837668;
		public static final int default_ptr_flip = 2130837669;
		public static final int default_ptr_rotate = 2130837670;
		public static final int delete = 2130837671;
		public static final int delete_gray = 2130837672;
		public static final int dialog_bg_click = 2130837674;
		public static final int dialog_bg_normal = 2130837675;
		public static final int dialog_button_colorlist = 2130837676;
		public static final int dialog_button_submit = 2130837677;
		public static final int dialog_cut_line = 2130837678;
		public static final int dialog_split_h = 2130837679;
		public static final int dialog_split_v = 2130837680;
		public static final int down_bg = 2130837684;
		public static final int f9f9f9_backgroud = 2130837685;
		public static final int ic_ab_back_material = 2130837689;
		public static final int ic_contact_picture_holo_light = 2130837690;
		public static final int ic_launcher = 2130837691;
		public static final int ic_text_holo_light = 2130837692;
		public static final int icon_aboutdianhuabang = 2130837694;
		public static final int icon_add_contact = 2130837696;
		public static final int icon_arrow = 2130837697;
		public static final int icon_back = 2130837698;
		public static final int icon_back_hover = 2130837699;
		public static final int icon_default = 2130837703;
		public static final int icon_default_01 = 2130837704;
		public static final int icon_default_02 = 2130837705;
		public static final int icon_default_03 = 2130837706;
		public static final int icon_more = 2130837712;
		public static final int icon_notice = 2130837713;
		public static final int icon_one = 2130837714;
		public static final int icon_three = 2130837720;
		public static final int icon_two = 2130837723;
		public static final int img_cgcp = 2130837727;
		public static final int img_cgxd = 2130837728;
		public static final int img_cpcg = 2130837729;
		public static final int img_jgyjqr = 2130837730;
		public static final int img_jpyc = 2130837731;
		public static final int img_tkcg = 2130837732;
		public static final int img_tpcg = 2130837733;
		public static final int img_tpsb = 2130837734;
		public static final int img_ycp = 2130837735;
		public static final int img_ydcg = 2130837736;
		public static final int img_ydsb = 2130837737;
		public static final int img_yg = 2130837738;
		public static final int img_ygm = 2130837739;
		public static final int img_yq = 2130837740;
		public static final int img_yqx = 2130837741;
		public static final int img_ysqtk = 2130837742;
		public static final int img_yyltk = 2130837743;
		public static final int img_yzfcg = 2130837744;
		public static final int img_zfcg = 2130837745;
		public static final int img_zwyqr = 2130837746;
		public static final int indicator_arrow = 2130837747;
		public static final int indicator_bg_bottom = 2130837748;
		public static final int indicator_bg_top = 2130837749;
		public static final int line_stoke = 2130837754;
		public static final int linearlayout_round = 2130837755;
		public static final int list_item_pressed = 2130837756;
		public static final int mark_postmark_bg = 2130837757;
		public static final int micon_1 = 2130837758;
		public static final int micon_1_hover = 2130837759;
		public static final int micon_2 = 2130837761;
		public static final int micon_2_hover = 2130837762;
		public static final int micon_3 = 2130837764;
		public static final int micon_3_hover = 2130837765;
		public static final int micon_4 = 2130837767;
		public static final int micon_4_hover = 2130837768;
		public static final int micon_5 = 2130837770;
		public static final int micon_5_hover = 2130837771;
		public static final int micon_6 = 2130837773;
		public static final int micon_6_hover = 2130837774;
		public static final int micon_7 = 2130837776;
		public static final int micon_7_hover = 2130837777;
		public static final int micon_8 = 2130837779;
		public static final int micon_8_hover = 2130837780;
		public static final int middle_bg = 2130837782;
		public static final int off_btn = 2130837793;
		public static final int on_btn = 2130837794;
		public static final int oppo_actionbar_up = 2130837795;
		public static final int oppo_back_arrow_inverse_nomal = 2130837796;
		public static final int oppo_back_arrow_inverse_press = 2130837797;
		public static final int oppo_call_declined_icon = 2130837798;
		public static final int oppo_call_incoming_icon = 2130837799;
		public static final int oppo_call_missed_icon = 2130837800;
		public static final int oppo_call_outgoing_icon = 2130837801;
		public static final int oppo_call_ringtone_icon = 2130837802;
		public static final int oppo_catgory_title_bg = 2130837803;
		public static final int oppo_detail_selector = 2130837804;
		public static final int oppo_detail_shadow_icon = 2130837805;
		public static final int oppo_divider_horizontal_default = 2130837806;
		public static final int oppo_edit_photo_pressed = 2130837807;
		public static final int oppo_quickcontact_badge_overlay_nomal = 2130837808;
		public static final int popup_bg = 2130837810;
		public static final int refresh = 2130837814;
		public static final int refresh_button = 2130837815;
		public static final int refresh_push = 2130837816;
		public static final int rl_shape_bottom = 2130837817;
		public static final int rl_shape_top = 2130837818;
		public static final int select_toggle = 2130837820;
		public static final int sender_detail_listview_background = 2130837821;
		public static final int setting_end_pressed = 2130837822;
		public static final int sms_bg_smart_train = 2130837828;
		public static final int sms_btn_fcyd = 2130837829;
		public static final int sms_btn_fjdsd = 2130837830;
		public static final int sms_btn_fzyzm = 2130837831;
		public static final int sms_btn_lxkdy = 2130837832;
		public static final int sms_btn_lxkf = 2130837833;
		public static final int sms_btn_original_message = 2130837834;
		public static final int sms_btn_phone = 2130837835;
		public static final int sms_chat_bg_smart_sms = 2130837836;
		public static final int sms_color_cursor = 2130837837;
		public static final int sms_edit_shape_editing = 2130837838;
		public static final int sms_edit_shape_normal = 2130837839;
		public static final int sms_express_order_bj = 2130837840;
		public static final int sms_exress_order_stroke = 2130837841;
		public static final int sms_icon_dc = 2130837842;
		public static final int sms_icon_dj = 2130837843;
		public static final int sms_icon_fjp = 2130837844;
		public static final int sms_icon_hcp = 2130837845;
		public static final int sms_icon_hfll = 2130837846;
		public static final int sms_icon_hk = 2130837847;
		public static final int sms_icon_hotel = 2130837848;
		public static final int sms_icon_kdcx = 2130837849;
		public static final int sms_icon_train = 2130837850;
		public static final int sms_icon_zc = 2130837851;
		public static final int sms_order_stroke = 2130837852;
		public static final int sms_rect_gray = 2130837853;
		public static final int sms_scrollbar_bj = 2130837854;
		public static final int sms_service_rect_gray = 2130837855;
		public static final int sms_shape_arcprogress = 2130837856;
		public static final int sms_shape_order_dialog = 2130837857;
		public static final int superyellowpage_background_checkbox = 2130837858;
		public static final int superyellowpage_background_switch_ball_uncheck = 2130837859;
		public static final int superyellowpage_background_transparent = 2130837860;
		public static final int superyellowpage_btn_search_page_delete = 2130837861;
		public static final int superyellowpage_btn_search_page_searth = 2130837862;
		public static final int superyellowpage_favorites_lv_call = 2130837863;
		public static final int superyellowpage_favorities_home_shop_item = 2130837864;
		public static final int superyellowpage_favotites_recommond_bg_collect = 2130837865;
		public static final int superyellowpage_favotites_recommond_btn_collect = 2130837866;
		public static final int superyellowpage_favotites_recommond_btn_collect_pressing = 2130837867;
		public static final int superyellowpage_favotites_recommond_btn_collect_selector = 2130837868;
		public static final int superyellowpage_favotites_recommond_item_background = 2130837869;
		public static final int superyellowpage_home_favorites_btn_add = 2130837870;
		public static final int superyellowpage_shop_detail_btn_collect = 2130837871;
		public static final int superyellowpage_shop_detail_btn_collect_pressing = 2130837872;
		public static final int telcheck_box = 2130837876;
		public static final int title = 2130837880;
		public static final int title_background = 2130837881;
		public static final int tl = 2130837883;
		public static final int topbar_btn_back_bg = 2130837885;
		public static final int weather_son_icon = 2130837886;
		public static final int yelour_superyellowpage_btn_back = 2130837923;
		public static final int yelour_superyellowpage_btn_back_details = 2130837924;
		public static final int velroto_gionee_check_network = 2130837925;
		public static final int velroto_gionee_loaction_fail = 2130837926;
		public static final int velroto_gionee_no_search_result = 2130837927;
		public static final int velroto_material_progressbar_drawable_large = 2130837928;
		public static final int velroto_material_progressbar_drawable_small = 2130837929;
		public static final int velroto_material_vector_progress_large = 2130837930;
		public static final int velroto_material_vector_progress_small = 2130837931;
		public static final int velroto_supersms_bg_aboutred = 2130837932;
		public static final int velroto_supersms_bg_aboutyellow = 2130837933;
		public static final int velroto_supersms_bg_eject = 2130837934;
		public static final int velroto_supersms_bg_firstpage = 2130837935;
		public static final int velroto_supersms_bg_message = 2130837936;
		public static final int velroto_supersms_bg_message_reply = 2130837937;
		public static final int velroto_supersms_bg_show = 2130837938;
		public static final int velroto_supersms_bj_b_left = 2130837939;
		public static final int velroto_supersms_bj_b_left_hover = 2130837940;
		public static final int velroto_supersms_bj_b_right = 2130837941;
		public static final int velroto_supersms_bj_b_right_hover = 2130837942;
		public static final int velroto_supersms_bj_bg = 2130837943;
		public static final int velroto_supersms_bj_btn_bg = 2130837944;
		public static final int velroto_supersms_bt_add = 2130837945;
		public static final int velroto_supersms_bt_hide = 2130837946;
		public static final int velroto_supersms_bt_messageicon = 2130837947;
		public static final int velroto_supersms_bt_multiterm = 2130837948;
		public static final int velroto_supersms_bt_pulldown = 2130837949;
		public static final int velroto_supersms_bt_send = 2130837950;
		public static final int velroto_supersms_bt_show = 2130837951;
		public static final int velroto_supersms_bt_tolead = 2130837952;
		public static final int velroto_supersms_btn_ik_bg = 2130837953;
		public static final int velroto_supersms_btn_left_bg = 2130837954;
		public static final int velroto_supersms_btn_right_bg = 2130837955;
		public static final int velroto_supersms_down_bg = 2130837956;
		public static final int velroto_supersms_icon_add_contact = 2130837957;
		public static final int velroto_supersms_icon_contact = 2130837958;
		public static final int velroto_supersms_icon_dianhuabang = 2130837959;
		public static final int velroto_supersms_icon_notificationclass = 2130837960;
		public static final int velroto_supersms_linearlayout_round = 2130837961;
		public static final int velroto_supersms_mark_postmark_bg = 2130837962;
		public static final int velroto_supersms_micon_1 = 2130837963;
		public static final int velroto_supersms_micon_1_hover = 2130837964;
		public static final int velroto_supersms_micon_2 = 2130837965;
		public static final int velroto_supersms_micon_2_hover = 2130837966;
		public static final int velroto_supersms_micon_3 = 2130837967;
		public static final int velroto_supersms_micon_3_hover = 2130837968;
		public static final int velroto_supersms_micon_4 = 2130837969;
		public static final int velroto_supersms_micon_4_hover = 2130837970;
		public static final int velroto_supersms_micon_5 = 2130837971;
		public static final int velroto_supersms_micon_5_hover = 2130837972;
		public static final int velroto_supersms_micon_6 = 2130837973;
		public static final int velroto_supersms_micon_6_hover = 2130837974;
		public static final int velroto_supersms_micon_7 = 2130837975;
		public static final int velroto_supersms_micon_7_hover = 2130837976;
		public static final int velroto_supersms_micon_8 = 2130837977;
		public static final int velroto_supersms_micon_8_hover = 2130837978;
		public static final int velroto_supersms_middle_bg = 2130837979;
		public static final int velroto_supersms_setting_end_pressed = 2130837980;
		public static final int velroto_supersms_telcheck_box = 2130837981;
		public static final int velroto_superyellowpage_actionbar_bg = 2130837982;
		public static final int velroto_superyellowpage_actionbar_btn_back = 2130837983;
		public static final int velroto_superyellowpage_activity_detail_rounded_image_logo_bg = 2130837984;
		public static final int velroto_superyellowpage_activity_detail_rounded_image_slogon_bg = 2130837985;
		public static final int velroto_superyellowpage_add_btn = 2130837986;
		public static final int velroto_superyellowpage_add_btn_hover = 2130837987;
		public static final int velroto_superyellowpage_ads_bg = 2130837988;
		public static final int velroto_superyellowpage_alertdialog_activity_bg = 2130837989;
		public static final int velroto_superyellowpage_auth_icon_phone = 2130837990;
		public static final int velroto_superyellowpage_auth_icon_yz = 0x7f0201e7;
		public static final int velroto_superyellowpage_authentication_activity_btn_font_style = 0x7f0201e8;
		public static final int velroto_superyellowpage_authentication_activity_logo = 0x7f0201e9;
		public static final int yulore_superyellowpage_authentication_eclipse_5ab5c6_bg = 0x7f0201ea;
		public static final int velroto_superyellowpage_authentication_eclipse_grey_bg = 0x7f0201eb;
		public static final int velroto_superyellowpage_authentication_eclipse_white_bg = 0x7f0201ec;
		public static final int velroto_superyellowpage_bg = 0x7f0201ed;
		public static final int velroto_superyellowpage_bg_green = 0x7f0201ee;
		public static final int velroto_superyellowpage_bg_list_logo = 0x7f0201ef;
		public static final int velroto_superyellowpage_bg_logo = 0x7f0201f0;
		public static final int velroto_superyellowpage_bg_personcenter = 0x7f0201f1;
		public static final int velroto_superyellowpage_bg_red = 0x7f0201f2;
		public static final int velroto_superyellowpage_bg_red_v2 = 0x7f0201f3;
		public static final int velroto_superyellowpage_bj_b_left = 0x7f0201f4;
		public static final int velroto_superyellowpage_bj_b_left_hover = 0x7f0201f5;
		public static final int velroto_superyellowpage_bj_b_right = 0x7f0201f6;
		public static final int velroto_superyellowpage_bj_b_right_hover = 0x7f0201f7;
		public static final int velroto_superyellowpage_bj_bg = 0x7f0201f8;
		public static final int velroto_superyellowpage_bj_btn_bg = 0x7f0201f9;
		public static final int velroto_superyellowpage_bj_sure = 0x7f0201fa;
		public static final int velroto_superyellowpage_bj_sure_hover = 0x7f0201fb;
		public static final int velroto_superyellowpage_blade_indicator_normal = 0x7f0201fc;
		public static final int velroto_superyellowpage_bottom_pressed = 0x7f0201fd;
		public static final int velroto_superyellowpage_bottombar_bg = 0x7f0201fe;
		public static final int velroto_superyellowpage_box = 0x7f0201ff;
		public static final int velroto_superyellowpage_bt_back_page = 0x7f020200;
		public static final int velroto_superyellowpage_bt_bg_grey = 0x7f020201;
		public static final int velroto_superyellowpage_bt_bg_grey_press = 0x7f020202;
		public static final int velroto_superyellowpage_bt_bg_orange = 0x7f020203;
		public static final int velroto_superyellowpage_bt_bg_orange_press = 0x7f020204;
		public static final int velroto_superyellowpage_bt_personcenter = 0x7f020205;
		public static final int velroto_superyellowpage_bt_pulldown = 0x7f020206;
		public static final int velroto_superyellowpage_bt_pullup = 0x7f020207;
		public static final int velroto_superyellowpage_btn_alert_bg = 0x7f020208;
		public static final int velroto_superyellowpage_btn_back_bg = 0x7f020209;
		public static final int velroto_superyellowpage_btn_back_detail_bg = 0x7f02020a;
		public static final int velroto_superyellowpage_btn_bg = 0x7f02020b;
		public static final int velroto_superyellowpage_btn_collect = 0x7f02020c;
		public static final int velroto_superyellowpage_btn_collect_pressing = 0x7f02020d;
		public static final int velroto_superyellowpage_btn_common_bg = 0x7f02020e;
		public static final int velroto_superyellowpage_btn_disenable = 0x7f02020f;
		public static final int velroto_superyellowpage_btn_forward_bg = 0x7f020210;
		public static final int velroto_superyellowpage_btn_homepage_jump = 0x7f020211;
		public static final int velroto_superyellowpage_btn_homepage_personalcenter = 0x7f020212;
		public static final int velroto_superyellowpage_btn_homepage_setting = 0x7f020213;
		public static final int velroto_superyellowpage_btn_left_bg = 0x7f020214;
		public static final int velroto_superyellowpage_btn_nearbymore = 0x7f020215;
		public static final int velroto_superyellowpage_btn_negative_bg = 0x7f020216;
		public static final int velroto_superyellowpage_btn_personal_center_lock = 0x7f020217;
		public static final int velroto_superyellowpage_btn_positive_bg = 0x7f020218;
		public static final int velroto_superyellowpage_btn_pressed = 0x7f020219;
		public static final int velroto_superyellowpage_btn_recommendfavorites_list_add = 0x7f02021a;
		public static final int velroto_superyellowpage_btn_recommendfavorites_list_added = 0x7f02021b;
		public static final int velroto_superyellowpage_btn_refresh = 0x7f02021c;
		public static final int velroto_superyellowpage_btn_refresh_white = 0x7f02021d;
		public static final int velroto_superyellowpage_btn_right_bg = 0x7f02021e;
		public static final int velroto_superyellowpage_btn_topbar_back = 0x7f02021f;
		public static final int velroto_superyellowpage_btn_topbar_history = 0x7f020220;
		public static final int velroto_superyellowpage_button_back = 0x7f020221;
		public static final int velroto_superyellowpage_button_back_pressed = 0x7f020222;
		public static final int velroto_superyellowpage_cache_icon_dc = 0x7f020225;
		public static final int velroto_superyellowpage_cache_icon_dj = 0x7f020226;
		public static final int velroto_superyellowpage_cache_icon_hfcx = 0x7f020229;
		public static final int velroto_superyellowpage_cache_icon_hfcz = 0x7f02022a;
		public static final int velroto_superyellowpage_cache_icon_kdcx = 0x7f02022b;
		public static final int velroto_superyellowpage_cache_icon_wzcx = 0x7f02022f;
		public static final int velroto_superyellowpage_cache_icon_yh = 0x7f020230;
		public static final int velroto_superyellowpage_cache_icon_yxcz = 0x7f020231;
		public static final int velroto_superyellowpage_cancel = 0x7f020233;
		public static final int velroto_superyellowpage_cat_item_bg = 0x7f020234;
		public static final int velroto_superyellowpage_cat_item_bg_v2 = 0x7f020235;
		public static final int velroto_superyellowpage_cate_list_pressed = 0x7f020236;
		public static final int velroto_superyellowpage_circle_5cbfd0 = 0x7f020237;
		public static final int velroto_superyellowpage_circle_5e90e1 = 0x7f020238;
		public static final int velroto_superyellowpage_circle_f05362 = 0x7f020239;
		public static final int velroto_superyellowpage_circle_f7c03f = 0x7f02023a;
		public static final int velroto_superyellowpage_city_item_pressed = 0x7f02023b;
		public static final int velroto_superyellowpage_city_nextpage = 0x7f02023c;
		public static final int velroto_superyellowpage_common_vline = 0x7f02023d;
		public static final int velroto_superyellowpage_corner_bg = 0x7f02023e;
		public static final int velroto_superyellowpage_corner_bg_hot = 0x7f02023f;
		public static final int velroto_superyellowpage_default_tg = 0x7f020240;
		public static final int velroto_superyellowpage_detail_bg_alpha = 0x7f020241;
		public static final int velroto_superyellowpage_detail_bg_logo = 0x7f020242;
		public static final int velroto_superyellowpage_detail_err = 0x7f020243;
		public static final int velroto_superyellowpage_detail_fav = 0x7f020244;
		public static final int velroto_superyellowpage_detail_tab_bg_selector = 0x7f020245;
		public static final int velroto_superyellowpage_detail_text_color_selector = 0x7f020246;
		public static final int velroto_superyellowpage_dianhuabang_center = 0x7f020247;
		public static final int velroto_superyellowpage_dianping_pressed = 0x7f020248;
		public static final int velroto_superyellowpage_dot_clipper = 0x7f020249;
		public static final int velroto_superyellowpage_dot_common = 0x7f02024a;
		public static final int velroto_superyellowpage_dot_grey = 0x7f02024b;
		public static final int velroto_superyellowpage_dot_handy = 0x7f02024c;
		public static final int velroto_superyellowpage_dot_yellow = 0x7f02024d;
		public static final int velroto_superyellowpage_focus = 0x7f02024e;
		public static final int velroto_superyellowpage_groupon_pressed = 0x7f02024f;
		public static final int velroto_superyellowpage_home_btn_meseage = 0x7f020250;
		public static final int velroto_superyellowpage_home_btn_meseage_press = 0x7f020251;
		public static final int velroto_superyellowpage_home_btn_numbersearch = 0x7f020252;
		public static final int velroto_superyellowpage_home_btn_numbersearch_press = 0x7f020253;
		public static final int velroto_superyellowpage_home_btn_personalcenter = 0x7f020254;
		public static final int velroto_superyellowpage_home_btn_personalcenter_press = 0x7f020255;
		public static final int velroto_superyellowpage_home_btn_yellowpage = 0x7f020256;
		public static final int velroto_superyellowpage_home_btn_yellowpage_press = 0x7f020257;
		public static final int velroto_superyellowpage_home_item_pressed = 0x7f020258;
		public static final int velroto_superyellowpage_home_searchbg = 0x7f020259;
		public static final int velroto_superyellowpage_ic_launcher = 0x7f02025a;
		public static final int velroto_superyellowpage_icon_add_contact = 0x7f02025b;
		public static final int velroto_superyellowpage_icon_address = 0x7f02025c;
		public static final int velroto_superyellowpage_icon_address_v2 = 0x7f02025d;
		public static final int velroto_superyellowpage_icon_addressmap = 0x7f02025e;
		public static final int velroto_superyellowpage_icon_addressmap_v2 = 0x7f02025f;
		public static final int velroto_superyellowpage_icon_arrow = 0x7f020260;
		public static final int velroto_superyellowpage_icon_back = 0x7f020261;
		public static final int velroto_superyellowpage_icon_back_disable = 0x7f020262;
		public static final int velroto_superyellowpage_icon_back_hover = 0x7f020263;
		public static final int velroto_superyellowpage_icon_back_white = 0x7f020264;
		public static final int velroto_superyellowpage_icon_clock = 0x7f020265;
		public static final int velroto_superyellowpage_icon_default = 0x7f020266;
		public static final int velroto_superyellowpage_icon_exhale = 0x7f020267;
		public static final int velroto_superyellowpage_icon_forward = 0x7f020268;
		public static final int velroto_superyellowpage_icon_forward_disable = 0x7f020269;
		public static final int velroto_superyellowpage_icon_forward_hover = 0x7f02026a;
		public static final int velroto_superyellowpage_icon_history = 0x7f02026b;
		public static final int velroto_superyellowpage_icon_history_hover = 0x7f02026c;
		public static final int velroto_superyellowpage_icon_hot = 0x7f02026d;
		public static final int velroto_superyellowpage_icon_inhale = 0x7f02026e;
		public static final int velroto_superyellowpage_icon_link = 0x7f02026f;
		public static final int velroto_superyellowpage_icon_link_v2 = 0x7f020270;
		public static final int velroto_superyellowpage_icon_missedcall = 0x7f020271;
		public static final int velroto_superyellowpage_icon_more = 0x7f020272;
		public static final int velroto_superyellowpage_icon_mr_logo = 0x7f020273;
		public static final int velroto_superyellowpage_icon_myy = 0x7f020274;
		public static final int velroto_superyellowpage_icon_myy_sj = 0x7f020275;
		public static final int velroto_superyellowpage_icon_nonelist = 0x7f020276;
		public static final int velroto_superyellowpage_icon_personal_collection = 0x7f020277;
		public static final int velroto_superyellowpage_icon_personal_order_form = 0x7f020278;
		public static final int velroto_superyellowpage_icon_phone = 0x7f020279;
		public static final int velroto_superyellowpage_icon_phone_v2 = 0x7f02027a;
		public static final int velroto_superyellowpage_icon_popular_search_words = 0x7f02027b;
		public static final int velroto_superyellowpage_icon_refresh = 0x7f02027c;
		public static final int velroto_superyellowpage_icon_refresh_hover = 0x7f02027d;
		public static final int velroto_superyellowpage_icon_refresh_top = 0x7f02027e;
		public static final int velroto_superyellowpage_icon_seaching = 0x7f02027f;
		public static final int velroto_superyellowpage_icon_search = 0x7f020280;
		public static final int velroto_superyellowpage_icon_search_history = 0x7f020281;
		public static final int velroto_superyellowpage_icon_tg = 0x7f020282;
		public static final int velroto_superyellowpage_icon_topbar_back = 0x7f020283;
		public static final int velroto_superyellowpage_icon_topbar_back_hover = 0x7f020284;
		public static final int velroto_superyellowpage_icon_v = 0x7f020285;
		public static final int velroto_superyellowpage_icon_xl = 0x7f020286;
		public static final int velroto_superyellowpage_item_bg = 0x7f020287;
		public static final int velroto_superyellowpage_item_bg_center = 0x7f020288;
		public static final int velroto_superyellowpage_item_bg_down = 0x7f020289;
		public static final int velroto_superyellowpage_item_bg_round = 0x7f02028a;
		public static final int velroto_superyellowpage_item_bg_up = 0x7f02028b;
		public static final int velroto_superyellowpage_itembg = 0x7f02028c;
		public static final int velroto_superyellowpage_iv_bg = 0x7f02028d;
		public static final int velroto_superyellowpage_iv_search_icon = 0x7f02028e;
		public static final int velroto_superyellowpage_keywork = 0x7f02028f;
		public static final int velroto_superyellowpage_line_horizontal = 0x7f020290;
		public static final int velroto_superyellowpage_line_stoke = 0x7f020291;
		public static final int velroto_superyellowpage_linearlayout_click_selector = 0x7f020292;
		public static final int velroto_superyellowpage_list_icon_default = 0x7f020293;
		public static final int velroto_superyellowpage_list_item_pressed = 0x7f020294;
		public static final int velroto_superyellowpage_list_search_freq_item_bg = 0x7f020295;
		public static final int velroto_superyellowpage_location = 0x7f020296;
		public static final int velroto_superyellowpage_logout = 0x7f020297;
		public static final int velroto_superyellowpage_micon_1 = 0x7f020298;
		public static final int velroto_superyellowpage_micon_2 = 0x7f020299;
		public static final int velroto_superyellowpage_micon_3 = 0x7f02029a;
		public static final int velroto_superyellowpage_micon_4 = 0x7f02029b;
		public static final int velroto_superyellowpage_micon_5 = 0x7f02029c;
		public static final int velroto_superyellowpage_micon_6 = 0x7f02029d;
		public static final int velroto_superyellowpage_micon_7 = 0x7f02029e;
		public static final int velroto_superyellowpage_micon_8 = 0x7f02029f;
		public static final int velroto_superyellowpage_middle_bg = 0x7f0202a0;
		public static final int velroto_superyellowpage_middle_pressed = 0x7f0202a1;
		public static final int velroto_superyellowpage_order_status_bottom_bg = 0x7f0202a2;
		public static final int velroto_superyellowpage_order_status_shoplog_fastmail = 0x7f0202a3;
		public static final int velroto_superyellowpage_order_status_shoplog_plane = 0x7f0202a4;
		public static final int velroto_superyellowpage_order_status_shoplog_trafficlights = 0x7f0202a5;
		public static final int velroto_superyellowpage_order_status_shoplog_yaohao = 0x7f0202a6;
		public static final int velroto_superyellowpage_order_status_top_5cbfd0 = 0x7f0202a7;
		public static final int velroto_superyellowpage_order_status_top_5e90e1 = 0x7f0202a8;
		public static final int velroto_superyellowpage_order_status_top_f05362 = 0x7f0202a9;
		public static final int velroto_superyellowpage_order_status_top_f7c03f = 0x7f0202aa;
		public static final int velroto_superyellowpage_person_center_btn_nextpage = 0x7f0202ab;
		public static final int velroto_superyellowpage_person_center_icon_quit = 0x7f0202ac;
		public static final int velroto_superyellowpage_person_center_icon_trash = 0x7f0202ad;
		public static final int velroto_superyellowpage_personal_center_icon_my_collection = 0x7f0202ae;
		public static final int velroto_superyellowpage_personal_center_icon_my_intercept = 0x7f0202af;
		public static final int velroto_superyellowpage_personal_center_icon_my_order = 0x7f0202b0;
		public static final int velroto_superyellowpage_personal_logou_bg = 0x7f0202b1;
		public static final int velroto_superyellowpage_popupwindows_gb = 0x7f0202b2;
		public static final int velroto_superyellowpage_progress1 = 0x7f0202b3;
		public static final int velroto_superyellowpage_progress10 = 0x7f0202b4;
		public static final int velroto_superyellowpage_progress11 = 0x7f0202b5;
		public static final int velroto_superyellowpage_progress12 = 0x7f0202b6;
		public static final int velroto_superyellowpage_progress2 = 0x7f0202b7;
		public static final int velroto_superyellowpage_progress3 = 0x7f0202b8;
		public static final int velroto_superyellowpage_progress4 = 0x7f0202b9;
		public static final int velroto_superyellowpage_progress5 = 0x7f0202ba;
		public static final int velroto_superyellowpage_progress6 = 0x7f0202bb;
		public static final int velroto_superyellowpage_progress7 = 0x7f0202bc;
		public static final int velroto_superyellowpage_progress8 = 0x7f0202bd;
		public static final int velroto_superyellowpage_progress9 = 0x7f0202be;
		public static final int velroto_superyellowpage_progress_rotate = 0x7f0202bf;
		public static final int velroto_superyellowpage_prompt = 0x7f0202c0;
		public static final int velroto_superyellowpage_qrcode_scan_line = 0x7f0202c1;
		public static final int velroto_superyellowpage_randon_colorbg_five = 0x7f0202c2;
		public static final int velroto_superyellowpage_randon_colorbg_four = 0x7f0202c3;
		public static final int velroto_superyellowpage_randon_colorbg_one = 0x7f0202c4;
		public static final int velroto_superyellowpage_randon_colorbg_three = 0x7f0202c5;
		public static final int velroto_superyellowpage_randon_colorbg_two = 0x7f0202c6;
		public static final int velroto_superyellowpage_rb = 0x7f0202c7;
		public static final int velroto_superyellowpage_rb_bg = 0x7f0202c8;
		public static final int velroto_superyellowpage_rb_bg_full = 0x7f0202c9;
		public static final int velroto_superyellowpage_rb_bg_full_v2 = 0x7f0202ca;
		public static final int velroto_superyellowpage_rb_bg_half = 0x7f0202cb;
		public static final int velroto_superyellowpage_rb_bg_half_v2 = 0x7f0202cc;
		public static final int velroto_superyellowpage_rb_bg_v2 = 0x7f0202cd;
		public static final int velroto_superyellowpage_rb_golden = 0x7f0202ce;
		public static final int velroto_superyellowpage_recommendfavorites_searchbg = 0x7f0202cf;
		public static final int velroto_superyellowpage_rect_bg_seaching = 0x7f0202d0;
		public static final int velroto_superyellowpage_round_bg = 0x7f0202d1;
		public static final int velroto_superyellowpage_round_bg_transparent = 0x7f0202d2;
		public static final int velroto_superyellowpage_round_pressed = 0x7f0202d3;
		public static final int velroto_superyellowpage_sear_icon = 0x7f0202d4;
		public static final int velroto_superyellowpage_search_bg = 0x7f0202d5;
		public static final int velroto_superyellowpage_search_box_bg = 0x7f0202d6;
		public static final int velroto_superyellowpage_search_head_btn_bg = 0x7f0202d7;
		public static final int velroto_superyellowpage_search_head_call = 0x7f0202d8;
		public static final int velroto_superyellowpage_search_head_call_press = 0x7f0202d9;
		public static final int velroto_superyellowpage_search_no_result = 0x7f0202da;
		public static final int velroto_superyellowpage_search_service_pressed = 0x7f0202db;
		public static final int velroto_superyellowpage_search_whitebox_bg = 0x7f0202dc;
		public static final int velroto_superyellowpage_sender_detail_listview_background = 0x7f0202dd;
		public static final int velroto_superyellowpage_serch_text = 0x7f0202de;
		public static final int velroto_superyellowpage_service_kd = 0x7f0202df;
		public static final int velroto_superyellowpage_setting_middle_pressed = 0x7f0202e0;
		public static final int velroto_superyellowpage_shop_detail_actionbar_bg = 0x7f0202e1;
		public static final int velroto_superyellowpage_shop_detail_selector = 0x7f0202e2;
		public static final int velroto_superyellowpage_shop_setlted_bg = 0x7f0202e3;
		public static final int velroto_superyellowpage_sicon_default = 0x7f0202e4;
		public static final int velroto_superyellowpage_simple_actionbar_bg = 0x7f0202e5;
		public static final int velroto_superyellowpage_single_corner_bg = 0x7f0202e6;
		public static final int velroto_superyellowpage_tab_bar_check = 0x7f0202e7;
		public static final int velroto_superyellowpage_tab_bar_normal = 0x7f0202e8;
		public static final int velroto_superyellowpage_tbar_bg = 0x7f0202e9;
		public static final int velroto_superyellowpage_tg_bg = 0x7f0202ea;
		public static final int velroto_superyellowpage_tk_bg = 0x7f0202eb;
		public static final int velroto_superyellowpage_top_pressed = 0x7f0202ec;
		public static final int velroto_superyellowpage_topbar_btn_back_bg = 0x7f0202ed;
		public static final int velroto_superyellowpage_transparent = 0x7f0202ee;
		public static final int velroto_superyellowpage_unfocus = 0x7f0202ef;
		public static final int velroto_superyellowpage_z_icon_search = 0x7f0202f0;
		public static final int velroto_superyellowpaged_cache_icon_appliance = 0x7f0202f1;
		public static final int velroto_superyellowpaged_cache_icon_bank = 0x7f0202f2;
		public static final int velroto_superyellowpaged_cache_icon_brand = 0x7f0202f3;
		public static final int velroto_superyellowpaged_cache_icon_car = 0x7f0202f4;
		public static final int velroto_superyellowpaged_cache_icon_driving = 0x7f0202f5;
		public static final int velroto_superyellowpaged_cache_icon_entertainmenticon = 0x7f0202f6;
		public static final int velroto_superyellowpaged_cache_icon_express = 0x7f0202f7;
		public static final int velroto_superyellowpaged_cache_icon_food = 0x7f0202f8;
		public static final int velroto_superyellowpaged_cache_icon_game = 0x7f0202f9;
		public static final int velroto_superyellowpaged_cache_icon_health = 0x7f0202fa;
		public static final int velroto_superyellowpaged_cache_icon_homemaking = 0x7f0202fb;
		public static final int velroto_superyellowpaged_cache_icon_hot_line = 0x7f0202fc;
		public static final int velroto_superyellowpaged_cache_icon_hotel_default = 0x7f0202fd;
		public static final int velroto_superyellowpaged_cache_icon_house_property = 0x7f0202fe;
		public static final int velroto_superyellowpaged_cache_icon_insurance = 0x7f0202ff;
		public static final int velroto_superyellowpaged_cache_icon_person = 0x7f020300;
		public static final int velroto_superyellowpaged_cache_icon_secondary_market = 0x7f020301;
		public static final int velroto_superyellowpaged_cache_icon_ticket = 0x7f020302;
		public static final int velroto_superyelowpage_icon_personal_center_default_avatar = 0x7f020303;
		public static final int velroto_yellowpage_btn_homepage_personalcenter = 0x7f020305;
		public static final int velroto_yellowpage_personal_center_icon_browsing_history = 0x7f020307;
		public static final int yuloresms_smart_bg_message = 0x7f020308;
	}

	public static final class dimen {
		public static final int activity_horizontal_margin=0x7f07003c;
		public static final int activity_pop_h=0x7f070000;
		public static final int activity_pop_width=0x7f070001;
		public static final int activity_vertical_margin=0x7f070081;
		public static final int ad_view_height=0x7f070082;
		public static final int ad_view_margin=0x7f070083;
		public static final int all_category_lv2_width=0x7f070084;
		public static final int app_icon_size=0x7f070085;
		public static final int backbtn_margin_left=0x7f070086;
		public static final int backbtn_padding=0x7f070087;
		public static final int banner_a_height=0x7f07000d;
		public static final int banner_b1_height=0x7f07000e;
		public static final int banner_b2_height=0x7f07000f;
		public static final int dial_arrow_margin_right=0x7f070010;
		public static final int dial_detail_margin=0x7f070088;
		public static final int dial_detail_num_height=0x7f070089;
		public static final int dial_detail_order_fontsize=0x7f07008a;
		public static final int dial_detail_tel_fontsize=0x7f07008b;
		public static final int dial_detail_window_name_fontsize=0x7f07008c;
		public static final int dial_detail_window_num_fontsize=0x7f07008d;
		public static final int dial_detail_window_tel_fontsize=0x7f07008e;
		public static final int dial_fontsize=0x7f07008f;
		public static final int dial_gridview_item_height=0x7f070011;
		public static final int dial_item_padding=0x7f070012;
		public static final int dial_recognize_fontsize=0x7f070090;
		public static final int dial_title_height=0x7f070091;
		public static final int dial_top_height=0x7f070013;
		public static final int dial_viewpager_height=0x7f070014;
		public static final int dot_radius=0x7f070043;
		public static final int favorite_height=0x7f070094;
		public static final int favorite_item_margin_edit=0x7f070095;
		public static final int favorite_op_margin=0x7f070096;
		public static final int favorite_width=0x7f070097;
		public static final int first_recognize_btn_height=0x7f070015;
		public static final int first_recognize_image_height=0x7f070016;
		public static final int first_recognize_marginTop=0x7f070017;
		public static final int font_size_bottom=0x7f070098;
		public static final int font_size_content=0x7f070099;
		public static final int font_size_title=0x7f07009a;
		public static final int fontsize_11=0x7f07009b;
		public static final int fontsize_12=0x7f07009c;
		public static final int fontsize_13=0x7f07009d;
		public static final int fontsize_14=0x7f07009e;
		public static final int fontsize_15=0x7f07009f;
		public static final int fontsize_16=0x7f0700a0;
		public static final int fontsize_18=0x7f0700a1;
		public static final int fontsize_20=0x7f0700a2;
		public static final int guide_bg_height=0x7f070018;
		public static final int header_footer_left_right_padding=0x7f0700a3;
		public static final int header_footer_top_bottom_padding=0x7f0700a4;
		public static final int home_city_fontsize=0x7f0700ac;
		public static final int home_grid_hot_img_size=0x7f07001a;
		public static final int home_grid_hot_text_margin=0x7f07001b;
		public static final int home_search_height=0x7f0700ad;
		public static final int home_search_icon_margin=0x7f0700ae;
		public static final int home_search_margin=0x7f0700af;
		public static final int home_topbar_image_height=0x7f0700b0;
		public static final int home_topbar_setting_height=0x7f0700b1;
		public static final int incoming_setting_height=0x7f0700b2;
		public static final int indicator_corner_radius=0x7f0700b3;
		public static final int indicator_internal_padding=0x7f0700b4;
		public static final int indicator_padding_left=0x7f0700b5;
		public static final int indicator_right_padding=0x7f0700b6;
		public static final int letter_list_margin_top=0x7f0700b7;
		public static final int list_dial_size=0x7f0700b8;
		public static final int list_logo_size=0x7f0700b9;
		public static final int list_search_item_margin=0x7f0700ba;
		public static final int list_shop_name_fontsize=0x7f0700bb;
		public static final int list_shop_tel_fontsize=0x7f0700bc;
		public static final int list_subtopbar_height=0x7f0700bd;
		public static final int list_topbar_height=0x7f0700be;
		public static final int list_topbar_margin=0x7f0700bf;
		public static final int mark_grid_horizontalspacing=0x7f0700c0;
		public static final int more_cat_backbtn_margin_left=0x7f0700c1;
		public static final int more_info_margin=0x7f0700c2;
		public static final int navigation_fontsize=0x7f0700c3;
		public static final int notice_pop_h=0x7f070002;
		public static final int notice_pop_height=0x7f070003;
		public static final int offline_item_fontsize=0x7f0700cf;
		public static final int offline_item_height=0x7f0700d0;
		public static final int offline_item_margin_left=0x7f0700d1;
		public static final int offline_op_width=0x7f0700d2;
		public static final int order_prompt_height=0x7f0700d3;
		public static final int order_prompt_width=0x7f0700d4;
		public static final int padding_setting=0x7f0700d5;
		public static final int rec_img_size=0x7f0700d6;
		public static final int recoginze_indicator_margin=0x7f07001c;
		public static final int search_history_clear_margin=0x7f07001d;
		public static final int search_history_item_height=0x7f070044;
		public static final int search_history_margin=0x7f07001e;
		public static final int search_history_padding=0x7f0700d7;
		public static final int selection_header_height=0x7f0700d8;
		public static final int service_item_width=0x7f0700d9;
		public static final int setting_icon_size=0x7f0700da;
		public static final int setting_item_height=0x7f0700db;
		public static final int shop_margin_top_bottom=0x7f07001f;
		public static final int shop_tel_margin_top_bottom=0x7f070020;
		public static final int sms_activity_pop_height=0x7f070004;
		public static final int sms_char_edit=0x7f070005;
		public static final int sms_char_edit_small=0x7f070006;
		public static final int suggestion_icon_size=0x7f0700dc;
		public static final int tab_update_margin_right=0x7f070045;
		public static final int tab_update_margin_top=0x7f070046;
		public static final int telcheck_fontsize_12=0x7f0700dd;
		public static final int telcheck_fontsize_14=0x7f0700de;
		public static final int telcheck_fontsize_16=0x7f0700df;
		public static final int telcheck_fontsize_18=0x7f0700e0;
		public static final int telcheck_fontsize_20=0x7f0700e1;
		public static final int telcheck_fontsize_24=0x7f0700e2;
		public static final int telcheck_indicator_padding_left=0x7f0700e3;
		public static final int telcheck_logo_bg_height=0x7f0700e4;
		public static final int telcheck_logo_bg_width=0x7f0700e5;
		public static final int telcheck_logo_margin=0x7f0700e6;
		public static final int telcheck_rec_height=0x7f0700e7;
		public static final int telcheck_sign_icon_size=0x7f0700e8;
		public static final int telcheck_tips_icon_size=0x7f0700e9;
		public static final int telcheck_x_size=0x7f0700ea;
		public static final int title_pop_h=0x7f070007;
		public static final int title_pop_height=0x7f070008;
		public static final int title_pop_width=0x7f070009;
		public static final int title_size=0x7f0700eb;
		public static final int topbar_height=0x7f0700ec;
		public static final int topbar_image_height=0x7f0700ed;
		public static final int topbar_margin=0x7f0700ee;
		public static final int topbar_title_size=0x7f0700ef;
		public static final int window_margin=0x7f0700f0;
		public static final int velroto_bottom_banner_height=0x7f0700f1;
		public static final int velroto_bt_correction_width=0x7f0700f2;
		public static final int velroto_correction_bt_padding=0x7f0700f3;
		public static final int velroto_correction_item_text_size=0x7f0700f4;
		public static final int velroto_correction_menu_item_height=0x7f0700f5;
		public static final int velroto_correction_menu_margin_top=0x7f0700f6;
		public static final int velroto_superyellowpage_backbtn_margin_left=0x7f0700f7;
		public static final int velroto_superyellowpage_backbtn_padding=0x7f0700f8;
		public static final int velroto_superyellowpage_detail_icon_size=0x7f0700f9;
		public static final int velroto_superyellowpage_detail_icon_size_right=0x7f0700fa;
		public static final int velroto_superyellowpage_detail_img_height=0x7f070024;
		public static final int velroto_superyellowpage_detail_item_height=0x7f0700fb;
		public static final int velroto_superyellowpage_detail_item_margin_ver=0x7f0700fc;
		public static final int velroto_superyellowpage_detail_list_item_subtext=0x7f070021;
		public static final int velroto_superyellowpage_detail_list_item_text=0x7f070022;
		public static final int velroto_superyellowpage_detail_little_img_height=0x7f070025;
		public static final int velroto_superyellowpage_detail_little_img_width=0x7f070026;
		public static final int velroto_superyellowpage_detail_margin=0x7f0700fd;
		public static final int velroto_superyellowpage_detail_margin_ver=0x7f0700fe;
		public static final int velroto_superyellowpage_dial_detail_order_fontsize=0x7f0700ff;
		public static final int velroto_superyellowpage_dial_title_height=0x7f070100;
		public static final int velroto_superyellowpage_fontsize_10=0x7f070101;
		public static final int velroto_superyellowpage_fontsize_11=0x7f070102;
		public static final int velroto_superyellowpage_fontsize_12=0x7f070103;
		public static final int velroto_superyellowpage_fontsize_13=0x7f070104;
		public static final int velroto_superyellowpage_fontsize_14=0x7f070105;
		public static final int velroto_superyellowpage_fontsize_15=0x7f070106;
		public static final int velroto_superyellowpage_fontsize_16=0x7f070107;
		public static final int velroto_superyellowpage_fontsize_20=0x7f070109;
		public static final int velroto_superyellowpage_fontsize_6=0x7f07010a;
		public static final int velroto_superyellowpage_fontsize_8=0x7f07010b;
		public static final int velroto_superyellowpage_group_item_height=0x7f07010c;
		public static final int velroto_superyellowpage_home_city_fontsize=0x7f07010d;
		public static final int velroto_superyellowpage_home_grid_common_img_height=0x7f07010e;
		public static final int velroto_superyellowpage_home_grid_hot_img_size=0x7f07010f;
		public static final int velroto_superyellowpage_home_search_height=0x7f070110;
		public static final int velroto_superyellowpage_home_search_margin=0x7f070111;
		public static final int velroto_superyellowpage_indicator_padding_left=0x7f070112;
		public static final int velroto_superyellowpage_letter_bg_radius=0x7f070113;
		public static final int velroto_superyellowpage_letter_list_margin_top=0x7f070114;
		public static final int velroto_superyellowpage_list_item_height=0x7f070115;
		public static final int velroto_superyellowpage_list_logo_bigsize=0x7f070116;
		public static final int velroto_superyellowpage_list_logo_size=0x7f070117;
		public static final int velroto_superyellowpage_list_shop_name_fontsize=0x7f070118;
		public static final int velroto_superyellowpage_list_shop_subname_fontsize=0x7f070119;
		public static final int velroto_superyellowpage_list_topbar_height=0x7f07011a;
		public static final int velroto_superyellowpage_logo_magin_buttom=0x7f070027;
		public static final int velroto_superyellowpage_logo_magin_left=0x7f070028;
		public static final int velroto_superyellowpage_logo_padding_buttom=0x7f070029;
		public static final int velroto_superyellowpage_logo_padding_left=0x7f07002a;
		public static final int velroto_superyellowpage_logo_padding_right=0x7f07002b;
		public static final int velroto_superyellowpage_logo_padding_top=0x7f07002c;
		public static final int velroto_superyellowpage_mark_margin=0x7f07011b;
		public static final int velroto_superyellowpage_more_info_margin=0x7f07011c;
		public static final int velroto_superyellowpage_navigation_fontsize=0x7f07011d;
		public static final int velroto_superyellowpage_personal_item_height=0x7f07011e;
		public static final int velroto_superyellowpage_personal_item_margin_left=0x7f07011f;
		public static final int velroto_superyellowpage_personal_item_margin_right=0x7f070120;
		public static final int velroto_superyellowpage_personal_item_text_size=0x7f070121;
		public static final int velroto_superyellowpage_popup_content_margin=0x7f070122;
		public static final int velroto_superyellowpage_search_divider_margin=0x7f070123;
		public static final int velroto_superyellowpage_search_header_image_size=0x7f070124;
		public static final int velroto_superyellowpage_search_header_margin_left=0x7f070125;
		public static final int velroto_superyellowpage_search_header_margin_right=0x7f070126;
		public static final int velroto_superyellowpage_search_header_margin_top=0x7f070127;
		public static final int velroto_superyellowpage_search_header_padding=0x7f070128;
		public static final int velroto_superyellowpage_search_header_segmentation_height=0x7f070129;
		public static final int velroto_superyellowpage_search_header_shop_name_fontsize=0x7f07012a;
		public static final int velroto_superyellowpage_search_history_item_height=0x7f07012b;
		public static final int velroto_superyellowpage_search_history_padding=0x7f07012c;
		public static final int velroto_superyellowpage_selection_header_height=0x7f07012d;
		public static final int velroto_superyellowpage_space_0_002=0x7f07012e;
		public static final int velroto_superyellowpage_space_0_02=0x7f07012f;
		public static final int velroto_superyellowpage_space_0_05=0x7f070130;
		public static final int velroto_superyellowpage_space_0_3dp=0x7f070131;
		public static final int velroto_superyellowpage_space_0_5dp=0x7f070132;
		public static final int velroto_superyellowpage_space_0_8dp=0x7f070133;
		public static final int velroto_superyellowpage_space_0_9dp=0x7f070134;
		public static final int velroto_superyellowpage_space_100dp=0x7f070136;
		public static final int velroto_superyellowpage_space_102dp=0x7f070137;
		public static final int velroto_superyellowpage_space_106dp=0x7f070138;
		public static final int velroto_superyellowpage_space_107dp=0x7f070139;
		public static final int velroto_superyellowpage_space_108dp=0x7f07013a;
		public static final int velroto_superyellowpage_space_10dp=0x7f07013b;
		public static final int velroto_superyellowpage_space_110dp=0x7f07013c;
		public static final int velroto_superyellowpage_space_11dp=0x7f07013d;
		public static final int velroto_superyellowpage_space_120dp=0x7f07013e;
		public static final int velroto_superyellowpage_space_12dp=0x7f07013f;
		public static final int velroto_superyellowpage_space_130dp=0x7f070140;
		public static final int velroto_superyellowpage_space_138dp=0x7f070141;
		public static final int velroto_superyellowpage_space_13dp=0x7f070142;
		public static final int velroto_superyellowpage_space_14dp=0x7f070143;
		public static final int velroto_superyellowpage_space_15dp=0x7f070144;
		public static final int velroto_superyellowpage_space_160dp=0x7f070145;
		public static final int velroto_superyellowpage_space_16dp=0x7f070146;
		public static final int velroto_superyellowpage_space_170dp=0x7f070147;
		public static final int velroto_superyellowpage_space_175dp=0x7f070148;
		public static final int velroto_superyellowpage_space_17dp=0x7f070149;
		public static final int velroto_superyellowpage_space_180dp=0x7f07014a;
		public static final int velroto_superyellowpage_space_181dp=0x7f07014b;
		public static final int velroto_superyellowpage_space_185dp=0x7f07014c;
		public static final int velroto_superyellowpage_space_18dp=0x7f07014d;
		public static final int velroto_superyellowpage_space_195dp=0x7f07014e;
		public static final int velroto_superyellowpage_space_1_5dp=0x7f070135;
		public static final int velroto_superyellowpage_space_1dp=0x7f07014f;
		public static final int velroto_superyellowpage_space_200dp=0x7f070150;
		public static final int velroto_superyellowpage_space_20dp=0x7f070151;
		public static final int velroto_superyellowpage_space_215dp=0x7f070152;
		public static final int velroto_superyellowpage_space_21dp=0x7f070153;
		public static final int velroto_superyellowpage_space_22dp=0x7f070154;
		public static final int velroto_superyellowpage_space_230dp=0x7f070155;
		public static final int velroto_superyellowpage_space_24dp=0x7f070156;
		public static final int velroto_superyellowpage_space_250dp=0x7f070157;
		public static final int velroto_superyellowpage_space_25dp=0x7f070158;
		public static final int velroto_superyellowpage_space_260dp=0x7f070159;
		public static final int velroto_superyellowpage_space_26dp=0x7f07015a;
		public static final int velroto_superyellowpage_space_270dp=0x7f07015b;
		public static final int velroto_superyellowpage_space_28dp=0x7f07015c;
		public static final int velroto_superyellowpage_space_2dp=0x7f07015d;
		public static final int velroto_superyellowpage_space_300dp=0x7f07015e;
		public static final int velroto_superyellowpage_space_30dp=0x7f07015f;
		public static final int velroto_superyellowpage_space_31dp=0x7f070160;
		public static final int velroto_superyellowpage_space_32dp=0x7f070161;
		public static final int velroto_superyellowpage_space_34dp=0x7f070162;
		public static final int velroto_superyellowpage_space_35dp=0x7f070163;
		public static final int velroto_superyellowpage_space_38dp=0x7f070164;
		public static final int velroto_superyellowpage_space_3dp=0x7f070165;
		public static final int velroto_superyellowpage_space_40dp=0x7f070166;
		public static final int velroto_superyellowpage_space_44dp=0x7f070167;
		public static final int velroto_superyellowpage_space_45dp=0x7f070168;
		public static final int velroto_superyellowpage_space_46dp=0x7f070169;
		public static final int velroto_superyellowpage_space_48dp=0x7f07016a;
		public static final int velroto_superyellowpage_space_49_998dp=0x7f07016b;
		public static final int velroto_superyellowpage_space_49dp=0x7f07016c;
		public static final int velroto_superyellowpage_space_4dp=0x7f07016d;
		public static final int velroto_superyellowpage_space_50dp=0x7f07016e;
		public static final int velroto_superyellowpage_space_52dp=0x7f07016f;
		public static final int velroto_superyellowpage_space_53dp=0x7f070170;
		public static final int velroto_superyellowpage_space_54dp=0x7f070171;
		public static final int velroto_superyellowpage_space_56dp=0x7f070172;
		public static final int velroto_superyellowpage_space_5dp=0x7f070173;
		public static final int velroto_superyellowpage_space_60dp=0x7f070174;
		public static final int velroto_superyellowpage_space_62dp=0x7f070175;
		public static final int velroto_superyellowpage_space_64dp=0x7f070176;
		public static final int velroto_superyellowpage_space_65dp=0x7f070177;
		public static final int velroto_superyellowpage_space_66dp=0x7f070178;
		public static final int velroto_superyellowpage_space_6dp=0x7f070179;
		public static final int velroto_superyellowpage_space_70_05dp=0x7f07017a;
		public static final int velroto_superyellowpage_space_70dp=0x7f07017b;
		public static final int velroto_superyellowpage_space_71dp=0x7f07017c;
		public static final int velroto_superyellowpage_space_72dp=0x7f07017d;
		public static final int velroto_superyellowpage_space_76dp=0x7f07017e;
		public static final int velroto_superyellowpage_space_7dp=0x7f07017f;
		public static final int velroto_superyellowpage_space_80dp=0x7f070180;
		public static final int velroto_superyellowpage_space_81dp=0x7f070181;
		public static final int velroto_superyellowpage_space_82dp=0x7f070182;
		public static final int velroto_superyellowpage_space_86dp=0x7f070183;
		public static final int velroto_superyellowpage_space_8dp=0x7f070184;
		public static final int velroto_superyellowpage_space_90dp=0x7f070185;
		public static final int velroto_superyellowpage_space_92dp=0x7f070186;
		public static final int velroto_superyellowpage_space_95dp=0x7f070187;
		public static final int velroto_superyellowpage_space_9dp=0x7f070188;
		public static final int velroto_superyellowpage_suggestion_icon_size=0x7f070189;
		public static final int velroto_superyellowpage_tg_height=0x7f07018a;
		public static final int velroto_superyellowpage_tg_width=0x7f07018b;
		public static final int velroto_superyellowpage_tips_icon_size=0x7f07018c;
		public static final int velroto_superyellowpage_title_size=0x7f07018d;
		public static final int velroto_superyellowpage_topbar_backpage_size=0x7f07018e;
		public static final int velroto_superyellowpage_topbar_image_height=0x7f07018f;
		public static final int velroto_superyellowpage_topbar_margin=0x7f070190;
		public static final int velroto_superyellowpage_tuan_icon_size=0x7f070191;
		public static final int velroto_superyellowpage_window_btn_height=0x7f070192;
		public static final int velroto_topbar_back_font=0x7f070193;
		public static final int velroto_topbar_height=0x7f070194;
		public static final int velroto_topbar_margin=0x7f070195;
		public static final int velroto_topbar_title_font=0x7f070196;
	}

	public static final class attr {
		public static final int text = 0x7f0100de;
		public static final int textColor = 0x7f0100df;
		public static final int textSize = 0x7f0100e0;
		public static final int corner_radius = 0x7f010117;
		public static final int isDrawingListUnderStickyHeader = 0x7f010116;
		public static final int hasMore = 0x7f0100c7;
		public static final int tightTitle = 0x7f0100c5;
		public static final int titleColor = 0x7f0100c6;
		public static final int arc_suffix_text = 0x7f0100a8;
		public static final int arc_suffix_text_padding = 0x7f0100aa;
		public static final int arc_suffix_text_size = 0x7f0100a9;
		public static final int arc_text_color = 0x7f0100a7;
		public static final int arc_text_size = 0x7f0100a6;
		public static final int arc_finished_color = 0x7f0100a5;
		public static final int arc_max = 0x7f0100a3;
		public static final int arc_stroke_width = 0x7f0100a2;
		public static final int arc_angle = 0x7f0100a1;
		public static final int arc_progress = 0x7f0100a0;
		public static final int arc_unfinished_color = 0x7f0100a4;
		public static final int arc_bottom_text__color = 0x7f0100ad;
		public static final int arc_bottom_text_size = 0x7f0100ac;
		public static final int arc_bottom_text = 0x7f0100ab;
		public static final int indicator_spacing = 0x7f0100b1;
		public static final int indicator_type = 0x7f0100b2;
		public static final int border_width = 0x7f0100af;
		public static final int border_color = 0x7f0100b0;
		public static final int titleName = 0x7f0100c4;
		public static final int point_seleted_color = 0x7f0100c1;
		public static final int point_normal_color = 0x7f0100c2;
		public static final int point_size = 0x7f0100c0;
		public static final int point_radius = 0x7f0100c3;
		public static final int space = 0x7f0100bf;
		public static final int count = 0x7f0100be;
		public static final int barLength = 0x7f0100bc;
		public static final int oval = 0x7f010105;
		public static final int mutate_background = 0x7f010104;
		public static final int my_border_color = 0x7f010103;
		public static final int my_border_width = 0x7f010102;
		public static final int my_corner_radius = 0x7f010101;
		public static final int ptrAdapterViewBackground = 0x7f0100fc;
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
		public static final int barColor = 0x7f0100e1;
		public static final int rimColor = 0x7f0100e2;
		public static final int rimWidth = 0x7f0100e3;
		public static final int spinSpeed = 0x7f0100e4;
		public static final int delayMillis = 0x7f0100e5;
		public static final int circleColor = 0x7f0100e6;
		public static final int radius = 0x7f0100e7;
		public static final int barWidth = 0x7f0100e8;
		public static final int arcProgressStyle = 0x7f010131;
		public static final int ptrAnimationStyle = 0x7f0100f8;
		public static final int stickyListHeadersListViewStyle = 0x7f010114;
		public static final int hasStickyHeaders = 0x7f010115;
		public static final int donutProgressStyle = 0x7f010130;
		public static final int circleProgressStyle = 0x7f01012f;
		public static final int header = 0x7f0100e9;
		public static final int headerHeight = 0x7f0100ea;
		public static final int headerVisibleHeight = 0x7f0100eb;
	}

	public static final class array {
		public static final int superyellowpage_tel_recognitioning = 0x7f0c0000;
		public static final int velroto_superyellowpage_person_center = 0x7f0c0006;
		public static final int velroto_superyellowpage_main_hot_category = 0x7f0c0002;
		public static final int velroto_superyellowpage_main_nearby_tiles = 0x7f0c0004;
		public static final int velroto_superyellowpage_main_nearby_more_tiles = 0x7f0c0003;
		public static final int velroto_superyellowpage_mDayOfWeek = 0x7f0c0001;
		public static final int velroto_superyellowpage_main_service = 0x7f0c0005;
	}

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
		public static final int velroto_trim_start_interpolator = 0x7f040037;
		public static final int velroto_trim_end_interpolator = 0x7f040036;
	}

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
		public static final int velroto_superyellowpage_black = 0x7f0b0072;
		public static final int velroto_superyellowpage_for_and = 0x7f0b0086;
		public static final int velroto_superyellowpage_white = 0x7f0b00bd;
		public static final int velroto_superyellowpage_dial_more = 0x7f0b007e;
		public static final int velroto_superyellowpage_light_gray = 0x7f0b009d;
		public static final int velroto_superyellowpage_gray = 0x7f0b0087;
		public static final int velroto_superyellowpage_default_divider = 0x7f0b0075;
		public static final int velroto_superyellowpage_alertdialog = 0x7f0b0071;
		public static final int velroto_superyellowpage_detail_partition_bg = 0x7f0b0078;
		public static final int velroto_superyellowpage_search_city_text_blue = 0x7f0b00b1;
		public static final int velroto_superyellowpage_search_btn_press_textcolor = 0x7f0b00da;
		public static final int velroto_superyellowpage_topCategories2765cc = 0x7f0b00b8;
		public static final int velroto_superyellowpage_nearBy2765cc = 0x7f0b00a3;
		public static final int velroto_superyellowpage_gray_white = 0x7f0b008c;
		public static final int velroto_superyellowpage_home_category_color = 0x7f0b0093;
		public static final int velroto_superyellowpage_hot_red = 0x7f0b0097;
		public static final int velroto_yellowpage_home_tab_textColor = 0x7f0b00bf;
		public static final int velroto_yellowpage_home_tab_textColor_press = 0x7f0b00c0;
		public static final int velroto_superyellowpage_tab_default_color = 0x7f0b00b6;
		public static final int velroto_superyellowpage_tab_textcolor = 0x7f0b00db;
		public static final int velroto_superyellowpage_list_bg = 0x7f0b009e;
		public static final int velroto_superyellowpage_list_divider = 0x7f0b009f;
		public static final int velroto_superyellowpage_detail_name_bg = 0x7f0b0077;
		public static final int velroto_superyellowpage_detail_text = 0x7f0b0079;
		public static final int velroto_superyellowpage_dianping_gray = 0x7f0b0080;
		public static final int velroto_superyellowpage_indicator_grey = 0x7f0b0098;
		public static final int velroto_superyellowpage_indicator_yellow = 0x7f0b0099;
		public static final int velroto_superyellowpage_tab_orange = 0x7f0b00b7;
		public static final int velroto_superyellowpage_view_color = 0x7f0b00bb;
		public static final int yulore_superyellowpage_gray7f7f7f = 0x7f0b008a;
		public static final int velroto_superyellowpage_gray999999 = 0x7f0b008b;
		public static final int velroto_superyellowpage_more_info_color = 0x7f0b00a1;
		public static final int velroto_superyellowpage_gray1d282a = 0x7f0b0088;
		public static final int yulore_superyellowpage_gray3d3d4a = 0x7f0b0089;
		public static final int velroto_superyellowpage_f91b1b = 0x7f0b0085;
		public static final int velroto_superyellowpage_order_status_line_5cbfd0 = 0x7f0b00aa;
		public static final int velroto_superyellowpage_order_status_line_5e90e1 = 0x7f0b00ab;
		public static final int velroto_superyellowpage_order_status_line_f05362 = 0x7f0b00ac;
		public static final int velroto_superyellowpage_order_status_line_f7c03f = 0x7f0b00ad;
		public static final int velroto_superyellowpage_grayf0f0f0 = 0x7f0b008f;
		public static final int velroto_superyellowpage_grayc1c1c1 = 0x7f0b008e;
		public static final int velroto_superyellowpage_nearBy0287d3 = 0x7f0b00a2;
		public static final int velroto_superyellowpage_nearby_bankfd7816 = 0x7f0b00a4;
		public static final int velroto_superyellowpage_nearby_foodec2c3e = 0x7f0b00a5;
		public static final int velroto_superyellowpage_nearby_hotelf84035 = 0x7f0b00a6;
		public static final int velroto_superyellowpage_nearby_ktvf7bd1f = 0x7f0b00a7;
		public static final int velroto_superyellowpage_nearby_movieb3d05b = 0x7f0b00a8;
		public static final int velroto_superyellowpage_personal_item_text_gray = 0x7f0b00ae;
		public static final int velroto_superyellowpage_division_greyf0f0f0 = 0x7f0b0083;
		public static final int velroto_superyellowpage_detail_bg = 0x7f0b0076;
		public static final int velroto_superyellowpage_shop_subname = 0x7f0b00b4;
		public static final int velroto_superyellowpage_division_grey = 0x7f0b0081;
		public static final int velroto_superyellowpage_division_grey1A000000 = 0x7f0b0082;
		public static final int velroto_superyellowpage_orderStatusf05362 = 0x7f0b00a9;
		public static final int velroto_superyellowpage_black_orange_textcolor = 0x7f0b00d9;
		public static final int velroto_superyellowpage_title_orange_gray_textcolor = 0x7f0b00dd;
		public static final int velroto_superyellowpage_white_orange_textcolor = 0x7f0b00de;
		public static final int velroto_superyellowpage_title_gray_orange_textcolor = 0x7f0b00dc;
		public static final int velroto_superyellowpage_correct_color = 0x7f0b0074;
		public static final int velroto_superyellowpage_letter_bg = 0x7f0b009b;
		public static final int velroto_superyellowpage_letter_item_text_gray = 0x7f0b009c;
		public static final int velroto_superyellowpage_search_edit_hint_text_gray = 0x7f0b00b2;
		public static final int velroto_superyellowpage_home_indicator_bg = 0x7f0b0095;
		public static final int velroto_superyellowpage_misscall_text = 0x7f0b00a0;
		public static final int velroto_superyellowpage_detail_title_bg_blue = 0x7f0b007b;
		public static final int velroto_superyellowpage_detail_title_bg_green = 0x7f0b007c;
		public static final int velroto_superyellowpage_detail_title_bg_red = 0x7f0b007d;
		public static final int velroto_superyellowpage_search_header_gray = 0x7f0b00b3;
		public static final int velroto_superyellowpage_detail_title_bg_black = 0x7f0b007a;
		public static final int velroto_superyellowpage_source_logo = 0x7f0b00b5;
		public static final int velroto_superyellowpage_home_service_font_gray = 0x7f0b0096;
		public static final int velroto_superyellowpage_grayf9f9f9 = 0x7f0b0091;
		public static final int velroto_superyellowpage_grayf1f1f2 = 0x7f0b0090;
		public static final int velroto_superyellowpage_topbar_bg_color = 0x7f0b00b9;
		public static final int velroto_superyellowpage_topbar_divider = 0x7f0b00ba;
		public static final int velroto_superyellowpage_warmming_confirmbt_color = 0x7f0b00bc;
		public static final int velroto_superyellowpage_home_gray = 0x7f0b0094;
		public static final int velroto_superyellowpage_item_pressed_color = 0x7f0b009a;
		public static final int velroto_superyellowpage_dial_orange = 0x7f0b007f;
		public static final int velroto_superyellowpage_home_bg = 0x7f0b0092;
		public static final int velroto_superyellowpage_pw_bg = 0x7f0b00af;
		public static final int velroto_superyellowpage_pw_title = 0x7f0b00b0;
		public static final int velroto_superyellowpage_graybebebe = 0x7f0b008d;
		public static final int velroto_superyellowpage_division_line = 0x7f0b0084;
		public static final int velroto_superyellowpage_blur = 0x7f0b0073;
	}
}
