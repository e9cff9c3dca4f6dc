/*
 * Shows the device call log as a list of numbers that are not saved contacts. Each entry is filled
 * with yellow-page recognition data, and the user can tag a number through popups. onStart calls
 * loadData, which registers a content observer, reads contact numbers on a worker thread and then
 * asks RequestFactory for the call log. onUpdate hands the result to a new thread running
 * resolveCallLogs, which posts message 51 so the main-thread handler copies the entries into the
 * static callLogs list that CallLogAdapter displays. Scrolling to the end starts
 * RecognitionBatchTask batches of 30 from queryOffset, and a successful tag posts message 54,
 * which reloads through refreshUI.
 */
package com.velroto.yellowpage.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.database.ContentObserver;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.CallLog;
import android.provider.ContactsContract;
import android.support.v4.app.ActivityCompat;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AbsListView;
import android.widget.AbsListView.OnScrollListener;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.PopupWindow.OnDismissListener;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.animation.AnimatorSet;
import com.nineoldandroids.animation.ObjectAnimator;
import com.velroto.android.common.pool.ThreadManager;
import com.velroto.android.common.util.Logger;
import com.ta.utdid2.android.utils.StringUtils;
import com.velroto.superyellowpage.CacheManageApi;
import com.velroto.superyellowpage.LocalCacheServiceApi;
import com.velroto.superyellowpage.YellowPageApi;
import com.velroto.superyellowpage.activity.ShopDetailActivity;
import com.velroto.superyellowpage.biz.LogicBizFactory;
import com.velroto.superyellowpage.calllog.request.CallLogListener;
import com.velroto.superyellowpage.calllog.CallLogRequest;
import com.velroto.superyellowpage.calllog.request.CallLogResult;
import com.velroto.superyellowpage.calllog.RequestFactory;
import com.velroto.superyellowpage.impl.VelrotoApiFactory;
import com.velroto.superyellowpage.lib.VelrotoResourceMap;
import com.velroto.superyellowpage.lib.view.materialDesign.ProgressBarCircularIndeterminate;
import com.velroto.superyellowpage.modelbean.CallLogItem;
import com.velroto.superyellowpage.modelbean.DailListCalllogBean;
import com.velroto.superyellowpage.modelbean.RecognitionTelephone;
import com.velroto.superyellowpage.modelbean.Tag;
import com.velroto.smartsms.Identify.offline.TelephoneFlag;
import com.velroto.superyellowpage.modelbean.TelephoneNum;
import com.velroto.superyellowpage.recognition.RecognitionTagApi;
import com.velroto.superyellowpage.recognition.biz.RecognitionBiz;
import com.velroto.superyellowpage.recognition.biz.RecognitionBizFactory;
import com.velroto.superyellowpage.recognition.biz.RecognitionQuery;
import com.velroto.superyellowpage.utils.PermissionUtils;
import com.velroto.yellowpage.R;
import com.velroto.yellowpage.adapter.TagAdapter;
import com.velroto.yellowpage.activity.ShopCorrectionActivity;
import com.velroto.yellowpage.comparator.CallLogBeanComparator;
import com.velroto.yellowpage.http.HttpHelper;
import com.velroto.yellowpage.http.TaskExecutor;
import com.velroto.yellowpage.task2.RecognitionBatchTask;
import com.velroto.yellowpage.util.PhoneUtils;
import com.velroto.yellowpage.util.PrefsStore;
import com.velroto.yellowpage.view.DialSwipeListView;
import com.velroto.superyellowpage.lib.view.MyGridView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Acts as its own scroll listener for paging and its own item click listener. It is also the
 * CallLogListener that RequestFactory reports back to in onUpdate.
 */
public class DialListFragment extends Fragment implements OnScrollListener, OnItemClickListener, CallLogListener {

    /**
     * Set while a mark is being submitted from a popup and cleared by message 72 after the
     * highlight animation. Every popup click and touch handler returns early while it is set, so a
     * second submission can't start on top of the first.
     */
    private boolean busy = false;

    /**
     * Static, so entries outlive a fragment instance and loadData can show them again within
     * WHOLE_TIME. The adapter is built on this same list object, which is why message 51 clears
     * and refills it instead of assigning a new list.
     */
    private static List<DailListCalllogBean> callLogs = new ArrayList<DailListCalllogBean>();
    private List<DailListCalllogBean> pendingList = new ArrayList<>();
    /**
     * Keyed by trimmed number. When resolveCallLogs finds a key that is now a saved contact, it
     * cancels that number's tag through cacheApi and drops the entry.
     */
    private Map<String, DailListCalllogBean> markedCache = new ConcurrentHashMap<String, DailListCalllogBean>(16);
    /**
     * Keyed by trimmed number. resolveCallLogs removes contact numbers from it, and onDestroy
     * clears it and sets it to null.
     */
    private Map<String, DailListCalllogBean> resolvedCache = new ConcurrentHashMap<String, DailListCalllogBean>(32);
    /**
     * Maps a trimmed number to a bean carrying contact name, id and lookup key. A worker thread
     * clears and refills it before each call-log request, so resolveCallLogs checks against
     * current contacts.
     */
    private Map<String, DailListCalllogBean> contactMap = new HashMap<String, DailListCalllogBean>();
    private DialSwipeListView listView;
    private CallLogAdapter adapter;
    private static final Uri contactsUri = ContactsContract.Contacts.CONTENT_URI;
    /**
     * onStart loads only while this is true. Message 51 sets it false; after that, reloads come
     * from the observer, message 54 or cancelTelNumber.
     */
    private boolean firstLoad = true;
    private View footerView;
    private RecognitionBiz recognitionApi;
    private boolean paused = false;
    private RelativeLayout loadingView;
    private YellowPageApi yellowPageApi;
    private CacheManageApi cacheApi;
    private PopupWindow popupWindow;
    EditText editText = null;
    /**
     * Static and refilled by loadTags on the main thread once a worker has read the tags; showPopup
     * dedupes and sorts it in place.
     */
    private static List<Tag> tags = new ArrayList<Tag>();
    private TagAdapter tagAdapter;
    private String markText;
    private InputMethodManager imm;
    private ProgressBarCircularIndeterminate progressBar;
    private LocalCacheServiceApi mLocalCacheServiceApi;

    /**
     * Start index of the next call-log batch fetched in onScroll. loadData resets it to 30 and
     * each batch adds 30. Messages 51 and 511 select row queryOffset minus 30: row 0 right after a
     * full load, row 30 after one batch.
     */
    private int queryOffset;

    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 34:

                    loadData(false);

                    adapter.notifyDataSetChanged();

                    break;
                case 35:
                    adapter.notifyDataSetChanged();
                    break;
                case 72:
                    popupWindow.dismiss();
                    busy = false;
                    break;
                case 51:
                    List<DailListCalllogBean> beans = (List<DailListCalllogBean>) msg.obj;
                    // Clear then addAll keeps the list object the adapter holds. The message
                    // carries the very list resolveCallLogs keeps adding to, so each message
                    // copies whatever that list holds when it is handled.
                    if (callLogs != null) {
                        callLogs.clear();
                        callLogs.addAll(beans);
                        // Stamps the load time that loadData compares with WHOLE_TIME.
                        timestampStore.putLong("DialListFragment", System.currentTimeMillis());
                        firstLoad = false;
                        // Sorting after each copy keeps the shown order fixed by
                        // CallLogBeanComparator, whatever order the worker added entries in.
                        Collections.sort(callLogs, callLogComparator);
                        if (adapter != null) {
                            adapter.setSelectedPosition(queryOffset - UNKNOWN_NUMBER_BATCH_SIZE);
                            adapter.notifyDataSetChanged();
                        }
                        // loadData made the loading view visible, and the first message 51 to
                        // arrive hides it.
                        if (loadingView != null && loadingView.getVisibility() == View.VISIBLE) {
                            loadingView.setVisibility(View.GONE);
                        }
                    }
                    break;
                case 54:
                    refreshUI();
                    break;
                case 401:
                    // Selects the last row without asking the adapter to redraw.
                    adapter.setSelectedPosition(adapter.getCount() - 1);
                    break;
                case 511:
                    // Taken when loadData found a list younger than WHOLE_TIME. It does the same
                    // selection and redraw as 51 but leaves the list and the timestamp untouched.
                    Logger.d("DialListFragment", "Constant.NO_LOAD");
                    if (callLogs != null) {
                        if (adapter != null) {
                            adapter.setSelectedPosition(queryOffset - UNKNOWN_NUMBER_BATCH_SIZE);
                            adapter.notifyDataSetChanged();
                        }
                        if (loadingView != null && loadingView.getVisibility() == View.VISIBLE) {
                            loadingView.setVisibility(View.GONE);
                        }
                    }
                    break;
                default:
                    break;

            }
        }
    };
    private Activity mActivity;
    private CallLogObserver callLogObserver;
    /**
     * Milliseconds a loaded list stays fresh, that is 50 seconds. loadData reuses a non-empty list
     * loaded within this span.
     */
    private static final long WHOLE_TIME = 50000;
    /**
     * Holds the last load time under the key "DialListFragment".
     */
    private PrefsStore timestampStore;
    private CallLogBeanComparator callLogComparator;
    private ArrayList<RecognitionTelephone> recognizedList = null;
    /**
     * Rows per paging batch. It is also the first paging offset, because loadData sets queryOffset
     * to this value.
     */
    private static final int UNKNOWN_NUMBER_BATCH_SIZE = 30;
    /**
     * Latest batch task started by onScroll.
     */
    private RecognitionBatchTask callLogLoader;
    /**
     * Runs loadData(false): there is no permission prompt, and the freshness check still applies.
     */
    private Runnable refreshRunnable = new Runnable() {
        @Override
        public void run() {
            loadData(false);
        }
    };


    /**
     * Runs after onAttach in the fragment lifecycle, so mActivity is already set for these factory
     * calls. The recognition API created here is the one resolveCallLogs queries for each number.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        imm = (InputMethodManager) mActivity.getSystemService(Context.INPUT_METHOD_SERVICE);
        callLogComparator = new CallLogBeanComparator();
        yellowPageApi = VelrotoApiFactory.createYellowPageApi(mActivity);
        cacheApi = VelrotoApiFactory.createCacheManageApi(mActivity);
        recognitionApi = RecognitionBizFactory.create(mActivity);
        super.onCreate(savedInstanceState);
    }

    /**
     * Keeps the activity for later use. Workers check mActivity for null to notice that the
     * fragment has been detached.
     */
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        this.mActivity = activity;
        // Created here only if the call permissions are already granted; otherwise loadData
        // creates it once they are.
        if(mLocalCacheServiceApi == null && PermissionUtils.hasPermissions(PermissionUtils.CALL_PERMISSIONS, getActivity()))
            mLocalCacheServiceApi = VelrotoApiFactory.createLocalCacheServiceApi(mActivity);
    }

    /**
     * Clearing mActivity makes the contact-loading runnable and loadCallLogs return early if they
     * run after detach.
     */
    @Override
    public void onDetach() {
        super.onDetach();
        this.mActivity = null;
    }

    /**
     * Inflates the layout without a parent and sets up the list through initViews.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_dial_list, null);
        initViews(view);
        // Needed by loadData, which runs from onStart after this.
        timestampStore = new PrefsStore(getContext());
        return view;
    }

    /**
     * Only the first start triggers a load, and it includes the permission check. Later starts
     * rely on the observer, tag results and the in-memory list.
     */
    @Override
    public void onStart() {
        if (firstLoad) {
            loadData(true);
        }
        super.onStart();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Clears any selected row so it is not shown selected when the user returns. paused is set
     * only here.
     */
    @Override
    public void onPause() {
        adapter.setSelectedPosition(-1);
        adapter.notifyDataSetChanged();
        paused = true;
        super.onPause();
    }

    /**
     * Reuses or reloads the list. A non-empty list stamped less than WHOLE_TIME ago only goes
     * through message 511: stamped at T, a call at T plus 30000 ms is under 50000 and reuses it,
     * while at T plus 60000 ms a reload starts. A reload needs the call permissions; with
     * isCheckPermission true they are requested, with false and no permission nothing happens.
     * With permission it re-registers the observer, resets paging, shows the loading view and
     * starts the worker chain.
     */
    private void loadData(boolean isCheckPermission) {
        Log.d("DialListFragment", "isCheckPerMission: " + isCheckPermission);
        // A list loaded less than WHOLE_TIME ago is shown again without reloading
        if (callLogs != null && callLogs.size() > 0 && (System.currentTimeMillis() - timestampStore.getLong("DialListFragment", 0L)) < WHOLE_TIME) {
            handler.sendEmptyMessage(511);
            Logger.d("DialListFragment", "loading-------- recogizedList.size() >0");
        } else {
            if (isCheckPermission && !PermissionUtils.hasPermissions(PermissionUtils.CALL_PERMISSIONS, getActivity())) {
                // Request code 200 identifies this permission request. The loading view is hidden
                // because no load starts now.
                ActivityCompat.requestPermissions(getActivity(), PermissionUtils.CALL_PERMISSIONS, 200);
                loadingView.setVisibility(View.GONE);
                Log.d("DialListFragment", "checkPermission: false");
            } else if (PermissionUtils.hasPermissions(PermissionUtils.CALL_PERMISSIONS, getActivity())) {
                // The observer is unregistered before a new one is made, so that repeated loads
                // don't leave several observers each calling refreshUI on one change.
                if (callLogObserver != null) {
                    mActivity.getContentResolver().unregisterContentObserver(callLogObserver);
                }
                // Registered for the call log and, two steps later, for contacts, in both cases
                // with descendants included. A change to either calls refreshUI.
                callLogObserver = new CallLogObserver();
                mActivity.getContentResolver().registerContentObserver(CallLog.Calls.CONTENT_URI, true, callLogObserver);
                // Paging restarts at offset 30 on every full load.
                queryOffset = UNKNOWN_NUMBER_BATCH_SIZE;
                mActivity.getContentResolver().registerContentObserver(contactsUri, true, callLogObserver);
                Logger.d("DialListFragment", "loading-------- ");
                loadingView.setVisibility(View.VISIBLE);
                // Created here when onAttach ran before the permissions were granted.
                if (null == mLocalCacheServiceApi) {
                    mLocalCacheServiceApi = VelrotoApiFactory.createLocalCacheServiceApi(getActivity());
                }
                // contactMap must be filled before resolveCallLogs runs. That is why the call-log
                // request is made from this same worker, after the map is refilled.
                Runnable getContactsNumbers = new Runnable() {
                    @Override
                    public void run() {
                        // Stops if the fragment was detached before the worker ran.
                        if (mActivity == null) return;

                        contactMap.clear();
                        contactMap.putAll(mLocalCacheServiceApi.getContactsNumbers());

                        loadCallLogs();
                    }
                };
                ThreadManager.getInstance().getLongPool().execute(getContactsNumbers);
                // Tags load on their own executor, in parallel with the call log. showPopup uses
                // whatever tags have arrived by then.
                loadTags();
            }
        }
    }



    /**
     * Runs on the long-pool worker after contactMap is filled. It returns without a request when
     * the activity is gone, finishing or has no content resolver. Otherwise RequestFactory reports
     * back through onUpdate on this fragment. Any exception is printed and the load ends there.
     */
    private void loadCallLogs() {
        Log.d("DialListFragment", "come in loadCalllog *****");
        try {
            if (mActivity == null || mActivity.isFinishing()) {
                return;
            }
            if (mActivity.getContentResolver() == null) {
                return;
            }
            Log.d("DialListFragment", "第三种获取通话记录的方式");
            RequestFactory.getInstance(getContext()).requestCallLogs(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Turns raw call-log items into beans on a background thread. Each number is trimmed, and
     * empty ones are skipped. Contact numbers are dropped from the caches and not listed. Other
     * numbers are checked through recognitionApi and, unless flagged, are added and posted to the
     * handler at once. For three unflagged numbers the handler gets message 51 three times,
     * carrying the same list at one, two and three entries.
     */
    private void resolveCallLogs(List<CallLogItem> callList) {

        List<DailListCalllogBean> noFreeCallList = new ArrayList<DailListCalllogBean>();

        for (CallLogItem call : callList) {
            int type = call.getType();
            String numbers = call.getNumber();
            Date datetime = call.getDate();
            Logger.w("DialListFragment", "number:::" + numbers);
            // Trimming can leave the number null or empty, and such items are skipped.
            String number = PhoneUtils.trimTelNum(numbers);
            Logger.w("DialListFragment", "trimTelNum number:::" + number);
            if (null != number && !"".equals(number)) {

                DailListCalllogBean resolveCallLog = new DailListCalllogBean();
                resolveCallLog.setNumber(number);
                resolveCallLog.setDt(datetime);
                resolveCallLog.setType(type);

                // Calls of saved contacts and of marked numbers are not added to the list
                if (contactMap.containsKey(number)) {
                    // A number that is now a contact loses its cached resolution and, if it is in
                    // markedCache, its tag. The bean gets the contact's name, id and lookup key
                    // but is never added to the list.
                    Map<String, DailListCalllogBean> cache = resolvedCache;
                    if (cache != null && cache.containsKey(number)) {
                        cache.remove(number);
                    }
                    if (markedCache.containsKey(number)) {
                        cacheApi.cancelTagTelephoneNumber(number);
                        markedCache.remove(number);
                    }
                    resolveCallLog.setContact(true);
                    resolveCallLog.setContactName(contactMap.get(number).getContactName());
                    resolveCallLog.setContactId(contactMap.get(number).getContactId());
                    resolveCallLog.setLookupKey(contactMap.get(number).getLookupKey());
                } else {
                    // WIFILIMIT is passed as the limit type for this lookup. A null result leaves
                    // the bean unresolved, and it is still listed.
                    RecognitionTelephone telephone = recognitionApi.queryNumberInfo(call, RecognitionTagApi.LimitType.WIFILIMIT);
                    if (null != telephone) {
                        TelephoneFlag flag = telephone.getFlag();
                        // A flag count above zero makes continue skip the number before it is
                        // added, so the marked fields set here never reach the list.
                        if (null != flag && flag.getNum() > 0) {
                            resolveCallLog.setMarked(true);
                            resolveCallLog.setMarktag(flag.getType());
                            continue;
                        } else {
                            // Only a non-empty name counts as a match. In that case the shop
                            // fields are copied and resolved is set, which bindItem uses to pick
                            // the shop layout.
                            if (!TextUtils.isEmpty(telephone.getName())) {
                                resolveCallLog.setQueryName(telephone.getName());

                                resolveCallLog.setResolveId(telephone.getId());
                                resolveCallLog.setTeldesc(telephone.getTel().getTelDesc());
                                resolveCallLog.setTelloc(telephone.getLocation());
                                resolveCallLog.setLogo(telephone.getLogo());
                                resolveCallLog.setLargeImage(telephone.getLargeImage());
                                resolveCallLog.setWebsite(telephone.getWebsite());
                                resolveCallLog.setAddress(telephone.getAddress());
                                resolveCallLog.setSlogan(telephone.getSlogan());
                                resolveCallLog.setResolved(true);
                            }
                        }
                    }
                    noFreeCallList.add(resolveCallLog);

                    // Posting inside the loop makes rows appear one at a time rather than after
                    // the whole pass.
                    Message msg = Message.obtain();
                    msg.what = 51;
                    msg.obj = noFreeCallList;
                    handler.sendMessage(msg);

                    // Saves queryOffset under "queryIndex" each time an entry is added.
                    LogicBizFactory.init().createSharedPreferencesUtility(mActivity).putInt("queryIndex", queryOffset);

                }


            }
        }
        // When nothing was added, one message 51 still goes out, so the handler clears the shown
        // list and hides the loading view.
        if (noFreeCallList.isEmpty()) {
            Message.obtain(handler, 51, noFreeCallList).sendToTarget();
        }
    }

    /**
     * Converts dp to pixels, rounded half up: width times scale times density, plus 0.5, cast
     * down. bindItem passes the button count as width and 80 as scale, so three buttons at density
     * 2.0 give 3 × 80 × 2.0 + 0.5 = 480.5, which becomes 480. It reads getActivity(), so the
     * fragment must be attached.
     */
    public int scaleByDensity(int width, double scale) {
        return (int) (width * scale * getActivity().getResources().getDisplayMetrics().density + 0.5);
    }

    /**
     * Only operator type 10 is handled. An empty list hides the loading view with nothing to
     * resolve, and a null list is ignored. Any other list is resolved on a new thread, whose
     * results reach the views through the handler.
     */
    @Override
    public void onUpdate(final int operatorType, CallLogResult result) {
        Logger.d("DialListFragment", "update:" + operatorType);
        switch (operatorType) {
            case 10:
                final List<CallLogItem> callList = ((CallLogRequest) result).getCallLogs();
                if (null != callList && callList.size() == 0) {
                    loadingView.setVisibility(View.GONE);
                } else if (null != callList) {
                    Logger.d("DialListFragment", "callList size:" + callList.size());
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            resolveCallLogs(callList);
                        }

                    }).start();
                }
                break;

            default:
                break;
        }

    }

    /**
     * Reloads without a permission prompt. It goes through loadData's freshness check, so within
     * 50 seconds of the last load it only shows the list again.
     */
    public void refreshUI() {
        loadData(false);
        Logger.i("client", "refreshUI() loadData();");

    }

    /**
     * Runs before onDetach, so mActivity is still set for unregistering the observer. After that,
     * call-log and contact changes no longer reach this fragment. The caches are cleared and then
     * set to null.
     */
    @Override
    public void onDestroy() {
        Log.d("DialListFragment", "onDestroy:***************");
        resolvedCache.clear();
        resolvedCache = null;
        pendingList.clear();
        pendingList = null;
        if(callLogObserver != null) {
            mActivity.getContentResolver().unregisterContentObserver(callLogObserver);
        }
        super.onDestroy();
    }


    /**
     * The header takes list position 0, which is why onItemClick subtracts one. The footer is the
     * paging spinner, added as not selectable. Neither the header nor the footer can be swiped.
     * The adapter wraps the static callLogs list, and the loading view stays hidden until loadData
     * shows it.
     */
    private void initViews(View view) {
        listView = (DialSwipeListView) view.findViewById(R.id.lv_recognize);
        TextView tvNoContact = (TextView) view.findViewById(R.id.tv_no_recognize);
        listView.setEmptyView(tvNoContact);
        View headerView = View.inflate(getActivity(), R.layout.fragment_dial_list_headerview, null);
        listView.addHeaderView(headerView);
        listView.setHeaderViewCanSwipe(false);
        progressBar = (ProgressBarCircularIndeterminate) view.findViewById(R.id.velroto_superyellowpage_pb);
        footerView = View.inflate(getActivity(), VelrotoResourceMap.getLayoutId(mActivity, "superyellowpage_pull_to_fresh_loading_spinner"), null);
        listView.addFooterView(footerView, null, false);
        listView.setFooterViewCanSwipe(false);
        adapter = new CallLogAdapter(callLogs, mActivity, listView);
        listView.setAdapter(adapter);
        loadingView = (RelativeLayout) view.findViewById(R.id.velroto_superyellowpage_view_loading);
        loadingView.setVisibility(View.GONE);
        listView.setOnItemClickListener(this);
        listView.setOnScrollListener(this);
    }

    /**
     * Position 0 is the header. A row that is neither marked nor resolved opens the contact card
     * if it is a contact, and the mark popup otherwise. A marked or resolved row toggles
     * selection; clicking the selected row again resets it to -1.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (position <= 0) {
            return;
        }
        final DailListCalllogBean bean = callLogs.get(position - 1);
        if (!bean.isMarked() && !bean.isResolved()) {
            if (bean.isContact()) {

                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_VIEW);
                Uri data = ContactsContract.Contacts.getLookupUri(Long.parseLong(bean
                        .getContactId()), bean.getLookupKey());
                intent.setData(data);
                // startActivity throws when no app handles the lookup URI, and a toast is shown
                // instead.
                try {
                    startActivity(intent);
                } catch (Exception e) {
                    Toast.makeText(mActivity, "无法执行该操作", Toast.LENGTH_SHORT).show();
                }

            } else {
                showPopup(2, bean);
            }
        } else {
            if (adapter.getSelectedPosition() != position) {
                adapter.setSelectedPosition(position);
                adapter.notifyDataSetChanged();
            } else {
                adapter.setSelectedPosition(-1);
                adapter.notifyDataSetChanged();
            }

        }
        // Runs after the branches above. So any row with a resolve id also opens the shop detail
        // screen, even after toggling its selection.
        if (bean != null && !StringUtils.isEmpty(bean.getResolveId())) {
            Intent intent = new Intent(getActivity(), ShopDetailActivity.class);
            Bundle mBundle = new Bundle();
            mBundle.putParcelable("shopItem", toRecognitionTelephone(bean).toUnifyToShopItem());
            mBundle.putBoolean("isDialList", true);
            intent.putExtras(mBundle);
            startActivity(intent);
        }

    }

    /**
     * Builds the recognition model that ShopDetailActivity receives through toUnifyToShopItem.
     * Only non-empty bean fields are copied; the rest keep RecognitionTelephone's defaults. A
     * phone number object is made only when the bean has a number, and it carries the description
     * when one is set.
     */
    private RecognitionTelephone toRecognitionTelephone(DailListCalllogBean bean) {
        if (bean == null) {
            return null;
        }
        RecognitionTelephone telephone = new RecognitionTelephone();
        if (!StringUtils.isEmpty(bean.getResolveId())) {
            telephone.setId(bean.getResolveId());
        }
        if (!StringUtils.isEmpty(bean.getNumber())) {
            TelephoneNum telephoneNum = new TelephoneNum();
            if (!StringUtils.isEmpty(bean.getTeldesc())) {
                telephoneNum.setTelDesc(bean.getTeldesc());
            }
            telephoneNum.setTelNum(bean.getNumber());
            telephone.setTel(telephoneNum);
        }
        if (!StringUtils.isEmpty(bean.getAddress())) {
            telephone.setAddress(bean.getAddress());
        }
        if (!StringUtils.isEmpty(bean.getLogo())) {
            telephone.setLogo(bean.getLogo());
        }
        if (!StringUtils.isEmpty(bean.getSlogan())) {
            telephone.setSlogan(bean.getSlogan());
        }
        if (!StringUtils.isEmpty(bean.getLargeImage())) {
            telephone.setLargeImage(bean.getLargeImage());
        }
        if (!StringUtils.isEmpty(bean.getQueryName())) {
            telephone.setName(bean.getQueryName());
        }
        if (bean.getTels() != null && bean.getTels().length > 0) {
            telephone.setOtherTels(bean.getTels());
        }
        return telephone;
    }

    /**
     * Fills the shared popup with one of two layouts: type 1 for typing a custom mark, type 2 for
     * picking a tag or acting on the number. One PopupWindow is reused, so each call replaces its
     * content and dims the activity until dismissal restores it.
     */
    private void showPopup(final int popupType, final DailListCalllogBean bean) {
        View view = null;
        // Handles the type 2 action rows by their view tag. Tag 1 dismisses, 2 replaces the popup
        // with the type 1 layout, and 5 opens the correction screen for this number. Tag 3, set on
        // the add-to-contact row, falls to default.
        android.view.View.OnClickListener listener = new android.view.View.OnClickListener() {
            @Override
            public void onClick(View v) {

                int tag = (Integer) v.getTag();

                if (busy) {
                    return;
                }

                switch (tag) {
                    case 1:
                        popupWindow.dismiss();
                        break;

                    case 2:
                        popupWindow.dismiss();
                        showPopup(1, bean);
                        adapter.notifyDataSetChanged();
                        break;

                    case 5:
                        Intent intent = new Intent(mActivity, ShopCorrectionActivity.class);
                        intent.putExtra("type", 9);
                        intent.putExtra("ref", "detail");
                        intent.putExtra("telnum", bean.getNumber());
                        startActivity(intent);
                        mActivity.overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);

                        // Message 72 closes the popup and clears busy once the correction screen
                        // has been launched.
                        handler.sendEmptyMessage(72);

                        break;

                    default:
                        break;
                }
            }
        };

        if (popupType == 1) {
            view = View.inflate(mActivity, R.layout.telcheck_add_sign, null);
            TextView telnum = (TextView) view.findViewById(R.id.tv_tel);
            final TextView tagNum = (TextView) view.findViewById(R.id.tv_flag);
            final TextView telloc = (TextView) view.findViewById(R.id.tv_location);
            final TextView mark = (TextView) view.findViewById(R.id.tv_mark);

            // Kept in a field so the cancel handler can hide the keyboard through this field's
            // window token.
            editText = (EditText) view.findViewById(R.id.et_info);
            Button bt_cancel = (Button) view.findViewById(R.id.bt_cancel);
            Button bt_subscribe = (Button) view.findViewById(R.id.bt_dial);


            telnum.setText(bean.getNumber());
            // The flag line shows only when a flag type is set, with the flag count in front of
            // it.
            if (bean.getFlag_type() != null && bean.getFlag_type().length() > 0) {
                tagNum.setText(bean.getFlag_num() + "人标记为" + bean.getFlag_type());
            } else {
                tagNum.setVisibility(View.GONE);
            }
            if (bean.getTelloc() != null && bean.getTelloc().length() > 0) {
                telloc.setText(bean.getTelloc());
            } else {
                telloc.setVisibility(View.GONE);
            }
            bt_cancel.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
                    popupWindow.dismiss();
                }
            });
            bt_subscribe.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {

                    if (busy) {
                        return;
                    }
                    // After trimming, empty text only shows a toast. Otherwise busy is set, the
                    // mark label is animated and the tag is saved on a worker thread.
                    markText = editText.getText().toString().trim();
                    if (markText == null || markText.length() <= 0) {
                        Toast.makeText(mActivity, R.string.mark_is_null, Toast.LENGTH_SHORT).show();
                    } else {
                        busy = true;
                        if (mark.getVisibility() != View.GONE) {
                            mark.setVisibility(View.GONE);
                        }
                        animateHighlight(mark);
                        tagTelNumber(bean.getNumber(), markText);
                        imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
                    }
                }
            });
        } else if (popupType == 2) {
            view = View.inflate(mActivity, R.layout.telcheck_mark, null);
            TextView telnum = (TextView) view.findViewById(R.id.tv_tel);
            final TextView mark = (TextView) view.findViewById(R.id.tv_mark);
            RelativeLayout rl_know_shop = (RelativeLayout) view.findViewById(R.id.rl_know_shop);
            RelativeLayout rl_add_to_contact = (RelativeLayout) view.findViewById(R.id.rl_add_to_contact);
            RelativeLayout cancel = (RelativeLayout) view.findViewById(R.id.rl_cancel);
            telnum.setText(bean.getNumber());
            cancel.setOnClickListener(listener);
            cancel.setTag(1);
            rl_add_to_contact.setOnClickListener(listener);
            rl_add_to_contact.setTag(3);
            rl_know_shop.setOnClickListener(listener);
            rl_know_shop.setTag(5);
            MyGridView gv = (MyGridView) view.findViewById(R.id.lv_sign);
            // Duplicates are removed with a HashSet, which relies on Tag's equals and hashCode and
            // loses order. The shared tags list is then rebuilt and sorted by numeric id, so ids
            // "3", "1", "2" end up as 1, 2, 3. An id that is not a number makes parseInt throw.
            HashSet<Tag> set = new HashSet<>();
            for (Tag tag : tags) {
                set.add(tag);
            }
            tags.clear();
            tags.addAll(set);
            Collections.sort(tags, new Comparator() {
                @Override
                public int compare(Object o1, Object o2) {
                    Tag tag1 = (Tag) o1;
                    Tag tag2 = (Tag) o2;
                    return Integer.parseInt(tag1.getId()) - Integer.parseInt(tag2.getId());
                }
            });
            // The grid adapter gets the sorted shared list, so grid positions match indexes into
            // tags.
            tagAdapter = new TagAdapter(mActivity, tags);
            gv.setAdapter(tagAdapter);
            gv.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    if (busy) {
                        return;
                    }
                    // The last tag opens the popup for a custom mark
                    if (position == tags.size() - 1) {
                        popupWindow.dismiss();
                        showPopup(1, bean);
                    } else {
                        // Any other tag is saved at once under its name. busy stays set until
                        // message 72 arrives after the animation.
                        busy = true;
                        if (mark.getVisibility() != View.GONE) {
                            mark.setVisibility(View.GONE);
                        }
                        mark.setText(tags.get(position).getName());
                        animateHighlight(mark);
                        markText = tags.get(position).getName();
                        tagTelNumber(bean.getNumber(), markText);
                    }
                }
            });
        }
        if (null != view) {
            // A touch that reaches the root view closes the popup, unless a mark is being saved.
            // Returning false leaves the event unconsumed.
            view.setOnTouchListener(new OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    if (busy) {
                        return false;
                    }
                    popupWindow.dismiss();
                    return false;
                }
            });
        }
        // Created once per fragment: full screen, and focusable so the edit text can get the
        // keyboard, which resizes the content. Its dismiss listener restores the activity's alpha.
        if (popupWindow == null) {

            popupWindow = new PopupWindow(mActivity);
            popupWindow.setBackgroundDrawable(new BitmapDrawable());
            popupWindow.setWidth(LayoutParams.MATCH_PARENT);
            popupWindow.setHeight(LayoutParams.MATCH_PARENT);
            popupWindow.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
            popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
            popupWindow.setFocusable(true);
            popupWindow.setTouchable(true);
            popupWindow.setOutsideTouchable(false);
            popupWindow.setOnDismissListener(new OnDismissListener() {
                @Override
                public void onDismiss() {
                    setWindowAlpha(1f);
                }
            });
        }
        // Dims the activity behind the popup to 0.7; the dismiss listener sets it back to 1.
        setWindowAlpha(0.7f);
        popupWindow.setContentView(view);
        // loadingView only supplies the window token, and the popup is centered with no offset.
        popupWindow.showAtLocation(loadingView, Gravity.CENTER, 0, 0);
        popupWindow.update();
    }

    /**
     * Values outside 0 to 1 are ignored, so 1.2 or -0.1 returns without a change, while 0.7 dims.
     * The fragment must be attached.
     */
    public void setWindowAlpha(float bgAlpha) {
        if (bgAlpha > 1
                || bgAlpha < 0) {
            return;
        }
        WindowManager.LayoutParams lp = getActivity().getWindow().getAttributes();
        lp.alpha = bgAlpha;
        getActivity().getWindow().setAttributes(lp);
    }

    /**
     * Builds the correction URL from the resolve id and the number, then opens it through
     * yellowPageApi with the left-slide transition.
     */
    protected void openCorrectionWeb(DailListCalllogBean bean) {
        String correctionUrl = yellowPageApi.getCorrectionWebUrl(bean.getResolveId(), bean.getNumber());
        yellowPageApi.startActivityByUrl(mActivity, correctionUrl, null);
        mActivity.overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
    }

    /**
     * Reads every tag on the TaskExecutor thread, then posts the swap to the handler. That keeps
     * changes to the tags list on the main thread, where showPopup reads it.
     */
    private void loadTags() {
        Runnable loadAlltags = new Runnable() {
            @Override
            public void run() {
                final List<Tag> all = cacheApi.getAllTags();
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        tags.clear();
                        tags.addAll(all);
                    }
                });
            }
        };
        TaskExecutor.getInstance().execute(loadAlltags);

    }


    /**
     * Saves the tag on a TaskExecutor thread. Success posts 54, so the list reloads through
     * refreshUI. On failure nothing is posted, and the popup is still closed by message 72 from
     * the animation.
     */
    private void tagTelNumber(final String telnumber, final String tag) {

        TaskExecutor.getInstance().execute(new Runnable() {
            @Override
            public void run() {

                if (VelrotoApiFactory.createRecognitionTagApi(mActivity).tagTelNumber(telnumber, tag)) {
                    handler.sendEmptyMessage(54);
                }
            }
        });
    }

    /**
     * Cancels the tag on the calling thread, then reloads through refreshUI.
     */
    private void cancelTelNumber(String number) {
        cacheApi.cancelTagTelephoneNumber(number);
        refreshUI();
    }

    /**
     * Plays a fade and shrink together over 800 ms: alpha 0.5 to 1, and scale 1.3 to 0.8. The end
     * posts message 72 after another 600 ms, so the popup closes and busy clears about 1.4 seconds
     * after the start.
     */
    private void animateHighlight(final TextView textView) {
        final AnimatorSet animSet = new AnimatorSet();
        animSet.playTogether(ObjectAnimator.ofFloat(textView, "alpha", 0.5f, 0.75f, 1f),
                ObjectAnimator.ofFloat(textView, "scaleX", 1.3f, 1.0f, 0.8f),
                ObjectAnimator.ofFloat(textView, "scaleY", 1.3f, 1.0f, 0.8f));

        animSet.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {
                // Callers set the label GONE before starting, and it becomes visible only when the
                // animation starts.
                textView.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationEnd(Animator animator) {
                handler.sendEmptyMessageDelayed(72, 600);
            }

            @Override
            public void onAnimationCancel(Animator animator) {

            }

            @Override
            public void onAnimationRepeat(Animator animator) {

            }
        });
        animSet.setDuration(800).start();
    }


    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {

    }

    /**
     * Loads the next batch when the last row is on screen. With first visible 10, 8 visible and 18
     * in total, 10 + 8 = 18 reaches the end. If the first row is also visible, the whole list fits
     * on screen, so the footer is hidden and no batch starts.
     */
    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        int lastItem = firstVisibleItem + visibleItemCount;
         if (lastItem == totalItemCount && totalItemCount > 0) {
             if(firstVisibleItem == 0) {
                 footerView.setVisibility(View.GONE);
                 // A negative top padding equal to the footer's height collapses it in the list as
                 // well as hiding it.
                 footerView.setPadding(0, -footerView.getHeight(), 0, 0);
                 return;
             }

             // A batch starts only if a full batch fits within the dial log count and both network
             // and Wi-Fi data are available. With 75 logs, offset 30 gives 60 ≤ 75, so rows 30 to
             // 60 load and the offset becomes 60; then 90 > 75 hides the footer.
             int totalCallLogCounts = mLocalCacheServiceApi.getDialLogCounts();
             if ((queryOffset + UNKNOWN_NUMBER_BATCH_SIZE) <= totalCallLogCounts && HttpHelper.hasNetwork(mActivity) && HttpHelper.isWifiDataEnable(mActivity)) {
                 if (footerView.getVisibility() != View.VISIBLE) {
                     footerView.setVisibility(View.VISIBLE);
                     footerView.setPadding(0, 0, 0, 0);
                 }
                 // The items from queryOffset to queryOffset plus 30 go to the task, which also
                 // gets the handler for its results.
                 List<CallLogItem> unKnownCallLogList = mLocalCacheServiceApi.getCallLogItems(queryOffset, queryOffset + UNKNOWN_NUMBER_BATCH_SIZE);
                 // Each batch gets its own task, so a batch still running keeps its input.
                 callLogLoader = new RecognitionBatchTask(mActivity, handler, unKnownCallLogList);
                 ThreadManager.getInstance().getLongPool().execute(callLogLoader);
                 // Advancing the offset right after starting the task makes the next end-of-list
                 // scroll ask for the following batch.
                 queryOffset += UNKNOWN_NUMBER_BATCH_SIZE;
             } else {
                 footerView.setVisibility(View.GONE);
                 footerView.setPadding(0, -footerView.getHeight(), 0, 0);
             }
         }
    }

    /**
     * Binds the shared call-log list to rows of list_strange_item, each with swipe-out option
     * buttons. It keeps a selected position and a handler that applies a recognition result to one
     * row.
     */
    public class CallLogAdapter extends BaseAdapter {
        private LayoutInflater inflater;
        private List<DailListCalllogBean> items;
        private DialSwipeListView listView;
        private RecognitionQuery itemRecognizer;
        private SimpleDateFormat sdf;
        private Context mContext;
        private HashSet<Integer> shownPositions = new HashSet<Integer>();
        /**
         * -1 means no row is selected. onItemClick and the fragment's handler set this value.
         */
        private int selectedPosition = -1;
        /**
         * Holder of the row most recently set up by getView.
         */
        private ViewHolder holder;
        /**
         * Message 1 carries a RecognitionTelephone in obj and the item position in arg1. The
         * handler copies name, id, logo, location and slogan onto that bean and refreshes its row.
         * A null obj is ignored, and any exception, such as a bad position, is printed.
         */
        private Handler mHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                if (msg.what == 1) {
                    Object obj = msg.obj;
                    if (null == obj) {
                        return;
                    }
                    try {
                        RecognitionTelephone telephoneTag = (RecognitionTelephone) obj;
                        DailListCalllogBean calllogBean = items.get(msg.arg1);
                        calllogBean.setQueryName(telephoneTag.getName());
                        calllogBean.setResolveId(telephoneTag.getId());
                        calllogBean.setLogo(telephoneTag.getLogo());
                        calllogBean.setTelloc(telephoneTag.getLocation());
                        calllogBean.setSlogan(telephoneTag.getSlogan());
                        refreshItem(calllogBean, msg.arg1, listView);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }

        };

        /**
         * items is the same list object that was passed in, so changes to callLogs show after
         * notifyDataSetChanged. Times use a year, month, day and 24-hour minute pattern.
         */
        public CallLogAdapter(List<DailListCalllogBean> callLogs, Context context, DialSwipeListView calllogListView) {
            items = callLogs;
            mContext = context;
            listView = calllogListView;
            sdf = new SimpleDateFormat("yyyy年MM月dd日 HH:mm");
            // Calls getActivity(), so the adapter must be built while the fragment is attached, as
            // it is in initViews.
            inflater = (LayoutInflater) getActivity().getSystemService(
                    Context.LAYOUT_INFLATER_SERVICE);
            itemRecognizer = new RecognitionQuery(context);
        }

        /**
         * Takes the child view at index position among the list's current children. It rebinds
         * that row only if its number text still equals the bean's contact name, query name or
         * number, so a row reused for another entry is left alone. The bean is written back into
         * items before the redraw.
         */
        public synchronized void refreshItem(DailListCalllogBean calllog, int position,
                ListView listView) {
            Log.i("adaptertest", position + "");
            View convertView = listView.getChildAt(position);
            if (convertView.getTag() != null
                    && convertView.getTag() instanceof ViewHolder) {
                ViewHolder holder = (ViewHolder) convertView.getTag();
                String name = holder.numberView.getText().toString();
                if (name.equals(calllog.getContactName())
                        || name.equals(calllog.getQueryName())
                        || name.equals(calllog.getNumber())) {
                    items.set(position, calllog);
                    bindItem(calllog, position, holder);
                    notifyDataSetChanged();
                }
            }
        }



        public void setSelectedPosition(int position) {
            selectedPosition = position;
        }

        public int getSelectedPosition() {
            return selectedPosition;
        }

        @Override
        public int getCount() {
            return items.size();
        }

        @Override
        public Object getItem(int position) {
            return items.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        /**
         * Inflates a row and looks up its views once, keeping them in a ViewHolder tag. A recycled
         * row reuses that holder, and every call rebinds it.
         */
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.list_strange_item, null);
                holder = new ViewHolder();
                holder.leftLayout = convertView.findViewById(R.id.layout_item_left);
                holder.optionsLayout = convertView.findViewById(R.id.ll_options);
                holder.cancelView = (RelativeLayout) convertView.findViewById(R.id.rl_cancel);
                holder.markView = (RelativeLayout) convertView.findViewById(R.id.rl_mark);
                holder.addView = (LinearLayout) convertView.findViewById(R.id.rl_add);
                holder.correctionView = (RelativeLayout) convertView.findViewById(R.id.rl_correction);
                holder.detailView = (RelativeLayout) convertView.findViewById(R.id.rl_detail);
                holder.callInfoLayout = (LinearLayout) convertView.findViewById(R.id.ll_call_info);
                holder.markedView = (TextView) convertView.findViewById(R.id.velroto_yellowpage_shop_detail_item_ismarked);
                holder.callTypeIcon = (ImageView) convertView.findViewById(R.id.velroto_yellowpage_shop_detail_item_calltype);
                holder.dialView = (ImageView) convertView.findViewById(R.id.iv_dial);
                holder.numberView = (TextView) convertView.findViewById(R.id.tv_dial_number);
                holder.descView = (TextView) convertView.findViewById(R.id.tv_desc);
                holder.timeView = (TextView) convertView.findViewById(R.id.tv_time);
                holder.shopNameView = (TextView) convertView.findViewById(R.id.tv_shop_name);

                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            bindItem(items.get(position), position, holder);

            return convertView;
        }

        /**
         * Picks one of three row layouts. Contacts show name, location and number. Entries that
         * are neither resolved nor marked show the number as the title, with the location if any.
         * The rest show a shop with add, detail and correction buttons when a resolve id is set,
         * and otherwise a number with its flag type or mark tag. menuNum counts the swipe buttons
         * the layout offers and sizes the options panel.
         */
        private void bindItem(final DailListCalllogBean calllog,
                int position, ViewHolder holder) {

            if (calllog.isMarked()) {
                holder.markedView.setVisibility(View.VISIBLE);
            } else {
                holder.markedView.setVisibility(View.GONE);
            }
            // Number of swipe menu buttons shown for the item
            int menuNum = 0;
            if (calllog.isContact()) {
                holder.shopNameView.setText(calllog
                        .getContactName());
                // The info row is shown when there is a location or a number.
                if ((null != calllog.getTelloc() && calllog.getTelloc().length() > 0)
                        || null != calllog.getNumber() && calllog.getNumber().length() > 0) {
                    holder.callInfoLayout.setVisibility(View.VISIBLE);
                }
                if (calllog.getTelloc() != null && calllog.getTelloc().length() > 0) {
                    holder.descView.setVisibility(View.VISIBLE);
                    holder.descView.setText(calllog
                            .getTelloc());
                } else {
                    holder.descView.setVisibility(View.GONE);
                    holder.descView.setText("");
                }
                if (calllog.getNumber() != null && calllog.getNumber().length() > 0) {
                    holder.numberView.setVisibility(View.VISIBLE);
                    holder.numberView.setText(calllog
                            .getNumber());
                } else {
                    holder.numberView.setVisibility(View.GONE);
                    holder.numberView.setText("");
                }

            } else {
                if (!calllog.isResolved() && !calllog.isMarked()) {
                    holder.callInfoLayout.setVisibility(View.VISIBLE);
                    // A number equal to the string "2" is titled with a fixed label instead of its
                    // digits.
                    if ("2".equals(calllog.getNumber())) {
                        holder.shopNameView.setText("私人号码");
                    } else {
                        holder.shopNameView.setText(calllog.getNumber());
                    }
                    // A location replaces the number line; without one, the whole info row is
                    // hidden.
                    if (calllog.getTelloc() != null && calllog.getTelloc().length() > 0) {
                        holder.numberView.setVisibility(View.GONE);
                        holder.descView.setVisibility(View.VISIBLE);
                        holder.descView.setText(calllog.getTelloc());
                    } else {
                        holder.callInfoLayout.setVisibility(View.GONE);
                    }
                } else {
                    holder.callInfoLayout.setVisibility(View.VISIBLE);
                    // With no resolve id the row is in mark mode, with the mark button in place of
                    // the detail and correction buttons.
                    if (StringUtils.isEmpty(calllog.getResolveId())) {
                        holder.correctionView.setVisibility(View.GONE);
                        holder.markView.setVisibility(View.VISIBLE);
                        holder.detailView.setVisibility(View.GONE);
                        holder.callInfoLayout.setVisibility(View.VISIBLE);

                        // A flag type goes in the number line, and the number becomes the title.
                        if (calllog.getFlag_type() != null && calllog.getFlag_type().length() > 0) {
                            holder.cancelView.setVisibility(View.GONE);
                            holder.shopNameView.setText(calllog.getNumber());
                            if (calllog.getTelloc() != null && calllog.getTelloc().length() > 0) {
                                holder.descView.setVisibility(View.VISIBLE);
                                holder.descView.setText(calllog.getTelloc());
                            } else {
                                holder.descView.setVisibility(View.GONE);
                                holder.descView.setText("");
                            }
                            holder.numberView.setVisibility(View.VISIBLE);
                            holder.numberView.setText(calllog.getFlag_type());
                        }
                        // A mark tag also shows the cancel button, giving three buttons. Without a
                        // mark tag the panel is sized for two.
                        if (calllog.getMarktag() != null && calllog.getMarktag().length() > 0) {
                            holder.cancelView.setVisibility(View.VISIBLE);
                            holder.callInfoLayout.setVisibility(View.VISIBLE);
                            if (calllog.getQueryName() != null && calllog.getQueryName().length() > 0) {
                                holder.shopNameView.setText(calllog.getQueryName());
                            } else {
                                holder.shopNameView.setText(calllog.getNumber());
                            }
                            if (calllog.getTelloc() != null && calllog.getTelloc().length() > 0) {
                                holder.descView.setVisibility(View.VISIBLE);
                                holder.descView.setText(calllog.getTelloc());
                            } else {
                                holder.descView.setVisibility(View.GONE);
                                holder.descView.setText("");
                            }
                            holder.numberView.setVisibility(View.VISIBLE);
                            holder.numberView.setText("标记为：" + calllog.getMarktag());
                            menuNum = 3;
                        } else {
                            menuNum = 2;
                        }

                    } else {
                        // With a resolve id the row is in shop mode: titled with the recognized
                        // name, and showing the add, detail and correction buttons.
                        if (calllog.getNumber() != null && calllog.getNumber().length() > 0) {
                            holder.numberView.setVisibility(View.VISIBLE);
                            holder.numberView.setText(calllog.getNumber());
                        } else {
                            holder.numberView.setVisibility(View.GONE);
                            holder.numberView.setText("");
                        }
                        holder.shopNameView.setText(calllog.getQueryName());

                        holder.markedView.setVisibility(View.GONE);
                        holder.markView.setVisibility(View.GONE);
                        holder.cancelView.setVisibility(View.GONE);
                        holder.addView.setVisibility(View.VISIBLE);
                        holder.detailView.setVisibility(View.VISIBLE);
                        holder.correctionView.setVisibility(View.VISIBLE);
                        // The description shows unless it is empty or equal to the fixed text it
                        // is compared with.
                        if (calllog.getTeldesc() != null
                                && calllog.getTeldesc().length() > 0
                                && !"电话".equals(calllog.getTeldesc())) {
                            holder.descView.setVisibility(View.VISIBLE);
                            holder.descView.setText(calllog.getTeldesc());

                        } else {
                            holder.descView.setVisibility(View.GONE);
                            holder.descView.setText("");
                        }
                        menuNum = 3;
                    }
                }
            }
            // The width in pixels is menuNum × 80 dp, so two buttons at density 3.0 give 480.5,
            // cast to 480. It is stored on the bean and applied to the options panel. Contact and
            // plain rows keep 0, which leaves the panel zero wide.
            calllog.setLayoutWidth(scaleByDensity(menuNum, 80));
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(scaleByDensity(menuNum, 80), LayoutParams.MATCH_PARENT);
            holder.optionsLayout.setLayoutParams(layoutParams);

            // ACTION_DIAL opens the dialer with the number filled in, without placing the call.
            // Each button first closes the row that is swiped open.
            holder.dialView
                    .setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            listView.closeLastItem();
                            Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + calllog.getNumber()));
                            try {
                                mActivity.startActivity(intent);
                            } catch (Exception e) {
                                Toast.makeText(mActivity, R.string.intent_not_found, Toast.LENGTH_SHORT).show();
                                e.printStackTrace();
                            }
                        }
                    });
            holder.correctionView
                    .setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            listView.closeLastItem();
                            // These listeners capture position and read callLogs at click time, so
                            // they act on whatever entry holds that index then.
                            openCorrectionWeb(callLogs.get(position));
                        }
                    });
            holder.markView
                    .setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            listView.closeLastItem();
                            showPopup(2, callLogs.get(position));
                        }
                    });
            holder.addView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    listView.closeLastItem();
                    // Each setType replaces the one before, so the intent carries only the last
                    // MIME type. The number is added as a work phone.
                    Intent intent = new Intent(Intent.ACTION_INSERT_OR_EDIT);
                    intent.setType("vnd.android.cursor.item/person");
                    intent.setType("vnd.android.cursor.item/contact");
                    intent.setType("vnd.android.cursor.item/raw_contact");
                    intent.putExtra(
                            ContactsContract.Intents.Insert.PHONE,
                            callLogs.get(position).getNumber());
                    intent.putExtra(ContactsContract.Intents.Insert.PHONE_TYPE,
                            ContactsContract.CommonDataKinds.Phone.TYPE_WORK);
                    try {
                        mContext.startActivity(intent);
                    } catch (Exception e) {
                        Toast.makeText(mActivity, R.string.intent_not_found, Toast.LENGTH_SHORT).show();
                        e.printStackTrace();
                    }
                }
            });
            holder.detailView
                    .setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            listView.closeLastItem();
                            Intent intent = new Intent(getActivity(), ShopDetailActivity.class);
                            Bundle mBundle = new Bundle();
                            mBundle.putParcelable("shopItem", toRecognitionTelephone(callLogs.get(position)).toUnifyToShopItem());
                            mBundle.putBoolean("isDialList", true);
                            intent.putExtras(mBundle);
                            startActivity(intent);
                        }
                    });

            // Removes the number's tag and reloads the list.
            holder.cancelView
                    .setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            listView.closeLastItem();
                            cancelTelNumber(callLogs.get(position)
                                    .getNumber());
                            listView.closeLastItem();
                        }
                    });
            int type = calllog.getType();
            // Two spaces follow the formatted time.
            holder.timeView.setText(sdf.format(calllog.getDt()) + "  ");
            // Any other type clears the icon.
            if (type == CallLog.Calls.INCOMING_TYPE) {
                holder.callTypeIcon.setImageResource(R.drawable.yellowpage_dial_incall);
            } else if (type == CallLog.Calls.OUTGOING_TYPE) {
                holder.callTypeIcon.setImageResource(R.drawable.yellowpage_dial_out);
            } else if (type == CallLog.Calls.MISSED_TYPE) {
                holder.callTypeIcon.setImageResource(R.drawable.yellowpage_dial_notcall);
            } else {
                holder.callTypeIcon.setImageDrawable(null);
            }

        }


        /**
         * Row views found once in getView and reused when the row is recycled.
         */
        class ViewHolder {
            View leftLayout;
            View optionsLayout;
            RelativeLayout cancelView;
            RelativeLayout markView;
            LinearLayout addView;
            RelativeLayout correctionView;
            RelativeLayout detailView;
            ImageView dialView;
            TextView numberView;
            TextView descView;
            TextView timeView;
            TextView shopNameView;
            TextView markedView;
            LinearLayout callInfoLayout;
            ImageView callTypeIcon;
        }
    }

    /**
     * The Handler is created on the thread that constructs the observer, which is the main thread
     * in loadData, so onChange is delivered there.
     */
    private class CallLogObserver extends ContentObserver {

        public CallLogObserver() {
            super(new Handler());
        }

        /**
         * Any change under the call log or contacts URI, descendants included, calls refreshUI, so
         * the reload goes through loadData's freshness check.
         */
        @Override
        public void onChange(boolean selfChange) {
            refreshUI();
            Logger.i("client", "通话记录 观察者 MyContentObserver");
            super.onChange(selfChange);
        }

    }
}
