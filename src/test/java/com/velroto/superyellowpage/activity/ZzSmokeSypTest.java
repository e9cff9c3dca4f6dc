package com.velroto.superyellowpage.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import server.YellowPageServer;

import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@org.robolectric.annotation.Config(application = android.app.Application.class)
public class ZzSmokeSypTest {
    @BeforeClass
    public static void s() { YellowPageServer.start(); }

    private void open(Class<? extends Activity> c, Intent i) {
        try {
            i.setClass(RuntimeEnvironment.getApplication(), c);
            Robolectric.buildActivity(c, i).setup();
            shadowOf(Looper.getMainLooper()).idle();
            System.out.println("SMOKE OK " + c.getSimpleName());
        } catch (Throwable t) {
            System.out.println("SMOKE FAIL " + c.getSimpleName() + " " + t);
            t.printStackTrace(System.out);
        }
    }

    @Test
    public void smoke() {
        com.velroto.superyellowpage.impl.VelrotoPageConfiguration m = new com.velroto.superyellowpage.impl.VelrotoPageConfiguration.Builder()
                .apiKey("YOUR_API_KEY").apiSecret("YOUR_API_SECRET").offlineFileDir("/velroto/app/").locationKey("YOUR_LOCATION_KEY")
                .locationMode(com.velroto.superyellowpage.impl.VelrotoApiFactory.LocationMode.AMAPLOCATION)
                .build(RuntimeEnvironment.getApplication());
        com.velroto.superyellowpage.app.ApplicationMap.getInstance().init(m);
        Class[] all = {HomeActivity.class, SearchListActivity.class, SuggestionActivity.class, SelectCityActivity.class,
            CategoryListActivity.class, MoreCatListActivity.class, NearlyListActivity.class, NearByMoreActivity.class,
            ShopDetailActivity.class, MoreTelActivity.class, ShopCorrectionActivity.class, FavoritesActivity.class,
            HistoryListActivity.class, Top100Activity.class, MarkActivity.class, TagNumberActivity.class, CustomTagActivity.class,
            AuthenticationActivity.class, PersonalActivity.class, UserSettingActivity.class, ServiceActivity.class,
            QRCodeCaptureActivity.class, AlertActivity.class, CalllogActivity.class, com.velroto.superyellowpage.ad.ADActivity.class};
        for (Class c : all) {
            Intent i = new Intent();
            i.putExtra("link", "yulorepage-list:cat_id=1");
            i.putExtra("telNum", "10086");
            open(c, i);
        }
    }
}
