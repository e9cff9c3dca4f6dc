package com.velroto.smartsms.upgrade;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;

import com.velroto.network.RequestManager;
import com.velroto.smartsms.SmartSmsEngine;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDownloadManager;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.RandomAccessFile;
import java.net.URL;
import java.util.concurrent.Executor;

import server.YellowPageServer;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SmsRenewalServiceTest {

	@BeforeClass
	public static void startServer() {
		YellowPageServer.start();
	}

	@After
	public void reset() {
		ShadowPausedAsyncTask.overrideExecutor(null);
	}

	/** Runs the service's work off the main thread, as its worker does, while the main looper delivers Volley's answers. */
	private static void handle(final SmsRenewalService service, final Intent intent) throws InterruptedException {
		Thread worker = new Thread(new Runnable() {
			@Override
			public void run() {
				service.onHandleIntent(intent);
			}
		});
		worker.start();
		while (worker.isAlive()) {
			shadowOf(Looper.getMainLooper()).idle();
			worker.join(20);
		}
	}

	/** The next start of this SDK's service (the older SDK's receiver answers the same broadcasts). */
	private static Intent nextStarted(Application app) {
		Intent intent = shadowOf(app).getNextStartedService();
		while (!SmsRenewalService.class.getName().equals(intent.getComponent().getClassName())) {
			intent = shadowOf(app).getNextStartedService();
		}
		return intent;
	}

	private static int version(File file) throws Exception {
		RandomAccessFile raf = new RandomAccessFile(file, "r");
		try {
			return raf.readInt();
		} finally {
			raf.close();
		}
	}

	@Test
	public void onWifiTheNewerStandardMenuIsDownloadedAndMerged() throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		ShadowPausedAsyncTask.overrideExecutor(new Executor() {
			@Override
			public void execute(Runnable command) {
				command.run();
			}
		});
		SmartSmsEngine.register(app);
		RequestManager.setNetworkAccess(app, true);
		ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
		shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
				ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
		File menu = new File(SmartSmsEngine.getPath(), "standar_menu.dat");
		int shipped = version(menu);

		app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
		shadowOf(Looper.getMainLooper()).idle();
		Intent check = nextStarted(app);
		assertEquals("Check_ver", check.getStringExtra("Action"));
		SmsRenewalService service = Robolectric.buildIntentService(SmsRenewalService.class, check).create().get();
		handle(service, check);

		// the download manager's part: fetch the enqueued file to its destination, then report it done
		DownloadManager dm = (DownloadManager) app.getSystemService(Context.DOWNLOAD_SERVICE);
		ShadowDownloadManager downloads = shadowOf(dm);
		long id = -1;
		for (long i = 0; i < 100 && id < 0; i++) {
			DownloadManager.Request request = downloads.getRequest(i);
			if (request != null && shadowOf(request).getDestination().getPath().endsWith("standard.zip")) {
				id = i;
				File target = new File(shadowOf(request).getDestination().getPath());
				// a download without a title gets its file name, as on a device
				request.setTitle(target.getName());
				target.getParentFile().mkdirs();
				InputStream in = new URL(shadowOf(request).getUri().toString()).openStream();
				OutputStream out = new FileOutputStream(target);
				byte[] buf = new byte[8192];
				for (int n; (n = in.read(buf)) > 0; ) {
					out.write(buf, 0, n);
				}
				out.close();
				in.close();
			}
		}
		assertTrue("standard.zip enqueued", id >= 0);
		app.sendBroadcast(new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE).putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, id));
		shadowOf(Looper.getMainLooper()).idle();
		Intent merge = nextStarted(app);
		assertEquals("Merge_file", merge.getStringExtra("Action"));
		handle(service, merge);

		assertEquals(shipped + 1, version(menu));
	}
}
