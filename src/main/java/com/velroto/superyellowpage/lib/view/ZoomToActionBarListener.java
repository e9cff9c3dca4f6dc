package com.velroto.superyellowpage.lib.view;

/**
 * Registered through PullToZoomExpandableListView.setZoomToActionBar; both methods take the list
 * scroll offset and the user view height.
 */
public interface ZoomToActionBarListener {
	/**
	 * 当滚动高度超过给定高度时候调用
	 * 
	 * @param scollOffset
	 *            当前ListView滚动的偏移位置
	 * @param contentViewHeight
	 *            用户视图高度 （隐藏图片就等于当前滚动偏移位置+用户视图的高度）
	 * @return 动态展现状态栏
	 */
	boolean zoomInToBar(int scollOffset, int contentViewHeight);

	/**
	 * 当滚动高度小于给定高度时候调用
	 * 
	 * @param scollOffset
	 *            当前ListView滚动的偏移位置
	 * @param contentViewHeight
	 *            用户视图高度 （隐藏图片就等于当前滚动偏移位置+用户视图的高度）
	 */
	boolean zoomOutToBar(int scollOffset, int contentViewHeight);

}
