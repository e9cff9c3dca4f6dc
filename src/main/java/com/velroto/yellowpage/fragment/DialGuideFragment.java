/*
 * Runs a guide screen whose single button starts a call-log recognition pass while the button text
 * animates. A tap, or a resume after authentication, checks permissions and authentication, starts
 * RecognitionTask to cycle the label, and calls queryCallLogs. queryCallLogs reads call-log items
 * on a pool thread and posts them to handler, which passes them to RecognitionBatchTask. On
 * message 54 or 401, handler stops the animation, stores progress in shared preferences and
 * notifies either the ResolveListener or the host activity. Message 5 is the no-network path that
 * resets the button.
 */
package com.velroto.yellowpage.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.PowerManager;
import android.support.v4.app.ActivityCompat;
import android.text.Html;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.velroto.network.RequestManager;
import com.velroto.android.common.pool.ThreadManager;
import com.velroto.android.common.util.Logger;
import com.velroto.android.common.util.SharedPreferencesUtility;
import com.velroto.superyellowpage.LocalCacheServiceApi;
import com.velroto.superyellowpage.biz.LogicBizFactory;
import com.velroto.superyellowpage.impl.VelrotoApiFactory;
import com.velroto.superyellowpage.lib.VelrotoResourceMap;
import com.velroto.superyellowpage.modelbean.CallLogItem;
import com.velroto.superyellowpage.utils.PermissionUtils;
import com.velroto.yellowpage.R;
import com.velroto.yellowpage.http.HttpHelper;
import com.velroto.yellowpage.task2.RecognitionBatchTask;
import com.velroto.yellowpage.util.WakeLockManager;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The framework recreates fragments through the no-argument constructor, so a recreated instance
 * has no listener and reports completion to the activity.
 */
@SuppressLint("ValidFragment")
public class DialGuideFragment extends Fragment implements View.OnClickListener {
	private static final String TAG = "DialGuideFragment";
	private Activity mActivity;
	private long threshold = (long) 50e9;
	/**
	 * Receives every message this fragment and its pool tasks post. 1090 carries the call-log
	 * list, 5 is the delayed no-network notice, and 54 and 401 share the completion path.
	 */
	@SuppressLint("HandlerLeak")
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 54:
			case 401:
				Logger.i(TAG, "case Constant.RESOLVE_BATCH_SUCCESS:");
				LogicBizFactory.init().createSharedPreferencesUtility(mActivity).putBoolean("fromGuide", true);
				// Clearing running lets doInBackground leave its loop and publish 6, which puts
				// the first state text on the button.
				if(recognitionTask != null && recognitionTask.isRunning()){
					recognitionTask.setRunning(false);
				}
				recognitionTask = null;
				// Alpha 255 restores full opacity, undoing the 127 applied while the task runs.
				Drawable alp = recognizeButton.getBackground();
				alp.setAlpha(255);
				recognizeButton.setBackgroundDrawable(alp);
				// queryIndex becomes the size of the list the message carries, e.g. 30 items store
				// 30; it is left unchanged when msg.obj is null.
				if(msg.obj!=null){
					List<CallLogItem> list = (List<CallLogItem>) msg.obj;
					if(list!=null){
						LogicBizFactory.init().createSharedPreferencesUtility(mActivity).putInt("queryIndex",
								list.size());
					}
				}
				// A listener exists only when the fragment was built with the Fragment
				// constructor.
				if (listener != null) {
					listener.onResolveCompleted();
				} else {
					// Built without a listener by the older DialLogActivity; the numbers were
					// recognised here, so none are handed on to look up.
					((TelsResolvedListener) mActivity).onTelsResolved(null);
				}
				break;
			case 5:
				// The fragment may be detached by the time this delayed message arrives, so the
				// toast is shown only while the activity is attached and not finishing.
				if(isActivityActive())
					Toast.makeText(mActivity, R.string.network_not_available,
						Toast.LENGTH_SHORT).show();
				// Restoring the idle label is what lets onClick's text check pass on the next tap.
				recognizeButton.setText("点击识别");
				recognizeButton.setClickable(true);
				Drawable background = recognizeButton.getBackground();
				background.setAlpha(255);
				recognizeButton.setBackgroundDrawable(background);
				// The label animation stops, and the next tap runs a new task: an AsyncTask runs
				// only once.
				recognitionTask.cancel(true);
				recognitionTask = null;
				break;
			// Reached after queryCallLogs has loaded the list; the batch work goes back to the
			// short pool and receives this same handler.
			case 1090:
				@SuppressWarnings("unchecked")
				List<CallLogItem> list = (List<CallLogItem>) msg.obj;
				ThreadManager.getInstance()
						.getShortPool()
						.execute(
								new RecognitionBatchTask(mActivity, handler, list));
				break;
			}
		}
	};
	/**
	 * Cached so later onCreateView calls reuse the inflated layout.
	 */
	private View view;
	private LocalCacheServiceApi mLocalCacheServiceApi;
	/**
	 * Built lazily by startRecognition or onClick and cleared by handler once a run ends.
	 */
	private RecognitionTask recognitionTask;
	private Map<String, String> extras = new HashMap<String, String>();
	private Button recognizeButton;
	private TextView numberText;
	private PowerManager.WakeLock wakeLock;
	/**
	 * Null when the fragment was built with the no-argument constructor.
	 */
	private ResolveListener listener;

	public DialGuideFragment() {

	}

	/**
	 * The cast happens up front, so a fragment lacking ResolveListener fails here, with its
	 * toString in the message, rather than at completion.
	 */
	public DialGuideFragment(Fragment fragment) {
		super();
		try {
			listener = (ResolveListener) fragment;
		} catch (ClassCastException e) {
			throw new ClassCastException(fragment.toString()
					+ " must implement OnResolveTelsCompletedListener");
		}
	}
	
	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		mActivity = activity;
		// queryCallLogs uses this API, so it works only after attach.
		mLocalCacheServiceApi = VelrotoApiFactory
				.createLocalCacheServiceApi(mActivity);
	}

	@Override
	public void onDetach() {
		super.onDetach();
		mActivity = null;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		if(view == null){
			view = View.inflate(getActivity(), R.layout.velroto_yellowpage_fragment_dial_guide,
					null);
		}
		// A View can have only one parent, so the cached view is removed from its old container
		// before being returned.
		ViewGroup parent = (ViewGroup) view.getParent();
		if (parent != null) {
			parent.removeView(view);
		}
		// Runs on every call and rebinds the fields and the click listener to the same cached
		// views.
		initViews(view);
		return view;
	}
	
	@Override
	public void onResume() {
		SharedPreferencesUtility preferences = LogicBizFactory.init().createSharedPreferencesUtility(mActivity);
		// onClick sets isOnDialGuide when authentication was not yet in place, so the next resume
		// starts recognition automatically.
		boolean isOnDialGuide = preferences.getBoolean("isOnDialGuide", false);
		if(isOnDialGuide){
			startRecognition();
			//创建唤醒锁
			wakeLock = WakeLockManager.getInstance().getWakeLock(mActivity.getApplicationContext());
			// The isHeld checks keep acquire and release paired, and onPause releases this lock.
			if(wakeLock != null && !wakeLock.isHeld()){wakeLock.acquire();}
			checkNetworkAccess();
			// Cleared so later resumes do not restart recognition.
			preferences.putBoolean("isOnDialGuide", false);
		}
		super.onResume();
	}
	
	/**
	 * Same start sequence as onClick, but it checks with checkAuth and leaves the label as it is;
	 * it does nothing when not authenticated.
	 */
	public void startRecognition() {
		boolean isAuthenticated = LogicBizFactory.init().createAuthenticationManager().checkAuth(mActivity);
		if(isAuthenticated){
			// Calling execute on a task that already ran throws IllegalStateException, so handler
			// nulls the field after every run.
			if(recognitionTask == null){recognitionTask =  new RecognitionTask<TextView>(mActivity, recognizeButton);}
			recognitionTask.execute();
			recognizeButton.setClickable(false);
			Drawable background = recognizeButton.getBackground();
			// 127 is about half of 255, dimming the button while it cannot be clicked.
			background.setAlpha(127);
			recognizeButton.setBackgroundDrawable(background);
			queryCallLogs();
		}
	}
	
	@Override
	public void onPause() {
		//释放唤醒锁
		if(wakeLock != null && wakeLock.isHeld()){wakeLock.release();}
		super.onPause();
	}
	
	private void checkNetworkAccess() {
		if (50000000000L != threshold) return;

		boolean ready = RequestManager.getNetworkAccess(mActivity) && HttpHelper.hasNetwork(mActivity);
		if (ready) return;
	}

	private void initViews(View view){
		recognizeButton = (Button) view.findViewById(R.id.bt_dail_recoginize);
		numberText = (TextView) view.findViewById(R.id.tv_recoginize_number);
		recognizeButton.setOnClickListener(this);
		numberText.setText(Html.fromHtml("<font color=\"#636c6e\">共为用户累计识别陌生号码</font><B><font size=\"24px\" color=\"#ff4a00\"> 350亿 </font></B><font color=\"#636c6e\">个</font>"));
	}
	
	public boolean isActivityActive() {
		return mActivity != null && !mActivity.isFinishing();
	}
	
	private void queryCallLogs() {
		// 没网络时延迟发送提示消息
		if (!HttpHelper.hasNetwork(mActivity)) {
				// Without a network, message 5 arrives after 1500 ms, so the animation shows for
				// 1.5 s before the button resets.
				handler.sendEmptyMessageDelayed(5, 1500L);
		}else
			ThreadManager.getInstance().getShortPool()
					.execute(new Runnable() {
						@Override
						public void run() {
							// Called with 0 and 30 off the UI thread; the result reaches handler
							// as message 1090.
							List<CallLogItem> mLocalCallLogList = mLocalCacheServiceApi
									 .getCallLogItems(0, 30);
							Message message = handler.obtainMessage();
							message.obj = mLocalCallLogList;
							message.what = 1090;
							handler.sendMessage(message);
						}
					});
	}
	
    @Override  
    public void onClick(View v) {
		if(v.getId() == R.id.bt_dail_recoginize){
			boolean granted = PermissionUtils.hasPermissions(PermissionUtils.REQUIRED_PERMISSIONS,
					getActivity());
			// With permissions missing, the tap only requests them with request code 300, and
			// recognition does not start on this tap.
			if (!granted) {
				Log.d("HomeBotton", "come init checkPermission false");
				/** 申请权限 */
				ActivityCompat.requestPermissions(getActivity(), PermissionUtils.REQUIRED_PERMISSIONS,
						300);
			}else {
				boolean isAuthenticated = LogicBizFactory.init().createAuthenticationManager().checkAuthStartActivity(mActivity);
				// A failed check stores isOnDialGuide, so onResume starts recognition when the
				// fragment comes back.
				if(!isAuthenticated){
					LogicBizFactory.init().createSharedPreferencesUtility(mActivity).putBoolean("isOnDialGuide", true);
				}else{
					// Only the idle label starts a run; while running, the label shows the
					// animation text, so repeat taps do nothing.
					if("点击识别".equals(recognizeButton.getText())){
						if(recognitionTask == null){recognitionTask =  new RecognitionTask<TextView>(mActivity, recognizeButton);}
						recognizeButton.setText("正在识别中");
						recognitionTask.execute();
						recognizeButton.setClickable(false);
						Drawable background = recognizeButton.getBackground();
						background.setAlpha(127);
						recognizeButton.setBackgroundDrawable(background);
						queryCallLogs();
					}
				}
			}
		}
    } 
	
	/**
	 * Animates textView through a string array while running is true, stepping every 600 ms on the
	 * background thread and setting the text in onProgressUpdate. It stops either through
	 * setRunning(false), which ends on the first state text, or through cancel(true), which
	 * interrupts the sleep.
	 */
	class RecognitionTask<T extends TextView> extends AsyncTask<Object, Integer, Object> {

		private String[] stateTexts;
		private T textView;
		private boolean running = true;

		public RecognitionTask(Context context, T textView) {

			super();
			// Indices 0 to 3 are shown, so the array needs at least four entries.
			stateTexts = context.getResources().getStringArray(
					VelrotoResourceMap.getStringArray(context, "superyellowpage_tel_recognitioning"));
			this.textView = textView;
		}

		public void setRunning(boolean running){
			this.running = running;
		}

		public boolean isRunning(){
			return running;
		}

		@Override
		protected void onProgressUpdate(Integer... values) {
			// publishProgress boxes its int into an Integer[].
			Integer[] integers = values;
			updateText(integers);
		}

		
		protected void updateText(Integer... integers){
			// 6 is the value published after the loop ends, and it shows entry 0.
			if(integers[0] == 6)
				textView.setText(Html.fromHtml("<font color=\"#043646\"> "+stateTexts[0]+" </font>"));
			else
			 textView.setText(Html.fromHtml("<font color=\"#043646\"> "+stateTexts[integers[0]]+" </font>"));
		}

		@Override
		protected Object doInBackground(Object... params) {
			try {
				int i = 0;
				while(running) {
					// i runs 1, 2, 3, 0, 1 and so on, so one full cycle takes 4 × 600 = 2400 ms.
					i = (i + 1) % 4;
					publishProgress(i);
					Thread.sleep(600);
				}
				publishProgress(6);
				return null;
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
			return null;
		}
	}

	/**
	 * Implemented by the fragment passed to the second constructor, and called once per completion
	 * message.
	 */
	public interface ResolveListener {
		void onResolveCompleted();
	}
}
