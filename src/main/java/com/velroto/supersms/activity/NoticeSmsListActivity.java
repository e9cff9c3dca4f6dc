/*
 * Shows a list of notice SMS messages loaded from a file in app storage, then adds a name and logo
 * to each entry from a number-recognition query. A background thread loads the list and copies
 * cached names and logos from preferences. It then posts message 200 to the main-thread handler,
 * which builds the list view. It starts a QueryThread only while DialogFlags.isCancelled is false,
 * and that thread sets the flag to true when it finishes. The query thread fills shopItems and the
 * shared smsList, saves newly found names and logos, reports messages newer than the last saved
 * run time, and posts 200 again so the rows repaint. Tapping a row opens ChatActivity with that
 * message and any cached shop item.
 */
package com.velroto.supersms.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.PersistableBundle;
import android.provider.CallLog;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.velroto.analytics.AnalyticsReporter;
import com.velroto.analytics.event.UserLog;
import com.velroto.sdk.smartsms.api.impl.SmartSMSApiImpl;
import com.velroto.android.common.util.Logger;
import com.velroto.supersms.utill.SharedPreferencesUtils;
import com.velroto.supersms.b.SmsInfo;
import com.velroto.supersms.d.DialogFlags;
import com.velroto.supersms.d.SmsUtils;
import com.velroto.superyellowpage.modelbean.CallLogItem;
import com.velroto.superyellowpage.modelbean.RecognitionTelephone;
import com.velroto.superyellowpage.modelbean.ShopItem;
import com.velroto.superyellowpage.utils.ImageUtils;
import com.velroto.superyellowpage.utils.PermissionUtils;
import com.velroto.yuloresms_lib.RoundedImageView;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class NoticeSmsListActivity extends Activity {
    private static final String TAG = NoticeSmsListActivity.class.getSimpleName();
    private RelativeLayout titleLayout;
    private ImageView backButton;
    private ListView listView;
    /**
     * The loading thread replaces this list, and the query thread then changes its entries in
     * place. The adapter is built on the list object present when message 200 first arrives, so
     * later changes appear after notifyDataSetChanged.
     */
    private List<SmsInfo> smsList = new ArrayList<>();
    private SmsAdapter adapter;
    final String SMS_RECEIVED_ACTION = "android.provider.Telephony.SMS_RECEIVED";
    private ImageLoader imageLoader;
    private DisplayImageOptions options;
    /**
     * Reference screen width in pixels that the back icon size is scaled against.
     */
    private double originScale = 1080;
    /**
     * Recognition results keyed by phone number. The query thread writes them, and item clicks
     * read them to pass a shop item to ChatActivity.
     */
    private Map<String, ShopItem> shopItems;
    private SmartSMSApiImpl smartSmsApi;
    private QueryThread queryThread;

    @Override
    public void onCreate(Bundle savedInstanceState, PersistableBundle persistentState) {
        super.onCreate(savedInstanceState, persistentState);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (shopItems == null) {
            shopItems = new HashMap<String, ShopItem>();
        }
        // Layouts, views, dimensions, drawables and animations are all looked up by resource name
        // through VelrotoResourceMap.
        setContentView(com.velroto.superyellowpage.lib.VelrotoResourceMap.getLayoutId(getApplicationContext(), "sms_activity_noticesms"));
        smartSmsApi = new SmartSMSApiImpl(getApplicationContext());
        titleLayout = (RelativeLayout) findViewById(com.velroto.superyellowpage.lib.VelrotoResourceMap.getViewId(getApplicationContext(), "rl_title"));
        listView = (ListView) findViewById(com.velroto.superyellowpage.lib.VelrotoResourceMap.getViewId(getApplicationContext(), "ListView_NoticeSms"));
        backButton = (ImageView) findViewById(com.velroto.superyellowpage.lib.VelrotoResourceMap.getViewId(getApplicationContext(), "bt_topbar_back"));
        float iconSize = getApplication().getResources().getDimension(com.velroto.superyellowpage.lib.VelrotoResourceMap.getDimenId(getApplication(), "velroto_superyellowpage_space_50dp"));
        DisplayMetrics dm = getApplication().getResources().getDisplayMetrics();
        float width = dm.widthPixels;
        float height = dm.heightPixels;
        // In portrait, width is smaller than height, so width % height equals width. On a 1080 by
        // 1920 screen the factor is 1080 / 1080 = 1, and the icon keeps its dimension value.
        iconSize = (float) (iconSize * (width % height / originScale));
        Drawable drawable = getApplication().getResources().getDrawable(com.velroto.superyellowpage.lib.VelrotoResourceMap.getDrawableId(getApplication(), "yelour_superyellowpage_btn_back"));
        drawable = ImageUtils.scaleDrawable(drawable, (int) iconSize, (int) iconSize);
        backButton.setImageDrawable(drawable);
        // Without the required permissions, nothing is loaded here. Request code 100 leads to
        // onRequestPermissionsResult, which loads the list once the permissions are granted.
        if (!PermissionUtils.checkPermission(PermissionUtils.REQUIRED_PERMISSIONS, NoticeSmsListActivity.this)) {
            Logger.d(TAG, "come init checkPermission false");
            ActivityCompat.requestPermissions(NoticeSmsListActivity.this, PermissionUtils.REQUIRED_PERMISSIONS, 100);
        } else {
            loadSmsList();
        }
        // The loader is ready before any row is bound, because message 200 from the loading thread
        // can only be handled on the main thread after onCreate returns.
        initImageLoader();
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(NoticeSmsListActivity.this, ChatActivity.class);
                // With an empty or null list, the chat screen still opens but carries no extras.
                if (smsList != null && smsList.size() > 0) {
                    intent.putExtra("SmsInfo", smsList.get(position));
                    // The shop item exists only once the query thread has recognised this number
                    // in the current screen's lifetime.
                    if (shopItems.get(smsList.get(position).getPhoneNumber()) != null) {
                        intent.putExtra("shopItem", shopItems.get(smsList.get(position).getPhoneNumber()));
                    } else {
                        Logger.w("shop", "shopItem is null");
                    }
                }
                startActivity(intent);
                // Applies the push-left enter and exit animations to the ChatActivity transition.
                overridePendingTransition(com.velroto.superyellowpage.lib.VelrotoResourceMap.getAnimId(getApplicationContext(), "velroto_superyellowpage_push_left_in"),
                        com.velroto.superyellowpage.lib.VelrotoResourceMap.getAnimId(getApplicationContext(), "velroto_superyellowpage_push_left_out"));
            }
        });
    }

    /**
     * Reads the file off the main thread, then hands off to fillContactNames on that same worker
     * thread.
     */
    private void loadSmsList() {
        new Thread() {
            @Override
            public void run() {
                smsList = SmsUtils.loadList(new File(getApplicationContext().getFilesDir().getAbsolutePath(), "smart.txt"));
                if (smsList != null) {
                    Logger.d("zyf_list", smsList.toString());
                    fillContactNames();
                } else {
                    Logger.w("zyf_list", "list is null");
                }
            }
        }.start();

    }

    /**
     * Runs on the loading thread. Names are stored in preferences under the phone number, and
     * logos under the name, which are the same keys cacheShopInfo writes. A number recognised in
     * an earlier run therefore shows its name and logo at once.
     */
    private void fillContactNames() {
        for (int i = 0; i < smsList.size(); i++) {
            smsList.get(i).setName(SharedPreferencesUtils.getString(this, smsList.get(i).getPhoneNumber(), null));
            smsList.get(i).setLogo(SharedPreferencesUtils.getString(this, smsList.get(i).getName(), null));
        }
        // Shows the list with cached data first, before the slower query for each number starts.
        handler.sendEmptyMessage(200);
        startQueryThread();
    }

    private void startQueryThread() {
        // The query thread sets this flag when it finishes, so later loads show only the cached
        // data.
        if (!DialogFlags.isCancelled) {
            queryThread = new QueryThread();
            queryThread.start();
        }
    }

    /**
     * Created on the main thread, so messages sent from the worker threads are handled where
     * touching the ListView is allowed. Message 200 creates the adapter the first time and
     * afterwards only refreshes it.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 200:
                    if (adapter == null) {
                        adapter = new SmsAdapter(NoticeSmsListActivity.this, smsList);
                        listView.setAdapter(adapter);
                    } else {
                        adapter.notifyDataSetChanged();
                    }
                    break;
                // Copies names onto smsList by matching index and rebuilds the adapter. The
                // incoming list must not be longer than smsList.
                case 250:
                    List<RecognitionTelephone> list = (List<RecognitionTelephone>) msg.obj;
                    for (int i = 0; i < list.size(); i++) {
                        smsList.get(i).setName(list.get(i).getName());
                    }
                    adapter = new SmsAdapter(NoticeSmsListActivity.this, smsList);
                    listView.setAdapter(adapter);
                    break;
            }
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (imageLoader != null) {
            imageLoader.clearMemoryCache();
        }
    }

    /**
     * 初始化图片加载器
     */
    private void initImageLoader() {
        // Every image state (loading, empty address, failure) uses icon_default_01, and fetched
        // logos are cached both in memory and on disk.
        options = new DisplayImageOptions.Builder()
                .showImageOnLoading(com.velroto.superyellowpage.lib.VelrotoResourceMap.getDrawableId(getApplicationContext(), "icon_default_01")) // 资源文件中的图片
                .showImageForEmptyUri(com.velroto.superyellowpage.lib.VelrotoResourceMap.getDrawableId(getApplicationContext(), "icon_default_01")) // 资源文件中的图片
                .showImageOnFail(com.velroto.superyellowpage.lib.VelrotoResourceMap.getDrawableId(getApplicationContext(), "icon_default_01")).cacheInMemory(true).cacheOnDisk(true).build(); // 资源文件中的图片

        imageLoader = ImageLoader.getInstance();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Pairs with stop in onStop, letting the shared loader carry on when the screen returns.
        if (imageLoader != null) {
            imageLoader.resume();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (imageLoader != null) {
            imageLoader.stop();
        }
    }

    /**
     * Binds each SmsInfo to a row showing body, name or number, date, and either a fetched logo or
     * a random default icon.
     */
    class SmsAdapter extends BaseAdapter {
        private LayoutInflater inflater;

        public SmsAdapter(Context mContext, List<SmsInfo> list) {
            this.inflater = LayoutInflater.from(mContext);
            this.list = list;
        }

        @Override
        public int getCount() {
            return list.size();
        }


        private List<SmsInfo> list = new ArrayList<SmsInfo>();
        String logo;

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder = null;
            // Recycled rows reuse their ViewHolder, so the child views are looked up only when a
            // row is first inflated.
            if (convertView == null) {
                holder = new ViewHolder();
                convertView = inflater.inflate(com.velroto.superyellowpage.lib.VelrotoResourceMap.getLayoutId(getApplicationContext(), "sms_smsitem"), null);
                holder.contentView = (TextView) convertView.findViewById(com.velroto.superyellowpage.lib.VelrotoResourceMap.getViewId(getApplicationContext(), "iv_smsinfo_content"));
                holder.nameView = (TextView) convertView.findViewById(com.velroto.superyellowpage.lib.VelrotoResourceMap.getViewId(getApplicationContext(), "iv_smsinfo_name"));
                holder.logoView = (RoundedImageView) convertView.findViewById(com.velroto.superyellowpage.lib.VelrotoResourceMap.getViewId(getApplicationContext(), "iv_smsinfo_icon"));
                holder.noMoreLogoView = (RoundedImageView) convertView.findViewById(com.velroto.superyellowpage.lib.VelrotoResourceMap.getViewId(getApplicationContext(), "iv_sms_nomore_info_icon"));
                holder.dateView = (TextView) convertView.findViewById(com.velroto.superyellowpage.lib.VelrotoResourceMap.getViewId(getApplicationContext(), "iv_smsinfo_date"));
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            holder.contentView.setText(list.get(position).getSmsBody());
            // With no recognised or cached name, the phone number is shown in its place.
            if (!TextUtils.isEmpty(list.get(position).getName())) {
                holder.nameView.setText(list.get(position).getName());
            } else {
                holder.nameView.setText(list.get(position).getPhoneNumber());
            }
            if (!TextUtils.isEmpty(list.get(position).getDate())) {
                holder.dateView.setText(list.get(position).getDate());
            }
            logo = list.get(position).getLogo();
            // A non-empty logo shows the network image view. Otherwise the fallback view is shown
            // with a default icon.
            if (logo != null && !"".equals(logo)) {
                holder.logoView.setVisibility(View.VISIBLE);
                holder.noMoreLogoView.setVisibility(View.GONE);
                // Logo values that do not start with http are treated as file names and prefixed
                // with a fixed CDN base address.
                if (!logo.startsWith("http")) {
                    logo = "http://logo-cdn.example/logo/100/" + logo;
                }
                Logger.w("logo", logo);
                imageLoader.displayImage(logo, holder.logoView, options);
            } else {
                holder.logoView.setVisibility(View.GONE);
                holder.noMoreLogoView.setVisibility(View.VISIBLE);
                setRandomDefaultLogo(holder.noMoreLogoView, position);
            }
            return convertView;
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        class ViewHolder {
            TextView contentView;
            TextView nameView;
            RoundedImageView logoView;
            RoundedImageView noMoreLogoView;
            TextView dateView;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back closes the screen with the back animation pair and consumes the key event.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
            overridePendingTransition(com.velroto.superyellowpage.lib.VelrotoResourceMap.getAnimId(getApplicationContext(), "velroto_superyellowpage_back_left_in"),
                    com.velroto.superyellowpage.lib.VelrotoResourceMap.getAnimId(getApplicationContext(), "velroto_superyellowpage_back_right_out"));
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    /**
     * Picks one of three default icons and records the chosen index as the message's status.
     */
    private void setRandomDefaultLogo(RoundedImageView iv, int position) {
        // Math.random() is in [0, 1), so index is 0 to 2. For example, 0.7 * 3 = 2.1 truncates to
        // 2, which selects icon_default_03. A new index is drawn each time the row is bound.
        int index = (int) (Math.random() * 3);
        smsList.get(position).setStatus(index);
        switch (index) {
            case 0:
                iv.setImageResource(com.velroto.superyellowpage.lib.VelrotoResourceMap.getDrawableId(this, "icon_default_01"));
                break;
            case 1:
                iv.setImageResource(com.velroto.superyellowpage.lib.VelrotoResourceMap.getDrawableId(this, "icon_default_02"));
                break;
            case 2:
                iv.setImageResource(com.velroto.superyellowpage.lib.VelrotoResourceMap.getDrawableId(this, "icon_default_03"));
                break;
        }
    }

    /**
     * Fills a missing name or logo from the query result. Preferences are written only when
     * nothing is yet stored for this number.
     */
    private void cacheShopInfo(int position, String shop_logo, String shop_name) {
        if (smsList.get(position).getLogo() == null) {
            smsList.get(position).setLogo(shop_logo);
        }
        if (smsList.get(position).getName() == null) {
            smsList.get(position).setName(shop_name);
        }
        // The first name saved for a number stays in preferences, and later query results for it
        // update only the in-memory entry.
        if (SharedPreferencesUtils.getString(this, smsList.get(position).getPhoneNumber(), null) == null) {
            if (!TextUtils.isEmpty(smsList.get(position).getPhoneNumber()) && !TextUtils.isEmpty(shop_name)) {
                SharedPreferencesUtils.saveString(this, smsList.get(position).getPhoneNumber(), shop_name);
            }
            if (!TextUtils.isEmpty(smsList.get(position).getName()) && !TextUtils.isEmpty(shop_logo)) {
                SharedPreferencesUtils.saveString(this, smsList.get(position).getName(), shop_logo);
            }
        }
    }

    /**
     * Once granted, the list is loaded, which then starts the number query.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        Log.d("mile", "onRequestPermissionsResult");
        if (PermissionUtils.checkPermission(PermissionUtils.REQUIRED_PERMISSIONS, NoticeSmsListActivity.this)) {
            loadSmsList();
        }
    }

    class QueryThread extends Thread {
        /**
         * The end time of the previous query run, defaulting to the current time. On the very
         * first run, messages dated in the past are therefore not reported.
         */
        final Long startTime = SharedPreferencesUtils.getLong(NoticeSmsListActivity.this, "sms_now_time", System.currentTimeMillis());

        @Override
        public void run() {
            // Raised priority so the recognition loop finishes quickly and the repaint follows
            // soon after.
            android.os.Process.setThreadPriority(android.os.Process.THREAD_PRIORITY_URGENT_DISPLAY);
            for (int position = 0; position < smsList.size(); position++) {
                CallLogItem callLogItem = new CallLogItem();
                // A null phone number is queried as an empty string, but shopItems is still keyed
                // by the original value.
                callLogItem.setNumber(smsList.get(position).getPhoneNumber() == null ? "" : smsList.get(position).getPhoneNumber());
                callLogItem.setType(CallLog.Calls.INCOMING_TYPE);
                // Queries the number as an incoming call, passing the message body for
                // recognition.
                RecognitionTelephone ret = smartSmsApi.queryNumberInfo(callLogItem, true, smsList.get(position).getSmsBody());
                if (ret != null) {
                    shopItems.put(smsList.get(position).getPhoneNumber(), ret.toUnifyToShopItem());//缓存新取的shopitem
                    cacheShopInfo(position, ret.getLogo(), ret.getName());
                }
                Logger.w("zyf_time", "olde" + startTime + "now" + smsList.get(position).getMdate());
                // Only messages newer than the last completed run are reported, so each message is
                // counted once across runs.
                if (smsList.get(position).getMdate() > startTime) {
                    UserLog userLog = new UserLog();
                    userLog.setSmsTel(callLogItem.getNumber());
                    AnalyticsReporter.report(userLog);
                }

            }
            // Set before the repaint so any later load on this process skips the query.
            DialogFlags.isCancelled = true;
            handler.sendEmptyMessage(200);
            Logger.w("zyf_time", "olde" + startTime + "now====" + System.currentTimeMillis());
            // Saved after the loop, so the next run compares messages against this run's finish
            // time.
            SharedPreferencesUtils.saveLong(NoticeSmsListActivity.this, "sms_now_time", System.currentTimeMillis());
        }

    }

}
