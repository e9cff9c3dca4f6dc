/*
 * Builds a bottom tab bar with one indicator per HomeTabs value, each a quarter of the screen
 * wide, and keeps it in step with a ViewPager. Tapping a tab moves the pager, marks that tab
 * pressed and resets the others, and reports an analytics event for a changed selection. Page
 * changes from swiping come back through onPageSelected, which reuses onClick and then refreshes
 * the cached fragment for pages 1 to 3, unless the authentication check returns true. setViewPager
 * has to be called before any page is selected, since onPageSelected reads the pager without a
 * null check.
 */
package com.velroto.yellowpage.view;

import android.content.Context;
import android.content.res.Resources;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velroto.android.common.util.Logger;
import com.ta.utdid2.android.utils.StringUtils;
import com.velroto.analytics.AnalyticsReporter;
import com.velroto.analytics.event.UserLog;
import com.velroto.supersms.activity.SmsContainerFragment;
import com.velroto.superyellowpage.biz.LogicBizFactory;
import com.velroto.superyellowpage.fragment.PersonCenterFragment;
import com.velroto.superyellowpage.lib.VelrotoResourceMap;
import com.velroto.yellowpage.HomeTabs;
import com.velroto.yellowpage.R;
import com.velroto.yellowpage.adapter.MainPagerAdapter;
import com.velroto.yellowpage.fragment.ContainerFragment;

import java.util.ArrayList;
import java.util.List;

public class HomeBellowIndicate extends LinearLayout implements
		ViewPager.OnPageChangeListener, View.OnClickListener {

	private ViewPager mViewPager;
	/**
	 * Last reported tab; it starts at 0, so a tap on tab 0 sends no event until another tab has
	 * been reported.
	 */
	private int selectedIndex = 0;
	private int normalTextColor;
	private int pressedTextColor;
	/**
	 * Suppresses reporting for the first onClick; the reset loop clears it on the first pass over
	 * any tab other than the one tapped.
	 */
	private boolean initializing = true;
	private Context context;

	
	private List<View> items = new ArrayList<View>();
	
	public HomeBellowIndicate(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		init(context, attrs);
	}

	private void init(Context context, AttributeSet attrs) {
		Logger.i("client", "init(Context context, AttributeSet attrs) ");
		Resources res = getResources();
		int screenWidthFixedByStatusBar = ((WindowManager) getContext()
				.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getWidth();
		// Divides the display width by four, e.g. 1080 px gives 270 px per tab.
		int width = screenWidthFixedByStatusBar / 4;
		normalTextColor = res.getColor(VelrotoResourceMap.getColorId(context,"velroto_yellowpage_home_tab_textColor"));
		pressedTextColor = res.getColor(VelrotoResourceMap.getColorId(context,"velroto_yellowpage_home_tab_textColor_press"));
		HomeTabs[] tabs = HomeTabs.values();
		Logger.i("client", "添加前");
		for (HomeTabs tab : tabs) {
			Logger.i("client", "进入循环");
			View indicator = View.inflate(context, R.layout.velroto_yellowpage_home_tab_indicator, null);
			Logger.i("client", "创建View");
		    TabHolder holder = new TabHolder();
		    // This index serves as the pager page and as an index into HomeTabs.values() and
		    // items, so each tab's getIdx must equal its position in values().
		    holder.index = tab.getIdx();
		    holder.icon = (ImageView)indicator.findViewById(R.id.velroto_yellowpage_homeTab_Icon);
		    holder.icon.setImageResource(tab.getResIcon());
		    holder.name = (TextView)indicator.findViewById(R.id.velroto_yellowpage_homeTab_Name);
		    holder.name.setText(getResources().getString(tab.getTabName()));
		    ViewGroup.LayoutParams params = indicator.getLayoutParams();
		    if(params == null){
		    	params = new ViewGroup.LayoutParams(width, ViewGroup.LayoutParams.MATCH_PARENT);
		    }else {
		    	params.width = width;
		    }
		    // A newly inflated view without a parent usually has no layout params, so the else
		    // branch covers a layout that supplies them.
		    indicator.setLayoutParams(params); //父容器是LinerLayout可以用
		    indicator.setTag(holder);
		    addView(indicator);
		    items.add(indicator);
		    Logger.i("client", " this.addView(indicator);");
		    indicator.setOnClickListener(this);
		}
	}

	@Override
	public void onClick(View v) {
		TabHolder holder = (TabHolder) v.getTag();
		HomeTabs[] tabs = HomeTabs.values();
		if(mViewPager!=null){
			mViewPager.setCurrentItem(holder.index);
		}
		// Marks the tapped tab pressed even when it is already selected.
		holder.icon.setImageResource(tabs[holder.index].getPressResIcon());
		holder.name.setTextColor(pressedTextColor);
		// Events go out only after initialization and only when the selection changes.
		if(!initializing && selectedIndex != holder.index){
			selectedIndex = holder.index;
			UserLog userLog = new UserLog();
			switch (holder.index) { // 按键设置步骤
			case 0:// 主页
				userLog.setLogid("bottombar_click_homepage");
				break;
			case 1:// 打电话
				userLog.setLogid("bottombar_click_dialpage");
				break;
			case 2:// 短信界面
				userLog.setLogid("bottombar_click_smspage");
				break;
			case 3: // 个人中心
				userLog.setLogid("bottombar_click_personalpage");
				break;
			}
			
			// Indexes outside 0 to 3 leave the id unset, so nothing is reported.
			if(!StringUtils.isEmpty(userLog.getLogid())){
				AnalyticsReporter.report(userLog);
			} 
		}

	    // 其余标签恢复为未选中状态
	    for (int i = 0; i < items.size(); i++) {
			// Children were added in HomeTabs order, so item i pairs with tabs[i].
			if(i!= holder.index){
				initializing=false;
				HomeTabs tab = tabs[i];
				TabHolder itemHolder = (TabHolder) items.get(i).getTag();
			    itemHolder.icon.setImageResource(tab.getResIcon());
			    itemHolder.name.setTextColor(normalTextColor);
			}
		}
	}

	private class TabHolder{
		public int index;
		public ImageView icon;
		public TextView name;
	}
	
	public ViewPager getViewPager() {
		return mViewPager;
	}

	/**
	 * WARN: 未做防护，切记先执行此方法
	 * @param mViewPager
	 */
	public void setViewPager(ViewPager mViewPager) {
		this.mViewPager = mViewPager;
		// The pager holds a single listener set this way, so this replaces any earlier one.
		this.mViewPager.setOnPageChangeListener(this);
	}

	@Override
	public void onPageScrollStateChanged(int arg0) {
		
	}

	@Override
	public void onPageScrolled(int arg0, float arg1, int arg2) {
	}

	@Override
	public void onPageSelected(int pos) {
		// Child order matches the page order, so the tab at pos is updated as if tapped; this also
		// moves the pager.
		onClick(this.getChildAt(pos));
		if(getViewPager().getAdapter()!=null && getViewPager().getAdapter() instanceof MainPagerAdapter ){
			MainPagerAdapter mainPagerAdatper = (MainPagerAdapter)getViewPager().getAdapter(); 
			// 检查是否授权
			if(LogicBizFactory.init().createAuthenticationManager().checkAuth(context)){
				return;
			}
			// The cast is picked by page number: page 1 is a ContainerFragment, 2 an
			// SmsContainerFragment and 3 a PersonCenterFragment; page 0 gets no refresh.
			if(mainPagerAdatper .getCachedFragment(mViewPager.getCurrentItem()) != null){
				//通知页面刷新：
				switch (pos) {
				case 1: // 打电话
					((ContainerFragment)mainPagerAdatper.getCachedFragment(mViewPager.getCurrentItem())).checkAuthen();
					break;
				case 2: // 短信界面 
					((SmsContainerFragment)mainPagerAdatper.getCachedFragment(mViewPager.getCurrentItem())).refreshFragment();
					break;
				case 3: // 个人中心
					((PersonCenterFragment)mainPagerAdatper.getCachedFragment(mViewPager.getCurrentItem())).checkAuthen();
					break;
				}
			}
		}
	}
	
	public void setCurrentTab(int pos){
		// Goes through onClick, so the pager moves too and a changed selection may be reported.
		onClick(this.getChildAt(pos));
	}

}
