/*
 * Shows the device's text messages as a list, with messages the SDK classifies as notifications
 * folded into one leading summary row that opens a separate screen. A background thread loads
 * contacts and messages, splits them into normal and notification lists, and hands the finished
 * lists to the handler. The handler swaps the shared static lists and shows either the list or an
 * empty-state text. The adapter reads those static lists directly, so its rows depend on the
 * layout loadData builds: row 0 is the notification summary when notifications exist, and each
 * later row maps to normalSmsList at position minus one. An incoming-SMS broadcast schedules a
 * full reload six seconds later.
 */
package com.velroto.supersms.activity;

import android.app.Activity;
import android.app.Fragment;
import android.content.BroadcastReceiver;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.ContactsContract;
import android.provider.ContactsContract.CommonDataKinds.Phone;
import android.support.v4.app.ActivityCompat;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.velroto.analytics.AnalyticsReporter;
import com.velroto.analytics.constant.DeviceInfo;
import com.velroto.analytics.event.UserLog;
import com.velroto.sdk.smartsms.api.impl.SmartSMSApiImpl;
import com.velroto.sdk.smartsms.bean.NotificationNumber;
import com.velroto.android.common.util.Logger;
import com.velroto.supersms.b.ContactInfo;
import com.velroto.supersms.b.SmsInfo;
import com.velroto.supersms.inbox.SmsLoader;
import com.velroto.supersms.d.DialogFlags;
import com.velroto.supersms.utill.SharedPreferencesUtils;
import com.velroto.supersms.d.SmsUtils;
import com.velroto.superyellowpage.lib.VelrotoResourceMap;
import com.velroto.superyellowpage.lib.view.LoadingDateDefaultView;
import com.velroto.superyellowpage.utils.PermissionUtils;
import com.velroto.superyellowpage.utils.VelrotoUtils;
import com.velroto.yuloresms_lib.ArcProgress;
import com.velroto.yuloresms_lib.RoundedImageView;

import java.io.File;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.ConcurrentHashMap;

public class SmsListFragment extends Fragment implements View.OnClickListener {

	private View view;
	private ListView listView;
	private TextView noSmsText;
	private ArcProgress progressView;
	private SmsListAdapter adapter;
	private Activity mActivity;
	private LoadingDateDefaultView loadingView;
	private SmsReceiver smsReceiver;
	/**
	 * Static, so these lists outlive a fragment instance and are shared by every instance;
	 * loadData(false) reuses them when smsList is already filled. The loader thread builds fresh
	 * lists, and publishLists swaps these references on the handler's thread.
	 */
	private static List<SmsInfo> normalSmsList = new ArrayList<SmsInfo>();
	/**
	 * The rows the adapter shows. With notifications present it holds the first notification
	 * followed by all normal messages; without them it holds only the normal messages.
	 */
	private static List<SmsInfo> smsList = new ArrayList<SmsInfo>();
	/**
	 * Messages classified as notifications, in loader order; also saved to smart.txt when the list
	 * becomes ready.
	 */
	private static List<SmsInfo> noticeSmsList = new ArrayList<SmsInfo>();

	public SmartSMSApiImpl smsApi;
	private DisplayImageOptions options;
	private ImageLoader imageLoader ;
	private int smsType;
	/**
	 * loadData queries uriAll when DialogFlags.isConfirmed is false.
	 */
	final String uriAll = "content://sms/";
	final String uriInbox = "content://sms/inbox";
	final String uriSent = "content://sms/sent";
	final String uriDraft = "content://sms/draft";
	/**
	 * Set in seconds on each full load, unlike the sms_now_time preference, which is stored in
	 * milliseconds.
	 */
	private Long nowTime;
	private boolean smsLoading = false;
	/**
	 * Row-count threshold used throughout; it is 0 here, so "more than minCount" means non-empty.
	 */
	private int minCount = 0;

	/**
	 * Handler message codes. MSG_LIST_READY also serves as the request code for the permission
	 * request in init.
	 */
	private final int MSG_LIST_READY = 300;
	public final int MSG_NO_SMS = 500;
	private final int MSG_ADAPTER_SET = 700;
	private final int MSG_RELOAD_DELAY = 1000;

	/**
	 * Set once resolveNumberTypes has tagged the notification list it was given.
	 */
	private boolean numberTypesResolved = false;
	/**
	 * Phone contacts keyed by normalized number. loadContacts fills the map on the loader thread
	 * while getView reads it on the UI thread, which a concurrent map allows. Initial capacity is
	 * 128.
	 */
	private Map<String, ContactInfo> contactsByNumber = new ConcurrentHashMap<String, ContactInfo>(
			128);

	/**
	 * mActivity must be set here because onCreate registers the SMS receiver on it and onDestroy
	 * unregisters from it; onAttach runs before onCreate.
	 */
	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		mActivity = activity;
	}

	/**
	 * Only logs; fresh data arrives through the SMS receiver or an explicit loadData call.
	 */
	@Override
	public void onResume() {
		super.onResume();
		Log.w("SmsListAll", "listall is nothing");
	}

	/**
	 * init looks up views inside the root built by onCreateView, which has already run by this
	 * callback.
	 */
	@Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        init();
    }

	/**
	 * Registration uses mActivity from onAttach. smsApi is created here and used by the loader
	 * thread for classification and by resolveNumberTypes.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		registerSmsReceiver();
		smsApi = new SmartSMSApiImpl(getActivity());
	}

    /**
     * The layout id is resolved by name at runtime through VelrotoResourceMap. The root is kept in
     * the view field that init searches.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        view= LayoutInflater.from(getActivity()).inflate(VelrotoResourceMap.getLayoutId(mActivity,"sms_activity_smslist"), null);
        return view;
    }

    /**
     * Hides the root view whenever menu visibility is off and shows it when on. Before
     * onCreateView the view is null, and only the flag is passed on.
     */
    @Override
    public void setMenuVisibility(boolean menuVisible) {
        super.setMenuVisibility(menuVisible);
        if (this.getView() != null)
            this.getView()
                    .setVisibility(menuVisible ? View.VISIBLE : View.GONE);
    }
	
	/**
	 * Binds views and the click listener, then loads data only if PermissionUtils.hasPermissions
	 * reports the permissions granted. Otherwise it requests them and immediately shows the empty
	 * state through MSG_NO_SMS, with no load started here.
	 */
	private void init() {
		listView = (ListView) view.findViewById(VelrotoResourceMap.getViewId(getActivity(),"listview_smsinfos"));
		noSmsText = (TextView) view.findViewById(VelrotoResourceMap.getViewId(getActivity(),"no_sms_text"));
		loadingView = (LoadingDateDefaultView) view.findViewById(VelrotoResourceMap.getViewId(getActivity(),"velroto_superyellowpage_view_loading"));
		progressView = (ArcProgress) view.findViewById(VelrotoResourceMap.getViewId(getActivity(),"progress"));
		setListener();

		Log.d("SmsListFragment", "come init");
		if (!PermissionUtils.hasPermissions(PermissionUtils.PERMISSIONS,
                getActivity())) {
			Log.d("SmsListFragment", "come init checkPermission false");
			ActivityCompat.requestPermissions(getActivity(),
					PermissionUtils.PERMISSIONS, MSG_LIST_READY);
			handler.sendEmptyMessage(MSG_NO_SMS);
		} else {
			Log.d("SmsListFragment", "come init checkPermission true");
			loadData(false);
		}

	}

	/**
	 * Row mapping must match the layout loadData builds. Example: with notices [B] and normals [A,
	 * C], the rows are B, A, C, and tapping row 2 opens C as normalSmsList.get(1).
	 */
	private void setListener() {
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				Intent intent;
				if (noticeSmsList.size() > minCount) {
					// Row 0 is the notification summary whenever any notification exists.
					if (position == 0) {
						intent = new Intent(getActivity(),
								NoticeSmsListActivity.class);
						UserLog userLog = new UserLog();
						userLog.setSms("sms_count");
						// The device id is attached only to the first tap's report, made before
						// the isUpload flag is stored as true; later reports carry only the event.
						if (!SharedPreferencesUtils.getBoolean(getActivity(), "isUpload", false)) {
							userLog.setSmsDid(DeviceInfo.device_id);
						}
						SharedPreferencesUtils.saveBoolean(getActivity(), "isUpload", true);
						AnalyticsReporter.report(userLog);
						startActivity(intent);
					} else {
						intent = new Intent(getActivity(), ChatActivity.class);
						intent.putExtra("SmsInfo",
								normalSmsList.get(position - 1));
						intent.putExtra("SmsNormal", true);
						startActivity(intent);
					}

				} else {
					// Without notifications, smsList holds the normal messages at the same
					// positions as the rows.
					intent = new Intent(getActivity(), ChatActivity.class);
					intent.putExtra("SmsInfo", smsList
							.get(position));
					intent.putExtra("SmsNormal", true);
					startActivity(intent);
				}

			}
		});
	}

	/**
	 * With reload false and data already in smsList, only re-shows the existing list. Otherwise it
	 * empties the shared lists and refreshes the adapter so no stale rows show during the load. It
	 * then starts the loader thread, which ends by calling publishLists.
	 */
	public void loadData(Boolean reload) {
		Log.d("SmsListFragment",
				"come in loadingData smsIsLoading :" + smsLoading);
		if (reload == false && smsList != null && smsList.size() > 0) {
			// 已有数据, 直接显示界面
			handler.sendEmptyMessage(MSG_LIST_READY);
			return;
		}
		if (smsList != null) {
			smsList.clear();
		}
		if (normalSmsList != null) {
			normalSmsList.clear();
		}
		if (noticeSmsList != null) {
			noticeSmsList.clear();
		}
		if (adapter != null) {
			adapter.notifyDataSetChanged();
		}
		// The loading view is shown only for a first load; reloads triggered by new messages leave
		// the list area as it is.
		if (!reload) {
			loadingView.setVisibility(View.VISIBLE);
		} else {
			Log.w("SmsListFragment", "有新短信重新加载数据");
		}
		nowTime = System.currentTimeMillis() / 1000;
		// The first-load time is stored once, in milliseconds, and only while the preference is
		// still 0.
		if (getActivity() != null
				&& SharedPreferencesUtils.getLong(getActivity(), "sms_now_time", 0l) == 0) {
			SharedPreferencesUtils.saveLong(getActivity(), "sms_now_time",
					System.currentTimeMillis());
		}

		Log.w("SmsListFragment", "new thread");
		
		// 读取联系人和短信, 并区分通知类短信
		new Thread(new Runnable() {
			@Override
			public void run() {
				// This load works on its own lists, which shadow the shared ones, and hands them
				// to the UI thread only when complete.
				List<SmsInfo> smsList = null;
				List<SmsInfo> normalSmsList = new ArrayList<SmsInfo>();
				List<SmsInfo> noticeSmsList = new ArrayList<SmsInfo>();
				int smsType;
				// Contacts are loaded first so getView can match numbers as soon as the lists are
				// published.
				loadContacts();
				// The loader is chosen by DialogFlags.isConfirmed. On the other path, if the
				// activity is gone, smsList stays null and the empty state is published.
				if (DialogFlags.isConfirmed) {
					SmsLoader smsLoader = new SmsLoader();
					smsList = smsLoader.loadSmsList(getActivity());
				} else {
					Uri smsUri = Uri.parse(uriAll);
					if(getActivity() != null)
						smsList = new SmsLoader(getActivity(),
							smsUri).queryMessages("");
				}
				// Each message is classified by smsApi.querySmsType from its number and body.
				if (smsList != null && smsList.size() > minCount) {
					for (int i = 0; i < smsList.size(); i++) {
						// smsApi 解析
						smsType = smsApi.querySmsType(
								smsList.get(i).getPhoneNumber(), smsList
										.get(i).getSmsBody());
						// Messages from this exact number are tagged category 1 and kept in
						// smsList, so they land among the notifications whatever querySmsType
						// returned.
						if (smsList.get(i).getPhoneNumber()!=null &&smsList.get(i).
								getPhoneNumber().equals("13800138000")) {
							smsList.get(i).setTypeCategory(1);
						} else {
							// Type 0 marks a normal message: it is tagged 129, moved to
							// normalSmsList and removed from smsList. Decrementing i keeps the
							// element that slides into slot i from being skipped. Example: [A
							// normal, B notice, C normal] ends as smsList [B] and normals [A, C].
							if (smsType == 0) {
								smsList.get(i).setTypeCategory(129);
								normalSmsList.add(smsList.get(i));

								// 从列表中移除普通短信
								if (smsList.size() >= i) {
									smsList.remove(i);
									i--;
								}

							}
						}

					}
					// The notification messages, in loader order.
					noticeSmsList.addAll(smsList);
					
					// The shown list becomes the first notification followed by every normal
					// message, so row 0 is the summary row; for the example above it is [B, A, C].
					// Number types are resolved on this thread before publishing.
					if (noticeSmsList.size() > minCount) {
						smsList.clear();
						smsList.add(noticeSmsList.get(minCount));
						smsList.addAll(normalSmsList);
						resolveNumberTypes(noticeSmsList);
					} else {
						// No notification messages: the normal messages are shown directly.
						smsList.addAll(normalSmsList);
					}
					// The local lists replace the shared ones only inside publishLists, on the
					// handler's thread.
					publishLists(smsList, normalSmsList, noticeSmsList, MSG_LIST_READY);
				} else {
					// Reached when the loader returned null or an empty list.
					publishLists(smsList, normalSmsList, noticeSmsList, MSG_NO_SMS);
				}

			}
		}).start();

	}
	
	/**
	 * Each call creates its own Timer that fires after 6000 ms and posts loadData(true) to the
	 * handler, so the reload itself starts on the handler's thread. Several messages arriving
	 * close together each schedule a separate reload.
	 */
	private void scheduleReload(){
    	Timer timer = new Timer();
		timer.schedule(new TimerTask() {
			@Override
			public void run() {
				handler.post(new Runnable() {
					@Override
					public void run() {
						loadData(true);
					}
				});
			}
		}, 1000 * 6);
	}


	/**
	 * Works on the shared static notification list, not a freshly loaded one.
	 */
	public void resolveNumberTypes() {
		resolveNumberTypes(noticeSmsList);
	}

	/**
	 * Every entry gets category 1. When the SDK returns number info with a type from 0 to 127,
	 * typeNotice is set from it: 64 gives 2, 2 gives 1, 65 gives 3, and any other type in range
	 * gives 0. Entries with no number, no info, or a type outside that range keep their previous
	 * typeNotice.
	 */
	private void resolveNumberTypes(List<SmsInfo> noticeSmsList) {
		for (int i = 0; i < noticeSmsList.size(); i++) {
			noticeSmsList.get(i).setTypeCategory(1);
			String phoneNumber = noticeSmsList.get(i).getPhoneNumber();
			NotificationNumber notificationNumber = null;
			if (phoneNumber != null) {
				notificationNumber = smsApi.querySmsInfo(phoneNumber);
			}
			if (notificationNumber != null) {
				if (notificationNumber.getType() > -1
						&& notificationNumber.getType() < 128) {
					noticeSmsList.get(i).setTypeCategory(1);
					Logger.w("Fragment",noticeSmsList.get(i).getName()+"******"+ notificationNumber.getType());
					if (notificationNumber.getType() == 64) {
						noticeSmsList.get(i).setTypeNotice(2);
					} else if (notificationNumber.getType() == 2) {
						noticeSmsList.get(i).setTypeNotice(1);
					} else if (notificationNumber.getType() == 65) {
						noticeSmsList.get(i).setTypeNotice(3);
					} else {
						noticeSmsList.get(i).setTypeNotice(0);
					}
				}
			}
		}
		numberTypesResolved = true;
	}

	/**
	 * Posting keeps every write to the static lists, and the adapter refresh, on the handler's
	 * thread. The order is: swap the references, notify the adapter, then queue what
	 * (MSG_LIST_READY or MSG_NO_SMS), which is handled after this runnable.
	 */
	private void publishLists(final List<SmsInfo> shown,
			final List<SmsInfo> normals, final List<SmsInfo> notices,
			final int what) {
		handler.post(new Runnable() {
			@Override
			public void run() {
				smsList = shown;
				normalSmsList = normals;
				noticeSmsList = notices;
				if (adapter != null) {
					adapter.notifyDataSetChanged();
				}
				handler.sendEmptyMessage(what);
			}
		});
	}

	@Override
	public void onClick(View v) {
	}

	/*
	 * 自定义适配器
	 */
	class SmsListAdapter extends BaseAdapter {

		private LayoutInflater inflater;
		/**
		 * logo and contactId are scratch fields overwritten during getView. logo holds a contact
		 * photo id in one branch and an image name or URL in the other.
		 */
		String logo;
		private String contactId;

		/**
		 * Building an adapter also rebuilds the fragment's image display options; the handler
		 * creates a new adapter each time the list becomes ready and non-empty.
		 */
		public SmsListAdapter(Context context) {
			this.inflater = LayoutInflater.from(context);
			initImageOptions();
		}

		/**
		 * The row count follows smsList, the same list the click handler and getView index.
		 */
		@Override
		public int getCount() {
			return smsList != null ? smsList.size() : 0;
		}

		/**
		 * getView and the click handler read the static lists by position instead of going through
		 * getItem.
		 */
		@Override
		public Object getItem(int position) {
			return null;
		}

		@Override
		public long getItemId(int position) {
			return 0;
		}

		/**
		 * Draws three kinds of row. The notification summary sits at row 0. Normal rows read
		 * normalSmsList at position minus one and are matched against contacts. When no
		 * notifications exist, rows are read straight from smsList and show a network logo or a
		 * default avatar.
		 */
		@Override
		public View getView(final int position, View convertView,
				ViewGroup parent) {
			final ContentResolver cr = getActivity().getContentResolver();
			View view;
			ViewHolder viewHolder;
			// Views are looked up once per inflated row and cached in a ViewHolder kept in the
			// tag; recycled rows reuse it.
			if (convertView == null) {
				viewHolder = new ViewHolder();
				view = inflater.inflate(VelrotoResourceMap.getLayoutId(getActivity(),"sms_smsitem"), null);
				viewHolder.contentView = (TextView) view.findViewById(VelrotoResourceMap.getViewId(getActivity(),"iv_smsinfo_content"));
				viewHolder.nameView = (TextView) view.findViewById(VelrotoResourceMap.getViewId(getActivity(),"iv_smsinfo_name"));
				viewHolder.dateView = (TextView) view.findViewById(VelrotoResourceMap.getViewId(getActivity(),"iv_smsinfo_date"));
				viewHolder.moreView = (ImageView) view.findViewById(VelrotoResourceMap.getViewId(getActivity(),"iv_more"));
				viewHolder.avatarView = (RoundedImageView) view.findViewById(VelrotoResourceMap.getViewId(getActivity(),"iv_smsinfo_icon"));
				viewHolder.defaultAvatarView = (RoundedImageView) view.findViewById(VelrotoResourceMap.getViewId(getActivity(),"iv_sms_nomore_info_icon"));
				viewHolder.signView = (TextView) view.findViewById(VelrotoResourceMap.getViewId(getActivity(),"iv_smsinfo_sign"));
				view.setTag(viewHolder);
			} else {
				viewHolder = (ViewHolder) convertView.getTag();
				view = convertView;
			}
			final SmsInfo temp = smsList.get(position);
			viewHolder.avatarView.setVisibility(View.VISIBLE);


			// If any notification is present, smsList[0] is the first notification, so row 0 is
			// drawn as the summary.
			if (noticeSmsList.size() > 0) {
				if (position == 0) {
					viewHolder.moreView.setVisibility(View.VISIBLE);
					viewHolder.nameView.setText("通知类");
					viewHolder.avatarView
							.setImageResource(VelrotoResourceMap.getDrawableId(getActivity(),"icon_notice"));
					final SmsInfo firstNotice = noticeSmsList.get(position);
					String name = firstNotice.getName();
					// Shows the sender's name, falling back to the number when the name is empty.
					if (TextUtils.isEmpty(name)) {
						name = firstNotice.getPhoneNumber();
					}
					viewHolder.contentView.setText(name + "  "
							+ firstNotice.getSmsBody());
					viewHolder.signView.setVisibility(View.INVISIBLE);
					viewHolder.dateView.setText(firstNotice.getDate());
				} else {
					if (normalSmsList != null && normalSmsList.size() > 0) {
						if (temp.getFlag() != null) {
							viewHolder.signView.setVisibility(View.VISIBLE);
							viewHolder.signView.setText(temp.getFlag().getNum()
									+ "人标记为" + temp.getFlag().getType());
						}else{
							viewHolder.signView.setVisibility(View.INVISIBLE);
						}
						// Rows after the summary map one lower into normalSmsList: row 1 is
						// normalSmsList[0].
						final int j = position - 1;
						viewHolder.moreView.setVisibility(View.INVISIBLE);
						if (!TextUtils.isEmpty(normalSmsList.get(j).getDate())) {
							viewHolder.dateView.setText(normalSmsList.get(j)
									.getDate());
						}
						final String phoneNumber = normalSmsList.get(j)
								.getPhoneNumber();
						if (phoneNumber != null) {

							// Strips a leading 86, with an optional plus, so the number can match
							// contact keys; for example, +86123456789 becomes 123456789.
							String number = phoneNumber.replaceAll(
									"^\\+{0,1}86", "");
							Logger.w("content", number);
							if (contactsByNumber.containsKey(number)) {
								logo = contactsByNumber.get(number).getPhotoId();
								contactId = contactsByNumber.get(number)
										.getContactId();
								// A photo id above 0 means the contact has a photo. The photo is
								// read through the contacts provider and decoded on this thread,
								// and the contact id is stored as the message's logo.
								if (logo != null && Long.parseLong(logo) > 0) {
									
									Uri uri = ContentUris.withAppendedId(
											ContactsContract.Contacts.CONTENT_URI,
											Long.parseLong(contactId));
									InputStream pic = ContactsContract.Contacts
											.openContactPhotoInputStream(cr,
													uri);
									Bitmap bitmap = BitmapFactory
											.decodeStream(pic);
									viewHolder.avatarView
											.setImageBitmap(bitmap);
									normalSmsList.get(j).setLogo(contactId);
								} else {
									// 随机给图片
									if (position > 0) {
										setDefaultAvatar(viewHolder.avatarView,
												position);
									}
								}
								viewHolder.nameView
										.setText(contactsByNumber
												.get(number)
												.getContactName());
								// The contact name is written back into the shared message object
								// as well as shown.
								normalSmsList.get(j).setName(
										contactsByNumber.get(number)
												.getContactName());
							} else {
								if (position > 0) {
									setDefaultAvatar(viewHolder.avatarView,
											position);
								}
								viewHolder.nameView.setText(normalSmsList.get(
										j).getPhoneNumber());
							}
						}
						viewHolder.contentView.setText(normalSmsList.get(j)
								.getSmsBody());
					}
				}
			} else {
				// No notifications: rows come straight from smsList.
				if (temp.getFlag() != null) {
					viewHolder.signView.setVisibility(View.VISIBLE);
					viewHolder.signView.setText(temp.getFlag().getNum() + "人标记为"
							+ temp.getFlag().getType());
				} else {
					viewHolder.signView.setVisibility(View.INVISIBLE);
				}
				// The number is shown when the name is empty or the string "0"; otherwise this
				// branch does not set the name view.
				if (TextUtils.isEmpty(smsList.get(position).getName()) || "0".equals(smsList.get(position).getName())) {
					viewHolder.nameView.setText(smsList.get(position)
							.getPhoneNumber());
				}
				// A non-empty logo that does not start with http is treated as a file name under a
				// fixed image base URL and loaded asynchronously with the shared options. Without
				// a logo, the default avatar view replaces the image view.
				logo = smsList.get(position).getLogo();
				if (logo != null && !"".equals(logo)) {
					viewHolder.avatarView.setVisibility(View.VISIBLE);
					viewHolder.defaultAvatarView.setVisibility(View.GONE);
					if (!logo.startsWith("http")) {
						logo = "http://images.example/logo/100/" + logo;
					}
					imageLoader.displayImage(logo, viewHolder.avatarView,
							options);
				} else {
					viewHolder.avatarView.setVisibility(View.GONE);
					viewHolder.defaultAvatarView.setVisibility(View.VISIBLE);
					// Row 0 is passed as 1 so that setDefaultAvatar records the pick on
					// normalSmsList[0] instead of skipping it.
					if (position > 0) {
						setDefaultAvatar(viewHolder.defaultAvatarView, position);
					} else {
						setDefaultAvatar(viewHolder.defaultAvatarView, 1);
					}
				}
				viewHolder.contentView.setText(smsList.get(position).getSmsBody());
				viewHolder.dateView.setText(smsList.get(position).getDate());
			}
			return view;
		}

		/**
		 * Picks one of three default icons at random: Math.random() * 3 truncates to 0, 1 or 2, so
		 * 0.72 gives 2.16, index 2 and icon_default_03. For a position above 0, the index is
		 * stored on normalSmsList[position - 1]. The pick is redrawn on every bind, so a recycled
		 * row can show a different icon.
		 */
		private void setDefaultAvatar(RoundedImageView imageView, int position) {
			int index = (int) (Math.random() * 3);
			if (position > 0) {
				normalSmsList.get(position - 1).setDefaultAvatarIndex(index);
			}
			switch (index) {
			case 0:
				imageView.setImageResource(VelrotoResourceMap.getDrawableId(getActivity(), "icon_default_01"));
				break;
			case 1:
				imageView.setImageResource(VelrotoResourceMap.getDrawableId(getActivity(), "icon_default_02"));
				break;
			case 2:
				imageView.setImageResource(VelrotoResourceMap.getDrawableId(getActivity(), "icon_default_03"));
				break;
			}

		}

		class ViewHolder {
			TextView contentView;
			TextView nameView;
			TextView dateView;
			RoundedImageView avatarView;
			RoundedImageView defaultAvatarView;
			TextView signView;
			ImageView moreView;

		}

	}

	/**
	 * The same default icon is used while loading, for an empty URI and on failure; images are
	 * cached in memory and on disk. ImageLoader.getInstance returns the library's shared instance.
	 */
	private void initImageOptions() {
		options = new DisplayImageOptions.Builder().showImageOnLoading(VelrotoResourceMap.getDrawableId(getActivity(),"icon_default_01"))
				.showImageForEmptyUri(VelrotoResourceMap.getDrawableId(getActivity(),"icon_default_01"))
				.showImageOnFail(VelrotoResourceMap.getDrawableId(getActivity(),"icon_default_01")).cacheInMemory(true).cacheOnDisk(true)
				.build();
		imageLoader = ImageLoader.getInstance();
	}

	// 通过一个hashMap保存联系人
	private void loadContacts() {
		Logger.w("come", "contacts number going");

		// Rebuilds the map from scratch on each load. Rows with a null number or name are skipped,
		// and numbers are normalized by VelrotoUtils.trimTelNum. A later row with the same
		// normalized number replaces the earlier one.
		contactsByNumber.clear();
		Cursor cursor = null;
		try {
			Uri uri = Phone.CONTENT_URI;
			// The projection order fixes the column indices read below: 0 number, 1 name, 2
			// contact id, 3 lookup key, 4 photo id.
			cursor = getActivity().getContentResolver().query(
					uri,
					new String[] { Phone.NUMBER, Phone.DISPLAY_NAME,
							Phone.CONTACT_ID, Phone.LOOKUP_KEY,
							Phone.PHOTO_ID }, null, null,
					null);
			if (cursor != null) {
				while (null != cursor && cursor.moveToNext()) {
					String number = cursor.getString(0);
					final String name = cursor.getString(1);
					String contactId = cursor.getString(2);
					String lookupKey = cursor.getString(3);
					String photoId = cursor.getString(4);
					number = VelrotoUtils.trimTelNum(number);
					Logger.w("content", "contacts number=" + number + ",name="
							+ name);
					if (number != null && name != null) {
						ContactInfo contactInfo = new ContactInfo();
						contactInfo.setContactId(contactId);
						contactInfo.setNumber(number);
						contactInfo.setContactName(name);
						contactInfo.setLookupKey(lookupKey);
						contactInfo.setPhotoId(photoId);
						contactsByNumber.put(number, contactInfo);
					}
				}
			}
		} catch (Exception e) {
			// Any exception is printed and swallowed, leaving the map with whatever rows were read
			// before it; the cursor is still closed in finally.
			e.printStackTrace();
		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}
	}

	/**
	 * Called from onCreate. The receiver is registered on the activity, so it keeps receiving
	 * until onDestroy unregisters it.
	 */
	private void registerSmsReceiver() {
		IntentFilter filter = new IntentFilter(
				"android.provider.Telephony.SMS_RECEIVED");
		smsReceiver = new SmsReceiver();
		mActivity.registerReceiver(smsReceiver, filter);
	}

	class SmsReceiver extends BroadcastReceiver {
		@Override
		public void onReceive(Context context, Intent intent) {
			// Each incoming-SMS broadcast starts a thread that schedules the delayed reload.
			if (intent.getAction().equals(
					"android.provider.Telephony.SMS_RECEIVED")) {
				new Thread(new Runnable() {
					@Override
					public void run() {
						scheduleReload();
					}
				}).start();
			}
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		Log.d("SmsListFragment", "onDestroy");
		// Unregisters from the same activity the receiver was registered on.
		if (smsReceiver != null) {
			mActivity.unregisterReceiver(smsReceiver);
		}
	}

	/**
	 * Every case touches views, so messages must run on the UI thread. A Handler built with no
	 * arguments binds to the looper of the thread that creates the fragment.
	 */
	public Handler handler = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			// The loading view is hidden only for a non-empty list. A new adapter is built and
			// attached each time the list is non-empty and the fragment is attached.
			case MSG_LIST_READY:
				Log.w("SMSFragment", "list.size()" + smsList.size());
				if (smsList != null && smsList.size() > minCount) {
					loadingView.setVisibility(View.INVISIBLE);
				}
				listView.setVisibility(View.VISIBLE);
				if (smsList != null && smsList.size() > minCount
						&& getActivity() != null) {
					adapter = new SmsListAdapter(getActivity());
					listView.setAdapter(adapter);
				}
				
				// The notification list is written to smart.txt in the app's files directory on a
				// separate thread, after the swap, so the file holds the latest loaded
				// notifications.
				if (noticeSmsList != null) {
					new Thread() {
						public void run() {
							if (getActivity() != null) {
								SmsUtils.saveList(
										noticeSmsList,
										new File(getActivity()
												.getFilesDir()
												.getAbsolutePath(),
												"smart.txt"));
							} else {
								Log.w("zyf_list", "getActivity is no");

							}
						}
					}.start();
				}
				break;
			case MSG_NO_SMS:
				// The help text appears only when the list is empty; in either case the loading
				// view and the list are hidden.
				if (smsList == null || smsList.size() == minCount) {
					Log.w("come", "no sms come in");
					noSmsText.setVisibility(View.VISIBLE);
					noSmsText.setText("暂未找到您的短信，可能您没有短信或没有在设置中打开短信权限 \n（可选）操作指南：\n1、点击【设置】进入【授权管理】\n2、在应用管理中找到并进入“号码助手”\n3、点击读取通话记录，后台弹出界面，显示悬浮窗等所需权限并选择【允许】");
				}
				loadingView.setVisibility(View.INVISIBLE);
				listView.setVisibility(View.INVISIBLE);
				break;
			// Replaces smsList with the list in msg.obj and reattaches the existing adapter, if
			// there is one, so it redraws from the new list.
			case MSG_ADAPTER_SET:
				smsList = (List<SmsInfo>) msg.obj;
				if (adapter != null && getActivity() != null) {
					listView.setAdapter(adapter);
				}
				break;
			}
		}
	};
}
