package com.velroto.yellowpage.fragment;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.provider.CallLog;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.velroto.superyellowpage.TestSdk;
import com.velroto.superyellowpage.biz.LogicBizFactory;
import com.velroto.superyellowpage.impl.VelrotoApiFactory;
import com.velroto.superyellowpage.utils.PermissionUtils;
import com.velroto.yellowpage.FakeCallLogProvider;
import com.velroto.yellowpage.R;
import com.velroto.yellowpage.activity.ShopCorrectionActivity;
import com.velroto.yellowpage.app.ApplicationContext;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.concurrent.Callable;

import server.YellowPageServer;

/** Job 3: tab 1 shows the guide until the account is bound and the guide is run, then the call log. */
@RunWith(RobolectricTestRunner.class)
public class ContainerFragmentTest {

    @BeforeClass
    public static void startServer() {
        YellowPageServer.start();
    }

    /** The binding and the guide flag are kept by process-wide singletons; later tests start unbound. */
    @After
    public void unbind() {
        TestSdk.reset();
    }

    private static <T> T waitFor(Callable<T> check) throws Exception {
        T found = check.call();
        for (int i = 0; i < 200 && (found == null || Boolean.FALSE.equals(found)); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            found = check.call();
        }
        return found;
    }

    /** The tab in the home pager's place, made the visible page. */
    private static Activity openTab() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        FrameLayout root = new FrameLayout(host);
        root.setId(R.id.velroto_yellowpage_home_activity_viewpage);
        host.setContentView(root);
        ContainerFragment tab = new ContainerFragment();
        host.getFragmentManager().beginTransaction().add(root.getId(), tab).commitNow();
        tab.setUserVisibleHint(true);
        return host;
    }

    @Test
    public void madeVisibleBeforeItsViewShowsTheGuideOnceAdded() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        FrameLayout root = new FrameLayout(host);
        root.setId(R.id.velroto_yellowpage_home_activity_viewpage);
        host.setContentView(root);
        ContainerFragment tab = new ContainerFragment();
        // as the pager does with its first page: visible before it is added
        tab.setUserVisibleHint(true);
        host.getFragmentManager().beginTransaction().add(root.getId(), tab).commitNow();
        host.getFragmentManager().executePendingTransactions();
        assertTrue(host.getFragmentManager().findFragmentById(R.id.yellowpage_fl_dial) instanceof DialGuideFragment);
    }

    @Test
    public void asksForTheCallLogPermissionsTheListLacks() {
        Application app = RuntimeEnvironment.getApplication();
        LogicBizFactory.init().createSharedPreferencesUtility(app).putString("auth_id", "A-1");
        ApplicationContext.getInstance().spUtil.putBooleanVal("isRecGuideApp", true);
        Activity host = openTab();
        assertArrayEquals(PermissionUtils.CONTACTS_PERMISSIONS, shadowOf(host).getLastRequestedPermission().requestedPermissions);
    }

    @Test
    public void aCallLogOfOnlyFlaggedNumbersEndsItsLoading() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE, Manifest.permission.READ_CALL_LOG,
                Manifest.permission.READ_CONTACTS);
        FakeCallLogProvider.CALLS.clear();
        FakeCallLogProvider.call("13912340001", CallLog.Calls.INCOMING_TYPE, 1700000000000L);
        FakeCallLogProvider.serveWithCache(app);
        LogicBizFactory.init().createSharedPreferencesUtility(app).putString("auth_id", "A-1");
        ApplicationContext.getInstance().spUtil.putBooleanVal("isRecGuideApp", true);
        final Activity host = openTab();
        host.getFragmentManager().executePendingTransactions();
        final View loading = host.findViewById(R.id.velroto_superyellowpage_view_loading);
        assertTrue(waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return loading.getVisibility() == View.GONE;
            }
        }));
    }

    @Test
    public void showsTheGuideUntilBoundThenTheRecognisedCallLog() throws Exception {
        final Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE, Manifest.permission.READ_CALL_LOG,
                Manifest.permission.READ_CONTACTS, Manifest.permission.READ_SMS, Manifest.permission.ACCESS_FINE_LOCATION);
        FakeCallLogProvider.CALLS.clear();
        FakeCallLogProvider.call("01065550101", CallLog.Calls.INCOMING_TYPE, 1700000000000L);
        FakeCallLogProvider.call("02088886666", CallLog.Calls.MISSED_TYPE, 1700000000000L - 60000L);
        FakeCallLogProvider.serveWithCache(app);

        final Activity host = openTab();
        host.getFragmentManager().executePendingTransactions();
        Callable<Fragment> shown = new Callable<Fragment>() {
            @Override
            public Fragment call() {
                host.getFragmentManager().executePendingTransactions();
                return host.getFragmentManager().findFragmentById(R.id.yellowpage_fl_dial);
            }
        };
        assertTrue(shown.call() instanceof DialGuideFragment);

        LogicBizFactory.init().createSharedPreferencesUtility(app).putString("auth_id", "A-1");
        // offline, the guide offers its button again, and the second tap recognises
        NetworkInfo network = ((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        shadowOf(network).setAvailableStatus(false);
        final Button recognize = (Button) host.findViewById(R.id.bt_dail_recoginize);
        recognize.performClick();
        assertTrue(waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return "点击识别".equals(recognize.getText()) && recognize.isClickable();
            }
        }));
        shadowOf(network).setAvailableStatus(true);
        recognize.performClick();
        final Fragment list = waitFor(new Callable<Fragment>() {
            @Override
            public Fragment call() throws Exception {
                Fragment f = shown.call();
                return f instanceof DialListFragment ? f : null;
            }
        });
        final ListView rows = (ListView) list.getView().findViewById(R.id.lv_recognize);
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return rows.getAdapter().getCount() == 2 + rows.getHeaderViewsCount() + rows.getFooterViewsCount();
            }
        });
        View shop = rows.getChildAt(rows.getHeaderViewsCount());
        assertEquals("京味烤鸭店", ((TextView) shop.findViewById(R.id.tv_shop_name)).getText().toString());
        shop.findViewById(R.id.iv_dial).performClick();
        Intent dial = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:01065550101", dial.getDataString());
        shop.findViewById(R.id.rl_add).performClick();
        assertEquals(Intent.ACTION_INSERT_OR_EDIT, shadowOf(app).getNextStartedActivity().getAction());

        // a stranger's row opens the tag popup: correction opens its screen, a tag is stored
        View stranger = rows.getChildAt(rows.getHeaderViewsCount() + 1);
        rows.performItemClick(stranger, rows.getHeaderViewsCount() + 1, 0);
        shadowOf(app).getLatestPopupWindow().getContentView().findViewById(R.id.rl_know_shop).performClick();
        Intent correction = shadowOf(app).getNextStartedActivity();
        assertEquals(ShopCorrectionActivity.class.getName(), correction.getComponent().getClassName());
        assertEquals("02088886666", correction.getStringExtra("telnum"));
        shadowOf(Looper.getMainLooper()).idle();

        rows.performItemClick(stranger, rows.getHeaderViewsCount() + 1, 0);
        PopupWindow popup = shadowOf(app).getLatestPopupWindow();
        GridView tags = (GridView) popup.getContentView().findViewById(R.id.lv_sign);
        tags.performItemClick(tags.getAdapter().getView(1, null, tags), 1, 1);
        assertTrue(waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return VelrotoApiFactory.createCacheManageApi(app).isNumberTagged("02088886666");
            }
        }));

        // its swiped row's cancel removes the tag
        shadowOf(Looper.getMainLooper()).idle();
        rows.getChildAt(rows.getHeaderViewsCount() + 1).findViewById(R.id.rl_cancel).performClick();
        assertTrue(waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return !VelrotoApiFactory.createCacheManageApi(app).isNumberTagged("02088886666");
            }
        }));
    }
}
