/*
 * Shows one SMS conversation and the service actions attached to its number. onCreate builds the
 * views, then loadData reads the conversation on a background thread and reports back to the
 * main-thread handler by message code. Code 100 runs refreshView and then loadContentInfo. That
 * thread posts 400, which posts 300, and 300 finally sets the loaded and scrollIdle flags that the
 * menu buttons check. A receiver for incoming SMS reloads the data quietly six seconds after each
 * broadcast. The tel popup shares the busy flag with its handler: it is set while a tag is being
 * saved and cleared by message 110.
 */
package com.velroto.supersms.activity;

import android.animation.Animator;
import android.animation.Animator.AnimatorListener;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.PersistableBundle;
import android.provider.CallLog;
import android.provider.ContactsContract;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnFocusChangeListener;
import android.view.View.OnTouchListener;
import android.view.WindowManager.LayoutParams;
import android.view.inputmethod.InputMethodManager;
import android.widget.AbsListView;
import android.widget.AbsListView.OnScrollListener;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.velroto.analytics.AnalyticsReporter;
import com.velroto.analytics.event.UserLog;
import com.velroto.sdk.smartsms.api.SmartSMSApi;
import com.velroto.sdk.smartsms.api.impl.SmartSMSApiImpl;
import com.velroto.sdk.smartsms.bean.ContentInfo;
import com.velroto.sdk.smartsms.bean.Menu;
import com.velroto.sdk.smartsms.bean.NotificationNumber;
import com.velroto.android.common.util.Logger;
import com.velroto.supersms.R;
import com.velroto.supersms.activity.chat.BottomPopAdapter;
import com.velroto.supersms.activity.chat.ChatAdapter;
import com.velroto.supersms.activity.chat.ChatListAdapter;
import com.velroto.supersms.activity.chat.ChatMessageAdapter;
import com.velroto.supersms.activity.chat.SignAdapter;
import com.velroto.supersms.b.ActionItem;
import com.velroto.supersms.b.MarkInfo;
import com.velroto.supersms.b.SmsInfo;
import com.velroto.supersms.d.DialogFlags;
import com.velroto.supersms.inbox.SmsLoader;
import com.velroto.supersms.views.ActionPopup;
import com.velroto.supersms.views.BottomPopupWindow;
import com.velroto.supersms.views.LoadingDialog;
import com.velroto.supersms.views.MyGridView;
import com.velroto.superyellowpage.CacheManageApi;
import com.velroto.superyellowpage.impl.VelrotoApiFactory;
import com.velroto.superyellowpage.lib.VelrotoResourceMap;
import com.velroto.superyellowpage.modelbean.CallLogItem;
import com.velroto.superyellowpage.modelbean.RecognitionTelephone;
import com.velroto.superyellowpage.modelbean.ShopItem;
import com.velroto.superyellowpage.modelbean.Tag;
import com.velroto.superyellowpage.utils.ImageUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Handles its own view clicks in onClick, keyed by the Integer tag that initView puts on each
 * clickable view.
 */
public class ChatActivity extends Activity implements OnClickListener{
	private static final String TAG = "ChatActivity";
	private TextView noSmsText;
	private String markText;
	private CacheManageApi cacheManager;
	private InputMethodManager inputMethodManager;
	private ListView mListView;

	/**
	 * The bottom bar has two states that refreshView, hide and showBottomKeys switch between:
	 * rlBottomKey holds the key row and rlBottomAdd holds the input row.
	 */
	private RelativeLayout rlChat,rlTitle,rlBottomKey,rlBottomAdd,rlLeft,rlMiddle,rlRight;
	private ImageView btnBack,btnSend,ivLeft,ivMiddle,ivRight,ivKeyboard,ivEdit,topCallBar;
	private TextView tvTitle,tvSubtitle,tvLeft,tvMiddle,tvRight,tvOrder;


	private DisplayImageOptions options;
	private ImageLoader imageLoader;
	/**
	 * etSendMessage and noSendMessage trade visibility in refreshView; noSendMessage is the one
	 * shown when the conversation offers no reply.
	 */
	private EditText etSendMessage,noSendMessage,normalSendMessage;
	private EditText etInfo;
	private View line2,line3,lineTop;

	private PopupWindow telPopup;
	private ActionPopup actionPopup;
	private BottomPopupWindow subMenuPopup;
	private ChatAdapter smsAdapter;
	private ChatListAdapter trainOrderAdapter;
	private ChatMessageAdapter orderCardAdapter;
	private SmartSMSApi smsApi;
	private ShopItem shopItem;

	/**
	 * Service menus for the number, up to three of which become the left, middle and right
	 * buttons. It stays null until the lookup in loadData returns a non-empty list.
	 */
	private List<Menu> serviceMenus;

	/**
	 * Index into serviceMenus of the button opened last; subMenuListener reads it to find the
	 * sub-list its popup shows.
	 */
	private int menuIndex;

	private List<SmsInfo> smsList = new ArrayList<SmsInfo>();
	/**
	 * Conversation header passed in the launching intent under "SmsInfo"; nearly every method
	 * reads its number, name and categories.
	 */
	private SmsInfo smsInfo;

	private SignAdapter tagAdapter;
	/**
	 * Entries of the number popup behind topCallBar. refreshView fills it only for type categories
	 * other than 1 and 2, and telMenuListener dispatches on their titles.
	 */
	private List<ActionItem> menuItems = new ArrayList<ActionItem>();
	/**
	 * True from a tag tap until handler message 110. While true, taps and touches in the tel popup
	 * are ignored, so one tag cannot be sent twice.
	 */
	private boolean busy = false;
	/**
	 * Tag list shown in the tag grid. loadTags replaces its contents on the main thread, so it may
	 * still be empty if the grid opens early.
	 */
	private List<Tag> tags = new ArrayList<Tag>();

	/**
	 * Tag values that onClick switches on; each one is set on exactly one view in initView.
	 */
	private final int clickMiddle = 1;
	private final int clickBack = 2;
	private final int clickSend = 3;
	private final int clickLeft = 4;
	private final int clickRight = 5;
	private final int clickKeyboard = 6;
	private final int clickEdit = 7;
	private SmsReceiver smsReceiver;
	/**
	 * Milliseconds SmsReceiver waits before reloading, so a new message has time to reach the SMS
	 * store it reads from.
	 */
	private final long receiveDelay = 6000;
	private Boolean smsNormal;
	public Dialog loadingDialog;
	/**
	 * Width in pixels that the back-button size is scaled against in initView.
	 */
	private double originScale = 1080;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// setContentView must run before initView, because every findViewById there looks up the
		// layout loaded here.
		super.onCreate(savedInstanceState);
		setContentView(VelrotoResourceMap.getLayoutId(getApplicationContext(),"sms_activity_chat"));

		initView();
		// This first load is not silent, so a loading dialog stays up until refreshView or message
		// 500 dismisses it.
		loadData(false);
		registerSmsReceiver();
	}

	/**
	 * Gates for the service buttons: scrollIdle goes false while the list is being flung and true
	 * again after a pause; loaded turns true once content info has been loaded.
	 */
	private boolean scrollIdle = false;
	private boolean loaded = false;
	private final int scrollIdleDelay = 500;

	/**
	 * Puts a new listener on the list each time it runs, so its counters start at zero. The
	 * listener clears scrollIdle during fast scrolling, which blocks the service buttons until
	 * scrolling settles.
	 */
	protected void setScrollListener() {
		mListView.setOnScrollListener(new OnScrollListener() {
			private int scrollCount = 0;
			private long windowStart = 0;
			private long now = 0;

			@Override
			public void onScrollStateChanged(AbsListView view, int scrollState) {
				// Each change of scroll state sets scrollIdle true 500 ms later on a Timer thread,
				// whatever the new state is.
				new Timer().schedule(new TimerTask() {
					@Override
					public void run() {
						scrollIdle = true;
					}
				}, scrollIdleDelay);
				scrollCount = 0;
			}

			@Override
			public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
				// Counts onScroll calls inside a window of 800 ms. The window restarts when a call
				// comes more than 800 ms after it opened.
				now = System.currentTimeMillis();
				if (scrollCount > 0 && now - windowStart > 800) {
					scrollCount = 0;
					windowStart = now;
				}
				scrollCount++;
				// Six calls inside one window while idle clear scrollIdle. For example, six frames
				// 16 ms apart push scrollCount from 1 to 6 and trip this test on the sixth.
				if (scrollIdle && scrollCount > 5) {
					scrollIdle = false;
					scrollCount = 0;
					windowStart = now;
				} 
			}
		});
	}

	/**
	 * Looks up every view by name through the resource map, wires the click and focus listeners,
	 * and sizes the back button.
	 */
	private void initView() {
		rlChat = (RelativeLayout) findViewById(VelrotoResourceMap.getViewId(getApplicationContext(),"rl_chat"));
		rlTitle = (RelativeLayout) findViewById(VelrotoResourceMap.getViewId(getApplicationContext(),"rl_title"));
		rlBottomKey = (RelativeLayout) findViewById(VelrotoResourceMap.getViewId(getApplicationContext(),"rl_bottom_key"));
		rlBottomAdd = (RelativeLayout) findViewById(VelrotoResourceMap.getViewId(getApplicationContext(),"rl_bottom_add"));
		tvOrder=(TextView) findViewById(VelrotoResourceMap.getViewId(getApplicationContext(),"order"));

		normalSendMessage= (EditText) findViewById(VelrotoResourceMap.getViewId(getApplicationContext(),"normal_sendmessage"));

		tvTitle = (TextView) findViewById(VelrotoResourceMap.getViewId(getApplicationContext(),"tv_topbar_title"));
		tvSubtitle = (TextView) findViewById(VelrotoResourceMap.getViewId(getApplicationContext(),"tv_topbar_subtitle"));
		// Hidden until refreshView knows whether the conversation has a name or a city to show.
		tvSubtitle.setVisibility(View.GONE);
		topCallBar = (ImageView) findViewById(VelrotoResourceMap.getViewId(getApplicationContext(),"topcallbar"));
		topCallBar.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// Numbers with action items get the number popup; the others are called at once.
				if (!menuItems.isEmpty()) {
					actionPopup = new ActionPopup(ChatActivity.this, menuItems, telMenuListener);
					actionPopup.show(topCallBar);
					return;
				}
				Menu menu = new Menu();
				menu.setAction("call");
				// Starts a call action for the conversation's number through the SMS API.
				menu.setData(smsInfo.getPhoneNumber());
				smsApi.startAction(menu);
			}
		});
		mListView = (ListView) findViewById(VelrotoResourceMap.getViewId(getApplicationContext(),"listview"));
		btnBack = (ImageView) findViewById(VelrotoResourceMap.getViewId(getApplicationContext(),"bt_topbar_back"));
		btnSend = (ImageView) findViewById(VelrotoResourceMap.getViewId(getApplicationContext(),"btn_send"));

		etSendMessage = (EditText) findViewById(VelrotoResourceMap.getViewId(getApplicationContext(),"et_sendmessage"));
		noSendMessage= (EditText) findViewById(VelrotoResourceMap.getViewId(getApplicationContext(),"no_sendmessage"));

		rlLeft = (RelativeLayout) findViewById(VelrotoResourceMap.getViewId(getApplicationContext(),"rl_left"));
		rlMiddle = (RelativeLayout) findViewById(VelrotoResourceMap.getViewId(getApplicationContext(),"rl_middle"));
		rlRight = (RelativeLayout) findViewById(VelrotoResourceMap.getViewId(getApplicationContext(),"rl_right"));

		tvLeft = (TextView) findViewById(VelrotoResourceMap.getViewId(getApplicationContext(),"tv_left"));
		tvMiddle = (TextView) findViewById(VelrotoResourceMap.getViewId(getApplicationContext(),"tv_middle"));
		tvRight = (TextView) findViewById(VelrotoResourceMap.getViewId(getApplicationContext(),"tv_right"));

		ivLeft = (ImageView) findViewById(VelrotoResourceMap.getViewId(getApplicationContext(),"iv_left"));
		ivMiddle = (ImageView) findViewById(VelrotoResourceMap.getViewId(getApplicationContext(),"iv_middle"));
		ivRight = (ImageView) findViewById(VelrotoResourceMap.getViewId(getApplicationContext(),"iv_right"));
		ivKeyboard = (ImageView) findViewById(VelrotoResourceMap.getViewId(getApplicationContext(),"btn_keyboard"));
		ivEdit = (ImageView) findViewById(VelrotoResourceMap.getViewId(getApplicationContext(),"btn_edit"));

		line2 = findViewById(VelrotoResourceMap.getViewId(getApplicationContext(),"line2"));
		line3 = findViewById(VelrotoResourceMap.getViewId(getApplicationContext(),"line3"));
		lineTop=findViewById(VelrotoResourceMap.getViewId(getApplicationContext(),"line_top"));

		noSmsText=(TextView) findViewById(VelrotoResourceMap.getViewId(getApplicationContext(),"no_sms_text"));

		rlMiddle.setOnClickListener(this);
		btnBack.setOnClickListener(this);
		btnSend.setOnClickListener(this);
		rlLeft.setOnClickListener(this);
		rlRight.setOnClickListener(this);
		ivKeyboard.setOnClickListener(this);
		ivEdit.setOnClickListener(this);

		// Tags must match the constants onClick switches on; a clickable view without an Integer
		// tag would fail the cast there.
		rlMiddle.setTag(clickMiddle);
		btnBack.setTag(clickBack);
		btnSend.setTag(clickSend);
		rlLeft.setTag(clickLeft);
		rlRight.setTag(clickRight);
		ivKeyboard.setTag(clickKeyboard);
		ivEdit.setTag(clickEdit);

		// Focus on either input swaps the backgrounds of both inputs and the send button through
		// updateInputStyle.
		etSendMessage.setOnFocusChangeListener(new OnFocusChangeListener() {
			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				if (hasFocus) {
					updateInputStyle(true);
				} else {
					updateInputStyle(false);
				}
			}
		});
		noSendMessage.setOnFocusChangeListener(new OnFocusChangeListener() {

			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				if (hasFocus) {
					updateInputStyle(true);
				} else {
					updateInputStyle(false);
				}
			}
		});
		initImageOptions();

		//设置返回键的图片大小
		float scale;
		int backSize;
		// getDimension returns pixels, so the 50dp size has already been converted for this
		// screen's density.
		scale=getApplication().getResources().getDimension(VelrotoResourceMap.getDimenId(getApplication(), "velroto_superyellowpage_space_50dp"));
		DisplayMetrics dm = getApplication().getResources().getDisplayMetrics();//获取当前手机分辨率
		int heightPixels = dm.heightPixels;
		int widthPixels = dm.widthPixels;
		// The factor is widthPixels % heightPixels over 1080. On a 1080x1920 portrait screen 1080
		// % 1920 = 1080, so the factor is 1.0; on a 1920x1080 landscape screen 1920 % 1080 = 840,
		// so the factor is about 0.78.
		scale= (float) (scale*((float) (widthPixels%heightPixels)/originScale));
		Drawable drawable=getApplication().getResources().getDrawable(VelrotoResourceMap.getDrawableId(getApplication(), "yelour_superyellowpage_btn_back"));
		// The float is truncated to whole pixels and used for both width and height, so the icon
		// stays square.
		backSize = (int)scale;
		Drawable scaleDrawable = ImageUtils.scaleDrawable(drawable, backSize, backSize);
		btnBack.setImageDrawable(scaleDrawable);

	}

	/**
	 * silent skips the loading dialog. The receiver passes true, and that call runs off the main
	 * thread, so it must not touch views directly.
	 */
	private void loadData(final Boolean silent) {
		if (!silent) {
			loadingDialog = new LoadingDialog(this, VelrotoResourceMap.getStyleId(getApplicationContext(), "MyDialogStyle"),"");
			loadingDialog.show();
		} 

		// The API, input manager and cache manager are created again on each load, including every
		// reload the receiver starts.
		smsApi = new SmartSMSApiImpl(this);
		inputMethodManager = (InputMethodManager) getApplicationContext().getSystemService(Context.INPUT_METHOD_SERVICE);
		cacheManager = VelrotoApiFactory.createCacheManageApi(this);
		// The header comes from the launching intent. If it is null no thread starts and only the
		// tags are loaded, so the loading dialog is never dismissed by this method.
		smsInfo = (SmsInfo) getIntent().getSerializableExtra("SmsInfo");//会话的初始信息
		shopItem=(ShopItem) getIntent().getParcelableExtra("shopItem");
		smsNormal	= getIntent().getBooleanExtra("SmsNormal", false);
		if (smsInfo != null) {	
			new Thread(
					new Runnable() {
						private NotificationNumber notificationNumber;

						@Override
						public void run() {
							CallLogItem item = new CallLogItem();
							// A null number becomes an empty string here.
							item.setNumber(smsInfo.getPhoneNumber() == null ? "" : smsInfo.getPhoneNumber());
							item.setType(CallLog.Calls.OUTGOING_TYPE);
							// When SmsNormal is true the lookup is skipped, and serviceMenus keeps its
							// previous value, null on the first load. No menu buttons are then
							// shown.
							if (!smsNormal) {
								notificationNumber = smsApi.querySmsInfo(	smsInfo.getPhoneNumber(),smsInfo.getSmsBody()==null?"":smsInfo.getSmsBody());
							}
							// serviceMenus is replaced only by a non-empty service list.
							if (notificationNumber != null && notificationNumber.getServices() != null && notificationNumber.getServices().size() > 0) {
								serviceMenus = notificationNumber.getServices();
								Logger.w(TAG, "**************" + notificationNumber.toString());
								item.setNumber(notificationNumber.getName() == null ? "" : notificationNumber.getName());
							}

							// With DialogFlags.isConfirmed set, rows come from the intent's own
							// data: one row per body in getSmsBodies, each copying the header
							// fields, or the header itself when there are no bodies. Otherwise
							// rows come from the system SMS provider for the header's thread id.
							List<SmsInfo> rows = new ArrayList<SmsInfo>();
							if (DialogFlags.isConfirmed) {
								if (smsInfo.getSmsBodies() != null && smsInfo.getSmsBodies().size() > 0) {
									for (int i = 0; i < smsInfo.getSmsBodies().size(); i++) {
										SmsInfo info = new SmsInfo();
										info.setPhoneNumber(smsInfo.getPhoneNumber());
										info.setName(smsInfo.getName());
										info.setType(smsInfo.getType());
										info.setLogo(smsInfo.getLogo());
										info.setTypeCategory(smsInfo.getTypeCategory());
										info.setTypeNotice(smsInfo.getTypeNotice());
										info.setDate(smsInfo.getDate());
										info.setSmsBody(smsInfo.getSmsBodies().get(i));
										rows.add(info);
									}
								} else {
									rows.add(smsInfo);
								}
							} else {
								Uri uri = Uri.parse(smsUri);
								SmsLoader smsHelper = new SmsLoader(ChatActivity.this, uri);
								rows = smsHelper.queryMessages(smsInfo.getThreadId());
							}

							// smsList is replaced, not merged, so a reload after a new SMS shows
							// the store's current contents.
							smsList = rows;
							// The size - 1 >= 0 test is a non-empty check. Only the newest row,
							// the last in the list, gets its content info here, before the list is
							// first shown.
							if (smsList != null && smsList.size() - 1 >= 0) {
								SmsInfo lastSms = smsList.get(smsList.size() - 1);
								ContentInfo contentInfo = smsApi.queryContentInfoNew(lastSms.getPhoneNumber(), lastSms.getSmsBody());
								if (contentInfo != null) {
									lastSms.setContentInfo(contentInfo);
									Logger.w(TAG, (lastSms.toString() + "***"));
								}	else{
									Logger.w("chat_debug", "***content为空"+lastSms.getPhoneNumber()+lastSms.getSmsBody());
								}

								// Code 100 hands the list to the main thread for refreshView; code
								// 500 shows the empty-conversation text instead.
								Message msg = Message.obtain();
								msg.what = 100;
								msg.obj = smsList;
								handler.sendMessage(msg);
							} else {
								handler.sendEmptyMessage(500);
							}      
						}

					}
					).start();
		}
		// Tags load on their own thread, alongside the conversation load above.
		loadTags();
	}

	/**
	 * Runs after the first render. It looks up content info for every row whose type is "1" and
	 * then posts code 400 so the adapters redraw.
	 */
	private void loadContentInfo() {
		new Thread() {
			@Override
			public void run() {
				// rows points at the same list the adapters hold, so setContentInfo changes what
				// they render once they are notified.
				final List<SmsInfo> rows = smsList;
				for (int i = 0; i < rows.size(); i++) {
					ContentInfo contentInfo = null;
					// Rows of any other type keep the content info they already have and only
					// produce the log line.
					if (rows.get(i).getType().equals("1")) {
						contentInfo = smsApi.queryContentInfoNew(rows.get(i).getPhoneNumber(), rows.get(i).getSmsBody());
					}
					if (contentInfo != null) {
						rows.get(i).setContentInfo(contentInfo);
					} else Logger.w("chat_debug", "content为空");
				}

				Message msg = Message.obtain();
				msg.what = 400;
				msg.obj = smsList;
				handler.sendMessage(msg);
			}
		}.start();
	}

	@Override 
	public void onClick(View v) {
		// The unboxed tag picks the action; every clickable view gets a tag in initView.
		switch ((Integer) v.getTag()) {
		case clickMiddle:
			// A service button does nothing until content info has loaded and the list is not
			// being flung.
			if (loaded && scrollIdle) {
				showMenuPopup(rlMiddle,100);
				reportStandardClick();
			}
			break;
		case clickBack:
			back();
			break;
		case clickSend:
			send();
			break;
		case clickLeft:
			Logger.w("onScroll", scrollIdle+"");
			if (loaded && scrollIdle) {
				showMenuPopup(rlLeft,100);
				reportStandardClick();
			}
			break;
		case clickRight:
			if (loaded && scrollIdle) {
				showMenuPopup(rlRight,100);
				reportStandardClick();
			}
			break;
		case clickKeyboard:
			hide();
			break;
		case clickEdit:
			showBottomKeys();
			break;
		default:
			break;
		}
	}

	/**
	 * Title "查看黄页" is logged as "sms_into"; any other title, or null, is logged as "sms_standar".
	 */
	private void reportDetailEntry(String smart) {
		Log.w("ReportLogService", "进入详情页");
		UserLog log = new UserLog();
		if (smart != null && smart.equals("查看黄页")) {
			log.setSms("sms_into");
		} else {
			log.setSms("sms_standar");
		}
		AnalyticsReporter.report(log);
	}

	private void reportStandardClick() {
		Log.w("ReportLogService", "标准点击统计");
		UserLog log = new UserLog();
		log.setSms("sms_standar");
		AnalyticsReporter.report(log);
	}

	/**
	 * Shows the input row in place of the key row and re-enables the service buttons by setting
	 * scrollIdle.
	 */
	private void hide() {
		rlBottomKey.setVisibility(View.GONE);		
		rlBottomAdd.setVisibility(View.VISIBLE);
		lineTop.setVisibility(View.VISIBLE);
		Logger.w("onScroll", scrollIdle+"hide");
		scrollIdle = true;
	}

	private void showBottomKeys() {
		rlBottomKey.setVisibility(View.VISIBLE);		
		rlBottomAdd.setVisibility(View.GONE);
		lineTop.setVisibility(View.VISIBLE);
		Logger.w("onScroll", scrollIdle+"display");
	}

	/**
	 * left, middle and right map to serviceMenus indexes 0, 1 and 2. refreshView shows a button only when
	 * serviceMenus has that index. count is used only in the log line.
	 */
	private void showMenuPopup(View view, int count) {
		if (view.equals(rlLeft)) {
			menuIndex = 0;	
		} else if (view.equals(rlMiddle)) {
			menuIndex = 1;	
		} else {
			menuIndex = 2;
		}
		// A menu with a non-empty sub-list opens a popup listing it; any other menu runs its
		// action at once.
		if (serviceMenus.get(menuIndex).getSubList() != null && serviceMenus.get(menuIndex).getSubList().size() > 0) {
			Logger.w(TAG, count + "***" + menuIndex + "***" + serviceMenus.get(menuIndex).getSubList().size());
			// Any earlier popup is closed first, so at most one sub-menu popup is open.
			if (subMenuPopup != null) subMenuPopup.dismiss();
			subMenuPopup = new BottomPopupWindow(getApplicationContext(), view, subMenuListener);
			BottomPopAdapter bottomPopAdapter = new BottomPopAdapter(this, serviceMenus.get(menuIndex).getSubList());
			bottomPopAdapter.setKeyword("");
			subMenuPopup.setAdapter(bottomPopAdapter);

			DisplayMetrics dm = new DisplayMetrics();
			getWindowManager().getDefaultDisplay().getMetrics(dm);
			int width = dm.widthPixels;
			int height = dm.heightPixels;
			int densityDpi = dm.densityDpi;
			int density = (int) dm.density;
			// Integer division by 160: a 480 dpi screen gives 3 and a 420 dpi screen gives 2.
			int dpi = densityDpi/DisplayMetrics.DENSITY_DEFAULT;

			// Offsets the popup from the button's left edge by half of its width minus 120. A
			// button at x 360 that is 360 px wide gives 360 + 120 = 480.
			int x = (int) (view.getX() + (view.getWidth() - 120) / 2);
			// The dimension in pixels is divided by the density factor and added to 120. A 150 px
			// dimension on a 480 dpi screen gives 120 + 50 = 170.
			int y = 120 + (int) getResources().getDimension(VelrotoResourceMap.getDimenId(getApplicationContext(), "activity_pop_h")) / dpi;
			// The popup is a third of the screen wide, for example 360 px on a 1080 px screen.
			int window_width = width / 3;
			int dimension = (int) getResources().getDimension(VelrotoResourceMap.getDimenId(getApplicationContext(), "sms_activity_pop_height"));
			int rowHeight = (int) getResources().getDimension(VelrotoResourceMap.getDimenId(getApplicationContext(), "sms_activity_pop_height"))/dpi;
			// One row height per entry plus 40 px. For example rowHeight = 40 and 3 entries give 160.
			int popupHeight = rowHeight* serviceMenus.get(menuIndex).getSubList().size() + 40;

			Logger.w(TAG, "widthPixels:" + width + "heightPixels:" + height + "width:" + window_width + "*************" + dpi+"****"+density+"h:"+rowHeight+"***height:"+popupHeight+"dimension:"+dimension+"x:"+x+"y:"+y);
			subMenuPopup.setWidth(window_width);                  
			subMenuPopup.setHeight(popupHeight);
			// The popup is shown first and then updated with the same position and size, so the
			// final values are applied to the visible window.
			subMenuPopup.showBelow(x, y);
			subMenuPopup.update(x, y, window_width, popupHeight);
			subMenuPopup.update();
		} else {
			Menu menu = serviceMenus.get(menuIndex);
			// Menus of type "external/thirdapp" only show a toast, except the one titled "话费充值",
			// which falls through to the branches below.
			if (menu.getType().equals("external/thirdapp") && !"话费充值".equals(menu.getTitle())) {
				Toast.makeText(getApplicationContext(), "第三方跳转", Toast.LENGTH_SHORT).show();
			} else if (menu == null) {
				Log.w("come","menu is null");
			} else {
				// A yellow-page menu opens the shop detail only when the intent supplied a shop
				// item; every other case goes to the SMS API.
				if (menu.getType() != null && menu.getType().equals("yellowpage/detail") && shopItem!=null){
					Log.w("shop", "********");
					VelrotoApiFactory.createYellowPageApi(getApplication()).startDetailActivity(this, shopItem);
				} else {
					smsApi.startAction(menu);//触发事件
				}
			}
		}

	}

	/**
	 * Sending is not supported: the send button only shows a toast.
	 */
	private void send() {
		Toast.makeText(getApplicationContext(), "暂不支持发送短信服务，请您通过系统短信应用进行短信发送", Toast.LENGTH_SHORT).show();
	}

	/**
	 * Opens the system insert-or-edit contact screen with the number filled in as a work phone.
	 * Each setType call replaces the previous type, so the intent carries the last one.
	 */
	private void saveToContacts(String tel_number) {
		Intent intent = new Intent(Intent.ACTION_INSERT_OR_EDIT);  
		// NEW_TASK is needed because the activity is started from the application context, not
		// from this activity.
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);  
		intent.setType("vnd.android.cursor.item/person");  
		intent.setType("vnd.android.cursor.item/contact");  
		intent.setType("vnd.android.cursor.item/raw_contact");  
		intent.putExtra(ContactsContract.Intents.Insert.PHONE, tel_number);  
		intent.putExtra(ContactsContract.Intents.Insert.PHONE_TYPE,  
				ContactsContract.CommonDataKinds.Phone.TYPE_WORK);  
		// If no activity can handle the intent, or the start fails for another reason, the user
		// gets a toast and the app carries on.
		try{  
			ChatActivity.this.getApplicationContext().startActivity(intent);  
		}  
		catch(Exception e)  
		{  
			Toast.makeText(ChatActivity.this.getApplicationContext(), "数据错误", Toast.LENGTH_SHORT).show();    
			e.printStackTrace();    
		}   
	}

	/**
	 * Opens the system new-contact screen with the number in the "phone" extra.
	 */
	private void createContact(String tel_number) {
		Uri insertUri = android.provider.ContactsContract.Contacts.CONTENT_URI;
		Intent intent = new Intent(Intent.ACTION_INSERT, insertUri);
		// 往intent 添加电话
		intent.putExtra("phone", tel_number);

		// 跳转到联系人add界面
		startActivity(intent);
	}

	//标记电话的弹出框：1为自定义输入，2为标签选择
	private void showTelPopup(int type, final MarkInfo markInfo) {
		// Tag 1 is cancel and tag 3 is add to contact. Tag 3 posts 110, which closes the popup and
		// clears busy, before opening the contact editor.
		OnClickListener popupClickListener = new OnClickListener() {

			@Override
			public void onClick(View v) {
				int id = (Integer) v.getTag();
				if (busy) {
					return;
				}
				switch (id) {
				case 1:
					telPopup.dismiss();
					break;
				case 2:
					telPopup.dismiss();
					break;
				case 3:
					handler.sendEmptyMessage(110);
					saveToContacts(markInfo.getNumber());
					break;
				default:
					break;
				}
			}
		};
		View view = null;
		// Type 1 is the free-text mark form: it shows the number, the existing mark count and
		// location when present, and an input for a new mark.
		if (type == 1) {
			view = View.inflate(
					getApplicationContext(),
					VelrotoResourceMap.getLayoutId(getApplicationContext(),"sms_telcheck_add_sign"),
					null);
			TextView tv_tel_number = (TextView) view
					.findViewById(VelrotoResourceMap.getViewId(
							getApplicationContext(), "tv_tel"));
			TextView tv_flag = (TextView) view.findViewById(VelrotoResourceMap
					.getViewId(getApplicationContext(), "tv_flag"));
			TextView tv_location = (TextView) view
					.findViewById(VelrotoResourceMap.getViewId(
							getApplicationContext(), "tv_location"));
			final TextView tv_mark = (TextView) view
					.findViewById(VelrotoResourceMap.getViewId(
							getApplicationContext(), "tv_mark"));
			etInfo = (EditText) view.findViewById(VelrotoResourceMap
					.getViewId(getApplicationContext(), "et_info"));
			Button bt_camcel = (Button) view.findViewById(VelrotoResourceMap
					.getViewId(getApplicationContext(), "bt_cancel"));
			Button bt_dial = (Button) view.findViewById(VelrotoResourceMap
					.getViewId(getApplicationContext(), "bt_dial"));

			tv_tel_number.setText(markInfo.getNumber());
			// The count line appears only when a mark type exists; otherwise it is hidden instead
			// of showing an empty label.
			if (markInfo.getFlag_type() != null
					&& markInfo.getFlag_type().length() > 0) {
				tv_flag.setText(markInfo.getFlag_num() + "人标记为"
						+ markInfo.getFlag_type());
			} else {
				tv_flag.setVisibility(View.GONE);
			}

			if (markInfo.getTelloc() != null
					&& markInfo.getTelloc().length() > 0) {
				tv_location.setText(markInfo.getTelloc());
			} else {
				tv_location.setVisibility(View.GONE);
			}
			bt_camcel.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					inputMethodManager.hideSoftInputFromWindow(
							etInfo.getWindowToken(), 0);
					telPopup.dismiss();
				}
			});
			bt_dial.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					if (busy) {
						return;
					}
					// The text is trimmed, so input of only spaces counts as empty and shows the
					// toast.
					markText = etInfo.getText().toString().trim();
					if (markText != null && markText.length() > 0) {
						// busy stays set until message 110, which the blink animation posts when
						// it ends.
						busy = true;
						if (tv_mark.getVisibility() != View.GONE) {
							tv_mark.setVisibility(View.GONE);
						}
						playBlinkAnimation(tv_mark);
						tagNumber(markInfo.getNumber(), markText);
						inputMethodManager.hideSoftInputFromWindow(
								etInfo.getWindowToken(), 0);
					} else {
						Toast.makeText(getApplicationContext(),
								R.string.mark_is_null, Toast.LENGTH_SHORT)
								.show();
					}
				}
			});
		} else if (type == 2) {
			view = View.inflate(getApplicationContext(),
					VelrotoResourceMap.
					getLayoutId(getApplicationContext(), "sms_telcheck_mark"),
					null);
			TextView tv_tel_number = (TextView) view
					.findViewById(VelrotoResourceMap.getViewId(
							getApplicationContext(), "tv_tel"));
			TextView tv_flag = (TextView) view.findViewById(VelrotoResourceMap
					.getViewId(getApplicationContext(), "tv_flag"));
			TextView tv_location = (TextView) view
					.findViewById(VelrotoResourceMap.getViewId(
							getApplicationContext(), "tv_location"));
			final TextView tv_mark = (TextView) view
					.findViewById(VelrotoResourceMap.getViewId(
							getApplicationContext(), "tv_mark"));

			RelativeLayout rl_add_to_contact = (RelativeLayout) view
					.findViewById(VelrotoResourceMap.getViewId(
							getApplicationContext(), "rl_add_to_contact"));
			RelativeLayout rl_camcel = (RelativeLayout) view
					.findViewById(VelrotoResourceMap.getViewId(
							getApplicationContext(), "rl_cancel"));

			tv_tel_number.setText(markInfo.getNumber());
			if (markInfo.getFlag_type() != null
					&& markInfo.getFlag_type().length() > 0) {
				tv_flag.setText(markInfo.getFlag_num() + "人标记为"
						+ markInfo.getFlag_type());
			} else {
				tv_flag.setVisibility(View.GONE);
			}

			if (markInfo.getTelloc() != null
					&& markInfo.getTelloc().length() > 0) {
				tv_location.setText(markInfo.getTelloc());
			} else {
				tv_location.setVisibility(View.GONE);
			}
			rl_camcel.setOnClickListener(popupClickListener);
			rl_camcel.setTag(1);
			rl_add_to_contact.setOnClickListener(popupClickListener);
			rl_add_to_contact.setTag(3);

			MyGridView signTag = (MyGridView) view.findViewById(VelrotoResourceMap.getViewId(getApplicationContext(), "lv_sign"));

			// The adapter is given the shared tags list, so it shows whatever loadTags has put
			// there by now.
			tagAdapter = new SignAdapter(getApplicationContext(), tags);
			signTag.setAdapter(tagAdapter);
			signTag.setOnItemClickListener(new OnItemClickListener() {

				@Override
				public void onItemClick(AdapterView<?> parent, View v,
						int position, long id) {
					if (busy) {
						return;
					}
					// The last cell opens the type 1 free-text form instead of tagging; any other
					// cell tags at once with its name.
					if (position == tags.size() - 1) {
						telPopup.dismiss();
						showTelPopup(1, markInfo);
					} else {
						busy = true;
						if (tv_mark.getVisibility() != View.GONE) {
							tv_mark.setVisibility(View.GONE);
						}
						tv_mark.setText(tags.get(position).getName());
						playBlinkAnimation(tv_mark);
						markText = tags.get(position).getName();
						tagNumber(markInfo.getNumber(), markText);
					}
				}
			});
		}

		if (view != null) {
			// A touch anywhere on the content view dismisses the popup, unless a tag is being
			// saved.
			view.setOnTouchListener(new OnTouchListener() {

				@Override
				public boolean onTouch(View v, MotionEvent event) {
					if (busy) {
						return false;
					}

					telPopup.dismiss();
					return false;
				}
			});
		}

		// The popup window is created once and reused; each call only swaps its content view.
		if (telPopup == null) {
			telPopup = new PopupWindow(getApplicationContext());
			telPopup.setBackgroundDrawable(new BitmapDrawable());
			telPopup.setWidth(LayoutParams.MATCH_PARENT);
			telPopup.setHeight(LayoutParams.MATCH_PARENT);
			// Focusable with the keyboard allowed and resize mode set, so the mark input can take
			// text without the keyboard covering it.
			telPopup.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
			telPopup.setSoftInputMode(LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
			telPopup.setFocusable(true);
			telPopup.setTouchable(true);
			telPopup.setOutsideTouchable(false);
		}
		telPopup.setContentView(view);
		// Centred over the chat layout; the full-size width and height let the content view catch
		// touches across the screen.
		telPopup.showAtLocation(rlChat, Gravity.CENTER, 0, 0);
		telPopup.update();
	}

	/**
	 * Reads all tags on a background thread, then swaps them into the shared list on the main
	 * thread through the handler.
	 */
	private void loadTags() {
		new Thread(new Runnable() {

			@Override
			public void run() {
				final List<Tag> all = cacheManager.getAllTags();
				handler.post(new Runnable() {
					@Override
					public void run() {
						tags.clear();
						tags.addAll(all);
					}
				});
			}
		}).start();
	}

	/**
	 * Saves the tag on a background thread. The number sent is the conversation's number from
	 * smsInfo.
	 */
	private void tagNumber(final String tel, final String tag) {
		new Thread(new Runnable() {

			@Override
			public void run() {
				smsApi.tagTelNumber(smsInfo.getPhoneNumber(), tag);
			}
		}).start();
	}

	/**
	 * Fades the mark label in while it shrinks from 1.3 to 0.8 scale over 800 ms. Then message 110
	 * is posted 600 ms later, so the popup closes about 1400 ms after the tap.
	 */
	private void playBlinkAnimation(final TextView view) {
		AnimatorSet set = new AnimatorSet();
		set.playTogether(ObjectAnimator.ofFloat(view, "alpha", 0.5f, 0.75f, 1.0f),
				ObjectAnimator.ofFloat(view, "scaleX", 1.3f, 1f, 0.8f),
				ObjectAnimator.ofFloat(view, "scaleY", 1.3f, 1f, 0.8f));
		set.addListener(new AnimatorListener() {

			@Override
			public void onAnimationStart(Animator animation) {
				view.setVisibility(View.VISIBLE);
			}

			@Override
			public void onAnimationRepeat(Animator animation) {
			}

			@Override
			public void onAnimationEnd(Animator animation) {
				handler.sendEmptyMessageDelayed(110, 600);
			}

			@Override
			public void onAnimationCancel(Animator animation) {
			}
		});
		set.setDuration(800).start();
	}

	/**
	 * Created with the activity on the main thread, so every case below runs on the UI thread,
	 * which is where background threads hand over their results.
	 */
	private Handler handler = new Handler() {
		public void handleMessage(android.os.Message msg) {
			switch (msg.what) {
			// Reached only with a non-empty smsList, so get(0) has a row.
			case 100:
				Logger.d(TAG, smsList.get(0).toString() + "%%%");
				refreshView();
				loadContentInfo();
				break;
			case 110:
				// Closes the tel popup and allows taps on it again.
				telPopup.dismiss();
				busy = false;
				break;
			// Builds the adapter for the current list the same way refreshView does, jumps to the
			// end, closes any sub-menu popup and installs a new scroll listener.
			case 200:
				if(smsInfo != null &&smsInfo.getTypeNotice()==2){
					// The number is trimmed first, so padded copies of 12306 also get
					// ChatListAdapter.
					if (smsInfo.getPhoneNumber().trim().equals("12306")) {
						trainOrderAdapter=new ChatListAdapter(ChatActivity.this, smsList);
						mListView.setAdapter(trainOrderAdapter);
					} else {
						orderCardAdapter = new ChatMessageAdapter(ChatActivity.this, smsList);
						mListView.setAdapter(orderCardAdapter);        	
					}
				}else{
					smsAdapter = new ChatAdapter(ChatActivity.this, smsList);
					mListView.setAdapter(smsAdapter);        	
				}
				if(smsList!=null &&smsList.size()>0){
					mListView.setSelection(smsList.size());
				}
				if (subMenuPopup != null) {
					subMenuPopup.dismiss();
				}
				setScrollListener();
				break;
			case 300:
				// Last step of a load: from here the service buttons respond to taps.
				scrollIdle = true;
				loaded = true;
				break;
			case 400:
				// Only adapters already built are notified; refreshView has set at least one of
				// them by the time code 400 arrives.
				if (smsAdapter != null) {
					smsAdapter.notifyDataSetChanged();
				}
				if(orderCardAdapter!=null){
					orderCardAdapter.notifyDataSetChanged();
				}
				if(trainOrderAdapter!=null){
					trainOrderAdapter.notifyDataSetChanged();
				}
				handler.sendEmptyMessage(300);
				break;
			// Shown when the load returns no rows; the dialog is closed only if it exists and is
			// still showing.
			case 500:
				if(loadingDialog!= null && loadingDialog.isShowing()){
					loadingDialog.dismiss();
				}
				mListView.setVisibility(View.GONE);
				noSmsText.setVisibility(View.VISIBLE);
				noSmsText.setText("此条短信已经被删除");
				break;
			default:
				break;
			}
		};
	};

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back goes through back() so it uses the same exit transition as the top bar button.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			back();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	private void back() {
		finish();
		overridePendingTransition(
				VelrotoResourceMap.getAnimId(getApplicationContext(),"velroto_superyellowpage_back_left_in"),
				VelrotoResourceMap.getAnimId(getApplicationContext(),"velroto_superyellowpage_back_right_out"));
	}

	/**
	 * Display options that use the same default drawable while loading, for an empty URI and on
	 * failure, with memory and disk caching.
	 */
	private void initImageOptions() {
		options = new DisplayImageOptions.Builder()
		.showImageOnLoading(VelrotoResourceMap.getDrawableId(getApplicationContext(),"icon_default_01"))
		.showImageForEmptyUri(VelrotoResourceMap.getDrawableId(getApplicationContext(),"icon_default_01"))
		.showImageOnFail(VelrotoResourceMap.getDrawableId(getApplicationContext(),"icon_default_01"))
		.cacheInMemory(true)
		.cacheOnDisk(true)
		.build();
		imageLoader = ImageLoader.getInstance();
	}

	/**
	 * Lays out the screen from smsInfo and serviceMenus: title and subtitle, up to three service
	 * buttons, the top call bar and its entries, the bottom bar, and the adapter.
	 */
	private void refreshView() {
		// title
		tvTitle.setText(smsInfo.getName() == null ? smsInfo.getPhoneNumber() : smsInfo.getName());
		if (!TextUtils.isEmpty(smsInfo.getName())) {
			tvSubtitle.setVisibility(View.VISIBLE);
		} else {
			tvSubtitle.setVisibility(View.GONE);
		}

		// Only lists of 1, 2 or 3 menus show buttons; any other size shows none. The arrow icon
		// marks a button that opens a sub-menu.
		if (serviceMenus != null && serviceMenus.size() > 0) {
			if (serviceMenus.size() == 1) {
				rlLeft.setVisibility(View.VISIBLE);
				tvLeft.setText(serviceMenus.get(0).getTitle());
				if (serviceMenus.get(0).getSubList() != null && serviceMenus.get(0).getSubList().size() > 0) {
					ivLeft.setVisibility(View.VISIBLE);
				}
			} else if (serviceMenus.size() == 2) {
				rlLeft.setVisibility(View.VISIBLE);
				rlMiddle.setVisibility(View.VISIBLE);
				tvLeft.setText(serviceMenus.get(0).getTitle());
				tvMiddle.setText(serviceMenus.get(1).getTitle());
				line2.setVisibility(View.VISIBLE);
				if (serviceMenus.get(0).getSubList() != null && serviceMenus.get(0).getSubList().size() > 0) {
					ivLeft.setVisibility(View.VISIBLE);
				}
				if (serviceMenus.get(1).getSubList() != null && serviceMenus.get(1).getSubList().size() > 0) {
					ivMiddle.setVisibility(View.VISIBLE);
				}
			} else if (serviceMenus.size() == 3) {
				rlLeft.setVisibility(View.VISIBLE);
				rlMiddle.setVisibility(View.VISIBLE);
				rlRight.setVisibility(View.VISIBLE);
				tvLeft.setText(serviceMenus.get(0).getTitle());
				tvMiddle.setText(serviceMenus.get(1).getTitle());
				tvRight.setText(serviceMenus.get(2).getTitle());
				line2.setVisibility(View.VISIBLE);
				line3.setVisibility(View.VISIBLE);
				if (serviceMenus.get(0).getSubList() != null && serviceMenus.get(0).getSubList().size() > 0) {
					ivLeft.setVisibility(View.VISIBLE);
				}
				if (serviceMenus.get(1).getSubList() != null && serviceMenus.get(1).getSubList().size() > 0) {
					ivMiddle.setVisibility(View.VISIBLE);
				}
				if (serviceMenus.get(2).getSubList() != null && serviceMenus.get(2).getSubList().size() > 0) {
					ivRight.setVisibility(View.VISIBLE);
				}
			}
		}

		int typeCategory = smsInfo.getTypeCategory();	
		// Category 1 with menus gets the key row and the call bar. Without menus it gets the
		// no-reply input, and the call bar keeps its earlier state.
		if (typeCategory == 1) {
			if (serviceMenus != null && serviceMenus.size() > 0) {
				topCallBar.setVisibility(View.VISIBLE);
				rlBottomKey.setVisibility(View.VISIBLE);		
				rlBottomAdd.setVisibility(View.GONE);
			} else {
				rlBottomKey.setVisibility(View.GONE);		
				rlBottomAdd.setVisibility(View.VISIBLE);
				ivEdit.setVisibility(View.GONE);
				ivEdit.setEnabled(false);
				//        		无菜单级代表不支持回复
				noSendMessage.setVisibility(View.VISIBLE);
				etSendMessage.setVisibility(View.GONE);
			}
			tvSubtitle.setText(smsInfo.getPhoneNumber());
		} else if (typeCategory == 2) {
			rlBottomKey.setVisibility(View.VISIBLE);
			tvSubtitle.setText(smsInfo.getPhoneNumber() + "  " + (smsInfo.getCity()==null?"":smsInfo.getCity()));
		} else {
			// 设置Top电话图标
			topCallBar.setVisibility(View.VISIBLE);
			// Cleared before refilling, so repeated refreshes after new messages do not pile up
			// duplicate entries.
			menuItems.clear();
			// Category 4 gets the call and mark entries only; every other category in this branch
			// also gets the two contact entries.
			if (typeCategory == 4) {
				menuItems.add(new ActionItem(0, "呼叫", ""));
				menuItems.add(new ActionItem(0, "标记", ""));
			} else if (typeCategory == 3) {
				menuItems.add(new ActionItem(0, "呼叫", ""));
				menuItems.add(new ActionItem(0, "标记", ""));
				menuItems.add(new ActionItem(0, "新建联系人", ""));
				menuItems.add(new ActionItem(0, "添加到联系人", ""));
			} else {
				menuItems.add(new ActionItem(0, "呼叫", ""));
				menuItems.add(new ActionItem(0, "标记", ""));
				menuItems.add(new ActionItem(0, "新建联系人", ""));
				menuItems.add(new ActionItem(0, "添加到联系人", ""));
			}

			if (smsInfo.getYellowPageInfo() != null && !TextUtils.isEmpty(smsInfo.getYellowPageInfo().getType()) && smsInfo.getYellowPageInfo().getNum() > 0) {
				String cityText = smsInfo.getCity() + "  ";
				SpannableString ss = new SpannableString(cityText);
				ss.setSpan(new ForegroundColorSpan(Color.parseColor("#ff6000")), cityText.length(), cityText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
				tvSubtitle.setText(ss);
			} else if (!TextUtils.isEmpty(smsInfo.getCity())){ 
				tvSubtitle.setText(smsInfo.getCity());
			} else {
				tvSubtitle.setVisibility(View.GONE);
			}
			// In this branch the subtitle text ends up as the phone number, and it is made visible
			// a few lines down.
			tvSubtitle.setText(smsInfo.getPhoneNumber());
			rlBottomKey.setVisibility(View.GONE);
			rlBottomAdd.setVisibility(View.VISIBLE);
			ivEdit.setVisibility(View.GONE);
			ivEdit.setEnabled(false);
			tvSubtitle.setVisibility(View.VISIBLE);
		}

		// For every category except 1 the bottom bar is forced to the no-reply input, and the
		// subtitle is shown only when there is a name.
		if (smsInfo.getTypeCategory() != 1) {
			rlBottomKey.setVisibility(View.GONE);
			rlBottomAdd.setVisibility(View.VISIBLE);
			ivEdit.setVisibility(View.GONE);
			ivEdit.setEnabled(false);
			noSendMessage.setVisibility(View.VISIBLE);
			etSendMessage.setVisibility(View.GONE);

			if (!TextUtils.isEmpty(smsInfo.getName())) {
				tvSubtitle.setVisibility(View.VISIBLE);
			} else {
				tvSubtitle.setVisibility(View.GONE);
			}
		}

		// Notice type 2 uses an order-style adapter, ChatListAdapter for 12306 and
		// ChatMessageAdapter for other numbers; all other conversations use ChatAdapter.
		if(smsInfo != null &&smsInfo.getTypeNotice()==2){
			if (smsInfo.getPhoneNumber().trim().equals("12306")) {
				trainOrderAdapter=new ChatListAdapter(ChatActivity.this, smsList);
				mListView.setAdapter(trainOrderAdapter);
			} else {
				orderCardAdapter = new ChatMessageAdapter(ChatActivity.this, smsList);
				mListView.setAdapter(orderCardAdapter);        	
			}
		}else{
			smsAdapter = new ChatAdapter(ChatActivity.this, smsList);
			mListView.setAdapter(smsAdapter);        	
		}
		// The first load ends here, so the loading dialog closes once the list is bound.
		if(loadingDialog!= null && loadingDialog.isShowing()){
			loadingDialog.dismiss();
		}
		if(smsList!=null &&smsList.size()>0){
			// Jumps to the newest message. The scroll listener is installed only for a non-empty
			// list.
			mListView.setSelection(smsList.size());
			setScrollListener();
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState, PersistableBundle persistentState) {
		super.onCreate(savedInstanceState, persistentState);
	}

	/**
	 * True gives both inputs and the send button their editing look; false brings back the normal
	 * look.
	 */
	private void updateInputStyle(Boolean hasEditing) {
		if (hasEditing) {
			etSendMessage.setBackgroundResource(R.drawable.sms_edit_shape_editing);
			noSendMessage.setBackgroundResource(R.drawable.sms_edit_shape_editing);
			btnSend.setBackgroundResource(R.drawable.btn_send_input);
		} else {
			etSendMessage.setBackgroundResource(R.drawable.sms_edit_shape_normal);
			noSendMessage.setBackgroundResource(R.drawable.sms_edit_shape_normal);
			btnSend.setBackgroundResource(R.drawable.bt_send);
		}
	}

	/**
	 * Only smsUri is read in this class: loadData parses it for SmsLoader.
	 */
	final String smsUri = "content://sms/";
	final String inboxUri = "content://sms/inbox";
	final String sentUri = "content://sms/sent";
	final String draftUri = "content://sms/draft";
	final String SMS_RECEIVED_ACTION = "android.provider.Telephony.SMS_RECEIVED";

	/**
	 * Registered in onCreate and unregistered in onDestroy, so the activity reloads when a new SMS
	 * arrives.
	 */
	private void registerSmsReceiver() {
		Logger.w(TAG, "注册广播接受者");
		// 注册一个广播接收接收者，用于接收系统中新收到的短信的通知。
		IntentFilter smsFilter = new IntentFilter(SMS_RECEIVED_ACTION);
		smsReceiver = new SmsReceiver();
		registerReceiver(smsReceiver, smsFilter);
	}

	class SmsReceiver extends BroadcastReceiver {
		@Override
		public void onReceive(final Context context, Intent intent) {
			// The action is compared as a string, so only SMS_RECEIVED broadcasts start a reload.
			if (intent.getAction().equals(
					"android.provider.Telephony.SMS_RECEIVED")) {
				new Thread(new Runnable() {

					@Override
					public void run() {
						try {
							// Waits off the main thread so the new message can reach the store
							// before the silent reload reads it. An interrupt only cuts the wait
							// short.
							Thread.sleep(receiveDelay);
						} catch (InterruptedException e) {
							e.printStackTrace();
						}
						loadData(true);
					}
				}
						).start();
			}
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// The null check covers a destroy that happens before registration.
		if (smsReceiver != null) {
			unregisterReceiver(smsReceiver);
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		// peekDecorView returns null when no window decor exists, and then there is no keyboard to
		// hide.
		View view = getWindow().peekDecorView();
		if (view != null) {
			InputMethodManager inputmanger = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
			inputmanger.hideSoftInputFromWindow(view.getWindowToken(), 0);
		}
	}

	private AdapterView.OnItemClickListener telMenuListener = new AdapterView.OnItemClickListener() {

		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
			// Dispatch is by the entry's title, so the titles here must match the ones refreshView
			// adds.
			String title = menuItems.get(position).getTitle();
			if (title.equals("呼叫")) {
				Menu menu=new Menu();
				menu.setAction("call");
				menu.setData(smsInfo.getPhoneNumber());
				smsApi.startAction(menu);
			} else if (title.equals("标记")) {
				MarkInfo markInfo = new MarkInfo();
				markInfo.setNumber(smsInfo.getPhoneNumber());
				// Opens the tag grid (type 2) for the conversation's number.
				showTelPopup(2, markInfo);
			} else if (title.equals("新建联系人")) {
				createContact(smsInfo.getPhoneNumber());
			} else if (title.equals("添加到联系人")) {
				saveToContacts(smsInfo.getPhoneNumber());
			}
			// The action popup is closed after any entry, whether or not a title matched.
			actionPopup.dismiss();
		}
	};

	private AdapterView.OnItemClickListener subMenuListener = new AdapterView.OnItemClickListener() {

		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
			// menuIndex is the button opened last in showMenuPopup, so the sub-list is the one
			// this popup shows.
			final Menu smart = serviceMenus.get(menuIndex).getSubList().get(position);

			// Reports the tap for analytics before any action runs.
			reportDetailEntry(smart.getTitle()!=null? smart.getTitle():null);

			if (smart.getType().equals("external/thirdapp") && !"话费充值".equals(smart.getTitle())) {
				Toast.makeText(getApplicationContext(), "第三方跳转", Toast.LENGTH_SHORT).show();
			} else if (smart.getType().equals("yellowpage/detail")) {
				if (shopItem!=null) {
					Log.w("shop", "********");
					Log.w("shop", "shop"+shopItem.toString()+"********");
					VelrotoApiFactory.createYellowPageApi(getApplication()).startDetailActivity(ChatActivity.this, shopItem);
				} else {
					new Thread(){
						@Override
						public void run(){
							CallLogItem log = new CallLogItem();
							log.setNumber(smsInfo.getPhoneNumber());
							log.setType(CallLog.Calls.INCOMING_TYPE);
							// The result of the lookup is stored in shopItem, so later taps open
							// the detail without looking it up again.
							RecognitionTelephone rt = smsApi.queryNumberInfo(log, true, smsInfo.getSmsBody());
							if (rt != null) {
								shopItem=rt.toUnifyToShopItem();
							}
							// The detail opens only for a shop with a name; otherwise the entry's
							// own action runs.
							if (shopItem!=null && !TextUtils.isEmpty(shopItem.getName())) {
								Log.w("shop", "shop_two"+shopItem.toString()+"********");
								VelrotoApiFactory.createYellowPageApi(getApplication()).startDetailActivity(ChatActivity.this, shopItem);
							} else {
								smsApi.startAction(smart);
							}
						}
					}.start();
				}
			} else {
				smsApi.startAction(smart);
			}
			// Dismissed right away; the background lookup above may finish after the popup has
			// closed.
			subMenuPopup.dismiss();
		}
	};
}
