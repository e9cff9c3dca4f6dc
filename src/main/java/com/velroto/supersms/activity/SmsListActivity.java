/*
 * Shows the device's SMS messages as a list, with the messages the smart SMS API classifies as
 * notifications folded into one top row. processLogic starts a worker thread that loads contacts
 * into contactsMap, reads the messages and asks SmartSMSApiImpl for each record's type. That
 * thread moves ordinary records into list_normal, leaves the rest in list_all and posts progress
 * and completion messages to handler. On the main thread, handler rebuilds list_all as the first
 * notice followed by every normal message, sorts it and attaches SmsListAdapter. The adapter and
 * the click listener rely on that shape: when notices exist, row 0 stands for all of them and row
 * n maps to list_normal index n-1.
 */
package com.velroto.supersms.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.ContactsContract;
import android.text.TextUtils;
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
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;
import com.velroto.android.common.BaseActivity;
import com.velroto.android.common.job.AsyncJob;
import com.velroto.android.common.util.Logger;
import com.velroto.android.common.util.SharedPreferencesUtility;
import com.velroto.smartsms.api.impl.SmartSMSApiImpl;
import com.velroto.smartsms.bean.NotificationNumber;
import com.velroto.supersms.biz.SmsContent;
import com.velroto.supersms.d.SmsUtils;
import com.velroto.supersms.entity.CalllogBean;
import com.velroto.yellowpage.entity.SmsInfo;
import com.velroto.supersms.utill.Contants;
import com.velroto.superyellowpage.biz.LogicBizFactory;
import com.velroto.superyellowpage.impl.VelrotoApiFactory;
import com.velroto.superyellowpage.lib.VelrotoResourceMap;
import com.velroto.yuloresms_lib.RoundedImageView;
import com.velroto.superyellowpage.recognition.RecognitionTagApi;
import com.velroto.superyellowpage.utils.Constant;
import com.velroto.superyellowpage.utils.Utils;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The three lists are filled on a worker thread in loadingData and read by the adapter and click
 * listener only after handler messages bring the work back to the main thread.
 */
public class SmsListActivity extends BaseActivity {
	private RelativeLayout rl_loading;
	private TextView tv_loading;
	private TextView tv_progress;
	private ListView listview;
	private DisplayImageOptions options;
	private ImageLoader mImageLoader;
	private SharedPreferencesUtility sp;
	private RecognitionTagApi recognitionTagApi;
	private int ntype;
	public SmartSMSApiImpl velrotoSmsApi;
	/**
	 * Holds every loaded record at first, then only the notification-type ones once the loading
	 * loop ends, and finally the displayed rows: one notice entry, if any, followed by
	 * list_normal.
	 */
	private List<SmsInfo> list_all = new ArrayList<SmsInfo>();
	/**
	 * Records whose type query did not return 1; their display names come from contactsMap.
	 */
	private List<SmsInfo> list_normal = new ArrayList<SmsInfo>();
	/**
	 * Every notification-type record; when non-empty, the adapter and click listener treat row 0
	 * as the grouped notice row.
	 */
	private List<SmsInfo> list_notice = new ArrayList<SmsInfo>();

	/**
	 * Prefix added to any logo value that does not start with "http".
	 */
	public static final String IMAGE_BASE_URI = "http://logo.example/logo/100/";
	private static final String TAG = SmsListActivity.class.getSimpleName();
	final String SMS_URI_ALL = "content://sms/";
	final String SMS_URI_INBOX = "content://sms/inbox";
	final String SMS_URI_SEND = "content://sms/sent";
	final String SMS_URI_DRAFT = "content://sms/draft";
	final String SMS_RECEIVED_ACTION = "android.provider.Telephony.SMS_RECEIVED";
	private boolean flag_first = false;
	/**
	 * Maps a trimmed phone number to its contact; it is rebuilt by loadContactsNumber on the
	 * loading thread and read there while classifying messages.
	 */
	private Map<String, CalllogBean> contactsMap = new ConcurrentHashMap<String, CalllogBean>(128);

	private void loadContactsNumber() {
		// Cleared first so each call rebuilds the map from the current contacts instead of adding
		// to old entries.
		contactsMap.clear();
		// connect to contentprovider of contact
		Cursor cur = null;
		try {
			Uri uri = ContactsContract.CommonDataKinds.Phone.CONTENT_URI;
			// The column order here fixes the indexes 0 to 3 read below.
			String[] projection = new String[]{ContactsContract.CommonDataKinds.Phone.NUMBER, ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME, ContactsContract.CommonDataKinds.Phone.CONTACT_ID, ContactsContract.CommonDataKinds.Phone.LOOKUP_KEY};
			cur = getApplicationContext().getContentResolver().query(uri, projection, null, null, null);
			if (cur != null) {
				while (true && cur != null && cur.moveToNext()) {
					String number = cur.getString(0);
					String name = cur.getString(1);
					String contactId = cur.getString(2);
					String lookupKey = cur.getString(3);
					// Keys are stored in trimmed form, so a later lookup only matches a number
					// given in that same form.
					number = Utils.trimTelNum(number);
					Log.w(TAG, "contacts number=" + number + ",name=" + name);

					// Rows lacking a number or a name never reach the map.
					if (number == null || name == null) {
						Logger.w(TAG, "contacts name or number is null,continue");
						continue;
					}

					CalllogBean cb = new CalllogBean();
					cb.setContactId(contactId);
					cb.setNumber(number);
					cb.setContactName(name);
					cb.setLookupKey(lookupKey);
					// A number listed on more than one contact keeps the row read last.
					contactsMap.put(number, cb);
				}
			}
		} catch (Exception e) {
			// Any query failure is printed and swallowed, leaving the map with whatever rows were
			// added before it.
			e.printStackTrace();
		} finally {
			// Closing in finally releases the cursor on both the normal and the failing path.
			if (cur != null) {
				cur.close();
				cur = null;
			}
		}

		Log.w(TAG, "loadContactsNumber size=" + contactsMap.size());
	}

	private BroadcastReceiver receiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			// Only the SMS received action triggers a reload; other actions are ignored.
			if (intent.getAction().equals("android.provider.Telephony.SMS_RECEIVED")) {
				Logger.w(TAG, "来新短信了******");
				loadingNewSms();
			}
		}
	};

	@Override
	protected int loadActivityLayoutRes() {
		return VelrotoResourceMap.getLayoutId(getApplicationContext(), "sms_activity_smslist");
	}

	@Override
	protected void findViewById() {
		listview = (ListView) findViewById(VelrotoResourceMap.getViewId(getApplicationContext(), "listview_smsinfos"));
		rl_loading = (RelativeLayout) findViewById(VelrotoResourceMap.getViewId(getApplicationContext(), "rl_loading"));
		tv_progress = (TextView) findViewById(VelrotoResourceMap.getViewId(getApplicationContext(), "tv_progress"));
		tv_loading = (TextView) findViewById(VelrotoResourceMap.getViewId(getApplicationContext(), "tv_loading"));
	}

	@Override
	protected void setListener() {
		listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				Intent intent;
				// With notices present, list row 0 is the grouped notice row, so every other
				// position is shifted by one.
				if (list_notice.size() > 0) {
					if (position == 0) {
						intent = new Intent(SmsListActivity.this, NoticeSmsListActivity.class);
						// NoticeSmsListActivity reads the notice list from smart.txt.
						List<com.velroto.supersms.b.SmsInfo> notices = new ArrayList<com.velroto.supersms.b.SmsInfo>();
						// Every notice, not just the one shown in row 0, is converted and saved
						// for the next screen.
						for (SmsInfo notice : list_notice) {
							notices.add(toChatInfo(notice));
						}
						// The file is written before startActivity, so it holds the current
						// notices when NoticeSmsListActivity opens.
						SmsUtils.saveList(notices, new File(getFilesDir().getAbsolutePath(), "smart.txt"));
						startActivity(intent);
					} else {
						intent = new Intent(SmsListActivity.this, ChatActivity.class);
						// For example, position 3 opens list_normal index 2, because row 0 is
						// taken by the notice row.
						intent.putExtra("SmsInfo", toChatInfo(list_normal.get(position - 1)));
						intent.putExtra("SmsNormal", true);
						startActivity(intent);
					}
				} else {
					intent = new Intent(SmsListActivity.this, ChatActivity.class);
					// Without notices, list_all holds just the normal messages, so the position
					// indexes it directly.
					intent.putExtra("SmsInfo", toChatInfo(list_all.get(position)));
					intent.putExtra("SmsNormal", true);
					startActivity(intent);
				}
				// The same slide-in animation is used for whichever screen was started.
				overridePendingTransition(VelrotoResourceMap.getAnimId(getApplicationContext(), "velroto_superyellowpage_push_left_in"), VelrotoResourceMap.getAnimId(getApplicationContext(), "velroto_superyellowpage_push_left_out"));
			}
		});

	}

	/**
	 * ChatActivity and NoticeSmsListActivity read the tab's own SmsInfo, so each record is copied
	 * into one.
	 */
	private static com.velroto.supersms.b.SmsInfo toChatInfo(SmsInfo info) {
		com.velroto.supersms.b.SmsInfo chatInfo = new com.velroto.supersms.b.SmsInfo();
		chatInfo.setThreadId(info.getThread_id());
		chatInfo.setPhoneNumber(info.getPhoneNumber());
		chatInfo.setSmsBody(info.getSmsbody());
		chatInfo.setName(info.getName());
		chatInfo.setDate(info.getDate());
		chatInfo.setMdate(info.getMdate());
		chatInfo.setType(info.getType());
		chatInfo.setTypeCategory(info.getType_category());
		chatInfo.setTypeNotice(info.getType_notice());
		chatInfo.setLogo(info.getLogo());
		return chatInfo;
	}

	private void loadingNewSms() {
		Runnable r = new Runnable() {
			@Override
			public void run() {
				new SmsContent().getSingleSms();

			}
		};
		new Thread(r) {
		}.run();
	}

	@Override
	protected void processLogic(Bundle savedInstanceState) {
		recognitionTagApi = VelrotoApiFactory.createRecognitionTagApi(this);
		sp = LogicBizFactory.init().createSharedPreferencesUtility(getApplicationContext());
		// Loading starts as soon as the activity's logic step runs, after the two helpers above
		// are created.
		loadingData();
	}

	private void loadingData() {
		// In test mode only the overlay appears; the loading text and percentage views are shown
		// only for real data.
		if (!Contants.isTest) {
			String str_loading = getResources().getString(VelrotoResourceMap.getStringId(getApplicationContext(), "str_loading"));
			tv_loading.setVisibility(View.VISIBLE);
			tv_progress.setVisibility(View.VISIBLE);
		}
		rl_loading.setVisibility(View.VISIBLE);

		Runnable r = new Runnable() {
			@Override
			public void run() {
				// Contacts are loaded before the loop because ordinary messages take their display
				// name from contactsMap.
				loadContactsNumber();
				if (Contants.isTest) {
					SmsContent smsc = new SmsContent();
					list_all = smsc.getTestSmsInfo(getApplicationContext());
				} else {
					// Queries the all-messages provider URI rather than the inbox, sent or draft
					// one.
					Uri SMS_INBOX = Uri.parse(SMS_URI_ALL);
					SmsContent smsc = new SmsContent(SmsListActivity.this, SMS_INBOX);
					list_all = smsc.getSmsInfo("");
				}
				if (list_all != null && list_all.size() > 0) {
					for (int i = 0; i < list_all.size(); i++) {
						Logger.w("smsFra", list_all.get(i).getPhoneNumber() + "::::" + list_all.size());
						// A new API object is created for each record, and ntype keeps only the
						// latest record's type.
						velrotoSmsApi = new SmartSMSApiImpl();

						ntype = velrotoSmsApi.querySmsType(list_all.get(i).getPhoneNumber(), list_all.get(i).getSmsbody());
						// report progress as a percentage
						Message progressMessage = Message.obtain();
						// Integer percentage of records processed so far; for example, i = 1 with
						// 4 records gives 2 * 100 / 4 = 50, sent as "50%".
						progressMessage.obj = (i + 1) * 100 / list_all.size() + "%";
						progressMessage.what = 400;
						handler.sendMessage(progressMessage);
						// Type 1 marks a notification-type record, which stays in list_all.
						if (ntype == 1) {
							list_all.get(i).setType_category(1);
							NotificationNumber number = velrotoSmsApi.querySmsInfo(list_all.get(i).getPhoneNumber(), list_all.get(i).getSmsbody());
							// Only types 0 to 127 set type_notice: 64 gives 2, 2 gives 1 and any
							// other gives 0. A null result or a type outside that range leaves
							// type_category at 1 and type_notice untouched.
							if (number != null && number != null && number.getType() > -1 && number.getType() < 128) {
								list_all.get(i).setType_category(1);
								if (number.getType() == 64) {
									list_all.get(i).setType_notice(2);
								} else if (number.getType() == 2) {
									list_all.get(i).setType_notice(1);
								} else {
									list_all.get(i).setType_notice(0);
								}
							}
						} else {
							// 129 marks an ordinary message.
							list_all.get(i).setType_category(129);
							// The lookup uses the raw phone number from the message against keys
							// stored in trimmed form.
							if (contactsMap.get(list_all.get(i).getPhoneNumber()) != null) {
								list_all.get(i).setName(contactsMap.get(list_all.get(i).getPhoneNumber()).getContactName());
								Logger.w(TAG, "设置名字" + list_all.get(i).getName() + contactsMap.get(list_all.get(i).getPhoneNumber()).getContactName());
							}

							list_normal.add(list_all.get(i));
							// Removing shifts the next record into index i, so i-- makes the loop
							// check this index again; removing index 2 of 5 moves the old index 3
							// to 2, which is handled next.
							list_all.remove(i);
							i--;
						}
					}
				} else {
					// An empty or null result hides the overlay at once; message 100 is still sent
					// below.
					handler.sendEmptyMessage(500);
				}
				// Sent after the loop finishes, this hands control to the main-thread handler,
				// which assembles the rows.
				Message message = Message.obtain();
				message.what = 100;
				handler.sendMessage(message);
			}
		};
		Thread t = new Thread(r);
		t.start();
	}

	private void initDisplayOptions() {
		// The same default icon covers loading, an empty URI and a failure, and images are cached
		// in memory and on disk.
		options = new DisplayImageOptions.Builder()
				.showImageOnLoading(VelrotoResourceMap.getDrawableId(getApplicationContext(), "icon_default"))
				.showImageForEmptyUri(VelrotoResourceMap.getDrawableId(getApplicationContext(), "icon_default"))
				.showImageOnFail(VelrotoResourceMap.getDrawableId(getApplicationContext(), "icon_default"))
				.cacheInMemory(true).cacheOnDisk(true)

				.build();
		// ImageLoader.getInstance returns the library's shared loader.
		mImageLoader = ImageLoader.getInstance();
	}

	/**
	 * Renders list_all rows, switching between a notice-group layout for row 0 and per-message
	 * layouts, depending on whether list_notice is empty.
	 */
	class SmsListAdapter extends BaseAdapter {
		String logo;
		private LayoutInflater layoutinflater;

		public SmsListAdapter(Context context) {
			layoutinflater = LayoutInflater.from(context);
			// Each new adapter rebuilds the shared display options and loader reference.
			initDisplayOptions();
		}

		@Override
		public int getCount() {
			// The count includes the single notice row when notices exist.
			return list_all.size();
		}

		@Override
		public Object getItem(int position) {
			return null;
		}

		@Override
		public long getItemId(int position) {
			return 0;
		}

		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {
			final ViewHolder holder;
			View view;
			// Inflated views keep their child lookups in a ViewHolder tag, so recycled rows skip
			// the lookups.
			if (convertView == null) {
				holder = new ViewHolder();
				view = layoutinflater.inflate(VelrotoResourceMap.getLayoutId(getApplicationContext(), "sms_smsitem"), null);
				holder.body = (TextView) view.findViewById(VelrotoResourceMap.getViewId(getApplicationContext(), "iv_smsinfo_content"));
				holder.name = (TextView) view.findViewById(VelrotoResourceMap.getViewId(getApplicationContext(), "iv_smsinfo_name"));
				holder.date = (TextView) view.findViewById(VelrotoResourceMap.getViewId(getApplicationContext(), "iv_smsinfo_date"));
				holder.arrow = (ImageView) view.findViewById(VelrotoResourceMap.getViewId(getApplicationContext(), "iv_more"));
				holder.icon = (RoundedImageView) view.findViewById(VelrotoResourceMap.getViewId(getApplicationContext(), "iv_smsinfo_icon"));
				holder.mark = (TextView) view.findViewById(VelrotoResourceMap.getViewId(getApplicationContext(), "iv_smsinfo_sign"));
				view.setTag(holder);

			} else {
				holder = (ViewHolder) convertView.getTag();
				view = convertView;
			}
			SmsInfo smsInfo = list_all.get(position);
			if (list_notice.size() > 0) {
				if (position == 0) {
					holder.arrow.setVisibility(View.VISIBLE);
					holder.name.setText("通知类");
					holder.icon.setImageResource(VelrotoResourceMap.getDrawableId(getApplicationContext(), "icon_notice"));
					String name;
					// position is 0 here, so this reads the first notice, the same record placed
					// at list_all row 0 during assembly.
					name = list_notice.get(position).getName();
					if (TextUtils.isEmpty(name)) {
						name = list_notice.get(position).getPhoneNumber();
					}
					holder.body.setText(name + "  " + list_notice.get(position).getSmsbody());
					holder.mark.setVisibility(View.INVISIBLE);
					holder.date.setText(list_notice.get(position).getDate());
				} else {
					if (list_normal != null && list_normal.size() > 0) {
						// pos maps the row to list_normal, past the notice row; row 1 reads
						// list_normal index 0.
						final int pos = position - 1;
						// The mark reads the list_all record for this row, while the name, date,
						// logo and body below read list_normal at pos.
						if (smsInfo.getFlag() != null) {
							holder.mark.setVisibility(View.VISIBLE);
							holder.mark.setText(smsInfo.getFlag().getNum() + "人标记为" + smsInfo.getFlag().getType());
						} else {
							holder.mark.setVisibility(View.INVISIBLE);
						}
						holder.arrow.setVisibility(View.INVISIBLE);
						if (list_normal.get(pos).getName() != null) {
							holder.name.setText(list_normal.get(pos).getName());
						} else {
							holder.name.setText(list_normal.get(pos).getPhoneNumber());
						}
						String date;
						date = list_normal.get(pos).getDate();
						if (!TextUtils.isEmpty(date)) {
							holder.date.setText(list_normal.get(pos).getDate());
						}

						logo = list_normal.get(pos).getLogo();

						// A null or empty logo shows the default icon; a relative value such as
						// "x.png" becomes IMAGE_BASE_URI + "x.png".
						if (logo != null && !"".equals(logo)) {
							if (logo.startsWith("http")) {

							} else {
								logo = IMAGE_BASE_URI + logo;
							}

							// Of these callbacks, only the failure one does any work.
							mImageLoader.displayImage(logo, holder.icon, options, new SimpleImageLoadingListener() {
								@Override
								public void onLoadingStarted(String imageUri, View view) {
								}

								@Override
								public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
								}

								@Override
								public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
									// fall back to the locally stored logo
									if (list_normal.get(pos).getId() != null && !"null".equals(logo)) {
										String localLogoUri = "file:///" + Constant.APP_DB_PATH + "logo/" + list_normal.get(pos).getId();
										mImageLoader.displayImage(localLogoUri, holder.icon, options);
									} else {
										holder.icon.setImageResource(VelrotoResourceMap.getDrawableId(getApplicationContext(), "icon_default"));
									}
								}

								@Override
								public void onLoadingCancelled(String imageUri, View view) {
								}
							});
						} else {
							holder.icon.setImageResource(VelrotoResourceMap.getDrawableId(getApplicationContext(), "icon_default"));
						}
						holder.body.setText(list_normal.get(pos).getSmsbody());
					}
				}
			} else {
				if (smsInfo.getFlag() != null) {
					holder.mark.setVisibility(View.VISIBLE);
					holder.mark.setText(smsInfo.getFlag().getNum() + "人标记为" + smsInfo.getFlag().getType());
				} else {
					holder.mark.setVisibility(View.INVISIBLE);
				}
				String name = list_all.get(position).getName();

				// An empty name or the text "0" falls back to the phone number.
				if (TextUtils.isEmpty(name) || "0".equals(list_all.get(position).getName())) {
					name = list_all.get(position).getPhoneNumber();
					holder.name.setText(name);
				}
				logo = list_all.get(position).getLogo();
				if (logo != null && !"".equals(logo)) {
					if (logo.startsWith("http")) {

					} else {
						logo = IMAGE_BASE_URI + logo;
					}

					// This branch has no failure listener, so a failed load shows the options'
					// default icon.
					mImageLoader.displayImage(logo, holder.icon, options);
				} else {
					holder.icon.setImageResource(VelrotoResourceMap.getDrawableId(getApplicationContext(), "icon_default"));
				}

				holder.body.setText(list_all.get(position).getSmsbody());
				holder.date.setText(list_all.get(position).getDate());
			}

			return view;
		}

		class ViewHolder {
			TextView name, body, date;
			TextView mark;
			RoundedImageView icon;
			ImageView arrow;
		}
	}

	/**
	 * Sorts by the text form of getMdate(), largest first: for values "150" (object1) and "200"
	 * (object2), "200".compareTo("150") is positive, so object1 sorts after object2.
	 */
	protected static class MyComparator implements Comparator<SmsInfo> {
		@Override
		public int compare(SmsInfo object1, SmsInfo object2) {
			return String.valueOf(object2.getMdate()).compareTo
					(String.valueOf(object1.getMdate()));
		}
	}

	/**
	 * Message codes: 400 shows the progress text, 500 hides the overlay, and 100 leads to 600
	 * (assemble rows), which leads to 300 (sort and attach the adapter).
	 */
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(android.os.Message msg) {
			switch (msg.what) {
				case 100:
					// Re-posting as 600 makes row assembly run in a later main-thread message.
					handler.sendEmptyMessage(600);
					break;
				case 300:
					rl_loading.setVisibility(View.INVISIBLE);
					// Sorting happens on the main thread just before the new adapter is attached.
					Collections.sort(list_all, new MyComparator());
					listview.setAdapter(new SmsListAdapter(SmsListActivity.this));
					break;
				case 400:
					tv_progress.setText(msg.obj + "");
					break;
				case 500:
					rl_loading.setVisibility(View.INVISIBLE);
					break;
				case 600:
					if (list_all != null && list_all.size() > 0) {
						// At this point list_all holds only notification-type records, which all
						// move into list_notice. For example, 3 notices and 5 normal messages give
						// a 6-row list_all.
						list_notice.addAll(list_all);
						if (list_notice.size() > 0) {

							list_all.clear();
							list_all.add(list_notice.get(0));
							for (int i = 0; i < list_normal.size(); i++) {
								list_all.add(list_normal.get(i));
							}

						}
					} else if (list_all != null) {
						// With no notices, list_all becomes a copy of list_normal's entries.
						list_all.addAll(list_normal);
					}
					// Both lists end up empty only when loading returned nothing, and message 500
					// has already hidden the overlay in that case, so no adapter is attached.
					if (list_all != null && list_all.size() > 0) {
						handler.sendEmptyMessage(300);
					}
					break;
				default:
					break;
			}
		}
	};

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back finishes the activity with the back-slide animation and consumes the key; other
		// keys go to the superclass.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			finish();
			overridePendingTransition(VelrotoResourceMap.getAnimId(getApplicationContext(), "velroto_superyellowpage_back_left_in"), VelrotoResourceMap.getAnimId(getApplicationContext(), "velroto_superyellowpage_back_right_out"));
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}


	@Override
	protected void onEventMainThread(int actionType, AsyncJob rtnJob) {

	}
}
