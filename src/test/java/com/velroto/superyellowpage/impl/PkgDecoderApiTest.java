package com.velroto.superyellowpage.impl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.velroto.android.common.http.NetUtils;
import com.velroto.android.common.job.AsyncJob;
import com.velroto.android.common.job.AsyncJobListener;
import com.velroto.superyellowpage.FileDecoderApi;
import com.velroto.superyellowpage.TestSdk;
import com.velroto.superyellowpage.biz.LogicBizFactory;
import com.velroto.superyellowpage.biz.offlinefile.FilePkgBiz;
import com.velroto.superyellowpage.cache.VelrotoDataManager;
import com.velroto.superyellowpage.job.OfflineUpdateTask;
import com.velroto.superyellowpage.modelbean.OfflinePkgInfo;
import com.velroto.superyellowpage.modelbean.OfflinePkgInfos;
import com.velroto.superyellowpage.modelbean.PkgInfo;
import com.velroto.superyellowpage.modelbean.RecognitionTelephone;
import com.velroto.superyellowpage.recognition.RecognitionTagApi;
import com.velroto.superyellowpage.service.IntelligentCacheService;
import com.velroto.superyellowpage.utils.AppConfig;
import com.velroto.superyellowpage.utils.FileUtils2;
import com.velroto.superyellowpage.utils.SignUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.io.File;
import java.io.FileOutputStream;
import java.net.CacheRequest;
import java.net.CacheResponse;
import java.net.ResponseCache;
import java.net.URI;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import server.Data;
import server.OfflinePackage;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class PkgDecoderApiTest {

    private final LinkedBlockingQueue<AsyncJob> jobs = new LinkedBlockingQueue<AsyncJob>();
    private final AsyncJobListener listener = new AsyncJobListener() {
        @Override
        public void update(int status, AsyncJob req) {
            jobs.add(req);
        }
    };
    private Application app;
    private FileDecoderApi api;
    private Data data;

    @After
    public void tearDown() {
        TestSdk.reset();
    }

    @Before
    public void setUp() throws Exception {
        data = TestSdk.configure();
        app = RuntimeEnvironment.getApplication();
        api = VelrotoApiFactory.createFileDecoderApi(app);
    }

    @Test
    public void aNewerCityPackageIsDownloadedUnpackedAndAnnounced() throws Exception {
        // the package on the device is older than the server's
        String city = FileUtils2.readCityJson();
        FileUtils2.writeFile(city.replace("\"pkg_ver\":1", "\"pkg_ver\":0"), AppConfig.offlineDataDir, "city.json");
        assertEquals(0, api.getCurrentOfflineFileVersion());

        FilePkgBiz biz = LogicBizFactory.init().createFilePkgBiz(app);
        biz.checkOfflineFileUpdate(listener);
        PkgInfo pkg = ((OfflineUpdateTask) jobs.poll(20, TimeUnit.SECONDS)).getPkgInfo();
        assertEquals(1, pkg.getVer());

        biz.downloadOfflineFile(listener, pkg);
        long deadline = System.currentTimeMillis() + 20000;
        while (!announced() && System.currentTimeMillis() < deadline) {
            Thread.sleep(50);
        }
        assertTrue(announced());
        assertEquals(1, api.getCurrentOfflineFileVersion());
    }

    @Test
    public void staleOrBrokenDataFilesAreFetchedAndCheckedAgainstTheirHash() throws Exception {
        String version = FileUtils2.readFirstLine(AppConfig.offlineDataDir, "version");
        FileUtils2.writeFile(version.replace("\"hot\":\"1\"", "\"hot\":\"0\""), AppConfig.offlineDataDir, "version");
        FileUtils2.writeFile("broken", AppConfig.offlineDataDir, "flag");
        new File(AppConfig.offlineDataDir, "d0.dat").delete();

        OfflinePkgInfos pkgs = api.newCheckPkgUpdate(app);
        OfflinePkgInfo flag = pkg(pkgs, "flag");
        assertFalse(flag.getFull_link().isEmpty());
        assertFalse(pkg(pkgs, "hot").getFull_link().isEmpty());

        api.newDownloadPkg(app, pkgs);
        assertTrue(SignUtils.verifyMd5(AppConfig.offlineDataDir + "flag", flag.getFull_hash()));
        assertTrue(new File(AppConfig.offlineDataDir, "d0.dat").exists());
        assertTrue(FileUtils2.readFirstLine(AppConfig.offlineDataDir, "version").contains("\"hot\":\"1\""));
        assertTrue(announced());
    }

    @Test
    public void onWifiTheCacheServicePatchesAnOlderFlagFileWithTheServersDelta() throws Exception {
        // the device holds the flag file of the version before the server's, without 13500006666
        int previous = data.obj("offline").getIntValue("flag") - 1;
        FileOutputStream old = new FileOutputStream(new File(AppConfig.offlineDataDir, "flag"));
        old.write(new OfflinePackage(data).flag(previous));
        old.close();
        VelrotoDataManager.getInstance().loadOfflineData();
        // recognition from the offline files only
        NetUtils.setNetworkAccess(app, false);
        RecognitionTagApi recognition = VelrotoApiFactory.createRecognitionTagApi(app);
        assertNull(recognition.queryNumberInfoFromIncommingCall("13500006666", RecognitionTagApi.LimitType.WIFILIMIT));

        // what the app downloads (the update check itself goes through HttpClient)
        final List<String> fetched = Collections.synchronizedList(new ArrayList<String>());
        ResponseCache.setDefault(new ResponseCache() {
            @Override
            public CacheResponse get(URI uri, String method, Map<String, List<String>> headers) {
                fetched.add(uri.getPath());
                return null;
            }

            @Override
            public CacheRequest put(URI uri, URLConnection connection) {
                return null;
            }
        });
        RecognitionTelephone flagged = null;
        try {
            ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
            shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                    ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
            Robolectric.buildService(IntelligentCacheService.class).create().startCommand(0, 1);
            long deadline = System.currentTimeMillis() + 20000;
            while (flagged == null && System.currentTimeMillis() < deadline) {
                Thread.sleep(50);
                flagged = recognition.queryNumberInfoFromIncommingCall("13500006666", RecognitionTagApi.LimitType.WIFILIMIT);
            }
        } finally {
            ResponseCache.setDefault(null);
        }
        assertEquals("保险理财", flagged.getFlag().getType());
        assertTrue(fetched.contains("/delta/flag_" + previous + ".patch"));
        assertFalse(fetched.contains("/data/flag.zip"));
    }

    @Test
    public void aPackageTheDownloadManagerSavedForTheInternalFolderIsUnpackedThere() throws Exception {
        // without the storage permission the base folder is the internal files dir
        String base = app.getFilesDir().getAbsolutePath();
        PkgInfo pkg = new PkgInfo();
        pkg.setPkgUrl("http://download.example/icache.zip");
        LogicBizFactory.init().createFilePkgBiz(app).downloadFile(pkg, base, "/icache/", "icache.zip");

        long id = LogicBizFactory.init().createSharedPreferencesUtility(app).getLong("downloadId", -1);
        File saved = TestSdk.finishDownload(app, id, "icache.json");
        assertTrue(new File(base + "/icache/", "icache.json").exists());
        assertFalse(saved.exists());
    }

    private boolean announced() {
        for (Intent intent : shadowOf(app).getBroadcastIntents()) {
            if ("com.velroto.update.OFFLINEFILE".equals(intent.getAction())) {
                return true;
            }
        }
        return false;
    }

    private static OfflinePkgInfo pkg(OfflinePkgInfos pkgs, String name) {
        for (OfflinePkgInfo p : pkgs.getPkgs()) {
            if (name.equals(p.getFileName())) {
                return p;
            }
        }
        throw new AssertionError("no " + name);
    }
}
