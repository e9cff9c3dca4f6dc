package com.velroto.yellowpage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.Button;
import android.widget.ListView;

import com.velroto.superyellowpage.TestSdk;
import com.velroto.yellowpage.db.FavoriteDao;
import com.velroto.yellowpage.entity.FavoriteItem;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

/** Favourites: listed, several checked in edit mode and deleted, the tab bar told of edit mode. */
@RunWith(RobolectricTestRunner.class)
public class FavoriteActivityTest {

    private static FavoriteItem item(String id, String name) {
        FavoriteItem item = new FavoriteItem();
        item.setId(id);
        item.setName(name);
        return item;
    }

    @After
    public void tearDown() {
        TestSdk.reset();
    }

    @Test
    public void deletesTheCheckedFavourites() throws Exception {
        FavoriteDao dao = new FavoriteDao(RuntimeEnvironment.getApplication());
        dao.add(item("10001", "华信银行客服中心"));
        dao.add(item("10002", "迅达快递"));
        dao.add(item("10003", "京味烤鸭店"));
        FavoriteActivity favorites = Robolectric.buildActivity(FavoriteActivity.class).setup().get();
        final ListView list = (ListView) favorites.findViewById(R.id.listView1);
        DirectoryTestSupport.waitUntil("the favourites", () -> list.getAdapter() != null && list.getAdapter().getCount() == 3);

        favorites.findViewById(R.id.header).performClick();
        List<Intent> sent = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents();
        Intent gone = sent.get(sent.size() - 1);
        assertEquals("com.velroto.yellowpage.tabGone", gone.getAction());
        assertTrue(gone.getBooleanExtra("isGone", false));
        list.performItemClick(null, 0, 0);
        list.performItemClick(null, 2, 2);
        assertEquals(favorites.getString(R.string.favorite_delete) + "(2)",
                ((Button) favorites.findViewById(R.id.delete_btn)).getText().toString());

        favorites.findViewById(R.id.delete_btn).performClick();
        favorites.popupWindow.getContentView().findViewById(R.id.confirm).performClick();
        DirectoryTestSupport.waitUntil("the deletion", () -> !favorites.editing);
        List<FavoriteItem> left = dao.getAll();
        assertEquals(1, left.size());
        assertEquals(1, list.getAdapter().getCount());
        assertEquals(left.get(0).getId(), ((FavoriteItem) favorites.favorites.get(0)).getId());
    }
}
