/*
 * Shows the details of one phone number from a call log entry. The screen has a header with name,
 * logo, description and number, a list of earlier calls with that number, and rows to call, send a
 * text, open a shop page, mark the number, or add or edit a contact. onCreateView fills the header
 * according to callType, and onResume then replaces it with the address book's name and photo when
 * the number belongs to a contact. Lookups and the mark request run as tasks on the
 * ThreadPoolManager pool, and results come back through DetailHandler on the main looper as
 * message codes 45, 46 and 47 or as the HTTP task's codes. The call popup and the mark popup share
 * one PopupWindow and swap its content view each time one of them opens.
 */
package com.velroto.yellowpage.fragment;

import android.app.Activity;
import android.app.Fragment;
import android.app.FragmentManager;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.provider.CallLog;
import android.provider.ContactsContract;
import android.provider.ContactsContract.CommonDataKinds.Phone;
import android.provider.ContactsContract.PhoneLookup;
import android.text.Html;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.velroto.yellowpage.R;
import com.velroto.yellowpage.ShopDetailActivity;
import com.velroto.superyellowpage.lib.view.MyGridView;
import com.velroto.yellowpage.adapter.MarkAdapter;
import com.velroto.yellowpage.app.MyApplication;
import com.velroto.yellowpage.parser.ResponseParser;
import com.velroto.yellowpage.entity.CallLogBean;
import com.velroto.yellowpage.entity.CallLogDetail;
import com.velroto.yellowpage.entity.Incoming;
import com.velroto.yellowpage.http.HttpRequest;
import com.velroto.yellowpage.http.HttpRequestTask;
import com.velroto.yellowpage.util.AppConfig;
import com.velroto.yellowpage.util.CipherUtil;
import com.velroto.yellowpage.util.CommonUtil;
import com.velroto.yellowpage.util.ImageLoadListener;
import com.velroto.yellowpage.util.ImageUtil;
import com.velroto.yellowpage.util.LogUtil;
import com.velroto.yellowpage.util.ResourceUtil;
import com.velroto.yellowpage.util.ThreadPoolManager;

import org.json.JSONObject;

import java.io.InputStream;
import java.net.URLEncoder;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * The fragment is itself the click listener for the header's action rows and back button, and
 * onClick dispatches on the clicked view's id.
 */
public class DialDetailFragment extends Fragment implements View.OnClickListener{
    /**
     * Application object, cast in onCreate; its markStore and numberCache are used by the header
     * code and by DetailHandler.
     */
    MyApplication app;
	/**
	 * Header mode read by onCreateView and updateViews: cases 1, 3 and 4 each fill the header
	 * differently, and any other value leaves the inflated layout as it is. onResume skips the
	 * contact lookup only when this is 1.
	 */
	private int callType;
	/**
	 * Staging list; message 47 copies its contents into flagTypes, but only while flagTypes is
	 * still empty.
	 */
	List pendingList = new ArrayList();
	/**
	 * Mark types for the mark popup's grid; the list is handed to a new MarkAdapter each time that
	 * popup opens.
	 */
	List flagTypes = new ArrayList();
	private ImageButton backButton;
	private RelativeLayout callLayout;
	private RelativeLayout reportLayout;
	private RelativeLayout shopLayout;
	private RelativeLayout smsLayout;
	private TextView titleView;
	TextView descView;
	private TextView numberView;
	private RelativeLayout addContactLayout;
	private RelativeLayout editContactLayout;
	ImageView logoView;
	TextView nameView;
	TextView markView;
	PopupWindow popupWindow;
	ListView listView;
	/**
	 * Created in onCreate with the pattern yyyy-MM-dd HH:mm. loadCallLogs formats call dates with
	 * it and formatCallTime parses with it, so both rely on this one pattern.
	 */
	SimpleDateFormat dateFormat;
	/**
	 * Entry being shown. It has to come from the two-argument constructor before onCreateView and
	 * onResume run, because they read it without a null check; case 4 replaces it with whatever
	 * markStore.fillMarkInfo returns.
	 */
	CallLogBean callLog;
	/**
	 * Registered in onCreate and unregistered in onDestroy.
	 */
	private CallLogObserver callLogObserver;
	/**
	 * Rows for the call list; loadCallLogs clears and refills it, and message 45 makes the list
	 * redraw from it.
	 */
	List callLogDetails = new ArrayList();
	/**
	 * Text that message 46 writes into nameView.
	 */
	String label;
	/**
	 * Value that message 46 passes to numberCache.onContactFound.
	 */
	String subtitle;
	private MarkAdapter flagAdapter;
	/**
	 * Callback handed to ImageUtil.loadImage whenever the logo is loaded from a URL.
	 */
	private ImageLoadListener logoLoadListener= new LogoLoadListener(this);
	/**
	 * Set to the number passed to the most recent requestMarkFlag call.
	 */
	String currentNumber;
	RelativeLayout rootLayout;
	static final String TAG = DialDetailFragment.class.getSimpleName();
	/**
	 * Bound to the main looper, so handleMessage runs on the UI thread whichever thread sends to
	 * it.
	 */
	Handler handler = new DetailHandler(this);
	/**
	 * Created lazily by message 45 and installed once as listView's adapter.
	 */
	DetailHelper detailHelper;
	/**
	 * Leaves callLog null and callType 0.
	 */
	public DialDetailFragment(){
		
	}
	
	/**
	 * Takes the entry to show and the header mode before the fragment is attached.
	 */
	public DialDetailFragment(CallLogBean callLog, int type){
		this.callLog = callLog;
		this.callType = type;
		LogUtil.i(TAG, "constructor");
	}

	
	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Queues a CallLogTask as soon as the fragment is created, before onCreateView has bound
		// any view; DetailHandler's guard drops messages that arrive while listView is still null.
		CallLogTask calllogtask = new CallLogTask(this);
		ThreadPoolManager.getInstance().execute(calllogtask);
		callLogObserver = new CallLogObserver(this);
		// The true flag means changes under descendant URIs of the filter URI also reach the
		// observer.
		getActivity().getContentResolver().registerContentObserver(CallLog.Calls.CONTENT_FILTER_URI, true, callLogObserver);
		dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
   	 app = (MyApplication)getActivity().getApplication();
	}

	@Override
	public void onDestroy() {
		// Unregisters only while attached, because the content resolver is obtained from the
		// activity.
		if(callLogObserver != null && getActivity() != null)
			getActivity().getContentResolver().unregisterContentObserver(callLogObserver);
		super.onDestroy();
	}

	/**
	 * Queues an IncomingLookupTask with the incoming record, email and note, and returns as soon
	 * as the task is queued.
	 */
	protected final void loadIncomingDetail(Incoming incoming, String email,
			String noteText) {
		IncomingLookupTask task = new IncomingLookupTask(this,incoming, email, noteText);
		ThreadPoolManager.getInstance().execute(task);
		
	}
	/**
	 * Queues another CallLogTask, the same work onCreate starts.
	 */
	private void loadDetails(){
		//读取通话记录
		CallLogTask calllogtask = new CallLogTask(this);
		ThreadPoolManager.getInstance().execute(calllogtask);
		
	 	
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Inflated with a null parent, so the root of dial_detail gets no layout params from a
		// container.
		View view = inflater.inflate(R.layout.dial_detail, null);
        rootLayout = (RelativeLayout)view.findViewById(R.id.root_layout);  

		logoView = (ImageView) view.findViewById(R.id.photo);
		nameView = (TextView) view.findViewById(R.id.name);
		markView = (TextView) view.findViewById(R.id.view_10001);
		numberView = (TextView) view.findViewById(R.id.number);
		descView = (TextView) view.findViewById(R.id.desc);
		titleView = (TextView) view.findViewById(R.id.titleView);
		listView = (ListView)view.findViewById(R.id.list);
		callLayout = (RelativeLayout)view.findViewById(R.id.layout1);
		reportLayout = (RelativeLayout)view.findViewById(R.id.layout3);
		shopLayout = (RelativeLayout)view.findViewById(R.id.layout2);
		smsLayout = (RelativeLayout)view.findViewById(R.id.layout4);
		backButton = (ImageButton)view.findViewById(R.id.backButton);
		addContactLayout = (RelativeLayout) view.findViewById(R.id.insert_layout);
		editContactLayout = (RelativeLayout) view.findViewById(R.id.edit_layout);
		LogUtil.i(TAG, "type="+callType);
		// Case 1 shows a logo, a rank mark, the queried name and the description, and hides the
		// report and contact rows. Cases 3 and 4 use the location as the name, show the mark count
		// and hide the shop row; case 4 first merges stored mark info and also shows the mark tag
		// and icon.
		switch(callType){
		case 1:
			String imgurl = callLog.getLogo();

			
			// A null URL, an empty URL or the literal text "null" after trimming counts as no
			// logo. The cache file path is the cache directory plus the md5 of the URL.
			if(imgurl != null && imgurl.length() > 0 && !"null".equals(imgurl.trim())){
				String imagePath = ImageUtil.getCacheImgPath(getActivity()).concat(ImageUtil.md5(imgurl));
				LogUtil.i("HotlineFragment", "imagePath:"+imagePath);
				logoView.setTag(imagePath);		
				Bitmap bitmap = ImageUtil.loadImage(imagePath,  imgurl, logoLoadListener);
				// When no bitmap is available yet, rank 1 gets the certified drawable and any
				// other non-zero rank gets the other drawable; rank 0 keeps the layout's image.
				if( bitmap == null){
					if(callLog.getTelrank() != 0){
						if(callLog.getTelrank() == 1)
							logoView.setImageResource(R.drawable.old2_rank_certified);
						else
							logoView.setImageResource(R.drawable.btn_send_input);
					}
				} else
					logoView.setImageBitmap(bitmap);
				
			}else{
				if(callLog.getTelrank() != 0){
					LogUtil.i("HotlineFragment", "2");
					if(callLog.getTelrank() == 1)
						logoView.setImageResource(R.drawable.old2_rank_certified);
					else
						logoView.setImageResource(R.drawable.btn_send_input);
				}
			}
			// Rank 1 sets the certified text without touching visibility, while other non-zero
			// ranks also make markView visible.
			if(callLog.getTelrank() != 0){
				if(callLog.getTelrank() == 1)
					markView.setText("认证");
				else{
					markView.setVisibility(View.VISIBLE);
					markView.setText("识别");
				}
			}
			nameView.setText(callLog.getQueryName());
			// A description that is exactly 电话 ("phone") is not shown, so descView keeps its
			// layout text.
			if(callLog.getTeldesc() != null && !"电话".equals(callLog.getTeldesc()))
				descView.setText(callLog.getTeldesc());
			numberView.setText(callLog.getNumber());
			
			reportLayout.setVisibility(View.GONE);
			addContactLayout.setVisibility(View.GONE);
			editContactLayout.setVisibility(View.GONE);
			
			break;
		case 3:
			if(callLog.getTelloc() != null && callLog.getTelloc().length() > 0)
				nameView.setText(callLog.getTelloc());
			if(callLog.getFlag_type() != null && callLog.getFlag_type().length() > 0)
				descView.setText(callLog.getFlag_num()+"人标记为"+callLog.getFlag_type());
			numberView.setText(callLog.getNumber());
			shopLayout.setVisibility(View.GONE);
			
			break;
		case 4:
			// Must run before the reads below, because they take the mark fields from the entry
			// that fillMarkInfo returns.
			callLog = app.markStore.fillMarkInfo(callLog);
			 LogUtil.e(TAG, "type=4 flag_type="+callLog.getFlag_type()+",num="+callLog.getFlag_num());
			if(callLog.getTelloc() != null && callLog.getTelloc().length() > 0)
				nameView.setText(callLog.getTelloc());
			if(callLog.getFlag_type() != null && callLog.getFlag_type().length() > 0)
				descView.setText(callLog.getFlag_num()+"人标记为"+callLog.getFlag_type());
			markView.setText(callLog.getMarktag());
			if(callLog.getMarkicon() != null)
				logoView.setImageResource(ResourceUtil.getDrawableId(getActivity(), callLog.getMarkicon()));
			numberView.setText(callLog.getNumber());
			shopLayout.setVisibility(View.GONE);
			break;
		default:
			break;
		}
		// Runs after the switch so that rootLayout, which loadContactInfo makes visible, is
		// already bound.
		loadContactInfo();
		backButton.setVisibility(View.VISIBLE);
		// Every action row is routed to onClick, including the rows hidden above.
		callLayout.setOnClickListener(this);
		reportLayout.setOnClickListener(this);
		shopLayout.setOnClickListener(this);
		smsLayout.setOnClickListener(this);
		backButton.setOnClickListener(this);
		addContactLayout.setOnClickListener(this);
		editContactLayout.setOnClickListener(this);
		titleView.setText("号码详情");
		
		return view;
	}

	@Override
	public void onResume() {
		super.onResume();
		// The address book lookup runs for every mode except 1.
		if(callType != 1){
			String number = callLog.getNumber();
			String name = null;
	        Cursor cursor = null;
	        // name stays null for a null or empty number. Otherwise it starts as "" and takes the
	        // display name of the last matching row.
	        if(number!=null && !"".equals(number)){
		        String[] projection = new String[]{PhoneLookup.DISPLAY_NAME, PhoneLookup.NUMBER};
		        
		        Uri uri =Uri.withAppendedPath(PhoneLookup.CONTENT_FILTER_URI, Uri.encode(number));
		        name = "";
		        cursor =getActivity().getContentResolver().query(uri, projection, null, null, null);
		        if(cursor!=null){
		        	
		            for(int i=0;i<cursor.getCount();i++){
		                cursor.moveToPosition(i);
		                name = cursor.getString(cursor.getColumnIndex(PhoneLookup.DISPLAY_NAME));
		            }
		            cursor.close();
		            
		        }
	        }
	        // Trimming makes a name made only of spaces count as no name.
	        if(name != null)
	        	name = name.trim();
			if(name != null && name.length() > 0){
				 LogUtil.i(TAG, "name = "+name);
				 nameView.setVisibility(View.VISIBLE);
				 nameView.setText(name);
				//如果通讯录有头像的话，设置通讯录中的头像
				Uri uri_photo = Uri.parse("content://com.android.contacts/data/phones/filter/"+callLog.getNumber());  
				Cursor photoCursor = getActivity().getContentResolver().query(uri_photo, null, null, null, null);  
				if(photoCursor.getCount() > 0){  

					photoCursor.moveToFirst();  
					Long contactid_photo = photoCursor.getLong(photoCursor.getColumnIndex( "contact_id"));  
					Uri contactUri = ContentUris.withAppendedId(  
							ContactsContract.Contacts.CONTENT_URI, contactid_photo);		//得到联系人头像Bitamp  
					Bitmap contactPhoto = null;		//photo为null则表示没有头像  
					InputStream input = ContactsContract.Contacts.openContactPhotoInputStream ( getActivity().getContentResolver (), contactUri); 
					contactPhoto = BitmapFactory.decodeStream(input);
					if(contactPhoto != null){
						logoView.setImageBitmap(contactPhoto); 	
					}

				}  
				// With a contact found, the header switches to the contact form: the description
				// is hidden, the number is centered vertically, the report, add and edit rows are
				// hidden and the SMS row is shown.
				numberView.setText(callLog.getNumber());
				descView.setVisibility(View.GONE);
				numberView.setGravity(Gravity.CENTER_VERTICAL);
				reportLayout.setVisibility(View.GONE);
				smsLayout.setVisibility(View.VISIBLE);
				addContactLayout.setVisibility(View.GONE);
				editContactLayout.setVisibility(View.GONE);
				// Records in numberCache that this number belongs to a contact.
				app.numberCache.onContactFound(callLog.getNumber());
			} 
		}
	}

	/**
	 * Looks up the same view ids that onCreateView binds, assigning the fields from the given
	 * tree.
	 */
	private void bindViews(View upperView) {
		rootLayout = (RelativeLayout)upperView.findViewById(R.id.root_layout);  
		logoView = (ImageView) upperView.findViewById(R.id.photo);
		nameView = (TextView) upperView.findViewById(R.id.name);
		markView = (TextView) upperView.findViewById(R.id.view_10001);
		numberView = (TextView) upperView.findViewById(R.id.number);
		descView = (TextView) upperView.findViewById(R.id.desc);
		titleView = (TextView) upperView.findViewById(R.id.titleView);
		listView = (ListView)upperView.findViewById(R.id.list);
		callLayout = (RelativeLayout)upperView.findViewById(R.id.layout1);
		reportLayout = (RelativeLayout)upperView.findViewById(R.id.layout3);
		shopLayout = (RelativeLayout)upperView.findViewById(R.id.layout2);
		smsLayout = (RelativeLayout)upperView.findViewById(R.id.layout4);
		backButton = (ImageButton)upperView.findViewById(R.id.backButton);
		addContactLayout = (RelativeLayout) upperView.findViewById(R.id.insert_layout);
		editContactLayout = (RelativeLayout) upperView.findViewById(R.id.edit_layout);
		

	
	}

	/**
	 * Rebuilds the header from callLog with the same switch as onCreateView, then starts
	 * loadContactInfo again and re-registers the listeners. It needs bound views and a non-null
	 * callLog.
	 */
	private void updateViews() {
		LogUtil.i(TAG, "type="+callType);
		switch(callType){
		case 1:
			String imgurl = callLog.getLogo();

			if(imgurl != null && imgurl.length() > 0 && !"null".equals(imgurl.trim())){
				String imagePath = ImageUtil.getCacheImgPath(getActivity()).concat(ImageUtil.md5(imgurl));
				LogUtil.i("HotlineFragment", "imagePath:"+imagePath);
				logoView.setTag(imagePath);		
				Bitmap bitmap = ImageUtil.loadImage(imagePath,  imgurl, logoLoadListener);
				if( bitmap == null){
					if(callLog.getTelrank() != 0){
						if(callLog.getTelrank() == 1)
							logoView.setImageResource(R.drawable.old2_rank_certified);
						else
							logoView.setImageResource(R.drawable.btn_send_input);
					}
				} else
					logoView.setImageBitmap(bitmap);
				
			}else{
				if(callLog.getTelrank() != 0){
					LogUtil.i("HotlineFragment", "2");
					if(callLog.getTelrank() == 1)
						logoView.setImageResource(R.drawable.old2_rank_certified);
					else
						logoView.setImageResource(R.drawable.btn_send_input);
				}
			}
			if(callLog.getTelrank() != 0){
				if(callLog.getTelrank() == 1)
					markView.setText("认证");
				else{
					markView.setVisibility(View.VISIBLE);
					markView.setText("识别");
				}
			}
			nameView.setText(callLog.getQueryName());
			if(callLog.getTeldesc() != null && !"电话".equals(callLog.getTeldesc()))
				descView.setText(callLog.getTeldesc());
			numberView.setText(callLog.getNumber());
			
			reportLayout.setVisibility(View.GONE);
			addContactLayout.setVisibility(View.GONE);
			editContactLayout.setVisibility(View.GONE);
			
			break;
		case 3:
			if(callLog.getTelloc() != null && callLog.getTelloc().length() > 0)
				nameView.setText(callLog.getTelloc());
			if(callLog.getFlag_type() != null && callLog.getFlag_type().length() > 0)
				descView.setText(callLog.getFlag_num()+"人标记为"+callLog.getFlag_type());
			numberView.setText(callLog.getNumber());
			shopLayout.setVisibility(View.GONE);
			
			break;
		case 4:
			callLog = app.markStore.fillMarkInfo(callLog);
			 LogUtil.e(TAG, "type=4 flag_type="+callLog.getFlag_type()+",num="+callLog.getFlag_num());
			if(callLog.getTelloc() != null && callLog.getTelloc().length() > 0)
				nameView.setText(callLog.getTelloc());
			if(callLog.getFlag_type() != null && callLog.getFlag_type().length() > 0)
				descView.setText(callLog.getFlag_num()+"人标记为"+callLog.getFlag_type());
			markView.setText(callLog.getMarktag());
			if(callLog.getMarkicon() != null)
				logoView.setImageResource(ResourceUtil.getDrawableId(getActivity(), callLog.getMarkicon()));
			numberView.setText(callLog.getNumber());
			shopLayout.setVisibility(View.GONE);
			break;
		default:
			break;
		}
		loadContactInfo();
		backButton.setVisibility(View.VISIBLE);
		callLayout.setOnClickListener(this);
		reportLayout.setOnClickListener(this);
		shopLayout.setOnClickListener(this);
		smsLayout.setOnClickListener(this);
		backButton.setOnClickListener(this);
		addContactLayout.setOnClickListener(this);
		editContactLayout.setOnClickListener(this);
		titleView.setText("号码详情");
	
	}

	/**
	 * Does nothing while detached; otherwise shows the root layout and queues a ContactInfoTask.
	 */
	final void loadContactInfo(){
		if(getActivity() != null){
			rootLayout.setVisibility(View.VISIBLE);
			ThreadPoolManager.getInstance().execute(new ContactInfoTask(this));	
		}
		
	}

	/**
	 * Expects text in the dateFormat pattern and returns "" for null or empty input. A time after
	 * today's midnight gives only the part after the space (HH:mm). A time between yesterday's
	 * midnight and today's gives 昨天 ("yesterday") plus that time. Anything older drops everything
	 * up to the first dash, leaving MM-dd HH:mm.
	 */
	String formatCallTime(String originTime){
		String time = "";
		Date dt = null;
		if(originTime != null && !"".equals(originTime)){
			try {
				dt = dateFormat.parse(originTime);
			} catch (ParseException e) {
				e.printStackTrace();
			}
			Calendar calendar = Calendar.getInstance();
			Calendar todayCalendar = Calendar.getInstance();
			todayCalendar.set(Calendar.YEAR, calendar.get(Calendar.YEAR));
			todayCalendar.set(Calendar.MONTH, calendar.get(Calendar.MONTH));
			todayCalendar.set(Calendar.DATE, calendar.get(Calendar.DATE));
			todayCalendar.set(Calendar.HOUR_OF_DAY, 0);
			todayCalendar.set(Calendar.MINUTE, 0);
			todayCalendar.set(Calendar.SECOND, 0);
			Calendar yesterdayCalendar = Calendar.getInstance();
			yesterdayCalendar.set(Calendar.YEAR, calendar.get(Calendar.YEAR));
			yesterdayCalendar.set(Calendar.MONTH, calendar.get(Calendar.MONTH));
			// Day of month minus one; the lenient Calendar turns day 0 into the last day of the
			// previous month, so on the first of a month the boundary still falls on the previous
			// day.
			yesterdayCalendar.set(Calendar.DATE, calendar.get(Calendar.DATE)-1);
			yesterdayCalendar.set(Calendar.HOUR_OF_DAY, 0);
			yesterdayCalendar.set(Calendar.MINUTE, 0);
			yesterdayCalendar.set(Calendar.SECOND, 0);
			
			// calendar is switched to the parsed time only after both boundaries have read the
			// current date from it.
			calendar.setTime(dt);

			if(calendar.after(todayCalendar)){
				time = originTime.split(" ")[1];		
			}else{
				if(calendar.before(todayCalendar) && calendar.after(yesterdayCalendar)){
					time = "昨天".concat(" ").concat(originTime.split(" ")[1]);
				}else{
					time = originTime.substring(originTime.indexOf("-")+1, originTime.length());
				}
					

			}				
		}
		return time;
	}
	//将时长转换成string格式
	static String formatDuration(int duration){
		String dur = "";
		// Examples over an hour: 7200 gives 通话2小时, 3660 gives 通话1小时1分, 3605 gives 通话1小时5秒 (minutes
		// omitted when under a minute past the hour), and 3725 gives 通话1小时2分5秒.
		if(duration >= 3600){
			if(duration % 3600 == 0)
				dur = "通话".concat(String.valueOf(duration/3600)).concat("小时");
			else{
				if(duration % 60 == 0)
					dur = "通话".concat(String.valueOf(duration/3600)).concat("小时").concat(String.valueOf((duration%3600)/60)).concat("分");
				else{
					if((duration % 3600) < 60)
						dur = "通话".concat(String.valueOf(duration/3600)).concat("小时").concat(String.valueOf(duration%60)).concat("秒"); 						
					else
						dur = "通话".concat(String.valueOf(duration/3600)).concat("小时").concat(String.valueOf((duration%3600)/60)).concat("分").concat(String.valueOf(duration%60)).concat("秒");
				}					
			} 				
		} else{
			// Under an hour: 120 gives 通话2分 and 125 gives 通话2分5秒.
			if(duration < 3600 && duration >= 60){
				if(duration % 60 == 0)
					dur = "通话".concat(String.valueOf(duration/60)).concat("分");
				else
					dur = "通话".concat(String.valueOf(duration/60)).concat("分").concat(String.valueOf(duration%60)).concat("秒");
			} else{
				// Zero or a negative value gives 未接通 (not connected); 1 to 59 gives seconds only,
				// for example 通话45秒.
				if(duration <=0 )
					dur = "未接通";
				else
					dur = "通话".concat(String.valueOf(duration)).concat("秒");
			}
				 		   		   		    	
		}
		return dur;

	}
	
	/**
	 * Does nothing for a null or empty number. Otherwise it replaces callLogDetails with this
	 * number's calls, newest first, with dates formatted by dateFormat and rows of type 10
	 * skipped, and then sends message 45.
	 */
	void loadCallLogs(String number) {
		LogUtil.i(TAG, "number = "+number);
		if(number!=null &&!"".equals(number)){
			String[] callFields = {CallLog.Calls.DURATION, CallLog.Calls.DATE, CallLog.Calls.TYPE};
			ContentResolver cr = getActivity().getContentResolver();
			callLogDetails.clear();
			Cursor cursor = null;
			// When the device brand or manufacturer equals the string checked here, the whole call
			// log is read and only rows whose number, after CommonUtil.formatTelNumber, equals
			// number exactly are kept. Other devices let the provider filter by number through
			// CONTENT_FILTER_URI.
			if("samsung".equals(CommonUtil.getMobileBrand()) || "samsung".equals(CommonUtil.getMobileManufacturer())){
				LogUtil.e(TAG, "samsung");
				String callFields2[] = {CallLog.Calls.NUMBER, CallLog.Calls.DURATION, CallLog.Calls.DATE, CallLog.Calls.TYPE};

				cursor = cr.query(CallLog.Calls.CONTENT_URI, callFields2, null, null, "date DESC");
				
				while(cursor !=null && cursor.moveToNext()){
					// Column indexes follow callFields2: 0 number, 1 duration, 2 date, 3 type.
					String telnumber = cursor.getString(0);
					LogUtil.i(TAG, "telnumber="+telnumber+"===number="+number);
					if(CommonUtil.formatTelNumber(telnumber).equals(number)){
						CallLogDetail info = new CallLogDetail();
						info.setDuration(cursor.getInt(1));
						// The date column holds epoch milliseconds, read as text and parsed to a
						// long.
						Date date = new Date(Long.parseLong(cursor.getString(2)));
						info.setDate(dateFormat.format(date));
						info.setType(cursor.getInt(3));
						if(info.getType() != 10){
							callLogDetails.add(info);
						}
					}
						
				
				}			
			} else{
				Uri uri = Uri.withAppendedPath(CallLog.Calls.CONTENT_FILTER_URI, Uri.encode(number));
				cursor = cr.query(uri, callFields, null, null, "date DESC");
				LogUtil.i(TAG, "cursor count = "+cursor.getCount());
				while(cursor !=null && cursor.moveToNext()){
					CallLogDetail info = new CallLogDetail();
					// Column indexes follow callFields: 0 duration, 1 date, 2 type.
					info.setDuration(cursor.getInt(0));
					Date date = new Date(Long.parseLong(cursor.getString(1)));
					info.setDate(dateFormat.format(date));
					info.setType(cursor.getInt(2));
					if(info.getType() != 10){
						callLogDetails.add(info);
					}
				}		 
			}
		
		 	if(cursor != null)
        		cursor.close();
			// Sent after the cursor is closed; the list refresh then runs on the main looper.
			handler.sendEmptyMessage(45);
		}
	 	
	
		
	}
	
	/**
	 * Takes contact_id from the first row of the phones filter query, opens that contact's photo
	 * stream and sets the logo only when decoding gives a bitmap.
	 */
	private void loadContactPhoto(String number){
		Uri uri = Uri.parse("content://com.android.contacts/data/phones/filter/"+number);  
		Cursor cursor = getActivity().getContentResolver().query(uri, null, null, null, null);  
		if(cursor.getCount() > 0){  
			cursor.moveToFirst();  
			Long contactid = cursor.getLong(cursor.getColumnIndex( "contact_id"));  
			Uri uri_2 = ContentUris.withAppendedId(  
			ContactsContract.Contacts.CONTENT_URI, contactid);		//得到联系人头像Bitamp  
			Bitmap photo = null;		//photo为null则表示没有头像  
			InputStream input = ContactsContract.Contacts.openContactPhotoInputStream ( getActivity().getContentResolver (), uri_2); 
			photo = BitmapFactory.decodeStream(input);
			if(photo != null){
				logoView.setImageBitmap(photo); 	
			}

		}  		
	}
	// 根据号码查询通讯录中的联系人姓名
	String queryContactName(String phoneNumber){
		// Returns null for a null or empty number. It returns "" when the cursor is null or has no
		// rows; otherwise it returns the display name of the last row.
		String name = null;
        Cursor cursor = null;
        if(phoneNumber!=null && !"".equals(phoneNumber)){
	        String[] projection = new String[]{PhoneLookup.DISPLAY_NAME, PhoneLookup.NUMBER,};
	        
	        Uri uri =Uri.withAppendedPath(PhoneLookup.CONTENT_FILTER_URI, Uri.encode(phoneNumber));
	        name = "";
	        cursor =getActivity().getContentResolver().query(uri, projection, null, null, null);
	        if(cursor!=null){
	        	
	            for(int i=0;i<cursor.getCount();i++){
	                cursor.moveToPosition(i);
	                name = cursor.getString(cursor.getColumnIndex(PhoneLookup.DISPLAY_NAME));
	            }
	            cursor.close();
	            
	        }
        }
		return name;
		
	}
	
	/**
	 * Applies the same logo rules as case 1 of onCreateView: a cached or downloaded bitmap when
	 * the URL is usable, else the rank drawable.
	 */
	private void loadLogo(String imgurl){
		if(imgurl != null && imgurl.length() > 0 && !"null".equals(imgurl.trim())){
			String imagePath = ImageUtil.getCacheImgPath(getActivity()).concat(ImageUtil.md5(imgurl));
			LogUtil.i("HotlineFragment", "imagePath:"+imagePath);
			logoView.setTag(imagePath);		
			Bitmap bitmap = ImageUtil.loadImage(imagePath,  imgurl, logoLoadListener);
			if( bitmap == null){
				if(callLog.getTelrank() != 0){
					if(callLog.getTelrank() == 1)
						logoView.setImageResource(R.drawable.old2_rank_certified);
					else
						logoView.setImageResource(R.drawable.btn_send_input);
				}
			} else
				logoView.setImageBitmap(bitmap);
			
		}else{
			if(callLog.getTelrank() != 0){
				LogUtil.i("HotlineFragment", "2");
				if(callLog.getTelrank() == 1)
					logoView.setImageResource(R.drawable.old2_rank_certified);
				else
					logoView.setImageResource(R.drawable.btn_send_input);
			}
		}		
	}

	@Override
	public void onClick(View view) {
		switch(view.getId()){
		case R.id.backButton:
			// A null name with the inclusive flag pops every entry on the back stack.
			getFragmentManager().popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
			break;
		case R.id.layout1://call
			// Opens the call popup above the call row, with the resolve id, number and
			// description.
			showCallPopup(callLayout, callLog.getResolveId(), callLog.getNumber(), callLog.getTeldesc());
			
			break;
		case R.id.layout2:
			
			Intent intent = new Intent(getActivity(),ShopDetailActivity.class);
			// The shop page gets the resolve id as shopId, the dialled number and the category
			// ids.
			intent.putExtra("shopId", callLog.getResolveId());
			intent.putExtra("dialnum", callLog.getNumber());
			intent.putExtra("cat_id", callLog.getCatids());
			startActivity(intent);
			// The transition is applied to the parent activity, so the host activity must have
			// one; getParent() would otherwise be null.
			getActivity().getParent().overridePendingTransition(R.anim.old2_dial_push_in, R.anim.old2_dial_push_out);
			break;
		case R.id.layout3://标记
			showMarkPopup(false, callLog.getNumber());
			break;
		case R.id.layout4://send sms
			// A smsto: URI with ACTION_SENDTO opens a compose screen addressed to the number.
			Uri uri = Uri.parse("smsto:" + callLog.getNumber());
			Intent intent1 = new Intent(Intent.ACTION_SENDTO, uri);
			startActivity(intent1);
			getActivity().getParent().overridePendingTransition(R.anim.old2_slide_in, R.anim.old2_slide_out);

			break;
		case R.id.insert_layout:
			// Opens a new-contact screen with the number passed in the "phone" extra.
			final Intent addContactIntent = new Intent(Intent.ACTION_INSERT, Uri.withAppendedPath(Uri.parse("content://com.android.contacts"), "contacts"));
	        addContactIntent.setType("vnd.android.cursor.dir/person");
	        addContactIntent.putExtra("phone", callLog.getNumber());
	        startActivity(addContactIntent);
	        getActivity().getParent().overridePendingTransition(R.anim.old2_slide_in, R.anim.old2_slide_out);
	        break;	
		case R.id.edit_layout:
			Intent floatIntent = new Intent(Intent.ACTION_INSERT_OR_EDIT);
	        floatIntent.setType("vnd.android.cursor.item/person");
	        // Each setType replaces the previous one, so the intent carries only the raw_contact
	        // item type.
	        floatIntent.setType("vnd.android.cursor.item/contact");
	        floatIntent.setType("vnd.android.cursor.item/raw_contact");
	        floatIntent.putExtra("phone", callLog.getNumber());
	        floatIntent.putExtra("phone_type", Phone.TYPE_WORK);
	        startActivity(floatIntent);
	        getActivity().getParent().overridePendingTransition(R.anim.old2_slide_in, R.anim.old2_slide_out);

		    break;
		default:
			break;
		}
	}
	
/**
 * With customInput the popup holds a free-text field with cancel and submit buttons. Without it,
 * the popup holds a grid of flagTypes plus rows to add a contact, edit a contact or cancel. In
 * both forms the label shows the number highlighted.
 */
void showMarkPopup(boolean customInput, final String incomingNumber){
		
		
		PopupDismissListener pdl = new PopupDismissListener(this);
		View insertOrEditView = null;
		if(customInput){
			insertOrEditView = View.inflate(getActivity(), R.layout.dial_mark_input_popup, null);
			TextView textView = (TextView) insertOrEditView.findViewById(R.id.label);
			textView.setText(Html.fromHtml("将<font color='#fa9f00'>".concat(incomingNumber).concat("</font>标记为")));
			EditText editView = (EditText) insertOrEditView.findViewById(R.id.edit);
			Button cancelBtn = (Button)insertOrEditView.findViewById(R.id.cancel);
			Button okBtn = (Button)insertOrEditView.findViewById(R.id.call);
			cancelBtn.setOnClickListener(pdl);
			// The submit listener gets the EditText itself and the number.
			okBtn.setOnClickListener(new MarkSubmitListener(this, editView, incomingNumber));
		}else{
			insertOrEditView = View.inflate(getActivity(), R.layout.dial_mark_popup, null);
			TextView textView = (TextView) insertOrEditView.findViewById(R.id.label);
			textView.setText(Html.fromHtml("将<font color='#fa9f00'>".concat(incomingNumber).concat("</font>标记为")));
			RelativeLayout insertLayout = (RelativeLayout) insertOrEditView.findViewById(R.id.insert_layout);
			RelativeLayout editLayout = (RelativeLayout) insertOrEditView.findViewById(R.id.edit_layout);
			RelativeLayout cancelLayout = (RelativeLayout) insertOrEditView.findViewById(R.id.cancel_layout);
			cancelLayout.setOnClickListener(pdl);
			insertLayout.setOnClickListener(new InsertContactListener(this, incomingNumber));
			editLayout.setOnClickListener(new InsertOrEditListener(this, incomingNumber));
			MyGridView gridView = (MyGridView) insertOrEditView.findViewById(R.id.gridview);
			// A new MarkAdapter over flagTypes is built every time, so the grid shows the list as
			// it stands when the popup opens.
			flagAdapter = new MarkAdapter(getActivity(), flagTypes);
			gridView.setAdapter(flagAdapter);
			gridView.setOnItemClickListener(new FlagItemClickListener(this, incomingNumber));

		}
		if(insertOrEditView != null)
			insertOrEditView.setOnTouchListener(new PopupTouchListener(this));
	    // Built once and shared with showCallPopup: it fills the screen, takes focus and is not
	    // dismissed by outside touches.
	    if (popupWindow == null) {  
			popupWindow = new PopupWindow(getActivity());
		    popupWindow.setBackgroundDrawable(new BitmapDrawable());
		    popupWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT); 
			
		    popupWindow.setHeight(ViewGroup.LayoutParams.MATCH_PARENT); 
		    // Lets the soft keyboard appear for the popup and resizes the popup to make room for
		    // it.
		    popupWindow.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);  
		    popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
		    popupWindow.setFocusable(true);  
		    popupWindow.setTouchable(true);
		    popupWindow.setOutsideTouchable( false);
		      
        }
	    // The content is replaced on every show, so whichever popup was shown last is discarded.
	    popupWindow.setContentView(insertOrEditView);
	    popupWindow.showAtLocation(backButton, Gravity.CENTER, 0, 0);
	    popupWindow.update();
		
	}

/**
 * The teldesc argument is sent as the tel parameter. The signature is SHA-1 over the number
 * (twice), app name, flag type, API key and device id, interleaved with fixed salt strings;
 * changing the order of the pieces changes every signature.
 */
void requestMarkFlag(String teldesc, String flagtype){
		currentNumber = teldesc;
		HttpRequest request = new HttpRequest();
		request.context = getActivity();
		String imei = CommonUtil.getDeviceID(getActivity());
		String signature = CipherUtil.sha1("SALT_1"+teldesc+"SALT_2"+AppConfig.appName+"SALT_3"+flagtype+"SALT_4"
		+ teldesc+"SALT_5"+AppConfig.apiKey+"SALT_6"+imei+"SALT_7");
	    StringBuilder sbb = new StringBuilder("http://apis.service.example/"+"flag/");
		sbb.append("?tel=").append(teldesc); 
		sbb.append("&uid=").append(imei);sbb.append("&apikey=");sbb.append(AppConfig.apiKey);
		// Keeps characters 8 to 39, which is 32 characters, so sha1 must return at least 40
		// characters.
		sbb.append("&sig=");sbb.append(signature.substring(8, 40));
		// Only the flag type is URL-encoded; the other values are appended as they are.
		sbb.append("&app=").append(AppConfig.appName).append("&flag=").append(URLEncoder.encode(flagtype));
		request.url=sbb.toString();
		request.parser = new ResponseParser();
		// The task reports to handler, where SUCCESS updates the description and shows a toast,
		// and any other code shows the failure toast.
		HttpRequestTask task = new HttpRequestTask(getActivity(),request, handler);
		ThreadPoolManager.getInstance().execute(task);
	}

	
	/**
	 * Builds the call popup from dial_call_popup, shows the description only when it is non-empty,
	 * and routes every click to one CallPopupClickListener.
	 */
	private void showCallPopup(View view, final String resolveId, final String number, final String teldesc){
		View callView = View.inflate(getActivity(), R.layout.dial_call_popup, null);
		TextView desclabel = (TextView) callView.findViewById(R.id.desc);
		TextView numberlabel = (TextView) callView.findViewById(R.id.number);
		Button callBtn = (Button)callView.findViewById(R.id.call);
		Button cancelBtn = (Button)callView.findViewById(R.id.cancel);	
		if(teldesc != null && teldesc.length() > 0)
			desclabel.setText(teldesc);
		numberlabel.setText(number);
		
		CallPopupClickListener cpcl = new CallPopupClickListener(this, number, resolveId);
		cancelBtn.setOnClickListener(cpcl);
		// The tags tell the shared listener which view was clicked: the cancel button and the
		// outer view carry 1, the call button 2 and the inner panel 3.
		cancelBtn.setTag(1);
		callBtn.setOnClickListener(cpcl);
		callBtn.setTag(2);

		callView.setOnClickListener(cpcl);
		callView.setTag(1);
		// The whole view fades in while the inner panel pushes in.
		Animation animation = AnimationUtils.loadAnimation(getActivity(), R.anim.old2_dial_fade_in);
		callView.startAnimation(animation);
		LinearLayout ll = (LinearLayout)callView.findViewById(R.id.layout_popup);
		animation = AnimationUtils.loadAnimation(getActivity(), R.anim.old2_dial_push_in);
		ll.startAnimation(animation);
		ll.setOnClickListener(cpcl);
		ll.setTag(3);
				
		
		if (popupWindow == null) {  
			popupWindow = new PopupWindow(getActivity());
		    popupWindow.setBackgroundDrawable(new BitmapDrawable());
		    popupWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT); 
			
		    popupWindow.setHeight(ViewGroup.LayoutParams.MATCH_PARENT); 
		    popupWindow.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);  
		    popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
		    popupWindow.setFocusable(true);  
		    popupWindow.setTouchable(true);//can handle event
		    popupWindow.setOutsideTouchable( false);
		      
	    }
	    popupWindow.setContentView(callView);
	    // The size is set again on every show, not only when the window is first built.
	    popupWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT); 
		
	    popupWindow.setHeight(ViewGroup.LayoutParams.MATCH_PARENT); 
	    popupWindow.showAtLocation(view, Gravity.BOTTOM, 0, 0);
	    popupWindow.update();

	}
	

	/**
	 * 45 the calls with the number, 46 the contact's name, 47 the tags to mark it with;
	 * HttpRequestTask's codes for the answer to a flag. CompanyFragment has a DetailHandler of its
	 * own in this package.
	 */
	static final class DetailHandler extends Handler {
		final DialDetailFragment fragment;

		DetailHandler(DialDetailFragment fragment) {
			// The main looper is chosen explicitly, so the handler does not depend on the looper
			// of the thread that constructs the fragment.
			super(Looper.getMainLooper());
			this.fragment = fragment;
		}

		@Override
		public void handleMessage(Message msg) {
			// Drops every message once the fragment is detached, or before onCreateView has bound
			// listView.
			if (fragment.getActivity() == null || fragment.listView == null) {
				return;
			}
			switch (msg.what) {
			case 47:
				// Copies only while the list is empty, so a repeated 47 does not add duplicates.
				if (fragment.flagTypes.isEmpty()) {
					fragment.flagTypes.addAll(fragment.pendingList);
				}
				break;
			case 45:
				// The adapter is created and installed once; later 45 messages only notify it.
				if (fragment.detailHelper == null) {
					fragment.detailHelper = new DetailHelper(fragment);
					fragment.listView.setAdapter(fragment.detailHelper);
				}
				fragment.detailHelper.notifyDataSetChanged();
				break;
			case 46:
				fragment.nameView.setVisibility(View.VISIBLE);
				fragment.nameView.setText(fragment.label);
				fragment.app.numberCache.onContactFound(fragment.subtitle);
				break;
			case HttpRequestTask.SUCCESS:
				// optInt gives 0 and optString gives "" for missing keys. When the flag object is
				// absent, the description stays as it was, but the success toast still appears.
				JSONObject flag = ((JSONObject) msg.obj).optJSONObject("flag");
				if (flag != null) {
					fragment.descView.setText(flag.optInt("num") + "人标记为" + flag.optString("type"));
				}
				Toast.makeText(fragment.getActivity(), "标记成功", Toast.LENGTH_SHORT).show();
				break;
			default:
				// Any other code, including the HTTP task's non-success codes, shows the failure
				// toast.
				Toast.makeText(fragment.getActivity(), "标记失败，请稍后再试", Toast.LENGTH_SHORT).show();
				break;
			}
		}
	}
}
