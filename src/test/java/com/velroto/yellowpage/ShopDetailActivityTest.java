package com.velroto.yellowpage;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Environment;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velroto.superyellowpage.TestSdk;
import com.velroto.yellowpage.app.MyApplication;
import com.velroto.yellowpage.db.FavoriteDao;
import com.velroto.yellowpage.fragment.CompanyFragment;
import com.velroto.yellowpage.fragment.GovernmentFragment;
import com.velroto.yellowpage.fragment.HotlineFragment;
import com.velroto.yellowpage.fragment.LoadFailFragment;
import com.velroto.yellowpage.fragment.LocalServiceFragment;
import com.velroto.yellowpage.fragment.Service4LifeFragment;
import com.velroto.yellowpage.util.CommonUtil;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.util.Collections;

import server.YellowPageServer;

/** The shop page: the host loads the shop and shows the page of its kind, which dials, keeps favourites and opens more. */
@RunWith(RobolectricTestRunner.class)
public class ShopDetailActivityTest {

    @BeforeClass
    public static void startServer() {
        YellowPageServer.start();
    }

    @After
    public void tearDown() {
        TestSdk.reset();
    }

    static Fragment page(ShopDetailActivity activity) {
        return activity.getSupportFragmentManager().findFragmentById(R.id.shop_detail_container);
    }

    @Test
    public void showsAServerShopWithItsRelatedShopsAndKeepsItAsFavourite() throws Exception {
        DirectoryTestSupport.device(true);
        final ShopDetailActivity activity = Robolectric.buildActivity(ShopDetailActivity.class,
                new Intent().putExtra("shopId", "10001")).setup().get();
        DirectoryTestSupport.waitUntil("the shop", () -> page(activity) != null);
        final HotlineFragment hotline = (HotlineFragment) page(activity);
        View root = hotline.getView();
        assertEquals("华信银行客服中心", ((TextView) root.findViewById(R.id.name_text)).getText().toString());
        assertEquals("95501", ((TextView) root.findViewById(R.id.telephone_text)).getText().toString());
        final LinearLayout related = (LinearLayout) root.findViewById(R.id.search_list_container);
        DirectoryTestSupport.waitUntil("the related shops", () -> related.getChildCount() > 0);
        assertEquals(5, related.getChildCount());

        root.findViewById(R.id.first_tel_container).performClick();
        assertEquals("tel:95501", shadowOf(activity).getNextStartedActivity().getDataString());

        root.findViewById(R.id.fav_button).performClick();
        DirectoryTestSupport.waitUntil("the favourite", () -> new FavoriteDao(activity).isFavorite("10001"));

        // the numbers correction is about the shop shown
        AlterTelNumActivity alter = Robolectric.buildActivity(AlterTelNumActivity.class).setup().get();
        assertEquals("95501", ((EditText) alter.findViewById(R.id.et_tel_num)).getText().toString());
        assertEquals("10001", ((MyApplication) activity.getApplication()).shopId);
    }

    @Test
    public void showsTheOfflineShopsByKind() throws Exception {
        DirectoryTestSupport.device(false);
        CommonUtil.getSharedPreferences(org.robolectric.RuntimeEnvironment.getApplication()).edit()
                .putString("currentCityId", "9").commit();
        String tels = "\"tel\":[{\"tel_num\":\"01011110001\",\"tel_des\":\"总机\",\"tel_type\":0},"
                + "{\"tel_num\":\"01011110002\",\"tel_des\":\"客服\",\"tel_type\":0},{\"tel_num\":\"01011110003\",\"tel_des\":\"传真\",\"tel_type\":0}]";
        int[] offsets = DirectoryTestSupport.writeOfflineCity(new File(Environment.getExternalStorageDirectory(), "appdata01/9"), "9",
                DirectoryTestSupport.list(
                        "{\"id\":\"1\",\"name\":\"宏达贸易公司\",\"dtype\":1,\"linkman\":\"王经理\",\"companytype\":\"有限责任公司\"," + tels + "}",
                        "{\"id\":\"2\",\"name\":\"市政务服务中心\",\"dtype\":2,\"officehours\":\"9:00-17:00\"," + tels + "}",
                        "{\"id\":\"3\",\"name\":\"快修家电\",\"dtype\":3,\"serviceitems\":\"上门维修\"," + tels + "}",
                        "{\"id\":\"4\",\"name\":\"老街面馆\",\"dtype\":4,\"scores\":45,\"price\":\"30\"," + tels + "}"),
                Collections.<String, int[]>emptyMap());
        Class<?>[] kinds = { CompanyFragment.class, GovernmentFragment.class, LocalServiceFragment.class, Service4LifeFragment.class };
        int[] moreTels = { R.id.cd_rl_moretels, R.id.more_tels, R.id.shop_more_tels_layout, R.id.rl_more_dial_tel };
        for (int i = 0; i < 4; i++) {
            final ShopDetailActivity activity = Robolectric.buildActivity(ShopDetailActivity.class,
                    new Intent().putExtra("shopId", String.valueOf(i + 1)).putExtra("offset", offsets[i])).setup().get();
            DirectoryTestSupport.waitUntil("the offline shop", () -> page(activity) != null);
            assertEquals(kinds[i], page(activity).getClass());
            page(activity).getView().findViewById(moreTels[i]).performClick();
            Intent more = shadowOf(activity).getNextStartedActivity();
            assertEquals(MoreTelsActivity.class.getName(), more.getComponent().getClassName());
            assertEquals(String.valueOf(i + 1), more.getStringExtra("shopId"));
        }

        // the company's registration details
        final ShopDetailActivity company = Robolectric.buildActivity(ShopDetailActivity.class,
                new Intent().putExtra("shopId", "1").putExtra("offset", offsets[0])).setup().get();
        DirectoryTestSupport.waitUntil("the company", () -> page(company) != null);
        page(company).getView().findViewById(R.id.cd_rl_reportinfo).performClick();
        Intent regist = shadowOf(company).getNextStartedActivity();
        assertEquals(RegistInfoActivity.class.getName(), regist.getComponent().getClassName());
        assertEquals("王经理", regist.getStringExtra("linkman"));
        assertEquals("有限责任公司", regist.getStringExtra("type"));

        // a shop the files do not hold
        final ShopDetailActivity missing = Robolectric.buildActivity(ShopDetailActivity.class,
                new Intent().putExtra("shopId", "5").putExtra("offset", 99999)).setup().get();
        DirectoryTestSupport.waitUntil("the failed load", () -> page(missing) != null);
        assertEquals(LoadFailFragment.class, page(missing).getClass());
    }
}
