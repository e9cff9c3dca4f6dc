/*
 * Personal center screen: a list of menu entries read from a string array, topped by a header that
 * reflects the login state. checkAuthen removes the header, fills it either with a lock icon and a
 * login prompt or with a default avatar and a masked phone number, then adds it back. An
 * AuthAccountReceiver listening for "authen_account_action" calls back into authenSucess or
 * authenFailed, and both re-run checkAuthen. Menu taps open favorites, history, the order list
 * (only after an auth check), the intercept screen, a logout confirmation and settings. Confirming
 * logout clears login state, cookies and stored favorites, and posts CHECKAUTHEN to the handler so
 * the header is redrawn.
 */
package com.velroto.superyellowpage.fragment;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Fragment;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.velroto.android.common.pool.ThreadManager;
import com.velroto.android.common.util.Logger;
import com.velroto.analytics.VelrotoAnalyticsAgent;
import com.velroto.analytics.modle.UserLog;
import com.velroto.superyellowpage.activity.FavoritesActivity;
import com.velroto.superyellowpage.activity.HistoryListActivity;
import com.velroto.superyellowpage.activity.ServiceActivity;
import com.velroto.superyellowpage.activity.UserSettingActivity;
import com.velroto.superyellowpage.adapter.PersonalAdapter;
import com.velroto.superyellowpage.biz.AuthenticationManager;
import com.velroto.superyellowpage.biz.LogicBizFactory;
import com.velroto.superyellowpage.db.biz.DAOBizFactory;
import com.velroto.superyellowpage.db.biz.FavoritesShopDaoBiz;
import com.velroto.superyellowpage.lib.VelrotoResourceMap;
import com.velroto.superyellowpage.receiver.AuthAccountReceiver;
import com.velroto.superyellowpage.receiver.intf.AuthAccountListener;
import com.velroto.superyellowpage.utils.Constant;

import java.util.Arrays;
import java.util.List;

public class PersonCenterFragment extends Fragment implements View.OnClickListener,AuthAccountListener {

	private String TAG = PersonCenterFragment.class.getSimpleName();
	/**
	 * Intent extra key under which the header's displayed, masked phone text is passed to
	 * UserSettingActivity.
	 */
	public static final String USER_TEL_KEY = "userTelKey";

	private Activity mActivity;
	private Button mLogout;
	// 手机号
	private TextView mUsername;
	// 头像
	private ImageView mPortrait;
	private ListView mListView;
	private View headerView;
	private ImageView headViewBG;
	private List<String> personalList;
	private TextView sloganMsg;
	private PersonalAdapter personalAdapter;
	private AuthAccountReceiver mAuthAccountReceiver;
	/**
	 * The inflated root is cached and reused across onCreateView calls; findViewById looks up
	 * every child through it.
	 */
	private View view;
	/**
	 * Message code that makes the handler re-run the full login check.
	 */
	private int CHECKAUTHEN = 4267;

	/**
	 * The no-argument Handler binds to the Looper of the thread that constructs the fragment; the
	 * logout dialog posts CHECKAUTHEN here.
	 */
	private Handler mHandler = new Handler() {
		@SuppressWarnings("deprecation")
		@Override
		public void handleMessage(Message msg) {
			// CHECKAUTHEN re-runs checkAuthen; any other message code forces the logged-out header
			// (lock icon, tag 1, login prompt) without asking AuthenticationManager.
			if (msg.what == CHECKAUTHEN) {
				checkAuthen();
			} else {
				// 刷新listView
				personalAdapter.notifyDataSetChanged();
				Logger.i("client", "handleMessage(Message msg) 开始修改控件");
				// 头像不显示,加锁
				headViewBG.setClickable(true);
				headViewBG
						.setImageResource(VelrotoResourceMap
								.getDrawableId(
										mActivity,
										"velroto_superyellowpage_btn_personal_center_lock"));
				headViewBG.setTag(1);
				headViewBG.setOnClickListener(PersonCenterFragment.this);
				// 修改签名
				mUsername
						.setText(mActivity
								.getResources()
								.getString(
										VelrotoResourceMap
												.getStringId(mActivity,
														"velroto_superyellowpage_person_center_click_login")));
				sloganMsg
						.setText(mActivity
								.getResources()
								.getString(
										VelrotoResourceMap
												.getStringId(
														mActivity,
														"velroto_superyellowpage_person_center_click_login_msg")));
			}

		};
	};

	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater,
			@Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		mActivity = getActivity();
		// Inflating only once keeps the view tree, including its list and header, across
		// re-creation. When the cached view still has a parent from an earlier attach, it is
		// detached first, because a View can belong to only one parent.
		if (view == null) {
			view = View.inflate(
					mActivity,
					VelrotoResourceMap
							.getLayoutId(mActivity,
									"velroto_superyellowpage_activity_personal"),
					null);
		}
		ViewGroup mParentView = (ViewGroup) view.getParent();
		if (mParentView != null) {
			mParentView.removeView(view);
		}
		return view;
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		// 设置控件ID
		findViewById();
		// 设置控件监听
		setListener();
		// Arrays.asList gives a fixed-size list backed by the array, which is read by resource
		// name.
		personalList = Arrays
				.asList(mActivity
						.getResources()
						.getStringArray(
								VelrotoResourceMap
										.getStringArray(
												mActivity,
												"velroto_superyellowpage_person_center")));
		// The header and adapter are attached only on the first pass. The header takes list
		// position 0, so the menu entries start at position 1, and the item switch relies on that.
		if (personalAdapter == null) {
			personalAdapter = new PersonalAdapter(mActivity, personalList);
			mListView.addHeaderView(headerView);
			mListView.setAdapter(personalAdapter);
		}
		// The login state is checked here and again in every onResume, so the header reflects
		// logins made in other screens.
		checkAuthen();
	}

	@Override
	public void onResume() {
		super.onResume();
		checkAuthen();
	}

	/**
	 * 设置控件ID
	 */
	protected void findViewById() {
		// This must run before setListener and checkAuthen, since both use the views it assigns.
		// It also registers the broadcast receiver.
		mListView = (ListView) view.findViewById(VelrotoResourceMap.getViewId(
				mActivity, "velroto_superyellowpage_mListView"));
		mLogout = (Button) view.findViewById(VelrotoResourceMap.getViewId(
				mActivity, "velroto_superyellowpage_logout"));
		// 现实头像,并根据登录状态显示
		headerView = LayoutInflater.from(mActivity).inflate(
				VelrotoResourceMap.getLayoutId(mActivity,
						"velroto_superyellowpage_list_personal_header"), null);
		// 头像
		headViewBG = (ImageView) headerView.findViewById(VelrotoResourceMap
				.getViewId(mActivity, "velroto_superyellowpage_iv_shop_icon"));
		// 显示信息
		mUsername = (TextView) headerView
				.findViewById(VelrotoResourceMap
						.getViewId(mActivity,
								"velroto_superyellowpage_tv_slogan"));
		sloganMsg = (TextView) headerView.findViewById(VelrotoResourceMap
				.getViewId(mActivity, "velroto_superyellowpage_tv_sloganMsg"));
		mPortrait = (ImageView) headerView.findViewById(VelrotoResourceMap
				.getViewId(mActivity, "velroto_superyellowpage_iv_shop_icon"));

		// The receiver reports results back through authenSucess and authenFailed on this
		// fragment.
		mAuthAccountReceiver = new AuthAccountReceiver(this);
		mActivity.registerReceiver(mAuthAccountReceiver, new IntentFilter(
				"authen_account_action"));
	}

	// 销毁广播
	@Override
	public void onDestroy() {
		super.onDestroy();
		// Undoes the registration made in findViewById.
		mActivity.unregisterReceiver(mAuthAccountReceiver);
	}

	// 移除头部
	@Override
	public void onStop() {
		super.onStop();
		// The header is removed when the fragment stops and added back by the checkAuthen call in
		// onResume.
		mListView.removeHeaderView(headerView);
	}

	/**
	 * 判断登录,并修改控件显示
	 */
	public void checkAuthen() {
		AuthenticationManager authenMan = LogicBizFactory.init()
				.createAuthenticationManager();
		// 开始修改
		if (mListView.getHeaderViewsCount() != 0) {
			// 修改登录状态现示内容
			mListView.removeHeaderView(headerView);
		}
		// Logged out: the header image becomes clickable and gets tag 1, which onClick treats as a
		// request to open the login flow.
		if (!authenMan.checkAuth(mActivity)) {
			Logger.i("client", " if (!authenMan.checkAuth(mActivity)){");
			// 头像不显示,加锁
			headViewBG.setClickable(true);
			headViewBG.setImageResource(VelrotoResourceMap.getDrawableId(
					mActivity, "velroto_superyellowpage_btn_personal_center_lock"));
			headViewBG.setTag(1);
			headViewBG.setOnClickListener(this);
			// 修改签名
			mUsername
					.setText(mActivity
							.getResources()
							.getString(
									VelrotoResourceMap
											.getStringId(mActivity,
													"velroto_superyellowpage_person_center_click_login")));
			sloganMsg
					.setText(mActivity
							.getResources()
							.getString(
									VelrotoResourceMap
											.getStringId(mActivity,
													"velroto_superyellowpage_person_center_click_login_msg")));
		} else {

			// Logged in: the image is no longer clickable, so the tag-1 branch in onClick cannot
			// be reached from it.
			headViewBG.setClickable(false);
			headViewBG.setImageResource(VelrotoResourceMap.getDrawableId(
					mActivity, "velroto_superyelowpage_icon_personal_center_default_avatar"));
			String username = LogicBizFactory.init()
					.createSharedPreferencesUtility(mActivity).getString(
					"authentication_number", "");
			// Keeps the first three and last four characters of the stored number and masks the
			// middle with four stars; for example 12345678901 becomes 123****8901. An empty stored
			// value shows an empty name.
			String shiftedPhone = TextUtils.isEmpty(username) ? "" : username
					.substring(0, 3) + "****"
					+ username.substring(7, username.length());
			// 隐藏号码中间四位,设置
			mUsername.setText(shiftedPhone);

			sloganMsg
					.setText(mActivity
							.getResources()
							.getString(
									VelrotoResourceMap
											.getStringId(mActivity,
													"velroto_superyellowpage_person_center_login_msg")));
		}
		// 显示头部，等待数据变化！
		mListView.addHeaderView(headerView);
	}

	/**
	 * 设置控件触发事件
	 */
	protected void setListener() {
		mLogout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				mLogout.setVisibility(View.GONE);
			}
		});

		mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// Also used by the order case and captured by the logout dialog's confirm
				// listener.
				AuthenticationManager authenMan = LogicBizFactory.init()
						.createAuthenticationManager();
				// Positions count the header as 0, so case 1 is the first string-array entry.
				switch (position) {
				// 我的收藏
				case 1:
					UserLog userLog = new UserLog();
					userLog.setLogid("personCenterPage_itemclick_openFavoritesPage");
					VelrotoAnalyticsAgent.analyticAction(userLog);
					startActivity(new Intent(mActivity,
							FavoritesActivity.class));
					break;
				// 历史记录
				case 2:
					startActivity(new Intent(mActivity,
							HistoryListActivity.class));
					break;
				case 3:
					// 我的订单
					if (!authenMan.checkAuthStartActivity(mActivity))
						return;

					// Reached only when checkAuthStartActivity returned true. The page link passed
					// to ServiceActivity depends on Constant.DEBUG_ENVIRONMENT_FOR_PHP.
					Intent intent2  = new Intent(mActivity, ServiceActivity.class);
					intent2.putExtra(
							"link",
							Constant.DEBUG_ENVIRONMENT_FOR_PHP ? "https://dev.service.example/o2o/order/order_list.php"
									: "https://www.service.example/o2o/order/order_list.php");
					startActivity(intent2);
					break;
				// 号码拦截
				case 4:
					// Implicit intent addressed by action string rather than by class.
					Intent intent = new Intent(
							"com.velroto.yellowpage.activity.InterceptActivity");
					startActivity(intent);
			
					break;
				// 抹掉
				case 5:
					String message = mActivity
							.getResources()
							.getString(
									VelrotoResourceMap
											.getStringId(
													mActivity,
													"velroto_superyellowpage_menu_delete_phone_custom_msg"));
					// The resource string is used as a String.format pattern, with the header's
					// current text as its argument.
					message = String.format(message, mUsername.getText()
							.toString().trim());
					AlertDialog logoutDialog = null;
					logoutDialog = new AlertDialog.Builder(mActivity)
							.setTitle(
									VelrotoResourceMap
											.getStringId(
													mActivity,
													"velroto_superyellowpage_menu_tip"))
							.setPositiveButton(
									VelrotoResourceMap
											.getStringId(
													mActivity,
													"velroto_superyellowpage_menu_confirm"),

									new DialogInterface.OnClickListener() {

										@Override
										public void onClick(
												DialogInterface dialog,
												int which) {
											// After logging out, CHECKAUTHEN is posted rather than
											// calling checkAuthen directly, so the header is
											// redrawn after this click handler returns.
											authenMan.exitLogin(mActivity);
											mHandler.sendEmptyMessage(CHECKAUTHEN);
											LogicBizFactory
													.init()
													.createSharedPreferencesUtility(
															mActivity)
													.putBoolean(
															"isUserCancel",
															false);
											// Creates the sync manager before the cookie store
											// shared by the app's WebViews is cleared.
											CookieSyncManager
													.createInstance(mActivity);
											CookieManager cookieManager = CookieManager
													.getInstance();
											cookieManager.removeAllCookie();
											// The DAO is obtained on the calling thread and then
											// used inside the background task below.
											final FavoritesShopDaoBiz mFavoritesShopDaoBiz = LogicBizFactory
													.init()
													.createFavoritesShopDaoBiz(
															mActivity);
											 LogicBizFactory
											.init()
											.createSharedPreferencesUtility(
													mActivity)
											.putBoolean(
													"shunFengDelete",
													true);
											// Clearing favorite numbers and favorite shops runs on
											// the long-task pool, so the dialog closes without
											// waiting. The catch covers only failures to submit
											// the task, not exceptions thrown inside run.
											try {
												ThreadManager
														.getInstance()
														.getLongPool()
														.execute(
																new Runnable() {

																	@Override
																	public void run() {
																		DAOBizFactory
																				.createRecognizeDaoBiz(
																						mActivity)
																				.cancelAllFavoriteTelephone();
																		mFavoritesShopDaoBiz
																				.clearAllFavorities();
																	}
																});
											} catch (Exception e) {
												e.printStackTrace();
											}
											dialog.dismiss();

										}
									})
							.setNegativeButton(
									VelrotoResourceMap
											.getStringId(
													mActivity,
													"velroto_superyellowpage_menu_cancel"),
									new DialogInterface.OnClickListener() {

										@Override
										public void onClick(
												DialogInterface dialog,
												int which) {
											dialog.dismiss();
										}
									}).setMessage(message).create();
					logoutDialog.show();

					break;
				case 6:
					Intent intentSetting = new Intent(mActivity,
							UserSettingActivity.class);
					// Sends the masked header text, not the raw stored number.
					intentSetting.putExtra(USER_TEL_KEY, mUsername.getText()
							.toString().trim());
					startActivity(intentSetting);
					break;
				}
			}
		});
	}

	@Override
	public void onClick(View v) {
		// The view's tag must be an Integer. Only headViewBG registers this listener, and it does
		// so with tag 1 in the logged-out state.
		int iconTag = (Integer) v.getTag();
		if (iconTag == 1) {
			// 登录界面
			LogicBizFactory.init().createAuthenticationManager()
					.checkAuthStartActivity(mActivity);
		}
	}

	@Override
	public void authenSucess() {
		checkAuthen();
	}
	@Override
	public void authenFailed() {
		checkAuthen();
	}

}
