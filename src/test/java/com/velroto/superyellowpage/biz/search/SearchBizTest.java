package com.velroto.superyellowpage.biz.search;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;

import com.velroto.android.common.job.AsyncJob;
import com.velroto.android.common.job.AsyncJobListener;
import com.velroto.superyellowpage.TestSdk;
import com.velroto.superyellowpage.biz.LogicBizFactory;
import com.velroto.superyellowpage.job.MerchantQueryRequest;
import com.velroto.superyellowpage.job.OnlineFileLoadRequest;
import com.velroto.superyellowpage.job.SearchTask;
import com.velroto.superyellowpage.job.SuggestionTask;
import com.velroto.superyellowpage.modelbean.SearchEntity;
import com.velroto.superyellowpage.modelbean.ShopItem;
import com.velroto.superyellowpage.utils.AppConfig;
import com.velroto.superyellowpage.utils.FileUtils2;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;
import java.io.RandomAccessFile;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class SearchBizTest {

    private final List<Object[]> done = new ArrayList<Object[]>();
    private final AsyncJobListener listener = new AsyncJobListener() {
        @Override
        public void update(int status, AsyncJob req) {
            synchronized (done) {
                done.add(new Object[]{status, req});
                done.notifyAll();
            }
        }
    };
    private Context context;

    @After
    public void tearDown() {
        TestSdk.reset();
    }

    @Before
    public void setUp() throws Exception {
        TestSdk.configure();
        TestSdk.signIn("13700002222");
        context = RuntimeEnvironment.getApplication();
    }

    /** The next job that reported the code; jobs of one search may report in any order. */
    private AsyncJob next(int code) throws InterruptedException {
        long deadline = System.currentTimeMillis() + 20000;
        synchronized (done) {
            while (System.currentTimeMillis() < deadline) {
                for (Object[] d : done) {
                    if (d[0].equals(code)) {
                        done.remove(d);
                        return (AsyncJob) d[1];
                    }
                }
                done.wait(100);
            }
        }
        throw new AssertionError("no job reported " + code);
    }

    private static boolean has(SearchEntity entity, String name) {
        for (ShopItem shop : entity.merchantList) {
            if (name.equals(shop.getName())) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void keywordSearchAndSuggestionsComeFromTheServer() throws Exception {
        SearchBiz biz = LogicBizFactory.init().createSearchBiz(context);
        biz.search(listener, "yulorepage-list:q=" + android.net.Uri.encode("烤鸭") + "&o=2", 1, 0, 20, 39.9, 116.4, false, AppConfig.offlineDataDir);
        SearchTask search = (SearchTask) next(91);
        assertTrue(has(search.getSearchEntity(), "京味烤鸭店"));

        biz.requestSuggestions(listener, 0, "快");
        SuggestionTask suggestion = (SuggestionTask) next(73);
        assertTrue(suggestion.getSuggestion().getSuggestionList().contains("快递"));
    }

    @Test
    public void categoryListsAreCachedAndNearbyShopsAreListed() throws Exception {
        new File(AppConfig.offlineDataDir + "cache/", "list_101.dat").delete();
        // the city chosen on the city screen
        LogicBizFactory.init().createSharedPreferencesUtility(context).putInt("currentCityId", 3);
        LogicBizFactory.init().createCategoryListBiz(context).requestOnlineData(context, listener, "yulorepage-list:cat_id=101");
        next(27);
        // the list is fetched in the background and kept for the next time
        OnlineFileLoadRequest online = (OnlineFileLoadRequest) next(91);
        assertTrue(has(online.getEntity(), "羊城茶楼"));
        assertTrue(new File(AppConfig.offlineDataDir + "cache/", "list_101.dat").exists());

        LogicBizFactory.init().createNearlyListBiz(context).requestOnlineData(context, "yulorepage-list:o=2", listener, 1, 0, 20, 39.9, 116.4);
        MerchantQueryRequest nearby = (MerchantQueryRequest) next(91);
        assertTrue(nearby.getEntity().merchantList.size() > 0);
    }

    @Test
    public void withoutNetworkACategoryIsReadFromTheOfflinePackage() throws Exception {
        // the package's category index: category 101 lists the shop of 010-65550101
        FileUtils2.writeFile("{\"101\":[" + offsetOf("01065550101") + "]}", AppConfig.offlineDataDir, "d0_ic.dat");
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(null);

        SearchEntity offline = LogicBizFactory.init().createSearchBiz(context)
                .queryMerchants(null, "yulorepage-list:cat_id=101", 1, 0, 20, 0, 0, false, AppConfig.offlineDataDir);
        assertTrue(has(offline, "京味烤鸭店"));
    }

    /** Where the number index (d0_it.dat) puts the number's shop in d0.dat. */
    private static int offsetOf(String number) throws Exception {
        byte[] key = Arrays.copyOf(MessageDigest.getInstance("MD5").digest(number.getBytes()), 8);
        RandomAccessFile index = new RandomAccessFile(AppConfig.offlineDataDir + "d0_it.dat", "r");
        try {
            byte[] unit = new byte[12];
            while (index.read(unit) == 12) {
                if (Arrays.equals(key, Arrays.copyOf(unit, 8))) {
                    return ((unit[8] & 0xff) << 24) | ((unit[9] & 0xff) << 16) | ((unit[10] & 0xff) << 8) | (unit[11] & 0xff);
                }
            }
        } finally {
            index.close();
        }
        throw new AssertionError("no " + number);
    }
}
