/*
 * Shows the call-log numbers that are not contacts, recognized numbers or marked numbers, and
 * offers popups for tagging or marking one of them. onCreate finds the views, queues LoadDataTask
 * on the shared thread pool and attaches listeners. The loaders fill four concurrent maps keyed by
 * trimmed number, which loadCalllog then uses to filter and decorate call-log rows. loadCalllog
 * does not touch views itself: it posts its results to the handler as messages 52, 50 and 18, in
 * that order. showPopup puts one of two layouts into a single reused PopupWindow, and queryFlag
 * and sendReport hand network work to the same pool.
 */
package com.velroto.yellowpage;

import android.app.Activity;
import android.content.Context;
import android.database.Cursor;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.CallLog;
import android.provider.ContactsContract;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nineoldandroids.animation.AnimatorSet;
import com.nineoldandroids.animation.ObjectAnimator;
import com.velroto.superyellowpage.lib.view.MyGridView;
import com.velroto.superyellowpage.modelbean.DailListCalllogBean;
import com.velroto.yellowpage.adapter.MarkAdapter;
import com.velroto.yellowpage.app.ApplicationContext;
import com.velroto.yellowpage.comparator.CallLogBeanComparator;
import com.velroto.yellowpage.entity.Incoming;
import com.velroto.yellowpage.http.HttpRequest;
import com.velroto.yellowpage.util.ThreadPoolManager;
import com.velroto.yellowpage.parser.FlagParser;
import com.velroto.yellowpage.task.FlagQueryTask;
import com.velroto.yellowpage.util.AppConfig;
import com.velroto.yellowpage.util.CipherUtil;
import com.velroto.yellowpage.util.LogUtil;
import com.velroto.yellowpage.util.PhoneUtils;

import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Most fields are package-private, so the helper classes built with this activity (tasks,
 * listeners and the handler) can read and write them directly.
 */
public class StrangeNumberActivity extends Activity {
    static final String TAG = StrangeNumberActivity.class.getSimpleName();

    ApplicationContext appContext;
    ListView listView;
    private ImageButton backButton;
    private TextView titleView;

    DailListCalllogBean calllogBean;
    PopupWindow popupWindow;
    InputMethodManager inputMethodManager;
    EditText inputEdit = null;
    CalllogAdapter listAdapter;
    MarkAdapter signAdapter;
    List strangeCalls = new ArrayList();
    List signItems = new ArrayList();

    CallLogBeanComparator comparator;
    String lastNumber;

    boolean initialized = false;
    /**
     * ConcurrentHashMap rejects null keys and values, so every put into these maps must guard
     * against nulls; loadContactsNumber checks both the number and the name before putting.
     */
    Map recognizedNumbers = new ConcurrentHashMap(16);
    Map markedNumbers = new ConcurrentHashMap(64);
    Map locationInfo = new ConcurrentHashMap(64);
    Map contactNames = new ConcurrentHashMap(128);

    /**
     * The handler is the route by which pool threads deliver results: loadCalllog and the
     * FlagQueryTask built in queryFlag both send their results through it.
     */
    Handler handler = new StrangeNumberHandler(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_strange_number);

        appContext = ApplicationContext.getInstance();
        inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        comparator = new CallLogBeanComparator();

        // initViews must run before bindListeners, because the listeners are attached to listView
        // and backButton, which are only assigned there; loadData returns at once, so the list has
        // no rows until the handler processes the results.
        initViews();
        loadData();
        bindListeners();
    }

    /**
     * Only queues the task on the thread pool and returns; any loading work runs off the calling
     * thread.
     */
    final void loadData() {
        LoadDataTask task = new LoadDataTask(this);
        ThreadPoolManager.getInstance().execute(task);
    }

    /**
     * Reads every call-log row and keeps each stranger number once, with its newest call first in
     * provider order. It filters against contactNames, recognizedNumbers and markedNumbers, so
     * those maps must be filled before this runs; if they are empty, every number is shown.
     */
    void loadCalllog() {
        LogUtil.i(TAG, "loadCalllog");
        final String[] CALL_LOG_PROJECTION = new String[]{
                CallLog.Calls._ID,
                CallLog.Calls.TYPE,
                CallLog.Calls.CACHED_NAME,
                CallLog.Calls.NUMBER,
                CallLog.Calls.DATE
        };

        // The set drops duplicate beans; whether a second row counts as a duplicate depends on the
        // bean's own equality.
        HashSet calls = new HashSet();
        Cursor cursor = null;
        try {
            cursor = this.getContentResolver().query(
                    CallLog.Calls.CONTENT_URI, CALL_LOG_PROJECTION, null,
                    null, CallLog.Calls.DEFAULT_SORT_ORDER);
            Date csTime;
            // A null cursor (the query returned nothing) skips the loop, and an empty list is
            // still posted below.
            while (cursor != null && cursor.moveToNext()) {
                int _id = cursor.getInt(0);
                int type = cursor.getInt(1);
                String cachedName = cursor.getString(2);
                String rawNumber = cursor.getString(3);
                // The date column is read as text and parsed as epoch milliseconds; a value that
                // is not a number throws here, which ends the whole loop through the catch below.
                csTime = new Date(Long.parseLong(cursor.getString(4)));
                String number = PhoneUtils.trimTelNum(rawNumber);
                // Rows whose trimmed number is null or empty are dropped before the map lookups,
                // so no empty key is ever checked or stored.
                if (number == null || "".equals(number)) {
                    LogUtil.i(TAG, "number is null,continue");
                    continue;
                }
                // skip numbers that are contacts, recognized or marked
                if (contactNames.containsKey(number)
                        || recognizedNumbers.containsKey(number)
                        || markedNumbers.containsKey(number)) {
                    LogUtil.e(TAG, "not stranger number=" + number + ",skip");
                    continue;
                }
                DailListCalllogBean liveBean = new DailListCalllogBean();
                liveBean.setId(_id);
                liveBean.setNumber(number);
                // This check runs when only the id and number are set, before the name, date and
                // type are filled in.
                if (calls.contains(liveBean)) {
                    continue;
                }
                liveBean.setContactName(cachedName);
                liveBean.setDt(csTime);
                liveBean.setType(type);
                // Location and flag count/type come from the stored info for this number, so the
                // adapter can show them without a network call; numbers with no entry keep these
                // fields unset and their labels are hidden.
                if (locationInfo.containsKey(number)) {
                    DailListCalllogBean bean2 = (DailListCalllogBean) locationInfo.get(number);
                    liveBean.setTelloc(bean2.getTelloc());
                    liveBean.setFlag_num(bean2.getFlag_num());
                    liveBean.setFlag_type(bean2.getFlag_type());
                }
                calls.add(liveBean);
            }
        } catch (Exception e1) {
            // An exception stops reading further rows but does not skip the code after finally, so
            // the rows gathered so far are still sorted and posted.
            e1.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        // The set is copied into a fresh list before sorting, because a HashSet has no order and
        // the comparator sets the display order.
        List newCalls = new ArrayList();
        newCalls.addAll(calls);
        Collections.sort(newCalls, comparator);
        Message msg = handler.obtainMessage();
        msg.what = 52;//update calllog;
        msg.obj = newCalls;
        handler.sendMessage(msg);

        // The second message carries every entry from the incoming store, queried on this same
        // pool thread after the call-log list is posted.
        newCalls = this.appContext.incomingStore.queryAll();
        msg = handler.obtainMessage();
        msg.what = 50;
        msg.obj = newCalls;
        handler.sendMessage(msg);

        // Clearing the set does not affect the posted list, which is a separate ArrayList built
        // from it.
        calls.clear();
        handler.sendEmptyMessage(18);
    }

    void loadRecognizeData() {
        LogUtil.i(TAG, "loadRecognizeData");
        // Each map is cleared before putAll, so a reload replaces the earlier contents instead of
        // merging with them.
        recognizedNumbers.clear();
        markedNumbers.clear();
        locationInfo.clear();
        recognizedNumbers.putAll(this.appContext.recognizeStore.getRecognizedNumbers());
        markedNumbers.putAll(this.appContext.markStore.getMarkedNumbers());
        locationInfo.putAll(this.appContext.markStore.getNumberInfos());
    }

    void loadContactsNumber() {
        // Cleared first so numbers removed from contacts since the last load stop being filtered
        // out.
        this.contactNames.clear();
        Cursor cursor = null;
        try {
            Uri uri = ContactsContract.CommonDataKinds.Phone.CONTENT_URI;
            String PHONES_PROJECTION[] = new String[]{
                    ContactsContract.CommonDataKinds.Phone.NUMBER,
                    ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME
            };
            cursor = getContentResolver()
                    .query(uri, PHONES_PROJECTION, null, null, null);
            String rawNumber, fullName, number;
            while (cursor != null && cursor.moveToNext()) {
                rawNumber = cursor.getString(0);
                fullName = cursor.getString(1);
                number = PhoneUtils.trimTelNum(rawNumber);
                // Both values are checked because the map is a ConcurrentHashMap; a contact stored
                // under several raw formats that trim to the same number keeps the name from the
                // last row read.
                if (number != null && fullName != null) {
                    this.contactNames.put(number, fullName);
                } else {
                    Log.e(TAG, "contacts name or number is null,continue");
                }
            }
        } catch (Exception e1) {
            e1.printStackTrace();
        } finally {
            if(cursor != null){
                cursor.close();
            }
        }
        LogUtil.i(TAG, "loadContactsNumber size=" + this.contactNames.size());
    }

    private void bindListeners() {
        this.listView.setOnItemClickListener(new CalllogItemClickListener(this));
        this.backButton.setOnClickListener(new BackClickListener(this));
    }

    private void initViews() {
        listView = (ListView) findViewById(R.id.lv_strange);
        backButton = (ImageButton) findViewById(R.id.bt_topbar_back);
        titleView = (TextView) findViewById(R.id.tv_topbar_title);

        titleView.setText(getString(R.string.title_mark));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * Builds a signed GET request for the flag service and runs it on the pool; FlagQueryTask
     * receives the handler, so results come back as handler messages, not as a return value.
     */
    void queryFlag(String tel, String requestCookie) {
        HttpRequest request = new HttpRequest();
        request.context = getApplicationContext();
        String uid = AppConfig.uid;
        // The signature input joins fixed literal pieces with tel, app name, requestCookie, tel
        // again, api key and uid, in exactly this order; any change to the order or pieces
        // produces a different digest.
        String sig = CipherUtil
                .sha1("<salt-1>"
                        + tel
                        + "<salt-2>"
                        + AppConfig.appName
                        + "<salt-3>"
                        + requestCookie
                        + "<salt-4>"
                        + tel
                        + "<salt-5>"
                        + AppConfig.apiKey + "<salt-6>" + uid + "<salt-7>");
        // Only characters 8 through 39 of the digest (32 characters) go into the sig parameter,
        // and substring throws if the digest is shorter than 40 characters. Only the flag value is
        // URL-encoded; tel, uid, api key and app name are appended as they are.
        request.url = "http://apis.service.example/"
                .concat("flag/")
                .concat("?tel=")
                .concat(tel)
                .concat("&uid=")
                .concat(uid)
                .concat("&apikey=")
                .concat(AppConfig.apiKey)
                .concat("&sig=")
                .concat(sig.substring(8, 40))
                .concat("&app=")
                .concat(AppConfig.appName)
                .concat("&flag=")
                .concat(URLEncoder.encode(requestCookie));
        request.parser = new FlagParser();
        FlagQueryTask task = new FlagQueryTask(this, request, handler);
        ThreadPoolManager.getInstance().execute(task);
    }

    /**
     * Runs the report asynchronously; this method returns before the task runs.
     */
    protected final void sendReport(Incoming incoming, String requestCookie) {
        ReportTask task = new ReportTask(this, incoming, requestCookie);
        ThreadPoolManager.getInstance().execute(task);
    }

    /**
     * mode 1 builds the layout with a text field and cancel and confirm buttons; mode 2 builds the
     * layout with a grid of tags and three option rows. For any other mode, v stays null and no
     * touch listener is attached.
     */
    void showPopup(int mode, final int index, final DailListCalllogBean bean) {
        final View.OnClickListener listener;
        View v = null;
        // One MarkOptionClickListener serves all three rows in mode 2; the Integer tags set below
        // (1, 3 and 5) are how it tells the rows apart.
        listener = new MarkOptionClickListener(this, index, bean);
        if (mode == 1) {
            if (getApplicationContext() == null) {
                return;
            }
            v = View.inflate(getApplicationContext(),
                    R.layout.telcheck_add_sign, null);
            TextView mTelNum = (TextView) v.findViewById(R.id.tv_tel);
            TextView mTelFlag = (TextView) v.findViewById(R.id.tv_flag);
            TextView mTelLoc = (TextView) v.findViewById(R.id.tv_location);
            TextView markView = (TextView) v.findViewById(R.id.tv_mark);
            // The edit field is kept in the inputEdit field rather than a local, so it outlives
            // this call; each mode-1 popup replaces it.
            inputEdit = (EditText) v.findViewById(R.id.et_info);
            Button cancle = (Button) v.findViewById(R.id.bt_cancel);
            Button sign = (Button) v.findViewById(R.id.bt_dial);

            mTelNum.setText(bean.getNumber());
            // The flag line is shown only when a flag type exists; for example, a flag count of 12
            // and a type T give the text "12人标记为T", and otherwise the line is hidden.
            if (bean.getFlag_type() != null && bean.getFlag_type().length() > 0) {
                mTelFlag.setText(bean.getFlag_num() + "人标记为"
                        + bean.getFlag_type());
            } else {
                mTelFlag.setVisibility(View.GONE);
            }
            if (bean.getTelloc() != null && bean.getTelloc().length() > 0) {
                mTelLoc.setText(bean.getTelloc());
            } else {
                mTelLoc.setVisibility(View.GONE);
            }

            cancle.setOnClickListener(new CancelClickListener(this));
            sign.setOnClickListener(new SignClickListener(this, markView, index, bean));
        } else if (mode == 2) {
            if (getApplicationContext() == null) {
                return;
            }
            v = View.inflate(this.getApplicationContext(),
                    R.layout.telcheck_mark, null);
            TextView mTelNum = (TextView) v.findViewById(R.id.tv_tel);
            TextView iTelFlag = (TextView) v.findViewById(R.id.tv_flag);
            TextView mTelLoc = (TextView) v.findViewById(R.id.tv_location);
            TextView markView = (TextView) v.findViewById(R.id.tv_mark);
            RelativeLayout knowShop = (RelativeLayout) v.findViewById(R.id.rl_know_shop);
            RelativeLayout addTag = (RelativeLayout) v.findViewById(R.id.rl_add_to_contact);
            RelativeLayout dismiss = (RelativeLayout) v.findViewById(R.id.rl_cancel);
            mTelNum.setText(bean.getNumber());
            if (bean.getFlag_type() != null && bean.getFlag_type().length() > 0) {
                iTelFlag.setText(bean.getFlag_num() + "人标记为"
                        + bean.getFlag_type());
            } else {
                iTelFlag.setVisibility(View.GONE);
            }
            if (bean.getTelloc() != null && bean.getTelloc().length() > 0) {
                mTelLoc.setText(bean.getTelloc());
            } else {
                mTelLoc.setVisibility(View.GONE);
            }
            dismiss.setOnClickListener(listener);
            dismiss.setTag(Integer.valueOf(1));
            addTag.setOnClickListener(listener);
            addTag.setTag(Integer.valueOf(3));
            knowShop.setOnClickListener(listener);
            knowShop.setTag(Integer.valueOf(5));

            MyGridView gridView = (MyGridView) v.findViewById(R.id.lv_sign);
            // A new MarkAdapter over the shared signItems list is made for each mode-2 popup, so
            // the grid shows whatever signItems holds at this moment.
            signAdapter = new MarkAdapter(getApplicationContext(), signItems);
            gridView.setAdapter(signAdapter);

            gridView.setOnItemClickListener(new SignItemClickListener(this, bean, markView, index));
        }
        if (v != null) {
            v.setOnTouchListener(new PopupTouchListener(this));
        }
        // The PopupWindow is created and configured only once; later calls just swap the content
        // view and show it again.
        if (popupWindow == null) {
            if (getApplicationContext() == null) {
                return;
            }
            this.popupWindow = new PopupWindow(getApplicationContext());
            this.popupWindow.setBackgroundDrawable(new BitmapDrawable());
            this.popupWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
            this.popupWindow.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
            // The popup needs input-method support and resize mode so the soft keyboard can open
            // for the mode-1 edit field without covering it.
            this.popupWindow.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
            this.popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
            this.popupWindow.setFocusable(true);
            this.popupWindow.setTouchable(true);
            this.popupWindow.setOutsideTouchable(false);
        }
        // Anchored to listView only to get a window token; Gravity.CENTER with zero offsets
        // centres it, and MATCH_PARENT makes it fill the window.
        this.popupWindow.setContentView(v);
        this.popupWindow.showAtLocation(this.listView, Gravity.CENTER, 0, 0);
        this.popupWindow.update();
    }

    /**
     * Runs alpha 0.5 to 0.75 to 1 and scale 1.3 to 1.0 to 0.8 on both axes at the same time over
     * 800 ms, so the view fades in while it shrinks below its normal size; MarkAnimatorListener
     * receives the view for the end of the animation.
     */
    void animateView(TextView view) {
        AnimatorSet set = new AnimatorSet();
        set.playTogether(
                ObjectAnimator.ofFloat(view, "alpha", new float[]{0.5f, 0.75f, 1.0f}),
                ObjectAnimator.ofFloat(view, "scaleX", new float[]{1.3f, 1.0f, 0.8f}),
                ObjectAnimator.ofFloat(view, "scaleY", new float[]{1.3f, 1.0f, 0.8f})
        );
        set.addListener(new MarkAnimatorListener(this, view));
        set.setDuration(800L).start();
    }

    /**
     * Back finishes the activity with the back slide animation and consumes the event; every other
     * key goes to the default handling.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode != KeyEvent.KEYCODE_BACK) {
            return super.onKeyDown(keyCode, event);
        }
        this.finish();
        this.overridePendingTransition(R.anim.back_left_in, R.anim.back_right_out);
        return true;
    }

    /**
     * Caches the five row TextViews in the row's tag, so a recycled row is rebound without
     * repeated findViewById lookups.
     */
    final class ViewHolder {
        TextView numberView;
        TextView locationView;
        TextView timeView;
        TextView markView;
        TextView flagView;
    }

    /**
     * Binds DailListCalllogBean items to rows; it reads the list it was given directly, so changes
     * to that list show after notifyDataSetChanged.
     */
    final class CalllogAdapter extends BaseAdapter {
        private LayoutInflater inflater;
        private SimpleDateFormat dateFormat;
        private List items;
        /**
         * One holder field is reused for every row and reassigned at the start of each getView, so
         * it is only meaningful within a single getView call.
         */
        private ViewHolder holder;

        CalllogAdapter(Context context, List list) {
            this.inflater = LayoutInflater.from(context);
            this.items = list;
            // The pattern gives the year, month and day with Chinese unit characters, then 24-hour
            // hours and minutes.
            this.dateFormat = new SimpleDateFormat("yyyy年MM月dd日 HH:mm");
        }

        @Override
        public final int getCount() {
            return this.items.size();
        }

        @Override
        public final Object getItem(int position) {
            return this.items.get(position);
        }

        @Override
        public final long getItemId(int position) {
            // The row position doubles as the item id, so ids are not stable when the list
            // changes.
            return position;
        }

        @Override
        public final View getView(int position, View view, ViewGroup parent) {
            // A null view means no recycled row is available, so a new row is inflated and its
            // holder is stored as the tag; otherwise the holder is read back from the tag.
            if (view == null) {
                view = this.inflater.inflate(R.layout.strangenumber_item, null);
                this.holder = new ViewHolder();
                this.holder.numberView = (TextView) view.findViewById(R.id.tv_shopTel);
                this.holder.locationView = (TextView) view.findViewById(R.id.tv_shopLoc);
                this.holder.timeView = (TextView) view.findViewById(R.id.tv_shopTime);
                this.holder.flagView = (TextView) view.findViewById(R.id.tv_flag);
                this.holder.markView = (TextView) view.findViewById(R.id.tv_mark);
                view.setTag(this.holder);
            } else {
                this.holder = (ViewHolder) view.getTag();
            }
            DailListCalllogBean bean = (DailListCalllogBean) this.items.get(position);
            this.holder.numberView.setText(bean.getNumber());
            // Visibility is set in both branches because rows are recycled; otherwise a row reused
            // from a number with a location would keep showing it.
            if (bean.getTelloc() != null && bean.getTelloc().length() > 0) {
                this.holder.locationView.setVisibility(View.VISIBLE);
                this.holder.locationView.setText(bean.getTelloc());
            } else {
                this.holder.locationView.setVisibility(View.GONE);
            }
            if (bean.getFlag_type() != null && bean.getFlag_type().length() > 0) {
                this.holder.flagView.setVisibility(View.VISIBLE);
                this.holder.flagView.setText(bean.getFlag_num() + "人标记为" + bean.getFlag_type());
            } else {
                this.holder.flagView.setVisibility(View.GONE);
            }
            this.holder.timeView.setText(this.dateFormat.format(bean.getDt()));
            // Only the incoming, outgoing and missed types set a right-hand icon; any other call
            // type leaves whatever icon the view already had.
            if (bean.getType() == CallLog.Calls.INCOMING_TYPE) {
                this.holder.timeView.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.drawable.dial_in), null);
            } else if (bean.getType() == CallLog.Calls.OUTGOING_TYPE) {
                this.holder.timeView.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.drawable.dial_out), null);
            } else if (bean.getType() == CallLog.Calls.MISSED_TYPE) {
                this.holder.timeView.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.drawable.dial_in_no), null);
            }
            // The mark tag is shown only when the bean reports itself as marked, and hidden
            // otherwise for the same recycling reason.
            if (bean.isMarked()) {
                this.holder.markView.setVisibility(View.VISIBLE);
                this.holder.markView.setText(bean.getMarktag());
            } else {
                this.holder.markView.setVisibility(View.GONE);
            }
            return view;
        }
    }
}
