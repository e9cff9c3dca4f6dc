/*
 * Runs the launch screen. After fading in the splash image, it reads stored flags to show an
 * agreement dialog on first launch, then a permission explanation dialog, or otherwise proceeds
 * directly. Proceeding starts a short animation whose end posts message 200 to a handler that
 * opens MainActivity. It also starts a background cache cleanup, gated by PhoneUtils.isAtLeastWeek
 * on the stored last clean time, which posts message 100 to record that time. While the activity
 * is resumed, a receiver for the close-system-dialogs broadcast is registered.
 */
package com.velroto.yellowpage.activity;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.os.Message;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.utils.StorageUtils;
import com.velroto.android.common.util.Logger;
import com.velroto.yellowpage.R;
import com.velroto.yellowpage.http.TaskExecutor;
import com.velroto.yellowpage.receiver.SystemDialogReceiver;
import com.velroto.yellowpage.util.AgreementSpan;
import com.velroto.yellowpage.util.DebugLog;
import com.velroto.yellowpage.util.PhoneUtils;
import com.velroto.yellowpage.util.PrefsStore;

import java.io.File;

public class SplashActivity extends BaseActivity2 {
	private final static String TAG = "SplashActivity";

	private ImageView splashImage;
	private long start;

	PrefsStore prefs = null;
	/**
	 * The filter and receiver are static, so one of each is shared by every SplashActivity
	 * instance; each is created lazily on first use.
	 */
	private static IntentFilter closeDialogFilter;
	private static SystemDialogReceiver closeDialogReceiver;

	/**
	 * onResume registers the receiver and onPause unregisters it, keeping the two calls paired.
	 */
	private static void unregisterCloseReceiver(Context context) {
		if (closeDialogReceiver != null) {
			context.unregisterReceiver(closeDialogReceiver);
		}
	}

	private static void registerCloseReceiver(Context context,
			IntentFilter filter) {
		if (closeDialogReceiver == null) {
			closeDialogReceiver = new SystemDialogReceiver();
		}
		// The receiver is non-null after the lazy creation above, so only a null filter skips
		// registration.
		if (closeDialogReceiver != null && filter != null) {
			context.registerReceiver(closeDialogReceiver, filter);
		}

	}

	@Override
	protected void onResume() {
		super.onResume();
		if (closeDialogFilter == null) {
			closeDialogFilter = new IntentFilter(Intent.ACTION_CLOSE_SYSTEM_DIALOGS);
		}
		registerCloseReceiver(this, closeDialogFilter);
	}

	@Override
	protected void onPause() {
		super.onPause();
		unregisterCloseReceiver(this);
	}

	private void cleanCache() {
		// lastCleanTime defaults to 0L when no cleanup has been recorded yet.
		if (PhoneUtils.isAtLeastWeek(prefs.getLong("lastCleanTime", 0L),
				System.currentTimeMillis())) {
			Runnable cleanTask = new Runnable() {

				@Override
				public void run() {
					// Deletes the image loader's cache directory, then the WebView cache under the
					// cache dir, then the app-cache directory that ShopCorrectionActivity
					// configures. Each deletion is skipped when its directory does not exist.
					File cacheDir = StorageUtils.getCacheDirectory(SplashActivity.this);
					if (cacheDir != null && cacheDir.exists()) 
						PhoneUtils.deleteRecursive(cacheDir);
					File appCacheDir = new File(getFilesDir().getAbsolutePath() + "/yicha/app/");
					File webviewCacheDir = new File(getCacheDir().getAbsolutePath() + "/webviewCache/");
					if (webviewCacheDir != null && webviewCacheDir.exists()) {
					    DebugLog.e(TAG, "webviewCacheDir path=" + webviewCacheDir.getAbsolutePath());
						PhoneUtils.deleteRecursive(webviewCacheDir);
					}
					if (appCacheDir != null && appCacheDir.exists()) {
					    DebugLog.e(TAG, "appCacheDir path=" + appCacheDir.getAbsolutePath());
					    PhoneUtils.deleteRecursive(appCacheDir);
					}
					// The timestamp is written through the handler on the main thread, and only
					// after every deletion has returned, so a run that throws earlier records no
					// time.
					handler.sendEmptyMessage(100);
				}
			};
			TaskExecutor.getInstance().execute(cleanTask);
		}
	}

	@Override
	protected void setContentLayout() {
		setContentView(R.layout.activity_splash);
	}

	@Override
	protected void findViewById() {
		splashImage = (ImageView) findViewById(R.id.iv_splash);
	}

	@Override
	protected void setListener() {
	}

	@Override
	protected void initData() {
		fadeInView(splashImage);
		prefs = new PrefsStore(SplashActivity.this);
		// firstTime and per_first_time default to -1 and are set to 1 when the agreement and the
		// permission grant are accepted, so any value below 1 means that step is still pending.
		// For example, a fresh install reads -1 and shows the agreement dialog.
		int times = prefs.getInt("firstTime", -1);

		if (times < 1) {
			showFirstTimeDialog();
		} else {
		    if (prefs.getInt("per_first_time", -1) < 1)
                showPermissionDialog();
            else
                continueIntoApp();
		}

	}

	/**
	 * Called from initData or from either button of the permission dialog. It starts the delay
	 * animation that leads to MainActivity and runs the cleanup check.
	 */
	private void continueIntoApp() {
		Logger.d(TAG, "checkPermission(:true");
		delayBeforeMain(splashImage);
		start = System.currentTimeMillis();
		cleanCache();
	}

	private void showFirstTimeDialog() {
		RelativeLayout layout = (RelativeLayout) getLayoutInflater().inflate(
				R.layout.dialog_first_time, null);
		// The dialog cannot be cancelled, so Back and outside taps do not dismiss it; the user
		// must press one of its buttons.
		final AlertDialog dialog = new AlertDialog.Builder(SplashActivity.this, R.style.Permissiondialog).setCancelable(false).setView(layout).create();

		// Relies on the child order of dialog_first_time: child 1 is the body text, child 3 is the
		// button row, where child 0 finishes the splash and child 2 accepts, and child 4 is an
		// extra view used by the permission dialog.
		LinearLayout buttonll = (LinearLayout) layout.getChildAt(3);
		buttonll.getChildAt(0).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		buttonll.getChildAt(2).setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// firstTime is saved before the permission dialog appears, so a later launch skips
				// the agreement even if the permission step is never completed.
				prefs.putInt("firstTime", 1);
				showPermissionDialog();
				dialog.cancel();
			}
		});
		TextView tvcontent = ((TextView) layout.getChildAt(1));
		SpannableString ss = new SpannableString("《隐私政策》");
		ss.setSpan(new AgreementSpan("《隐私政策》", this), 0,
				"《隐私政策》".length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
		SpannableString licylist = new SpannableString("《用户协议》");
		licylist.setSpan(new AgreementSpan("《用户协议》", this), 0,
				"《用户协议》".length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
		tvcontent.setText("\t亲爱的用户，欢迎使用易查号APP。易查号将严格保护您的个人信息。在您使用APP前，请仔细阅读");
		tvcontent.append(ss);
		tvcontent.append("的全部条款，您同意后再开始使用我们的服务。");
		// LinkMovementMethod is needed so that the AgreementSpan receives taps.
		tvcontent.setMovementMethod(LinkMovementMethod.getInstance());
		dialog.show();
	}

	private void delayBeforeMain(View view) {
		// Alpha stays at 1 for 100 ms, so this works as a delay with no visible change; its end
		// posts message 200 to open the main screen.
		AlphaAnimation fade_out = new AlphaAnimation(1, 1);
		fade_out.setDuration(100);
		fade_out.setRepeatMode(AlphaAnimation.REVERSE);
		fade_out.setAnimationListener(new Animation.AnimationListener() {

			@Override
			public void onAnimationStart(Animation animation) {
			}

			@Override
			public void onAnimationRepeat(Animation animation) {
			}

			@Override
			public void onAnimationEnd(Animation animation) {
				handler.sendEmptyMessage(200);
			}
		});
		view.startAnimation(fade_out);

	}

	private void fadeInView(final View view) {
		// Fades from 0.2 to full opacity over 200 ms. The end listener then sets the view visible
		// with alpha 1 so it stays shown once the animation ends.
		AlphaAnimation fade_in = new AlphaAnimation(0.2f, 1);
		fade_in.setDuration(200);
		fade_in.setRepeatMode(AlphaAnimation.REVERSE);
		fade_in.setAnimationListener(new Animation.AnimationListener() {
			@Override
			public void onAnimationStart(Animation animation) {
			}

			@Override
			public void onAnimationRepeat(Animation animation) {
			}

			@Override
			public void onAnimationEnd(Animation animation) {
				view.setVisibility(View.VISIBLE);
				view.setAlpha(1.f);

			}
		});
		view.startAnimation(fade_in);
	}
	
	private void goToMain() {
		// Any running animation on the image is stopped before the activity finishes.
		splashImage.clearAnimation();

		startActivity(new Intent(getApplicationContext(), MainActivity.class));
		finish();
		overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);

	}

	private void showPermissionDialog() {
		RelativeLayout layout = (RelativeLayout) getLayoutInflater().inflate(
				R.layout.dialog_first_time, null);
		final AlertDialog dialog = new AlertDialog.Builder(SplashActivity.this, R.style.Permissiondialog).setCancelable(false).setView(layout).create();

		TextView title = (TextView) layout.getChildAt(0);
		title.setText("授权说明");
		((TextView) layout.getChildAt(1))
				.setText("易查号需要您进行电话（设备信息）、通话记录、定位、联系人信息、短信信息权限的授予，用于对来电号码进行补全，以确定来电号码格式，保证您正常使用易查号的相关服务。");
		LinearLayout buttonll = (LinearLayout) layout.getChildAt(3);
		// The first-time layout is reused with its finishing button hidden, so the only ways out
		// are the confirm text and child 4.
		buttonll.getChildAt(0).setVisibility(View.GONE);
		TextView confirmtxt = (TextView) buttonll.getChildAt(2);
		confirmtxt.setText("授权");
		View ivclearmemory = layout.getChildAt(4);
		ivclearmemory.setVisibility(View.VISIBLE);

		// Child 4 continues into the app without storing per_first_time, so the dialog returns on
		// the next launch; only the confirm button saves the flag.
		ivclearmemory.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				continueIntoApp();
				dialog.cancel();
			}
		});

		confirmtxt.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				continueIntoApp();
				prefs.putInt("per_first_time", 1);
				dialog.cancel();
			}
		});
		dialog.show();
		
	}

	/**
	 * Messages posted from the cleanup thread are handled here on the thread that created the
	 * activity. Code 100 records the cleanup time, code 200 opens the main screen, and any other
	 * code is ignored.
	 */
	@SuppressLint("HandlerLeak")
	private Handler handler = new Handler() {
		public void handleMessage(android.os.Message msg) {
			switch (msg.what) {
			case 100:
				prefs.putLong("lastCleanTime", System.currentTimeMillis());
				break;
			case 200:
				goToMain();
				break;
			}
		};
	};

	@Override
	protected void setupActionBar() {
	}

}
