/*
 * Shows the nearby items passed in the intent extra "mNearBy" in a grid whose cells can be dragged
 * to reorder them. Before the adapter is first built, restoreItemOrder rearranges the list by an
 * order saved in shared preferences under "itemIndex", and finishing a drag asks the adapter to
 * swap the two positions. Tapping an item first requires a saved "auth_id"; it then reports an
 * analytics event, copies the stored list URL to "forward_url", launches the intent built from the
 * item's action menu and records a footmark. The context assigned in loadActivityLayoutRes is what
 * the adapter, preference and launch calls use later.
 */
package com.velroto.superyellowpage.activity;

import android.app.ActionBar;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.RelativeLayout;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.velroto.android.common.BaseActivity;
import com.velroto.android.common.job.AsyncJob;
import com.velroto.android.common.util.Logger;
import com.ta.utdid2.android.utils.StringUtils;
import com.velroto.analytics.AnalyticsReporter;
import com.velroto.analytics.event.UserLog;
import com.velroto.superyellowpage.adapter.NearByAdapter;
import com.velroto.superyellowpage.biz.LogicBizFactory;
import com.velroto.superyellowpage.biz.actionBar.ActionBarConfigurator;
import com.velroto.superyellowpage.biz.actionBar.intfImpl.ActionBarConfigDefaultImpl;
import com.velroto.superyellowpage.cache.VelrotoDataManager;
import com.velroto.superyellowpage.impl.VelrotoApiFactory;
import com.velroto.superyellowpage.lib.VelrotoResourceMap;
import com.velroto.superyellowpage.lib.view.DragGridView;
import com.velroto.superyellowpage.lib.view.intf.FinishDragListener;
import com.velroto.smartsms.Identify.offline.ActionMenu;
import com.velroto.superyellowpage.modelbean.FootMark;
import com.velroto.superyellowpage.modelbean.NearBy;
import com.velroto.superyellowpage.utils.VelrotoUtils;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 
 * 附近黄页界面
 * 
 */
public class NearByMoreActivity extends BaseActivity implements
		View.OnClickListener, AdapterView.OnItemClickListener, FinishDragListener {
	
	/**
	 * Starts empty and is replaced by the intent's list in processLogic, and possibly again by
	 * restoreItemOrder; click positions index into whichever list is current.
	 */
	private List<NearBy> nearByList = new ArrayList<NearBy>();
	private RelativeLayout nearByLayout;
	private DragGridView gridView;
	private NearByAdapter adapter;
	private ImageLoader imageLoader;
	
    /**
     * onItemClick reads "list_url" from this manager's preferences and writes "forward_url" to
     * them.
     */
    private VelrotoDataManager prefsManager;
	@Override
	protected void findViewById() {
		nearByLayout = (RelativeLayout)findViewById(VelrotoResourceMap.getViewId(this,"velroto_superyellowpage_rl_moreItems"));
		gridView = (DragGridView)findViewById(VelrotoResourceMap.getViewId(this,"velroto_superyellowpage_gv_moreItems"));
		gridView.setFinishDragListener(this);	
	}
	@Override
	protected int loadActivityLayoutRes() {
		// Assigned first so that later code in this class, including processLogic and the click
		// handlers, has a context to use.
		context=this;
		this.setTheme(VelrotoResourceMap.getStyleId(this,"velroto_actionBar_notShadow"));
		return VelrotoResourceMap.getLayoutId(this,"velroto_superyellowpage_activity_nearby_more");
	}
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		if (item.getItemId() == android.R.id.home) {
			this.finish();
			return true;
		} 
		return super.onOptionsItemSelected(item);
	}
	@Override
	protected void onPause() {
		super.onPause();
		// The loader is obtained in processLogic, so the null check covers the case where that has
		// not yet run.
		if (imageLoader != null) {
			imageLoader.pause();
		}
	}
	@Override
	protected void onResume() {
		super.onResume();
		if (imageLoader != null) {
			imageLoader.resume();
		}
	}
	@Override
	protected void processLogic(Bundle savedInstanceState) {
		setupActionBar();
		imageLoader = ImageLoader.getInstance();
		prefsManager = VelrotoDataManager.getInstance();
		
		nearByList = getIntent().getParcelableArrayListExtra("mNearBy");
		// A missing or empty list leaves the layout at its default visibility and the grid without
		// an adapter.
		if(nearByList != null && nearByList.size() !=0 ){
			nearByLayout.setVisibility(View.VISIBLE);		

			// The saved order is applied only when the adapter is first built; if one already
			// exists, the list is just redisplayed.
			if(adapter == null) {
				//恢复保存的排列顺序
				restoreItemOrder();
				adapter = new NearByAdapter(context, nearByList);
				gridView.setAdapter(adapter);

			} else {
				adapter.notifyDataSetChanged();
			}
		}
	}
	
	/**
	 * 恢复用户上次保存的排列顺序
	 */
	private void restoreItemOrder() {
		String defaultValue = "";
		// With the empty default, a first run that has no saved order returns at the check below.
		String indexStr = LogicBizFactory.init().createSharedPreferencesUtility(this).getString("itemIndex", defaultValue);
		
		Logger.i("clent", "indexStr" + indexStr);
		//没有保存则不处理
		if(TextUtils.isEmpty(indexStr))  return;
		
		// Each tab-separated entry holds an index and a title. For entries parsed as (0, Food),
		// (2, Taxi), (1, Bank), Food goes in at 0, Taxi at min(2, 1) = 1, then Bank at 1, giving
		// Food, Bank, Taxi.
		String[] temporaryArray = indexStr.split("\t");
		List<NearBy> tempNearbyList = new ArrayList<NearBy>(temporaryArray.length);
		for(String tempstr : temporaryArray ){
			String[] temp = tempstr.split("\\\\.");   //0位置代表index， 1位置代表title
			// A non-numeric index, or an entry without a second part, throws here or at temp[1],
			// and this method does not catch it.
			int indexNew = Integer.parseInt(temp[0]);
			for(NearBy item : nearByList ){
				// Only the first item with a matching title is taken, and a saved title with no
				// match adds nothing.
				if(item.getTitle().equals(temp[1])){
					// Entries are stored in ascending order, like 0, 1, 2; an index past the
					// current size (an earlier entry had no match) goes to the end.
					tempNearbyList.add(Math.min(indexNew, tempNearbyList.size()), item);
					break;
				}
			}
		}
		// The list is replaced only if something matched. Items not named in the saved order are
		// then appended at the end.
		if( tempNearbyList != null && tempNearbyList.size() > 0){
			// Matched items are the same objects taken from nearByList, so contains recognises
			// them and only the rest are appended.
			for(NearBy item : nearByList){
				if(!tempNearbyList.contains(item)) tempNearbyList.add(item);
			}
			nearByList = tempNearbyList;
		}
	}
	
	private void setupActionBar(){
		ActionBar actionBar = getActionBar();
		if (actionBar != null) {
			ActionBarConfigurator
					.config(actionBar,
							ActionBarConfigDefaultImpl
									.init(this,
											getResources()
													.getString(
															VelrotoResourceMap
																	.getStringId(
																			this,
																			"velroto_superyellowpage_home_nearByMore"))));
		}
	}
	@Override
	protected void setListener() {
		gridView.setOnItemClickListener(this);
	}
	@Override
	protected void onEventMainThread(int type, AsyncJob job) {
	}
	
	@Override
	public void onClick(View v) {
		// The view's tag must be an Integer; tag 1 drops the adapter reference and closes the
		// screen, while 0 and other values do nothing.
		int position = ((Integer) v.getTag()).intValue();
		switch(position){
			case 0:
				break;
			case 1:
				adapter = null;
				this.finish();
				break;
			default:
				
		}
		
	}
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,long id) {
		//判断用户是否已经认证
		if(TextUtils.isEmpty(LogicBizFactory.init().createSharedPreferencesUtility(context).getString("auth_id", ""))){
			Intent intent = new Intent(context, AuthenticationActivity.class);
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			context.startActivity(intent);
			return ;
		}
		// A grid position beyond the list is ignored.
		if(position >= nearByList.size()) return;
		NearBy item = nearByList.get(position);
		UserLog user = new UserLog();

		user.setLogid("homepage_itemclick_nearby");
		if(!StringUtils.isEmpty(item.getTitle())){
			user.setKeyword(item.getTitle());
		}
		if(!StringUtils.isEmpty(item.getId())){
			user.setNumber(item.getId());
		}	
		AnalyticsReporter.report(user);
		// The list URL is copied to forward_url before the action menu is checked, so this happens
		// even for items that open nothing.
		prefsManager.preferences.putString(
				"forward_url", prefsManager.preferences.getString("list_url", ""));		
		final ActionMenu actionMenu = item.getActionMenu();
		// Items without an action menu stop here, so no activity is started and no footmark is
		// saved.
		if(actionMenu == null) return;
		Intent aintent = VelrotoUtils.createIntent(
				actionMenu.getAction(), actionMenu.getCategory(),
				null, actionMenu.getType(),
				actionMenu.getPackageName());
		aintent.putExtra("link", item.getLink());
		// setFlags replaces any flags that createIntent set instead of adding to them.
		aintent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
		VelrotoUtils.startActivity(context, aintent, item.getTitle());
		// The footmark is saved after the launch call and records the item's title, the current
		// time, the action menu and the link.
		VelrotoApiFactory.createFootMarkManager(context).saveFootMark(
				new FootMark(item.getTitle(), new Date(), actionMenu,item.getLink()));
	}
	@Override
	public void doFinishDrag(int fromPosition, int toPosition) {
	
		// DragGridView calls this when a drag ends, and the adapter swaps the two positions.
		adapter.swapItems(fromPosition, toPosition);
	}
}
