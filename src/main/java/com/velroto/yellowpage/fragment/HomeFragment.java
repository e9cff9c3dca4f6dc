/*
 * Builds the yellow-page home screen: it inflates a layout found by resource name, binds three
 * service grids and a search bar to shared click listeners, creates the API objects, queues an
 * offline-package update check on a thread pool and starts location. Each grid's adapter is built
 * on its first update and only notified after that. One full-screen popup is reused for both the
 * SMS balance prompt and the update prompt, and onStop throws it away. Location starts in
 * initServices on the first launch, restarts on every later onStart, and stops in onStop.
 */
package com.velroto.yellowpage.fragment;

import android.app.Activity;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.velroto.superyellowpage.LocationApi;
import com.velroto.superyellowpage.PkgDecoderApi;
import com.velroto.superyellowpage.YellowPageApi;
import com.velroto.superyellowpage.modelbean.PkgInfo;
import com.velroto.superyellowpage.impl.VelrotoApiFactory;
import com.velroto.superyellowpage.lib.VelrotoResourceMap;
import com.velroto.superyellowpage.lib.view.MyGridView;
import com.velroto.superyellowpage.utils.Constant;
import com.velroto.yellowpage.util.LogUtil;
import com.velroto.yellowpage.adapter.GridItemAdapter;
import com.velroto.yellowpage.adapter.ServiceGridAdapter;
import com.velroto.yellowpage.http.ThreadPoolManager;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class HomeFragment extends Fragment 
{
	public static final String TAG = HomeFragment.class.getSimpleName();
	
	/**
	 * Integer tags set on the grids so that one click listener, shared by all three, sees a
	 * distinct value per grid; the handy grid is tagged 3 directly in bindListeners.
	 */
	private final static int TAG_CLIPPER_SERVICE = 2;
	private final static int TAG_COMMON_NUMBER = 1;
	
	private RelativeLayout mSearchLayout;

	ServiceGridAdapter handyServiceAdapter, clipperServiceAdapter; 
	GridItemAdapter commonNumberAdapter;
	
	MyGridView handyServiceGrid, clipperServiceGrid, commonNumberGrid;
	RelativeLayout handyLayout, commonLayout, clipperLayout;

	int selectedIndex;
	
	YellowPageApi  yellowPageApi;
	private LocationApi locationApi;
	PkgDecoderApi fileDecoderApi;

	String offlineZipName;
	private ImageLoader imageLoader;

	PopupWindow popupWindow;
	
	/**
	 * Set in onAttach and cleared in onDetach; the view-building and popup methods dereference it,
	 * so they must run while the fragment is attached.
	 */
	Activity activity;
	

	/**
	 * updateXxxGrid hands each list to its adapter only when it creates that adapter; later calls
	 * just notify the adapter.
	 */
	List clipperServiceItems = new ArrayList();
	List handyServiceItems = new ArrayList();
	List commonNumberItems = new ArrayList();
	
	/**
	 * Skips the startLocation call in the first onStart, because initServices, called from
	 * onCreateView, has already started location.
	 */
	boolean firstLaunch = true;
	
	@Override
	public void onAttach(Activity activity) 
	{
		super.onAttach(activity);
		LogUtil.i(TAG, "onAttach is executed");
		this.activity = activity;
	}

	@Override
	public void onDetach()
	{
		super.onDetach();
		activity = null;
		LogUtil.i(TAG, "onDetach is executed");		
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) 
	{
		
		
		View root = inflater.inflate(VelrotoResourceMap.getLayoutId(activity, "velroto_superyellowpage_activity_main"), null);
		// bindViews must run first, since bindListeners and initServices use the views it looks
		// up.
		bindViews(root);
		bindListeners();
		initServices();
		
		return root;
	}

	private void bindViews(View root)
	{
		mSearchLayout = (RelativeLayout)root.findViewById(VelrotoResourceMap.getViewId(activity, "velroto_superyellowpage_rl_search"));
		clipperServiceGrid = (MyGridView)root.findViewById(VelrotoResourceMap.getViewId(activity, "velroto_superyellowpage_gv_clipper_service"));
		commonNumberGrid = (MyGridView)root.findViewById(VelrotoResourceMap.getViewId(activity, "velroto_superyellowpage_gv_common_number"));
		handyServiceGrid = (MyGridView)root.findViewById(VelrotoResourceMap.getViewId(activity, "velroto_superyellowpage_gv_handy_service"));
		clipperLayout = (RelativeLayout)root.findViewById(VelrotoResourceMap.getViewId(activity, "velroto_superyellowpage_rl_clipper"));
		commonLayout = (RelativeLayout)root.findViewById(VelrotoResourceMap.getViewId(activity, "velroto_superyellowpage_rl_common"));
		handyLayout = (RelativeLayout)root.findViewById(VelrotoResourceMap.getViewId(activity, "velroto_superyellowpage_rl_handy"));
	}
	
	private void bindListeners()
	{
    	// A single listener instance serves all three grids; the tags set next are what set them
    	// apart.
    	ServiceItemClickListener serviceItemListener = new ServiceItemClickListener(this);
    	commonNumberGrid.setTag(TAG_COMMON_NUMBER);
    	clipperServiceGrid.setTag(TAG_CLIPPER_SERVICE);
    	handyServiceGrid.setTag(3);
    	commonNumberGrid.setOnItemClickListener(serviceItemListener);
    	clipperServiceGrid.setOnItemClickListener(serviceItemListener);
    	handyServiceGrid.setOnItemClickListener(serviceItemListener);
    	mSearchLayout.setOnClickListener(new SearchClickListener(this));
	}
	
	private void initServices()
	{
		imageLoader = ImageLoader.getInstance();

		// If the fragment is not attached, no API objects are created and locationApi stays null;
		// onStart and onStop check for that.
		if (activity != null)
		{
			yellowPageApi = VelrotoApiFactory.createYellowPageApi(activity);
		    locationApi = VelrotoApiFactory.createLocationApi(Constant.locationmode);
		    fileDecoderApi = VelrotoApiFactory.createFileDecoderApi(activity);
		    
		    locationApi.initLocationParam(activity);
		    // Built from the first four characters of the API key, so a key "abcd1234" gives
		    // "0_abcd.zip"; a key shorter than four characters throws
		    // StringIndexOutOfBoundsException here. The name is set before the update task is
		    // queued, and that task receives this fragment.
		    offlineZipName = "0_" + Constant.API_KEY.substring(0, 4) + ".zip";
			// 检测离线数据包更新
			ThreadPoolManager.getInstance().execute(new OfflineDataUpdateTask(this));
			
			locationApi.startLocation(locationCallback);
		}		
	}
	
    /**
     * overridePendingTransition affects only the transition that was just requested, so call this
     * right after starting or finishing an activity.
     */
    protected final void applyPushAnimation() {
    	activity.overridePendingTransition(VelrotoResourceMap.getAnimId(activity.getApplicationContext(), "velroto_superyellowpage_push_left_in"),
    			VelrotoResourceMap.getAnimId(activity.getApplicationContext(), "velroto_superyellowpage_push_left_out"));
	}    
	    
    /**
     * 加载运营商短信查询余额控件,并显示
     */
    private void showSmsBalancePopup() {
    	// Inflates with the application context, whereas showUpdatePopup inflates the same confirm
    	// layout with the activity.
    	View smsBalancePopupMenu = View.inflate(activity.getApplicationContext(), VelrotoResourceMap.getLayoutId(activity.getApplicationContext(), "velroto_superyellowpage_confirm_popup_menu"), null); 
    	TextView tvInfo = (TextView)smsBalancePopupMenu.findViewById(VelrotoResourceMap.getViewId(activity.getApplicationContext(), "velroto_superyellowpage_tv_info"));
    	Button btnConfirm = (Button) smsBalancePopupMenu.findViewById(VelrotoResourceMap.getViewId(activity.getApplicationContext(), "velroto_superyellowpage_bt_confirm"));
    	Button btnCancel = (Button) smsBalancePopupMenu.findViewById(VelrotoResourceMap.getViewId(activity.getApplicationContext(), "velroto_superyellowpage_bt_cancel"));
    	tvInfo.setText("系统会向运营商发送一条短信查询余额");
    	
    	btnConfirm.setOnClickListener(new SmsBalanceConfirmListener(this));
    	btnCancel.setOnClickListener(new SmsBalanceCancelListener(this));
    	
		// Reuses the single popup and swaps in this prompt's content; a popup already showing just
		// gets new content.
		ensurePopupWindow();
		popupWindow.setContentView(smsBalancePopupMenu);
		// clipperLayout only supplies the window token; the popup fills the window, so BOTTOM
		// gravity and zero offsets place it over the whole screen.
		popupWindow.showAtLocation(clipperLayout, Gravity.BOTTOM, 0, 0);
		popupWindow.update();
    }    
    
	private void showUpdatePopup(final PkgInfo pkgInfo)
	{
    	View updatePopupMenu = View.inflate(activity, VelrotoResourceMap.getLayoutId(activity, "velroto_superyellowpage_confirm_popup_menu"), null);
    	TextView tvInfo = (TextView)updatePopupMenu.findViewById(VelrotoResourceMap.getViewId(activity, "velroto_superyellowpage_tv_info"));
    	Button btnConfirm = (Button) updatePopupMenu.findViewById(VelrotoResourceMap.getViewId(activity, "velroto_superyellowpage_bt_confirm"));
    	Button btnCancel = (Button) updatePopupMenu.findViewById(VelrotoResourceMap.getViewId(activity, "velroto_superyellowpage_bt_cancel"));

    	DecimalFormat df = new DecimalFormat("#.##");
    	// Divides the package size by 1024 and keeps at most two decimals, so 1536 gives "1.5KB"
    	// and 2048 gives "2KB".
    	String size = df.format((float)pkgInfo.getPkgSize()/1024) + "KB";
    	tvInfo.setText("检测到全国离线数据有更新(" + size + ")，是否立即下载?");
    	
    	btnConfirm.setOnClickListener(new UpdateConfirmListener(this, pkgInfo));
    	btnCancel.setOnClickListener(new UpdateCancelListener(this));
    	
		ensurePopupWindow();
		popupWindow.setContentView(updatePopupMenu);
		popupWindow.showAtLocation(clipperLayout, Gravity.BOTTOM, 0, 0);
		popupWindow.update();
	}

	/*
	 * 首次使用时创建全屏的PopupWindow
	 */
    final void ensurePopupWindow()
    {
		// Created on the first use after onStop, which sets the field back to null, so each
		// visible session builds a new window.
		if(popupWindow == null)
		{
			popupWindow = new PopupWindow(activity);
			popupWindow.setBackgroundDrawable(new BitmapDrawable());
			// FILL_PARENT is the same value as MATCH_PARENT, so the popup covers the full window
			// width and height.
			popupWindow.setWidth(WindowManager.LayoutParams.FILL_PARENT);
			popupWindow.setHeight(WindowManager.LayoutParams.FILL_PARENT);
		}           	
    }
	
	/**
	 * The first call builds the adapter over commonNumberItems and attaches it to the grid; each
	 * later call only asks the grid to redraw.
	 */
	private void updateCommonNumberGrid() {
		if (commonNumberAdapter == null) {
			commonNumberAdapter = new GridItemAdapter(activity, commonNumberItems);
			commonNumberGrid.setAdapter(commonNumberAdapter);
		} else {
			commonNumberAdapter.notifyDataSetChanged();
		}
	}

	/**
	 * Same build-once-then-notify pattern, over clipperServiceItems.
	 */
	private void updateClipperServiceGrid() {
		if (clipperServiceAdapter == null) {
			clipperServiceAdapter = new ServiceGridAdapter(activity, clipperServiceItems);
			clipperServiceGrid.setAdapter(clipperServiceAdapter);
		} else {
			clipperServiceAdapter.notifyDataSetChanged();
		}
	}

	/**
	 * Same pattern for the handy grid, whose adapter type matches the clipper grid's.
	 */
	private void updateHandyServiceGrid() {
		if (handyServiceAdapter == null) {
			handyServiceAdapter = new ServiceGridAdapter(activity, handyServiceItems);
			handyServiceGrid.setAdapter(handyServiceAdapter);
		} else {
			handyServiceAdapter.notifyDataSetChanged();
		}
	}

	/**
	 * Built at field initialisation with a reference to this fragment.
	 */
	Handler handler = new FragmentHandler(this);
	
	/**
	 * Queues the load on the shared thread pool, so this method returns before any data arrives.
	 */
	private void loadServiceData() 
	{
		ThreadPoolManager.getInstance().execute(new ServiceLoadTask(this));
	}



	/**
	 * One callback instance, created once and passed to every startLocation call.
	 */
	private LocationApi.LocationCallback locationCallback = new LocationResultCallback(this);

	@Override
	public void onStart() {
		// The locationApi null check covers the case where initServices ran while the fragment was
		// detached.
		if (!firstLaunch && locationApi != null) {
			// 启动定位
			locationApi.startLocation(locationCallback);
		}		
		firstLaunch = false;
		super.onStart();
	}

	@Override
	public void onResume() {
		// Resumes the image loading that onPause paused, then notifies each adapter that exists so
		// the grids show any changes made while the fragment was paused.
		if (imageLoader != null) {
			// 恢复位图加载任务
			imageLoader.resume();
		}
		if (handyServiceAdapter != null) {
			handyServiceAdapter.notifyDataSetChanged();
		}
		if (clipperServiceAdapter != null) {
			// 更新
			clipperServiceAdapter.notifyDataSetChanged();
		}
		if (commonNumberAdapter != null) {
			commonNumberAdapter.notifyDataSetChanged();
		}
		super.onResume();
	}

	@Override
	public void onPause() {
		if (imageLoader != null) {
			// 暂停位图加载任务
			imageLoader.pause();
		}
		super.onPause();
	}

	@Override
	public void onStop() {
		// Dismisses the popup and drops it so no window outlives the stopped screen;
		// ensurePopupWindow builds a new one on the next prompt.
		if (popupWindow != null) {
			popupWindow.dismiss();
			popupWindow = null;
		}
		
		// Stops the updates that the next onStart will restart.
		if (locationApi != null) {
			// 取消定位
			locationApi.stopLocation();
		}
		super.onStop();
	}
    
    
}
