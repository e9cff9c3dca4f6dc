/*
 * Runs as a started service that reacts to phone-call states by drawing overlay windows above
 * other apps: a caller card while a call rings, a tag dialog after an incoming stranger's call
 * goes idle, and a free-text tag dialog. onStartCommand reads the number and direction from the
 * intent and branches on the shared DisplayOptions.callState. Background tasks on TaskExecutor
 * look up the contact name, recognition data or a local location, then post numbered messages to
 * the main-thread handler, which picks and shows a window. Shown windows and their layout params
 * sit on two parallel stacks that addWindow pushes and dismissWindow pops. When a flagged number's
 * report count reaches a user-chosen threshold, needEndCall is set and a call-state listener ends
 * the ringing call through reflection.
 */
package com.velroto.yellowpage.service;

import android.app.Service;
import android.content.ContentUris;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.PixelFormat;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.provider.CallLog;
import android.provider.Contacts;
import android.provider.ContactsContract;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.internal.telephony.legacy.ITelephony;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.animation.AnimatorSet;
import com.nineoldandroids.animation.ObjectAnimator;
import com.velroto.android.common.util.SharedPreferencesUtility;
import com.velroto.android.common.util.Logger;
import com.velroto.superyellowpage.CacheManageApi;
import com.velroto.superyellowpage.biz.LogicBizFactory;
import com.velroto.superyellowpage.cache.VelrotoDataManager;
import com.velroto.superyellowpage.db.biz.DAOBizFactory;
import com.velroto.superyellowpage.impl.VelrotoApiFactory;
import com.velroto.superyellowpage.impl.VelrotoPageConfiguration;
import com.velroto.superyellowpage.modelbean.CallLogItem;
import com.velroto.superyellowpage.modelbean.RecognitionTelephone;
import com.velroto.superyellowpage.modelbean.Tag;
import com.velroto.smartsms.Identify.offline.TelephoneFlag;
import com.velroto.superyellowpage.modelbean.TelephoneNum;
import com.velroto.superyellowpage.recognition.RecognitionTagApi;
import com.velroto.superyellowpage.utils.AppConfig;
import com.velroto.yellowpage.R;
import com.velroto.yellowpage.activity.ShopCorrectionActivity;
import com.velroto.yellowpage.app.MyApplication;
import com.velroto.yellowpage.app.SdkManager;
import com.velroto.yellowpage.http.HttpHelper;
import com.velroto.yellowpage.http.TaskExecutor;
import com.velroto.yellowpage.model.City2;
import com.velroto.yellowpage.model.LocationInfo;
import com.velroto.yellowpage.util.CityCacheReader;
import com.velroto.yellowpage.util.DisplayOptions;
import com.velroto.yellowpage.util.PhoneUtils;
import com.velroto.yellowpage.util.ResourceIds;
import com.velroto.superyellowpage.lib.view.MyGridView;

import java.io.File;
import java.lang.ref.WeakReference;
import java.lang.reflect.Method;
import java.util.Iterator;
import java.util.List;
import java.util.Stack;

public class TelNumPeggingService extends Service {

    private static final String TAG = TelNumPeggingService.class.getSimpleName();
    /**
     * Singleton data manager; onCreate initialises it once through init2 with a configuration
     * holding the API key and the application's secret.
     */
    private VelrotoDataManager velrotoApi;
    /**
     * Adds and removes every overlay; onDestroy clears it after dismissing, so no window call may
     * follow destruction.
     */
    private WindowManager windowManager;
    /**
     * Shared SDK state used throughout: the prefs store, the city list with lookups by id, code or
     * name, and the mobile-number location decoder.
     */
    private SdkManager sdkManager;
    /**
     * Local tag cache: answers whether a number is tagged, returns that tag, and supplies the full
     * tag list for the mark grid.
     */
    private CacheManageApi cacheManager;
    /**
     * Asked for number info only when the local recognition database has no entry; tagNumber
     * creates its own instance instead of using this one.
     */
    private RecognitionTagApi recognitionTagApi;
    /**
     * 是否是去电状态
     */
    private boolean isOutgoing = false;
    /**
     * 来电电话号码
     */
    private String incomingNumber;
    /**
     * 显示陌生人识别号码:
     */
    private boolean showStranger = true;
    /**
     * Name line of the caller card; holds the contact name or the business name, and is hidden for
     * strangers.
     */
    private TextView shopNameView;
    /**
     * 査询识别返回的结果
     */
    private RecognitionTelephone recognitionResult;
    /**
     * Contact name from phone or SIM contacts; reset to null on each ring and set by message 53
     * before the location lookup or card decides what to show.
     */
    private String contactName;
    /**
     * 本机电话号码
     */
    private String localTel;
    /**
     * 当前窗口模式
     */
    private int windowMode = -1;

    /**
     * Icon of the caller card; showRecognizedWindow fills it from the logo URL, the contact photo,
     * or a fixed drawable depending on the branch taken.
     */
    private ImageView iconView;
    /**
     * Free-text input of the add-tag window; read when that window's dial button is pressed.
     */
    private EditText signEditText;
    /**
     * Number exactly as received in the intent, used for display and the correction screen; the
     * trimmed incomingNumber is what lookups and tagging use.
     */
    private String rawIncomingNumber;
    /**
     * Last tag the user picked from the grid or typed, passed on to tagNumber.
     */
    private String userTag;
    /**
     * City id for the number, as a string: "-1" after each ring, "0" for other numbers, the saved
     * location city for fixed numbers without area code, or the id found by area code or by the
     * mobile location file.
     */
    private String cityId;

    /**
     * Tag grid of the mark window; its adapter is attached only when message 31 arrives, after
     * tagList has loaded in the background.
     */
    private MyGridView signGrid;
    private SignAdapter signAdapter;
    /**
     * Cleared by message 43, which animateView posts 600 ms after its 800 ms animation, and which
     * every overlay click also sends.
     */
    private boolean busy = false;//添加标记的同时等待动画过程中，锁定其它事件，完成后解锁
    /**
     * True once a local source settled the city id; reset on each ring. Handler cases 70, 73 and
     * 74 use it to choose showLocalWindow over a number-only card.
     */
    private boolean fromLocalDb = false;

    /**
     * The three heights double as window-type keys: the second addWindow switches on them and
     * containsView compares minimum heights, so they must stay distinct values.
     */
    private final int topWindowHeight = 121;// 顶部弹出窗口minimumHeight

    private final int markWindowHeight = 122;// 标记弹出窗口minimumHeight

    private final int addSignWindowHeight = 123;// 添加标签弹出窗口minimumHeight

    /**
     * Tags for the mark grid, loaded on a worker thread in showMarkWindow; the adapter and the
     * grid click handler read it on the main thread, and picking its last entry opens the add-tag
     * window.
     */
    private List<Tag> tagList;

    /**
     * Adapts tagList to the mark window's grid; each cell shows the tag name and an icon looked up
     * by a name built from the tag id.
     */
    private class SignAdapter extends BaseAdapter {

        private LayoutInflater mInflater;

        private SignViewHolder holder;

        SignAdapter(Context context) {
            this.mInflater = LayoutInflater.from(context);
        }

        @Override
        public int getCount() {
            // Reads the field on every call, so the adapter reflects whatever list tagList holds
            // when the grid lays out.
            return tagList.size();
        }

        @Override
        public Object getItem(int position) {
            return tagList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {

            if (convertView == null) {
                // Layouts and views are found by name at run time through ResourceIds, so the
                // names used here must exist as resources in the package.
                convertView = mInflater.inflate(ResourceIds.getLayoutId(getApplicationContext(), "telcheck_sign_item"), null);
                holder = new SignViewHolder();

                holder.signNameView = (TextView) convertView.findViewById(ResourceIds.getViewId(
                        getApplicationContext(), "tv_signName"));
                holder.addSignIcon = (ImageView) convertView.findViewById(ResourceIds.getViewId(
                        getApplicationContext(), "iv_addsign"));
                convertView.setTag(holder);
            } else {
                holder = (SignViewHolder) convertView.getTag();
            }
            // The icon name is built from the tag id; for example a tag with id 3 looks up the
            // drawable "micon_3_pressed".
            holder.addSignIcon.setImageResource(ResourceIds.getDrawableId(getApplicationContext(), "micon_"
                    + tagList.get(position).getId() + "_pressed"));
            holder.signNameView.setText(tagList.get(position).getName());
            return convertView;
        }

        /**
         * Kept on each cell through setTag, so a recycled cell reuses its two child views without
         * another findViewById.
         */
        class SignViewHolder {
            private TextView signNameView;
            private ImageView addSignIcon;
        }
    }



    @Override
    public IBinder onBind(Intent arg0) {
        return null;
    }

    /**
     * Overlays currently added by addWindow, in order; paramsStack holds each view's layout params
     * at the same depth, and the two are pushed and popped together.
     */
    private Stack<View> viewStack = new Stack<View>();
    private Stack<android.view.WindowManager.LayoutParams> paramsStack = new Stack<android.view.WindowManager.LayoutParams>();
    private int unusedCounter = 0;

    @Override
    public void onCreate() {
        super.onCreate();
        // sdkManager has to be initialised before loadCityList, which reads its city list.
        sdkManager = SdkManager.getInstance();
        sdkManager.init(this.getApplicationContext());
        velrotoApi = VelrotoDataManager.getInstance();
        // The configuration is built against the application context and handed to init2 before
        // any use of the data manager.
        VelrotoPageConfiguration configuration = new VelrotoPageConfiguration.Builder()
                .apiKey("YOUR_API_KEY")
                .apiSecret(MyApplication.API_SECRET)
                .build(getApplicationContext());
        velrotoApi.init2(configuration);
        windowManager = (WindowManager) super
                .getSystemService(Context.WINDOW_SERVICE);
        // Both APIs are created once per service instance; the recognition one is used from worker
        // tasks, the cache one from both worker tasks and the main thread.
        cacheManager = VelrotoApiFactory.createCacheManageApi(getApplicationContext());
        recognitionTagApi = VelrotoApiFactory.createRecognitionTagApi(getApplicationContext());
        loadCityList();
    }

    /**
     * Created during construction of the service, so it runs on the main thread; worker tasks post
     * message codes here instead of touching views. Any exception inside a case is swallowed,
     * leaving state as it was when it threw.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            try {
                switch (msg.what) {
                    // Posted by queryLocalLocation when the mobile location file is missing; the
                    // location card is shown only if a local lookup had already set fromLocalDb.
                    case 70:
                        Logger.i(TAG, "REQUEST_LOCAL_FAIL");
                        if (fromLocalDb) {
                            showLocalWindow();
                        }
                        break;

                    // Carries a recognition result; the card is shown only while still ringing and
                    // with no window up. A local city id, when one exists, replaces the result's
                    // location with that city's name.
                    case 73:
                        Logger.i(TAG, "QUERY_OFFLINE_DATA");
                        if (msg.obj != null) {
                            recognitionResult = (RecognitionTelephone) msg.obj;
                            if (recognitionResult != null && currentView == null
                                    && DisplayOptions.callState == TelephonyManager.CALL_STATE_RINGING) {
                                if (fromLocalDb && cityId != null) {
                                    recognitionResult.setLocation(sdkManager.getCityById(getApplicationContext(), cityId).getName());
                                }
                                showRecognizedWindow(recognitionResult);
                            }
                        } else {
                            if (fromLocalDb) {
                                showLocalWindow();
                            }
                        }
                        break;
                    // Sent once queryLocalLocation has settled a city id. Only acts for known
                    // contacts: a local city gives the location card, otherwise a result holding
                    // just the number is shown, which lands in the card's contact branch.
                    case 74:
                        if (contactName != null) {
                            Logger.i(TAG, "contactName=" + contactName);

                            if (fromLocalDb) {
                                showLocalWindow();
                            } else {
                                recognitionResult = new RecognitionTelephone();
                                TelephoneNum tel = new TelephoneNum();
                                tel.setTelNum(incomingNumber == null ? "" : incomingNumber);
                                recognitionResult.setTel(tel);
                                if (recognitionResult != null && currentView == null
                                        && DisplayOptions.callState == TelephonyManager.CALL_STATE_RINGING) {
                                    showRecognizedWindow(recognitionResult);
                                }
                            }
                        }
                        break;
                    case 18:
                        Logger.i(TAG, "stop");
                        break;
                    // Unlocks clicks and removes the top window; sent by each overlay click and
                    // 600 ms after a tag animation ends.
                    case 43:
                        busy = false;
                        dismissWindow();
                        break;
                    // Sent by dismissRunnable when a display timer runs out; the add-tag window,
                    // mode 2, stays open.
                    case 38:
                        if (windowMode != 2) {
                            dismissWindow();
                        }
                        break;
                    // Result of loadContactName: a non-empty name marks the caller as a contact
                    // and may start a location lookup; null or empty treats the number as a
                    // stranger and starts recognition.
                    case 53:
                        contactName = (String) msg.obj;
                        if (null != contactName && !"".equals(contactName)) {
                            Logger.i(TAG, "showContactsNumber");
                            showStranger = false;
                            if (isOutgoing) {
                                // A location lookup for a contact runs only when the scope
                                // preference for this call direction equals the second
                                // numberDisplayOptions entry; the default is the first entry.
                                if (sdkManager.prefs.getString("outgoing_scope",
                                        DisplayOptions.numberDisplayOptions[0]).equals(
                                        DisplayOptions.numberDisplayOptions[1])) {
                                    Logger.i(TAG, "联系人反查");
                                    queryLocalLocation(incomingNumber);
                                }
                            } else {
                                if (sdkManager.prefs.getString("incoming_scope",
                                        DisplayOptions.numberDisplayOptions[0]).equals(
                                        DisplayOptions.numberDisplayOptions[1])) {
                                    Logger.i(TAG, "联系人反查");
                                    queryLocalLocation(incomingNumber);
                                }
                            }

                        } else {
                            Logger.i(TAG, "showStrangeNumber");
                            // Returns out of handleMessage with no recognition when the SIM is not
                            // ready, so a stranger gets no card then.
                            if (getSimState() != TelephonyManager.SIM_STATE_READY) {
                                return;
                            }
                            queryRecognition(incomingNumber);
                        }
                        break;
                    // Result of queryRecognition. Each of four known flag types has an enable
                    // preference and a sensitivity preference that maps to a threshold; reaching
                    // it sets needEndCall. The card is then shown if the phone still rings.
                    case 36:
                        if (msg.obj != null) {
                            recognitionResult = (RecognitionTelephone) msg.obj;
                            Logger.i(TAG, "rcognitionTelephone:" + recognitionResult);
                            TelephoneFlag flag = recognitionResult.getFlag();
                            if (recognitionResult.getFlag() != null) {
                                Logger.i(TAG,
                                        "rcognitionTelephone.getFlag():"
                                                + recognitionResult.getFlag());

                                if (flag.getType() != null) {
                                    if (flag.getType().equals("广告推销")) {
                                        if (sdkManager.prefs.getBoolean("sales", true)) {
                                            // Sensitivity to threshold: first option 100 reports,
                                            // second 50, third (the default) 10, any other value
                                            // 0. Example: second option and flag.getNum() of 60
                                            // gives 60 >= 50, so the call is marked to end.
                                            int currentTagCount = 10;
                                            if (sdkManager.prefs.getString("sales_scope",
                                                    DisplayOptions.sensitivityOptions[2])
                                                    .equals(DisplayOptions.sensitivityOptions[0])) {
                                                currentTagCount = 100;
                                            } else if (sdkManager.prefs.getString(
                                                    "sales_scope",
                                                    DisplayOptions.sensitivityOptions[2]).equals(
                                                    DisplayOptions.sensitivityOptions[1])) {
                                                currentTagCount = 50;
                                            } else if (sdkManager.prefs.getString(
                                                    "sales_scope",
                                                    DisplayOptions.sensitivityOptions[2]).equals(
                                                    DisplayOptions.sensitivityOptions[2])) {
                                                currentTagCount = 10;
                                            } else {
                                                currentTagCount = 0;
                                            }

                                            if (flag.getNum() >= currentTagCount) {
                                                // needEndCall is only ever set to 1 here. It returns
                                                // to 0 after endCall has run, or on an outgoing call.
                                                needEndCall = 1;
                                            }
                                        }

                                    } else if (flag.getType().equals("骚扰电话")) {
                                        // Same threshold mapping for this and the next two flag
                                        // types, each read from its own enable key, defaulting to
                                        // true, and its own scope key.
                                        if (sdkManager.prefs.getBoolean("crank", true)) {
                                            int currentTagCount = 10;
                                            if (sdkManager.prefs.getString("crank_scope",
                                                    DisplayOptions.sensitivityOptions[2])
                                                    .equals(DisplayOptions.sensitivityOptions[0])) {
                                                currentTagCount = 100;
                                            } else if (sdkManager.prefs.getString("crank_scope",
                                                    DisplayOptions.sensitivityOptions[2]).equals(
                                                    DisplayOptions.sensitivityOptions[1])) {
                                                currentTagCount = 50;
                                            } else if (sdkManager.prefs.getString("crank_scope",
                                                    DisplayOptions.sensitivityOptions[2]).equals(
                                                    DisplayOptions.sensitivityOptions[2])) {
                                                currentTagCount = 10;
                                            } else {
                                                currentTagCount = 0;
                                            }

                                            if (flag.getNum() >= currentTagCount) {
                                                needEndCall = 1;
                                            }
                                        }

                                    } else if (flag.getType().equals("诈骗电话")) {
                                        if (sdkManager.prefs.getBoolean("swindle", true)) {
                                            int currentTagCount = 10;
                                            if (sdkManager.prefs.getString("swindle_scope",
                                                    DisplayOptions.sensitivityOptions[2])
                                                    .equals(DisplayOptions.sensitivityOptions[0])) {
                                                currentTagCount = 100;
                                            } else if (sdkManager.prefs.getString(
                                                    "swindle_scope",
                                                    DisplayOptions.sensitivityOptions[2]).equals(
                                                    DisplayOptions.sensitivityOptions[1])) {
                                                currentTagCount = 50;
                                            } else if (sdkManager.prefs.getString(
                                                    "swindle_scope",
                                                    DisplayOptions.sensitivityOptions[2]).equals(
                                                    DisplayOptions.sensitivityOptions[2])) {
                                                currentTagCount = 10;
                                            } else {
                                                currentTagCount = 0;
                                            }

                                            if (flag.getNum() >= currentTagCount) {
                                                needEndCall = 1;
                                            }
                                        }

                                    } else if (flag.getType().equals("房产中介")) {
                                        if (sdkManager.prefs.getBoolean("intermediary", true)) {
                                            int currentTagCount = 10;
                                            if (sdkManager.prefs.getString("intermediary_scope",
                                                    DisplayOptions.sensitivityOptions[2])
                                                    .equals(DisplayOptions.sensitivityOptions[0])) {
                                                currentTagCount = 100;
                                            } else if (sdkManager.prefs.getString(
                                                    "intermediary_scope",
                                                    DisplayOptions.sensitivityOptions[2]).equals(
                                                    DisplayOptions.sensitivityOptions[1])) {
                                                currentTagCount = 50;
                                            } else if (sdkManager.prefs.getString(
                                                    "intermediary_scope",
                                                    DisplayOptions.sensitivityOptions[2]).equals(
                                                    DisplayOptions.sensitivityOptions[2])) {
                                                currentTagCount = 10;
                                            } else {
                                                currentTagCount = 0;
                                            }

                                            if (flag.getNum() >= currentTagCount) {
                                                needEndCall = 1;
                                            }
                                        }
                                    }
                                    // Outgoing calls are never ended, whatever the report count.
                                    if (isOutgoing) {
                                        needEndCall = 0;
                                    }
                                    // needEndCall is passed as the mode, so the mode test inside
                                    // always registers for call-state changes; the listener then
                                    // ends the call on a ringing state only if needEndCall is 1.
                                    setTelephonyListener(needEndCall);
                                }

                            }
                            // Unlike cases 73 and 74 this path does not check currentView;
                            // addWindow's containsView test still stops a second card of the same
                            // type from being added.
                            if (recognitionResult != null
                                    && DisplayOptions.callState == TelephonyManager.CALL_STATE_RINGING) {
                                showRecognizedWindow(recognitionResult);
                            }
                        }
                        break;

                    // Posted by the tag-loading task in showMarkWindow once tagList is set, so the
                    // adapter is created on the main thread.
                    case 31:
                        signAdapter = new SignAdapter(getApplicationContext());
                        signGrid.setAdapter(signAdapter);
                        break;
                }
            } catch (Exception e) {
            }
        }
    };


    @Override
    public void onDestroy() {
        // Runs before windowManager is cleared, since dismissWindow needs it to remove the view.
        dismissWindow();
        windowManager = null;
        super.onDestroy();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        Logger.i(TAG, "onStartCommand(Intent intent, int flags, int startId)");

        try {
            SharedPreferencesUtility pref = LogicBizFactory.init().createSharedPreferencesUtility(this);
            if (intent != null) {

                rawIncomingNumber = intent
                        .getStringExtra("incomingNumber");
                isOutgoing = intent.getBooleanExtra("isout",
                        false);
                localTel = intent.getStringExtra("localtel");

                // A null result from trimTelNum ends the command here, after the three fields
                // above were already updated.
                incomingNumber = PhoneUtils.trimTelNum(rawIncomingNumber);
                if (null == incomingNumber)
                    return Service.START_STICKY;
                Logger.i(TAG, "Constant.CALL_STATUS = " + DisplayOptions.callState);
                switch (DisplayOptions.callState) {
                    case TelephonyManager.CALL_STATE_IDLE: // 闲置
                        Logger.i(TAG, "case 0: // 闲置");
                        Logger.i("client", "case 0: // 闲置");
                        // On idle the current window goes first; the mark window is then offered
                        // only for an incoming stranger not yet tagged, with a recognition result
                        // kept from the ringing phase.
                        dismissWindow();
                        if (sdkManager.prefs.getBoolean("mark", true) && !isOutgoing && showStranger
                                && !isNumberTagged(incomingNumber)) {
                            if (recognitionResult != null) {
                                try {
                                    showMarkWindow(recognitionResult);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                        closeService();
                        break;
                    case TelephonyManager.CALL_STATE_RINGING: // 响铃
                        Logger.i(TAG, "case 1: // 响铃");
                        Logger.i("client", "case 1: // 响铃");

                        // Per-call state is reset on each ring so the previous call's contact,
                        // city and source cannot leak into the new card.
                        fromLocalDb = false;
                        cityId = "-1";
                        contactName = null;

                        // Starts the chain: contact lookup, then message 53, then a location
                        // lookup or recognition, then message 74 or 36, then the card.
                        loadContactName(incomingNumber);

                        Logger.e(TAG, "onStartCommand incomingNumber=" + incomingNumber
                                + ",isout=" + isOutgoing + ",callstate="
                                + DisplayOptions.callState + ",localtel="
                                + localTel);

                        // Counts rings in a preference; the off-hook branch compares this count
                        // against 2 and lowers it by one.
                        pref.putInt("ringCount", pref.getInt("ringCount", 0) + 1);
                        break;
                    case TelephonyManager.CALL_STATE_OFFHOOK: // 接通或挂断
                        Logger.i(TAG, "case 2: // 接通或挂断");

                        try {
                            if (!isOutgoing) {
                                // For incoming calls with the first call-end option, which is also
                                // the default, the card is removed as soon as the call is
                                // answered.
                                if (sdkManager.prefs.getString("incoming_time",
                                        DisplayOptions.callEndActionOptions[0]).equals(
                                        DisplayOptions.callEndActionOptions[0])) {
                                    dismissWindow();
                                }
                            }

                            TelephonyManager tm = (TelephonyManager) getSystemService(TELEPHONY_SERVICE);
                            // The hidden ITelephony is reached by reflection on
                            // TelephonyManager.getITelephony; any failure lands in the catch below
                            // and the branch does nothing more.
                            Method getITelephony = TelephonyManager.class.getDeclaredMethod(
                                    "getITelephony", (Class[]) null);
                            getITelephony.setAccessible(true);
                            ITelephony telephonyService = (ITelephony) getITelephony.invoke(tm, (Object[]) null);

                            Logger.i("client", "case 2: // 接通或挂断");
                            // The window is removed and the count lowered only when exactly two
                            // rings were counted and the telephony service reports the call screen
                            // as shown.
                            if ((pref.getInt("ringCount", 0) == 2 && pref.getInt("ringCount", 0) != 0) && telephonyService != null && telephonyService.showCallScreen()) {
                                dismissWindow();
                                pref.putInt("ringCount", pref.getInt("ringCount", -1) - 1);
                            }
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }
                        break;
                }
            }
        } catch (Exception ex) {

        }
        return Service.START_STICKY;
    }

    /**
     * Runs only while the city list is empty. The data path falls back to AppConfig.offlineDataDir, and
     * if it is still empty the copy is skipped. city.json is read off the main thread.
     */
    public void loadCityList() {
        if (sdkManager.getCityList().size() < 1) {
            Logger.e(TAG, "cityList is empty,loadCityList");

            Runnable task = new Runnable() {
                @Override
                public void run() {
                    // dbPath is a shared static, so filling it here changes it for every other
                    // reader too.
                    if ("".equals(DisplayOptions.dbPath)) {
                        DisplayOptions.dbPath = AppConfig.offlineDataDir;
                    }
                    if ("".equals(DisplayOptions.dbPath)) {
                        Logger.i(TAG, "not copy");
                        return;
                    }
                    // The path is concatenated with no separator, so dbPath must already end with
                    // one.
                    File file = new File(DisplayOptions.dbPath + "city.json");
                    if (file != null && file.exists()) {
                        // The file only gates the read; the content comes from CityCacheReader,
                        // not from this File object.
                        sdkManager.setCityJsonStr(CityCacheReader.readCityCache());
                    } else {
                        Logger.e(TAG, "file not exist " + file.getAbsolutePath());
                    }
                }
            };
            TaskExecutor.getInstance().execute(task);
        }
    }

    /**
     * Returns false for a null number without touching the cache.
     */
    public boolean isNumberTagged(String numberToCheck) {
        if (null != numberToCheck)
            return cacheManager.isNumberTagged(numberToCheck);
        return false;
    }

    /**
     * The overlay last built or restored; null means no window is up, which the handler's ringing
     * checks rely on. Each show method replaces it before addWindow, and dismissWindow sets it to
     * the restored view or null.
     */
    private View currentView;

    private void showRecognizedWindow(RecognitionTelephone recognitionTelephone) {
        // Builds the ringing card. A null or empty id means no business match, so the card shows
        // either the contact, with name and photo, or a stranger, with tag text and icon.
        // Otherwise it shows the business name, logo, description, slogan and risk line.
        windowMode = 0;

        currentView = View.inflate(getApplicationContext(),
                ResourceIds.getLayoutId(getApplicationContext(), "telcheck_recognized"), null);

        shopNameView = (TextView) currentView.findViewById(ResourceIds.getViewId(
                getApplicationContext(), "tv_shop_name"));
        TextView telNumber = (TextView) currentView
                .findViewById(ResourceIds.getViewId(getApplicationContext(), "tv_tel"));
        TextView telDesc = (TextView) currentView
                .findViewById(ResourceIds.getViewId(getApplicationContext(), "tv_desc"));
        TextView highRiskDesc = (TextView) currentView.findViewById(ResourceIds.getViewId(getApplicationContext(), "tv_risk"));
        TextView slogan = (TextView) currentView
                .findViewById(ResourceIds.getViewId(getApplicationContext(), "tv_slogan"));

        TextView flag_statistic = (TextView) currentView.findViewById(ResourceIds.getViewId(
                getApplicationContext(), "tv_flag"));
        TextView location = (TextView) currentView.findViewById(ResourceIds.getViewId(
                getApplicationContext(), "tv_location"));
        ImageView close = (ImageView) currentView.findViewById(ResourceIds.getViewId(
                getApplicationContext(), "iv_close"));
        iconView = (ImageView) currentView.findViewById(ResourceIds.getViewId(
                getApplicationContext(), "iv_icon"));
        if (recognitionTelephone.getId() == null || "".equals(recognitionTelephone.getId())) {
            telNumber.setText(rawIncomingNumber);
            if (recognitionTelephone.getLocation() != null
                    && recognitionTelephone.getLocation().length() > 0) {
                location.setText(recognitionTelephone.getLocation());
            } else {
                location.setVisibility(View.GONE);
            }

            telDesc.setVisibility(View.GONE);
            if (contactName != null) {
                Logger.i(TAG, "联系人");
                shopNameView.setText(contactName);
                // The contact photo is read synchronously on the main thread through the contacts
                // provider.
                loadContactPhoto(rawIncomingNumber);

            } else // 陌生人
            {
                Logger.i(TAG, "陌生人");
                // Marks the number as a stranger so the idle branch may later offer the mark
                // window.
                showStranger = true;
                shopNameView.setVisibility(View.GONE);

                // A local tag takes precedence over the server's flag text; a locally tagged
                // number shows its tag name even when recognition reported a count.
                if (cacheManager.isNumberTagged(incomingNumber)) {
                    flag_statistic.setVisibility(View.VISIBLE);
                    flag_statistic.setText("已标记："
                            + cacheManager.getNumberTag(incomingNumber).getName());
                } else {
                    if (recognitionTelephone.getFlag() != null
                            && recognitionTelephone.getFlag().getType() != null
                            && recognitionTelephone.getFlag().getType().length() > 0) {

                        flag_statistic.setVisibility(View.VISIBLE);
                        flag_statistic.setText(recognitionTelephone.getFlag().getNum() + "人标记为"
                                + recognitionTelephone.getFlag().getType());
                    }
                }

                if (cacheManager.isNumberTagged(incomingNumber)) {
                    iconView.setImageResource(R.drawable.icon_mark_number);
                } else {
                    iconView.setImageResource(R.drawable.licon_dhb);
                }
            }
        } else {
            showStranger = false;

            String logo = recognitionTelephone.getLogo();
            Log.d(TAG, "----------come in show windows");
            // Only a non-empty logo other than the literal text "null" is loaded; otherwise the
            // icon keeps the layout's own drawable.
            if (!TextUtils.isEmpty(logo)) {
                Log.d(TAG, "logo:" + logo);
                if (!"null".equals(logo.trim())) {

                    ImageLoader imageLoader = ImageLoader.getInstance();
                    // resume lets the loader process requests if it was paused; the options show
                    // the same icon while loading, on an empty URI and on failure, and cache in
                    // memory and on disk.
                    imageLoader.resume();
                    DisplayImageOptions options = new DisplayImageOptions.Builder()
                            .showImageOnLoading(R.drawable.licon_dhb)
                            .showImageForEmptyUri(R.drawable.licon_dhb)
                            .showImageOnFail(R.drawable.licon_dhb).cacheInMemory(true)
                            .cacheOnDisk(true).build();
                    imageLoader.displayImage(logo, iconView, options);
                }
            }

            if (recognitionTelephone.getLocation() != null
                    && recognitionTelephone.getLocation().length() > 0) {
                location.setText(recognitionTelephone.getLocation());
            } else {
                location.setVisibility(View.GONE);
            }
            if (recognitionTelephone.getId() != null) {
                shopNameView.setText(recognitionTelephone.getName());
                telNumber.setText(rawIncomingNumber);

                // The description line is hidden when missing, empty, or equal to the generic
                // literal checked here.
                if (recognitionTelephone.getTel().getTelDesc() != null
                        && !"".equals(recognitionTelephone.getTel().getTelDesc())
                        && !"电话".equals(recognitionTelephone.getTel().getTelDesc())) {
                    telDesc.setText(recognitionTelephone.getTel().getTelDesc());
                } else {
                    telDesc.setVisibility(View.GONE);
                }
            }
            if (recognitionTelephone.getSlogan() != null
                    && recognitionTelephone.getSlogan().length() > 0) {
                slogan.setVisibility(View.VISIBLE);
                slogan.setText(recognitionTelephone.getSlogan());
            }
            // Only a value of 1 reveals the risk line; any other value leaves the layout's
            // visibility.
            if (recognitionTelephone.getHighRisk() == 1) {
                highRiskDesc.setVisibility(View.VISIBLE);
            }
        }
        // 关闭
        close.setOnClickListener(clickListener);
        // Tag 1 makes clickListener only dismiss the window.
        close.setTag(1);

        addWindow(windowMode);
        // Outgoing cards close themselves: the first delay option waits last_time defaulting to
        // 5000 ms, the second, the default, last_time defaulting to 10000 ms; any other choice
        // leaves the card up. Pending timers are cancelled first.
        if (isOutgoing) {
            handler.removeCallbacks(dismissRunnable);
            if (sdkManager.prefs.getString("outgoing_time", DisplayOptions.delayOptions[1]).equals(
                    DisplayOptions.delayOptions[0])) {
                handler.postDelayed(dismissRunnable, sdkManager.prefs.getLong("last_time", 5000L));
            } else if (sdkManager.prefs.getString("outgoing_time", DisplayOptions.delayOptions[1]).equals(
                    DisplayOptions.delayOptions[1])) {
                handler.postDelayed(dismissRunnable, sdkManager.prefs.getLong("last_time", 10000L));
            }
        }
        Logger.i(TAG, "showRecognizeWindow");
    }

    private void showMarkWindow(RecognitionTelephone recognitionTelephone) {
        // Builds the after-call mark window; the tag grid fills asynchronously, and the window
        // closes itself after last_time milliseconds, 10000 by default.
        windowMode = 1;
        currentView = View.inflate(getApplicationContext(),
                ResourceIds.getLayoutId(getApplicationContext(), "telcheck_mark"), null);

        TextView telNumber = (TextView) currentView
                .findViewById(ResourceIds.getViewId(getApplicationContext(), "tv_tel"));
        TextView locateInfo = (TextView) currentView.findViewById(ResourceIds.getViewId(
                getApplicationContext(), "tv_flag"));
        TextView location = (TextView) currentView.findViewById(ResourceIds.getViewId(
                getApplicationContext(), "tv_location"));
        final TextView markTip = (TextView) currentView.findViewById(ResourceIds.getViewId(
                getApplicationContext(), "tv_mark"));
        RelativeLayout andShopDetail = (RelativeLayout) currentView.findViewById(ResourceIds
                .getViewId(getApplicationContext(), "rl_know_shop"));
        RelativeLayout addToContacts = (RelativeLayout) currentView.findViewById(ResourceIds
                .getViewId(getApplicationContext(), "rl_add_to_contact"));
        RelativeLayout cancel = (RelativeLayout) currentView.findViewById(ResourceIds.getViewId(
                getApplicationContext(), "rl_cancel"));

        signGrid = (MyGridView) currentView.findViewById(ResourceIds.getViewId(
                getApplicationContext(), "lv_sign"));
        if (null != rawIncomingNumber) {
            telNumber.setText(rawIncomingNumber);
        }

        // With the incoming preference off, both the flag count line and the location line are
        // hidden.
        if (sdkManager.prefs.getBoolean("incoming", true)) {
            if (recognitionTelephone.getFlag() != null
                    && recognitionTelephone.getFlag().getType() != null
                    && recognitionTelephone.getFlag().getType().length() > 0) {
                locateInfo
                        .setText(recognitionTelephone.getFlag().getNum() + "人标记为"
                                + recognitionTelephone.getFlag().getType());
            } else {
                locateInfo.setVisibility(View.GONE);
            }

            if (recognitionTelephone.getLocation() != null
                    && recognitionTelephone.getLocation().length() > 0) {
                location.setText(recognitionTelephone.getLocation());
            } else {
                location.setVisibility(View.GONE);
            }
        } else {
            locateInfo.setVisibility(View.GONE);
            location.setVisibility(View.GONE);
        }

        signGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (busy) {
                    return;
                }

                // Picking the last tag in tagList does not tag; it replaces this window with the
                // free-text tag window.
                if (position == (tagList.size() - 1)) {
                    dismissWindow();
                    showAddSignWindow();
                } else {
                    // busy blocks all clicks until message 43 arrives after the animation, and
                    // that message also closes this window.
                    busy = true;

                    if (markTip.getVisibility() != View.GONE) {
                        markTip.setVisibility(View.GONE);
                    }
                    // 提交服务器
                    markTip.setText(tagList.get(position).getName());
                    animateView(markTip);

                    userTag = tagList.get(position).getName();
                    // Tagging runs on a worker thread and the window closes without waiting for
                    // its result.
                    tagNumber(incomingNumber, userTag);

                }
            }
        });
        // Tags are read off the main thread; message 31 then attaches the adapter, so the grid
        // stays empty until it arrives.
        Runnable task = new Runnable() {
            @Override
            public void run() {
                tagList = loadTags();
                handler.sendEmptyMessage(31);
            }
        };
        TaskExecutor.getInstance().execute(task);

        currentView.setOnClickListener(clickListener);
        cancel.setOnClickListener(clickListener);

        andShopDetail.setOnClickListener(clickListener);
        addToContacts.setOnClickListener(clickListener);

        // Click tags: 1 dismisses, 2 opens the correction screen, 4 opens the contact editor; a
        // tap on the window background dismisses too.
        currentView.setTag(1);
        cancel.setTag(1);

        andShopDetail.setTag(2);
        addToContacts.setTag(4);

        addWindow(windowMode);

        handler.removeCallbacks(dismissRunnable);
        // Replaces any pending timer, so only the newest window's delay runs.
        handler.postDelayed(dismissRunnable, sdkManager.prefs.getLong("last_time", 10000L));

    }

    public List<Tag> loadTags() {
        return cacheManager.getAllTags();

    }

    private void showAddSignWindow() {
        Logger.i(TAG, "add sign");

        // Reads the shared recognitionResult, so it must only open after a result was kept; it has
        // no auto-close timer, and message 38 leaves it open.
        windowMode = 2;

        currentView = View.inflate(getApplicationContext(),
                ResourceIds.getLayoutId(getApplicationContext(), "telcheck_add_sign"), null);

        TextView telNumber = (TextView) currentView
                .findViewById(ResourceIds.getViewId(getApplicationContext(), "tv_tel"));
        TextView locateInfo = (TextView) currentView.findViewById(ResourceIds.getViewId(
                getApplicationContext(), "tv_flag"));
        TextView location = (TextView) currentView.findViewById(ResourceIds.getViewId(
                getApplicationContext(), "tv_location"));
        final TextView markTip = (TextView) currentView.findViewById(ResourceIds.getViewId(
                getApplicationContext(), "tv_mark"));

        signEditText = (EditText) currentView.findViewById(ResourceIds.getViewId(
                getApplicationContext(), "et_info"));
        Button cancel = (Button) currentView.findViewById(ResourceIds.getViewId(
                getApplicationContext(), "bt_cancel"));

        Button markDial = (Button) currentView.findViewById(ResourceIds.getViewId(
                getApplicationContext(), "bt_dial"));

        currentView.setOnClickListener(clickListener);
        cancel.setOnClickListener(clickListener);

        telNumber.setText(rawIncomingNumber);

        if (recognitionResult.getFlag() != null && recognitionResult.getFlag().getType() != null
                && recognitionResult.getFlag().getType().length() > 0) {
            locateInfo.setText(recognitionResult.getFlag().getNum() + "人标记为"
                    + recognitionResult.getFlag().getType());
        } else {
            locateInfo.setVisibility(View.GONE);
        }

        if (recognitionResult.getLocation() != null
                && recognitionResult.getLocation().length() > 0) {
            location.setText(recognitionResult.getLocation());
        } else {
            location.setVisibility(View.GONE);
        }

        markDial.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (busy) {
                    return;
                }

                // Whitespace-only input shows a toast instead of tagging; the text sent is not
                // trimmed.
                if (signEditText != null && signEditText.getText() != null
                        && signEditText.getText().toString().trim().length() > 0) {
                    busy = true;
                    if (markTip.getVisibility() != View.GONE) {
                        markTip.setVisibility(View.GONE);
                    }
                    animateView(markTip);
                    // 提交服务器
                    userTag = signEditText.getText().toString();
                    Logger.i(TAG, "incoming number = " + incomingNumber + " current sign = "
                            + userTag);

                    tagNumber(incomingNumber, userTag);

                } else {
                    Toast.makeText(getApplicationContext(), R.string.mark_is_null,
                            Toast.LENGTH_SHORT).show();
                }
            }
        });
        // Tag 1 on the background and cancel button routes them to clickListener's dismiss case.
        currentView.setTag(1);
        cancel.setTag(1);
        addWindow(windowMode);

    }


    private void openContactEditor() {
        // Opens the system insert-or-edit contact screen with the number prefilled as a work
        // phone; NEW_TASK is required to start an activity from a service.
        Intent intent = new Intent(Intent.ACTION_INSERT_OR_EDIT);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setType(Contacts.People.CONTENT_ITEM_TYPE);
        intent.setType(ContactsContract.Contacts.CONTENT_ITEM_TYPE);
        // Each setType replaces the previous one, so the raw-contact item type is the one the
        // intent carries.
        intent.setType(ContactsContract.RawContacts.CONTENT_ITEM_TYPE);

        intent.putExtra(ContactsContract.Intents.Insert.PHONE, incomingNumber);
        intent.putExtra(ContactsContract.Intents.Insert.PHONE_TYPE,
                ContactsContract.CommonDataKinds.Phone.TYPE_WORK);

        // A device with no matching activity gets a toast instead of a crash.
        try {
            startActivity(intent);
        } catch (Exception e) {
            Toast.makeText(getApplicationContext(), R.string.intent_not_found, Toast.LENGTH_SHORT)
                    .show();
            e.printStackTrace();
        }
    }

    /**
     * 添加窗体
     */
    private void addWindow(int mode) {
        // Maps window mode to gravity and to the height key the second overload switches on: 0 is
        // the top card, 1 the mark window, 2 the add-tag window; any other mode adds nothing.
        WindowManager.LayoutParams params = new WindowManager.LayoutParams();

        switch (mode) {
            case 0:
                params.gravity = Gravity.TOP | Gravity.CENTER_HORIZONTAL;
                addWindow(params, topWindowHeight);
                break;

            case 1:
                params.gravity = Gravity.CENTER;
                addWindow(params, markWindowHeight);
                break;

            case 2:
                params.gravity = Gravity.CENTER;
                addWindow(params, addSignWindowHeight);
                break;
        }

    }

    /**
     * 添加窗体
     */
    private void addWindow(android.view.WindowManager.LayoutParams params, int currentvViewHeight) {
        // Completes the params per window type, stamps the type key on currentView as its minimum
        // height, then adds currentView only when no tracked window has that key. Example: a
        // second ringing card while the first is up is not added, though currentView already
        // points at it.
        switch (currentvViewHeight) {

            case topWindowHeight:

                params.width = WindowManager.LayoutParams.MATCH_PARENT;
                params.height = WindowManager.LayoutParams.WRAP_CONTENT;
                // The card is not focusable, so key input keeps going to the windows behind it;
                // the two dialogs take focus.
                params.flags = WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON
                        | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
                params.format = PixelFormat.TRANSLUCENT;
                // This window type needs the draw-over-other-apps permission.
                params.type = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;

                params.setTitle("电话帮");

                // 触摸顶部窗口即关闭
                currentView.setOnTouchListener(new View.OnTouchListener() {
                    // Any touch on the card, not only a tap, removes it.
                    @Override
                    public boolean onTouch(View v, MotionEvent event) {

                        dismissWindow();
                        return true;
                    }
                });
                currentView.setMinimumHeight(topWindowHeight);
                break;

            case markWindowHeight:
                params.height = WindowManager.LayoutParams.MATCH_PARENT;
                params.width = WindowManager.LayoutParams.MATCH_PARENT;
                params.gravity = Gravity.CENTER;
                params.flags = WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON;
                params.format = PixelFormat.TRANSLUCENT;
                params.type = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
                params.setTitle("号码标记");
                currentView.setMinimumHeight(markWindowHeight);

                break;

            case addSignWindowHeight:
                params.height = WindowManager.LayoutParams.MATCH_PARENT;
                params.width = WindowManager.LayoutParams.MATCH_PARENT;
                params.gravity = Gravity.CENTER;
                params.flags = WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON
                        | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL;
                params.format = PixelFormat.TRANSLUCENT;
                params.type = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
                params.setTitle("添加标记");
                currentView.setMinimumHeight(addSignWindowHeight);
                break;
        }

        if (!containsView(currentView)) {
            Logger.i(TAG, "添加View");
            windowManager.addView(currentView, params);
            // Both stacks are pushed in the same step so their depths keep matching.
            viewStack.add(currentView);
            paramsStack.add(params);
        }
    }

    /**
     * 窗口以minimumHeight区分类型，同类型窗口只显示一个
     */
    public boolean containsView(View v) {
        // Compares only minimum heights, so a view whose height was not set from one of the three
        // keys never matches a tracked window.
        Iterator<View> iter = viewStack.iterator();
        while (iter.hasNext()) {
            View view = iter.next();
            if (view.getMinimumHeight() == v.getMinimumHeight())
                return true;
        }
        return false;
    }

    /**
     * 1 asks the call-state listener to end the call on its next ringing state; set by message 36,
     * cleared by endCall after a successful end and for outgoing calls.
     */
    int needEndCall = 0;

    /**
     * Recognises a stranger's number on a worker thread: the local recognition database is tried
     * first, and only on a miss the API is asked with a call-log item; the result, possibly null,
     * goes to message 36.
     */
    private void queryRecognition(final String number) {
        Runnable task = new Runnable() {
            @Override
            public void run() {
                CallLogItem call = new CallLogItem();
                // The API query uses incomingNumber through formatNumber, which can prefix the
                // local area code, while the local lookup below uses number unchanged.
                call.setNumber(formatNumber(incomingNumber));
                if (isOutgoing) {
                    call.setType(CallLog.Calls.OUTGOING_TYPE);
                } else {
                    call.setType(CallLog.Calls.INCOMING_TYPE);
                }
                RecognitionTelephone recognitionTelephone = DAOBizFactory.createRecognizeDaoBiz(TelNumPeggingService.this).getRecognitionEntity(number);
                if (recognitionTelephone == null) {
                    recognitionTelephone = recognitionTagApi.queryNumberInfo(call, true, false);
                }

                Message msg = handler.obtainMessage();
                msg.what = 36;
                msg.obj = recognitionTelephone;
                handler.sendMessage(msg);

            }
        };
        TaskExecutor.getInstance().execute(task);

    }

    private void loadContactName(final String number) {
        // Looks the number up in phone contacts, then on the SIM; for a non-empty number message
        // 53 is always sent, carrying null when neither source has a name.
        Runnable task = new Runnable() {
            @Override
            public void run() {
                if (null != number && !"".equals(number)) {
                    String contactName = null;
                    Cursor cursor = null;
                    try {
                        String[] projection = new String[]{
                                ContactsContract.PhoneLookup.DISPLAY_NAME
                        };
                        Uri contacts = Uri.withAppendedPath(
                                ContactsContract.PhoneLookup.CONTENT_FILTER_URI, Uri.encode(number));
                        cursor = getApplicationContext().getContentResolver().query(contacts,
                                projection, null, null,
                                null);
                        cursor.moveToFirst();
                        if (null != cursor)
                            for (int iIndex = 0; iIndex < cursor.getCount(); iIndex++) {
                                cursor.moveToPosition(iIndex);
                                contactName = cursor.getString(cursor
                                        .getColumnIndex(ContactsContract.PhoneLookup.DISPLAY_NAME));
                            }
                    } catch (Exception e) {
                        e.printStackTrace();
                    } finally {
                        if (cursor != null) {
                            cursor.close();
                            cursor = null;
                        }
                    }

                    if (contactName != null && contactName.length() > 0) {
                        Message msg = handler.obtainMessage();
                        msg.what = 53;
                        msg.obj = contactName;
                        handler.sendMessage(msg);
                    } else {
                        // 查询sim卡内的联系人
                        Message smsMsg = handler.obtainMessage();
                        smsMsg.what = 53;
                        // The SIM lookup runs inside the same worker task, so it never blocks the
                        // main thread.
                        smsMsg.obj = findSimContactName(getApplicationContext(), number);
                        handler.sendMessage(smsMsg);
                    }
                }
            }
        };
        TaskExecutor.getInstance().execute(task);
    }

    public int getSimState() {
        TelephonyManager tm = (TelephonyManager) getSystemService(TELEPHONY_SERVICE);

        return tm.getSimState();
    }

    public String findSimContactName(Context context, String number) {
        // Returns null unless the SIM is ready. Reads the SIM's ADN contacts and matches numbers
        // as exact strings, so spacing or a country prefix gives no match; the last matching entry
        // wins.
        if (TelephonyManager.SIM_STATE_READY != getSimState()) {
            return null;
        }
        String contactName = null;
        String theNumber = number;
        Uri simUri = Uri.parse("content://icc/adn");
        Cursor cursor = context.getContentResolver().query(simUri, new String[]{"display_name",
                "data1"}, null, null, null);
        try {
            while (cursor.moveToNext()) {
                String simNumber = cursor.getString(1);
                if (theNumber.equals(simNumber)) {
                    contactName = cursor.getString(0);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null)
                cursor.close();
        }
        return contactName;
    }


    private void showLocalWindow() {
        // Shows a card holding only the number and the name of the city for cityId; nothing is
        // shown when the city is unknown, the phone no longer rings, or a window is already up.
        recognitionResult = new RecognitionTelephone();
        TelephoneNum tel = new TelephoneNum();
        tel.setTelNum(incomingNumber);
        recognitionResult.setTel(tel);
        City2 city = sdkManager.getCityById(getApplicationContext(), cityId);
        Logger.i(TAG, "city=" + city);

        if(city != null) {
            recognitionResult.setLocation(city.getName());
            if (recognitionResult != null && currentView == null
                    && DisplayOptions.callState == TelephonyManager.CALL_STATE_RINGING) {
                showRecognizedWindow(recognitionResult);
            }
        }
    }

    private void loadContactPhoto(String incomingNumber) {
        // Finds the first contact matching the number through the phone filter URI and decodes its
        // photo on the calling thread; no photo leaves the icon unchanged.
        Bitmap contactPortriat = null;
        Uri uri = Uri.parse("content://com.android.contacts/data/phones/filter/" + incomingNumber);
        Cursor cursor = getApplicationContext().getContentResolver().query(uri, null, null, null, null);
        if (cursor.getCount() > 0) {
            cursor.moveToFirst();
            Long contactid = cursor.getLong(cursor.getColumnIndex("contact_id"));
            Uri contactUri = ContentUris.withAppendedId(android.provider.ContactsContract.Contacts.CONTENT_URI, contactid);
            contactPortriat = BitmapFactory.decodeStream(ContactsContract.Contacts.openContactPhotoInputStream(getContentResolver(), contactUri));
            if (contactPortriat != null) {
                // The strong local reference still holds the bitmap, so get() returns it here.
                WeakReference<Bitmap> bitmap = new WeakReference<Bitmap>(contactPortriat);
                iconView.setImageBitmap(bitmap.get());
            }
        }
    }

    private String formatNumber(String rawNumber) {
        // Prefixes fixed-line numbers with 0 and the area code of the saved location city.
        // Example: if 12345678 counts as fixed and the code is 10, the result is 01012345678;
        // other numbers, or an empty code, come back unchanged.
        String number = rawNumber;
        String locationCityName = sdkManager.prefs.getString("locationCityName", "");
        if (PhoneUtils.isFixedPhoneNumber(number)) {
            String code = sdkManager.getCityCodeByName(getApplicationContext(), locationCityName);
            if (code != null && !"".equals(code)) {
                number = "0".concat(code).concat(number);
            }
        }
        return number;
    }

    /**
     * 标记号码
     */
    private void tagNumber(final String number, final String tag) {
        // Sends the tag on a worker thread with a freshly created API instance; the result is not
        // used.
        Runnable task = new Runnable() {
            @Override
            public void run() {
                RecognitionTagApi recognitionTagApi = VelrotoApiFactory.createRecognitionTagApi(getApplicationContext());
                recognitionTagApi.tagTelNumber(number, tag);
            }
        };
        TaskExecutor.getInstance().execute(task);
    }

    private void queryLocalLocation(final String phoneNumber) {

        if (PhoneUtils.isMobiPhoneNum(phoneNumber)) {
            Logger.i(TAG, "telephone call:" + phoneNumber);
            if (PhoneUtils.isExternalStorageAvailable(this)) {
                Runnable task = new Runnable() {
                    @Override
                    public void run() {

                        try {
                            // dataPath is the directory handed to the decoder; dbPath is that
                            // directory plus the file name and only serves the existence check.
                            String dataPath =Environment.getExternalStorageDirectory().getAbsolutePath() +File.separator+  "velroto"+File.separator            + "app"+File.separator;
                            String dbPath = Environment.getExternalStorageDirectory().getAbsolutePath() + "/velroto/app/mobiloc.dat";
                            Logger.i(TAG, "mobiloc.dat path = " + dbPath);
                            if (!new File(dbPath).exists()) {
                                handler.sendEmptyMessage(70);
                                return;
                            }
                            sdkManager.locationDecoder.setDataPath(dataPath, "mobiloc.dat");
                            LocationInfo info = sdkManager.locationDecoder.queryLocation(phoneNumber);
                            if (info == null) {
                                return;
                            }
                            Logger.i(TAG, "query local db cid = " + info.getCityId());
                            // cityId and fromLocalDb are written on the worker thread and read by
                            // the handler once message 74 arrives.
                            cityId = String.valueOf(info.getCityId());
                            fromLocalDb = true;

                            Message msg = handler.obtainMessage();
                            msg.obj = recognitionResult;
                            msg.what = 74;
                            handler.sendMessage(msg);

                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }
                    }
                };
                TaskExecutor.getInstance().execute(task);
            }

        } else if (PhoneUtils.isFixedPhoneNumber(phoneNumber)) {
            Logger.i(TAG, "fix tel without areacode");
            // fromLocalDb stays false here, so message 74 shows the number-only card rather than
            // the location card.
            cityId = sdkManager.prefs.getString("LocationCityId", "0");
            handler.sendEmptyMessage(74);
        } else if (phoneNumber.startsWith("0") && phoneNumber.length() >= 4) {
            Logger.i(TAG, "fix number with areacode");
            // A one-digit area code is tried first, then two digits, then three. Example:
            // "01012345678" tries "1", then "10".
            String areacode = phoneNumber.substring(1, 2);
            cityId = sdkManager.getCityIdByCode(areacode);
            if (cityId == null) {
                areacode = phoneNumber.substring(1, 3);
                cityId = sdkManager.getCityIdByCode(areacode);
            }
            if (cityId == null) {
                areacode = phoneNumber.substring(1, 4);
                cityId = sdkManager.getCityIdByCode(areacode);
            }
            // fromLocalDb is set whether or not any area code matched.
            fromLocalDb = true;
            Logger.i(TAG, "areacode = " + areacode);
            handler.sendEmptyMessage(74);
        } else {
            Logger.i(TAG, "hotline and service number");

            cityId = "0";
            handler.sendEmptyMessage(74);
        }

    }

    /**
     * 取消
     */
    private void dismissWindow() {
        // Removes the top tracked window and re-adds the one beneath so it comes to the front;
        // that window is popped off both stacks, stays shown, and becomes currentView. With
        // nothing beneath, currentView becomes null. Errors are swallowed.
        Logger.i(TAG, "dissmissWindow()");
        Logger.i(TAG, "showViewContainer.size():" + viewStack.size());
        View v = currentView;
        try {
            if (v != null || viewStack.size() != 0)
            {
                Logger.i(TAG, "if (v != null) ");
                Logger.i(TAG, "wm.removeView(v);");

                android.view.WindowManager.LayoutParams originalLayoutParams;
                // When the stacks hold anything, the top entry is removed rather than currentView;
                // currentView is removed directly only when nothing is tracked.
                if (viewStack.size() != 0  || v == null) {
                    v = viewStack.pop();

                    // remove after pop drops any further entry equal to the popped view or params.
                    viewStack.remove(v);
                    originalLayoutParams = paramsStack.pop();
                    paramsStack.remove(originalLayoutParams);
                }

                windowManager.removeView(v);

                if (viewStack.size() != 0) {
                    Logger.i(TAG, "if (showViewContainer.size() != 0)");
                    v = viewStack.pop();
                    // A restored view still attached is detached first, since addView would refuse
                    // a view already in a window.
                    if (v.getParent() != null) {
                        Logger.i(TAG, "if (v.getParent() != null)");
                        viewStack.remove(v);
                        windowManager.removeView(v);
                    }
                    android.view.WindowManager.LayoutParams pa = paramsStack.pop();
                    windowManager.addView(v, pa);
                    paramsStack.remove(pa);
                } else {
                    Logger.i(TAG, "v = null;");
                    v = null;
                }
            }
        } catch (Exception e) {
        }

        // Runs even after an exception, so currentView then holds whichever view was being handled
        // when it threw.
        currentView = v; // 赋值回去
    }


    /**
     * Shared by every overlay control: the view's Integer tag picks the action, and each click
     * first posts message 43, which removes the top window and clears busy. Clicks are ignored
     * while busy.
     */
    View.OnClickListener clickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            if (busy) {
                return;
            }

            Integer mode = (Integer) v.getTag();
            handler.sendEmptyMessage(43);

            switch (mode) {
                case 1: {
                    break;

                }

                case 2: {
                    // 报错
                    Intent correctionIntent = new Intent(TelNumPeggingService.this.getApplicationContext(),
                            ShopCorrectionActivity.class);
                    correctionIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    correctionIntent.putExtra("type", 9);
                    correctionIntent.putExtra("ref", "detail");
                    // The correction screen gets the raw number, as received, under the telnum
                    // extra.
                    correctionIntent.putExtra("telnum", rawIncomingNumber);
                    startActivity(correctionIntent);
                    break;
                }

                case 4:
                    openContactEditor();
                    break;
            }
        }
    };

    private void animateView(final TextView tagInfo) {
        /*
         * 0---》0.5 alpha 0.5  scale 1.3 1.3r
         * 0.5---》0.75 0.75  scale 1.0
         * 0.75---》1 1.0     scale 0.8
         */
        AnimatorSet set = new AnimatorSet();
        // Runs alpha and both scales together for 800 ms; the tip turns visible as the set starts,
        // and message 43 closes the window 600 ms after it ends, about 1.4 s after the choice.
        set.playTogether(ObjectAnimator.ofFloat(tagInfo, "alpha", 0.5f, 0.75f, 1f),
                ObjectAnimator.ofFloat(tagInfo, "scaleX", 1.3f, 1.0f, 0.8f),
                ObjectAnimator.ofFloat(tagInfo, "scaleY", 1.3f, 1.0f, 0.8f));
        set.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                tagInfo.setVisibility(View.VISIBLE);

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                handler.sendEmptyMessageDelayed(43, 600L);
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        set.setDuration(800L).start();

    }

    /**
     * Posted with a delay by the show methods and cancelled before each new post; it defers to
     * message 38 so the mode check runs on the handler.
     */
    Runnable dismissRunnable = new Runnable() {
        @Override
        public void run() {
            handler.sendEmptyMessage(38);
        }
    };


    private void closeService() {
        // Calls HttpHelper.hasNetwork and ignores its result; no stopSelf call is made here.
        HttpHelper.hasNetwork(getApplicationContext());
    }

    private void endCall() {
        // Ends the active call through the hidden ITelephony binder fetched from ServiceManager by
        // reflection, only when needEndCall is 1; the flag clears only after endCall returns, so a
        // failure leaves it set for the next ringing callback.
        try {
            if (needEndCall == 1) {

                Method method = Class.forName("android.os.ServiceManager").getMethod("getService", String.class);
                IBinder binder = (IBinder) method.invoke(null, new Object[]{"phone"});
                ITelephony telephony = ITelephony.Stub.asInterface(binder);
                telephony.endCall();
                needEndCall = 0;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Acts only on the ringing state, by trying endCall; idle and off-hook are just logged.
     */
    private final class TelephonyStateListener extends PhoneStateListener {

        @Override
        public void onCallStateChanged(int state, String incomingNumber) {
            super.onCallStateChanged(state, incomingNumber);

            switch (state) {
                case TelephonyManager.CALL_STATE_IDLE:
                    Logger.i(TAG, "onCallStateChanged:  modTe: 0");
                    break;
                case TelephonyManager.CALL_STATE_RINGING:
                    Logger.i(TAG, "onCallStateChanged:  mode: 1");
                    endCall();
                    break;
                case TelephonyManager.CALL_STATE_OFFHOOK:
                    Logger.i(TAG, "onCallStateChanged:  mode: 2");
                    break;
            }
        }

    }

    private void setTelephonyListener(int mode) {
        // Creates a new listener on each call; a mode equal to needEndCall registers it for
        // call-state changes, any other mode passes LISTEN_NONE for this new instance only.
        Logger.i(TAG, "setTelephonyListener:  mode: " + mode);
        TelephonyManager telephoneManger = (TelephonyManager) getApplicationContext()
                .getSystemService(TELEPHONY_SERVICE);
        TelephonyStateListener listener = new TelephonyStateListener();
        if (mode == needEndCall) {
            telephoneManger.listen(listener, PhoneStateListener.LISTEN_CALL_STATE);
        } else {
            telephoneManger.listen(listener, PhoneStateListener.LISTEN_NONE);
        }
    }
}
