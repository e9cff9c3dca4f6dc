/*
 * Reacts to call-state intents by finding out who a phone number belongs to and showing the result
 * as floating overlay windows. On call state 3 it checks the device contacts first; an unknown
 * number triggers a pooled local lookup and, when online, a signed HTTP resolve request whose
 * parsed reply goes to handler. popupView holds the one overlay currently attached, and the flags
 * unrecognized, recognized and markShown carry the outcome of the recognized window over to a
 * later call-state-1 intent, which may then offer the marking overlay. Every timed overlay
 * restarts timer, which runs timeoutTask after windowDuration milliseconds; onCreate must have set
 * telChecker, windowManager and timer before any command is handled.
 */
package com.velroto.yellowpage.service;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.PixelFormat;
import android.net.Uri;
import android.os.Handler;
import android.os.IBinder;
import android.provider.ContactsContract;
import android.text.Html;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.umeng.analytics.MobclickAgent;
import com.velroto.superyellowpage.lib.view.MyGridView;
import com.velroto.yellowpage.R;
import com.velroto.yellowpage.app.MyApplication;
import com.velroto.yellowpage.entity.Incoming;
import com.velroto.yellowpage.entity.Sign;
import com.velroto.yellowpage.http.HttpRequest;
import com.velroto.yellowpage.http.HttpRequestTask;
import com.velroto.yellowpage.http.NetUtil;
import com.velroto.yellowpage.parser.ResponseParser;
import com.velroto.yellowpage.parser.TelResolveParser;
import com.velroto.yellowpage.util.AppConfig;
import com.velroto.yellowpage.util.CipherUtil;
import com.velroto.yellowpage.util.CommonUtil;
import com.velroto.yellowpage.util.ImageLoadListener;
import com.velroto.yellowpage.util.ImageUtil;
import com.velroto.yellowpage.util.LogUtil;
import com.velroto.yellowpage.util.ResourceUtil;
import com.velroto.yellowpage.util.ThreadPoolManager;
import com.velroto.yellowpage.view.Timer;

import java.net.URLEncoder;
import java.util.List;

public class TelCheckService extends Service {
	/**
	 * Shared by every request builder; onCreate fills it from AppConfig, or from the "keyvalue"
	 * preference when AppConfig has none, in which case it becomes "" if that preference is
	 * missing.
	 */
	public static String apiKey = null;
	public boolean isReceive = false;
	boolean isOut = false;
	/**
	 * Set to true by showRecognizedWindow when the result has no name, and read on the next
	 * call-state-1 intent to decide whether to offer marking; onStartCommand does not reset it, so
	 * it survives from one intent to the next.
	 */
	boolean unrecognized = false;
	boolean recognized = false;
	boolean markShown = false;
	boolean dismissed = false;
	String incomingNumber;
	/**
	 * Comes from the "callstate" extra, default 1; onStartCommand acts only on 1, 2 and 3 and
	 * ignores any other value.
	 */
	int callState = 1;
	/**
	 * Milliseconds an overlay stays before timeoutTask runs; it starts at 30000, is replaced from
	 * preferences in showRecognizedWindow, and the marking windows reuse whatever value was last
	 * set.
	 */
	long windowDuration = 30000;
	Incoming incoming;
	Timer timer;
	SharedPreferences prefs;
	WindowManager windowManager;
	WindowManager.LayoutParams layoutParams;
	List signItems;
	TextView shopNameView;
	ImageView iconView;
	MyGridView signGrid;
	/**
	 * The single overlay attached to windowManager, or null; most paths remove it before assigning
	 * a new one, but showMarkWindow and showAddSignWindow assign it directly.
	 */
	View popupView;
	MyApplication app;
	/**
	 * Receives the parsed responses of both requestTelInfo and requestFlag, since both pass it to
	 * HttpRequestTask.
	 */
	Handler handler = new ResponseHandler(this);
	Runnable timeoutTask = new TimeoutTask(this);
	ImageLoadListener imageLoadListener = new DetailHandler(this);
	Bitmap logoBitmap;
	String lastLogo;
	String lastNumber;
	CallLogTask signAdapter;
	TelCheck telChecker;
	private String localTel;

	/**
	 * Returning null means the service can only be started with intents, never bound.
	 */
	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		// Preferences must be loaded first, because the apiKey fallback below reads from them.
		this.prefs = CommonUtil.getSharedPreferences(this.getApplicationContext());
		
		apiKey = AppConfig.apiKey;
		if(apiKey == null){
			apiKey = prefs.getString("keyvalue", "");
		}
		this.app = (MyApplication) this.getApplication();
		// telChecker is used later by isMarked to skip numbers that already carry a mark; it
		// shares the application's signStore with showRecognizedWindow.
		this.telChecker = TelCheckFactory.createTelCheck(this.getApplicationContext(), apiKey, app.appName,
				app.appVersion, app.signStore);
		this.windowManager = (WindowManager) this.getSystemService(Context.WINDOW_SERVICE);
		// 30000 is only a starting interval; every overlay calls setInterval with windowDuration
		// before starting the timer.
		this.timer = new Timer(30000, this.timeoutTask);
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		// These three flags are cleared on every command, while unrecognized is deliberately left
		// alone so a previous lookup can still trigger the marking window.
		this.recognized = false;
		this.markShown = false;
		this.dismissed = false;
		// A sticky restart can deliver a null intent, so there is nothing to read in that case.
		if (intent == null){
			return START_STICKY;
		}
		this.isReceive = intent.getBooleanExtra("isReceive", false);
		// 不是来电不处理
		if (!this.isReceive) {
			return START_STICKY;
		}
		this.incomingNumber = intent.getStringExtra("incomingNumber");
		this.isOut = intent.getBooleanExtra("isout", false);
		this.callState = intent.getIntExtra("callstate", 1);
		// Optional; requestTelInfo adds it together with a call type only when it is non-empty.
		this.localTel = intent.getStringExtra("localtel");// 本机号码
		if (this.incomingNumber == null) {
			return START_STICKY;
		}
		// Incoming calls: state 1 may offer marking, state 2 only removes the overlay, state 3
		// starts resolution.
		if (this.isOut == false) {
			switch (this.callState) {
			// Stops the timer and clears any overlay first. Example: a number missing from
			// contacts resolves to a result with an empty name, so unrecognized becomes true; the
			// next state-1 intent then shows the marking overlay, provided isMarked is false.
			case 1:
				if (this.timer != null)
					this.timer.stop();
				if (this.popupView != null) {
					this.windowManager.removeView(this.popupView);
					this.popupView = null;
				}
				if (this.incomingNumber != null && this.unrecognized) {
					if (!this.telChecker.isMarked(this.incomingNumber)) {
						this.unrecognized = false;
						this.recognized = false;
						// Clearing unrecognized here means a repeated state-1 intent will not open
						// the marking overlay a second time.
						this.markShown = true;

						this.popupView = View.inflate(this.getApplicationContext(), ResourceUtil.getLayoutId(this.getApplicationContext(), "telcheck_mark"), null);
						TextView titleView = (TextView) this.popupView.findViewById(ResourceUtil.getId(this.getApplicationContext(), "tv_title"));
						// htmlEncode escapes the number before it is embedded in the HTML passed
						// to Html.fromHtml, so characters such as '<' in the extra cannot change
						// the markup.
						String title = "将<font color='#fa9f00'>".concat(TextUtils.htmlEncode(this.incomingNumber)).concat("</font>标记为");
						titleView.setText(Html.fromHtml(title));
						signGrid = (MyGridView) popupView.findViewById(ResourceUtil.getId(this.getApplicationContext(), "lv_sign"));
						this.signGrid.setOnItemClickListener(new PopupTouchListener(this));
						ThreadPoolManager.getInstance().execute(new CallPopupClickListener(this));
						RelativeLayout addContactLayout = (RelativeLayout) popupView.findViewById(ResourceUtil.getId(this.getApplicationContext(), "rl_add_as_contact"));
						RelativeLayout addContactLayoutTo = (RelativeLayout) popupView.findViewById(ResourceUtil.getId(this.getApplicationContext(), "rl_add_to_contact"));
						RelativeLayout cancelLayout = (RelativeLayout) popupView.findViewById(ResourceUtil.getId(this.getApplicationContext(), "rl_cancel"));
						LinearLayout popupLayout = (LinearLayout) popupView.findViewById(ResourceUtil.getId(this.getApplicationContext(), "ll_popup"));
						popupLayout.setOnClickListener(new LogoLoadListener(this));
						this.popupView.setOnTouchListener(new IncomingLookupTask(this));
						cancelLayout.setOnClickListener(new CancelMarkClickListener(this));
						addContactLayout.setOnClickListener(new AddAsContactClickListener(this));
						addContactLayoutTo.setOnClickListener(new AddToContactClickListener(this));

						// Full-screen and without FLAG_NOT_FOCUSABLE, so this overlay takes input;
						// TYPE_APPLICATION_OVERLAY requires the draw-over-apps permission on
						// Android 8.0 and above.
						WindowManager.LayoutParams params = new WindowManager.LayoutParams();
						params.gravity = Gravity.CENTER;
						params.height = ViewGroup.LayoutParams.MATCH_PARENT;
						params.width = ViewGroup.LayoutParams.MATCH_PARENT;
						params.flags = WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON;
						params.format = PixelFormat.TRANSLUCENT;
						params.type = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
						params.setTitle("号码标记");
						this.windowManager.addView(this.popupView, params);
						this.timer.setInterval((int) this.windowDuration);
						this.timer.start();
						MobclickAgent.onEvent(this, "showSignWindow");
					}
				}
				break;
			// Removes the overlay but leaves the timer running.
			case 2:
				if (this.popupView != null) {
					this.windowManager.removeView(this.popupView);
					this.popupView = null;
				}
				break;
			case 3:
				// 需要异步查询黄页本地找到的联系人
				this.resolveTel();
				break;
			}
		} else if (this.isOut == true) {
			switch (this.callState) {
			case 1:
				if (this.popupView != null) {
					this.windowManager.removeView(this.popupView);
					this.popupView = null;
				}
				break;
			case 3:
				// 需要异步查询黄页本地找到的联系人
				this.resolveTel();
				break;
			}
		}

		return START_STICKY;
	}

	/**
	 * Builds the same marking overlay as the state-1 branch of onStartCommand and follows the same
	 * conditions, so other code in the package can trigger it.
	 */
	void showSignWindow() {
		if (this.timer != null){
			this.timer.stop();
		}
		if (this.popupView != null) {
			this.windowManager.removeView(this.popupView);
			this.popupView = null;
		}
		if (this.incomingNumber != null && this.unrecognized) {
			if (!this.telChecker.isMarked(this.incomingNumber)) {
				this.unrecognized = false;
				this.recognized = false;
				this.markShown = true;

				this.popupView = View.inflate(this.getApplicationContext(), ResourceUtil.getLayoutId(this.getApplicationContext(), "telcheck_mark"), null);
				TextView titleView = (TextView) this.popupView.findViewById(ResourceUtil.getId(this.getApplicationContext(), "tv_title"));
				String title = "将<font color='#fa9f00'>".concat(TextUtils.htmlEncode(this.incomingNumber)).concat("</font>标记为");
				titleView.setText(Html.fromHtml(title));
				signGrid = (MyGridView) popupView.findViewById(ResourceUtil.getId(this.getApplicationContext(), "lv_sign"));
				this.signGrid.setOnItemClickListener(new PopupTouchListener(this));
				ThreadPoolManager.getInstance().execute(new CallPopupClickListener(this));
				RelativeLayout addContactLayout = (RelativeLayout) popupView.findViewById(ResourceUtil.getId(this.getApplicationContext(), "rl_add_as_contact"));
				RelativeLayout addContactLayoutTo = (RelativeLayout) popupView.findViewById(ResourceUtil.getId(this.getApplicationContext(), "rl_add_to_contact"));
				RelativeLayout cancelLayout = (RelativeLayout) popupView.findViewById(ResourceUtil.getId(this.getApplicationContext(), "rl_cancel"));
				LinearLayout popupLayout = (LinearLayout) popupView.findViewById(ResourceUtil.getId(this.getApplicationContext(), "ll_popup"));
				popupLayout.setOnClickListener(new LogoLoadListener(this));
				this.popupView.setOnTouchListener(new IncomingLookupTask(this));
				cancelLayout.setOnClickListener(new CancelMarkClickListener(this));
				addContactLayout.setOnClickListener(new AddAsContactClickListener(this));
				addContactLayoutTo.setOnClickListener(new AddToContactClickListener(this));

				WindowManager.LayoutParams params = new WindowManager.LayoutParams();
				params.gravity = Gravity.CENTER;
				params.height = WindowManager.LayoutParams.MATCH_PARENT;
				params.width = WindowManager.LayoutParams.MATCH_PARENT;
				params.flags = WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON;
				params.format = PixelFormat.TRANSLUCENT;
				params.type = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
				params.setTitle("号码标记");
				this.windowManager.addView(this.popupView, params);
				this.timer.setInterval((int) this.windowDuration);
				this.timer.start();
				MobclickAgent.onEvent(this, "showSignWindow");
			}
		}
	}

	/**
	 * Detaches the overlay without stopping the timer, so timeoutTask can still run afterwards.
	 */
	void hidePopup() {
		if (this.popupView != null) {
			this.windowManager.removeView(this.popupView);
			this.popupView = null;
		}
	}

	/**
	 * A non-empty contact number means the number is known, so no lookup is made. Otherwise the
	 * local query always runs and the network request runs only when connected, so both results
	 * can arrive through separate paths.
	 */
	private void resolveTel() {
		// 通讯录中已有该号码时不再查询
		String contactNumber = this.findContactNumber(this.incomingNumber);
		if (contactNumber != null && !"".equals(contactNumber)) {
			this.unrecognized = false;
		} else {
			this.queryTelInfo(this.incomingNumber);

			if (NetUtil.hasNetwork(getApplicationContext())) {
				this.requestTelInfo(this.incomingNumber, this.localTel);
			}
		}
	}

	/**
	 * Replaces any current overlay with the result window, then branches on whether the result has
	 * a name. Without a name it shows the number, its location and a mark count; for example
	 * flag_num 12 with a type renders as "12人标记为" followed by the type. With a name it shows the
	 * shop name, the logo and a rank label.
	 */
	void showRecognizedWindow(Incoming inc) {
		if (this.popupView != null){
			this.windowManager.removeView(this.popupView);
		}
		this.incoming = inc;
		recognized = true;
		this.popupView = View.inflate(this.getApplicationContext(), ResourceUtil.getLayoutId(this.getApplicationContext(), "telcheck_recognized"), null);
		this.shopNameView = (TextView) this.popupView.findViewById(ResourceUtil.getId(this.getApplicationContext(), "tv_shop_name"));
		TextView telView = (TextView) popupView.findViewById(ResourceUtil.getId(this.getApplicationContext(), "tv_tel"));
		TextView descView = (TextView) popupView.findViewById(ResourceUtil.getId(this.getApplicationContext(), "tv_desc"));
		ImageView closeView = (ImageView) popupView.findViewById(ResourceUtil.getId(this.getApplicationContext(), "iv_close"));
		TextView tag = (TextView) this.popupView.findViewById(R.id.tv_tag);
		iconView = (ImageView) this.popupView.findViewById(ResourceUtil.getId(getApplicationContext(), "iv_icon"));// 加载下载的图标
		closeView.setOnClickListener(new CloseClickListener(this));
		if (inc.getName() == null || "".equals(inc.getName())) {
			this.unrecognized = true;
			telView.setText(this.incomingNumber);
			if (inc.getTelloc() != null && inc.getTelloc().length() > 0){
				this.shopNameView.setText(inc.getTelloc());
			}
			if (inc.getFlag_type() != null && inc.getFlag_type().length() > 0){
				descView.setText(inc.getFlag_num() + "人标记为" + inc.getFlag_type());
			}
			String telNum = this.incomingNumber;
			// A locally stored mark takes priority over the generic icon; its drawable is looked
			// up by the mark's icon name with "_rec" appended.
			if (this.app.signStore.contains(telNum)) {
				Sign sign = this.app.signStore.getSign(this.incomingNumber);
				tag.setText(sign.getName());
				if (sign.getMarkicon() != null){
					iconView.setImageResource(ResourceUtil.getDrawableId(this.getApplicationContext(), sign.getMarkicon().concat("_rec")));
				}
			} else {
				iconView.setImageResource(R.drawable.icon_unrecognized);
			}
		} else {
			this.unrecognized = false;
			String logoUrl = inc.getLogo();
			// Rejects a missing or empty logo URL and the literal text "null". The cache file name
			// is the MD5 of the URL under the image cache directory; the path is stored as the
			// icon's tag, and the icon is set here only when loadImage returns a bitmap right
			// away.
			if (logoUrl != null && !"".equals(logoUrl) && logoUrl != null && logoUrl.length() > 0 && !"null".equals(logoUrl.trim())) {
				String logoPath = ImageUtil.getCacheImgPath(this).concat(ImageUtil.md5(logoUrl));
				LogUtil.i("Service", "imagePath:" + logoPath);
				iconView.setTag(logoPath);
				Bitmap bitmap = ImageUtil.loadImage(logoPath, logoUrl, this.imageLoadListener);
				if (bitmap != null){
					iconView.setImageBitmap(bitmap);
				}
			}
			// telrank 1 and any other non-zero value get different merchant labels, and 0 gets the
			// assistant's own label.
			if (inc.getTelrank() != 0){
				if (inc.getTelrank() == 1){
					tag.setText("认证商户");
				} else{
					tag.setText("识别商户");
				}
			}else{
				tag.setText("号码助手识别");
			}

			// Details are filled in only when the result carries an id; the generic description
			// "电话" is not shown.
			if (inc.getId() != null) {
				this.shopNameView.setText(inc.getName());
				telView.setText(inc.getTelnum());
				if (!"电话".equals(inc.getTeldesc())){
					descView.setText(inc.getTeldesc());
				}
			}
		}
		// Unlike the marking windows, this one is anchored at the top, offset by the saved "top"
		// preference (default 100), sized to its content and kept in a field after it is added.
		this.layoutParams = new WindowManager.LayoutParams();
		this.layoutParams.gravity = Gravity.CENTER_HORIZONTAL | Gravity.TOP;
		float top = this.prefs.getFloat("top", 100);
		this.layoutParams.y = (int) top;
		this.layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
		this.layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
		// FLAG_NOT_FOCUSABLE lets the call screen below keep keyboard focus while this overlay is
		// showing.
		this.layoutParams.flags = WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON
				| WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
		this.layoutParams.format = PixelFormat.TRANSLUCENT;
		this.layoutParams.type = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
		this.layoutParams.setTitle("号码助手");
		this.popupView.setOnTouchListener(new FlagItemClickListener(this));
		this.windowManager.addView(this.popupView, this.layoutParams);
		// The duration depends on call direction: outgoing reads "outWindowDuration" and incoming
		// reads "inWindowDuration", each defaulting to 30000 ms. The int cast keeps values up to
		// about 24 days.
		if (this.isOut) {
			this.windowDuration = this.prefs.getLong("outWindowDuration", 30000);
		} else {
			this.windowDuration = this.prefs.getLong("inWindowDuration", 30000);
		}
		this.timer.setInterval((int) this.windowDuration);
		this.timer.start();

		MobclickAgent.onEvent(this, "showRecognizeWindow");
	}

	/**
	 * True when signStore already has a local mark for this exact number string.
	 */
	private boolean hasSign(String tel) {
		return this.app.signStore.contains(tel);
	}

	/**
	 * Opens the marking overlay unconditionally, without the isMarked check and without removing a
	 * current popupView.
	 */
	void showMarkWindow() {
		this.recognized = false;
		this.markShown = true;
		this.popupView = View.inflate(this.getApplicationContext(), ResourceUtil.getLayoutId(this.getApplicationContext(), "telcheck_mark"), null);
		TextView titleView = (TextView) this.popupView.findViewById(ResourceUtil.getId(this.getApplicationContext(), "tv_title"));
		String title = "将<font color='#fa9f00'>".concat(TextUtils.htmlEncode(this.incomingNumber)).concat("</font>标记为");
		titleView.setText(Html.fromHtml(title));
		signGrid = (MyGridView) popupView.findViewById(ResourceUtil.getId(this.getApplicationContext(), "lv_sign"));
		this.signGrid.setOnItemClickListener(new PopupTouchListener(this));
		ThreadPoolManager.getInstance().execute(new CallPopupClickListener(this));
		RelativeLayout addContactLayout = (RelativeLayout) popupView.findViewById(ResourceUtil.getId(this.getApplicationContext(), "rl_add_as_contact"));
		RelativeLayout addContactLayoutTo = (RelativeLayout) popupView.findViewById(ResourceUtil.getId(this.getApplicationContext(), "rl_add_to_contact"));
		RelativeLayout cancelLayout = (RelativeLayout) popupView.findViewById(ResourceUtil.getId(this.getApplicationContext(), "rl_cancel"));
		LinearLayout popupLayout = (LinearLayout) popupView.findViewById(ResourceUtil.getId(this.getApplicationContext(), "ll_popup"));
		popupLayout.setOnClickListener(new LogoLoadListener(this));
		this.popupView.setOnTouchListener(new IncomingLookupTask(this));
		cancelLayout.setOnClickListener(new CancelMarkClickListener(this));
		addContactLayout.setOnClickListener(new AddAsContactClickListener(this));
		addContactLayoutTo.setOnClickListener(new AddToContactClickListener(this));

		WindowManager.LayoutParams params = new WindowManager.LayoutParams();
		params.gravity = Gravity.CENTER;
		params.height = ViewGroup.LayoutParams.MATCH_PARENT;
		params.width = ViewGroup.LayoutParams.MATCH_PARENT;
		params.flags = WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON;
		params.format = PixelFormat.TRANSLUCENT;
		params.type = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
		params.setTitle("号码标记");
		this.windowManager.addView(this.popupView, params);
		this.timer.setInterval((int) this.windowDuration);
		this.timer.start();

		MobclickAgent.onEvent(this, "showSignWindow");
	}

	/**
	 * Overlay for typing a custom mark. It starts no timer, so it stays until a listener removes
	 * it, and both recognized and markShown are left false.
	 */
	void showAddSignWindow() {
		this.recognized = false;
		this.markShown = false;
		this.popupView = View.inflate(this.getApplicationContext(), ResourceUtil.getLayoutId(this.getApplicationContext(), "telcheck_add_sign"), null);
		TextView titleView = (TextView) this.popupView.findViewById(ResourceUtil.getId(this.getApplicationContext(), "tv_title"));
		String title = "将<font color='#fa9f00'>".concat(TextUtils.htmlEncode(this.incomingNumber)).concat("</font>标记为");
		titleView.setText(Html.fromHtml(title));
		EditText editSignName = (EditText) this.popupView.findViewById(ResourceUtil.getId(this.getApplicationContext(), "et_info"));
		Button cancelButton = (Button) this.popupView.findViewById(ResourceUtil.getId(this.getApplicationContext(), "bt_cancel"));
		Button dialButton = (Button) this.popupView.findViewById(ResourceUtil.getId(this.getApplicationContext(), "bt_dial"));
		LinearLayout popupLayout = (LinearLayout) popupView.findViewById(ResourceUtil.getId(this.getApplicationContext(), "ll_popup"));
		popupLayout.setOnClickListener(new AddSignPopupClickListener(this));
		this.popupView.setOnTouchListener(new RGCRequestOrBuilder(this));
		cancelButton.setOnClickListener(new CancelSignClickListener(this));
		// The dial listener receives the edit field so it can read the typed text when clicked.
		dialButton.setOnClickListener(new DialSignClickListener(this, editSignName));

		WindowManager.LayoutParams params = new WindowManager.LayoutParams();
		params.gravity = Gravity.CENTER;
		params.height = ViewGroup.LayoutParams.MATCH_PARENT;
		params.width = ViewGroup.LayoutParams.MATCH_PARENT;
		// FLAG_NOT_TOUCH_MODAL sends touches outside this window's area to the windows behind it.
		params.flags = WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL;
		params.format = PixelFormat.TRANSLUCENT;
		params.type = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
		params.setTitle("添加标记");
		this.windowManager.addView(this.popupView, params);
	}

	/**
	 * Runs on the shared thread pool, so the caller never blocks on reporting.
	 */
	void reportSign(Incoming inc, String tel, String sign) {
		ThreadPoolManager.getInstance().execute(new ReportSignTask(this, inc, tel, sign));
	}

	/**
	 * 查询号码信息（异步）
	 * 
	 * @param tel
	 *            待查询号码
	 */
	private void queryTelInfo(String tel) {
		ThreadPoolManager.getInstance().execute(new TelInfoQueryTask(this, tel));
	}

	void submitIncoming(Incoming incoming) {
		ThreadPoolManager.getInstance().execute(new SubmitIncomingTask(this, incoming));
	}

	/**
	 * Returns the number of the last contact row matching phone, or "" when nothing matches or the
	 * query gives no cursor. PhoneLookup matches numbers loosely, so the returned string may be
	 * formatted differently from phone.
	 */
	private String findContactNumber(String phone) {
		String number = "";
		String[] projection = { ContactsContract.PhoneLookup.DISPLAY_NAME,ContactsContract.PhoneLookup.NUMBER, };
		Uri uri = Uri.withAppendedPath(ContactsContract.PhoneLookup.CONTENT_FILTER_URI, Uri.encode(phone));
		Cursor cursor = this.getContentResolver().query(uri, projection, null, null, null);
		if (cursor != null) {
			// Each row overwrites number, so only the last match is kept.
			for (int i = 0; i < cursor.getCount(); i++) {
				cursor.moveToPosition(i);
				number = cursor.getString(cursor.getColumnIndex(ContactsContract.PhoneLookup.NUMBER));
			}
			cursor.close();
		} else {
			number = "";
		}
		return number;
	}

	/**
	 * 请求号码识别
	 */
	private void requestTelInfo(String tel, String localTel) {
		LogUtil.i("Service", "format tel:" + CommonUtil.formatTelNumber(tel));
		HttpRequest request = new HttpRequest();
		request.context = this.getApplicationContext();
		String uid = CommonUtil.getDeviceID(this.getApplicationContext());
		String sig = CipherUtil.sha1("<SIG_SALT_1>" + uid + "<SIG_SALT_2>" + CommonUtil.formatTelNumber(tel) + "<SIG_SALT_3>" + uid + "<SIG_SALT_4>"
				+ apiKey + "<SIG_SALT_5>" + CommonUtil.formatTelNumber(tel));
		StringBuilder url = new StringBuilder("http://api.service.example/");
		url.append("resolvetel/");
		url.append("?tel=").append(CommonUtil.formatTelNumber(tel));
		url.append("&uid=").append(uid);
		url.append("&apikey=").append(apiKey);
		url.append("&sig=").append(sig.substring(5, 37));
		if (localTel != null && localTel.length() > 0) {
			url.append("&localtel=").append(localTel);
			// calltype 1 marks an outgoing call and 2 an incoming one; the server gets it only
			// together with localtel.
			if (this.isOut) {
				url.append("&calltype=").append("1");
			} else {
				url.append("&calltype=").append("2");
			}
		}
		request.url = url.toString();
		request.parser = new TelResolveParser();
		HttpRequestTask task = new HttpRequestTask(this.getApplicationContext(), request, this.handler);
		ThreadPoolManager.getInstance().execute(task);
	}

	/**
	 * Submits a mark for tel. The signature covers tel, the configured app name, the flag, apiKey
	 * and the device id, and substring(8, 40) takes 32 characters, so the digest must be at least
	 * 40 characters long. Only flag is URL-encoded; tel is appended as given.
	 */
	void requestFlag(String tel, String flag) {
		HttpRequest request = new HttpRequest();
		request.context = this.getApplicationContext();
		String uid = CommonUtil.getDeviceID(this.getApplicationContext());
		String sig = CipherUtil.sha1("<FLAG_SALT_1>" + tel + "<FLAG_SALT_2>" + AppConfig.appName + "<FLAG_SALT_3>" + flag + "<FLAG_SALT_4>" + tel + "<FLAG_SALT_5>"
				+ apiKey + "<FLAG_SALT_6>" + uid + "<FLAG_SALT_7>");
		StringBuilder url = new StringBuilder("http://api.service.example/");
		url.append("flag/");
		url.append("?tel=").append(tel);
		url.append("&uid=").append(uid);
		url.append("&apikey=").append(apiKey);
		url.append("&sig=").append(sig.substring(8, 40));
		url.append("&app=").append(AppConfig.appName);
		// The single-argument URLEncoder.encode uses the platform default charset to encode the
		// mark text.
		url.append("&flag=").append(URLEncoder.encode(flag));
		request.url = url.toString();
		request.parser = new ResponseParser();
		HttpRequestTask task = new HttpRequestTask(this.getApplicationContext(), request, this.handler);
		ThreadPoolManager.getInstance().execute(task);
	}

	@Override
	public void onDestroy() {
		// Only the superclass runs here; popupView and timer are not touched.
		super.onDestroy();
	}
}
