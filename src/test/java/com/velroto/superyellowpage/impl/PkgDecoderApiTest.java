package com.velroto.superyellowpage.impl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import com.velroto.android.common.job.AsyncJob;
import com.velroto.android.common.job.AsyncJobListener;
import com.velroto.superyellowpage.FileDecoderApi;
import com.velroto.superyellowpage.TestSdk;
import com.velroto.superyellowpage.biz.LogicBizFactory;
import com.velroto.superyellowpage.biz.offlinefile.FilePkgBiz;
import com.velroto.superyellowpage.job.OfflineUpdateTask;
import com.velroto.superyellowpage.modelbean.OfflinePkgInfo;
import com.velroto.superyellowpage.modelbean.OfflinePkgInfos;
import com.velroto.superyellowpage.modelbean.PkgInfo;
import com.velroto.superyellowpage.utils.AppConfig;
import com.velroto.superyellowpage.utils.FileUtils2;
import com.velroto.superyellowpage.utils.SignUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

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

    @After
    public void tearDown() {
        TestSdk.reset();
    }

    @Before
    public void setUp() throws Exception {
        TestSdk.configure();
        app = RuntimeEnvironment.getApplication();
        api = VelrotoApiFactory.createFileDecoderApi(app);
    }

    @Test
    public void aNewerCityPackageIsDownloadedUnpackedAndAnnounced() throws Exception {
        // the package on the device is older than the server's
        String city = FileUtils2.readCityJson();
        FileUtils2.writeFile(city.replace("\"pkg_ver\":1", "\"pkg_ver\":0"), AppConfig.channelId, "city.json");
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
        String version = FileUtils2.readFirstLine(AppConfig.channelId, "version");
        FileUtils2.writeFile(version.replace("\"hot\":\"1\"", "\"hot\":\"0\""), AppConfig.channelId, "version");
        FileUtils2.writeFile("broken", AppConfig.channelId, "flag");
        new File(AppConfig.channelId, "d0.dat").delete();

        OfflinePkgInfos pkgs = api.newCheckPkgUpdate(app);
        OfflinePkgInfo flag = pkg(pkgs, "flag");
        assertFalse(flag.getFull_link().isEmpty());
        assertFalse(pkg(pkgs, "hot").getFull_link().isEmpty());

        api.newDownloadPkg(app, pkgs);
        assertTrue(SignUtils.verifyMd5(AppConfig.channelId + "flag", flag.getFull_hash()));
        assertTrue(new File(AppConfig.channelId, "d0.dat").exists());
        assertTrue(FileUtils2.readFirstLine(AppConfig.channelId, "version").contains("\"hot\":\"1\""));
        assertTrue(announced());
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
